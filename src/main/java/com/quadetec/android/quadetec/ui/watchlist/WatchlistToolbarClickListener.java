/*
 * Dispatches toolbar clicks by view id to the settings screen, the portfolio selector, the add
 * screen, the search selector, and two toggles: remove mode and a third mode. Turning either
 * toggle on first turns the other off and deselects its button, so at most one of them is active
 * after a click. Turning remove mode off while multi-select has collected codes opens the remove
 * confirmation.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quadetec.android.quadetec.ui.commodityselector.Commodityselector_q98;
import com.quadetec.android.quadetec.ui.commodityselector.ManagePortfolio_add_q98k;

class WatchlistToolbarClickListener implements View.OnClickListener {
    WatchlistToolbarClickListener(WatchlistPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == com.quadetec.android.resources.ResourceIds2.setting_q98k) {
            Bundle extras = new Bundle();
            // The settings screen receives from_watchList set to true.
            extras.putBoolean("from_watchList", true);
            owner.activity.startActivity(
                new Intent(owner.activity, Q98_k_WatchlistSettingActivity.class).putExtras(extras)
            );
        } else if (view.getId() == com.quadetec.android.resources.ResourceIds2.portflio_name) {
            owner.showPortfolioSelector();
        } else if (view.getId() == com.quadetec.android.resources.ResourceIds2.bt_add) {
            Intent intent = new Intent();
            intent.setClass(owner.activity, ManagePortfolio_add_q98k.class);
            owner.activity.startActivity(intent);
        } else if (view.getId() == com.quadetec.android.resources.ResourceIds2.bt_remove) {
            // The page flag and the button's selected state are changed together so they stay in
            // step.
            if (!owner.removeMode) {
                if (owner.thirdMode) {
                    owner.thirdMode = false;
                    owner.thirdButton.setSelected(false);
                }
                // Entering remove mode first clears add mode on both adapters, then applies the
                // page-wide setRemoveMode.
                view.setSelected(true);
                owner.removeMode = true;
                owner.mainAdapter.setAddMode(false, false);
                owner.nameAdapter.setAddMode(false, false);
                WatchlistPage.setRemoveMode(owner, true);
            } else {
                view.setSelected(false);
                owner.removeMode = false;
                WatchlistPage.setRemoveMode(owner, false);
                
                // Codes are only collected in multi-select, and a null or empty list skips the
                // dialog, so leaving remove mode with nothing picked just turns the mode off.
                if (owner.multiSelect && owner.addedStockCodes != null && !owner.addedStockCodes.isEmpty()) {
                    owner.showRemoveConfirmDialog();
                }
            }
        } else if (view.getId() == com.quadetec.android.resources.ResourceIds2.bt_3) {
            // Mirrors the remove toggle but clears edit mode on both adapters instead of add mode.
            if (!owner.thirdMode) {
                if (owner.removeMode) {
                    owner.removeMode = false;
                    owner.removeButton.setSelected(false);
                }
                owner.thirdButton.setSelected(true);
                owner.thirdMode = true;
                owner.mainAdapter.setEditMode(false, false);
                owner.nameAdapter.setEditMode(false, false);
                WatchlistPage.setThirdMode(owner, true);
            } else {
                owner.thirdButton.setSelected(false);
                owner.thirdMode = false;
                WatchlistPage.setThirdMode(owner, false);
            }
        } else if (view.getId() == com.quadetec.android.resources.ResourceIds2.bt_search) {
            Bundle extras = new Bundle();
            extras.putInt("mode", 15);
            Intent intent = new Intent(owner.activity, Commodityselector_q98.class).putExtras(extras);
            intent.setFlags(536870912);
            owner.activity.startActivity(intent);
        }
    }

    final WatchlistPage owner;
}
