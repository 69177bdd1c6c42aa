/*
 * Holds the views of one settings row so a recycled view can be refilled through its tag without
 * repeated findViewById lookups.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

class BranchSettingViewHolder {
	
	LinearLayout rowLayout;
	LinearLayout radioLayout;
	RadioButton radioButton;
	EditText nameEdit;
	TextView resultText;
	final BranchSettingAdapter adapter;
	
	BranchSettingViewHolder(BranchSettingAdapter settingAdapter) {
		
		adapter = settingAdapter;
	}
}
