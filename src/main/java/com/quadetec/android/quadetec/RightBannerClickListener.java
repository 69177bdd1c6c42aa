package com.quadetec.android.quadetec;

import android.view.View;

class RightBannerClickListener implements View.OnClickListener {

    final Quadetec owner;

    RightBannerClickListener(Quadetec quadetec) {
        this.owner = quadetec;
    }

    /**
     * Hands the work to RightBannerLinkRunnable on the owner's UI thread.
     */
    public void onClick(View v) {
        this.owner.runOnUiThread(new RightBannerLinkRunnable(this));
    }

}
