/*
 * Matches a tapped list item against broker names. The item is cast to String and toasted, then
 * compared by compareTo with each BrokerInfo name from BrokerCache.getAll(); the scan stops at the
 * first equal name.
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
 * Toasts the tapped name and finishes the hosting activity only when it equals a broker name from
 * BrokerCache. Otherwise nothing else happens.
 */
class BrokerPickListener implements AdapterView.OnItemClickListener
{
	final FundamentalBroker broker;
	
	BrokerPickListener(FundamentalBroker paramFundamentalBroker)
	{
		broker = paramFundamentalBroker;
	}

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        adapterview.getAdapter().getItem(i);
        ToastUtil.show((Activity) broker.context, (String) adapterview.getAdapter().getItem(i));
        // A linear scan over every cached broker; an empty cache returns right after the toast.
        Iterator localIterator = ((Collection<BrokerInfo>) BrokerCache.getAll()).iterator();
        while (true) {
            if (!localIterator.hasNext()) {
                return;
            }
            BrokerInfo localBrokerInfo = (BrokerInfo) localIterator.next();
            if (localBrokerInfo.getName().compareTo((String) adapterview.getAdapter().getItem(i)) != 0)
                continue;
            // Reached only on an equal name, so the activity finishes and the loop breaks.
            if (localBrokerInfo.getName().compareTo((String) adapterview.getAdapter().getItem(i)) == 0)
                ((Activity) broker.context).finish();
            break;
        }
    }
}
