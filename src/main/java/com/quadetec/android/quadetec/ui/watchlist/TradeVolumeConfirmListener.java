/*
 * Confirms a sell or order volume for one trade field from a dialog with three radio choices: a
 * count typed in edit1, a percentage typed in edit2, or the whole holding. The typed text is
 * normalized, stock data is loaded, and the value is converted or encoded depending on
 * hideButtons. The result is shown in resultView, then stored with the current sellType and a
 * change flag on the trade screen under the field named by fieldKey. All state lives on the trade
 * activity, and the screen is refreshed at the end only when hideButtons is false.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.resources.ColorResources;
import com.quadetec.android.resources.StringIds;

class TradeVolumeConfirmListener implements DialogInterface.OnClickListener {
	
	/**
	 * Label that shows the confirmed value, or the gray pieces_of placeholder for zero or empty
	 * input.
	 */
	private final TextView resultView;

	/**
	 * Selects which volume, sell type and flag are written; an unmatched key stores nothing but
	 * still reaches the final refresh.
	 */
	private final String fieldKey;
	
	final Q98_ActionPlan_Trade trade;
	

	TradeVolumeConfirmListener(Q98_ActionPlan_Trade trade, TextView resultView, String fieldKey) {
		this.trade = trade;
		this.resultView = resultView;
		this.fieldKey = fieldKey;
	}
	
	public void onClick(DialogInterface dialog, int which){
		
		String symbol = trade.commodityKey;
		
		EditText inputEdit = null;
		String inputString = null;

		// One radio must be checked: with neither radio01 nor radio02, inputEdit stays null, and
		// unless radio03 is checked, reading its text below throws.
		if (trade.radio01.isChecked())
			inputEdit = trade.edit1;
		else if (trade.radio02.isChecked())
			inputEdit = trade.edit2;

		// radio03 takes the localized portfolio_all text as input, so neither edit field is read
		// or normalized.
		if(trade.radio03.isChecked())
			inputString = trade.getResources().getString(StringIds.portfolio_all);
		else{
			
			inputString = inputEdit.getText().toString();
			// Same cleanup as the typed-input listener: ".5" becomes "0.5", "3." ends as "3.0",
			// "007" becomes "7", and any zero empties the field.
			if(inputString.length()>0 && inputString.charAt(0)=='.'){
				inputString = "0"+inputString;
				inputEdit.setText(inputString);
			}
			if(inputString.length()>0 && inputString.charAt(inputString.length()-1)=='.')
				inputEdit.setText(String.format("%.2f", Float.parseFloat(inputString)));
			
			if(!inputEdit.getText().toString().equals("")){
				if(inputEdit.getText().toString().contains("."))
					inputEdit.setText(""+Float.valueOf(inputEdit.getText().toString()));
				else
					inputEdit.setText(""+Integer.valueOf(inputEdit.getText().toString()));
			}

			if(inputEdit.getText().length()>0 && Float.valueOf(inputEdit.getText().toString())==0)
				inputEdit.setText("");
				
			inputString = inputEdit.getText().toString();
		}
		
		// Entry and quote data are loaded lazily from the portfolio cache; without a cached entry
		// the click ends here with no label change, store or refresh.
		if(trade.stockEntry==null)
			trade.stockEntry = (StockEntry) PortfolioManager.itemCache.get(trade.commodityKey);
		if(trade.stockEntry==null)
			return;
		if(trade.quoteData==null)
			trade.quoteData = trade.stockEntry.history;
		
		trade.quoteData.getLastPrice();

		// Percent-to-shares conversion runs only for digit input with radio02 outside hide mode.
		// Integer math runs first: 15% of 250 gives 37. That nonzero result is then recomputed in
		// float and rounded, so 37.5 becomes 38.
		if(trade.isDigits(inputString)){
			if(!trade.hideButtons){
				int tmp = Integer.parseInt(inputString);
				int tmp2 = Integer.parseInt(inputString);
				float tmp3 = Float.parseFloat(inputString);
				if(trade.radio02.isChecked()){
					// convert the percentage into a volume of the holding
					tmp = (tmp * trade.holdingVolume )/100;
					// A percentage that rounds down to zero but leaves a remainder takes the whole
					// holding: 1% of 50 gives 0 with remainder 50, so the volume becomes 50; with
					// a holding of 0 it stays 0.
					if(tmp ==0){
						if((tmp2 * trade.holdingVolume% 100)>0)
							tmp = trade.holdingVolume;
					}
					else{
						tmp = Math.round((tmp3 * trade.holdingVolume )/100);
					}
					// The converted share count replaces the percentage text, so the later steps
					// store shares, not percent.
					inputString = String.valueOf(tmp);
				}
			}
		}
		else{
			// For non-digit input, radio03 outside hide mode becomes the full holding count,
			// radio03 in hide mode keeps the portfolio_all text, and anything else becomes empty.
			if(trade.radio03.isChecked()){
				if(!trade.hideButtons){
					inputString = String.valueOf(trade.holdingVolume);
				}
			}
			else{
				inputString = "";
			}
		}
		
		String tempString = inputString;
		try{
			// In hide mode a percentage is shown with a percent sign, "20" as "20%". Empty input
			// becomes "0%" with input "0", and since "0%" is neither "0" nor empty, it is shown in
			// black.
			if(trade.radio02.isChecked() && trade.hideButtons){
				if(tempString.equals("")){
					tempString = "0%";
					inputString = "0";
				}
				else
					tempString += "%";
			}
			
			resultView.setText(""+((tempString.equals("0") || tempString.equals(""))?trade.getResources().getString(StringIds.pieces_of):tempString));
			resultView.setTextColor(((tempString.equals("0")|| tempString.equals(""))?trade.getResources().getColor(ColorResources.gray):Color.BLACK));
		}catch(Exception e){
			resultView.setText(trade.getResources().getString(StringIds.pieces_of));
			resultView.setTextColor(trade.getResources().getColor(ColorResources.gray));
		}
		
		// -999 marks "all", a negative value a percentage
		if(fieldKey.equals("volume_prePrice_out")){
			// The flag is cleared first and set again only by the hide-mode branches below;
			// outside hide mode it stays false.
			trade.bearishDayFlag = false; 
			// In absolute mode a value that fails to parse stores a volume of 0 and resets the
			// display to the placeholder.
			if(!trade.hideButtons){
				try{
					trade.prePriceOutVolume = Integer.parseInt(inputString);
				}catch(Exception e){
					trade.prePriceOutVolume = 0;
					resultView.setText(trade.getResources().getString(StringIds.pieces_of));
					resultView.setTextColor(trade.getResources().getColor(ColorResources.gray));
				}
				// Outside hide mode the current sell type is saved with the volume, whatever the
				// radio choice.
				trade.prePriceOutSell = trade.sellType;
			}
			else{
				if(trade.radio03.isChecked()){
					if(trade.hideButtons){
						trade.prePriceOutVolume = -999;
						trade.bearishDayFlag = true;
					}
					else{
						if(trade.isDigits(inputString)){
							trade.prePriceOutVolume = Integer.parseInt(inputString);
							if(trade.prePriceOutVolume>0)
								trade.bearishDayFlag = true;
						}
						else
							trade.prePriceOutVolume = 0;
					}
				}
				else if(trade.radio02.isChecked()){
					// A hide-mode percentage is stored negated, "20" as -20, without setting
					// bearishDayFlag; input that isDigits rejects leaves prePriceOutVolume
					// unchanged.
					if(trade.hideButtons){
						if(trade.isDigits(inputString)){
							
							if(inputString!=null && !inputString.equals(""))
								trade.prePriceOutVolume = - Integer.parseInt(inputString);
							else
								trade.prePriceOutVolume = 0;
						}
					}
					else
						trade.prePriceOutVolume = (inputString!=null && !inputString.equals(""))?Integer.parseInt(inputString):0;
				}
				
				else if(trade.radio01.isChecked()){
				
					// A count above 0 marks the field changed. A zero count still counts as a
					// change when sellType differs from the saved one. That value is read from
					// prefs "q98_auto_trade" under "selltype_prePrice_out", plus "0" for long or
					// "1" for short, plus the symbol, as in "selltype_prePrice_out0ABC", with
					// default 0.
					trade.prePriceOutVolume = ((inputString!=null && !inputString.equals(""))?Integer.parseInt(inputString):0);
					if(trade.prePriceOutVolume>0)
						trade.bearishDayFlag = true;
					else{
						SharedPreferences prefs = Quadetec.getActiveActivity().getSharedPreferences("q98_auto_trade", Context.MODE_PRIVATE);
						String defaultValue = (trade.isLong?"0":"1");
						int selType = prefs.getInt("selltype_prePrice_out"+defaultValue+symbol, 0);
						
						if(trade.sellType != selType)
							trade.bearishDayFlag = true;
					}
				}
				
				
				
				trade.prePriceOutSell = trade.sellType;
			}
		}
		else if(fieldKey.equals("volume_prePrice")){
			
			// Same decoding as the field above, but for volume_prePrice no change flag is read or
			// written.
			if(trade.radio03.isChecked()){
				if(trade.hideButtons)
					trade.prePriceVolume = -999;
				else{
					if(trade.isDigits(inputString))
						trade.prePriceVolume = Integer.parseInt(inputString);
					else
						trade.prePriceVolume = 0;
				}
			}
			else if(trade.radio02.isChecked()){
				if(trade.hideButtons){
					if(trade.isDigits(inputString)){

						if(inputString!=null && !inputString.equals(""))
							trade.prePriceVolume = - Integer.parseInt(inputString);
						else
							trade.prePriceVolume = 0;

					}
				}
				else
					trade.prePriceVolume = (inputString!=null && !inputString.equals(""))?Integer.parseInt(inputString):0;
			}
			
			
			else if(trade.radio01.isChecked()){
				trade.prePriceVolume = (inputString!=null && !inputString.equals(""))?Integer.parseInt(inputString):0;
			}
			
			
			// The sell type is stored on every path through this field, including when no radio
			// matched.
			trade.prePriceSell = trade.sellType;
		}
		else if(fieldKey.equals("volume_Profit")){
			
			// profitFlag is reset, then set by the all choice in hide mode, a nonzero percentage,
			// a nonzero count, or a sell type that differs from the saved one.
			trade.profitFlag = false;
			
			if(trade.radio03.isChecked()){
				if(trade.hideButtons){
					trade.profitVolume = -999;
					trade.profitFlag = true;
				}
				else{
					if(trade.isDigits(inputString))
						trade.profitVolume = Integer.parseInt(inputString);
					else
						trade.profitVolume = 0;
				}
			}
			else if(trade.radio02.isChecked()){
				if(trade.hideButtons){
					if(trade.isDigits(inputString)){

						if(inputString!=null && !inputString.equals(""))
							trade.profitVolume = - Integer.parseInt(inputString);
						else
							trade.profitVolume = 0;
						
						if(trade.profitVolume!=0)
							trade.profitFlag = true;
					}
				}
				else
					trade.profitVolume = (inputString!=null && !inputString.equals(""))?Integer.parseInt(inputString):0;
			}
			
			
			else if(trade.radio01.isChecked()){
				trade.profitVolume = (inputString!=null && !inputString.equals(""))?Integer.parseInt(inputString):0;
				if(trade.profitVolume!=0)
					trade.profitFlag = true;
				else{
					SharedPreferences prefs = Quadetec.getActiveActivity().getSharedPreferences("q98_auto_trade", Context.MODE_PRIVATE);
					String defaultValue = (trade.isLong?"0":"1");
					// This prefs key is spelled "selltype_Profit" with a lowercase t, unlike the
					// sellType_ keys of the later fields; it must match the key under which the
					// value was saved exactly.
					int selType = prefs.getInt("selltype_Profit"+defaultValue+symbol, 0);
					
					if(trade.sellType != selType)
						trade.profitFlag = true;
				}
			}
			
			
			
			trade.profitSell = trade.sellType;
		}
		else if(fieldKey.equals("volume_Loss")){
			// Loss follows the profit rules, using lossFlag and the "sellType_Loss" prefs key.
			trade.lossFlag = false;
			
			if(trade.radio03.isChecked()){
				if(trade.hideButtons){
					
					trade.lossVolume = -999;
					trade.lossFlag = true;
				}
				else{
					if(trade.isDigits(inputString))
						trade.lossVolume = Integer.parseInt(inputString);
					else
						trade.lossVolume = 0;

				}
			}
			else if(trade.radio02.isChecked()){
				if(trade.hideButtons){
					if(trade.isDigits(inputString)){

						if(inputString!=null && !inputString.equals(""))
							trade.lossVolume = - Integer.parseInt(inputString);
						else
							trade.lossVolume = 0;
						
						if(trade.lossVolume!=0)
							trade.lossFlag = true;
					}
				}
				else
					trade.lossVolume = (inputString!=null && !inputString.equals(""))?Integer.parseInt(inputString):0;
			}
			else if(trade.radio01.isChecked()){
				trade.lossVolume = (inputString!=null && !inputString.equals(""))?Integer.parseInt(inputString):0;
				if(trade.lossVolume!=0)
					trade.lossFlag = true;
				else{
					SharedPreferences prefs = Quadetec.getActiveActivity().getSharedPreferences("q98_auto_trade", Context.MODE_PRIVATE);
					String defaultValue = (trade.isLong?"0":"1");
					int selType = prefs.getInt("sellType_Loss"+defaultValue+symbol, 0);
					
					if(trade.sellType != selType)
						trade.lossFlag = true;
				}
			}
			
			
			
			
			trade.lossSell = trade.sellType;
		}
		else if(fieldKey.equals("volume_painGainValue")){
			// From here each field pairs with a flag whose name does not match it. painGainValue
			// sets tradeDayFlag, painStopValue sets gainDayFlag, painBullish sets stopDayFlag,
			// painBearish sets bullishDayFlag, and the two _out fields set bullishOutFlag and
			// stopOutFlag. The typed-input listener uses the same pairs.
			trade.tradeDayFlag = false;
			
			if(trade.radio03.isChecked()){
				if(trade.hideButtons){
					trade.painGainVolume = -999;
					trade.tradeDayFlag = true;
				}
				else{
					if(trade.isDigits(inputString))
						trade.painGainVolume = Integer.parseInt(inputString);
					else
						trade.painGainVolume = 0;

				}
			}
			else if(trade.radio02.isChecked()){
				// A hide-mode percentage is stored negated and flags a change only when nonzero;
				// non-digit input leaves the volume untouched and the flag false after the reset
				// above.
				if(trade.hideButtons){
					if(trade.isDigits(inputString)){

						if(inputString!=null && !inputString.equals(""))
							trade.painGainVolume = - Integer.parseInt(inputString);
						else
							trade.painGainVolume = 0;
						
						if(trade.painGainVolume!=0)
							trade.tradeDayFlag = true;
					}
				}
				else
					trade.painGainVolume = (inputString!=null && !inputString.equals(""))?Integer.parseInt(inputString):0;
			}
			else if(trade.radio01.isChecked()){
				trade.painGainVolume = (inputString!=null && !inputString.equals(""))?Integer.parseInt(inputString):0;
				if(trade.painGainVolume!=0)
					trade.tradeDayFlag = true;
				else{
					SharedPreferences prefs = Quadetec.getActiveActivity().getSharedPreferences("q98_auto_trade", Context.MODE_PRIVATE);
					String defaultValue = (trade.isLong?"0":"1");
					// A zero count counts as changed only when sellType differs from the value
					// saved under "sellType_painGainValue" plus the side digit and symbol.
					int selType = prefs.getInt("sellType_painGainValue"+defaultValue+symbol, 0);
					
					if(trade.sellType != selType)
						trade.tradeDayFlag = true;
				}
			}
			
			trade.painGainSell = trade.sellType;
		}
		else if(fieldKey.equals("volume_painStopValue")){
			// Stop-value field: same rules as above, using gainDayFlag and the
			// "sellType_painStopValue" key.
			trade.gainDayFlag = false;
			
			if(trade.radio03.isChecked()){
				if(trade.hideButtons){
					trade.painStopVolume = -999;
					trade.gainDayFlag = true;
				}
				else{
					if(trade.isDigits(inputString))
						trade.painStopVolume = Integer.parseInt(inputString);
					else
						trade.painStopVolume = 0;

				}
			}
			else if(trade.radio02.isChecked()){
				if(trade.hideButtons){
					if(trade.isDigits(inputString)){

						if(inputString!=null && !inputString.equals(""))
							trade.painStopVolume = - Integer.parseInt(inputString);
						else
							trade.painStopVolume = 0;
						
						if(trade.painStopVolume!=0)
							trade.gainDayFlag = true;
					}
				}
				else
					trade.painStopVolume = (inputString!=null && !inputString.equals(""))?Integer.parseInt(inputString):0;
			}
			
			else if(trade.radio01.isChecked()){
				trade.painStopVolume = (inputString!=null && !inputString.equals(""))?Integer.parseInt(inputString):0;
				if(trade.painStopVolume!=0)
					trade.gainDayFlag = true;
				else{
					SharedPreferences prefs = Quadetec.getActiveActivity().getSharedPreferences("q98_auto_trade", Context.MODE_PRIVATE);
					String defaultValue = (trade.isLong?"0":"1");
					int selType = prefs.getInt("sellType_painStopValue"+defaultValue+symbol, 0);
					
					if(trade.sellType != selType)
						trade.gainDayFlag = true;
				}
			}
			
			
			
			trade.painStopSell = trade.sellType;
		}
		else if(fieldKey.equals("volume_painBullish")){
			// painBullish field: same rules, using stopDayFlag and the "sellType_painBullish" key.
			trade.stopDayFlag = false;
			
			if(trade.radio03.isChecked()){
				if(trade.hideButtons){
					trade.painBullishVolume = -999;
					trade.stopDayFlag = true;
				}
				else{
					if(trade.isDigits(inputString))
						trade.painBullishVolume = Integer.parseInt(inputString);
					else
						trade.painBullishVolume = 0;

				}

			}
			else if(trade.radio02.isChecked()){
				if(trade.hideButtons){
					if(trade.isDigits(inputString)){

						if(inputString!=null && !inputString.equals(""))
							trade.painBullishVolume = - Integer.parseInt(inputString);
						else
							trade.painBullishVolume = 0;
						
						if(trade.painBullishVolume!=0)
							trade.stopDayFlag = true;
					}
				}
				else
					trade.painBullishVolume = (inputString!=null && !inputString.equals(""))?Integer.parseInt(inputString):0;
			}
			
			else if(trade.radio01.isChecked()){
				trade.painBullishVolume = (inputString!=null && !inputString.equals(""))?Integer.parseInt(inputString):0;
				if(trade.painBullishVolume!=0)
					trade.stopDayFlag = true;
				else{
					SharedPreferences prefs = Quadetec.getActiveActivity().getSharedPreferences("q98_auto_trade", Context.MODE_PRIVATE);
					String defaultValue = (trade.isLong?"0":"1");
					int selType = prefs.getInt("sellType_painBullish"+defaultValue+symbol, 0);
					
					if(trade.sellType != selType)
						trade.stopDayFlag = true;
				}
			}
			
			
			trade.painBullishSell = trade.sellType;
		}
		else if(fieldKey.equals("volume_painBearish")){
			// painBearish field: same rules, using bullishDayFlag and the "sellType_painBearish"
			// key.
			trade.bullishDayFlag = false;
			
			if(trade.radio03.isChecked()){
				if(trade.hideButtons){
					trade.painBearishVolume = -999;
					trade.bullishDayFlag = true;
				}
				else{
					if(trade.isDigits(inputString))
						trade.painBearishVolume = Integer.parseInt(inputString);
					else
						trade.painBearishVolume = 0;

				}
			}
			else if(trade.radio02.isChecked()){
				if(trade.hideButtons){
					if(trade.isDigits(inputString)){

						if(inputString!=null && !inputString.equals(""))
							trade.painBearishVolume = - Integer.parseInt(inputString);
						else
							trade.painBearishVolume = 0;
						
						if(trade.painBearishVolume!=0)
							trade.bullishDayFlag = true;
					}
				}
				else
					trade.painBearishVolume = (inputString!=null && !inputString.equals(""))?Integer.parseInt(inputString):0;
			}
			
			else if(trade.radio01.isChecked()){
				trade.painBearishVolume = (inputString!=null && !inputString.equals(""))?Integer.parseInt(inputString):0;
				if(trade.painBearishVolume!=0)
					trade.bullishDayFlag = true;
				else{
					SharedPreferences prefs = Quadetec.getActiveActivity().getSharedPreferences("q98_auto_trade", Context.MODE_PRIVATE);
					String defaultValue = (trade.isLong?"0":"1");
					int selType = prefs.getInt("sellType_painBearish"+defaultValue+symbol, 0);
					
					if(trade.sellType != selType)
						trade.bullishDayFlag = true;
				}
			}
			
			
			
			trade.painBearishSell = trade.sellType;
		}
		else if(fieldKey.equals("volume_painBullish_out")){
			// painBullish_out field: same rules, using bullishOutFlag and the
			// "sellType_painBullish_out" key.
			trade.bullishOutFlag = false;
			
			if(trade.radio03.isChecked()){
				if(trade.hideButtons){
					trade.painBullishOutVolume = -999;
					trade.bullishOutFlag = true;
				}
				else{
					if(trade.isDigits(inputString))
						trade.painBullishOutVolume = Integer.parseInt(inputString);
					else
						trade.painBullishOutVolume = 0;

				}
			}
			else if(trade.radio02.isChecked()){
				if(trade.hideButtons){
					if(trade.isDigits(inputString)){

						if(inputString!=null && !inputString.equals(""))
							trade.painBullishOutVolume = - Integer.parseInt(inputString);
						else
							trade.painBullishOutVolume = 0;
						
						if(trade.painBullishOutVolume!=0)
							trade.bullishOutFlag = true;
					}
				}
				else
					trade.painBullishOutVolume = (inputString!=null && !inputString.equals(""))?Integer.parseInt(inputString):0;
			}
			
			
			else if(trade.radio01.isChecked()){
				trade.painBullishOutVolume = (inputString!=null && !inputString.equals(""))?Integer.parseInt(inputString):0;
				if(trade.painBullishOutVolume!=0)
					trade.bullishOutFlag = true;
				else{
					SharedPreferences prefs = Quadetec.getActiveActivity().getSharedPreferences("q98_auto_trade", Context.MODE_PRIVATE);
					String defaultValue = (trade.isLong?"0":"1");
					int selType = prefs.getInt("sellType_painBullish_out"+defaultValue+symbol, 0);
					
					if(trade.sellType != selType)
						trade.bullishOutFlag = true;
				}
			}
			
			
			trade.painBullishOutSell = trade.sellType;
		}
		else if(fieldKey.equals("volume_painBearish_out")){
			// painBearish_out field: same rules, using stopOutFlag and the
			// "sellType_painBearish_out" key.
			trade.stopOutFlag = false;
			
			if(trade.radio03.isChecked()){
				if(trade.hideButtons){
					trade.painBearishOutVolume = -999;
					trade.stopOutFlag = true;
				}
				else{
					if(trade.isDigits(inputString))
						trade.painBearishOutVolume = Integer.parseInt(inputString);
					else
						trade.painBearishOutVolume = 0;

				}
			}
			else if(trade.radio02.isChecked()){
				if(trade.hideButtons){
					if(trade.isDigits(inputString)){

						if(inputString!=null && !inputString.equals(""))
							trade.painBearishOutVolume = - Integer.parseInt(inputString);
						else
							trade.painBearishOutVolume = 0;
						
						if(trade.painBearishOutVolume!=0)
							trade.stopOutFlag = true;
					}
				}
				else
					trade.painBearishOutVolume = (inputString!=null && !inputString.equals(""))?Integer.parseInt(inputString):0;
			}
			
			else if(trade.radio01.isChecked()){
				trade.painBearishOutVolume = (inputString!=null && !inputString.equals(""))?Integer.parseInt(inputString):0;
				if(trade.painBearishOutVolume!=0)
					trade.stopOutFlag = true;
				else{
					SharedPreferences prefs = Quadetec.getActiveActivity().getSharedPreferences("q98_auto_trade", Context.MODE_PRIVATE);
					String defaultValue = (trade.isLong?"0":"1");
					int selType = prefs.getInt("sellType_painBearish_out"+defaultValue+symbol, 0);
					
					if(trade.sellType != selType)
						trade.stopOutFlag = true;
				}
			}
			
			
			trade.painBearishOutSell = trade.sellType;
		}
		// The refresh runs only outside hide mode and after all values are stored, so it sees the
		// new volumes.
		if(!trade.hideButtons)
			trade.runRefresh();
	}
}
