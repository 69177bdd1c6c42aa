/*
 * Handles a tap on a result row's add icon. When the portfolios already hold the configured
 * maximum of items, it shows a full message. Otherwise it opens a single-choice list of portfolio
 * names with the first one preselected. The choice goes to WatchlistDialogClickListener along with
 * this row's position and holder.
 */
package com.quadetec.android.quadetec.ui.trend;

import com.quadetec.android.q98.Q98StringIds;
import android.view.View;

import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.format.AppSettings;
import com.quadetec.android.quadetec.ui.util.ListDialogBuilder;
import com.quadetec.android.quadetec.ui.util.ToastUtil;
import com.quadetec.android.resources.StringIds;

class AddWatchlistClickListener implements View.OnClickListener {
	
	/**
	 * The dialog listener and the runnables reach the activity through this field via their parent
	 * chain.
	 */
	final TrendListAdapter adapter;
	private final int position;
	private final TrendItemHolder holder;
	
	AddWatchlistClickListener(TrendListAdapter adapter, int position,
								TrendItemHolder holder){
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		
		if(PortfolioManager.getItemCount() >= AppSettings.getInstance().getMaxPortfolioItems()){
			ToastUtil.show(adapter.activity.context, adapter.activity.getResources().getString(StringIds.portfolioitem_full));
		}else{
			new ListDialogBuilder(adapter.activity.context)
				.showSingleChoice(adapter.activity.typeNames, 0, 
						adapter.activity.context.getString(Q98StringIds.track_add_wl_title), 
							new WatchlistDialogClickListener(this, position, holder));
		}
	}
}
