package com.quadetec.android.quadetec.ui.Candlestick;

import android.view.View;

/**
 * Selects one of the basic (page 0), volume (page 1) and index (page 2) tabs and redraws the
 * rows; the page goes back to the caller with the criteria.
 */
class ButtonTabClickListener implements View.OnClickListener {
    final AdvancedConditionActivity activity;

    ButtonTabClickListener(AdvancedConditionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.basicButton.setSelected(view == activity.basicButton);
        activity.volumeButton.setSelected(view == activity.volumeButton);
        activity.indexButton.setSelected(view == activity.indexButton);
        if (view == activity.basicButton) {
            activity.page = 0;
        } else if (view == activity.volumeButton) {
            activity.page = 1;
        } else if (view == activity.indexButton) {
            activity.page = 2;
        }
        activity.conditionAdapter.notifyDataSetChanged();
    }
}
