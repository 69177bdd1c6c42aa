package com.quadetec.android.quadetec;

/**
 * Tells the drawer adapter its data changed after the drawer opens.
 */
class DrawerOpenedRefresher implements Runnable {

    final DrawerToggleListener owner;

    DrawerOpenedRefresher(DrawerToggleListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.host.drawerAdapter.notifyDataSetChanged();
    }
}
