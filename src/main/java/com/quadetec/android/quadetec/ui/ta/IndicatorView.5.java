package com.quadetec.android.quadetec.ui.ta;

import android.graphics.Color;
import android.view.View;
import com.quadetec.android.quadetec.data.cache.BarData;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;
import java.util.List;

public class IndicatorView extends View {
    public static int defaultSpan = 6;
    protected static final int blueColor = Color.rgb(102, 128, 200);
    public static final int grayColor = Color.rgb(77, 77, 77);

    public static boolean IsClose = false;

    public int startIndex;
    private double gridMax;
    private double gridMin;
    MainValueView valueView;

    public double maxPrice;
    public double minPrice;

    private List dataList2;
    double[][] secondaryLines;
    double[][] primaryLines;

    public List actionMarkers;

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

}
