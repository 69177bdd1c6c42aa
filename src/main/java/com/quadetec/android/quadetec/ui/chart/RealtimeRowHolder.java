package com.quadetec.android.quadetec.ui.chart;

import android.widget.TextView;

/** Row views of one realtime list item. */
class RealtimeRowHolder {
	/**
	 * Fragment whose list these row views belong to.
	 */
	final RealtimeList owner;

	RealtimeRowHolder(RealtimeList owner) {
		this.owner = owner;
	}

	/**
	 * Each field matches the view ID in its comment.
	 */
	TextView timeText; 		// realtimelist_TextView01
	TextView openText;		// realtimelist_TextView02
	TextView highText;		// realtimelist_TextView03
	TextView lastText;		// realtimelist_TextView04
	TextView changeText;	// realtimelist_TextView05
	TextView volumeText;	// realtimelist_TextView06


}
