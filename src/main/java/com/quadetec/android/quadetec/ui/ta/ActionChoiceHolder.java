/*
 * Holds the label and icon container looked up in one inflated action-choice row, stored as that
 * row's tag.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.widget.CheckedTextView;
import android.widget.LinearLayout;

class ActionChoiceHolder {

	final ActionChoiceAdapter adapter;
	CheckedTextView label;
	LinearLayout iconContainer;

	ActionChoiceHolder(ActionChoiceAdapter adapter) {
		this.adapter = adapter;
	}

}
