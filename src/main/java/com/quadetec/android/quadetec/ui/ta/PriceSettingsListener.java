package com.quadetec.android.quadetec.ui.ta;

import com.quadetec.android.quadetec.data.cache.PriceSettings;

/**
 * Settings listener that answers a price-settings change by running a ResetChartTask on the
 * activity's UI thread, since that task updates chart views.
 */
class PriceSettingsListener implements PriceSettings {
    final ChartActionPanel owner;

    PriceSettingsListener(ChartActionPanel panel) {
        owner = panel;
    }

    @Override
    public void onSettingsChanged() {
        owner.activity.runOnUiThread(new ResetChartTask(this));
    }
}
