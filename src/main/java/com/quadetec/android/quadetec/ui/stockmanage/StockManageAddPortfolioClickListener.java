/*
 * Handles the add-to-portfolio button on a StockManage_addPortfolioV2 page. It reads the symbol,
 * price and quantity fields, validates them, and then takes a long path (tradeSide 0) or a short
 * path (tradeSide 1). Each path checks cash, held volume and the symbol's trade history, and
 * inserts the trade into page.tradeDb. It then replays every stored trade for the symbol in date
 * order, matching each sale or cover against earlier lots to refresh holdingQty, avgBuyPrice,
 * avgSellPrice, soldQty and avgProceeds on the page, and ends by opening a confirmation dialog
 * whose listeners take over. Every input and result lives in fields of the page, read and written
 * directly on each click. A failed check either shows a notice dialog or clears a field, and then
 * returns.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import com.quadetec.android.q98.Q98StringIds;
import android.view.View;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.equationscreener.ScreenerDb;
import com.quadetec.android.quadetec.data.format.AppUtil;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.data.portfolio.NumberFormats;
import com.quadetec.android.quadetec.data.portfolio.PositionRecord;
import com.quadetec.android.quadetec.data.portfolio.TradeRecord;
import com.quadetec.android.quadetec.data.portfolio.TradeRecordImpl;
import com.quadetec.android.quadetec.data.portfolio.TradeType;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.ui.util.CustomDialogBuilder;
import com.quadetec.android.resources.ResourceIds;
import com.quadetec.android.resources.StringIds;
import com.quadetec.android.resources.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * Keeps no state of its own. Every input, intermediate value and result is read from or written to
 * fields of the page it was built with, so those fields change as a side effect of each click,
 * even when the click ends early.
 */
class StockManageAddPortfolioClickListener implements View.OnClickListener {
    /**
     * Supplies the fields and the trade database that every step of onClick reads and writes, and
     * serves as the Context for each dialog and resource lookup.
     */
    final StockManage_addPortfolioV2 page;

    /**
     * Only stores the page; nothing is read until the first click.
     */
    StockManageAddPortfolioClickListener(StockManage_addPortfolioV2 stockManage_addPortfolioV2) {
        this.page = stockManage_addPortfolioV2;
    }

    /**
     * Runs the whole add flow in one pass: symbol check, price handling, then the long or short
     * path, or a notice for an empty quantity or price. The paths that reach the insert write the
     * trade before any confirmation dialog opens. The early returns before that point leave the
     * database untouched.
     */
    @Override
    public void onClick(View v) {
        // Stored trimmed on the page, so a symbol made only of spaces counts as empty and is
        // rejected before anything else is read.
        this.page.symbolText = this.page.symbolField.getText().toString().trim();
        if (this.page.symbolText.length() < 1) {
            NumberFormats.showNoticeDialog(this.page, this.page.getResources().getString(StringIds.stockmanage_portfolio_management_add_to_portfolio), this.page.getResources().getString(StringIds.stockmanage_portfolio_management_AlertDialog_Message14));
            return;
        }
        // Which price field is live depends on two global switches: priceField normally,
        // priceFieldAlt when PortfolioSummaryView.showRemoveButton is set or TW game mode is on.
        // The same choice is repeated twice more below, and all three must stay in step.
        if (!PortfolioSummaryView.showRemoveButton && !Quadetec.isTwGame()) {
            this.page.priceText = this.page.priceField.getText().toString().trim();
        } else {
            this.page.priceText = this.page.priceFieldAlt.getText().toString().trim();
        }
        // Outside the trading window, the entered price is checked and used to fill amountField.
        // Inside the window this block is skipped, and amountField keeps whatever it already held.
        if (!ScreenerDb.isInTradingWindow(Calendar.getInstance())) {
            // The pattern matches text that begins with 0 and has only zeros after an optional
            // dot, such as "0" or "0.00", but not "0.5". A zero-looking or empty price clears the
            // amount and ends the click with no dialog.
            if (this.page.priceText.matches("^[0]{1}[0-9]*\\.?[0]*$") || this.page.priceText.length() < 1) {
                this.page.amountField.setText("");
                return;
            }
            // Float.valueOf throws NumberFormatException for text that is not a number, and
            // nothing in this method catches it.
            float priceValue = Float.valueOf(this.page.priceText);
            // A price outside [priceMin, priceMax] (both ends allowed) clears priceField and shows
            // a hint instead of a dialog. The tests are negated, so a NaN price also lands here.
            if (!(priceValue <= this.page.priceMax) || !(priceValue >= this.page.priceMin)) {
                this.page.priceField.setText("");
                this.page.priceField.setHint(this.page.getResources().getString(StringIds.stockmanage_portfolio_management3_notransaction_price));
                return;
            }
            // calcAmount gets the market, side, symbol and price. Its text is shown in amountField
            // and is parsed later as the limit compared with the quantity in the confirmation
            // step.
            String amountText = this.page.calcAmount(this.page.context, this.page.marketId, this.page.tradeSide, this.page.symbol, priceValue);
            this.page.amountField.setText(amountText);
        }
        // Measured on the same field chosen above. It is also read by the empty-price notice at
        // the end of the method.
        int priceLength;
        if (!PortfolioSummaryView.showRemoveButton && !Quadetec.isTwGame()) {
            priceLength = this.page.priceField.length();
        } else {
            priceLength = this.page.priceFieldAlt.length();
        }
        // Quantity and price must both be non-empty to go on. Otherwise the else-if chain at the
        // end reports which one is missing, depending on the market.
        if (this.page.quantityField.length() >= 1 && priceLength >= 1) {
            this.page.quantityText = this.page.quantityField.getText().toString();
            // Integer.valueOf on the raw, untrimmed text throws NumberFormatException for anything
            // that is not a decimal int, including surrounding spaces and values beyond the int
            // range.
            this.page.quantity = Integer.valueOf(this.page.quantityText).intValue();
            // A zero quantity is rejected before any date or database work.
            if (this.page.quantity == 0) {
                NumberFormats.showNoticeDialog(this.page, this.page.getResources().getString(StringIds.stockmanage_portfolio_management_add_to_portfolio), this.page.getResources().getString(StringIds.stockmanage_portfolio_management_AlertDialog_Message4));
                return;
            }
            // Stored on the page before validateTransaction runs. It is reused for the detail
            // lookup, the history replay and the insert, so all of them work with the same day.
            this.page.packedDate = AppUtil.packDate(this.page.year, this.page.month, this.page.day);
            // A false result from the page's static validateTransaction, called with the
            // checkEnabled flag, blocks the trade with the no-transaction message.
            if (!StockManage_addPortfolioV2.validateTransaction(this.page, this.page.checkEnabled)) {
                NumberFormats.showNoticeDialog(this.page, this.page.getResources().getString(StringIds.stockmanage_portfolio_management_add_to_portfolio), this.page.getResources().getString(StringIds.stockmanage_portfolio_management3_notransaction));
                return;
            }
            // Read again from the same field as at the top and trimmed. The zero check that
            // follows runs whether or not the trading-window block ran.
            if (!PortfolioSummaryView.showRemoveButton && !Quadetec.isTwGame()) {
                this.page.priceText = this.page.priceField.getText().toString().trim();
            } else {
                this.page.priceText = this.page.priceFieldAlt.getText().toString().trim();
            }
            // Zero-looking prices are refused here with a dialog, including inside the trading
            // window, where the earlier silent check is skipped.
            if (this.page.priceText.matches("^[0]{1}[0-9]*\\.?[0]*$")) {
                NumberFormats.showNoticeDialog(this.page, this.page.getResources().getString(StringIds.stockmanage_portfolio_management_add_to_portfolio), this.page.getResources().getString(StringIds.stockmanage_portfolio_management_AlertDialog_Message7));
                return;
            }
            // Parse, reformat with formatCount, and parse again, so priceValue ends up holding the
            // formatted value. A nonzero price whose formatted text looks like zero is refused
            // too. If the trimmed text is empty, priceValue keeps its previous value.
            if (this.page.priceText.length() > 0) {
                this.page.priceValue = Double.valueOf(this.page.priceText).doubleValue();
                this.page.priceText = NumberFormats.formatCount(Double.valueOf(this.page.priceValue));
                if (this.page.priceText.matches("^[0]{1}[0-9]*\\.?[0]*$")) {
                    NumberFormats.showNoticeDialog(this.page, this.page.getResources().getString(StringIds.stockmanage_portfolio_management_add_to_portfolio), this.page.getResources().getString(StringIds.stockmanage_portfolio_management_AlertDialog_Message7));
                    return;
                }
                this.page.priceValue = Double.valueOf(this.page.priceText).doubleValue();
            }
            // Parsed once more, this time from the trimmed text, overwriting the quantity that was
            // checked for zero above.
            this.page.quantityText = this.page.quantityField.getText().toString().trim();
            if (this.page.quantityText.length() > 0) {
                this.page.quantity = Integer.valueOf(this.page.quantityText).intValue();
            }
            // tradeSide 0 is the long path using the deal_type_long labels; tradeSide 1 is the
            // short path below. Any other value does nothing past this point.
            if (this.page.tradeSide == 0) {
                Double totalAmount;
                // Trade value used for the cash check and for the dialog amount. For example,
                // quantity 2 at price 10.5 gives 21.0, or 21000.0 on the Taiwan market.
                if (Quadetec.isTaiwanMarket()) {
                    totalAmount = this.page.quantity * this.page.priceValue * 1000.0;
                } else {
                    totalAmount = this.page.quantity * this.page.priceValue;
                }
                // actions[0] is treated as the opening action (cash check, detail lookup) and
                // actions[1] as the closing one (held-volume checks). actionNames[actionIndex]
                // must equal one of these texts for those checks to apply.
                String[] actions = this.page.getResources().getStringArray(ResourceIds.deal_type_long);
                // Scans page.positions for the symbol, setting holdsPosition and taking the
                // position's unrealized volume. If several entries match, the last one wins. With
                // no match, shareQuantity stays 0.
                int positionCount = this.page.positions.size();
                int shareQuantity = 0;
                this.page.holdsPosition = false;
                if (positionCount > 0) {
                    for (int i3 = 0; i3 < positionCount; i3++) {
                        PositionRecord position = (PositionRecord) this.page.positions.get(i3);
                        if (position.getSymbol().equals(this.page.symbol)) {
                            this.page.holdsPosition = true;
                            shareQuantity = position.getUnrealizedVolume();
                        }
                    }
                }
                // actionIndex -1 means no action is chosen. It is tested before actionNames is
                // indexed, so the array is never read at -1.
                if (this.page.actionIndex == -1) {
                    NumberFormats.showNoticeDialog(this.page, this.page.getResources().getString(StringIds.stockmanage_portfolio_management_add_to_portfolio), this.page.getResources().getString(StringIds.stockmanage_portfolio_management_AlertDialog_choose_action));
                    return;
                }
                // A close larger than the currently held unrealized volume is refused. For
                // example, holding 50 and closing 60 shows Message2.
                if (this.page.actionNames[this.page.actionIndex].equals(actions[1]) && shareQuantity < this.page.quantity) {
                    NumberFormats.showNoticeDialog(this.page, this.page.getResources().getString(StringIds.stockmanage_portfolio_management_add_to_portfolio), this.page.getResources().getString(StringIds.stockmanage_portfolio_management_AlertDialog_Message2));
                    return;
                }
                // Thousands separators are stripped so Double.valueOf can parse the cash. For
                // example, "12,345.5" becomes 12345.5.
                String cashString = this.page.cashText.replace(",", "");
                // An open whose value exceeds the cash shows a dialog and stops. The dialog leads
                // with the trade date, built as year/month/day text and passed through
                // formatTradeDate. The neutral button's listener depends on TW game mode.
                if (this.page.actionNames[this.page.actionIndex].equals(actions[0]) && totalAmount.doubleValue() > Double.valueOf(cashString).doubleValue()) {
                    CustomDialogBuilder builder = new CustomDialogBuilder(this.page, R.style.BaseDialogTheme);
                    builder.setMessageText(new StringBuilder(String.valueOf(StockManage_addPortfolioV2.formatTradeDate(this.page, new StringBuilder(String.valueOf(this.page.year)).append("/").append(this.page.month).append("/").append(this.page.day).toString()))).append("\n").append(this.page.getResources().getString(StringIds.stockmanage_portfolio_management_AlertDialog_Message15_)).toString());
                    if (Quadetec.isTwGame()) {
                        builder.setNeutralButton(this.page.getResources().getString(StringIds.stockmanage_portfolio_management_AlertDialog_NeutralButton), new BuyOverLimitNeutralListener(this));
                    } else {
                        builder.setNeutralButton(this.page.getResources().getString(StringIds.stockmanage_portfolio_management_AlertDialog_NeutralButton), new BuyOverLimitAltNeutralListener(this));
                    }
                    builder.show();
                    return;
                }
                if (this.page.actionNames[this.page.actionIndex].equals(actions[0])) {
                    // For an open, findDetailRecord looks up a record with the same packed date,
                    // side, quantity, price and symbol. If one comes back, the trade is not
                    // inserted and a dialog is shown instead.
                    TradeRecordImpl detailRecord = (TradeRecordImpl) this.page.findDetailRecord(this.page.context, this.page.packedDate, "stockmanage_details", this.page.tradeSide, this.page.quantity, this.page.priceValue, this.page.symbol);
                    if (detailRecord != null) {
                        // packed date: years since 1960 in the high bits, then 4 bits month, 5 bits day
                        int detailDate = detailRecord.getDate();
                        // Shifting right by 9 drops the day and month bits. Shifting by 5 and
                        // masking with 15 keeps the month, and masking with 31 keeps the day.
                        int year = 1960 + (detailDate >> 9);
                        int month = (detailDate >> 5) & 15;
                        int day = detailDate & 31;
                        PriceFormatter.formatDate(detailDate);
                        String code = detailRecord.getSymbol();
                        Commodity commodity = Commodity.factory.findByCode(code);
                        if (commodity != null) {
                            if (!Quadetec.isTaiwanMarket() && !Quadetec.isChinaMarket()) {
                                if (Quadetec.isUsMarket()) {
                                    AppUtil.stripPort(commodity.getFullCode());
                                }
                            } else {
                                commodity.getName();
                            }
                        }
                        CustomDialogBuilder builder2 = new CustomDialogBuilder(this.page, R.style.BaseDialogTheme);
                        builder2.setMessageText(this.page.getResources().getString(StringIds.stockmanage_portfolio_management_AlertDialog_Message15));
                        // The TW game listener gets only this listener. The other listener is also
                        // handed the decoded year, month and day.
                        if (Quadetec.isTwGame()) {
                            builder2.setNeutralButton(this.page.getResources().getString(StringIds.stockmanage_portfolio_management_AlertDialog_NeutralButton), new BuyDetailNeutralListener(this));
                        } else {
                            builder2.setNeutralButton(this.page.getResources().getString(StringIds.stockmanage_portfolio_management_AlertDialog_NeutralButton), new BuyDetailAltNeutralListener(this, year, month, day));
                        }
                        builder2.show();
                        return;
                    }
                }
                // History for the symbol in date, then timestamp, order. It is read before the
                // insert, so the new trade is not in it.
                List<TradeRecord> defaultExistingRecords = this.page.tradeDb.queryTrades("symbol=? ", new String[]{this.page.symbol}, "date asc,timestamp asc");
                int k3 = defaultExistingRecords.size();
                // Running held volume for the replay. It stays 0 for an open, so the checks below
                // only take effect for a close.
                int buyTotal = 0;
                if (this.page.actionNames[this.page.actionIndex].equals(actions[1])) {
                    // replay earlier trades up to the new trade's date to check the held volume
                    boolean passedDate = false;
                    // Walks trades dated up to the new trade's date, Buy adding and Sell
                    // subtracting. At the first trade dated later, it subtracts the new quantity
                    // and stops. For example, Buy 100, Sell 30, then a later-dated trade: 70 minus
                    // a new close of 80 gives -10 and Message2. Trades on the same date count as
                    // earlier than the new one.
                    for (int i4 = 0; i4 < k3; i4++) {
                        TradeRecord existing = defaultExistingRecords.get(i4);
                        String str = existing.getType().toString();
                        int volume = existing.getVolume();
                        int date = existing.getDate();
                        existing.getTimestamp();
                        // Runs at most once, because passedDate is set here and the next check
                        // breaks out of the loop.
                        if (!passedDate && date > this.page.packedDate) {
                            buyTotal -= this.page.quantity;
                            if (buyTotal < 0) {
                                NumberFormats.showNoticeDialog(this.page, this.page.getResources().getString(StringIds.stockmanage_portfolio_management_add_to_portfolio), this.page.getResources().getString(StringIds.stockmanage_portfolio_management_AlertDialog_Message2));
                                return;
                            }
                            passedDate = true;
                        }
                        if (passedDate) {
                            break;
                        }
                        // Types are compared by their toString text, so they must read exactly
                        // "Buy" and "Sell" to be counted.
                        if (str.equals("Buy")) {
                            buyTotal += volume;
                            if (buyTotal < 0) {
                                NumberFormats.showNoticeDialog(this.page, this.page.getResources().getString(StringIds.stockmanage_portfolio_management_add_to_portfolio), this.page.getResources().getString(StringIds.stockmanage_portfolio_management_AlertDialog_Message2));
                                return;
                            }
                        } else if (str.equals("Sell")) {
                            buyTotal -= volume;
                            if (buyTotal < 0) {
                                NumberFormats.showNoticeDialog(this.page, this.page.getResources().getString(StringIds.stockmanage_portfolio_management_add_to_portfolio), this.page.getResources().getString(StringIds.stockmanage_portfolio_management_AlertDialog_Message2));
                                return;
                            }
                        }
                    }
                }
                // When no stored trade is dated after the new one, the loop ends without
                // subtracting the new quantity. Only a negative total from the stored history
                // itself is caught here.
                if (this.page.actionNames[this.page.actionIndex].equals(actions[1]) && buyTotal < 0) {
                    NumberFormats.showNoticeDialog(this.page, this.page.getResources().getString(StringIds.stockmanage_portfolio_management_add_to_portfolio), this.page.getResources().getString(StringIds.stockmanage_portfolio_management_AlertDialog_Message2));
                    return;
                }
                // TradeType.valueOf needs the chosen action's text to be an enum constant name and
                // throws IllegalArgumentException otherwise.
                this.page.tradeDb.insertTrade(this.page.packedDate, this.page.symbol, TradeType.valueOf(this.page.actionNames[this.page.actionIndex]), this.page.quantity, this.page.priceValue);
                // Caps stored trades per symbol. With 30 or more after the insert, it deletes the
                // row whose timestamp matches the first record of this unordered query. Only one
                // row goes per click, so a count above 30 shrinks by one each time.
                List<TradeRecord> deleteTradeRecords = this.page.tradeDb.queryTrades("symbol=?", new String[]{this.page.symbol});
                if (deleteTradeRecords.size() >= 30) {
                    long time = deleteTradeRecords.get(0).getTimestamp();
                    this.page.tradeDb.deleteTrade(time);
                }
                // Queried again after the insert and the possible delete, so the replay includes
                // the new trade and leaves out the removed one.
                List<TradeRecord> records = this.page.tradeDb.queryTrades("symbol=?", new String[]{this.page.symbol}, "date asc,timestamp asc");
                // Holds the buy lots not yet matched against a sale. Their volumes are cut down in
                // place as sales consume them, which changes the record objects from this query.
                List<TradeRecord> sortBuyRecords = new ArrayList<>();
                List<TradeRecord> sortSellRecords = new ArrayList<>();
                int len3 = records.size();
                double sellAmountTotal = 0.0d;
                int soldVolumeTotal = 0;
                int boughtVolumeTotal = 0;
                Boolean flag = Boolean.valueOf(false);
                // avgSellPrice, avgProceeds and soldQty are reset here. holdingQty and avgBuyPrice
                // are not; the first Buy of the replay assigns them outright through flag2.
                this.page.avgSellPrice = 0.0d;
                this.page.avgProceeds = 0.0d;
                this.page.soldQty = 0;
                if (len3 > 0) {
                    boolean flag2 = true;
                    for (int i5 = 0; i5 < len3; i5++) {
                        TradeRecord record = records.get(i5);
                        int volume = record.getVolume();
                        double price = record.getPrice();
                        record.getDate();
                        TradeType tradeType = record.getType();
                        record.getTimestamp();
                        switch (tradeType) {
                            case Buy: {
                                sortBuyRecords.add(record);
                                boughtVolumeTotal += volume;
                                // The first Buy sets the holding directly; later ones fold into a
                                // volume-weighted average. For example, 100 at 10 then 50 at 12
                                // gives holdingQty 150 and avgBuyPrice (1000 + 600) / 150 ≈ 10.67.
                                if (flag2) {
                                    this.page.holdingQty = volume;
                                    this.page.avgBuyPrice = price;
                                    flag2 = false;
                                    break;
                                }
                                int beforeQty = this.page.holdingQty;
                                this.page.holdingQty += volume;
                                this.page.avgBuyPrice = (beforeQty * this.page.avgBuyPrice + volume * price) / this.page.holdingQty;
                                break;
                            }
                            case Sell: {
                                // holdingQty never goes below 0: a sale larger than the holding
                                // sets it to 0.
                                if (this.page.holdingQty >= volume) {
                                    this.page.holdingQty -= volume;
                                } else {
                                    this.page.holdingQty = 0;
                                }
                                if (sortBuyRecords.size() > 1) {
                                    Collections.sort(sortBuyRecords, new DealTradeComparator(this));
                                }
                                // soldQty and avgSellPrice build across the sales of this replay.
                                // They are reset before the loop.
                                int beforeSoldQty = this.page.soldQty;
                                this.page.soldQty += volume;
                                soldVolumeTotal += volume;
                                // With no unmatched lots, only soldQty and the proceeds total
                                // grow. avgSellPrice and avgBuyPrice keep their values.
                                if (sortBuyRecords.size() > 0) {
                                    // match the sale against the oldest buys first
                                    TradeRecordImpl buy = (TradeRecordImpl) sortBuyRecords.get(0);
                                    int buyVolume = buy.getVolume();
                                    double buyPrice = buy.getPrice();
                                    // The sale fits in the first lot, which shrinks or, when used
                                    // up, is removed. A shrunk lot is removed and re-added at
                                    // index 0, so it stays first for the next sale.
                                    if (buyVolume >= volume) {
                                        int remainVolume = buyVolume - volume;
                                        if (remainVolume == 0) {
                                            sortBuyRecords.remove(0);
                                        } else {
                                            buy.setVolume(remainVolume);
                                            sortBuyRecords.remove(0);
                                            sortBuyRecords.add(0, buy);
                                        }
                                        // Becomes the volume-weighted cost of all lots matched so
                                        // far, not the sale price. For example, 60 matched at 12
                                        // and then 40 at 10 gives (720 + 400) / 100 = 11.2.
                                        this.page.avgSellPrice = (volume * buyPrice + this.page.avgSellPrice * beforeSoldQty) / (volume + beforeSoldQty);
                                        double remainTotal = 0.0d;
                                        int remainQty = 0;
                                        // avgBuyPrice is recomputed from the lots that remain.
                                        // When none remain, it keeps its last value because of the
                                        // zero check.
                                        for (int j = 0; j < sortBuyRecords.size(); j++) {
                                            TradeRecord remainBuy = sortBuyRecords.get(j);
                                            int remainBuyVolume = remainBuy.getVolume();
                                            remainTotal += remainBuy.getPrice() * remainBuyVolume;
                                            remainQty += remainBuyVolume;
                                        }
                                        if (remainQty != 0) {
                                            this.page.avgBuyPrice = remainTotal / remainQty;
                                        }
                                    } else {
                                        // The sale is larger than the first lot. That lot is used
                                        // up in full, and moreVolume, the rest, is taken from the
                                        // following lots in list order.
                                        int moreVolume = volume - buyVolume;
                                        sortBuyRecords.remove(0);
                                        double moreValue = 0.0d;
                                        if (sortBuyRecords.size() > 0) {
                                            int totalBuy = 0;
                                            while (0 < sortBuyRecords.size()) {
                                                TradeRecordImpl moreBuy = (TradeRecordImpl) sortBuyRecords.get(0);
                                                int currentBuy = moreBuy.getVolume();
                                                double morePrice = moreBuy.getPrice();
                                                totalBuy += currentBuy;
                                                // The lot that covers the remainder keeps morePart =
                                                // totalBuy - moreVolume, and only currentBuy -
                                                // morePart of it is charged to moreValue. Lots fully
                                                // consumed before it are charged in full and
                                                // removed.
                                                if (totalBuy >= moreVolume) {
                                                    int morePart = totalBuy - moreVolume;
                                                    if (morePart == 0) {
                                                        sortBuyRecords.remove(0);
                                                    } else {
                                                        moreBuy.setVolume(morePart);
                                                        sortBuyRecords.remove(0);
                                                        sortBuyRecords.add(0, moreBuy);
                                                    }
                                                    moreValue += (currentBuy - morePart) * morePrice;
                                                    break;
                                                }
                                                moreValue += morePrice * currentBuy;
                                                sortBuyRecords.remove(0);
                                            }
                                        }
                                        // For example, with buys of 100 at 10 and 50 at 12, a sale
                                        // of 120 takes 1000 from the first lot and 20 × 12 = 240
                                        // from the second, leaving 30 at 12. avgSellPrice becomes
                                        // 1240 / 120 ≈ 10.33 and avgBuyPrice becomes 12. If the
                                        // lots run out first, the divisor still uses the full sale
                                        // volume.
                                        this.page.avgSellPrice = (moreValue + buyPrice * buyVolume + this.page.avgSellPrice * beforeSoldQty) / (volume + beforeSoldQty);
                                        double remainValue = 0.0d;
                                        int remainQty = 0;
                                        for (int l = 0; l < sortBuyRecords.size(); l++) {
                                            TradeRecord remainItem = sortBuyRecords.get(l);
                                            int remainItemVolume = remainItem.getVolume();
                                            remainValue += remainItem.getPrice() * remainItemVolume;
                                            remainQty += remainItemVolume;
                                        }
                                        if (remainQty != 0) {
                                            this.page.avgBuyPrice = remainValue / remainQty;
                                        }
                                    }
                                }
                                // Proceeds use the sale's own price, kept apart from the matched
                                // cost held in avgSellPrice.
                                sellAmountTotal = volume * price + sellAmountTotal;
                                break;
                            }
                            default:
                                break;
                        }
                    }
                    // Total proceeds over all sold volume, or 0 when nothing was sold. For
                    // example, 120 sold at 15 gives 1800 / 120 = 15.
                    if (this.page.soldQty == 0) {
                        this.page.avgProceeds = 0.0d;
                    } else {
                        this.page.avgProceeds = sellAmountTotal / this.page.soldQty;
                    }
                }
                // Formatted from the same totalAmount used in the cash check, market multiplier
                // included.
                String amount2 = NumberFormats.formatInteger(totalAmount.doubleValue());
                Commodity cmdty = Commodity.factory.findByCode(this.page.symbol);
                // The dialog is chosen by actionIndex position, not by the action text: 0 is the
                // open confirmation and 1 the close. The trade is already inserted at this point,
                // and what follows is left to the buttons' listeners.
                switch (this.page.actionIndex) {
                    case 0: {
                        // The plural message is chosen when quantity is above 1.
                        int messageId = this.page.quantity > 1 ? StringIds.stockmanage_portfolio_management_AlertDialog_Message22 : StringIds.stockmanage_portfolio_management_AlertDialog_Message20;
                        String limitString = this.page.amountField.getText().toString();
                        // The limit is the amount calcAmount placed in amountField. Non-numeric
                        // text gives 0, and because of the second test it never triggers the tip.
                        // When the limit is numeric and quantity exceeds it, a tip dialog with
                        // calc and save buttons replaces the confirmation.
                        int limitAmount = this.page.isNumericText(limitString) ? Integer.valueOf(limitString).intValue() : 0;
                        if (this.page.quantity > limitAmount && this.page.isNumericText(limitString)) {
                            new CustomDialogBuilder(this.page, R.style.BaseDialogTheme)
                                    .setTitleText(this.page.getResources().getString(StringIds.stockmanage_portfolio_management_add_to_portfolio))
                                    .setMessageText(this.page.getResources().getString(Q98StringIds.stockmanage_portfolio_management_tip_buy))
                                    .setPositiveButton(StringIds.stockmanage_portfolio_management_button_cal, new BuyCalcPositiveListener(this))
                                    .setNegativeButton(StringIds.stockmanage_portfolio_management_button_save, new BuySaveNegativeListener(this)).show();
                            break;
                        }
                        Commodity tradeCommodity = Commodity.factory.findByCode(this.page.symbol);
                        // Non-cancelable confirmation. The format arguments are quantity, the
                        // market-specific symbol label, the price formatted for the commodity, and
                        // the amount. Save sits on the negative button and cancel on the positive.
                        new CustomDialogBuilder(this.page, R.style.BaseDialogTheme)
                                .setCancelable(false)
                                .setTitle(this.page.getResources().getString(StringIds.stockmanage_portfolio_management_add_to_portfolio))
                                .setMessage(String.format(this.page.getText(messageId).toString(), Integer.valueOf(this.page.quantity), getTradeSymbol(tradeCommodity), PriceFormatter.formatPrice(cmdty, this.page.priceValue), amount2))
                                .setNegativeButton(StringIds.stockmanage_portfolio_management_button_save, new BuyConfirmSaveListener(this))
                                .setPositiveButton(StringIds.cancal_btn, new BuyConfirmCancelListener(this)).show();
                        break;
                    }
                    case 1: {
                        // The close confirmation has no title and no limit tip.
                        int messageId = this.page.quantity > 1 ? StringIds.stockmanage_portfolio_management_AlertDialog_Message23 : StringIds.stockmanage_portfolio_management_AlertDialog_Message21;
                        Commodity tradeCommodity = Commodity.factory.findByCode(this.page.symbol);
                        new CustomDialogBuilder(this.page, R.style.BaseDialogTheme)
                                .setCancelable(false)
                                .setMessage(String.format(this.page.getText(messageId).toString(), Integer.valueOf(this.page.quantity), getTradeSymbol(tradeCommodity), PriceFormatter.formatPrice(cmdty, this.page.priceValue), amount2))
                                .setNegativeButton(StringIds.stockmanage_portfolio_management_button_save, new BuyAdjustSaveListener(this))
                                .setPositiveButton(StringIds.cancal_btn, new BuyAdjustCancelListener(this)).show();
                        break;
                    }
                    default:
                        break;
                }
            } else if (this.page.tradeSide == 1) {
                // The short side adds a China-market multiplier of 100 next to the Taiwan one. For
                // example, 3 at 5.0 gives 1500.0 on the China market.
                Double totalAmount;
                if (Quadetec.isTaiwanMarket()) {
                    totalAmount = this.page.quantity * this.page.priceValue * 1000.0;
                } else if (Quadetec.isChinaMarket()) {
                    totalAmount = this.page.quantity * this.page.priceValue * 100.0;
                } else {
                    totalAmount = this.page.quantity * this.page.priceValue;
                }
                // Same index roles as the long path, but with the deal_type_short labels.
                String[] actions2 = this.page.getResources().getStringArray(ResourceIds.deal_type_short);
                String cashString2 = this.page.cashText.replace(",", "");
                if (this.page.actionIndex == -1) {
                    NumberFormats.showNoticeDialog(this.page, this.page.getResources().getString(StringIds.stockmanage_portfolio_management_add_to_portfolio), this.page.getResources().getString(StringIds.stockmanage_portfolio_management_AlertDialog_choose_action));
                    return;
                }
                // On this path the cash check comes before the detail lookup and the position
                // check, and its dialog has no date line.
                if (this.page.actionNames[this.page.actionIndex].equals(actions2[0]) && totalAmount.doubleValue() > Double.valueOf(cashString2).doubleValue()) {
                    CustomDialogBuilder adialogBuilder = new CustomDialogBuilder(this.page, R.style.BaseDialogTheme);
                    adialogBuilder.setMessageText(this.page.getResources().getString(StringIds.stockmanage_portfolio_management_AlertDialog_Message15));
                    if (Quadetec.isTwGame()) {
                        adialogBuilder.setNeutralButton(this.page.getResources().getString(StringIds.stockmanage_portfolio_management_AlertDialog_NeutralButton), new SellOverLimitNeutralListener(this));
                    } else {
                        adialogBuilder.setNeutralButton(this.page.getResources().getString(StringIds.stockmanage_portfolio_management_AlertDialog_NeutralButton), new SellOverLimitAltNeutralListener(this));
                    }
                    adialogBuilder.show();
                    return;
                }
                // Same duplicate-detail lookup as for an open on the long path, keyed on the short
                // side's tradeSide.
                if (this.page.actionNames[this.page.actionIndex].equals(actions2[0])) {
                    TradeRecordImpl detailRecord2 = (TradeRecordImpl) this.page.findDetailRecord(this.page.context, this.page.packedDate, "stockmanage_details", this.page.tradeSide, this.page.quantity, this.page.priceValue, this.page.symbol);
                    if (detailRecord2 != null) {
                        int detailDate2 = detailRecord2.getDate();
                        int year2 = 1960 + (detailDate2 >> 9);
                        int month2 = (detailDate2 >> 5) & 15;
                        int day2 = detailDate2 & 31;
                        PriceFormatter.formatDate(detailDate2);
                        String code2 = detailRecord2.getSymbol();
                        Commodity commodity2 = Commodity.factory.findByCode(code2);
                        if (commodity2 != null) {
                            if (!Quadetec.isTaiwanMarket() && !Quadetec.isChinaMarket()) {
                                if (Quadetec.isUsMarket()) {
                                    AppUtil.stripPort(commodity2.getFullCode());
                                }
                            } else {
                                commodity2.getName();
                            }
                        }
                        CustomDialogBuilder adialogBuilder2 = new CustomDialogBuilder(this.page, R.style.BaseDialogTheme);
                        adialogBuilder2.setMessageText(this.page.getResources().getString(StringIds.stockmanage_portfolio_management_AlertDialog_Message15));
                        if (Quadetec.isTwGame()) {
                            adialogBuilder2.setNeutralButton(this.page.getResources().getString(StringIds.stockmanage_portfolio_management_AlertDialog_NeutralButton), new SellDetailNeutralListener(this));
                        } else {
                            adialogBuilder2.setNeutralButton(this.page.getResources().getString(StringIds.stockmanage_portfolio_management_AlertDialog_NeutralButton), new SellDetailAltNeutralListener(this, year2, month2, day2));
                        }
                        adialogBuilder2.show();
                        return;
                    }
                }
                // Position scan as on the long path, except holdsPosition is reset only when the
                // list is non-empty, so with no positions it keeps its earlier value.
                int len = this.page.positions.size();
                int holdStockQty = 0;
                if (len > 0) {
                    this.page.holdsPosition = false;
                    for (int i6 = 0; i6 < len; i6++) {
                        PositionRecord thisPosition = (PositionRecord) this.page.positions.get(i6);
                        if (thisPosition.getSymbol().equals(this.page.symbol)) {
                            this.page.holdsPosition = true;
                            holdStockQty = thisPosition.getUnrealizedVolume();
                        }
                    }
                }
                // A cover larger than the currently held unrealized volume is refused with
                // Message2.
                if (this.page.actionNames[this.page.actionIndex].equals(actions2[1]) && holdStockQty < this.page.quantity) {
                    NumberFormats.showNoticeDialog(this.page, this.page.getResources().getString(StringIds.stockmanage_portfolio_management_add_to_portfolio), this.page.getResources().getString(StringIds.stockmanage_portfolio_management_AlertDialog_Message2));
                    return;
                }
                // Same replay as the long path, with Short adding and Cover subtracting, stopping
                // at the first trade dated after the new one.
                List<TradeRecord> existingRecords2 = this.page.tradeDb.queryTrades("symbol=? ", new String[]{this.page.symbol}, "date asc,timestamp asc");
                int len2 = existingRecords2.size();
                int shortTotal = 0;
                boolean flag3 = false;
                if (this.page.actionNames[this.page.actionIndex].equals(actions2[1])) {
                    for (int i7 = 0; i7 < len2; i7++) {
                        TradeRecord existing2 = existingRecords2.get(i7);
                        String str2 = existing2.getType().toString();
                        int volume2 = existing2.getVolume();
                        int date2 = existing2.getDate();
                        if (!flag3 && date2 > this.page.packedDate) {
                            shortTotal -= this.page.quantity;
                            if (shortTotal < 0) {
                                NumberFormats.showNoticeDialog(this.page, this.page.getResources().getString(StringIds.stockmanage_portfolio_management_add_to_portfolio), this.page.getResources().getString(StringIds.stockmanage_portfolio_management_AlertDialog_Message2));
                                return;
                            }
                            flag3 = true;
                        }
                        if (flag3) {
                            break;
                        }
                        if (str2.equals("Short")) {
                            shortTotal += volume2;
                            if (shortTotal < 0) {
                                NumberFormats.showNoticeDialog(this.page, this.page.getResources().getString(StringIds.stockmanage_portfolio_management_add_to_portfolio), this.page.getResources().getString(StringIds.stockmanage_portfolio_management_AlertDialog_Message2));
                                return;
                            }
                        } else if (str2.equals("Cover")) {
                            shortTotal -= volume2;
                            if (shortTotal < 0) {
                                NumberFormats.showNoticeDialog(this.page, this.page.getResources().getString(StringIds.stockmanage_portfolio_management_add_to_portfolio), this.page.getResources().getString(StringIds.stockmanage_portfolio_management_AlertDialog_Message2));
                                return;
                            }
                        }
                    }
                }
                if (this.page.actionNames[this.page.actionIndex].equals(actions2[1]) && shortTotal < 0) {
                    NumberFormats.showNoticeDialog(this.page, this.page.getResources().getString(StringIds.stockmanage_portfolio_management_add_to_portfolio), this.page.getResources().getString(StringIds.stockmanage_portfolio_management_AlertDialog_Message2));
                    return;
                }
                // Insert and per-symbol cap of 30 behave as on the long path.
                this.page.tradeDb.insertTrade(this.page.packedDate, this.page.symbol, TradeType.valueOf(this.page.actionNames[this.page.actionIndex]), this.page.quantity, this.page.priceValue);
                List<TradeRecord> deleteTradeRecords2 = this.page.tradeDb.queryTrades("symbol=?", new String[]{this.page.symbol});
                if (deleteTradeRecords2.size() >= 30) {
                    long time2 = deleteTradeRecords2.get(0).getTimestamp();
                    this.page.tradeDb.deleteTrade(time2);
                }
                // Unlike the long path, every accumulator is reset before this replay, holdingQty
                // and avgBuyPrice included.
                List<TradeRecord> records2 = this.page.tradeDb.queryTrades("symbol=?", new String[]{this.page.symbol}, "date asc,timestamp asc");
                List<TradeRecord> shortRecords = new ArrayList<>();
                List<TradeRecord> coverRecords = new ArrayList<>();
                int len4 = records2.size();
                this.page.avgBuyPrice = 0.0d;
                this.page.avgSellPrice = 0.0d;
                double sellAmountTotal2 = 0.0d;
                this.page.avgProceeds = 0.0d;
                this.page.holdingQty = 0;
                this.page.soldQty = 0;
                int coverRecordsQty = 0;
                int shortRecordsQty = 0;
                if (len4 > 0) {
                    boolean flag5 = true;
                    for (int j2 = 0; j2 < len4; j2++) {
                        TradeRecord shortRecord = records2.get(j2);
                        int volume2 = shortRecord.getVolume();
                        double price2 = shortRecord.getPrice();
                        shortRecord.getDate();
                        Long.valueOf(shortRecord.getTimestamp());
                        TradeType tradeType2 = shortRecord.getType();
                        switch (tradeType2) {
                            // Short lots play the role Buy lots play on the long path: the first
                            // one sets the holding, and later ones are averaged in by volume.
                            case Short: {
                                shortRecords.add(shortRecord);
                                shortRecordsQty += volume2;
                                if (flag5) {
                                    this.page.holdingQty = volume2;
                                    this.page.avgBuyPrice = price2;
                                    flag5 = false;
                                    break;
                                }
                                int beforeQty2 = this.page.holdingQty;
                                this.page.holdingQty += volume2;
                                this.page.avgBuyPrice = (beforeQty2 * this.page.avgBuyPrice + volume2 * price2) / this.page.holdingQty;
                                break;
                            }
                            // A cover matches against short lots in the order CoverSortComparator
                            // gives, with the same first-lot and spill-over arithmetic as a Sell.
                            case Cover: {
                                if (this.page.holdingQty >= volume2) {
                                    this.page.holdingQty -= volume2;
                                } else {
                                    this.page.holdingQty = 0;
                                }
                                if (shortRecords.size() > 1) {
                                    Collections.sort(shortRecords, new CoverSortComparator(this));
                                }
                                int beforeSoldQty2 = this.page.soldQty;
                                this.page.soldQty += volume2;
                                coverRecordsQty += volume2;
                                if (shortRecords.size() > 0) {
                                    // match the cover against the oldest shorts first
                                    TradeRecordImpl buy2 = (TradeRecordImpl) shortRecords.get(0);
                                    int buyVolume2 = buy2.getVolume();
                                    double buyPrice2 = buy2.getPrice();
                                    if (buyVolume2 >= volume2) {
                                        int remainVolume2 = buyVolume2 - volume2;
                                        if (remainVolume2 == 0) {
                                            shortRecords.remove(0);
                                        } else {
                                            buy2.setVolume(remainVolume2);
                                            shortRecords.remove(0);
                                            shortRecords.add(0, buy2);
                                        }
                                        // Volume-weighted price of the short lots matched so far,
                                        // built the same way as on the long path.
                                        this.page.avgSellPrice = (volume2 * buyPrice2 + this.page.avgSellPrice * beforeSoldQty2) / (volume2 + beforeSoldQty2);
                                        double remainTotal2 = 0.0d;
                                        int remainQty2 = 0;
                                        for (int m = 0; m < shortRecords.size(); m++) {
                                            TradeRecord remainBuy2 = shortRecords.get(m);
                                            int remainBuyVolume2 = remainBuy2.getVolume();
                                            remainTotal2 += remainBuy2.getPrice() * remainBuyVolume2;
                                            remainQty2 += remainBuyVolume2;
                                        }
                                        if (remainQty2 != 0) {
                                            this.page.avgBuyPrice = remainTotal2 / remainQty2;
                                        }
                                    } else {
                                        int moreVolume2 = volume2 - buyVolume2;
                                        shortRecords.remove(0);
                                        double moreValue2 = 0.0d;
                                        if (shortRecords.size() > 0) {
                                            int totalBuy2 = 0;
                                            while (0 < shortRecords.size()) {
                                                TradeRecordImpl moreBuy2 = (TradeRecordImpl) shortRecords.get(0);
                                                int currentBuy2 = moreBuy2.getVolume();
                                                double morePrice2 = moreBuy2.getPrice();
                                                totalBuy2 += currentBuy2;
                                                if (totalBuy2 >= moreVolume2) {
                                                    int morePart2 = totalBuy2 - moreVolume2;
                                                    if (morePart2 == 0) {
                                                        shortRecords.remove(0);
                                                    } else {
                                                        moreBuy2.setVolume(morePart2);
                                                        shortRecords.remove(0);
                                                        shortRecords.add(0, moreBuy2);
                                                    }
                                                    moreValue2 += (currentBuy2 - morePart2) * morePrice2;
                                                    break;
                                                }
                                                moreValue2 += morePrice2 * currentBuy2;
                                                shortRecords.remove(0);
                                            }
                                        }
                                        // Same spill-over formula as the long path. For example,
                                        // shorts of 10 at 20 and 10 at 22 with a cover of 15 give
                                        // (5 × 22 + 200) / 15 ≈ 20.67.
                                        this.page.avgSellPrice = (moreValue2 + buyPrice2 * buyVolume2 + this.page.avgSellPrice * beforeSoldQty2) / (volume2 + beforeSoldQty2);
                                        double remainValue2 = 0.0d;
                                        int remainQty2 = 0;
                                        for (int m = 0; m < shortRecords.size(); m++) {
                                            TradeRecord remainItem2 = shortRecords.get(m);
                                            int remainItemVolume2 = remainItem2.getVolume();
                                            remainValue2 += remainItem2.getPrice() * remainItemVolume2;
                                            remainQty2 += remainItemVolume2;
                                        }
                                        if (remainQty2 != 0) {
                                            this.page.avgBuyPrice = remainValue2 / remainQty2;
                                        }
                                    }
                                }
                                // Cover proceeds use the cover's own price.
                                sellAmountTotal2 = volume2 * price2 + sellAmountTotal2;
                                break;
                            }
                            default:
                                break;
                        }
                    }
                    if (this.page.soldQty == 0) {
                        this.page.avgProceeds = 0.0d;
                    } else {
                        this.page.avgProceeds = sellAmountTotal2 / this.page.soldQty;
                    }
                }
                String amount3 = NumberFormats.formatInteger(totalAmount.doubleValue());
                Commodity cmdty2 = Commodity.factory.findByCode(this.page.symbol);
                // The message ids swap relative to the long path: Short uses 23/21 with the short
                // tip, and Cover uses 22/20.
                switch (this.page.actionIndex) {
                    case 0: {
                        int messageId2 = this.page.quantity > 1 ? StringIds.stockmanage_portfolio_management_AlertDialog_Message23 : StringIds.stockmanage_portfolio_management_AlertDialog_Message21;
                        // Same limit test as for a long open: numeric amountField text below the
                        // quantity shows the short tip instead of the confirmation.
                        String limitString2 = this.page.amountField.getText().toString();
                        int limitAmount2 = this.page.isNumericText(limitString2) ? Integer.valueOf(limitString2).intValue() : 0;
                        if (this.page.quantity > limitAmount2 && this.page.isNumericText(limitString2)) {
                            new CustomDialogBuilder(this.page, R.style.BaseDialogTheme)
                                    .setTitleText(this.page.getResources().getString(StringIds.stockmanage_portfolio_management_add_to_portfolio))
                                    .setMessageText(this.page.getResources().getString(Q98StringIds.stockmanage_portfolio_management_tip_short))
                                    .setPositiveButton(StringIds.stockmanage_portfolio_management_button_cal, new ShortCalcPositiveListener(this))
                                    .setNegativeButton(StringIds.stockmanage_portfolio_management_button_save, new ShortSaveNegativeListener(this)).show();
                            break;
                        }
                        Commodity tradeCommodity2 = Commodity.factory.findByCode(this.page.symbol);
                        new CustomDialogBuilder(this.page, R.style.BaseDialogTheme)
                                .setCancelable(false)
                                .setTitle(this.page.getResources().getString(StringIds.stockmanage_portfolio_management_add_to_portfolio))
                                .setMessage(String.format(this.page.getText(messageId2).toString(), Integer.valueOf(this.page.quantity), getTradeSymbol(tradeCommodity2), PriceFormatter.formatPrice(cmdty2, this.page.priceValue), amount3))
                                .setNegativeButton(StringIds.stockmanage_portfolio_management_button_save, new ShortConfirmSaveListener(this))
                                .setPositiveButton(StringIds.cancal_btn, new ShortConfirmCancelListener(this)).show();
                        break;
                    }
                    case 1: {
                        // The Cover dialog labels the trade with page.symbolName rather than
                        // getTradeSymbol.
                        int messageId2 = this.page.quantity > 1 ? StringIds.stockmanage_portfolio_management_AlertDialog_Message22 : StringIds.stockmanage_portfolio_management_AlertDialog_Message20;
                        new CustomDialogBuilder(this.page, R.style.BaseDialogTheme)
                                .setCancelable(false)
                                .setTitle(this.page.getResources().getString(StringIds.stockmanage_portfolio_management_add_to_portfolio))
                                .setMessage(String.format(this.page.getText(messageId2).toString(), Integer.valueOf(this.page.quantity), this.page.symbolName, PriceFormatter.formatPrice(cmdty2, this.page.priceValue), amount3))
                                .setNegativeButton(StringIds.stockmanage_portfolio_management_button_save, new CashSaveListener(this))
                                .setPositiveButton(StringIds.cancal_btn, new CashCancelListener(this)).show();
                        break;
                    }
                    default:
                        break;
                }
            }
        } else if (!Quadetec.isTaiwanMarket() && !Quadetec.isChinaMarket()) {
            if (Quadetec.isUsMarket() || Quadetec.isChinaMarket()) {
                NumberFormats.showNoticeDialog(this.page, this.page.getResources().getString(StringIds.stockmanage_portfolio_management_add_to_portfolio), this.page.getResources().getString(StringIds.stockmanage_portfolio_management_AlertDialog_Message));
            }
        } else if (this.page.quantityField.length() < 1) {
            NumberFormats.showNoticeDialog(this.page, this.page.getResources().getString(StringIds.stockmanage_portfolio_management_add_to_portfolio), this.page.getResources().getString(StringIds.stockmanage_portfolio_management_AlertDialog_Message4));
        } else if (priceLength < 1) {
            NumberFormats.showNoticeDialog(this.page, this.page.getResources().getString(StringIds.stockmanage_portfolio_management_add_to_portfolio), this.page.getResources().getString(StringIds.stockmanage_portfolio_management_AlertDialog_Message7));
        }
    }

    /**
     * The US market shows the exchange and others the name. cmdty is dereferenced directly, so it
     * must not be null; findByCode results are passed in unchecked.
     */
    private String getTradeSymbol(Commodity cmdty) {
        return Quadetec.isUsMarket() ? cmdty.getExchange() : cmdty.getName();
    }
}
