/*
 * Forwards taps in the app-switcher grid to MenuPageView.onResolveItemClick, casting the parent to
 * GridView and dropping the row id; MenuPageView installs it for the Common_App and Apps targets.
 */
package com.quadetec.android.quadetec.ui.Q98.menu;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

class ResolveItemClickListener implements AdapterView.OnItemClickListener {
	final MenuPageView menuPageView;
	ResolveItemClickListener(MenuPageView menuPageView) {
		this.menuPageView = menuPageView;
	}
	
	@Override
	public void onItemClick(AdapterView<?> viewParent, View view, int position, long id) {
		menuPageView.onResolveItemClick((GridView)viewParent, view, position);
	}
}
