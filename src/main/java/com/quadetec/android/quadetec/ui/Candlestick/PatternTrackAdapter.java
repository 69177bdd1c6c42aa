/*
 * Binds the activity's visible tracks to list rows, each with a pattern icon or small trend chart
 * plus three candidate counts. A count above zero makes its row section clickable, and that
 * section opens the track detail for its column through the First, Second or Third listener. In
 * trend mode the icon and period text depend on the getSn value: below 90, below 190, or 190 and
 * above. Outside trend mode a label icon is used instead. Row height is a quarter or a fifth of
 * the list view's height.
 */
package com.quadetec.android.quadetec.ui.Candlestick;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.equationscreener.KlineQueryHelper;
import com.quadetec.android.quadetec.data.trend.ModuleSettings;
import com.quadetec.android.quadetec.data.trend.TrendCriteriaBuilder;
import com.quadetec.android.quadetec.data.trend.TrendDataStore;
import com.quadetec.android.quadetec.ui.trend.DIYTrendView;
import com.quadetec.android.resources.R;

class PatternTrackAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    final PartternTrackActivity activity;

    public PatternTrackAdapter(PartternTrackActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * The count follows visibleTracks, so any change to it must be followed by
     * notifyDataSetChanged.
     */
    public int getCount() {
        return this.activity.visibleTracks.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0L;
    }

    /**
     * Recycled rows still hold the listeners, colours and visibility of the track they showed
     * before, so binding resets each of these that it sets.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        PatternTrackHolder itemHolder;
        if (convertView == null) {
            itemHolder = new PatternTrackHolder(this);
            convertView = this.inflater.inflate(R.layout.partterntrackitem, null);
            itemHolder.countLabel1 = ((TextView) convertView.findViewById(R.id.textView1));
            itemHolder.countLabel2 = ((TextView) convertView.findViewById(R.id.textView2));
            itemHolder.countLabel3 = ((TextView) convertView.findViewById(R.id.textView3));
            itemHolder.iconView = ((ImageView) convertView.findViewById(R.id.imageView1));
            itemHolder.row1Layout = ((LinearLayout) convertView.findViewById(R.id.LinearLayout1));
            itemHolder.row2Layout = ((LinearLayout) convertView.findViewById(R.id.LinearLayout2));
            itemHolder.row3Layout = ((LinearLayout) convertView.findViewById(R.id.LinearLayout3));
            itemHolder.valueLabel1 = ((TextView) convertView.findViewById(R.id.tv1));
            itemHolder.valueLabel2 = ((TextView) convertView.findViewById(R.id.tv2));
            itemHolder.valueLabel3 = ((TextView) convertView.findViewById(R.id.tv3));
            itemHolder.statusText = ((TextView) convertView.findViewById(R.id.textView4));
            itemHolder.trendView = ((DIYTrendView) convertView.findViewById(R.id.DIYTrendView));
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (PatternTrackHolder) convertView.getTag();
        }
        // Removes any icon click listener left on a recycled row.
        itemHolder.iconView.setOnClickListener(null);
        // getTypeCounts must hold at least three entries, because indexes 0 to 2 fill the three
        // row sections.
        int[] typeCounts = this.activity.visibleTracks.get(position).getTypeCounts();
        // In the US market the value labels are aligned left and centered vertically; in other
        // markets they are centered.
        itemHolder.valueLabel1.setGravity(Quadetec.isUsMarket() ? Gravity.LEFT | Gravity.CENTER_VERTICAL : Gravity.CENTER);
        itemHolder.valueLabel2.setGravity(Quadetec.isUsMarket() ? Gravity.LEFT | Gravity.CENTER_VERTICAL : Gravity.CENTER);
        itemHolder.valueLabel3.setGravity(Quadetec.isUsMarket() ? Gravity.LEFT | Gravity.CENTER_VERTICAL : Gravity.CENTER);
        ModuleSettings moduleSettings;
        if (!Quadetec.isTrend()) {
            // Outside trend mode the icon comes straight from the label resource for the getSn
            // value.
            itemHolder.iconView.setImageResource(KlineQueryHelper.getLabelResId(this.activity.visibleTracks.get(position).getSn()));
        } else {
            itemHolder.statusText.setVisibility(View.VISIBLE);
            // Values below 190 use a fixed drawable chosen by the value modulo 100; e.g. 57 and
            // 157 both use drawable 57.
            if (this.activity.visibleTracks.get(position).getSn() < 190) {
                itemHolder.trendView.setVisibility(View.GONE);
                itemHolder.iconView.setVisibility(View.VISIBLE);
                itemHolder.iconView.setImageDrawable(
                        TrendDataStore.getTrendDrawable(Quadetec.getAppContext(), this.activity.visibleTracks.get(position).getSn() % 100, 0));
                // Values below 90 show the long period; values from 90 to 189 show the short
                // period.
                if (this.activity.visibleTracks.get(position).getSn() < 90) {
                    itemHolder.statusText.setText(Integer.toString(TrendCriteriaBuilder.longPeriod));
                } else {
                    itemHolder.statusText.setText(Integer.toString(TrendCriteriaBuilder.shortPeriod));
                }
            } else {
                // Values of 190 and above load saved module settings by the value modulo 100 (e.g.
                // 195 loads 95) and draw them in the trend view instead of an image.
                moduleSettings = TrendDataStore.loadModuleSettings(this.activity.visibleTracks.get(position).getSn() % 100, 0);
                itemHolder.trendView.setPositionWhenReady(moduleSettings.getPosition(), 100);
                itemHolder.trendView.setIsIcon(true);
                itemHolder.trendView.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the icon's space in the layout while the trend
                // view is shown.
                itemHolder.iconView.setVisibility(View.INVISIBLE);
                itemHolder.statusText.setText(moduleSettings.getPeriodCount() + "");
            }
        }
        // Each count is followed by a space and the localized candidates word; e.g. a count of 3
        // shows as "3 " plus that word.
        itemHolder.countLabel1.setText(typeCounts[0] + " " + this.activity.getResources().getString(R.string.track_candidates));
        itemHolder.countLabel2.setText(typeCounts[1] + " " + this.activity.getResources().getString(R.string.track_candidates));
        itemHolder.countLabel3.setText(typeCounts[2] + " " + this.activity.getResources().getString(R.string.track_candidates));
        // A positive count gives the section a click listener, a highlight background and blue
        // text. A zero count removes the listener and background and restores the default text
        // colour, so a recycled row never keeps an old click target.
        if (typeCounts[0] > 0) {
            // A new listener is created on each bind so that it holds the current position.
            itemHolder.row1Layout.setOnClickListener(new FirstCandidateClickListener(this, position));
            itemHolder.row1Layout.setBackgroundResource(R.drawable.icon_bg);
            itemHolder.valueLabel1.setTextColor(Color.BLUE);
            itemHolder.countLabel1.setTextColor(Color.BLUE);
        } else {
            itemHolder.row1Layout.setOnClickListener(null);
            itemHolder.row1Layout.setBackgroundResource(0);
            itemHolder.valueLabel1.setTextColor(this.activity.getResources().getColor(R.color.q98_default_text_color));
            itemHolder.countLabel1.setTextColor(this.activity.getResources().getColor(R.color.q98_default_text_color));
        }
        // The second column follows the same rule and opens detail index 1.
        if (typeCounts[1] > 0) {
            itemHolder.row2Layout.setOnClickListener(new SecondCandidateClickListener(this, position));
            itemHolder.row2Layout.setBackgroundResource(R.drawable.icon_bg);
            itemHolder.valueLabel2.setTextColor(Color.BLUE);
            itemHolder.countLabel2.setTextColor(Color.BLUE);
        } else {
            itemHolder.row2Layout.setOnClickListener(null);
            itemHolder.row2Layout.setBackgroundResource(0);
            itemHolder.valueLabel2.setTextColor(this.activity.getResources().getColor(R.color.q98_default_text_color));
            itemHolder.countLabel2.setTextColor(this.activity.getResources().getColor(R.color.q98_default_text_color));
        }
        // The third column follows the same rule and opens detail index 2.
        if (typeCounts[2] > 0) {
            itemHolder.row3Layout.setOnClickListener(new ThirdCandidateClickListener(this, position));
            itemHolder.row3Layout.setBackgroundResource(R.drawable.icon_bg);
            itemHolder.valueLabel3.setTextColor(Color.BLUE);
            itemHolder.countLabel3.setTextColor(Color.BLUE);
        } else {
            itemHolder.row3Layout.setOnClickListener(null);
            itemHolder.row3Layout.setBackgroundResource(0);
            itemHolder.valueLabel3.setTextColor(this.activity.getResources().getColor(R.color.q98_default_text_color));
            itemHolder.countLabel3.setTextColor(this.activity.getResources().getColor(R.color.q98_default_text_color));
        }
        // Rows are a quarter of the list height in normal mode and a fifth in trend mode; e.g. a
        // 1000-pixel list gives rows of 250 or 200. Before the list is laid out its height is 0,
        // which gives rows of height 0.
        if (!Quadetec.isTrend()) {
            convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, this.activity.listView.getHeight() / 4));
        } else {
            convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, this.activity.listView.getHeight() / 5));
        }
        return convertView;
    }
}
