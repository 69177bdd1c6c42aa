/*
 * Handles the confirm button of a removal dialog for one row of the details list. It reads the
 * row's timestamp, symbol, quantity and transaction, then branches on the side held in
 * StockManage_portfolio_managementV2.positionType. When findFirstInvalidRecord returns a record
 * for that side and timestamp, nothing is removed. Instead a dialog names the record's date and
 * commodity, and its neutral button opens the add-or-reduce screen on the decoded date. Otherwise,
 * once isRemovalValid and checkAlertLimits both pass, the row is deleted from detailsTable and
 * from the adapter list, the summary is reloaded and the matching adapter is refreshed.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.data.portfolio.NumberFormats;
import com.quadetec.android.quadetec.data.portfolio.TradeRecordImpl;
import com.quadetec.android.quadetec.data.format.AppUtil;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.ui.util.CustomDialogBuilder;
import com.quadetec.android.quadetec.ui.watchlist.Q98_ActionPlan;
import com.quadetec.android.resources.StringIds;

import java.util.HashMap;

class ItemActionClickListener implements DialogInterface.OnClickListener {
    /**
     * Index into owner.adapter.items, fixed when the dialog was built. The list must still hold
     * the same row at this index when onClick runs, or the four values below come from a different
     * row.
     */
    private final int position;
    final RemoveItemClickListener owner;

    ItemActionClickListener(RemoveItemClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(final DialogInterface dialog, int which) {
        int position_type;
        TradeRecordImpl r;
        Context context;
        int year;
        int month;
        int day;
        String qty_date;
        String qty_name;
        CustomDialogBuilder alertDialog;
        // The side is read at click time, not at construction, so a side switch by
        // ViewModeClickListener between opening the dialog and confirming changes which branch
        // runs. Only indexes 0 and 1 act; any other index leaves everything unchanged.
        position_type = ((StockManage_portfolio_managementV2.positionType.getIndex()));
        // Each value is looked up by key and converted through toString. A missing key throws
        // NullPointerException, and a non-numeric timestamp or qty throws NumberFormatException,
        // before any dialog is shown or anything is deleted.
        long _id      = Long.valueOf((((HashMap)(owner.adapter.items.get(this.position))).get("timestamp").toString()));
        String _code  = (((HashMap)(owner.adapter.items.get(this.position))).get("symbol")).toString();
        int    _count = Integer.valueOf((((HashMap)(owner.adapter.items.get(this.position))).get("qty")).toString());
        String _type  = (((HashMap)(owner.adapter.items.get(this.position))).get("transaction")).toString();

        switch (position_type) {
        case 0:
            // A non-null record means the row is not deleted on this side; the user is offered the
            // add-or-reduce screen for that record instead.
            if ((r = (TradeRecordImpl)StockManageView_detailsV2.findFirstInvalidRecord(owner.adapter.owner.context, position_type, _id)) != null) {
                // packed date: years since 1960 from bit 9, month in bits 5-8, day in bits 0-4
                int date = r.getDate();
                // For example, a value holding 30 above bit 9, 6 in bits 5-8 and 20 in bits 0-4
                // gives year 1990, month 6 and day 20. The month field can only hold 0-15 and the
                // day field 0-31.
                year  = date>>9;
                year += 1960;
                month = (date>>5)&15;
                day   = date & 31;
                qty_date = PriceFormatter.formatDate(date);
                String stock;
                // The label depends on the market. Taiwan or China shows the commodity name, and
                // US shows the full code passed through AppUtil.stripPort. Any other market, or a
                // symbol missing from the cache, leaves it empty.
                Commodity seek_result = Commodity.cacheHolder.get(r.getSymbol());
                if (seek_result != null) {
                    if (Quadetec.isTaiwanMarket() || Quadetec.isChinaMarket()) {
                        stock = seek_result.getName();
                    } else {
                        if (Quadetec.isUsMarket()) {
                            stock = AppUtil.stripPort(seek_result.getFullCode());
                        } else {
                            stock = "";
                        }
                    }
                } else {
                    stock = "";
                }

                alertDialog = new CustomDialogBuilder(owner.adapter.owner.context);
                // The format string receives two arguments in this order: the formatted date, then
                // the label.
                alertDialog.setMessageText(String.format(((owner.adapter.owner.context.getText(StringIds.stockmanage_portfolio_management_AlertDialog_Message201)).toString()), qty_date, stock));
                alertDialog.setNeutralButton(owner.adapter.owner.context.getResources().getString(StringIds.stockmanage_portfolio_management_AlertDialog_NeutralButton), new OpenAddOrReduceListener(this, year, month, day));
                alertDialog.show();

            } else {
                // Removal needs both checks in this order: isRemovalValid on count, transaction
                // and timestamp, then checkAlertLimits on the symbol. A false alert check does
                // nothing further, while a failed removal check shows a notice.
                if (owner.adapter.owner.isRemovalValid(position_type, _count, _type, _id)) {
                    if (StockManageView_detailsV2.checkAlertLimits(owner.adapter.owner.context, _code, position_type)) {
                        // The stored row is deleted before the list row. The list row is removed
                        // at the same index the values were read from, and the rows after it shift
                        // down by one.
                        owner.adapter.owner.detailsTable.deleteByTimestamp(_id);
                        owner.adapter.items.remove(position);
                        // The summary is reloaded after the deletion and before the quantity for
                        // the symbol is read below.
                        owner.adapter.owner.loadSummary();
                        // When the symbol's quantity is zero or less, its conditions are cleared.
                        // The last argument is true on this side and false on the other.
                        if (owner.adapter.owner.summaryTable.getQuantity(_code) <= 0.0) {
                            Q98_ActionPlan.clearConditions(_code, null, (Activity)owner.adapter.owner.context, true);
                        }
                        // This side refreshes the owner's adapter field; the other side refreshes
                        // secondAdapter.
                        owner.adapter.owner.adapter.notifyDataSetChanged();
                    }
                } else {
                    NumberFormats.showNoticeDialog(owner.adapter.owner.context, owner.adapter.owner.getResources().getString(StringIds.stockmanage_portfolio_management2), owner.adapter.owner.getResources().getString(StringIds.stockmanage_portfolio_management_AlertDialog_Message16));
                }
            }
            break;
        case 1:
            // Same flow as case 0, except for four things: the neutral button uses
            // OpenAddOrReduceDateListener, clearConditions gets false, secondAdapter is refreshed,
            // and the failed-check notice uses a different message.
            if ((r = (TradeRecordImpl)StockManageView_detailsV2.findFirstInvalidRecord(owner.adapter.owner.context, position_type, _id)) != null) {
                context = owner.adapter.owner.context;

                // packed date: years since 1960 from bit 9, month in bits 5-8, day in bits 0-4
                int date = r.getDate();
                year  = date>>9;
                year += 1960;
                month = (date>>5)&15;
                day   = date & 31;
                qty_date = PriceFormatter.formatDate(date);
                Commodity seek_result = Commodity.cacheHolder.get(r.getSymbol());
                if (seek_result != null) {
                    if (Quadetec.isTaiwanMarket() || Quadetec.isChinaMarket()) {
                        qty_name = seek_result.getName();
                    } else {
                        if (Quadetec.isUsMarket()) {
                            qty_name = AppUtil.stripPort(seek_result.getFullCode());
                        } else {
                            qty_name = "";
                        }
                    }
                } else {
                    qty_name = "";
                }

                alertDialog = new CustomDialogBuilder(owner.adapter.owner.context);
                alertDialog.setMessageText(String.format(((context.getText(StringIds.stockmanage_portfolio_management_AlertDialog_Message201)).toString()), qty_date, qty_name));
                alertDialog.setNeutralButton(context.getResources().getString(StringIds.stockmanage_portfolio_management_AlertDialog_NeutralButton), new OpenAddOrReduceDateListener(this, year, month, day));
                alertDialog.show();

            } else {
                if (owner.adapter.owner.isRemovalValid(position_type, _count, _type, _id)) {
                    if (StockManageView_detailsV2.checkAlertLimits(owner.adapter.owner.context, _code, position_type)) {
                        owner.adapter.owner.detailsTable.deleteByTimestamp(_id);
                        owner.adapter.items.remove(this.position);
                        owner.adapter.owner.loadSummary();
                        if (owner.adapter.owner.summaryTable.getQuantity(_code) <= 0.0) {
                            Q98_ActionPlan.clearConditions(_code, null, (Activity)owner.adapter.owner.context, false);
                        }
                        owner.adapter.owner.secondAdapter.notifyDataSetChanged();
                    }
                } else {
                    NumberFormats.showNoticeDialog(owner.adapter.owner.context, owner.adapter.owner.getResources().getString(StringIds.stockmanage_portfolio_management2), owner.adapter.owner.getResources().getString(StringIds.stockmanage_portfolio_management_AlertDialog_Message161));
                }
            }
            break;
        default:
            break;
        }
    }
}
