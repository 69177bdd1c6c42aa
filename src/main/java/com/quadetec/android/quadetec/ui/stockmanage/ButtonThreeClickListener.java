package com.quadetec.android.quadetec.ui.stockmanage;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.data.format.PreferenceStore;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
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
 * Row button K of the holdings list: opens the daily chart of the symbol, marked with the buy and
 * sell dates of its trades on the current book. Accounts that are not authorized get the billing
 * tip instead.
 */
class ButtonThreeClickListener implements OnClickListener {
	private final String symbol;
	final StockManagePortfolioAdapter owner;

	ButtonThreeClickListener(StockManagePortfolioAdapter owner,
		String symbol) {
	    this.owner = owner;
	    this.symbol = symbol;
	}
	@Override
	public void onClick(View v) {
	    if(Boolean.valueOf(Client.isLoggedIn())){
		TabFragment.showMarksOnly = true;	
		// The book comes from the holdings screen, which sets it before any row is shown.
		int assetType = StockManage_portfolio_managementV2.positionType.getIndex();
		TradeDetailStore detailsDb =  new TradeDetailStore(owner.context, "stockmanage_details", assetType);
		// Loads every stored trade for this symbol, using a bound query argument.
		List<TradeRecord> detailList =  detailsDb.query("symbol = ? ", new String[] { symbol});
			// The painter is set to daily and marked not ready before the new marks are given to
			// it.
			TradeMarkPainter.setPeriod(Period.DAILY);
			TradeMarkPainter.setEnabled(Boolean.valueOf(true));
			TradeMarkPainter.setReady(false);
			// Buy/cover trades are marked as buys, sell/short trades as sells
			List<TradeMark> tsingleList = new ArrayList<TradeMark>();
			// Trade types other than these four, such as cash entries, produce no mark.
			for(int i = 0; i < detailList.size(); i++){
			if(detailList.get(i).getType() == TradeType.Buy || detailList.get(i).getType() == TradeType.Cover){	
			    tsingleList.add(new TradeMark(detailList.get(i).getDate(), TradeSide.buy));
			}
			if(detailList.get(i).getType() == TradeType.Sell || detailList.get(i).getType() == TradeType.Short){
			    tsingleList.add(new TradeMark(detailList.get(i).getDate(),
				    TradeSide.sell));	
			}
		
		}
			TradeMarkPainter.setMarks(tsingleList);
			tsingleList.clear();
		TradeMarkPainter.setLabel(symbol);
		PortfolioManager.selectSymbol(symbol);
		TabFragment.openedFromPortfolio = true;
		TabFragment.tredComparedFlag = false;
		SharedPreferences sp = owner.context.getSharedPreferences("tabfragment", Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = sp.edit();
		// commit writes synchronously, so the chart reads this flag as false, matching the static
		// flag set above.
		ed.putBoolean("tred_compard_flag", false);
		ed.commit();
		// The stored period is set to daily to match the daily marks.
		PreferenceStore.getInstance(owner.context).setPeriod(Period.DAILY.name());
		Bundle localBundle = new Bundle();
		localBundle.putString("Location", "1:0");
		localBundle.putBoolean("SpecialFunction", true);
		if (owner.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			localBundle.putBoolean(FragmentTabActivity.landscapeKey, true);
		}
		Intent i = new Intent(owner.context, FragmentTabActivity.class).putExtras(localBundle);
		owner.context.startActivity(i);
	    }else{
		Quadetec.showBillingTip(owner.context);
	    }
	}
}
