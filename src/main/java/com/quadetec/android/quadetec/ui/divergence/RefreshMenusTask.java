package com.quadetec.android.quadetec.ui.divergence;

class RefreshMenusTask implements Runnable {
	final DivergenceActivity activity;

	RefreshMenusTask(DivergenceActivity activity) {
		this.activity = activity;
	}

	/**
	 * refreshMenus posts this to the UI thread. It refreshes the five indicator menus in page
	 * order.
	 */
	public void run() {
		this.activity.volumeMenu.refresh();
		this.activity.kdMenu.refresh();
		this.activity.rsiMenu.refresh();
		this.activity.macdMenu.refresh();
		this.activity.obvMenu.refresh();
	}
}
