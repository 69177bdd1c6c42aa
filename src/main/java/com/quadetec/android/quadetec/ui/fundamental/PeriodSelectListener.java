/*
 * Receives the row tapped in the custom period dialog, sets that period on all four statement
 * panels, then clears FinanceSection.pendingRefresh.
 */
package com.quadetec.android.quadetec.ui.fundamental;

class PeriodSelectListener implements ItemSelectCallback {
    final PeriodDialogListener owner;

    PeriodSelectListener(PeriodDialogListener listener) {
        this.owner = listener;
    }

    @Override
    public void onItemSelected(int position) {
        // The dialog is not dismissed here; only the panels and the flag change.
        this.owner.fragment.setPeriodFor(this.owner.fragment.statementPanels[0].panelView, position);
        this.owner.fragment.setPeriodFor(this.owner.fragment.statementPanels[1].panelView, position);
        this.owner.fragment.setPeriodFor(this.owner.fragment.statementPanels[2].panelView, position);
        this.owner.fragment.setPeriodFor(this.owner.fragment.statementPanels[3].panelView, position);
        FinanceSection.pendingRefresh = false;
    }
}
