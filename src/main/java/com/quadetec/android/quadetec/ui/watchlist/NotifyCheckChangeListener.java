/*
 * Check-change listener that calls WiselyNotifySetting's static enableNotify when the button
 * becomes checked and disableNotify when it becomes unchecked.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.widget.CompoundButton;

class NotifyCheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    final WiselyNotifySetting setting;

    NotifyCheckChangeListener(WiselyNotifySetting setting) {
        this.setting = setting;
    }

    public void onCheckedChanged(CompoundButton btn, boolean isChecked) {

        if (isChecked) {
            WiselyNotifySetting.enableNotify();
        } else {
            WiselyNotifySetting.disableNotify();
        }
    }
}
