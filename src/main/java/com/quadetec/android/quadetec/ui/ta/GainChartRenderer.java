/*
 * Charts the running gain or loss percentage of the user's own trades in the current stock,
 * measured against the chart's bars. computeValues loads the stored trades for the selected
 * account type and keeps those for this symbol dated after the first bar. It then walks the bars
 * in order, folding each bar's trades into running buy and sell amounts and an open volume, and
 * writes a percentage per bar into values1. setRange then derives the axis limits from values1,
 * and draw and the legend read the same array.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.graphics.Canvas;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.cache.BarData;
import com.quadetec.android.quadetec.data.portfolio.TradeDetailStore;
import com.quadetec.android.quadetec.data.portfolio.TradeRecord;
import com.quadetec.android.quadetec.data.portfolio.TradeType;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;
import com.quadetec.android.quadetec.ui.stockmanage.StockManage_performance_managementV2;
import com.quadetec.android.quadetec.ui.stockmanage.StockManage_portfolio_managementV2;
import com.quadetec.android.quadetec.ui.util.ChartColors;
import com.quadetec.android.resources.StringIds;

import java.util.ArrayList;
import java.util.List;

/**
 * 损益渲染器
 */
public class GainChartRenderer implements SubChartRenderer {
   /**
    * Shared SubChart whose dataList, dataCount and values1 drive the computation.
    */
   final SubChart chart;
   private List filteredTrades;
   private List trades;

   GainChartRenderer(SubChart chart) {
      this.chart = chart;
   }

   @Override
   public void computeValues() {
      // Bars before the first matched trade keep whatever chart.fillArray leaves in values1.
      this.chart.values1 = this.chart.fillArray(this.chart.values1);
      // Type 0 is the default when neither static selection is set. It uses the buy-based gain
      // formula, while other types use the sell-based one.
      int accType = 0;
      if (TabFragment.performanceMode) {
         if (StockManage_performance_managementV2.assetType != null) {
            accType = StockManage_performance_managementV2.assetType.getIndex();
         }
      } else if (StockManage_portfolio_managementV2.positionType != null) {
         accType = StockManage_portfolio_managementV2.positionType.getIndex();
      }

      // Loading is ordered by date and then timestamp; the bar walk below relies on this order to
      // stop early.
      TradeDetailStore tld_disk = new TradeDetailStore(Quadetec.getAppContext(), "stockmanage_details", accType);
      this.trades = tld_disk.loadBySymbol("date ,timestamp asc");
      this.filteredTrades = new ArrayList();

      // Cash records are dropped, and so are trades of other symbols or dated on or before the
      // first bar, compared with the bar date masked to its low 16 bits. An empty dataList keeps
      // nothing.
      for(int i = 0; i < this.trades.size(); ++i) {
         if (((TradeRecord)this.trades.get(i)).getType() != TradeType.Cash) {
            if (this.chart.dataList.size() > 0 && ((TradeRecord)this.trades.get(i)).getDate() > (this.chart.dataList.get(0).getDate() & 0xFFFF)) {
               if (((TradeRecord)this.trades.get(i)).getSymbol().equals(this.chart.host.getCurrentStock().getCode())) {
                  this.filteredTrades.add((TradeRecord)this.trades.get(i));
               }
            }
         }
      }

      // These totals run across all bars, so each bar's percentage reflects every trade up to and
      // including it.
      double buyAmount = 0.0D;
      double sellAmount = 0.0D;
      int remainingVolume = 0;
      // Scanning for each bar resumes at the last matched trade. That trade is dated before the
      // later bar, so it is not counted twice.
      int tradeIndex = 0;

      for(int barIndex = 0; barIndex < this.chart.dataCount; ++barIndex) {
         boolean matched = false;

         if (this.filteredTrades.size() > tradeIndex) {
            int date = this.chart.dataList.get(barIndex).getDate() & 0xFFFF;
            // A zero nextBarDate marks the last bar, whose window is left open-ended.
            int nextBarDate = 0;
            if (barIndex + 1 < this.chart.dataCount) {
               nextBarDate = this.chart.dataList.get(barIndex + 1).getDate() & 0xFFFF;
            }

            for(int i = tradeIndex; i < this.filteredTrades.size(); ++i) {
               int tradeDate = ((TradeRecord)this.filteredTrades.get(i)).getDate();
               // trades up to the next bar (or any later trade on the last bar) belong to this bar
               if (tradeDate >= date && (tradeDate < nextBarDate || nextBarDate == 0)) {
                  tradeDate = date;
               }

               if (date == tradeDate) {
                  matched = true;
                  // Buy and Cover trades add price times volume to buyAmount and raise
                  // remainingVolume.
                  if (!((TradeRecord)this.filteredTrades.get(i)).getType().equals(TradeType.Buy) && !((TradeRecord)this.filteredTrades.get(i)).getType().equals(TradeType.Cover)) {
                     if (((TradeRecord)this.filteredTrades.get(i)).getType().equals(TradeType.Cover)) {
                        buyAmount += ((TradeRecord)this.filteredTrades.get(i)).getPrice() * (double)((TradeRecord)this.filteredTrades.get(i)).getVolume();
                        remainingVolume -= ((TradeRecord)this.filteredTrades.get(i)).getVolume();
                     }
                  } else {
                     buyAmount += ((TradeRecord)this.filteredTrades.get(i)).getPrice() * (double)((TradeRecord)this.filteredTrades.get(i)).getVolume();
                     remainingVolume += ((TradeRecord)this.filteredTrades.get(i)).getVolume();
                  }

                  // Sell and Short trades add price times volume to sellAmount and lower
                  // remainingVolume, so an open short leaves it negative.
                  if (((TradeRecord)this.filteredTrades.get(i)).getType().equals(TradeType.Sell)) {
                     sellAmount += ((TradeRecord)this.filteredTrades.get(i)).getPrice() * (double)((TradeRecord)this.filteredTrades.get(i)).getVolume();
                     remainingVolume -= ((TradeRecord)this.filteredTrades.get(i)).getVolume();
                  } else if (((TradeRecord)this.filteredTrades.get(i)).getType().equals(TradeType.Short)) {
                     sellAmount += ((TradeRecord)this.filteredTrades.get(i)).getPrice() * (double)((TradeRecord)this.filteredTrades.get(i)).getVolume();
                     remainingVolume -= ((TradeRecord)this.filteredTrades.get(i)).getVolume();
                  }

                  tradeIndex = i;
                  // The sign of the market value picks the rounding, which cuts toward zero at
                  // cents: 31.006 becomes floor(3100.61) / 100 = 31.00, and -31.006 becomes
                  // ceil(-3100.61) / 100 = -31.00.
                  float marketValue = (float)remainingVolume * this.chart.dataList.get(barIndex).getClose();
                  double totalValue;
                  if (marketValue > 0.0F) {
                     totalValue = Math.floor((float)remainingVolume * this.chart.dataList.get(barIndex).getClose() * 100.0F + 0.01) / 100.0D;
                  } else {
                     totalValue = Math.ceil((float)remainingVolume * this.chart.dataList.get(barIndex).getClose() * 100.0F - 0.01) / 100.0D;
                  }

                  // Buy 100 shares for 1000 and close at 12: (1200 + 0) / 1000 - 1 = 0.2, stored
                  // as 20.0. A zero buyAmount gives NaN, which the legend shows blank.
                  if (accType == 0) {
                     if (buyAmount == 0.0D) {
                        this.chart.values1[barIndex] = Double.NaN;
                     } else {
                        this.chart.values1[barIndex] = (totalValue + sellAmount) / buyAmount - 1.0D;
                        this.chart.values1[barIndex] *= (double)100.0F;
                     }
                  } else if (sellAmount == 0.0D) {
                     this.chart.values1[barIndex] = Double.NaN;
                  } else {
                     // Short 100 shares for 1000 and close at 9: the value is -900, so 1 - (900 +
                     // 0) / 1000 = 0.1, stored as 10.0. A zero sellAmount gives NaN.
                     this.chart.values1[barIndex] = 1.0D - (-totalValue + buyAmount) / sellAmount;
                     this.chart.values1[barIndex] *= (double)100.0F;
                  }
               } else if (matched) {
                  // Once a match is found, the first later trade outside this bar ends the scan,
                  // since trades are date-ordered.
                  break;
               }
            }
         }

         // A bar without trades revalues an open long or short position at its close. A flat
         // position repeats the previous bar.
         if (!matched && remainingVolume != 0) {
            // Unlike the matched case, this holding value is not rounded to cents.
            double holdingValue = this.chart.dataList.get(barIndex).getClose() * remainingVolume;
            if (accType == 0) {
               if (buyAmount == 0.0D) {
                  this.chart.values1[barIndex] = Double.NaN;
               } else {
                  this.chart.values1[barIndex] = (holdingValue + sellAmount) / buyAmount - 1.0D;
                  this.chart.values1[barIndex] *= (double)100.0F;
               }
            } else if (sellAmount == 0.0D) {
               this.chart.values1[barIndex] = Double.NaN;
            } else {
               this.chart.values1[barIndex] = 1.0D - (-holdingValue + buyAmount) / sellAmount;
               this.chart.values1[barIndex] *= (double)100.0F;
            }
         } else if (!matched && remainingVolume == 0 && barIndex > 0) {
            // On bar 0 with no trade and no position, the value stays as fillArray left it.
            this.chart.values1[barIndex] = this.chart.values1[barIndex - 1];
         }
      }

   }

   @Override
   public void setRange(int startIndex, int endIndex) {
      // Indices are clamped to 0 and dataCount - 1 before scanning.
      if (startIndex < 0) {
         startIndex = 0;
      }

      if (endIndex >= this.chart.dataCount) {
         endIndex = this.chart.dataCount - 1;
      }

      this.chart.maxValue = Double.NEGATIVE_INFINITY;
      this.chart.minValue = Double.POSITIVE_INFINITY;

      // NaN entries never win these comparisons, so bars without a computable gain do not affect
      // the range.
      for(int i = startIndex; i <= endIndex; ++i) {
         if (this.chart.maxValue < this.chart.values1[i]) {
            this.chart.maxValue = this.chart.values1[i];
         }

         if (this.chart.minValue > this.chart.values1[i]) {
            this.chart.minValue = this.chart.values1[i];
         }
      }

      // The Double.MIN_VALUE no-value marker is treated as zero.
      if (this.chart.maxValue == Double.MIN_VALUE) {
         this.chart.maxValue = 0.0D;
      }

      if (this.chart.minValue == Double.MIN_VALUE) {
         this.chart.minValue = 0.0D;
      }

      // An all-zero range becomes -200 to 200, so an empty chart still has a scale.
      if (this.chart.maxValue == 0.0D && this.chart.minValue == 0.0D) {
         this.chart.maxValue = 200.0D;
         this.chart.minValue = -200.0D;
      }

      // A flat nonzero range is widened to include zero: all 5 gives 0 to 10, and all -5 gives -10
      // to 0.
      if (this.chart.maxValue == this.chart.minValue) {
         if (this.chart.maxValue > 0.0D) {
            this.chart.maxValue *= 2.0D;
            this.chart.minValue = 0.0D;
         } else if (this.chart.maxValue < 0.0D) {
            this.chart.maxValue = 0.0D;
            this.chart.minValue *= 2.0D;
         }
      }

   }

   @Override
   public void draw(Canvas canvas) {
      // Drawn in color -65281, the same color the title gets in trend mode.
      this.chart.drawLineSeriesFull(canvas, -65281, this.chart.values1);
   }

   @Override
   public void updateTitle() {
      // Title is the localized gain label followed by a colon.
      this.chart.title1.setText(new StringBuilder(String.valueOf(this.chart.getResources().getString(StringIds.g_chart_gain))).append(":").toString());
      
      if(Quadetec.isTrend()){
    	  this.chart.title1.setTextColor(-65281);
      }
   }

   @Override
   public void updateLegend(int idx) {
      float value1Sign = TaFormat.trendDirection(this.chart.values1, idx);
     
      // The text color follows the value's sign. NaN, infinity and the Double.MIN_VALUE marker
      // show blank. Other values show two decimals and a percent sign, so 12.5 shows "12.50%".
      ChartColors.setChangeTextColor(this.chart.values1[idx], this.chart.value1);
      if (!Double.isNaN(this.chart.values1[idx]) && !Double.isInfinite(this.chart.values1[idx])) {
         this.chart.value1.setText(this.chart.values1[idx] == Double.MIN_VALUE ? "" : new StringBuilder(String.valueOf(String.format("%.2f", this.chart.values1[idx]))).append("%").toString());
      } else {
         this.chart.value1.setText("");
      }

   }

   @Override
   public int getType() {
      return 1;
   }
}
