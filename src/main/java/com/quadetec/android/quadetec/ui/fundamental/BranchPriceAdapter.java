/*
 * Builds the rows of a branch price list. Each row is the BrokerDailyResult at the same position
 * in DataDispatcher.getEpsHandler(), shown as a price in text1 and four figures in text2 to text5
 * chosen by broker.orderSide. A row is inflated and sized once, keeps a BranchPriceViewHolder in
 * its tag, and is filled again on every getView call. The adapter reads and writes fields on the
 * shared FundamentalBroker (isActive, orderSide, itemHeight, and isSorting through
 * BranchScrollListener). It keeps each row's horizontal scroll at broker.headScrollFive's offset,
 * either directly or through a posted BranchScrollRunnable.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.finance.BrokerBranchTradeData;
import com.quadetec.android.quadetec.data.finance.BrokerDailyData;
import com.quadetec.android.quadetec.data.finance.BrokerDailyResult;
import com.quadetec.android.quadetec.data.finance.DataDispatcher;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.ui.util.FontFitTextView;
import com.quadetec.android.quadetec.ui.util.ListViewItemScroll;
import com.quadetec.android.resources.Dimens;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;

class BranchPriceAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    final FundamentalBroker broker;

    public BranchPriceAdapter(FundamentalBroker fundamentalBroker, Context context) {
        this.broker = fundamentalBroker;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Rows exist only while the broker is inactive and BrokerDailyData's sort order equals its
        // page size; otherwise the count is zero. The count comes from the same EPS handler list
        // that getView indexes.
        if (!broker.isActive
                && BrokerDailyData.getSortOrder() == BrokerDailyData.getPageSize())
            return DataDispatcher.getEpsHandler().getItems().size();
        else
            return 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null because getView reads row data from the EPS handler by position, not
        // through the adapter.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        BranchPriceViewHolder holder = null;
        View view = convertView;
        // A row is inflated and sized only here. A recycled convertView keeps the holder, listener
        // and column widths it got when it was first built.
        if (convertView == null) {
            view = inflater.inflate(LayoutIds.fa_listitem_branch, null);
            holder = new BranchPriceViewHolder(this);
            holder.text1 = (FontFitTextView) view.findViewById(ResourceIds2.fa_textview01);
            holder.text2 = (FontFitTextView) view.findViewById(ResourceIds2.fa_textview02);
            holder.text3 = (FontFitTextView) view.findViewById(ResourceIds2.fa_textview03);
            holder.text4 = (FontFitTextView) view.findViewById(ResourceIds2.fa_textview04);
            holder.text5 = (FontFitTextView) view.findViewById(ResourceIds2.fa_textview05);
            holder.text6 = (FontFitTextView) view.findViewById(ResourceIds2.fa_textview06);
            holder.text7 = (FontFitTextView) view.findViewById(ResourceIds2.fa_textview07);

            holder.itemScroll = (ListViewItemScroll) view
                    .findViewById(ResourceIds2.linear_item_scroll);

            // Links the row's scroll container to broker.branchDealList and to the fifth header
            // scroll, and installs a listener that updates broker.isSorting.
            holder.itemScroll.setListView(broker.branchDealList);
            holder.itemScroll.setListViewHeadScroll(broker.headScrollFive);
            holder.itemScroll.setOnScrollListener(new BranchScrollListener(this));

            // Column widths: text1 is five times the q98 text size, and the rest of the screen
            // width is divided by three. Example: width 1080 and size 40 give texts 200 and val
            // (1080 - 200) / 3 = 293 by integer division. Then text2 to text5 take 4 × 293 = 1172,
            // more than the 880 left, so the row runs past the screen width.
            int whole = FundamentalFragment.activity.getWindowManager()
                    .getDefaultDisplay().getWidth();
            int texts = (int) (broker.getResources()
                    .getDimension(Dimens.q98_text_size) * 5);
            int val = (whole - texts) / 3;

            // -1 equals ViewGroup.LayoutParams.MATCH_PARENT, so the item scroll fills the row
            // height; the value is also stored on the shared broker.
            broker.itemHeight = -1;
            holder.itemScroll.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, broker.itemHeight));
            holder.text1.setLayoutParams(new LinearLayout.LayoutParams(texts,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            holder.text2.setLayoutParams(new LinearLayout.LayoutParams(val,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            holder.text3.setLayoutParams(new LinearLayout.LayoutParams(val,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            holder.text4.setLayoutParams(new LinearLayout.LayoutParams(val,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            holder.text5.setLayoutParams(new LinearLayout.LayoutParams(val,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            // This list uses five columns, so the two extra text views in the shared row layout
            // are hidden.
            holder.text6.setVisibility(View.GONE);
            holder.text7.setVisibility(View.GONE);
            view.setTag(holder);
        } else {
            holder = (BranchPriceViewHolder) convertView.getTag();
        }

        int buy = 0;
        int sell = 0;
        // Set again on every bind, since the view may be a recycled one.
        holder.text1.setVisibility(View.VISIBLE);

        BrokerDailyResult data = (BrokerDailyResult) DataDispatcher.getEpsHandler().getItems()
                .get(position);

        View childView = null;
        ViewGroup vg = null;
        float price = (float) data.getFirst();

        // text1 shows the result's first value formatted as a price for broker.indexInfo.
        holder.text1.setText(PriceFormatter.formatPrice(broker.indexInfo, price));
        // While the date has not changed, orderSide is refreshed from BrokerBranchTradeData on
        // every bind. After a date change the value already on the broker is kept.
        if (!broker.isDateChanged)
            broker.orderSide = BrokerBranchTradeData.getSortOrder();

        // Amounts are shown in thousands, truncated toward zero: 25,900 becomes 25.9 and then 25.
        buy = (int) (data.getSecond() / 1000D);
        sell = (int) (data.getThird() / 1000D);

        // Each case writes text2 to text5. An orderSide outside these four cases leaves the texts
        // from the row's previous bind in place.
        switch (broker.orderSide) {
            case BUY:
                // A zero value shows a literal "0" instead of going through the formatter. Here
                // text2 is the signed net, buy - sell.
                holder.text2.setText(buy - sell == 0 ? "0" : PriceFormatter.formatSigned(
                        broker.indexInfo, buy - sell, true));
                holder.text3.setText(buy == 0 ? "0" : PriceFormatter.formatVolume(
                        broker.indexInfo, buy));
                holder.text4.setText(sell == 0 ? "0" : PriceFormatter.formatVolume(
                        broker.indexInfo, sell));
                // Percent of the daily figure, whose getPrice() is also scaled by 1000. Example:
                // buy 30, sell 10 and getPrice() 400,000 give 20 / 400 × 100 = 5.0.
                double price2 = BrokerDailyData.getPrice() / 1000D;
                double buyPercent = (double) Math.abs(buy - sell) / price2 * 100;
                holder.text5.setText(PriceFormatter.formatPercent((float) buyPercent, true, false));
                break;
            case SELL:
                // Gives the same texts as BUY: the net stays buy - sell, and |sell - buy| equals
                // |buy - sell|.
                holder.text2.setText(buy - sell == 0 ? "0" : PriceFormatter.formatSigned(
                        broker.indexInfo, buy - sell, true));
                holder.text3.setText(buy == 0 ? "0" : PriceFormatter.formatVolume(
                        broker.indexInfo, buy));
                holder.text4.setText(sell == 0 ? "0" : PriceFormatter.formatVolume(
                        broker.indexInfo, sell));
                double p = BrokerDailyData.getPrice() / 1000D;
                double sellPercent = (double) Math.abs(sell - buy) / p * 100;
                holder.text5.setText(PriceFormatter.formatPercent((float) sellPercent, true, false));
                break;
            case TOTALBUYSELL:
                // text2 and the percent both use buy + sell; for example, 30 + 10 over 400 gives
                // 10.0.
                holder.text2.setText(buy + sell == 0 ? "0" : PriceFormatter.formatVolume(
                        broker.indexInfo, buy + sell));
                holder.text3.setText(buy == 0 ? "0" : PriceFormatter.formatVolume(
                        broker.indexInfo, buy));
                holder.text4.setText(sell == 0 ? "0" : PriceFormatter.formatVolume(
                        broker.indexInfo, sell));
                double p2 = BrokerDailyData.getPrice() / 1000D;
                double totalPercent = (double) (buy + sell) / p2 * 100;
                holder.text5.setText(PriceFormatter.formatPercent((float) totalPercent, true, false));
                break;
            case DIFFBUYSELL:
                // text2 shows the gap without a sign, so a net of -20 shows as 20.
                holder.text2.setText(Math.abs(buy - sell) == 0 ? "0"
                        : PriceFormatter.formatVolume(broker.indexInfo, Math.abs(buy - sell)));
                holder.text3.setText(buy == 0 ? "0" : PriceFormatter.formatVolume(
                        broker.indexInfo, buy));
                holder.text4.setText(sell == 0 ? "0" : PriceFormatter.formatVolume(
                        broker.indexInfo, sell));
                double p3 = BrokerDailyData.getPrice() / 1000D;
                double diffPercent = (double) Math.abs(buy - sell) / p3 * 100;
                holder.text5.setText(PriceFormatter.formatPercent((float) diffPercent, true, false));
                break;
        }

        // keep the row's scroll position in line with the header
        if (Quadetec.isTrend()) {
            // In trend mode the scrolled view is the row root's second child, and the scroll is
            // posted so it runs later on the UI thread rather than inside getView.
            vg = (ViewGroup) view;
            childView = vg.getChildAt(1);
            int scrollX = broker.headScrollFive.getScrollX();
            if (childView.getScrollX() != scrollX)
                childView.post(new BranchScrollRunnable(this, childView, scrollX));
        } else {
            // Otherwise the scrolled view is the first child of that second child, and it is
            // scrolled at once. In both branches nothing happens when the offset already matches.
            vg = (ViewGroup) view;
            childView = ((ViewGroup) vg.getChildAt(1)).getChildAt(0);
            int scrollX = broker.headScrollFive.getScrollX();
            if (childView.getScrollX() != scrollX)
                childView.scrollTo(scrollX, 0);
        }
        return view;
    }
}
