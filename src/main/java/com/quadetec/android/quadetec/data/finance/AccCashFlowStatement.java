package com.quadetec.android.quadetec.data.finance;

/**
 * Accumulated cash flow statement: the cash flow layout of 39 amounts under the type char 'C'.
 */
public class AccCashFlowStatement extends CashFlowStatement
{
	AccCashFlowStatement()
	{
		super();
	}

	@Override
	DataType getType()
	{
		return DataType.ACC_CASH_FLOW_STATEMENT;
	}

	@Override
	String getTableName()
	{
		return "acc_cash_flow";
	}

	@Override
	char getTypeChar()
	{
		return 'C';
	}

	/** In the main file with the other accumulated statements, where parse writes its 'C' rows. */
	@Override
	boolean isLocal()
	{
		return true;
	}
}
