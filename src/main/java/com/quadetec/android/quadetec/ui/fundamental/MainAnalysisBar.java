/*
 * Draws a horizontal two-sided bar inside a bordered box, with axis labels and two bars that grow
 * outward from the horizontal center. A red bar with a heat gradient extends to the right, and a
 * green bar with a cool gradient extends to the left. On each draw, onDraw sizes the chart from
 * the view, drawAxisLabels picks labels by the current type, and drawBars derives both widths from
 * AnalysisConfig's snapshot. Each type turns the snapshot's areas or its list of signed entry
 * values into a share of half the chart width. Callers pick the metric with setType.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.broker.BrokerCache;
import com.quadetec.android.quadetec.data.brokerbranch.BrokerBranchCache;
import com.quadetec.android.quadetec.data.finance.AnalysisBranch;
import com.quadetec.android.quadetec.data.format.PreferenceStore;
import com.quadetec.android.quadetec.ui.util.ChartColors;
import com.quadetec.android.resources.Dimens;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class MainAnalysisBar extends View{
 
	/**
	 * These metrics are static and are written only by the two-argument constructor, so all
	 * instances share them; densityDpi picks the paint used for the infinity label.
	 */
	static float screenWidth, screenHeight;
	static int densityDpi;
	/**
	 * These static defaults are overwritten by setChartSize on every draw, so all instances share
	 * whatever size the last drawn view set.
	 */
	private static float chartWidth = 318f;
	private static float chartHeight = 187f;
	/**
	 * Selects both the label set in drawAxisLabels and the width formula in drawBars. Types 0 to 9
	 * get labels, but type 9 has no width formula, so its bars stay at zero width.
	 */
	private int type = 0;
	/**
	 * The inner chart rectangle: its top is inset by Dimens.dip and its bottom stops one text
	 * height short, leaving a strip for the bottom labels.
	 */
	RectF bounds = new RectF();
	
	private Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint grayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	
	private Paint smallTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	
	private Paint barPaints[] = new Paint[]{
			new Paint( Paint.ANTI_ALIAS_FLAG ),
			new Paint( Paint.ANTI_ALIAS_FLAG ),
			new Paint( Paint.ANTI_ALIAS_FLAG ),
			new Paint( Paint.ANTI_ALIAS_FLAG ),
			new Paint( Paint.ANTI_ALIAS_FLAG )
	};
	
	/**
	 * drawBars gives index 0 the heat gradient for the right bar and index 1 the cool gradient for
	 * the left bar, resetting both shaders on every draw.
	 */
	private Paint fillPaints[] = new Paint[]{
			new Paint( Paint.ANTI_ALIAS_FLAG ),
			new Paint( Paint.ANTI_ALIAS_FLAG ),
			new Paint( Paint.ANTI_ALIAS_FLAG ),
			new Paint( Paint.ANTI_ALIAS_FLAG ),
			new Paint( Paint.ANTI_ALIAS_FLAG ),
	};
	
	LinearGradient[] gradients = new LinearGradient[5];
	Path path = new Path(); 
	/**
	 * This is read from resources while the field initializers run, before any constructor body.
	 * Through textPaint it also sets the height of the label strip under the bars.
	 */
	float textSize = (float) getResources().getDimensionPixelSize(
			Dimens.eps_paint_text_size2);
	
	public MainAnalysisBar(Context context) {
		super(context);
	}
	
	/**
	 * This is the constructor Android uses when inflating the view from an XML layout. Only it
	 * records the display metrics and calls initPaints; the other two constructors leave the
	 * paints at their defaults.
	 */
	public MainAnalysisBar(Context context, AttributeSet as) {
        super(context, as);
        new DisplayMetrics();
        DisplayMetrics dm = getResources().getDisplayMetrics();
    	screenWidth = dm.widthPixels;
    	screenHeight = dm.heightPixels;
    	densityDpi = dm.densityDpi;
    	initPaints();
    }
	
	public MainAnalysisBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * Example: a 320 by 192 pixel view makes onDraw pass 318 and 187, giving bounds (1, dip, 318,
	 * 187 minus the text size). The bars use the same top and bottom, so they fill the box
	 * vertically.
	 */
	public void setChartSize (float w, float h) {
		chartWidth = w;
		chartHeight = h;
		bounds.set(1, getResources().getDimension(Dimens.dip),
				chartWidth, chartHeight - textPaint.getTextSize());
	}	
	
	public void initPaints () {
		
		smallTextPaint.setColor(Color.WHITE);
		smallTextPaint.setTextSize(getResources().getDimensionPixelSize(Dimens.eps_paint_text_size3));
		smallTextPaint.setTextAlign(Align.LEFT);
		smallTextPaint.setStyle(Style.FILL);
		
		textPaint.setColor(Color.WHITE);
		textPaint.setTextSize(textSize);
		textPaint.setTextAlign(Align.LEFT);
		textPaint.setStyle(Style.FILL);
		
		labelPaint.setColor(Color.rgb(49, 52, 181));
		labelPaint.setTextSize(getResources().getDimension(Dimens.eps_paint_text_size2));
		labelPaint.setTextAlign(Align.LEFT);
		labelPaint.setStyle(Style.FILL);
		
		// A one-pixel light gray stroke outlines the bounds rectangle.
		borderPaint.setARGB(255, 200, 200, 200);
		borderPaint.setStrokeWidth(1);
		borderPaint.setStyle(Paint.Style.STROKE);
		
		grayPaint.setColor(Color.GRAY);
		grayPaint.setAlpha(170);
		grayPaint.setStyle(Style.FILL);
	
		// -----0-----
		barPaints[0].setColor(ChartColors.plumColor);
		barPaints[0].setStrokeWidth(0.99f);
		barPaints[0].setTextSize(getResources().getDimension(Dimens.eps_paint_text_size1));
		barPaints[0].setTextAlign(Align.LEFT);
		barPaints[0].setStyle(Style.FILL);
		// -----1-----
		barPaints[1].setColor(ChartColors.brownLightColor);
		barPaints[1].setStrokeWidth(0.99f);
		barPaints[1].setTextSize(getResources().getDimension(Dimens.eps_paint_text_size1));
		barPaints[1].setTextAlign(Align.LEFT);
		barPaints[1].setStyle(Style.FILL);
		// -----2-----
		barPaints[2].setColor(ChartColors.slateColor);
		barPaints[2].setStrokeWidth(0.99f);
		barPaints[2].setTextSize(getResources().getDimension(Dimens.eps_paint_text_size1));
		barPaints[2].setTextAlign(Align.LEFT);
		barPaints[2].setStyle(Style.FILL);
		// -----3-----
		barPaints[3].setColor(ChartColors.maroonColor);
		barPaints[3].setStrokeWidth(0.99f);
		barPaints[3].setTextSize(getResources().getDimension(Dimens.eps_paint_text_size1));
		barPaints[3].setTextAlign(Align.LEFT);
		barPaints[3].setStyle(Style.FILL);
		// -----4-----
		barPaints[4].setColor(ChartColors.tealDarkColor);
		barPaints[4].setStrokeWidth(0.99f);
		barPaints[4].setTextSize(getResources().getDimension(Dimens.eps_paint_text_size1));
		barPaints[4].setTextAlign(Align.LEFT);
		barPaints[4].setStyle(Style.FILL);
	}
	
	/**
	 * Mode 0 and modes 3 to 9 put their labels on the bottom baseline at chartHeight. Modes 1 and
	 * 2 put them near the top instead. The right-hand label is placed by measuring its text so
	 * that it ends at chartWidth.
	 */
	private void drawAxisLabels (Canvas canvas, int mode){
		
		canvas.drawRect(bounds, borderPaint);
		
		if ( mode == 0 ) {
			canvas.drawText("1", 0, chartHeight, textPaint);
			canvas.drawText("0", chartWidth/2f - textPaint.measureText("0")/2f, chartHeight, textPaint);
			canvas.drawText("1",  chartWidth - textPaint.measureText("1"), chartHeight, textPaint);
		} else if (mode == 1 || mode == 2) {
			canvas.drawText("0",  0, textPaint.getTextSize() - getResources().getDimension(Dimens.dip), textPaint);
			canvas.drawText("1", chartWidth/2f - textPaint.measureText("1")/2f,
					textPaint.getTextSize() - getResources().getDimension(Dimens.dip), textPaint);
			// At 240 dpi or lower, the infinity sign uses the smaller paint and sits two dip lower
			// (text size plus dip rather than minus dip).
			if(densityDpi<=240)
				canvas.drawText("∞",  chartWidth - textPaint.getTextSize(),
						textPaint.getTextSize() + getResources().getDimension(Dimens.dip), smallTextPaint);
			else
				canvas.drawText("∞",  chartWidth - textPaint.getTextSize(),
						textPaint.getTextSize() - getResources().getDimension(Dimens.dip), textPaint);
		}else if (mode == 3 || mode == 4 || mode == 5 || mode == 6 || mode ==7 || mode == 8|| mode == 9) {
			canvas.drawText("100", 0, chartHeight, textPaint);
			canvas.drawText("0", chartWidth / 2f - textPaint.measureText("0")/2f, chartHeight, textPaint);
			canvas.drawText("100",  chartWidth - textPaint.measureText("100"), chartHeight, textPaint);
		}
	}
	
	/**
	 * Computes redBoxWidth and greenBoxWidth in pixels, as a value times chartWidth/2, then draws
	 * red to the right of center and green to the left. With an empty snapshot list it returns
	 * before drawing, so only the box and labels remain.
	 */
	private void drawBars (Canvas canvas) {
		float redBoxWidth = 0;
		float greenBoxWidth = 0;
		
		if (AnalysisConfig.getSnapshot().getList().size() == 0) {
			// no data, just return
			return;
		}
		if( type == 0 ) {
			// Example with chartWidth 318: if B/F is 0.5, red is 159 times 0.5, which is 79.5
			// pixels.
			redBoxWidth   = (chartWidth/2f)*(float)AnalysisConfig.getSnapshot().getAreaB()/(float)AnalysisConfig.getSnapshot().getAreaF();
			greenBoxWidth = (chartWidth/2f)*(float)AnalysisConfig.getSnapshot().getAreaD()/(float)AnalysisConfig.getSnapshot().getAreaE();
		}else if(type == 1 ){	
			
			double logBuy = 0;
			double logSell = 0;
			
			// Type 1 takes the F/E ratio as a logarithm whose base is the number of cached broker
			// branches, scaled to half the width. With 100 branches, a ratio of 10 gives
			// log10(10)/log10(100) = 0.5, so 79.5 pixels.
			logBuy = AnalysisConfig.getSnapshot().getAreaF()/AnalysisConfig.getSnapshot().getAreaE();
			int size = BrokerBranchCache.getAll().size();
			logBuy = chartWidth/2 *(Math.log10(logBuy)/Math.log10(size));
			logSell = AnalysisConfig.getSnapshot().getAreaF()/AnalysisConfig.getSnapshot().getAreaE();
			
			// A ratio above 1 fills red. Otherwise the logarithm is negative and its absolute
			// value goes to green; for example, a ratio of 0.1 with 100 branches gives -79.5, so
			// green is 79.5.
			if (logSell > 1) {
				greenBoxWidth = 0;
				redBoxWidth = (float) logBuy;
			}else {
				greenBoxWidth = Math.abs((float) logBuy);
				redBoxWidth = 0;
			}
		
		}else if(type == 2){
			
			// Type 2 divides one area ratio by another and maps the result to a base-5 logarithm.
			// A dev of 5 fills the full red half, and a dev of 0.2 gives log = -1, which fills the
			// full green half.
			float area = AnalysisConfig.getSnapshot().getAreaB()/AnalysisConfig.getSnapshot().getAreaF();
			float areaTotal = AnalysisConfig.getSnapshot().getAreaD()/AnalysisConfig.getSnapshot().getAreaE();
			double dev = area/areaTotal;
			
			// When the absolute value of dev is above 5, the bar is set to exactly half the width
			// instead of taking a logarithm, and which side fills depends on dev > 1.
			if (Math.abs(dev) <=5 ) {			// dev is in the range(-5, 5), do log scaling
				if (dev > 1) {					// if dev>1, draw dev red bar and 0 green bar
					
					redBoxWidth = (float)((chartWidth / 2f ) * 
						(Math.log10(dev) / Math.log10( 5 )));
					greenBoxWidth = 0;
				} else {						// if dev <1, draw dev green bar and 0 red bar
					
					greenBoxWidth  = (float)((chartWidth / 2f ) * 
						(Math.log10(dev) / Math.log10( 5 )));
					greenBoxWidth = Math.abs( greenBoxWidth );
					redBoxWidth = 0;
				}
				
			} else {				// if dev is out of limit (-5, 5), draw fully red box or fully green box.
				if (dev > 1) {
					redBoxWidth = chartWidth / 2f;
					greenBoxWidth = 0;
				} else {
					greenBoxWidth = chartWidth / 2f;
					redBoxWidth = 0;
				}
			}
		}else if(type == 3 || type == 4){			
			if (AnalysisConfig.getSnapshot().getList().size() == 0) {
				return;
			}
			double sum = 0;
			double sumTotal = 0;	
			int i;
			
			// sum of the leading non-negative weights, then of the absolute values of the rest
			for(i=0; i<AnalysisConfig.getSnapshot().getList().size(); i++) {
				if(AnalysisConfig.getSnapshot().getList().get(i).getValue()>=0){
					sum += AnalysisConfig.getSnapshot().getList().get(i).getValue();
				}else{
					break;
				}
			}
			
			for( ; i<AnalysisConfig.getSnapshot().getList().size(); i++)	{
				sumTotal += Math.abs(AnalysisConfig.getSnapshot().getList().get(i).getValue());
			}
			// The second loop always runs to the end of the list, so last_i is the final index.
			int last_i = i - 1;
			
			if (type == 3){
				
				// Type 3 compares the first entry's share of sum with the last entry's share of
				// sumTotal. With the example list, red is 0.6 times 159 (95.4) and green is 0.8
				// times 159 (127.2). When nothing follows the non-negative run, sumTotal is zero
				// and green is forced to zero.
				double devRed =  (double)(AnalysisConfig.getSnapshot().getList().get(0).getValue()) / (sum);
				double devGreen = sumTotal > 0 ? Math.abs((double)(AnalysisConfig.getSnapshot().getList().get(last_i).getValue())) / (sumTotal) : 0;
				
				redBoxWidth = (float)((chartWidth / 2f) * devRed);
				greenBoxWidth = (float)((chartWidth / 2f) * devGreen);
			}
			else if (type == 4){
				double dev_top = 0;
				double dev_end = 0;
				
				// Type 4 adds up to the first five non-negative values and up to the last five
				// negative magnitudes. The check (last_i-j)>=0 keeps j inside a list shorter than
				// five. For the example list, both totals are 10, so both bars are 159 pixels.
				for(int j=0; (j<5) && ((last_i-j)>=0); j++) {
					if(AnalysisConfig.getSnapshot().getList().get(j).getValue()>=0) {
						dev_top = dev_top + AnalysisConfig.getSnapshot().getList().get(j).getValue();
					}
				}
				for(int k=last_i; (k>last_i-5) && (k>=0); k--) {
					if(AnalysisConfig.getSnapshot().getList().get(k).getValue()<0) {
						dev_end = dev_end + Math.abs(AnalysisConfig.getSnapshot().getList().get(k).getValue());
					}
				}
				
				redBoxWidth = (float)((chartWidth / 2f) * (dev_top/ sum));
				greenBoxWidth = (float)((chartWidth / 2f) * (dev_end/ sumTotal));
			}
		}
		else if(type == 5){
			
			double square_sum = 0;
			double square_sumTotal = 0;	
			
			double sum = 0;
			double sumTotal = 0;	
			int i;
			
			for(i=0; i<AnalysisConfig.getSnapshot().getList().size(); i++) {
				if(AnalysisConfig.getSnapshot().getList().get(i).getValue()>=0){
					sum += AnalysisConfig.getSnapshot().getList().get(i).getValue();
				}else{
					break;
				}
			}
			
			for( ; i<AnalysisConfig.getSnapshot().getList().size(); i++)	{
				sumTotal += Math.abs(AnalysisConfig.getSnapshot().getList().get(i).getValue());
			}
			int last_i = i - 1;
			
			// Type 5 sums the squared shares on each side, so a few dominant entries push the bar
			// toward full width. Example: 0.36+0.09+0.01 = 0.46 gives red 73.1, and 0.04+0.64 =
			// 0.68 gives green 108.1.
			for(int i_square = 0; i_square<=last_i; i_square++){
				if(AnalysisConfig.getSnapshot().getList().get(i_square).getValue()>=0){
					square_sum += Math.pow(AnalysisConfig.getSnapshot().getList().get(i_square).getValue()/sum,2);
				}	
				if(AnalysisConfig.getSnapshot().getList().get(i_square).getValue()<0){
					square_sumTotal += Math.pow(Math.abs(AnalysisConfig.getSnapshot().getList().get(i_square).getValue())/sumTotal, 2);	
				}
			}
			double dev_red = square_sum;
			double dev_green = square_sumTotal;
			
			redBoxWidth = (float) ((chartWidth / 2f) * dev_red);
			greenBoxWidth = (float) ((chartWidth / 2f) * dev_green);

		}else if(type == 6){
			
			double sum = 0;
			double sumTotal = 0;	
			int i;
			
			for(i=0; i<AnalysisConfig.getSnapshot().getList().size(); i++) {
				if(AnalysisConfig.getSnapshot().getList().get(i).getValue()>=0){
					sum += AnalysisConfig.getSnapshot().getList().get(i).getValue();
				}else{
					break;
				}
			}
			
			for( ; i<AnalysisConfig.getSnapshot().getList().size(); i++)	{
				sumTotal += Math.abs(AnalysisConfig.getSnapshot().getList().get(i).getValue());
			}
			
			AnalysisBranch analysis;
			int status = 0;
			double devRed  =0;
			double devGreen = 0;
			// Only entries whose symbol resolves to a cached branch, and whose broker has tier 1,
			// add their share; an entry without a branch is skipped. A missing broker for a known
			// branch would throw at getTier.
			for( i=0; i<AnalysisConfig.getSnapshot().getList().size(); i++) {
				analysis = AnalysisConfig.getSnapshot().getList().get(i);
				if(BrokerBranchCache.getBranch(analysis.getSymbol())!=null) {
				status = BrokerCache.getById(BrokerBranchCache.getBranch(analysis.getSymbol()).getLevel()).getTier();
				
					if (AnalysisConfig.getSnapshot().getList().get(i).getValue()>=0 && status == 1) {
						devRed = devRed + AnalysisConfig.getSnapshot().getList().get(i).getValue()/sum;
					}
					if ((AnalysisConfig.getSnapshot().getList().get(i).getValue()<0) && status == 1) {
						devGreen = devGreen + Math.abs(AnalysisConfig.getSnapshot().getList().get(i).getValue())/sumTotal;
					}
				}
			}
			
			redBoxWidth = (float) ((chartWidth / 2f) * devRed);
			greenBoxWidth = (float) ((chartWidth / 2f) * devGreen);
		}else if(type == 7){
			
			double sum = 0;
			double sumTotal = 0;	
			int i;
			
			for(i=0; i<AnalysisConfig.getSnapshot().getList().size(); i++) {
				if(AnalysisConfig.getSnapshot().getList().get(i).getValue()>=0){
					sum += AnalysisConfig.getSnapshot().getList().get(i).getValue();
				}else{
					break;
				}
			}
			
			for( ; i<AnalysisConfig.getSnapshot().getList().size(); i++)	{
				sumTotal += Math.abs(AnalysisConfig.getSnapshot().getList().get(i).getValue());
			}
	
			boolean priority = false;
			double devRed  =0;
			double devGreen = 0;
			// Type 7 counts only entries whose flag is set, adding each one's share to the side
			// matching its sign.
			for( i=0; i<AnalysisConfig.getSnapshot().getList().size(); i++) {
				Log.d("ss", ""+i);
				priority = AnalysisConfig.getSnapshot().getList().get(i).isFlagSet();
				if (AnalysisConfig.getSnapshot().getList().get(i).getValue()>=0 && priority == true) {
						devRed = devRed + AnalysisConfig.getSnapshot().getList().get(i).getValue()/sum;
				}
				if ((AnalysisConfig.getSnapshot().getList().get(i).getValue()<0) && priority == true) {
					devGreen = devGreen + Math.abs(AnalysisConfig.getSnapshot().getList().get(i).getValue())/sumTotal;
				}
			}

			redBoxWidth = (float) ((chartWidth / 2f) * devRed);
			greenBoxWidth = (float) ((chartWidth / 2f) * devGreen);
		}else if(type == 8){
			double sum = 0;
			double sumTotal = 0;	
			int i;
			
			for(i=0; i<AnalysisConfig.getSnapshot().getList().size(); i++) {
				if(AnalysisConfig.getSnapshot().getList().get(i).getValue()>=0){
					sum += AnalysisConfig.getSnapshot().getList().get(i).getValue();
				}else{
					break;
				}
			}
			
			for( ; i<AnalysisConfig.getSnapshot().getList().size(); i++)	{
				sumTotal += Math.abs(AnalysisConfig.getSnapshot().getList().get(i).getValue());
			}
			
			// Type 8 reads a stored set of strings under the key FundamentalBroker.pageSize + 1.
			// The text after the first colon of each string is taken as a symbol, and a string
			// with no colon throws ArrayIndexOutOfBoundsException.
			PreferenceStore prefStore = PreferenceStore.getInstance(Quadetec.getAppContext());
			Set<?> set = prefStore.getBranchSet(FundamentalBroker.pageSize+ 1);

			List<String> favoriteSymbolsList = new ArrayList<String>();
			Object[] favoriteSymbols = set.toArray();
			for(int j=0; j<favoriteSymbols.length; j++) {
				String  favoriteSymbol = favoriteSymbols[j].toString();
				favoriteSymbol = favoriteSymbol.split(":")[1];
				favoriteSymbolsList.add(favoriteSymbol);
			}
			boolean priority = false;
			double devRed  =0;
			double devGreen = 0;
			for( i=0; i<AnalysisConfig.getSnapshot().getList().size(); i++) {
			
				// List.contains matches symbols exactly, case included, against the stored
				// favorite strings.
				priority = favoriteSymbolsList.contains(AnalysisConfig.getSnapshot().getList().get(i).getSymbol());
				if (AnalysisConfig.getSnapshot().getList().get(i).getValue()>=0 && priority == true) {
						devRed = devRed + AnalysisConfig.getSnapshot().getList().get(i).getValue()/sum;
				}
				if ((AnalysisConfig.getSnapshot().getList().get(i).getValue()<0) && priority == true) {
					devGreen = devGreen + Math.abs(AnalysisConfig.getSnapshot().getList().get(i).getValue())/sumTotal;
				}
			}
			redBoxWidth = (float) ((chartWidth / 2f) * devRed);
			greenBoxWidth = (float) ((chartWidth / 2f) * devGreen);
		}
			
		// The red path is a rectangle from the center to center plus redBoxWidth, spanning the
		// same vertical range as bounds.
		path = new Path();
		path.moveTo(chartWidth/2f, getResources().getDimension(Dimens.dip));
		path.lineTo(chartWidth/2f + redBoxWidth, getResources().getDimension(Dimens.dip));
		path.lineTo(redBoxWidth + chartWidth/2f, chartHeight  - textPaint.getTextSize());
		path.lineTo(chartWidth/2f, chartHeight - textPaint.getTextSize());
		path.close();
		
		
		// The heat gradient spans from the center to the right edge of the chart and is clamped,
		// so colors depend on absolute position: a short bar shows only the start of the palette.
		gradients[0] = new LinearGradient( chartWidth/2f, 0, chartWidth, 0, ChartColors.heatPalette, null, Shader.TileMode.CLAMP );
		((Paint)fillPaints[0]).setShader(gradients[0]);
		canvas.drawPath(path, fillPaints[0]);
		
		path = new Path();
		path.moveTo(chartWidth/2f - greenBoxWidth, getResources().getDimension(Dimens.dip));
		path.lineTo(chartWidth/2f, getResources().getDimension(Dimens.dip));
		path.lineTo(chartWidth/2f , chartHeight  - textPaint.getTextSize());
		path.lineTo(chartWidth/2f - greenBoxWidth, chartHeight  - textPaint.getTextSize());
		path.close();
		
		// The cool gradient runs from the center out to the left edge, mirroring the red side.
		gradients[1] = new LinearGradient( chartWidth/2f, 0, 0, 0, ChartColors.coolPalette, null, Shader.TileMode.CLAMP );
		((Paint)fillPaints[1]).setShader(gradients[1]);
		canvas.drawPath(path, fillPaints[1]);

	}
	
	/**
	 * The size is recomputed on every draw, with 2 pixels trimmed from the width and 5 from the
	 * height. Labels and the border are drawn first, so the bars paint over the outline.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		setChartSize (getWidth()-2, getHeight()-5);
		drawAxisLabels(canvas, type);
		drawBars(canvas);
	}

	/**
	 * This does not call invalidate, so the new type appears only when something else triggers a
	 * redraw.
	 */
	public void setType(int type) {
		this.type = type;

	}
	
	public int getType () {
		return type;
	}
	
}
