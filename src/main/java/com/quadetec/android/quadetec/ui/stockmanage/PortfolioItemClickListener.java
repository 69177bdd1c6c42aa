/*
 * Runs when a dialog button is clicked for one trade row of the portfolio management screen. It
 * reads the row's timestamp, symbol, quantity and transaction from the owner's rowMaps, then
 * branches on the static position type, 0 or 1. If findFirstInvalidRecord returns a record, a
 * dialog offers to open the add-or-reduce screen on that record's date, and nothing is deleted.
 * Otherwise the removal must pass isRemovalValid and checkAlertLimits. Only then is the row
 * deleted from storage and from rowMaps, the summary reloaded and the matching adapter refreshed.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import android.app.Activity;
import android.content.DialogInterface;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.data.format.AppUtil;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.data.portfolio.NumberFormats;
import com.quadetec.android.quadetec.data.portfolio.TradeRecordImpl;
import com.quadetec.android.quadetec.ui.util.CustomDialogBuilder;
import com.quadetec.android.quadetec.ui.watchlist.Q98_ActionPlan;
import com.quadetec.android.resources.StringIds;

import java.util.HashMap;

class PortfolioItemClickListener
implements DialogInterface.OnClickListener {
    /**
     * Gives access, through its owner field, to the screen's context, row data, tables and
     * adapters.
     */
    final ItemClickConfirmListener confirmListener;
    /**
     * Index into owner.rowMaps, fixed when the listener is created.
     */
    private final int position;

    PortfolioItemClickListener(ItemClickConfirmListener itemClickConfirmListener, int position) {
        this.confirmListener = itemClickConfirmListener;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        double holding;
        // Only types 0 and 1 have a branch; any other value makes the click do nothing.
        int type = StockManage_portfolio_managementV2.positionType.getIndex();
        // Each value is stored as an object and parsed from its string form. A missing key throws
        // NullPointerException, and a non-numeric timestamp or qty throws NumberFormatException,
        // before any branch runs.
        long timestamp = Long.valueOf(((HashMap)this.confirmListener.owner.rowMaps.get(this.position)).get((Object)"timestamp").toString());
        String symbol = ((HashMap)this.confirmListener.owner.rowMaps.get(this.position)).get((Object)"symbol").toString();
        int qty = Integer.valueOf(((HashMap)this.confirmListener.owner.rowMaps.get(this.position)).get((Object)"qty").toString());
        String transaction = ((HashMap)this.confirmListener.owner.rowMaps.get(this.position)).get((Object)"transaction").toString();
        switch (type) {
            case 0: {
                // A non-null result blocks the deletion: the dialog below takes its place and the
                // break skips every later step.
                TradeRecordImpl tradeRecordImpl = (TradeRecordImpl)StockManageView_detailsV2.findFirstInvalidRecord(this.confirmListener.owner.context, type, timestamp);
                if (tradeRecordImpl != null) {
                    int date = tradeRecordImpl.getDate();
                    // packed date: bits 9 and up are years since 1960, bits 5-8 the month, bits 0-4 the day
                    int year = (date >> 9) + 1960;
                    // For example, date 33391 gives year 65 + 1960 = 2025, since 65 << 9 is 33280.
                    // The remainder, 111, gives month 111 >> 5 = 3 and day 111 & 31 = 15.
                    int month = date >> 5 & 15;
                    int day = date & 31;
                    String dateText = PriceFormatter.formatDate(date);
                    String recordSymbol = tradeRecordImpl.getSymbol();
                    Commodity commodity = Commodity.cacheHolder.get(recordSymbol);
                    String name = "";
                    if (commodity != null) {
                        // Taiwan and China markets show the commodity name, and the US market the
                        // full code passed through stripPort. Other markets, or a symbol missing
                        // from the cache, give an empty name.
                        name = Quadetec.isTaiwanMarket() || Quadetec.isChinaMarket() ? commodity.getName() : (Quadetec.isUsMarket() ? AppUtil.stripPort(commodity.getFullCode()) : "");
                    }
                    CustomDialogBuilder customDialogBuilder = new CustomDialogBuilder(this.confirmListener.owner.context);
                    // The message template takes the formatted date first and the name second.
                    customDialogBuilder.setMessageText(String.format(this.confirmListener.owner.context.getText(StringIds.stockmanage_portfolio_management_AlertDialog_Message201).toString(), dateText, name));
                    // The neutral button opens the add-or-reduce screen preset to the record's
                    // decoded date.
                    customDialogBuilder.setNeutralButton(this.confirmListener.owner.context.getResources().getString(StringIds.stockmanage_portfolio_management_AlertDialog_NeutralButton), new AddItemDateListener(this, year, month, day));
                    customDialogBuilder.show();
                    break;
                }
                // When isRemovalValid fails, the notice dialog below is shown and nothing changes.
                if (this.confirmListener.owner.isRemovalValid(type, qty, transaction, timestamp)) {
                    // If checkAlertLimits returns false, the click ends with no deletion and no
                    // message from this method.
                    if (StockManageView_detailsV2.checkAlertLimits(this.confirmListener.owner.context, symbol, type)) {
                        // Storage is deleted by timestamp first, then the in-memory row at this
                        // position, so the table and the list match before the summary is rebuilt.
                        this.confirmListener.owner.detailsTable.deleteByTimestamp(timestamp);
                        this.confirmListener.owner.rowMaps.remove(this.position);
                        // loadSummary must run before getQuantity, or the holding would still
                        // include the deleted trade.
                        this.confirmListener.owner.loadSummary();
                        holding = this.confirmListener.owner.summaryTable.getQuantity(symbol);
                        // A remaining holding of zero or less clears the symbol's action plan
                        // conditions; the last argument is true here and false in the type 1
                        // branch.
                        if (holding <= 0.0) {
                            Q98_ActionPlan.clearConditions(symbol, null, (Activity)this.confirmListener.owner.context, true);
                        }
                        // Type 0 rows are shown by adapter, so only it is told the data changed.
                        this.confirmListener.owner.adapter.notifyDataSetChanged();
                    }
                    break;
                }
                NumberFormats.showNoticeDialog(this.confirmListener.owner.context, this.confirmListener.owner.getResources().getString(StringIds.stockmanage_portfolio_management2), this.confirmListener.owner.getResources().getString(StringIds.stockmanage_portfolio_management_AlertDialog_Message16));
                break;
            }
            case 1: {
                // Mirrors the type 0 branch except for the dialog listener, the clear-conditions
                // flag, the adapter that is refreshed and the notice message.
                TradeRecordImpl tradeRecordImpl = (TradeRecordImpl)StockManageView_detailsV2.findFirstInvalidRecord(this.confirmListener.owner.context, type, timestamp);
                if (tradeRecordImpl != null) {
                    int date = tradeRecordImpl.getDate();
                    // packed date: bits 9 and up are years since 1960, bits 5-8 the month, bits 0-4 the day
                    int year = (date >> 9) + 1960;
                    int month = date >> 5 & 15;
                    int day = date & 31;
                    String dateText = PriceFormatter.formatDate(date);
                    String recordSymbol = tradeRecordImpl.getSymbol();
                    Commodity commodity = Commodity.cacheHolder.get(recordSymbol);
                    String name = "";
                    if (commodity != null) {
                        name = Quadetec.isTaiwanMarket() || Quadetec.isChinaMarket() ? commodity.getName() : (Quadetec.isUsMarket() ? AppUtil.stripPort(commodity.getFullCode()) : "");
                    }
                    CustomDialogBuilder customDialogBuilder = new CustomDialogBuilder(this.confirmListener.owner.context);
                    customDialogBuilder.setMessageText(String.format(this.confirmListener.owner.context.getText(StringIds.stockmanage_portfolio_management_AlertDialog_Message201).toString(), dateText, name));
                    // ReduceItemDateListener starts the same screen with the same extras as
                    // AddItemDateListener.
                    customDialogBuilder.setNeutralButton(this.confirmListener.owner.context.getResources().getString(StringIds.stockmanage_portfolio_management_AlertDialog_NeutralButton), new ReduceItemDateListener(this, year, month, day));
                    customDialogBuilder.show();
                    break;
                }
                if (this.confirmListener.owner.isRemovalValid(type, qty, transaction, timestamp)) {
                    if (StockManageView_detailsV2.checkAlertLimits(this.confirmListener.owner.context, symbol, type)) {
                        this.confirmListener.owner.detailsTable.deleteByTimestamp(timestamp);
                        this.confirmListener.owner.rowMaps.remove(this.position);
                        this.confirmListener.owner.loadSummary();
                        holding = this.confirmListener.owner.summaryTable.getQuantity(symbol);
                        if (holding <= 0.0) {
                            Q98_ActionPlan.clearConditions(symbol, null, (Activity)this.confirmListener.owner.context, false);
                        }
                        // Type 1 rows are shown by secondAdapter.
                        this.confirmListener.owner.secondAdapter.notifyDataSetChanged();
                    }
                    break;
                }
                NumberFormats.showNoticeDialog(this.confirmListener.owner.context, this.confirmListener.owner.getResources().getString(StringIds.stockmanage_portfolio_management2), this.confirmListener.owner.getResources().getString(StringIds.stockmanage_portfolio_management_AlertDialog_Message161));
                break;
            }
        }
    }
}
