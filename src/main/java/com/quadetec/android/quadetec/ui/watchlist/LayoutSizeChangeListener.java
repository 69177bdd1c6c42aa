/*
 * Keeps the adapter's item width equal to the view's laid-out width and sizes the two holder views
 * as squares of half that width.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.view.View;
import android.widget.LinearLayout;

class LayoutSizeChangeListener implements View.OnLayoutChangeListener {
    final com.quadetec.android.quadetec.ui.watchlist.ActionPlanAdapter adapter;

    LayoutSizeChangeListener(com.quadetec.android.quadetec.ui.watchlist.ActionPlanAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only a width change does any work: a view laid out from 20 to 300 gives itemSize 280 and
        // two 140 by 140 layout params.
        if (adapter.itemSize != (right - left)) {
            adapter.itemSize = right - left;

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(adapter.itemSize / 2, adapter.itemSize / 2);
            adapter.holder.valueView.setLayoutParams(lp);
            adapter.holder.subView.setLayoutParams(lp);
        }
    }
}
