/*
 * When run, sets the screen's commodityIndex back to 0 and then calls refreshList.
 */
package com.quadetec.android.quadetec.ui.commodityselector;

class ResetRunnable implements Runnable
{

   final ManagePortfolio_add_q98k screen;


   ResetRunnable(final ManagePortfolio_add_q98k portfolio_add_q98k)
   {
      super();
      this.screen = portfolio_add_q98k;
   }


   /**
    * @see java.lang.Runnable#run()
    */
   public void run()
   {
      this.screen.commodityIndex = 0;
      this.screen.refreshList();
   }
}
