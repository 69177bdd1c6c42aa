/*
 * Handler for the button that keeps the favorite in the remove-favorite dialog; its body is empty,
 * so nothing changes.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.content.DialogInterface;

class RemoveFavoriteCancelListener implements DialogInterface.OnClickListener {
    RemoveFavoriteCancelListener(RemoveFavoriteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

    final RemoveFavoriteClickListener owner;
}
