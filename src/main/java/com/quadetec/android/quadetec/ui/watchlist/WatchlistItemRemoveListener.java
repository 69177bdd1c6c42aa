package com.quadetec.android.quadetec.ui.watchlist;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a watchlist settings row asks whether to remove that stock.
 */
class WatchlistItemRemoveListener implements AdapterView.OnItemClickListener {
	final Q98_k_WatchlistSettingActivity activity;

	WatchlistItemRemoveListener(Q98_k_WatchlistSettingActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.confirmRemove(activity.symbols.get(position));
	}
}
