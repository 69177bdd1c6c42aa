/*
 * Shows the portfolio summary for the long or short side in a single-page ViewPager built around a
 * PortfolioSummaryView. onCreate builds that view once; each onResume relabels the average-price
 * columns for the side in assetType, reloads the rows through loadSummary and sets a new
 * PortfolioAdapter on the horizontal list. State is shared through statics: assetType, records and
 * context here, and headScroll, context and several display flags on PortfolioSummaryView, which
 * onDestroy clears.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import com.quadetec.android.resources.StringIds;
import com.quadetec.android.q98.Q98StringIds;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.portfolio.PositionSide;
import com.quadetec.android.quadetec.ui.Q98.util.ParentActivity;
import com.quadetec.android.quadetec.ui.util.HorizontalListView;
import com.quadetec.android.quadetec.ui.util.TitleBar;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressLint("WorldWriteableFiles")
public class StockManage_performance_managementV2 extends ParentActivity {

	PerformanceManagementPagerAdapter pagerAdapter;
	ViewPager pager;
	TextView headerText,moneyText;
	static Context context;
	List pageViews;
	private View listHeader;

	private HorizontalListView listView;
	/**
	 * Static; each onResume points it at the list loadSummary returns.
	 */
	static List records;

	PortfolioSummaryView performanceView;
	private TitleBar titleBar;
	LinearLayout bottomLayout;
	/**
	 * Static, so assetType is forced to Long only on the first creation in a process; later
	 * creations keep whatever side it holds.
	 */
	private static boolean initialized = false;
	private boolean flag = false;
	public static PositionSide assetType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(LayoutIds.stockmanage_performancev2);
		if (!initialized) {

			assetType = PositionSide.Long;
			initialized = true;
		}

		pager = (ViewPager) findViewById(ResourceIds2.viewpager);
		titleBar = (TitleBar) findViewById(ResourceIds2.title);
		if(!Quadetec.isTrend()){
			titleBar.setQuestionClickListener(new PerformanceEducationClickListener(this));
		}
		headerText = (TextView) findViewById(ResourceIds2.TextView01);
		moneyText = (TextView) findViewById(ResourceIds2.tv_Money);
		bottomLayout = (LinearLayout) findViewById(ResourceIds2.ll1);
		bottomLayout.setVisibility(View.GONE);
		pageViews = new ArrayList();

		// The remove (realize) column belongs to the TW game, whose trade lists offer no deletes.
		// The summary view reads it when it is built.
		PortfolioSummaryView.showRemoveButton = Quadetec.isTwGame();
		performanceView = new PortfolioSummaryView(this);
		performanceView.setTopButton(0);
		pageViews.add(performanceView.getView());

		pagerAdapter = new PerformanceManagementPagerAdapter(this, pageViews);
		pager.setAdapter(pagerAdapter);
		pager.setCurrentItem(0);
		records = new ArrayList<Map>();

	}

	@Override
	protected void onResume() {
		// Static flags on PortfolioSummaryView, turned off on every resume.
		PortfolioSummaryView.showTradeCount = false;
		PortfolioSummaryView.showGainPercent = false;
		// Index 0 gets the long-side labels, 1 the short-side labels on single lines; any other
		// index leaves the labels as they were.
		int currentType = assetType.getIndex();
		if(currentType == 0){
			String priceAvg = getResources().getString(StringIds.stockmanage_portfolio_management_price_avg);
			String costAvg = getResources().getString(StringIds.stockmanage_portfolio_management_cost_avg);
			performanceView.getprice_avg().setText(priceAvg);
			performanceView.getbuyprice_avg().setText(costAvg);
		}else if(currentType == 1){
			String priceAvg = getResources().getString(StringIds.stockmanage_portfolio_management_coverprice_avg);
			String costAvg = getResources().getString(Q98StringIds.stockmanage_portfolio_management_shortprice_avg);
			performanceView.getprice_avg().setSingleLine(true);
			performanceView.getbuyprice_avg().setSingleLine(true);
			performanceView.getprice_avg().setText(priceAvg);
			performanceView.getbuyprice_avg().setText(costAvg);
		}
		
		performanceView.setButton(assetType.getIndex());
		if (records.size() > 0) 
		{
			// Empties the previous list in place; the field is then pointed at the new list from
			// loadSummary.
			records.clear();
		}
		listHeader = performanceView.getView();
		listView = (HorizontalListView) listHeader.findViewById(ResourceIds2.mlistview);
		records = performanceView.loadSummary(getBaseContext(), assetType.getIndex());	
		if(assetType.getIndex()==0)
		{

		 	// A new adapter is made on each resume and kept in the field for the current side; the
		 	// other side's field is left untouched.
		 	performanceView.longListAdapter = new PortfolioAdapter(context,records,listView);
			listView.setAdapter(performanceView.longListAdapter);
		 	
		}else if(assetType.getIndex()==1)
		{
		
			performanceView.shortListAdapter = new PortfolioAdapter(context,records,listView);
			listView.setAdapter(performanceView.shortListAdapter);
		}		
		listView.setClickable(false);
		// Scrolls the shared header back to its left edge.
		PortfolioSummaryView.headScroll.setScrollX(0);
		// The superclass onResume runs last, after the list has been rebuilt.
		super.onResume();
	}
	
	@Override
	protected void onDestroy(){
		titleBar.setQuestionClickListener(null);
		titleBar.setHomeClickListener(null);
		if(titleBar != null){
			titleBar = null;
		}
		// Clearing these statics stops them from pointing at this destroyed activity and its
		// views.
		if(PortfolioSummaryView.headScroll != null){
			PortfolioSummaryView.headScroll = null;
		}
		if(PortfolioSummaryView.context != null){
			PortfolioSummaryView.context = null;
		}
		if(context != null){
			context = null;
		}
	
		
		super.onDestroy();
	}

	
	
}
