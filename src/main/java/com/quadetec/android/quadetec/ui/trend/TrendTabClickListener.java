/*
 * Switches the trend screen between four tabs. The clicked button sets a view type and a duration:
 * moreButton and zeroButton give TREND tiles in two columns with normalClickListener, while
 * patternMoreButton and any other view give PATTERN thumbnails in three columns with
 * typedClickListener, after patternItems is filtered by 0 or 1. The grid layout and click listener
 * are reset on every click, but the module list is reloaded only when the type or the duration
 * changes.
 */
package com.quadetec.android.quadetec.ui.trend;

import android.view.View;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.trend.TrendDataStore;
import com.quadetec.android.resources.StringIds;

class TrendTabClickListener implements View.OnClickListener
{
	final Trend_Activity activity;
	TrendTabClickListener(Trend_Activity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View v)
	{//v是被點擊的按鈕
		TrendViewType newTrendType;
		TrendModuleDirection newDurationType;
		
		if (v.getId() == activity.moreButton.getId())
		{
			newTrendType = TrendViewType.TREND;
			newDurationType = TrendModuleDirection.LONG;
			activity.gridView.setNumColumns(2);
			activity.gridView.setOnItemClickListener(activity.normalClickListener);
		}	 
		else if (v.getId() == activity.zeroButton.getId())
		{
			newTrendType = TrendViewType.TREND;
			newDurationType = TrendModuleDirection.SHORT;
			activity.gridView.setNumColumns(2);
			activity.gridView.setOnItemClickListener(activity.normalClickListener);
		}
		else if (v.getId() == activity.patternMoreButton.getId())
		{
			newTrendType = TrendViewType.PATTERN;
			newDurationType = TrendModuleDirection.LONG;
			activity.filterPatternItems(Integer.valueOf(0));
			activity.gridView.setNumColumns(3);
			activity.gridView.setOnItemClickListener(activity.typedClickListener);
		}
		else
		{
			newTrendType = TrendViewType.PATTERN;
			newDurationType = TrendModuleDirection.SHORT;
			activity.filterPatternItems(Integer.valueOf(1));
			activity.gridView.setNumColumns(3);
			activity.gridView.setOnItemClickListener(activity.typedClickListener);
		}
		//判斷是不是第一次還是已經按過了且長短線沒有被改變
		if (!(activity.durationType.equals(newDurationType) && activity.trendType.equals(newTrendType)))
		{
			activity.trendType = newTrendType;
			activity.durationType = newDurationType;
			activity.updateButtonStates();
			activity.titleText.setText(activity.getResources().getString(StringIds.q98_menu3_7));
			activity.trendData.clear();
			// Modules are reloaded from TrendDataStore by the functionType and new durationType
			// ordinals and replace trendData's contents in place, so any holder of that same list
			// sees the new modules.
			activity.trendData.addAll(TrendDataStore.loadModules(Quadetec.getAppContext(), activity.functionType.ordinal(), activity.durationType.ordinal()));
			activity.refreshTrendList();
		}
	}
}
