/*
 * Adds, per bar, the base of each detail row whose rank equals the bar's date into values1. It
 * then makes the range symmetric around zero and draws signed bars. The title is the sub value
 * view's name text.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.graphics.Canvas;

import com.quadetec.android.quadetec.data.finance.BrokerDetailItem;
import com.quadetec.android.quadetec.data.finance.DataDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * A broker-branch chart: the selected branches' net buying of each day (the branch detail rows,
 * keyed by date), drawn as bars around zero.
 */
class BranchChart extends SeriesRenderer {
    BranchChart(SubChart chart) {
        super(chart, 1);
    }

    @Override
    public void computeValues() {
        clearSeries();
        List rows = new ArrayList(DataDispatcher.getSpecialHandler().getDetailCount());
        for (int i = 0; i < chart.dataCount; i++) {
            short date = chart.dataList.get(i).getDate();
            for (Object row : rows) {
                BrokerDetailItem item = (BrokerDetailItem) row;
                if (item.getRank() == date) {
                    // A bar still holding the Double.MIN_VALUE marker starts from 0. The first
                    // match replaces the marker, and later matches add to it.
                    chart.values1[i] = (chart.values1[i] == Double.MIN_VALUE ? 0 : chart.values1[i]) + item.getBase();
                }
            }
        }
    }

    @Override
    public void setRange(int start, int end) {
        super.setRange(start, end);
        // The larger magnitude becomes both ends of the range. A max of 40 and a min of -90 give
        // -90 to 90, so zero stays centred.
        chart.maxValue = Math.max(Math.abs(chart.maxValue), Math.abs(chart.minValue));
        chart.minValue = -chart.maxValue;
    }

    @Override
    public void draw(Canvas canvas) {
        // drawSignedBars gets values1 itself, and the range set in setRange gives its scale.
        chart.drawSignedBars(canvas, chart.values1);
    }

    @Override
    String title(int line) {
        return chart.getSubValueView().getNameText();
    }
}
