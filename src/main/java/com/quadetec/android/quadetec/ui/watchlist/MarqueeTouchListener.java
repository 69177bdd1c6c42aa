/*
 * On any touch, restarts a single marquee pass on the yesterday-volume text.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

class MarqueeTouchListener implements View.OnTouchListener {
	
	 MarqueeTouchListener(WatchlistPage page) {
	    	activity = page;
	    }
		final WatchlistPage activity;


    @Override
    public boolean onTouch(View v,MotionEvent m) {
        activity.yesterdayVolText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        activity.yesterdayVolText.setMarqueeRepeatLimit(1);
        // Selection is cleared then set because a TextView marquee only runs while selected, and
        // toggling starts it again from the beginning.
        activity.yesterdayVolText.setSelected(false);
        activity.yesterdayVolText.setSelected(true);
        // Returning false leaves the touch unconsumed, so other handlers still receive it.
        return false;
    }
}
