/*
 * Click handler that reloads the stored alert time range and reapplies the settings, without
 * changing the mode.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.content.Context;
import android.view.View;

class TimeRangeClickListener implements View.OnClickListener {
    final WatchlistState watchlist;

    TimeRangeClickListener(WatchlistState watchlist) {
        this.watchlist = watchlist;
    }

    @Override
    public void onClick(View view) {
        if(WatchlistState.mode == ViewMode.Setting)
            WiselyNotifySetting.save(WatchlistState.activity);
        // The value is read from the private "AlertTrade" preferences and falls back to 6 when
        // unset.
        WatchlistState.timeRange = WatchlistState.activity.getSharedPreferences("AlertTrade", Context.MODE_PRIVATE).getInt("Time_Range", 6);
        WatchlistState.reloadSettings();
        WatchlistState.activity.removeDialog(990);
        watchlist.updateContent();
    }
}
