package com.quadetec.android.quadetec.ui.fragment;

import android.content.DialogInterface;

import com.quadetec.android.quadetec.ui.ta.TrendParametersActivity;

class TrendParamsConfirmListener implements DialogInterface.OnClickListener {
    final FragmentTabActivity activity;

    TrendParamsConfirmListener(FragmentTabActivity tabActivity) {
        this.activity = tabActivity;
    }

    /**
     * Copies all four period edits from the activity into the shared selected parameter. The
     * listener is then told to redraw.
     */
    public void onClick(DialogInterface dialog, int which) {
        TrendParametersActivity.selectedParameter.setDailyEdit(this.activity.dailyEdit);
        TrendParametersActivity.selectedParameter.setWeeklyEdit(this.activity.weeklyEdit);
        TrendParametersActivity.selectedParameter.setMonthlyEdit(this.activity.monthlyEdit);
        TrendParametersActivity.selectedParameter.setMinutelyEdit(this.activity.minutelyEdit);
        TrendParametersActivity.listener.notifyDataSetChanged();
    }
}
