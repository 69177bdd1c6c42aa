/*
 * Groups the buttons, text views, layouts, image button and nested scrolling list of one portfolio
 * row so they can be reached directly from the holder. Only the owning adapter is set in the
 * constructor; every view field stays null until something assigns it.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.quadetec.android.quadetec.ui.util.FontFitTextView;
import com.quadetec.android.quadetec.ui.util.ListViewItemScroll;
import com.quadetec.android.quadetec.ui.util.MainButton;

class ChartViewHolder {
	final PortfolioAdapter owner;
	MainButton firstButton;
	MainButton secondButton;
	MainButton thirdButton;
	
	FontFitTextView firstText;
	FontFitTextView secondText;
	FontFitTextView thirdText;
	FontFitTextView fourthText;
	
	LinearLayout firstLayout;
	LinearLayout secondLayout;
	
	FontFitTextView fifthText;
	FontFitTextView sixthText;
	
	LinearLayout thirdLayout;
	
	FontFitTextView seventhText;
	FontFitTextView eighthText;
	ImageButton imageButton;
	
	LinearLayout fourthLayout;
	
	ListViewItemScroll listView;
	
	ChartViewHolder(PortfolioAdapter owner) {
		this.owner = owner;
	}
}
