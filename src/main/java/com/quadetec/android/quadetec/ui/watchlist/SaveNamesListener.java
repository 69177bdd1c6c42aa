/*
 * Saves edited portfolio names from the rename dialog, shows an update toast if any name changed,
 * and then closes the dialog.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.content.DialogInterface;
import android.widget.EditText;

import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.ui.util.ToastUtil;
import com.quadetec.android.resources.StringIds;

import java.util.List;

class SaveNamesListener implements DialogInterface.OnClickListener {

    SaveNamesListener(WatchlistPage page) {
    	activity = page;
    }
	final WatchlistPage activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
    	boolean isNamesChanged = false;
    	int index = 0;
        // editFields is matched to PortfolioManager.portfolios by position, so field k edits
        // portfolio k; it must not hold more fields than there are portfolios.
        for(EditText item : (List<EditText>) activity.editFields){
        	if(!item.getText().toString().equals(((PortfolioManager) PortfolioManager.portfolios.get(index)).getPortfolioName())){
        		((PortfolioManager) PortfolioManager.portfolios.get(index)).setPortfolioName(item.getText().toString());
        		// The name is persisted under the portfolio's own index, which need not equal its
        		// list position.
        		PortfolioManager.updatePortfolioName(((PortfolioManager) PortfolioManager.portfolios.get(index)).getPortfolioIndex().intValue(), ((PortfolioManager) PortfolioManager.portfolios.get(index)).getPortfolioName());
        		isNamesChanged = true;
        	}
        	index++;
        }
        if(isNamesChanged){
			ToastUtil.show(activity.activity, activity.activity.getResources().getString(StringIds.server_respond_update));
		}
        
        // The dialog is cancelled first, then the page's portfolio names are refreshed and dialog
        // 990 is removed.
        dialog.cancel();
        activity.refreshPortfolioNames();
        activity.removeDialog(990);
        
    }

}
