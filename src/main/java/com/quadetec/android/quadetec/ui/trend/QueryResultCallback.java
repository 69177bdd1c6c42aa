package com.quadetec.android.quadetec.ui.trend;

import com.quadetec.android.quadetec.data.equationscreener.ScreenerResultListener;
import com.quadetec.android.quadetec.data.trend.TrendDataStore;

import java.util.List;

class QueryResultCallback implements ScreenerResultListener {
	
	final Trend_List_activity activity;
	
	QueryResultCallback(Trend_List_activity activity){
		this.activity = activity;
	}

	@Override
	public void onScreenerResult(int txid, int timeStamp, int total,
			int fromMarket, List codes, String equation) {
		// Results whose stamp differs from the activity's current one are dropped.
		if(activity.timeStamp!=timeStamp)
			return;
		// 65534 marks a failed query; any other value is saved, then passed on as the result code.
		if(fromMarket != 65534){
			//save the results
			TrendDataStore.saveResults(activity.trendFunction.ordinal(), activity.trendIndex, codes);
			TrendDataStore.saveAdvance(activity.trendFunction.ordinal(), 
					activity.trendIndex, activity.maxCount, total);
			// resultCount is read back after saving, so row taps compare against the stored data
			// time.
			activity.resultCount = TrendDataStore.getAdvanceDataTime(activity.trendFunction.ordinal(), activity.trendIndex);
			activity.loadTrendItems();
			activity.runOnUiThread(new QueryResultRunnable(this, fromMarket));
		}else{
			//query error
			activity.runOnUiThread(new QueryErrorRunnable(this));
		}
	}

}
