/*
 * Holds one period of the key_ratio_cn table as nine doubles assigned directly by
 * KeyRatiosCn.createRecord, read back through named getters or by zero-based index.
 */
package com.quadetec.android.quadetec.data.finance;

public class KeyRatioCnItem extends HistoricEntry implements StatementRecord {
    public double getValue1() {
        double d = value1;
        return d;
    }

    public double getValue2() {
        double d = value2;
        return d;
    }

    public double getValue3() {
        double d = value3;
        return d;
    }

    public double getValue4() {
        double d = value4;
        return d;
    }

    public double getValue6() {
        double d = value6;
        return d;
    }

    public double getValue7() {
        double d = value7;
        return d;
    }

    public double getValue8() {
        double d = value8;
        return d;
    }

    public double getValue9() {
        double d = value9;
        return d;
    }

    /**
     * Package-private so KeyRatiosCn.createRecord can assign them; value1 holds the first double
     * of a record and value9 the last.
     */
    double value1;
    double value2;
    double value3;
    double value4;
    double value5;
    double value6;
    double value7;
    double value8;
    double value9;

    public int getPeriod() {
        // Low 16 bits of the inherited sequence; for example 0x00010005 gives 5.
        return sequence & 0xffff;
    }

    public int getValueCount() {
        return 9;
    }

    public float getValue(int item) {
        // Index 0 is value1 and 8 is value9, narrowed to float; any other index returns 0, so
        // loops should stop before getValueCount(), which is nine.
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
            default: return 0;
        }
    }
}
