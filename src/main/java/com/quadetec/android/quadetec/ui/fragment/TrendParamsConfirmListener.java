/*
 * Confirm handler for the trend-parameter dialog. It parses the activity's daily, weekly, monthly
 * and minute edit fields into TrendParametersActivity.selectedParameter, then notifies that
 * activity's listener.
 */
package com.quadetec.android.quadetec.ui.fragment;

import android.content.DialogInterface;

import com.quadetec.android.quadetec.ui.ta.TrendParametersActivity;

class TrendParamsConfirmListener implements DialogInterface.OnClickListener {
    final FragmentTabActivity activity;

    TrendParamsConfirmListener(FragmentTabActivity tabActivity) {
        this.activity = tabActivity;
    }

    public void onClick(DialogInterface dialog, int which) {
        TrendParametersActivity.selectedParameter.setDailyFromText(this.activity.dailyEdit);
        TrendParametersActivity.selectedParameter.setWeeklyFromText(this.activity.weeklyEdit);
        TrendParametersActivity.selectedParameter.setMonthlyFromText(this.activity.monthlyEdit);
        TrendParametersActivity.selectedParameter.setMinuteFromText(this.activity.minutelyEdit);
        // The notification comes only after all four values are set, so observers never see a
        // partly updated parameter.
        TrendParametersActivity.listener.notifyDataSetChanged();
    }
}
