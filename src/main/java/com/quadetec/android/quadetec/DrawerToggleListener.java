package com.quadetec.android.quadetec;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;

/**
 * Drawer toggle that refreshes the drawer list each time the drawer finishes opening or closing.
 */
class DrawerToggleListener extends ActionBarDrawerToggle {

    final Quadetec host;

    DrawerToggleListener(Quadetec host, Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int drawerOpen, int drawerClose) {
        super(activity, drawerLayout, toolbar, drawerOpen, drawerClose);
        this.host = host;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        // runOnUiThread runs the refresher at once when already on the UI thread, and posts it
        // otherwise.
        host.runOnUiThread(new DrawerOpenedRefresher(this));
    }

    @Override
    public void onDrawerClosed(View view) {
        host.runOnUiThread(new DrawerClosedRefresher(this));
    }
}
