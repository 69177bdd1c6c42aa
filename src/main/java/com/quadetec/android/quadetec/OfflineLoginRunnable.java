/*
 * Sets the title row to the same fixed login prompt as LoginTextRunnable and notifies the drawer
 * adapter so the list redraws.
 */
package com.quadetec.android.quadetec;

class OfflineLoginRunnable implements Runnable {
	final OfflineLoginCallback parent;
    private final ViewHolder holder;

    OfflineLoginRunnable(OfflineLoginCallback parent, ViewHolder holder) {
		this.parent = parent;
		this.holder = holder;
	}

	@Override
	public void run() {
    	holder.titleView.setText("請登入");
		parent.adapter.quadetec.drawerAdapter.notifyDataSetChanged();    			
	}
}
