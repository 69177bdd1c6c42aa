package com.quadetec.android.quadetec.ui.stockmanage;

import android.text.Editable;
import android.text.TextWatcher;

import java.text.DecimalFormat;

/**
 * Groups the digits of the cash amount by thousands as they are typed ("1000" shows "1,000");
 * the save strips the separators again.
 */
class CashAmountTextWatcher implements TextWatcher {
	final StockManage_add_or_reduce_itemV2 activity;

	CashAmountTextWatcher(StockManage_add_or_reduce_itemV2 activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String digits = s.toString().replace(",", "");
		if (!digits.matches("\\d+"))
			return;
		String grouped = new DecimalFormat("#,###").format(Long.parseLong(digits));
		if (!grouped.equals(s.toString()) && grouped.length() <= StockManage_add_or_reduce_itemV2.maxLength) {
			s.replace(0, s.length(), grouped);
		}
	}
}
