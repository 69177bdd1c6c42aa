/*
 * Opens AdvancedConditionActivity for the current result, passing the activity's query code and
 * page index under a fixed search key. It waits for a result under request code 9999.
 */
package com.quadetec.android.quadetec.ui.trend;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quadetec.android.quadetec.ui.Candlestick.AdvancedConditionActivity;

class CodeItemClickListener implements View.OnClickListener {
	
	final TrendCodeListAdapter adapter;

	CodeItemClickListener(TrendCodeListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle=new Bundle();
		Intent intent=new Intent();
		
		bundle.putString("key", "eodsearchadv");
		bundle.putString("code", adapter.activity.queryCode);
		bundle.putInt("page", adapter.activity.pageIndex);
		
		intent.putExtras(bundle);
		intent.setClass(adapter.activity.activity, AdvancedConditionActivity.class);
		
		// The hosting activity's onActivityResult receives request code 9999 when the opened
		// screen finishes.
		adapter.activity.activity.startActivityForResult(intent, 9999);
	}

}
