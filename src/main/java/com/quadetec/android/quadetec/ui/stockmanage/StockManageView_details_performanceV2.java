/*
 * Shows one commodity's trade history for the current asset type and rebuilds its position summary
 * from that history. Mode 0 is long and mode 1 is short, and both are read from
 * StockManage_performance_managementV2.assetType. The constructor inflates a layout chosen by
 * Quadetec.isTrend(), wires the header and mode buttons, fills rows through loadDetails and
 * attaches an adapter. loadSummary replays the trades oldest first, matching closing trades
 * against open lots, and writes the result to PositionStore. canRemoveTransaction and
 * updateNotifyAlerts serve deletion checks and alert prices. loadSummary reads the detailsDb
 * field, which only loadDetails or canRemoveTransaction assign, so one of them must run before it.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import com.quadetec.android.q98.Q98StringIds;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.finance.LotSize;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.data.portfolio.PositionStore;
import com.quadetec.android.quadetec.data.portfolio.TradeDetailStore;
import com.quadetec.android.quadetec.data.portfolio.TradeRecord;
import com.quadetec.android.quadetec.data.portfolio.TradeRecordImpl;
import com.quadetec.android.quadetec.data.portfolio.TradeType;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.ui.util.FontFitTextView;
import com.quadetec.android.quadetec.ui.util.ListViewHeadScroll;
import com.quadetec.android.quadetec.ui.util.MainButton;
import com.quadetec.android.quadetec.ui.watchlist.NotifyConditionDb;
import com.quadetec.android.quadetec.ui.watchlist.WatchlistItem;
import com.quadetec.android.quadetec.ui.watchlist.WiselyNotifySetting;
import com.quadetec.android.resources.Dimens;
import com.quadetec.android.resources.DrawableResources;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.StringIds;
import com.quadetec.android.resources.ResourceIds2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * A View subclass whose visible content is rootView, exposed through getView(); the class itself
 * draws nothing.
 */
public class StockManageView_details_performanceV2 extends View {
	final int positionLong = 1, positionShort = 2;
	int pageLimit = 12;
	private int defaultCount = 4;
	Context context;
	View rootView;
	TradeDetailStore detailsDb;
	PositionStore summaryDb;
	String commodityKeyId;
	Commodity commodityRecord;
	/**
	 * 0 selects long records and 1 selects short records; it picks the adapter, the header labels
	 * and the button highlight.
	 */
	int viewMode = 0;

	// Performance Layout Variables or Controls
	private FontFitTextView dateView, symbolView, transactionView,
			qtyView, amount1View, amount2View,
			removeView;
	FontFitTextView price1View, price2View;
	private FontFitTextView sellAmountView;

	private LinearLayout price1Layout, price2Layout, actionLayout;
	ImageView removeButton;
	/**
	 * Reused across loop iterations in loadDetails and loadSummary and holds the last trade
	 * processed.
	 */
	private TradeRecordImpl currentTransaction;
	HashMap rowData;
	/**
	 * rows holds one HashMap per trade, newest first, rebuilt by loadDetails or loadSummary;
	 * transactions is the trade list those maps were built from.
	 */
	List transactions, rows;
	private double totalAmount = 0, totalCost = 0, totalGain = 0, totalQty = 0;

	ListView listView;
	ListViewHeadScroll headScroll;
	private int itemHeight;
	public static LotSize defaultPeriod = LotSize.ONE;
	private int selectedIndex;
	List summaries;
	StockManagePerformanceDetailsAdapter primaryAdapter, secondaryAdapter;
	MainButton longButton, shortButton;
	LinearLayout topLayout;
	Intent intent = new Intent();
	boolean selected = false;
	boolean visible = true;

	NotifyConditionDb notifyStore;

	/**
	 * The context must be an Activity whose intent extras carry "CommodityKeyId", because the cast
	 * and getExtras() call below depend on it.
	 */
	public StockManageView_details_performanceV2(Context context) {
		super(context);
		this.context = context;
		// Every store query in this class filters on this id as the symbol column.
		this.commodityKeyId = ((Activity) this.context).getIntent().getExtras()
				.getString("CommodityKeyId");
		this.viewMode = StockManage_performance_managementV2.assetType.getIndex();
		// The trend layout reuses the amount2 header slot for the sell-amount label.
		if (Quadetec.isTrend()) {
			this.rootView = StockManageView_detailsV2.inflate(context,
					LayoutIds.stockmanage_details_view_fortrend, null);
			sellAmountView = (FontFitTextView) rootView
					.findViewById(ResourceIds2.stockmanage_portfolio_management_amount2);
			sellAmountView
					.setText(getResources()
							.getString(
									StringIds.stockmanage_portfolio_management_amount_sell));
		} else {
			this.rootView = StockManageView_detailsV2.inflate(context,
					LayoutIds.stockmanage_details_view, null);
		}
		// initViews assigns listView and loadDetails fills rows, so both must run before an
		// adapter is attached below.
		initViews();
		loadDetails();
		this.itemHeight = (int) getResources().getDimension(
				Dimens.q98k_listview_item_height);

		// Both adapter fields are still null in the constructor, so only the creation branches run
		// here; a viewMode other than 0 or 1 leaves the list with no adapter.
		if (viewMode == 0) {
			if (primaryAdapter == null) {
				primaryAdapter = new StockManagePerformanceDetailsAdapter(this,
						this.context);
				listView.setAdapter(primaryAdapter);
			} else {
				primaryAdapter.notifyDataSetChanged();
			}
		} else if (viewMode == 1) {
			if (secondaryAdapter == null) {
				secondaryAdapter = new StockManagePerformanceDetailsAdapter(this,
						this.context);
				listView.setAdapter(secondaryAdapter);
			} else {
				secondaryAdapter.notifyDataSetChanged();
			}
		}

		listView.setClickable(true);

		// The head scroller is bound to the list view, and setListItemClick reaches the list
		// through it, so this binding must come first.
		headScroll = ((ListViewHeadScroll) this.rootView
				.findViewById(ResourceIds2.linearHead));
		headScroll.setListView((ListView) this.rootView
				.findViewById(ResourceIds2.mlistview));

		setListItemClick();

		selectedIndex = -1; // initial
		readOrientation();

		// 新增按鍵
		longButton = (MainButton) this.rootView.findViewById(ResourceIds2.bt_more);
		shortButton = (MainButton) this.rootView.findViewById(ResourceIds2.bt_zero);
		topLayout = (LinearLayout) this.rootView.findViewById(ResourceIds2.ll1);

		// Labels and highlight colours differ by market: Taiwan and China tint the short button
		// green, while US tints the long button green. In trend mode both buttons get the trend
		// drawables instead. Other markets keep the layout defaults.
		if (Quadetec.isTaiwanMarket() || Quadetec.isChinaMarket()) {
			longButton
					.setText(getResources()
							.getString(
									StringIds.stockmanage_portfolio_management_long));

			shortButton
					.setText(getResources()
							.getString(
									StringIds.stockmanage_portfolio_management_Short));

			if (!Quadetec.isTrend()) {
				shortButton.setBackgroundResource(DrawableResources.main_button_green);
			} else {
				longButton
						.setBackgroundResource(DrawableResources.earlylearner_baseline_butoon);
				shortButton
						.setBackgroundResource(DrawableResources.earlylearner_baseline_button_green);
			}
		} else if (Quadetec.isUsMarket()) {
			longButton.setText(getResources().getString(StringIds.Q98K_Long));

			shortButton.setText(getResources().getString(StringIds.Q98K_Short));

			if (!Quadetec.isTrend()) {
				longButton.setBackgroundResource(DrawableResources.main_button_green);
			} else {
				shortButton
						.setBackgroundResource(DrawableResources.earlylearner_baseline_butoon);
				longButton
						.setBackgroundResource(DrawableResources.earlylearner_baseline_button_green);
			}
		}

		// Marks the button that matches the mode loaded above as selected; both buttons share one
		// listener type bound to this view.
		setButton(viewMode);
		longButton.setOnClickListener(new ModeButtonClickListener(this));
		shortButton.setOnClickListener(new ModeButtonClickListener(this));

	}

	/**
	 * Looks up the header cells and sets their captions. In trend mode the symbol column is
	 * hidden, and the date cell shows the cached commodity's exchange (US) or name and is widened.
	 * The action row with the remove toggle is shown only in that mode.
	 */
	private void initViews() {

		dateView = (FontFitTextView) this.rootView
				.findViewById(ResourceIds2.stockmanage_portfolio_management_date);
		symbolView = (FontFitTextView) this.rootView
				.findViewById(ResourceIds2.stockmanage_portfolio_management_symbol);
		if (Quadetec.isTaiwanMarket() || Quadetec.isChinaMarket()) {
			String symbol1 = context
					.getResources()
					.getString(
							Q98StringIds.stockmanage_portfolio_management_symbol1);
			symbolView.setText(symbol1);
		}

		if (Quadetec.isTrend()) {
			symbolView.setVisibility(View.GONE);
			commodityRecord = Commodity.cacheHolder.get(commodityKeyId);
			dateView.setText(Quadetec.isUsMarket() ? commodityRecord
					.getExchange() : commodityRecord.getName());

			// The width is the sum of two dimension resources; the height of -1 is
			// LayoutParams.MATCH_PARENT.
			int layoutWidth = getResources().getDimensionPixelOffset(Dimens.actionPlan_width1)
					+ getResources().getDimensionPixelOffset(Dimens.special_icon_width);
			dateView.setLayoutParams(new LinearLayout.LayoutParams(
					layoutWidth, -1));

			actionLayout = (LinearLayout) this.rootView
					.findViewById(ResourceIds2.ll2);
			actionLayout.setVisibility(View.VISIBLE);
			removeButton = (ImageView) this.rootView
					.findViewById(ResourceIds2.bt_remove);

			removeButton.setOnClickListener(new SelectToggleListener(this));

		}

		transactionView = (FontFitTextView) this.rootView
				.findViewById(ResourceIds2.stockmanage_portfolio_management_transaction);
		qtyView = (FontFitTextView) this.rootView
				.findViewById(ResourceIds2.stockmanage_portfolio_management_qty);
		if (Quadetec.isTaiwanMarket() || Quadetec.isChinaMarket()) {
			String stock = context.getResources().getString(
					Q98StringIds.stockmanage_portfolio_management_stock);
			qtyView.setText(stock);
		}
		price1Layout = (LinearLayout) this.rootView
				.findViewById(ResourceIds2.stockmanage_portfolio_management_price1_amount1);
		price2Layout = (LinearLayout) this.rootView
				.findViewById(ResourceIds2.stockmanage_portfolio_management_price2_amount2);
		price1View = (FontFitTextView) this.rootView
				.findViewById(ResourceIds2.stockmanage_portfolio_management_price1);
		price2View = (FontFitTextView) this.rootView
				.findViewById(ResourceIds2.stockmanage_portfolio_management_price2);
		amount1View = (FontFitTextView) this.rootView
				.findViewById(ResourceIds2.stockmanage_portfolio_management_amount1);
		amount2View = (FontFitTextView) this.rootView
				.findViewById(ResourceIds2.stockmanage_portfolio_management_amount2);
		removeView = (FontFitTextView) this.rootView
				.findViewById(ResourceIds2.stockmanage_portfolio_management_remove);
		if (PortfolioSummaryView.showRemoveButton) {
			removeView.setVisibility(View.GONE);
		} else {
			removeView.setVisibility(View.VISIBLE);
		}

		removeView.setVisibility(View.GONE);

		listView = (ListView) this.rootView
				.findViewById(ResourceIds2.mlistview);
		// Re-read from the same static source as the constructor, so the header captions agree
		// with the rows loaded afterwards.
		viewMode = StockManage_performance_managementV2.assetType.getIndex();

		// The price and amount captions switch between the long set and the short set; other modes
		// keep the layout text.
		switch (this.viewMode) {
		case 0:
			String price1 = getResources().getString(
					StringIds.stockmanage_portfolio_management_price1);
			String price2 = getResources().getString(
					StringIds.stockmanage_portfolio_management_price2);
			price1View.setText(price1);
			price2View.setText(price2);
			break;
		case 1:
			String price11 = getResources().getString(
					StringIds.stockmanage_portfolio_management_price11);
			String price22 = getResources().getString(
					StringIds.stockmanage_portfolio_management_price22);
			price1View.setText(price11);
			price2View.setText(price22);
			break;
		}

	}

	/**
	 * Takes a View visibility constant (VISIBLE, INVISIBLE or GONE) for the row holding the mode
	 * buttons.
	 */
	public void setTopButton(int visiable) {
		this.topLayout.setVisibility(visiable);
	}

	/**
	 * Modes other than 0 and 1 leave both buttons' selection unchanged.
	 */
	public void setButton(int mode) {
		switch (mode) {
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
		return this.rootView;
	}

	private void readOrientation() {

		Configuration config = getResources().getConfiguration();

		switch (config.orientation) {
		case Configuration.ORIENTATION_LANDSCAPE:
			break;
		case Configuration.ORIENTATION_PORTRAIT:
			break;
		}
	}

	/**
	 * Rebuilds rows from the detail store for the current mode. The list is cleared rather than
	 * replaced, so the same instance is kept.
	 */
	final void loadDetails() {
		if (this.rows == null)
			this.rows = new ArrayList();
		else
			this.rows.clear();

		int mode = StockManage_performance_managementV2.assetType.getIndex();

		// A fresh store is opened on each call, and the field is kept because loadSummary queries
		// through it.
		this.detailsDb = new TradeDetailStore(this.context,
				"stockmanage_details", mode);
		int tmpVolume = 0;
		String[] selectionArgs = null;
		// Both modes run the same query, because the store opened above is already scoped by mode.
		// Any other mode leaves transactions at its previous value.
		switch (mode) {
		case 0:
			selectionArgs = new String[] { commodityKeyId };
			transactions = detailsDb.queryOrdered("symbol = ? ", selectionArgs,
					"date DESC, timestamp DESC");
			break;
		case 1:
			selectionArgs = new String[] { commodityKeyId };
			transactions = detailsDb.queryOrdered("symbol = ? ", selectionArgs,
					"date DESC, timestamp DESC");
			break;
		}
		int size = transactions.size();

		if (size > 0) {
			for (int i = 0; i < size; i++) {
				rowData = new HashMap();

				currentTransaction = (TradeRecordImpl) transactions.get(i);

				int tempDate = currentTransaction.getDate();
				String date = PriceFormatter.formatDate(tempDate);
				String symbol = currentTransaction.getSymbol();
				String type = currentTransaction.getType().toString();
				int volume = currentTransaction.getVolume();
				// For Taiwan the amount uses volume × 1000 while the row keeps the raw volume;
				// volume 2 at price 50 gives qty 2 and amount 100000. The int multiplication
				// overflows once volume exceeds 2147483.
				if (Quadetec.isTaiwanMarket()) {
					tmpVolume = volume;
					volume = volume * 1000;
				}
				double price = currentTransaction.getPrice();
				double amount = (double) volume * price;
				long timestamp = currentTransaction.getTimestamp();
				if (Quadetec.isTaiwanMarket()) {
					volume = tmpVolume;
				}
				// The adapter-facing keys; date_temp, the unformatted int date, is added only here
				// and not in loadSummary.
				rowData.put("timestamp", timestamp);
				rowData.put("date_temp", tempDate);
				rowData.put("date", date);
				rowData.put("symbol", symbol);
				rowData.put("transaction", type);
				rowData.put("qty", volume);
				rowData.put("price", price);
				rowData.put("amount", amount);

				this.rows.add(rowData);
			}
		}
	}

	/**
	 * Rebuilds rows like loadDetails, then replays every trade for the commodity oldest first to
	 * recompute the stored summary. It needs detailsDb from an earlier loadDetails or
	 * canRemoveTransaction call.
	 */
	final void loadSummary() {
		if (this.rows == null)
			this.rows = new ArrayList();
		else
			this.rows.clear();

		int mode = StockManage_performance_managementV2.assetType.getIndex();

		summaryDb = new PositionStore(this.context,
				"stockmanage_sum", mode);
		int tmpVolume = 0;

		String[] selectionArgs = null;
		switch (mode) {
		case 0:
			selectionArgs = new String[] { commodityKeyId };
			transactions = detailsDb.queryOrdered("symbol = ? ", selectionArgs,
					"date DESC, timestamp DESC");
			summaries = summaryDb.loadAll();
			break;
		case 1:
			selectionArgs = new String[] { commodityKeyId };
			transactions = detailsDb.queryOrdered("symbol = ? ", selectionArgs,
					"date DESC, timestamp DESC");
			summaries = summaryDb.loadAll();
			break;
		}
		int size = transactions.size();

		if (size > 0) {
			for (int i = 0; i < size; i++) {
				rowData = new HashMap();

				currentTransaction = (TradeRecordImpl) transactions.get(i);

				String date = PriceFormatter.formatDate(currentTransaction.getDate());
				String symbol = currentTransaction.getSymbol();
				String type = currentTransaction.getType().toString();
				int volume = currentTransaction.getVolume();
				if (Quadetec.isTaiwanMarket()) {
					tmpVolume = volume;
					volume = volume * 1000;
				}
				double price = currentTransaction.getPrice();
				double amount = (double) volume * price;
				long timestamp = currentTransaction.getTimestamp();
				if (Quadetec.isTaiwanMarket()) {
					volume = tmpVolume;
				}
				rowData.put("timestamp", timestamp);
				rowData.put("date", date);
				rowData.put("symbol", symbol);
				rowData.put("transaction", type);
				rowData.put("qty", volume);
				rowData.put("price", price);
				rowData.put("amount", amount);

				this.rows.add(rowData);
			}
			// Long replay: Buy opens lots and Sell closes them. quantity is the open volume,
			// avgPrice the open cost, sellVolume the total sold, costAverage the weighted cost of
			// the sold volume, and amount the total sell proceeds.
			if (0 == mode) // 做多
			{
				List dbList = detailsDb.queryOrdered("symbol=?",
						new String[] { commodityKeyId },
						"date asc,timestamp asc");

				List<TradeRecord> transactions = new ArrayList<TradeRecord>();

				// 剩餘交易記錄
				List buyingRemain = new ArrayList();

				boolean check = true;
				int size6 = dbList.size();
				int sellVolume = 0, buyVolume = 0, closedVolume = 0;
				int quantity = 0;
				double avgPrice = 0, average = 0, amount = 0.00, costAverage = 0;

				if (size6 > 0) {
					for (int i = 0; i < size6; i++) {
						TradeRecord trade = (TradeRecord) dbList.get(i);
						int volume6 = trade.getVolume();
						double price6 = trade.getPrice();
						int date6 = trade.getDate();
						TradeType type6 = trade.getType();
						long timestamp6 = trade.getTimestamp();
						switch (type6) {
						// Each buy is kept as an open lot, and avgPrice becomes a volume-weighted
						// mean; buying 10 at 20 and then 30 at 24 gives (200 + 720) / 40 = 23.
						case Buy:
							// add to remain list
							buyingRemain.add(trade);
							buyVolume = buyVolume + volume6;
							if (check) {
								// first buying
								check = false;
								quantity = volume6;
								avgPrice = price6;
							} else {
								// duplicate buying
								int temp_quantity = quantity + volume6;
								avgPrice = ((double) quantity * avgPrice + (double) volume6
										* price6)
										/ (double) temp_quantity;
								quantity = temp_quantity;
							}

							break;
						case Sell:
							// sell out remain list through FIFO
							quantity = (quantity >= volume6) ? (quantity - volume6)
									: 0;
							// The open lots are re-sorted with DescendingValueComparator before
							// the head lot is taken, so that comparator decides which lot a sale
							// is matched against.
							if (buyingRemain.size() > 1) {
								Collections.sort(buyingRemain,
										new DescendingValueComparator(this));
							}
							int newSellVolume = sellVolume + volume6;
							closedVolume += volume6;
							if (buyingRemain.size() > 0) {
								// have remain
								TradeRecordImpl trade2 = (TradeRecordImpl) buyingRemain
										.get(0);
								int volume7 = trade2.getVolume();
								double price7 = trade2.getPrice();
								// The head lot alone covers the sale, so it is shrunk or dropped.
								// setVolume changes the record object taken from dbList itself.
								// Selling 5 from a lot at 20 with nothing sold before gives
								// costAverage (0 + 100) / 5 = 20.
								if (volume7 >= volume6) {
									int rest = volume7 - volume6;
									if (rest == 0) {
										// sell out exactly
										buyingRemain.remove(0);
									} else {
										// update remain
										trade2.setVolume(rest);
										buyingRemain.remove(0);
										buyingRemain.add(0, trade2);
									}
									costAverage = (costAverage * sellVolume + volume6
											* price7)
											/ (volume6 + sellVolume);
								} else {
									// need to sell next orders
									int rest = volume6 - volume7;
									buyingRemain.remove(0);
									double soldCost = 0;
									int soldVolume = 0;
									while (buyingRemain.size() > 0) {
										TradeRecordImpl trade3 = (TradeRecordImpl) buyingRemain
												.get(0);
										int volume8 = trade3.getVolume();
										double price8 = trade3.getPrice();
										soldVolume += volume8;
										if (soldVolume >= rest) {
											int left = soldVolume - rest;
											if (left == 0) {
												buyingRemain.remove(0);
											} else {
												trade3.setVolume(left);
												buyingRemain.remove(0);
												buyingRemain.add(0, trade3);
											}
											soldCost += (volume8 - left) * price8;
											break;
										}
										soldCost += volume8 * price8;
										buyingRemain.remove(0);
									}
									costAverage = (costAverage * sellVolume + (soldCost + price7
											* volume7))
											/ (volume6 + sellVolume);
								}
								// average price of the remaining holdings
								double remainCost = 0;
								int remainVolume = 0;
								for (int j = 0; j < buyingRemain.size(); j++) {
									TradeRecord trade4 = (TradeRecord) buyingRemain
											.get(j);
									int volume9 = trade4.getVolume();
									remainCost += trade4.getPrice() * volume9;
									remainVolume += volume9;
								}
								if (remainVolume != 0) {
									avgPrice = remainCost / remainVolume;
								}
							}
							// If no open lot existed, the sale still adds to sellVolume and
							// proceeds but leaves costAverage unchanged.
							sellVolume = newSellVolume;
							amount = amount + (double) volume6 * price6;
							break;
						default:
							break;
						}
					}
					// average is the mean sell price, and it is 0 when nothing was sold to avoid
					// dividing by zero.
					if (sellVolume == 0) {
						average = 0;
					} else {
						average = amount / sellVolume;
					}
					// The position is written only when at least one trade was replayed.
					summaryDb.updatePosition(commodityKeyId, quantity, avgPrice,
							sellVolume, costAverage, average);
				}
			} else if (1 == mode) // 做空
			{
				// Short replay mirrors the long one: Short opens lots and Cover closes them.
				// sellVolume1 counts covered volume, and AscendingValueComparator picks the lot to
				// match.
				List<TradeRecord> transactions = new ArrayList<TradeRecord>();

				// 剩餘交易記錄
				List sellingRemain = new ArrayList();

				List dbList = detailsDb.queryOrdered("symbol=?", new String[] { commodityKeyId }, "date asc,timestamp asc");
				int size6 = dbList.size();

				boolean check11 = true;
				int buyVolume1 = 0, sellVolume1 = 0, closedVolume1 = 0;
				int quantity1 = 0;
				double average1 = 0, amount1 = 0.00, avgCost1 = 0, costAverage1 = 0;

				if (size6 > 0) {
					check11 = true;
					for (int i = 0; i < size6; i++) {
						TradeRecord trade = (TradeRecord) dbList.get(i);
						int volume6 = trade.getVolume();
						double price6 = trade.getPrice();
						int date6 = trade.getDate();
						Long timestamp6 = trade.getTimestamp();
						TradeType type6 = trade.getType();
						switch (type6) {
						case Short:
							// add to remain list
							sellingRemain.add(trade);
							buyVolume1 = buyVolume1 + volume6;
							if (check11) {
								// first selling
								check11 = false;
								// The first short sets the cost directly; later shorts blend in by
								// volume, the same way as buys on the long side.
								quantity1 = volume6;
								avgCost1 = price6;
							} else {
								// duplicate selling
								int temp_quantity11 = quantity1 + volume6;
								avgCost1 = ((double) quantity1 * avgCost1 + (double) volume6
										* price6)
										/ (double) temp_quantity11;
								quantity1 = temp_quantity11;
							}

							break;
						case Cover:
							// cover remain list through FIFO
							quantity1 = (quantity1 >= volume6) ? (quantity1 - volume6)
									: 0;
							if (sellingRemain.size() > 1) {
								Collections.sort(sellingRemain,
										new AscendingValueComparator(this));
							}
							int newSellVolume1 = sellVolume1 + volume6;
							closedVolume1 += volume6;
							if (sellingRemain.size() > 0) {
								// have remain
								TradeRecordImpl trade2 = (TradeRecordImpl) sellingRemain
										.get(0);
								int volume7 = trade2.getVolume();
								double price7 = trade2.getPrice();
								if (volume7 >= volume6) {
									int rest = volume7 - volume6;
									if (rest == 0) {
										// cover exactly
										sellingRemain.remove(0);
									} else {
										// update remain
										trade2.setVolume(rest);
										sellingRemain.remove(0);
										sellingRemain.add(0, trade2);
									}
									costAverage1 = (costAverage1 * sellVolume1 + volume6
											* price7)
											/ (volume6 + sellVolume1);
								} else {
									// need to cover next orders
									int rest = volume6 - volume7;
									sellingRemain.remove(0);
									double coveredCost = 0;
									int coveredVolume = 0;
									while (sellingRemain.size() > 0) {
										TradeRecordImpl trade3 = (TradeRecordImpl) sellingRemain
												.get(0);
										int volume8 = trade3.getVolume();
										double price8 = trade3.getPrice();
										coveredVolume += volume8;
										if (coveredVolume >= rest) {
											int left = coveredVolume - rest;
											if (left == 0) {
												sellingRemain.remove(0);
											} else {
												trade3.setVolume(left);
												sellingRemain.remove(0);
												sellingRemain.add(0, trade3);
											}
											coveredCost += (volume8 - left) * price8;
											break;
										}
										coveredCost += volume8 * price8;
										sellingRemain.remove(0);
									}
									costAverage1 = (costAverage1 * sellVolume1 + (coveredCost + price7
											* volume7))
											/ (volume6 + sellVolume1);
								}
								// average price of the remaining holdings
								double remainCost = 0;
								int remainVolume = 0;
								for (int j = 0; j < sellingRemain.size(); j++) {
									TradeRecord trade4 = (TradeRecord) sellingRemain
											.get(j);
									int volume9 = trade4.getVolume();
									remainCost += trade4.getPrice() * volume9;
									remainVolume += volume9;
								}
								if (remainVolume != 0) {
									avgCost1 = remainCost / remainVolume;
								}
							}
							sellVolume1 = newSellVolume1;
							amount1 = amount1 + (double) volume6 * price6;
							break;
						default:
							break;
						}

					}
					// The mean cover price, and 0 when nothing was covered.
					if (sellVolume1 == 0) {
						average1 = 0;
					} else {
						average1 = amount1 / sellVolume1;
					}
					summaryDb.updatePosition(commodityKeyId,
							quantity1, avgCost1, sellVolume1, costAverage1, average1);

				}
			}
		} else // 沒有交易時將本次持股資訊移除
		{
			// With no trades left for the commodity, its stored position is removed.
			this.summaryDb.removeTrade(commodityKeyId);
		}
	}

	/**
	 * 判斷該筆交易是否可以被刪除
	 * 
	 * @return true:刪除後剩餘張數不小於 0 false:無剩餘交易記錄或張數小於 0
	 */
	boolean canRemoveTransaction(int assetType, int index, String symbol,
			long timestamp) {
		// Replays the commodity's trades oldest first without the one whose timestamp matches, and
		// fails if the running quantity ever goes negative. With Buy 10, Sell 4 and Sell 6,
		// removing the buy makes Sell 4 drop the quantity to -4, so it returns false. A single
		// trade is never excluded, because removal happens only when size > 1. The query filters
		// on the commodityKeyId field, and detailsDb is reassigned to the assetType store.
		int quantity = 0;
		TradeRecordImpl trade = null;

		detailsDb = new TradeDetailStore(this.context,
				"stockmanage_details", assetType);
		List list = detailsDb.queryOrdered("symbol = ? ", new String[] { commodityKeyId },
				"date asc,timestamp asc");
		int size = list.size();
		if (size > 1) {
			for (int i = 0; i < size; i++) {
				trade = (TradeRecordImpl) list.get(i);
				long timestamp2 = trade.getTimestamp();
				// Only the first trade with a matching timestamp is excluded.
				if (timestamp == timestamp2) {

					list.remove(i);
					break;
				}
			}
		}
		size = list.size();
		if (size > 0) {
			for (int i = 0; i < size; i++) {
				// Types are matched by their toString names; Short adds and Cover subtracts like
				// Buy and Sell, and any other type is ignored.
				String type = ((TradeRecord) list.get(i)).getType().toString();
				int volume = ((TradeRecord) list.get(i)).getVolume();
				if (type.equals("Buy")) {
					quantity = quantity + volume;
					if (quantity < 0) {
						// 因刪除而造成張數小於0 , 不允許
						return false;
					}
				} else if (type.equals("Sell")) {
					quantity = quantity - volume;
					if (quantity < 0) {
						// 因刪除而造成張數小於0 , 不允許
						return false;
					}
				} else if (type.equals("Short")) {
					quantity = quantity + volume;
					if (quantity < 0) {
						// 因刪除而造成張數小於0 , 不允許
						return false;
					}
				} else if (type.equals("Cover")) {
					quantity = quantity - volume;
					if (quantity < 0) {
						// 因刪除而造成張數小於0 , 不允許
						return false;
					}
				}
			}
			if(quantity< 0 ){
				return false;
			} else {
				return true;
			}
		} else {
			return false;
		}
	}

	/**
	 * 每次變更的交易資訊會自動同步到警示通知 在做多時 : Gain: 平均成本 + (平均成本 * 停利比例) stop: 平均成本 - (平均成本 *
	 * 停損比例) 在做空時 : Gain: 平均成本 - (平均成本 * 停利比例) stop: 平均成本 + (平均成本 * 停損比例)
	 * */

	final void updateNotifyAlerts(int mode, String commodityKeyId,
			boolean direction) {

		// The watchlist entry must exist in this static map, because its profit and loss settings
		// are read without a null check.
		WatchlistItem stockSetting = (WatchlistItem) WiselyNotifySetting.itemMap
				.get(commodityKeyId);

		// direction true selects the long store (mode 0) and false selects the short store (mode
		// 1).
		PositionStore position = new PositionStore(this.context,
				"stockmanage_sum", direction == true ? 0 : 1);

		double average = position.getCost(commodityKeyId);

		// Alerts are recomputed only when the stored position cost is positive. After that check,
		// mode 0 takes the cost from the detail store instead of the position store.
		if (average > 0) {
			// calculate trade cost
			TradeDetailStore detailsDb = new TradeDetailStore(this.context,
					"stockmanage_details", direction == true ? 0 : 1);

			if (mode == 0)
			{
				average = detailsDb.getCost(commodityKeyId);
			} else
			{
				average = position.getCost(commodityKeyId);
			}

			float gainCost = 0;
			float stopCost = 0;

			float gainPercentage = 0;
			float stopPercentage = 0;

			if (direction == true) {

				// An empty loss setting becomes -1, so a long stop lands 1% above cost; a
				// non-numeric setting makes parseFloat throw NumberFormatException.
				if (stockSetting.getLongAtLoss().equals("") == true) {

					stopPercentage = -1;
				} else {

					stopPercentage = Float.parseFloat(stockSetting.getLongAtLoss());
				}
			} else {

				if (stockSetting.getShortAtLoss().equals("") == true) {

					stopPercentage = -1;
				} else {

					stopPercentage = Float.parseFloat(stockSetting.getShortAtLoss());
				}
			}
			if (direction == true) {

				// An empty profit setting becomes 0, which puts the gain alert at the cost itself.
				if (stockSetting.getLongAtProfit().equals("") == true) {

					gainPercentage = 0;
				} else {

					gainPercentage = Float.parseFloat(stockSetting.getLongAtProfit());
				}
			} else {

				if (stockSetting.getShortAtProfit().equals("") == true) {

					gainPercentage = 0;
				} else {

					gainPercentage = Float.parseFloat(stockSetting.getShortAtProfit());
				}
			}

			Log.d("errr", String.valueOf(stopPercentage) + "  "
					+ String.valueOf(gainPercentage));

			// With cost 100, a profit of 10 and a loss of 5, long gives gain 110 and stop 95,
			// while short gives gain 90 and stop 105.
			if (direction == true) {

				gainCost = (gainPercentage / 100 + 1) * (float) average;
				stopCost = (1 - stopPercentage / 100) * (float) average;
			} else {

				gainCost = (1 - gainPercentage / 100) * (float) average;
				stopCost = (stopPercentage / 100 + 1) * (float) average;
			}

			saveNotifyCondition(gainCost, stopCost, commodityKeyId, direction);

		}
	}

	/**
	 * Persists the two alert prices to the long or short condition table for this commodity. It
	 * then writes the same values as two-decimal strings into the in-memory watchlist entry, so
	 * both copies agree.
	 */
	private void saveNotifyCondition(float gain, float stop,
			String commodityKeyId, boolean direction) {

		// The condition store is created on first use and reused by later calls.
		if (notifyStore == null) {

			notifyStore = new NotifyConditionDb(this.context,
					"db_NotifyAndAlertCondition");
		}

		ContentValues values = null;
		String head = null;

		values = new ContentValues();
		values.put("_gainValue", Float.valueOf(gain));
		values.put("_stopValue", Float.valueOf(stop));

		if (notifyStore != null) {

			if (direction == true) {

				head = "WatchListNotifyCondition_long";
			} else {

				head = "WatchListNotifyCondition_short";
			}

			notifyStore.updateCondition(head, values, commodityKeyId);

			if (direction == true) {

				((WatchlistItem) WiselyNotifySetting.itemMap.get(commodityKeyId))
						.setLongGainValue(String.format("%.2f", gain));

				((WatchlistItem) WiselyNotifySetting.itemMap.get(commodityKeyId))
						.setLongStopValue(String.format("%.2f", stop));
			} else {

				((WatchlistItem) WiselyNotifySetting.itemMap.get(commodityKeyId))
						.setShortGainValue(String.format("%.2f", gain));

				((WatchlistItem) WiselyNotifySetting.itemMap.get(commodityKeyId))
						.setShortStopValue(String.format("%.2f", stop));
			}
		}
	}

	/**
	 * Reads the cost type from the "q98_action_plan" preferences under a key built from the
	 * direction digit and the id. A long lookup for id "ABC" reads "CostType0ABC", and the default
	 * is 1 when the key is unset.
	 */
	protected int getCostType(String commoditykeyId, boolean direction) {
		SharedPreferences sp = this.context.getSharedPreferences(
				"q98_action_plan", Context.MODE_PRIVATE);
		int costType = 0;
		costType = sp.getInt("CostType" + (direction == true ? "0" : "1")
				+ commoditykeyId, 1);
		return costType;

	}

	/**
	 * Goes through headScroll's list, so it must run after headScroll.setListView in the
	 * constructor.
	 */
	private void setListItemClick() {
		headScroll.getListView().setOnItemClickListener(
				new PerformanceItemClickListener(this));
	}

}
