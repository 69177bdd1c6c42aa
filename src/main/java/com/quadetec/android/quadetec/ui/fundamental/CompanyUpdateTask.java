/*
 * Runs on the UI thread after DividendUpdateListener accepts an event for its fragment's stock. It
 * uses the data type ordinal it was given to choose which page of that fragment's loader to
 * reload.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.util.Log;

import com.quadetec.android.quadetec.data.finance.DataType;

class CompanyUpdateTask implements Runnable {

    final DividendUpdateListener owner;
    private final int ordinal;

    CompanyUpdateTask(DividendUpdateListener listener, int i) {
        owner = listener;
        ordinal = i;
    }

    @Override
    public void run() {
        Log.d("come", "fa_company =" + ordinal);
        // Nothing is reloaded while the fragment has no loader.
        if (owner.onDataUpdate.loader != null) {
            // Historic dividends or annual EPS reload the Dividend_Split page. The five *_NEW
            // types below reload Dividend_Info. Any other ordinal is ignored. The two sets share
            // no type, so one event loads at most one page.
            if( ordinal == DataType.HISTORIC_DIVIDENDS.ordinal() || 
            		ordinal == DataType.ANNUAL_EPS.ordinal() ){
            	owner.onDataUpdate.loader.loadPage(FundamentalType.Dividend_Split.ordinal(), 0);	
            }
            		
            		
            if( ordinal == DataType.CAPITAL_INCREMENT_NEW.ordinal() ||
            		ordinal == DataType.EX_DIVIDEND_DATES_NEW.ordinal() ||
            		ordinal == DataType.EX_RIGHT_DATES_NEW.ordinal() ||
            		ordinal == DataType.MEETING_DATES_NEW.ordinal() ||
            		ordinal == DataType.TAX_CREDIT_NEW.ordinal()){
            	owner.onDataUpdate.loader.loadPage(FundamentalType.Dividend_Info.ordinal(), 0);
            }
           
        }

    }
}
