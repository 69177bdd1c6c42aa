/*
 * Tracks edits to the price field. It records the cursor and length before each change; afterwards
 * it recalculates unless the field holds the no-transaction placeholder, then restores the cursor
 * near the edit.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import android.text.Editable;
import android.text.TextWatcher;

import com.quadetec.android.resources.R;

class PriceTextWatcher implements TextWatcher{

    final StockManage_addPortfolioV2 activity;

    PriceTextWatcher(final StockManage_addPortfolioV2 a){
        activity = a;
    }

    @Override
    public void onTextChanged(CharSequence s, int start,
                              int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        activity.priceCursor = start;
        activity.priceLength = s.length();
    }
    @Override
    public void afterTextChanged(Editable s) {
        // Detached for the rest of this method so that changes made here or by recalculate do not
        // call this watcher again.
        activity.priceEdit.removeTextChangedListener(this);
        // The placeholder is text, not a price, so recalculating on it is skipped.
        if (!(activity.priceEdit
                .getText()
                .toString()
                .trim()
                .equals(activity
                        .getResources()
                        .getString(
                                R.string.stockmanage_portfolio_management3_notransaction_price)))) {
            activity.recalculate();

        }

        // Same cursor rule as the amount field: deleting at start 2 of '123' leaves length 2,
        // which is not longer than before, and 2 is not below the start, so the cursor stays at 2.
        activity.priceEdit
                .setSelection((activity.priceEdit.getText().length() > activity.priceLength ? (activity.priceEdit
                        .getText().length() < (activity.priceCursor + 1) ? activity.priceCursor
                        : (activity.priceCursor + 1))
                        : (activity.priceEdit.getText().length() < activity.priceCursor ? 0 : activity.priceCursor)));

        activity.priceEdit.addTextChangedListener(this);

    }

}
