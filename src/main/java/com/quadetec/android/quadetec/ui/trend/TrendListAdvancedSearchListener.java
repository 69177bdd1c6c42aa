/*
 * Builds a launch request for the advanced-condition screen from the list screen's current state,
 * under a fixed search key.
 */
package com.quadetec.android.quadetec.ui.trend;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quadetec.android.quadetec.ui.Candlestick.AdvancedConditionActivity;

/**
 * Opens AdvancedConditionActivity with the current query code and page; the result returns to
 * activity.activity under request code 9999.
 */
class TrendListAdvancedSearchListener implements View.OnClickListener {
	
	final Trend_List_activity activity;
	
	TrendListAdvancedSearchListener(Trend_List_activity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle=new Bundle();
		Intent intent=new Intent();
		
		bundle.putString("key", "eodsearchadv");
		// queryCode and pageIndex are read on each click rather than at construction, so the
		// condition screen always gets the list's latest query and page.
		bundle.putString("code", activity.queryCode);
		bundle.putInt("page", activity.pageIndex);
		
		intent.putExtras(bundle);
		intent.setClass(activity.activity, AdvancedConditionActivity.class);
		
		activity.activity.startActivityForResult(intent, 9999);
	}

}
