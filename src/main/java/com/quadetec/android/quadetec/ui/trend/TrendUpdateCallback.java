/*
 * Handles screener replies for the trend grid. On status 200, each result whose commodity starts
 * with QUERY_PREFIX has its numeric suffix mapped through fromQueryCode to a type id. Its value is
 * then stored as that spotlight's count for the last trading date, with row type 0. The activity's
 * equationResults are reloaded and redrawn afterwards. Any other status stores and redraws
 * nothing.
 */
package com.quadetec.android.quadetec.ui.trend;

import android.util.Log;

import com.quadetec.android.quadetec.data.equationscreener.ScreenerDb;
import com.quadetec.android.quadetec.data.equationscreener.ScreenerListener;
import com.quadetec.android.quadetec.data.equationscreener.ScreenerMode;
import com.quadetec.android.quadetec.data.equationscreener.ScreenerResult;

import java.util.List;

class TrendUpdateCallback implements ScreenerListener {

	final Trend_Activity	activity;

	TrendUpdateCallback(Trend_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int queryId, List result, int statusCode, String message) {
		switch (statusCode) {
			case 200:
				if (result.size() > 0) {
					for (int i = 0; i < result.size(); i++) {
						ScreenerResult rn = (ScreenerResult) result.get(i);
						String code = rn.getCommodity();

						Log.e("Sam", code + "已跑更新");

						if (code.startsWith(Trend_Activity.QUERY_PREFIX)) {
							// A suffix that is not a number throws NumberFormatException here.
							int trendCode = Integer.valueOf(code.substring(Trend_Activity.QUERY_PREFIX.length()).trim());
							int typeId = activity.fromQueryCode(trendCode);

							ScreenerDb.updateSpotlightCount(ScreenerMode.TREN, typeId, 0, rn.getValue(), ScreenerDb.getLastTradingDate());
						}
					}
				}

				activity.equationResults.clear();
				activity.equationResults.addAll(ScreenerDb.getSpotlightList(ScreenerMode.TREN));
				activity.refreshEquationList();
				break;

			default:
				break;
		}

		// This runs for every status, including failures. The dialog closes only once ScreenerDb
		// reports the spotlights ready for the last trading date.
		if (ScreenerDb.isSpotlightReady(ScreenerDb.getLastTradingDate())) {
			activity.progressDialog.cancel();
		}

	}
}
