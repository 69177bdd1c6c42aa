package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.QuoteListener;

/**
 * Steps over one US statement record: getFieldCount() doubles, as the US tables' createRecord
 * reads them.
 */
class UsStatementReader implements QuoteListener {
    final UsStatementTable owner;

    UsStatementReader(UsStatementTable owner) {
        this.owner = owner;
    }

    @Override
    public void onData(BitReader reader) {
        int count = owner.getFieldCount();
        for (int i = 0; i < count; i++) {
            reader.readDouble();
        }
    }
}
