/*
 * Notifications a ListViewScroll sends when its horizontal scroll settles or reaches the end.
 */
package com.quadetec.android.quadetec.ui.util;

public interface ListScrollCallback
{
    /**
     * Listenerのシグネチャ
     */
    void onScrollEnd();
    
    void onScrollSettled(ListViewScroll v, int position);
}
