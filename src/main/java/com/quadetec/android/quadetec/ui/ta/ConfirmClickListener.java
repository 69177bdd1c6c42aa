/*
 * Positive-button handler for the trend options dialog. It asks the panel to rebuild its note
 * views and keeps the string that call returns. It then writes one detail record for each entry in
 * the panel's trade list. Each record holds that entry's type name, symbol, date and text details,
 * together with the same returned string.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    final ChartOptionsClickListener listener;

    ConfirmClickListener(ChartOptionsClickListener optionsListener) {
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
