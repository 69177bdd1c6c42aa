/*
 * Applies a choice from the host's analysis-type dialog to the shared chart state and then closes
 * that dialog.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.content.DialogInterface;

class AnalysisTypeClickListener implements DialogInterface.OnClickListener {
    final ChartActionPanel host;

    AnalysisTypeClickListener(ChartActionPanel pageHost) {
        this.host = pageHost;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The same position i becomes both channelIndex and the drawing tool, so the dialog's item
        // order must match DrawingToolType's index order.
        ChartActionPanel.channelIndex = i;
        ChartActionPanel.resetTrendlineFlags();
        ChartActionPanel.drawTool = DrawingToolType.fromIndex(i);
        ChartActionPanel.mainChart.setRedraw(true);
        ChartActionPanel.updateChartWidths();
        this.host.activeDialog.dismiss();
    }
}
