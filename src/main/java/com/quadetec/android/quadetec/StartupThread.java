package com.quadetec.android.quadetec;

import android.content.Intent;

import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.data.equationscreener.EquationScreenerLauncher;
import com.quadetec.android.quadetec.data.trend.ActionPlanAlertManager;
import com.quadetec.android.quadetec.ui.watchlist.WiselyNotifyService;

class StartupThread extends Thread {

    final Quadetec host;

    StartupThread(Quadetec quadetec) {
        host = quadetec;
    }

    @Override
    public void run() {
        try {
            // Waits 500 ms before the checks; an interrupt is only logged and the checks still
            // run.
            Thread.sleep(500L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if ((Quadetec.isAppProduct()) || (Quadetec.isTrend())) {
            if (Quadetec.isPremiumMembership()) {
                // The equation screener launches only for premium, non-trend products that have it
                // enabled.
                if ((Client.getAuthClient().getAuthInfo().getAuthority().isStrategyAlertEnabled()) && (!Quadetec.isTrend())) {
                    EquationScreenerLauncher.launch(host);
                }
            }
            // Trend products start the alert service whatever the membership.
            if (Quadetec.isTrend()) {
                Intent serviceIntent = new Intent(host, ActionPlanAlertManager.class);
                host.startService(serviceIntent);
            }
        }
        // The quote alert checks run in every edition.
        host.startService(new Intent(host, WiselyNotifyService.class));
    }
}
