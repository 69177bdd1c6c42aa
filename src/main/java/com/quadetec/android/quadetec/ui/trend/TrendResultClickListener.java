/*
 * Opens the chart tabs for a tapped trend result. It stores the list's period as the chart period,
 * selects the stock's full code and sets the portfolio filter to the list's codes. The extras
 * carry the stock's name, its id and the trend line count. During trading minutes, when
 * resultCount is not earlier than the last trading date or the day is Monday, it also adds
 * notUpdate "true". It then sets TabFragment.forceRefresh and starts FragmentTabActivity.
 */
package com.quadetec.android.quadetec.ui.trend;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.equationscreener.ScreenerDb;
import com.quadetec.android.quadetec.data.format.PreferenceStore;
import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.data.trend.TrendCriteriaBuilder;
import com.quadetec.android.quadetec.data.trend.TrendDataStore;
import com.quadetec.android.quadetec.ui.fragment.FragmentTabActivity;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;

import java.util.Calendar;
import java.util.Date;

class TrendResultClickListener implements AdapterView.OnItemClickListener {
	
	final Trend_List_activity activity;
	
	TrendResultClickListener(Trend_List_activity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		// Taps on padding positions past the end of resultItems are ignored.
		if(position < activity.resultItems.size()){
			// Period 0 maps to DAILY, 1 to WEEKLY and any other value to MONTHLY.
			PreferenceStore.getInstance(activity.context).setPeriod(
					activity.period==0?Period.DAILY.name():
						activity.period==1?Period.WEEKLY.name():Period.MONTHLY.name());
			
			String fullCode = activity.resultItems.get(position).getStock().getFullCode();
			Bundle bundle = new Bundle();
			
			bundle.putString("StockName", activity.resultItems.get(position).getStock().getName());
			bundle.putString("Id", fullCode);
			
			PortfolioManager.selectSymbol(fullCode);
			
			PortfolioManager.setFilteredSymbols(activity.getStockCodes());
			
			//如果是自定義趨勢
			if(activity.trendFunction.equals(TrendDisplayMode.DIY)){
				bundle.putString("curfun", "DIY");
				// A DIY trend takes its line count from the module settings for its trendId. Typed
				// trends below use the fixed long or short period instead.
				bundle.putInt("TrendLineCount", TrendDataStore.loadModuleSettings(activity.trendId, 0).getPeriodCount());
				
				Calendar rightNow = Calendar.getInstance();
				Date rightNow2 = new Date();
				// resultCount holds the advance data time that QueryResultCallback read after the
				// last query.
				int Now_Time = ScreenerDb.getMarketMinuteOfDay(rightNow);
				/*NowTime介於市場交易時間內且(market_time不早於EodData更新日或今天為星期一) ->不包含第一根*/
				if ((Now_Time > (ScreenerDb.getOpenMinute())) && (Now_Time < (ScreenerDb.getSessionEndMinute())) && (activity.resultCount>=ScreenerDb.getLastTradingDate()||rightNow2.getDay()==1))
				{
					// Reached only when the minute lies strictly between the open and session-end
					// minutes. Date.getDay() numbers Sunday as 0, so 1 is Monday.
					bundle.putString("notUpdate", "true");
					Log.e("Kai-不含第一根","Now_Time:"+Now_Time+",market_time:"+activity.resultCount+",EodData.getUpdateToday():"+ScreenerDb.getLastTradingDate());
				}else
				{
					Log.e("Kai-包含第一根","Now_Time:"+Now_Time+",market_time:"+activity.resultCount+",EodData.getUpdateToday():"+ScreenerDb.getLastTradingDate());
				}
			}
			else{
				
				if(activity.trendType.equals(TrendModuleDirection.LONG)){
					// Both directions send curfun "DIY"; only the line count differs.
					bundle.putString("curfun", "DIY");
					bundle.putInt("TrendLineCount", TrendCriteriaBuilder.longPeriod);
				}else{
					bundle.putString("curfun", "DIY");
					bundle.putInt("TrendLineCount", TrendCriteriaBuilder.shortPeriod);
				}
				
				Calendar rightNow = Calendar.getInstance();
				Date rightNow2 = new Date();
				// This is the same test as in the DIY branch. For example, with an open minute of
				// 570 and a session end of 960, minute 600 on a Monday sets notUpdate even when
				// resultCount is older.
				int Now_Time = ScreenerDb.getMarketMinuteOfDay(rightNow);
				/*NowTime介於市場交易時間內且(market_time不早於EodData更新日或今天為星期一) ->不包含第一根*/
				if ((Now_Time > (ScreenerDb.getOpenMinute())) && (Now_Time < (ScreenerDb.getSessionEndMinute())) && (activity.resultCount>=ScreenerDb.getLastTradingDate()||rightNow2.getDay()==1))
				{
					bundle.putString("notUpdate", "true");
					Log.e("Kai-不含第一根","Now_Time:"+Now_Time+",market_time:"+activity.resultCount+",EodData.getUpdateToday():"+ScreenerDb.getLastTradingDate());
				}else
				{
					Log.e("Kai-包含第一根","Now_Time:"+Now_Time+",market_time:"+activity.resultCount+",EodData.getUpdateToday():"+ScreenerDb.getLastTradingDate());
				}
			}

			// Set before startActivity so that it is already true when the tab screen starts.
			TabFragment.forceRefresh = true;
			bundle.putString(FragmentTabActivity.trendLineModeKey, "1:5");
			
			activity.context.startActivity(
					new Intent(activity.context, FragmentTabActivity.class)
					.putExtras(bundle));
		}
	}
}
