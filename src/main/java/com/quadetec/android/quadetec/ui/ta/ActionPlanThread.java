/*
 * Collects the chart's action plan on a worker thread, saves it, and updates the selected symbol's
 * watchlist alert state. It copies the trend-line chart's lines into the static
 * ChartActionPanel.listC. Then, depending on IndicatorView.showExtra, it walks either the main
 * chart's action markers or those copied lines and turns non-default actions into a WatchlistItem.
 * After closing FragmentTabActivity.currentActivity2 if it is open, it saves either the lines or
 * the plan state. The BtnMoreDown preference then decides whether break flags or alert flags count
 * as a condition worth storing. When no item is produced, the selected symbol's long or short
 * channel is reset to -1 instead.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.content.Context;
import android.content.SharedPreferences;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.ui.fragment.FragmentTabActivity;
import com.quadetec.android.quadetec.ui.watchlist.WatchlistItem;
import com.quadetec.android.quadetec.ui.watchlist.WiselyNotifySetting;

import java.util.ArrayList;
import java.util.List;

class ActionPlanThread extends Thread {
    @Override
    public void run() {
        List<TrendLine> list2;
        List<IndicatorSeries> list1;
        boolean hasSavedElement = false;
        boolean hasCondition = false;
        TrendLine element;
        WatchlistItem dictItem = null;
        // The copy is taken before either branch, so the loop below and saveLinesToTable work on a
        // fixed list rather than the chart's live one.
        ChartActionPanel.listC = new ArrayList(ChartActionPanel.trendLineChart.lines);
        if (IndicatorView.showExtra) {
            list1 = ChartActionPanel.mainChart.actionMarkers;
            TrendLineAction action;
            for (int i = 0; i < list1.size(); i++) {
                action = list1.get(i).getAction();
                if (!action.equals(TrendLineAction.Action_Default_Line)) {
                    if (list1.get(i).getVisible()) {
                        hasSavedElement = true;
                    }
                    // dictItem is overwritten for each non-default marker, hidden ones included,
                    // so only the last marker's result reaches the watchlist step at the end.
                    dictItem = ChartActionPanel.mainChart.fillActionPlan(list1.get(i), true, 0.0, 1);
                }
            }
            if (FragmentTabActivity.currentActivity2 != null) {
                FragmentTabActivity.currentActivity2.finish();
            }
            // When no non-default marker is visible, the plan state is saved in place of the
            // markers.
            if (!hasSavedElement) {
                ChartActionPanel.saveActionPlanState();
            }
        } else {
            list2 = ChartActionPanel.listC;
            TrendLineAction action;
            for (int i = 0; i < list2.size(); i++) {
                element = list2.get(i);
                action = list2.get(i).getAction();
                if (!action.equals(TrendLineAction.Action_Default_Line)) {
                    if (element.isMagnetic()) {
                        hasSavedElement = true;
                    }
                    // Only the high and low action pairs produce an item: the high pair passes
                    // false to getLineInfo and the low pair passes true. Any other non-default
                    // action can still set hasSavedElement through isMagnetic without changing
                    // dictItem.
                    if (action.equals(TrendLineAction.Action_High) || action.equals(TrendLineAction.Action_More_High)) {
                        dictItem = ChartActionPanel.trendLineChart.getLineInfo(element, false);
                    } else if (action.equals(TrendLineAction.Action_Low) || action.equals(TrendLineAction.Action_More_Low)) {
                        dictItem = ChartActionPanel.trendLineChart.getLineInfo(element, true);
                    }
                }
            }
            if (FragmentTabActivity.currentActivity2 != null) {
                FragmentTabActivity.currentActivity2.finish();
            }
            // Lines are written to the table only if at least one non-default line is magnetic;
            // otherwise only the plan state is saved.
            if (hasSavedElement) {
                trendlinechart.saveLinesToTable(ChartActionPanel.listC);
            } else {
                ChartActionPanel.saveActionPlanState();
            }
        }
        SharedPreferences prefs = Quadetec.getAppContext().getSharedPreferences("q98_action_plan", Context.MODE_PRIVATE);
        if (dictItem != null) {
            // BtnMoreDown defaults to true when it was never stored, so by default the four break
            // flags decide; when it is false the four alert flags decide instead.
            if (prefs.getBoolean("BtnMoreDown", true)) {
                if (dictItem.hasHighBreak() || dictItem.hasMoreHighBreak() || dictItem.hasLowBreak() || dictItem.hasMoreLowBreak()) {
                    hasCondition = true;
                }
            } else if (dictItem.hasHighAlert() || dictItem.hasMoreHighAlert() || dictItem.hasLowAlert() || dictItem.hasMoreLowAlert()) {
                hasCondition = true;
            }
            if (hasCondition) {
                trendlinechart.saveWatchListConditions(dictItem);
            }
        } else if (WiselyNotifySetting.itemMap.get(PortfolioManager.getSelectedSymbol()) == null) {
            // Selected symbol is not in the watchlist; there is no channel to reset.
        } else if (prefs.getBoolean("BtnMoreDown", true)) {
            ((WatchlistItem) WiselyNotifySetting.itemMap.get(PortfolioManager.getSelectedSymbol())).setLongChannel(-1);
        } else {
            ((WatchlistItem) WiselyNotifySetting.itemMap.get(PortfolioManager.getSelectedSymbol())).setShortChannel(-1);
        }
    }
}
