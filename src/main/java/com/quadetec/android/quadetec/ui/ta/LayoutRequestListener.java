/*
 * Parse callback that, once parsing finishes, posts a LayoutRequestTask through the panel so the
 * layout request is queued on the panel's message queue rather than made inside the callback.
 */
package com.quadetec.android.quadetec.ui.ta;

import com.quadetec.android.quadetec.data.cache.ParseCallback;

class LayoutRequestListener implements ParseCallback {
    final ChartActionPanel owner;

    LayoutRequestListener(ChartActionPanel panel) {
        owner = panel;
    }

    @Override
    public void onParsed() {
        owner.post(new LayoutRequestTask(this));
    }
}
