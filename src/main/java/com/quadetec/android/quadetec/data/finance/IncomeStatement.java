/*
 * Configures the income table for FinanceStatementTable: period code 3, record length 12, type
 * 'Q', 21 fields, no slot, and isLocal and isRemote false. createRecord decodes each streamed
 * record as 21 floats into an IncomeRecord.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.format.BitReader;

public class IncomeStatement extends FinanceStatementTable {

	IncomeStatement() {
	}

	@Override
	DataType getType() {
		return DataType.INCOME_STATEMENT;
	}

	@Override
	int getPeriod() {
		return 3;
	}

	@Override
	String getTableName() {
		return "income";
	}

	@Override
	int getRecordLength() {
		// Record length 12 and type 'Q', the same values BalanceSheet uses.
		return 12;
	}

	@Override
	char getTypeChar() {
		return 'Q';
	}

	@Override
	HistoricEntry createRecord(BitReader reader) {
		// Reads value1 to value21 in stream order; each read advances the reader, so moving one
		// line shifts every later field.
		IncomeRecord financialStatement = new IncomeRecord();
		financialStatement.value1 = reader.readFloat();
		financialStatement.value2 = reader.readFloat();
		financialStatement.value3 = reader.readFloat();
		financialStatement.value4 = reader.readFloat();
		financialStatement.value5 = reader.readFloat();
		financialStatement.value6 = reader.readFloat();
		financialStatement.value7 = reader.readFloat();
		financialStatement.value8 = reader.readFloat();
		financialStatement.value9 = reader.readFloat();
		financialStatement.value10 = reader.readFloat();
		financialStatement.value11 = reader.readFloat();
		financialStatement.value12 = reader.readFloat();
		financialStatement.value13 = reader.readFloat();
		financialStatement.value14 = reader.readFloat();
		financialStatement.value15 = reader.readFloat();
		financialStatement.value16 = reader.readFloat();
		financialStatement.value17 = reader.readFloat();
		financialStatement.value18 = reader.readFloat();
		financialStatement.value19 = reader.readFloat();
		financialStatement.value20 = reader.readFloat();
		financialStatement.value21 = reader.readFloat();
		return financialStatement;
	}

	@Override
	int getFieldCount() {
		// Equal to the 21 reads in createRecord.
		return 21;
	}

	@Override
	int getSlot() {
		return -1;
	}

	@Override
	boolean isLocal() {
		return false;
	}

	@Override
	boolean isRemote() {
		return false;
	}
}
