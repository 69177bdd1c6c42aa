/*
 * Starts stockerActivity for a result with request code 0 and the extra mode set to 7, launching
 * from the static BrokerInOut.activeActivity.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.content.Intent;
import android.view.View;

class StockerLaunchListener
    implements android.view.View.OnClickListener
{

    StockerLaunchListener(BrokerInOut brokerinout)
    {
        activity = brokerinout;
    }

    @Override
    public void onClick(View view)
    {
        BrokerInOut.activeActivity.startActivityForResult((new Intent(BrokerInOut.activeActivity, stockerActivity.class)).putExtra("mode", 7), 0);
    }

    final BrokerInOut activity;
}
