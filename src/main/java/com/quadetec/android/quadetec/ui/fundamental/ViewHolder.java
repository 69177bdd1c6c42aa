package com.quadetec.android.quadetec.ui.fundamental;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadetec.android.quadetec.ui.util.FontFitTextView;
import com.quadetec.android.quadetec.ui.util.ListViewItemScroll;
import com.quadetec.android.quadetec.ui.util.MarqueeTextView;

/**
 * Cached child views of one list row, stored as the row's tag. DividendAdapter fills only cell1
 * to cell4, so the other fields stay null there.
 */
final class ViewHolder {
	final FundamentalPanel page;

	ViewHolder(FundamentalPanel fundamentalPanel) {
		page = fundamentalPanel;
	}

	FontFitTextView cell1;
	FontFitTextView cell2;
	FontFitTextView cell3;
	FontFitTextView cell4;
	TextView label1;
	FontFitTextView cell5;
	TextView label2;
	FontFitTextView cell6;
	TextView label3;
	FontFitTextView cell7;
	TextView label4;
	FontFitTextView cell8;
	TextView label5;
	FontFitTextView cell9;
	TextView label6;
	FontFitTextView cell10;
	TextView label7;
	FontFitTextView cell11;
	MarqueeTextView marqueeA;
	FontFitTextView cell12;
	MarqueeTextView marqueeB;
	FontFitTextView cell13;
	FontFitTextView cell14;
	FrameLayout frame;
	fa_item_2r detailA;
	fa_item_2r_2 detailB;
	ListViewItemScroll scrollView;
	LinearLayout row;
}
