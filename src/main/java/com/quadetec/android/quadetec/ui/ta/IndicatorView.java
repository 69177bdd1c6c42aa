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

public class IndicatorView extends View {

    /**
     * These static fields are shared by every IndicatorView instance.
     */
    static int sharedEndIndex;
    public static int sharedStartIndex;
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
    static PageHost chart;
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
    public static IndicatorType2 indicatorType = IndicatorType2.MOVING_AVERAGE;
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
    double[] changeRatios;
    private final Paint fillPaint2 = new Paint();
    private final Paint fillPaint3 = new Paint();
    private final Paint colorPaint = new Paint();
    private final Paint gridPaint = new Paint();
    private final Paint axisPaint = new Paint();
    private final Paint strokePaint = new Paint();
    private final String title = "^";
    private final int[] markerColors = { purpleColor, colorOrange,
            blueColor, colorGreen, colorPink, colorCyan };
    protected final int defaultColor = ChartColors.defaultColor;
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
    public List actionMarkers = new ArrayList<>();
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

    /**
     * Returns the shared static index, not this view's endIndex field.
     */
    public int getEndIndex() {
        return sharedEndIndex;
    }

    public int getStartIndex() {
        return sharedStartIndex;
    }

    /**
     * Resets the shared indices for every instance.
     */
    public void resetIndices() {
        sharedEndIndex = 0;
        sharedStartIndex = 0;
    }

    /**
     * Each view id must resolve to the cast type, or a ClassCastException follows.
     */
    public void bindHost(PageHost host) {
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
        float chartZoomX = PageHost.getChartZoom();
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
            float chartZoomX = PageHost.getChartZoom();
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
            float chartZoomX = PageHost.getChartZoom();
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
            bars = chart.getBarList();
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

    /** Fills changeRatios with each bar's close change relative to the bar at from + baseOffset. */
    private void computeChangeRatios(int from, int to, int baseOffset) {
        float baseClose = ((BarData) allBars.get(from + baseOffset)).getClose();
        changeRatios = new double[to - from];
        for (int index = from; index < to; index++) {
            float ratio = (((BarData) allBars.get(index)).getClose() - baseClose) / baseClose;
            changeRatios[index - from] = ratio;
            if (maxPrice < ratio) {
                maxPrice = ratio;
            }
            if (minPrice > ratio) {
                minPrice = ratio;
            }
        }
    }
}
