/*
 * Handles the OK-labelled button of the drawing confirmation dialog by telling the trend-line
 * chart to save its lines.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.content.DialogInterface;

class ClearDrawingClickListener implements DialogInterface.OnClickListener {
    final DrawingOptionClickListener parent;

    ClearDrawingClickListener(DrawingOptionClickListener drawingOptionClickListener) {
        this.parent = drawingOptionClickListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The button position i and the parent listener are not used; only saveLines runs.
        ChartActionPanel.trendLineChart.saveLines();
    }
}
