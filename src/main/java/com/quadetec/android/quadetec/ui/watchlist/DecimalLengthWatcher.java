/*
 * Caps the length of a numeric text field. Input containing a dot may have up to 7 characters;
 * input without one may have up to 6. onTextChanged decides whether the new text is too long, and
 * afterTextChanged then cuts it back.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.text.Editable;
import android.text.TextWatcher;

class DecimalLengthWatcher implements TextWatcher {
    final Q98_ActionPlan plan;

    boolean overLimit;

    DecimalLengthWatcher(final Q98_ActionPlan q98_actionplan) {

        plan = q98_actionplan;
        overLimit = false;
    }

    /**
     * The cut text is written through replace, which runs this watcher again. The shorter text
     * clears overLimit, so the second pass changes nothing. For example, "1234567" becomes
     * "123456" and "123.4567" becomes "123.456".
     */
    public void afterTextChanged(final Editable editable) {
        if (overLimit && editable.toString().contains("."))
            editable.replace(0, editable.toString().length(), editable.toString()
                    .substring(0, 7));
        else if (overLimit && !editable.toString().contains("."))
            editable.replace(0, editable.toString().length(), editable.toString()
                    .substring(0, 6));
    }

    public void beforeTextChanged(final CharSequence charsequence, final int i, final int j, final int k) {
    }

    /**
     * Sets the flag read by afterTextChanged. It must run first for each edit, which the
     * TextWatcher call order gives.
     */
    public void onTextChanged(final CharSequence charsequence, final int i, final int j, final int k) {
        if (charsequence.toString().contains(".")
                && charsequence.toString().length() > 7)
            overLimit = true;
        else if (!charsequence.toString().contains(".")
                && charsequence.toString().length() > 6)
            overLimit = true;
        else
            overLimit = false;
    }
}
