/*
 * Handles the type dialog pick by storing the index through AppUtil.setMode, and for index 0 it
 * also replaces the current BrokerInOut screen with BrokerBranchInOut.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.content.DialogInterface;
import android.content.Intent;

import com.quadetec.android.quadetec.data.format.AppUtil;

class TypeChoiceListener
    implements android.content.DialogInterface.OnClickListener
{

    TypeChoiceListener(TypeDialogClickListener typedialogclicklistener)
    {
        parent = typedialogclicklistener;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        switch(i)
        {
        case 0:
            // Switch over to the branch view
            AppUtil.setMode(i);
            BrokerInOut.activeActivity.startActivity(new Intent(BrokerInOut.activeActivity, BrokerBranchInOut.class));
            dialoginterface.dismiss();
            parent.activity.finish();
            break;

        // Index 1 keeps the current screen; it only stores the mode and closes the dialog.
        case 1:
            AppUtil.setMode(i);
            dialoginterface.dismiss();
            break;

        // Any other index does nothing and leaves the dialog open.
        default:
            break;
        }
    }

    final TypeDialogClickListener parent;
}
