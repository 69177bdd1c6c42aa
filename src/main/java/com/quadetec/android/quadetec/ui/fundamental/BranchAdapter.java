/*
 * Feeds a ListView with one row per broker-branch trade result. It reads the rows straight from
 * DataDispatcher.getTitleHandler().getResults() and reports none while the owning
 * BrokerBranchInOut has loading set. getView inflates fa_listitem_branch only when no view is
 * recycled, caches its cells in a BranchViewHolder and sizes them from the screen width, writing
 * screenWidth and columnWidth back onto the owner. Each bind colours the whole row by whether buy
 * volume is above, below or equal to sell volume, then fills the cells in a way chosen by the
 * static BrokerBranchInOut.tradeSide. Finally it aligns the row's horizontal scroll offset with
 * owner.headerScrollView.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quadetec.android.quadetec.data.finance.BrokerBranchTradeResult;
import com.quadetec.android.quadetec.data.finance.DataDispatcher;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.ui.util.ChartColors;
import com.quadetec.android.quadetec.ui.util.FontFitTextView;
import com.quadetec.android.quadetec.ui.util.ListViewHeadScroll;
import com.quadetec.android.resources.Dimens;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;

class BranchAdapter extends BaseAdapter
{

    /**
     * The owner supplies the loading flag, the header scroll view, the row height and the window
     * metrics, and it receives the computed widths. The inflater is made once here and reused for
     * every new row.
     */
    public BranchAdapter(BrokerBranchInOut brokerbranchinout, Context context)
    {
        owner = brokerbranchinout;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount()
    {
        int i;
        // While the owner is loading, the list shows zero rows even if the result list still holds
        // old entries. Otherwise the count is the current result list size, and getView indexes
        // that same list.
        if (owner.loading)
            i = 0;
        else
            i = DataDispatcher.getTitleHandler().getResults().size();
        return i;
    }

    @Override
    public Object getItem(int i)
    {
        // Rows are read by position from the result list inside getView, so no item object or
        // stable id is given out here.
        return null;
    }

    @Override
    public long getItemId(int i)
    {
        return 0L;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup)
    {
        BranchViewHolder branchviewholder;
        ViewGroup viewgroup2;
        View view1;
        int l;
        // A null view means the list has no row to recycle. A new row is inflated, its seven text
        // cells and head scroll are looked up once, and its widths are fixed.
        if(view == null)
        {
            view1 = inflater.inflate(LayoutIds.fa_listitem_branch, null);
            branchviewholder = new BranchViewHolder(this);
            branchviewholder.nameView = (FontFitTextView)view1.findViewById(ResourceIds2.fa_textview01);
            branchviewholder.buyView = (FontFitTextView)view1.findViewById(ResourceIds2.fa_textview02);
            branchviewholder.sellView = (FontFitTextView)view1.findViewById(ResourceIds2.fa_textview03);
            branchviewholder.netView = (FontFitTextView)view1.findViewById(ResourceIds2.fa_textview04);
            branchviewholder.percentView = (FontFitTextView)view1.findViewById(ResourceIds2.fa_textview05);
            branchviewholder.amountView = (FontFitTextView)view1.findViewById(ResourceIds2.fa_textview06);
            branchviewholder.averageView = (FontFitTextView)view1.findViewById(ResourceIds2.fa_textview07);
            branchviewholder.headScroll = (ListViewHeadScroll)view1.findViewById(ResourceIds2.listHead);
            // The screen width is re-read on each new row and stored on the owner, so the column
            // widths follow the current display.
            owner.screenWidth = owner.getWindowManager().getDefaultDisplay().getWidth();
            // The name column is four text sizes wide in pixels, since getDimension returns
            // pixels.
            l = (int)(4F * owner.getResources().getDimension(Dimens.q98_text_size));
            // The remaining width is split into thirds, and each of the six value columns gets one
            // third. For a 1080 px screen with a 27 px text size, l = 108 and columnWidth = (1080
            // - 108) / 3 = 324, so only three value columns fit beside the name at once.
            owner.columnWidth = (int)((double)(owner.screenWidth - l) / 3D);
            // Here -1 is MATCH_PARENT, so the head scroll spans the row width at the owner's
            // rowHeight. The cells below use -1 as their height, so they fill that height.
            branchviewholder.headScroll.setLayoutParams(new android.widget.LinearLayout.LayoutParams(-1, owner.rowHeight));
            branchviewholder.nameView.setLayoutParams(new android.widget.LinearLayout.LayoutParams(l, -1));
            branchviewholder.buyView.setLayoutParams(new android.widget.LinearLayout.LayoutParams(owner.columnWidth, -1));
            branchviewholder.sellView.setLayoutParams(new android.widget.LinearLayout.LayoutParams(owner.columnWidth, -1));
            branchviewholder.netView.setLayoutParams(new android.widget.LinearLayout.LayoutParams(owner.columnWidth, -1));
            branchviewholder.percentView.setLayoutParams(new android.widget.LinearLayout.LayoutParams(owner.columnWidth, -1));
            branchviewholder.amountView.setLayoutParams(new android.widget.LinearLayout.LayoutParams(owner.columnWidth, -1));
            branchviewholder.averageView.setLayoutParams(new android.widget.LinearLayout.LayoutParams(owner.columnWidth, -1));
            // Storing the holder as the tag lets a recycled view skip the lookups and width setup
            // above.
            view1.setTag(branchviewholder);
        } else {

            // A recycled row keeps the widths, colours and texts from its previous bind until they
            // are overwritten below.
            branchviewholder = (BranchViewHolder)view.getTag();
            view1 = view;
        }

        // Position i indexes the same list that getCount measured.
        BrokerBranchTradeResult brokerbranchtraderesult = (BrokerBranchTradeResult)DataDispatcher.getTitleHandler().getResults().get(i);
        branchviewholder.nameView.setText(brokerbranchtraderesult.getStock().getName());
        int j;
        int k;
        // The mode is a static field on BrokerBranchInOut, so every row bound after it changes
        // uses the new mode, whichever screen instance set it.
        switch (BrokerBranchInOut.tradeSide) {
            case BUY:
                // The sign of buy minus sell volume picks one colour for all six value cells. A
                // positive difference gives upColor, a negative one gives downColor, and equal
                // volumes give zeroColor.
                if(brokerbranchtraderesult.getBuyVolume() - brokerbranchtraderesult.getSellVolume() > 0D)
                {
                    branchviewholder.buyView.setTextColor(ChartColors.upColor);
                    branchviewholder.sellView.setTextColor(ChartColors.upColor);
                    branchviewholder.netView.setTextColor(ChartColors.upColor);
                    branchviewholder.percentView.setTextColor(ChartColors.upColor);
                    branchviewholder.amountView.setTextColor(ChartColors.upColor);
                    branchviewholder.averageView.setTextColor(ChartColors.upColor);
                } else if(brokerbranchtraderesult.getBuyVolume() - brokerbranchtraderesult.getSellVolume() < 0D)
                {
                    branchviewholder.buyView.setTextColor(ChartColors.downColor);
                    branchviewholder.sellView.setTextColor(ChartColors.downColor);
                    branchviewholder.netView.setTextColor(ChartColors.downColor);
                    branchviewholder.percentView.setTextColor(ChartColors.downColor);
                    branchviewholder.amountView.setTextColor(ChartColors.downColor);
                    branchviewholder.averageView.setTextColor(ChartColors.downColor);
                } else {
                    branchviewholder.buyView.setTextColor(ChartColors.zeroColor);
                    branchviewholder.sellView.setTextColor(ChartColors.zeroColor);
                    branchviewholder.netView.setTextColor(ChartColors.zeroColor);
                    branchviewholder.percentView.setTextColor(ChartColors.zeroColor);
                    branchviewholder.amountView.setTextColor(ChartColors.zeroColor);
                    branchviewholder.averageView.setTextColor(ChartColors.zeroColor);
                }
                // Volumes are shown in thousands and truncated toward zero by the int cast. For
                // example, buy 12,500 and sell 4,999 give j = 12 and k = 4, so 999 shares or fewer
                // count as 0.
                j = (int)(brokerbranchtraderesult.getBuyVolume() / 1000D);
                k = (int)(brokerbranchtraderesult.getSellVolume() / 1000D);
                // In this mode the first value cell holds the signed net j - k. The next two hold
                // j and k, and the last two hold the buy and sell average prices.
                branchviewholder.buyView.setText(PriceFormatter.formatSigned(brokerbranchtraderesult.getStock(), j - k, true));
                branchviewholder.sellView.setText(PriceFormatter.formatVolume(brokerbranchtraderesult.getStock(), j));
                branchviewholder.netView.setText(PriceFormatter.formatVolume(brokerbranchtraderesult.getStock(), k));
                // The int net is divided by the total in thousands as a double. For example, |12 -
                // 4| = 8 over a total of 20,000 gives 8 / 20.0 * 100 = 40.0. A zero total makes
                // the double division yield Infinity or NaN, which is passed on to formatPercent
                // as is.
                branchviewholder.percentView.setText(PriceFormatter.formatPercent((float)(Math.abs(j - k) / (brokerbranchtraderesult.getTotalVolume() / 1000D) * 100D), true, false));
                branchviewholder.amountView.setText(PriceFormatter.formatPrice(brokerbranchtraderesult.getStock(), (float)brokerbranchtraderesult.getBuyAveragePrice()));
                branchviewholder.averageView.setText(PriceFormatter.formatPrice(brokerbranchtraderesult.getStock(), (float)brokerbranchtraderesult.getSellAveragePrice()));
                break;

            // SELL binds the row exactly as BUY does: the same colours, cells and percentage.
            case SELL:
                if(brokerbranchtraderesult.getBuyVolume() - brokerbranchtraderesult.getSellVolume() > 0D)
                {
                    branchviewholder.buyView.setTextColor(ChartColors.upColor);
                    branchviewholder.sellView.setTextColor(ChartColors.upColor);
                    branchviewholder.netView.setTextColor(ChartColors.upColor);
                    branchviewholder.percentView.setTextColor(ChartColors.upColor);
                    branchviewholder.amountView.setTextColor(ChartColors.upColor);
                    branchviewholder.averageView.setTextColor(ChartColors.upColor);
                } else if(brokerbranchtraderesult.getBuyVolume() - brokerbranchtraderesult.getSellVolume() < 0D)
                {
                    branchviewholder.buyView.setTextColor(ChartColors.downColor);
                    branchviewholder.sellView.setTextColor(ChartColors.downColor);
                    branchviewholder.netView.setTextColor(ChartColors.downColor);
                    branchviewholder.percentView.setTextColor(ChartColors.downColor);
                    branchviewholder.amountView.setTextColor(ChartColors.downColor);
                    branchviewholder.averageView.setTextColor(ChartColors.downColor);
                } else {
                    branchviewholder.buyView.setTextColor(ChartColors.zeroColor);
                    branchviewholder.sellView.setTextColor(ChartColors.zeroColor);
                    branchviewholder.netView.setTextColor(ChartColors.zeroColor);
                    branchviewholder.percentView.setTextColor(ChartColors.zeroColor);
                    branchviewholder.amountView.setTextColor(ChartColors.zeroColor);
                    branchviewholder.averageView.setTextColor(ChartColors.zeroColor);
                }
                j = (int)(brokerbranchtraderesult.getBuyVolume() / 1000D);
                k = (int)(brokerbranchtraderesult.getSellVolume() / 1000D);
                branchviewholder.buyView.setText(PriceFormatter.formatSigned(brokerbranchtraderesult.getStock(), j - k, true));
                branchviewholder.sellView.setText(PriceFormatter.formatVolume(brokerbranchtraderesult.getStock(), j));
                branchviewholder.netView.setText(PriceFormatter.formatVolume(brokerbranchtraderesult.getStock(), k));
                branchviewholder.percentView.setText(PriceFormatter.formatPercent((float)(Math.abs(j - k) / (brokerbranchtraderesult.getTotalVolume() / 1000D) * 100D), true, false));
                branchviewholder.amountView.setText(PriceFormatter.formatPrice(brokerbranchtraderesult.getStock(), (float)brokerbranchtraderesult.getBuyAveragePrice()));
                branchviewholder.averageView.setText(PriceFormatter.formatPrice(brokerbranchtraderesult.getStock(), (float)brokerbranchtraderesult.getSellAveragePrice()));
                break;

            case TOTALBUYSELL:
                // Comparing the volumes directly gives the same colour choice as the sign test
                // used in the BUY and SELL cases.
                if(brokerbranchtraderesult.getBuyVolume() > brokerbranchtraderesult.getSellVolume())
                {
                    branchviewholder.buyView.setTextColor(ChartColors.upColor);
                    branchviewholder.sellView.setTextColor(ChartColors.upColor);
                    branchviewholder.netView.setTextColor(ChartColors.upColor);
                    branchviewholder.percentView.setTextColor(ChartColors.upColor);
                    branchviewholder.amountView.setTextColor(ChartColors.upColor);
                    branchviewholder.averageView.setTextColor(ChartColors.upColor);

                } else if(brokerbranchtraderesult.getBuyVolume() < brokerbranchtraderesult.getSellVolume())
                {
                    branchviewholder.buyView.setTextColor(ChartColors.downColor);
                    branchviewholder.sellView.setTextColor(ChartColors.downColor);
                    branchviewholder.netView.setTextColor(ChartColors.downColor);
                    branchviewholder.percentView.setTextColor(ChartColors.downColor);
                    branchviewholder.amountView.setTextColor(ChartColors.downColor);
                    branchviewholder.averageView.setTextColor(ChartColors.downColor);
                } else {
                    branchviewholder.buyView.setTextColor(ChartColors.zeroColor);
                    branchviewholder.sellView.setTextColor(ChartColors.zeroColor);
                    branchviewholder.netView.setTextColor(ChartColors.zeroColor);
                    branchviewholder.percentView.setTextColor(ChartColors.zeroColor);
                    branchviewholder.amountView.setTextColor(ChartColors.zeroColor);
                    branchviewholder.averageView.setTextColor(ChartColors.zeroColor);
                }
                j = (int)(brokerbranchtraderesult.getBuyVolume() / 1000D);
                k = (int)(brokerbranchtraderesult.getSellVolume() / 1000D);
                // In this mode the first value cell holds the unsigned sum j + k in thousands
                // instead of a signed net.
                branchviewholder.buyView.setText(PriceFormatter.formatVolume(brokerbranchtraderesult.getStock(), Math.abs(j + k)));
                branchviewholder.sellView.setText(PriceFormatter.formatVolume(brokerbranchtraderesult.getStock(), j));
                branchviewholder.netView.setText(PriceFormatter.formatVolume(brokerbranchtraderesult.getStock(), k));
                // The percentage uses the sum j + k, so with buy 12,500, sell 4,999 and total
                // 20,000 it is 16 / 20.0 * 100 = 80.0.
                branchviewholder.percentView.setText(PriceFormatter.formatPercent((float)(Math.abs(j + k) / (brokerbranchtraderesult.getTotalVolume() / 1000D) * 100D), true, false));
                branchviewholder.amountView.setText(PriceFormatter.formatPrice(brokerbranchtraderesult.getStock(), (float)brokerbranchtraderesult.getBuyAveragePrice()));
                branchviewholder.averageView.setText(PriceFormatter.formatPrice(brokerbranchtraderesult.getStock(), (float)brokerbranchtraderesult.getSellAveragePrice()));
                break;

            case DIFFBUYSELL:
                if(brokerbranchtraderesult.getBuyVolume() > brokerbranchtraderesult.getSellVolume())
                {
                    branchviewholder.buyView.setTextColor(ChartColors.upColor);
                    branchviewholder.sellView.setTextColor(ChartColors.upColor);
                    branchviewholder.netView.setTextColor(ChartColors.upColor);
                    branchviewholder.percentView.setTextColor(ChartColors.upColor);
                    branchviewholder.amountView.setTextColor(ChartColors.upColor);
                    branchviewholder.averageView.setTextColor(ChartColors.upColor);
                } else if(brokerbranchtraderesult.getBuyVolume() < brokerbranchtraderesult.getSellVolume())
                {
                    branchviewholder.buyView.setTextColor(ChartColors.downColor);
                    branchviewholder.sellView.setTextColor(ChartColors.downColor);
                    branchviewholder.netView.setTextColor(ChartColors.downColor);
                    branchviewholder.percentView.setTextColor(ChartColors.downColor);
                    branchviewholder.amountView.setTextColor(ChartColors.downColor);
                    branchviewholder.averageView.setTextColor(ChartColors.downColor);
                } else {
                    branchviewholder.buyView.setTextColor(ChartColors.zeroColor);
                    branchviewholder.sellView.setTextColor(ChartColors.zeroColor);
                    branchviewholder.netView.setTextColor(ChartColors.zeroColor);
                    branchviewholder.percentView.setTextColor(ChartColors.zeroColor);
                    branchviewholder.amountView.setTextColor(ChartColors.zeroColor);
                    branchviewholder.averageView.setTextColor(ChartColors.zeroColor);
                }
                j = (int)(brokerbranchtraderesult.getBuyVolume() / 1000D);
                k = (int)(brokerbranchtraderesult.getSellVolume() / 1000D);
                // Here the first value cell and the percentage use the absolute difference |j - k|
                // with no sign, while the colour still carries the direction.
                branchviewholder.buyView.setText(PriceFormatter.formatVolume(brokerbranchtraderesult.getStock(), Math.abs(j - k)));
                branchviewholder.sellView.setText(PriceFormatter.formatVolume(brokerbranchtraderesult.getStock(), j));
                branchviewholder.netView.setText(PriceFormatter.formatVolume(brokerbranchtraderesult.getStock(), k));
                branchviewholder.percentView.setText(PriceFormatter.formatPercent((float)(Math.abs(j - k) / (brokerbranchtraderesult.getTotalVolume() / 1000D) * 100D), true, false));
                branchviewholder.amountView.setText(PriceFormatter.formatPrice(brokerbranchtraderesult.getStock(), (float)brokerbranchtraderesult.getBuyAveragePrice()));
                branchviewholder.averageView.setText(PriceFormatter.formatPrice(brokerbranchtraderesult.getStock(), (float)brokerbranchtraderesult.getSellAveragePrice()));
                break;

            // Any other mode sets only the name. The value cells keep whatever text and colour the
            // recycled view last had.
            default:
                break;
        }
        // Cells without a value are drawn in black
        if(branchviewholder.buyView.getText().equals("----"))
            branchviewholder.buyView.setTextColor(-16777216);
        // These placeholder checks run after the switch, so they override the direction colour on
        // any cell whose formatter returned "----".
        if(branchviewholder.sellView.getText().equals("----"))
            branchviewholder.sellView.setTextColor(-16777216);
        if(branchviewholder.netView.getText().equals("----"))
            branchviewholder.netView.setTextColor(-16777216);
        if(branchviewholder.percentView.getText().equals("----"))
            branchviewholder.percentView.setTextColor(-16777216);
        if(branchviewholder.amountView.getText().equals("----"))
            branchviewholder.amountView.setTextColor(-16777216);
        if(branchviewholder.averageView.getText().equals("----"))
            branchviewholder.averageView.setTextColor(-16777216);
        // Keep the row scrolled in step with the header
        viewgroup2 = (ViewGroup)((ViewGroup)view1).getChildAt(1);
        // This assumes the row root's second child is a ViewGroup whose first child is the
        // horizontally scrolled content. A different fa_listitem_branch structure would break the
        // cast or return null here.
        View childView = viewgroup2.getChildAt(0);
        l = owner.headerScrollView.getScrollX();
        // Recycled rows may carry an old offset, so each bind compares the row with the header's
        // current scrollX and scrolls only when they differ.
        if(childView.getScrollX() != l)
            childView.scrollTo(owner.headerScrollView.getScrollX(), 0);
        return view1;
    }

    /**
     * This field is set only in the constructor and used only for new rows.
     */
    private LayoutInflater inflater;
    /**
     * This field is shared with BrokerBranchInOut: the adapter reads loading, rowHeight and
     * headerScrollView from it and writes screenWidth and columnWidth to it.
     */
    final BrokerBranchInOut owner;
}
