package com.quadetec.android.quadetec;

import android.view.View;

/**
 * Hands opening the share link to the UI thread on click.
 */
class ShareButtonClickListener implements View.OnClickListener {

    final Quadetec host;

    ShareButtonClickListener(Quadetec quadetec) {
        this.host = quadetec;
    }

    @Override
    public void onClick(View v) {
        host.runOnUiThread(new ShareLinkOpener(this));
    }
}
