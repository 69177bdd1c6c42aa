/*
 * Keeps one option row's label, radio button and list position, stored as that row's view tag.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.widget.RadioButton;
import android.widget.TextView;

class BranchOptionHolder {
	final BranchOptionAdapter adapter;
	
	BranchOptionHolder(BranchOptionAdapter adapter) {
		this.adapter = adapter;
	}
	
	TextView label;
    RadioButton radio;
    int position;
    
}
