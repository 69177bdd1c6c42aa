/*
 * Receives status callbacks, registered through QuoteCache at slot 1, and for the fragment's
 * current stock only, posts a TaUiRunnable to the UI thread to refresh the today-store rows.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.util.Log;

import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.tick.StatusListener;

class InstitutionalTaUpdateListener implements StatusListener {

	@Override
	public void onStatus(StockEntry updatedCompany) {

		// This is an identity check, so events for any other StockEntry object are ignored.
		if (updatedCompany == owner.currentStock) {
			Log.d("come", "update taData");

			if (InstitutionalFragment.hostActivity != null) {
				InstitutionalFragment.hostActivity
						.runOnUiThread(new TaUiRunnable(this));
			}
		}
	}

	InstitutionalTaUpdateListener(InstitutionalFragment institutionalFragment) {
		this.owner = institutionalFragment;
	}

	final com.quadetec.android.quadetec.ui.fundamental.InstitutionalFragment owner;

}
