package com.quadetec.android.quadetec.ui.util;

/**
 * Called once the chart's data and size are ready.
 */
public interface ReadyListener {
	void onReady();
}
