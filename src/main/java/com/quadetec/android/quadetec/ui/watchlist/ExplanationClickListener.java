/*
 * Click handler that opens ExplanationActivity with the action-plan title and a help page address.
 * It waits for a result with request code 0.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.ui.Candlestick.ExplanationActivity;
import com.quadetec.android.resources.StringIds;

class ExplanationClickListener implements View.OnClickListener
{
	final Q98_ActionPlan plan;

	ExplanationClickListener(Q98_ActionPlan q98_actionplan)
	{
		plan = q98_actionplan;
	}

	@Override
	public void onClick(View view)
	{
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("title_bdkey", plan.getResources().getString(StringIds.Q98K_ActionPlan));
		// One product variant uses a fixed help path, and all others build the path from
		// Client.getProductCode().
		if(Quadetec.isQ98kFs()){
			bundle.putString("url","http://www.vendor.example/app/twcharttrade/edu/4.html");
		}else{
			bundle.putString("url","http://www.vendor.example/app/"+Client.getProductCode()+"/edu/4.html");
		}
		// Only intent carries the bundle into the started activity.
		new Intent().putExtras(bundle);
		intent.putExtras(bundle);
		intent.setClass(plan,ExplanationActivity.class);
		plan.startActivityForResult(intent,0);
	}
}
