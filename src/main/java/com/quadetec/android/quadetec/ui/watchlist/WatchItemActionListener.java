/*
 * Click handler for a row's delete icon. It shows the remove dialog for the selected portfolio,
 * the row's action code captured at bind time, and the symbol that watchItems holds at the row's
 * position when the click happens.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.view.View;

class WatchItemActionListener
    implements android.view.View.OnClickListener {

    WatchItemActionListener(WatchListAdapter watchlistadapter, int i, int j) {
        adapter = watchlistadapter;
        position = i;
        value = j;
    }

    @Override
    public void onClick(View view) {
        adapter.activity.showRemoveDialog(Q98_ActionPlanSettingActivity.selectedPortfolio, (String) adapter.activity.watchItems.get(position), value);
    }

    final WatchListAdapter adapter;
    private final int position;
    private final int value;
}
