/*
 * Builds a performance summary panel for the long and short sides of a stock portfolio. The
 * constructor inflates one of two layouts, binds the column-title and statistics views through
 * initViews and then sizes them with applyLayoutParams, which needs those views bound. loadSummary
 * loads the stored positions for one side (flag 0 for long, 1 for short), turns each closed
 * position into a row map and sums gain, cost and wins. It then passes a stats map to
 * setBottomStasticalData, which formats and colors the text views. In the trend layout,
 * setBottomStasticalData also calls computeRemainingCash, which reloads the positions and adds the
 * summed "Cash" trade details from sumCashDetails, so the shared positions, currentPosition and
 * positionSummaryQuery fields end up holding that second load.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import com.quadetec.android.q98.Q98StringIds;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.finance.LotSize;
import com.quadetec.android.quadetec.data.portfolio.NumberFormats;
import com.quadetec.android.quadetec.data.portfolio.Position;
import com.quadetec.android.quadetec.data.portfolio.PositionStore;
import com.quadetec.android.quadetec.data.portfolio.TradeDetailStore;
import com.quadetec.android.quadetec.data.portfolio.TradeRecordImpl;
import com.quadetec.android.quadetec.data.tick.QuoteData;
import com.quadetec.android.quadetec.ui.util.ChartColors;
import com.quadetec.android.quadetec.ui.util.FontFitTextView;
import com.quadetec.android.quadetec.ui.util.HorizontalListView;
import com.quadetec.android.quadetec.ui.util.ListViewHeadScroll;
import com.quadetec.android.quadetec.ui.util.MainButton;
import com.quadetec.android.quadetec.ui.util.Q98ImageMainButton;
import com.quadetec.android.resources.ColorResources;
import com.quadetec.android.resources.Dimens;
import com.quadetec.android.resources.DrawableResources;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.StringIds;
import com.quadetec.android.resources.ResourceIds2;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.Format;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Performance summary for the long and short sides: the column header row, total gain, win ratio
 * and, in the trend layout, remaining cash. The layout is inflated into rootView and
 * exposed through getView.
 */
public class PortfolioSummaryView extends View {

	View rootView;
	LinearLayout topButtonLayout;
	/**
	 * Assigned only when the trend layout is inflated, so it stays null in the other layout.
	 */
	public Q98ImageMainButton trendButton;

	MainButton longButton;
	MainButton shortButton;
	HorizontalListView positionListView;
	/**
	 * Set to MATCH_PARENT in the constructor before applyLayoutParams, which uses it as the height
	 * of every header column.
	 */
	private int rowHeight;
	/**
	 * Static, so the value read by the most recent constructor is the one getList_column_hight
	 * returns to every caller.
	 */
	private static int listItemHeight;
	/**
	 * Static and overwritten by each construction. applyLayoutParams casts it to
	 * StockManage_performance_managementV2, so the view must be built with that activity.
	 */
	static Context context;
	/**
	 * Static and overwritten by each construction, so getheadScroll returns the header of the
	 * latest instance.
	 */
	public static ListViewHeadScroll headScroll;
	LinearLayout priceProceedsLayout;

	LinearLayout buyPriceLayout;
	FontFitTextView buyPriceAvgTextView;
	private FontFitTextView buyProceedsTextView;
	private FontFitTextView removeTextView;

	LinearLayout trendLayout;
	private FontFitTextView trendLabelTextView;
	private FontFitTextView trendTotalTextView;
	private ImageView arrowImageView;

	/**
	 * These static flags are read while the constructor runs (initViews and applyLayoutParams), so
	 * they must be set before the view is created.
	 */
	public static boolean showRemoveButton = false;
	public static LotSize quantityUnit = LotSize.ONE;
	public static boolean showTradeCount = false;
	public static boolean showGainPercent = false;
	private TextView functionTextView;
	private TextView symbolTextView;
	private FontFitTextView qtyTextView;
	FontFitTextView priceAvgTextView;
	private FontFitTextView proceedsTextView;
	private FontFitTextView gainCashTextView;

	private FontFitTextView headerTextView;
	private FontFitTextView gainCashValueTextView;
	private FontFitTextView gainPercentTextView;
	private FontFitTextView winRatioTextView;
	private FontFitTextView auxTextView3, auxTextView4, auxTextView9, auxTextView10, winCountTextView, auxTextView99;
	private TradeDetailStore cashDetailQuery;
	private PositionStore positionSummaryQuery;

	private Position currentPosition;

	List pendingItems = new ArrayList();
	Intent intent = new Intent();
	private int columnCount = 4;
	final int SIDE_LONG = 1;
	final int SIDE_SHORT = 2;

	int textSizeUnits = 12;

	/**
	 * Asset-type index taken from the activity at construction: 0 maps to tradeSide 1 (long) and 1
	 * maps to tradeSide 2 (short). setBottomStasticalData passes it to computeRemainingCash.
	 */
	int currentSide = 0;
	/**
	 * Hold the last sums returned by sumCashDetails for each side.
	 */
	long cashLong = 0, cashShort = 0;
	double reserveB = 0, reserveC = 0, reserveD = 0, reserveE = 0, reserveF = 0, reserveG = 0, reserveH = 0, reserveI = 0, reserveJ = 0,
			reserveK = 0, totalGainCash = 0;
	/**
	 * Running per-side gain totals kept as decimal strings. loadSummary resets the side it used
	 * back to "0" only after a publish with at least one closed trade.
	 */
	String totalLongGain = "0", totalShortGain = "0";
	List positions, unusedList, unusedList2, cashDetails;
	PortfolioAdapter longListAdapter, shortListAdapter;
	/**
	 * Stats maps read by setBottomStasticalData under the keys total_gain_percent,
	 * total_gainCash_, count_ and winRation_. computeRemainingCash also writes remainder_cash into
	 * longStats.
	 */
	Map longStats = new HashMap(), shortStats = new HashMap();
	/**
	 * Static side marker shared by all instances: 1 for long and 2 for short, rewritten by the
	 * constructor, loadSummary and computeRemainingCash.
	 */
	static int tradeSide;

	/**
	 * Only the trend layout has the trend row and help button. Views are bound before they
	 * are sized.
	 */
	public PortfolioSummaryView(Context context) {
		super(context);
		// Provisional value; the mapping from currentSide further down sets the real side, and any
		// index other than 0 or 1 leaves it at 1.
		tradeSide = 1;
		this.context = context;
		// The index comes from static state on the activity, so that state must be set before this
		// view is built.
		currentSide = StockManage_performance_managementV2.assetType.getIndex();
		if (Quadetec.isTrend()) {
			rootView = inflate(context, LayoutIds.stockmanage_performance_viewv2_for_trend, null);
			trendLayout = (LinearLayout) rootView.findViewById(ResourceIds2.ll2);

			if (Quadetec.isTrend()) {
				trendLabelTextView = (FontFitTextView) rootView.findViewById(ResourceIds2.view_textView5);
				trendTotalTextView = (FontFitTextView) rootView.findViewById(ResourceIds2.view_textView6);
			}
			trendButton = (Q98ImageMainButton) rootView.findViewById(ResourceIds2.bt_1);
			// The listener receives this view so that it can act on the panel.
			trendButton.setOnClickListener(new HelpDiaryClickListener(this));
		} else {
			rootView = inflate(context, LayoutIds.stockmanage_performance_viewv2, null);
		}

		
		// Must run before the long and short buttons are used and before applyLayoutParams,
		// because both rely on the views that initViews binds.
		initViews();
		
		longButton = (MainButton) rootView.findViewById(ResourceIds2.bt_more);
		shortButton = (MainButton) rootView.findViewById(ResourceIds2.bt_zero);
		// Q98K builds give the long button the green background. Lot and China-market builds
		// instead give it to the short button, with a separate drawable for the trend layout.
		if (Quadetec.isQ98K()) {
			longButton.setText(getResources().getString(StringIds.Q98K_Long));
			shortButton.setText(getResources().getString(StringIds.Q98K_Short));
			if (!Quadetec.isTrend()) {
				longButton.setBackgroundResource(DrawableResources.main_button_green);
			} else {
				longButton.setBackgroundResource(DrawableResources.earlylearner_baseline_button_green);
			}
		} else if (Quadetec.isLotVersion() || Quadetec.isChinaMarket()) {
			longButton.setText(getResources().getString(StringIds.stockmanage_portfolio_management_long));
			shortButton.setText(getResources().getString(StringIds.stockmanage_portfolio_management_Short));
			if (!Quadetec.isTrend()) {
				shortButton.setBackgroundResource(DrawableResources.main_button_green);
			} else {
				shortButton.setBackgroundResource(DrawableResources.earlylearner_baseline_button_green);
			}

		}
		if (currentSide == 0)
			tradeSide = 1;
		else if (currentSide == 1)
			tradeSide = 2;

		positionListView = (HorizontalListView) rootView.findViewById(ResourceIds2.mlistview);
		// getDimension returns pixels as a float, so the cast drops any fraction.
		listItemHeight = (int) getResources().getDimension(Dimens.q98k_listview_item_height);
		// MATCH_PARENT is passed as the height of each column's LinearLayout.LayoutParams, so
		// every header cell fills the row's height.
		rowHeight = ViewGroup.LayoutParams.MATCH_PARENT;
		
		applyLayoutParams();
		topButtonLayout = (LinearLayout) rootView.findViewById(ResourceIds2.ll1);

		// Both tabs use the same listener class, and each gets its own instance bound to this
		// view.
		longButton.setOnClickListener(new PerformanceTabClickListener(this));
		shortButton.setOnClickListener(new PerformanceTabClickListener(this));

	}

	/**
	 * Returns one row map per position with a nonzero realized volume and a cost that formats as a
	 * number. As a side effect it builds the side's stats map and shows it through
	 * setBottomStasticalData. Flag 0 is the long side and flag 1 the short side.
	 */
	List loadSummary(Context mActivity, int flag) {
		List rows = new ArrayList();

		// The store is rebuilt on every call and replaces the shared field.
		positionSummaryQuery = new PositionStore(mActivity, "stockmanage_sum", flag);
		switch (flag) {
		case 0:
			tradeSide = 1;
			break;
		case 1:
			tradeSide = 2;
			break;
		}
		positions = positionSummaryQuery.loadAll();

		double gain_cash_temp = 0, gain_percent_temp = 0, bestGainPercent_MAX = 0;
		Double total_gain_percent_temp;
		String gain_cash_name = "gain_cash", formatted_symbol_name = "";
		// Starts at the number of stored positions and drops by one for each position with no
		// realized volume, so it ends as the trade count and the win-ratio denominator. Positions
		// skipped later at the "----" check still count here.
		int count = positions.size();
		int count_temp = 0;
		int position_realizedVolume_temp = 0;
		if (positions.size() > 0) {
			for (int i = 0; i < positions.size(); i++) {
				currentPosition = (Position) positions.get(i);
				String symbol_name = currentPosition.getSymbol();
				double realizedCost = currentPosition.getRealizedCost();
				int realizedVolume = currentPosition.getRealizedVolume();
				// Volumes are stored in lots of 1000 shares here
				if (Quadetec.isLotVersion()) {
					position_realizedVolume_temp = realizedVolume;
					realizedVolume = realizedVolume * 1000;
				}

				// A position with nothing sold yet has no closed trade, so it adds no row and no
				// count.
				if (realizedVolume == 0) {
					count = count - 1;
					continue;
				}

				// Cost basis of the closed shares, for example 3000 × 12.5 = 37500. proceeds is
				// the matching sale value at the realized sell price.
				double rcost = realizedCost * realizedVolume;
				double realized_sell_price = currentPosition.getRealizedSellPrice();
				double proceeds = realizedVolume * realized_sell_price;
				// formatPrice can return "----". Only a numeric result is reformatted and summed.
				String formatted_rcost = NumberFormats.formatPrice(Double.valueOf(rcost).doubleValue(), false);
				if(!formatted_rcost.equals("----")){
				double d_rcost = Double.valueOf(formatted_rcost);
				Format formatter1;
				// Lot builds keep no decimals. Other builds keep two decimals below 10000 in
				// magnitude and none above. The negative subpattern has no minus sign, so a
				// negative cost is written without its sign. Examples: 37500 gives "37500" and
				// 1234.567 gives "1234.57".
				if (Quadetec.isLotVersion()) {
					formatter1 = new DecimalFormat("###0;###0");
				} else if (Math.abs(d_rcost) < 10000)
					formatter1 = new DecimalFormat("###0.00;###0.00");
				else
					formatter1 = new DecimalFormat("###0;###0");

				formatted_rcost = formatter1.format(Double.valueOf(formatted_rcost));
				}
				if (!formatted_rcost.equals("----")) {
					// Summed through BigDecimal on the decimal strings so that the total cost
					// basis builds up without binary drift. The total becomes the denominator of
					// the total gain percent.
					BigDecimal bg_cash_total = new BigDecimal(formatted_rcost);
					totalGainCash = Double.valueOf(bg_cash_total.add(new BigDecimal(String.valueOf(totalGainCash))).toString()).doubleValue();

					switch (flag) {
					case 0:
						// Long gain is volume × (sell − cost), and the short side negates it.
						// Example: 3000 × (13 − 12.5) = 1500 long, or −1500 short.
						gain_cash_temp = realizedVolume * (realized_sell_price - realizedCost);
						break;
					case 1:
						gain_cash_temp = -(realizedVolume * (realized_sell_price - realizedCost));
						break;
					}

					String formatted_gain_cash_temp = NumberFormats.formatPrice(Double.valueOf(gain_cash_temp).doubleValue(), false);

					switch (flag) {
					case 0:

						// Gain relative to cost, for example (13 − 12.5) / 12.5 × 100 = 4. A zero
						// cost yields an infinite or NaN value.
						gain_percent_temp = (realized_sell_price - realizedCost) / realizedCost * 100;
						break;
					case 1:

						gain_percent_temp = -((realized_sell_price - realizedCost) / realizedCost * 100);
						break;
					}

					// Infinite or NaN percentages are not rounded and never count as wins, but
					// they are still stored in the row.
					if (realizedCost != 0.0 && !Double.isNaN(gain_percent_temp) && !Double.isInfinite(gain_percent_temp)) {
						gain_percent_temp = NumberFormats.roundToTwo(Double.valueOf(gain_percent_temp)).doubleValue();
						if (gain_percent_temp > 0.0) {
							// A win is a percentage above zero after rounding to two places, so a
							// gain that rounds to 0.00 is not a win.
							count_temp = count_temp + 1;
						}
					}

					switch (flag) {
					case 0:
						// The running side total is added as a BigDecimal and then passed back
						// through formatPrice, so it keeps the same string form between
						// iterations.
						totalLongGain = new BigDecimal(totalLongGain).add(new BigDecimal(formatted_gain_cash_temp)).toString();
						totalLongGain = NumberFormats.formatPrice(Double.valueOf(totalLongGain).doubleValue(), false);
						break;
					case 1:
						totalShortGain = new BigDecimal(totalShortGain).add(new BigDecimal(formatted_gain_cash_temp)).toString();
						totalShortGain = NumberFormats.formatPrice(Double.valueOf(totalShortGain).doubleValue(), false);

						break;
					}
					// Restores the lot count saved earlier, so lot builds report lots in the row
					// while the money fields were computed in shares.
					if (Quadetec.isLotVersion())
						realizedVolume = position_realizedVolume_temp;
					// The row's "total" is the cost basis, and gain_cash holds the formatted
					// string rather than a number.
					Map row = new HashMap();

					row.put("symbol", symbol_name);
					row.put("realizedVolume", realizedVolume);
					row.put("realizedSellPrice", realized_sell_price);
					row.put("realizedCost", realizedCost);
					row.put("total", rcost);
					row.put("proceeds", proceeds);
					row.put(gain_cash_name, formatted_gain_cash_temp);
					row.put("gain_percent", gain_percent_temp);

					rows.add(row);
				}

			}
		}

		// Wins over trade count as a percentage rounded to two places. Example: 2 wins out of 4
		// trades gives 50.0. A zero count gives 0.
		Double win_ratio = NumberFormats.roundToTwo(Double.valueOf(count != 0 ? (double) count_temp / count * 100 : 0));

		// Stats are published only after the loop. In the trend layout,
		// setBottomStasticalData calls computeRemainingCash, which reloads the positions and
		// overwrites positions, currentPosition and positionSummaryQuery. With no closed trades,
		// placeholders go out, and "----" for count_ is shown as zero trades.
		if (count == 0) {
			switch (flag) {
			case 0:
				longStats.put("total_gain_percent", "----");
				longStats.put("total_gainCash_", "0");
				longStats.put("count_", "----");
				longStats.put("winRation_", "----");
				setBottomStasticalData(longStats);
				break;
			case 1:
				shortStats.put("total_gain_percent", "----");
				shortStats.put("total_gainCash_", "0");
				shortStats.put("count_", "----");
				shortStats.put("winRation_", "----");
				setBottomStasticalData(shortStats);
				break;
			}

		}
		else {
			switch (flag) {
			case 0:

				// The map is cleared so that stale keys from an earlier load, such as
				// remainder_cash, are not carried over.
				if (!longStats.isEmpty()) {
					longStats.clear();
				}
				formatted_symbol_name = totalLongGain;

				if (!formatted_symbol_name.equals("----")) {
					// Total gain as a percent of the summed cost basis. Example: a gain of 1500 on
					// a cost of 37500 gives 4. A zero cost basis produces infinity or NaN, which
					// is shown as "----".
					total_gain_percent_temp = Double.valueOf(formatted_symbol_name).doubleValue() / totalGainCash * 100;
					if (total_gain_percent_temp.isInfinite() || total_gain_percent_temp.isNaN()) {
						formatted_symbol_name = "----";
					} else {
						formatted_symbol_name = String.valueOf(total_gain_percent_temp);
						formatted_symbol_name = NumberFormats.formatPriceText(formatted_symbol_name, false);
					}

				} else {
					formatted_symbol_name = "----";
				}

				longStats.put("total_gain_percent", formatted_symbol_name);
				longStats.put("total_gainCash_", totalLongGain);
				// Stored as a boxed Integer, which setBottomStasticalData casts back when the
				// entry is not "----".
				longStats.put("count_", count);
				// Stays 0 because nothing in this method updates it.
				longStats.put("bestGainPercent_MAX_", bestGainPercent_MAX);
				longStats.put("winRation_", win_ratio);
				setBottomStasticalData(longStats);
				// Reset only after publishing, so the next load of this side starts from zero.
				totalLongGain = "0";
				break;
			case 1:

				if (!shortStats.isEmpty()) {
					shortStats.clear();
				}

				formatted_symbol_name = totalShortGain;

				if (!formatted_symbol_name.equals("----")) {
					total_gain_percent_temp = Double.valueOf(formatted_symbol_name).doubleValue() / totalGainCash * 100;
					if (total_gain_percent_temp.isInfinite() || total_gain_percent_temp.isNaN()) {
						formatted_symbol_name = "----";
					} else {
						formatted_symbol_name = String.valueOf(total_gain_percent_temp);
						formatted_symbol_name = NumberFormats.formatPriceText(formatted_symbol_name, false);
					}

				} else {
					formatted_symbol_name = "----";
				}
				shortStats.put("total_gain_percent", formatted_symbol_name);

				shortStats.put("total_gainCash_", totalShortGain);
				shortStats.put("count_", count);
				shortStats.put("bestGainPercent_MAX_", bestGainPercent_MAX);
				shortStats.put("winRation_", win_ratio);
				setBottomStasticalData(shortStats);
				totalShortGain = "0";
				break;
			}
		}
		// Cleared on every path, unlike the per-side gain strings, so each load computes its own
		// percentage denominator.
		totalGainCash = 0;
		return rows;
	}

	/**
	 * Sums the price field of every trade detail of type "Cash" for the side given by flag. An
	 * empty result gives 0, and the result is truncated to a long.
	 */
	long sumCashDetails(Context mActivity, int flag) {
		long t = 0;
		cashDetailQuery = new TradeDetailStore(mActivity, "stockmanage_details", flag);
		cashDetails = cashDetailQuery.query(" type = ? ", new String[] { "Cash" });
		if (cashDetails.size() > 0) {
			for (int i = 0; i < cashDetails.size(); i++) {
				t += ((TradeRecordImpl) cashDetails.get(i)).getPrice();
			}
		} else
			return t;
		return t;

	}

	/**
	 * Expects a View visibility constant such as VISIBLE or GONE for the top button row.
	 */
	public void setTopButton(int type) {
		topButtonLayout.setVisibility(type);
	}

	/**
	 * Type 0 highlights the long tab and type 1 the short tab. Any other value leaves both states
	 * unchanged.
	 */
	public void setButton(int type) {
		switch (type) {
		case 0:
			longButton.setSelected(true);
			shortButton.setSelected(false);
			break;
		case 1:
			longButton.setSelected(false);
			shortButton.setSelected(true);
			break;
		}
	}

	public View getView() {
		return rootView;
	}

	/**
	 * Sets column widths as multiples of the q98_text_size dimension, using rowHeight for every
	 * height. Landscape uses wider columns, and portrait also shows the trend row and arrow when
	 * the trend layout is in use.
	 */
	private void applyLayoutParams() {

		((StockManage_performance_managementV2) context).getWindowManager().getDefaultDisplay().getWidth();
		// The text-size dimension in pixels is the width unit. Example: with a 12 px unit, a
		// 6-unit column is 72 px wide.
		int mwidth = (int) context.getResources().getDimension(Dimens.q98_text_size);
		int mheight = rowHeight;

		// The function column is 7 units wide in Q98K builds, 6 in other non-trend builds and 9 in
		// the trend layout.
		if (!Quadetec.isTrend())
			functionTextView.setLayoutParams(new LinearLayout.LayoutParams(Quadetec.isQ98K() ? mwidth * 7 : mwidth * 6, mheight));
		else
			functionTextView.setLayoutParams(new LinearLayout.LayoutParams(mwidth * 9, mheight));
		symbolTextView.setLayoutParams(new LinearLayout.LayoutParams(mwidth * 4, mheight));
		int orientation = getResources().getConfiguration().orientation;

		// In the trend layout, the trend row and arrow show only in portrait.
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// Fractional widths are truncated by the cast. Example: a 13 px unit gives 5.5 × 13 =
			// 71.5, so the column is 71 px.
			priceProceedsLayout.setLayoutParams(new LinearLayout.LayoutParams((int) (mwidth * 5.5), mheight));
			buyPriceLayout.setLayoutParams(new LinearLayout.LayoutParams((int) (mwidth * 5.5), mheight));

			qtyTextView.setLayoutParams(new LinearLayout.LayoutParams((int) (mwidth * 4.5), mheight));
			priceAvgTextView.setLayoutParams(new LinearLayout.LayoutParams((int) (mwidth * 5.5), mheight));
			proceedsTextView.setLayoutParams(new LinearLayout.LayoutParams((int) (mwidth * 5.5), mheight));
			gainCashTextView.setLayoutParams(new LinearLayout.LayoutParams((int) (mwidth * 5.5), mheight));
			buyPriceAvgTextView.setLayoutParams(new LinearLayout.LayoutParams((int) (mwidth * 5.5), mheight));
			buyProceedsTextView.setLayoutParams(new LinearLayout.LayoutParams((int) (mwidth * 5.5), mheight));
			// When the remove column is not wanted it is hidden with GONE, so it takes no width at
			// all.
			if (showRemoveButton)
				removeTextView.setLayoutParams(new LinearLayout.LayoutParams(mwidth * 3, mheight));
			else
				removeTextView.setVisibility(View.GONE);
			if (Quadetec.isTrend()) {
				trendLayout.setVisibility(View.GONE);
				arrowImageView.setVisibility(View.GONE);
			}

		} else {
			// Portrait brings back the trend row and arrow, which landscape hides.
			if (Quadetec.isTrend()) {
				trendLayout.setVisibility(View.VISIBLE);
				arrowImageView.setVisibility(View.VISIBLE);
				int trendLayoutH = (int) getResources().getDimension(Dimens.q98_listview_item_height);
				// RelativeLayout.LayoutParams is used here, so the arrow's parent must be a
				// RelativeLayout. The arrow is one third of a list item high and pinned to the
				// top-right corner.
				RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT, trendLayoutH/3);
				p.addRule(RelativeLayout.ALIGN_PARENT_TOP,
						RelativeLayout.TRUE);
				p.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
						RelativeLayout.TRUE);
				arrowImageView.setLayoutParams(p);
				arrowImageView.setScaleType(ImageView.ScaleType.FIT_XY);
			}
			priceProceedsLayout.setLayoutParams(new LinearLayout.LayoutParams((int) (mwidth * 4.5), mheight));
			buyPriceLayout.setLayoutParams(new LinearLayout.LayoutParams((int) (mwidth * 4.5), mheight));
			qtyTextView.setLayoutParams(new LinearLayout.LayoutParams((int) (mwidth * 4.5), mheight));
			priceAvgTextView.setLayoutParams(new LinearLayout.LayoutParams((int) (mwidth * 4.5), mheight));
			proceedsTextView.setLayoutParams(new LinearLayout.LayoutParams((int) (mwidth * 4.5), mheight));
			// In portrait, the gain column keeps the 5.5-unit width while the other numeric
			// columns shrink to 4.5 units.
			gainCashTextView.setLayoutParams(new LinearLayout.LayoutParams((int) (mwidth * 5.5), mheight));
			buyPriceAvgTextView.setLayoutParams(new LinearLayout.LayoutParams((int) (mwidth * 4.5), mheight));
			buyProceedsTextView.setLayoutParams(new LinearLayout.LayoutParams((int) (mwidth * 4.5), mheight));
			if (showRemoveButton)
				removeTextView.setLayoutParams(new LinearLayout.LayoutParams(mwidth * 3, mheight));
			else
				removeTextView.setVisibility(View.GONE);

		}

		// Centers every header title within the width it was just given.
		gainCashTextView.setGravity(Gravity.CENTER);
		priceProceedsLayout.setGravity(Gravity.CENTER);
		buyPriceLayout.setGravity(Gravity.CENTER);
		qtyTextView.setGravity(Gravity.CENTER);
		priceAvgTextView.setGravity(Gravity.CENTER);
		proceedsTextView.setGravity(Gravity.CENTER);
		buyPriceAvgTextView.setGravity(Gravity.CENTER);
		buyProceedsTextView.setGravity(Gravity.CENTER);

		functionTextView.setGravity(Gravity.CENTER);
		symbolTextView.setGravity(Gravity.CENTER);

	}

	// Cash left for the given side after realized gains and the cost of open positions
	private double computeRemainingCash(Context mActivity, int flag) {
		double remainderCash_realized = 0;
		double comsumptionCash_shortrealized = 0, comsumptionCash_longrealized = 0, totalcash_long_temp = 0, totalcash_short_temp = 0;

		new ArrayList();
		// Reloads the side's positions into the shared fields, replacing what loadSummary stored.
		positionSummaryQuery = new PositionStore(mActivity, "stockmanage_sum", flag);
		switch (flag) {
		case 0:
			tradeSide = 1;
			break;
		case 1:
			tradeSide = 2;
			break;
		}
		positions = positionSummaryQuery.loadAll();

		int unrealizedVolume = 0;
		int realizedVolume_temp = 0;
		double unrealizedCost;
		double realized_sellPrice, gain_cash = 0;
		double position_cost_temp = 0, position_cost_averagetemp = 0;
		String symbol_name = "";
		if (positions.size() > 0) {
			for (int i = 0; i < positions.size(); i++) {
				currentPosition = (Position) positions.get(i);
				symbol_name = currentPosition.getSymbol();
				unrealizedCost = currentPosition.getUnrealizedCost();
				unrealizedVolume = currentPosition.getUnrealizedVolume();
				// Lot builds store volumes in lots, so both the open and the closed volume are
				// scaled to shares before any money math.
				if (Quadetec.isLotVersion())
					unrealizedVolume = unrealizedVolume * 1000;
				double realizedCost = currentPosition.getRealizedCost();
				realizedVolume_temp = currentPosition.getRealizedVolume();
				if (Quadetec.isLotVersion())
					realizedVolume_temp = realizedVolume_temp * 1000;

				realized_sellPrice = currentPosition.getRealizedSellPrice();

				Log.e("jordan", "unrealizedCost" + unrealizedCost + "unrealizedVolume" + unrealizedVolume);

				// Cost of the shares still held, formatted the same way loadSummary formats cost:
				// unsigned, with decimals only below 10000.
				String formatted_rcost = NumberFormats.formatPrice(Double.valueOf(unrealizedCost * unrealizedVolume).doubleValue(), false);
				if (!formatted_rcost.equals("----")) {
					double d_rcost = Double.valueOf(formatted_rcost);
					Format formatter1;
					if (Quadetec.isLotVersion()) {
						formatter1 = new DecimalFormat("###0;###0");
					} else if (Math.abs(d_rcost) < 10000)
						formatter1 = new DecimalFormat("###0.00;###0.00");
					else
						formatter1 = new DecimalFormat("###0;###0");

					formatted_rcost = formatter1.format(Double.valueOf(formatted_rcost));
				}
				if (!formatted_rcost.equals("----")) {
					BigDecimal bg_cost_total = new BigDecimal(formatted_rcost);

					// Adds up the open-position cost across symbols. The total is subtracted from
					// the cash at the end.
					position_cost_temp = Double.valueOf(bg_cost_total.add(new BigDecimal(String.valueOf(position_cost_temp))).toString())
							.doubleValue();
					// Latest price, or the previous one when there is no trade yet
					double latestPrice;
					// Uses the last price from the shared item cache and falls back to the
					// previous close when the last price is 0. A symbol missing from the cache is
					// priced at 0.
					if (PortfolioManager.itemCache.containsKey(symbol_name)) {
						QuoteData history = ((StockEntry) PortfolioManager.itemCache.get(symbol_name)).history;
						latestPrice = history.getLastPrice();
						if (latestPrice == 0)
							latestPrice = history.getPrevClose();
					} else
						latestPrice = 0;
					// Same sign rule as loadSummary: long gains as computed, short gains negated.
					// remainderCash_realized is the closed-trade gain that is added back to the
					// cash.
					switch (flag) {
					case 0:
						gain_cash = unrealizedVolume * (latestPrice - unrealizedCost);
						remainderCash_realized = realizedVolume_temp * (realized_sellPrice - realizedCost);
						break;
					case 1:
						gain_cash = -(unrealizedVolume * (latestPrice - unrealizedCost));
						remainderCash_realized = -(realizedVolume_temp * (realized_sellPrice - realizedCost));
						break;
					}
					Log.e("jordan", "realizedSellPrice" + realized_sellPrice + "realizedCost" + realizedCost + "realizedVolume"
							+ realizedVolume_temp);
					String formatted_gain_cash_temp = NumberFormats.formatPrice(gain_cash, false);
					String formatted_realized_cash_temp = NumberFormats.formatPrice(remainderCash_realized, false);

					switch (flag) {
					case 0:
						// When either the open or the realized gain formats as "----", this symbol
						// adds nothing to the realized total.
						if (formatted_gain_cash_temp.equals("----") || formatted_realized_cash_temp.equals("----"))
							formatted_realized_cash_temp = "0";
						comsumptionCash_longrealized = Double.valueOf(new BigDecimal(String.valueOf(comsumptionCash_longrealized)).add(
								new BigDecimal(formatted_realized_cash_temp)).toString());

						break;
					case 1:
						if (formatted_gain_cash_temp.equals("----") || formatted_realized_cash_temp.equals("----"))
							formatted_realized_cash_temp = "0";
						comsumptionCash_shortrealized = Double.valueOf(new BigDecimal(String.valueOf(comsumptionCash_shortrealized)).add(
								new BigDecimal(formatted_realized_cash_temp)).toString());

						break;
					}

					// In average-cost mode, each symbol's open cost from
					// PortfolioView.calcOpenCost is summed separately. Only the short side uses
					// that sum.
					if (PortfolioView.useAverageCost) {
						String formatted_rcost_new = NumberFormats.formatPrice(Double.valueOf(PortfolioView.calcOpenCost(context, flag,
								symbol_name, false, 0)).doubleValue(), false);
						bg_cost_total = new BigDecimal(formatted_rcost_new);

						position_cost_averagetemp = Double.valueOf(bg_cost_total.add(new BigDecimal(String.valueOf(position_cost_averagetemp)))
								.toString());
					}
				}
			}
		}

		// With no positions, both cost sums are still 0, so the result is just the summed cash
		// details.
		if (positions.size() == 0) {
			switch (flag) {
			case 0:
				cashLong = sumCashDetails(mActivity, flag);
				totalcash_long_temp = cashLong;
				break;
			case 1:
				cashShort = sumCashDetails(mActivity, flag);
				totalcash_short_temp = cashShort;
				break;
			}

			switch (flag) {
			case 0:
				totalcash_long_temp = totalcash_long_temp - position_cost_temp;

				break;
			case 1:
				if (PortfolioView.useAverageCost)
					totalcash_short_temp = totalcash_short_temp - position_cost_averagetemp;
				else
					totalcash_short_temp = totalcash_short_temp - position_cost_temp;

				break;
			}
		} else {
			switch (flag) {
			case 0:
				cashLong = sumCashDetails(mActivity, flag);
				Log.e("jordan", "tmptotal_realized_long" + comsumptionCash_longrealized);
				// Remaining cash is cash deposits plus realized gains minus open cost. Example:
				// 100000 + 1500 − 37500 = 64000.
				totalcash_long_temp = cashLong + comsumptionCash_longrealized;
				break;
			case 1:
				cashShort = sumCashDetails(mActivity, flag);
				totalcash_short_temp = cashShort + comsumptionCash_shortrealized;
				break;
			}

			switch (flag) {
			case 0:
				totalcash_long_temp = totalcash_long_temp - position_cost_temp;
				Log.e("jordan", "totalcash_long_temp" + totalcash_long_temp + "position_cost" + position_cost_temp);
				// remainder_cash is recorded only for the long side and only when positions exist.
				longStats.put("remainder_cash", totalcash_long_temp);
				break;
			case 1:
				if (PortfolioView.useAverageCost)
					totalcash_short_temp = totalcash_short_temp - position_cost_averagetemp;
				else
					totalcash_short_temp = totalcash_short_temp - position_cost_temp;
				break;
			}
		}

		// Any flag other than 0 or 1 returns 0.
		switch (flag) {
		case 0:
			return totalcash_long_temp;
		case 1:
			return totalcash_short_temp;
		}
		return 0;
	}

	/**
	 * Fills the gain, gain-percent, win-ratio and trade-count views from a stats map. A missing
	 * total_gain_percent, total_gainCash_, count_ or winRation_ key throws a NullPointerException
	 * at its toString call.
	 */
	public void setBottomStasticalData(Map values)
	{

		String winRation, formatted_gainCash = null, formatted_symbol_name = null;

		formatted_symbol_name = values.get("total_gain_percent").toString();

		if (Quadetec.isTrend()) {

			// The side comes from currentSide, fixed at construction, not from the map being
			// shown. A double never prints as "----", so the formatting branch always runs.
			String total = String.valueOf(computeRemainingCash(context, this.currentSide));

			if (!total.equals("----")) {
				double db_total = Double.valueOf(total);
				Format formatter1;
				// These patterns add grouping and keep the minus sign. Example: 64000 becomes
				// "64,000" and 1234.5 becomes "1,234.50".
				if (Quadetec.isLotVersion()) {
					formatter1 = new DecimalFormat("#,##0;-#,##0");
				} else if (Math.abs(db_total) < 10000)
					formatter1 = new DecimalFormat("#,##0.00;-#,##0.00");
				else
					formatter1 = new DecimalFormat("#,##0;-#,##0");
				total = formatter1.format(Double.valueOf(total));
			}

			trendTotalTextView.setTextColor(getResources().getColor(ColorResources.earlylearner_price_yellow));
			// An exact zero with decimals is shown as " 0". Every other total is shown after a
			// leading space.
			if (total.equals("0.00")) {
				trendTotalTextView.setText(" 0");
			} else {
				trendTotalTextView.setText(" " + total);
			}

		}
		formatted_gainCash = values.get("total_gainCash_").toString();

		// loadSummary always stores a numeric string here ("0" when there are no trades), so this
		// branch is the one normally taken.
		if (!formatted_gainCash.equals("----")) {
			Double gainCash = Double.valueOf(formatted_gainCash);
			Format formatter1;

			if (!formatted_gainCash.equals("----")) {
				double db_gain = Double.valueOf(gainCash.doubleValue());
				// Same precision rule as the remaining cash: no decimals in lot builds, two
				// decimals below 10000 in magnitude and none at or above it.
				if (Quadetec.isLotVersion())
					formatter1 = new DecimalFormat("#,##0;-#,##0");
				else if (Math.abs(db_gain) < 10000)
					formatter1 = new DecimalFormat("#,##0.00;-#,##0.00");
				else
					formatter1 = new DecimalFormat("#,##0;-#,##0");
				formatted_gainCash = formatter1.format(Double.valueOf(gainCash.doubleValue()));
			}
			// A zero gain gets a neutral color. Otherwise, outside the trend layout, gains
			// take the up color and losses the down color; the trend layout uses yellow
			// either way.
			if (formatted_gainCash.equals("0") || formatted_gainCash.equals("0.00")) {
				if (!Quadetec.isTrend())
					gainCashValueTextView.setTextColor(Color.BLACK);
				else{
					gainCashValueTextView.setTextColor(getResources().getColor(ColorResources.earlylearner_price_yellow));
					gainPercentTextView.setTextColor(getResources().getColor(ColorResources.earlylearner_price_yellow));
				}
					
			} else {
				if (Quadetec.isTrend()) {
					gainCashValueTextView.setTextColor(getResources().getColor(ColorResources.earlylearner_price_yellow));
					if (gainPercentTextView != null)
						gainPercentTextView.setTextColor(getResources().getColor(ColorResources.earlylearner_price_yellow));
				} else {
					if (gainCash > 0) {
						gainCashValueTextView.setTextColor(ChartColors.upColor);
						if (gainPercentTextView != null)
							gainPercentTextView.setTextColor(ChartColors.upColor);
					} else {
						gainCashValueTextView.setTextColor(ChartColors.downColor);
						if (gainPercentTextView != null)
							gainPercentTextView.setTextColor(ChartColors.downColor);
					}
				}
			}

			// A "----" percentage, from a zero cost basis or from no trades, is shown as 0.00%.
			if (formatted_symbol_name.equals("----")) {
				if (gainPercentTextView != null)
					gainPercentTextView.setText(" (0.00%)");
			} else {
				if (gainPercentTextView != null)
					gainPercentTextView.setText(" (" + formatted_symbol_name + "%)");
			}

			// A zero gain in either form is shown as a bare "0".
			if (formatted_gainCash.equals("0") || formatted_gainCash.equals("0.00")) {
				gainCashValueTextView.setText("0");
			} else {
				gainCashValueTextView.setText(formatted_gainCash);
			}

		} else {
			if (!Quadetec.isTrend())
				gainCashValueTextView.setTextColor(Color.BLACK);
			else{
				gainCashValueTextView.setTextColor(getResources().getColor(ColorResources.earlylearner_price_yellow));
				if (gainPercentTextView != null){
					gainPercentTextView.setTextColor(getResources().getColor(ColorResources.earlylearner_price_yellow));
					gainPercentTextView.setText(" (0.00%)");
				}
				
			}
			gainCashValueTextView.setText("0");
		}

		// count_ holds either the "----" placeholder for no trades or a boxed Integer.
		formatted_symbol_name = values.get("count_").toString();
		values.get("winRation_").toString();

		String times;
		if (!formatted_symbol_name.equals("----")) {

			// The cast needs the Integer that loadSummary stores.
			int value = (Integer) values.get("count_");

			// The plural label is used for more than one trade, and the singular for one.
			if (value > 1)
				times = getResources().getString(Q98StringIds.stockmanage_portfolio_management_times);
			else
				times = getResources().getString(Q98StringIds.stockmanage_portfolio_management_time);

			// winRation_ must be a Double here, which loadSummary supplies whenever count_ is
			// numeric.
			winRation = String.valueOf((Double) values.get("winRation_"));
			winRation = NumberFormats.formatPriceText(winRation, true);

			// China-market, lot and Chinese-edition builds write the trade count with a fixed
			// prefix and no spaces. Other builds pad the count with spaces.
			if (Quadetec.isChinaMarket() || Quadetec.isLotVersion() || Quadetec.isChineseEdition()) {
				if (!Quadetec.isTrend())
					winRatioTextView.setTextColor(Color.BLACK);
				else{
					winRatioTextView.setTextColor(getResources().getColor(ColorResources.earlylearner_price_yellow));
					winCountTextView.setTextColor(Color.WHITE);
				}

				if (winRatioTextView.equals("----")) {
					winRatioTextView.setText("0");
					winCountTextView.setText(" (交易" + value + times + ")");
				} else {
					winRatioTextView.setText(winRation + "%");
					winCountTextView.setText(" (交易" + value + times + ")");
				}

			} else {
				if (!Quadetec.isTrend())
					winRatioTextView.setTextColor(Color.BLACK);
				else{
					winRatioTextView.setTextColor(getResources().getColor(ColorResources.earlylearner_price_yellow));
					winCountTextView.setTextColor(Color.WHITE);
				}
				if (winRatioTextView.equals("----")) {
					winCountTextView.setText(" (" + value + " " + times + ")");
					winRatioTextView.setText(winRation);

				} else {
					winCountTextView.setText(" (" + value + " " + times + ")");
					winRatioTextView.setText(winRation + "%");
				}
			}
		} else {
			// With no closed trades, the ratio shows 0 and the count shows zero with the singular
			// label.
			times = getResources().getString(Q98StringIds.stockmanage_portfolio_management_time);
			if (!Quadetec.isTrend())
				winRatioTextView.setTextColor(Color.BLACK);
			else{
				winRatioTextView.setTextColor(getResources().getColor(ColorResources.earlylearner_price_yellow));
				winCountTextView.setTextColor(Color.WHITE);
			}
			if (Quadetec.isChinaMarket() || Quadetec.isLotVersion() || Quadetec.isChineseEdition()) {
				winRatioTextView.setText("0");
				if (winCountTextView != null)
					winCountTextView.setText(" (交易0" + times + ")");
			} else {
				winRatioTextView.setText("0");
				if (winCountTextView != null)
					winCountTextView.setText(" ( 0 " + times + ")");
			}
		}

	}

	/**
	 * Binds the header scroller, the column titles and the statistics views from rootView, so it
	 * must run after the layout is inflated. Views outside the trend layout are hidden according
	 * to the current orientation.
	 */
	private void initViews() {

		headScroll = (ListViewHeadScroll) rootView.findViewById(ResourceIds2.linearHead);
		// Links the header scroller to the same list view that the constructor later binds as
		// positionListView, so that the header and the list scroll together.
		headScroll.setListView(((ListView) rootView.findViewById(ResourceIds2.mlistview)));
		functionTextView = (TextView) rootView.findViewById(ResourceIds2.stockmanage_portfolio_management_function);
		functionTextView.setVisibility(View.VISIBLE);
		
		symbolTextView = (TextView) rootView.findViewById(ResourceIds2.stockmanage_portfolio_management_symbol);
		symbolTextView.setVisibility(View.VISIBLE);
		
		qtyTextView = (FontFitTextView) rootView.findViewById(ResourceIds2.stockmanage_portfolio_management_qty);
		qtyTextView.setVisibility(View.VISIBLE);
		// Lot and China-market builds replace the quantity column title with a stock label.
		if (Quadetec.isLotVersion() || Quadetec.isChinaMarket()) {
			String stock = getResources().getString(Q98StringIds.stockmanage_portfolio_management_stock);
			qtyTextView.setText(stock);
		}
		priceAvgTextView = (FontFitTextView) rootView.findViewById(ResourceIds2.stockmanage_portfolio_management_price_avg);
		priceAvgTextView.setVisibility(View.VISIBLE);
		
		proceedsTextView = (FontFitTextView) rootView.findViewById(ResourceIds2.stockmanage_portfolio_management_proceeds);
		proceedsTextView.setVisibility(View.VISIBLE);
		
		gainCashTextView = (FontFitTextView) rootView.findViewById(ResourceIds2.stockmanage_portfolio_management_gain_cash);
		gainCashTextView.setVisibility(View.VISIBLE);

		headerTextView = (FontFitTextView) rootView.findViewById(ResourceIds2.view_textView1);
		gainCashValueTextView = (FontFitTextView) rootView.findViewById(ResourceIds2.view_textView2);
		gainPercentTextView = (FontFitTextView) rootView.findViewById(ResourceIds2.view_textView2_1);
		auxTextView3 = (FontFitTextView) rootView.findViewById(ResourceIds2.view_textView3);
		auxTextView99 = (FontFitTextView) rootView.findViewById(ResourceIds2.view_textView99);
		auxTextView9 = (FontFitTextView) rootView.findViewById(ResourceIds2.view_textView9);
		winRatioTextView = (FontFitTextView) rootView.findViewById(ResourceIds2.view_textView8);
		winCountTextView = (FontFitTextView) rootView.findViewById(ResourceIds2.view_textView8_1);
		arrowImageView = (ImageView) rootView.findViewById(ResourceIds2.arrow);

		int orientation = context.getResources().getConfiguration().orientation;
		// Outside the trend layout, portrait uses GONE so these views take no space, while
		// landscape uses INVISIBLE so their space is kept.
		if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			int mwidth = (int) getResources().getDimension(Dimens.q98_text_size);
			if (!Quadetec.isTrend()) {
				auxTextView3.setVisibility(View.GONE);
				auxTextView99.setVisibility(View.GONE);
			}

		} else {

			if (!Quadetec.isTrend()) {
				auxTextView3.setVisibility(View.INVISIBLE);
				auxTextView99.setVisibility(View.INVISIBLE);
			}


		}

		auxTextView4 = (FontFitTextView) rootView.findViewById(ResourceIds2.view_textView4);
		// Outside the trend layout this view stays INVISIBLE in both orientations, so its space is
		// kept.
		if (!Quadetec.isTrend())
			auxTextView4.setVisibility(View.INVISIBLE);
		auxTextView10 = (FontFitTextView) rootView.findViewById(ResourceIds2.view_textView10);
		priceProceedsLayout = (LinearLayout) rootView.findViewById(ResourceIds2.stockmanage_portfolio_management_price_proceeds);
		priceProceedsLayout.setVisibility(View.VISIBLE);
		
		buyPriceLayout = (LinearLayout) rootView.findViewById(ResourceIds2.stockmanage_portfolio_management_buyprice_buyproceeds);
		buyPriceLayout.setVisibility(View.VISIBLE);
		
		buyPriceAvgTextView = (FontFitTextView) rootView.findViewById(ResourceIds2.stockmanage_portfolio_management_buyprice_avg);
		buyPriceAvgTextView.setVisibility(View.VISIBLE);
		buyProceedsTextView = (FontFitTextView) rootView.findViewById(ResourceIds2.stockmanage_portfolio_management_buyproceeds);
		buyProceedsTextView.setVisibility(View.VISIBLE);
		// The remove title is bound in both cases, so applyLayoutParams can always reach it. Only
		// its visibility depends on the flag.
		if (showRemoveButton) {
			removeTextView = (FontFitTextView) rootView.findViewById(ResourceIds2.stockmanage_portfolio_management_remove);
			removeTextView.setVisibility(View.VISIBLE);
		} else {
			removeTextView = (FontFitTextView) rootView.findViewById(ResourceIds2.stockmanage_portfolio_management_remove);
			removeTextView.setVisibility(View.GONE);
		}
		if (!Quadetec.isQ98K()) {
			orientation = getResources().getConfiguration().orientation;
		}

	}

	public static int getList_column_hight() {
		return listItemHeight;
	}

	public static ListViewHeadScroll getheadScroll() {
		return headScroll;
	}

	public FontFitTextView getprice_avg() {
		return this.priceAvgTextView;
	}

	public FontFitTextView getbuyprice_avg() {
		return this.buyPriceAvgTextView;

	}

	public PortfolioAdapter getListAdapter_Long() {
		return this.longListAdapter;
	}

	public PortfolioAdapter getListAdapter_Short() {
		return this.shortListAdapter;
	}
}
