/*
 * Confirmation handler that removes a fixed symbol from the portfolio through the fragment,
 * whichever button index arrives.
 */
package com.quadetec.android.quadetec.ui.fragment;

import android.content.DialogInterface;

class SymbolSelectListener implements DialogInterface.OnClickListener {
    /**
     * The symbol is captured when the listener is built, so a later change to the selected symbol
     * does not affect this removal.
     */
    private final String symbol;
    final TabFragment owner;

    SymbolSelectListener(TabFragment fragment, String selectedSymbol) {
        this.owner = fragment;
        this.symbol = selectedSymbol;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.owner.removeFromPortfolio(this.symbol);
    }
}
