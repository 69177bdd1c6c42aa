/*
 * Handles a pick in the intraday period dialog. It maps the item index to a minute period, then
 * switches the fragment to the TA chart tab and shows the chart panel. Two lists are supported:
 * time_line offers 5, 15, 30 and 60 minutes, and future_time_line adds 1 minute at the front. For
 * example, future_time_line with which 2 sets 15 minutes. An index outside a list, or any other
 * type, leaves the period unchanged but still runs the tab switch.
 */
package com.quadetec.android.quadetec.ui.fragment;

import android.content.DialogInterface;
import android.view.View;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.ui.ta.ChartActionPanel;
import com.quadetec.android.quadetec.ui.ta.trendlinechart;
import com.quadetec.android.resources.ResourceIds;

class TimeLineSelectListener implements DialogInterface.OnClickListener {
    private final int timeLineType;
    final ClickListener owner;

    TimeLineSelectListener(ClickListener listener, int type) {
        this.owner = listener;
        this.timeLineType = type;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Period button 3 is selected before the minute period is set, whichever item was picked.
        this.owner.fragment.selectPeriodButton(3);
        if (this.timeLineType == ResourceIds.time_line) {
            switch(which) {
            case 0:
                this.owner.fragment.setMinutePeriod(5);
                break;
            case 1:
                this.owner.fragment.setMinutePeriod(15);
                break;
            case 2:
                this.owner.fragment.setMinutePeriod(30);
                break;
            case 3:
                this.owner.fragment.setMinutePeriod(60);
            }
        } else if (this.timeLineType == ResourceIds.future_time_line) {
            switch(which) {
            case 0:
                this.owner.fragment.setMinutePeriod(1);
                break;
            case 1:
                this.owner.fragment.setMinutePeriod(5);
                break;
            case 2:
                this.owner.fragment.setMinutePeriod(15);
                break;
            case 3:
                this.owner.fragment.setMinutePeriod(30);
                break;
            case 4:
                this.owner.fragment.setMinutePeriod(60);
            }
        }

        // mainTab 1 with subTab 0 records the chart tab as current, and any open trend line is
        // closed before the switch.
        TabFragment.mainTab = 1;
        TabFragment.subTab = 0;
        this.owner.fragment.closeTrendLine();
        if (TabFragment.activityRef != null) {
            // -1 is SCREEN_ORIENTATION_UNSPECIFIED, so the device decides the rotation. 0 is
            // SCREEN_ORIENTATION_LANDSCAPE and is forced when landscape mode or its key flag is
            // set.
            if (!TabFragment.isLandscape && !TabFragment.landscapeKeyFlag) {
                TabFragment.activityRef.setRequestedOrientation(-1);
            } else {
                TabFragment.activityRef.setRequestedOrientation(0);
            }
        }

        if (!Quadetec.isTrend()) {
            this.owner.fragment.addPortfolioIcon.setVisibility(View.VISIBLE);
        }

        // reused tells showFragment whether the existing panel was refreshed and shown again, or a
        // new ChartActionPanel was created.
        boolean reused;
        if (this.owner.fragment.taChartFragment == null) {
            this.owner.fragment.taChartFragment = new ChartActionPanel();
            reused = false;
        } else {
            if (this.owner.fragment.taChartFragment != null) {
                ((ChartActionPanel)this.owner.fragment.taChartFragment).refresh();
            }

            reused = true;
        }

        this.owner.fragment.showFragment(this.owner.fragment.taChartFragment, "TaChartFragment", reused);
        // The compare toggle is disabled for this intraday view in every edition except the free
        // one.
        if (!Quadetec.isFreeEdition()) {
            this.owner.fragment.compareToggle.setEnabled(false);
        }

        // Outside trend builds, trend-line delete and drawing modes are switched off. The eraser
        // and paint buttons then mirror the static flags in every build.
        if (!Quadetec.isTrend()) {
            trendlinechart.deleteMode = false;
            trendlinechart.chartEnabled = false;
        }

        this.owner.fragment.eraserButton.setSelected(trendlinechart.deleteMode);
        this.owner.fragment.paintButton.setSelected(trendlinechart.chartEnabled);
        dialog.dismiss();
    }
}
