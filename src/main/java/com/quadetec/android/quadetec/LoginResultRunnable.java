/*
 * UI-thread step of LoginResultCallback. It sets the footer's setting icon to the login image and
 * notifies the drawer adapter so the list redraws.
 */
package com.quadetec.android.quadetec;

import com.quadetec.android.resources.DrawableResources;

class LoginResultRunnable implements Runnable {
    final LoginResultCallback parent;
    private final ViewHolder holder;

    LoginResultRunnable(LoginResultCallback parent, ViewHolder holder) {
		this.parent = parent;
		this.holder = holder;
	}

	@Override
	public void run() {
		holder.settingIcon.setImageDrawable(parent.adapter.quadetec.getResources().getDrawable(DrawableResources.login_green));
		parent.adapter.quadetec.drawerAdapter.notifyDataSetChanged();    			
	}
}
