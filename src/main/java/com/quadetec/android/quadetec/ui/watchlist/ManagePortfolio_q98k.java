/*
 * Embeds a CommoditySelector view that fills this activity's layout. The selector is refreshed
 * each time the activity resumes. On pause, search focus is dropped, the selection is cleared and
 * the selection is then saved.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.quadetec.android.quadetec.ui.Q98.util.ParentActivity;
import com.quadetec.android.quadetec.ui.commodityselector.CommoditySelector;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;

public class ManagePortfolio_q98k extends ParentActivity {
	
	LinearLayout portfolioLayout;
	
	LinearLayout.LayoutParams layoutParams;
	
	CommoditySelector portfolioSelector;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(LayoutIds.manageportfolio_acticity_q98_k);
		
		portfolioLayout = (LinearLayout)findViewById(ResourceIds2.manageportfolioLayout);

		// The selector is built here, before any onResume or onPause, because both use it without
		// a null check.
		portfolioSelector = new CommoditySelector(this, null);
		
		layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		portfolioLayout.addView(portfolioSelector.getView(), layoutParams);

	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including the first one right after onCreate.
		portfolioSelector.refresh();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		if (portfolioSelector.searchField != null) {
			portfolioSelector.searchField.clearFocus();
		}
		portfolioSelector.clearSelection();
		portfolioSelector.saveSelection();
		
	}

}
