/*
 * Confirms on the UI thread that a result was added to a portfolio. It cancels any toast on screen
 * and shows the add message. It then turns the row's icon yellow and removes its click listener,
 * matching rows that were already added.
 */
package com.quadetec.android.quadetec.ui.trend;

import com.quadetec.android.q98.Q98StringIds;
import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.ui.util.ToastUtil;
import com.quadetec.android.resources.DrawableResources;

class WatchlistAddedRunnable implements Runnable {
	
	final WatchlistDialogClickListener parent;
	
	private final int position;
	private final TrendItemHolder holder;
	
	WatchlistAddedRunnable(WatchlistDialogClickListener parent, int position,
							TrendItemHolder holder){
		this.parent = parent;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void run() {
		// parent.parent.adapter runs from the dialog listener to the icon listener, then to
		// TrendListAdapter.
		ToastUtil.cancel(parent.parent.adapter.activity.context);
		
		// For the US market without simplified mode, the label is followed by ": " and the
		// exchange. Simplified mode appends the exchange with no separator. Any other market
		// appends the stock name.
		if(Quadetec.isUsMarket() && !Quadetec.isTrendTraderUsSimplified()){
			ToastUtil.show(parent.parent.adapter.activity.context, parent.parent.adapter.activity.context.getResources().getString(Q98StringIds.track_addportfolio)+": "
									+parent.parent.adapter.activity.resultItems.get(position).getStock().getExchange());
		}else if(Quadetec.isTrendTraderUsSimplified())
		{
			ToastUtil.show(parent.parent.adapter.activity.context, parent.parent.adapter.activity.context.getResources().getString(Q98StringIds.track_addportfolio)+parent.parent.adapter.activity.resultItems.get(position).getStock().getExchange());
		}else{	
			ToastUtil.show(parent.parent.adapter.activity.context, parent.parent.adapter.activity.context.getResources().getString(Q98StringIds.track_addportfolio)
					+parent.parent.adapter.activity.resultItems.get(position).getStock().getName());
		}
		holder.iconView.setImageResource(DrawableResources.earlylearner_plus_yellow);
		holder.iconView.setOnClickListener(null);
	}
}
