package com.quadetec.android.quadetec;

import android.view.View;

class WebLinkClickListenerSecond implements View.OnClickListener {

    final Quadetec owner;

    WebLinkClickListenerSecond(Quadetec quadetec) {
        this.owner = quadetec;
    }

    /**
     * Hands the work to WebLinkClickRunnableSecond on the owner's UI thread.
     */
    public void onClick(View v) {
        this.owner.runOnUiThread(new WebLinkClickRunnableSecond(this));
    }

}
