/*
 * Declares a single no-argument refresh method for implementing classes to supply.
 */
package com.quadetec.android.quadetec.data.finance;

public interface Refreshable {
	public void refresh();
}
