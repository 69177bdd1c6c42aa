/*
 * Dialog click handler that copies the number typed in the activity's valueEdit into one period
 * setting of the statically selected indicator, then refreshes the list and saves every indicator.
 * The period is fixed when the listener is built: 0 daily, 1 weekly, 2 monthly, 3 minute.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.content.DialogInterface;

class ParamChangeListener
    implements android.content.DialogInterface.OnClickListener
{
    private final int index;
    final TrendParametersActivity activity;

    ParamChangeListener(TrendParametersActivity activity, int idx)
    {
        this.activity = activity;
        index = idx;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        // With no indicator selected the click does nothing, not even a refresh or a save.
        if(TrendParametersActivity.selectedParameter != null)
        {
            switch(index)
            {
            case 0:
                TrendParametersActivity.selectedParameter.setDailyFromText(activity.valueEdit);
                break;
            case 1:
                TrendParametersActivity.selectedParameter.setWeeklyFromText(activity.valueEdit);
                break;
            case 2:
                TrendParametersActivity.selectedParameter.setMonthlyFromText(activity.valueEdit);
                break;
            case 3:
                TrendParametersActivity.selectedParameter.setMinuteFromText(activity.valueEdit);
                break;
            default:
                break;
            }
            TrendParametersActivity.listener.notifyDataSetChanged();
            TaIndicator.saveAllToFile(TrendParametersActivity.appContext);
        }
    }
}
