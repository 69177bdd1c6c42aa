/*
 * Opens a single-choice dialog over the section's dateLabels with the stored dateIndex
 * preselected, and DateChoiceListener applies the pick to every panel.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.app.Activity;
import android.view.View;

import com.quadetec.android.quadetec.ui.util.ListDialogBuilder;
import com.quadetec.android.resources.StringIds;

class DateChoicePickerListener implements View.OnClickListener {
    final FinanceSection fragment;

    DateChoicePickerListener(FinanceSection section) {
        this.fragment = section;
    }

    @Override
    public void onClick(View view) {
        if (!((Activity) this.fragment.context).isFinishing()) {
            // An out-of-range dateIndex falls back to 0, e.g. index 5 with three labels preselects
            // the first row, and the cast requires an Activity context.
            new ListDialogBuilder(this.fragment.context).showSingleChoice(
                    (CharSequence[]) this.fragment.dateLabels.toArray(new CharSequence[this.fragment.dateLabels.size()]),
                    FinanceSection.dateIndex >= this.fragment.dateLabels.size() ? 0 : FinanceSection.dateIndex,
                    this.fragment.getResources().getString(StringIds.income_choose_date),
                    new DateChoiceListener(this));
        }
    }
}
