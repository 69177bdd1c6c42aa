/*
 * Holds one consolidated balance sheet period as 16 float amounts read by position, with three
 * named getters that go through getValue rather than the fields. getPeriod takes the low 16 bits
 * of the inherited sequence, the same rule as the other statement records.
 */
package com.quadetec.android.quadetec.data.finance;

/**
 * One consolidated balance sheet period: 16 amounts in wire order.
 */
public class CombinedPriceRecord extends TableRecord implements StatementRecord {
    float amount1;
    float amount2;
    float amount3;
    float amount4;
    float amount5;
    float amount6;
    float amount7;
    float amount8;
    float amount9;
    float amount10;
    float amount11;
    float amount12;
    float amount13;
    float amount14;
    float amount15;
    float amount16;

    public int getPeriod() {
        return sequence & 0xffff;
    }

    /** Item 7 of the balance items: total assets. */
    public float getTotalAssets() {
        // Item 7 reads amount8, since fields are numbered from 1 and items from 0.
        return getValue(7);
    }
    /** Item 12: share capital. */
    public float getShareCapital() {
        // Item 12 reads amount13.
        return getValue(12);
    }
    /** Item 14: shareholders' equity. */
    public float getEquity() {
        // Item 14 reads amount15.
        return getValue(14);
    }
    /**
     * Matches the 16 cases of getValue, items 0 to 15.
     */
    public int getValueCount() {
        return 16;
    }

    public float getValue(int item) {
        switch (item) {
            case 0: return (float) amount1;
            case 1: return (float) amount2;
            case 2: return (float) amount3;
            case 3: return (float) amount4;
            case 4: return (float) amount5;
            case 5: return (float) amount6;
            case 6: return (float) amount7;
            case 7: return (float) amount8;
            case 8: return (float) amount9;
            case 9: return (float) amount10;
            case 10: return (float) amount11;
            case 11: return (float) amount12;
            case 12: return (float) amount13;
            case 13: return (float) amount14;
            case 14: return (float) amount15;
            case 15: return (float) amount16;
            // Items outside 0 to 15, such as 16 or -1, return 0.
            default: return 0;
        }
    }
}
