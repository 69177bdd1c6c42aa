package com.quadetec.android.quadetec.data.finance;

/**
 * Accumulated CN cash flow statement: the CN accumulated layout of 11 doubles per record, stored in
 * its own table.
 */
public class AccCashFlowStatementCn extends AccIncomeStatementCn
{
	AccCashFlowStatementCn()
	{
		super();
	}

	@Override
	int getPeriod()
	{
		return 5;
	}

	@Override
	DataType getType()
	{
		return DataType.ACC_CASH_FLOW_STATEMENT_CN;
	}

	@Override
	String getTableName()
	{
		return "acc_cash_flow_cn";
	}
}
