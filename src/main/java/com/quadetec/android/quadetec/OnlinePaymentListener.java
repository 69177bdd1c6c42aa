/*
 * Click handler for the footer's payment icon. It opens the Online_Payment entry through
 * MenuConfig, using the currently active activity rather than the adapter's own activity.
 */
package com.quadetec.android.quadetec;

import android.view.View;

import com.quadetec.android.quadetec.ui.Q98.menu.MenuConfig;
import com.quadetec.android.quadetec.ui.Q98.menu.MenuItemId;

class OnlinePaymentListener implements View.OnClickListener {
	final DrawerAdapter adapter;
	
	OnlinePaymentListener(DrawerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(final View v) {
		MenuConfig.openItem(Quadetec.getActiveActivity(), MenuItemId.Online_Payment);
	}
}
