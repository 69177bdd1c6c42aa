/*
 * A custom View that shows one symbol's trade history and also holds the static routines that
 * recompute and check a portfolio's positions. The constructor reads the symbol from the hosting
 * Activity's intent, inflates a layout chosen by Quadetec.isTrend(), binds the header views, fills
 * rowMaps through loadDetails and attaches a StockManageDetailsAdapter to the list. loadSummary
 * replays the symbol's trades oldest first, matching each exit against open lots, and writes
 * quantity, average cost, realized cost and average exit price through
 * PositionStore.updatePosition. isRemovalValid, findFirstInvalidRecord and sumCashBalance check
 * whether quantities and cash stay non-negative once a trade is left out. Index 0 of
 * StockManage_portfolio_managementV2.positionType selects the Buy/Sell book and index 1 the
 * Short/Cover book, and every data method reads that shared static.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import com.quadetec.android.q98.Q98StringIds;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.finance.LotSize;
import com.quadetec.android.quadetec.data.format.AppSettings;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.data.portfolio.NumberFormats;
import com.quadetec.android.quadetec.data.portfolio.Position;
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
import com.quadetec.android.resources.Dimens;
import com.quadetec.android.resources.DrawableResources;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.resources.StringIds;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * The displayed content is rootView, which is inflated without a parent, so callers obtain it
 * through getView and add it themselves; the View subclass only carries state and a Context.
 */
public class StockManageView_detailsV2 extends View {
	/**
	 * Static, so the setting is shared by every instance. When it is true and Quadetec.isTwGame()
	 * is true, the constructor does not read the symbol extra, and loadDetails uses loadBySymbol
	 * and drops one record.
	 */
	public static boolean 	useLocalData = true;
	public static LotSize 	defaultPeriod = LotSize.ONE;

	/**
	 * Static tab index, shared across instances. It is set to 0 or 1 from positionType in both the
	 * constructor and bindViews, and setButton uses it to mark the long or short button as
	 * selected.
	 */
	public static int currentTab = 0;
	
	Commodity 							stockItem;
	private 	FontFitTextView 			dateText, symbolText, transactionText, qtyText;
	FontFitTextView 					price1Text;
	private 	FontFitTextView 			amount1Text, removeText;
	PositionStore 						summaryTable;
	private 	LinearLayout 				price1AmountLayout, price2AmountLayout, actionLayout;
	FontFitTextView 					price2Text;
	private 	FontFitTextView 			amount2Text;
	/**
	 * Scratch field that each row-building loop reassigns to a fresh HashMap, so no map is shared
	 * between rows.
	 */
	HashMap 							rowMap;
	/**
	 * Trades for the current symbol, newest first. loadDetails and loadSummary both overwrite it.
	 */
	List 								detailRecords;
	/**
	 * One map per displayed trade, keyed by "timestamp", "date", "symbol", "transaction", "qty",
	 * "price" and "amount". Once created, the list object is cleared and refilled rather than
	 * replaced.
	 */
	List 								rowMaps;
	ListView 							detailList;
	List 								summaryRows;
	ImageView 							removeButton;
	/**
	 * Holds the last record handled by a row-building loop, cast to TradeRecordImpl.
	 */
	private 	TradeRecordImpl 			currentRecord;
	/**
	 * Created by loadDetails and by isRemovalValid. loadSummary reads it without creating it, so
	 * one of those two must have run first, and it then uses whichever mode that call chose.
	 */
	TradeDetailStore 					detailsTable;
	int 								lastIndex;
	Intent intent = new Intent();
	private int initialPosition = 4;
	
	final int tabOne = 1;
	final int tabTwo = 2;
	
	int 		rowLimit = 12;
	private 	double totalCost = 0.0, totalProfit = 0.0, totalFee = 0.0, totalGain = 0.0;
	boolean 	initialized = false;
	
	boolean enabled = true;
	
	Context 		context;
	String stockSymbol;
	View 								rootView;
	private 	FontFitTextView 			amount2FortrendText;
	private int itemHeight;
	/**
	 * Adapter used for mode 0. secondAdapter serves mode 1, so only one of the two is ever
	 * attached by a single constructor run.
	 */
	StockManageDetailsAdapter 	adapter;
	ListViewHeadScroll headScroll;
	private int selectedIndex;
	MainButton longButton, shortButton;
	LinearLayout 				topLayout;
	StockManageDetailsAdapter 	secondAdapter;
	
	/**
	 * Construction order matters: the symbol must be known before bindViews (trend mode looks up
	 * the Commodity by it), and loadDetails must run before an adapter is attached so rowMaps is
	 * already filled.
	 */
	public StockManageView_detailsV2(Context ctx) {
		super(ctx);
		context = ctx;
		
		// ctx must be an Activity, because it is cast to reach the launching intent's extras.
		Bundle extras = ((Activity) context).getIntent().getExtras();
		
		// The "CommodityKeyId" extra is read unless both isTwGame() and useLocalData hold. In that
		// case stockSymbol stays null, and loadDetails switches to loadBySymbol.
		if( !Quadetec.isTwGame() || !useLocalData ){
			stockSymbol = extras.getString("CommodityKeyId");
		}
		// Mirrors the shared position type into currentTab. Indexes other than 0 and 1 leave the
		// previous tab value in place.
		switch(StockManage_portfolio_managementV2.positionType.getIndex()){
		case 0:
			currentTab = 0;
			break;
		case 1:
			currentTab = 1;
			break;
		}
	
		// Trend mode uses its own layout and relabels the second amount column with the sell
		// string.
		if ( Quadetec.isTrend() ){
			rootView = inflate(context, LayoutIds.stockmanage_details_view_fortrend, null);
			amount2FortrendText = (FontFitTextView)rootView.findViewById(ResourceIds2.stockmanage_portfolio_management_amount2);
			amount2FortrendText.setText(getResources().getString(StringIds.stockmanage_portfolio_management_amount_sell));
		}
		else{
			rootView = inflate(context, LayoutIds.stockmanage_details_view, null);
		}
		
		bindViews();
		
		// Fills rowMaps and sets detailsTable for the current mode before any adapter reads from
		// this view.
		loadDetails();
		itemHeight = (int) getResources().getDimension(Dimens.q98k_listview_item_height);
		
		// Mode 0 attaches adapter and mode 1 attaches secondAdapter. Any other positionType index
		// leaves the list with no adapter.
		if ( StockManage_portfolio_managementV2.positionType.getIndex() == 0 ){
			if ( adapter == null ){
				adapter = new StockManageDetailsAdapter(this, context);
				detailList.setAdapter(adapter);
			}else
				adapter.notifyDataSetChanged();
		}
		else if( StockManage_portfolio_managementV2.positionType.getIndex() == 1 ){
			if ( secondAdapter == null ){
				secondAdapter = new StockManageDetailsAdapter(this, context);
				detailList.setAdapter(secondAdapter);
			}else
				secondAdapter.notifyDataSetChanged();
		}
		
		detailList.setClickable(true);
		
		// The header scroller is bound to the same mlistview that bindViews stored in detailList.
		// setItemClickListener goes through headScroll, so this binding has to come first.
		headScroll =(ListViewHeadScroll)rootView.findViewById(ResourceIds2.linearHead);
		headScroll.setListView((ListView) rootView.findViewById(ResourceIds2.mlistview));
		setItemClickListener();
		// -1 marks that no row is selected yet.
		selectedIndex = -1;
		readDisplayInfo();
		
		
		longButton = (MainButton)rootView.findViewById(ResourceIds2.bt_more);
		shortButton = (MainButton)rootView.findViewById(ResourceIds2.bt_zero);
		
		topLayout = (LinearLayout)rootView.findViewById(ResourceIds2.ll1);
		 
		// Taiwan and China markets give the short button the green background. The US market gives
		// it to the long button. In trend mode the other button gets the baseline background.
		// Other markets keep the layout's labels and backgrounds.
		if (Quadetec.isTaiwanMarket() || Quadetec.isChinaMarket()) {
			longButton.setText(getResources().getString(StringIds.stockmanage_portfolio_management_long));
			shortButton.setText(getResources().getString(StringIds.stockmanage_portfolio_management_Short));
			
			if(!Quadetec.isTrend()){
				shortButton.setBackgroundResource(DrawableResources.main_button_green);
			}else{
				shortButton.setBackgroundResource(DrawableResources.earlylearner_baseline_button_green);
				longButton.setBackgroundResource(DrawableResources.earlylearner_baseline_butoon);
			}
			
		} else if (Quadetec.isUsMarket()) {
			if(!Quadetec.isTrend()){
				longButton.setBackgroundResource(DrawableResources.main_button_green);
			}else{
				longButton.setBackgroundResource(DrawableResources.earlylearner_baseline_button_green);
				shortButton.setBackgroundResource(DrawableResources.earlylearner_baseline_butoon);
			}
			
			longButton.setText(getResources().getString(StringIds.Q98K_Long));
			shortButton.setText(getResources().getString(StringIds.Q98K_Short));
		
		}
		
		// Applies the tab chosen above to the button selection. It must run after both buttons
		// have been looked up.
		setButton(currentTab);
		
		// Each button gets its own listener instance, both referring back to this view.
		longButton.setOnClickListener(new ViewModeClickListener(this));
		shortButton.setOnClickListener(new ViewModeClickListener(this));
	}
	
	/**
	 * visibility takes View.VISIBLE, View.INVISIBLE or View.GONE and applies it to the top row
	 * holding the long and short buttons.
	 */
	public void setTopButton(int visibility){
		topLayout.setVisibility(visibility);
	}
	
	/**
	 * 0 selects long and deselects short, 1 does the reverse, and any other value leaves both
	 * buttons as they were.
	 */
	public void setButton(int types){
		switch(types){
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

	/**
	 * Looks up the header and list views in rootView and sets market- and mode-specific header
	 * texts. It must run after rootView is inflated and, in trend mode, after stockSymbol is
	 * known.
	 */
	private void bindViews() {
		dateText = (FontFitTextView)rootView.findViewById(ResourceIds2.stockmanage_portfolio_management_date);
		symbolText = (FontFitTextView)rootView.findViewById(ResourceIds2.stockmanage_portfolio_management_symbol);
		
		// Taiwan and China markets replace the symbol header with their own string.
		if( Quadetec.isTaiwanMarket() || Quadetec.isChinaMarket() ){
			String symbolTextString = context.getResources().getString(Q98StringIds.stockmanage_portfolio_management_symbol1);
			symbolText.setText(symbolTextString);
		}
		
		// In trend mode the symbol column is hidden and the date column shows the commodity's
		// exchange (US market) or its name instead. This needs a Commodity.cacheHolder entry for
		// stockSymbol.
		if( Quadetec.isTrend()){
			symbolText.setVisibility(View.GONE);
			stockItem = Commodity.cacheHolder.get(stockSymbol);
			
			String temp;
			
			if(Quadetec.isUsMarket())
				temp = stockItem.getExchange();
			else	
				temp = stockItem.getName();
			
			dateText.setText(temp);

			// The widened date column takes the combined width of the action-plan column and the
			// special icon, so it fills the space left by the hidden symbol column.
			int w = getResources().getDimensionPixelOffset(Dimens.actionPlan_width1) + getResources().getDimensionPixelOffset(Dimens.special_icon_width);
			dateText.setLayoutParams(new LinearLayout.LayoutParams(w, LinearLayout.LayoutParams.FILL_PARENT));
			
			actionLayout = (LinearLayout)rootView.findViewById(ResourceIds2.ll2);
			actionLayout.setVisibility(View.VISIBLE);
			
			removeButton = (ImageView)rootView.findViewById(ResourceIds2.bt_remove);
			// Only trend mode binds the remove button. It toggles row selection through
			// ToggleSelectClickListener.
			removeButton.setOnClickListener(new ToggleSelectClickListener(this));
		}
		
		transactionText = (FontFitTextView)rootView.findViewById(ResourceIds2.stockmanage_portfolio_management_transaction);
		transactionText.setVisibility(View.GONE);
		qtyText = (FontFitTextView)rootView.findViewById(ResourceIds2.stockmanage_portfolio_management_qty);
		
		if( Quadetec.isTaiwanMarket() || Quadetec.isChinaMarket() ){
			String qtyTextString = context.getResources().getString(Q98StringIds.stockmanage_portfolio_management_stock);
			qtyText.setText(qtyTextString);
		}
		
		price1AmountLayout = (LinearLayout)rootView.findViewById(ResourceIds2.stockmanage_portfolio_management_price1_amount1);
		price2AmountLayout = (LinearLayout)rootView.findViewById(ResourceIds2.stockmanage_portfolio_management_price2_amount2);
		price1Text = (FontFitTextView)rootView.findViewById(ResourceIds2.stockmanage_portfolio_management_price1);
		price2Text = (FontFitTextView)rootView.findViewById(ResourceIds2.stockmanage_portfolio_management_price2);
		amount1Text = (FontFitTextView)rootView.findViewById(ResourceIds2.stockmanage_portfolio_management_amount1);
		amount2Text = (FontFitTextView)rootView.findViewById(ResourceIds2.stockmanage_portfolio_management_amount2);
		removeText = (FontFitTextView)rootView.findViewById(ResourceIds2.stockmanage_portfolio_management_remove);
		
		if(PortfolioSummaryView.showRemoveButton){
			removeText.setVisibility(View.GONE);
		}else{
			removeText.setVisibility(View.VISIBLE);
		}
		removeText.setVisibility(View.GONE);
		
		detailList = (ListView)rootView.findViewById(ResourceIds2.mlistview);
		
		// Picks the price column titles for the book: price1/price2 for mode 0 and price11/price22
		// for mode 1. It also resets currentTab, as the constructor does.
		switch(StockManage_portfolio_managementV2.positionType.getIndex()){
		case 0:
			currentTab = 0;
			String Price1Title = getResources().getString(StringIds.stockmanage_portfolio_management_price1);
			String Price2Title = getResources().getString(StringIds.stockmanage_portfolio_management_price2);
			price1Text.setText(Price1Title);
			price2Text.setText(Price2Title);
			break;
		case 1:
			currentTab = 1;
			String Price11Title = getResources().getString(StringIds.stockmanage_portfolio_management_price11);
			String Price22Title = getResources().getString(StringIds.stockmanage_portfolio_management_price22);
			price1Text.setText(Price11Title);
			price2Text.setText(Price22Title);
			break;
		}
	}
	
	/**
	 * Returns the inflated layout tree, which is what callers must actually place on screen.
	 */
	public View getView() {

		return rootView;
	}
	
	private void readDisplayInfo() {
		
		Display display = ((Activity)context).getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		
		int textSize = (int) context.getResources().getDimension(Dimens.q98_text_size);
		
		int orientation = getResources().getConfiguration().orientation;
	}
	
	/**
	 * Rebuilds rowMaps from the stored trades of the current mode, newest first. It recreates
	 * detailsTable each call, and loadSummary later reuses that store.
	 */
	final void loadDetails(){
		if( rowMaps == null )
			rowMaps = new ArrayList();
		else
			rowMaps.clear();
		
		int modeINT = StockManage_portfolio_managementV2.positionType.getIndex();
		
		// Opens the details store for the mode read from positionType, so the rows always match
		// the currently selected book.
		detailsTable = new TradeDetailStore(context, "stockmanage_details", modeINT);
		
		// The local-game path loads through loadBySymbol with no symbol argument. The other path
		// filters by stockSymbol. Both order by date, then timestamp, descending.
		if( Quadetec.isTwGame() && useLocalData )
			detailRecords = detailsTable.loadBySymbol("date DESC, timestamp DESC");
		else{
			switch(modeINT){
				case 0:
					detailRecords = detailsTable.queryOrdered("symbol = ? ", new String[]{stockSymbol}, "date DESC, timestamp DESC" );
					break;
				case 1:
					detailRecords = detailsTable.queryOrdered("symbol = ? ", new String[]{stockSymbol}, "date DESC, timestamp  DESC" );
					break;
			}	
		}
		
		// An empty result leaves rowMaps empty, and the list shows no rows.
		if(detailRecords.size()>0){
			// In the local-game path the last element of the newest-first list is dropped, which
			// is the oldest record by date and timestamp.
			if(Quadetec.isTwGame() && useLocalData)
				detailRecords.remove( detailRecords.size()-1 );
			
			int size = detailRecords.size();
			for ( int i = 0; i < size; i++ ) {
				rowMap = new HashMap();
				
				currentRecord = (TradeRecordImpl)detailRecords.get(i);
				
				int date_temp = currentRecord.getDate();
				String date = PriceFormatter.formatDate( date_temp);
				String symbol = currentRecord.getSymbol();
				String transaction = currentRecord.getType().toString();
				int qty = currentRecord.getVolume();
				int qty_temp = 0;
				
				// For the Taiwan market the stored volume is multiplied by 1000 only to compute
				// the amount, and the row keeps the stored volume. For example, volume 3 at price
				// 50 gives amount 150000 with qty 3.
				if( Quadetec.isTaiwanMarket() ){
					qty_temp = qty;
					qty = qty*1000;
				}
				
				double price = currentRecord.getPrice();
				double amount = qty*price;
				long timestamp = currentRecord.getTimestamp();
				
				if( Quadetec.isTaiwanMarket() ){
					qty = qty_temp;
				}
				
				rowMap.put("timestamp", timestamp);
				// Keeps the raw integer date next to the formatted one. loadSummary's rows have no
				// "date_temp" key, so code reading rows must allow for it to be absent.
				rowMap.put("date_temp", date_temp);
				rowMap.put("date", date);
				rowMap.put("symbol", symbol);
				rowMap.put("transaction", transaction);
				rowMap.put("qty", qty);
				rowMap.put("price", price);
				rowMap.put("amount", amount);
				
				rowMaps.add(rowMap);
			}
		}
	}
	
	/**
	 * Recomputes the stored summary for stockSymbol in the current mode. It first rebuilds rowMaps
	 * newest first, then replays the trades oldest first through a lot list. It requires
	 * detailsTable to have been created by loadDetails or isRemovalValid.
	 */
	final void loadSummary(){
		if( rowMaps == null )
			rowMaps = new ArrayList();
		else
			rowMaps.clear();
		
		int modeINT = StockManage_portfolio_managementV2.positionType.getIndex();
		
		summaryTable = new PositionStore(context, "stockmanage_sum", modeINT);
		
		// Both modes run the same query. Another index leaves detailRecords from the previous
		// load, and summaryRows is only refreshed for indexes 0 and 1.
		switch(modeINT){
			case 0:
				detailRecords = detailsTable.queryOrdered("symbol = ? ", new String[]{stockSymbol}, "date DESC, timestamp DESC" );
				summaryRows = summaryTable.loadAll();
				break;
			case 1:
				detailRecords = detailsTable.queryOrdered("symbol = ? ", new String[]{stockSymbol}, "date DESC, timestamp DESC" );
				summaryRows = summaryTable.loadAll();
				break;
		}
		
		// When the symbol has no trades left, control goes to the final else, which deletes the
		// symbol's summary row instead of updating it.
		if(detailRecords.size()>0){
			
			int size = detailRecords.size();
			for ( int i = 0; i < size; i++ ) {
				rowMap = new HashMap();
				
				currentRecord = (TradeRecordImpl)detailRecords.get(i);
				
				String date = PriceFormatter.formatDate( currentRecord.getDate());
				String symbol = currentRecord.getSymbol();
				String transaction = currentRecord.getType().toString();
				int qty = currentRecord.getVolume();
				int qty_temp = 0;
				
				if( Quadetec.isTaiwanMarket() ){
					qty_temp = qty;
					qty = qty*1000;
				}
				
				double price = currentRecord.getPrice();
				double amount = qty*price;
				long timestamp = currentRecord.getTimestamp();
				
				if( Quadetec.isTaiwanMarket() ){
					qty = qty_temp;
				}
				
				rowMap.put("timestamp", timestamp);
				rowMap.put("date", date);
				rowMap.put("symbol", symbol);
				rowMap.put("transaction", transaction);
				rowMap.put("qty", qty);
				rowMap.put("price", price);
				rowMap.put("amount", amount);
				
				rowMaps.add(rowMap);
			}
			
			int positionType = modeINT;
			
			if(positionType == 0) {
	            // Ascending date and timestamp order opens each lot before any sell is matched
	            // against it.
	            List list = detailsTable.queryOrdered("symbol=?", new String[]{stockSymbol}, "date asc,timestamp asc");

	            // open buy lots, consumed by later sells
	            List tempList = new ArrayList();
	            List loadTaxBuyList = new ArrayList();
	            
	            int size1 = list.size();

	            double averageCost = 0;
	            double realizedCost = 0;
	            double soldAmount = 0;
	            int stockQuantity = 0;
	            int realizedQuantity = 0;
	            int soldQuantity = 0;
	            int accumulationQuantity = 0;
	            
	            if ( size1 > 0 ) {
		            // The first buy sets quantity and average cost directly, so the
		            // weighted-average formula never divides by a zero starting quantity.
		            boolean isFirst = true;
		            for ( int i1 = 0; i1 < size1; i1++ ) {
		            	TradeRecord record = (TradeRecord)list.get(i1);
		                int quantity = record.getVolume();
		                double price1 = record.getPrice();
		                int date = record.getDate();
		                TradeType type = record.getType();
		                long timeStamp = record.getTimestamp();

		                switch(type){
			        	case Buy: {
			        		tempList.add(record);
			        		accumulationQuantity += quantity;
		                    if(isFirst) {
		                        isFirst = false;
		                        stockQuantity = quantity;
		                        averageCost = price1;
		                        break;
		                    }
		                    // Weighted average cost. For example, 100 held at 10 plus a buy of 50
		                    // at 16 gives (1000 + 800) / 150 = 12.
		                    int newQuantity = stockQuantity + quantity;
		                    averageCost = (stockQuantity * averageCost + quantity * price1) / newQuantity;
		                    stockQuantity = newQuantity;
		        			break;
			        	}
		        		case Sell: {
		        			// A sell larger than the held quantity clamps the quantity to 0
		        			// instead of going negative.
		        			stockQuantity = stockQuantity >= quantity ? stockQuantity - quantity : 0;
		        			if ( tempList.size() > 1 ) {
		        				// Lots are re-sorted with DetailsValueDescComparator before every sell. The
		        				// match order is set by that comparator, not by buy order.
		        				Collections.sort(tempList, new DetailsValueDescComparator(this));
		        			}
		        			int newRealizedQuantity = realizedQuantity + quantity;
		        			soldQuantity += quantity;
		        			if ( tempList.size() > 0 ) {
		        				TradeRecordImpl firstLot = (TradeRecordImpl)tempList.get(0);
		        				int lotVolume = firstLot.getVolume();
		        				double lotPrice = firstLot.getPrice();
		        				// When the front lot covers the whole sell, it is shrunk or
		        				// dropped. The remove-then-insert keeps a shrunk lot at index 0.
		        				if ( lotVolume >= quantity ) {
		        					int remaining = lotVolume - quantity;
		        					if ( remaining == 0 ) {
		        						tempList.remove(0);
		        					} else {
		        						firstLot.setVolume(remaining);
		        						tempList.remove(0);
		        						tempList.add(0, firstLot);
		        					}
		        					// realizedCost is a running weighted average of the lot prices
		        					// consumed. For example, 100 realized at 10, then 50 taken
		        					// from a lot at 12, gives (1000 + 600) / 150 ≈ 10.67.
		        					realizedCost = (realizedCost * realizedQuantity + quantity * lotPrice) / (quantity + realizedQuantity);
		        					double remainingCost = 0.0;
		        					int remainingQuantity = 0;
		        					// averageCost becomes the volume-weighted price of the lots
		        					// still open. If none remain, it keeps its previous value.
		        					if ( tempList.size() > 0 ) {
		        						for ( int lotIndex = 0; lotIndex < tempList.size(); lotIndex++ ) {
		        							TradeRecord lot = (TradeRecord)tempList.get(lotIndex);
		        							int volume = lot.getVolume();
		        							remainingCost += lot.getPrice() * volume;
		        							remainingQuantity += volume;
		        						}
		        					}
		        					if ( remainingQuantity != 0 ) {
		        						averageCost = remainingCost / remainingQuantity;
		        					}
		        				} else {
		        					// the first lot is not enough, take the rest from the following lots
		        					int shortfall = quantity - lotVolume;
		        					// The front lot is used up entirely, and its full cost is
		        					// added in the realizedCost formula below.
		        					tempList.remove(0);
		        					double matchedCost = 0.0;
		        					if ( tempList.size() > 0 ) {
		        						int matched = 0;
		        						while ( tempList.size() > 0 ) {
		        							TradeRecordImpl lot = (TradeRecordImpl)tempList.get(0);
		        							int volume = lot.getVolume();
		        							double lotPrice2 = lot.getPrice();
		        							matched += volume;
		        							// Lots are consumed whole until the running total
		        							// reaches the shortfall, and the last one is cut. For
		        							// example, a sell of 120 with lots of 50@10, 40@11 and
		        							// 60@12 gives a shortfall of 70: 40@11 adds 440, then
		        							// 30 of 60@12 adds 360 and leaves 30 in that lot.
		        							if ( matched >= shortfall ) {
		        								int left = matched - shortfall;
		        								if ( left == 0 ) {
		        									tempList.remove(0);
		        								} else {
		        									lot.setVolume(left);
		        									tempList.remove(0);
		        									tempList.add(0, lot);
		        								}
		        								matchedCost += (volume - left) * lotPrice2;
		        								break;
		        							}
		        							matchedCost += volume * lotPrice2;
		        							tempList.remove(0);
		        						}
		        					}
		        					// Continuing that example with no earlier realizations: (0 +
		        					// 800 + 500) / 120 ≈ 10.83.
		        					realizedCost = (realizedCost * realizedQuantity + (matchedCost + lotPrice * lotVolume)) / (quantity + realizedQuantity);
		        					double remainingCost = 0.0;
		        					int remainingQuantity = 0;
		        					if ( tempList.size() > 0 ) {
		        						for ( int lotIndex = 0; lotIndex < tempList.size(); lotIndex++ ) {
		        							TradeRecord lot = (TradeRecord)tempList.get(lotIndex);
		        							int volume = lot.getVolume();
		        							remainingCost += lot.getPrice() * volume;
		        							remainingQuantity += volume;
		        						}
		        					}
		        					if ( remainingQuantity != 0 ) {
		        						averageCost = remainingCost / remainingQuantity;
		        					}
		        				}
		        			}
		        			realizedQuantity = newRealizedQuantity;
		        			// soldAmount sums each exit's quantity times its own trade price, and
		        			// averageSellPrice below is derived from it.
		        			soldAmount = quantity * price1 + soldAmount;
		        			break;
		        		}
		        		default:
		        			break;
		                }
		            }
		            
		            // With nothing realized, the average exit price is 0 rather than a division by
		            // zero.
		            double averageSellPrice = realizedQuantity == 0 ? 0.0 : soldAmount / realizedQuantity;
		            // Persists the replay result for this symbol. The method returns here, so the
		            // summary is written once per call.
		            summaryTable.updatePosition(stockSymbol, stockQuantity, averageCost, realizedQuantity, realizedCost, averageSellPrice);
		            return;
	            }
	            return;
			}else if(positionType == 1) {
	            List list = detailsTable.queryOrdered("symbol=?", new String[]{stockSymbol}, "date asc,timestamp asc");
	            
	            // open short lots, consumed by later covers
	            List tempList = new ArrayList();
	            List loadTaxBuyList = new ArrayList();
	            
	            int size1 = list.size();

	            double averageCost = 0;
	            double realizedCost = 0;
	            double soldAmount = 0;
	            int stockQuantity = 0;
	            int realizedQuantity = 0;
	            int soldQuantity = 0;
	            int accumulationQuantity = 0;
	            
	            if ( size1 > 0 ) {
		            boolean isFirst = true;
		            for ( int i1 = 0; i1 < size1; i1++ ) {
		            	TradeRecord record = (TradeRecord)list.get(i1);
		                int quantity = record.getVolume();
		                double price1 = record.getPrice();
		                int date = record.getDate();
		                long timeStamp = record.getTimestamp();
		                TradeType type = record.getType();
		                
		                switch(type){
		        		case Short: {
		        			tempList.add(record);
		        			accumulationQuantity += quantity;
		        			if(isFirst) {
		                        isFirst = false;
		                        stockQuantity = quantity;
		                        averageCost = price1;
		                        break;
		                    }
		                    int newQuantity = stockQuantity + quantity;
		                    averageCost = (stockQuantity * averageCost + quantity * price1) / newQuantity;
		                    stockQuantity = newQuantity;
		        			break;
		        		}
		        		case Cover: {
		        			stockQuantity = stockQuantity >= quantity ? stockQuantity - quantity : 0;
		        			if ( tempList.size() > 1 ) {
		        				// Covers are matched in the order set by
		        				// DetailsValueAscComparator, which is applied before every cover.
		        				Collections.sort(tempList, new DetailsValueAscComparator(this));
		        			}
		        			int newRealizedQuantity = realizedQuantity + quantity;
		        			soldQuantity += quantity;
		        			if ( tempList.size() > 0 ) {
		        				TradeRecordImpl firstLot = (TradeRecordImpl)tempList.get(0);
		        				int lotVolume = firstLot.getVolume();
		        				double lotPrice = firstLot.getPrice();
		        				if ( lotVolume >= quantity ) {
		        					int remaining = lotVolume - quantity;
		        					if ( remaining == 0 ) {
		        						tempList.remove(0);
		        					} else {
		        						firstLot.setVolume(remaining);
		        						tempList.remove(0);
		        						tempList.add(0, firstLot);
		        					}
		        					realizedCost = (realizedCost * realizedQuantity + quantity * lotPrice) / (quantity + realizedQuantity);
		        					double remainingCost = 0.0;
		        					int remainingQuantity = 0;
		        					if ( tempList.size() > 0 ) {
		        						for ( int lotIndex = 0; lotIndex < tempList.size(); lotIndex++ ) {
		        							TradeRecord lot = (TradeRecord)tempList.get(lotIndex);
		        							int volume = lot.getVolume();
		        							remainingCost += lot.getPrice() * volume;
		        							remainingQuantity += volume;
		        						}
		        					}
		        					if ( remainingQuantity != 0 ) {
		        						averageCost = remainingCost / remainingQuantity;
		        					}
		        				} else {
		        					// the first lot is not enough, take the rest from the following lots
		        					int shortfall = quantity - lotVolume;
		        					tempList.remove(0);
		        					double matchedCost = 0.0;
		        					if ( tempList.size() > 0 ) {
		        						int matched = 0;
		        						while ( tempList.size() > 0 ) {
		        							TradeRecordImpl lot = (TradeRecordImpl)tempList.get(0);
		        							int volume = lot.getVolume();
		        							double lotPrice2 = lot.getPrice();
		        							matched += volume;
		        							if ( matched >= shortfall ) {
		        								int left = matched - shortfall;
		        								if ( left == 0 ) {
		        									tempList.remove(0);
		        								} else {
		        									lot.setVolume(left);
		        									tempList.remove(0);
		        									tempList.add(0, lot);
		        								}
		        								matchedCost += (volume - left) * lotPrice2;
		        								break;
		        							}
		        							matchedCost += volume * lotPrice2;
		        							tempList.remove(0);
		        						}
		        					}
		        					realizedCost = (realizedCost * realizedQuantity + (matchedCost + lotPrice * lotVolume)) / (quantity + realizedQuantity);
		        					double remainingCost = 0.0;
		        					int remainingQuantity = 0;
		        					if ( tempList.size() > 0 ) {
		        						for ( int lotIndex = 0; lotIndex < tempList.size(); lotIndex++ ) {
		        							TradeRecord lot = (TradeRecord)tempList.get(lotIndex);
		        							int volume = lot.getVolume();
		        							remainingCost += lot.getPrice() * volume;
		        							remainingQuantity += volume;
		        						}
		        					}
		        					if ( remainingQuantity != 0 ) {
		        						averageCost = remainingCost / remainingQuantity;
		        					}
		        				}
		        			}
		        			realizedQuantity = newRealizedQuantity;
		        			soldAmount = quantity * price1 + soldAmount;
		        			break;
		        		}
		        		default:
		        			break;
		                }
		            }
		            
		            double averageSellPrice = realizedQuantity == 0 ? 0.0 : soldAmount / realizedQuantity;
		            summaryTable.updatePosition(stockSymbol, stockQuantity, averageCost, realizedQuantity, realizedCost, averageSellPrice);
		            return;
	            }
			}
		}
		
		else
		{
			//清空PortfolioSummary
			summaryTable.removeTrade(stockSymbol);
		}
	}
	
	/**
	 * Returns true only if, after leaving out the record with the given timestamp, a running
	 * balance (Buy and Short add, Sell and Cover subtract) never drops below 0 and at least one
	 * record remains. Records are filtered by this view's stockSymbol.
	 */
	boolean isRemovalValid(int type, int date, String symbol, long timestamp) {
		int modeINT = type;
		int trail_balance = 0;
		boolean isValid = false;
		
		// Replaces the shared detailsTable with a store for the given type, so a later loadSummary
		// reads from this store.
		detailsTable = new TradeDetailStore(context, "stockmanage_details", modeINT);
		List records = detailsTable.queryOrdered("symbol = ? ", new String[]{stockSymbol}, "date asc,timestamp asc" );
		
		// The timestamped record is only dropped when there are at least two records. With a
		// single record, the check runs with that record still included.
		if( records.size() > 1 ){
			for( int i = 0; i < records.size(); i++ ){
				// Only the first record with a matching timestamp is removed.
				if( timestamp == ((TradeRecordImpl) records.get(i)).getTimestamp() ) {
					records.remove(i);
					break;
				}
			}
		}
		
		// If nothing remains, isValid stays false.
		if( records.size() > 0 ){
			for( int i = 0; i < records.size(); i++ ){
				String transaction_type = ((TradeRecord)records.get(i)).getType().toString();
				int volume_amount = ((TradeRecord)records.get(i)).getVolume();
				
				// Types are compared by their toString text. For example, Buy 100 then Sell 60
				// then Sell 50 reaches -10 on the last sell and returns false.
				if( transaction_type.equals( "Buy") ){
					trail_balance = trail_balance + volume_amount;
					if( trail_balance < 0 ){
						return false;
					}
				}
				else if( transaction_type.equals( "Sell") ){
					trail_balance = trail_balance - volume_amount;
					if( trail_balance < 0 ){
						return false;
					}
				}
				else if( transaction_type.equals( "Short") ){
					trail_balance = trail_balance + volume_amount;
					if( trail_balance < 0 ){
						return false;
					}
				}
				else if( transaction_type.equals( "Cover") ){
					trail_balance = trail_balance - volume_amount;
					if( trail_balance < 0 ){
						return false;
					}
				}
			}
			
			if( trail_balance >= 0 ){
				isValid = true;
			}
		}
		
		return isValid;
	}
	
	/**
	 * For each summary row of the symbol whose getUnrealizedVolume() is 0, it makes sure the
	 * symbol has an alert condition and is in some portfolio, adding whichever is missing when
	 * both limits allow. It returns false after showing a notice when a limit blocks the addition,
	 * and true when there are no rows or nothing was blocked.
	 */
	public static boolean checkAlertLimits(Context context, String symbol, int portfolioKeyId) {
		PositionStore dataSource = new PositionStore(context, "stockmanage_sum", portfolioKeyId );
		List rawData = dataSource.loadAll();
		
		int size = rawData.size();
		if ( size > 0 ) {
			boolean passed = true;
			for ( int i = 0; i < size; i++ ) {
				Position represent = (Position) rawData.get(i);
				
				if ( represent.getSymbol().equals(symbol) && represent.getUnrealizedVolume()==0 ) {
					NotifyConditionDb table = new NotifyConditionDb(context, "db_NotifyAndAlertCondition");
					
					// Book 0 loads condition set 1 and any other book loads set 2. updateAction
					// below writes portfolioKeyId + 1, which matches this for books 0 and 1.
					table.loadConditions(portfolioKeyId == 0 ? 1 : 2 );
					
					boolean hasPortfolio = table.getConditionMap().containsKey(symbol);
					
					// At most 20 alert conditions are allowed, so 19 existing ones still pass and
					// 20 fail.
					boolean alertPassed = table.countConditions() < 20;
					
					boolean hasPortfolioCount = false;
					// Stops at the first portfolio whose symbols contain the symbol, so
					// hasPortfolioCount ends true if any portfolio has it.
					for( PortfolioManager port : (List<PortfolioManager>) PortfolioManager.portfolios){
						hasPortfolioCount = port.symbols.contains(symbol);
						if( hasPortfolioCount )
							break;
					}
					
					int maxPortfolioItems = AppSettings.getInstance().getMaxPortfolioItems();
					
					// The portfolio limit is checked against the total size of
					// PortfolioManager.itemCache, not against a single portfolio.
					boolean portfoliopassed = PortfolioManager.itemCache.size() < maxPortfolioItems;
					
					// If the symbol already has both an alert condition and a portfolio entry,
					// nothing is done for this row.
					if (!hasPortfolio || !hasPortfolioCount) {
						// When both limits pass, only the missing pieces are added. A new
						// portfolio entry always goes to the first portfolio.
						if (portfoliopassed && alertPassed) {
							if (!hasPortfolio && alertPassed) {
								table.updateAction(symbol, portfolioKeyId + 1);
							}
							if (!hasPortfolioCount && portfoliopassed) {
								((PortfolioManager) PortfolioManager.portfolios.get(0)).addItem(symbol);
							}
							continue;
						}
						// The alert limit is checked first. A failure there shows its notice and
						// skips the portfolio-limit notice for this row, so at most one dialog
						// appears per row.
						if (!alertPassed) {
							NumberFormats.showNoticeDialog(context, 
															context.getString(StringIds.stockmanage_portfolio_management2),
															context.getString(StringIds.stockmanage_portfolio_management_AlertDialog_Message24));
							passed = false;
							continue;
						}
						if (!portfoliopassed) {
							NumberFormats.showNoticeDialog(context, 
														 context.getString(StringIds.stockmanage_portfolio_management2), 
														 context.getResources().getString(
																StringIds.stockmanage_portfolio_management_AlertDialog_Message25)
														 );
							passed = false;
						}
					}
				}
			}
			return passed;
		}
		
		return true;
	}
	
	/**
	 * Replays every non-cash trade of the book, minus the one with the given timestamp, once for
	 * each distinct trade date. For each symbol it checks cash plus realized gain against open
	 * holdings after every trade. It returns the first trade that makes that negative, or null if
	 * none does.
	 */
	public static TradeRecord findFirstInvalidRecord(Context context, int portfolioKeyId, long timestamp) {
		PositionStore itemAccess = new PositionStore(context, "stockmanage_sum", portfolioKeyId);
		TradeDetailStore detailAccess = new TradeDetailStore(context, "stockmanage_details", portfolioKeyId);	
		
		List items = itemAccess.loadAll();
		int size = items.size();
		ArrayList symbols = new ArrayList();
		if ( size > 0 ) {
			for ( int index = 0; index < size; index++ ) {
				symbols.add(((Position) items.get(index)).getSymbol());
			}
		}
		
		ArrayList dates = new ArrayList();
		// Cash entries are left out here because sumCashBalance supplies them separately, per
		// date.
		List data = detailAccess.queryOrdered("type !=?", new String[] { "Cash" }, "date asc,timestamp asc" );
		
		int count = data.size();
		if ( count > 0 ) {
			// Drops the record being tested for removal and decrements count so that later loops
			// stay within the shortened list.
			for ( int index = 0; index < count; index++ ) {	      
				if( ((TradeRecordImpl) data.get(index)).getTimestamp() == timestamp ){
					data.remove(index);
					count--;
				}
			}
		}
		
		if ( count > 0 ) {
			Collections.sort(data, new NameDateComparator());
		}
		
		// collect the distinct trade dates
		int date = 0;
		// A date is added whenever it differs from the record before it, so the sort decides
		// whether equal dates end up adjacent and are listed once.
		if ( count > 0 ) {
			int index = 0;
			while ( index < count ) {
				int recordDate = ((TradeRecordImpl) data.get(index)).getDate();
				if ( recordDate != date ) {
					date = recordDate;
					dates.add(Integer.valueOf(date));
				}
				index++;
			}
		}
		
		int dateCount = dates.size();
		List list = new ArrayList();
		// Snapshot of each record's stored volume, indexed like data after the sort, so the k-th
		// entry belongs to data.get(k).
		int[] originalVolumes = new int[count];
		for ( int k = 0; k < count; k++ ) {
			originalVolumes[k] = ((TradeRecordImpl) data.get(k)).getVolume();
		}
		
		if ( dateCount > 0 ) {
			for ( int index = 0; index < dateCount; index++ ) {
				if( list.size()>0 )
					list.clear();
		    	
				int dateValue = (Integer)dates.get(index);
				for ( int k = 0; k < count; k++ ) {
					TradeRecordImpl record = (TradeRecordImpl) data.get(k);
					record.setVolume(originalVolumes[k]);
					// Each pass sees the prefix of trades dated on or before the current date. For
					// example, with dates 5 and 9, the first pass uses only the trades of day 5.
					if ( record.getDate() <= dateValue ) {
						list.add(record);
					}
				}
				
				// Starting cash for each pass is the sum of cash entries up to that date. Each
				// symbol's result then carries forward into the next symbol's check.
				double cashBalance = sumCashBalance(context, dateValue, portfolioKeyId);
				TradeRecord currentRecord;
				
				if( portfolioKeyId == 0 ){
					int listSize = list.size();
					// The long book's trades are ordered by LongNameDateComparator before being
					// replayed per symbol.
					if( listSize > 0 )
						Collections.sort(list, new LongNameDateComparator());
					
					int symbolCount = symbols.size();
					if ( symbolCount > 0 ) {
						// Every symbol in the summary table gets fresh cost, quantity and lot
						// state, and only its own records are replayed.
						for( int listcount=0; listcount < symbolCount; listcount++ ){
							String symbol = (String) symbols.get(listcount);
							boolean isFirst = true;
							double averageCost = 0.0;
							double realizedCost = 0.0;
							double soldAmount = 0.0;
							int stockQuantity = 0;
							int realizedQuantity = 0;
							double realizedGain = 0.0;
							double holdingValue = 0.0;
							
							if( listSize > 0 ){
								List tempList = new ArrayList();
								if ( tempList.size() > 0 )
									tempList.clear();
						        
						        for ( int position = 0; position < listSize; position++ ) {
						        	currentRecord = (TradeRecord) list.get(position);
						        	if( currentRecord.getSymbol().equals(symbol) ){
						                int quantity = currentRecord.getVolume();	
						                double price1 = currentRecord.getPrice();
						                currentRecord.getDate();
						                TradeType type = currentRecord.getType();
						                currentRecord.getTimestamp();
						                
						                // newStockQuantity holds the quantity after this trade.
						                // stockQuantity is only updated after the cash check
						                // passes.
						                int newStockQuantity;
						                switch(type){
						                case Buy: {
						                	tempList.add(currentRecord);
						                	if ( isFirst ) {
						                		newStockQuantity = quantity;
					                            isFirst = false;
					                            averageCost = price1;
					                            break;
					                        }
						                	newStockQuantity = stockQuantity + quantity;
						                	averageCost = (stockQuantity * averageCost + quantity * price1) / newStockQuantity;
						        			break;
						                }
						        		case Sell: {
						        			newStockQuantity = stockQuantity >= quantity ? stockQuantity - quantity : 0;
											
											if ( tempList.size() > 1 ) {
							                    Collections.sort(tempList, new ValueDescComparator());
							                }
											
							                int newRealizedQuantity = realizedQuantity + quantity;
											
											if ( tempList.size() > 0 ) {
												TradeRecordImpl firstLot = (TradeRecordImpl) tempList.get(0);
								                int tempvolume = firstLot.getVolume();
								                double tempprice = firstLot.getPrice();
												
												// Same lot-matching rules as loadSummary: shrink or
												// drop the front lot, or consume following lots
												// until the shortfall is covered.
												if( tempvolume >= quantity ){
													int remaining = tempvolume - quantity;
													if( remaining == 0 ){		                                    
							                            tempList.remove(0);
							                        }
													else
													{
														// setVolume changes the record objects themselves,
														// and list reuses the same objects on every later
														// date. The volumes are restored before each
														// date is replayed.
														firstLot.setVolume(remaining);
														tempList.remove(0);
														tempList.add(0, firstLot);
													}
													
													realizedCost = (quantity*tempprice+realizedQuantity*realizedCost)/(quantity+realizedQuantity);
													
													double remainingCost = 0.0;
													int remainingQuantity = 0;
													if ( tempList.size() > 0 ) {
								                        for ( int lotIndex = 0; lotIndex < tempList.size(); lotIndex++ ) {
								                            TradeRecord lot = (TradeRecord)tempList.get(lotIndex);
								                            int volume = lot.getVolume();
								                            remainingCost += lot.getPrice() * volume;
								                            remainingQuantity += volume;
								                        }
								                    }
													if( remainingQuantity != 0 )
							                        	averageCost = remainingCost / remainingQuantity;
												}
												else
												{
													// the first lot is not enough, take the rest from the following lots
													int shortfall = quantity-tempvolume;
													// The front lot is used up whole, and its full cost
													// enters realizedCost below as tempvolume *
													// tempprice.
													tempList.remove(0);
													
													double matchedCost;
													if ( tempList.size() > 0 ) {
														matchedCost = 0.0;
														int matched = 0;
														while ( tempList.size() > 0 ) {
															TradeRecordImpl lot = (TradeRecordImpl)tempList.get(0);
															int volume = lot.getVolume();
															double lotPrice = lot.getPrice();
															matched += volume;
															if ( matched >= shortfall ) {
																int left = matched - shortfall;
																if ( left == 0 ) {
																	tempList.remove(0);
																} else {
																	lot.setVolume(left);
																	tempList.remove(0);
																	tempList.add(0, lot);
																}
																matchedCost += (volume - left) * lotPrice;
																break;
															}
															matchedCost += lotPrice * volume;
															tempList.remove(0);
														}
													} else {
														matchedCost = 0.0;
													}
													
													realizedCost = (tempvolume*tempprice+matchedCost+realizedQuantity*realizedCost)/(quantity+realizedQuantity);
													
													double remainingCost = 0.0;
													int remainingQuantity = 0;
													if ( tempList.size() > 0 ) {
								                        for ( int lotIndex = 0; lotIndex < tempList.size(); lotIndex++ ) {
								                            TradeRecord lot = (TradeRecord)tempList.get(lotIndex);
								                            int volume = lot.getVolume();
								                            remainingCost += lot.getPrice() * volume;
								                            remainingQuantity += volume;
								                        }
								                    }
													if( remainingQuantity != 0 )
							                        	averageCost = remainingCost / remainingQuantity;
												}
											}
											soldAmount += quantity * price1;
											realizedQuantity = newRealizedQuantity;
						        			break;
						        		}
						        		default:
						        			// Types other than Buy and Sell leave the quantity as
						        			// it was.
						        			newStockQuantity = stockQuantity;
						        			break;
						                }
						                
						                double averageSellPrice = realizedQuantity == 0 ? 0.0 : soldAmount / realizedQuantity;
						                // Taiwan quantities are scaled by 1000 for the value
						                // checks and scaled back afterwards. For example, 2
						                // realized becomes 2000.
						                if( Quadetec.isTaiwanMarket() ){
						                	realizedQuantity *= 1000;
						                	newStockQuantity *= 1000;
						                }
						                // For example, 100 sold at an average of 15 against a
						                // realized cost of 12 gives a gain of 300. Holdings are
						                // valued at the average cost of the open lots.
						                realizedGain = realizedQuantity * (averageSellPrice - realizedCost);
						                holdingValue = newStockQuantity * averageCost;
						                String cashText = String.valueOf(cashBalance);
						                String gainText = String.valueOf(realizedGain);
						                String holdingText = String.valueOf(holdingValue);
						                // BigDecimal is built from the double's string form, so
						                // the sum uses the printed decimal value rather than the
						                // binary expansion.
						                BigDecimal cashDecimal = new BigDecimal(cashText);
						                BigDecimal gainDecimal = new BigDecimal(gainText);
						                BigDecimal holdingDecimal = new BigDecimal(holdingText);
						                // cash plus realized gain must cover the holdings
						                if( cashDecimal.add(gainDecimal).subtract(holdingDecimal).doubleValue() < 0.0 ){
						                	// For example, cash 1000 plus gain 300 minus holdings
						                	// 1500 gives -200, so this trade is returned.
						                	return currentRecord;
						                }
						                if( Quadetec.isTaiwanMarket() ){
						                	realizedQuantity /= 1000;
						                	// Integer division restores the unscaled quantity. For
						                	// example, 3000 becomes 3.
						                	stockQuantity = newStockQuantity / 1000;
						                } else {
						                	stockQuantity = newStockQuantity;
						                }
						            }
						        }
						        
						        // After a symbol's trades, the remaining cash becomes cash + gain
						        // - holdings, so later symbols are checked against what is left.
						        // The cash text comes from NumberFormats.formatPrice, and
						        // BigDecimal must be able to parse it.
						        String cashText = NumberFormats.formatPrice(Double.valueOf(cashBalance).doubleValue(), false);
						        String gainText = String.valueOf(realizedGain);
						        String holdingText = String.valueOf(holdingValue);
						        String zeroText = String.valueOf(0.0);
						        String zeroText2 = String.valueOf(0.0);
						        BigDecimal zeroDecimal = new BigDecimal(zeroText);
						        BigDecimal gainDecimal = new BigDecimal(gainText);
						        BigDecimal zeroDecimal2 = new BigDecimal(zeroText2);
						        BigDecimal holdingDecimal = new BigDecimal(holdingText);
						        double gainValue = Double.valueOf(zeroDecimal.add(gainDecimal).toString());
						        double holdingAmount = Double.valueOf(zeroDecimal2.add(holdingDecimal).toString());
						        BigDecimal cashDecimal = new BigDecimal(cashText);
						        // These two BigDecimals use the double constructor, so they carry
						        // the exact binary value of gainValue and holdingAmount.
						        BigDecimal gainValueDecimal = new BigDecimal(gainValue);
						        BigDecimal holdingValueDecimal = new BigDecimal(holdingAmount);
						        cashBalance = cashDecimal.add(gainValueDecimal).subtract(holdingValueDecimal).doubleValue();
							}
						}
					}
				}else if( portfolioKeyId == 1 ){
					int listSize = list.size();
					// The short book is ordered by ShortNameDateComparator and replayed the same
					// way, with Short opening lots and Cover consuming them.
					if( listSize > 0 )
						Collections.sort(list, new ShortNameDateComparator());

					int symbolCount = symbols.size();
					if ( symbolCount > 0 ) {
						for( int listcount=0; listcount < symbolCount; listcount++ ){
							String symbol = (String) symbols.get(listcount);
							boolean isFirst = true;
							double averageCost = 0.0;
							double realizedCost = 0.0;
							double coveredAmount = 0.0;
							int stockQuantity = 0;
							int realizedQuantity = 0;
							double realizedGain = 0.0;
							double holdingValue = 0.0;
							
							if( listSize > 0 ){
								List tempList = new ArrayList();
								if ( tempList.size() > 0 )
									tempList.clear();
								// proceeds of the short lots still open
								double openProceeds = 0.0;
						        
						        for ( int position = 0; position < listSize; position++ ) {
						        	currentRecord = (TradeRecord) list.get(position);
						        	if( currentRecord.getSymbol().equals(symbol) ){
						                int quantity = currentRecord.getVolume();	
						                double price1 = currentRecord.getPrice();
						                currentRecord.getDate();
						                TradeType type = currentRecord.getType();
						                currentRecord.getTimestamp();
						                
						                switch(type){
						                case Short: {
						                	tempList.add(currentRecord);
						                	// Open proceeds grow by quantity × short price. For
						                	// example, shorting 100 at 20 adds 2000.
						                	openProceeds += quantity*price1;
						                	if ( isFirst ) {
					                            isFirst = false;
					                            averageCost = price1;
					                            stockQuantity = quantity;
					                            break;
					                        }
						                	int newStockQuantity = stockQuantity + quantity;
						                	averageCost = (stockQuantity*averageCost+quantity*price1)/newStockQuantity;
						                	stockQuantity = newStockQuantity;
						        			break;
						                }
						        		case Cover: {
						        			// Unlike the long branch, this branch updates
						        			// stockQuantity immediately, clamped at 0.
						        			stockQuantity = stockQuantity >= quantity ? stockQuantity - quantity : 0;
						        			
						        			if ( tempList.size() > 1 ) {
							                    // Covers are matched in the order set by
							                    // ValueAscAltComparator, which is applied before
							                    // every cover.
							                    Collections.sort(tempList, new ValueAscAltComparator());
							                }
						
							                int newRealizedQuantity = realizedQuantity + quantity;
											
											if ( tempList.size() > 0 ) {
												TradeRecordImpl firstLot = (TradeRecordImpl) tempList.get(0);
								                int intValue = firstLot.getVolume();
								                double inttocost = firstLot.getPrice();
												
												if( intValue >= quantity ){
													int remaining = intValue - quantity;
													if( remaining == 0 )
							                        {		                                    
							                            // Closing a lot fully removes its whole proceeds.
							                            // Continuing the example, covering all 100 subtracts
							                            // 2000.
							                            openProceeds -= intValue*inttocost;
							                            tempList.remove(0);
							                        } else {
								                        firstLot.setVolume(remaining);
								                        tempList.remove(0);
								                        tempList.add(0, firstLot);
								                        // A partial cover removes only the matched share.
								                        // For example, covering 30 of the 100@20 lot leaves
								                        // 70 and subtracts 600.
								                        openProceeds -= quantity*inttocost;
								                    }
								                    
								                    realizedCost = (quantity*inttocost+realizedQuantity*realizedCost)/(quantity+realizedQuantity);
								                    
								                    double remainingCost = 0.0;
								                    int remainingQuantity = 0;
								                    if ( tempList.size() > 0 ) {
								                        for ( int lotIndex = 0; lotIndex < tempList.size(); lotIndex++ ) {
								                            TradeRecord lot = (TradeRecord)tempList.get(lotIndex);
								                            int volume = lot.getVolume();
								                            remainingCost += lot.getPrice() * volume;
								                            remainingQuantity += volume;
								                        }
								                    }
								                    if( remainingQuantity != 0 )
								                        averageCost = remainingCost / remainingQuantity;
												}
												else
												{
													// the first lot is not enough, take the rest from the following lots
													int shortfall = quantity-intValue;
													openProceeds -= intValue*inttocost;
													tempList.remove(0);
													
													double matchedCost;
													if ( tempList.size() > 0 ) {
														matchedCost = 0.0;
														int matched = 0;
														while ( tempList.size() > 0 ) {
															TradeRecordImpl lot = (TradeRecordImpl)tempList.get(0);
															int length = lot.getVolume();
															double inttocost1 = lot.getPrice();
															matched += length;
															if ( matched >= shortfall ) {
																int left = matched - shortfall;
																if ( left == 0 ) {
																	openProceeds -= length*inttocost1;
																	tempList.remove(0);
																} else {
																	// Only the portion actually taken from the last lot,
																	// (length - left), comes off the proceeds. The
																	// remainder stays open.
																	openProceeds -= (length - left)*inttocost1;
																	lot.setVolume(left);
																	tempList.remove(0);
																	tempList.add(0, lot);
																}
																matchedCost += (length - left)*inttocost1;
																break;
															}
															matchedCost += length*inttocost1;
															tempList.remove(0);
															openProceeds -= inttocost1*length;
														}
													} else {
														matchedCost = 0.0;
													}
													
													// The front lot counts in full, plus whatever was
													// matched from the following lots, the same as in
													// the long replay.
													realizedCost = (matchedCost+intValue*inttocost+realizedQuantity*realizedCost)/(quantity+realizedQuantity);
													
													double remainingCost = 0.0;
													int remainingQuantity = 0;
													if ( tempList.size() > 0 ) {
								                        for ( int lotIndex = 0; lotIndex < tempList.size(); lotIndex++ ) {
								                            TradeRecord lot = (TradeRecord)tempList.get(lotIndex);
								                            int volume = lot.getVolume();
								                            remainingCost += lot.getPrice() * volume;
								                            remainingQuantity += volume;
								                        }
								                    }
													if( remainingQuantity != 0 )
							                        	averageCost = remainingCost / remainingQuantity;
												}
											}
											coveredAmount += quantity*price1;
											realizedQuantity = newRealizedQuantity;
						        			break;
						        		}
						        		default:
						        			break;
						                }
						                
						                double averageCoverPrice = realizedQuantity == 0 ? 0.0 : coveredAmount / realizedQuantity;
						                // The scale factor is applied to both quantities here and
						                // undone after the check, so the next trade sees unscaled
						                // values.
						                if( Quadetec.isTaiwanMarket() ){
						                	realizedQuantity *= 1000;
						                	stockQuantity *= 1000;
						                }
						                // For a short, the gain is positive when covering below
						                // the realized cost. For example, shorted at 20 and
						                // covered 100 at 15 gives -((15 - 20) × 100) = 500.
						                // Holdings enter as a negative value.
						                realizedGain = -((averageCoverPrice - realizedCost) * realizedQuantity);
						                holdingValue = -(stockQuantity * averageCost);
						                // Proceeds are scaled only while their string form is
						                // built, then restored before the next trade.
						                if( Quadetec.isTaiwanMarket() ){
						                	openProceeds = 1000.0 * openProceeds;
						                }
						                String proceedsText = String.valueOf(openProceeds);
						                if( Quadetec.isTaiwanMarket() ){
						                	openProceeds /= 1000.0;
						                }
						                String cashText = String.valueOf(cashBalance);
						                String gainText = String.valueOf(realizedGain);
						                String holdingText = String.valueOf(holdingValue);
						                BigDecimal cashDecimal = new BigDecimal(cashText);
						                BigDecimal gainDecimal = new BigDecimal(gainText);
						                BigDecimal holdingDecimal = new BigDecimal(holdingText);
						                BigDecimal balance;
						                // With useAverageCost the check is cash + gain - open short
						                // proceeds. Otherwise it is cash + gain + holdingValue,
						                // where holdingValue is already negative.
						                if( PortfolioView.useAverageCost ){
						                	BigDecimal cashDecimal2 = new BigDecimal(cashText);
						                	BigDecimal gainDecimal2 = new BigDecimal(gainText);
						                	BigDecimal proceedsDecimal = new BigDecimal(proceedsText);
						                	balance = cashDecimal2.add(gainDecimal2).subtract(proceedsDecimal);
						                } else {
						                	balance = cashDecimal.add(gainDecimal).add(holdingDecimal);
						                }
						                // A negative balance by the chosen rule returns the
						                // current Short or Cover record.
						                if( balance.doubleValue() < 0.0 ){
						                	return currentRecord;
						                }
						                if( Quadetec.isTaiwanMarket() ){
						                	realizedQuantity /= 1000;
						                	stockQuantity /= 1000;
						                }
						            }
						        }
						        
						        // Carries the cash forward to the next symbol using the same rule
						        // as the per-trade check, proceeds-based or holdings-based
						        // depending on PortfolioView.useAverageCost.
						        String cashText = String.valueOf(cashBalance);
						        String gainText = String.valueOf(realizedGain);
						        String holdingText = String.valueOf(holdingValue);
						        String zeroText = String.valueOf(0.0);
						        String zeroText2 = String.valueOf(0.0);
						        BigDecimal zeroDecimal = new BigDecimal(zeroText);
						        BigDecimal gainDecimal = new BigDecimal(gainText);
						        BigDecimal zeroDecimal2 = new BigDecimal(zeroText2);
						        BigDecimal holdingDecimal = new BigDecimal(holdingText);
						        double gainValue = Double.valueOf(zeroDecimal.add(gainDecimal).toString());
						        double holdingAmount = Double.valueOf(zeroDecimal2.add(holdingDecimal).toString());
						        BigDecimal cashDecimal = new BigDecimal(cashText);
						        BigDecimal gainValueDecimal = new BigDecimal(gainValue);
						        BigDecimal holdingValueDecimal = new BigDecimal(holdingAmount);
						        BigDecimal balance;
						        if( PortfolioView.useAverageCost ){
						        	if( Quadetec.isTaiwanMarket() ){
						        		openProceeds *= 1000.0;
						        	}
						        	String proceedsText = String.valueOf(openProceeds);
						        	if( Quadetec.isTaiwanMarket() ){
						        		double restoredProceeds = openProceeds / 1000.0;
						        	}
						        	BigDecimal cashDecimal2 = new BigDecimal(cashText);
						        	BigDecimal gainValueDecimal2 = new BigDecimal(gainValue);
						        	BigDecimal proceedsDecimal = new BigDecimal(proceedsText);
						        	balance = cashDecimal2.add(gainValueDecimal2).subtract(proceedsDecimal);
						        } else {
						        	balance = cashDecimal.add(gainValueDecimal).add(holdingValueDecimal);
						        }
						        cashBalance = balance.doubleValue();
							}
						}
					}
				}
			}
		}
		
		// Null means no trade drove the balance negative. It is also the result when there are no
		// trades or no summary symbols.
		return null;
	}
	
	/**
	 * Sums the price field of this book's Cash records dated on or before date. Each amount is
	 * truncated to a long before adding, so 10.7 and 5.6 sum to 15. It returns 0 when there are
	 * none.
	 */
	public static long sumCashBalance(Context context, int date, int portfolioKeyId) {
		List items = (ArrayList) new TradeDetailStore(context, "stockmanage_details", portfolioKeyId )
				.query("type = ? and date <= ?", new String[] { "Cash", String.valueOf(date) });
		
		if ( items.size() > 0 ) {
			long cashSum = 0;
			for ( int index = 0; index < items.size(); index++ ) {
				// Double.longValue drops each entry's fractional part toward zero, so -3.9 counts
				// as -3.
				cashSum += Double.valueOf(((TradeRecordImpl) items.get(index)).getPrice()).longValue();
			}
			return cashSum;
		}
		return 0;
	}
	
	/**
	 * Row clicks go through ItemClickConfirmListener on the header scroller's list view. This
	 * requires headScroll to be bound, which the constructor does first.
	 */
	private void setItemClickListener() {
		headScroll.getListView().setOnItemClickListener(new ItemClickConfirmListener(this));
	}
}
