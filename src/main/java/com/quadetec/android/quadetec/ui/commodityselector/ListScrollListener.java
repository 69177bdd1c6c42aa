/*
 * onScroll records the visible and total row counts, and onScrollStateChanged reads them when
 * scrolling stops, so the snap logic relies on onScroll having run first.
 */
package com.quadetec.android.quadetec.ui.commodityselector;

import android.widget.AbsListView;

/**
 * Snaps the list to a row when scrolling stops and stores that position in scrollPositions under
 * screen.stateKey.
 */
class ListScrollListener implements AbsListView.OnScrollListener
{

   int targetPosition;
   int totalCount;
   int visibleCount;
   final ManagePortfolio_add_q98k screen;

   ListScrollListener(final ManagePortfolio_add_q98k portfolio_add_q98k)
   {
      this.screen = portfolio_add_q98k;
      this.targetPosition = 0;
      this.totalCount = 0;
      this.visibleCount = 0;
   }


   /**
    * @see android.widget.AbsListView.OnScrollListener#onScrollStateChanged(AbsListView, int)
    */
   public void onScrollStateChanged(final AbsListView view, final int scrollState)
   {
      switch (scrollState)
      {
         // Only the idle state is handled; touch and fling states do nothing.
         case SCROLL_STATE_IDLE:
            if (view.getChildAt(0) != null)
            {
               int top = view.getChildAt(0).getTop();
               int height = view.getChildAt(0).getHeight();
               this.targetPosition = view.getFirstVisiblePosition();
               // If the first row's bottom is at or above half its height plus 5 pixels, the
               // target moves 3 rows ahead. With height 100 and top -60, 40 <= 55, so first
               // visible 10 becomes 13.
               if (top + height <= height / 2 + 5)
               {
                  this.targetPosition = this.targetPosition + 3;
               }

               // When the final row is visible and the last child fits fully in the list, the
               // target becomes the final row instead.
               if (view.getLastVisiblePosition() == this.totalCount - 1
                  && view.getChildAt(this.visibleCount - 1).getTop() <= view.getHeight() - height)
               {
                  this.targetPosition = this.totalCount - 1;
               }
               view.smoothScrollToPosition(this.targetPosition);
               view.computeScroll();

               this.screen.scrollPositions.put(this.screen.stateKey, this.targetPosition);
            }
      }
   }


   /**
    * @see android.widget.AbsListView.OnScrollListener#onScroll(AbsListView, int, int, int)
    */
   public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleCount, final int totalCount)
   {
      this.totalCount = totalCount;
      this.visibleCount = visibleCount;
   }
}
