/*
 * Handles a tap on a watchlist row's more-high action with the same sequence as the high action.
 * It selects the row's symbol, sets this action and its trend flag, then reads the symbol's long
 * or short channel. A channel of -1 leads to the channel-system dialog. Any other channel sets the
 * shared static chart and tab state and opens the chart for the symbol.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.view.View;

import com.quadetec.android.quadetec.ui.ta.ChartActionPanel;
import com.quadetec.android.quadetec.ui.ta.MainIndicatorType;
import com.quadetec.android.quadetec.ui.ta.IndicatorView;
import com.quadetec.android.quadetec.ui.ta.MainContentChart;
import com.quadetec.android.quadetec.ui.ta.PointSetMode;
import com.quadetec.android.quadetec.ui.ta.TrendLineAction;
import com.quadetec.android.quadetec.ui.ta.trendlinechart;
import com.quadetec.android.quadetec.ui.ta.ChartSettings;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;

class ActionMoreHighClickListener implements View.OnClickListener {
    final ActionPlanHost owner;
    private final int position;

    ActionMoreHighClickListener(ActionPlanHost host, int index) {
        owner = host;
        position = index;
    }

    public void onClick(View view) {
        // Positions at or past the list size are ignored, which keeps get() from throwing.
        if (position >= owner.actionPlan.watchSymbols.size()) {
            return;
        }
        trendlinechart.chartEnabled = true;
        // The symbol must be in itemMap, or the lookups below throw.
        Q98_ActionPlan.selectedSymbol = owner.actionPlan.watchSymbols.get(position);
        // Only the third trend flag is set for this action.
        Q98_ActionPlan.setTrendFlags(false, false, true, false);
        ChartActionPanel.actionMode = TrendLineAction.Action_More_High;
        int channel;
        // The side from isMoreDown() picks the channel: long when true, short when false.
        if (owner.actionPlan.isMoreDown()) {
            channel = ((WatchlistItem) WiselyNotifySetting.itemMap.get(Q98_ActionPlan.selectedSymbol)).getLongChannel();
        } else {
            channel = ((WatchlistItem) WiselyNotifySetting.itemMap.get(Q98_ActionPlan.selectedSymbol)).getShortChannel();
        }
        if (channel == -1) {
            owner.actionPlan.showChannelSystemDialog();
        } else {
            trendlinechart.chartEnabled = true;
            IndicatorView.requestRedraw();
            ChartSettings.actionPlanEnabled = true;
            trendlinechart.editMode = false;
            // Indicator type 0 is the default. Channels 2, 3 and 4 replace it with values()[4],
            // [3] and [2], so changing the order of MainIndicatorType changes what each channel
            // shows.
            owner.actionPlan.saveMainIndicator(MainIndicatorType.values()[0]);
            if (channel == 2 || channel == 3 || channel == 4) {
                if (channel == 2) {
                    trendlinechart.drawMode = false;
                    trendlinechart.editMode = false;
                    trendlinechart.autoScroll = false;
                    TabFragment.channelMode = true;
                    owner.actionPlan.saveMainIndicator(MainIndicatorType.values()[4]);
                } else if (channel == 3) {
                    trendlinechart.drawMode = false;
                    trendlinechart.editMode = false;
                    trendlinechart.autoScroll = false;
                    TabFragment.channelMode = true;
                    owner.actionPlan.saveMainIndicator(MainIndicatorType.values()[3]);
                } else if (channel == 4) {
                    trendlinechart.drawMode = false;
                    trendlinechart.editMode = false;
                    trendlinechart.autoScroll = false;
                    TabFragment.channelMode = true;
                    owner.actionPlan.saveMainIndicator(MainIndicatorType.values()[2]);
                }
            } else {
                // Channels other than 2 to 4, for example 1, draw with point-set mode 1 and
                // channel mode off.
                trendlinechart.drawMode = true;
                trendlinechart.autoScroll = false;
                TabFragment.channelMode = false;
                trendlinechart.isManualZoom = false;
                ChartActionPanel.pointSetMode = PointSetMode.fromIndex(1);
            }
            // The chart opens only after all the settings above are written.
            owner.actionPlan.openChart(Q98_ActionPlan.selectedSymbol);
        }
    }
}
