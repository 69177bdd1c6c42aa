/*
 * Holds one stock row's name, symbol and add-portfolio views, attached to the row as its tag.
 */
package com.quadetec.android.quadetec.ui.tiantuan;

import android.widget.ImageView;
import android.widget.TextView;

class StockViewHolder {
	final StockListAdapter adapter;
	TextView nameView;
	TextView symbolView;
	ImageView addPortfolioView;
	
	StockViewHolder(StockListAdapter adapter){
		this.adapter=adapter;
	}
}
