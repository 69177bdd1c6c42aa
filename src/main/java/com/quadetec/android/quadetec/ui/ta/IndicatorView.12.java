package com.quadetec.android.quadetec.ui.ta;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import com.quadetec.android.quadetec.data.DataStore;
import com.quadetec.android.quadetec.data.SecurityData;
import com.quadetec.android.quadetec.data.cache.BarData;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;
import com.quadetec.android.quadetec.ui.util.ListDialogBuilder;
import com.quadetec.android.quadetec.ui.util.ToastUtil;
import com.quadetec.android.quadetec.ui.watchlist.WatchlistItem;
import com.quadetec.android.quadetec.ui.watchlist.WiselyNotifySetting;
import com.quadetec.android.resources.Dimens;
import com.quadetec.android.resources.ResourceIds;
import com.quadetec.android.resources.StringIds;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Most settings here are static (chart, indicatorType, lineCount, invertTrend, autoHighLow,
 * offsetCounter), so changing one affects every IndicatorView at once.
 */
public class IndicatorView extends View {
    static ChartActionPanel chart;
    public static int defaultSpan = 6;
    protected static final int purpleColor = Color.rgb(192, 16, 192);
    protected static final int blueColor = Color.rgb(102, 128, 200);
    public static final int grayColor = Color.rgb(77, 77, 77);
    public static IndicatorType2 indicatorType = IndicatorType2.MOVING_AVERAGE;
    public static int lineCount = 3;
    public static boolean invertTrend = false;
    public static boolean autoHighLow = true;
    static int offsetCounter = 0;
    MainValueView valueView;
    public double minPrice;
    public double maxPrice;
    SubChart subChart;
    View chartFrame;
    public List markers;
    List dataList;
    public List actionMarkers;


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
        boolean isHighStart = ((TrendLine) high.get(0)).getFitError() <= ((TrendLine) low.get(0)).getFitError();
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
                    t.setType(ChartActionPanel.mainChart.weekStart(l_index));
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
        for (Iterator localIterator = markers.iterator(); localIterator.hasNext(); ) {
            LineStyle localIndicatorSeries = (LineStyle) localIterator.next();
            localIndicatorSeries.getWidth();
            int level = localIndicatorSeries.getLevel();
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
            if (!localIndicatorSeries.isVisible()) {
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
            r = localIndicatorSeries.getDashLength() != dash;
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
        WatchlistItem item = (WatchlistItem) WiselyNotifySetting.items.get(DataStore.portfolioManager.getSelectedSymbol());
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
                    item.setLongMoreHigh(data == 0 ? null : SecurityData.PriceFormatter.format(data, false));
                else if(markerVisible.getAction() == TrendLineAction.Action_High){
                    item.setLongHigh(data == 0 ? null : SecurityData.PriceFormatter.format(data, false));
                    // The "Second" fields take the next-to-last value, so High and Low actions
                    // need at least two values.
                    item.setLongHighSecond(data == 0 ? null : SecurityData.PriceFormatter.format(values[values.length - 2], false));
                }else if(markerVisible.getAction() == TrendLineAction.Action_More_Low)
                    item.setLongMoreLow(data == 0 ? null : SecurityData.PriceFormatter.format(data, false));
                else if(markerVisible.getAction() == TrendLineAction.Action_Low){
                    item.setLongLow(data == 0 ? null : SecurityData.PriceFormatter.format(data, false));
                    item.setLongLowSecond(data == 0 ? null : SecurityData.PriceFormatter.format(values[values.length - 2], false));
                }
            }else{
                position = "short";
                if(markerVisible.getAction() == TrendLineAction.Action_More_High)
                    item.setShortMoreHigh(data == 0 ? null : SecurityData.PriceFormatter.format(data, false));
                else if(markerVisible.getAction() == TrendLineAction.Action_High){
                    item.setShortHigh(data == 0 ? null : SecurityData.PriceFormatter.format(data, false));
                    item.setShortHighSecond(data == 0 ? null : SecurityData.PriceFormatter.format(values[values.length - 2], false));
                }else if(markerVisible.getAction() == TrendLineAction.Action_More_Low)
                    item.setShortMoreLow(data == 0 ? null : SecurityData.PriceFormatter.format(data, false));
                else if(markerVisible.getAction() == TrendLineAction.Action_Low){
                    item.setShortLow(data == 0 ? null : SecurityData.PriceFormatter.format(data, false));
                    item.setShortLowSecond(data == 0 ? null : SecurityData.PriceFormatter.format(values[values.length - 2], false));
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
                saveFakeLines(DataStore.portfolioManager.getSelectedSymbol() + position, indicatorType.toString());
        }else{
            ToastUtil.show(chart.activity, "\u8a72\u80a1\u4e0d\u662f\u81ea\u9078\u80a1\u7121\u6cd5\u4f7f\u7528\u6b64\u529f\u80fd");
        }
        return item;
    }

    final void showAlertToolDialog(double[] prices, boolean hasRectangle, double minPrice, int columnIndex, boolean isTypeSaved)
    {
        String itemsname[] = getResources().getStringArray(ResourceIds.alert_tool);
        // offsetCounter is static, so every view opens this dialog on the same preselected item.
        new ListDialogBuilder(chart.activity).setSingleChoice(itemsname,
                offsetCounter, //預設選第幾項
                getResources().getString(StringIds.set_status_tool),
                new LineWidthListener(this),
                new ClearLineDialogListener(this));
    }
}
