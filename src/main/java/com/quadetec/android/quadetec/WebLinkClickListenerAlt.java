package com.quadetec.android.quadetec;

import android.view.View;

class WebLinkClickListenerAlt implements View.OnClickListener {

    final Quadetec owner;

    WebLinkClickListenerAlt(Quadetec quadetec) {
        this.owner = quadetec;
    }

    /**
     * Hands the work to WebLinkClickRunnableAlt on the owner's UI thread.
     */
    public void onClick(View v) {
        this.owner.runOnUiThread(new WebLinkClickRunnableAlt(this));
    }

}
