/*
 * Runs on the UI thread for LoginStatusCallback. It resets the footer row's setting icon to the
 * login image, then asks the drawer adapter to redraw its rows.
 */
package com.quadetec.android.quadetec;

import com.quadetec.android.resources.DrawableResources;

class LoginIconRunnable implements Runnable {
	final LoginStatusCallback parent;
    private final ViewHolder holder;

    LoginIconRunnable(LoginStatusCallback parent, ViewHolder holder) {
		this.parent = parent;
		this.holder = holder;
	}

	@Override
	public void run() {
		holder.settingIcon.setImageDrawable(parent.adapter.quadetec.getResources().getDrawable(DrawableResources.login_green));
		parent.adapter.quadetec.drawerAdapter.notifyDataSetChanged();    			
	}
}
