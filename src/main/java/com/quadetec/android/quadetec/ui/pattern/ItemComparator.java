/*
 * Orders pattern items ascending by sort key through the raw Comparator interface.
 */
package com.quadetec.android.quadetec.ui.pattern;

import com.quadetec.android.quadetec.data.pattern.PatternItem;

import java.util.Comparator;

class ItemComparator implements Comparator {

	final PatternTipsPage page;

	ItemComparator(PatternTipsPage page) {
		this.page = page;
	}

	public int compare(Object p0, Object p1) {
		return compareItems((PatternItem) p0, (PatternItem) p1);
	}

	public int compareItems(PatternItem left, PatternItem right) {
		// Negative when left's key is smaller, zero when equal.
		return left.getSortKey() - right.getSortKey();
	}
}
