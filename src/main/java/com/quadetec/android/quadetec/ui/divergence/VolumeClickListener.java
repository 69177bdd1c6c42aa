/*
 * Handles a tap on a row's volume icon. Without a connection it shows a toast, and when connected
 * without service it shows the billing tip. Otherwise, if the item at the saved position carries
 * code 1, it stores the volume start and end dates in TrendChartSettings or ClickState, chosen by
 * isTrend, and opens the chart as VOL through openTachart.
 */
package com.quadetec.android.quadetec.ui.divergence;

import android.util.Log;
import android.view.View;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.data.divergence.DivergenceData;
import com.quadetec.android.quadetec.ui.ta.IndicatorType;
import com.quadetec.android.quadetec.ui.trend.TrendChartSettings;
import com.quadetec.android.quadetec.ui.util.ToastUtil;
import com.quadetec.android.resources.StringIds;

class VolumeClickListener implements View.OnClickListener {
	final DivergenceListAdapter adapter;
	private final int position;

	VolumeClickListener(DivergenceListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {

		if (!Client.isConnected()) {
			ToastUtil.show(adapter.context, StringIds.network_unavailable);
		} else if (Client.isServiceAvailable()) {
			Log.e("devlog", "position" + position);

			// Taken from items when clicked, so the saved position applies to the list's current
			// contents.
			int[] signals = ((DivergenceItem) adapter.items.get(position))
					.getSignals();
			for (int signal : signals) {
				// Each occurrence of code 1 opens the chart again, because the loop never breaks.
				if (signal == 1) {
					Log.e("devlog", "tvVolcheck");

					// When the volume key is absent, null is read and stored as the date.
					String begin_date = (String) ((DivergenceItem) adapter.items
							.get(position)).getStartDates().get(
							DivergenceData.VOLUME_KEY);
					String end_date = (String) ((DivergenceItem) adapter.items
							.get(position)).getEndDates().get(
							DivergenceData.VOLUME_KEY);
					Log.e("devlog", "begin_date" + begin_date + "end_date"
							+ end_date);

					// The dates are set ahead of openTachart, which starts the chart activity.
					if (Quadetec.isTrend()) {
						TrendChartSettings.setBeginDate(begin_date);
						TrendChartSettings.setEndDate(end_date);
					} else {
						ClickState.setBeginDate(begin_date);
						ClickState.setEndDate(end_date);
					}
					String str = ((DivergenceItem) adapter.items
							.get(position)).getStock().getFullCode();

					adapter.openTachart(str, adapter.context,
							IndicatorType.VOL.name());
				}
			}

		} else {
			Quadetec.showBillingTip(adapter.context);
		}

	}

}
