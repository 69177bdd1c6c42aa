/*
 * Draws a volume panel for a price chart, either as bars rising from the bottom or as split in/out
 * bars around a center line, depending on chartType. bind() copies the models from a ChartView and
 * sizes the plot. Each onDraw rebuilds plotRect, caches the visible bar range, groups ticks into
 * one bucket per x pixel column, and then paints the buckets, scale, time grid and border. The
 * primary and compared series share plotRect, the primary's startIndex and barCount, and the
 * single maxVolume field, so the range must be cached before bucketing and the scale drawn before
 * Volume bars.
 */
package com.quadetec.android.quadetec.ui.chart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.data.format.SecurityType;
import com.quadetec.android.quadetec.data.tick.TickView;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;
import com.quadetec.android.quadetec.ui.util.InfoMsg;
import com.quadetec.android.resources.R;

import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * bind() must run before the first draw or refresh, because onDraw and refresh dereference
 * chartView and primaryModel directly.
 */
public class VolumeChartView extends View {

    /**
     * Left inset of the plot, taken from borderWidth; the strip to its left holds the
     * right-aligned scale labels drawn at plotRect.left - 5.
     */
    private int plotInset;
    /**
     * Plot area in view pixels. Bucket x keys, bar heights and grid lines are all derived from it,
     * so it must be rebuilt before ticks are bucketed.
     */
    private RectF plotRect;
    /**
     * Integer center of plotRect and the zero line for InOutRange bars: out amounts rise above it
     * and in amounts hang below it.
     */
    int plotCenterY;

    /**
     * Static, so every instance shares these sizes; they are written by setDimensions and
     * onLayout.
     */
    private static int viewWidth;
    private static int viewHeight;

    private InfoMsg infoMsg;

    /**
     * Captured once in bind(). If the ChartView later replaces its model, bind() must be called
     * again for this reference to follow.
     */
    ChartModel primaryModel;
    ChartModel secondaryModel;

    /**
     * Holds a RectF that is separate from plotRect but has the same bounds, handed out through
     * getBoundChartRect.
     */
    private RectF boundChartRect;

    /**
     * Supplies the models and the compared series, and is invalidated together with this view when
     * the mode changes.
     */
    ChartView chartView;

    /**
     * Visible range of the primary model, cached by updatePrimaryRange. barCount is the divisor
     * that turns a bar position into an x pixel for both series.
     */
    int startIndex;
    int endIndex;
    int barCount;
    /**
     * Start of the compared model's range. The difference secondStartIndex - startIndex shifts the
     * compared ticks onto the primary's x axis.
     */
    int secondStartIndex;
    int secondEndIndex;
    int secondBarCount;

    /**
     * Top of the Volume-mode axis, a multiple of gridCount written by drawVolumeScale. drawInBar
     * and drawOutBar divide by it, so the scale is drawn before the bars in each pass.
     */
    private int volumeScaleMax;
    /**
     * Volume mode draws gridCount - 1 inner lines. InOutRange uses gridCount / 2 steps per side,
     * and with 4 that means the center line plus one line on each side.
     */
    int gridCount = 4;
    
    /**
     * Selects both how ticks are bucketed and how the buckets are drawn; setVolumeChartType
     * rebuilds the maps when it changes.
     */
    public ChartMode chartType = ChartMode.Volume;
    
    /**
     * Read from resources when the view is constructed and used as the left plot inset.
     */
    public int borderWidth = (int) getResources().getDimension(R.dimen.priceBorderWidth);

    /**
     * Buckets keyed by x pixel column, and TreeMap iterates them left to right. Values come from a
     * volume sum in Volume mode, or from out and in amounts in InOutRange mode.
     */
    SortedMap<Integer, PriceRange> primaryVolumes = new TreeMap<Integer, PriceRange>();
    SortedMap<Integer, PriceRange> secondaryVolumes = new TreeMap<Integer, PriceRange>();

    /**
     * Largest bucket value from the most recent rebuild. The primary and compared rebuilds both
     * reset it, so it reflects whichever ran last.
     */
    Double maxVolume = 0.0;

    /*
     * @param chartr: ChartView
     * @param width : chart wdith
     * @param height: chart height
     */
    public void bind(ChartView chartr, int width, int height, InfoMsg infoMsg) {
        // initPaints reads the category of the selected symbol from Commodity.cacheHolder, so that
        // entry must exist when bind is called.
        this.primaryModel = chartr.primaryModel;
        this.secondaryModel = chartr.secondaryModel;
        this.chartView = chartr;
        initPaints();
        // Sizes the plot from the caller's values before layout; onDraw later resets the size from
        // the view itself.
        setDimensions(width, height);
        this.infoMsg = infoMsg;
    }	

    /**
     * Rebuilds plotRect immediately, so any bucketing after this call uses the new geometry.
     */
    public void setDimensions(int width, int height) {
        viewWidth = width;
        viewHeight = height;
        updateChartRect();
    }

    public VolumeChartView(Context context) {
        super(context);
    }

    public VolumeChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public VolumeChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChartMode getVolumeChartType() {
        return chartType;
    }

    /**
     * The maps hold values specific to each mode, so the buckets are rebuilt for the new mode
     * right away.
     */
    public void setVolumeChartType(ChartMode v) {
        chartType = v;
        // With a comparison active and a non-empty pending symbol, only the compared map is
        // rebuilt and this view is not invalidated here. Otherwise the primary map is rebuilt and
        // this view is redrawn. The ChartView is invalidated in both cases.
        if (TabFragment.trendCompared && !PortfolioManager.getPendingSymbol().equals("")) {
            updateSecondaryVolumes(chartView.secondaryModel);
        } else {
            updatePrimaryVolumes();
            invalidate();
        }
        chartView.invalidate();
    }

    // Paints
    Paint tickPaint = new Paint();
    /**
     * Right-aligned so that each label drawn at plotRect.left - 5 ends just left of the plot edge.
     */
    Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint gridPaint = new Paint();
    /**
     * Primary series bars in Volume mode; orangeBarPaint draws the compared series.
     */
    Paint blueBarPaint = new Paint();
    Paint orangeBarPaint = new Paint();
    Paint labelPaint = new Paint();

    /**
     * Cyan draws in amounts below the center line; magenta draws out amounts above it.
     */
    Paint cyanPaint = new Paint();
    Paint magentaPaint = new Paint();

    /**
     * Fills the short tick marks beside the Volume-mode scale labels and the InOutRange zero
     * label.
     */
    Paint blackFillPaint = new Paint();
    Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Gray border used for the plot rectangle in dark theme.
     */
    Paint dimBorderPaint = new Paint();

    /**
     * Sets the default color, width and style of every paint. The theme-dependent block comes last
     * so that its colors override those defaults.
     */
    public void initPaints() {
        if (Commodity.cacheHolder.get(PortfolioManager.getSelectedSymbol()).getCategory() == SecurityType.Warrant) {
            textPaint.setColor(Color.rgb(58, 62, 180));
            textPaint.setTextSize(getResources().getDimension(R.dimen.volume_priceTextSize));
            textPaint.setTextAlign(Paint.Align.RIGHT);
            textPaint.setStyle(Paint.Style.FILL);
        } else {
            textPaint.setColor(Color.rgb(58, 62, 180));
            textPaint.setTextSize(getResources().getDimension(R.dimen.volume_priceTextSize));
            textPaint.setTextAlign(Paint.Align.RIGHT);
            textPaint.setStyle(Paint.Style.FILL);
        }

        labelPaint.setColor(Color.WHITE);
        labelPaint.setTextSize(12);
        labelPaint.setTextAlign(Paint.Align.LEFT);
        labelPaint.setStyle(Paint.Style.FILL);

        gridPaint.setColor(Color.GRAY);
        gridPaint.setAlpha(170);
        gridPaint.setStyle(Paint.Style.FILL);

        blueBarPaint.setColor(Color.rgb(92, 96, 192));
        blueBarPaint.setStrokeWidth(2);
        orangeBarPaint.setColor(Color.rgb(224, 100 , 16));
        orangeBarPaint.setStrokeWidth(2);

        tickPaint.setARGB(255, 200, 200, 200);
        tickPaint.setStrokeWidth(1);
        tickPaint.setStyle(Paint.Style.STROKE);

        blackFillPaint.setColor(Color.BLACK);
        blackFillPaint.setStrokeWidth(1);
        blackFillPaint.setStyle(Paint.Style.FILL);

        borderPaint.setColor(Color.BLACK);
        borderPaint.setStrokeWidth(1);
        borderPaint.setStyle(Paint.Style.STROKE);

        cyanPaint.setColor(Color.CYAN);
        magentaPaint.setColor(Color.MAGENTA);

        dimBorderPaint.setColor(Color.GRAY);
        dimBorderPaint.setStrokeWidth(1);
        dimBorderPaint.setAlpha(170);
        dimBorderPaint.setStyle(Paint.Style.STROKE);

        // In trend mode the border and text colors follow the dark or light theme, and the label
        // typeface comes from the app's base style.
        if (Quadetec.isTrend()) {
            if (TabFragment.darkTheme == true) {
                borderPaint.setColor(Color.WHITE);
                borderPaint.setStrokeWidth(1);
                textPaint.setColor(Color.WHITE);
            } else {
                textPaint.setColor(Color.BLACK);
            }
            Context context = this.getContext();
            if(context != null){
                TypedValue typedValue = new TypedValue();
                int[] attribute = new int[] { android.R.attr.textStyle };
                // The TypedArray is recycled as soon as the one value is read, as the API
                // requires.
                TypedArray array = context.obtainStyledAttributes(typedValue.data, attribute);
                int textStyle = array.getInt(0, -1);
                array.recycle();
                // A TextView that is used only here, with the AppBaseTheme appearance, supplies
                // the base typeface; the style value read above is applied on top of it.
                TextView textView = new TextView(context);
                textView.setTextAppearance(context, R.style.AppBaseTheme);
                textPaint.setTypeface(Typeface.create(textView.getTypeface(), textStyle));
            }
        }
    }

    /**
     * Example: width 300, height 101 and borderWidth 40 give left 41, top 1 and right 299. The
     * bottom starts at 100, is even, so it drops to 99, and centerY is 50.
     */
    public void updateChartRect() {
        Commodity.cacheHolder.get(PortfolioManager.getSelectedSymbol());

        plotInset = borderWidth;
        int vheight;
        int left = plotInset + 1;
        int top = 1;
        int right = Math.max(0, viewWidth - 1);
        
        vheight = viewHeight - 1;
        // keep the bottom edge on an odd pixel so the plot height stays even
        vheight = Math.max(0, vheight % 2 != 1 ? vheight - 1 : vheight);
        plotRect = new RectF(left, top, right, vheight);
        // Passes a new RectF rather than plotRect itself, so callers of getBoundChartRect do not
        // hold the instance this view redraws from.
        setBoundChartRect(new RectF(left, top, right, vheight));

        // Truncated to int, so the zero line sits on a whole pixel.
        plotCenterY = (int) plotRect.centerY();
    }

    /**
     * Leaves the previously cached values in place when there is no primary model.
     */
    public void updatePrimaryRange() {
        if (primaryModel != null) {
            startIndex = primaryModel.getStartIndex();
            endIndex = primaryModel.getEndIndex();
            barCount = primaryModel.getBarCount();
        }
    }

    /**
     * Reads through chartView, so it sees the ChartView's current compared model rather than the
     * one captured in bind().
     */
    public void updateSecondaryRange() {
        if (chartView.secondaryModel != null) {
            secondStartIndex = chartView.secondaryModel.getStartIndex();
            secondEndIndex = chartView.secondaryModel.getEndIndex();
            secondBarCount = chartView.secondaryModel.getBarCount();
        }

    }

    /**
     * Draws the plot frame plus a left and a bottom edge around the label strip. In dark trend
     * mode the left side is redrawn dim and the right and bottom sides use borderPaint, which
     * initPaints has set to white.
     */
    public void drawBorder(Canvas canvas) {
        canvas.drawRect(plotRect, TabFragment.darkTheme ? dimBorderPaint : borderPaint);
        canvas.drawLine(0, 0, 0, plotRect.bottom, borderPaint);
        canvas.drawLine(0, plotRect.bottom, plotRect.left, plotRect.bottom, borderPaint);
        if (Quadetec.isTrend() && (TabFragment.darkTheme == true)) {
            canvas.drawLine(plotRect.left,plotRect.top,plotRect.left,plotRect.bottom,dimBorderPaint);
            canvas.drawLine(plotRect.right,plotRect.top,plotRect.right,plotRect.bottom,borderPaint);
            canvas.drawLine(plotRect.left,plotRect.bottom,plotRect.right,plotRect.bottom,borderPaint);
        }
        
    }

    public void drawSecondaryVolume(Canvas canvas) {
        switch (chartType) {
            case Volume:
                drawSecondaryBars(canvas);
                break;
            case InOutRange:
                drawSecondaryInOut(canvas);
                break;
        }
    }

    /**
     * Uses the shared maxVolume, which holds the compared series' maximum only when
     * updateSecondaryVolumes was the last rebuild.
     */
    private void drawSecondaryInOut(Canvas canvas) {
        int index;
        Iterator i = secondaryVolumes.keySet().iterator();
        while (i.hasNext()) {
            index = (Integer) i.next();
            drawInOutBar(index, ((PriceRange) secondaryVolumes.get(index)).getPrice(), ((PriceRange) secondaryVolumes.get(index)).getAmount(), (double) maxVolume, canvas);
        }
        // Grid lines are drawn after the bars so the dashes show on top of them.
        drawGridLines(maxVolume, true, canvas);
    }

    private void drawSecondaryBars(Canvas canvas) {
        Double barHeight = 0d;
        int index;

        if (primaryModel != null) {
            if (primaryModel.tickData != null) {
                // Must come before drawOutBar, because it sets volumeScaleMax, the divisor of each
                // bar height.
                drawVolumeScale(maxVolume, true, canvas);

                Iterator i = secondaryVolumes.keySet().iterator();
                while (i.hasNext()) {
                    index = (Integer) i.next();
                    drawOutBar(index, ((PriceRange) secondaryVolumes.get(index)).getPrice(), maxVolume, canvas);
                }
            }
        }
    }

    public void drawPrimaryVolume(Canvas canvas) {
        switch (chartType) {
            case InOutRange:
                drawPrimaryInOut(canvas);
                break;
            case Volume:
                drawPrimaryBars(canvas);
                break;
        }
    }

    private void drawPrimaryInOut(Canvas canvas) {
        int index;

        if (primaryModel != null) {
            if (primaryModel.tickData != null) {
                Set s = primaryVolumes.keySet();
                Iterator i = s.iterator();
                while (i.hasNext()) {
                    index = (Integer) i.next();
                    drawInOutBar(index, ((PriceRange) primaryVolumes.get(index)).getPrice(), ((PriceRange) primaryVolumes.get(index)).getAmount(), (double) maxVolume, canvas);
                }
                drawGridLines(maxVolume, true, canvas);
            }
        }
    }

    /**
     * Example: gridCount 4 gives count 2, and max 1000 gives step 500. Step 0 draws the labeled
     * zero line at the center. Step 1 uses vol 500 on a plot of height 98 and centerY 50, so the
     * offset is 500 * 98 / 1000 / 2 = 24.5, giving y = 25 and yy = 74. The full max itself gets no
     * line.
     */
    private void drawGridLines(Double max, Boolean showPriceScale, Canvas canvas) {
        int count = gridCount / 2;
        // Truncated to int, so a max smaller than count gives step 0 and the outer lines fall onto
        // the center.
        Integer step = (Integer) ((Double) (max / count) ).intValue();
        for (int i = 0; i < count; i++) {
            if (i == 0) {
                String text = "0";
                if (showPriceScale) {
                    canvas.drawRect(plotRect.left - 1, plotRect.centerY() + 1, plotRect.left, plotRect.centerY() - 1, blackFillPaint);
                    canvas.drawText(text, plotRect.left - 5, plotRect.centerY() + 5, textPaint);
                }
                drawDashedLine(plotRect.left, plotRect.centerY(), plotRect.right, plotRect.centerY(), 3, canvas, gridPaint);
            } else {
                Integer vol = step * i;

                int y = 0;
                int yy = 0;

                y = (int) ((plotRect.centerY() - (((int) vol * plotRect.height()) / max) / 2));
                yy = (int) ((plotRect.centerY() + (((int) vol * plotRect.height()) / max) / 2));

                if (showPriceScale) {
                    String text = vol.toString();

                    // Each outer line is labeled on both sides of the center with the same
                    // unsigned value, because in and out amounts share one scale.
                    canvas.drawRect(plotRect.left - 1, y + 1, plotRect.left, y - 1, tickPaint);
                    canvas.drawText(text, plotRect.left - 5, y + 5, textPaint);

                    canvas.drawRect(plotRect.left - 1, yy + 1, plotRect.left, yy - 1, tickPaint);
                    canvas.drawText(text, plotRect.left - 5, yy + 5, textPaint);
                }

                drawDashedLine(plotRect.left, y, plotRect.right, y, 3, canvas, gridPaint);
                drawDashedLine(plotRect.left, yy, plotRect.right, yy, 3, canvas, gridPaint);
            }
        }
    }

    /**
     * Walks the primary ticks in list order and uses getVolume() as the bar index. It stops at the
     * first tick past the end index, maps each tick to an x column, and sums consecutive ticks
     * that land in the same column. A bucket is stored when the column changes and once more after
     * the loop. The value 0 in lastX and lastXIO means no column is open yet, because every x lies
     * at or after plotRect.left + 1.
     */
    public void updatePrimaryVolumes() {
        int lastX = 0;
        double vol = 0.0;
        int x = 0;
        float high = 0;
        float low = 0;
        List tvd;
        double inamount = 0.0;
        double outamount = 0.0;
        switch (chartType) {
            case InOutRange:
                int lastXIO = 0;
                // Reset before the null checks, so a missing model leaves an empty map and a zero
                // maximum.
                maxVolume = 0.0;
                high = 0;
                low = 0;
                primaryVolumes.clear();
                if (primaryModel == null || primaryModel.tickData == null) {
                    break;
                }
                tvd = (List) primaryModel.tickData.getTicks();
                // Holds the list's lock for the whole pass, so any writer that synchronizes on the
                // same list waits until bucketing ends.
                synchronized (tvd) {
                    int size = tvd.size();
                    if (size == 0) {
                        // This break leaves the switch, not just the synchronized block, so the
                        // map stays empty.
                        break;
                    }
                    for (int i = 0; i < size; i++) {
                        TickView tvdt = (TickView) tvd.get(i);
                        int tickIndex = tvdt.getVolume();

                        // The loop stops at the first tick past the end index, which relies on the
                        // ticks being ordered by index.
                        if (tickIndex > primaryModel.getEndIndex()) {
                            break;
                        }
                        if (tickIndex >= primaryModel.getStartIndex()) {
                            // Example: plot width 258, left 41, barCount 100 and position 50 give
                            // 258 * 50 / 100 + 41 = 170.
                            x = (int) (Float.valueOf(plotRect.width()).intValue() * primaryModel.getPosition(tickIndex) / (barCount) + (Float.valueOf(plotRect.left).intValue()));
                            if (x >= plotRect.right) {
                                break;
                            }

                            if (lastXIO != x) {
                                if (lastXIO > 0) {
                                    // If a column comes up again, the first sum stored for it is
                                    // kept and the later one is dropped.
                                    if (!primaryVolumes.containsKey(lastXIO)) {
                                        primaryVolumes.put(lastXIO, new PriceRange(outamount, inamount, high, low));
                                        if (maxVolume < outamount) {
                                            maxVolume = outamount;
                                        }
                                        if (maxVolume < inamount) {
                                            maxVolume = inamount;
                                        }
                                    }
                                    inamount = 0;
                                    outamount = 0;
                                }
                                lastXIO = x;

                            }
                            // Each bucket records the high and low of the last tick that fell in
                            // its column.
                            high = tvdt.getHigh();
                            low = tvdt.getLow();
                            // Each tick's amount goes to in, out or neither, depending on
                            // PriceZone.zoneOf of open, high and low.
                            if(PriceZone.zoneOf(tvdt.getOpen(),high,low)==PriceZone.IN)
                                inamount+=tvdt.getOpenInterest();
                            else if (PriceZone.zoneOf(tvdt.getOpen(),high,low)==PriceZone.OUT)
                                outamount+=tvdt.getOpenInterest();
                        }
                    }
                }

                // Flushes the column still open when the loop ended, which would otherwise never
                // be stored.
                if (lastXIO > 0) {
                    if (!primaryVolumes.containsKey(lastXIO)) {
                        primaryVolumes.put(lastXIO, new PriceRange(outamount, inamount, high, low));
                        if (maxVolume < outamount) {
                            maxVolume = outamount;
                        }
                        if (maxVolume < inamount) {
                            maxVolume = inamount;
                        }
                    }
                }
                // Clears the map when every bucket is zero, so nothing is drawn for an all-zero
                // range.
                if (maxVolume == 0) {
                    primaryVolumes.clear();
                }
                break;
            case Volume:
                if (primaryModel != null) {
                    if (primaryModel.tickData != null) {
                        primaryVolumes.clear();
                        tvd = (List) primaryModel.tickData.getTicks();
                        maxVolume = 0.0;
                        synchronized (tvd) {
                            int size = tvd.size();
                            if (size == 0) {
                                break;
                            }
                            for (int i = 0; i < size; i++) {
                                TickView tvdt = (TickView) tvd.get(i);
                                int tickIndex = tvdt.getVolume();
                                if (tickIndex > primaryModel.getEndIndex()) {
                                    break;
                                }
                                // Same mapping as InOutRange, but without the start index filter.
                                // A position that maps below 1 is clamped into the first column
                                // after plotRect.left; for example, a negative position gives x =
                                // 1 and then 42 with left 41.
                                x = (int) (primaryModel.getPosition(tickIndex) * plotRect.width()) / (barCount);

                                if (x < 1) {
                                    x = 1;
                                }

                                x = (int) (x + plotRect.left);

                                if (x >= plotRect.right) {
                                    break;
                                }

                                if (lastX != x) {
                                    if (lastX > 0) {
                                        // A plain put, so here a returning column overwrites its
                                        // earlier sum instead of keeping it.
                                        primaryVolumes.put(lastX, new PriceRange(vol, high, low));
                                        if (maxVolume < vol) {
                                            maxVolume = vol;
                                        }
                                        vol = 0;
                                    }

                                } else {
                                    x = lastX;
                                }

                                high = tvdt.getHigh();
                                low = tvdt.getLow();
                                vol += tvdt.getOpenInterest();
                                lastX = x;
                            }
                        }

                        if (lastX > 0) {
                            primaryVolumes.put(lastX, new PriceRange(vol, high, low));
                            if (maxVolume < vol) {
                                maxVolume = vol;
                            }
                        }
                        if (maxVolume == 0) {
                            primaryVolumes.clear();
                        }
                    }
                }
                break;
        }
    }

    /**
     * Loads a fresh ChartModel for the compared symbol on each call and buckets it like
     * updatePrimaryVolumes. It uses the primary's cached startIndex and barCount, so both series
     * share one x scale. Both branches reset the shared maxVolume.
     */
    public void updateSecondaryVolumes(ChartModel cs) {
        ChartModel tcs = new ChartModel();
        tcs.load(cs.getSymbol());

        int lastX = 0;
        double vol = 0.0;
        int x = 0;
        float high = 0;
        float low = 0;
        double inamount = 0.0;
        double outamount = 0.0;
        List tvd;
        switch (chartType) {
            case InOutRange:
                int lastXIO = 0;
                maxVolume = 0.0;
                high = 0;
                low = 0;
                secondaryVolumes.clear();
                if (tcs.tickData == null) {
                    break;
                }
                tvd = (List) tcs.tickData.getTicks();
                synchronized (tvd) {
                    int size = tvd.size();
                    if (size == 0) {
                        break;
                    }
                    for (int i = 0; i < size; i++) {
                        TickView tvdt = (TickView) tvd.get(i);
                        int tickIndex = tvdt.getVolume();

                        if (tickIndex > tcs.getEndIndex()) {
                            break;
                        }
                        if (tickIndex >= tcs.getStartIndex()) {
                            // Example: secondStartIndex 120, startIndex 100 and position 10 with
                            // width 258 and barCount 100 give 30 * 258 / 100 = 77, and then 118
                            // with left 41.
                            x = (int) (Float.valueOf(plotRect.width()).intValue() * (tcs.getPosition(tickIndex) + secondStartIndex - startIndex) / (barCount) + (Float.valueOf(plotRect.left).intValue()));
                            if (x >= plotRect.right) {
                                break;
                            }
                            if (lastXIO != x) {
                                if (lastXIO > 0) {
                                    if (!secondaryVolumes.containsKey(lastXIO)) {
                                        secondaryVolumes.put(lastXIO, new PriceRange(outamount, inamount, high, low));
                                        if (maxVolume < outamount) {
                                            maxVolume = outamount;
                                        }
                                        if (maxVolume < inamount) {
                                            maxVolume = inamount;
                                        }
                                    }
                                    inamount = 0;
                                    outamount = 0;
                                }
                                lastXIO = x;
                            }
                            high = tvdt.getHigh();
                            low = tvdt.getLow();
                            if(PriceZone.zoneOf(tvdt.getOpen(),high,low)==PriceZone.IN)
                                inamount+=tvdt.getOpenInterest();
                            else if (PriceZone.zoneOf(tvdt.getOpen(),high,low)==PriceZone.OUT)
                                outamount+=tvdt.getOpenInterest();
                        }
                    }
                }

                if (lastXIO > 0) {
                    if (!secondaryVolumes.containsKey(lastXIO)) {
                        secondaryVolumes.put(lastXIO, new PriceRange(outamount, inamount, high, low));
                        if (maxVolume < outamount) {
                            maxVolume = outamount;
                        }
                        if (maxVolume < inamount) {
                            maxVolume = inamount;
                        }
                    }
                }
                // An all-zero compared range leaves an empty map, so drawSecondaryInOut draws only
                // its grid.
                if (maxVolume == 0) {
                    secondaryVolumes.clear();
                }
                break;
            case Volume:
                if (tcs.data != null) {
                    secondaryVolumes.clear();
                    tvd = (List) tcs.tickData.getTicks();
                    maxVolume = 0.0;
                    synchronized (tvd) {
                        int size = tvd.size();
                        if (size == 0) {
                            break;
                        }
                        for (int i = 0; i < size; i++) {
                            TickView tvdt = (TickView) tvd.get(i);
                            int tickIndex = tvdt.getVolume();
                            if (tickIndex > tcs.getEndIndex()) {
                                break;
                            }
                            // shift by the offset between the two charts' start indexes
                            x = (int) ((tcs.getPosition(tickIndex) + secondStartIndex - startIndex) * plotRect.width()) / (barCount);

                            if (x < 1) {
                                x = 1;
                            }

                            x = (int) (x + plotRect.left);

                            if (x >= plotRect.right) {
                                break;
                            }

                            if (lastX != x) {
                                if (lastX > 0) {
                                    secondaryVolumes.put(lastX, new PriceRange(vol, high, low));
                                    if (maxVolume < vol) {
                                        maxVolume = vol;
                                    }
                                    vol = 0;
                                }
                            } else {
                                x = lastX;
                            }

                            high = tvdt.getHigh();
                            low = tvdt.getLow();
                            vol += tvdt.getOpenInterest();
                            lastX = x;
                        }
                    }

                    if (lastX > 0) {
                        secondaryVolumes.put(lastX, new PriceRange(vol, high, low));
                        if (maxVolume < vol) {
                            maxVolume = vol;
                        }
                    }
                    if (maxVolume == 0) {
                        secondaryVolumes.clear();
                    }
                }

                break;
        }
    }

    /**
     * The scale is drawn first because it sets volumeScaleMax, which drawInBar divides by.
     */
    private void drawPrimaryBars(Canvas canvas) {
        Double barHeight = 0d;
        int index;

        if (primaryModel != null) {
            if (primaryModel.tickData != null) {
                drawVolumeScale(maxVolume, true, canvas);

                Iterator i = primaryVolumes.keySet().iterator();
                while (i.hasNext()) {
                    index = (Integer) i.next();
                    drawInBar(index, ((PriceRange) primaryVolumes.get(index)).getPrice(), maxVolume, canvas);
                }
            }
        }
    }

    /**
     * Callers pass the bucket's getPrice() as outprice and getAmount() as inprice. A value equal
     * to max reaches half the plot height, which is the plot edge from the center. Example: height
     * 98, max 1000 and an amount of 500 give 98 / 2000 * 500 = 24.5, drawn as 24 pixels.
     */
    private void drawInOutBar(int index, double outprice, double inprice, double max, Canvas canvas) {
        int barHeight = 0;
        double value;
  

        if (inprice != 0) {
            value = ((double) inprice);
            barHeight = (int) ((double) plotRect.height() / (max * 2)  * value);
            barHeight = barHeight >= plotRect.height() ? (int) (plotRect.height() - 1) : barHeight;
            canvas.drawLine(index, plotCenterY, index, plotCenterY + barHeight, cyanPaint);
        }
        if (outprice != 0) {
            value = ((double) outprice);
            barHeight = (int) ((double) plotRect.height() / (max * 2) * value);
            canvas.drawLine(index, plotCenterY, index, plotCenterY - barHeight, magentaPaint);
        }
    }

    /**
     * Height is scaled to volumeScaleMax rather than max, so the tallest bar stays at or below the
     * top gridline level. Example: height 98, vol 300 and volumeScaleMax 1200 give 24 pixels.
     * Heights of 1 or less take the drawRect branch.
     */
    private void drawInBar(int index, Double vol, Double max, Canvas canvas) {
        int barHeight = 0;
        Double value;

        if (vol != 0) {
            value = ((Double) vol);
            barHeight = (int) (plotRect.height() * value / volumeScaleMax);
            if (barHeight <= 1) {
                canvas.drawRect(index, (float) plotRect.bottom - 1, index, (float) plotRect.bottom, blueBarPaint);
            } else {
                canvas.drawLine(index, (float) plotRect.bottom - barHeight, index, (float) plotRect.bottom, blueBarPaint);
            }
        }
    }

    private void drawOutBar(int index, Double vol, Double max, Canvas canvas) {
        int barHeight = 0;
        Double value;

        if (vol != 0) {
            value = ((Double) vol);
            barHeight = (int) (plotRect.height() * value / volumeScaleMax);
            if (barHeight <= 1) {
                canvas.drawRect(index, (float) plotRect.bottom - 1, index, (float) plotRect.bottom, orangeBarPaint);
            } else {
                canvas.drawLine(index, (float) plotRect.bottom - barHeight, index, (float) plotRect.bottom, orangeBarPaint);
            }
        }
    }

    /**
     * Computes step as the ceiling of max / gridCount with long arithmetic, then rounds it through
     * "%.0f". Example: max 1001 and gridCount 4 give (1001 + 3) / 4 = 251 and volumeScaleMax 1004.
     * Lines are drawn at 251, 502 and 753; with bottom 99 and height 98, the first sits at y = 74.
     */
    private void drawVolumeScale(Double max, Boolean showPriceScale, Canvas canvas) {
        Double step = Double.valueOf(String.format("%.0f", Double.valueOf(((long) max.doubleValue() + gridCount - 1) / gridCount)));
        volumeScaleMax = (int)(step * gridCount);
        for (int i = 1; i < gridCount; i++) {
            Double d = step * i;
            String text = "";
            int y = (int) (plotRect.bottom - (plotRect.height() * i) / gridCount);
            if (showPriceScale) {
                text = PriceFormatter.formatPrice(PortfolioManager.getSelectedSymbol(), d.floatValue());
                // The smaller text size stays on textPaint for later labels and later passes until
                // initPaints sets the size again.
                if(Commodity.cacheHolder.get(PortfolioManager.getSelectedSymbol()).getCategory() == SecurityType.Warrant && text.length() >= 6){
                    textPaint.setTextSize(getResources().getDimension(R.dimen.smaller_priceTextSize));
                }
                // With a zero max the dashed lines are still drawn, but the labels and their tick
                // marks are not.
                if (max > 0) {
                    canvas.drawRect(plotRect.left - 1, y + 1, plotRect.left, y - 1, blackFillPaint);
                    canvas.drawText(text, plotRect.left - 5, y + 5, textPaint);
                }
            }
            drawDashedLine(plotRect.left, y, plotRect.right, y, 1, canvas, gridPaint);
        }
    }

    /**
     * Places a vertical line at each multiple of 30 after startIndex and skips indices the model
     * marks as skipped. Example: startIndex 95 gives incr 25, so lines fall at 120, 150 and onward
     * until an index passes endIndex. A startIndex of 90 starts at 120, not 90.
     */
    public void drawTimeGrid(Canvas canvas) {
        int x = 0;
        int intervalX = 0;

        x = (int) plotRect.left;
        int index = startIndex;
        int incr = 30 - (startIndex % 30);
        // one vertical grid line every 30 bars
        while (x < plotRect.right) {
            intervalX = index % (60);

            index = startIndex + incr;

            if ( index > endIndex){
                break;
            }

            if (!primaryModel.isSkipped(index)) {
                x = (int) (plotRect.left + (primaryModel.getPosition(index) * plotRect.width()) / (barCount));

                drawDashedLine(x, plotRect.top, x, plotRect.bottom, 1, canvas, gridPaint);
            }
            incr += 30;
        }
    }
    
    /**
     * For axis-aligned lines it alternates a drawn dash and an equal gap, stepping only in +x or
     * +y, so callers pass the smaller coordinate as the start. Example: a horizontal line from 0
     * to 10 with dash length 3 draws 0 to 3 and 6 to 9, and the remaining length of 1 after a dash
     * is left blank.
     */
    public static void drawDashedLine(float startX, float startY, float endX, float endY, float dashLength, Canvas canvas, Paint paint) {

        boolean drawLine = false;
        float length = (float) Math.sqrt((endX - startX) * (endX - startX) + (endY - startY) * (endY - startY));
        float preStartX = startX;
        float preStartY = startY;
        float nextStartX = startX;
        float nextStartY = startY;

        if (startX == endX || endY == startY) {
            if (startX == endX) {
                while (length >= dashLength && drawLine == false) {
                    length -= dashLength;
                    nextStartY += dashLength;
                    canvas.drawLine(preStartX, preStartY, nextStartX, nextStartY, paint);
                    drawLine = true;
                    preStartX = nextStartX;
                    preStartY = nextStartY;
                    while (length >= dashLength && drawLine == true) {
                        length -= dashLength;
                        nextStartY += dashLength;
                        preStartX = nextStartX;
                        preStartY = nextStartY;
                        drawLine = false;
                    }
                }
                // A trailing piece shorter than a dash is drawn only when the last full step was a
                // gap.
                if (length < dashLength && drawLine == false) {
                    canvas.drawLine(preStartX, preStartY, endX, endY, paint);
                }
            } else if (endY == startY && startX != endX) {
                while (length >= dashLength && drawLine == false) {
                    length -= dashLength;
                    nextStartX += dashLength;
                    canvas.drawLine(preStartX, preStartY, nextStartX, nextStartY, paint);
                    drawLine = true;
                    preStartX = nextStartX;
                    preStartY = nextStartY;
                    while (length >= dashLength && drawLine == true) {
                        length -= dashLength;
                        nextStartX += dashLength;
                        preStartX = nextStartX;
                        preStartY = nextStartY;
                        drawLine = false;
                    }
                }
                if (length < dashLength && drawLine == false) {
                    canvas.drawLine(preStartX, preStartY, endX, endY, paint);
                }
            }
        } else {
            // The oblique branch steps along y by the y part of one dash length and derives each x
            // from the slope.
            float fraction = (float) ((endX - startX) / (endY - startY));
            while (length >= dashLength && drawLine == false) {
                nextStartY += (float) Math.sqrt(dashLength * dashLength / (1 + fraction * fraction));
                nextStartX = (float) (nextStartY * fraction);
                length -= dashLength;
                canvas.drawLine(preStartX, preStartY, nextStartX, nextStartY, paint);
                drawLine = true;
                preStartX = nextStartX;
                preStartY = nextStartY;
                while (length >= dashLength && drawLine == true) {
                    nextStartY += (float) Math.sqrt(dashLength * dashLength / (1 + fraction * fraction));
                    nextStartX = (float) (nextStartY * fraction);
                    length -= dashLength;
                    preStartX = nextStartX;
                    preStartY = nextStartY;
                    drawLine = false;
                }
            }
            if (length < dashLength && drawLine == false) {
                canvas.drawLine(preStartX, preStartY, endX, endY, paint);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Resets the size from the view's real width and height on each frame, so plotRect matches
        // the canvas before anything is bucketed.
        setDimensions(getWidth(), getHeight());
        if (Quadetec.isTrend() && TabFragment.darkTheme == true) {
            canvas.drawColor(Color.BLACK);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        // Without a symbol only the border is drawn.
        if (chartView.primaryModel == null || chartView.primaryModel.getSymbol() == null || chartView.primaryModel.getSymbol() == "") {
            drawBorder(canvas);
        } else {
            if (primaryModel.tickData != null) {
                updatePrimaryRange();

                // Ranges are cached first because both bucketing passes read startIndex,
                // secondStartIndex and barCount.
                if (TabFragment.trendCompared && !PortfolioManager.getPendingSymbol().equals("")) {
                    updateSecondaryRange();
                    //include current shown symbol
                    updatePrimaryVolumes();
                    updateSecondaryVolumes(chartView.secondaryModel);
                    if (touchView.touchPinned) {
                        drawSecondaryVolume(canvas);
                    }
                }
                
                // Draw the primary symbol unless the compared one is pinned.
                if (!touchView.touchPinned || !TabFragment.trendCompared) {
                    // Rebuilding here also restores maxVolume to the primary's maximum after the
                    // compared rebuild may have overwritten it.
                    updatePrimaryVolumes();
                    drawPrimaryVolume(canvas);
                }

                // The time grid is drawn after the volumes so its lines sit over the bars, and the
                // border is drawn last.
                drawTimeGrid(canvas);
            }
            drawBorder(canvas);
        }
    }

    public void refresh() {
        // A visible view rebuilds its maps in onDraw, so buckets are recomputed here only while
        // the view is GONE.
        if (getVisibility() == View.GONE) {
            if (chartView.primaryModel == null || chartView.primaryModel.getSymbol() == null || chartView.primaryModel.getSymbol() == "" || primaryModel.tickData == null) {
                return;
            }
            updatePrimaryRange();

            if (TabFragment.trendCompared && !PortfolioManager.getPendingSymbol().equals("") && touchView.touchPinned) {
                updateSecondaryVolumes(chartView.secondaryModel);
            } else {
                updatePrimaryVolumes();
            }
        }
        // Runs in every case, including when nothing was rebuilt.
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            // Only the height is refreshed here; the width is picked up on the next onDraw through
            // setDimensions.
            viewHeight = getHeight();
            updateChartRect();
    }

    public void setBoundChartRect(RectF boundChartRect){
        this.boundChartRect = boundChartRect;
    }

    public RectF getBoundChartRect(){
        return this.boundChartRect;
    }
}
