/*
 * Rebuilds the single chart in a Q98_ActionPlan_V2 channel area from the chart settings stored in
 * the static alertMaps under chartKey. It first clears the container and the background. Only when
 * Quadetec.isTrend() holds does it add one ChartViewFactory view and tint the channel from the
 * activity's highlightColor or colorTextB. The final factory argument records which ids were
 * usable: 0 for chart_id alone, 1 for chart_id1 alone, 2 for both.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.util.Log;
import android.view.Gravity;
import android.view.View;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.equationscreener.ChartViewFactory;

import java.util.HashMap;

class ChartViewUpdater implements Runnable {
	final Q98_ActionPlan_V2 activity;

	private final String chartKey;
	
	ChartViewUpdater(Q98_ActionPlan_V2 actionPlan, String key) {
		this.activity = actionPlan;
		this.chartKey = key;
	}
	
	public void run()
	{
		try {
			activity.itemChannelLayout.setGravity(Gravity.CENTER);
			// Colour 0 is fully transparent, so ids other than 0, 1, 4 and 5 leave the channel
			// untinted.
			activity.channelLayout.setBackgroundColor(0);
			activity.itemChannelLayout.removeAllViews();
			if(Quadetec.isTrend()) {
				// Each chart_* key must hold an Integer. A missing one unboxes to a
				// NullPointerException, which the IllegalStateException handler below does not
				// catch.
				int funType = (Integer)(((HashMap)Q98_ActionPlan_V2.alertMaps.get(chartKey)).get("chart_funType"));
				int chartType = (Integer)(((HashMap)Q98_ActionPlan_V2.alertMaps.get(chartKey)).get("chart_type"));
				int chartId = (Integer)(((HashMap)Q98_ActionPlan_V2.alertMaps.get(chartKey)).get("chart_id"));
				((Integer)(((HashMap)Q98_ActionPlan_V2.alertMaps.get(chartKey)).get("chart_funType1"))).intValue();
				((Integer)(((HashMap)Q98_ActionPlan_V2.alertMaps.get(chartKey)).get("chart_type1"))).intValue();
				int chartId1 = (Integer)(((HashMap)Q98_ActionPlan_V2.alertMaps.get(chartKey)).get("chart_id1"));
				// A negative id means no chart; when only one id is usable, that one is drawn
				// alone.
				if(chartId < 0 || chartId1 < 0) {
					if(chartId >= 0) {
						activity.itemChannelLayout.addView(ChartViewFactory.create(activity.activity, funType, chartType, chartId, 20, 0));
						if(chartId == 0 || chartId == 1) {
							activity.channelLayout.setBackgroundColor(activity.highlightColor);
						}
						
						if(chartId == 4 || chartId == 5) {
							activity.channelLayout.setBackgroundColor(activity.colorTextB);
						}
					} else {
						if(chartId1 >= 0) {
							activity.itemChannelLayout.addView(ChartViewFactory.create(activity.activity, funType, chartType, chartId1, 20, 1));
							if(chartId1 == 0 || chartId1 == 1) {
								activity.channelLayout.setBackgroundColor(activity.highlightColor);
							}

							if(chartId1 == 4 || chartId1 == 5) {
								activity.channelLayout.setBackgroundColor(activity.colorTextB);
							}
						}
					}
				} else {
					// When both ids are usable, chartId is drawn with flag 2, and chartId alone
					// decides the tint.
					activity.itemChannelLayout.addView(ChartViewFactory.create(activity.activity, funType, chartType, chartId, 20, 2));
					if(chartId == 0 || chartId == 1) {
						activity.channelLayout.setBackgroundColor(activity.highlightColor);
					}

					if(chartId == 4 || chartId == 5) {
						activity.channelLayout.setBackgroundColor(activity.colorTextB);
					}
				}
				
				{
					// The container is hidden only when neither id is usable, which is also the
					// only case where nothing was added.
					if(chartId < 0 && chartId1 < 0) {
						activity.itemChannelLayout.setVisibility(View.INVISIBLE);
					} else {
						activity.itemChannelLayout.setVisibility(View.VISIBLE);
					}
				}
			}
		}
		catch(IllegalStateException e) {
			Log.d("test", "!!!!!!!!!!!!!");
		}
	}
}
