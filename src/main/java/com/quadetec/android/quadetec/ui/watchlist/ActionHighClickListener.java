/*
 * Handles a tap on a watchlist row's high action. It stores the row's symbol as the selected
 * symbol, sets the high action and its trend flag, and reads the symbol's channel from
 * WiselyNotifySetting.itemMap. A channel of -1 shows the channel-system dialog. Any other value
 * writes static chart, indicator and tab settings and then opens the chart. The settings it writes
 * are static fields shared with the other action listeners.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.util.Log;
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

/**
 * The position is fixed at construction, so each click reads whatever symbol sits at that index in
 * watchSymbols at that moment.
 */
class ActionHighClickListener implements View.OnClickListener {
    final ActionPlanHost owner;
    private final int position;

    ActionHighClickListener(ActionPlanHost host, int index) {
        owner = host;
        position = index;
    }

    public void onClick(View view) {
        // A position at or past the list size returns early, so get() below cannot throw after the
        // list shrinks.
        if (position >= owner.actionPlan.watchSymbols.size()) {
            return;
        }
        Log.e("alex", "painAlertPrice2");
        trendlinechart.chartEnabled = true;
        // The symbol must have an entry in itemMap, or the lookups below throw.
        Q98_ActionPlan.selectedSymbol = owner.actionPlan.watchSymbols.get(position);
        // This action sets only the first of the four trend flags.
        Q98_ActionPlan.setTrendFlags(true, false, false, false);
        ChartActionPanel.actionMode = TrendLineAction.Action_High;
        int channel;
        // isMoreDown() true reads the long channel; false reads the short one.
        if (owner.actionPlan.isMoreDown()) {
            channel = ((WatchlistItem) WiselyNotifySetting.itemMap.get(Q98_ActionPlan.selectedSymbol)).getLongChannel();
        } else {
            channel = ((WatchlistItem) WiselyNotifySetting.itemMap.get(Q98_ActionPlan.selectedSymbol)).getShortChannel();
        }
        // On -1 no chart settings are written and the chart is not opened.
        if (channel == -1) {
            owner.actionPlan.showChannelSystemDialog();
        } else {
            trendlinechart.chartEnabled = true;
            IndicatorView.requestRedraw();
            ChartSettings.actionPlanEnabled = true;
            trendlinechart.editMode = false;
            // Type 0 is applied first and is replaced only for channels 2 to 4, which map in
            // reverse: channel 2 uses values()[4], 3 uses values()[3], 4 uses values()[2].
            // Reordering MainIndicatorType changes these picks.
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
                // Any channel outside 2 to 4, such as 0 or 1, keeps indicator type 0 and switches
                // to drawing with point-set mode 1 and channel mode off.
                trendlinechart.drawMode = true;
                trendlinechart.autoScroll = false;
                TabFragment.channelMode = false;
                trendlinechart.isManualZoom = false;
                ChartActionPanel.pointSetMode = PointSetMode.fromIndex(1);
            }
            // The chart opens last, after every static setting above is in place.
            owner.actionPlan.openChart(Q98_ActionPlan.selectedSymbol);
        }
    }
}
