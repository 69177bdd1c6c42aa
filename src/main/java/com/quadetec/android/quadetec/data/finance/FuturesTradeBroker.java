/*
 * Broker variant of futures trade data with type code 3 and table futures_trade_broker; with no
 * slot and isLocal false, sendRequest always sends its request directly.
 */
package com.quadetec.android.quadetec.data.finance;

public class FuturesTradeBroker extends FuturesTradeData {
    FuturesTradeBroker() {
    }

    @Override
    DataType getType() {
        return DataType.FUTURES_TRADE_BROKER;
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
        return 3;
    }

    @Override
    String getTableName() {
        return "futures_trade_broker";
    }
}
