/*
 * Describes the combined key ratio table to the shared table code and turns each record of its
 * stream into a CombinedKeyRatioRecord. The fixed getters supply the table name, type, period,
 * record length, type character and slot the base class works from. createRecord is called per
 * record with the reader at that record's first field, and the records end up in the inherited
 * items list.
 */
package com.quadetec.android.quadetec.data.finance;

import java.util.List;

import com.quadetec.android.quadetec.data.format.BitReader;

public class CombineKeyRatio extends FinanceStatementTable
{
	/**
	 * Returns the inherited items list itself rather than a copy, so records added after this call
	 * show through.
	 */
	public List getRecords()
	{
		return items;
	}
	
	CombineKeyRatio() {}


	DataType getType()
	{
		return DataType.COMBINE_KEY_RATIOS;
	}

	
	String getTableName()
	{
		return "combine_key_ratio";
	}
	
	
	int getPeriod()
	{
		return 4;
	}
	
	
	int getRecordLength()
	{
		return 12;
	}
	
	
	char getTypeChar()
	{
		return 'R';
	}
	

	int getFieldCount()
	{
		return 31;
	}
	
	
	int getSlot()
	{
		return ReportKind.CombineKeyRatio.ordinal();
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
	 * Reads exactly 31 floats, one per field, the same count getFieldCount reports; the order of
	 * these reads is the wire order, so moving or dropping a line shifts every later field.
	 */
	TableRecord createRecord(BitReader reader)
	{
		CombinedKeyRatioRecord k = new CombinedKeyRatioRecord();
		
		k.totalRevenue = reader.readFloat();
		k.operatingIncome = reader.readFloat();
		k.ebitda = reader.readFloat();
		k.preTaxIncome = reader.readFloat();
		k.netIncome = reader.readFloat();
		k.totalAssets = reader.readFloat();
		k.totalCurrentAssets = reader.readFloat();
		k.totalLiabilities = reader.readFloat();
		k.totalCurrentLiabilities = reader.readFloat();
		k.totalEquity = reader.readFloat();
		k.sharesOutstanding = reader.readFloat();
		k.totalLongTermDebt = reader.readFloat();
		k.totalDepreciationAmortisation = reader.readFloat();
		k.eps = reader.readFloat();
		k.epsExcludingExtraItems = reader.readFloat();
		k.dividendPerShare = reader.readFloat();
		k.cashFlowPerShare = reader.readFloat();
		k.bookValuePerShare = reader.readFloat();
		k.returnOnAverageEquity = reader.readFloat();
		k.returnOnAverageAssets = reader.readFloat();
		k.debtToAssets = reader.readFloat();
		k.payOutRatio = reader.readFloat();
		k.salesToAssets = reader.readFloat();
		k.debtToEquity = reader.readFloat();
		k.currentRatio = reader.readFloat();
		k.operatingIncomeMargin = reader.readFloat();
		k.netIncomeMargin = reader.readFloat();
		k.inventoryTurnover = reader.readFloat();
		k.epsNormalized = reader.readFloat();
		k.returnOnInvestment = reader.readFloat();
		k.equityToRevenue = reader.readFloat();
				
		return k;
	}
}
