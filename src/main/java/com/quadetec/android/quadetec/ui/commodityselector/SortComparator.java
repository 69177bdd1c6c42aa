/*
 * Sorts Sector objects by ascending sector id.
 */
package com.quadetec.android.quadetec.ui.commodityselector;

import com.quadetec.android.quadetec.data.stock.Sector;

import java.util.Comparator;

/**
 * Orders the selector's sectors by id.
 */
class SortComparator implements Comparator {
	final Commodityselector_q98 screen;

	SortComparator(Commodityselector_q98 screen) {
		this.screen = screen;
	}

	public int compare(Object first, Object second) {
		// Negative when the first id is smaller: ids 3 and 7 give -4, so 3 sorts first.
		return ((Sector) first).getSectorId() - ((Sector) second).getSectorId();
	}
}
