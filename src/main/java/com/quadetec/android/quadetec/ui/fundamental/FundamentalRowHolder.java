/*
 * Holds the two label and value text views of one finance row, and the adapter that built it.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import com.quadetec.android.quadetec.ui.util.FontFitTextView;

class FundamentalRowHolder {
	FontFitTextView label1;
	FontFitTextView value1;
	FontFitTextView label2;
	FontFitTextView value2;
	
	final FinanceListAdapter adapter;
	
	FundamentalRowHolder(FinanceListAdapter table){
		this.adapter = table;
	}
}
