/*
 * When the button is clicked, opens the rename dialog of ManagePortfolio_add_q98k for the screen's
 * current portfolio index.
 */
package com.quadetec.android.quadetec.ui.commodityselector;

import android.view.View;

class ConfirmButtonListener implements View.OnClickListener
{

   final ManagePortfolio_add_q98k screen;


   ConfirmButtonListener(final ManagePortfolio_add_q98k portfolio_add_q98k)
   {
      this.screen = portfolio_add_q98k;
   }


   /**
    * @see android.view.View.OnClickListener#onClick(View)
    */
   public void onClick(final View v)
   {
      this.screen.showRenamePortfolioDialog(this.screen.currentPortfolioIndex());
   }
}
