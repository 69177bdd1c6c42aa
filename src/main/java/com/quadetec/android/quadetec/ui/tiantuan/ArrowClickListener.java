/*
 * Toggles the content activity between its two display modes on each arrow tap, writing the
 * flipped mode into the activity's shared field before applying it.
 */
package com.quadetec.android.quadetec.ui.tiantuan;

import android.view.View;

public class ArrowClickListener implements View.OnClickListener{

	final tianTuanContentActivity activity;
	
	public ArrowClickListener(tianTuanContentActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		switch (activity.contentMode){
			case ShowStock:
				activity.contentMode=ContentMode.ShowContent;
				break;
			case ShowContent:
				activity.contentMode=ContentMode.ShowStock;
				break;
		}
		activity.applyMode(activity.contentMode);
	}

}
