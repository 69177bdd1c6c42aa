/*
 * Handles a tap on a trend module tile and opens Trend_List_activity for it. It first copies the
 * eodsearchadv preference into trendactivitysearchadv. In TYPED mode it then stores the tapped
 * tile's result count in the static Trend_List_activity.currentPeriod, using the same
 * position-to-index table as TrendGridAdapter. The Bundle carries mode 1, the module id and type
 * from filteredTrendData, and the functionType ordinal as fun, and the screen is started for a
 * result with request code 8888.
 */
package com.quadetec.android.quadetec.ui.trend;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.quadetec.android.quadetec.data.trend.TrendModule;
import com.quadetec.android.quadetec.data.format.PreferenceStore;

import java.util.HashMap;

class TrendModuleClickListener implements AdapterView.OnItemClickListener
{
	final Trend_Activity activity;

	TrendModuleClickListener(Trend_Activity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView arg0, View arg1, int arg2,
			long arg3)
	{
		
		
		// The preference copy happens on every tap, in either mode, before the intent is built.
		PreferenceStore.getInstance(activity.context).putString("trendactivitysearchadv",
				PreferenceStore.getInstance(activity.context).getString("eodsearchadv",
						4), 
					4);
		Bundle b = new Bundle();
		b.putInt("mode", 1);
		if (activity.functionType.equals(TrendDisplayMode.TYPED))
		{
			// An empty filteredResults is rebuilt from the equationResults rows whose Integer type
			// is 0, so the index table below sees the same rows the grid counted.
			if (activity.filteredResults.size() <= 0
					|| activity.filteredResults == null)
			{
				for (int i = 0; i < activity.equationResults.size(); i++)
				{
					if (((Integer) activity.equationResults.get(i).get("type"))
							.intValue() == 0)
					{
						activity.filteredResults.add(activity.equationResults
								.get(i));
					}
				}
			}
			
			
			// LONG reads indexes 2, 0, 4, 5, 3, 1 for positions 0 to 5, and SHORT reads 8, 6, 10,
			// 11, 9, 7; for example, tapping position 4 in SHORT stores
			// filteredResults.get(9).get("tol"). This needs at least 12 filtered rows, and tol
			// must be an Integer or the cast throws; positions above 5 leave currentPeriod as it
			// was.
			switch (arg2)
			{
			case 0:
				if (activity.durationType.equals(TrendModuleDirection.LONG))
				{
					Trend_List_activity.currentPeriod = (Integer) activity.filteredResults
							.get(2).get("tol");
				}
				else
				{
					
					Trend_List_activity.currentPeriod = (Integer) activity.filteredResults
							.get(8).get("tol");
				}
				break;

			case 1:
				if (activity.durationType.equals(TrendModuleDirection.LONG))
				{

					Trend_List_activity.currentPeriod = (Integer) activity.filteredResults
							.get(0).get("tol");
				}
				else
				{
					Trend_List_activity.currentPeriod = (Integer) activity.filteredResults
							.get(6).get("tol");
				}
				break;

			case 2:
				if (activity.durationType.equals(TrendModuleDirection.LONG))
					Trend_List_activity.currentPeriod = (Integer) activity.filteredResults
							.get(4).get("tol");
				else
				{

					Trend_List_activity.currentPeriod = (Integer) activity.filteredResults
							.get(10).get("tol");
				}
				break;

			case 3:
				if (activity.durationType.equals(TrendModuleDirection.LONG))
					Trend_List_activity.currentPeriod = (Integer) activity.filteredResults
							.get(5).get("tol");

				else
				{
					Trend_List_activity.currentPeriod = (Integer) activity.filteredResults
							.get(11).get("tol");

				}
				break;

			case 4:
				if (activity.durationType.equals(TrendModuleDirection.LONG))
					Trend_List_activity.currentPeriod = (Integer) activity.filteredResults
							.get(3).get("tol");
				else
				{
					Trend_List_activity.currentPeriod = (Integer) activity.filteredResults
							.get(9).get("tol");
				}
				break;

			case 5:
				if (activity.durationType.equals(TrendModuleDirection.LONG))
					Trend_List_activity.currentPeriod = (Integer) activity.filteredResults
							.get(1).get("tol");
				else
				{
					Trend_List_activity.currentPeriod = (Integer) activity.filteredResults
							.get(7).get("tol");
				}
				break;

			}
		}

			// In both modes the tapped position indexes filteredTrendData for the log line, the id
			// and the type.
			Log.e("Milo", "點擊ID:"
					+ activity.filteredTrendData
							.get(arg2).getId());
	
		b.putInt("id", activity.filteredTrendData
				.get(arg2).getId());
		b.putInt("type", activity.filteredTrendData
				.get(arg2).getType());
		// fun follows TrendDisplayMode's declaration order, so TYPED is sent as 0 and DIY as 1.
		b.putInt("fun", activity.functionType.ordinal());
		
		Intent intent = new Intent();
		intent.putExtras(b);
		intent.setClass(activity.activity, Trend_List_activity.class);
		// The result for request code 8888 comes back to activity.activity, which starts the
		// screen.
		activity.activity.startActivityForResult(intent, 8888);

	}
}
