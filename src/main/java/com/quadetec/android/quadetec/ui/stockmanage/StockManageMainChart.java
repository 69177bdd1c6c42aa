/*
 * Draws an asset-value line chart on a dated grid, with a cross line that follows the user's
 * finger. onDraw paints the background, then drawGrid sets topMargin and chartHeight and draws the
 * bands. drawChart then reads daily bars for StockManageAssestChart.indexSymbol from
 * PortfolioManager.itemCache and trims them and the parent's asset points to the selected period.
 * It scales prices into a rounded range, draws the curve and month marks, stores each point as
 * text in pointCoords, and sends six axis labels to the parent. onTouchEvent parses pointCoords to
 * place the cross line and push date and value labels. setParentActivity and setCrossLineView must
 * be called before the view is drawn or touched.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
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
import com.quadetec.android.quadetec.ui.ta.CrossLineView;
import com.quadetec.android.resources.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Drawing and touch handling share state through fields: drawChart writes visibleItems and
 * pointCoords, and onTouchEvent reads them, so a touch before the first draw that finds data sees
 * pointCoords as null and hides the cross line.
 */
public class StockManageMainChart extends View {

	/**
	 * Every constructor calls initPaints, so the paints exist whichever inflation path creates the
	 * view.
	 */
	public StockManageMainChart(Context context) {
		super(context);
		initPaints();
	}

	public StockManageMainChart(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}

	public StockManageMainChart(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaints();
	}	
	
	/**
	 * 股票資料來源
	 */
	protected List	dailyItems 	= new ArrayList();									
	/**
	 * Holds the bars left after trimDailyItems. Its size sets the horizontal spacing of the curve
	 * points and the touch hit width.
	 */
	protected List	visibleItems = new ArrayList();									

	/**
	 * drawGrid resets this on every draw to the label text size. It is the pixel row of the top
	 * band and the cross line's upper bound.
	 */
	protected float	topMargin 	= 0;
	/**
	 * The plotting height in pixels: view height minus the small text size and topMargin. Prices
	 * are mapped into this span below topMargin.
	 */
	protected int 	chartHeight = 0;
	protected Paint gridPaint, linePaint, textPaint;							// 繪圖工具
	/**
	 * Each entry is "x:y:assetIndex" as text and is parsed back in onTouchEvent by splitting on ':'. It stays
	 * null until a draw finds daily data.
	 */
	protected String[] pointCoords;												// 曲線各點座標
	/**
	 * drawGrid and onTouchEvent use this without a null check, so it has to be set before the
	 * first draw or touch.
	 */
	protected CrossLineView crossLineView;										// 十字線繪圖
	/**
	 * onLayout checks this for null, but drawing, trimming and touch handling dereference it
	 * directly.
	 */
	protected StockManageAssestChart parentActivity;							// 資產圖表
	/**
	 * 初始畫筆
	 */
	private void initPaints() {
		// 網格線畫筆
		gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// These are the default colours, kept unless trend mode overrides them below.
		gridPaint.setColor(Color.BLACK);
		gridPaint.setStyle(Paint.Style.STROKE);
		// 報酬線畫筆
		linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		linePaint.setColor(Color.BLUE);		
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeWidth(2);
		// 標籤畫筆
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(Color.BLACK);
		textPaint.setStyle(Paint.Style.STROKE);
		textPaint.setTextSize(getResources().getDimension(R.dimen.tachart_text_size));
		// 模擬趨勢
		if(Quadetec.isTrend()) {
			// 標籤是否為粗體
			Context context = getContext();
		    if (context != null) {
		        TypedValue typedValue = new TypedValue();
		        int[] textSizeAttr = new int[] {android.R.attr.textStyle};
		        // Reads the textStyle attribute, falling back to -1 when it is unset. The array is
		        // recycled right after the read, as TypedArray requires.
		        TypedArray textSizes = context.obtainStyledAttributes(typedValue.data, textSizeAttr);
		        int index = -1;
		        int textStyle = textSizes.getInt(0, index);
		        textSizes.recycle();
		        TextView tv = new TextView(context);
		        tv.setTextAppearance(context, R.style.AppBaseTheme);
		        // Combines the typeface of a TextView styled with AppBaseTheme with the style just
		        // read.
		        textPaint.setTypeface(Typeface.create(tv.getTypeface(), textStyle));
		    }
			// initPaints runs only from the constructors, so this static flag is read once. A
			// later change to it does not recolour an existing view.
			if(TabFragment.trendMode) {
				// 設定網格顏色
				gridPaint.setColor(getResources().getColor(R.color.trendChartGridColor));
				// 設定標籤顏色
				textPaint.setColor(Color.WHITE);
			}
			else {
				// 設定網格顏色
				gridPaint.setColor(Color.BLACK);
				// 設定標籤顏色
				textPaint.setColor(Color.BLACK);				
			}
		}
	}	
	
	/*
	 ** 繪製網格*
	 */
	protected void drawGrid(Canvas canvas) {
		/**
		 * 計算繪製格線區域
		 */
		// 設定頂部高度
		topMargin = getResources().getDimension(R.dimen.tachart_text_size);
		// 設定主圖繪製高度
		chartHeight = (int) (getHeight() - getResources().getDimension(R.dimen.q98_text_size_small) - topMargin);
		// 橫向網格線間距
		float unit = ((float) chartHeight) / 5;
		// 繪製橫向網格線
		for (int i = 0; i < 5; i++) {
			// unit is a fifth of chartHeight, so five dashed lines sit at topMargin + 0..4 units,
			// each raised by assest_topline_height. For example, a height of 500, a text size of
			// 30 and a small size of 20 give chartHeight 450 and lines at 30, 120, 210, 300 and
			// 390 before that shift. The bottom edge is drawn solid separately.
			VolumeChartView.drawDashedLine(0, i * unit + topMargin - getResources().getDimension(R.dimen.assest_topline_height), getWidth(),
					i * unit + topMargin - getResources().getDimension(R.dimen.assest_topline_height), 2, canvas, gridPaint);
		}
		// 繪製圖表區底線
		canvas.drawLine(0, topMargin + chartHeight, getWidth(), topMargin + chartHeight, gridPaint);
		// 繪製底部格線
		canvas.drawLine(0, getHeight() - 1, getWidth(), getHeight() - 1,
				gridPaint);
		// 設定十字線頂部邊界
		crossLineView.settop(topMargin);
	}
	/*
	 ** 繪製資產曲線*
	 */	
	protected void drawChart(Canvas canvas) {
		// 設定商品代號
		PortfolioManager.setPrimarySymbol(StockManageAssestChart.indexSymbol);
		// 報價快取取得歷史報價資料
		dailyItems = ((StockEntry) PortfolioManager.itemCache.get(StockManageAssestChart.indexSymbol)).quote.getBars(Period.DAILY);
		// 如果查無報價資料則離開繪製
		if(dailyItems.size()==0) { return; }
		// 取得起始日期點
		visibleItems = new ArrayList(trimDailyItems(dailyItems));
		// 資產資料來源
		List	model 		= new ArrayList(getAssestItem());
		// 曲線各點座標
		pointCoords = new String[Math.max(model.size(), visibleItems.size())];
		// 最大資產值
		double 	maxValue 	= Double.NEGATIVE_INFINITY;
		// 最小資產值
		double 	minValue 	= Double.POSITIVE_INFINITY;
		// 線段終點縱向座標
		double 	currPoint	= 0;
		// 左右邊界值
		float 	leftMargin	= getWidth() / (visibleItems.size() - 1 * 1.0f);
		// The 1.0f forces float division. Example: width 1000 with 11 visible bars gives
		// leftMargin 100 and horzUnit 90, so the last bar sits at x 900 and the closing segment is
		// stretched to x 1000.
		float 	horzUnit	= (getWidth() - leftMargin) / (visibleItems.size() - 1 * 1.0f);
		// 設定曲線最大及最小值
		for (int i = 0; i < model.size(); i++) {
			// NaN prices fail both comparisons and are ignored. If the list is empty or every
			// price is NaN, both bounds stay infinite and the rounding below is skipped.
			if(maxValue < ((AssetPosition)model.get(i)).getPrice())	{ maxValue 	= ((AssetPosition)model.get(i)).getPrice(); }
			if(minValue > ((AssetPosition)model.get(i)).getPrice())	{ minValue 	= ((AssetPosition)model.get(i)).getPrice(); }
		}
		if (!Double.isInfinite(maxValue) && !Double.isInfinite(minValue)) {
			// 取得資產價格區間值
			int step = computeStep(maxValue, minValue);
			// 判斷最大值正負符號
			if(maxValue > 0) {
				// Rounds a positive maximum up to a multiple of step unless it already is one.
				// With step 50, 1234 gives 24*50 = 1200, which differs, so the result is 25*50 =
				// 1250.
				maxValue	= (int) maxValue / step * step == (int) maxValue ? 
							  (int) maxValue / step * step : ((int)(maxValue / step) + 1) * step;
			}
			else {
				// For a non-positive maximum, int truncation toward zero already rounds up: -1234
				// with step 50 becomes -24*50 = -1200.
				maxValue	= (int)(maxValue / step) * step;
			}
			// 判斷最小值正負符號
			if(minValue > 0) {
				// Truncation rounds a positive minimum down: 1234 with step 50 becomes 1200.
				minValue	= (int) (minValue / step) * step;
			}
			else {
				// A negative minimum that is not a multiple is pushed one step further down: -1234
				// gives -1200, which differs, so the result is -25*50 = -1250.
				minValue	= (int) (minValue / step) * step == (int) minValue ? 
							  (int) (minValue / step) * step : ((int)(minValue / step) - 1) * step;
			}
			// A flat series would make max - min zero, the divisor of every y coordinate and band
			// label. A flat 1000 with step 50 ends as 1000 to 1050.
			if (maxValue == minValue) {
				maxValue += 50;
			}
		}		
		
		/**
		 * 繪製資產曲線
		 */		
		int modelIndex = 0; int i;
		// i walks the visible bars (x position) and modelIndex walks the asset points. The bounds
		// keep i + 1 inside pointCoords, which has an entry for each visible bar.
		for (i = 0; modelIndex < model.size() - 1 && i < visibleItems.size() - 1; i++) {
			// Captures the asset index before a date match can advance modelIndex, so the stored
			// indices refer to this segment's own endpoints.
			int pointIndex = modelIndex;
			// 線段起點及終點的縱向座標
			double prevPoint = chartHeight * (maxValue - ((AssetPosition)model.get(modelIndex)).getPrice()) / (maxValue - minValue) + topMargin;
			// y = chartHeight*(max - price)/(max - min) + topMargin, so the maximum lands on
			// topMargin and the minimum on the bottom line. With max 1250, min 1200, chartHeight
			// 450 and top 30, a price of 1225 maps to 255.
			currPoint = chartHeight * (maxValue - ((AssetPosition)model.get(modelIndex+1)).getPrice()) / (maxValue - minValue) + topMargin;
			// 如果時間相同則取得下一點
			if(((BarData)visibleItems.get(i)).getDate() == ((AssetPosition)model.get(modelIndex)).getId()) {					
				// Bar dates and asset ids use the same packed date form. On a match the segment is
				// drawn and the asset cursor moves on. Otherwise the same asset point is reused at
				// the next x.
				canvas.drawLine(horzUnit * i, (float) prevPoint, horzUnit * (i + 1), (float) currPoint, linePaint);
				// 曲線移動到下一點
				modelIndex++;
			}
			else if(Double.isNaN(((AssetPosition)model.get(modelIndex)).getPrice())) {
				// If the start price is NaN, the draw call is still made, but modelIndex stays
				// put.
				canvas.drawLine(horzUnit * i, (float) prevPoint, horzUnit * (i + 1), (float) currPoint, linePaint);				
			}
			// 記錄線段兩端座標
			pointCoords[i]	= (i * horzUnit) + ":" + prevPoint + ":" + pointIndex;
			// Each entry looks like "90.0:255.0:3". The i+1 entry is overwritten on the next pass,
			// so only the final pass keeps its end point.
			pointCoords[i+1]= ((i + 1) * horzUnit) + ":" + currPoint + ":" + (pointIndex + 1);
			/*
			 ** 繪製X軸月份標示
			 */					
			// 判斷資料點間是否進入新的月份
			if(i != 0 && ((((BarData)visibleItems.get(i)).getDate() >> 5 & 0xf) - 1) % 12  == (((BarData)visibleItems.get(i-1)).getDate() >> 5 & 0xf)%12 &&
				(parentActivity.getPeriod().ordinal() != 3 || (((((BarData)visibleItems.get(i)).getDate() >> 5 & 0xf)) - 1)%3 == 0)  && 
				(parentActivity.getPeriod().ordinal() != 4 || (((((BarData)visibleItems.get(i)).getDate() >> 5 & 0xf)) - 1)%6 == 0)) { 
				// This runs when the bar's month is one past the previous bar's month. For
				// example, April after March gives (4-1)%12 = 3 and 3%12 = 3, and January after
				// December gives 0 on both sides. Period ordinal 3 keeps only months 1, 4, 7 and
				// 10, and ordinal 4 keeps only 1 and 7.
				VolumeChartView.drawDashedLine(i * horzUnit, topMargin, i * horzUnit, topMargin + chartHeight, 2, canvas, gridPaint);							
				// The month number is centred on the dashed line by subtracting half its measured
				// width. The baseline sits a third of the text size above the bottom.
				canvas.drawText(String.valueOf(((BarData)visibleItems.get(i)).getDate() >> 5 & 0xf),   horzUnit * i - textPaint.measureText(String.valueOf(((BarData)visibleItems.get(i)).getDate() >> 5 & 0xf))/2,  getHeight() - (getResources().getDimension(R.dimen.tachart_text_size)/3), textPaint);
			}					
		}
		// 延伸末點至右邊界
		canvas.drawLine(horzUnit  * (visibleItems.size() - 1), (float) (currPoint), getWidth(), (float) (currPoint), linePaint);							
		// 繪製起始月份標籤
		if(parentActivity.getPeriod().ordinal() == 2)
			canvas.drawText(String.valueOf("1"),  textPaint.measureText("1")/2,  getHeight() - (getResources().getDimension(R.dimen.tachart_text_size)/3), textPaint);		

		/**
		 * 標籤繪製*
		 */			
		// 如果價格合理則顯示在標籤上否則顯示空字串
		if (maxValue != Double.NEGATIVE_INFINITY	&& minValue != Double.POSITIVE_INFINITY)
			parentActivity.setMainValues(maxValue == 0 ? "0" 
													 : maxValue < 1000000000 ? 
													 							NumberFormats.formatInteger(maxValue) 
													 						 : 
													 						  PriceFormatter.formatDigits(maxValue, 6), 
										 maxValue - (maxValue - minValue) / 5 == 0 ? "0" 
								    								        	   	  : maxValue - (maxValue - minValue) / 5 < 1000000000 ? 
								    								        	   	  							NumberFormats.formatInteger(maxValue - (maxValue - minValue) / 5) 
								    								        	   	  						  : 
								    								        	   	  						  PriceFormatter.formatDigits(maxValue - (maxValue - minValue) / 5, 6), 
										 maxValue - (maxValue - minValue) / 5 * 2 == 0 ? "0" 
                                                                                       : maxValue - (maxValue - minValue) / 5 * 2 < 1000000000 ? 
                                                                                                                                       NumberFormats.formatInteger(maxValue - (maxValue - minValue) / 5 * 2) 
                                                                                                                                     : 
                                                                                                                                       PriceFormatter.formatDigits(maxValue - (maxValue - minValue) / 5 * 2, 6), 
										 maxValue - (maxValue - minValue) / 5 * 3 == 0 ? "0" 
                                                                                       : maxValue - (maxValue - minValue) / 5 * 3 < 1000000000 ? 
                                                                                                                                       NumberFormats.formatInteger(maxValue - (maxValue - minValue) / 5 * 3) 
                                                                                                                                     : 
                                                                                                                                       PriceFormatter.formatDigits(maxValue - (maxValue - minValue) / 5 * 3, 6), 
										 maxValue - (maxValue - minValue) / 5 * 4 == 0 ? "0" 
                                                                                       : maxValue - (maxValue - minValue) / 5 * 4 < 1000000000 ? 
                                                                                                                                       NumberFormats.formatInteger(maxValue - (maxValue - minValue) / 5 * 4) 
                                                                                                                                     : 
																												                       PriceFormatter.formatDigits(maxValue - (maxValue - minValue) / 5 * 4, 6),
                                         minValue == 0 ? "0" 
                                                       : minValue < 1000000000 ? 
                                                                                 NumberFormats.formatInteger(minValue) 
                                                                               : 
                                                                                 PriceFormatter.formatDigits(minValue, 6));
		else					
			parentActivity.setMainValues("", "", "", "", "", "");
	};	
	/*
	 ** 繪製圖表*
	 */		
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The dark background is used only when the trend build and the trend tab mode are both
		// on, matching the colours chosen in initPaints.
		if(Quadetec.isTrend() && TabFragment.trendMode) {
			canvas.drawColor(Color.BLACK);
		}
		else {
			canvas.drawColor(Color.WHITE);
		}
		// This must run before drawChart, because drawChart uses the topMargin and chartHeight set
		// here.
		drawGrid(canvas);
		drawChart(canvas);
	}

	/*
	 ** 版面配置*
	 */		
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		// This runs on every layout pass, re-showing the main labels and, outside trend mode, the
		// sub-chart labels.
		if (parentActivity != null) {
			// 顯示主圖標籤
			parentActivity.showMainValues();
			// 如果不是模擬趨勢模式顯示副圖標籤
			if(!Quadetec.isTrend()) {
				// 設定副圖標籤
				parentActivity.showSubValues();
			}
		}
	}
	
	public void setParentActivity(StockManageAssestChart parentActivity) {
		this.parentActivity = parentActivity;
	}
	
	public void setCrossLineView(CrossLineView crossLineView) {
		this.crossLineView = crossLineView;
	}	
	/**
	 * 精簡報價陣列範圍<br> 
	 * 根據時間單位截取合適的區間段落做為繪圖輸入資料來源
	 */
	protected List trimDailyItems(List items) {
		// 最後交易日基準點
		int year, month, days;
		// 日期編碼: 年(自1960起)於第9位元以上, 月於第5-8位元, 日於低5位元
		int lastDate = ((BarData)items.get(items.size() - 1)).getDate() & 0xFFFF;
		// Decodes the newest bar's date as the reference point. For example, a packed value of
		// 30895 decodes to year 60+1960 = 2020, month 5 and day 15.
		year = (lastDate >> 9) + 1960;
		month = lastDate >> 5 & 0xf;
		days 	= lastDate & 0x1f;
		int dyear, dmonth, ddays;		
		// Scans from the newest bar back to index 1. It returns a subList view from the first bar
		// that passes the period's cutoff, or the whole list if none does.
		for(int i = items.size() - 1; i > 0; i --) {
			// 取得交易日日期
			dyear = ((((BarData)items.get(i)).getDate() & 0xFFFF) >> 9) + 1960;
			dmonth = ((BarData)items.get(i)).getDate() >> 5 & 0xf;
			ddays = ((BarData)items.get(i)).getDate() & 0x1f;
			switch(parentActivity.getPeriod().ordinal()) {
				// 三個月
				case 0: 
					// 跨年度時改由前一年計算
					if(month > 3) {
						// Three months, for example: with a last date of 2020-05-15, the first
						// 2020 bar found on or before 02-15 starts the range.
						if(year == dyear && month - 3 >= dmonth && days >= ddays) return items.subList(i, items.size());
						// Otherwise any same-year bar in an earlier month qualifies, for example
						// 2020-01-31.
						if(year == dyear && month - 3 > dmonth) return items.subList(i, items.size());
					} else {
						// When the last month is 1 to 3, the cutoff month falls in the prior year.
						// For 2020-02-10, that means a 2019-11 bar with day 10 or earlier.
						if(year - 1 == dyear && month + 12 - 3 >= dmonth && days >= ddays) return items.subList(i, items.size());
						if(year - 1 == dyear && month + 12 - 3 > dmonth) return items.subList(i, items.size());						
					}
					break;
				// 六個月
				case 1: 
					// 跨年度時改由前一年計算
					if(month > 6) {
						if(year == dyear && month - 6 >= dmonth && days >= ddays) return items.subList(i, items.size());
						if(year == dyear && month - 6 > dmonth) return items.subList(i, items.size());
						if(year - 1 == dyear && month + 12 - month >= dmonth) return items.subList(i, items.size());						
					} else {
						if(year - 1 == dyear && month + 12 - 6 >= dmonth && days >= ddays) return items.subList(i, items.size());
						if(year - 1 == dyear && month + 12 - 6 > dmonth) return items.subList(i, items.size());						
					}
					break;
				// 今年以來
				case 2: 
					// 從今年第一筆資料開始
					if(year - 1 == dyear && dmonth <= 12 && ddays <= 31) return items.subList(i + 1, items.size());
					// Any real date passes the month and day tests, so this returns from the bar
					// just after the first prior-year bar found, which is the first bar of the
					// current year. If there is no prior-year bar, the whole list is kept.
					break;
				// 一年
				case 3: 
					// 一年起始點
					if(year - 1 == dyear && (month > dmonth || month == dmonth && days >= ddays)) return items.subList(i, items.size());
					// One year, for example: with a last date of 2020-05-15, the range starts at
					// the first 2019 bar found on or before 05-15.
					break;
				// 三年
				case 4: 
					// 模擬趨勢回推一年半
					if(Quadetec.isTrend()) {
						// 跨年度時改由前一年計算
						if(month > 6) {
							// In trend mode, about a year and a half back: from 2020-09-20, a
							// 2019-03 bar with day 20 or earlier.
							if(year - 1 == dyear && month - 6 >= dmonth && days >= ddays) return items.subList(i, items.size());
							if(year - 1 == dyear && month - 6 > dmonth) return items.subList(i, items.size());
							if(year - 2 == dyear && month + 12 - month >= dmonth) return items.subList(i, items.size());						
						} else {
							if(year - 2 == dyear && month + 12 - 6 >= dmonth && days >= ddays) return items.subList(i, items.size());
							if(year - 2 == dyear && month + 12 - 6 > dmonth) return items.subList(i, items.size());						
						}
					}
					// 三年起始點
					else {
						// Three years back with the same month and day rule as the one-year case.
						if(year - 3 == dyear && (month > dmonth || month == dmonth && days >= ddays)) return items.subList(i, items.size());
					}
					break;
			}
		}
		return items;
	}
	/** 
	 * 精簡資產陣列範圍<br> 
	 * 資產規模圖表會根據時間單位截取合適的區間段落取得資產趨勢
	 */	
	protected List getAssestItem() {
		// 最後交易日基準點
		int year, month, days;
		// 取得資產趨勢
		List model = new ArrayList();
		// Without a parent, the list stays empty and is returned as is.
		if(parentActivity != null) model = parentActivity.getPoints();
		// 如果圖表有資料回傳
		if(model.size() != 0){
			// Asset ids use the same packed date form as bar dates, which lets drawChart match the
			// two by equality.
			int lastDate = ((AssetPosition)model.get(model.size() - 1)).getId() & 0xFFFF;
			year = (lastDate >> 9) + 1960;
			month = lastDate >> 5 & 0xf;
			days 	= lastDate & 0x1f;
			int dyear, dmonth, ddays;
			// Repeats trimDailyItems case by case, so the asset points and the bars start at the
			// same cutoff date.
			for(int i = model.size() - 1; i > 0; i --) {
				// 取得資料日期
				dyear = ((((AssetPosition)model.get(i)).getId() & 0xFFFF) >> 9) + 1960;
				dmonth = ((AssetPosition)model.get(i)).getId() >> 5 & 0xf;
				ddays = ((AssetPosition)model.get(i)).getId() & 0x1f;
				// The parent is known to be non-null here, since an empty model skips this block.
				switch(parentActivity.getPeriod().ordinal()) {
					// 三個月
					case 0: 
						// 跨年度時改由前一年計算
						if(month > 3) {
							if(year == dyear && month - 3 >= dmonth && days >= ddays) return model.subList(i, model.size());
							if(year == dyear && month - 3 > dmonth) return model.subList(i, model.size());
						} else {
							if(year - 1 == dyear && month + 12 - 3 >= dmonth && days >= ddays) return model.subList(i, model.size());
							if(year - 1 == dyear && month + 12 - 3 > dmonth) return model.subList(i, model.size());						
						}
						break;
					// 六個月
					case 1: 
						// 跨年度時改由前一年計算
						if(month > 6) {
							if(year == dyear && month - 6 >= dmonth && days >= ddays) return model.subList(i, model.size());
							if(year == dyear && month - 6 > dmonth) return model.subList(i, model.size());
							if(year - 1 == dyear && month + 12 - month >= dmonth) return model.subList(i, model.size());						
						} else {
							if(year - 1 == dyear && month + 12 - 6 >= dmonth && days >= ddays) return model.subList(i, model.size());
							if(year - 1 == dyear && month + 12 - 6 > dmonth) return model.subList(i, model.size());						
						}
						break;
					// 今年以來
					case 2: 
						// 從今年第一筆資料開始
						if(year - 1 == dyear && dmonth <= 12 && ddays <= 31) return model.subList(i + 1, model.size());
						break;
					// 一年
					case 3: 
						// 一年起始點
						if(year - 1 == dyear && (month > dmonth || month == dmonth && days >= ddays)) return model.subList(i, model.size());
						break;
					// 三年
					case 4: 
						// 模擬趨勢回推一年半
						if(Quadetec.isTrend()) {
							// 跨年度時改由前一年計算
							if(month > 6) {
								if(year - 1 == dyear && month - 6 >= dmonth && days >= ddays) return model.subList(i, model.size());
								if(year - 1 == dyear && month - 6 > dmonth) return model.subList(i, model.size());
								if(year - 2 == dyear && month + 12 - month >= dmonth) return model.subList(i, model.size());						
							} else {
								if(year - 2 == dyear && month + 12 - 6 >= dmonth && days >= ddays) return model.subList(i, model.size());
								if(year - 2 == dyear && month + 12 - 6 > dmonth) return model.subList(i, model.size());						
							}
						}
						// 三年起始點
						else {
							if(year - 3 == dyear && (month > dmonth || month == dmonth && days >= ddays)) return model.subList(i, model.size());
						}
						break;
				}
			}
		}
		// When nothing passes the cutoff, this is the list returned by getPoints itself. drawChart
		// copies the result before using it.
		return model;
	}
	/** 
	 * 取得資產趨勢區間值<br> 
	 * 依最大值與最小值差距的位數計算縱向刻度間距
	 */
	protected int computeStep(double currMaxValue, double currMinValue) {
		// 最大值與最小值的差距
		int i = (int) Math.abs(currMaxValue - currMinValue);
		// level grows until the gap divided by 10^level falls below 10. A gap of 12345 gives level
		// 4, so 10000/20 = 500. A gap of 800 gives level 2, so 100/20 = 5, which is raised to 50.
		int level = 1;
		double divisor = 10;
		// 計算差距的位數
		while (i / Math.pow(10, level) >= divisor) {
			// If max equals min, the gap is 0, level stays 1, and the power used below is 10^2.
			// The result is 100/20 = 5, which is raised to 50.
			level++;
		}
		// 依位數取得十的次方
		int leve = currMaxValue - currMinValue > 0 ? (int) Math.pow(10, level) : (int) Math.pow(10, level + 1);
		// 縱向單位縮小倍率
		int verticalRule = 20;
		// 計算資產縱向單位最小跳動金額
		int minimumMultiple = leve / verticalRule;
		// Steps are never finer than 50, so even small ranges round to multiples of 50.
		return minimumMultiple < 50 ? 50 : minimumMultiple;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any other action skips the switch, and the cross line keeps its last state.
		switch (event.getAction()) {
			// 螢幕壓下/移動
			case MotionEvent.ACTION_DOWN:		
			// Press and drag are handled alike, so the cross line follows the finger.
			case MotionEvent.ACTION_MOVE:
				crossLineView.setVisibility(VISIBLE);
				// Width per visible bar. Half of this is the hit tolerance on each side of a
				// point.
				float 	scale = (getWidth() / (visibleItems.size() * 1.0f));
				// 如果點到點曲線資料無法取得則離開
				if(pointCoords == null) 	{ crossLineView.setVisibility(GONE); 	break; }
				// 選取時間相同資產
				for (int i = 0; i < visibleItems.size() && i < pointCoords.length && i < getAssestItem().size(); i++) {
					// 如果點到點曲線資料無法取得則離開
					if(pointCoords[i] == null) 	{ crossLineView.setVisibility(GONE); break; }
					// 取得各個交易日的座標
					final float drawX 	= Float.parseFloat(pointCoords[i].split(":")[0]);
					final float drawY 	= Float.parseFloat(pointCoords[i].split(":")[1]);
					// The third field is the asset index to read from the trimmed asset list, not
					// the bar index.
					final int assetIndex = Integer.parseInt(pointCoords[i].split(":")[2]);
					// 移動十字線並顯示指定交易日的數值
					if (drawX + scale / 2 > event.getX() && i != 0) {
						// Takes the first point after index 0 whose x plus half the width passes
						// the touch. With scale 90 and points at 90 and 180, a touch at 200 fails
						// 135 and matches 225, so point 2 is chosen.
						crossLineView.setCrossPosition(drawX, drawY);
						// 設定標籤顯示交易日
						parentActivity.setDateValue(PriceFormatter.formatDate(((BarData) visibleItems.get(i)).getDate()),
								((AssetPosition)getAssestItem().get(assetIndex)).getPrice());
						// The second value is the price when trend mode and auto trade are both
						// on. Otherwise it is getAmount() minus getKind().
						if(Quadetec.isTrend() && StockManageSubChart.autoTradeEnabled) {
							parentActivity.setSecondDateValue(PriceFormatter.formatDate(((BarData) visibleItems.get(i)).getDate()),
									((AssetPosition)getAssestItem().get(assetIndex)).getPrice());
						}
						else {
							parentActivity.setSecondDateValue(PriceFormatter.formatDate(((BarData) visibleItems.get(i)).getDate()),
									((AssetPosition)getAssestItem().get(assetIndex)).getAmount()-
									((AssetPosition)getAssestItem().get(assetIndex)).getKind());
						}
						break;
					} 
					else if (event.getX() < scale / 2) {
						// A touch within the first half-width snaps to this point, shifted right
						// by one pixel.
						crossLineView.setCrossPosition(drawX + 1, drawY);
						parentActivity.setDateValue(PriceFormatter.formatDate(((BarData) visibleItems.get(i)).getDate()),
								((AssetPosition)getAssestItem().get(assetIndex)).getPrice());
						if(Quadetec.isTrend() && StockManageSubChart.autoTradeEnabled) {
							parentActivity.setSecondDateValue(PriceFormatter.formatDate(((BarData) visibleItems.get(i)).getDate()),
									((AssetPosition)getAssestItem().get(assetIndex)).getPrice());
						}
						else {
							parentActivity.setSecondDateValue(PriceFormatter.formatDate(((BarData) visibleItems.get(i)).getDate()),
									((AssetPosition)getAssestItem().get(assetIndex)).getAmount()-
									((AssetPosition)getAssestItem().get(assetIndex)).getKind());
						}
						break;
					} 
					else if(!Float.isNaN(drawY)) {					
						// Points with a valid y update the cross line without stopping the loop. A
						// touch past every matched point keeps the last valid one visited.
						crossLineView.setCrossPosition(drawX, drawY);
						parentActivity.setDateValue(PriceFormatter.formatDate(((BarData) visibleItems.get(i)).getDate()),
								((AssetPosition)getAssestItem().get(assetIndex)).getPrice());
						if(Quadetec.isTrend() && StockManageSubChart.autoTradeEnabled) {
							parentActivity.setSecondDateValue(PriceFormatter.formatDate(((BarData) visibleItems.get(i)).getDate()),
									((AssetPosition)getAssestItem().get(assetIndex)).getPrice());
						}
						else {
							parentActivity.setSecondDateValue(PriceFormatter.formatDate(((BarData) visibleItems.get(i)).getDate()),
									((AssetPosition)getAssestItem().get(assetIndex)).getAmount()-
									((AssetPosition)getAssestItem().get(assetIndex)).getKind());
						}							
					}
				}
		}
		// Returning true consumes every event, so the view keeps receiving move events for the
		// drag.
		return true;
	}	
}
