/*
 * Row built from a database cursor. Column 0 is a short id, and column 1 is a blob holding two
 * length-prefixed strings, read in order as name, then code.
 */
package com.quadetec.android.quadetec.data.tick;

import android.database.Cursor;

import com.quadetec.android.quadetec.data.format.BaseBitReader;

public class SecurityRecord {
    final short id;
    private final String name;
    private final String code;

    SecurityRecord(Cursor cursor) {
        this.id = cursor.getShort(0);
        BaseBitReader reader = new BaseBitReader(cursor.getBlob(1));
        this.name = reader.readPrefixedString();
        this.code = reader.readPrefixedString();
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
