/*
 * Opens the chart for a row's symbol, set up for a price alert according to the symbol's alert
 * channel. It publishes the symbol in Q98_ActionPlan.selectedSymbol and sets static chart flags,
 * then reads the long or short channel from itemMap. A channel of -1 opens the channel chooser
 * instead of the chart. For any other channel, main indicator 0 is saved first and may be replaced
 * by another before openChart runs.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.util.Log;
import android.view.View;

import com.quadetec.android.quadetec.ui.ta.ChartActionPanel;
import com.quadetec.android.quadetec.ui.ta.MainIndicatorType;
import com.quadetec.android.quadetec.ui.ta.IndicatorView;
import com.quadetec.android.quadetec.ui.ta.MainContentChart;
import com.quadetec.android.quadetec.ui.ta.PointSetMode;
import com.quadetec.android.quadetec.ui.ta.TrendLineAction;
import com.quadetec.android.quadetec.ui.ta.trendlinechart;
import com.quadetec.android.quadetec.ui.ta.ChartSettings;

class WatchListPriceAlertClick implements View.OnClickListener {

   final ActionPlanHost adapter;
   private final int position;

   WatchListPriceAlertClick(ActionPlanHost adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public void onClick(View v) {
      // A stale position returns before any static chart flag is touched.
      if (this.position >= this.adapter.actionPlan.watchSymbols.size()) {
         return;
      }
      Log.e("devtag", "painAlertPrice1");
      trendlinechart.chartEnabled = true;
      // selectedSymbol is set before the itemMap lookup below, which uses it as the key, so the
      // symbol must already be in itemMap.
      Q98_ActionPlan.selectedSymbol = this.adapter.actionPlan.watchSymbols.get(this.position);
      Q98_ActionPlan.setTrendFlags(false, true, false, false);
      ChartActionPanel.actionMode = TrendLineAction.Action_Low;
      int alertType;
      if(this.adapter.actionPlan.isMoreDown()) {
         alertType = ((WatchlistItem)WiselyNotifySetting.itemMap.get(Q98_ActionPlan.selectedSymbol)).getLongChannel();
      } else {
         alertType = ((WatchlistItem)WiselyNotifySetting.itemMap.get(Q98_ActionPlan.selectedSymbol)).getShortChannel();
      }

      // When no channel is set (-1), the channel chooser opens and the chart does not.
      if(alertType == -1) {
         this.adapter.actionPlan.showChannelSystemDialog();
      } else {
         trendlinechart.chartEnabled = true;
         IndicatorView.requestRedraw();
         ChartSettings.actionPlanEnabled = true;
         trendlinechart.editMode = false;
         // Main indicator 0 stays for channels other than 2, 3 and 4. Those other channels enable
         // drawing, turn off auto-scroll, manual zoom and the extra indicator view, and use point
         // set mode 1.
         this.adapter.actionPlan.saveMainIndicator(MainIndicatorType.values()[0]);
         if(alertType != 2 && alertType != 3 && alertType != 4) {
            trendlinechart.drawMode = true;
            trendlinechart.autoScroll = false;
            IndicatorView.showExtra = false;
            trendlinechart.isManualZoom = false;
            ChartActionPanel.pointSetMode = PointSetMode.fromIndex(1);
         } else if(alertType == 2) {
            trendlinechart.drawMode = false;
            trendlinechart.editMode = false;
            trendlinechart.autoScroll = false;
            IndicatorView.showExtra = true;
            this.adapter.actionPlan.saveMainIndicator(MainIndicatorType.values()[4]);
         } else if(alertType == 3) {
            trendlinechart.drawMode = false;
            trendlinechart.editMode = false;
            trendlinechart.autoScroll = false;
            IndicatorView.showExtra = true;
            this.adapter.actionPlan.saveMainIndicator(MainIndicatorType.values()[3]);
         } else if(alertType == 4) {
            trendlinechart.drawMode = false;
            trendlinechart.editMode = false;
            trendlinechart.autoScroll = false;
            IndicatorView.showExtra = true;
            this.adapter.actionPlan.saveMainIndicator(MainIndicatorType.values()[2]);
         }

         // The chart opens only after all the static flags above are in place.
         this.adapter.actionPlan.openChart(Q98_ActionPlan.selectedSymbol);
      }

   }
}
