/*
 * Holds one BrokerAdapter row's seven text columns and its item scroll container, and is stored as
 * the row's tag so a recycled row skips findViewById.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import com.quadetec.android.quadetec.ui.util.FontFitTextView;
import com.quadetec.android.quadetec.ui.util.ListViewItemScroll;

class BrokerSummaryViewHolder {

    FontFitTextView text1;
    FontFitTextView text2;
    FontFitTextView text3;
    FontFitTextView text4;
    FontFitTextView text5;
    FontFitTextView text6;
    FontFitTextView text7;

    ListViewItemScroll itemScroll;
    final BrokerAdapter outerAdapter;

    BrokerSummaryViewHolder(BrokerAdapter adapter) {
        this.outerAdapter = adapter;
    }
}
