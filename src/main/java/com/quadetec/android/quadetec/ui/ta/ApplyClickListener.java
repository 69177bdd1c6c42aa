/*
 * Dialog button handler that rebuilds the owner's note views once and stores the resulting string
 * as the pattern for each trade in the owner's tradeList. It keeps each trade's type name, symbol,
 * date and text details, and stores nothing when tradeList is empty.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.content.DialogInterface;

class ApplyClickListener implements DialogInterface.OnClickListener {
    final ChartOptionsClickListener host;

    ApplyClickListener(ChartOptionsClickListener listener) {
        host = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String str = host.owner.rebuildNoteViews();
        for (int i = 0; i < host.owner.tradeList.size(); i++) {
            host.owner.detailsDb.insertDetail(host.owner.tradeList.get(i).getType().name(), host.owner.tradeList.get(i).getSymbol(), host.owner.tradeList.get(i).getDate(), host.owner.tradeList.get(i).getTextDetails(), str);
        }
    }
}
