package com.quadetec.android.quadetec.ui.watchlist;

import android.app.Fragment;

/**
 * The old watchlist, added by PortfolioActivity into its content view. Its state is static so
 * that the menus can reset it before the screen opens.
 */
public class WatchlistState extends Fragment {
	public static ViewMode mode = ViewMode.Quote;
	/**
	 * The portfolio chosen in the title picker; 0 is "all".
	 */
	public static int selectedIndex = 0;
	/**
	 * True while a finger is down on the quote list.
	 */
	public static boolean isTouching = false;
	/**
	 * The sector last chosen on the add-to-portfolio screen.
	 */
	public static int choice = 0;

	/**
	 * Puts the watchlist back to its quote view, so the next opening starts there.
	 */
	public static void reset() {
		mode = ViewMode.Quote;
	}
}
