/*
 * Runnable that closes the owner's progress dialog when it is showing, then shows the system-error
 * string from resources as a toast and writes a log line.
 */
package com.quadetec.android.quadetec.data.portfolio;

import android.util.Log;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.ui.util.ToastUtil;
import com.quadetec.android.resources.R;

class DismissErrorTask
        implements Runnable
{
    final PortfolioSyncTask owner;

    DismissErrorTask(PortfolioSyncTask portfolioSyncTask)
    {
        this.owner = portfolioSyncTask;
    }

    @Override
    public void run()
    {
        // The null check covers a run that happens before any dialog was created.
        if ((this.owner.progressDialog != null) && (this.owner.progressDialog.isShowing()))
            this.owner.progressDialog.dismiss();
        ToastUtil.show(Quadetec.getAppContext(), Quadetec.getAppContext().getResources().getString(R.string.portfolio_system_erro));
        Log.e("tester", "diamiss");
    }
}
