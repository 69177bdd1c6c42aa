/*
 * Click handler that starts TrendParametersActivity from the owner's chart panel with a fromMain
 * extra of 0, using request code 206 to identify the returned result.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class OpenParametersListener implements View.OnClickListener{

	final MainValueView owner;
	OpenParametersListener(MainValueView owner){
		this.owner=owner;
	}
	@Override
	public void onClick(View v) {
	    Bundle bdl = new Bundle();
	    bdl.putInt("fromMain", 0);
	    Intent in = new Intent(owner.chartPanel.getActivity(), TrendParametersActivity.class);
	    in.putExtras(bdl);
	    owner.chartPanel.startActivityForResult(in, 206);
	}

}
