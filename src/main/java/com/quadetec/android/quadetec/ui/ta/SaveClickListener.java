package com.quadetec.android.quadetec.ui.ta;

import android.content.DialogInterface;

/**
 * Confirm handler for the timing-mode choice list. Like ConfirmClickListener, it asks the panel to
 * rebuild its note views and keeps the returned string. It then writes one detail record for each
 * trade in the panel's list, with that trade's type, symbol, date and text details plus the shared
 * string.
 */
class SaveClickListener implements DialogInterface.OnClickListener {
    final ChartOptionsClickListener listener;

    SaveClickListener(ChartOptionsClickListener optionsListener) {
        listener = optionsListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String string = listener.owner.rebuildNoteViews();
        for (int i = 0; i < listener.owner.tradeList.size(); i++) {
            listener.owner.detailsDb.insertDetail(listener.owner.tradeList.get(i).getType().name(), listener.owner.tradeList.get(i).getSymbol(),
                    listener.owner.tradeList.get(i).getDate(), listener.owner.tradeList.get(i).getTextDetails(), string);
        }
    }
}
