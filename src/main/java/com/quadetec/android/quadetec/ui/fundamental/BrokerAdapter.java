/*
 * Builds the rows of a broker summary list. Each row is the BrokerSummaryResult at the same
 * position in DataDispatcher's ratio handler, showing its rank, buy and sell figures, a percent of
 * total volume, and the buy and sell average prices. With two or more results, an extra last row
 * shows totals taken from FundamentalBroker.priceHistory. Rows reuse a BrokerSummaryViewHolder
 * kept in the view tag, and each bind attaches a BrokerClickListener for that position. The
 * adapter only reads broker.orderSide, and it matches every row's horizontal scroll to
 * broker.headScrollFour through a posted BrokerScrollRunnable.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.quadetec.android.quadetec.data.finance.BrokerSummaryResult;
import com.quadetec.android.quadetec.data.finance.DataDispatcher;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.ui.util.FontFitTextView;
import com.quadetec.android.quadetec.ui.util.ListViewItemScroll;
import com.quadetec.android.resources.Dimens;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;

class BrokerAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    final FundamentalBroker broker;

    public BrokerAdapter(FundamentalBroker fundamentalBroker, Context context) {
        this.broker = fundamentalBroker;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        int count = 0;

        // with more than one entry an extra row holds the total
        if (FundamentalBroker.isLoaded) {
            // Once loaded, rows appear only for an inactive broker whose quote source key equals
            // the ratio handler's key; a mismatch gives zero rows.
            if (!broker.isActive
                    && DataDispatcher.getRatioHandler().getKey()
                            .equals(broker.quoteSource.getKey())) {
                // Zero or one result gives that many rows and no total row. More results add one
                // row, so 5 results give 6 rows, with the total at position 5.
                count = (DataDispatcher.getRatioHandler().getItems().size() <= 1) ? DataDispatcher
                        .getRatioHandler().getItems().size() : DataDispatcher.getRatioHandler()
                        .getItems().size() + 1;
            }
        } else {
            // Before loading, the handler's own branch key must equal the handler key instead of
            // the quote source key.
            if (!broker.isActive
                    && DataDispatcher.getRatioHandler().getBranch().getKey()
                            .equals(DataDispatcher.getRatioHandler().getKey())) {
                count = (DataDispatcher.getRatioHandler().getItems().size() <= 1) ? DataDispatcher
                        .getRatioHandler().getItems().size() : DataDispatcher.getRatioHandler()
                        .getItems().size() + 1;
            }
        }

        return count;
    }

    @Override
    public Object getItem(int position) {
        // Returns null because getView and BrokerClickListener read results from the ratio handler
        // by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        BrokerSummaryViewHolder holder = null;
        View view = convertView;
        // Inflation and sizing happen only for a new row. A recycled row keeps its holder,
        // selector, scroll links and widths.
        if (convertView == null) {
            view = inflater.inflate(LayoutIds.fa_listitem_branch, null);
            holder = new BrokerSummaryViewHolder(this);
            holder.text1 = (FontFitTextView) view.findViewById(ResourceIds2.fa_textview01);
            holder.text2 = (FontFitTextView) view.findViewById(ResourceIds2.fa_textview02);
            holder.text3 = (FontFitTextView) view.findViewById(ResourceIds2.fa_textview03);
            holder.text4 = (FontFitTextView) view.findViewById(ResourceIds2.fa_textview04);
            holder.text5 = (FontFitTextView) view.findViewById(ResourceIds2.fa_textview05);
            holder.text6 = (FontFitTextView) view.findViewById(ResourceIds2.fa_textview06);
            holder.text7 = (FontFitTextView) view.findViewById(ResourceIds2.fa_textview07);

            // Same sizing as BranchPriceAdapter: text1 is five q98 text sizes wide, and text2 to
            // text7 each take (width - texts) / 3. These six columns therefore span about twice
            // the remaining width; for example, 1080 and 200 give 293 each.
            int whole = FundamentalFragment.activity.getWindowManager().getDefaultDisplay()
                    .getWidth();
            int texts = (int) (broker.getResources().getDimension(Dimens.q98_text_size) * 5);
            int val = (whole - texts) / 3;
            holder.itemScroll = (ListViewItemScroll) view.findViewById(ResourceIds2.linear_item_scroll);
            // The platform list selector gives the scroll container a pressed-state look.
            holder.itemScroll
                    .setBackgroundResource(android.R.drawable.list_selector_background);

            // Links the row's scroll to broker.branchDaysList and the fourth header scroll; the
            // listener updates broker.isSorting.
            holder.itemScroll.setListView(broker.branchDaysList);
            holder.itemScroll.setListViewHeadScroll(broker.headScrollFour);
            holder.itemScroll.setOnScrollListener(new BrokerScrollListener(this));

            view.setTag(holder);

            // The item scroll fills both dimensions and, unlike BranchPriceAdapter, does not write
            // broker.itemHeight.
            holder.itemScroll.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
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
            holder.text6.setLayoutParams(new LinearLayout.LayoutParams(val,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            holder.text7.setLayoutParams(new LinearLayout.LayoutParams(val,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            holder = (BrokerSummaryViewHolder) convertView.getTag();
        }

        // A new listener is made on every bind because a recycled row may now stand at another
        // position. It is set on text1 and on the scroll container's first child, so a tap on
        // either one sends the rank request.
        BrokerClickListener l = new BrokerClickListener(this, position);

        holder.text1.setOnClickListener(l);
        holder.itemScroll.getChildAt(0).setOnClickListener(l);

        int buy = 0;
        int sell = 0;
        double volume = 0.0;
        double firstPrice = 0.0;
        double secondPrice = 0.0;
        holder.text1.setVisibility(View.VISIBLE);
        // Positions below the result count are data rows. The position equal to the count is the
        // total row, which getCount adds only when there are at least two results.
        if (position != DataDispatcher.getRatioHandler().getItems().size()) {
            BrokerSummaryResult data = (BrokerSummaryResult) DataDispatcher.getRatioHandler()
                    .getItems().get(position);
            holder.text1.setText(PriceFormatter.formatRank(data.getRank()));
            // Buy and sell are divided as doubles and then truncated to whole thousands. Volume
            // keeps its fraction, so 80,500 becomes 80.5.
            buy = (int) (data.getBuyVolume() / 1000D);
            sell = (int) (data.getSellVolume() / 1000D);
            volume = data.getTotalVolume() / 1000D;
            firstPrice = data.getBuyAveragePrice();
            secondPrice = data.getSellAveragePrice();
        } else {
            // Total row: a fixed label, with figures from priceHistory slots 0 and 1 (buy and
            // sell), 2 and 3 (average prices) and 4 (volume).
            holder.text1.setText("總合");
            // Here the cast applies before the division, so the double is truncated first and then
            // divided as an int: 12,345.9 becomes 12,345 and then 12.
            buy = (int) FundamentalBroker.priceHistory[0] / 1000;
            sell = (int) FundamentalBroker.priceHistory[1] / 1000;
            volume = FundamentalBroker.priceHistory[4] / 1000D;
            firstPrice = FundamentalBroker.priceHistory[2];
            secondPrice = FundamentalBroker.priceHistory[3];
        }

        // Unlike BranchPriceAdapter, orderSide is used as already set and is not refreshed from the
        // sort order here.
        switch (broker.orderSide) {
            case BUY:
                // A zero value shows a literal "0". Here text2 is the signed net, buy - sell.
                holder.text2.setText(buy - sell == 0 ? "0" : PriceFormatter.formatSigned(
                        broker.indexInfo, buy - sell, true));
                holder.text3.setText(buy == 0 ? "0" : PriceFormatter.formatVolume(
                        broker.indexInfo, buy));
                holder.text4.setText(sell == 0 ? "0" : PriceFormatter.formatVolume(
                        broker.indexInfo, sell));
                // Percent of volume in thousands: buy 30, sell 10 and volume 80.0 give 20 / 80 ×
                // 100 = 25.0. The int difference is divided by the double volume, so the ratio
                // keeps its fraction.
                float buyPct = (float) (Math.abs(buy - sell) / volume) * 100.0F;
                holder.text5.setText(PriceFormatter.formatPercent(buyPct, true, false));
                // In every case, text6 and text7 show the buy and sell average prices.
                holder.text6.setText(PriceFormatter.formatPrice(broker.indexInfo,
                        (float) firstPrice));
                holder.text7.setText(PriceFormatter.formatPrice(broker.indexInfo,
                        (float) secondPrice));
                break;
            case SELL:
                // Gives the same texts as BUY, because |sell - buy| equals |buy - sell|.
                holder.text2.setText(buy - sell == 0 ? "0" : PriceFormatter.formatSigned(
                        broker.indexInfo, buy - sell, true));
                holder.text3.setText(buy == 0 ? "0" : PriceFormatter.formatVolume(
                        broker.indexInfo, buy));
                holder.text4.setText(sell == 0 ? "0" : PriceFormatter.formatVolume(
                        broker.indexInfo, sell));
                float sellPct = (float) (Math.abs(sell - buy) / volume) * 100.0F;
                holder.text5.setText(PriceFormatter.formatPercent(sellPct, true, false));
                holder.text6.setText(PriceFormatter.formatPrice(broker.indexInfo,
                        (float) firstPrice));
                holder.text7.setText(PriceFormatter.formatPrice(broker.indexInfo,
                        (float) secondPrice));
                break;
            case TOTALBUYSELL:
                // text2 and the percent both use buy + sell; for example, 30 + 10 over 80.0 gives
                // 50.0.
                holder.text2.setText(buy + sell == 0 ? "0" : PriceFormatter.formatVolume(
                        broker.indexInfo, buy + sell));
                holder.text3.setText(buy == 0 ? "0" : PriceFormatter.formatVolume(
                        broker.indexInfo, buy));
                holder.text4.setText(sell == 0 ? "0" : PriceFormatter.formatVolume(
                        broker.indexInfo, sell));
                float totalPct = (float) (Math.abs(sell + buy) / volume) * 100.0F;
                holder.text5.setText(PriceFormatter.formatPercent(totalPct, true, false));
                holder.text6.setText(PriceFormatter.formatPrice(broker.indexInfo,
                        (float) firstPrice));
                holder.text7.setText(PriceFormatter.formatPrice(broker.indexInfo,
                        (float) secondPrice));
                break;
            case DIFFBUYSELL:
                // text2 shows the gap without a sign, so buy 10 and sell 30 show 20.
                holder.text2.setText(Math.abs(sell - buy) == 0 ? "0"
                        : PriceFormatter.formatVolume(broker.indexInfo, Math.abs(sell - buy)));
                holder.text3.setText(buy == 0 ? "0" : PriceFormatter.formatVolume(
                        broker.indexInfo, buy));
                holder.text4.setText(sell == 0 ? "0" : PriceFormatter.formatVolume(
                        broker.indexInfo, sell));
                float diffPct = (float) (Math.abs(buy - sell) / volume) * 100.0F;
                holder.text5.setText(PriceFormatter.formatPercent(diffPct, true, false));
                holder.text6.setText(PriceFormatter.formatPrice(broker.indexInfo,
                        (float) firstPrice));
                holder.text7.setText(PriceFormatter.formatPrice(broker.indexInfo,
                        (float) secondPrice));
                break;
        }

        View childView = null;
        ViewGroup vg = null;
        // There is no trend check here. The row root's second child is always the scrolled view,
        // and the scroll is posted to the UI thread only when its offset differs from
        // headScrollFour's.
        vg = (ViewGroup) view;
        childView = vg.getChildAt(1);
        int scrollX = broker.headScrollFour.getScrollX();
        if (childView.getScrollX() != scrollX)
            childView.post(new BrokerScrollRunnable(this, childView, scrollX));

        return view;
    }
}
