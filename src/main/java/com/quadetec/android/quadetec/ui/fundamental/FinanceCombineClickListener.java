/*
 * Switches every statement panel between separate and combined figures when the combine button is
 * tapped. Each panel's combineToggle and finance-combine flag are flipped, and the button label is
 * changed to offer the opposite action.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.view.View;

import com.quadetec.android.resources.StringIds;

class FinanceCombineClickListener implements View.OnClickListener {
    final FinanceSection fragment;

    FinanceCombineClickListener(FinanceSection section) {
        this.fragment = section;
    }

    @Override
    public void onClick(View view) {
        // Combining happens only when the button is unselected and the section reports combine 0.
        // Separating needs the button selected and combine 1, so any mismatched pair makes the tap
        // do nothing.
        if (!this.fragment.combineButton.isSelected() && this.fragment.getFinanceCombine() == 0) {
            this.fragment.combineButton.setText(this.fragment.getResources().getString(StringIds.not_combine));
            // This loop covers the whole array, but the index calls below address exactly four
            // panels.
            for (int i = 0; i < this.fragment.statementPanels.length; i++) {
                this.fragment.statementPanels[i].combineToggle.setSelected(true);
                this.fragment.statementPanels[i].setFinanceCombine(1);
            }
            // Panels 0 to 3 are given their own index again after their combine flag has changed.
            this.fragment.statementPanels[3].setPanelIndex(3);
            this.fragment.statementPanels[1].setPanelIndex(1);
            this.fragment.statementPanels[2].setPanelIndex(2);
            this.fragment.statementPanels[0].setPanelIndex(0);
        } else if (this.fragment.combineButton.isSelected() && this.fragment.getFinanceCombine() == 1) {
            // The label now offers combining again, because the panels are back to separate
            // figures.
            this.fragment.combineButton.setText(this.fragment.getResources().getString(StringIds.combine));
            for (int i = 0; i < this.fragment.statementPanels.length; i++) {
                this.fragment.statementPanels[i].combineToggle.setSelected(false);
                this.fragment.statementPanels[i].setFinanceCombine(0);
            }
            this.fragment.statementPanels[3].setPanelIndex(3);
            this.fragment.statementPanels[1].setPanelIndex(1);
            this.fragment.statementPanels[2].setPanelIndex(2);
            this.fragment.statementPanels[0].setPanelIndex(0);
        }
    }
}
