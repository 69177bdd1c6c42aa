/*
 * Binds portfolio rows to a ListView, where each item is a HashMap whose values are read by key
 * ("symbol", "closePrice", "unrealizedCost", "total" and others) and turned into text. getView
 * inflates a row only when no recycled view is offered, caches its child views in a
 * StockManageItemHolder and sizes them from one dimension resource. On every call it then parses
 * and formats the numbers, colors cells by sign and against the previous close held in
 * PortfolioManager.itemCache, and attaches click listeners built with the current symbol. Each
 * row's horizontal scroller is linked to the ListView and to a header scroller taken from
 * PortfolioView. The context must be a StockManage_portfolio_managementV2, because getView casts
 * it to reach the window manager, isDelayed and isReady.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.AppUtil;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.data.portfolio.NumberFormats;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.ui.util.ChartColors;
import com.quadetec.android.quadetec.ui.util.FontFitTextView;
import com.quadetec.android.quadetec.ui.util.ListViewHeadScroll;
import com.quadetec.android.quadetec.ui.util.ListViewItemScroll;
import com.quadetec.android.quadetec.ui.util.MainButton;
import com.quadetec.android.resources.R;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StockManagePortfolioAdapter extends BaseAdapter {
	Context context;
	private LayoutInflater inflater;
	/**
	 * Copied from PortfolioView once, at construction.
	 */
	int listColumnHeight;
	ListViewHeadScroll headScroll;
	int columns = 4;

	private static int lastPosition = -1;
	Drawable selectorDrawable;
	private ListView listView;
	List items;
	/**
	 * Static, so it is shared by every instance of this adapter and holds the parent of the most
	 * recent getView call.
	 */
	private static ViewGroup parentView;
	/**
	 * Recomputed from the display each time a new row view is inflated.
	 */
	private int displayWidth;

	boolean refreshing = false;
	/**
	 * When false, notifyDataSetChanged calls are dropped rather than queued, so a caller must set
	 * it back to true and notify again to refresh the list.
	 */
	public boolean notifyEnabled = true;

	/**
	 * The items list is held by reference, so getCount and getView always see its current
	 * contents.
	 */
	public StockManagePortfolioAdapter(Context ctx, List items,
			ListView view) {
		context = ctx;
		inflater = LayoutInflater.from(context);

		// Both values are read from PortfolioView's static getters once, here; a later
		// reassignment there does not reach this adapter.
		listColumnHeight = PortfolioView.getList_column_hight();
		headScroll = PortfolioView.getheadScroll();
		this.items = items;

		Resources resources = ctx.getResources();
		selectorDrawable = resources
				.getDrawable(android.R.drawable.list_selector_background);
		// Forces the system list selector into its pressed state.
		selectorDrawable.setState(new int[] { android.R.attr.state_pressed });
		this.listView = view;

	}

	public int getCount() {
		return items.size();
	}
	/**
	 * Returns null for every position, so code that needs a row's data must read the items list
	 * directly.
	 */
	public Object getItem(int position) {
		return null;
	}

	/**
	 * Every row reports the same id of 0.
	 */
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Only forwards to BaseAdapter while notifyEnabled is true, which lets callers batch changes
	 * to items without redrawing after each one.
	 */
	@Override
	public void notifyDataSetChanged() {
		if (notifyEnabled) {
			super.notifyDataSetChanged();
		}
	}


	/**
	 * Builds or rebinds one row; the setup inside the convertView == null branch runs once per row
	 * view, and everything after it runs on every bind.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		// Writes the static field, so the value is overwritten on every call by whichever adapter
		// ran last.
		this.parentView = parent;
		StockManageItemHolder holder;
		// Inflating with a null root drops the layout's root LayoutParams, which is one reason the
		// widths are set in code below.
		if (convertView == null) {
			holder = new StockManageItemHolder(this);
			convertView = inflater.inflate(R.layout.stockmanage_portfolio_view_itemv2,
					null);

			// These detail columns and the deal button are hidden; the views found from buttonI
			// onward are made visible.
			holder.enterDateView = (FontFitTextView) convertView
			.findViewById(R.id.stockmanage_portfolio_management_EnterDate);
			holder.enterDateView.setVisibility(View.GONE);
			holder.nameView = (FontFitTextView) convertView
			.findViewById(R.id.stockmanage_portfolio_management_Name);
			holder.nameView.setVisibility(View.GONE);
			holder.enterPriceView = (FontFitTextView) convertView
			.findViewById(R.id.stockmanage_portfolio_management_EnterPrice);
			holder.enterPriceView.setVisibility(View.GONE);

			holder.closePriceView = (FontFitTextView) convertView
			.findViewById(R.id.stockmanage_portfolio_management_ClosePrice);
			holder.closePriceView.setVisibility(View.GONE);

			holder.volumeView = (FontFitTextView) convertView
			.findViewById(R.id.stockmanage_portfolio_management_Volume);
			holder.volumeView.setVisibility(View.GONE);

			holder.stopPriceView = (FontFitTextView) convertView
			.findViewById(R.id.stockmanage_portfolio_management_StopPirce);
			holder.stopPriceView.setVisibility(View.GONE);

			holder.exposeVolumeView = (FontFitTextView) convertView
			.findViewById(R.id.stockmanage_portfolio_management_ExposeVolume);
			holder.exposeVolumeView.setVisibility(View.GONE);

			holder.riskRatioView = (FontFitTextView) convertView
			.findViewById(R.id.stockmanage_portfolio_management_RiskRation);
			holder.riskRatioView.setVisibility(View.GONE);

			holder.feeView = (FontFitTextView) convertView
			.findViewById(R.id.stockmanage_portfolio_management_Fee);
			holder.feeView.setVisibility(View.GONE);

			holder.unrealizedGainLossView = (FontFitTextView) convertView
			.findViewById(R.id.stockmanage_portfolio_management_Unrealized_gains_loss);
			holder.unrealizedGainLossView.setVisibility(View.GONE);

			holder.dealButton = (MainButton) convertView
					.findViewById(R.id.stockmanage_portfolio_management_Deal);
			holder.dealButton.setVisibility(View.GONE);

			holder.buttonI = (MainButton) convertView
					.findViewById(R.id.stockmanage_portfolio_management_i);
			holder.buttonI.setVisibility(View.VISIBLE);

			holder.buttonK = (MainButton) convertView
					.findViewById(R.id.stockmanage_portfolio_management_k);
			holder.buttonK.setVisibility(View.VISIBLE);

			holder.buttonG = (MainButton) convertView
					.findViewById(R.id.stockmanage_portfolio_management_g);
			holder.buttonG.setVisibility(View.VISIBLE);

			holder.symbolView = (FontFitTextView) convertView
					.findViewById(R.id.stockmanage_portfolio_management_symbol);
			holder.symbolView.setVisibility(View.VISIBLE);
			holder.symbolView.setClickable(true);

			holder.qtyView = (FontFitTextView) convertView
					.findViewById(R.id.stockmanage_portfolio_management_qty);
			holder.qtyView.setVisibility(View.VISIBLE);

			holder.costAvgView = (FontFitTextView) convertView
					.findViewById(R.id.stockmanage_portfolio_management_cost_avg);
			holder.costAvgView.setVisibility(View.VISIBLE);

			holder.totalView = (FontFitTextView) convertView
					.findViewById(R.id.stockmanage_portfolio_management_total);
			holder.totalView.setVisibility(View.VISIBLE);

			holder.lastView = (FontFitTextView) convertView
					.findViewById(R.id.stockmanage_portfolio_management_last);
			holder.lastView.setVisibility(View.VISIBLE);

			holder.valueView = (FontFitTextView) convertView
					.findViewById(R.id.stockmanage_portfolio_management_value);
			holder.valueView.setVisibility(View.VISIBLE);

			holder.gainCashView = (FontFitTextView) convertView
					.findViewById(R.id.stockmanage_portfolio_management_gain_cash);
			holder.gainCashView.setVisibility(View.VISIBLE);

			holder.gainPercentView = (FontFitTextView) convertView
					.findViewById(R.id.stockmanage_portfolio_management_gain_percent);
			holder.gainPercentView.setVisibility(View.VISIBLE);

			holder.gainCashPercentLayout = (LinearLayout) convertView
					.findViewById(R.id.stockmanage_portfolio_management_gain_cash_percent);
			holder.gainCashPercentLayout.setVisibility(View.VISIBLE);

			holder.riskCashTotalLayout = (LinearLayout) convertView
					.findViewById(R.id.stockmanage_portfolio_management_risk_cash_total);
			holder.riskCashTotalLayout.setVisibility(View.VISIBLE);

			holder.riskCashView = (FontFitTextView) convertView
					.findViewById(R.id.stockmanage_portfolio_management_risk_cash);
			holder.riskCashView.setVisibility(View.VISIBLE);

			holder.riskTotalView = (FontFitTextView) convertView
					.findViewById(R.id.stockmanage_portfolio_management_risk_total);
			holder.riskTotalView.setVisibility(View.VISIBLE);

			holder.costTotalLayout = (LinearLayout) convertView
					.findViewById(R.id.stockmanage_portfolio_management_cost_total);
			holder.costTotalLayout.setVisibility(View.VISIBLE);

			holder.lastValueLayout = (LinearLayout) convertView
					.findViewById(R.id.stockmanage_portfolio_management_last_value);
			holder.lastValueLayout.setVisibility(View.VISIBLE);

			holder.functionButtonLayout = (LinearLayout) convertView
					.findViewById(R.id.stockmanage_portfolio_management_function_button);
			holder.functionButtonLayout.setVisibility(View.VISIBLE);

			// Giving the row scroller both the ListView and the header scroller lets its
			// horizontal scroll be linked to the header's.
			holder.itemScroll = (ListViewItemScroll) convertView
					.findViewById(R.id.linear_item_scroll);
			holder.itemScroll.setListView(listView);
			holder.itemScroll.setListViewHeadScroll(headScroll);

			holder.itemScroll.setOnScrollListener(new ScrollIdleListener(this));

			// Throws ClassCastException if the adapter was built with any other kind of context.
			WindowManager wm = ((StockManage_portfolio_managementV2) this.context)
					.getWindowManager();

			displayWidth = wm.getDefaultDisplay().getWidth();

			
			// getDimension returns pixels as a float, truncated here; every width below is a
			// multiple of this unit. For example, 20 px gives a 140 px function area and buttons
			// of (int)(140 / 3.0) = 46 px each.
			int buttonSize = (int) context.getResources().getDimension(R.dimen.q98_text_size);		
			holder.functionButtonLayout.setLayoutParams(new LayoutParams(buttonSize * 7,
					LayoutParams.FILL_PARENT));
			
			if (!Quadetec.isTrend()) {
				holder.functionButtonLayout.setLayoutParams(new LayoutParams(buttonSize * 7,
						LayoutParams.FILL_PARENT));

				// Both market branches give each of the three buttons a third of the 7-unit
				// function area, filling its height.
				if (Quadetec.isUsMarket()) {
					holder.buttonI.setLayoutParams(new RelativeLayout.LayoutParams(
							(int) (buttonSize * 7 / 3.0),
							LayoutParams.FILL_PARENT));
					holder.buttonK.setLayoutParams(new RelativeLayout.LayoutParams(
							(int) (buttonSize * 7 / 3.0),
							LayoutParams.FILL_PARENT));
					holder.buttonG.setLayoutParams(new RelativeLayout.LayoutParams(
							(int) (buttonSize * 7 / 3.0),
							LayoutParams.FILL_PARENT));
				} else {
					holder.buttonI.setLayoutParams(new RelativeLayout.LayoutParams(
							(int) (buttonSize * 7 / 3.0),
							LayoutParams.FILL_PARENT));
					holder.buttonK.setLayoutParams(new RelativeLayout.LayoutParams(
							(int) (buttonSize * 7 / 3.0),
							LayoutParams.FILL_PARENT));
					holder.buttonG.setLayoutParams(new RelativeLayout.LayoutParams(
							(int) (buttonSize * 7 / 3.0),
							LayoutParams.FILL_PARENT));
				}
				holder.buttonI.setTextColor(Color.WHITE);
				holder.buttonK.setTextColor(Color.WHITE);
				holder.buttonG.setTextColor(Color.WHITE);

			} else {

				// The trend layout widens the function area to 9 units. With a 20 px unit each
				// button is (int)(180 / 3.0) = 60 px wide and (int)(140 / 4.0) = 35 px high on the
				// US market, or (int)(120 / 4.0) = 30 px high otherwise.
				holder.functionButtonLayout.setLayoutParams(new LayoutParams(
						(int) (buttonSize * 9),
						LayoutParams.FILL_PARENT));

				int width = (int) (buttonSize * 9 / 3.0);
				int height;

				if (Quadetec.isUsMarket()) {
					height = (int) (buttonSize * 7 / 4.0);
				} else {
					height = (int) (buttonSize * 6 / 4.0);

				}
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
				// Centers each button inside its RelativeLayout parent instead of filling the
				// height.
				layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
				holder.buttonI.setLayoutParams(layoutParams);
				holder.buttonK.setLayoutParams(layoutParams);
				holder.buttonG.setLayoutParams(layoutParams);

				holder.buttonI.setGravity(Gravity.CENTER);
				holder.buttonK.setGravity(Gravity.CENTER);
				holder.buttonG.setGravity(Gravity.CENTER);

				// The trend top-margin dimension is applied as top padding, which pushes the label
				// down inside each button.
				holder.buttonI.setPadding(
						0,
						(int) context.getResources().getDimension(
								R.dimen.trend_buttonTopMargin), 0, 0);
				holder.buttonK.setPadding(
						0,
						(int) context.getResources().getDimension(
								R.dimen.trend_buttonTopMargin), 0, 0);
				holder.buttonG.setPadding(
						0,
						(int) context.getResources().getDimension(
								R.dimen.trend_buttonTopMargin), 0, 0);
				holder.buttonI.setBackgroundResource(R.drawable.earlylearner_commodity_button_orange);
				holder.buttonK.setBackgroundResource(R.drawable.earlylearner_commodity_button_lightblue);
				holder.buttonG.setBackgroundResource(R.drawable.earlylearner_commodity_button_lightyellow);
			}

			// Symbol gets 4 units and quantity 4.5 units, e.g. 80 px and 90 px with a 20 px unit.
			holder.symbolView.setLayoutParams(new LayoutParams(
					buttonSize * 4,
					LayoutParams.FILL_PARENT));

			holder.qtyView.setLayoutParams(new LayoutParams(
					(int) (buttonSize * 4.5),
					LayoutParams.FILL_PARENT));
			holder.qtyView.setGravity(Gravity.CENTER);

			// Both orientation branches give the same 4.5-unit width to the two column groups and
			// to the four value views inside them.
			int orientation = context.getResources().getConfiguration().orientation;

			if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
				holder.costTotalLayout.setLayoutParams(new LayoutParams(
						(int) (buttonSize * 4.5),
						LayoutParams.FILL_PARENT));

				holder.lastValueLayout.setLayoutParams(new LayoutParams(
						(int) (buttonSize * 4.5),
						LayoutParams.FILL_PARENT));

				holder.costAvgView.setLayoutParams(new LayoutParams(
						(int) (buttonSize * 4.5),
						LayoutParams.FILL_PARENT));

				holder.totalView.setLayoutParams(new LayoutParams(
						(int) (buttonSize * 4.5),
						LayoutParams.FILL_PARENT));

				holder.lastView.setLayoutParams(new LayoutParams(
						(int) (buttonSize * 4.5),
						LayoutParams.FILL_PARENT));

				holder.valueView.setLayoutParams(new LayoutParams(
						(int) (buttonSize * 4.5),
						LayoutParams.FILL_PARENT));

			} else {
				holder.costTotalLayout.setLayoutParams(new LayoutParams(
						(int) (buttonSize * 4.5),
						LayoutParams.FILL_PARENT));

				holder.lastValueLayout.setLayoutParams(new LayoutParams(
						(int) (buttonSize * 4.5),
						LayoutParams.FILL_PARENT));

				holder.costAvgView.setLayoutParams(new LayoutParams(
						(int) (buttonSize * 4.5),
						LayoutParams.FILL_PARENT));

				holder.totalView.setLayoutParams(new LayoutParams(
						(int) (buttonSize * 4.5),
						LayoutParams.FILL_PARENT));

				holder.lastView.setLayoutParams(new LayoutParams(
						(int) (buttonSize * 4.5),
						LayoutParams.FILL_PARENT));

				holder.valueView.setLayoutParams(new LayoutParams(
						(int) (buttonSize * 4.5),
						LayoutParams.FILL_PARENT));

			}
			// Storing the holder lets the else branch skip the findViewById lookups when the view
			// is recycled.
			convertView.setTag(holder);
		} else {
			holder = (StockManageItemHolder) convertView.getTag();
		}

		// Each value is read with toString, so a missing key throws NullPointerException.
		// closePrice and unrealizedCost go straight into Double.valueOf, so a non-numeric value
		// there throws NumberFormatException.
		String symbol = ((HashMap) items.get(position)).get("symbol")
				.toString();

		double closePrice = Double.valueOf(((HashMap) items.get(position))
				.get("closePrice").toString());

		double unrealizedCost = Double.valueOf(((HashMap) items.get(position))
				.get("unrealizedCost").toString());

		String displayName = null;
		// The display name is the commodity name for Taiwan and China, and the full code passed
		// through AppUtil.stripPort for the US. An uncached symbol shows an empty name; a cached
		// one on any other market leaves displayName null.
		Commodity commodity = Commodity.cacheHolder.get(symbol);

		if (commodity != null) {

			if (Quadetec.isTaiwanMarket() || Quadetec.isChinaMarket()) {
				displayName = commodity.getName();
			} else if (Quadetec.isUsMarket()) {
				displayName = AppUtil.stripPort(commodity.getFullCode());
			}
		} else {
			displayName = "";
		}

		String unrealizedVolume = ((HashMap) items.get(position))
				.get("unrealizedVolume").toString();

		String unrealizedCostText = PriceFormatter.formatPrice(symbol,
				unrealizedCost);

		String total = ((HashMap) items.get(position)).get("total").toString();

		String gain_cash = ((HashMap) items.get(position)).get("gain_cash")
				.toString();

		String gain_percent = ((HashMap) items.get(position))
				.get("gain_percent").toString();

		String risk_cash = ((HashMap) items.get(position)).get("risk_cash")
				.toString();

		String risk_percent = ((HashMap) items.get(position))
				.get("risk_percent").toString();

		String total_position = ((HashMap) items.get(position))
				.get("total_position").toString();

		// A "----" placeholder is shown as is; any other quantity gets grouping and no decimals.
		// The negative subpattern has no minus sign, so "-1234.6" displays as "1,235".
		if (!unrealizedVolume.equals("----")) {
			Double.valueOf(total).doubleValue();
			DecimalFormat pattern = null;

			if (Quadetec.isTaiwanMarket()) {
				pattern = new DecimalFormat("#,##0;#,##0");
			} else {
				pattern = new DecimalFormat("#,##0;#,##0");
			}

			unrealizedVolume = pattern
					.format(Double.valueOf(unrealizedVolume));
		}

		// NumberFormats output is parsed back with Double.valueOf, so it must be "----" or plain
		// numeric text. The result is then regrouped: Taiwan shows whole numbers, other markets
		// keep two decimals below 10000 in absolute value. For example, 1234.5 becomes "1,234.50"
		// and 12345.67 becomes "12,346". The sign is dropped in both cases.
		total = NumberFormats.formatPrice(Double.valueOf(total), false);

		if (!total.equals("----")) {
			if (Quadetec.isTaiwanMarket()) {
				DecimalFormat decimalFormat = new DecimalFormat("#,##0;#,##0");
				total = decimalFormat.format(Double.valueOf(total));
			} else {

				if (Math.abs(Double.valueOf(total).doubleValue()) < 10000) {
					DecimalFormat decimalFormat = new DecimalFormat(
							"#,##0.00;#,##0.00");
					total = decimalFormat.format(Double.valueOf(total));
				} else {
					DecimalFormat decimalFormat = new DecimalFormat(
							"#,##0;#,##0");
					total = decimalFormat.format(Double.valueOf(total));

				}

			}
		}

		// Same formatting rules as total: Taiwan whole numbers, otherwise two decimals below
		// 10000, grouped and unsigned.
		total_position = NumberFormats.formatPrice(
				Double.valueOf(total_position), false);

		if (!total_position.equals("----")) {
			if (Quadetec.isTaiwanMarket()) {
				DecimalFormat decimalFormat = new DecimalFormat("#,##0;#,##0");
				total_position = decimalFormat.format(Double
						.valueOf(total_position));
			} else {

				if (Math.abs(Double.valueOf(total_position).doubleValue()) < 10000) {
					DecimalFormat decimalFormat = new DecimalFormat(
							"#,##0.00;#,##0.00");
					total_position = decimalFormat.format(Double
							.valueOf(total_position));
				} else {
					DecimalFormat decimalFormat = new DecimalFormat(
							"#,##0;#,##0");
					total_position = decimalFormat.format(Double
							.valueOf(total_position));

				}

			}
		}

		// Formatted per symbol; this text is also compared against "----" and the previous close
		// when coloring the last price.
		final String closePriceText = PriceFormatter.formatPrice(symbol,
				closePrice);

		// Formatted like total, so a loss loses its minus sign in the text and only the color
		// chosen below shows its direction.
		gain_cash = NumberFormats.formatPrice(Double.valueOf(gain_cash), false);

		if (!gain_cash.equals("----")) {
			if (Quadetec.isTaiwanMarket()) {
				DecimalFormat decimalFormat = new DecimalFormat("#,##0;#,##0");
				gain_cash = decimalFormat.format(Double.valueOf(gain_cash));
			} else {

				if (Math.abs(Double.valueOf(gain_cash).doubleValue()) < 10000) {
					DecimalFormat decimalFormat = new DecimalFormat(
							"#,##0.00;#,##0.00");
					gain_cash = decimalFormat.format(Double.valueOf(gain_cash));
				} else {
					DecimalFormat decimalFormat = new DecimalFormat(
							"#,##0;#,##0");
					gain_cash = decimalFormat.format(Double.valueOf(gain_cash));

				}

			}
		}

		// Double.valueOf accepts "NaN" and "Infinity", and this check turns either into the "----"
		// placeholder instead of passing it to NumberFormats.
		double gainPercentDouble = Double.valueOf(gain_percent);

		if (!Double.isNaN(gainPercentDouble)
				&& !Double.isInfinite(gainPercentDouble)) {
			gain_percent = NumberFormats.formatPriceText(gain_percent, false);
		} else {
			gain_percent = "----";
		}

		// Formatted like total: Taiwan whole numbers, otherwise two decimals below 10000, with no
		// sign.
		risk_cash = NumberFormats.formatPrice(Double.valueOf(risk_cash), false);

		if (!risk_cash.equals("----")) {
			if (Quadetec.isTaiwanMarket()) {
				DecimalFormat decimalFormat = new DecimalFormat("#,##0;#,##0");
				risk_cash = decimalFormat.format(Double.valueOf(risk_cash));
			} else {

				if (Math.abs(Double.valueOf(risk_cash).doubleValue()) < 10000) {
					DecimalFormat decimalFormat = new DecimalFormat(
							"#,##0.00;#,##0.00");
					risk_cash = decimalFormat.format(Double.valueOf(risk_cash));
				} else {
					DecimalFormat decimalFormat = new DecimalFormat(
							"#,##0;#,##0");
					risk_cash = decimalFormat.format(Double.valueOf(risk_cash));

				}

			}
		}

		// A negative risk percentage is also treated as unknown here, besides NaN and Infinity,
		// and shows as "----".
		double risk_percent_double = Double.valueOf(risk_percent);

		if (!Double.isNaN(risk_percent_double)
				&& !Double.isInfinite(risk_percent_double)
				&& !(risk_percent_double < 0)) {
			risk_percent = NumberFormats.formatPriceText(risk_percent, true);
		} else {
			risk_percent = "----";
		}

		// Base colors are reset on every bind because a recycled view may still carry colors from
		// its previous row, such as the yellow set further down.
		if (Quadetec.isTrend()) {
			holder.symbolView.setTextColor(Color.WHITE);
			holder.qtyView.setTextColor(Color.WHITE);
			holder.costAvgView.setTextColor(Color.WHITE);
			holder.totalView.setTextColor(Color.WHITE);
			holder.valueView.setTextColor(Color.WHITE);
		} else {
			holder.symbolView.setTextColor(Color.BLUE);
			holder.qtyView.setTextColor(Color.BLUE);
			holder.costAvgView.setTextColor(Color.BLUE);
			holder.totalView.setTextColor(Color.BLUE);
			holder.valueView.setTextColor(Color.BLUE);
		}

		final double closePriceDouble = Double.valueOf(((HashMap) items
				.get(position)).get("closePrice").toString());

		final double avgPriceDouble = Double.valueOf(((HashMap) items
				.get(position)).get("unrealizedCost").toString());

		// The position type is read from a static field of the activity and chooses how the last
		// price is colored.
		int type = StockManage_portfolio_managementV2.positionType
				.getIndex();

		// The previous close stays 0 when the symbol is not in PortfolioManager.itemCache, so with
		// type 0 any positive last price of such a symbol colors as up.
		Map entryMap = PortfolioManager.itemCache;

		double price_double = 0;

		if (entryMap.containsKey(symbol)) {

			StockEntry entry = (StockEntry) entryMap.get(symbol);

			price_double = entry.history.getPrevClose();

		}

		// String.valueOf gives Java's double text, e.g. "12.5", so a formatted close that happens
		// to equal it is treated as unchanged.
		String price = String.valueOf(price_double);

		// Type 0 colors a close above the previous close with upColor and below it with downColor;
		// type 1 swaps them. For example, a close of 10.5 against 10.0 is upColor for type 0 and
		// downColor for type 1. Any other type leaves lastView's color as it was.
		switch (type) {
		case 0:
			if (closePriceText.equals("----") || closePriceText.equals(price)) {
				if (Quadetec.isTrend()) {
					holder.lastView.setTextColor(Color.WHITE);
				} else {
					holder.lastView.setTextColor(Color.BLUE);
				}
				break;
			}

			if (closePriceDouble == price_double) {
				if (Quadetec.isTrend()) {
					holder.lastView.setTextColor(Color.WHITE);
				} else {
					holder.lastView.setTextColor(Color.BLUE);
				}
			} else if (closePriceDouble > price_double) {
				holder.lastView.setTextColor(ChartColors.upColor);
			} else {
				holder.lastView.setTextColor(ChartColors.downColor);
			}

			break;

		case 1:

			if (closePriceText.equals("----") || closePriceText.equals(price)) {
				if (Quadetec.isTrend()) {
					holder.lastView.setTextColor(Color.WHITE);
				} else {
					holder.lastView.setTextColor(Color.BLUE);
				}
				break;
			}

			if (closePriceDouble == price_double) {
				if (Quadetec.isTrend()) {
					holder.lastView.setTextColor(Color.WHITE);
				} else {
					holder.lastView.setTextColor(Color.BLUE);
				}

			} else if (closePriceDouble > price_double) {
				holder.lastView.setTextColor(ChartColors.downColor);
			} else {
				holder.lastView.setTextColor(ChartColors.upColor);

			}
			break;
		default:
			break;
		}

		// The raw value is parsed again because the formatted text has lost its sign.
		double gainCashDouble = Double.valueOf(((HashMap) items.get(position))
				.get("gain_cash").toString());
		
		// "0" matches the Taiwan format and "0.00" the other markets' small-value format. Any
		// other text takes its color from the raw sign, and a raw value of 0 falls to downColor.
		if (gain_cash.equals("0") || gain_cash.equals("0.00")) {
			if (Quadetec.isTrend()) {
				holder.gainCashView.setTextColor(Color.WHITE);
				holder.gainPercentView.setTextColor(Color.WHITE);
			} else {
				holder.gainCashView.setTextColor(ChartColors.zeroColor);
				holder.gainPercentView.setTextColor(ChartColors.zeroColor);
			}
		} else {

			if (gainCashDouble > 0) {
				holder.gainCashView.setTextColor(ChartColors.upColor);
				holder.gainPercentView.setTextColor(ChartColors.upColor);
			} else {
				holder.gainCashView.setTextColor(ChartColors.downColor);
				holder.gainPercentView.setTextColor(ChartColors.downColor);
			}
		}

		// Stop and risk cells always start in downColor and may be raised to yellow below.
		holder.stopPriceView.setTextColor(ChartColors.downColor);
		holder.riskCashView.setTextColor(ChartColors.downColor);
		holder.riskTotalView.setTextColor(ChartColors.downColor);

		// Risk above 2% is highlighted only for live data with a known close and an activity
		// reporting isReady. For example, 2.5 turns the risk cells and symbol yellow, while 2.0
		// leaves them as they are.
		if (!((StockManage_portfolio_managementV2) this.context)
				.isDelayed()) {

			if (risk_percent_double > 2
					&& !Double.isNaN(risk_percent_double)
					&& !Double.isInfinite(risk_percent_double)
					&& !closePriceText.equals("----")
					&& ((StockManage_portfolio_managementV2) this.context).isReady()) {

				holder.riskTotalView.setTextColor(Color.YELLOW);
				holder.riskCashView.setTextColor(Color.YELLOW);
				holder.symbolView.setTextColor(Color.YELLOW);

			}
		}

		// New listeners are created on every bind with the current symbol, so the buttons of a
		// recycled row act on the symbol it now shows. buttonI gets the first listener, buttonG
		// the second and buttonK the third.
		holder.buttonI.setOnClickListener(new ButtonOneClickListener(this, symbol));
		holder.buttonG.setOnClickListener(new ButtonTwoClickListener(this, symbol));
		holder.buttonK
				.setOnClickListener(new ButtonThreeClickListener(this, symbol));

		// 設定list內horizontal scrollbar同時移動間初始化
		View v = (View) ((ViewGroup) convertView).getChildAt(1);

		// Assumes the row root's second child is the ListViewItemScroll; otherwise the cast
		// throws. post runs the sync runnable later on the UI thread, not during getView.
		ListViewItemScroll listViewItemScroll = (ListViewItemScroll) v;
		listViewItemScroll.post(new ListScrollSyncRunnable(this,
				listViewItemScroll));

		String i = this.context.getResources().getString(
				R.string.stockmanage_i);
		String k = this.context.getResources().getString(
				R.string.stockmanage_k);
		String g = this.context.getResources().getString(
				R.string.stockmanage_g);

		// Every market branch assigns the same three resource labels.
		if (Quadetec.isTaiwanMarket()) {

			holder.buttonI.setText(i);
			holder.buttonK.setText(k);
			holder.buttonG.setText(g);

		} else if (Quadetec.isChinaMarket()
				|| Quadetec.isPatternTraderUsSimplified()) {

			
			holder.buttonI.setText(i);
			holder.buttonK.setText(k);
			holder.buttonG.setText(g);



		} else {
			holder.buttonI.setText(i);
			holder.buttonK.setText(k);
			holder.buttonG.setText(g);

		}


		// The listener keeps the position, so a recycled row reports the row it is now bound to.
		holder.symbolView.setOnClickListener(new StockItemClickListener(this, position));

		holder.symbolView.setText(displayName);
		holder.qtyView.setText(unrealizedVolume);
		holder.costAvgView.setText(unrealizedCostText);
		holder.totalView.setText(total);
		holder.lastView.setText(closePriceText);
		holder.valueView.setText(total_position);
		holder.gainCashView.setText(gain_cash);

		// The placeholder is wrapped too, giving "(----%)" when the percentage is unknown.
		holder.gainPercentView.setText("(" + gain_percent + "%)");
		holder.riskCashView.setText(risk_cash);

		// The placeholder shows bare, without brackets. Any other text is parsed again, so
		// NumberFormats.formatPriceText must return plain numeric text.
		if (risk_percent.equals("----")
				|| Double.valueOf(risk_percent) < 0) {
			holder.riskTotalView.setText("----");

		} else {
			holder.riskTotalView.setText("(" + risk_percent + "%)");
		}
		
		
		// 橫向模式的特別處理
		if (Quadetec.isTrend()) {
			// In trend mode and landscape, each row is fixed to 7/3 units high, e.g. (int)(140 /
			// 3.0) = 46 px with a 20 px unit. AbsListView.LayoutParams is used because the parent
			// is a ListView.
			if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

				int buttonSize = (int) context.getResources().getDimension(R.dimen.q98_text_size);
				int height = (int) (buttonSize * 7 / 3.0);
				convertView.setLayoutParams(new AbsListView.LayoutParams(
						LayoutParams.FILL_PARENT, height));

			}
		}

		return convertView;
	}
}
