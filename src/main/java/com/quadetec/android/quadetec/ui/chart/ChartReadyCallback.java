package com.quadetec.android.quadetec.ui.chart;

import com.quadetec.android.quadetec.ui.util.ReadyListener;

class ChartReadyCallback implements ReadyListener
{
    final ChartFragment f;

    ChartReadyCallback(ChartFragment f) {
        this.f = f;
    }

    @Override
    public void onReady() {
    	// Set before onResume, which runs again once ready.
    	f.isReady = true;
        f.onResume();
    }
}
