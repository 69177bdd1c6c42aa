/*
 * The two sides the target screen can show, set by TargetDirectionClickListener.
 */
package com.quadetec.android.quadetec.ui.trend;

enum TargetDirection {
	Long, Short;

	private TargetDirection() {
	}
}
