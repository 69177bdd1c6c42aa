package com.quadetec.android.quadetec.ui.ta;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.cache.BarData;
import com.quadetec.android.quadetec.data.cache.DataTable;
import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.ui.chart.Chart;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;
import com.quadetec.android.quadetec.ui.util.ChartColors;
import com.quadetec.android.resources.Dimens;
import com.quadetec.android.resources.ResourceIds2;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import android.graphics.Shader;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.ui.util.MovingAverageIndicator;
import android.util.Log;
import java.util.Iterator;
import com.quadetec.android.resources.R;
import com.quadetec.android.quadetec.data.format.BitmapLoader;
import com.quadetec.android.quadetec.ui.fragment.FragmentTabActivity;
import android.graphics.BitmapFactory;
import android.graphics.Path;
import com.quadetec.android.quadetec.data.cache.Dividend;
import com.quadetec.android.quadetec.data.cache.PriceCalculator;
import com.quadetec.android.quadetec.data.format.PreferenceStore;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.ui.divergence.ClickState;
import com.quadetec.android.quadetec.ui.trend.TrendChartSettings;
import com.quadetec.android.resources.DrawableResources;
import com.quadetec.android.quadetec.data.cache.QuoteStore;
import com.quadetec.android.quadetec.data.trend.TrendSegment;
import com.quadetec.android.resources.StringIds;
import com.quadetec.android.quadetec.data.equationscreener.ScreenerDb;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.cache.PriceBar;
import com.quadetec.android.quadetec.data.format.AppUtil;
import java.util.Calendar;
import java.util.Date;
import android.util.TypedValue;
import android.content.SharedPreferences;
import com.quadetec.android.quadetec.ui.util.ListDialogBuilder;
import com.quadetec.android.quadetec.ui.util.ToastUtil;
import com.quadetec.android.quadetec.ui.watchlist.WatchlistItem;
import com.quadetec.android.quadetec.ui.watchlist.WiselyNotifySetting;
import com.quadetec.android.resources.ResourceIds;
import android.view.MotionEvent;
import android.widget.TextView;
import com.quadetec.android.quadetec.ui.util.CustomDialogBuilder;
import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import com.quadetec.android.quadetec.data.stock.Commodity;

public class IndicatorView extends View {

    /**
     * These static fields are shared by every IndicatorView instance.
     */
    public static int sharedVisibleCount;
    static int sharedColumnCount;
    private static int sharedRowIndex;
    private static int sharedSpanIndex;
    private static double sharedRangeLow;
    private static double sharedRangeHigh;
    private static double sharedRangeSpan;
    private static int sharedLastIndex;
    /**
     * Static, so binding any view rebinds the host used by all of them.
     */
    static ChartActionPanel chart;
    public static int defaultSpan = 6;
    /**
     * One slot per entry of Chart.indicators; primaryLines and secondaryLines are sized from this.
     */
    private static final int seriesSlots = Chart.indicators.length;
    protected static final int purpleColor = Color.rgb(192, 16, 192);
    protected static final int colorOrange = Color.rgb(197, 128, 32);
    protected static final int blueColor = Color.rgb(102, 128, 200);
    protected static final int colorGreen = Color.rgb(140, 180, 99);
    protected static final int colorPink = Color.rgb(255, 20, 147);
    protected static final int colorCyan = Color.rgb(130, 190, 210);
    protected static final int colorAmber = Color.parseColor("#FF9500");
    public static final int grayColor = Color.rgb(77, 77, 77);
    public static final int colorLightGray = Color.rgb(179, 179, 179);
    public static boolean autoRefresh = false;
    public static int[] lineColors = { ChartColors.brickRedColor,
            Color.argb(255, 90, 240, 240), Color.argb(255, 200, 150, 80),
            Color.argb(255, 140, 180, 99), Color.argb(255, 120, 130, 200),
            Color.argb(255, 170, 210, 210), Color.argb(255, 130, 190, 210) };
    public static ChartType chartType = ChartType.CANDLESTICK;
    public static MainIndicatorType indicatorType = MainIndicatorType.MOVING_AVERAGE;
    public static int sharedDefaultWidth = 3;
    public static int scrollOffset = 0;
    static int sharedCounter = 0;
    public static int sharedHoverIndex = 0;
    public static boolean showExtra = false;
    public static boolean draggingA = false;
    public static boolean draggingB = false;
    private static int accentColorA = Color.parseColor("#FFAA33");
    private static int accentColorB = Color.parseColor("#FFAA33");
    public static boolean drawEnabled = true;
    public static boolean invertTrend = false;
    private static boolean autoScale = true;
    private static boolean removeDuplicatePoints = true;
    private static boolean dashedLines = true;
    public static boolean divergenceEnabled = true;
    public static boolean autoHighLow = true;
    public static boolean adjustLastBar = true;
    private static boolean drawEnabled2 = true;
    private static double dragBaseValue = 0.0D;
    static int offsetCounter = 0;

    double[] valuesA;
    double[] valuesB;
    double[] valuesC;
    double[] valuesD;
    double[] valuesE;
    double[] valuesF;
    public int startIndex;
    public int endIndex;
    LinearGradient gradient;
    int[] stopColors;
    private double gridMax;
    private double gridMin;
    private int chartMargin;
    private int leftPadding;
    private BarData firstBar;
    private BarData lastBar;
    Bitmap cacheBitmap;
    Bitmap buyBitmap;
    List dataList;
    private List allBars;
    private List fullBars;
    private BarData selectedBar;
    MainValueView valueView;
    View chartFrame;
    SubChart subChart1;
    SubChart subChart2;
    SubChart subChart0;
    public double maxPrice;
    public double minPrice;
    public double altMax;
    public double altMin;
    private final Paint fillPaint2 = new Paint();
    private final Paint fillPaint3 = new Paint();
    private final Paint colorPaint = new Paint();
    private final Paint gridPaint = new Paint();
    private final Paint axisPaint = new Paint();
    private final Paint strokePaint = new Paint();
    private final String title = "^";
    private final int[] markerColors = { purpleColor, colorOrange,
            blueColor, colorGreen, colorPink, colorCyan };
    protected final int defaultColor = ChartColors.skyBlueColor;
    private List primaryList = new ArrayList<>();
    private List dataList2 = new ArrayList<>();
    private List reBars = new ArrayList<>();
    double[][] secondaryLines = new double[seriesSlots][];
    double[][] primaryLines = new double[seriesSlots][];
    public float[][] floatMatrix = new float[0][0];
    public List markers = new ArrayList<>();
    Paint fillPaint = new Paint();
    DataTable database = new DataTable(Quadetec.getAppContext(), "db_IndicatorFakeLineDataTable");
    private int lookaround = 3;
    public List<IndicatorSeries> actionMarkers = new ArrayList<>();
    private double inputValue1 = 0.0D;
    private double inputValue2 = 0.0D;
    private int cachedWidth = 0;
    private float beginY = 0.0F;
    private float endY = 0.0F;
    private float beginX = 0.0F;
    private float endX = 0.0F;
    private boolean flagA = true;
    private boolean beginInRange = true;
    private boolean endInRange = true;
    private BarData beginBar = null;
    private BarData endBar = null;
    private BarData anchorBarA = null;
    private BarData anchorBarB = null;
    private List pendingList = new ArrayList<>();
    private List overlayItems = Collections.emptyList();

    public IndicatorView(Context context) {
        super(context);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public int getEndIndex() {
        return endIndex;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public void resetIndices() {
        endIndex = 0;
        startIndex = 0;
    }

    /**
     * Each view id must resolve to the cast type, or a ClassCastException follows.
     */
    public void bindHost(ChartActionPanel host) {
        chart = host;
        valueView = (MainValueView) host.findView(ResourceIds2.mainValueView);
        valueView.setTag("MainValueView");
        subChart1 = (SubChart) host.findView(ResourceIds2.subChart1);
        subChart2 = (SubChart) host.findView(ResourceIds2.subChart2);
        subChart0 = (SubChart) host.findView(ResourceIds2.subChart0);
        chartFrame = host.findView(ResourceIds2.chartFrame);
        this.fillPaint2.setStrokeWidth(3.0F);
        this.fillPaint2.setAntiAlias(true);
        colorPaint.setStrokeWidth(2.0F);
        colorPaint.setAntiAlias(true);
        this.axisPaint.setStrokeWidth(3.0F);
        this.axisPaint.setAntiAlias(true);
        this.gridPaint.setStrokeWidth(3.0F);
        this.gridPaint.setAntiAlias(true);
        resetIndices();
    }

    public List getMlist() {
        return this.dataList;
    }

    /**
     * Compares two bars by date (and by time for minute periods);
     * weekly and monthly bars in the same period compare as equal.
     */
    private static int compareBars(BarData barA, BarData barB, Period period) {
        int result = 0;
        short dateA = barA.getDate();
        short dateB = barB.getDate();
        if (dateA == dateB) {
            if (period.isMinute()) {
                result = barA.getTime() - barB.getTime();
            }
        } else {
            switch (period) {
                case WEEKLY:
                    if (dateA == dateB) {
                        return result;
                    }
                    break;
                case MONTHLY:
                    // For monthly bars, dates that differ only in their low five bits compare
                    // equal.
                    if (dateA >> 5 == dateB >> 5) {
                        return result;
                    }
                    break;
                default:
                    break;
            }
            // Different dates give only the sign, 1 or -1.
            result = dateA > dateB ? 1 : -1;
        }
        return result;
    }

    /**
     * Returns an exclusive end index. With endIndex 49 and 100 bars it returns 50; endIndex 0
     * means no limit. Daily ReKLine charts count reBars unless trendCompared is set.
     */
    protected int getLinesEnd() {
        int possibleEnd;
        if (chart.getPeriod() == Period.DAILY && chartType == ChartType.ReKLine
                && !TabFragment.trendCompared) {
            possibleEnd = reBars.size();
        } else {
            possibleEnd = allBars.size();
        }
        return endIndex != 0 && possibleEnd > endIndex + 1 ? endIndex + 1 : possibleEnd;
    }

    protected int getLinesSize() {
        return allBars.size();
    }

    /**
     * Draws the primary series in the upper half and the secondary series in the lower half.
     * -2.1474836E9F marks "no previous point".
     */
    private void drawSeriesPair(Canvas canvas, int color, int offset,
                                double[] primaryValues, double[] secondaryValues, int layer) {
        // Each series gets half the view height less 16 px; the lower half also gives up the
        // value-label height.
        float height1 = (getHeight() - 16) / 2.0F;
        // Requires maxPrice > minPrice; equal values make the y division infinite or NaN.
        double bottom1 = this.maxPrice - this.minPrice;
        float height2 = (getHeight() - 16) / 2.0F
                - chart.getResources().getDimension(Dimens.tachart_value_height);
        double bottom2 = this.gridMax - this.gridMin;
        float chartZoomX = ChartActionPanel.getChartZoom();
        float sx = chartZoomX / 2.0F;
        int i = offset - 1;
        int linesEnd = getLinesEnd();
        int lineOffset = getLineOffset(layer);
        // skip leading bars without a close price
        for (int index = 0; index < this.dataList2.size(); index++) {
            if (index <= lineOffset && ((BarData) this.dataList2.get(index)).getClose() == 0.0F) {
                lineOffset++;
            }
        }
        this.fillPaint2.setColor(color);
        // The secondary series is drawn only when a primary series is given.
        if (primaryValues != null) {
            // Values are read from index scrollOffset; primaryValues needs at least linesEnd -
            // offset + 1 entries, as this loop has no bounds check.
            int valueIndex = scrollOffset + i;
            int skipCounter = i;
            float sy = 0.0F;
            // This float marks that no point has been drawn yet.
            float prevX = -2.1474836E9F;
            for (; valueIndex < linesEnd; valueIndex++) {
                double value1 = primaryValues[valueIndex - i];
                // Double.MIN_VALUE is the smallest positive double, not a negative one; it marks a
                // missing value, so a real value equal to it is skipped.
                if (value1 == Double.MIN_VALUE) {
                    skipCounter++;
                    // Before the first drawn point a gap draws nothing; after it, prevX stays on
                    // the last point, so the next value is joined straight across the gap.
                    if (prevX == -2.1474836E9F) {
                        prevX = -2.1474836E9F;
                    } else {
                        prevX = sx;
                    }
                } else {
                    // Bars are centred in their slot: with chartZoom 10, leftPadding 0, startIndex
                    // 0 and skipCounter 0, x is 5.
                    sx = chartZoomX / 2.0F + (leftPadding + (skipCounter - startIndex) * chartZoomX);
                    float sy2 = (float) (height1 - (value1 - this.minPrice) * height1 / bottom1);
                    // A value equal to minPrice lands on the bottom edge and is moved half a pixel
                    // down.
                    if (sy2 == height1) {
                        sy2 = (float) (sy2 + 0.5D);
                    }
                    if (prevX != -2.1474836E9F) {
                        canvas.drawLine(prevX, sy, sx, sy2, this.fillPaint2);
                    }
                    skipCounter++;
                    sy = sy2;
                    prevX = sx;
                }
            }
            if (secondaryValues != null) {
                float prevX2 = -2.1474836E9F;
                int valueIndex2 = scrollOffset + i;
                int skipCounter2 = i;
                float sy3 = 0.0F;
                for (; valueIndex2 < linesEnd; valueIndex2++) {
                    double value2 = secondaryValues[valueIndex2 - i];
                    // When leading zero-close bars moved lineOffset, earlier secondary points are
                    // blanked here and in secondaryLines[layer] too, so the stored series changes.
                    if (lineOffset - startIndex > valueIndex2 - i && lineOffset != getLineOffset(layer)) {
                        value2 = Double.MIN_VALUE;
                        this.secondaryLines[layer][valueIndex2 - i] = Double.MIN_VALUE;
                    }
                    if (value2 == Double.MIN_VALUE) {
                        skipCounter2++;
                        if (prevX2 == -2.1474836E9F) {
                            prevX2 = -2.1474836E9F;
                        } else {
                            prevX2 = sx;
                        }
                    } else {
                        float left = leftPadding;
                        sx = (skipCounter2 - startIndex) * chartZoomX + left;
                        float sy4 = (float) (height2 - (value2 - this.gridMin) * height2 / bottom2);
                        if (sy4 == height2) {
                            sy4 = (float) (sy4 + 0.5D);
                        }
                        // A segment is drawn only when both ends fall within the lower pane, at
                        // most one pixel past height2.
                        if (prevX2 != -2.1474836E9F && sy3 < 1.0F + height2 && sy4 < 1.0F + height2) {
                            canvas.drawLine(prevX2,
                                    sy3 + (chart.getResources().getDimension(Dimens.tachart_value_height)
                                            * 2.0F + height2), sx,
                                    chart.getResources().getDimension(Dimens.tachart_value_height)
                                            * 2.0F + height2 + sy4, this.fillPaint2);
                        }
                        skipCounter2++;
                        prevX2 = sx;
                        sy3 = sy4;
                    }
                }
            }
            return;
        }
    }

    private void drawLineSeries(Canvas canvas, int color, int offset, double[] values) {
        if (values != null) {
            float chartZoomX = ChartActionPanel.getChartZoom();
            float chartZoomY = chart.getChartZoomY() / 2.0F;
            float prevX = -2.1474836E9F;
            float sx = chartZoomX / 2.0F;
            double chartHeight = this.maxPrice - this.minPrice;
            float height = getHeight() - 16;
            float sy = 0.0F;
            int i = offset - 1;
            int linesEnd = getLinesEnd();
            this.gridPaint.setColor(color);
            int valueIndex = scrollOffset + i;
            int skipCounter = i;
            // Stops at the end of values as well as at linesEnd.
            for (; valueIndex < linesEnd && valueIndex - i < values.length; valueIndex++) {
                double value = values[valueIndex - i];
                if (value == Double.MIN_VALUE) {
                    skipCounter++;
                    if (prevX == -2.1474836E9F) {
                        prevX = -2.1474836E9F;
                    } else {
                        prevX = sx;
                    }
                } else {
                    sx = chartZoomX / 2.0F + (leftPadding + (skipCounter - startIndex) * chartZoomX);
                    float sy2 = (float) (height - (value - this.minPrice) * height / chartHeight);
                    if (sy2 == height) {
                        sy2 = (float) (sy2 + 0.5D);
                    }
                    if (prevX != -2.1474836E9F) {
                        canvas.drawLine(prevX, sy, sx, sy2, this.gridPaint);
                    }
                    skipCounter++;
                    sy = sy2;
                    prevX = sx;
                }
            }
        }
    }

    private void drawBarSeries(Canvas canvas, int color, int offset, double[] values) {
        if (values != null) {
            float chartZoomX = ChartActionPanel.getChartZoom();
            float chartZoomY = chart.getChartZoomY() / 2.0F;
            float prevX = -2.1474836E9F;
            float sx = chartZoomX / 2.0F;
            double chartHeight = this.maxPrice - this.minPrice;
            float height = getHeight() - 16;
            float sy = 0.0F;
            int i = offset - 1;
            int linesEnd = getLinesEnd();
            this.fillPaint2.setColor(color);
            int valueIndex = scrollOffset + i;
            int skipCounter = i;
            // Unlike drawLineSeries, this loop also stops on a negative array index.
            for (; valueIndex < linesEnd && valueIndex - i >= 0 && valueIndex - i < values.length; valueIndex++) {
                double value = values[valueIndex - i];
                if (value == Double.MIN_VALUE) {
                    skipCounter++;
                    if (prevX == -2.1474836E9F) {
                        prevX = -2.1474836E9F;
                    } else {
                        prevX = sx;
                    }
                } else {
                    sx = chartZoomX / 2.0F + (leftPadding + (skipCounter - startIndex) * chartZoomX);
                    float sy2 = (float) (height - (value - this.minPrice) * height / chartHeight);
                    if (sy2 == height) {
                        sy2 = (float) (sy2 + 0.5D);
                    }
                    if (prevX != -2.1474836E9F) {
                        canvas.drawLine(prevX, sy, sx, sy2, this.fillPaint2);
                    }
                    skipCounter++;
                    sy = sy2;
                    prevX = sx;
                }
            }
        }
    }

    /**
     * Maps the close prices of the given bars onto the bars from..to of this chart;
     * bars without a match stay Double.MIN_VALUE.
     */
    private double[] alignCloseValues(String name, int from, int to, boolean useHostBars) {
        List bars;
        if (!useHostBars) {
            bars = this.allBars;
        } else {
            bars = chart.getTrendBars();
        }
        int size = bars.size();
        if (size > 1) {
            int cursor = 0;
            Period period = chart.getPeriod();
            double[] values = new double[to - from];
            Arrays.fill(values, Double.MIN_VALUE);
            for (int index = from; index < to; index++) {
                // Targets always come from allBars, even when the source is the host's bar list.
                BarData target = (BarData) this.allBars.get(index);
                for (; cursor < size; cursor++) {
                    BarData bar = (BarData) bars.get(cursor);
                    int comparison = compareBars(bar, target, period);
                    if (comparison == 0) {
                        values[index - from] = bar.getClose();
                        // On a match the cursor moves past the used bar before the break below.
                        cursor++;
                    }
                    if (comparison >= 0) {
                        break;
                    }
                }
            }
            return values;
        }
        return null;
    }

    /** Returns the first index at which no primary line is missing a value, or 0. */
    private int firstCompleteIndex(int from, int to) {
        int count = to - from;
        for (int index = startIndex - from; index < count; index++) {
            boolean missing = false;
            for (double[] line : primaryLines) {
                if (line != null && line[index] == Double.MIN_VALUE) {
                    missing = true;
                    break;
                }
            }
            if (!missing) {
                return index;
            }
        }
        return 0;
    }

    /** Converts the values to their change relative to values[baseIndex], widening the price range. */
    private void toRelativeChange(double[] values, int baseIndex) {
        if (values != null) {
            double base = values[baseIndex];
            if (base != Double.MIN_VALUE) {
                for (int index = 0; index < values.length; index++) {
                    if (values[index] != Double.MIN_VALUE) {
                        float ratio = (float) ((values[index] - base) / base);
                        values[index] = ratio;
                        if (maxPrice < ratio) {
                            maxPrice = ratio;
                        }
                        if (minPrice > ratio) {
                            minPrice = ratio;
                        }
                    }
                }
            }
        }
    }

    /** Fills cachedValues with each bar's close change relative to the bar at from + baseOffset. */
    private void computeChangeRatios(int from, int to, int baseOffset) {
        float baseClose = ((BarData) allBars.get(from + baseOffset)).getClose();
        cachedValues = new double[to - from];
        for (int index = from; index < to; index++) {
            float ratio = (((BarData) allBars.get(index)).getClose() - baseClose) / baseClose;
            cachedValues[index - from] = ratio;
            if (maxPrice < ratio) {
                maxPrice = ratio;
            }
            if (minPrice > ratio) {
                minPrice = ratio;
            }
        }
    }

    private static int dragIndexA;
    private static int dragIndexB;
    double[] openValues;
    double[] copyB;
    double[] copyA;
    double[] cachedValues;
    
    /**
     * This is the number of moving-average lines drawn outside compare mode. It indexes a
     * six-entry colour table, so keep it between 0 and 6.
     */
    public static int lineCount = 3;
    int[] gradientColors;
    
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
            if (Chart.chartItems[0].active && TabFragment.trendCompared) {
                this.primaryLines[0] = this.alignCloseValues(Chart.chartItems[0].symbol, n, n2, true);
                this.secondaryLines[0] = this.alignCloseValues(Chart.chartItems[0].symbol, n, n2, true);
            }
            this.cachedValues = this.alignCloseValues(PortfolioManager.getSelectedSymbol(), n, n2, false);
            // openValues refers to the same array as cachedValues, not a copy, so writing to one
            // changes the other.
            this.openValues = this.cachedValues;
            // The gap index must be found before normalizeSeries and computeRelativeSeries run,
            // because both take it as input.
            final int findGapIndex = this.firstCompleteIndex(n, n2);
            this.toRelativeChange(this.primaryLines[0], findGapIndex);
            this.computeChangeRatios(n, n2, findGapIndex);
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
        final float zoom = ChartActionPanel.getChartZoom();
        // The indicator layer is drawn before the bars, so the candles paint over it.
        switch (IndicatorView.indicatorType) {
            case MOVING_AVERAGE: {
                this.drawMovingAverages(canvas);
                break;
            }
            case EMA: {
                this.drawAllLines(canvas);
                break;
            }
            case EMA_PASS: {
                this.drawDefaultLines(canvas);
                break;
            }
            case SAR: {
                this.drawSarLines(canvas);
                break;
            }
            case BOLLINGER: {
                this.drawBands(canvas);
                break;
            }
            case TODAY_INDEX: {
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
                        if (ChartActionPanel.period == Period.DAILY) {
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
                        else if (ChartActionPanel.period == Period.WEEKLY) {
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
                        else if (ChartActionPanel.period == Period.MONTHLY) {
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
        ChartActionPanel.getChartZoom();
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
        final float zoom = ChartActionPanel.getChartZoom();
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
            case BOLLINGER: {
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
        this.primaryLines[0] = movingAverageIndicator.getFirstSeries();
        this.primaryLines[1] = movingAverageIndicator.getSecondSeries();
        this.primaryLines[2] = movingAverageIndicator.getThirdSeries();
        this.primaryLines[3] = movingAverageIndicator.getFourthSeries();
        this.primaryLines[4] = movingAverageIndicator.getFifthSeries();
        this.primaryLines[5] = movingAverageIndicator.getSixthSeries();
        this.maxPrice = movingAverageIndicator.getMaxValue();
        this.minPrice = movingAverageIndicator.getMinValue();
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
        this.secondaryLines[0] = movingAverageIndicator.getFirstSeries();
        this.secondaryLines[1] = movingAverageIndicator.getSecondSeries();
        this.secondaryLines[2] = movingAverageIndicator.getThirdSeries();
        this.secondaryLines[3] = movingAverageIndicator.getFourthSeries();
        this.secondaryLines[4] = movingAverageIndicator.getFifthSeries();
        this.secondaryLines[5] = movingAverageIndicator.getSixthSeries();
        this.gridMax = movingAverageIndicator.getMaxValue();
        this.gridMin = movingAverageIndicator.getMinValue();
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
        if (TabFragment.trendCompared && MainValueView.chartMode == 1) {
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

    double[] sarOverlayA;
    double[] sarOverlayB;

    // Bollinger bands: moving average of the closes, plus and minus SD times the standard deviation.
    private void computeBand(List list) {
        int period = computeIndicatorValue(TaIndicator.BB);
        int deviations = computeIndicatorValue(TaIndicator.SD);
        int linesEnd = getLinesEnd();
        if (linesEnd >= period) {
            int first;
            if (startIndex > period) {
                first = startIndex;
            } else {
                first = period;
            }
            // Slot 0 is the bar just before first, where the window first holds period closes.
            // Example: period 20 and startIndex 0 give first 20 and lastWarmup 19. Summing starts
            // at bar 0, slot 0 is written at bar 19, and count is linesEnd - 19.
            int lastWarmup = first - 1;
            // Summing starts period bars back so the running sums are full by lastWarmup, even
            // when startIndex skips ahead.
            int index = first - period;
            float sum = 0.0F;
            float sumSquares = 0.0F;
            int count = linesEnd - lastWarmup;
            if (isExtended()) {
                // Extended mode swaps in a seven-line array. Without it, primaryLines must already
                // hold at least three slots.
                primaryLines = new double[7][];
                primaryLines[3] = new double[count];
                primaryLines[4] = new double[count];
                primaryLines[5] = new double[count];
                primaryLines[6] = new double[count];
            }
            primaryLines[0] = new double[count];
            primaryLines[1] = new double[count];
            primaryLines[2] = new double[count];
            for (; index < linesEnd; index++) {
                float close = ((BarData) list.get(index)).getClose();
                sum += close;
                sumSquares += close * close;
                // From first on the window slides: the close period bars back leaves as the new
                // one enters, so the sums always cover exactly period closes.
                if (index >= first) {
                    float dropped = ((BarData) list.get(index - period)).getClose();
                    sum -= dropped;
                    sumSquares -= dropped * dropped;
                }
                if (index >= lastWarmup) {
                    float mean = sum / period;
                    // Population variance as the mean of squares minus the squared mean. Float
                    // rounding can push it slightly below zero, which the clamp below turns into a
                    // deviation of 0.
                    float variance = sumSquares / period - sum * sum / (period * period);
                    float deviation;
                    if (variance >= 0.0F) {
                        // sqrt(variance * k * k) equals k standard deviations. For example,
                        // variance 4 with SD 2 gives a deviation of 4.
                        deviation = (float) Math.sqrt(variance * deviations * deviations);
                    } else {
                        deviation = 0.0F;
                    }
                    float upper = mean + deviation;
                    float lower;
                    // The lower band is floored at 0, so a wide band never yields a negative
                    // price.
                    if (mean > deviation) {
                        lower = mean - deviation;
                    } else {
                        lower = 0.0F;
                    }
                    int slot = index - lastWarmup;
                    primaryLines[0][slot] = mean;
                    primaryLines[1][slot] = upper;
                    primaryLines[2][slot] = lower;
                    if (isExtended()) {
                        // The extended lines are upper +10% and -3%, and lower -10% and +3%.
                        // Example: upper 100 and lower 50 give 110, 97, 45 and 51.5.
                        primaryLines[3][slot] = upper + upper * 0.1;
                        primaryLines[4][slot] = upper - upper * 0.03;
                        primaryLines[5][slot] = lower - lower * 0.1;
                        primaryLines[6][slot] = lower + lower * 0.03;
                        // Only the outer extended lines widen the range, because for positive
                        // prices they lie outside the bands they follow.
                        if (maxPrice < upper + upper * 0.1) {
                            maxPrice = upper * 0.1 + upper;
                        }
                        if (minPrice > lower - lower * 0.1) {
                            minPrice = lower - lower * 0.1;
                        }
                    } else {
                        // maxPrice and minPrice only ever widen here, so they must be reset before
                        // recomputing.
                        if (maxPrice < upper) {
                            maxPrice = upper;
                        }
                        if (minPrice > lower) {
                            minPrice = lower;
                        }
                    }
                }
            }
            if (isExtended()) {
                // The markers are rebuilt only when none of them reports closed. Any closed marker
                // leaves the current list untouched.
                Iterator iterator = actionMarkers.iterator();
                boolean rebuild;
                while (true) {
                    if (!iterator.hasNext()) {
                        rebuild = true;
                        break;
                    }
                    if (((IndicatorSeries) iterator.next()).isClosed()) {
                        rebuild = false;
                        break;
                    }
                }
                if (rebuild) {
                    IndicatorSeries moreHigh = new IndicatorSeries(this);
                    IndicatorSeries high = new IndicatorSeries(this);
                    IndicatorSeries moreLow = new IndicatorSeries(this);
                    IndicatorSeries low = new IndicatorSeries(this);
                    // Each new series takes the visibility of the existing marker with the same
                    // action. A series with no matching marker is left as constructed.
                    if (actionMarkers.size() != 0) {
                        for (IndicatorSeries marker : (List<IndicatorSeries>) actionMarkers) {
                            Log.e("marlow", "mindicatordata.getActionStyle()" + marker.getAction());
                            switch (marker.getAction()) {
                                case Action_High:
                                    if (marker.getVisible()) {
                                        high.assign(primaryLines[4], TrendLineAction.Action_High, false, true);
                                    } else {
                                        high.assign(primaryLines[4], TrendLineAction.Action_High, false, false);
                                    }
                                    break;
                                case Action_Low:
                                    if (marker.getVisible()) {
                                        low.assign(primaryLines[6], TrendLineAction.Action_Low, false, true);
                                    } else {
                                        low.assign(primaryLines[6], TrendLineAction.Action_Low, false, false);
                                    }
                                    break;
                                case Action_More_High:
                                    if (marker.getVisible()) {
                                        moreHigh.assign(primaryLines[3], TrendLineAction.Action_More_High, false, true);
                                    } else {
                                        moreHigh.assign(primaryLines[3], TrendLineAction.Action_More_High, false, false);
                                    }
                                    break;
                                case Action_More_Low:
                                    if (marker.getVisible()) {
                                        moreLow.assign(primaryLines[5], TrendLineAction.Action_More_Low, false, true);
                                    } else {
                                        moreLow.assign(primaryLines[5], TrendLineAction.Action_More_Low, false, false);
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    } else {
                        // With no markers yet, all four lines start hidden.
                        moreHigh.assign(primaryLines[3], TrendLineAction.Action_More_High, false, false);
                        high.assign(primaryLines[4], TrendLineAction.Action_High, false, false);
                        moreLow.assign(primaryLines[5], TrendLineAction.Action_More_Low, false, false);
                        low.assign(primaryLines[6], TrendLineAction.Action_Low, false, false);
                    }
                    // This order is fixed: drawBands reads positions 0 to 3 as more-high, high,
                    // more-low and low, each with its own colour.
                    actionMarkers.clear();
                    actionMarkers.add(moreHigh);
                    actionMarkers.add(high);
                    actionMarkers.add(moreLow);
                    actionMarkers.add(low);
                    loadFakeLines();
                }
            }
        }
    }

    // Same bands as computeBand, written to the compared series.
    private void computeChannel(List list) {
        int period = computeIndicatorValue(TaIndicator.BB);
        int deviations = computeIndicatorValue(TaIndicator.SD);
        int linesEnd = getLinesEnd();
        if (linesEnd >= period) {
            int first;
            if (startIndex > period) {
                first = startIndex;
            } else {
                first = period;
            }
            int lastWarmup = first - 1;
            int index = first - period;
            float sum = 0.0F;
            float sumSquares = 0.0F;
            int count = linesEnd - lastWarmup;
            secondaryLines[0] = new double[count];
            secondaryLines[1] = new double[count];
            secondaryLines[2] = new double[count];
            for (; index < linesEnd; index++) {
                float close = ((BarData) list.get(index)).getClose();
                sum += close;
                sumSquares += close * close;
                if (index >= first) {
                    float dropped = ((BarData) list.get(index - period)).getClose();
                    sum -= dropped;
                    sumSquares -= dropped * dropped;
                }
                if (index >= lastWarmup) {
                    float mean = sum / period;
                    float variance = sumSquares / period - sum * sum / (period * period);
                    float deviation;
                    if (variance >= 0.0F) {
                        deviation = (float) Math.sqrt(variance * deviations * deviations);
                    } else {
                        deviation = 0.0F;
                    }
                    float upper = mean + deviation;
                    float lower;
                    if (mean > deviation) {
                        lower = mean - deviation;
                    } else {
                        lower = 0.0F;
                    }
                    int slot = index - lastWarmup;
                    secondaryLines[0][slot] = mean;
                    secondaryLines[1][slot] = upper;
                    secondaryLines[2][slot] = lower;
                    // These only widen the compared range, so gridMax and gridMin must be reset
                    // before recomputing.
                    if (gridMax < upper) {
                        gridMax = upper;
                    }
                    if (gridMin > lower) {
                        gridMin = lower;
                    }
                }
            }
        }
    }

    /**
     * Inverts the computeBand slot mapping. Example: period 20 and startIndex 0 map position 25 to
     * slot 6.
     */
    private double getBandValue(int line, int position) {
        // Double.MIN_VALUE is the smallest positive double, not a negative one. It only marks "no
        // value" when the line is missing or the position is out of range.
        double value = Double.MIN_VALUE;
        double[] values = primaryLines[line];
        if (values != null) {
            int first = computeIndicatorValue(TaIndicator.BB);
            if (startIndex > first) {
                first = startIndex;
            }
            first--;
            int slot = position - first;
            if (slot >= 0 && slot < values.length) {
                value = values[slot];
            }
        }
        return value;
    }

    /**
     * Same lookup as getBandValue, on the compared series.
     */
    private double getChannelValue(int line, int position) {
        double value = Double.MIN_VALUE;
        double[] values = secondaryLines[line];
        if (values != null) {
            int first = computeIndicatorValue(TaIndicator.BB);
            if (startIndex > first) {
                first = startIndex;
            }
            first--;
            int slot = position - first;
            if (slot >= 0 && slot < values.length) {
                value = values[slot];
            }
        }
        return value;
    }

    private void drawBands(Canvas canvas) {
        // Drawing starts at the first bar with a full window, max(startIndex, BB period).
        int startIdx = Math.max(startIndex, computeIndicatorValue(TaIndicator.BB));
        int[] colors = {colorOrange, purpleColor, purpleColor, colorOrange, purpleColor, purpleColor};
        // In compare mode, the mean and both bands are each drawn paired with the compared series.
        if (TabFragment.trendCompared && MainValueView.chartMode == 1) {
            for (int line = 0; line < 3; line++) {
                drawSeriesPair(canvas, colors[line], startIdx, primaryLines[line], secondaryLines[line], line);
            }
        } else {
            drawLineSeries(canvas, colorOrange, startIdx, primaryLines[0]);
            drawLineSeries(canvas, TabFragment.goldBands ? trendlinechart.goldColor : purpleColor, startIdx, primaryLines[1]);
            drawLineSeries(canvas, TabFragment.goldBands ? trendlinechart.goldColor : purpleColor, startIdx, primaryLines[2]);
        }
        if (isExtended()) {
            if (actionMarkers.size() >= 3) {
                if (((IndicatorSeries) actionMarkers.get(0)).getVisible()) {
                    drawLineSeries(canvas, trendlinechart.moreHighColor, startIndex, ((IndicatorSeries) actionMarkers.get(0)).getValues());
                }
                if (((IndicatorSeries) actionMarkers.get(1)).getVisible()) {
                    drawLineSeries(canvas, trendlinechart.highColor, startIndex, ((IndicatorSeries) actionMarkers.get(1)).getValues());
                }
                if (((IndicatorSeries) actionMarkers.get(2)).getVisible()) {
                    drawLineSeries(canvas, trendlinechart.moreLowColor, startIndex, ((IndicatorSeries) actionMarkers.get(2)).getValues());
                }
                if (((IndicatorSeries) actionMarkers.get(3)).getVisible()) {
                    drawLineSeries(canvas, trendlinechart.lowColor, startIndex, ((IndicatorSeries) actionMarkers.get(3)).getValues());
                }
            }
            drawBarSeries(canvas, accentColorA, startIdx, copyA);
            drawBarSeries(canvas, accentColorB, startIdx, copyB);
        }
    }

    // Parabolic SAR of the compared series; leading bars with a zero close are skipped.
    private void computeChannelSar(List list) {
        int period = computeIndicatorValue(TaIndicator.SAR);
        int size = list.size();
        int acceleration = 0;
        boolean rising = true;
        int linesEnd = getLinesEnd();
        int firstValid = period;
        // firstValid starts at period and grows by one for each zero close at or before it in
        // dataList2. Example: period 4 with zero closes at bars 0 and 1 gives 6, so the SAR starts
        // at bar 2. The & evaluates both sides for every k.
        for (int k = 0; k < dataList2.size(); k++) {
            if ((k <= firstValid) & (((BarData) dataList2.get(k)).getClose() == 0.0F)) {
                firstValid++;
            }
        }
        if (linesEnd >= period) {
            int offset;
            if (startIndex > 1) {
                offset = startIndex - 1;
            } else {
                offset = 0;
            }
            int count = linesEnd - offset;
            secondaryLines[0] = new double[count];
            secondaryLines[1] = new double[count];
            // The first firstValid - period slots are marked as gaps with Double.MIN_VALUE. Only
            // slots below count are written.
            for (int k = 0; k < firstValid - period; k++) {
                if (k < count) {
                    secondaryLines[0][k] = Double.MIN_VALUE;
                }
            }
            float sar = 0.0F;
            int trendLength = 0;
            for (int index = firstValid - period; index < linesEnd; index++) {
                float highest = Float.MIN_VALUE;
                float lowest = Float.MAX_VALUE;
                for (int back = 1; back < period && index >= back; back++) {
                    BarData bar = (BarData) list.get(index - back);
                    // Highs equal to Float.MAX_VALUE and lows of 0 are left out of the window
                    // extremes, so placeholder bars do not move the seed.
                    if (highest < bar.getHigh() && bar.getHigh() != Float.MAX_VALUE) {
                        highest = bar.getHigh();
                    }
                    lowest = lowest > bar.getLow() && bar.getLow() != 0.0F ? bar.getLow() : lowest;
                }
                boolean reversed;
                if (rising) {
                    if (trendLength == 0) {
                        sar = Math.min(lowest, ((BarData) list.get(index)).getLow());
                    } else {
                        if (trendLength == 1) {
                            acceleration = 2;
                        } else if (((BarData) list.get(index)).getHigh() > highest && acceleration < 20) {
                            acceleration += 2;
                        }
                        sar = (((BarData) list.get(index - 1)).getHigh() - sar) * acceleration / 100.0F + sar;
                    }
                    reversed = index + 1 < size && sar > ((BarData) list.get(index + 1)).getLow();
                } else {
                    if (trendLength == 0) {
                        sar = Math.max(highest, ((BarData) list.get(index)).getHigh());
                    } else {
                        if (trendLength == 1) {
                            acceleration = 2;
                        } else if (((BarData) list.get(index)).getLow() < lowest && acceleration < 20) {
                            acceleration += 2;
                        }
                        sar -= (sar - ((BarData) list.get(index - 1)).getLow()) * acceleration / 100.0F;
                    }
                    reversed = index + 1 < size && sar < ((BarData) list.get(index + 1)).getHigh();
                }
                if (reversed) {
                    trendLength = 0;
                    rising = !rising;
                } else {
                    trendLength++;
                }
                if (index >= offset) {
                    int slot = index - offset;
                    secondaryLines[0][slot] = sar;
                    secondaryLines[1][slot] = reversed ? 1 : 0;
                    if (!Float.isInfinite(sar) && sar != Float.MAX_VALUE && sar != 0.0F) {
                        if (gridMax < sar) {
                            gridMax = sar;
                        }
                        if (gridMin > sar) {
                            gridMin = sar;
                        }
                    }
                }
            }
        }
    }

    // Parabolic SAR with an acceleration stepping by 2 up to 20 percent; line 1 flags trend reversals.
    private void computeSar(List list) {
        int period = computeIndicatorValue(TaIndicator.SAR);
        int size = list.size();
        int acceleration = 0;
        boolean rising = true;
        int linesEnd = getLinesEnd();
        if (linesEnd >= period) {
            // Bars before offset are still walked to build the trend state but are not stored.
            // Example: startIndex 30 gives offset 29 and count linesEnd - 29.
            int offset;
            if (startIndex > 1) {
                offset = startIndex - 1;
            } else {
                offset = 0;
            }
            int count = linesEnd - offset;
            primaryLines[0] = new double[count];
            primaryLines[1] = new double[count];
            float sar = 0.0F;
            int trendLength = 0;
            for (int index = 0; index < linesEnd; index++) {
                // Takes the extremes over up to period - 1 preceding bars. At index 0 nothing is
                // scanned, so the seed falls to the bar's own low.
                float highest = Float.MIN_VALUE;
                float lowest = Float.MAX_VALUE;
                for (int back = 1; back < period && index >= back; back++) {
                    BarData bar = (BarData) list.get(index - back);
                    if (highest < bar.getHigh()) {
                        highest = bar.getHigh();
                    }
                    lowest = lowest > bar.getLow() ? bar.getLow() : lowest;
                }
                boolean reversed;
                if (rising) {
                    // A new trend seeds SAR at the window extreme combined with the current bar:
                    // the lowest low when rising, the highest high when falling.
                    if (trendLength == 0) {
                        sar = Math.min(lowest, ((BarData) list.get(index)).getLow());
                    } else {
                        // Acceleration is in percent. It is 2 on the second bar of a trend, then
                        // rises by 2 whenever the bar passes the window extreme, capped at 20.
                        if (trendLength == 1) {
                            acceleration = 2;
                        } else if (((BarData) list.get(index)).getHigh() > highest && acceleration < 20) {
                            acceleration += 2;
                        }
                        // SAR moves toward the previous bar's high by acceleration percent.
                        // Example: SAR 100, previous high 110 and acceleration 4 give 100.4.
                        sar = (((BarData) list.get(index - 1)).getHigh() - sar) * acceleration / 100.0F + sar;
                    }
                    // The next bar decides a reversal: a rising trend flips when SAR exceeds that
                    // bar's low. The last bar of the list never reverses, since it has no next
                    // bar.
                    reversed = index + 1 < size && sar > ((BarData) list.get(index + 1)).getLow();
                } else {
                    if (trendLength == 0) {
                        sar = Math.max(highest, ((BarData) list.get(index)).getHigh());
                    } else {
                        if (trendLength == 1) {
                            acceleration = 2;
                        } else if (((BarData) list.get(index)).getLow() < lowest && acceleration < 20) {
                            acceleration += 2;
                        }
                        sar -= (sar - ((BarData) list.get(index - 1)).getLow()) * acceleration / 100.0F;
                    }
                    reversed = index + 1 < size && sar < ((BarData) list.get(index + 1)).getHigh();
                }
                // A reversal resets the trend count, so the next bar reseeds SAR on the opposite
                // side.
                if (reversed) {
                    trendLength = 0;
                    rising = !rising;
                } else {
                    trendLength++;
                }
                if (index >= offset) {
                    int slot = index - offset;
                    primaryLines[0][slot] = sar;
                    primaryLines[1][slot] = reversed ? 1 : 0;
                    // Values that are infinite, Float.MAX_VALUE or 0 stay in the line but do not
                    // widen the price range.
                    if (!Float.isInfinite(sar) && sar != Float.MAX_VALUE && sar != 0.0F) {
                        if (maxPrice < sar) {
                            maxPrice = sar;
                        }
                        if (minPrice > sar) {
                            minPrice = sar;
                        }
                    }
                }
            }
        }
    }

    private double getPrimaryValue(int position) {
        int none = 0;
        double value = Double.MIN_VALUE;
        double[] values = primaryLines[0];
        if (values != null) {
            // Same slot mapping as computeSar: position minus max(startIndex - 1, 0).
            int slot = position - (startIndex > 1 ? startIndex - 1 : none);
            if (slot >= 0 && slot < values.length) {
                value = values[slot];
            }
        }
        return value;
    }

    private double getSecondaryValue(int position) {
        int none = 0;
        double value = Double.MIN_VALUE;
        double[] values = secondaryLines[0];
        if (values != null) {
            int slot = position - (startIndex > 1 ? startIndex - 1 : none);
            if (slot >= 0 && slot < values.length) {
                value = values[slot];
            }
        }
        return value;
    }

    private void drawSarLines(Canvas canvas) {
        // Compare mode with chartMode 1 draws the compared SAR; otherwise the main one is drawn.
        if (TabFragment.trendCompared && MainValueView.chartMode == 1) {
            drawSarCompared(canvas);
        } else {
            drawSar(canvas);
        }
        if (isExtended()) {
            drawSeries(canvas, sarOverlayA, accentColorA);
            drawSeries(canvas, sarOverlayB, accentColorB);
        }
    }

    // Draws the SAR line; a reversal breaks the line, marked by the -2.1474836E09F sentinel.
    private void drawSar(Canvas canvas) {
        float step = ChartActionPanel.getChartZoom();
        float halfBar = chart.getChartZoomY() / 2.0F;
        float lastX = -2.1474836E09F;
        double range = maxPrice - minPrice;
        float bottom = getHeight() - 16;
        float lastY = 0.0F;
        int offset;
        if (startIndex > 1) {
            offset = startIndex - 1;
        } else {
            offset = 0;
        }
        int linesEnd = getLinesEnd();
        double[] values = primaryLines[0];
        double[] reversals = primaryLines[1];
        if (values != null && reversals != null) {
            fillPaint2.setColor(colorOrange);
            // Drawing starts one bar before startIndex, which lies a step left of bar startIndex,
            // so the first visible segment enters from the left.
            int index = offset;
            while (index < linesEnd) {
                int slot = index - offset;
                double value = values[slot];
                boolean reversed = reversals[slot] == 1.0;
                float left = leftPadding;
                // Bar startIndex starts at leftPadding. A point is offset by halfBar, or by a full
                // step on a reversal bar, so the line ends at the bar's right edge when the trend
                // turns.
                float x = (index - startIndex) * step + left + (reversed ? step : halfBar);
                double height = bottom;
                // Maps minPrice to the bottom row and maxPrice to 0. Example: height 201, minPrice
                // 10, maxPrice 20 and value 15 give y 100. A zero range makes y non-finite.
                float y = (float) (bottom - (value - minPrice) * height / range);
                // A point lying exactly on the bottom row is moved half a pixel lower.
                if (y == bottom) {
                    y = (float) (y + 0.5);
                }
                // The sentinel in lastX means there is no previous point, so the first point and
                // the point after a reversal start a new piece.
                if (lastX != -2.1474836E09F) {
                    canvas.drawLine(lastX, lastY, x, y, fillPaint2);
                }
                // lastX is cleared only after drawing, so the segment into a reversal bar is kept
                // and only the link to the next bar is dropped.
                if (reversed) {
                    x = -2.1474836E09F;
                }
                index++;
                lastY = y;
                lastX = x;
            }
        }
    }

    // Draws a series along the SAR reversals; Double.MIN_VALUE entries are gaps.
    private void drawSeries(Canvas canvas, double[] values, int color) {
        float step = ChartActionPanel.getChartZoom();
        float halfBar = chart.getChartZoomY() / 2.0F;
        float lastX = -2.1474836E09F;
        float halfStep = step / 2.0F;
        double range = maxPrice - minPrice;
        float bottom = getHeight() - 16;
        float lastY = 0.0F;
        int offset;
        if (startIndex > 1) {
            offset = startIndex - 1;
        } else {
            offset = 0;
        }
        int linesEnd = getLinesEnd();
        double[] reversals = primaryLines[1];
        if (values != null && reversals != null) {
            fillPaint2.setColor(color);
            int index = offset;
            // column moves once per pass in both branches, so it tracks index. In a gap it moves
            // first, which gives the left edge of the following bar.
            int column = offset;
            while (index < linesEnd) {
                int slot = index - offset;
                // values is read with the slot layout of primaryLines[1], so it needs at least
                // linesEnd - offset entries.
                double value = values[slot];
                boolean reversed = reversals[slot] == 1.0;
                float x;
                // A gap after a drawn point keeps the last y and moves lastX to the next bar's
                // left edge, so the next value joins from there. Before any point has been drawn,
                // a gap keeps the line broken.
                if (value == Double.MIN_VALUE) {
                    column++;
                    if (lastX == -2.1474836E09F) {
                        x = -2.1474836E09F;
                    } else {
                        float left = leftPadding;
                        x = (column - startIndex) * step + left;
                    }
                } else {
                    float left = leftPadding;
                    x = (column - startIndex) * step + left + (reversed ? step : halfBar);
                    double height = bottom;
                    float y = (float) (bottom - (value - minPrice) * height / range);
                    if (y == bottom) {
                        y = (float) (y + 0.5);
                    }
                    if (lastX != -2.1474836E09F) {
                        canvas.drawLine(lastX, lastY, x, y, fillPaint2);
                    }
                    if (reversed) {
                        x = -2.1474836E09F;
                    }
                    column++;
                    lastY = y;
                }
                index++;
                lastX = x;
            }
        }
    }

	MainValueView mainValueView;

	private void 畫線移動平均線_MA(Canvas canvas) {
		float zoom = ChartActionPanel.getChartZoom();
		float halfZoomY = chart.getChartZoomY() / 2.0F;
		// Integer.MIN_VALUE as a float marks "no previous point". No segment is drawn from it.
		float previousX = (float) Integer.MIN_VALUE;
		float x = 0.0F;
		float subHeight = (this.getHeight() - 16) / 2.0F - chart.getResources().getDimension(R.dimen.tachart_value_height);
		double gridRange = this.gridMax - this.gridMin;
		double priceRange = this.maxPrice - this.minPrice;
		float mainHeight = (this.getHeight() - 16) / 2.0F;
		float previousY = 0.0F;
		int firstIndex;
		if (this.startIndex > 1) {
			firstIndex = this.startIndex - 1;
		} else {
			firstIndex = 0;
		}

		int linesEnd = this.getLinesEnd();
		double[] mainValues = this.primaryLines[0];
		double[] mainBreaks = this.primaryLines[1];
		double[] subValues = this.secondaryLines[0];
		double[] subBreaks = this.secondaryLines[1];
		if (mainValues != null && mainBreaks != null) {
			this.fillPaint2.setColor(colorOrange);

			for (int index = firstIndex; index < linesEnd; ++index) {
				// The arrays are read without bounds checks. They must hold at least linesEnd -
				// firstIndex entries.
				double value = mainValues[index - firstIndex];
				// a flag of 1.0 ends the current segment at this point
				boolean segmentEnd = mainBreaks[index - firstIndex] == 1.0D;

				// A point that ends a segment is placed one full zoom right of its column start.
				// Other points use half of the vertical zoom.
				x = (index - this.startIndex) * zoom + this.leftPadding + (segmentEnd ? zoom : halfZoomY);
				float y = (float) (mainHeight - (value - this.minPrice) * mainHeight / priceRange);
				if (y == mainHeight) {
					y = (float) (y + 0.5D);
				}

				if (previousX != (float) Integer.MIN_VALUE) {
					canvas.drawLine(previousX, previousY, x, y, this.fillPaint2);
				}

				previousY = y;
				// Resetting to the marker after a segment end stops the next point from joining
				// this one.
				previousX = segmentEnd ? (float) Integer.MIN_VALUE : x;
			}

			if (subValues != null && subBreaks != null) {
				float previousSubX = (float) Integer.MIN_VALUE;
				int column = firstIndex;
				float previousSubY = 0.0F;

				for (int index = firstIndex; index < linesEnd; ++index) {
					double value = subValues[index - firstIndex];
					boolean segmentEnd = subBreaks[index - firstIndex] == 1.0D;

					// A gap still advances column, so later points stay aligned with their bars.
					if (value == Double.MIN_VALUE) {
						++column;
						if (previousSubX == (float) Integer.MIN_VALUE) {
							previousSubX = (float) Integer.MIN_VALUE;
						} else {
							previousSubX = x;
						}
					} else {
						x = (column - this.startIndex) * zoom + this.leftPadding + (segmentEnd ? zoom : halfZoomY);
						float y = (float) (subHeight - (value - this.gridMin) * subHeight / gridRange);
						if (y == mainHeight) {
							y = (float) (y + 0.5D);
						}

						if (previousSubX != (float) Integer.MIN_VALUE && previousSubY < 1.0F + subHeight && y < 1.0F + subHeight) {
							canvas.drawLine(previousSubX, previousSubY + (chart.getResources().getDimension(R.dimen.tachart_value_height) * 2.0F + subHeight), x, chart.getResources().getDimension(R.dimen.tachart_value_height) * 2.0F + subHeight + y, this.fillPaint2);
						}

						previousSubX = segmentEnd ? (float) Integer.MIN_VALUE : x;
						++column;
						previousSubY = y;
					}
				}
			}
		}
	}

	private int getEmaPeriod(int line) {
		// the table maps each indicator type to its case number
		switch (indicatorType) {
		case EMA:
			switch (line) {
			case 0:
				return TaIndicator.EMA_1.getPeriod(chart.getPeriod());
			case 1:
				return TaIndicator.EMA_2.getPeriod(chart.getPeriod());
			case 2:
				return TaIndicator.EMA_3.getPeriod(chart.getPeriod());
			default:
				return 0;
			}
		case EMA_PASS:
			switch (line) {
			case 0:
				return TaIndicator.EMA_1.getPeriod(chart.getPeriod());
			default:
				return 0;
			}
		default:
			break;
		}

		return 0;
	}

	/**
	 * position is index minus (startIndex - 1), with startIndex treated as at least 1. For
	 * example, startIndex 10 and index 12 give 3. A missing array or an out-of-range position
	 * returns the sentinel.
	 */
	private double getPrimaryValue2(int line, int index) {
		double value = Double.MIN_VALUE;
		double[] values = this.primaryLines[line];
		if (values == null) {
			return value;
		} else {
			int first;
			if (this.startIndex > 0) {
				first = this.startIndex;
			} else {
				first = 1;
			}

			int position = index - (first - 1);
			if (position >= 0 && position < values.length) {
				value = values[position];
				return value;
			} else {
				return value;
			}
		}
	}

	private double getSecondaryValue2(int line, int index) {
		double value = Double.MIN_VALUE;
		double[] values = this.secondaryLines[line];
		if (values == null) {
			return value;
		} else {
			int first;
			if (this.startIndex > 0) {
				first = this.startIndex;
			} else {
				first = 1;
			}

			int position = index - (first - 1);
			if (position >= 0 && position < values.length) {
				value = values[position];
				return value;
			} else {
				return value;
			}
		}
	}

	private void drawAllLines(Canvas canvas) {
		int[] colors = new int[]{purpleColor, colorOrange, blueColor, colorGreen, colorPink, colorCyan};
		int line;
		if (TabFragment.showDualChart && MainValueView.chartMode == 1) {
			for (line = 0; line < 3; ++line) {
				drawLinePair(canvas, colors[line], this.startIndex, this.primaryLines[line], this.secondaryLines[line], line);
			}
		} else {
			drawLine(canvas, purpleColor, this.startIndex, this.primaryLines[0]);
			drawLine(canvas, colorOrange, this.startIndex, this.primaryLines[1]);
			// The third line is drawn only outside extended mode.
			if (!IndicatorView.showExtra && !TabFragment.extendedMode) {
				drawLine(canvas, blueColor, this.startIndex, this.primaryLines[2]);
			}
		}

		// Band lines and markers are drawn after the base lines, so they paint over them.
		if (this.isExtended()) {
			drawLine(canvas, IndicatorView.accentColorA, this.startIndex, this.copyA);
			drawLine(canvas, IndicatorView.accentColorB, this.startIndex, this.copyB);
			if (this.isExtended()) {
				Log.e("tachart", "IndicatordataList" + this.actionMarkers.size());
				if (this.actionMarkers.size() >= 3) {
					if (((IndicatorSeries) this.actionMarkers.get(0)).getVisible()) {
						drawLine(canvas, trendlinechart.moreHighColor, this.startIndex, ((IndicatorSeries) this.actionMarkers.get(0)).getValues());
					}

					if (((IndicatorSeries) this.actionMarkers.get(1)).getVisible()) {
						drawLine(canvas, trendlinechart.highColor, this.startIndex, ((IndicatorSeries) this.actionMarkers.get(1)).getValues());
					}

					if (((IndicatorSeries) this.actionMarkers.get(2)).getVisible()) {
						drawLine(canvas, trendlinechart.moreLowColor, this.startIndex, ((IndicatorSeries) this.actionMarkers.get(2)).getValues());
					}

					if (((IndicatorSeries) this.actionMarkers.get(3)).getVisible()) {
						drawLine(canvas, trendlinechart.lowColor, this.startIndex, ((IndicatorSeries) this.actionMarkers.get(3)).getValues());
					}
				}
			}
		}

	}

	private boolean isExtended() {
		return IndicatorView.showExtra || TabFragment.extendedMode;
	}

	private void drawLinePair(Canvas canvas, int color, int startIndex, double[] mainValues, double[] subValues, int line) {
		float mainHeight = (this.getHeight() - 16) / 2.0F;
		double priceRange = this.maxPrice - this.minPrice;
		float subHeight = (this.getHeight() - 16) / 2.0F - chart.getResources().getDimension(R.dimen.tachart_value_height);
		double gridRange = this.gridMax - this.gridMin;
		float zoom = ChartActionPanel.getChartZoom();
		float x = 0.0F;
		int firstIndex;
		if (startIndex > 0) {
			firstIndex = startIndex - 1;
		} else {
			firstIndex = 0;
		}

		int linesEnd = this.getLinesEnd();
		int period = this.getEmaPeriod(line);

		// bars without a close price push the start of the line further out
		for (int bar = 0; bar < this.dataList2.size(); ++bar) {
			if (bar <= period & ((BarData) this.dataList2.get(bar)).getClose() == 0.0F) {
				++period;
			}
		}

		this.fillPaint2.setColor(color);
		if (mainValues != null) {
			// scrollOffset skips leading values while column still starts at firstIndex. The
			// remaining values therefore shift left by scrollOffset bars.
			int index = IndicatorView.scrollOffset + firstIndex;
			int column = firstIndex;
			float previousY = 0.0F;
			float previousX = (float) Integer.MIN_VALUE;
			while (index < linesEnd) {
				float y;
				if (index - firstIndex < mainValues.length) {
					double value = mainValues[index - firstIndex];
					if (value != Double.MIN_VALUE) {
						x = (column - this.startIndex) * zoom + this.leftPadding;
						// Price maps linearly onto the half height. With mainHeight 200, minPrice
						// 10, maxPrice 20 and value 15, y is 100.
						y = (float) (mainHeight - (value - this.minPrice) * mainHeight / priceRange);
						// A value at minPrice lands exactly on the bottom edge. It is nudged half
						// a pixel down.
						if (y == mainHeight) {
							y = (float) (y + 0.5D);
						}

						if (previousX != (float) Integer.MIN_VALUE) {
							canvas.drawLine(previousX, previousY, x, y, this.fillPaint2);
						}

						// On a gap previousX is kept, so the next valid point joins the last one
						// across the gap.
						previousX = x;
					} else {
						y = previousY;
					}

					++column;
				} else {
					y = previousY;
				}

				++index;
				previousY = y;
			}

			if (subValues != null) {
				float previousSubX = (float) Integer.MIN_VALUE;
				int subIndex = IndicatorView.scrollOffset + firstIndex;
				int subColumn = firstIndex;
				float previousSubY = 0.0F;

				for (; subIndex < linesEnd; ++subIndex) {
					if (subIndex - firstIndex < subValues.length) {
						double value = subValues[subIndex - firstIndex];
						// This runs only when a zero close moved period. It blanks the leading
						// values both locally and in secondaryLines itself, so the change persists
						// for later reads.
						if (period - this.startIndex > subIndex - firstIndex && period != this.getEmaPeriod(line)) {
							value = Double.MIN_VALUE;
							// For EMA only this line's secondary values are blanked. For any other
							// type all three lines are blanked together.
							if (IndicatorView.indicatorType == MainIndicatorType.EMA) {
								this.secondaryLines[line][subIndex - firstIndex] = Double.MIN_VALUE;
							} else {
								this.secondaryLines[0][subIndex - firstIndex] = Double.MIN_VALUE;
								this.secondaryLines[1][subIndex - firstIndex] = Double.MIN_VALUE;
								this.secondaryLines[2][subIndex - firstIndex] = Double.MIN_VALUE;
							}
						}

						if (value == Double.MIN_VALUE) {
							++subColumn;
							if (previousSubX == (float) Integer.MIN_VALUE) {
								previousSubX = (float) Integer.MIN_VALUE;
							} else {
								previousSubX = x;
							}
						} else {
							x = (subColumn - this.startIndex) * zoom + this.leftPadding;
							float y = (float) (subHeight - (value - this.gridMin) * subHeight / gridRange);
							if (y == subHeight) {
								y = (float) (y + 0.5D);
							}

							// Points whose y passes subHeight + 1 fall below gridMin and are not
							// connected. This keeps them out of the value label band.
							if (previousSubX != (float) Integer.MIN_VALUE && previousSubY < 1.0F + subHeight && y < 1.0F + subHeight) {
								// The sub chart is drawn in the lower half, shifted down by twice
								// the value label height plus subHeight.
								canvas.drawLine(previousSubX, previousSubY + (chart.getResources().getDimension(R.dimen.tachart_value_height) * 2.0F + subHeight), x, chart.getResources().getDimension(R.dimen.tachart_value_height) * 2.0F + subHeight + y, this.fillPaint2);
							}

							++subColumn;
							previousSubX = x;
							previousSubY = y;
						}
					}
				}
			}
		}

	}

	private void drawLine(Canvas canvas, int color, int startIndex, double[] data) {
		if (data != null) {
			float zoom = ChartActionPanel.getChartZoom();
			float halfZoomY = chart.getChartZoomY() / 2.0F;
			float previousX = (float) Integer.MIN_VALUE;
			float halfZoom = zoom / 2.0F;
			double priceRange = this.maxPrice - this.minPrice;
			float height = this.getHeight() - 16;
			float previousY = 0.0F;
			int firstIndex;
			if (startIndex > 0) {
				firstIndex = startIndex - 1;
			} else {
				firstIndex = 0;
			}

			int linesEnd = this.getLinesEnd();
			this.gridPaint.setColor(color);
			int index = IndicatorView.scrollOffset + firstIndex;
			int column = firstIndex;
			while (index < linesEnd) {
				float x;
				float y;
				if (index - firstIndex < data.length) {
					double value = data[index - firstIndex];
					if (value != Double.MIN_VALUE) {
						// x is the centre of the bar's column. With zoom 10, leftPadding 5 and
						// column == startIndex, x is 10.
						x = zoom / 2.0F + (this.leftPadding + (column - this.startIndex) * zoom);
						y = (float) (height - (value - this.minPrice) * height / priceRange);
						if (y == height) {
							y = (float) (y + 0.5D);
						}

						if (previousX != (float) Integer.MIN_VALUE) {
							canvas.drawLine(previousX, previousY, x, y, this.gridPaint);
						}
					} else {
						// A gap keeps the previous point, so the line bridges missing values
						// instead of breaking.
						y = previousY;
						x = previousX;
					}

					++column;
				} else {
					y = previousY;
					x = previousX;
				}

				++index;
				previousY = y;
				previousX = x;
			}
		}

	}

	private void drawDefaultLines(Canvas canvas) {
		int[] colors = new int[]{purpleColor, blueColor, blueColor, purpleColor, blueColor, blueColor};
		int line;
		if (TabFragment.showDualChart && MainValueView.chartMode == 1) {
			for (line = 0; line < 3; ++line) {
				drawLinePair(canvas, colors[line], this.startIndex, this.primaryLines[line], this.secondaryLines[line], 0);
			}
		} else {
			drawLine(canvas, purpleColor, this.startIndex, this.primaryLines[0]);
			drawLine(canvas, blueColor, this.startIndex, this.primaryLines[1]);
			drawLine(canvas, blueColor, this.startIndex, this.primaryLines[2]);
		}

		if (this.isExtended()) {
			if (this.isExtended()) {
				Log.e("tachart", "IndicatordataList" + this.actionMarkers.size());
				if (this.actionMarkers.size() >= 3) {
					if (((IndicatorSeries) this.actionMarkers.get(0)).getVisible()) {
						drawLine(canvas, trendlinechart.moreHighColor, this.startIndex, ((IndicatorSeries) this.actionMarkers.get(0)).getValues());
					}

					if (((IndicatorSeries) this.actionMarkers.get(1)).getVisible()) {
						drawLine(canvas, trendlinechart.highColor, this.startIndex, ((IndicatorSeries) this.actionMarkers.get(1)).getValues());
					}

					if (((IndicatorSeries) this.actionMarkers.get(2)).getVisible()) {
						drawLine(canvas, trendlinechart.moreLowColor, this.startIndex, ((IndicatorSeries) this.actionMarkers.get(2)).getValues());
					}

					if (((IndicatorSeries) this.actionMarkers.get(3)).getVisible()) {
						drawLine(canvas, trendlinechart.lowColor, this.startIndex, ((IndicatorSeries) this.actionMarkers.get(3)).getValues());
					}
				}
			}

			drawLine(canvas, IndicatorView.accentColorA, this.startIndex, this.copyA);
			drawLine(canvas, IndicatorView.accentColorB, this.startIndex, this.copyB);
		}

	}

	/**
	 * Extended mode fixes the first two spans at 5 and 20 instead of the configured EMA periods.
	 * An empty list or a negative visible count leaves all state unchanged.
	 */
	private void computeIndicators(List bars) {
		if (bars.size() > 0) {
			int span1;
			if (this.isExtended()) {
				span1 = 5;
			} else {
				span1 = this.computeIndicatorValue(TaIndicator.EMA_1);
			}
			int span2;
			if (this.isExtended()) {
				span2 = 20;
			} else {
				span2 = this.computeIndicatorValue(TaIndicator.EMA_2);
			}
			int span3 = this.computeIndicatorValue(TaIndicator.EMA_3);
			// The smoothing factor is 2 / (span + 1). Span 5 gives 0.333 and span 20 gives about
			// 0.095. The division is done in float and then widened.
			double alpha1 = 2.0F / Float.valueOf(span1 + 1).floatValue();
			double alpha2 = 2.0F / Float.valueOf(span2 + 1).floatValue();
			double alpha3 = 2.0F / Float.valueOf(span3 + 1).floatValue();
			int linesEnd = this.getLinesEnd();
			int firstIndex;
			if (this.startIndex > 0) {
				firstIndex = this.startIndex - 1;
			} else {
				firstIndex = 0;
			}

			int visibleCount = linesEnd - firstIndex;
			if (visibleCount >= 0) {
				if (this.isExtended()) {
					this.primaryLines = new double[7][];
					this.primaryLines[3] = new double[visibleCount];
					this.primaryLines[4] = new double[visibleCount];
					this.primaryLines[5] = new double[visibleCount];
					this.primaryLines[6] = new double[visibleCount];
				}

				// Outside extended mode primaryLines is not reallocated, so it must already exist
				// with at least 3 slots.
				this.primaryLines[0] = new double[visibleCount];
				this.primaryLines[1] = new double[visibleCount];
				this.primaryLines[2] = new double[visibleCount];
				double[] ema1 = new double[linesEnd];
				double[] ema2 = new double[linesEnd];
				double[] ema3 = new double[linesEnd];
				double[] ema1Upper;
				double[] ema1Lower;
				double[] ema2Lower;
				double[] ema2Upper;
				if (this.isExtended()) {
					ema1Upper = new double[linesEnd];
					ema1Lower = new double[linesEnd];
					ema2Lower = new double[linesEnd];
					ema2Upper = new double[linesEnd];
				} else {
					ema1Upper = null;
					ema1Lower = null;
					ema2Lower = null;
					ema2Upper = null;
				}

				double sum1 = 0.0D;
				double sum2 = 0.0D;
				double sum3 = 0.0D;

				// bars must hold at least linesEnd entries, because every bar up to linesEnd is
				// read.
				for (int bar = 0; bar < linesEnd; ++bar) {
					double close = ((BarData) bars.get(bar)).getClose();
					if (bar < span1 - 1) {
						sum1 += close;
						// Bars before the first full window hold Double.MIN_VALUE, the smallest
						// positive double, as a "no value" marker. Every reader compares against
						// it exactly, so a real price of that size cannot be told apart from a
						// gap.
						ema1[bar] = Double.MIN_VALUE;
						if (this.isExtended()) {
							ema1Upper[bar] = Double.MIN_VALUE;
							ema1Lower[bar] = Double.MIN_VALUE;
						}
					} else {
						if (bar == span1 - 1) {
							sum1 += close;
							// This seeds the EMA with the simple mean of the first span closes.
							// For example, span 5 with closes 10, 11, 12, 13, 14 gives 12 at bar
							// 4. Later bars apply alpha to this seed.
							ema1[bar] = sum1 / Float.valueOf((float) span1).floatValue();
						} else {
							ema1[bar] = close * alpha1 + ema1[bar - 1] * (1.0D - alpha1);
						}
						if (this.isExtended()) {
							// Around ema1 the bands sit at +10% and -3%. Around ema2 (below) they
							// sit at -10% and +3%. With ema1 at 100 this gives 110 and 97.
							ema1Upper[bar] = ema1[bar] + ema1[bar] * 0.1D;
							ema1Lower[bar] = ema1[bar] - ema1[bar] * 0.03D;
						}
					}

					if (bar < span2 - 1) {
						sum2 += close;
						ema2[bar] = Double.MIN_VALUE;
						if (this.isExtended()) {
							ema2Lower[bar] = Double.MIN_VALUE;
							ema2Upper[bar] = Double.MIN_VALUE;
						}
					} else {
						if (bar == span2 - 1) {
							sum2 += close;
							ema2[bar] = sum2 / Float.valueOf((float) span2).floatValue();
						} else {
							ema2[bar] = close * alpha2 + ema2[bar - 1] * (1.0D - alpha2);
						}
						if (this.isExtended()) {
							ema2Lower[bar] = ema2[bar] - ema2[bar] * 0.1D;
							ema2Upper[bar] = ema2[bar] + ema2[bar] * 0.03D;
						}
					}

					if (bar < span3 - 1) {
						sum3 += close;
						ema3[bar] = Double.MIN_VALUE;
					} else if (bar == span3 - 1) {
						sum3 += close;
						ema3[bar] = sum3 / Float.valueOf((float) span3).floatValue();
					} else {
						ema3[bar] = close * alpha3 + ema3[bar - 1] * (1.0D - alpha3);
					}

					// Stored arrays start at firstIndex, one bar left of startIndex when
					// startIndex > 0. This lets lines enter from the left edge. Entry i belongs to
					// bar firstIndex + i.
					if (bar >= firstIndex) {
						int position = bar - firstIndex;
						this.primaryLines[0][position] = ema1[bar];
						this.primaryLines[1][position] = ema2[bar];
						this.primaryLines[2][position] = ema3[bar];
						if (this.isExtended()) {
							// Slots 3 to 6 hold ema1 upper, ema1 lower, ema2 lower and ema2 upper.
							// The marker actions below read them as More_High 3, High 4, More_Low
							// 5, Low 6.
							this.primaryLines[3][position] = ema1Upper[bar];
							this.primaryLines[4][position] = ema1Lower[bar];
							this.primaryLines[5][position] = ema2Lower[bar];
							this.primaryLines[6][position] = ema2Upper[bar];
						}

						int lineCount = this.isExtended() ? 7 : 3;
						for (int line = 0; line < lineCount; ++line) {
							// maxPrice and minPrice are only widened here and never reset.
							// Sentinel entries are left out so gaps do not drag the range toward
							// zero.
							if (this.maxPrice < this.primaryLines[line][position] && this.primaryLines[line][position] != Double.MIN_VALUE) {
								this.maxPrice = this.primaryLines[line][position];
							}

							if (this.minPrice > this.primaryLines[line][position] && this.primaryLines[line][position] != Double.MIN_VALUE) {
								this.minPrice = this.primaryLines[line][position];
							}
						}
					}
				}

				if (this.isExtended()) {
					Iterator iterator = this.actionMarkers.iterator();

					boolean rebuild;
					// The markers are rebuilt only when none of the current ones reports isClosed.
					while (true) {
						if (!iterator.hasNext()) {
							rebuild = true;
							break;
						}

						if (((IndicatorSeries) iterator.next()).isClosed()) {
							rebuild = false;
							break;
						}
					}

					if (rebuild) {
						IndicatorSeries moreHigh = new IndicatorSeries(this);
						IndicatorSeries high = new IndicatorSeries(this);
						IndicatorSeries moreLow = new IndicatorSeries(this);
						IndicatorSeries low = new IndicatorSeries(this);
						// Each new series takes its visibility from the old marker with the same
						// action. With no old markers all four start hidden.
						if (this.actionMarkers.size() != 0) {
							// keep each marker's visibility when its line is rebuilt
							for (IndicatorSeries marker : (List<IndicatorSeries>) this.actionMarkers) {
								switch (marker.getAction()) {
								case Action_High:
									if (marker.getVisible()) {
										high.assign(this.primaryLines[4], TrendLineAction.Action_High, false, true);
									} else {
										high.assign(this.primaryLines[4], TrendLineAction.Action_High, false, false);
									}
									break;
								case Action_Low:
									if (marker.getVisible()) {
										low.assign(this.primaryLines[6], TrendLineAction.Action_Low, false, true);
									} else {
										low.assign(this.primaryLines[6], TrendLineAction.Action_Low, false, false);
									}
									break;
								case Action_More_High:
									if (marker.getVisible()) {
										moreHigh.assign(this.primaryLines[3], TrendLineAction.Action_More_High, false, true);
									} else {
										moreHigh.assign(this.primaryLines[3], TrendLineAction.Action_More_High, false, false);
									}
									break;
								case Action_More_Low:
									if (marker.getVisible()) {
										moreLow.assign(this.primaryLines[5], TrendLineAction.Action_More_Low, false, true);
									} else {
										moreLow.assign(this.primaryLines[5], TrendLineAction.Action_More_Low, false, false);
									}
									break;
								default:
									break;
								}
							}
						} else {
							moreHigh.assign(this.primaryLines[3], TrendLineAction.Action_More_High, false, false);
							high.assign(this.primaryLines[4], TrendLineAction.Action_High, false, false);
							moreLow.assign(this.primaryLines[5], TrendLineAction.Action_More_Low, false, false);
							low.assign(this.primaryLines[6], TrendLineAction.Action_Low, false, false);
						}

						// Drawing reads markers by position, so this order (moreHigh, high,
						// moreLow, low) must match the colour order used there.
						this.actionMarkers.clear();
						this.actionMarkers.add(moreHigh);
						this.actionMarkers.add(high);
						this.actionMarkers.add(moreLow);
						this.actionMarkers.add(low);
						this.loadFakeLines();
					}
				}
			}
		}

	}

	/**
	 * Returns null for an empty list. Otherwise the result has one value per bar.
	 */
	private double[] computeEma(List bars, int span) {
		if (bars.size() > 0) {
			double alpha = 2.0F / Float.valueOf(span + 1).floatValue();
			int size = bars.size();
			double[] values = new double[size];
			double sum = 0.0D;

			for (int bar = 0; bar < size; ++bar) {
				double close = ((BarData) bars.get(bar)).getClose();
				if (bar == 0) {
					sum += close;
					values[bar] = sum / Float.valueOf((float) span).floatValue();
				} else {
					values[bar] = close * alpha + values[bar - 1] * (1.0D - alpha);
				}
			}

			return values;
		} else {
			return null;
		}
	}


    public static boolean IsClose = false;

    /**
     * Computes three EMA lines into secondaryLines.
     * Points before a full period are marked with Double.MIN_VALUE.
     */
    private void computeTripleEma(List dataList) {
        // On an empty list the existing lines and grid range are left untouched.
        if (!(dataList.size() > 0))
            return;

        int e1 = computeIndicatorValue(TaIndicator.EMA_1);
        int e2 = computeIndicatorValue(TaIndicator.EMA_2);
        int e3 = computeIndicatorValue(TaIndicator.EMA_3);

        // The float division gives a fractional smoothing factor, for example e1=9 gives 2/10=0.2.
        // Integer division 2/(e1+1) would be 0.
        double multiplier1 = 2 / Float.valueOf((e1 + 1));
        double multiplier2 = 2 / Float.valueOf((e2 + 1));
        double multiplier3 = 2 / Float.valueOf((e3 + 1));

        int linesEnd = getLinesEnd();
        // Output index 0 is the bar just before startIndex, so the line can be drawn in from
        // off-screen. Example: startIndex=10 and linesEnd=40 give offset 9 and width 31.
        int offset = startIndex > 0 ? startIndex - 1 : 0;
        int width = linesEnd - offset;

        // When linesEnd is below offset, nothing is reallocated and the previous secondaryLines
        // stay as they were.
        if (width >= 0) {
            secondaryLines[0] = new double[width];
            secondaryLines[1] = new double[width];
            secondaryLines[2] = new double[width];

            // These arrays are sized to linesEnd because every EMA value depends on all earlier
            // closes, even those before offset.
            double tma1[] = new double[linesEnd];
            double tma2[] = new double[linesEnd];
            double tma3[] = new double[linesEnd];

            double m1 = 0;
            double m2 = 0;
            double m3 = 0;

            int s1 = 0;
            int s2 = 0;
            int s3 = 0;

            double curClose;//current close

            // extend each start past leading zero bars
            s1 = e1;
            s2 = e2;
            s3 = e3;

            // Each zero close found at an index up to the current start pushes that start one bar
            // later. So the seed average is taken over e nonzero closes. Example: e1=3 and closes
            // 0,0,10,20,30 give s1=5 and a seed of (0+0+10+20+30)/3=20 at index 4.
            for (int i = 0; i < dataList2.size(); i++) {
                // Because this uses &, not &&, getClose() is read for every bar in dataList2, even
                // past the start.
                if (i <= s1 & ((BarData) dataList2.get(i)).getClose() == 0) {
                    s1++;
                }
                if (i <= s2 & ((BarData) dataList2.get(i)).getClose() == 0) {
                    s2++;
                }
                if (i <= s3 & ((BarData) dataList2.get(i)).getClose() == 0) {
                    s3++;
                }
            }

            for (int i = 0; i < linesEnd; i++) {
                curClose = ((BarData) dataList.get(i)).getClose();

                //Calculate Vm1
                if (i < s1 - 1) {
                    // Double.MIN_VALUE is the smallest positive double, not a negative number. It
                    // marks "no value yet" so the drawing and range code can skip it.
                    tma1[i] = Double.MIN_VALUE;
                    m1 += curClose;
                } else if (i == s1 - 1) {
                    m1 += curClose;
                    // The EMA seed is the running sum divided by the period, not by the number of
                    // bars summed. Zero closes add nothing to the sum.
                    tma1[i] = m1 / Float.valueOf(e1).floatValue();
                } else {
                    // EMA step: close*k + previous*(1-k). It needs tma1[i-1], which the seed at
                    // s1-1 supplies.
                    tma1[i] = curClose * multiplier1 + (tma1[i - 1])
                            * (1 - multiplier1);
                }

                //Calculate Vm2
                if (i < s2 - 1) {
                    tma2[i] = Double.MIN_VALUE;
                    m2 += curClose;
                } else if (i == s2 - 1) {
                    m2 += curClose;
                    tma2[i] = m2 / Float.valueOf(e2).floatValue();
                } else {
                    tma2[i] = curClose * multiplier2 + (tma2[i - 1])
                            * (1 - multiplier2);
                }

                //Calculate Vm3
                if (i < s3 - 1) {
                    tma3[i] = Double.MIN_VALUE;
                    m3 += curClose;
                } else if (i == s3 - 1) {
                    m3 += curClose;
                    tma3[i] = m3 / Float.valueOf(e3).floatValue();
                } else {
                    tma3[i] = curClose * multiplier3 + (tma3[i - 1])
                            * (1 - multiplier3);
                }

                if (i >= offset) {
                    int yy = i - offset;
                    secondaryLines[0][yy] = tma1[i];
                    secondaryLines[1][yy] = tma2[i];
                    secondaryLines[2][yy] = tma3[i];

                    for (int k = 0; k < 3; k++) {
                        // gridMax and gridMin are only widened here, never reset. The caller's
                        // starting values bound the result. Sentinel points never widen the range.
                        if (gridMax < secondaryLines[k][yy]) {
                            if (secondaryLines[k][yy] != Double.MIN_VALUE)
                                gridMax = secondaryLines[k][yy];
                        }

                        if (gridMin > secondaryLines[k][yy]) {
                            if (secondaryLines[k][yy] != Double.MIN_VALUE)
                                gridMin = secondaryLines[k][yy];
                        }
                    }
                }
            }
        }
    }

    /**
     * Computes an EMA with an upper and lower envelope of COEF percent into secondaryLines.
     */
    private void computeEmaEnvelope(List dataList) {
        if (!(dataList.size() > 0))
            return;

        int e1 = computeIndicatorValue(TaIndicator.EMA_1);

        int coef = computeIndicatorValue(TaIndicator.COEF);

        double multiplier = 2 / Float.valueOf((e1 + 1));

        int linesEnd = getLinesEnd();
        int offset = startIndex > 0 ? startIndex - 1 : 0;
        int width = linesEnd - offset;

        if (width >= 0) {
            secondaryLines[0] = new double[width];
            secondaryLines[1] = new double[width];
            secondaryLines[2] = new double[width];

            double tma1[] = new double[linesEnd];
            double h_tma1[] = new double[linesEnd];
            double l_tma1[] = new double[linesEnd];

            int s1 = 0;

            double curClose;//current close

            // extend start past leading zero bars
            s1 = e1;

            for (int i = 0; i < dataList2.size(); i++) {
                if (i <= s1 & ((BarData) dataList2.get(i)).getClose() == 0) {
                    s1++;
                }
            }

            // The seed sum is kept in a float here. The triple-EMA method keeps it in a double.
            float m1 = 0;

            for (int i = 0; i < linesEnd; i++) {
                curClose = ((BarData) dataList.get(i)).getClose();

                //Calculate Vm1
                if (i < s1 - 1) {
                    tma1[i] = Double.MIN_VALUE;
                    h_tma1[i] = Double.MIN_VALUE;
                    l_tma1[i] = Double.MIN_VALUE;
                    m1 += curClose;
                } else if (i == s1 - 1) {
                    m1 += curClose;
                    tma1[i] = m1 / Float.valueOf(e1);
                    // COEF is a percent of the EMA. Example: EMA 100 with coef 5 gives 105 and 95.
                    h_tma1[i] = tma1[i] + tma1[i] * Float.valueOf(coef / 100f);
                    l_tma1[i] = tma1[i] - tma1[i] * Float.valueOf(coef / 100f);
                } else {
                    tma1[i] = curClose * multiplier + (tma1[i - 1])
                            * (1 - multiplier);
                    h_tma1[i] = tma1[i] + tma1[i] * Float.valueOf(coef / 100f);
                    l_tma1[i] = tma1[i] - tma1[i] * Float.valueOf(coef / 100f);
                }

                if (i >= offset) {
                    int yy = i - offset;
                    secondaryLines[0][yy] = tma1[i];
                    secondaryLines[1][yy] = h_tma1[i];
                    secondaryLines[2][yy] = l_tma1[i];

                    for (int k = 0; k < 3; k++) {
                        if (gridMax < secondaryLines[k][yy]) {
                            if (secondaryLines[k][yy] != Double.MIN_VALUE)
                                gridMax = secondaryLines[k][yy];
                        }

                        if (gridMin > secondaryLines[k][yy]) {
                            if (secondaryLines[k][yy] != Double.MIN_VALUE)
                                gridMin = secondaryLines[k][yy];
                        }
                    }
                }
            }
        }
    }

    /**
     * Computes EMA bands into primaryLines; in extended mode also the +/-20% and +/-7% bands
     * and their action marker lines.
     */
    private void computeBands2(List dataList) {
        if (dataList == null)
            return;

        if (!(dataList.size() > 0))
            return;

        int e1 = computeIndicatorValue(TaIndicator.EMA_1);
        // In extended mode the inner band is fixed at 10% and the COEF setting is ignored.
        int coef = isExtended() ? 10 : computeIndicatorValue(TaIndicator.COEF);

        double multiplier = 2 / Float.valueOf((e1 + 1));

        int s1 = 0;

        double curClose;//current close

        // Unlike the other two methods, this one skips over no zero-close bars. The seed is the
        // plain sum of the first e1 closes divided by e1.
        s1 = e1;

        int linesEnd = getLinesEnd();
        int offset = startIndex > 0 ? startIndex - 1 : 0;
        int width = linesEnd - offset;

        if (width >= 0) {
            if (isExtended()) {
                // Only extended mode reallocates primaryLines to 7 rows. Otherwise the existing
                // array must already hold at least 3 rows.
                primaryLines = new double[7][];
                primaryLines[3] = new double[width];
                primaryLines[4] = new double[width];
                primaryLines[5] = new double[width];
                primaryLines[6] = new double[width];
            }
            primaryLines[0] = new double[width];
            primaryLines[1] = new double[width];
            primaryLines[2] = new double[width];

            double tma1[] = new double[linesEnd];
            double h_tma1[] = new double[linesEnd];
            double l_tma1[] = new double[linesEnd];

            //for extended band series 20%
            double h_tma20[] = new double[linesEnd];

            //for extended band series 7%
            double h_tma7[] = new double[linesEnd];

            //for extended band series -20%
            double l_tma20[] = new double[linesEnd];

            //for extended band series -7%
            double l_tma7[] = new double[linesEnd];

            float m1 = 0;

            for (int i = 0; i < linesEnd; i++) {
                curClose = ((BarData) dataList.get(i)).getClose();

                //Calculate Vm1
                if (i < s1 - 1) {
                    tma1[i] = Double.MIN_VALUE;
                    h_tma1[i] = Double.MIN_VALUE;
                    l_tma1[i] = Double.MIN_VALUE;
                    m1 += curClose;
                } else if (i == s1 - 1) {
                    m1 += curClose;

                    tma1[i] = m1 / Float.valueOf(e1);
                    h_tma1[i] = tma1[i] + tma1[i] * Float.valueOf(coef / 100f);
                    l_tma1[i] = tma1[i] - tma1[i] * Float.valueOf(coef / 100f);
                    if (isExtended()) {
                        // Extended rows: 3 is +20%, 4 is +7%, 5 is -20%, 6 is -7%. Example: EMA 50
                        // gives 60, 53.5, 40 and 46.5.
                        h_tma20[i] = tma1[i] + tma1[i] * Float.valueOf(20 / 100f);
                        h_tma7[i] = tma1[i] + tma1[i] * Float.valueOf(7 / 100f);
                        l_tma20[i] = tma1[i] - tma1[i] * Float.valueOf(20 / 100f);
                        l_tma7[i] = tma1[i] - tma1[i] * Float.valueOf(7 / 100f);
                    }
                } else {
                    tma1[i] = curClose * multiplier + (tma1[i - 1])
                            * (1 - multiplier);
                    h_tma1[i] = tma1[i] + tma1[i] * Float.valueOf(coef / 100f);
                    l_tma1[i] = tma1[i] - tma1[i] * Float.valueOf(coef / 100f);
                    if (isExtended()) {
                        h_tma20[i] = tma1[i] + tma1[i] * Float.valueOf(20 / 100f);
                        h_tma7[i] = tma1[i] + tma1[i] * Float.valueOf(7 / 100f);
                        l_tma20[i] = tma1[i] - tma1[i] * Float.valueOf(20 / 100f);
                        l_tma7[i] = tma1[i] - tma1[i] * Float.valueOf(7 / 100f);
                    }
                }

                if (i >= offset) {
                    //For Extended Bands
                    int yy = i - offset;
                    primaryLines[0][yy] = tma1[i];
                    primaryLines[1][yy] = h_tma1[i];
                    primaryLines[2][yy] = l_tma1[i];
                    if (isExtended()) {
                        primaryLines[3][yy] = h_tma20[i];
                        primaryLines[4][yy] = h_tma7[i];
                        primaryLines[5][yy] = l_tma20[i];
                        primaryLines[6][yy] = l_tma7[i];
                    }

                    // The four extended rows count toward maxPrice and minPrice only when
                    // extendedBandsEnabled and isExtended() are both true.
                    int count = 3;
                    if (TabFragment.extendedBandsEnabled) {
                        if (isExtended()) {
                            count = 7;
                        } else {
                            count = 3;
                        }
                    }

                    for (int k = 0; k < count; k++) {
                        // maxPrice and minPrice are only widened, so they must be set before this
                        // runs.
                        if (maxPrice < primaryLines[k][yy]) {
                            if (primaryLines[k][yy] != Double.MIN_VALUE)
                                maxPrice = primaryLines[k][yy];
                        }

                        if (minPrice > primaryLines[k][yy]) {
                            if (primaryLines[k][yy] != Double.MIN_VALUE)
                                minPrice = primaryLines[k][yy];
                        }
                    }
                }
            }

            //Add Action Markers
            if (isExtended()) {
                // If any existing marker line is closed, the marker list is left exactly as it is
                // and no lines are rebuilt.
                boolean addFlag = true;
                for (Object indicator : actionMarkers) {
                    IndicatorSeries actionLine = (IndicatorSeries) indicator;

                    if (actionLine.isClosed()) {
                        addFlag = false;
                        break;
                    }
                }

                if (addFlag) {
                    IndicatorSeries Action_More_High_Line = new IndicatorSeries(this);
                    IndicatorSeries Action_High_Line = new IndicatorSeries(this);
                    IndicatorSeries Action_More_Low_Line = new IndicatorSeries(this);
                    IndicatorSeries Action_Low_Line = new IndicatorSeries(this);

                    // On the first build all four marker lines are assigned with visibility false.
                    if (actionMarkers.size() == 0) {
                        Action_More_High_Line.assign(primaryLines[3], TrendLineAction.Action_More_High, false, false);
                        Action_High_Line.assign(primaryLines[4], TrendLineAction.Action_High, false, false);
                        Action_More_Low_Line.assign(primaryLines[5], TrendLineAction.Action_More_Low, false, false);
                        Action_Low_Line.assign(primaryLines[6], TrendLineAction.Action_Low, false, false);
                    } else {
                        // keep the visibility of the existing lines
                        for (Object indicator : actionMarkers) {
                            IndicatorSeries actionLine = (IndicatorSeries) indicator;

                            switch (actionLine.getAction()) {
                                case Action_High:
                                    if (actionLine.getVisible()) {
                                        Action_High_Line.assign(primaryLines[4], TrendLineAction.Action_High, false, true);
                                    } else {
                                        Action_High_Line.assign(primaryLines[4], TrendLineAction.Action_High, false, false);
                                    }
                                    break;
                                case Action_Low:
                                    if (actionLine.getVisible()) {
                                        Action_Low_Line.assign(primaryLines[6], TrendLineAction.Action_Low, false, true);
                                    } else {
                                        Action_Low_Line.assign(primaryLines[6], TrendLineAction.Action_Low, false, false);
                                    }
                                    break;
                                case Action_More_High:
                                    if (actionLine.getVisible()) {
                                        Action_More_High_Line.assign(primaryLines[3], TrendLineAction.Action_More_High, false, true);
                                    } else {
                                        Action_More_High_Line.assign(primaryLines[3], TrendLineAction.Action_More_High, false, false);
                                    }
                                    break;
                                case Action_More_Low:
                                    if (actionLine.getVisible()) {
                                        Action_More_Low_Line.assign(primaryLines[5], TrendLineAction.Action_More_Low, false, true);
                                    } else {
                                        Action_More_Low_Line.assign(primaryLines[5], TrendLineAction.Action_More_Low, false, false);
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    }

                    //clear existing actions
                    actionMarkers.clear();

                    //Add the four band lines
                    actionMarkers.add(Action_More_High_Line);
                    actionMarkers.add(Action_High_Line);
                    actionMarkers.add(Action_More_Low_Line);
                    actionMarkers.add(Action_Low_Line);

                    loadFakeLines();
                }
            }
        }
    }

	public static int highlightIndex;
	public static int totalCount;
	static int drawState;
	private static double dragDeltaB;
	static int lastStartIndex = 0;
	private final Paint strokePaint2=new Paint();
	double[] closeValues, amountValues, lineValues;

	@Override
	public void onDraw(final Canvas canvas) {
		super.onDraw(canvas);
		
		if (chart == null) {
			return;
		}
		// With no bars, dateScaleReturn is still set before returning.
		if (allBars == null || allBars.size()==0) 
		{
			ChartActionPanel.dateScaleReturn= true;
			return;
		}
		
		if (dataList == null)  {
			return;
		}
		try {
			// An exception from isEmpty() is logged and treated as nothing to draw.
			if (dataList.isEmpty()) {
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		if (!drawEnabled) {
			return;
		}
		// Bars are drawn only when the frame width matches the width stored on the last pass, when
		// TabFragment.forceRedraw is set, or before FragmentTabActivity.initialized. Otherwise the
		// code below this block stores the new width and calls invalidate(), so the next pass
		// draws. Every path inside this block returns, so those last two lines run only on that
		// skipped pass.
		if(cachedWidth==chartFrame.getWidth()||TabFragment.forceRedraw||!FragmentTabActivity.initialized)
		{

			boolean checkLine=false;
			// checkLine becomes true if any trend line's source is something other than
			// TrendPower_Line. Every element is cast to TrendLine.
			for(Object line: ChartActionPanel.trendLineChart.lines)
			{
				if(!((TrendLine) line).getSource().equals(DrawingToolType.TrendPower_Line))
				{
					checkLine=true;
					break;
				}
			}

			if(((!trendlinechart.chartEnabled2&&checkLine)||ChartActionPanel.trendLineChart.autoScroll)){
				chart.resetZoom(true);
			}
			else if(TabFragment.sectionListMode)
			{
				scrollOffset = 0;
				ChartActionPanel.trendLineChart.startIndex=0;
			}
			
			drawDailyMarkers(canvas);
			if(ChartActionPanel.trendLineChart.showAlertDialog){
				drawDivergenceLines(canvas);
			}
			
			getWidth();
			// The price area spans y 0..ph, which leaves 16 px at the bottom of the view.
			float ph = getHeight() - 16;
			Paint p = new Paint();
			p.setStrokeWidth(1.0f);
			p.setColor(Color.GRAY);
			p.setAntiAlias(true);

			if(Quadetec.isTrend()&&TabFragment.darkBackground)
			{
				p.setColor(getResources().getColor(R.color.trendChartGridColor));
			}
			chart.drawTickMarks(canvas, leftPadding, ph, p, dataList);
			if ((TabFragment.sectionListMode||TabFragment.sectionCompareMode)&&DivergenceTachartActivity.divergenceEnabled&&chart.isSelected)
			{
				if(TabFragment.sectionItemsHidden==false&&TabFragment.sectionItemsSuppressed==false)
				{
					if(Quadetec.isAutoUpdateEnabled())
					{
						setListSectionIteam_server(canvas);
					}
					else
					{
						setListSectionIteam(canvas);
					}
				}
			}
			
		// In compare mode only chartMode 0, 1 or 2 draws anything. The method then returns,
		// skipping bars, indicators and overlays.
		if(TabFragment.trendCompared)
		{

			if(MainValueView.chartMode==0)
			{
				drawPrimaryLines(canvas);
			}
			else if(MainValueView.chartMode==1)
			{
				drawBars(canvas);
			}
			else if(MainValueView.chartMode==2)
			{
				drawAltBars(canvas);
			}
			ChartActionPanel.dateScaleReturn= true;
			return;
		}
		float cw, barWidth;
		float barLeft;
		float high, low;
		float open;
		float close,fChartZoom;
		int endOfChart;
		int i;
	final double chartHeight = maxPrice - minPrice;
	barLeft = leftPadding;

	
	barWidth =chart.getChartZoomY();

	cw = barWidth / 2f;

    fChartZoom = ChartActionPanel.getChartZoom();

	endOfChart = (int) (fChartZoom * endIndex);

	switch (indicatorType) {
	case DEFAULT:
	
		break;
	case EMA:
		drawAllLines(canvas);
		break;
	case EMA_PASS:
		drawDefaultLines(canvas);
		break;
	case TODAY_INDEX:
		drawTrendLines(canvas);
		break;
	case MOVING_AVERAGE:
		drawMovingAverages(canvas);
		break;
	case SAR:
		drawSarLines(canvas);
		break;
	case BOLLINGER:
		drawBands(canvas);
		break;
	default:
		break;
	}
	
	if(TradeMarkPainter.isEnabled()){
		buyBitmap = BitmapLoader.loadBitmap(chart.activity,
				R.drawable.buy);
		cacheBitmap = BitmapLoader.loadBitmap(chart.activity,
				R.drawable.sell);
		// The cast applies to fChartZoom before the doubling, so a zoom of 7.6 gives 14, not 15.
		// The size is capped at ph/2-10, so ph=84 allows at most 32.
		int bitmaplength = (int)fChartZoom*2;

		if(bitmaplength>(float)(ph/2.0f-10f)){
			bitmaplength=(int)(ph/2.0f-10f);
		}
		
		// Rescaling only happens for a positive size, because Bitmap.createScaledBitmap needs a
		// width and height above zero.
		if(bitmaplength>0){
			buyBitmap = Bitmap.createScaledBitmap(buyBitmap,bitmaplength,bitmaplength, true);
			cacheBitmap = Bitmap.createScaledBitmap(cacheBitmap,bitmaplength,bitmaplength, true);
			
			TradeMarkPainter.setBitmaps(buyBitmap, cacheBitmap);
		}
		
		
	}

	// Drawing starts at bar scrollOffset, but x starts at leftPadding. The first drawn bar is
	// therefore the one at index scrollOffset, and each bar then moves right by fChartZoom. Body
	// width comes from chart.getChartZoomY() instead.
	for (i = scrollOffset; i < dataList.size(); i++) {
		BarData bar = (BarData)dataList.get(i);
	
		// Maps a price to y, with minPrice at ph and maxPrice at 0. This expects maxPrice >
		// minPrice. Example: ph=200, minPrice=10, maxPrice=20, high=15 gives y=100.
		high = (float) (ph - (ph * (bar.getHigh() - minPrice) / chartHeight));
		low = (float) (ph - (ph * (bar.getLow() - minPrice) / chartHeight));
		float highEdge = 0.5f + high;
		float lowEdge = 0.5f + low;
		float openValue = bar.getOpen();
		float closeValue = bar.getClose();
		fillPaint2.setColor(Color.BLUE);
		colorPaint.setColor(getCompareColor(openValue, closeValue));

		if(Quadetec.isTrend())
		{
			canvas.drawLine(barLeft + cw, high - 0.5f, barLeft + cw, low + 0.5f, colorPaint);
		}
		else
		{
			canvas.drawLine(barLeft + cw, high - 0.5f, barLeft + cw, low + 0.5f, fillPaint2);
		}

		boolean flagged=bar.isFlagged();

		if(TradeMarkPainter.isEnabled()&&chart.getCommodity().getFullCode().equals(TradeMarkPainter.getLabel())){
			if(TradeMarkPainter.isReady()){
				TradeMarkPainter.drawMarks(canvas, fillPaint2, barLeft-fChartZoom, ph, ((BarData)dataList.get(i)).getDate() & 0xFFFF, chart.getPeriod());
			}else{
				TradeMarkPainter.drawMarks(canvas, fillPaint2, barLeft-fChartZoom/2f-1f, ph, ((BarData)dataList.get(i)).getDate() & 0xFFFF, chart.getPeriod());
			}
		}

		// Flagged bars get their wick redrawn over the normal wick, colored by direction.
		if(flagged)
		{
			if(openValue>closeValue)
			{
				axisPaint.setColor(Color.parseColor("#FF7F00"));
			}
			else
			{
				axisPaint.setColor(Color.parseColor("#00FFFF"));
			}
			canvas.drawLine(barLeft + cw, high - 0.5f, barLeft + cw, low + 0.5f, axisPaint);

		}

		open = (float) (ph - (ph * (openValue - minPrice) / chartHeight));
		close = (float) (ph - (ph * (closeValue - minPrice) / chartHeight));

		switch (chartType) {
		case ReKLine:
		case CANDLESTICK:
		{
			float topY;
			float consultY;

			fillPaint.setStyle(Paint.Style.FILL);
			// topY is always the smaller y, the upper edge, so drawRect gets top before bottom.
			if(openValue>closeValue)
			{
				gradientColors= ChartColors.downPalette;
				topY=open;
				consultY=close;
			}
			else if(openValue<closeValue)
			{
				gradientColors= ChartColors.upPalette;
				topY=close;
				consultY=open;
			}
			else
			{
				gradientColors= ChartColors.indigoPalette;
				topY=open;
				consultY=close;
			}
				// The gradient runs horizontally across the body width, sampled at one y row.
				float rightX = (barLeft + barWidth);
				int gradientPointY =  (int) ( consultY + 0.5f);
				if(topY == consultY)
				{
					// when they are same, it cannot display right
					
					topY -= 2;
				}
				
				// The shader is cleared so that a gradient left on fillPaint by an earlier bar
				// does not override the flat gray fill.
				if(openValue == closeValue)
				{
					fillPaint.setShader(null);
					
				
				fillPaint.setColor(TabFragment.darkBackground?colorLightGray:grayColor);
				}
				else
				{
				gradient = new LinearGradient(barLeft, gradientPointY , rightX, gradientPointY,gradientColors, null,
						Shader.TileMode.CLAMP);
				fillPaint.setShader(gradient);
				
				}
			
				
				
			canvas.drawRect(barLeft, topY - 0.5f, barLeft + barWidth, consultY + 0.5f, fillPaint);
		
			
			// Flagged bodies get 13 stacked rectangles. Each one starts at topY and is shorter
			// than the last, from the full body down to 1/13 of it. Each later color is painted
			// over the top part of the earlier ones, which leaves 13 vertical bands. Example: a 26
			// px body gives bands 2 px tall, and the last color fills the top 2 px.
			if(bar.isFlagged())
			{
				
				topY=topY- 0.5f;
				consultY=consultY+ 0.5f;
				if(openValue>closeValue)
					{
					    
						axisPaint.setColor(Color.parseColor("#FFFF00"));
				        canvas.drawRect(barLeft, topY, barLeft + barWidth, consultY, axisPaint);
						axisPaint.setColor(Color.parseColor("#FFE700"));
						canvas.drawRect(barLeft, topY, barLeft + barWidth, topY+((consultY-topY)*12/13), axisPaint);
						axisPaint.setColor(Color.parseColor("#FFD200"));
						canvas.drawRect(barLeft, topY, barLeft + barWidth, topY+((consultY-topY)*11/13), axisPaint);
						axisPaint.setColor(Color.parseColor("#FFBD00"));
						canvas.drawRect(barLeft, topY, barLeft + barWidth, topY+((consultY-topY)*10/13), axisPaint);
						axisPaint.setColor(Color.parseColor("#FFA800"));
						canvas.drawRect(barLeft, topY, barLeft + barWidth, topY+((consultY-topY)*9/13), axisPaint);
						axisPaint.setColor(Color.parseColor("#FF9300"));
						canvas.drawRect(barLeft, topY, barLeft + barWidth, topY+((consultY-topY)*8/13), axisPaint);
						axisPaint.setColor(Color.parseColor("#FF7E00"));
						canvas.drawRect(barLeft, topY, barLeft + barWidth, topY+((consultY-topY)*7/13), axisPaint);
						axisPaint.setColor(Color.parseColor("#FF6900"));
						canvas.drawRect(barLeft, topY, barLeft + barWidth,  topY+((consultY-topY)*6/13), axisPaint);
						axisPaint.setColor(Color.parseColor("#FF5400"));
						canvas.drawRect(barLeft, topY, barLeft + barWidth,  topY+((consultY-topY)*5/13), axisPaint);
						axisPaint.setColor(Color.parseColor("#FF3F00"));
						canvas.drawRect(barLeft, topY, barLeft + barWidth,  topY+((consultY-topY)*4/13), axisPaint);
						axisPaint.setColor(Color.parseColor("#FF2A00"));
						canvas.drawRect(barLeft, topY, barLeft + barWidth,  topY+((consultY-topY)*3/13), axisPaint);
						axisPaint.setColor(Color.parseColor("#FF1500"));
						canvas.drawRect(barLeft, topY, barLeft + barWidth, topY+((consultY-topY)*2/13), axisPaint);
						axisPaint.setColor(Color.parseColor("#FF0000"));
						canvas.drawRect(barLeft, topY, barLeft + barWidth,  topY+((consultY-topY)*1/13), axisPaint);
						
					}
					else
					{
					
						axisPaint.setColor(Color.parseColor("#0000FF"));
						Log.e("robin","topY"+topY+"bottomY"+consultY);
				        canvas.drawRect(barLeft, topY, barLeft + barWidth, consultY, axisPaint);
						axisPaint.setColor(Color.parseColor("#0015FF"));
						Log.e("robin","topY"+topY+"consultY"+ (topY+((consultY-topY)*12/13)));
						canvas.drawRect(barLeft, topY, barLeft + barWidth, topY+((consultY-topY)*12/13), axisPaint);
						axisPaint.setColor(Color.parseColor("#002AFF"));
						Log.e("robin","consultY"+ (topY+((consultY-topY)*11/13)));
						canvas.drawRect(barLeft, topY, barLeft + barWidth, topY+((consultY-topY)*11/13), axisPaint);
						axisPaint.setColor(Color.parseColor("#003FFF"));
						Log.e("robin","consultY"+ (topY+((consultY-topY)*10/13)));
						canvas.drawRect(barLeft, topY, barLeft + barWidth, topY+((consultY-topY)*10/13), axisPaint);
						axisPaint.setColor(Color.parseColor("#0054FF"));
						Log.e("robin","consultY"+ (topY+((consultY-topY)*9/13)));
						canvas.drawRect(barLeft, topY, barLeft + barWidth, topY+((consultY-topY)*9/13), axisPaint);
						axisPaint.setColor(Color.parseColor("#0069E1"));
						Log.e("robin","consultY"+ (topY+((consultY-topY)*8/13)));
						canvas.drawRect(barLeft, topY, barLeft + barWidth, topY+((consultY-topY)*8/13), axisPaint);
						axisPaint.setColor(Color.parseColor("#007EE1"));
						Log.e("robin","consultY"+ (topY+((consultY-topY)*7/13)));
						
						canvas.drawRect(barLeft, topY, barLeft + barWidth,  topY+((consultY-topY)*7/13), axisPaint);
						axisPaint.setColor(Color.parseColor("#0093E1"));
						Log.e("robin","consultY"+ (topY+((consultY-topY)*6/13)));
						canvas.drawRect(barLeft, topY, barLeft + barWidth,  topY+((consultY-topY)*6/13), axisPaint);
						axisPaint.setColor(Color.parseColor("#00A8E1"));
						canvas.drawRect(barLeft, topY, barLeft + barWidth,  topY+((consultY-topY)*5/13), axisPaint);
						axisPaint.setColor(Color.parseColor("#00BDFF"));
						canvas.drawRect(barLeft, topY, barLeft + barWidth,  topY+((consultY-topY)*4/13), axisPaint);
						axisPaint.setColor(Color.parseColor("#00D2FF"));
						canvas.drawRect(barLeft, topY, barLeft + barWidth,  topY+((consultY-topY)*3/13), axisPaint);
						axisPaint.setColor(Color.parseColor("#00E7FF"));
						canvas.drawRect(barLeft, topY, barLeft + barWidth,  topY+((consultY-topY)*2/13), axisPaint);
						axisPaint.setColor(Color.parseColor("#00FFFF"));
						canvas.drawRect(barLeft, topY, barLeft + barWidth,  topY+((consultY-topY)*1/13), axisPaint);
						
					}
			}
				
			break;
		}

		case OHLC:
			

			canvas.drawLine(barLeft, open, barLeft + cw, open, fillPaint2);
			canvas.drawLine(barLeft + cw + 1, close, barLeft + barWidth, close,
					fillPaint2);

			break;

		default:
			
			break;
		}
		barLeft += fChartZoom;
	}
	
	barLeft = leftPadding;
	// This second pass repeats the trade marks after all bodies are drawn, so the marks sit on top
	// of bars to their right.
	for (i = scrollOffset; i < dataList.size(); i++){
		if(TradeMarkPainter.isEnabled()&&chart.getCommodity().getFullCode().equals(TradeMarkPainter.getLabel())){
			if(TradeMarkPainter.isReady()){
				TradeMarkPainter.drawMarks(canvas, fillPaint2, barLeft-fChartZoom, ph, ((BarData)dataList.get(i)).getDate() & 0xFFFF, chart.getPeriod());
			}else{
				TradeMarkPainter.drawMarks(canvas, fillPaint2, barLeft-fChartZoom/2f-1f, ph, ((BarData)dataList.get(i)).getDate() & 0xFFFF, chart.getPeriod());
			}
		}
		barLeft += fChartZoom;
	}
	 
	// Overlays need DivergenceTachartActivity.divergenceEnabled and a selected chart, together
	// with one of the listed mode combinations.
	if((ChartActionPanel.trendLineChart.drawMode && ChartActionPanel.trendLineChart.chartEnabled||divergenceEnabled&&!TabFragment.sectionListMode||TabFragment.sectionCompareMode)&&DivergenceTachartActivity.divergenceEnabled&&chart.isSelected)
	{
		if(TabFragment.sectionCompareMode||TabFragment.sectionListMode)
		{
		
			if(chart.skipListSection==false)
			{
				if(Quadetec.isAutoUpdateEnabled())
				{
					setListSection_server(canvas);
				}
				else
				{
					setListSection(canvas);	
				}
				
			}
		}
		else
		{
			if(Quadetec.isAutoUpdateEnabled())
			{
				drawTrendMarkers(canvas);
				
			}
			else
			{
				drawPoints(canvas);
			}
		}
	
		}
	
		drawTriangleMarkers(canvas);
		ChartActionPanel.dateScaleReturn= true;

		return;
		}

		cachedWidth=chartFrame.getWidth();
		invalidate();
	}
	@Override  
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The frame is redrawn only when the height grows from a nonzero height. This skips the
		// first layout, where oldh is 0.
		if (oldh < h && oldh > 0) {
			chartFrame.invalidate();
		}
	} 

	/**
	 * Returns the color for a move from fromValue to toValue.
	 */
	private int getCompareColor(double fromValue, double toValue){
		int color;
		if(fromValue > toValue){
			// down - green
			color = colorGreen;
		}else if(fromValue < toValue){
			// up - red
        	color = Color.RED;
        }else{
        	color = Color.YELLOW;
        }
		return color;
	}

	public boolean updateScrollPosition(boolean checkDrag) {
		int check_offset=scrollOffset;
		// In these modes scrolling is disabled, so the offset and the trend chart's startIndex are
		// both forced to 0.
		if(ChartActionPanel.trendLineChart.drawMode||ChartActionPanel.trendLineChart.autoScroll||Quadetec.isTrend()||TabFragment.scrollLocked)
		{
			scrollOffset = 0;
			ChartActionPanel.trendLineChart.startIndex=0;
			return false;
		}
		
		if(dataList == null)
		{
			return false;
		}
		try
		{
		if (dataList.size() == 0) 
		{
			return false;
		}
		
		float fChartZoom = ChartActionPanel.getChartZoom();
		float chartWidth = dataList.size() * fChartZoom;
		int width = MainContentChart.getScrollViewWidth();
		float dif;
		if (checkDrag) {
			// If totalCount differs from endIndex, any drag scroll is dropped and the offset goes
			// back to 0.
			if(totalCount != endIndex)
			{
				scrollOffset = 0; 
				ChartActionPanel.trendLineChart.startIndex=0;
				return false;
			}
				if (chartWidth < width) 
				{
					dif = width - chartWidth;
					
					// If the unused space is more than a sixth of the view width, the chart is not
					// scrolled at all.
					if(dif > width/6)
					{
						scrollOffset = 0; 
						lastStartIndex = scrollOffset;
						ChartActionPanel.trendLineChart.startIndex=0;
					}
					else
					{
						// Example: width=600, chartWidth=550, so dif=50. width/6 is integer 100
						// and width/dif is 12.0, so (int)88.0/5 zoom is 17.6, which truncates to
						// 17 bars.
						scrollOffset = (int) ((int)((width/6) - (width/dif))/fChartZoom); 
						lastStartIndex = scrollOffset;
						ChartActionPanel.trendLineChart.startIndex=scrollOffset;
					}
						
					
				} 
				else
				{
					// When the bars are wider than the view, a sixth of the bars is skipped.
					// Example: 300 bars gives scrollOffset 50.
					scrollOffset =  (dataList.size()/6); 
					lastStartIndex = scrollOffset;
					ChartActionPanel.trendLineChart.startIndex = lastStartIndex;
					ChartActionPanel.trendLineChart.refresh();
				}
		}
		else 
			{
				if(totalCount != endIndex) 
				{
					scrollOffset = 0;
					ChartActionPanel.trendLineChart.startIndex=0;
					return false;
				}
				ChartActionPanel.trendLineChart.startIndex=0;
				scrollOffset=0;
			}
		Log.e("robin","check"+check_offset+"paint_count"+scrollOffset);
		// This returns true only when chartEnabled2 is set and the offset actually changed. In
		// that case the view has already been invalidated here.
		if(ChartActionPanel.trendLineChart.chartEnabled2&&check_offset!=scrollOffset)
		{
			Log.e("robin","dontRefeshForDuce");
			this.invalidate();
			return true;
		}

		return false;
		}
	catch(Exception e)
	{
		e.printStackTrace();
	}
		return false;
	}

	/**
	 * Stores the arguments in inputValue1 and inputValue2. maxPrice and minPrice, which onDraw
	 * scales by, are left as they are.
	 */
	public void setValueRange(float maxPriceAgrs, float minPriceAgrs) {
		Log.e("robin4","value1:"+maxPriceAgrs+"mMaxPrice"+maxPrice);
		Log.e("robin4","value2:"+minPriceAgrs+"mMinPrice"+minPrice);
		inputValue1=maxPriceAgrs;
		inputValue2=minPriceAgrs;
	}

	static int endIndex2;
	protected static final int COLOR_MAGENTA = Color.rgb(192, 16, 192);
	protected static final int COLOR_BLUE = Color.rgb(102, 128, 200);
	protected static final int COLOR_GREEN = Color.rgb(140, 180, 99);
	public static final int COLOR_DARK_GRAY = Color.rgb(77, 77, 77);
	private int firstVisibleIndex;
	SubChart subChart;
	private List trendBars;
	public List auxiliaryList;

	// Computes the price range of the visible bars and hands it to the value axis.
	public void updatePriceRange() {
		fullBars = chart.getDailyList();
		allBars = chart.getBars();
		reBars = chart.getOriginalBars();
		if (allBars != null && allBars.size() != 0) {
			// An endIndex of 0 means no window has been set yet. The whole series is used, and
			// totalCount and firstVisibleIndex are left as they were.
			if (endIndex == 0) {
				if (chart.getPeriod() == Period.DAILY
						&& chartType == ChartType.ReKLine && !TabFragment.trendCompared) {
					if (reBars == null || reBars.size() == 0) {
						dataList = null;
					}
					dataList = reBars;
				} else {
					dataList = allBars;
				}
			} else {
				// Clamping keeps 0 <= startIndex <= endIndex <= size, so subList cannot throw.
				if (endIndex > allBars.size()) {
					endIndex = allBars.size();
				}
				if (startIndex > endIndex) {
					startIndex = endIndex;
				}
				if (chart.getPeriod() == Period.DAILY
						&& chartType == ChartType.ReKLine && !TabFragment.trendCompared) {
					// ReKLine uses the reBars series only while the window fits inside it.
					// Otherwise it falls back to allBars.
					if (reBars.size() != 0 && endIndex <= reBars.size()) {
						totalCount = reBars.size();
						dataList = reBars.subList(startIndex, endIndex);
					} else if (reBars != null && reBars.size() != 0) {
						totalCount = allBars.size();
						dataList = allBars.subList(startIndex, endIndex);
					} else {
						dataList = new ArrayList();
					}
				} else {
					totalCount = allBars.size();
					dataList = allBars.subList(startIndex, endIndex);
				}
				firstVisibleIndex = startIndex;
			}
			// The scans below read this copy, not the subList view.
			List list = new ArrayList(dataList);

			maxPrice = 0;
			// Starting at Float.MAX_VALUE lets the first nonzero low replace it. On an empty list
			// both bounds stay 0.
			minPrice = list.isEmpty() ? 0 : Float.MAX_VALUE;
			altMax = 0;
			altMin = (list.isEmpty()) ? 0 : Float.MAX_VALUE;
			if (!TabFragment.trendCompared) {
				Iterator dlistIterator2 = list.iterator();
				while (dlistIterator2.hasNext()) {
					BarData bar = (BarData) dlistIterator2.next();
					// Bars with a zero high or low are skipped so they cannot drag the minimum to
					// 0.
					if (bar.getHigh() != 0 && bar.getLow() != 0) {
						if (maxPrice < bar.getHigh()) {
							maxPrice = bar.getHigh();
						}
						if (minPrice > bar.getLow()) {
							minPrice = bar.getLow();
						}
					}
				}
				// A flat range is widened to keep maxPrice - minPrice nonzero for the Y mapping.
				// Example: all at 10 gives 9 to 11, and all at 0.5 gives 0 to 1.5.
				if (maxPrice != 0 && minPrice == maxPrice) {
					minPrice = minPrice > 1 ? minPrice - 1 : 0;
					maxPrice += 1;
				}
				if (list.size() != 0) {
					List dataList22 = new ArrayList();
					List data = null;
					if (chart.getPeriod() == Period.DAILY
							&& chartType == ChartType.ReKLine
							&& !TabFragment.trendCompared) {
						data = reBars;
					} else {
						data = allBars;
					}

					// Each indicator runs over the full series rather than the visible slice.
					switch (indicatorType) {
					case MOVING_AVERAGE:
						calculatePrimary(data);
						break;
					case SAR:
						computeSar(data);
						break;
					case BOLLINGER:
						computeBand(data);
						break;
					case EMA:
						computeIndicators(data);
						break;
					case EMA_PASS:
						computeBands2(data);
						break;
					case TODAY_INDEX:
						computeSignals();
						break;
					}
				}
				// Keep a minimum visible price range.
				double range = (maxPrice - minPrice);
				// Example: a range of 0.02 raises maxPrice by 0.04, giving a span of 0.06.
				if (range < 0.06f) {
					maxPrice = (0.06 - range) + maxPrice;
				}

				if (TabFragment.lineMode) {
					Log.e("tracer4", "lineMaxPrice:" + inputValue1 + "mMaxPrice"
							+ maxPrice);
					Log.e("tracer4", "lineMinPrice:" + inputValue2 + "mMinPrice"
							+ minPrice);
					// Both line bounds at 0 count as unset. Otherwise the range only widens to
					// include them.
					if (!(inputValue1 == 0 && inputValue2 == 0)) {
						if (inputValue1 > maxPrice) {
							maxPrice = inputValue1;
						}
						if (inputValue2 < minPrice) {
							minPrice = inputValue2;
						}
					}
				}

				valueView.setValueTexts((float) minPrice, (float) maxPrice, false);
				
			} else {
				// In compare mode, displayMode 0 and 2 take their range from recalculate(). Mode 2
				// also derives altMin/altMax from the visible bars, and indexToY uses them.
				if (MainValueView.chartMode == 0) {
					recalculate();
					valueView.setValueTexts((float) minPrice, (float)maxPrice, true);
				} else if (MainValueView.chartMode == 2) {

					recalculate();
					valueView.setValueTexts((float) minPrice,(float) maxPrice, true);
					Iterator dlistIterator2 = list.iterator();
					while (dlistIterator2.hasNext()) {
						BarData bar = (BarData) dlistIterator2.next();
						if (bar.getHigh() != 0 && bar.getLow() != 0) {
							if (altMax < bar.getHigh()) {
								altMax = bar.getHigh();
							}
							if (altMin > bar.getLow()) {
								altMin = bar.getLow();
							}
						}
					}
					if (altMax != 0 && altMin == altMax) {
						altMin = altMin > 1 ? altMin - 1 : 0;
						altMax += 1;
					}

				} else if (MainValueView.chartMode == 1) {
					Iterator dlistIterator2 = list.iterator();
					while (dlistIterator2.hasNext()) {
						BarData bar = (BarData) dlistIterator2.next();
						if (bar.getHigh() != 0 && bar.getLow() != 0) {
							if (maxPrice < bar.getHigh()) {
								maxPrice = bar.getHigh();
							}
							if (minPrice > bar.getLow()) {
								minPrice = bar.getLow();
							}
						}
					}

					if (maxPrice != 0 && minPrice == maxPrice) {
						minPrice = minPrice > 1 ? minPrice - 1 : 0;
						maxPrice += 1;
					}
					switch (indicatorType) {
					case MOVING_AVERAGE:
						calculatePrimary(allBars);
						break;
					case SAR:
						computeSar(allBars);
						break;
					case BOLLINGER:
						computeBand(allBars);
						break;
					case EMA:
						computeIndicators(allBars);
						break;
					case EMA_PASS:
						computeBands2(allBars);
						break;
					case TODAY_INDEX:
						computeSignals();
						break;
					}

					valueView.setValueTexts((float)minPrice, (float)maxPrice, false);
					trendBars = chart.getTrendBars();
					// If the window lies beyond the trend series, the secondary range is reset to
					// 0..0.
					if (startIndex > trendBars.size()
							|| endIndex > trendBars.size()) {
						valueView.setPriceRange( 0, 0);
						calculateSecondary(trendBars);
					} else {
						primaryList = trendBars.subList(startIndex, endIndex);

						gridMax = 0;
						gridMin = primaryList.isEmpty() ? 0 : Float.MAX_VALUE;
						Iterator it = primaryList.iterator();
						while (it.hasNext()) {
							BarData ti = (BarData) it.next();
							if (ti.getHigh() != 0 && ti.getLow() != 0) {
								if (gridMax < ti.getHigh()) {
									gridMax = ti.getHigh();
								}
								if (gridMin > ti.getLow()) {
									gridMin = ti.getLow();
								}
							}
						}
						if (gridMax != 0 && gridMin == gridMax) {
							gridMin = (gridMin > 1) ? (gridMin - 1) : 0;
							gridMax += 1;
						}
						switch (indicatorType) {
						case MOVING_AVERAGE:
							calculateSecondary(trendBars);
							break;
						case SAR:
							computeChannelSar(trendBars);
							break;
						case BOLLINGER:
							computeChannel(trendBars);
							break;
						case EMA:
							computeTripleEma(trendBars);
							break;
						case EMA_PASS:
							computeEmaEnvelope(trendBars);
							break;
						}

						// The same 0.06 minimum span as the primary range.
						double range = (gridMax - gridMin);
						if (range < 0.06f) {
							gridMax = (0.06 - range) + gridMax;
						}

						valueView.setPriceRange((float) gridMin, (float)gridMax);
					}

				}
			}
		} else {
			valueView.setValueTexts(0, 0, false);
		}
	}

	/**
	 * Maps a bar's close price to a pixel Y, with the bottom 16 px reserved. Example: range 10 to
	 * 20 and view height 116 give a close of 15 at Y 50.
	 */
	protected float indexToY(int barIndex) {
		float barHeight = getHeight() - 16;
		double barValue = 0;
		if (TabFragment.trendCompared && MainValueView.chartMode != 2) {
			// In compare mode, cachedValues starts one bar before the window. Indexes outside it
			// yield a value of 0.
			int _start = 0;
			if (startIndex > 0) {
				_start = startIndex - 1;
			}
			if (cachedValues != null && barIndex - _start >= 0
					&& barIndex - _start < cachedValues.length) {
				barValue = cachedValues[barIndex - _start];
			} else {
				barValue = 0;
			}
		} else if (chart.getPeriod() == Period.DAILY
				&& chartType == ChartType.ReKLine && !TabFragment.trendCompared) {
			// Indexes past the end of reBars fall back to the close in allBars.
			if (barIndex >= reBars.size()) {
				barValue = ((BarData) allBars.get(barIndex)).getClose();
			} else {
				barValue = ((BarData) reBars.get(barIndex)).getClose();
			}
		} else {
			barValue = ((BarData) allBars.get(barIndex)).getClose();
		}
		float Y;
		if (TabFragment.trendCompared && MainValueView.chartMode == 2) {
			Y = (float) (barHeight - (((barValue - altMin) * (barHeight))
					/ (altMax - altMin)));
		} else {
			Y = (float) (barHeight - (((barValue - minPrice) * (barHeight))
					/ (maxPrice - minPrice)));
		}
		return Y;
	}



	/**
	 * Converts a pixel window (lI = left pixel, nV = visible pixels) into bar indexes by dividing
	 * by the zoom in pixels per bar. Example: lI 100, nV 300, zoom 10 gives startIndex 101/10 = 10
	 * and endIndex 399/10 + 1 = 40, both truncated.
	 */
	protected void updateVisibleRange(int lI, int nV) {
		int androidDisplay = nV + lI - 1;
		float widthList = ChartActionPanel.getChartZoom();
		if (lI > 0) {
			startIndex = (int) ((lI + 1) / widthList);
		} else
			startIndex = 0;
		if (widthList != 0) {
			endIndex = (int) (androidDisplay / widthList + 1);
			if(endIndex >chart.getBars().size()){
				endIndex = chart.getBars().size();
			}
			// If the window starts past the last bar, it is moved back to show visibleCount bars
			// ending at endIndex, floored at 0.
			if (startIndex > endIndex) {
				startIndex = endIndex - TabFragment.visibleCount +1;
				if (startIndex<0) {
					startIndex = 0;
				}
				
			}
			endIndex2 = endIndex;
			// Pixel offset of the first visible bar, which the drawing code adds to
			// window-relative x positions.
			leftPadding = (int) (startIndex * widthList);
			highlightIndex = startIndex;
		}
	}

	/**
	 * Only the daily ReKLine view outside compare mode gets dividend icons. Bars and dividends are
	 * matched by formatted date string.
	 */
	public void drawDailyMarkers(Canvas canvas) {
		List dividendList = PriceCalculator.getDividends();
		floatMatrix = new float[dividendList.size()][3];
		if (chart.getPeriod() == Period.DAILY
				&& chartType == ChartType.ReKLine && !TabFragment.trendCompared) {
			for (int i = 0; i < dataList.size(); i++) {
				String date = PriceFormatter.formatDate(((BarData) dataList.get(i))
						.getDate());
				for (int k = 0; k < dividendList.size(); k++) {
					if (date.compareTo((((Dividend) dividendList.get(k)).getDateString())) == 0) {
						Bitmap bitmap = BitmapFactory.decodeResource(
								chart.getResources(), R.drawable.dividend_marker);
						// The icon is centred on the bar and its bottom sits on the reserved 16 px
						// strip.
						canvas.drawBitmap(bitmap, i * ChartActionPanel.getChartZoom() + leftPadding
								- (ChartActionPanel.getChartZoom()/2), getHeight() - 16
								- bitmap.getHeight(), null);
						float[] dividendMatrix = { k,
								i * ChartActionPanel.getChartZoom()+leftPadding, 
								getHeight() };
						// Row k holds {dividend index, x, view height}. Rows for dividends not on
						// screen stay all zero.
						floatMatrix[k] = dividendMatrix;
					}
				}
			}
		}
	}

	/**
	 * Marks the bar at which each average's period begins, counted back from the last bar.
	 * Example: 100 bars and period 20 mark bar 79.
	 */
	private void drawTriangleMarkers(Canvas c) {
		int POSITION = 0;
		int POSITION_TREND = 3;
		switch (indicatorType) {
		case EMA:
		case EMA_PASS:
			List emaIndex2List = new ArrayList();
			// EMA and EMA_PASS use three EMA periods. The default uses three MA periods, or six for
			// period type 0 outside compare and trend mode, so markerColors needs at least six
			// entries.
			for (int k = 0; k < POSITION_TREND; k++) {
				emaIndex2List.add(chart.getBars().size() - 1
						- TaIndicator.fromEmaIndex(k).getPeriod(
								chart.getPeriod()));
			}
			for (int i = POSITION; i < dataList.size(); i++) {
				int index;
				if (chartType != ChartType.ReKLine) {
					index = chart.getBars().indexOf(dataList.get(i));
				} else {
					index = chart.getOriginalBars().indexOf(dataList.get(i));
				}
				// When two periods are equal, indexOf returns the first, so that bar takes the
				// first colour.
				if (emaIndex2List.indexOf(index) >= 0) {
					fillPaint2.setColor(markerColors[emaIndex2List
							.indexOf(index)]);

					Path p = new Path();
					// The triangle is one bar wide and 15 px tall, with its base on the bottom
					// edge, drawn one bar to the right and shifted by scrollOffset.
					p.moveTo(leftPadding + (i + 1 - scrollOffset)
							* ChartActionPanel.getChartZoom(), getHeight());
					p.lineTo(leftPadding + (i + 1 - scrollOffset)
							* ChartActionPanel.getChartZoom()
							+ ChartActionPanel.getChartZoom()/2, getHeight() - 15);
					p.lineTo(leftPadding + (i + 1 - scrollOffset)
							* ChartActionPanel.getChartZoom()
							+ ChartActionPanel.getChartZoom(),
							getHeight());
					c.drawPath(p, fillPaint2);
				}
			}
			break;
		default:
			List list1 = new ArrayList();
			
			if (chart.getPeriodType() == 0 && !TabFragment.trendCompared
					&& !Quadetec.isTrend()) {
				POSITION_TREND = 6;
			}
			for (int k = 0; k < POSITION_TREND; k++) {
				list1.add(chart.getBars().size() - 1
						- TaIndicator.fromMaIndex(k).getPeriod(
								chart.getPeriod()));
			}
			for (int i = POSITION; i < dataList.size(); i++) {
				int index;
				if (chartType != ChartType.ReKLine) {
					index = chart.getBars().indexOf(dataList.get(i));
				} else {
					index = chart.getOriginalBars().indexOf(dataList.get(i));
				}
				if (list1.indexOf(index) >= 0) {
					fillPaint2.setColor(markerColors[list1.indexOf(index)]);
					Path p = new Path();
					p.moveTo(leftPadding + (i + 1 - scrollOffset)
							* ChartActionPanel.getChartZoom(), getHeight());
					p.lineTo(leftPadding + (i + 1 - scrollOffset)
							* ChartActionPanel.getChartZoom()
							+ ChartActionPanel.getChartZoom()/2, getHeight() - 15);
					p.lineTo(leftPadding + (i + 1 - scrollOffset)
							* ChartActionPanel.getChartZoom()
							+ ChartActionPanel.getChartZoom(),
							getHeight());
					c.drawPath(p, fillPaint2);
				}
			}
		}
	}

	/**
	 * Both flags are set by drawDivergenceLines.
	 */
	public boolean getBeginIndexStatus() {
		return beginInRange;
	}

	public boolean getEndIndexStatus() {
		return endInRange;
	}

	/**
	 * Draws begin and end divergence points only when the current commodity is the clicked symbol.
	 * The source is TrendChartSettings in trend mode and ClickState otherwise.
	 */
	private void drawDivergenceLines(Canvas canvas) {
		if (Quadetec.isTrend()) {
			if (!PortfolioManager.getSelectedSymbol().equals(
					TrendChartSettings.getClickSymbolId())) {
				Log.e("tracer", "PortfolioManager.getSelectedSymbol()"
						+ PortfolioManager.getSelectedSymbol()
						+ "Trend_DivergencesStockListView.getClickSymbolId()"
						+ TrendChartSettings.getClickSymbolId());
				return;
			}
		} else {
			if (!PortfolioManager.getSelectedSymbol().equals(
					ClickState.getClickSymbolId())) {
				Log.e("tracer", "PortfolioManager.getSelectedSymbol()"
						+ PortfolioManager.getSelectedSymbol()
						+ "DivergencesStockListView.getClickSymbolId()"
						+ ClickState.getClickSymbolId());
				return;
			}
		}
		int beginIndex = 0;
		int endIndex = 0;
		double range = (maxPrice - minPrice);
		float startY = getHeight() - 16;
		float halfBarWidth = chart.getChartZoom() / 2.0F;
		markers.clear();
		strokePaint.setStrokeWidth(3);
		strokePaint.setAntiAlias(true);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setColor(Color.BLACK);

		if (Quadetec.isTrend()) {
			for (int i = 0; i < allBars.size(); i++) {
				BarData ti = (BarData) allBars.get(i);
				if (PriceFormatter.formatDate(ti.getDate()).equals(
						TrendChartSettings.getBeginDate())) {
					beginIndex = allBars.indexOf(ti);
					beginBar = ti;
				}
				if (PriceFormatter.formatDate(ti.getDate()).equals(
						TrendChartSettings.getEndDate())) {
					endIndex = allBars.indexOf(ti);
					endBar = ti;
				}
				// Index 0 also means "not found", so the loop only stops early once both matches
				// lie past the first bar.
				if (beginIndex != 0 && endIndex != 0) {
					break;
				}
			}
		} else {
			for (int i = 0; i < allBars.size(); i++) {
				BarData ti = (BarData) allBars.get(i);
				if (PriceFormatter.formatDate(ti.getDate()).equals(
						ClickState.getBeginDate())) {
					beginIndex = allBars.indexOf(ti);
					beginBar = ti;
				}
				if (PriceFormatter.formatDate(ti.getDate()).equals(
						ClickState.getEndDate())) {
					endIndex = allBars.indexOf(ti);
					endBar = ti;
				}
				if (beginIndex != 0 && endIndex != 0) {
					break;
				}
			}
		}

		if (beginBar != null) {
			int markerIndex = 0;
			float markerValue;
			if (Quadetec.isTrend()) {
				// The anchor price is the low when enabled, otherwise the high.
				markerValue = (TrendChartSettings.enabled) ? beginBar.getLow()
						: beginBar.getHigh();
			}
			else
			{
				markerValue = (ClickState.enabled) ? beginBar.getLow()
						: beginBar.getHigh();
			
			}
			for (int i = 0; i < dataList.size(); i++) {
				if (PriceFormatter.formatDate(((BarData) dataList.get(i)).getDate())
						.equals(PriceFormatter.formatDate(beginBar.getDate()))) {
					beginInRange = true;

					markerIndex = i;
					break;
				}
				beginInRange = false;
			}
			// X is relative to the window. leftPadding is added when the point is drawn.
			beginX = (markerIndex) * ChartActionPanel.getChartZoom();

			// Uses the same price-to-Y mapping as indexToY.
			beginY = (float) (startY - ((markerValue - minPrice) * (startY)
					/ range));
			LineStyle option = new LineStyle(this);
			option.load(beginX, beginY, ChartActionPanel.getChartZoom(),
					Color.BLUE, markerIndex, true, 0);
			if (beginInRange)
				markers.add(option);

		}

		if (endBar != null) {
			int markerIndex = 0;
			if (Quadetec.isTrend()) {
				Log.i("divergenceMode", "mList.size() = " + dataList.size());
			}
			for (int i = 0; i < dataList.size(); i++) {
				if (PriceFormatter.formatDate(((BarData) dataList.get(i)).getDate())
						.equals(PriceFormatter.formatDate(endBar.getDate()))) {
					endInRange = true;
					markerIndex = i;
					break;
				}
				endInRange = false;
			}
			endX = (markerIndex) * ChartActionPanel.getChartZoom();

			float markerValue;
			if (Quadetec.isTrend()) {
				markerValue = (TrendChartSettings.enabled) ? endBar.getLow()
						: endBar.getHigh();
			} else {
				markerValue = (ClickState.enabled) ? endBar.getLow()
						: endBar.getHigh();
			}
			
			endY = (float) (startY - ((markerValue - minPrice) * (startY) / range));
			LineStyle option = new LineStyle(this);
			option.load(endX, endY, ChartActionPanel.getChartZoom(), Color.BLUE,
					markerIndex, true, 0);

			if (endInRange)
				markers.add(option);

		}

		// A point outside the visible bars is placed relative to the other one.
		if (beginIndex != 0 && !beginInRange) {
			beginX = (beginIndex - endIndex) * ChartActionPanel.getChartZoom()
					+ endX;
		}
		if (endIndex != 0 && !endInRange) {
			endX = beginX
					- (beginIndex - endIndex) * ChartActionPanel.getChartZoom();
		}

		Iterator it = markers.iterator();
		while (it.hasNext()) {
			LineStyle option = (LineStyle) it.next();
			fillPaint2.setColor(Color.YELLOW);

			// Each visible point is a yellow filled circle with a 3 px black outline.
			canvas.drawCircle(option.getWidth() + leftPadding + halfBarWidth,
					option.getDashLength(), option.getSpacing(), fillPaint2);

			canvas.drawCircle(option.getWidth() + leftPadding + halfBarWidth,
					option.getDashLength(), option.getSpacing(), strokePaint);

		}
		// The line is passed to the trend chart only when both points are on screen.
		if (endInRange && beginInRange && markers.size() == 2) {
			ChartActionPanel.trendLineChart.iconView.clear();
			Log.e("tracer", "beginX" + beginX + "endX" + endX);
			Log.e("divergenceMode",
					"beginX = " + beginX + " endX = " + endX + " beginY = "
							+ beginY + " endY = " + endY);
			ChartActionPanel.trendLineChart.setDivergenceLine(beginX, endX, beginY, endY);
		}
	}

    public static int indicatorErrorCode = 6;
    /**
     * Flags kept at the same indices as pendingList by setListSectionIteam_server.
     */
    private List emptyList;
    /**
     * Sections in setListSection_server end at lastBar. It is set by the server walk and by
     * drawTrendMarkers.
     */
    private BarData barA, barB, barC, barD;

    /**
     * Picks the bars that split dataList into sections and draws a vertical line at each one.
     */
    private void setListSectionIteam(Canvas canvas) {
        // While sections are locked, the earlier pendingList is kept and its lines are drawn again
        // unchanged.
        if (!chart.sectionsLocked) {
            pendingList = new ArrayList();
            if (!TabFragment.sectionsHidden) {
                if (!trendlinechart.drawMode && ChartActionPanel.pointSetMode.equals(PointSetMode.SetHighLowPoint)) {
                    return;
                }

                barA = null;
                barB = null;
                barC = null;
                barD = null;
                double tempMax = 0;
                double tempMin = 0;
                // Index 0 is never a candidate. indexOf uses equals, so a bar equal to the first
                // one is skipped too. Bars with close 0 are ignored, and outside invertTrend only
                // when open is 0 as well. In invertTrend only close counts; otherwise the larger
                // of open and close counts for the high and the smaller for the low.
                for (Object itemBar : dataList) {
                    if (dataList.indexOf(itemBar) != 0) {

                        if (invertTrend ? ((BarData) itemBar).getClose() != 0 : (((BarData) itemBar).getClose() != 0 || ((BarData) itemBar).getOpen() != 0)) {

                            // A zero tracker means nothing has been seeded yet. The first valid
                            // bar seeds both trackers and becomes both barA and barB.
                            if (tempMax == 0 || tempMin == 0) {
                                if (invertTrend) {
                                    tempMax = ((BarData) itemBar).getClose();
                                    tempMin = ((BarData) itemBar).getClose();
                                } else {
                                    if (((BarData) itemBar).getClose() > ((BarData) itemBar).getOpen()) {
                                        tempMax = ((BarData) itemBar).getClose();
                                        tempMin = ((BarData) itemBar).getOpen();
                                    } else {
                                        tempMin = ((BarData) itemBar).getClose();
                                        tempMax = ((BarData) itemBar).getOpen();
                                    }
                                }
                                barA = ((BarData) itemBar);
                                barB = ((BarData) itemBar);
                            }

                            if (invertTrend) {

                                if (tempMax < ((BarData) itemBar).getClose()) {
                                    tempMax = ((BarData) itemBar).getClose();
                                    barA = ((BarData) itemBar);
                                }

                                if (tempMin > ((BarData) itemBar).getClose()) {
                                    tempMin = ((BarData) itemBar).getClose();
                                    barB = ((BarData) itemBar);
                                }

                            } else {
                                if (((BarData) itemBar).getClose() > ((BarData) itemBar).getOpen()) {
                                    if (tempMax < ((BarData) itemBar).getClose()) {
                                        tempMax = ((BarData) itemBar).getClose();
                                        barA = ((BarData) itemBar);
                                    }

                                    if (tempMin > ((BarData) itemBar).getOpen()) {
                                        tempMin = ((BarData) itemBar).getOpen();
                                        barB = ((BarData) itemBar);
                                    }

                                } else {
                                    if (tempMax < ((BarData) itemBar).getOpen()) {
                                        tempMax = ((BarData) itemBar).getOpen();
                                        barA = ((BarData) itemBar);
                                    }

                                    if (tempMin > ((BarData) itemBar).getClose()) {
                                        tempMin = ((BarData) itemBar).getClose();
                                        barB = ((BarData) itemBar);
                                    }

                                }
                            }

                        }
                    }
                }

                // only bars more than 20 bars away from both ends split the data into sections
                if ((dataList.indexOf(barA) - 20) > 0 && (dataList.size() - dataList.indexOf(barA) - 20) > 0) {
                    pendingList.add(barA);
                }

                // This uses the same 20-bar margin. With 100 bars, indices 21 to 79 pass, and 80
                // gives 100 - 80 - 20 = 0 and is dropped. If no bar was valid, barA and barB stay
                // null, indexOf gives -1, and nothing is added.
                if ((dataList.indexOf(barB) - 20) > 0 && (dataList.size() - dataList.indexOf(barB) - 20) > 0) {
                    pendingList.add(barB);
                }


                // The second pass runs only with more than 90 bars and outside channel mode.
                // Otherwise pendingList holds at most barA and barB, and it never holds more than
                // four bars.
                if (dataList.size() > 90)

                {
                    if (!TabFragment.channelMode) {
                        // second highest and lowest bars, skipping the ones found above
                        double tempMax1 = 0;
                        double tempMin1 = 0;
                        for (Object itemBar : dataList)

                        {
                            if (dataList.indexOf(itemBar) != 0) {

                                if (invertTrend ? ((BarData) itemBar).getClose() != 0 : (((BarData) itemBar).getClose() != 0 || ((BarData) itemBar).getOpen() != 0)) {

                                    if (tempMax1 == 0 || tempMin1 == 0) {
                                        if (invertTrend) {
                                            tempMax1 = ((BarData) itemBar).getClose();
                                            tempMin1 = ((BarData) itemBar).getClose();
                                        } else {
                                            if (((BarData) itemBar).getClose() > ((BarData) itemBar).getOpen()) {
                                                tempMax1 = ((BarData) itemBar).getClose();
                                                tempMin1 = ((BarData) itemBar).getOpen();
                                            } else {
                                                tempMin1 = ((BarData) itemBar).getClose();
                                                tempMax1 = ((BarData) itemBar).getOpen();
                                            }
                                        }
                                        barC = ((BarData) itemBar);
                                        barD = ((BarData) itemBar);
                                    }

                                    if (invertTrend) {

                                        if (barA != ((BarData) itemBar) && tempMax1 < ((BarData) itemBar).getClose() && (tempMax1 < ((BarData) itemBar).getClose() || barA == ((BarData) itemBar))) {
                                            tempMax1 = ((BarData) itemBar).getClose();
                                            barC = ((BarData) itemBar);
                                        }

                                        if (barB.getClose() > ((BarData) itemBar).getClose() && (tempMin1 > ((BarData) itemBar).getClose() || (barB == ((BarData) itemBar))) && (tempMin1 > ((BarData) itemBar).getClose() || barB == ((BarData) itemBar) || barC == ((BarData) itemBar))) {
                                            tempMin1 = ((BarData) itemBar).getClose();
                                            barD = ((BarData) itemBar);
                                        }

                                    } else {
                                        if (((BarData) itemBar).getClose() > ((BarData) itemBar).getOpen()) {
                                            if (barA != ((BarData) itemBar) && tempMax1 < ((BarData) itemBar).getClose()) {
                                                tempMax1 = ((BarData) itemBar).getClose();
                                                barC = ((BarData) itemBar);
                                            }

                                            if (barB != ((BarData) itemBar) && tempMin1 > ((BarData) itemBar).getOpen()) {
                                                tempMin1 = ((BarData) itemBar).getOpen();
                                                barD = ((BarData) itemBar);
                                            }

                                        } else {
                                            if (barA != ((BarData) itemBar) && tempMax1 < ((BarData) itemBar).getOpen()) {
                                                tempMax1 = ((BarData) itemBar).getOpen();
                                                barC = ((BarData) itemBar);
                                            }

                                            if (barB != ((BarData) itemBar) && tempMin1 > ((BarData) itemBar).getClose()) {
                                                tempMin1 = ((BarData) itemBar).getClose();
                                                barD = ((BarData) itemBar);
                                            }

                                        }
                                    }

                                }
                            }
                        }


                        // A second extreme within 5 bars of the first is set to null. For example,
                        // barB at 40 and barD at 44 are 4 apart, so barD is discarded.
                        if (Math.abs(dataList.indexOf(barB) - dataList.indexOf(barD)) > 5) {
                            if ((dataList.indexOf(barD) - 20) > 0 && (dataList.size() - dataList.indexOf(barD) - 20) > 0) {
                                pendingList.add(barD);
                            }
                        } else {
                            barD = null;
                        }

                        if (Math.abs(dataList.indexOf(barA) - dataList.indexOf(barC)) > 5) {
                            if ((dataList.indexOf(barC) - 20) > 0 && (dataList.size() - dataList.indexOf(barC) - 20) > 0) {
                                pendingList.add(barC);
                            }
                        } else {
                            barC = null;
                        }
                    }
                }
                // setListSection cuts its sections between consecutive entries in this order.
                Collections.sort(pendingList, new ItemOrderComparator(this));
            } else {
                return;
            }
        }

        Paint paint9 = new Paint();
        paint9.setStrokeWidth(4F);
        paint9.setColor(Color.parseColor("#d0d0d0"));
        paint9.setAntiAlias(true);

        if (Quadetec.isTrend()) {
            if (TabFragment.darkTheme) {
                paint9.setColor(Color.parseColor("#333333"));
            }
        }

        for (Object pt : pendingList) {

            // x = (allBars index - scrollOffset) * zoom, plus half of getChartZoomY() below. For
            // example, index 130, scrollOffset 100 and zoom 8 give 240.
            float x1 = (allBars.indexOf(((BarData) pt)) - scrollOffset) * ChartActionPanel.getChartZoom();
            float x2 = (allBars.indexOf(((BarData) pt)) - scrollOffset) * ChartActionPanel.getChartZoom();

            float y1 = 0;
            float y2 = getHeight() - 16;
            canvas.drawLine(chart.getChartZoomY() / 2.0F + x1, y1, chart.getChartZoomY() / 2.0F + x2, y2, paint9);
        }
    }


    /**
     * Takes section starts from QuoteStore.monthlyBars rather than from price extremes, then draws
     * the same vertical lines.
     */
    private void setListSectionIteam_server(Canvas canvas) {
        // While sections are locked, pendingList and emptyList keep their earlier contents and
        // nothing is drawn here.
        if (!chart.sectionsLocked) {
            pendingList = new ArrayList();
            if (!TabFragment.sectionsHidden) {
                if (trendlinechart.drawMode || !ChartActionPanel.pointSetMode.equals(PointSetMode.SetHighLowPoint)) {

                    List<TrendSegment> power = QuoteStore.monthlyBars;
                    int TrendSegmentSize = power.size();
                    int dindex = 0;
                    int svindex = QuoteStore.getMinuteCount();

                    emptyList = new ArrayList();

                    // each bar is marked once for every segment that starts on or before it
                    for (Object itemBar : allBars) {
                        // dindex only moves forward, so each segment is consumed by the first bar
                        // dated on or after it. The walk relies on monthlyBars and allBars both
                        // being in ascending date order.
                        for (int i = dindex; i < TrendSegmentSize; i++) {
                            TrendSegment segment = power.get(i);
                            if (segment.getDate() <= ((BarData) itemBar).getDate()) {
                                // The flag is true only when both first-line prices are above
                                // zero. It lands in emptyList at the same index as the bar in
                                // pendingList, and setListSection_server reads the two lists in
                                // step.
                                Boolean check = ((segment.getFirstLineStart() > 0.0F) && (segment.getFirstLineEnd() > 0.0F));
                                dindex = i + 1;
                                pendingList.add(((BarData) itemBar));
                                emptyList.add(check);
                            } else {
                                break;
                            }
                        }

                        // The walk stops at the bar dated getMinuteCount(). If no bar has that
                        // date, all bars are walked and lastBar keeps its earlier value.
                        if (svindex == ((BarData) itemBar).getDate()) {
                            lastBar = ((BarData) itemBar);
                            break;
                        }
                    }


                } else {
                    return;
                }
            } else {
                return;
            }
        } else {
            return;
        }

        Paint paint = new Paint();
        paint.setStrokeWidth(4F);
        paint.setColor(Color.parseColor("#d0d0d0"));
        paint.setAntiAlias(true);

        if (Quadetec.isTrend()) {
            if (TabFragment.darkTheme) {
                paint.setColor(Color.parseColor("#333333"));
            }
        }

        for (Object pt : pendingList) {

            float x1 = (allBars.indexOf(((BarData) pt)) - scrollOffset) * ChartActionPanel.getChartZoom();
            float x2 = (allBars.indexOf(((BarData) pt)) - scrollOffset) * ChartActionPanel.getChartZoom();

            float y1 = 0;
            float y2 = getHeight() - 16;
            canvas.drawLine(chart.getChartZoomY() / 2.0F + x1, y1, chart.getChartZoomY() / 2.0F + x2, y2, paint);
        }
    }

    /**
     * Cuts the visible bars into sections at the pending bars and draws a channel for each.
     */
    private void setListSection_server(Canvas canvas) {

        List item = new ArrayList(dataList);

        int firstDataIndex = allBars.indexOf(item.get(0));
        int lastDataIndex = allBars.indexOf(item.get(item.size() - 1));
        int lastIndex = allBars.indexOf(lastBar);
        int sectionSize = item.indexOf(lastBar);

        List rtList = new ArrayList();

        List arr = null;
        // The walk runs from the latest pending bar backwards, so each section ends where the
        // later one starts, inclusive, and the newest ends at lastBar. For example, with 50
        // visible bars, lastBar at 40 and pending bars at 10 and 25, the sections are bars 25..40
        // and then 10..25, sharing bar 25.
        for (int i = pendingList.size() - 1; i >= 0; i--) {
            int index = allBars.indexOf(pendingList.get(i));

            int t_index = item.indexOf((pendingList.get(i)));

            // A section is kept only if it starts before the last visible bar and ends after the
            // first one. Sections wholly off screen are skipped, but the end markers still move on
            // below.
            if (index < lastDataIndex && lastIndex > firstDataIndex) {

                int fromIndex = t_index;
                // A start left of the visible range is -1 in item, so it is clamped to the first
                // visible bar.
                if (fromIndex < 0) {
                    fromIndex = 0;
                }

                // A value of -1 means the end bar is not visible, so the section runs to the last
                // visible bar. Otherwise one is added because subList's end is exclusive.
                if (sectionSize < 0) {
                    sectionSize = item.size();
                } else {
                    sectionSize += 1;
                }

                List bm = new ArrayList(item.subList(fromIndex, sectionSize));
                rtList.add(bm);
                // Because the walk runs backwards, arr becomes the latest drawn section whose
                // segment flag is true.
                if (arr == null && (Boolean) emptyList.get(i)) {
                    arr = bm;
                }
            }

            // The next, earlier section ends at this pending bar, and lastIndex keeps its allBars
            // position for the visibility test.
            sectionSize = t_index;
            lastIndex = index;
        }


        if (!ChartActionPanel.pointSetMode.equals(PointSetMode.SetHighLowPoint)) {
            // This uses the same rule as in setListSection. A user-drawn or magnetic non-default
            // line makes the method return before clearing or drawing anything.
            if (TabFragment.channelMode && !TabFragment.showAllChannels) {
                boolean found = false;
                if (TabFragment.channelMode) {
                    for (Object line : ChartActionPanel.trendLineChart.lines) {
                        TrendLine l = (TrendLine) line;
                        if ((l.isMagnetic() && !l.getAction().equals(TrendLineAction.Action_Default_Line)) || l.getSource().equals(DrawingToolType.Trend_Line) || l.getSource().equals(DrawingToolType.Parallel_Line)) {
                            found = true;
                            break;
                        }
                    }
                    if (found) {
                        return;
                    }
                }
                ChartActionPanel.trendLineChart.lines.clear();
            } else {
                ChartActionPanel.trendLineChart.removeInactivePowerLines();
            }
        }

        if (TabFragment.channelMode && !TabFragment.showAllChannels && ChartActionPanel.pointSetMode.equals(PointSetMode.System_Support)) { //連線
            if (arr != null) {
                drawSignals(canvas, arr, false, true);
            }
            ChartActionPanel.trendLineChart.setTrendVisible(false);
        } else {
            for (Object one : rtList) {                                  // draw every section
                drawSignals(canvas, (List) one, false, true);
            }
        }
    }

    /**
     * Cuts dataList into up to five sections at the pending bars and draws signals for them.
     */
    private void setListSection(Canvas canvas) {

        List item = new ArrayList(dataList);

        List item0 = new ArrayList();
        List item1 = new ArrayList();
        List item2 = new ArrayList();
        List item3 = new ArrayList();
        List item4 = new ArrayList();

        // Sections are built only when the scan found barA and barB. pendingList never holds more
        // than four bars, so at most five sections exist.
        if (barA != null && barB != null) {

            if (pendingList.size() > 0) {
                // item0 runs from bar 1 through the first pending bar, inclusive. It stays empty
                // when that bar is at index 0 or 1, and with no pending bars it covers bar 1 to
                // the end.
                if (dataList.indexOf(pendingList.get(0)) > 1) {
                    item0 = new ArrayList(item.subList(1, dataList.indexOf(pendingList.get(0)) + 1));
                }
            } else if (pendingList.size() == 0) {
                item0 = new ArrayList(item.subList(1, dataList.size()));
            }

            if (pendingList.size() > 1) {
                // Consecutive sections share their boundary bar. subList throws
                // IllegalArgumentException if a pending bar's index is below the previous one's,
                // so pendingList has to be in ascending dataList order here.
                item1 = new ArrayList(item.subList(dataList.indexOf(pendingList.get(0)), dataList.indexOf(pendingList.get(1)) + 1));
            } else if (pendingList.size() == 1) {
                item1 = new ArrayList(item.subList(dataList.indexOf(pendingList.get(0)), dataList.size()));
            }

            if (pendingList.size() > 2) {
                item2 = new ArrayList(item.subList(dataList.indexOf(pendingList.get(1)), dataList.indexOf(pendingList.get(2)) + 1));
            } else if (pendingList.size() == 2) {
                item2 = new ArrayList(item.subList(dataList.indexOf(pendingList.get(1)), dataList.size()));
            }

            if (pendingList.size() > 3) {
                item3 = new ArrayList(item.subList(dataList.indexOf(pendingList.get(2)), dataList.indexOf(pendingList.get(3)) + 1));
            } else if (pendingList.size() == 3) {
                item3 = new ArrayList(item.subList(dataList.indexOf(pendingList.get(2)), dataList.size()));
            }

            if (pendingList.size() > 3) {
                item4 = new ArrayList(item.subList(dataList.indexOf(pendingList.get(3)), dataList.size()));
            }

            if (!ChartActionPanel.pointSetMode.equals(PointSetMode.SetHighLowPoint)) {
                // If any line is magnetic with a non-default action, or comes from the trend or
                // parallel line tool, the method returns before clearing or drawing, so those
                // lines stay. Otherwise all lines are cleared.
                if (TabFragment.channelMode && !TabFragment.showAllChannels) {
                    boolean found = false;
                    if (TabFragment.channelMode) {
                        for (Object line : ChartActionPanel.trendLineChart.lines) {
                            TrendLine l = (TrendLine) line;
                            if ((l.isMagnetic() && !l.getAction().equals(TrendLineAction.Action_Default_Line)) || l.getSource().equals(DrawingToolType.Trend_Line) || l.getSource().equals(DrawingToolType.Parallel_Line)) {
                                found = true;
                                break;
                            }
                        }

                        if (found) {
                            Log.e("dev", "datareturn false");
                            return;
                        }
                    }
                    ChartActionPanel.trendLineChart.lines.clear();
                } else {
                    ChartActionPanel.trendLineChart.removeInactivePowerLines();
                }
            }

            if (TabFragment.channelMode && !TabFragment.showAllChannels && ChartActionPanel.pointSetMode.equals(PointSetMode.System_Support)) { //連線
                // These six calls pass false as the last argument, and only their results are
                // used, to pick one section. The order of preference is item2, item1, item0 with
                // false, then the same order with true. item3 and item4 are not considered in this
                // mode.
                boolean upc1 = drawSignals(canvas, item2, false, false);
                boolean upc2 = drawSignals(canvas, item1, false, false);
                boolean upc3 = drawSignals(canvas, item0, false, false);

                boolean downc1 = drawSignals(canvas, item2, true, false);
                boolean downc2 = drawSignals(canvas, item1, true, false);
                boolean downc3 = drawSignals(canvas, item0, true, false);

                // draw only the first section that qualifies
                if (upc1) {
                    drawSignals(canvas, item2, false, true);
                } else if (upc2) {
                    drawSignals(canvas, item1, false, true);
                } else if (upc3) {
                    drawSignals(canvas, item0, false, true);
                } else if (downc1) {
                    drawSignals(canvas, item2, true, true);
                } else if (downc2) {
                    drawSignals(canvas, item1, true, true);
                } else if (downc3) {
                    drawSignals(canvas, item0, true, true);
                }

                ChartActionPanel.trendLineChart.setTrendVisible(false);
            } else {

                // item3 and item4 can only be filled when the second pass ran, which itself needs
                // more than 90 bars.
                if (dataList.size() > 90) {
                    if (item4.size() > 0) {
                        drawSignals(canvas, item4, false, true);
                    }
                    if (item3.size() > 0) {
                        drawSignals(canvas, item3, false, true);
                    }
                }

                // item0 to item2 are drawn only when they hold more than 4 bars.
                if (item2.size() > 4) {
                    drawSignals(canvas, item2, false, true);
                }
                if (item1.size() > 4) {
                    drawSignals(canvas, item1, false, true);
                }

                if (item0.size() > 4) {
                    drawSignals(canvas, item0, false, true);
                }
            }
        } else {
            Log.e("dev", "maxItemNull");
        }
    }

    /**
     * Loads trend lines, draws the high/low markers while points are being set, and builds the two
     * system trend lines from the last segment.
     */
    public void drawTrendMarkers(Canvas canvas) {
        if (!TabFragment.hideTrendOverlay && !TabFragment.hideChannelOverlay && Quadetec.isTrend()) {
            if (autoHighLow) {
                // In channel mode, nothing is drawn when no trend lines load.
                boolean found = ChartActionPanel.trendLineChart.loadTrendLines();

                if (!found && TabFragment.channelMode) {
                    return;
                }

                if (TabFragment.channelMode) {
                    if (ChartActionPanel.pointSetMode == PointSetMode.SetHighLowPoint) { //設定高低點時顯示說明訊息
                        chart.postToUi(getResources().getString(StringIds.Q98K_LBCS_channel_highlow_tips));
                    }
                }
            }

            List indexList = new ArrayList();
            List trendList = new ArrayList();
            List trendList2 = new ArrayList();
            List indexList2 = new ArrayList();
            List trendList3 = new ArrayList();
            List trendList4 = new ArrayList();
            List item1 = new ArrayList(allBars);

            double _max = this.maxPrice - this.minPrice;
            // Price maps to y = top - top * (price - minPrice) / (maxPrice - minPrice). For
            // example, height 216 gives top 200; with min 10, max 20 and price 15, y = 100.
            // maxPrice maps to 0 and minPrice to 200.
            float top = (float) (this.getHeight() - 10 - 6);
            float center = chart.getChartZoomY() / 2.0F;

            int color = Color.parseColor("#87CEFA");
            strokePaint.setStrokeWidth(3F);
            strokePaint.setAntiAlias(true);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setColor(Color.BLACK);

            List item2 = new ArrayList(dataList);

            // By operator precedence, drawingMode alone triggers the reset, while System_Support
            // does so only outside channel mode. drawingMode is cleared so the reset runs once.
            if ((trendlinechart.drawingMode) || (ChartActionPanel.pointSetMode == PointSetMode.System_Support) && (!TabFragment.channelMode)) {
                markers.clear();
                ChartActionPanel.trendLineChart.removeInactivePowerLines();
                trendlinechart.drawingMode = false;
            }

            if ((ChartActionPanel.pointSetMode == PointSetMode.SetHighLowPoint)) {
                if (trendlinechart.chartEnabled && trendlinechart.drawMode) {

                    List markerList = new ArrayList(markers);

                    for (Object one : dataList) {

                        // Dates in dailyBars get a yellow marker at the body top, and dates in
                        // weeklyBars get a light-blue one at the body bottom.
                        if ((QuoteStore.dailyBars.contains((int) ((BarData) one).getDate()))) {
                            int index = dataList.indexOf(one);
                            float x = (float) (index * ChartActionPanel.getChartZoom());
                            float y = ((BarData) one).getClose() > ((BarData) one).getOpen() ? (float) (top - top * (((BarData) one).getClose() - minPrice) / _max) : (float) (top - top * (((BarData) one).getOpen() - minPrice) / _max);
                            LineStyle temp = new LineStyle(this);
                            temp.load(x, y, ChartActionPanel.getChartZoom(), 0xffffff00, index, true, allBars.indexOf(one));
                            boolean isdiff = true;
                            // A candidate is dropped when an existing marker already has its
                            // getWidth and getDashLength, which are the circle's x and y when
                            // drawn below. The check runs against the old markers, not against
                            // those added in this loop.
                            for (LineStyle obj : (List<LineStyle>) markers) {
                                if (obj.getWidth() == temp.getWidth() && obj.getDashLength() == temp.getDashLength()) {
                                    isdiff = false;
                                }
                            }
                            if (isdiff) markerList.add(temp);

                        }

                        if ((QuoteStore.weeklyBars.contains((int) ((BarData) one).getDate()))) {
                            int index = dataList.indexOf(one);
                            float x = (float) (index * ChartActionPanel.getChartZoom());
                            float y = ((BarData) one).getClose() < ((BarData) one).getOpen() ? (float) (top - top * (((BarData) one).getClose() - minPrice) / _max) : (float) (top - top * (((BarData) one).getOpen() - minPrice) / _max);
                            LineStyle temp = new LineStyle(this);
                            temp.load(x, y, ChartActionPanel.getChartZoom(), color, index, false, allBars.indexOf(one));
                            boolean isGreat = true;
                            for (LineStyle obj : (List<LineStyle>) markers) {
                                if (obj.getWidth() == temp.getWidth() && obj.getDashLength() == temp.getDashLength()) {
                                    isGreat = false;
                                }
                            }
                            if (isGreat) markerList.add(temp);

                        }
                    }

                    markers = markerList;

                    boolean allActive = true;
                    boolean allInActive = true;
                    // With no lines, both flags stay true and no marker is removed. Any enabled
                    // line removes the visible markers and any disabled line removes the hidden
                    // ones, so a mix of both removes all markers.
                    for (int i = 0; i < ChartActionPanel.trendLineChart.lines.size(); i++) {
                        if (((TrendLine) ChartActionPanel.trendLineChart.lines.get(i)).isEnabled()) {
                            allInActive = false;
                        } else if (!((TrendLine) ChartActionPanel.trendLineChart.lines.get(i)).isEnabled()) {
                            allActive = false;
                        }
                    }

                    List arr = new ArrayList(markers);
                    // Removal is done on the copy arr, so the list being indexed does not shift
                    // during the loop.
                    for (int i = 0; i < markers.size(); i++) {
                        LineStyle s1 = (LineStyle) markers.get(i);
                        if ((allInActive == false && s1.isVisible() == true) || (allActive == false && s1.isVisible() == false)) {
                            arr.remove(s1);
                        }
                    }
                    markers = arr;

                    for (LineStyle row : (List<LineStyle>) markers) {
                        if (row.isSelected() == true) {
                            if (TabFragment.darkTheme) {
                                fillPaint2.setColor(Color.WHITE);
                            } else {
                                fillPaint2.setColor(Color.BLACK);
                            }
                        } else {
                            fillPaint2.setColor(row.getColor());
                        }

                        // Each marker is filled and then outlined with the 3 px black stroke.
                        // Selected markers are filled white on the dark theme and black otherwise.
                        canvas.drawCircle(row.getWidth() + leftPadding + center, row.getDashLength(), row.getSpacing(), fillPaint2);
                        canvas.drawCircle(row.getWidth() + leftPadding + center, row.getDashLength(), row.getSpacing(), strokePaint);
                    }

                }
            }

            // When this returns true, markers and pending lines are cleared, lines too in
            // System_Support, and a redraw is requested.
            boolean reset = hasTrendLineChanged();
            if (reset) {
                markers.clear();
                if (ChartActionPanel.pointSetMode == PointSetMode.System_Support) {
                    ChartActionPanel.trendLineChart.lines.clear();
                }
                ChartActionPanel.trendLineChart.pendingLines.clear();
                invalidate();
            }

            // System trend lines are built only for periods other than 5, 15 and 30 minutes.
            if ((chart.getPeriod() != Period.MINUTE_5 && chart.getPeriod() != Period.MINUTE_15 && chart.getPeriod() != Period.MINUTE_30)) {
                if (ChartActionPanel.pointSetMode == PointSetMode.System_Support) {

                    indexList.clear();
                    trendList.clear();
                    trendList2.clear();
                    indexList2.clear();
                    trendList3.clear();
                    trendList4.clear();

                    List power = QuoteStore.monthlyBars;

                    if (power.size() > 0) {

                        // start points of both lines at the bar of the last segment
                        for (Object one : item1) {
                            // Only the last segment in monthlyBars is used. x is the bar's visible
                            // position, while indexList stores its allBars position, since item1
                            // is a copy of allBars.
                            if (((BarData) one).getDate() == ((TrendSegment) power.get(power.size() - 1)).getDate()) {

                                indexList2.add(allBars.indexOf(one));
                                indexList.add(allBars.indexOf(one));

                                float x = (float) (dataList.indexOf(one) * ChartActionPanel.getChartZoom());
                                float y = (float) (top - top * (((TrendSegment) power.get(power.size() - 1)).getFirstLineStart() - minPrice) / _max);
                                trendList.add(x);
                                trendList2.add(y);

                                float y2 = (float) (top - top * (((TrendSegment) power.get(power.size() - 1)).getSecondLineStart() - minPrice) / _max);
                                trendList3.add(x);
                                trendList4.add(y2);
                                break;
                            }
                        }

                        int endDateSize = QuoteStore.getDailyCount();
                        int sindex = item1.size() - 1;
                        int svindex = QuoteStore.getMinuteCount();

                        // Searches backwards for the bar dated getMinuteCount(). If none matches,
                        // sindex stays at the last bar.
                        for (int i = sindex; i >= 0; i--) {
                            BarData itemBar = ((BarData) item1.get(i));
                            if (itemBar.getDate() == svindex) {
                                sindex = i;
                                break;
                            }
                        }
                        lastBar = ((BarData) item1.get(sindex));

                        // This runs only when the last segment's start bar was not found.
                        if (indexList.size() == 0) {
                            if ((power.size() == 1 && endDateSize > 0)) {
                                // a single segment is extended back to the first bar
                                TrendSegment powerseg = ((TrendSegment) power.get(0));
                                float startPrice = powerseg.getFirstLineEnd();
                                float endPrice = powerseg.getFirstLineStart();
                                // The price moves from FirstLineStart toward FirstLineEnd in steps
                                // of (end - start) / (sindex + endDateSize), taking endDateSize
                                // steps. For example, start 100, end 110, sindex 40 and
                                // endDateSize 10 give a step of 0.2 and a price of 102.
                                float addRareG1 = (((startPrice - endPrice) / ((float) sindex + (float) endDateSize)));
                                float addRareG2 = (float) endDateSize * addRareG1;
                                float changePowerRate1 = endPrice + addRareG2;


                                startPrice = powerseg.getSecondLineEnd();
                                endPrice = powerseg.getSecondLineStart();
                                float addRareG3 = (((startPrice - endPrice) / ((float) sindex + (float) endDateSize)));
                                float addRareG4 = (float) endDateSize * addRareG3;
                                float changePowerRate2 = endPrice + addRareG4;

                                indexList2.add(0);
                                indexList.add(0);
                                // This is the x of allBars index 0 relative to the first visible
                                // bar, so it lies left of the screen when scrolled. For example,
                                // first visible index 30 and zoom 8 give -240.
                                float x = (float) -allBars.indexOf(dataList.get(0)) * ChartActionPanel.getChartZoom();
                                float _y = (float) (top - top * (changePowerRate1 - minPrice) / _max);
                                trendList.add(x);


                                trendList2.add(_y);
                                float _y1 = (float) (top - top * (changePowerRate2 - minPrice) / _max);
                                trendList3.add(x);
                                trendList4.add(_y1);

                            }
                        }

                        // If lastBar is not in dataList, indexOf gives -1 and x falls one zoom
                        // step left of the visible start.
                        float x = (float) (dataList.indexOf(lastBar) * ChartActionPanel.getChartZoom());
                        float y = (float) (top - top * (((TrendSegment) power.get(power.size() - 1)).getFirstLineEnd() - minPrice) / _max);
                        trendList.add(x);
                        trendList2.add(y);

                        float y2 = (float) (top - top * (((TrendSegment) power.get(power.size() - 1)).getSecondLineEnd() - minPrice) / _max);
                        trendList3.add(x);
                        trendList4.add(y2);

                        indexList.add(sindex);
                        indexList2.add(sindex);

                    }

                    // A line is passed on only when it has both a start and an end point.
                    if (indexList.size() > 1) {
                        ChartActionPanel.trendLineChart.computeTrendPower(0, trendList, trendList2, indexList, item2);
                    }

                    if (indexList2.size() > 1) {
                        ChartActionPanel.trendLineChart.computeTrendPower(3, trendList3, trendList4, indexList2, item2);
                    }

                }

            }

        }
    }


	/**
	 * Returns without drawing when trend points or lines are suppressed or trend mode is off.
	 * dataList must not be empty, because its last bar is read without a check.
	 */
	public void drawPoints(Canvas canvas) {
		
		if (TabFragment.suppressTrendPoints
				|| TabFragment.suppressTrendLines
				|| !Quadetec.isTrend()) {
			return;
		}
		
		// In channel mode, a failed trend line load ends the method before any points are
		// computed.
		if (autoHighLow) {
			if (!ChartActionPanel.trendLineChart.loadTrendLines()) {
				if (TabFragment.channelMode) {
					return;
				}
			}

			if (TabFragment.channelMode
					&& ChartActionPanel.pointSetMode == PointSetMode.SetHighLowPoint) {
				chart.postToUi(getResources().getString(
						StringIds.Q98K_LBCS_channel_highlow_tips));
			}
		}

		// The x, y and index lists are kept parallel. Entry n of each refers to the same point:
		// canvas x, canvas y and allBarsCp index.
		List potentialHighs = new ArrayList();
		List highYPrices = new ArrayList();
		List potentialLows = new ArrayList();
		List lowYPrices = new ArrayList();
		List potentialHighsIdx = new ArrayList();
		List potentialLowsIdx = new ArrayList();

		final List potentialHighs2 = new ArrayList();
		final List highYPrices2 = new ArrayList();
		final List potentialLows2 = new ArrayList();
		final List lowYPrices2 = new ArrayList();
		final List potentialHighsIdx2 = new ArrayList();
		final List potentialLowsIdx2 = new ArrayList();

		// These empty lists stand in for the candidate lists when markers already exist. In that
		// case no new segments or trend power are computed.
		final List emptyHighs = new ArrayList();
		final List emptyHighYPrices = new ArrayList();
		final List emptyHighsIdx = new ArrayList();
		final List emptyLows = new ArrayList();
		final List emptyLowYPrices = new ArrayList();
		final List emptyLowsIdx = new ArrayList();

		// Copy, so that replacing the last bar below leaves the allBars field unchanged.
		final List allBarsCp = new ArrayList(allBars);

		// Prices map to y as height - height * (price - minPrice) / priceRange. With a height of
		// 216 (200 after the 16 is subtracted), prices 10 to 20 and a price of 15, y = 100. The 16
		// matches the one subtracted for the main chart in the duplicate pass.
		double priceRange = maxPrice - minPrice;
		float height = getHeight();
		height = height - 16;

		final float halfBarWidth = chart.getChartZoom() / 2.0F;
		int lowColor = Color.parseColor("#87CEFA");
		strokePaint.setStrokeWidth(3);
		strokePaint.setAntiAlias(true);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setColor(Color.BLACK);

		List newList = new ArrayList(dataList);

		// Daily: when the newest bar is dated today in the market's time zone, it is dropped. The
		// bar just before the window is then prepended, unless the window already equals
		// visibleBarCount.
		if (adjustLastBar) {
			Calendar mc = ScreenerDb
					.adjustToMarketZone(Calendar.getInstance());
			int myDateData = AppUtil.packDate(mc.get(Calendar.YEAR),
					(mc.get(Calendar.MONTH) + 1), mc.get(Calendar.DATE));

			Date D = new Date();
			if (ChartActionPanel.period == Period.DAILY) {
				if ((((BarData) dataList.get(dataList.size() - 1)).getDate() & 0xFFFF) == myDateData) {
					if ((allBarsCp.size() > 0) && (newList.size() > 0)) {
						newList.remove(dataList.get(dataList.size() - 1));

						int index = 0;
						if (newList.size() > 0) {
							index = allBarsCp.indexOf(newList.get(0)) - 1;
						}
						if (index >= 0 && (TabFragment.visibleBarCount != newList.size())) {
							newList.add(0, (BarData) allBarsCp.get(index));
						}
					}
				}

			} else if (ChartActionPanel.period == Period.WEEKLY) {
				// Date.getDay() returns 1 on Monday. On that day the last weekly bar is dropped
				// and the window shifts back one bar, as for daily bars.
				if (D.getDay() == 1) {

					if ((allBarsCp.size() > 0)  && (newList.size() > 0)) {
						// 移除最新一筆日線
						newList.remove(dataList.get(dataList.size() - 1));

						int index = 0;
						if (newList.size() > 0) {
							index = allBarsCp.indexOf(newList.get(0)) - 1;
						}
						if (index >= 0) {
							newList.add(0, (BarData) allBarsCp.get(index));
						}
					}

				} else {
					// The selected symbol is split on ":" and must contain it, since both parts
					// are used.
					String symbol[] = PortfolioManager.getSelectedSymbol().split(
							":");
					StockEntry entryreal = new StockEntry(symbol[0], 0, 0,
							symbol[1]);
					List dataList2 = entryreal.quote.getBars(Period.DAILY); // 取得日線

					if (dataList2.size() > 2) {
						// Copy of the last weekly bar whose close comes from the daily series. If
						// the newest daily bar has the same date as the weekly bar, the daily bar
						// before it supplies the close; otherwise the newest daily close is used.
						// This needs more than two daily bars.
						PriceBar befor = new PriceBar(
								((BarData) newList.get(newList.size() - 1)).getDate(),
								((BarData) newList.get(newList.size() - 1)).getOpen(),
								((BarData) newList.get(newList.size() - 1)).getHigh(),
								((BarData) newList.get(newList.size() - 1)).getLow(),
								((BarData) dataList2.get(dataList2.size() - 1)).getDate() == ((BarData) newList
										.get(newList.size() - 1)).getDate() ? ((BarData) dataList2
										.get(dataList2.size() - 2)).getClose()
										: ((BarData) dataList2.get(dataList2.size() - 1))
												.getClose(),
								((BarData) newList.get(newList.size() - 1)).getVolume());
						Log.e("Dana",
								"週線:dataList.date()="
										+ (int) ((BarData) dataList2.get(dataList2.size() - 1))
												.getDate() + ",newList.date()"
										+ (int) ((BarData) newList.get(newList.size() - 1))
												.getDate());
						Log.e("Dana",
								"週線:dataList.get(dataList.size()-1).close()="
										+ (((BarData) dataList2.get(dataList2.size() - 1))
												.getClose()));
						Log.e("Dana",
								"週線:dataList.get(dataList.size()-2).close()="
										+ (((BarData) dataList2.get(dataList2.size() - 2))
												.getClose()));
						// The substituted bar replaces the last element in both newList and
						// allBarsCp. Later steps look bars up with allBarsCp.indexOf(b), and that
						// lookup must find befor, not the bar it replaced.
						newList.remove(newList.get(newList.size() - 1));
						newList.add(befor);

						allBarsCp.remove(allBarsCp.get(allBarsCp.size() - 1));
						allBarsCp.add(befor);
					}
				}

			} // end of WEEKLY
			else {

				String symbol[] = PortfolioManager.getSelectedSymbol()
						.split(":");
				StockEntry entryreal = new StockEntry(symbol[0], 0, 0,
						symbol[1]);
				List dataList2 = entryreal.quote.getBars(Period.DAILY); // 取得日線
				// Packed date of the first day of the current month, taken from the device's local
				// Date rather than the market-zone calendar used for daily bars.
				int myDateDatamon=  AppUtil.packDate(
						D.getYear()+1900,
						D.getMonth()+1,
						1);
				if (dataList2.size() > 2) {
					// If the two newest daily bars both fall in this month, the last monthly bar's
					// close is replaced. If only the newest one does, the last bar is dropped as
					// in the daily case. If neither does, nothing changes.
					if ((((BarData) dataList2.get(dataList2.size() - 1)).getDate() & 0xFFFF) >= myDateDatamon) {
						if ((((BarData) dataList2.get(dataList2.size() - 2)).getDate() & 0xFFFF) >=myDateDatamon) {
							 PriceBar befor = new PriceBar(((BarData) newList.get(newList.size() - 1)).getDate(),
									 ((BarData) newList.get(newList.size() - 1)).getOpen(),
									 ((BarData) newList.get(newList.size() - 1)).getHigh(),
									 ((BarData) newList.get(newList.size() - 1)).getLow(),
									 ((BarData) dataList2.get(dataList2.size() - 1)).getDate()==((BarData) newList.get(newList.size() - 1)).getDate() ?
											 ((BarData) dataList2.get(dataList2.size() - 2)).getClose():
												 ((BarData) dataList2.get(dataList2.size()-1)).getClose(),
									 ((BarData) newList.get(newList.size()- 1)).getVolume());
							
							 Log.e("Dana","月線:填入dataList.get(dataList.size()-2).close()="+ (((BarData) dataList2.get(dataList2.size() - 2)).getClose()));
							 newList.remove(newList.get(newList.size() - 1)); //移除最後一筆日線
							 newList.add(befor);
							 allBarsCp.remove(allBarsCp.get(allBarsCp.size() - 1)); //移除最後一筆
							 allBarsCp.add(befor);
						} else {
							if ((allBarsCp.size() > 0)
									&& (newList.size() > 0)) {
								newList.remove(dataList.get(dataList.size() - 1));
								int index = 0;
								if (newList.size() > 0) {
									index = allBarsCp.indexOf(newList.get(0)) - 1;
								}
								if (index >= 0) {
									newList.add(0, (BarData) allBarsCp.get(index));
								}
							}
						}
					}
				}

			}

		}

		// +++++++ Calculate local highs and lows ++++++++++++

		if (trendlinechart.drawingMode
				|| (ChartActionPanel.pointSetMode == PointSetMode.System_Support && !TabFragment.channelMode)) {
			this.markers.clear();
			ChartActionPanel.trendLineChart.removeInactivePowerLines();
			trendlinechart.drawingMode = false;
		}

		if (this.markers.size() == 0) {
			// When the data fits the visible count, or in channel mode, the search starts at bar
			// 1. Otherwise it starts at the first visible bar: 100 bars with 60 visible gives
			// start = 40.
			int start = (TabFragment.channelMode || (newList.size() <= TabFragment.visibleBarCount)) ? 1
					: newList.size() - TabFragment.visibleBarCount;
			float previous = 0;
			for (int i = start; i < newList.size(); i++) {
				BarData b = (BarData) newList.get(i);

				// For highs the price is the top of the candle body: the close for a rising bar or
				// under invertTrend, otherwise the open. It is rounded to 3 decimals, so 12.34567
				// becomes 12.346.
				float price = (!(b.getClose() > b.getOpen()) && !invertTrend) 
						? Math.round(b.getOpen() * 1000.0F) / 1000.0F
						: Math.round(b.getClose() * 1000.0F) / 1000.0F;
				if (i == start)
					previous = price;

				// The last bar has no bars after it to check, so it becomes a high only if it is
				// above previous.
				if (i == newList.size() - 1) {
					if ((price > previous)) {

						int idxNum = this.dataList.indexOf(b);

						float xPos = ChartActionPanel.getChartZoom()* idxNum;

						float yPos = (b.getClose() > b.getOpen() || invertTrend) ? 
								(float) (height - (height * (b.getClose() - minPrice) / priceRange))
								: (float) (height - (height * (b.getOpen() - minPrice) / priceRange));

						boolean addLine = true;

						// Merge rule for close highs: when the previous accepted high lies within
						// 5 bars of this one (by allBarsCp index), only one of the two is kept. A
						// smaller y is higher on screen, so lastY >= newY means the new bar is at
						// least as high. The old entry is then dropped from all three lists and
						// from the end of markers; otherwise the new bar is discarded.
						if (autoScale == true && potentialHighsIdx.size() != 0
								&& ((((Integer) (potentialHighsIdx.get(potentialHighsIdx
										.size() - 1)))
										+ 5) >= allBarsCp.indexOf(b))) {
							float newY = yPos;
							float lastY = (Float) highYPrices.get(highYPrices
									.size() - 1);

							if (lastY >= newY) { // choose new high point
								potentialHighsIdx.remove(potentialHighsIdx
										.size() - 1); // delete the old one
								potentialHighs.remove(potentialHighs.size() - 1);
								highYPrices.remove(highYPrices.size() - 1);
								this.markers.remove(markers.size() - 1);
								addLine = true;
							} else {
								addLine = false;
							}
						}
						// ------ end of scaling check

						if (addLine == true) {
							potentialHighsIdx.add(allBarsCp.indexOf(b));
							potentialHighs.add(xPos);
							highYPrices.add(yPos);

							LineStyle line = new LineStyle(this);

							line.load(xPos, yPos,
									ChartActionPanel.getChartZoom(),
									Color.YELLOW, idxNum, true, allBarsCp.indexOf(b));
							// A marker is not added twice at the same x. getWidth() is the value
							// the duplicate pass looks up in the x lists and that drawCircle uses
							// as x.
							boolean addMe = true;

								Iterator itr = this.markers.iterator();
								while (itr.hasNext()) {
									LineStyle m = (LineStyle) itr.next();
									if (m.getWidth() == line.getWidth()) {
										addMe = false;
									}
								}
								if (addMe)
									this.markers.add(line);
						}
					}
				} else {
					if ((price > previous)
							|| (i == start)) { //find local high
						int k = 4;
						int kMax = i + k;

						if (newList.size() - 1 - i < k) {
							kMax = newList.size();
						}

						// A local high needs the next three bars all strictly below it; the first
						// bar at or above it ends the search. For i = 10 the loop checks bars 11,
						// 12 and 13 and accepts at j = 13. Near the end kMax becomes the list
						// size, so with 12 bars and i = 10 only bar 11 is checked.
						for (int j = i + 1; j < kMax && j < newList.size(); j++) {
							BarData c = (BarData) newList.get(j);

							float price2 = (c.getClose() > c.getOpen() || invertTrend) ?
									Math.round(c.getClose() * 1000.0F) / 1000.0F
									: Math.round(c.getOpen() * 1000.0F) / 1000.0F;

							if (price2 < price) {
								if (price > price2 && j == kMax - 1) {
									// Local High found!

									int idxNum = this.dataList.indexOf(b);

									float xPos = ChartActionPanel
											.getChartZoom() * idxNum;

									float yPos = (b.getClose() > b.getOpen() || invertTrend) ? 
											(float) (height - (height * (b
											.getClose() - minPrice) / priceRange))
											: (float) (height - (height * (b
													.getOpen() - minPrice) / priceRange));

									boolean addLine = true;
										if (autoScale == true
												&& potentialHighsIdx.size() != 0
												&& ((((Integer) (potentialHighsIdx
														.get(potentialHighsIdx
																.size() - 1)))
														+ 5) >= allBarsCp
														.indexOf(b))) {
											float newY = yPos;
											float lastY = (Float) highYPrices
													.get(highYPrices.size() - 1);

											if (lastY >= newY) { // choose new
																	// high
																	// point
												potentialHighsIdx
														.remove(potentialHighsIdx
																.size() - 1); // delete
																				// the
																				// old
																				// one
												potentialHighs
														.remove(potentialHighs
																.size() - 1);
												highYPrices
														.remove(highYPrices
																.size() - 1);

												this.markers.remove(markers
														.size() - 1);

												addLine = true;
											} else {
												addLine = false;
											}
										}
										//------ end of scaling check
									if (addLine == true) {
										potentialHighsIdx.add(allBarsCp.indexOf(b));
										potentialHighs.add(xPos);
										highYPrices.add(yPos);

										LineStyle line = new LineStyle(this);
										line.load(xPos, yPos,
												ChartActionPanel
														.getChartZoom(),
												Color.YELLOW, idxNum, true, allBarsCp.indexOf(b));
										boolean addMe = true;

											Iterator itr = this.markers
													.iterator();
											while (itr.hasNext()) {
												LineStyle m = (LineStyle) itr
														.next();
												if (m.getWidth() == line
														.getWidth()) {
													addMe = false;
												}
											}
											if (addMe)
												this.markers.add(line);
									}

									// previous changes only when a high is accepted. Later
									// candidates are therefore compared with the last accepted
									// high, not with the bar just before them.
									previous = price;
									break;
								}
							} else {
								// next value is higher.. so skip current max
								// point
								break;
							}
						}
					}
				}
			}

			// Find Local Lows

			for (int i = start; i < newList.size(); i++) {
				BarData b = (BarData) newList.get(i);
				// For lows the price is the bottom of the candle body: the close for a falling bar
				// or under invertTrend, otherwise the open.
				float price = (!(b.getClose() < b.getOpen()) && !invertTrend) ?
						Math.round(b.getOpen() * 1000.0F) / 1000.0F
						: Math.round(b.getClose() * 1000.0F) / 1000.0F;

				if (i == start) {
					previous = price;
				}

				if (i == newList.size() - 1) {
					if ((price < previous)) {
						fillPaint2.setColor(Color.GREEN);
						int idxNum = this.dataList.indexOf(b);

						float xPos = ChartActionPanel.getChartZoom()* idxNum;

						float yPos = (b.getClose() < b.getOpen() || invertTrend) ? 
								(float) (height - (height * (b.getClose() - minPrice) / priceRange)) 
								: (float) (height - (height * (b.getOpen() - minPrice) / priceRange));

						boolean addLine = true;
							if (autoScale == true && potentialLowsIdx.size() != 0
									&& ((((Integer) (potentialLowsIdx
											.get(potentialLowsIdx.size() - 1)))
											+ 5) >= allBarsCp
											.indexOf(b))) {
								float newY = yPos;
								float lastY = (Float) lowYPrices
										.get(lowYPrices.size() - 1);

								if (lastY <= newY) { // choose new low point
									potentialLowsIdx.remove(potentialLowsIdx
											.size() - 1); // delete the old one
									potentialLows
											.remove(potentialLows.size() - 1);
									lowYPrices.remove(lowYPrices.size() - 1);

									this.markers.remove(markers.size() - 1);
									addLine = true;
								} else {
									addLine = false;
								}
							}

						//------ end of scaling check
						if (addLine) {
							potentialLows.add(xPos);
							lowYPrices.add(yPos);
							potentialLowsIdx.add(allBarsCp.indexOf(b));

							LineStyle line = new LineStyle(this);
							line.load(xPos, yPos, ChartActionPanel
									.getChartZoom(), lowColor, idxNum, false, allBarsCp.indexOf(b));
							boolean addMe = true; 

								Iterator itr = this.markers.iterator();
								while (itr.hasNext()) {
									LineStyle m = (LineStyle) itr.next();
									if (m.getWidth() == line.getWidth()) {
										addMe = false;
									}
								}
								if (addMe)
									this.markers.add(line);
						}
						break;

					}

				} else {
					if ((price < previous)
							|| (i == start)) {
						int k = 4;
						int kMax = i + k;

						if (newList.size() - 1 - i < k) {
							kMax = newList.size();
						}

						for (int j = i + 1; j < kMax; j++) {
							if (j >= newList.size()) {
								break;
							}

							BarData c = (BarData) newList.get(j);
							float price2 = (c.getClose() < c.getOpen() || invertTrend) ?
									Math.round(c.getClose() * 1000.0F) / 1000.0F
									: Math.round(c.getOpen() * 1000.0F) / 1000.0F;

							if (price2 > price) {

								if (price < price2 && j == kMax - 1) {
									// Local Low found!
									fillPaint2.setColor(Color.GREEN);
									int idxNum = this.dataList.indexOf(b);

									float xPos = ChartActionPanel
											.getChartZoom() * idxNum;
									
									float yPos = (b.getClose() < b.getOpen() || invertTrend) ? 
											(float) (height - (height * (b
													.getClose() - minPrice) / priceRange))
											: (float) (height - (height * (b
													.getOpen() - minPrice) / priceRange));

									boolean addLine = true;
										if (autoScale == true
												&& potentialLowsIdx.size() != 0
												&& ((((Integer) (potentialLowsIdx
														.get(potentialLowsIdx
																.size() - 1)))
														+ 5) >= allBarsCp
														.indexOf(b))) {
											float newY = yPos;
											float lastY = (Float) lowYPrices
													.get(lowYPrices.size() - 1);

											if (lastY <= newY) { // choose new
																	// low point
												potentialLowsIdx
														.remove(potentialLowsIdx
																.size() - 1); // delete
																				// the
																				// old
																				// one
												potentialLows
														.remove(potentialLows
																.size() - 1);
												lowYPrices
														.remove(lowYPrices
																.size() - 1);
												this.markers.remove(markers
														.size() - 1);

												addLine = true;
											} else {
												addLine = false;
											}
										}
										//------ end of scaling check

									if (addLine) {
										potentialLows.add(xPos);
										lowYPrices.add(yPos);
										potentialLowsIdx.add(allBarsCp.indexOf(b));
										LineStyle line = new LineStyle(this);
										line.load(xPos, yPos,
												ChartActionPanel
														.getChartZoom(),
												lowColor, idxNum,
												false, allBarsCp.indexOf(b));
										boolean addMe = true; 

											Iterator itr = this.markers
													.iterator();
											while (itr.hasNext()) {
												LineStyle m = (LineStyle) itr
														.next();
												if (m.getWidth() == line
														.getWidth()) {
													addMe = false;
												}
											}
											if (addMe)
												this.markers.add(line);
									}
									previous = price;
									break;
								}
							} else {
								// next value is lower.. so skip current low
								// point
								break;
							}
						}
					}
				}
			}

			// Find Second High

			for (int i = newList.size() - 1; i >= start; i--) {
				BarData b = (BarData) newList.get(i);
				float price = (!(b.getClose() > b.getOpen()) && !invertTrend) ?
						Math.round(b.getOpen() * 1000.0F) / 1000.0F
						: Math.round(b.getClose() * 1000.0F) / 1000.0F;

				if (i == newList.size() - 1) {
					previous = price;
				}

				if ((price > previous)
						|| (i == newList.size() - 1)) {
					int k = 4;
					int kMax = i - k;

					if (i - k < start - 1) {
						kMax = start - 1;
					}

					// Backward pass: each candidate is checked against the three bars before it.
					// kMax is clamped to start - 1, and bar 0 is never examined. For i = 20 and
					// start = 1 the loop checks 19, 18 and 17 and accepts at j = 17.
					for (int j = i - 1; j > kMax; j--) {
						if (j <= 0) {
							break;
						}

						BarData c = (BarData) newList.get(j);
						float price2 = (c.getClose() > c.getOpen() || invertTrend) ?
								Math.round(c.getClose() * 1000.0F) / 1000.0F
								: Math.round(c.getOpen() * 1000.0F) / 1000.0F;
						if (price2 < price) {

							if (price > price2 && j == kMax + 1) {
								// Local High found!
								fillPaint2.setColor(Color.YELLOW);
								int idxNum = this.dataList.indexOf(b);

								float xPos = ChartActionPanel.getChartZoom()* idxNum;

								float yPos = (b.getClose() > b.getOpen() || invertTrend) ? 
										(float) (height - (height * (b
										.getClose() - minPrice) / priceRange))
										: (float) (height - (height * (b
												.getOpen() - minPrice) / priceRange));

								boolean addLine = true;
									// Indices fall as this pass moves left, so "within 5 bars" is
									// tested as lastIndex - 5 <= current index, the mirror of the
									// forward test.
									if (autoScale == true
											&& potentialHighsIdx2.size() != 0
											&& ((((Integer) (potentialHighsIdx2
													.get(potentialHighsIdx2
															.size() - 1)))
													- 5) <= allBarsCp
													.indexOf(b))) {
										float newY = yPos;
										float lastY = (Float) highYPrices2
												.get(highYPrices2.size() - 1);

										if (lastY >= newY) { // choose new high
																// point
											potentialHighsIdx2
													.remove(potentialHighsIdx2
															.size() - 1); // delete
																			// the
																			// old
																			// one
											potentialHighs2
													.remove(potentialHighs2
															.size() - 1);
											highYPrices2.remove(highYPrices2
													.size() - 1);
											this.markers
													.remove(markers.size() - 1);
											addLine = true;
										} else {
											addLine = false;
										}
									}
								//------ end of scaling check

								if (addLine) {
									potentialHighsIdx2.add(allBarsCp.indexOf(b));
									potentialHighs2.add(xPos);
									highYPrices2.add(yPos);
									LineStyle line = new LineStyle(this);
									line.load(xPos, yPos, ChartActionPanel
											.getChartZoom(), Color.YELLOW,
											idxNum, true, allBarsCp.indexOf(b));
									boolean addMe = true; 

										Iterator itr = this.markers.iterator();
										while (itr.hasNext()) {
											LineStyle m = (LineStyle) itr
													.next();
											if (m.getWidth() == line.getWidth()) {
												addMe = false;
											}
										}
										if (addMe)
											this.markers.add(line);
								}
								previous = price;

								break;
							}
						} else {
							// previous value is higher.. so skip current high point
							break;
						}
					}
				}
			}

			// Find Second Low

			for (int i = newList.size() - 1; i >= start; i--) {
				BarData b = (BarData) newList.get(i);
				float price = (!(b.getClose() < b.getOpen()) && !invertTrend) ?
						Math.round(b.getOpen() * 1000.0F) / 1000.0F
						: Math.round(b.getClose() * 1000.0F) / 1000.0F;

				if (i == newList.size() - 1) {
					previous = price;
				}

				if ((price < previous)
						|| (i == newList.size() - 1)) {
					int k = 4;
					int kMax = i - k;

					if (i - k < start - 1) {
						kMax = start - 1;
					}

					for (int j = i - 1; j > kMax; j--) {
						if (j <= 0) {
							break;
						}
						BarData c = (BarData) newList.get(j);
						float price2 = (c.getClose() < c.getOpen() || invertTrend) ? 
								Math.round(c.getClose() * 1000.0F) / 1000.0F
								: Math.round(c.getOpen() * 1000.0F) / 1000.0F;
						if (price2 > price) {

							if (price < price2 && j == kMax + 1) {
								// Local Low found!
								fillPaint2.setColor(Color.GREEN);
								int idxNum = this.dataList.indexOf(b);

								float xPos = ChartActionPanel.getChartZoom()* idxNum;

								float yPos = (b.getClose() < b.getOpen() || invertTrend) ? 
										(float) (height - (height * (b
										.getClose() - minPrice) / priceRange))
										: (float) (height - (height * (b
												.getOpen() - minPrice) / priceRange));

								boolean addLine = true;
									if (autoScale == true
											&& potentialLowsIdx2.size() != 0
											&& ((((Integer) (potentialLowsIdx2
													.get(potentialLowsIdx2
															.size() - 1)))
													- 5) <= allBarsCp
													.indexOf(b))) {
										float newY = yPos;
										float lastY = (Float) lowYPrices2
												.get(lowYPrices2.size() - 1);

										if (lastY <= newY) { // choose new
																// low point
											potentialLowsIdx2
													.remove(potentialLowsIdx2
															.size() - 1); // delete
																			// the
																			// old
																			// one
											potentialLows2
													.remove(potentialLows2
															.size() - 1);
											lowYPrices2.remove(lowYPrices2
													.size() - 1);
											this.markers
													.remove(markers.size() - 1);

											addLine = true;
										} else {
											addLine = false;
										}
									}

								//------ end of scaling check
								if (addLine) {
									potentialLows2.add(xPos);
									lowYPrices2.add(yPos);
									potentialLowsIdx2.add(allBarsCp.indexOf(b));
									LineStyle line = new LineStyle(this);
									line.load(xPos, yPos, ChartActionPanel
											.getChartZoom(), lowColor,
											idxNum, false, allBarsCp.indexOf(b));
									boolean addMe = true;

										Iterator itr = this.markers.iterator();
										while (itr.hasNext()) {
											LineStyle m = (LineStyle) itr
													.next();
											if (m.getWidth() == line.getWidth()) {
												addMe = false;
											}
										}
										if (addMe)
											this.markers.add(line);

								}
								previous = price;

								break;
							}
						} else {
							// previous value is lower.. so skip current low point
							break;
						}
					}
				}
			}
			// Backward-pass results are appended after the forward ones. The same bar can appear
			// twice in the lists until the duplicate pass.
			potentialHighs.addAll(potentialHighs2);
			highYPrices.addAll(highYPrices2);
			potentialHighsIdx.addAll(potentialHighsIdx2);

			potentialLows.addAll(potentialLows2);
			lowYPrices.addAll(lowYPrices2);
			potentialLowsIdx.addAll(potentialLowsIdx2);

			// ++++++++++ Check if last point belongs to same trend ++++++++++++
			if (newList.size() > 10) {
				
				// The middle of the visible window is the reference bar. With visibleBarCount 60
				// and start 40 it is newList index 70. If that index is past the list, the return
				// below leaves drawPoints entirely, so nothing is drawn or traced this frame.
				if ((TabFragment.visibleBarCount / 2) + start < newList.size()) {
				int indx = allBarsCp.indexOf(newList.get(
						(TabFragment.visibleBarCount / 2) + start));
	
					boolean highCode = false;
					boolean lowCode = false;
	
					// lowCode is set when any high lies after the middle, and highCode when one
					// lies before it. If no high falls after the middle, the last bar is added as
					// a high; if none falls before it, the first visible bar is added. The low
					// loop below uses the flags the other way round.
					for (Integer n : (List<Integer>) potentialHighsIdx) {
						if (n > indx) {
								lowCode = true;
								continue;
						} else if (n < indx) {
								highCode = true;
						}
					}
	
					if (lowCode == false) { // add last point
						BarData b = (BarData) newList.get(newList
								.size() - 1);
						int idxNum = newList.indexOf(b);
						float xPos = ChartActionPanel.getChartZoom()* idxNum;
						float yPos = 0;
						if (b.getClose() > b.getOpen()) {
							yPos = (float) (height - (height * (b
									.getClose() - minPrice) / priceRange));
						} else {
							yPos = (float) (height - (height * (b
									.getOpen() - minPrice) / priceRange));
						}
	
						potentialHighs.add(xPos);
						highYPrices.add(yPos);
						potentialHighsIdx.add(allBarsCp.indexOf(b));
	
						LineStyle line = new LineStyle(this);
						line.load(xPos, yPos, ChartActionPanel
								.getChartZoom(), Color.YELLOW, idxNum, true, allBarsCp.indexOf(b));
						boolean addMe = true;
						Iterator itr = this.markers.iterator();
						while (itr.hasNext()) {
							LineStyle m = (LineStyle) itr
									.next();
							// Here a marker counts as a duplicate only when both its x (getWidth)
							// and its y (getDashLength) match.
							if (m.getWidth() == line.getWidth()
									&& m.getDashLength() == line
											.getDashLength()) {
								addMe = false;
							}
						}
						if (addMe)
							this.markers.add(line);
					}
	
					if (highCode == false) { // add first point
						BarData b = (BarData) newList.get(start);
						int idxNum = newList.indexOf(b);
						float xPos = ChartActionPanel.getChartZoom()* idxNum;
						float yPos = 0;
						if (b.getClose() > b.getOpen()) {
							yPos = (float) (height - (height * (b
									.getClose() - minPrice) / priceRange));
						} else {
							yPos = (float) (height - (height * (b
									.getOpen() - minPrice) / priceRange));
						}
	
						potentialHighs.add(xPos);
						highYPrices.add(yPos);
						potentialHighsIdx.add(allBarsCp.indexOf(b));
	
						LineStyle line = new LineStyle(this);
						line.load(xPos, yPos, ChartActionPanel
								.getChartZoom(), Color.YELLOW, idxNum, true, allBarsCp.indexOf(b));
						boolean addMe = true;
						Iterator itr = this.markers.iterator();
						while (itr.hasNext()) {
							LineStyle m = (LineStyle) itr
									.next();
							if (m.getWidth() == line.getWidth()
									&& m.getDashLength() == line
											.getDashLength()) {
								addMe = false;
							}
						}
						if (addMe)
							this.markers.add(line);
					}
	
					lowCode = false;
					highCode = false;
	
					for (Integer n : (List<Integer>) potentialLowsIdx) {
						if (n > indx) {
								highCode = true;
								continue;
						} else if (n < indx) {
								lowCode = true;
						}
					}
	
					if (highCode == false) { // add last point
						BarData b = (BarData) newList.get(newList
								.size() - 1);
						int idxNum = newList.indexOf(b);
	
						float xPos = ChartActionPanel.getChartZoom()* idxNum;
	
						float yPos = 0;
						if (b.getClose() < b.getOpen()) {
							yPos = (float) (height - (height * (b
									.getClose() - minPrice) / priceRange));
						} else {
							yPos = (float) (height - (height * (b
									.getOpen() - minPrice) / priceRange));
						}
	
						potentialLows.add(xPos);
						lowYPrices.add(yPos);
						potentialLowsIdx.add(allBarsCp.indexOf(b));
	
						LineStyle line = new LineStyle(this);
						line.load(xPos, yPos, ChartActionPanel
								.getChartZoom(), lowColor, idxNum, false, allBarsCp.indexOf(b));
						boolean addMe = true;
						Iterator itr = this.markers.iterator();
						while (itr.hasNext()) {
							LineStyle m = (LineStyle) itr
									.next();
							if (m.getWidth() == line.getWidth()
									&& m.getDashLength() == line
											.getDashLength()) {
								addMe = false;
							}
						}
						if (addMe)
							this.markers.add(line);
					}
	
					if (lowCode == false) { // add first point
						BarData b = (BarData) newList.get(start);
						int idxNum = newList.indexOf(b);
						float xPos = ChartActionPanel.getChartZoom()* idxNum;
	
						float yPos = 0;
						if (b.getClose() < b.getOpen()) {
							yPos = (float) (height - (height * (b
									.getClose() - minPrice) / priceRange));
						} else {
							yPos = (float) (height - (height * (b
									.getOpen() - minPrice) / priceRange));
						}
	
						potentialLows.add(xPos);
						lowYPrices.add(yPos);
						potentialLowsIdx.add(allBarsCp.indexOf(b));
	
						LineStyle line = new LineStyle(this);
						line.load(xPos, yPos, ChartActionPanel
								.getChartZoom(), lowColor, idxNum, false, allBarsCp.indexOf(b));
						boolean addMe = true;
						Iterator itr = this.markers.iterator();
						while (itr.hasNext()) {
							LineStyle m = (LineStyle) itr
									.next();
							if (m.getWidth() == line.getWidth()
									&& m.getDashLength() == line
											.getDashLength()) {
								addMe = false;
							}
						}
						if (addMe)
							this.markers.add(line);
					}
				} else {
					return;
				}
			}// end of last point check

		} else {
			potentialLowsIdx = emptyLowsIdx;
			lowYPrices = emptyLowYPrices;
			potentialLows = emptyLows;
			potentialHighsIdx = emptyHighsIdx;
			highYPrices = emptyHighYPrices;
			potentialHighs = emptyHighs;

		}

		List newPointX = null;
		if (removeDuplicatePoints == true) {
			newPointX = new ArrayList(this.markers);
			List tmpX = new ArrayList(newPointX);
			// Pairwise pass over the markers. Two markers whose getDashLength values, rounded to 2
			// decimals, are equal and whose levels differ by at most 5 are treated as one. The
			// marker with the larger level is removed. Its x, y and index entries are removed from
			// the high lists when isVisible() is true, and from the low lists otherwise.
			for (int j = 0; j < tmpX.size() - 1; j++) {
				for (int k = j + 1; k < tmpX.size(); k++) {
					float xPx = ((LineStyle) tmpX.get(j)).getDashLength();
					float x3Px = ((LineStyle) tmpX.get(k)).getDashLength();

					float kPx = (float) (Math.round(xPx * 100.0) / 100.0);
					float k3Px = (float) (Math.round(x3Px * 100.0) / 100.0);

					float yPrice = (float) -(((ChartActionPanel.mainChart.maxPrice - ChartActionPanel.mainChart.minPrice)
							* kPx / (ChartActionPanel.mainChart.getHeight() - 16)) - ChartActionPanel.mainChart.maxPrice);
					float y3Price = (float) -(((ChartActionPanel.mainChart.maxPrice - ChartActionPanel.mainChart.minPrice)
							* k3Px / (ChartActionPanel.mainChart.getHeight() - 16)) - ChartActionPanel.mainChart.maxPrice);

					if (kPx == k3Px) {
						int kPxRank = ((LineStyle) tmpX.get(j)).getLevel();
						int k3PxRank = ((LineStyle) tmpX.get(k)).getLevel();

						int RankTherhold = 5;
						if (Math.abs(kPxRank - k3PxRank) <= RankTherhold) {
							if (kPxRank > k3PxRank) {
								// remove j
								LineStyle lX = (LineStyle) tmpX.get(j);

								if (lX.isVisible()) {
									removeValue(potentialHighs, lX.getWidth());
									removeValue(highYPrices, lX.getDashLength());
									removeValue(potentialHighsIdx, lX.getLineStyle());
								} else {
									removeValue(potentialLows, lX.getWidth());
									removeValue(lowYPrices, lX.getDashLength());
									removeValue(potentialLowsIdx, lX.getLineStyle());

								}
								newPointX.remove(lX);

							} else {
								// remove k
								LineStyle lX = (LineStyle) tmpX.get(k);
								if (lX.isVisible()) {
									removeValue(potentialHighs, lX.getWidth());
									removeValue(highYPrices, lX.getDashLength());
									removeValue(potentialHighsIdx, lX.getLineStyle());
								} else {
									removeValue(potentialLows, lX.getWidth());
									removeValue(lowYPrices, lX.getDashLength());
									removeValue(potentialLowsIdx, lX.getLineStyle());

								}
								newPointX.remove(lX);
							}
						}
					}
				}
			}
		}

		this.markers = new ArrayList(newPointX);

		if (ChartActionPanel.pointSetMode == PointSetMode.SetHighLowPoint
				&& trendlinechart.chartEnabled) {
			if (trendlinechart.drawMode) {
				boolean isToHigh = true;
				boolean isToLow = true;
				// Any extended trend line hides the high markers, and any non-extended one hides
				// the low markers. Once lines of both kinds exist, no circles are drawn.
				for (int i = 0; i < ChartActionPanel.trendLineChart.lines.size(); i++) {
					if (((TrendLine) ChartActionPanel.trendLineChart.lines.get(i))
							.isExtended())
						isToHigh = false;
					else if (!((TrendLine) ChartActionPanel.trendLineChart.lines.get(i))
							.isExtended())
						isToLow = false;
				}

				List ptsX2 = new ArrayList(this.markers);

				for (int i = 0; i < this.markers.size(); i++) {
					LineStyle lz = (LineStyle) this.markers.get(i);
					if (isToHigh == false && lz.isVisible()) {
						ptsX2.remove(lz);
					} else if (isToLow == false && !lz.isVisible()) {
						ptsX2.remove(lz);
					}

				}
				this.markers = new ArrayList(ptsX2);

				Iterator itr = this.markers.iterator();
				while (itr.hasNext()) {
					LineStyle m = (LineStyle) itr.next();

					if (m.isSelected()) {
						fillPaint2.setColor(Color.BLACK);
					} else {
						fillPaint2.setColor(m.getColor());
					}
					// Each marker is drawn twice: first filled, then outlined by strokePaint in
					// black. The x is shifted by leftPadding and half a bar width so the circle is
					// centred on its bar.
					canvas.drawCircle(m.getWidth() + leftPadding + halfBarWidth,
							m.getDashLength(), m.getSpacing(), fillPaint2);
					canvas.drawCircle(m.getWidth() + leftPadding + halfBarWidth,
							m.getDashLength(), m.getSpacing(), strokePaint);
				}
			}
		}

		// When the trend line has changed, markers and pending lines are cleared and the view is
		// invalidated. Segment building is skipped this frame, and markers are recomputed on the
		// next draw because the list is empty.
		if (hasTrendLineChanged()) {
			this.markers.clear();
			if (ChartActionPanel.pointSetMode == PointSetMode.System_Support) {
				ChartActionPanel.trendLineChart.lines.clear();
			}
			ChartActionPanel.trendLineChart.pendingLines.clear();
			this.invalidate();
			Log.e("Rowan", "clearcircle");
		} else {

		Period p = chart.getPeriod();

		// Trend segments are not built for 5, 15 or 30 minute periods.
		if ((p != Period.MINUTE_5) && (p != Period.MINUTE_15)
				&& (p != Period.MINUTE_30)) {

			if (ChartActionPanel.pointSetMode == PointSetMode.System_Support) {

				// Segments are built only when there are at least two highs and two lows. The
				// candidate lists are then cleared and refilled with at most two endpoints each:
				// x4/y4/row first, then x3/y3/column.
				if (potentialHighsIdx.size() > 1 && potentialLowsIdx.size() > 1
						&& dashedLines) {
					ArrayList hi = buildTrendSegments(potentialHighs,
							highYPrices, potentialHighsIdx, dataList, true);
					ArrayList lo = buildTrendSegments(potentialLows,
							lowYPrices, potentialLowsIdx, dataList, false);
					Collections.sort(hi, new TrendLineComparator(this));
					Collections.sort(lo, new TrendLineComparator(this));
					ArrayList X = null;
					if (hi.size() != 0 && lo.size() != 0) {
						X = findIntersectingPair(hi, lo, false);
					}

					potentialHighs.clear();
					highYPrices.clear();
					potentialHighsIdx.clear();
					potentialLows.clear();
					lowYPrices.clear();
					potentialLowsIdx.clear();

					List dashLines = X;
					// ---- Create two trend lines ---------
					if (dashLines != null) {
						TrendLine m = (TrendLine) dashLines.get(0);
						TrendLine m2 = (TrendLine) dashLines.get(1);

						potentialHighs.add(m.getX4());
						highYPrices.add(m.getY4());
						potentialHighsIdx.add(m.getRow());

						potentialHighs.add(m.getX3());
						highYPrices.add(m.getY3());
						potentialHighsIdx.add(m.getColumn());

						potentialLows.add(m2.getX4());
						lowYPrices.add(m2.getY4());
						potentialLowsIdx.add(m2.getRow());

						potentialLows.add(m2.getX3());
						lowYPrices.add(m2.getY3());
						potentialLowsIdx.add(m2.getColumn());
					} else {
						// ---- Create one trend line --------     ---------  

						if ((hi.size() > 0) && (lo.size() > 0)) {
							TrendLine top = (TrendLine) hi.get(0);
							TrendLine bot = (TrendLine) lo.get(0);
							if (top.getY2() <= bot.getY2()) {

								potentialHighs.add(top.getX4());
								highYPrices.add(top.getY4());
								potentialHighsIdx.add(top.getRow());

								potentialHighs.add(top.getX3());
								highYPrices.add(top.getY3());
								potentialHighsIdx.add(top.getColumn());
							} else {

								potentialLows.add(bot.getX4());
								lowYPrices.add(bot.getY4());
								potentialLowsIdx.add(bot.getRow());

								potentialLows.add(bot.getX3());
								lowYPrices.add(bot.getY3());
								potentialLowsIdx.add(bot.getColumn());
							}
						} else if (hi.size() > 0) {
							TrendLine top = (TrendLine) hi.get(0);
							potentialHighs.add(top.getX4());
							highYPrices.add(top.getY4());
							potentialHighsIdx.add(top.getRow());

							potentialHighs.add(top.getX3());
							highYPrices.add(top.getY3());
							potentialHighsIdx.add(top.getColumn());

						} else if (lo.size() > 0) {
							TrendLine bot = (TrendLine) lo.get(0);
							potentialLows.add(bot.getX4());
							lowYPrices.add(bot.getY4());
							potentialLowsIdx.add(bot.getRow());

							potentialLows.add(bot.getX3());
							lowYPrices.add(bot.getY3());
							potentialLowsIdx.add(bot.getColumn());
						}
					}
				}

				// computeTrendPower is called only when a side still holds at least two points.
				if (potentialHighsIdx.size() > 1) {
					ChartActionPanel.trendLineChart.computeTrendPower(0,
							potentialHighs, highYPrices, potentialHighsIdx,
							newList);
				}

				if (potentialLowsIdx.size() > 1) {
					ChartActionPanel.trendLineChart.computeTrendPower(3,
							potentialLows, lowYPrices, potentialLowsIdx,
							newList);
				}
			}
		}
	}

	}


  private static void removeValue(List list, Object value) {
    int index = list.indexOf(value);
    if (index >= 0) {
      list.remove(index);
    }
  }

  private static boolean autoTrendLines = true;

  /**
   * Finds the local highs and lows of the given bars, draws them as circles when points are
   * being picked, and in System_Support mode builds the trend lines through them.
   */
  public boolean drawSignals(Canvas c, List visibleBars, boolean isMainChart, boolean reDraw) {
    // Returns false at once when signals or the chart are suppressed, trend mode is off, or there
    // are no visible bars.
    if (!TabFragment.suppressSignals && !TabFragment.suppressChart && Quadetec.isTrend() && visibleBars.size() != 0) {
      // && binds tighter than ||. The test is autoHighLow with highLowMode, or syncPeriod with the
      // shown period equal to the one saved for the current stock.
      if (autoHighLow && TabFragment.highLowMode || TabFragment.syncPeriod
          && ChartActionPanel.period.equals(Period.valueOf(PreferenceStore.getInstance(Quadetec.getAppContext())
          .getPeriod(PortfolioManager.getSelectedSymbol())))) {
        chart.actionMessage.setVisibility(View.VISIBLE);
        // If the stored lines cannot be loaded, nothing is scanned or drawn and the call returns
        // false.
        if (!ChartActionPanel.trendLineChart.loadTrendLines()) {
          return false;
        }
        // Point picking hides the controls and disables the buttons while the tip is shown.
        if (TabFragment.highLowMode && ChartActionPanel.pointSetMode == PointSetMode.SetHighLowPoint) {
          chart.container.setVisibility(View.INVISIBLE);
          chart.actionMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX,
              getResources().getDimension(Dimens.tachart_Q98_action_textsize_us_small));
          chart.actionMessage.setText(StringIds.Q98K_LBCS_channel_highlow_tips);
          chart.setButtonsEnabled(false);
        }
      }

      new ArrayList<Float>();
      new ArrayList<Float>();
      new ArrayList<Float>();
      new ArrayList<Float>();
      List<Integer> Lh_index_List = new ArrayList<Integer>();
      List<Integer> Ll_index_List = new ArrayList<Integer>();
      new ArrayList<Float>();
      new ArrayList<Float>();
      new ArrayList<Float>();
      new ArrayList<Float>();
      List<Integer> Rh_index_List = new ArrayList<Integer>();
      List<Integer> Rl_index_List = new ArrayList<Integer>();

      // maxPrice must exceed minPrice, since every y below divides by this range.
      double d = maxPrice - minPrice;
      // Vertical extent used for the price to pixel mapping: the view height less a 16 px margin.
      float width = getHeight() - 16;
      // Half of chart.getChartZoomY(), added to each circle's x when drawing.
      float chartZoomX2 = chart.getChartZoomY() / 2.0F;
      int color = Color.parseColor("#87CEFA");

      strokePaint.setStrokeWidth(3.0F);
      strokePaint.setAntiAlias(true);
      strokePaint.setStyle(Paint.Style.STROKE);
      strokePaint.setColor(Color.BLACK);
      // The scans work on a copy, so the caller's list is not changed here.
      List<BarData> all_data_List = new ArrayList<BarData>(visibleBars);

      // drawingMode is a one-shot static flag. The first call after it is set clears markers and
      // the lines, keeping all but inactive power lines when retainLines is set or highLowMode is
      // off. Then it resets the flag.
      if (trendlinechart.drawingMode) {
        markers.clear();
        if (TabFragment.highLowMode && !TabFragment.retainLines) {
          ChartActionPanel.trendLineChart.lines.clear();
        } else {
          ChartActionPanel.trendLineChart.removeInactivePowerLines();
        }
        trendlinechart.drawingMode = false;
      }

      // Window for the first pass; the loop narrows it to 2.
      lookaround = 4;

      // These lists start empty, so the while loop below always runs at least once.
      List<Float> all_high_x_List_temp2 = new ArrayList<Float>();
      List<Float> all_high_y_List_temp2 = new ArrayList<Float>();
      List<Integer> all_high_submark_List = new ArrayList<Integer>();
      List<Float> all_low_x_List_temp2 = new ArrayList<Float>();
      List<Float> all_low_y_List_temp2 = new ArrayList<Float>();
      List<Integer> all_low_submark_List = new ArrayList<Integer>();

      // Distance in bars for the replace-or-drop rule, set to 2 on the second pass.
      int span_temp = 5;
      float lowPrice = 0.0F;

      // Runs once more with a narrower window when fewer than two highs or lows were found
      while (all_high_submark_List.size() < 2 || all_low_submark_List.size() < 2) {
        List<Float> Lh_high_x_List_temp = new ArrayList<Float>();
        List<Float> Lh_high_y_List_temp = new ArrayList<Float>();
        List<Float> Ll_low_x_List_temp = new ArrayList<Float>();
        List<Float> Ll_low_y_List_temp = new ArrayList<Float>();
        Lh_index_List = new ArrayList<Integer>();
        Ll_index_List = new ArrayList<Integer>();
        List<Float> Rh_high_x_List_temp = new ArrayList<Float>();
        List<Float> Rh_high_y_List_temp = new ArrayList<Float>();
        List<Float> Rl_low_x_List_temp = new ArrayList<Float>();
        List<Float> Rl_low_y_List_temp = new ArrayList<Float>();
        Rh_index_List = new ArrayList<Integer>();
        Rl_index_List = new ArrayList<Integer>();

        //                       ____      L2
        //                      /    \
        //                     /      \
        //                  __/  L1    \______   L3
        // Highs, scanning forward
        for (int i = 0; i < all_data_List.size(); i++) {
          BarData data = all_data_List.get(i);
          float highPrice;
          if (data.getClose() > data.getOpen() || invertTrend) {
            // Highs use the top of the candle body: the close on an up bar and the open otherwise,
            // or always the close when invertTrend is set. The price is rounded to three decimals,
            // so 12.34567 becomes 12.346.
            highPrice = Math.round(data.getClose() * 1000.0F) / 1000.0F;
          } else {
            highPrice = Math.round(data.getOpen() * 1000.0F) / 1000.0F;
          }

          // Seeding with the first bar's own price lets bar 0 enter the window test and makes
          // later bars compete against it.
          if (i == 0) {
            lowPrice = highPrice;
          }

          // The last bar has nothing after it to compare with, so it counts as a high only when
          // above the running threshold. Accepting it ends the scan.
          if (i == all_data_List.size() - 1 && highPrice > lowPrice) {
            int idx = dataList.indexOf(data);
            float x = ChartActionPanel.getChartZoom() * idx;
            float y;
            if (data.getClose() > data.getOpen() || invertTrend) {
              // Maps price to pixels with the minimum at the bottom. For width 200, min 10 and max
              // 20, a price of 15 gives y = 200 - 200 * 5 / 10 = 100.
              y = (float) (width - width * (data.getClose() - minPrice) / d);
            } else {
              y = (float) (width - width * (data.getOpen() - minPrice) / d);
            }

            // A point too close to the previous one replaces it only when it is higher
            boolean uniq;
            // With autoScale, a new high within span_temp bars of the last kept one competes with
            // it. A smaller y is higher on screen, so the new point replaces the old one and its
            // marker when its y is not larger, and is dropped otherwise.
            if (autoScale && Lh_index_List.size() != 0
                && Lh_index_List.get(Lh_index_List.size() - 1) + span_temp >= allBars.indexOf(data)) {
              if (Lh_high_y_List_temp.get(Lh_high_y_List_temp.size() - 1) >= y) {
                Lh_index_List.remove(Lh_index_List.size() - 1);
                Lh_high_x_List_temp.remove(Lh_high_x_List_temp.size() - 1);
                Lh_high_y_List_temp.remove(Lh_high_y_List_temp.size() - 1);
                markers.remove(markers.size() - 1);
                uniq = true;
              } else {
                uniq = false;
              }
            } else {
              uniq = true;
            }

            if (uniq) {
              Lh_index_List.add(allBars.indexOf(data));
              Lh_high_x_List_temp.add(x);
              Lh_high_y_List_temp.add(y);

              LineStyle style = new LineStyle(this);
              style.load(x, y, ChartActionPanel.getChartZoom(), Color.YELLOW, idx, true, allBars.indexOf(data));
              boolean uniq2 = true;
              // getWidth and getDashLength are drawn as the circle's x and y, so a marker already
              // at the same spot is not added twice. The forward and backward scans often find the
              // same bar.
              for (LineStyle item : (List<LineStyle>) markers) {
                if (item.getWidth() == style.getWidth() && item.getDashLength() == style.getDashLength()) {
                  uniq2 = false;
                }
              }
              if (uniq2) {
                markers.add(style);
              }
              break;
            }
          } else if (highPrice > lowPrice || i == 0) {
            // The window reaches len - 1, so with lookaround 4 bar i is a high only if bars i+1 to
            // i+3 all sit lower. Near the end it is compared with every remaining bar.
            int len = lookaround + i;
            if (all_data_List.size() - 1 - i < lookaround) {
              len = all_data_List.size();
            }
            for (int j = i + 1; j < len && j < all_data_List.size(); j++) {
              BarData nextData = all_data_List.get(j);
              float nextPrice;
              if (nextData.getClose() > nextData.getOpen() || invertTrend) {
                nextPrice = Math.round(nextData.getClose() * 1000.0F) / 1000.0F;
              } else {
                nextPrice = Math.round(nextData.getOpen() * 1000.0F) / 1000.0F;
              }

              if (nextPrice >= highPrice) {
                break;
              }

              if (highPrice > nextPrice && j == len - 1) {
                int idx = dataList.indexOf(data);
                float x = ChartActionPanel.getChartZoom() * idx;
                float y;
                if (data.getClose() > data.getOpen() || invertTrend) {
                  y = (float) (width - width * (data.getClose() - minPrice) / d);
                } else {
                  y = (float) (width - width * (data.getOpen() - minPrice) / d);
                }

                boolean uniq;
                if (autoScale && Lh_index_List.size() != 0
                    && Lh_index_List.get(Lh_index_List.size() - 1) + span_temp >= allBars.indexOf(data)) {
                  if (Lh_high_y_List_temp.get(Lh_high_y_List_temp.size() - 1) >= y) {
                    Lh_index_List.remove(Lh_index_List.size() - 1);
                    Lh_high_x_List_temp.remove(Lh_high_x_List_temp.size() - 1);
                    Lh_high_y_List_temp.remove(Lh_high_y_List_temp.size() - 1);
                    markers.remove(markers.size() - 1);
                    uniq = true;
                  } else {
                    uniq = false;
                  }
                } else {
                  uniq = true;
                }

                if (uniq) {
                  Lh_index_List.add(allBars.indexOf(data));
                  Lh_high_x_List_temp.add(x);
                  Lh_high_y_List_temp.add(y);

                  LineStyle style = new LineStyle(this);
                  style.load(x, y, ChartActionPanel.getChartZoom(), Color.YELLOW, idx, true, allBars.indexOf(data));
                  boolean uniq2 = true;
                  for (LineStyle item : (List<LineStyle>) markers) {
                    if (item.getWidth() == style.getWidth() && item.getDashLength() == style.getDashLength()) {
                      uniq2 = false;
                    }
                  }
                  if (uniq2) {
                    markers.add(style);
                  }
                  lowPrice = highPrice;
                  break;
                }
                // The threshold rises even when the candidate was rejected for being near a higher
                // point.
                lowPrice = highPrice;
              }
            }
          }
        }

        allBars.indexOf(all_data_List.get(all_data_List.size() / 2));

        // Lows, scanning forward
        for (int i = 0; i < all_data_List.size(); i++) {
          BarData data = all_data_List.get(i);
          float highPrice;
          // Lows use the bottom of the candle body, or always the close when invertTrend is set.
          if (data.getClose() < data.getOpen() || invertTrend) {
            highPrice = Math.round(data.getClose() * 1000.0F) / 1000.0F;
          } else {
            highPrice = Math.round(data.getOpen() * 1000.0F) / 1000.0F;
          }

          if (i == 0) {
            lowPrice = highPrice;
          }

          if (i == all_data_List.size() - 1 && highPrice < lowPrice) {
            fillPaint.setColor(Color.GREEN);
            int idx = dataList.indexOf(data);
            float x = idx * ChartActionPanel.getChartZoom();
            float y;
            if (data.getClose() < data.getOpen() || invertTrend) {
              y = (float) (width - width * (data.getClose() - minPrice) / d);
            } else {
              y = (float) (width - width * (data.getOpen() - minPrice) / d);
            }

            boolean uniq;
            if (autoScale && Ll_index_List.size() != 0
                && Ll_index_List.get(Ll_index_List.size() - 1) + span_temp >= allBars.indexOf(data)) {
              // Mirror of the high rule: a larger y is lower on screen. A nearby new low replaces
              // the old one when its y is not smaller.
              if (Ll_low_y_List_temp.get(Ll_low_y_List_temp.size() - 1) <= y) {
                Ll_index_List.remove(Ll_index_List.size() - 1);
                Ll_low_x_List_temp.remove(Ll_low_x_List_temp.size() - 1);
                Ll_low_y_List_temp.remove(Ll_low_y_List_temp.size() - 1);
                markers.remove(markers.size() - 1);
                uniq = true;
              } else {
                uniq = false;
              }
            } else {
              uniq = true;
            }

            if (uniq) {
              Ll_low_x_List_temp.add(x);
              Ll_low_y_List_temp.add(y);
              Ll_index_List.add(allBars.indexOf(data));

              LineStyle style = new LineStyle(this);
              style.load(x, y, ChartActionPanel.getChartZoom(), color, idx, false, allBars.indexOf(data));
              boolean uniq2 = true;
              for (LineStyle item : (List<LineStyle>) markers) {
                if (item.getWidth() == style.getWidth() && item.getDashLength() == style.getDashLength()) {
                  uniq2 = false;
                }
              }
              if (uniq2) {
                markers.add(style);
              }
              break;
            }
          } else if (highPrice < lowPrice || i == 0) {
            int len = lookaround + i;
            if (all_data_List.size() - 1 - i < lookaround) {
              len = all_data_List.size();
            }
            for (int j = i + 1; j < len; j++) {
              if (j >= all_data_List.size()) {
                break;
              }
              BarData nextData = all_data_List.get(j);
              float nextPrice;
              if (nextData.getClose() < nextData.getOpen() || invertTrend) {
                nextPrice = Math.round(nextData.getClose() * 1000.0F) / 1000.0F;
              } else {
                nextPrice = Math.round(nextData.getOpen() * 1000.0F) / 1000.0F;
              }

              if (nextPrice <= highPrice) {
                break;
              }

              if (highPrice < nextPrice && j == len - 1) {
                fillPaint.setColor(Color.GREEN);
                int idx = dataList.indexOf(data);
                float x = idx * ChartActionPanel.getChartZoom();
                float y;
                if (data.getClose() < data.getOpen() || invertTrend) {
                  y = (float) (width - width * (data.getClose() - minPrice) / d);
                } else {
                  y = (float) (width - width * (data.getOpen() - minPrice) / d);
                }

                boolean uniq;
                if (autoScale && Ll_index_List.size() != 0
                    && Ll_index_List.get(Ll_index_List.size() - 1) + span_temp >= allBars.indexOf(data)) {
                  if (Ll_low_y_List_temp.get(Ll_low_y_List_temp.size() - 1) <= y) {
                    Ll_index_List.remove(Ll_index_List.size() - 1);
                    Ll_low_x_List_temp.remove(Ll_low_x_List_temp.size() - 1);
                    Ll_low_y_List_temp.remove(Ll_low_y_List_temp.size() - 1);
                    markers.remove(markers.size() - 1);
                    uniq = true;
                  } else {
                    uniq = false;
                  }
                } else {
                  uniq = true;
                }

                if (uniq) {
                  Ll_low_x_List_temp.add(x);
                  Ll_low_y_List_temp.add(y);
                  Ll_index_List.add(allBars.indexOf(data));

                  LineStyle style = new LineStyle(this);
                  style.load(x, y, ChartActionPanel.getChartZoom(), color, idx, false, allBars.indexOf(data));
                  boolean uniq2 = true;
                  for (LineStyle item : (List<LineStyle>) markers) {
                    if (item.getWidth() == style.getWidth() && item.getDashLength() == style.getDashLength()) {
                      uniq2 = false;
                    }
                  }
                  if (uniq2) {
                    markers.add(style);
                  }
                  lowPrice = highPrice;
                  break;
                }
                lowPrice = highPrice;
              }
            }
          }
        }

        // Highs, scanning backward
        for (int i = all_data_List.size() - 1; i >= 0; i--) {
          BarData data = all_data_List.get(i);
          float highPrice;
          if (data.getClose() > data.getOpen() || invertTrend) {
            highPrice = Math.round(data.getClose() * 1000.0F) / 1000.0F;
          } else {
            highPrice = Math.round(data.getOpen() * 1000.0F) / 1000.0F;
          }

          // The backward scans seed the threshold from the last bar, and bar 0 takes the role the
          // last bar has in the forward scans.
          if (i == all_data_List.size() - 1) {
            lowPrice = highPrice;
          }

          if (i == 0 && highPrice > lowPrice) {
            int idx = dataList.indexOf(data);
            float x = ChartActionPanel.getChartZoom() * idx;
            float y;
            if (data.getClose() > data.getOpen() || invertTrend) {
              y = (float) (width - width * (data.getClose() - minPrice) / d);
            } else {
              y = (float) (width - width * (data.getOpen() - minPrice) / d);
            }

            boolean uniq;
            // Indices fall in this scan, so a point counts as nearby when the previous point's
            // index minus span_temp is at or below this bar's.
            if (autoScale && Rh_index_List.size() != 0
                && Rh_index_List.get(Rh_index_List.size() - 1) - span_temp <= allBars.indexOf(data)) {
              if (Rh_high_y_List_temp.get(Rh_high_y_List_temp.size() - 1) >= y) {
                Rh_index_List.remove(Rh_index_List.size() - 1);
                Rh_high_x_List_temp.remove(Rh_high_x_List_temp.size() - 1);
                Rh_high_y_List_temp.remove(Rh_high_y_List_temp.size() - 1);
                markers.remove(markers.size() - 1);
                uniq = true;
              } else {
                uniq = false;
              }
            } else {
              uniq = true;
            }

            if (uniq) {
              Rh_index_List.add(allBars.indexOf(data));
              Rh_high_x_List_temp.add(x);
              Rh_high_y_List_temp.add(y);

              LineStyle style = new LineStyle(this);
              style.load(x, y, ChartActionPanel.getChartZoom(), Color.YELLOW, idx, true, allBars.indexOf(data));
              boolean uniq2 = true;
              for (LineStyle item : (List<LineStyle>) markers) {
                if (item.getWidth() == style.getWidth() && item.getDashLength() == style.getDashLength()) {
                  uniq2 = false;
                }
              }
              if (uniq2) {
                markers.add(style);
              }
              break;
            }
          } else if (highPrice > lowPrice || i == all_data_List.size() - 1) {
            // The backward window covers bars i-1 down to i-lookaround+1, clamped at 0. The highs
            // found rise from right to left.
            int end = i - lookaround + 1;
            if (i - lookaround + 1 < 0) {
              end = 0;
            }
            for (int j = i - 1; j >= end && j >= 0; j--) {
              BarData nextData = all_data_List.get(j);
              float nextPrice;
              if (nextData.getClose() > nextData.getOpen() || invertTrend) {
                nextPrice = Math.round(nextData.getClose() * 1000.0F) / 1000.0F;
              } else {
                nextPrice = Math.round(nextData.getOpen() * 1000.0F) / 1000.0F;
              }

              if (nextPrice >= highPrice) {
                break;
              }

              if (highPrice > nextPrice && j == end) {
                fillPaint.setColor(Color.YELLOW);
                int idx = dataList.indexOf(data);
                float x = ChartActionPanel.getChartZoom() * idx;
                float y;
                if (data.getClose() > data.getOpen() || invertTrend) {
                  y = (float) (width - width * (data.getClose() - minPrice) / d);
                } else {
                  y = (float) (width - width * (data.getOpen() - minPrice) / d);
                }

                boolean uniq;
                if (autoScale && Rh_index_List.size() != 0
                    && Rh_index_List.get(Rh_index_List.size() - 1) - span_temp <= allBars.indexOf(data)) {
                  if (Rh_high_y_List_temp.get(Rh_high_y_List_temp.size() - 1) >= y) {
                    Rh_index_List.remove(Rh_index_List.size() - 1);
                    Rh_high_x_List_temp.remove(Rh_high_x_List_temp.size() - 1);
                    Rh_high_y_List_temp.remove(Rh_high_y_List_temp.size() - 1);
                    markers.remove(markers.size() - 1);
                    uniq = true;
                  } else {
                    uniq = false;
                  }
                } else {
                  uniq = true;
                }

                if (uniq) {
                  Rh_index_List.add(allBars.indexOf(data));
                  Rh_high_x_List_temp.add(x);
                  Rh_high_y_List_temp.add(y);

                  LineStyle style = new LineStyle(this);
                  style.load(x, y, ChartActionPanel.getChartZoom(), Color.YELLOW, idx, true, allBars.indexOf(data));
                  boolean uniq2 = true;
                  for (LineStyle item : (List<LineStyle>) markers) {
                    if (item.getWidth() == style.getWidth() && item.getDashLength() == style.getDashLength()) {
                      uniq2 = false;
                    }
                  }
                  if (uniq2) {
                    markers.add(style);
                  }
                  lowPrice = highPrice;
                  break;
                }
                lowPrice = highPrice;
              }
            }
          }
        }

        // Lows, scanning backward
        for (int i = all_data_List.size() - 1; i >= 0; i--) {
          BarData data = all_data_List.get(i);
          float highPrice;
          if (data.getClose() < data.getOpen() || invertTrend) {
            highPrice = Math.round(data.getClose() * 1000.0F) / 1000.0F;
          } else {
            highPrice = Math.round(data.getOpen() * 1000.0F) / 1000.0F;
          }

          if (i == all_data_List.size() - 1) {
            lowPrice = highPrice;
          }

          if (i == 0 && highPrice < lowPrice) {
            int idx = dataList.indexOf(data);
            float x = idx * ChartActionPanel.getChartZoom();
            float y;
            if (data.getClose() < data.getOpen() || invertTrend) {
              y = (float) (width - width * (data.getClose() - minPrice) / d);
            } else {
              y = (float) (width - width * (data.getOpen() - minPrice) / d);
            }

            boolean uniq;
            if (autoScale && Rl_index_List.size() != 0
                && Rl_index_List.get(Rl_index_List.size() - 1) - span_temp <= allBars.indexOf(data)) {
              if (Rl_low_y_List_temp.get(Rl_low_y_List_temp.size() - 1) <= y) {
                Rl_index_List.remove(Rl_index_List.size() - 1);
                Rl_low_x_List_temp.remove(Rl_low_x_List_temp.size() - 1);
                Rl_low_y_List_temp.remove(Rl_low_y_List_temp.size() - 1);
                markers.remove(markers.size() - 1);
                uniq = true;
              } else {
                uniq = false;
              }
            } else {
              uniq = true;
            }

            if (uniq) {
              Rl_low_x_List_temp.add(x);
              Rl_low_y_List_temp.add(y);
              Rl_index_List.add(allBars.indexOf(data));

              LineStyle style = new LineStyle(this);
              style.load(x, y, ChartActionPanel.getChartZoom(), color, idx, false, allBars.indexOf(data));
              boolean uniq2 = true;
              for (LineStyle item : (List<LineStyle>) markers) {
                if (item.getWidth() == style.getWidth() && item.getDashLength() == style.getDashLength()) {
                  uniq2 = false;
                }
              }
              if (uniq2) {
                markers.add(style);
              }
              break;
            }
          } else if (highPrice < lowPrice || i == all_data_List.size() - 1) {
            int end = i - lookaround + 1;
            if (i - lookaround + 1 < 0) {
              end = 0;
            }
            for (int j = i - 1; j >= end; j--) {
              BarData nextData = all_data_List.get(j);
              float nextPrice;
              if (nextData.getClose() < nextData.getOpen() || invertTrend) {
                nextPrice = Math.round(nextData.getClose() * 1000.0F) / 1000.0F;
              } else {
                nextPrice = Math.round(nextData.getOpen() * 1000.0F) / 1000.0F;
              }

              if (nextPrice <= highPrice) {
                break;
              }

              if (highPrice < nextPrice && j == end) {
                fillPaint.setColor(Color.GREEN);
                int idx = dataList.indexOf(data);
                float x = idx * ChartActionPanel.getChartZoom();
                float y;
                if (data.getClose() < data.getOpen() || invertTrend) {
                  y = (float) (width - width * (data.getClose() - minPrice) / d);
                } else {
                  y = (float) (width - width * (data.getOpen() - minPrice) / d);
                }

                boolean uniq;
                if (autoScale && Rl_index_List.size() != 0
                    && Rl_index_List.get(Rl_index_List.size() - 1) - span_temp <= allBars.indexOf(data)) {
                  if (Rl_low_y_List_temp.get(Rl_low_y_List_temp.size() - 1) <= y) {
                    Rl_index_List.remove(Rl_index_List.size() - 1);
                    Rl_low_x_List_temp.remove(Rl_low_x_List_temp.size() - 1);
                    Rl_low_y_List_temp.remove(Rl_low_y_List_temp.size() - 1);
                    markers.remove(markers.size() - 1);
                    uniq = true;
                  } else {
                    uniq = false;
                  }
                } else {
                  uniq = true;
                }

                if (uniq) {
                  Rl_low_x_List_temp.add(x);
                  Rl_low_y_List_temp.add(y);
                  Rl_index_List.add(allBars.indexOf(data));

                  LineStyle style = new LineStyle(this);
                  style.load(x, y, ChartActionPanel.getChartZoom(), color, idx, false, allBars.indexOf(data));
                  boolean uniq2 = true;
                  for (LineStyle item : (List<LineStyle>) markers) {
                    if (item.getWidth() == style.getWidth() && item.getDashLength() == style.getDashLength()) {
                      uniq2 = false;
                    }
                  }
                  if (uniq2) {
                    markers.add(style);
                  }
                  lowPrice = highPrice;
                  break;
                }
                lowPrice = highPrice;
              }
            }
          }
        }

        // Each pass rebuilds these from scratch. Forward results come first, and points found only
        // backward are appended after, so the lists are not sorted by bar index.
        all_high_x_List_temp2 = new ArrayList<Float>(Lh_high_x_List_temp);
        all_high_y_List_temp2 = new ArrayList<Float>(Lh_high_y_List_temp);
        all_high_submark_List = new ArrayList<Integer>(Lh_index_List);
        all_low_x_List_temp2 = new ArrayList<Float>(Ll_low_x_List_temp);
        all_low_y_List_temp2 = new ArrayList<Float>(Ll_low_y_List_temp);
        all_low_submark_List = new ArrayList<Integer>(Ll_index_List);

        // Add the points of the backward scans that the forward scans did not find
        for (int j = 0; j < Rh_index_List.size(); j++) {
          int t = Rh_index_List.get(j);
          // Points are matched by their index in allBars. The x, y and index lists are always
          // appended together and keep the same length.
          if (!all_high_submark_List.contains(t)) {
            all_high_submark_List.add(t);
            all_high_x_List_temp2.add(Rh_high_x_List_temp.get(j));
            all_high_y_List_temp2.add(Rh_high_y_List_temp.get(j));
          }
        }

        for (int j = 0; j < Rl_index_List.size(); j++) {
          int t = Rl_index_List.get(j);
          if (!all_low_submark_List.contains(t)) {
            all_low_submark_List.add(t);
            all_low_x_List_temp2.add(Rl_low_x_List_temp.get(j));
            all_low_y_List_temp2.add(Rl_low_y_List_temp.get(j));
          }
        }

        // The second pass ends the loop whatever it found, so there can still be fewer than two
        // highs or lows afterwards.
        if (lookaround <= 2) {
          break;
        }
        // On the second pass only the next bar is compared, and points count as nearby within two
        // bars.
        lookaround = 2;
        span_temp = 2;
      }

      // Make sure there are points on both sides of the middle bar
      if (all_data_List.size() > 10) {
        // This needs more than 10 bars. A point exactly on the middle bar counts as neither before
        // nor after.
        int temp_index = allBars.indexOf(all_data_List.get(all_data_List.size() / 2));

        boolean hasHighBefore = false;
        boolean hasHighAfter = false;
        for (Integer item : all_high_submark_List) {
          int index = item;
          if (index > temp_index) {
            hasHighAfter = true;
            continue;
          }
          if (index < temp_index) {
            hasHighBefore = true;
          }
        }
        // Falls back to the last bar as a high. Unlike the scans, this ignores invertTrend and
        // always takes the body top.
        if (!hasHighAfter) {
          BarData data = all_data_List.get(all_data_List.size() - 1);
          int idx = dataList.indexOf(data);
          float x = ChartActionPanel.getChartZoom() * idx;
          float y;
          if (data.getClose() > data.getOpen()) {
            y = (float) (width - width * (data.getClose() - minPrice) / d);
          } else {
            y = (float) (width - width * (data.getOpen() - minPrice) / d);
          }

          all_high_x_List_temp2.add(x);
          all_high_y_List_temp2.add(y);
          all_high_submark_List.add(allBars.indexOf(data));

          LineStyle style = new LineStyle(this);
          style.load(x, y, ChartActionPanel.getChartZoom(), Color.YELLOW, idx, true, allBars.indexOf(data));
          boolean uniq2 = true;
          for (LineStyle item : (List<LineStyle>) markers) {
            if (item.getWidth() == style.getWidth() && item.getDashLength() == style.getDashLength()) {
              uniq2 = false;
            }
          }
          if (uniq2) {
            markers.add(style);
          }
        }
        if (!hasHighBefore) {
          BarData data = all_data_List.get(0);
          int idx = dataList.indexOf(data);
          float x = ChartActionPanel.getChartZoom() * idx;
          float y;
          if (data.getClose() > data.getOpen()) {
            y = (float) (width - width * (data.getClose() - minPrice) / d);
          } else {
            y = (float) (width - width * (data.getOpen() - minPrice) / d);
          }

          all_high_x_List_temp2.add(x);
          all_high_y_List_temp2.add(y);
          all_high_submark_List.add(allBars.indexOf(data));

          LineStyle style = new LineStyle(this);
          style.load(x, y, ChartActionPanel.getChartZoom(), Color.YELLOW, idx, true, allBars.indexOf(data));
          boolean uniq2 = true;
          for (LineStyle item : (List<LineStyle>) markers) {
            if (item.getWidth() == style.getWidth() && item.getDashLength() == style.getDashLength()) {
              uniq2 = false;
            }
          }
          if (uniq2) {
            markers.add(style);
          }
        }

        boolean hasLowBefore = false;
        boolean hasLowAfter = false;
        for (Integer item : all_low_submark_List) {
          int index = item;
          if (index > temp_index) {
            hasLowAfter = true;
            continue;
          }
          if (index < temp_index) {
            hasLowBefore = true;
          }
        }
        // Falls back to the last bar as a low, taking the body bottom without regard to
        // invertTrend.
        if (!hasLowAfter) {
          BarData data = all_data_List.get(all_data_List.size() - 1);
          int idx = dataList.indexOf(data);
          float x = idx * ChartActionPanel.getChartZoom();
          float y;
          if (data.getClose() < data.getOpen()) {
            y = (float) (width - width * (data.getClose() - minPrice) / d);
          } else {
            y = (float) (width - width * (data.getOpen() - minPrice) / d);
          }

          all_low_x_List_temp2.add(x);
          all_low_y_List_temp2.add(y);
          all_low_submark_List.add(allBars.indexOf(data));

          LineStyle style = new LineStyle(this);
          style.load(x, y, ChartActionPanel.getChartZoom(), color, idx, false, allBars.indexOf(data));
          boolean uniq2 = true;
          for (LineStyle item : (List<LineStyle>) markers) {
            if (item.getWidth() == style.getWidth() && item.getDashLength() == style.getDashLength()) {
              uniq2 = false;
            }
          }
          if (uniq2) {
            markers.add(style);
          }
        }
        if (!hasLowBefore) {
          BarData data = all_data_List.get(0);
          int idx = dataList.indexOf(data);
          float x = idx * ChartActionPanel.getChartZoom();
          float y;
          if (data.getClose() < data.getOpen()) {
            y = (float) (width - width * (data.getClose() - minPrice) / d);
          } else {
            y = (float) (width - width * (data.getOpen() - minPrice) / d);
          }

          all_low_x_List_temp2.add(x);
          all_low_y_List_temp2.add(y);
          all_low_submark_List.add(allBars.indexOf(data));

          LineStyle style = new LineStyle(this);
          style.load(x, y, ChartActionPanel.getChartZoom(), color, idx, false, allBars.indexOf(data));
          boolean uniq2 = true;
          for (LineStyle item : (List<LineStyle>) markers) {
            if (item.getWidth() == style.getWidth() && item.getDashLength() == style.getDashLength()) {
              uniq2 = false;
            }
          }
          if (uniq2) {
            markers.add(style);
          }
        }
      }

      // Circles are drawn only in SetHighLowPoint mode with the chart and drawMode enabled.
      // Otherwise the points are found but not drawn here.
      if (ChartActionPanel.pointSetMode == PointSetMode.SetHighLowPoint && trendlinechart.chartEnabled) {
        trendlinechart trendLineChart = ChartActionPanel.trendLineChart;
        if (trendlinechart.drawMode) {
          boolean noExtendedLine = true;
          boolean noRegularLine = true;
          for (int i = 0; i < ChartActionPanel.trendLineChart.lines.size(); i++) {
            if (((TrendLine) ChartActionPanel.trendLineChart.lines.get(i)).isExtended()) {
              noExtendedLine = false;
            } else if (!((TrendLine) ChartActionPanel.trendLineChart.lines.get(i)).isExtended()) {
              noRegularLine = false;
            }
          }

          // If any extended line exists, every visible marker is dropped. If any non-extended line
          // exists, every invisible marker is dropped. With both kinds present, no marker is left.
          List circleDataList = new ArrayList<>(markers);
          for (int i = 0; i < markers.size(); i++) {
            LineStyle singleSample = (LineStyle) markers.get(i);
            if (!noExtendedLine && singleSample.isVisible() || !noRegularLine && !singleSample.isVisible()) {
              circleDataList.remove(singleSample);
            }
          }

          // Drop one of two points at the same height that lie at most five bars apart
          if (removeDuplicatePoints) {
            // Iterates over a snapshot so removals from circleDataList do not shift i and j.
            // Removing a marker that is already gone has no effect.
            List circleDataList2 = new ArrayList<>(circleDataList);
            for (int i = 0; i < circleDataList2.size() - 1; i++) {
              for (int j = i + 1; j < circleDataList2.size(); j++) {
                // y is compared after rounding to two decimals, so 103.456 and 103.459 both become
                // 103.46.
                float firstCircleY = (float) (Math.round(((LineStyle) circleDataList2.get(i)).getDashLength() * 100.0) / 100.0);
                float secondCircleY = (float) (Math.round(((LineStyle) circleDataList2.get(j)).getDashLength() * 100.0) / 100.0);
                Log.e("Sam", "firstCircleY = " + firstCircleY + ", secondCircleY = " + secondCircleY);
                Log.e("Sam",
                    "firstPrice = "
                    + (float) -((ChartActionPanel.mainChart.maxPrice - ChartActionPanel.mainChart.minPrice) * firstCircleY / (ChartActionPanel.mainChart.getHeight() - 16) - ChartActionPanel.mainChart.maxPrice)
                    + ", secondPrice = "
                    + (float) -((ChartActionPanel.mainChart.maxPrice - ChartActionPanel.mainChart.minPrice) * secondCircleY / (ChartActionPanel.mainChart.getHeight() - 16) - ChartActionPanel.mainChart.maxPrice));
                if (firstCircleY == secondCircleY) {
                  int firstCircleIndex = ((LineStyle) circleDataList2.get(i)).getLevel();
                  int secondCircleIndex = ((LineStyle) circleDataList2.get(j)).getLevel();
                  Log.e("Sam", "firstCircleIndex = " + firstCircleIndex + ", secondCircleIndex = " + secondCircleIndex);
                  // Of two matches whose getLevel values differ by at most 5, the larger one is
                  // removed. For 12 and 9, the marker at 12 goes.
                  if (Math.abs(firstCircleIndex - secondCircleIndex) <= 5) {
                    if (firstCircleIndex > secondCircleIndex) {
                      circleDataList.remove(circleDataList2.get(i));
                    } else {
                      circleDataList.remove(circleDataList2.get(j));
                    }
                  }
                }
              }
            }
          }

          // The filtered list replaces markers for later calls as well.
          markers = new ArrayList<>(circleDataList);
          Log.e("Ken", "Circle_data_List" + markers.size());

          for (LineStyle item : (List<LineStyle>) markers) {
            // A selected marker is drawn white on the dark theme and dark grey otherwise, in place
            // of its own color.
            if (item.isSelected()) {
              if (TabFragment.darkTheme) {
                fillPaint.setColor(Color.WHITE);
              } else {
                fillPaint.setColor(Color.parseColor("#4d4d4d"));
              }
            } else {
              fillPaint.setColor(item.getColor());
            }
            // The fill is drawn first, then the 3 px black stroke on top. With x 50, leftPadding
            // 20, chartZoomX2 5, scrollOffset 2 and zoom 10, the center is at 50 + 20 + 5 - 20 =
            // 55. getSpacing is the radius.
            c.drawCircle(item.getWidth() + leftPadding + chartZoomX2 - scrollOffset * ChartActionPanel.getChartZoom(), item.getDashLength(), item.getSpacing(), fillPaint);
            c.drawCircle(item.getWidth() + leftPadding + chartZoomX2 - scrollOffset * ChartActionPanel.getChartZoom(), item.getDashLength(), item.getSpacing(), strokePaint);
          }

          ChartActionPanel.trendLineChart.refresh();
        }
      }

      Log.e("Ken", "Rh_index_List" + Rh_index_List.size());
      Log.e("Ken", "Rl_index_List" + Rl_index_List.size());
      Log.e("Ken", "Ll_index_List" + Ll_index_List.size());
      Log.e("Ken", "Lh_index_List" + Lh_index_List.size());

      // When the lines changed, markers and pending lines are discarded, and no automatic lines
      // are built in this call.
      if (hasTrendLineChanged()) {
        markers.clear();
        if (ChartActionPanel.pointSetMode == PointSetMode.System_Support) {
          if (TabFragment.highLowMode && !TabFragment.retainLines) {
            ChartActionPanel.trendLineChart.lines.clear();
          } else {
            ChartActionPanel.trendLineChart.removeInactivePowerLines();
          }
        }
        ChartActionPanel.trendLineChart.pendingLines.clear();
        invalidate();

        // A sub chart needs at least two highs and two lows, and the main chart needs two of
        // either.
        if (((all_high_x_List_temp2.size() > 1 && all_low_submark_List.size() > 1) && !isMainChart)
            || ((all_high_x_List_temp2.size() > 1 || all_low_submark_List.size() > 1) && isMainChart)) {
          return true;
        }
        return false;
      }

      // There are no automatic trend lines on 5, 15 or 30 minute charts, and those periods return
      // false.
      if (chart.getPeriod() != Period.MINUTE_5 && chart.getPeriod() != Period.MINUTE_15 && chart.getPeriod() != Period.MINUTE_30) {
        if (ChartActionPanel.pointSetMode == PointSetMode.System_Support) {
          // With autoTrendLines, the point lists are replaced by only the two end points of each
          // chosen line. Without it, the scanned points are passed on as they are.
          if (all_high_submark_List.size() > 1 && all_low_submark_List.size() > 1 && autoTrendLines) {
            ArrayList h = buildTrendSegments(all_high_x_List_temp2, all_high_y_List_temp2, all_high_submark_List, visibleBars, true);
            ArrayList l = buildTrendSegments(all_low_x_List_temp2, all_low_y_List_temp2, all_low_submark_List, visibleBars, false);
            Collections.sort(h, new TrendLineComparator(this));
            Collections.sort(l, new TrendLineComparator(this));
            ArrayList resultList;
            if (h.size() != 0 && l.size() != 0) {
              resultList = findIntersectingPair(h, l, true);
            } else {
              resultList = null;
            }
            all_high_x_List_temp2.clear();
            all_high_y_List_temp2.clear();
            all_high_submark_List.clear();
            all_low_x_List_temp2.clear();
            all_low_y_List_temp2.clear();
            all_low_submark_List.clear();
            if (resultList != null) {
              // The first element is used as the high line and the second as the low line.
              TrendLine one = (TrendLine) resultList.get(0);
              TrendLine two = (TrendLine) resultList.get(1);

              all_high_x_List_temp2.add(one.getX4());
              all_high_y_List_temp2.add(one.getY4());
              all_high_submark_List.add(one.getRow());

              all_high_x_List_temp2.add(one.getX3());
              all_high_y_List_temp2.add(one.getY3());
              all_high_submark_List.add(one.getColumn());

              all_low_x_List_temp2.add(two.getX4());
              all_low_y_List_temp2.add(two.getY4());
              all_low_submark_List.add(two.getRow());

              all_low_x_List_temp2.add(two.getX3());
              all_low_y_List_temp2.add(two.getY3());
              all_low_submark_List.add(two.getColumn());
            } else if (h.size() > 0 && l.size() > 0) {
              TrendLine one = (TrendLine) h.get(0);
              TrendLine two = (TrendLine) l.get(0);
              if (one.getY2() <= two.getY2()) {
                all_high_x_List_temp2.add(one.getX4());
                all_high_y_List_temp2.add(one.getY4());
                all_high_submark_List.add(one.getRow());

                all_high_x_List_temp2.add(one.getX3());
                all_high_y_List_temp2.add(one.getY3());
                all_high_submark_List.add(one.getColumn());
              } else {
                all_low_x_List_temp2.add(two.getX4());
                all_low_y_List_temp2.add(two.getY4());
                all_low_submark_List.add(two.getRow());

                all_low_x_List_temp2.add(two.getX3());
                all_low_y_List_temp2.add(two.getY3());
                all_low_submark_List.add(two.getColumn());
              }
            } else if (h.size() > 0) {
              TrendLine one = (TrendLine) h.get(0);

              all_high_x_List_temp2.add(one.getX4());
              all_high_y_List_temp2.add(one.getY4());
              all_high_submark_List.add(one.getRow());

              all_high_x_List_temp2.add(one.getX3());
              all_high_y_List_temp2.add(one.getY3());
              all_high_submark_List.add(one.getColumn());
            } else if (l.size() > 0) {
              TrendLine two = (TrendLine) l.get(0);

              all_low_x_List_temp2.add(two.getX4());
              all_low_y_List_temp2.add(two.getY4());
              all_low_submark_List.add(two.getRow());

              all_low_x_List_temp2.add(two.getX3());
              all_low_y_List_temp2.add(two.getY3());
              all_low_submark_List.add(two.getColumn());
            }
          }

          // Lines are rebuilt only with at least two points on each side and reDraw set. When a
          // single line was kept above, nothing is rebuilt.
          if (all_high_submark_List.size() > 1 && all_low_submark_List.size() > 1 && reDraw) {
            ChartActionPanel.trendLineChart.buildTrendLines(0, all_high_x_List_temp2, all_high_y_List_temp2, all_high_submark_List, visibleBars, dataList);
            ChartActionPanel.trendLineChart.buildTrendLines(3, all_low_x_List_temp2, all_low_y_List_temp2, all_low_submark_List, visibleBars, dataList);
          }

          Log.e("Ken", "all_high_X_List.size()" + all_high_x_List_temp2.size() + "all_low_index_List.size()" + all_low_submark_List.size());
          if ((all_high_x_List_temp2.size() > 1 && all_low_submark_List.size() > 1) && !isMainChart) {
            return true;
          }
          // On the main chart, one side with two points is enough to return true, even if no lines
          // were rebuilt.
          if ((all_high_x_List_temp2.size() > 1 || all_low_submark_List.size() > 1) && isMainChart) {
            return true;
          }
        }
        return false;
      }
      return false;
    }
    return false;
  }



    /**
     * Finds a high line and a low line that keep the same vertical order at both ends and are
     * nearly parallel. Returns a two-element list in the order high, low, or null if either list
     * is empty or no pair qualifies. algoSwitch selects the start/end coordinates or the X5/Y5,
     * X6/Y6 coordinates.
     */
    private ArrayList findIntersectingPair(
            ArrayList high,
            ArrayList low, boolean algoSwitch) {
        int highSize = high.size();
        int lowSize = low.size();
        if (highSize == 0 || lowSize == 0)
            return null;

        // start from the side whose first line fits better
        boolean isHighStart = ((TrendLine) high.get(0)).getY2() <= ((TrendLine) low.get(0)).getY2();
        int lowIndex = 0;
        int highIndex = 0;
        // Every retry below advances highIndex or lowIndex and neither is ever reset, so the outer
        // loop ends after at most (highSize - 1) + (lowSize - 1) retries and then returns null.
        search:
        while (true) {
            if(algoSwitch){
                float x1 = ((TrendLine) high.get(highIndex)).getStartX();
                float y1 = ((TrendLine) high.get(highIndex)).getStartY();
                float x2 = ((TrendLine) high.get(highIndex)).getEndX();
                float y2 = ((TrendLine) high.get(highIndex)).getEndY();
                float x3 = ((TrendLine) low.get(lowIndex)).getStartX();
                float y3 = ((TrendLine) low.get(lowIndex)).getStartY();
                float x4 = ((TrendLine) low.get(lowIndex)).getEndX();
                float y4 = ((TrendLine) low.get(lowIndex)).getEndY();
            }else{
                ((TrendLine) high.get(highIndex)).getX5();
                ((TrendLine) high.get(highIndex)).getY5();
                ((TrendLine) high.get(highIndex)).getX6();
                ((TrendLine) high.get(highIndex)).getY6();
                ((TrendLine) low.get(lowIndex)).getX5();
                ((TrendLine) low.get(lowIndex)).getY5();
                ((TrendLine) low.get(lowIndex)).getX6();
                ((TrendLine) low.get(lowIndex)).getY6();
            }

            TrendLine selectedHigh;
            TrendLine selectedLow;
            if (isHighStart) {
                float lineHighStartX;
                float lineHighStartY;
                float lineHighEndX;
                float lineHighEndY;
                if(algoSwitch){
                    lineHighStartX = ((TrendLine) high.get(highIndex)).getStartX();
                    lineHighStartY = ((TrendLine) high.get(highIndex)).getStartY();
                    lineHighEndX = ((TrendLine) high.get(highIndex)).getEndX();
                    lineHighEndY = ((TrendLine) high.get(highIndex)).getEndY();
                }else {
                    lineHighStartX = ((TrendLine) high.get(highIndex)).getX5();
                    lineHighStartY = ((TrendLine) high.get(highIndex)).getY5();
                    lineHighEndX = ((TrendLine) high.get(highIndex)).getX6();
                    lineHighEndY = ((TrendLine) high.get(highIndex)).getY6();
                }
                int lowCandidate = 0;
                while (true) {
                    // All candidates on the other side failed for this anchor. Move to the next
                    // high line first; once the highs run out, anchor on the next low line and
                    // switch to the low-start branch.
                    if (lowCandidate >= lowSize) {
                        if (highIndex + 1 < highSize) {
                            highIndex++;
                            isHighStart = true;
                            continue search;
                        }
                        if (lowIndex + 1 < lowSize) {
                            lowIndex++;
                            isHighStart = false;
                            continue search;
                        }
                        return null;
                    }
                    float lineLowStartX;
                    float lineLowStartY;
                    float lineLowEndX;
                    float lineLowEndY;
                    if(algoSwitch){
                        lineLowStartX = ((TrendLine) low.get(lowCandidate)).getStartX();
                        lineLowStartY = ((TrendLine) low.get(lowCandidate)).getStartY();
                        lineLowEndX = ((TrendLine) low.get(lowCandidate)).getEndX();
                        lineLowEndY = ((TrendLine) low.get(lowCandidate)).getEndY();
                    }else{
                        lineLowStartX = ((TrendLine) low.get(lowCandidate)).getX5();
                        lineLowStartY = ((TrendLine) low.get(lowCandidate)).getY5();
                        lineLowEndX = ((TrendLine) low.get(lowCandidate)).getX6();
                        lineLowEndY = ((TrendLine) low.get(lowCandidate)).getY6();
                    }

                    Log.e("TrendLog","highStartY = "+lineHighStartY+", lowStartY = "+lineLowStartY+", highEndY = "+lineHighEndY+", lowEndY = "+lineLowEndY);
                    // 角度
                    float a1 = -(lineHighEndY - lineHighStartY) / (getHeight() - 16);
                    float b1 = (lineHighEndX - lineHighStartX) / (float) chartFrame.getWidth();
                    float radian1 = (float) Math.atan2(a1, b1);
                    double lineHighDegree = radian1 * 180 / Math.PI;

                    float a2 = -(lineLowEndY - lineLowStartY) / (getHeight() - 16);
                    float b2 = (lineLowEndX - lineLowStartX) / (float) chartFrame.getWidth();
                    float radian2 = (float) Math.atan2(a2, b2);
                    double lineLowDegree = radian2 * 180 / Math.PI;

                    // The lines count as parallel when their angles differ by at most 20 degrees,
                    // for example 10 and 25 degrees, a difference of 15.
                    boolean isParallel = Math.abs(((float) lineHighDegree) - ((float) lineLowDegree)) > 20 ? false : true;

                    // A pair is accepted when one line is on or above the other at both the start
                    // and the end, in either order. Only pairs whose vertical order flips between
                    // the two ends are rejected.
                    if (lineHighStartY <= lineLowStartY
                            && lineHighEndY <= lineLowEndY && isParallel) {
                        selectedHigh = (TrendLine) high.get(highIndex);
                        selectedLow = (TrendLine) low.get(lowCandidate);
                        break;
                    } else if(lineHighStartY >= lineLowStartY
                            && lineHighEndY >= lineLowEndY && isParallel){
                        selectedHigh = (TrendLine) high.get(highIndex);
                        selectedLow = (TrendLine) low.get(lowCandidate);
                        break;
                    }
                    lowCandidate++;
                }
            } else {
                float lineLowStartX;
                float lineLowStartY;
                float lineLowEndX;
                float lineLowEndY;
                if(algoSwitch){
                    lineLowStartX = ((TrendLine) low.get(lowIndex)).getStartX();
                    lineLowStartY = ((TrendLine) low.get(lowIndex)).getStartY();
                    lineLowEndX = ((TrendLine) low.get(lowIndex)).getEndX();
                    lineLowEndY = ((TrendLine) low.get(lowIndex)).getEndY();
                }else{
                    lineLowStartX = ((TrendLine) low.get(lowIndex)).getX5();
                    lineLowStartY = ((TrendLine) low.get(lowIndex)).getY5();
                    lineLowEndX = ((TrendLine) low.get(lowIndex)).getX6();
                    lineLowEndY = ((TrendLine) low.get(lowIndex)).getY6();
                }
                int highCandidate = 0;
                while (true) {
                    // Here the low anchor is advanced first and the high index second. isHighStart
                    // stays false, so the search does not switch back to the high-start branch.
                    if (highCandidate >= highSize) {
                        if (lowIndex + 1 < lowSize) {
                            lowIndex++;
                            continue search;
                        }
                        if (highIndex + 1 < highSize) {
                            highIndex++;
                            continue search;
                        }
                        return null;
                    }
                    float lineHighStartX;
                    float lineHighStartY;
                    float lineHighEndX;
                    float lineHighEndY;
                    if(algoSwitch){
                        lineHighStartX = ((TrendLine) high.get(highCandidate)).getStartX();
                        lineHighStartY = ((TrendLine) high.get(highCandidate)).getStartY();
                        lineHighEndX = ((TrendLine) high.get(highCandidate)).getEndX();
                        lineHighEndY = ((TrendLine) high.get(highCandidate)).getEndY();
                    }else{
                        lineHighStartX = ((TrendLine) high.get(highCandidate)).getX5();
                        lineHighStartY = ((TrendLine) high.get(highCandidate)).getY5();
                        lineHighEndX = ((TrendLine) high.get(highCandidate)).getX6();
                        lineHighEndY = ((TrendLine) high.get(highCandidate)).getY6();
                    }


                    Log.e("TrendLog","highStartY = "+lineHighStartY+", lowStartY = "+lineLowStartY+", highEndY = "+lineHighEndY+", lowEndY = "+lineLowEndY);
                    // 角度
                    float radian1 = (float) Math.atan2(lineHighStartY - lineHighEndY,
                            lineHighStartX - lineHighEndX);
                    double lineHighDegree = radian1 * 180 / Math.PI;

                    float radian2 = (float) Math.atan2(lineLowStartY - lineLowEndY,
                            lineLowStartX - lineLowEndX);
                    double lineLowDegree = radian2 * 180 / Math.PI;

                    boolean isParallel = Math.abs(((float) lineHighDegree) - ((float) lineLowDegree)) > 20 ? false : true;

                    if (lineHighStartY <= lineLowStartY
                            && lineHighEndY <= lineLowEndY
                            && isParallel) {
                        selectedHigh = (TrendLine) high.get(highCandidate);
                        selectedLow = (TrendLine) low.get(lowIndex);
                        break;
                    } else if (lineHighStartY >= lineLowStartY
                            && lineHighEndY >= lineLowEndY
                            && isParallel) {
                        selectedHigh = (TrendLine) high.get(highCandidate);
                        selectedLow = (TrendLine) low.get(lowIndex);
                        break;
                    }
                    highCandidate++;
                }
            }

            ArrayList selectedItem = new ArrayList(
                    Arrays.asList(
                            new TrendLine[]{
                                    selectedHigh,
                                    selectedLow
                            }
                    )
            );

            return selectedItem;
        }
    }

    /**
     * Builds one candidate line through every pair of closing points, i < j, and scores it against
     * the recent bars. Five points give 10 candidates. barTimeList and closePriceList must be at
     * least as long as closeIndexList, and tempBarList must not be empty.
     */
    private ArrayList buildTrendSegments(List barTimeList, List closePriceList, List closeIndexList , List tempBarList, boolean algoSwitch) {
        final float STRAIGHT_EXTRA = 4;
        ArrayList candidates = new ArrayList();
        for (int i = 0; i < closeIndexList.size() - 1; i++) {
            float x1 = (Float) barTimeList.get(i);
            float y1 = ChartActionPanel.trendLineChart.invertPixelY((Float) closePriceList.get(i));
            for (int j = i + 1; j < closeIndexList.size(); j++) {
                float x2 = (Float) barTimeList.get(j);
                float y2 = ChartActionPanel.trendLineChart.invertPixelY((Float) closePriceList.get(j));

                // b and b2 are the intercept computed from each end point. Only NaN is skipped,
                // which happens when both points coincide. Equal x with different y gives an
                // infinite slope, and that candidate is still built.
                float a = (y2 - y1) / (x2 - x1);
                float b = y1 - a * x1;
                float b2 = y2 - a * x2;

                if (!Float.isNaN(a)) {
                    float diff = 0;
                    // Only the last TabFragment.trendBarCount bars are scored, or all of them when
                    // there are fewer.
                    for (int k = (tempBarList.size() >= TabFragment.trendBarCount)?tempBarList.size() - TabFragment.trendBarCount:0; k < tempBarList.size(); k++) {
                        int x = dataList.indexOf(tempBarList.get(k));
                        float y = x * ChartActionPanel.getChartZoom() * a + b2;
                        float high = ((BarData) tempBarList.get(k)).getHigh();
                        float low = ((BarData) tempBarList.get(k)).getLow();
                        // A bar on the allowed side of the line adds its plain distance. A bar on
                        // the other side adds STRAIGHT_EXTRA times that distance: a gap of 2 adds
                        // 2 or 8. With algoSwitch the allowed side is high <= y; otherwise it is
                        // low >= y.
                        if(algoSwitch){
                            if(high <= y)
                                diff += Math.abs(high - y);
                            else
                                diff += (Math.abs(high - y) * STRAIGHT_EXTRA);
                        }else{
                            if(low >= y)
                                diff += Math.abs(low - y);
                            else
                                diff += (Math.abs(low - y) * STRAIGHT_EXTRA);
                        }
                    }
                    int l_index = (Integer)closeIndexList.get(j);
                    float l_value1 = ChartActionPanel.trendLineChart.invertPixelY((Float)closePriceList.get(j));
                    int c_index = (Integer)closeIndexList.get(i);
                    float c_value1 = ChartActionPanel.trendLineChart.invertPixelY((Float)closePriceList.get(i));
                    TrendLine t = new TrendLine(ChartActionPanel.trendLineChart);
                    // The accumulated score is stored in Y2.
                    t.setY2(diff);
                    t.setX3((Float)barTimeList.get(i));
                    t.setY3((Float)closePriceList.get(i));
                    t.setX4((Float)barTimeList.get(j));
                    t.setY4((Float)closePriceList.get(j));
                    t.setRow(l_index);
                    t.setType(ChartActionPanel.weekStart(l_index));
                    t.setValue1(l_value1);
                    t.setColumn(c_index);
                    t.setValue2(c_value1);
                    //起點x,y 終點x,y位置(圖上)
                    float row = ChartActionPanel.trendLineChart.xForIndex(ChartActionPanel.lastIndex - TabFragment.trendBarCount);
                    float column = ChartActionPanel.trendLineChart.xForIndex(ChartActionPanel.lastIndex);
                    t.setX5(row);
                    t.setY5(row * a + b);
                    t.setX6(column);
                    t.setY6(column * a + b);
                    // These first end points decide the horizontal test below before they are
                    // replaced.
                    t.setStartX((int) ChartActionPanel.trendLineChart.xForIndex(t.getRow()));
                    t.setStartY((int) ChartActionPanel.trendLineChart.computeIntercept(t.getRow(), t.getValue1()));
                    t.setEndX((int) ChartActionPanel.trendLineChart.xForIndex(t.getColumn()));
                    t.setEndY((int) ChartActionPanel.trendLineChart.computeIntercept(t.getColumn(), t.getValue2()));

                    float valueOffset = 0;
                    if (lineCount == 6){
                        valueOffset = chart.getResources().getDimension(Dimens.tachart_value_height);
                    }
                    float top = 0 + valueOffset;
                    float bottom = valueOffset + (ChartActionPanel.mainChart.getHeight() - 16);
                    new ArrayList<>();
                    List allBars = new ArrayList<BarData>(chart.getBars());
                    float startX, endX;
                    float startY, endY;
                    // l_index comes from point j and c_index from point i. Their order decides
                    // whether the line starts at the first or the last bar of tempBarList.
                    if (l_index < c_index) {
                        startX = ChartActionPanel.trendLineChart.xForIndex(allBars.indexOf(tempBarList.get(0)));
                        endX = ChartActionPanel.trendLineChart.xForIndex(allBars.indexOf(tempBarList.get(tempBarList.size() - 1)));
                        startY = ChartActionPanel.trendLineChart.lineValueAt(t, (float) startX, false);
                        endY = ChartActionPanel.trendLineChart.lineValueAt(t, (float) endX, false);
                    } else {
                        startX = ChartActionPanel.trendLineChart.xForIndex(allBars.indexOf(tempBarList.get(tempBarList.size() - 1)));
                        endX = ChartActionPanel.trendLineChart.xForIndex(allBars.indexOf(tempBarList.get(0)));
                        startY = ChartActionPanel.trendLineChart.lineValueAt(t, (float) startX, false);
                        endY = ChartActionPanel.trendLineChart.lineValueAt(t, (float) endX, false);
                    }
                    t.setZOrder(allBars.indexOf(tempBarList.get(tempBarList.size() - 1)));
                    t.setAnchorIndex(allBars.indexOf(tempBarList.get(0)));
                    t.setExtended(algoSwitch);

                    // horizontal line: stretch it across the whole chart
                    if (t.getStartY() == t.getEndY()) {
                        t.setStartX(0);
                        t.setStartY(t.getStartY());
                        t.setEndX(9999);
                        t.setEndY(t.getStartY());
                    }
                    else{
                        t.setStartX((int) startX);
                        t.setStartY((int) startY);
                        t.setEndX((int) endX);
                        t.setEndY((int) endY);
                    }

                    // Keeps start to the left of end. X3/Y3 with X4/Y4, start with end, row with
                    // column, and value1 with value2 are swapped together so each pair stays
                    // matched. X5/Y5 and X6/Y6 are left as set.
                    if (startX > endX) {
                        // swap start and end
                        float tempX = t.getX3();
                        float tempY = t.getY3();
                        float tempZ = t.getX4();
                        float tempA = t.getY4();
                        int tempB = t.getEndX();
                        int tempC = t.getEndY();
                        int tempD = t.getStartX();
                        int tempE = t.getStartY();
                        int tempF = t.getColumn();
                        int tempG = t.getRow();
                        float tempH = t.getValue2();
                        float tempI = t.getValue1();

                        t.setX4(tempX);
                        t.setY4(tempY);
                        t.setX3(tempZ);
                        t.setY3(tempA);

                        t.setStartX(tempB);
                        t.setStartY(tempC);
                        t.setEndX(tempD);
                        t.setEndY(tempE);

                        t.setRow(tempF);
                        t.setColumn(tempG);
                        t.setValue1(tempH);
                        t.setValue2(tempI);
                    }

                    candidates.add(t);
                }
            }
        }
        return candidates;
    }

    public static void requestRedraw(){
        autoHighLow = true;
        trendlinechart.showAlert = true;
    }

    /**
     * Reports true when a marker's level falls outside dataList, or when the first marker's dash
     * length no longer matches the y position recomputed for its bar. With no markers it returns
     * false.
     */
    private boolean hasTrendLineChanged() {
        float height = getHeight() - 16;
        double gap = maxPrice - minPrice;
        boolean r = false;
        BarData lineData = null;
        for (Iterator iterator = markers.iterator(); iterator.hasNext(); ) {
            LineStyle marker = (LineStyle) iterator.next();
            marker.getWidth();
            int level = marker.getLevel();
            if (level >= dataList.size()) {
                r = true;
                break;
            }

            if (dataList.size() > level)
                lineData = (BarData) dataList.get(level);
            else
                lineData = null;
            if (lineData == null) {
                r = true;
                break;
            }

            // y coordinate of the price within the visible range
            float dash;
            // Hidden series track the lower of open and close, and visible ones the higher;
            // invertTrend forces close in both cases. The price maps to y = height - height *
            // (price - min) / gap. With height 200, min 10, max 20 and price 15, y is 100.
            if (!marker.isVisible()) {
                if (lineData.getClose() < lineData.getOpen() ||
                        invertTrend == true) {
                    dash = (float)(height - (height * (lineData.getClose() - minPrice) / gap));
                } else {
                    dash = (float)(height - (height * (lineData.getOpen() - minPrice) / gap));
                }
            } else {
                if (lineData.getClose() > lineData.getOpen() ||
                        invertTrend == true) {
                    dash = (float)(height - (height * (lineData.getClose() - minPrice) / gap));
                } else {
                    dash = (float)(height - (height * (lineData.getOpen() - minPrice) / gap));
                }
            }
            // only the first marker is compared
            r = marker.getDashLength() != dash;
            break;
        }
        return r;
    }

    /**
     * Writes the series' latest value into the selected symbol's watchlist item, under the long or
     * short fields chosen by the BtnMoreDown preference (long by default). Returns null after a
     * toast when the symbol has no watchlist item.
     */
    public WatchlistItem fillActionPlan(IndicatorSeries markerVisible,
    boolean isLongMaxPrice, double longMaxPriceDouble, int columnIndex){
        WatchlistItem item = (WatchlistItem) WiselyNotifySetting.itemMap.get(PortfolioManager.getSelectedSymbol());
        if(item != null){
            SharedPreferences pref = chart.activity.getSharedPreferences("q98_action_plan", Context.MODE_PRIVATE);
            double values[] = markerVisible.getValues();
            double data = values[values.length - 1];
            // A hidden series, or a latest value of exactly 0, clears the field to null instead of
            // storing a price.
            if(!markerVisible.getVisible())
                data = 0;
            String position = "";
            if(pref.getBoolean("BtnMoreDown", true)){
                position = "long";
                if(markerVisible.getAction() == TrendLineAction.Action_More_High)
                    item.setLongPainBullish(data == 0 ? null : PriceFormatter.formatPlain(data));
                else if(markerVisible.getAction() == TrendLineAction.Action_High){
                    item.setLongPainStop(data == 0 ? null : PriceFormatter.formatPlain(data));
                    // The "Second" fields take the next-to-last value, so High and Low actions
                    // need at least two values.
                    item.setLongPainYesterdayStop(data == 0 ? null : PriceFormatter.formatPlain(values[values.length - 2]));
                }else if(markerVisible.getAction() == TrendLineAction.Action_More_Low)
                    item.setLongPainBearish(data == 0 ? null : PriceFormatter.formatPlain(data));
                else if(markerVisible.getAction() == TrendLineAction.Action_Low){
                    item.setLongPainGain(data == 0 ? null : PriceFormatter.formatPlain(data));
                    item.setLongPainYesterdayGain(data == 0 ? null : PriceFormatter.formatPlain(values[values.length - 2]));
                }
            }else{
                position = "short";
                if(markerVisible.getAction() == TrendLineAction.Action_More_High)
                    item.setShortPainBullish(data == 0 ? null : PriceFormatter.formatPlain(data));
                else if(markerVisible.getAction() == TrendLineAction.Action_High){
                    item.setShortPainStop(data == 0 ? null : PriceFormatter.formatPlain(data));
                    item.setShortPainYesterdayStop(data == 0 ? null : PriceFormatter.formatPlain(values[values.length - 2]));
                }else if(markerVisible.getAction() == TrendLineAction.Action_More_Low)
                    item.setShortPainBearish(data == 0 ? null : PriceFormatter.formatPlain(data));
                else if(markerVisible.getAction() == TrendLineAction.Action_Low){
                    item.setShortPainGain(data == 0 ? null : PriceFormatter.formatPlain(data));
                    item.setShortPainYesterdayGain(data == 0 ? null : PriceFormatter.formatPlain(values[values.length - 2]));
                }
            }
            // Lines are saved only when some visible action marker is not the default line. The
            // key is the symbol followed by the position, so "ABC" becomes "ABClong".
            boolean isDraw = false;
            for(IndicatorSeries marker : (List<IndicatorSeries>) actionMarkers){
                if(!marker.getAction().equals(TrendLineAction.Action_Default_Line) && marker.getVisible())
                    isDraw = true;
            }

            if(isDraw)
                saveFakeLines(PortfolioManager.getSelectedSymbol() + position, indicatorType.toString());
        }else{
            ToastUtil.show(chart.activity, "\u8a72\u80a1\u4e0d\u662f\u81ea\u9078\u80a1\u7121\u6cd5\u4f7f\u7528\u6b64\u529f\u80fd");
        }
        return item;
    }

    final void showAlertToolDialog(double[] prices, boolean hasRectangle, double minPrice, int columnIndex, boolean isTypeSaved)
    {
        String itemsname[] = getResources().getStringArray(ResourceIds.alert_tool);
        // offsetCounter is static, so every view opens this dialog on the same preselected item.
        new ListDialogBuilder(chart.activity).showSingleChoice(itemsname,
                offsetCounter, //預設選第幾項
                getResources().getString(StringIds.set_status_tool),
                new LineWidthListener(this),
                new ClearLineDialogListener(this));
    }

	static public boolean drawLine = false;

	static int barCount;
	private static double dragOffset;
	private static double dragDeltaA;
	private static int dragPointIndex;
	double[] lowerMarks;

	private void drawTrendLines(Canvas canvas){
		// Both the base series and the mode series must be filled first. computeSignals does this.
		if (primaryLines[0] != null && primaryLines[1] != null) {
			chart.getChartZoomY();
			float pos = (float) leftPadding;
			float resistanceStartX = 0;
			float resistanceEndX = 0;
			float zoomX = ChartActionPanel.getChartZoom();
			double plotRange = this.maxPrice - this.minPrice;
			// The bottom 16 px are kept free. minPrice maps to plotHeight and maxPrice maps to 0.
			float plotHeight = (float) this.getHeight() - 16;
			axisPaint.setStrokeWidth(5);
			// stays set once the first date group has been found
			boolean drawNow = false;
			// pos starts at leftPadding and moves right by one zoom step per bar. It has to stay
			// in step with the bar indexes in dataList.
			for (int index = 0; index < primaryLines[0].length; index++) {
				double currentPriceRaw = primaryLines[0][index];
				int currentTrendVal = (int) primaryLines[1][index];
				if (index >= dataList.size())
					return;

				if (index == 0) {
					resistanceEndX = pos;
					// extend the span over all bars of the same date
					for (int j = index; j < dataList.size(); j++) {
						if (j + 1 < dataList.size()) {
							if (((BarData) dataList.get(j)).getDate() != ((BarData) dataList.get(index + 1)).getDate()) {
								break;
							}
						}
						resistanceEndX += zoomX;
					}
					drawNow = true;
					resistanceStartX = pos;
				}
				else if (((BarData) dataList.get(index)).getDate() != ((BarData) dataList.get(index - 1)).getDate()) {
					resistanceEndX = pos;
					for (int j = index; j < dataList.size(); j++) {
						if (j + 1 < dataList.size()) {
							if (((BarData) dataList.get(j)).getDate() != ((BarData) dataList.get(index + 1)).getDate()) {
								break;
							}
						}
						resistanceEndX += zoomX;
					}
					drawNow = true;
					resistanceStartX = pos;
				}

				if (drawNow) {
					float upperY;
					float lowerY;
					// Mode 1 puts the band from +0.5% to -0.3% around the base, and any other mode
					// from +0.3% to -0.5%. With base 100, min 90, range 20 and height 200, mode 1
					// gives upperY 95 and lowerY 103.
					if (currentTrendVal == 1) {
						upperY = (float) (plotHeight - plotHeight * (1.005 * currentPriceRaw - minPrice) / plotRange);
						lowerY = (float) (plotHeight - (currentPriceRaw * 0.997 - minPrice) * plotHeight / plotRange);
					}
					else {
						upperY = (float) (plotHeight - plotHeight * (1.003 * currentPriceRaw - minPrice) / plotRange);
						lowerY = (float) (plotHeight - (currentPriceRaw * 0.995 - minPrice) * plotHeight / plotRange);
					}
					float widthX = resistanceEndX - resistanceStartX;

					// red to yellow gradient on the upper line
					axisPaint.setColor(Color.parseColor("#FF0000"));
					canvas.drawLine(resistanceStartX, upperY, resistanceEndX, upperY, axisPaint);
					axisPaint.setColor(Color.parseColor("#FF1500"));
					canvas.drawLine(resistanceStartX, upperY, resistanceStartX + 12*widthX/13, upperY, axisPaint);
					axisPaint.setColor(Color.parseColor("#FF2A00"));
					canvas.drawLine(resistanceStartX, upperY, resistanceStartX + 11*widthX/13, upperY, axisPaint);
					axisPaint.setColor(Color.parseColor("#FF3F00"));
					canvas.drawLine(resistanceStartX, upperY, resistanceStartX + 10*widthX/13, upperY, axisPaint);
					axisPaint.setColor(Color.parseColor("#FF5400"));
					canvas.drawLine(resistanceStartX, upperY, resistanceStartX + 9*widthX/13, upperY, axisPaint);
					axisPaint.setColor(Color.parseColor("#FF6900"));
					canvas.drawLine(resistanceStartX, upperY, resistanceStartX + 8*widthX/13, upperY, axisPaint);
					axisPaint.setColor(Color.parseColor("#FF7E00"));
					canvas.drawLine(resistanceStartX, upperY, resistanceStartX + 7*widthX/13, upperY, axisPaint);
					axisPaint.setColor(Color.parseColor("#FF9300"));
					canvas.drawLine(resistanceStartX, upperY, resistanceStartX + 6*widthX/13, upperY, axisPaint);
					axisPaint.setColor(Color.parseColor("#FFA800"));
					canvas.drawLine(resistanceStartX, upperY, resistanceStartX + 5*widthX/13, upperY, axisPaint);
					axisPaint.setColor(Color.parseColor("#FFBD00"));
					canvas.drawLine(resistanceStartX, upperY, resistanceStartX + 4*widthX/13, upperY, axisPaint);
					axisPaint.setColor(Color.parseColor("#FFD200"));
					canvas.drawLine(resistanceStartX, upperY, resistanceStartX + 3*widthX/13, upperY, axisPaint);
					axisPaint.setColor(Color.parseColor("#FFE700"));
					canvas.drawLine(resistanceStartX, upperY, resistanceStartX + 2*widthX/13, upperY, axisPaint);
					axisPaint.setColor(Color.parseColor("#FFFF00"));
					canvas.drawLine(resistanceStartX, upperY, resistanceStartX + 1*widthX/13, upperY, axisPaint);

					// blue to cyan gradient on the lower line
					axisPaint.setColor(Color.parseColor("#0000FF"));
					canvas.drawLine(resistanceStartX, lowerY, resistanceEndX, lowerY, axisPaint);
					axisPaint.setColor(Color.parseColor("#0015FF"));
					canvas.drawLine(resistanceStartX, lowerY, resistanceStartX + 12*widthX/13, lowerY, axisPaint);
					axisPaint.setColor(Color.parseColor("#002AFF"));
					canvas.drawLine(resistanceStartX, lowerY, resistanceStartX + 11*widthX/13, lowerY, axisPaint);
					axisPaint.setColor(Color.parseColor("#003FFF"));
					canvas.drawLine(resistanceStartX, lowerY, resistanceStartX + 10*widthX/13, lowerY, axisPaint);
					axisPaint.setColor(Color.parseColor("#0054FF"));
					canvas.drawLine(resistanceStartX, lowerY, resistanceStartX + 9*widthX/13, lowerY, axisPaint);
					axisPaint.setColor(Color.parseColor("#0069E1"));
					canvas.drawLine(resistanceStartX, lowerY, resistanceStartX + 8*widthX/13, lowerY, axisPaint);
					axisPaint.setColor(Color.parseColor("#007EE1"));
					canvas.drawLine(resistanceStartX, lowerY, resistanceStartX + 7*widthX/13, lowerY, axisPaint);
					axisPaint.setColor(Color.parseColor("#0093E1"));
					canvas.drawLine(resistanceStartX, lowerY, resistanceStartX + 6*widthX/13, lowerY, axisPaint);
					axisPaint.setColor(Color.parseColor("#00A8E1"));
					canvas.drawLine(resistanceStartX, lowerY, resistanceStartX + 5*widthX/13, lowerY, axisPaint);
					axisPaint.setColor(Color.parseColor("#00BDFF"));
					canvas.drawLine(resistanceStartX, lowerY, resistanceStartX + 4*widthX/13, lowerY, axisPaint);
					axisPaint.setColor(Color.parseColor("#00D2FF"));
					canvas.drawLine(resistanceStartX, lowerY, resistanceStartX + 3*widthX/13, lowerY, axisPaint);
					axisPaint.setColor(Color.parseColor("#00E7FF"));
					canvas.drawLine(resistanceStartX, lowerY, resistanceStartX + 2*widthX/13, lowerY, axisPaint);
					axisPaint.setColor(Color.parseColor("#00FFFF"));
					canvas.drawLine(resistanceStartX, lowerY, resistanceStartX + 1*widthX/13, lowerY, axisPaint);
				}
				pos += zoomX;
			}
		}
	}

	private void computeSignals(){
		List data = fullBars;
		if (data != null) {
			int startIndex = this.startIndex;
			if (startIndex > 0)
				startIndex--;

			getLinesEnd();
			int length = data.size();

			double[] result1 = new double[length];
			double[] result2 = new double[length];
			double[] crossOverLineVar = computeEma(data, 9);
			double[] roPointVar = computeEma(data, 20);

			// These arrays are sized to the visible bars, while the loop walks fullBars. Values
			// are placed by matching dates, so a visible bar with no date match in fullBars stays
			// 0.
			primaryLines[0] = new double[dataList.size()];
			primaryLines[1] = new double[dataList.size()];

			for (int index = 0; index < length; index++) {

				float llv, hhv, close;

				BarData bar = (BarData) data.get(index);

				// values are taken from the previous bar, except for the first one
				if(index == 0){
					llv = bar.getLow();
					hhv = bar.getHigh();
					close = bar.getClose();
				}else{
					BarData bd = (BarData) data.get(index - 1);
					llv = bd.getLow();
					hhv = bd.getHigh();
					close = bd.getClose();
					Log.e("TrendLog", "LLV" + llv +"HHV" + hhv + "close" + close +"ValueUtil.date"+PriceFormatter.formatDate(bd.getDate()));
					Log.e("TrendLog", "ema1:" + crossOverLineVar[index-1] +"ema2:" + roPointVar[index-1]);
				}

				for (int i = 0; i < dataList.size(); i++) {
					if (((BarData) dataList.get(i)).getDate() == bar.getDate()){
						// The base is weighted toward the close: close 10, low 9, high 12 gives
						// (20 + 9 + 12) / 4 = 10.25.
						primaryLines[0][i] = (close*2+llv+hhv)/4;
						if(index == 0)
							primaryLines[1][i] = (crossOverLineVar[index] > roPointVar[index]) ? 1 : 0;
						else
							primaryLines[1][i] = (crossOverLineVar[index-1] > roPointVar[index-1]) ? 1 : 0;
					}
				}
			}
		}
	}

	private void showAnalyzeDialog(
			double[] values,
			boolean linear,
			double dragDelta,
			int linePosition) {

		new CustomDialogBuilder(chart.activity)
			.setTitleResource(StringIds.indcator_analyze)
			.setMessageResource(StringIds.indcator_analyze_save)
			.setNegativeButton(StringIds.ok_btn, new AnalyzeConfirmListener(this, values, linear, dragDelta, linePosition))
			.setPositiveButton(StringIds.cancal_btn, new AnalyzeCancelListener(this))
			.show();
	}

	/**
	 * Dropping the copies means the next grab fills copyA again.
	 */
	public void clearSeries() {
		this.copyA = null;
		this.copyB = null;
		this.closeValues = null;
		this.lowerMarks = null;
		this.amountValues = null;
	}

	/**
	 * Finds the last base value before the first flip mark after bar 0 and compares it with the
	 * first non-flip bar after that run of flips. If the earlier value is higher the result is 1,
	 * otherwise 2. If there is no such pair it stays 1. It also reallocates amountValues to the
	 * length of the mode series.
	 */
	private int computeTrendState(){

		int trendState = 1;
		double[] currentMode = primaryLines[1];
		double[] currentBase = primaryLines[0];
		amountValues = new double[currentMode.length];
		double pivotPrice = 0;
		boolean pendingChange = false;

		for (int j = 0; j < currentMode.length; j++) {
			boolean flipDetected = (currentMode[j] == 1) ? true : false;
			if (flipDetected && j != 0) {
				pendingChange = true;
			}
			else if(pendingChange){
				boolean priceIncreased = pivotPrice>currentBase[j];
				trendState = (priceIncreased) ? 1 : 2;
				break;
			}
			else
				pivotPrice = currentBase[j];
		}
		return trendState;

	}

	public void onDragEvent(MotionEvent arg0, double dragDelta, double dragBaseValue){
		float y = (float) this.getHeight() - 16;

		double plotRange = maxPrice - minPrice;
		double[] currentValues = barCount < actionMarkers.size() ? ((IndicatorSeries) actionMarkers.get(barCount)).getValues() : primaryLines[barCount];

		switch (arg0.getAction()){
		case MotionEvent.ACTION_DOWN:
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			// This lets the next touch pick a line again.
			drawEnabled2 = true;
			// The confirmation dialogs appear only for daily, weekly, monthly and 60-minute
			// periods. The dragging flags are cleared for every period.
			if(draggingA &&(chart.getPeriod() == Period.DAILY ||
					chart.getPeriod() == Period.WEEKLY ||
					chart.getPeriod() == Period.MONTHLY||
					chart.getPeriod() == Period.MINUTE_60)){
				if(indicatorType != MainIndicatorType.SAR){
					showActionDialog(copyA, true, dragDeltaA, 1, false);
				}
				else if(hasFakeLineData()){
					showAnalyzeDialog(closeValues, true, dragDeltaA, 1);
				}else
					showAlertToolDialog(closeValues, true, dragDeltaA, 1, false);
			}
			else if(draggingB&&(chart.getPeriod() == Period.DAILY ||
					chart.getPeriod() == Period.WEEKLY ||
					chart.getPeriod() == Period.MONTHLY||
					chart.getPeriod() == Period.MINUTE_60)){
				if(indicatorType != MainIndicatorType.SAR){
					if(hasFakeLineData()){
						showAnalyzeDialog(copyB, false, dragDeltaB, 2);
					}
					else
						showAlertToolDialog(copyB, false, dragDeltaB, 2, false);
				}
				else if(hasFakeLineData()){
					showAnalyzeDialog(lowerMarks, false, dragDeltaB, 2);
				}
				else
					showAlertToolDialog(lowerMarks, false, dragDeltaB, 2, false);
			}
			draggingA = false;
			draggingB = false;
			break;
		case MotionEvent.ACTION_MOVE: {
			// The 'move' event occurs continuously during a drag.
			int touchX = (int) arg0.getX();
			// The finger's Y is turned back into a price with price = maxPrice - plotRange * y /
			// plotHeight, and dragDelta (the line's value at the grabbed bar) is subtracted. With
			// max 110, min 90, height 200 and y 50 the price is 105, so a line at 100 is shifted
			// by +5.
			dragOffset = - (plotRange * (int) arg0.getY() / y - maxPrice) - dragDelta;

			if(indicatorType != MainIndicatorType.SAR){
				for(int i = 0; i<currentValues.length;i++){
					double value = currentValues[i];
					if(draggingA && copyA != null){
						copyA[i] = value + dragOffset;
						dragDeltaA = dragOffset;
						dragIndexA = barCount;
					}
					else if(draggingB && copyB != null){
						copyB[i] = value + dragOffset;
						dragDeltaB = dragOffset;
						dragIndexB = barCount;
					}
				}
			}
			else
			{
				// only the segment with the same trend state follows the drag
				for(int i = 0; i<primaryLines[barCount].length;i++){
					double value = primaryLines[barCount][i];
					if(draggingA){
						if(amountValues[i] == dragBaseValue){
							closeValues[i] = value + dragOffset;
							dragDeltaA = dragOffset;
							dragIndexA = barCount;
						}
						else
							closeValues[i] = Double.MIN_VALUE;
					}
					else if(draggingB){
						if(amountValues[i] == dragBaseValue){
							lowerMarks[i] = value + dragOffset;
							dragDeltaB = dragOffset;
							dragIndexB = barCount;
						}
						else
							lowerMarks[i] = Double.MIN_VALUE;
					}
				}
			}
			if (copyA != null && barCount < actionMarkers.size()) {
				TrendLineAction action = ((IndicatorSeries) actionMarkers.get(barCount)).getAction();
				// The percentage is measured against the last value of primaryLines[1] for the high
				// actions and of primaryLines[2] otherwise. A last copy value of 105 against 100 gives
				// 5%.
				float changePercent = (action == TrendLineAction.Action_More_High || action == TrendLineAction.Action_High )?(float) ((copyA[copyA.length - 1] - primaryLines[1][primaryLines[1].length - 1])/primaryLines[1][primaryLines[1].length - 1] * 100) : (float) ((copyA[copyA.length - 1] - primaryLines[2][primaryLines[2].length - 1])/primaryLines[2][primaryLines[2].length - 1] * 100);
				chart.setActionValue( (float) copyA[copyA.length - 1],changePercent, action);
			}
			invalidate();
			break;
		}
		default:
			break;
		}
	}

	public void onTouchStart(MotionEvent event){
		int touchX =(int) event.getX();
		int touchY =(int) event.getY();

		float labelString = ChartActionPanel.getChartZoom();
		int j = getLinesEnd();

		float plotHeight = (float) this.getHeight() - 16;
		double plotRange = maxPrice - minPrice;
		float minMoveSlop = 3;

		if(!TabFragment.trendCompared){
			switch (indicatorType) {
			case MOVING_AVERAGE:
				for (int i = 0; i < 3; i++) {
					// The touch X becomes a bar index: leftPadding 10, zoom 5, touchX 60 and
					// startIndex 20 give bar 30.
					int index = (int)((touchX - leftPadding) / labelString + startIndex);
					if (index >= j || index >= primaryLines[i].length)
						break;
					float nextY = (float) (plotHeight - (primaryLines[i][index] - minPrice) * plotHeight / plotRange);
					// pick the nearest line
					if (minMoveSlop > Math.abs(touchY - nextY) && drawEnabled2){
						minMoveSlop = Math.abs(touchY - nextY);
						barCount = i;
					}
					if (minMoveSlop < 3 && drawEnabled2 && i == 2){
						drawEnabled2 = false;
						dragPointIndex = index;
						// The first grab fills copyA and the second fills copyB. When both already
						// exist, drawing is disabled but neither dragging flag is set.
						if(copyA == null){
							copyA = new double[primaryLines[barCount].length];
							for(int z = 0; z<primaryLines[barCount].length;z++){
								double value = primaryLines[barCount][z];
								dragIndexA = i;
								copyA[z] = value;
								accentColorA = Color.parseColor("#FFAA33");
							}
							draggingA = true;
						}
						else if (copyA != null && copyB ==null){
							copyB = new double[primaryLines[barCount].length];
							for(int z = 0; z < primaryLines[barCount].length; z++){
								double value = primaryLines[barCount][z];
								dragIndexB = i;
								copyB[z] = value;
								accentColorB = Color.parseColor("#FFAA33");
							}
							draggingB = true;
						}
						this.invalidate();
					}
					else if (!drawEnabled2 && primaryLines.length>barCount && primaryLines[barCount].length>dragPointIndex)
						onDragEvent(event, primaryLines[barCount][dragPointIndex], 0);
				}
				break;
			case SAR: {
				double[] currentValues = primaryLines[0];
				double[] currentModes = primaryLines[1];
				int index = (int) ((touchX - leftPadding) / labelString + startIndex);
				if (index < j && index < currentValues.length) {
					if (Math.abs((float) touchY - (float) (plotHeight - (currentValues[index] - minPrice) * plotHeight / plotRange)) < 3 && drawEnabled2) {
						dragPointIndex = index;
						this.amountValues = new double[currentModes.length];
						barCount = 0;
						int trendState = computeTrendState();
						// the trend state alternates at every flip mark
						for(int i = 0; i<currentModes.length;i++){
							if(currentModes[i] == 1){
								amountValues[i] = trendState;
								if(trendState == 1)
									trendState = 2;
								else
									trendState = 1;
							}
							else
								amountValues[i] = trendState;
						}
						// Later moves shift only the bars that carry this same state.
						dragBaseValue = amountValues[index];
						drawEnabled2 = false;
						if(closeValues == null){
							closeValues = new double[currentValues.length];
							for(int i = 0; i<currentValues.length;i++)
								closeValues[i] = currentValues[i];
							accentColorA = Color.parseColor("#FFAA33");
							draggingA = true;
						}
						else if(closeValues != null && lowerMarks == null){
							lowerMarks = new double[currentValues.length];
							for(int i = 0; i<currentValues.length;i++)
								lowerMarks[i] = currentValues[i];
							accentColorB = Color.parseColor("#FFAA33");
							draggingB = true;
						}
						this.invalidate();
						break;
					}
					if (!drawEnabled2)
						onDragEvent(event, currentValues[dragPointIndex], dragBaseValue);
				}
				break;
			}
			case BOLLINGER:
			case EMA:
			case EMA_PASS: {
				float nearest = 3;
				// Only visible series can be picked, and barCount becomes the series' position in
				// actionMarkers.
				for(IndicatorSeries action : (List<IndicatorSeries>) actionMarkers){
					double [] y = action.getValues();
					int index = (int)((touchX - leftPadding) / labelString + startIndex);
					if (index >= j || index >= y.length)
						break;
					float nextY2 = (float) (plotHeight - (y[index] - minPrice) * plotHeight / plotRange);
					if (nearest > Math.abs(touchY - nextY2) && drawEnabled2 && action.getVisible()) {
						nearest = Math.abs(touchY - nextY2);
						barCount = actionMarkers.indexOf(action);
					}
					if (nearest < 3 && drawEnabled2 && action.getVisible()) {
						drawEnabled2 = false;
						dragPointIndex = index;
						if(copyA == null){
							copyA = new double[y.length];
							for(int z = 0; z<y.length;z++){
								double value = y[z];
								dragIndexA = actionMarkers.indexOf(action);
								copyA[z] = value;
								accentColorA = Color.parseColor("#FFAA33");
							}
							draggingA = true;
						}
						this.invalidate();
					}
					else if (!drawEnabled2 && y.length>dragPointIndex)
						onDragEvent(event, ((IndicatorSeries) actionMarkers.get(barCount)).getValues()[dragPointIndex], 0);
				}
				break;
			}
			default:
				break;
			}
		}
	}

	public void showActionDialog(double[] values, boolean linear, double dragDelta, int linePosition, boolean movingAverage) {

		SharedPreferences shared = Quadetec.getAppContext().getSharedPreferences("q98_action_plan", Context.MODE_PRIVATE);

		TrendLineAction action = ((IndicatorSeries) actionMarkers.get(barCount)).getAction();
		int Id = 0;
		// For the high and low actions the text depends on the "BtnMoreDown" preference, which
		// defaults to true. Id stays 0 for any other action.
		if(action.equals(TrendLineAction.Action_High)){
			Id = (shared.getBoolean("BtnMoreDown", true)) ?
					StringIds.set_long_actionPainValue_high: StringIds.set_short_actionPainValue_high;
		}
		else if(((IndicatorSeries) actionMarkers.get(barCount)).getAction().equals(TrendLineAction.Action_Low))
		{
			Id = (shared.getBoolean("BtnMoreDown", true)) ?
					StringIds.set_long_actionPainValue_low: StringIds.set_short_actionPainValue_low;
		}
		else if(((IndicatorSeries) actionMarkers.get(barCount)).getAction().equals(TrendLineAction.Action_More_High))
			Id = StringIds.set_ctionPainValue_more_high;

		else if(((IndicatorSeries) actionMarkers.get(barCount)).getAction().equals(TrendLineAction.Action_More_Low))
			Id = StringIds.set_actionPainValue_more_low;

		new CustomDialogBuilder(chart.activity, R.style.BaseDialogTheme)
				.setTitleResource(StringIds.channel_alert_title)
				.setMessageResource(Id)
				.setNegativeButton(StringIds.ok_btn, new ApplyTrendLineListener(this, dragDelta))
				.setPositiveButton(StringIds.cancal_btn, new CancelTrendLineListener(this))
				.setCancelable(false)
				.show();
	}

	private static String formatPrice(double price) {
		// Double.MIN_VALUE is the smallest positive double, not the most negative one. Here it
		// marks "no value" and is shown as an empty string.
		if (price != Double.MIN_VALUE)
			return PriceFormatter.formatPrice(chart.getCommodity(), price);
		else
			return "";
	}

	private static String formatAmount(double price) {
		Commodity sec = Commodity.cacheHolder.get(PortfolioManager.getPendingSymbol());
		if (price != Double.MIN_VALUE)
			return PriceFormatter.formatPrice(sec, price);
		else
			return "";
	}

	private static String formatHourLabel(String filter, int hour) {
		// The hour is padded to two digits: filter "T" and hour 9 give "T09:".
		return String.format("%s%02d:", filter, Integer.valueOf(hour));
	}

	protected void updateLabel(TextView textView, int labelNum, int i) {
		double d1, d2;
		if (labelNum == 0) {
			d1 = (double) valueAt(i - 1);
			d2 = (double) valueAt(i);
		} else {
			d1 = getValueAt(0, i - 1);
			d2 = getValueAt(0, i);
		}

		// A missing value clears the label. Otherwise its colour follows the sign of the change
		// from the previous bar.
		if (d2 == Double.MIN_VALUE) {
			textView.setText("");

		} else {
			ChartColors.setChangeTextColor(d2 - d1, textView);
			textView.setText(String.valueOf(d2) + TaFormat.directionArrow(d2 - d1));

		}
	}

	public double getValueAt(int indLine, int i) {
		double result = Double.MIN_VALUE;
		double[] values = secondaryLines[indLine];
		Commodity sec = Commodity.cacheHolder.get(Chart.chartItems[0].symbol);
		if (values != null) {

			// The series starts one bar before startIndex, so startIndex 5 and i 7 read index 3.
			int index = i - (this.startIndex > 1 ? this.startIndex - 1 : 0);
			if (index >= 0 && index <values.length) {
				// Parsing the formatted text rounds the value to the security's display precision.
				result = Double.valueOf(PriceFormatter.formatPrice(sec, values[index]));
			}
		}

		return result;

	}

	protected String getLabel(int index) {
	    String descr = null;
	    switch (indicatorType) {
	    case MOVING_AVERAGE:
	    	if (getLineOffset(index) == 0)
	    	    descr = "";
	    	else
	    	    descr = formatHourLabel("M", getLineOffset(index));
	        break;
	    case SAR:
	    	descr = formatHourLabel("SAR", computeIndicatorValue(TaIndicator.SAR));
	    	break;
	    case TODAY_INDEX:
	    	descr = index == 0 ? "R1:" : "G1:";
	    	break;
	    case EMA_PASS:
	    	descr = index == 0 ? formatHourLabel("E",computeIndicatorValue(TaIndicator.EMA_1)) :
	    		            index == 1 ? "UB:" : "DB:";
	    	break;
	    case BOLLINGER:	    	
	            descr = index == 0 ? formatHourLabel("M",computeIndicatorValue(TaIndicator.BB)) :
	            	formatHourLabel("BB",computeIndicatorValue(TaIndicator.BB));
	    	break;
	    case EMA:
	        descr  = index == 0 ? formatHourLabel("E",computeIndicatorValue(TaIndicator.EMA_1)) : 
	            index == 1 ? formatHourLabel("E",computeIndicatorValue(TaIndicator.EMA_2)) : 
	            	formatHourLabel("E",computeIndicatorValue(TaIndicator.EMA_3));
	    // EMA falls through to here, which only breaks.
	    default:
	    	break;
	    }
	    return descr;
	}
	
	protected void setLabelText(TextView view, int index, int dataIndex) {
	    switch (indicatorType) {
	    case MOVING_AVERAGE: {
	    	if (getLineOffset(index) == 0) {
	    		view.setText("");
	    	} else {
	    		double quoteValue = getPrimaryValue(index, dataIndex);
	    		double lastDataValue = getPrimaryValue(index, dataIndex - 1);
	    		
	    		// The change comes from the formatted and re-parsed prices, so the arrow follows
	    		// the shown precision. If the formatter rounds to two decimals, 10.004 and 10.001
	    		// both become 10.00 and the change is 0. Text containing "----" counts as 0.
	    		String tmp = PriceFormatter.formatPrice(chart.getCommodity(), quoteValue);
	    		String tmp1 = PriceFormatter.formatPrice(chart.getCommodity(), lastDataValue);
	    		if (tmp.contains("----")) tmp = "0";
	    		if (tmp1.contains("----")) tmp1 = "0";
	    		float quoteValue1 = parseFloatOrZero(tmp);
	    		float lastDataValue1 = parseFloatOrZero(tmp1);
	    		
	    		double change = 0.0;
	    		// Double.MIN_VALUE marks a missing point here. It is the smallest positive double,
	    		// not a negative one. When there is no previous point, the change stays 0. When
	    		// there is no current point, the previous value is shown instead.
	    		if (lastDataValue != Double.MIN_VALUE) {
	    			change = quoteValue1 - lastDataValue1;
	    			if (quoteValue == Double.MIN_VALUE) {
	    				quoteValue = lastDataValue;
	    			}
	    		}
	    		String text = formatPrice(quoteValue);
	    		
	    		ChartColors.setChangeTextColor(change, view);	    	    
	    		text += TaFormat.directionArrow(change);
	    	      
	    		view.setText(text);
	    	}
	      
	    	break;}
	    case BOLLINGER: {
		    if (index == 0) {
		    	double quoteValue = getBandValue(0, dataIndex);
		    		double lastDataValue = getBandValue(0, dataIndex - 1);
		    		double change = 0.0;
		    		if (lastDataValue != Double.MIN_VALUE) {
		    			change = quoteValue - lastDataValue;
		    			if (quoteValue == Double.MIN_VALUE) {
		    				quoteValue = lastDataValue;
		    			}
		    		}
		    		ChartColors.setChangeTextColor(change, view);
		    		view.setText(formatPrice(quoteValue) + TaFormat.directionArrow(change)); 	
		    	} else {
				    // Label 1 shows band 2 and label 2 shows band 1.
				    if (index == 1) {
		    		double quoteValue = getBandValue(2, dataIndex);
			    		double lastDataValue = getBandValue(2, dataIndex - 1);
			    		double change = 0.0;
			    		if (lastDataValue != Double.MIN_VALUE) {
			    			change = quoteValue - lastDataValue;
			    			if (quoteValue == Double.MIN_VALUE) {
			    				quoteValue = lastDataValue;
			    			}
			    		}
			    		ChartColors.setChangeTextColor(change, view);
			    		view.setText(formatPrice(quoteValue) + TaFormat.directionArrow(change)); 	
			    	} else {
			    		double quoteValue = getBandValue(1, dataIndex);
				    		double lastDataValue = getBandValue(1, dataIndex - 1);
				    		double change = 0.0;
				    		if (lastDataValue != Double.MIN_VALUE) {
				    			change = quoteValue - lastDataValue;
				    			if (quoteValue == Double.MIN_VALUE) {
				    				quoteValue = lastDataValue;
				    			}
				    		}
				    		ChartColors.setChangeTextColor(change, view);
				    		view.setText(formatPrice(quoteValue) + TaFormat.directionArrow(change)); 	
				    	}   			
		    	}
		    	break;}
	    case EMA:
	    case EMA_PASS:
	    	
	    	if (index == 0) {
	    		double quoteValue = getPrimaryValue2(index, dataIndex);
	    		double lastDataValue = getPrimaryValue2(index, dataIndex - 1);
	    		double change = 0.0;
	    		if (lastDataValue != Double.MIN_VALUE) {
	    			change = quoteValue - lastDataValue;
	    			if (quoteValue == Double.MIN_VALUE) {
	    				quoteValue = lastDataValue;
	    			}
	    		}
	    		ChartColors.setChangeTextColor(change, view);
	    		view.setText(formatPrice(quoteValue) + TaFormat.directionArrow(change));
	    	} else {
	    		if (index == 1) {
	        		double quoteValue = getPrimaryValue2(index, dataIndex);
	        		double lastDataValue = getPrimaryValue2(index, dataIndex - 1);
	        		double change = 0.0;
	        		if (lastDataValue != Double.MIN_VALUE) {
	        			change = quoteValue - lastDataValue;
	        			if (quoteValue == Double.MIN_VALUE) {
	        				quoteValue = lastDataValue;
	        			}
	        		}
	        		ChartColors.setChangeTextColor(change, view);
	        		view.setText(formatPrice(quoteValue) + TaFormat.directionArrow(change)); 	    			
	    		} else {
	        		double quoteValue = getPrimaryValue2(index, dataIndex);
	        		double lastDataValue = getPrimaryValue2(index, dataIndex - 1);
	        		double change = 0.0;
	        		if (lastDataValue != Double.MIN_VALUE) {
	        			change = quoteValue - lastDataValue;
	        			if (quoteValue == Double.MIN_VALUE) {
	        				quoteValue = lastDataValue;
	        			}
	        		}
	        		ChartColors.setChangeTextColor(change, view);
	        		view.setText(formatPrice(quoteValue) + TaFormat.directionArrow(change)); 	    			
	    		}    				
	    	}
	    	
	    	break;
	    case SAR: {
	    	    double quoteValue = getPrimaryValue(dataIndex);
	    	    double lastDataValue = getPrimaryValue(dataIndex - 1);
	    	    double change = 0.0;
	    	    if (lastDataValue != Double.MIN_VALUE) {
	    	      change = quoteValue - lastDataValue;
	    	      if (quoteValue == Double.MIN_VALUE) {
	    	        quoteValue = lastDataValue;
	    	      }
	    	    }
	    	    ChartColors.setChangeTextColor(change, view);
	    	    view.setText(formatPrice(quoteValue) + TaFormat.directionArrow(change));
	        break;
	        }
	    case TODAY_INDEX: {
	    	// For AUTO, row 0 of primaryLines holds the values and row 1 a direction flag. Columns
	    	// count from startIndex.
	    	int position = dataIndex - startIndex;
            if (position >= 0 && position < primaryLines[0].length)
            {
                double quoteValue = primaryLines[0][position];
                final int direction = (int) primaryLines[1][position];
                if (index == 0)
                {
                    // Both levels are fixed percentages of the value, wider on the side the
                    // direction points to. At 100 with direction 1 they are 100.5 and 99.7;
                    // otherwise they are 100.3 and 99.5.
                    quoteValue = direction == 1 ? quoteValue * 1.005 : quoteValue * 1.003;
                    view.setTextColor(Color.RED);
                }
                else
                {
                    quoteValue = direction == 1 ? quoteValue * 0.997 : quoteValue * 0.995;
                    view.setTextColor(Color.GREEN);
                }

                String trend = "";
                // Positions 0 and 1 show no arrow; from position 2 on, the value is compared with
                // the one before it.
                if (position-1 > 0)
                {
                    if (primaryLines[0][position] > primaryLines[0][position-1])
                    {
                        trend = "\u2191";
                        Log.e("tracer", "up");
                    }
                    else if (primaryLines[0][position] < primaryLines[0][position-1])
                    {
                        trend = "\u2193";
                        Log.e("tracer", "down");
                    }
                }

                view.setText(formatPrice(quoteValue) + trend);
            }
            break;
	    }
	    default:
	    		break;
		    }
	}
	
	/**
	 * Unparseable text gives 0 after the stack trace is printed. A null string throws
	 * NullPointerException, which is not caught.
	 */
	private float parseFloatOrZero(String s) {
		float result = 0.0f;
		try {
			result = Float.parseFloat(s);
		} catch (NumberFormatException e) {
			e.printStackTrace();
			result = 0.0f;
		}
		return result;
	}
	
	protected void setValueText(TextView view, int index, int dataIndex) {
	    // Only the default branch uses this, for formatting.
	    Commodity info = Commodity.cacheHolder.get(PortfolioManager.getPendingSymbol()); 
	    switch (indicatorType) {
	    case SAR: {
	      double quoteValue = getSecondaryValue(dataIndex);
	      double lastDataValue = getSecondaryValue(dataIndex - 1);
	      double change = 0.0;
	      if (lastDataValue != Double.MIN_VALUE) {
	        change = quoteValue - lastDataValue;
	        if (quoteValue == Double.MIN_VALUE) {
	          quoteValue = lastDataValue;
	        }
	      }
	      ChartColors.setChangeTextColor(change, view);
	      // An infinite change shows "----", after the colour has already been set from it.
	      if (Double.isInfinite(change)) {
	        view.setText("----");
	        break;
	      }
	      view.setText(formatAmount(quoteValue) + TaFormat.directionArrow(change));
	      break;
	    }
	    case BOLLINGER: {
	      if (index == 0) {
	        double quoteValue = getChannelValue(0, dataIndex);
	        double lastDataValue = getChannelValue(0, dataIndex - 1);
	        double change = 0.0;
	        if (lastDataValue != Double.MIN_VALUE) {
	          change = quoteValue - lastDataValue;
	          if (quoteValue == Double.MIN_VALUE) {
	            quoteValue = lastDataValue;
	          }
	        }
	        ChartColors.setChangeTextColor(change, view);
	        view.setText(formatAmount(quoteValue) + TaFormat.directionArrow(change));
	      } else if (index == 1) {
	        double quoteValue = getChannelValue(2, dataIndex);
	        double lastDataValue = getChannelValue(2, dataIndex - 1);
	        double change = 0.0;
	        if (lastDataValue != Double.MIN_VALUE) {
	          change = quoteValue - lastDataValue;
	          if (quoteValue == Double.MIN_VALUE) {
	            quoteValue = lastDataValue;
	          }
	        }
	        ChartColors.setChangeTextColor(change, view);
	        view.setText(formatAmount(quoteValue) + TaFormat.directionArrow(change));
	      } else {
	        double quoteValue = getChannelValue(1, dataIndex);
	        double lastDataValue = getChannelValue(1, dataIndex - 1);
	        double change = 0.0;
	        if (lastDataValue != Double.MIN_VALUE) {
	          change = quoteValue - lastDataValue;
	          if (quoteValue == Double.MIN_VALUE) {
	            quoteValue = lastDataValue;
	          }
	        }
	        ChartColors.setChangeTextColor(change, view);
	        view.setText(formatAmount(quoteValue) + TaFormat.directionArrow(change));
	      }
	      break;
	    }
	    case EMA:
	    case EMA_PASS: {
	      double quoteValue = getSecondaryValue2(index, dataIndex);
	      double lastDataValue = getSecondaryValue2(index, dataIndex - 1);
	      double change = 0.0;
	      if (lastDataValue != Double.MIN_VALUE) {
	        change = quoteValue - lastDataValue;
	        if (quoteValue == Double.MIN_VALUE) {
	          quoteValue = lastDataValue;
	        }
	      }
	      ChartColors.setChangeTextColor(change, view);
	      view.setText(formatAmount(quoteValue) + TaFormat.directionArrow(change));
	      break;
	    }
	    default: {
	    	if (getLineOffset(index) == 0) {
	    	      view.setText("");
	    	    } else {
	    	      double quoteValue = getSecondaryValue(index, dataIndex);
	    	      double lastDataValue = getSecondaryValue(index, dataIndex - 1);

	    	      String tmp = PriceFormatter.formatPrice(info, quoteValue);
	    	      String tmp1 = PriceFormatter.formatPrice(info, lastDataValue);
	    	      if (tmp.contains("----")) tmp = "0";
	    	      if (tmp1.contains("----")) tmp1 = "0";
	    	      float quoteValue1 = parseFloatOrZero(tmp);
	    	      float lastDataValue1 = parseFloatOrZero(tmp1);

	    	      double change = 0.0;
	    	      if (lastDataValue != Double.MIN_VALUE) {
	    	        change = quoteValue1 - lastDataValue1;
	    	        if (quoteValue == Double.MIN_VALUE) {
	    	          quoteValue = lastDataValue;
	    	        }
	    	      }
	    	      String text = formatAmount(quoteValue);

	    	      ChartColors.setChangeTextColor(change, view);
	    	      text += TaFormat.directionArrow(change);
	    	      
	    	      view.setText(text);	      
		        }
	    	
	        break;}
	    }
	  }

	/**
	 * Equal values give blue. Outside the US market a rise is green and a fall is red; in the US
	 * market the colours are swapped.
	 */
	public int getCompareColor(float indValue, float lastIndValue)
	{
	    int color = Color.BLUE;
	    if (!Quadetec.isUsMarket())
	    {
	        if (indValue > lastIndValue)
	        {
	            color = TabFragment.useLightColors ? ChartColors.greenColor : ChartColors.greenDarkColor;

	        }
	        else if (indValue < lastIndValue)
	        {
	            color = ChartColors.redColor;
	        }
	     }
	    else
	    {
	        if (indValue > lastIndValue)
	        {
	        	color = ChartColors.redColor;
	        }
	        else if (indValue < lastIndValue)
	        {
	    		color = TabFragment.useLightColors ? ChartColors.greenColor : ChartColors.greenDarkColor;
	        }
	    }
	    return color;
	}

	public int getDataX(int index)
	{
		// Negative indices give 0, and indices past the end use the last bar. A non-negative index
		// needs allBars to be non-empty.
		if (index >= 0)
		{
			return (index >= allBars.size() ? (int)((BarData)allBars.get(allBars.size() - 1)).getDate() : (int)((BarData)allBars.get(index)).getDate());
		}
		return 0;
	}

	/**
	 * Returns how far index is from the first bar whose date equals date: index 10 with that bar
	 * at position 7 gives 3. The result is 0 for an empty list, for index -1, when the current bar
	 * already has that date, or when no bar matches. Indices past the end are checked against the
	 * last bar.
	 */
	public int getIndexShift(int index, int date)
	{
        if (allBars.size() == 0) {
            return 0;
        }
		int result = 0;
		if (index != -1)
		{
			BarData current = index < allBars.size() ? (BarData)allBars.get(index) : (BarData)allBars.get(allBars.size() - 1 < 0 ? 0 : allBars.size() - 1);

			if (current.getDate() != date)
			{
				List<BarData> bars = allBars;
				for (BarData bar : bars) {
				    if (bar.getDate() == date) {
				    	int currentShift = allBars.indexOf(bar);
				    	result = index - currentShift;
				    	break;
				    }
				}								
			}
		}
		return result;
	}
	
	/**
	 * Uses the first marker whose action equals the given one and returns 0 when none matches.
	 */
	public float getMovePercent(TrendLineAction action)
	{
		IndicatorSeries target = null;
		for (IndicatorSeries mdata : (List<IndicatorSeries>) actionMarkers)
		{
			if (mdata.getAction().equals(action))
			{
				target = mdata;
				break;
			}
		}

		if (target == null)
		{		
			return 0;
		}
		float defaultPrice;
		float movePrice = (float)target.getValues()[target.getValues().length-1];

		// Rows 1 and 2 are used here for every indicator type.
		if (target.getAction() == TrendLineAction.Action_High || target.getAction() == TrendLineAction.Action_More_High)
		{
			defaultPrice = (float)primaryLines[1][primaryLines[1].length-1];					
		}
		else
		{
			defaultPrice = (float)primaryLines[2][primaryLines[2].length-1];					
		}
		// Percent distance of the marker's last value from the reference row's last value: 105
		// against 100 gives 5. A zero reference gives infinity or NaN, not an exception.
		float movePercent = ((movePrice - defaultPrice)/defaultPrice)*100;
		Log.e("tracer", "movePrice"+movePrice+"defaultPrice"+defaultPrice);
		return movePercent;
	}

	public float getMoveStep(TrendLineAction action)
	{
		IndicatorSeries target = null;
		for (IndicatorSeries mdata : (List<IndicatorSeries>) actionMarkers)
		{
			if (mdata.getAction().equals(action))
			{
				target = mdata;
				break;
			}
		}

		if (target == null)
		{		
			return 0;
		}
		float stepValue = 0;
		float movePrice = (float)target.getValues()[target.getValues().length-1];
		if (target.getAction() == TrendLineAction.Action_High || target.getAction() == TrendLineAction.Action_More_High)	
		{
			// The step is 0.01% of the reference row's last value, so 100 gives 0.01.
			stepValue = (float) ((float)primaryLines[1][primaryLines[1].length-1]*0.0001);						
		}
		else
		{
			stepValue = (float) ((float)primaryLines[2][primaryLines[2].length-1]*0.0001);			
		}		
		return stepValue;
	}

	public void setStockView(int symbolID) {
	}

	public void shiftSeries(IndicatorSeries data, float y)
	{
		double[] tmpValues = data.getValues();

		for(int i = 0; i < tmpValues.length; i++)
		{
			// Adds y to every point in place, so the line moves in parallel.
			tmpValues[i] = tmpValues[i] + (float)y;
		}
		data.setClosed(true);
		data.setValues(tmpValues);	
		Log.e("tracer", "data.getValue()"+data.getValues()[data.getValues().length-1]);
		// This loop only logs and changes nothing.
		for (IndicatorSeries mdata : (List<IndicatorSeries>) actionMarkers)
		{
			if (mdata.getAction().equals(data.getAction()))
			{
				Log.e("tracer", "mdata.getValue()"+mdata.getValues()[mdata.getValues().length-1]);
				break;
			}
		}

		invalidate();
	}

    /**
     * Rebuilds actionMarkers from rows saved under the selected symbol plus "long" or "short". The
     * suffix comes from the BtnMoreDown preference, which defaults to true and so gives "long".
     * Returns true when no rows are found, including when database is null, and false otherwise.
     */
    private boolean loadFakeLines()
    {
    	int count = 0;
    	Cursor cursor = null;
    	String isLongOfShort = chart.activity.getSharedPreferences("q98_action_plan", Activity.MODE_PRIVATE).getBoolean("BtnMoreDown", true) == true ? "long" : "short";

        if (database != null)
        {
        	cursor = database.query("IndicatorFakeLineDataTable", PortfolioManager.getSelectedSymbol()+isLongOfShort);
        	count = cursor.getCount();
			Log.e("tracer", "count"+count);
			if (count > 0)
			{
				// Markers are replaced only when saved rows exist; otherwise the current list is
				// kept.
				actionMarkers.clear();
			}
			else
			{
				Log.e("tracer", "EMA_PASS"+autoHighLow);
				// autoHighLow is static, so the automatic high/low runs once for all views until
				// it is set back to true.
				if (autoHighLow)
				{
					ChartActionPanel.trendLineChart.applyAutoHighLow();
					autoHighLow = false; 
				}
			}
			
	        if (cursor != null)
	        {
	        	for(cursor.moveToFirst(); !cursor.isAfterLast();){
	        		// Column 0 is read and ignored. Column 1 is the indicator type name, 2 the
	        		// offset added to the reference row, 3 the action index and 4 the visible
	        		// flag, where 1 means shown.
	        		cursor.getString(0);
	        		
	        		String indicatorType = cursor.getString(1);
	        		double movePrice = cursor.getDouble(2);
	        		int actionIndex = cursor.getInt(3);
	        		int visible = cursor.getInt(4);
					
					// The loop's String indicatorType shadows the static field, so
					// this.indicatorType is needed to reach the enum.
					if (this.indicatorType.toString().equals(indicatorType))
					{
						IndicatorSeries actionMark = new IndicatorSeries(this);	
						
						double[] tmpValues;
						
						actionMark.setAction(TrendLineAction.fromIndex(actionIndex));				
						actionMark.setClosed(false);
						
						// The marker for the action currently selected in the panel is always
						// shown, whatever was saved.
						if (ChartActionPanel.actionMode.equals(TrendLineAction.fromIndex(actionIndex)))
						{
							visible = 1;
						}
						
						actionMark.setVisible(visible == 1 ? true : false);		

						switch (this.indicatorType) {
						case BOLLINGER:
						case EMA_PASS:
							if (TrendLineAction.fromIndex(actionIndex) == TrendLineAction.Action_High || TrendLineAction.fromIndex(actionIndex) == TrendLineAction.Action_More_High)
							{
								tmpValues = new double[primaryLines[1].length];

								for(int i = 0; i < primaryLines[1].length; i++) {
									tmpValues[i] = primaryLines[1][i]+movePrice;
								}
							}
							else
							{
								tmpValues = new double[primaryLines[2].length];

								for(int i = 0; i < primaryLines[2].length; i++) {
									tmpValues[i] = primaryLines[2][i]+movePrice;
								}
							}
							break;
		
						case EMA:
							if (TrendLineAction.fromIndex(actionIndex) == TrendLineAction.Action_High || TrendLineAction.fromIndex(actionIndex) == TrendLineAction.Action_More_High)
							{
								tmpValues = new double[primaryLines[0].length];

								for(int i = 0; i < primaryLines[0].length; i++) {
									tmpValues[i] = primaryLines[0][i]+movePrice;
								}
							}
							else
							{
								tmpValues = new double[primaryLines[1].length];

								for(int i = 0; i < primaryLines[1].length; i++) {	
									tmpValues[i] = primaryLines[1][i]+movePrice;
								}
							}
							break;
							
						// For other indicator types the marker gets null values.
						default:
							tmpValues = null;
							break;
						}
						
						actionMark.setValues(tmpValues);
						
						actionMarkers.add(actionMark);						
					}					
	        		cursor.moveToNext();
	        	}
	        	cursor.close();	 
	        	invalidate();      
	        }
        }
        
        if (count > 0)
        {
        	// With saved markers, the action panel is opened and its buttons disabled. Then each
        	// visible marker's last value and percent move are pushed to the panel.
        	if (!TabFragment.actionPanelShown)
        	{
        		chart.showActionPanel();
        		chart.setButtonsEnabled2(false);
	        }

        	for (IndicatorSeries tmp : (List<IndicatorSeries>) actionMarkers)
	        {
        		if (tmp.getVisible())
        		{
        			float percent = getMovePercent(tmp.getAction()); 
	        		chart.setActionValue((float)tmp.getValues()[tmp.getValues().length-1], percent, tmp.getAction());
		        }
        	}
        	chart.updateTabVisibility();
        }
        else 
        {
        	return true;
        }
        invalidate();
        return false;
    }
    
	public double valueAt(int index){		
	    double value = Double.MIN_VALUE;
	    int shift = 0;
	    // When startIndex exceeds 1, indices move back by startIndex - 1, so with startIndex 5,
	    // index 9 reads openValues[5]. Out of range or missing data gives Double.MIN_VALUE.
	    if (this.startIndex > 1) {
	      shift = this.startIndex - 1;
	    }
	    index -= shift;
	    if (openValues != null) {
	      if (index >= 0 && index < openValues.length) {
	        // Rounded through the formatter so the value matches the displayed precision.
	        value = Double.valueOf(PriceFormatter.formatPrice(chart.getCommodity(),  openValues[index]));
	      }
	    }
	   return value;
	}

	/**
	 * Each marker is stored as an offset, not as points. The offset is its last value minus the
	 * last value of the reference row: rows 1 and 2 for BOLLINGER_BANDS and TREND, rows 0 and 1
	 * for EMA. With a reference of 100 and a marker at 103, the row holds 3. loadFakeLines then
	 * rebuilds the marker as the reference row plus 3 at every point.
	 */
	public void saveFakeLines(String commodityID, String indicatorStyle)
    {
        // Rows for the commodity are deleted first, so afterwards the table holds only the current
        // markers for it.
        database.deleteRow("IndicatorFakeLineDataTable", commodityID);
               
        for(IndicatorSeries action : (List<IndicatorSeries>) actionMarkers) 
        {       
    	    ContentValues values = new ContentValues();

    	    values.put("_commodityID", commodityID);
    	    values.put("_indicatorStyle", indicatorStyle);
    	    switch (indicatorType) {
    	    case BOLLINGER:
    	    case EMA_PASS:
    	    
	    	    if (action.getAction() == TrendLineAction.Action_High || action.getAction() == TrendLineAction.Action_More_High)
	    	    {
	    	    	values.put("_movePrice", action.getValues()[action.getValues().length-1] - primaryLines[1][primaryLines[1].length-1]);    	    
	    	    }    	    
	    	    else 
	    	    {
	    	    	values.put("_movePrice", action.getValues()[action.getValues().length-1] - primaryLines[2][primaryLines[2].length-1]);    	    
	    	    }
    	    	break;
    	    
    	    case EMA:
	    	    if (action.getAction() == TrendLineAction.Action_High || action.getAction() == TrendLineAction.Action_More_High)
	    	    {
	    	    	values.put("_movePrice", action.getValues()[action.getValues().length-1] - primaryLines[0][primaryLines[0].length-1]);    	    
	    	    }    	    
	    	    else 
	    	    {
	    	    	values.put("_movePrice", action.getValues()[action.getValues().length-1] - primaryLines[1][primaryLines[1].length-1]);    	    
	    	    }    	  
    	    	break;
    	    // For other indicator types no _movePrice is put.
    	    default:
    	    	break;
    	    }  
    	    
    	    values.put("_isShowLine", (action.getVisible() ? 1 : 0));
    	    // The action is saved by ordinal and loaded back through TrendLineAction.fromIndex, so
    	    // both must keep the same numbering.
    	    values.put("_valueIndex", action.getAction().ordinal());  
    	    
		    database.insert("IndicatorFakeLineDataTable", values);	    
        }
    }

    /**
     * True only when exactly two rows exist. Unlike loadFakeLines, the symbol is queried without
     * the "long" or "short" suffix.
     */
    public boolean hasFakeLineData()
    {
    	Cursor cursor = database.query("IndicatorFakeLineDataTable", PortfolioManager.getSelectedSymbol());

        if (cursor != null)
        {
        	int count = cursor.getCount();
        	if (count == 2)
        	{
        		cursor.close();
        		return true;
	        }
	        cursor.close();
        }
        return false;
    }

	/** Row of the action plan's indicator list that the chart opens on. */
	public static int selectedIndex = 0;

	/**
	 * Marks the chart for a full redraw (the trend and action lines are rebuilt on the next
	 * draw), or clears the mark.
	 */
	public void setRedraw(boolean redraw) {
		ChartConstants.redrawNeeded = redraw;
		if (redraw) {
			invalidate();
		}
	}

	/** Drops the range fixed by setValueRange, so the next range update fits the bars again. */
	public void resetScale() {
		inputValue1 = 0;
		inputValue2 = 0;
	}

	/** Turns drawing of this chart on or off. */
	public void setDrawEnabled(boolean enabled) {
		setWillNotDraw(!enabled);
	}

	/**
	 * Forgets the window and the marks of the previous symbol, so the next range update starts
	 * from the whole series.
	 */
	public void resetContent() {
		resetIndices();
		startIndex = 0;
		endIndex = 0;
		markers.clear();
		pendingList.clear();
		clearSeries();
	}

	/**
	 * SAR in the trend compare layout: the symbol's SAR over the upper half (price range
	 * minPrice..maxPrice), the compared symbol's over the lower half (gridMin..gridMax), the two
	 * halves laid out as drawBars lays out their bars.
	 */
	private void drawSarCompared(Canvas canvas) {
		float valueHeight = chart.getResources().getDimension(Dimens.tachart_value_height);
		float halfHeight = (getHeight() - 16) / 2.0F;
		float trendHeight = halfHeight - valueHeight;
		drawSarBand(canvas, primaryLines[0], primaryLines[1], minPrice, maxPrice, 0, halfHeight);
		drawSarBand(canvas, secondaryLines[0], secondaryLines[1], gridMin, gridMax,
				valueHeight * 2.0F + trendHeight, trendHeight);
	}

	/** One SAR series mapped into the band top..top+height; a reversal breaks the line. */
	private void drawSarBand(Canvas canvas, double[] values, double[] reversals, double min, double max,
			float top, float height) {
		if (values == null || reversals == null || max == min) {
			return;
		}
		float step = ChartActionPanel.getChartZoom();
		float halfBar = chart.getChartZoomY() / 2.0F;
		int offset = startIndex > 1 ? startIndex - 1 : 0;
		int linesEnd = Math.min(getLinesEnd(), offset + Math.min(values.length, reversals.length));
		fillPaint2.setColor(colorOrange);
		boolean hasLast = false;
		float lastX = 0;
		float lastY = 0;
		for (int index = offset; index < linesEnd; index++) {
			int slot = index - offset;
			boolean reversed = reversals[slot] == 1.0;
			float x = (index - startIndex) * step + leftPadding + (reversed ? step : halfBar);
			float y = (float) (top + height - (values[slot] - min) * height / (max - min));
			if (hasLast) {
				canvas.drawLine(lastX, lastY, x, y, fillPaint2);
			}
			hasLast = !reversed;
			lastX = x;
			lastY = y;
		}
	}

	/** Selects the action plan's indicator row the chart shows. */
	public void setSelectedIndex(int index) {
		selectedIndex = index;
	}
}
