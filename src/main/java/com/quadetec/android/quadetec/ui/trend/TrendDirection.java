/*
 * The two sides the action screen toggles between, set by DirectionClickListener.
 */
package com.quadetec.android.quadetec.ui.trend;

enum TrendDirection {
	Long, Short;

	private TrendDirection() {
	}
}
