/*
 * Thread that saveToFile starts when external storage is not mounted, to show the media-mounted
 * toast off the calling thread. It prepares its own Looper before showing the toast and then runs
 * that Looper.
 */
package com.quadetec.android.quadetec.data.portfolio;

import android.os.Looper;
import android.util.Log;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.ui.util.ToastUtil;
import com.quadetec.android.resources.StringIds;

class MediaMountedNotifier extends Thread {
    final PortfolioExportTask portfolio;
    MediaMountedNotifier(PortfolioExportTask portfolio)
    {
        this.portfolio = portfolio;
    }
    public void run() {
       
        Log.i("log", "run");
        Looper.prepare();
    	ToastUtil.show(Quadetec.getAppContext(), 
    			Quadetec.getAppContext().getResources().getString(StringIds.portfolio_media_mounted));        
        Looper.loop();
        
    }
};
