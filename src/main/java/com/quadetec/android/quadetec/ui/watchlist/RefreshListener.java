/*
 * Callback with a single no-argument method, onRefresh, that returns nothing.
 */
package com.quadetec.android.quadetec.ui.watchlist;

public interface RefreshListener {
    public void onRefresh();
}
