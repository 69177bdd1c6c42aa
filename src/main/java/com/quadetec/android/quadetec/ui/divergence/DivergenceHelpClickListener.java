/*
 * Opens ExplanationActivity when the help button is pressed, with the app name under title_bdkey.
 * Taiwan, China and US markets, checked in that order, get their market's help page under url; any
 * other market gets the bundled file name under file_bdkey instead. The intent is started from the
 * static DivergenceActivity.activity, not from this listener's activity field.
 */
package com.quadetec.android.quadetec.ui.divergence;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.ui.Candlestick.ExplanationActivity;

class DivergenceHelpClickListener implements View.OnClickListener {
	final DivergenceActivity activity;

  DivergenceHelpClickListener(DivergenceActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View v)
  {
    Bundle bundle = new Bundle();
    bundle.putString("title_bdkey", Quadetec.getAppName(DivergenceActivity.activity));
    if (Quadetec.isTaiwanMarket()) {
      bundle
    		  .putString("url", "https://www.tradeapp.example/app/twdivergence/edu/1.html");      
    } else if (Quadetec.isChinaMarket()) {
      bundle.putString("url", "https://www.tradeapp.example/app/cndivergence/edu/1.html");
    }else if (Quadetec.isUsMarket()) {
        bundle.putString("url", "https://www.tradeapp.example/app/usdivergence/edu/1.html");
      } else {
      bundle.putString("file_bdkey", "DivergenceStocks.html");
    }
    Intent intent = new Intent();
    intent.putExtras(bundle);
    intent.setClass(DivergenceActivity.activity, ExplanationActivity.class);
    DivergenceActivity.activity.startActivity(intent);
  }
}
