package com.quadetec.android.quadetec.ui.stockmanage;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.format.PreferenceStore;
import com.quadetec.android.quadetec.data.portfolio.TradeDetailStore;
import com.quadetec.android.quadetec.data.portfolio.TradeRecord;
import com.quadetec.android.quadetec.data.portfolio.TradeType;
import com.quadetec.android.quadetec.ui.fragment.FragmentTabActivity;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;
import com.quadetec.android.quadetec.ui.ta.TradeMark;
import com.quadetec.android.quadetec.ui.ta.TradeMarkPainter;
import com.quadetec.android.quadetec.ui.ta.TradeSide;

import java.util.ArrayList;
import java.util.List;

/**
 * Row button G of the holdings list: opens the chart tab of the symbol, daily, with its trades on
 * the current book drawn as buy and sell marks. It needs a logged-in user.
 */
class ButtonTwoClickListener implements View.OnClickListener {
	private final String symbol;
	final StockManagePortfolioAdapter owner;
	ButtonTwoClickListener(StockManagePortfolioAdapter owner, String symbol) {
		this.owner = owner;
		this.symbol = symbol;
	}
	@Override
	public void onClick(View v) {
		// A user who is not logged in gets only the billing tip; no painter or tab state is
		// touched.
		if(!Boolean.valueOf(Client.isLoggedIn())) {
			Quadetec.showBillingTip(this.owner.context);
			return;
		}
		TabFragment.forceDailyMode = true;
		int assetType = StockManage_portfolio_managementV2.positionType.getIndex();
		TradeDetailStore table1 = new TradeDetailStore(this.owner.context, "stockmanage_details", assetType);
		List<TradeRecord> theTrades = table1.query("symbol = ? ", new String[] {this.symbol});
		// The painter is set to daily and marked not ready before its marks are replaced.
		TradeMarkPainter.setPeriod(Period.DAILY);
		TradeMarkPainter.setEnabled(Boolean.valueOf(true));
		TradeMarkPainter.setReady(false);
		List<TradeMark> tempMarks = new ArrayList<TradeMark>();
		for(int xx = 0; xx < theTrades.size(); xx++) {
			// Buy and Cover become buy marks, Sell and Short become sell marks, and any other
			// trade type gets no mark.
			if(theTrades.get(xx).getType() == TradeType.Buy || theTrades.get(xx).getType() == TradeType.Cover) {
				tempMarks.add(new TradeMark(theTrades.get(xx).getDate(), TradeSide.buy));
			} else if (theTrades.get(xx).getType() == TradeType.Sell || theTrades.get(xx).getType() == TradeType.Short) {
				tempMarks.add(new TradeMark(theTrades.get(xx).getDate(), TradeSide.sell));
			}
		}
		TradeMarkPainter.setMarks(tempMarks);
		tempMarks.clear();
		TradeMarkPainter.setLabel(this.symbol);
		PortfolioManager.selectSymbol(this.symbol);
		SharedPreferences pref = this.owner.context.getSharedPreferences("tabfragment", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		// These flags are set before the activity starts, so the opened tab reads them in trend
		// mode without comparison.
		editor.putBoolean("tred_compard_flag", false);
		editor.commit();
		Bundle localBundle = new Bundle();
		localBundle.putString("Location", "1:0");
		TabFragment.tredModeFlag = true;
		TabFragment.compareFlag = false;
		PreferenceStore.getInstance(this.owner.context).setPeriod(Period.DAILY.name());
		localBundle.putBoolean("SpecialFunction", true);
		if (this.owner.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
			localBundle.putBoolean(FragmentTabActivity.landscapeKey, true);
		Intent localIntent = new Intent(this.owner.context, FragmentTabActivity.class).putExtras(localBundle);
		this.owner.context.startActivity(localIntent);
	}
}
