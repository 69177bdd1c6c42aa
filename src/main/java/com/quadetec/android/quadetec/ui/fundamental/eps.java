/*
 * Draws a bar chart of the ratio values in the shared FundamentalPanel.chartEntries list, with
 * value labels in a strip right of the plot and date labels in a strip below it. onDraw always
 * runs the same sequence. setSize takes the view size, drawGrid lays out slot widths and year
 * separators, computeRange finds the value range, drawValueLabels fixes the zero baseline and may
 * clamp the range, and then drawYearBars or drawQuarterBars paints the bars, depending on the type
 * chosen with setType. The steps pass results to each other through fields such as barGap,
 * barWidth, xPositions, zeroY, maxValue and minValue, so each step relies on the ones before it.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.format.DateField;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.ui.chart.VolumeChartView;
import com.quadetec.android.quadetec.ui.util.ChartColors;
import com.quadetec.android.resources.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Bar chart of the ratio values in FundamentalPanel.chartEntries. Entry 0 is drawn at the right plot
 * edge, later entries step left, and the value labels sit right of the plot.
 */
public class eps extends View
{
	/**
	 * Static, so width and height are shared by every instance of this view; setSize writes them,
	 * and onDraw calls setSize on each draw with its own view size.
	 */
	private static float chartWidth = 318;
	private static float chartHeight = 187;
	/**
	 * Strip right of the plot that holds the value labels; the plot's right edge is chartWidth -
	 * rightSpace. It is read from resources while fields initialise, after super() has set the
	 * context.
	 */
	private float rightSpace = this.getResources().getDimension(R.dimen.eps_right_space);
	/**
	 * Strip below the horizontal axis that holds the per-bar text and, in type 0, the year labels
	 * along the bottom.
	 */
	private float bottomSpace = this.getResources().getDimension(R.dimen.eps_bottom_space);
	/**
	 * Used twice: the upper dashed line sits at topSpace and the lower one at chartHeight -
	 * bottomSpace - topSpace, so the bar range is chartHeight - bottomSpace - 2 * topSpace tall.
	 */
	private float topSpace = this.getResources().getDimension(R.dimen.eps_top_space);
	/**
	 * computeRange sets these to the extremes of the drawn ratios, and drawValueLabels may then
	 * set one end to 0 so bars are measured from the baseline.
	 */
	private float maxValue = 0;
	private float minValue = 0;
	/**
	 * Y of the zero baseline, set by drawValueLabels and used by both bar methods as the foot of
	 * every bar.
	 */
	private float zeroY = 0;
	/**
	 * Width of each drawn bar, and also part of the pitch between slots; a quarter of unitWidth,
	 * truncated to int.
	 */
	private int barGap = 0;
	/**
	 * Set by drawGrid so that the counted entries, each taking barGap + barWidth, fill the plot
	 * width; the bar methods step one slot left by that amount per entry.
	 */
	private int barWidth = 0;
	/**
	 * 0 selects drawYearBars, 1 selects drawQuarterBars; any other value draws only the grid and
	 * value labels.
	 */
	private int type = 0;
	/**
	 * Boxed Float x positions filled by drawGrid in type 0: the plot's right edge first, then each
	 * year separator from right to left, then the left end of the oldest group. drawYearBars reads
	 * neighbouring pairs to centre year labels, so it must follow drawGrid in the same draw.
	 */
	private List xPositions = new ArrayList();
	 
	/**
	 * Maximum number of entries drawn, set by setType; while it is 0, every loop over the entries
	 * ends at once.
	 */
	int barCount = 0;
	
	/**
	 * Frame of the whole chart, inset one pixel at the top and left.
	 */
	RectF bounds = new RectF();
	
	private Paint gridPaint = new Paint();
	private Paint backgroundPaint = new Paint();
	private Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Indexed by the same colour position as barPaints, so each bar's text uses the colour chosen
	 * for that bar.
	 */
	private Paint[] labelPaints = new Paint[] { new Paint(Paint.ANTI_ALIAS_FLAG), new Paint(Paint.ANTI_ALIAS_FLAG), new Paint(Paint.ANTI_ALIAS_FLAG), new Paint(Paint.ANTI_ALIAS_FLAG), new Paint(Paint.ANTI_ALIAS_FLAG) };
	/**
	 * One paint per colour position; each gets a new gradient shader just before a bar is drawn
	 * with it.
	 */
	private Paint[] barPaints = new Paint[] { new Paint(Paint.ANTI_ALIAS_FLAG), new Paint(Paint.ANTI_ALIAS_FLAG), new Paint(Paint.ANTI_ALIAS_FLAG), new Paint(Paint.ANTI_ALIAS_FLAG), new Paint(Paint.ANTI_ALIAS_FLAG) };
	
	
    /**
     * Rebuilt for every bar because each gradient spans that bar's own x range.
     */
    LinearGradient gradients[] = new LinearGradient[5];
	
	Path barPath = new Path();	
	
    /**
     * A quarter of the plot width; unitWidth * 4 is the plot's right edge, where the solid
     * vertical axis is drawn.
     */
    private float unitWidth;
	
	static 
	{
		// Runs once when the class loads and only sets the starting width, which the constructor
		// uses until the first onDraw replaces it through setSize.
		if(Quadetec.pendingNotice) chartWidth = 606;
	}
	
	public eps(Context context)
	{
		super(context);
	}
	
	public eps(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		// Starting layout from the static size. For example, chartWidth 318 with a rightSpace of
		// 38 gives unitWidth 70 and barGap 17 (17.5 truncated). Only this constructor sets up the
		// paints through initPaints.
		unitWidth = (chartWidth - rightSpace) / 4;
		
		bounds.set(1.0F, 1.0F, chartWidth, chartHeight);
		barGap = (int)(unitWidth / 4);
		
		initPaints();
	}

	public eps(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}
	
	/**
	 * Stores the size in the static fields and recomputes the frame, unitWidth and barGap;
	 * barWidth is left to drawGrid, which needs the entry count.
	 */
	public void setSize(float width, float height) 
	{
		chartWidth = width;
		chartHeight = height;
		bounds.set(1.0F, 1.0F, chartWidth, chartHeight);
		unitWidth = (chartWidth - rightSpace) / 4;
		barGap = (int)(unitWidth / 4);
	}
	
	/**
	 * Text colours depend on Quadetec.isTrend(): with it they are white, without it each colour
	 * position gets its own ChartColors value. Every text paint is left-aligned, which the
	 * centring arithmetic in the bar methods relies on.
	 */
	public void initPaints() 
	{
		valuePaint.setColor(Color.WHITE);
		valuePaint.setTextSize(getResources().getDimension(R.dimen.eps_paint_text_size2));
		valuePaint.setTextAlign(Paint.Align.LEFT);
		valuePaint.setStyle(Paint.Style.FILL);
		
		if(Quadetec.isTrend())labelPaint.setColor(Color.WHITE);
		else labelPaint.setColor(Color.rgb(49, 52, 181));
		labelPaint.setTextSize(getResources().getDimension(R.dimen.eps_paint_text_size2));
		labelPaint.setTextAlign(Paint.Align.LEFT);
		labelPaint.setStyle(Paint.Style.FILL);
		
		// Light grey one-pixel stroke shared by the frame, axes, dashed lines and zero baseline.
		gridPaint.setARGB(255, 200, 200, 200);
		gridPaint.setStrokeWidth(1.0F);
		gridPaint.setStyle(Paint.Style.STROKE);

		backgroundPaint.setColor(Color.GRAY);
		backgroundPaint.setAlpha(170);
		backgroundPaint.setStyle(Paint.Style.FILL);
		
		if(!Quadetec.isTrend())labelPaints[0].setColor(ChartColors.plumColor);
		else labelPaints[0].setColor(Color.WHITE);
		labelPaints[0].setStrokeWidth(0.99F);
		labelPaints[0].setTextSize(getResources().getDimension(R.dimen.eps_paint_text_size1));
		labelPaints[0].setTextAlign(Paint.Align.LEFT);
		labelPaints[0].setStyle(Paint.Style.FILL);
		
		if(!Quadetec.isTrend())labelPaints[1].setColor(ChartColors.brownLightColor);
		else labelPaints[1].setColor(Color.WHITE);
		labelPaints[1].setStrokeWidth(0.99F);
		labelPaints[1].setTextSize(getResources().getDimension(R.dimen.eps_paint_text_size1));
		labelPaints[1].setTextAlign(Paint.Align.LEFT);
		labelPaints[1].setStyle(Paint.Style.FILL);
		
		if(!Quadetec.isTrend())labelPaints[2].setColor(ChartColors.slateColor);
		else labelPaints[2].setColor(Color.WHITE);
		labelPaints[2].setStrokeWidth(0.99F);
		labelPaints[2].setTextSize(getResources().getDimension(R.dimen.eps_paint_text_size1));
		labelPaints[2].setTextAlign(Paint.Align.LEFT);
		labelPaints[2].setStyle(Paint.Style.FILL);
		
		if(!Quadetec.isTrend())labelPaints[3].setColor(ChartColors.maroonColor);
		else labelPaints[3].setColor(Color.WHITE);
		labelPaints[3].setStrokeWidth(0.99F);
		labelPaints[3].setTextSize(getResources().getDimension(R.dimen.eps_paint_text_size1));
		labelPaints[3].setTextAlign(Paint.Align.LEFT);
		labelPaints[3].setStyle(Paint.Style.FILL);
		
		if(!Quadetec.isTrend())labelPaints[4].setColor(ChartColors.tealDarkColor);
		else labelPaints[4].setColor(Color.WHITE);
		labelPaints[4].setStrokeWidth(0.99F);
		labelPaints[4].setTextSize(getResources().getDimension(R.dimen.eps_paint_text_size1));
		labelPaints[4].setTextAlign(Paint.Align.LEFT);
		labelPaints[4].setStyle(Paint.Style.FILL);
		
		// In trend mode every text paint takes the typeface of a TextView styled with
		// R.style.AppBaseTheme, combined with the textStyle value read from the context, or -1
		// when that attribute is absent.
		if(Quadetec.isTrend())
		{
			Context context = this.getContext();	
			if(context != null)
			{
				TypedValue out = new TypedValue();
		        int[] attrs = { android.R.attr.textStyle };
		        TypedArray  typedArray = context.obtainStyledAttributes(out.data, attrs);
		        int style = typedArray.getInt(0, -1);
		        typedArray.recycle();		
		        
				// Borrow the typeface of the app theme's text appearance
				TextView sampleTV = new TextView(context); 
				sampleTV.setTextAppearance(context, R.style.AppBaseTheme);
		        valuePaint.setTypeface(Typeface.create(sampleTV.getTypeface(), style));
		        labelPaints[0].setTypeface(Typeface.create(sampleTV.getTypeface(), style));
		        labelPaints[1].setTypeface(Typeface.create(sampleTV.getTypeface(), style));
		        labelPaints[2].setTypeface(Typeface.create(sampleTV.getTypeface(), style));
		        labelPaints[3].setTypeface(Typeface.create(sampleTV.getTypeface(), style));
		        labelPaints[4].setTypeface(Typeface.create(sampleTV.getTypeface(), style));
		        labelPaint.setTypeface(Typeface.create(sampleTV.getTypeface(), style));
			}
		}
	}
	
	/**
	 * Draws the frame, axes and dashed range lines and sets barWidth from the number of drawable
	 * entries; in type 0 it also draws dashed year separators and records their x positions.
	 */
	private void drawGrid(Canvas canvas, int type)
	{
		canvas.drawRect(bounds, gridPaint);
		
		// Recomputed here as in setSize, so the layout matches the current static size.
		unitWidth = (chartWidth - rightSpace) / 4;
		barGap = (int)(unitWidth / 4);
		
		// Cleared on each draw so the entries of xPositions line up with this draw's year groups.
		xPositions.clear();
		xPositions.add(chartWidth - rightSpace);
		
		float x = unitWidth * 4;
		int count = 0;
		// Counts leading entries up to barCount and stops at the first entry whose index is 0;
		// that count decides the slot width.
		for(int i = 0; i < FundamentalPanel.chartEntries.size() && i < barCount && ((IndexedValue)FundamentalPanel.chartEntries.get(i)).index != 0; i++)
		{
			count++;
		}		
		// Slots share the width left after the gaps. With a plot width of 280, barGap 17 and 8
		// entries, barWidth is (280 - 136) / 8 = 18, so each slot is 35 wide.
		barWidth = (int)((chartWidth - rightSpace - count * barGap) / count);

		if(type == 0)
		{
			int lastYear = 0;
			int barsInYear = 0;
			
			// Draw a separator wherever the year changes and remember its x position
			for(int i = 0; i < FundamentalPanel.chartEntries.size() && i < barCount && ((IndexedValue)FundamentalPanel.chartEntries.get(i)).index != 0; i++)
			{		
				// The first entry only opens the newest year group and moves x one slot left.
				if(i == 0)
				{
					x -= barGap + barWidth;
					barsInYear++;
				}
				else
				{
					// Same year as the previous entry: stay in the group and move one slot left.
					if(Integer.parseInt(PriceFormatter.formatDate( ((IndexedValue)FundamentalPanel.chartEntries.get(i)).index,DateField.Year) ) == lastYear)
					{
						x -= barGap + barWidth;
						barsInYear++;
					}
					else
					{
						// Year changed: the separator is drawn at the current x before stepping
						// past the new entry, so it falls between the two groups.
						if(lastYear != 0 && Integer.parseInt(PriceFormatter.formatDate( ((IndexedValue)FundamentalPanel.chartEntries.get(i)).index,DateField.Year) ) != lastYear)
						{
							xPositions.add(x);
							VolumeChartView.drawDashedLine(x, 2.0F, x, chartHeight - bottomSpace, 1.0F, canvas, gridPaint);
						
							x -= barGap + barWidth;							
							barsInYear = 1;
						}
					}
				}
				
				lastYear = ((IndexedValue)FundamentalPanel.chartEntries.get(i)).index != 0 ? Integer.parseInt(PriceFormatter.formatDate( ((IndexedValue)FundamentalPanel.chartEntries.get(i)).index,DateField.Year) ) : lastYear;
			}
			// Closing separator at the left end of the oldest group. It is recorded too, so the
			// last year label has a pair of positions to centre between.
			VolumeChartView.drawDashedLine(x, 2.0F, x, chartHeight - bottomSpace, 1.0F, canvas, gridPaint);
			xPositions.add(x);
		}
		
		// Solid vertical axis at the plot's right edge, separating the bars from the value labels.
		canvas.drawLine(unitWidth * 4, 1, unitWidth * 4, chartHeight - bottomSpace, gridPaint);
		// Horizontal axis along the top of the bottom label strip.
		canvas.drawLine(1, chartHeight - bottomSpace, chartWidth, chartHeight - bottomSpace, gridPaint);
		
		// Dashed line at the lower end of the bar range, level with the lower value label; the
		// line at topSpace below marks the upper end.
		VolumeChartView.drawDashedLine(1F, chartHeight - bottomSpace - topSpace, chartWidth - rightSpace, chartHeight - bottomSpace - topSpace, 1F * this.getResources().getDimension(R.dimen.dip), canvas, this.gridPaint);
		VolumeChartView.drawDashedLine(1F, topSpace, chartWidth - rightSpace, topSpace, 2F, canvas, this.gridPaint);
	}
	
	/**
	 * Finds the largest and smallest ratio among the first barCount entries, skipping entries
	 * whose index is 0 instead of stopping at them. If there are no such entries, the values stay
	 * at the infinities, which the drawing methods test to skip labels and bars.
	 */
	private void computeRange()
	{	
		maxValue = Float.NEGATIVE_INFINITY;
		minValue = Float.POSITIVE_INFINITY;
		for(int i = 0;i < FundamentalPanel.chartEntries.size() && i < barCount;i++)
		{
			if (maxValue < ((IndexedValue)FundamentalPanel.chartEntries.get(i)).ratio && ((IndexedValue)FundamentalPanel.chartEntries.get(i)).index != 0) 
			{	
				maxValue = ((IndexedValue)FundamentalPanel.chartEntries.get(i)).ratio;
			}
			if (minValue > ((IndexedValue)FundamentalPanel.chartEntries.get(i)).ratio && ((IndexedValue)FundamentalPanel.chartEntries.get(i)).index != 0) 
			{	
				minValue = ((IndexedValue)FundamentalPanel.chartEntries.get(i)).ratio;
			}
		}
	}
	
	/**
	 * Writes the range labels right of the plot and fixes zeroY. It must run before the bar
	 * methods because it sets zeroY and may reset minValue or maxValue to 0, which changes their
	 * scale. When both values are 0 no branch runs and zeroY keeps its earlier value.
	 */
	private void drawValueLabels(Canvas canvas)
	{
		if(maxValue != Float.NEGATIVE_INFINITY || minValue != Float.POSITIVE_INFINITY)
		{
			// All values at or above zero: the baseline sits on the lower dashed line and minValue
			// becomes 0, so a range of 2 to 5 is drawn as 0 to 5 and a bar of 5 fills the full
			// height.
			if (minValue >= 0 && maxValue > 0)
			{
				if(!Quadetec.isTrend())valuePaint.setColor(ChartColors.zeroColor);
				else valuePaint.setColor(Color.WHITE);
				canvas.drawText("0.00", chartWidth - rightSpace + 1, chartHeight - bottomSpace - topSpace + valuePaint.getTextSize()/2, valuePaint);
				valuePaint.setColor(ChartColors.upColor);			
				canvas.drawText(PriceFormatter.formatValue(maxValue), chartWidth - rightSpace + 1, topSpace + valuePaint.getTextSize()/2, valuePaint);
				minValue = 0;
				zeroY = chartHeight - topSpace - bottomSpace;
			} 
			else if (minValue < 0 && maxValue <= 0) 
			{
				if(!Quadetec.isTrend())valuePaint.setColor(ChartColors.zeroColor);
				else valuePaint.setColor(Color.WHITE);
				canvas.drawText("0.00", chartWidth - rightSpace + 1, topSpace + valuePaint.getTextSize()/2, valuePaint);				
				valuePaint.setColor(ChartColors.downColor);			
				canvas.drawText(PriceFormatter.formatValue(minValue), chartWidth - rightSpace + 1, chartHeight - bottomSpace - topSpace + valuePaint.getTextSize()/2, valuePaint);
				maxValue = 0;
				zeroY = topSpace;
			} 
			else if (minValue < 0 && maxValue > 0) 
			{
				valuePaint.setColor(ChartColors.downColor);			
				canvas.drawText(PriceFormatter.formatValue(minValue), chartWidth - rightSpace + 1, chartHeight - bottomSpace - topSpace + 4 + valuePaint.getTextSize() / 2,valuePaint);
				valuePaint.setColor(ChartColors.upColor);			
				canvas.drawText(PriceFormatter.formatValue(maxValue), chartWidth - rightSpace + 1 , topSpace + valuePaint.getTextSize() / 2, valuePaint);
				// Baseline splits the plot height in proportion of the positive part
				zeroY = ((chartHeight - topSpace - bottomSpace-topSpace) * maxValue) / (maxValue - minValue) + topSpace;
				canvas.drawLine(1, zeroY, chartWidth - rightSpace, zeroY, this.gridPaint);
				
				if(!Quadetec.isTrend())valuePaint.setColor(ChartColors.zeroColor);
				else valuePaint.setColor(Color.WHITE);
				
				// Skips the zero label when the baseline lies so close to the lower dashed line
				// that the label would run into the minimum label drawn there.
				if(chartHeight - bottomSpace - topSpace + 4 - (zeroY + valuePaint.getTextSize() / 2 - 5) > 1.2)
				{
					canvas.drawText("0.00", 1 + (chartWidth - rightSpace), zeroY + valuePaint.getTextSize() / 2 - 5, valuePaint);
				}
			}
		}
	}
		

	
	/**
	 * Type 0: draws one bar per entry, coloured by its quarter, with the quarter text under each
	 * bar and the year text under each year group. The loop breaks at the first entry whose index
	 * is 0. Its year counting follows drawGrid's, so yearCount indexes the matching pair in
	 * xPositions.
	 */
	private void drawYearBars(Canvas canvas)
	{
		if(maxValue != Float.NEGATIVE_INFINITY || minValue != Float.POSITIVE_INFINITY)
		{
			int lastYear = 0;
			int lastIndex = 0;
			int barsInYear = 0;
			int yearCount = 0;			
			float yearLabelX = 0;
			
			for(int i = 0;i < FundamentalPanel.chartEntries.size() && i < barCount;i++)
			{
				if(((IndexedValue)FundamentalPanel.chartEntries.get(i)).index == 0)break;
				if(i == 0)
				{
					barsInYear++;
				}
				else if(Integer.parseInt(PriceFormatter.formatDate( ((IndexedValue)FundamentalPanel.chartEntries.get(i)).index,DateField.Year)) == lastYear)
				{
					barsInYear++;
				}
				else	if(lastYear != 0 && Integer.parseInt(PriceFormatter.formatDate( ((IndexedValue)FundamentalPanel.chartEntries.get(i)).index,DateField.Year)) != lastYear)
				{		
						// A new year group began; yearCount now points at the separator that
						// closes the previous group.
						yearCount++;
					
						barsInYear = 1;
				}
				
				// Colour position comes from the second character of the DateField.Q text read as
				// a number, so a digit of 1 maps to position 0 and a digit of 4 maps to 3.
				int quarter = Integer.parseInt(PriceFormatter.formatDate( ((IndexedValue)FundamentalPanel.chartEntries.get(i)).index,DateField.Q).substring(1,2));
				int position = (quarter - 1) % 5;
				float tempBarHeight = chartHeight - topSpace - bottomSpace - topSpace;
				// Pixel height scaled to the range: with a bar range of 120, max 4 and min 0, a
				// ratio of 2 gives 60. Negative ratios give negative heights.
				float height = (tempBarHeight * ((IndexedValue)FundamentalPanel.chartEntries.get(i)).ratio) / (maxValue - minValue);
				double y;	
				
				
				// Positive bars rise from zeroY up to zeroY - height; negative ones extend from
				// zeroY down to zeroY - height, which lies below it.
				if(height >= 0.0)
				{
					y = zeroY - height;
					barPath = new Path();
					// The drawn bar is barGap wide. With a plot edge of 280, barGap 17 and
					// barWidth 18, bar 0 spans 254 to 271 and bar 1 spans 219 to 236, one 35-pixel
					// slot further left.
					barPath.moveTo(chartWidth - rightSpace - barGap * (i + 1) - barWidth * i - barWidth/2,(float)y);
					barPath.lineTo(chartWidth - rightSpace - (barGap + barWidth) * i - barWidth/2,(float)y);
					barPath.lineTo(chartWidth - rightSpace - (barGap + barWidth) * i - barWidth/2,zeroY);
					barPath.lineTo(chartWidth - rightSpace - barGap * (i + 1) - barWidth * i - barWidth/2,zeroY);	
					barPath.close();
					
					switch(position)
					{
						case 0:
							// Horizontal gradient across exactly the bar's width, clamped to its
							// end colours outside it.
							gradients[position] = new LinearGradient(chartWidth - rightSpace - barGap * (i + 1) - barWidth * i - barWidth/2,0.0F,chartWidth - rightSpace - (barGap + barWidth) * i - barWidth/2,0.0F,ChartColors.burntOrangePalette, null, Shader.TileMode.CLAMP);
							barPaints[position].setShader(gradients[position]);
							canvas.drawPath(barPath, barPaints[position]);
							break;
						case 1:
							gradients[position] = new LinearGradient(chartWidth - rightSpace - barGap * (i + 1) - barWidth * i - barWidth/2,0.0F,chartWidth - rightSpace - (barGap + barWidth) * i - barWidth/2,0.0F,ChartColors.deepTealPalette, null, Shader.TileMode.CLAMP);
							barPaints[position].setShader(gradients[position]);
							canvas.drawPath(barPath, barPaints[position]);
							break;
						case 2:
							gradients[position] = new LinearGradient(chartWidth - rightSpace - barGap * (i + 1) - barWidth * i - barWidth/2,0.0F,chartWidth - rightSpace - (barGap + barWidth) * i - barWidth/2,0.0F,ChartColors.rosewoodPalette, null, Shader.TileMode.CLAMP);
							barPaints[position].setShader(gradients[position]);
							canvas.drawPath(barPath, barPaints[position]);
							break;
						case 3:
							gradients[position] = new LinearGradient(chartWidth - rightSpace - barGap * (i + 1) - barWidth * i - barWidth/2,0.0F,chartWidth - rightSpace - (barGap + barWidth) * i - barWidth/2,0.0F,ChartColors.slateBluePalette, null, Shader.TileMode.CLAMP);
							barPaints[position].setShader(gradients[position]);
							canvas.drawPath(barPath, barPaints[position]);
							break;
						case 4:
							gradients[position] = new LinearGradient(chartWidth - rightSpace - barGap * (i + 1) - barWidth * i - barWidth/2,0.0F,chartWidth - rightSpace - (barGap + barWidth) * i - barWidth/2,0.0F,ChartColors.terracottaPalette, null, Shader.TileMode.CLAMP);
							barPaints[position].setShader(gradients[position]);
							canvas.drawPath(barPath, barPaints[position]);
							break;
					}
				}
				else
				{
					y = zeroY ;
					barPath = new Path();
					barPath.moveTo(chartWidth - rightSpace - barGap * (i + 1) - barWidth * i - barWidth/2,(float)y);
					barPath.lineTo(chartWidth - rightSpace - (barGap + barWidth) * i - barWidth/2,(float)y);
					barPath.lineTo(chartWidth - rightSpace - (barGap + barWidth) * i - barWidth/2,(float)(y-height));
					barPath.lineTo(chartWidth - rightSpace - barGap * (i + 1) - barWidth * i - barWidth/2,(float)(y-height));	
					barPath.close();
					
					switch(position)
					{
						case 0:
							gradients[position] = new LinearGradient(chartWidth - rightSpace - barGap * (i + 1) - barWidth * i - barWidth/2,0.0F,chartWidth - rightSpace - (barGap + barWidth) * i - barWidth/2,0.0F,ChartColors.burntOrangePalette, null, Shader.TileMode.CLAMP);
							barPaints[position].setShader(gradients[position]);
							canvas.drawPath(barPath, barPaints[position]);
							break;
						case 1:
							gradients[position] = new LinearGradient(chartWidth - rightSpace - barGap * (i + 1) - barWidth * i - barWidth/2,0.0F,chartWidth - rightSpace - (barGap + barWidth) * i - barWidth/2,0.0F,ChartColors.deepTealPalette, null, Shader.TileMode.CLAMP);
							barPaints[position].setShader(gradients[position]);
							canvas.drawPath(barPath, barPaints[position]);
							break;
						case 2:
							gradients[position] = new LinearGradient(chartWidth - rightSpace - barGap * (i + 1) - barWidth * i - barWidth/2,0.0F,chartWidth - rightSpace - (barGap + barWidth) * i - barWidth/2,0.0F,ChartColors.rosewoodPalette, null, Shader.TileMode.CLAMP);
							barPaints[position].setShader(gradients[position]);
							canvas.drawPath(barPath, barPaints[position]);
							break;
						case 3:
							gradients[position] = new LinearGradient(chartWidth - rightSpace - barGap * (i + 1) - barWidth * i - barWidth/2,0.0F,chartWidth - rightSpace - (barGap + barWidth) * i - barWidth/2,0.0F,ChartColors.slateBluePalette, null, Shader.TileMode.CLAMP);
							barPaints[position].setShader(gradients[position]);
							canvas.drawPath(barPath, barPaints[position]);
							break;
						case 4:
							gradients[position] = new LinearGradient(chartWidth - rightSpace - barGap * (i + 1) - barWidth * i - barWidth/2,0.0F,chartWidth - rightSpace - (barGap + barWidth) * i - barWidth/2,0.0F,ChartColors.terracottaPalette, null, Shader.TileMode.CLAMP);
							barPaints[position].setShader(gradients[position]);
							canvas.drawPath(barPath, barPaints[position]);
							break;
					
					}
					
				}
				
				String quarterString = PriceFormatter.formatDate(((IndexedValue)FundamentalPanel.chartEntries.get(i)).index,DateField.Q);				
				float x = chartWidth - rightSpace - (barGap * (i + 1)) - (barWidth * i) - barWidth/2;			  
				// The left-aligned text is shifted by barGap / 2 minus half its width, which
				// centres it over the bar just above the axis line.
				canvas.drawText(quarterString,x + (barGap / 2 - labelPaints[position].measureText(PriceFormatter.formatDate( ((IndexedValue)FundamentalPanel.chartEntries.get(i)).index,DateField.Q) ) / 2),(float)(chartHeight - bottomSpace - 2.5 * this.getResources().getDimension(R.dimen.dip)),labelPaints[position]);
				
				// Year label of the previous group, centred between its separators
				if(lastIndex != 0 && ((IndexedValue)FundamentalPanel.chartEntries.get(i)).index != 0 && !PriceFormatter.formatDate(lastIndex,DateField.Year).equals( PriceFormatter.formatDate( ((IndexedValue)FundamentalPanel.chartEntries.get(i)).index,DateField.Year) ))
				{					
					// Year of the group just finished, drawn at yearLabelX plus half the distance
					// between that group's two separators.
					canvas.drawText(PriceFormatter.formatDate(lastIndex,DateField.YYYY), (((Float)xPositions.get(yearCount - 1)) - ((Float)xPositions.get(yearCount))) / 2 + yearLabelX, chartHeight - 5, this.labelPaint);				
					
				}
				if(((IndexedValue)FundamentalPanel.chartEntries.get(i)).index != 0)
				{
					lastIndex = ((IndexedValue)FundamentalPanel.chartEntries.get(i)).index;
					// Starts from the left edge of the latest bar, less half a slot's barWidth and
					// half the year text width; it is used when this group's label is drawn.
					yearLabelX = (chartWidth - rightSpace - (barGap * (i + 1)) - (barWidth * i) - barWidth) - labelPaint.measureText(PriceFormatter.formatDate(lastIndex,DateField.YYYY)) / 2;	
				}
				lastYear = ((IndexedValue)FundamentalPanel.chartEntries.get(i)).index != 0 ? Integer.parseInt(PriceFormatter.formatDate( ((IndexedValue)FundamentalPanel.chartEntries.get(i)).index,DateField.Year) ) : lastYear;
			}
			if(lastIndex != 0)
			{
				// Label for the oldest group, centred on the last two entries of xPositions, which
				// drawGrid's closing separator supplies.
				canvas.drawText(PriceFormatter.formatDate(lastIndex,DateField.YYYY), (((Float)xPositions.get(xPositions.size() - 2)) - ((Float)xPositions.get(xPositions.size() - 1))) / 2 + yearLabelX, chartHeight - 5, this.labelPaint);				
			}
		}
	}
	
	/**
	 * Type 1: uses the same bar geometry as drawYearBars, but labels each bar with its four-digit
	 * year and colours it by how many years it lies before entry 0. The local barCount shadows the
	 * field, so the loop limit is written as this.barCount.
	 */
	private void drawQuarterBars(Canvas canvas)
	{
		if(maxValue != Float.NEGATIVE_INFINITY || minValue != Float.POSITIVE_INFINITY)
		{
			int lastYear = 0;
			int barCount = 0;
			int yearCount = 0;
			// Year of entry 0 in the DateField.ROC_Y form, or 0 when that text is "----"; colour
			// positions are counted from it.
			int startYear = PriceFormatter.formatDate( ((IndexedValue)FundamentalPanel.chartEntries.get(0)).index,DateField.ROC_Y).equals("----") ? 0 : Integer.parseInt(PriceFormatter.formatDate( ((IndexedValue)FundamentalPanel.chartEntries.get(0)).index,DateField.ROC_Y));
			for(int i = 0;i < FundamentalPanel.chartEntries.size() && i < this.barCount && ((IndexedValue)FundamentalPanel.chartEntries.get(i)).index != 0;i++)
			{
				if(i == 0)
				{
					barCount++;
				}
				else if(Integer.parseInt(PriceFormatter.formatDate( ((IndexedValue)FundamentalPanel.chartEntries.get(i)).index,DateField.Q).substring(1)) == lastYear)
				{
					barCount++;
				}
				else	if(lastYear != 0 && Integer.parseInt(PriceFormatter.formatDate( ((IndexedValue)FundamentalPanel.chartEntries.get(i)).index,DateField.Q).substring(1)) != lastYear)
				{		
						yearCount++;
					
						barCount = 1;
				}
				
				float tempBarHeight = chartHeight - topSpace - bottomSpace - topSpace;
				
				float height = (tempBarHeight * ((IndexedValue)FundamentalPanel.chartEntries.get(i)).ratio) / (maxValue - minValue);
				double y = 0;		
				
				if(height >= 0.0)
				{
					y = zeroY - height;
					barPath = new Path();
					barPath.moveTo(chartWidth - rightSpace - barGap * (i + 1) - barWidth * i - barWidth/2,(float)y);
					barPath.lineTo(chartWidth - rightSpace - (barGap + barWidth) * i - barWidth/2,(float)y);
					barPath.lineTo(chartWidth - rightSpace - (barGap + barWidth) * i - barWidth/2,zeroY);
					barPath.lineTo(chartWidth - rightSpace - barGap * (i + 1) - barWidth * i - barWidth/2,zeroY);	
					barPath.close();
				}
				else
				{
					y = zeroY ;
					barPath = new Path();
					barPath.moveTo(chartWidth - rightSpace - barGap * (i + 1) - barWidth * i - barWidth/2,(float)y);
					barPath.lineTo(chartWidth - rightSpace - (barGap + barWidth) * i - barWidth/2,(float)y);
					barPath.lineTo(chartWidth - rightSpace - (barGap + barWidth) * i - barWidth/2,(float)(y-height));
					barPath.lineTo(chartWidth - rightSpace - barGap * (i + 1) - barWidth * i - barWidth/2,(float)(y-height));	
					barPath.close();
				}
				
				String yearString = PriceFormatter.formatDate(((IndexedValue)FundamentalPanel.chartEntries.get(i)).index,DateField.YYYY);
				int rocY = Integer.parseInt(PriceFormatter.formatDate( ((IndexedValue)FundamentalPanel.chartEntries.get(i)).index,DateField.ROC_Y));
				// Colour cycles with the distance in years from the newest entry
				int position = (startYear - rocY) % 5;
				
				switch(position)
				{
					case 0:
						
						gradients[position] = new LinearGradient(chartWidth - rightSpace - barGap * (i + 1) - barWidth * i - barWidth/2,0.0F,chartWidth - rightSpace - (barGap + barWidth) * i - barWidth/2,0.0F,ChartColors.slateBluePalette, null, Shader.TileMode.CLAMP);
						barPaints[position].setShader(gradients[position]);
						canvas.drawPath(barPath, barPaints[position]);
						break;	
					case 1:
					
						gradients[position] = new LinearGradient(chartWidth - rightSpace - barGap * (i + 1) - barWidth * i - barWidth/2,0.0F,chartWidth - rightSpace - (barGap + barWidth) * i - barWidth/2,0.0F,ChartColors.rosewoodPalette, null, Shader.TileMode.CLAMP);
						barPaints[position].setShader(gradients[position]);
						canvas.drawPath(barPath, barPaints[position]);
						break;
					case 2:
					
						gradients[position] = new LinearGradient(chartWidth - rightSpace - barGap * (i + 1) - barWidth * i - barWidth/2,0.0F,chartWidth - rightSpace - (barGap + barWidth) * i - barWidth/2,0.0F,ChartColors.deepTealPalette, null, Shader.TileMode.CLAMP);
						barPaints[position].setShader(gradients[position]);
						canvas.drawPath(barPath, barPaints[position]);
						break;
					case 3:
					
						gradients[position] = new LinearGradient(chartWidth - rightSpace - barGap * (i + 1) - barWidth * i - barWidth/2,0.0F,chartWidth - rightSpace - (barGap + barWidth) * i - barWidth/2,0.0F,ChartColors.burntOrangePalette, null, Shader.TileMode.CLAMP);
						barPaints[position].setShader(gradients[position]);
						canvas.drawPath(barPath, barPaints[position]);
						break;
					case 4:
					
						gradients[position] = new LinearGradient(chartWidth - rightSpace - barGap * (i + 1) - barWidth * i - barWidth/2,0.0F,chartWidth - rightSpace - (barGap + barWidth) * i - barWidth/2,0.0F,ChartColors.terracottaPalette, null, Shader.TileMode.CLAMP);
						barPaints[position].setShader(gradients[position]);
						canvas.drawPath(barPath, barPaints[position]);
						break;
					
				}
				
				
				// Year text centred over the bar the same way as the quarter text in drawYearBars.
				canvas.drawText(yearString,chartWidth - rightSpace - (barGap * (i + 1)) - (barWidth * i) - barWidth/2 + (barGap / 2 - labelPaints[position].measureText(PriceFormatter.formatDate( ((IndexedValue)FundamentalPanel.chartEntries.get(i)).index,DateField.YYYY) ) / 2),(float)(chartHeight - bottomSpace - 2.5 * this.getResources().getDimension(R.dimen.dip)),labelPaints[position]);
				
				if(((IndexedValue)FundamentalPanel.chartEntries.get(i)).index != 0)
				{
					int tempIndex = ((IndexedValue)FundamentalPanel.chartEntries.get(i)).index;					
					float x = (chartWidth - rightSpace - (barGap * (i + 1)) - (barWidth * i) - barWidth) - labelPaint.measureText(PriceFormatter.formatDate(tempIndex,DateField.Q)) / 2;	
					
				}
				lastYear = ((IndexedValue)FundamentalPanel.chartEntries.get(i)).index != 0 ? Integer.parseInt(PriceFormatter.formatDate( ((IndexedValue)FundamentalPanel.chartEntries.get(i)).index,DateField.Q).substring(1)) : lastYear;
			}			
		}
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		// Size comes first so the layout fields match the view, using its width less 2 and height
		// less 5. Grid, range and value labels follow, and the bars come last because they read
		// barWidth, zeroY and the clamped range.
		super.onDraw(canvas);
		this.setSize(getWidth() - 2, getHeight() - 5);
		drawGrid(canvas, this.type);
		computeRange();
		drawValueLabels(canvas);
		
		if(type == 0)
		{
			drawYearBars(canvas);
		}
		else if(type == 1)
		{
			drawQuarterBars(canvas);
		}
	}
	
	/**
	 * Also fixes how many entries are drawn: 8 for type 0 and 5 for type 1, while other types
	 * leave barCount unchanged. It does not call invalidate, so the new type appears on the next
	 * draw.
	 */
	public void setType(int type)
	{
		this.type = type;
		
		if(type == 0)this.barCount = 8;
		else if(type == 1)this.barCount = 5;
	}
	
	public int getType()
	{
		return this.type;
	}
}
