/*
 * Handles a tap on a top-level sector button in Commodityselector_q98. It turns the bound position
 * into the screen's selected sector and refreshes the sub-sector grid, while warrant entries open
 * a dialog instead of changing the selection.
 */
package com.quadetec.android.quadetec.ui.commodityselector;

import android.view.View;

import com.quadetec.android.quadetec.data.stock.Sector;
import com.quadetec.android.quadetec.data.format.SecurityType;

class CommodityClickListener implements View.OnClickListener
{

   private final int position;

   final CommodityGridAdapter adapter;


   CommodityClickListener(final CommodityGridAdapter adapter, final int position)
   {
      this.adapter = adapter;
      this.position = position;
   }


   /**
    * @see android.view.View.OnClickListener#onClick(View)
    */
   public void onClick(final View v)
   {
      // Positions past the end of groupCommodities are ignored, so a stale button does nothing.
      if (this.position < this.adapter.screen.groupCommodities.size())
      {
         this.adapter.screen.isSearchMode = false;
         if (((Sector)this.adapter.screen.groupCommodities.get(this.position)).getType() == SecurityType.Warrant)
         {
            this.adapter.screen.showWarrantDialog();
         }
         else
         {
            // Lower-level indices are reset to 0 so the sub-sector grids start at their first
            // entry.
            this.adapter.screen.sectorIndex = this.position;
            this.adapter.screen.sectorIndex1 = 0;
            this.adapter.screen.sectorIndex2 = 0;
            this.adapter.screen.currentSectorId =
               ((Sector)this.adapter.screen.groupCommodities.get(this.adapter.screen.sectorIndex)).getSectorId();

            this.adapter.screen.refreshSubSectorGrid();
            this.adapter.screen.sectorAdapter.notifyDataSetChanged();
         }
      }
   }
}
