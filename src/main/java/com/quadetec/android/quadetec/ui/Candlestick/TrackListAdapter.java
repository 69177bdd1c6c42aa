package com.quadetec.android.quadetec.ui.Candlestick;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.ui.util.FontFitTextView;
import com.quadetec.android.quadetec.ui.util.ItemScrollCallback;
import com.quadetec.android.quadetec.ui.util.ListViewItemScroll;
import com.quadetec.android.resources.DrawableResources;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;

import java.util.HashMap;

/**
 * One row per entry of activity.sortedTracks: the track date (a tap asks to delete the entry), the
 * symbol and its prices (a tap opens the chart), an up/down arrow for the profit, and an icon that
 * adds the symbol to a portfolio unless one already holds it. The row's scroller keeps its columns
 * at the offset of the list's header and of the other rows.
 */
class TrackListAdapter extends BaseAdapter implements ItemScrollCallback {
    final TrackListActivity activity;
    LayoutInflater inflater;
    /** The portfolio names the add icon offers. */
    String[] symbols;

    TrackListAdapter(Context context, TrackListActivity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return activity.sortedTracks.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.sortedTracks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        TrackItemViewHolder row;
        if (view == null) {
            view = inflater.inflate(LayoutIds.tracklistitem, null);
            row = new TrackItemViewHolder(activity);
            row.symbolText = (TextView) view.findViewById(ResourceIds2.textView1);
            row.priceText = (FontFitTextView) view.findViewById(ResourceIds2.textView2);
            row.changeText = (FontFitTextView) view.findViewById(ResourceIds2.textView3);
            row.dateText = (FontFitTextView) view.findViewById(ResourceIds2.textView4);
            row.volumeText = (FontFitTextView) view.findViewById(ResourceIds2.textView5);
            row.patternText = (FontFitTextView) view.findViewById(ResourceIds2.textView6);
            row.resultText = (FontFitTextView) view.findViewById(ResourceIds2.textView7);
            row.iconImage = (ImageView) view.findViewById(ResourceIds2.imageView1);
            row.arrowImage = (ImageView) view.findViewById(ResourceIds2.imageView2);
            // The trend editions' header scrolls each row's scroller, which a swipe scrolls too;
            // the others' moves its columns alone, and their rows take no swipe.
            if (Quadetec.isTrend()) {
                ListViewItemScroll itemScroll = (ListViewItemScroll) view.findViewById(ResourceIds2.linear_item_scroll);
                itemScroll.setListView(activity.headScroll.getListView());
                itemScroll.setListViewHeadScroll(activity.headScroll);
                itemScroll.setOnScrollListener(this);
            }
            view.setTag(row);
        } else {
            row = (TrackItemViewHolder) view.getTag();
        }
        HashMap<String, String> track = activity.sortedTracks.get(position);
        activity.bindRow(row, track);
        float profit = 0f;
        try {
            profit = Float.parseFloat(track.get("winprofit"));
        } catch (RuntimeException e) {
            profit = 0f;
        }
        row.arrowImage.setVisibility(profit == 0f ? View.INVISIBLE : View.VISIBLE);
        row.arrowImage.setImageResource(profit > 0f ? DrawableResources.red_arrow : DrawableResources.green_arrow);
        // A symbol that a portfolio already holds shows the pressed icon and offers no add.
        String symbol = track.get("symbol") + ":" + track.get("ident_code");
        if (activity.getActionType(symbol)) {
            row.iconImage.setImageResource(DrawableResources.add_portfolio_press);
            row.iconImage.setOnClickListener(null);
        } else {
            row.iconImage.setImageResource(DrawableResources.add_portfolio);
            row.iconImage.setOnClickListener(new TrackItemAddListener(this, position));
        }
        row.symbolText.setOnClickListener(new TrackItemClickListener(this, position));
        // A trend row's scroller takes the taps on its columns, so they open the chart as the row does.
        TrackItemOpenListener open = new TrackItemOpenListener(this, position);
        view.setOnClickListener(open);
        ((ViewGroup) view.findViewById(ResourceIds2.linear_item_scroll)).getChildAt(0).setOnClickListener(open);
        return view;
    }

    @Override
    public void onScrolled(int deltaX, int deltaY, int currX, int currY) {
    }

    @Override
    public void onScrollEnd() {
    }

    @Override
    public void onScrollSettled(ListViewItemScroll v, int position) {
    }

    /** The names of the portfolios, in list order. */
    String[] loadPortfolioNames() {
        symbols = new String[PortfolioManager.portfolios.size()];
        for (int i = 0; i < symbols.length; i++) {
            symbols[i] = PortfolioManager.portfolios.get(i).getPortfolioName();
        }
        return symbols;
    }
}
