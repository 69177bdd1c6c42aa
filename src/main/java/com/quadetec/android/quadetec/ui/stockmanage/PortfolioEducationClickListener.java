/*
 * Opens the explanation page for portfolio management. It fills a bundle with a page address and a
 * title from string resources, then starts ExplanationActivity. One flavour uses a fixed path; any
 * other flavour inserts the client's product code into the path.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.ui.Candlestick.ExplanationActivity;
import com.quadetec.android.resources.StringIds;

 class PortfolioEducationClickListener implements OnClickListener{

    final StockManage_portfolio_managementV2 activity;
    
	PortfolioEducationClickListener(
		final StockManage_portfolio_managementV2 activity) {
	  this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Bundle b = new Bundle();
		// Only the address changes between the two branches; both use the same page number in the
		// path and the same title key.
		if(Quadetec.isQ98kFs()){
		    b.putString("url", "http://www.charting.example/app/twcharttrade/edu/6.html");
		}else{    
		    b.putString("url", "http://www.charting.example/app/"+Client.getProductCode()+"/edu/6.html");
		}
		b.putString("title_bdkey", activity.getString(StringIds.stockmanage_portfolio_management));
		// The intent is built from the static activeInstance, not from the activity.
		Intent intent = new Intent(StockManage_portfolio_managementV2.activeInstance, ExplanationActivity.class).putExtras(b);
		// Only the intent's context comes from the static field; the start itself still goes
		// through the stored activity.
		activity.startActivity(intent);
	}
	
    }
