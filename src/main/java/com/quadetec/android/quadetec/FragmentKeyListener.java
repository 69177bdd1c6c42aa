/*
 * Passes the back key to the hosting activity's onBackPressed on the key's release, so one press
 * acts once. Other keys, and a fragment that is no longer attached, return false and are left to
 * other handlers.
 */
package com.quadetec.android.quadetec;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

/**
 * Keys on a fragment's wrapper: back leaves the screen as on an activity.
 */
class FragmentKeyListener implements View.OnKeyListener {
    final QuadetecFragment fragment;

    FragmentKeyListener(QuadetecFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        Activity activity = fragment.getActivity();
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && activity != null) {
            activity.onBackPressed();
            return true;
        }
        return false;
    }
}
