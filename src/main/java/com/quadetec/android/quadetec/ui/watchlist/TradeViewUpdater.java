package com.quadetec.android.quadetec.ui.watchlist;

import android.graphics.Color;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.data.portfolio.NumberFormats;

/**
 * Refreshes the trade screen from cached quote data. Outside manual mode it also refreshes the
 * price and amount fields.
 */
class TradeViewUpdater implements Runnable {
    final Q98_ActionPlan_Trade trade;

    TradeViewUpdater(Q98_ActionPlan_Trade trade) {
        this.trade = trade;
    }

    @Override
    public void run() {
        // The entry is looked up lazily by stock code. If the code is still not cached, this run
        // changes nothing, not even the "----" placeholders.
        if (trade.stockEntry == null)
            trade.stockEntry = (StockEntry) PortfolioManager.itemCache.get(trade.stockCode);

        if (trade.stockEntry != null) {
            // The commodity is taken from the entry only once; later runs keep using it.
            if (trade.commodity == null)
                trade.commodity = trade.stockEntry.history;

            float change = trade.commodity.getLastPrice() - trade.commodity.getReferencePrice();

            // All three values must format as real numbers. If any of them yields "----", every
            // field falls back to "----".
            if (!PriceFormatter.formatChange(change, trade.stockCode).equals("----") &&
                    !PriceFormatter.formatPrice(trade.stockCode, trade.commodity.getReferencePrice()).equals("----") &&
                    !PriceFormatter.formatPrice(trade.stockCode, trade.commodity.getLastPrice()).equals("----")) {


                trade.lastPriceText.setText(PriceFormatter.formatPrice(trade.stockCode, trade.commodity.getLastPrice()));

                // In manual mode the user's prices and amounts stay as they are. Only the last
                // price, change and percent are refreshed.
                if (!trade.manualMode) {
                    trade.entryPriceView.setText(PriceFormatter.formatPrice(trade.stockCode, trade.commodity.getLastPrice()));
                    trade.targetPriceView.setText(PriceFormatter.formatPrice(trade.stockCode, trade.commodity.getLastPrice()));
                    trade.buyPriceView.setText(PriceFormatter.formatPrice(trade.stockCode, trade.commodity.getLastPrice()));
                    trade.sellPriceView.setText(PriceFormatter.formatPrice(trade.stockCode, trade.commodity.getLastPrice()));
                    /** 赋值 预 价格  */
                    trade.lastPrice = trade.commodity.getLastPrice();

                    // On the Taiwan market the amount is scaled by 1000, e.g. 2 × 50.5 × 1000 =
                    // 101000. Elsewhere it is 2 × 50.5 = 101.
                    if (Quadetec.isTaiwanMarket()) {
                        trade.buyAmount = trade.buyQuantity * trade.commodity.getLastPrice() * 1000;
                    } else {
                        trade.buyAmount = trade.buyQuantity * trade.commodity.getLastPrice();
                    }

                    if (Quadetec.isTaiwanMarket()) {
                        trade.sellAmount = trade.sellQuantity * trade.commodity.getLastPrice() * 1000;
                    } else {
                        trade.sellAmount = trade.sellQuantity * trade.commodity.getLastPrice();
                    }

                /* 放交易金额 */
                    trade.buyAmountView.setText(NumberFormats.formatAmount(trade.buyAmount));
                    trade.sellAmountView.setText(NumberFormats.formatAmount(trade.sellAmount));
                }

         /* 放涨跌金额 */
                trade.changeView.setText(PriceFormatter.formatChange(change, trade.stockCode));
         /* 放涨跌百分比 */
                trade.changePercentView.setText(PriceFormatter.formatPercent(Float.parseFloat(PriceFormatter.formatChange(change, trade.stockCode)), Float.parseFloat(PriceFormatter.formatPrice(trade.stockCode, trade.commodity.getReferencePrice())), true, true));
            } else {
                trade.lastPriceText.setText("----");
                trade.changeView.setText("----");
                trade.changePercentView.setText("----");

                if (!trade.manualMode) {
                    trade.entryPriceView.setText("----");
                    trade.targetPriceView.setText("----");
                    trade.buyPriceView.setText("----");
                    trade.buyAmountView.setText("----");

                    trade.sellPriceView.setText("----");
                    trade.sellAmountView.setText("----");

                    // With no usable quote, lastPrice goes back to 0. An order placed from this
                    // screen then carries 0 rather than the previous price.
                    trade.lastPrice = 0;
                }
            }


      /* 判断涨跌颜色 */
            trade.lastPriceText.setTextColor(Color.WHITE);
            // Colours are applied in both branches, placeholders included. Entry and target text
            // is black in manual mode and white otherwise.
            trade.entryPriceView.setTextColor(trade.manualMode ? Color.BLACK : Color.WHITE);
            trade.targetPriceView.setTextColor(!trade.manualMode ? Color.WHITE : Color.BLACK);
            trade.updateValueLabel(trade.commodity, trade.changeView, 0);
            trade.updateValueLabel(trade.commodity, trade.changePercentView, 0);
        }


    }
}
