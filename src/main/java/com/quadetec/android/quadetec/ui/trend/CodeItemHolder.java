/*
 * Holds the index and marquee code views of one row built by TrendCodeListAdapter.getView.
 */
package com.quadetec.android.quadetec.ui.trend;

import android.widget.TextView;

import com.quadetec.android.quadetec.ui.util.MarqueeTextView;

class CodeItemHolder {
	
	final TrendCodeListAdapter adapter;
	
	CodeItemHolder(TrendCodeListAdapter adapter){
		this.adapter = adapter;
	}
	
	MarqueeTextView codeView;
	TextView indexView;

}
