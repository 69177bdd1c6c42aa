package com.quadetec.android.quadetec.data.feed;

/**
 * The direction byte of an RT/21 alert entry (0 in Securities/21 replies).
 */
public enum Side {
	NONE, UP, DOWN;

	/** The side of a wire code; NONE for a code out of range. */
	public static Side fromCode(int code) {
		return code >= 0 && code < values().length ? values()[code] : NONE;
	}
}
