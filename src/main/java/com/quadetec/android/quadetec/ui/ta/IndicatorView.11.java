package com.quadetec.android.quadetec.ui.ta;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.cache.BarData;
import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.data.setting.ChartSetting;
import com.quadetec.android.quadetec.data.stock.CurrentStock;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;
import com.quadetec.android.resources.Dimens;
import com.quadetec.android.resources.StringIds;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class IndicatorView
    extends View {
  /**
   * Static, so all instances share one host.
   */
  static PageHost chart;
  public static int defaultSpan = 6;
  protected static final int purpleColor = Color.rgb(0xC0, 0x10, 0xC0);
  protected static final int blueColor = Color.rgb(0x66, 0x80, 0xC8);
  /**
   * Each bar scrolled past shifts the circles left by one zoom step.
   */
  public static int scrollOffset = 0;
  /**
   * When set, every scan takes the close price whatever the bar's direction.
   */
  public static boolean invertTrend = false;

  private static boolean autoScale = true;

  private static boolean removeDuplicatePoints = true;
  private static boolean autoTrendLines = true;

  public static boolean autoHighLow = true;

  private int leftPadding;
  List dataList;
  private List allBars;
  SubChart subChart;
  public double maxPrice;
  public double minPrice;
  private final Paint fillPaint = new Paint();
  private final Paint strokePaint = new Paint();

  /**
   * Must be non-null before drawSignals runs.
   */
  public List markers;

  private int lookaround;

  /**
   * Finds the local highs and lows of the given bars, draws them as circles when points are
   * being picked, and in System_Support mode builds the trend lines through them.
   */
  public boolean drawSignals(Canvas c, List visibleBars, boolean isMainChart, boolean reDraw) {
    // Returns false at once when signals or the chart are suppressed, trend mode is off, or there
    // are no visible bars.
    if (!TabFragment.suppressSignals && !TabFragment.suppressChart && Quadetec.isTrend() && visibleBars.size() != 0) {
      // && binds tighter than ||. The test is autoHighLow with highLowMode, or syncPeriod with the
      // shown period equal to the one saved for the current stock.
      if (autoHighLow && TabFragment.highLowMode || TabFragment.syncPeriod
          && PageHost.period.equals(Period.valueOf(ChartSetting.getInstance(Quadetec.getAppContext())
          .getPeriod(CurrentStock.getId())))) {
        chart.actionMessage.setVisibility(View.VISIBLE);
        // If the stored lines cannot be loaded, nothing is scanned or drawn and the call returns
        // false.
        if (!PageHost.trendLineChart.loadTrendLines()) {
          return false;
        }
        // Point picking hides the controls and disables the buttons while the tip is shown.
        if (TabFragment.highLowMode && PageHost.chartMode3 == PointSetMode.SetHighLowPoint) {
          chart.container.setVisibility(View.INVISIBLE);
          chart.actionMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX,
              getResources().getDimension(Dimens.tachart_Q98_action_textsize_us_small));
          chart.actionMessage.setText(StringIds.Q98K_LBCS_channel_highlow_tips);
          chart.setButtonsEnabled(false);
        }
      }

      new ArrayList<Float>();
      new ArrayList<Float>();
      new ArrayList<Float>();
      new ArrayList<Float>();
      List<Integer> Lh_index_List = new ArrayList<Integer>();
      List<Integer> Ll_index_List = new ArrayList<Integer>();
      new ArrayList<Float>();
      new ArrayList<Float>();
      new ArrayList<Float>();
      new ArrayList<Float>();
      List<Integer> Rh_index_List = new ArrayList<Integer>();
      List<Integer> Rl_index_List = new ArrayList<Integer>();

      // maxPrice must exceed minPrice, since every y below divides by this range.
      double d = maxPrice - minPrice;
      // Vertical extent used for the price to pixel mapping: the view height less a 16 px margin.
      float width = getHeight() - 16;
      // Half of chart.getChartZoomY(), added to each circle's x when drawing.
      float chartZoomX2 = chart.getChartZoomY() / 2.0F;
      int color = Color.parseColor("#87CEFA");

      strokePaint.setStrokeWidth(3.0F);
      strokePaint.setAntiAlias(true);
      strokePaint.setStyle(Paint.Style.STROKE);
      strokePaint.setColor(Color.BLACK);
      // The scans work on a copy, so the caller's list is not changed here.
      List<BarData> all_data_List = new ArrayList<BarData>(visibleBars);

      // drawingMode is a one-shot static flag. The first call after it is set clears markers and
      // the lines, keeping all but inactive power lines when retainLines is set or highLowMode is
      // off. Then it resets the flag.
      if (trendlinechart.drawingMode) {
        markers.clear();
        if (TabFragment.highLowMode && !TabFragment.retainLines) {
          PageHost.trendLineChart.lines.clear();
        } else {
          PageHost.trendLineChart.removeInactivePowerLines();
        }
        trendlinechart.drawingMode = false;
      }

      // Window for the first pass; the loop narrows it to 2.
      lookaround = 4;

      // These lists start empty, so the while loop below always runs at least once.
      List<Float> all_high_x_List_temp2 = new ArrayList<Float>();
      List<Float> all_high_y_List_temp2 = new ArrayList<Float>();
      List<Integer> all_high_submark_List = new ArrayList<Integer>();
      List<Float> all_low_x_List_temp2 = new ArrayList<Float>();
      List<Float> all_low_y_List_temp2 = new ArrayList<Float>();
      List<Integer> all_low_submark_List = new ArrayList<Integer>();

      // Distance in bars for the replace-or-drop rule, set to 2 on the second pass.
      int span_temp = 5;
      float lowPrice = 0.0F;

      // Runs once more with a narrower window when fewer than two highs or lows were found
      while (all_high_submark_List.size() < 2 || all_low_submark_List.size() < 2) {
        List<Float> Lh_high_x_List_temp = new ArrayList<Float>();
        List<Float> Lh_high_y_List_temp = new ArrayList<Float>();
        List<Float> Ll_low_x_List_temp = new ArrayList<Float>();
        List<Float> Ll_low_y_List_temp = new ArrayList<Float>();
        Lh_index_List = new ArrayList<Integer>();
        Ll_index_List = new ArrayList<Integer>();
        List<Float> Rh_high_x_List_temp = new ArrayList<Float>();
        List<Float> Rh_high_y_List_temp = new ArrayList<Float>();
        List<Float> Rl_low_x_List_temp = new ArrayList<Float>();
        List<Float> Rl_low_y_List_temp = new ArrayList<Float>();
        Rh_index_List = new ArrayList<Integer>();
        Rl_index_List = new ArrayList<Integer>();

        //                       ____      L2
        //                      /    \
        //                     /      \
        //                  __/  L1    \______   L3
        // Highs, scanning forward
        for (int i = 0; i < all_data_List.size(); i++) {
          BarData data = all_data_List.get(i);
          float highPrice;
          if (data.getClose() > data.getOpen() || invertTrend) {
            // Highs use the top of the candle body: the close on an up bar and the open otherwise,
            // or always the close when invertTrend is set. The price is rounded to three decimals,
            // so 12.34567 becomes 12.346.
            highPrice = Math.round(data.getClose() * 1000.0F) / 1000.0F;
          } else {
            highPrice = Math.round(data.getOpen() * 1000.0F) / 1000.0F;
          }

          // Seeding with the first bar's own price lets bar 0 enter the window test and makes
          // later bars compete against it.
          if (i == 0) {
            lowPrice = highPrice;
          }

          // The last bar has nothing after it to compare with, so it counts as a high only when
          // above the running threshold. Accepting it ends the scan.
          if (i == all_data_List.size() - 1 && highPrice > lowPrice) {
            int idx = dataList.indexOf(data);
            float x = PageHost.getChartZoom() * idx;
            float y;
            if (data.getClose() > data.getOpen() || invertTrend) {
              // Maps price to pixels with the minimum at the bottom. For width 200, min 10 and max
              // 20, a price of 15 gives y = 200 - 200 * 5 / 10 = 100.
              y = (float) (width - width * (data.getClose() - minPrice) / d);
            } else {
              y = (float) (width - width * (data.getOpen() - minPrice) / d);
            }

            // A point too close to the previous one replaces it only when it is higher
            boolean uniq;
            // With autoScale, a new high within span_temp bars of the last kept one competes with
            // it. A smaller y is higher on screen, so the new point replaces the old one and its
            // marker when its y is not larger, and is dropped otherwise.
            if (autoScale && Lh_index_List.size() != 0
                && Lh_index_List.get(Lh_index_List.size() - 1) + span_temp >= allBars.indexOf(data)) {
              if (Lh_high_y_List_temp.get(Lh_high_y_List_temp.size() - 1) >= y) {
                Lh_index_List.remove(Lh_index_List.size() - 1);
                Lh_high_x_List_temp.remove(Lh_high_x_List_temp.size() - 1);
                Lh_high_y_List_temp.remove(Lh_high_y_List_temp.size() - 1);
                markers.remove(markers.size() - 1);
                uniq = true;
              } else {
                uniq = false;
              }
            } else {
              uniq = true;
            }

            if (uniq) {
              Lh_index_List.add(allBars.indexOf(data));
              Lh_high_x_List_temp.add(x);
              Lh_high_y_List_temp.add(y);

              LineStyle style = new LineStyle(this);
              style.load(x, y, PageHost.getChartZoom(), Color.YELLOW, idx, true, allBars.indexOf(data));
              boolean uniq2 = true;
              // getWidth and getDashLength are drawn as the circle's x and y, so a marker already
              // at the same spot is not added twice. The forward and backward scans often find the
              // same bar.
              for (LineStyle item : (List<LineStyle>) markers) {
                if (item.getWidth() == style.getWidth() && item.getDashLength() == style.getDashLength()) {
                  uniq2 = false;
                }
              }
              if (uniq2) {
                markers.add(style);
              }
              break;
            }
          } else if (highPrice > lowPrice || i == 0) {
            // The window reaches len - 1, so with lookaround 4 bar i is a high only if bars i+1 to
            // i+3 all sit lower. Near the end it is compared with every remaining bar.
            int len = lookaround + i;
            if (all_data_List.size() - 1 - i < lookaround) {
              len = all_data_List.size();
            }
            for (int j = i + 1; j < len && j < all_data_List.size(); j++) {
              BarData nextData = all_data_List.get(j);
              float nextPrice;
              if (nextData.getClose() > nextData.getOpen() || invertTrend) {
                nextPrice = Math.round(nextData.getClose() * 1000.0F) / 1000.0F;
              } else {
                nextPrice = Math.round(nextData.getOpen() * 1000.0F) / 1000.0F;
              }

              if (nextPrice >= highPrice) {
                break;
              }

              if (highPrice > nextPrice && j == len - 1) {
                int idx = dataList.indexOf(data);
                float x = PageHost.getChartZoom() * idx;
                float y;
                if (data.getClose() > data.getOpen() || invertTrend) {
                  y = (float) (width - width * (data.getClose() - minPrice) / d);
                } else {
                  y = (float) (width - width * (data.getOpen() - minPrice) / d);
                }

                boolean uniq;
                if (autoScale && Lh_index_List.size() != 0
                    && Lh_index_List.get(Lh_index_List.size() - 1) + span_temp >= allBars.indexOf(data)) {
                  if (Lh_high_y_List_temp.get(Lh_high_y_List_temp.size() - 1) >= y) {
                    Lh_index_List.remove(Lh_index_List.size() - 1);
                    Lh_high_x_List_temp.remove(Lh_high_x_List_temp.size() - 1);
                    Lh_high_y_List_temp.remove(Lh_high_y_List_temp.size() - 1);
                    markers.remove(markers.size() - 1);
                    uniq = true;
                  } else {
                    uniq = false;
                  }
                } else {
                  uniq = true;
                }

                if (uniq) {
                  Lh_index_List.add(allBars.indexOf(data));
                  Lh_high_x_List_temp.add(x);
                  Lh_high_y_List_temp.add(y);

                  LineStyle style = new LineStyle(this);
                  style.load(x, y, PageHost.getChartZoom(), Color.YELLOW, idx, true, allBars.indexOf(data));
                  boolean uniq2 = true;
                  for (LineStyle item : (List<LineStyle>) markers) {
                    if (item.getWidth() == style.getWidth() && item.getDashLength() == style.getDashLength()) {
                      uniq2 = false;
                    }
                  }
                  if (uniq2) {
                    markers.add(style);
                  }
                  lowPrice = highPrice;
                  break;
                }
                // The threshold rises even when the candidate was rejected for being near a higher
                // point.
                lowPrice = highPrice;
              }
            }
          }
        }

        allBars.indexOf(all_data_List.get(all_data_List.size() / 2));

        // Lows, scanning forward
        for (int i = 0; i < all_data_List.size(); i++) {
          BarData data = all_data_List.get(i);
          float highPrice;
          // Lows use the bottom of the candle body, or always the close when invertTrend is set.
          if (data.getClose() < data.getOpen() || invertTrend) {
            highPrice = Math.round(data.getClose() * 1000.0F) / 1000.0F;
          } else {
            highPrice = Math.round(data.getOpen() * 1000.0F) / 1000.0F;
          }

          if (i == 0) {
            lowPrice = highPrice;
          }

          if (i == all_data_List.size() - 1 && highPrice < lowPrice) {
            fillPaint.setColor(Color.GREEN);
            int idx = dataList.indexOf(data);
            float x = idx * PageHost.getChartZoom();
            float y;
            if (data.getClose() < data.getOpen() || invertTrend) {
              y = (float) (width - width * (data.getClose() - minPrice) / d);
            } else {
              y = (float) (width - width * (data.getOpen() - minPrice) / d);
            }

            boolean uniq;
            if (autoScale && Ll_index_List.size() != 0
                && Ll_index_List.get(Ll_index_List.size() - 1) + span_temp >= allBars.indexOf(data)) {
              // Mirror of the high rule: a larger y is lower on screen. A nearby new low replaces
              // the old one when its y is not smaller.
              if (Ll_low_y_List_temp.get(Ll_low_y_List_temp.size() - 1) <= y) {
                Ll_index_List.remove(Ll_index_List.size() - 1);
                Ll_low_x_List_temp.remove(Ll_low_x_List_temp.size() - 1);
                Ll_low_y_List_temp.remove(Ll_low_y_List_temp.size() - 1);
                markers.remove(markers.size() - 1);
                uniq = true;
              } else {
                uniq = false;
              }
            } else {
              uniq = true;
            }

            if (uniq) {
              Ll_low_x_List_temp.add(x);
              Ll_low_y_List_temp.add(y);
              Ll_index_List.add(allBars.indexOf(data));

              LineStyle style = new LineStyle(this);
              style.load(x, y, PageHost.getChartZoom(), color, idx, false, allBars.indexOf(data));
              boolean uniq2 = true;
              for (LineStyle item : (List<LineStyle>) markers) {
                if (item.getWidth() == style.getWidth() && item.getDashLength() == style.getDashLength()) {
                  uniq2 = false;
                }
              }
              if (uniq2) {
                markers.add(style);
              }
              break;
            }
          } else if (highPrice < lowPrice || i == 0) {
            int len = lookaround + i;
            if (all_data_List.size() - 1 - i < lookaround) {
              len = all_data_List.size();
            }
            for (int j = i + 1; j < len; j++) {
              if (j >= all_data_List.size()) {
                break;
              }
              BarData nextData = all_data_List.get(j);
              float nextPrice;
              if (nextData.getClose() < nextData.getOpen() || invertTrend) {
                nextPrice = Math.round(nextData.getClose() * 1000.0F) / 1000.0F;
              } else {
                nextPrice = Math.round(nextData.getOpen() * 1000.0F) / 1000.0F;
              }

              if (nextPrice <= highPrice) {
                break;
              }

              if (highPrice < nextPrice && j == len - 1) {
                fillPaint.setColor(Color.GREEN);
                int idx = dataList.indexOf(data);
                float x = idx * PageHost.getChartZoom();
                float y;
                if (data.getClose() < data.getOpen() || invertTrend) {
                  y = (float) (width - width * (data.getClose() - minPrice) / d);
                } else {
                  y = (float) (width - width * (data.getOpen() - minPrice) / d);
                }

                boolean uniq;
                if (autoScale && Ll_index_List.size() != 0
                    && Ll_index_List.get(Ll_index_List.size() - 1) + span_temp >= allBars.indexOf(data)) {
                  if (Ll_low_y_List_temp.get(Ll_low_y_List_temp.size() - 1) <= y) {
                    Ll_index_List.remove(Ll_index_List.size() - 1);
                    Ll_low_x_List_temp.remove(Ll_low_x_List_temp.size() - 1);
                    Ll_low_y_List_temp.remove(Ll_low_y_List_temp.size() - 1);
                    markers.remove(markers.size() - 1);
                    uniq = true;
                  } else {
                    uniq = false;
                  }
                } else {
                  uniq = true;
                }

                if (uniq) {
                  Ll_low_x_List_temp.add(x);
                  Ll_low_y_List_temp.add(y);
                  Ll_index_List.add(allBars.indexOf(data));

                  LineStyle style = new LineStyle(this);
                  style.load(x, y, PageHost.getChartZoom(), color, idx, false, allBars.indexOf(data));
                  boolean uniq2 = true;
                  for (LineStyle item : (List<LineStyle>) markers) {
                    if (item.getWidth() == style.getWidth() && item.getDashLength() == style.getDashLength()) {
                      uniq2 = false;
                    }
                  }
                  if (uniq2) {
                    markers.add(style);
                  }
                  lowPrice = highPrice;
                  break;
                }
                lowPrice = highPrice;
              }
            }
          }
        }

        // Highs, scanning backward
        for (int i = all_data_List.size() - 1; i >= 0; i--) {
          BarData data = all_data_List.get(i);
          float highPrice;
          if (data.getClose() > data.getOpen() || invertTrend) {
            highPrice = Math.round(data.getClose() * 1000.0F) / 1000.0F;
          } else {
            highPrice = Math.round(data.getOpen() * 1000.0F) / 1000.0F;
          }

          // The backward scans seed the threshold from the last bar, and bar 0 takes the role the
          // last bar has in the forward scans.
          if (i == all_data_List.size() - 1) {
            lowPrice = highPrice;
          }

          if (i == 0 && highPrice > lowPrice) {
            int idx = dataList.indexOf(data);
            float x = PageHost.getChartZoom() * idx;
            float y;
            if (data.getClose() > data.getOpen() || invertTrend) {
              y = (float) (width - width * (data.getClose() - minPrice) / d);
            } else {
              y = (float) (width - width * (data.getOpen() - minPrice) / d);
            }

            boolean uniq;
            // Indices fall in this scan, so a point counts as nearby when the previous point's
            // index minus span_temp is at or below this bar's.
            if (autoScale && Rh_index_List.size() != 0
                && Rh_index_List.get(Rh_index_List.size() - 1) - span_temp <= allBars.indexOf(data)) {
              if (Rh_high_y_List_temp.get(Rh_high_y_List_temp.size() - 1) >= y) {
                Rh_index_List.remove(Rh_index_List.size() - 1);
                Rh_high_x_List_temp.remove(Rh_high_x_List_temp.size() - 1);
                Rh_high_y_List_temp.remove(Rh_high_y_List_temp.size() - 1);
                markers.remove(markers.size() - 1);
                uniq = true;
              } else {
                uniq = false;
              }
            } else {
              uniq = true;
            }

            if (uniq) {
              Rh_index_List.add(allBars.indexOf(data));
              Rh_high_x_List_temp.add(x);
              Rh_high_y_List_temp.add(y);

              LineStyle style = new LineStyle(this);
              style.load(x, y, PageHost.getChartZoom(), Color.YELLOW, idx, true, allBars.indexOf(data));
              boolean uniq2 = true;
              for (LineStyle item : (List<LineStyle>) markers) {
                if (item.getWidth() == style.getWidth() && item.getDashLength() == style.getDashLength()) {
                  uniq2 = false;
                }
              }
              if (uniq2) {
                markers.add(style);
              }
              break;
            }
          } else if (highPrice > lowPrice || i == all_data_List.size() - 1) {
            // The backward window covers bars i-1 down to i-lookaround+1, clamped at 0. The highs
            // found rise from right to left.
            int end = i - lookaround + 1;
            if (i - lookaround + 1 < 0) {
              end = 0;
            }
            for (int j = i - 1; j >= end && j >= 0; j--) {
              BarData nextData = all_data_List.get(j);
              float nextPrice;
              if (nextData.getClose() > nextData.getOpen() || invertTrend) {
                nextPrice = Math.round(nextData.getClose() * 1000.0F) / 1000.0F;
              } else {
                nextPrice = Math.round(nextData.getOpen() * 1000.0F) / 1000.0F;
              }

              if (nextPrice >= highPrice) {
                break;
              }

              if (highPrice > nextPrice && j == end) {
                fillPaint.setColor(Color.YELLOW);
                int idx = dataList.indexOf(data);
                float x = PageHost.getChartZoom() * idx;
                float y;
                if (data.getClose() > data.getOpen() || invertTrend) {
                  y = (float) (width - width * (data.getClose() - minPrice) / d);
                } else {
                  y = (float) (width - width * (data.getOpen() - minPrice) / d);
                }

                boolean uniq;
                if (autoScale && Rh_index_List.size() != 0
                    && Rh_index_List.get(Rh_index_List.size() - 1) - span_temp <= allBars.indexOf(data)) {
                  if (Rh_high_y_List_temp.get(Rh_high_y_List_temp.size() - 1) >= y) {
                    Rh_index_List.remove(Rh_index_List.size() - 1);
                    Rh_high_x_List_temp.remove(Rh_high_x_List_temp.size() - 1);
                    Rh_high_y_List_temp.remove(Rh_high_y_List_temp.size() - 1);
                    markers.remove(markers.size() - 1);
                    uniq = true;
                  } else {
                    uniq = false;
                  }
                } else {
                  uniq = true;
                }

                if (uniq) {
                  Rh_index_List.add(allBars.indexOf(data));
                  Rh_high_x_List_temp.add(x);
                  Rh_high_y_List_temp.add(y);

                  LineStyle style = new LineStyle(this);
                  style.load(x, y, PageHost.getChartZoom(), Color.YELLOW, idx, true, allBars.indexOf(data));
                  boolean uniq2 = true;
                  for (LineStyle item : (List<LineStyle>) markers) {
                    if (item.getWidth() == style.getWidth() && item.getDashLength() == style.getDashLength()) {
                      uniq2 = false;
                    }
                  }
                  if (uniq2) {
                    markers.add(style);
                  }
                  lowPrice = highPrice;
                  break;
                }
                lowPrice = highPrice;
              }
            }
          }
        }

        // Lows, scanning backward
        for (int i = all_data_List.size() - 1; i >= 0; i--) {
          BarData data = all_data_List.get(i);
          float highPrice;
          if (data.getClose() < data.getOpen() || invertTrend) {
            highPrice = Math.round(data.getClose() * 1000.0F) / 1000.0F;
          } else {
            highPrice = Math.round(data.getOpen() * 1000.0F) / 1000.0F;
          }

          if (i == all_data_List.size() - 1) {
            lowPrice = highPrice;
          }

          if (i == 0 && highPrice < lowPrice) {
            int idx = dataList.indexOf(data);
            float x = idx * PageHost.getChartZoom();
            float y;
            if (data.getClose() < data.getOpen() || invertTrend) {
              y = (float) (width - width * (data.getClose() - minPrice) / d);
            } else {
              y = (float) (width - width * (data.getOpen() - minPrice) / d);
            }

            boolean uniq;
            if (autoScale && Rl_index_List.size() != 0
                && Rl_index_List.get(Rl_index_List.size() - 1) - span_temp <= allBars.indexOf(data)) {
              if (Rl_low_y_List_temp.get(Rl_low_y_List_temp.size() - 1) <= y) {
                Rl_index_List.remove(Rl_index_List.size() - 1);
                Rl_low_x_List_temp.remove(Rl_low_x_List_temp.size() - 1);
                Rl_low_y_List_temp.remove(Rl_low_y_List_temp.size() - 1);
                markers.remove(markers.size() - 1);
                uniq = true;
              } else {
                uniq = false;
              }
            } else {
              uniq = true;
            }

            if (uniq) {
              Rl_low_x_List_temp.add(x);
              Rl_low_y_List_temp.add(y);
              Rl_index_List.add(allBars.indexOf(data));

              LineStyle style = new LineStyle(this);
              style.load(x, y, PageHost.getChartZoom(), color, idx, false, allBars.indexOf(data));
              boolean uniq2 = true;
              for (LineStyle item : (List<LineStyle>) markers) {
                if (item.getWidth() == style.getWidth() && item.getDashLength() == style.getDashLength()) {
                  uniq2 = false;
                }
              }
              if (uniq2) {
                markers.add(style);
              }
              break;
            }
          } else if (highPrice < lowPrice || i == all_data_List.size() - 1) {
            int end = i - lookaround + 1;
            if (i - lookaround + 1 < 0) {
              end = 0;
            }
            for (int j = i - 1; j >= end; j--) {
              BarData nextData = all_data_List.get(j);
              float nextPrice;
              if (nextData.getClose() < nextData.getOpen() || invertTrend) {
                nextPrice = Math.round(nextData.getClose() * 1000.0F) / 1000.0F;
              } else {
                nextPrice = Math.round(nextData.getOpen() * 1000.0F) / 1000.0F;
              }

              if (nextPrice <= highPrice) {
                break;
              }

              if (highPrice < nextPrice && j == end) {
                fillPaint.setColor(Color.GREEN);
                int idx = dataList.indexOf(data);
                float x = idx * PageHost.getChartZoom();
                float y;
                if (data.getClose() < data.getOpen() || invertTrend) {
                  y = (float) (width - width * (data.getClose() - minPrice) / d);
                } else {
                  y = (float) (width - width * (data.getOpen() - minPrice) / d);
                }

                boolean uniq;
                if (autoScale && Rl_index_List.size() != 0
                    && Rl_index_List.get(Rl_index_List.size() - 1) - span_temp <= allBars.indexOf(data)) {
                  if (Rl_low_y_List_temp.get(Rl_low_y_List_temp.size() - 1) <= y) {
                    Rl_index_List.remove(Rl_index_List.size() - 1);
                    Rl_low_x_List_temp.remove(Rl_low_x_List_temp.size() - 1);
                    Rl_low_y_List_temp.remove(Rl_low_y_List_temp.size() - 1);
                    markers.remove(markers.size() - 1);
                    uniq = true;
                  } else {
                    uniq = false;
                  }
                } else {
                  uniq = true;
                }

                if (uniq) {
                  Rl_low_x_List_temp.add(x);
                  Rl_low_y_List_temp.add(y);
                  Rl_index_List.add(allBars.indexOf(data));

                  LineStyle style = new LineStyle(this);
                  style.load(x, y, PageHost.getChartZoom(), color, idx, false, allBars.indexOf(data));
                  boolean uniq2 = true;
                  for (LineStyle item : (List<LineStyle>) markers) {
                    if (item.getWidth() == style.getWidth() && item.getDashLength() == style.getDashLength()) {
                      uniq2 = false;
                    }
                  }
                  if (uniq2) {
                    markers.add(style);
                  }
                  lowPrice = highPrice;
                  break;
                }
                lowPrice = highPrice;
              }
            }
          }
        }

        // Each pass rebuilds these from scratch. Forward results come first, and points found only
        // backward are appended after, so the lists are not sorted by bar index.
        all_high_x_List_temp2 = new ArrayList<Float>(Lh_high_x_List_temp);
        all_high_y_List_temp2 = new ArrayList<Float>(Lh_high_y_List_temp);
        all_high_submark_List = new ArrayList<Integer>(Lh_index_List);
        all_low_x_List_temp2 = new ArrayList<Float>(Ll_low_x_List_temp);
        all_low_y_List_temp2 = new ArrayList<Float>(Ll_low_y_List_temp);
        all_low_submark_List = new ArrayList<Integer>(Ll_index_List);

        // Add the points of the backward scans that the forward scans did not find
        for (int j = 0; j < Rh_index_List.size(); j++) {
          int t = Rh_index_List.get(j);
          // Points are matched by their index in allBars. The x, y and index lists are always
          // appended together and keep the same length.
          if (!all_high_submark_List.contains(t)) {
            all_high_submark_List.add(t);
            all_high_x_List_temp2.add(Rh_high_x_List_temp.get(j));
            all_high_y_List_temp2.add(Rh_high_y_List_temp.get(j));
          }
        }

        for (int j = 0; j < Rl_index_List.size(); j++) {
          int t = Rl_index_List.get(j);
          if (!all_low_submark_List.contains(t)) {
            all_low_submark_List.add(t);
            all_low_x_List_temp2.add(Rl_low_x_List_temp.get(j));
            all_low_y_List_temp2.add(Rl_low_y_List_temp.get(j));
          }
        }

        // The second pass ends the loop whatever it found, so there can still be fewer than two
        // highs or lows afterwards.
        if (lookaround <= 2) {
          break;
        }
        // On the second pass only the next bar is compared, and points count as nearby within two
        // bars.
        lookaround = 2;
        span_temp = 2;
      }

      // Make sure there are points on both sides of the middle bar
      if (all_data_List.size() > 10) {
        // This needs more than 10 bars. A point exactly on the middle bar counts as neither before
        // nor after.
        int temp_index = allBars.indexOf(all_data_List.get(all_data_List.size() / 2));

        boolean hasHighBefore = false;
        boolean hasHighAfter = false;
        for (Integer item : all_high_submark_List) {
          int index = item;
          if (index > temp_index) {
            hasHighAfter = true;
            continue;
          }
          if (index < temp_index) {
            hasHighBefore = true;
          }
        }
        // Falls back to the last bar as a high. Unlike the scans, this ignores invertTrend and
        // always takes the body top.
        if (!hasHighAfter) {
          BarData data = all_data_List.get(all_data_List.size() - 1);
          int idx = dataList.indexOf(data);
          float x = PageHost.getChartZoom() * idx;
          float y;
          if (data.getClose() > data.getOpen()) {
            y = (float) (width - width * (data.getClose() - minPrice) / d);
          } else {
            y = (float) (width - width * (data.getOpen() - minPrice) / d);
          }

          all_high_x_List_temp2.add(x);
          all_high_y_List_temp2.add(y);
          all_high_submark_List.add(allBars.indexOf(data));

          LineStyle style = new LineStyle(this);
          style.load(x, y, PageHost.getChartZoom(), Color.YELLOW, idx, true, allBars.indexOf(data));
          boolean uniq2 = true;
          for (LineStyle item : (List<LineStyle>) markers) {
            if (item.getWidth() == style.getWidth() && item.getDashLength() == style.getDashLength()) {
              uniq2 = false;
            }
          }
          if (uniq2) {
            markers.add(style);
          }
        }
        if (!hasHighBefore) {
          BarData data = all_data_List.get(0);
          int idx = dataList.indexOf(data);
          float x = PageHost.getChartZoom() * idx;
          float y;
          if (data.getClose() > data.getOpen()) {
            y = (float) (width - width * (data.getClose() - minPrice) / d);
          } else {
            y = (float) (width - width * (data.getOpen() - minPrice) / d);
          }

          all_high_x_List_temp2.add(x);
          all_high_y_List_temp2.add(y);
          all_high_submark_List.add(allBars.indexOf(data));

          LineStyle style = new LineStyle(this);
          style.load(x, y, PageHost.getChartZoom(), Color.YELLOW, idx, true, allBars.indexOf(data));
          boolean uniq2 = true;
          for (LineStyle item : (List<LineStyle>) markers) {
            if (item.getWidth() == style.getWidth() && item.getDashLength() == style.getDashLength()) {
              uniq2 = false;
            }
          }
          if (uniq2) {
            markers.add(style);
          }
        }

        boolean hasLowBefore = false;
        boolean hasLowAfter = false;
        for (Integer item : all_low_submark_List) {
          int index = item;
          if (index > temp_index) {
            hasLowAfter = true;
            continue;
          }
          if (index < temp_index) {
            hasLowBefore = true;
          }
        }
        // Falls back to the last bar as a low, taking the body bottom without regard to
        // invertTrend.
        if (!hasLowAfter) {
          BarData data = all_data_List.get(all_data_List.size() - 1);
          int idx = dataList.indexOf(data);
          float x = idx * PageHost.getChartZoom();
          float y;
          if (data.getClose() < data.getOpen()) {
            y = (float) (width - width * (data.getClose() - minPrice) / d);
          } else {
            y = (float) (width - width * (data.getOpen() - minPrice) / d);
          }

          all_low_x_List_temp2.add(x);
          all_low_y_List_temp2.add(y);
          all_low_submark_List.add(allBars.indexOf(data));

          LineStyle style = new LineStyle(this);
          style.load(x, y, PageHost.getChartZoom(), color, idx, false, allBars.indexOf(data));
          boolean uniq2 = true;
          for (LineStyle item : (List<LineStyle>) markers) {
            if (item.getWidth() == style.getWidth() && item.getDashLength() == style.getDashLength()) {
              uniq2 = false;
            }
          }
          if (uniq2) {
            markers.add(style);
          }
        }
        if (!hasLowBefore) {
          BarData data = all_data_List.get(0);
          int idx = dataList.indexOf(data);
          float x = idx * PageHost.getChartZoom();
          float y;
          if (data.getClose() < data.getOpen()) {
            y = (float) (width - width * (data.getClose() - minPrice) / d);
          } else {
            y = (float) (width - width * (data.getOpen() - minPrice) / d);
          }

          all_low_x_List_temp2.add(x);
          all_low_y_List_temp2.add(y);
          all_low_submark_List.add(allBars.indexOf(data));

          LineStyle style = new LineStyle(this);
          style.load(x, y, PageHost.getChartZoom(), color, idx, false, allBars.indexOf(data));
          boolean uniq2 = true;
          for (LineStyle item : (List<LineStyle>) markers) {
            if (item.getWidth() == style.getWidth() && item.getDashLength() == style.getDashLength()) {
              uniq2 = false;
            }
          }
          if (uniq2) {
            markers.add(style);
          }
        }
      }

      // Circles are drawn only in SetHighLowPoint mode with the chart and drawMode enabled.
      // Otherwise the points are found but not drawn here.
      if (PageHost.chartMode3 == PointSetMode.SetHighLowPoint && trendlinechart.chartEnabled) {
        trendlinechart trendLineChart = PageHost.trendLineChart;
        if (trendlinechart.drawMode) {
          boolean noExtendedLine = true;
          boolean noRegularLine = true;
          for (int i = 0; i < PageHost.trendLineChart.lines.size(); i++) {
            if (((TrendLine) PageHost.trendLineChart.lines.get(i)).isExtended()) {
              noExtendedLine = false;
            } else if (!((TrendLine) PageHost.trendLineChart.lines.get(i)).isExtended()) {
              noRegularLine = false;
            }
          }

          // If any extended line exists, every visible marker is dropped. If any non-extended line
          // exists, every invisible marker is dropped. With both kinds present, no marker is left.
          List circleDataList = new ArrayList<>(markers);
          for (int i = 0; i < markers.size(); i++) {
            LineStyle singleSample = (LineStyle) markers.get(i);
            if (!noExtendedLine && singleSample.isVisible() || !noRegularLine && !singleSample.isVisible()) {
              circleDataList.remove(singleSample);
            }
          }

          // Drop one of two points at the same height that lie at most five bars apart
          if (removeDuplicatePoints) {
            // Iterates over a snapshot so removals from circleDataList do not shift i and j.
            // Removing a marker that is already gone has no effect.
            List circleDataList2 = new ArrayList<>(circleDataList);
            for (int i = 0; i < circleDataList2.size() - 1; i++) {
              for (int j = i + 1; j < circleDataList2.size(); j++) {
                // y is compared after rounding to two decimals, so 103.456 and 103.459 both become
                // 103.46.
                float firstCircleY = (float) (Math.round(((LineStyle) circleDataList2.get(i)).getDashLength() * 100.0) / 100.0);
                float secondCircleY = (float) (Math.round(((LineStyle) circleDataList2.get(j)).getDashLength() * 100.0) / 100.0);
                Log.e("Sam", "firstCircleY = " + firstCircleY + ", secondCircleY = " + secondCircleY);
                Log.e("Sam",
                    "firstPrice = "
                    + (float) -((PageHost.mainChart.maxPrice - PageHost.mainChart.minPrice) * firstCircleY / (PageHost.mainChart.getHeight() - 16) - PageHost.mainChart.maxPrice)
                    + ", secondPrice = "
                    + (float) -((PageHost.mainChart.maxPrice - PageHost.mainChart.minPrice) * secondCircleY / (PageHost.mainChart.getHeight() - 16) - PageHost.mainChart.maxPrice));
                if (firstCircleY == secondCircleY) {
                  int firstCircleIndex = ((LineStyle) circleDataList2.get(i)).getLevel();
                  int secondCircleIndex = ((LineStyle) circleDataList2.get(j)).getLevel();
                  Log.e("Sam", "firstCircleIndex = " + firstCircleIndex + ", secondCircleIndex = " + secondCircleIndex);
                  // Of two matches whose getLevel values differ by at most 5, the larger one is
                  // removed. For 12 and 9, the marker at 12 goes.
                  if (Math.abs(firstCircleIndex - secondCircleIndex) <= 5) {
                    if (firstCircleIndex > secondCircleIndex) {
                      circleDataList.remove(circleDataList2.get(i));
                    } else {
                      circleDataList.remove(circleDataList2.get(j));
                    }
                  }
                }
              }
            }
          }

          // The filtered list replaces markers for later calls as well.
          markers = new ArrayList<>(circleDataList);
          Log.e("Ken", "Circle_data_List" + markers.size());

          for (LineStyle item : (List<LineStyle>) markers) {
            // A selected marker is drawn white on the dark theme and dark grey otherwise, in place
            // of its own color.
            if (item.isSelected()) {
              if (TabFragment.darkTheme) {
                fillPaint.setColor(Color.WHITE);
              } else {
                fillPaint.setColor(Color.parseColor("#4d4d4d"));
              }
            } else {
              fillPaint.setColor(item.getColor());
            }
            // The fill is drawn first, then the 3 px black stroke on top. With x 50, leftPadding
            // 20, chartZoomX2 5, scrollOffset 2 and zoom 10, the center is at 50 + 20 + 5 - 20 =
            // 55. getSpacing is the radius.
            c.drawCircle(item.getWidth() + leftPadding + chartZoomX2 - scrollOffset * PageHost.getChartZoom(), item.getDashLength(), item.getSpacing(), fillPaint);
            c.drawCircle(item.getWidth() + leftPadding + chartZoomX2 - scrollOffset * PageHost.getChartZoom(), item.getDashLength(), item.getSpacing(), strokePaint);
          }

          PageHost.trendLineChart.refresh();
        }
      }

      Log.e("Ken", "Rh_index_List" + Rh_index_List.size());
      Log.e("Ken", "Rl_index_List" + Rl_index_List.size());
      Log.e("Ken", "Ll_index_List" + Ll_index_List.size());
      Log.e("Ken", "Lh_index_List" + Lh_index_List.size());

      // When the lines changed, markers and pending lines are discarded, and no automatic lines
      // are built in this call.
      if (hasTrendLineChanged()) {
        markers.clear();
        if (PageHost.chartMode3 == PointSetMode.System_Support) {
          if (TabFragment.highLowMode && !TabFragment.retainLines) {
            PageHost.trendLineChart.lines.clear();
          } else {
            PageHost.trendLineChart.removeInactivePowerLines();
          }
        }
        PageHost.trendLineChart.pendingLines.clear();
        invalidate();

        // A sub chart needs at least two highs and two lows, and the main chart needs two of
        // either.
        if (((all_high_x_List_temp2.size() > 1 && all_low_submark_List.size() > 1) && !isMainChart)
            || ((all_high_x_List_temp2.size() > 1 || all_low_submark_List.size() > 1) && isMainChart)) {
          return true;
        }
        return false;
      }

      // There are no automatic trend lines on 5, 15 or 30 minute charts, and those periods return
      // false.
      if (chart.getPeriod() != Period.MINUTE_5 && chart.getPeriod() != Period.MINUTE_15 && chart.getPeriod() != Period.MINUTE_30) {
        if (PageHost.chartMode3 == PointSetMode.System_Support) {
          // With autoTrendLines, the point lists are replaced by only the two end points of each
          // chosen line. Without it, the scanned points are passed on as they are.
          if (all_high_submark_List.size() > 1 && all_low_submark_List.size() > 1 && autoTrendLines) {
            ArrayList h = findTwoTrendline(all_high_x_List_temp2, all_high_y_List_temp2, all_high_submark_List, visibleBars, true);
            ArrayList l = findTwoTrendline(all_low_x_List_temp2, all_low_y_List_temp2, all_low_submark_List, visibleBars, false);
            Collections.sort(h, new TrendLineComparator(this));
            Collections.sort(l, new TrendLineComparator(this));
            ArrayList resultList;
            if (h.size() != 0 && l.size() != 0) {
              resultList = findIntersecting(h, l, true);
            } else {
              resultList = null;
            }
            all_high_x_List_temp2.clear();
            all_high_y_List_temp2.clear();
            all_high_submark_List.clear();
            all_low_x_List_temp2.clear();
            all_low_y_List_temp2.clear();
            all_low_submark_List.clear();
            if (resultList != null) {
              // The first element is used as the high line and the second as the low line.
              TrendLine one = (TrendLine) resultList.get(0);
              TrendLine two = (TrendLine) resultList.get(1);

              all_high_x_List_temp2.add(one.getX4());
              all_high_y_List_temp2.add(one.getY4());
              all_high_submark_List.add(one.getRow());

              all_high_x_List_temp2.add(one.getX3());
              all_high_y_List_temp2.add(one.getY3());
              all_high_submark_List.add(one.getColumn());

              all_low_x_List_temp2.add(two.getX4());
              all_low_y_List_temp2.add(two.getY4());
              all_low_submark_List.add(two.getRow());

              all_low_x_List_temp2.add(two.getX3());
              all_low_y_List_temp2.add(two.getY3());
              all_low_submark_List.add(two.getColumn());
            } else if (h.size() > 0 && l.size() > 0) {
              TrendLine one = (TrendLine) h.get(0);
              TrendLine two = (TrendLine) l.get(0);
              if (one.getY2() <= two.getY2()) {
                all_high_x_List_temp2.add(one.getX4());
                all_high_y_List_temp2.add(one.getY4());
                all_high_submark_List.add(one.getRow());

                all_high_x_List_temp2.add(one.getX3());
                all_high_y_List_temp2.add(one.getY3());
                all_high_submark_List.add(one.getColumn());
              } else {
                all_low_x_List_temp2.add(two.getX4());
                all_low_y_List_temp2.add(two.getY4());
                all_low_submark_List.add(two.getRow());

                all_low_x_List_temp2.add(two.getX3());
                all_low_y_List_temp2.add(two.getY3());
                all_low_submark_List.add(two.getColumn());
              }
            } else if (h.size() > 0) {
              TrendLine one = (TrendLine) h.get(0);

              all_high_x_List_temp2.add(one.getX4());
              all_high_y_List_temp2.add(one.getY4());
              all_high_submark_List.add(one.getRow());

              all_high_x_List_temp2.add(one.getX3());
              all_high_y_List_temp2.add(one.getY3());
              all_high_submark_List.add(one.getColumn());
            } else if (l.size() > 0) {
              TrendLine two = (TrendLine) l.get(0);

              all_low_x_List_temp2.add(two.getX4());
              all_low_y_List_temp2.add(two.getY4());
              all_low_submark_List.add(two.getRow());

              all_low_x_List_temp2.add(two.getX3());
              all_low_y_List_temp2.add(two.getY3());
              all_low_submark_List.add(two.getColumn());
            }
          }

          // Lines are rebuilt only with at least two points on each side and reDraw set. When a
          // single line was kept above, nothing is rebuilt.
          if (all_high_submark_List.size() > 1 && all_low_submark_List.size() > 1 && reDraw) {
            PageHost.trendLineChart.buildTrendLines(0, all_high_x_List_temp2, all_high_y_List_temp2, all_high_submark_List, visibleBars, dataList);
            PageHost.trendLineChart.buildTrendLines(3, all_low_x_List_temp2, all_low_y_List_temp2, all_low_submark_List, visibleBars, dataList);
          }

          Log.e("Ken", "all_high_X_List.size()" + all_high_x_List_temp2.size() + "all_low_index_List.size()" + all_low_submark_List.size());
          if ((all_high_x_List_temp2.size() > 1 && all_low_submark_List.size() > 1) && !isMainChart) {
            return true;
          }
          // On the main chart, one side with two points is enough to return true, even if no lines
          // were rebuilt.
          if ((all_high_x_List_temp2.size() > 1 || all_low_submark_List.size() > 1) && isMainChart) {
            return true;
          }
        }
        return false;
      }
      return false;
    }
    return false;
  }
}
