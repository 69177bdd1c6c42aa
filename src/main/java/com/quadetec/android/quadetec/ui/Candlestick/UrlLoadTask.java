/*
 * Loads a fixed address into an ExplanationView when the timer fires, on the timer's thread.
 */
package com.quadetec.android.quadetec.ui.Candlestick;

import java.util.TimerTask;

class UrlLoadTask extends TimerTask {
    final ExplanationView view;
    private final String url;

    UrlLoadTask(ExplanationView view, String url) {
        this.view = view;
        this.url = url;
    }

    public void run() {
        this.view.loadUrl(this.url);
    }
}
