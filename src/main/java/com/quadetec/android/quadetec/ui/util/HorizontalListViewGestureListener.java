/*
 * Gesture listener that scrolls a HorizontalListView's header and the second cell of every visible
 * row sideways together. Each scroll event is clamped to the header's width, added to the list's
 * shared scrollOffset and then applied to the rows and the header while the list is locked. Down
 * events are consumed, and flings are left to others.
 */
package com.quadetec.android.quadetec.ui.util;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

class HorizontalListViewGestureListener extends GestureDetector.SimpleOnGestureListener {
    final HorizontalListView listView;

    HorizontalListViewGestureListener(HorizontalListView listview) {
        this.listView = listview;
    }

    /**
     * Returning true on down is what lets the detector deliver the later scroll events of the same
     * gesture.
     */
    @Override
    public boolean onDown(MotionEvent e) {

        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float
            velocityX, float velocityY) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2,
                            float distanceX, float distanceY) {

        // Holding the list's lock keeps the shared offset, the rows and the header updated as one
        // step.
        synchronized (this.listView) {
            int distanceColumn = (int) distanceX;

            int currentScrollOffset =
                    this.listView.headLayout.getScrollX();
            int scrollableWidth =
                    this.listView.headLayout.getWidth();
            // Clamp the scroll so the header stays within its bounds
            int scrollDistance = currentScrollOffset + distanceColumn < 0 ? 0 : distanceColumn;
            // Right-edge clamp: with header width 1000, screen width 400, offset 550 and a 100
            // step, 1050 exceeds 1000, so the step becomes 1000 - 400 - 550 = 50. A step that
            // would go below zero becomes 0 rather than stopping at zero.
            if (currentScrollOffset + distanceColumn + this.listView.getScreenWidth() > scrollableWidth) {
                scrollDistance = scrollableWidth - this.listView.getScreenWidth() - currentScrollOffset;
            }

            this.listView.scrollOffset += scrollDistance;
            int count = this.listView.getChildCount();

            // Rows are assumed to be ViewGroups whose child at index 1 is the scrolling part; each
            // one is moved to the absolute shared offset, so rows recycled mid-scroll catch up.
            for (int counter = 0; counter < count; ++counter) {
                ViewGroup row =
                        (ViewGroup) this.listView.getChildAt(counter);
                View cell1 = row.getChildAt(1);
                if (cell1.getScrollX() != this.listView.scrollOffset) {
                    cell1.scrollTo(this.listView.scrollOffset, 0);
                }
            }

            this.listView.headLayout.scrollBy(scrollDistance, 0);
        }
        this.listView.requestLayout();

        return true;
    }
}
