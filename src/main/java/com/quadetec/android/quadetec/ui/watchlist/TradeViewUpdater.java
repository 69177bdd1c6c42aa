/*
 * Refreshes the trade screen's price labels from the cached quote of trade.commodityKey. It finds
 * the StockEntry and its quote history once and keeps them on trade. If the price, previous close
 * and change all format to something other than "----", it writes the price, change and percent.
 * Without hideButtons it also fills the entry and exit price labels and stores lastPrice and the
 * two trade amounts that the order buttons pass on. Otherwise every label shows "----" and
 * lastPrice is reset to 0. Text colours are set last.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.graphics.Color;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.data.portfolio.NumberFormats;

class TradeViewUpdater implements Runnable {
    final Q98_ActionPlan_Trade trade;

    TradeViewUpdater(Q98_ActionPlan_Trade trade) {
        this.trade = trade;
    }

    @Override
    public void run() {
        // The entry and its history are looked up only while unset on trade. If the cache has no
        // entry, the run changes nothing, colours included.
        if (trade.stockEntry == null)
            trade.stockEntry = (StockEntry) PortfolioManager.itemCache.get(trade.commodityKey);

        if (trade.stockEntry != null) {
            if (trade.quoteData == null)
                trade.quoteData = trade.stockEntry.history;

            float change = trade.quoteData.getLastPrice() - trade.quoteData.getPrevClose();

            // "----" is what the formatter returns when it cannot format a value. All three
            // strings must be usable, or the placeholder branch runs.
            if (!PriceFormatter.formatChange(change, trade.commodityKey).equals("----") &&
                    !PriceFormatter.formatPrice(trade.commodityKey, trade.quoteData.getPrevClose()).equals("----") &&
                    !PriceFormatter.formatPrice(trade.commodityKey, trade.quoteData.getLastPrice()).equals("----")) {


                trade.stockPrice.setText(PriceFormatter.formatPrice(trade.commodityKey, trade.quoteData.getLastPrice()));

                if (!trade.hideButtons) {
                    trade.block231.setText(PriceFormatter.formatPrice(trade.commodityKey, trade.quoteData.getLastPrice()));
                    trade.block330.setText(PriceFormatter.formatPrice(trade.commodityKey, trade.quoteData.getLastPrice()));
                    trade.block252Alt.setText(PriceFormatter.formatPrice(trade.commodityKey, trade.quoteData.getLastPrice()));
                    trade.block352Alt.setText(PriceFormatter.formatPrice(trade.commodityKey, trade.quoteData.getLastPrice()));
                    /** 赋值 预 价格  */
                    trade.lastPrice = trade.quoteData.getLastPrice();

                    if (Quadetec.isTaiwanMarket()) {
                        // On the Taiwan market the quantity is scaled by 1000: 2 at 50.5 gives 2 ×
                        // 50.5 × 1000 = 101000, while elsewhere the same inputs give 101.
                        trade.tradeAmountTop = trade.buyQuantity * trade.quoteData.getLastPrice() * 1000;
                    } else {
                        trade.tradeAmountTop = trade.buyQuantity * trade.quoteData.getLastPrice();
                    }

                    if (Quadetec.isTaiwanMarket()) {
                        trade.tradeAmountBottom = trade.sellQuantity * trade.quoteData.getLastPrice() * 1000;
                    } else {
                        trade.tradeAmountBottom = trade.sellQuantity * trade.quoteData.getLastPrice();
                    }

                /* 放交易金额 */
                    trade.block272Alt.setText(NumberFormats.formatInteger(trade.tradeAmountTop));
                    trade.block372Alt.setText(NumberFormats.formatInteger(trade.tradeAmountBottom));
                }

         /* 放涨跌金额 */
                trade.stockPriceDiff.setText(PriceFormatter.formatChange(change, trade.commodityKey));
         /* 放涨跌百分比 */
                trade.stockPriceDiffPercent.setText(PriceFormatter.formatPercent(Float.parseFloat(PriceFormatter.formatChange(change, trade.commodityKey)), Float.parseFloat(PriceFormatter.formatPrice(trade.commodityKey, trade.quoteData.getPrevClose())), true, true));
            } else {
                trade.stockPrice.setText("----");
                trade.stockPriceDiff.setText("----");
                trade.stockPriceDiffPercent.setText("----");

                if (!trade.hideButtons) {
                    trade.block231.setText("----");
                    trade.block330.setText("----");
                    trade.block252Alt.setText("----");
                    trade.block272Alt.setText("----");

                    trade.block352Alt.setText("----");
                    trade.block372Alt.setText("----");

                    // A zero lastPrice is what the order buttons pass while no usable quote is
                    // shown.
                    trade.lastPrice = 0;
                }
            }


      /* 判断涨跌颜色 */
            trade.stockPrice.setTextColor(Color.WHITE);
            // The two price blocks are black when hideButtons is set and white otherwise.
            trade.block231.setTextColor(trade.hideButtons ? Color.BLACK : Color.WHITE);
            trade.block330.setTextColor(!trade.hideButtons ? Color.WHITE : Color.BLACK);
            // Change and percent are coloured by colorTradeValue from the same quote, in both
            // branches.
            Q98_ActionPlan_Trade.colorTradeValue(trade, trade.quoteData, trade.stockPriceDiff, 0);
            Q98_ActionPlan_Trade.colorTradeValue(trade, trade.quoteData, trade.stockPriceDiffPercent, 0);
        }


    }
}
