/*
 * On a tap, starts the commodity selector activity in mode 7 for a result with request code 1. It
 * then uses PostDelayedRunner to have the panels' second-stock text cleared half a second later.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quadetec.android.quadetec.ui.commodityselector.Commodityselector_q98;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;

class CommodityselectorLauncher implements View.OnClickListener {
    final FinanceSection fragment;

    CommodityselectorLauncher(FinanceSection section) {
        this.fragment = section;
    }

    @Override
    public void onClick(View view) {
        // Acts only when a context exists, TabFragment.trendCompared is set and the type position
        // is not 2, so any other tap does nothing.
        if (this.fragment.context != null && TabFragment.trendCompared && this.fragment.getTypePosition() != 2) {
            FinanceSection.launchingCommodity = true;
            Bundle bundle = new Bundle();
            bundle.putInt("mode", 7);
            ((Activity) this.fragment.context).startActivityForResult(new Intent(this.fragment.context, Commodityselector_q98.class).putExtras(bundle), 1);
            ((Activity) this.fragment.context).runOnUiThread(new Thread(new PostDelayedRunner(this)));
        }
    }
}
