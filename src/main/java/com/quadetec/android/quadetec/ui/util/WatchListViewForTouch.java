/*
 * List view that records whether it is being touched in the shared WatchlistState.isTouching flag,
 * then gives each event to a public GestureDetector. An event the detector consumes never reaches
 * the list's own touch handling. Callers must assign gestureDetector before the first touch event.
 */
package com.quadetec.android.quadetec.ui.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.quadetec.android.quadetec.ui.watchlist.WatchlistState;

public class WatchListViewForTouch extends ParentListView {
    public GestureDetector gestureDetector;
    private boolean gestureActive = false;

    public WatchListViewForTouch(Context context) {
        super(context);
    }

    public WatchListViewForTouch(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public WatchListViewForTouch(Context context, AttributeSet attr, int def) {
        super(context, attr, def);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Track whether the list is currently being touched
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // The flag is static, so it reflects the last touch on any such list and clears on up
            // or cancel.
            WatchlistState.isTouching = true;
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            WatchlistState.isTouching = false;
        }

        if (gestureDetector.onTouchEvent(ev)) {
            return true;
        } else {
            gestureActive = false;
            return super.onTouchEvent(ev);
        }
    }
}
