/*
 * Checks the indicator calculators on synthetic daily bars. Each calculator is built from a bar
 * list, a period and three empty double arrays, and calculate() fills the series that the getters
 * read. Positions before an indicator has enough bars hold Double.MIN_VALUE as an empty marker,
 * which the tests compare with a zero delta. The expected indexes follow the periods that
 * TaIndicator gives for Period.DAILY, so the tests hold whatever those periods are.
 */
package com.quadetec.android.quadetec.ui.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quadetec.android.quadetec.data.cache.BarData;
import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.data.cache.PriceBar;
import com.quadetec.android.quadetec.ui.ta.TaIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The sub-chart indicators computed over daily bars (RSI, MACD, %R, BIAS). */
@RunWith(RobolectricTestRunner.class)
public class IndicatorsTest {
    /**
     * Bars are dated from 1, with a high one above and a low one below each close and a volume of
     * 1000.
     */
    private static List<BarData> bars(float... closes) {
        List<BarData> list = new ArrayList<>();
        for (int i = 0; i < closes.length; i++)
            list.add(new PriceBar(i + 1, closes[i], closes[i] + 1, closes[i] - 1, closes[i], 1000));
        return list;
    }

    /**
     * An arithmetic run of closes; line(40, 10, 1) gives 10, 11, ..., 49.
     */
    private static float[] line(int n, float start, float step) {
        float[] closes = new float[n];
        for (int i = 0; i < n; i++)
            closes[i] = start + step * i;
        return closes;
    }

    @Test
    public void rsiIsHundredOnRisesAndFiftyOnEvenSwings() {
        int p = TaIndicator.RSI1.getPeriod(Period.DAILY);
        RsiCalculator rising = new RsiCalculator(bars(line(40, 10, 1)), Period.DAILY, new double[0], new double[0], new double[0]);
        rising.calculate();
        // Index p - 1 is still empty, because an RSI of period p needs p changes, and the first
        // change sits at index 1.
        assertEquals(Double.MIN_VALUE, rising.getFirstSeries()[p - 1], 0);
        // Every change is a gain with no losses, so RSI is 100 as soon as it is defined.
        assertEquals(100, rising.getFirstSeries()[p], 1e-9);
        assertEquals(100, rising.getSecondSeries()[39], 1e-9);

        float[] swings = new float[40];
        // Closes alternate 10, 11, 10, ..., giving equal gains and losses of 1, so RSI sits near
        // 50; the delta of 10 leaves room for smoothing.
        for (int i = 0; i < swings.length; i++)
            swings[i] = i % 2 == 0 ? 10 : 11;
        RsiCalculator even = new RsiCalculator(bars(swings), Period.DAILY, new double[0], new double[0], new double[0]);
        even.calculate();
        assertEquals(50, even.getFirstSeries()[39], 10);
    }

    @Test
    public void macdDifLeadsItsSignalOnAStraightRise() {
        MacdCalculator macd = new MacdCalculator(bars(line(60, 10, 0.5f)), Period.DAILY, new double[0], new double[0], new double[0]);
        macd.calculate();
        int longPeriod = Math.max(TaIndicator.EMA1.getPeriod(Period.DAILY), TaIndicator.EMA2.getPeriod(Period.DAILY));
        // One position before the longer EMA's period, DIF is still marked empty.
        assertEquals(Double.MIN_VALUE, macd.getFirstSeries()[longPeriod - 2], 0);
        double dif = macd.getFirstSeries()[59];
        double signal = macd.getSecondSeries()[59];
        assertTrue(dif > 0 && signal > 0);
        // The third series is the histogram, DIF minus the signal at the same bar.
        assertEquals(dif - signal, macd.getThirdSeries()[59], 1e-9);
        assertTrue(macd.getMaxValue() >= dif);
    }

    @Test
    public void williamsRIsZeroAtTheHighAndHundredAtTheLow() {
        List<BarData> list = bars(line(20, 10, 1));
        // The last bar closes at its own low of 5, the lowest low in reach, so %R is 100 at the
        // low and 0 at the high.
        list.add(new PriceBar(21, 29, 30, 5, 5, 1000));
        WilliamsRCalculator wr = new WilliamsRCalculator(list, Period.DAILY, new double[0], new double[0], new double[0]);
        wr.calculate();
        double atHigh = wr.getFirstSeries()[19];
        // The close of a rising bar sits one below its high: near 0, not exactly.
        assertTrue(atHigh >= 0 && atHigh < 15);
        assertEquals(100, wr.getFirstSeries()[20], 1e-9);
    }

    @Test
    public void biasIsThePercentAboveTheAverage() {
        int p = TaIndicator.BIAS.getPeriod(Period.DAILY);
        float[] closes = new float[p];
        for (int i = 0; i < p; i++)
            closes[i] = 100;
        // For a period of 10, say, the last close is 110 and the average is (9 * 100 + 110) / 10 =
        // 101, so the bias is about 8.91%.
        closes[p - 1] = 100 + p;
        RateOfChangeIndicator bias = new RateOfChangeIndicator(bars(closes), Period.DAILY, new double[0], new double[0], new double[0]);
        bias.calculate();
        // The average is 101, so the last close is (100 + p) / 101 - 1 in percent.
        assertEquals(100.0 * (100 + p) / 101 - 100, bias.getFirstSeries()[p - 1], 1e-3);
    }

    /**
     * A compared symbol with fewer bars than an average's period leaves that average empty,
     * not zero, and the longer averages are still worked out.
     */
    @Test
    public void comparedSymbolWithFewBarsLeavesItsLongAveragesEmpty() {
        List<BarData> compared = new ArrayList<>();
        // The compared symbol has only eight bars, dated 33 to 40, each closing at 100.
        for (int date = 33; date <= 40; date++)
            compared.add(new PriceBar(date, 100, 101, 99, 100, 1000));
        MovingAverageIndicator ma = new MovingAverageIndicator(bars(line(40, 10, 1)), Period.DAILY, 0, 1000, 3);
        ma.computeMatched(0, 40, compared);
        // Every compared close is 100, so any average of them that is defined must equal 100.
        assertEquals(100, ma.getFirstSeries()[40 - TaIndicator.MA1.getPeriod(Period.DAILY)], 1e-6);
        assertEquals(Double.MIN_VALUE, ma.getSecondSeries()[0], 0);
        assertEquals(Double.MIN_VALUE, ma.getThirdSeries()[0], 0);
    }
}
