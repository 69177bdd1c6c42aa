/*
 * Skips one statement record by reading and discarding as many floats as the table's field count,
 * e.g. a count of 12 reads 12 floats and a count of 0 reads none.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.QuoteListener;

class StatementListener implements QuoteListener {
    final UsStatementTable table;

    StatementListener(UsStatementTable table) {
        this.table = table;
    }

    @Override
    public void onData(BitReader in) {
        for (int j = table.getFieldCount(), i = 0; i < j; ++i)
            in.readFloat();
    }
}
