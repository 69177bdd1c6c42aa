/*
 * Receives the row index tapped in a dialog backed by a BranchOptionAdapter.
 */
package com.quadetec.android.quadetec.ui.fundamental;

interface ItemSelectCallback {
    void onItemSelected(int position);
}
