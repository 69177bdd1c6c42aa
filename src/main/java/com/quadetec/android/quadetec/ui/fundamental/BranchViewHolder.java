/*
 * Holds the cells of one branch row, which BranchAdapter.getView fills and attaches as the view's
 * tag so that recycled rows skip the lookups.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import com.quadetec.android.quadetec.ui.util.FontFitTextView;
import com.quadetec.android.quadetec.ui.util.ListViewHeadScroll;

class BranchViewHolder
{

    BranchViewHolder(BranchAdapter brokeradapter)
    {
        adapter = brokeradapter;
    }

    FontFitTextView averageView;
    FontFitTextView buyView;
    final BranchAdapter adapter;
    FontFitTextView amountView;
    ListViewHeadScroll headScroll;
    FontFitTextView nameView;
    FontFitTextView netView;
    FontFitTextView percentView;
    FontFitTextView sellView;
}
