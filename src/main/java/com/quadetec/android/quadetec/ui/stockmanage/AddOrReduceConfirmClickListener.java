/*
 * Checks the cash amount typed on the add-or-reduce screen and, if it passes, stores it as a cash
 * trade, closes the screen and shows a toast. The listener works on the activity's own fields
 * (cashEdit, amountText, dayOfYear, cashAmount) and writes the cleaned text back into them. When
 * selectedType is 0 the amount is stored as positive. Otherwise it is compared with the sum of
 * cash trades dated on or before the chosen date and stored as negative. Bad input shows a notice
 * dialog chosen by market and stops; markets other than Taiwan, China and US get no dialog.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.format.AppUtil;
import com.quadetec.android.quadetec.data.portfolio.NumberFormats;
import com.quadetec.android.quadetec.data.portfolio.TradeRecord;
import com.quadetec.android.quadetec.data.portfolio.TradeType;
import com.quadetec.android.quadetec.ui.util.ToastUtil;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.resources.StringIds;

import java.util.List;

class AddOrReduceConfirmClickListener implements OnClickListener {
    final StockManage_add_or_reduce_itemV2 activity;
   /**
    * Set only when the cleaned text is non-empty and parses as an int; the zero check below is
    * reached only after such a parse in the same click.
    */
   int amountValue;
  
    AddOrReduceConfirmClickListener(
    		StockManage_add_or_reduce_itemV2 activity) {
    	this.activity = activity;
	}
	@Override
	public void onClick(View arg0) {
			activity.cashEdit = (EditText)activity.findViewById(ResourceIds2.amount_cash);
			activity.amountText = activity.cashEdit.getText().toString();
			// Zeros are stripped before commas, so "007" becomes "7", "000" becomes empty and
			// fails the length check below, and "0,500" becomes ",500" and then "500".
			activity.amountText = activity.amountText.replaceFirst("^0*", "");
			activity.amountText = activity.amountText.replace(",", "");
			if(activity.amountText.length()>0){
			    // Matches text made only of zeros and at most one dot, e.g. "0.00" already trimmed
			    // to ".00", or "."; such amounts count as zero and are refused.
			    if (activity.amountText.matches("^[0]*\\.?[0]*$")){
				if(Quadetec.isTaiwanMarket() || Quadetec.isChinaMarket()){
				    NumberFormats.showNoticeDialog(activity,activity.getResources().getString(StringIds.stockmanage_portfolio_management_addAsserts_title),activity.getResources().getString(StringIds.stockmanage_portfolio_management_AlertDialog_Message_cash));
				}else if (Quadetec.isUsMarket()) {
				    NumberFormats.showNoticeDialog(activity,activity.getResources().getString(StringIds.stockmanage_portfolio_management_addAsserts_title),activity.getResources().getString(StringIds.stockmanage_portfolio_management_AlertDialog_Message8));
				} 
				    return;
				    }
			  try {
			      // Decimals such as "12.5" and values outside int range such as "3000000000"
			      // throw here and go to the same notices as a zero amount.
			      amountValue=Integer.valueOf(activity.amountText);
			  } catch (NumberFormatException e) {
				if(Quadetec.isTaiwanMarket() || Quadetec.isChinaMarket()){
				    NumberFormats.showNoticeDialog(activity,activity.getResources().getString(StringIds.stockmanage_portfolio_management_addAsserts_title),activity.getResources().getString(StringIds.stockmanage_portfolio_management_AlertDialog_Message_cash));
				}else if (Quadetec.isUsMarket()) {
				    NumberFormats.showNoticeDialog(activity,activity.getResources().getString(StringIds.stockmanage_portfolio_management_addAsserts_title),activity.getResources().getString(StringIds.stockmanage_portfolio_management_AlertDialog_Message8));
				}
				return;
			  }
			}
			  // An empty amount or an empty date field stops here; for the US market this case
			  // uses a different message than the zero cases.
			  if (activity.amountText.length() < 1 || activity.dateEdit.length() < 1 ){
				if(Quadetec.isTaiwanMarket() || Quadetec.isChinaMarket()){
                                       NumberFormats.showNoticeDialog(activity,activity.getResources().getString(StringIds.stockmanage_portfolio_management_addAsserts_title),activity.getResources().getString(StringIds.stockmanage_portfolio_management_AlertDialog_Message_cash));
				}else if(Quadetec.isUsMarket()) {
				    NumberFormats.showNoticeDialog(activity,activity.getResources().getString(StringIds.stockmanage_portfolio_management_addAsserts_title),activity.getResources().getString(StringIds.stockmanage_portfolio_management_AlertDialog_Message));
				    }
			    }else if(amountValue==0){
				if(Quadetec.isTaiwanMarket() || Quadetec.isChinaMarket()){
                                       NumberFormats.showNoticeDialog(activity,activity.getResources().getString(StringIds.stockmanage_portfolio_management_addAsserts_title),activity.getResources().getString(StringIds.stockmanage_portfolio_management_AlertDialog_Message_cash));
				}else if(Quadetec.isUsMarket()) {
				    NumberFormats.showNoticeDialog(activity,activity.getResources().getString(StringIds.stockmanage_portfolio_management_addAsserts_title),activity.getResources().getString(StringIds.stockmanage_portfolio_management_AlertDialog_Message8));
				    }
			    }else{
						// The chosen date is packed into one value used both as the trade date and
						// as the cutoff for the cash sum.
						activity. dayOfYear = AppUtil.packDate(activity.year, activity.month, activity.day);
						activity. cashAmount = Double.parseDouble(activity.amountText);
				    if (StockManage_add_or_reduce_itemV2.selectedType != 0) {
					// Withdrawal: the amount may not exceed the cash held up to the chosen date
					long sinCashAmount=0;
					// Every stored record is loaded and scanned, and only cash records up to the
					// chosen date are added up. Each price is truncated to an int, e.g. cash
					// trades of 1000 and -300.7 sum to 1000 + (-300) = 700, so a withdrawal of 701
					// is refused and 700 is allowed.
					List<TradeRecord> detailList = activity.detailsDb.loadAll();
					activity.dayOfYear = AppUtil.packDate(activity.year, activity.month, activity.day);
					for(int i = 0; i < detailList.size(); i++){
					    TradeRecord t = detailList.get(i);
					    if(t.getType().toString().equals("Cash")){	
						if(t.getDate()<= activity.dayOfYear){
						    sinCashAmount+=(long)Double.valueOf(t.getPrice()).intValue();
						}
					    }
					}
					if(activity.cashAmount>sinCashAmount){
					    NumberFormats.showNoticeDialog(activity,activity.getResources().getString(StringIds.stockmanage_portfolio_management_addAsserts_title),activity.getResources().getString(StringIds.stockmanage_portfolio_management_AlertDialog_Message11));
					    return;
					}else{
					    // The sign flip is what marks the trade as a withdrawal; the toast below
					    // formats the original unsigned text instead.
					    activity.cashAmount = -activity.cashAmount;
					    activity.detailsDb.addTrade(activity.dayOfYear, null, TradeType.Cash, 0, activity. cashAmount);
					    activity.finish();
					    ToastUtil.show(activity, String.format(activity.getText(StringIds.stockmanage_portfolio_management_AlertDialog_Message12).toString(), NumberFormats.formatInteger(Integer.valueOf(activity.amountText))));			    
					}
				    } else {
					// Deposit path: the amount is stored as entered, then the screen closes and
					// the toast shows the amount formatted as an integer.
					activity.detailsDb.addTrade(activity.dayOfYear, null, TradeType.Cash, 0, activity. cashAmount);
					activity.finish();
					ToastUtil.show(activity, String.format(activity.getText(StringIds.stockmanage_portfolio_management_AlertDialog_Message10).toString(), NumberFormats.formatInteger(Integer.valueOf(activity.amountText))));
				    }
				    }        

	}
}
