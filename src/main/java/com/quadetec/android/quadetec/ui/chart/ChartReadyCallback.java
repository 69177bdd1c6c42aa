/*
 * Marks the fragment ready and then calls onResume directly, so the resume logic runs again with
 * isReady already true.
 */
package com.quadetec.android.quadetec.ui.chart;

import com.quadetec.android.quadetec.ui.util.ReadyListener;

class ChartReadyCallback implements ReadyListener
{
    final ChartFragment fragment;

    ChartReadyCallback(ChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReady() {
    	fragment.isReady = true;
        fragment.onResume();
    }
}
