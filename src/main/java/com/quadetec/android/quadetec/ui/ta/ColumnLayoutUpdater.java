/*
 * Sizes the buttons in the host's action container so they share the width of the window's content
 * view, each as tall as the watchlist row height dimension. It counts the visible children first,
 * then gives every child, visible or not, that same width with a 1 px top and right margin.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.view.View;
import android.widget.LinearLayout;

import com.quadetec.android.resources.Dimens;
import com.quadetec.android.resources.ResourceIds2;

class ColumnLayoutUpdater implements Runnable {
    final ChartActionPanel host;

    ColumnLayoutUpdater(ChartActionPanel panel) {
        host = panel;
    }

    @Override
    public void run() {
        int v = host.activity.getWindow().findViewById(android.R.id.content).getWidth();
        int height = (int) host.getResources().getDimension(Dimens.watchlist_row_height);
        int count = 0;
        // Only visible children count toward the divisor, and at least one must be visible,
        // because a zero count makes the later integer division throw. Example: a 1080 px content
        // width and 4 visible buttons give 270 px each.
        for (int i = 0; i < host.actionContainer.getChildCount(); i++) {
            if (host.actionContainer.getChildAt(i).getVisibility() == View.VISIBLE) {
                count++;
            }
        }
        // Share the window width equally among the visible buttons
        int width = v / count;
        for (int i = 0; i < host.actionContainer.getChildCount(); i++) {
            View child = host.actionContainer.getChildAt(i);
            android.widget.LinearLayout.LayoutParams params =
                new android.widget.LinearLayout.LayoutParams(width, height);
            params.setMargins(0, 1, 1, 0);
            // Only the landscape settings button gets 5 px padding on every side; the others keep
            // their padding.
            if (child.getId() == ResourceIds2.trend_ib_setting_land) {
                child.setPadding(5, 5, 5, 5);
            }
            child.setLayoutParams(params);
        }
    }
}
