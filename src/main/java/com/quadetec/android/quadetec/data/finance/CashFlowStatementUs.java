/*
 * Sets up the "cash_flow_us" statement table, with period 15, record length 12, type char 'Q', 19
 * fields, no slot, and its own request packet type. Each record is decoded as 19 consecutive
 * doubles into a CashFlowItemUs, whose getValue exposes them by index. getItems hands out the
 * inherited entries list itself.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.PacketType;

import java.util.List;

public class CashFlowStatementUs extends UsStatementTable
{

	CashFlowStatementUs()
	{
		super();
	}

	public List getItems()
	{
		return entries;
	}

	@Override
	DataType getType()
	{
		return DataType.CASH_FLOW_STATEMENT_US;
	}

	@Override
	String getTableName()
	{
		return "cash_flow_us";
	}

	@Override
	int getPeriod()
	{
		return 15;
	}

	@Override
	int getRecordLength()
	{
		return 12;
	}

	@Override
	char getTypeChar()
	{
		return 'Q';
	}

	@Override
	int getFieldCount()
	{
		// This matches CashFlowItemUs.getValueCount and the 19 doubles read in createRecord. All
		// three must change together.
		return 19;
	}

	@Override
	int getSlot()
	{
		return -1;
	}

	@Override
	PacketType getRequestType()
	{
		// This table supplies its own packet type for requests, instead of relying on the type
		// char alone.
		return PacketType.CASH_FLOW_STATEMENT_US;
	}

	@Override
	boolean isLocal()
	{
		return false;
	}

	@Override
	boolean isRemote()
	{
		return false;
	}

	@Override
	TableRecord createRecord(BitReader bitreader)
	{
		// The doubles are stored strictly in stream order, so the Nth double lands in amountN,
		// which getValue returns as index N−1. For example, the first double becomes amount1 and
		// is read back with getValue(0), and the nineteenth becomes amount19 and is read back with
		// getValue(18). Reordering these reads would silently relabel every value that follows.
		CashFlowItemUs cashflowitem = new CashFlowItemUs();
		double d = bitreader.readDouble();
		cashflowitem.amount1 = (d);
		double d1 = bitreader.readDouble();
		cashflowitem.amount2 = (d1);
		double d2 = bitreader.readDouble();
		cashflowitem.amount3 = (d2);
		double d3 = bitreader.readDouble();
		cashflowitem.amount4 = (d3);
		double d4 = bitreader.readDouble();
		cashflowitem.amount5 = (d4);
		double d5 = bitreader.readDouble();
		cashflowitem.amount6 = (d5);
		double d6 = bitreader.readDouble();
		cashflowitem.amount7 = (d6);
		double d7 = bitreader.readDouble();
		cashflowitem.amount8 = (d7);
		double d8 = bitreader.readDouble();
		cashflowitem.amount9 = (d8);
		double d9 = bitreader.readDouble();
		cashflowitem.amount10 = (d9);
		double d10 = bitreader.readDouble();
		cashflowitem.amount11 = (d10);
		double d11 = bitreader.readDouble();
		cashflowitem.amount12 = (d11);
		double d12 = bitreader.readDouble();
		cashflowitem.amount13 = (d12);
		double d13 = bitreader.readDouble();
		cashflowitem.amount14 = (d13);
		double d14 = bitreader.readDouble();
		cashflowitem.amount15 = (d14);
		double d15 = bitreader.readDouble();
		cashflowitem.amount16 = (d15);
		double d16 = bitreader.readDouble();
		cashflowitem.amount17 = (d16);
		double d17 = bitreader.readDouble();
		cashflowitem.amount18 = (d17);
		double d18 = bitreader.readDouble();
		cashflowitem.amount19 = (d18);
		return cashflowitem;
	}
}
