package com.quadetec.android.quadetec.ui.fundamental;

/**
 * Drops pendingView, then blanks both button labels in every section and refreshes each adapter.
 */
final class ClearSelectionRunnable implements Runnable {

	final PostDelayRunnable task;

	ClearSelectionRunnable(PostDelayRunnable postDelayRunnable) {
		task = postDelayRunnable;
	}

	public void run() {
		FinanceSection.pendingView = null;
		for (int i = 0; i < task.launcher.section.sections.length; i++) {
			task.launcher.section.sections[i].getButtonStock1().setText("");
			task.launcher.section.sections[i].getAdapter()
					.notifyDataSetChanged();
			task.launcher.section.sections[i].getButtonQuarter1().setText("");
		}
	}

}
