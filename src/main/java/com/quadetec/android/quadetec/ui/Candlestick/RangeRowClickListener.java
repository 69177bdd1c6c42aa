package com.quadetec.android.quadetec.ui.Candlestick;

import android.content.Intent;
import android.view.View;

/**
 * A setting row of the profile page: opens CandlestickRangeSetting on the row's strategy, with
 * the panel to hand the edited rates back to.
 */
class RangeRowClickListener implements View.OnClickListener {
    final CandlestickModePanel owner;

    RangeRowClickListener(CandlestickModePanel owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        SettingRowHolder holder = (SettingRowHolder) view.getTag();
        CandlestickRangeSetting.callback = owner;
        Intent intent = new Intent(owner.activity, CandlestickRangeSetting.class);
        intent.putExtra("Id", holder.item.id);
        intent.putExtra("range", holder.item.range);
        owner.activity.startActivity(intent);
    }
}
