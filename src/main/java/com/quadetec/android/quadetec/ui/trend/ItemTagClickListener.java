/*
 * Opens the condition dialog for the group stored as the clicked view's tag, which must be an
 * Integer; a null or other tag throws.
 */
package com.quadetec.android.quadetec.ui.trend;

import android.view.View;

public class ItemTagClickListener implements View.OnClickListener
{
	final Trend_Setting_Activity activity;
	public ItemTagClickListener(Trend_Setting_Activity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		int group = (Integer)v.getTag();
		activity.showConditionDialog(group);
	}
}
