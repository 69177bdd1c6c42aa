/*
 * Subclasses fill values1 to values3 in computeValues, usually after clearSeries, and name each
 * line through title; setRange then scales the chart over the visible bars, and draw, updateLegend
 * and updateTitle loop over the same first lines series, so the count given to the constructor
 * governs every step.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.graphics.Canvas;
import android.graphics.Color;
import android.widget.TextView;

import com.quadetec.android.quadetec.data.cache.BarData;
import com.quadetec.android.quadetec.ui.util.ChartColors;

/**
 * Shared drawing of the line indicators that have no renderer of their own: up to three series
 * (values1..values3) scaled together over the visible bars and drawn as lines in magenta, blue and
 * orange, with the legend showing each value and its direction.
 */
abstract class SeriesRenderer implements SubChartRenderer {
    static final int[] LINE_COLORS = { Color.MAGENTA, SubChart.BLUE_COLOR, SubChart.ORANGE_COLOR };
    final SubChart chart;
    /**
     * How many of the three series are used, counted from the first; getType returns it.
     */
    private final int lines;

    SeriesRenderer(SubChart chart, int lines) {
        this.chart = chart;
        this.lines = lines;
    }

    double[] series(int line) {
        return line == 0 ? chart.values1 : line == 1 ? chart.values2 : chart.values3;
    }

    TextView valueView(int line) {
        return line == 0 ? chart.value1 : line == 1 ? chart.value2 : chart.value3;
    }

    TextView titleView(int line) {
        return line == 0 ? chart.title1 : line == 1 ? chart.title2 : chart.title3;
    }

    BarData bar(int index) {
        return chart.dataList.get(index);
    }

    /** Fills the series in use with the no-value marker, sized to the bars. */
    void clearSeries() {
        chart.values1 = chart.fillArray(chart.values1);
        chart.values2 = chart.fillArray(chart.values2);
        chart.values3 = chart.fillArray(chart.values3);
    }

    @Override
    public int getType() {
        return lines;
    }

    @Override
    public void setRange(int start, int end) {
        if (start < 0) {
            start = 0;
        }
        if (end >= chart.dataCount) {
            end = chart.dataCount - 1;
        }
        // The bounds start inverted so the first counted value sets both; the no-value marker, NaN
        // and infinities are skipped, so values {marker, 2, 5} give min 2 and max 5.
        double max = -Double.MAX_VALUE;
        double min = Double.MAX_VALUE;
        for (int line = 0; line < lines; line++) {
            double[] values = series(line);
            for (int i = start; i <= end && i < values.length; i++) {
                if (values[i] != Double.MIN_VALUE && !Double.isNaN(values[i]) && !Double.isInfinite(values[i])) {
                    max = Math.max(max, values[i]);
                    min = Math.min(min, values[i]);
                }
            }
        }
        // A max still at its start means nothing was counted, from an empty range or all-skipped
        // values, so the scale falls back to 0..0.
        if (max == -Double.MAX_VALUE) {
            max = 0;
            min = 0;
        }
        chart.maxValue = max;
        chart.minValue = min;
    }

    @Override
    public void draw(Canvas canvas) {
        for (int line = 0; line < lines; line++) {
            chart.drawLineSeriesFull(canvas, LINE_COLORS[line], series(line));
        }
    }

    @Override
    public void updateLegend(int index) {
        for (int line = 0; line < lines; line++) {
            double[] values = series(line);
            // An index outside this series leaves the view's earlier text in place.
            if (index < 0 || index >= values.length) {
                continue;
            }
            // The direction sets both the text colour and the arrow after the two-decimal value.
            int direction = TaFormat.trendDirection(values, index);
            ChartColors.setChangeTextColor(direction, valueView(line));
            valueView(line).setText(SubChart.formatTwoDecimals(values[index]) + TaFormat.directionArrow(direction));
            MainContentChart.setTextAndArrowColor(valueView(line));
        }
    }

    @Override
    public void updateTitle() {
        for (int line = 0; line < lines; line++) {
            titleView(line).setText(title(line));
        }
    }

    abstract String title(int line);
}
