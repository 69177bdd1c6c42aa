/*
 * A horizontal scroller for a list header that keeps the list's rows at its own horizontal offset,
 * and that refuses touches until setListView supplies a list. On each scroll change it pushes its
 * offset to a ListViewScroll if one is set. Otherwise it walks the visible rows, scrolling each
 * row's ListViewItemScroll in trend mode, or else the first child of each row's second view.
 */
package com.quadetec.android.quadetec.ui.util;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.HorizontalScrollView;
import android.widget.ListView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.resources.AttrIds;

public class ListViewHeadScroll extends HorizontalScrollView {
  private ListView listView;
  private ListViewScroll listViewScroll;

  public ListViewHeadScroll(Context context) {
    this(context,null);
  }

  public ListViewHeadScroll(Context context, AttributeSet attrs) {
    this(context, attrs, AttrIds.headScrollStyle);
  }

  public ListViewHeadScroll(Context context, AttributeSet attrs,
                            int defStyle) {
    super(context, attrs, defStyle);
    setHorizontalScrollBarEnabled(false);
    this.setOverScrollMode(OVER_SCROLL_NEVER);
  }

  public ListView getListView() {
    return listView;
  }

  public void setListView(ListView listView) {
    // Setting the same list again does nothing, and the cache colour hint has zero alpha, so it is
    // transparent.
    if (this.listView == listView) return;

    this.listView = listView;

    setHorizontalFadingEdgeEnabled(true);

    listView.setCacheColorHint(Color.parseColor("#00000000"));
  }

  public void setListViewScroll(ListViewScroll lvScroll){
      listViewScroll=lvScroll;
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right,
                          int bottom) {
    super.onLayout(changed, left, top, right, bottom);

		/* 實作 View 重繪，讓 Child View 全部取消 focus */
    if (changed) {
      ViewParent parent = getParent();
      if (parent != null && parent instanceof ViewGroup) ((ViewGroup) parent).setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    // 如果Head Scroll 沒設定 ListView，則阻止 Touch Event 從這邊開始
    if (listView == null)
      return false;
    else
      return super.dispatchTouchEvent(ev);
  }

  /*
   * 本方法的實現就是爲了滑動時各個視圖間的同步
   */
  @Override
  protected void onScrollChanged(int l, int t, int oldl, int oldt) {
    super.onScrollChanged(l, t, oldl, oldt);

    // There is nothing to sync until a list with visible rows exists.
    if(listView == null || listView.getChildCount() == 0)
      return;

    int scrollX = getScrollX();

    // A ListViewScroll, when set, takes precedence over both row paths. Calling scrollTo only when
    // the offsets differ stops this view and ListViewScroll from scrolling each other back and
    // forth, since each one mirrors the other.
    if(listViewScroll!=null){
    	if(listViewScroll.getScrollX()!=scrollX) {
            listViewScroll.scrollTo(scrollX, 0);
        }
    }else if(Quadetec.isTrend()){

      int childCount = listView.getChildCount();

      ListViewItemScroll itemScroll;
      ViewGroup listItemLayout;

      for (int i = 0; i < childCount; i++) {
        listItemLayout = (ViewGroup) listView.getChildAt(i);
        // Every row must hold a ListViewItemScroll as its second child, or the cast fails. Only
        // the rows on screen are children of the list, so only they are reached.
        itemScroll = (ListViewItemScroll) listItemLayout.getChildAt(1);

        if (itemScroll.getScrollX() != scrollX)
          itemScroll.scrollTo(scrollX, 0);
      }

    }else {
      int childCount = listView.getChildCount();

      View listView0;
      ViewGroup listItemLayout;

      for (int i = 0; i < childCount; i++) {
        listItemLayout = (ViewGroup) listView.getChildAt(i);
        // Outside trend mode the scrolled view sits one level deeper: it is the first child of
        // each row's second child.
        listView0=((ViewGroup)listItemLayout.getChildAt(1)).getChildAt(0);

          if (listView0.getScrollX() != scrollX)
        	  listView0.scrollTo(scrollX, 0);
        }
    }
  }
}
