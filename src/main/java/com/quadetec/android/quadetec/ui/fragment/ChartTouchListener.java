/*
 * Touch handler for the chart zoom buttons. In trend builds it sets the touched trend button to
 * alpha 255 on ACTION_DOWN (0) or ACTION_MOVE (2), and to 150 on any other action. On ACTION_UP
 * (1) it removes the pending zoom runnable that matches the released button: deduse ids pair with
 * zoomInRunnable and reduce ids pair with zoomOutRunnable.
 */
package com.quadetec.android.quadetec.ui.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.resources.ResourceIds2;

class ChartTouchListener implements View.OnTouchListener {
    final TabFragment owner;

    ChartTouchListener(TabFragment fragment) {
        this.owner = fragment;
    }

    public boolean onTouch(View view, MotionEvent event) {
        int id = view.getId();
        if (Quadetec.isTrend()) {
            if (event.getAction() != 0 && event.getAction() != 2) {
                if (id == ResourceIds2.trend_ib_reduce) {
                    this.owner.reduceButton.setAlpha(150);
                } else if (id == ResourceIds2.trend_ib_deduse) {
                    this.owner.zoomInButton.setAlpha(150);
                }
            } else if (id == ResourceIds2.trend_ib_reduce) {
                this.owner.reduceButton.setAlpha(255);
            } else if (id == ResourceIds2.trend_ib_deduse) {
                this.owner.zoomInButton.setAlpha(255);
            }
        }

        // On release, stop the repeating zoom started by a long click
        if (event.getAction() == 1) {
            // Both the plain and the trend id of each button are checked, so one listener can
            // serve both layouts.
            if (id != ResourceIds2.ib_deduse && id != ResourceIds2.trend_ib_deduse) {
                if (id == ResourceIds2.ib_reduce || id == ResourceIds2.trend_ib_reduce) {
                    this.owner.handler.removeCallbacks(this.owner.zoomOutRunnable);
                }
            } else {
                this.owner.handler.removeCallbacks(this.owner.zoomInRunnable);
            }
        }

        // Returning false leaves the event unconsumed, so click and long-click detection on the
        // button still run.
        return false;
    }
}
