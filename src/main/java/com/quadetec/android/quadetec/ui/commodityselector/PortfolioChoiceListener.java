/*
 * Handles a pick in the portfolio chooser. It clears PortfolioActivity.dialogShowing, switches the
 * screen to the picked portfolio when that differs from the current one, and dismisses the dialog.
 */
package com.quadetec.android.quadetec.ui.commodityselector;

import android.content.DialogInterface;

import com.quadetec.android.quadetec.ui.watchlist.PortfolioActivity;

class PortfolioChoiceListener implements DialogInterface.OnClickListener
{

   final PortfolioDialogClickListener parent;


   PortfolioChoiceListener(final PortfolioDialogClickListener parent)
   {
      this.parent = parent;
   }


   /**
    * @see android.content.DialogInterface.OnClickListener#onClick(DialogInterface, int)
    */
   public void onClick(final DialogInterface dialog, final int item)
   {
      PortfolioActivity.dialogShowing = false;

      // Picking the current portfolio changes nothing but still closes the dialog.
      if (item != this.parent.screen.currentPortfolioIndex())
      {
         this.parent.screen.setPortfolioIndex(item);
         this.parent.screen.groupButton.setText(this.parent.screen.portfolioNames[item]);
         this.parent.screen.portfolioAdapter.notifyDataSetChanged();
         this.parent.screen.refreshView();
      }
      dialog.dismiss();
   }
}
