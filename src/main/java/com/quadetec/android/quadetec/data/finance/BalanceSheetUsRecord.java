/*
 * Holds one balance_us row as the 33 doubles read by BalanceSheetUs.createRecord. Named getters
 * return fields at full precision, while the StatementRecord view reports 33 values, picks a field
 * by zero-based index and narrows it to float, and takes the period from the inherited sequence.
 */
package com.quadetec.android.quadetec.data.finance;

public class BalanceSheetUsRecord extends HistoricEntry implements StatementRecord
{
	/**
	 * value1 is the first double read for a record and value33 the last.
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
	double value21;
	double value22;
	double value23;
	double value24;
	double value25;
	double value26;
	double value27;
	double value28;
	double value29;
	double value30;
	double value31;
	double value32;
	double value33;
	/**
	 * The named getters return full double precision, whereas getValue returns a float.
	 */
	public double getValue1() {
		return value1;
	}
	public double getValue2() {
		return value2;
	}
	public double getValue3() {
		return value3;
	}
	public double getValue4() {
		return value4;
	}
	public double getValue5() {
		return value5;
	}
	public double getValue6() {
		return value6;
	}
	public double getValue7() {
		return value7;
	}
	public double getValue8() {
		return value8;
	}
	public double getValue9() {
		return value9;
	}
	public double getValue10() {
		return value10;
	}
	public double getValue11() {
		return value11;
	}
	public double getValue12() {
		return value12;
	}
	public double getValue13() {
		return value13;
	}
	public double getValue14() {
		return value14;
	}
	public double getValue15() {
		return value15;
	}
	public double getValue16() {
		return value16;
	}
	public double getValue17() {
		return value17;
	}
	public double getValue18() {
		return value18;
	}
	public double getValue19() {
		return value19;
	}
	public double getValue20() {
		return value20;
	}
	public double getValue21() {
		return value21;
	}
	public double getValue22() {
		return value22;
	}
	public double getValue24() {
		return value24;
	}
	public double getValue25() {
		return value25;
	}
	public double getValue28() {
		return value28;
	}
	public double getValue29() {
		return value29;
	}
	public double getValue30() {
		return value30;
	}
	public double getValue31() {
		return value31;
	}
	public double getValue32() {
		return value32;
	}
	public double getValue33() {
		return value33;
	}

	

    /**
     * Low 16 bits of sequence: sequence 0x0001000C yields 12, and bits above 15 never affect the
     * result.
     */
    public int getPeriod() {
        return sequence & 0xffff;
    }

    /**
     * Equal to the number of indexed cases in getValue, which run from 0 to 32.
     */
    public int getValueCount() {
        return 33;
    }

    /**
     * Maps index i to value(i+1), e.g. getValue(22) returns value23 and getValue(32) returns
     * value33. The cast to float keeps about 7 significant digits, so 1234567.891 comes back as
     * 1234567.875.
     */
    public float getValue(int item) {
        switch (item) {
            // Case labels are zero-based while the field names start at 1.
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
            case 21: return (float) value22;
            case 22: return (float) value23;
            case 23: return (float) value24;
            case 24: return (float) value25;
            case 25: return (float) value26;
            case 26: return (float) value27;
            case 27: return (float) value28;
            case 28: return (float) value29;
            case 29: return (float) value30;
            case 30: return (float) value31;
            case 31: return (float) value32;
            case 32: return (float) value33;
            // Indices outside 0 to 32, negatives included, return 0 instead of throwing.
            default: return 0;
        }
    }
}
