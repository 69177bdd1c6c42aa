/*
 * On any touch outside the us market, switches ManagePortfolio_add_q98k into SEARCH view mode and
 * refreshes the list once; later touches in that mode change nothing.
 */
package com.quadetec.android.quadetec.ui.commodityselector;

import android.view.MotionEvent;
import android.view.View;

class SearchTouchListener implements View.OnTouchListener
{

   final ManagePortfolio_add_q98k screen;


   SearchTouchListener(final ManagePortfolio_add_q98k portfolio_add_q98k)
   {
      this.screen = portfolio_add_q98k;
   }


   /*
    * (non-Javadoc) @see android.view.View .OnTouchListener#onTouch (android.view.View, android.view.MotionEvent)
    */
   public boolean onTouch(final View v, final MotionEvent event)
   {
      if (!this.screen.market.equals(Market.us))
      {
         if (!this.screen.viewMode.equals(ViewMode.SEARCH))
         {
            this.screen.viewMode = ViewMode.SEARCH;
            this.screen.refreshList();
         }
      }
      // Returning false leaves the event unconsumed, so the view still handles it.
      return false;
   }
}
