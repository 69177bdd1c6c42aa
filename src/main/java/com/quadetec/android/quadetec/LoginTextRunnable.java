/*
 * Replaces the title row text with a fixed login prompt and notifies the drawer adapter to redraw.
 * It touches views, so it runs on the UI thread.
 */
package com.quadetec.android.quadetec;

class LoginTextRunnable implements Runnable {
	final LoginTextCallback parent;
    private final ViewHolder holder;

    LoginTextRunnable(LoginTextCallback parent, ViewHolder holder) {
		this.parent = parent;
		this.holder = holder;
	}

	@Override
	public void run() {
    	holder.titleView.setText("請登入");
		parent.adapter.quadetec.drawerAdapter.notifyDataSetChanged();    			
	}
}
