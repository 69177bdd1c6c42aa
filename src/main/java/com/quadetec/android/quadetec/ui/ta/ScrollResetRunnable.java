package com.quadetec.android.quadetec.ui.ta;

class ScrollResetRunnable implements Runnable
{
    final TaZoomView zoomView;

    ScrollResetRunnable(TaZoomView zoomView)
    {
        this.zoomView = zoomView;
    }

    @Override
    public void run()
    {
        // Clears the static ChartActionPanel scrolling flag when this runs.
        ChartActionPanel.scrolling = false;
    }
}
