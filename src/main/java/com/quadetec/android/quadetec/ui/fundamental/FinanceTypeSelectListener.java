/*
 * Applies the row tapped in the custom finance-type dialog through setType, then clears
 * FinanceSection.pendingRefresh.
 */
package com.quadetec.android.quadetec.ui.fundamental;

class FinanceTypeSelectListener implements ItemSelectCallback {
    final FinanceTypeDialogListener owner;

    FinanceTypeSelectListener(FinanceTypeDialogListener listener) {
        this.owner = listener;
    }

    @Override
    public void onItemSelected(int position) {
        this.owner.fragment.setType(position);
        FinanceSection.pendingRefresh = false;
    }
}
