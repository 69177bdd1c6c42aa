package com.quadetec.android.quadetec.data.stock;

import android.database.DatabaseUtils;

public interface RowWriter {
	/**
	 * CommodityDatabase.writeRows always passes "TW" as b.
	 */
	void bind(DatabaseUtils.InsertHelper insertHelper, String b);
}
