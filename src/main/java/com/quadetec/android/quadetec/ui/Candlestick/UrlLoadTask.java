package com.quadetec.android.quadetec.ui.Candlestick;

import java.util.TimerTask;

/**
 * Loads the given URL into the view when the timer fires.
 */
class UrlLoadTask extends TimerTask {
    final ExplanationView view;
    private final String url;

    UrlLoadTask(ExplanationView paramExplanationView, String paramString) {
        this.view = paramExplanationView;
        this.url = paramString;
    }

    public void run() {
        this.view.loadUrl(this.url);
    }
}
