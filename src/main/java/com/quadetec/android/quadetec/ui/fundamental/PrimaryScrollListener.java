/*
 * Scroll callback for the broker table's primary rows; only settle states act, setting the
 * broker's isSorting flag through the owning adapter.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import com.quadetec.android.quadetec.ui.util.ItemScrollCallback;
import com.quadetec.android.quadetec.ui.util.ListViewItemScroll;

class PrimaryScrollListener implements ItemScrollCallback {
	final BrokerTableAdapter owner;

	PrimaryScrollListener(BrokerTableAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onScrolled(int firstVisibleItem, int visibleItemCount,
			int totalItemCount, int pastItemCount) {
		
	}

	@Override
	public void onScrollEnd() {
	
	}
	
    @Override
    public void onScrollSettled(ListViewItemScroll view, int lastState){
        // State 0 sets the flag and state 2 clears it; other states leave it unchanged.
        if(lastState == 0){
        	owner.broker.isSorting=true;
        }else if(lastState == 2){
        	owner.broker.isSorting=false;
        }
    }
}
