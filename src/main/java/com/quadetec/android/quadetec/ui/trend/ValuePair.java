/*
 * Mutable key and value pair tied to the action screen. The constructor stores both through the
 * setters, and the value may be any object.
 */
package com.quadetec.android.quadetec.ui.trend;

public class ValuePair {
	String key;
	Object value;
	final TrendEodActionActivity owner;

	ValuePair(TrendEodActionActivity owner, String key, Object value) {
		super();
		this.owner = owner;
		this.setKey(key);
		this.setValue(value);
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}
}
