/*
 * Shows the period list in a custom dialog. A BranchOptionAdapter over the section's periodLabels
 * marks the current periodIndex, PeriodSelectListener applies a tapped row to every panel, and
 * cancel only dismisses. The dialog is kept in financeDialog, and its title reuses the choose-date
 * string.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.quadetec.android.quadetec.ui.util.CustomDialogBuilder;
import com.quadetec.android.resources.Dimens;
import com.quadetec.android.resources.StringIds;
import com.quadetec.android.resources.R;

class PeriodDialogListener implements View.OnClickListener {
    BranchOptionAdapter adapter;
    final FinanceSection fragment;

    PeriodDialogListener(FinanceSection section) {
        this.fragment = section;

        // Made once and reused across openings, so each click refreshes it before showing.
        this.adapter = new BranchOptionAdapter(section, section.context, section.periodLabels);
    }

    @Override
    public void onClick(View view) {
        if (!((Activity) this.fragment.context).isFinishing()) {
            // Picks up changes to periodLabels made since the last opening.
            this.adapter.notifyDataSetChanged();
            TextView titleView = new TextView(this.fragment.context);

            // Fall back to the first entry when the stored index is out of range
            int selectedPosition = FinanceSection.periodIndex >= this.fragment.periodLabels.size() ? 0 : FinanceSection.periodIndex;
            this.adapter.setSelectedPosition(selectedPosition);

            this.adapter.setListener(new PeriodSelectListener(this));
            this.fragment.financeDialog = new CustomDialogBuilder(this.fragment.context, R.style.BaseDialogTheme).
                    setAdapter(this.adapter, null).setCustomTitle(titleView).setPositiveButton(StringIds.alert_dialog_cancel, new PeriodDialogDismissListener(this)).show();
            // The title's layout params exist only after show() has attached it, which is why
            // styling happens here; -1 is MATCH_PARENT.
            titleView.getLayoutParams().height = -1;
            // Unit 0 is COMPLEX_UNIT_PX, which matches getDimension's pixel value.
            titleView.setTextSize(0, (float) Math.round(this.fragment.getResources().getDimension(Dimens.q98_text_size)));
            titleView.setText(this.fragment.getResources().getString(StringIds.income_choose_date));
            titleView.setTextColor(-1);
            titleView.setBackgroundColor(-16777216);
            titleView.setGravity(16);
        }
    }
}
