package com.quadetec.android.quadetec.data.finance;

/**
 * Record holding the 19 US cash flow amounts. The fields are package-private so
 * CashFlowStatementUs.readRecord can fill them directly. amountN is the Nth double read from the
 * stream.
 */
public class CashFlowItemUs extends TableRecord
{

	double amount1;
	double amount2;
	double amount3;
	double amount4;
	double amount5;
	double amount6;
	double amount7;
	double amount8;
	double amount9;
	double amount10;
	double amount11;
	double amount12;
	double amount13;
	double amount14;
	double amount15;
	double amount16;
	double amount17;
	double amount18;
	double amount19;

	public double getAmount1()
	{
		return amount1;
	}

	public double getAmount2()
	{
		return amount2;
	}

	public double getAmount3()
	{
		return amount3;
	}

	public double getAmount4()
	{
		return amount4;
	}

	public double getAmount5()
	{
		return amount5;
	}

	public double getAmount6()
	{
		return amount6;
	}

	public double getAmount7()
	{
		return amount7;
	}

	public double getAmount8()
	{
		return amount8;
	}

	public double getAmount9()
	{
		return amount9;
	}

	public double getAmount10()
	{
		return amount10;
	}

	public double getAmount11()
	{
		return amount11;
	}

	public double getAmount12()
	{
		return amount12;
	}

	public double getAmount13()
	{
		return amount13;
	}

	public double getAmount14()
	{
		return amount14;
	}

	public double getAmount15()
	{
		return amount15;
	}

	public double getAmount16()
	{
		return amount16;
	}

	public double getAmount17()
	{
		return amount17;
	}

	public double getAmount18()
	{
		return amount18;
	}

	public double getAmount19()
	{
		return amount19;
	}

	public CashFlowItemUs()
	{
	}
}
