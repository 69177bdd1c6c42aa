/*
 * Hosts a ViewPager with a single page, the view of a StockManageView_detailsV2, with the title
 * text shown and the bottom bar hidden. All setup happens in onCreate; onResume adds nothing.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadetec.android.quadetec.ui.Q98.util.ParentActivity;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;

import java.util.ArrayList;
import java.util.List;


public class StockManage_details_managementV2 extends ParentActivity {

	StockManageDetailsPagerAdapter pagerAdapter;
	ViewPager pager;
	TextView titleText;
	Context context;
	List pageViews;
	StockManageView_detailsV2 detailsView;
	LinearLayout bottomLayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(LayoutIds.stockmanage_details);
		pager= (ViewPager)findViewById(ResourceIds2.viewpager);
		titleText = (TextView)findViewById(ResourceIds2.TextView01);
		titleText.setVisibility(View.VISIBLE);
		
	    bottomLayout = (LinearLayout)findViewById(ResourceIds2.ll1);
		bottomLayout.setVisibility(View.GONE);
		pageViews= new ArrayList();		

		// The page view is built once here; onResume does not recreate it when the screen returns.
		detailsView = new StockManageView_detailsV2(this);
		detailsView.setTopButton(0);
		pageViews.add(detailsView.getView());
		
        // pageViews holds just this one view, so item 0 is the only page.
        pagerAdapter = new StockManageDetailsPagerAdapter(this,pageViews);
		pager.setAdapter(pagerAdapter);
		pager.setCurrentItem(0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		
	}
	
}
