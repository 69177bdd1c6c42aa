/*
 * Trade query for the fund kind: trade type 2, table trade_fund, slot -1, neither local nor
 * remote; TradeQuery.parse routes case 2 to BarSeries.tradeFund.
 */
package com.quadetec.android.quadetec.data.finance;

public class TradeFund extends TradeQuery {
    TradeFund() {
    }

    DataType getType() {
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
