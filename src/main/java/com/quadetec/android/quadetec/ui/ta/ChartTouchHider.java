/*
 * Touch listener that hides the panel's static info text view on every touch event and returns
 * false, so the touched view still handles the event itself.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.view.MotionEvent;
import android.view.View;

class ChartTouchHider implements View.OnTouchListener {
    final ChartActionPanel host;

    ChartTouchHider(ChartActionPanel panel) {
        host = panel;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        ChartActionPanel.infoTextView.setVisibility(View.GONE);
        return false;
    }
}
