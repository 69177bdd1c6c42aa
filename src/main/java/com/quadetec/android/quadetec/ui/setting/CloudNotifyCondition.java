/*
 * Immutable holder for one notify condition: a commodity id, three values and an int action, all
 * set once by the constructor and read back through getters.
 */
package com.quadetec.android.quadetec.ui.setting;

/**
 * One watchlist notify condition read from a backup file.
 */
class CloudNotifyCondition {
	final PortfolioDownloadTask task;
	private final String commodityId;
	/**
	 * The gain, stop and unusual values stay as raw strings, so any parsing or check for empty
	 * text is left to the caller.
	 */
	private final String gainValue;
	private final String stopValue;
	private final String unusualValue;
	private final int action;

	CloudNotifyCondition(PortfolioDownloadTask task, String commodityId, String gainValue, String stopValue,
			String unusualValue, int action) {
		this.task = task;
		this.commodityId = commodityId;
		this.gainValue = gainValue;
		this.stopValue = stopValue;
		this.unusualValue = unusualValue;
		this.action = action;
	}

	String getCommodityId() {
		return commodityId;
	}

	String getGainValue() {
		return gainValue;
	}

	String getStopValue() {
		return stopValue;
	}

	String getUnusualValue() {
		return unusualValue;
	}

	int getAction() {
		return action;
	}
}
