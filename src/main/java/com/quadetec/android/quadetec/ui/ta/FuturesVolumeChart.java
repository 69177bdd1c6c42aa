/*
 * Copies each bar's volume into values1, pins the bottom of the scale to zero and draws gradient
 * bars.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.graphics.Canvas;

/**
 * Futures volume per bar, drawn as bars from the bottom.
 */
class FuturesVolumeChart extends SeriesRenderer {
    FuturesVolumeChart(SubChart chart) {
        super(chart, 1);
    }

    @Override
    public void computeValues() {
        clearSeries();
        for (int i = 0; i < chart.dataCount; i++) {
            chart.values1[i] = bar(i).getVolume();
        }
    }

    @Override
    public void setRange(int start, int end) {
        super.setRange(start, end);
        // minValue is set to 0 after the base range is taken, so bar heights stay proportional to
        // volume.
        chart.minValue = 0;
    }

    @Override
    public void draw(Canvas canvas) {
        chart.drawGradientBars(canvas, chart.values1);
    }

    @Override
    String title(int line) {
        return "VOL";
    }
}
