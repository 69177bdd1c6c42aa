package com.quadetec.android.quadetec.ui.ta;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;
import com.quadetec.android.quadetec.data.cache.BarData;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;
import java.util.Iterator;
import java.util.List;

/**
 * View that computes and draws Bollinger bands and parabolic SAR. The main series goes to
 * primaryLines and is scaled by maxPrice/minPrice; the compared series goes to secondaryLines and
 * widens gridMax/gridMin.
 */
public class IndicatorView extends View {
    static PageHost chart;
    public static int defaultSpan = 6;
    protected static final int purpleColor = Color.rgb(192, 16, 192);
    protected static final int colorOrange = Color.rgb(197, 128, 32);
    protected static final int blueColor = Color.rgb(102, 128, 200);
    public static final int grayColor = Color.rgb(77, 77, 77);
    public static boolean autoRefresh = false;
    private static int accentColorA = Color.parseColor("#FFAA33");
    private static int accentColorB = Color.parseColor("#FFAA33");
    double[] copyA;
    double[] copyB;
    double[] sarOverlayA;
    double[] sarOverlayB;
    public int startIndex;
    private double gridMax;
    private double gridMin;
    private int leftPadding;
    MainValueView valueView;
    public double maxPrice;
    public double minPrice;
    private final Paint fillPaint2 = new Paint();
    private List dataList2;
    /**
     * Lines of the compared series, with the same slot layout as primaryLines.
     */
    double[][] secondaryLines;
    /**
     * Values are indexed by slot, not bar. Bands start at max(startIndex, BB period) - 1; SAR
     * starts at max(startIndex - 1, 0).
     */
    double[][] primaryLines;
    public List actionMarkers;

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
                                        high.assign(primaryLines[4], ActionStyle.Action_High, false, true);
                                    } else {
                                        high.assign(primaryLines[4], ActionStyle.Action_High, false, false);
                                    }
                                    break;
                                case Action_Low:
                                    if (marker.getVisible()) {
                                        low.assign(primaryLines[6], ActionStyle.Action_Low, false, true);
                                    } else {
                                        low.assign(primaryLines[6], ActionStyle.Action_Low, false, false);
                                    }
                                    break;
                                case Action_More_High:
                                    if (marker.getVisible()) {
                                        moreHigh.assign(primaryLines[3], ActionStyle.Action_More_High, false, true);
                                    } else {
                                        moreHigh.assign(primaryLines[3], ActionStyle.Action_More_High, false, false);
                                    }
                                    break;
                                case Action_More_Low:
                                    if (marker.getVisible()) {
                                        moreLow.assign(primaryLines[5], ActionStyle.Action_More_Low, false, true);
                                    } else {
                                        moreLow.assign(primaryLines[5], ActionStyle.Action_More_Low, false, false);
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    } else {
                        // With no markers yet, all four lines start hidden.
                        moreHigh.assign(primaryLines[3], ActionStyle.Action_More_High, false, false);
                        high.assign(primaryLines[4], ActionStyle.Action_High, false, false);
                        moreLow.assign(primaryLines[5], ActionStyle.Action_More_Low, false, false);
                        low.assign(primaryLines[6], ActionStyle.Action_Low, false, false);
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
        float step = PageHost.getChartZoom();
        float halfBar = chart.getChartZoomY() / 2.0F;
        float lastX = -2.1474836E09F;
        double range = maxPrice - minPrice;
        float bottom = getHeight() - 1;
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
        float step = PageHost.getChartZoom();
        float halfBar = chart.getChartZoomY() / 2.0F;
        float lastX = -2.1474836E09F;
        float halfStep = step / 2.0F;
        double range = maxPrice - minPrice;
        float bottom = getHeight() - 1;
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
}
