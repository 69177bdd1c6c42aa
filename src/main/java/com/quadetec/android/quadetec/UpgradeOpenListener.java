package com.quadetec.android.quadetec;

import android.app.Activity;
import android.content.DialogInterface;

import com.quadetec.android.quadetec.ui.Q98.menu.MenuConfig;
import com.quadetec.android.quadetec.ui.Q98.menu.MenuItem2;

/**
 * OK on the version notice opens the air-upgrade item.
 */
class UpgradeOpenListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    UpgradeOpenListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MenuConfig.openItem(activity, MenuItem2.Air_Upgrade);
    }
}
