package com.quadetec.android.quadetec.data.pattern;

import java.util.List;

/**
 * One detected candlestick pattern of the pattern tips: its type (0-11 long, 100-111 short, the ids
 * of KlineQueryHelper), its place in the list, and the symbols it was found on.
 */
public class PatternItem {
	private final int typeId;
	private final int sortKey;
	private final List results;

	public PatternItem(int typeId, int sortKey, List results) {
		this.typeId = typeId;
		this.sortKey = sortKey;
		this.results = results;
	}

	public int getTypeId() {
		return typeId;
	}

	public int getSortKey() {
		return sortKey;
	}

	/** The PatternResult of each symbol the pattern was found on. */
	public List getResults() {
		return results;
	}
}
