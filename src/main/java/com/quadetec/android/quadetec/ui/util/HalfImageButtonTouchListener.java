/*
 * Gives a Q98HalfImageButton touch feedback by raising its alpha while it is touched and dimming
 * it otherwise.
 */
package com.quadetec.android.quadetec.ui.util;

import android.view.MotionEvent;
import android.view.View;

class HalfImageButtonTouchListener implements View.OnTouchListener
    {
        final Q98HalfImageButton button;

        HalfImageButtonTouchListener(Q98HalfImageButton button)
        {
            this.button = button;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event)
        {
            // Full 255 while a finger is down or moving; every other action, such as up or cancel,
            // sets 150.
            if (event.getAction() == MotionEvent.ACTION_DOWN
                    || event.getAction() == MotionEvent.ACTION_MOVE) {
                button.setAlpha(255);  
            }else{ 
                button.setAlpha(150);
            } 
            // Returning false leaves the event unconsumed, so the button's own press and click
            // handling still runs.
            return false;
        }
    }
