/*
 * Runs on the OK button of the manual-price dialog. It normalizes the typed price and stores it on
 * the symbol's WatchlistItem for the plan's side. It then saves it under "_manual" through
 * saveConditionValues and refreshes the plan's display, alert flags and labels. priceInput is
 * rewritten step by step and each later step reads it back, so the order matters.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.widget.EditText;

import java.util.Locale;

import com.quadetec.android.quadetec.data.format.PriceFormatter;

class ManualPriceSaver
  implements DialogInterface.OnClickListener
{
  ManualPriceSaver(FutureTradeDay paramHT1, EditText paramEditText) {
    this.parent = paramHT1;
    this.priceInput = paramEditText;
  }
  
  public void onClick(DialogInterface dialoginterface, int id)
  {
    String key = this.parent.plan.commodityKey;
    
    String manualPrice = this.priceInput.getText().toString();
    
    // A leading dot gets a zero, so ".5" becomes "0.5".
    if( (manualPrice.length() > 0) && (manualPrice.charAt(0) == '.')){
      manualPrice = "0" + manualPrice;
      this.priceInput.setText(manualPrice);
    }
    
    // A trailing dot is formatted to two decimals. "5." becomes "5.00" here and "5.0" below. A
    // lone "." goes "0." then "0.00" and is cleared as zero below.
    if( (manualPrice.length() > 0) && (manualPrice.charAt( manualPrice.length() - 1 ) == '.')){
      this.priceInput.setText(String.format(Locale.US, "%.2f",Float.parseFloat(manualPrice)));
    }
    
    // Reparsing through Float or Integer drops leading and trailing zeros. "007" becomes "7" and
    // "1.50" becomes "1.5".
    if(!this.priceInput.getText().toString().equals("")   ){         
      if(this.priceInput.getText().toString().contains(".")){
        this.priceInput.setText(""+Float.valueOf(this.priceInput.getText().toString()));
      }
      else{
        this.priceInput.setText(""+Integer.valueOf(this.priceInput.getText().toString()));
      }
    }
    
    // Any value equal to zero, such as "0" or "0.0", ends as an empty string.
    if( this.priceInput.getText().length() > 0){
      if(Float.valueOf(this.priceInput.getText().toString()) == 0 ){
        this.priceInput.setText("");
      }
    }
    
    if(manualPrice.equals("")){
     }
    
    if ((key != null) && (WiselyNotifySetting.itemMap.containsKey(key))) {
      if (this.parent.plan.shortOrLong) {
        ((WatchlistItem)WiselyNotifySetting.itemMap.get(key)).setLongManual(this.priceInput.getText().toString());
      } else {
        ((WatchlistItem)WiselyNotifySetting.itemMap.get(key)).setShortManual(this.priceInput.getText().toString());
      }
    }
    
    ContentValues updationValues = new ContentValues();
    // Reads the item again to take the stored value. Without an item the typed text is stored as is.
    WatchlistItem stockNode = (WatchlistItem)WiselyNotifySetting.itemMap.get(key);
    if (stockNode == null) {
       updationValues.put("_manual", this.priceInput.getText().toString());
    } else if (this.parent.plan.shortOrLong) {
       stockNode.setLongManual(this.priceInput.getText().toString());       
       updationValues.put("_manual", stockNode.getLongManual());
      } else {
       stockNode.setShortManual(this.priceInput.getText().toString());
       updationValues.put("_manual", stockNode.getShortManual());
    }
    
    // An empty string makes parseFloat throw. The catch then blanks the price view and stores
    // "_manual" as empty.
    String str1 = this.priceInput.getText().toString();
    try
    {
    	this.parent.plan.manualPriceView.setText(PriceFormatter.formatPrice(this.parent.plan.commodityKey, Float.parseFloat(str1)));
    }
    catch (Exception ex)
    {
    	this.parent.plan.manualPriceView.setText("");
    	if (this.parent.plan.shortOrLong) 
    	{
          updationValues.put("_manual", "");
        } 
    	else 
    	{
          updationValues.put("_manual", "");
        }
    } 
     
    // The value is saved before the three refreshes, which run in this order on the plan.
    this.parent.plan.saveConditionValues(updationValues);    
    
    this.parent.plan.updatePriceDisplay();
    this.parent.plan.updateAlertFlags();
    this.parent.plan.updateLabelsAsync();
  }  
  private final EditText priceInput;
  final FutureTradeDay parent;
}
