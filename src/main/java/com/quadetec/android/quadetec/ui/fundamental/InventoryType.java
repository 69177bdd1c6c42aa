package com.quadetec.android.quadetec.ui.fundamental;

/**
 * Inventory kinds: Trade or Owner.
 */
enum InventoryType {

	Trade,

	Owner;

}
