/*
 * Text watcher that, after each change, stores the field's full text as the details of each trade
 * in the host's tradeList, keeping each trade's type name, symbol, date and pattern. This means
 * one insertDetail call per trade for every edit.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.text.Editable;
import android.text.TextWatcher;

class ParameterTextWatcher implements TextWatcher {
    final ChartActionPanel host;

    ParameterTextWatcher(ChartActionPanel panel) {
        host = panel;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable edit) {
        for (int i = 0; i < host.tradeList.size(); i++) {
            host.detailsDb.insertDetail(host.tradeList.get(i).getType().name(), host.tradeList.get(i).getSymbol(), host.tradeList.get(i).getDate(), edit.toString(), host.tradeList.get(i).getPattern());
        }
    }
}
