/*
 * Applies the stock chosen in the add-portfolio selection dialog: it stores the chosen index and
 * symbol on the owner, refreshes the unit label and displayed code, fills the price or cost with
 * the symbol's last price, then refreshes the summary and closes the dialog.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import android.content.DialogInterface;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.AppUtil;
import com.quadetec.android.quadetec.data.stock.Commodity;

class StockSelectDialogListener implements DialogInterface.OnClickListener {
	final StockManage_addPortfolioV2 owner;

	StockSelectDialogListener(StockManage_addPortfolioV2 owner1) {
		super();
		owner = owner1;
	}

	public void onClick(DialogInterface dialog, int which) {
		owner.selectedIndex = which;
		owner.selectedSymbol = (String) owner.symbolList.get(which);
		owner.unitText = owner.formatUnit(owner.getBaseContext(), owner.detailsDb, "stockmanage_details", owner.summaryDb);
		owner.unitLabel.setText("$" + owner.unitText);

		Commodity commodity = Commodity.cacheHolder.get(owner.selectedSymbol);
		// Display code follows the market: name in Taiwan and China, stripped full code in the US;
		// an uncached symbol shows empty, and other markets keep the previous displayCode.
		if(commodity != null) {
			if(Quadetec.isTaiwanMarket() || Quadetec.isChinaMarket()) {
				owner.displayCode = commodity.getName();
			} else if(Quadetec.isUsMarket()) {
				owner.displayCode = commodity.getFullCode();
				owner.displayCode = AppUtil.stripPort(owner.displayCode);
			}
		} else {
			owner.displayCode = "";
		}

		owner.displayCodeView.setText(owner.displayCode);

		StockEntry stockEntry = (StockEntry) PortfolioManager.itemCache.get(owner.selectedSymbol);
		double click = stockEntry.history.getLastPrice();

		Commodity commodity2 = Commodity.cacheHolder.get(owner.selectedSymbol);
		String cost = owner.formatCost(commodity2, click);
		// A "----" placeholder from formatCost is shown as 0.
		if(cost.equals("----")) {
			cost = "0";
		}

		// The editable price field is filled only when the remove button is not shown and the
		// Taiwan game is not active; otherwise costView gets the value.
		if(!PortfolioSummaryView.showRemoveButton && !Quadetec.isTwGame()) {
			owner.priceEdit.setText(cost);
		} else {
			owner.costView.setText(cost);
		}

		owner.refreshSummary();
		dialog.dismiss();
	}
}
