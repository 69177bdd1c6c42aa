/*
 * Draws a secondary chart strip below a parent asset chart and pushes that strip's axis labels
 * back to the parent. Each onDraw paints the background, then picks one of two modes. In the
 * default mode it draws a four-line grid and bars for amount minus kind, centred on the middle
 * line. When trend mode and the static autoTradeEnabled flag are both set, it instead draws a
 * five-band grid, price bars and month markers. Both modes fetch daily bars for the parent's index
 * symbol and the parent's points, and cut each list to the parent's period. They lay the bars out
 * on the width left by those daily bars.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Shader.TileMode;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.cache.BarData;
import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.data.portfolio.NumberFormats;
import com.quadetec.android.quadetec.ui.chart.VolumeChartView;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;
import com.quadetec.android.quadetec.ui.util.ChartColors;
import com.quadetec.android.resources.ColorResources;
import com.quadetec.android.resources.Dimens;
import com.quadetec.android.resources.R;

import java.util.ArrayList;
import java.util.List;

public class StockManageSubChart extends View {
	
	private Paint gridPaint;
	private Paint linePaint;
	private Paint fillPaint;
	
	private Paint textPaint;
	
	/**
	 * Static, so every instance shares it; it is read at construction for the text paint and again
	 * on every draw to choose the mode.
	 */
	public static boolean autoTradeEnabled = false;
	
	
	/**
	 * Set through setParentActivity; it must be set before the first draw, because the period
	 * trimming and the label calls dereference it without a null check.
	 */
	private StockManageAssestChart assestChart;
	
	/**
	 * Both lists are replaced on every draw, so they only hold the latest frame's data.
	 */
	private List dailyData = new ArrayList();
	private List dayList = new ArrayList();
	
	public StockManageSubChart(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaints();
	}

	public StockManageSubChart(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}

	public StockManageSubChart(Context context) {
		super(context);
		initPaints();
	}
	
	/**
	 * Runs once from each constructor, so theme and flag values that change after construction are
	 * not picked up by the paints.
	 */
	private void initPaints() {
		gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		gridPaint.setColor(Color.BLACK);
		gridPaint.setStyle(Style.STROKE);
		gridPaint.setPathEffect(new DashPathEffect(new float[]{10, 20}, 0));
		linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		linePaint.setColor(Color.BLUE);
		linePaint.setStyle(Style.STROKE); 
		linePaint.setStrokeWidth(2);
		fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		fillPaint.setStyle(Style.FILL);
		fillPaint.setStrokeWidth(2);
		
		if (Quadetec.isTrend() && TabFragment.darkTheme) {
			gridPaint.setColor(getResources().getColor(ColorResources.trendChartGridColor));
		}
		
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

		// The text paint is styled only if the flag is already on when the view is built;
		// otherwise it keeps Paint defaults even if the flag is switched on later.
		if (Quadetec.isTrend() && autoTradeEnabled) {
			textPaint.setColor(Color.BLACK);
			textPaint.setStyle(Style.STROKE);
			textPaint.setTextSize(getResources().getDimension(Dimens.tachart_text_size));
	        Context context = getContext();
	        TextView tempTv = null;
	        if(null != context){
	            TypedValue typedValue = new TypedValue(); 
	            int[] attribute = new int[] { android.R.attr.textStyle }; 
	            TypedArray array = context.obtainStyledAttributes(typedValue.data, attribute); 
	            // Falls back to -1 when the attribute is not found, and that value is then handed
	            // to Typeface.create as the style.
	            int uiOptions = array.getInt(0, -1);
	            array.recycle();
	            
	            tempTv = new TextView(context);
	            tempTv.setTextAppearance(context, R.style.AppBaseTheme);
	            textPaint.setTypeface(Typeface.create(tempTv.getTypeface(), uiOptions));
	        }
			
			// This colour replaces the black set at the top of the block.
			if (TabFragment.darkTheme) {
				textPaint.setColor(Color.WHITE);
			} else {
				textPaint.setColor(Color.BLACK);
			}
		}

	}
	
	/**
	 * Integer division places the lines at the top of each quarter, e.g. height 200 gives lines at
	 * 0, 50, 100 and 150, with none at the bottom edge.
	 */
	private void drawGrid(Canvas canvas) {
		int unit = getHeight() / 4;
		for (int j = 0; j < 4; j++) {
			VolumeChartView.drawDashedLine(0, unit * j, getWidth(), unit * j, 2, canvas, gridPaint);
		}
	}
	
	/**
	 * Reserves topMargin above and a small-text band below, then splits the remaining plot height
	 * into five dashed bands shifted up by the top-line height.
	 */
	private void drawAltGrid(Canvas canvas) {
		float topMargin = getResources().getDimension(Dimens.tachart_text_size);
		int height = (int) (getHeight() - getResources().getDimension(Dimens.q98_text_size_small) -  topMargin);
		float unit = height / 5F;
		for (int j = 0; j < 5; j++) {
			VolumeChartView.drawDashedLine(0, unit * j +  topMargin - getResources().getDimension(Dimens.assest_topline_height), getWidth(), unit * j +  topMargin - getResources().getDimension(Dimens.assest_topline_height), 2, canvas, gridPaint);
		}
		canvas.drawLine(0, height + topMargin, getWidth(), height +  topMargin, gridPaint);
		
		// Solid line on the last pixel row, closing the strip under the month labels.
		canvas.drawLine(0, getHeight() - 1, getWidth(), getHeight() - 1, gridPaint);
	}
	
	/**
	 * Plots amount minus kind for each trimmed point as a bar from the vertical centre, up for
	 * gains and down for losses, scaled so the largest magnitude reaches an edge.
	 */
	private void drawDifferenceBars(Canvas canvas){
		
		PortfolioManager.setPrimarySymbol(StockManageAssestChart.indexSymbol);
        dailyData = ((StockEntry) PortfolioManager.itemCache.get(StockManageAssestChart.indexSymbol)).quote.getBars(Period.DAILY);
        
        if(dailyData.size() != 0){
    		dayList = new ArrayList(trimByPeriod(dailyData));
    		List list = new ArrayList(getAssestItem());
    		
    		double high = Double.NEGATIVE_INFINITY;
    		double low = Double.POSITIVE_INFINITY;
    		double mediumPrice;
    		
    		// For example, width 1000 with 11 points gives oneDayWidth 100; with 61 daily bars,
    		// unit is 900 / 60 = 15 pixels per slot.
    		float oneDayWidth = getWidth()/((list.size()-1)*1F);
    		float unit = (getWidth()-oneDayWidth) / ((dayList.size()-1)*1F);
    		
    		for(int i=0;i<list.size();i++){
    			if (high < ((AssetPosition)list.get(i)).getAmount() - ((AssetPosition)list.get(i)).getKind()) {
    				high = ((AssetPosition)list.get(i)).getAmount() - ((AssetPosition)list.get(i)).getKind();
    			}
    			if (low > ((AssetPosition)list.get(i)).getAmount() - ((AssetPosition)list.get(i)).getKind()) {
    				low = ((AssetPosition)list.get(i)).getAmount() - ((AssetPosition)list.get(i)).getKind();
    			}
    		}
    		
    		// Uses the larger magnitude for both directions, so positive and negative bars share
    		// one symmetric scale.
    		if(high >= Math.abs(low)){
    			mediumPrice = high;
    		}else{
    			mediumPrice = Math.abs(low);
    			high = Math.abs(low);
    		}
    		for(int i=0;i<list.size();i++){
    			// Maps magnitude to distance from the top half: with height 200 and mediumPrice
    			// 50, a difference of 25 gives y = 100 * 25 / 50 = 50, half way up to the centre
    			// line at 100.
    			float y = (float) ((getHeight()/2)*(mediumPrice-Math.abs(((AssetPosition)list.get(i)).getAmount() - ((AssetPosition)list.get(i)).getKind()))/mediumPrice);
    			// Keeps every bar at least one pixel tall, so zero differences still show.
    			if((getHeight()/2)-y < 1){
    				y = (getHeight()/2)-1;
    			}
    			Path path = new Path();
    			// Bar i spans from a quarter slot left of i*unit to half a slot right of it, e.g.
    			// 11.25 to 22.5 for i = 1 and unit 15.
    			if(((AssetPosition)list.get(i)).getAmount() - ((AssetPosition)list.get(i)).getKind() >= 0){
    				path.moveTo(i*unit-unit/4, y);
    				path.lineTo(i*unit+1*unit/2, y);
    				path.lineTo(i*unit+1*unit/2, getHeight()/2);
    				path.lineTo(i*unit-unit/4, getHeight()/2);
    				path.close();
    				fillPaint.setShader(new LinearGradient(i*unit-unit/4,getHeight()/2+y,i*unit+1*unit/2,getHeight()/2+y, ChartColors.amberPalette, null, TileMode.REPEAT));
    				canvas.drawPath(path, fillPaint);
    			}else if(((AssetPosition)list.get(i)).getAmount() - ((AssetPosition)list.get(i)).getKind() < 0){
    				// Negative bars use the same distance from centre mirrored below it, so y
    				// measured from the top becomes height minus y.
    				path.moveTo(i*unit-unit/4, getHeight()-y);
    				path.lineTo(i*unit+1*unit/2, getHeight()-y);
    				path.lineTo(i*unit+1*unit/2, getHeight()/2);
    				path.lineTo(i*unit-unit/4, getHeight()/2);
    				path.close();
    				fillPaint.setShader(new LinearGradient(i*unit-unit/4,getHeight()-y,i*unit+1*unit/2,getHeight()-y, ChartColors.slatePalette, null, TileMode.REPEAT));
    				canvas.drawPath(path, fillPaint);
    			}
    		}
    		
    		// With no points, high stays at negative infinity and low at positive infinity, so
    		// both become positive infinity above and the labels are cleared.
    		if (mediumPrice != Double.NEGATIVE_INFINITY && high != Double.POSITIVE_INFINITY){
    			
    			// Top and bottom labels show half the largest magnitude, and values of a billion
    			// or more switch to the digit formatter.
    			assestChart.setSubValues(
    					high == 0 ? "" : (high/2 < 1000000000 ? NumberFormats.formatInteger(high/2) : PriceFormatter.formatDigits(high/2, 6)),
    					"0",
    					high == 0 ? "" : (Math.abs(-high/2) < 1000000000 ? NumberFormats.formatInteger(-high/2) : PriceFormatter.formatDigits(-high/2, 7)));
    		}else{
    			assestChart.setSubValues("", "", "");
    		}
        }
		
	}

	/**
	 * Draws price bars aligned to their daily-bar slots and month markers on the axis, then hands
	 * six rounded price levels to the parent's main labels.
	 */
	private void drawPriceLabels(Canvas canvas){
		
		PortfolioManager.setPrimarySymbol(StockManageAssestChart.indexSymbol);
        dailyData = ((StockEntry) PortfolioManager.itemCache.get(StockManageAssestChart.indexSymbol)).quote.getBars(Period.DAILY);
        
        if(dailyData.size() != 0){

        	dayList = new ArrayList(trimByPeriod(dailyData));
    		List list = new ArrayList(getAssestItem());
    		
    		double high = Double.NEGATIVE_INFINITY;
    		double low = Double.POSITIVE_INFINITY;
    		
    		float oneDayWidth = getWidth()/((list.size()-1)*1F);
    		float unit = (getWidth()-oneDayWidth)  / ((dayList.size()-1)*1F);
    		
    		for(int i=0;i<list.size();i++){
    			if (high < ((AssetPosition)list.get(i)).getPrice()) {
    				high = ((AssetPosition)list.get(i)).getPrice();
    			}
    			if (low > ((AssetPosition)list.get(i)).getPrice()) {
    				low = ((AssetPosition)list.get(i)).getPrice();
    			}
    		}
    		
    		// Round the range outwards to whole multiples of the main chart's scale step
    		if (!(Double.isInfinite(high) || Double.isInfinite(low))){
    			// Widens the range to whole steps, e.g. high 1234.5 with step 100 becomes 1300; a
    			// high whose integer part is already a multiple, like 1200.7, becomes 1200.
    			int increment = assestChart.mainChart.computeStep(high, low);
    			if(high > 0){
    				high = (((int)high/increment)*increment) == ((int)high) ? (((int)high/increment)*increment) : (((int)(high/increment))+1)*increment;
    	        }else{
    	        	// For a high of zero or below, truncation toward zero rounds up, e.g. -150
    	        	// with step 100 becomes -100.
    	        	high = (((int)(high/increment))*increment);
    	        }
    			if(low>0){
    				low = (((int)(low/increment))*increment);
    			}else{
    				// A negative low moves one step further down unless it is already a multiple,
    				// e.g. -150 becomes -200.
    				low = (((int)(low/increment))*increment) == ((int)low) ? (((int)(low/increment))*increment) : (((int)(low/increment))-1)*increment;
    				
    			}
    			// Prevents a zero range, which would make the later divisions by the range divide
    			// by zero.
    			if(high==low){
    				high = high + 50;
    			}
    		}
    		
    		float topMargin = getResources().getDimension(Dimens.tachart_text_size);
    		int height = (int) (getHeight() - getResources().getDimension(Dimens.q98_text_size_small) -  topMargin);
    		// Bottom of the price bars, raised by the top-line height in the same way as the
    		// dashed grid lines.
    		float baseline = height + topMargin - getResources().getDimension(Dimens.assest_topline_height);
    		
    		int j=0;
    		// i walks the daily bars and j walks the points; j only advances when a point's id
    		// equals the bar's date, so points with no matching bar stop the bars drawn after
    		// them.
    		for(int i=0;j<list.size()&&i<dayList.size();i++){
    			
    			// The top four fifths of the plot map high down to labelTop, which is low plus one
    			// fifth of the range. The bottom fifth maps labelTop down to zero, so it does not
    			// scale against low. For example, high 1000 and low 0 give labelTop 200: a price
    			// of 600 lands at 0.4 of the height and a price of 100 at 0.9.
    			double labelTop = high - ((high-low) / 5) * 4;
    			float y;
    			if(((AssetPosition)list.get(j)).getPrice() > labelTop){
    				y =  (float) ((high - ((AssetPosition)list.get(j)).getPrice()) * (height*4/5F) / (high - labelTop) + topMargin);
    			}else{
    				y =  (float) ((labelTop - ((AssetPosition)list.get(j)).getPrice()) * (height/5F) / labelTop + height*4/5F) + topMargin;
    			}
    			
    			// A bar is drawn only at a slot whose daily bar has the same date as the current
    			// point.
    			if(((BarData)dayList.get(i)).getDate() == ((AssetPosition)list.get(j)).getId()){
					Path path = new Path();
					if(((AssetPosition)list.get(j)).getPrice() >= 0){
						path.moveTo(i*unit-unit/4, y);
						path.lineTo(i*unit+1*unit/2, y);
						path.lineTo(i*unit+1*unit/2, baseline);
						path.lineTo(i*unit-unit/4, baseline);
						path.close();
						fillPaint.setShader(new LinearGradient(i*unit-unit/4,baseline-y,i*unit+1*unit/2,baseline-y, ChartColors.amberPalette, null, TileMode.REPEAT));
						canvas.drawPath(path, fillPaint);
					}else if(((AssetPosition)list.get(j)).getPrice() < 0){
					}
					j++;
				}
    			
    			// Mark the first bar of each new month, thinned out for the longer periods
    			if (i!=0&&(((((BarData)dayList.get(i)).getDate() >> 5) & 15)-1)%12==((((BarData)dayList.get(i-1)).getDate() >> 5) & 15)%12
    					&& (assestChart.getPeriod().ordinal()!=3||(((((BarData)dayList.get(i)).getDate() >> 5) & 15)-1)%3==0)
    					&&(assestChart.getPeriod().ordinal()!=4||(((((BarData)dayList.get(i)).getDate() >> 5) & 15)-1)%6==0) 
    					){
    				// Reached when this bar's month is exactly one more than the previous bar's,
    				// with 12 wrapping to 1. Period ordinal 3 keeps only months 1, 4, 7 and 10,
    				// and ordinal 4 keeps only 1 and 7. A gap of more than one month gets no
    				// marker.
    				VolumeChartView.drawDashedLine(i*unit, topMargin, i*unit, topMargin+height, 2, canvas, gridPaint);
    				canvas.drawText(
    						String.valueOf((((BarData)dayList.get(i)).getDate() >> 5) & 15), 
    						i*unit-textPaint.measureText( String.valueOf((((BarData)dayList.get(i)).getDate() >> 5) & 15))/2, 
    						getHeight()-((getResources().getDimension(Dimens.tachart_text_size)/3)), 						
    						textPaint);
    			}
    			
    		}
    		
    		// With no points, high is still negative infinity and the main labels are cleared.
    		if(high != Double.NEGATIVE_INFINITY && high>=low){
    			// The five levels step down from high by a fifth of the range each, and any level
    			// that is exactly zero prints as "0".
    			assestChart.clearMainValues(
    					high == 0 ? "0" : (high < 1000000000 ? NumberFormats.formatInteger(high) : PriceFormatter.formatDigits(high, 6)),
    					(high-(high-low)/5) == 0 ? "0" : ((high-(high-low)/5) < 1000000000 ? NumberFormats.formatInteger(high-(high-low)/5) : PriceFormatter.formatDigits(high-(high-low)/5, 6)),
    					(high-(high-low)/5*2) == 0 ? "0" : ((high-(high-low)/5*2) < 1000000000 ? NumberFormats.formatInteger(high-(high-low)/5*2) : PriceFormatter.formatDigits(high-(high-low)/5*2, 6)),
    					(high-(high-low)/5*3) == 0 ? "0" : ((high-(high-low)/5*3) < 1000000000 ? NumberFormats.formatInteger(high-(high-low)/5*3) : PriceFormatter.formatDigits(high-(high-low)/5*3, 6)),
    					(high-(high-low)/5*4) == 0 ? "0" : ((high-(high-low)/5*4) < 1000000000 ? NumberFormats.formatInteger(high-(high-low)/5*4) : PriceFormatter.formatDigits(high-(high-low)/5*4, 6)),
    					"0");
    		}else{
    			assestChart.setMainValues("", "", "", "", "", "");
    		}
        }
		
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// The background is redrawn each frame before either mode paints over it.
		if (Quadetec.isTrend() && TabFragment.darkTheme) {
			canvas.drawColor(Color.BLACK);
		} else {
			canvas.drawColor(Color.WHITE);
		}
		
		if (Quadetec.isTrend() && autoTradeEnabled) {
			drawAltGrid(canvas);
			drawPriceLabels(canvas);
		} else {
			drawGrid(canvas);
			drawDifferenceBars(canvas);
		}
		
	}
	
	/**
	 * Links the parent chart that supplies the points, the period and the main chart's step, and
	 * that receives the axis labels.
	 */
	public void setParentActivity(StockManageAssestChart parent) {
		assestChart = parent;
	}

	
	// Dates are packed as ((year - 1960) << 9) | (month << 5) | day
	private List trimByPeriod(List data) {
		// Walks back from the newest bar and returns a view from the first bar, going backward,
		// that lies at or before the period's cutoff. The cutoff is three months, six months, the
		// current year, one year or three years back for ordinals 0 to 4.
		int amount = data.size();
		int date = ((BarData) data.get(data.size() - 1)).getDate() & 0xFFFF;
		int year = 1960 + (date >> 9);
		int month = (date >> 5) & 15;
		int day = date & 31;

		// Index 0 is never tested; if no later bar matches, the whole list is returned, which
		// covers the same range.
		for (int i = amount - 1; i > 0; i--) {
			int year2 = 1960 + ((((BarData) data.get(i)).getDate() & 0xFFFF) >> 9);
			int month2 = (((BarData) data.get(i)).getDate() >> 5) & 15;
			int day2 = ((BarData) data.get(i)).getDate() & 31;
			
			switch (assestChart.getPeriod().ordinal()) {
			// For a last date of 15 May, this returns from the newest bar dated on or before 15
			// February of the same year. For February it looks back to November of the previous
			// year.
			case 0:
				if (month > 3) {
					if (year == year2 && month - 3 >= month2 && day >= day2) {
						return data.subList(i, data.size());
					} else if (year == year2 && month - 3 > month2) {
						return data.subList(i, data.size());
					}
				} else {
					if ((year-1) == year2 && (month+12) - 3 >= month2 && day >= day2) {
						return data.subList(i, data.size());
					} else if ((year-1) == year2 && (month+12) - 3 > month2) {
						return data.subList(i, data.size());
					}
				}
				break;
			case 1:
				if (month > 6) {
					if (year == year2 && month - 6 >= month2 && day >= day2) {
						return data.subList(i, data.size());
					} else if (year == year2 && month - 6 > month2) {
						return data.subList(i, data.size());
					}
				} else {
					if ((year-1) == year2 && (month+12) - 6 >= month2 && day >= day2) {
						return data.subList(i, data.size());
					} else if ((year-1) == year2 && (month+12) - 6 > month2) {
						return data.subList(i, data.size());
					}
				}
				break;
			// Stops at the newest bar from the previous year and starts the list just after it,
			// giving the current year to date.
			case 2:
				if ((year-1) == year2 && month2<=12 && day2<=31) {
					return data.subList(i + 1, data.size());
				}
				break;
			// One year back: the newest bar from the previous year whose month and day are not
			// after the last date's.
			case 3:
				if ((year-1) == year2 && (month > month2 || month == month2 && day >= day2)) {
					return data.subList(i, data.size());
				}
				break;
			case 4:
				if ((year-3) == year2 && (month > month2 || month == month2 && day >= day2)) {
					return data.subList(i, data.size());
				}
				break;
			}
		}
		// No cutoff was found, so the full history is used.
		return data;
	}
	
	/**
	 * Applies the same period cut as trimByPeriod to the parent's points, reading each point's
	 * packed date from getId.
	 */
	private List getAssestItem(){
		List list;
		// Without a parent the list is empty, so the period switch below, which needs the parent,
		// is never reached.
		if (assestChart != null) {
			list = assestChart.getPoints();
		} else {
			list = new ArrayList();
		}
		
		if(list.size() !=0){
			int size = list.size();
			int date = ((AssetPosition)list.get(list.size() - 1)).getId() & 0xFFFF;
			
			int year = 1960 + (date >> 9);
			int month = (date >> 5) & 15;
			int day = date & 31;
	
			for (int i = size - 1; i > 0; i--) {
				
				int year2 = 1960 + ((((AssetPosition)list.get(i)).getId() & 0xFFFF) >> 9);
				int month2 = (((AssetPosition)list.get(i)).getId() >> 5) & 15;
				int day2 = ((AssetPosition)list.get(i)).getId() & 31;
				switch (assestChart.getPeriod().ordinal()) {
				case 0:
					if (month > 3) {
						if (year == year2 && month - 3 >= month2 && day >= day2) {
							return list.subList(i, list.size());
						} else if (year == year2 && month - 3 > month2) {
							return list.subList(i, list.size());
						}
					} else {
						if ((year-1) == year2 && (month+12) - 3 >= month2 && day >= day2) {
							return list.subList(i, list.size());
						} else if ((year-1) == year2 && (month+12) - 3 > month2) {
							return list.subList(i, list.size());
						}
					}
					break;
				case 1:
					if (month > 6) {
						if (year == year2 && month - 6 >= month2 && day >= day2) {
							return list.subList(i, list.size());
						} else if (year == year2 && month - 6 > month2) {
							return list.subList(i, list.size());
						}
					} else {
						if ((year-1) == year2 && (month+12) - 6 >= month2 && day >= day2) {
							return list.subList(i, list.size());
						} else if ((year-1) == year2 && (month+12) - 6 > month2) {
							return list.subList(i, list.size());
						}
					}
					break;
				case 2:
					if ((year-1) == year2 && month2<=12 && day2<=31) {
						return list.subList(i + 1, list.size());
					}
					break;
				case 3:
					if ((year-1) == year2 && (month > month2 || month == month2 && day >= day2)) {
						return list.subList(i, list.size());
					}
					break;
				case 4:
					if ((year-3) == year2 && (month > month2 || month == month2 && day >= day2)) {
						return list.subList(i, list.size());
					}
					break;
				}
				
			}
		}
		return list;
	}

}
