/*
 * Sets the fragment ready and reruns onResume, so the work that waited on readiness happens now.
 */
package com.quadetec.android.quadetec.ui.chart;

import com.quadetec.android.quadetec.ui.util.ReadyListener;

/**
 *<p> A "Ready" Callback especially used by ChartFragment
 */
class ChartSettledCallback implements ReadyListener
{
    final ChartFragment fragment;

    ChartSettledCallback(ChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReady() {
    	fragment.isReady = true;
        fragment.onResume();
    }
}
