/*
 * Touch listener that sets the alpha of the shared static fieldButton, whichever view it is
 * attached to. It returns false so the view still handles the event.
 */
package com.quadetec.android.quadetec.ui.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.quadetec.android.quadetec.ui.util.ButtonUtil;

class TouchAlphaListener implements View.OnTouchListener {
    final TabFragment owner;

    TouchAlphaListener(TabFragment fragment) {
        this.owner = fragment;
    }

    public boolean onTouch(View view, MotionEvent event) {
        // Full opacity while pressed or moving, dimmed otherwise
        if (event.getAction() != 0 && event.getAction() != 2) {
            // 0 is ACTION_DOWN and 2 is ACTION_MOVE; up, cancel and all other actions fall through
            // to 150.
            ButtonUtil.setAlpha(TabFragment.fieldButton, 150);
        } else {
            ButtonUtil.setAlpha(TabFragment.fieldButton, 255);
        }

        return false;
    }
}
