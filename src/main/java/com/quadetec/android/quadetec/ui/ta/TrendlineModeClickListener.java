package com.quadetec.android.quadetec.ui.ta;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;
import com.quadetec.android.quadetec.ui.watchlist.WatchlistItem;
import com.quadetec.android.quadetec.ui.watchlist.WiselyNotifySetting;
import com.quadetec.android.resources.StringIds;

/**
 * Handles the choice in the trend-line mode dialog. The chosen position becomes
 * PageHost.channelIndex and selects one of four layouts.
 */
class TrendlineModeClickListener implements DialogInterface.OnClickListener {
    final PageHost host;

    TrendlineModeClickListener(PageHost pageHost) {
        this.host = pageHost;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // This is stored before anything else because the branches and the watchlist update below
        // read PageHost.channelIndex, not i.
        PageHost.channelIndex = i;
        trendlinechart.chartEnabled = true;
        PageHost.actionPlanMode = true;
        PageHost.saveActionPlanState();
        // Existing lines, pending points and markers are dropped so the new mode starts from an
        // empty chart.
        PageHost.trendLineChart.clearLines();
        PageHost.trendLineChart.pendingPoints.clear();
        PageHost.trendLineChart.markers.clear();
        // Any indicator other than moving average is reset to the market default. Moving average
        // is kept.
        if (!PageHost.mainChart.getIndicator().equals(IndicatorType2.MOVING_AVERAGE)) {
            PageHost.mainChart.setIndicatorForMarket(IndicatorType2.DEFAULT);
        }
        PageHost.mainChart.updateValueRows(true);
        this.host.maButton.setVisibility(View.VISIBLE);
        this.host.setChartButtonsEnabled(true);
        // Positions 0 and 1 both enter draw mode. They differ only in point mode (index 1 versus
        // 0) and in which controls are shown. Positions above 3 match no branch, so only the
        // shared steps run.
        if (PageHost.channelIndex == 0) {
            trendlinechart.editMode = false;
            trendlinechart.drawMode = true;
            trendlinechart.autoScroll = false;
            MainContentChart.extraVisible = false;
            trendlinechart.isManualZoom = false;
            PageHost.pointMode = PointSetMode.fromIndex(1);
            this.host.actionButtonThree.setVisibility(View.GONE);
            this.host.container.setVisibility(View.VISIBLE);
            this.host.setButtonsEnabled(true);
            this.host.finishButton.setVisibility(View.GONE);
        } else if (PageHost.channelIndex == 1) {
            trendlinechart.editMode = false;
            trendlinechart.drawMode = true;
            trendlinechart.autoScroll = false;
            MainContentChart.extraVisible = false;
            trendlinechart.isManualZoom = false;
            PageHost.pointMode = PointSetMode.fromIndex(0);
            this.host.setButtonsEnabled(false);
            this.host.actionButtonThree.setVisibility(View.VISIBLE);
            this.host.container.setVisibility(View.INVISIBLE);
            this.host.finishButton.setVisibility(View.GONE);
        } else if (PageHost.channelIndex == 2) {
            trendlinechart.drawMode = false;
            trendlinechart.editMode = false;
            trendlinechart.autoScroll = false;
            MainContentChart.extraVisible = false;
            PageHost.pointMode = PointSetMode.NONE;
            PageHost.drawTool = DrawingToolType.fromIndex(1);
            this.host.messageView.setText(this.host.getString(StringIds.Q98_action_two_line_message));
            this.host.container.setVisibility(View.INVISIBLE);
            this.host.actionButtonThree.setVisibility(View.VISIBLE);
            this.host.finishButton.setVisibility(View.GONE);
            this.host.setButtonsEnabled(false);
        } else if (PageHost.channelIndex == 3) {
            trendlinechart.drawMode = false;
            trendlinechart.editMode = false;
            trendlinechart.autoScroll = false;
            MainContentChart.extraVisible = true;
            this.host.maButton.setVisibility(View.GONE);
            PageHost.mainChart.overlayLines.clear();
            // Value rows are rebuilt and refreshed only when setIndicatorForMarket returns true
            // for Bollinger.
            if (PageHost.mainChart.setIndicatorForMarket(IndicatorType2.BOLLINGER)) {
                PageHost.mainChart.updateValueRows(true);
                PageHost.mainChart.refreshValues();
            }
            this.host.actionButtonThree.setVisibility(View.GONE);
            this.host.container.setVisibility(View.VISIBLE);
            this.host.finishButton.setVisibility(View.GONE);
        }
        SharedPreferences sharedPreferences = Quadetec.getAppContext().getSharedPreferences("q98_action_plan", 0);
        // The preference defaults to true, so when no value is stored the watchlist item is put in
        // expanded mode.
        if (sharedPreferences.getBoolean("BtnMoreDown", true)) {
            ((WatchlistItem) WiselyNotifySetting.itemsBySymbol.get(PortfolioManager.getSelectedSymbol())).setExpandedMode(PageHost.channelIndex);
        } else if (!sharedPreferences.getBoolean("BtnMoreDown", true)) {
            ((WatchlistItem) WiselyNotifySetting.itemsBySymbol.get(PortfolioManager.getSelectedSymbol())).setCollapsedMode(PageHost.channelIndex);
        }
        this.host.showActionPanel();
        TabFragment.chartHeightRatio = 100;
        // Both sizes come from the scroll view width. For example, a width of 500 gives 5.0 and
        // 3.0.
        LineSize.Size1.setSize(((float) PageHost.chartScrollView.getWidth()) / 100.0f, (((float) PageHost.chartScrollView.getWidth()) / 100.0f) - 2.0f);
        this.host.updateQuote(LineSize.Size1, true);
        this.host.refreshPending = false;
        this.host.panelVisible = true;
        PageHost.mainChart.loadFakeLines();
        PageHost.trendLineChart.invalidate();
        this.host.resetActionValues();
        this.host.showTabButtons();
        // The menu is dismissed last, after the chart and panel are set up.
        this.host.menuDialog.dismiss();
    }
}
