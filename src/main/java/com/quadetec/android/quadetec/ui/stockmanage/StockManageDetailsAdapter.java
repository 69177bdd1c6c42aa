/*
 * Binds the transaction rows of the stock details screen to list item views. Each row is a HashMap
 * in the owner's rowMaps, read by string keys such as date, symbol, transaction, qty, price and
 * amount, and formatted for the current market and edition. A holder cached in each view's tag
 * saves repeated lookups. Every row has a horizontal scroller kept in line with the owner's header
 * scroll, and a remove button wired to a RemoveItemClickListener for its position. The adapter
 * also writes the owner's stockItem and lastIndex fields as it works.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.data.format.AppUtil;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.data.portfolio.NumberFormats;
import com.quadetec.android.quadetec.ui.util.FontFitTextView;
import com.quadetec.android.quadetec.ui.util.ListViewItemScroll;
import com.quadetec.android.resources.Dimens;
import com.quadetec.android.resources.DrawableResources;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds;
import com.quadetec.android.resources.ResourceIds2;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

public class StockManageDetailsAdapter
extends BaseAdapter {
    /**
     * Supplies context, resources, list views and the row data, and getView writes several of its
     * fields.
     */
    final StockManageView_detailsV2 owner;
    /**
     * Holds the list that owner.rowMaps referenced at construction; if the owner later assigns a
     * new list, this field is not updated.
     */
    List items;
    private LayoutInflater inflater;

    public StockManageDetailsAdapter(StockManageView_detailsV2 stockManageView_detailsV2, Context context) {
        this.owner = stockManageView_detailsV2;
        this.items = stockManageView_detailsV2.rowMaps;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are read from items by position inside getView, so no item object or stable id is
        // offered.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        // A new view is inflated and its widgets looked up only once; recycled views reuse the
        // holder kept in their tag.
        if (convertView == null) {
            holder = new ItemViewHolder(this);
            convertView = this.inflater.inflate(LayoutIds.stockmanage_details_center_view_item, null);
            holder.nameView = (FontFitTextView)convertView.findViewById(ResourceIds2.stockmanage_details_date);
            holder.symbolView = (FontFitTextView)convertView.findViewById(ResourceIds2.stockmanage_details_symbol);
            holder.priceView = (FontFitTextView)convertView.findViewById(ResourceIds2.stockmanage_details_transaction);
            // The transaction column is hidden, although its text is still set on every bind.
            holder.priceView.setVisibility(View.GONE);
            holder.quantityView = (FontFitTextView)convertView.findViewById(ResourceIds2.stockmanage_details_qty);
            holder.costView = (FontFitTextView)convertView.findViewById(ResourceIds2.stockmanage_details_price1);
            holder.profitView = (FontFitTextView)convertView.findViewById(ResourceIds2.stockmanage_details_amount1);
            holder.rateView = (FontFitTextView)convertView.findViewById(ResourceIds2.stockmanage_details_price2);
            holder.valueView = (FontFitTextView)convertView.findViewById(ResourceIds2.stockmanage_details_amount2);
            holder.moreButton = (ImageButton)convertView.findViewById(ResourceIds2.stockmanage_details_Remove);
            // The remove button shows only when showRemoveButton is off and the edition is neither
            // the TW game nor Trend; every other case hides it.
            if (!PortfolioSummaryView.showRemoveButton && !Quadetec.isTwGame()) {
                if (Quadetec.isTrend()) {
                    holder.moreButton.setVisibility(View.GONE);
                } else {
                    holder.moreButton.setVisibility(View.VISIBLE);
                }
            } else {
                holder.moreButton.setVisibility(View.GONE);
            }
            if (Quadetec.isTrend()) {
                holder.frameLayout = (FrameLayout)convertView.findViewById(ResourceIds2.col1);
                // Trend widens the first column to the sum of two dimensions, with -1
                // (MATCH_PARENT) as its height.
                int width = this.owner.getResources().getDimensionPixelOffset(Dimens.actionPlan_width1) + this.owner.getResources().getDimensionPixelOffset(Dimens.special_icon_width);
                holder.frameLayout.setLayoutParams(new LinearLayout.LayoutParams(width, -1));
                // iconView is looked up only in Trend and is used only under the same check below.
                holder.iconView = (ImageView)convertView.findViewById(ResourceIds2.trash_icon);
            }
            // Every edition's row has the scroller, and the bind below scrolls it.
                holder.listScroll = (ListViewItemScroll)convertView.findViewById(ResourceIds2.linear_item_scroll);
                // The scroller gets the detail list and the header scroll view, and
                // DetailsScrollListener sets owner.enabled from its settle state.
                holder.listScroll.setListView(this.owner.detailList);
                holder.listScroll.setListViewHeadScroll(this.owner.headScroll);
                holder.listScroll.setOnScrollListener(new DetailsScrollListener(this));
            holder.leftLayout = (LinearLayout)convertView.findViewById(ResourceIds2.stockmanage_portfolio_management_price1_amount1);
            holder.rightLayout = (LinearLayout)convertView.findViewById(ResourceIds2.stockmanage_portfolio_management_price2_amount2);
            // lastIndex is overwritten with the display width in pixels each time a row is
            // inflated.
            this.owner.lastIndex = ((Activity)this.owner.context).getWindowManager().getDefaultDisplay().getWidth();
            int textSize = (int)this.owner.context.getResources().getDimension(Dimens.q98_text_size);
            int orientation = this.owner.getResources().getConfiguration().orientation;
            convertView.setTag((Object)holder);
        } else {
            holder = (ItemViewHolder)convertView.getTag();
        }
        // In Trend the symbol column is hidden, and the trash icon shows only once the owner is
        // initialized. This runs on every bind because views are recycled.
        if (Quadetec.isTrend()) {
            holder.symbolView.setVisibility(View.GONE);
            if (this.owner.initialized) {
                holder.iconView.setVisibility(View.VISIBLE);
            } else {
                holder.iconView.setVisibility(View.GONE);
            }
        }
        String date = ((HashMap)this.items.get(position)).get((Object)"date").toString();
        // A TW game row from local data with qty "0" gets no commodity, so its symbol text is
        // empty.
        if (Quadetec.isTwGame() && StockManageView_detailsV2.useLocalData && ((HashMap)this.items.get(position)).get((Object)"qty").toString().equals("0")) {
            this.owner.stockItem = null;
        } else {
            String symbol = ((HashMap)this.items.get(position)).get((Object)"symbol").toString();
            // stockItem is a single owner field overwritten by each bound row; a symbol missing
            // from the cache leaves it null.
            this.owner.stockItem = Commodity.cacheHolder.get(symbol);
        }
        String symbolText;
        if (this.owner.stockItem != null) {
            // Markets other than Taiwan, China and the US give null symbol text.
            symbolText = Quadetec.isTaiwanMarket() || Quadetec.isChinaMarket() ? this.owner.stockItem.getName() : (Quadetec.isUsMarket() ? AppUtil.stripPort(this.owner.stockItem.getFullCode()) : null);
        } else {
            symbolText = "";
        }
        String transaction = ((HashMap)this.items.get(position)).get((Object)"transaction").toString();
        String[] longTypes = this.owner.getResources().getStringArray(ResourceIds.deal_type_long_tw);
        String[] otherTypes = this.owner.getResources().getStringArray(ResourceIds.deal_type_long_tw);
        String[] longLabels = this.owner.getResources().getStringArray(ResourceIds.deal_type_long_tw);
        String[] shortLabels = this.owner.getResources().getStringArray(ResourceIds.deal_type_short_tw);
        String transactionText;
        if (Quadetec.isTaiwanMarket() || Quadetec.isChinaMarket()) {
            // The stored transaction is matched against the first two entries of the loaded
            // arrays. No match gives null text, and an array with fewer than two entries throws.
            transactionText = transaction.equals(longTypes[0]) ? longLabels[0] : (transaction.equals(longTypes[1]) ? longLabels[1] : (transaction.equals(otherTypes[0]) ? shortLabels[0] : (transaction.equals(otherTypes[1]) ? shortLabels[1] : null)));
        } else if (Quadetec.isUsMarket()) {
            // US rows show the stored transaction string as it is.
            transactionText = transaction;
        } else {
            transactionText = null;
        }
        String qty = ((HashMap)this.items.get(position)).get((Object)"qty").toString();
        Integer.valueOf(qty).intValue();
        String price = ((HashMap)this.items.get(position)).get((Object)"price").toString();
        // Prices are formatted with the owner's stockSymbol, except TW game rows from local data,
        // which keep the stored string.
        if (!Quadetec.isTwGame() || !StockManageView_detailsV2.useLocalData) {
            price = PriceFormatter.formatPrice(this.owner.stockSymbol, Double.valueOf(price).doubleValue());
        }
        String amount = NumberFormats.formatPrice(Double.valueOf(((HashMap)this.items.get(position)).get((Object)"amount").toString()).doubleValue(), false);
        // The "----" placeholder passes through unchanged; any other result is parsed back and
        // reformatted.
        if (!amount.equals("----")) {
            double amountValue = Double.valueOf(amount);
            // Taiwan always shows whole numbers, while other markets give values under 10,000 in
            // size two decimals. The negative subpattern drops the sign, so a parsed amount of
            // -1234.5 shows as "1,234.50" outside Taiwan, and 25000.4 as "25,000".
            amount = (Quadetec.isTaiwanMarket() ? new DecimalFormat("#,##0;#,##0") : (Math.abs(amountValue) < 10000.0 ? new DecimalFormat("#,##0.00;#,##0.00") : new DecimalFormat("#,##0;#,##0"))).format(Double.valueOf(amount));
        }
        holder.nameView.setText((CharSequence)date);
        holder.symbolView.setText((CharSequence)symbolText);
        holder.priceView.setText((CharSequence)transactionText);
        // Unrecognised transaction strings keep type 0 and are laid out like Buy.
        int transactionType = 0;
        if (transaction.equals("Buy")) {
            transactionType = 0;
        } else if (transaction.equals("Sell")) {
            transactionType = 1;
        } else if (transaction.equals("Short")) {
            transactionType = 2;
        } else if (transaction.equals("Cover")) {
            transactionType = 3;
        }
        switch (transactionType) {
            // Buy and Short fill the left price and amount pair with a plus sign; Sell and Cover
            // fill the right pair with a minus sign.
            case 0: {
                String qtyText = "+" + qty;
                holder.quantityView.setText((CharSequence)qtyText);
                holder.costView.setText((CharSequence)price);
                holder.profitView.setText((CharSequence)amount);
                // The unused pair is cleared because a recycled view may still show another row's
                // values.
                holder.rateView.setText((CharSequence)"");
                holder.valueView.setText((CharSequence)"");
                break;
            }
            case 1: {
                String qtyText = "-" + qty;
                holder.quantityView.setText((CharSequence)qtyText);
                holder.costView.setText((CharSequence)"");
                holder.profitView.setText((CharSequence)"");
                holder.rateView.setText((CharSequence)price);
                holder.valueView.setText((CharSequence)amount);
                break;
            }
            case 2: {
                String qtyText = "+" + qty;
                holder.quantityView.setText((CharSequence)qtyText);
                holder.costView.setText((CharSequence)price);
                holder.profitView.setText((CharSequence)amount);
                holder.rateView.setText((CharSequence)"");
                holder.valueView.setText((CharSequence)"");
                break;
            }
            case 3: {
                String qtyText = "-" + qty;
                holder.quantityView.setText((CharSequence)qtyText);
                holder.costView.setText((CharSequence)"");
                holder.profitView.setText((CharSequence)"");
                holder.rateView.setText((CharSequence)price);
                holder.valueView.setText((CharSequence)amount);
                break;
            }
        }
        if (Quadetec.isTrend()) {
            // Trend draws all text white (-1) and gives the button a trash-can image on a
            // transparent background. Other editions use black labels and blue numbers.
            holder.nameView.setTextColor(-1);
            holder.symbolView.setTextColor(-1);
            holder.priceView.setTextColor(-1);
            holder.quantityView.setTextColor(-1);
            holder.costView.setTextColor(-1);
            holder.profitView.setTextColor(-1);
            holder.rateView.setTextColor(-1);
            holder.valueView.setTextColor(-1);
            holder.moreButton.setImageDrawable(this.owner.getResources().getDrawable(DrawableResources.earlylearner_trashcan));
            holder.moreButton.setBackgroundColor(0);
        } else {
            holder.nameView.setTextColor(-16777216);
            holder.symbolView.setTextColor(-16777216);
            holder.priceView.setTextColor(-16777216);
            holder.quantityView.setTextColor(-16776961);
            holder.costView.setTextColor(-16776961);
            holder.profitView.setTextColor(-16776961);
            holder.rateView.setTextColor(-16776961);
            holder.valueView.setTextColor(-16776961);
        }
        // A new listener is set on each bind, so the button always carries this row's current
        // position and not the one the view was first created for.
        holder.moreButton.setOnClickListener(new RemoveItemClickListener(this, position));
        // The row is scrolled to the header's horizontal offset only when the two differ, keeping
        // recycled rows in line with the header.
        int scrollX = this.owner.headScroll.getScrollX();
        if (scrollX != holder.listScroll.getScrollX()) {
            holder.listScroll.scrollTo(scrollX, 0);
        }
        return convertView;
    }
}
