/*
 * Runnable that puts a fresh LoadingDialog on screen for PortfolioLoader, built on the loader's
 * static appContext. It first dismisses any dialog from an earlier run that is still showing, so
 * only one stays visible. It then stores the new dialog back in the loader's field so later runs
 * can dismiss it.
 */
package com.quadetec.android.quadetec.data.portfolio;

import com.quadetec.android.q98.Q98StringIds;
import android.view.WindowManager;

import com.quadetec.android.quadetec.ui.util.LoadingDialog;
import com.quadetec.android.resources.StringIds;

class ShowLoadingDialog implements Runnable {
    final PortfolioLoader portfolio;
    ShowLoadingDialog(PortfolioLoader portfolio)
    {
        this.portfolio = portfolio;
    }
    public void run()
    {
        if (portfolio.progressDialog != null && portfolio.progressDialog.isShowing()) {
            portfolio.progressDialog.dismiss();
        }
        portfolio.progressDialog = new LoadingDialog(PortfolioLoader.appContext);
        // A system-alert window type lets the dialog show from an application context with no
        // activity window behind it.
        portfolio.progressDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        portfolio.progressDialog.setTitle(StringIds.loading);
        portfolio.progressDialog.setMessage(PortfolioLoader.appContext.getResources().getString(Q98StringIds.waitting));
        // Back can cancel the dialog, but a touch outside it cannot.
        portfolio.progressDialog.setCancelable(true);
        portfolio.progressDialog.setCanceledOnTouchOutside(false);
        portfolio.progressDialog.show();
    }
}
