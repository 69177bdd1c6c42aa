/*
 * Holds one cash flow statement period as 39 float amounts and exposes them by position.
 * getValueCount and getValue let a caller walk items 0 to 38 in a loop, each item reading the
 * field numbered one higher. getPeriod derives the period from the inherited sequence. No method
 * here writes the amounts; they are package-private, so only code in this package can set them.
 */
package com.quadetec.android.quadetec.data.finance;

/**
 * One cash flow statement period, of one company or consolidated: 39 amounts in wire order.
 */
public class CashFlowRecord extends TableRecord implements StatementRecord {
    /**
     * Field amountN holds item N-1, so amount1 is item 0 and amount39 is item 38.
     */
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
    float amount22;
    float amount23;
    float amount24;
    float amount25;
    float amount26;
    float amount27;
    float amount28;
    float amount29;
    float amount30;
    float amount31;
    float amount32;
    float amount33;
    float amount34;
    float amount35;
    float amount36;
    float amount37;
    float amount38;
    float amount39;

    /**
     * Keeps only the low 16 bits of the inherited sequence; for example a sequence of 0x00021F40
     * gives 0x1F40, which is 8000.
     */
    public int getPeriod() {
        return sequence & 0xffff;
    }

    /**
     * Must stay equal to the number of cases in getValue, so that a loop from 0 to count minus 1
     * reaches every amount.
     */
    public int getValueCount() {
        return 39;
    }

    /**
     * Maps a zero-based item to its field, so item 10 returns amount11.
     */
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
            case 16: return (float) amount17;
            case 17: return (float) amount18;
            case 18: return (float) amount19;
            case 19: return (float) amount20;
            case 20: return (float) amount21;
            case 21: return (float) amount22;
            case 22: return (float) amount23;
            case 23: return (float) amount24;
            case 24: return (float) amount25;
            case 25: return (float) amount26;
            case 26: return (float) amount27;
            case 27: return (float) amount28;
            case 28: return (float) amount29;
            case 29: return (float) amount30;
            case 30: return (float) amount31;
            case 31: return (float) amount32;
            case 32: return (float) amount33;
            case 33: return (float) amount34;
            case 34: return (float) amount35;
            case 35: return (float) amount36;
            case 36: return (float) amount37;
            case 37: return (float) amount38;
            case 38: return (float) amount39;
            // Any item below 0 or above 38 yields 0, the same as a stored zero amount, so a caller
            // cannot tell the two apart.
            default: return 0;
        }
    }
}
