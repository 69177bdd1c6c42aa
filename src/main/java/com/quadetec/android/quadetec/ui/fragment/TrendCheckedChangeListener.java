package com.quadetec.android.quadetec.ui.fragment;

import android.widget.CompoundButton;

public class TrendCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final TabFragment owner;

    public TrendCheckedChangeListener(TabFragment fragment) {
        this.owner = fragment;
    }

    /**
     * Ignores every check change. Setting it replaces whatever listener the button had.
     */
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
    }
}
