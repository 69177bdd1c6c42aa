/*
 * Handles the trade-side button: trend mode toggles the side at once. Otherwise a single-choice
 * dialog of the side labels opens with the current side checked, and SortDialogListener handles
 * the choice.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.view.View;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.ui.util.ListDialogBuilder;
import com.quadetec.android.resources.ResourceIds;

class SortClickListener implements View.OnClickListener {
    final BrokerMainFragment fragment;

    SortClickListener(BrokerMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (Quadetec.isTrend()) {
            int day = fragment.dayRange.ordinal();
            // Ordinal 1 becomes 0 and anything else becomes 1, so repeated taps alternate sides
            // while the day range stays.
            int side = (fragment.tradeSide.ordinal() == 1) ? 0 : 1;
            fragment.setBrokerOption(day, side);
        } else
            new ListDialogBuilder(fragment.getActivity()).showSingleChoice(
                    fragment.getResources().getStringArray(
                            ResourceIds.fundamental_broker_7),
                    fragment.tradeSide.ordinal(), "選擇類型", new SortDialogListener(
                            this));
    }

}
