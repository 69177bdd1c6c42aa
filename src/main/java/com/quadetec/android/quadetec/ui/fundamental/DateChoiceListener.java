/*
 * Applies the date index tapped in the single-choice dialog to all four statement panels through
 * setDateFor, then clears FinanceSection.pendingRefresh and dismisses the dialog.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.content.DialogInterface;

class DateChoiceListener implements DialogInterface.OnClickListener {
    final DateChoicePickerListener owner;

    DateChoiceListener(DateChoicePickerListener listener) {
        this.owner = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Panels are addressed by fixed indexes 0 to 3, so statementPanels must hold at least four
        // entries or this throws.
        this.owner.fragment.setDateFor(this.owner.fragment.statementPanels[0].panelView, which);
        this.owner.fragment.setDateFor(this.owner.fragment.statementPanels[1].panelView, which);
        this.owner.fragment.setDateFor(this.owner.fragment.statementPanels[2].panelView, which);
        this.owner.fragment.setDateFor(this.owner.fragment.statementPanels[3].panelView, which);
        FinanceSection.pendingRefresh = false;
        dialog.dismiss();
    }
}
