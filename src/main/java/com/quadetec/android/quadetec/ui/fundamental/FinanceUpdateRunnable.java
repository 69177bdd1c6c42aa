/*
 * Runs on the UI thread when statement data for the current stock arrives. It maps the data type's
 * ordinal to a column view in FinanceFragment: balance sheet types to 0, income statement types to
 * 1, cash flow types to 2 and key ratio types to 3. It sets that column's panel index to the same
 * number and then redraws the chart.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.util.Log;

import com.quadetec.android.quadetec.data.finance.DataType;

class FinanceUpdateRunnable implements Runnable {
	final FinanceDataListener listener;
	/**
	 * Ordinal of the DataType that arrived, compared below with each group's constants.
	 */
	private final int ordinal;
	FinanceUpdateRunnable(FinanceDataListener listener, int ordinal) {
		this.listener = listener;
		this.ordinal = ordinal;
	}
	
	public void run() {
		Log.d("come", "fa_finance ="+ordinal);
		// The four checks are independent, and each ordinal matches at most one group because enum
		// ordinals are distinct.
		if (ordinal == DataType.BALANCE_SHEET.ordinal() || 
				ordinal == DataType.COMBINE_BALANCE_SHEET.ordinal() || 
				ordinal == DataType.BALANCE_SHEET_CN.ordinal() || 
				ordinal == DataType.BALANCE_SHEET_US.ordinal()){	//資產負債表
			// columnViews is a static array that must hold at least four entries before any data
			// arrives.
			FinanceFragment.columnViews[0].setPanelIndex(0);
		}
		
		if (ordinal == DataType.INCOME_STATEMENT.ordinal() 
				|| ordinal == DataType.ACC_INCOME_STATEMENT.ordinal()
				|| ordinal == DataType.COMBINE_INCOME_STATEMENT.ordinal()
				|| ordinal == DataType.ACC_COMBINE_INCOME_STATEMENT.ordinal()
				|| ordinal == DataType.ACC_INCOME_STATEMENT_CN.ordinal()
				|| ordinal == DataType.INCOME_STATEMENT_US.ordinal() ){	//收益表
			FinanceFragment.columnViews[1].setPanelIndex(1);
		}
		
		if (ordinal == DataType.CASH_FLOW_STATEMENT.ordinal()
				|| ordinal == DataType.COMBINE_CASH_FLOW_STATEMENT.ordinal()
				|| ordinal == DataType.ACC_CASH_FLOW_STATEMENT.ordinal()
				|| ordinal == DataType.ACC_COMBINE_CASH_FLOW_STATEMENT.ordinal()
				|| ordinal == DataType.ACC_CASH_FLOW_STATEMENT_CN.ordinal()
				|| ordinal == DataType.CASH_FLOW_STATEMENT_US.ordinal() ){	//現金流量表
			FinanceFragment.columnViews[2].setPanelIndex(2);
		}
		
		if (ordinal == DataType.KEY_RATIOS.ordinal() 
				|| ordinal == DataType.COMBINE_KEY_RATIOS.ordinal()
				|| ordinal == DataType.KEY_RATIOS_CN.ordinal()
				|| ordinal == DataType.KEY_RATIOS_US.ordinal()){			//關鍵比率
			FinanceFragment.columnViews[3].setPanelIndex(3);
		}
		
		// The chart is refreshed for every ordinal, including one that matched no group above.
		listener.owner.refreshChart();
	}

}
