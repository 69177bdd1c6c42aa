package com.quadetec.android.q98.share;

import android.widget.ImageView;
import android.widget.TextView;

public class ShareItemViewHolder {
	final ShareTargetAdapter owner;

	public ShareItemViewHolder(ShareTargetAdapter this$0) {
		owner = this$0;
	}

	TextView titleView;
	ImageView iconView;
}
