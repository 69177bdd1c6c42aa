package com.quadetec.android.quadetec.ui.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Follows a HelpScrollView after the finger lifts: while the fling still moves it, the new offset
 * goes to its listener and the check repeats every 5 ms.
 */
class HelpScrollHandler extends Handler {
    final HelpScrollView view;

    HelpScrollHandler(HelpScrollView view) {
        super(Looper.getMainLooper());
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        int scrollY = view.getScrollY();
        if (scrollY != view.scrollPosition) {
            view.scrollPosition = scrollY;
            if (view.scrollListener != null)
                view.scrollListener.onScrollChanged(scrollY);
            sendMessageDelayed(obtainMessage(), 5);
        }
    }
}
