package com.quadetec.android.quadetec.ui.fundamental;

/**
 * Posted to the UI thread once for each matching company update, and holds the listener that
 * posted it.
 */
class CompanyUpdateRunnable implements Runnable {
    final private CompanyUpdateListener4 listener;

    CompanyUpdateRunnable(CompanyUpdateListener4 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
    }

}
