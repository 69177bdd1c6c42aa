/*
 * When the owning details view is initialized, a tapped list item brings up a confirmation dialog.
 * The answer is handled by a PortfolioItemClickListener built from this listener and the tapped
 * position.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import android.view.View;
import android.widget.AdapterView;

import com.quadetec.android.quadetec.data.portfolio.NumberFormats;
import com.quadetec.android.resources.StringIds;

class ItemClickConfirmListener implements AdapterView.OnItemClickListener {

	final StockManageView_detailsV2 owner;

	ItemClickConfirmListener(StockManageView_detailsV2 svdv) {
		owner = svdv;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// While initialized is false, taps do nothing. ToggleSelectClickListener flips this flag
		// each time its button is pressed.
		if (owner.initialized) {
			NumberFormats.showConfirmDialog(owner.context, owner.getResources().getString(StringIds.stockmanage_portfolio_management2), owner
					.getResources().getString(StringIds.stockmanage_portfolio_management_AlertDialog_Message9), new PortfolioItemClickListener(
					this, position));
		}
	}
}
