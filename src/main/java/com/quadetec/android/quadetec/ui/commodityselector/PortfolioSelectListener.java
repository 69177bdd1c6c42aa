/*
 * Applies a pick from a list dialog. It stores the index, persists it as the portfolio index with
 * the page index reset to 0, updates currentSectorId and the right spinner label from
 * commodityList, reloads commodities and cancels the dialog.
 */
package com.quadetec.android.quadetec.ui.commodityselector;

import android.content.DialogInterface;

import com.quadetec.android.quadetec.data.stock.Sector;
import com.quadetec.android.quadetec.data.format.PreferenceStore;

class PortfolioSelectListener implements DialogInterface.OnClickListener
{

   final ManagePortfolio_add_q98k screen;


   PortfolioSelectListener(final ManagePortfolio_add_q98k portfolio_add_q98k)
   {
      this.screen = portfolio_add_q98k;
   }


   /**
    * @see android.content.DialogInterface.OnClickListener#onClick(DialogInterface, int)
    */
   public void onClick(final DialogInterface dialog, final int item)
   {
      this.screen.commodityIndex = item;
      // Both preference writes go through the store obtained for screen.getParent().
      PreferenceStore.getInstance(this.screen.getParent()).setPortfolioIndex(this.screen.commodityIndex);
      PreferenceStore.getInstance(this.screen.getParent()).setPageIndex(0);
      this.screen.currentSectorId = ((Sector)this.screen.commodityList.get(this.screen.commodityIndex)).getSectorId();
      this.screen.rightSpinner.setText((((Sector)this.screen.commodityList.get(this.screen.commodityIndex))).getName());
      this.screen.loadCommodities();
      dialog.cancel();
   }
}
