/*
 * Reacts when the chart pager changes page. It remembers the page in SharedPreferences, starts or
 * stops the bid/ask query depending on whether the bid/ask page is shown, loads the info message
 * on a stock's last page, and highlights the matching page indicator.
 */
package com.quadetec.android.quadetec.ui.chart;

import android.support.v4.view.ViewPager;
import android.util.Log;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.format.SecurityType;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.ui.fragment.FragmentTabActivity;
import com.quadetec.android.resources.DrawableResources;

public class ChartPageChangeListener implements ViewPager.OnPageChangeListener {
    final RealtimeFragment chart;

	public ChartPageChangeListener(RealtimeFragment chart) {
		this.chart = chart;
	}

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }
    
    @Override
    public void onPageSelected(int position) {
		//紀錄最後一個頁面資訊
		chart.activity.getSharedPreferences("info_item", 0).
			edit().putInt("item", position).commit();
		
		String symbol = PortfolioManager.getSelectedSymbol();
		Commodity commodity = Commodity.cacheHolder.get(symbol);
		
		// The bid/ask page is index 3. For an LPCB source it moves to index 1 unless the symbol is
		// a future, and that check needs the selected symbol to be cached.
		int bid_ask_index = 3;
		if( 	Quadetec.isLpcbSource() ){
			if(commodity.getCategory() == SecurityType.Future ){
				bid_ask_index = 3;
			}else{
				bid_ask_index = 1;
			}
		}
		
		if(chart.isStockOrFuture()){
			if(position == bid_ask_index){
				// Both FragmentTabActivity flags are static and only ever set true in this
				// listener. While a flag stays true, the action it guards is skipped on later page
				// changes.
				if(!FragmentTabActivity.fixedFlag){
					chart.startBidAsk( PortfolioManager.getSelectedSymbol() );
					FragmentTabActivity.fixedFlag = true;
				}
			}else{
				if(!FragmentTabActivity.enabled){
					chart.stopQuery();
					Log.d("test", "Stopquery" );
					FragmentTabActivity.enabled = true;
				}
			}
		}
		
		
		if(chart.isStock()){
			Log.d("test", "isStockSector" + (chart.pageImages.length -1) + ":" + position);
			// For example, with five indicator images, selecting position 4 loads the info
			// message.
			if(position == chart.pageImages.length -1){
				chart.initInfoMsg();
			}
		}

        // Exactly one indicator shows the pressed drawable, the one at the selected position.
        for (int i = 0; i < chart.pageImages.length; i++) {
            if (i == position) {
            	chart.pageImages[i].setImageDrawable(
            			chart.getResources().getDrawable(DrawableResources.menupagebt_down));
            } else {
            	chart.pageImages[i].setImageDrawable(
            			chart.getResources().getDrawable(DrawableResources.menupagebt_up));
            }
        }
    }
	
}
