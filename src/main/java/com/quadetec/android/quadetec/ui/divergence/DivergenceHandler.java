/*
 * Handles the loader's messages for DivergenceActivity only while it is resumed. Codes 0 and 1 end
 * loading, refresh the five menus and set MenuPage.refreshed; codes 2 and 3 only end loading; any
 * other code is ignored.
 */
package com.quadetec.android.quadetec.ui.divergence;

import android.os.Handler;
import android.os.Message;

import com.quadetec.android.quadetec.ui.Q98.menu.MenuPage;

class DivergenceHandler extends Handler {
	final DivergenceActivity activity;

	DivergenceHandler(DivergenceActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		if (!activity.resumed)
			return;
		switch (msg.what) {
		case 0:
			activity.loader.finishLoading();
			activity.refreshMenus();
			MenuPage.refreshed = true;
			break;
		case 1:
			activity.loader.finishLoading();
			activity.refreshMenus();
			MenuPage.refreshed = true;
			break;
		case 2:
			activity.loader.finishLoading();
			break;
		case 3:
			activity.loader.finishLoading();
			break;
		}
	}

}
