package com.quadetec.android.quadetec;

import android.view.View;

/**
 * Hands opening the contact link to the UI thread on click.
 */
class ContactButtonClickListener implements View.OnClickListener {

    final Quadetec host;

    ContactButtonClickListener(Quadetec quadetec) {
        this.host = quadetec;
    }

    @Override
    public void onClick(View v) {
        host.runOnUiThread(new ContactLinkOpener(this));
    }
}
