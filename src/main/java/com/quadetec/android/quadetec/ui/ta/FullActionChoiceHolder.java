/*
 * Caches the icon container and label of one full action-choice row, so a recycled row skips its
 * view lookups.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.widget.CheckedTextView;
import android.widget.LinearLayout;

class FullActionChoiceHolder {

	final FullActionChoiceAdapter adapter;

	LinearLayout iconContainer;
	CheckedTextView label;

	FullActionChoiceHolder(FullActionChoiceAdapter adapter) {
		this.adapter = adapter;
	}

}
