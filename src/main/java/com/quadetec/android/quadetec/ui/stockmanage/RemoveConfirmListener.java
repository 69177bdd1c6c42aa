/*
 * Removes a trade record from the performance details list once the user confirms. The side (0
 * long, 1 short) comes from the static assetType set by the mode buttons, and the row's timestamp,
 * symbol, qty and transaction come from the adapter's list of maps. Removal passes three checks in
 * order: a blocking record found by findFirstInvalidRecord, canRemoveTransaction, and
 * checkAlertLimits; only when all pass is the record deleted from detailsDb, dropped from the
 * list, and the summary, cost basis and alerts recomputed.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import android.app.Activity;
import android.content.DialogInterface;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.format.AppUtil;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.data.portfolio.NumberFormats;
import com.quadetec.android.quadetec.data.portfolio.TradeRecordImpl;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.ui.util.CustomDialogBuilder;
import com.quadetec.android.quadetec.ui.watchlist.Q98_ActionPlan;
import com.quadetec.android.resources.StringIds;

import java.util.HashMap;

class RemoveConfirmListener implements DialogInterface.OnClickListener {
	final RemoveClickListener parent;
	private final int position;

	RemoveConfirmListener(RemoveClickListener parent1, int position1) {
		super();
		parent = parent1;
		position = position1;
	}

	public void onClick(DialogInterface dialog, int which) {
		// Remove this record (by date, symbol, qty and deal type).
		int assetType = StockManage_performance_managementV2.assetType.getIndex();

		// The row maps hold values whose string forms are parsed back; the timestamp is the key
		// passed both to the blocking-record search and to deleteByTimestamp.
		long ts = Long.valueOf(((HashMap) parent.adapter.items.get(position)).get("timestamp").toString());
		String symbol = ((HashMap) parent.adapter.items.get(position)).get("symbol").toString();
		int qty2 = Integer.valueOf(((HashMap) parent.adapter.items.get(position)).get("qty").toString());
		String transaction = ((HashMap) parent.adapter.items.get(position)).get("transaction").toString();

		TradeRecordImpl tradeRec;
		switch(assetType) {

			case 0:
				tradeRec = (TradeRecordImpl) StockManageView_detailsV2.findFirstInvalidRecord(parent.adapter.owner.context, assetType, ts);
				if(tradeRec != null) { // Another record blocks the removal; point the user to it.
					int tradeDate = tradeRec.getDate();
					// Dates are packed: bits from 9 up hold years since 1960, bits 5 to 8 the
					// month and the low five bits the day. For example 30831 gives year offset
					// 30831>>9 = 60, month (30831>>5)&15 = 3 and day 30831&31 = 15.
					int year = (tradeDate >> 9) + 1960;
					int month = (tradeDate >> 5) & 0xf;
					int day = tradeDate & 0x1f;
					String tradeDateStr = PriceFormatter.formatDate(tradeDate);
					String tradeSymbol = tradeRec.getSymbol();

					// Get stock name for alert message.
					String message;
					// The name stays empty when the symbol is not in the commodity cache or the
					// market is none of the three handled.
					String stockName = "";
					Commodity commodity = Commodity.cacheHolder.get(tradeSymbol);

					if(commodity == null) {
						stockName = "";
					} else {
						message = "";

						if(Quadetec.isTaiwanMarket() || Quadetec.isChinaMarket()) {
							stockName = commodity.getName();
						} else if(Quadetec.isUsMarket()) {
							message = commodity.getFullCode();
							stockName = AppUtil.stripPort(message);
						}
					}

					CustomDialogBuilder alertDialogBuilder = new CustomDialogBuilder(parent.adapter.owner.context);
					// The message template takes the blocking record's formatted date and then its
					// stock name.
					alertDialogBuilder.setMessageText(String.format(parent.adapter.owner.context.getText(StringIds.stockmanage_portfolio_management_AlertDialog_Message201).toString(), tradeDateStr, stockName));

					// The neutral button's listener gets the decoded year, month and day of the
					// blocking record on the long side.
					alertDialogBuilder.setNeutralButton(parent.adapter.owner.context.getResources().getString(StringIds.stockmanage_portfolio_management_AlertDialog_NeutralButton), new PerformanceAddItemDateListener(this, year, month, day));
					alertDialogBuilder.show();
				} else if(!parent.adapter.owner.canRemoveTransaction(assetType, qty2, transaction, ts)) {
					// The record cannot be removed.
					NumberFormats.showNoticeDialog(
						parent.adapter.owner.context,
						parent.adapter.owner.getResources().getString(StringIds.stockmanage_portfolio_management2),
						parent.adapter.owner.getResources().getString(StringIds.stockmanage_portfolio_management_AlertDialog_Message16));
				}
				else if(StockManageView_detailsV2.checkAlertLimits(parent.adapter.owner.context, symbol, assetType)) {
					// Reached only when checkAlertLimits returned true; both the database delete
					// and the list removal happen before loadSummary, so loadSummary and
					// getQuantity run after the record is gone.
					parent.adapter.owner.detailsDb.deleteByTimestamp(ts); // Remove this record.
					parent.adapter.items.remove(position);
					// Reload the summary and update the alerts of this symbol.
					parent.adapter.owner.loadSummary();
					// true selects the long side for both the cost basis and the alert update; the
					// short case passes false.
					int costBasis = parent.adapter.owner.getCostType(symbol, true);
					parent.adapter.owner.updateNotifyAlerts(costBasis, symbol, true);

					double qty = parent.adapter.owner.summaryDb.getQuantity(symbol); // Quantity still held for this symbol.
					// Zero and negative quantities both count as no position.
					if(qty <= 0) { // This symbol has no position. Clear action plan alerts.
						Q98_ActionPlan.clearConditions(symbol, null, (Activity) parent.adapter.owner.context, true);
					}
					// Refreshes the long-side adapter so the list redraws without the removed row.
					parent.adapter.owner.primaryAdapter.notifyDataSetChanged();
				}
				break;

			case 1:
				// The short side mirrors the long case, with its own notice text, the reduce-date
				// listener, false for the side flag and secondaryAdapter.
				tradeRec = (TradeRecordImpl) StockManageView_detailsV2.findFirstInvalidRecord(parent.adapter.owner.context, assetType, ts);
				if(tradeRec != null) { // Another record blocks the removal; point the user to it.
					int tradeDate = tradeRec.getDate();
					int year = (tradeDate >> 9) + 1960;
					int month = (tradeDate >> 5) & 0xf;
					int day = tradeDate & 0x1f;
					String tradeDateStr = PriceFormatter.formatDate(tradeDate);
					String tradeSymbol = tradeRec.getSymbol();

					// Get stock name for alert message.
					String message;
					String stockName = "";
					Commodity commodity = Commodity.cacheHolder.get(tradeSymbol);
					if(commodity == null) {
						stockName = "";
					} else {
						message = "";
						if(Quadetec.isTaiwanMarket() || Quadetec.isChinaMarket()) {
							stockName = commodity.getName();
						} else if(Quadetec.isUsMarket()) {
							message = commodity.getFullCode();
							stockName = AppUtil.stripPort(message);
						}
					}

					CustomDialogBuilder alertDialogBuilder = new CustomDialogBuilder(parent.adapter.owner.context);
					alertDialogBuilder.setMessageText(String.format(parent.adapter.owner.context.getText(StringIds.stockmanage_portfolio_management_AlertDialog_Message201).toString(), tradeDateStr, stockName));

					// The short side hands the decoded date to PerformanceReduceItemDateListener
					// instead.
					alertDialogBuilder.setNeutralButton(parent.adapter.owner.context.getResources().getString(StringIds.stockmanage_portfolio_management_AlertDialog_NeutralButton), new PerformanceReduceItemDateListener(this, year, month, day));
					alertDialogBuilder.show();
				} else if(!parent.adapter.owner.canRemoveTransaction(assetType, qty2, transaction, ts)) {
					// The record cannot be removed.
					NumberFormats.showNoticeDialog(
						parent.adapter.owner.context,
						parent.adapter.owner.getResources().getString(StringIds.stockmanage_portfolio_management2),
						parent.adapter.owner.getResources().getString(StringIds.stockmanage_portfolio_management_AlertDialog_Message161));
				} else if(StockManageView_detailsV2.checkAlertLimits(parent.adapter.owner.context, symbol, assetType)) {
					parent.adapter.owner.detailsDb.deleteByTimestamp(ts); // Remove this record.
					parent.adapter.items.remove(position);
					// Reload the summary and update the alerts of this symbol.
					parent.adapter.owner.loadSummary();
					int costBasis = parent.adapter.owner.getCostType(symbol, false);
					parent.adapter.owner.updateNotifyAlerts(costBasis, symbol, false);

					double qty = parent.adapter.owner.summaryDb.getQuantity(symbol); // Quantity still held for this symbol.
					if(qty <= 0) { // This symbol has no position. Clear action plan alerts.
						Q98_ActionPlan.clearConditions(symbol, null, (Activity) parent.adapter.owner.context, false);
					}
					// Refreshes the short-side adapter.
					parent.adapter.owner.secondaryAdapter.notifyDataSetChanged();
				}
				break;

		}
	}
}
