/*
 * Parses and requests the statement tables handled by this class. parse discards the one-byte code
 * and picks the target BarSeries table by table name alone, writing records through a shared
 * UsStatementReader. encode writes the price, the type char, a constant 1, then a 16-bit start and
 * a 16-bit end, and logs the table name and the range.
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
abstract class UsStatementTable extends FinanceTable {

	private final QuoteListener statementReader = new UsStatementReader(this);

	@Override
	boolean usesCache() {
		return this instanceof BalanceSheetUs
				|| this instanceof IncomeStatementUs
				|| this instanceof CashFlowStatementUs
				|| this instanceof KeyRatiosUs;
	}

	@Override
	CachedDataLoader parse(BitReader reader, TableLoader loader,
			StockEntry stock) {
		CachedDataLoader result = null;
		// The code byte is read only to advance the stream; unlike the other statement tables
		// here, it does not choose a variant.
		reader.readBits(8);

		// Names are compared by reference; any name other than these four returns null.
		if (getTableName() == "balance_us") {
			return (BarSeries.balanceSheetUs.writeRecordsDefault(reader, loader,
					statementReader));

		} else if (getTableName() == "income_us") {

			return (BarSeries.incomeStatementUs.writeRecordsDefault(reader, loader,
					statementReader));

		} else if (getTableName() == "cash_flow_us") {
			return (BarSeries.cashFlowStatementUs.writeRecordsDefault(reader, loader,
					statementReader));

		} else if (getTableName() == "key_ratio_us") {

			return (BarSeries.keyRatiosUs.writeRecordsDefault(reader, loader,
					statementReader));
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

		// computeDateRange is called again below only for the log.
		writer.writeBits(16, computeDateRange(code, date));
		writer.writeBits(16, date);

		Log.d("ss", "table = " + getTableName());
		Log.d("ss", "startDate = " + computeDateRange(code, date));
		Log.d("ss", "endDate = " + date);

		return true;
	}

	// 0x21 asks for the initial range, counted back from endDate
	private int computeDateRange(int startDate, int endDate) {

		// Example: with getRecordLength() of 3 the offset is -((3+1)*3+1) = -13; any other code
		// goes through addYear.
		if (startDate == 0x21) {
			return addPackedDate(endDate, 2, -((getRecordLength() + 1) * 3 + 1));
		} else {
			return addYear(startDate);
		}
	}

	abstract char getTypeChar();

	abstract int getFieldCount();
}
