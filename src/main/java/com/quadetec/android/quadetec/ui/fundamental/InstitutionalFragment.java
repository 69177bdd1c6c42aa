/*
 * Shows institutional trading data for the portfolio's selected symbol through one or two
 * FundamentalBroker views. onActivityCreated builds the broker views and, in trend mode, finds the
 * pager and its two page dots. onResume resolves the selected symbol, sets securityType and
 * marketType and, on one tab only, subscribes tradeListener and taListener and requests trade
 * data; onPause detaches them. The listener classes compare each event's stock with currentStock
 * and post UI refreshes through the static hostActivity, and they drop updates while it is null.
 * updateData repeats the subscription without the tab check.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.app.Activity;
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
import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.data.cache.QuoteCache;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.finance.BarSeries;
import com.quadetec.android.quadetec.data.finance.DataType;
import com.quadetec.android.quadetec.data.finance.EventListener;
import com.quadetec.android.quadetec.data.format.AppUtil;
import com.quadetec.android.quadetec.data.format.SecurityType;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.data.tick.StatusListener;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({ "rawtypes", "unchecked" })
public class InstitutionalFragment extends QuadetecFragment {

	private LinearLayout container;

	public static boolean enabled = true;

	StockEntry currentStock;
	// Starts at 1 and is set to 0 when the selected symbol cannot be found in itemCache.
	int optionNumber = 1;

	BarSeries tradeManager;
	private int marketType = 0;
	private boolean needsRefresh = false;

	// Static so the update listeners can reach the host activity for runOnUiThread.
	public static Activity hostActivity;
	// Static and kept across instances; onResume compares it with the new symbol's category before
	// replacing it.
	public static SecurityType securityType = SecurityType.Stock;

	
	private int savedTab;
	private Commodity stockInfo;

	// Static, so every instance shares this list and the pager adapter built on it; onResume
	// clears it in trend mode before notifying the pager.
	public static List pageViews = new ArrayList();
	ViewPager pager;
	private final int defaultPage = 1;
	// One dot per pager page; filled only in trend mode, which is the only mode that installs
	// PageChangeListener.
	ImageView[] pageDots = new ImageView[2];

	// Built once per fragment, so each resume subscribes the same listener objects again.
	EventListener tradeListener = new InstitutionalTradeUpdateListener(this);
	StatusListener taListener = new InstitutionalTaUpdateListener(this);

	// todayStoreBroker stays null outside trend mode, which is why the UI runnables check it
	// before refreshing.
	public FundamentalBroker threeCorpsBroker;
	public FundamentalBroker todayStoreBroker;

	// Static; set to 4 when onResume subscribes, and copied into savedTab on pause.
	private static int pendingTab;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View mainView = null;

		// The parameter shadows the field here; with no parent there is nothing to attach to, so
		// null is returned and no view is made.
		if (container == null)
			return mainView;

		mainView = inflateWithFrame(inflater, container,
				LayoutIds.layout_threemain_fragment);

		return mainView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);

		hostActivity = getActivity();

		stockInfo = Commodity.cacheHolder.get(PortfolioManager
				.getSelectedSymbol());// 一開始的symbol

		// Outside trend mode the broker goes into a plain LinearLayout from the host layout; in
		// trend mode the views are paged instead.
		if (!Quadetec.isTrend()) {
			container = (LinearLayout) hostActivity
					.findViewById(ResourceIds2.threeMain_linear);
		}

		// Trend mode builds both brokers from the active activity; otherwise only threeCorpsBroker
		// exists, built from the application context.
		if (Quadetec.isTrend()) {
			threeCorpsBroker = new FundamentalBroker(Quadetec
					.getActiveActivity());
			todayStoreBroker = new FundamentalBroker(Quadetec
					.getActiveActivity());
		} else {
			threeCorpsBroker = new FundamentalBroker(Quadetec.getAppContext());
		}

		securityType = SecurityType.Stock;

		Log.d("ss", "before setcontent");

		Log.d("ss", "out aftercontent");

		// With only the single broker view there is nothing to page, so the page indicator row is
		// hidden.
		if (!Quadetec.isTrend()) {
			container.addView(threeCorpsBroker);
			hostActivity.findViewById(ResourceIds2.linear_page).setVisibility(
					View.GONE);
		} else {
			pager = (ViewPager) hostActivity
					.findViewById(ResourceIds2.threeMainPage);
			pageDots[0] = (ImageView) getActivity().findViewById(
					ResourceIds2.reve_page1);
			pageDots[1] = (ImageView) getActivity().findViewById(
					ResourceIds2.reve_page2);
		}

	}

	@Override
	public void onResume() {
		super.onResume();

		Log.d("come", "onresume");

		needsRefresh = false;

		// The selected symbol is released and then read back; if it is not in itemCache,
		// setPrimarySymbol is tried and the cache is checked again.
		PortfolioManager.releaseSelectedSymbol();
		String symbolRemembered = PortfolioManager
				.getSelectedSymbol();
		if (!PortfolioManager.itemCache.containsKey(symbolRemembered)) {// 若我們組合中沒有這支股
			PortfolioManager.setPrimarySymbol(symbolRemembered);
		}

		// If the symbol is still missing, tradeManager is cleared, optionNumber is set to 0 and
		// the type is marked Null, and none of the subscription code below runs.
		if (!PortfolioManager.itemCache.containsKey(symbolRemembered)) { // 再次確認我們cache中是否有這支股

			tradeManager = null;
			optionNumber = 0;
			securityType = SecurityType.Null;
		} else {

			Commodity symbolCategory = Commodity.cacheHolder
					.get(symbolRemembered);// 取出我們現在所更新過的symbol資料
			
			// A symbol that is in itemCache but has no Commodity entry skips all remaining work,
			// including the subscriptions.
			if(symbolCategory!=null){
				String marketCode = symbolCategory.getCode();

			if (AppUtil.isHongKong(marketCode)) {
				needsRefresh = true;
			}

			
			// For example, a China or Hong Kong code gives 1, a code of exactly "US" gives 2, and
			// any other code gives 0.
			if (AppUtil.isChina(marketCode) || AppUtil.isHongKong(marketCode)) {
				marketType = 1;
			} else if (marketCode.equals("US")) {
				marketType = 2;
			} else {
				marketType = 0;
			}

			SecurityType myPrevSecurityType = securityType;
			// The type is replaced when it changed, and also whenever the previous type was Stock
			// or Future, so those two are always re-read from the symbol.
			if (myPrevSecurityType != symbolCategory.getCategory() || myPrevSecurityType==SecurityType.Stock||myPrevSecurityType==SecurityType.Future) {// 不一樣就是提示要換item
				securityType = symbolCategory.getCategory();// 記錄現在的symbol的類型,若現在所選的證卷類型與記錄的類型不同.
				
				if (securityType == SecurityType.Stock) {
					if (myPrevSecurityType == SecurityType.Stock
							&& optionNumber > 0) {
						int previousOption = optionNumber - 1;
					}
				} else if (securityType == SecurityType.Index
						|| securityType == SecurityType.MarketIndex
						|| securityType == SecurityType.Warrant) {
					if (optionNumber == 2) {
						threeCorpsBroker.setVisibility(View.VISIBLE);
					} else {
						threeCorpsBroker.setVisibility(View.VISIBLE);
					}
				}

			}

			// The update listeners compare events with currentStock by identity, so it must be
			// this exact cache entry.
			currentStock = (StockEntry) PortfolioManager.itemCache
					.get(PortfolioManager.getSelectedSymbol());// 拿出一支股票

			this.tradeManager = currentStock.detail;// 存到tradeManager了

			Log.d("ss",
					"isInPort   "
							+ PortfolioManager.containsInAnyPortfolio(currentStock
									.getKey()));
			// Re-marks this stock as the primary symbol, and stockInfo is then fetched again for
			// whatever symbol is selected afterwards.
			PortfolioManager.setPrimarySymbol(currentStock.getKey());

			stockInfo = Commodity.cacheHolder.get(PortfolioManager
					.getSelectedSymbol());

			// Data is requested only when the main tab is 3 and the sub tab is 2; on any other tab
			// the fragment resumes without requesting anything.
			if (TabFragment.mainTab == 3 && TabFragment.subTab == 2) {

				// The listener is set before requesting, so replies to these requests find it in
				// place. Futures ask for the three futures trade types; other symbols ask for
				// broker, fund, foreign and institute-foreign trades.
				BarSeries.setListener(tradeListener);
				if (stockInfo.getCategory() == SecurityType.Future) {
					BarSeries.request(currentStock,
							DataType.FUTURES_TRADE_BROKER,
							DataType.FUTURES_TRADE_FOREIGN,
							DataType.FUTURES_TRADE_FUND);
				} else
					BarSeries.request(currentStock,
							DataType.TRADE_BROKER, DataType.TRADE_FUND,
							DataType.TRADE_FOREIGN,
							DataType.INSTITUTE_FOREIGN);

				pendingTab = 4;

				// Trend mode fills the today-store page: futures repeat the three futures requests
				// and use page variant 1, while stocks also subscribe taListener at slot 1,
				// request margin trading, load one daily bar and use variant 0.
				if (Quadetec.isTrend()) {
					pageViews.clear();
					if (stockInfo.getCategory() == SecurityType.Future) {
						BarSeries.request(currentStock,
								DataType.FUTURES_TRADE_BROKER,
								DataType.FUTURES_TRADE_FOREIGN,
								DataType.FUTURES_TRADE_FUND);
						todayStoreBroker.updateBrokerView(
								FundamentalCategory.Today_Store.ordinal(),
								1);
					} else {
						QuoteCache.addListenerAt(taListener, 1);
						BarSeries.request(currentStock,
								DataType.TRADE_BROKER, DataType.TRADE_FUND,
								DataType.TRADE_FOREIGN,
								DataType.MARGIN_TRADEING);
						QuoteCache.loadAllWithLimit(Period.DAILY,
								1, new StockEntry[] { currentStock });
						todayStoreBroker.updateBrokerView(
								FundamentalCategory.Today_Store.ordinal(),
								0);
					}

					threeCorpsBroker.updateBrokerView(
							FundamentalCategory.Three_Corps.ordinal(),
							0);

					// The adapter is created once and kept; later resumes only notify it, because
					// it holds the shared pageViews list.
					if (pager.getAdapter() == null) {
						pager.setAdapter(new BrokerPagerAdapter(this,
								pageViews));
					}

					(pager.getAdapter()).notifyDataSetChanged();

					// Each resume returns to the first page and installs a fresh
					// PageChangeListener, which takes the place of the previous one.
					pager.setCurrentItem(0);
					pager.setOnPageChangeListener(new PageChangeListener(this));
				} else {
					threeCorpsBroker.updateBrokerView(
							FundamentalCategory.Three_Corps.ordinal(),
							0);
				}
			}

			if (AppUtil.isHongKong(marketCode)) {

			}

		}
		}

	}

	@Override
	public void onPause() {

		super.onPause();

		// Detached so trade and daily-bar events stop reaching this fragment while it is paused;
		// onResume sets them again. Slot 1 matches the slot used when adding.
		BarSeries.setListener((EventListener) null);
		QuoteCache.addListenerAt(null, 1);
		savedTab = pendingTab;

	}

	@Override
	public void onStop() {

		super.onStop();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (hostActivity == getActivity()) hostActivity = null; // a later screen's page hears of its data once it is created
	}

	// Subscribes again for the selected symbol and does nothing if it is not in itemCache.
	// stockInfo is fetched again for the selected symbol, which may have changed since resume.
	public void updateData() {

		currentStock = (StockEntry) PortfolioManager.itemCache
				.get(PortfolioManager.getSelectedSymbol());

		if (currentStock != null) {
			stockInfo = Commodity.cacheHolder.get(PortfolioManager
						.getSelectedSymbol());

			Log.d("ss",
					"isInPort   "
							+ PortfolioManager.containsInAnyPortfolio(stockInfo
									.getFullCode()));

			// These are the same requests onResume makes, but without the tab check or any view
			// updates; for non-futures, the trend branch again registers taListener at slot 1 and
			// asks for margin trading and one daily bar.
			BarSeries.setListener(tradeListener);
			if (stockInfo.getCategory() == SecurityType.Future) {
				BarSeries.request(currentStock,
						DataType.FUTURES_TRADE_BROKER,
						DataType.FUTURES_TRADE_FOREIGN,
						DataType.FUTURES_TRADE_FUND);
			} else
				BarSeries.request(currentStock, DataType.TRADE_BROKER,
						DataType.TRADE_FUND, DataType.TRADE_FOREIGN,
						DataType.INSTITUTE_FOREIGN);

			Log.d("ss", "three main update");

			if (Quadetec.isTrend()) {
				if (stockInfo.getCategory() == SecurityType.Future) {
					BarSeries.request(currentStock,
							DataType.FUTURES_TRADE_BROKER,
							DataType.FUTURES_TRADE_FOREIGN,
							DataType.FUTURES_TRADE_FUND);
				} else {
					QuoteCache.addListenerAt(taListener, 1);
					BarSeries.request(currentStock,
							DataType.TRADE_BROKER, DataType.TRADE_FUND,
							DataType.TRADE_FOREIGN, DataType.MARGIN_TRADEING);
					QuoteCache.loadAllWithLimit(Period.DAILY, 1,
							new StockEntry[] { currentStock });
				}
			}
		}
	}

	public FundamentalBroker getThreeCorpsBroker() {
		return threeCorpsBroker;
	}

}
