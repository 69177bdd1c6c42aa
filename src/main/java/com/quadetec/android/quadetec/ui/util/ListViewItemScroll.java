/*
 * A per-row horizontal scroller that moves the header and every other visible row to its own
 * offset and reports each move to an ItemScrollCallback. Touch events set a flag while a finger is
 * down. onScrollChanged uses that flag to report a move as a drag (code 1) or as a move with no
 * touch (code 2). A reset message queued two seconds after a release, or after a move with no
 * touch, scrolls back to zero. It does so only if no touch is active and the offset differs from
 * the one last recorded.
 */
package com.quadetec.android.quadetec.ui.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.HorizontalScrollView;
import android.widget.ListView;

import com.quadetec.android.resources.AttrIds;

public class ListViewItemScroll extends HorizontalScrollView {
  private ListView listView;
  private ListViewHeadScroll headScroll;
  /**
   * True from a down or move event until the next up or cancel; onScrollChanged and the reset
   * handler both read it.
   */
  private boolean touched = false;

  /**
   * The offset saved at release or after the latest move with no touch; the reset handler compares
   * against it.
   */
  int lastScrollX = 0;

  public ListViewItemScroll(Context context) {
    this(context, null);
  }

  public ListViewItemScroll(Context context, AttributeSet attrs) {
    this(context, attrs, AttrIds.headScrollStyle);
  }

  public ListViewItemScroll(Context context, AttributeSet attrs,
                            int defStyle) {
    super(context, attrs, defStyle);
    setHorizontalScrollBarEnabled(false);

    this.setOverScrollMode(OVER_SCROLL_NEVER);
  }

  public ListView getListView() {
    return listView;
  }

  public void setListView(ListView listView) {
    if (this.listView == listView)
      return;

    this.listView = listView;

    setHorizontalFadingEdgeEnabled(true);

    listView.setCacheColorHint(Color.parseColor("#00000000"));
  }

  public void setListViewHeadScroll(ListViewHeadScroll headScroll) {
    if (this.headScroll == headScroll)
      return;

    this.headScroll = headScroll;

  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right,
                          int bottom) {
    super.onLayout(changed, left, top, right, bottom);

		/* 實作 View 重繪，讓 Child View 全部取消 focus */
    if (changed) {
      ViewParent parent = getParent();

      if (parent != null && parent instanceof ViewGroup) {
        ((ViewGroup) parent)
            .setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
      }
    }
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    requestFocus();

    // 如果 ItemScroll 沒設定 ListView，則阻止 Touch Event 從這邊開始
    if (listView == null)
      return false;
    else
      return super.dispatchTouchEvent(ev);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
      case MotionEvent.ACTION_MOVE:
        touched = true;

        break;

      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        touched = false;
        lastScrollX = getScrollX();
          
        // Clearing any queued message 0 first leaves at most one reset pending, due two seconds
        // after the latest release.
        resetHandler.removeMessages(0);
        resetHandler.sendEmptyMessageDelayed(0, 2000);

        break;
    }

    return super.onTouchEvent(event);
  }

  @Override
  protected void onScrollChanged(int l, int t, int oldl, int oldt) {
    super.onScrollChanged(l, t, oldl, oldt);

    // Code 2 covers a fling, or a scrollTo from another row or from the header, and it also
    // restarts the reset timer.
    if (touched) {
        if (l != oldl) {
            scrollListener.onScrollSettled(this, 1);
        }
    } else {
        if( l != oldl) {
            scrollListener.onScrollSettled(this, 2);
            lastScrollX = l;
            resetHandler.removeMessages(0);
            resetHandler.sendEmptyMessageDelayed(0, 2000);
        }
    }

    // The callback runs for every change, before the list checks, so setOnScrollListener must be
    // called before this view first scrolls.
    scrollListener.onScrolled(l, t, oldl, oldt);

    if (listView == null || listView.getChildCount() == 0) return;

    int scrollX = getScrollX();

    if (headScroll != null) {
        if (headScroll.getScrollX() != scrollX) headScroll.scrollTo(scrollX, 0);
    }

    int childCount = listView.getChildCount();
    ViewGroup listItemLayout;
    ListViewItemScroll itemScroll;

    for (int i = 0; i < childCount; i++) {
        listItemLayout = (ViewGroup) listView.getChildAt(i);
        itemScroll = (ListViewItemScroll) listItemLayout.getChildAt(1);
   
        // Rows already at the offset are skipped, and so is this row, which stops rows from
        // echoing a scroll back and forth. Every row must keep its scroller at child index 1.
        if (itemScroll.getScrollX() != scrollX ) { 
            if(!this.equals(itemScroll))
                itemScroll.scrollTo(scrollX, 0);
        }
    }
          
  }

  public void setOnScrollListener(ItemScrollCallback aScrollListener) {
    scrollListener = aScrollListener;
  }

  ItemScrollCallback scrollListener;
  @SuppressLint("HandlerLeak")
  private Handler resetHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
        // Example: released at 300 and still at 300 two seconds later, nothing happens; if the
        // offset is 300 but 120 was recorded, the view returns to 0.
        if (touched || lastScrollX == getScrollX()) return;
        lastScrollX = 0;
        ListViewItemScroll.this.scrollTo(0, 0);
    }
  };

    /**
     * Lets the scroll handlers of this package read the range.
     */
    @Override
    protected int computeHorizontalScrollRange() {
        return super.computeHorizontalScrollRange();
    }
}
