/*
 * Defines the key_ratio_cn table on CnStatementTable: nine doubles per record, decoded by
 * createRecord into a KeyRatioCnItem, requested with bTA packets, no slot and neither local nor
 * remote.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.PacketType;
import java.util.List;

public class KeyRatiosCn extends CnStatementTable {

    /**
     * データ項目のリストを取得
     */
    public List getRows() {
        // Returns the inherited items reference as it is; no copy is made here.
        return items;
    }

    KeyRatiosCn() {
    }

    @Override
    DataType getType() {
        DataType dt = DataType.KEY_RATIOS_CN;
        return dt;
    }

    @Override
    String getTableName() {
        String s = "key_ratio_cn";
        return s;
    }

    @Override
    int getPeriod() {
        byte b = 4;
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
        // Nine, matching the doubles createRecord reads and KeyRatioCnItem.getValueCount().
        byte b = 9;
        return b;
    }

    @Override
    int getSlot() {
        // Returns -1 rather than a ReportKind ordinal, unlike KeyRatios.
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
        // Reads nine doubles in stream order into value1 to value9; adding a field means changing
        // this, getFieldCount and the item's getValue together.
        KeyRatioCnItem it = new KeyRatioCnItem();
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
        it.value6 = db;
        db = bitReader.readDouble();
        it.value7 = db;
        db = bitReader.readDouble();
        it.value8 = db;
        db = bitReader.readDouble();
        it.value9 = db;
        return it;
    }
}
