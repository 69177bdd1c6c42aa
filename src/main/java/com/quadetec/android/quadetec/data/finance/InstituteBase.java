/*
 * Shares decoding and request encoding among the foreign, fund and broker institute tables, whose
 * subclasses differ mainly in type code, table name and record length. encode writes the last
 * price, the subclass's type code and a time header; parse reads an 8-bit code and routes the rest
 * of the stream to the matching BarSeries table. Each stored record is two floats, read as a low
 * and a high by createRecord.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.BitWriter;
import com.quadetec.android.quadetec.data.format.QuoteListener;
import java.util.List;

// 外資・投信・自営
abstract class InstituteBase extends HistoricRecordSet {
    /**
     * One stateless reader shared by all subclasses; it consumes the two floats of each record
     * without keeping them.
     */
    private static final QuoteListener DEFAULT_RECORD_READER = new InstituteSkipReader();

    public List getRecords() {
        return items;
    }

    @Override
    boolean usesCache() {
        // True only for InstituteForeign instances; fund and broker tables report false.
        boolean flag = ((Object) this) instanceof InstituteForeign;
        return flag;
    }

    @Override
    int getPeriod() {
        byte b = 7;
        return b;
    }

    @Override
    HistoricEntry createRecord(BitReader bitReader) {
        // Reads low before high; the two-float width must match what InstituteSkipReader skips.
        TradeRangeInfo $tri = new TradeRangeInfo();
        float f = bitReader.readFloat();
        $tri.low = f;
        f = bitReader.readFloat();
        $tri.high = f;
        return $tri;
    }

    @Override
    CachedDataLoader parse(BitReader bitReader, TableLoader tableLoader, StockEntry stockEntry) {
        // The code values match getTypeCode of the subclasses: 1 foreign, 2 fund, 3 broker; any
        // other code consumes only these 8 bits and returns null.
        int i = bitReader.readBits(8);
        CachedDataLoader cdl = null;
        CachedDataLoader cdl1;
        switch (i) {
            case 1:
                cdl1 = BarSeries.instituteForeign.writeRecordsDefault(bitReader, tableLoader, DEFAULT_RECORD_READER);
                break;

            case 2:
                cdl1 = BarSeries.instituteFund.writeRecordsDefault(bitReader, tableLoader, DEFAULT_RECORD_READER);
                break;

            case 3:
                cdl1 = BarSeries.instituteBroker.writeRecordsDefault(bitReader, tableLoader, DEFAULT_RECORD_READER);
                break;

            default:
                cdl1 = cdl;
                break;
        }
        return cdl1;
    }

    @Override
    boolean encode(BitWriter bitWriter, StockEntry stockEntry, int i) {
        int ir = stockEntry.getLastPrice().intValue();
        bitWriter.writeBits(32, ir);
        // The same code values that parse switches on, written after the 32-bit price and before
        // the time header.
        int code = getTypeCode();
        bitWriter.writeBits(8, code);
        int length = getRecordLength();
        writeTimeHeader(bitWriter, stockEntry, i, length);
        return true;
    }

    abstract int getTypeCode();

}
