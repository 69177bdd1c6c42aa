/*
 * Parses and requests the statement tables handled by this class. parse reads a one-byte code and
 * uses the table name together with that code to pick one BarSeries table, whose
 * writeRecordsDefault stores the records. Each record's floats are skipped through a shared
 * FinanceStatementReader. encode builds an 80-bit request: the price, the type char, a constant 1,
 * then a 16-bit start and a 16-bit end.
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
abstract class FinanceStatementTable extends FinanceTable 
{
	
	private final QuoteListener statementReader = new FinanceStatementReader(this);
	
	@Override
    boolean usesCache()
    {
        return this instanceof BalanceSheet || this instanceof AccCombineIncomeStatement ||  this instanceof AccCombineCashFlowStatement || this instanceof KeyRatios;
    }
	
	@Override
    CachedDataLoader parse(BitReader reader, TableLoader loader, StockEntry stock)
    {
        CachedDataLoader result = null;
        // Read before any name check, so the byte is consumed even when nothing matches and null
        // is returned.
        int code = reader.readBits(8);
        
        // Table names are compared by reference, so each branch needs getTableName to return this
        // same literal; 'Q' picks the plain table and 'R' the combined one.
        if(getTableName()  == "balance"){        	
        	if (code == 'Q') {
				return (BarSeries.balanceSheet.writeRecordsDefault(reader,
						loader, statementReader));
			} else if (code == 'R') {
				return (BarSeries.combineBalanceSheet.writeRecordsDefault(reader,
						loader, statementReader));
			}
        	
        } else if( (getTableName() == "accCombineIncome") || (getTableName() == "accIncome") || (getTableName() == "income") || (getTableName() == "combineIncome")){
        	
        	// Any of the four income names takes this branch. 'Q' and 'R' write through a new
        	// TableLoader for the stock's BarSeries with isLocal false instead of the passed
        	// loader, while 'D' and 'C' use the passed loader.
        	if (code == 'Q') {
        		
        		TableLoader incomeLoader = new TableLoader(BarSeries.database,stock.detail, false);
        		return (BarSeries.incomeStatement.writeRecordsDefault(reader,
        				incomeLoader, statementReader));
				
			} else if (code == 'R') {
				
				TableLoader incomeLoader = new TableLoader(BarSeries.database,stock.detail, false);
				return (BarSeries.combineIncomeStatement.writeRecordsDefault(reader, incomeLoader, statementReader));
			} else if (code == 'D') {
				return BarSeries.accCombineIncomeStatement.writeRecordsDefault(reader, loader, statementReader);
			
			} else if( code == 'C') {
				Log.d("ss", "sAccIncomeStatement");
				return BarSeries.accIncomeStatement.writeRecordsDefault(reader, loader, statementReader);
			}
                	
		} else if( (getTableName() == "acc_combine_cash_flow") || (getTableName() == "acc_cash_flow") || (getTableName() == "combine_cash_flow") || (getTableName() == "cash_flow")){
        	
        	// Mirrors the income branch: 'Q' and 'R' open a new non-local TableLoader, and 'D' and
        	// 'C' reuse the given one.
        	if (code == 'Q') {
        		
        		
				return (BarSeries.cashFlowStatement.writeRecordsDefault(reader, new TableLoader(BarSeries.database,stock.detail, false), statementReader));
				
			} else if (code == 'R') {
				
				return (BarSeries.combineCashFlowStatement.writeRecordsDefault(reader, new TableLoader(BarSeries.database,stock.detail, false), statementReader));
			} else if (code == 'D') {
				return BarSeries.accCombineCashFlowStatement.writeRecordsDefault(reader, loader, statementReader);
			
			} else if( code == 'C') {
				Log.d("ss", "sAccCashFlowStatement");
				return BarSeries.accCashFlowStatement.writeRecordsDefault(reader, loader, statementReader);
			}
                	
		} else if( getTableName() == "key_ratio"){
	    	
			// Only 'Q' and 'R' are handled for key_ratio; any other code falls through to null.
			if (code == 'Q') {
				Log.d("ss", "sKeyRatios");
				return(BarSeries.keyRatios.writeRecordsDefault(reader,
						loader, statementReader));
			} else if (code == 'R') {
				return (BarSeries.combineKeyRatios.writeRecordsDefault(reader,
						loader, statementReader));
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

		writer.writeBits(16, computeDateRange(code, date));
		writer.writeBits(16, date);

		return true;
	}

	// 0x21 asks for the initial range, counted back from endDate
	private int computeDateRange(int startDate, int endDate) {
		
		// Example: with getRecordLength() of 2 the offset is -((2+1)*3+1) = -10; any other code is
		// read as a date and passed through addYear.
		if(startDate== 0x21)
		{
			 return  addPackedDate(endDate, 2, -((getRecordLength() + 1) * 3 + 1));
		}
		else {
			 return  addYear(startDate);
		}
		
	}
	
	abstract char getTypeChar();
	/**
	 * Number of floats FinanceStatementReader skips in each record.
	 */
	abstract int getFieldCount();
	
}
