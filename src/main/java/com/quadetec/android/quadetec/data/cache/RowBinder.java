package com.quadetec.android.quadetec.data.cache;

import android.database.DatabaseUtils;

/**
 * Binds the column values of one row to the helper. The helper arrives already opened, and its
 * lifecycle stays with the caller.
 */
public interface RowBinder {	
	/**
     * Callback used for binding each row of PriceBar or MiniBar
     * packets to a SQLiteDatabase.InsertHelper object. 
     * 
     * @param helper The opened helper object.
     */
    void bind( DatabaseUtils.InsertHelper helper );
}
