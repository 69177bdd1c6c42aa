/*
 * Keeps the amount field in step with the totals. It centres the text while the field is empty and
 * right-aligns it once it has content. It records the cursor and length before each edit, and
 * after each edit it recalculates and puts the cursor back near the edit point.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;

class AmountTextWatcher implements TextWatcher{

    final StockManage_addPortfolioV2 activity;

    AmountTextWatcher(final StockManage_addPortfolioV2 a){
        activity = a;
    }

    @Override
    public void onTextChanged(CharSequence s, int start,
                              int before, int count) {
        if (s.length() > 0) {
            activity.amountEdit.setGravity(Gravity.RIGHT);

        } else {
            activity.amountEdit.setGravity(Gravity.CENTER);

        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        activity.amountCursor = start;
        activity.amountLength = s.length();

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Detached while recalculate runs and the cursor moves, so any change they make to the
        // field does not re-enter this watcher; it is attached again at the end.
        activity.amountEdit.removeTextChangedListener(this);
        activity.recalculate();
        if (activity.amountEdit.getText().length() > 0) {

            // If the text grew, the cursor goes one past the edit start, clamped to the start;
            // otherwise it stays at the start, or at 0 if the text is now shorter. Typing into
            // '12' at start 1 gives length 3, which is longer than 2, so the cursor lands at 2.
            activity.amountEdit
                    .setSelection(activity.amountEdit.getText().length() > activity.amountLength ? (activity.amountEdit
                            .getText().length() < (activity.amountCursor + 1) ? activity.amountCursor
                            : activity.amountCursor + 1) : activity.amountEdit.getText().length() < activity.amountCursor ? 0
                            : activity.amountCursor);

        }
        activity.amountEdit.addTextChangedListener(this);
    }

}
