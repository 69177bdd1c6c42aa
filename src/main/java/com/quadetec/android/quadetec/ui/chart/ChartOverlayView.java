/*
 * Draws, on top of a chart, the deal price of the point under the user's touch as a coloured text
 * label on the bottom edge. onMeasure records the view size into chartWidth and chartHeight. Each
 * onDraw keeps the canvas, lays out six label boxes in computeRects, then calls drawLabels; the
 * boxes depend on the static screen sizes in FragmentTabActivity, the trend-compare flag and the
 * selected symbol's security category. drawLabels maps chartView's crosshair x to a record in its
 * primary model and uses that record's time as the key into tradeData, whose dealPrice is drawn;
 * when the touched column has no record it falls back to findNearestX. chartView, volumeChartView,
 * tradeData and paint are not assigned in this class and must be set before the first draw.
 */
package com.quadetec.android.quadetec.ui.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;
import android.util.AttributeSet;
import android.content.Context;
import android.view.View;

import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.data.format.SecurityType;
import com.quadetec.android.quadetec.ui.fragment.FragmentTabActivity;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;
import com.quadetec.android.quadetec.ui.util.ChartColors;

/**
 * Holds no chart data of its own: every value it shows is read at draw time from chartView,
 * tradeData and static state in other classes.
 */
public class ChartOverlayView extends View {

    /**
     * None of the constructors sets up the paint or the chart references, so the fields read in
     * onDraw must be assigned separately.
     */
    public ChartOverlayView(Context context) {
        super(context);
    }

    /**
     * Used when the view is inflated from XML.
     */
    public ChartOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Also takes a default style attribute, passed straight to View.
     */
    public ChartOverlayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    static AxisSide alignment = AxisSide.Right;
    /**
     * Measured size of this view, refreshed in onMeasure; chartWidth is the right edge a label is
     * clamped to and chartHeight - 1 is the text baseline.
     */
    public int chartHeight;
    public int chartWidth;
    /**
     * Horizontal offset of the chart area: subtracted from the crosshair x to place labels and
     * added to the left boxes' x; it stays 0 unless set from outside this class.
     */
    public int chartLeft;

    /**
     * The chart view whose selected point is labelled.
     */
    ChartView chartView;
    /**
     * Only its primaryVolumes map is read, at the same x used for the deal record.
     */
    VolumeChartView volumeChartView;

    /**
     * Preset color.
     */
    public static int[] colors = new int[]{
        Color.argb(255, 60, 150, 240),
        Color.argb(255, 255, 255, 0),
        Color.argb(255, 90, 240, 240),
        Color.argb(255, 200, 150, 80),
        Color.argb(255, 140, 180, 99),
        Color.argb(255, 120, 130, 200),
        Color.argb(255, 170, 210, 210),
    };
    /**
     * Shared paint; drawLabels changes its colour and alignment for every label, and its text size
     * raises some boxes in computeRects.
     */
    Paint paint;
    /**
     * Second data set whose dealMap is keyed by record time, not by x; it supplies the price that
     * is actually drawn.
     */
    ChartModel tradeData;

    /**
     * Whether to draw.
     */
    public static boolean drawEnabled = false;
    /**
     * Left and right boxes and their top and bottom bands, rebuilt by computeRects on each draw.
     */
    private RectF leftRect;
    private RectF rightRect;
    private RectF rightTopRect;
    private RectF leftTopRect;
    private RectF leftBottomRect;
    private RectF rightBottomRect;
    /**
     * Last canvas passed to onDraw.
     */
    Canvas canvas;
    private int bottomOffset;


    /**
     * Called by the Android framework on Screen update. Lays out the boxes
     * and draws the deal price label of the selected point.
     *
     * @param canvas The Canvas in which to draw.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.canvas = canvas;
        // Boxes are rebuilt on every draw because they depend on getBottom(), chartView's bound
        // chart rect and the paint text size, so a layout change is picked up on the next frame.
        computeRects();
        drawLabels(canvas);

    }


    /**
     * Lays out the left and right boxes for the current screen size and security type.
     */
    private void computeRects() {
        // Trend-compare mode uses its own size table; otherwise the layout depends on whether the
        // selected security is a warrant.
        if (TabFragment.trendCompared) {

            // Branches are tried in order, so for a smallest width of 360 only the first height
            // bound that fits applies: a height of 1000 skips this one and takes the 1280 branch.
            // A height of 0 matches none and falls through to the last else.
            if (FragmentTabActivity.smallestScreenWidth == 360 && FragmentTabActivity.screenHeight <= 960
                    && FragmentTabActivity.screenHeight != 0) {
                // Left box: 150 px wide from chartLeft + 10, 210 px tall ending 20 px above the
                // view bottom; with getBottom() 800 it spans y 570 to 780. This geometry is the
                // same as the fallback branch.
                leftRect = new RectF(chartLeft + 10,
                        getBottom() - 210 - 20,
                        chartLeft + 160,
                        getBottom() - 20);

                // The right box mirrors the left one, inset 10 px from the right edge of
                // chartView's bound chart rect instead of from chartLeft.
                rightRect = new RectF(chartView.getBoundChartRect().right - 160,
                        getBottom() - 210 - 20,
                        chartView.getBoundChartRect().right - 10,
                        getBottom() - 20);

                // The top band starts 1 px inside the box and ends 130 px above its bottom; with
                // the 800 example it runs from y 571 to 650.
                leftTopRect = new RectF(leftRect.left + 1,
                        leftRect.top + 1,
                        leftRect.right,
                        leftRect.bottom - 130);

                rightTopRect = new RectF(rightRect.left + 1,
                        rightRect.top + 1,
                        rightRect.right,
                        rightRect.bottom - 130);

                // The bottom band starts 165 px above the box bottom and is inset 1 px on the
                // left, right and bottom; with the 800 example it runs from y 615 to 779.
                leftBottomRect = new RectF(leftRect.left + 1,
                        leftRect.bottom - 165,
                        leftRect.right - 1,
                        leftRect.bottom - 1);

                rightBottomRect = new RectF(rightRect.left + 1,
                        rightRect.bottom - 165,
                        rightRect.right - 1,
                        rightRect.bottom - 1);
            } else if (FragmentTabActivity.smallestScreenWidth == 360 && FragmentTabActivity.screenHeight <= 1280
                    && FragmentTabActivity.screenHeight != 0) {
                // The box is 200 px wide; its top is 310 px plus bottomOffset above the bottom and
                // its bottom 45 px above, so it is 265 px tall when bottomOffset is 0.
                leftRect = new RectF(chartLeft + 10,
                        getBottom() - 310 - bottomOffset,
                        chartLeft + 10 + 200,
                        getBottom() - 45);

                rightRect = new RectF(chartView.getBoundChartRect().right - 10 - 200,
                        getBottom() - 310 - bottomOffset,
                        chartView.getBoundChartRect().right - 10,
                        getBottom() - 45);

                // Bands split at 190 px (top band end) and 210 px (bottom band start) above the
                // box bottom.
                leftTopRect = new RectF(leftRect.left + 1,
                        leftRect.top + 1,
                        leftRect.right,
                        leftRect.bottom - 190);

                rightTopRect = new RectF(rightRect.left + 1,
                        rightRect.top + 1,
                        rightRect.right,
                        rightRect.bottom - 190);

                leftBottomRect = new RectF(leftRect.left + 1,
                        leftRect.bottom - 210,
                        leftRect.right - 1,
                        leftRect.bottom - 1);

                rightBottomRect = new RectF(rightRect.left + 1,
                        rightRect.bottom - 210,
                        rightRect.right - 1,
                        rightRect.bottom - 1);
            } else if (FragmentTabActivity.smallestScreenWidth == 360 && FragmentTabActivity.screenHeight <= 1920
                    && FragmentTabActivity.screenHeight != 0) {
                // Largest trend-compare entry: 325 px wide (x chartLeft + 16 to chartLeft + 341)
                // and 430 px tall, from 503 to 73 px above the bottom.
                leftRect = new RectF(chartLeft + 16,
                        getBottom() - 503 - bottomOffset,
                        chartLeft + 341,
                        getBottom() - 73);

                rightRect = new RectF(chartView.getBoundChartRect().right - 341,
                        getBottom() - 503 - bottomOffset,
                        chartView.getBoundChartRect().right - 16,
                        getBottom() - 73);

                // Bands split at 308 and 341 px above the box bottom.
                leftTopRect = new RectF(leftRect.left + 1,
                        leftRect.top + 1,
                        leftRect.right,
                        leftRect.bottom - 308);

                rightTopRect = new RectF(rightRect.left + 1,
                        rightRect.top + 1,
                        rightRect.right,
                        rightRect.bottom - 308);

                leftBottomRect = new RectF(leftRect.left + 1,
                        leftRect.bottom - 341,
                        leftRect.right - 1,
                        leftRect.bottom - 1);

                rightBottomRect = new RectF(rightRect.left + 1,
                        rightRect.bottom - 341,
                        rightRect.right - 1,
                        rightRect.bottom - 1);
            } else {
                // Fallback for every other screen, including a zero height or a smallest width
                // other than 360.
                leftRect = new RectF(chartLeft + 10,
                        getBottom() - 210 - 20,
                        chartLeft + 160,
                        getBottom() - 20);

                rightRect = new RectF(chartView.getBoundChartRect().right - 160,
                        getBottom() - 210 - 20,
                        chartView.getBoundChartRect().right - 10,
                        getBottom() - 20);

                leftTopRect = new RectF(leftRect.left + 1,
                        leftRect.top + 1,
                        leftRect.right,
                        leftRect.bottom - 130);

                rightTopRect = new RectF(rightRect.left + 1,
                        rightRect.top + 1,
                        rightRect.right,
                        rightRect.bottom - 130);

                leftBottomRect = new RectF(leftRect.left + 1,
                        leftRect.bottom - 165,
                        leftRect.right - 1,
                        leftRect.bottom - 1);

                rightBottomRect = new RectF(rightRect.left + 1,
                        rightRect.bottom - 165,
                        rightRect.right - 1,
                        rightRect.bottom - 1);
            }
        } else {
            // The security category comes from the cache entry of the selected symbol, and the
            // lookup result is dereferenced directly, so that entry must exist whenever the
            // overlay draws outside trend-compare mode.
            final SecurityType security =
                    Commodity.cacheHolder.get(PortfolioManager.getSelectedSymbol()).getCategory();
            // Warrants get narrower, shorter boxes: 90 px wide and sitting directly on the bottom
            // minus bottomOffset.
            if (security == SecurityType.Warrant) {
                // Only one size bound here, so any height from 1 to 1280 on a smallest width of
                // 360 takes this branch.
                if (FragmentTabActivity.smallestScreenWidth == 360 && FragmentTabActivity.screenHeight <= 1280
                        && FragmentTabActivity.screenHeight != 0) {
                    leftRect = new RectF(chartLeft + 10,
                            getBottom() - 110 - bottomOffset,
                            chartLeft + 100,
                            getBottom() - bottomOffset);

                    rightRect = new RectF(chartView.getBoundChartRect().right - 100,
                            getBottom() - 300 - bottomOffset,
                            chartView.getBoundChartRect().right - 10,
                            getBottom() - bottomOffset);

                    // Bands: the top one ends 55 px above the box bottom and the bottom one starts
                    // 85 px above it.
                    leftTopRect = new RectF(leftRect.left + 1,
                            leftRect.top + 1,
                            leftRect.right,
                            leftRect.bottom - 55);

                    rightTopRect = new RectF(rightRect.left + 1,
                            rightRect.top + 1,
                            rightRect.right,
                            rightRect.bottom - 55);

                    leftBottomRect = new RectF(leftRect.left + 1,
                            leftRect.bottom - 85,
                            leftRect.right - 1,
                            leftRect.bottom - 1);

                    rightBottomRect = new RectF(rightRect.left + 1,
                            rightRect.bottom - 85,
                            rightRect.right - 1,
                            rightRect.bottom - 1);
                } else {
                    // Default warrant layout; with getBottom() 600 and bottomOffset 0, the left
                    // box spans x chartLeft + 10 to chartLeft + 100 and y 490 to 600.
                    leftRect = new RectF(chartLeft + 10,
                            getBottom() - 110 - bottomOffset,
                            chartLeft + 100,
                            getBottom() - bottomOffset);

                    rightRect = new RectF(chartView.getBoundChartRect().right - 100,
                            getBottom() - 110 - bottomOffset,
                            chartView.getBoundChartRect().right - 10,
                            getBottom() - bottomOffset);

                    leftTopRect = new RectF(leftRect.left + 1,
                            leftRect.top + 1,
                            leftRect.right,
                            leftRect.bottom - 55);

                    rightTopRect = new RectF(rightRect.left + 1,
                            rightRect.top + 1,
                            rightRect.right,
                            rightRect.bottom - 55);

                    leftBottomRect = new RectF(leftRect.left + 1,
                            leftRect.bottom - 85,
                            leftRect.right - 1,
                            leftRect.bottom - 1);

                    rightBottomRect = new RectF(rightRect.left + 1,
                            rightRect.bottom - 85,
                            rightRect.right - 1,
                            rightRect.bottom - 1);
                }
            } else {
                // In the smallest and fallback sizes, non-warrant boxes are raised by one line of
                // text: each top and each band boundary also subtracts paint.getTextSize().
                if (FragmentTabActivity.smallestScreenWidth == 360 && FragmentTabActivity.screenHeight <= 960
                        && FragmentTabActivity.screenHeight != 0) {
                    // With text size 30 and getBottom() 800, the box spans y 535 to 775, 240 px
                    // tall instead of 210.
                    leftRect = new RectF(chartLeft + 10,
                            getBottom() - 210 - 25 - paint.getTextSize(),
                            chartLeft + 160,
                            getBottom() - 25);

                    rightRect = new RectF(chartView.getBoundChartRect().right - 160,
                            getBottom() - 210 - 25 - paint.getTextSize(),
                            chartView.getBoundChartRect().right - 10,
                            getBottom() - 25);

                    leftTopRect = new RectF(leftRect.left + 1,
                            leftRect.top + 1,
                            leftRect.right,
                            leftRect.bottom - 130 - paint.getTextSize());

                    rightTopRect = new RectF(rightRect.left + 1,
                            rightRect.top + 1,
                            rightRect.right,
                            rightRect.bottom - 130 - paint.getTextSize());

                    leftBottomRect = new RectF(leftRect.left + 1,
                            leftRect.bottom - 165 - paint.getTextSize(),
                            leftRect.right - 1,
                            leftRect.bottom - 1);

                    rightBottomRect = new RectF(rightRect.left + 1,
                            rightRect.bottom - 165 - paint.getTextSize(),
                            rightRect.right - 1,
                            rightRect.bottom - 1);
                } else if (FragmentTabActivity.smallestScreenWidth == 360 && FragmentTabActivity.screenHeight <= 1280
                        && FragmentTabActivity.screenHeight != 0) {
                    // Taller than the trend-compare equivalent: the top is 360 rather than 310 px
                    // above the bottom, with bands split at 210 and 250 px.
                    leftRect = new RectF(chartLeft + 10,
                            getBottom() - 360 - bottomOffset,
                            chartLeft + 10 + 200,
                            getBottom() - 45);

                    rightRect = new RectF(chartView.getBoundChartRect().right - 10 - 200,
                            getBottom() - 360 - bottomOffset,
                            chartView.getBoundChartRect().right - 10,
                            getBottom() - 45);

                    leftTopRect = new RectF(leftRect.left + 1,
                            leftRect.top + 1,
                            leftRect.right,
                            leftRect.bottom - 210);

                    rightTopRect = new RectF(rightRect.left + 1,
                            rightRect.top + 1,
                            rightRect.right,
                            rightRect.bottom - 210);

                    leftBottomRect = new RectF(leftRect.left + 1,
                            leftRect.bottom - 250,
                            leftRect.right - 1,
                            leftRect.bottom - 1);

                    rightBottomRect = new RectF(rightRect.left + 1,
                            rightRect.bottom - 250,
                            rightRect.right - 1,
                            rightRect.bottom - 1);
                } else if (FragmentTabActivity.smallestScreenWidth == 360 && FragmentTabActivity.screenHeight <= 1920
                        && FragmentTabActivity.screenHeight != 0) {
                    // The top rises to 585 px above the bottom, giving a 512 px tall box, with
                    // bands split at 341 and 406 px.
                    leftRect = new RectF(chartLeft + 16,
                            getBottom() - 585 - bottomOffset,
                            chartLeft + 341,
                            getBottom() - 73);

                    rightRect = new RectF(chartView.getBoundChartRect().right - 341,
                            getBottom() - 585 - bottomOffset,
                            chartView.getBoundChartRect().right - 16,
                            getBottom() - 73);

                    leftTopRect = new RectF(leftRect.left + 1,
                            leftRect.top + 1,
                            leftRect.right,
                            leftRect.bottom - 341);

                    rightTopRect = new RectF(rightRect.left + 1,
                            rightRect.top + 1,
                            rightRect.right,
                            rightRect.bottom - 341);

                    leftBottomRect = new RectF(leftRect.left + 1,
                            leftRect.bottom - 406,
                            leftRect.right - 1,
                            leftRect.bottom - 1);

                    rightBottomRect = new RectF(rightRect.left + 1,
                            rightRect.bottom - 406,
                            rightRect.right - 1,
                            rightRect.bottom - 1);
                } else {
                    // Fallback for non-warrants; same as the 960 branch except that the bottom
                    // margin is 20 px instead of 25.
                    leftRect = new RectF(chartLeft + 10,
                            getBottom() - 210 - 20 - paint.getTextSize(),
                            chartLeft + 160,
                            getBottom() - 20);

                    rightRect = new RectF(chartView.getBoundChartRect().right - 160,
                            getBottom() - 210 - 20 - paint.getTextSize(),
                            chartView.getBoundChartRect().right - 10,
                            getBottom() - 20);

                    leftTopRect = new RectF(leftRect.left + 1,
                            leftRect.top + 1,
                            leftRect.right,
                            leftRect.bottom - 130 - paint.getTextSize());

                    rightTopRect = new RectF(rightRect.left + 1,
                            rightRect.top + 1,
                            rightRect.right,
                            rightRect.bottom - 130 - paint.getTextSize());

                    leftBottomRect = new RectF(leftRect.left + 1,
                            leftRect.bottom - 165 - paint.getTextSize(),
                            leftRect.right - 1,
                            leftRect.bottom - 1);

                    rightBottomRect = new RectF(rightRect.left + 1,
                            rightRect.bottom - 165 - paint.getTextSize(),
                            rightRect.right - 1,
                            rightRect.bottom - 1);
                }
            }

        }
    }


    /**
     * Do the actual task of drawing the labels.
     *
     * @param canvas The Canvas in which to draw.
     */
    private void drawLabels(Canvas canvas) {
        // The symbol is used only to format the price text.
        String symbol = PortfolioManager.getSelectedSymbol();

        // Labels are drawn in this view's coordinates, so chart x values are shifted left by
        // chartLeft.
        int left = chartLeft;

        // A label appears only while the chart is touched; a crosshair x of 0 is treated as no
        // selection.
        if (chartView.crosshairX != 0 && ChartView.touching) {
            // In trend-compare mode with a pending symbol other than the empty string, only an
            // exact hit at the crosshair draws a label; otherwise the else branch below also tries
            // the nearest column.
            if (TabFragment.trendCompared &&
                    !PortfolioManager.getPendingSymbol().equals("")) {
                // The crosshair x must be a key of the primary deal map; its record's time then
                // links to tradeData.
                if (chartView.primaryModel.dealMap.containsKey(chartView.crosshairX)) {
                    DealRecord record = (DealRecord) chartView.primaryModel.dealMap.get
                            (chartView.crosshairX);
                    PriceRange priceRange = (PriceRange) volumeChartView.primaryVolumes.get
                            (chartView.crosshairX);
                    if (tradeData.dealMap != null) {
                        DealRecord tradeRecord =
                                (DealRecord) tradeData.dealMap.get(record.time);
                        Log.d("test", "scvi:" + chartView.crosshairX);
                        // Draws only if tradeData has a record at the same time; that record's
                        // dealPrice sets both the text and the colour.
                        if (tradeData.dealMap.containsKey(record.time)) {
                            Log.d("test", "scviTime:" + tradeRecord.time);
                            Log.d("test", "scviDealPrice:" + tradeRecord.dealPrice);
                            setPaintColor(paint, tradeRecord.dealPrice);

                            paint.setTextAlign(Paint.Align.CENTER);
                            // Keeps the label inside the view. If centring at x - left would push
                            // half the text past the left edge, the text is left-aligned at 0; if
                            // it would push past chartWidth, it is right-aligned there; otherwise
                            // it is centred. E.g. with text 80 px wide, chartWidth 600 and left 0:
                            // x 30 is left-aligned at 0, x 570 right-aligned at 600, x 300 centred
                            // at 300.
                            if (chartView.crosshairX - left <= paint.measureText(PriceFormatter.formatPrice(symbol, tradeRecord.dealPrice)) / 2F) {
                                paint.setTextAlign(Paint.Align.LEFT);
                                // A baseline of chartHeight - 1 puts the text on the bottom edge
                                // of the view.
                                canvas.drawText(PriceFormatter.formatPrice(symbol, tradeRecord.dealPrice),
                                        0,
                                        chartHeight - 1,
                                        paint);
                            } else if (chartView.crosshairX - left >= chartWidth -
                                    paint.measureText(PriceFormatter.formatPrice(symbol, tradeRecord.dealPrice)) / 2F) {
                                paint.setTextAlign(Paint.Align.RIGHT);
                                canvas.drawText(PriceFormatter.formatPrice(symbol, tradeRecord.dealPrice),
                                        (chartWidth),
                                        chartHeight - 1,
                                        paint);
                            } else {
                                paint.setTextAlign(Paint.Align.CENTER);
                                canvas.drawText(PriceFormatter.formatPrice(symbol, tradeRecord.dealPrice),
                                        (chartView.crosshairX - left),
                                        chartHeight - 1,
                                        paint);
                            }
                        }
                    }
                }
            } else {
                // Same exact-hit drawing as above, used outside trend-compare mode or when there
                // is no pending symbol.
                if (chartView.primaryModel.dealMap.containsKey(chartView.crosshairX)) {
                    DealRecord record = (DealRecord) chartView.primaryModel.dealMap.get
                            (chartView.crosshairX);
                    PriceRange priceRange = (PriceRange) volumeChartView.primaryVolumes.get
                            (chartView.crosshairX);
                    if (tradeData.dealMap != null) {
                        DealRecord tradeRecord =
                                (DealRecord) tradeData.dealMap.get(record.time);
                        Log.d("test", "scvi:" + chartView.crosshairX);
                        if (tradeData.dealMap.containsKey(record.time)) {
                            Log.d("test", "scvi:" + tradeRecord.time);
                            Log.d("test", "scvi:" + tradeRecord.dealPrice);
                            setPaintColor(paint, tradeRecord.dealPrice);

                            paint.setTextAlign(Paint.Align.CENTER);
                            if (chartView.crosshairX - left <= paint.measureText(PriceFormatter.formatPrice(symbol, tradeRecord.dealPrice)) / 2F) {
                                paint.setTextAlign(Paint.Align.LEFT);
                                canvas.drawText(PriceFormatter.formatPrice(symbol, tradeRecord.dealPrice),
                                        0,
                                        chartHeight - 1,
                                        paint);
                            } else if (chartView.crosshairX - left >= chartWidth -
                                    paint.measureText(PriceFormatter.formatPrice(symbol, tradeRecord.dealPrice)) / 2F) {
                                paint.setTextAlign(Paint.Align.RIGHT);
                                canvas.drawText(PriceFormatter.formatPrice(symbol, tradeRecord.dealPrice),
                                        (chartWidth),
                                        chartHeight - 1,
                                        paint);
                            } else {
                                paint.setTextAlign(Paint.Align.CENTER);
                                canvas.drawText(PriceFormatter.formatPrice(symbol, tradeRecord.dealPrice),
                                        (chartView.crosshairX - left),
                                        chartHeight - 1,
                                        paint);
                            }
                        }
                    }
                } else if (chartView.primaryModel.dataSource != null) {
                    // With no record at the crosshair, the label snaps to the closest column that
                    // has one, provided the primary model has a data source; each findNearestX
                    // call here rescans the columns.
                    DealRecord record = (DealRecord) chartView.primaryModel.dealMap.get
                            (findNearestX());
                    PriceRange priceRange = (PriceRange) volumeChartView.primaryVolumes.get
                            (findNearestX());
                    if (tradeData.dealMap != null) {
                        if (tradeData != null) {
                            // If neither scan found a record, findNearestX returns the touched x,
                            // which has no record, so nothing is drawn.
                            if (chartView.primaryModel.dealMap.containsKey(findNearestX())) {
                                DealRecord tradeRecord =
                                        (DealRecord) tradeData.dealMap.get(record.time);
                                if (record != null) {
                                    if (tradeData.dealMap.containsKey(record.time)) {
                                        setPaintColor(paint, tradeRecord.dealPrice);

                                        paint.setTextAlign(Paint.Align.CENTER);
                                        Log.d("test", "measureText:" + paint.measureText(PriceFormatter.formatPrice(symbol, tradeRecord.dealPrice)));
                                        // Same edge clamping as the exact-hit case, measured from
                                        // the snapped x instead of the touch.
                                        if (findNearestX() - left <= paint.measureText(PriceFormatter.formatPrice(symbol, tradeRecord.dealPrice)) / 2F) {
                                            paint.setTextAlign(Paint.Align.LEFT);
                                            canvas.drawText(PriceFormatter.formatPrice(symbol, tradeRecord.dealPrice),
                                                    0,
                                                    chartHeight - 1,
                                                    paint);
                                        } else if (findNearestX() - left >= chartWidth -
                                                paint.measureText(PriceFormatter.formatPrice(symbol, tradeRecord.dealPrice)) / 2F) {
                                            paint.setTextAlign(Paint.Align.RIGHT);
                                            canvas.drawText(PriceFormatter.formatPrice(symbol, tradeRecord.dealPrice),
                                                    (chartWidth),
                                                    (chartHeight - 1),
                                                    paint);
                                        } else {
                                            paint.setTextAlign(Paint.Align.CENTER);
                                            canvas.drawText(PriceFormatter.formatPrice(symbol, tradeRecord.dealPrice),
                                                    (findNearestX() - left),
                                                    chartHeight - 1,
                                                    paint);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }


        }
    }


    /**
     * Colours a price by sign: positive red, negative green, zero in ChartColors.zeroColor; NaN
     * fails both comparisons and also gets the zero colour.
     */
    private void setPaintColor(Paint paint, float dealPrice) {
        if (dealPrice > 0) {
            paint.setColor(0xFFFF0000);
        } else if (dealPrice < 0) {
            paint.setColor(Color.rgb(8, 146, 43));
        } else {
            paint.setColor(ChartColors.zeroColor);
        }
    }

    /**
     * Returns the x nearest to the touched x that has a record, or the touched x
     * when none is found on either side.
     */
    public int findNearestX() {

        // Both scans start at the crosshair itself, so an x that has a record is returned
        // unchanged.
        final int scvi = chartView.crosshairX;
        int absoluteLeft = 0;
        int absoluteRight = 0;

        // Scans right up to and including the right edge of the bound chart rect, stopping at the
        // first x with a record.
        for (int right = scvi; right <= chartView.getBoundChartRect().right; right++) {
            if (chartView.primaryModel.dealMap.containsKey(right)) {
                absoluteRight = right;
                break;
            }
        }


        // Scans left down to and including chartView.getGridTextWidth(), stopping at the first x
        // with a record.
        for (int left = scvi; left >= chartView.getGridTextWidth(); left--) {
            if (chartView.primaryModel.dealMap.containsKey(left)) {
                absoluteLeft = left;
                break;
            }

        }

        // 0 doubles as not found, so when neither scan hits, the touched x is returned.
        if (absoluteRight == 0 && absoluteLeft == 0) {
            return scvi;
        }

        // Picks the closer side and prefers the right on a tie: a touch at 200 with records at 195
        // and 210 gives 195; with records at 195 and 205 it gives 205.
        return (Math.abs(scvi - absoluteLeft) < Math.abs(scvi - absoluteRight)) ? absoluteLeft : absoluteRight;
    }

    /**
     * Lets View resolve the size from the measure specs, then keeps it in chartWidth and
     * chartHeight for label placement; setMeasuredDimension re-applies the same values.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        chartWidth = getMeasuredWidth();
        chartHeight = getMeasuredHeight();
        setMeasuredDimension(chartWidth, chartHeight);
    }


}
