package com.quadetec.android.quadetec.ui.ta;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The settings button in the sub chart's indicator menu opens the indicator parameters; the chart
 * panel's result handling (request 207) refreshes the sub charts.
 */
class HeaderSettingsClickListener implements View.OnClickListener {
    final SubValueView owner;

    HeaderSettingsClickListener(SubValueView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("fromMain", 1);
        Intent intent = new Intent(owner.chartPage.getActivity(), TrendParametersActivity.class);
        intent.putExtras(bundle);
        owner.chartPage.startActivityForResult(intent, 207);
    }
}
