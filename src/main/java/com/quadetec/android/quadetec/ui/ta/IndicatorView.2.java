package com.quadetec.android.quadetec.ui.ta;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.cache.BarData;
import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.data.portfolio.PortfolioManager;
import com.quadetec.android.quadetec.ui.chart.Chart;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;
import com.quadetec.android.quadetec.ui.util.ChartColors;
import com.quadetec.android.quadetec.ui.util.MovingAverageIndicator;
import com.quadetec.android.resources.Dimens;
import java.util.Arrays;
import java.util.List;

public class IndicatorView extends View {
    protected static final int purpleColor = Color.rgb( 192, 16, 192 );
    protected static final int blueColor = Color.rgb( 102, 128, 200 );
    protected static final int colorOrange = Color.rgb( 197, 128, 32 );
    protected static final int colorCyan = Color.rgb( 130, 190, 210 );
    protected static final int colorGreen = Color.rgb( 140, 180, 99 );
    protected static final int colorPink = Color.rgb( 255, 20, 147 );

    private final Paint fillPaint2 = new Paint();
    private final Paint colorPaint = new Paint();
    LinearGradient gradient;
    private final Paint gridPaint = new Paint();
    private final Paint axisPaint = new Paint();
    private final Paint strokePaint = new Paint();
    /**
     * Entry 0 is the colour of the overlay line outside trend mode.
     */
    public static int[] lineColors = new int[] { ChartColors.defaultLineColor, Color.argb( 255, 90, 240, 240 ), Color.argb( 255, 200, 150, 80 ), Color.argb( 255, 140, 180, 99  ), Color.argb( 255, 120, 130, 200  ), Color.argb( 255, 170, 210, 210), Color.argb( 255, 130, 190, 210 ) };
    private static int dragIndexA;
    private static int dragIndexB;
    double[][] secondaryLines;
    double[][] primaryLines;
    private static int accentColorA = Color.parseColor( "#FFAA33" );
    private static int accentColorB = Color.parseColor( "#FFAA33" );
    private List dataList2;
    Paint fillPaint;
    public List actionMarkers;

    public static final int grayColor = Color.rgb( 77, 77, 77 );

    public static IndicatorType indicatorType = IndicatorType.MOVING_AVERAGE;
    
    protected final int defaultColor;
    private final String title;
    public static boolean autoRefresh = false;
    public static int defaultSpan = 6;
    private int leftPadding;
    public int startIndex;
    public int endIndex;
    
    List dataList;
    double[] openValues;
    double[] copyB;
    double[] copyA;
    private double gridMax;
    private double gridMin;
    double[] cachedValues;
    public double maxPrice;
    public double minPrice;
    public double altMax;
    public double altMin;
    
    /**
     * This is the number of moving-average lines drawn outside compare mode. It indexes a
     * six-entry colour table, so keep it between 0 and 6.
     */
    public static int lineCount = 3;
    /**
     * This is the index of the first bar drawn. Bars before it are skipped, and the first drawn
     * bar sits at leftPadding.
     */
    public static int scrollOffset = 0;
    int[] gradientColors;
    static PageHost chart;
    
    /**
     * Rebuilds the cached series for the visible window. Series start one bar before startIndex,
     * clamped to 0, so the first visible bar has a previous value to connect to.
     */
    private void recalculate() {
        this.cachedValues = null;
        this.openValues = null;
        // Clearing the slots means lines from an earlier symbol or compare state are never drawn.
        // If dataList is empty, every slot stays null and the getters return the sentinel.
        Arrays.fill(this.primaryLines, null);
        Arrays.fill(this.secondaryLines, null);
        if (!this.dataList.isEmpty()) {
            int n;
            if (this.startIndex > 0) {
                n = this.startIndex - 1;
            }
            else {
                n = 0;
            }
            int n2 = this.getLinesEnd();
            // The overlay series are built only when the overlay is visible and compare mode is
            // on. Otherwise primaryLines[0] stays null here.
            if (Chart.overlays[0].visible && TabFragment.compareMode) {
                this.primaryLines[0] = this.buildSeries(Chart.overlays[0].symbol, n, n2, true);
                this.secondaryLines[0] = this.buildSeries(Chart.overlays[0].symbol, n, n2, true);
            }
            this.cachedValues = this.buildSeries(PortfolioManager.getSelectedSymbol(), n, n2, false);
            // openValues refers to the same array as cachedValues, not a copy, so writing to one
            // changes the other.
            this.openValues = this.cachedValues;
            // The gap index must be found before normalizeSeries and computeRelativeSeries run,
            // because both take it as input.
            final int findGapIndex = this.findGapIndex(n, n2);
            this.normalizeSeries(this.primaryLines[0], findGapIndex);
            this.computeRelativeSeries(n, n2, findGapIndex);
            // A flat range would make priceRange zero, and drawBars divides by it. Widening by
            // 0.01 on each side fixes this, so 10.0/10.0 becomes 9.99/10.01 with a range of 0.02.
            if (this.minPrice == this.maxPrice) {
                this.minPrice -= 0.01;
                this.maxPrice += 0.01;
            }
        }
    }


    /**
     * Main bars fill the upper half of the view, minus a 16px margin. A price maps to halfHeight -
     * halfHeight * (p - minPrice) / priceRange. Example: a height of 216 gives halfHeight 100, so
     * with min 10 and max 20 a price of 15 lands at y = 50.
     */
    private void drawBars(final Canvas canvas) {
        final float halfHeight = (this.getHeight() - 16) / 2.0f;
        final double priceRange = this.maxPrice - this.minPrice;
        // The trend half is shorter by one value-label height. Its bars are scaled with
        // gridMin/gridRange, not with the main price range.
        final float trendHeight = (this.getHeight() - 16) / 2.0f
                - chart.getResources().getDimension(Dimens.tachart_value_height);
        final double gridRange = this.gridMax - this.gridMin;
        float x = this.leftPadding;
        // Bars are getChartZoomY wide, but x advances by getChartZoom per bar, so the gap between
        // bars is the difference between the two.
        final float barWidth = chart.getChartZoomY();
        final float halfBar = barWidth / 2.0f;
        final float zoom = PageHost.getChartZoom();
        // The indicator layer is drawn before the bars, so the candles paint over it.
        switch (IndicatorView.indicatorType) {
            case MOVING_AVERAGE: {
                this.drawMovingAverages(canvas);
                break;
            }
            case DONCHIAN_CHANNEL: {
                this.drawAllLines(canvas);
                break;
            }
            case BOLLINGER_BANDS: {
                this.drawDefaultLines(canvas);
                break;
            }
            case INDICATOR: {
                this.drawIndicator(canvas);
                break;
            }
            case MACD: {
                this.drawBands(canvas);
                break;
            }
            case INLINE_MA: {
                this.drawTrendLines(canvas);
                break;
            }
            default: {
                break;
            }
        }
        if (this.dataList.size() > 0) {
            int i = IndicatorView.scrollOffset;
            while (i < this.dataList.size()) {
                final BarData barData = (BarData) this.dataList.get(i);
                // -16776961 is 0xFF0000FF, opaque blue. Outside trend mode it is the wick colour.
                this.fillPaint2.setColor(-16776961);
                final float right = x + barWidth;
                final float open = barData.getOpen();
                final float close = barData.getClose();
                final float highY = (float)(halfHeight - halfHeight * (barData.getHigh() - this.minPrice) / priceRange);
                final float lowY = (float)(halfHeight - halfHeight * (barData.getLow() - this.minPrice) / priceRange);
                this.colorPaint.setColor(this.getCompareColor(open, close));
                if (Quadetec.isTrend()) {
                    canvas.drawLine(x + halfBar, highY - 0.5f, x + halfBar, lowY + 0.5f, this.colorPaint);
                }
                else {
                    canvas.drawLine(x + halfBar, highY - 0.5f, x + halfBar, lowY + 0.5f, this.fillPaint2);
                }
                // Screen y grows downward, so a higher price gives a smaller y. On a falling bar
                // the open is the top edge. On a rising bar the two edges are swapped so that top
                // is always above bottom.
                float top = (float)(halfHeight - halfHeight * (open - this.minPrice) / priceRange);
                final float closeY = (float)(halfHeight - halfHeight * (close - this.minPrice) / priceRange);
                this.fillPaint.setStyle(Paint.Style.FILL);
                float bottom;
                if (open > close) {
                    this.gradientColors = ChartColors.downPalette;
                    bottom = closeY;
                }
                else if (open < close) {
                    this.gradientColors = ChartColors.upPalette;
                    bottom = top;
                    top = closeY;
                }
                else {
                    this.gradientColors = ChartColors.indigoPalette;
                    bottom = closeY;
                }
                // The gradient runs horizontally across the bar width at a fixed y rounded to
                // whole pixels, so it shades the body from left to right.
                final int gradientY = (int)(0.5f + bottom);
                this.gradient = new LinearGradient(x, gradientY, right, gradientY, this.gradientColors, null, Shader.TileMode.CLAMP);
                this.fillPaint.setShader(this.gradient);
                canvas.drawRect(x, top - 0.5f, x + barWidth, bottom + 0.5f, this.fillPaint);
                // matching bars of the trend series are drawn in the lower half
                if (chart.getTrendBars().size() > 0) {
                    for (int c = IndicatorView.scrollOffset; c < chart.getTrendBars().size(); c++) {
                        final BarData barData2 = (BarData) chart.getTrendBars().get(c);
                        if (PageHost.period == Period.DAILY) {
                            // Daily bars must match on both date and time.
                            if (barData.getDate() == barData2.getDate() && barData.getTime() == barData2.getTime()) {
                                final float open2 = barData2.getOpen();
                                final float close2 = barData2.getClose();
                                final float highY2 = (float)(trendHeight - trendHeight * (barData2.getHigh() - this.gridMin) / gridRange);
                                final float lowY2 = (float)(trendHeight - (barData2.getLow() - this.gridMin) * trendHeight / gridRange);
                                this.colorPaint.setColor(this.getCompareColor(open2, close2));
                                if (Quadetec.isTrend()) {
                                    // The offset of twice the value-label height plus trendHeight
                                    // moves trend coordinates from their own origin into the lower
                                    // half of the view.
                                    canvas.drawLine(x + halfBar,
                                            highY2 + (chart.getResources()
                                            .getDimension(Dimens.tachart_value_height) * 2.0f + trendHeight)
                                            - 0.5f, x + halfBar,
                                            0.5f + (lowY2 + (chart.getResources()
                                            .getDimension(Dimens.tachart_value_height) * 2.0f + trendHeight)),
                                            this.colorPaint);
                                }
                                else {
                                    canvas.drawLine(x + halfBar,
                                            highY2 + (chart.getResources()
                                            .getDimension(Dimens.tachart_value_height) * 2.0f + trendHeight)
                                            - 0.5f, x + halfBar,
                                            0.5f + (lowY2 + (chart.getResources()
                                            .getDimension(Dimens.tachart_value_height) * 2.0f + trendHeight)),
                                            this.fillPaint2);
                                }
                                float top2 = (float)(trendHeight - trendHeight * (open2 - this.gridMin) / gridRange);
                                final float closeY2 = (float)(trendHeight - trendHeight * (close2 - this.gridMin) / gridRange);
                                this.fillPaint.setStyle(Paint.Style.FILL);
                                float bottom2;
                                if (open2 > close2) {
                                    this.gradientColors = ChartColors.downPalette;
                                    bottom2 = closeY2;
                                }
                                else if (open2 < close2) {
                                    this.gradientColors = ChartColors.upPalette;
                                    bottom2 = top2;
                                    top2 = closeY2;
                                }
                                else {
                                    this.gradientColors = ChartColors.indigoPalette;
                                    bottom2 = closeY2;
                                }
                                final int gradientY2 = (int)(0.5f + bottom2);
                                this.gradient = new LinearGradient(x, gradientY2, right, gradientY2, this.gradientColors, null, Shader.TileMode.CLAMP);
                                this.fillPaint.setShader(this.gradient);
                                canvas.drawRect(x,
                                        chart.getResources()
                                        .getDimension(Dimens.tachart_value_height) * 2.0f + trendHeight
                                        + top2 - 0.5f, x + barWidth,
                                        chart.getResources()
                                        .getDimension(Dimens.tachart_value_height) * 2.0f + trendHeight
                                        + bottom2 + 0.5f, this.fillPaint);
                            }
                        }
                        else if (PageHost.period == Period.WEEKLY) {
                            // Weekly bars match on date alone.
                            if (barData.getDate() == barData2.getDate()) {
                                final float open3 = barData2.getOpen();
                                final float close3 = barData2.getClose();
                                final float highY3 = (float)(trendHeight - trendHeight * (barData2.getHigh() - this.gridMin) / gridRange);
                                final float lowY3 = (float)(trendHeight - (barData2.getLow() - this.gridMin) * trendHeight / gridRange);
                                this.colorPaint.setColor(this.getCompareColor(open3, close3));
                                if (Quadetec.isTrend()) {
                                    canvas.drawLine(x + halfBar,
                                            highY3 + (chart.getResources()
                                            .getDimension(Dimens.tachart_value_height) * 2.0f + trendHeight)
                                            - 0.5f, x + halfBar,
                                            0.5f + (lowY3 + (chart.getResources()
                                            .getDimension(Dimens.tachart_value_height) * 2.0f + trendHeight)),
                                            this.colorPaint);
                                }
                                else {
                                    canvas.drawLine(x + halfBar,
                                            highY3 + (chart.getResources()
                                            .getDimension(Dimens.tachart_value_height) * 2.0f + trendHeight)
                                            - 0.5f, x + halfBar,
                                            0.5f + (lowY3 + (chart.getResources()
                                            .getDimension(Dimens.tachart_value_height) * 2.0f + trendHeight)),
                                            this.fillPaint2);
                                }
                                float top3 = (float)(trendHeight - trendHeight * (open3 - this.gridMin) / gridRange);
                                final float closeY3 = (float)(trendHeight - trendHeight * (close3 - this.gridMin) / gridRange);
                                this.fillPaint.setStyle(Paint.Style.FILL);
                                float bottom3;
                                if (open3 > close3) {
                                    this.gradientColors = ChartColors.downPalette;
                                    bottom3 = closeY3;
                                }
                                else if (open3 < close3) {
                                    this.gradientColors = ChartColors.upPalette;
                                    bottom3 = top3;
                                    top3 = closeY3;
                                }
                                else {
                                    this.gradientColors = ChartColors.indigoPalette;
                                    bottom3 = closeY3;
                                }
                                final int gradientY3 = (int)(0.5f + bottom3);
                                this.gradient = new LinearGradient(x, gradientY3, right, gradientY3, this.gradientColors, null, Shader.TileMode.CLAMP);
                                this.fillPaint.setShader(this.gradient);
                                canvas.drawRect(x,
                                        chart.getResources()
                                        .getDimension(Dimens.tachart_value_height) * 2.0f + trendHeight
                                        + top3 - 0.5f, x + barWidth,
                                        chart.getResources()
                                        .getDimension(Dimens.tachart_value_height) * 2.0f + trendHeight
                                        + bottom3 + 0.5f, this.fillPaint);
                            }
                        }
                        else if (PageHost.period == Period.MONTHLY) {
                            final int monthKey = barData.getDate() >> 5;
                            final int trendMonthKey = barData2.getDate() >> 5;
                            // Monthly bars also match on the full date, the same as weekly.
                            if (barData.getDate() == barData2.getDate()) {
                                final float open4 = barData2.getOpen();
                                final float close4 = barData2.getClose();
                                final float highY4 = (float)(trendHeight - trendHeight * (barData2.getHigh() - this.gridMin) / gridRange);
                                final float lowY4 = (float)(trendHeight - (barData2.getLow() - this.gridMin) * trendHeight / gridRange);
                                this.colorPaint.setColor(this.getCompareColor(open4, close4));
                                if (Quadetec.isTrend()) {
                                    canvas.drawLine(x + halfBar,
                                            highY4 + (chart.getResources()
                                            .getDimension(Dimens.tachart_value_height) * 2.0f + trendHeight)
                                            - 0.5f, x + halfBar,
                                            0.5f + (lowY4 + (chart.getResources()
                                            .getDimension(Dimens.tachart_value_height) * 2.0f + trendHeight)),
                                            this.colorPaint);
                                }
                                else {
                                    canvas.drawLine(x + halfBar,
                                            highY4 + (chart.getResources()
                                            .getDimension(Dimens.tachart_value_height) * 2.0f + trendHeight)
                                            - 0.5f, x + halfBar,
                                            0.5f + (lowY4 + (chart.getResources()
                                            .getDimension(Dimens.tachart_value_height) * 2.0f + trendHeight)),
                                            this.fillPaint2);
                                }
                                float top4 = (float)(trendHeight - trendHeight * (open4 - this.gridMin) / gridRange);
                                final float closeY4 = (float)(trendHeight - trendHeight * (close4 - this.gridMin) / gridRange);
                                this.fillPaint.setStyle(Paint.Style.FILL);
                                float bottom4;
                                if (open4 > close4) {
                                    this.gradientColors = ChartColors.downPalette;
                                    bottom4 = closeY4;
                                }
                                else if (open4 < close4) {
                                    this.gradientColors = ChartColors.upPalette;
                                    bottom4 = top4;
                                    top4 = closeY4;
                                }
                                else {
                                    this.gradientColors = ChartColors.indigoPalette;
                                    bottom4 = closeY4;
                                }
                                final int gradientY4 = (int)(0.5f + bottom4);
                                this.gradient = new LinearGradient(x, gradientY4, right, gradientY4, this.gradientColors, null, Shader.TileMode.CLAMP);
                                this.fillPaint.setShader(this.gradient);
                                canvas.drawRect(x,
                                        chart.getResources()
                                        .getDimension(Dimens.tachart_value_height) * 2.0f + trendHeight
                                        + top4 - 0.5f, x + barWidth,
                                        chart.getResources()
                                        .getDimension(Dimens.tachart_value_height) * 2.0f + trendHeight
                                        + bottom4 + 0.5f, this.fillPaint);
                            }
                        }
                    }
                }
                ++i;
                x += zoom;
            }
            // Markers are drawn after every bar so they stay on top. They are drawn only when
            // dataList is non-empty.
            this.drawTriangleMarkers(canvas);
        }
    }
    
    /**
     * Lines start at bar 1 or later, because each segment joins a bar to the one before it. Trend
     * mode replaces the default colours with royal blue and chocolate.
     */
    private void drawPrimaryLines(final Canvas canvas) {
        int n;
        if (this.startIndex > 1) {
            n = this.startIndex;
        }
        else {
            n = 1;
        }
        PageHost.getChartZoom();
        if (!Quadetec.isTrend()) {
            this.drawLineSeries(canvas, this.defaultColor, n, this.cachedValues);
            this.drawLineSeries(canvas, IndicatorView.lineColors[0], n, this.primaryLines[0]);
        }
        else {
            this.drawLineSeries(canvas, ChartColors.royalBlueColor, n, this.cachedValues);
            this.drawLineSeries(canvas, ChartColors.chocolateColor, n, this.primaryLines[0]);
        }
    }
    
    /**
     * Draws the alternate view's bars over the full height (minus 16px) instead of the upper half,
     * scaled by altMin/altMax. The line is drawn first so the bars cover it. An empty dataList
     * draws only the line.
     */
    private void drawAltBars(final Canvas canvas) {
        final float height = this.getHeight() - 16;
        final double range = this.altMax - this.altMin;
        float x = this.leftPadding;
        final float barWidth = chart.getChartZoomY();
        final float halfBar = barWidth / 2.0f;
        final float zoom = PageHost.getChartZoom();
        int n;
        if (this.startIndex > 1) {
            n = this.startIndex;
        }
        else {
            n = 1;
        }
        if (!Quadetec.isTrend()) {
            this.drawLineSeries(canvas, IndicatorView.lineColors[0], n, this.primaryLines[0]);
        }
        else {
            this.drawLineSeries(canvas, ChartColors.chocolateColor, n, this.primaryLines[0]);
        }
        int i = IndicatorView.scrollOffset;
        while (i < this.dataList.size()) {
            final BarData barData = (BarData) this.dataList.get(i);
            final float highY = (float)(height - height * (barData.getHigh() - this.altMin) / range);
            final float lowY = (float)(height - height * (barData.getLow() - this.altMin) / range);
            final float highEdge = 0.5f + highY;
            final float lowEdge = 0.5f + lowY;
            final float open = barData.getOpen();
            final float close = barData.getClose();
            this.fillPaint2.setColor(-16776961);
            this.colorPaint.setColor(this.getCompareColor(open, close));
            if (Quadetec.isTrend()) {
                canvas.drawLine(x + halfBar, highY - 0.5f, x + halfBar, lowY + 0.5f, this.colorPaint);
            }
            else {
                canvas.drawLine(x + halfBar, highY - 0.5f, x + halfBar, lowY + 0.5f, this.fillPaint2);
            }
            float top = (float)(height - height * (open - this.altMin) / range);
            final float closeY = (float)(height - height * (close - this.altMin) / range);
            this.fillPaint.setStyle(Paint.Style.FILL);
            float bottom;
            if (open > close) {
                this.gradientColors = ChartColors.downPalette;
                bottom = closeY;
            }
            else if (open < close) {
                this.gradientColors = ChartColors.upPalette;
                bottom = top;
                top = closeY;
            }
            else {
                this.gradientColors = ChartColors.indigoPalette;
                bottom = closeY;
            }
            final int gradientY = (int)(0.5f + bottom);
            this.gradient = new LinearGradient(x, gradientY, x + barWidth, gradientY, this.gradientColors, null, Shader.TileMode.CLAMP);
            this.fillPaint.setShader(this.gradient);
            canvas.drawRect(x, top - 0.5f, x + barWidth, bottom + 0.5f, this.fillPaint);
            ++i;
            x += zoom;
        }
    }
    
    /**
     * The indicator's period depends on the chart's current period, so the same indicator can span
     * a different number of bars on daily and weekly charts.
     */
    private int computeIndicatorValue(final TaIndicator taIndicator) {
        return taIndicator.getPeriod(chart.getPeriod());
    }
    
    /**
     * Returns how many bars line n needs before its first value: the moving average's period for
     * slots 0–5, or the Bollinger period. It returns 0 for any other indicator type or slot.
     */
    private int getLineOffset(final int n) {
        int n2 = 0;
        switch (IndicatorView.indicatorType) {
            case MOVING_AVERAGE: {
                switch (n) {
                    case 0: {
                        if (TaIndicator.MA1 != null) {
                            n2 = TaIndicator.MA1.getPeriod(chart.getPeriod());
                        }
                        break;
                    }
                    case 1: {
                        if (TaIndicator.MA1 != null) {
                            n2 = TaIndicator.MA2.getPeriod(chart.getPeriod());
                        }
                        break;
                    }
                    case 2: {
                        if (TaIndicator.MA1 != null) {
                            n2 = TaIndicator.MA3.getPeriod(chart.getPeriod());
                        }
                        break;
                    }
                    case 3: {
                        if (TaIndicator.MA1 != null) {
                            n2 = TaIndicator.MA4.getPeriod(chart.getPeriod());
                        }
                        break;
                    }
                    case 4: {
                        if (TaIndicator.MA1 != null) {
                            n2 = TaIndicator.MA5.getPeriod(chart.getPeriod());
                        }
                        break;
                    }
                    case 5: {
                        if (TaIndicator.MA1 != null) {
                            n2 = TaIndicator.MA6.getPeriod(chart.getPeriod());
                        }
                        break;
                    }
                    default: {
                        break;
                    }
                }
                break;
            }
            case BOLLINGER_BANDS: {
                n2 = this.computeIndicatorValue(TaIndicator.BB);
                break;
            }
            default: {
                break;
            }
        }
        return n2;
    }

    /**
     * The indicator is seeded with the current maxPrice/minPrice and its range then replaces them.
     * This keeps the moving-average lines inside the price scale, so the price range must already
     * be set before this runs.
     */
    private void calculatePrimary(final List list) {
        final MovingAverageIndicator movingAverageIndicator = new MovingAverageIndicator(list, chart.getPeriod(), this.maxPrice, this.minPrice, IndicatorView.lineCount);
        movingAverageIndicator.computeRange(this.startIndex, this.getLinesEnd());
        this.primaryLines[0] = movingAverageIndicator.getFirstLine();
        this.primaryLines[1] = movingAverageIndicator.getSecondLine();
        this.primaryLines[2] = movingAverageIndicator.getThirdLine();
        this.primaryLines[3] = movingAverageIndicator.getFourthLine();
        this.primaryLines[4] = movingAverageIndicator.getFifthLine();
        this.primaryLines[5] = movingAverageIndicator.getSixthLine();
        this.maxPrice = movingAverageIndicator.getMax();
        this.minPrice = movingAverageIndicator.getMin();
    }

    /**
     * Fills the compared symbol's lines and replaces gridMax/gridMin, which scale the trend bars.
     * When startIndex is past the list or endIndex is past dataList2, only the range 0..1 is
     * computed, so the lines stay short.
     */
    private void calculateSecondary(final List list) {
        final MovingAverageIndicator movingAverageIndicator = new MovingAverageIndicator(list, chart.getPeriod(), this.gridMax, this.gridMin, IndicatorView.lineCount);
        // dataList2 must not be null here, because its size is read whenever startIndex lies
        // within list.
        if (this.startIndex >= list.size() || this.endIndex > this.dataList2.size()) {
            movingAverageIndicator.computeRange(0, 1);
        }
        else {
            movingAverageIndicator.computeMatched(this.startIndex, this.getLinesEnd(), this.dataList2);
        }
        this.secondaryLines[0] = movingAverageIndicator.getFirstLine();
        this.secondaryLines[1] = movingAverageIndicator.getSecondLine();
        this.secondaryLines[2] = movingAverageIndicator.getThirdLine();
        this.secondaryLines[3] = movingAverageIndicator.getFourthLine();
        this.secondaryLines[4] = movingAverageIndicator.getFifthLine();
        this.secondaryLines[5] = movingAverageIndicator.getSixthLine();
        this.gridMax = movingAverageIndicator.getMax();
        this.gridMin = movingAverageIndicator.getMin();
    }

    /**
     * Returns the value of line n at bar n2, or Double.MIN_VALUE when the line is null or n2 falls
     * outside it. Double.MIN_VALUE is the smallest positive double, not a negative one, so callers
     * must treat it as a "no value" sentinel rather than as a lower bound.
     */
    private double getPrimaryValue(final int n, final int n2) {
        double n3 = Double.MIN_VALUE;
        final double[] array = this.primaryLines[n];
        double n4;
        if (array == null) {
            n4 = n3;
        }
        else {
            final int lineOffset = this.getLineOffset(n);
            int n5;
            if (this.startIndex > lineOffset) {
                n5 = this.startIndex;
            }
            else {
                n5 = lineOffset;
            }
            // Line arrays start at the later of startIndex and the line's period, one bar early.
            // Example: startIndex 3 and a period of 5 give a first bar of 5, so bar 7 reads
            // array[7 - 4] = array[3].
            final int n6 = n2 - (n5 - 1);
            n4 = n3;
            if (n6 >= 0) {
                n4 = n3;
                if (n6 < array.length) {
                    n4 = array[n6];
                }
            }
        }
        return n4;
    }

    /**
     * Same lookup and sentinel as getPrimaryValue, but read from secondaryLines, the compared
     * symbol's lines.
     */
    private double getSecondaryValue(final int n, final int n2) {
        double n3 = Double.MIN_VALUE;
        final double[] array = this.secondaryLines[n];
        double n4;
        if (array == null) {
            n4 = n3;
        }
        else {
            final int lineOffset = this.getLineOffset(n);
            int n5;
            if (this.startIndex > lineOffset) {
                n5 = this.startIndex;
            }
            else {
                n5 = lineOffset;
            }
            final int n6 = n2 - (n5 - 1);
            n4 = n3;
            if (n6 >= 0) {
                n4 = n3;
                if (n6 < array.length) {
                    n4 = array[n6];
                }
            }
        }
        return n4;
    }
    
    /**
     * Each line starts at the later of startIndex and its period, because a moving average has no
     * value for earlier bars.
     */
    private void drawMovingAverages(final Canvas canvas) {
        // There are six colours for six line slots, so lineCount must not go above 6.
        final int[] array = { IndicatorView.purpleColor, IndicatorView.colorOrange, IndicatorView.blueColor, IndicatorView.colorGreen, IndicatorView.colorPink, IndicatorView.colorCyan };
        // In compare mode with chartMode 1, only the first three lines are drawn, each paired with
        // the matching secondary line, whatever lineCount is.
        if (TabFragment.compareMode && MainValueView.chartMode == 1) {
            for (int i = 0; i < 3; ++i) {
                this.drawSeriesPair(canvas, array[i], Math.max(this.startIndex, this.getLineOffset(i)), this.primaryLines[i], this.secondaryLines[i], i);
            }
        }
        else {
            for (int j = 0; j < IndicatorView.lineCount; ++j) {
                this.drawLineSeries(canvas, array[j], Math.max(this.startIndex, this.getLineOffset(j)), this.primaryLines[j]);
            }
        }
        // The two accent series take their start bar from the periods of the lines at dragIndexA
        // and dragIndexB.
        this.drawBarSeries(canvas, IndicatorView.accentColorA, Math.max(this.startIndex, this.getLineOffset(IndicatorView.dragIndexA)), this.copyA);
        this.drawBarSeries(canvas, IndicatorView.accentColorB, Math.max(this.startIndex, this.getLineOffset(IndicatorView.dragIndexB)), this.copyB);
    }


}
