/*
 * A row to store: an int type and its raw blob.
 */
package com.quadetec.android.quadetec.data.finance;

class TableEntry
{
    int type;
    byte data[];

    TableEntry()
    {
    }
}
