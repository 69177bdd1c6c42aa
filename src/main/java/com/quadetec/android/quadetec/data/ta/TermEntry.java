package com.quadetec.android.quadetec.data.ta;

/**
 * One indicator term of the parameter screen: its id (an indicator's label) and the abbreviation
 * shown in the list.
 */
public class TermEntry {
	private final String termId;
	private final String abbreviation;

	public TermEntry(String termId, String abbreviation) {
		this.termId = termId;
		this.abbreviation = abbreviation;
	}

	public String getTermId() {
		return termId;
	}

	public String getAbbreviation() {
		return abbreviation;
	}
}
