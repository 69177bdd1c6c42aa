/*
 * Orders sectors by their names using String.compareTo, which is case-sensitive and compares by
 * character code.
 */
package com.quadetec.android.quadetec.ui.commodityselector;

import com.quadetec.android.quadetec.data.stock.Sector;

import java.util.Comparator;

/**
 * Orders sectors by name.
 */
class SectorNameComparator implements Comparator {
	final ManagePortfolio_add_q98k owner;

	SectorNameComparator(ManagePortfolio_add_q98k owner) {
		this.owner = owner;
	}

	/**
	 * Both arguments are cast to Sector, so any other element type throws ClassCastException.
	 */
	public int compare(Object first, Object second) {
		return ((Sector) first).getName().compareTo(((Sector) second).getName());
	}
}
