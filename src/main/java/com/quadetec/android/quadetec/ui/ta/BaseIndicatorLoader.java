/*
 * Loads a sub-chart's first value series from historic records and sets its vertical bounds.
 * computeValues merges the chart's bars with the record list from getSeries by packed date and
 * reads each value through getValue; subclasses pick the list, the field and the accumulation
 * mode. When a weekly or monthly list ends before the last bar, the daily list from getSeriesFor
 * fills that bar. setRange then scans values1 over a visible window, so it needs computeValues to
 * have run.
 */
package com.quadetec.android.quadetec.ui.ta;

import com.quadetec.android.quadetec.data.cache.BarData;
import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.data.finance.BarSeries;
import com.quadetec.android.quadetec.data.finance.HistoricEntry;
import com.quadetec.android.quadetec.data.format.SecurityType;

import java.util.Calendar;
import java.util.List;

abstract class BaseIndicatorLoader extends BaseSubChartRenderer {
	final SubChart	chart;

	BaseIndicatorLoader(SubChart subChart) {
		super(subChart);
		chart = subChart;
	}

	@Override
	public void setRange(int begin, int end) {
		if (isAvailable()) {
			if (begin < 0) {
				begin = 0;
			}
			if (end >= chart.dataCount) {
				end = chart.dataCount - 1;
			}
			// Double.MIN_VALUE marks a missing value; because the max also starts there, a window
			// of only negative values leaves it unchanged and it becomes 0.0 below.
			chart.maxValue = Double.MIN_VALUE;
			chart.minValue = Double.MAX_VALUE;
			for (int i = begin; i <= end; i++) {
				if (chart.values1[i] != Double.MIN_VALUE) {
					if (chart.maxValue < chart.values1[i]) {
						chart.maxValue = chart.values1[i];
					}
					if (chart.minValue > chart.values1[i]) {
						chart.minValue = chart.values1[i];
					}
				}
			}
			if (chart.maxValue == Double.MIN_VALUE) {
				chart.maxValue = 0.0;
			}
			if (chart.minValue == Double.MAX_VALUE) {
				chart.minValue = 0.0;
			}
			switch (getChartType()) {
			default:
				break;
			// Signed charts get a max equal to the larger magnitude, e.g. -300..120 gives 300; the
			// min is kept as found.
			case SIGNED_VOLUME:
				chart.maxValue = Math.max(Math.abs(chart.maxValue), Math.abs(chart.minValue));
				break;
			case VOLUME:
			case PERCENT:
			case RATIO:
				// A flat nonzero series is widened by an eighth each way: 80..80 becomes 70..90.
				if ((chart.minValue == chart.maxValue) && (chart.minValue != 0.0)) {
					double margin = chart.minValue / 8;
					chart.minValue -= margin;
					chart.maxValue += margin;
				}
				double range = chart.maxValue - chart.minValue;
				// A span under 0.04 gets 0.01 added on each side when both bounds are nonzero:
				// 2.00..2.02 gives 0.02 / 4 = 0.005 and becomes 1.99..2.03.
				if (range / 4.0 < 1.0 / 100) {
					if ((chart.maxValue != 0.0) && (chart.minValue != 0.0)) {
						double delta = 1.0 / 100;
						chart.maxValue += delta;
						chart.minValue -= delta;
						break;
					}
				}
				break;
			case SHARE_OFFSET_VALUE:
				chart.maxValue = Math.max(Math.abs(chart.maxValue), Math.abs(chart.minValue));
			}
		}
	}

	/**
	 * Resets values1 through fillArray, then writes one value per bar; bars without a matching
	 * record keep the reset contents.
	 */
	@Override
	public void computeValues() {
		chart.values1 = chart.fillArray(chart.values1);
		if (chart.dataCount != 0) {
			SecurityType security = chart.host.getStockMeta();
			chart.flagI = security == SecurityType.MarketIndex;
			chart.flagJ = security == SecurityType.Future;
			if (isAvailable()) {
				BarSeries bs = chart.host.getStockQuote();
				if (bs != null) {
					List list = getSeries(bs);
					int len = list.size();
					// entryIndex only moves forward, so the merge expects records and bars both in
					// ascending date order.
					int entryIndex = 0;
					for (int i = 0; i < chart.dataCount; ++i) {
						BarData data = chart.dataList.get(i);
						// The low 16 bits pack the date: year minus 1960 from bit 9, month in bits
						// 5 to 8, day in bits 0 to 4; 2020-03-15 is 60<<9 | 3<<5 | 15 = 30831.
						int date = data.getDate() & 0xFFFF;
						while (entryIndex < len) {
							if (list.size() <= 0) {
								return;
							}
							HistoricEntry heVolume = (HistoricEntry) list.get(entryIndex);
							Calendar entryDate = Calendar.getInstance();
							Calendar dateFortnight = Calendar.getInstance();
							entryDate.set((heVolume.getSequence() >> 9) + 1960, (heVolume.getSequence() >> 5 & 0xf) - 1,
									heVolume.getSequence() & 0x1f);
							dateFortnight.set((date >> 9) + 1960, (date >> 5 & 0xf) - 1, date & 0x1f);
							// Calendar fields 1, 2 and 3 are YEAR, MONTH and WEEK_OF_YEAR, so
							// weekly records match bars of the same week and monthly records match
							// bars of the same month.
							if (chart.host.getPeriod() == Period.WEEKLY && entryDate.get(1) == dateFortnight.get(1)
									&& entryDate.get(3) == dateFortnight.get(3) || chart.host.getPeriod() == Period.MONTHLY
									&& entryDate.get(1) == dateFortnight.get(1) && entryDate.get(2) == dateFortnight.get(2)) {
								double volume = getValue(heVolume, data);
								if (Double.isNaN(volume) || Double.isInfinite(volume)) {
									volume = Double.MIN_VALUE;
								}
								if (volume != Double.MIN_VALUE) {
									chart.values1[i] = volume;
								}
								++entryIndex;
								// If the period list ends before the last bar, the daily list
								// supplies that newest bar's value.
								if (entryIndex == len && i != chart.dataCount - 1) {
									list = getSeriesFor(bs, 'D');
									if (list.size() != 0) {
										// Without accumulation the last daily record alone gives
										// the value; the flag passed tells whether it falls on the
										// last bar's date.
										if (!isAccumulated()) {
											heVolume = (HistoricEntry) list.get(list.size() - 1);
											data = chart.dataList.get(chart.dataCount - 1);
											date = data.getDate() & 0xFFFF;
											volume = getValueFor(heVolume, data, 'D',
													((HistoricEntry) list.get(list.size() - 1)).getSequence() == date);
											if (Double.isNaN(volume) || Double.isInfinite(volume)) {
												volume = Double.MIN_VALUE;
											}
											if (volume != Double.MIN_VALUE) {
												chart.values1[chart.dataCount - 1] = volume;
											}
										} else if (isAccumulated()) {
											data = chart.dataList.get(chart.dataCount - 1);
											date = data.getDate() & 0xFFFF;
											dateFortnight.set((date >> 9) + 1960, (date >> 5 & 0xf) - 1, date & 0x1f);
											for (int j = list.size() - 1; j > 0; --j) {
												heVolume = (HistoricEntry) list.get(j);
												entryDate.set((heVolume.getSequence() >> 9) + 1960, (heVolume.getSequence() >> 5 & 0xf) - 1,
														heVolume.getSequence() & 0x1f);
												if (chart.host.getPeriod() == Period.WEEKLY && entryDate.get(1) == dateFortnight.get(1)
														&& entryDate.get(3) == dateFortnight.get(3)) {
													volume = getValueFor(heVolume, data, 'D',
															((HistoricEntry) list.get(list.size() - 1)).getSequence() == date);
													if (chart.values1[chart.dataCount - 1] != Double.MIN_VALUE) {
														// For AbsoluteVolumeIndicator the sum also subtracts
														// the gap between the bar's volume and the current
														// stock's total volume.
														if (this instanceof AbsoluteVolumeIndicator) {
															chart.values1[chart.dataCount - 1] = volume
																	- (data.getVolume() - chart.host.getCurrentStock().history.getTotalVolume())
																	+ chart.values1[chart.dataCount - 1];
														} else {
															chart.values1[chart.dataCount - 1] = volume
																	+ chart.values1[chart.dataCount - 1];
														}
													} else {
														chart.values1[chart.dataCount - 1] = volume;
													}
												} else if (chart.host.getPeriod() == Period.MONTHLY && entryDate.get(1) == dateFortnight.get(1)
														&& entryDate.get(2) == dateFortnight.get(2)) {
													volume = getValueFor(heVolume, data, 'D',
															((HistoricEntry) list.get(list.size() - 1)).getSequence() == date);
													if (chart.values1[chart.dataCount - 1] != Double.MIN_VALUE) {
														if (this instanceof AbsoluteVolumeIndicator) {
															chart.values1[chart.dataCount - 1] = volume
																	- (data.getVolume() - chart.host.getCurrentStock().history.getTotalVolume())
																	+ chart.values1[chart.dataCount - 1];
														} else {
															chart.values1[chart.dataCount - 1] = volume
																	+ chart.values1[chart.dataCount - 1];
														}
													} else {
														chart.values1[chart.dataCount - 1] = volume;
													}
												} else {
													break;
												}
											}
										}
									}
								}
								break;
							}
							// Outside a period match, a later-dated record belongs to a later bar,
							// an earlier one is skipped, and an exact date match gives the value.
							if (heVolume.getSequence() > date) {
								break;
							}
							if (heVolume.getSequence() != date) {
								++entryIndex;
								continue;
							}
							double volume = getValue(heVolume, data);
							if (Double.isNaN(volume)) {
								volume = Double.MIN_VALUE;
							}
							if (volume != Double.MIN_VALUE) {
								chart.values1[i] = volume;
							}
							++entryIndex;
							break;
						}
					}
					// Reworks the bounds the chart already holds: signed charts take the larger
					// magnitude, and the other listed kinds widen a flat nonzero range by an
					// eighth.
					switch (getChartType()) {
					default:
						break;
					case SIGNED_VOLUME:
						chart.maxValue = Math.max(Math.abs(chart.maxValue), Math.abs(chart.minValue));
						break;
					case VOLUME:
					case AMOUNT_VALUE:
					case PERCENT:
					case RATIO:
						if ((chart.minValue == chart.maxValue) && (chart.minValue != 0.0)) {
							double margin = chart.minValue / 8;
							chart.minValue -= margin;
							chart.maxValue += margin;
						}
					}
				}
			}
		}
	}

	abstract double getValue(HistoricEntry entry, BarData data);

	abstract double getValueFor(HistoricEntry entry, BarData data, char period, boolean lastEntry);

	abstract List getSeries(BarSeries bs);

	abstract List getSeriesFor(BarSeries bs, char period);

	abstract boolean isAccumulated();
}
