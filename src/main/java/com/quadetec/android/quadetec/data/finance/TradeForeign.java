/*
 * Trade query for the foreign kind: trade type 1, table trade_foreign; TradeQuery.usesCache
 * returns true for it.
 */
package com.quadetec.android.quadetec.data.finance;

public class TradeForeign extends TradeQuery {
    TradeForeign() {
    }

    DataType getType() {
        return DataType.TRADE_FOREIGN;
    }

    String getTableName() {
        String name;
        name = "trade_foreign";
        return name;
    }

    int getTradeType() {
        return 1;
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
