/*
 * Defines the key_ratio_us table on UsStatementTable: fifteen doubles per record, decoded by
 * createRecord into a KeyRatioUsItem, requested with bTA packets, with a period of 14 and no slot.
 * The fields are filled in stream order except the sixth and ninth doubles, which trade places.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.PacketType;
import java.util.List;

public class KeyRatiosUs extends UsStatementTable {

    /**
     * データ項目のリストを取得
     */
    public List getRows() {
        // Returns the inherited items reference as it is; no copy is made here.
        return items;
    }

    KeyRatiosUs() {
    }

    @Override
    DataType getType() {
        DataType dt = DataType.KEY_RATIOS_US;
        return dt;
    }

    @Override
    String getTableName() {
        String s = "key_ratio_us";
        return s;
    }

    @Override
    int getPeriod() {
        byte b = 14;
        return b;
    }

    @Override
    int getRecordLength() {
        byte b = 12;
        return b;
    }

    @Override
    char getTypeChar() {
        char c = 'Q';
        return c;
    }

    @Override
    int getFieldCount() {
        // 0xF is fifteen, the number of doubles createRecord reads and
        // KeyRatioUsItem.getValueCount() reports.
        byte b = 0xF;
        return b;
    }

    @Override
    int getSlot() {
        byte b = -1;
        return b;
    }

    @Override
    boolean isLocal() {
        boolean flag = false;
        return flag;
    }

    @Override
    boolean isRemote() {
        boolean flag = false;
        return flag;
    }

    @Override
    PacketType getRequestType() {
        PacketType pt = PacketType.bTA;
        return pt;
    }

    @Override
    HistoricEntry createRecord(BitReader bitReader) {
        // The sixth double goes to value9 and the ninth to value6, so getValue(5) returns the
        // ninth double and getValue(8) the sixth; all other positions map to the field of the same
        // number.
        KeyRatioUsItem it = new KeyRatioUsItem();
        double db = bitReader.readDouble();
        it.value1 = db;
        db = bitReader.readDouble();
        it.value2 = db;
        db = bitReader.readDouble();
        it.value3 = db;
        db = bitReader.readDouble();
        it.value4 = db;
        db = bitReader.readDouble();
        it.value5 = db;
        db = bitReader.readDouble();
        it.value9 = db;
        db = bitReader.readDouble();
        it.value7 = db;
        db = bitReader.readDouble();
        it.value8 = db;
        db = bitReader.readDouble();
        it.value6 = db;
        db = bitReader.readDouble();
        it.value10 = db;
        db = bitReader.readDouble();
        it.value11 = db;
        db = bitReader.readDouble();
        it.value12 = db;
        db = bitReader.readDouble();
        it.value13 = db;
        db = bitReader.readDouble();
        it.value14 = db;
        db = bitReader.readDouble();
        it.value15 = db;
        return it;
    }
}
