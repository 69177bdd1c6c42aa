/*
 * Reads the static CandlestickActivity.pageMode at each tap: 0 takes the top panel and the result
 * screen, and any other value takes the bottom panel and the tools screen.
 */
package com.quadetec.android.quadetec.ui.Candlestick;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a pattern of CandlestickActivity: a typed pattern opens its screening result, a user
 * strategy its tools.
 */
class CandlestickItemClickListener implements AdapterView.OnItemClickListener {
    final CandlestickActivity activity;

    CandlestickItemClickListener(CandlestickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CandlestickModePanel panel = CandlestickActivity.pageMode == 0 ? activity.topPageView : activity.bottomPageView;
        Intent intent = new Intent(activity, CandlestickActivity.pageMode == 0 ? Candlestick_Result_Activity.class
                : CandlestickToolsActivity.class);
        // Id and label come from the panel by list position, not from the adapter's id argument,
        // so labels must cover every row.
        intent.putExtra("Id", panel.getPatternId(position));
        intent.putExtra("name", panel.labels[position]);
        activity.startActivity(intent);
    }
}
