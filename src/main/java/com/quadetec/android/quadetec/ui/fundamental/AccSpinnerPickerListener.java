/*
 * Opens a single-choice dialog listing the ResourceIds.finance string array with
 * FinanceSection.accIndex preselected, and AccSpinnerChoiceListener applies the chosen row.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.app.Activity;
import android.view.View;

import com.quadetec.android.quadetec.ui.util.ListDialogBuilder;
import com.quadetec.android.resources.ResourceIds;
import com.quadetec.android.resources.StringIds;

class AccSpinnerPickerListener implements View.OnClickListener {
    final FinanceSection fragment;

    AccSpinnerPickerListener(FinanceSection section) {
        this.fragment = section;
    }

    @Override
    public void onClick(View view) {
        // No dialog is shown once the hosting activity is finishing, and the cast requires the
        // section's context to be an Activity.
        if (!((Activity) this.fragment.context).isFinishing()) {
            new ListDialogBuilder(this.fragment.context).showSingleChoice(this.fragment.getResources().getStringArray(ResourceIds.finance), FinanceSection.accIndex, this.fragment.getResources().getString(StringIds.income_choose_type), new AccSpinnerChoiceListener(this));
        }
    }
}
