package com.quadetec.android.quadetec.ui.ta;

import android.content.DialogInterface;

import com.quadetec.android.quadetec.ui.fragment.TabFragment;
import com.quadetec.android.quadetec.ui.util.CustomDialogBuilder;
import com.quadetec.android.resources.StringIds;

/**
 * Handles the eraser options dialog. Position 0 enters delete mode, 1 clears drawings, and 2 opens
 * a confirmation dialog.
 */
class DrawingOptionClickListener implements DialogInterface.OnClickListener {
    final PageHost host;

    DrawingOptionClickListener(PageHost pageHost) {
        this.host = pageHost;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        PageHost.eraserSelection = i;
        switch (PageHost.eraserSelection) {
            case 0:
                trendlinechart.deleteMode = true;
                this.host.actionButtonThree.setAlpha(250);
                break;
            case 1:
                // When persistTools is set, lines are filtered by filterPowerLines and the chart
                // is marked clean. Otherwise all lines are removed.
                if (TabFragment.persistTools) {
                    PageHost.trendLineChart.filterPowerLines();
                    PageHost.mainChart.setDirty(false);
                } else {
                    PageHost.trendLineChart.clearLines();
                }
                PageHost.trendLineChart.markers.clear();
                PageHost.mainChart.clearIndicators();
                trendlinechart.deleteMode = false;
                // When trend lines are inactive, drawing stops. Otherwise direction lines are
                // saved and drawing is re-enabled according to the current point mode.
                if (!TabFragment.trendLineActive) {
                    trendlinechart.drawMode = false;
                } else {
                    PageHost.trendLineChart.saveDirectionLines();
                    MainContentChart.allowRefresh = false;
                    if (PageHost.pointMode == PointSetMode.System_Support || PageHost.pointMode == PointSetMode.SetHighLowPoint) {
                        trendlinechart.drawingMode = true;
                    }
                    // Trend_Line and Parallel_Line with no point mode leave draw mode off.
                    if (PageHost.pointMode == PointSetMode.NONE && (PageHost.drawTool.equals(DrawingToolType.Trend_Line) || PageHost.drawTool.equals(DrawingToolType.Parallel_Line))) {
                        trendlinechart.drawMode = false;
                    }
                    trendlinechart.chartEnabled = true;
                }
                this.host.actionButtonThree.setAlpha(150);
                // Each button's selected state follows chartEnabled or deleteMode as they stand
                // after the branch above.
                PageHost.eraserButtonTrend.setSelected(trendlinechart.chartEnabled);
                PageHost.actionImageButton.setSelected(trendlinechart.deleteMode);
                this.host.actionButtonThree.setSelected(trendlinechart.deleteMode);
                this.host.eraserButtonSmall.setSelected(trendlinechart.chartEnabled);
                this.host.tabFragment.drawButton.setSelected(trendlinechart.deleteMode);
                PageHost.mainChart.invalidate();
                break;
            case 2:
                // The positive button is labelled cancel and the negative one ok. Only ok triggers
                // ClearDrawingClickListener.
                new CustomDialogBuilder(this.host.activity).setTitleResource(StringIds.paint_analyze).setMessageResource(StringIds.paint_analyze_save).setPositiveButton(StringIds.cancal_btn, new CancelClickListener(this)).setNegativeButton(StringIds.ok_btn, new ClearDrawingClickListener(this)).show();
                break;
            default:
                break;
        }
        // This runs for every position, unknown ones included, so no drawing stays pending after
        // this dialog.
        ChartConstants.drawingPending = false;
        dialogInterface.dismiss();
    }
}
