/*
 * Fits the price text to its view on each layout. It measures title33 with a copy of its paint and
 * lowers the size in 3 px steps until the text is narrower than the view. The result is applied to
 * title31 through title35, and also to title23 and title24 on the short side.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

class PriceTextSizeListener implements View.OnLayoutChangeListener {
    final Q98_ActionPlan_Trade trade;

    PriceTextSizeListener(Q98_ActionPlan_Trade trade) {
        this.trade = trade;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // This writes the same shared textWidth that HeaderTextSizeListener sets.
        trade.textWidth = right - left;
        if (trade.textWidth <= 0) {
            return;
        }
        Paint textPaint = new Paint();
        textPaint.set(trade.title33.getPaint());

        float textSize = trade.title33.getTextSize();
        textPaint.setTextSize(textSize);

        // The loop stops at the first size whose measured width is below the view width. If the
        // text is already narrower, the size stays unchanged.
        while (textPaint.measureText((String) trade.title33.getText()) >= trade.textWidth) {
            textSize -= 3;
            textPaint.setTextSize(textSize);
        }

        /* 动态 文字尺寸 宽高 自适应大小 */

        trade.title31.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        trade.title32.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        trade.title33.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        trade.title34.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        trade.title35.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        // title23 and title24 follow the shared size only when isLong is false.
        if (!trade.isLong) {
            trade.title23.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            trade.title24.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }
}
