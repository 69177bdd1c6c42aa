/*
 * Click handler that opens BranchDaySelection for a result, passing "from" set to
 * "FundamentalBroker_Main" and needCalendar false in the extras.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class BranchDayClickListener implements View.OnClickListener {
    final BrokerMainFragment fragment;

    BranchDayClickListener(BrokerMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("from", "FundamentalBroker_Main");
        bundle.putBoolean("needCalendar", false);
        // Reset before launch so the selection screen starts with its buttons shown.
        BranchDaySelection.buttonsHidden = false;
        // Launches through the static mainActivity with request code 0. That field is set only in
        // BrokerMainFragment.onActivityCreated, so a click before that runs meets a null activity.
        BrokerMainFragment.mainActivity.startActivityForResult(new Intent(
                BrokerMainFragment.mainActivity, BranchDaySelection.class)
                .putExtras(bundle), 0);
    }
}
