/*
 * Keeps two side-by-side lists scrolled together and loads the visible page of rows once scrolling
 * stops. The same listener must be attached to both leftList and rightList; each scroll of one
 * list repositions the other, and when a list comes to rest its visible range is passed to
 * Sector.showPage with the left adapter's items.
 */
package com.quadetec.android.quadetec.ui.util;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.quadetec.android.quadetec.data.stock.Sector;
import com.quadetec.android.quadetec.ui.watchlist.WatchlistAdapter;

public class SyncScrollListener implements AbsListView.OnScrollListener {
    
    ListView leftList;
    ListView rightList;
    WatchlistAdapter leftAdapter;
    WatchlistAdapter rightAdapter;

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
        case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
            int startIndex = view.getFirstVisiblePosition();
            // Counts visible rows inclusively: first 5 and last 14 give 10 rows starting at 5. The
            // left adapter is used whichever list went idle.
            int showCount = (view.getLastVisiblePosition() - view.getFirstVisiblePosition()) + 1;
            if (leftAdapter != null) {
                Sector.showPage(startIndex, showCount, leftAdapter.items);
            }

            break;

        default:
            break;
        }

    }
    

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {

        // With no children, as in an empty list, nothing is mirrored.
        View c = view.getChildAt(0);

        if (c != null) {
            int firstPos = view.getFirstVisiblePosition();
            int top = c.getTop();

            int offsetPos = (c.getHeight() * firstPos);
            int scrollPos = (-top + offsetPos);

            // The other list takes the source list's first item and top offset, so rows stay
            // pixel-aligned. It moves only when it differs: each move lays it out, and a layout
            // calls onScroll again.
            ListView other = view == leftList ? rightList : leftList;
            View first = other.getChildAt(0);
            if (other.getFirstVisiblePosition() != firstVisibleItem || first == null || first.getTop() != top) {
                other.setSelectionFromTop(firstVisibleItem, top);
            }
        }

    }

    public void setLeftList(ListView leftList) {
        this.leftList = leftList;
    }


    public void setRightList(ListView rightList) {
        this.rightList = rightList;
    }


    public void setLeftAdapter(WatchlistAdapter leftAdapter) {
        this.leftAdapter = leftAdapter;
    }


    public void setRightAdapter(WatchlistAdapter rightAdapter) {
        this.rightAdapter = rightAdapter;
    }
}
