/*
 * Opens ExplanationActivity on a tap, with the divergence-tips string as the title and an
 * education page chosen by market.
 */
package com.quadetec.android.quadetec.ui.Q98.menu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.ui.Candlestick.ExplanationActivity;
import com.quadetec.android.resources.StringIds;

class DivergenceTipsClickListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		Bundle data = new Bundle();

		data.putString("title_bdkey", Quadetec.getActiveActivity().getResources().getString(StringIds.app_name_divergenceTips));
		// Markets are checked in the order Taiwan, China, US, and the first match wins. When none
		// matches, a bundled file name goes under file_bdkey instead of url, so
		// ExplanationActivity receives exactly one of the two keys.
		if(Quadetec.isTaiwanMarket())
		{
			data.putString("url", "https://www.stockapp.example/app/twdivergence/edu/1.html");
		}
		else if(Quadetec.isChinaMarket())
		{
			data.putString("url", "https://www.stockapp.example/app/cndivergence/edu/1.html");
		}
		else if(Quadetec.isUsMarket())
		{
			data.putString("url", "https://www.stockapp.example/app/usdivergence/edu/1.html");
		}
		else
		{
			data.putString("file_bdkey", "DivergenceStocks.html");
		}
		
		Intent intent = new Intent();
		intent.putExtras(data);
		intent.setClass(Quadetec.getActiveActivity(), ExplanationActivity.class);
		Quadetec.getActiveActivity().startActivity(intent);
	}
}
