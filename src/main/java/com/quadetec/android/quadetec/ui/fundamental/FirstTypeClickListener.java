package com.quadetec.android.quadetec.ui.fundamental;

import com.quadetec.android.q98.Q98StringIds;
import android.view.View;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.ui.util.ListDialogBuilder;
import com.quadetec.android.resources.ResourceIds;

/**
 * A listener for the first type button. On trend builds it applies
 * the current setting directly, otherwise it shows a dialog to
 * choose the type.
 */
class FirstTypeClickListener implements View.OnClickListener {
    
    final FundamentalBroker broker;
    
    FirstTypeClickListener(FundamentalBroker b) {
        broker = b;
    }

    @Override
    public void onClick(View v) {
        // On trend builds the type follows loanEnabled (1 if set, else 0) and no dialog opens.
        // Otherwise a loan_corp single-choice list opens on FinancingFragment.hostActivity,
        // preselecting index 0 when loanEnabled is set.
        if(Quadetec.isTrend()) {
            // trend version of the button
            broker.selectHostTab(FundamentalBroker.loanEnabled?1:0);
        } else {
            // otherwise let the user choose from a dialog
            new ListDialogBuilder(FinancingFragment.hostActivity).showSingleChoice(broker.getResources().getStringArray(ResourceIds.loan_corp), FundamentalBroker.loanEnabled?0:1, broker.getResources().getString(Q98StringIds.fa_2_5_37), new FirstTypeDialogListener(FirstTypeClickListener.this));
        }
    }    

}
