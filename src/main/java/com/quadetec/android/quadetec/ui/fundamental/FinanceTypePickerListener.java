/*
 * Opens a single-choice dialog over the finance_type string array with FinanceSection.financeType
 * preselected, and FinanceTypeChoiceListener passes the pick to setType.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.app.Activity;
import android.view.View;

import com.quadetec.android.quadetec.ui.util.ListDialogBuilder;
import com.quadetec.android.resources.ResourceIds;
import com.quadetec.android.resources.StringIds;

class FinanceTypePickerListener implements View.OnClickListener {
    final FinanceSection fragment;

    FinanceTypePickerListener(FinanceSection section) {
        this.fragment = section;
    }

    @Override
    public void onClick(View view) {
        // Nothing happens while the hosting activity is finishing. The cast requires an Activity
        // context, and financeType must be a valid index because it is not clamped.
        if (!((Activity) this.fragment.context).isFinishing()) {
            new ListDialogBuilder(this.fragment.context).showSingleChoice(this.fragment.getResources().getStringArray(ResourceIds.finance_type), FinanceSection.financeType, this.fragment.getResources().getString(StringIds.income_choose_type), new FinanceTypeChoiceListener(this));
        }
    }
}
