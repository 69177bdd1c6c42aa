/*
 * Opens the add-portfolio screen for a result with request code 0. It passes whether the portfolio
 * view's first tab is selected and a record mode of 1.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

class PortfolioManagementAddClickListener implements OnClickListener {
   
    final StockManage_portfolio_managementV2 activity;
      
    PortfolioManagementAddClickListener(
	    final StockManage_portfolio_managementV2 activity) {
	this.activity = activity;
    }

    @Override
    public void onClick(View v) {
	Bundle bundle = new Bundle();
	// True only when PortfolioView.selectedTab is 0; any other index sends false.
	boolean shortOrlog = (PortfolioView.selectedTab == 0);
	bundle.putBoolean("shortOrlong", shortOrlog);
	bundle.putInt("recordmode", 1);
	Intent s = new Intent();
	// The target class is set against the static activeInstance, but the result returns to the
	// stored activity because it calls startActivityForResult.
	s.setClass(StockManage_portfolio_managementV2.activeInstance, StockManage_addPortfolioV2.class);
	s.putExtras(bundle);
	activity.startActivityForResult(s, 0);
    }
    
}
