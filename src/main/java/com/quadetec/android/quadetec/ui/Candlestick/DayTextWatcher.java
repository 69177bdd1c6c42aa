/*
 * Forwards each finished edit of a text field to the activity as the value of slot 0: the new text
 * goes through showActionTypeDialog, and its result is passed to onValueUpdated. The before and
 * during callbacks do nothing.
 */
package com.quadetec.android.quadetec.ui.Candlestick;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Reports each edit of the day field of CandleStickFlatTrendActivity (slot 0).
 */
class DayTextWatcher implements TextWatcher {
    final CandleStickFlatTrendActivity activity;

    DayTextWatcher(CandleStickFlatTrendActivity activity) {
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
        activity.onValueUpdated(0, activity.showActionTypeDialog(s.toString()));
    }
}
