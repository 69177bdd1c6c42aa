/*
 * Applies a row picked in the chart-type dialog. It stores the row index, then sets static chart
 * flags for drawing, for an indicator view or for a drawing tool. It then resets the chart state,
 * opens the chart for the selected symbol and closes the dialog. All the state it changes is
 * static or on the plan, so later chart code reads these values rather than anything passed to it.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.content.DialogInterface;

import com.quadetec.android.quadetec.ui.ta.ChartActionPanel;
import com.quadetec.android.quadetec.ui.ta.DrawingToolType;
import com.quadetec.android.quadetec.ui.ta.IndicatorStatus;
import com.quadetec.android.quadetec.ui.ta.MainIndicatorType;
import com.quadetec.android.quadetec.ui.ta.MainContentChart;
import com.quadetec.android.quadetec.ui.ta.PointSetMode;
import com.quadetec.android.quadetec.ui.ta.trendlinechart;
import com.quadetec.android.quadetec.ui.ta.IndicatorView;

/**
 * 股票列表選單，
 * 「繪圖分析」(副圖、主圖)內容項目的對話窗點選股票代碼(按下確定後)的監聽事件。
 */

class ChartSelectClickListener implements DialogInterface.OnClickListener {
    final Q98_ActionPlan plan;

    ChartSelectClickListener(Q98_ActionPlan action_plan) {
        this.plan = action_plan;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Q98_ActionPlan.selectedChannelIndex = which;
        trendlinechart.chartEnabled = true;
        IndicatorStatus.update();

        // The main indicator goes back to the first type on every pick; rows 2 to 4 then overwrite
        // it, so every other row keeps the first type.
        plan.saveMainIndicator(MainIndicatorType.values()[0]);

        ChartActionPanel.flagBa = true;

        // Rows 0 and 1 enter draw mode and reuse the stored row index as the point-set mode, so
        // row 1 gives PointSetMode.fromIndex(1).
        if (which == 0 || which == 1){  // 畫圖
            trendlinechart.editMode = false;
            trendlinechart.drawMode = true;
            trendlinechart.autoScroll = false;
            IndicatorView.showExtra = false;
            trendlinechart.isManualZoom = false;

            ChartActionPanel.pointSetMode = PointSetMode.fromIndex(Q98_ActionPlan.selectedChannelIndex);
        }else {
                if (which == 2){
                    trendlinechart.drawMode = false;
                    trendlinechart.editMode = false;
                    trendlinechart.autoScroll = false;
                    IndicatorView.showExtra = true;

                    // Rows map to indicator types in reverse order: row 2 selects index 4, row 3
                    // index 3 and row 4 index 2, and each of them turns on the extra indicator
                    // view.
                    plan.saveMainIndicator(MainIndicatorType.values()[4]);

                }else if (which == 3){
                    trendlinechart.drawMode = false;
                    trendlinechart.editMode = false;
                    trendlinechart.autoScroll = false;
                    IndicatorView.showExtra = true;

                    plan.saveMainIndicator(MainIndicatorType.values()[3]);

                }else if (which == 4){
                    trendlinechart.drawMode = false;
                    trendlinechart.editMode = false;
                    trendlinechart.autoScroll = false;
                    IndicatorView.showExtra = true;

                    plan.saveMainIndicator(MainIndicatorType.values()[2]);
                }else if (which == 5){
                    trendlinechart.drawMode = false;
                    trendlinechart.editMode = false;
                    trendlinechart.autoScroll = false;
                    IndicatorView.showExtra = false;

                    // Rows 5 and 6 keep draw mode off and choose a drawing tool, row 5 index 2 and
                    // row 6 index 1. A row above 6 gets only the shared settings made before the
                    // branch.
                    ChartActionPanel.drawTool = DrawingToolType.fromIndex(2);
                }else if (which == 6){
                    trendlinechart.drawMode = false;
                    trendlinechart.editMode = false;
                    trendlinechart.autoScroll = false;
                    IndicatorView.showExtra = false;

                    ChartActionPanel.drawTool = DrawingToolType.fromIndex(1);
                }
        }

        // The chart state is reset and the plan is marked changed before openChart, and the dialog
        // is dismissed only after the chart is opened.
        Q98_ActionPlan.resetChartState();
        plan.changedFlag = true;

        plan.openChart(
                Q98_ActionPlan.selectedSymbol);
        plan.channelDialog.dismiss();
    }


}
