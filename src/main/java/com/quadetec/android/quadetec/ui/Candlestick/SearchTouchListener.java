/*
 * On any touch of the search field, makes its cursor visible and hides the hint. It returns false
 * so the field still handles the touch itself.
 */
package com.quadetec.android.quadetec.ui.Candlestick;

import android.view.View;

class SearchTouchListener implements View.OnTouchListener {
    final CandlestickToolsActivity activity;

    SearchTouchListener(CandlestickToolsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(android.view.View view, android.view.MotionEvent event) {
        activity.searchInput.setCursorVisible(true);
        activity.hintText.setVisibility(8);
        return false;
    }
}
