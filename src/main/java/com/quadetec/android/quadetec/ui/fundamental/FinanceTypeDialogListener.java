/*
 * Shows the finance-type list in a custom dialog. A BranchOptionAdapter over the finance_type
 * string array marks FinanceSection.financeType, FinanceTypeSelectListener applies a tapped row,
 * and cancel only dismisses. The dialog is stored in financeDialog and gets a black TextView
 * title.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.quadetec.android.quadetec.ui.util.CustomDialogBuilder;
import com.quadetec.android.resources.Dimens;
import com.quadetec.android.resources.ResourceIds;
import com.quadetec.android.resources.StringIds;
import com.quadetec.android.resources.R;

import java.util.Arrays;
import java.util.List;

class FinanceTypeDialogListener implements View.OnClickListener {
    BranchOptionAdapter adapter;
    final FinanceSection fragment;

    FinanceTypeDialogListener(FinanceSection section) {
        this.fragment = section;
        // The labels are read once here, so the list stays fixed for the life of this listener.
        List asList = Arrays.asList(section.getResources().getStringArray(ResourceIds.finance_type));
        this.adapter = new BranchOptionAdapter(section, section.context, asList);
    }

    @Override
    public void onClick(View view) {
        if (!((Activity) this.fragment.context).isFinishing()) {
            // financeType is passed without a range check, so it must already be a valid row
            // index.
            this.adapter.setSelectedPosition(FinanceSection.financeType);
            this.adapter.setListener(new FinanceTypeSelectListener(this));
            TextView textView = new TextView(this.fragment.context);
            this.fragment.financeDialog = new CustomDialogBuilder(this.fragment.context, R.style.BaseDialogTheme).setAdapter(this.adapter, null).setCustomTitle(textView).setPositiveButton(StringIds.alert_dialog_cancel, new FinanceTypeDialogDismissListener(this)).show();
            // Title styling comes after show(), because the view's layout params exist only once
            // it is inside the dialog; -1 is MATCH_PARENT.
            textView.getLayoutParams().height = -1;
            textView.setTextSize(0, (float) Math.round(this.fragment.getResources().getDimension(Dimens.q98_text_size)));
            // This is given a resource id, which the TextView resolves to text itself.
            textView.setText(StringIds.income_choose_type);
            textView.setTextColor(-1);
            textView.setBackgroundColor(-16777216);
            textView.setGravity(16);
        }
    }
}
