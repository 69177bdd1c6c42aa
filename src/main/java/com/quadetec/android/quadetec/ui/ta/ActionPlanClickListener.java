/*
 * Handles taps on the High, More-high, Low and More-low buttons of a chart action panel, mostly
 * through static state on ChartActionPanel. Each tap shows the panel container, hides the third
 * action button and clears the analysis flag. When trend-line drawing is ready, the tap also
 * starts System_Support point setting. It then reads the "BtnMoreDown" preference to pick the
 * action mode and the break or alert flag for the selected symbol's watchlist item. Finally it
 * selects the tapped button, sets one trend flag and refreshes the action text.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;
import com.quadetec.android.quadetec.ui.watchlist.Q98_ActionPlan;
import com.quadetec.android.quadetec.ui.watchlist.WatchlistItem;
import com.quadetec.android.quadetec.ui.watchlist.WiselyNotifySetting;
import com.quadetec.android.resources.StringIds;
import com.quadetec.android.resources.ResourceIds2;

public class ActionPlanClickListener implements android.view.View.OnClickListener {

    final ChartActionPanel panel;

    public ActionPlanClickListener(ChartActionPanel chartactionpanel) {
        panel = chartactionpanel;
    }

    @Override
    public void onClick(View view) {
        panel.container.setVisibility(View.VISIBLE);
        panel.actionButtonThree.setVisibility(View.GONE);
        panel.updateTabVisibility();
        ChartActionPanel.analysisVisible = false;
        // Only runs when the Trend_Line or Parallel_Line tool is chosen and no point setting is
        // under way (NONE), so an unfinished placement is never restarted; it is also skipped
        // while the indicator view shows extra content.
        if (TabFragment.trendLineEnabled && (ChartActionPanel.drawTool.equals(DrawingToolType.Trend_Line) || ChartActionPanel.drawTool.equals(DrawingToolType.Parallel_Line)) && ChartActionPanel.pointSetMode.equals(PointSetMode.NONE) && !IndicatorView.showExtra) {
            // Old markers are cleared before the mode switch, so the default lines are rebuilt
            // from an empty set.
            ChartActionPanel.trendLineChart.markers.clear();
            ChartActionPanel.pointSetMode = PointSetMode.System_Support;
            ChartActionPanel.trendLineChart.updateDefaultLines();
            panel.finishButton.setVisibility(View.GONE);
            panel.setButtonsEnabled(true);
            panel.postUpdate();
            panel.container.setVisibility(View.VISIBLE);
            panel.actionMessage.setText(panel.activity.getString(StringIds.Q98K_LBCS_channel_trendline_finish));
            ChartActionPanel.trendLineChart.refreshChart();
            ChartActionPanel.trendLineChart.refresh();
        }
        // When "BtnMoreDown" has never been stored, each getBoolean call below falls back to true.
        SharedPreferences sharedpreferences = panel.activity.getSharedPreferences("q98_action_plan", Context.MODE_PRIVATE);
        WatchlistItem watchlistitem = null;
        // If the selected symbol has no entry, watchlistitem stays null; each branch then skips
        // the flag but still sets the mode and selection.
        if (WiselyNotifySetting.itemMap.containsKey(PortfolioManager.getSelectedSymbol())) watchlistitem = (WatchlistItem) WiselyNotifySetting.itemMap.get(PortfolioManager.getSelectedSymbol());
        // All action buttons are deselected first, so only the tapped one ends up selected.
        panel.setActionButtonsSelected(false);
        // "BtnMoreDown" decides whether the high/low buttons keep their direction or are swapped
        if (view.getId() == ResourceIds2.Q98_action_High_btn) {
            // True (or unset) maps High to Action_High with a high-break flag; false maps it to
            // Action_Low with a high-alert flag instead.
            if (sharedpreferences.getBoolean("BtnMoreDown", true)) {
                ChartActionPanel.actionMode = TrendLineAction.Action_High;
                if (watchlistitem != null) watchlistitem.setHighBreak(true);
            } else {
                ChartActionPanel.actionMode = TrendLineAction.Action_Low;
                if (watchlistitem != null) watchlistitem.setHighAlert(true);
            }
            panel.highButton.setSelected(true);
            // As used in these branches, the flag positions are High, Low, More-high and More-low,
            // with exactly one set per tap.
            Q98_ActionPlan.setTrendFlags(true, false, false, false);
            panel.updateActionState(ChartActionPanel.actionMode, panel.highButton.isSelected());
        } else if (view.getId() == ResourceIds2.Q98_action_MoreHigh_btn) {
            if (sharedpreferences.getBoolean("BtnMoreDown", true)) {
                if (watchlistitem != null) watchlistitem.setMoreHighBreak(true);
            } else {
                if (watchlistitem != null) watchlistitem.setMoreHighAlert(true);
            }
            // The More-high mode does not depend on the preference; only the break-or-alert choice
            // does.
            ChartActionPanel.actionMode = TrendLineAction.Action_More_High;
            panel.moreHighButton.setSelected(true);
            Q98_ActionPlan.setTrendFlags(false, false, true, false);
            panel.updateActionState(ChartActionPanel.actionMode, panel.moreHighButton.isSelected());
        } else if (view.getId() == ResourceIds2.Q98_action_Low_btn) {
            if (sharedpreferences.getBoolean("BtnMoreDown", true)) {
                if (watchlistitem != null) watchlistitem.setLowBreak(true);
                ChartActionPanel.actionMode = TrendLineAction.Action_Low;
            } else {
                if (watchlistitem != null) watchlistitem.setLowAlert(true);
                // This mirrors the High branch: when the preference is false, Low maps to
                // Action_High.
                ChartActionPanel.actionMode = TrendLineAction.Action_High;
            }
            panel.lowButton.setSelected(true);
            Q98_ActionPlan.setTrendFlags(false, true, false, false);
            panel.updateActionState(ChartActionPanel.actionMode, panel.lowButton.isSelected());
        } else if (view.getId() == ResourceIds2.Q98_action_MoreLow_btn) {
            if (sharedpreferences.getBoolean("BtnMoreDown", true)) {
                if (watchlistitem != null) watchlistitem.setMoreLowBreak(true);
            } else {
                if (watchlistitem != null) watchlistitem.setMoreLowAlert(true);
            }
            ChartActionPanel.actionMode = TrendLineAction.Action_More_Low;
            panel.moreLowButton.setSelected(true);
            Q98_ActionPlan.setTrendFlags(false, false, false, true);
            panel.updateActionState(ChartActionPanel.actionMode, panel.moreLowButton.isSelected());
        }
        // This runs after every tap, including a view id that matches none of the four buttons.
        panel.refreshActionText(false);
    }
}
