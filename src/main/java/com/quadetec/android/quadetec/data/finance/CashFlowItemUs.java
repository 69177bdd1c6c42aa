/*
 * Holds one statement record of 19 double amounts and exposes them through the StatementRecord
 * interface as a count, an indexed float value and a period taken from the inherited sequence.
 * CashFlowStatementUs fills amount1 to amount19 in stream order.
 */
package com.quadetec.android.quadetec.data.finance;

public class CashFlowItemUs extends TableRecord implements StatementRecord
{

	/**
	 * The fields are package-visible so the table's createRecord can fill them directly, with
	 * amountN taking the Nth double read.
	 */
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

    public int getPeriod() {
        // Only the low 16 bits of sequence are kept. A sequence of 70000, for example, gives 70000
        // − 65536 = 4464.
        return sequence & 0xffff;
    }

    public int getValueCount() {
        // This must stay equal to the number of cases in getValue and to the owning table's field
        // count.
        return 19;
    }

    public float getValue(int item) {
        // The index is zero-based, so item 0 returns amount1 and item 18 returns amount19. Each
        // value is narrowed to float, which can drop precision from the doubles.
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
            // Any index outside 0 to 18, including negatives, yields 0 rather than throwing.
            default: return 0;
        }
    }
}
