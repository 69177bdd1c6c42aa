package com.quadetec.android.quadetec;

import android.view.View;

class WebLinkClickListener implements View.OnClickListener {

    final Quadetec owner;

    WebLinkClickListener(Quadetec quadetec) {
        this.owner = quadetec;
    }

    /**
     * Hands the work to WebLinkClickRunnable on the owner's UI thread.
     */
    public void onClick(View v) {
        this.owner.runOnUiThread(new WebLinkClickRunnable(this));
    }

}
