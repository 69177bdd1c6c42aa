/*
 * Foreign variant of futures trade data with type code 1 and table futures_trade_foreign; it is
 * the only variant whose usesCache is true, so constructing it registers a ResponseHandler.
 */
package com.quadetec.android.quadetec.data.finance;

public class FuturesTradeForeign extends FuturesTradeData {
    FuturesTradeForeign() {
    }

    @Override
    DataType getType() {
        return DataType.FUTURES_TRADE_FOREIGN;
    }

    @Override
    boolean isLocal() {
        return false;
    }

    @Override
    boolean isRemote() {
        return false;
    }

    @Override
    int getSlot() {
        return -1;
    }

    @Override
    int getTypeCode() {
        return 1;
    }

    @Override
    String getTableName() {
        return "futures_trade_foreign";
    }
}
