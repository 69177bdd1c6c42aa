/*
 * Starts a repeating zoom on long press. It resets the shared repeatDelay to 2000 ms and runs the
 * zoom-in runnable for deduse ids, or the zoom-out runnable for reduce ids, once. That runnable
 * keeps rescheduling itself until ChartTouchListener removes it on release.
 */
package com.quadetec.android.quadetec.ui.fragment;

import android.view.View;

import com.quadetec.android.resources.ResourceIds2;

class LongClickRepeatListener implements View.OnLongClickListener {
    final TabFragment owner;

    LongClickRepeatListener(TabFragment fragment) {
        this.owner = fragment;
    }

    public boolean onLongClick(View view) {
        this.owner.repeatDelay = 2000;
        int id = view.getId();
        if (id != ResourceIds2.ib_deduse && id != ResourceIds2.trend_ib_deduse) {
            if (id == ResourceIds2.ib_reduce || id == ResourceIds2.trend_ib_reduce) {
                this.owner.zoomOutRunnable.run();
            }
        } else {
            this.owner.zoomInRunnable.run();
        }

        // Returning false leaves the long click unconsumed.
        return false;
    }
}
