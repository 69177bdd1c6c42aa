/*
 * One screener hit: a symbol, a 16-bit value read from the reply, and the text shared by every hit
 * in its packet.
 */
package com.quadetec.android.quadetec.data.equationscreener;

public class ScreenerResult {
	String commodity;
	int value;
	String text;  	

	public String getCommodity() {
		return commodity;
	}

	public void setCommodity(String commodity) {
		this.commodity = commodity;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}
	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
