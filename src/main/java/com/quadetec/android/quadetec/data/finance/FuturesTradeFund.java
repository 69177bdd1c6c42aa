/*
 * Fund variant of futures trade data with type code 2 and table futures_trade_fund; with no slot
 * and isLocal false, sendRequest always sends its request directly.
 */
package com.quadetec.android.quadetec.data.finance;

public class FuturesTradeFund extends FuturesTradeData {
    FuturesTradeFund() {
    }

    @Override
    DataType getType() {
        return DataType.FUTURES_TRADE_FUND;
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
        return 2;
    }

    @Override
    String getTableName() {
        return "futures_trade_fund";
    }
}
