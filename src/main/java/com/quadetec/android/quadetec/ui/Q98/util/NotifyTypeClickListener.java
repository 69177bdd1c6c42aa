/*
 * Handles the list shown after a portfolio pick: dismisses it and stores action code 1 for index
 * 0, or 2 for any other index, under the stored key.
 */
package com.quadetec.android.quadetec.ui.Q98.util;

import android.content.DialogInterface;

class NotifyTypeClickListener implements DialogInterface.OnClickListener
{
    final PortfolioClickListener owner;
    private final String typeKey;
    
    NotifyTypeClickListener(final PortfolioClickListener aOwner, final String aKey)
    {
        owner = aOwner;
        typeKey = aKey;
    }
    
    public void onClick(final DialogInterface aDialog, final int aIndex)
    {
        aDialog.dismiss();
        owner.owner.notifyDatabase.updateAction(typeKey, (aIndex == 0) ? 1 : 2);
    }
}
