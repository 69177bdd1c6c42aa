package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.format.BitReader;
import java.util.List;

/**
 * Income-style table whose records carry 39 values, each read as a float in wire order by
 * createRecord.
 */
public class CombineCashFlowStatement extends FinanceStatementTable
{
	CombineCashFlowStatement(  )
	{
		super();
	}
	DataType getDataType()
	{
		return DataType.ACC_COMBINE_CASH_FLOW_STATEMENT;
	}
	String getTableName()
	{
		return "acc_combine_cash_flow";
	}
	int getHeaderSize()
	{
		return 5;
	}
	int getRecordLength()
	{
		return 12;
	}
	char getTypeChar()
	{
		return 'D';
	}
	int getFieldCount()
	{
		return 39;
	}
	int getReportOrdinal()
	{
		return ReportKind.AccCombineCashFlow.ordinal();
	}
	boolean isLocal()
	{
		return true;
	}
	boolean isRemote()
	{
		return true;
	}
	/**
	 * Reads exactly getFieldCount() floats (39). Each read takes the next float from the stream,
	 * so reordering or dropping a line shifts every later value into the wrong field.
	 */
	HistoricEntry createRecord( BitReader reader )
	{
		CombineCashFlowRecord record = new CombineCashFlowRecord();
		record.value1 = reader.readFloat();
		record.value2 = reader.readFloat();
		record.value3 = reader.readFloat();
		record.value4 = reader.readFloat();
		record.value5 = reader.readFloat();
		record.value6 = reader.readFloat();
		record.value7 = reader.readFloat();
		record.value8 = reader.readFloat();
		record.value9 = reader.readFloat();
		record.value10 = reader.readFloat();
		record.value11 = reader.readFloat();
		record.value12 = reader.readFloat();
		record.value13 = reader.readFloat();
		record.value14 = reader.readFloat();
		record.value15 = reader.readFloat();
		record.value16 = reader.readFloat();
		record.value17 = reader.readFloat();
		record.value18 = reader.readFloat();
		record.value19 = reader.readFloat();
		record.value20 = reader.readFloat();
		record.value21 = reader.readFloat();
		record.value22 = reader.readFloat();
		record.value23 = reader.readFloat();
		record.value24 = reader.readFloat();
		record.value25 = reader.readFloat();
		record.value26 = reader.readFloat();
		record.value27 = reader.readFloat();
		record.value28 = reader.readFloat();
		record.value29 = reader.readFloat();
		record.value30 = reader.readFloat();
		record.value31 = reader.readFloat();
		record.value32 = reader.readFloat();
		record.value33 = reader.readFloat();
		record.value34 = reader.readFloat();
		record.value35 = reader.readFloat();
		record.value36 = reader.readFloat();
		record.value37 = reader.readFloat();
		record.value38 = reader.readFloat();
		record.value39 = reader.readFloat();
		return record;
	}
	
	public List getRows()
	{
		return items;
	}
}
