/*
 * Dialog button handler for the DIY module name prompt. It saves a non-empty name for the
 * activity's trend and refreshes the name button; when the field is empty it shows a toast and
 * stores nothing.
 */
package com.quadetec.android.quadetec.ui.trend;

import com.quadetec.android.q98.StringResources;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.trend.TrendDataStore;
import com.quadetec.android.quadetec.ui.util.ToastUtil;

class DiyNameConfirmListener implements DialogInterface.OnClickListener
{
	final DIY_Trend_Acivity activity;
	DiyNameConfirmListener(DIY_Trend_Acivity activity, EditText nameField)
	{
	    this.activity = activity;
	    this.nameField = nameField;
	}

	private final EditText nameField;

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
	    String name = nameField.getText().toString();
        // Only an empty string is rejected: the length is checked without trimming, so
        // whitespace-only text still passes.
        if (name.length() > 0)
        {
            TrendDataStore.saveModuleName(activity.trendId, 0, name);
            // The name is read back from the store for the DIY display mode and module 0, so the
            // button shows what was stored rather than the raw input.
            activity.nameButton.setText(TrendDataStore.getModuleName(Quadetec.getAppContext(), TrendDisplayMode.DIY.ordinal(), activity.trendId, 0));
            dialog.cancel();
        }
        else
            ToastUtil.show(Quadetec.getAppContext(), activity.getResources().getString(StringResources.Kline_tip_name_notempty), Toast.LENGTH_SHORT);
	}
}
