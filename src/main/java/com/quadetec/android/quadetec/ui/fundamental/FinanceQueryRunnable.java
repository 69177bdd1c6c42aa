/*
 * Decides which stock's financial statements to request and asks BarSeries for them, with
 * owner.dataListener registered to receive the results. The pending entry becomes
 * previousStockData. If there is none, or owner.accountData already holds its detail, the selected
 * stock is loaded as current. Otherwise the pending stock is requested and its detail recorded in
 * accountData. So with a pending entry, a first call requests the comparison stock and a second
 * call finds accountData matching it and requests the current stock.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.util.Log;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.finance.BarSeries;
import com.quadetec.android.quadetec.data.finance.DataType;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;

class FinanceQueryRunnable implements Runnable {
	final FinanceFragment owner;
	FinanceQueryRunnable(FinanceFragment owner) {
		this.owner = owner;
	}
	
	public void run() {
		// The cache lookup can return null, which sends control to the current-stock branch below.
		FinanceFragment.previousStockData = (StockEntry) PortfolioManager.itemCache.get(PortfolioManager.getPendingSymbol());
		
		
		// accountData is compared by identity with the pending detail; a match means the
		// comparison request was already made.
		if (FinanceFragment.previousStockData == null
				|| owner.accountData == FinanceFragment.previousStockData.detail) { 
			
			FinanceFragment.currentStockData = (StockEntry) PortfolioManager.itemCache.get(PortfolioManager.getSelectedSymbol());
			// currentStockData is dereferenced directly, so the selected symbol must already be in
			// the cache.
			owner.financeData = FinanceFragment.currentStockData.detail;
			
			BarSeries.setListener(owner.dataListener);
			
			// US and China markets request four statement types each. Other markets request eight:
			// a combined and a standalone version of each of the four statements.
			if (Quadetec.isUsMarket()){
				BarSeries.request(FinanceFragment.currentStockData, DataType.BALANCE_SHEET_US, DataType.INCOME_STATEMENT_US, DataType.CASH_FLOW_STATEMENT_US, DataType.KEY_RATIOS_US);
			}else if (Quadetec.isChinaMarket()){
				BarSeries.request(FinanceFragment.currentStockData, DataType.BALANCE_SHEET_CN, DataType.ACC_INCOME_STATEMENT_CN, DataType.ACC_CASH_FLOW_STATEMENT_CN, DataType.KEY_RATIOS_CN);
			}else{
				BarSeries.request(FinanceFragment.currentStockData, DataType.COMBINE_BALANCE_SHEET, DataType.BALANCE_SHEET, DataType.ACC_COMBINE_INCOME_STATEMENT, DataType.ACC_INCOME_STATEMENT, DataType.ACC_COMBINE_CASH_FLOW_STATEMENT, DataType.ACC_CASH_FLOW_STATEMENT, DataType.COMBINE_KEY_RATIOS, DataType.KEY_RATIOS);
			}
		}else{
			// With no pending entry cached, accountData is cleared and no request is made.
			if (!PortfolioManager.itemCache.containsKey(PortfolioManager.getPendingSymbol())){
				owner.accountData = null;
				
			}else{
				// Recording the detail first makes the next call take the current-stock branch.
				owner.accountData = FinanceFragment.previousStockData.detail;
				Log.d("ss", "compare query");
				BarSeries.setListener(owner.dataListener);
				
				if (Quadetec.isUsMarket()){
					BarSeries.request(FinanceFragment.previousStockData, DataType.BALANCE_SHEET_US, DataType.INCOME_STATEMENT_US, DataType.CASH_FLOW_STATEMENT_US, DataType.KEY_RATIOS_US);
				}else if (Quadetec.isChinaMarket()){
					BarSeries.request(FinanceFragment.previousStockData, DataType.BALANCE_SHEET_CN, DataType.ACC_INCOME_STATEMENT_CN, DataType.ACC_CASH_FLOW_STATEMENT_CN, DataType.KEY_RATIOS_CN);
				}else{
					BarSeries.request(FinanceFragment.previousStockData, DataType.COMBINE_BALANCE_SHEET, DataType.BALANCE_SHEET, DataType.ACC_COMBINE_INCOME_STATEMENT, DataType.ACC_INCOME_STATEMENT, DataType.ACC_COMBINE_CASH_FLOW_STATEMENT, DataType.ACC_CASH_FLOW_STATEMENT, DataType.COMBINE_KEY_RATIOS, DataType.KEY_RATIOS);
				}
			}
		}
		
	}
}
