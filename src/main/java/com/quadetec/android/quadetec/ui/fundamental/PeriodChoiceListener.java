/*
 * Applies the period index tapped in the single-choice dialog to all four statement panels via
 * setPeriodFor, then clears FinanceSection.pendingRefresh and dismisses the dialog.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.content.DialogInterface;

class PeriodChoiceListener implements DialogInterface.OnClickListener {
    final PeriodPickerListener owner;

    PeriodChoiceListener(PeriodPickerListener listener) {
        this.owner = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Four panels are addressed by fixed index, so statementPanels must hold at least four
        // entries.
        this.owner.fragment.setPeriodFor(this.owner.fragment.statementPanels[0].panelView, which);
        this.owner.fragment.setPeriodFor(this.owner.fragment.statementPanels[1].panelView, which);
        this.owner.fragment.setPeriodFor(this.owner.fragment.statementPanels[2].panelView, which);
        this.owner.fragment.setPeriodFor(this.owner.fragment.statementPanels[3].panelView, which);
        FinanceSection.pendingRefresh = false;
        dialog.dismiss();
    }
}
