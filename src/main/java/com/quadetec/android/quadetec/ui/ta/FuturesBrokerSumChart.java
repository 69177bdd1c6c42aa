/*
 * Fills three per-bar series from the dealer series of the host's BarSeries: values1 gets the buy
 * amount, values2 the sell amount and values3 their difference. Bars and dealer items are paired
 * by sequence in a single forward merge, so both lists must be in ascending sequence order.
 * Afterwards maxValue and minValue are halved, or set to 0 if they still hold their unset markers.
 */
package com.quadetec.android.quadetec.ui.ta;

import com.quadetec.android.quadetec.data.cache.BarData;
import com.quadetec.android.quadetec.data.finance.AmountSummary;
import com.quadetec.android.quadetec.data.finance.BarSeries;
import com.quadetec.android.quadetec.data.finance.DataType;

import java.util.List;

/**
 * This class contain logic for computing amount.
 */
public class FuturesBrokerSumChart extends InstitutionalBaseSeries {

  /**
   * Creates a chart object.
   */
  public FuturesBrokerSumChart(SubChart subChart) {
    super(subChart);
    chart = subChart;
  }
  
  @Override
  public void computeValues(){
    // The arrays are reset before the early return, so a chart with no data or unavailable data
    // keeps none of the earlier values.
    chart.values1 = chart.fillArray(chart.values1);
    chart.values2 = chart.fillArray(chart.values2);
    chart.values3 = chart.fillArray(chart.values3);
    if (chart.dataCount == 0 || !isAvailable()) {
      return;
    }
    BarSeries ftd = chart.host.getStockQuote();
    if (ftd != null) {
      List<AmountSummary> brokerList = ftd.getDealerSeries().getItems();
      int listSize = brokerList.size();
      int j = 0;
      for (int i = 0; i < chart.dataCount; i++) {
        // The low 16 bits of the bar date are the key compared with getSequence.
        int seq = chart.dataList.get(i).getDate() & 0xFFFF;
        // j never moves back, so each dealer item is read at most once over all bars. A lower
        // sequence is skipped, a higher one ends the search for this bar, and an equal one is
        // consumed. For bars 3 and 5 with items 2, 3 and 6: item 2 is skipped, item 3 fills bar 3,
        // and item 6 stops the search, so bar 5 keeps its reset value.
        while (j < listSize) {
          AmountSummary broker = brokerList.get(j);
          if (broker.getSequence() > seq) {
            break;
          }
          if (broker.getSequence() != seq) {
            j++;
            continue;
          }
          double inAmount = broker.getBuyAmount(); 
          double outAmount = broker.getSellAmount();
          // The difference is taken before NaN replacement, so a NaN buy or sell amount also makes
          // it NaN.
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
          // A value equal to Double.MIN_VALUE, including a replaced NaN, leaves the slot at its
          // reset value.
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

      // Double.MIN_VALUE and Double.MAX_VALUE act as unset markers for the maximum and minimum.
      // This method does not compute either value.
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
    // Only broker trade data is requested, matching the single dealer series read above.
    return  new DataType[]{DataType.FUTURES_TRADE_BROKER};
  }

  final SubChart chart;
}
