/*
 * Handles a tap on one of the screen's secondFloorButtons. It marks that button selected and the
 * rest unselected, then records the group. An enabled group gets its commodities loaded, and a
 * disabled one gets the sector areas shown. Both paths reset sectorIndex, sectorIndex1 and
 * sectorIndex2 to 0.
 */
package com.quadetec.android.quadetec.ui.commodityselector;

import android.view.View;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.stock.Sector;

class SectionClickListener implements View.OnClickListener
{

   final Commodityselector_q98 screen;


   SectionClickListener(final Commodityselector_q98 commodityselector_q)
   {
      this.screen = commodityselector_q;
   }


   /*
    * (non-Javadoc) @see
    * android.view.View.OnClickListener#onClick (android.view.View)
    */
   public void onClick(final View v)
   {
      int len = this.screen.secondFloorButtons.length;
      for (int i = 0; i < len; i++)
      {
         if (v == this.screen.secondFloorButtons[i])
         {
            if (Quadetec.isChinaMarket())
            {
               this.screen.isSearchMode = true;
            }
            // The sector is looked up by the number in the button's tag, so each tag must be an
            // integer or a numeric string; groupIndex keeps the loop index.
            this.screen.currentGroupId =
               ((Sector)this.screen.visibleCommodities.get(Integer.valueOf(v.getTag() + ""))).getSectorId();
            this.screen.groupIndex = i;
            this.screen.secondFloorButtons[i].setSelected(true);
         }
         else
         {
            this.screen.secondFloorButtons[i].setSelected(false);
         }
      }

      // The branch below reads visibleCommodities at groupIndex, the loop index, not the tag. A
      // view matching no button leaves the previous groupIndex in use.
      if (((Sector)this.screen.visibleCommodities.get(this.screen.groupIndex)).getEnabled())
      {
         // The four areas are hidden and commodity data is requested only when
         // updateGroupSelection returns true.
         if (this.screen.updateGroupSelection(((Sector)this.screen.visibleCommodities.get(this.screen.groupIndex)).getSectorId()))
         {
            this.screen.sectorIndex = 0;
            this.screen.sectorIndex1 = 0;
            this.screen.sectorIndex2 = 0;

            this.screen.sectorArea.setVisibility(View.GONE);
            this.screen.sectorGrid.setVisibility(View.GONE);
            this.screen.sectorLayout.setVisibility(View.GONE);
            this.screen.marketArea.setVisibility(View.GONE);
            this.screen.requestCommodityData(this.screen.selectedSuperId);
            this.screen.refreshCommodityGrid();
         }
      }
      else
      {
         // For disabled groups, trend builds set forceRefresh, and the four areas are shown before
         // refreshSectorGrid.
         if (Quadetec.isTrend())
         {
            this.screen.forceRefresh = true;
         }
         this.screen.currentGroupId = ((Sector)this.screen.visibleCommodities.get(this.screen.groupIndex)).getSectorId();

         this.screen.sectorIndex = 0;
         this.screen.sectorIndex1 = 0;
         this.screen.sectorIndex2 = 0;
         this.screen.sectorArea.setVisibility(View.VISIBLE);
         this.screen.sectorGrid.setVisibility(View.VISIBLE);
         this.screen.sectorLayout.setVisibility(View.VISIBLE);
         this.screen.marketArea.setVisibility(View.VISIBLE);
         this.screen.refreshSectorGrid();
      }
   }
}
