package com.quadetec.android.quadetec.ui.ta;

class ScrollResetRunnable implements Runnable
{
    final TaZoomView a;

    ScrollResetRunnable(TaZoomView tazoomview)
    {
        a = tazoomview;
    }

    @Override
    public void run()
    {
        // Clears the static ChartActionPanel scrolling flag when this runs.
        ChartActionPanel.scrolling = false;
    }
}
