/*
 * Recomputes how many bars fit on screen and resizes the shared LineSize.Size1 to match, then
 * refreshes the trend chart and related controls. The bar count is the scroll view width divided
 * by the chart zoom, with a minimum of 6. Compact mode and several trend states instead fix it at
 * 100 bars across the scroll view. Afterwards it syncs the eraser buttons and, in parameter mode,
 * selects period button 4. In compared trend mode with chart mode 1, it also hides the title
 * controls and posts a delayed compare-row refresh.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.ui.fragment.FragmentTabActivity;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;

class ScrollWidthUpdater implements Runnable {
    final ChartActionPanel host;

    ScrollWidthUpdater(ChartActionPanel panel) {
        host = panel;
    }

    @Override
    public void run() {
        host.setReKLineMode(true);
        // Example: a 720 px scroll view at zoom 8 gives 90 bars; at zoom 200 it gives 3, which is
        // raised to 6.
        TabFragment.visibleBars = (int) (MainContentChart.getScrollViewWidth() / ChartActionPanel.getChartZoom());
        if (TabFragment.visibleBars < 6) {
            TabFragment.visibleBars = 6;
        }
        if (!TabFragment.compactMode) {
            if (Quadetec.isTrend()) {
                if (!FragmentTabActivity.initialized) {
                    // Until FragmentTabActivity is marked initialized, the scale mode is applied
                    // instead of resizing bars here.
                    host.applyScaleMode(false);
                } else if (ChartActionPanel.trendLineChart.hasSavedLines() && TabFragment.trendShown && FragmentTabActivity.initialized) {
                    TabFragment.visibleBars = 100;
                    // With 100 bars, each bar takes one hundredth of the scroll view width and the
                    // second size is 2 less: an 800 px view gives 8 and 6.
                    LineSize.Size1.setSize(ChartActionPanel.chartScrollView.getWidth() / 100.0f, (ChartActionPanel.chartScrollView.getWidth() / 100.0f) - 2.0f);
                    host.updateQuote(LineSize.Size1, true);
                } else if ((TabFragment.trendOnly && !TabFragment.compactMode) || TabFragment.highMode || TabFragment.lowMode) {
                    TabFragment.visibleBars = 100;
                    LineSize.Size1.setSize(ChartActionPanel.chartScrollView.getWidth() / 100.0f, (ChartActionPanel.chartScrollView.getWidth() / 100.0f) - 2.0f);
                    host.updateQuote(LineSize.Size1, true);
                } else {
                    host.showDefaultScale();
                }
            } else {
                // Outside trend mode the computed visibleBars is used: 720 px over 90 bars gives 8
                // and 6.
                LineSize.Size1.setSize(MainContentChart.getScrollViewWidth() / TabFragment.visibleBars, (MainContentChart.getScrollViewWidth() / TabFragment.visibleBars) - 2);
                host.updateQuote(LineSize.Size1, true);
            }
            // When the trend-line chart is enabled, auto fit is switched off after every
            // non-compact resize.
            if (trendlinechart.chartEnabled) {
                trendlinechart.isAutoFit = false;
            }
        } else {
            TabFragment.visibleBars = 100;
            LineSize.Size1.setSize((float) ChartActionPanel.chartScrollView.getWidth() / TabFragment.visibleBars, ((float) ChartActionPanel.chartScrollView.getWidth() / TabFragment.visibleBars) - 2.0f);
            host.updateQuote(LineSize.Size1, true);
            ChartActionPanel.updateFirstVisible();
        }
        // The trend chart is refreshed on every path, so trendLineChart must be set when this
        // runs.
        ChartActionPanel.trendLineChart.refresh();
        if (trendlinechart.chartEnabled) {
            ChartActionPanel.eraserButtonTrend.setSelected(true);
            host.eraserButtonSmall.setSelected(true);
        }
        Log.e("devtag", "tabFragment.isParameter" + TabFragment.parameterMode);
        if (TabFragment.parameterMode && host.tabFragment != null) {
            host.tabFragment.selectPeriodButton(4);
        }
        if (TabFragment.trendCompared && MainValueView.chartMode == 1) {
            ChartActionPanel.mainChart.updateValueRows(true);
        }
        if (TabFragment.trendCompared && MainValueView.chartMode == 1) {
            TabFragment.fieldButton.setVisibility(View.GONE);
            TabFragment.titleLabel.setVisibility(View.GONE);
            ChartActionPanel.mainButton1.setVisibility(View.GONE);
            ChartActionPanel.mainImageButton.setVisibility(View.GONE);
            // A new Handler posts the compare-row update through DelayedRefresh, 500 ms later on
            // the thread running this code.
            new Handler().postDelayed(new DelayedRefresh(this), 500L);
        }
    }
}
