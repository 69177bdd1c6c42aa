/*
 * Holds one broker row's text views and scrollers so the adapter looks them up once per inflated
 * row and reuses them when the row is recycled.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import com.quadetec.android.quadetec.ui.util.FontFitTextView;
import com.quadetec.android.quadetec.ui.util.ListViewHeadScroll;
import com.quadetec.android.quadetec.ui.util.ListViewItemScroll;

class BrokerViewHolder {
	final BrokerList brokerList;
		FontFitTextView nameView;
		FontFitTextView changeView;
		FontFitTextView priceView;
		FontFitTextView sellPriceText;
		FontFitTextView buyRatioText;
		FontFitTextView sellRatioText;
		
		ListViewItemScroll itemScroll;
		ListViewHeadScroll headScroll;
		
		BrokerViewHolder(BrokerList list){
			brokerList = list;
		}

}
