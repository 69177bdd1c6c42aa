/*
 * Backs a horizontally scrolling portfolio list and keeps the portfolio tables in line with a
 * symbol's trade history. getView turns each row map in items into a row of texts sized in
 * multiples of one text-size dimension, colors the gain by its sign, attaches per-row click
 * listeners and scrolls the row to the header's offset. computeRealizedGains replays a symbol's
 * trades oldest first, writes the lot matching back to the detail store and books the gain as a
 * Cash record. loadSymbolData rebuilds the detail rows, replays the same history in memory and
 * writes, or removes, the position summary. Asset type 0 uses Buy and Sell records, and asset type
 * 1 uses Short and Cover.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.format.AppUtil;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.data.portfolio.NumberFormats;
import com.quadetec.android.quadetec.data.portfolio.PositionStore;
import com.quadetec.android.quadetec.data.portfolio.TradeDetailStore;
import com.quadetec.android.quadetec.data.portfolio.TradeRecord;
import com.quadetec.android.quadetec.data.portfolio.TradeRecordImpl;
import com.quadetec.android.quadetec.data.portfolio.TradeType;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.ui.util.ChartColors;
import com.quadetec.android.quadetec.ui.util.FontFitTextView;
import com.quadetec.android.quadetec.ui.util.ListViewHeadScroll;
import com.quadetec.android.quadetec.ui.util.ListViewItemScroll;
import com.quadetec.android.quadetec.ui.util.MainButton;
import com.quadetec.android.resources.Dimens;
import com.quadetec.android.resources.DrawableResources;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.resources.StringIds;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Rows are HashMaps read by key in getView, and the adapter keeps no row objects of its own, so
 * getCount is simply the size of items.
 */
public class PortfolioAdapter extends BaseAdapter {
	/**
	 * Each element is a HashMap holding at least symbol, realizedVolume, realizedSellPrice,
	 * proceeds, gain_cash, gain_percent, realizedCost and total. getView calls toString on each of
	 * these values, so a missing key throws NullPointerException.
	 */
	List items;
	Context context;
	/**
	 * The outer list, handed to the ListViewItemScroll of every row that is inflated.
	 */
	private ListView listView;
	Drawable selectorDrawable;
	/**
	 * Static, so it holds the parent of the latest getView call across all adapter instances.
	 */
	private static ViewGroup lastParent;
	/**
	 * Header scroll view taken from PortfolioSummaryView; every row that is bound copies its
	 * horizontal offset.
	 */
	ListViewHeadScroll headScroll;
	private static int sortOrder = 0;
	private static int selectedIndex = -1;
	private LayoutInflater inflater;
	int columnCount = 4;
	int columnHeight;
	/**
	 * When false, notifyDataSetChanged is dropped rather than queued, so the list refreshes only
	 * after a later notify once the flag is true again.
	 */
	boolean notifyEnabled = true;
	/**
	 * Screen width read from the hosting activity each time a row view is inflated.
	 */
	private int displayWidth;

	/**
	 * summaryTable, detailTable and the working fields below belong to loadSymbolData and are
	 * replaced on every call.
	 */
	private PositionStore summaryTable;
	TradeDetailStore detailTable;

	HashMap row;
	/**
	 * Detail rows of one symbol, newest first; loadSymbolData clears and refills the same list
	 * instance.
	 */
	List rows;
	List details;
	List summaries;
	private TradeRecordImpl currentLot;
	private Commodity stock;

	/**
	 * Column height and the header scroller come from static getters on PortfolioSummaryView, so
	 * that view has to set them before the adapter is built. items is kept by reference, so later
	 * changes to it appear after notifyDataSetChanged.
	 */
	public PortfolioAdapter(Context context, List items, ListView listView) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.columnHeight = PortfolioSummaryView.getList_column_hight();
		headScroll = PortfolioSummaryView.getheadScroll();
		this.items = items;
		selectorDrawable = context.getResources().getDrawable(
				android.R.drawable.list_selector_background);
		selectorDrawable.setState(new int[] { android.R.attr.state_pressed });
		this.listView = listView;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	/**
	 * Row data is never fetched through this method; getView reads items directly by position.
	 */
	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	/**
	 * The notifyEnabled check lets callers change items several times without a list refresh after
	 * each change.
	 */
	@Override
	public void notifyDataSetChanged() {
		if (notifyEnabled)
			super.notifyDataSetChanged();
	}

	/**
	 * Builds or reuses a row view, fills it from items.get(position) and returns it. Sizes, button
	 * visibility and the scroll listener are set only when a view is inflated, so a recycled view
	 * keeps the widths and remove-button visibility chosen when it was created. Texts, colors,
	 * click listeners and the scroll offset are refreshed on every call.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		lastParent = parent;
		ChartViewHolder viewHolder;

		// New row: every child is looked up once and kept in a ChartViewHolder, which is stored as
		// the view's tag for reuse.
		if (convertView == null) {
			viewHolder = new ChartViewHolder(this);
			convertView = inflater.inflate(
					LayoutIds.stockmanage_performance_view_itemv2, null);

			viewHolder.firstButton = (MainButton) convertView
					.findViewById(ResourceIds2.stockmanage_portfolio_management_i);
			viewHolder.firstButton.setVisibility(View.VISIBLE);
			viewHolder.secondButton = (MainButton) convertView
					.findViewById(ResourceIds2.stockmanage_portfolio_management_k);
			viewHolder.secondButton.setVisibility(View.VISIBLE);
			viewHolder.thirdButton = (MainButton) convertView
					.findViewById(ResourceIds2.stockmanage_portfolio_management_g);
			viewHolder.thirdButton.setVisibility(View.VISIBLE);
			viewHolder.firstLayout = (LinearLayout) convertView
					.findViewById(ResourceIds2.stockmanage_portfolio_management_price_proceeds);
			viewHolder.firstLayout.setVisibility(View.VISIBLE);
			viewHolder.secondLayout = (LinearLayout) convertView
					.findViewById(ResourceIds2.stockmanage_portfolio_management_buyprice_buyproceeds);
			viewHolder.secondLayout.setVisibility(View.VISIBLE);
			viewHolder.thirdLayout = (LinearLayout) convertView
					.findViewById(ResourceIds2.stockmanage_portfolio_management_gain_cash_percent);
			viewHolder.thirdLayout.setVisibility(View.VISIBLE);
			viewHolder.fourthLayout = (LinearLayout) convertView
					.findViewById(ResourceIds2.stockmanage_portfolio_management_function_button);
			viewHolder.fourthLayout.setVisibility(View.VISIBLE);

			viewHolder.firstText = (FontFitTextView) convertView
					.findViewById(ResourceIds2.stockmanage_portfolio_management_symbol);
			viewHolder.firstText.setVisibility(View.VISIBLE);
			viewHolder.secondText = (FontFitTextView) convertView
					.findViewById(ResourceIds2.stockmanage_portfolio_management_qty);
			viewHolder.secondText.setVisibility(View.VISIBLE);
			viewHolder.thirdText = (FontFitTextView) convertView
					.findViewById(ResourceIds2.stockmanage_portfolio_management_price_avg);
			viewHolder.thirdText.setVisibility(View.VISIBLE);
			viewHolder.fourthText = (FontFitTextView) convertView
					.findViewById(ResourceIds2.stockmanage_portfolio_management_proceeds);
			viewHolder.fourthText.setVisibility(View.VISIBLE);
			viewHolder.fifthText = (FontFitTextView) convertView
					.findViewById(ResourceIds2.stockmanage_portfolio_management_buyprice_avg);
			viewHolder.fifthText.setVisibility(View.VISIBLE);
			viewHolder.sixthText = (FontFitTextView) convertView
					.findViewById(ResourceIds2.stockmanage_portfolio_management_buyproceeds);
			viewHolder.sixthText.setVisibility(View.VISIBLE);
			viewHolder.seventhText = (FontFitTextView) convertView
					.findViewById(ResourceIds2.stockmanage_portfolio_management_gain_cash);
			viewHolder.seventhText.setVisibility(View.VISIBLE);
			viewHolder.eighthText = (FontFitTextView) convertView
					.findViewById(ResourceIds2.stockmanage_portfolio_management_gain_percent);
			viewHolder.eighthText.setVisibility(View.VISIBLE);
			viewHolder.listView = (ListViewItemScroll) convertView
					.findViewById(ResourceIds2.linear_item_scroll);
			// Each row scroller is given the outer list and the header and reports its scroll
			// state to a HorizontalScrollStateListener bound to this adapter.
			viewHolder.listView.setListView(this.listView);
			viewHolder.listView.setListViewHeadScroll(headScroll);
			viewHolder.listView
					.setOnScrollListener(new HorizontalScrollStateListener(
							this));
			// showRemoveButton is read only here, at inflation, so a later change to it does not
			// reach rows that already exist.
			if (PortfolioSummaryView.showRemoveButton == true) {
				viewHolder.imageButton = (ImageButton) convertView
						.findViewById(ResourceIds2.stockmanage_details_Remove);
				viewHolder.imageButton.setVisibility(View.VISIBLE);
			} else {
				viewHolder.imageButton = (ImageButton) convertView
						.findViewById(ResourceIds2.stockmanage_details_Remove);
				viewHolder.imageButton.setVisibility(View.GONE);
			}
			// The cast requires the adapter's context to be a StockManage_performance_managementV2
			// activity; any other context throws ClassCastException.
			displayWidth = ((StockManage_performance_managementV2) context)
					.getWindowManager().getDefaultDisplay().getWidth();
			
			// All widths below are multiples of this dimension in pixels. With a textSize of 20,
			// outside trend mode the button column is 140 wide in the US market, with each button
			// (int)(140/3.0) = 46, and 120 elsewhere, with buttons of 40. In trend mode the column
			// is 180 and the buttons are 60 wide, with a height of 35 in the US market and 30
			// otherwise.
			int textSize = (int) (context.getResources().getDimension(Dimens.q98_text_size));
			// Outside trend mode the buttons fill the cell height and use white text. In trend
			// mode they are centered, get top padding and each gets its own background.
			if (Quadetec.isTrend() != true) {
					if(Quadetec.isUsMarket()){
						viewHolder.fourthLayout.setLayoutParams(new LinearLayout.LayoutParams(
								textSize*7, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
						viewHolder.firstButton.setLayoutParams(new RelativeLayout.LayoutParams(
								(int)(textSize*7/3.0), android.view.ViewGroup.LayoutParams.MATCH_PARENT));
						viewHolder.secondButton.setLayoutParams(new RelativeLayout.LayoutParams(
								(int)(textSize*7/3.0), android.view.ViewGroup.LayoutParams.MATCH_PARENT));
						viewHolder.thirdButton.setLayoutParams(new RelativeLayout.LayoutParams(
								(int)(textSize*7/3.0), android.view.ViewGroup.LayoutParams.MATCH_PARENT));
					}else
					{
						viewHolder.fourthLayout.setLayoutParams(new LinearLayout.LayoutParams(
								textSize*6, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
						viewHolder.firstButton.setLayoutParams(new RelativeLayout.LayoutParams(
								(int)(textSize*6/3.0), android.view.ViewGroup.LayoutParams.MATCH_PARENT));
						viewHolder.secondButton.setLayoutParams(new RelativeLayout.LayoutParams(
								(int)(textSize*6/3.0), android.view.ViewGroup.LayoutParams.MATCH_PARENT));
						viewHolder.thirdButton.setLayoutParams(new RelativeLayout.LayoutParams(
								(int)(textSize*6/3.0), android.view.ViewGroup.LayoutParams.MATCH_PARENT));
					}
				viewHolder.firstButton.setTextColor(Color.WHITE);
				viewHolder.secondButton.setTextColor(Color.WHITE);
				viewHolder.thirdButton.setTextColor(Color.WHITE);
			}else {
				viewHolder.fourthLayout.setLayoutParams(new LinearLayout.LayoutParams(
						textSize*9, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
				// A single LayoutParams object is shared by all three buttons, so any later change
				// to it affects all of them.
				RelativeLayout.LayoutParams tmp = new RelativeLayout.LayoutParams(
						(int)(textSize*9/3.0),Quadetec.isUsMarket()?(int)(textSize*7/4.0) :(int)(textSize*6/4.0));
				tmp.addRule(RelativeLayout.CENTER_IN_PARENT);
				viewHolder.firstButton.setLayoutParams(tmp);
				viewHolder.secondButton.setLayoutParams(tmp);
				viewHolder.thirdButton.setLayoutParams(tmp);
				viewHolder.firstButton.setPadding(0, (int) context.getResources().getDimension(Dimens.trend_buttonTopMargin), 0, 0);
				viewHolder.secondButton.setPadding(0, (int) context.getResources().getDimension(Dimens.trend_buttonTopMargin), 0, 0);
				viewHolder.thirdButton.setPadding(0, (int) context.getResources().getDimension(Dimens.trend_buttonTopMargin), 0, 0);
				viewHolder.firstButton.setBackgroundResource(DrawableResources.earlylearner_commodity_button_orange);
				viewHolder.secondButton.setBackgroundResource(DrawableResources.earlylearner_commodity_button_lightblue);
				viewHolder.thirdButton.setBackgroundResource(DrawableResources.earlylearner_commodity_button_lightyellow);
			}

			// The symbol column is 4 text sizes wide and the remove button 3, in either
			// orientation.
			viewHolder.firstText.setLayoutParams(new LinearLayout.LayoutParams(
					textSize * 4, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
			viewHolder.imageButton.setLayoutParams(new LinearLayout.LayoutParams(
					textSize * 3,
					android.view.ViewGroup.LayoutParams.MATCH_PARENT));
			// In landscape most columns get 5.5 text sizes and the quantity text keeps 4.5. In
			// portrait they get 4.5, except the gain cash text, the gain percent text and the gain
			// layout, which stay at 5.5. With a textSize of 20 that is 110 or 90 pixels.
			if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				viewHolder.firstLayout.setLayoutParams(new LinearLayout.LayoutParams(
						(int)(textSize * 5.5),
						android.view.ViewGroup.LayoutParams.MATCH_PARENT));
				viewHolder.secondLayout.setLayoutParams(new LinearLayout.LayoutParams(
						(int)(textSize * 5.5),
						android.view.ViewGroup.LayoutParams.MATCH_PARENT));
				viewHolder.secondText.setLayoutParams(new LinearLayout.LayoutParams(
						(int)(textSize * 4.5),
						android.view.ViewGroup.LayoutParams.MATCH_PARENT));
				viewHolder.thirdText.setLayoutParams(new LinearLayout.LayoutParams(
						(int)(textSize * 5.5),
						android.view.ViewGroup.LayoutParams.MATCH_PARENT));
				viewHolder.fourthText.setLayoutParams(new LinearLayout.LayoutParams(
						(int)(textSize * 5.5),
						android.view.ViewGroup.LayoutParams.MATCH_PARENT));
				viewHolder.seventhText.setLayoutParams(new LinearLayout.LayoutParams(
						(int)(textSize * 5.5),
						android.view.ViewGroup.LayoutParams.MATCH_PARENT));
				viewHolder.thirdLayout.setLayoutParams(new LinearLayout.LayoutParams(
						(int)(textSize * 5.5),
						android.view.ViewGroup.LayoutParams.MATCH_PARENT));
				viewHolder.eighthText.setLayoutParams(new LinearLayout.LayoutParams(
						(int)(textSize * 5.5),
						android.view.ViewGroup.LayoutParams.MATCH_PARENT));
				viewHolder.fifthText.setLayoutParams(new LinearLayout.LayoutParams(
						(int)(textSize * 5.5),
						android.view.ViewGroup.LayoutParams.MATCH_PARENT));
				viewHolder.sixthText.setLayoutParams(new LinearLayout.LayoutParams(
						(int)(textSize * 5.5),
						android.view.ViewGroup.LayoutParams.MATCH_PARENT));

			} else {
				viewHolder.firstLayout.setLayoutParams(new LinearLayout.LayoutParams(
						(int)(textSize * 4.5),
						android.view.ViewGroup.LayoutParams.MATCH_PARENT));
				viewHolder.secondLayout.setLayoutParams(new LinearLayout.LayoutParams(
						(int)(textSize * 4.5),
						android.view.ViewGroup.LayoutParams.MATCH_PARENT));
				viewHolder.secondText.setLayoutParams(new LinearLayout.LayoutParams(
						(int)(textSize * 4.5),
						android.view.ViewGroup.LayoutParams.MATCH_PARENT));
				viewHolder.thirdText.setLayoutParams(new LinearLayout.LayoutParams(
						(int)(textSize * 4.5),
						android.view.ViewGroup.LayoutParams.MATCH_PARENT));
				viewHolder.fourthText.setLayoutParams(new LinearLayout.LayoutParams(
						(int)(textSize * 4.5),
						android.view.ViewGroup.LayoutParams.MATCH_PARENT));
				viewHolder.seventhText.setLayoutParams(new LinearLayout.LayoutParams(
						(int)(textSize * 5.5),
						android.view.ViewGroup.LayoutParams.MATCH_PARENT));
				viewHolder.thirdLayout.setLayoutParams(new LinearLayout.LayoutParams(
						(int)(textSize * 5.5),
						android.view.ViewGroup.LayoutParams.MATCH_PARENT));
				viewHolder.eighthText.setLayoutParams(new LinearLayout.LayoutParams(
						(int)(textSize * 5.5),
						android.view.ViewGroup.LayoutParams.MATCH_PARENT));
				viewHolder.fifthText.setLayoutParams(new LinearLayout.LayoutParams(
						(int)(textSize * 4.5),
						android.view.ViewGroup.LayoutParams.MATCH_PARENT));
				viewHolder.sixthText.setLayoutParams(new LinearLayout.LayoutParams(
						(int)(textSize * 4.5),
						android.view.ViewGroup.LayoutParams.MATCH_PARENT));
			}
			convertView.setTag(viewHolder);
		} else {
			// Recycled row: the holder created at inflation is reused, along with its sizes.
			viewHolder = (ChartViewHolder) convertView.getTag();
		}

		// Every value is looked up by key in the row map and turned into a String with toString.
		String symbol = ((HashMap) items.get(position)).get("symbol")
				.toString();
		String code = null;
		// The shown symbol depends on the market: the commodity name in the Taiwan and China
		// markets, and the full code passed through AppUtil.stripPort in the US market. An
		// uncached symbol shows an empty string, and a cached one in any other market leaves code
		// null.
		Commodity commodity = Commodity.cacheHolder
			.get(symbol);
		
		if (commodity != null) {
			if (Quadetec.isTaiwanMarket() || Quadetec.isChinaMarket()){
				code = commodity.getName();
			}else if (Quadetec.isUsMarket()) {
				code = AppUtil.stripPort(commodity
						.getFullCode());
			}
			       
		}else{
			code = "";
		}
		
		// realizedVolume is shown unchanged when it is "----"; otherwise it must parse as a
		// double, or Double.valueOf throws NumberFormatException.
		String qty = ((HashMap) items.get(position)).get("realizedVolume")
				.toString();
		String price = PriceFormatter.formatPrice(symbol,
				Double.valueOf(((HashMap) items.get(position))
						.get("realizedSellPrice").toString()));
		// proceeds, gain_cash and total go through NumberFormats.formatPrice and are then parsed
		// back with Double.valueOf, so that method's output has to be "----" or a plain number.
		String seventh = NumberFormats.formatPrice(
				Double.valueOf(((HashMap) items.get(position)).get(
						"proceeds").toString()), false);
				if (!qty.equals("----")) {
					double number = Double.valueOf(qty);
					// The pattern is chosen per value: whole numbers in the Taiwan market, two
					// decimals elsewhere below 10,000 in magnitude, and whole numbers from 10,000
					// up. The negative subpattern has no minus sign, so the sign is dropped. For
					// example, 1234.567 gives 1,235 in Taiwan and 1,234.57 elsewhere, 12345.6
					// gives 12,346, and -250 gives 250.00.
					DecimalFormat df = Quadetec.isTaiwanMarket() ? new DecimalFormat(
							"#,##0;#,##0")
							: (Math.abs(number) < 10000 ? new DecimalFormat(
									"#,##0.00;#,##0.00") : new DecimalFormat(
									"#,##0;#,##0"));
					qty = df.format(Double.valueOf(qty));
				}
				// The proceeds text gets the same pattern rule as the quantity.
				if (!seventh.equals("----")) {
					double number = Double.valueOf(seventh);
					DecimalFormat df = Quadetec.isTaiwanMarket() ? new DecimalFormat(
							"#,##0;#,##0")
							: (Math.abs(number) < 10000 ? new DecimalFormat(
									"#,##0.00;#,##0.00") : new DecimalFormat(
									"#,##0;#,##0"));
					seventh = df.format(Double.valueOf(seventh));
				}
		
		// The raw gain is kept in third_tmp so the color test below can use its sign, which the
		// formatted text no longer carries.
		double third_tmp = Double.valueOf(((HashMap) items.get(position)).get(
				"gain_cash").toString());
		String third = NumberFormats.formatPrice(third_tmp, false);
					if (!third.equals("----")) {
					double number = Double.valueOf(third);
					DecimalFormat df = Quadetec.isTaiwanMarket() ? new DecimalFormat(
							"#,##0;#,##0")
							: (Math.abs(number) < 10000 ? new DecimalFormat(
									"#,##0.00;#,##0.00") : new DecimalFormat(
									"#,##0;#,##0"));
					third = df.format(Double.valueOf(third));
                	}
		
		String fourth = ((HashMap) items.get(position)).get("gain_percent")
				.toString();
		// A gain_percent that parses to NaN or infinity is shown as (----%); any other value goes
		// through NumberFormats.formatPriceText.
		Double tmp = Double.valueOf(fourth);
		if (Double.isNaN(tmp) || Double.isInfinite(tmp)) {
			fourth = "----";
		} else {
			fourth = NumberFormats.formatPriceText(fourth, false);
			}
		// realizedCost is formatted per symbol, like the sell price. total gets the same grouping
		// rule as quantity and proceeds.
		String fifth = PriceFormatter.formatPrice(symbol,
				Double.valueOf(((HashMap) items.get(position))
						.get("realizedCost").toString()));
		String sixth = NumberFormats.formatPrice(
				Double.valueOf(((HashMap) items.get(position)).get("total")
						.toString()), false);
		if (!sixth.equals("----")) {
			double number = Double.valueOf(sixth);
			DecimalFormat df = Quadetec.isTaiwanMarket() ? new DecimalFormat(
					"#,##0;#,##0")
					: (Math.abs(number) < 10000 ? new DecimalFormat(
							"#,##0.00;#,##0.00") : new DecimalFormat(
							"#,##0;#,##0"));
			sixth = df.format(Double.valueOf(sixth));
		}
		// Column mapping: secondText shows the quantity, thirdText the sell price, fourthText the
		// proceeds, fifthText the cost, sixthText the total, seventhText the gain, and eighthText
		// the gain percent in parentheses.
		viewHolder.firstText.setText(code);
		viewHolder.secondText.setText(qty);
		viewHolder.thirdText.setText(price);
		viewHolder.fourthText.setText(seventh);
		viewHolder.seventhText.setText(third);
		viewHolder.eighthText.setText("(" + fourth +"%)");
		viewHolder.fifthText.setText(fifth);
		viewHolder.sixthText.setText(sixth);

		// Plain texts are blue outside trend mode and white in it; the two gain texts are colored
		// separately below.
		if (Quadetec.isTrend() != true) {
			viewHolder.firstText.setTextColor(Color.BLUE);
			viewHolder.secondText.setTextColor(Color.BLUE);
			viewHolder.thirdText.setTextColor(Color.BLUE);
			viewHolder.fourthText.setTextColor(Color.BLUE);
			viewHolder.fifthText.setTextColor(Color.BLUE);
			viewHolder.sixthText.setTextColor(Color.BLUE);
		} else {
			viewHolder.firstText.setTextColor(Color.WHITE);
			viewHolder.secondText.setTextColor(Color.WHITE);
			viewHolder.thirdText.setTextColor(Color.WHITE);
			viewHolder.fourthText.setTextColor(Color.WHITE);
			viewHolder.fifthText.setTextColor(Color.WHITE);
			viewHolder.sixthText.setTextColor(Color.WHITE);
		}
		
		// The zero test runs on the displayed text. A small gain of either sign that the pattern
		// rounds to 0 or 0.00 therefore gets the zero color, or white in trend mode. Any other
		// value takes upColor when third_tmp is positive and downColor otherwise.
		if (third.equals("0") || third.equals("0.00")){
			if (!Quadetec.isTrend()) {
				viewHolder.seventhText.setTextColor(ChartColors.zeroColor);
				viewHolder.eighthText.setTextColor(ChartColors.zeroColor);
			}
			else
			{
				viewHolder.seventhText.setTextColor(Color.WHITE);
				viewHolder.eighthText.setTextColor(Color.WHITE);
			}
		}else if (third_tmp > 0) {
			viewHolder.seventhText.setTextColor(ChartColors.upColor);
			viewHolder.eighthText.setTextColor(ChartColors.upColor);
		} else {
			viewHolder.seventhText.setTextColor(ChartColors.downColor);
			viewHolder.eighthText.setTextColor(ChartColors.downColor);
		}

		
		// New listeners are attached on every bind, replacing those of the row's previous
		// position. The three buttons receive the symbol, while the remove button and the symbol
		// text receive the position.
		viewHolder.firstButton
				.setOnClickListener(new PerformanceDetailClickListener(this,
						symbol));
		viewHolder.secondButton.setOnClickListener(new StockDetailClickListener(this,
				symbol));
		viewHolder.thirdButton.setOnClickListener(new StockTrendChartClickListener(this, symbol));
		viewHolder.imageButton
				.setOnClickListener(new SellConfirmClickListener(this,position));
		viewHolder.firstText
				.setOnClickListener(new PositionDetailClickListener(this,
						position));
		// Keep the row's horizontal scroll position in line with the header
		ViewGroup itemScrollViewGroup = (ViewGroup) ((ViewGroup) convertView)
				.getChildAt(1);
		// This depends on the row layout: the row's second child holds the scrolling view as its
		// first child. A recycled row still carries the offset of its old position, so it is moved
		// to the header's offset whenever the two differ.
		View itemScrollView = itemScrollViewGroup.getChildAt(0);

		int headX = headScroll.getScrollX();
		int currentX = itemScrollView.getScrollX();

		if (currentX != headX) {
			itemScrollView.scrollTo(headX, 0);
		}

		// Button labels come from three string resources, and each market branch below assigns the
		// same three.
		String buyText = context.getResources().getString(StringIds.stockmanage_i);
		String sellText = context.getResources().getString(StringIds.stockmanage_k);
		String foreignText = context.getResources().getString(StringIds.stockmanage_g);
		if (Quadetec.isTaiwanMarket()) {
			viewHolder.firstButton.setText(buyText);
			viewHolder.secondButton.setText(sellText);
			viewHolder.thirdButton.setText(foreignText);
		}else if (Quadetec.isChinaMarket() || Quadetec.isPatternTraderUsSimplified()) {
			viewHolder.firstButton.setText(buyText);
			viewHolder.secondButton.setText(sellText);
			viewHolder.thirdButton.setText(foreignText);
		}
		else {

			viewHolder.firstButton.setText(buyText);
			viewHolder.secondButton.setText(sellText);
			viewHolder.thirdButton.setText(foreignText);
		}

		return convertView;
	}
	
	/**
	 * Replays every stored trade of one symbol oldest first and writes the lot matching back to
	 * the detail store. A fully consumed lot is deleted by its timestamp, and a partly consumed
	 * one is updated with its remaining volume. Sells and covers themselves stay stored, so a
	 * second call applies them again to the already reduced lots. The gain of the matched sells or
	 * covers is booked as one Cash record on the date of the last of them. requestedCount is bound
	 * to the symbol column of the query.
	 */
	public void computeRealizedGains(Context context, int assetType, String requestedCount){
		// A new store on the detail table for this asset type; asset types other than 0 and 1
		// change nothing.
		TradeDetailStore tmpDetailTable = new TradeDetailStore(context, "stockmanage_details", assetType );
		if (assetType == 0){
			// Oldest trade first, with the timestamp breaking ties within a date, so each sell
			// meets only lots opened before it.
			List detailsList = tmpDetailTable.queryOrdered("symbol=?", new String[]{requestedCount},"date asc,timestamp asc");
			List purchaseQueue = new ArrayList();
	    	int counter = detailsList.size();
	    	if (counter > 0) {
	    		double weightedCost=0.0;
	    		int netPosition=0;
	    		int actualBuySell=0;
	    		int actualSold=0;
	    		boolean firstEntry = true;
	    		// The gain of the sales against the lots they close, and the date of the last sale
	    		double realized = 0.0;
	    		// Stays 0 when no sale meets an open lot. Because the Cash record is added
	    		// whenever the symbol has any record, a history of only buys adds one dated 0 with
	    		// amount 0.
	    		int realizedDate = 0;
	    		for(int j=0; j<counter; j++)
	    		{
	    			TradeRecord entry=(TradeRecord)detailsList.get(j);
	    			int shareCount=entry.getVolume();
	    			double stockPrice=entry.getPrice();
	    			int recordDate = entry.getDate();
	    			TradeType currentTradeType=entry.getType();
	    			long recordTimestamp = entry.getTimestamp();
	    			switch(currentTradeType)
	    			{
	    				case Buy:
	    					// The queue holds the record objects themselves, so setVolume below
	    					// changes them in memory while the store is updated.
	    					purchaseQueue.add(entry);
	    					actualBuySell=actualBuySell+shareCount;
	    					if (firstEntry){
	    						weightedCost=stockPrice; 
	    						netPosition=shareCount;
	    						firstEntry=false;
	    					}else{
		    					weightedCost=((weightedCost*netPosition)+(shareCount*stockPrice))/(netPosition+shareCount);	
		    					netPosition=netPosition+shareCount; 
	    					}
	    					break;

	    				case Sell:
		    				// The net position is floored at 0 when a sale exceeds it.
		    				if (netPosition >= shareCount){
		    					netPosition=netPosition-shareCount;
		    				}
		    				else{
		    					netPosition=0;
		    				}
		    				// The queue is re-sorted before each sale, so
		    				// PortfolioValueDescComparator, not insertion order, decides which lot
		    				// is matched first.
		    				if (purchaseQueue.size()>1) {Collections.sort(purchaseQueue, new PortfolioValueDescComparator(this));}
			    			actualBuySell=actualBuySell+shareCount;
			    			actualSold = actualSold + shareCount;
			    			// Settle the sold volume against the queued lots, starting with the first one
			    			if ((purchaseQueue.size()>0)){ 
		    					// A sale that finds no open lot adds no gain and changes no
		    					// record.
		    					TradeRecordImpl tmp_cursor = (TradeRecordImpl)purchaseQueue.get(0);
		    					int purVolume = tmp_cursor.getVolume();
								double purPrice = tmp_cursor.getPrice();
								long timestampToDel = tmp_cursor.getTimestamp();
								realizedDate = recordDate;
								
								// The head lot covers the whole sale. A lot of 100 at 10 against a
								// sale of 40 at 12 adds 40 × 2 = 80 and leaves the lot at 60 in
								// both the queue and the store; an exact match deletes the lot.
								if (purVolume >= shareCount){
			    					realized += shareCount * (stockPrice - purPrice);
			    					int remainCount = purVolume - shareCount;
			    					if (remainCount == 0) {					    					
			    						purchaseQueue.remove(0);
			    						tmpDetailTable.deleteByTimestamp(timestampToDel);
			    					} else {
			    						tmp_cursor.setVolume(remainCount);					    					
			    						tmpDetailTable.updateEntry(timestampToDel, remainCount);
			    						purchaseQueue.remove(0);
			    						purchaseQueue.add(0, tmp_cursor);
			    					}
			    				}
								
			    				else{				    					
			    					// The sale is larger than the head lot: the head is deleted,
			    					// and the excess is taken from the following lots, whose cost
			    					// adds up in tmp.
			    					int savedShareCount=shareCount-purVolume;
			    					tmpDetailTable.deleteByTimestamp(timestampToDel);									
									purchaseQueue.remove(0);
									
									double tmp = 0.0;
									int remain = 0;
									if (purchaseQueue.size() > 0) {
										while (purchaseQueue.size() > 0) {
											TradeRecordImpl recordToRemove = (TradeRecordImpl) purchaseQueue.get(0);
											int recordVolume = recordToRemove.getVolume();
											double recordPrice = recordToRemove.getPrice();
											long recordTimestampToDel = recordToRemove.getTimestamp();
											remain = remain + recordVolume;
											// The lot that completes the sale keeps refund shares;
											// lots passed earlier in the loop are consumed and
											// deleted whole.
											if (remain >= savedShareCount) {
												int refund = remain - savedShareCount;
												if (refund == 0) {														
													purchaseQueue.remove(0);
													tmpDetailTable.deleteByTimestamp(recordTimestampToDel);
												} else {
													recordToRemove.setVolume(refund);														
													tmpDetailTable.updateEntry(recordTimestampToDel, refund);
													purchaseQueue.remove(0);
													purchaseQueue.add(0, recordToRemove);
												}
												tmp += (recordVolume - refund) * recordPrice;
												break;
											}
											tmp += recordVolume * recordPrice;
											tmpDetailTable.deleteByTimestamp(recordTimestampToDel);
											purchaseQueue.remove(0);
										}
									}
									// Selling 150 at 12 against 100 at 10 and 80 at 11 gives tmp =
									// 50 × 11 = 550, leaves the second lot at 30, and adds 150 ×
									// 12 - 1000 - 550 = 250. When the lots run out first, only the
									// matched volume counts: 150 at 12 against only 100 at 10 adds
									// 100 × 12 - 1000 = 200.
									realized += Math.min(shareCount, purVolume + remain) * stockPrice - purVolume * purPrice - tmp;
			    				}
			    			}
			    			break;

	    				default:
	    					break;
	    			}
	    		}	 
	    		// The gain stays in the book's cash once its sales and lots are removed
	    		tmpDetailTable.addTrade(realizedDate, null, TradeType.Cash, 0, Quadetec.isLotVersion() ? realized * 1000 : realized);
	    	}
	    }else if (assetType == 1){
	    	// The short side replays Short and Cover records in the same date and timestamp order.
	    	List detailsList = tmpDetailTable.queryOrdered("symbol=?", new String[]{requestedCount},"date asc,timestamp asc");
	    	List shortPurchaseQueue = new ArrayList();
	    	int counter = detailsList.size();
	    	if (counter > 0) {
	    		int netPosition=0;
	    		int actualBuySell=0;
	    		int actualSold=0;
	    		boolean firstEntry = true;
	    		double realized = 0.0;
	    		int realizedDate = 0;
	    		for(int j=0; j<counter; j++)
	    		{
	    			TradeRecord currentRecord=(TradeRecord)detailsList.get(j);
	    			int shareCount=currentRecord.getVolume();
	    			double stockPrice=currentRecord.getPrice();
	    			int recordDate = currentRecord.getDate();
	    			Long timeStamp = currentRecord.getTimestamp();
	    			TradeType currentTradeType=currentRecord.getType();
	    			switch(currentTradeType)
	    			{
	    				case Short:
	    					// Short lots are queued like Buy lots, but no average price is kept on
	    					// this side.
	    					shortPurchaseQueue.add(currentRecord);
	    					actualBuySell=actualBuySell+shareCount;
	    					if (firstEntry){
		    					netPosition=shareCount;
		    					firstEntry=false;
	    					}else{
	    						netPosition=netPosition+shareCount;
	    					}
	    					
	    					break;

	    				case Cover:  
	    					// The net short position is floored at 0 when a cover exceeds it.
	    					if (netPosition >= shareCount){
			    					netPosition=netPosition-shareCount;
			    			}
			    			else{
			    					netPosition=0;
			    			}
		    			       // The same head-first matching as for Buy lots, with
		    			       // PortfolioValueAscComparator choosing which short lot is covered
		    			       // first.
		    			       if (shortPurchaseQueue.size()>1){Collections.sort(shortPurchaseQueue, new PortfolioValueAscComparator(this));}
			    			// A cover that finds no open short lot adds no gain and changes no
			    			// record.
			    			actualBuySell=actualBuySell+shareCount;
			    			actualSold=actualSold+shareCount;
			    			// Settle the covered volume against the queued short lots, starting with the first one
			    			if ((shortPurchaseQueue.size()>0)){
			    				// The head lot's share of the gain is booked before the branch. A
			    				// short of 100 at 20 covered by 40 at 18 adds 40 × 2 = 80 and
			    				// leaves 60 open.
			    				TradeRecordImpl tmp_cursor=(TradeRecordImpl)shortPurchaseQueue.get(0);
			    				int purVolume=tmp_cursor.getVolume();
								double purPrice=tmp_cursor.getPrice();
								long timestampToDel = tmp_cursor.getTimestamp();
								realizedDate = recordDate;
								// A cover gains what its short lots sold above its price
								realized += Math.min(purVolume, shareCount) * (purPrice - stockPrice);
								// An exact match deletes the short lot; a partial one stores the
								// remaining volume.
								if (purVolume >= shareCount){
			    					int remainCount = purVolume - shareCount;
			    					if (remainCount == 0) {					    					
			    						shortPurchaseQueue.remove(0);
			    						tmpDetailTable.deleteByTimestamp(timestampToDel);
			    					} else {
			    						tmp_cursor.setVolume(remainCount);					    					
			    						tmpDetailTable.updateEntry(timestampToDel, remainCount);
			    						shortPurchaseQueue.remove(0);
			    						shortPurchaseQueue.add(0, tmp_cursor);
			    					}
			    				}		
			    				else{
			    					// Covering 150 at 18 against 100 at 20 and 80 at 19 adds 200
			    					// for the head lot above, then 50 × 1 = 50 from the second
			    					// lot, which keeps 30, for a total of 250. Lots consumed whole
			    					// inside the loop add their full volume times the price
			    					// difference.
			    					int savedShareCount = shareCount - purVolume;
			    					tmpDetailTable.deleteByTimestamp(timestampToDel);
			    					shortPurchaseQueue.remove(0);
			    					int remain = 0;
									if (shortPurchaseQueue.size() > 0) {
										while (shortPurchaseQueue.size() > 0) {
											TradeRecordImpl recordToRemove = (TradeRecordImpl) shortPurchaseQueue.get(0);
											int recordVolume = recordToRemove.getVolume();
											double recordPrice = recordToRemove.getPrice();
											long recordTimestampToDel = recordToRemove.getTimestamp();
											remain = remain + recordVolume;
											if (remain >= savedShareCount) {
												int refund = remain - savedShareCount;
												realized += (recordVolume - refund) * (recordPrice - stockPrice);

												if (refund == 0) {														
													shortPurchaseQueue.remove(0);
													tmpDetailTable.deleteByTimestamp(recordTimestampToDel);
												} else {
													recordToRemove.setVolume(refund);														
													tmpDetailTable.updateEntry(recordTimestampToDel, refund);
													shortPurchaseQueue.remove(0);
													shortPurchaseQueue.add(0, recordToRemove);
												}
												break;
											}
											realized += recordVolume * (recordPrice - stockPrice);
											shortPurchaseQueue.remove(0);
											tmpDetailTable.deleteByTimestamp(recordTimestampToDel);
										}
									}
								}
			    			}
	    				break;

	    				default:
	    					break;
	    			}
	    		}			
	    		// The Cash record gets realizedDate, volume 0 and the realized gain, multiplied by
	    		// 1000 when Quadetec.isLotVersion() is true, so a gain of 2.5 is stored as 2500.
	    		tmpDetailTable.addTrade(realizedDate, null, TradeType.Cash, 0, Quadetec.isLotVersion() ? realized * 1000 : realized);
			}	
	    }	
	}

	/**
	 * Rebuilds rows from the symbol's detail records, newest first. It then replays the same
	 * records oldest first in memory and writes the result with updatePosition, or removes the
	 * summary entry when the symbol has no detail records. Unlike computeRealizedGains it changes
	 * no detail record; volume changes made while matching stay on the in-memory records.
	 */
	final void loadSymbolData(String symbol) {
		// rows is reused when it already exists, so anyone holding the old reference sees the new
		// content.
		if(rows == null)
			rows = new ArrayList();
		else
			rows.clear();
		
		// The stores are recreated on each call for the asset type currently selected in the
		// activity.
		int assetType = StockManage_performance_managementV2.assetType.getIndex();
		summaryTable = new PositionStore(context, "stockmanage_sum",
				assetType);
		detailTable = new TradeDetailStore(context, "stockmanage_details",
				assetType);
		String code = null;		
		switch (assetType) {
		case 0:
			details = detailTable.queryOrdered("symbol = ? ",
					new String[] { symbol },"date DESC, timestamp DESC");
			summaries = summaryTable.loadAll();
			break;
		case 1:
			details = detailTable.queryOrdered("symbol = ? ",
					new String[] { symbol },"date DESC, timestamp DESC");
			summaries = summaryTable.loadAll();
			break;
		default:
			break;
		}
		
		if (details.size() > 0) {
			for (int index = 0; index < details.size(); index++) {

				// A new map per row, so each entry of rows stays independent even though the row
				// field is reused.
				row = new HashMap();
				currentLot = (TradeRecordImpl) details.get(index);
				
				String date = PriceFormatter.formatDate(currentLot.getDate());
				String symbol1 = currentLot.getSymbol();
				stock = Commodity.cacheHolder.get(symbol1);
				if (stock != null) {
							// The row symbol always uses the stripped full code, whatever the
							// market.
							code = AppUtil.stripPort(stock.getFullCode());
				}else{
					code = "";
				}
				
				String transaction = currentLot.getType().toString();
			
				int quantity = currentLot.getVolume();
				double price = currentLot.getPrice();
				long timestamp2 = currentLot.getTimestamp();
				
				
				row.put("timestamp", timestamp2);
				row.put("date", date);
				row.put("symbol", code);
				row.put("transaction", transaction);
				row.put("qty", quantity);
				row.put("price", price);
				// amount is quantity × price, for example 100 × 10.5 = 1050.0.
				row.put("amount", quantity * price);


				rows.add(row);
			}
			// Only the long side is replayed here. The method returns after writing the summary,
			// so removeTrade below is reached only when there are no details.
			if (assetType == 0) {
				List detailsList = detailTable.queryOrdered("symbol=?", new String[]{symbol},"date asc,timestamp asc");
				List purchaseQueue = new ArrayList();
				List detailsList2 = new ArrayList();
				
		    	int counter = detailsList.size();
		    	if (counter > 0) {
		    		double weightedCost=0.0;
		    		double weightedSellPrice=0.0;
		    		double sellAmount=0.0;
		    		int netPosition=0;
		    		int actualBuySell=0;
		    		int actualSold=0;
		    		boolean firstEntry = true;
		    		for(int j=0; j<counter; j++)
		    		{
		    			
		    			TradeRecord currentRecord=(TradeRecord)detailsList.get(j);
		    			int shareCount=currentRecord.getVolume();
		    			double stockPrice=currentRecord.getPrice();
		    			int recordDate = currentRecord.getDate();
		    			TradeType currentTradeType=currentRecord.getType();
		    			long recordTimestamp = currentRecord.getTimestamp();
		    			switch(currentTradeType)
		    			{
		    				case Buy:
		    					purchaseQueue.add(currentRecord);
		    					actualBuySell=actualBuySell+shareCount;
		    					if (firstEntry){
		    						weightedCost=stockPrice; 
		    						netPosition=shareCount;
		    						firstEntry=false;
		    					}else{
			    					// Running average cost of the open position: 100 at 10
			    					// followed by 50 at 13 gives (1000 + 650) / 150 = 11.
			    					weightedCost=((weightedCost*netPosition)+(shareCount*stockPrice))/(netPosition+shareCount);	
			    					netPosition=netPosition+shareCount;
		    					}
		    					
		    					break;

		    				case Sell:				
		    					if (netPosition >= shareCount){
			    					netPosition=netPosition-shareCount;
			    				}
			    				else{
			    					netPosition=0;
			    				}
			    				// This replay orders lots with DescendingOrderComparator, while
			    				// computeRealizedGains uses PortfolioValueDescComparator.
			    				if (purchaseQueue.size()>1) {Collections.sort(purchaseQueue, new DescendingOrderComparator(this)); }
				    			actualBuySell=actualBuySell+shareCount;
				    			// Settle the sold volume against the queued lots and track the cost of the sold shares
				    			if (purchaseQueue.size()>0){
				    				TradeRecordImpl tmp_cursor = (TradeRecordImpl)purchaseQueue.get(0);
				    				int purVolume = tmp_cursor.getVolume();
				    				double purPrice = tmp_cursor.getPrice();
				    				if (purVolume >= shareCount){
				    					int remainCount = purVolume - shareCount;
									if (remainCount == 0) { 
										purchaseQueue.remove(0);
									} else {
										tmp_cursor.setVolume(remainCount);					    								
										purchaseQueue.remove(0);
										purchaseQueue.add(0,tmp_cursor);
									}
				    					// weightedSellPrice averages the purchase cost of all
				    					// shares sold so far, and actualSold still holds the
				    					// earlier total at this point. A first sale of 40 from a
				    					// lot at 10 gives (0 + 400) / 40 = 10.
				    					weightedSellPrice=((weightedSellPrice*actualSold)+(shareCount*purPrice))/(shareCount+actualSold);
				    				}
				    				else{
				    					int savedShareCount = shareCount - purVolume;
				    					purchaseQueue.remove(0);
				    					double tmp = 0.0;
				    					if(purchaseQueue.size() > 0){
				    						int remain = 0;
				    						while (purchaseQueue.size() > 0){
				    							TradeRecordImpl recordToRemove = (TradeRecordImpl)purchaseQueue.get(0);
				    							int recordVolume = recordToRemove.getVolume();
				    							double recordPrice = recordToRemove.getPrice();
				    							remain = remain + recordVolume;
				    							if (remain >= savedShareCount) {
				    								int refund = remain - savedShareCount;
				    								if (refund == 0) {
				    									purchaseQueue.remove(0);
				    								} else {
				    									recordToRemove.setVolume(refund);
				    									purchaseQueue.remove(0);
				    									purchaseQueue.add(0, recordToRemove);
				    								}
				    								tmp += (recordVolume - refund) * recordPrice;
				    								break;
				    							}
				    							tmp += recordVolume * recordPrice;
				    							purchaseQueue.remove(0);
				    						}
				    					}
				    					// Continuing from 40 sold at cost 10, a sale of 150
				    					// against 100 at 10 and 80 at 11 gives (400 + 550 + 1000)
				    					// / 190 ≈ 10.26.
				    					weightedSellPrice=((weightedSellPrice*actualSold)+(tmp + purPrice*purVolume))/(shareCount+actualSold);
				    				}
				    				// The remaining lots define the new average cost
				    				double remainAmount = 0.0;
				    				// The average cost is recomputed from the lots still open, so
				    				// 30 left at 11 gives 11. With no lot left, weightedCost keeps
				    				// its last value.
				    				int remainVolume = 0;
				    				for (int k=0; k<purchaseQueue.size(); k++){
				    					TradeRecord remainRecord = (TradeRecord)purchaseQueue.get(k);
				    					int remainRecordVolume = remainRecord.getVolume();
				    					remainAmount += remainRecord.getPrice() * remainRecordVolume;
				    					remainVolume += remainRecordVolume;
				    				}
				    				if (remainVolume != 0) {
				    					weightedCost = remainAmount / remainVolume;
				    				}
				    			}
				    			// actualSold and sellAmount grow with every sale, whether or not
				    			// it met a lot.
				    			actualSold = actualSold + shareCount;
				    			sellAmount = shareCount * stockPrice + sellAmount;
			    				break;
			    						
		    				default:
		    					break;
		    			}
		    		}
		    		// Mean sell price, or 0 when nothing was sold: sales of 40 at 12 and 60 at 14
		    		// give (480 + 840) / 100 = 13.2.
		    		double averageSellPrice = actualSold == 0 ? 0.0 : sellAmount / actualSold;
		    		summaryTable.updatePosition(symbol, netPosition, weightedCost, actualSold, weightedSellPrice, averageSellPrice);
		    		return;
		    	}
		    	return;
			}
			// The short side uses the same replay, with Short as the opening and Cover as the
			// closing trade. The summary then holds the open short volume, its average short
			// price, the covered volume, the average short price of the covered shares and the
			// average cover price.
			if (assetType == 1){
				List detailsList = detailTable.queryOrdered("symbol=?", new String[]{symbol},"date asc,timestamp asc");
				List shortPurchaseQueue = new ArrayList();
				List ascendingSortedQueue = new ArrayList();
				
		    	int counter = detailsList.size();
		    	if (counter > 0) {
		    		double weightedCost=0.0;
		    		double weightedSellPrice=0.0;
		    		double sellAmount=0.0;
		    		int netPosition=0;
		    		int actualBuySell=0;
		    		int actualSold=0;
		    		boolean firstEntry = true;
		    		for(int j=0; j<counter; j++)
		    		{
		    			
		    			TradeRecord currentRecord=(TradeRecord)detailsList.get(j);
		    			int shareCount=currentRecord.getVolume();
		    			double stockPrice=currentRecord.getPrice();
		    			int recordDate = currentRecord.getDate();
		    			Long timeStamp = currentRecord.getTimestamp();
		    			TradeType currentTradeType=currentRecord.getType();
		    			switch(currentTradeType)
		    			{
		    				case Short:
		    					shortPurchaseQueue.add(currentRecord);
		    					actualBuySell=actualBuySell+shareCount;
		    					if (firstEntry){
		    						weightedCost=stockPrice; 
		    						netPosition=shareCount;
		    						firstEntry=false;
		    					}else{
			    					// Running average short price, computed like the long side's
			    					// average cost.
			    					weightedCost=((weightedCost*netPosition)+(shareCount*stockPrice))/(netPosition+shareCount);	
			    					netPosition=netPosition+shareCount;
		    					}
		    					
		    					break;

		    				case Cover:		    					
		    					if (netPosition >= shareCount){
			    					netPosition=netPosition-shareCount;
			    				}
			    				else{
			    					netPosition=0;
			    				}
		    					// Lots are ordered with AscendingOrderComparator before each
		    					// cover, while computeRealizedGains uses
		    					// PortfolioValueAscComparator.
		    					if (shortPurchaseQueue.size()>1) {Collections.sort(shortPurchaseQueue, new AscendingOrderComparator(this)); }
			    			actualBuySell=actualBuySell+shareCount;
			    			// Settle the covered volume against the queued short lots and track the proceeds of the covered shares
			    			if ((shortPurchaseQueue.size()>0)){
			    				TradeRecordImpl tmp_cursor=(TradeRecordImpl)shortPurchaseQueue.get(0);
			    				int purVolume=tmp_cursor.getVolume();
								double purPrice=tmp_cursor.getPrice();
			    				if (purVolume >= shareCount){
			    					int remainShort = purVolume - shareCount;
									if (remainShort == 0) { 
										shortPurchaseQueue.remove(0);
									} else {
										tmp_cursor.setVolume(remainShort);					    								
										shortPurchaseQueue.remove(0);
										shortPurchaseQueue.add(0,tmp_cursor);
									}
			    					// The same cost rule as for sells, applied to covered short
			    					// lots after sorting with AscendingOrderComparator.
			    					weightedSellPrice=((weightedSellPrice*actualSold)+(shareCount*purPrice))/(shareCount+actualSold);
			    				}				    					
			    				else{
			    					// An over-cover draws from the following short lots and sums
			    					// their prices in tmpprice, as the long side does with tmp.
			    					int savedShareCount = shareCount - purVolume;
			    					shortPurchaseQueue.remove(0);
				    				double tmpprice = 0.0;
									if (shortPurchaseQueue.size() > 0) {
										int remain = 0;
										while (shortPurchaseQueue.size() > 0) {
											TradeRecordImpl recordToRemove = (TradeRecordImpl) shortPurchaseQueue.get(0);
											int recordVolume = recordToRemove.getVolume();
											double recordPrice = recordToRemove.getPrice();
											remain = remain + recordVolume;
											if (remain >= savedShareCount) {
												int refund = remain - savedShareCount;
												if (refund == 0) {
													shortPurchaseQueue.remove(0);
												} else {
													recordToRemove.setVolume(refund);
													shortPurchaseQueue.remove(0);
													shortPurchaseQueue.add(0, recordToRemove);
												}
												tmpprice += (recordVolume - refund) * recordPrice;
												break;
											}
											tmpprice += recordVolume * recordPrice;
											shortPurchaseQueue.remove(0);
										}
									}
			    					weightedSellPrice=((weightedSellPrice*actualSold)+(tmpprice + purPrice*purVolume))/(shareCount+actualSold);
			    				}
			    				// The remaining short lots define the new average price
			    				double remainAmount = 0.0;
			    				// The average short price is recomputed from the short lots still
			    				// open and keeps its last value when none remain.
			    				int remainVolume = 0;
			    				for (int k=0; k<shortPurchaseQueue.size(); k++){
			    					TradeRecord remainRecord = (TradeRecord)shortPurchaseQueue.get(k);
			    					int remainRecordVolume = remainRecord.getVolume();
			    					remainAmount += remainRecord.getPrice() * remainRecordVolume;
			    					remainVolume += remainRecordVolume;
			    				}
			    				if (remainVolume != 0) {
			    					weightedCost = remainAmount / remainVolume;
			    				}
			    			}
			    			// Covered volume and cover amount grow with every cover, whether or
			    			// not it met a lot.
			    			actualSold = actualSold + shareCount;
			    			sellAmount = shareCount * stockPrice + sellAmount;
			    			break;

		    				default:
		    					break;
		    			}
		    		}

		    		// Mean cover price, or 0 when nothing was covered.
		    		double averageSellPrice = actualSold == 0 ? 0.0 : sellAmount / actualSold;
		    		summaryTable.updatePosition(symbol, netPosition, weightedCost, actualSold, weightedSellPrice, averageSellPrice);
		    		return;
		    	}
			}
			return;
		}
		// Reached only when the symbol has no detail records, so its summary entry is removed.
		summaryTable.removeTrade(symbol);
	}
}
