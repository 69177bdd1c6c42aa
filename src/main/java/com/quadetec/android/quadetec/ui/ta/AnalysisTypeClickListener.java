package com.quadetec.android.quadetec.ui.ta;

import android.content.DialogInterface;

/**
 * Clears trend-line flags first, then maps the chosen position directly through
 * DrawingToolType.fromIndex and marks the main chart dirty.
 */
class AnalysisTypeClickListener implements DialogInterface.OnClickListener {
    final PageHost host;

    AnalysisTypeClickListener(PageHost pageHost) {
        this.host = pageHost;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        PageHost.channelIndex = i;
        PageHost.resetTrendlineFlags();
        PageHost.drawTool = DrawingToolType.fromIndex(i);
        PageHost.mainChart.setDirty(true);
        PageHost.updateChartWidths();
        this.host.menuDialog.dismiss();
    }
}
