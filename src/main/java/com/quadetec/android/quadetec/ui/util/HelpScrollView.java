/*
 * Reports the vertical scroll offset to a registered listener on each touch event. After a finger
 * lift it posts a message, delayed by a few milliseconds, to a HelpScrollHandler built around this
 * view, and leaves the scrolling itself to ScrollView.
 */
package com.quadetec.android.quadetec.ui.util;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class HelpScrollView extends ScrollView {
    int scrollPosition;
    ScrollListener scrollListener;
    Handler handler = new HelpScrollHandler(this);

    public HelpScrollView(Context context) {
        this(context, null);
    }

    public HelpScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HelpScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnScrollListener(ScrollListener aScrollListener) {
        scrollListener = aScrollListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The offset is read before the superclass handles the event, so the listener sees the
        // position from before this touch moves the content.
        if(scrollListener != null) {
            scrollPosition = getScrollY();
            scrollListener.onScrollChanged(scrollPosition);
        }

        switch(ev.getAction()) {
            case MotionEvent.ACTION_UP:
                handler.sendMessageDelayed(handler.obtainMessage(), 5);
                break;
        }

        return super.onTouchEvent(ev);
    }
}
