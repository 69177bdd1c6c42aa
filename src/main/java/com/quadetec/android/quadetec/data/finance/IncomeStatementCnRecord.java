package com.quadetec.android.quadetec.data.finance;

/**
 * Holds the 11 doubles that IncomeStatementCn.createRecord sets directly, value1 being the first
 * read from the stream.
 */
public class IncomeStatementCnRecord extends HistoricEntry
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
}
