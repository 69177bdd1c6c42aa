/*
 * Trade query for the broker kind: trade type 3, table trade_broker, slot -1, neither local nor
 * remote.
 */
package com.quadetec.android.quadetec.data.finance;

public class TradeBroker extends TradeQuery {
    TradeBroker() {
    }

    DataType getType() {
        return DataType.TRADE_BROKER;
    }

    String getTableName() {
        String name;
        name = "trade_broker";
        return name;
    }

    /**
     * Matches case 3 in TradeQuery.parse, which routes to BarSeries.tradeBroker.
     */
    int getTradeType() {
        return 3;
    }

    int getSlot() {
        return -1;
    }

    boolean isLocal() {
        return false;
    }

    boolean isRemote() {
        return false;
    }
}
