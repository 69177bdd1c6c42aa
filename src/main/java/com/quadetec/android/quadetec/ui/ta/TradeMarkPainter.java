/*
 * Static painter for trade marks on a price chart, shared by every chart in the process. Callers
 * load a mark list, an optional period filter, buy and sell bitmaps and the enabled flag; the
 * chart then calls drawMarks for each bar with that bar's packed date and position. drawMarks
 * matches marks by day, by week start or by year and month, following the chart period, draws the
 * matching bitmaps and writes each drawn box back onto the mark. Dates are packed ints: day in the
 * low 5 bits, month in the next 4, years since 1960 above those.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.resources.Dimens;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

public class TradeMarkPainter {

    /**
     * Raw list; drawMarks casts every element to TradeMark, so any other element type fails only
     * at draw time.
     */
    private static List marks=null ;
    
    private static boolean enabled = false;
    
    private static String label=null;
    
    /**
     * When set, marks draw only on charts whose period equals it; null allows every non-minute
     * period.
     */
    private static Period period = null;
    
    private static Bitmap buyBitmap;
    
    private static Bitmap sellBitmap;
    
    private static boolean ready = false;

    
    public static List getMarks(){
    	return marks;
    }
    
	
	public static String getLabel() {
		return label;
	}


	public static void setLabel(String label) {
		TradeMarkPainter.label = label;
	}

	
	public static boolean isEnabled(){
		return enabled;
	}
	
	public static boolean isReady(){
		return ready;
	}
	
	public static void setReady(boolean flag)
	{
		ready = flag;
	}
	
	/**
	 * Copies the given elements, so later changes to the caller's list are not seen here; a null
	 * argument throws NullPointerException in either branch.
	 */
	public static void setMarks(List mark){

		if ( TradeMarkPainter.marks == null )
		{
			TradeMarkPainter.marks= new ArrayList(mark);
		}
		else
		{
			// The existing list is reused, so a reference returned earlier by getMarks sees the
			// new contents.
			TradeMarkPainter.marks.clear();
			TradeMarkPainter.marks.addAll(mark);
		}
	}
	
	public static void setPeriod(Period period ){
		TradeMarkPainter.period=period;
	}
	
	/**
	 * Takes a boxed Boolean, so a null argument throws NullPointerException on unboxing.
	 */
	public static void setEnabled(Boolean enabled){
		TradeMarkPainter.enabled=enabled;
	}
	
	/**
	 * Disables drawing and recycles each bitmap not yet recycled, nulling its field; the mark
	 * list, label and period are kept.
	 */
	public static void release()
	{
		enabled = false;
		
		if ( buyBitmap != null )
		{
			if ( !buyBitmap.isRecycled() )
			{
				buyBitmap.recycle();
				buyBitmap = null;
			}
		}
		
		if ( sellBitmap != null )
		{
			if ( !sellBitmap.isRecycled() )
			{
				sellBitmap.recycle();
				sellBitmap = null;
			}
		}
	}

    /**
     * The references are stored as given, and release later recycles these same bitmaps.
     */
    public static void setBitmaps(Bitmap buy,Bitmap sell){
    	
    	buyBitmap=buy;
        sellBitmap=sell;
    }
	
	public static void drawMarks(Canvas canvas,Paint paint,float posX,float posY,int date,Period chartPeirod){
		Log.d("ss", "drawMark");
		// Nothing is drawn for minute charts, for a chart period other than the filter period, or
		// for a null or empty list.
		if(!enabled || chartPeirod.isMinute() 
				|| (TradeMarkPainter.period!=null && !TradeMarkPainter.period.equals(chartPeirod))
				|| marks == null || marks.isEmpty())
			return;
		if(marks.size()==0) 
			return;
        TradeMark mark=null;
  	  	// Every matching mark is drawn, so several marks on one bar stack at the same x; the mark
  	  	// variable ends on the last one matched.
  	  	for(TradeMark i : (List<TradeMark>)marks ){
           boolean draw = false;
  	  		// Periods other than daily, weekly and monthly leave draw false, so no marks show on
  	  		// them.
  	  		if(chartPeirod.equals(Period.DAILY)){
  	  			draw=i.date==date;
  	  			
  	  		}else if(chartPeirod.equals(Period.WEEKLY)){
  	  			draw=TradeMarkPainter.getWeekStartDate(date)==TradeMarkPainter.getWeekStartDate(i.date);
  	  		}else if(chartPeirod.equals(Period.MONTHLY)){
  	  			draw=TradeMarkPainter.formatYearMonth(date).equals(TradeMarkPainter.formatYearMonth(i.date));
  	  		}
           // The alpha of 128, about half opacity, is set on the caller's paint and stays set
           // after this method returns.
           paint.setAlpha(128);
           
  	  		if(draw){

                mark = i;
                  if(mark!=null ){

	                  	// A buy bitmap of height h spans posY-h+1 to posY+1, but its recorded box
	                  	// is shifted down by the value-row height vh: with posY 200, h 30 and vh
	                  	// 20, it is drawn from y 171 and records top 191 and bottom 220.
	                  	if( mark.side.equals(TradeSide.buy))
		                {
	                  		if(TradeMarkPainter.buyBitmap != null)
	                  		{
			                  canvas.drawBitmap(TradeMarkPainter.buyBitmap,posX,posY-TradeMarkPainter.buyBitmap.getHeight()+1,paint);
			                  mark.setLeft(posX);
			                  mark.setTop((int) (posY - TradeMarkPainter.buyBitmap.getHeight() +1+ Quadetec.getAppContext().getResources().getDimension(Dimens.tachart_value_height)));
			                  mark.setRight(TradeMarkPainter.buyBitmap.getWidth());
			                  mark.setBottom((int)(Quadetec.getAppContext().getResources().getDimension(Dimens.tachart_value_height)+posY));
	                  		}
		                }
	                     else if(mark.side.equals(TradeSide.sell))
	                	 {
	                    	 if(TradeMarkPainter.sellBitmap != null)
	                    	 {
	                		 // Sell bitmaps are pinned to y 0 whatever posY is; with height 30 and
	                		 // vh 20 the recorded box runs from 20 to 50.
	                		 canvas.drawBitmap(TradeMarkPainter.sellBitmap,posX,0,paint);
	                		 mark.setLeft(posX);
	                		 mark.setTop((int) Quadetec.getAppContext().getResources().getDimension(Dimens.tachart_value_height));
	                		 mark.setRight(TradeMarkPainter.sellBitmap.getWidth());
	                		 mark.setBottom((int)(TradeMarkPainter.sellBitmap.getHeight()+Quadetec.getAppContext().getResources().getDimension(Dimens.tachart_value_height)));
	                    	 }
	                	 }
	                     else
	                     {
	                            // ALL draws both bitmaps, and its buy box is shifted up by vh
	                            // rather than down: posY 200, h 30 and vh 20 record top 151 and
	                            // bottom 180, and the sell box then overwrites both values if the
	                            // sell bitmap exists.
	                            if(TradeMarkPainter.buyBitmap != null)
	                            {
	                                canvas.drawBitmap(TradeMarkPainter.buyBitmap,posX,posY-TradeMarkPainter.buyBitmap.getHeight()+1,paint);
	                                mark.setLeft(posX);
	                                mark.setTop((int) (posY - TradeMarkPainter.buyBitmap.getHeight() + 1 - Quadetec.getAppContext().getResources().getDimension(Dimens.tachart_value_height)));
	                                mark.setRight(TradeMarkPainter.buyBitmap.getWidth());
	                                mark.setBottom((int)(posY-Quadetec.getAppContext().getResources().getDimension(Dimens.tachart_value_height)));
	                            }
	                            
	                            if(TradeMarkPainter.sellBitmap != null)
	                            {
	                                canvas.drawBitmap(TradeMarkPainter.sellBitmap,posX,0,paint);
	                                mark.setLeft(posX);
	                                mark.setTop((int) Quadetec.getAppContext().getResources().getDimension(Dimens.tachart_value_height));
	                                mark.setRight(TradeMarkPainter.sellBitmap.getWidth());
	                                mark.setBottom((int)(TradeMarkPainter.sellBitmap.getHeight()+Quadetec.getAppContext().getResources().getDimension(Dimens.tachart_value_height)));
	                            }
	                     }

                  }
  	  		}
  	  }
  }  
	
    /**
     * Returns the packed date of the Sunday that starts the given date's week, so two dates in the
     * same Sunday-to-Saturday week give the same value.
     */
    public static int getWeekStartDate(int date){
    	
    	// The 4-bit month field is 1-based and GregorianCalendar months are 0-based, hence the
    	// minus one; the 5-bit day field holds 1 to 31.
    	int year=(date>>9)+1960,month=((date>>5)&0x0f)-1,day=date&0x1f;
    	GregorianCalendar cal= new GregorianCalendar(year,month,day);
    	int currentDayOfWeek=cal.get(GregorianCalendar.DAY_OF_WEEK);
    	// DAY_OF_WEEK is 1 on Sunday, so a Wednesday, value 4, steps back 3 days; add carries into
    	// the previous month or year when needed.
    	cal.add(GregorianCalendar.DAY_OF_MONTH,-(currentDayOfWeek-1));

    	// Month goes back to 1-based before packing, using the same bit layout as the input.
    	int dateToEncode=((cal.get(GregorianCalendar.YEAR)-1960)<<9)|((cal.get(GregorianCalendar.MONTH)+1)<<5)|cal.get(GregorianCalendar.DAY_OF_MONTH);
    	return dateToEncode;
    	
    }
    
/**
 * Formats the year and the zero-padded month, ignoring the day, so monthly charts match any two
 * dates in the same month; month 3 prints as 03.
 */
public static String formatYearMonth(int date){
    	
    	int y= (date>>9)+1960,m=(date>>5)&0x0f;
    	
    	 return String.format("%d/%02d", y,m);
    }
	


}
