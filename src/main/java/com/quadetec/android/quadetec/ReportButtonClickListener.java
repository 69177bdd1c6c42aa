package com.quadetec.android.quadetec;

import android.view.View;

/**
 * Hands opening the report link to the UI thread on click.
 */
class ReportButtonClickListener implements View.OnClickListener {

    final Quadetec host;

    ReportButtonClickListener(Quadetec quadetec) {
        this.host = quadetec;
    }

    @Override
    public void onClick(View v) {
        host.runOnUiThread(new ReportLinkOpener(this));
    }
}
