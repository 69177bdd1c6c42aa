/*
 * Fills the host's placeholderViews through ChartViewFactory, passing 0 as the second argument for
 * slots 0 to 23 and 1 for slots 24 to 47; later slots stay untouched.
 */
package com.quadetec.android.quadetec.ui.ta;

import com.quadetec.android.quadetec.data.equationscreener.ChartViewFactory;

class EquationScreenerLoader implements Runnable {
    final ChartActionPanel host;

    EquationScreenerLoader(ChartActionPanel panel) {
        host = panel;
    }

    @Override
    public void run() {
        for (int i = 0; i < host.placeholderViews.length; i++) {
            if (i < 24) {
                host.placeholderViews[i] = ChartViewFactory.create(host.activity, 0, i / 12, i % 12, 20);
            } else if (i < 48) {
                // From slot 24 on, i / 36 is 0 up to slot 35 and 1 after it, so slot 40 passes 1,
                // 1 and 4.
                host.placeholderViews[i] = ChartViewFactory.create(host.activity, 1, i / 36, i % 12, 20);
            }
        }
    }
}
