/*
 * Checks the typed price when the price field loses focus: a price inside the owner's inclusive
 * minPrice to maxPrice range gets a limit hint from formatLimit, and an out-of-range price is
 * cleared with a notice hint.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import android.view.View;

import com.quadetec.android.resources.StringIds;

class PriceFocusChangeListener implements View.OnFocusChangeListener {
	final StockManage_addPortfolioV2 owner;

	PriceFocusChangeListener(StockManage_addPortfolioV2 owner1) {
		super();
		owner = owner1;
	}

	public void onFocusChange(View v, boolean hasFocus) {
		if(!hasFocus) {
			String ps2 = owner.priceEdit.getText().toString().trim();
			// Zero-like input such as "0", "0.00" or "012", an empty field or a lone dot only
			// clears the hint; "0.5" does not match the pattern and is parsed.
			if(!ps2.matches("^[0]{1}[0-9]*\\.?[0]*$") && ps2.length() >= 1 && !ps2.equals(".")) {
				float ps3 = Float.valueOf(ps2);
				if(ps3 <= owner.maxPrice && ps3 >= owner.minPrice) {
					String hint = owner.formatLimit(owner.trendData, owner.tradeType, owner.summaryDb, owner.selectedSymbol, ps3);
					owner.hintView.setText(hint);
				} else {
					owner.priceEdit.setText("");
					owner.priceEdit.setHint(owner.getResources().getString(StringIds.stockmanage_portfolio_management3_notransaction_price));
				}
			} else {
				owner.hintView.setText("");
			}
		}
	}

}
