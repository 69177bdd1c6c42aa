/*
 * Keeps the search hint in step with the search field. After every edit it reads the field itself
 * and hides the hint when it holds any text, showing the hint again once the field is empty; the
 * other two callbacks do nothing.
 */
package com.quadetec.android.quadetec.ui.Candlestick;

import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {
    final CandlestickToolsActivity activity;

    SearchTextWatcher(CandlestickToolsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(android.text.Editable s) {
        if (activity.searchInput.getText().length() > 0) {
            activity.hintText.setVisibility(8);
        } else {
            activity.hintText.setVisibility(0);
        }
    }
}
