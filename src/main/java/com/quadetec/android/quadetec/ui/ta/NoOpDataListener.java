/*
 * A news listener whose two callbacks do nothing. It keeps the host only as a field.
 */
package com.quadetec.android.quadetec.ui.ta;

import com.quadetec.android.quadetec.data.news.NewsListener;

class NoOpDataListener implements NewsListener {
    final ChartActionPanel host;

    NoOpDataListener(ChartActionPanel pageHost) {
        this.host = pageHost;
    }

    @Override
    public void onNewsLoaded() {
    }

    @Override
    public void onNewsUpdated() {
    }
}
