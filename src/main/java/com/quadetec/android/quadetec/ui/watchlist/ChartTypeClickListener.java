/*
 * Does the same job as the chart-select handler, but uses a choice fixed when the listener is
 * built instead of the clicked row. It turns charting on, resets the main indicator, then either
 * enters draw mode or selects an indicator view, and opens the chart for the selected symbol. It
 * does not store the row, reset the chart state or dismiss a dialog.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.content.DialogInterface;

import com.quadetec.android.quadetec.ui.ta.ChartActionPanel;
import com.quadetec.android.quadetec.ui.ta.IndicatorStatus;
import com.quadetec.android.quadetec.ui.ta.MainIndicatorType;
import com.quadetec.android.quadetec.ui.ta.MainContentChart;
import com.quadetec.android.quadetec.ui.ta.PointSetMode;
import com.quadetec.android.quadetec.ui.ta.trendlinechart;
import com.quadetec.android.quadetec.ui.ta.IndicatorView;

/**
 * 股票列表選單，「繪圖分析」項目的對話窗點選股票代碼(按下確定後)的監聽事件。
 */

class ChartTypeClickListener implements DialogInterface.OnClickListener {
    final Q98_ActionPlan plan;
    /**
     * The row is fixed when the listener is created; onClick ignores its which argument.
     */
    private final int choice;

    ChartTypeClickListener(Q98_ActionPlan action_plan, int choice1){
        this.plan = action_plan;
        this.choice = choice1;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        trendlinechart.chartEnabled = true;
        IndicatorStatus.update();
        ChartActionPanel.flagBa = true;
        trendlinechart.editMode = false;

        plan.saveMainIndicator(MainIndicatorType.values()[0]);

        // Any choice other than 2, 3 or 4, negative values included, enters draw mode with the
        // point-set mode fixed at index 1.
        if(choice != 2 && choice != 3 && choice != 4){  // 畫圖
            trendlinechart.drawMode = true;
            trendlinechart.autoScroll = false;
            IndicatorView.showExtra = false;
            trendlinechart.isManualZoom = false;

            ChartActionPanel.pointSetMode = PointSetMode.fromIndex(1);
        }else {
                if(choice == 2){
                    trendlinechart.drawMode = false;
                    trendlinechart.editMode = false;
                    trendlinechart.autoScroll = false;
                    IndicatorView.showExtra = true;

                    // Choice 2 selects indicator index 4, choice 3 index 3 and choice 4 index 2.
                    // Each overwrites the index 0 set above and shows the extra indicator view.
                    plan.saveMainIndicator(MainIndicatorType.values()[4]);

                }else if(choice == 3){
                    trendlinechart.drawMode = false;
                    trendlinechart.editMode = false;
                    trendlinechart.autoScroll = false;
                    IndicatorView.showExtra = true;

                    plan.saveMainIndicator(MainIndicatorType.values()[3]);

                }else if(choice == 4){
                    trendlinechart.drawMode = false;
                    trendlinechart.editMode = false;
                    trendlinechart.autoScroll = false;
                    IndicatorView.showExtra = true;

                    plan.saveMainIndicator(MainIndicatorType.values()[2]);
                }

        }

        plan.openChart(
                Q98_ActionPlan.selectedSymbol);
    }
}
