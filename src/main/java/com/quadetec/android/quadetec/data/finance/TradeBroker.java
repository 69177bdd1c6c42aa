package com.quadetec.android.quadetec.data.finance;

/**
 * Broker trade query. Type 3 must match case 3 in TradeQuery.parse.
 */
public class TradeBroker extends TradeQuery {
    TradeBroker() {
    }

    DataType getDataType() {
        return DataType.TRADE_BROKER;
    }

    String getTableName() {
        String name;
        name = "trade_broker";
        return name;
    }

    int getTradeType() {
        return 3;
    }

    int getLimit() {
        return -1;
    }

    boolean isPersistent() {
        return false;
    }

    boolean isRealtime() {
        return false;
    }
}
