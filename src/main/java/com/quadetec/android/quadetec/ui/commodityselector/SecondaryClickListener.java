/*
 * Handles a tap on a second-level sector button. When screen.updateGroupSelection accepts the
 * sector's id, it selects that position, resets sectorIndex2 to 0, requests commodity data for
 * selectedSuperId and refreshes the grids.
 */
package com.quadetec.android.quadetec.ui.commodityselector;

import android.view.View;

import com.quadetec.android.quadetec.data.stock.Sector;

class SecondaryClickListener implements View.OnClickListener
{

   private final int position;

   final SecondaryGridAdapter adapter;


   SecondaryClickListener(final SecondaryGridAdapter adapter, final int position)
   {
      this.adapter = adapter;
      this.position = position;
   }


   /**
    * @see android.view.View.OnClickListener#onClick(View)
    */
   public void onClick(final View v)
   {
      // Positions no longer inside sectorCommodities are ignored.
      if (this.position < this.adapter.screen.sectorCommodities.size())
      {
         // A false result from updateGroupSelection leaves every index and grid as it was.
         if (this.adapter.screen.updateGroupSelection(((Sector)this.adapter.screen.sectorCommodities.get(this.position))
            .getSectorId()))
         {
            this.adapter.screen.sectorIndex1 = this.position;
            this.adapter.screen.sectorIndex2 = 0;

            this.adapter.screen.requestCommodityData(this.adapter.screen.selectedSuperId);
            this.adapter.screen.refreshCommodityGrid();

            this.adapter.screen.sectorAdapter1.notifyDataSetChanged();
         }
      }
   }
}
