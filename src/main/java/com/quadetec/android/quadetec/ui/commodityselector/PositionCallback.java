/*
 * Lets implementers report a view's offsets and a position's expansion, and scroll to x, y.
 */
package com.quadetec.android.quadetec.ui.commodityselector;

import android.view.View;

public interface PositionCallback
{

   int[] getOffsets(final View view);


   boolean isExpanded(final int position);


   void scrollTo(final int x, int y);
}
