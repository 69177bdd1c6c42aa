/*
 * Describes the income_us table to the shared UsStatementTable machinery: its data type, table
 * name, bTA request packet, sizing constants and how one record is decoded. createRecord turns
 * twenty consecutive doubles from the stream into an IncomeStatementUsItem, filling value1 to
 * value20 in stream order, and getRows exposes the inherited items list that holds such records.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.PacketType;
import java.util.List;

public class IncomeStatementUs extends UsStatementTable {

    /**
     * データ項目のリストを取得
     */
    public List getRows() {
        // Returns the inherited items reference as it is; no copy is made here.
        return items;
    }

    IncomeStatementUs() {
    }

    @Override
    DataType getType() {
        DataType dt = DataType.INCOME_STATEMENT_US;
        return dt;
    }

    @Override
    String getTableName() {
        String s = "income_us";
        return s;
    }

    @Override
    int getPeriod() {
        byte b = 13;
        return b;
    }

    @Override
    int getRecordLength() {
        byte b = 13;
        return b;
    }

    @Override
    char getTypeChar() {
        char c = 'Q';
        return c;
    }

    @Override
    int getFieldCount() {
        // Twenty, the same as the doubles createRecord reads and
        // IncomeStatementUsItem.getValueCount() reports, so the three must change together.
        byte b = 20;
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
        // Reads exactly twenty doubles, value1 first; the order of the reads fixes which stream
        // position lands in which field.
        IncomeStatementUsItem it = new IncomeStatementUsItem();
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
        db = bitReader.readDouble();
        it.value16 = db;
        db = bitReader.readDouble();
        it.value17 = db;
        db = bitReader.readDouble();
        it.value18 = db;
        db = bitReader.readDouble();
        it.value19 = db;
        db = bitReader.readDouble();
        it.value20 = db;
        return it;
    }
}
