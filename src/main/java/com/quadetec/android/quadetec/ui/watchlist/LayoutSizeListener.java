/*
 * Records the laid-out width and height of a block on trade whenever either one changes. On the
 * first such change it sets block22 and block32 to that height. It then sets blockSizeFixed, which
 * also stops LayoutHeightListener from resizing them.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

class LayoutSizeListener implements View.OnLayoutChangeListener {
    final Q98_ActionPlan_Trade trade;

    LayoutSizeListener(Q98_ActionPlan_Trade trade) {
        this.trade = trade;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only a real change in size is recorded, so passes with the same bounds do nothing.
        if (trade.blockWidth != right - left || trade.blockHeight != bottom - top) {
            trade.blockWidth = right - left;
            trade.blockHeight = bottom - top;

            if (!trade.blockSizeFixed) {
                trade.block32.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        trade.blockHeight));
                trade.block22.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        trade.blockHeight));
                // After this the two blocks keep this height, even though the recorded size still
                // follows later changes.
                trade.blockSizeFixed = true;
            }
        }
    }
}
