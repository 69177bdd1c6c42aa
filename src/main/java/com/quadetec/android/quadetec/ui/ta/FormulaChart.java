package com.quadetec.android.quadetec.ui.ta;

import android.database.Cursor;
import android.graphics.Canvas;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.data.equationscreener.EquationIndicatorSettings;
import com.quadetec.android.quadetec.data.equationscreener.ExpressionParser;
import com.quadetec.android.quadetec.data.equationscreener.SubChartDataProvider;
import com.quadetec.android.quadetec.data.finance.DataType;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.ui.util.IndicatorCalculator;
import com.quadetec.android.quadetec.ui.util.IndicatorListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A custom (formula) indicator: slot n is the n-th group of the custom indicator table, whose
 * three formulas give the three lines; a line the group does not check is not drawn.
 */
class FormulaChart extends SeriesRenderer implements IndicatorListener {
    private final int slot;

    FormulaChart(SubChart chart, int slot) {
        super(chart, 3);
        this.slot = slot;
    }

    /** The formula ids (format1..format3) of this slot's group; "" where the group has none. */
    private String[] formulas() {
        String[] ids = { "", "", "" };
        Cursor cursor = new SubChartDataProvider(Quadetec.getAppContext()).queryGroups();
        if (cursor.moveToPosition(slot)) {
            for (int line = 0; line < 3; line++) {
                int column = cursor.getColumnIndex("format" + (line + 1));
                if (column >= 0 && cursor.getString(column) != null) {
                    ids[line] = cursor.getString(column);
                }
            }
        }
        cursor.close();
        return ids;
    }

    private boolean shown(int line) {
        return EquationIndicatorSettings.getLineFlag(slot, String.valueOf(line + 1)) == 1;
    }

    @Override
    public void computeValues() {
        clearSeries();
        if (chart.dataCount == 0 || slot >= EquationIndicatorSettings.getCount()) {
            return;
        }
        String[] ids = formulas();
        Commodity commodity = chart.host.getCommodity();
        if (commodity == null) {
            return;
        }
        IndicatorCalculator calculator = new IndicatorCalculator(Quadetec.getAppContext(),
                new ArrayList(chart.dataList), chart.host.getPeriod(), commodity, false);
        calculator.setListener(this);
        calculator.calculate(ExpressionParser.parse(ids[0]), ExpressionParser.parse(ids[1]),
                ExpressionParser.parse(ids[2]), chart.dataCount, 0, chart.dataCount, slot);
    }

    @Override
    public boolean notifyValue(int ruleId, int paneId, Commodity dataSource, Period period, int barIndex,
            int date, int time, double value) {
        if (paneId >= 1 && paneId <= 3 && barIndex >= 0 && barIndex < series(paneId - 1).length) {
            series(paneId - 1)[barIndex] = value;
        }
        return false;
    }

    @Override
    public void notifyFinished() {
        chart.postInvalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        for (int line = 0; line < 3; line++) {
            if (shown(line)) {
                chart.drawLineSeriesFull(canvas, LINE_COLORS[line], series(line));
            }
        }
    }

    @Override
    String title(int line) {
        return line == 0 ? EquationIndicatorSettings.getName(slot) : "";
    }

    /** Formulas read the bars only; no further table is requested. */
    DataType[] getChartDataTypes() {
        return new DataType[0];
    }

    /** Picking the indicator computes its lines at once. */
    void onSelected() {
        computeValues();
        chart.invalidate();
    }

    /** Custom formulas are computed on daily, weekly and monthly bars. */
    boolean isPaged() {
        return !chart.host.getPeriod().isMinute();
    }
}
