/*
 * Holds one period of an income table as 21 floats filled in wire order. getValue exposes them by
 * a zero-based index, and each named getter reads a fixed index through it. getPeriod comes from
 * the low 16 bits of the inherited sequence.
 */
package com.quadetec.android.quadetec.data.finance;

/**
 * One consolidated income statement period: 21 amounts in wire order.
 */
public class AccIncomeRecord extends TableRecord implements StatementRecord {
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
    float amount17;
    float amount18;
    float amount19;
    float amount20;
    float amount21;

    public int getPeriod() {
        // The mask keeps only the low 16 bits: a sequence of 0x00010005 gives period 5.
        return sequence & 0xffff;
    }

    /** Item 0 of the income items: revenue. */
    public float getRevenue() {
        return getValue(0);
    }
    /** Item 2: gross profit. */
    public float getGrossProfit() {
        return getValue(2);
    }
    /** Item 5: interest expense. */
    public float getInterestExpense() {
        return getValue(5);
    }
    /** Item 6: income before tax. */
    public float getPretaxIncome() {
        return getValue(6);
    }
    /** Item 7: income tax. */
    public float getIncomeTax() {
        return getValue(7);
    }
    /** Item 4 of the income items: operating income. */
    public float getOperatingIncome() {
        return getValue(4);
    }
    /** Item 12: net income. */
    public float getNetIncome() {
        return getValue(12);
    }
    public int getValueCount() {
        // Matches the 21 cases of getValue, so a loop from 0 to getValueCount() - 1 reads every
        // field.
        return 21;
    }

    public float getValue(int item) {
        // The index is one less than the field number: item 12 returns amount13, the net income
        // field. Any index outside 0..20, negatives included, returns 0 instead of throwing, so an
        // off-by-one reads as a zero amount.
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
            case 16: return (float) amount17;
            case 17: return (float) amount18;
            case 18: return (float) amount19;
            case 19: return (float) amount20;
            case 20: return (float) amount21;
            default: return 0;
        }
    }
}
