/*
 * Binds the settings screen's watch items, a list of symbol strings owned by the activity, to list
 * rows. Each row gets a name from PortfolioManager's cached StockEntry and a select icon whose
 * look depends on the symbol's code in actionByItem and on the shortOrLong mode. It also gets
 * fresh delete and select click handlers. hasNotifyCondition is what the toggle handler uses to
 * decide between removing and adding a plan.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.SecurityType;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.ui.util.FontFitTextView;
import com.quadetec.android.resources.R;

public class WatchListAdapter extends BaseAdapter
    implements android.widget.AbsListView.OnScrollListener {

    public WatchListAdapter(Q98_ActionPlanSettingActivity q98_actionplansettingactivity, Context context) {
        super();
        this.activity = q98_actionplansettingactivity;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The row count is the size of the activity's watchItems, read without the lock that
        // getView takes.
        return activity.watchItems.size();
    }

    @Override
    public Object getItem(int i) {
        return Integer.valueOf(activity.watchItems.size());
    }

    @Override
    public long getItemId(int i) {
        return 0L;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        // A new holder is made on every call but is kept only when a row is inflated; a recycled
        // row replaces it with the holder stored in its tag.
        WatchItemViewHolder watchitemviewholder = new WatchItemViewHolder(this);
        if (view == null) {
            view = inflater.inflate(R.layout.layout_action_plan_setting_item, null);
            watchitemviewholder.deleteIcon = (ImageView) view.findViewById(R.id.imageView1);
            watchitemviewholder.nameView = (FontFitTextView) view.findViewById(R.id.textView1);
            watchitemviewholder.moveIcon = (ImageView) view.findViewById(R.id.imageView2);
            watchitemviewholder.selectIcon = (ImageView) view.findViewById(R.id.select_action);
            watchitemviewholder.selectedText = (FontFitTextView) view.findViewById(R.id.selected_action);
            watchitemviewholder.deleteIcon.setTag("iv_delete");
            watchitemviewholder.moveIcon.setTag("iv_move");
            watchitemviewholder.selectIcon.setTag("iv_select");
            watchitemviewholder.nameView.setSelected(true);
            view.setTag(watchitemviewholder);
        } else {
            watchitemviewholder = (WatchItemViewHolder) view.getTag();
        }
        // Binding runs under a lock on watchItems, so other code that synchronizes on the same
        // list cannot overlap with reading index i or setting the listeners.
        synchronized (activity.watchItems) {
            String s = (String) activity.watchItems.get(i);
            // With no cached StockEntry the name text is not set in this call.
            StockEntry stockentry = (StockEntry) PortfolioManager.itemCache.get(s);
            if (stockentry != null)
                if (s.endsWith(":US")) {
                    Commodity commodity = Commodity.cacheHolder.get(s);
                    if (commodity == null || commodity.getCategory() != SecurityType.Index && commodity.getCategory() != SecurityType.MarketIndex)
                        watchitemviewholder.nameView.setText(stockentry.getCode());
                    else
                        watchitemviewholder.nameView.setText(stockentry.getDisplayName());
                } else
                if (stockentry.getDisplayName().length() < 20)
                    watchitemviewholder.nameView.setText(stockentry.getDisplayName());
                else
                    watchitemviewholder.nameView.setText(stockentry.getCode());
            int j;
            // With a null or empty actionByItem, j stays 0 and the icon views are not touched, but
            // the delete handler still receives code 0.
            if (activity.actionByItem == null || activity.actionByItem.isEmpty()) {
                j = 0;
            } else {
                // Once actionByItem has entries, it is expected to hold an Integer for every
                // listed symbol, because the lookup is unboxed directly.
                j = ((Integer) activity.actionByItem.get(s)).intValue();
                // Yellow icon when the item's action matches the current mode (or applies to both)
                if (j == 0 || (activity.shortOrLong && j != 1 || !activity.shortOrLong && j != 2) && j != 3) {
                    // Worked case for the gray branch: with shortOrLong true, code 2 does not
                    // match and is not 3, so it lands here. Codes 1 and 3 go to the yellow branch
                    // in that mode.
                    Commodity commodity1 = Commodity.cacheHolder.get(s);
                    // Non-index commodities, and symbols with no cached commodity, get the gray
                    // plus icon. Index types instead hide both the icon and the text and are made
                    // unclickable.
                    if (commodity1 == null || commodity1.getCategory() != SecurityType.Index && commodity1.getCategory() != SecurityType.MarketIndex) {
                        watchitemviewholder.selectedText.setVisibility(View.GONE);
                        watchitemviewholder.selectIcon.setVisibility(View.VISIBLE);
                        watchitemviewholder.selectIcon.setBackgroundColor(0);
                        watchitemviewholder.selectIcon.setImageResource(R.drawable.earlylearner_plus_gray);
                    } else {
                        watchitemviewholder.selectedText.setClickable(false);
                        watchitemviewholder.selectedText.setVisibility(View.INVISIBLE);
                        watchitemviewholder.selectIcon.setVisibility(View.INVISIBLE);
                        watchitemviewholder.selectIcon.setClickable(false);
                    }
                } else {
                    // The yellow branch sets the icon clickable again, which the index branch may
                    // have turned off on a recycled row.
                    watchitemviewholder.selectIcon.setClickable(true);
                    watchitemviewholder.selectedText.setVisibility(View.GONE);
                    watchitemviewholder.selectIcon.setVisibility(View.VISIBLE);
                    watchitemviewholder.selectIcon.setBackgroundColor(0);
                    watchitemviewholder.selectIcon.setImageResource(R.drawable.earlylearner_plus_yellow);
                }
            }
            // Listeners are replaced on every bind so they capture this row's position and code j.
            watchitemviewholder.deleteIcon.setOnClickListener(new WatchItemActionListener(this, i, j));
            WatchItemToggleListener watchitemtogglelistener = new WatchItemToggleListener(this, i);
            watchitemviewholder.selectIcon.setOnClickListener(watchitemtogglelistener);
        }
        return view;
    }

    protected boolean hasNotifyCondition(String s) {
        // The lock is on the symbol string passed in, so it only serializes callers that pass the
        // same String instance.
        synchronized (s) {
            Cursor cursor;
            // shortOrLong true queries the _long table and false the _short table. Any matching
            // row makes the result true.
            if (activity.shortOrLong)
                cursor = activity.notifyDb.queryByCommodity("WatchListNotifyCondition_long", s);
            else
                cursor = activity.notifyDb.queryByCommodity("WatchListNotifyCondition_short", s);
            boolean flag;
            if (cursor.getCount() > 0)
                flag = true;
            else
                flag = false;
            // The cursor is closed before returning, whichever result is chosen.
            cursor.close();
            return flag;
        }
    }

    @Override
    public void onScroll(AbsListView abslistview, int i, int j, int k) {
    }

    @Override
    public void onScrollStateChanged(AbsListView abslistview, int i) {
        // No scroll state triggers any action; every value falls to default and returns.
        switch (i) {
            default:
                return;
        }
    }

    private LayoutInflater inflater;
    final Q98_ActionPlanSettingActivity activity;
}
