package com.quadetec.android.quadetec.ui.fundamental;

import com.quadetec.android.quadetec.ui.util.FontFitTextView;
import com.quadetec.android.quadetec.ui.util.ListViewItemScroll;

/**
 * Holds a branch row's views and is stored as the row's tag. BranchPriceAdapter hides text6 and text7.
 */
class BranchPriceViewHolder {
    FontFitTextView text1;
    FontFitTextView text2;
    FontFitTextView text3;
    FontFitTextView text4;
    FontFitTextView text5;
    FontFitTextView text6;
    FontFitTextView text7;

    ListViewItemScroll itemScroll;
    final BranchPriceAdapter outerAdapter;

    BranchPriceViewHolder(BranchPriceAdapter adapter) {
        this.outerAdapter = adapter;
    }
}
