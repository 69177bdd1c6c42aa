/*
 * Shrinks the header text to fit its view on each layout. It measures title32 with a copy of its
 * paint and lowers the size in 3 px steps until the text is narrower than the view. The result is
 * applied to title31 through title35 so the whole row shares one size.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

class HeaderTextSizeListener implements View.OnLayoutChangeListener {
    final Q98_ActionPlan_Trade trade;

    HeaderTextSizeListener(Q98_ActionPlan_Trade trade) {
        this.trade = trade;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // textWidth lives on trade and PriceTextSizeListener writes it too, so it holds the width
        // from whichever of the two views was laid out last.
        trade.textWidth = right - left;
        if (trade.textWidth <= 0) {
            return;
        }

        // A copy of the paint is measured so that trying smaller sizes never changes the live
        // view.
        Paint textPaint = new Paint();
        textPaint.set(trade.title32.getPaint());

        float textSize = trade.title32.getTextSize();
        textPaint.setTextSize(textSize);

        while (textPaint.measureText((String) trade.title32.getText()) >= trade.textWidth) {
            textSize -= 3;
            textPaint.setTextSize(textSize);
        }

        /* 动态 文字尺寸 宽高 自适应大小 */
        trade.title31.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        trade.title32.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        trade.title33.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        trade.title34.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        trade.title35.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }
}
