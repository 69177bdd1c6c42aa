/*
 * No-op click listener set on the drawer footer row so that taps on the row itself do nothing.
 */
package com.quadetec.android.quadetec;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
	final DrawerAdapter adapter;
	
	EmptyClickListener(DrawerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(final View v) {
	}
}
