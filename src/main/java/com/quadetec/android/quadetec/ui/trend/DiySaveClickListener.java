/*
 * Save button handler for the DIY trend screen. It stores the period count and the chart's
 * support, pressure, volume and position values for the current trend, flags the list screen for
 * refresh, confirms with a toast and closes the activity.
 */
package com.quadetec.android.quadetec.ui.trend;

import com.quadetec.android.q98.Q98StringIds;
import android.util.Log;
import android.view.View;

import com.quadetec.android.quadetec.data.trend.TrendDataStore;
import com.quadetec.android.quadetec.ui.util.ToastUtil;

class DiySaveClickListener implements View.OnClickListener
{
	final DIY_Trend_Acivity activity;
	DiySaveClickListener(DIY_Trend_Acivity activity)
	{
	    this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
	    // The seek bar progress is cast to int and stored as the period count.
	    TrendDataStore.saveModuleSettings(activity.trendId, activity.trendType, (int)activity.seekBar.getProgress(),
	    		activity.trendView.getSup_degress(), activity.trendView.getPress_degress(), activity.trendView.getVol(),activity.trendView.getPosition());
	    
        Log.e("TrendLog","period count"+(int)activity.seekBar.getProgress());
        Log.e("TrendLog","Sup_degress"+activity.trendView.getSup_degress());
        Log.e("TrendLog","Press_degress"+activity.trendView.getPress_degress());
        Log.e("TrendLog","Vol"+activity.trendView.getVol());
        
        // All three period refresh flags are raised, not only the one for a single tab.
        Trend_List_activity.needRefreshPeriod0 = true;
        Trend_List_activity.needRefreshPeriod1 = true;
        Trend_List_activity.needRefreshPeriod2 = true;
	    
	    ToastUtil.show(activity, activity.getResources().getString(Q98StringIds.store_success));
	    activity.finish();
	}
}
