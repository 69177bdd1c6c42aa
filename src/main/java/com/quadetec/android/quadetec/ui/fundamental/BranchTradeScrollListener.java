/*
 * Scroll callback for branch rows that acts only when scrolling settles, setting the broker's
 * isSorting flag; the scroll and end callbacks do nothing.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import com.quadetec.android.quadetec.ui.util.ItemScrollCallback;
import com.quadetec.android.quadetec.ui.util.ListViewItemScroll;

class BranchTradeScrollListener implements ItemScrollCallback {
	final BranchTradeAdapter adapter;

	BranchTradeScrollListener(BranchTradeAdapter adapter) {
		this.adapter = adapter;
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
        // State 0 sets the flag and state 2 clears it; any other state leaves it as it was.
        if(lastState == 0){
        	adapter.broker.isSorting = true;
        }else if(lastState == 2){
        	adapter.broker.isSorting = false;
        }
    }
}
