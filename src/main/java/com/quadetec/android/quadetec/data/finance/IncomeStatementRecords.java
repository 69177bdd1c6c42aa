package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.format.BitReader;

/**
 * Income statement rows of 21 floats, with 12 kept. Neither local nor remote.
 */
public class IncomeStatementRecords extends FinanceStatementTable {

	IncomeStatementRecords() {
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
		return 12;
	}

	@Override
	char getTypeChar() {
		return 'Q';
	}

	/**
	 * Reads exactly getFieldCount() floats, so adding a field means changing both.
	 */
	@Override
	HistoricEntry createRecord(BitReader reader) {
		IncomeStatementEntry financialStatement = new IncomeStatementEntry();
		financialStatement.item1 = reader.readFloat();
		financialStatement.item2 = reader.readFloat();
		financialStatement.item3 = reader.readFloat();
		financialStatement.item4 = reader.readFloat();
		financialStatement.item5 = reader.readFloat();
		financialStatement.item6 = reader.readFloat();
		financialStatement.item7 = reader.readFloat();
		financialStatement.item8 = reader.readFloat();
		financialStatement.item9 = reader.readFloat();
		financialStatement.item10 = reader.readFloat();
		financialStatement.item11 = reader.readFloat();
		financialStatement.item12 = reader.readFloat();
		financialStatement.item13 = reader.readFloat();
		financialStatement.item14 = reader.readFloat();
		financialStatement.item15 = reader.readFloat();
		financialStatement.item16 = reader.readFloat();
		financialStatement.item17 = reader.readFloat();
		financialStatement.item18 = reader.readFloat();
		financialStatement.item19 = reader.readFloat();
		financialStatement.item20 = reader.readFloat();
		financialStatement.item21 = reader.readFloat();
		return financialStatement;
	}

	/**
	 * Must equal the number of floats createRecord reads.
	 */
	@Override
	int getFieldCount() {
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
