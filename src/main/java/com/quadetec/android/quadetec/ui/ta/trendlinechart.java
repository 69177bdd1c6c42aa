package com.quadetec.android.quadetec.ui.ta;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.cache.BarData;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;
import com.quadetec.android.quadetec.ui.watchlist.WatchlistItem;
import com.quadetec.android.quadetec.ui.watchlist.WiselyNotifySetting;
import com.quadetec.android.resources.StringIds;

import java.util.ArrayList;
import java.util.List;

/**
 * The drawing layer over the main chart: trend lines and the other drawing tools, the action-plan
 * lines (high, low, more high, more low) and the trend-power lines of the trend edition. A line
 * is kept as two bar indexes (row, column) and two prices (value1, value2), so it follows the
 * chart through scrolling and zooming; the drawing and touch state is in the static flags, which
 * the chart tab and the watchlist set.
 */
public class trendlinechart extends View {

	// Drawing and touch modes.
	public static boolean drawMode = false;
	public static boolean chartEnabled = false;
	public static boolean chartEnabled2 = false;
	public static boolean editMode = false;
	public static boolean autoScroll = false;
	public static boolean deleteMode = false;
	public static boolean eraseMode = false;
	public static boolean erasingMode = false;
	public static boolean paintMode = false;
	public static boolean drawingMode = false;
	public static boolean drawingEnabled = false;
	public static boolean showAlertDialog = false;
	public static boolean showAlert = false;
	public static boolean isManualZoom = false;
	public static boolean isAutoFit = true;
	public static boolean hasTrendData = false;
	public static boolean drawTrend = false;
	public static boolean drawMovingAverage = false;
	public static boolean drawLine = false;
	public static boolean drawOverlay = false;
	public static boolean drawHighLowMode = false;
	public static boolean linesShown = true;
	public static boolean lineSelected = false;
	public static boolean lineDrawing = false;
	public static boolean lineDragging = false;
	public static boolean drawStarted = false;
	public static boolean systemPointsEnabled = false;
	public static boolean rangeDirty = false;
	public static boolean layoutChanged = false;
	public static boolean landscape = false;
	public static boolean keepState = false;
	public static boolean actionPlanMode = false;
	public static int alertToolIndex = 0;
	public static int selectedIndex = 0;
	public static int scrollPosition = 0;
	public static int pressedPosition = 0;
	public static TrendLine selectedLine;
	/** Date (yyyyMMdd) of the tracked pattern whose lines are shown, or null. */
	static String trackDate;

	// Line colours by action.
	public static int highColor = Color.rgb(255, 64, 64);
	public static int lowColor = Color.rgb(64, 200, 64);
	public static int moreHighColor = Color.rgb(255, 128, 192);
	public static int moreLowColor = Color.rgb(64, 160, 255);
	public static int downColor = Color.rgb(255, 200, 0);
	public static int goldColor = Color.rgb(230, 180, 40);
	public static int defaultLineColor = Color.rgb(200, 200, 200);
	public static int stopAlertColor = Color.rgb(160, 96, 255);
	public static int gainAlertColor = Color.rgb(255, 96, 0);
	public static int bullishAlertColor = Color.rgb(255, 0, 0);
	public static int bearishAlertColor = Color.rgb(0, 176, 0);

	private static final float[] FIBONACCI = {0f, 0.382f, 0.5f, 0.618f, 1f};
	private static final int[] FIBONACCI_TURNS = {1, 2, 3, 5, 8, 13, 21, 34, 55, 89};

	ChartActionPanel chart;
	/** The lines on the chart; saved per symbol. */
	public List<TrendLine> lines = new ArrayList<TrendLine>();
	/** Lines built by the trend scan but not yet shown. */
	public List<TrendLine> pendingLines = new ArrayList<TrendLine>();
	/** Point markers (high and low points picked on the chart). */
	public List<TrendLine> markers = new ArrayList<TrendLine>();
	/** Points of a drawing that is still being placed. */
	public List<TrendLine> pendingPoints = new ArrayList<TrendLine>();
	/** Divergence marks drawn between two bars. */
	public List<TrendLine> iconView = new ArrayList<TrendLine>();
	/** First bar index shown at x = 0. */
	public int startIndex = 0;
	int touchCount;
	boolean released;
	boolean moved;

	private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int bottomMargin = 0;
	private int chartHeight = 0;
	private boolean redraw = true;
	private boolean trendVisible = true;
	private List<TrendLine> savedLines;
	/** The line being drawn or dragged, and which end (1 start, 2 end, 0 whole line). */
	private TrendLine activeLine;
	private int dragEnd;
	private float downX;
	private float downY;

	public trendlinechart(Context context) {
		super(context);
		init();
	}

	public trendlinechart(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public trendlinechart(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeWidth(2f);
		textPaint.setTextSize(18f);
		handlePaint.setStyle(Paint.Style.STROKE);
		handlePaint.setStrokeWidth(2f);
		handlePaint.setColor(Color.WHITE);
	}

	public void setHost(ChartActionPanel host) {
		this.chart = host;
	}

	// ---- coordinates -------------------------------------------------------------------------

	private float zoom() {
		float zoom = ChartActionPanel.chartMetrics == null ? 0 : ChartActionPanel.getChartZoom();
		return zoom <= 0 ? 10f : zoom;
	}

	private float plotHeight() {
		int h = chartHeight > 0 ? chartHeight : getHeight() - bottomMargin;
		return Math.max(1, h - 16);
	}

	private double maxPrice() {
		return ChartActionPanel.mainChart == null ? 1 : ChartActionPanel.mainChart.maxPrice;
	}

	private double minPrice() {
		return ChartActionPanel.mainChart == null ? 0 : ChartActionPanel.mainChart.minPrice;
	}

	/** How far the chart under this fixed layer is scrolled. */
	private float scrollX() {
		return ChartActionPanel.chartScrollView == null ? 0 : ChartActionPanel.chartScrollView.getScrollX();
	}

	/** The x of the middle of a bar. */
	public float xForIndex(int index) {
		return zoom() / 2f + (index - startIndex) * zoom() - scrollX();
	}

	private int indexForX(float x) {
		return Math.round((x + scrollX() - zoom() / 2f) / zoom()) + startIndex;
	}

	/** The y of a price at the given bar. */
	public float computeIntercept(int index, float value) {
		double range = maxPrice() - minPrice();
		if (range == 0) {
			return plotHeight() / 2f;
		}
		return (float) (plotHeight() - (value - minPrice()) * plotHeight() / range);
	}

	/** The price at a y. */
	public float invertPixelY(float y) {
		return (float) (minPrice() + (plotHeight() - y) * (maxPrice() - minPrice()) / plotHeight());
	}

	/** The price of the line at a bar, on the straight line through its two points. */
	public float lineValueAt(TrendLine line, int index) {
		if (line == null) {
			return 0;
		}
		if (line.column == line.row) {
			return line.value2;
		}
		return line.value1 + (line.value2 - line.value1) * (index - line.row) / (float) (line.column - line.row);
	}

	/** The y of the line at x; clamped to the chart when clamp is set. */
	public float lineValueAt(TrendLine line, float x, boolean clamp) {
		float index = (x + scrollX() - zoom() / 2f) / zoom() + startIndex;
		float value = line.column == line.row ? line.value2
				: line.value1 + (line.value2 - line.value1) * (index - line.row) / (line.column - line.row);
		float y = computeIntercept(0, value);
		if (clamp) {
			y = Math.max(0, Math.min(plotHeight(), y));
		}
		return y;
	}

	/** The price of the line at the last bar. */
	public float lineValue(TrendLine line) {
		return lineValueAt(line, lastIndex());
	}

	private int lastIndex() {
		List bars = chart == null ? null : chart.getBars();
		return bars == null ? 0 : Math.max(0, bars.size() - 1);
	}

	private BarData barAt(int index) {
		List bars = chart == null ? null : chart.getBars();
		if (bars == null || index < 0 || index >= bars.size()) {
			return null;
		}
		return (BarData) bars.get(index);
	}

	// ---- drawing -----------------------------------------------------------------------------

	public void refresh() {
		updateEnds();
		postInvalidate();
	}

	/** Recomputes the pixel ends of every line from its bars and prices. */
	private void updateEnds() {
		for (TrendLine line : lines) {
			line.setStartX((int) xForIndex(line.row));
			line.setStartY((int) computeIntercept(line.row, line.value1));
			line.setEndX((int) xForIndex(line.column));
			line.setEndY((int) computeIntercept(line.column, line.value2));
		}
	}

	public void redrawLines() {
		layoutChanged = false;
		refresh();
	}

	public void refreshChart() {
		refresh();
		if (ChartActionPanel.mainChart != null) {
			ChartActionPanel.mainChart.invalidate();
		}
	}

	public void setRedraw(boolean redraw) {
		this.redraw = redraw;
		if (redraw) {
			refresh();
		}
	}

	public void setTrendVisible(boolean visible) {
		trendVisible = visible;
		postInvalidate();
	}

	public void hideTrendLines() {
		for (TrendLine line : lines) {
			if (line.getSource() == DrawingToolType.TrendPower_Line) {
				line.setVisible(false);
			}
		}
		postInvalidate();
	}

	public void setmagbottom(int margin) {
		bottomMargin = margin;
	}

	public void setheight(int height) {
		chartHeight = height;
		refresh();
	}

	public void updateThemeColor() {
		defaultLineColor = TabFragment.useLightColors ? Color.rgb(64, 64, 64) : Color.rgb(200, 200, 200);
		postInvalidate();
	}

	/** Gives every line of the same action as line the colour. */
	public void resetColor(int color, TrendLine line) {
		for (TrendLine other : lines) {
			if (other != line && other.getAction() == line.getAction()) {
				other.setMode(color);
			}
		}
		refresh();
	}

	public void setExtended(TrendLine line, boolean extended) {
		line.setExtended(extended);
		refresh();
	}

	/** Marks a divergence between two points of the chart. */
	public void setDivergenceLine(float beginX, float endX, float beginY, float endY) {
		TrendLine mark = new TrendLine(this);
		mark.setX1(beginX);
		mark.setY1(beginY);
		mark.setX2(endX);
		mark.setY2(endY);
		mark.setMode(goldColor);
		mark.setVisible(true);
		iconView.add(mark);
		postInvalidate();
	}

	private int colorOf(TrendLine line) {
		switch (line.getAction()) {
		case Action_High:
			return highColor;
		case Action_Low:
			return lowColor;
		case Action_More_High:
			return moreHighColor;
		case Action_More_Low:
			return moreLowColor;
		default:
			return line.getMode();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (!redraw || !trendVisible || !linesShown) {
			return;
		}
		updateEnds();
		for (TrendLine line : new ArrayList<TrendLine>(lines)) {
			if (line.isVisible() || line.isEnabled()) {
				drawShape(canvas, line);
			}
		}
		if (activeLine != null) {
			drawShape(canvas, activeLine);
		}
		for (TrendLine mark : markers) {
			handlePaint.setColor(colorOf(mark));
			canvas.drawCircle(xForIndex(mark.row), computeIntercept(mark.row, mark.value1), 6f, handlePaint);
		}
		for (TrendLine mark : iconView) {
			linePaint.setColor(mark.getMode());
			linePaint.setPathEffect(null);
			canvas.drawLine(mark.getX1(), mark.getY1(), mark.getX2(), mark.getY2(), linePaint);
		}
	}

	/** Draws one drawing-tool shape between the two points of a line. */
	private void drawShape(Canvas canvas, TrendLine line) {
		float x1 = xForIndex(line.row);
		float y1 = computeIntercept(line.row, line.value1);
		float x2 = xForIndex(line.column);
		float y2 = computeIntercept(line.column, line.value2);
		int color = colorOf(line);
		linePaint.setColor(color);
		textPaint.setColor(color);
		linePaint.setPathEffect(line.isDashed() ? new DashPathEffect(new float[] {8f, 6f}, 0) : null);
		DrawingToolType tool = line.getSource() == null ? DrawingToolType.Trend_Line : line.getSource();
		switch (tool) {
		case Parallel_Line: {
			canvas.drawLine(x1, y1, x2, y2, linePaint);
			float offset = computeIntercept(line.anchorIndex, line.value3) - computeIntercept(line.anchorIndex, lineValueAt(line, line.anchorIndex));
			canvas.drawLine(x1, y1 + offset, x2, y2 + offset, linePaint);
			break;
		}
		case Gold_Segment:
			for (float level : FIBONACCI) {
				float y = y2 + (y1 - y2) * level;
				canvas.drawLine(Math.min(x1, x2), y, Math.max(x1, x2), y, linePaint);
				canvas.drawText(Math.round(level * 1000) / 10f + "%", Math.max(x1, x2) + 4, y, textPaint);
			}
			break;
		case Gold_Fan:
			for (float level : FIBONACCI) {
				if (level > 0) {
					float y = y2 + (y1 - y2) * level;
					drawRay(canvas, x1, y1, x2, y);
				}
			}
			break;
		case Speed_Line:
			drawRay(canvas, x1, y1, x2, y2);
			drawRay(canvas, x1, y1, x2, y1 + (y2 - y1) * 2f / 3f);
			drawRay(canvas, x1, y1, x2, y1 + (y2 - y1) / 3f);
			break;
		case GannAngle_Line: {
			float dy = y2 - y1;
			float dx = x2 - x1;
			float[] ratios = {0.25f, 0.5f, 1f, 2f, 4f};
			for (float ratio : ratios) {
				drawRay(canvas, x1, y1, x1 + dx, y1 + dy * ratio);
			}
			break;
		}
		case Gold_Arc: {
			float radius = (float) Math.hypot(x2 - x1, y2 - y1);
			for (float level : FIBONACCI) {
				if (level > 0) {
					float r = radius * level;
					canvas.drawArc(new RectF(x2 - r, y2 - r, x2 + r, y2 + r), y1 < y2 ? 180 : 0, 180, false, linePaint);
				}
			}
			break;
		}
		case Fibonacci_Turn:
			for (int turn : FIBONACCI_TURNS) {
				float x = xForIndex(line.row + turn);
				canvas.drawLine(x, 0, x, plotHeight(), linePaint);
			}
			break;
		case Square:
			canvas.drawRect(Math.min(x1, x2), Math.min(y1, y2), Math.max(x1, x2), Math.max(y1, y2), linePaint);
			break;
		default:
			if (line.isExtended()) {
				drawRay(canvas, x1, y1, x2, y2);
			} else {
				canvas.drawLine(x1, y1, x2, y2, linePaint);
			}
			if (line.getAction() != TrendLineAction.Action_Default_Line) {
				canvas.drawText(PriceFormatter.formatPrice(PortfolioManager.getSelectedSymbol(), lineValue(line)),
						x2 + 4, y2, textPaint);
			}
			break;
		}
		if (line.selected || line == selectedLine) {
			canvas.drawCircle(x1, y1, 8f, handlePaint);
			canvas.drawCircle(x2, y2, 8f, handlePaint);
		}
	}

	/** A line from (x1, y1) through (x2, y2) to the right edge. */
	private void drawRay(Canvas canvas, float x1, float y1, float x2, float y2) {
		if (x2 == x1) {
			canvas.drawLine(x1, y1, x2, y2, linePaint);
			return;
		}
		float right = Math.max(getWidth(), x2);
		float y = y1 + (y2 - y1) * (right - x1) / (x2 - x1);
		canvas.drawLine(x1, y1, right, y, linePaint);
	}

	// ---- touch -------------------------------------------------------------------------------

	/** Distance in pixels from a point to the segment of a line. */
	private float distanceTo(TrendLine line, float x, float y) {
		float x1 = xForIndex(line.row), y1 = computeIntercept(line.row, line.value1);
		float x2 = xForIndex(line.column), y2 = computeIntercept(line.column, line.value2);
		float dx = x2 - x1, dy = y2 - y1;
		float len = dx * dx + dy * dy;
		float t = len == 0 ? 0 : Math.max(0, Math.min(1, ((x - x1) * dx + (y - y1) * dy) / len));
		return (float) Math.hypot(x - (x1 + t * dx), y - (y1 + t * dy));
	}

	private TrendLine lineAt(float x, float y) {
		TrendLine best = null;
		float bestDistance = 30f;
		for (TrendLine line : lines) {
			float d = distanceTo(line, x, y);
			if (d < bestDistance) {
				bestDistance = d;
				best = line;
			}
		}
		return best;
	}

	/** The price at y, moved to the bar's high or low when the tool snaps to bars. */
	private float snapValue(int index, float y) {
		float value = invertPixelY(y);
		BarData bar = barAt(index);
		if (bar != null && !editMode) {
			double high = bar.getHigh();
			double low = bar.getLow();
			value = (float) (Math.abs(high - value) < Math.abs(low - value) ? high : low);
		}
		return value;
	}

	public boolean handleTouch(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			released = false;
			moved = false;
			downX = x;
			downY = y;
			pressedPosition = indexForX(x);
			if (deleteMode || eraseMode) {
				TrendLine hit = lineAt(x, y);
				if (hit != null) {
					selectedLine = hit;
					// An action line goes together with its dashed copies and updates the plan.
					DialogInterface.OnClickListener remove = hit.getAction() == TrendLineAction.Action_Default_Line
							? new TrendLineRemoveListener(this, hit) : new TrendLineConfirmListener(this, hit);
					new AlertDialog.Builder(getContext())
							.setMessage(StringIds.Q98K_DeleteAction_Alert)
							.setPositiveButton(android.R.string.ok, remove)
							.setNegativeButton(android.R.string.cancel, new ChartCancelDialogListener(this))
							.show();
				}
				return true;
			}
			TrendLine hit = lineAt(x, y);
			if (hit != null && !drawMode) {
				// Drag an end when it is touched, otherwise the whole line.
				activeLine = hit;
				selectedLine = hit;
				lineSelected = true;
				float d1 = (float) Math.hypot(x - xForIndex(hit.row), y - computeIntercept(hit.row, hit.value1));
				float d2 = (float) Math.hypot(x - xForIndex(hit.column), y - computeIntercept(hit.column, hit.value2));
				dragEnd = d1 < 30 ? 1 : d2 < 30 ? 2 : 0;
				lineDragging = true;
			} else if (drawMode || chartEnabled) {
				activeLine = new TrendLine(this);
				activeLine.setSource(ChartActionPanel.drawTool);
				activeLine.setAction(ChartActionPanel.actionMode);
				activeLine.setMode(defaultLineColor);
				activeLine.setRow(pressedPosition);
				activeLine.setColumn(pressedPosition);
				activeLine.setValue1(snapValue(pressedPosition, y));
				activeLine.setValue2(activeLine.getValue1());
				activeLine.setVisible(true);
				dragEnd = 2;
				drawStarted = true;
				lineDrawing = true;
			}
			invalidate();
			return true;
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(x - downX) > 4 || Math.abs(y - downY) > 4) {
				moved = true;
			}
			if (activeLine != null && moved) {
				int index = indexForX(x);
				if (dragEnd == 1) {
					activeLine.setRow(index);
					activeLine.setValue1(invertPixelY(y));
				} else if (dragEnd == 2) {
					activeLine.setColumn(index);
					activeLine.setValue2(lineDrawing ? snapValue(index, y) : invertPixelY(y));
				} else {
					shiftLine(activeLine, invertPixelY(y) - invertPixelY(downY));
					downY = y;
				}
				invalidate();
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			released = true;
			finishDrawing();
			return true;
		default:
			return false;
		}
	}

	/** Ends the line being drawn or dragged; a line of one point is dropped. */
	public void finishDrawing() {
		if (activeLine != null && lineDrawing) {
			if (activeLine.row != activeLine.column || activeLine.getSource() == DrawingToolType.Fibonacci_Turn) {
				if (activeLine.getSource() == DrawingToolType.Parallel_Line) {
					activeLine.setAnchorIndex(activeLine.column);
					activeLine.setValue3(activeLine.value2 + (activeLine.value2 - activeLine.value1) / 4f);
				}
				lines.add(activeLine);
				saveLines();
			}
		} else if (activeLine != null && lineDragging) {
			if (!moved && TabFragment.trendPowerMode && activeLine.getSource() == DrawingToolType.TrendPower_Line) {
				// A tap on a trend-power line picks its alert side: red resistance or yellow support.
				new AlertDialog.Builder(getContext())
						.setItems(new CharSequence[] {getContext().getString(StringIds.Q98_action_Long_setsystem_tips),
								getContext().getString(StringIds.Q98_action_Short_setsystem_tips)},
								new TrendPowerColorListener(this, activeLine))
						.show();
			}
			saveLines();
		}
		// An action line shows its price and distance on its action button.
		if (activeLine != null && activeLine.getAction() != TrendLineAction.Action_Default_Line && lines.contains(activeLine)) {
			chart.updateActionState(activeLine.getAction(), true);
		}
		activeLine = null;
		lineDrawing = false;
		lineDragging = false;
		drawStarted = false;
		refresh();
	}

	public void clearSelection() {
		selectedLine = null;
		lineSelected = false;
		for (TrendLine line : lines) {
			line.selected = false;
		}
		postInvalidate();
	}

	/** Removes every drawing. */
	public void clearLines() {
		lines.clear();
		pendingLines.clear();
		pendingPoints.clear();
		selectedLine = null;
		postInvalidate();
	}

	/** Removes the lines built by the trend scan, keeping the ones drawn by hand. */
	public void resetLines() {
		for (TrendLine line : new ArrayList<TrendLine>(lines)) {
			if (line.getSource() == DrawingToolType.TrendPower_Line || line.isResistance() || line.getType() == 3) {
				lines.remove(line);
			}
		}
		pendingLines.clear();
		postInvalidate();
	}

	/** Moves a whole line up or down by a price. */
	public void shiftLine(TrendLine line, float delta) {
		line.setValue1(line.value1 + delta);
		line.setValue2(line.value2 + delta);
		line.setValue3(line.value3 + delta);
		refresh();
	}

	/** One step of the up and down buttons: a ten-thousandth of the action line's price. */
	public float getMoveStep(TrendLineAction action) {
		for (TrendLine line : lines) {
			if (line.getAction() == action) {
				return Math.abs(lineValue(line)) * 0.0001f;
			}
		}
		return 0;
	}

	/** The price of an action line at the last bar, its stop-loss level. */
	public float getStopLossValue(TrendLine line) {
		return lineValue(line);
	}

	/** How far, in percent, the action line stands from the last close. */
	public float getClosePercent(TrendLineAction action) {
		BarData last = barAt(lastIndex());
		if (last == null || last.getClose() == 0) {
			return 0;
		}
		for (TrendLine line : lines) {
			if (line.getAction() == action) {
				return (float) ((lineValue(line) - last.getClose()) / last.getClose() * 100);
			}
		}
		return 0;
	}

	// ---- trend edition -----------------------------------------------------------------------

	/**
	 * Builds the trend-power lines through the given points: type 0 joins highs (resistance),
	 * type 3 joins lows (support). xs and ys are pixels, indexes the bars of the points.
	 */
	public void computeTrendPower(int type, List xs, List ys, List indexes, Object item) {
		addLines(type, ys, indexes, DrawingToolType.TrendPower_Line, pendingLines);
		lines.addAll(pendingLines);
		pendingLines.clear();
		hasTrendData = true;
		postInvalidate();
	}

	/** Builds the system trend lines through the given high (type 0) or low (type 3) points. */
	public void buildTrendLines(int type, List xs, List ys, List indexes, List visibleBars, List dataList) {
		addLines(type, ys, indexes, DrawingToolType.Trend_Line, lines);
		postInvalidate();
	}

	private void addLines(int type, List ys, List indexes, DrawingToolType tool, List<TrendLine> target) {
		for (int i = 0; i + 1 < indexes.size() && i + 1 < ys.size(); i++) {
			TrendLine line = new TrendLine(this);
			line.setType(type);
			line.setResistance(type == 0);
			line.setSource(tool);
			line.setRow(((Number) indexes.get(i)).intValue());
			line.setColumn(((Number) indexes.get(i + 1)).intValue());
			line.setValue1(invertPixelY(((Number) ys.get(i)).floatValue()));
			line.setValue2(invertPixelY(((Number) ys.get(i + 1)).floatValue()));
			line.setMode(type == 0 ? Color.RED : downColor);
			line.setExtended(i + 2 == indexes.size());
			line.setVisible(true);
			target.add(line);
		}
	}

	/** Drops the trend-power lines that are switched off. */
	public void removeInactivePowerLines() {
		for (TrendLine line : new ArrayList<TrendLine>(lines)) {
			if (line.getSource() == DrawingToolType.TrendPower_Line && !line.isEnabled()) {
				lines.remove(line);
			}
		}
	}

	/** Keeps only the trend-power lines that carry an action. */
	public void filterPowerLines() {
		for (TrendLine line : new ArrayList<TrendLine>(lines)) {
			if (line.getSource() == DrawingToolType.TrendPower_Line
					&& line.getAction() == TrendLineAction.Action_Default_Line) {
				lines.remove(line);
			}
		}
	}

	/** Keeps the trend-power lines and drops every other drawing. */
	public void keepTrendPowerLines() {
		for (TrendLine line : new ArrayList<TrendLine>(lines)) {
			if (line.getSource() != DrawingToolType.TrendPower_Line) {
				lines.remove(line);
			}
		}
		postInvalidate();
	}

	/** Puts the action lines at the chart's automatic high and low. */
	public void applyAutoHighLow() {
		int last = lastIndex();
		int first = Math.max(0, last - 20);
		double high = Double.MIN_VALUE, low = Double.MAX_VALUE;
		for (int i = first; i <= last; i++) {
			BarData bar = barAt(i);
			if (bar != null) {
				high = Math.max(high, bar.getHigh());
				low = Math.min(low, bar.getLow());
			}
		}
		if (low == Double.MAX_VALUE) {
			return;
		}
		for (TrendLine line : lines) {
			if (line.getAction() == TrendLineAction.Action_High || line.getAction() == TrendLineAction.Action_More_High) {
				line.setRow(first);
				line.setColumn(last);
				line.setValue1((float) high);
				line.setValue2((float) high);
			} else if (line.getAction() == TrendLineAction.Action_Low || line.getAction() == TrendLineAction.Action_More_Low) {
				line.setRow(first);
				line.setColumn(last);
				line.setValue1((float) low);
				line.setValue2((float) low);
			}
		}
		refresh();
	}

	/** Gives the action lines back their default (unset) action. */
	public void updateDefaultLines() {
		for (TrendLine line : lines) {
			line.setMagnetic(line.getAction() != TrendLineAction.Action_Default_Line);
		}
		refresh();
	}

	// ---- saving ------------------------------------------------------------------------------

	private static String positionKey() {
		SharedPreferences prefs = Quadetec.getAppContext().getSharedPreferences("q98_action_plan", 0);
		return prefs.getBoolean("BtnMoreDown", true) ? "long" : "short";
	}

	private static PaintAnalysisStore store() {
		return new PaintAnalysisStore(Quadetec.getAppContext(), "trend_PaintAnlysisTable");
	}

	private static void writeLines(String key, List<TrendLine> list) {
		PaintAnalysisStore store = store();
		store.deleteByCommodity("PaintAnlysisTable", key);
		for (TrendLine line : list) {
			ContentValues values = new ContentValues();
			values.put("_commodityID", key);
			values.put("_paintStyle", (line.getSource() == null ? DrawingToolType.Trend_Line : line.getSource()).ordinal());
			values.put("_startIndex", line.row);
			values.put("_endIndex", line.column);
			values.put("_thirdIndex", String.valueOf(line.anchorIndex));
			values.put("_startPrice", line.value1);
			values.put("_endPrice", line.value2);
			values.put("_thirdPrice", line.value3);
			values.put("_color", line.getMode());
			values.put("_actionStyle", line.getAction().ordinal());
			values.put("_isDashLine", line.isDashed() ? 1 : 0);
			values.put("_isShowLine", line.isMagnetic() ? 1 : 0);
			values.put("_isHighLine", line.isResistance() ? 1 : 0);
			values.put("_lineDate", line.isExtended() ? 1 : 0);
			store.insertRow("PaintAnlysisTable", values);
		}
		store.close();
	}

	private List<TrendLine> readLines(String key) {
		List<TrendLine> list = new ArrayList<TrendLine>();
		PaintAnalysisStore store = store();
		Cursor cursor = store.queryByCommodity("PaintAnlysisTable", key);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				TrendLine line = new TrendLine(this);
				line.setSource(DrawingToolType.values()[cursor.getInt(cursor.getColumnIndex("_paintStyle"))]);
				line.setRow(cursor.getInt(cursor.getColumnIndex("_startIndex")));
				line.setColumn(cursor.getInt(cursor.getColumnIndex("_endIndex")));
				line.setAnchorIndex(Integer.parseInt(cursor.getString(cursor.getColumnIndex("_thirdIndex"))));
				line.setValue1(cursor.getFloat(cursor.getColumnIndex("_startPrice")));
				line.setValue2(cursor.getFloat(cursor.getColumnIndex("_endPrice")));
				line.setValue3(cursor.getFloat(cursor.getColumnIndex("_thirdPrice")));
				line.setMode(cursor.getInt(cursor.getColumnIndex("_color")));
				line.setAction(TrendLineAction.values()[cursor.getInt(cursor.getColumnIndex("_actionStyle"))]);
				line.setDashed(cursor.getInt(cursor.getColumnIndex("_isDashLine")) == 1);
				line.setMagnetic(cursor.getInt(cursor.getColumnIndex("_isShowLine")) == 1);
				line.setResistance(cursor.getInt(cursor.getColumnIndex("_isHighLine")) == 1);
				line.setExtended(cursor.getInt(cursor.getColumnIndex("_lineDate")) == 1);
				line.setVisible(true);
				list.add(line);
			}
			cursor.close();
		}
		store.close();
		return list;
	}

	/** Saves the drawings of the selected symbol. */
	public void saveLines() {
		writeLines(PortfolioManager.getSelectedSymbol(), lines);
	}

	/** Saves the action-plan lines of the selected symbol, long or short by the plan's side. */
	public void saveDirectionLines() {
		saveLinesToTable(lines);
	}

	public static void saveLinesToTable(List lines) {
		writeLines(PortfolioManager.getSelectedSymbol() + positionKey(), lines);
	}

	/** Loads the drawings of the selected symbol. */
	public void loadLines() {
		lines.clear();
		lines.addAll(readLines(PortfolioManager.getSelectedSymbol()));
		refresh();
	}

	/** Loads the action-plan lines of the selected symbol. */
	public void loadWatchList() {
		List<TrendLine> saved = readLines(PortfolioManager.getSelectedSymbol() + positionKey());
		if (!saved.isEmpty()) {
			lines.clear();
			lines.addAll(saved);
		}
		refresh();
	}

	/**
	 * Loads the trend lines kept for the selected symbol; false when none are kept, so the trend
	 * scan builds them.
	 */
	public boolean loadTrendLines() {
		if (savedLines == null || savedLines.isEmpty()) {
			return true;
		}
		lines.clear();
		lines.addAll(savedLines);
		return false;
	}

	/** Keeps the current trend lines so the next scan shows them instead of new ones. */
	public void storeLines() {
		savedLines = new ArrayList<TrendLine>(lines);
		saveLines();
	}

	public void markLinesSaved() {
		hasTrendData = true;
	}

	public boolean hasSavedLines() {
		return savedLines != null && !savedLines.isEmpty();
	}

	public void discardSavedLines() {
		savedLines = null;
		new PaintAnalysisStore(Quadetec.getAppContext(), "trend_PaintAnlysisTable")
				.deleteByCommodity("PaintAnlysisTable", PortfolioManager.getSelectedSymbol());
	}

	/** Shows the lines again as they were saved. */
	public void reloadLines() {
		loadLines();
	}

	public static void setTrackDate(String date) {
		trackDate = date;
	}

	// ---- action plan -------------------------------------------------------------------------

	/**
	 * Writes an action line's price at the last bar, and at the bar before, into the selected
	 * symbol's watchlist item, on the long or short side of the plan. low tells a low line from a
	 * high one. Returns null when the symbol has no watchlist item.
	 */
	public WatchlistItem getLineInfo(TrendLine line, boolean low) {
		WatchlistItem item = WiselyNotifySetting.itemMap.get(PortfolioManager.getSelectedSymbol());
		if (item == null) {
			return null;
		}
		String symbol = PortfolioManager.getSelectedSymbol();
		int last = lastIndex();
		String now = line.isMagnetic() ? PriceFormatter.formatPrice(symbol, lineValueAt(line, last)) : null;
		String before = line.isMagnetic() ? PriceFormatter.formatPrice(symbol, lineValueAt(line, last - 1)) : null;
		boolean goLong = "long".equals(positionKey());
		switch (line.getAction()) {
		case Action_High:
			if (goLong) {
				item.setLongPainStop(now);
				item.setLongPainYesterdayStop(before);
			} else {
				item.setShortPainStop(now);
				item.setShortPainYesterdayStop(before);
			}
			break;
		case Action_More_High:
			if (goLong) {
				item.setLongPainBullish(now);
			} else {
				item.setShortPainBullish(now);
			}
			break;
		case Action_Low:
			if (goLong) {
				item.setLongPainGain(now);
				item.setLongPainYesterdayGain(before);
			} else {
				item.setShortPainGain(now);
				item.setShortPainYesterdayGain(before);
			}
			break;
		case Action_More_Low:
			if (goLong) {
				item.setLongPainBearish(now);
			} else {
				item.setShortPainBearish(now);
			}
			break;
		default:
			break;
		}
		return item;
	}

	/** Stores the item's alert conditions with the other notify settings. */
	public static void saveWatchListConditions(WatchlistItem item) {
		WiselyNotifySetting.itemMap.put(item.getCode(), item);
		WiselyNotifySetting.save(Quadetec.getAppContext());
	}
}
