package com.quadetec.android.quadetec;

/**
 * Same adapter refresh as on open, run after the drawer closes.
 */
class DrawerClosedRefresher implements Runnable {

    final DrawerToggleListener owner;

    DrawerClosedRefresher(DrawerToggleListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.host.drawerAdapter.notifyDataSetChanged();
    }
}
