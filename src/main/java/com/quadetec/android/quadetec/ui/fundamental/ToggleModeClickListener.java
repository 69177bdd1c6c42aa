/*
 * Reloads the broker view on click by calling updateBrokerView with 5 when isLoadingDone is set
 * and 4 otherwise, passing 0 as the second argument in both cases.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.view.View;

/**
 * Refreshes the broker view for the current mode.
 */
class ToggleModeClickListener implements View.OnClickListener {
    
    final FundamentalBroker broker;
    ToggleModeClickListener(FundamentalBroker o) {
        broker = o;
    }
    
    @Override
    public void onClick(View v) {
        if(broker.isLoadingDone) {
            broker.updateBrokerView(5, 0);
        } else {
            broker.updateBrokerView(4, 0);
        }
    }

}
