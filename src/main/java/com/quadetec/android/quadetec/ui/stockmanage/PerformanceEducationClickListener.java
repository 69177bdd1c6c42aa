/*
 * Opens the explanation page for performance management. A bundle carries a page address and a
 * title read from string resources, and ExplanationActivity is started with it. One product
 * flavour uses a fixed path; every other flavour puts the client's product code into the path.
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

class PerformanceEducationClickListener implements OnClickListener {
    final StockManage_performance_managementV2 activity;
    
    PerformanceEducationClickListener(final StockManage_performance_managementV2 activity) {
	this.activity = activity;
    }

    @Override
    public void onClick(View v){
	Bundle b = new Bundle();
	if(Quadetec.isQ98kFs()){
		    b.putString("url", "http://www.charting.example/app/twcharttrade/edu/7.html");
		}else{    
		    b.putString("url", "http://www.charting.example/app/"+Client.getProductCode()+"/edu/7.html");
		}
	b.putString("title_bdkey", activity.getString(StringIds.stockmanage_portfolio_management_performance_management1));
	// The intent takes its context from the performance screen class's static context field, while
	// startActivity runs on the stored activity.
	Intent edu = new Intent(StockManage_performance_managementV2.context, ExplanationActivity.class).putExtras(b);
	activity.startActivity(edu);
	
    }
}
