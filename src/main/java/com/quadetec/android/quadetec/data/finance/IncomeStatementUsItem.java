/*
 * Holds one decoded period of the income_us table as twenty doubles, assigned directly by
 * IncomeStatementUs.createRecord through package-private fields. Callers read them either by named
 * getters or by zero-based index, where getValueCount() bounds the index for getValue(int) and
 * getPeriod() takes the period key from the inherited sequence.
 */
package com.quadetec.android.quadetec.data.finance;

public class IncomeStatementUsItem extends HistoricEntry implements StatementRecord {
    /**
     * Package-private so IncomeStatementUs.createRecord can assign them without setters; value1
     * holds the first double of a record and value20 the last.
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
    double value10;
    double value11;
    double value12;
    double value13;
    double value14;
    double value15;
    double value16;
    double value17;
    double value18;
    double value19;
    double value20;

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

    public double getValue5() {
        double d = value5;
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

    public double getValue10() {
        double d = value10;
        return d;
    }

    public double getValue11() {
        double d = value11;
        return d;
    }

    public double getValue12() {
        double d = value12;
        return d;
    }

    public double getValue13() {
        double d = value13;
        return d;
    }

    public double getValue14() {
        double d = value14;
        return d;
    }

    public double getValue15() {
        double d = value15;
        return d;
    }

    public double getValue16() {
        double d = value16;
        return d;
    }

    public double getValue17() {
        double d = value17;
        return d;
    }

    public double getValue18() {
        double d = value18;
        return d;
    }

    public double getValue20() {
        double d = value20;
        return d;
    }

    public int getPeriod() {
        // Keeps only the low 16 bits of the inherited sequence; for example a sequence of
        // 0x00030102 gives 0x0102, which is 258.
        return sequence & 0xffff;
    }

    public int getValueCount() {
        // Equals the number of cases getValue handles, so index loops from 0 to getValueCount() -
        // 1 never reach the default branch.
        return 20;
    }

    public float getValue(int item) {
        // Maps a zero-based index to the one-based field, so getValue(0) is value1 and
        // getValue(19) is value20; the double is narrowed to float, and any index outside 0 to 19,
        // negatives included, returns 0.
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
            default: return 0;
        }
    }
}
