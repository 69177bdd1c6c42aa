/*
 * Draws a touch-driven crosshair and a floating quote panel over a price chart and its volume
 * chart, and turns touches into crosshair moves. A setCharts variant hands it the two chart views
 * and, optionally, more views to invalidate. Each onDraw rebuilds the panel rectangles from the
 * price chart's bounds, then drawCrosshair draws the lines and, when a record lies under the
 * crosshair, calls drawPanel, drawQuote and drawValues to fill the panel. State is shared through
 * statics: ChartView.crosshairVisible, the TabFragment compare flags, and lineSide and touchPinned
 * here, so all instances see one side and one pin state. onTouchEvent writes chartView.crosshairX
 * and the visibility flag, invalidates this view and calls notifyRefresh so the listener views
 * redraw with it.
 */
package com.quadetec.android.quadetec.ui.chart;

import com.quadetec.android.q98.Q98StringIds;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.data.news.NewsCache;
import com.quadetec.android.quadetec.data.news.NewsItem;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;
import com.quadetec.android.quadetec.ui.util.ChartColors;
import com.quadetec.android.resources.Dimens;
import com.quadetec.android.resources.R;

import java.util.List;

public class touchView extends View{

	/**
	 * Price chart whose bounds, crosshairX, models and linePaint drive all drawing and hit testing
	 * here; onDraw and onTouchEvent dereference it without a null check, so a setCharts variant
	 * must run first.
	 */
	ChartView chartView;
	/**
	 * Volume chart: its bound bottom extends the vertical crosshair line, and its primaryVolumes
	 * and secondaryVolumes maps, keyed by the same x pixel as the deal maps, give the volume rows.
	 */
	VolumeChartView volumeChartView;
	/**
	 * Filled from ChartInfoMineLayout.pendingLeftKeys when ACTION_DOWN lands in the bottom row of
	 * a panel while a news match and the low-date flag are both set.
	 */
	public int [] selectedIndexes;
	/**
	 * lastX and lastY hold the previous touch point and curX and curY the current move point; the
	 * slope filter in ACTION_MOVE compares the two.
	 */
	float lastX,curX, curY, lastY;
	private float slope;
	/**
	 * Static, so it is shared by every instance; drawPanel sets it, and drawLabels, drawQuote,
	 * drawValues and the touch hit tests read it so text and taps follow the panel actually shown.
	 */
	static LabelSide lineSide = LabelSide.Right;



	/**
	 * Only setChartsWithInfo sets this; updateInfoLayout checks for null before pushing texts to
	 * it.
	 */
	ChartInfoMineLayout infoLayout;
	/**
	 * Set to 10 or 0 by each setup method from its boldTextOnly argument.
	 */
	private int topOffset = 0;
	/**
	 * False for the two plain setups and true for the two that take a refresh listener.
	 */
	boolean dualMode;

	int screenWidthDp;
	/**
	 * Steepness limit for drags made while the crosshair is hidden: a move whose |dy| / |dx| is
	 * above it is dropped.
	 */
	private Double tanAngle = Math.tan(1.3962634015954636);
	/**
	 * Static pin flag toggled by a tap left of the chart area in compare mode; while it is set,
	 * the horizontal line follows the secondary record instead of the primary one.
	 */
	public static boolean touchPinned = false;

	/**
	 * Configured by initPaints, which only the (Context, AttributeSet) constructor calls; that is
	 * the constructor Android uses when inflating the view from XML.
	 */
	Paint boxPaint = new Paint();
	Paint titlePaint = new Paint();
	Paint bodyPaint = new Paint();
	Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	Paint datePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	Paint headerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	/**
	 * Fixed palette of seven opaque colours; its first entry equals the ARGB that drawLabels gives
	 * labelPaint in compare mode.
	 */
	public static int[] lineColors = new int[] {
		Color.argb(255,  60, 150, 240),
		Color.argb(255, 255, 255,   0),
		Color.argb(255,  90, 240, 240),
		Color.argb(255, 200, 150,  80),
		Color.argb(255, 140, 180,  99),
		Color.argb(255, 120, 130, 200),
		Color.argb(255, 170, 210, 210)
	};

	/**
	 * Outer panel boxes, one per side; updateRects rebuilds them on every draw, so they are null
	 * until the first onDraw, which is why the move and tail hit tests check them for null.
	 */
	private RectF leftRect;
	private RectF rightRect;

	/**
	 * Title strip and body rectangles, each inset one pixel inside the outer box so that the black
	 * box paint shows as a border around them.
	 */
	private RectF rightTitleRect;
	private RectF leftTitleRect;
	private RectF leftBodyRect;
	private RectF rightBodyRect;

	/**
	 * Panel geometry read once from dimension resources, already in pixels.
	 */
	private float titleSpace = getResources().getDimension(Dimens.titleSpace);
	private float winBottom =getResources().getDimension(Dimens.win_bottom);
	private float winTop = getResources().getDimension(Dimens.win_top);
	private float winLowerTop = getResources().getDimension(Dimens.win_LowerTop);
	private float winGap = getResources().getDimension(Dimens.win_gap);
	private float winWidth = getResources().getDimension(Dimens.win_width);

	/**
	 * Both fields are evaluated once, when the view is constructed, from the symbol selected at
	 * that moment and the date of its cached history; priceList holds the news items drawQuote
	 * scans.
	 */
	String currentDate = PortfolioManager.getSelectedSymbol();
	List priceList = NewsCache.getCommodityNews(currentDate, PortfolioManager.itemCache.get(currentDate).history.getDate());
	/**
	 * Results of drawQuote's news scan; hasNews and hasLowPrice persist after the draw, and
	 * ACTION_DOWN reads them to decide whether a tap in a panel's bottom row picks up the pending
	 * keys.
	 */
	int priceLevel = 0, volumeValue = 0, spareIndex = 0;
	boolean hasNews = false;
	boolean hasLowPrice = false;

	/**
	 * Does not call initPaints, so the paints keep their defaults.
	 */
	public touchView(Context context){
		super(context);
	}

	public touchView(Context context, AttributeSet attrs){
		super(context, attrs);
		initPaints();
	}

	public touchView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Resets dualMode but leaves refreshListener, secondaryRefresher and infoLayout untouched, so
	 * any set by an earlier call stay in use.
	 */
	public void setCharts(ChartView candleView, VolumeChartView volumeView, boolean boldTextOnly) {
		if (boldTextOnly)
			topOffset = 10;
		else
			topOffset = 0;

		this.chartView = candleView;
		this.volumeChartView = volumeView;
		this.dualMode = false;
	}

	/**
	 * Same as setCharts, and also keeps infoLayout so updateInfoLayout can push the compared
	 * prices to it.
	 */
	public void setChartsWithInfo(ChartView candleView,
			VolumeChartView volumeView, ChartInfoMineLayout infoLayout , boolean boldTextOnly) {
		if (boldTextOnly)
			topOffset = 10;
		else
			topOffset = 0;

		this.chartView = candleView;
		this.volumeChartView = volumeView;
		this.infoLayout = infoLayout;
		this.dualMode = false;
	}



	/**
	 * The listener is stored in refreshListener, which notifyRefresh invalidates whenever the
	 * crosshair moves, hides or is pinned.
	 */
	public void setChartsWithRefresh(
			ChartView candleView,
			VolumeChartView
			volumeView,
			ChartView listener,
			boolean boldTextOnly) {
		if (boldTextOnly)
			topOffset = 10;
		else
			topOffset = 0;

		this.chartView = candleView;
		this.volumeChartView = volumeView;
		this.refreshListener = listener;
		this.dualMode = true;
	}
	ChartView refreshListener;

	/**
	 * Like setChartsWithRefresh, plus an overlay view that notifyRefresh also invalidates.
	 */
	public void setChartsWithSecondary(
			ChartView candleView,
			VolumeChartView volumeView,
			ChartView listener,
			ChartOverlayView overlayRefresher,
			boolean boldTextOnly) {
		if (boldTextOnly)
			topOffset = 10;
		else
			topOffset = 0;

		this.chartView = candleView;
		this.volumeChartView = volumeView;
		this.refreshListener = listener;
		secondaryRefresher = overlayRefresher;
		this.dualMode = true;
	}
	ChartOverlayView secondaryRefresher;

	/**
	 * Holds the canvas of the latest onDraw.
	 */
	Canvas currentCanvas;

	@Override
	protected void onDraw(Canvas canvas){
		super.onDraw(canvas);

		currentCanvas = canvas;

		updateRects();
		drawCrosshair(canvas);

	}

	/**
	 * Both panels hang from this view's bottom edge and sit inside the price chart's bound rect,
	 * one at each end. For example, with bound left 40, winGap 8 and winWidth 200, the left box
	 * spans x 48 to 240. Compare mode uses winLowerTop instead of winTop for the top edge, so only
	 * the panel height differs between the two branches.
	 */
	private void updateRects() {
		if (TabFragment.trendCompared){
		leftRect = new RectF(chartView.getBoundChartRect().left + winGap, getBottom() - winLowerTop, chartView.getBoundChartRect().left + winWidth, getBottom() - winBottom);
		rightRect = new RectF(chartView.getBoundChartRect().right - winWidth, getBottom() - winLowerTop, chartView.getBoundChartRect().right - winGap, getBottom() - winBottom);

		// The title strip runs from one pixel below the box top down to top + titleSpace and keeps
		// the box's right edge. The body starts at top + titleSpace and is inset one pixel on the
		// left, right and bottom.
		leftTitleRect = new RectF(leftRect.left + 1, leftRect.top + 1, leftRect.right, leftRect.top + titleSpace);
		rightTitleRect = new RectF(rightRect.left + 1, rightRect.top + 1, rightRect.right, rightRect.top + titleSpace);
		leftBodyRect = new RectF(leftRect.left + 1, leftRect.top + titleSpace, leftRect.right - 1, leftRect.bottom - 1);
		rightBodyRect = new RectF(rightRect.left + 1, rightRect.top + titleSpace, rightRect.right - 1, rightRect.bottom - 1);
		}
		else{
			leftRect = new RectF(chartView.getBoundChartRect().left + winGap, getBottom() - winTop, chartView.getBoundChartRect().left + winWidth, getBottom() - winBottom);
			rightRect = new RectF(chartView.getBoundChartRect().right - winWidth, getBottom() - winTop, chartView.getBoundChartRect().right - winGap, getBottom() - winBottom);

			leftTitleRect = new RectF(leftRect.left + 1, leftRect.top + 1, leftRect.right, leftRect.top + titleSpace);
			rightTitleRect = new RectF(rightRect.left + 1, rightRect.top + 1, rightRect.right, rightRect.top + titleSpace);
			leftBodyRect = new RectF(leftRect.left + 1, leftRect.top + titleSpace, leftRect.right - 1, leftRect.bottom - 1);
			rightBodyRect = new RectF(rightRect.left + 1, rightRect.top + titleSpace, rightRect.right - 1, rightRect.bottom - 1);
		}
	}



	/**
	 * All five text paints share one text size. Value and date text is right-aligned so it ends at
	 * the body's right edge, while labels are left-aligned from the body's left edge, giving two
	 * columns in one row.
	 */
	private void initPaints() {
		screenWidthDp = getResources().getConfiguration().smallestScreenWidthDp;

		headerPaint.setColor(Color.WHITE);
		headerPaint.setTextAlign(Align.LEFT);
		headerPaint.setStyle(Style.FILL);

		highlightPaint.setColor(Color.rgb(224, 100, 16));

		labelPaint.setColor(Color.rgb(84, 85, 127));
		labelPaint.setTextSize(getResources().getDimension(Dimens.messageBox_TextSize));
		highlightPaint.setTextSize(getResources().getDimension(Dimens.messageBox_TextSize));
		headerPaint.setTextSize(getResources().getDimension(Dimens.messageBox_TextSize));
		datePaint.setTextSize(getResources().getDimension(Dimens.messageBox_TextSize));
		valuePaint.setTextSize(getResources().getDimension(Dimens.messageBox_TextSize));

		labelPaint.setTextAlign(Align.LEFT);
		labelPaint.setStyle(Style.FILL);

		datePaint.setColor(Color.WHITE);
		datePaint.setTextAlign(Align.RIGHT);
		datePaint.setStyle(Style.FILL);

		valuePaint.setColor(Color.BLACK);
		valuePaint.setTextAlign(Align.RIGHT);
		valuePaint.setStyle(Style.FILL);

		boxPaint.setColor(Color.BLACK);
		boxPaint.setStrokeWidth(1);
		boxPaint.setStyle(Style.FILL);

		bodyPaint.setColor(Color.WHITE);
		bodyPaint.setStrokeWidth(1);
		bodyPaint.setStyle(Style.FILL);

		titlePaint.setColor(Color.rgb(0, 104, 128));
		titlePaint.setStrokeWidth(1);
		titlePaint.setStyle(Style.FILL);

		Quadetec.isTrend();
		// Trend builds take the typeface from R.style.AppBaseTheme through a throwaway TextView and
		// apply it to all text paints.
		if (Quadetec.isTrend()) {
        	Context context = getContext();
			if (context != null) {
				TypedValue typedValue = new TypedValue();
				// Reads android:textStyle from the styled attributes, falling back to -1 when
				// absent, and uses it as the style argument of Typeface.create below.
				int[] textSize = { android.R.attr.textStyle};
				TypedArray a = context.obtainStyledAttributes(typedValue.data, textSize);
				int iTextSize = a.getInt(0, -1);
				a.recycle();

				TextView tv= new TextView(context);
				tv.setTextAppearance(context, R.style.AppBaseTheme);

				headerPaint.setTypeface(Typeface.create(tv.getTypeface(), iTextSize));
				highlightPaint.setTypeface(Typeface.create(tv.getTypeface(), iTextSize));
				labelPaint.setTypeface(Typeface.create(tv.getTypeface(), iTextSize));
				datePaint.setTypeface(Typeface.create(tv.getTypeface(), iTextSize));
				valuePaint.setTypeface(Typeface.create(tv.getTypeface(), iTextSize));
			}
		}




	}

	/**
	 * Nothing is drawn while crosshairX is 0 or the crosshair is hidden, so x = 0 acts as "no
	 * position". The outer test reduces to trendCompared && pending symbol not empty, which picks
	 * the compare branch; every other case takes the single-chart branch.
	 */
	private void drawCrosshair(Canvas canvas){
		if (chartView.crosshairX != 0 && ChartView.crosshairVisible){
			if (!(!TabFragment.trendCompared || PortfolioManager.getPendingSymbol().equals(""))){


				// Deal maps are keyed by x pixel, so this is an exact-pixel hit on the primary
				// series.
				if(chartView.primaryModel.dealMap.containsKey(chartView.crosshairX))
				{
					DealRecord deal = chartView.primaryModel.dealMap.get(chartView.crosshairX);
					// May be null when the secondary series has no record at this pixel; it is
					// only read when the crosshair is pinned, and then only after a null check.
					DealRecord deal2 = chartView.secondaryModel.dealMap.get(chartView.crosshairX);
					PriceRange pv = volumeChartView.primaryVolumes.get(chartView.crosshairX);
					// The y is shifted by the price chart's top and the padding dimension so the
					// line lands on the record's point in this view's coordinates; pinned mode
					// tracks the secondary record and otherwise the primary one.
					if (touchPinned) {
						if (deal2 != null) {
							canvas.drawLine(chartView.getBoundChartRect().left,
									deal2.yPos + chartView.getTop() - getResources().getDimension(Dimens.q98_tred_touchview_padding),
									chartView.getBoundChartRect().right,
									deal2.yPos + chartView.getTop() - getResources().getDimension(Dimens.q98_tred_touchview_padding),
									chartView.linePaint);
							
						}
					} else {
						canvas.drawLine(chartView.getBoundChartRect().left,
								deal.yPos + chartView.getTop()-getResources().getDimension(Dimens.q98_tred_touchview_padding),
								chartView.getBoundChartRect().right, 
								deal.yPos + chartView.getTop()-getResources().getDimension(Dimens.q98_tred_touchview_padding),
								chartView.linePaint);
					}

					// The vertical line starts at the price chart's bound top and adds the volume
					// chart's bound bottom to the price chart's bound bottom, so it runs down
					// through both charts.
					canvas.drawLine(chartView.crosshairX, 
							chartView.getBoundChartRect().top + chartView.getTop()-getResources().getDimension(Dimens.q98_tred_touchview_padding),
							chartView.crosshairX,
							chartView.getBoundChartRect().bottom + volumeChartView.getBoundChartRect().bottom + chartView.getTop()-getResources().getDimension(Dimens.q98_tred_touchview_padding),
							chartView.linePaint);

					// The panel is drawn first so the quote and the secondary values paint over
					// it; drawPanel also sets lineSide, which the next two calls read.
					drawPanel(canvas);
					drawQuote(deal, pv, canvas);
					drawValues(canvas);
				}

				else{
					// With no primary record at this pixel there is no horizontal line and no
					// primary quote, but the panel is still drawn so drawValues can show the
					// secondary record.
					canvas.drawLine(chartView.crosshairX, 
							chartView.getBoundChartRect().top + chartView.getTop()-getResources().getDimension(Dimens.q98_tred_touchview_padding), 
							chartView.crosshairX,
							chartView.getBoundChartRect().bottom + volumeChartView.getBoundChartRect().bottom + chartView.getTop()-getResources().getDimension(Dimens.q98_tred_touchview_padding),
							chartView.linePaint);

					drawPanel(canvas);
					drawValues(canvas);
				}

			}



			else{

				// Single-chart mode with an exact hit draws both lines, the panel and the primary
				// quote; drawValues is not called here.
				if(chartView.primaryModel.dealMap.containsKey(chartView.crosshairX))
				{
					DealRecord deal = chartView.primaryModel.dealMap.get(chartView.crosshairX);
					PriceRange pv = volumeChartView.primaryVolumes.get(chartView.crosshairX);
					canvas.drawLine(chartView.getBoundChartRect().left, 
							deal.yPos + chartView.getTop()-getResources().getDimension(Dimens.q98_tred_touchview_padding), 
							chartView.getBoundChartRect().right, 
							deal.yPos + chartView.getTop()-getResources().getDimension(Dimens.q98_tred_touchview_padding),
							chartView.linePaint);

					canvas.drawLine(chartView.crosshairX, 
							chartView.getBoundChartRect().top + chartView.getTop()-getResources().getDimension(Dimens.q98_tred_touchview_padding),
							chartView.crosshairX,
							chartView.getBoundChartRect().bottom + volumeChartView.getBoundChartRect().bottom + chartView.getTop()-getResources().getDimension(Dimens.q98_tred_touchview_padding),
							chartView.linePaint);

					drawPanel(canvas);
					drawQuote(deal, pv, canvas);    
				}

				else if(chartView.primaryModel.dataSource == null)
				{
					canvas.drawLine(chartView.crosshairX, 
							chartView.getBoundChartRect().top + chartView.getTop()-getResources().getDimension(Dimens.q98_tred_touchview_padding), 
							chartView.crosshairX,
							chartView.getBoundChartRect().bottom + volumeChartView.getBoundChartRect().bottom + chartView.getTop()-getResources().getDimension(Dimens.q98_tred_touchview_padding),
							chartView.linePaint);

				}
				else 
				{ 
					// Otherwise the crosshair snaps to the nearest pixel that has a record;
					// findNearestIndex is called again for each use, and each call rescans the
					// deal map.
					DealRecord deal = chartView.primaryModel.dealMap.get(findNearestIndex());
					PriceRange pv = volumeChartView.primaryVolumes.get(findNearestIndex());



					// The snapped record is drawn at the snapped x rather than at crosshairX, so
					// the vertical line can sit a few pixels away from the finger.
					if (deal != null) {


						canvas.drawLine(chartView.getBoundChartRect().left, 
								deal.yPos + chartView.getTop()-getResources().getDimension(Dimens.q98_tred_touchview_padding), 
								chartView.getBoundChartRect().right, 
								deal.yPos + chartView.getTop()-getResources().getDimension(Dimens.q98_tred_touchview_padding),
								chartView.linePaint);

						canvas.drawLine(findNearestIndex(), 
								chartView.getBoundChartRect().top + chartView.getTop()-getResources().getDimension(Dimens.q98_tred_touchview_padding),
								findNearestIndex(),
								chartView.getBoundChartRect().bottom + volumeChartView.getBoundChartRect().bottom + chartView.getTop()-getResources().getDimension(Dimens.q98_tred_touchview_padding),
								chartView.linePaint);

						drawPanel(canvas);
						drawQuote(deal, pv, canvas);

					} else {	


						// No record even after snapping: only the vertical line is drawn.
						canvas.drawLine(chartView.crosshairX, 
								chartView.getBoundChartRect().top + chartView.getTop()-getResources().getDimension(Dimens.q98_tred_touchview_padding), 
								chartView.crosshairX,
								chartView.getBoundChartRect().bottom + volumeChartView.getBoundChartRect().bottom + chartView.getTop()-getResources().getDimension(Dimens.q98_tred_touchview_padding),
								chartView.linePaint);


					}
				}
			}
		}
	}

	/**
	 * Row n puts its baseline at body top + n × valuePaint text size, matching the rows that
	 * drawQuote and drawValues fill. In compare mode, rows 1–2 label the primary price and volume
	 * in blue and rows 3–4 repeat the captions in highlightPaint for the secondary series.
	 * Otherwise five captions match drawQuote's bid, ask, deal, change and volume rows.
	 */
	private void drawLabels(Canvas canvas) {
		if (lineSide == LabelSide.Right) {

			if (TabFragment.trendCompared){
				labelPaint.setARGB(255, 60, 150, 240);
				canvas.drawText(getContext().getString(Q98StringIds.touchView_deal) + ":", rightBodyRect.left, rightBodyRect.top + valuePaint.getTextSize(), labelPaint);
				canvas.drawText(getContext().getString(Q98StringIds.touchView_volume) + ":", rightBodyRect.left, rightBodyRect.top + valuePaint.getTextSize() * 2, labelPaint);

				canvas.drawText(getContext().getString(Q98StringIds.touchView_deal) + ":", rightBodyRect.left, rightBodyRect.top + valuePaint.getTextSize() * 3, highlightPaint);
				canvas.drawText(getContext().getString(Q98StringIds.touchView_volume) + ":", rightBodyRect.left, rightBodyRect.top + valuePaint.getTextSize() * 4, highlightPaint);
			}
			else{
				canvas.drawText(getContext().getString(Q98StringIds.touchView_buy) + ":", rightBodyRect.left, rightBodyRect.top + valuePaint.getTextSize(), labelPaint);
				canvas.drawText(getContext().getString(Q98StringIds.touchView_sell) + ":", rightBodyRect.left, rightBodyRect.top + valuePaint.getTextSize() * 2, labelPaint);
				canvas.drawText(getContext().getString(Q98StringIds.touchView_deal) + ":", rightBodyRect.left, rightBodyRect.top + valuePaint.getTextSize() * 3, labelPaint);
				canvas.drawText(getContext().getString(Q98StringIds.touchView_change) + ":", rightBodyRect.left, rightBodyRect.top + valuePaint.getTextSize() * 4, labelPaint);
				canvas.drawText(getContext().getString(Q98StringIds.touchView_volume) + ":", rightBodyRect.left, rightBodyRect.top + valuePaint.getTextSize() * 5, labelPaint);
			}

			// Leaves labelPaint black, so after the first call the non-compare captions draw in
			// black rather than the colour set in initPaints; the compare branch sets blue again
			// on every call.
			labelPaint.setColor(Color.BLACK);
		}
		else {
			if (TabFragment.trendCompared){
				labelPaint.setARGB(255, 60, 150, 240);
				canvas.drawText(getContext().getString(Q98StringIds.touchView_deal) + ":", leftBodyRect.left, leftBodyRect.top + valuePaint.getTextSize(), labelPaint);
				canvas.drawText(getContext().getString(Q98StringIds.touchView_volume) + ":", leftBodyRect.left, leftBodyRect.top + valuePaint.getTextSize() * 2, labelPaint);

				canvas.drawText(getContext().getString(Q98StringIds.touchView_deal) + ":", leftBodyRect.left, leftBodyRect.top + valuePaint.getTextSize() * 3, highlightPaint);
				canvas.drawText(getContext().getString(Q98StringIds.touchView_volume) + ":", leftBodyRect.left, leftBodyRect.top + valuePaint.getTextSize() * 4, highlightPaint);
			}
			else{
				canvas.drawText(getContext().getString(Q98StringIds.touchView_buy) + ":", leftBodyRect.left, leftBodyRect.top + valuePaint.getTextSize(), labelPaint);
				canvas.drawText(getContext().getString(Q98StringIds.touchView_sell) + ":", leftBodyRect.left, leftBodyRect.top + valuePaint.getTextSize() * 2, labelPaint);
				canvas.drawText(getContext().getString(Q98StringIds.touchView_deal) + ":", leftBodyRect.left, leftBodyRect.top + valuePaint.getTextSize() * 3, labelPaint);
				canvas.drawText(getContext().getString(Q98StringIds.touchView_change) + ":", leftBodyRect.left, leftBodyRect.top + valuePaint.getTextSize() * 4, labelPaint);
				canvas.drawText(getContext().getString(Q98StringIds.touchView_volume) + ":", leftBodyRect.left, leftBodyRect.top + valuePaint.getTextSize() * 5, labelPaint);
			}

			labelPaint.setColor(Color.BLACK);
		}
	}

	/**
	 * The panel goes on the side away from the crosshair: with a bound centre of 300 and
	 * crosshairX 120 it is drawn on the right. It must run before drawQuote and drawValues,
	 * because they read the lineSide it sets. The layered fills give a black border, a teal title
	 * strip and a white body.
	 */
	private void drawPanel(Canvas canvas){

		if (chartView.crosshairX != 0 && ChartView.crosshairVisible){
			if (chartView.crosshairX < chartView.getBoundChartRect().centerX()) {
				canvas.drawRect(rightRect, boxPaint);
				canvas.drawRect(rightTitleRect, titlePaint);
				canvas.drawRect(rightBodyRect, bodyPaint);
				lineSide = LabelSide.Right;
				drawLabels(canvas);
			}
			else {

				canvas.drawRect(leftRect, boxPaint);
				canvas.drawRect(leftTitleRect, titlePaint);
				canvas.drawRect(leftBodyRect, bodyPaint);
				lineSide = LabelSide.Left;
				drawLabels(canvas);
			}
		}
	}

	/**
	 * Trend builds always get black. Otherwise, with a reference of 10.0, 10.5 gives upColor, 9.8
	 * gives downColor, and both 10.0 and a price of 0 give zeroColor.
	 */
	private int priceColor(float price, float refPrice){

		if (Quadetec.isTrend()){
			return Color.BLACK;
		} else {
			if (price == 0) {
				return ChartColors.zeroColor;
			}

			if (price > refPrice) 
				return ChartColors.upColor;
			else if (price < refPrice) 
				return ChartColors.downColor;
			else 
				return ChartColors.zeroColor;
		}
	}

	/**
	 * Uses the same comparison as priceColor without the trend override; callers pass the deal
	 * price rather than the price difference, so the colour reflects the price against the
	 * reference.
	 */
	private int changeColor(float change, float refPrice){
		if(change == 0){
			return ChartColors.zeroColor;
		}

		if(change > refPrice)
			return ChartColors.upColor;
		else if(change < refPrice)
			return ChartColors.downColor;
		else
			return ChartColors.zeroColor;
	}

	/**
	 * Draws the secondary series' record at crosshairX into rows 3 and 4, the rows drawLabels
	 * captions with highlightPaint in compare mode. The commodity is looked up by the secondary
	 * model's code, while the amount is formatted with the selected symbol's code.
	 */
	private void drawValues(Canvas canvas){
		String code = PortfolioManager.getSelectedSymbol();
		ChartModel chartModel = chartView.secondaryModel;
		Commodity c = Commodity.cacheHolder.get(chartModel.getCode());
		if(chartModel != null && chartView.secondaryModel.dealMap.containsKey(chartView.crosshairX)){
			DealRecord deal = chartView.secondaryModel.dealMap.get(chartView.crosshairX);
			PriceRange pv = volumeChartView.secondaryVolumes.get(chartView.crosshairX);

			if (lineSide == LabelSide.Right){

				// The timestamp is written here only when the primary series has no record at this
				// pixel and both models share an id; otherwise drawQuote has already written it in
				// the title strip.
				if(!chartView.primaryModel.dealMap.containsKey(chartView.crosshairX) && chartView.primaryModel.getId() == chartView.secondaryModel.getId()){
					canvas.drawText(RealtimeFragment.formatTime(deal.time), rightBodyRect.right, rightTitleRect.top + 5 + valuePaint.getTextSize() - 5, datePaint);
				}

				// For the HK market only the price row is drawn; other markets also get row 4.
				if(chartModel.getMarket().compareTo("HK")==0){
					valuePaint.setColor(priceColor(deal.dealPrice,chartView.secondaryModel.getReferencePrice()));
					canvas.drawText(PriceFormatter.formatPrice(c, deal.dealPrice), rightBodyRect.right, rightBodyRect.top + valuePaint.getTextSize() * 3, valuePaint);

				}
				else {

					valuePaint.setColor(priceColor(deal.dealPrice,chartView.secondaryModel.getReferencePrice()));
					canvas.drawText(PriceFormatter.formatPrice(c, deal.dealPrice), rightBodyRect.right, rightBodyRect.top + valuePaint.getTextSize() * 3, valuePaint);
					if(pv != null) {
						// The volume row shows the sum of the range's amount and price.
						double v = pv.getPrice();
						canvas.drawText(PriceFormatter.formatAmount(code, pv.getAmount() + v), rightBodyRect.right, rightBodyRect.top + valuePaint.getTextSize() * 4, valuePaint);	
					}
				}
			} 
			else if (lineSide == LabelSide.Left) {


				if(!chartView.primaryModel.dealMap.containsKey(chartView.crosshairX) && chartView.primaryModel.getId() == chartView.secondaryModel.getId()){
					canvas.drawText(RealtimeFragment.formatTime(deal.time), leftBodyRect.right, leftTitleRect.top + 5 + valuePaint.getTextSize() - 5, datePaint);
				}

				if(chartModel.getMarket().compareTo("HK")==0)
				{
					valuePaint.setColor(priceColor(deal.dealPrice, chartView.secondaryModel.getReferencePrice()));	
					canvas.drawText(PriceFormatter.formatPrice(c, deal.dealPrice), leftBodyRect.right, leftBodyRect.top + valuePaint.getTextSize() * 3, valuePaint);
				}
				else
				{
					valuePaint.setColor(priceColor(deal.dealPrice, chartView.secondaryModel.getReferencePrice()));	
					canvas.drawText(PriceFormatter.formatPrice(c, deal.dealPrice), leftBodyRect.right, leftBodyRect.top + valuePaint.getTextSize() * 3, valuePaint);
					if(pv != null) {
						double v = pv.getPrice();
						canvas.drawText(PriceFormatter.formatAmount(code, pv.getAmount() + v), leftBodyRect.right, leftBodyRect.top + valuePaint.getTextSize() * 4, valuePaint);
					}
				}
			}
		}
	}

	/**
	 * First scans the news list for an item near this record's time, and stores the result in the
	 * shared fields that ACTION_DOWN reads later. Then it writes the timestamp into the title
	 * strip and the value column into the body rows, on whichever side lineSide names.
	 */
	private void drawQuote(DealRecord deal, PriceRange pv, Canvas canvas){
		PortfolioManager.getSelectedSymbol();
		Commodity c = Commodity.cacheHolder.get(PortfolioManager.getSelectedSymbol());
		volumeValue = 0;
		spareIndex = 0;
		priceLevel = 0;
		hasNews = false;
		hasLowPrice = false;
		// look for a news item close to the touched time
		for (NewsItem i : (List<NewsItem>)priceList){
			// Each item's date is clamped before matching; a date of 536 or less also raises
			// hasLowPrice, even when that item does not match.
			if (i.getDate() <= 536) {
				priceLevel = 552;
				hasLowPrice = true;
			} else if (i.getDate() >= 810) {
				priceLevel = 803;
			} else {
				priceLevel = i.getDate();
			}

			// A match needs deal.time within priceLevel − 10 to priceLevel + 5. For example, an
			// item dated 600 matches times 590 to 605, and an item dated 500 becomes level 552 and
			// matches times 542 to 557. The first match ends the scan.
			if (deal.time <= priceLevel + 5 && deal.time >= priceLevel - 10){

				spareIndex = i.getSerialNo();

				hasNews = true;
				break;
			}
		}

		boolean isHighlightChart = chartView.primaryModel.isHighlightChart();

		if (lineSide == LabelSide.Right) {
			canvas.drawText(RealtimeFragment.formatTime(deal.time), rightBodyRect.right, rightTitleRect.top + 5 + valuePaint.getTextSize() - 5, datePaint);
			// Compare mode repeats the scan without clearing hasNews or hasLowPrice, so a match
			// from the first scan still counts. It then fills row 1 with the price, row 2 with the
			// volume and row 5 with the news marker.
			if (TabFragment.trendCompared){

				priceLevel = 0;
				spareIndex = 0;
				volumeValue = 0;
				for (NewsItem i : (List<NewsItem>)priceList){
					if (i.getDate() <= 536) {
						priceLevel = 552;
					} else if (i.getDate() >= 810) {
						priceLevel = 803;
					} else {
						priceLevel = i.getDate();
					}

					if (deal.time <= priceLevel + 5 && deal.time >= priceLevel - 10){

						spareIndex = i.getSerialNo();

						hasNews = true;
						break;
					}
				}

				valuePaint.setColor(priceColor(deal.dealPrice, chartView.primaryModel.getReferencePrice()));
				canvas.drawText(PriceFormatter.formatPrice(c, deal.dealPrice), rightBodyRect.right, rightBodyRect.top + valuePaint.getTextSize(), valuePaint);
				if (pv != null)
					canvas.drawText(PriceFormatter.formatVolume(pv.getPrice()+ pv.getAmount(), 6), rightBodyRect.right, rightBodyRect.top + valuePaint.getTextSize() * 2, valuePaint);

				// The news marker needs a match and either a non-app product or the Taiwan market.
				if (hasNews == true && (!Quadetec.isAppProduct() || Quadetec.isTaiwanMarket())){
					valuePaint.setColor(Color.RED);
					canvas.drawText(getContext().getString(Q98StringIds.touchView_news), rightBodyRect.right, rightBodyRect.top + valuePaint.getTextSize() * 5, valuePaint);
				}
			}
			else{
				// HK formats the change with the highlight-chart flag, while other markets pass
				// the commodity; both show the deal price minus the reference price in row 4,
				// under the bid, ask and deal rows.
				if (chartView.primaryModel.getMarket().compareTo("HK") == 0) {
					valuePaint.setColor(priceColor(deal.bidPrice, chartView.primaryModel.getReferencePrice()));
					canvas.drawText(PriceFormatter.formatPrice(c, deal.bidPrice), rightBodyRect.right, rightBodyRect.top + valuePaint.getTextSize() * 1, valuePaint);
					valuePaint.setColor(priceColor(deal.askPrice, chartView.primaryModel.getReferencePrice()));
					canvas.drawText(PriceFormatter.formatPrice(c, deal.askPrice), rightBodyRect.right, rightBodyRect.top + valuePaint.getTextSize() * 2, valuePaint);
					valuePaint.setColor(priceColor(deal.dealPrice, chartView.primaryModel.getReferencePrice()));
					canvas.drawText(PriceFormatter.formatPrice(c, deal.dealPrice), rightBodyRect.right, rightBodyRect.top + valuePaint.getTextSize() * 3, valuePaint);
					valuePaint.setColor(changeColor(deal.dealPrice, chartView.primaryModel.getReferencePrice()));
					canvas.drawText(PriceFormatter.formatChange(deal.dealPrice - chartView.primaryModel.getReferencePrice(), isHighlightChart), rightBodyRect.right, rightBodyRect.top + valuePaint.getTextSize() * 4, valuePaint);
				}
				else{
					valuePaint.setColor(priceColor(deal.bidPrice, chartView.primaryModel.getReferencePrice()));
					canvas.drawText(PriceFormatter.formatPrice(c, deal.bidPrice), rightBodyRect.right, rightBodyRect.top + valuePaint.getTextSize() * 1, valuePaint);
					valuePaint.setColor(priceColor(deal.askPrice, chartView.primaryModel.getReferencePrice()));
					canvas.drawText(PriceFormatter.formatPrice(c, deal.askPrice), rightBodyRect.right, rightBodyRect.top + valuePaint.getTextSize() * 2, valuePaint);
					valuePaint.setColor(priceColor(deal.dealPrice, chartView.primaryModel.getReferencePrice()));
					canvas.drawText(PriceFormatter.formatPrice(c, deal.dealPrice), rightBodyRect.right, rightBodyRect.top + valuePaint.getTextSize() * 3, valuePaint);
					valuePaint.setColor(changeColor(deal.dealPrice, chartView.primaryModel.getReferencePrice()));
					canvas.drawText(PriceFormatter.formatChange(c, deal.dealPrice - chartView.primaryModel.getReferencePrice()), rightBodyRect.right, rightBodyRect.top + valuePaint.getTextSize() * 4, valuePaint);
				}
				// The volume row uses the neutral colour, or black in trend builds, whatever
				// colour the previous row left on valuePaint.
				if (!Quadetec.isTrend()){				
					valuePaint.setColor(ChartColors.zeroColor);
				} else {
					valuePaint.setColor(Color.BLACK);
				}                
				if (pv != null)
					canvas.drawText(PriceFormatter.formatVolume(pv.getPrice()+ pv.getAmount(), 6), rightBodyRect.right, rightBodyRect.top + valuePaint.getTextSize() * 5, valuePaint);
				
				if (hasNews == true && (!Quadetec.isAppProduct() || Quadetec.isTaiwanMarket())){
					valuePaint.setColor(Color.RED);
					// Outside compare mode the news marker moves to row 6, below the five
					// captioned rows.
					canvas.drawText(getContext().getString(Q98StringIds.touchView_news), rightBodyRect.right, rightBodyRect.top + valuePaint.getTextSize() * 6, valuePaint);
				}

			}
		}
		else if (lineSide == LabelSide.Left) {
			// Mirrors the right side into the left body, except that the compare branch does not
			// rescan the news list and relies on the first scan's result.
			canvas.drawText(RealtimeFragment.formatTime(deal.time), leftBodyRect.right, leftTitleRect.top + 5 + valuePaint.getTextSize() - 5, datePaint);
			if (TabFragment.trendCompared){
				valuePaint.setColor(priceColor(deal.dealPrice, chartView.primaryModel.getReferencePrice()));
				canvas.drawText(PriceFormatter.formatPrice(c, deal.dealPrice), leftBodyRect.right, leftBodyRect.top + valuePaint.getTextSize(), valuePaint);
				if (pv != null)
					canvas.drawText(PriceFormatter.formatVolume(pv.getPrice()+ pv.getAmount(), 6), leftBodyRect.right, leftBodyRect.top + valuePaint.getTextSize() * 2, valuePaint);

				if (hasNews == true && (!Quadetec.isAppProduct() || Quadetec.isTaiwanMarket())){
					valuePaint.setColor(Color.RED);
					canvas.drawText(getContext().getString(Q98StringIds.touchView_news), leftBodyRect.right, leftBodyRect.top + valuePaint.getTextSize() * 5, valuePaint);
				}
			}
			else{
				if (chartView.primaryModel.getMarket().compareTo("HK") == 0) {
					valuePaint.setColor(priceColor(deal.bidPrice, chartView.primaryModel.getReferencePrice()));
					canvas.drawText(PriceFormatter.formatPrice(c, deal.bidPrice), leftBodyRect.right, leftBodyRect.top + valuePaint.getTextSize() * 1, valuePaint);
					valuePaint.setColor(priceColor(deal.askPrice, chartView.primaryModel.getReferencePrice()));
					canvas.drawText(PriceFormatter.formatPrice(c, deal.askPrice), leftBodyRect.right,leftBodyRect.top + valuePaint.getTextSize() * 2, valuePaint);
					valuePaint.setColor(priceColor(deal.dealPrice, chartView.primaryModel.getReferencePrice()));
					canvas.drawText(PriceFormatter.formatPrice(c, deal.dealPrice), leftBodyRect.right, leftBodyRect.top + valuePaint.getTextSize() * 3, valuePaint);
					valuePaint.setColor(changeColor(deal.dealPrice, chartView.primaryModel.getReferencePrice()));
					canvas.drawText(PriceFormatter.formatChange(deal.dealPrice - chartView.primaryModel.getReferencePrice(), isHighlightChart), leftBodyRect.right, leftBodyRect.top + valuePaint.getTextSize() * 4, valuePaint);
				}
				else

				{
					valuePaint.setColor(priceColor(deal.bidPrice, chartView.primaryModel.getReferencePrice()));
					canvas.drawText(PriceFormatter.formatPrice(c, deal.bidPrice), leftBodyRect.right, leftBodyRect.top + valuePaint.getTextSize() * 1, valuePaint);
					valuePaint.setColor(priceColor(deal.askPrice, chartView.primaryModel.getReferencePrice()));
					canvas.drawText(PriceFormatter.formatPrice(c, deal.askPrice), leftBodyRect.right, leftBodyRect.top + valuePaint.getTextSize() * 2, valuePaint);
					valuePaint.setColor(priceColor(deal.dealPrice, chartView.primaryModel.getReferencePrice()));
					canvas.drawText(PriceFormatter.formatPrice(c, deal.dealPrice), leftBodyRect.right, leftBodyRect.top + valuePaint.getTextSize() * 3, valuePaint);
					valuePaint.setColor(changeColor(deal.dealPrice, chartView.primaryModel.getReferencePrice()));
					canvas.drawText(PriceFormatter.formatChange(c, deal.dealPrice - chartView.primaryModel.getReferencePrice()), leftBodyRect.right, leftBodyRect.top + valuePaint.getTextSize() * 4, valuePaint);
				}

				if (!Quadetec.isTrend()){
					valuePaint.setColor(ChartColors.zeroColor);
				} else {
					valuePaint.setColor(Color.BLACK);
				}
				if (pv != null)
					canvas.drawText(PriceFormatter.formatVolume(pv.getPrice()+ pv.getAmount(), 6), leftBodyRect.right, leftBodyRect.top + valuePaint.getTextSize() * 5, valuePaint);
				
				if (hasNews == true && (!Quadetec.isAppProduct() || Quadetec.isTaiwanMarket())){
					valuePaint.setColor(Color.RED);
					canvas.drawText(getContext().getString(Q98StringIds.touchView_news), leftBodyRect.right, leftBodyRect.top + valuePaint.getTextSize() * 6, valuePaint);
				}
			}
		}
	}

	/**
	 * ACTION_DOWN and ACTION_UP break out of the switch and reach the panel hit test at the end;
	 * ACTION_MOVE and every other action return early. The method always returns true, so this
	 * view consumes the whole gesture.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		super.onTouchEvent(event);

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:

			lastX = event.getX();
			lastY = event.getY();

			// A tap left of the chart area in compare mode with a pending symbol flips the pin
			// state. All three views and the listeners are redrawn, so both the horizontal line
			// and the overlays switch series together.
			if(lastX > 0 && lastX < chartView.getBoundChartRect().left && 
					TabFragment.trendCompared && (!PortfolioManager.getPendingSymbol().equals(""))){
				if (touchPinned == false){
					touchPinned = true;
					invalidate();
					chartView.invalidate();
					volumeChartView.invalidate();

					notifyRefresh();
				}

				else if (touchPinned == true){
					touchPinned = false;

					invalidate();
					chartView.invalidate();
					volumeChartView.invalidate();

					notifyRefresh();
				}

			}

			// Only acts after drawQuote found a news match; hasNews is set only by drawQuote,
			// which runs after updateRects, so the rectangles exist by then. The hit zone is the
			// bottom strip of a panel, one text height plus 10 pixels tall, and it also needs
			// hasLowPrice.
			if (hasNews){
				switch (lineSide) {
				case Left:
					break;
				case Right:
					if(rightRect.left < event.getX() && event.getX() < rightRect.right && rightRect.bottom - valuePaint.getTextSize() - 10 < event.getY() && event.getY() < rightRect.bottom && hasLowPrice == true){
						selectedIndexes = new int[ChartInfoMineLayout.pendingLeftKeys.size()];
						for (int i = 0;i < ChartInfoMineLayout.pendingLeftKeys.size(); i ++){
							selectedIndexes[i] = ChartInfoMineLayout.pendingLeftKeys.get(i);
						}
					}
					break;
				}
				// the left panel is checked whichever side is shown
				if(leftRect.left < event.getX() && event.getX() < leftRect.right && leftRect.bottom - valuePaint.getTextSize() - 10 < event.getY() && event.getY() < leftRect.bottom && hasLowPrice == true){
					selectedIndexes = new int[ChartInfoMineLayout.pendingLeftKeys.size()];
					for (int i = 0;i < ChartInfoMineLayout.pendingLeftKeys.size(); i ++){
						selectedIndexes[i] = ChartInfoMineLayout.pendingLeftKeys.get(i);
					}
				}
			}

			break;

		case MotionEvent.ACTION_UP:
			break;

		case MotionEvent.ACTION_MOVE:


			curX = event.getX();
			curY = event.getY();

			// while the crosshair is hidden, ignore drags that are too steep
			if (ChartView.crosshairVisible == false){
				// The start y is nudged by one before the slope is taken and restored if the move
				// is rejected. For example, a move with no change in position gives 1 / 0 =
				// Infinity and is dropped, while a flat 10-pixel drag gives 1 / 10 = 0.1 and
				// passes.
				lastY -= 1;

				slope = Math.abs(curY - lastY) / Math.abs(curX - lastX);

				if (slope > tanAngle)
				{
					lastY += 1;
					// Returning here leaves lastX and lastY at the start point, so the next move
					// is measured from the same place.
					return true;
				}
			}

			lastX = curX;
			lastY = curY;

			// A touch over the grid text column clamps the crosshair to the chart's left edge;
			// unlike the in-chart branch, this one does not update the info layout.
			if (event.getX() <= chartView.getGridTextWidth()){
				chartView.crosshairX = (int) chartView.chartRect.left;
				ChartView.crosshairVisible = true;
				invalidate();
				notifyRefresh();
			}

			else if (event.getX() > chartView.getGridTextWidth() && event.getX() < chartView.chartRect.right) {
				chartView.crosshairX = (int)event.getX();
				ChartView.crosshairVisible = true;
				invalidate();
				notifyRefresh();
				updateInfoLayout();
			}

			else if(ChartView.crosshairVisible){

				switch (lineSide) {
				case Left:
					if(leftRect != null && leftRect.left < event.getX() && event.getX() < leftRect.right && leftRect.top < event.getY() && event.getY() < leftRect.bottom){
						ChartView.crosshairVisible = false;
						invalidate();
						notifyRefresh();


					}
					break;
				case Right:
					if(rightRect != null && rightRect.left < event.getX() && event.getX() < rightRect.right && rightRect.top < event.getY() && event.getY() < rightRect.bottom){
						ChartView.crosshairVisible = false;
						invalidate();
						notifyRefresh();
					}
					break;

				}

			}

			return true;

		default:
			return true;
		}

		// Reached only by ACTION_DOWN and ACTION_UP: a tap or release inside the visible panel
		// hides the crosshair and refreshes the info layout.
		if(lineSide == LabelSide.Left){
			if(leftRect != null && leftRect.left < event.getX() && event.getX() < leftRect.right && leftRect.top < event.getY() && event.getY() < leftRect.bottom){
				ChartView.crosshairVisible = false;
				invalidate();
				notifyRefresh();
				updateInfoLayout();
			}
		}

		else if(lineSide == LabelSide.Right){
			if(rightRect != null && rightRect.left < event.getX() && event.getX() < rightRect.right && rightRect.top < event.getY() && event.getY() < rightRect.bottom){
				ChartView.crosshairVisible = false;
				invalidate();
				notifyRefresh();
				updateInfoLayout();
			}
		}

		return true;
	}

	/**
	 * Hides the crosshair for every instance, since the flag is static on ChartView, then redraws
	 * this view and the listeners.
	 */
	public	void hide() {
		ChartView.crosshairVisible = false;
		invalidate();
		notifyRefresh();
	}

	/**
	 * Scans right from crosshairX up to the chart's bound right edge, then left down to the grid
	 * text width, and keeps the first key found on each side, with 0 standing for a side with no
	 * key. If neither side has a key it returns crosshairX. Otherwise it returns whichever value
	 * lies closer to crosshairX, with ties going right: for crosshairX 100 with keys at 90 and 130
	 * it returns 90. A key at pixel 0 counts as not found.
	 */
	public int findNearestIndex(){
		int rightRevel = 0,  leftReveal = 0, i = 0;

		for (i = chartView.crosshairX; i <= chartView.getBoundChartRect().right; i++){
			if (chartView.primaryModel.dealMap.containsKey(i)){
				rightRevel = i;
				break;
			}
			else {
				rightRevel = 0;}

		}


		for (i = chartView.crosshairX; i >= chartView.getGridTextWidth(); i--){
			if (chartView.primaryModel.dealMap.containsKey(i)){
				leftReveal = i;
				break;
			}
			else{leftReveal = 0;}

		}
		if (rightRevel == 0 && leftReveal == 0) {
			return chartView.crosshairX;
		}

		else{
			if (Math.abs(chartView.crosshairX - leftReveal) < Math.abs(chartView.crosshairX - rightRevel)){
				return leftReveal;}
			else {return rightRevel;}}
	}

	/**
	 * Either listener may be absent; only those set by the setup methods are invalidated.
	 */
	public void notifyRefresh() {
		if(refreshListener != null)
			refreshListener.invalidate();
		if(secondaryRefresher != null)
			secondaryRefresher.invalidate();
	}

	/**
	 * Only acts in compare mode with a pending symbol. The primary price is formatted with the
	 * selected symbol's commodity and the secondary price with the pending symbol's; a series with
	 * no record at crosshairX leaves its text empty. Both colours are white unless this is a trend
	 * build with trendFlag off, which gives black.
	 */
	public void updateInfoLayout() {
		String primaryText="", secondaryText="";

		int out = Color.WHITE;
		int in = Color.WHITE;

		if(TabFragment.trendCompared && (!PortfolioManager.getPendingSymbol().equals(""))){
			if(chartView.primaryModel != null && chartView.primaryModel.dealMap.containsKey(chartView.crosshairX))
			{
				Commodity c = Commodity.cacheHolder.get(PortfolioManager.getSelectedSymbol());


				primaryText = PriceFormatter.formatPrice(c, chartView.primaryModel.dealMap.get(chartView.crosshairX).dealPrice);

			}

			if(chartView.secondaryModel != null && chartView.secondaryModel.dealMap.containsKey(chartView.crosshairX))
			{
				Commodity c = Commodity.cacheHolder.get(PortfolioManager.getPendingSymbol());
				secondaryText =   PriceFormatter.formatPrice(c, chartView.secondaryModel.dealMap.get(chartView.crosshairX).dealPrice);	

			}


			if (!Quadetec.isTrend()){
				out = Color.WHITE;
				in = Color.WHITE;
			} else {
				if (TabFragment.trendFlag) {
					out = Color.WHITE;
					in = Color.WHITE;
				} else {
					out = Color.BLACK;
					in = Color.BLACK;
				}
			}
			if(infoLayout != null)
				infoLayout.setComparedTexts(primaryText, out, secondaryText, in);
		}
	}


}
