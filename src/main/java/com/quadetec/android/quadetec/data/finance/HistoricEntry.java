package com.quadetec.android.quadetec.data.finance;

/**
 * Base row. sequence holds the 16-bit key from column 0, and getMaxSize reads it from the last
 * entry.
 */
public class HistoricEntry {
	
	short sequence;

	public int getSequence() {
		return sequence & 0xffff;
	}

	/** The row's key as a packed date (the same 16 bits as getSequence). */
	public int getDate() {
		return sequence & 0xffff;
	}
	 
}
