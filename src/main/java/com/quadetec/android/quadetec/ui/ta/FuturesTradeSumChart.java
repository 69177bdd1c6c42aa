/*
 * Adds up the buy and sell volumes from the dealer, foreign and rest series of the host's
 * BarSeries for each bar. values1 holds total buy, values2 total sell and values3 their net. The
 * three lists are read at the same index j, and only the dealer item's sequence is compared with
 * the bar, so the lists must line up item by item. Unlike the amount charts, this method leaves
 * maxValue and minValue untouched.
 */
package com.quadetec.android.quadetec.ui.ta;

import com.quadetec.android.quadetec.data.cache.BarData;
import com.quadetec.android.quadetec.data.finance.AmountSummary;
import com.quadetec.android.quadetec.data.finance.BarSeries;
import com.quadetec.android.quadetec.data.finance.DataType;

import java.util.List;

public class FuturesTradeSumChart extends InstitutionalBaseSeries {

  /* Sums the buy, sell and net volumes of the broker, foreign and fund
   * series.
   */

  public FuturesTradeSumChart(SubChart subChart) {
    super(subChart);
    chart = subChart;
  }

  @Override
  public void computeValues() {
    // Clearing happens before the early return, so missing data never shows stale values.
    chart.values1 = chart.fillArray(chart.values1);
    chart.values2 = chart.fillArray(chart.values2);
    chart.values3 = chart.fillArray(chart.values3);
    if (chart.dataCount == 0 || !isAvailable()) {
      return;
    }
    BarSeries ftd = chart.host.getStockQuote();
    if (ftd != null) {
      List<AmountSummary> ckatList = ftd.getDealerSeries().getItems();
      List<AmountSummary> ecatList = ftd.getForeignSeries().getItems();
      List<AmountSummary> fndList = ftd.getRestSeries().getItems();
      // The shortest list bounds j, so get(j) stays in range for all three lists. Extra items in
      // the longer lists are never read.
      int listSize = Math.min(Math.min(ckatList.size(), ecatList
          .size()), fndList.size());
      int j = 0;
      for (int i = 0; i < chart.dataCount; i++) {
        int seq = chart.dataList.get(i).getDate() & 0xFFFF;
        while (j < listSize) {
          AmountSummary ckatSum = ckatList.get(j);
          AmountSummary ecatSum = ecatList.get(j);
          AmountSummary fndSum = fndList.get(j);
          // Only the dealer item's sequence decides whether to skip, stop or match. The foreign
          // and rest items at the same index are taken as belonging to the same sequence.
          if (ckatSum.getSequence() > seq) {
            break;
          }
          if (ckatSum.getSequence() != seq) {
            j++;
            continue;
          }
          // For example, dealer 10, foreign 20 and rest 5 buy give 35. Sells of 15, 10 and 0 give
          // 25, so values3 is 10.
          double inAmount = ckatSum.getBuyVolume() + ecatSum.getBuyVolume()
              + fndSum.getBuyVolume();
          double outAmount = ckatSum.getSellVolume() + ecatSum.getSellVolume()
              + fndSum.getSellVolume();
          // A NaN in any one of the six volumes makes the sums, and so the net, NaN, which then
          // leaves the slots at their reset values.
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
    }
  }

  @Override
  DataType[] getTradeKinds() {
    // All three trade kinds are requested because computeValues reads all three series.
    return new DataType[] { DataType.FUTURES_TRADE_FUND,
        DataType.FUTURES_TRADE_FOREIGN, DataType.FUTURES_TRADE_BROKER };
  }

  final SubChart chart;
}
