package com.quadetec.android.quadetec.ui.setting;

/**
 * One portfolio member read from a backup file: the commodity id, its 1-based portfolio and its
 * place in that portfolio.
 */
class CloudPortfolioItem {
	final PortfolioDownloadTask task;
	private final String itemId;
	private final int portfolioIndex;
	private final int portfolioOrder;

	CloudPortfolioItem(PortfolioDownloadTask task, String itemId, int portfolioIndex, int portfolioOrder) {
		this.task = task;
		this.itemId = itemId;
		this.portfolioIndex = portfolioIndex;
		this.portfolioOrder = portfolioOrder;
	}

	String getItemId() {
		return itemId;
	}

	int getPortfolioIndex() {
		return portfolioIndex;
	}

	int getPortfolioOrder() {
		return portfolioOrder;
	}
}
