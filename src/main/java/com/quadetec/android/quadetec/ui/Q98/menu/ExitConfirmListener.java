/*
 * Dialog button listener that clears the shared menu-opened flag, then finishes the stock menu
 * activity.
 */
package com.quadetec.android.quadetec.ui.Q98.menu;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {
	final stockmenuActivity activity;

	ExitConfirmListener(stockmenuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		MenuConfig.menuOpened = false;
		activity.finish();
	}
}
