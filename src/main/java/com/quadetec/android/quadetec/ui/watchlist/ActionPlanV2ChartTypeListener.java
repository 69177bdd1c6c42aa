/*
 * Handles a pick from the chart-type dialog. The picked index, 0 to 3, becomes the shared
 * chartMenuIndex. Static chart flags in trendlinechart, IndicatorView, ChartActionPanel and
 * ChartSettings are then set to match it. The index is stored on the current watchlist item as its
 * long or short channel, and the chart is reopened. The order matters: flags common to every pick
 * are set first, per-index overrides follow, and resetChartSettings runs before openChart.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.ui.ta.ChartActionPanel;
import com.quadetec.android.quadetec.ui.ta.DrawingToolType;
import com.quadetec.android.quadetec.ui.ta.MainIndicatorType;
import com.quadetec.android.quadetec.ui.ta.IndicatorView;
import com.quadetec.android.quadetec.ui.ta.MainContentChart;
import com.quadetec.android.quadetec.ui.ta.PointSetMode;
import com.quadetec.android.quadetec.ui.ta.trendlinechart;
import com.quadetec.android.quadetec.ui.ta.ChartSettings;

class ActionPlanV2ChartTypeListener
        implements DialogInterface.OnClickListener
{
    final Q98_ActionPlan_V2 activity;

    ActionPlanV2ChartTypeListener(Q98_ActionPlan_V2 activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // This is written first because every later branch and the channel setter read this static
        // field, not the which argument.
        Q98_ActionPlan_V2.chartMenuIndex = which;
        trendlinechart.chartEnabled = true;
        IndicatorView.requestRedraw();
        // Every pick first applies the first MainIndicatorType value. Pick 3 then replaces it with
        // Bollinger.
        activity.saveMainIndicator(MainIndicatorType.values()[0]);
        ChartSettings.actionPlanEnabled = true;
        activity.savePaintState();
        activity.refreshPainTexts();
        activity.updateViewsAsync();
        // Index 0 has its own if rather than joining the else-if chain. It sets the same flags as
        // index 1 but takes the point-set mode from index 1 instead of index 0.
        if (Q98_ActionPlan_V2.chartMenuIndex == 0)
        {
            trendlinechart.editMode = false;
            trendlinechart.drawMode = true;
            trendlinechart.autoScroll = false;
            IndicatorView.showExtra = false;
            trendlinechart.isManualZoom = false;
            ChartActionPanel.pointSetMode = PointSetMode.fromIndex(1);
        }
        if (Q98_ActionPlan_V2.chartMenuIndex == 1)
        {
            trendlinechart.editMode = false;
            trendlinechart.drawMode = true;
            trendlinechart.autoScroll = false;
            IndicatorView.showExtra = false;
            trendlinechart.isManualZoom = false;
            ChartActionPanel.pointSetMode = PointSetMode.fromIndex(0);
        }
        else if (Q98_ActionPlan_V2.chartMenuIndex == 2)
        {
            // Index 2 turns drawing off, clears the point-set mode and picks a drawing tool by
            // index; unlike indexes 0 and 1 it leaves isManualZoom untouched.
            trendlinechart.drawMode = false;
            trendlinechart.editMode = false;
            trendlinechart.autoScroll = false;
            IndicatorView.showExtra = false;
            ChartActionPanel.pointSetMode = PointSetMode.NONE;
            ChartActionPanel.drawTool = DrawingToolType.fromIndex(1);
        }
        else if (Q98_ActionPlan_V2.chartMenuIndex == 3)
        {
            trendlinechart.drawMode = false;
            trendlinechart.editMode = false;
            trendlinechart.autoScroll = false;
            IndicatorView.showExtra = true;
            activity.saveMainIndicator(MainIndicatorType.BOLLINGER);
        }
        // The BtnMoreDown preference, which defaults to true, chooses the side that receives the
        // index: true writes the long channel and false the short one. The item for currentKey
        // must already be in itemMap.
        SharedPreferences preferences = Quadetec.getAppContext().getSharedPreferences("q98_action_plan", Context.MODE_PRIVATE);
        if (preferences.getBoolean("BtnMoreDown", true)) {
            ((WatchlistItem)WiselyNotifySetting.itemMap.get(Q98_ActionPlan_V2.currentKey)).setLongChannel(Q98_ActionPlan_V2.chartMenuIndex);
        } else if (!preferences.getBoolean("BtnMoreDown", true)) {
            ((WatchlistItem)WiselyNotifySetting.itemMap.get(Q98_ActionPlan_V2.currentKey)).setShortChannel(Q98_ActionPlan_V2.chartMenuIndex);
        }
        // actionPending is set true just before openChart. ClearLoadingRunnable is where it is set
        // back to false.
        Q98_ActionPlan_V2.resetChartSettings();
        activity.actionPending = true;
        activity.openChart(Q98_ActionPlan_V2.currentKey);
        activity.channelDialog.dismiss();
    }
}
