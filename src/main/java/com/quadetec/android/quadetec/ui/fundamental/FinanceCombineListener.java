/*
 * Keeps every statement panel in step with the finance section's combine checkbox. When the check
 * state disagrees with the section's combine value, each panel's toggle is selected and its
 * combine value is set to 1, or cleared and set to 0. setPanelIndex is then called again on panels
 * 0 to 3.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.widget.CompoundButton;

final class FinanceCombineListener implements
		android.widget.CompoundButton.OnCheckedChangeListener {

	final FinanceSection owner;

	FinanceCombineListener(FinanceSection financeSection) {
		owner = financeSection;
	}

	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		// Acting only on a mismatch makes a repeated event a no-op. For example, checking while
		// getFinanceCombine() is already 1 changes nothing.
		if (isChecked && owner.getFinanceCombine() == 0) {
			for (int i = 0; i < owner.statementPanels.length; i++) {
				owner.statementPanels[i].combineToggle.setSelected(true);
				owner.statementPanels[i].setFinanceCombine(1);

			}

			// Indexes 3, 1, 2 and 0 are hard-coded, so statementPanels must hold at least four
			// entries.
			owner.statementPanels[3].setPanelIndex(3);
			owner.statementPanels[1].setPanelIndex(1);
			owner.statementPanels[2].setPanelIndex(2);
			owner.statementPanels[0].setPanelIndex(0);

		} else if (!isChecked && owner.getFinanceCombine() == 1) {
			for (int i = 0; i < owner.statementPanels.length; i++) {
				owner.statementPanels[i].combineToggle.setSelected(false);
				owner.statementPanels[i].setFinanceCombine(0);
			}
			owner.statementPanels[3].setPanelIndex(3);
			owner.statementPanels[1].setPanelIndex(1);
			owner.statementPanels[2].setPanelIndex(2);
			owner.statementPanels[0].setPanelIndex(0);

		}
	}
}
