/*
 * Builds one signed series from three institutional trade lists in the host's quote data, with
 * values1[i] holding the summed amount for bar i. Daily charts match each daily record to a bar by
 * exact packed date. Weekly and monthly charts match period records by calendar week or month
 * instead. When the period records run out before the last bar, the daily records in the last
 * bar's week or month are summed into that bar. setRange scales the axis by the largest absolute
 * value, so the zero line stays centered.
 */
package com.quadetec.android.quadetec.ui.ta;

import com.quadetec.android.quadetec.data.cache.BarData;
import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.data.finance.BarSeries;
import com.quadetec.android.quadetec.data.finance.DataType;
import com.quadetec.android.quadetec.data.finance.DailyRecord;
import com.quadetec.android.quadetec.data.finance.FiveDoubleRecord;

import java.util.Calendar;
import java.util.List;

class InstitutionalVolumeIndicator extends BaseSubChartRenderer {
  final SubChart chart;
  BarSeries data;
  /**
   * Shared between accumulateByPeriod and accumulateRemaining: accumulateRemaining relies on
   * endCalendar already holding the last bar's date, so it must only be called after that is set.
   */
  Calendar startCalendar;
  Calendar endCalendar;

  InstitutionalVolumeIndicator(SubChart c) {
    super(c);
    chart = c;
  }

  @Override
  DataType[] getPeriodDataTypes() {
    if (chart.host.getPeriod() == Period.WEEKLY)
      return SubChart.threeMainWeekTradeTypes;
    if (chart.host.getPeriod() == Period.MONTHLY)
      return SubChart.threeMainMonthTradeTypes;
    return SubChart.dailyTradeTypes;
  }

  @Override
  IndicatorKind getChartType() {
    return IndicatorKind.SIGNED_VOLUME;
  }

  @Override
  public void computeValues() {
    chart.values1 = chart.fillArray(chart.values1);
    // values1 is filled before the early returns, so a chart with no bars or no available data
    // still has a reset array.
    if (chart.dataCount == 0 || !isAvailable())
      return;

    data = chart.host.getStockQuote();
    if (data == null)
      return;

    if (chart.host.getPeriod() == Period.WEEKLY || chart.host.getPeriod() == Period.MONTHLY) {
      // Weekly charts read the weekly records and monthly charts the monthly ones; a single row
      // cursor runs across all bars.
      List<FiveDoubleRecord> marginTradeRows =
          chart.host.getPeriod() == Period.WEEKLY ? data.getThreeMainWeek().getRecords()
              : data.getThreeMainMonth().getRecords();
      int rowIndex = 0;
      for (int index = 0; index < chart.dataCount; index++) {
        int date = chart.dataList.get(index).getDate() & 0xFFFF;
        rowIndex = accumulateByPeriod(index, date, marginTradeRows, rowIndex);
      }
    } else {
      // Daily mode keeps a separate cursor per list, and each list adds its matching record into
      // the same slot, so values1[i] becomes the sum of up to three amounts.
      int fundRow = 0;
      int foreignRow = 0;
      int brokerRow = 0;
      List<DailyRecord> fund = data.getSecondRecords().getItems();
      List<DailyRecord> foreign = data.getFirstRecords().getItems();
      List<DailyRecord> broker = data.getThirdRecords().getItems();

      for (int index = 0; index < chart.dataCount; index++) {
        int date = chart.dataList.get(index).getDate() & 0xFFFF;
        fundRow = accumulateByDate(index, date, fund, fundRow);
        foreignRow = accumulateByDate(index, date, foreign, foreignRow);
        brokerRow = accumulateByDate(index, date, broker, brokerRow);
      }
    }
  }

  /**
   * Merge step over records sorted by ascending sequence. It skips records dated before the bar,
   * stops at one dated after it, and adds the exact match. It returns the advanced cursor so the
   * next bar resumes where this one stopped.
   */
  private int accumulateByDate(int index, int date, List<DailyRecord> tradeRows, int tradeRowIndex) {
    int nRows = tradeRows.size();
    while ((tradeRowIndex < nRows)) {
      DailyRecord tradeRow = tradeRows.get(tradeRowIndex);
      if (tradeRow.getSequence() > date)
        break;
      if (tradeRow.getSequence() != date) {
        tradeRowIndex++;
        continue;
      }
      // Double.MIN_VALUE marks a slot with nothing written yet: the first match replaces it and
      // later matches add to it.
      if (chart.values1[index] == Double.MIN_VALUE) {
        chart.values1[index] = tradeRow.getAmount();
      } else {
        chart.values1[index] += tradeRow.getAmount();
      }
      tradeRowIndex++;
      break;
    }
    return tradeRowIndex;
  }

  /**
   * Walks period records from tradeRowIndex and adds fund, broker and foreign net into
   * values1[index] for the first record in the same calendar week (weekly) or month (monthly) as
   * the bar date. It returns the advanced cursor.
   */
  private int accumulateByPeriod(int index, int date, List<FiveDoubleRecord> tradeRows,
      int tradeRowIndex) {
    int nRows = tradeRows.size();
    // New Calendar instances use the default time zone and locale, which also decide how
    // WEEK_OF_YEAR is counted.
    startCalendar = Calendar.getInstance();
    endCalendar = Calendar.getInstance();

    while ((tradeRowIndex < nRows)) {
      FiveDoubleRecord tradeRow = tradeRows.get(tradeRowIndex);
      // Packed date: bits 9+ are years since 1960, bits 5-8 the month, bits 0-4 the day
      startCalendar.set(1960 + (tradeRow.getSequence() >> 9),
          ((tradeRow.getSequence() >> 5) & 15) - 1, (tradeRow.getSequence() & 31));
      // Calendar months are zero-based, hence the minus one; for example, a date with year field
      // 64, month field 3 and day field 15 becomes 2024, index 2 (March), 15.
      endCalendar.set(1960 + (date >> 9), ((date >> 5) & 15) - 1, (date & 31));
      // Weekly mode needs the same year and week number, and monthly mode needs the same year and
      // month; the day does not matter.
      if ((chart.host.getPeriod() == Period.WEEKLY
          && startCalendar.get(Calendar.YEAR) == endCalendar.get(Calendar.YEAR)
          && startCalendar.get(Calendar.WEEK_OF_YEAR) == endCalendar.get(Calendar.WEEK_OF_YEAR)) ||
          (chart.host.getPeriod() == Period.MONTHLY
              && startCalendar.get(Calendar.YEAR) == endCalendar.get(Calendar.YEAR) && startCalendar
              .get(Calendar.MONTH) == endCalendar.get(Calendar.MONTH))) {
        if (chart.values1[index] == Double.MIN_VALUE) {
          chart.values1[index] = tradeRow.getFundNet() + tradeRow.getBrokerNet() + tradeRow.getForeignNet();
        } else {
          chart.values1[index] += tradeRow.getFundNet() + tradeRow.getBrokerNet() + tradeRow.getForeignNet();
        }
        tradeRowIndex++;

        // When this match used the last period record but later bars remain, the daily records in
        // the last bar's week or month are summed into the last slot instead.
        if (tradeRowIndex == nRows && index != chart.dataCount - 1) {
          List<DailyRecord> dataF = data.getSecondRecords().getItems();
          List<DailyRecord> dataNF = data.getFirstRecords().getItems();
          List<DailyRecord> dataNB = data.getThirdRecords().getItems();

          // Reuses the date parameter and endCalendar for the last bar, which accumulateRemaining
          // reads.
          date = chart.dataList.get(chart.dataCount - 1).getDate() & 0xFFFF;
          endCalendar.set(1960 + (date >> 9), ((date >> 5) & 15) - 1, (date & 31));
          accumulateRemaining(dataF);
          accumulateRemaining(dataNF);
          accumulateRemaining(dataNB);
        }
        break;
      }

      // When no period match is found, the row falls back to an exact sequence compare, the same
      // as in accumulateByDate.
      if (tradeRow.getSequence() > date)
        break;
      if (tradeRow.getSequence() != date) {
        tradeRowIndex++;
        continue;
      }
      if (chart.values1[index] == Double.MIN_VALUE) {
        chart.values1[index] = tradeRow.getFundNet() + tradeRow.getBrokerNet() + tradeRow.getForeignNet();
      } else {
        chart.values1[index] += tradeRow.getFundNet() + tradeRow.getBrokerNet() + tradeRow.getForeignNet();
      }

      tradeRowIndex++;
      break;
    }
    return tradeRowIndex;
  }

  /**
   * Adds every daily record in the same week or month as endCalendar into the last bar's slot,
   * using the same first-write rule for the MIN_VALUE marker.
   */
  private void accumulateRemaining(List<DailyRecord> tradeRows) {
    // Walks from the last record down to index 1 and does not stop early, so all matching records
    // in that range are added.
    for (int i = tradeRows.size() - 1; i > 0; i--) {
      startCalendar.set(1960 + (tradeRows.get(i).getSequence() >> 9),
          ((tradeRows.get(i).getSequence() >> 5) & 15) - 1, (tradeRows.get(i).getSequence() & 31));
      if ((chart.host.getPeriod() == Period.WEEKLY
          && startCalendar.get(Calendar.YEAR) == endCalendar.get(Calendar.YEAR)
          && startCalendar.get(Calendar.WEEK_OF_YEAR) == endCalendar.get(Calendar.WEEK_OF_YEAR))) {
        if (chart.values1[chart.dataCount - 1] == Double.MIN_VALUE) {
          chart.values1[chart.dataCount - 1] = tradeRows.get(i).getAmount();
        } else {
          chart.values1[chart.dataCount - 1] += tradeRows.get(i).getAmount();
        }
      } else if ((chart.host.getPeriod() == Period.MONTHLY
          && startCalendar.get(Calendar.YEAR) == endCalendar.get(Calendar.YEAR) && startCalendar
          .get(Calendar.MONTH) == endCalendar.get(Calendar.MONTH))) {
        if (chart.values1[chart.dataCount - 1] == Double.MIN_VALUE) {
          chart.values1[chart.dataCount - 1] = tradeRows.get(i).getAmount();
        } else {
          chart.values1[chart.dataCount - 1] += tradeRows.get(i).getAmount();
        }
      }
    }
  }

  @Override
  public void setRange(int index1, int index2) {
    // Clamps the requested range to the valid bar indices before scanning.
    index1 = (index1 < 0) ? 0 : index1;
    index2 = (index2 >= chart.dataCount) ? (chart.dataCount - 1) : index2;
    // Only maxValue is taken from the data, as the largest absolute value, and minValue stays 0.
    // For example, values 5 and -8 give maxValue 8.
    chart.maxValue = 0.0;
    chart.minValue = 0.0;
    for (int i = index1; i <= index2; i++) {
      if (chart.values1[i] == Double.MIN_VALUE)
        continue;
      if (chart.maxValue < Math.abs(chart.values1[i])) {
        chart.maxValue = Math.abs(chart.values1[i]);
      }
    }

    // This only happens when no non-sentinel value is nonzero, and it widens the range to 0
    // through 1 so the axis has a non-zero span.
    if (chart.minValue == chart.maxValue) {
      chart.minValue = (chart.minValue > 1) ? (chart.minValue - 1) : 0;
      chart.maxValue = chart.maxValue + 1;
    }
  }
}
