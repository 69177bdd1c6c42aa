package com.quadetec.android.quadetec.ui.ta;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.cache.BarData;
import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.data.cache.QuoteStore;
import com.quadetec.android.quadetec.data.trend.TrendSegment;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;
import com.quadetec.android.resources.StringIds;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Draws trend sections, system channels and high/low markers over a chart. invertTrend,
 * scrollOffset, autoHighLow, indicatorErrorCode and chart are static, so every instance shares
 * them.
 */
public class IndicatorView extends View {

    protected static final int purpleColor = Color.rgb(192, 16, 192);
    public static boolean invertTrend = false;
    public static int indicatorErrorCode = 6;
    static PageHost chart;
    public static int scrollOffset = 0;
    public static boolean autoHighLow = true;
    protected static final int blueColor = Color.rgb(0x66, 0x80, 0xc8);
    private final Paint fillPaint2 = new Paint();
    private final Paint strokePaint = new Paint();
    SubChart subChart;
    List dataList;
    public double maxPrice;
    public double minPrice;
    public List markers;
    private List allBars;
    /**
     * Flags kept at the same indices as pendingList by setListSectionIteam_server.
     */
    private List emptyList;
    /**
     * Sections in setListSection_server end at lastBar. It is set by the server walk and by
     * drawTrendMarkers.
     */
    private BarData barA, barB, barC, barD, lastBar;
    private List pendingList; //選取最高與最低點
    private int leftPadding;

    /**
     * Picks the bars that split dataList into sections and draws a vertical line at each one.
     */
    private void setListSectionIteam(Canvas canvas) {
        // While sections are locked, the earlier pendingList is kept and its lines are drawn again
        // unchanged.
        if (!chart.sectionsLocked) {
            pendingList = new ArrayList();
            if (!TabFragment.sectionsHidden) {
                if (!trendlinechart.drawMode && PageHost.chartMode3.equals(PointSetMode.SetHighLowPoint)) {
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
            float x1 = (allBars.indexOf(((BarData) pt)) - scrollOffset) * PageHost.getChartZoom();
            float x2 = (allBars.indexOf(((BarData) pt)) - scrollOffset) * PageHost.getChartZoom();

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
                if (trendlinechart.drawMode || !PageHost.chartMode3.equals(PointSetMode.SetHighLowPoint)) {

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

            float x1 = (allBars.indexOf(((BarData) pt)) - scrollOffset) * PageHost.getChartZoom();
            float x2 = (allBars.indexOf(((BarData) pt)) - scrollOffset) * PageHost.getChartZoom();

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


        if (!PageHost.chartMode3.equals(PointSetMode.SetHighLowPoint)) {
            // This uses the same rule as in setListSection. A user-drawn or magnetic non-default
            // line makes the method return before clearing or drawing anything.
            if (TabFragment.channelMode && !TabFragment.showAllChannels) {
                boolean found = false;
                if (TabFragment.channelMode) {
                    for (Object line : PageHost.trendLineChart.lines) {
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
                PageHost.trendLineChart.lines.clear();
            } else {
                PageHost.trendLineChart.removeInactivePowerLines();
            }
        }

        if (TabFragment.channelMode && !TabFragment.showAllChannels && PageHost.chartMode3.equals(PointSetMode.System_Support)) { //連線
            if (arr != null) {
                drawSectionChannel(canvas, arr, false, true);
            }
            PageHost.trendLineChart.setTrendVisible(false);
        } else {
            for (Object one : rtList) {                                  // draw every section
                drawSectionChannel(canvas, (List) one, false, true);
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

            if (!PageHost.chartMode3.equals(PointSetMode.SetHighLowPoint)) {
                // If any line is magnetic with a non-default action, or comes from the trend or
                // parallel line tool, the method returns before clearing or drawing, so those
                // lines stay. Otherwise all lines are cleared.
                if (TabFragment.channelMode && !TabFragment.showAllChannels) {
                    boolean found = false;
                    if (TabFragment.channelMode) {
                        for (Object line : PageHost.trendLineChart.lines) {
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
                    PageHost.trendLineChart.lines.clear();
                } else {
                    PageHost.trendLineChart.removeInactivePowerLines();
                }
            }

            if (TabFragment.channelMode && !TabFragment.showAllChannels && PageHost.chartMode3.equals(PointSetMode.System_Support)) { //連線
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

                PageHost.trendLineChart.setTrendVisible(false);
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
                boolean found = PageHost.trendLineChart.loadTrendLines();

                if (!found && TabFragment.channelMode) {
                    return;
                }

                if (TabFragment.channelMode) {
                    if (PageHost.chartMode3 == PointSetMode.SetHighLowPoint) { //設定高低點時顯示說明訊息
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
            if ((trendlinechart.drawingMode) || (PageHost.chartMode3 == PointSetMode.System_Support) && (!TabFragment.channelMode)) {
                markers.clear();
                PageHost.trendLineChart.removeInactivePowerLines();
                trendlinechart.drawingMode = false;
            }

            if ((PageHost.chartMode3 == PointSetMode.SetHighLowPoint)) {
                if (trendlinechart.chartEnabled && trendlinechart.drawMode) {

                    List markerList = new ArrayList(markers);

                    for (Object one : dataList) {

                        // Dates in dailyBars get a yellow marker at the body top, and dates in
                        // weeklyBars get a light-blue one at the body bottom.
                        if ((QuoteStore.dailyBars.contains((int) ((BarData) one).getDate()))) {
                            int index = dataList.indexOf(one);
                            float x = (float) (index * PageHost.getChartZoom());
                            float y = ((BarData) one).getClose() > ((BarData) one).getOpen() ? (float) (top - top * (((BarData) one).getClose() - minPrice) / _max) : (float) (top - top * (((BarData) one).getOpen() - minPrice) / _max);
                            LineStyle temp = new LineStyle(this);
                            temp.load(x, y, PageHost.getChartZoom(), 0xffffff00, index, true, allBars.indexOf(one));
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
                            float x = (float) (index * PageHost.getChartZoom());
                            float y = ((BarData) one).getClose() < ((BarData) one).getOpen() ? (float) (top - top * (((BarData) one).getClose() - minPrice) / _max) : (float) (top - top * (((BarData) one).getOpen() - minPrice) / _max);
                            LineStyle temp = new LineStyle(this);
                            temp.load(x, y, PageHost.getChartZoom(), color, index, false, allBars.indexOf(one));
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
                    for (int i = 0; i < PageHost.trendLineChart.lines.size(); i++) {
                        if (((TrendLine) PageHost.trendLineChart.lines.get(i)).isEnabled()) {
                            allInActive = false;
                        } else if (!((TrendLine) PageHost.trendLineChart.lines.get(i)).isEnabled()) {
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
            boolean reset = setPendingTrends();
            if (reset) {
                markers.clear();
                if (PageHost.chartMode3 == PointSetMode.System_Support) {
                    PageHost.trendLineChart.lines.clear();
                }
                PageHost.trendLineChart.pendingLines.clear();
                invalidate();
            }

            // System trend lines are built only for periods other than 5, 15 and 30 minutes.
            if ((chart.getPeriod() != Period.MINUTE_5 && chart.getPeriod() != Period.MINUTE_15 && chart.getPeriod() != Period.MINUTE_30)) {
                if (PageHost.chartMode3 == PointSetMode.System_Support) {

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

                                float x = (float) (dataList.indexOf(one) * PageHost.getChartZoom());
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
                                float x = (float) -allBars.indexOf(dataList.get(0)) * PageHost.getChartZoom();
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
                        float x = (float) (dataList.indexOf(lastBar) * PageHost.getChartZoom());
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
                        PageHost.trendLineChart.computeTrendPower(0, trendList, trendList2, indexList, item2);
                    }

                    if (indexList2.size() > 1) {
                        PageHost.trendLineChart.computeTrendPower(3, trendList3, trendList4, indexList2, item2);
                    }

                }

            }

        }
    }

}
