/*
 * Posted to the UI thread by FundamentalUpdateListener when the displayed company updates; it
 * holds a reference to that listener.
 */
package com.quadetec.android.quadetec.ui.fundamental;

class CompanyUpdateRunnable implements Runnable {
    final private FundamentalUpdateListener listener;

    CompanyUpdateRunnable(FundamentalUpdateListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
    }

}
