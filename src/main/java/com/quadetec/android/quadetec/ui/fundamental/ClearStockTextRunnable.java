/*
 * Clears the second-stock state once the delay set by PostDelayedRunner ends: pendingQuery becomes
 * null, and on every statement panel the second stock and quarter buttons are blanked and its
 * adapter is refreshed.
 */
package com.quadetec.android.quadetec.ui.fundamental;

class ClearStockTextRunnable implements Runnable {
    final PostDelayedRunner parent;

    ClearStockTextRunnable(PostDelayedRunner parent2) {
        this.parent = parent2;
    }

    @Override
    public void run() {
        this.parent.launcher.fragment.pendingQuery = null;
        for (int i = 0; i < this.parent.launcher.fragment.statementPanels.length; i++) {
            this.parent.launcher.fragment.statementPanels[i].getButtonStock2().setText("");
            this.parent.launcher.fragment.statementPanels[i].getAdapter().notifyDataSetChanged();
            this.parent.launcher.fragment.statementPanels[i].getButtonQuarter2().setText("");
        }
    }
}
