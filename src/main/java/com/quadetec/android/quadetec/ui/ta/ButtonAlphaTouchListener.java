/*
 * Touch listener that sets a Q98ImageMainButton's alpha to 255 on ACTION_DOWN and on action code
 * 2, and to 150 on any other action. It casts the view, so attach it only to Q98ImageMainButton
 * views. Returning false lets the view's own touch handling still run.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.view.MotionEvent;
import android.view.View;

import com.quadetec.android.quadetec.ui.util.ButtonUtil;
import com.quadetec.android.quadetec.ui.util.Q98ImageMainButton;

class ButtonAlphaTouchListener implements View.OnTouchListener {
    final ChartActionPanel host;

    ButtonAlphaTouchListener(ChartActionPanel panel) {
        host = panel;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_DOWN
                && event.getAction() != 2) {
                ButtonUtil.setAlpha((Q98ImageMainButton) view, 150);
        } else {
                ButtonUtil.setAlpha((Q98ImageMainButton) view, 255);
        }
        return false;
    }
}
