package com.quadetec.android.quadetec.ui.fundamental;

import android.widget.RadioButton;
import android.widget.TextView;

/**
 * Holds the views of one option row, the option's index, and the owning screen.
 */
class BranchOptionValueHolder {
	/** The title view. */
	TextView titleView;

	RadioButton radioButton;

	/** The value view. */
	TextView valueView;

	int optionIndex;

	final FundamentalBroker broker;

	/**
	 * Instantiates a new branch option value holder.
	 * 
	 */
	BranchOptionValueHolder(final FundamentalBroker b) {
		broker = b;
	}

}
