package com.quadetec.android.quadetec.data.trend;

/**
 * One trend channel from the server: its start date, and the prices at the left (start) and right
 * (end) of its upper (first) and lower (second) line.
 */
public class TrendSegment {
	private final short date;
	private final float upLeft;
	private final float downLeft;
	private final float upRight;
	private final float downRight;

	public TrendSegment(short date, float upLeft, float downLeft, float upRight, float downRight) {
		this.date = date;
		this.upLeft = upLeft;
		this.downLeft = downLeft;
		this.upRight = upRight;
		this.downRight = downRight;
	}

	public short getDate() {
		return date;
	}

	public float getFirstLineStart() {
		return upLeft;
	}

	public float getFirstLineEnd() {
		return upRight;
	}

	public float getSecondLineStart() {
		return downLeft;
	}

	public float getSecondLineEnd() {
		return downRight;
	}
}
