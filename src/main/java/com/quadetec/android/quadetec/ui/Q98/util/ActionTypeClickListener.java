/*
 * Handles a pick in the action-type list by dismissing the dialog and storing an action code for
 * the key, with the code chosen from the activity's watchlistType.
 */
package com.quadetec.android.quadetec.ui.Q98.util;

import android.content.DialogInterface;

class ActionTypeClickListener implements DialogInterface.OnClickListener
{
    final ParentActivity owner;
    private final String actionKey;
    
    ActionTypeClickListener(final ParentActivity aOwner, final String aKey)
    {
        owner = aOwner;
        actionKey = aKey;
    }
    
    public void onClick(final DialogInterface aDialog, final int aIndex)
    {
        aDialog.dismiss();
        // Type 0 maps index 0 to code 1 and any other index to 2; type 1 always writes 2 and type
        // 2 always writes 1; any other type writes nothing.
        if (owner.watchlistType == 0)
        {
            owner.notifyDatabase.updateAction(actionKey, (aIndex != 0) ? 2 : 1);
        }
        else if (owner.watchlistType == 1)
        {
            owner.notifyDatabase.updateAction(actionKey, 2);
        }
        else if (owner.watchlistType == 2)
        {
            owner.notifyDatabase.updateAction(actionKey, 1);
        }
    }
}
