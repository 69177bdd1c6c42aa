package com.quadetec.android.quadetec.ui.fundamental;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.quadetec.android.quadetec.data.broker.BrokerCache;
import com.quadetec.android.quadetec.data.broker.BrokerInfo;

/**
 * A listener for clicking the individual broker selection button.
 */
class BrokerItemCloseListener implements AdapterView.OnItemClickListener {
    
    final FundamentalBroker broker;
    
    BrokerItemCloseListener(FundamentalBroker b) {
        broker = b;
    }

    /**
     * Finishes the host activity when the name at position equals, by exact string comparison, the
     * name of any account broker. broker.context must be an Activity or the cast throws.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        parent.getAdapter().getItem(position);
        
        // Finish the activity if the clicked broker is in the list
        for(BrokerInfo b: BrokerCache.getAll())
            if(b.getName().compareTo(broker.brokerList.get(position).getName()) == 0) {
                ((Activity) broker.context).finish(); // Activity finish
                // Stop at the first match so finish() is called only once.
                break;
            }
    } // end of onItemClick

} // end of BrokerItemCloseListener
