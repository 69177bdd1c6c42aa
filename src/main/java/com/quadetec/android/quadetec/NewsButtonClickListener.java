package com.quadetec.android.quadetec;

import android.view.View;

/**
 * Hands opening the news link to the UI thread on click.
 */
class NewsButtonClickListener implements View.OnClickListener {

    final Quadetec host;

    NewsButtonClickListener(Quadetec quadetec) {
        this.host = quadetec;
    }

    @Override
    public void onClick(View v) {
        host.runOnUiThread(new NewsLinkOpener(this));
    }
}
