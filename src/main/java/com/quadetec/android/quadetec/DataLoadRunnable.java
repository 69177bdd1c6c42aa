/*
 * Runnable tied to a Quadetec instance that, when run, tells PortfolioManager to flush its pending
 * deletions.
 */
package com.quadetec.android.quadetec;

import com.quadetec.android.quadetec.data.company.PortfolioManager;

class DataLoadRunnable implements Runnable {

    final Quadetec owner;

    DataLoadRunnable(Quadetec quadetec) {
        this.owner = quadetec;
    }

    public void run() {
        PortfolioManager.flushPendingDeletions();
    }

}
