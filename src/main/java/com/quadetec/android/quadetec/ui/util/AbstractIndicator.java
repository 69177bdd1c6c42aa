/*
 * Base class for chart indicators that turn a list of bars into up to six parallel value series
 * plus a value range. A subclass's calculate reads the bar list and writes into the series fields,
 * and callers then read the results through the getters. One constructor sets a starting range and
 * leaves the series unset. The other takes three caller-supplied arrays so that calculate can
 * reuse them. The bar count is captured once at construction, so later changes to the list are not
 * seen.
 */
package com.quadetec.android.quadetec.ui.util;

import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.ui.ta.TaIndicator;

import java.util.Arrays;
import java.util.List;

public abstract class AbstractIndicator {
    /**
     * Bars in chart order; subclasses cast each element to BarData.
     */
    List items;
    protected Period source;
    /**
     * Copied from items.size() at construction; allocateSeries and the loops in subclasses bound
     * their work by it.
     */
    int size;
    double[] firstSeries;
    double[] secondSeries;
    double[] thirdSeries;
    double[] fourthSeries;
    double[] fifthSeries;
    double[] sixthSeries;
    /**
     * Range of the computed values; subclasses widen or reset it during calculate.
     */
    double maxValue;
    double minValue;

    public AbstractIndicator(List items, Period source, double maxValue, double minValue) {
        this.items = items;
        this.size = items.size();
        this.source = source;
        this.maxValue = maxValue;
        this.minValue = minValue;
    }

    public AbstractIndicator(List items, Period source, double[] firstSeries, double[] secondSeries, double[]
            thirdSeries) {
        this.items = items;
        this.size = items.size();
        this.source = source;
        this.firstSeries = firstSeries;
        this.secondSeries = secondSeries;
        this.thirdSeries = thirdSeries;
    }

    public double[] getFirstSeries() {
        return this.firstSeries;
    }

    public double[] getSecondSeries() {
        return this.secondSeries;
    }

    public double[] getThirdSeries() {
        return this.thirdSeries;
    }

    public double[] getFourthSeries() {
        return this.fourthSeries;
    }

    public double[] getFifthSeries() {
        return this.fifthSeries;
    }

    public double[] getSixthSeries() {
        return this.sixthSeries;
    }

    public double getMaxValue() {
        return this.maxValue;
    }

    public double getMinValue() {
        return this.minValue;
    }

    /**
     * Reuses the given array when it holds at least size slots, otherwise allocates size slots;
     * either way every slot is set to Double.MIN_VALUE, so slots that calculate never writes keep
     * that marker. For example, with size 100 a 120-slot array is kept and all 120 slots are
     * refilled.
     */
    double[] allocateSeries(double[] source) {
        if (source.length < this.size)
            source = new double[this.size];
        Arrays.fill(source, Double.MIN_VALUE);
        return source;
    }

    /**
     * The period depends on both the indicator and this instance's Period.
     */
    int periodFor(TaIndicator indicator) {
        return indicator.getPeriod(this.source);
    }

    public abstract void calculate();
}
