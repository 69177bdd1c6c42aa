package com.quadetec.android.quadetec.ui.ta;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.Log;
import android.view.View;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.cache.BarData;
import com.quadetec.android.quadetec.data.format.BitmapLoader;
import com.quadetec.android.quadetec.ui.fragment.FragmentTabActivity;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;
import com.quadetec.android.quadetec.ui.util.ChartColors;
import com.quadetec.android.resources.R;
import java.util.List;

public class IndicatorView extends View {
	public static int highlightIndex;
	public static int totalCount;
	static int drawState;
	public static int defaultSpan=6;
	private static double dragDeltaB;
	static PageHost chart;
	static int lastStartIndex = 0;
	public static int scrollOffset = 0;
	protected static final int purpleColor=Color.rgb(0xc0, 0x10, 0xc0); 
	protected static final int blueColor=Color.rgb(0x66, 0x80, 0xc8); 
	protected static final int colorGreen=Color.rgb(140, 180, 99);
	public static final int grayColor=Color.rgb(0x4D, 0x4D, 0x4D);
	public static final int colorLightGray=Color.rgb(0xb3, 0xb3, 0xb3);
	public static boolean autoRefresh = false;
	public static ChartType chartType = ChartType.CANDLESTICK;
	public static IndicatorType2 indicatorType = IndicatorType2.MOVING_AVERAGE;
	public static boolean drawEnabled = true;
	public static boolean divergenceEnabled = true;
	Paint fillPaint;
	Bitmap buyBitmap;
	Bitmap cacheBitmap;
	private final Paint fillPaint2=new Paint();
	private final Paint colorPaint=new Paint();
	private final Paint axisPaint=new Paint();
	private final Paint strokePaint2=new Paint();
	LinearGradient gradient;
	int[] gradientColors;
	public static boolean autoHighLow = true;
	public double maxPrice;
	public double minPrice ;
	public double altMin;
	double[] closeValues, amountValues, lineValues;
	double[][] primaryLines;
	public int endIndex;
	MainValueView valueView;
	private int leftPadding;
	private int cachedWidth;
	View chartFrame;
	List dataList;
	private List allBars;
	private boolean flagA;
	public List actionMarkers;
	private final String title;
	private double inputValue1;
	private double inputValue2;

	@Override
	public void onDraw(final Canvas canvas) {
		super.onDraw(canvas);
		
		if (chart == null) {
			return;
		}
		// With no bars, dateScaleReturn is still set before returning.
		if (allBars == null || allBars.size()==0) 
		{
			PageHost.dateScaleReturn= true;
			return;
		}
		
		if (dataList == null)  {
			return;
		}
		try {
			// An exception from isEmpty() is logged and treated as nothing to draw.
			if (dataList.isEmpty()) {
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		if (!drawEnabled) {
			return;
		}
		// Bars are drawn only when the frame width matches the width stored on the last pass, when
		// TabFragment.forceRedraw is set, or before FragmentTabActivity.initialized. Otherwise the
		// code below this block stores the new width and calls invalidate(), so the next pass
		// draws. Every path inside this block returns, so those last two lines run only on that
		// skipped pass.
		if(cachedWidth==chartFrame.getWidth()||TabFragment.forceRedraw||!FragmentTabActivity.initialized)
		{

			boolean checkLine=false;
			// checkLine becomes true if any trend line's source is something other than
			// TrendPower_Line. Every element is cast to TrendLine.
			for(Object line: PageHost.trendLineChart.lines)
			{
				if(!((TrendLine) line).getSource().equals(DrawingToolType.TrendPower_Line))
				{
					checkLine=true;
					break;
				}
			}

			if(((!trendlinechart.chartEnabled2&&checkLine)||PageHost.trendLineChart.autoScroll)){
				PageHost.mainChart.resetZoom(true);
			}
			else if(TabFragment.sectionListMode)
			{
				scrollOffset = 0;
				PageHost.trendLineChart.startIndex=0;
			}
			
			drawDailyMarkers(canvas);
			if(PageHost.trendLineChart.showAlertDialog){
				drawDivergenceLines(canvas);
			}
			
			getWidth();
			// The price area spans y 0..ph, which leaves 16 px at the bottom of the view.
			float ph = getHeight() - 16;
			Paint p = new Paint();
			p.setStrokeWidth(1.0f);
			p.setColor(Color.GRAY);
			p.setAntiAlias(true);

			if(Quadetec.isTrend()&&TabFragment.darkBackground)
			{
				p.setColor(getResources().getColor(R.color.trendChartGridColor));
			}
			chart.drawTickMarks(canvas, leftPadding, ph, p, dataList);
			if ((TabFragment.sectionListMode||TabFragment.sectionCompareMode)&&DivergenceTachartActivity.divergenceEnabled&&chart.isSelected)
			{
				if(TabFragment.sectionItemsHidden==false&&TabFragment.sectionItemsSuppressed==false)
				{
					if(Quadetec.isAutoUpdateEnabled())
					{
						setListSectionIteam_server(canvas);
					}
					else
					{
						setListSectionIteam(canvas);
					}
				}
			}
			
		// In compare mode only chartMode 0, 1 or 2 draws anything. The method then returns,
		// skipping bars, indicators and overlays.
		if(TabFragment.trendCompared)
		{

			if(MainValueView.chartMode==0)
			{
				drawPrimaryLines(canvas);
			}
			else if(MainValueView.chartMode==1)
			{
				drawBars(canvas);
			}
			else if(MainValueView.chartMode==2)
			{
				drawAltBars(canvas);
			}
			PageHost.dateScaleReturn= true;
			return;
		}
		float cw, barWidth;
		float barLeft;
		float high, low;
		float open;
		float close,fChartZoom;
		int endOfChart;
		int i;
	final double chartHeight = maxPrice - minPrice;
	barLeft = leftPadding;

	
	barWidth =chart.getChartZoomY();

	cw = barWidth / 2f;

    fChartZoom = PageHost.getChartZoom();

	endOfChart = (int) (fChartZoom * endIndex);

	switch (indicatorType) {
	case TREND_PLUS_PLUS:
	
		break;
	case MULTI_STEP:
		drawAllLines(canvas);
		break;
	case RESISTANCE_SUPPORT:
		drawDefaultLines(canvas);
		break;
	case TREND_POWER:
		drawTrendLines(canvas);
		break;
	case MOVING_AVERAGE:
		drawMovingAverages(canvas);
		break;
	case STEPS2:
		drawIndicator(canvas);
		break;
	case BOLLINGER:
		drawBands(canvas);
		break;
	default:
		break;
	}
	
	if(TradeMarkPainter.isEnabled()){
		buyBitmap = BitmapLoader.loadBitmap(chart.activity,
				R.drawable.buy);
		cacheBitmap = BitmapLoader.loadBitmap(chart.activity,
				R.drawable.sell);
		// The cast applies to fChartZoom before the doubling, so a zoom of 7.6 gives 14, not 15.
		// The size is capped at ph/2-10, so ph=84 allows at most 32.
		int bitmaplength = (int)fChartZoom*2;

		if(bitmaplength>(float)(ph/2.0f-10f)){
			bitmaplength=(int)(ph/2.0f-10f);
		}
		
		// Rescaling only happens for a positive size, because Bitmap.createScaledBitmap needs a
		// width and height above zero.
		if(bitmaplength>0){
			buyBitmap = Bitmap.createScaledBitmap(buyBitmap,bitmaplength,bitmaplength, true);
			cacheBitmap = Bitmap.createScaledBitmap(cacheBitmap,bitmaplength,bitmaplength, true);
			
			TradeMarkPainter.setBitmaps(buyBitmap, cacheBitmap);
		}
		
		
	}

	// Drawing starts at bar scrollOffset, but x starts at leftPadding. The first drawn bar is
	// therefore the one at index scrollOffset, and each bar then moves right by fChartZoom. Body
	// width comes from chart.getChartZoomY() instead.
	for (i = scrollOffset; i < dataList.size(); i++) {
		BarData bar = (BarData)dataList.get(i);
	
		// Maps a price to y, with minPrice at ph and maxPrice at 0. This expects maxPrice >
		// minPrice. Example: ph=200, minPrice=10, maxPrice=20, high=15 gives y=100.
		high = (float) (ph - (ph * (bar.getHigh() - minPrice) / chartHeight));
		low = (float) (ph - (ph * (bar.getLow() - minPrice) / chartHeight));
		float highEdge = 0.5f + high;
		float lowEdge = 0.5f + low;
		float openValue = bar.getOpen();
		float closeValue = bar.getClose();
		fillPaint2.setColor(Color.BLUE);
		colorPaint.setColor(getCompareColor(openValue, closeValue));

		if(Quadetec.isTrend())
		{
			canvas.drawLine(barLeft + cw, high - 0.5f, barLeft + cw, low + 0.5f, colorPaint);
		}
		else
		{
			canvas.drawLine(barLeft + cw, high - 0.5f, barLeft + cw, low + 0.5f, fillPaint2);
		}

		boolean flagged=bar.isFlagged();

		if(TradeMarkPainter.isEnabled()&&chart.getDataSet().getSymbol().equals(TradeMarkPainter.getLabel())){
			if(TradeMarkPainter.isReady()){
				TradeMarkPainter.drawMarks(canvas, fillPaint2, barLeft-fChartZoom, ph, ((BarData)dataList.get(i)).getDate(), chart.getPeriod());
			}else{
				TradeMarkPainter.drawMarks(canvas, fillPaint2, barLeft-fChartZoom/2f-1f, ph, ((BarData)dataList.get(i)).getDate(), chart.getPeriod());
			}
		}

		// Flagged bars get their wick redrawn over the normal wick, colored by direction.
		if(flagged)
		{
			if(openValue>closeValue)
			{
				axisPaint.setColor(Color.parseColor("#FF7F00"));
			}
			else
			{
				axisPaint.setColor(Color.parseColor("#00FFFF"));
			}
			canvas.drawLine(barLeft + cw, high - 0.5f, barLeft + cw, low + 0.5f, axisPaint);

		}

		open = (float) (ph - (ph * (openValue - minPrice) / chartHeight));
		close = (float) (ph - (ph * (closeValue - minPrice) / chartHeight));

		switch (chartType) {
		case FILLED_CANDLESTICK:
		case CANDLESTICK:
		{
			float topY;
			float consultY;

			fillPaint.setStyle(Paint.Style.FILL);
			// topY is always the smaller y, the upper edge, so drawRect gets top before bottom.
			if(openValue>closeValue)
			{
				gradientColors= ChartColors.downPalette;
				topY=open;
				consultY=close;
			}
			else if(openValue<closeValue)
			{
				gradientColors= ChartColors.upPalette;
				topY=close;
				consultY=open;
			}
			else
			{
				gradientColors= ChartColors.indigoPalette;
				topY=open;
				consultY=close;
			}
				// The gradient runs horizontally across the body width, sampled at one y row.
				float rightX = (barLeft + barWidth);
				int gradientPointY =  (int) ( consultY + 0.5f);
				if(topY == consultY)
				{
					// when they are same, it cannot display right
					
					topY -= 2;
				}
				
				// The shader is cleared so that a gradient left on fillPaint by an earlier bar
				// does not override the flat gray fill.
				if(openValue == closeValue)
				{
					fillPaint.setShader(null);
					
				
				fillPaint.setColor(TabFragment.darkBackground?colorLightGray:grayColor);
				}
				else
				{
				gradient = new LinearGradient(barLeft, gradientPointY , rightX, gradientPointY,gradientColors, null,
						Shader.TileMode.CLAMP);
				fillPaint.setShader(gradient);
				
				}
			
				
				
			canvas.drawRect(barLeft, topY - 0.5f, barLeft + barWidth, consultY + 0.5f, fillPaint);
		
			
			// Flagged bodies get 13 stacked rectangles. Each one starts at topY and is shorter
			// than the last, from the full body down to 1/13 of it. Each later color is painted
			// over the top part of the earlier ones, which leaves 13 vertical bands. Example: a 26
			// px body gives bands 2 px tall, and the last color fills the top 2 px.
			if(bar.isFlagged())
			{
				
				topY=topY- 0.5f;
				consultY=consultY+ 0.5f;
				if(openValue>closeValue)
					{
					    
						axisPaint.setColor(Color.parseColor("#FFFF00"));
				        canvas.drawRect(barLeft, topY, barLeft + barWidth, consultY, axisPaint);
						axisPaint.setColor(Color.parseColor("#FFE700"));
						canvas.drawRect(barLeft, topY, barLeft + barWidth, topY+((consultY-topY)*12/13), axisPaint);
						axisPaint.setColor(Color.parseColor("#FFD200"));
						canvas.drawRect(barLeft, topY, barLeft + barWidth, topY+((consultY-topY)*11/13), axisPaint);
						axisPaint.setColor(Color.parseColor("#FFBD00"));
						canvas.drawRect(barLeft, topY, barLeft + barWidth, topY+((consultY-topY)*10/13), axisPaint);
						axisPaint.setColor(Color.parseColor("#FFA800"));
						canvas.drawRect(barLeft, topY, barLeft + barWidth, topY+((consultY-topY)*9/13), axisPaint);
						axisPaint.setColor(Color.parseColor("#FF9300"));
						canvas.drawRect(barLeft, topY, barLeft + barWidth, topY+((consultY-topY)*8/13), axisPaint);
						axisPaint.setColor(Color.parseColor("#FF7E00"));
						canvas.drawRect(barLeft, topY, barLeft + barWidth, topY+((consultY-topY)*7/13), axisPaint);
						axisPaint.setColor(Color.parseColor("#FF6900"));
						canvas.drawRect(barLeft, topY, barLeft + barWidth,  topY+((consultY-topY)*6/13), axisPaint);
						axisPaint.setColor(Color.parseColor("#FF5400"));
						canvas.drawRect(barLeft, topY, barLeft + barWidth,  topY+((consultY-topY)*5/13), axisPaint);
						axisPaint.setColor(Color.parseColor("#FF3F00"));
						canvas.drawRect(barLeft, topY, barLeft + barWidth,  topY+((consultY-topY)*4/13), axisPaint);
						axisPaint.setColor(Color.parseColor("#FF2A00"));
						canvas.drawRect(barLeft, topY, barLeft + barWidth,  topY+((consultY-topY)*3/13), axisPaint);
						axisPaint.setColor(Color.parseColor("#FF1500"));
						canvas.drawRect(barLeft, topY, barLeft + barWidth, topY+((consultY-topY)*2/13), axisPaint);
						axisPaint.setColor(Color.parseColor("#FF0000"));
						canvas.drawRect(barLeft, topY, barLeft + barWidth,  topY+((consultY-topY)*1/13), axisPaint);
						
					}
					else
					{
					
						axisPaint.setColor(Color.parseColor("#0000FF"));
						Log.e("robin","topY"+topY+"bottomY"+consultY);
				        canvas.drawRect(barLeft, topY, barLeft + barWidth, consultY, axisPaint);
						axisPaint.setColor(Color.parseColor("#0015FF"));
						Log.e("robin","topY"+topY+"consultY"+ (topY+((consultY-topY)*12/13)));
						canvas.drawRect(barLeft, topY, barLeft + barWidth, topY+((consultY-topY)*12/13), axisPaint);
						axisPaint.setColor(Color.parseColor("#002AFF"));
						Log.e("robin","consultY"+ (topY+((consultY-topY)*11/13)));
						canvas.drawRect(barLeft, topY, barLeft + barWidth, topY+((consultY-topY)*11/13), axisPaint);
						axisPaint.setColor(Color.parseColor("#003FFF"));
						Log.e("robin","consultY"+ (topY+((consultY-topY)*10/13)));
						canvas.drawRect(barLeft, topY, barLeft + barWidth, topY+((consultY-topY)*10/13), axisPaint);
						axisPaint.setColor(Color.parseColor("#0054FF"));
						Log.e("robin","consultY"+ (topY+((consultY-topY)*9/13)));
						canvas.drawRect(barLeft, topY, barLeft + barWidth, topY+((consultY-topY)*9/13), axisPaint);
						axisPaint.setColor(Color.parseColor("#0069E1"));
						Log.e("robin","consultY"+ (topY+((consultY-topY)*8/13)));
						canvas.drawRect(barLeft, topY, barLeft + barWidth, topY+((consultY-topY)*8/13), axisPaint);
						axisPaint.setColor(Color.parseColor("#007EE1"));
						Log.e("robin","consultY"+ (topY+((consultY-topY)*7/13)));
						
						canvas.drawRect(barLeft, topY, barLeft + barWidth,  topY+((consultY-topY)*7/13), axisPaint);
						axisPaint.setColor(Color.parseColor("#0093E1"));
						Log.e("robin","consultY"+ (topY+((consultY-topY)*6/13)));
						canvas.drawRect(barLeft, topY, barLeft + barWidth,  topY+((consultY-topY)*6/13), axisPaint);
						axisPaint.setColor(Color.parseColor("#00A8E1"));
						canvas.drawRect(barLeft, topY, barLeft + barWidth,  topY+((consultY-topY)*5/13), axisPaint);
						axisPaint.setColor(Color.parseColor("#00BDFF"));
						canvas.drawRect(barLeft, topY, barLeft + barWidth,  topY+((consultY-topY)*4/13), axisPaint);
						axisPaint.setColor(Color.parseColor("#00D2FF"));
						canvas.drawRect(barLeft, topY, barLeft + barWidth,  topY+((consultY-topY)*3/13), axisPaint);
						axisPaint.setColor(Color.parseColor("#00E7FF"));
						canvas.drawRect(barLeft, topY, barLeft + barWidth,  topY+((consultY-topY)*2/13), axisPaint);
						axisPaint.setColor(Color.parseColor("#00FFFF"));
						canvas.drawRect(barLeft, topY, barLeft + barWidth,  topY+((consultY-topY)*1/13), axisPaint);
						
					}
			}
				
			break;
		}

		case HISTOGRAM:
			

			canvas.drawLine(barLeft, open, barLeft + cw, open, fillPaint2);
			canvas.drawLine(barLeft + cw + 1, close, barLeft + barWidth, close,
					fillPaint2);

			break;

		default:
			
			break;
		}
		barLeft += fChartZoom;
	}
	
	barLeft = leftPadding;
	// This second pass repeats the trade marks after all bodies are drawn, so the marks sit on top
	// of bars to their right.
	for (i = scrollOffset; i < dataList.size(); i++){
		if(TradeMarkPainter.isEnabled()&&chart.getDataSet().getSymbol().equals(TradeMarkPainter.getLabel())){
			if(TradeMarkPainter.isReady()){
				TradeMarkPainter.drawMarks(canvas, fillPaint2, barLeft-fChartZoom, ph, ((BarData)dataList.get(i)).getDate(), chart.getPeriod());
			}else{
				TradeMarkPainter.drawMarks(canvas, fillPaint2, barLeft-fChartZoom/2f-1f, ph, ((BarData)dataList.get(i)).getDate(), chart.getPeriod());
			}
		}
		barLeft += fChartZoom;
	}
	 
	// Overlays need DivergenceTachartActivity.divergenceEnabled and a selected chart, together
	// with one of the listed mode combinations.
	if((PageHost.trendLineChart.drawMode && PageHost.trendLineChart.chartEnabled||divergenceEnabled&&!TabFragment.sectionListMode||TabFragment.sectionCompareMode)&&DivergenceTachartActivity.divergenceEnabled&&chart.isSelected)
	{
		if(TabFragment.sectionCompareMode||TabFragment.sectionListMode)
		{
		
			if(chart.skipListSection==false)
			{
				if(Quadetec.isAutoUpdateEnabled())
				{
					setListSection_server(canvas);
				}
				else
				{
					setListSection(canvas);	
				}
				
			}
		}
		else
		{
			if(Quadetec.isAutoUpdateEnabled())
			{
				drawOverlays(canvas);
				
			}
			else
			{
				drawPoints(canvas);
			}
		}
	
		}
	
		drawTriangleMarkers(canvas);
		PageHost.dateScaleReturn= true;

		return;
		}

		cachedWidth=chartFrame.getWidth();
		invalidate();
	}
	@Override  
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The frame is redrawn only when the height grows from a nonzero height. This skips the
		// first layout, where oldh is 0.
		if (oldh < h && oldh > 0) {
			chartFrame.invalidate();
		}
	} 

	/**
	 * Returns the color for a move from fromValue to toValue.
	 */
	private int getCompareColor(double fromValue, double toValue){
		int color;
		if(fromValue > toValue){
			// down - green
			color = colorGreen;
		}else if(fromValue < toValue){
			// up - red
        	color = Color.RED;
        }else{
        	color = Color.YELLOW;
        }
		return color;
	}

	public boolean updateScrollPosition(boolean checkDrag) {
		int check_offset=scrollOffset;
		// In these modes scrolling is disabled, so the offset and the trend chart's startIndex are
		// both forced to 0.
		if(PageHost.trendLineChart.drawMode||PageHost.trendLineChart.autoScroll||Quadetec.isTrend()||TabFragment.scrollLocked)
		{
			scrollOffset = 0;
			PageHost.trendLineChart.startIndex=0;
			return false;
		}
		
		if(dataList == null)
		{
			return false;
		}
		try
		{
		if (dataList.size() == 0) 
		{
			return false;
		}
		
		float fChartZoom = PageHost.getChartZoom();
		float chartWidth = dataList.size() * fChartZoom;
		int width = MainContentChart.getScrollViewWidth();
		float dif;
		if (checkDrag) {
			// If totalCount differs from endIndex, any drag scroll is dropped and the offset goes
			// back to 0.
			if(totalCount != endIndex)
			{
				scrollOffset = 0; 
				PageHost.trendLineChart.startIndex=0;
				return false;
			}
				if (chartWidth < width) 
				{
					dif = width - chartWidth;
					
					// If the unused space is more than a sixth of the view width, the chart is not
					// scrolled at all.
					if(dif > width/6)
					{
						scrollOffset = 0; 
						lastStartIndex = scrollOffset;
						PageHost.trendLineChart.startIndex=0;
					}
					else
					{
						// Example: width=600, chartWidth=550, so dif=50. width/6 is integer 100
						// and width/dif is 12.0, so (int)88.0/5 zoom is 17.6, which truncates to
						// 17 bars.
						scrollOffset = (int) ((int)((width/6) - (width/dif))/fChartZoom); 
						lastStartIndex = scrollOffset;
						PageHost.trendLineChart.startIndex=scrollOffset;
					}
						
					
				} 
				else
				{
					// When the bars are wider than the view, a sixth of the bars is skipped.
					// Example: 300 bars gives scrollOffset 50.
					scrollOffset =  (dataList.size()/6); 
					lastStartIndex = scrollOffset;
					PageHost.trendLineChart.startIndex = lastStartIndex;
					PageHost.trendLineChart.refresh();
				}
		}
		else 
			{
				if(totalCount != endIndex) 
				{
					scrollOffset = 0;
					PageHost.trendLineChart.startIndex=0;
					return false;
				}
				PageHost.trendLineChart.startIndex=0;
				scrollOffset=0;
			}
		Log.e("robin","check"+check_offset+"paint_count"+scrollOffset);
		// This returns true only when chartEnabled2 is set and the offset actually changed. In
		// that case the view has already been invalidated here.
		if(PageHost.trendLineChart.chartEnabled2&&check_offset!=scrollOffset)
		{
			Log.e("robin","dontRefeshForDuce");
			this.invalidate();
			return true;
		}

		return false;
		}
	catch(Exception e)
	{
		e.printStackTrace();
	}
		return false;
	}

	/**
	 * Stores the arguments in inputValue1 and inputValue2. maxPrice and minPrice, which onDraw
	 * scales by, are left as they are.
	 */
	public void setValueRange(float maxPriceAgrs, float minPriceAgrs) {
		Log.e("robin4","value1:"+maxPriceAgrs+"mMaxPrice"+maxPrice);
		Log.e("robin4","value2:"+minPriceAgrs+"mMinPrice"+minPrice);
		inputValue1=maxPriceAgrs;
		inputValue2=minPriceAgrs;
	}
}
