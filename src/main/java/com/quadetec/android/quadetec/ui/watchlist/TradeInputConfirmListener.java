/*
 * Confirms a typed volume for one trade field. The text is normalized in place, the stock entry
 * and last price are resolved, buy-side fields are checked against the available cash, the label
 * is updated, and the parsed volume with its change flag is written to the trade screen. fieldKey
 * picks the target field, and the trade activity owns every value read or written.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.resources.ColorResources;
import com.quadetec.android.resources.StringIds;

class TradeInputConfirmListener implements DialogInterface.OnClickListener {
	
	private final EditText input;

	/**
	 * Key of the trade field being edited; a key that matches no branch below still updates the
	 * label but stores nothing.
	 */
	private final String fieldKey;
	
	private final TextView resultView;

	final Q98_ActionPlan_Trade trade;
	

	TradeInputConfirmListener(Q98_ActionPlan_Trade trade, EditText input, String fieldKey, TextView resultView) {
		this.trade = trade;
		this.input = input;
		this.fieldKey = fieldKey;
		this.resultView = resultView;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String symbol = trade.commodityKey;
		String inputString = input.getText().toString();
		
		// A leading dot gets a zero, so ".5" becomes "0.5".
		if(inputString.length()>0 && inputString.charAt(0)=='.'){
			inputString = "0"+inputString;
			input.setText(inputString);
		}
		// A trailing dot is removed by formatting, so "3." becomes "3.00"; inputString keeps "3."
		// but the later steps reread the field.
		if(inputString.length()>0 && inputString.charAt(inputString.length()-1)=='.')
			input.setText(String.format("%.2f", Float.parseFloat(inputString)));
		
		// Parsing and printing canonicalizes the text: "3.00" becomes "3.0" and "007" becomes "7";
		// Integer.valueOf throws on text outside the int range.
		if(!input.getText().toString().equals("")){
			if(input.getText().toString().contains("."))
				input.setText(""+Float.valueOf(input.getText().toString()));
			else
				input.setText(""+Integer.valueOf(input.getText().toString()));
		}

		// Any zero, such as "0" or "0.0", empties the field, so zero is treated as no entry.
		if(input.getText().length()>0 && Float.valueOf(input.getText().toString())==0)
			input.setText("");	
		inputString = input.getText().toString();
		
		
		// Stock entry and quote data are filled lazily from the portfolio cache; with no cached
		// entry the click returns before the label or any volume changes.
		if(trade.stockEntry==null)
			trade.stockEntry = (StockEntry) PortfolioManager.itemCache.get(trade.commodityKey);
		if(trade.stockEntry==null)
			return;
		if(trade.quoteData==null)
			trade.quoteData= trade.stockEntry.history;
		float tempPrice = trade.quoteData.getLastPrice();
	
		
		
		// Only whole-number input on the three buy-side keys is checked against netTotal. On the
		// Taiwan market a lot counts as 1000 units, so price 50 with 2 lots costs 100000. Too
		// little cash shows a dialog and returns without storing anything.
		if(trade.isDigits(inputString)){
			int tempLot =  Integer.parseInt(inputString);
			if(fieldKey.equals("volume_prePrice") || fieldKey.equals("volume_painStopValue") || fieldKey.equals("volume_painBullish")){	
				double tempMoney = (Quadetec.isTaiwanMarket())?(tempPrice*tempLot*1000.0F):(tempPrice*tempLot);
				if(tempMoney>trade.netTotal){
					trade.showInsufficientFundsDialog();
					return;
				}
			}
		}
		else{
			resultView.setText(trade.getResources().getString(StringIds.pieces_of));
			resultView.setTextColor(trade.getResources().getColor(ColorResources.gray));
		}

		String tempString = inputString;
		try{
			// "0" or empty shows the gray pieces_of placeholder and anything else the number in
			// black; this overwrites the label set just above.
			resultView.setText(((tempString.equals("0") || tempString.equals(""))?trade.getResources().getString(StringIds.pieces_of):tempString));
			resultView.setTextColor(((tempString.equals("0")|| tempString.equals(""))?trade.getResources().getColor(ColorResources.gray):Color.BLACK));
		}catch(Exception e){
			resultView.setText(trade.getResources().getString(StringIds.pieces_of));
			resultView.setTextColor(trade.getResources().getColor(ColorResources.gray));
		}
		// Each key stores its volume, with empty giving 0, and most also set a day flag;
		// volume_Profit and volume_Loss set none. Flag names do not follow field names:
		// volume_painGainValue sets tradeDayFlag.
		if(fieldKey.equals("volume_prePrice"))
		{
			trade.prePriceDayFlag = true; 
			trade.prePriceVolume = inputString!=null?( inputString.equals("")?0: Integer.parseInt(inputString) ):0;
			
		}
		else if(fieldKey.equals("volume_Profit"))
			trade.profitVolume = inputString!=null?( inputString.equals("")?0: Integer.parseInt(inputString) ):0;
		else if(fieldKey.equals("volume_Loss"))
			trade.lossVolume = inputString!=null?( inputString.equals("")?0: Integer.parseInt(inputString) ):0;
		else if(fieldKey.equals("volume_painGainValue")){
			trade.tradeDayFlag = true;
			trade.painGainVolume = inputString!=null?( inputString.equals("")?0: Integer.parseInt(inputString) ):0;
		}
		else if(fieldKey.equals("volume_painStopValue")){
			trade.gainDayFlag = true;
			trade.painStopVolume = inputString!=null?( inputString.equals("")?0: Integer.parseInt(inputString) ):0;
		}
		else if(fieldKey.equals("volume_painBullish")){
			trade.stopDayFlag = true;
			trade.painBullishVolume =  inputString!=null?( inputString.equals("")?0: Integer.parseInt(inputString)):0;
		}
		else if(fieldKey.equals("volume_painBearish")){
			trade.bullishDayFlag = true;
			trade.painBearishVolume = inputString!=null?( inputString.equals("")?0: Integer.parseInt(inputString))  :0;
		}
		else if(fieldKey.equals("volume_painBullish_out")){
			trade.bullishOutFlag = true;
			trade.painBullishOutVolume = inputString!=null?( inputString.equals("")?0: Integer.parseInt(inputString))  :0;
		}
		else if(fieldKey.equals("volume_painBearish_out")){
			trade.stopOutFlag = true;
			trade.painBearishOutVolume = inputString!=null?( inputString.equals("")?0: Integer.parseInt(inputString))  :0;	
		}
	}
}
