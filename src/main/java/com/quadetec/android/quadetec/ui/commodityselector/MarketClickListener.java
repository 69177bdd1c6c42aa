package com.quadetec.android.quadetec.ui.commodityselector;

import android.view.View;

import com.quadetec.android.resources.ResourceIds2;

/**
 * Handles the market and sector-change buttons. Each one sets marketIndex and/or currentMode, then
 * the group and sector indexes are all reset.
 */
class MarketClickListener implements View.OnClickListener
{

   final Commodityselector_q98 screen;


   MarketClickListener(final Commodityselector_q98 commodityselector_q)
   {
      this.screen = commodityselector_q;
   }


   /*
    * (non-Javadoc) @see
    * android.view.View.OnClickListener#onClick (android.view.View)
    */
   public void onClick(final View v)
   {
      int id = v.getId();
      if (id == ResourceIds2.bt_tw)
      {
         this.screen.searchInput.setText("");
         this.screen.marketIndex = 0;
         // Modes 3 and 4 become 3, and every other mode becomes 0. This keeps the two mode
         // families apart across a market change.
         if (this.screen.currentMode != 3 && this.screen.currentMode != 4)
         {
            this.screen.currentMode = 0;
         }
         else
         {
            this.screen.currentMode = 3;
         }
      }
      else if (id == ResourceIds2.bt_ch)
      {
         this.screen.marketIndex = 1;
         if (this.screen.currentMode != 3 && this.screen.currentMode != 4)
         {
            this.screen.currentMode = 0;
         }
         else
         {
            this.screen.currentMode = 3;
         }
         this.screen.searchInput.setText("");
      }
      else if (id == ResourceIds2.bt_hk)
      {
         this.screen.marketIndex = 2;
         if (this.screen.currentMode != 3 && this.screen.currentMode != 4)
         {
            this.screen.currentMode = 0;
         }
         else
         {
            this.screen.currentMode = 3;
         }
         this.screen.searchInput.setText("");
      }
      else if (id == ResourceIds2.bt_us)
      {
         // bt_us picks mode 1, or mode 4 when screen.mode is 1.
         if (this.screen.mode != 1)
         {
            this.screen.currentMode = 1;
         }
         else
         {
            this.screen.currentMode = 4;
         }
         this.screen.searchInput.setText("");
         this.screen.marketIndex = 3;
      }
      else if (id == ResourceIds2.bt_other)
      {
         // Unlike the other buttons, bt_other leaves the search text as it is.
         this.screen.marketIndex = 4;
         this.screen.currentMode = 2;
      }
      else if (id == ResourceIds2.bt_setecorchg)
      {
         this.screen.searchInput.setText("");
         if (this.screen.currentMode != 3 && this.screen.currentMode != 4)
         {
            this.screen.currentMode = 0;
         }
         else
         {
            this.screen.currentMode = 3;
         }
      }

      // The indexes are zeroed after updateMarketSelection and before updateViewVisibility, so
      // updateViewVisibility sees them all at 0.
      this.screen.updateMarketSelection();
      this.screen.groupIndex = 0;
      this.screen.sectorIndex = 0;
      this.screen.sectorIndex1 = 0;
      this.screen.sectorIndex2 = 0;
      this.screen.imm.hideSoftInputFromWindow(this.screen.searchInput.getWindowToken(), 0);
      this.screen.updateViewVisibility();
   }
}
