/*
 * Draws the date and time labels under a chart's bars and places the favourite heart buttons.
 * bindChart takes the first label and both heart buttons from a ChartActionPanel. updateLabels
 * then walks the chart's bars at the current zoom and picks the bars where the hour, day, month or
 * year changes. At each one it places a TextView at that bar's x offset, dropping any label that
 * would overlap the previous one. obtainLabel reuses or creates labels by index and
 * removeLabelsFrom detaches those a pass did not use, so textViews grows but never shrinks. On
 * daily trend charts positionHearts puts the hearts over the bar matching a date saved per stock.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.cache.BarData;
import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.data.format.AppUtil;
import com.quadetec.android.quadetec.data.format.PreferenceStore;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;
import com.quadetec.android.resources.ResourceIds2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class DateView extends RelativeLayout {
   // GMT offset, in hours, of the reference time zone used for the US market
   private static final int NY_GMT_OFFSET_HOURS = -5;

   /**
    * Cache of date labels in draw order. Entry 0 is the label taken from the chart panel; later
    * entries are created by obtainLabel and kept for reuse even after they are detached.
    */
   private final List textViews = new ArrayList();
   private ChartActionPanel chart;
   /**
    * Pixel text size given to every label: the first label's size plus one, truncated, so 13.5 px
    * becomes 14.
    */
   private int textSize;
   private ImageButton greyHeartButton;
   private ImageButton redHeartButton;

   public DateView(Context ctx) {
      super(ctx);
   }

   public DateView(Context ctx, AttributeSet attrs) {
      super(ctx, attrs);
   }

   public DateView(Context ctx, AttributeSet attrs, int defStyle) {
      super(ctx, attrs, defStyle);
   }

   /**
    * Rebinds only for a different panel, so passing the same panel again does no work.
    */
   public void setChart(ChartActionPanel other) {
      if (other != chart) {
         bindChart(other);
      }
   }

   /**
    * Only the first call, while the cache is empty, looks up the first label and both heart
    * buttons. Later calls just swap the chart reference, so the label and hearts stay those of the
    * first panel. The grey heart is always hidden here; the red one is hidden only outside trend
    * mode.
    */
   public void bindChart(ChartActionPanel other) {
      this.chart = other;

      if (textViews.size() == 0) {
         TextView premier = (TextView) other.findView(ResourceIds2.dateText);

         textSize = (int) (premier.getTextSize() + 1);

         textViews.add(premier);
         
         greyHeartButton = (ImageButton) other.findView(ResourceIds2.ib_greyHeart);
         greyHeartButton.setVisibility(View.GONE);
         redHeartButton = (ImageButton) other.findView(ResourceIds2.ib_redHeart);
         
     	if (!Quadetec.isTrend()) {
     		greyHeartButton.setVisibility(View.GONE);
     		redHeartButton.setVisibility(View.GONE);
     	} 
      }
   }

   /**
    * Returns the current text of every cached label in draw order, detached ones included, or null
    * before bindChart has run.
    */
   public List getDateList() {
      if (textViews.size() > 0) {
         final List rc = new ArrayList();
         final Iterator iter = textViews.iterator();

         while (iter.hasNext()) {
            rc.add(((TextView) iter.next()).getText().toString());
         }
         return rc;
      }
      return null;
   }

   /**
    * Returns the label for draw slot idx, reusing a cached one or creating and caching a new one,
    * and attaches it to this view if needed. The fresh layout params reset leftMargin to 0, so
    * callers set the position after each call. Creating a label needs bindChart to have filled
    * slot 0.
    */
   private TextView obtainLabel(int idx) {
      TextView rc = null;

      if (idx < textViews.size()) {
         rc = (TextView) textViews.get(idx);
         // Text is white only when trend mode and trend highlighting are both on, otherwise black.
         // This is reapplied on every call, so a mode change shows on the next pass.
         if (Quadetec.isTrend() && TabFragment.trendHighlight)
        	 rc.setTextColor(Color.WHITE);
         else
        	 rc.setTextColor(Color.BLACK);
         rc.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
         rc.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
               RelativeLayout.LayoutParams.MATCH_PARENT));
      }

      else {
         final TextView parent = (TextView) textViews.get(0);

         rc = new TextView(getContext());

         if (Quadetec.isTrend() && TabFragment.trendHighlight)
        	 rc.setTextColor(Color.WHITE);
         else
        	 rc.setTextColor(Color.BLACK);

         rc.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

         rc.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
               RelativeLayout.LayoutParams.MATCH_PARENT));

         textViews.add(rc);
      }

      if (rc.getParent() != this) {
         addView(rc);
      }
      return rc;
   }

   /**
    * Detaches the labels from idx to the end from this layout but keeps them cached, so
    * obtainLabel can reattach them later. An idx at or past the cache size does nothing.
    */
   private void removeLabelsFrom(int idx) {
      final int max = textViews.size();

      if (idx < max) {
         final List remove = textViews.subList(idx, max);
         final Iterator iter = remove.iterator();

         TextView label = null;
         while (iter.hasNext()) {
            label = (TextView) iter.next();

            if (label.getParent() == this) {
               removeView(label);
            }
         }
      }
   }

   /**
    * Lays labels out across size pixels, giving each bar the chart zoom's width. Does nothing
    * until a chart is bound. Each branch tracks s, the current bar's x, and e, the right edge of
    * the last placed label. A label is placed only if its start lies past e, so crowded labels are
    * dropped. drawIdx counts the placed labels so that the leftovers can be detached at the end.
    */
   public void updateLabels(int size) {
      if (chart != null) {
         final List bs = new ArrayList(chart.getBars());
         final List trendBs = new ArrayList(chart.getOriginalBars());

         final int NS = bs.size();

         // With no bars, all labels are detached.
         if (NS == 0) {
            removeLabelsFrom(0);
            return;
         }

         // A daily ReKLine chart with no comparison and no original bars shows no date labels.
         if (chart.getPeriod() == Period.DAILY
               && MainContentChart.chartType == ChartType.ReKLine
               && TabFragment.trendCompared == false && trendBs.size() == 0) {
            removeLabelsFrom(0);
            return;
         }

         final Period p = chart.getPeriod();
         final float z = ChartActionPanel.getChartZoom();

         // The main chart is asked to redraw when the second trend chart is off and at least one
         // trend line has a source other than TrendPower_Line.
         boolean findLine = false;
         for (final Object item : ChartActionPanel.trendLineChart.lines) {
        	 final TrendLine line = (TrendLine) item;
        	 Log.e("alex", "line" + line.getSource());
        	 if(!line.getSource().equals(DrawingToolType.TrendPower_Line)){
        		 findLine = true;
        		 break;
        	 }
         }
         
         if(!trendlinechart.chartEnabled2 && findLine)
        	 ChartActionPanel.mainChart.setRedraw(true);

         int drawIdx;

         if (p.isMinute()) {
            short dateRef = 0;
            short timeRef = 0;
            int monthRef = 0;
            boolean flagRef = false;

            // t is the hour step between labels: 1, or 3 for 15-minute bars.
            int t = 1;

            if (p == Period.MINUTE_15)
               t = 3;

            float s = 0.0f;
            float e = 0;

            drawIdx = 0;

            for (final Iterator iter = bs.iterator(); iter.hasNext(); s += z) {
               final BarData bar = (BarData) iter.next();

               final short date = bar.getDate();
               final short time = bar.getTime();

               switch (p) {
               case MINUTE_1:
               case MINUTE_5:
               case MINUTE_15:
                  // Skips a bar on the same date whose hour has not moved by exactly t since the
                  // last bar that passed this test. In the China market a jump from hour 11 to
                  // hour 13 still passes. For example, with MINUTE_15 and a reference hour of 9, a
                  // bar at hour 12 differs by 3 and passes, while a bar at hour 10 is skipped.
                  if (dateRef == date
                        && (time / 60) - (timeRef / 60) != t
                        && (!Quadetec.isChinaMarket() || time / 60 != 13
                              || (time / 60) - (timeRef / 60) != 2)) {
                     break;

                  } else {
                     if ((dateRef == date) || (time % 60) < 60) {
                        float pos = s;
                        // Moving x 0 to 1 lets the first label pass the pos > e test, since e
                        // starts at 0.
                        if (s == 0) {
                           pos = s + 1;
                        }

                        // The label is the hour, time divided by 60, so a time of 570 shows 9.
                        String dateTxt = String.format("%d", time / 60);

                        final TextView label = obtainLabel(drawIdx);

                        final int width = (int) label.getPaint().measureText(dateTxt);
                        // Clamps the label so it ends at the right edge of the view.
                        if (pos > size - width) {
                           pos = size - width;
                        }

                        if (pos > e) {
                           label.setText(dateTxt);
                           ((LayoutParams) label.getLayoutParams()).leftMargin = (int) pos;
                           e = pos + width;
                           drawIdx++;
                        }
                     }

                     dateRef = date;
                     timeRef = time;
                  }
                  break;

               case MINUTE_30:
               case MINUTE_60:
                  // month bits of the packed date
                  final int month = (date >> 5) & 15;

                  // On 30- and 60-minute charts a date change draws the day of the month when
                  // flagRef is set, on the first bar, or when the month changes. For MINUTE_30
                  // flagRef is set after every change, so every day is labelled. For MINUTE_60 it
                  // flips at each change, so every other day is labelled, and a month change
                  // forces a label.
                  if (dateRef != date) {
                     if (flagRef || dateRef == 0 || monthRef != month) {
                        if (monthRef != month)
                           flagRef = true;

                        float pos = s;
                        if (s == 0) {
                           pos = s + 1;
                        }

                        // The day of the month comes from the low five bits of the packed date.
                        final String dateTxt = String.format("%d", date & 31);

                        final TextView label = obtainLabel(drawIdx);

                        final int width = (int) label.getPaint().measureText(dateTxt);
                        if (pos > size - width) {
                           pos = size - width;
                        }

                        if (pos > e) {
                           label.setText(dateTxt);
                           ((LayoutParams) label.getLayoutParams()).leftMargin = (int) pos;
                           e = pos + width;
                           drawIdx++;
                        }
                     }

                     flagRef = p == Period.MINUTE_60 ? !flagRef : true;

                     dateRef = date;
                     monthRef = month;
                  }
                  break;

               default:
                  break;
               }
            }

         } else {
            // Hearts are placed only on daily charts in trend mode when they are neither locked
            // nor hidden; the other non-minute periods hide them.
            if (p == Period.DAILY) {
               if (Quadetec.isTrend() && !TabFragment.heartsLocked && !TabFragment.heartsHidden) {
                  positionHearts(z, bs);
                  chart.updateFavoriteVisibility();
               }
            } else {
               greyHeartButton.setVisibility(View.GONE);
               redHeartButton.setVisibility(View.GONE);
            }

            // monthly labels use the year bits, other periods the month bits
            int monthBit;
            if (p != Period.MONTHLY)
               monthBit = 5;
            else
               monthBit = 9;

            // Shifting off the day bits leaves year*16+month, so a change means a new month.
            // MONTHLY also shifts off the month, leaving only the year count.
            int lastDate = (((BarData) bs.get(0)).getDate() & 0xFFFF) >> monthBit;

            int t = 1;

            // On weekly charts only months that are multiples of 3 get a label, through the
            // (curDate & 0xf) % t test.
            if (p == Period.WEEKLY)
               t = 3;

            // The first bar only seeds lastDate. Labelling starts with the second bar, so s starts
            // one bar width in.
            final List rest = new ArrayList(bs.subList(1, NS));

            float s = z;
            float e = 0;

            drawIdx = 0;

            // Starts at BAR_OFFSET within rest. A null or flagged bar ends the whole update at
            // once, without the final detach.
            for (int i = ChartConstants.BAR_OFFSET; i < rest.size(); i++, s += z) {
               if (i < 0 || i >= rest.size()) {
                  return;
               }

               final BarData bar = (BarData) rest.get(i);

               if (bar == null || bar.isFlagged()) {
                  return;
               }

               final int curDate = (bar.getDate() & 0xFFFF) >> monthBit;

               // Skips bars in the same month (or year) as the previous bar and, on weekly charts,
               // months not divisible by 3.
               if (curDate == lastDate || (curDate & 0xf) % t != 0) {
                  continue;
               }

               float pos;
               // If the bar's x touches the last label's right edge, the label starts one pixel
               // after it so the pos > e test passes.
               if (s != e && s != e - 1) {
                  pos = s;
               } else {
                  pos = e + 1;
               }

               String dateTxt;
               if (p != Period.MONTHLY) {
                  dateTxt = String.format("%d", curDate & 0xf);
               } else {
                  // Monthly labels show the year: 1960 is added to the year bits and the last two
                  // digits are kept, with a leading zero.
                  dateTxt = String.format("%02d", (curDate + 1960) % 100);
               }

               // January on daily charts and March on weekly charts get the two-digit year
               // appended, as 1/'yy or 3/'yy.
               if (p == Period.DAILY && dateTxt.equals("1")) {
                  dateTxt += "/'" + String.format("%02d", (((bar.getDate() & 0xFFFF) >> 9) + 1960) % 100);
               }
               if (p == Period.WEEKLY && dateTxt.equals("3")) {
                  dateTxt += "/'" + String.format("%02d", (((bar.getDate() & 0xFFFF) >> 9) + 1960) % 100);
               }

               final TextView label = obtainLabel(drawIdx);

               final int width = (int) label.getPaint().measureText(dateTxt);
               if (pos > size - width) {
                  pos = size - width;
               }

               if (pos > e) {
                  label.setText(dateTxt);
                  ((LayoutParams) label.getLayoutParams()).leftMargin = (int) pos;
                  e = pos + width;
                  drawIdx++;
               }

               lastDate = curDate;
            }
         }

         // Detaches the labels left over from an earlier pass that drew more.
         removeLabelsFrom(drawIdx);
      }
   }

   /**
    * x1 is the bar width and n2 is the BAR_OFFSET subtracted from every x. When no date is saved
    * under the stock code plus "date", or no bar matches it, the hearts centre on the last bar;
    * otherwise they centre on bar k. Past the limit (n1 + n2) * x1 the heart is pulled left
    * instead, so its right edge ends one pixel before the bar's right edge. For the last bar that
    * test reduces to heartW > (n2 + 1) * x1.
    */
   private void positionHearts(float x1, List dataList) {
         int n1 = dataList.size();
         int n2 = ChartConstants.BAR_OFFSET;

         // Takes the wider of the two buttons' current widths, which are 0 before layout.
         float heartW=0;
         if(greyHeartButton.getWidth()>=redHeartButton.getWidth())
        	 heartW = greyHeartButton.getWidth();
         else
        	 heartW = redHeartButton.getWidth();
         
         // imgEdgeGap is how much wider the heart is than one bar; subtracting it lines up the
         // right edges.
         float imgEdgeGap = (heartW - x1);
         
         String stockName = chart.getCurrentStockCode();
         
         String date =
         PreferenceStore.getInstance(getContext()).getString(stockName+"date");

         int k;
         if (!date.equals("")) {
             final Calendar c = Calendar.getInstance();          
         	 // In the US market the clock is shifted by computeHourOffset hours before the cut-off
         	 // date is taken.
         	 if(Quadetec.isUsMarket()){
         	   	 c.add(Calendar.HOUR_OF_DAY, computeHourOffset());
             }
         	   
         	   // The cut-off is today's date three years back, packed the same way as the saved
         	   // date.
         	   int todayAdate = AppUtil.packDate(c.get(Calendar.YEAR)-3,
         	  			                                        c.get(Calendar.MONTH)+1,
         	  			                                        c.get(Calendar.DAY_OF_MONTH));
         	   
         	   String[] re = date.split("/");
         	   int year;
         	   int month;
         	   int day;
         	   // The saved date must hold three slash-separated numbers: month/day/year in the US
         	   // market and year/month/day elsewhere. Anything else throws.
         	   if (Quadetec.isUsMarket()) {
                    month = Integer.parseInt(re[0]);
                    day = Integer.parseInt(re[1]);
                    year = Integer.parseInt(re[2]);
                  } else {
                     year = Integer.parseInt(re[0]);
                     month = Integer.parseInt(re[1]);
                     day = Integer.parseInt(re[2]);
                  }

               int iAdate = AppUtil.packDate(year, month, day);

               // A saved date on or before the cut-off clears the stock's saved settings, but the
               // search below still runs with that date.
               if(iAdate <= todayAdate)
               {
               	chart.clearSavedSettings(stockName);
               }
        	   
        	   // Searches from the newest bar back for the bar whose formatted date equals the
        	   // saved string, or for the bar where the saved date falls strictly between it and
        	   // the bar before. k ends at -1 when nothing matches.
        	   for (k = n1 - 1; k >= 0; k--) {
                   String str = PriceFormatter.formatDate(((BarData) dataList.get(k)).getDate());
                   Log.e("sam", "dataList.get(i).date()" + (int) ((BarData) dataList.get(k)).getDate());
               	   
               	   if(date.equals(str)){
               	   		break;
               	   }
                   else if((k!=0) && ((iAdate > (((BarData)dataList.get(k-1)).getDate() & 0xFFFF)) && (iAdate < (((BarData)dataList.get(k)).getDate() & 0xFFFF))))
                   {
                   	break;
                   }
                }
             
             if(k==-1){
                     if ((n1 -1) * x1 + (float)heartW  >
                     (n1 + n2)* x1) 
                     {
                   	  ((RelativeLayout.LayoutParams) greyHeartButton.getLayoutParams()).leftMargin
						= (int)((n1 - 1) * x1 - imgEdgeGap - 1 - n2 * x1);
			    	  ((RelativeLayout.LayoutParams) redHeartButton.getLayoutParams()).leftMargin
						= (int)((n1 - 1) * x1 - imgEdgeGap - 1 - n2 * x1);
                     }
                     else
                     {
                   	  ((RelativeLayout.LayoutParams) greyHeartButton.getLayoutParams()).leftMargin
						= (int)(n1 * x1 - n2 * x1 - heartW / 2 - x1 / 2);
			    	  ((RelativeLayout.LayoutParams) redHeartButton.getLayoutParams()).leftMargin
						= (int)(n1 * x1 - n2 * x1 - heartW / 2 - x1 / 2);
                     }
             	
               } else {
            	 		   if (k * x1 + (float)heartW/2 + x1/2 >
         		              (n1 + n2)* x1) 
         		           {  
               		   	  ((RelativeLayout.LayoutParams) greyHeartButton.getLayoutParams()).leftMargin
               				= (int)(k * x1 - imgEdgeGap - 1 - n2 * x1);
               	    	  ((RelativeLayout.LayoutParams) redHeartButton.getLayoutParams()).leftMargin
               				= (int)(k * x1 - imgEdgeGap - 1 - n2 * x1);
         		           }
         		           else
         		           {
               		   	  ((RelativeLayout.LayoutParams) greyHeartButton.getLayoutParams()).leftMargin
               				= (int)(k * x1 - (float)heartW/2 + x1/2 - n2 * x1);
               	    	  ((RelativeLayout.LayoutParams) redHeartButton.getLayoutParams()).leftMargin
               				= (int)(k * x1 - (float)heartW/2 + x1/2 - n2 * x1);
         		           }
               }
             
         }
   	else {
   		// With no saved date the hearts go over the last bar, the same as for an unmatched date.
   		if ((n1 -1) * x1 +(float)heartW  >
                (n1 + n2)* x1) 
                {
              	  ((RelativeLayout.LayoutParams) greyHeartButton.getLayoutParams()).leftMargin
					= (int)((n1 - 1) * x1 - imgEdgeGap - 1 - n2 * x1);
		    	  ((RelativeLayout.LayoutParams) redHeartButton.getLayoutParams()).leftMargin
					= (int)((n1 - 1) * x1 - imgEdgeGap - 1 - n2 * x1);
                }
                else
                {
              	  ((RelativeLayout.LayoutParams) greyHeartButton.getLayoutParams()).leftMargin
					= (int)(n1 * x1 - n2 * x1 - heartW / 2 - x1 / 2);
		    	  ((RelativeLayout.LayoutParams) redHeartButton.getLayoutParams()).leftMargin
					= (int)(n1 * x1 - n2 * x1 - heartW / 2 - x1 / 2);
                }
   	}

   }
/**
 * Gives the whole hours of the default zone's standard offset. ZONE_OFFSET leaves out daylight
 * saving and the integer division truncates, so +5:30 gives 5.
 */
private int getTimeZone() {
		   final Calendar c = Calendar.getInstance(Locale.getDefault());
		   final int offset = c.get(Calendar.ZONE_OFFSET);
		   int offsetHours = offset / 60 / 60 / 1000;
		   return offsetHours;
	}
	/**
	 * Gives the hours to add to local time to reach the fixed -5 offset. Every branch works out to
	 * -5 minus the local offset, so +8 gives -13, 0 gives -5 and -8 gives 3.
	 */
	private int computeHourOffset() {
	  	int offsetHours = getTimeZone();
	  	int rc = 0;	  	
	  	  	  	
	  	if(offsetHours == NY_GMT_OFFSET_HOURS)
	  	{
	  		rc = 0;
	  	}
	  	else
	  	{
	  		if(offsetHours > 0)
	  			rc = (-(offsetHours)) - (-(NY_GMT_OFFSET_HOURS));
	  		else
	  			if(offsetHours > NY_GMT_OFFSET_HOURS)
	  				rc = NY_GMT_OFFSET_HOURS - offsetHours;
	  			else 
	  				rc = (-(offsetHours)) + NY_GMT_OFFSET_HOURS;
	  	}
	  	
		return rc;
	}

}
