/*
 * Per-row cache of child views, stored as the tag of each inflated share row so that
 * ShareTargetAdapter.getView can reuse a row without looking its views up again.
 */
package com.quadetec.android.q98.share;

import android.widget.ImageView;
import android.widget.TextView;

public class ShareItemViewHolder {
	final ShareTargetAdapter owner;

	public ShareItemViewHolder(ShareTargetAdapter adapter) {
		owner = adapter;
	}

	TextView titleView;
	ImageView iconView;
}
