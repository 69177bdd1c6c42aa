/*
 * Runs when the user confirms deleting a transaction row tapped in the performance details list
 * through PerformanceItemClickListener. It reads the row's timestamp, symbol, quantity and
 * transaction from owner.owner.rows and branches on
 * StockManage_performance_managementV2.assetType. If findFirstInvalidRecord returns a record,
 * nothing is deleted. A dialog shows that record's date and label instead, and its neutral button
 * opens the add-or-reduce screen through LongOpenEditDateListener or ShortOpenEditDateListener.
 * Otherwise, once canRemoveTransaction and checkAlertLimits pass, the row leaves detailsDb and
 * rows, the summary and notify alerts are updated, and that side's adapter is redrawn.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import android.app.Activity;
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

class ItemDeleteConfirmListener implements android.content.DialogInterface.OnClickListener {
    /**
     * Row index taken from the item click. rows must not change between the tap and the
     * confirmation, or the reads below hit a different row.
     */
    private final int position;
    final PerformanceItemClickListener owner;

    ItemDeleteConfirmListener(PerformanceItemClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CustomDialogBuilder alertDialog;
        // The type is read at confirm time. Only 0 and 1 act; other values fall to default and
        // change nothing.
        int asset_type = StockManage_performance_managementV2.assetType.getIndex();
        // A missing key throws NullPointerException, and a non-numeric timestamp or qty throws
        // NumberFormatException, before any state changes.
        long _id      = Long.valueOf(((HashMap) owner.owner.rows.get(position)).get("timestamp").toString());
        String _code  = ((HashMap) owner.owner.rows.get(position)).get("symbol").toString();
        int    _count = Integer.valueOf(((HashMap) owner.owner.rows.get(position)).get("qty").toString());
        String _type  = ((HashMap) owner.owner.rows.get(position)).get("transaction").toString();

        switch (asset_type) {
        case 0:
            // This variable is declared in the block shared by all cases of the switch, so case 1
            // reuses it with a plain assignment.
            TradeRecordImpl r = null;
            // A non-null record stops the deletion; the user gets a dialog pointing at that record
            // instead.
            if ((r = (TradeRecordImpl)StockManageView_detailsV2.findFirstInvalidRecord(owner.owner.context, asset_type, _id)) != null) {
                String qty_name;
                String qty_date;
                int year;
                int month;
                int day;
                // packed date: years since 1960 from bit 9, month in bits 5-8, day in bits 0-4
                int date = r.getDate();
                // For example, 45 above bit 9, 11 in bits 5-8 and 3 in bits 0-4 decode to year
                // 2005, month 11 and day 3.
                year  = date>>9;
                year += 1960;
                month = (date>>5)&15;
                day   = date & 31;
                qty_date = PriceFormatter.formatDate(date);
                // Taiwan or China markets show the commodity name, and US shows the full code
                // passed through AppUtil.stripPort. Any other market, or a symbol missing from the
                // cache, shows an empty label.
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
                alertDialog = new CustomDialogBuilder(owner.owner.context);
                alertDialog.setMessageText(String.format(((owner.owner.context.getText(StringIds.stockmanage_portfolio_management_AlertDialog_Message201)).toString()), qty_date, qty_name));
                // The neutral button carries the decoded year, month and day to the add-or-reduce
                // screen.
                alertDialog.setNeutralButton(owner.owner.context.getResources().getString(StringIds.stockmanage_portfolio_management_AlertDialog_NeutralButton), new LongOpenEditDateListener(this, year, month, day));
                alertDialog.show();

            } else {

                // canRemoveTransaction runs first, then checkAlertLimits. Only a failed first
                // check shows a notice; a failed alert check does nothing further.
                if (owner.owner.canRemoveTransaction(asset_type, _count, _type, _id)) {
                    if (StockManageView_detailsV2.checkAlertLimits(owner.owner.context, _code, asset_type) == true) {
                        // The stored row goes before the list row. The list row is removed by the
                        // same index the values came from, so the rows after it shift down by one.
                        owner.owner.detailsDb.deleteByTimestamp(_id);
                        owner.owner.rows.remove(position);
                        // The summary is reloaded before updateNotifyAlerts and the quantity
                        // check. getCostType, updateNotifyAlerts and clearConditions all get true
                        // on this side and false on the other.
                        owner.owner.loadSummary();
                        owner.owner.updateNotifyAlerts(owner.owner.getCostType(_code, true), _code, true);
                        if (owner.owner.summaryDb.getQuantity(_code) <= 0.0) {
                            Q98_ActionPlan.clearConditions(_code, null, (Activity)owner.owner.context, true);
                        }
                        // This side redraws primaryAdapter; case 1 redraws secondaryAdapter.
                        owner.owner.primaryAdapter.notifyDataSetChanged();
                    }
                } else {
                    // The title is the same on both sides; the message differs between case 0 and
                    // case 1.
                    NumberFormats.showNoticeDialog(owner.owner.context,
                            owner.owner.getResources().getString(StringIds.stockmanage_portfolio_management2),
                            owner.owner.getResources().getString(StringIds.stockmanage_portfolio_management_AlertDialog_Message16));
                }
            }
            break;
        case 1:
            r = null;
            // Same flow as case 0, except for three things: ShortOpenEditDateListener, false
            // flags, and secondaryAdapter.
            if ((r = (TradeRecordImpl)StockManageView_detailsV2.findFirstInvalidRecord(owner.owner.context, asset_type, _id)) != null) {
                String qty_name;
                String qty_date;
                int year;
                int month;
                int day;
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
                alertDialog = new CustomDialogBuilder(owner.owner.context);
                alertDialog.setMessageText(String.format(((owner.owner.context.getText(StringIds.stockmanage_portfolio_management_AlertDialog_Message201)).toString()), qty_date, qty_name));
                alertDialog.setNeutralButton(owner.owner.context.getResources().getString(StringIds.stockmanage_portfolio_management_AlertDialog_NeutralButton), new ShortOpenEditDateListener(this, year, month, day));
                alertDialog.show();

            } else {

                if (owner.owner.canRemoveTransaction(asset_type, _count, _type, _id)) {
                    if (StockManageView_detailsV2.checkAlertLimits(owner.owner.context, _code, asset_type) == true) {
                        owner.owner.detailsDb.deleteByTimestamp(_id);
                        owner.owner.rows.remove(position);
                        owner.owner.loadSummary();
                        owner.owner.updateNotifyAlerts(owner.owner.getCostType(_code, false), _code, false);
                        if (owner.owner.summaryDb.getQuantity(_code) <= 0.0) {
                            Q98_ActionPlan.clearConditions(_code, null, (Activity)owner.owner.context, false);
                        }
                        owner.owner.secondaryAdapter.notifyDataSetChanged();
                    }
                } else {
                    NumberFormats.showNoticeDialog(owner.owner.context,
                            owner.owner.getResources().getString(StringIds.stockmanage_portfolio_management2),
                            owner.owner.getResources().getString(StringIds.stockmanage_portfolio_management_AlertDialog_Message161));
                }
            }
            break;
        default:
            break;
        }
    }
}
