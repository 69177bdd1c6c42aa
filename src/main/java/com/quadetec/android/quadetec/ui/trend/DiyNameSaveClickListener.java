/*
 * View click handler on the name dialog's negative button. It validates and stores the typed
 * module name, reaching the DIY activity through the show listener that created it.
 */
package com.quadetec.android.quadetec.ui.trend;

import com.quadetec.android.q98.StringResources;
import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.trend.TrendDataStore;
import com.quadetec.android.quadetec.ui.util.ToastUtil;

class DiyNameSaveClickListener implements View.OnClickListener
{
	final DiyNameDialogShowListener showListener;
	DiyNameSaveClickListener(DiyNameDialogShowListener listener, EditText nameField, AlertDialog alertDialog)
	{
	    this.showListener = listener;
	    this.nameField = nameField;
	    this.dialog = alertDialog;
	}
	
	private final EditText nameField;
	private final AlertDialog dialog;

	@Override
	public void onClick(View view)
	{
	    String name = nameField.getText().toString();
        // Because this is a View listener, empty input leaves the dialog open and the user sees
        // the toast instead.
        if (name.length() > 0)
        {
            TrendDataStore.saveModuleName(showListener.activity.trendId, 0, name);
            showListener.activity.nameButton.setText(TrendDataStore.getModuleName(Quadetec.getAppContext(), TrendDisplayMode.DIY.ordinal(), showListener.activity.trendId, 0));
            // The dialog closes only on this path, after the name is stored and the button label
            // is refreshed.
            dialog.cancel();
        }
        else
            ToastUtil.show(Quadetec.getAppContext(), showListener.activity.getResources().getString(StringResources.Kline_tip_name_notempty), Toast.LENGTH_SHORT);
	}
}
