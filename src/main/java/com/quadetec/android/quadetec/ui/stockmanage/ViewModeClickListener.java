/*
 * Switches the details view between two sides when one of two buttons is clicked. bt_more selects
 * the long side and tab 0; bt_zero selects the short side and tab 1. Each switch relabels both
 * price headers, makes the chosen side's button unclickable and the other clickable, and sets the
 * shared statics StockManage_portfolio_managementV2.positionType and
 * StockManageView_detailsV2.currentTab. It then reloads the details and attaches a new
 * StockManageDetailsAdapter. ItemActionClickListener later reads positionType to choose the side a
 * removal applies to.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import android.view.View;

import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.resources.StringIds;

public class ViewModeClickListener implements android.view.View.OnClickListener {
    final StockManageView_detailsV2 owner;

    public ViewModeClickListener(StockManageView_detailsV2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIds2.bt_more) {
            String price1_string = owner.getResources().getString(StringIds.stockmanage_portfolio_management_price1);
            String price2_string = owner.getResources().getString(StringIds.stockmanage_portfolio_management_price2);
            owner.price1Text.setText(price1_string);
            owner.price2Text.setText(price2_string);
            owner.longButton.setClickable(false);
            owner.shortButton.setClickable(true);
            // The statics are assigned before loadDetails and the adapter constructor run, so any
            // reads of them there see the new side.
            StockManage_portfolio_managementV2.positionType = com.quadetec.android.quadetec.data.portfolio.PositionSide.Long;
            StockManageView_detailsV2.currentTab = 0;
            owner.loadDetails();
            // A new adapter replaces the old one on every switch. The long side stores it in
            // adapter and the short side in secondAdapter, the fields ItemActionClickListener
            // refreshes after a removal.
            owner.adapter = new StockManageDetailsAdapter(owner, owner.context);
            owner.detailList.setAdapter(owner.adapter);

        } else if (v.getId() == ResourceIds2.bt_zero) {
            String price1_string = owner.getResources().getString(StringIds.stockmanage_portfolio_management_price11);
            String price2_string = owner.getResources().getString(StringIds.stockmanage_portfolio_management_price22);
            owner.price1Text.setText(price1_string);
            owner.price2Text.setText(price2_string);
            owner.longButton.setClickable(true);
            owner.shortButton.setClickable(false);
            StockManage_portfolio_managementV2.positionType = com.quadetec.android.quadetec.data.portfolio.PositionSide.Short;
            StockManageView_detailsV2.currentTab = 1;
            owner.loadDetails();
            owner.secondAdapter = new StockManageDetailsAdapter(owner, owner.context);
            owner.detailList.setAdapter(owner.secondAdapter);
        }
        // This runs for any click, including a view with neither id; in that case currentTab keeps
        // its previous value.
        owner.setButton(StockManageView_detailsV2.currentTab);
    }
}
