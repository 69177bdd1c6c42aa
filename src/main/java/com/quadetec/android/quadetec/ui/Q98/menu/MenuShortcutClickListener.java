/*
 * Handles taps on three shortcut images in a MenuView. Based on the tapped view's id, it opens
 * Online_Payment, Connect_setting or Store_Locations through MenuConfig.openItem, casting the
 * MenuView's context to Activity; any other id does nothing.
 */
package com.quadetec.android.quadetec.ui.Q98.menu;

import android.app.Activity;
import android.view.View;

import com.quadetec.android.resources.ResourceIds2;

class MenuShortcutClickListener implements View.OnClickListener {
	final MenuView menuView;
	MenuShortcutClickListener(MenuView menuView) {
		this.menuView = menuView;
	}
	
	@Override
	public void onClick(View view) {
		if (view.getId() == ResourceIds2.realtimelist_page_image2) {
			MenuConfig.openItem((Activity) menuView.context, MenuItemId.Online_Payment);
		} else if (view.getId() == ResourceIds2.realtimelist_page_image3) {
			MenuConfig.openItem((Activity) menuView.context, MenuItemId.Connect_setting);
		} else if (view.getId() == ResourceIds2.realtimelist_page_image4) {
			MenuConfig.openItem((Activity) menuView.context, MenuItemId.Store_Locations);
		}
	}
}
