/*
 * Defines the key_ratio table on FinanceStatementTable, reporting both isLocal and isRemote as
 * true and using the ReportKind.KeyRatio slot. createRecord decodes thirty-one floats per record
 * into a KeyRatioRecord, loadStream passes a response packet to a ResponseHandler built around
 * this table, and dispatchRequest removes the table's rows for a stock. Unlike KeyRatiosCn and
 * KeyRatiosUs, the values arrive as floats, not doubles.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.Packet;
import java.util.List;

public class KeyRatios extends FinanceStatementTable {

    /**
     * データ項目のリストを取得
     */
    public List getRecords() {
        // Returns the inherited items reference as it is; no copy is made here.
        return items;
    }

    KeyRatios() {
    }

    @Override
    DataType getType() {
        DataType dt = DataType.KEY_RATIOS;
        return dt;
    }

    @Override
    String getTableName() {
        String s = "key_ratio";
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
        // Thirty-one, matching the floats createRecord reads per record.
        byte b = 31;
        return b;
    }

    @Override
    int getSlot() {
        // Uses the ordinal of ReportKind.KeyRatio, so reordering that enum changes this slot
        // number.
        return ReportKind.KeyRatio.ordinal();
    }

    @Override
    boolean isLocal() {
        boolean flag = true;
        return flag;
    }

    @Override
    boolean isRemote() {
        boolean flag = true;
        return flag;
    }

    public void loadStream(Packet packet, StockEntry stockEntry) {
        // A new handler is built on each call around this table and handles the packet for the
        // given stock at once.
        ResponseHandler handler = new ResponseHandler(this);
        handler.handleResult(packet, stockEntry);
    }

    /**
     * Empties this table in the stock's database, as the preload's delete command asks. It starts
     * no load.
     */
    public void dispatchRequest(StockEntry stockEntry) {
        BarSeries target = stockEntry.detail;
        // Opens the stock's detail database with isLocal(), true here; the null where clause
        // removes every row of key_ratio, and the loader is closed afterwards.
        TableLoader loader = new TableLoader(BarSeries.database, target, isLocal());
        String s = getTableName();
        loader.deleteWhere(s, null);
        loader.close();
    }

    @Override
    HistoricEntry createRecord(BitReader bitReader) {
        // Reads thirty-one floats in order into value1 to value31; the count must stay equal to
        // getFieldCount().
        KeyRatioRecord $v = new KeyRatioRecord();
        float fl = bitReader.readFloat();
        $v.value1 = fl;
        fl = bitReader.readFloat();
        $v.value2 = fl;
        fl = bitReader.readFloat();
        $v.value3 = fl;
        fl = bitReader.readFloat();
        $v.value4 = fl;
        fl = bitReader.readFloat();
        $v.value5 = fl;
        fl = bitReader.readFloat();
        $v.value6 = fl;
        fl = bitReader.readFloat();
        $v.value7 = fl;
        fl = bitReader.readFloat();
        $v.value8 = fl;
        fl = bitReader.readFloat();
        $v.value9 = fl;
        fl = bitReader.readFloat();
        $v.value10 = fl;
        fl = bitReader.readFloat();
        $v.value11 = fl;
        fl = bitReader.readFloat();
        $v.value12 = fl;
        fl = bitReader.readFloat();
        $v.value13 = fl;
        fl = bitReader.readFloat();
        $v.value14 = fl;
        fl = bitReader.readFloat();
        $v.value15 = fl;
        fl = bitReader.readFloat();
        $v.value16 = fl;
        fl = bitReader.readFloat();
        $v.value17 = fl;
        fl = bitReader.readFloat();
        $v.value18 = fl;
        fl = bitReader.readFloat();
        $v.value19 = fl;
        fl = bitReader.readFloat();
        $v.value20 = fl;
        fl = bitReader.readFloat();
        $v.value21 = fl;
        fl = bitReader.readFloat();
        $v.value22 = fl;
        fl = bitReader.readFloat();
        $v.value23 = fl;
        fl = bitReader.readFloat();
        $v.value24 = fl;
        fl = bitReader.readFloat();
        $v.value25 = fl;
        fl = bitReader.readFloat();
        $v.value26 = fl;
        fl = bitReader.readFloat();
        $v.value27 = fl;
        fl = bitReader.readFloat();
        $v.value28 = fl;
        fl = bitReader.readFloat();
        $v.value29 = fl;
        fl = bitReader.readFloat();
        $v.value30 = fl;
        fl = bitReader.readFloat();
        $v.value31 = fl;
        return $v;
    }
}
