package com.quadetec.android.quadetec.ui.fundamental;

import android.view.View;

import com.quadetec.android.resources.ResourceIds2;

/**
 * When the user clicks either the corporate date
 * preset button, or the loan date preset button,
 * one of these will be fired.
 */
class DatePresetClickListener implements View.OnClickListener {
    
    final FundamentalBroker broker;
    DatePresetClickListener(FundamentalBroker o) {
        broker = o;
    }

    @Override
    public void onClick(View v) {
        // Both buttons refresh with the same (5, 1), so selectedViewType must be set first. Any
        // other view id does nothing.
        if(v.getId() == ResourceIds2.setLoanDate) {
            broker.selectedViewType = FundamentalCategory.Loan_Trading;
            broker.updateBrokerView(5, 1);
        } else if(v.getId() == ResourceIds2.setCorpDate) {
            broker.selectedViewType = FundamentalCategory.Three_Corps;
            broker.updateBrokerView(5, 1);
        }
    }
    
}
