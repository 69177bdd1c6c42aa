package com.quadetec.android.quadetec.data.finance;

/**
 * Fund trade query. Type 2 must match case 2 in TradeQuery.parse.
 */
public class TradeFund extends TradeQuery {
    TradeFund() {
    }

    DataType getDataType() {
        return DataType.TRADE_FUND;
    }


    String getTableName() {
        String name;
        name = "trade_fund";
        return name;
    }

    int getTradeType() {
        return 2;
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
