/*
 * Decodes a table of rows, each holding two strings and five doubles, into a reusable array of
 * BrokerPageMode objects. readEntry captures a raw entry by skipping its rows through
 * InvestmentSkipReader and prefixing their count, while readFields parses that layout into items
 * and count, and getRows exposes only the first count rows. encode writes the request as the last
 * price, a zero byte and the caller's 16-bit value.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.BitWriter;
import com.quadetec.android.quadetec.data.format.QuoteListener;
import com.quadetec.android.quadetec.ui.fundamental.BrokerPageMode;
import java.util.Arrays;
import java.util.List;

abstract class InvestmentBase extends TableBase {
    /**
     * Grows but never shrinks; slots past count keep objects from earlier reads and are hidden by
     * getRows.
     */
    private BrokerPageMode[] items = new BrokerPageMode[0];
    /**
     * Number of valid rows in items, kept in a byte and read back with & 0xFF so counts from 128
     * to 255 do not turn negative.
     */
    private byte count;

    @Override
    boolean usesCache() {
        return this instanceof InvestmentCn;
    }

    @Override
    int getPeriod() {
        return 28;
    }

    public List getRows() {
        BrokerPageMode[] $dp = items;
        int $i1 = $dp.length;
        int i2 = count & 0xFF;
        List $l;
        // When count equals the array length the whole array is wrapped, otherwise a sublist of
        // the first count entries; for example length 5 and count 2 give rows 0 and 1. Both views
        // are backed by the current items array, so a later readFields changes what they show.
        if ($i1 == i2) {
            $l = Arrays.asList($dp);
        } else {
            $l = Arrays.asList($dp).subList(0, i2);
        }
        return $l;
    }

    // 配列が足りなければ作り直し、件数を設定する
    private void resize(int i) {
        BrokerPageMode[] $dp1 = items;
        int $i1 = $dp1.length;
        // Only a larger count reallocates, and then every slot gets a fresh BrokerPageMode so
        // readFields can fill them without null checks; a smaller count reuses the existing
        // objects.
        if ($i1 < i) {
            BrokerPageMode[] $dp2 = new BrokerPageMode[i];
            int i2 = 0;
            while (i2 < i) {
                BrokerPageMode $dp3 = new BrokerPageMode();
                $dp2[i2] = $dp3;
                i2++;
            }
            items = $dp2;
        }
        count = (byte) i;
    }

    @Override
    void reset() {
        // Only the count is cleared, so getRows returns an empty list while the row objects stay
        // for reuse.
        count = (byte) 0;
    }

    @Override
    void readFields(BitReader bitReader) {
        // Count first, then per row a kind string, two doubles, a flag string and three doubles;
        // InvestmentSkipReader skips the same sequence.
        int i = bitReader.readBits(8);
        resize(i);
        int i2 = 0;
        while (i2 < i) {
            BrokerPageMode $dp = items[i2];
            String $b = bitReader.readPrefixedString();
            $dp.kind = $b;
            double $d = bitReader.readDouble();
            $dp.first = $d;
            $d = bitReader.readDouble();
            $dp.second = $d;
            $b = bitReader.readPrefixedString();
            $dp.flag = $b;
            $d = bitReader.readDouble();
            $dp.third = $d;
            $d = bitReader.readDouble();
            $dp.fourth = $d;
            $d = bitReader.readDouble();
            $dp.fifth = $d;
            i2++;
        }
    }

    @Override
    TableEntry readEntry(BitReader bitReader, StockEntry stockEntry) {
        TableEntry $p = null;
        int i = bitReader.readBits(8);
        TableEntry p;
        // A zero count yields null with nothing read after the count.
        if (i == 0) {
            p = $p;
        } else {
            $p = new TableEntry();
            int ir = bitReader.readBits(16);
            $p.type = ir;
            // The 16 bits after the type are skipped and not kept.
            bitReader.skipBits(16);
            QuoteListener p2 = new InvestmentSkipReader(i);
            byte[] byteA = bitReader.readBlock(p2);
            int i2 = byteA.length;
            i2++;
            // The block is copied one byte to the right behind the count, so data begins with the
            // same 8-bit count readFields reads first; for example count 3 and a 40-byte block
            // give a 41-byte array with data[0] equal to 3.
            byte[] byteA1 = new byte[i2];
            byte b = (byte) i;
            byteA1[0] = b;
            int i3 = byteA.length;
            System.arraycopy(byteA, 0, byteA1, 1, i3);
            $p.data = byteA1;
            p = $p;
        }
        return p;
    }

    @Override
    boolean encode(BitWriter bitWriter, StockEntry stockEntry, int i) {
        int ir = stockEntry.getLastPrice().intValue();
        bitWriter.writeBits(32, ir);
        bitWriter.writeBits(8, 0);
        bitWriter.writeBits(16, i);
        return true;
    }
}
