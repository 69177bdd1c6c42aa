/*
 * Estimates trend-line angles and a projected relative change for a cached stock entry from its
 * last `bars` daily closes. getUpAngle, getDownAngle and getPercentChange look the entry up in
 * PortfolioManager.itemCache and run computeAngle. computeAngle finds pivot highs and lows by
 * scanning the window forward and backward, then picks which pivot sets to use by comparing how
 * many each scan found. computeLineAngle joins an anchor pivot to the pivot giving the flattest
 * slope and returns that slope in degrees, scaled by the window's price range and length;
 * recordLevel projects the line one step past the window. All state is static, so each call
 * overwrites barData_1, priceRange and the two projected levels that getPercentChange reads back.
 */
package com.quadetec.android.quadetec.data.cache;

import android.graphics.Color;
import android.util.Log;

import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.ui.ta.DrawingToolType;
import com.quadetec.android.quadetec.ui.ta.IndicatorView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TrendAngleCalculator {
    /**
     * Factor from a bar's position in the window to the x value stored for a pivot and used in
     * recordLevel; at 1, x values equal positions.
     */
    private static int INDEX_SPACING = 1;
    /**
     * Window length in bars. validateBarData returns nothing when the history is shorter than
     * this, and computeLineAngle and recordLevel also use it as the x span and as the projection
     * point. setBarCount changes it.
     */
    private static int bars = 60;

    /**
     * Running highest high and lowest low, written only by computePriceRange.
     */
    private static double maxPrice = 0;
    private static double minPrice = 0;
    /**
     * Price span of the scanned window; computeLineAngle divides a line's price change by it.
     */
    private static double priceRange;

    /**
     * Copy of the entry's full daily history from the last validateBarData call with a non-null
     * entry. computeAngle uses it to find the bar just before the window.
     */
    private static List<BarData> barData_1;

    /**
     * Returns the angle of a line through pivot lows. It returns 0 when each scan found exactly
     * one low, and Float.MIN_VALUE (the smallest positive float, not a negative number) when the
     * entry is missing, the history is too short or no branch applies.
     */
    public static float getUpAngle(String index) {
        StockEntry item = PortfolioManager.itemCache.get(index);
        if (item != null) {
            return computeAngle(item, true);
        }
        return Float.MIN_VALUE;
    }

    /**
     * Counterpart of getUpAngle that returns the angle of a line through pivot highs, with the
     * same 0 and Float.MIN_VALUE results.
     */
    public static float getDownAngle(String index) {
        StockEntry item = PortfolioManager.itemCache.get(index);
        if (item != null) {
            return computeAngle(item, false);
        }
        return Float.MIN_VALUE;
    }
    /**
     * Result is (latestValue - baseValue) / baseValue as a fraction. For example, base 10 and
     * latest 11 give 0.1, not 10.
     */
    public static float getPercentChange(String index) {
        // Reset so levels left by an earlier call cannot leak in, since recordLevel sets them only
        // when a line is actually built.
        baseValue = latestValue = Double.MIN_VALUE;
        float change = Float.MIN_VALUE;
        StockEntry item = PortfolioManager.itemCache.get(index);
        if (item != null) {
            // Called only for its side effects. Every branch that builds lines builds both a
            // high-pivot line, which stores latestValue, and a low-pivot line, which stores
            // baseValue; the returned angle is ignored.
            computeAngle(item, false);
        }
        // An unset level means no line pair was built: missing entry, short history, an early 0
        // return, no matching branch, or fewer than two pivots.
        if (baseValue != Double.MIN_VALUE && (latestValue != Double.MIN_VALUE)) {
            change = (float) ((latestValue - baseValue) / baseValue);
        }
        return change;
    }
    /**
     * Takes effect on the next computation; a count larger than the stored history makes every
     * result Float.MIN_VALUE.
     */
    public static void setBarCount(int count) {
        bars = count;
    }

    /**
     * Returns exactly the last `bars` daily bars, or an empty list when the entry is null or has
     * fewer bars, so callers never see a partial window. The window is a subList view of
     * barData_1.
     */
    private static List<BarData> validateBarData(StockEntry item) {
        List<BarData> barData = null;
        if (item != null) {
            barData = item.quote.getBars(Period.DAILY);
            // barData_1 is a new list, so the window view and later indexOf lookups work on this
            // copy rather than on the quote's own list.
            barData_1 = new ArrayList<>(barData);
            // For example, with 250 daily bars and bars = 60 the window covers positions 190 to
            // 249 of the history.
            if (barData_1.size() >= bars) {
                barData = barData_1.subList(barData_1.size() - bars, barData_1.size());
            } else {
                barData = Collections.emptyList();
            }
        } else {
            barData = Collections.emptyList();
        }
        return barData;
    }

    /**
     * PH/PL hold the x values and closes of highs and lows found scanning forward; Rh/Rl hold
     * those found scanning backward. h_index, l_index, xxLh_index and xxLl_index hold the same
     * positions as integers and drive the branch choice through their sizes. isUp selects the
     * low-pivot line, otherwise the high-pivot line.
     */
    private static float computeAngle(StockEntry item, boolean isUp) {

        List<Float> PH_index_List = new ArrayList<>();
        List<Float> PH_value_List = new ArrayList<>();

        List<Float> PL_index_List = new ArrayList<>();
        List<Float> PL_value_List = new ArrayList<>();

        List<Integer> l_index = new ArrayList<>();
        List<Integer> h_index = new ArrayList<>();

        List<Float> Rh_index_List = new ArrayList<>();
        List<Float> Rh_value_List = new ArrayList<>();

        List<Float> Rl_index_List = new ArrayList<>();
        List<Float> Rl_value_List = new ArrayList<>();

        List<Integer> xxLl_index = new ArrayList<>();
        List<Integer> xxLh_index = new ArrayList<>();

        List<BarData> tmpBars = new ArrayList<>(validateBarData(item));

        if (!tmpBars.isEmpty()) {
            // dataList is what gets scanned; tmpBars stays the unshifted window and is the
            // reference for every pivot position.
            List<BarData> dataList = new ArrayList<>(tmpBars);
            // When the flag is set, the scanned window moves one bar back in time: the latest bar
            // is dropped and the bar preceding the window in barData_1 is put in front, keeping
            // the length at `bars`.
            if (IndicatorView.adjustLastBar && barData_1.size() > 0) {
                if (dataList.size() > 0) {
                    BarData lastBar = tmpBars.get(tmpBars.size() - 1);
                    dataList.remove(lastBar);
                    int matchedIndex = 0;
                    if (dataList.size() > 0) {
                        BarData firstBar = dataList.get(0);
                        // If the first bar is absent from barData_1, indexOf gives -1 and
                        // matchedIndex becomes -2. A window starting at the first stored bar gives
                        // -1. In both cases nothing is prepended.
                        matchedIndex = barData_1.indexOf(firstBar) - 1;
                    }
                    if (matchedIndex >= 0) {
                        BarData matchedBar = barData_1.get(matchedIndex);
                        dataList.add(0, matchedBar);
                    }
                }
            }
            // The range covers the bars actually scanned, so after a shift it includes the
            // prepended bar and excludes the latest one.
            priceRange = computePriceRange(dataList);
            // temp holds the reference close each scan compares against: first the close at the
            // scan's starting end, then the most recently accepted pivot.
            float temp = 0;
            // Forward scan for highs. For example, closes 10, 12, 11, 10.5, 10.2, 13 accept
            // position 1 (12 beats 10 and the next three are all lower) and then position 5 (the
            // last bar, 13 beats 12).
            for (int i = 0; i < dataList.size(); i++) {
                BarData bar = dataList.get(i);
                // Comparisons use closes rounded to three decimals; recorded pivot values keep the
                // unrounded close.
                float BarData_1 = Math.round(bar.getClose() * 1000.0F) / 1000.0F;
                // The first bar only seeds temp and is never a forward pivot.
                if (i == 0) {
                    temp = BarData_1;
                } else if (i == dataList.size() - 1) {
                    // 最後一個點
                    if (BarData_1 > temp) {
                        // The position comes from tmpBars, so x values refer to the unshifted
                        // window even when dataList was shifted.
                        int index = tmpBars.indexOf(bar);
                        index *= INDEX_SPACING;
                        float index5day1 = bar.getClose();
                        h_index.add(tmpBars.indexOf(bar));
                        PH_index_List.add((float) index);
                        PH_value_List.add(index5day1);
                        break;
                    }
                } else {
                    if (BarData_1 > temp) {
                        // period is exclusive, so bars i+1 to i+3 are checked. When fewer than
                        // four bars follow, the bound becomes the list size and all remaining bars
                        // are checked.
                        int period = i + 4;
                        if (dataList.size() - 1 - i < 4) {
                            period = dataList.size();
                        }
                        // 須比之後最多三個值都大,才成立
                        for (int k = i + 1; k < period; k++) {
                            if (k >= dataList.size()) break;
                            float BarData_2 = Math.round(dataList.get(k).getClose() * 1000.0F) / 1000.0F;
                            if (BarData_2 >= BarData_1)
                                break;
                            // Recording happens only at the last checked bar, so every checked
                            // follower must be strictly lower. Any equal or higher close ends the
                            // check first.
                            if (BarData_1 > BarData_2 && k == period - 1) {
                                int index = tmpBars.indexOf(bar);
                                index *= INDEX_SPACING;
                                float index5day1 = bar.getClose();
                                h_index.add(tmpBars.indexOf(bar));
                                PH_index_List.add((float) index);
                                PH_value_List.add(index5day1);
                                // A later high must beat this one, so accepted forward highs rise
                                // strictly in rounded close.
                                temp = BarData_1;
                            }
                        }
                    }
                }
            }
            // Forward scan for lows, mirroring the high scan. A low must be below the last
            // accepted low (or the first close) and strictly below each checked follower, so
            // accepted lows fall strictly.
            for (int i = 0; i < dataList.size(); i++) {
                BarData bar = dataList.get(i);
                float BarData_1 = Math.round(bar.getClose() * 1000.0F) / 1000.0F;
                if (i == 0) {
                    temp = BarData_1;
                } else if (i == dataList.size() - 1) {
                    // 最後一個點
                    if (BarData_1 < temp) {
                        int index = tmpBars.indexOf(bar);
                        index *= INDEX_SPACING;
                        float index5day1 = bar.getClose();
                        PL_index_List.add((float) index);
                        PL_value_List.add(index5day1);
                        l_index.add(tmpBars.indexOf(bar));
                        break;
                    }
                } else {
                    if (BarData_1 < temp) {
                        int period = i + 4;
                        if (dataList.size() - 1 - i < 4) {
                            period = dataList.size();
                        }
                        // 須比之後最多三個值都小,才成立
                        for (int k = i + 1; k < period; k++) {
                            if (k >= dataList.size()) break;
                            float BarData_2 = Math.round(dataList.get(k).getClose() * 1000.0F) / 1000.0F;
                            if (BarData_2 <= BarData_1)
                                break;
                            if (BarData_1 < BarData_2 && k == period - 1) {
                                int index = tmpBars.indexOf(bar);
                                index *= INDEX_SPACING;
                                float index5day1 = bar.getClose();
                                PL_index_List.add((float) index);
                                PL_value_List.add(index5day1);
                                l_index.add(tmpBars.indexOf(bar));
                                temp = BarData_1;
                                break;
                            }
                        }
                    }
                }
            }
            // 回剪頭
            for (int j = dataList.size() - 1; j >= 0; j--) {
                BarData bar = dataList.get(j);
                float BarData_1 = Math.round(bar.getClose() * 1000.0F) / 1000.0F;
                if (j == dataList.size() - 1) {
                    temp = BarData_1;
                }
                if (BarData_1 > temp || j == dataList.size() - 1) {
                    // k runs from j-1 down to j-3, or down to 0 near the start. At j = 0 nothing
                    // is checked, so the first bar is never a backward pivot.
                    int period = j - 4;
                    if (j - 4 < 0) {
                        period = -1;
                    }
                    for (int k = j - 1; k > period; k--) {
                        if (k < 0) break;
                        float BarData_2 = Math.round(dataList.get(k).getClose() * 1000.0F) / 1000.0F;
                        if (BarData_2 >= BarData_1) break;
                        if (BarData_1 > BarData_2 && k == period + 1) {
                            int index = tmpBars.indexOf(bar);
                            index *= INDEX_SPACING;
                            float index5day1 = bar.getClose();
                            xxLh_index.add(tmpBars.indexOf(bar));
                            Rh_index_List.add((float) index);
                            Rh_value_List.add(index5day1);
                            temp = BarData_1;
                            break;
                        }
                    }
                }
            }
            // 回剪底
            for (int j = dataList.size() - 1; j >= 0; j--) {
                BarData bar = dataList.get(j);
                float BarData_1 = Math.round(bar.getClose() * 1000.0F) / 1000.0F;
                if (j == dataList.size() - 1) {
                    temp = BarData_1;
                }
                if (BarData_1 < temp || j == dataList.size() - 1) {
                    int period = j - 4;
                    if (j - 4 < 0) {
                        period = -1;
                    }
                    for (int k = j - 1; k > period; k--) {
                        if (k < 0) break;
                        float BarData_2 = Math.round(dataList.get(k).getClose() * 1000.0F) / 1000.0F;
                        if (BarData_2 <= BarData_1) break;
                        if (BarData_1 < BarData_2 && k == period + 1) {
                            int index = tmpBars.indexOf(bar);
                            index *= INDEX_SPACING;
                            float index5day1 = bar.getClose();
                            xxLl_index.add(tmpBars.indexOf(bar));
                            Rl_index_List.add((float) index);
                            Rl_value_List.add(index5day1);
                            temp = BarData_1;

                            break;
                        }
                    }
                }
            }
            // With exactly one high from each scan, the down angle is reported as 0 before any
            // line is built, so recordLevel is not reached.
            if (h_index.size() == 1 && xxLh_index.size() == 1 && !isUp) {
                return 0;
            }
            // Same early 0 for the up angle when each scan found exactly one low.
            if (l_index.size() == 1 && xxLl_index.size() == 1 && isUp) {
                return 0;
            }
            Log.e("tester", "xxxRh_index_List" + xxLh_index.size());
            Log.e("tester", "xxRl_index_List" + xxLl_index.size());
            Log.e("tester", "xxxLl_index_List" + l_index.size());
            Log.e("tester", "xxxLh_index_List" + h_index.size());
            // For highs and for lows separately, each branch uses the scan that found more pivots:
            // PH (type 0) or Rh (type 2), and PL (type 1) or Rl (type 3). Both lines are built
            // first so that recordLevel sets both levels, then the requested one is rebuilt to
            // return its angle. A tie on either side falls through to Float.MIN_VALUE.
            if (h_index.size() > xxLh_index.size() && xxLl_index.size() > l_index.size()) {
                computeLineAngle(0, PH_index_List, PH_value_List, h_index, tmpBars);
                computeLineAngle(3, Rl_index_List, Rl_value_List, xxLl_index, tmpBars);
                if (isUp == false) {
                    return computeLineAngle(0, PH_index_List, PH_value_List, h_index, tmpBars);
                } else {
                    return computeLineAngle(3, Rl_index_List, Rl_value_List, xxLl_index, tmpBars);
                }
            }else if(l_index.size()>xxLl_index.size() && xxLh_index.size()>h_index.size() ){
                computeLineAngle(1, PL_index_List,PL_value_List,l_index,tmpBars);
                computeLineAngle(2, Rh_index_List,Rh_value_List,xxLh_index,tmpBars);
                if (isUp==true){
                    return computeLineAngle(1, PL_index_List,PL_value_List,l_index,tmpBars);
                }else{
                    return computeLineAngle(2,Rh_index_List,Rh_value_List,xxLh_index,tmpBars);
                }
            }
            else if(h_index.size()>xxLh_index.size()&&l_index.size()>xxLl_index.size()){
                computeLineAngle(0,PH_index_List,PH_value_List,h_index,tmpBars);
                computeLineAngle(1,PL_index_List,PL_value_List,l_index,tmpBars);
                if (isUp==false){
                    return computeLineAngle(0, PH_index_List,PH_value_List,h_index,tmpBars);
                }else{
                    return computeLineAngle(1, PL_index_List,PL_value_List, l_index,tmpBars);
                }
            }else if (xxLh_index.size()>h_index.size()&&xxLl_index.size()>l_index.size()){
                computeLineAngle(2, Rh_index_List,Rh_value_List,xxLh_index,tmpBars);
                computeLineAngle(3, Rl_index_List,Rl_value_List,xxLl_index,tmpBars);
                if (isUp==false){
                    return  computeLineAngle(2, Rh_index_List,Rh_value_List,xxLh_index,tmpBars);
                }else{
                    return computeLineAngle(3,Rl_index_List,Rl_value_List,xxLl_index,tmpBars);
                }
            }else{
                return Float.MIN_VALUE;
            }
        } else {
            return Float.MIN_VALUE;
        }
    }

    /**
     * Anchors on the last list entry and pairs it with whichever other entry gives the smallest
     * absolute slope. It builds a TrendLine between the two, passes it to recordLevel, and returns
     * the angle in degrees. Fewer than two pivots give 0 and leave the levels untouched. Types 1
     * and 3 store baseValue; types 0 and 2 store latestValue.
     */
    private static float computeLineAngle(int linetype, List<Float> PH_index_List, List<Float> PH_value_List, List<Integer> h_index, List<BarData> tmpBars) {
        float value, minindex = 0f, minvalue = 0f;
        float index;
        // The line lives only for this call; recordLevel reads its type and endpoints.
        TrendLine line = new com.quadetec.android.quadetec.data.cache.TrendLine(new TrendAngleCalculator());
        float angle = 0.0f;
        if (PH_index_List != null && PH_value_List != null && h_index != null) {
            if (PH_index_List.size() > 1 && PH_value_List.size() > 1) {
                switch (linetype) {
                    case 0: {
                        // For forward highs the anchor is the latest pivot. For example, with
                        // pivots (5,10), (20,12), (40,11) and anchor (40,11), entry 1 gives 0.05
                        // and entry 0 gives 1/35 ≈ 0.029, so entry 0 is chosen.
                        value = PH_value_List.get(PH_value_List.size() - 1);
                        index = PH_index_List.get(PH_index_List.size() - 1);
                        float previousClose = PH_value_List.get(1);
                        float previousCloseIndex = PH_index_List.get(1);
                        int minpositive = 0;
                        // The starting slope is taken against entry 1. A NaN slope (two pivots at
                        // the same x and price) is replaced by the first non-NaN one found.
                        float rad = (value - previousClose)
                                / (index - previousCloseIndex);
                        boolean minis = false;
                        float rad1 = Float.MIN_VALUE;
                        for (int x = 0; x < PH_index_List.size() - 1; x++) {
                            float BarData_2 = PH_index_List.get(x);
                            // Type 0 divides absolute differences while types 1 to 3 divide signed
                            // ones; comparisons use Math.abs either way.
                            rad1 = Math.abs(value - PH_value_List.get(x))
                                    / Math.abs(index - BarData_2);
                            if (Float.isNaN(rad) && !Float.isNaN(rad1)) {
                                minis = true;
                                minpositive = x;
                                rad = rad1;
                            }
                            if (Math.abs(rad1) < Math.abs(rad)
                                    && !Float.isNaN(rad1)) {
                                minis = true;
                                minpositive = x;
                                rad = rad1;
                            }
                            // While no entry has replaced the starting slope, the choice falls
                            // back to entry 1, the pivot that slope was measured against.
                            if (minis == false) {
                                minpositive = 1;
                            }
                        }
                        minindex = PH_index_List.get(minpositive);
                        minvalue = PH_value_List.get(minpositive);
                        // If the slope is still NaN, the line is not built and recordLevel is
                        // skipped, but the angle below is still computed from the chosen points.
                        if (Float.isNaN(rad))
                            break;
                        // Endpoints are ordered by x so that recordLevel projects from the later
                        // point.
                        if (index > minindex) {
                            line.setType(DrawingToolType.Trend_Line);
                            line.setStartIndex((int) (minindex));
                            line.setStartPrice(minvalue);
                            line.setEndIndex((int) (index));
                            line.setEndPrice(value);
                        } else {
                            line.setType(DrawingToolType.Trend_Line);
                            line.setStartIndex((int) (index));
                            line.setStartPrice(value);
                            line.setEndIndex((int) (minindex));
                            line.setEndPrice(minvalue);
                        }
                        recordLevel(line, false);
                        break;
                    }
                    case 1: {
                        //PL
                        float index0 = PH_index_List.get(PH_index_List.size() - 1);
                        float value0 = PH_value_List.get(PH_value_List.size() - 1);
                        float previousClose = PH_value_List.get(1);
                        float previousCloseIndex = PH_index_List.get(1);
                        int minpositive = 0;
                        float rad = (value0 - previousClose)
                                / (index0 - previousCloseIndex);
                        float miny = 0F;
                        float minx = 0F;
                        boolean minis = false;
                        for (int x = 0; x < PH_index_List.size() - 1; x++) {
                            float BarData_2 = PH_index_List.get(x);
                            float rad1 = (value0 - PH_value_List.get(x))
                                    / (index0 - BarData_2);
                            if (Float.isNaN(rad) && !Float.isNaN(rad1)) {
                                minis = true;
                                minpositive = x;
                                rad = rad1;
                            }
                            if (Math.abs(rad1) < Math.abs(rad)
                                    && !Float.isNaN(rad1)) {
                                minis = true;
                                minpositive = x;

                            } else {
                                rad1 = rad;
                            }
                            if (minis == false) {
                                minpositive = 1;
                            }
                            minx = PH_index_List.get(minpositive);
                            miny = PH_value_List.get(minpositive);
                            rad = rad1;
                        }
                        index = index0;
                        value = value0;
                        minindex = minx;
                        minvalue = miny;
                        if (Float.isNaN(rad)) {
                            break;
                        }
                        line.setColor(Color.GREEN);
                        if (index0 > minx) {
                            line.setType(DrawingToolType.Trend_Line);
                            line.setStartIndex((int) (minx));
                            line.setStartPrice(miny);
                            line.setEndIndex((int) (index0));
                            line.setEndPrice(value0);
                        } else {
                            line.setType(DrawingToolType.Trend_Line);
                            line.setStartIndex((int) (index0));
                            line.setStartPrice(value0);
                            line.setEndIndex((int) (minx));
                            line.setEndPrice(miny);
                        }
                        recordLevel(line, true);
                        break;
                    }
                    case 2: {
                        // Backward lists are stored newest first, so the anchor here is the
                        // earliest backward high. When both points share an x, the anchor becomes
                        // the end point.
                        value = PH_value_List.get(PH_value_List.size() - 1);
                        index = PH_index_List.get(PH_index_List.size() - 1);
                        float previousClose2 = PH_value_List.get(1);
                        float previousCloseIndex2 = PH_index_List.get(1);
                        int minpositive2 = 0;

                        float rad2 = (value - previousClose2)
                                / (index - previousCloseIndex2);
                        boolean minis2 = false;
                        float rad3 = Float.MIN_VALUE;
                        for (int x = 0; x < PH_index_List.size() - 1; x++) {
                            float BarData_2 = PH_index_List.get(x);
                            rad3 = (value - PH_value_List.get(x))
                                    / (index - BarData_2);
                            if (Float.isNaN(rad2) && !Float.isNaN(rad3)) {
                                minis2 = true;
                                minpositive2 = x;
                                rad2 = rad3;
                            }
                            if (Math.abs(rad3) < Math.abs(rad2)
                                    && !Float.isNaN(rad3)) {
                                minis2 = true;
                                minpositive2 = x;
                                rad2 = rad3;
                            }
                            if (minis2 == false) {
                                minpositive2 = 1;
                            }
                        }
                        minindex = PH_index_List.get(minpositive2);
                        minvalue = PH_value_List.get(minpositive2);
                        if (Float.isNaN(rad2))
                            break;

                        if (index >= minindex) {
                            line.setType(DrawingToolType.Trend_Line);
                            line.setStartIndex((int) (minindex));
                            line.setStartPrice(minvalue);
                            line.setEndIndex((int) (index));
                            line.setEndPrice(value);
                        } else {
                            line.setType(DrawingToolType.Trend_Line);
                            line.setStartIndex((int) (index));
                            line.setStartPrice(value);
                            line.setEndIndex((int) (minindex));
                            line.setEndPrice(minvalue);
                        }
                        line.setColor(Color.RED);
                        recordLevel(line, false);
                        break;
                    }
                    // Backward lows use the same selection as type 2; the line is colored green
                    // and its projection goes to baseValue.
                    case 3: {
                        value = PH_value_List.get(PH_value_List.size() - 1);
                        index = PH_index_List.get(PH_index_List.size() - 1);
                        float previousClose = PH_value_List.get(1);
                        float previousCloseIndex = PH_index_List.get(1);
                        int minpositive = 0;
                        float rad = (value - previousClose)
                                / (index - previousCloseIndex);
                        boolean minis = false;
                        float rad1 = Float.MIN_VALUE;
                        for (int x = 0; x < PH_index_List.size() - 1; x++) {
                            float BarData_2 = PH_index_List.get(x);
                            rad1 = (value - PH_value_List.get(x))
                                    / (index - BarData_2);
                            if (Float.isNaN(rad) && !Float.isNaN(rad1)) {
                                minis = true;
                                minpositive = x;
                                rad = rad1;
                            }
                            if (Math.abs(rad1) < Math.abs(rad)
                                    && !Float.isNaN(rad1)) {
                                minis = true;
                                minpositive = x;
                                rad = rad1;
                            }
                            if (minis == false) {
                                minpositive = 1;
                            }
                        }
                        Log.e("tester", "index" + minpositive);
                        minindex = PH_index_List.get(minpositive);
                        minvalue = PH_value_List.get(minpositive);
                        if (Float.isNaN(rad))
                            break;
                        line.setColor(Color.GREEN);
                        if (index >= minindex) {
                            line.setType(DrawingToolType.Trend_Line);
                            line.setStartIndex((int) (minindex));
                            line.setStartPrice(minvalue);
                            line.setEndIndex((int) (index));
                            line.setEndPrice(value);
                        } else {
                            line.setType(DrawingToolType.Trend_Line);
                            line.setStartIndex((int) (index));
                            line.setStartPrice(value);
                            line.setEndIndex((int) (minindex));
                            line.setEndPrice(minvalue);
                        }
                        recordLevel(line, true);
                        break;
                    }
                    default: {
                        index = 0;
                        value = 0;
                        minindex = 0;
                        minvalue = 0;
                    }
                }
                float xx1, xx2;
                double xx;
                // The price change is taken as a fraction of the window's range and the x span as
                // a fraction of `bars`. For example, 11 vs 10 with range 4 gives 0.25; x 40 vs 5
                // over 60 gives 0.583; atan(0.429) ≈ 23.2 degrees. The sign follows anchor minus
                // partner.
                xx = (value - minvalue) / priceRange;
                float xx3 = (index - minindex) / (bars / 1f);
                xx1 = (float) Math.atan((float) (xx / xx3));
                xx2 = (float) (xx1 / (Math.PI / 180));
                return xx2;
            } else {
                angle = 0;
            }
        } else {
            angle = 0;
        }
        return angle;
    }

    /**
     * Returns the highest high minus the lowest low over the bars, or 0 for an empty list. A flat
     * range is widened: all bars at 10 give 9 to 11 (range 2), and a flat 0.5 gives 0 to 1.5.
     */
    private static double computePriceRange(List<BarData> barData) {
        maxPrice = 0;
        minPrice = 0;
        for (BarData k5dmax : barData) {
            // A zero in either running value (at the start, or after a bar with a zero high or
            // low) restarts both from the current bar.
            if (maxPrice == 0 || minPrice == 0) {
                maxPrice = k5dmax.getHigh();
                minPrice = k5dmax.getLow();
            }
            // Only bars with a nonzero high and low can widen the range beyond such a restart.
            if (k5dmax.getHigh() != 0 && k5dmax.getLow() != 0) {
                if (maxPrice < k5dmax.getHigh())
                    maxPrice = k5dmax.getHigh();
                if (minPrice > k5dmax.getLow())
                    minPrice = k5dmax.getLow();
            }
        }
        if (maxPrice != 0 && minPrice == maxPrice) {
            minPrice = minPrice > 1 ? minPrice - 1 : 0;
            maxPrice += 1;
        }
        return maxPrice - minPrice;
    }

    /**
     * Projected levels of the low-pivot line (baseValue) and the high-pivot line (latestValue),
     * read back by getPercentChange; Double.MIN_VALUE marks a level that is not set.
     */
    private static double baseValue = Double.MIN_VALUE;
    private static double latestValue = Double.MIN_VALUE;

    /**
     * Projects the line's end price to x = bars, one step past the window's last position. The
     * added amount is |price change| / |x span| times the distance from the end point. For
     * example, (5,10)-(40,11) with bars 60 gives 11 + (1/35) × 20 ≈ 11.571.
     */
    private static void recordLevel(TrendLine line, boolean isup) {
        switch (line.getType()) {
            case Trend_Line: {
                float index = line.getEndIndex();
                float index2 = line.getStartIndex();
                float value = line.getEndPrice();
                float value2 = line.getStartPrice();
                float xx2 = Math.abs(line.getEndIndex() - line.getStartIndex());
                float xx3 = Math.abs(value - value2);
                float xx = Math.abs((bars - index) * INDEX_SPACING);
                float level = value + (xx3 / xx2) * xx;
                if (isup) {
                    baseValue = level;
                } else {
                    latestValue = level;
                }
                break;
            }
            default:
                break;
        }
    }
}
