/*
 * Runnable that replaces the owner's progress dialog with a new LoadingDialog, titled and worded
 * from resources, that can be cancelled but not by a touch outside it.
 */
package com.quadetec.android.quadetec.data.portfolio;

import com.quadetec.android.quadetec.ui.util.LoadingDialog;
import com.quadetec.android.resources.R;

class LoadingDialogTask
        implements Runnable
{
    final PortfolioSyncTask owner;

    LoadingDialogTask(PortfolioSyncTask portfolioSyncTask)
    {
        this.owner = portfolioSyncTask;
    }

    @Override
    public void run()
    {
        // The field is overwritten below, so a dialog still showing at that point could no longer
        // be reached through the owner to dismiss it.
        if ((this.owner.progressDialog != null) && (this.owner.progressDialog.isShowing()))
            this.owner.progressDialog.dismiss();
        // Built from the owner's context, so that context must be set before this runs.
        this.owner.progressDialog = new LoadingDialog(this.owner.context);
        this.owner.progressDialog.getWindow().setType(2003);
        this.owner.progressDialog.setTitle(R.string.loading);
        this.owner.progressDialog.setMessage(this.owner.context.getResources().getString(R.string.waitting));
        this.owner.progressDialog.setCancelable(true);
        this.owner.progressDialog.setCanceledOnTouchOutside(false);
        this.owner.progressDialog.show();
    }
}
