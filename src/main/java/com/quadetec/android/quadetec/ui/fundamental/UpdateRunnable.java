/*
 * Refreshes the branch setting screen after branch data arrives, all while holding the activity's
 * lock. It sorts the profile handler's branch records into net-buy and net-sell lists and saves
 * the range settings and dates. It then rewrites the stored marker for the selected symbol with
 * the listed branch names, refreshes the adapter and sets the date button text. Holding the lock
 * keeps these updates from interleaving with other code that synchronizes on the same object.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import com.quadetec.android.quadetec.data.finance.BrokerBranchTrade;
import com.quadetec.android.quadetec.data.finance.BranchRecord;
import com.quadetec.android.quadetec.data.finance.DataDispatcher;
import com.quadetec.android.quadetec.data.finance.TradeNamedRecord;
import com.quadetec.android.quadetec.data.format.DateField;
import com.quadetec.android.quadetec.data.format.PreferenceStore;
import com.quadetec.android.quadetec.data.format.PriceFormatter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

class UpdateRunnable implements Runnable{
	final BranchSettingCallback owner;
	
	UpdateRunnable(BranchSettingCallback owner){
		this.owner = owner;
	}
	
	@Override
	public void run() {
		synchronized(owner.activity.lock){
			List<BranchRecord> tempItems = new ArrayList<BranchRecord>();
			
			// Works on a copy, so changes to the shared branch list during the loop do not affect
			// it.
			List<TradeNamedRecord> list = new ArrayList<TradeNamedRecord>(DataDispatcher.getProfileHandler().getBranchRecords());
			
			// The first record's raw net, buy minus sell, picks the mode: positive clears both
			// lists before refilling, negative only dismisses the loading dialog, and zero or an
			// empty list does neither.
			if(list.size() > 0 && (list.get(0).getValue1() - list.get(0).getValue2()) > 0){
				owner.activity.defaultItems.clear();
				owner.activity.accDayItems.clear();
			}else if(list.size() > 0 && (list.get(0).getValue1() - list.get(0).getValue2()) < 0){
				if(owner.activity.loadingDialog != null)
					owner.activity.loadingDialog.dismiss();
			}
			
			for(int i=0; i<list.size(); i++){
				int buyVol = (int)(list.get(i).getValue1() / 1000);
				int sellVol = (int)(list.get(i).getValue2() / 1000);
				
				// A row is kept only if its scaled net has the same sign as the first record's:
				// positive rows go to defaultItems, negative rows to accDayItems. A buy of 999 and
				// a sell of 0 scale to 0 and 0, so that row is dropped.
				if((buyVol-sellVol) > 0 && (list.get(0).getValue1() - list.get(0).getValue2()) > 0)
					owner.activity.defaultItems.add(new BranchRecord(list.get(i).getName(),PriceFormatter.formatSigned(BranchSettingActivity.currentAccount, (buyVol-sellVol), true)));
				else if((buyVol-sellVol) < 0 && (list.get(0).getValue1() - list.get(0).getValue2()) < 0)
					owner.activity.accDayItems.add(new BranchRecord(list.get(i).getName(),PriceFormatter.formatSigned(BranchSettingActivity.currentAccount, (buyVol-sellVol), true)));
			}

			owner.activity.dataRequested = false;
			
			PreferenceStore.getInstance(owner.activity.activity).setUseDateRange(BranchSettingActivity.useDateRange);
			PreferenceStore.getInstance(owner.activity.activity).setAccDayUnit(BranchSettingActivity.accDayUnit.ordinal());
			PreferenceStore.getInstance(owner.activity.activity).setStartDate(BrokerBranchTrade.getStartDate());
			PreferenceStore.getInstance(owner.activity.activity).setEndDate(BrokerBranchTrade.getEndDate());
			PreferenceStore.getInstance(owner.activity.activity).setCacheToken(BranchSettingActivity.cacheToken);
			
			Iterator<String> iter = PreferenceStore.getInstance(owner.activity.activity).getBranchMarkers().iterator();

			Set<String> tempMarker = new HashSet<String>();
			
			boolean flag = false;

			while(iter.hasNext()){
				String marker = iter.next();
				
				// Each stored marker that starts with the selected symbol's key is replaced by the
				// key followed by the listed names, so key K with items A and B gives K:A:B;
				// because every match becomes the same string, the set keeps only one.
				if(marker.startsWith(owner.activity.selectedSymbol.getKey())){
					String names = owner.activity.selectedSymbol.getKey();

					for(int i=0;i<owner.activity.defaultItems.size();i++){
						names += (":" + owner.activity.defaultItems.get(i).getName());						
					}
					
					for(int i=0;i<owner.activity.accDayItems.size();i++){
						names += (":" + owner.activity.accDayItems.get(i).getName());						
					}
					
					tempMarker.add(names);
					
					flag = true;
				}else{
					tempMarker.add(marker);
				}
				
			}
			
			// With no marker for this symbol yet, the same joined string is added as a new entry.
			if(flag == false){
				String names = owner.activity.selectedSymbol.getKey();
				
				for(int i=0;i<owner.activity.defaultItems.size();i++){
					names += (":" + owner.activity.defaultItems.get(i).getName());						
				}
				
				for(int i=0;i<owner.activity.accDayItems.size();i++){
					names += (":" + owner.activity.accDayItems.get(i).getName());						
				}
				
				tempMarker.add(names);
			}
			
			PreferenceStore.getInstance(owner.activity.activity).setBranchMarkers(tempMarker);
			owner.activity.accDayAdapter.notifyDataSetChanged();
			
			//set date span text
			if(BranchSettingActivity.accDayUnit.getAmount() == 0){
				// A zero accumulate amount uses the screen's own start and end dates: one day
				// shows a single date, a span shows start-end.
				if(BranchSettingActivity.startDate == BranchSettingActivity.endDate){
					owner.activity.dateButton.setText(PriceFormatter.formatDate(BranchSettingActivity.startDate, DateField.YYYY_MM_DD2));
				}else{
					owner.activity.dateButton.setText(PriceFormatter.formatDate(BranchSettingActivity.startDate, DateField.YYYY_MM_DD) + "-" + PriceFormatter.formatDate(BranchSettingActivity.endDate, DateField.YYYY_MM_DD));				
				}
			}else{
				// Otherwise the dates come from the loaded trade data, with the same single-date
				// or span choice.
				if(BrokerBranchTrade.getStartDate() != BrokerBranchTrade.getEndDate())
					owner.activity.dateButton.setText(PriceFormatter.formatDate(BrokerBranchTrade.getStartDate(), DateField.YYYY_MM_DD) + "-" + PriceFormatter.formatDate(BrokerBranchTrade.getEndDate(), DateField.YYYY_MM_DD));
				else
					owner.activity.dateButton.setText(PriceFormatter.formatDate(BrokerBranchTrade.getStartDate(), DateField.YYYY_MM_DD2));
			}
		}		
	}
}
