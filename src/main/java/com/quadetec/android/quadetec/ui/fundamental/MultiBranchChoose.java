/*
 * Lets the user pick broker branches for one branch indicator slot, whose number arrives as the
 * "choose" intent extra, or only browse branches when the static selectOnlyMode is set. onCreate
 * builds the ordered indicator names from PreferenceStore, seeding them from resources when none
 * are stored, sorts all brokers by id and fills the branch grid with the branches of the lowest-id
 * broker. The three grid adapters and the listeners are given this activity. Picks are loaded into
 * selectedList in onResume and written back in onPause, both keyed by chosenIndex, with each
 * entry's list position stored as an "index:" prefix so the order survives.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.brokerbranch.BrokerBranch;
import com.quadetec.android.quadetec.data.brokerbranch.BrokerBranchCache;
import com.quadetec.android.quadetec.data.broker.BrokerCache;
import com.quadetec.android.quadetec.data.broker.BrokerInfo;
import com.quadetec.android.quadetec.data.format.PreferenceStore;
import com.quadetec.android.quadetec.ui.Q98.util.ParentActivity;
import com.quadetec.android.resources.Dimens;
import com.quadetec.android.resources.DrawableResources;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.resources.StringIds;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;
import java.util.TreeSet;

public class MultiBranchChoose extends ParentActivity {
	/**
	 * Static, so it holds for every instance and must be set before the activity is created; when
	 * true, the chosen panel and clear button are hidden and onResume empties selectedList instead
	 * of loading stored picks.
	 */
	public static boolean selectOnlyMode =  false; 
	Activity activity;
	/**
	 * Slot read from the "choose" extra. It stays 0 when the intent has no extras, and it indexes
	 * courseNames and selects the stored branch set.
	 */
	private int chosenIndex;
	private Set branchSet, selectedBranches; 
	private Object [] branchArray, selectedArray; 
	private RelativeLayout clearLayout;
	private LinearLayout bodyLayout, chosenLayout, headerLayout, branchLayout;
	private TextView titleView, chosenTextView,clearButton;
	/**
	 * After onCreate this holds every broker sorted by ascending id; only its first element is
	 * used here, as the broker whose branches are listed.
	 */
	ArrayList itemCache;
	private GridView  chosenGrid, headerGrid;
	GridView branchGrid ;
	ChosenBranchAdapter chosenAdapter;
	CommodityAdapter headerAdapter;
	BranchGridAdapter branchAdapter;
	private String addText; 
	/**
	 * filteredList feeds the branch grid, and selectedList holds the picked branch codes in
	 * display order, which is also the order in which they are saved.
	 */
	ArrayList 	filteredList = new ArrayList(),
			selectedList = new ArrayList();
	private ArrayList tempList = new ArrayList();
	private	View.OnClickListener itemClickListener = new MultiBranchNoOpClickListener (this) ;
	private	View.OnClickListener clearClickListener = new ClearBranchSelectionListener (this) ;
	private	View.OnClickListener gridClickListener = new CloseBranchChooserListener (this) ;		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.multi_branch);
		activity = this; 
		
		/** Find the Xml components **/         
        bodyLayout   = (LinearLayout)activity.findViewById(ResourceIds2.ll_body);
        clearLayout   = (RelativeLayout)activity.findViewById(ResourceIds2.rl_clearBtn);
        chosenLayout = (LinearLayout) activity.findViewById(ResourceIds2.Choosen_Relative);
        headerLayout = (LinearLayout) activity.findViewById(ResourceIds2.Header_Relative);
        branchLayout = (LinearLayout) activity.findViewById(ResourceIds2.Branch_Relative);
        
        chosenGrid = (GridView) activity.findViewById(ResourceIds2.Choosen_GridView);
        headerGrid = (GridView) activity.findViewById(ResourceIds2.Header_GridView);
        branchGrid = (GridView) activity.findViewById(ResourceIds2.Branch_GridView);
        titleView  = (TextView) activity.findViewById(ResourceIds2.tv_title_subject);

        chosenTextView = (TextView) activity.findViewById(ResourceIds2.Choosen_textview);
        clearButton = (TextView) activity.findViewById(ResourceIds2.tv_clearBtn);
        clearButton.setTextColor(getResources().getColorStateList(DrawableResources.earlylearner_portfolio_textcolor));
        
        // In select-only mode the header and branch rows get weight 1.5 instead of 1.0. Both rows
        // share one params object, and the height of 0 lets the weight decide their size.
        if(selectOnlyMode == true)
        {
        	titleView.setText(getResources().getString(StringIds.select_multi_branch));
        	chosenLayout.setVisibility(View.GONE);      
        	clearLayout.setVisibility(View.GONE);
        	
        	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.5F);
        	params.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.getResources().getDimension(Dimens.q98_buttom_item_margin_right), this.getResources().getDisplayMetrics());
        	headerLayout.setLayoutParams(params);
        	branchLayout.setLayoutParams(params);
        }
        else
        {
        	titleView.setText(getResources().getString(StringIds.branch_setting));
        	chosenLayout.setVisibility(View.VISIBLE);   
        	clearLayout.setVisibility(View.VISIBLE);   
        	
        	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0F);
        	params.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.getResources().getDimension(Dimens.q98_buttom_item_margin_right), this.getResources().getDisplayMetrics());
        	headerLayout.setLayoutParams(params);
        	branchLayout.setLayoutParams(params);
        }
        						
        addText = getResources().getString(StringIds.branch_add);
		Intent i = getIntent();
		Bundle e = i.getExtras();
		// Bundle.getInt returns 0 for a missing key, so a bundle without "choose" also selects
		// slot 0.
		if (e != null)  chosenIndex = e.getInt("choose");
		Set selectedSet = PreferenceStore.getInstance(this).getBranchIndicators();
		String []courseNames;
	 
		// With no stored indicators, the resource array is saved as "index:name" entries. For
		// example, {A, B} is stored as "0:A" and "1:B", and courseNames follows the array order.
		if (selectedSet.size() == 0) { 				// initialize	default branch indicators
			String[] branchIndicators = Quadetec.getAppContext().getResources().getStringArray(ResourceIds.branch_indicators);
			courseNames= new String [branchIndicators.length];
			
			for (int i1 = 0; i1 < branchIndicators.length; ++i1) {
				selectedSet.add(new StringBuilder().append(i1).append(":").append(branchIndicators[i1]).toString());
				courseNames[i1] = branchIndicators[i1];
			}
		 	PreferenceStore.getInstance(Quadetec.getAppContext()).saveBranchIndicators(selectedSet);
		}
	else
	{
		// The stored set has no reliable order, so for each slot count2 the inner loop finds the
		// entry starting with "count2:" and keeps the text after that prefix. For example, "1:B"
		// puts "B" into courseNames[1]; a slot with no matching entry stays null.
		Object [] selectedArray = selectedSet.toArray();
		courseNames= new String [selectedSet.size()];
		
		for(int count2 = 0; count2 < selectedArray.length; count2++)
		{
			for(int count3 = 0; count3 < courseNames.length; count3++)
			{
				if(selectedArray[count3].toString().startsWith(count2 + ":"))
				{
					courseNames[count2] = selectedArray[count3].toString().split(count2 + ":")[1];
					break;
				}
				else
					Log.d("ss", "i = " + count2 + "  j = " + count3);
			}
		}
	}

		// chosenIndex must be below the number of indicators, or this index is out of bounds.
		chosenTextView.setText(courseNames[chosenIndex]);
		itemCache = new ArrayList(BrokerCache.getAll());			//this itemCache keep all brokers code
		itemCache = sortByKey(itemCache);
		chosenAdapter = new ChosenBranchAdapter(this, this.activity);
		headerAdapter = new CommodityAdapter(this, this.activity);
		branchAdapter = new BranchGridAdapter(this, this.activity ); 
		
		chosenGrid.setAdapter(chosenAdapter);
		headerGrid.setAdapter(headerAdapter);
		branchGrid.setAdapter(branchAdapter);
		
			// Keeps only branches whose level equals the id of the first broker after sorting,
			// which is the lowest id. For example, with a lowest id of 7, a branch of level 7 is
			// kept and one of level 8 is not. BrokerCache must hold at least one broker, or get(0)
			// fails.
			for (Object obj : (Collection) BrokerBranchCache.getAll()) {
	            BrokerBranch brokerBranch = (BrokerBranch) obj;
	            int currentBrokerCode = (brokerBranch).getLevel() - ((BrokerInfo)itemCache.get(0)).getId();
	            if(currentBrokerCode == 0)
	            {
	            	filteredList.add(obj);
	            }
			} 
		
		// sortByName reorders filteredList in place, so the return value is not needed before the
		// grid is told to redraw.
		sortByName(filteredList); 
		branchAdapter.notifyDataSetChanged();
	
	    clearLayout.setOnClickListener(clearClickListener);
	}
	
	@Override
	public void onResume ()
	{
		super.onResume();

		if(selectOnlyMode != true)
		{
			showActionTypeDialog(null);
			
			// Stored entries are "position:code". For each position i, the inner loop looks for
			// the entry prefixed "i:" and adds its code only while BrokerBranchCache still returns
			// a branch for it, which restores the saved order and drops branches that no longer
			// exist.
			selectedBranches = PreferenceStore.getInstance(activity).getBranchSet(chosenIndex);
			selectedArray = selectedBranches.toArray();
			selectedList.clear();
			
			for(int i = 0; i < selectedArray.length; i++)
			{
				int j;
				for(j = 0; j < selectedArray.length; j++)
				{
					if(selectedArray[j].toString().startsWith(i + ":"))
					{
						if(BrokerBranchCache.getBranch(selectedArray[j].toString().replace(i + ":", "")) != null)
							selectedList.add(selectedArray[j].toString().replace(i + ":", ""));
						break;
					}
				}
				// no entry with this index prefix: fall back to the entry at the same position
				if(j >= selectedArray.length)
					j = i;
				
				// An entry already added by prefix is stopped here by the contains check.
				// Otherwise the entry at position i is looked up unchanged, prefix included, and
				// added only if the cache returns a branch for that exact string.
				if(!selectedList.contains(selectedArray[j].toString().replace(i + ":", "")))
				{
					if(BrokerBranchCache.getBranch(selectedArray[j].toString()) != null)
						selectedList.add(selectedArray[j].toString());
				}
			}
		}
		else
			selectedList.clear();
		
		chosenAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		// This runs on every pause, including select-only mode, where onResume left selectedList
		// empty, so the stored set for chosenIndex is replaced by whatever the list holds.
		saveSelection(selectedList);
	}
	
	@Override
	public void onStop()
	{
		super.onStop ();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		super.onOptionsItemSelected(item);
		// The item is always reported as not handled, whatever the parent call returned.
		return false;
	}
	
	// reads the stored branch indicators; the matched name is not used further
	private void showActionTypeDialog(String branchName)
	{
		branchSet = PreferenceStore.getInstance(activity).getBranchIndicators();
		branchArray = branchSet.toArray();
		for(int i = 0; i < branchArray.length; i++)
		{
			for(int j = 0; j < branchArray.length; j++)
			{
				if(branchArray[j].toString().startsWith(chosenIndex + ":"))
				{
					String name = branchArray[j].toString().split(chosenIndex + ":")[1];
					break;
				}
			}
		}
	}
	
	// stores the list as "index:code" entries for the chosen indicator
	private void saveSelection(ArrayList s) {
		Activity main = activity;		
		// The field is replaced by a new TreeSet. Each code is prefixed with its list position, so
		// [X, Y] becomes "0:X" and "1:Y", which onResume uses to rebuild the order. The TreeSet's
		// string order ("10:" before "2:") therefore does not matter.
		selectedBranches = new TreeSet();
		for (int i = 0; i < s.size(); i++) {
			String str = (String) s.get(i);
			selectedBranches.add(new StringBuilder().append(i).append(":").append(str).toString());
		}
		PreferenceStore.getInstance(main).saveBranchSet(selectedBranches, chosenIndex);
	}
	
	/**
	 * Bubble sort in place on s with s.size() full passes. Equal ids are never swapped, so they
	 * keep their relative order, and the same list object is returned.
	 */
	private ArrayList sortByKey(ArrayList s)			//sorting the list according to the brokerCode from small to large
	{
		BrokerInfo info;
		for(int i = 0 ; i < s.size() ; i++)
			for(int j = 1 ; j < s.size() ; j++)
			{
				if( ((BrokerInfo)s.get(j)).getId() < ((BrokerInfo)s.get(j-1)).getId() )
				{
					info = (BrokerInfo)s.get(j);
					s.set(j, (BrokerInfo)s.get(j-1));
					s.set(j-1, info);
				}
			}
		return s;
	}
	
	/**
	 * Runs sortByName on the given activity, which sorts the given list in place and returns it.
	 */
	static ArrayList access$900(MultiBranchChoose choose, ArrayList list)
	{
		return choose.sortByName(list);
	}
	
	// bubble sort of the branches by the third and fourth characters of their code
	ArrayList sortByName(ArrayList s)
	{
		char name2nd = 0, preName2nd = 0;
		char name3rd = 0, preName3rd = 0;
		int test1 = 0;
		BrokerBranch brokerBranch;
		
		for(int i = 0 ; i < s.size() ; i++)
			for(int j = 1 ; j < s.size() ; j++)
			{
				// Every branch code needs at least four characters, since indexes 2 and 3 are read
				// for both neighbours.
				name2nd    = ((BrokerBranch)s.get(j)).getCode().charAt(2);
				name3rd    = ((BrokerBranch)s.get(j)).getCode().charAt(3);
				preName2nd = ((BrokerBranch)s.get(j-1)).getCode().charAt(2);
				preName3rd = ((BrokerBranch)s.get(j-1)).getCode().charAt(3);
				
				brokerBranch = (BrokerBranch)s.get(j);
			          
				// A lower character at index 2 moves the current item up one place; the later else
				// branch is reached only when the index-2 characters are equal.
				if(name2nd < preName2nd  )
				{
					s.set(j, (BrokerBranch)s.get(j-1));
					s.set(j-1, brokerBranch);
				}
				else if(name2nd <= preName2nd)
				{
					// When the index-3 letters differ in case, they are compared with case folded
					// by 32, and an upper-case letter goes before its lower-case twin. For
					// example, current 'B' after previous 'b' gives 98 <= 98 and swaps, while
					// current 'b' after previous 'B' gives 66 < 66, which is false, so it stays.
					if( (name3rd>= 65 && name3rd<= 90) && (preName3rd >= 97 && preName3rd <= 122) )
					{
						test1 = name3rd + 32;
						if(test1<=preName3rd)
						{
							s.set(j, (BrokerBranch)s.get(j-1));
							s.set(j-1, brokerBranch);
						}
					}
					else if( (name3rd >= 97 && name3rd <= 122) && (preName3rd >= 65 && preName3rd <= 90) )
					{
						test1 = name3rd - 32;
						if(test1<preName3rd)
						{
							s.set(j, (BrokerBranch)s.get(j-1));
							s.set(j-1, brokerBranch);
						}
					}
					else if(name3rd<preName3rd)
					{
						// When both characters have the same case, or either is not a letter,
						// plain char order decides.
						s.set(j, (BrokerBranch)s.get(j-1));
						s.set(j-1, brokerBranch);
					}
				}
			}
		
		return s;
	}


}
