/*
 * Holds references to one list row's views, its position and the owning broker, so an adapter can
 * reuse inflated rows without looking views up again. PriceListAdapter sets only nameText,
 * changeText and position.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.widget.TextView;

import com.quadetec.android.quadetec.ui.util.FontFitTextView;
import com.quadetec.android.quadetec.ui.util.GridViewButton;
import com.quadetec.android.quadetec.ui.util.ListViewHeadScroll;
import com.quadetec.android.quadetec.ui.util.ListViewItemScroll;

class PriceViewHolder {

	PriceViewHolder(final FundamentalBroker brokerView) {
		broker = brokerView;
	}

	final FundamentalBroker broker;

	TextView titleView;

	ListViewHeadScroll headScroll;
	
	TextView subtitleView;
	
	ListViewItemScroll itemScroll;

	FontFitTextView nameText;

	FontFitTextView changeText;

	FontFitTextView openText;

	FontFitTextView highText;

	FontFitTextView lowText;

	FontFitTextView closeText;

	FontFitTextView volumeText;

	FontFitTextView turnoverText;

	FontFitTextView peText;

	FontFitTextView pbText;

	FontFitTextView epsText;

	FontFitTextView yieldText;

	FontFitTextView dividendText;

	TextView captionView;

	GridViewButton gridButton;

	/**
	 * Row index in the adapter, set on each bind just before the holder is stored as nameText's
	 * tag.
	 */
	int position;

}
