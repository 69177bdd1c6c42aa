/*
 * Opens the chart screen for one tracked row. It clears the tred_compard_flag preference and fills
 * the launch extras for either the normal or the trend mode. It then sets the stored period from
 * dataType, selects the symbol, and gives TradeMarkPainter at most one buy or sell mark at the
 * row's track_date. All of this setup is done through static calls before FragmentTabActivity is
 * started.
 */
package com.quadetec.android.quadetec.ui.Candlestick;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.format.AppUtil;
import com.quadetec.android.quadetec.data.format.PreferenceStore;
import com.quadetec.android.quadetec.data.equationscreener.TrackStore;
import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.ui.fragment.FragmentTabActivity;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;
import com.quadetec.android.quadetec.ui.ta.TradeMark;
import com.quadetec.android.quadetec.ui.ta.TradeMarkPainter;
import com.quadetec.android.quadetec.ui.ta.TradeSide;

import java.util.ArrayList;
import java.util.List;

/**
 * Listener for opening tracked symbol chart.
 */

class TrackItemOpenListener implements View.OnClickListener {
    private final int position;
    final TrackListAdapter holder;

    TrackItemOpenListener(TrackListAdapter holder,int position){
        this.holder = holder;
        this.position=position;
    }
    @Override
    public void onClick(View view) {
        // Clicks on a row index that sortedTracks no longer has, or while the list is null, do
        // nothing.
        if (holder.activity.sortedTracks != null && position < holder.activity.sortedTracks.size()) {
            String ident_code = (String) holder.activity.sortedTracks.get(position).get("symbol") + ":" +
                    (String) holder.activity.sortedTracks.get(position).get("ident_code");

            SharedPreferences sharePref = holder.activity.context.getSharedPreferences("tabfragment", 0);
            SharedPreferences.Editor editor = sharePref.edit();
            editor.putBoolean("tred_compard_flag", false);
            // commit() writes synchronously, so the false flag is stored before startActivity
            // below.
            editor.commit();

            Bundle args = new Bundle();
            // Both branches map dataType the same way: 0 is DAILY, 1 is WEEKLY and any other value
            // is MONTHLY. Only the extras differ; trend mode also sets TabFragment.trendRequested
            // and passes trendCount and the row's track_date.
            if (!Quadetec.isTrend()) {
                args.putString("Location", "1:3");
                PreferenceStore.getInstance(holder.activity.context).setPeriod(
                    holder.activity.dataType == 0 ? Period.DAILY.name() :
                            holder.activity.dataType == 1 ? Period.WEEKLY.name() : Period.MONTHLY.name());
            } else {
                TabFragment.trendRequested = true;
                args.putString("curfun", "DIY");
                args.putInt("TrendLineCount", holder.activity.trendCount);
                args.putString(FragmentTabActivity.trendLineModeKey, "1:5");
                args.putString("LoadDate", holder.activity.sortedTracks.get(position).get("track_date"));
                PreferenceStore.getInstance(holder.activity.context).setPeriod(
                    holder.activity.dataType == 0 ? Period.DAILY.name() :
                            holder.activity.dataType == 1 ? Period.WEEKLY.name() : Period.MONTHLY.name());
            }

            PortfolioManager.selectSymbol(ident_code);
            // TrackStore gets the same period choice as the preference, e.g. dataType 1 gives
            // WEEKLY here and the WEEKLY name above.
            TrackStore.setInstance(holder.activity.dataType == 0 ? Period.DAILY :
                    holder.activity.dataType == 1 ? Period.WEEKLY : Period.MONTHLY);
            List<TradeMark> marks = new ArrayList<>();
            TradeMark mark = new TradeMark();
            String str = (String) holder.activity.sortedTracks.get(position).get("track_date");
            String[] items = str.split("/");
            // A mark is made only when splitting on '/' yields at least three parts whose first
            // three are non-empty. Otherwise marks stays empty, but the painter is still enabled
            // with it. Non-numeric parts make Integer.valueOf throw NumberFormatException.
            if (items.length > 2 && items[0].length() > 0 && items[1].length() > 0 && items[2].length() > 0) {
                // the US market orders the date parts differently
                if (Quadetec.isUsMarket()) {
                    // For a value split into a, b, c this calls packDate(c, a, b), while the other
                    // branch calls packDate(a, b, c).
                    mark.setDate(AppUtil.packDate(Integer.valueOf(items[2]), Integer.valueOf(items[0]), Integer.valueOf(items[1])));
                } else {
                    mark.setDate(AppUtil.packDate(Integer.valueOf(items[0]), Integer.valueOf(items[1]), Integer.valueOf(items[2])));
                }
                // datatypeCode 2 always gives buy. Otherwise a trackId below 100 gives buy and 100
                // or more gives sell, e.g. datatypeCode 1 with trackId 150 marks a sell.
                mark.setSide(holder.activity.datatypeCode == 2 ? TradeSide.buy : holder.activity.trackId < 100 ? TradeSide.buy : TradeSide.sell);
                marks.add(mark);
            }
            TradeMarkPainter.setMarks(marks);
            // The painter takes the period just stored in TrackStore, and its label is the same
            // symbol:ident_code key passed to PortfolioManager.
            TradeMarkPainter.setPeriod(TrackStore.getInstance());
            TradeMarkPainter.setEnabled(true);
            TradeMarkPainter.setLabel(ident_code);
            holder.activity.context.startActivity(new Intent(holder.activity.context, FragmentTabActivity.class).putExtras(args));
        }
    }
}
