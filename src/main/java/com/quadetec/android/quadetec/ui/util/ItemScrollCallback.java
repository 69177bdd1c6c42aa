/*
 * Scroll events from a ListViewItemScroll: movement, reaching the end, and settling.
 */
package com.quadetec.android.quadetec.ui.util;

public interface ItemScrollCallback
{
    void onScrolled(int deltaX, int deltaY, int currX, int currY);

    void onScrollEnd();
    
    void onScrollSettled(ListViewItemScroll v, int position);
}
