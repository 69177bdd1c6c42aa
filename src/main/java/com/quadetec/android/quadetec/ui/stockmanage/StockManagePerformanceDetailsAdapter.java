/*
 * Binds the performance details rows, a list of maps shared with the owner's rows, into list items
 * that show date, name, quantity, and price and amount in one of two column pairs. Each row view
 * is inflated once, its child views cached in a ViewHolder stored as the tag, and each rebind sets
 * texts, colours, a new remove listener for the current position and the horizontal scroll offset
 * copied from the header. Trend editions hide the name column, widen the first column and show
 * trash icons while the owner is in selected mode.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.format.AppUtil;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.data.portfolio.NumberFormats;
import com.quadetec.android.quadetec.data.stock.Commodity;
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

public class StockManagePerformanceDetailsAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * Holds the same list object as owner.rows at construction, so removals made by
	 * RemoveConfirmListener change both.
	 */
	List items;
	final StockManageView_details_performanceV2 owner;

	StockManagePerformanceDetailsAdapter(StockManageView_details_performanceV2 owner1, Context context) {
		items = owner1.rows;
		inflater = LayoutInflater.from(context); 
		owner = owner1;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		// No item object or id is exposed; rows are read straight from items by position.
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null) {
			holder = new ViewHolder(this);
			// Inflated with no parent; the holder caches each child so recycled views skip the
			// lookups.
			convertView = inflater.inflate(LayoutIds.stockmanage_details_center_view_item, null);
			holder.a = (FontFitTextView) convertView.findViewById(ResourceIds2.stockmanage_details_date);
			holder.b = (FontFitTextView) convertView.findViewById(ResourceIds2.stockmanage_details_symbol);
			holder.c = (FontFitTextView) convertView.findViewById(ResourceIds2.stockmanage_details_transaction);
			holder.c.setVisibility(View.GONE); // Hide deal type in all area in details tab.
			holder.d = (FontFitTextView) convertView.findViewById(ResourceIds2.stockmanage_details_qty);
			holder.e = (FontFitTextView) convertView.findViewById(ResourceIds2.stockmanage_details_price1);
			holder.f = (FontFitTextView) convertView.findViewById(ResourceIds2.stockmanage_details_amount1);
			holder.i = (ImageButton) convertView.findViewById(ResourceIds2.stockmanage_details_Remove);
			if (PortfolioSummaryView.showRemoveButton) {
				holder.i.setVisibility(View.GONE);
			} else {
				holder.i.setVisibility(View.VISIBLE);
			}
			if(Quadetec.isTrend()) {
				holder.n = (FrameLayout) convertView.findViewById(ResourceIds2.col1);
				// Column width is the action plan width plus the special icon width, in pixels,
				// filling the parent's height.
				int listView1Width = owner.getResources().getDimensionPixelOffset(Dimens.actionPlan_width1)
						+ owner.getResources().getDimensionPixelOffset(Dimens.special_icon_width);
				holder.n.setLayoutParams(new LinearLayout.LayoutParams(listView1Width,
						LinearLayout.LayoutParams.MATCH_PARENT));
				// j is looked up only in trend editions and is only touched in trend branches
				// below.
				holder.j = (ImageView) convertView.findViewById(ResourceIds2.trash_icon);
			}
			// Every edition's row has the scroller, and the bind below scrolls it.
				holder.k = (ListViewItemScroll) convertView.findViewById(ResourceIds2.linear_item_scroll);
				// The scroller is tied to the list and the header scroll view, and a
				// ScrollSyncListener reports its settled state back to the owner.
				holder.k.setListView(owner.listView);
				holder.k.setListViewHeadScroll(owner.headScroll);
				holder.k.setOnScrollListener(new ScrollSyncListener(this));
			holder.g = (FontFitTextView) convertView.findViewById(ResourceIds2.stockmanage_details_price2);
			holder.h = (FontFitTextView) convertView.findViewById(ResourceIds2.stockmanage_details_amount2);
			holder.l = (LinearLayout) convertView.findViewById(ResourceIds2.stockmanage_portfolio_management_price1_amount1);
			holder.m = (LinearLayout) convertView.findViewById(ResourceIds2.stockmanage_portfolio_management_price2_amount2);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Set trash icon in first column.
		if(Quadetec.isTrend()) {
			// Runs on every bind because a recycled view keeps the visibility it had; the trash
			// icon follows owner.selected.
			holder.b.setVisibility(View.GONE);
			if(owner.selected) {
				holder.j.setVisibility(View.VISIBLE);
			} else {
				holder.j.setVisibility(View.GONE);
			}
		}

		String date = ((HashMap) items.get(position)).get("date").toString();
		String symbol = ((HashMap) items.get(position)).get("symbol").toString();
		// Side effect: owner.commodityRecord is left holding the commodity of the row bound last.
		owner.commodityRecord = Commodity.cacheHolder.get(symbol);

		String detailsS = "";
		// Taiwan and China show the commodity name, the US shows the full code through stripPort,
		// and a missing commodity gives an empty name.
		if(owner.commodityRecord == null) {
			detailsS = "";
		} else {
			if(Quadetec.isTaiwanMarket() || Quadetec.isChinaMarket()) {
				detailsS = owner.commodityRecord.getName();
			} else if(Quadetec.isUsMarket()) {
				detailsS = owner.commodityRecord.getFullCode();
				detailsS = AppUtil.stripPort(detailsS);
			} else {
				detailsS = null;
			}
		}

		String transaction = ((HashMap) items.get(position)).get("transaction").toString();
		String[] choice1 = owner.getResources().getStringArray(ResourceIds.deal_type_long_tw);
		String[] choice2 = owner.getResources().getStringArray(ResourceIds.deal_type_long_tw);
		String[] choice3 = owner.getResources().getStringArray(ResourceIds.deal_type_long_tw);
		String[] choice4 = owner.getResources().getStringArray(ResourceIds.deal_type_short_tw);
		String dealTypeS = null;

		// In Taiwan and China the stored transaction is matched against the first two entries of
		// the deal-type array to pick the label for the hidden deal-type column; with no match, or
		// outside these markets and the US, dealTypeS stays null. The US shows the stored text as
		// is.
		if(Quadetec.isTaiwanMarket() || Quadetec.isChinaMarket()) {
			if(transaction.equals(choice1[0]))
				dealTypeS = choice3[0];
			else if(transaction.equals(choice1[1]))
				dealTypeS = choice3[1];
			else if(transaction.equals(choice2[0]))
				dealTypeS = choice4[0];
			else if(transaction.equals(choice2[1]))
				dealTypeS = choice4[1];
		} else if(Quadetec.isUsMarket()) {
			dealTypeS = transaction;
		}

		String qty = ((HashMap) items.get(position)).get("qty").toString();
		Integer qty2 = Integer.valueOf(qty); // qty2 is never used.
		String price = ((HashMap) items.get(position)).get("price").toString();
		String price_F = PriceFormatter.formatPrice(owner.commodityKeyId, Double.valueOf(price));

		String amount = ((HashMap) items.get(position)).get("amount").toString();
		double amount2 = Double.valueOf(amount);
		// formatPrice may return the placeholder "----", which is kept as is; anything else is
		// parsed back and reformatted below.
		amount = NumberFormats.formatPrice(amount2, false);

		DecimalFormat df;
		String valueS = amount;
		if(!valueS.equals("----")) {
			double amountValue = Double.valueOf(valueS);
			// Both halves of each pattern are unsigned, so negative amounts show without a minus
			// sign. Outside Taiwan a formatted value of 12345.6 becomes 12,346 and -123.4 becomes
			// 123.40; in Taiwan both get no decimals.
			df = new DecimalFormat("#,##0;#,##0");
			if(Quadetec.isTaiwanMarket()) // Show value string as #,##0 in TW.
				df = new DecimalFormat("#,##0;#,##0");
			else {
				if(Math.abs(amountValue) < 10000.0) // Show small values with two decimals.
					df = new DecimalFormat("#,##0.00;#,##0.00");
				else
					df = new DecimalFormat("#,##0;#,##0");
			}
			amount = df.format(Double.valueOf(valueS));
		}
		holder.a.setText(date);
		holder.b.setText(detailsS);
		holder.c.setText(dealTypeS);

		int actionType = 0;
		// Transactions other than Buy, Sell, Short and Cover keep actionType 0 and are shown like
		// a buy.
		if(transaction.equals("Buy")) { // Buy.
			actionType = 0;
		} else if(transaction.equals("Sell")) { // Sell.
			actionType = 1;
		} else if(transaction.equals("Short")) { // Short.
			actionType = 2;
		} else if(transaction.equals("Cover")) { // Cover.
			actionType = 3;
		}

		// Opening trades (buy, short) show +qty with price and amount in the first pair and blank
		// the second; closing trades (sell, cover) show -qty and fill the second pair instead.
		// Both pairs are set in every case because recycled views keep old text.
		switch(actionType) {
			case 0: // Buy.
				String qty3 = "+" + qty;
				holder.d.setText(qty3);
				holder.e.setText(price_F);
				holder.f.setText(amount);

				holder.g.setText("");
				holder.h.setText("");
				break;
			case 1: // Sell.
				String qty4 = "-" + qty;
				holder.d.setText(qty4);
				holder.e.setText("");
				holder.f.setText("");

				holder.g.setText(price_F);
				holder.h.setText(amount);
				break;
			case 2: // Short.
				String qty5 = "+" + qty;
				holder.d.setText(qty5);
				holder.e.setText(price_F);
				holder.f.setText(amount);

				holder.g.setText("");
				holder.h.setText("");
				break;
			case 3: // Cover.
				String qty6 = "-" + qty;
				holder.d.setText(qty6);
				holder.e.setText("");
				holder.f.setText("");

				holder.g.setText(price_F);
				holder.h.setText(amount);
				break;
		}
		
		// Trend editions use white text and a trash-can drawable on a transparent remove button;
		// others use black labels and blue figures.
		if(Quadetec.isTrend()) {
			holder.a.setTextColor(Color.WHITE);   // Date.
			holder.b.setTextColor(Color.WHITE);   // Name.
			holder.c.setTextColor(Color.WHITE);   // Type.
			holder.d.setTextColor(Color.WHITE);   // Qty.
			holder.e.setTextColor(Color.WHITE);   // Price 1.
			holder.f.setTextColor(Color.WHITE);   // Amount 1.
			holder.g.setTextColor(Color.WHITE);   // Price 2.
			holder.h.setTextColor(Color.WHITE);   // Amount 2.

			// Trash can icon on the remove button.
			holder.i.setImageDrawable(owner.getResources().getDrawable(DrawableResources.earlylearner_trashcan));
			holder.i.setBackgroundColor(0);
		} else {
			holder.a.setTextColor(Color.BLACK);   // Date.
			holder.b.setTextColor(Color.BLACK);   // Name.
			holder.c.setTextColor(Color.BLACK);   // Type.
			holder.d.setTextColor(Color.BLUE);    // Qty.
			holder.e.setTextColor(Color.BLUE);    // Price 1.
			holder.f.setTextColor(Color.BLUE);    // Amount 1.
			holder.g.setTextColor(Color.BLUE);    // Price 2.
			holder.h.setTextColor(Color.BLUE);    // Amount 2.
		}

		// A new listener per bind captures the current position, since the recycled view may have
		// shown another row.
		holder.i.setOnClickListener(new RemoveClickListener(this, position));

		// Keep the row scrolled in step with the header.
		int l = owner.headScroll.getScrollX();
		if(l != holder.k.getScrollX())
			holder.k.scrollTo(l, 0);
		return convertView;
	}
}
