/*
 * Reuses ChartActionPanel as a fixed daily chart. It presets statics before the parent's setup,
 * then removes the bottom bar, chart touches and commodity switching, and keeps zoom off.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.ui.fragment.FragmentTabActivity;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;

public class SimpleTaChartFragment extends ChartActionPanel {

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// activity and the daily period are set before super.onActivityCreated so the parent's
		// setup uses them.
		activity = getActivity();
		TabFragment.chartPeriod = Period.DAILY;
		
		super.onActivityCreated(savedInstanceState);
		bottomLayout.setVisibility(View.GONE);
		trendLineChart.setOnTouchListener(null);
		upDownView.setOnCommodityChangedListener(null);
		FragmentTabActivity.initialized = false;
		simpleChartMode = true;
				
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void initializeChart() {
		// chartMode is set before the parent initialises the chart.
		chartMode = 1;
		super.initializeChart();
	}
	
	@Override
	public void refreshChart() {
		loadChartData();
		refreshCharts();
	}
	@Override
	public SharedPreferences preferences() {
		// Keeps its settings in a separate preferences file named simpleTaChart.
		return activity.getSharedPreferences("simpleTaChart", Context.MODE_PRIVATE);
	}
	@Override
	public void updateZoomMode(boolean updownflag) {
		// Ignores updownflag; zoom always stays off.
		zoomMode = false;			
		mainChart.setZoomMode(false);
	}
}
