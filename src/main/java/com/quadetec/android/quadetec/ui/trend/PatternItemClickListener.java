/*
 * Opens CandlestickToolsActivity for the tapped pattern: the click position indexes patternItems,
 * and that row's id goes into the Bundle with isdefault set to true.
 */
package com.quadetec.android.quadetec.ui.trend;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.quadetec.android.quadetec.ui.Candlestick.CandlestickToolsActivity;

class PatternItemClickListener implements AdapterView.OnItemClickListener
{
	final Trend_Activity activity;
	PatternItemClickListener(Trend_Activity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
	{
		Bundle b = new Bundle();
		b.putBoolean("isdefault", true);
		// id may be any object and is parsed from its string form, so 12 and "12" both give 12; a
		// non-numeric id throws NumberFormatException.
		b.putInt("Id", Integer.valueOf(activity.patternItems.get(arg2).get("id").toString()));
		Intent intent = new Intent();
		intent.putExtras(b);
		intent.setClass(activity, CandlestickToolsActivity.class);
		activity.context.startActivity(intent);
	}
}
