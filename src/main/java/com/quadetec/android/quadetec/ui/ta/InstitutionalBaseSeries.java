package com.quadetec.android.quadetec.ui.ta;

import android.graphics.Canvas;
import android.widget.TextView;

import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.data.finance.DataType;
import com.quadetec.android.quadetec.ui.util.ChartColors;
import com.quadetec.android.resources.R;
import com.quadetec.android.resources.StringIds;

/**
 * Base of the futures institution charts: values1 holds what was bought, values2 what was sold and
 * values3 the difference, per bar. The difference is drawn as bars around zero, bought and sold as
 * lines; the tables arrive for daily bars only.
 */
abstract class InstitutionalBaseSeries implements SubChartRenderer {
    final SubChart chart;

    InstitutionalBaseSeries(SubChart chart) {
        this.chart = chart;
    }

    /** The data types the chart needs; the sub chart requests them when it is selected. */
    abstract DataType[] getTradeKinds();

    boolean isAvailable() {
        return chart.host.getPeriod() == Period.DAILY;
    }

    @Override
    public int getType() {
        return 3;
    }

    @Override
    public void setRange(int start, int end) {
        if (start < 0) {
            start = 0;
        }
        if (end >= chart.dataCount) {
            end = chart.dataCount - 1;
        }
        chart.maxValue = 0.0D;
        chart.minValue = 0.0D;
        for (int i = start; i <= end; i++) {
            for (double[] values : new double[][] { chart.values1, chart.values2, chart.values3 }) {
                if (i < values.length && values[i] != Double.MIN_VALUE) {
                    chart.maxValue = Math.max(chart.maxValue, values[i]);
                    chart.minValue = Math.min(chart.minValue, values[i]);
                }
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        chart.drawSignedBars(canvas, chart.values3);
        chart.drawLineSeriesFull(canvas, ChartColors.upColor, chart.values1);
        chart.drawLineSeriesFull(canvas, ChartColors.downColor, chart.values2);
    }

    @Override
    public void updateLegend(int index) {
        setValue(chart.value1, chart.values1, index);
        setValue(chart.value2, chart.values2, index);
        setValue(chart.value3, chart.values3, index);
    }

    private void setValue(TextView view, double[] values, int index) {
        if (index >= 0 && index < values.length && values[index] != Double.MIN_VALUE) {
            view.setText(TaFormat.formatTenThousands(values[index]));
            ChartColors.setChangeTextColor(values[index], view);
        } else {
            view.setText("");
        }
    }

    @Override
    public void updateTitle() {
        chart.title1.setText(chart.getResources().getString(StringIds.k_chart_buy));
        chart.title2.setText(chart.getResources().getString(StringIds.k_chart_sell));
        chart.title3.setText(chart.getResources().getString(R.string.diff));
        if (chart.dataCount > 0) {
            updateLegend(chart.dataCount - 1);
        }
    }
}
