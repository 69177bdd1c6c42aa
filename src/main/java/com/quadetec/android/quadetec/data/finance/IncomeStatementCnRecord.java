/*
 * Implements StatementRecord over the 11 stored doubles: getValueCount is 11, getValue returns a
 * field by zero-based index as a float, and getPeriod comes from the inherited sequence.
 */
package com.quadetec.android.quadetec.data.finance;

/**
 * Holds the 11 doubles that AccIncomeStatementCn.createRecord sets directly, value1 being the first
 * read from the stream.
 */
public class IncomeStatementCnRecord extends HistoricEntry implements StatementRecord
{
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
	
	public double getValue1()
	{
		return value1;
	}
	public double getValue2()
	{
		return value2;
	}
	public double getValue3()
	{
		return value3;
	}
	public double getValue4()
	{
		return value4;
	}
	public double getValue5()
	{
		return value5;
	}
	public double getValue6()
	{
		return value6;
	}
	public double getValue7()
	{
		return value7;
	}
	public double getValue8()
	{
		return value8;
	}
	public double getValue9()
	{
		return value9;
	}
	public double getValue10()
	{
		return value10;
	}
	public double getValue11()
	{
		return value11;
	}

    /**
     * Low 16 bits of sequence, e.g. 0x00020003 gives 3.
     */
    public int getPeriod() {
        return sequence & 0xffff;
    }

    /**
     * One more than the highest case in getValue.
     */
    public int getValueCount() {
        return 11;
    }

    /**
     * Index 0 is value1 and 10 is value11; any other index returns 0, and narrowing to float
     * rounds large amounts, e.g. 16777217.0 becomes 16777216.
     */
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
            default: return 0;
        }
    }
}
