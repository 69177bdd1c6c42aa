/*
 * Shows a floating data box over a stock chart that reports the values of one selected bar: open,
 * high, low, close, change and volume, the compared symbol's bar in comparison mode, or a dividend
 * record in dividend mode. bindPanel must run first, because it looks up every child view and the
 * chart's sibling views and attaches the box to the chart frame. The showIndex, showAtX and showAt
 * methods make the box visible and pick an index; moveToX and moveToIndex change the index;
 * moveForward fills the fields, places the cross line and box, and pushes the index to the main
 * chart and the three sub-charts. Much of the behaviour depends on static flags read from other
 * classes, such as the comparison flag, the chart mode, the scroll offset and the period, and on
 * the static date and time this class publishes.
 */
package com.quadetec.android.quadetec.ui.ta;

import com.quadetec.android.q98.Q98StringIds;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabWidget;
import android.widget.TableRow;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.cache.BarData;
import com.quadetec.android.quadetec.data.cache.Dividend;
import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.data.cache.PriceCalculator;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.data.format.SecurityType;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.ui.chart.Chart;
import com.quadetec.android.quadetec.ui.fragment.FragmentTabActivity;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;
import com.quadetec.android.quadetec.ui.util.ChartColors;
import com.quadetec.android.resources.Dimens;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.resources.StringIds;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A RelativeLayout that starts invisible and places itself inside the chart frame through margins
 * on FrameLayout.LayoutParams, on the side of the chart away from the selected bar.
 */
public class CrossInfoView extends RelativeLayout {
    /**
     * Main chart found through the panel; its top margin sets the box's vertical position, and
     * moveForward sends the selected index to it.
     */
    private MainContentChart mainChart;

    /**
     * This view's own child with the ta_info id; it gets the black border background when
     * isTrend() is true.
     */
    private CrossInfoView infoView;

    private ImageView infoImage;

    /**
     * The value fields in this group do more than one job: the same four text views show
     * open/high/low/close, dividend amounts, or the main and compared symbol's close and volume,
     * depending on the mode.
     */
    TextView openText;

    TextView warrantVolText;

    TextView lowText;

    TextView closeText;

    private TextView warrantCloseText;

    private TextView warrantClose2Text;

    private TextView targetVolText;

    private TextView upCloseText;

    TextView warrantCloseHeader;

    private TextView volumeHeader;

    private TextView lowHeader;

    private TextView closeHeader;

    private TextView targetVolHeader;

    private TextView targetCloseHeader;

    private TextView upCloseHeader;

    private TextView dateText;

    private TextView relatedNewsText;

    FrameLayout valueLayout;

    private LinearLayout infoLayout;

    private LinearLayout targetCloseLayout;

    private RelativeLayout dateLayout;

    ChartActionPanel chartPanel;

    private TabWidget tabWidget;

    /**
     * One shared listener handles clicks on all four main value fields.
     */
    private View.OnClickListener clickListener = new CrossInfoClickListener(this);

    /**
     * Holds the tab widget's focusability from before the box was shown, when the box blocks focus
     * on the tab widget's children.
     */
    private int savedDescendantFocusability;

    /**
     * Width of the date text as measured in the last layout; setDateTime sets it to -1 when it
     * runs before a width is known, so onLayout can refill the fields once one exists.
     */
    private int dateTextWidth;

    private SubChart subChart1;

    private SubChart subChart2;

    private SubChart subChart0;

    private CrossLineView crossLine;

    /**
     * Index of the selected bar. The show and move methods set it relative to the scrolled view,
     * and moveForward then adds the scroll offset so that afterwards it is an absolute index into
     * the panel's bar list.
     */
    int index = 0;

    /**
     * Cross point relative to the cross line view, kept in step with posX and posY by
     * updateCrossPosition.
     */
    private float[] crossPosition = new float[2];

    TableRow headerRow;

    float posX;

    float posY;

    /**
     * Reused layout params; setlayout and setStocklayout change only the margins and apply them
     * again.
     */
    FrameLayout.LayoutParams layoutParams;

    /**
     * Chart frame the box adds itself to in bindPanel.
     */
    FrameLayout chartFrame;

    /**
     * Date and time of the last bar moveForward displayed; static, so they are shared by every
     * instance and readable by other classes.
     */
    public static int currentDate;

    public static int currentTime;

    public CrossInfoView(Context context) {
        super(context);
    }

    public CrossInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CrossInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Must be called once before any other method, because every view field is looked up here and
     * stays null until then. The chart views come from the panel and the text views from this
     * view's own children.
     */
    public void bindPanel(ChartActionPanel panel) {

        this.chartPanel = panel;
        // The chart views are siblings inside the panel, not children of this view, so they are
        // looked up through panel.findView instead of findViewById.
        mainChart = (MainContentChart) panel.findView(ResourceIds2.mainChart);

        headerRow = (TableRow) panel.findView(ResourceIds2.tableRow3);
        subChart1 = (SubChart) panel.findView(ResourceIds2.subChart1);
        subChart2 = (SubChart) panel.findView(ResourceIds2.subChart2);
        subChart0 = (SubChart) panel.findView(ResourceIds2.subChart0);
        crossLine = (CrossLineView) panel.findView(ResourceIds2.crossLine);
        infoView = findViewById(ResourceIds2.ta_info);
        infoImage = findViewById(ResourceIds2.info_image);
        dateText = (TextView) findViewById(ResourceIds2.info_value_date);
        openText = (TextView) findViewById(ResourceIds2.info_value_open);
        warrantVolText = (TextView) findViewById(ResourceIds2.info_value_warrantvol);
        lowText = (TextView) findViewById(ResourceIds2.info_value_low);
        closeText = (TextView) findViewById(ResourceIds2.info_value_close);

        targetVolText = (TextView) findViewById(ResourceIds2.info_value_tagetvol);

        warrantCloseHeader = (TextView) findViewById(ResourceIds2.info_header_warrantclose);
        volumeHeader = (TextView) findViewById(ResourceIds2.info_header_warrantvol);
        lowHeader = (TextView) findViewById(ResourceIds2.info_header_low);
        closeHeader = (TextView) findViewById(ResourceIds2.info_header_close);

        warrantCloseText = (TextView) findViewById(ResourceIds2.info_value_warantclose);
        warrantClose2Text = (TextView) findViewById(ResourceIds2.info_value_warantclose2);

        targetCloseHeader = (TextView) findViewById(ResourceIds2.info_header_targetclose);
        targetVolHeader = (TextView) findViewById(ResourceIds2.info_header_tagetvol);

        relatedNewsText = (TextView) findViewById(ResourceIds2.info_relatednews);

        upCloseText = (TextView) findViewById(ResourceIds2.info_value_upclose);
        upCloseHeader = (TextView) findViewById(ResourceIds2.info_header_upclose);

        // Created once and reused by the layout methods, so moving the box never allocates new
        // params.
        layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);

        // The value layout and chart frame also belong to the panel; the chart frame becomes this
        // view's parent at the end of this method.
        valueLayout = (FrameLayout) this.chartPanel.findView(ResourceIds2.valueLayout);
        chartFrame = (FrameLayout) this.chartPanel.findView(ResourceIds2.tachartframe);
        infoLayout = findViewById(ResourceIds2.ll_ta_info);
        targetCloseLayout = findViewById(ResourceIds2.ll_info_value_header_targetclose);
        dateLayout = findViewById(ResourceIds2.info_dateLayout);

        // The date layout, the related-news text and the box itself get their own listeners
        // further down.
        openText.setOnClickListener(clickListener);
        warrantVolText.setOnClickListener(clickListener);
        lowText.setOnClickListener(clickListener);
        closeText.setOnClickListener(clickListener);

        // When both the app-product and US-market checks pass, every header gets the same fixed
        // width from the dimension resource so the columns line up.
        if (Quadetec.isAppProduct() && Quadetec.isUsMarket()) {
            warrantCloseHeader.getLayoutParams().width = (int) getResources().getDimension(Dimens.tachart_infoview_text_width);
            volumeHeader.getLayoutParams().width = (int) getResources().getDimension(Dimens.tachart_infoview_text_width);
            lowHeader.getLayoutParams().width = (int) getResources().getDimension(Dimens.tachart_infoview_text_width);
            closeHeader.getLayoutParams().width = (int) getResources().getDimension(Dimens.tachart_infoview_text_width);
            targetCloseHeader.getLayoutParams().width = (int) getResources().getDimension(Dimens.tachart_infoview_text_width);
            upCloseHeader.getLayoutParams().width = (int) getResources().getDimension(Dimens.tachart_infoview_text_width);
            targetVolHeader.getLayoutParams().width = (int) getResources().getDimension(Dimens.tachart_infoview_text_width);
        }

        // When isTrend() is true, a black background with one pixel of padding shows as a thin
        // frame around the white inner layouts, and the info image is hidden.
        if (Quadetec.isTrend()) {
            infoView.setBackgroundColor(Color.BLACK);
            infoView.setPadding(1, 1, 1, 1);
            infoLayout.setBackgroundColor(Color.WHITE);
            targetCloseLayout.setBackgroundColor(Color.WHITE);
            infoImage.setVisibility(GONE);
            dateText.setTextColor(Color.WHITE);
        }

        relatedNewsText.setOnClickListener(new HeadlineClickListener(this));

        // Starts hidden; only the show methods make it visible.
        setVisibility(INVISIBLE);
        // A click on the date row hides the box through its own listener.
        dateLayout.setOnClickListener(new HideCrossInfoClickListener(this));

        setOnClickListener(new InfoClickListener(this));
        // While no tab widget is held, the box adds itself to the chart frame with wrap-content
        // size; setlayout then replaces its layout params with the shared FrameLayout params.
        if (tabWidget == null) {
            chartFrame.addView(this, FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        }

    }

    /**
     * Gives the default locale as "language-country", for example "en-US"; a locale with no
     * country gives "en-" because the format always adds the dash.
     */
    public String getLocaleLanguage() {
        Locale locale = Locale.getDefault();
        String lang = String.format("%s-%s", locale.getLanguage(), locale.getCountry());
        return lang;
    }

    /**
     * After a layout that changed the bounds, stores the new date-text width. If setDateTime had
     * marked the width as unknown, moveForward runs again so the fields and date are filled with a
     * real width.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        if (changed && dateText != null) {
            // A width of -1 means the date could not be shown before the first layout
            boolean alignRight = dateTextWidth == -1;
            // Read after super.onLayout so the child has its final size for this pass.
            dateTextWidth = dateText.getWidth();
            if (alignRight) {
                moveForward();
            }
        }
    }

    public int getIndex() {
        return index;
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    /**
     * Puts the box on the side of the chart away from the cross point x, in pixels relative to the
     * cross line. If x is right of the header row's middle the box goes to the left edge;
     * otherwise its left margin puts its right edge at the header row's right edge. Example:
     * header width 1000 and box width 150; x = 600 gives left margin 0, and x = 300 gives 1000 −
     * 150 + 1 = 851.
     */
    public void setlayout(float left) {

        RelativeLayout.LayoutParams infoParams = (RelativeLayout.LayoutParams) mainChart.getLayoutParams();
        int width = getWidth();
        // The vertical offset is one row height below the main chart's top margin, but only once
        // the tab activity is initialized; before that the box lines up with the chart's top
        // margin.
        int top = (int) (getResources().getDimension(Dimens.q98_row_height));
        int topMargin = 0;
        if (FragmentTabActivity.initialized)
            topMargin = infoParams.topMargin + top;
        else
            topMargin = infoParams.topMargin;
        // A box that has not been measured yet has width 0, so 150 is used so that the right-side
        // margin can be computed.
        if (width == 0) {
            width = 150;
        }

        if (left > headerRow.getWidth() / 2) {
            layoutParams.setMargins(0, topMargin, 0, 0);
            setLayoutParams(layoutParams);
        } else {
            // The +1 lets the box go one pixel past the header row's right edge; setStocklayout
            // uses −1 instead.
            layoutParams.setMargins(headerRow.getWidth() - width + 1, topMargin, 0, 0);
            setLayoutParams(layoutParams);
        }
    }

    /**
     * Same side choice as setlayout, but x is a content coordinate inside the scrolling chart, so
     * the scroll position is removed first. Used by showAt in dividend mode.
     */
    public void setStocklayout(float x) {
        // Example: x = 900 with the scroll view scrolled to 400 gives a screen position of 500 to
        // compare with the header row's middle.
        float left = x - ChartActionPanel.chartScrollView.getScrollX();

        RelativeLayout.LayoutParams infoParams = (RelativeLayout.LayoutParams) mainChart.getLayoutParams();
        int width = getWidth();
        int top = (int) (getResources().getDimension(Dimens.q98_row_height));
        int topMargin = 0;
        if (FragmentTabActivity.initialized)
            topMargin = infoParams.topMargin + top;
        else
            topMargin = infoParams.topMargin;
        // Here an unmeasured box falls back to the info-view width dimension instead of the fixed
        // 150.
        if (width == 0) {
            width = (int) chartPanel.getResources().getDimension(Dimens.tachart_infoview_width);
        }

        if (left > headerRow.getWidth() / 2) {
            layoutParams.setMargins(0, topMargin, 0, 0);
            setLayoutParams(layoutParams);
        } else {
            // The left margin is one pixel less than the header width minus the box width, which
            // keeps the box just inside the right edge.
            layoutParams.setMargins(headerRow.getWidth() - width - 1, topMargin, 0, 0);
            setLayoutParams(layoutParams);
        }
    }

    /**
     * Sets the header texts and which fields are visible for the current mode, then moves the
     * cross line's top. Called each time the box is shown or moved by index or x, so flags changed
     * elsewhere show up on the next show.
     */
    public void updateLabels() {

        // In comparison mode only two columns are used: the main symbol's values in the first pair
        // and the compared symbol's in the second, so the extra change and volume fields are
        // hidden.
        if (TabFragment.trendCompared) {
            targetVolHeader.setVisibility(View.GONE);
            targetVolText.setVisibility(View.GONE);
            warrantCloseText.setVisibility(View.GONE);
            warrantClose2Text.setVisibility(View.GONE);
            targetCloseHeader.setVisibility(View.GONE);
            upCloseText.setVisibility(View.GONE);
            upCloseHeader.setVisibility(View.GONE);

            warrantCloseHeader.setText(getResources().getString(StringIds.close));
            lowHeader.setText(getResources().getString(StringIds.close));

            // Chart modes 0 and 2 label the second row of each column as volume; any other mode
            // shows the change there, so it is labelled "up".
            if (MainValueView.chartMode == 0 || MainValueView.chartMode == 2) {
                volumeHeader.setText(getResources().getString(Q98StringIds.volume));
                closeHeader.setText(getResources().getString(Q98StringIds.volume));
            } else {
                volumeHeader.setText(getResources().getString(Q98StringIds.up));
                closeHeader.setText(getResources().getString(Q98StringIds.up));
            }
        } else {

            // In normal mode the eight fields are open, high, low, close, diff, percent and
            // volume; the up-close pair is used only by dividend labels and stays hidden.
            targetVolHeader.setVisibility(View.VISIBLE);
            targetVolText.setVisibility(View.VISIBLE);
            warrantCloseText.setVisibility(View.VISIBLE);
            warrantClose2Text.setVisibility(View.VISIBLE);
            targetCloseHeader.setVisibility(View.VISIBLE);
            // The up-close pair stays hidden here even though its header text is set below.
            upCloseText.setVisibility(View.GONE);
            upCloseHeader.setVisibility(View.GONE);

            warrantCloseHeader.setTextColor(Color.BLACK);
            volumeHeader.setTextColor(Color.BLACK);
            lowHeader.setTextColor(Color.BLACK);
            closeHeader.setTextColor(Color.BLACK);

            warrantCloseHeader.setText(getResources().getString(StringIds.open));
            volumeHeader.setText(getResources().getString(Q98StringIds.high));
            lowHeader.setText(getResources().getString(StringIds.low));
            closeHeader.setText(getResources().getString(StringIds.close));
            targetCloseHeader.setText(getResources().getString(Q98StringIds.diff));
            upCloseHeader.setText(getResources().getString(Q98StringIds.up));
            targetVolHeader.setText(getResources().getString(Q98StringIds.volume));
        }

        // With the high or low button on, the volume pair is hidden in either mode.
        if (TabFragment.highButton || TabFragment.lowButton) {
            targetVolText.setVisibility(View.GONE);
            targetVolHeader.setVisibility(View.GONE);
        }

        // Done last so the cross line's top matches the label layout chosen above.
        updateCrossLine();
    }

    /**
     * Relabels the box for a dividend record: cash, stock and employee dividend, capital reduction
     * rate, refund, increase rate and increase price. The related-news link is hidden because it
     * belongs to price bars.
     */
    public void showDividendLabels() {
        targetVolHeader.setVisibility(View.VISIBLE);
        targetVolText.setVisibility(View.VISIBLE);
        warrantCloseText.setVisibility(View.VISIBLE);
        warrantCloseText.setVisibility(View.VISIBLE);
        targetCloseHeader.setVisibility(View.VISIBLE);
        upCloseText.setVisibility(View.VISIBLE);
        upCloseHeader.setVisibility(View.VISIBLE);

        warrantCloseHeader.setTextColor(Color.BLACK);
        volumeHeader.setTextColor(Color.BLACK);
        lowHeader.setTextColor(Color.BLACK);
        closeHeader.setTextColor(Color.BLACK);

        warrantCloseHeader.setText(getResources().getString(StringIds.cash_dividend));
        volumeHeader.setText(getResources().getString(StringIds.stock_dividend));
        lowHeader.setText(getResources().getString(StringIds.stock_employee));
        closeHeader.setText(getResources().getString(StringIds.cap_dec_rate));
        targetCloseHeader.setText(getResources().getString(StringIds.cap_refund));
        upCloseHeader.setText(getResources().getString(StringIds.cap_inc_rate));
        targetVolHeader.setText(getResources().getString(StringIds.cap_inc_price));
        // The last change here is the only one that hides anything.
        relatedNewsText.setVisibility(View.GONE);
    }

    /**
     * Shows the dividend record chosen by chartMode, which updateValues uses as an index into the
     * dividend list. x is used only on the first show, to pick the bar index and the side of the
     * chart; later calls just refresh labels and values.
     */
    public void showAt(float x, int chartMode) {
        if (getVisibility() == View.VISIBLE) {
            showDividendLabels();
            updateValues(chartMode);
        } else {
            showDividendLabels();
            // indexAtX clamps to the bar list, so any x gives a valid index when bars exist.
            index = indexAtX(x);
            setStocklayout(x);
            updateValues(chartMode);
            // While the box is open, the tab widget's children cannot take focus; the previous
            // setting is saved in savedDescendantFocusability.
            if (tabWidget != null) {
                savedDescendantFocusability = tabWidget.getDescendantFocusability();
                tabWidget.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            }
            // Dividend mode does not use the cross line, so it is removed from layout rather than
            // shown.
            crossLine.setVisibility(View.GONE);
            setVisibility(VISIBLE);
        }
    }

    /**
     * Shows the box at bar i, given relative to the current scroll position. Returns without
     * change when the panel has no bars.
     */
    public void showIndex(int i) {
        if (chartPanel.getBars() == null || chartPanel.getBars().size() == 0) {
            return;
        }

        // Already showing: index is absolute after the last moveForward, so removing the scroll
        // offset turns it back into the relative form moveToIndex expects; moveForward then adds
        // the offset again and the same bar stays selected.
        if (getVisibility() == View.VISIBLE) {
            updateLabels();
            moveToIndex(index - IndicatorView.scrollOffset);
        } else {
            // Labels are set before the box becomes visible, because moveToIndex does nothing
            // while the box is hidden.
            updateLabels();
            crossLine.setVisibility(View.VISIBLE);
            setVisibility(VISIBLE);
            if (tabWidget != null) {
                savedDescendantFocusability = tabWidget.getDescendantFocusability();
                tabWidget.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            }
            // i is stored only after the box is visible so that moveToIndex runs and fills the
            // fields.
            index = i;
            moveToIndex(index);
        }
    }

    /**
     * Shows or moves the box to the bar under chart x. Returns without change when there are no
     * bars. When the box is hidden and the bar under x is flagged, the box stays hidden.
     */
    public void showAtX(float x) {
        if (chartPanel.getBars() == null || chartPanel.getBars().size() == 0) {
            return;
        }

        // Already visible: moveToX works out the new index itself.
        if (getVisibility() == View.VISIBLE) {
            updateLabels();
            moveToX(x);
        } else {
            // The flag is checked on the bar under x before anything is made visible, so a flagged
            // bar never opens the box.
            int ix = indexAtX(x);
            BarData b = (BarData) chartPanel.getBars().get(ix);
            if (!b.isFlagged()) {
                updateLabels();
                crossLine.setVisibility(View.VISIBLE);
                setVisibility(VISIBLE);
                if (tabWidget != null) {
                    savedDescendantFocusability = tabWidget.getDescendantFocusability();
                    tabWidget.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                }
                // Worked out again after the box is visible; moveToX then sets the same index and
                // fills the fields.
                index = indexAtX(x);
                moveToX(x);
            }
        }
    }

    /**
     * Moves the cross line's top down when more than three indicator lines are shown, by half of
     * the main chart's top margin, for example 40 for a margin of 80. Comparison mode with chart
     * mode 1 keeps the top at 0.
     */
    public void updateCrossLine() {

        int cs = 0;

        // With three lines or fewer, cs stays 0 and the cross line starts at the top.
        if (IndicatorView.lineCount > 3) {

            RelativeLayout.LayoutParams infoParams = (RelativeLayout.LayoutParams) mainChart.getLayoutParams();
            cs = infoParams.topMargin / 2;

        }
        if (TabFragment.trendCompared && MainValueView.chartMode == 1) {
            cs = 0;
        }

        // Checked for null because this can run through updateLabels before bindPanel has set the
        // cross line.
        if (crossLine != null) {
            crossLine.settop(cs);
            crossLine.invalidate();
        }

    }

    /**
     * Hides the box and the cross line only if the box is visible; the tab widget's focusability
     * is not changed here.
     */
    public void hide() {
        if (getVisibility() == VISIBLE) {
            // The cross line becomes INVISIBLE here, while showAt uses GONE; showIndex and showAtX
            // set it VISIBLE again.
            crossLine.setVisibility(View.INVISIBLE);
            setVisibility(INVISIBLE);
        }
    }

    /**
     * Moves a visible box to the bar under chart x. An x past the plotted width, bar count times
     * zoom, is ignored. The move happens only when the bar at the current index is not flagged.
     */
    public void moveToX(float x) {
        if (getVisibility() == VISIBLE) {
            // Example: 120 bars at zoom 8 make 960 pixels, so x = 1000 returns with no change.
            if (x > ChartActionPanel.barCount * ChartActionPanel.getChartZoom()) {
                return;
            } else {
                int ix = indexAtX(x);
                // This reads the bar at the index held before this move, not the bar under x.
                BarData b = (BarData) chartPanel.getBars().get(index);
                if (!b.isFlagged()) {
                    index = ix;
                    moveForward();
                }
            }
        }
    }

    /**
     * Moves a visible box to relative index i and refreshes it unless that bar is flagged. An i
     * larger than the bar count is ignored; a flagged bar still updates index without refreshing
     * the fields.
     */
    public void moveToIndex(int i) {
        if (getVisibility() == VISIBLE) {
            if (i > ChartActionPanel.barCount) {
                return;
            } else {
                // index is set before the flag check, so a flagged bar still changes the stored
                // selection.
                index = i;
                BarData b = (BarData) chartPanel.getBars().get(index);
                if (!b.isFlagged()) {
                    moveForward();
                }
            }
        }
    }

    /**
     * Turns chart x into a bar index by dividing by the chart zoom, the width of one bar, and
     * clamping to the bar list. Returns 0 for an empty list so callers can always index.
     */
    public int indexAtX(float x) {
        int size = chartPanel.getBars().size();
        if (size == 0)
            return 0;
        float cz = ChartActionPanel.getChartZoom();
        // Example: zoom 8 and x = 100 give bar 12; x = 7.9 gives bar 0 because the cast truncates.
        int i = (int) (x / cz);
        // A negative x that truncates below zero is moved up to the first bar.
        if (i < 0) {
            i = 0;
        }
        // An x past the last bar picks the last bar, so a list of 50 gives at most 49.
        if (i >= size) {
            i = size - 1;
        }
        float xm = i * cz;
        int[] as = new int[2];
        crossLine.getLocationInWindow(as);
        int crossX = as[0];
        mainChart.getLocationInWindow(as);
        crossX -= as[0];
        crossX += crossLine.getWidth() - 1;

        // Only the clamped bar index is returned; none of the window positions found above is part
        // of the result.
        return i;
    }

    /**
     * Fills the box from the dividend record at position chartMode in the dividend list. A
     * chartMode past the end of the list shows dashes in every value field and the date.
     */
    public void updateValues(int chartMode) {
        List<Dividend> dividends = PriceCalculator.getDividends();

        // Example: three dividend records give valid chartMode values 0 to 2; 3 or more takes the
        // dash branch.
        if (chartMode < dividends.size()) {
            dateText.setText(dividends.get(chartMode).getDate());
            // Each amount is coloured before its text is set: blue if non-zero, black if zero.
            setColorByValue(openText, dividends.get(chartMode).getCashDividend());
            openText.setText(PriceFormatter.formatPrice(chartPanel.getCommodity(),
                    dividends.get(chartMode).getCashDividend()));
            setColorByValue(warrantVolText, dividends.get(chartMode).getStockDividend());
            warrantVolText.setText(PriceFormatter.formatPrice(chartPanel.getCommodity(),
                    dividends.get(chartMode).getStockDividend()));
            setColorByValue(lowText, dividends.get(chartMode).getEmployeeStock());
            lowText.setText(PriceFormatter.formatPrice(chartPanel.getCommodity(),
                    dividends.get(chartMode).getEmployeeStock()));
            setColorByValue(closeText, dividends.get(chartMode).getCapitalReductionRate());
            closeText.setText(PriceFormatter.formatPrice(chartPanel.getCommodity(),
                    dividends.get(chartMode).getCapitalReductionRate()));
            // The dividend record carries no capital refund or increase, so those fields show dashes.
            warrantCloseText.setText("----");
            upCloseText.setText("----");
            targetVolText.setText("----");
            warrantClose2Text.setVisibility(View.GONE);
        } else {
            // Only text is reset here; the field colours from the last record stay as they were.
            dateText.setText("----");
            openText.setText("----");
            warrantVolText.setText("----");
            lowText.setText("----");
            closeText.setText("----");
            warrantCloseText.setText("----");
            upCloseText.setText("----");
            targetVolText.setText("----");

        }
    }

    /**
     * Colour rule for dividend amounts: any non-zero value, including a negative one, is blue, and
     * exactly zero is black.
     */
    private void setColorByValue(TextView v, float value) {
        if (value != 0) {
            v.setTextColor(Color.BLUE);
        } else {
            v.setTextColor(Color.BLACK);
        }
    }

    /**
     * Fills every field for the bar at index and moves the cross line and box there. On entry
     * index is relative to the scroll position; the body adds the scroll offset, so afterwards
     * index is absolute and is passed to the main chart and the sub-charts. Does nothing when
     * index plus the offset would fall past the end of the bar list.
     */
    public void moveForward() {
        // Example: 200 bars and a scroll offset of 150 accept a relative index up to 49, which
        // maps to absolute 199.
        if (index < chartPanel.getBars().size() - IndicatorView.scrollOffset) {

            // Runs before the offset is added, because the cross x is measured from the scroll
            // position with the relative index.
            updateCrossPosition();

            // Comparison mode: the first column shows the selected bar's close and volume, and the
            // second column shows the bar of the compared symbol that falls on the same date.
            if (TabFragment.trendCompared) {
                // No clamp is needed here: the guard above keeps index plus the offset inside the
                // bar list.
                index += IndicatorView.scrollOffset;

                relatedNewsText.setVisibility(View.GONE);

                BarData barData = (BarData) chartPanel.getBars().get(index);

                // Published before the fields are filled, so other classes see the selected bar's
                // date and time even if an early return follows.
                currentDate = barData.getDate();
                currentTime = barData.getTime();
                setDateTime(barData.getDate(), barData.getTime());

                // Colours follow the chart's lines: the main symbol's default colour and the first
                // indicator line colour; when isTrend() is true, two fixed named colours are used
                // instead.
                if (!Quadetec.isTrend()) {
                    openText.setTextColor(mainChart.defaultColor);
                    warrantVolText.setTextColor(mainChart.defaultColor);
                    warrantCloseHeader.setTextColor(mainChart.defaultColor);
                    volumeHeader.setTextColor(mainChart.defaultColor);

                    lowText.setTextColor(IndicatorView.lineColors[0]);
                    closeText.setTextColor(IndicatorView.lineColors[0]);
                    lowHeader.setTextColor(IndicatorView.lineColors[0]);
                    closeHeader.setTextColor(IndicatorView.lineColors[0]);
                } else {
                    openText.setTextColor(ChartColors.royalBlueColor);
                    warrantVolText.setTextColor(ChartColors.royalBlueColor);
                    warrantCloseHeader.setTextColor(ChartColors.royalBlueColor);
                    volumeHeader.setTextColor(ChartColors.royalBlueColor);

                    lowText.setTextColor(ChartColors.chocolateColor);
                    closeText.setTextColor(ChartColors.chocolateColor);
                    lowHeader.setTextColor(ChartColors.chocolateColor);
                    closeHeader.setTextColor(ChartColors.chocolateColor);
                }

                Commodity.cacheHolder.get(PortfolioManager.getSelectedSymbol());
                openText.setText(PriceFormatter.formatPrice(chartPanel.getCommodity(),
                        barData.getClose()));
                warrantVolText.setText(PriceFormatter.formatVolume(
                        chartPanel.getCommodity(), barData.getVolume()));

                // Cleared first, so if no compared bar matches below, the second column stays
                // blank.
                lowText.setText("");
                closeText.setText("");

                // Chart mode 1 replaces the main volume with the percent change from the previous
                // bar.
                if (MainValueView.chartMode == 1) {
                    // Returns early when index is beyond the compared list; the sub-charts and
                    // main chart are then not updated for this move.
                    if (index >= chartPanel.getTrendBars().size())
                        return;
                    // The first bar has no previous bar, so its change field is left blank.
                    if (index > 0) {
                        BarData prevBar = (BarData) chartPanel.getBars()
                                .get(index - 1);

                        float diff;

                        boolean calc;
                        // Only when both closes are finite and non-zero is the change taken from
                        // the formatted prices, so it matches the digits shown. For example, if
                        // prices are shown with two decimals, closes 10.456 and 10.123 give 10.46
                        // − 10.12 = 0.34 rather than 0.333. Otherwise the raw difference is used.
                        if (barData.getClose() == 0f || Float.isNaN(barData.getClose())
                                || Float.isInfinite(barData.getClose())
                                || prevBar.getClose() == 0f
                                || Float.isNaN(prevBar.getClose())
                                || Float.isInfinite(prevBar.getClose())) {
                            calc = false;
                        } else {
                            calc = true;

                        }
                        if (calc) {

                            diff = (Float.valueOf(PriceFormatter
                                    .formatPrice(chartPanel.getCommodity(), barData.getClose()))
                                    - Float.valueOf(PriceFormatter.formatPrice(
                                            chartPanel.getCommodity(), prevBar.getClose())));
                        } else {
                            diff = barData.getClose() - prevBar.getClose();
                        }

                        PriceFormatter.formatChange(chartPanel.getCommodity(), diff);

                        // Percent is diff over the previous close times 100: a previous close of
                        // 50 and diff 1 give 2. A zero previous close is handled by the test
                        // below, not here.
                        String warrantClose2 = PriceFormatter.formatPercent(diff / prevBar.getClose() * 100f, true, true);

                        // A zero previous close gives a blank field; any result containing "0.00"
                        // is shown as plain "0.00%".
                        if (prevBar.getClose() == 0) {
                            warrantVolText.setText("");
                        } else if (warrantClose2.contains("0.00")) {
                            warrantVolText.setText("0.00%");
                        } else {
                            warrantVolText.setText(warrantClose2);
                        }
                        // Up or down colour comes from the bar's own open against its close, not
                        // from the change against the previous bar.
                        int color = ChartColors.colorForChange(
                                barData.getOpen(), barData.getClose());

                        if (!Quadetec.isTrend()) {
                            openText.setTextColor(color);
                            warrantVolText.setTextColor(color);
                        } else {
                            openText.setTextColor(Color.BLACK);
                            warrantVolText.setTextColor(Color.BLACK);
                        }
                    } else {
                        warrantVolText.setText("");
                    }
                }

                // Symbol data for the first chart item, the compared series, is used to format its
                // prices and volume.
                Commodity mb = Commodity.cacheHolder
                        .get(Chart.chartItems[0].symbol);
                List<BarData> useList = new ArrayList<BarData>();
                // The weekly period reads the compared series from the trend lines; every other
                // period reads the trend bars.
                if (ChartActionPanel.period == Period.WEEKLY) {
                    useList = chartPanel.getTrendLines();
                } else {
                    useList = chartPanel.getTrendBars();
                }
                // Look for the compared bar that falls on the selected bar
                for (int i = 0; i < useList.size(); i++) {
                    BarData b = (BarData) useList.get(i);

                    // This branch handles daily, weekly and monthly periods, and also minute
                    // periods whose bar does not match on date and time. Only a minute bar with
                    // the same date and time goes past it to the code after the continue.
                    if (ChartActionPanel.period != Period.MINUTE_15
                            && ChartActionPanel.period != Period.MINUTE_15
                            && ChartActionPanel.period != Period.MINUTE_30
                            && ChartActionPanel.period != Period.MINUTE_5
                            && ChartActionPanel.period != Period.MINUTE_60
                            || barData.getDate() != b.getDate()
                            || barData.getTime() != b.getTime()) {
                        // Daily bars must match on both date and time.
                        if (ChartActionPanel.period == Period.DAILY) {
                            // Example: a selected bar and a compared bar on the same day but with
                            // different times do not match, and the loop goes on.
                            if (barData.getDate() == b.getDate()
                                    && barData.getTime() == b.getTime()) {
                                lowText.setText(PriceFormatter.formatPrice(mb,
                                        b.getClose()));
                                closeText.setText(PriceFormatter.formatVolume(mb,
                                        b.getVolume()));

                                // In chart mode 1 the compared volume is replaced by the compared
                                // bar's percent change from the entry before it in the same list.
                                if (MainValueView.chartMode == 1) {
                                    if (index >= useList.size())
                                        return;
                                    // The position comes from indexOf, so for an entry that
                                    // appears twice the previous entry is the one before its first
                                    // occurrence.
                                    int bindex = useList.indexOf(b);
                                    if (bindex - 1 > useList
                                            .size()) {
                                        return;
                                    }
                                    // The first entry in the compared list has no previous entry,
                                    // so the change field is blanked.
                                    if (bindex > 0) {
                                        bindex--;
                                        BarData prevBar = (BarData) useList
                                                .get(bindex);

                                        float diff;

                                        boolean calc;
                                        if (b.getClose() == 0f
                                                || Float.isNaN(b.getClose())
                                                || Float
                                                        .isInfinite(b.getClose())
                                                || prevBar.getClose() == 0f
                                                || Float.isNaN(prevBar
                                                        .getClose())
                                                || Float
                                                        .isInfinite(prevBar
                                                                .getClose())) {
                                            calc = false;
                                        } else {
                                            calc = true;

                                        }
                                        if (calc) {

                                            diff = (Float.valueOf(PriceFormatter
                                                    .formatPrice(Chart.chartItems[0].symbol,
                                                            b.getClose()))
                                                    - Float.valueOf(PriceFormatter
                                                            .formatPrice(Chart.chartItems[0].symbol,
                                                                    prevBar.getClose())));
                                        } else {
                                            diff = b.getClose() - prevBar.getClose();
                                        }

                                        PriceFormatter
                                                .formatChange(diff, Chart.chartItems[0].symbol);
                                        String lowClose = PriceFormatter
                                                .formatPercent(diff
                                                        / prevBar.getClose()
                                                        * 100f,
                                                        true, true);
                                        // Same display rules as for the main column: blank on a
                                        // zero previous close, "0.00%" when the text contains
                                        // "0.00".
                                        if (prevBar.getClose() == 0) {
                                            closeText.setText("");
                                        } else if (lowClose
                                                .contains("0.00")) {
                                            closeText.setText("0.00%");
                                        } else {
                                            closeText.setText(lowClose);
                                        }
                                        int color = ChartColors
                                                .colorForChange(
                                                        b.getOpen(),
                                                        b.getClose());

                                        if (!Quadetec
                                                .isTrend()) {
                                            lowText.setTextColor(color);
                                            closeText.setTextColor(color);
                                        } else {
                                            lowText.setTextColor(Color.BLACK);
                                            closeText.setTextColor(Color.BLACK);
                                        }
                                    } else {
                                        closeText.setText("");
                                    }
                                }
                                break;
                            }
                        } else if (ChartActionPanel.period == Period.WEEKLY) {
                            // Weekly bars match on date only, so time is ignored.
                            if (barData.getDate() == b.getDate()) {
                                lowText.setText(PriceFormatter.formatPrice(mb,
                                        b.getClose()));
                                closeText.setText(PriceFormatter.formatVolume(mb,
                                        b.getVolume()));

                                // This weekly branch and the minute branch below add "%" to the
                                // percent text and do not apply the "0.00" rule that the daily and
                                // monthly branches use.
                                if (MainValueView.chartMode == 1) {
                                    if (index >= useList.size()) {
                                        return;
                                    }
                                    int bindex = useList.indexOf(b);
                                    if (bindex - 1 > useList
                                            .size()) {
                                        return;
                                    }
                                    if (bindex > 0) {
                                        bindex--;
                                        BarData prevBar = (BarData) useList
                                                .get(bindex);

                                        float diff;

                                        boolean calc;
                                        if (b.getClose() == 0f
                                                || Float.isNaN(b.getClose())
                                                || Float
                                                        .isInfinite(b.getClose())
                                                || prevBar.getClose() == 0f
                                                || Float.isNaN(prevBar
                                                        .getClose())
                                                || Float
                                                        .isInfinite(prevBar
                                                                .getClose())) {
                                            calc = false;
                                        } else {
                                            calc = true;

                                        }
                                        if (calc) {

                                            diff = (Float.valueOf(PriceFormatter
                                                    .formatPrice(mb,
                                                            b.getClose()))
                                                    - Float.valueOf(PriceFormatter
                                                            .formatPrice(mb,
                                                                    prevBar.getClose())));
                                        } else {
                                            diff = b.getClose() - prevBar.getClose();
                                        }

                                        PriceFormatter
                                                .formatChange(mb, diff);
                                        String lowClose = PriceFormatter
                                                .formatPercent(diff
                                                        / prevBar.getClose()
                                                        * 100f,
                                                        true, true);
                                        // A zero previous close leaves the compared change blank.
                                        if (prevBar.getClose() == 0) {
                                            closeText.setText("");
                                        } else {

                                            // The percent sign is added to whatever text
                                            // formatPercent returned.
                                            closeText.setText(lowClose
                                                    + "%");
                                        }
                                        int color = ChartColors
                                                .colorForChange(
                                                        b.getOpen(),
                                                        b.getClose());

                                        if (!Quadetec
                                                .isTrend()) {
                                            lowText.setTextColor(color);
                                            closeText.setTextColor(color);
                                        } else {
                                            lowText.setTextColor(Color.BLACK);
                                            closeText.setTextColor(Color.BLACK);
                                        }
                                    } else {
                                        closeText.setText("");
                                    }
                                }
                                break;
                            }
                        } else if (ChartActionPanel.period == Period.MONTHLY
                                && barData.getDate() >> 5 == b.getDate() >> 5) {
                            // Monthly bars match when the dates are equal after shifting out the
                            // five day bits, so any two days of the same packed month-and-year
                            // value match.
                            lowText.setText(PriceFormatter.formatPrice(mb,
                                    b.getClose()));
                            closeText.setText(PriceFormatter.formatVolume(mb,
                                    b.getVolume()));

                            // Same chart-mode-1 change calculation as the daily branch, using the
                            // compared list's previous entry.
                            if (MainValueView.chartMode == 1) {
                                if (index >= useList.size()) {
                                    return;
                                }
                                int bindex = useList.indexOf(b);
                                if (bindex - 1 > useList
                                        .size()) {
                                    return;
                                }
                                if (bindex > 0) {
                                    bindex--;
                                    BarData prevBar = (BarData) useList
                                            .get(bindex);

                                    float diff;

                                    boolean calc;
                                    if (b.getClose() == 0f
                                            || Float.isNaN(b.getClose())
                                            || Float
                                                    .isInfinite(b.getClose())
                                            || prevBar.getClose() == 0f
                                            || Float.isNaN(prevBar
                                                    .getClose())
                                            || Float
                                                    .isInfinite(prevBar
                                                            .getClose())) {
                                        calc = false;
                                    } else {
                                        calc = true;

                                    }
                                    if (calc) {

                                        diff = (Float.valueOf(PriceFormatter
                                                .formatPrice(Chart.chartItems[0].symbol,
                                                        b.getClose()))
                                                - Float.valueOf(PriceFormatter
                                                        .formatPrice(Chart.chartItems[0].symbol,
                                                                prevBar.getClose())));
                                    } else {
                                        diff = b.getClose() - prevBar.getClose();
                                    }

                                    PriceFormatter
                                            .formatChange(diff, Chart.chartItems[0].symbol);
                                    String lowClose = PriceFormatter
                                            .formatPercent(diff
                                                    / prevBar.getClose()
                                                    * 100f,
                                                    true, true);
                                    if (prevBar.getClose() == 0) {
                                        closeText.setText("");
                                    } else if (lowClose
                                            .contains("0.00")) {
                                        closeText.setText("0.00%");
                                    } else {
                                        closeText.setText(lowClose);
                                    }
                                    int color = ChartColors
                                            .colorForChange(
                                                    b.getOpen(),
                                                    b.getClose());

                                    if (!Quadetec
                                            .isTrend()) {
                                        lowText.setTextColor(color);
                                        closeText.setTextColor(color);
                                    } else {
                                        lowText.setTextColor(Color.BLACK);
                                        closeText.setTextColor(Color.BLACK);
                                    }
                                } else {
                                    closeText.setText("");
                                }
                            }
                            break;
                        }
                        // A daily, weekly or monthly bar that did not match, or a minute bar with
                        // a different date or time, moves on to the next compared bar.
                        continue;
                    }

                    // Minute periods: the compared bar has the same date and time
                    lowText.setText(PriceFormatter.formatPrice(mb,
                            b.getClose()));
                    closeText.setText(PriceFormatter.formatVolume(mb,
                            b.getVolume()));

                    // Minute periods follow the weekly display rule: raw percent text plus "%".
                    if (MainValueView.chartMode == 1) {
                        if (index >= useList.size()) {
                            return;
                        }
                        int bindex = useList.indexOf(b);
                        if (bindex - 1 > useList
                                .size()) {
                            return;
                        }
                        if (bindex > 0) {
                            bindex--;
                            BarData prevBar = (BarData) useList
                                    .get(bindex);

                            float diff;

                            boolean calc;
                            if (b.getClose() == 0f
                                    || Float.isNaN(b.getClose())
                                    || Float
                                            .isInfinite(b.getClose())
                                    || prevBar.getClose() == 0f
                                    || Float.isNaN(prevBar
                                            .getClose())
                                    || Float
                                            .isInfinite(prevBar
                                                    .getClose())) {
                                calc = false;
                            } else {
                                calc = true;

                            }
                            if (calc) {

                                diff = (Float.valueOf(PriceFormatter
                                        .formatPrice(mb,
                                                b.getClose()))
                                        - Float.valueOf(PriceFormatter
                                                .formatPrice(mb,
                                                        prevBar.getClose())));
                            } else {
                                diff = b.getClose() - prevBar.getClose();
                            }

                            PriceFormatter
                                    .formatChange(mb, diff);
                            String lowClose = PriceFormatter
                                    .formatPercent(diff
                                            / prevBar.getClose()
                                            * 100f,
                                            true, true);
                            // A zero previous close gives a blank field.
                            if (prevBar.getClose() == 0) {
                                closeText.setText("");
                            } else {

                                closeText.setText(lowClose
                                        + "%");
                            }
                            int color = ChartColors
                                    .colorForChange(
                                            b.getOpen(),
                                            b.getClose());

                            if (!Quadetec
                                    .isTrend()) {
                                lowText.setTextColor(color);
                                closeText.setTextColor(color);
                            } else {
                                lowText.setTextColor(Color.BLACK);
                                closeText.setTextColor(Color.BLACK);
                            }
                        } else {
                            closeText.setText("");
                        }
                    }
                    // Only the first matching compared bar is shown.
                    break;
                }

            } else {
                // Normal mode: index becomes absolute and is clamped to the last bar.
                index += IndicatorView.scrollOffset;

                // Example: 100 bars, relative index 60 and offset 45 give 105, which is clamped to
                // 99.
                if (index >= chartPanel.getBars().size()) {
                    index = chartPanel.getBars().size() - 1;
                }

                BarData barData = (BarData) chartPanel.getBars()
                        .get(index);
                // A flagged bar stops here: the fields keep their old values, and the main chart
                // and sub-charts are not given the new index, although index has already been
                // changed.
                if (barData.isFlagged()) {
                    return;
                }

                // On a daily ReKLine chart outside comparison mode, values are taken from the
                // original bar list at the same index when that list is long enough.
                if (chartPanel.getPeriod() == Period.DAILY
                        && IndicatorView.chartType == ChartType.ReKLine
                        && !TabFragment.trendCompared
                        && index < chartPanel.getOriginalBars().size()) {
                    barData = (BarData) chartPanel.getOriginalBars().get(index);
                }
                // Published from the bar actually shown, which may be the original bar chosen just
                // above.
                currentDate = barData.getDate();
                currentTime = barData.getTime();

                Commodity.cacheHolder.get(PortfolioManager.getSelectedSymbol());
                setDateTime(barData.getDate(), barData.getTime());

                // The related-news link appears only when neither the high nor the low button is
                // on and the panel holds an entry for this bar's date.
                if (!TabFragment.highButton
                        && !TabFragment.lowButton
                        && (chartPanel
                                .containsCode(barData.getDate()))) {
                    relatedNewsText.setVisibility(View.VISIBLE);
                } else {
                    relatedNewsText.setVisibility(View.GONE);
                }
                // Open and close are kept in locals for the colour and for the open and close
                // fields.
                float open = barData.getOpen();
                float close = barData.getClose();

                // One up or down colour, from the bar's own open against its close, is used for
                // every value field.
                int defaultColor = ChartColors.colorForChange(open, close);

                // When isTrend() is true, the plain values are black and only the two change
                // fields keep the up or down colour.
                if (!Quadetec.isTrend()) {
                    openText.setTextColor(defaultColor);
                    warrantVolText.setTextColor(defaultColor);
                    lowText.setTextColor(defaultColor);
                    closeText.setTextColor(defaultColor);
                    warrantCloseText.setTextColor(defaultColor);
                    warrantClose2Text.setTextColor(defaultColor);
                    targetVolText.setTextColor(defaultColor);
                    upCloseText.setTextColor(defaultColor);
                } else {
                    openText.setTextColor(Color.BLACK);
                    warrantVolText.setTextColor(Color.BLACK);
                    lowText.setTextColor(Color.BLACK);
                    closeText.setTextColor(Color.BLACK);
                    warrantCloseText.setTextColor(defaultColor);
                    warrantClose2Text.setTextColor(defaultColor);
                    targetVolText.setTextColor(Color.BLACK);
                    upCloseText.setTextColor(Color.BLACK);
                }

                // The panel's tab is refreshed before the fields below are filled.
                chartPanel.refreshTab();

                // Futures and other securities fill the four price fields the same way, with the
                // commodity's price format.
                if (chartPanel
                        .getStockMeta() == SecurityType.Future) {

                    openText.setText(PriceFormatter.formatPrice(chartPanel.getCommodity(),
                            open));
                    warrantVolText
                            .setText(PriceFormatter.formatPrice(chartPanel.getCommodity(),
                                    barData.getHigh()));
                    lowText.setText(PriceFormatter.formatPrice(
                            chartPanel.getCommodity(), barData.getLow()));
                    closeText.setText(PriceFormatter.formatPrice(
                            chartPanel.getCommodity(), close));

                } else {
                    openText.setText(PriceFormatter.formatPrice(chartPanel.getCommodity(),
                            open));
                    warrantVolText
                            .setText(PriceFormatter.formatPrice(chartPanel.getCommodity(),
                                    barData.getHigh()));
                    lowText.setText(PriceFormatter.formatPrice(
                            chartPanel.getCommodity(), barData.getLow()));
                    closeText.setText(PriceFormatter.formatPrice(
                            chartPanel.getCommodity(), barData.getClose()));

                }

                // The change fields need a previous bar, so the first bar shows them blank.
                if (index > 0) {
                    BarData prevBar = (BarData) chartPanel.getBars()
                            .get(index - 1);
                    // Taken from the original list under the same conditions as the current bar,
                    // so both sides of the change come from the same list; index below the
                    // original list's size ensures index − 1 is also inside it.
                    if (chartPanel.getPeriod() == Period.DAILY
                            && IndicatorView.chartType == ChartType.ReKLine
                            && !TabFragment.trendCompared
                            && index < chartPanel.getOriginalBars().size()) {
                        prevBar = (BarData) chartPanel.getOriginalBars().get(index - 1);
                    }

                    float diff;
                    boolean calc;
                    // Finite, non-zero closes on both bars use the formatted prices so the change
                    // agrees with the shown digits; any zero, NaN or infinite close falls back to
                    // the raw difference.
                    if (barData.getClose() == 0f || Float.isNaN(barData.getClose()) || Float.isInfinite(barData.getClose())
                            || prevBar.getClose() == 0f || Float.isNaN(prevBar.getClose()) || Float.isInfinite(prevBar.getClose())) {
                        calc = false;
                    } else {
                        calc = true;

                    }
                    if (calc) {

                        diff = (Float.valueOf(PriceFormatter.formatPrice(
                                chartPanel.getCommodity(), barData.getClose()))
                                - Float.valueOf(PriceFormatter
                                        .formatPrice(chartPanel.getCommodity(),
                                                prevBar.getClose())));
                    } else {
                        diff = barData.getClose() - prevBar.getClose();
                    }

                    // The absolute change goes in the first change field and the percent in the
                    // second.
                    String targetV1 = PriceFormatter.formatChange(
                            chartPanel.getCommodity(), diff);
                    warrantCloseText.setText(targetV1);
                    // Example: previous close 80 and diff −2 give −2.5 percent. With a zero
                    // previous close the division gives an infinite or NaN value, which is passed
                    // to formatPercent unchanged.
                    String targetV2 = PriceFormatter
                            .formatPercent(diff
                                    / prevBar.getClose() * 100f,
                                    true, true);

                    warrantClose2Text.setText(targetV2);

                } else {
                    // Index 0 has no earlier bar, so both change fields are cleared.
                    warrantCloseText.setText("");
                    warrantClose2Text.setText("");
                }

                // Volume is shown in every normal-mode case, including the first bar.
                targetVolText.setText(PriceFormatter.formatVolume(
                        chartPanel.getCommodity(), barData.getVolume()));
            }

            // index is absolute here, so the main chart's value labels and the three sub-charts
            // all mark the same bar as this box.
            mainChart.updateValueLabels(index);
            subChart1.setIndex(index);
            subChart2.setIndex(index);
            subChart0.setIndex(index);
        }
    }

    /**
     * Writes the bar's packed date to the date field. If the field has not been measured yet, it
     * records -1 and returns, so onLayout will run moveForward again and fill it then.
     */
    private void setDateTime(int date, int time) {
        // A width of 0 means the first layout has not happened; the -1 marker is what onLayout
        // checks for.
        if (dateTextWidth <= 0) {
            dateTextWidth = -1;
            return;
        }

        // Daily and longer bars show the formatted date; intraday bars replace it with the day and
        // time.
        String dtext = PriceFormatter.formatDate(date);
        // The low five bits of the packed date hold the day of month
        int day = date & 0x1f;
        // A positive time is minutes since midnight. Example: day 5 and time 570 give "05
        // 09:30", the day padded to two digits, then five spaces, hour 570 / 60 = 9 and minute 570
        // % 60 = 30.
        if (time > 0) {
            String dayText = String.valueOf(day);
            if (day < 10) {
                dayText = "0" + dayText;
            }
            // Hours and minutes are padded to two digits so the text width stays the same from bar
            // to bar.
            int m = time % 60;
            int h = time / 60;
            String hour = h < 10 ? "0" + h : String.valueOf(h);
            String minute = m < 10 ? "0" + m : String.valueOf(m);
            dtext = dayText + "     " + hour + ":" + minute;
        }
        dateText.setText(dtext);
    }

    /**
     * Works out where the cross point for the selected bar lies inside the cross line view, stores
     * it, moves the cross line there and moves the box to the opposite side. Expects index to
     * still be relative to the scroll position, as when moveForward calls it.
     */
    public void updateCrossPosition() {
        int index2 = index;
        float pos = index2 * ChartActionPanel.getChartZoom();
        // The vertical position uses the absolute index, the relative index plus the scroll
        // offset, which the main chart turns into y, then moves it into window coordinates.
        pos = mainChart.indexToY(index + IndicatorView.scrollOffset);

        int[] as = new int[2];
        mainChart.getLocationInWindow(as);
        pos += as[1];
        // This comes down to index × zoom − scroll x; for example index 20, zoom 8 and scroll 100
        // give 60.
        float x = crossLine.getWidth() - (ChartActionPanel.chartScrollView.getScrollX() + crossLine.getWidth() - (index2 * ChartActionPanel.getChartZoom()));
        float y = pos;
        crossLine.getLocationInWindow(as);
        // Subtracting the cross line's window position makes x and y relative to the cross line
        // view.
        x -= as[0];
        y -= as[1];
        // Both pairs of fields hold the same point: posX/posY and crossPosition.
        posX = crossPosition[0] = x;
        posY = crossPosition[1] = y;

        // Adding half a bar width places the vertical line in the middle of the bar; with zoom 8
        // the point moves 4 pixels to the right.
        float right = x + ChartActionPanel.getChartZoom() / 2.0f;
        float bottom = y;

        crossLine.setCrossPosition(right, bottom);
        // The box side is picked from the left edge of the bar, not the centred x passed to the
        // cross line.
        setlayout(x);
    }

}
