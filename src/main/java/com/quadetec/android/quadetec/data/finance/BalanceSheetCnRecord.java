package com.quadetec.android.quadetec.data.finance;

/**
 * Holds the 16 doubles that BalanceSheetCn.createRecord sets directly. The fields are
 * package-private so the table can fill them without setters, and value1 is the first value read.
 */
public class BalanceSheetCnRecord extends HistoricEntry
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
	double value12;
	double value13;
	double value14;
	double value15;
	double value16;
	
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
	public double getValue12()
	{
		return value12;
	}
	public double getValue13()
	{
		return value13;
	}
	public double getValue14()
	{
		return value14;
	}
	public double getValue15()
	{
		return value15;
	}
	public double getValue16()
	{
		return value16;
	}
}
