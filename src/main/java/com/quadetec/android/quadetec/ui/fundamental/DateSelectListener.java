/*
 * Receives the row tapped in the custom date dialog and sets that index as the date of all four
 * statement panels, then clears FinanceSection.pendingRefresh.
 */
package com.quadetec.android.quadetec.ui.fundamental;

class DateSelectListener implements ItemSelectCallback {
    final DatePickerDialogListener owner;

    DateSelectListener(DatePickerDialogListener listener) {
        this.owner = listener;
    }

    @Override
    public void onItemSelected(int position) {
        // Unlike DateChoiceListener, this does not dismiss the dialog; only the panels and the
        // flag change.
        this.owner.fragment.setDateFor(this.owner.fragment.statementPanels[0].panelView, position);
        this.owner.fragment.setDateFor(this.owner.fragment.statementPanels[1].panelView, position);
        this.owner.fragment.setDateFor(this.owner.fragment.statementPanels[2].panelView, position);
        this.owner.fragment.setDateFor(this.owner.fragment.statementPanels[3].panelView, position);
        FinanceSection.pendingRefresh = false;
    }
}
