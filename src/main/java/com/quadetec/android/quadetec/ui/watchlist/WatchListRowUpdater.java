/*
 * Redraws the two cells of the holder's row only when the values they were drawn from have
 * changed. The constructor captures the row's position, stock code, start coordinates, level and
 * cell size. run compares these with the values cached in the holder. It rebuilds sectionT with a
 * chart or row number when the left-side values differ, and clears sectionX when the size or level
 * differs.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.equationscreener.ChartViewFactory;
import com.quadetec.android.resources.Dimens;

class WatchListRowUpdater implements Runnable {

   private final int cellHeight;
   private final int cellWidth;
   private final int level;
   private final int rowPosition;
   private final int startX;
   private final int startY;
   final ActionPlanHost adapter;
   private final int stockCode;

   WatchListRowUpdater(ActionPlanHost adapter, int position, int stockCode, int startX, int startY, int level, int cellWidth, int cellHeight) {
      this.adapter = adapter;
      this.rowPosition = position;
      this.stockCode = stockCode;
      this.startX = startX;
      this.startY = startY;
      this.level = level;
      this.cellWidth = cellWidth;
      this.cellHeight = cellHeight;
   }

   @Override
   public void run() {
      boolean leftDirty = false;
      boolean rightDirty = false;

      // && binds tighter than ||, so a changed level marks the left cell dirty only in trend mode,
      // while a changed position, code, startX or startY always does.
      if(this.adapter.holder.selectedIndex != this.rowPosition || this.adapter.holder.firstValue != this.stockCode || this.adapter.holder.secondValue != this.startX || this.adapter.holder.thirdValue != this.startY || this.adapter.holder.sixthValue != level && Quadetec.isTrend()) {
         leftDirty = true;
      }

      // The right cell depends on the cell width, the cell height and the level, regardless of
      // mode.
      if(this.adapter.holder.fourthValue != this.cellWidth || this.adapter.holder.fifthValue != cellHeight || this.adapter.holder.sixthValue != level) {
         rightDirty = true;
      }

      if(leftDirty) {
         this.adapter.holder.sectionT.setGravity(Gravity.CENTER);
         this.adapter.holder.sectionT.removeAllViews();

         try {
            if(Quadetec.isTrend()) {
               // The trend chart's last argument is 2 when both startY and level are non-negative,
               // 0 for startY alone and 1 for level alone, with level then passed in startY's
               // place; nothing is added when both are negative.
               if(startY >= 0 && level >= 0) {
                  adapter.holder.sectionT.addView(ChartViewFactory.create(this.adapter.actionPlan.hostActivity, this.stockCode, this.startX, this.startY, 20, 2));
               } else if(startY >= 0) {
                  adapter.holder.sectionT.addView(ChartViewFactory.create(this.adapter.actionPlan.hostActivity, this.stockCode, this.startX, this.startY, 20, 0));
               } else if(level >= 0) {
                  adapter.holder.sectionT.addView(ChartViewFactory.create(this.adapter.actionPlan.hostActivity, stockCode, this.startX, level, 20, 1));
               }

               // The cell stays visible whenever either value is non-negative and is hidden when
               // both are negative.
               if(this.startY >= 0 || level >= 0) {
                  adapter.holder.sectionT.setVisibility(View.VISIBLE);
               } else {
                  adapter.holder.sectionT.setVisibility(View.INVISIBLE);
               }
            } else if(this.startY >= 0) {
               this.adapter.holder.sectionT.setVisibility(View.VISIBLE);
               // Rows past position 1 show their position number as blue text instead of a chart;
               // positions 0 and 1 get a chart with 15 as the last argument.
               if(this.rowPosition > 1) {
                  TextView row1Layout = new TextView(this.adapter.actionPlan.hostActivity);
                  row1Layout.setText(this.rowPosition + "");
                  row1Layout.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.adapter.actionPlan.getResources().getDimension(Dimens.item_symbol_textSize));
                  row1Layout.setGravity(Gravity.CENTER);
                  row1Layout.setTextColor(Color.parseColor("#2d5ea6"));
                  adapter.holder.sectionT.addView(row1Layout);
               } else {
                  adapter.holder.sectionT.addView(ChartViewFactory.create(this.adapter.actionPlan.hostActivity, this.stockCode, this.startX, this.startY, 15));
               }
            } else {
               this.adapter.holder.sectionT.setVisibility(View.INVISIBLE);
            }
         } catch (IllegalStateException ex) {
            Log.d("test", "!!!!!!!!!!!!!");
         }

         // selectedIndex is updated after the left cell is rebuilt, even when the build threw.
         this.adapter.holder.selectedIndex = this.rowPosition;
      }

      // The right cell is re-centred and emptied of its views when its size or level changed.
      if(rightDirty) {
         this.adapter.holder.sectionX.setGravity(Gravity.CENTER);
         this.adapter.holder.sectionX.removeAllViews();
         if(Quadetec.isTrend()) {
         }
      }
   }
}
