/*
 * Computes up to six simple moving averages of bar closes and stores them in the inherited series
 * slots. Each slot's period comes from MA1 to MA6 for the current Period. computeRange averages
 * the bars' own closes, and computeMatched averages closes from a second bar list aligned to each
 * bar by date and time. Both write only from the first bar that has a full window and widen
 * maxValue and minValue. These start at the constructor values and are never reset here, so they
 * span every series and every call.
 */
package com.quadetec.android.quadetec.ui.util;

import com.quadetec.android.quadetec.data.cache.BarData;
import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.ui.ta.TaIndicator;

import java.util.List;

public class MovingAverageIndicator extends AbstractIndicator {
    /**
     * How many of the six average slots to fill, starting at slot 0.
     */
    int maCount;

    public MovingAverageIndicator(List items, Period source, double maxValue, double minValue, int maCount) {
        super(items, source, maxValue, minValue);
        this.maCount = maCount;
    }

    @Override
    public void calculate() {
        // Covers every bar, so each series starts at index period - 1 of items.
        this.computeRange(0, this.size);
    }

    /**
     * For each bar in the range, averages the last period closes of weeklyItems up to the entry
     * matched to that bar. The match scan only moves forward, so both lists must be sorted by date
     * and then time. Each series has the same length and offsets as in computeRange.
     */
    public void computeMatched(int firstIndex, int lastIndex, List weeklyItems) {
        for (int i = 0; i < this.maCount; i++) {
            int period = this.periodOf(i);
            if (lastIndex >= period) {
                // The start is raised to period so the window never reaches below bar 0.
                int startIndex = firstIndex > period ? firstIndex : period;
                int startCalc = startIndex - 1;
                int startAccumulation = startIndex - period;
                // Holds lastIndex - startCalc values; series index 0 corresponds to bar startCalc.
                double[] series = new double[lastIndex - startCalc];
                this.setSeries(i, series);
                int k = 0;
                bars:
                for (int j = startAccumulation; j < lastIndex; j++) {
                    // Advance to the first matched item past this bar's date and time
                    for (int l = k; l < weeklyItems.size(); l++) {
                        if (((BarData) this.items.get(j)).getDate() == ((BarData) weeklyItems.get(l))
                                .getDate()) {
                            if (((BarData) this.items.get(j)).getTime() == ((BarData) weeklyItems.get(l))
                                    .getTime()) {
                                // k is set one past the first weekly entry on or after this bar;
                                // if the scan finds none, k keeps its previous value.
                                k = l + 1;
                                break;
                            } else if (((BarData) this.items.get(j)).getTime() < ((BarData) weeklyItems.get(l))
                                    .getTime()) {
                                k = l + 1;
                                break;
                            }
                        } else if (((BarData) this.items.get(j)).getDate() < ((BarData) weeklyItems.get(l))
                                .getDate()) {
                            k = l + 1;
                            break;
                        }
                    }
                    // A bar with a zero close gets the marker instead of an average.
                    if (((BarData) this.items.get(j)).getClose() == 0.0f) {
                        if (j >= startCalc) {
                            series[j - startCalc] = Double.MIN_VALUE;
                        }
                    } else {
                        if (j >= startCalc) {
                            float sum = 0.0f;
                            // Example with period 2: if the bar matches weekly entry 3, k is 4 and
                            // the average is of the closes of entries 3 and 2.
                            for (int m = 0; m < period; m++) {
                                // With fewer than period weekly bars up to the match, this slot
                                // gets the no-value marker and the next bar is processed.
                                if (k - 1 - m >= 0) {

                                    sum += ((BarData) weeklyItems.get(k - 1 - m)).getClose();
                                } else {
                                    series[j - startCalc] = Double.MIN_VALUE;
                                    continue bars;
                                }
                            }
                            float avg = sum / period;
                            series[j - startCalc] = avg;
                            if (this.maxValue < avg) {
                                this.maxValue = avg;
                            }
                            if (this.minValue > avg) {
                                this.minValue = avg;

                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sliding-window average of items' closes over [startIndex - 1, lastIndex). Example: period 5,
     * firstIndex 0, lastIndex 20 gives startIndex 5, startCalc 4 and 16 slots. Bars 0 to 4 are
     * summed and the first average is written at bar 4, which is slot 0.
     */
    public void computeRange(int firstIndex, int lastIndex) {

        for (int i = 0; i < this.maCount; i++) {
            int period = this.periodOf(i);
            if (lastIndex >= period) {
                // When firstIndex exceeds period, accumulation starts period bars before it so
                // that the first written slot still has a full window.
                int startIndex = firstIndex > period ? firstIndex : period;
                int startCalc = startIndex - 1;
                int startAccumulation = startIndex - period;
                float sum = 0.0f;
                double[] series = new double[lastIndex - startCalc];
                this.setSeries(i, series);
                for (int j = startAccumulation; j < lastIndex; j++) {
                    BarData bar = (BarData) this.items.get(j);
                    sum += bar.getClose();
                    // From startIndex on, the bar leaving the window is subtracted, so the sum
                    // always spans exactly period bars, for example bars 1 to 5 at j = 5.
                    if (j >= startIndex) {
                        BarData offBar = (BarData) this.items.get(j - period);
                        sum -= offBar.getClose();
                    }
                    // Bars before startCalc only fill the running sum and are never written.
                    if (j >= startCalc) {
                        float avg = sum / period;
                        series[j - startCalc] = avg;
                        if (this.maxValue < avg) {
                            this.maxValue = avg;
                        }
                        if (this.minValue > avg) {
                            this.minValue = avg;

                        }
                    }
                }
            }
        }
    }

    /**
     * Maps slot 0 to 5 onto MA1 to MA6; any other index gives 0.
     */
    private int periodOf(int index) {
        switch (index) {
            case 0:
                return TaIndicator.MA1.getPeriod(this.source);
            case 1:
                return TaIndicator.MA2.getPeriod(this.source);
            case 2:
                return TaIndicator.MA3.getPeriod(this.source);
            case 3:
                return TaIndicator.MA4.getPeriod(this.source);
            case 4:
                return TaIndicator.MA5.getPeriod(this.source);
            case 5:
                return TaIndicator.MA6.getPeriod(this.source);
            default:
                return 0;
        }
    }

    /**
     * Indices outside 0 to 5 are ignored and leave every series unchanged.
     */
    private void setSeries(int index, double[] series) {
        switch (index) {
            case 0:
                this.firstSeries = series;
                break;
            case 1:
                this.secondSeries = series;
                break;
            case 2:
                this.thirdSeries = series;
                break;
            case 3:
                this.fourthSeries = series;
                break;
            case 4:
                this.fifthSeries = series;
                break;
            case 5:
                this.sixthSeries = series;
                break;
        }
    }
}
