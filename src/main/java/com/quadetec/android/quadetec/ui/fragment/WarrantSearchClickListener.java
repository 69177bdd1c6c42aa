package com.quadetec.android.quadetec.ui.fragment;

import android.view.View;

/**
 * The warrant search button opens the warrant page of the selected stock.
 */
class WarrantSearchClickListener implements View.OnClickListener {
    final TabFragment owner;

    WarrantSearchClickListener(TabFragment fragment) {
        this.owner = fragment;
    }

    public void onClick(View view) {
        this.owner.openWarrantPage();
    }
}
