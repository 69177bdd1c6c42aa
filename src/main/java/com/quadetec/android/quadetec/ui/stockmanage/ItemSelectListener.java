/*
 * Radio-button click handler for one picker row; it holds the row position fixed at bind time and
 * passes it to the activity's onPickerItemSelected.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import android.view.View;

class ItemSelectListener implements View.OnClickListener {

    final ActionPlanAdapter adapter;
    private final int position;

    ItemSelectListener(final ActionPlanAdapter a,final int position){
        adapter = a;
        this.position=position;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.onPickerItemSelected(position);
    }


}
