/*
 * Opens a ranking-options dialog listing BranchOptionsAdapter items with a Cancel button, keeps it
 * in broker.confirmDialog, and styles a plain TextView as its title.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.view.View;
import android.widget.TextView;

import com.quadetec.android.quadetec.ui.util.CustomDialogBuilder;
import com.quadetec.android.resources.Dimens;
import com.quadetec.android.resources.StringIds;
import com.quadetec.android.resources.R;

class BranchRankDialogClickListener implements View.OnClickListener {
    final FundamentalBroker broker;

    BranchRankDialogClickListener(FundamentalBroker paramFundamentalBroker) {
        broker = paramFundamentalBroker;
    }

    @Override
    public void onClick(View paramView) {
        TextView localTextView = new TextView(broker.context);
        broker.confirmDialog = new CustomDialogBuilder(broker.context, R.style.BaseDialogTheme).setAdapter(new BranchOptionsAdapter(broker, broker.context), null).setCustomTitle(localTextView).setPositiveButton(StringIds.alert_dialog_cancel, new RankDialogCancelListener(this)).show();
        // Layout params are read after show(), once the dialog has placed the title. -1 is
        // MATCH_PARENT, text size unit 0 is pixels, the colors are white on black, and gravity 16
        // centers vertically.
        localTextView.getLayoutParams().height = -1;
        localTextView.setTextSize(0, Math.round(broker.getResources().getDimension(Dimens.q98_text_size)));
        localTextView.setText(StringIds.branch_rank);
        localTextView.setTextColor(-1);
        localTextView.setBackgroundColor(-16777216);
        localTextView.setGravity(16);
    }
}
