/*
 * Status listener for InventoryFragment: for the fragment's current stock, compared by reference,
 * it posts a TaUpdateRunnable to the UI thread. It ignores other entries and does nothing while
 * the fragment has no activity.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.util.Log;

import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.tick.StatusListener;

class TaUpdateListener implements StatusListener {

	TaUpdateListener(final InventoryFragment invenFragment) {
		owner = invenFragment;
	}

	final InventoryFragment owner;

	public void onStatus(final StockEntry c) {

		if (c == owner.stock) {
			Log.d("come", "update taData");
			if (owner.activity != null) {
				owner.activity.runOnUiThread(new TaUpdateRunnable(this));
			}
		}
	}

}
