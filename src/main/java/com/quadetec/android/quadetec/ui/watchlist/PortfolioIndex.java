package com.quadetec.android.quadetec.ui.watchlist;

/**
 * The portfolio that the watchlist shows; 99 stands for all portfolios together.
 */
public class PortfolioIndex {
	public static int index = 0;

	public static int getCurrentPorfolioIndex() {
		return index;
	}

	public static void setCurrentPorfolioIndex(int value) {
		index = value;
	}
}
