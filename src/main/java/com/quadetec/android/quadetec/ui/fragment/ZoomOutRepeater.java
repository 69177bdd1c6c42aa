/*
 * Repeating zoom-out step. It turns off the crosshair, updates the first visible bar and redraws
 * with a smaller bar size computed from the scroll view width. It then reposts itself until
 * ChartTouchListener removes it on button release. Nothing runs or reposts while taChartFragment
 * is null.
 */
package com.quadetec.android.quadetec.ui.fragment;

import com.quadetec.android.quadetec.ui.ta.ChartActionPanel;
import com.quadetec.android.quadetec.ui.ta.MainContentChart;

class ZoomOutRepeater implements Runnable {
    final TabFragment owner;

    ZoomOutRepeater(TabFragment fragment) {
        this.owner = fragment;
    }

    public void run() {
        if (this.owner.taChartFragment != null) {
            ChartActionPanel.crossEnabled = false;
            ChartActionPanel.updateFirstVisible();
            ChartActionPanel.zooming = true;
            ((ChartActionPanel)this.owner.taChartFragment).updateQuote(TabFragment.computeBarSize(false, MainContentChart.getScrollViewWidth()), false);
            ChartActionPanel.zooming = false;
            // Halve the delay (down to 5 ms) before rescheduling itself
            TabFragment fragment = this.owner;
            fragment.repeatDelay /= 2;
            if (this.owner.repeatDelay < 5) {
                this.owner.repeatDelay = 5;
            }

            // The halving happens before this post, so from the long-click value of 2000 the posts
            // wait 1000, 500, 250, 125, 62, 31, 15, 7, then 5 ms on every later step.
            this.owner.handler.postDelayed(this.owner.zoomOutRunnable, this.owner.repeatDelay);
        }

    }
}
