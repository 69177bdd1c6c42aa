package com.quadetec.android.quadetec.ui.util;

import com.quadetec.android.quadetec.data.cache.DataListener;
import com.quadetec.android.quadetec.data.company.StockEntry;

/**
 * Redraws the panel when new indicator values for its symbol arrive.
 */
class InfoDataListener implements DataListener {
	final InfoMsg infoMsg;

	InfoDataListener(InfoMsg infoMsg) {
		this.infoMsg = infoMsg;
	}

	@Override
	public void onDataReceived(final StockEntry stock) {
		infoMsg.post(new Runnable() {
			@Override
			public void run() {
				infoMsg.updateInfo(InfoMsg.currentCode);
			}
		});
	}
}
