/*
 * Closes the owning section's finance dialog, reaching it through the touch listener, adapter and
 * owner chain.
 */
package com.quadetec.android.quadetec.ui.fundamental;

class DismissPopupRunnable implements Runnable {
	final BranchOptionTouchListener touchListener;
	DismissPopupRunnable(BranchOptionTouchListener touchListener) {
		this.touchListener = touchListener;
	}
	public void run() {
		touchListener.adapter.owner.financeDialog.dismiss();
	}
}
