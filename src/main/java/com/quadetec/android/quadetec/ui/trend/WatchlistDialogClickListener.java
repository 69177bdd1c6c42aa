/*
 * Applies the portfolio chosen in the single-choice dialog, where which indexes
 * PortfolioManager.portfolios. If capacity still allows, it adds the stock under an exchange:code
 * key and registers that key for notifications. It marks the cached entry selected, stamps it with
 * today's packed date and sets its sort index to the trend's line count. It then posts
 * WatchlistAddedRunnable, or WatchlistFullRunnable when the limit is reached. The dialog is
 * dismissed either way.
 */
package com.quadetec.android.quadetec.ui.trend;

import android.content.DialogInterface;

import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.AppSettings;
import com.quadetec.android.quadetec.data.format.AppUtil;
import com.quadetec.android.quadetec.data.trend.TrendCriteriaBuilder;
import com.quadetec.android.quadetec.data.trend.TrendDataStore;
import com.quadetec.android.quadetec.ui.watchlist.WiselyNotifySetting;

import java.util.Calendar;

class WatchlistDialogClickListener implements DialogInterface.OnClickListener {
	
	final AddWatchlistClickListener parent;
	private final int position;
	private final TrendItemHolder holder;
	
	WatchlistDialogClickListener(AddWatchlistClickListener parent, int position,
									TrendItemHolder holder){
		this.parent = parent;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String key  = parent.adapter.activity.resultItems.get(position).getStock().getExchange()
					+":"+parent.adapter.activity.resultItems.get(position).getStock().getCode();
		
		// The limit is tested again here, at the time of the choice, not only when the dialog
		// opened.
		if(PortfolioManager.getItemCount() < AppSettings.getInstance().getMaxPortfolioItems()){
			PortfolioManager.portfolios.get(which).addItem(key);
			
			WiselyNotifySetting.addNotify(key);

			// The lookup runs after addItem, which is relied on to have put the new key's entry in
			// itemCache.
			StockEntry entry = (StockEntry) PortfolioManager.itemCache.get(key);
			entry.setSelected(true);
			Calendar rightNow = Calendar.getInstance();
			// Calendar.MONTH is zero-based and passed as is, so 5 March gives month 2.
			entry.setLastTime(AppUtil.packDate(rightNow.get(Calendar.YEAR),
					rightNow.get(Calendar.MONTH), rightNow.get(Calendar.DATE)));
			
			
			if(parent.adapter.activity.trendFunction.equals(TrendDisplayMode.DIY)){
				entry.setSortIndex(TrendDataStore.loadModuleSettings(parent.adapter.activity.trendId, 0).getPeriodCount());
			}else{
				if(parent.adapter.activity.trendType.equals(TrendModuleDirection.LONG))
					entry.setSortIndex(TrendCriteriaBuilder.longPeriod);
				else
					entry.setSortIndex(TrendCriteriaBuilder.shortPeriod);
			}
			
			parent.adapter.activity.runOnUiThread(new WatchlistAddedRunnable(this, position, holder));
		}else{
			parent.adapter.activity.runOnUiThread(new WatchlistFullRunnable(this));
		}
		dialog.dismiss();
	}
}
