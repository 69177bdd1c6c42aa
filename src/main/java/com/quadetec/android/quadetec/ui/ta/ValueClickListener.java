package com.quadetec.android.quadetec.ui.ta;

import android.view.View;

import com.quadetec.android.quadetec.ui.fragment.TabFragment;

/**
 * A tap on a sub chart's value strip opens its indicator menu, except while two symbols are
 * compared.
 */
class ValueClickListener implements View.OnClickListener {
    final SubValueView owner;

    ValueClickListener(SubValueView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (!TabFragment.trendCompared) {
            owner.loadIndicatorGroups();
        }
    }
}
