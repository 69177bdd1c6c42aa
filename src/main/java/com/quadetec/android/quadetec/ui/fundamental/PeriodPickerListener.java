/*
 * Opens a single-choice dialog over the section's periodLabels with the stored periodIndex
 * preselected, and PeriodChoiceListener applies the pick to all panels.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.app.Activity;
import android.view.View;

import com.quadetec.android.quadetec.ui.util.ListDialogBuilder;
import com.quadetec.android.resources.StringIds;

class PeriodPickerListener implements View.OnClickListener {
    final FinanceSection fragment;

    PeriodPickerListener(FinanceSection section) {
        this.fragment = section;
    }

    @Override
    public void onClick(View view) {
        if (!((Activity) this.fragment.context).isFinishing()) {
            // An out-of-range periodIndex falls back to row 0, e.g. index 4 with two labels
            // preselects the first. The cast above needs an Activity context.
            new ListDialogBuilder(this.fragment.context).showSingleChoice(
                    (CharSequence[]) this.fragment.periodLabels.toArray(new CharSequence[this.fragment.periodLabels.size()]),
                    FinanceSection.periodIndex >= this.fragment.periodLabels.size() ? 0 : FinanceSection.periodIndex,
                    this.fragment.getResources().getString(StringIds.income_choose_date),
                    new PeriodChoiceListener(this));
        }
    }
}
