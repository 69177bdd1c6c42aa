package com.quadetec.android.quadetec.ui.fundamental;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.broker.AccountManager2;
import com.quadetec.android.quadetec.data.broker.BrokerInfo;
import com.quadetec.android.quadetec.data.format.SecurityType;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.ui.util.ListViewHeadScroll;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.resources.StringIds;
import java.util.ArrayList;
import java.util.List;

/**
 * LinearLayout that builds and caches one content view per fundamental tab. It keeps the widgets
 * and adapters of the tab built last in its fields.
 */
public class FundamentalBroker extends LinearLayout {

	Commodity commodity;
	private LayoutInflater inflater;
	TextView companyHeader;
	ListViewHeadScroll headScrollList;
	ListView analysisListView, brokerListView;
	View dividendView, priceRowView, rootView, amountRowView, branchView;
	View boardRowView, brokerRowView, branchRowView;
	View brokerInoutView;
	AutoCompleteTextView brokerSearch;
	GridView gridView, brokerGrid, branchGrid;
	TextView branchTitle;
	RelativeLayout contentLayout, branchRelative;
	Button branchBackButton;
	BrokerPageMode adapter;

	ArrayList brokerList;
	Context context;
	List brokerNames = new ArrayList();

	BrokerContentAdapter contentAdapter;
	BrokerGridAdapter listAdapter;
	AdapterView.OnItemClickListener brokerItemClick;
	BranchListAdapter dataSource;
	
	/**
	 * Returns the view for tabIndex 0–9, or null for any other index. The three adapters are
	 * replaced on every call, so listeners created earlier keep the old instances.
	 */
	private View buildTabView(int tabIndex) {
		listAdapter = new BrokerGridAdapter(this, getContext());
		contentAdapter = new BrokerContentAdapter(this, getContext(), 0);
		dataSource = new BranchListAdapter(this, this.getContext());
		Log.d("FundamentalBroker", "arg0 = " + tabIndex);
		View view = null;
		switch (tabIndex) {
		case 0:                            //公司與董監資料
			adapter = BrokerPageMode.Corp_and_Board_Ration;
			this.listAdapter.pageMode = adapter;
			// Layouts are inflated once, on first use, and reused later. Tabs 0, 1 and 2 share the
			// same fundamental_2_1 layout. Passing a null root means the XML root's layout params
			// are not applied.
			if (dividendView == null)
				dividendView = inflater.inflate( LayoutIds.fundamental_2_1, null);
			view = dividendView;
			break;
		case 1:                           //董監持股紀錄
			adapter = BrokerPageMode.Board_Holding;
			this.listAdapter.pageMode = adapter;
			if (dividendView == null)
				dividendView = inflater.inflate( LayoutIds.fundamental_2_1, null);
			// Tabs 1 and 2 take different lists from that shared layout: FA_ListView1 for tab 1,
			// FA_ListView2 for tab 2.
			brokerListView = (ListView) dividendView.findViewById(ResourceIds2.FA_ListView1);
			break;
			
		case 2:                            //董監質押紀錄
			adapter = BrokerPageMode.Board_Pledge;
			this.listAdapter.pageMode = adapter;
			if (dividendView == null)
				dividendView = inflater.inflate( LayoutIds.fundamental_2_1, null);
			brokerListView = (ListView) dividendView.findViewById(ResourceIds2.FA_ListView2);
			break;
		case 3:                           //庫存
			adapter = BrokerPageMode.Today_Store;
			listAdapter.pageMode = adapter;
			// commodity must be set before this tab is built. Non-futures get fundamental_2_4.
			// Futures whose name exactly matches one of the two index names get fundamental_2_4_3.
			// All other futures get fundamental_2_4_2.
			if (commodity.getCategory() != SecurityType.Future) {
				if (priceRowView == null) 
					priceRowView = inflater .inflate(LayoutIds.fundamental_2_4, null);
				view = priceRowView;
			} else if (commodity.getName().equals("加權指數") || commodity.getName().equals("櫃檯指數")) {
				if (amountRowView == null)
					amountRowView = inflater .inflate(LayoutIds.fundamental_2_4_3, null);
				view = amountRowView;
			} else {
				if (rootView == null)
					rootView = inflater.inflate(LayoutIds.fundamental_2_4_2, null);
				view = rootView;
			}
			break;
			
		case 4:                           //三大法人
			adapter = BrokerPageMode.Three_Corps;
			if (brokerRowView == null)
				brokerRowView = inflater.inflate(LayoutIds.fundamental_2_5_1, null);
			view = brokerRowView;
			break;
			
		case 5:                          //借券交易
			adapter = BrokerPageMode.Loan_Trading;
			listAdapter.pageMode = adapter;
			if (branchRowView == null)
				branchRowView = inflater.inflate(LayoutIds.fundamental_2_6_1, null);
			view = branchRowView;
			break;
			
		case 6:                            //分點進出
			adapter = BrokerPageMode.Broker_Buy_Sell;
			this.listAdapter.pageMode = adapter;
			if (branchView == null)
				branchView = inflater.inflate(LayoutIds.fundamental_2_7_1, null);
			// The head-scroll row drives analysisListView, and item clicks go through
			// brokerItemClick.
			headScrollList = (ListViewHeadScroll) branchView.findViewById(ResourceIds2.listHead);
			analysisListView = (ListView) branchView.findViewById(ResourceIds2.FA_ListView);
			headScrollList.setListView(analysisListView);
			headScrollList.getListView().setOnItemClickListener(
					brokerItemClick);
			view = branchView;
			break;
			
		case 7:                            //關鍵券商每日交易現況
			adapter = BrokerPageMode.Broker_INOUT;
			this.listAdapter.pageMode = adapter;
			if (brokerInoutView == null)
				brokerInoutView = inflater.inflate( LayoutIds.fundamental_2_8, null);
			gridView = (GridView) brokerInoutView.findViewById(ResourceIds2.FA_GridView);

			final AutoCompleteTextView searchView = (AutoCompleteTextView) brokerInoutView .findViewById(ResourceIds2.AutoCompleteTextView01);
			searchView.setHint(Quadetec.getAppContext().getResources().getString(StringIds.fa_2_8_00_2));

			brokerSearch = (AutoCompleteTextView) brokerInoutView.findViewById(ResourceIds2.AutoCompleteTextView01);
			// getBrokers() is copied into a new list, so sortByRank reorders only this copy. The
			// suggestion names follow that ranked order.
			brokerList = new ArrayList(AccountManager2.getBrokers());
			sortByRank(brokerList);
			for (int i = 0; i < brokerList.size(); i++) {
				BrokerInfo info = (BrokerInfo) brokerList.get(i);
				brokerNames.add(info.getName());
			}
			// context must be an Activity, or this cast throws ClassCastException.
			ArrayAdapter brokerSearchAdapter = new ArrayAdapter<String>(((Activity) context), 
					android.R.layout.simple_dropdown_item_1line, brokerNames);
			searchView.setAdapter(brokerSearchAdapter);
			// Suggestions appear after one typed character.
			searchView.setThreshold(1);
			// Picking a suggestion here is handled by BrokerSelectListener. Tab 9 uses
			// BrokerPickListener instead.
			searchView.setOnItemClickListener(new BrokerSelectListener(this));
			brokerSearch.setAdapter(brokerSearchAdapter);
			brokerSearch.setThreshold(1);
			
			view = brokerInoutView;
			break;
			
		case 8://券商分點買賣排行
			adapter = BrokerPageMode.BrokerBranch_INOUT;
			this.listAdapter.pageMode = adapter;
			if (boardRowView == null)
				boardRowView = inflater.inflate(LayoutIds.fundamental_2_9, null);
			// The header and branch widgets are looked up again on every call, even when the
			// layout is already cached.
			contentLayout = (RelativeLayout) boardRowView .findViewById(ResourceIds2.Header_Relative);
			branchRelative = (RelativeLayout) boardRowView .findViewById(ResourceIds2.Branch_Relative);
			brokerGrid = (GridView) boardRowView.findViewById(ResourceIds2.Header_GridView);
			branchGrid = (GridView) boardRowView .findViewById(ResourceIds2.Branch_GridView);
			branchTitle = (TextView) boardRowView.findViewById(ResourceIds2.branch_title);
			companyHeader = (TextView) boardRowView.findViewById(ResourceIds2.companyType);
			
			branchBackButton = (Button) boardRowView.findViewById(ResourceIds2.branch_back);
			view = boardRowView;
			break;
			
		case 9:
			// 與關鍵券商每日交易現況相同的宣告項目, 共用同一份xml
			adapter = BrokerPageMode.Broker_INOUT;
			this.listAdapter.pageMode = adapter;
			if (brokerInoutView == null)
				brokerInoutView = inflater.inflate( LayoutIds.fundamental_2_8, null);
			gridView = (GridView) brokerInoutView.findViewById(ResourceIds2.FA_GridView);

			final AutoCompleteTextView searchView01 = (AutoCompleteTextView) brokerInoutView .findViewById(ResourceIds2.AutoCompleteTextView01);
			searchView01.setHint(Quadetec.getAppContext().getResources().getString(StringIds.fa_2_8_00_2));

			brokerSearch = (AutoCompleteTextView) brokerInoutView.findViewById(ResourceIds2.AutoCompleteTextView01);
			brokerList = new ArrayList(AccountManager2.getBrokers());
			sortByRank(brokerList);
			for (int i = 0; i < brokerList.size(); i++) {
				BrokerInfo info = (BrokerInfo) brokerList.get(i);
				brokerNames.add(info.getName());
			}
			ArrayAdapter brokerSearchAdapter01 = new ArrayAdapter<String>(((Activity) context), 
					android.R.layout.simple_dropdown_item_1line, brokerNames);

			searchView01.setAdapter(brokerSearchAdapter01);
			searchView01.setThreshold(1);
			// This differs from tab 7 only in the listener that handles a picked broker.
			searchView01.setOnItemClickListener(new BrokerPickListener(this));

			brokerSearch.setAdapter(brokerSearchAdapter01);
			brokerSearch.setThreshold(1);
			view = brokerInoutView;
			break;
		}
		
		return view;
	}

}
