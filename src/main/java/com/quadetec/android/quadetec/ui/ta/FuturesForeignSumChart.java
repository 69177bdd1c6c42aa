/*
 * Fills values1, values2 and values3 with the buy amount, sell amount and net amount of each bar
 * from the foreign series of the host's BarSeries. A single index j walks that series alongside
 * the bars and matches them by sequence, so both must be sorted ascending. Afterwards maxValue and
 * minValue are halved, or set to 0 if still unset.
 */
package com.quadetec.android.quadetec.ui.ta;

import com.quadetec.android.quadetec.data.cache.BarData;
import com.quadetec.android.quadetec.data.finance.AmountSummary;
import com.quadetec.android.quadetec.data.finance.BarSeries;
import com.quadetec.android.quadetec.data.finance.DataType;

import java.util.List;

public class FuturesForeignSumChart extends InstitutionalBaseSeries {

  /**
   * Creates a chart object.
   */
  public FuturesForeignSumChart(SubChart subChart) {
    super(subChart);
    chart = subChart;
  }

  @Override
  public void computeValues() {
    // Reset happens first, so empty or unavailable data clears the previous series.
    chart.values1 = chart.fillArray(chart.values1);
    chart.values2 = chart.fillArray(chart.values2);
    chart.values3 = chart.fillArray(chart.values3);
    if (chart.dataCount == 0 || !isAvailable()) {
      return;
    }
    BarSeries ftd = chart.host.getStockQuote();
    if (ftd != null) {
      List<AmountSummary> ecatList = ftd.getForeignSeries().getItems();
      int listSize = ecatList.size();
      int j = 0;
      for (int i = 0; i < chart.dataCount; i++) {
        // Masking with 0xFFFF keeps the low 16 bits of the date; for example 0x00020005 becomes 5.
        int seq = chart.dataList.get(i).getDate() & 0xFFFF;
        // Items below the bar's sequence are skipped for good, an item above it leaves the bar
        // unfilled, and a match fills the bar and advances j. Bars without a matching item
        // therefore keep their reset values.
        while (j < listSize) {
          AmountSummary ecatSum = ecatList.get(j);
          if (ecatSum.getSequence() > seq) {
            break;
          }
          if (ecatSum.getSequence() != seq) {
            j++;
            continue;
          }
          double inAmount = ecatSum.getBuyAmount();
          double outAmount = ecatSum.getSellAmount();
          // NaN in either amount carries into the difference before the checks below.
          double difAmount = inAmount - outAmount;
          if (Double.isNaN(inAmount)) {
            inAmount = Double.MIN_VALUE;
          }
          if (Double.isNaN(outAmount)) {
            outAmount = Double.MIN_VALUE;
          }
          if (Double.isNaN(difAmount)) {
            difAmount = Double.MIN_VALUE;
          }
          // Slots are written only for values other than Double.MIN_VALUE, so NaN amounts leave
          // gaps.
          if (inAmount != Double.MIN_VALUE) {
            chart.values1[i] = inAmount;
          }
          if (outAmount != Double.MIN_VALUE) {
            chart.values2[i] = outAmount;
          }
          if (difAmount != Double.MIN_VALUE) {
            chart.values3[i] = difAmount;
          }
          j++;
          break;
        }
      }
      // For example, a maximum of 800 and a minimum of -300 become 400 and -150.
      if (chart.maxValue == Double.MIN_VALUE) {
        chart.maxValue = 0;
      } else {
        chart.maxValue /= 2;
      }
      if (chart.minValue == Double.MAX_VALUE) {
        chart.minValue = 0;
      } else {
        chart.minValue /= 2;
      }
    }
  }

  @Override
  DataType[] getTradeKinds() {
    // Only foreign trade data is requested, matching the foreign series read in computeValues.
    return new DataType[] { DataType.FUTURES_TRADE_FOREIGN };
  }

  final SubChart chart;
}
