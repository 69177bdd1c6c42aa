/*
 * Shows the intraday ticks of the currently selected portfolio symbol in a ListView, with a
 * ViewPager of info pages and a row of page indicator images. onActivityCreated sets this up once.
 * Each onResume repeats it through refresh and reload. Each setup re-reads the selected symbol
 * from PortfolioManager and copies the stock's ticks into items with buildItems. It then attaches
 * a fresh ChartListAdapter as both adapter and scroll listener, registers quoteListener with
 * QuoteData, sizes the indicators and restores the saved pager page. onPause saves the info state,
 * drops the listener and ends the quote subscription. infoPager and the two header views are
 * static, so they hold whatever the latest view setup assigned.
 */
package com.quadetec.android.quadetec.ui.chart;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.QuadetecLifecycle;
import com.quadetec.android.quadetec.QuadetecFragment;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.AppUtil;
import com.quadetec.android.quadetec.data.format.SecurityType;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.data.tick.QuoteData;
import com.quadetec.android.quadetec.data.tick.StatusListener;
import com.quadetec.android.quadetec.data.tick.TickView;
import com.quadetec.android.quadetec.ui.fragment.FragmentTabActivity;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;
import com.quadetec.android.quadetec.ui.util.ButtonUtil;
import com.quadetec.android.quadetec.ui.util.ChartColors;
import com.quadetec.android.quadetec.ui.util.InfoMsg;
import com.quadetec.android.quadetec.ui.util.InfoPrefs;
import com.quadetec.android.quadetec.ui.util.InfoState;
import com.quadetec.android.resources.ColorResources;
import com.quadetec.android.resources.Dimens;
import com.quadetec.android.resources.DrawableResources;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Show real-time ticks in a list view. Create a new list adapter for each load.
 */
public class RealtimeFragment extends ChartFragment {
	/**
	 * Captured once when the fragment is constructed; reload replaces it with the symbol selected
	 * at that time.
	 */
	String currentCode = PortfolioManager.getSelectedSymbol();

	/**
	 * Tick history of the symbol selected at construction; the lookup and cast expect that symbol
	 * to be in itemCache. reload swaps in the history of the newly selected symbol.
	 */
	QuoteData stock = ((StockEntry) PortfolioManager.itemCache
			.get(currentCode)).history;
	/**
	 * Starts as an immutable empty list and is replaced by a mutable copy in buildItems.
	 */
	List<TickView> items = Collections.emptyList();

	ChartListAdapter adapter;

	TickView selectedItem; //< Selected list item.
	RowViewHolder holder;

	float referencePrice;
	float priceChange;

	/**
	 * Set to true only around the jump to the first row in onOptionsItemSelected, and cleared
	 * right after.
	 */
	boolean scrolling;

	InfoState infoState = new InfoState(); //< For Info restoration.
	/**
	 * isHk is recomputed from the exchange code whenever the selected item is found; isIndex is
	 * set to true when the cached commodity is an Index or MarketIndex.
	 */
	boolean isHk = false;
	boolean isIndex = false;

	/**
	 * Static, so every instance shares the pager last looked up in onActivityCreated or reload;
	 * setInfoTag and clearInfoTag reach it without an instance.
	 */
	static ViewPager infoPager; //< Display info messages.
	static TextView headerText2;
	static TextView headerText3;

	ListView listView;
	InfoMsg infoMsg; // Info for Realtime List page

	/**
	 * Five page indicators; the visible counts in updatePageImages and the saved page index in
	 * initPager index into this array, so they must stay within its length.
	 */
	ImageView[] pageImages = new ImageView[5];
	Activity activity = null;
	/**
	 * Registered with QuoteData using the argument 1 in onActivityCreated and reload, and cleared
	 * with the same argument in onPause and onStop.
	 */
	private StatusListener quoteListener = new ChartDataListener(this);
	private String defaultCode = PortfolioManager.getSelectedSymbol();

	/** Return time string like 10:30. */
	static String formatTime(int time) {
		// Treats time as a count of minutes and splits the minute into its tens and units digits
		// so it always has two digits. For example, 630 gives hour 10 and minute 30, so 10:30. 545
		// gives 9:05, since the hour is not padded.
		Integer hour = time / 60;
		Integer minute = time % 60;
		Integer quotient = minute / 10;
		Integer remainder = minute % 10;
		return hour.toString() + ":" + quotient.toString() + remainder.toString();
	}

	/** Color for value compared with reference: up, down or zero color. */
	final int compareColor(float value, float reference) {

		// A value of exactly 0 gets zeroColor before any comparison, so compareColor(0, 12.5) is
		// zeroColor, not downColor; a value equal to the reference also stays zeroColor.
		int compare = ChartColors.zeroColor;

		if(value == 0) compare = ChartColors.zeroColor;
		else if (value > reference) compare = ChartColors.upColor;
		else if (value < reference) compare = ChartColors.downColor;

		return compare;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Cached here because reload rebuilds the view only when activity is set.
		activity = TabFragment.activityRef;
		if (container == null) {
			// We have different layouts, and in one of them this
			// fragment's containing frame doesn't exist.  The fragment
			// may still be created from its saved state, but there is
			// no reason to try to create its view hierarchy because it
			// isn't displayed.
			return null;
		}

		return inflateWithFrame(inflater, container, LayoutIds.layout_realtimelist);

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Cleared here and again in reload, so entering the page leaves ChartView unlocked.
		ChartView.locked = false;

		String code = PortfolioManager.getSelectedSymbol();
		// The flags are derived before the getView check, so they are set even when the fragment
		// has no view.
		StockEntry item = PortfolioManager.itemCache.get(code);

		if(item!=null){
			Commodity commodity = Commodity.cacheHolder.get(item.getKey());
			if(commodity!=null){
				if(commodity.getCategory()==SecurityType.Index || commodity.getCategory()==SecurityType.MarketIndex){
					isIndex=true;
				}
			}

			// compareTo returns 0 only for an exact match, so any other spelling of the exchange
			// code counts as not HK.
			if(item.getExchange().compareTo("HK")==0){
				isHk = true;
			} else {
				isHk = false;
			}
		}

		// Without a view (container was null in onCreateView) none of the widgets below can be
		// found.
		if (getView() == null) {
			return;
		}

		infoPager = (ViewPager)getView().findViewById(ResourceIds2.info_pager_detail);

		headerText2 = (TextView)getView().findViewById(ResourceIds2.realtimelist_HearderView02);
		headerText3 = (TextView)getView().findViewById(ResourceIds2.realtimelist_HearderView03);

		// The two extra header columns show only in the extended layout.
		if (!Quadetec.isExtendedLayout()) {
			headerText2.setVisibility(View.GONE);
			headerText3.setVisibility(View.GONE);
		}

		QuadetecLifecycle.setRealtimeActive(true);

		listView = (ListView)getView().findViewById(ResourceIds2.realtimelist_ListView01);
		infoMsg = (InfoMsg)getView().findViewById(ResourceIds2.realtimelist_Liner01);
		// Rebuilds items from stock before this fragment is handed to a new adapter.
		buildItems();
		adapter = new ChartListAdapter(this, activity);
		listView.setOnScrollListener(adapter);
		listView.setAdapter(adapter);
		// Requests the position after the last row, which moves the list to its end.
		listView.setSelection(listView.getCount());
		adapter.notifyDataSetChanged();

		QuoteData.setStatusListener(quoteListener, 1);

		// Indicators are looked up before initPager, which sets drawables on all five pageImages
		// and needs them filled in first.
		updatePageImages();
		initPager();

		// Trend mode restyles the header from the activity's view tree: a fixed-height centered
		// row with a gradient, transparent cells with white text, and a black list background.
		if (Quadetec.isTrend()) {
			LinearLayout ll = (LinearLayout) getActivity().findViewById(ResourceIds2.linearLayout_pageBottom);
			ll.setBackgroundColor(getResources().getColor(ColorResources.earlylearner_gray));

			TableRow rowImage = (TableRow) getActivity().findViewById(ResourceIds2.TableRow00);
			TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, (int) getResources().getDimension(Dimens.q98_listview_item_height));
			layoutParams.setMargins(0, 0, 0, 0);
			rowImage.setLayoutParams(layoutParams);
			rowImage.setGravity(Gravity.CENTER);
			ButtonUtil.setBackground(rowImage, getResources().getDrawable(DrawableResources.earlylearner_gradientbackground_blacktowhite));

			TextView t1 = (TextView) getActivity().findViewById(ResourceIds2.realtimelist_HearderView01);
			TextView t2 = (TextView) getActivity().findViewById(ResourceIds2.realtimelist_HearderView02);
			TextView t3 = (TextView) getActivity().findViewById(ResourceIds2.realtimelist_HearderView03);
			TextView t4 = (TextView) getActivity().findViewById(ResourceIds2.realtimelist_HearderView04);
			TextView t5 = (TextView) getActivity().findViewById(ResourceIds2.realtimelist_HearderView05);
			TextView t6 = (TextView) getActivity().findViewById(ResourceIds2.realtimelist_HearderView06);
			styleHeader(t1, true, true);
			styleHeader(t2, true, true);
			styleHeader(t3, true, true);
			styleHeader(t4, true, true);
			styleHeader(t5, true, true);
			styleHeader(t6, true, true);

			listView.setBackgroundColor(Color.BLACK);
		}

	}

	final void buildItems() {
		if (Quadetec.isLpcbSource()) {
			if (stock.hasCutoff()) {
				items = new ArrayList<TickView>(stock.getTicks());
				// Keeps the ticks from the last one whose trades are within the cutoff onward.
				// With trades 1, 3, 5, 8 and cutoff 4, index ends at 1 and items become 3, 5, 8.
				// If the first tick already exceeds the cutoff, index stays 0 and all ticks are
				// kept.
				int index = 0;
				for (int i = 0; i < items.size(); i++) {
					TickView tick = items.get(i);
					if (tick.getTrades() > stock.getCutoff()) {
						break;
					}
					index = i;
				}
				// Copying the subList makes items its own list instead of a view onto the
				// intermediate list.
				items = new ArrayList<TickView>(items.subList(index, items.size()));
			} else {
				// Each branch copies getTicks into a new ArrayList, so later changes to that
				// collection reach items only on the next buildItems.
				items = new ArrayList<TickView>(stock.getTicks());
			}
		} else {
			items = new ArrayList<TickView>(stock.getTicks());
		}
	}

	
	@Override
	public void onResume() {
	  super.onResume();
	  // Each resume re-reads the selected symbol and rebuilds the list for it.
	  refresh();
	}

	@Override
	public void refresh() {
		reload();
		refreshData();
	}

	/**
	 * Rebuilds the list and pager for the currently selected symbol. The view setup runs only when
	 * activity was set in onCreateView and a view was created.
	 */
	private void reload() {

		ChartView.locked = false;
		currentCode = PortfolioManager.getSelectedSymbol();
		// The selected symbol must be present in itemCache; its history becomes the data
		// buildItems copies.
		stock = PortfolioManager.itemCache.get(currentCode).history;
		// The list shows the day's ticks of the stock: they are asked for as it opens.
		QuoteData.startQuery(PortfolioManager.itemCache.get(currentCode));
        
		// Setup runs only once onCreateView has stored activity and a view exists; on the first
		// resume this repeats what onActivityCreated did.
		if (activity != null && getView() != null) {
			infoPager = (ViewPager)getView().findViewById(ResourceIds2.info_pager_detail);

			headerText2 = (TextView)getView().findViewById(ResourceIds2.realtimelist_HearderView02);
			headerText3 = (TextView)getView().findViewById(ResourceIds2.realtimelist_HearderView03);

			if (!Quadetec.isExtendedLayout()) {
				headerText2.setVisibility(View.GONE);
				headerText3.setVisibility(View.GONE);
			}
			QuadetecLifecycle.setRealtimeActive(true);

			listView = (ListView)getView().findViewById(ResourceIds2.realtimelist_ListView01);
			infoMsg = (InfoMsg)getView().findViewById(ResourceIds2.realtimelist_Liner01);

			buildItems();
			adapter = new ChartListAdapter(this, activity);

			listView.setOnScrollListener(adapter);
			listView.setAdapter(adapter);

			listView.setSelection(listView.getCount());
			adapter.notifyDataSetChanged();

			QuoteData.setStatusListener(quoteListener, 1);


			String code = PortfolioManager.getSelectedSymbol();
			StockEntry item = PortfolioManager.itemCache.get(code);

			if(item!=null){
				Commodity commodity = Commodity.cacheHolder.get(item.getKey());
				if(commodity!=null){
					if(commodity.getCategory()==SecurityType.Index || commodity.getCategory()==SecurityType.MarketIndex){
						isIndex=true;
					}
				}

				if(item.getExchange().compareTo("HK")==0){
					isHk = true;
				} else {
					isHk = false;
				}
			}


			// As in onActivityCreated, the indicators are looked up before initPager uses them.
			updatePageImages();
			initPager();
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Pager state is saved first; then the listener is cleared before the subscription is
		// ended.
		saveInfoState();

		QuoteData.setStatusListener((StatusListener) null, 1);
		stopQuery();

	}
	
	private void saveInfoState() {

		// infoMsg is null when no view was set up, and nothing is saved then.
		if (infoMsg != null) {
			// Stores the info view's type, channel and show type together with the selected symbol
			// through InfoPrefs.
			infoState.set(infoMsg.getTypeNumber(), infoMsg
					.getChannelNumber(), infoMsg.getShowTypeID(), PortfolioManager.getSelectedSymbol());
			InfoPrefs.save(infoState);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		super.onOptionsItemSelected(item);
		switch (item.getItemId()) {

		// Item ids 0 and 1 move to the first and last rows; any other id is ignored but still
		// reported as handled by returning true.
		case 0: // Begin
			scrolling = true;
			listView.setSelection(0);
			scrolling = false;
			break;
		case 1: // End
			scrolling = false;
			listView.setSelection(listView.getCount()-1);
			break;
		}

		return true;
	}

	public void refreshData() {
	}

	public void updatePageImages() {

		// All five indicators are looked up from the current view on every call, so the array
		// points at this view's images.
		pageImages[0] = (ImageView)getView().findViewById(ResourceIds2.realtimelist_page_image1);
		pageImages[1] = (ImageView)getView().findViewById(ResourceIds2.realtimelist_page_image2);
		pageImages[2] = (ImageView)getView().findViewById(ResourceIds2.realtimelist_page_image3);
		pageImages[3] = (ImageView)getView().findViewById(ResourceIds2.realtimelist_page_image4);
		pageImages[4] = (ImageView)getView().findViewById(ResourceIds2.realtimelist_page_image5);

		// Compact layout shows one indicator per info view; infoMsg must already be found and have
		// no more views than there are images.
		if (!Quadetec.isExtendedLayout()) {
			int size = infoMsg.getViews().size();

			for (int i = 0; i < pageImages.length; i++) {
				pageImages[i].setVisibility(View.GONE);
			}

			for (int i = 0; i < size; i++) {
				pageImages[i].setVisibility(View.VISIBLE);
			}

			return;
		}
		
		String code = PortfolioManager.getSelectedSymbol();
		// Looked up by the symbol string itself; the category checks below expect the commodity to
		// be cached.
		Commodity commodity = Commodity.cacheHolder.get(code);

		int newsCount       = 0;
		int stockCount      = 0;
		int futureWithSymbolCount  = 0;
		int futureWithNonSymbolCount = 0;
		int indexCount      = 0;
		int defaultCount    = 0;

		// Counts are offsets from the five images. Without isLpcbSource, MarketIndex or Forex
		// shows 3, a US or GX stock 4, a future with a quote symbol 5, any other future 4, Index 2
		// and the rest 5. With it they are 2, 3, 5, 4, 1 and 4.
		if (!Quadetec.isLpcbSource()) {
			newsCount       = pageImages.length - 2;
			stockCount      = pageImages.length - 1;
			futureWithSymbolCount = pageImages.length + 0;
			futureWithNonSymbolCount = pageImages.length - 1;
			indexCount      = pageImages.length - 3;
			defaultCount    = pageImages.length + 0;
		} else {
			newsCount       = pageImages.length - 3;
			stockCount      = pageImages.length - 2;
			futureWithSymbolCount = pageImages.length + 0;
			futureWithNonSymbolCount = pageImages.length - 1;
			indexCount      = pageImages.length - 4;
			defaultCount    = pageImages.length - 1;
		}

		// Init page images.
		for (int i = 0; i < pageImages.length; i++) {
			// Everything is hidden first, so a category with fewer pages leaves no earlier
			// indicator visible.
			pageImages[i].setVisibility(View.GONE);
		}

		if ((commodity.getCategory() == SecurityType.MarketIndex)||
			(commodity.getCategory() == SecurityType.Forex)) {

			for (int i = 0; i < newsCount; i++) {
				pageImages[i].setVisibility(View.VISIBLE);
			}


		} else if (commodity.getCategory() == SecurityType.Stock && (commodity.getCode().equals("US") || commodity.getCode().equals("GX"))) {

			// A Stock reaches this branch only when its code is US or GX; other stocks fall
			// through to the default count.
			for (int i = 0; i < stockCount; i++) {
				pageImages[i].setVisibility(View.VISIBLE);
			}

		} else if (commodity.getCategory() == SecurityType.Future && !AppUtil.getFuturesQuoteSymbol().equals("")) {

			// A future takes this branch only when AppUtil returns a non-empty futures quote
			// symbol; otherwise the next branch applies.
			for (int i = 0; i < futureWithSymbolCount; i++) {
				pageImages[i].setVisibility(View.VISIBLE);
			}

		} else if (commodity.getCategory() == SecurityType.Future) {

			for (int i = 0; i < futureWithNonSymbolCount; i++) {
				pageImages[i].setVisibility(View.VISIBLE);
			}

		} else if (commodity.getCategory() == SecurityType.Index) {

			for (int i = 0; i < indexCount; i++) {
				pageImages[i].setVisibility(View.VISIBLE);
			}

		} else {

			for (int i = 0; i < defaultCount; i++) {
				pageImages[i].setVisibility(View.VISIBLE);
			}
		}
	}

	public void initInfoMsg() {
		if (infoMsg == null) {
			// Falls back to the realtime_info view, a different id from the one initPager uses.
			infoMsg = (InfoMsg) getView().findViewById(ResourceIds2.realtime_info);
		}

		// show is skipped once the fragment is detached and getActivity returns null.
		if(getActivity()!=null){
			infoMsg.show(getActivity());
		}
	}

	public void initPager() {
		if (infoMsg == null) {
			infoMsg = (InfoMsg)getView().findViewById(ResourceIds2.realtimelist_Liner01);
		}

		if(getActivity()!=null){
			infoMsg.show(getActivity());

			// Prefs are read through the activity cached in onCreateView, while the guard above
			// checks getActivity.
			SharedPreferences chartItem = activity.getSharedPreferences("info_item", Context.MODE_PRIVATE);

			// A new pager adapter is built on each call from the views produced by infoMsg.show.
			infoPager.setAdapter(new ChartPagerAdapter(this, infoMsg.getViews()));
			infoPager.setOnPageChangeListener(new ChartPageChangeListener(this));

			// The saved page is stored under "item" in the "info_item" prefs, defaulting to 0. For
			// example, a saved 3 with only 2 info views resets to 0.
			int page_count = chartItem.getInt("item", 0);

			if (page_count >= infoMsg.getViews().size())
				page_count = 0;

			infoPager.setCurrentItem(page_count);

			// Marks the current page's indicator as down and the others as up; the page index must
			// be below five.
			for (int i = 0; i < pageImages.length; i++) {
				if (i == page_count) {
					pageImages[i].setImageDrawable(getResources().getDrawable(DrawableResources.menupagebt_down));
				} else {
					pageImages[i].setImageDrawable(getResources().getDrawable(DrawableResources.menupagebt_up));
				}
			}

			pageImages[page_count].setImageDrawable(getResources().getDrawable(DrawableResources.menupagebt_down));
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// Clears the listener again with the same argument used to register it.
		QuoteData.setStatusListener((StatusListener) null, 1);
	}
	
	public boolean isStock() {
		boolean stock = false;
		
		String code = PortfolioManager.getSelectedSymbol();
		// The selected symbol's commodity must be cached; only SecurityType.Stock returns true, so
		// Index, Future and the rest return false.
		SecurityType st = Commodity.cacheHolder.get(code).getCategory();
		
		if (st == SecurityType.Stock)
			stock = true;
		
		return stock;
	}

	public static void setInfoTag() {
		// Expects infoPager to have been assigned by a view setup, unlike clearInfoTag, which
		// checks for null.
		infoPager.setTag("InfoMsg_Area");
	}

	public static void clearInfoTag() {
		if (infoPager != null) {
			infoPager.setTag("");
		}
	}

	/**
	 * Check if the selected commodity is a non-US stock or future.
	 *
	 * @return Return true if the selected channel is a stock or future
	 *         outside "US".
	 */
	final boolean isStockOrFuture() {
		String code = PortfolioManager.getSelectedSymbol();
		Commodity select = Commodity.cacheHolder.get(code);
		String exchange = select.getCode();
		SecurityType type = select.getCategory();
		// For example, a Future with code HK gives true, and any commodity with code US gives
		// false.
		return !exchange.equals("US") && (type == SecurityType.Stock || type == SecurityType.Future);
	}

	/**
	 * Start Bid/Ask query session.
	 *
	 * @param code
	 *            Code of the channel to subscribe.
	 * @see #stopQuery()
	 */
	final void startBidAsk(String code) {
		// The flag is cleared even when code is not in itemCache. The subscription uses the entry
		// for code, while the bid/ask request goes out for the selected symbol.
		FragmentTabActivity.enabled = false;

		StockEntry channel = PortfolioManager.itemCache.get(code);

		if (channel != null) {
			QuoteData.subscribe(channel);
			Log.d("test", "startBidAskQuery");
			infoMsg.dataManager.requestBidAsk(
			        PortfolioManager.getSelectedSymbol());

		}
	}

	final void stopQuery() {
		StockEntry select = PortfolioManager.itemCache.get(
		        PortfolioManager.getSelectedSymbol());

		// With isLpcbSource the selected entry is resubscribed instead of dropping every
		// subscription.
		if(Quadetec.isLpcbSource()) {
			QuoteData.resubscribe(select);
		} else {
			QuoteData.unsubscribeAll();
		}

		FragmentTabActivity.fixedFlag = false;
	}

	TextView styleHeader(TextView t, boolean withBackground, boolean withBold) {
		// withBackground true makes the cell transparent and false paints it black; withBold true
		// only turns the text white. Returns t so calls can be chained.
		if (withBackground) {
			t.setBackgroundColor(Color.TRANSPARENT);
		} else {
			t.setBackgroundColor(Color.BLACK);
		}
		
		if (withBold) {
			t.setTextColor(Color.WHITE);
		}
		
		return t;
		
	}
}
