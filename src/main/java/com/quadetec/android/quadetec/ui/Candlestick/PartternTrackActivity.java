/*
 * Lists tracked pattern results. onCreate picks the pattern ids for the current mode and wires the
 * two tab buttons; onResume reloads every summary for those ids from TrackStore and filters them
 * into the list behind the adapter. In non-trend mode filterMode splits the summaries by
 * isUnder100, while in trend mode module entries are hidden unless their module has settings.
 * showTrackDetail packs a chosen track's id, time code, display name and, in trend mode, a period
 * count into extras and opens TrackListActivity.
 */
package com.quadetec.android.quadetec.ui.Candlestick;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.equationscreener.KlineQueryHelper;
import com.quadetec.android.quadetec.data.equationscreener.TrackStore;
import com.quadetec.android.quadetec.data.equationscreener.TrackSummary;
import com.quadetec.android.quadetec.data.trend.TrendCriteriaBuilder;
import com.quadetec.android.quadetec.data.trend.TrendDataStore;
import com.quadetec.android.quadetec.ui.Q98.util.ParentActivity;
import com.quadetec.android.quadetec.ui.util.MainButton;
import com.quadetec.android.quadetec.ui.util.TitleBar;
import com.quadetec.android.resources.DrawableResources;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.resources.StringIds;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PartternTrackActivity extends ParentActivity {
    LinearLayout headerLayout;
    TitleBar titleBar;
    MainButton moreButton, zeroButton;
    ListView listView;

    PatternTrackAdapter adapter;
    TrackStore repository;

    /**
     * allTracks holds every summary from the store and visibleTracks the filtered subset; both are
     * cleared and refilled, never replaced, so the same list objects live for the whole activity.
     */
    List<TrackSummary> allTracks, visibleTracks;

    /**
     * 0 shows summaries where isUnder100 is true with moreButton highlighted; 1 shows the rest
     * with zeroButton highlighted.
     */
    int filterMode = 0;
    int[] patternIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.partterntrack);

        headerLayout = (LinearLayout) findViewById(ResourceIds2.ll1);
        titleBar = (TitleBar) findViewById(ResourceIds2.title);
        moreButton = (MainButton) findViewById(ResourceIds2.bt_more);
        zeroButton = (MainButton) findViewById(ResourceIds2.bt_zero);
        listView = (ListView) findViewById(ResourceIds2.listView1);

        visibleTracks = new ArrayList();
        allTracks = new ArrayList();
        adapter = new PatternTrackAdapter(this, this);
        listView.setAdapter(adapter);
        repository = new TrackStore(this);

        // Non-trend mode: the market decides which tab button gets the green background, and the
        // ids are 0 to 11 plus 100 to 111, 24 in all.
        if (!Quadetec.isTrend()) {
            if (Quadetec.isUsMarket()) {
                moreButton.setBackgroundResource(DrawableResources.main_button_green);
            } else {
                zeroButton.setBackgroundResource(DrawableResources.main_button_green);
            }
            titleBar.setQuestionClickListener(new PatternEduClickListener(this));
            patternIds = new int[24];
            for (int i = 0; i < 12; i++) {
                patternIds[i] = i;
                patternIds[i+12] = i+100;
            }
        } else {
            // Trend mode hides the tab header and uses three groups of six ids: 0 to 5, 100 to 105
            // and 200 to 205.
            headerLayout.setVisibility(View.GONE);

            patternIds = new int[18];
            for (int i = 0; i < 6; i++) {
                patternIds[i] = i;
                patternIds[i+6] = i+100;
                patternIds[i+12] = i+200;
            }
        }

        moreButton.setOnClickListener(new TabClickListener(this));
        zeroButton.setOnClickListener(new TabClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading before filtering on every resume picks up changes made while another screen
        // was in front.
        loadTracks();
        refreshList();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public void loadTracks() {
        allTracks.clear();
        // Replaces the contents in place with the store's summaries for every configured id; the
        // second argument is passed as 0.
        allTracks.addAll(repository.buildSummaries(patternIds, 0));
    }

    public void refreshList() {
        updateTabs();
        visibleTracks.clear();
        Iterator it = allTracks.iterator();

        while (it.hasNext()) {
            TrackSummary summary = (TrackSummary) it.next();

            // In trend mode only summaries with sn above 190, the 200 group, need a check: sn %
            // 100 gives the module number, e.g. 203 → 3, and the entry is kept only if that
            // module's settings are non-empty.
            if (!Quadetec.isTrend()) {
                if (filterMode == 0) {
                    if (summary.isUnder100()) {
                        visibleTracks.add(summary);
                    }
                } else {
                    if (!summary.isUnder100()) {
                        visibleTracks.add(summary);
                    }
                }
            } else {
                if (summary.getSn() > 190) {
                    if (!TrendDataStore.loadModuleSettings(summary.getSn() % 100, 0).isEmpty()) {
                        visibleTracks.add(summary);
                    }
                } else {
                    visibleTracks.add(summary);
                }
            }
        }

        // Notifying after the refill lets the list redraw with the new subset.
        adapter.notifyDataSetChanged();
    }

    private void updateTabs() {
        moreButton.setSelected(filterMode == 0);
        zeroButton.setSelected(filterMode == 1);
    }

    /**
     * Datatype is always 0 here; TrackListActivity reads Id, Datatype, Dtype, name and, in trend
     * mode, trend_count.
     */
    final void showTrackDetail(int sn, int timeCode) {
        Bundle args = new Bundle();

        args.putInt("Id", sn);
        args.putInt("Datatype", 0);
        args.putInt("Dtype", timeCode);

        if (!Quadetec.isTrend()) {
            args.putString("name", getResources().getString(KlineQueryHelper.getLabelTextId(sn)));
        } else {
            // Trend ids below 90 (0 to 5) get the short_date label with longPeriod, those below
            // 190 (100 to 105) get long_date with shortPeriod, and the rest are modules whose name
            // and period count come from the stored settings for sn % 100.
            if (sn < 90) {
                args.putString("name", TrendDataStore.getTrendLongName(this, sn % 100, 0) + " (" +
                        getResources().getString(StringIds.short_date) + ")");
                args.putInt("trend_count", TrendCriteriaBuilder.longPeriod);
            } else if (sn < 190) {
                args.putString("name", TrendDataStore.getTrendLongName(this, sn % 100, 0) + " (" +
                        getResources().getString(StringIds.long_date) + ")");
                args.putInt("trend_count", TrendCriteriaBuilder.shortPeriod);
            } else {
                args.putString("name", TrendDataStore.getModuleName(this, 1, sn % 100, 0));

                args.putInt("trend_count", TrendDataStore.loadModuleSettings(sn % 100, 0).getPeriodCount());
            }
        }

        Intent intent = new Intent();
        intent.putExtras(args);
        intent.setClass(this, TrackListActivity.class);

        startActivity(intent);
    }
}
