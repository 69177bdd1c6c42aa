package com.quadetec.android.quadetec.ui.ta;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;
import com.quadetec.android.quadetec.data.cache.BarData;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;
import com.quadetec.android.resources.R;
import java.util.Iterator;
import java.util.List;

public class IndicatorView extends View {
	static PageHost chart;
	public static int defaultSpan = 6;
	protected static final int purpleColor = Color.rgb(192, 16, 192);
	protected static final int colorOrange = Color.rgb(197, 128, 32);
	protected static final int blueColor = Color.rgb(102, 128, 200);
	protected static final int colorGreen = Color.rgb(140, 180, 99);
	protected static final int colorPink = Color.rgb(255, 20, 147);
	protected static final int colorCyan = Color.rgb(130, 190, 210);
	public static final int grayColor = Color.rgb(77, 77, 77);
	public static boolean autoRefresh = false;
	public static IndicatorType2 indicatorType = IndicatorType2.MOVING_AVERAGE;
	/**
	 * These statics are shared by every IndicatorView, so a change in one view affects all of
	 * them.
	 */
	public static int scrollOffset = 0;
	public static boolean showExtra = false;
	private static int accentColorA = Color.parseColor("#FFAA33");
	private static int accentColorB = Color.parseColor("#FFAA33");
	double[] copyA;
	double[] copyB;
	public int startIndex;
	private double gridMax;
	private double gridMin;
	private int leftPadding;
	MainValueView mainValueView;
	public double maxPrice;
	public double minPrice;
	private final Paint fillPaint2 = new Paint();
	private final Paint gridPaint = new Paint();
	private List dataList2;
	double[][] secondaryLines;
	double[][] primaryLines;
	public List actionMarkers;

	private void 畫線移動平均線_MA(Canvas canvas) {
		float zoom = PageHost.getChartZoom();
		float halfZoomY = chart.getChartZoomY() / 2.0F;
		// Integer.MIN_VALUE as a float marks "no previous point". No segment is drawn from it.
		float previousX = (float) Integer.MIN_VALUE;
		float x = 0.0F;
		float subHeight = (this.getHeight() - 16) / 2.0F - chart.getResources().getDimension(R.dimen.tachart_value_height);
		double gridRange = this.gridMax - this.gridMin;
		double priceRange = this.maxPrice - this.minPrice;
		float mainHeight = (this.getHeight() - 16) / 2.0F;
		float previousY = 0.0F;
		int firstIndex;
		if (this.startIndex > 1) {
			firstIndex = this.startIndex - 1;
		} else {
			firstIndex = 0;
		}

		int linesEnd = this.getLinesEnd();
		double[] mainValues = this.primaryLines[0];
		double[] mainBreaks = this.primaryLines[1];
		double[] subValues = this.secondaryLines[0];
		double[] subBreaks = this.secondaryLines[1];
		if (mainValues != null && mainBreaks != null) {
			this.fillPaint2.setColor(colorOrange);

			for (int index = firstIndex; index < linesEnd; ++index) {
				// The arrays are read without bounds checks. They must hold at least linesEnd -
				// firstIndex entries.
				double value = mainValues[index - firstIndex];
				// a flag of 1.0 ends the current segment at this point
				boolean segmentEnd = mainBreaks[index - firstIndex] == 1.0D;

				// A point that ends a segment is placed one full zoom right of its column start.
				// Other points use half of the vertical zoom.
				x = (index - this.startIndex) * zoom + this.leftPadding + (segmentEnd ? zoom : halfZoomY);
				float y = (float) (mainHeight - (value - this.minPrice) * mainHeight / priceRange);
				if (y == mainHeight) {
					y = (float) (y + 0.5D);
				}

				if (previousX != (float) Integer.MIN_VALUE) {
					canvas.drawLine(previousX, previousY, x, y, this.fillPaint2);
				}

				previousY = y;
				// Resetting to the marker after a segment end stops the next point from joining
				// this one.
				previousX = segmentEnd ? (float) Integer.MIN_VALUE : x;
			}

			if (subValues != null && subBreaks != null) {
				float previousSubX = (float) Integer.MIN_VALUE;
				int column = firstIndex;
				float previousSubY = 0.0F;

				for (int index = firstIndex; index < linesEnd; ++index) {
					double value = subValues[index - firstIndex];
					boolean segmentEnd = subBreaks[index - firstIndex] == 1.0D;

					// A gap still advances column, so later points stay aligned with their bars.
					if (value == Double.MIN_VALUE) {
						++column;
						if (previousSubX == (float) Integer.MIN_VALUE) {
							previousSubX = (float) Integer.MIN_VALUE;
						} else {
							previousSubX = x;
						}
					} else {
						x = (column - this.startIndex) * zoom + this.leftPadding + (segmentEnd ? zoom : halfZoomY);
						float y = (float) (subHeight - (value - this.gridMin) * subHeight / gridRange);
						if (y == mainHeight) {
							y = (float) (y + 0.5D);
						}

						if (previousSubX != (float) Integer.MIN_VALUE && previousSubY < 1.0F + subHeight && y < 1.0F + subHeight) {
							canvas.drawLine(previousSubX, previousSubY + (chart.getResources().getDimension(R.dimen.tachart_value_height) * 2.0F + subHeight), x, chart.getResources().getDimension(R.dimen.tachart_value_height) * 2.0F + subHeight + y, this.fillPaint2);
						}

						previousSubX = segmentEnd ? (float) Integer.MIN_VALUE : x;
						++column;
						previousSubY = y;
					}
				}
			}
		}
	}

	private int getEmaPeriod(int line) {
		// the table maps each indicator type to its case number
		switch (indicatorTypeSwitchTable()[indicatorType.ordinal()]) {
		case 5:
			switch (line) {
			case 0:
				return TaIndicator.EMA_1.getPeriod(chart.getPeriod());
			case 1:
				return TaIndicator.EMA_2.getPeriod(chart.getPeriod());
			case 2:
				return TaIndicator.EMA_3.getPeriod(chart.getPeriod());
			default:
				return 0;
			}
		case 6:
			switch (line) {
			case 0:
				return TaIndicator.EMA_1.getPeriod(chart.getPeriod());
			default:
				return 0;
			}
		default:
			break;
		}

		return 0;
	}

	/**
	 * position is index minus (startIndex - 1), with startIndex treated as at least 1. For
	 * example, startIndex 10 and index 12 give 3. A missing array or an out-of-range position
	 * returns the sentinel.
	 */
	private double getPrimaryValue2(int line, int index) {
		double value = Double.MIN_VALUE;
		double[] values = this.primaryLines[line];
		if (values == null) {
			return value;
		} else {
			int first;
			if (this.startIndex > 0) {
				first = this.startIndex;
			} else {
				first = 1;
			}

			int position = index - (first - 1);
			if (position >= 0 && position < values.length) {
				value = values[position];
				return value;
			} else {
				return value;
			}
		}
	}

	private double getSecondaryValue2(int line, int index) {
		double value = Double.MIN_VALUE;
		double[] values = this.secondaryLines[line];
		if (values == null) {
			return value;
		} else {
			int first;
			if (this.startIndex > 0) {
				first = this.startIndex;
			} else {
				first = 1;
			}

			int position = index - (first - 1);
			if (position >= 0 && position < values.length) {
				value = values[position];
				return value;
			} else {
				return value;
			}
		}
	}

	private void drawAllLines(Canvas canvas) {
		int[] colors = new int[]{purpleColor, colorOrange, blueColor, colorGreen, colorPink, colorCyan};
		int line;
		if (TabFragment.showDualChart && MainValueView.displayMode == 1) {
			for (line = 0; line < 3; ++line) {
				drawLinePair(canvas, colors[line], this.startIndex, this.primaryLines[line], this.secondaryLines[line], line);
			}
		} else {
			drawLine(canvas, purpleColor, this.startIndex, this.primaryLines[0]);
			drawLine(canvas, colorOrange, this.startIndex, this.primaryLines[1]);
			// The third line is drawn only outside extended mode.
			if (!IndicatorView.showExtra && !TabFragment.extendedMode) {
				drawLine(canvas, blueColor, this.startIndex, this.primaryLines[2]);
			}
		}

		// Band lines and markers are drawn after the base lines, so they paint over them.
		if (this.isExtended()) {
			drawLine(canvas, IndicatorView.accentColorA, this.startIndex, this.copyA);
			drawLine(canvas, IndicatorView.accentColorB, this.startIndex, this.copyB);
			if (this.isExtended()) {
				Log.e("tachart", "IndicatordataList" + this.actionMarkers.size());
				if (this.actionMarkers.size() >= 3) {
					if (((IndicatorSeries) this.actionMarkers.get(0)).getVisible()) {
						drawLine(canvas, trendlinechart.moreHighColor, this.startIndex, ((IndicatorSeries) this.actionMarkers.get(0)).getValues());
					}

					if (((IndicatorSeries) this.actionMarkers.get(1)).getVisible()) {
						drawLine(canvas, trendlinechart.highColor, this.startIndex, ((IndicatorSeries) this.actionMarkers.get(1)).getValues());
					}

					if (((IndicatorSeries) this.actionMarkers.get(2)).getVisible()) {
						drawLine(canvas, trendlinechart.moreLowColor, this.startIndex, ((IndicatorSeries) this.actionMarkers.get(2)).getValues());
					}

					if (((IndicatorSeries) this.actionMarkers.get(3)).getVisible()) {
						drawLine(canvas, trendlinechart.lowColor, this.startIndex, ((IndicatorSeries) this.actionMarkers.get(3)).getValues());
					}
				}
			}
		}

	}

	private boolean isExtended() {
		return IndicatorView.showExtra || TabFragment.extendedMode;
	}

	private void drawLinePair(Canvas canvas, int color, int startIndex, double[] mainValues, double[] subValues, int line) {
		float mainHeight = (this.getHeight() - 16) / 2.0F;
		double priceRange = this.maxPrice - this.minPrice;
		float subHeight = (this.getHeight() - 16) / 2.0F - chart.getResources().getDimension(R.dimen.tachart_value_height);
		double gridRange = this.gridMax - this.gridMin;
		float zoom = PageHost.getChartZoom();
		float x = 0.0F;
		int firstIndex;
		if (startIndex > 0) {
			firstIndex = startIndex - 1;
		} else {
			firstIndex = 0;
		}

		int linesEnd = this.getLinesEnd();
		int period = this.getEmaPeriod(line);

		// bars without a close price push the start of the line further out
		for (int bar = 0; bar < this.dataList2.size(); ++bar) {
			if (bar <= period & ((BarData) this.dataList2.get(bar)).getClose() == 0.0F) {
				++period;
			}
		}

		this.fillPaint2.setColor(color);
		if (mainValues != null) {
			// scrollOffset skips leading values while column still starts at firstIndex. The
			// remaining values therefore shift left by scrollOffset bars.
			int index = IndicatorView.scrollOffset + firstIndex;
			int column = firstIndex;
			float previousY = 0.0F;
			float previousX = (float) Integer.MIN_VALUE;
			while (index < linesEnd) {
				float y;
				if (index - firstIndex < mainValues.length) {
					double value = mainValues[index - firstIndex];
					if (value != Double.MIN_VALUE) {
						x = (column - this.startIndex) * zoom + this.leftPadding;
						// Price maps linearly onto the half height. With mainHeight 200, minPrice
						// 10, maxPrice 20 and value 15, y is 100.
						y = (float) (mainHeight - (value - this.minPrice) * mainHeight / priceRange);
						// A value at minPrice lands exactly on the bottom edge. It is nudged half
						// a pixel down.
						if (y == mainHeight) {
							y = (float) (y + 0.5D);
						}

						if (previousX != (float) Integer.MIN_VALUE) {
							canvas.drawLine(previousX, previousY, x, y, this.fillPaint2);
						}

						// On a gap previousX is kept, so the next valid point joins the last one
						// across the gap.
						previousX = x;
					} else {
						y = previousY;
					}

					++column;
				} else {
					y = previousY;
				}

				++index;
				previousY = y;
			}

			if (subValues != null) {
				float previousSubX = (float) Integer.MIN_VALUE;
				int subIndex = IndicatorView.scrollOffset + firstIndex;
				int subColumn = firstIndex;
				float previousSubY = 0.0F;

				for (; subIndex < linesEnd; ++subIndex) {
					if (subIndex - firstIndex < subValues.length) {
						double value = subValues[subIndex - firstIndex];
						// This runs only when a zero close moved period. It blanks the leading
						// values both locally and in secondaryLines itself, so the change persists
						// for later reads.
						if (period - this.startIndex > subIndex - firstIndex && period != this.getEmaPeriod(line)) {
							value = Double.MIN_VALUE;
							// For EMA only this line's secondary values are blanked. For any other
							// type all three lines are blanked together.
							if (IndicatorView.indicatorType == IndicatorType2.EMA) {
								this.secondaryLines[line][subIndex - firstIndex] = Double.MIN_VALUE;
							} else {
								this.secondaryLines[0][subIndex - firstIndex] = Double.MIN_VALUE;
								this.secondaryLines[1][subIndex - firstIndex] = Double.MIN_VALUE;
								this.secondaryLines[2][subIndex - firstIndex] = Double.MIN_VALUE;
							}
						}

						if (value == Double.MIN_VALUE) {
							++subColumn;
							if (previousSubX == (float) Integer.MIN_VALUE) {
								previousSubX = (float) Integer.MIN_VALUE;
							} else {
								previousSubX = x;
							}
						} else {
							x = (subColumn - this.startIndex) * zoom + this.leftPadding;
							float y = (float) (subHeight - (value - this.gridMin) * subHeight / gridRange);
							if (y == subHeight) {
								y = (float) (y + 0.5D);
							}

							// Points whose y passes subHeight + 1 fall below gridMin and are not
							// connected. This keeps them out of the value label band.
							if (previousSubX != (float) Integer.MIN_VALUE && previousSubY < 1.0F + subHeight && y < 1.0F + subHeight) {
								// The sub chart is drawn in the lower half, shifted down by twice
								// the value label height plus subHeight.
								canvas.drawLine(previousSubX, previousSubY + (chart.getResources().getDimension(R.dimen.tachart_value_height) * 2.0F + subHeight), x, chart.getResources().getDimension(R.dimen.tachart_value_height) * 2.0F + subHeight + y, this.fillPaint2);
							}

							++subColumn;
							previousSubX = x;
							previousSubY = y;
						}
					}
				}
			}
		}

	}

	private void drawLine(Canvas canvas, int color, int startIndex, double[] data) {
		if (data != null) {
			float zoom = PageHost.getChartZoom();
			float halfZoomY = chart.getChartZoomY() / 2.0F;
			float previousX = (float) Integer.MIN_VALUE;
			float halfZoom = zoom / 2.0F;
			double priceRange = this.maxPrice - this.minPrice;
			float height = this.getHeight() - 16;
			float previousY = 0.0F;
			int firstIndex;
			if (startIndex > 0) {
				firstIndex = startIndex - 1;
			} else {
				firstIndex = 0;
			}

			int linesEnd = this.getLinesEnd();
			this.gridPaint.setColor(color);
			int index = IndicatorView.scrollOffset + firstIndex;
			int column = firstIndex;
			while (index < linesEnd) {
				float x;
				float y;
				if (index - firstIndex < data.length) {
					double value = data[index - firstIndex];
					if (value != Double.MIN_VALUE) {
						// x is the centre of the bar's column. With zoom 10, leftPadding 5 and
						// column == startIndex, x is 10.
						x = zoom / 2.0F + (this.leftPadding + (column - this.startIndex) * zoom);
						y = (float) (height - (value - this.minPrice) * height / priceRange);
						if (y == height) {
							y = (float) (y + 0.5D);
						}

						if (previousX != (float) Integer.MIN_VALUE) {
							canvas.drawLine(previousX, previousY, x, y, this.gridPaint);
						}
					} else {
						// A gap keeps the previous point, so the line bridges missing values
						// instead of breaking.
						y = previousY;
						x = previousX;
					}

					++column;
				} else {
					y = previousY;
					x = previousX;
				}

				++index;
				previousY = y;
				previousX = x;
			}
		}

	}

	private void drawDefaultLines(Canvas canvas) {
		int[] colors = new int[]{purpleColor, blueColor, blueColor, purpleColor, blueColor, blueColor};
		int line;
		if (TabFragment.showDualChart && MainValueView.displayMode == 1) {
			for (line = 0; line < 3; ++line) {
				drawLinePair(canvas, colors[line], this.startIndex, this.primaryLines[line], this.secondaryLines[line], 0);
			}
		} else {
			drawLine(canvas, purpleColor, this.startIndex, this.primaryLines[0]);
			drawLine(canvas, blueColor, this.startIndex, this.primaryLines[1]);
			drawLine(canvas, blueColor, this.startIndex, this.primaryLines[2]);
		}

		if (this.isExtended()) {
			if (this.isExtended()) {
				Log.e("tachart", "IndicatordataList" + this.actionMarkers.size());
				if (this.actionMarkers.size() >= 3) {
					if (((IndicatorSeries) this.actionMarkers.get(0)).getVisible()) {
						drawLine(canvas, trendlinechart.moreHighColor, this.startIndex, ((IndicatorSeries) this.actionMarkers.get(0)).getValues());
					}

					if (((IndicatorSeries) this.actionMarkers.get(1)).getVisible()) {
						drawLine(canvas, trendlinechart.highColor, this.startIndex, ((IndicatorSeries) this.actionMarkers.get(1)).getValues());
					}

					if (((IndicatorSeries) this.actionMarkers.get(2)).getVisible()) {
						drawLine(canvas, trendlinechart.moreLowColor, this.startIndex, ((IndicatorSeries) this.actionMarkers.get(2)).getValues());
					}

					if (((IndicatorSeries) this.actionMarkers.get(3)).getVisible()) {
						drawLine(canvas, trendlinechart.lowColor, this.startIndex, ((IndicatorSeries) this.actionMarkers.get(3)).getValues());
					}
				}
			}

			drawLine(canvas, IndicatorView.accentColorA, this.startIndex, this.copyA);
			drawLine(canvas, IndicatorView.accentColorB, this.startIndex, this.copyB);
		}

	}

	/**
	 * Extended mode fixes the first two spans at 5 and 20 instead of the configured EMA periods.
	 * An empty list or a negative visible count leaves all state unchanged.
	 */
	private void computeIndicators(List bars) {
		if (bars.size() > 0) {
			int span1;
			if (this.isExtended()) {
				span1 = 5;
			} else {
				span1 = this.computeIndicatorValue(TaIndicator.EMA_1);
			}
			int span2;
			if (this.isExtended()) {
				span2 = 20;
			} else {
				span2 = this.computeIndicatorValue(TaIndicator.EMA_2);
			}
			int span3 = this.computeIndicatorValue(TaIndicator.EMA_3);
			// The smoothing factor is 2 / (span + 1). Span 5 gives 0.333 and span 20 gives about
			// 0.095. The division is done in float and then widened.
			double alpha1 = 2.0F / Float.valueOf(span1 + 1).floatValue();
			double alpha2 = 2.0F / Float.valueOf(span2 + 1).floatValue();
			double alpha3 = 2.0F / Float.valueOf(span3 + 1).floatValue();
			int linesEnd = this.getLinesEnd();
			int firstIndex;
			if (this.startIndex > 0) {
				firstIndex = this.startIndex - 1;
			} else {
				firstIndex = 0;
			}

			int visibleCount = linesEnd - firstIndex;
			if (visibleCount >= 0) {
				if (this.isExtended()) {
					this.primaryLines = new double[7][];
					this.primaryLines[3] = new double[visibleCount];
					this.primaryLines[4] = new double[visibleCount];
					this.primaryLines[5] = new double[visibleCount];
					this.primaryLines[6] = new double[visibleCount];
				}

				// Outside extended mode primaryLines is not reallocated, so it must already exist
				// with at least 3 slots.
				this.primaryLines[0] = new double[visibleCount];
				this.primaryLines[1] = new double[visibleCount];
				this.primaryLines[2] = new double[visibleCount];
				double[] ema1 = new double[linesEnd];
				double[] ema2 = new double[linesEnd];
				double[] ema3 = new double[linesEnd];
				double[] ema1Upper;
				double[] ema1Lower;
				double[] ema2Lower;
				double[] ema2Upper;
				if (this.isExtended()) {
					ema1Upper = new double[linesEnd];
					ema1Lower = new double[linesEnd];
					ema2Lower = new double[linesEnd];
					ema2Upper = new double[linesEnd];
				} else {
					ema1Upper = null;
					ema1Lower = null;
					ema2Lower = null;
					ema2Upper = null;
				}

				double sum1 = 0.0D;
				double sum2 = 0.0D;
				double sum3 = 0.0D;

				// bars must hold at least linesEnd entries, because every bar up to linesEnd is
				// read.
				for (int bar = 0; bar < linesEnd; ++bar) {
					double close = ((BarData) bars.get(bar)).getClose();
					if (bar < span1 - 1) {
						sum1 += close;
						// Bars before the first full window hold Double.MIN_VALUE, the smallest
						// positive double, as a "no value" marker. Every reader compares against
						// it exactly, so a real price of that size cannot be told apart from a
						// gap.
						ema1[bar] = Double.MIN_VALUE;
						if (this.isExtended()) {
							ema1Upper[bar] = Double.MIN_VALUE;
							ema1Lower[bar] = Double.MIN_VALUE;
						}
					} else {
						if (bar == span1 - 1) {
							sum1 += close;
							// This seeds the EMA with the simple mean of the first span closes.
							// For example, span 5 with closes 10, 11, 12, 13, 14 gives 12 at bar
							// 4. Later bars apply alpha to this seed.
							ema1[bar] = sum1 / Float.valueOf((float) span1).floatValue();
						} else {
							ema1[bar] = close * alpha1 + ema1[bar - 1] * (1.0D - alpha1);
						}
						if (this.isExtended()) {
							// Around ema1 the bands sit at +10% and -3%. Around ema2 (below) they
							// sit at -10% and +3%. With ema1 at 100 this gives 110 and 97.
							ema1Upper[bar] = ema1[bar] + ema1[bar] * 0.1D;
							ema1Lower[bar] = ema1[bar] - ema1[bar] * 0.03D;
						}
					}

					if (bar < span2 - 1) {
						sum2 += close;
						ema2[bar] = Double.MIN_VALUE;
						if (this.isExtended()) {
							ema2Lower[bar] = Double.MIN_VALUE;
							ema2Upper[bar] = Double.MIN_VALUE;
						}
					} else {
						if (bar == span2 - 1) {
							sum2 += close;
							ema2[bar] = sum2 / Float.valueOf((float) span2).floatValue();
						} else {
							ema2[bar] = close * alpha2 + ema2[bar - 1] * (1.0D - alpha2);
						}
						if (this.isExtended()) {
							ema2Lower[bar] = ema2[bar] - ema2[bar] * 0.1D;
							ema2Upper[bar] = ema2[bar] + ema2[bar] * 0.03D;
						}
					}

					if (bar < span3 - 1) {
						sum3 += close;
						ema3[bar] = Double.MIN_VALUE;
					} else if (bar == span3 - 1) {
						sum3 += close;
						ema3[bar] = sum3 / Float.valueOf((float) span3).floatValue();
					} else {
						ema3[bar] = close * alpha3 + ema3[bar - 1] * (1.0D - alpha3);
					}

					// Stored arrays start at firstIndex, one bar left of startIndex when
					// startIndex > 0. This lets lines enter from the left edge. Entry i belongs to
					// bar firstIndex + i.
					if (bar >= firstIndex) {
						int position = bar - firstIndex;
						this.primaryLines[0][position] = ema1[bar];
						this.primaryLines[1][position] = ema2[bar];
						this.primaryLines[2][position] = ema3[bar];
						if (this.isExtended()) {
							// Slots 3 to 6 hold ema1 upper, ema1 lower, ema2 lower and ema2 upper.
							// The marker actions below read them as More_High 3, High 4, More_Low
							// 5, Low 6.
							this.primaryLines[3][position] = ema1Upper[bar];
							this.primaryLines[4][position] = ema1Lower[bar];
							this.primaryLines[5][position] = ema2Lower[bar];
							this.primaryLines[6][position] = ema2Upper[bar];
						}

						int lineCount = this.isExtended() ? 7 : 3;
						for (int line = 0; line < lineCount; ++line) {
							// maxPrice and minPrice are only widened here and never reset.
							// Sentinel entries are left out so gaps do not drag the range toward
							// zero.
							if (this.maxPrice < this.primaryLines[line][position] && this.primaryLines[line][position] != Double.MIN_VALUE) {
								this.maxPrice = this.primaryLines[line][position];
							}

							if (this.minPrice > this.primaryLines[line][position] && this.primaryLines[line][position] != Double.MIN_VALUE) {
								this.minPrice = this.primaryLines[line][position];
							}
						}
					}
				}

				if (this.isExtended()) {
					Iterator iterator = this.actionMarkers.iterator();

					boolean rebuild;
					// The markers are rebuilt only when none of the current ones reports isClosed.
					while (true) {
						if (!iterator.hasNext()) {
							rebuild = true;
							break;
						}

						if (((IndicatorSeries) iterator.next()).isClosed()) {
							rebuild = false;
							break;
						}
					}

					if (rebuild) {
						IndicatorSeries moreHigh = new IndicatorSeries(this);
						IndicatorSeries high = new IndicatorSeries(this);
						IndicatorSeries moreLow = new IndicatorSeries(this);
						IndicatorSeries low = new IndicatorSeries(this);
						// Each new series takes its visibility from the old marker with the same
						// action. With no old markers all four start hidden.
						if (this.actionMarkers.size() != 0) {
							// keep each marker's visibility when its line is rebuilt
							for (IndicatorSeries marker : (List<IndicatorSeries>) this.actionMarkers) {
								switch (marker.getAction()) {
								case Action_High:
									if (marker.getVisible()) {
										high.assign(this.primaryLines[4], TrendLineAction.Action_High, false, true);
									} else {
										high.assign(this.primaryLines[4], TrendLineAction.Action_High, false, false);
									}
									break;
								case Action_Low:
									if (marker.getVisible()) {
										low.assign(this.primaryLines[6], TrendLineAction.Action_Low, false, true);
									} else {
										low.assign(this.primaryLines[6], TrendLineAction.Action_Low, false, false);
									}
									break;
								case Action_More_High:
									if (marker.getVisible()) {
										moreHigh.assign(this.primaryLines[3], TrendLineAction.Action_More_High, false, true);
									} else {
										moreHigh.assign(this.primaryLines[3], TrendLineAction.Action_More_High, false, false);
									}
									break;
								case Action_More_Low:
									if (marker.getVisible()) {
										moreLow.assign(this.primaryLines[5], TrendLineAction.Action_More_Low, false, true);
									} else {
										moreLow.assign(this.primaryLines[5], TrendLineAction.Action_More_Low, false, false);
									}
									break;
								default:
									break;
								}
							}
						} else {
							moreHigh.assign(this.primaryLines[3], TrendLineAction.Action_More_High, false, false);
							high.assign(this.primaryLines[4], TrendLineAction.Action_High, false, false);
							moreLow.assign(this.primaryLines[5], TrendLineAction.Action_More_Low, false, false);
							low.assign(this.primaryLines[6], TrendLineAction.Action_Low, false, false);
						}

						// Drawing reads markers by position, so this order (moreHigh, high,
						// moreLow, low) must match the colour order used there.
						this.actionMarkers.clear();
						this.actionMarkers.add(moreHigh);
						this.actionMarkers.add(high);
						this.actionMarkers.add(moreLow);
						this.actionMarkers.add(low);
						this.loadFakeLines();
					}
				}
			}
		}

	}

	/**
	 * Returns null for an empty list. Otherwise the result has one value per bar.
	 */
	private double[] computeEma(List bars, int span) {
		if (bars.size() > 0) {
			double alpha = 2.0F / Float.valueOf(span + 1).floatValue();
			int size = bars.size();
			double[] values = new double[size];
			double sum = 0.0D;

			for (int bar = 0; bar < size; ++bar) {
				double close = ((BarData) bars.get(bar)).getClose();
				if (bar == 0) {
					sum += close;
					values[bar] = sum / Float.valueOf((float) span).floatValue();
				} else {
					values[bar] = close * alpha + values[bar - 1] * (1.0D - alpha);
				}
			}

			return values;
		} else {
			return null;
		}
	}
}
