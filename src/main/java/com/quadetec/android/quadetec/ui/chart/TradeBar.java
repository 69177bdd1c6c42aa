/*
 * Converts one price and amount into drawing coordinates for a Trade_distribute owner. barHeight
 * is a horizontal length proportional to amount/maxAmount, and barWidth is a vertical position
 * where maxPrice maps to marginTop.
 */
package com.quadetec.android.quadetec.ui.chart;

public class TradeBar {

    final Trade_distribute owner;
    float price;
    float amount;
    float barHeight;
    float barWidth;

    public TradeBar(Trade_distribute own, float sellPrice,
                    float sellAmount) {
        owner = own;
        price = sellPrice;
        amount = sellAmount;
        barHeight = Trade_distribute.marginLeft +
                (amount / owner.maxAmount) *
                        (Trade_distribute.viewWidth - Trade_distribute.marginLeft - 15);
        // Equal max and min prices would divide by zero, so the bar is placed halfway down the
        // plot area.
        if (owner.maxPrice - owner.minPrice == 0) {
            barWidth = 0.5f * (Trade_distribute.viewHeight - Trade_distribute.marginTop -
                    Trade_distribute.marginBottom) + Trade_distribute.marginTop;
        } else {
            barWidth = (owner.maxPrice - price) / (owner.maxPrice - owner.minPrice) *
                    (Trade_distribute.viewHeight - Trade_distribute.marginTop -
                            Trade_distribute.marginBottom) + Trade_distribute.marginTop;
        }

    }
}
