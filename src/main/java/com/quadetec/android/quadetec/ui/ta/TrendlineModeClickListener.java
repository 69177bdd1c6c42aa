/*
 * Sets up one of four action-plan layouts after a trend-line mode is chosen. Shared setup comes
 * first: it enables the chart, saves the plan state, clears lines, points and markers, and resets
 * the indicator. Then the chosen layout sets the drawing flags and the visibility of the panel's
 * buttons. The choice is stored on the selected symbol's watchlist item as its long or short
 * channel. Finally the action panel is shown at full height and the selection dialog is closed.
 */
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
 * ChartActionPanel.channelIndex and selects one of four layouts.
 */
class TrendlineModeClickListener implements DialogInterface.OnClickListener {
    final ChartActionPanel host;

    TrendlineModeClickListener(ChartActionPanel pageHost) {
        this.host = pageHost;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // This is stored before anything else because the branches and the watchlist update below
        // read ChartActionPanel.channelIndex, not i.
        ChartActionPanel.channelIndex = i;
        // actionPlanMode is set before saveActionPlanState runs, so the saved state includes the
        // action plan.
        trendlinechart.chartEnabled = true;
        ChartActionPanel.actionPlanMode = true;
        ChartActionPanel.saveActionPlanState();
        ChartActionPanel.trendLineChart.clearLines();
        ChartActionPanel.trendLineChart.pendingPoints.clear();
        ChartActionPanel.trendLineChart.markers.clear();
        // The indicator is reset to DEFAULT unless it is the moving average; value rows are
        // refreshed either way.
        if (!ChartActionPanel.mainChart.getIndicator().equals(MainIndicatorType.MOVING_AVERAGE)) {
            ChartActionPanel.mainChart.setIndicatorForMarket(MainIndicatorType.DEFAULT);
        }
        ChartActionPanel.mainChart.updateValueRows(true);
        this.host.maButton.setVisibility(View.VISIBLE);
        this.host.setButtonsEnabled2(true);
        // Layouts 0 and 1 both start point drawing, but with point modes 1 and 0 and opposite
        // visibility for the container and button three.
        if (ChartActionPanel.channelIndex == 0) {
            trendlinechart.editMode = false;
            trendlinechart.drawMode = true;
            trendlinechart.autoScroll = false;
            IndicatorView.showExtra = false;
            trendlinechart.isManualZoom = false;
            ChartActionPanel.pointSetMode = PointSetMode.fromIndex(1);
            this.host.actionButtonThree.setVisibility(View.GONE);
            this.host.container.setVisibility(View.VISIBLE);
            this.host.setButtonsEnabled(true);
            this.host.finishButton.setVisibility(View.GONE);
        } else if (ChartActionPanel.channelIndex == 1) {
            trendlinechart.editMode = false;
            trendlinechart.drawMode = true;
            trendlinechart.autoScroll = false;
            IndicatorView.showExtra = false;
            trendlinechart.isManualZoom = false;
            ChartActionPanel.pointSetMode = PointSetMode.fromIndex(0);
            this.host.setButtonsEnabled(false);
            this.host.actionButtonThree.setVisibility(View.VISIBLE);
            this.host.container.setVisibility(View.INVISIBLE);
            this.host.finishButton.setVisibility(View.GONE);
        } else if (ChartActionPanel.channelIndex == 2) {
            // Layout 2 stops drawing, selects tool index 1 and shows the two-line message.
            trendlinechart.drawMode = false;
            trendlinechart.editMode = false;
            trendlinechart.autoScroll = false;
            IndicatorView.showExtra = false;
            ChartActionPanel.pointSetMode = PointSetMode.NONE;
            ChartActionPanel.drawTool = DrawingToolType.fromIndex(1);
            this.host.messageView.setText(this.host.getString(StringIds.Q98_action_two_line_message));
            this.host.container.setVisibility(View.INVISIBLE);
            this.host.actionButtonThree.setVisibility(View.VISIBLE);
            this.host.finishButton.setVisibility(View.GONE);
            this.host.setButtonsEnabled(false);
        } else if (ChartActionPanel.channelIndex == 3) {
            trendlinechart.drawMode = false;
            trendlinechart.editMode = false;
            trendlinechart.autoScroll = false;
            IndicatorView.showExtra = true;
            this.host.maButton.setVisibility(View.GONE);
            ChartActionPanel.mainChart.actionMarkers.clear();
            // Layout 3 hides the MA button and clears the action markers. It refreshes the rows
            // only when the Bollinger indicator is applied.
            if (ChartActionPanel.mainChart.setIndicatorForMarket(MainIndicatorType.BOLLINGER)) {
                ChartActionPanel.mainChart.updateValueRows(true);
                ChartActionPanel.mainChart.refreshValues();
            }
            this.host.actionButtonThree.setVisibility(View.GONE);
            this.host.container.setVisibility(View.VISIBLE);
            this.host.finishButton.setVisibility(View.GONE);
        }
        // Mode 0 is a private preferences file. BtnMoreDown defaults to true, so the long channel
        // is stored unless the flag was saved as false.
        SharedPreferences sharedPreferences = Quadetec.getAppContext().getSharedPreferences("q98_action_plan", 0);
        if (sharedPreferences.getBoolean("BtnMoreDown", true)) {
            ((WatchlistItem) WiselyNotifySetting.itemMap.get(PortfolioManager.getSelectedSymbol())).setLongChannel(ChartActionPanel.channelIndex);
        } else if (!sharedPreferences.getBoolean("BtnMoreDown", true)) {
            ((WatchlistItem) WiselyNotifySetting.itemMap.get(PortfolioManager.getSelectedSymbol())).setShortChannel(ChartActionPanel.channelIndex);
        }
        this.host.showActionPanel();
        // A ratio of 100 gives the chart full height.
        TabFragment.chartHeightRatio = 100;
        // Size1 gets a width of one hundredth of the scroll view's width, plus that width minus 2;
        // a 1080-pixel view gives 10.8 and 8.8.
        LineSize.Size1.setSize(((float) ChartActionPanel.chartScrollView.getWidth()) / 100.0f, (((float) ChartActionPanel.chartScrollView.getWidth()) / 100.0f) - 2.0f);
        this.host.updateQuote(LineSize.Size1, true);
        // The panel is marked visible and no refresh is pending once the quote has been updated.
        this.host.refreshPending = false;
        this.host.panelVisible = true;
        ChartActionPanel.mainChart.loadFakeLines();
        ChartActionPanel.trendLineChart.invalidate();
        this.host.resetActionValues();
        this.host.showTabButtons();
        // This closes alertDialog, while the other listeners close activeDialog.
        this.host.alertDialog.dismiss();
    }
}
