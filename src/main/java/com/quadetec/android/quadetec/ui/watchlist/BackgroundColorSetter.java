/*
 * A Runnable that, when run, resets one view's background to ChartColors.noColor.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.view.View;
import com.quadetec.android.quadetec.ui.util.ChartColors;

class BackgroundColorSetter implements Runnable {
    final TradeButtonClickListener parent;
    private final View view;

    BackgroundColorSetter(TradeButtonClickListener parent, View view) {
        this.parent = parent;
        this.view = view;
    }

    /**
     * Must run on the UI thread, because Android views may only be changed from the thread that
     * created them.
     */
    public void run() {
        view.setBackgroundColor(ChartColors.noColor);
    }
}
