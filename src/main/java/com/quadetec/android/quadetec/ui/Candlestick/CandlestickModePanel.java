/*
 * Shows one mode (0 long, 1 short) of names as an icon grid whose adapter is this panel itself, on
 * either the pattern page or the profile page. reload reads the names, and on the profile page
 * also reads one rate row from the database per named slot into ranges; refresh then redraws the
 * grid and, on the profile page, rebuilds one clickable row per range. Callers run reload before
 * refresh, as setTopButton and applyRange do. The grid position and mode combine into one pattern
 * id, used as the grid's item id, the database key and the id of a range edit. The view tree is
 * inflated once in the constructor and handed out by getView().
 */
package com.quadetec.android.quadetec.ui.Candlestick;

import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.quadetec.android.quadetec.data.equationscreener.CandlestickDataProvider;
import com.quadetec.android.quadetec.data.equationscreener.ChartViewFactory;
import com.quadetec.android.quadetec.data.equationscreener.KlineQueryHelper;
import com.quadetec.android.quadetec.ui.util.MainButton;
import com.quadetec.android.resources.DrawableResources;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of CandlestickActivity: the twelve long (mode 0, bt_more) or short (mode 1, bt_zero)
 * patterns as an icon grid, of which this panel is the adapter. The pattern page lists the typed
 * patterns of KlineQueryHelper; the profile page lists the user's strategies of ChartViewFactory,
 * each with a setting row of its day/week/month rise-or-fall rates, which CandlestickRangeSetting
 * edits.
 */
public class CandlestickModePanel extends BaseAdapter {
    final CandlestickActivity activity;
    final boolean patternMode;
    final KlineQueryHelper marketData;
    final ChartViewFactory dataStore;
    final float imageSize;
    /** 0 long, 1 short */
    int mode;
    /**
     * Starts empty, so the grid counts no items until reload runs; on the profile page an empty
     * name marks an unused slot.
     */
    String[] labels = new String[0];
    /**
     * Holds only named slots that have a database row, in label order, so an index here can differ
     * from a grid position.
     */
    final List<RangeData> ranges = new ArrayList<RangeData>();
    View view;
    GridView gridView;
    MainButton moreButton;
    MainButton zeroButton;
    LinearLayout settingLayout;
    LayoutInflater inflater;

    public CandlestickModePanel(CandlestickActivity activity, boolean patternMode, KlineQueryHelper marketData,
            ChartViewFactory dataStore, float imageSize) {
        this.activity = activity;
        this.patternMode = patternMode;
        this.marketData = marketData;
        this.dataStore = dataStore;
        this.imageSize = imageSize;
        inflater = LayoutInflater.from(activity);
        // Inflated without a parent; whoever shows getView() attaches it.
        view = inflater.inflate(LayoutIds.candlestick_gridview, null);
        gridView = (GridView) view.findViewById(ResourceIds2.gridView1);
        moreButton = (MainButton) view.findViewById(ResourceIds2.bt_more);
        zeroButton = (MainButton) view.findViewById(ResourceIds2.bt_zero);
        settingLayout = (LinearLayout) view.findViewById(ResourceIds2.ll1);
        moreButton.setOnClickListener(new ModeButtonListener(this));
        zeroButton.setOnClickListener(new ModeButtonListener(this));
        // The setting rows exist only on the profile page.
        settingLayout.setVisibility(patternMode ? View.GONE : View.VISIBLE);
        // The grid shows nothing until reload fills labels and refresh notifies it.
        gridView.setAdapter(this);
    }

    public View getView() {
        return view;
    }

    public void setonItemClickListener(AdapterView.OnItemClickListener listener) {
        gridView.setOnItemClickListener(listener);
    }

    /** Shows the long (0) or short (1) patterns. */
    public void setTopButton(int mode) {
        // The mode is stored first because getPatternId and reload read it.
        this.mode = mode;
        setButton(mode);
        reload();
        refresh();
    }

    void setButton(int mode) {
        moreButton.setSelected(mode == 0);
        zeroButton.setSelected(mode == 1);
    }

    void onModeChanged(Integer mode) {
        reload();
        refresh();
    }

    /** The id of a grid position: 0-11 long, 100-111 short. */
    int getPatternId(int position) {
        // For example, position 3 gives 3 in mode 0 and 103 in mode 1.
        return position + mode * 100;
    }

    /** Reads the names (and on the profile page the rates) of the shown mode again. */
    public void reload() {
        if (patternMode) {
            // The pattern page reads names only, so ranges stays as it was.
            labels = KlineQueryHelper.getLabels(activity, mode == 0);
            return;
        }
        labels = dataStore.getPatternNames(mode == 0);
        // Cleared so that repeated reloads don't add the same slots twice.
        ranges.clear();
        CandlestickDataProvider provider = new CandlestickDataProvider(activity);
        try {
            for (int i = 0; i < labels.length; i++) {
                // An unused slot has no rates and gets no setting row.
                if (labels[i].length() == 0) {
                    continue;
                }
                Cursor row = provider.getCandlestick(getPatternId(i));
                // A named slot without a database row is also left out of ranges.
                if (row.moveToFirst()) {
                    ranges.add(new RangeData(getPatternId(i), labels[i], new float[] {
                            row.getFloat(row.getColumnIndex("D_updown")),
                            row.getFloat(row.getColumnIndex("W_updown")),
                            row.getFloat(row.getColumnIndex("M_updown")) }));
                }
                // Each row's cursor is closed before the next id is read.
                row.close();
            }
        } finally {
            // The provider is closed even when a read throws.
            provider.close();
        }
    }

    /** Redraws the grid and the setting rows. */
    public void refresh() {
        // The grid is notified on both pages; only the profile page goes on to rebuild its rows.
        notifyDataSetChanged();
        if (patternMode) {
            return;
        }
        // The old rows go first, or every refresh would add a second set.
        settingLayout.removeAllViews();
        for (RangeData item : ranges) {
            SettingRowHolder holder = new SettingRowHolder(this);
            holder.item = item;
            holder.row = new TableRow(activity);
            holder.label = new TextView(activity);
            holder.label.setText(item.getText());
            holder.row.addView(holder.label);
            // The holder rides on the row's tag, where a click handler given only the View can
            // reach its RangeData.
            holder.row.setTag(holder);
            holder.row.setOnClickListener(new RangeRowClickListener(this));
            settingLayout.addView(holder.row);
        }
    }

    /** Stores the day/week/month rates edited in CandlestickRangeSetting for strategy id. */
    void applyRange(int id, float[] range) {
        CandlestickDataProvider provider = new CandlestickDataProvider(activity);
        try {
            // The rates are written before reload, so reload reads the new values back.
            provider.setUpdown(id, range);
        } finally {
            provider.close();
        }
        reload();
        refresh();
    }

    /** Lets go of the names read for the page; reload reads them again. */
    public void release() {
        // getCount drops to 0, but the grid isn't notified here; a later reload and refresh show
        // the names again.
        labels = new String[0];
        ranges.clear();
    }

    @Override
    public int getCount() {
        // Unused slots count too, so the grid keeps its full layout of positions.
        return labels.length;
    }

    @Override
    public Object getItem(int position) {
        // Item and item id are both the combined id, e.g. 104 for position 4 in short mode.
        return Integer.valueOf(getPatternId(position));
    }

    @Override
    public long getItemId(int position) {
        return getPatternId(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder;
        // A new cell is built once with its holder in the tag; a recycled cell reuses the holder.
        if (convertView == null) {
            convertView = inflater.inflate(LayoutIds.candlestick_icon, null);
            holder = new ItemHolder(this);
            holder.icon = (ImageView) convertView.findViewById(ResourceIds2.imageButton1);
            holder.label = (TextView) convertView.findViewById(ResourceIds2.textView1);
            // A size of 0 or less keeps the layout's own icon size; a positive one is truncated,
            // 72.6 becoming 72 pixels.
            if (imageSize > 0) {
                holder.icon.setLayoutParams(new LinearLayout.LayoutParams((int) imageSize, (int) imageSize));
            }
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        holder.label.setText(labels[position]);
        if (patternMode) {
            // The pattern page looks its icon up by the combined id, so long and short icons
            // differ.
            holder.icon.setImageResource(KlineQueryHelper.getLabelResId(getPatternId(position)));
        } else {
            // An unused strategy slot shows the empty icon.
            holder.icon.setImageResource(labels[position].length() == 0 ? DrawableResources.candlestick_short_bg
                    : mode == 0 ? DrawableResources.candlestick_long_icon : DrawableResources.candlestick_short_bg);
        }
        return convertView;
    }
}
