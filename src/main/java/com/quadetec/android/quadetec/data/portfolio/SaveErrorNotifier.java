/*
 * Thread that saveToFile starts after an IOException while writing the export, to show the
 * save-error toast. It prepares a Looper on the new thread before showing the toast and then runs
 * it.
 */
package com.quadetec.android.quadetec.data.portfolio;

import android.os.Looper;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.ui.util.ToastUtil;
import com.quadetec.android.resources.StringIds;

class SaveErrorNotifier extends Thread {
    final PortfolioExportTask portfolio;
    SaveErrorNotifier(PortfolioExportTask portfolio)
    {
        this.portfolio = portfolio;
    }
    public void run() {        
        Looper.prepare();
    	ToastUtil.show(Quadetec.getAppContext(), 
    			Quadetec.getAppContext().getResources().getString(StringIds.portfolio_save_erro));        
        Looper.loop();        
    }
};
