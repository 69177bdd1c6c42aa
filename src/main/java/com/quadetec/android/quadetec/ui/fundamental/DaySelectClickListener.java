/*
 * Opens BranchDaySelection for a result with request code 0, launching from the static
 * BrokerInOut.activeActivity rather than the stored activity.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class DaySelectClickListener
    implements android.view.View.OnClickListener
{

    DaySelectClickListener(BrokerInOut brokerinout)
    {
        activity = brokerinout;
    }

    @Override
    public void onClick(View view)
    {
        // The extras name the caller as BrokerInOut and set needCalendar to false.
        Bundle bundle = new Bundle();
        bundle.putString("from", "BrokerInOut");
        bundle.putBoolean("needCalendar", false);
        BrokerInOut.activeActivity.startActivityForResult((new Intent(BrokerInOut.activeActivity, BranchDaySelection.class)).putExtras(bundle), 0);
    }

    final BrokerInOut activity;
}
