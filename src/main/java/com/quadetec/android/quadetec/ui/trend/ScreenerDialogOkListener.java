/*
 * OK handler for the screener dialog. It counts the selected trend items and labels the spinner
 * button at index with that count, or with "any" when none are selected.
 */
package com.quadetec.android.quadetec.ui.trend;

import android.content.DialogInterface;

class ScreenerDialogOkListener implements DialogInterface.OnClickListener
{
    private final int index;
	final Trend_Setting_Activity activity;
	ScreenerDialogOkListener(Trend_Setting_Activity activity, int index)
	{
	    this.activity = activity;
	    this.index = index;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
        int selectCount = 0;
        for (int i=0; i<activity.trendItems.size(); i++)
        {
            if (activity.trendItems.get(i).isSelected())
                selectCount++;
        }

        // For example, three selected items give the label Screener (3).
        if (selectCount > 0)
        	activity.spinnerButtons[index].setText("Screener" + " (" + selectCount + ")");
        else
        	activity.spinnerButtons[index].setText("any");

        dialog.cancel();
	}
}
