package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.company.StockEntry;

import java.util.List;

/**
 * Base of the statement, margin, three-main, board and dividend-split tables: date-keyed rows whose
 * blobs each subclass decodes into a TableRecord.
 */
abstract class FinanceTable extends HistoricRecordSet {
    /** The decoded rows, oldest first (the same list as items). */
    final List entries = items;

    /** Rows to ask for: the full record length when nothing is stored (index 33), else none beyond the cached date. */
    int toRequestCount(int index) {
        return index == 33 ? getRecordLength() : 0;
    }

    /** The date of the last stored row, or 0 when none is stored. */
    int getCachedCount(StockEntry stock) {
        int last = getLastIndex(stock);
        return last == 33 || last == Integer.MAX_VALUE ? 0 : last;
    }
}
