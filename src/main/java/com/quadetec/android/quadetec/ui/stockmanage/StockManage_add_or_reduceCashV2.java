/*
 * Shows the cash deposits and withdrawals of one position side as a list with a running total.
 * onCreate wires the header and list, and on trend builds also a function bar and a pair of scroll
 * views linked to each other. Each onResume rebuilds the rows through loadCashDetails, which reads
 * Cash records from the stockmanage_details store for the side held in
 * StockManage_portfolio_managementV2.positionType, then sets a fresh CashListAdapter on the list.
 * sumCashByType reuses the same detailsDb and detailsList fields to total the cash of the long or
 * short side.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import com.quadetec.android.resources.StringIds;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.portfolio.PositionSide;
import com.quadetec.android.quadetec.data.portfolio.TradeDetailStore;
import com.quadetec.android.quadetec.data.portfolio.TradeRecordImpl;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.ui.Q98.util.ParentActivity;
import com.quadetec.android.quadetec.ui.util.FontFitTextView;
import com.quadetec.android.quadetec.ui.util.HeadLinearLayout;
import com.quadetec.android.quadetec.ui.util.ListViewHeadScroll;
import com.quadetec.android.quadetec.ui.util.ListViewScroll;
import com.quadetec.android.resources.Dimens;
import com.quadetec.android.resources.DrawableResources;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class StockManage_add_or_reduceCashV2 extends ParentActivity {

	/**
	 * Rows built by loadCashDetails, one map per nonzero cash record, with keys timestamp, Date,
	 * Name, Cash and Total_cash; cleared and refilled on each load.
	 */
	ArrayList cashItems;
	HashMap itemMap;
	private long portfolioId;
	TradeDetailStore detailsDb;
	private TradeRecordImpl currentDetail;
	/**
	 * Selection argument for the type = ? query, so only Cash records are read.
	 */
	private static final String[] typeFilter = {"Cash"};
	List detailsList;
	private ListView cashListView;
	private LinearLayout functionBar;
	private ImageView addImageView;
	private HeadLinearLayout headLayout;
	private FontFitTextView enterDateText,addTypeText,cashLabel,totalCashText,removeText;
	ListViewHeadScroll headScroll;
	ListViewScroll listScroll;
	Context context;
	private ImageButton addButton;
	private LinearLayout functionBar2;
	private Activity activity;
	
	/**
	 * Taken from the position_cost intent extra; 0 when that key is absent.
	 */
	double positionCost = 0;
	boolean initialized = false;
	CashListAdapter cashAdapter;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(LayoutIds.stockmanage_add_assestsv2);
		context = this;
		activity = this;
		positionCost = getIntent().getExtras().getDouble("position_cost",0);
		cashListView = (ListView) findViewById(ResourceIds2.listView1);
		functionBar2 = (LinearLayout) findViewById(ResourceIds2.functionbar);
		headScroll = (ListViewHeadScroll) findViewById(ResourceIds2.HeadLinearLayout01);
		int textSize = (int)this.getResources().getDimension(Dimens.q98_text_size);
		enterDateText = (FontFitTextView) findViewById(ResourceIds2.stockmanage_portfolio_management_EnterDate);
		addTypeText = (FontFitTextView) findViewById(ResourceIds2.stockmanage_portfolio_management_add_assests_type);
		cashLabel = (FontFitTextView) findViewById(ResourceIds2.stockmanage_portfolio_management_Cash);
		totalCashText = (FontFitTextView) findViewById(ResourceIds2.stockmanage_portfolio_management_total_cash);
		removeText = (FontFitTextView) findViewById(ResourceIds2.stockmanage_portfolio_management_remove);
		if(Quadetec.isTrend()){
			// Trend builds drop the remove column.
			removeText.setVisibility(View.GONE);
		}
		headLayout = (HeadLinearLayout) findViewById(ResourceIds2.HeadLinearLayout011);
		functionBar = (LinearLayout) findViewById(ResourceIds2.functionbar);
	    
	     removeText.setGravity(Gravity.CENTER);
	     addImageView = (ImageView)findViewById(ResourceIds2.imageView1);
	     addImageView.setClickable(true);
	     // Outside trend builds this image is the add control; trend builds hide it and use
	     // addButton instead.
	     addImageView.setOnClickListener(new OpenAddOrReduceItemListener(this));
			
		 cashItems = new ArrayList();
		 if(Quadetec.isTrend()){
			 headLayout.setBackgroundResource(DrawableResources.earlylearner_gradientbackground_blacktowhite);
			 functionBar.setVisibility(View.VISIBLE);
			 cashListView.setBackgroundColor(Color.BLACK);
			  addButton = (ImageButton) findViewById(ResourceIds2.bt_add);
		      addButton.setOnClickListener(new OpenAddOrReduceItemButtonListener(this));
		      addImageView.setVisibility(View.GONE);
			  listScroll = (ListViewScroll)findViewById(ResourceIds2.linear_item_scroll);
			  // The head and list scroll views are registered with each other in both directions.
			  headScroll.setListViewScroll(listScroll);
			  listScroll.setListViewHeadScroll(headScroll);
		      listScroll.setOnScrollListener(new ScrollListener(this));
		 }else{
			 functionBar.setVisibility(View.GONE);
		 }		
	}
	
	@SuppressLint({ "UseValueOf", "WorldWriteableFiles" })
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the rows reflect the store as it is now; the adapter is then
		// recreated rather than notified.
		loadCashDetails();
		headScroll.setListView(cashListView);
		cashAdapter = new CashListAdapter(this,context);
		headScroll.getListView().setAdapter(cashAdapter);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		headScroll.setLayoutParams(lp);
		headScroll.setScrollX(0);

	}
	
	/**
	 * Total_cash for a row is the sum of its price and every later nonzero price, each truncated
	 * to a long before adding. Example: sorted prices 100, -30.5, 50 give allcashListTemp [50,
	 * -30.5, 100] and count 3; the first row sums all three to 120, the second sums two to 20, the
	 * third sums one to 50. Zero prices make no row and are left out of allcashListTemp, which
	 * keeps count aligned with the rows still to come.
	 */
	void loadCashDetails(){
		try{
			if(cashItems.size() > 0){
				cashItems.clear();
			 }
			// Reads a static set by the portfolio management screen; if it is null the call throws
			// and the catch below finishes the activity.
			int positionIndex = StockManage_portfolio_managementV2.positionType.getIndex();
			detailsDb = new TradeDetailStore(getBaseContext(), "stockmanage_details", positionIndex);
			detailsList = detailsDb.query(" type = ? ", typeFilter);
			int count = detailsList.size();
			// The order the comparator gives decides which rows count as later for Total_cash.
			if(count > 1){
	        	Collections.sort(detailsList, new DescendingComparator(this));
	        }
			List allcashListTemp = new ArrayList();
			count = 0;
			// Walking backwards leaves allcashListTemp in reverse sorted order, so its first count
			// entries are the records from the current row to the end.
			for(int j =detailsList.size()-1;j>=0;j--){
				currentDetail = (TradeRecordImpl) detailsList.get(j);

				double price = currentDetail.getPrice();
		
				if(price != 0 && price != 0 && price != 0){
					allcashListTemp.add(currentDetail);
					count++;
				}
			}	
			if (detailsList.size() > 0) 
			{
				
				for(int i =0;i<detailsList.size();i++)
				{
					currentDetail = (TradeRecordImpl) detailsList.get(i);
					portfolioId = currentDetail.getTimestamp();
					double price = currentDetail.getPrice();
					
					// Positive prices get the add-cash label, negative ones the reduce-cash label;
					// Cash keeps the sign and is truncated toward zero, so -30.5 becomes -30.
					if (price>0) 
					{
						itemMap = new HashMap();
						itemMap.put("timestamp", portfolioId);
						itemMap.put("Date", PriceFormatter.formatDate(currentDetail.getDate()));
						itemMap.put("Name",getResources().getString(StringIds.stockmanage_portfolio_management_addCash_type));
						long cash = 0;
						cash = Double.valueOf(price).longValue();
						itemMap.put("Cash", cash);
						// sum of this entry and all entries after it in the sorted list
	                    long cumulate_sum = 0;
	                    for(int j = 0; j < count; j++){
	                    	cumulate_sum += Double.valueOf(((TradeRecordImpl)allcashListTemp.get(j)).getPrice()).longValue();
	                    }
	                    // Shrinks the window so the next row sums one record fewer.
	                    count--;
	                    itemMap.put("Total_cash", cumulate_sum);
	                   
	                    
						cashItems.add(itemMap);
					}else if (price<0) 
					{
						itemMap = new HashMap();
						itemMap.put("timestamp", portfolioId);
						itemMap.put("Date", PriceFormatter.formatDate(currentDetail.getDate()));
						itemMap.put("Name",getResources().getString(StringIds.stockmanage_portfolio_management_reduceCash_type));
						long cash = 0;
						cash = Double.valueOf(price).longValue();
						itemMap.put("Cash", cash);
	                    long cumulate_sum = 0;
	                    for(int j = 0; j < count; j++){
	                    	cumulate_sum += Double.valueOf(((TradeRecordImpl)allcashListTemp.get(j)).getPrice()).longValue();
	                    }
	                    count--;
	                    itemMap.put("Total_cash", cumulate_sum);
	                   
						cashItems.add(itemMap);
					}
				}
			}
		}catch(NullPointerException e){
			// A NullPointerException anywhere in the load finishes the activity; onResume still
			// goes on to set the adapter afterwards.
			if(activity != null){
				activity.finish();
			}
		}
	}

	
	
		/**
		 * Returns the total of all Cash prices for ordinal 0 (long) or 1 (short), each truncated
		 * to a long first; an empty table gives 0, and any other ordinal keeps whatever store
		 * detailsDb last held. Overwrites detailsDb and detailsList, the fields loadCashDetails
		 * also uses.
		 */
		long sumCashByType(int typeOrdinal){
			switch(typeOrdinal){
			case 0:
				detailsDb = new TradeDetailStore(getBaseContext(), "stockmanage_details", PositionSide.Long.getIndex());
				break;
			case 1:
				detailsDb = new TradeDetailStore(getBaseContext(), "stockmanage_details", PositionSide.Short.getIndex());
				break;
			}	
			long cash = 0;
			detailsList = detailsDb.query("type = ? ", new String[]{"Cash"});
			if (detailsList.size() > 0) {
				for(int i = 0; i < detailsList.size(); i++){			
				cash += Double.valueOf(((TradeRecordImpl) detailsList.get(i)).getPrice()).longValue();
				}
			}
			return cash;
		}

}
