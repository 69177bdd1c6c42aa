/*
 * Shows broker-branch data for the selected stock in a list whose adapter depends on viewMode, and
 * requests that data through DataDispatcher. Period settings and the keys of the last request are
 * static, so they persist across instances and let loadData skip a request that would repeat the
 * last one. onResume reloads the selected symbol, reapplies viewMode and refreshes the date
 * button. In mode 2 it also calls loadData, which registers the data callback, sends the request
 * and shows a loading dialog with a 60 second timeout. Back navigation is refused while any
 * pendingChanges flag is set.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import com.quadetec.android.q98.Q98StringIds;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.AdapterView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.finance.BranchRecord;
import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.finance.BrokerBranchTrade;
import com.quadetec.android.quadetec.data.finance.DataDispatcher;
import com.quadetec.android.quadetec.data.finance.LotSize;
import com.quadetec.android.quadetec.data.finance.Refreshable;
import com.quadetec.android.quadetec.data.format.DateField;
import com.quadetec.android.quadetec.data.format.PreferenceStore;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.data.format.SecurityType;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.ui.Q98.util.ParentActivity;
import com.quadetec.android.quadetec.ui.ta.ChartActionPanel;
import com.quadetec.android.quadetec.ui.util.LoadingDialog;
import com.quadetec.android.quadetec.ui.util.MainButton;
import com.quadetec.android.quadetec.ui.util.ParentListView;
import com.quadetec.android.quadetec.ui.util.ToastUtil;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.resources.StringIds;

import java.util.ArrayList;
import java.util.Set;

public class BranchSettingActivity extends ParentActivity {	

	/**
	 * 0 shows the settings list with item clicks; 1 and 2 show the rank list without them, and
	 * only 2 loads data.
	 */
	public static int viewMode = 0;
	private static int lastViewMode = 0;
	/**
	 * Current period unit: an amount of 0 means the start and end dates define the period, and 1
	 * means today.
	 */
	public static LotSize accDayUnit = LotSize.ONE;
	/**
	 * lastAccDayUnit, lastStartDate, lastEndDate, lastBasis and lastIndicatorKey record the
	 * previous request so loadData can skip an identical one.
	 */
	public static LotSize lastAccDayUnit = LotSize.ONE;
	private static int accDayStep = 1;
	public static int startDate ;
	public static int endDate ;
	public static int lastStartDate ;
	public static int lastEndDate ;
	public static boolean useDateRange = false;
	static Commodity currentAccount;
	static int cacheToken = 0; 
	/**
	 * One flag per pending change; onCreate allocates five, all false, and onBackPressed refuses
	 * to leave while any is true.
	 */
	static boolean [] pendingChanges;
	Set indicatorNames;
	MainButton dateButton;
	Object [] indicatorItems;
	private Set indicatorSet;
	private String [] indicatorLabels = null;
	private ParentListView indicatorList;
	private AdapterView.OnItemClickListener itemClickListener;
	private Refreshable dataListener;
	private static String lastIndicatorKey = "";
	boolean dataRequested = false;
	ArrayList<BranchRecord> defaultItems = new ArrayList();
	ArrayList<BranchRecord> accDayItems = new ArrayList();
	private BranchSettingAdapter defaultAdapter;
	BranchRankAdapter accDayAdapter;
	StockEntry selectedSymbol;
	Object lock = new Object();
	private static int lastBasis = 0;
	private static int lastTradeDate = 0;
	LoadingDialog loadingDialog;
	int [] location = new int[2];
	Activity activity;
	
	/**
	 * Both listeners are created in the constructor, before onCreate, and each holds this
	 * activity.
	 */
	public BranchSettingActivity(){
		itemClickListener = new BranchSettingItemClickListener(this);
		dataListener = new BranchSettingCallback(this);
	}

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		activity=this;
		
		setContentView(LayoutIds.branch_setting_activity);		
		
		indicatorList = (ParentListView)activity.findViewById(ResourceIds2.listView);
		defaultAdapter = new BranchSettingAdapter(this,activity);
		accDayAdapter = new BranchRankAdapter(this,activity);
		
		dateButton  = (MainButton)activity.findViewById(ResourceIds2.dateButton);
		pendingChanges = new boolean[5];
			
	}//onCreate(Bundle icicle) 
	
	@Override 
	protected void onResume(){
		super.onResume();
		
		// Read again on every resume, so a symbol changed elsewhere is picked up here.
		currentAccount = Commodity.cacheHolder.get(PortfolioManager.getSelectedSymbol());
		selectedSymbol = (StockEntry)PortfolioManager.itemCache.get(PortfolioManager.getSelectedSymbol());
		
		indicatorLabels = null;//如果改不同代號，畫面強迫更新
		
		// defaultAdapter is set in onCreate, so this block runs on every resume after creation.
		if(defaultAdapter != null){
			defaultAdapter.notifyDataSetChanged();
			ChartActionPanel.setShowMa(true);
			ChartActionPanel.setShowBoll(true);
			// Reapplies the adapter for the stored mode; in mode 2 this also loads data and sets
			// the date button, after which refreshDateText sets the button text again from
			// preferences.
			setViewMode(viewMode);
			
			
			refreshDateText();
		
		}					 
	}
	
	
	@Override
	public void onBackPressed(){
		boolean ready = true; 				
		// Example: pendingChanges[3] set to true keeps the activity open and shows the
		// branch_alert toast instead.
		for(int i=0;i<pendingChanges.length;i++){
			if(pendingChanges[i]){
				ready = false; 				
			}
		}		
		if(ready)			
			super.onBackPressed();			
		else
			ToastUtil.show(activity,this.getResources().getString(StringIds.branch_alert));	
	}
	
	/**
	 * Returns the cached labels; onResume clears the cache, so the next call rebuilds it from
	 * preferences.
	 */
	public String [] getIndicatorLabels(){
		if(indicatorLabels != null)
			return indicatorLabels;
		
		indicatorSet = PreferenceStore.getInstance(activity).getBranchIndicators();
		
		// With no saved indicators, the set is seeded from the resource array as "index:label"
		// entries and saved, so the third label is stored as "2:" followed by its text.
		if(indicatorSet.size()==0){
		String []tmpNames = Quadetec.getAppContext().getResources().getStringArray(ResourceIds.branch_indicators);
		indicatorLabels = new String[tmpNames.length];
			for(int i=0;i<tmpNames.length;i++){
				indicatorSet.add(new StringBuilder(String.valueOf(i)).append(":").append(tmpNames[i]).toString());
				indicatorLabels[i]=tmpNames[i];
			}
		PreferenceStore.getInstance(Quadetec.getAppContext()).saveBranchIndicators(indicatorSet);
		}
		else{
			// The set's iteration order is not relied on: for each index i, the entry starting
			// with "i:" is searched for and the text after that prefix goes to slot i; an index
			// with no matching entry leaves its slot null.
			Object []indicatorItems = indicatorSet.toArray();
			indicatorLabels = new String[indicatorSet.size()];
			int key =0;
			
			for(int i=0;i<indicatorItems.length;i++){
				for(int j=0;j<indicatorLabels.length;j++){
					if(indicatorItems[j].toString().startsWith(new StringBuilder(String.valueOf(i)).append(":").toString())){//如果字串的開頭為i代表其為對應的key
						key=i;
						indicatorLabels[key]= indicatorItems[j].toString().split(new StringBuilder(String.valueOf(i)).append(":").toString())[1];//為了拿到key後面的值
						break;
					}
					Log.d("ss", "i = " + i + "  j = " + j );
				}
			}
		}
		return indicatorLabels; 
	}
	
	private void setViewMode(int i){
		
		if(i==0){
			indicatorList.setAdapter(defaultAdapter);			
			indicatorList.setOnItemClickListener(itemClickListener);
			
			viewMode = 0;
		}
		else if(i==1){
			indicatorList.setAdapter(accDayAdapter);
			indicatorList.setOnItemClickListener(null);
			
			viewMode = 1;
		}
		else if(i==2 ){
			indicatorList.setAdapter(accDayAdapter);
			indicatorList.setOnItemClickListener(null);
			
			viewMode = 2; 
			// An amount of 0 shows the dates, once if start equals end, else start-end; any other
			// amount but 1 is followed by the branch_acc_day text, so 5 gives "5" plus that text;
			// 1 shows the today text.
			if(accDayUnit.getAmount()==0){
				if(startDate==endDate)
					dateButton.setText(PriceFormatter.formatDate(startDate,DateField.YYYY_MM_DD2));
				else
					dateButton.setText(new StringBuilder(String.valueOf(PriceFormatter.formatDate(startDate,DateField.YYYY_MM_DD))).append("-").append(PriceFormatter.formatDate(endDate,DateField.YYYY_MM_DD)).toString());
			}
			else if(accDayUnit.getAmount()!=1) 
				dateButton.setText(new StringBuilder(String.valueOf(accDayUnit.getAmount())).append(this.getResources().getString(StringIds.branch_acc_day)).toString());				
			else
				dateButton.setText(this.getResources().getString(StringIds.branch_today));
			loadData();
		}
	}
	
	public void refreshDateText(){
		
		// The dates are read from preferences, which loadData updates after a date-range request.
		startDate = PreferenceStore.getInstance(activity).getStartDate();//這裡代表抓立即更新的資料
		endDate = PreferenceStore.getInstance(activity).getEndDate();
		
		if(accDayUnit.getAmount()==1)
			dateButton.setText(this.getResources().getString(StringIds.branch_today));
		else
			dateButton.setText(new StringBuilder(String.valueOf(accDayUnit.getAmount())).append(this.getResources().getString(StringIds.branch_acc_day)).toString());				

		// Equal dates are shown once in YYYY_MM_DD2 format; otherwise both are shown in YYYY_MM_DD
		// format, joined by a hyphen.
		if(startDate==endDate)
		dateButton.setText(PriceFormatter.formatDate(startDate,DateField.YYYY_MM_DD2));
		else
		dateButton.setText(new StringBuilder(String.valueOf(PriceFormatter.formatDate(startDate,DateField.YYYY_MM_DD))).append("-").append(PriceFormatter.formatDate(endDate,DateField.YYYY_MM_DD)).toString());
	}
 
	private void loadData(){
		// Only stocks are loaded; for other categories both lists are emptied and no request or
		// dialog follows.
		if(currentAccount.getCategory()!=SecurityType.Stock){
			defaultItems.clear();
			accDayItems.clear(); 
			return;
		}
		
		if(!Client.isLoggedIn()){
			ToastUtil.show(activity,this.getResources().getString(StringIds.branch_warning2));
			return;
		}
		
		// The callback is registered before the request is sent.
		DataDispatcher.setCallback(dataListener);
		
		if(!useDateRange){
			// Skips the request when a list already holds data for the same symbol code, unit and
			// basis; the units are compared with ==.
			if ((defaultItems.size()>0 || accDayItems.size()>0) &&
					lastIndicatorKey.equals(selectedSymbol.getCode()) &&
					lastAccDayUnit == accDayUnit &&							
					lastBasis ==  accDayStep )
			return;					
			
			// Stores the request keys and clears both lists before sending the request.
			dataRequested = true;
			lastIndicatorKey = selectedSymbol.getCode();
			lastAccDayUnit = accDayUnit;
			lastBasis = accDayStep;
			defaultItems.clear();
			accDayItems.clear();
			//不用設定maxAcross
			DataDispatcher.requestProfile(selectedSymbol, accDayUnit,0,accDayStep);
		} 
		else {
			
			// Range mode also compares the start and end dates with those of the last request.
			if ((defaultItems.size()>0 || accDayItems.size()>0) &&
					lastIndicatorKey.equals(selectedSymbol.getCode()) &&
					lastAccDayUnit == accDayUnit &&			
					lastStartDate == startDate &&
					lastEndDate ==  endDate &&					
					lastBasis ==  accDayStep )	
				return;
			
			dataRequested = true;
			lastIndicatorKey = selectedSymbol.getCode();
			lastAccDayUnit = accDayUnit;
			lastStartDate = startDate;
			lastEndDate = endDate;
			lastBasis=accDayStep;
			defaultItems.clear();
			accDayItems.clear();
			//不用設定maxAcross
			DataDispatcher.requestProfile(selectedSymbol, accDayUnit,0,accDayStep,startDate,endDate);
					// After a range request, the dates reported by BrokerBranchTrade are saved to
					// preferences, where refreshDateText reads them.
					PreferenceStore.getInstance(activity).setStartDate(BrokerBranchTrade.getStartDate());
					PreferenceStore.getInstance(activity).setEndDate(BrokerBranchTrade.getEndDate());
	    }       
		//顯示Loading 提示		
		showLoadingDialog();
	}
	
	/**
	 * Replaces any dialog still showing with a new one that the back key can cancel but an outside
	 * touch cannot.
	 */
	private void showLoadingDialog(){
		
		if(loadingDialog != null && loadingDialog.isShowing())
			loadingDialog.dismiss();
		
		loadingDialog = new LoadingDialog(activity);
		loadingDialog.setTitle(StringIds.loading);
		loadingDialog.setMessage(activity.getResources().getString(Q98StringIds.waitting));
		loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		loadingDialog.setCancelable(true);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.show();
		// 60*1000 ms schedules the timeout task for this dialog after 60 seconds.
		postLoadingTimeout(60*1000,loadingDialog);
	}
	
	
	// Runs the timeout task for the loading dialog after the given delay.
	public void postLoadingTimeout(long timeout, LoadingDialog loadingDialog) {
	    // new Handler() uses the calling thread's Looper, so this must run on a thread that has
	    // one, such as the main thread.
	    Handler handler = new Handler();
	    handler.postDelayed(new BranchTimeoutTask(this,loadingDialog),timeout);
	}	
	
}
