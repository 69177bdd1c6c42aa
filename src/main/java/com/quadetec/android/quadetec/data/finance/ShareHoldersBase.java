/*
 * Stores a variable list of holder names and float values per stock. readEntry turns a response
 * into one blob, a count byte followed by name/float pairs. readFields parses that same layout
 * back into reused HolderEntry objects, and getRecords exposes only the first recordCount of them.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.BitWriter;

import java.util.Arrays;
import java.util.List;

abstract class ShareHoldersBase extends TableBase
{
    private HolderEntry records[]; // holders array, reused between reads
    /**
     * Kept as a byte; reads mask it with 0xFF so that 200 comes back as 200 rather than -56.
     */
    private byte recordCount;

    ShareHoldersBase()
    {
        records = new HolderEntry[0];
    }

    /**
     * Returns a fixed-size view over the array, trimmed when the array is longer than the count;
     * for example, 10 slots with count 3 give 3 items.
     */
    public List<HolderEntry> getRecords()
    {
        return records.length != (recordCount & 0xFF) ? Arrays.asList(records).subList(0, recordCount & 0xFF) : Arrays.asList(records);
    }

    private void setRecordCount(int newCount)
    {
        // The array only grows, and growing replaces every entry with a new one; a smaller count
        // keeps the longer array.
        if (records.length < newCount)
        {
            HolderEntry copy[] = new HolderEntry[newCount];
            for (int i = 0; i < newCount; i++)
                copy[i] = new HolderEntry();
            records = copy;
        }
        recordCount = (byte) newCount;
    }

    @Override
    void reset()
    {
        recordCount = 0;
    }

    @Override
    void readFields(BitReader reader)
    {
        int count = reader.readBits(8);
        setRecordCount(count);
        for (int i = 0; i < count; i++)
        {
            HolderEntry entry = records[i];
            entry.name = reader.readPrefixedString();
            entry.value = reader.readFloat();
        }
    }

    @Override
    TableEntry readEntry(BitReader reader, StockEntry stockentry)
    {
        // A zero count yields null, so TableBase.parse writes nothing.
        int i = reader.readBits(8);
        if (i == 0)
            return null;
        TableEntry entry = new TableEntry();
        entry.type = reader.readBits(16);
        // readRaw uses NamedFloatSkipper to step over i name/float pairs.
        byte data[] = reader.readBlock(new NamedFloatSkipper(i));
        // the stored blob is prefixed with the entry count
        entry.data = new byte[data.length + 1];
        entry.data[0] = (byte) i;
        System.arraycopy(data, 0, entry.data, 1, data.length);
        return entry;
    }

    @Override
    boolean encode(BitWriter writer, StockEntry stockentry, int i)
    {
        writer.writeBits(32, stockentry.getLastPrice().intValue());
        writer.writeBits(8, 5);
        writer.writeBits(16, i);
        return true;
    }
}
