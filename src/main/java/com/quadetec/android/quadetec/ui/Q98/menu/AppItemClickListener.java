/*
 * Forwards item taps from an icon grid to MenuPageView.onAppItemClick, casting the parent to
 * GridView; MenuPageView installs it for every target except Common_App and Apps.
 */
package com.quadetec.android.quadetec.ui.Q98.menu;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

class AppItemClickListener implements AdapterView.OnItemClickListener {
	final MenuPageView menuPageView;
	AppItemClickListener(MenuPageView menuPageView) {
		this.menuPageView = menuPageView;
	}
	
	@Override
	public void onItemClick(AdapterView<?> viewParent, View view, int position, long id) {
		menuPageView.onAppItemClick((GridView)viewParent, view, position, id);				
	}
}
