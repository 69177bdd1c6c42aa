/*
 * Immutable pair of a portfolio's index and name, set once by the constructor together with the
 * download task that created it.
 */
package com.quadetec.android.quadetec.ui.setting;

/**
 * One portfolio read from a backup file.
 */
class CloudPortfolio {
	final PortfolioDownloadTask task;
	private final int index;
	private final String name;

	CloudPortfolio(PortfolioDownloadTask task, int index, String name) {
		this.task = task;
		this.index = index;
		this.name = name;
	}

	int getIndex() {
		return index;
	}

	String getName() {
		return name;
	}
}
