/*
 * Receives screener results for the trend list and discards any whose timeStamp differs from the
 * activity's. On success it saves the hit codes and records each hit as a track when the trend is
 * typed or long. It then saves the advance data and refreshes the activity's resultCount. UI
 * updates are posted to the main thread through QueryResultRunnable, with fromMarket as the result
 * code. A fromMarket of 65534 goes to QueryErrorRunnable instead.
 */
package com.quadetec.android.quadetec.ui.trend;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.equationscreener.ScreenerResultListener;
import com.quadetec.android.quadetec.data.equationscreener.TrackStore;
import com.quadetec.android.quadetec.data.equationscreener.eq_paser;
import com.quadetec.android.quadetec.data.format.AppUtil;
import com.quadetec.android.quadetec.data.trend.TrendDataStore;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

class QueryResultCallback implements ScreenerResultListener {
	
	final Trend_List_activity activity;
	
	QueryResultCallback(Trend_List_activity activity){
		this.activity = activity;
	}

	@Override
	public void onScreenerResult(int txid, int timeStamp, int total,
			int fromMarket, List codes, String equation) {
		// A stale callback from a superseded query, or one cancelled (timeStamp set to -1), stops
		// here.
		if(activity.timeStamp!=timeStamp)
			return;
		if(fromMarket != 65534){
			//save the results
			TrendDataStore.saveResults(activity.trendFunction.ordinal(), activity.trendIndex, codes);
			// Each hit is tracked from the data date under the trend's track id (the trend lines of
			// PartternTrackActivity): typed long trends 0-5, typed short 100-105, DIY channels 200-205.
			if (activity.trendFunction.equals(TrendDisplayMode.TYPED) || activity.trendType.equals(TrendModuleDirection.LONG)) {
				// Example: a DIY trend with trendId 3 gives 2*100+3 = 203.
				int sn = (activity.trendFunction.equals(TrendDisplayMode.DIY) ? 2 : activity.trendType.ordinal()) * 100 + activity.trendId;
				// Here total carries a packed date; it is unpacked and formatted with the US
				// locale.
				String date = new SimpleDateFormat(Quadetec.isUsMarket() ? "MM/dd/yyyy" : "yyyy/MM/dd", Locale.US)
						.format(AppUtil.unpackDate(total).getTime());
				TrackStore tracks = new TrackStore(activity);
				for (Object code : codes) {
					eq_paser.resultitem item = (eq_paser.resultitem) code;
					tracks.insertTrack(item.getSymbol(), item.getCost(), date, sn, 0, activity.period, item.getDataSession());
				}
				// One TrackStore serves all the inserts and is closed once the loop ends.
				tracks.close();
			}
			TrendDataStore.saveAdvance(activity.trendFunction.ordinal(), 
					activity.trendIndex, activity.maxCount, total);
			activity.resultCount = TrendDataStore.getAdvanceDataTime(activity.trendFunction.ordinal(), activity.trendIndex);
			activity.runOnUiThread(new QueryResultRunnable(this, fromMarket));
		}else{
			//query error
			activity.runOnUiThread(new QueryErrorRunnable(this));
		}
	}

}
