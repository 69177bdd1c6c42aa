package com.quadetec.android.quadetec.ui.fundamental;

import android.widget.CompoundButton;

/**
 * Mirrors the combine checkbox into every section. It acts only when the owner's combine state
 * disagrees with the box, so events that change nothing do nothing.
 */
final class FinanceCombineListener implements
		android.widget.CompoundButton.OnCheckedChangeListener {

	final FinanceSection owner;

	FinanceCombineListener(FinanceSection financeSection) {
		owner = financeSection;
	}

	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		if (isChecked && owner.getFinanceCombine() == 0) {
			for (int i = 0; i < owner.sections.length; i++) {
				owner.sections[i].reconnectRequested.setChecked(true);
				owner.sections[i].setFinanceCombine(1);

			}

			// Page dots are redrawn only after every section has switched, in the order 3, 1, 2,
			// 0.
			owner.sections[3].showPageDots(3);
			owner.sections[1].showPageDots(1);
			owner.sections[2].showPageDots(2);
			owner.sections[0].showPageDots(0);

		} else if (!isChecked && owner.getFinanceCombine() == 1) {
			for (int i = 0; i < owner.sections.length; i++) {
				owner.sections[i].reconnectRequested.setChecked(false);
				owner.sections[i].setFinanceCombine(0);
			}
			owner.sections[3].showPageDots(3);
			owner.sections[1].showPageDots(1);
			owner.sections[2].showPageDots(2);
			owner.sections[0].showPageDots(0);

		}
	}
}
