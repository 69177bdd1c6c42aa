/*
 * Holds one result entry with a key, count, text and detail. Text and detail start as empty
 * strings, not null.
 */
package com.quadetec.android.quadetec.data.trend;

public class TrendResultItem {
	String key;
	int count;
	String text = "";
	String detail  ="";
	public void setCount(int count) {
		this.count = count;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
	public void setDetail(String detail) {
		this.detail = detail;
	}
	
}
