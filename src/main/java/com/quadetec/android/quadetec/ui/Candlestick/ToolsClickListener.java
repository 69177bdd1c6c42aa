/*
 * Click handler that passes every click, whatever view it came from, to the activity's
 * performAction.
 */
package com.quadetec.android.quadetec.ui.Candlestick;

import android.view.View;

class ToolsClickListener implements View.OnClickListener {
    final CandlestickToolsActivity activity;

    ToolsClickListener(CandlestickToolsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View v) {
        activity.performAction();
    }
}
