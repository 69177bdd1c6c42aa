/*
 * Help button handler for the end-of-day action screen. It opens ExplanationActivity with a page
 * address built from the client's product code and a title taken from the EOD action string
 * resource.
 */
package com.quadetec.android.quadetec.ui.trend;

import com.quadetec.android.q98.StringResources;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.ui.Candlestick.ExplanationActivity;

class EodHelpClickListener implements View.OnClickListener
{
	final TrendEodActionActivity activity;
	EodHelpClickListener(TrendEodActionActivity activity)
	{
	    this.activity = activity;
	}
	
	@Override
	public void onClick(View view)
	{
		Bundle bundle = new Bundle();
		// The product code is spliced into the path, so each product gets its own help page.
		bundle.putString("url","http://www.chartguide.example/app/"+Client.getProductCode()+"/edu/5.html");
		bundle.putString("title_bdkey",this.activity.getString(StringResources.EOD_Action_Check));

		Intent intent = new Intent(Quadetec.getAppContext(), ExplanationActivity.class);
		intent.putExtras(bundle);
		this.activity.startActivity(intent);		
	}
}
