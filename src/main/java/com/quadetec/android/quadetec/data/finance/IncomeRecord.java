/*
 * Holds one income statement period as 21 float amounts and exposes them by position, with named
 * getters for seven items that all go through getValue. getValueCount and getValue give a caller
 * the range 0 to 20 and the field for each item. getPeriod derives the period from the low 16 bits
 * of the inherited sequence.
 */
package com.quadetec.android.quadetec.data.finance;

/**
 * One income statement period: 21 amounts in wire order.
 */
public class IncomeRecord extends TableRecord implements StatementRecord {
    /**
     * Field valueN holds item N-1; the fields are package-private and no method here sets them.
     */
    float value1;
    float value2;
    float value3;
    float value4;
    float value5;
    float value6;
    float value7;
    float value8;
    float value9;
    float value10;
    float value11;
    float value12;
    float value13;
    float value14;
    float value15;
    float value16;
    float value17;
    float value18;
    float value19;
    float value20;
    float value21;

    /**
     * Masks to the low 16 bits, so a sequence of 0x00010064 gives 0x64, which is 100.
     */
    public int getPeriod() {
        return sequence & 0xffff;
    }

    /** Item 0 of the income items: revenue. */
    public float getRevenue() {
        // Item 0 reads value1.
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
        // Item 4 reads value5.
        return getValue(4);
    }
    /** Item 12: net income. */
    public float getNetIncome() {
        // Item 12 reads value13.
        return getValue(12);
    }
    /**
     * Equal to the number of cases in getValue, items 0 to 20.
     */
    public int getValueCount() {
        return 21;
    }

    public float getValue(int item) {
        switch (item) {
            case 0: return (float) value1;
            case 1: return (float) value2;
            case 2: return (float) value3;
            case 3: return (float) value4;
            case 4: return (float) value5;
            case 5: return (float) value6;
            case 6: return (float) value7;
            case 7: return (float) value8;
            case 8: return (float) value9;
            case 9: return (float) value10;
            case 10: return (float) value11;
            case 11: return (float) value12;
            case 12: return (float) value13;
            case 13: return (float) value14;
            case 14: return (float) value15;
            case 15: return (float) value16;
            case 16: return (float) value17;
            case 17: return (float) value18;
            case 18: return (float) value19;
            case 19: return (float) value20;
            case 20: return (float) value21;
            // Any item outside 0 to 20 yields 0, the same as a stored zero amount, so the two
            // cannot be told apart.
            default: return 0;
        }
    }
}
