/*
 * Forwards each finished edit of a text field to the activity as the value of slot 2: the new text
 * goes through showActionTypeDialog, and its result is passed to onValueUpdated. Edits in progress
 * are ignored.
 */
package com.quadetec.android.quadetec.ui.Candlestick;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Reports each edit of the month field of CandleStickFlatTrendActivity (slot 2).
 */
class MonthTextWatcher implements TextWatcher {
    final CandleStickFlatTrendActivity activity;

    MonthTextWatcher(CandleStickFlatTrendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.onValueUpdated(2, activity.showActionTypeDialog(s.toString()));
    }
}
