package com.quadetec.android.quadetec.ui.ta;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.quote.Bar;
import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.data.quote.TrendPoints;
import com.quadetec.android.quadetec.data.settings.PeriodStore;
import com.quadetec.android.quadetec.data.symbol.SymbolManager;
import com.quadetec.android.quadetec.data.trend.TrendSegment;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;
import com.quadetec.android.resources.Dimens;
import com.quadetec.android.resources.StringIds;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * View drawing the high/low markers and the system trend lines of the chart.
 */
public class IndicatorView extends View {
    /** The data list. */
    List dataList;

    /** The markers. */
    public List markers;

    /** The Constant blueColor. */
    protected static final int blueColor = Color.rgb(102, 128, 200);

    /** The subchart. */
    SubChart subChart;

    /** The scroll offset. */
    public static int scrollOffset = 0;

    /** The chart. */
    static ChartActionPanel chart;

    /** The default span. */
    public static int defaultSpan = 6;

    /** The auto high low. */
    public static boolean autoHighLow = true;

    /** The maximum and minimum of the price range. */
    public double maxPrice, minPrice;

    /** The left padding. */
    private int leftPadding;

    /** All bars */
    private List allBars;

    /** The last bar. */
    private Bar lastBar;

    /** The fill paint2. */
    private final Paint fillPaint2 = new Paint();

    /** The stroke paint. */
    private final Paint strokePaint = new Paint();

    /**
     * Draws the high/low markers and builds the system trend lines.
     *
     * @param canvas the canvas
     * @param data the visible bars
     * @param forward whether one side of the trend lines is enough
     * @param isFirstSegment whether the trend lines are built
     * @return true, if trend line points were found
     */
    public boolean drawOverlay(Canvas canvas,  List data, boolean forward, boolean isFirstSegment) {

        // An empty data list has to stop here, because the trend line code below reads its first
        // and last bar.
        if ((TabFragment.overlayDisabled
                || TabFragment.chartLocked || !Quadetec.isTrend())
                || data.size() == 0) {
            return false;
        }

        if ((autoHighLow && TabFragment.highLowMode) || (TabFragment.powerLineMode
                && ChartActionPanel.period.equals(Period.valueOf(PeriodStore.getInstance(Quadetec.getAppContext())
                .getPeriodName(SymbolManager.getSelectedSymbol()))))) {
            chart.actionMessage.setVisibility(View.VISIBLE);
            // If the trend lines cannot be loaded, nothing is drawn and no points are reported.
            if (!ChartActionPanel.trendLineChart.loadTrendLines()) {
                return false;
            }

            if (TabFragment.highLowMode && ChartActionPanel.chartMode3 == PointSetMode.SetHighLowPoint) {
                chart.container.setVisibility(View.INVISIBLE);
                // Smaller text size for the high/low tips
                chart.actionMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().
                        getDimension(Dimens.tachart_Q98_action_textsize_us_small));
                chart.actionMessage.setText(StringIds.Q98K_LBCS_channel_highlow_tips);
                chart.setButtonsEnabled(false);
            }
        }

        // Every price becomes a y coordinate as maxY - maxY * (price - minPrice) / maxMin, so
        // minPrice lands on maxY and maxPrice on 0. For example, with maxY 200, minPrice 10 and
        // maxPrice 20, a price of 15 gives y 100. maxMin must not be zero.
        double maxMin = maxPrice - minPrice;
        // This leaves 16 px below the position of minPrice.
        float maxY = getHeight() - 16;
        float centerX = chart.getChartZoomY() / 2.0F;

        int pointColor = Color.parseColor("#87CEFA");
        strokePaint.setStrokeWidth(3);
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.BLACK);

        // The list is copied so that later changes to data do not affect the points used here.
        List points = new ArrayList<Bar>(data);

        // The pending reset runs once and then clears drawingMode. Power lines are kept unless
        // high/low mode is on without keepPowerLines.
        if (trendlinechart.drawingMode == true) {
            markers.clear();
            if(!TabFragment.highLowMode || TabFragment.keepPowerLines) {
                ChartActionPanel.trendLineChart.removeInactivePowerLines();
            } else {
                ChartActionPanel.trendLineChart.lines.clear();
            }
            trendlinechart.drawingMode = false;
        }

        List<Float> highPointSetXList = new ArrayList<>();
        List<Float> highPointSetYList = new ArrayList<>();
        List<Integer> highPointIndexList = new ArrayList<>();
        List<Float> lowPointSetXList = new ArrayList<>();
        List<Float> lowPointSetYList = new ArrayList<>();
        List<Integer> lowPointIndexList = new ArrayList<>();

        // High/low markers
        if (ChartActionPanel.chartMode3 == PointSetMode.SetHighLowPoint && trendlinechart.chartEnabled
                && trendlinechart.drawHighLowMode) {

            // New markers are appended to a copy of the existing ones, and the copy then replaces
            // markers.
            List highlow = new ArrayList<LineStyle>(markers);
            for (Bar ib : (List<Bar>) points) {
                // Daily bars become yellow high markers at the top of the bar body, the larger of
                // open and close. Weekly bars become low markers at the bottom of the body, the
                // smaller of open and close. A bar in both sets gets two markers.
                if (TrendPoints.dailyBars.contains((int) ib.getDate())) {
                    int index = dataList.indexOf(ib);
                    float x = ChartActionPanel.getChartZoom() * index;
                    float y;

                    if (ib.getClose() > ib.getOpen()) {
                        y = (float) (maxY - (maxY * (ib.getClose() - minPrice) / maxMin));
                    } else {
                        y = (float) (maxY - (maxY * (ib.getOpen() - minPrice) / maxMin));
                    }

                    // A new position is skipped only if a marker already in markers has exactly
                    // the same float x and y. Any change of zoom or price range therefore produces
                    // new positions.
                    boolean isNotDuplicate = true;
                    Iterator iterator = markers.iterator();

                    while (iterator.hasNext()) {
                        LineStyle lineStyle = (LineStyle) iterator.next();
                        if (lineStyle.getX() == x && lineStyle.getY() == y) {
                            isNotDuplicate = false;
                            break;
                        }
                    }

                    if (isNotDuplicate) {
                        LineStyle nLineStyle = new LineStyle(this);
                        nLineStyle.set(x, y, ChartActionPanel.getChartZoom(),
                                Color.YELLOW, index, true, allBars.indexOf(ib));
                        highlow.add(nLineStyle);
                    }
                }
                if (TrendPoints.weeklyBars.contains((int) ib.getDate())) {
                    int index = dataList.indexOf(ib);
                    float x = index * ChartActionPanel.getChartZoom();
                    float y;

                    if (ib.getClose() < ib.getOpen()) {
                        y = (float) (maxY - (maxY * (ib.getClose() - minPrice) / maxMin));
                    } else {
                        y = (float) (maxY - (maxY * (ib.getOpen() - minPrice) / maxMin));
                    }

                    boolean noDuplicateFound = true;
                    Iterator iterator = markers.iterator();

                    while (iterator.hasNext()) {
                        LineStyle lineStyle = (LineStyle) iterator.next();

                        if (lineStyle.getX() == x && lineStyle.getY() == y) {
                            noDuplicateFound = false;
                            break;
                        }
                    }

                    if (noDuplicateFound) {
                        LineStyle nLineStyle = new LineStyle(this);
                        nLineStyle.set(x, y, ChartActionPanel.getChartZoom(),
                                pointColor, index, false, allBars.indexOf(ib));
                        highlow.add(nLineStyle);
                    }
                }

            }
            markers = highlow;
            // isBracket turns false when any line is a resistance line, and isChannel turns false
            // when any line is not. With no lines, both stay true and all markers are shown.
            boolean isBracket = true;
            boolean isChannel = true;
            for (int i = 0; i < ChartActionPanel.trendLineChart.lines.size(); i++) {
                if (((TrendLine) ChartActionPanel.trendLineChart.lines.get(i)).isResistance()) {
                    isBracket = false;
                } else {
                    if (((TrendLine) ChartActionPanel.trendLineChart.lines.get(i)).isResistance() == false) {
                        isChannel = false;
                    }
                }
            }

            // Removal works on a copy so that the index loop over markers is not disturbed.
            List showHighLow = new ArrayList<LineStyle>(markers);
            for (int i = 0; i < markers.size(); i++) {
                LineStyle lineStyle = (LineStyle) markers.get(i);
                if (!isBracket && lineStyle.isHigh()) {
                    showHighLow.remove(lineStyle);
                    continue;
                }
                if (!isChannel && !lineStyle.isHigh()) {
                    showHighLow.remove(lineStyle);
                    continue;
                }
            }
            markers = showHighLow;

            // Each marker is drawn twice, first filled and then outlined in black 3 px strokes.
            // Only x is shifted by the padding, the half zoom width and the scroll offset.
            Iterator i = markers.iterator();
            while (i.hasNext()) {
                LineStyle lineStyle = (LineStyle) i.next();
                if (lineStyle.isSelected()) {
                    if (TabFragment.darkTheme) {
                        fillPaint2.setColor(Color.WHITE);
                    } else {
                        fillPaint2.setColor(Color.parseColor("#4d4d4d"));
                    }
                } else {
                    fillPaint2.setColor(lineStyle.getColor());
                }
                canvas.drawCircle(lineStyle.getX() + leftPadding + centerX
                                - scrollOffset * ChartActionPanel.getChartZoom(),
                        lineStyle.getY(), lineStyle.getRadius(), fillPaint2);
                canvas.drawCircle(lineStyle.getX() + leftPadding + centerX
                                - scrollOffset * ChartActionPanel.getChartZoom(),
                        lineStyle.getY(), lineStyle.getRadius(), strokePaint);
            }
            ChartActionPanel.trendLineChart.refresh();
        }

        // Reset markers and lines when the trend line data changed
        if (hasTrendLineChanged()) {
            markers.clear();
            if (ChartActionPanel.chartMode3 == PointSetMode.System_Support) {

                if(!TabFragment.highLowMode || TabFragment.keepPowerLines) {
                    ChartActionPanel.trendLineChart.removeInactivePowerLines();
                } else {
                    ChartActionPanel.trendLineChart.lines.clear();
                }
            }

            ChartActionPanel.trendLineChart.pendingLines.clear();
            invalidate();
        }

        // Intraday periods skip the trend line code and fall through to return false.
        if (chart.getPeriod() == Period.MINUTE_5
                || chart.getPeriod() == Period.MINUTE_15
                || chart.getPeriod() == Period.MINUTE_30) {
            // Intraday periods draw no system trend lines
        } else {

            if (ChartActionPanel.chartMode3 == PointSetMode.System_Support) {
                List<TrendSegment> monthlyList = TrendPoints.monthlyBars;
                if (monthlyList.size() > 0) {
                    highPointSetXList.clear();
                    highPointSetYList.clear();
                    highPointIndexList.clear();
                    lowPointSetXList.clear();
                    lowPointSetYList.clear();
                    lowPointIndexList.clear();
                    boolean success = false;
                    // Segment starting at the first visible bar
                    Iterator iterator = monthlyList.iterator();
                    while (iterator.hasNext()) {
                        TrendSegment monthlyInfo = (TrendSegment) iterator
                                .next();
                        int monthlyIndex = monthlyList
                                .indexOf(monthlyInfo);
                        int nextMonthlyDate;
                        if (monthlyIndex + 1 < monthlyList.size()) {
                            nextMonthlyDate = ((TrendSegment) monthlyList
                                    .get(monthlyIndex + 1)).getStartDate();
                        } else {
                            // The last segment has no successor, so it runs up to lastBar, which
                            // must be set.
                            nextMonthlyDate = lastBar.getDate();
                        }
                        Bar startDay = (Bar) points
                                .get(0);
                        Bar lastDay = (Bar) points.get(points
                                .size() - 1);
                        // Only a segment that starts exactly at the first visible bar, and whose
                        // span reaches the last visible bar, is taken here. The first match ends
                        // the search.
                        if (startDay.getDate() == monthlyInfo.getStartDate()
                                && monthlyInfo.getStartDate() < lastDay
                                .getDate()
                                && lastDay.getDate() <= nextMonthlyDate) {
                            // straight line
                            int startIndex = allBars.indexOf(startDay);

                            // The index lists hold allBars positions, while the X lists hold
                            // screen x values taken from dataList positions. The four lists grow
                            // in step, one start point and one end point per segment.
                            highPointIndexList.add(startIndex);
                            lowPointIndexList.add(startIndex);
                            int x = dataList.indexOf(startDay);
                            float startX = x
                                    * ChartActionPanel.getChartZoom();
                            float y = (float) (maxY - (maxY * (monthlyInfo
                                    .getStartHigh() - minPrice) / maxMin));
                            highPointSetXList.add(startX);
                            highPointSetYList.add(y);
                            float ySupport = (float) (maxY - (maxY * (monthlyInfo
                                    .getStartLow() - minPrice) / maxMin));
                            lowPointSetXList.add(startX);
                            lowPointSetYList.add(ySupport);

                            int startIndexBar = 0;
                            int endIndexBar = 0;
                            int nextIndexBar = 0;
                            int i2 = 0;
                            // This scan maps dates to allBars indices. A date that is not found
                            // leaves its index at 0, and when a date repeats, the last match wins.
                            while (i2 < allBars.size()) {
                                int barDate = ((Bar) allBars
                                        .get(i2)).getDate();
                                if (barDate == monthlyInfo.getStartDate()) {
                                    startIndexBar = i2;
                                }

                                if (barDate == lastDay.getDate()) {
                                    endIndexBar = i2;
                                }

                                if (barDate == nextMonthlyDate) {
                                    nextIndexBar = i2;
                                }
                                i2++;
                            }
                            // The segment line is interpolated from its start bar to the next
                            // segment's start bar and evaluated at the last visible bar. For
                            // example, with startHigh 100, endHigh 130, start index 10, next index
                            // 40 and end index 25, this gives 30 / 30 * 15 + 100 = 115.
                            // nextIndexBar must differ from startIndexBar.
                            float endPrice = (monthlyInfo.getEndHigh() - monthlyInfo.getStartHigh())
                                    / (nextIndexBar - startIndexBar)
                                    * (endIndexBar - startIndexBar)
                                    + monthlyInfo.getStartHigh();
                            float endSupportPrice = (monthlyInfo.getEndLow() - monthlyInfo.getStartLow())
                                    / (nextIndexBar - startIndexBar)
                                    * (endIndexBar - startIndexBar)
                                    + monthlyInfo.getStartLow();
                            float endX = dataList.indexOf(lastDay)
                                    * ChartActionPanel.getChartZoom();
                            float yLast = (float) (maxY - (maxY
                                    * (endPrice - minPrice) / maxMin));
                            highPointSetXList.add(endX);
                            highPointSetYList.add(yLast);
                            float ySupLast = (float) (maxY - (maxY
                                    * (endSupportPrice - minPrice) / maxMin));
                            lowPointSetXList.add(endX);
                            lowPointSetYList.add(ySupLast);
                            highPointIndexList.add(endIndexBar);
                            lowPointIndexList.add(endIndexBar);

                            success = true;
                            break;

                        }
                    }
                    // This is the fallback when no segment starts exactly at the first visible
                    // bar. A segment that began earlier and contains every visible bar is
                    // interpolated at both the first and the last visible bar. There is no break,
                    // so each matching segment appends two more points.
                    if (!success) {
                        int startIndexBar = 0;
                        int endIndexBar = 0;
                        int nextIndexBar = 0;
                        int last2IndexBar = 0;
                        int i3 = 0;
                        while (i3 < monthlyList.size()) {
                            TrendSegment monthlyInfo = (TrendSegment) monthlyList
                                    .get(i3);
                            int nextMonthly;
                            if (i3 + 1 < monthlyList.size()) {
                                TrendSegment next = (TrendSegment) monthlyList
                                        .get(i3 + 1);
                                nextMonthly = next.getStartDate();
                            } else {
                                nextMonthly = lastBar.getDate();
                            }
                            Bar startAf = (Bar) points
                                    .get(0);
                            Bar last1Af = (Bar) points.get(points
                                    .size() - 1);
                            // visible bars lie within this segment
                            if (monthlyInfo.getStartDate() < startAf.getDate()
                                    && startAf.getDate() < nextMonthly
                                    && monthlyInfo.getStartDate() < last1Af
                                    .getDate()
                                    && last1Af.getDate() <= nextMonthly) {

                                // straight line
                                int i4 = 0;
                                while (i4 < allBars.size()) {
                                    int barDate = ((Bar) allBars
                                            .get(i4)).getDate();
                                    if (barDate == monthlyInfo
                                            .getStartDate()) {
                                        startIndexBar = i4;
                                    }

                                    if (barDate == startAf.getDate()) {
                                        endIndexBar = i4;
                                    }

                                    if (barDate == last1Af.getDate()) {
                                        last2IndexBar = i4;
                                    }

                                    if (barDate == nextMonthly) {
                                        nextIndexBar = i4;
                                    }
                                    i4++;
                                }

                                int groupDays = TrendPoints.getDailyCount();

                                // When the first segment starts before the loaded bars, its start
                                // date is not found and startIndexBar stays 0. Moving the start
                                // back by the daily count keeps the slope measured over the whole
                                // segment. A count of 20 gives startIndexBar -20.
                                if (startIndexBar == 0 && i3 == 0 && groupDays > 0) {
                                    // first segment starts before the loaded bars
                                    startIndexBar = -groupDays;
                                }

                                float startPrice = (monthlyInfo.getEndHigh() - monthlyInfo.getStartHigh())
                                        / (nextIndexBar - startIndexBar)
                                        * (endIndexBar - startIndexBar) + monthlyInfo.getStartHigh();
                                float startSupportPrice = (monthlyInfo.getEndLow() - monthlyInfo.getStartLow())
                                        / (nextIndexBar - startIndexBar)
                                        * (endIndexBar - startIndexBar) + monthlyInfo.getStartLow();

                                highPointIndexList.add(endIndexBar);
                                lowPointIndexList.add(endIndexBar);
                                int x = dataList.indexOf(startAf);
                                float startX = x
                                        * ChartActionPanel.getChartZoom();
                                float yStart = (float) (maxY - (maxY * (startPrice - minPrice) / maxMin));
                                highPointSetXList.add(startX);
                                highPointSetYList.add(yStart);
                                float ySupStart = (float) (maxY - (maxY * (startSupportPrice - minPrice) / maxMin));
                                lowPointSetXList.add(startX);
                                lowPointSetYList.add(ySupStart);

                                float endPrice = (monthlyInfo.getEndHigh() - monthlyInfo.getStartHigh())
                                        / (nextIndexBar - startIndexBar)
                                        * (last2IndexBar - startIndexBar)
                                        + monthlyInfo.getStartHigh();
                                float endSupportPrice = (monthlyInfo.getEndLow() - monthlyInfo.getStartLow())
                                        / (nextIndexBar - startIndexBar)
                                        * (last2IndexBar - startIndexBar)
                                        + monthlyInfo.getStartLow();

                                // The end x is the first visible bar's dataList position plus the
                                // visible count minus one. This assumes the visible bars are
                                // contiguous in dataList.
                                float endX = (x
                                        + points.size() - 1)
                                        * ChartActionPanel.getChartZoom();
                                float yEnd = (float) (maxY - (maxY * (endPrice - minPrice) / maxMin));
                                highPointSetXList.add(endX);
                                highPointSetYList.add(yEnd);
                                float ySupEnd = (float) (maxY - (maxY * (endSupportPrice - minPrice) / maxMin));
                                lowPointSetXList.add(endX);
                                lowPointSetYList.add(ySupEnd);
                                highPointIndexList.add(last2IndexBar);
                                lowPointIndexList.add(last2IndexBar);
                            }
                            i3++;
                        }
                    }
                }
                // Trend lines are only built for the first segment. High points are passed with 0
                // and low points with 3.
                if (isFirstSegment) {
                    ChartActionPanel.trendLineChart.buildTrendLines(
                            0, highPointSetXList,
                            highPointSetYList, highPointIndexList, data,
                            dataList);
                    ChartActionPanel.trendLineChart.buildTrendLines(
                            3, lowPointSetXList,
                            lowPointSetYList, lowPointIndexList, data,
                            dataList);
                }

                // When not forward, both sides need at least two points. When forward, one side
                // with two points is enough. The high and low lists always have equal sizes.
                if (highPointSetXList.size() > 1 && lowPointIndexList.size() > 1 && !forward) {
                    return true;
                }
                if ((highPointSetXList.size() > 1 || lowPointIndexList.size() > 1) && forward) {
                    return true;
                }
            }

        }
        return false;
    }
}
