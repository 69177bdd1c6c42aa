/*
 * Compares app entries by the install date that the adapter looks up for each entry's package.
 */
package com.quadetec.android.quadetec.ui.Q98.menu;

import java.util.Comparator;
import java.util.Date;

/**
 * Newest install first; apps without a date go last.
 */
class InstallDateComparator implements Comparator {
	final AppSwitcherAdapter adapter;

	InstallDateComparator(AppSwitcherAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public int compare(Object first, Object second) {
		Date a = dateOf((AppEntry) first);
		Date b = dateOf((AppEntry) second);
		if (a == null) {
			// A null date sorts after any real date and ties with another null date, so the order
			// stays consistent.
			return b == null ? 0 : 1;
		}
		if (b == null) {
			return -1;
		}
		// Comparing b to a, not a to b, gives the newest-first order.
		return b.compareTo(a);
	}

	private Date dateOf(AppEntry entry) {
		if (entry.resolveInfo == null || entry.resolveInfo.activityInfo == null) {
			return null;
		}
		return adapter.getInstallDate(adapter.packageManager, entry.resolveInfo.activityInfo.packageName);
	}
}
