/*
 * Period tab handler for the trend list that maps the tapped tab to period 0, 1 or 2 and switches
 * the activity to it when the period changes. The switch stores the period, reloads the saved
 * query code and its temporary copy, selects the tab, looks up the trend index and reloads the
 * query items. A per-period stored app version is then checked against the package version, and
 * the search runs either from the stored result or fresh.
 */
package com.quadetec.android.quadetec.ui.trend;

import android.util.Log;
import android.view.View;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.format.PreferenceStore;
import com.quadetec.android.quadetec.data.trend.TrendDataStore;

class TrendListTabClickListener implements View.OnClickListener
{
	final Trend_List_activity activity;
	TrendListTabClickListener(Trend_List_activity activity)
	{
	    this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
        int newPeriod = 0;
        // A view that matches none of the three tabs falls back to period 0.
        if (view.getId() == activity.tabButton0.getId())
        	newPeriod = 0;
        else if (view.getId() == activity.tabButton1.getId())
        	newPeriod = 1;
        else if (view.getId() == activity.tabButton2.getId())
        	newPeriod = 2;

        // Tapping the tab already shown does nothing.
        if (newPeriod != activity.period)
        {
        	activity.period = newPeriod;

			// The key is the trend id followed by the function and type strings, so each
			// combination of id, function and type remembers its own last period.
			PreferenceStore.getInstance(activity.context).putInt("" + activity.trendId + activity.trendFunction + activity.trendType,activity.period);
			activity.queryCode = PreferenceStore.getInstance(activity.context).getString(Trend_List_activity.buildKey(activity.trendId, activity.trendFunction, activity.trendType, activity.period), 4);
			String tmpQueryCode = PreferenceStore.getInstance(activity.context).getString(Trend_List_activity.buildTmpKey(activity.trendId, activity.trendFunction, activity.trendType, activity.period), 4);

        	activity.selectPeriod(activity.period);
            activity.trendIndex = TrendDataStore.findTrendTypeSn(activity.trendFunction.ordinal(), activity.trendId, activity.trendType.ordinal(), activity.period);

            activity.loadQueryItems();

            // The version key adds the period, so each tab tracks its version separately; a stored
            // version that differs from the package version forces a new query and is overwritten.
            activity.appVersion = PreferenceStore.getInstance(activity.context).getString("version"+ activity.trendId + activity.trendFunction + activity.trendType + activity.period);
            if (activity.appVersion == "")
            {
            	activity.appVersion = Quadetec.getPackageVersion();
            	PreferenceStore.getInstance(activity.context).putString("version"+ activity.trendId + activity.trendFunction + activity.trendType + activity.period,activity.appVersion);
            	Trend_List_activity.needsQuery = true;
            	Log.e("TrendLog","版本號第一次建立,version:"+activity.appVersion+",Quadetec.getClientVersionStr():"+Quadetec.getPackageVersion());
			}
            else if ( !activity.appVersion.equals(Quadetec.getPackageVersion()))//如果版本不同
            {
            	Trend_List_activity.needsQuery = true;
            	activity.appVersion = Quadetec.getPackageVersion();
            	PreferenceStore.getInstance(activity.context).putString("version"+ activity.trendId + activity.trendFunction + activity.trendType + activity.period,activity.appVersion);
            	Log.e("TrendLog","版本號比較後不相等,version:"+activity.appVersion+",Quadetec.getClientVersionStr():"+Quadetec.getPackageVersion());
            }
            else
            {
            	Log.e("TrendLog","版本號比較相等,version:"+activity.appVersion+",Quadetec.getClientVersionStr():"+Quadetec.getPackageVersion());
            }
            
            // A fresh search is avoided only when the saved query matches its temporary copy and
            // no new query is required; needsQuery is static and is not reset here.
            if (activity.queryCode.equals(tmpQueryCode) && !Trend_List_activity.needsQuery)
            	activity.runSearch(true);
            else
            {

            	// Before a full search, both keys are set to the current query code, so the next
            	// tab switch finds them matching.
            	PreferenceStore.getInstance(activity.context).putString(Trend_List_activity.buildKey(activity.trendId, activity.trendFunction, activity.trendType, activity.period), activity.queryCode, 4);
                PreferenceStore.getInstance(activity.context).putString(Trend_List_activity.buildTmpKey(activity.trendId, activity.trendFunction, activity.trendType, activity.period), activity.queryCode, 4);
            	activity.runSearch(false);
            }
        }
	}
}
