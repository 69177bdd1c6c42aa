/*
 * Asks for confirmation before removing a favorite. A click reads the stock code at the stored
 * position and shows a dialog whose keep and remove buttons are handled by
 * RemoveFavoriteCancelListener and RemoveFavoriteConfirmListener.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.view.View;
import android.widget.ImageView;

import com.quadetec.android.quadetec.ui.util.CustomDialogBuilder;

import java.util.List;

class RemoveFavoriteClickListener implements View.OnClickListener {
    RemoveFavoriteClickListener(WatchlistAdapter owner, List items, int position, ImageView favoriteImage) {
        this.owner = owner;
        this.items = items;
        this.position = position;
        this.favoriteImage = favoriteImage;
    }

    @Override
    public void onClick(View view) {
        // The code is read once when the dialog opens, so the confirm handler acts on this code
        // even if the list changes while the dialog is shown.
        String stockCode = (String) items.get(position);
        CustomDialogBuilder dialogBuilder = new CustomDialogBuilder(owner.context);
        dialogBuilder.setTitleResource(com.quadetec.android.resources.StringIds.favoriteStock);
        dialogBuilder.setMessageResource(com.quadetec.android.resources.StringIds.confirmRemoveFavorite);
        // The positive button keeps the favorite and is labelled noRemoveFavorite; removal sits on
        // the negative button.
        dialogBuilder.setPositiveButton(
            com.quadetec.android.resources.StringIds.noRemoveFavorite,
            new RemoveFavoriteCancelListener(this)
        );
        // This label comes from Q98StringIds, while the title, message and other button label come
        // from StringIds.
        dialogBuilder.setNegativeButton(
            com.quadetec.android.q98.Q98StringIds.yesRemoveFavorite,
            new RemoveFavoriteConfirmListener(this, favoriteImage, stockCode)
        );
        dialogBuilder.show();
    }

    final WatchlistAdapter owner;
    private final List items;
    private final int position;
    private final ImageView favoriteImage;
}
