/*
 * Opens help for the trend screen, chosen by functionType: TYPED starts help_typical with
 * key_moveTo set to 2, and DIY starts ExplanationActivity with a page url and a title taken from
 * the Kline_myprofile string.
 */
package com.quadetec.android.quadetec.ui.trend;

import com.quadetec.android.q98.StringResources;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.ui.Candlestick.ExplanationActivity;
import com.quadetec.android.quadetec.ui.guide.help_typical;

class TrendHelpClickListener implements View.OnClickListener
{
	final Trend_Activity activity;
	TrendHelpClickListener(Trend_Activity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View arg0) 
	{	
		Bundle b= new Bundle();
	
		// Any mode other than TYPED, which here means DIY, takes the explanation page branch.
		if(activity.functionType.equals(TrendDisplayMode.TYPED))
		{
			Bundle b2 =new Bundle();
	   	 	Intent oIntent = new Intent();
	   	 	b2.putInt("key_moveTo", 2);
	   	 	oIntent.setClass(activity, help_typical.class);
	   	 	oIntent.putExtras(b2);
	   	 	
	   	 	activity.startActivity(oIntent);
		}
		else
		{
			// Client.getProductCode() is part of the page path, so each client gets its own page.
			b.putString("url", "http://www.stockapp.example/app"+ "/" + Client.getProductCode() + "/edu/3.html");
			// The title is passed under title_bdkey as resolved text, not as a resource id.
			b.putString("title_bdkey",activity.getString(StringResources.Kline_myprofile));
            final Intent intent2 =new Intent(Quadetec.getAppContext(),ExplanationActivity.class).putExtras(b);  
            activity.startActivity(intent2);
		}
	}
}
