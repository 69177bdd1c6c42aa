package com.quadetec.android.quadetec.ui.fundamental;

import com.quadetec.android.q98.Q98StringIds;
import android.view.View;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.ui.util.ListDialogBuilder;
import com.quadetec.android.resources.ResourceIds;

/**
 * A listener for the second type button. On trend builds it applies
 * the current setting directly, otherwise it shows a dialog to
 * choose the type.
 */
class SecondTypeClickListener implements View.OnClickListener {
    
    final FundamentalBroker broker;
    
    SecondTypeClickListener(FundamentalBroker b) {
        broker = b;
    }

    @Override
    public void onClick(View v) {
        // On trend builds the type follows loanEnabled (1 if set, else 0) and no dialog opens.
        // Otherwise a loan_corp single-choice list opens on InstitutionalFragment.hostActivity,
        // preselecting index 0 when loanEnabled is set.
        if(Quadetec.isTrend()) {
            // trend version of the button
            broker.selectPortTab(FundamentalBroker.loanEnabled?1:0);
        } else {
            // otherwise let the user choose from a dialog
            new ListDialogBuilder(InstitutionalFragment.hostActivity).showSingleChoice(broker.getResources().getStringArray(ResourceIds.loan_corp), FundamentalBroker.loanEnabled?0:1, broker.getResources().getString(Q98StringIds.fa_2_5_37), new SecondTypeDialogListener(SecondTypeClickListener.this));
        }
    }   

}
