/*
 * A table entry whose row TableBase.parse writes into target's table instead of its own.
 */
package com.quadetec.android.quadetec.data.finance;

class RoutedTableEntry extends TableEntry
{
    CachedDataLoader target;

    RoutedTableEntry()
    {
    }
}
