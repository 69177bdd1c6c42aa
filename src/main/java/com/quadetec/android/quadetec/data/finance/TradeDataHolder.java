/*
 * A MarketNote subclass that adds only a public no-argument constructor.
 */
package com.quadetec.android.quadetec.data.finance;

public class TradeDataHolder extends MarketNote {
    public TradeDataHolder() {
    }
}
