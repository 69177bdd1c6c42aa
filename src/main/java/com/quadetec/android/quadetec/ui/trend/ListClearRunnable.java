/*
 * After a clear, calls refreshDiy on the list activity, empties countText, and notifies the stock
 * adapter so the list redraws in its cleared state.
 */
package com.quadetec.android.quadetec.ui.trend;

import android.util.Log;

class ListClearRunnable implements Runnable
{
	final Trend_List_activity activity;
	ListClearRunnable(Trend_List_activity activity)
	{
		this.activity = activity;
	}
	@Override
	public void run()
	{					
		activity.refreshDiy();
		activity.countText.setText("");				
		activity.stockAdapter.notifyDataSetChanged();
		Log.e("Milo", "Clear Run!");
	}
}
