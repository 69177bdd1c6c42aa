/*
 * Long-click handler that turns off haptic feedback on the pressed view and reports the long press
 * as handled.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.view.View;

public class NoHapticLongClickListener implements android.view.View.OnLongClickListener {

    final ChartActionPanel panel;

    public NoHapticLongClickListener(ChartActionPanel chartactionpanel) {
        panel = chartactionpanel;
    }

    // Consumes the long click without haptic feedback
    @Override
    public boolean onLongClick(View view) {
        // The setting stays on the view, so it has no haptic feedback after this.
        view.setHapticFeedbackEnabled(false);
        view.getId();
        return true;
    }
}
