package com.quadetec.android.quadetec;

import android.view.View;

/**
 * Hands opening the help link to the UI thread on click.
 */
class HelpButtonClickListener implements View.OnClickListener {

    final Quadetec host;

    HelpButtonClickListener(Quadetec quadetec) {
        this.host = quadetec;
    }

    @Override
    public void onClick(View v) {
        host.runOnUiThread(new HelpLinkOpener(this));
    }
}
