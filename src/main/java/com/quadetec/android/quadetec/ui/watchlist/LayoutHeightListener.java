/*
 * Sizes the two trade blocks from the height of a laid-out row, until LayoutSizeListener has fixed
 * their size. The row height is kept on trade. block22 and block32 get that height, or 1.5 times
 * it when hideButtons is set. block21 gets the shared header height and block31 wraps its content.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

class LayoutHeightListener implements View.OnLayoutChangeListener {
    final Q98_ActionPlan_Trade trade;

    LayoutHeightListener(Q98_ActionPlan_Trade trade) {
        this.trade = trade;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The guard skips work once blockSizeFixed is set by LayoutSizeListener, and also when the
        // height is unchanged. Without it, each layout pass would set new layout params and ask
        // for another layout.
        if (!trade.blockSizeFixed && trade.rowHeight != bottom - top) {
            trade.rowHeight = bottom - top;

            if (trade.hideButtons) {
                /** 因有手动改价、所以要修改 显示高度 */

                LinearLayout.LayoutParams mLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        trade.rowHeight);
                mLayout.gravity = Gravity.CENTER;

                // With hideButtons the blocks get half a row of extra room, using integer
                // division: a row of 80 px gives 80 + 40 = 120, and a row of 81 px gives 81 + 40 =
                // 121.
                trade.block22.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        trade.rowHeight + (trade.rowHeight / 2)));
                trade.block32.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        trade.rowHeight + (trade.rowHeight / 2)));
            } else {
                trade.block22.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        trade.rowHeight));
                trade.block32.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        trade.rowHeight));
            }

            // These two are set on every real height change, whichever branch ran above.
            trade.block21.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    Q98_ActionPlan_V2.headerHeight));
            trade.block31.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
