package com.quadetec.android.quadetec.ui.Candlestick;

import android.view.View;

import com.quadetec.android.quadetec.ui.util.ListDialogBuilder;
import com.quadetec.android.resources.StringIds;

/**
 * The add icon of one track row: offers the portfolios, and PortfolioDialogClickListener adds the
 * row's symbol to the one picked.
 */
class TrackItemAddListener implements View.OnClickListener {
    final TrackListAdapter adapter;
    private final int position;

    TrackItemAddListener(TrackListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        new ListDialogBuilder(adapter.activity).showList(adapter.loadPortfolioNames(),
                adapter.activity.getResources().getString(StringIds.add_portfolio),
                new PortfolioDialogClickListener(this, position));
    }
}
