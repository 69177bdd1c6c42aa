package com.quadetec.android.quadetec;

import android.view.View;

class LeftBannerClickListener implements View.OnClickListener {

    final Quadetec owner;

    LeftBannerClickListener(Quadetec quadetec) {
        this.owner = quadetec;
    }

    /**
     * Hands the work to LeftBannerLinkRunnable on the owner's UI thread.
     */
    public void onClick(View v) {
        this.owner.runOnUiThread(new LeftBannerLinkRunnable(this));
    }

}
