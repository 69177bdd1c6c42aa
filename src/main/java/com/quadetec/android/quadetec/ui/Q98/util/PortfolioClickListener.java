/*
 * Handles a portfolio choice from ParentActivity's single-choice list. It adds the selected symbol
 * to that portfolio, registers a notification for it, and hides the tab's add-portfolio layout on
 * the UI thread. It then shows the action-type list, and NotifyTypeClickListener stores the choice
 * from that list under the same key.
 */
package com.quadetec.android.quadetec.ui.Q98.util;

import android.content.DialogInterface;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.ui.util.ListDialogBuilder;
import com.quadetec.android.quadetec.ui.watchlist.WiselyNotifySetting;
import com.quadetec.android.resources.StringIds;

class PortfolioClickListener implements DialogInterface.OnClickListener
{
    final ParentActivity owner;
    private final String planKey;
    
    PortfolioClickListener(final ParentActivity aOwner, final String aKey)
    {
        owner = aOwner;
        planKey = aKey;
    }
    
    public void onClick(final DialogInterface aDialog, final int aIndex)
    {
        aDialog.dismiss();
        // aIndex indexes portfolios directly, because the dialog's names were built in that same
        // order.
        final PortfolioManager pm = (PortfolioManager) PortfolioManager.portfolios.get(aIndex);
        pm.addItem(PortfolioManager.getSelectedSymbol());
        WiselyNotifySetting.addNotify(PortfolioManager.getSelectedSymbol());
        ParentActivity.getCurrentActivity().runOnUiThread(new HideTabRunnable(this));
        // Reuses the labels that showActionTypeDialog picked from watchlistType before this dialog
        // opened.
        new ListDialogBuilder(ParentActivity.getCurrentActivity()).showList
            (owner.actionTypeNames, Quadetec.getActiveActivity().getString(StringIds.option_add_actionlist2), new NotifyTypeClickListener(this, planKey));
    }
}
