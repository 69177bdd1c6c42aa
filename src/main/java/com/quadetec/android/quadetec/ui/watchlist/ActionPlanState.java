package com.quadetec.android.quadetec.ui.watchlist;

/**
 * The alert state of one action-plan stock on one side: how many of its alerts fire, and which.
 * Each plan screen fills it from the quote and the plan's levels.
 */
class ActionPlanState {
	int longCount;
	int shortCount;
	boolean targetHit, upperHit, gainHit, stopHit, atLossHit, atProfitHit, bullishHit, bearishHit;
	boolean stopLossHit, takeProfitHit, manualPriceHit, strategyAlert;
	boolean entryReached, reentryReached, gainReached, stopReached;
}
