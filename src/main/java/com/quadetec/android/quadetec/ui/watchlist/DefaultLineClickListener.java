/*
 * Handles a tap on a row's default-line action. It selects the row's symbol, reads its long or
 * short channel, clears all four trend flags and sets the default-line action, but it opens no
 * chart. A channel of -1 shows the channel-system dialog, and any other channel goes to the
 * clear-channel dialog.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.view.View;

import com.quadetec.android.quadetec.ui.ta.ChartActionPanel;
import com.quadetec.android.quadetec.ui.ta.TrendLineAction;
import com.quadetec.android.quadetec.ui.ta.trendlinechart;

class DefaultLineClickListener implements View.OnClickListener {
    final ActionPlanHost owner;
    private final int position;

    DefaultLineClickListener(ActionPlanHost host, int index) {
        owner = host;
        position = index;
    }

    public void onClick(View view) {
        // Positions at or past the list size do nothing.
        if (position >= owner.actionPlan.watchSymbols.size()) {
            return;
        }
        trendlinechart.chartEnabled = true;
        Q98_ActionPlan.selectedSymbol = owner.actionPlan.watchSymbols.get(position);
        // The channel is read before the trend flags are cleared. The symbol must be in itemMap.
        int channel;
        if (owner.actionPlan.isMoreDown()) {
            channel = ((WatchlistItem) WiselyNotifySetting.itemMap.get(Q98_ActionPlan.selectedSymbol)).getLongChannel();
        } else {
            channel = ((WatchlistItem) WiselyNotifySetting.itemMap.get(Q98_ActionPlan.selectedSymbol)).getShortChannel();
        }
        // With all four flags false, no trend direction stays selected for this action.
        Q98_ActionPlan.setTrendFlags(false, false, false, false);
        ChartActionPanel.actionMode = TrendLineAction.Action_Default_Line;
        if (channel == -1) {
            owner.actionPlan.showChannelSystemDialog();
        } else {
            owner.actionPlan.showClearChannelDialog(channel);
        }
    }
}
