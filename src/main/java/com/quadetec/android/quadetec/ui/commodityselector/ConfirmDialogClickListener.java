/*
 * Clicked while the portfolio chooser is open, it opens the rename dialog for the current
 * portfolio and then dismisses that chooser dialog.
 */
package com.quadetec.android.quadetec.ui.commodityselector;

import android.app.AlertDialog;
import android.view.View;

class ConfirmDialogClickListener implements View.OnClickListener
{

   final PortfolioDialogClickListener parent;

   private final AlertDialog dialog;


   ConfirmDialogClickListener(final PortfolioDialogClickListener parent, final AlertDialog dialog)
   {
      this.parent = parent;
      this.dialog = dialog;
   }


   /**
    * @see android.view.View.OnClickListener#onClick(View)
    */
   public void onClick(final View v)
   {
      // The rename dialog is requested before the chooser is dismissed.
      this.parent.screen.showRenamePortfolioDialog(this.parent.screen.currentPortfolioIndex());
      this.dialog.dismiss();
   }
}
