/*
 * Shows the portfolio-full toast on the UI thread when WatchlistDialogClickListener finds the item
 * limit reached at the time of the choice.
 */
package com.quadetec.android.quadetec.ui.trend;

import com.quadetec.android.quadetec.ui.util.ToastUtil;
import com.quadetec.android.resources.StringIds;

class WatchlistFullRunnable implements Runnable {
	
	final WatchlistDialogClickListener parent;
	
	WatchlistFullRunnable(WatchlistDialogClickListener parent){
		this.parent = parent;
	}

	@Override
	public void run() {
		ToastUtil.show(parent.parent.adapter.activity.context, 
				parent.parent.adapter.activity.context.getResources().getString(StringIds.portfolioitem_full));
	}
}
