package com.quadetec.android.quadetec.ui.watchlist;

/**
 * One row of a notify-condition table as NotifyConditionDb.loadConditions reads it. Empty numeric
 * columns read as 0; the pain columns are read in trend builds only.
 */
public class ConditionEntry {
	final NotifyConditionDb owner;
	public String commodityId;
	public int action;
	public int strategyIn;
	public int strategyOut;
	public float targetIn;
	public float targetOut;
	/** Take-profit and stop-loss percents (_at_profit, _at_loss). */
	public float atProfit;
	public float atLoss;
	/** Take-profit and stop-loss prices (_gainValue, _stopValue). */
	public float gainValue;
	public float stopValue;
	public float manual;
	public String painGain;
	public String painStop;
	public String painYesterdayGain;
	public String painYesterdayStop;
	public String painBullish;
	public String painBearish;
	public int painActionPosition = -1;

	public ConditionEntry(NotifyConditionDb db) {
		owner = db;
	}
}
