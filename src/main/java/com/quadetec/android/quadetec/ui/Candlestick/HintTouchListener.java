/*
 * Touch handler that shows the search field's cursor and hides the hint text. It returns false, so
 * the touch still goes on to the field's normal handling.
 */
package com.quadetec.android.quadetec.ui.Candlestick;

import android.view.View;

class HintTouchListener implements View.OnTouchListener {
    final CandlestickToolsActivity activity;

    HintTouchListener(CandlestickToolsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(android.view.View view, android.view.MotionEvent event) {
        activity.searchInput.setCursorVisible(true);
        activity.hintText.setVisibility(8);
        return false;
    }
}
