/*
 * Computes geometry for one price row of a Trade_distribute owner that may carry a high (sell) and
 * a low (buy) amount. Both constructors take height as a horizontal length from the larger amount
 * scaled by maxAmount. Width is a vertical position between maxPrice at marginTop and minPrice at
 * the bottom margin.
 */
package com.quadetec.android.quadetec.ui.chart;

public class TradeBarRange {

    final Trade_distribute owner;
    float high;
    float low;
    float position;
    float height;
    float width;

    /**
     * Takes a single amount and stores it as high when sell is true, otherwise as low; the other
     * stays 0.
     */
    public TradeBarRange(Trade_distribute own, float pos, float buy,
                         boolean sell) {

        owner = own;
        high = 0;
        low = 0;
        position = pos;
        if (sell) {
            high = buy;
        } else
            low = buy;


        // Uses whichever amount is larger; with equal values the low branch runs and gives the
        // same result.
        if (high > low) {
            height = Trade_distribute.marginLeft +
                    (high / owner.maxAmount) *
                            (Trade_distribute.viewWidth - Trade_distribute.marginLeft - 15);
        } else {
            height = Trade_distribute.marginLeft +
                    (low / owner.maxAmount) *
                            (Trade_distribute.viewWidth - Trade_distribute.marginLeft - 15);
        }


        // A flat price range would divide by zero, so the row is placed halfway down the plot
        // area; e.g. a 300 px view with top and bottom margins of 20 gives 0.5 * 260 + 20 = 150.
        if (owner.maxPrice - owner.minPrice == 0) {
            width = 0.5f * (Trade_distribute.viewHeight - Trade_distribute.marginTop -
                    Trade_distribute.marginBottom) + Trade_distribute.marginTop;
        } else {
            width = (owner.maxPrice - position) / (owner.maxPrice - owner.minPrice) *
                    (Trade_distribute.viewHeight - Trade_distribute.marginTop -
                            Trade_distribute.marginBottom) +
                    Trade_distribute.marginTop;
        }

    }

    /**
     * Takes both amounts directly and applies the same scaling as the single-amount constructor.
     */
    public TradeBarRange(Trade_distribute own, float pos, float high,
                         float low) {
        owner = own;
        this.high = 0;
        this.low = 0;
        position = pos;
        this.high = high;
        this.low = low;
        if (this.high > this.low) {
            height = Trade_distribute.marginLeft +
                    (high / owner.maxAmount) *
                            (Trade_distribute.viewWidth - Trade_distribute.marginLeft - 15);
        } else {
            height = Trade_distribute.marginLeft +
                    (low / owner.maxAmount) *
                            (Trade_distribute.viewWidth - Trade_distribute.marginLeft -
                                    15);

        }


        if (owner.maxPrice - owner.minPrice == 0) {
            width = 0.5f * (Trade_distribute.viewHeight - Trade_distribute.marginTop -
                    Trade_distribute.marginBottom) + Trade_distribute.marginTop;
        } else {
            width = (owner.maxPrice - position) / (owner.maxPrice - owner.minPrice) *
                    (Trade_distribute.viewHeight - Trade_distribute.marginTop -
                            Trade_distribute.marginBottom) +
                    Trade_distribute.marginTop;
        }
    }
}
