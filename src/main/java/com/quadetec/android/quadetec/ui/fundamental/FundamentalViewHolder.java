/*
 * Holds references to the widgets of one FinanceSection entry, plus an integer selected index, so
 * the section can reach them directly. Only the owner link is set here; every other field stays
 * null or zero until the creating code assigns it.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadetec.android.quadetec.ui.util.FakeSpinnerButton;
import com.quadetec.android.quadetec.ui.util.FontFitTextView;
import com.quadetec.android.quadetec.ui.util.MarqueeTextView;

class FundamentalViewHolder {
	final FinanceSection owner;
	
	FundamentalViewHolder(FinanceSection owner) {
		this.owner = owner;
	}
	
	FakeSpinnerButton spinnerButton;
	Button actionButton;
	
	MarqueeTextView titleView;
	TextView captionView;
	FontFitTextView primaryValueView;
	FontFitTextView secondaryValueView;
	int selectedIndex;
	ViewGroup container;
	LinearLayout leftPanel;
	LinearLayout rightPanel;
}
