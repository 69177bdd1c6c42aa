/*
 * Handles taps on the action-plan list in three ways. In edit mode, a row whose symbol has no
 * holdings for the current side toggles its selection, adding the symbol to or removing it from
 * the activity's pending symbols. Outside edit mode, a position at or past the symbol count opens
 * the setting activity. Any other position opens the plan detail activity for that symbol along
 * with the full symbol list. Both activities get the side flag as shortOrlong and start for a
 * result with request code 0.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.quadetec.android.quadetec.data.company.PortfolioManager;

import java.util.List;

class PlanItemClickListener implements AdapterView.OnItemClickListener {
    final Q98_ActionPlanActivity activity;
    private final List items;

    PlanItemClickListener(Q98_ActionPlanActivity host, List list) {
        activity = host;
        items = list;
    }

    public void onItemClick(AdapterView parent, View view, int index, long id) {
        String commodityKey;
        if (activity.editMode) {
            // In edit mode, rows whose symbol has holdings for the current side ignore the tap.
            if (!activity.adapter.hasHoldings((String) activity.adapter.stocks.get(index), activity.isMoreDown())) {
                if (!activity.adapter.isSelected(index)) {
                	if(activity.editMode) {
	                    // index addresses both adapter.stocks and activity.symbols, so the two
	                    // lists must stay in the same order.
	                    activity.adapter.setSelected(index, true);
	                    activity.addPendingSymbol((String) activity.symbols.get(index));
                	} else {
                		commodityKey = (String) activity.symbols.get(index);
                		activity.removePendingSymbol(commodityKey);
                		activity.addPendingSymbol(commodityKey);
                		activity.loadSymbols(activity.isMoreDown() ? 1 : 2);
                		activity.adapter.setStocks(activity.getSymbols());
                	}
                } else if (activity.editMode){
                    activity.adapter.setSelected(index, false);
                    activity.removePendingSymbol((String) activity.symbols.get(index));
                }
            }
        } else if (index >= activity.symbols.size()) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putBoolean("shortOrlong", activity.isMoreDown());
            intent.putExtras(bundle);
            intent.setClass(activity, Q98_ActionPlanSettingActivity.class);
            activity.startActivityForResult(intent, 0);
        } else {
        	// The list goes to PortfolioManager while its lock is held, so code that locks the
        	// same list cannot change it during the call.
        	synchronized(activity.symbols) {
        		PortfolioManager.setFilteredSymbols(activity.symbols);
        	}
            Intent intent2 = new Intent();
            Bundle bundle2 = new Bundle();
            bundle2.putBoolean("shortOrlong", activity.isMoreDown());
            // The key comes from the list given at construction, while the array extra is
            // activity.symbols; both are read at the same index.
            bundle2.putString("CommodityKeyId", (String) items.get(index));
            bundle2.putStringArrayList("CommodityKeyArrayId",activity.symbols);
            intent2.putExtras(bundle2);
            intent2.setClass(activity, Q98_ActionPlan_V2.class);
            activity.startActivityForResult(intent2, 0);
        }
    }
}
