/*
 * Chart panel variant for the divergence screen, built on ChartActionPanel and kept in its own
 * divergenceTaChart preferences. On creation it forces a daily period before the base setup. It
 * then hides the bottom layout, detaches the commodity change listener, clears
 * FragmentTabActivity's initialized flag and enables trend-line alert dialogs. Layout refreshes
 * always use chart mode 1, and restored preferences pick the first sub-chart's indicator from
 * either the trend settings or the divergence click state.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.ui.fragment.FragmentTabActivity;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;
import com.quadetec.android.quadetec.ui.divergence.ClickState;
import com.quadetec.android.quadetec.ui.trend.TrendChartSettings;

public class DivergenceTaFragment extends ChartActionPanel {
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // activity and the chart period are set before super.onActivityCreated, so the base setup
        // already sees them.
        activity = getActivity();
        TabFragment.chartPeriod = Period.DAILY;
        super.onActivityCreated(savedInstanceState);
        bottomLayout.setVisibility(View.GONE);
        upDownView.setOnCommodityChangedListener(null);
        // With initialized cleared, ScrollWidthUpdater in trend mode applies the scale mode on its
        // next pass instead of resizing bars.
        FragmentTabActivity.initialized = false;
        trendlinechart.showAlertDialog = true;
    }

    @Override
    public void updateQuote(LineSize size, boolean isVisible) {
        super.updateQuote(size, isVisible);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void refreshChartLayout() {
        // chartMode is set before the base refresh, so the layout is built with mode 1.
        chartMode = 1;
        super.refreshChartLayout();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void restorePreferences() {
        super.restorePreferences();
        // In trend mode the stored trend indicator name is applied, and the main chart is forced
        // to candlesticks with a daily period. IndicatorType.valueOf throws if the stored name
        // matches no constant.
        if (Quadetec.isTrend()) {
            subChart1.setCurrentIndicator(IndicatorType.valueOf(TrendChartSettings.getchartType()));
            mainChart.setChartType(ChartType.CANDLESTICK);
            period = Period.valueOf(Period.DAILY.name());
        } else {
            subChart1.setCurrentIndicator(IndicatorType.valueOf(ClickState.getChartType()));
        }
    }

    @Override
    public SharedPreferences preferences() {
        return activity.getSharedPreferences("divergenceTaChart",
                Activity.MODE_PRIVATE);
    }
}
