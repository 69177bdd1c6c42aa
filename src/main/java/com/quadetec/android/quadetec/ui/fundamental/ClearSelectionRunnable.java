package com.quadetec.android.quadetec.ui.fundamental;

/**
 * Drops pendingQuery, then blanks both button labels in every section and refreshes each adapter.
 */
final class ClearSelectionRunnable implements Runnable {

	final PostDelayRunnable task;

	ClearSelectionRunnable(PostDelayRunnable postDelayRunnable) {
		task = postDelayRunnable;
	}

	public void run() {
		task.launcher.section.pendingQuery = null;
		for (int i = 0; i < task.launcher.section.statementPanels.length; i++) {
			task.launcher.section.statementPanels[i].getButtonStock1().setText("");
			task.launcher.section.statementPanels[i].getAdapter()
					.notifyDataSetChanged();
			task.launcher.section.statementPanels[i].getButtonQuarter1().setText("");
		}
	}

}
