/*
 * Checks a tapped list entry against the broker names held in BrokerCache. The entry, cast to
 * String, is first shown in a toast. Then each BrokerInfo from getAll() is compared by compareTo
 * until one is equal.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.quadetec.android.quadetec.data.broker.BrokerCache;
import com.quadetec.android.quadetec.data.broker.BrokerInfo;
import com.quadetec.android.quadetec.ui.util.ToastUtil;

import java.util.Collection;
import java.util.Iterator;

/**
 * Toasts the tapped broker name and closes the hosting activity if that name matches a broker from
 * BrokerCache. With no match the screen stays open.
 */
class BrokerSelectListener implements AdapterView.OnItemClickListener
{
	final FundamentalBroker broker;
	
	BrokerSelectListener(FundamentalBroker paramFundamentalBroker)
	{
		broker = paramFundamentalBroker;
	}

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        adapterview.getAdapter().getItem(i);
        ToastUtil.show((Activity) broker.context, (String) adapterview.getAdapter().getItem(i));
        // Iteration order follows the collection getAll() returns; with no brokers the method
        // returns after the toast.
        Iterator localIterator = ((Collection<BrokerInfo>) BrokerCache.getAll()).iterator();
        while (true) {
            if (!localIterator.hasNext()) {
                return;
            }
            BrokerInfo localBrokerInfo = (BrokerInfo) localIterator.next();
            if (localBrokerInfo.getName().compareTo((String) adapterview.getAdapter().getItem(i)) != 0)
                continue;
            // The second equality test always holds here, so a match finishes the activity and the
            // break ends the scan.
            if (localBrokerInfo.getName().compareTo((String) adapterview.getAdapter().getItem(i)) == 0)
                ((Activity) broker.context).finish();
            break;
        }
    }
}
