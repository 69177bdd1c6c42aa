/*
 * Recolors an action plan's four alert rows against the latest quote. A level turns yellow when
 * the price has crossed it and white otherwise. It fills plan.stockEntry from
 * PortfolioManager.itemCache and plan.quoteData from that entry's history when either is unset,
 * and changes nothing while no entry is found. Gain and stop levels also need the previous day's
 * level and at least three daily bars. Bullish and bearish levels compare only with the last
 * price. The long or short getters of the symbol's WatchlistItem are read according to
 * plan.shortOrLong.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.cache.BarData;
import com.quadetec.android.quadetec.data.cache.Period;

import java.util.ArrayList;
import java.util.List;

class PriceColorUpdater implements Runnable
{
  PriceColorUpdater(Q98_ActionPlan_V2 q98_ActionPlan_V2) {
    this.plan = q98_ActionPlan_V2;
  }

  public void run() {
    // wItem is dereferenced without a null check once an entry exists, so the symbol must be in
    // itemMap.
    WatchlistItem wItem = (WatchlistItem)WiselyNotifySetting.itemMap.get(this.plan.commodityKey);
    // stockEntry stays on the plan, so the cache is consulted only while it is null.
    if (this.plan.stockEntry == null) {
      this.plan.stockEntry = ((StockEntry)PortfolioManager.itemCache.get(this.plan.commodityKey));
    }
    
    if (this.plan.stockEntry != null) {
      // The quote is taken once from the entry and reused for as long as plan.quoteData stays
      // set.
      if (this.plan.quoteData == null) {
        this.plan.quoteData = this.plan.stockEntry.history;
      }
      
      // Color 0 is fully transparent, so all four rows lose any background before text colors are
      // chosen.
      this.plan.painStopRow.setBackgroundColor(0);
      this.plan.painGainRow.setBackgroundColor(0);
      this.plan.overUpRow.setBackgroundColor(0);
      this.plan.overDownRow.setBackgroundColor(0);
      
      // -1 is white, -256 is yellow (highlight)
      List<BarData> barArray = new ArrayList( this.plan.stockEntry.quote.getBars(Period.DAILY));
      
      if(this.plan.shortOrLong){
        // The tests run in this order so that null and empty are caught before equals, and "0" and
        // "----" before Float.valueOf parses the text. Long gain turns yellow when the level is
        // above the last price and yesterday's level was below the previous close. Levels 10 and 9
        // with prices 9.5 and 9.2 give 10 > 9.5 and 9 < 9.2, so the text is yellow.
        if( wItem.getLongPainGain() == null || wItem.getLongPainGain().equals(""))
          this.plan.painGainText.setTextColor(-1);
        else if( wItem.getLongPainGain().equals("0"))
          this.plan.painGainText.setTextColor(-1);
        else if( wItem.getLongPainYesterdayGain() == null || wItem.getLongPainYesterdayGain().equals(""))
          this.plan.painGainText.setTextColor(-1);
        else if( barArray.size() <= 2)
          this.plan.painGainText.setTextColor(-1);
        else if( wItem.getLongPainGain().equals("----"))
          this.plan.painGainText.setTextColor(-1);
        else if( wItem.getLongPainYesterdayGain().equals("----"))
          this.plan.painGainText.setTextColor(-1);
        else if( Float.valueOf( wItem.getLongPainGain() ) > this.plan.quoteData.getLastPrice() && 
        		 Float.valueOf( wItem.getLongPainYesterdayGain() ) < barArray.get(barArray.size()-2).getClose() )
          this.plan.painGainText.setTextColor(-256);
        else
          this.plan.painGainText.setTextColor(-1);
        
        // Long stop is the mirror case: yellow when the level is below the last price and
        // yesterday's level was above the previous close. In that case only the text color
        // changes, and the row keeps the transparent background set above.
        if( wItem.getLongStopValue() == null || wItem.getLongStopValue().equals("")){
          this.plan.painStopRow.setBackgroundColor(0);
          this.plan.painStopText.setTextColor(-1);
        }
        else if( wItem.getLongStopValue().equals("0")){
          this.plan.painStopRow.setBackgroundColor(0);
          this.plan.painStopText.setTextColor(-1);
        }
        else if( wItem.getLongPainYesterdayStop() == null || wItem.getLongPainYesterdayStop().equals("")){
          this.plan.painStopRow.setBackgroundColor(0);
          this.plan.painStopText.setTextColor(-1);
        }
        else if( barArray.size() <= 2){
          this.plan.painStopRow.setBackgroundColor(0);
          this.plan.painStopText.setTextColor(-1);
        }
        else if( wItem.getLongStopValue().equals("----")){
          this.plan.painStopRow.setBackgroundColor(0);
          this.plan.painStopText.setTextColor(-1);
        }
        else if( wItem.getLongPainYesterdayStop().equals("----")){
          this.plan.painStopRow.setBackgroundColor(0);
          this.plan.painStopText.setTextColor(-1);
        }
        else if( Float.valueOf( wItem.getLongStopValue() ) < this.plan.quoteData.getLastPrice() && 
            	 Float.valueOf( wItem.getLongPainYesterdayStop() ) > barArray.get(barArray.size()-2).getClose() )
          this.plan.painStopText.setTextColor(-256);
        else{
          this.plan.painStopRow.setBackgroundColor(0);
          this.plan.painStopText.setTextColor(-1);
        }
      }
      else{
    	  // The short side reverses each comparison. Gain is highlighted when it is below the last
    	  // price and yesterday's gain was above the previous close.
    	  if( wItem.getShortPainGain() == null || wItem.getShortPainGain().equals(""))
    	        this.plan.painGainText.setTextColor(-1);
    	   else if( wItem.getShortPainGain().equals("0"))
    	        this.plan.painGainText.setTextColor(-1);
      	   else if( wItem.getShortPainYesterdayGain() == null || wItem.getShortPainYesterdayGain().equals(""))
               this.plan.painGainText.setTextColor(-1);
      	   else if( barArray.size() <= 2)
               this.plan.painGainText.setTextColor(-1);
         else if( wItem.getShortPainGain().equals("----"))
               this.plan.painGainText.setTextColor(-1);
           else if( wItem.getShortPainYesterdayGain().equals("----"))
               this.plan.painGainText.setTextColor(-1);
         else if( Float.valueOf( wItem.getShortPainGain() ) < this.plan.quoteData.getLastPrice() && 
               	 Float.valueOf( wItem.getShortPainYesterdayGain() ) > barArray.get(barArray.size()-2).getClose() )
                this.plan.painGainText.setTextColor(-256);
           else
               this.plan.painGainText.setTextColor(-1);
           
           // Short stop is highlighted when it is above the last price and yesterday's stop was
           // below the previous close. Only text colors are set here.
           if( wItem.getShortStopValue() == null || wItem.getShortStopValue().equals(""))
               this.plan.painStopText.setTextColor(-1);
           else if( wItem.getShortStopValue().equals("0"))
               this.plan.painStopText.setTextColor(-1);
           else if( wItem.getShortPainYesterdayStop() == null || wItem.getShortPainYesterdayStop().equals(""))
               this.plan.painStopText.setTextColor(-1);
           else if( barArray.size() <= 2)
               this.plan.painStopText.setTextColor(-1);
           else if( wItem.getShortStopValue().equals("----"))
               this.plan.painStopText.setTextColor(-1);
           else if( wItem.getShortPainYesterdayStop().equals("----"))
               this.plan.painStopText.setTextColor(-1);
           else if( Float.valueOf( wItem.getShortStopValue() ) > this.plan.quoteData.getLastPrice() && 
                	 Float.valueOf( wItem.getShortPainYesterdayStop() ) < barArray.get(barArray.size()-2).getClose() )
               this.plan.painStopText.setTextColor(-256);
           else
               this.plan.painStopText.setTextColor(-1);
      }                 
      
      // Bullish is yellow when above the last price and bearish when below it, with no bar history
      // needed. With a last price of 20, bullish "21" and bearish "19" both turn yellow.
      if(this.plan.shortOrLong){
        if( wItem.getLongPainBullish() == null || wItem.getLongPainBullish().equals(""))
              this.plan.overUpText.setTextColor(-1);
        else if( wItem.getLongPainBullish().equals("0"))
              this.plan.overUpText.setTextColor(-1);
        else if( wItem.getLongPainBullish().equals("----") )
                this.plan.overUpText.setTextColor(-1);
        else if( Float.valueOf( wItem.getLongPainBullish() ) > this.plan.quoteData.getLastPrice() )
              this.plan.overUpText.setTextColor(-256);
        else
              this.plan.overUpText.setTextColor(-1);
        
        if( wItem.getLongPainBearish() == null || wItem.getLongPainBearish().equals(""))
           this.plan.overDownText.setTextColor(-1);
        else if( wItem.getLongPainBearish().equals("0"))
           this.plan.overDownText.setTextColor(-1);
        else if( wItem.getLongPainBearish().equals("----"))
            this.plan.overDownText.setTextColor(-1);
        else if( Float.valueOf( wItem.getLongPainBearish() ) < this.plan.quoteData.getLastPrice() )
           this.plan.overDownText.setTextColor(-256);
        else
           this.plan.overDownText.setTextColor(-1);
      }
      else{
    	  // The same comparisons as the long side, read through the Short getters.
    	  if( wItem.getShortPainBullish() == null || wItem.getShortPainBullish().equals(""))
                this.plan.overUpText.setTextColor(-1);
          else if( wItem.getShortPainBullish().equals("0"))
                this.plan.overUpText.setTextColor(-1);
          else if( wItem.getShortPainBullish().equals("----") )
                  this.plan.overUpText.setTextColor(-1);
          else if( Float.valueOf( wItem.getShortPainBullish() ) > this.plan.quoteData.getLastPrice() )
                this.plan.overUpText.setTextColor(-256);
          else
                this.plan.overUpText.setTextColor(-1);
          
          if( wItem.getShortPainBearish() == null || wItem.getShortPainBearish().equals(""))
               this.plan.overDownText.setTextColor(-1);
          else if( wItem.getShortPainBearish().equals("0"))
               this.plan.overDownText.setTextColor(-1);
          else if( wItem.getShortPainBearish().equals("----"))
               this.plan.overDownText.setTextColor(-1);
          else if( Float.valueOf( wItem.getShortPainBearish() ) < this.plan.quoteData.getLastPrice() )
               this.plan.overDownText.setTextColor(-256);
          else
               this.plan.overDownText.setTextColor(-1);
      }            
      
    }
  }
  final Q98_ActionPlan_V2 plan;
}
