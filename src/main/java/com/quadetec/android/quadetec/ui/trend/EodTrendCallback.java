/*
 * Receives TrendScreener results for the end-of-day action screen and writes each one into the
 * item with the matching code.
 */
package com.quadetec.android.quadetec.ui.trend;

import com.quadetec.android.quadetec.data.trend.TrendCallback;

class EodTrendCallback implements TrendCallback
{
	final TrendEodActionActivity activity;
	EodTrendCallback(TrendEodActionActivity activity)
	{
		this.activity = activity;
	}

    @Override
    public void onFinished()
    {
    }

    @Override
    public void onResult(String code, String text)
    {
    	int found = -1;
        
        for (int i=0; i<activity.items.size(); i++)
        {
            // In each list only the first item with the code is updated: its values come from
            // splitting the result text and it is deselected.
            if (activity.items.get(i).getCode().equals(code))
            {
                activity.items.get(i).setValues(activity.splitValues(text));
                activity.items.get(i).setSelected(false);
                break;
            }
        }
        
        for (int i=0; i<activity.visibleItems.size(); i++)
        {
            if (activity.visibleItems.get(i).getCode().equals(code))
            {
                activity.visibleItems.get(i).setValues(activity.splitValues(text));
                activity.visibleItems.get(i).setSelected(false);
                found = i;
                break;
            }
        }

        // A code found only in items is stored without a redraw; for a visible code, its panel
        // slot is nulled and a redraw is posted to the UI thread.
        if (found != -1)
        {
        	activity.panels[found] = null;
        	activity.runOnUiThread(new EodNotifyRunnable(this));
        }
    }

    @Override
    public void onError()
    {
    	// Clearing loaded stops a pending EodPeriodicRefreshRunnable from acting.
    	activity.loaded = false;
    }
}
