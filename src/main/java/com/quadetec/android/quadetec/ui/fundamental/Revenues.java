/*
 * Draws a bar chart from the static FundamentalPanel.revenueList, with a line of year-over-year
 * growth ratios over the bars and a growth scale in a column to the right. onDraw picks one of
 * three modes by type. Mode 1 draws quarterly bars: single-quarter profit for China codes, revenue
 * for the rest. Mode 0 draws tax for the newer half of the list, and mode 2 draws up to maxBars
 * yearly revenue bars. Each mode runs the same steps in order: size the layout, draw the frame,
 * scan the list for the value and growth range, draw the axis labels, then draw the bars and the
 * growth line. drawValueLabels must run before the bar methods, because it picks unitScale,
 * divides maxValue and minValue into that unit, and sets zeroLineOffset and growthLineY, all of
 * which the bar methods read.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import com.quadetec.android.q98.Q98StringIds;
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
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.format.AppUtil;
import com.quadetec.android.quadetec.data.format.DateField;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.ui.chart.VolumeChartView;
import com.quadetec.android.quadetec.ui.util.ChartColors;
import com.quadetec.android.resources.ColorResources;
import com.quadetec.android.resources.Dimens;
import com.quadetec.android.resources.StringIds;
import com.quadetec.android.resources.R;

import java.util.Calendar;

/**
 * 單季營收圖,半年,年圖
 * 
 */
public class Revenues extends View {
	
	/**
	 * Static, so every Revenues instance shares one size; onDraw overwrites both through
	 * setViewSize or setViewSizeWithCount before drawing, so 318 by 187 only seeds the frame rect
	 * in the two-argument constructor.
	 */
	private static float viewWidth = 318;
	private static float viewHeight = 187;

	// 圖 frame 的留白
	private float rightSpace = getResources().getDimension(Dimens.rev_right_space);
	/**
	 * Margins come from dimension resources while the fields initialize, which happens after the
	 * View constructor has run, so getResources is usable here.
	 */
	private float bottomSpace = getResources().getDimension(Dimens.rev_bottom_space);
	private float topSpace = getResources().getDimension(Dimens.rev_top_space);
	private float leftSpace = getResources().getDimension(Dimens.rev_left_space);
	/**
	 * The growth scale's baseline sits at viewHeight - bottomSpace - bottomLineOffset. A
	 * non-negative bar hangs from that baseline minus its height down to viewHeight - bottomSpace,
	 * so even the smallest value keeps a visible stub bottomLineOffset pixels tall.
	 */
	private float bottomLineOffset = bottomSpace + getResources().getDimension(Dimens.rev_min_line); 
	/**
	 * Value range of the bars. The range scans set these in the list's raw units, and the
	 * infinities mark no data. drawValueLabels then divides both into the display unit in place,
	 * so the bar methods compare scaled bar values against scaled ends.
	 */
	private float maxValue = 0;
	private float minValue = 0;
	/**
	 * Growth range as plain ratios (0.25 means 25%). Heights are mapped as (g - minGrowth) /
	 * (maxGrowth - minGrowth) times the growth height.
	 */
	private float maxGrowth = 0;
	private float minGrowth = 0;
	/**
	 * Set by drawValueLabels. It is an offset from the growth baseline in two of its cases, but
	 * the full baseline y when no growth range exists; drawBars reads it as a y coordinate for a
	 * negative bar.
	 */
	private float growthLineY = 0;
	/**
	 * Height of the value 0 above the bottom axis in pixels; it is written only when minValue is
	 * below 0, and bars use it whenever the range includes negatives.
	 */
	private float zeroLineOffset = 0;
	/**
	 * Bar width in whole pixels, set by setViewSize or setViewSizeWithCount.
	 */
	private int barWidth = 0;
	/**
	 * Mode read by onDraw: 1 quarterly, 0 half-year, 2 yearly; any other value draws nothing.
	 */
	private int type = 0;
	private boolean enabled = true;
	
	// 四分的圖片長度
	private float quarterWidth;
	// 各柱狀圖間距
	private int columnSpacing;
	// 記錄單位為 10億, 百萬, 仟 (0:10億, 1:百萬, 2:仟)
	private int unitScale;
	// 單季最多筆數
	int maxBars = 5;
	
	/**
	 * Percent strings for the range ends; only maxGrowthText is printed, at the top of the growth
	 * column. identCode is passed to AppUtil.isChina and AppUtil.isUS to pick the market rules.
	 */
	private String maxGrowthText, minGrowthText, identCode;
	
	// view 長寬
	RectF viewRect = new RectF();
	
	// 做圖的東西
	private Paint gridPaint  				 = new Paint(); 
	private Paint shadePaint 				 = new Paint();
	private Paint titlePaint 				 = new Paint();
	private Paint labelPaint 				 = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint yearPaint 				 = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint unitPaint 				 = new Paint();
	private Paint barPaint 					 = new Paint();
	private Paint growthPaint				 = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint linePaint  				 = new Paint(Paint.ANTI_ALIAS_FLAG);
	
	/**
	 * Each bar replaces this with a new Path before drawing it.
	 */
	Path barPath = new Path();
	/**
	 * These are rebuilt for every bar so each gradient spans that bar's x range; each draw method
	 * sets only some of them on barPaint.
	 */
	LinearGradient barGradient1, barGradient2;
	LinearGradient barGradient3, barGradient4;
	LinearGradient barGradient5, barGradient6;
	LinearGradient barGradient7, barGradient8;

	public Revenues(Context context) {
		super(context);
	}
	
	/**
	 * Inflation constructor: it seeds the frame rect from the static size and configures every
	 * text, grid and bar paint before the first draw.
	 */
	public Revenues(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		viewRect.set(1, 1, viewWidth, viewHeight);
		// 1. 初始化畫圖用的物件(如畫筆)
		initPaints();
	}
	
	public Revenues(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);	
	}
	
	/**
	 * 讓圖隨著 view大小改變
	 * @param w
	 * @param h
	 */
	public void setViewSize(float w, float h) {
		
		// Writing the static fields changes the size seen by every instance; viewRect keeps a
		// one-pixel inset from the top-left corner.
		viewWidth = w;
		viewHeight = h;
		viewRect.set(1, 1, viewWidth, viewHeight);
		
		// quarterWidth * 4 is the x of the plot's right edge, where the growth column begins;
		// every bar is placed leftward from it.
		quarterWidth = (viewWidth-rightSpace)/4;
		
		// All three market branches read the same spacing and differ only in slot count: 8 bars
		// with 9 gaps for China and US codes, 12 bars with 13 gaps for the rest.
		if (AppUtil.isChina(identCode)) {
			columnSpacing = (int)getResources().getDimension(Dimens.rev_between_column2);
			// The int cast truncates before the integer division. Example: plot right 300,
			// leftSpace 20 and spacing 4 give (300 - 20 - 36) / 8 = 30 pixels.
			barWidth = (int)(quarterWidth*4 - leftSpace - columnSpacing * 9) / 8;
		} else if (AppUtil.isUS(identCode)) {
			columnSpacing = (int)getResources().getDimension(Dimens.rev_between_column2);
			barWidth = (int)(quarterWidth*4 - leftSpace - columnSpacing * 9) / 8;
		} else {
			columnSpacing = (int)getResources().getDimension(Dimens.rev_between_column2);
			// Same example with 12 slots: (300 - 20 - 52) / 12 = 19 pixels.
			barWidth = (int)(quarterWidth*4 - leftSpace - columnSpacing * 13) / 12;
		}
		
		
	}
	
	/**
	 * 讓圖隨著 view大小改變
	 * @param w
	 * @param h
	 */
	public void setViewSizeWithCount(float w, float h) {
		
		viewWidth = w;
		viewHeight = h;
		viewRect.set(1, 1, viewWidth, viewHeight);
		
		quarterWidth = (viewWidth-rightSpace)/4;
		
		// count is the number of leading entries, up to maxBars, whose sequence is non-zero; the
		// first zero sequence ends the count, so any later entries are ignored.
		int count = 0;
		for( int i = 0; i < FundamentalPanel.revenueList.size() && i < maxBars; i++) {
			if (FundamentalPanel.revenueList.get(i).getSequence() != 0) {
				count++;
			} else {
				break;
			}
		}
		
		columnSpacing = (int)getResources().getDimension(Dimens.rev_between_column2);
		barWidth = (int)(quarterWidth*4 - leftSpace - columnSpacing * 9) / 8;
		// barWidth is sized as for eight slots, then columnSpacing is widened so count bars and
		// count gaps fill the plot. Example: plot right 300, leftSpace 20, spacing 4 give barWidth
		// 30; with count 5, spacing becomes (300 - 20 - 150) / 5 = 26.
		columnSpacing = (int)((quarterWidth*4 - leftSpace - barWidth*count)/count);
	}

	/**
	 * 1. 初始化畫圖的物件(如畫筆)
	 */
	public void initPaints() {
		
		// Quadetec.isTrend selects the theme. When it is false, text is black or blue and growth
		// text has a fixed RGB color. When it is true, the value texts take one color resource and
		// some text sizes change.
		if (!Quadetec.isTrend()) {
			labelPaint.setColor(Color.BLACK);
			labelPaint.setTextSize(getResources().getDimension(Dimens.rev_paint_text_size3));
		} else {
			labelPaint.setColor(getResources().getColor(ColorResources.earlylearner_portfolio_textcolor_click));
			labelPaint.setTextSize(getResources().getDimension(Dimens.rev_paint_text_size2));
		}
		labelPaint.setTextAlign(Paint.Align.LEFT);
		labelPaint.setStyle(Paint.Style.FILL);
		
		if(!Quadetec.isTrend()) {
			unitPaint.setColor(Color.BLACK);
		} else {
			unitPaint.setColor(getResources().getColor(ColorResources.earlylearner_portfolio_textcolor_click));
		}
		unitPaint.setTextSize(getResources().getDimension(Dimens.rev_paint_text_size4));
		
		if(!Quadetec.isTrend()) {
			yearPaint.setColor(Color.BLUE);
		} else {
			yearPaint.setColor(getResources().getColor(ColorResources.earlylearner_portfolio_textcolor_click));
		}
		yearPaint.setTextSize(getResources().getDimension(Dimens.rev_paint_text_size4));
		yearPaint.setTextAlign(Paint.Align.LEFT);
		
		titlePaint.setColor(Color.WHITE);
		titlePaint.setTextSize(getResources().getDimension(Dimens.rev_paint_text_size1));
		titlePaint.setTextAlign(Paint.Align.LEFT);
		titlePaint.setStyle(Paint.Style.FILL);
		
		// This paint strokes the frame, axes, dashed top line and zero lines, at twice Dimens.dip
		// wide.
		gridPaint.setARGB(255, 200, 200, 200);
		gridPaint.setStrokeWidth(getResources().getDimension(Dimens.dip)*2);
		gridPaint.setStyle(Paint.Style.STROKE);
		
		shadePaint.setColor(Color.GRAY);
		shadePaint.setAlpha(170);
		shadePaint.setStyle(Paint.Style.FILL);
		
		// Base bar color; every bar draw puts a gradient shader on this paint, which replaces the
		// flat color.
		barPaint.setARGB(255, 60, 150, 240);
		
		if(!Quadetec.isTrend()) {
			growthPaint.setARGB(255, 231, 101, 16);  
		} else {
			growthPaint.setColor(getResources().getColor(ColorResources.earlylearner_portfolio_textcolor_click));
		}
		growthPaint.setTextSize(getResources().getDimension(Dimens.rev_paint_text_size2));
		
		// Stroke for the growth line segments, 2.5 times Dimens.dip wide.
		linePaint.setARGB(255, 255, 140, 0);
		linePaint.setStrokeWidth((float) (getResources().getDimension(Dimens.dip) * 2.5));
		
		// In the trend theme the four value text paints share one typeface built from the theme
		// text style.
		if (Quadetec.isTrend()){
			Context context =  getContext();
			if(context != null) {
				TypedValue typedValue = new TypedValue();
				int[] attribute = new int[]{android.R.attr.textStyle};
				TypedArray array = context.obtainStyledAttributes( typedValue.data, attribute);
				// -1 is the fallback when the attribute is absent; the TypedArray is recycled
				// right after the read so it can be reused.
				int textStyle = array.getInt(0, -1);
				array.recycle();
				
				// The TextView is created only to read the typeface that R.style.AppBaseTheme gives
				// it. That typeface is applied to the four text paints.
				TextView _textView = new TextView(context);
				_textView.setTextAppearance(context, R.style.AppBaseTheme);
				Typeface tface = _textView.getTypeface();
				
				unitPaint.setTypeface(Typeface.create(tface, textStyle));
				labelPaint.setTypeface(Typeface.create(tface, textStyle));
				growthPaint.setTypeface(Typeface.create(tface, textStyle));
				yearPaint.setTypeface(Typeface.create(tface, textStyle));
			}
		}
	}

	/**
	 * 畫圖框
	 * @param canvas
	 */
	private void drawFrame(Canvas canvas) {
		
		// 圖 frame
		canvas.drawRect(viewRect, gridPaint);
		
		// 圖中分隔線
		if(!Quadetec.isTrend()) {
			// Vertical divider at the plot's right edge, between the bars and the growth-label
			// column; outside the trend theme it starts at y = 1 instead of topSpace.
			canvas.drawLine(quarterWidth*4, 1, quarterWidth*4, viewHeight-bottomSpace, gridPaint);
		}else 
			canvas.drawLine(quarterWidth*4, topSpace, quarterWidth*4, viewHeight-bottomSpace, gridPaint);
		
		// 原點平行線
		canvas.drawLine(leftSpace, viewHeight-bottomSpace, quarterWidth*4, viewHeight-bottomSpace, gridPaint);
		// 左軸線
		canvas.drawLine(leftSpace, topSpace, leftSpace, viewHeight-bottomSpace, gridPaint);
		// 最大線軸
		VolumeChartView.drawDashedLine(leftSpace, topSpace, viewWidth-rightSpace, topSpace, 2, canvas, gridPaint);
	}

	/**
	 * 畫圖框, 年度圖
	 * @param canvas
	 */
	private void drawFrameSimple(Canvas canvas) {
		
		// 圖 frame
		canvas.drawRect(viewRect, gridPaint);
		
		// 圖中分隔線
		canvas.drawLine(quarterWidth*4, topSpace, quarterWidth*4, viewHeight-bottomSpace, gridPaint);
		
		// 原點平行線
		canvas.drawLine(leftSpace, viewHeight-bottomSpace, quarterWidth*4, viewHeight-bottomSpace, gridPaint);
		// 左軸線
		canvas.drawLine(leftSpace, topSpace, leftSpace, viewHeight-bottomSpace, gridPaint);
		// 最大線軸
		VolumeChartView.drawDashedLine(leftSpace, topSpace, viewWidth-rightSpace, topSpace, 2, canvas, gridPaint);
	}
	
	/**
	 * findLowest, findHeighest && growthRate
	 */
	private void setHighLow(int type){
		// Infinity seeds let the first real value win each comparison. If nothing is scanned they
		// remain and serve as the no-data marker that drawValueLabels and the bar methods test.
		maxValue = Float.NEGATIVE_INFINITY;
		minValue = Float.POSITIVE_INFINITY;
		maxGrowth = Float.NEGATIVE_INFINITY;
		minGrowth = Float.POSITIVE_INFINITY;
		
		// Quarterly mode: China codes range over single-quarter profit, US codes over revenue
		// matched to the same quarter a year earlier, others over the newer half of the revenue
		// list.
		if (type == 1) {
			
			if (AppUtil.isChina(identCode)) {
				
				// Only the newest eight entries are scanned, matching the eight slots of the China
				// and US layout; a shorter list is scanned from index 0.
				int begin = 0;
				if(FundamentalPanel.revenueList.size() >= 8) {
					begin = FundamentalPanel.revenueList.size() - 8;
				}
				
				for( int i = FundamentalPanel.revenueList.size()-1; i >= begin; i-- ){
					// corr becomes the index of an entry one year earlier with the same quarter
					// string. The scan runs from i down to 1 and overwrites on each match, so the
					// lowest matching index wins, index 0 is never chosen, and MIN_VALUE means no
					// match.
					int corr = Integer.MIN_VALUE;
					
					for (int j = i; j > 0; j--) {
						corr = Integer.parseInt(PriceFormatter.formatDate(FundamentalPanel.revenueList.get(i).getSequence(), DateField.Year)) - 1 == Integer.parseInt(PriceFormatter.formatDate(FundamentalPanel.revenueList.get(j).getSequence(), DateField.Year)) && PriceFormatter.formatDate(FundamentalPanel.revenueList.get(i).getSequence(), DateField.Q).equals(PriceFormatter.formatDate(FundamentalPanel.revenueList.get(j).getSequence(), DateField.Q)) ? j : corr;
					}
					
					// profit
					float nowProfit = Float.NaN;
					float lastProfit = Float.NaN;
					
					// The condition below treats entry i as a later quarter of a year-to-date run
					// when it is not Q1 and entry i-1 is an earlier quarter: Q2 needs Q1 before
					// it, Q3 needs Q1 or Q2, Q4 needs any of Q1 to Q3. Only the quarter part of
					// the strings is tested, not the year.
					if (i >= 1) {
						// 累計值, 需減去前一季才是單季
						if(!PriceFormatter.formatDate(FundamentalPanel.revenueList.get(i).getSequence(), DateField.ROC_Y_Q).contains("Q1") && 
								 (!PriceFormatter.formatDate(FundamentalPanel.revenueList.get(i).getSequence(), DateField.ROC_Y_Q).contains("Q2") || PriceFormatter.formatDate(FundamentalPanel.revenueList.get(i-1).getSequence(), DateField.ROC_Y_Q).contains("Q1")) &&
								 (!PriceFormatter.formatDate(FundamentalPanel.revenueList.get(i).getSequence(), DateField.ROC_Y_Q).contains("Q3") || PriceFormatter.formatDate(FundamentalPanel.revenueList.get(i-1).getSequence(), DateField.ROC_Y_Q).contains("Q2") || PriceFormatter.formatDate(FundamentalPanel.revenueList.get(i-1).getSequence(), DateField.ROC_Y_Q).contains("Q1")) &&
								 (!PriceFormatter.formatDate(FundamentalPanel.revenueList.get(i).getSequence(), DateField.ROC_Y_Q).contains("Q4") || PriceFormatter.formatDate(FundamentalPanel.revenueList.get(i-1).getSequence(), DateField.ROC_Y_Q).contains("Q3") || PriceFormatter.formatDate(FundamentalPanel.revenueList.get(i-1).getSequence(), DateField.ROC_Y_Q).contains("Q2") || PriceFormatter.formatDate(FundamentalPanel.revenueList.get(i-1).getSequence(), DateField.ROC_Y_Q).contains("Q1"))) {
							
							// Example: cumulative 300 at Q3 and 180 at Q2 give a single-quarter
							// profit of 120.
							nowProfit = FundamentalPanel.revenueList.get(i).getProfit() - FundamentalPanel.revenueList.get(i-1).getProfit();
							
							// The year-earlier figure is split the same way, from corr and corr -
							// 1; corr <= 0 means no match and leaves NaN.
							if (corr <= 0) {
								lastProfit = Float.NaN;
							} else {
								lastProfit = FundamentalPanel.revenueList.get(corr).getProfit() - FundamentalPanel.revenueList.get(corr-1).getProfit();
							}
							
						} else {
							// A Q1 entry, or one without an earlier quarter right before it, is
							// used whole, and so is its year-earlier match.
							nowProfit = FundamentalPanel.revenueList.get(i).getProfit();
							
							if (corr < 0) {
								lastProfit = Float.NaN;
							} else {
								lastProfit = FundamentalPanel.revenueList.get(corr).getProfit();
							}
							
						}
					}  else if (i == 0){
						
						// For index 0 the corr scan has no iterations, so lastProfit ends as NaN
						// and this entry only affects the value range.
						nowProfit = FundamentalPanel.revenueList.get(i).getProfit();
						
						if (corr < 0) {
							lastProfit = Float.NaN;
						} else {
							lastProfit = FundamentalPanel.revenueList.get(corr).getProfit();
						}
						
					}
					
					// 計算最大值
					if (maxValue < nowProfit) {
						// NaN compares false both ways, so a NaN nowProfit never moves the range.
						maxValue = nowProfit;
					}
					
					// 計算最小值
					if (minValue > nowProfit) {
						minValue = nowProfit;
					}
					
					// 計算最大的 YoY
					if (maxGrowth < (nowProfit - lastProfit) / Math.abs(lastProfit)) {
						// Growth is (now - last) / |last|, so a fall from a negative base still
						// reads as negative: -150 against -100 gives -0.5. With lastProfit NaN the
						// test is false and nothing is recorded.
						maxGrowth = (nowProfit - lastProfit) / Math.abs(lastProfit);
						
						// Both figures go through formatPlain in millions and back through
						// parseFloat, so the percent text is computed from the values as
						// formatPlain renders them rather than from the raw ones.
						String nowProfitString = PriceFormatter.formatPlain(nowProfit / 1000000f);
						String lastProfitString = PriceFormatter.formatPlain(lastProfit / 1000000f);
						
						float nowProfitFloat = Float.NaN;
						float lastProfitFloat = Float.NaN;

						try {
							nowProfitFloat = Float.parseFloat(nowProfitString);
							lastProfitFloat = Float.parseFloat(lastProfitString);
						} catch (NumberFormatException e) {
							// A string that fails to parse leaves that figure NaN; the stack trace
							// is printed and the text is still built from it.
							e.printStackTrace();
						}
						
						maxGrowthText = PriceFormatter.formatPercent(nowProfitFloat - lastProfitFloat, Math.abs(lastProfitFloat), true, false);
						
					}
					
					// 計算最小的 YoY
					if (minGrowth > (nowProfit - lastProfit) / Math.abs(lastProfit)) {
						// Mirror of the maximum case, for the smallest growth ratio.
						minGrowth = (nowProfit - lastProfit) / Math.abs(lastProfit);
						
						String nowProfitString = PriceFormatter.formatPlain(nowProfit / 1000000f);
						String lastProfitString = PriceFormatter.formatPlain(lastProfit / 1000000f);
						
						float nowProfitFloat = Float.NaN;
						float lastProfitFloat = Float.NaN;
						
						try {
							nowProfitFloat = Float.parseFloat(nowProfitString);
							lastProfitFloat = Float.parseFloat(lastProfitString);
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}
						
						minGrowthText = PriceFormatter.formatPercent(nowProfitFloat - lastProfitFloat, Math.abs(lastProfitFloat), true, false);
					}
					
				}
				
			} else if (AppUtil.isUS(identCode)) {
			
				// Same eight-entry window as the China branch; here the range is over plain
				// revenue.
				int begin = 0;
				if(FundamentalPanel.revenueList.size() >= 8) {
					begin = FundamentalPanel.revenueList.size() - 8;
				}
				
				for( int i = FundamentalPanel.revenueList.size()-1; i >= begin; i-- ){
					
					// 計算最大值
					if (maxValue < FundamentalPanel.revenueList.get(i).getRevenue()) {
						maxValue = FundamentalPanel.revenueList.get(i).getRevenue();
					}
					
					// 計算最小值
					if (minValue > FundamentalPanel.revenueList.get(i).getRevenue()) {
						minValue = FundamentalPanel.revenueList.get(i).getRevenue();
					}
					
					// 計算單季 YoY
					int corr = Integer.MIN_VALUE;
					
					// The year-earlier match is searched only back to a cut-off: unpack the
					// sequence, step back one year, set Calendar month 0 and day 1, and pack that
					// result.
					int dateUnits = FundamentalPanel.revenueList.get(i).getSequence();
					Calendar ca = AppUtil.unpackDate(dateUnits);
					ca.add(Calendar.YEAR, -1);
					ca.set(Calendar.MONTH, 0);
					ca.set(Calendar.DATE, 1);
					int start = AppUtil.packDate(ca.get(Calendar.YEAR), ca.get(Calendar.MONTH), 1);
					
					
					// Scanning j from i - 1 downward, the first entry at or before the cut-off
					// ends the search with corr = -1, and the first entry with the same quarter
					// number wins. The early exit relies on sequences growing with the index.
					// Index 0 is never examined.
					for (int j = i-1; j > 0; j--) {
						if (FundamentalPanel.revenueList.get(j).getSequence() <= start) {
							corr = -1;
							break;
						}
						
						// substring(1) drops the first character of each quarter string before the
						// rest is parsed as a number.
						if( Integer.parseInt(PriceFormatter.formatDate(dateUnits, DateField.Q).substring(1)) == Integer.parseInt(PriceFormatter.formatDate(FundamentalPanel.revenueList.get(j).getSequence(), DateField.Q).substring(1))) {
							corr = j;
							break;
						}
						
					}
					
					// corr > 0 rules out both -1 and the untouched MIN_VALUE that remains when the
					// scan finds nothing or never runs.
					if (corr > 0) {
						if (maxGrowth < FundamentalPanel.revenueList.get(i).getRevenue() / Math.abs(FundamentalPanel.revenueList.get(corr).getRevenue()) - 1) {
							
							maxGrowth = (FundamentalPanel.revenueList.get(i).getRevenue() - FundamentalPanel.revenueList.get(corr).getRevenue()) / FundamentalPanel.revenueList.get(corr).getRevenue(); 
							
							maxGrowthText = PriceFormatter.formatPercent(FundamentalPanel.revenueList.get(i).getRevenue() - FundamentalPanel.revenueList.get(corr).getRevenue(), FundamentalPanel.revenueList.get(corr).getRevenue(), true, false);
							
							// A ratio of 100 or more (10000%) replaces the text with formatNumber
							// of the percent, with 3 as its second argument, plus a % sign; a
							// ratio of 150 passes 15000.
							if (maxGrowth >= 100) {
								maxGrowthText = PriceFormatter.formatNumber(maxGrowth * 100, 3) + "%";
							}
							
						} 
					}
					
					if (corr > 0) {
						if (minGrowth > FundamentalPanel.revenueList.get(i).getRevenue() / Math.abs(FundamentalPanel.revenueList.get(corr).getRevenue()) - 1) {
							
							minGrowth = (FundamentalPanel.revenueList.get(i).getRevenue() - FundamentalPanel.revenueList.get(corr).getRevenue()) / FundamentalPanel.revenueList.get(corr).getRevenue(); 
							
							minGrowthText = PriceFormatter.formatPercent(FundamentalPanel.revenueList.get(i).getRevenue() - FundamentalPanel.revenueList.get(corr).getRevenue(), FundamentalPanel.revenueList.get(corr).getRevenue(), true, false);
						} 
					}
					
				}
				
			} else {
				
				// Non-China, non-US data is split in halves, and entry i is compared with entry i
				// - size/2. Example: 24 entries gives i from 23 down to 12, compared with 11 down
				// to 0.
				for( int i = FundamentalPanel.revenueList.size()-1; i > (FundamentalPanel.revenueList.size()+1)/2 - 1; i-- ){
					// 計算最大值
					if (maxValue < FundamentalPanel.revenueList.get(i).getRevenue()) {
						maxValue = FundamentalPanel.revenueList.get(i).getRevenue();
					}
					
					// 計算最小值
					if (minValue > FundamentalPanel.revenueList.get(i).getRevenue()) {
						minValue = FundamentalPanel.revenueList.get(i).getRevenue();
					}
					
					// 計算最大的 YoY
					if (maxGrowth < FundamentalPanel.revenueList.get(i).getRevenue() / Math.abs(FundamentalPanel.revenueList.get(i-FundamentalPanel.revenueList.size()/2).getRevenue()) - 1 && FundamentalPanel.revenueList.get(i-FundamentalPanel.revenueList.size()/2).getRevenue() != 0) {
						
						// The zero-base test comes after the division in the condition; a zero
						// base yields an infinity or NaN there, and the && then rejects the entry.
						maxGrowth = (FundamentalPanel.revenueList.get(i).getRevenue() - FundamentalPanel.revenueList.get(i-FundamentalPanel.revenueList.size()/2).getRevenue()) / Math.abs(FundamentalPanel.revenueList.get(i-FundamentalPanel.revenueList.size()/2).getRevenue()); 
						
						maxGrowthText = PriceFormatter.formatPercent(FundamentalPanel.revenueList.get(i).getRevenue() - FundamentalPanel.revenueList.get(i-FundamentalPanel.revenueList.size()/2).getRevenue(), FundamentalPanel.revenueList.get(i-FundamentalPanel.revenueList.size()/2).getRevenue(), true, false);
						
						if (maxGrowth >= 100) {
							maxGrowthText = PriceFormatter.formatNumber(maxGrowth * 100, 3) + "%";
						}
						
					}
					
					// 計算最小的 YoY
					if (minGrowth > FundamentalPanel.revenueList.get(i).getRevenue() / Math.abs(FundamentalPanel.revenueList.get(i-FundamentalPanel.revenueList.size()/2).getRevenue()) - 1 && FundamentalPanel.revenueList.get(i-FundamentalPanel.revenueList.size()/2).getRevenue() != 0) {
						
						minGrowth = (FundamentalPanel.revenueList.get(i).getRevenue() - FundamentalPanel.revenueList.get(i-FundamentalPanel.revenueList.size()/2).getRevenue()) / Math.abs(FundamentalPanel.revenueList.get(i-FundamentalPanel.revenueList.size()/2).getRevenue()); 
						
						minGrowthText = PriceFormatter.formatPercent(FundamentalPanel.revenueList.get(i).getRevenue() - FundamentalPanel.revenueList.get(i-FundamentalPanel.revenueList.size()/2).getRevenue(), FundamentalPanel.revenueList.get(i-FundamentalPanel.revenueList.size()/2).getRevenue(), true, false);
					}
					
				}
			}
			
		} else if (type == 0) {
			
			// Half-year mode scans the newer half of the list for tax figures and compares each
			// with the entry size/2 positions earlier, like the non-China, non-US quarterly
			// branch.
			for( int i = FundamentalPanel.revenueList.size()-1; i > (FundamentalPanel.revenueList.size()+1)/2 - 1; i-- ){
				
				// 計算最大值
				if (maxValue < FundamentalPanel.revenueList.get(i).getTax()) {
					maxValue = FundamentalPanel.revenueList.get(i).getTax();
				} 
				
				// 計算最小值
				if (minValue > FundamentalPanel.revenueList.get(i).getTax()) {
					minValue = FundamentalPanel.revenueList.get(i).getTax();
				}
				
				// 計算最大的 YoY
				if (maxGrowth < FundamentalPanel.revenueList.get(i).getTax() / Math.abs(FundamentalPanel.revenueList.get(i-FundamentalPanel.revenueList.size()/2).getTax()) - 1 && FundamentalPanel.revenueList.get(i-FundamentalPanel.revenueList.size()/2).getTax() != 0) {
					
					maxGrowth = (FundamentalPanel.revenueList.get(i).getTax() - FundamentalPanel.revenueList.get(i-FundamentalPanel.revenueList.size()/2).getTax()) / FundamentalPanel.revenueList.get(i-FundamentalPanel.revenueList.size()/2).getTax(); 
					
					maxGrowthText = PriceFormatter.formatPercent(FundamentalPanel.revenueList.get(i).getTax() - FundamentalPanel.revenueList.get(i-FundamentalPanel.revenueList.size()/2).getTax(), FundamentalPanel.revenueList.get(i-FundamentalPanel.revenueList.size()/2).getTax(), true, false);
					
					if (maxGrowth >= 100) {
						maxGrowthText = PriceFormatter.formatNumber(maxGrowth * 100, 3) + "%";
					}
				}
				
				// 計算最小的 YoY
				if (minGrowth > FundamentalPanel.revenueList.get(i).getTax() / Math.abs(FundamentalPanel.revenueList.get(i-FundamentalPanel.revenueList.size()/2).getTax()) - 1 && FundamentalPanel.revenueList.get(i-FundamentalPanel.revenueList.size()/2).getTax() != 0) {
					
					minGrowth = (FundamentalPanel.revenueList.get(i).getTax() - FundamentalPanel.revenueList.get(i-FundamentalPanel.revenueList.size()/2).getTax()) / FundamentalPanel.revenueList.get(i-FundamentalPanel.revenueList.size()/2).getTax(); 
					
					minGrowthText = PriceFormatter.formatPercent(FundamentalPanel.revenueList.get(i).getTax() - FundamentalPanel.revenueList.get(i-FundamentalPanel.revenueList.size()/2).getTax(), FundamentalPanel.revenueList.get(i-FundamentalPanel.revenueList.size()/2).getTax(), true, false);
				}
				
			}
			
		} 
		
	}

	/**
	 * Range scan for the yearly chart. Only US codes are scanned; for any other code the infinity
	 * seeds remain, so drawValueLabels and drawYearBars draw nothing. Each of the first maxBars
	 * entries sets the value range, and its growth is measured against the entry after it, which
	 * for the last one is entry maxBars.
	 */
	private void computeGrowthRange() {
		maxValue = Float.NEGATIVE_INFINITY;
		minValue = Float.POSITIVE_INFINITY;
		maxGrowth = Float.NEGATIVE_INFINITY;
		minGrowth = Float.POSITIVE_INFINITY;
		
		if (AppUtil.isUS(identCode)) {
			for ( int i = 0; i < FundamentalPanel.revenueList.size() && i < maxBars; i++ ) {
				
				// 計算最大值
				if (maxValue < FundamentalPanel.revenueList.get(i).getRevenue()) {
					maxValue = FundamentalPanel.revenueList.get(i).getRevenue();
				}
				
				// 計算最小值
				if (minValue > FundamentalPanel.revenueList.get(i).getRevenue()) {
					minValue = FundamentalPanel.revenueList.get(i).getRevenue();
				}
				
				// 計算最大的 YoY
				if (( i + 1 < FundamentalPanel.revenueList.size()) && maxGrowth < FundamentalPanel.revenueList.get(i).getRevenue() / Math.abs(FundamentalPanel.revenueList.get(i+1).getRevenue()) - 1) {
					
					float now = FundamentalPanel.revenueList.get(i).getRevenue();
					float past = FundamentalPanel.revenueList.get(i+1).getRevenue();
					
					// Example: now 120 and past 100 give (120 - 100) / 100 = 0.2, and
					// formatPercent renders the text from the same difference and base.
					maxGrowth = (now - past) / past; 
					
					maxGrowthText = PriceFormatter.formatPercent(now - past, past, true, false);
					
					if (maxGrowth >= 100) {
						maxGrowthText = PriceFormatter.formatNumber(maxGrowth * 100, 3) + "%";
					}
					
				}
					
				// 計算最小的 YoY
				if (( i + 1 < FundamentalPanel.revenueList.size()) && minGrowth > FundamentalPanel.revenueList.get(i).getRevenue() / Math.abs(FundamentalPanel.revenueList.get(i+1).getRevenue()) - 1) {
					
					float now = FundamentalPanel.revenueList.get(i).getRevenue();
					float past = FundamentalPanel.revenueList.get(i+1).getRevenue();
					
					minGrowth = (now - past) / past; 
					
					minGrowthText = PriceFormatter.formatPercent(now - past, past, true, false);
					
				}
				
			}
		}
	}

	/**
	 * 畫數字, 百萬,億
	 * @param canvas
	 */
	private void drawValueLabels(Canvas canvas) {
		
		// All labels are skipped when both ends still hold their infinity seeds, that is when no
		// entry was scanned.
		if ( maxValue != Float.NEGATIVE_INFINITY || minValue != Float.POSITIVE_INFINITY ){
			
			// 左上角單位
			// 百萬, 10億為單位
			if ( maxValue > 1000000000 ) {

				// The unit follows maxValue only. Above one billion the scale is 0 and both ends
				// are divided by 1e9, so 2.5e9 becomes 2.5. This rescaling is in place, so all
				// later code reads the range in display units.
				unitScale = 0;
				maxValue = maxValue / 1000000000;
				minValue = minValue / 1000000000;

				canvas.drawText(
						getResources().getString(StringIds.rev_ten_billion), 
						1, 
						unitPaint.getTextSize(), 
						unitPaint);
				// The top label is maxValue cut, not rounded, to two decimals: floor(3.4567 * 100)
				// / 100 = 3.45. It is right-aligned 3 pixels left of the axis.
				canvas.drawText(
						String.valueOf(Math.floor(maxValue*100)/100), 
						leftSpace - labelPaint.measureText(String.valueOf(Math.floor(maxValue*100)/100)) - 3, 
						topSpace + labelPaint.getTextSize()/2, 
						labelPaint);
				
			} else if (maxValue > 1000000 ) {
						
				// Between one million and one billion: scale 1, both ends divided by 1e6.
				unitScale = 1;
				maxValue = maxValue / 1000000;
				minValue = minValue / 1000000;
					
				canvas.drawText(
						getResources().getString(StringIds.rev_million), 
						1, 
						unitPaint.getTextSize(), 
						unitPaint);
				canvas.drawText(
						String.valueOf(Math.floor(maxValue*100)/100), 
						leftSpace - labelPaint.measureText(String.valueOf(Math.floor(maxValue*100)/100)) - 3, 
						topSpace + labelPaint.getTextSize()/2, 
						labelPaint);
			} else {
				
				// Anything up to one million, an all-negative range included, uses scale 2 and
				// divides by 1000; this unit label is shifted right by one text height.
				unitScale = 2;
				maxValue = maxValue / 1000;
				minValue = minValue / 1000;
				
				canvas.drawText(
						getResources().getString(StringIds.rev_thousand), 
						1 + unitPaint.getTextSize(), 
						unitPaint.getTextSize(), 
						unitPaint);
				canvas.drawText(
						String.valueOf(Math.floor(maxValue*100)/100), 
						leftSpace - labelPaint.measureText(String.valueOf(Math.floor(maxValue*100)/100)) - 3, 
						topSpace + labelPaint.getTextSize()/2,
						labelPaint);
			}
			
			// 負值時的 0 line
			if ( minValue < 0) {
				// zeroLineOffset is the part of the plot height that lies below zero. Example:
				// plot height 120 and range -20 to 80 give 120 * 20 / 100 = 24 pixels above the
				// bottom axis.
				zeroLineOffset = (viewHeight-bottomSpace-topSpace)*(0-minValue)/(maxValue-minValue);  // Revenue 的 0 line
				canvas.drawText("0", leftSpace - labelPaint.measureText("0") - 2, viewHeight-bottomSpace-zeroLineOffset+growthPaint.getTextSize()/2-3, labelPaint); // Revenue 的 0 line 標示
				canvas.drawLine(leftSpace, viewHeight-bottomSpace-zeroLineOffset, viewWidth-rightSpace, viewHeight-bottomSpace-zeroLineOffset, gridPaint);
			}
			
			// 右側的成長率區域
			if ( minGrowth >=0 && maxGrowth > 0 ) {
				// 右上角成長率
				canvas.drawText(maxGrowthText, viewWidth-rightSpace+3, topSpace + labelPaint.getTextSize()/2, growthPaint);

				// 右下的成長率線 offset
				growthLineY = (viewHeight-bottomSpace-bottomLineOffset-topSpace)*(minGrowth-0)/(maxGrowth-minGrowth);  // 成長率最小值與最大值之間的比例
				// Growth all non-negative: the 0% line falls growthLineY below the growth
				// baseline. Example: growth height 100 and range 0.1 to 0.5 give 100 * 0.1 / 0.4 =
				// 25. The test reduces to growthLineY >= bottomSpace; when it holds the method
				// returns at once, skipping the 0% line and the trend-theme text.
				if (viewHeight-bottomSpace-bottomLineOffset+growthLineY >= viewHeight-bottomLineOffset) {
					return;
				} else {
					canvas.drawLine(leftSpace, viewHeight-bottomSpace-bottomLineOffset + growthLineY, viewWidth-rightSpace, viewHeight-bottomSpace-bottomLineOffset + growthLineY, gridPaint); // 0% 點
					float value = viewHeight-bottomSpace-bottomLineOffset + growthLineY + growthPaint.getTextSize() / 2;
					
					// Keeps the 0% label off the top label: if its top would come within half a
					// text height of topSpace, it is pinned at topSpace plus 1.5 text heights.
					if (value - growthPaint.getTextSize() <= topSpace + growthPaint.getTextSize() / 2 ) {
						value = topSpace + growthPaint.getTextSize() / 2 + growthPaint.getTextSize();
					}
					
					canvas.drawText("0.00%", viewWidth - rightSpace + 3, value, growthPaint);
				}
				
			} else if ( minGrowth < 0 && maxGrowth <= 0 ) {

				// 右上角成長率
				canvas.drawText(maxGrowthText, viewWidth-rightSpace+3, topSpace + labelPaint.getTextSize()/2, growthPaint);
				
				// 右下的成長率線 offset
				growthLineY = topSpace;
				
			} else if ( minGrowth < 0 && maxGrowth > 0 ) {

				// 右上角成長率
				canvas.drawText(maxGrowthText, viewWidth-rightSpace+3, topSpace + growthPaint.getTextSize()/2, growthPaint);

				// 右下的成長率線 offset
				growthLineY = (viewHeight-bottomSpace-bottomLineOffset-topSpace)*(0-minGrowth)/(maxGrowth-minGrowth);
				
				// Range straddles zero: growthLineY is the height of 0% above the growth baseline.
				// Example: growth height 100 and range -0.2 to 0.6 give 100 * 0.2 / 0.8 = 25
				// pixels.
				canvas.drawLine(leftSpace, viewHeight-bottomSpace-bottomLineOffset-growthLineY, viewWidth-rightSpace, viewHeight-bottomSpace-bottomLineOffset - growthLineY, gridPaint); // 0% 點
				
				// This label is lifted 5 pixels more than in the other cases, then clamped the
				// same way.
				float value = viewHeight-bottomSpace-bottomLineOffset - growthLineY + growthPaint.getTextSize() / 2 - 5;
				
				if (value - growthPaint.getTextSize() <= topSpace + growthPaint.getTextSize() / 2 ) {
					value = topSpace + growthPaint.getTextSize() / 2 + growthPaint.getTextSize();
				}
				
				canvas.drawText("0.0%", viewWidth - rightSpace + 3, value , growthPaint);
				
			} else {
				// 右上角成長率
				canvas.drawText("%", viewWidth-rightSpace+1, topSpace+growthPaint.getTextSize()/2, growthPaint);
				// 右下的成長率線 offset
				growthLineY = viewHeight-bottomSpace-bottomLineOffset;
				// Reached when minGrowth is not negative and maxGrowth is not positive, as when
				// both infinity seeds remain or both are 0. Only a % sign tops the column, and the
				// 0% line sits on the growth baseline.
				canvas.drawLine(leftSpace, viewHeight-bottomSpace-bottomLineOffset, viewWidth-rightSpace, viewHeight-bottomSpace-bottomLineOffset, gridPaint); // 0% 點
				
				float value = viewHeight-bottomSpace-bottomLineOffset + growthPaint.getTextSize() / 2;
				
				if (value - growthPaint.getTextSize() <= topSpace + growthPaint.getTextSize() / 2 ) {
					value = topSpace + growthPaint.getTextSize() / 2 + growthPaint.getTextSize();
				}
				
				canvas.drawText("0.0%", viewWidth - rightSpace + 3, value, growthPaint);
			}
			
			// Trend theme only: a resource string is right-aligned along the top edge of the view.
			if (Quadetec.isTrend()){
				canvas.drawText(
						getResources().getString(Q98StringIds.fa_1_6_14), 
						viewWidth - unitPaint.measureText(getResources().getString(Q98StringIds.fa_1_6_14)) - 1, 
						unitPaint.getTextSize(), 
						unitPaint);
			}
			
		}

	}

	/**
	 * 畫單季柱狀圖
	 * @param canvas
	 */
	private void drawQuarterBars(Canvas canvas) {
		
		if ( maxValue != Float.NEGATIVE_INFINITY || minValue != Float.POSITIVE_INFINITY ){
			
			float h;  // 柱狀圖長度
			float x1, y1, x2, y2; // 成長率
			float value1,value2, value3, value4;
			
			float x2StartPos = 0;
			float x2EndPos = 0;
			float y2StartPos = 0;
			float y2EndPos = 0;
			
			int start;
			
			// t is the list size; bar i sits in slot t - i counted leftward from the plot's right
			// edge, so the newest entry takes slot 1.
			int t = FundamentalPanel.revenueList.size();
			// China and US show the newest eight entries (start = size - 9, so i runs down to size
			// - 8), or the whole list when it is shorter than eight.
			if (AppUtil.isUS(identCode) || AppUtil.isChina(identCode)) {
				if (t < 8) {
					start = -1;
				} else {
					start = FundamentalPanel.revenueList.size() - 9;
				}
			} else {
				// Other codes show the newer half. Example: 24 entries give start 11, so i runs
				// from 23 down to 12.
				start = (FundamentalPanel.revenueList.size()+1)/2 - 1;
			}
			
			for( int i = FundamentalPanel.revenueList.size()-1; i > start; i-- ) {
				
				// China bars show single-quarter profit, split by the same year-to-date rule as
				// setHighLow; other codes show revenue. Each value is divided by the unit chosen
				// in drawValueLabels.
				if (AppUtil.isChina(identCode)) {

					if (i >= 1) {
						// 累計值, 需減去前一季才是單季
						if(!PriceFormatter.formatDate(FundamentalPanel.revenueList.get(i).getSequence(), DateField.ROC_Y_Q).contains("Q1") && 
								 (!PriceFormatter.formatDate(FundamentalPanel.revenueList.get(i).getSequence(), DateField.ROC_Y_Q).contains("Q2") || PriceFormatter.formatDate(FundamentalPanel.revenueList.get(i-1).getSequence(), DateField.ROC_Y_Q).contains("Q1")) &&
								 (!PriceFormatter.formatDate(FundamentalPanel.revenueList.get(i).getSequence(), DateField.ROC_Y_Q).contains("Q3") || PriceFormatter.formatDate(FundamentalPanel.revenueList.get(i-1).getSequence(), DateField.ROC_Y_Q).contains("Q2") || PriceFormatter.formatDate(FundamentalPanel.revenueList.get(i-1).getSequence(), DateField.ROC_Y_Q).contains("Q1")) &&
								 (!PriceFormatter.formatDate(FundamentalPanel.revenueList.get(i).getSequence(), DateField.ROC_Y_Q).contains("Q4") || PriceFormatter.formatDate(FundamentalPanel.revenueList.get(i-1).getSequence(), DateField.ROC_Y_Q).contains("Q3") || PriceFormatter.formatDate(FundamentalPanel.revenueList.get(i-1).getSequence(), DateField.ROC_Y_Q).contains("Q2") || PriceFormatter.formatDate(FundamentalPanel.revenueList.get(i-1).getSequence(), DateField.ROC_Y_Q).contains("Q1"))) {
							
							if (i <= 0) {
								h = Float.NaN;
							} else {
								if (unitScale == 0) {
									h = (FundamentalPanel.revenueList.get(i).getProfit() - FundamentalPanel.revenueList.get(i-1).getProfit()) / 1000000000;
								} else if (unitScale == 1) {
									h = (FundamentalPanel.revenueList.get(i).getProfit() - FundamentalPanel.revenueList.get(i-1).getProfit()) / 1000000;
								} else {
									h = (FundamentalPanel.revenueList.get(i).getProfit() - FundamentalPanel.revenueList.get(i-1).getProfit()) / 1000;
								}
							}
						} else {
							if (unitScale == 0) {
								h = FundamentalPanel.revenueList.get(i).getProfit() / 1000000000;
							} else if (unitScale == 1) {
								h = FundamentalPanel.revenueList.get(i).getProfit() / 1000000;
							} else {
								h = FundamentalPanel.revenueList.get(i).getProfit() / 1000;
							}
						}
					} else if (i == 0) {
						if (unitScale == 0) {
							h = FundamentalPanel.revenueList.get(i).getProfit() / 1000000000;
						} else if (unitScale == 1) {
							h = FundamentalPanel.revenueList.get(i).getProfit() / 1000000;
						} else {
							h = FundamentalPanel.revenueList.get(i).getProfit() / 1000;
						}
					} else {
						h = Float.NaN;
					}
					
				} else {
					if (unitScale == 0) {
						h = FundamentalPanel.revenueList.get(i).getRevenue() / 1000000000;
					} else if (unitScale == 1) {
						h = FundamentalPanel.revenueList.get(i).getRevenue() / 1000000;
					} else {
						h = FundamentalPanel.revenueList.get(i).getRevenue() / 1000;
					}
				} 
					
				// 如果最大值與最小值相同
				if ( maxValue == minValue ) {
					// All values equal: h - minValue makes a bar at that value 0 pixels, leaving
					// only the bottomLineOffset stub.
					h = h-minValue;
				} else if (minValue < 0 ) {
					// 如果最小值比 0 小

					// 柱狀圖長度
					if (h >= 0) {
						// With negatives in range, positive values scale over the height above the
						// zero line and negative ones over zeroLineOffset, giving a negative h.
						// Example: plot height 120, zeroLineOffset 24, range -20 to 80: 40 becomes
						// 96 * 40 / 80 = 48 and -10 becomes 24 * -10 / 20 = -12.
						h = (viewHeight-bottomSpace-zeroLineOffset-topSpace)*h/(maxValue);
					} else {
						h = zeroLineOffset*h/(0-minValue);
					}
					
				} else {
					// 如果最大值與最小值不同則將 (h-minValue) 做還原
					h = (viewHeight-bottomSpace-bottomLineOffset-topSpace)*(h-minValue)/(maxValue-minValue);
				}

				// 月份
				int season = FundamentalPanel.revenueList.get(i).getSequence()>>5 & 0xF;
				// 年份
				int rocYear = (FundamentalPanel.revenueList.get(i).getSequence()>>9)+1960;

				
				// 畫柱狀圖
				barGradient1 = new LinearGradient(
						quarterWidth*4-(barWidth+columnSpacing)*(t-i),0,
						quarterWidth*4-(barWidth+columnSpacing)*(t-i)+barWidth,0,
						ChartColors.plumPalette,
						null,
						Shader.TileMode.CLAMP);
				// Each gradient spans the bar's width, whose left edge is quarterWidth * 4 -
				// (barWidth + columnSpacing) * (t - i). Example: plot right 300, barWidth 30,
				// spacing 4: the newest bar spans 266 to 296, the next one 232 to 262.
				barGradient2 = new LinearGradient(
						quarterWidth*4-(barWidth+columnSpacing)*(t-i),0,
						quarterWidth*4-(barWidth+columnSpacing)*(t-i)+barWidth,0,
						ChartColors.amberPalette,
						null,
						Shader.TileMode.CLAMP);
				barGradient3 = new LinearGradient(
						quarterWidth*4-(barWidth+columnSpacing)*(t-i),0,
						quarterWidth*4-(barWidth+columnSpacing)*(t-i)+barWidth,0,
						ChartColors.slatePalette,
						null,
						Shader.TileMode.CLAMP);
				barGradient4 = new LinearGradient(
						quarterWidth*4-(barWidth+columnSpacing)*(t-i),0,
						quarterWidth*4-(barWidth+columnSpacing)*(t-i)+barWidth,0,
						ChartColors.maroonPalette,
						null,
						Shader.TileMode.CLAMP);
				barGradient5 = new LinearGradient(
						quarterWidth*4-(barWidth+columnSpacing)*(t-i),0,
						quarterWidth*4-(barWidth+columnSpacing)*(t-i)+barWidth,0,
						ChartColors.burntOrangePalette,
						null,
						Shader.TileMode.CLAMP);
				barGradient6 = new LinearGradient(
						quarterWidth*4-(barWidth+columnSpacing)*(t-i),0,
						quarterWidth*4-(barWidth+columnSpacing)*(t-i)+barWidth,0,
						ChartColors.deepTealPalette,
						null,
						Shader.TileMode.CLAMP);   
				barGradient7 = new LinearGradient(
						quarterWidth*4-(barWidth+columnSpacing)*(t-i),0,
						quarterWidth*4-(barWidth+columnSpacing)*(t-i)+barWidth,0,
						ChartColors.rosewoodPalette,
						null,
						Shader.TileMode.CLAMP);   
				barGradient8 = new LinearGradient(
						quarterWidth*4-(barWidth+columnSpacing)*(t-i),0,
						quarterWidth*4-(barWidth+columnSpacing)*(t-i)+barWidth,0,
						ChartColors.slateBluePalette,
						null,
						Shader.TileMode.CLAMP);   

				// Bars are closed four-point paths. When the range has negatives they stand on the
				// zero line and extend by h, so a negative h reaches below it; otherwise they hang
				// from the growth baseline minus h down to the bottom axis.
				if ( h >= 0 ){
					if (maxValue < 0 || minValue < 0) {
						// 柱狀圖(分正負)
						barPath = new Path();
						// The +1 pulls the far edge one pixel back toward the base.
						barPath.moveTo(quarterWidth*4-(barWidth+columnSpacing)*(t-i), viewHeight-bottomSpace-zeroLineOffset-h+1);
						barPath.lineTo(quarterWidth*4-(barWidth+columnSpacing)*(t-i)+barWidth, viewHeight-bottomSpace-zeroLineOffset-h+1);
						barPath.lineTo(quarterWidth*4-(barWidth+columnSpacing)*(t-i)+barWidth, viewHeight-bottomSpace-zeroLineOffset);
						barPath.lineTo(quarterWidth*4-(barWidth+columnSpacing)*(t-i), viewHeight-bottomSpace-zeroLineOffset);
						barPath.close();
					} else {
						// 柱狀圖(分正負)
						barPath = new Path();
						// Example for a non-negative range: growth height 100, range 2 to 10 and
						// value 6 give h = 100 * 4 / 8 = 50 pixels above the growth baseline.
						barPath.moveTo(quarterWidth*4-(barWidth+columnSpacing)*(t-i), viewHeight-bottomSpace-bottomLineOffset-h+1);
						barPath.lineTo(quarterWidth*4-(barWidth+columnSpacing)*(t-i)+barWidth, viewHeight-bottomSpace-bottomLineOffset-h+1);
						barPath.lineTo(quarterWidth*4-(barWidth+columnSpacing)*(t-i)+barWidth, viewHeight-bottomSpace);
						barPath.lineTo(quarterWidth*4-(barWidth+columnSpacing)*(t-i), viewHeight-bottomSpace);
						barPath.close();
					}
				} else {
					if (maxValue < 0 || minValue < 0) {
						// 柱狀圖(分正負)
						barPath = new Path();
						barPath.moveTo(quarterWidth*4-(barWidth+columnSpacing)*(t-i), viewHeight-bottomSpace-zeroLineOffset-h+1);
						barPath.lineTo(quarterWidth*4-(barWidth+columnSpacing)*(t-i)+barWidth, viewHeight-bottomSpace-zeroLineOffset-h+1);
						barPath.lineTo(quarterWidth*4-(barWidth+columnSpacing)*(t-i)+barWidth, viewHeight-bottomSpace-zeroLineOffset);
						barPath.lineTo(quarterWidth*4-(barWidth+columnSpacing)*(t-i), viewHeight-bottomSpace-zeroLineOffset);
						barPath.close();
					} else {
						// 柱狀圖(分正負)
						barPath = new Path();
						barPath.moveTo(quarterWidth*4-(barWidth+columnSpacing)*(t-i), viewHeight-bottomSpace-bottomLineOffset-h+1);
						barPath.lineTo(quarterWidth*4-(barWidth+columnSpacing)*(t-i)+barWidth, viewHeight-bottomSpace-bottomLineOffset-h+1);
						barPath.lineTo(quarterWidth*4-(barWidth+columnSpacing)*(t-i)+barWidth, viewHeight-bottomSpace);
						barPath.lineTo(quarterWidth*4-(barWidth+columnSpacing)*(t-i), viewHeight-bottomSpace);
						barPath.close();	
					}
				}
				
				// 假如是 大陸股票
				if (AppUtil.isChina(identCode) ) {
					
					// season is bits 5 to 8 of the sequence (sequence >> 5 & 0xF), and rocYear is
					// the bits above 8 plus 1960. Values 2 to 4 label Q1 and also print the year,
					// 5 to 7 Q2, 8 to 10 Q3, anything else Q4, each with its own gradient.
					if (season == 2 || season == 3 || season == 4) {
						canvas.drawText(String.valueOf("Q1"), quarterWidth*4-(barWidth+columnSpacing)*(t-i)+barWidth/2-labelPaint.measureText(String.valueOf("Q1"))/2, viewHeight-bottomSpace+labelPaint.getTextSize(), labelPaint); 
						canvas.drawText(String.valueOf(rocYear), quarterWidth*4-(barWidth+columnSpacing)*(t-i), viewHeight-bottomSpace+labelPaint.getTextSize()+yearPaint.getTextSize(),yearPaint );  // 年
						barPaint.setShader(barGradient5);
					} else if (season == 5 || season == 6 || season == 7) {
						canvas.drawText(String.valueOf("Q2"), quarterWidth*4-(barWidth+columnSpacing)*(t-i)+barWidth/2-labelPaint.measureText(String.valueOf("Q2"))/2, viewHeight-bottomSpace+labelPaint.getTextSize(), labelPaint); 
						barPaint.setShader(barGradient6);
					} else if (season == 8 || season == 9 || season == 10) {
						canvas.drawText(String.valueOf("Q3"), quarterWidth*4-(barWidth+columnSpacing)*(t-i)+barWidth/2-labelPaint.measureText(String.valueOf("Q3"))/2, viewHeight-bottomSpace+labelPaint.getTextSize(), labelPaint);
						barPaint.setShader(barGradient7);
					} else {
						canvas.drawText(String.valueOf("Q4"), quarterWidth*4-(barWidth+columnSpacing)*(t-i)+barWidth/2-labelPaint.measureText(String.valueOf("Q4"))/2, viewHeight-bottomSpace+labelPaint.getTextSize(), labelPaint);
						barPaint.setShader(barGradient8);
					}
					canvas.drawPath(barPath, barPaint);
				} else if (AppUtil.isUS(identCode)) {
					if (season == 2 || season == 3 || season == 4) {
						canvas.drawText(String.valueOf("Q1"), quarterWidth*4-(barWidth+columnSpacing)*(t-i)+barWidth/2-labelPaint.measureText(String.valueOf("Q1"))/2, viewHeight-bottomSpace+labelPaint.getTextSize(), labelPaint); 
						canvas.drawText(String.valueOf(rocYear), quarterWidth*4-(barWidth+columnSpacing)*(t-i), viewHeight-bottomSpace+labelPaint.getTextSize()+yearPaint.getTextSize(),yearPaint );  // 年
						barPaint.setShader(barGradient5);
					} else if (season == 5 || season == 6 || season == 7) {
						canvas.drawText(String.valueOf("Q2"), quarterWidth*4-(barWidth+columnSpacing)*(t-i)+barWidth/2-labelPaint.measureText(String.valueOf("Q2"))/2, viewHeight-bottomSpace+labelPaint.getTextSize(), labelPaint); 
						barPaint.setShader(barGradient6);
					} else if (season == 8 || season == 9 || season == 10) {
						canvas.drawText(String.valueOf("Q3"), quarterWidth*4-(barWidth+columnSpacing)*(t-i)+barWidth/2-labelPaint.measureText(String.valueOf("Q3"))/2, viewHeight-bottomSpace+labelPaint.getTextSize(), labelPaint);
						barPaint.setShader(barGradient7);
					} else {
						canvas.drawText(String.valueOf("Q4"), quarterWidth*4-(barWidth+columnSpacing)*(t-i)+barWidth/2-labelPaint.measureText(String.valueOf("Q4"))/2, viewHeight-bottomSpace+labelPaint.getTextSize(), labelPaint);
						barPaint.setShader(barGradient8);
					}
					canvas.drawPath(barPath, barPaint);
				} else {
					// Other codes alternate two gradients by index parity and label each bar with
					// the season value as two digits, adding the year under value 1.
					if ( i % 2 == 0){
						barPaint.setShader(barGradient7);
						canvas.drawPath(barPath, barPaint);
					} else {
						barPaint.setShader(barGradient8);
						canvas.drawPath(barPath, barPaint);
					}
					if(season <10){
						canvas.drawText(String.valueOf("0"+season), quarterWidth*4-(barWidth+columnSpacing)*(t-i)+barWidth/2-labelPaint.measureText(String.valueOf("0"+season))/2, viewHeight-bottomSpace+labelPaint.getTextSize(), labelPaint); // 月
					} else {
						canvas.drawText(String.valueOf(season), quarterWidth*4-(barWidth+columnSpacing)*(t-i)+barWidth/2-labelPaint.measureText(String.valueOf(season))/2, viewHeight-bottomSpace+labelPaint.getTextSize(), labelPaint); // 月
					}
					if (season == 1) {
						canvas.drawText(String.valueOf(rocYear), quarterWidth*4-(barWidth+columnSpacing)*(t-i), viewHeight-bottomSpace+labelPaint.getTextSize()+yearPaint.getTextSize(),yearPaint );  // 年
					}
				}
			}
			
			// Growth segments join bar i to bar i - 1, so this loop stops one entry short of the
			// bars, at start + 2.
			for( int i = FundamentalPanel.revenueList.size()-1; i > start+1; i-- ){

				if (AppUtil.isChina(identCode)) {
					// profit
					// YoY
					int corr = Integer.MIN_VALUE;
					// corrL is found like corr but for entry i - 1, giving the year-earlier match
					// of the bar to the left.
					int corrL = Integer.MIN_VALUE;
					
					for (int j = i; j > 0; j--) {
						corr = Integer.parseInt(PriceFormatter.formatDate(FundamentalPanel.revenueList.get(i).getSequence(), DateField.Year)) - 1 == Integer.parseInt(PriceFormatter.formatDate(FundamentalPanel.revenueList.get(j).getSequence(), DateField.Year)) && PriceFormatter.formatDate(FundamentalPanel.revenueList.get(i).getSequence(), DateField.Q).equals(PriceFormatter.formatDate(FundamentalPanel.revenueList.get(j).getSequence(), DateField.Q)) ? j : corr;
					}
					
					for (int j = i; j > 0; j--) {
						corrL = Integer.parseInt(PriceFormatter.formatDate(FundamentalPanel.revenueList.get(i-1).getSequence(), DateField.Year)) - 1 == Integer.parseInt(PriceFormatter.formatDate(FundamentalPanel.revenueList.get(j).getSequence(), DateField.Year)) && PriceFormatter.formatDate(FundamentalPanel.revenueList.get(i-1).getSequence(), DateField.Q).equals(PriceFormatter.formatDate(FundamentalPanel.revenueList.get(j).getSequence(), DateField.Q)) ? j : corrL;
					}
					
					// When i is below 5 the method returns, so the remaining, older segments are
					// not drawn.
					if (i - 5 < 0) {
						return;
					}
					
					// profit
					if(!PriceFormatter.formatDate(FundamentalPanel.revenueList.get(i).getSequence(), DateField.YYYY_Q).contains("Q1") && 
							 (!PriceFormatter.formatDate(FundamentalPanel.revenueList.get(i).getSequence(), DateField.YYYY_Q).contains("Q2") || PriceFormatter.formatDate(FundamentalPanel.revenueList.get(i-1).getSequence(), DateField.YYYY_Q).contains("Q1")) &&
							 (!PriceFormatter.formatDate(FundamentalPanel.revenueList.get(i).getSequence(), DateField.YYYY_Q).contains("Q3") || PriceFormatter.formatDate(FundamentalPanel.revenueList.get(i-1).getSequence(), DateField.YYYY_Q).contains("Q2") || PriceFormatter.formatDate(FundamentalPanel.revenueList.get(i-1).getSequence(), DateField.YYYY_Q).contains("Q1")) &&
							 (!PriceFormatter.formatDate(FundamentalPanel.revenueList.get(i).getSequence(), DateField.YYYY_Q).contains("Q4") || PriceFormatter.formatDate(FundamentalPanel.revenueList.get(i-1).getSequence(), DateField.YYYY_Q).contains("Q3") || PriceFormatter.formatDate(FundamentalPanel.revenueList.get(i-1).getSequence(), DateField.YYYY_Q).contains("Q2") || PriceFormatter.formatDate(FundamentalPanel.revenueList.get(i-1).getSequence(), DateField.YYYY_Q).contains("Q1"))) {
						
						// Values here are in millions; the unit cancels in the growth ratio.
						value1 = (FundamentalPanel.revenueList.get(i).getProfit()-FundamentalPanel.revenueList.get(i-1).getProfit())/1000000; // 單季損益
						
						if (corr < 0) {
							value2 = Float.NaN;
						} else {
							// corr from the scan is 1 or more when set, so corr - 1 is a valid
							// index.
							value2 = (FundamentalPanel.revenueList.get(corr).getProfit()-FundamentalPanel.revenueList.get(corr-1).getProfit())/1000000;
						}
						
					} else {
						value1 = FundamentalPanel.revenueList.get(i).getProfit()/1000000;

						if (corr < 0) {
							value2 = Float.NaN;
						} else {
							value2 = (FundamentalPanel.revenueList.get(corr).getProfit())/1000000;
						}
						
					}
					
					// LastProfit
					// YoY
					if(!PriceFormatter.formatDate(FundamentalPanel.revenueList.get(i-1).getSequence(), DateField.YYYY_Q).contains("Q1") && 
							 (!PriceFormatter.formatDate(FundamentalPanel.revenueList.get(i-1).getSequence(), DateField.YYYY_Q).contains("Q2") || PriceFormatter.formatDate(FundamentalPanel.revenueList.get(i-2).getSequence(), DateField.YYYY_Q).contains("Q1")) &&
							 (!PriceFormatter.formatDate(FundamentalPanel.revenueList.get(i-1).getSequence(), DateField.YYYY_Q).contains("Q3") || PriceFormatter.formatDate(FundamentalPanel.revenueList.get(i-2).getSequence(), DateField.YYYY_Q).contains("Q2") || PriceFormatter.formatDate(FundamentalPanel.revenueList.get(i-2).getSequence(), DateField.YYYY_Q).contains("Q1")) &&
							 (!PriceFormatter.formatDate(FundamentalPanel.revenueList.get(i-1).getSequence(), DateField.YYYY_Q).contains("Q4") || PriceFormatter.formatDate(FundamentalPanel.revenueList.get(i-2).getSequence(), DateField.YYYY_Q).contains("Q3") || PriceFormatter.formatDate(FundamentalPanel.revenueList.get(i-2).getSequence(), DateField.YYYY_Q).contains("Q2") || PriceFormatter.formatDate(FundamentalPanel.revenueList.get(i-2).getSequence(), DateField.YYYY_Q).contains("Q1"))) {
						
						// Same split for entry i - 1, with i - 2 as its predecessor; the i < 5
						// return above keeps i - 2 in range.
						value3 = (FundamentalPanel.revenueList.get(i-1).getProfit()-FundamentalPanel.revenueList.get(i-2).getProfit())/1000000; // 單季損益
						
						if (corrL < 0) {
							value4 = Float.NaN;
						} else {
							value4 = (FundamentalPanel.revenueList.get(corrL).getProfit()-FundamentalPanel.revenueList.get(corrL-1).getProfit())/1000000;
						}
						
					} else {
						value3 = FundamentalPanel.revenueList.get(i-1).getProfit()/1000000;

						if (corrL < 0) {
							value4 = Float.NaN;
						} else {
							value4 = (FundamentalPanel.revenueList.get(corrL).getProfit())/1000000;
						}
						
					}
					
					
				} else if (AppUtil.isUS(identCode)) {
					// 線上計算 YoY
					int dateUnits = FundamentalPanel.revenueList.get(i).getSequence();
					// Same cut-off search as in setHighLow's US branch: back to Calendar month 0,
					// day 1 of the previous year, stopping at the first same-quarter entry.
					Calendar ca = AppUtil.unpackDate(dateUnits);
					ca.add(Calendar.YEAR, -1);
					ca.set(Calendar.MONTH, 0);
					ca.set(Calendar.DATE, 1);
					int yearStart = AppUtil.packDate(ca.get(Calendar.YEAR), ca.get(Calendar.MONTH), 1);

					int corr = Integer.MIN_VALUE;
					for (int j = i-1; j > 0; j--) {
						if (FundamentalPanel.revenueList.get(j).getSequence() <= yearStart) {
							corr = -1;
							break;
						}
						
						if( Integer.parseInt(PriceFormatter.formatDate(dateUnits, DateField.Q).substring(1)) == Integer.parseInt(PriceFormatter.formatDate(FundamentalPanel.revenueList.get(j).getSequence(), DateField.Q).substring(1))) {
							corr = j;
							break;
						}

					}

					value1 = FundamentalPanel.revenueList.get(i).getRevenue()/1000000; // 單季營收
					
					if (corr < 0) {
						value2 = Float.NaN;
					} else {
						value2 = (FundamentalPanel.revenueList.get(corr).getRevenue())/1000000;
					}
					
					if ( (i-1) < 0) {
						value3 = 0;
					} else {
						// value3 and value4 stay in raw units while value1 and value2 are in
						// millions; only each pair's ratio is used, so the units cancel.
						value3 = FundamentalPanel.revenueList.get(i-1).getRevenue();
					}
					
					if ( (i-2) < 0) {
						value4 = Float.NaN;
					} else {

						// The left bar's year-earlier match uses its own cut-off and scans from i
						// - 2.
						int dateUnitsL = FundamentalPanel.revenueList.get(i-1).getSequence();
						ca = AppUtil.unpackDate(dateUnitsL);
						ca.add(Calendar.YEAR, -1);
						ca.set(Calendar.MONTH, 0);
						ca.set(Calendar.DATE, 1);
						int startL = AppUtil.packDate(ca.get(Calendar.YEAR), ca.get(Calendar.MONTH), 1);
						
						int corrL = Integer.MIN_VALUE;
						for (int j = i-2; j > 0; j--) {
							if (FundamentalPanel.revenueList.get(j).getSequence() <= startL) {
								corrL = -1;
								break;
							}
							
							if( Integer.parseInt(PriceFormatter.formatDate(dateUnitsL, DateField.Q).substring(1)) == Integer.parseInt(PriceFormatter.formatDate(FundamentalPanel.revenueList.get(j).getSequence(), DateField.Q).substring(1))) {
								corrL = j;
								break;
							}

						}
						
						if (corrL < 0) {
							value4 = Float.NaN;
						} else {
							value4 = FundamentalPanel.revenueList.get(corrL).getRevenue();
						}
						
					}
					
				} else {
					// 單季營收
					value1 = FundamentalPanel.revenueList.get(i).getRevenue()/1000000; 
					// 單季營收去年同期
					value2 = (FundamentalPanel.revenueList.get(i-FundamentalPanel.revenueList.size()/2).getRevenue())/1000000;
					
					// last
					// 單季營收
					value3 = FundamentalPanel.revenueList.get(i-1).getRevenue(); 
					// 單季營收去年同期
					value4 = (FundamentalPanel.revenueList.get(i-FundamentalPanel.revenueList.size()/2-1).getRevenue());
				}

				// Check NaN
				if (Float.isNaN(value4) || Float.isNaN(value2)) {
					// A segment needs both year-earlier figures; a missing one skips this segment
					// but the loop goes on.
					continue;
				}

				// Example: value1 150 and value2 120 give y1 = 30 / 120 = 0.25.
				y1 = (value1-value2)/Math.abs(value2);
				y2 = (value3-value4)/Math.abs(value4);
				
				// Ratio to height above the growth baseline: with growth height 100 and range -0.1
				// to 0.4, a ratio of 0.25 maps to 100 * 0.35 / 0.5 = 70 pixels.
				x1 = (viewHeight-bottomSpace-bottomLineOffset-topSpace)*(y1-minGrowth)/(maxGrowth-minGrowth);  // 成長率
				
				// x2 holds the growth height only so y2 can be turned into pixels in place.
				x2 = viewHeight-bottomSpace-bottomLineOffset-topSpace;
				y2 =  x2*(y2-minGrowth)/(maxGrowth-minGrowth);
				
				// Segment ends are the centers of bar i and of the bar one slot to its left.
				x2StartPos = quarterWidth*4-(barWidth+columnSpacing)*(t-i)+barWidth/2; 
				x2EndPos = quarterWidth*4-(barWidth+columnSpacing)*(t-i+1)+barWidth/2;
				y2StartPos = viewHeight-bottomSpace-bottomLineOffset-x1;
				y2EndPos = viewHeight-bottomSpace-bottomLineOffset-y2;
				
				canvas.drawLine(x2StartPos, y2StartPos, x2EndPos, y2EndPos, linePaint);
		
			}

		}

	}

	/**
	 * 畫年度柱狀圖
	 * @param canvas
	 */
	private void drawYearBars(Canvas canvas) {

		// For non-US codes computeGrowthRange leaves the seeds, so nothing inside this block is
		// drawn.
		if ( maxValue != Float.NEGATIVE_INFINITY || minValue != Float.POSITIVE_INFINITY ){
			// Reference year for the color cycle, parsed from entry 0's ROC_Y string.
			int startFromZero = Integer.parseInt(PriceFormatter.formatDate(FundamentalPanel.revenueList.get(0).getSequence(), DateField.ROC_Y));
			
			// Entry 0 is the rightmost bar and each next entry moves one slot left, for at most
			// maxBars bars.
			for( int i = 0; i < FundamentalPanel.revenueList.size() && i < maxBars; i++ ){
				
				float value;
				
				if (unitScale == 0) {
					value = FundamentalPanel.revenueList.get(i).getRevenue() / 1000000000;
				} else if (unitScale == 1) {
					value = FundamentalPanel.revenueList.get(i).getRevenue() / 1000000;
				} else {
					value = FundamentalPanel.revenueList.get(i).getRevenue() / 1000;
				}
				
				float h; // 柱狀圖長度
				
				// 如果最大值與最小值相同
				if ( maxValue == minValue ) {
					h = value-minValue;
				} else if (minValue < 0 ) {
					// 如果最小值比 0 小

					// 柱狀圖長度
					if (value >= 0) {
						h = (viewHeight-bottomSpace-zeroLineOffset-topSpace)*value/(maxValue);
					} else {
						h = zeroLineOffset*value/(0-minValue);
					}
					
				} else {
					// 如果最大值與最小值不同則將 (value-mMinValue) 做還原
					h = (viewHeight-bottomSpace-bottomLineOffset-topSpace)*(value-minValue)/(maxValue-minValue);
				} 


				int rocYear = (FundamentalPanel.revenueList.get(i).getSequence()>>9)+1960; // 年份

				// 柱狀圖
				barGradient1 = new LinearGradient(
						quarterWidth*4-(barWidth+columnSpacing)*i - columnSpacing/2,0,
						quarterWidth*4-(barWidth+columnSpacing)*i - columnSpacing/2 - barWidth,0,
						ChartColors.plumPalette,
						null,
						Shader.TileMode.CLAMP);
				// Bar i's right edge is quarterWidth * 4 - (barWidth + columnSpacing) * i -
				// columnSpacing / 2 (integer division), and its left edge is barWidth further
				// left; the gradients run from right to left. Example: plot right 300, barWidth
				// 30, spacing 26: entry 0 spans 257 to 287, entry 1 spans 201 to 231.
				barGradient2 = new LinearGradient(
						quarterWidth*4-(barWidth+columnSpacing)*i - columnSpacing/2,0,
						quarterWidth*4-(barWidth+columnSpacing)*i - columnSpacing/2 - barWidth,0,
						ChartColors.amberPalette,
						null,
						Shader.TileMode.CLAMP);
				barGradient3 = new LinearGradient(
						quarterWidth*4-(barWidth+columnSpacing)*i - columnSpacing/2,0,
						quarterWidth*4-(barWidth+columnSpacing)*i - columnSpacing/2 - barWidth,0,
						ChartColors.slatePalette,
						null,
						Shader.TileMode.CLAMP);
				barGradient4 = new LinearGradient(
						quarterWidth*4-(barWidth+columnSpacing)*i - columnSpacing/2,0,
						quarterWidth*4-(barWidth+columnSpacing)*i - columnSpacing/2 - barWidth,0,
						ChartColors.maroonPalette,
						null,
						Shader.TileMode.CLAMP);
				barGradient5 = new LinearGradient(
						quarterWidth*4-(barWidth+columnSpacing)*i - columnSpacing/2,0,
						quarterWidth*4-(barWidth+columnSpacing)*i - columnSpacing/2 - barWidth,0,
						ChartColors.burntOrangePalette,
						null,
						Shader.TileMode.CLAMP);
				barGradient6 = new LinearGradient(
						quarterWidth*4-(barWidth+columnSpacing)*i - columnSpacing/2,0,
						quarterWidth*4-(barWidth+columnSpacing)*i - columnSpacing/2 - barWidth,0,
						ChartColors.deepTealPalette,
						null,
						Shader.TileMode.CLAMP);   
				barGradient7 = new LinearGradient(
						quarterWidth*4-(barWidth+columnSpacing)*i - columnSpacing/2,0,
						quarterWidth*4-(barWidth+columnSpacing)*i - columnSpacing/2 - barWidth,0,
						ChartColors.rosewoodPalette,
						null,
						Shader.TileMode.CLAMP);   
				barGradient8 = new LinearGradient(
						quarterWidth*4-(barWidth+columnSpacing)*i - columnSpacing/2,0,
						quarterWidth*4-(barWidth+columnSpacing)*i - columnSpacing/2 - barWidth,0,
						ChartColors.slateBluePalette,
						null,
						Shader.TileMode.CLAMP);   

				if (h >= 0){
					if (maxValue < 0 || minValue < 0) {
						// 柱狀圖(分正負)
						barPath = new Path();
						barPath.moveTo(quarterWidth*4-(barWidth+columnSpacing)*i - columnSpacing/2 - barWidth, viewHeight-bottomSpace-zeroLineOffset-h+1);
						barPath.lineTo(quarterWidth*4-(barWidth+columnSpacing)*i - columnSpacing/2, viewHeight-bottomSpace-zeroLineOffset-h+1);
						barPath.lineTo(quarterWidth*4-(barWidth+columnSpacing)*i - columnSpacing/2, viewHeight-bottomSpace-zeroLineOffset);
						barPath.lineTo(quarterWidth*4-(barWidth+columnSpacing)*i - columnSpacing/2 - barWidth, viewHeight-bottomSpace-zeroLineOffset);
						barPath.close();
					} else {
						// 柱狀圖(分正負)
						barPath = new Path();
						barPath.moveTo(quarterWidth*4-(barWidth+columnSpacing)*i - columnSpacing/2 - barWidth, viewHeight-bottomSpace-bottomLineOffset-h+1);
						barPath.lineTo(quarterWidth*4-(barWidth+columnSpacing)*i - columnSpacing/2, viewHeight-bottomSpace-bottomLineOffset-h+1);
						barPath.lineTo(quarterWidth*4-(barWidth+columnSpacing)*i - columnSpacing/2, viewHeight-bottomSpace);
						barPath.lineTo(quarterWidth*4-(barWidth+columnSpacing)*i - columnSpacing/2 - barWidth, viewHeight-bottomSpace);
						barPath.close();
					}
				} else {
					if (maxValue < 0 || minValue < 0) {
						// 柱狀圖(分正負)
						barPath = new Path();
						barPath.moveTo(quarterWidth*4-(barWidth+columnSpacing)*i - columnSpacing/2 - barWidth, viewHeight-bottomSpace-zeroLineOffset-h+1);
						barPath.lineTo(quarterWidth*4-(barWidth+columnSpacing)*i - columnSpacing/2, viewHeight-bottomSpace-zeroLineOffset-h+1);
						barPath.lineTo(quarterWidth*4-(barWidth+columnSpacing)*i - columnSpacing/2, viewHeight-bottomSpace-zeroLineOffset);
						barPath.lineTo(quarterWidth*4-(barWidth+columnSpacing)*i - columnSpacing/2 - barWidth, viewHeight-bottomSpace-zeroLineOffset);
						barPath.close();
					} else {
						// 柱狀圖(分正負)
						barPath = new Path();
						barPath.moveTo(quarterWidth*4-(barWidth+columnSpacing)*i - columnSpacing/2 - barWidth, viewHeight-bottomSpace-bottomLineOffset-h+1);
						barPath.lineTo(quarterWidth*4-(barWidth+columnSpacing)*i - columnSpacing/2, viewHeight-bottomSpace-bottomLineOffset-h+1);
						barPath.lineTo(quarterWidth*4-(barWidth+columnSpacing)*i - columnSpacing/2, viewHeight-bottomSpace);
						barPath.lineTo(quarterWidth*4-(barWidth+columnSpacing)*i - columnSpacing/2 - barWidth, viewHeight-bottomSpace);
						barPath.close();	
					}
				}

				// Colors cycle every five years, counted back from entry 0's year: a difference of
				// 0 gives burnt orange, 1 deep teal, 2 rosewood, 3 slate blue, 4 plum. A year
				// later than entry 0's gives a negative remainder in Java, which also lands on
				// plum.
				int mode = (startFromZero - Integer.parseInt(PriceFormatter.formatDate(FundamentalPanel.revenueList.get(i).getSequence(), DateField.ROC_Y))) % 5;
				
				if(mode == 0) {
					canvas.drawText(String.valueOf(rocYear), quarterWidth*4-(barWidth+columnSpacing)*i - barWidth/2-labelPaint.measureText(String.valueOf(rocYear))/2 - columnSpacing/2, viewHeight-bottomSpace+labelPaint.getTextSize(), labelPaint);  // 年
					barPaint.setShader(barGradient5);
				} else if(mode == 1) {
					canvas.drawText(String.valueOf(rocYear), quarterWidth*4-(barWidth+columnSpacing)*i - barWidth/2-labelPaint.measureText(String.valueOf(rocYear))/2 - columnSpacing/2, viewHeight-bottomSpace+labelPaint.getTextSize(), labelPaint);  // 年
					barPaint.setShader(barGradient6);
				} else if(mode == 2) {
					canvas.drawText(String.valueOf(rocYear), quarterWidth*4-(barWidth+columnSpacing)*i - barWidth/2-labelPaint.measureText(String.valueOf(rocYear))/2 - columnSpacing/2, viewHeight-bottomSpace+labelPaint.getTextSize(), labelPaint);  // 年
					barPaint.setShader(barGradient7);
				} else if(mode == 3) {
					canvas.drawText(String.valueOf(rocYear), quarterWidth*4-(barWidth+columnSpacing)*i - barWidth/2-labelPaint.measureText(String.valueOf(rocYear))/2 - columnSpacing/2, viewHeight-bottomSpace+labelPaint.getTextSize(), labelPaint);  // 年
					barPaint.setShader(barGradient8);
				} else {
					canvas.drawText(String.valueOf(rocYear), quarterWidth*4-(barWidth+columnSpacing)*i - barWidth/2-labelPaint.measureText(String.valueOf(rocYear))/2 - columnSpacing/2, viewHeight-bottomSpace+labelPaint.getTextSize(), labelPaint);  // 年
					barPaint.setShader(barGradient1);
				}

				// Every year label is centered under its bar whatever the color.
				canvas.drawPath(barPath, barPaint);
			}

			// Growth segments join the center of bar i to the center of bar i + 1, one slot to the
			// left.
			for( int i = 0; i < FundamentalPanel.revenueList.size() && i < maxBars; i++ ){
				
				// YoY
				float value1 = FundamentalPanel.revenueList.get(i).getRevenue()/1000000; // 營收
				float value2, value3;
				
				
				// The base comes from entry i + 1 while it exists and i + 1 <= maxBars, which
				// admits entry maxBars although it has no bar; otherwise the base is 0.
				if ((i + 1 < FundamentalPanel.revenueList.size()) && (i + 1 <= maxBars)) {
					value2 = FundamentalPanel.revenueList.get(i+1).getRevenue()/1000000; // 營收去年同期
				} else {
					 value2 = 0;
				}
				
				if ((i + 1 < FundamentalPanel.revenueList.size()) && (i + 1<= maxBars)) {
					value3 = FundamentalPanel.revenueList.get(i+1).getRevenue();
				} else {
					 value3 = 0;
				}
				
				float value4;
				
				// The left pair uses entries i + 1 and i + 2 in raw units, under the same bound;
				// the unit cancels in the ratio.
				if ((i + 2 < FundamentalPanel.revenueList.size()) && (i + 2 <= maxBars)) {
					value4 = FundamentalPanel.revenueList.get(i+2).getRevenue();
				} else {
					 value4 = 0;
				}

				float y1 = (value1-value2)/Math.abs(value2);
				float y2 = (value3-value4)/Math.abs(value4);
				
				// Both heights are measured up from the growth baseline, as in the other growth
				// lines.
				float x1 = (viewHeight-bottomSpace-bottomLineOffset-topSpace)*(y1-minGrowth)/(maxGrowth-minGrowth);  // 成長率
				float x2 = (viewHeight-bottomSpace-bottomLineOffset-topSpace)*(y2-minGrowth)/(maxGrowth-minGrowth);  // 成長率
				
				// YoY
				canvas.drawLine(
						quarterWidth*4-(barWidth+columnSpacing)*i - barWidth/2- columnSpacing/2, 
						viewHeight-bottomSpace-bottomLineOffset-x1, 
						quarterWidth*4-(barWidth+columnSpacing)*(i + 1) - barWidth/2 - columnSpacing/2, 
						viewHeight-bottomSpace-bottomLineOffset-x2,  
						linePaint);

			}

		}

	}
	
	/**
	 * 畫柱狀圖
	 * @param canvas
	 */
	private void drawBars(Canvas canvas){
		
		if ( maxValue != Float.NEGATIVE_INFINITY || minValue != Float.POSITIVE_INFINITY ){

			int t = FundamentalPanel.revenueList.size();
			
			// Half-year mode draws the newer half of the list; bar i sits in slot t - i from the
			// plot's right edge.
			for( int i = FundamentalPanel.revenueList.size()-1 ; i > (FundamentalPanel.revenueList.size()+1)/2 - 1; i-- ){
				float h; // 柱狀圖長度
				
				// The three unitScale branches differ only in the divisor, 1e9, 1e6 or 1000,
				// matching drawValueLabels. The sign test reads the raw tax, which has the same
				// sign as the scaled value.
				if (unitScale == 0) {
					
					// 如果最大值與最小值相同
					if ( maxValue == minValue ) {
						h = FundamentalPanel.revenueList.get(i).getTax()/1000000000 - minValue;
					} else if (minValue < 0 ) {
						// 如果最小值比 0 小

						// 柱狀圖長度
						if (FundamentalPanel.revenueList.get(i).getTax() >= 0) {
							h = (viewHeight-bottomSpace-zeroLineOffset-topSpace)*(FundamentalPanel.revenueList.get(i).getTax()/1000000000)/(maxValue);
						} else {
							h = zeroLineOffset*(FundamentalPanel.revenueList.get(i).getTax()/1000000000)/(0-minValue);
						}
					} else {
						// 如果最大值與最小值不同則將 (value-mMinValue) 做還原
						h = (viewHeight-bottomSpace-bottomLineOffset-topSpace)*(FundamentalPanel.revenueList.get(i).getTax()/1000000000-minValue)/(maxValue-minValue);
					}
				} else if (unitScale == 1) {
					// 如果最大值與最小值相同
					if ( maxValue == minValue ) {
						h = FundamentalPanel.revenueList.get(i).getTax()/1000000 - minValue; 
					} else if (minValue < 0 ) {
						// 如果最小值比 0 小

						// 柱狀圖長度
						if (FundamentalPanel.revenueList.get(i).getTax() >= 0) {
							h = (viewHeight-bottomSpace-zeroLineOffset-topSpace)*(FundamentalPanel.revenueList.get(i).getTax()/1000000)/(maxValue);
						} else {
							h = zeroLineOffset*(FundamentalPanel.revenueList.get(i).getTax()/1000000)/(0-minValue);
						}
					} else {
						// 如果最大值與最小值不同則將 (value-mMinValue) 做還原
						h = (viewHeight-bottomSpace-bottomLineOffset-topSpace)*(FundamentalPanel.revenueList.get(i).getTax()/1000000-minValue)/(maxValue-minValue);
					}
				} else {
					// 如果最大值與最小值相同
					if ( maxValue == minValue ) {
						h = FundamentalPanel.revenueList.get(i).getTax()/1000 - minValue; 
					} else if (minValue < 0 ) {
						// 如果最小值比 0 小

						// 柱狀圖長度
						if (FundamentalPanel.revenueList.get(i).getTax() >= 0) {
							h = (viewHeight-bottomSpace-zeroLineOffset-topSpace)*(FundamentalPanel.revenueList.get(i).getTax()/1000)/(maxValue);
						} else {
							h = zeroLineOffset*(FundamentalPanel.revenueList.get(i).getTax()/1000)/(0-minValue);
						}
					} else {
						// 如果最大值與最小值不同則將 (value-mMinValue) 做還原
						h = (viewHeight-bottomSpace-bottomLineOffset-topSpace)*(FundamentalPanel.revenueList.get(i).getTax()/1000-minValue)/(maxValue-minValue);
					}
				}

				int season = FundamentalPanel.revenueList.get(i).getSequence()>>5 & 0xF; // 月份
				int rocYear = (FundamentalPanel.revenueList.get(i).getSequence()>>9)+1960; // 年份

				// 畫柱狀圖
				barGradient1 = new LinearGradient(
						quarterWidth*4-(barWidth+columnSpacing)*(t-i),0,
						quarterWidth*4-(barWidth+columnSpacing)*(t-i)+barWidth,0,
						ChartColors.plumPalette,
						null,
						Shader.TileMode.CLAMP);
				barGradient2 = new LinearGradient(
						quarterWidth*4-(barWidth+columnSpacing)*(t-i),0,
						quarterWidth*4-(barWidth+columnSpacing)*(t-i)+barWidth,0,
						ChartColors.amberPalette,
						null,
						Shader.TileMode.CLAMP);
				// Only gradients 7 and 8 are drawn in this method; 3 and 4 are not rebuilt here.
				barGradient5 = new LinearGradient(
						quarterWidth*4-(barWidth+columnSpacing)*(t-i),0,
						quarterWidth*4-(barWidth+columnSpacing)*(t-i)+barWidth,0,
						ChartColors.burntOrangePalette,
						null,
						Shader.TileMode.CLAMP);
				barGradient6 = new LinearGradient(
						quarterWidth*4-(barWidth+columnSpacing)*(t-i),0,
						quarterWidth*4-(barWidth+columnSpacing)*(t-i)+barWidth,0,
						ChartColors.deepTealPalette,
						null,
						Shader.TileMode.CLAMP);   
				barGradient7 = new LinearGradient(
						quarterWidth*4-(barWidth+columnSpacing)*(t-i),0,
						quarterWidth*4-(barWidth+columnSpacing)*(t-i)+barWidth,0,
						ChartColors.rosewoodPalette,
						null,
						Shader.TileMode.CLAMP);   
				barGradient8 = new LinearGradient(
						quarterWidth*4-(barWidth+columnSpacing)*(t-i),0,
						quarterWidth*4-(barWidth+columnSpacing)*(t-i)+barWidth,0,
						ChartColors.slateBluePalette,
						null,
						Shader.TileMode.CLAMP);   

				if ( h >= 0 ){
					if (maxValue < 0 || minValue < 0) {
						// 柱狀圖(分正負)
						barPath = new Path();
						barPath.moveTo(quarterWidth*4-(barWidth+columnSpacing)*(t-i), viewHeight-bottomSpace-zeroLineOffset-h+1);
						barPath.lineTo(quarterWidth*4-(barWidth+columnSpacing)*(t-i)+barWidth, viewHeight-bottomSpace-zeroLineOffset-h+1);
						barPath.lineTo(quarterWidth*4-(barWidth+columnSpacing)*(t-i)+barWidth, viewHeight-bottomSpace-zeroLineOffset);
						barPath.lineTo(quarterWidth*4-(barWidth+columnSpacing)*(t-i), viewHeight-bottomSpace-zeroLineOffset);
						barPath.close();
					} else {
						// 柱狀圖(分正負)
						barPath = new Path();
						barPath.moveTo(quarterWidth*4-(barWidth+columnSpacing)*(t-i), viewHeight-bottomSpace-bottomLineOffset-h+1);
						barPath.lineTo(quarterWidth*4-(barWidth+columnSpacing)*(t-i)+barWidth, viewHeight-bottomSpace-bottomLineOffset-h+1);
						barPath.lineTo(quarterWidth*4-(barWidth+columnSpacing)*(t-i)+barWidth, viewHeight-bottomSpace);
						barPath.lineTo(quarterWidth*4-(barWidth+columnSpacing)*(t-i), viewHeight-bottomSpace);
						barPath.close();
					}
				} else {
					if (maxValue < 0 || minValue < 0) {
						// 柱狀圖(分正負)
						barPath = new Path();
						// A negative bar with negatives in range runs from one pixel below the
						// zero line down by -h pixels.
						barPath.moveTo(quarterWidth*4-(barWidth+columnSpacing)*(t-i), viewHeight-bottomSpace-zeroLineOffset+1);
						barPath.lineTo(quarterWidth*4-(barWidth+columnSpacing)*(t-i)+barWidth, viewHeight-bottomSpace-zeroLineOffset+1);
						barPath.lineTo(quarterWidth*4-(barWidth+columnSpacing)*(t-i)+barWidth, viewHeight-bottomSpace-zeroLineOffset-h);
						barPath.lineTo(quarterWidth*4-(barWidth+columnSpacing)*(t-i), viewHeight-bottomSpace-zeroLineOffset-h);
						barPath.close();
					} else {
						// 柱狀圖(分正負), 從成長率線往下畫
						barPath = new Path();
						// Otherwise a negative h is drawn from growthLineY, read here as a y
						// coordinate, down by -h pixels.
						barPath.moveTo(quarterWidth*4-(barWidth+columnSpacing)*(t-i), growthLineY+1);
						barPath.lineTo(quarterWidth*4-(barWidth+columnSpacing)*(t-i)+barWidth, growthLineY+1);
						barPath.lineTo(quarterWidth*4-(barWidth+columnSpacing)*(t-i)+barWidth, growthLineY-h);
						barPath.lineTo(quarterWidth*4-(barWidth+columnSpacing)*(t-i), growthLineY-h);
						barPath.close();	
					}
				}

				// Colors alternate by index parity.
				if ( i % 2 == 0){
					barPaint.setShader(barGradient7);
					canvas.drawPath(barPath, barPaint);
				} else {
					barPaint.setShader(barGradient8);
					canvas.drawPath(barPath, barPaint);
				}

				// This quarter mapping differs from drawQuarterBars: values 1 to 3 are Q1 with the
				// year, 4 to 6 Q2, 7 to 9 Q3, and the rest Q4.
				if (AppUtil.isChina(identCode) || AppUtil.isUS(identCode)) {
					if (season == 1 || season == 2 || season == 3) {
						canvas.drawText(String.valueOf("Q1"), quarterWidth*4-(barWidth+columnSpacing)*(t-i)+barWidth/2-labelPaint.measureText(String.valueOf("Q1"))/2, viewHeight-bottomSpace+labelPaint.getTextSize(), labelPaint); 
						canvas.drawText(String.valueOf(rocYear), quarterWidth*4-(barWidth+columnSpacing)*(t-i), viewHeight-bottomSpace+labelPaint.getTextSize()+yearPaint.getTextSize(),yearPaint );  // 年
					} else if (season == 4 || season == 5 || season == 6) {
						canvas.drawText(String.valueOf("Q2"), quarterWidth*4-(barWidth+columnSpacing)*(t-i)+barWidth/2-labelPaint.measureText(String.valueOf("Q2"))/2, viewHeight-bottomSpace+labelPaint.getTextSize(), labelPaint); 
					} else if (season == 7 || season == 8 || season == 9) {
						canvas.drawText(String.valueOf("Q3"), quarterWidth*4-(barWidth+columnSpacing)*(t-i)+barWidth/2-labelPaint.measureText(String.valueOf("Q3"))/2, viewHeight-bottomSpace+labelPaint.getTextSize(), labelPaint);
					} else {
						canvas.drawText(String.valueOf("Q4"), quarterWidth*4-(barWidth+columnSpacing)*(t-i)+barWidth/2-labelPaint.measureText(String.valueOf("Q4"))/2, viewHeight-bottomSpace+labelPaint.getTextSize(), labelPaint);
					}
				} else {
					// Other codes print the season value as two digits and the year under value 1.
					if(season <10){
						canvas.drawText(String.valueOf("0"+season), quarterWidth*4-(barWidth+columnSpacing)*(t-i)+barWidth/2-labelPaint.measureText(String.valueOf("0"+season))/2, viewHeight-bottomSpace+labelPaint.getTextSize(), labelPaint);
					} else {
						canvas.drawText(String.valueOf(season), quarterWidth*4-(barWidth+columnSpacing)*(t-i)+barWidth/2-labelPaint.measureText(String.valueOf(season))/2, viewHeight-bottomSpace+labelPaint.getTextSize(), labelPaint); // 月
					}
					if (season == 1) {
						canvas.drawText(String.valueOf(rocYear), quarterWidth*4-(barWidth+columnSpacing)*(t-i), viewHeight-bottomSpace+labelPaint.getTextSize()+yearPaint.getTextSize(),yearPaint);  // 年
					}
				}
				
			}

			// The inner test keeps i above (size + 1) / 2, so both ends of a segment have a base
			// size/2 entries back. Example: 12 entries draw segments for i = 11 down to 7, with
			// bases 5 down to 1 and 4 down to 0.
			for( int i = FundamentalPanel.revenueList.size()-1; i > (FundamentalPanel.revenueList.size()+1)/2 - 1; i-- ){
				
				// YoY
				if (i > (FundamentalPanel.revenueList.size()+1)/2) {
					
					float value1 = (FundamentalPanel.revenueList.get(i).getTax()-FundamentalPanel.revenueList.get(i-FundamentalPanel.revenueList.size()/2).getTax());  // 單季損益
					float value2 = Math.abs(FundamentalPanel.revenueList.get(i-FundamentalPanel.revenueList.size()/2).getTax());  // 單季損益去年同期
					
					float value3 = (FundamentalPanel.revenueList.get(i-1).getTax()-FundamentalPanel.revenueList.get(i-1-FundamentalPanel.revenueList.size()/2).getTax()); // 單季損益
					float value4 = Math.abs(FundamentalPanel.revenueList.get(i-1-FundamentalPanel.revenueList.size()/2).getTax()); // 單季損益去年同期

					// Growth is the change over |base|; tax 60 against a base of 50 gives 10 / 50
					// = 0.2.
					float y1 = value1/value2;
					float y2 = value3/value4;
					
					float x1 = (viewHeight-bottomSpace-bottomLineOffset-topSpace)*(y1-minGrowth)/(maxGrowth-minGrowth);  // 成長率
					float x2 = (viewHeight-bottomSpace-bottomLineOffset-topSpace)*(y2-minGrowth)/(maxGrowth-minGrowth);  // 成長率
					
					// YoY
					canvas.drawLine(
							quarterWidth*4-(barWidth+columnSpacing)*(t-i) + barWidth/2, 
							viewHeight-bottomSpace-bottomLineOffset-x1, 
							quarterWidth*4-(barWidth+columnSpacing)*(t-i+1) + barWidth/2, 
							viewHeight-bottomSpace-bottomLineOffset-x2,  
							linePaint);
					
				}
			}

		}
		
	}
	
	/**
	 * Every draw rebuilds the chart from FundamentalPanel.revenueList and the current size. Within
	 * each branch, the size setter fixes quarterWidth, barWidth and columnSpacing for the frame
	 * and bars, and the range scan fills the value and growth range. drawValueLabels then picks
	 * the unit and sets zeroLineOffset and growthLineY before the bars are drawn.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		Log.i("Revenues", "onDraw");
		super.onDraw(canvas);
		
		// An empty list draws nothing beyond the base View.
		if (FundamentalPanel.revenueList.size() == 0) return;
		
		// The chart size is the view size trimmed by 2 pixels in width and 5 in height.
		float w = getWidth() - 2;
		float h = getHeight() - 5;
	
		if (type == 1) { // 單季 
			
			setViewSize(w, h);
			drawFrame(canvas);
			setHighLow(type);
			
			drawValueLabels(canvas);
			drawQuarterBars(canvas);
			
		} else if (type == 0) { // 半年 
			
			setViewSize(w, h);
			drawFrame(canvas);
			setHighLow(type);
			
			drawValueLabels(canvas);
			drawBars(canvas);
			
		} else if (type == 2) { // 年 
			
			// Yearly mode sizes the gaps from the count of non-zero sequences so the bars spread
			// across the plot.
			setViewSizeWithCount(w, h);
			drawFrameSimple(canvas);
			computeGrowthRange();
			
			drawValueLabels(canvas);
			drawYearBars(canvas);
					
		}
		
	}

	/**
	 * Takes effect on the next onDraw: 0 half-year, 1 quarterly, 2 yearly.
	 */
	public void setType(int type) {
		this.type = type;
	}
	
	public int getType() {
		return type;
	}
	
	/**
	 * Read in every sizing, range and draw step to choose the China, US or other rules.
	 */
	public void setIdentCode(String identCode) {
		this.identCode = identCode;
	}
	
}
