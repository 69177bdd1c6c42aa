package com.quadetec.android.quadetec.ui.ta;

/**
 * Runnable that asks the shared static main chart to lay itself out again; LayoutRequestListener
 * posts it after parsing.
 */
class LayoutRequestTask implements Runnable {
    final LayoutRequestListener listener;

    LayoutRequestTask(LayoutRequestListener requestListener) {
        listener = requestListener;
    }

    @Override
    public void run() {
        ChartActionPanel.mainChart.requestLayout();
    }
}
