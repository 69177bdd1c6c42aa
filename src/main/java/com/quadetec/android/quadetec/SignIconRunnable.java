/*
 * UI-thread step for SignStatusCallback that sets the footer's setting icon to the sign image.
 * Unlike the login runnables, it does not notify the adapter.
 */
package com.quadetec.android.quadetec;

import com.quadetec.android.resources.DrawableResources;

class SignIconRunnable implements Runnable {
	final SignStatusCallback parent;
    private final ViewHolder holder;

    SignIconRunnable(SignStatusCallback parent, ViewHolder holder) {
		this.parent = parent;
		this.holder = holder;
	}

	@Override
	public void run() {
		holder.settingIcon.setImageDrawable(parent.adapter.quadetec.getResources().getDrawable(DrawableResources.sign_green));
	}
}
