/*
 * Caches one BrokerInOut row's six text views and its horizontal scroller, found once at inflation
 * and stored as the row's tag.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import com.quadetec.android.quadetec.ui.util.FontFitTextView;
import com.quadetec.android.quadetec.ui.util.ListViewHeadScroll;

class BrokerInOutViewHolder {
  final BrokerInOut brokerInOut;
  
  FontFitTextView nameText;
  FontFitTextView changeText;
  FontFitTextView buyPriceText;
  FontFitTextView sellPriceText;
  FontFitTextView buyRatioText;
  FontFitTextView sellRatioText;
  
  ListViewHeadScroll headScroll;
  
  BrokerInOutViewHolder(BrokerInOut data){
    this.brokerInOut = data;
  }
}
