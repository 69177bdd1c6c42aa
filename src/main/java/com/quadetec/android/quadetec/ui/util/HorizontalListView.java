/*
 * A ListView that holds a header layout and a scroll offset that other code fills in, and that
 * works out a usable width: the screen width minus the measured width of the first column.
 */
package com.quadetec.android.quadetec.ui.util;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

public class HorizontalListView extends ListView {

  private GestureDetector.OnGestureListener gestureListener = new HorizontalListViewGestureListener(this);
  public LinearLayout headLayout;
  public int scrollOffset = 0;

  public HorizontalListView(Context context) {
    super(context);
  }

  public HorizontalListView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public HorizontalListView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  private int screenWidth;

  public int getScreenWidth() {
    // The width is cached once it is non-zero, so a result of zero is worked out again on the next
    // call.
    if (screenWidth == 0) {
      DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
      screenWidth = metrics.widthPixels;

      // The first cell comes from the first row if one exists, and otherwise from headLayout.
      // Example: a 1080 px screen with a 200 px first cell gives 880.
      if (getChildAt(0) != null)
        screenWidth -=
            ((ViewGroup) getChildAt(0)).getChildAt(0).getMeasuredWidth();
      else if (headLayout != null)
        screenWidth -= headLayout.getChildAt(0).getMeasuredWidth();
    }

    return screenWidth;
  }

  /**
   * headLayout must be set before this is called.
   */
  public int getHeadScrollX() {
    return headLayout.getScrollX();
  }

}
