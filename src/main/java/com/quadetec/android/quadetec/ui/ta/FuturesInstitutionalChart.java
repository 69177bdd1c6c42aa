/*
 * Fills three per-bar series with the combined buy amount, sell amount and net (buy minus sell) of
 * three futures trade lists taken from the host's quote series. computeValues resets the arrays,
 * then moves one shared cursor over the three lists in step with the bars. The lists are therefore
 * read as aligned by position, and only the first list's sequence is compared with a bar's date.
 * getTradeKinds lists the three futures trade data kinds.
 */
package com.quadetec.android.quadetec.ui.ta;

import com.quadetec.android.quadetec.data.cache.BarData;
import com.quadetec.android.quadetec.data.finance.AmountSummary;
import com.quadetec.android.quadetec.data.finance.BarSeries;
import com.quadetec.android.quadetec.data.finance.DataType;

import java.util.List;

public class FuturesInstitutionalChart extends InstitutionalBaseSeries {
  final SubChart chart;

  public FuturesInstitutionalChart(SubChart c) {
    super(c);
    chart = c;
  }

  @Override
  public void computeValues() {
    // All three arrays are reset before the early returns, so an empty or unavailable chart still
    // ends with freshly filled arrays rather than stale values.
    chart.values1 = chart.fillArray(chart.values1);
    chart.values2 = chart.fillArray(chart.values2);
    chart.values3 = chart.fillArray(chart.values3);
    if (chart.dataCount == 0 || !isAvailable())
      return;

    BarSeries bars = chart.host.getStockQuote();
    if (bars == null)
      return;

    List dataFund = bars.getRestSeries().getItems();
    List dataForeign = bars.getForeignSeries().getItems();
    List dataBroker = bars.getDealerSeries().getItems();
    // Bounds the shared cursor by the list lengths so that one index can be used on all three
    // lists in the loop below.
    int minLength = (dataFund.size() < dataForeign.size() && dataFund.size() < dataBroker.size()) ? dataFund
        .size() : (dataForeign.size() < dataFund.size() && dataForeign.size() < dataBroker.size()) ? dataForeign
        .size() : dataBroker.size();

    int index = 0;
    for (int i = 0; i < chart.dataCount; i++) {
      // The low 16 bits of the bar date are compared directly with each entry's sequence number.
      int date = chart.dataList.get(i).getDate() & 0xFFFF;
      // The cursor carries over between bars, so entries must be in ascending sequence order. An
      // older entry is skipped, a later one stops the scan and is kept for a later bar, and a
      // match is consumed and ends the scan, so each entry feeds at most one bar.
      while (index < minLength && index < dataFund.size() && index < dataForeign.size()
          && index < dataBroker.size()) {
        AmountSummary dataF = (AmountSummary) dataFund.get(index);
        AmountSummary dataNF = (AmountSummary) dataForeign.get(index);
        AmountSummary dataNB = (AmountSummary) dataBroker.get(index);
        if (dataF.getSequence() <= date) {
          if (dataF.getSequence() == date) {
            double buyValue = dataF.getBuyAmount() + dataNF.getBuyAmount() + dataNB.getBuyAmount();
            double sellValue = dataF.getSellAmount() + dataNF.getSellAmount() + dataNB.getSellAmount();
            double diffValue = buyValue - sellValue;
            // NaN sums are mapped to Double.MIN_VALUE, so the checks below leave that slot at the
            // value fillArray put there.
            buyValue = Double.isNaN(buyValue) ? Double.MIN_VALUE : buyValue;
            sellValue = Double.isNaN(sellValue) ? Double.MIN_VALUE : sellValue;
            diffValue = Double.isNaN(diffValue) ? Double.MIN_VALUE : diffValue;

            if (buyValue != Double.MIN_VALUE) {
              chart.values1[i] = buyValue;
            }
            if (sellValue != Double.MIN_VALUE) {
              chart.values2[i] = sellValue;
            }
            if (diffValue != Double.MIN_VALUE) {
              chart.values3[i] = diffValue;
            }
            index++;
            break;
          }
        } else
          break;
        index++;
      }
    }
    // Halves each bound unless it still holds its sentinel, in which case the bound becomes 0.
    chart.maxValue = (chart.maxValue == Double.MIN_VALUE) ? 0 : chart.maxValue / 2;
    chart.minValue = (chart.minValue == Double.MAX_VALUE) ? 0 : chart.minValue / 2;
  }

  @Override
  DataType[] getTradeKinds() {
    return new DataType[] {
        DataType.FUTURES_TRADE_FUND, DataType.FUTURES_TRADE_FOREIGN, DataType.FUTURES_TRADE_BROKER
    };
  }
}
