/*
 * A horizontal scroller that copies its offset to a ListViewHeadScroll whenever it moves, which
 * completes the two-way link that ListViewHeadScroll keeps with it. It also holds a list view, a
 * ListScrollCallback, and a handler. When that handler gets a message, it scrolls back to zero
 * unless a touch is flagged or the offset still equals scrollPosition.
 */
package com.quadetec.android.quadetec.ui.util;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;
import android.widget.ListView;

import com.quadetec.android.resources.AttrIds;

public class ListViewScroll extends HorizontalScrollView {

    private ListView listView;
    private ListViewHeadScroll headScroll;
    private boolean touched = false;

    /**
     * The offset the handler compares against; it is set to zero after a reset.
     */
    int scrollPosition = 0;

    private Handler handler =new Handler() {

        public void handleMessage(Message msg) {
            // Example: with scrollPosition at 0 and the view at 250, the view resets to 0; with
            // the view already at 0, nothing happens.
            if (touched || scrollPosition == getScrollX())
                return;
            else {
                scrollPosition = 0;
                ListViewScroll.this.scrollTo(0, 0);
            }
        }
    };

    public ListViewScroll(Context context) {
        this(context, null);
    }

    public ListViewScroll(Context context, AttributeSet attrs) {
        this(context, attrs, AttrIds.headScrollStyle);
    }

    public ListViewScroll(Context context, AttributeSet attrs,
                          int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        this.setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public ListView getListView() {
        return listView;
    }

    /**
     * Setting the same list again returns early, and the zero-alpha cache colour hint lets the
     * list draw on a transparent background while it scrolls.
     */
    public void setListView(ListView listView) {
        if (this.listView == listView)
            return;

        this.listView = listView;

        setHorizontalFadingEdgeEnabled(true);

        listView.setCacheColorHint(Color.parseColor("#00000000"));
    }

    public void setListViewHeadScroll(ListViewHeadScroll headScroll) {
        // Passing null removes the header link, and after that a scroll updates nothing else.
        if (this.headScroll == headScroll) return;
        this.headScroll = headScroll;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int scrollX = getScrollX();
        // Checking for a difference ends the back-and-forth with ListViewHeadScroll, which calls
        // scrollTo here whenever its own offset differs.
        if (headScroll != null) {
            if (headScroll.getScrollX() != scrollX)
                headScroll.scrollTo(scrollX, 0);
        }

        if (listView != null) listView.getChildCount();
    }

    public void setOnScrollListener(ListScrollCallback aScrollListener) {
        scrollListener = aScrollListener;
    }

    ListScrollCallback scrollListener;

    /**
     * Lets the scroll handlers of this package read the range.
     */
    @Override
    protected int computeHorizontalScrollRange() {
        return super.computeHorizontalScrollRange();
    }
}
