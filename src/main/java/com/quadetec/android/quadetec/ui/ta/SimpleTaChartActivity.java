/*
 * Hosts a reduced chart screen. It puts SimpleTaChartFragment into the content container and
 * titles the screen with the selected symbol's name. Static flags on FragmentTabActivity and
 * TabFragment are reset before the fragment is committed.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.widget.TextView;

import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.ui.Q98.util.ParentActivity;
import com.quadetec.android.quadetec.ui.fragment.FragmentTabActivity;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;

public class SimpleTaChartActivity extends ParentActivity {
	SimpleTaChartFragment chartFragment;
	TextView titleView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.simpletachartactivity);
		titleView = (TextView) findViewById(ResourceIds2.tv_title);
		// commit only schedules the replace, so the fragment's setup runs later and sees these
		// statics already set.
		FragmentTabActivity.initialized = false;
		TabFragment.mainTab = 1;
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		chartFragment = new SimpleTaChartFragment();
		transaction.replace(ResourceIds2.content, chartFragment);
		transaction.commit();
		String commodityId = PortfolioManager.getSelectedSymbol();
		// With no selected symbol, the title stays as laid out.
		if(commodityId != null){
			String companyName = getCommodityTitle(commodityId);
			titleView.setText(companyName);
		}
		
	}
	@Override
	protected void onResume(){
		super.onResume();
	}
	@Override
	protected void onPause()
	{
		super.onPause();
	}
	
	public String getCommodityTitle(String commodityId){
		Commodity commodity = Commodity.cacheHolder.get(commodityId);
		if (commodity != null) {
			// Code "US" shows only the exchange, other codes show name then exchange, and an id
			// missing from the cache gives an empty title.
			if(commodity.getCode().equals("US")){
				return commodity.getExchange();
			}else{
				return commodity.getName()+" "+commodity.getExchange();
			}
		}
		return "";
	}
}
