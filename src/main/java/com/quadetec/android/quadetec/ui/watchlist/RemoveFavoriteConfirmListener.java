/*
 * Carries out a confirmed favorite removal. The star is reset to unselected and visible, and the
 * stock code fixed when the dialog opened is removed through the adapter reached via the click
 * listener.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;

class RemoveFavoriteConfirmListener implements DialogInterface.OnClickListener {
    RemoveFavoriteConfirmListener(RemoveFavoriteClickListener owner, ImageView favoriteImage, String stockCode) {
        this.owner = owner;
        this.favoriteImage = favoriteImage;
        this.stockCode = stockCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        favoriteImage.setSelected(false);
        favoriteImage.setVisibility(View.VISIBLE);
        // No redraw is requested here, unlike the removal path in FavoriteToggleListener.
        owner.owner.removeFavorite(stockCode);
    }

    final RemoveFavoriteClickListener owner;
    private final ImageView favoriteImage;
    private final String stockCode;
}
