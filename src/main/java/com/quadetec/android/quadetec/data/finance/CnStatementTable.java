/*
 * Parses and requests the statement tables handled by this class. parse reads a one-byte code and,
 * for the four known table names, passes the rest of the stream to the matching BarSeries table's
 * writeRecordsDefault, which stores the records. Each record's doubles are skipped through one
 * shared CnStatementReader. encode writes an 80-bit request: the last price, the type char, a
 * constant 1, then a 16-bit start and a 16-bit end derived from getMaxCount.
 */
package com.quadetec.android.quadetec.data.finance;

import android.util.Log;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.BitWriter;
import com.quadetec.android.quadetec.data.format.QuoteListener;

/**
 * 建表 财报
 */
abstract class CnStatementTable extends FinanceTable {

	private final QuoteListener statementReader = new CnStatementReader(this);

	@Override
	boolean usesCache() {
		// Returns true only for the four listed subclasses; any other subclass returns false.
		return this instanceof BalanceSheetCn
				|| this instanceof AccIncomeStatementCn
				|| this instanceof AccCashFlowStatementCn || this instanceof KeyRatiosCn;
	}

	@Override
	CachedDataLoader parse(BitReader reader, TableLoader loader,
			StockEntry stock) {
		CachedDataLoader result = null;
		// The code byte is consumed before any name check, so it is gone even when no branch
		// matches and null is returned.
		int code = reader.readBits(8);

		// Names are compared by reference, so a match needs getTableName to return this same
		// literal; balance_cn accepts only code 'Q'.
		if (getTableName() == "balance_cn") {

			if (code == 'Q') {
				return (BarSeries.balanceSheetCn.writeRecordsDefault(reader, loader,
						statementReader));
			}
		} else if (getTableName() == "accIncome_cn") {

			if (code == 'C') {
				Log.d("ss", "sAccIncomeStatement");
				return BarSeries.accIncomeStatementCn.writeRecordsDefault(reader, loader,
						statementReader);
			}

		} else if (getTableName() == "acc_cash_flow_cn") {

			if (code == 'C') {
				Log.d("ss", "sAccCashFlowStatement");
				return BarSeries.accCashFlowStatementCn.writeRecordsDefault(reader, loader,
						statementReader);
			}

		} else if (getTableName() == "key_ratio_cn") {

			if (code == 'Q') {
				Log.d("ss", "sKeyRatios");
				return (BarSeries.keyRatiosCn.writeRecordsDefault(reader, loader,
						statementReader));
			}
		}

		return result;
	}

	@Override
	boolean encode(BitWriter writer, StockEntry stock, int code) {
		
		writer.writeBits(32, stock.getLastPrice().intValue());
		// char
		writer.writeBits(8, getTypeChar());
		writer.writeBits(8, 1);

		int date = getMaxCount(stock);

		// computeDateRange is called a second time below only to log the same value.
		writer.writeBits(16, computeDateRange(code, date));
		writer.writeBits(16, date);
		
		Log.d("ss", "table = " + getTableName());
		Log.d("ss", "startDate = " + computeDateRange(code, date));
		Log.d("ss", "endDate = " + date);

		return true;
	}

	// 0x21 asks for the initial range, counted back from endDate
	private int computeDateRange(int startDate, int endDate) {

		// Example: with getRecordLength() of 4 the offset is -((4+1)*3+1) = -16, passed to
		// addPackedDate with 2; any other code is treated as a date and passed through addYear.
		if (startDate == 0x21) {
			return addPackedDate(endDate, 2, -((getRecordLength() + 1) * 3 + 1));
		} else {
			return addYear(startDate);
		}
	}

	abstract char getTypeChar();
	
	/**
	 * Number of doubles CnStatementReader skips in each record.
	 */
	abstract int getFieldCount();
}
