package com.quadetec.android.quadetec.ui.trend;

import com.quadetec.android.quadetec.data.equationscreener.EquationScreener;
import com.quadetec.android.quadetec.data.equationscreener.ScreenerDb;
import com.quadetec.android.quadetec.data.equationscreener.ScreenerListener;
import com.quadetec.android.quadetec.data.equationscreener.ScreenerMode;
import com.quadetec.android.quadetec.data.equationscreener.ScreenerResult;

import java.util.List;

class TargetQueryResponseHandler implements ScreenerListener {

	final TrendEodTargetActivity	activity;

	TargetQueryResponseHandler(TrendEodTargetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int queryId, List result, int statusCode, String message) {
		// The listener is cleared first, whatever the status code.
		EquationScreener.setListener(null);

		switch (statusCode) {
			case 200:
				if (result.size() > 0) {
					for (int i = 0; i < result.size(); i++) {
						ScreenerResult rn = (ScreenerResult) result.get(i);
						String code = rn.getCommodity();
						// Only "TPN" codes count. The suffix is trimmed, parsed and reduced by 25,
						// so "TPN30" stores its value under 5, in the new targets' rows (type 1,
						// apart from the trend grid's type 0). A non-numeric suffix throws.
						if (code.startsWith("TPN")) {
							int trendCode = Integer.valueOf(code.substring("TPN".length()).trim());
							ScreenerDb.updateSpotlightCount(ScreenerMode.TREN, trendCode - 25, 1, rn.getValue(), ScreenerDb
									.getLastTradingDate());
						}
					}
				}

				// On 200 the list is reloaded from the database, even when the result is empty.
				activity.allItems.clear();
				activity.allItems.addAll(ScreenerDb.getSpotlightList(ScreenerMode.TREN));

				activity.runOnUiThread(activity::rebuildList);

				break;

			default:

				break;
		}

		// The dialog closes for every status, errors included.
		activity.progressDialog.cancel();
	}

}
