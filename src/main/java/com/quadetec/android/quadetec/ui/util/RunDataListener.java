package com.quadetec.android.quadetec.ui.util;

/**
 * Told when the info panel switches to its sector page, which needs the sector data.
 */
public interface RunDataListener {
	void onRunData();
}
