/*
 * Same single-page ViewPager arrangement as the details screen, but its one page is the view of a
 * StockManageView_details_performanceV2 served through PerformancePagerAdapter. The title text is
 * shown, the bottom bar hidden, and nothing is refreshed on resume.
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


public class StockManage_details_management_performanceV2 extends ParentActivity {

	PerformancePagerAdapter pagerAdapter;
	ViewPager pager;
	Context context;
	TextView titleText;
	List pageViews;
	StockManageView_details_performanceV2 performanceView;
	LinearLayout bottomLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(LayoutIds.stockmanage_details);
		pager = (ViewPager)findViewById(ResourceIds2.viewpager);
		titleText = (TextView)findViewById(ResourceIds2.TextView01);
		titleText.setVisibility(View.VISIBLE);
		

		bottomLayout = (LinearLayout)findViewById(ResourceIds2.ll1);
		bottomLayout.setVisibility(View.GONE);
		pageViews= new ArrayList();		

		// Built once in onCreate; onResume only calls the superclass, so this view is not
		// recreated when the screen returns.
		performanceView = new StockManageView_details_performanceV2(this);
		performanceView.setTopButton(0);
		pageViews.add(performanceView.getView());
		
        // With one view in pageViews, setCurrentItem(0) selects the only page.
        pagerAdapter = new PerformancePagerAdapter(this,pageViews);
		pager.setAdapter(pagerAdapter);
		pager.setCurrentItem(0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		
	}
	
}
