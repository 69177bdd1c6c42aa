/*
 * Callback given a stock entry and the DataType of its event.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.company.StockEntry;

public interface EventListener
{
    public abstract void onEvent(StockEntry stockentry, DataType datatype);
}
