package com.quadetec.android.quadetec.ui.ta;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.QuadetecFragment;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.cache.BarData;
import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.data.cache.QuoteCache;
import com.quadetec.android.quadetec.data.finance.BarSeries;
import com.quadetec.android.quadetec.data.finance.DataDispatcher;
import com.quadetec.android.quadetec.data.finance.EventListener;
import com.quadetec.android.quadetec.data.finance.Refreshable;
import com.quadetec.android.quadetec.data.format.AppUtil;
import com.quadetec.android.quadetec.data.format.PreferenceStore;
import com.quadetec.android.quadetec.data.format.SecurityType;
import com.quadetec.android.quadetec.data.news.NewsListener;
import com.quadetec.android.quadetec.data.news.NewsManager;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.data.stock.Sector;
import com.quadetec.android.quadetec.data.tick.QuoteData;
import com.quadetec.android.quadetec.data.tick.StatusListener;
import com.quadetec.android.resources.Dimens;
import com.quadetec.android.resources.DrawableResources;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.quadetec.ui.chart.ChartView;
import com.quadetec.android.quadetec.ui.fragment.FragmentTabActivity;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;
import com.quadetec.android.quadetec.ui.util.Q98ImageButton;
import com.quadetec.android.quadetec.ui.util.Q98ImageMainButton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ChartActionPanel extends QuadetecFragment {

  // 圖表指標線組
  public static MainContentChart mainChart;
  public static SubChart subChart1;
  public static SubChart subChart2;
  public static SubChart subChart0;
  public static ChartFrame chartFrame; // K線圖容器
  public static ChartScrollView chartScrollView; // K線圖容器
  public static DateView dateView; // 日期雅示表
  public static LineSize chartMetrics; // 多圖線共享大小設定
  public static Period period; // 時間週期
  /**
   * Static, so it is shared by every instance; hourly tick marks look up the first shown bar in it
   * by indexOf.
   */
  static List barList = new ArrayList<>();
  public static boolean crossEnabled = true;
  public static trendlinechart trendLineChart;
  public static PointSetMode chartMode3 = PointSetMode.System_Support;
  public ImageView iconView2;
  Q98ImageMainButton fieldButton;
  Q98ImageButton actionButtonThree;

  Activity activity;

  StockEntry currentStock;
  public ArrayList markerPositions;

  private View background;

  TextView lowText;
  TextView closeText;
  TextView highText;

  private final StatusListener statusListener;
  private final EventListener eventListener;
  private Refreshable dataCallback;
  private NewsListener newsListener;

  final String title;
  final String[] labels;
  Commodity commodity;
  TabFragment tabFragment;
  private final Runnable refreshTask;

  public static void updateChartWidths() {
    if ((chartFrame != null) && (period != null)) {
      int width;
      // All charts and the date row get the same width so they scroll together, with six bar slots
      // per frame width. Example: a 605 px frame and a bar limit of 99 give 605 / 6 = 100, times
      // 100 = 10000 px; the division truncates before the multiply.
      if (period.isMinute()) {
        width = chartFrame.getWidth() / 6
            * ((24 * 60 * (Period.MINUTE_5.getBarLimit() + 1))
                / QuoteCache.periodMinutes(period));
      } else {
        width = chartFrame.getWidth() / 6 * (period.getBarLimit() + 1);
      }
      // Never narrower than the frame, so a short history still fills it.
      if (width < chartFrame.getWidth()) {
        width = chartFrame.getWidth();
      }
      // Each cast assumes the view's parent is a RelativeLayout; any other layout parameters throw
      // ClassCastException.
      RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mainChart
          .getLayoutParams();
      params.width = width;
      mainChart.setLayoutParams(params);

      params = (RelativeLayout.LayoutParams) subChart1.getLayoutParams();
      params.width = width;
      subChart1.setLayoutParams(params);

      params = (RelativeLayout.LayoutParams) subChart2.getLayoutParams();
      params.width = width;
      subChart2.setLayoutParams(params);

      params = (RelativeLayout.LayoutParams) subChart0.getLayoutParams();
      params.width = width;
      subChart0.setLayoutParams(params);

      params = (RelativeLayout.LayoutParams) dateView.getLayoutParams();
      params.width = width;
      dateView.setLayoutParams(params); // 設定一個相同的K線圖長度
      dateView.updateLabels(width);
    }
  }

  @Override
  public void refresh() {

    // Does nothing unless tab 1 is selected and an activity is attached.
    if ((TabFragment.mainTab == 1) && (activity != null)) {

      attachViews();
      loadCurrentStock();
      IndicatorView.divergenceEnabled = true;
      trendlinechart.drawingMode = true;
      if (TabFragment.trendCompared) {
        background.setBackgroundResource(0);
      } else {
        if (Quadetec.isTrend() && TabFragment.whiteTheme) {
          background
              .setBackgroundResource(DrawableResources.white_target);
        } else {
          background
              .setBackgroundResource(DrawableResources.blacktaget);
        }
      }
      if ((trendLineChart != null) && (!TabFragment.listMode)) {
        trendLineChart.clearLines();
      }

      if (tabFragment == null) {
        tabFragment = ((TabFragment) getFragmentManager()
            .findFragmentById(ResourceIds2.fragment_tab));
      }
      if (tabFragment != null) {
        if (tabFragment
            .isSaved(PortfolioManager.getSelectedSymbol())) {
          tabFragment.saveButton.setSelected(true);
          tabFragment.saveButton
              .setImageResource(DrawableResources.save_white);
        } else {
          if (tabFragment.saveButton != null) {
            tabFragment.saveButton.setSelected(false);
            tabFragment.saveButton
                .setImageResource(DrawableResources.save_pink);
          }
        }
      }
      if (Quadetec.isTrend() && (Quadetec.isUsMarket())
          && ((TabFragment.listMode) || (FragmentTabActivity.initialized))) {// 在美股模式下
        updateStockLabel(currentStock.getCode(), currentStock);
      } else {
        updateStockLabel(currentStock.getDisplayName(),
            currentStock);
      }

      // Checks the period left from the previous refresh. Non-future symbols cannot show 1-minute
      // bars, so chartPeriod is switched to 5 minutes and picked up just below.
      if ((commodity.getCategory() != SecurityType.Future)
          && (period == Period.MINUTE_1)) {
        TabFragment.chartPeriod = Period.MINUTE_5;
        tabFragment.selectPeriod(Period.MINUTE_5);
      }
      // Precedence is: explicit chartPeriod, then the stored per-symbol period in list mode, then
      // the secondary or primary preference. Period.valueOf throws if a stored name is not a
      // constant.
      if (TabFragment.chartPeriod != null) {
        period = TabFragment.chartPeriod;
      } else if (TabFragment.listMode) {
        String momo = PreferenceStore
            .getInstance(activity)
            .getSymbolPeriod(PortfolioManager.getSelectedSymbol());
        period = Period.valueOf(momo);

      } else if (TabFragment.secondaryPeriodMode) {
        period = Period.valueOf(PreferenceStore
            .getInstance(activity).getSecondaryPeriod());
      } else {
        period = Period.valueOf(PreferenceStore
            .getInstance(activity).getPrimaryPeriod());
      }

      restorePreferences();
      if ((currentStock != null) && (!TabFragment.listMode)
          && (TabFragment.trendLineCheck)) {
        // 有趨勢線判斷日期一樣，才顯示趨勢線
        Calendar calendar = Calendar.getInstance();
        int endDate = AppUtil.packDate(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH));
        Log.e("trendcheck", "pi.getShowTrendLine()"
            + currentStock.isSelected());
        // Trend lines show only for a selected stock whose last time equals today's packed date.
        if ((currentStock.isSelected())
            && (currentStock.getLastTime() == endDate)) {
          if (Quadetec.isTrend()) {
            TabFragment.sortIndex = currentStock
                .getSortIndex();
            TabFragment.trendLineShown = true;
            TabFragment.trendLineHidden = false;
            trendlinechart.chartEnabled = true;
            trendlinechart.drawMode = true;
          }
        } else {
          trendlinechart.chartEnabled = false;
          trendlinechart.drawMode = false;
          TabFragment.trendLineShown = false;
          TabFragment.trendLineHidden = true;
        }
      }
      List sl = commodity.getSectors();
      Iterator i = sl.iterator();

      while (i.hasNext()) {
        int sectorId = (Integer) i.next();
        Sector sector = (Sector) Sector.sectorsById
            .get(sectorId);

        if ((sector != null)
            && ((sector.getParentId() == 21) || (sector
                .getParentId() == 2))) {
          break;
        }
      }
      // 設定左下角+-圖示
      if ((PortfolioManager
          .containsInAnyPortfolio(PortfolioManager
              .getSelectedSymbol()))
          || (Quadetec.isWarrant())) {
        if (!Quadetec.isTrend()) {
          iconView2
              .setImageResource(DrawableResources.q98_portfolioitem_delete);
        } else {
          iconView2
              .setImageResource(DrawableResources.earlylearner_trashcan_unpress);
          iconView2.setPadding(10, 10, 10, 10);
        }
      } else {
        if (!Quadetec.isTrend()) {
          iconView2.setImageResource(DrawableResources.add_portfolio);
        } else {
          iconView2
              .setImageResource(DrawableResources.earlylearner_plus_gray);
          iconView2.setPadding(10, 10, 10, 10);
        }
      }

      mainChart.resetContent();
      mainChart.updateValueRows(true);
      subChart1.updateLabels(true);
      subChart2.updateLabels(true);
      subChart0.updateLabels(true);

      // Cleared before signals are recomputed; drawTickMarks refills it for daily charts.
      markerPositions.clear();
      mainChart.computeSignals();

      // 重設十字指標
      hideCross();

      rebuildBars();
      refreshCharts();

      // Listeners are registered only after bars are rebuilt and the charts refreshed.
      QuoteCache.addListenerAt(statusListener, 2);
      QuoteData.subscribe(statusListener, 2);
      BarSeries.subscribe(eventListener);
      DataDispatcher.setCallback(dataCallback);
      NewsManager.setListener(newsListener);

      if ((trendlinechart.chartEnabled == true)
          && (chartMode3.equals(PointSetMode.System_Support))
          && (trendlinechart.drawMode == true)) {
        applyTrendLines(true);
      }

      if ((tabFragment.isSaved(PortfolioManager
          .getSelectedSymbol()))
          && (!TabFragment.listMode)
          && (!TabFragment.trendCompared)) {
        trendLineChart.loadWatchList();
      }
      reloadAll();
      if ((TabFragment.trendCompared) && (MainValueView.chartMode == 1)) {
        // In compared mode with chartMode 1, a second refresh runs 500 ms later on this thread's
        // looper.
        Handler handler = new Handler();
        handler.postDelayed(new DelayedRefreshAlt(this), 500);
      }
    }
  }

  public void refreshCharts() {
    // Widths are set before requestLayout so the next layout pass uses them.
    updateChartWidths();
    subChart1.refreshValueView();
    subChart2.refreshValueView();
    subChart0.refreshValueView();
    mainChart.requestLayout();
    dateView.requestLayout();

    subChart1.reloadData();
    subChart2.reloadData();
    subChart0.reloadData();

    mainChart.setZoomMode(true);
  }

  public void drawTickMarks(Canvas c, int top, float bottom, Paint p,
      List bars) {
    // A null or empty bar list draws nothing and leaves markerPositions unchanged.
    if ((bars == null) || (bars.size() == 0)) {
      return;
    }
    // y is the horizontal pixel position of the current bar and x is the width of one bar; every
    // bar drawn advances y by x.
    float y = top;
    float x = chartMetrics.width;
    // A left padding of at most 1 means an extra leading bar is present. It is dropped, y starts
    // one bar width in, and the first remaining bar seeds the previous category or date, so that
    // bar never gets a line of its own.
    boolean hasAdditional = chartScrollView.getPaddingLeft() <= 1;

    if (hasAdditional) {
      bars = bars.subList(1, bars.size());
      y += x;
    }

    if (!period.isMinute()) {
      int shift;
      if (period == Period.MONTHLY) {
        // Shifting by 5 drops the 5-bit day field, so daily and weekly bars group by month.
        // Shifting by 9 drops the month field as well.
        shift = 9;
      } else {
        shift = 5;
      }
      int currentCategory;
      int lastCategory;

      // The subList above leaves nothing when only the extra bar was passed.
      if (bars.size() == 0) {
        return;
      }
      if (hasAdditional) {
        lastCategory = ((BarData) bars.get(0)).getDate() >> shift;
      } else {
        lastCategory = -1;
      }
      markerPositions.clear();
      int n = 1;
      if (period == Period.WEEKLY) {
        n = 3;
      }
      for (int i = IndicatorView.scrollOffset; i < bars.size(); i++) {
        BarData bar = (BarData) bars.get(i);
        currentCategory = bar.getDate() >> shift;
        // Weekly charts mark only categories whose low four bits are a multiple of 3 (0, 3, 6, 9,
        // 12). Other periods mark every change.
        if ((lastCategory != currentCategory) && ((currentCategory & 0xF) % n == 0)) {
          // In compared mode with chartMode 1, the line is split in two, leaving a gap of
          // tachart_value_height below the vertical midpoint.
          if ((TabFragment.trendCompared)
              && (MainValueView.chartMode == 1)) {
            ChartView.drawLine(y, 0, y,
                (bottom + 1) / 2, 3, c, p);
            ChartView.drawLine(
                y,
                (bottom + 1)
                    / 2
                    + getResources().getDimension(
                        Dimens.tachart_value_height),
                y, bottom + 1, 3, c, p);
          } else {
            ChartView.drawLine(y, 0, y, bottom + 1, 3, c, p);
          }
          lastCategory = currentCategory;
          // Only daily charts record marker positions. Other periods leave the list empty after
          // the clear above.
          if (period == Period.DAILY) {
            markerPositions.add(y);
          }
        }
        y += x;
      }

    } else {
      int timeCategory;
      int currentDate;
      int currentTime;
      int lastDate;
      int lastYearMonth;
      int lastTime;
      boolean morning;
      int n = 1;
      lastTime = -1;
      lastDate = -1;
      lastYearMonth = -1;
      morning = false;

      if (period == Period.MINUTE_15) {
        n = 3;
      }
      if ((hasAdditional) && (bars.size() > 0)) {
        BarData bar = (BarData) bars.get(0);
        lastDate = bar.getDate();
        lastTime = bar.getTime() / 60;
        lastYearMonth = (bar.getDate() >> 5) & 0xF;
        List checkList = new ArrayList<>();
        if (period == Period.MINUTE_60) {
          // 統計同月份內出現過的日期數
          for (int i = barList.indexOf(bar); i > 0; i--) {
            timeCategory = (((BarData) barList.get(i)).getDate() >> 5) & 0xF;
            if (lastYearMonth != timeCategory) {
              break;
            }
            BarData b = (BarData) barList.get(i);
            boolean found = false;

            int timeTag = b.getDate() & 31;

            for (Iterator it = checkList.iterator(); it.hasNext();) {
              if (timeTag == (Integer) it.next()) {
                found = true;
                break;
              }
            }
            if (!found) {
              checkList.add(timeTag);
            }
          }
          // An even, non-zero count of earlier days in the month starts with morning true, so the
          // every-other-day lines keep the same phase after scrolling.
          morning = (checkList.size() != 0) && (checkList.size() % 2 == 0);
        }
      }

      for (Iterator it = bars.iterator(); it.hasNext();) {
        BarData bar = (BarData) it.next();
        currentDate = bar.getDate();
        currentTime = bar.getTime() / 60;

        switch (period) {
          case MINUTE_1:
          case MINUTE_5:
          case MINUTE_15:
            // A line marks a new date, a step of exactly n, or a move onto a multiple of n.
            // lastTime changes only when a line is drawn, so with n = 3 a line at 9 is followed by
            // the next one at 12.
            if ((lastDate != currentDate) || (currentTime - lastTime == n)
                || ((lastTime % n != 0) && (currentTime % n == 0))) {
              if ((TabFragment.trendCompared)
                  && (MainValueView.chartMode == 1)) {
                ChartView.drawLine(y, 0, y, (bottom + 1) / 2, 3,
                    c, p);
                ChartView.drawLine(
                    y,
                    (bottom + 1)
                        / 2
                        + getResources().getDimension(
                            Dimens.tachart_value_height),
                    y, bottom + 1, 3, c, p);
              } else {
                ChartView.drawLine(y, 0, y, bottom + 1, 3, c, p);
              }
              lastDate = currentDate;
              lastTime = currentTime;
            }
            break;

          // Falls through on purpose. Forcing morning true makes 30-minute charts draw a line at
          // every date change. 60-minute charts draw only when morning is true or the month field
          // changes.
          case MINUTE_30:
            morning = true;
          case MINUTE_60:
            {
              // currentTime is reused here to hold the month field, not a time.
              currentTime = (currentDate >> 5) & 0xF;

              if (lastDate != currentDate) {
                if ((morning)
                    || ((lastYearMonth != -1) && (lastYearMonth != currentTime))) {

                  if (lastYearMonth != currentTime) {
                    morning = true;
                  }

                  if ((TabFragment.trendCompared)
                      && (MainValueView.chartMode == 1)) {
                    ChartView.drawLine(y, 0, y, (bottom + 1) / 2,
                        3, c, p);
                    ChartView.drawLine(
                        y,
                        (bottom + 1)
                            / 2
                            + getResources().getDimension(
                                Dimens.tachart_value_height),
                        y, bottom + 1, 3, c, p);
                  } else {
                    ChartView.drawLine(y, 0, y, bottom + 1, 3, c,
                        p);
                  }

                }

                // On 60-minute charts morning flips at each new date, giving a line every other
                // day. A month change sets it true just before this flip, so the pattern restarts
                // with a line on the first date of the month.
                if (period == Period.MINUTE_60) {
                  morning = !morning;
                } else {
                  morning = true;
                }
                lastDate = currentDate;
                lastYearMonth = currentTime;
              }
              break;
            }
          default:
            break;
        }
        y += x;
      }
    }
  }

  public List getPriceList(StockEntry pi) {
    List priceList;
    // A null stock or period yields an immutable empty list.
    if ((pi == null) || (period == null)) {
      priceList = Collections.emptyList();
    } else {
      // Trend builds with dailyOnly or dailyForced always get daily bars, whatever the period.
      if ((!Quadetec.isTrend()) || ((!TabFragment.dailyOnly) && (!TabFragment.dailyForced))) {
        switch (period) {
          case MINUTE_1:
            period = Period.MINUTE_1;
            break;
          case MINUTE_5:
            period = Period.MINUTE_5;
            break;
          case MINUTE_15:
            period = Period.MINUTE_15;
            break;
          case MINUTE_30:
            period = Period.MINUTE_30;
            break;
          case MINUTE_60:
            period = Period.MINUTE_60;
            break;
          case DAILY:
            period = Period.DAILY;
            break;
          case WEEKLY:
            period = Period.WEEKLY;
            break;
          case MONTHLY:
            period = Period.MONTHLY;
            break;
          default:
            break;
        }
        priceList = pi.quote.getBars(period);
      } else {
        priceList = pi.quote.getBars(Period.DAILY);
      }
    }
    return priceList;
  }

  public List getDailyList() {
    List dailyList;

    // Returns an immutable empty list when daily lists are disabled or no stock is loaded.
    if (!TabFragment.dailyListEnabled) {
      dailyList = Collections.emptyList();
    } else {
      if (currentStock != null) {
        QuoteCache qc = currentStock.quote;
        getPeriod();
        dailyList = qc.getBars(Period.DAILY);
      } else {
        dailyList = Collections.emptyList();
      }
    }
    return dailyList;
  }
}
