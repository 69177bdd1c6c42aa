package com.quadetec.android.quadetec.ui.ta;

import android.view.View;

/**
 * A long press on either heart removes the current symbol's favourite mark (a tap on the grey
 * heart only adds it).
 */
class FavoriteLongClickListener implements View.OnLongClickListener {
    private final ChartActionPanel host;

    FavoriteLongClickListener(ChartActionPanel host) {
        this.host = host;
    }

    @Override
    public boolean onLongClick(View view) {
        if (host.currentStock == null || !host.isFavorite(host.currentStock.getCode())) {
            return false;
        }
        host.clearSavedSettings(host.currentStock.getCode());
        host.addFavButton.setVisibility(View.VISIBLE);
        return true;
    }
}
