package com.quadetec.android.quadetec.ui.fundamental;

/**
 * Mutable pair of an int index and a float ratio, both zero at start.
 */
public class IndexedValue {
	int index = 0;
	float ratio = 0f;
	public IndexedValue() {
	}
}
