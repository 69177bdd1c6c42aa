/*
 * Updates the trend list on the UI thread after a successful query. It closes the progress dialog
 * and toasts the message eq_paser builds for the result code. It then reloads the items, shows the
 * code in countText and saves it in preferences.
 */
package com.quadetec.android.quadetec.ui.trend;

import com.quadetec.android.quadetec.data.equationscreener.eq_paser;
import com.quadetec.android.quadetec.data.format.PreferenceStore;
import com.quadetec.android.quadetec.ui.util.ToastUtil;

class QueryResultRunnable implements Runnable {
	
	final QueryResultCallback listener;
	private final int resultCode;
	
	QueryResultRunnable(QueryResultCallback listener, int resultCode){
		this.listener = listener;
		this.resultCode = resultCode;
	}

	@Override
	public void run() {
		// For code 0 the dialog is dismissed only if it is showing; the cancel below runs for
		// every code.
		if(resultCode == 0)	{
			if(listener.activity.progressDialog.isShowing()){
				listener.activity.progressDialog.dismiss();
			}
		}		
		
		String content = eq_paser.buildMessage(listener.activity.context, resultCode, false);
		ToastUtil.show(listener.activity.context, content);
		listener.activity.loadTrendItems();
		listener.activity.stockAdapter.notifyDataSetChanged();
		listener.activity.progressDialog.cancel();
		
		// The key is trendId, "_", period, then the string forms of trendFunction and trendType.
		// For example, trendId 2 with period 0 starts "2_0".
		PreferenceStore.getInstance(listener.activity.context).putString(
				listener.activity.trendId+"_"+listener.activity.period+listener.activity.trendFunction+listener.activity.trendType, String.valueOf(resultCode));
		listener.activity.countText.setText(String.valueOf(resultCode));
		
		// Only a typed trend on period 0 whose code differs from currentPeriod raises
		// Trend_Activity.searchPending.
		if(Integer.valueOf(resultCode) != Trend_List_activity.currentPeriod)
			if(listener.activity.trendFunction.equals(TrendDisplayMode.TYPED) && 
				listener.activity.period == 0)
				Trend_Activity.searchPending = true;
	}
}
