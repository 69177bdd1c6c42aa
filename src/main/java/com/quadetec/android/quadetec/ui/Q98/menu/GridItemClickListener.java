/*
 * Opens the menu item behind a tapped grid cell through MenuConfig.openItem, using the fragment's
 * static host activity. Shows an error toast when opening reports failure.
 */
package com.quadetec.android.quadetec.ui.Q98.menu;

import android.view.View;
import android.widget.AdapterView;

import com.quadetec.android.quadetec.ui.util.ToastUtil;

class GridItemClickListener implements AdapterView.OnItemClickListener {
	final StockMenuFragment fragment;

	GridItemClickListener(StockMenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Taps are ignored until the fragment has recorded its host activity.
		if (StockMenuFragment.hostActivity != null) {
			MenuItemId item = ((MenuItemId) fragment.adapter.getItem(position));
			if (!MenuConfig.openItem(StockMenuFragment.hostActivity, item))
				ToastUtil.show(
						StockMenuFragment.hostActivity.getApplicationContext(),
						StockMenuFragment.hostActivity.getResources()
								.getString(
										com.quadetec.android.resources.StringIds.startactivity_error));

		}
	}

}
