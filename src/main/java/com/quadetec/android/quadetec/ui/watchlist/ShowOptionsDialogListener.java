/*
 * Shows a confirmation dialog titled with the watchlist string and showing the selected
 * portfolio's default name.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.view.View;

import com.quadetec.android.quadetec.ui.util.CustomDialogBuilder;
import com.quadetec.android.resources.StringIds;
import com.quadetec.android.resources.R;

class ShowOptionsDialogListener implements View.OnClickListener {
	

    ShowOptionsDialogListener(WatchlistPage page) {
    	activity = page;
    }

	final WatchlistPage activity;

 
    @Override
    public void onClick(View v) {
        // The name is kept in placeholder as well as shown as the dialog message.
        activity.placeholder = activity.defaultPortfolioNames[activity.self.getSelectedPortfolioPosition()];
        final CustomDialogBuilder builder = new CustomDialogBuilder(activity.activity, R.style.BaseDialogTheme);
        builder.setTitleText(activity.activity.getResources().getString(StringIds.PartternTrading_Watchlist));
        builder.setMessageText(activity.placeholder);
        // The ok label sits on the negative button, wired to DeletePortfolioListener, and the
        // cancel label on the positive button, so pressing ok runs the deletion.
        builder.setNegativeButton(activity.activity.getResources().getString(StringIds.ok_btn), new DeletePortfolioListener(this));
        builder.setPositiveButton(activity.activity.getResources().getString(StringIds.alert_dialog_cancel), new DeleteCancelListener(this));
        builder.show();
    }

}
