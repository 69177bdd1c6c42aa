package com.quadetec.android.quadetec.ui.util;

/**
 * Told the channel and code of the info panel after it updates.
 */
public interface OnInfoUpdateListener {
	void onInfoUpdate(int channelNumber, String code);
}
