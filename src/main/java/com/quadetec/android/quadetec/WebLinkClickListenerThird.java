package com.quadetec.android.quadetec;

import android.view.View;

class WebLinkClickListenerThird implements View.OnClickListener {

    final Quadetec owner;

    WebLinkClickListenerThird(Quadetec quadetec) {
        this.owner = quadetec;
    }

    /**
     * Hands the work to WebLinkClickRunnableThird on the owner's UI thread.
     */
    public void onClick(View v) {
        this.owner.runOnUiThread(new WebLinkClickRunnableThird(this));
    }

}
