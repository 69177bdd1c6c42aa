/*
 * Click handler that opens the owner's expandable chart type and indicator list, unless a trend
 * comparison is active or the values are blocked.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.view.View;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.ui.fragment.FragmentTabActivity;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;

class MainValueClickListener implements View.OnClickListener{

	 final MainValueView owner;
	 MainValueClickListener(MainValueView owner){
		 this.owner=owner;
	 }
	
	@Override
	 public void onClick(View v) {

	     // Outside the free edition and inside FragmentTabActivity, the list also stays closed
	     // when values are hidden, or when they are locked or restricted outside trend mode; any
	     // other host checks trendCompared only.
	     if(!Quadetec.isFreeEdition() && (owner.chartPanel.activity instanceof FragmentTabActivity)){
	         if(!((TabFragment.valuesLocked || TabFragment.valuesRestricted) && !Quadetec.isTrend()))
	         {
	             if(!TabFragment.valuesHidden)
	            	if(!TabFragment.trendCompared)
	                 owner.setupExpandableList();
	         }
	     } else {
	    	 if(!TabFragment.trendCompared)
	         owner.setupExpandableList();
	     }
	 }
}
