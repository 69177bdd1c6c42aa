package com.quadetec.android.quadetec.ui.ta;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.cache.BarData;
import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.data.security.Security;
import com.quadetec.android.quadetec.data.value.ValueUtil;
import com.quadetec.android.quadetec.ui.chart.Chart;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;
import com.quadetec.android.quadetec.ui.util.ChartColors;
import com.quadetec.android.quadetec.ui.util.CustomDialogBuilder;
import com.quadetec.android.resources.StringIds;
import com.quadetec.android.resources.R;
import java.util.List;

public class IndicatorView extends View {
	static public boolean drawLine = false;
	public static int defaultSpan = 6;

	List dataList;

	protected static final int purpleColor = Color.rgb(0xc0, 0x10, 0xc0);
	protected static final int blueColor = Color.rgb(0x66, 0x80, 0xc8);

	static int barCount;
	public static IndicatorType2 indicatorType = IndicatorType2.MOVING_AVERAGE;
	/**
	 * These drag fields are static, so every IndicatorView instance shares one drag state.
	 */
	public static boolean draggingA = false;
	public static boolean draggingB = false;
	private static int dragIndexA;
	private static int dragIndexB;
	private static double dragOffset;
	private static double dragDeltaA;
	private static double dragDeltaB;
	private static int accentColorA = Color.parseColor("#FFAA33");
	private static int accentColorB = Color.parseColor("#FFAA33");
	private static int dragPointIndex;
	private static boolean drawEnabled2 = true;
	private static double dragBaseValue = 0;

	double[] copyA;
	double[] copyB;
	double[] closeValues;
	double[] lowerMarks;
	double[] amountValues;
	public int startIndex;

	private final Paint axisPaint = new Paint();
	MainValueView valueView;
	static ChartActionPanel chart;

	public List actionMarkers;
	double[][] secondaryLines;
	double[][] primaryLines;
	private int leftPadding;
	private List fullBars;
	public double maxPrice;
	public double minPrice;

	private void drawTrendLines(Canvas canvas){
		// Both the base series and the mode series must be filled first. computeSignals does this.
		if (primaryLines[0] != null && primaryLines[1] != null) {
			chart.getChartZoomY();
			float pos = (float) leftPadding;
			float resistanceStartX = 0;
			float resistanceEndX = 0;
			float zoomX = ChartActionPanel.getChartZoom();
			double plotRange = this.maxPrice - this.minPrice;
			// The bottom 16 px are kept free. minPrice maps to plotHeight and maxPrice maps to 0.
			float plotHeight = (float) this.getHeight() - 16;
			axisPaint.setStrokeWidth(5);
			// stays set once the first date group has been found
			boolean drawNow = false;
			// pos starts at leftPadding and moves right by one zoom step per bar. It has to stay
			// in step with the bar indexes in dataList.
			for (int index = 0; index < primaryLines[0].length; index++) {
				double currentPriceRaw = primaryLines[0][index];
				int currentTrendVal = (int) primaryLines[1][index];
				if (index >= dataList.size())
					return;

				if (index == 0) {
					resistanceEndX = pos;
					// extend the span over all bars of the same date
					for (int j = index; j < dataList.size(); j++) {
						if (j + 1 < dataList.size()) {
							if (((BarData) dataList.get(j)).getDate() != ((BarData) dataList.get(index + 1)).getDate()) {
								break;
							}
						}
						resistanceEndX += zoomX;
					}
					drawNow = true;
					resistanceStartX = pos;
				}
				else if (((BarData) dataList.get(index)).getDate() != ((BarData) dataList.get(index - 1)).getDate()) {
					resistanceEndX = pos;
					for (int j = index; j < dataList.size(); j++) {
						if (j + 1 < dataList.size()) {
							if (((BarData) dataList.get(j)).getDate() != ((BarData) dataList.get(index + 1)).getDate()) {
								break;
							}
						}
						resistanceEndX += zoomX;
					}
					drawNow = true;
					resistanceStartX = pos;
				}

				if (drawNow) {
					float upperY;
					float lowerY;
					// Mode 1 puts the band from +0.5% to -0.3% around the base, and any other mode
					// from +0.3% to -0.5%. With base 100, min 90, range 20 and height 200, mode 1
					// gives upperY 95 and lowerY 103.
					if (currentTrendVal == 1) {
						upperY = (float) (plotHeight - plotHeight * (1.005 * currentPriceRaw - minPrice) / plotRange);
						lowerY = (float) (plotHeight - (currentPriceRaw * 0.997 - minPrice) * plotHeight / plotRange);
					}
					else {
						upperY = (float) (plotHeight - plotHeight * (1.003 * currentPriceRaw - minPrice) / plotRange);
						lowerY = (float) (plotHeight - (currentPriceRaw * 0.995 - minPrice) * plotHeight / plotRange);
					}
					float widthX = resistanceEndX - resistanceStartX;

					// red to yellow gradient on the upper line
					axisPaint.setColor(Color.parseColor("#FF0000"));
					canvas.drawLine(resistanceStartX, upperY, resistanceEndX, upperY, axisPaint);
					axisPaint.setColor(Color.parseColor("#FF1500"));
					canvas.drawLine(resistanceStartX, upperY, resistanceStartX + 12*widthX/13, upperY, axisPaint);
					axisPaint.setColor(Color.parseColor("#FF2A00"));
					canvas.drawLine(resistanceStartX, upperY, resistanceStartX + 11*widthX/13, upperY, axisPaint);
					axisPaint.setColor(Color.parseColor("#FF3F00"));
					canvas.drawLine(resistanceStartX, upperY, resistanceStartX + 10*widthX/13, upperY, axisPaint);
					axisPaint.setColor(Color.parseColor("#FF5400"));
					canvas.drawLine(resistanceStartX, upperY, resistanceStartX + 9*widthX/13, upperY, axisPaint);
					axisPaint.setColor(Color.parseColor("#FF6900"));
					canvas.drawLine(resistanceStartX, upperY, resistanceStartX + 8*widthX/13, upperY, axisPaint);
					axisPaint.setColor(Color.parseColor("#FF7E00"));
					canvas.drawLine(resistanceStartX, upperY, resistanceStartX + 7*widthX/13, upperY, axisPaint);
					axisPaint.setColor(Color.parseColor("#FF9300"));
					canvas.drawLine(resistanceStartX, upperY, resistanceStartX + 6*widthX/13, upperY, axisPaint);
					axisPaint.setColor(Color.parseColor("#FFA800"));
					canvas.drawLine(resistanceStartX, upperY, resistanceStartX + 5*widthX/13, upperY, axisPaint);
					axisPaint.setColor(Color.parseColor("#FFBD00"));
					canvas.drawLine(resistanceStartX, upperY, resistanceStartX + 4*widthX/13, upperY, axisPaint);
					axisPaint.setColor(Color.parseColor("#FFD200"));
					canvas.drawLine(resistanceStartX, upperY, resistanceStartX + 3*widthX/13, upperY, axisPaint);
					axisPaint.setColor(Color.parseColor("#FFE700"));
					canvas.drawLine(resistanceStartX, upperY, resistanceStartX + 2*widthX/13, upperY, axisPaint);
					axisPaint.setColor(Color.parseColor("#FFFF00"));
					canvas.drawLine(resistanceStartX, upperY, resistanceStartX + 1*widthX/13, upperY, axisPaint);

					// blue to cyan gradient on the lower line
					axisPaint.setColor(Color.parseColor("#0000FF"));
					canvas.drawLine(resistanceStartX, lowerY, resistanceEndX, lowerY, axisPaint);
					axisPaint.setColor(Color.parseColor("#0015FF"));
					canvas.drawLine(resistanceStartX, lowerY, resistanceStartX + 12*widthX/13, lowerY, axisPaint);
					axisPaint.setColor(Color.parseColor("#002AFF"));
					canvas.drawLine(resistanceStartX, lowerY, resistanceStartX + 11*widthX/13, lowerY, axisPaint);
					axisPaint.setColor(Color.parseColor("#003FFF"));
					canvas.drawLine(resistanceStartX, lowerY, resistanceStartX + 10*widthX/13, lowerY, axisPaint);
					axisPaint.setColor(Color.parseColor("#0054FF"));
					canvas.drawLine(resistanceStartX, lowerY, resistanceStartX + 9*widthX/13, lowerY, axisPaint);
					axisPaint.setColor(Color.parseColor("#0069E1"));
					canvas.drawLine(resistanceStartX, lowerY, resistanceStartX + 8*widthX/13, lowerY, axisPaint);
					axisPaint.setColor(Color.parseColor("#007EE1"));
					canvas.drawLine(resistanceStartX, lowerY, resistanceStartX + 7*widthX/13, lowerY, axisPaint);
					axisPaint.setColor(Color.parseColor("#0093E1"));
					canvas.drawLine(resistanceStartX, lowerY, resistanceStartX + 6*widthX/13, lowerY, axisPaint);
					axisPaint.setColor(Color.parseColor("#00A8E1"));
					canvas.drawLine(resistanceStartX, lowerY, resistanceStartX + 5*widthX/13, lowerY, axisPaint);
					axisPaint.setColor(Color.parseColor("#00BDFF"));
					canvas.drawLine(resistanceStartX, lowerY, resistanceStartX + 4*widthX/13, lowerY, axisPaint);
					axisPaint.setColor(Color.parseColor("#00D2FF"));
					canvas.drawLine(resistanceStartX, lowerY, resistanceStartX + 3*widthX/13, lowerY, axisPaint);
					axisPaint.setColor(Color.parseColor("#00E7FF"));
					canvas.drawLine(resistanceStartX, lowerY, resistanceStartX + 2*widthX/13, lowerY, axisPaint);
					axisPaint.setColor(Color.parseColor("#00FFFF"));
					canvas.drawLine(resistanceStartX, lowerY, resistanceStartX + 1*widthX/13, lowerY, axisPaint);
				}
				pos += zoomX;
			}
		}
	}

	private void computeSignals(){
		List data = fullBars;
		if (data != null) {
			int startIndex = this.startIndex;
			if (startIndex > 0)
				startIndex--;

			getLinesEnd();
			int length = data.size();

			double[] result1 = new double[length];
			double[] result2 = new double[length];
			double[] crossOverLineVar = emaValues(data, 9);
			double[] roPointVar = emaValues(data, 20);

			// These arrays are sized to the visible bars, while the loop walks fullBars. Values
			// are placed by matching dates, so a visible bar with no date match in fullBars stays
			// 0.
			primaryLines[0] = new double[dataList.size()];
			primaryLines[1] = new double[dataList.size()];

			for (int index = 0; index < length; index++) {

				float llv, hhv, close;

				BarData bar = (BarData) data.get(index);

				// values are taken from the previous bar, except for the first one
				if(index == 0){
					llv = bar.getLow();
					hhv = bar.getHigh();
					close = bar.getClose();
				}else{
					BarData bd = (BarData) data.get(index - 1);
					llv = bd.getLow();
					hhv = bd.getHigh();
					close = bd.getClose();
					Log.e("TrendLog", "LLV" + llv +"HHV" + hhv + "close" + close +"ValueUtil.date"+PriceFormatter.formatDate(bd.getDate()));
					Log.e("TrendLog", "ema1:" + crossOverLineVar[index-1] +"ema2:" + roPointVar[index-1]);
				}

				for (int i = 0; i < dataList.size(); i++) {
					if (((BarData) dataList.get(i)).getDate() == bar.getDate()){
						// The base is weighted toward the close: close 10, low 9, high 12 gives
						// (20 + 9 + 12) / 4 = 10.25.
						primaryLines[0][i] = (close*2+llv+hhv)/4;
						if(index == 0)
							primaryLines[1][i] = (crossOverLineVar[index] > roPointVar[index]) ? 1 : 0;
						else
							primaryLines[1][i] = (crossOverLineVar[index-1] > roPointVar[index-1]) ? 1 : 0;
					}
				}
			}
		}
	}

	private void showAnalyzeDialog(
			double[] values,
			boolean linear,
			double dragDelta,
			int linePosition) {

		new CustomDialogBuilder(chart.activity)
			.setTitleResource(StringIds.indcator_analyze)
			.setMessageResource(StringIds.indcator_analyze_save)
			.setNegativeButton(StringIds.ok_btn, new AnalyzeConfirmListener(this, values, linear, dragDelta, linePosition))
			.setPositiveButton(StringIds.cancal_btn, new AnalyzeCancelListener(this))
			.show();
	}

	/**
	 * Dropping the copies means the next grab fills copyA again.
	 */
	public void clearSeries() {
		this.copyA = null;
		this.copyB = null;
		this.closeValues = null;
		this.lowerMarks = null;
		this.amountValues = null;
	}

	/**
	 * Finds the last base value before the first flip mark after bar 0 and compares it with the
	 * first non-flip bar after that run of flips. If the earlier value is higher the result is 1,
	 * otherwise 2. If there is no such pair it stays 1. It also reallocates amountValues to the
	 * length of the mode series.
	 */
	private int computeTrendState(){

		int trendState = 1;
		double[] currentMode = primaryLines[1];
		double[] currentBase = primaryLines[0];
		amountValues = new double[currentMode.length];
		double pivotPrice = 0;
		boolean pendingChange = false;

		for (int j = 0; j < currentMode.length; j++) {
			boolean flipDetected = (currentMode[j] == 1) ? true : false;
			if (flipDetected && j != 0) {
				pendingChange = true;
			}
			else if(pendingChange){
				boolean priceIncreased = pivotPrice>currentBase[j];
				trendState = (priceIncreased) ? 1 : 2;
				break;
			}
			else
				pivotPrice = currentBase[j];
		}
		return trendState;

	}

	public void onDragEvent(MotionEvent arg0, double dragDelta, double dragBaseValue){
		float y = (float) this.getHeight() - 16;

		double plotRange = maxPrice - minPrice;
		double[] currentValues = ((IndicatorSeries) actionMarkers.get(barCount)).getValues();

		switch (arg0.getAction()){
		case MotionEvent.ACTION_DOWN:
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			// This lets the next touch pick a line again.
			drawEnabled2 = true;
			// The confirmation dialogs appear only for daily, weekly, monthly and 60-minute
			// periods. The dragging flags are cleared for every period.
			if(draggingA &&(chart.getPeriod() == Period.DAILY ||
					chart.getPeriod() == Period.WEEKLY ||
					chart.getPeriod() == Period.MONTHLY||
					chart.getPeriod() == Period.MINUTE_60)){
				if(indicatorType != IndicatorType2.SAR){
					showActionDialog(copyA, true, dragDeltaA, 1, false);
				}
				else if(hasFakeLineData()){
					showAnalyzeDialog(closeValues, true, dragDeltaA, 1);
				}else
					showAlertToolDialog(closeValues, true, dragDeltaA, 1, false);
			}
			else if(draggingB&&(chart.getPeriod() == Period.DAILY ||
					chart.getPeriod() == Period.WEEKLY ||
					chart.getPeriod() == Period.MONTHLY||
					chart.getPeriod() == Period.MINUTE_60)){
				if(indicatorType != IndicatorType2.SAR){
					if(hasFakeLineData()){
						showAnalyzeDialog(copyB, false, dragDeltaB, 2);
					}
					else
						showAlertToolDialog(copyB, false, dragDeltaB, 2, false);
				}
				else if(hasFakeLineData()){
					showAnalyzeDialog(lowerMarks, false, dragDeltaB, 2);
				}
				else
					showAlertToolDialog(lowerMarks, false, dragDeltaB, 2, false);
			}
			draggingA = false;
			draggingB = false;
			break;
		case MotionEvent.ACTION_MOVE: {
			// The 'move' event occurs continuously during a drag.
			int touchX = (int) arg0.getX();
			// The finger's Y is turned back into a price with price = maxPrice - plotRange * y /
			// plotHeight, and dragDelta (the line's value at the grabbed bar) is subtracted. With
			// max 110, min 90, height 200 and y 50 the price is 105, so a line at 100 is shifted
			// by +5.
			dragOffset = - (plotRange * (int) arg0.getY() / y - maxPrice) - dragDelta;

			if(indicatorType != IndicatorType2.SAR){
				for(int i = 0; i<currentValues.length;i++){
					double value = currentValues[i];
					if(draggingA && copyA != null){
						copyA[i] = value + dragOffset;
						dragDeltaA = dragOffset;
						dragIndexA = barCount;
					}
					else if(draggingB && copyB != null){
						copyB[i] = value + dragOffset;
						dragDeltaB = dragOffset;
						dragIndexB = barCount;
					}
				}
			}
			else
			{
				// only the segment with the same trend state follows the drag
				for(int i = 0; i<primaryLines[barCount].length;i++){
					double value = primaryLines[barCount][i];
					if(draggingA){
						if(amountValues[i] == dragBaseValue){
							closeValues[i] = value + dragOffset;
							dragDeltaA = dragOffset;
							dragIndexA = barCount;
						}
						else
							closeValues[i] = Double.MIN_VALUE;
					}
					else if(draggingB){
						if(amountValues[i] == dragBaseValue){
							lowerMarks[i] = value + dragOffset;
							dragDeltaB = dragOffset;
							dragIndexB = barCount;
						}
						else
							lowerMarks[i] = Double.MIN_VALUE;
					}
				}
			}
			TrendLineAction action = ((IndicatorSeries) actionMarkers.get(barCount)).getAction();
			// The percentage is measured against the last value of primaryLines[1] for the high
			// actions and of primaryLines[2] otherwise. A last copy value of 105 against 100 gives
			// 5%.
			float changePercent = (action == TrendLineAction.Action_More_High || action == TrendLineAction.Action_High )?(float) ((copyA[copyA.length - 1] - primaryLines[1][primaryLines[1].length - 1])/primaryLines[1][primaryLines[1].length - 1] * 100) : (float) ((copyA[copyA.length - 1] - primaryLines[2][primaryLines[2].length - 1])/primaryLines[2][primaryLines[2].length - 1] * 100);
			chart.setActionValue( (float) copyA[copyA.length - 1],changePercent, action);
			invalidate();
			break;
		}
		default:
			break;
		}
	}

	public void onTouchStart(MotionEvent event){
		int touchX =(int) event.getX();
		int touchY =(int) event.getY();

		float labelString = ChartActionPanel.getChartZoom();
		int j = getLinesEnd();

		float plotHeight = (float) this.getHeight() - 16;
		double plotRange = maxPrice - minPrice;
		float minMoveSlop = 3;

		if(!TabFragment.trendCompared){
			switch(indicatorTypeCases()[indicatorType.ordinal()]){
			case 2:
				for (int i = 0; i < 3; i++) {
					// The touch X becomes a bar index: leftPadding 10, zoom 5, touchX 60 and
					// startIndex 20 give bar 30.
					int index = (int)((touchX - leftPadding) / labelString + startIndex);
					if (index >= j || index >= primaryLines[i].length)
						break;
					float nextY = (float) (plotHeight - (primaryLines[i][index] - minPrice) * plotHeight / plotRange);
					// pick the nearest line
					if (minMoveSlop > Math.abs(touchY - nextY) && drawEnabled2){
						minMoveSlop = Math.abs(touchY - nextY);
						barCount = i;
					}
					if (minMoveSlop < 3 && drawEnabled2 && i == 2){
						drawEnabled2 = false;
						dragPointIndex = index;
						// The first grab fills copyA and the second fills copyB. When both already
						// exist, drawing is disabled but neither dragging flag is set.
						if(copyA == null){
							copyA = new double[primaryLines[barCount].length];
							for(int z = 0; z<primaryLines[barCount].length;z++){
								double value = primaryLines[barCount][z];
								dragIndexA = i;
								copyA[z] = value;
								accentColorA = Color.parseColor("#FFAA33");
							}
							draggingA = true;
						}
						else if (copyA != null && copyB ==null){
							copyB = new double[primaryLines[barCount].length];
							for(int z = 0; z < primaryLines[barCount].length; z++){
								double value = primaryLines[barCount][z];
								dragIndexB = i;
								copyB[z] = value;
								accentColorB = Color.parseColor("#FFAA33");
							}
							draggingB = true;
						}
						this.invalidate();
					}
					else if (!drawEnabled2 && primaryLines.length>barCount && primaryLines[barCount].length>dragPointIndex)
						onDragEvent(event, primaryLines[barCount][dragPointIndex], 0);
				}
				break;
			case 3: {
				double[] currentValues = primaryLines[0];
				double[] currentModes = primaryLines[1];
				int index = (int) ((touchX - leftPadding) / labelString + startIndex);
				if (index < j && index < currentValues.length) {
					if (Math.abs((float) touchY - (float) (plotHeight - (currentValues[index] - minPrice) * plotHeight / plotRange)) < 3 && drawEnabled2) {
						dragPointIndex = index;
						this.amountValues = new double[currentModes.length];
						barCount = 0;
						int trendState = computeTrendState();
						// the trend state alternates at every flip mark
						for(int i = 0; i<currentModes.length;i++){
							if(currentModes[i] == 1){
								amountValues[i] = trendState;
								if(trendState == 1)
									trendState = 2;
								else
									trendState = 1;
							}
							else
								amountValues[i] = trendState;
						}
						// Later moves shift only the bars that carry this same state.
						dragBaseValue = amountValues[index];
						drawEnabled2 = false;
						if(closeValues == null){
							closeValues = new double[currentValues.length];
							for(int i = 0; i<currentValues.length;i++)
								closeValues[i] = currentValues[i];
							accentColorA = Color.parseColor("#FFAA33");
							draggingA = true;
						}
						else if(closeValues != null && lowerMarks == null){
							lowerMarks = new double[currentValues.length];
							for(int i = 0; i<currentValues.length;i++)
								lowerMarks[i] = currentValues[i];
							accentColorB = Color.parseColor("#FFAA33");
							draggingB = true;
						}
						this.invalidate();
						break;
					}
					if (!drawEnabled2)
						onDragEvent(event, currentValues[dragPointIndex], dragBaseValue);
				}
				break;
			}
			case 4:
			case 5:
			case 6: {
				float nearest = 3;
				// Only visible series can be picked, and barCount becomes the series' position in
				// actionMarkers.
				for(IndicatorSeries action : (List<IndicatorSeries>) actionMarkers){
					double [] y = action.getValues();
					int index = (int)((touchX - leftPadding) / labelString + startIndex);
					if (index >= j || index >= y.length)
						break;
					float nextY2 = (float) (plotHeight - (y[index] - minPrice) * plotHeight / plotRange);
					if (nearest > Math.abs(touchY - nextY2) && drawEnabled2 && action.isVisible()) {
						nearest = Math.abs(touchY - nextY2);
						barCount = actionMarkers.indexOf(action);
					}
					if (nearest < 3 && drawEnabled2 && action.isVisible()) {
						drawEnabled2 = false;
						dragPointIndex = index;
						if(copyA == null){
							copyA = new double[y.length];
							for(int z = 0; z<y.length;z++){
								double value = y[z];
								dragIndexA = actionMarkers.indexOf(action);
								copyA[z] = value;
								accentColorA = Color.parseColor("#FFAA33");
							}
							draggingA = true;
						}
						this.invalidate();
					}
					else if (!drawEnabled2 && y.length>dragPointIndex)
						onDragEvent(event, ((IndicatorSeries) actionMarkers.get(barCount)).getValues()[dragPointIndex], 0);
				}
				break;
			}
			default:
				break;
			}
		}
	}

	public void showActionDialog(double[] values, boolean linear, double dragDelta, int linePosition, boolean movingAverage) {

		SharedPreferences shared = Quadetec.getAppContext().getSharedPreferences("q98_action_plan", Context.MODE_PRIVATE);

		TrendLineAction action = ((IndicatorSeries) actionMarkers.get(barCount)).getAction();
		int Id = 0;
		// For the high and low actions the text depends on the "BtnMoreDown" preference, which
		// defaults to true. Id stays 0 for any other action.
		if(action.equals(TrendLineAction.Action_High)){
			Id = (shared.getBoolean("BtnMoreDown", true)) ?
					StringIds.set_long_actionPainValue_high: StringIds.set_short_actionPainValue_high;
		}
		else if(((IndicatorSeries) actionMarkers.get(barCount)).getAction().equals(TrendLineAction.Action_Low))
		{
			Id = (shared.getBoolean("BtnMoreDown", true)) ?
					StringIds.set_long_actionPainValue_low: StringIds.set_short_actionPainValue_low;
		}
		else if(((IndicatorSeries) actionMarkers.get(barCount)).getAction().equals(TrendLineAction.Action_More_High))
			Id = StringIds.set_ctionPainValue_more_high;

		else if(((IndicatorSeries) actionMarkers.get(barCount)).getAction().equals(TrendLineAction.Action_More_Low))
			Id = StringIds.set_actionPainValue_more_low;

		new CustomDialogBuilder(chart.activity, R.style.BaseDialogTheme)
				.setTitleResource(StringIds.channel_alert_title)
				.setMessageResource(Id)
				.setNegativeButton(StringIds.ok_btn, new ApplyTrendLineListener(this, dragDelta))
				.setPositiveButton(StringIds.cancal_btn, new CancelTrendLineListener(this))
				.setCancelable(false)
				.show();
	}

	private static String formatPrice(double price) {
		// Double.MIN_VALUE is the smallest positive double, not the most negative one. Here it
		// marks "no value" and is shown as an empty string.
		if (price != Double.MIN_VALUE)
			return PriceFormatter.formatPrice(chart.getSecurity(), price);
		else
			return "";
	}

	private static String formatAmount(double price) {
		Security sec = Security.factory.find(ValueUtil.getPendingSymbol());
		if (price != Double.MIN_VALUE)
			return PriceFormatter.formatPrice(sec, price);
		else
			return "";
	}

	private static String formatHourLabel(String filter, int hour) {
		// The hour is padded to two digits: filter "T" and hour 9 give "T09:".
		return String.format("%s%02d:", filter, Integer.valueOf(hour));
	}

	protected void updateLabel(TextView textView, int labelNum, int i) {
		double d1, d2;
		if (labelNum == 0) {
			d1 = (double) valueAt(i - 1);
			d2 = (double) valueAt(i);
		} else {
			d1 = getValueAt(0, i - 1);
			d2 = getValueAt(0, i);
		}

		// A missing value clears the label. Otherwise its colour follows the sign of the change
		// from the previous bar.
		if (d2 == Double.MIN_VALUE) {
			textView.setText("");

		} else {
			ChartColors.setChangeTextColor(d2 - d1, textView);
			textView.setText(String.valueOf(d2) + TaFormat.directionArrow(d2 - d1));

		}
	}

	public double getValueAt(int indLine, int i) {
		double result = Double.MIN_VALUE;
		double[] values = secondaryLines[indLine];
		Security sec = Security.factory.find(Chart.stocks[0].code);
		if (values != null) {

			// The series starts one bar before startIndex, so startIndex 5 and i 7 read index 3.
			int index = i - (this.startIndex > 1 ? this.startIndex - 1 : 0);
			if (index >= 0 && index <values.length) {
				// Parsing the formatted text rounds the value to the security's display precision.
				result = Double.valueOf(PriceFormatter.formatPrice(sec, values[index]));
			}
		}

		return result;

	}
}
