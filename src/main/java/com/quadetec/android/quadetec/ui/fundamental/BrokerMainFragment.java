/*
 * Hosts the broker buy/sell panel. onActivityCreated wires the trading and sort buttons, adds a
 * FundamentalBroker view to the main layout and registers updateListener with BarSeries. onResume
 * re-reads the selected symbol and derives market and security type. setBrokerOption maps a (day
 * range, side) pair onto the static tradeSide and dayRange, requests broker data and relabels both
 * buttons. The selection lives in static fields, so every instance and the helper listeners share
 * it, and the listeners call back into setBrokerOption. The listener is registered in
 * onActivityCreated, applyTabState, refreshBroker and, on one tab, onResume; it is cleared in
 * onPause.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.QuadetecFragment;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.finance.BarSeries;
import com.quadetec.android.quadetec.data.finance.DataType;
import com.quadetec.android.quadetec.data.finance.EventListener;
import com.quadetec.android.quadetec.data.finance.LotSize;
import com.quadetec.android.quadetec.data.finance.TradeSide;
import com.quadetec.android.quadetec.data.format.AppUtil;
import com.quadetec.android.quadetec.data.format.SecurityType;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;
import com.quadetec.android.quadetec.ui.util.ButtonUtil;
import com.quadetec.android.quadetec.ui.util.FakeSpinnerButton;
import com.quadetec.android.quadetec.ui.util.MainButton;
import com.quadetec.android.resources.DrawableResources;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.resources.StringIds;

import java.util.ArrayList;
import java.util.List;

public class BrokerMainFragment extends QuadetecFragment {
	/**
	 * Current side and day range. Their ordinals index the label string arrays and pick the trade
	 * list in UpdateDateRunnable.
	 */
	public static TradeSide tradeSide = TradeSide.BUY;
	public static LotSize dayRange = LotSize.ONE;
	public static SecurityType securityType = SecurityType.Stock;
	/**
	 * Assigned in onActivityCreated; BranchDayClickListener launches its activity from it.
	 */
	public static Activity mainActivity;
	public static List list = new ArrayList();
	/**
	 * Set true whenever setBrokerOption runs, and false when UpdateDateRunnable handles a
	 * BROKER_BUY_SELL result.
	 */
	public static boolean dateDirty = true;
	FakeSpinnerButton sortButton;
	StockEntry company;
	BarSeries companyData;
	FundamentalBroker brokerView;
	LinearLayout mainLayout;
	ImageView[] indicators = new ImageView[5];

	private Commodity stockInfo;
	/**
	 * Starts at 1, becomes 2 when panel group 1 is applied and 0 when the symbol has no cached
	 * entry.
	 */
	int optionNumber = 1;
	/**
	 * 1 for China or Hong Kong codes, 2 for "US", 0 otherwise; set in onResume.
	 */
	private int marketType = 0;
	/**
	 * Set to 6 by applyTabState and copied to savedBrokerState in onPause.
	 */
	static int brokerMode;
	ViewPager companyPager;
	TabFragment tabFragment;
	private int savedBrokerState;
	FundamentalFragment bargainFragment;
	/**
	 * Cleared at each onResume and set true when the symbol's market is Hong Kong.
	 */
	private boolean skipRefresh = false;
	MainButton tradingButton;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View localView = null;
		// Without a container no view is inflated and null is returned.
		if (container == null) {
			return localView;
		}
		localView = inflateWithFrame(inflater, container,
				LayoutIds.layout_main_fragment);
		return localView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mainActivity = getActivity();
		stockInfo = Commodity.cacheHolder
				.get(PortfolioManager.getSelectedSymbol());
		mainLayout = (LinearLayout) getActivity().findViewById(
				ResourceIds2.main_linear);
		tradingButton = (MainButton) mainActivity
				.findViewById(ResourceIds2.Button_trading);
		sortButton = (FakeSpinnerButton) mainActivity
				.findViewById(ResourceIds2.Button_sort);
		// Trend mode restyles the trading button and the background, and hides the activity's sort
		// button.
		if (Quadetec.isTrend()) {
			tradingButton.setTextColor(Color.BLACK);
			ButtonUtil.setBackground(tradingButton, getResources().getDrawable(
					DrawableResources.earlylearner_function_btn_lightblue));
			mainActivity.findViewById(ResourceIds2.linear_main)
					.setBackgroundColor(Color.BLACK);
			sortButton.setVisibility(View.GONE);
		}
		companyPager = (ViewPager) getActivity().findViewById(
				ResourceIds2.companyPage);
		// Trend mode builds the broker view on the active activity; otherwise it uses the
		// application context.
		if (Quadetec.isTrend())
			brokerView = new FundamentalBroker(Quadetec.getActiveActivity());
		else
			brokerView = new FundamentalBroker(Quadetec.getAppContext());
		tradingButton.setOnClickListener(tradingListener);
		sortButton.setOnClickListener(sortListener);

		company = (StockEntry) PortfolioManager.itemCache.get(PortfolioManager
				.getSelectedSymbol());

		BarSeries.setListener(this.updateListener);
		mainLayout.addView(brokerView);

		// Reset to Stock so that onResume's comparison with the previous category starts from a
		// stock.
		securityType = SecurityType.Stock;
		Log.d("ss", "before setcontent");
		applyTabState();

		Log.d("ss", "out aftercontent");

	}

	/**
	 * Acts only when TabFragment.panelGroup is 1: it shows the broker view and sets optionNumber
	 * to 2. Only panelIndex 3 goes further, re-registering the listener, re-requesting data for
	 * the stored selection and showing the Broker_Buy_Sell category.
	 */
	public void applyTabState() {
		company = (StockEntry) PortfolioManager.itemCache.get(PortfolioManager
				.getSelectedSymbol());
		if (TabFragment.panelGroup == 1) {
			brokerView.setVisibility(View.VISIBLE);
			optionNumber = 2;
			switch (TabFragment.panelIndex) {
			case 3:
				BarSeries.setListener(updateListener);
				setBrokerOption(dayRange.ordinal(), tradeSide.ordinal());
				brokerMode = 6;
				brokerView.updateBrokerView(
						FundamentalCategory.Broker_Buy_Sell.ordinal(), 0);
				break;
			}

		}
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.d("come", "onresume");
		skipRefresh = false;
		// The symbol is read after release. If it is not cached, setPrimarySymbol is tried and the
		// cache is checked again.
		PortfolioManager.releaseSelectedSymbol();
		String symbol = PortfolioManager.getSelectedSymbol();
		if (!PortfolioManager.itemCache.containsKey(symbol))
			PortfolioManager.setPrimarySymbol(symbol);
		if (!PortfolioManager.itemCache.containsKey(symbol)) {
			companyData = null;
			optionNumber = 0;
			securityType = SecurityType.Null;
		} else {
			Commodity info = Commodity.cacheHolder.get(symbol);
			// Without Commodity info the method returns here, leaving the earlier state in place.
			if (info == null)
				return;
			String market = info.getCode();
			if (AppUtil.isHongKong(market)) {
				skipRefresh = true;
			}
			// For example, a Hong Kong code gives marketType 1 and also sets skipRefresh.
			if (AppUtil.isChina(market) || AppUtil.isHongKong(market))
				marketType = 1;
			else if (market.equals("US"))
				marketType = 2;
			else
				marketType = 0;
			SecurityType previous = securityType;
			// The category is re-read when it changed, or when the previous one was Stock or
			// Future.
			if ((previous != info.getCategory())
					|| (previous == SecurityType.Stock)
					|| (previous == SecurityType.Future)) {
				securityType = info.getCategory();
				if (securityType == SecurityType.Stock) {
					if (previous == SecurityType.Stock && optionNumber > 0) {
						int lowerOption = optionNumber - 1;
					}
				} else if (securityType == SecurityType.Index
						|| (securityType == SecurityType.MarketIndex)
						|| (securityType == SecurityType.Warrant)) {
					if (optionNumber != 2)
						brokerView.setVisibility(View.VISIBLE);
					else
						brokerView.setVisibility(View.VISIBLE);
				}
			}
			company = (StockEntry) PortfolioManager.itemCache
					.get(PortfolioManager.getSelectedSymbol());
			companyData = company.detail;
			// Only with main tab and sub tab both at 3 does resume re-register and re-request, as
			// applyTabState does for panel index 3.
			if (TabFragment.mainTab == 3 && TabFragment.subTab == 3) {
				BarSeries.setListener(updateListener);
				setBrokerOption(dayRange.ordinal(), tradeSide.ordinal());
				brokerView.updateBrokerView(
						FundamentalCategory.Broker_Buy_Sell.ordinal(), 0);
			}
			boolean isHK = AppUtil.isHongKong(market);
			// In trend mode the sort button is taken from inside brokerView rather than the
			// activity, then relabelled and rewired. The branch button gets TradingClickListener,
			// and tabFragment, which that listener uses, is looked up here.
			if (Quadetec.isTrend()) {
				sortButton = (FakeSpinnerButton) brokerView
						.findViewById(ResourceIds2.Button_sort);
				sortButton.setText(getResources().getStringArray(
						ResourceIds.fundamental_broker_7)[tradeSide.ordinal()]);
				sortButton.setOnClickListener(sortListener);
				((FakeSpinnerButton) brokerView
						.findViewById(ResourceIds2.Button_branch))
						.setOnClickListener(branchListener);
				tabFragment = (TabFragment) getFragmentManager()
						.findFragmentById(ResourceIds2.fragment_tab);
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Detaching here stops data events from reaching a paused fragment.
		BarSeries.setListener(null);
		this.savedBrokerState = brokerMode;
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * Row picks the day range (0 ONE, 1 FIVE, 2 TEN, 3 TWENTY) and col the side (0 BUY, 1 SELL).
	 * For example, (2, 1) sets SELL over TEN and sends one BROKER_BUY_SELL request for the
	 * company. Any other row or col leaves both fields and sends nothing, but the labels below are
	 * still rewritten.
	 */
	final void setBrokerOption(int row, int col) {
		switch (row) {

		case 0:
			switch (col) {
			case 0:
				tradeSide = TradeSide.BUY;
				dayRange = LotSize.ONE;
				BarSeries.requestData(company, tradeSide, dayRange,
						DataType.BROKER_BUY_SELL);
				break;
			case 1:
				tradeSide = TradeSide.SELL;
				dayRange = LotSize.ONE;
				BarSeries.requestData(company, tradeSide, dayRange,
						DataType.BROKER_BUY_SELL);
				break;
			}
			break;
		case 1:
			switch (col) {
			case 0:
				tradeSide = TradeSide.BUY;
				dayRange = LotSize.FIVE;
				BarSeries.requestData(company, tradeSide, dayRange,
						DataType.BROKER_BUY_SELL);
				break;
			case 1:
				tradeSide = TradeSide.SELL;
				dayRange = LotSize.FIVE;
				BarSeries.requestData(company, tradeSide, dayRange,
						DataType.BROKER_BUY_SELL);
				break;
			}
			break;
		case 2:
			switch (col) {
			case 0:
				tradeSide = TradeSide.BUY;
				dayRange = LotSize.TEN;
				BarSeries.requestData(company, tradeSide, dayRange,
						DataType.BROKER_BUY_SELL);
				break;
			case 1:
				tradeSide = TradeSide.SELL;
				dayRange = LotSize.TEN;
				BarSeries.requestData(company, tradeSide, dayRange,
						DataType.BROKER_BUY_SELL);
				break;
			}
			break;
		case 3:
			switch (col) {
			case 0:
				tradeSide = TradeSide.BUY;
				dayRange = LotSize.TWENTY;
				BarSeries.requestData(company, tradeSide, dayRange,
						DataType.BROKER_BUY_SELL);
				break;
			case 1:
				tradeSide = TradeSide.SELL;
				dayRange = LotSize.TWENTY;
				BarSeries.requestData(company, tradeSide, dayRange,
						DataType.BROKER_BUY_SELL);
				break;
			}
			break;
		}
		dateDirty = true;
		// A day range of ordinal 0 shows the "today" label, which UpdateDateRunnable later swaps
		// for the data's date; others use the fundamental_day entry at that ordinal.
		if (dayRange.ordinal() == 0) {
			tradingButton.setText(getResources()
					.getString(StringIds.branch_today));
		} else
			tradingButton.setText(getResources().getStringArray(
					ResourceIds.fundamental_day)[dayRange.ordinal()]);
		sortButton.setText(getResources().getStringArray(
				ResourceIds.fundamental_broker_7)[tradeSide.ordinal()]);
	}

	/**
	 * Built with the fragment, each helper holds this instance and reads or changes its fields.
	 */
	private View.OnClickListener sortListener = new SortClickListener(this);
	private View.OnClickListener tradingListener = new BranchDayClickListener(this);
	EventListener updateListener = new BrokerMainUpdateListener(this);

	private View.OnClickListener branchListener = new TradingClickListener(this);

	/**
	 * Does nothing until onActivityCreated has made brokerView. Otherwise it re-registers and
	 * resends the request for the stored side and day range.
	 */
	public void refreshBroker() {
		if (brokerView != null) {
			BarSeries.setListener(updateListener);
			setBrokerOption(dayRange.ordinal(), tradeSide.ordinal());
		}
	}

}
