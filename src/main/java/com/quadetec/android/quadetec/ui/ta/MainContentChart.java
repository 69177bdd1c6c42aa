/*
 * Draws the main price chart inside a horizontal scroll view and keeps its labels and three sub
 * charts in step with what is on screen. bindHost looks up every label, row and the scroll view
 * from the host panel and must run before any method that touches them, since those fields stay
 * null until then. Layout, scrolling and zoom each recompute the visible bar range, refresh the
 * value labels for the last visible bar, and pass the same start and end index to
 * ChartActionPanel's sub charts. Indicator and chart type are static, shared by all instances, and
 * their setters persist changes through the host's preferences.
 */
package com.quadetec.android.quadetec.ui.ta;

import com.quadetec.android.q98.Q98StringIds;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.text.Html;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.data.stock.Sector;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.tick.QuoteData;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.data.format.SecurityType;
import com.quadetec.android.quadetec.ui.fragment.FragmentTabActivity;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;
import com.quadetec.android.quadetec.ui.util.ChartColors;
import com.quadetec.android.quadetec.ui.util.SmallButton;
import com.quadetec.android.resources.ResourceIds;
import com.quadetec.android.resources.ColorResources;
import com.quadetec.android.resources.Dimens;
import com.quadetec.android.resources.StringIds;
import com.quadetec.android.resources.ResourceIds2;

/**
 * Routes repaints and label lookups through activeChart, which bindHost and setZoomMode set to
 * this instance.
 */
public class MainContentChart extends IndicatorView {

    /**
     * Static, so every instance shares the one scroll view bound last; onMeasure and onLayout skip
     * their scroll work while it is still null, before any bindHost call.
     */
    private static ChartScrollView chartScrollView;
    /**
     * Smallest chart height seen by updateCompareRowLayout before FragmentTabActivity.initialized
     * is set; zero means none recorded yet, and setCmpMsgVisibility(false) puts it back to zero.
     */
    private static int savedChartHeight = 0;

    /**
     * The constructors only pass through to IndicatorView; no view is looked up until bindHost
     * runs.
     */
    public MainContentChart(Context context) {
        super(context);

    }

    public MainContentChart(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public MainContentChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    /**
     * Skips rebinding when the same host comes back, so the view lookups and the new touch
     * listener in bindHost are not repeated; bindHost itself stores the host.
     */
    public void setHost(ChartActionPanel host) {
        if (host != this.host) {
            bindHost(host);
        }
    }

    /**
     * Six title and value slots; updateValueRows decides which are shown and what the titles say,
     * and updateValueLabels fills the values.
     */
    SmallButton valueNameButton;
    private TextView title1;
    private TextView value1;
    private TextView title2;
    private TextView value2;
    private TextView title3;
    private TextView value3;
    private TextView title4;
    private TextView value4;
    private TextView title5;
    private TextView value5;
    private TextView title6;
    private TextView value6;

    /**
     * Second row of three slots, used only in compare mode with MainValueView.chartMode 1 and
     * placed by updateCompareRowLayout.
     */
    private TextView cmpTitle1;
    private TextView cmpValue1;
    private TextView cmpTitle2;
    private TextView cmpValue2;
    private TextView cmpTitle3;
    private TextView cmpValue3;

    /**
     * Its measured width is compared with the chart width in onMeasure to work out the scroll
     * view's left padding.
     */
    private View chartSpacer;
    /**
     * The chart that invalidate, label text and index queries go through; it is this instance
     * after bindHost or setZoomMode.
     */
    IndicatorView activeChart;
    private InfMine informationMine;

    private TextView linePercentText;
    private LinearLayout linePercentLayout;

    /**
     * Action row showing the real-time price label and value, filled by setRealTimePrice.
     */
    private LinearLayout actionLayout;
    private TextView stockName;
    private TextView stockValue;
    /**
     * Set by requestScrollToStart and consumed by the next onLayout pass, which clears it before
     * scrolling.
     */
    private boolean scrollToStartPending;
    ChartActionPanel host;
    /**
     * row3 and row4 heights feed updateTopMargin; row4 is also shown or hidden by updateValueRows
     * and updateCompareRowLayout, and cmpRow holds the compare slots.
     */
    TableRow row4;
    TableRow row3;
    TableRow cmpRow;
    LinearLayout linear3;

    /**
     * Every cast below assumes the layout gives each id the matching view type; a mismatch throws
     * ClassCastException during binding.
     */
    @Override
    public void bindHost(ChartActionPanel host) {
        super.bindHost(host);
        this.host = host;
        chartScrollView = (ChartScrollView) host.findView(ResourceIds2.scrollView);
        informationMine = (InfMine) host.findView(ResourceIds2.InformationMine);
        chartSpacer = host.findView(ResourceIds2.chartSpacer);
        title1 = (TextView) host.findView(ResourceIds2.mainChart_Title1);
        value1 = (TextView) host.findView(ResourceIds2.mainChart_Value1);
        title2 = (TextView) host.findView(ResourceIds2.mainChart_Title2);
        value2 = (TextView) host.findView(ResourceIds2.mainChart_Value2);
        title3 = (TextView) host.findView(ResourceIds2.mainChart_Title3);
        value3 = (TextView) host.findView(ResourceIds2.mainChart_Value3);
        title4 = (TextView) host.findView(ResourceIds2.mainChart_Title4);
        value4 = (TextView) host.findView(ResourceIds2.mainChart_Value4);
        title5 = (TextView) host.findView(ResourceIds2.mainChart_Title5);
        value5 = (TextView) host.findView(ResourceIds2.mainChart_Value5);
        title6 = (TextView) host.findView(ResourceIds2.mainChart_Title6);
        value6 = (TextView) host.findView(ResourceIds2.mainChart_Value6);

        cmpTitle1 = (TextView) host.findView(ResourceIds2.mainChart_cmpTitle1);
        cmpValue1 = (TextView) host.findView(ResourceIds2.mainChart_cmpValue1);

        cmpTitle2 = (TextView) host.findView(ResourceIds2.mainChart_cmpTitle2);
        cmpValue2 = (TextView) host.findView(ResourceIds2.mainChart_cmpValue2);

        cmpTitle3 = (TextView) host.findView(ResourceIds2.mainChart_cmpTitle3);
        cmpValue3 = (TextView) host.findView(ResourceIds2.mainChart_cmpValue3);

        linePercentText = (TextView) host.findView(ResourceIds2.mainChart_line_percient_tv);
        linear3 = (LinearLayout) host.findView(ResourceIds2.mainChart_linear3);

        linePercentLayout = (LinearLayout) host
                .findView(ResourceIds2.mainChart_linear_line_percient);

        stockName = (TextView) host.findView(ResourceIds2.mainChart_stock_name);
        stockValue = (TextView) host.findView(ResourceIds2.mainChart_stock_value);

        actionLayout = (LinearLayout) host.findView(ResourceIds2.mainChart_action_linear);
        row4 = (TableRow) host.findView(ResourceIds2.tableRow4);
        row3 = (TableRow) host.findView(ResourceIds2.tableRow3);
        cmpRow = (TableRow) host.findView(ResourceIds2.cmpRow);
        valueNameButton = (SmallButton) host.findView(ResourceIds2.mainValue_name);
        valueView.bindPanel(host);
        // The touch listener receives this chart, so gestures on the scroll content act on it.
        host.findView(ResourceIds2.scrollContent).setOnTouchListener(new ChartTouchListener(this));

        // The chart stays invisible until setZoomMode makes it visible.
        setVisibility(View.INVISIBLE);
        if (TabFragment.showRealTimePrice) {
            setRealTimePrice();
        }
        // Set last, so from here on invalidate and label lookups go to this chart.
        activeChart = this;
    }

    /**
     * An infinite or NaN percent leaves both the visibility and the text unchanged; otherwise the
     * value is shown with two decimals, so 3.5f becomes "3.50%" under the default locale.
     */
    public void setLinePercent(float linePercent, int visibility) {
        if (!Float.isInfinite(linePercent) && !Float.isNaN(linePercent)) {
            linePercentLayout.setVisibility(visibility);
            linePercentText.setText(String.format("%.2f", linePercent) + "%");
        }
    }

    /**
     * Sums the declared layout heights of row3 and row4, counting a row only while it is VISIBLE;
     * for example row3 at 40 and row4 gone give a top margin of 40.
     */
    public void updateTopMargin() {
        int height = 0;
        int height1 = 0;
        if (row3.getVisibility() == View.VISIBLE) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) row3
                    .getLayoutParams();
            height = params.height;
        }
        if (row4.getVisibility() == View.VISIBLE) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) row4
                    .getLayoutParams();
            height1 = params.height;
        }
        {
            // The chart's own parameters must be RelativeLayout.LayoutParams; the margin is
            // written into that object before the value rows are laid out again.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this
                    .getLayoutParams();
            params.topMargin = height + height1;
        }
        valueView.layoutValueRows();
    }

    public void alignValuesToBottom() {
        valueView.alignToBottom();
    }

    public void requestValueLayout() {
        valueView.requestLayout();
    }

    /**
     * Only sets a flag; nothing scrolls until the next onLayout pass runs.
     */
    public void requestScrollToStart() {
        scrollToStartPending = true;
    }

    /**
     * Checked in order: compare mode, then a trend edition with symbol names enabled, then the
     * chart type, so compare mode always wins.
     */
    public void updateValueName() {
        if (TabFragment.trendCompared) {
            // The free edition shows one fixed string whatever the chart mode.
            if (Quadetec.isFreeEdition()) {
                valueNameButton.setText(this.getResources().getString(
                        Q98StringIds.doublestock));
            } else {
                String[] priceMode = this.getResources().getStringArray(
                        ResourceIds.trade_compare);
                // Modes 0 and 2 index into the trade_compare string array; any other mode, such as
                // 1, shows the selected symbol's name.
                if (MainValueView.chartMode == 0) {
                    valueNameButton.setText(priceMode[0]);
                } else if (MainValueView.chartMode == 2) {
                    valueNameButton.setText(priceMode[2]);
                } else {
                    valueNameButton.setText(Commodity.cacheHolder.get(
                            PortfolioManager.getSelectedSymbol()).getName());
                }
            }
        } else if ((Quadetec.isTrend()) && (TabFragment.showSymbolName || TabFragment.showSymbolNameSecondary)) {
            // US markets show the exchange of the selected symbol, other markets its name.
            if (Quadetec.isUsMarket()) {
                String exchange = Commodity.cacheHolder.get(
                        PortfolioManager.getSelectedSymbol()).getExchange();
                valueNameButton.setText(exchange);
            } else {
                String market_Name = Commodity.cacheHolder.get(
                        PortfolioManager.getSelectedSymbol()).getName();
                valueNameButton.setText(market_Name);
            }
        } else if (chartType == ChartType.CANDLESTICK) {
            // Candlesticks read kline on a US market that is not the simplified trend build, or
            // whenever real-time price is off; otherwise they read daykline.
            if ((Quadetec.isUsMarket() && !Quadetec
                    .isTrendTraderUsSimplified()) || !TabFragment.showRealTimePrice) {
                valueNameButton.setText(this.getResources().getString(
                        StringIds.kline));

            } else {
                valueNameButton.setText(this.getResources().getString(
                        StringIds.daykline));

            }
        } else if (chartType == ChartType.OHLC) {

            valueNameButton.setText(this.getResources().getString(
                    Q98StringIds.usline));

        } else {

            valueNameButton.setText(this.getResources().getString(StringIds.reline));
        }
        // Only these editions recolour the button background; the rest keep whatever background it
        // already has.
        if (Quadetec.isEarlyLearner() || Quadetec.isTrend()) {
            valueNameButton.setBackgroundColor(this.getResources().getColor(
                    ColorResources.earlyLearner_smallButton));
        }
    }

    /**
     * Pads the scroll view on the left so a chart narrower than the spacer sits flush right: a 600
     * px chart and an 800 px spacer give 200 px, while a 900 px chart gives a padding of 1.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (chartScrollView != null) {
            // Uses the width from the layout parameters, not the measure spec, and runs before
            // super.onMeasure so the padding is in place for this pass.
            int w = getLayoutParams().width;
            int sw = chartSpacer.getMeasuredWidth();
            int scrollPad = w >= sw ? 1 : sw - w;
            chartScrollView.setPadding(scrollPad, 0, 0, 0);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Skipped until bindHost has supplied the scroll view; after that each layout pass recomputes
     * the visible range and pushes it to the sub charts.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (chartScrollView != null) {
            // The flag is cleared before scrolling, so a layout started by the scroll itself does
            // not repeat it.
            if (scrollToStartPending) {
                scrollToStartPending = false;
                int w = getWidth();
                chartScrollView.setLayoutScroll(true);
                chartScrollView.scrollTo(0, 0);
                // After jumping to 0, asks for a 1 px rectangle at the chart's right edge (x =
                // width) to be shown immediately, which scrolls as far right as the chart allows;
                // setLayoutScroll brackets the move.
                chartScrollView.requestChildRectangleOnScreen(this, new Rect(w,
                        0, w + 1, 1), true);
                chartScrollView.setLayoutScroll(false);
            }
            // The visible range is recomputed from the scroll offset before refreshValues and the
            // sub charts read the start and end indexes.
            updateOverlayPosition();
            refreshValues();
            ChartActionPanel.subChart1.setRangeAndRedraw(getStartIndex(), getEndIndex(), false);
            ChartActionPanel.subChart2.setRangeAndRedraw(getStartIndex(), getEndIndex(), false);
            ChartActionPanel.subChart0.setRangeAndRedraw(getStartIndex(), getEndIndex(), false);
        }
    }

    /**
     * Scrolls horizontally by the given pixels, positive toward later content, then runs the same
     * refresh chain as onLayout, but repaints itself and gives the sub charts setRange instead of
     * setRangeAndRedraw.
     */
    public void scrollChartBy(int pixels) {
        chartScrollView.setLayoutScroll(true);
        chartScrollView.scrollBy(pixels, 0);
        chartScrollView.setLayoutScroll(false);
        updateOverlayPosition();
        refreshValues();
        invalidate();
        ChartActionPanel.subChart1.setRange(getStartIndex(),
                getEndIndex());
        ChartActionPanel.subChart2.setRange(getStartIndex(),
                getEndIndex());
        ChartActionPanel.subChart0.setRange(getStartIndex(),
                getEndIndex());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void loadFakeLines() {
        activeChart.invalidate();
    }

    /**
     * Does nothing beyond showing the action row when the selected symbol has no entry in
     * PortfolioManager.itemCache.
     */
    public void setRealTimePrice() {
        String pendingStr = null;
        String StockValue = null;
        actionLayout.setVisibility(View.VISIBLE);
        Log.e("ChartLog", "setRealTimePrice");
        String selectSymbol = PortfolioManager.getSelectedSymbol();
        StockEntry entry = PortfolioManager.itemCache.get(selectSymbol);
        if (entry != null) {
            QuoteData latestQuote = entry.history;
            // Change is last price minus previous close; for example 10.5 against 10 gives 0.5.
            float priceChange = latestQuote.getLastPrice() - latestQuote.getPrevClose();

            stockName.setText(StringIds.actionprice);
            stockName.setTextColor(TabFragment.darkTheme ? Color.WHITE
                    : Color.BLACK);
            // If any of the change, previous close or last price formats to "----", the value
            // shows "----" and no colour is applied.
            if (PriceFormatter.formatChange(priceChange, selectSymbol).equals("----")
                    || PriceFormatter.formatPrice(selectSymbol,
                            latestQuote.getPrevClose()).equals("----")
                    || PriceFormatter.formatPrice(selectSymbol,
                            latestQuote.getLastPrice()).equals("----")) {
                stockValue.setText("----");
            } else {
                StockValue = PriceFormatter.formatPrice(selectSymbol,
                        latestQuote.getLastPrice());
                // The formatted strings are parsed back to floats, so any output other than "----"
                // that is not a plain number throws NumberFormatException.
                float closeStr = Float.parseFloat(PriceFormatter.formatChange(priceChange, selectSymbol));
                float preCloseStr = Float.parseFloat(PriceFormatter
                        .formatPrice(selectSymbol, latestQuote.getPrevClose()));
                pendingStr = PriceFormatter.formatPercent(closeStr, preCloseStr, true, true);
                // This plain change text stays only when setPriceText leaves the text alone: a
                // zero last price, or a price at the up or down limit.
                stockValue.setText(PriceFormatter.formatChange(priceChange, selectSymbol));
                // The formatted last price goes into the parameter named pendingStr and the
                // percent into StockValue, so the HTML shows the price first and the percent
                // second.
                setPriceText(latestQuote, stockValue, 0, StockValue, pendingStr);
            }
        }
    }

    /**
     * A zero last price only turns the text blue on the noColor background, and a price at either
     * limit only turns it white; in both cases the text is not replaced.
     */
    private void setPriceText(QuoteData latestQuote, TextView pendingText, int dom, String pendingStr, String StockValue) {
        float pendingPrice = latestQuote.getLastPrice();

        if (pendingPrice == 0f) {
            pendingText.setTextColor(Color.BLUE);
            pendingText.setBackgroundColor(ChartColors.noColor);
        } else {
            float closePrice = latestQuote.getPrevClose();
            float upLimitPrice = latestQuote.getLimitUpPrice();
            float downLimitPrice = latestQuote.getLimitDownPrice();
            // set price color
            if (pendingPrice == upLimitPrice) {
                pendingText.setTextColor(Color.WHITE);
            } else if (pendingPrice == downLimitPrice) {
                pendingText.setTextColor(Color.WHITE);
            } else {

                // Only this branch clears the background to transparent; the limit branches keep
                // the existing background.
                pendingText.setBackgroundColor(0x00000000);

                String white;
                if (TabFragment.darkTheme)
                    white = "#FFFFFF";
                else
                    white = "#000000";

                // Rising and falling colours swap by market: a rise is #08922B on US markets and
                // #FF0000 elsewhere, and a fall takes the other one.
                String red = Quadetec.isUsMarket() ? "#08922B" : "#FF0000";
                String green = Quadetec.isUsMarket() ? "#FF0000" : "#08922B";
                String blue = "#0000FF";

                String nobody;

                if ((pendingPrice == 0.0f) || Float.isNaN(pendingPrice)) {
                    nobody = "<font color=" + white + ">" + pendingStr
                            + "</font><font color=" + blue + "> " + StockValue
                            + "</font>";
                }
                // Differences under 5e-06, such as 10.000001 against 10, count as no change and
                // fall to the blue branch.
                if (Math.abs(pendingPrice - closePrice) < 5e-06) {
                    pendingPrice = closePrice;
                }

                // A NaN price compares false both ways and also ends in the blue branch; the first
                // string is always drawn in the theme colour.
                if (pendingPrice > closePrice) {
                    nobody = "<font color=" + white + ">" + pendingStr
                            + "</font><font color=" + red + "> " + StockValue
                            + "</font>";

                } else if (pendingPrice < closePrice) {
                    nobody = "<font color=" + white + ">" + pendingStr
                            + "</font><font color=" + green + "> " + StockValue
                            + "</font>";

                }else
                	nobody = "<font color=" + white + ">" + pendingStr
				            + "</font><font color=" + blue + "> " + StockValue
				            + "</font>";

                pendingText.setText(Html.fromHtml(nobody));
            }
        }
    }

    /**
     * Any instance that is not activeChart hands the repaint on to it, so invalidating any bound
     * chart repaints the active one.
     */
    @Override
    public void invalidate() {
        if (this == activeChart)
            super.invalidate();
        else
            activeChart.invalidate();
    }

    /**
     * Scroll view x minus chart x in window coordinates: with the scroll view at 0 and the chart
     * scrolled to -300 this gives 300, the chart pixels hidden to the left; it goes negative when
     * the chart starts right of the scroll view's edge.
     */
    public int getStartX() {
        int[] main = new int[2];
        chartScrollView.getLocationInWindow(main);
        int x = main[0];
        getLocationInWindow(main);
        return x - main[0];
    }

    /**
     * When ChartActionPanel.hideBeforeStart is set and the chart starts right of the scroll view's
     * left edge, drawing is switched off and the visible range is left unchanged.
     */
    public void updateOverlayPosition() {
        int startX = getStartX();
        if (ChartActionPanel.hideBeforeStart && getStartX() < 0) {
            drawEnabled = false;
        } else {
            drawEnabled = true;
            updateVisibleRange(startX, chartFrame.getWidth());
        }
    }

    /**
     * Reads the static scroll view, so it needs bindHost to have run on some instance.
     */
    public static int getScrollViewWidth() {
        return chartScrollView.getWidth();
    }

    /**
     * This chart never allows panning.
     */
    public boolean isPanEnabled() {
        return false;
    }

    /**
     * Makes this instance active, refreshes range and labels, shows the chart, then syncs the sub
     * charts; an end index of 1 or less resets their range instead of passing it on.
     */
    public void setZoomMode(boolean magnify) {
        activeChart = this;
        updateOverlayPosition();
        refreshValues();
        invalidate();
        this.setVisibility(View.VISIBLE);
        if (getEndIndex() > 1) {
            ChartActionPanel.subChart1.setRange(getStartIndex(),
                    getEndIndex());
            ChartActionPanel.subChart2.setRange(getStartIndex(),
                    getEndIndex());
            ChartActionPanel.subChart0.setRange(getStartIndex(),
                    getEndIndex());
        } else {
            ChartActionPanel.subChart1.resetRange();
            ChartActionPanel.subChart2.resetRange();
            ChartActionPanel.subChart0.resetRange();
        }
    }

    /**
     * Labels show the bar at end index minus one; while the host shows the crosshair they are left
     * as they are.
     */
    public void refreshValues() {
        updateValueName();
        activeChart.updatePriceRange();
        int index = activeChart.getEndIndex();
        if (!host.isCrossShown()) {
            --index;
            updateValueLabels(index);
        }
    }

    /**
     * Returns the active chart's y pixel for the given bar index, not a price.
     */
    public float getPrimaryValue(int index) {
        return activeChart.indexToY(index);

    }

    /**
     * Both getters read static fields, so every instance reports the same indicator and chart
     * type.
     */
    public MainIndicatorType getIndicator() {
        return indicatorType;
    }

    public ChartType getChartType() {
        return chartType;
    }

    /**
     * The static indicator is updated even when TabFragment.skipSaveSettings is set; only the save
     * through host.saveIndicator is skipped. Returns true only when the value changed.
     */
    public boolean setIndicator(MainIndicatorType indicatorType) {
        if (MainContentChart.indicatorType != indicatorType) {
            MainContentChart.indicatorType = indicatorType;
            if (!TabFragment.skipSaveSettings) {
                SharedPreferences.Editor e = host.preferences().edit();
                host.saveIndicator(e);
                e.commit();
            }
            return true;
        }
        return false;
    }

    /**
     * Same as setIndicator, but saves with host.saveIndicatorAction.
     */
    public boolean setIndicatorForMarket(MainIndicatorType indicatorType) {
        if (MainContentChart.indicatorType != indicatorType) {
            MainContentChart.indicatorType = indicatorType;
            if (!TabFragment.skipSaveSettings) {
                SharedPreferences.Editor e = host.preferences().edit();
                host.saveIndicatorAction(e);
                e.commit();
            }
            return true;
        }
        return false;

    }

    /**
     * Same as setIndicator, but saves with host.saveIndicatorActionLoad.
     */
    public boolean setIndicatorForMode(MainIndicatorType indicatorType) {
        if (MainContentChart.indicatorType != indicatorType) {
            MainContentChart.indicatorType = indicatorType;
            if (!TabFragment.skipSaveSettings) {
                SharedPreferences.Editor e = host.preferences().edit();
                host.saveIndicatorActionLoad(e);
                e.commit();
            }
            return true;
        }
        return false;

    }

    /**
     * Changes the chart type; ReKLine falls back to candlesticks unless the
     * selected symbol is a TW security in sector 2 or 21 that is not an index,
     * warrant or future.
     */
    public boolean setChartType(ChartType chartType) {
        // When the selected symbol is not in the commodity cache, nothing changes and false is
        // returned.
        Commodity c = Commodity.cacheHolder.get(PortfolioManager
                .getSelectedSymbol());
        boolean hasSector = false;
        if (c != null) {
            // Sector ids are expected as boxed Integers; a sector qualifies when its parent id is
            // 21 or 2.
            for (Object item : c.getSectors()) {
                int sectorCode = (Integer) item;
                Sector sec = (Sector) Sector.sectorsById.get(sectorCode);
                if (sec != null
                        && (sec.getParentId() == 21 || sec.getParentId() == 2)) {
                    hasSector = true;
                    break;
                }
            }
            // For example a TW ordinary stock under parent sector 2 keeps ReKLine, while the same
            // symbol listed as a Warrant falls back to CANDLESTICK.
            if ((!c.getCode().equals("TW") || !hasSector
                    || c.getCategory() == SecurityType.Index
                    || c.getCategory() == SecurityType.MarketIndex
                    || c.getCategory() == SecurityType.Warrant
                    || c.getCategory() == SecurityType.Future)
                    && chartType == ChartType.ReKLine) {
                chartType = ChartType.CANDLESTICK;
            }

            // Unlike the indicator setters this always saves, ignoring skipSaveSettings; the
            // button label is refreshed before the save.
            if (MainContentChart.chartType != chartType) {
                MainContentChart.chartType = chartType;
                updateValueName();
                SharedPreferences.Editor e = host.preferences().edit();
                host.saveChartType(e);
                e.commit();
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Placement runs only before initialisation when the chart is taller than half the display, or
     * after it when the chart is shorter than the full display; otherwise row4 is hidden and
     * cmpRow is not touched.
     */
    public void updateCompareRowLayout() {

        if ((!FragmentTabActivity.initialized && activeChart
                .getHeight() > ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getHeight() / 2)
                || (FragmentTabActivity.initialized && activeChart
                        .getHeight() < ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE))
                        .getDefaultDisplay().getHeight())) {
            if (TabFragment.trendCompared && MainValueView.chartMode == 1) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cmpRow
                        .getLayoutParams();
                // Centres the row vertically: a 416 px chart and a 30 px value height give (416 -
                // 16) / 2 + 30 = 230; the halving is integer division.
                params.topMargin = (int) ((activeChart.getHeight() - 16) / 2 + host
                        .getResources().getDimension(Dimens.tachart_value_height));
                if (!FragmentTabActivity.initialized) {
                    // Before initialisation the smallest height seen wins: heights 500, then 700,
                    // then 400 place the row from 500, 500, then 400.
                    if (savedChartHeight < activeChart.getHeight()
                            && savedChartHeight != 0) {
                        params.topMargin = (int) ((savedChartHeight - 16) / 2 + host
                                .getResources().getDimension(Dimens.tachart_value_height));
                    } else {
                        savedChartHeight = activeChart.getHeight();
                    }
                }
                cmpRow.setLayoutParams(params);
                cmpRow.setVisibility(View.VISIBLE);
            }
        } else {
            row4.setVisibility(View.GONE);
        }
    }

    /**
     * Hiding also clears the saved height, so the next placement measures the chart afresh.
     */
    public void setCmpMsgVisibility(boolean show) {
        if (show) {
            cmpRow.setVisibility(View.VISIBLE);
        } else {
            cmpRow.setVisibility(View.GONE);
            savedChartHeight = 0;
        }
    }

    /**
     * Puts the trend-line chart back into plain draw mode; drawingMode is set only when a trend
     * line had already started, otherwise this call just marks it started, so a second call sets
     * it.
     */
    public void resetTrendlineState() {
        divergenceEnabled = true;
        trendlinechart.editMode = false;
        trendlinechart.drawMode = true;
        trendlinechart.autoScroll = false;
        showExtra = false;
        if (ChartActionPanel.trendlineStarted) {
            trendlinechart.drawingMode = true;
        } else if (!ChartActionPanel.trendlineStarted) {
            ChartActionPanel.trendlineStarted = true;
        }
        // Point-set mode index 1.
        ChartActionPanel.pointSetMode = PointSetMode.fromIndex(1);
    }

    public void updateValueRows(boolean isSymbolChanged) {
    	// The compare row is hidden at once and re-placed 500 ms later by ChartHeightUpdater; the
    	// no-argument Handler posts to the calling thread's looper, so this must be called from a
    	// thread that has one.
    	cmpRow.setVisibility(View.GONE);
    	
    	Handler msgHandler = new Handler();
    	msgHandler.postDelayed(new ChartHeightUpdater(this), 500);
    	
        // The fourth row is shown only when there are more than three lines and the edition is not
        // a trend build.
        if (lineCount > 3 && !Quadetec.isTrend()) {
            row4.setVisibility(View.VISIBLE);
        } else {
            row4.setVisibility(View.GONE);
        }

        // Compare modes 0 and 2 use the first two slots to name the selected and the pending
        // symbol and clear every value, to be filled later by updateValueLabels.
        if ((TabFragment.trendCompared && MainValueView.chartMode == 0)|| (TabFragment.trendCompared && MainValueView.chartMode == 2)) {
            linear3.setVisibility(View.GONE);
            // Default colours for the two symbol titles; trend builds override them just below.
            title1.setTextColor(titleHighView);
            title2.setTextColor(lineColors[0]);
            title1.setVisibility(View.VISIBLE);
            title2.setVisibility(View.VISIBLE);
            title3.setVisibility(View.GONE);
            value3.setVisibility(View.GONE);
            value1.setVisibility(View.VISIBLE);
            value2.setVisibility(View.VISIBLE);
            if (Quadetec.isTrend()) {
                title1.setTextColor(ChartColors.royalBlueColor);
                title2.setTextColor(ChartColors.chocolateColor);

            }
            if (!Quadetec.isUsMarket()) {
                title1.setText(Commodity.cacheHolder.get(
                        PortfolioManager.getSelectedSymbol()).getName() + ":");
                title2.setText(Commodity.cacheHolder.get(
                        PortfolioManager.getPendingSymbol()).getName() + ":");
            } else {
                title1.setText(Commodity.cacheHolder.get(
                        PortfolioManager.getSelectedSymbol()).getExchange()
                        + ":");
                title2.setText(Commodity.cacheHolder.get(
                        PortfolioManager.getPendingSymbol()).getExchange()
                        + ":");
            }
            title4.setText("");
            title5.setText("");
            title6.setText("");
            value1.setText("");
            value2.setText("");
            value3.setText("");
            value4.setText("");
            value5.setText("");
            value6.setText("");
        } else {
            // Every slot is cleared, then the values for the last visible bar are filled before
            // the titles are set per indicator.
            title1.setText("");
            title2.setText("");
            title3.setText("");
            title4.setText("");
            title5.setText("");
            title6.setText("");
            value1.setText("");
            value2.setText("");
            value3.setText("");
            value4.setText("");
            value5.setText("");
            value6.setText("");
            linear3.setVisibility(View.VISIBLE);
            int lastIndex = activeChart.getEndIndex();
            int index = lastIndex - 1;
            updateValueLabels(index);
            // In compare mode 1 each case mirrors its titles into the second row and hides row4;
            // TODAY_INDEX and unlisted types leave the second row untouched.
            switch (indicatorType) {
                // No indicator: the first three slots are hidden.
                case DEFAULT:
                    if (TabFragment.trendCompared && MainValueView.chartMode == 1) {
                        row4.setVisibility(View.GONE);
                        cmpTitle1.setVisibility(View.GONE);
                        cmpTitle2.setVisibility(View.GONE);
                        cmpTitle3.setVisibility(View.GONE);
                        cmpValue3.setVisibility(View.GONE);
                        cmpValue2.setVisibility(View.GONE);
                        cmpValue1.setVisibility(View.GONE);
                    }
                    value1.setVisibility(View.GONE);
                    value2.setVisibility(View.GONE);
                    value3.setVisibility(View.GONE);
                    title1.setVisibility(View.GONE);
                    title2.setVisibility(View.GONE);
                    title3.setVisibility(View.GONE);
                    break;

                // Moving averages use all six slots; the second row only has room for the first
                // three.
                case MOVING_AVERAGE:
                    if (TabFragment.trendCompared && MainValueView.chartMode == 1) {
                        row4.setVisibility(View.GONE);
                        cmpTitle1.setTextColor(purpleColor);
                        cmpTitle2.setTextColor(colorOrange);
                        cmpTitle3.setTextColor(blueColor);
                        cmpTitle1.setVisibility(View.VISIBLE);
                        cmpTitle2.setVisibility(View.VISIBLE);
                        cmpTitle3.setVisibility(View.VISIBLE);
                        cmpValue3.setVisibility(View.VISIBLE);
                        cmpValue2.setVisibility(View.VISIBLE);
                        cmpValue1.setVisibility(View.VISIBLE);
                        cmpTitle1.setText(activeChart.getLabel(0));
                        cmpTitle2.setText(activeChart.getLabel(1));
                        cmpTitle3.setText(activeChart.getLabel(2));
                    }
                    title1.setTextColor(purpleColor);
                    title2.setTextColor(colorOrange);
                    title3.setTextColor(blueColor);
                    value1.setVisibility(View.VISIBLE);
                    value2.setVisibility(View.VISIBLE);
                    value3.setVisibility(View.VISIBLE);
                    title1.setVisibility(View.VISIBLE);
                    title2.setVisibility(View.VISIBLE);
                    title3.setVisibility(View.VISIBLE);
                    title4.setTextColor(colorGreen);
                    title5.setTextColor(colorPink);
                    title6.setTextColor(colorCyan);
                    title1.setText(activeChart.getLabel(0));
                    title2.setText(activeChart.getLabel(1));
                    title3.setText(activeChart.getLabel(2));
                    title4.setText(activeChart.getLabel(3));
                    title5.setText(activeChart.getLabel(4));
                    title6.setText(activeChart.getLabel(5));
                    break;

                // SAR uses a single slot.
                case SAR:
                    if (TabFragment.trendCompared && MainValueView.chartMode == 1) {
                        row4.setVisibility(View.GONE);
                        cmpTitle1.setTextColor(colorOrange);
                        cmpTitle1.setVisibility(View.VISIBLE);
                        cmpTitle2.setVisibility(View.GONE);
                        cmpTitle3.setVisibility(View.GONE);
                        cmpValue3.setVisibility(View.GONE);
                        cmpValue2.setVisibility(View.GONE);
                        cmpValue1.setVisibility(View.VISIBLE);
                        cmpTitle1.setText(activeChart.getLabel(0));
                    }
                    title1.setTextColor(colorOrange);
                    title1.setVisibility(View.VISIBLE);
                    title2.setVisibility(View.GONE);
                    title3.setVisibility(View.GONE);
                    value1.setVisibility(View.VISIBLE);
                    value2.setVisibility(View.GONE);
                    value3.setVisibility(View.GONE);
                    title1.setText(activeChart.getLabel(0));
                    break;

                // Three values show under only two titles.
                case BOLLINGER:
                    if (TabFragment.trendCompared && MainValueView.chartMode == 1) {
                        row4.setVisibility(View.GONE);
                        cmpTitle1.setTextColor(colorOrange);
                        cmpTitle2.setTextColor(purpleColor);
                        cmpTitle1.setVisibility(View.VISIBLE);
                        cmpTitle2.setVisibility(View.VISIBLE);
                        cmpTitle3.setVisibility(View.GONE);
                        cmpValue3.setVisibility(View.VISIBLE);
                        cmpValue2.setVisibility(View.VISIBLE);
                        cmpValue1.setVisibility(View.VISIBLE);
                        cmpTitle1.setText(activeChart.getLabel(0));
                        cmpTitle2.setText(activeChart.getLabel(1));
                    }
                    title1.setTextColor(colorOrange);
                    title2.setTextColor(purpleColor);
                    title1.setVisibility(View.VISIBLE);
                    title2.setVisibility(View.VISIBLE);
                    title3.setVisibility(View.GONE);
                    value3.setVisibility(View.VISIBLE);
                    value1.setVisibility(View.VISIBLE);
                    value2.setVisibility(View.VISIBLE);
                    title1.setText(activeChart.getLabel(0));
                    title2.setText(activeChart.getLabel(1));
                    break;

                case EMA:
                    if (TabFragment.trendCompared && MainValueView.chartMode == 1) {
                        row4.setVisibility(View.GONE);
                        cmpTitle1.setTextColor(purpleColor);
                        cmpTitle2.setTextColor(colorOrange);
                        cmpTitle3.setTextColor(blueColor);
                        cmpTitle1.setVisibility(View.VISIBLE);
                        cmpTitle2.setVisibility(View.VISIBLE);
                        cmpTitle3.setVisibility(View.VISIBLE);
                        cmpValue3.setVisibility(View.VISIBLE);
                        cmpValue2.setVisibility(View.VISIBLE);
                        cmpValue1.setVisibility(View.VISIBLE);
                        cmpTitle1.setText(activeChart.getLabel(0));
                        cmpTitle2.setText(activeChart.getLabel(1));
                        cmpTitle3.setText(activeChart.getLabel(2));
                    }
                    title1.setTextColor(purpleColor);
                    title2.setTextColor(colorOrange);
                    title3.setTextColor(blueColor);
                    title1.setVisibility(View.VISIBLE);
                    title2.setVisibility(View.VISIBLE);
                    title3.setVisibility(View.VISIBLE);
                    value3.setVisibility(View.VISIBLE);
                    value1.setVisibility(View.VISIBLE);
                    value2.setVisibility(View.VISIBLE);
                    title1.setText(activeChart.getLabel(0));
                    title2.setText(activeChart.getLabel(1));
                    title3.setText(activeChart.getLabel(2));
                    break;

                case EMA_PASS:
                    if (TabFragment.trendCompared && MainValueView.chartMode == 1) {
                        row4.setVisibility(View.GONE);
                        cmpTitle1.setTextColor(purpleColor);
                        cmpTitle2.setTextColor(blueColor);
                        cmpTitle3.setTextColor(blueColor);
                        cmpTitle1.setVisibility(View.VISIBLE);
                        cmpTitle2.setVisibility(View.VISIBLE);
                        cmpTitle3.setVisibility(View.VISIBLE);
                        cmpValue3.setVisibility(View.VISIBLE);
                        cmpValue2.setVisibility(View.VISIBLE);
                        cmpValue1.setVisibility(View.VISIBLE);
                        cmpTitle1.setText(activeChart.getLabel(0));
                        cmpTitle2.setText(activeChart.getLabel(1));
                        cmpTitle3.setText(activeChart.getLabel(2));
                    }
                    title1.setTextColor(purpleColor);
                    title2.setTextColor(blueColor);
                    title3.setTextColor(blueColor);
                    title1.setVisibility(View.VISIBLE);
                    title2.setVisibility(View.VISIBLE);
                    title3.setVisibility(View.VISIBLE);
                    value3.setVisibility(View.VISIBLE);
                    value1.setVisibility(View.VISIBLE);
                    value2.setVisibility(View.VISIBLE);
                    title1.setText(activeChart.getLabel(0));
                    title2.setText(activeChart.getLabel(1));
                    title3.setText(activeChart.getLabel(2));
                    break;

                // Only the first two slots are set, so slot three keeps whatever visibility it had
                // before.
                case TODAY_INDEX:
                    title1.setTextColor(Color.RED);
                    title2.setTextColor(Color.GREEN);
                    title1.setVisibility(View.VISIBLE);
                    title2.setVisibility(View.VISIBLE);
                    value1.setVisibility(View.VISIBLE);
                    value2.setVisibility(View.VISIBLE);
                    title1.setText(activeChart.getLabel(0));
                    title2.setText(activeChart.getLabel(1));
                    break;

                default:
                    break;
            }
        }

    }

    /**
     * Compare modes 0 and 2 fill the two symbol values; mode 1 fills three main values plus the
     * second row; otherwise all six are cleared and refilled by indicator.
     */
    public void updateValueLabels(int index) {
        if (TabFragment.trendCompared) {
            if (MainValueView.chartMode == 0) {
                activeChart.updateLabel(value1, 0, index);
                activeChart.updateLabel(value2, 1, index);

                if (Quadetec.isTrend() || Quadetec.isAppProduct()) {
                    setTextAndArrowColor(value1);
                    setTextAndArrowColor(value2);
                }
            } else if (MainValueView.chartMode == 2) {
                activeChart.updateLabel(value1, 0, index);
                activeChart.updateLabel(value2, 1, index);

                if (Quadetec.isTrend() || Quadetec.isAppProduct()) {
                    setTextAndArrowColor(value1);
                    setTextAndArrowColor(value2);
                }
            } else {
                activeChart.setLabelText(value1, 0, index);
                activeChart.setLabelText(value2, 1, index);
                activeChart.setLabelText(value3, 2, index);

                activeChart.setValueText(cmpValue1, 0, index);
                activeChart.setValueText(cmpValue2, 1, index);
                activeChart.setValueText(cmpValue3, 2, index);

                // In compare mode only the slots just filled are recoloured.
                if (Quadetec.isTrend() || Quadetec.isAppProduct()) {
                    setTextAndArrowColor(value1);
                    setTextAndArrowColor(value2);
                    setTextAndArrowColor(value3);

                    setTextAndArrowColor(cmpValue1);
                    setTextAndArrowColor(cmpValue2);
                    setTextAndArrowColor(cmpValue3);
                }
            }
        } else {

            value1.setText("");
            value2.setText("");
            value3.setText("");
            value4.setText("");
            value5.setText("");
            value6.setText("");

            // MOVING_AVERAGE fills six slots, BOLLINGER, EMA and EMA_PASS three, TODAY_INDEX two,
            // SAR one; DEFAULT and unlisted types leave all six empty.
            switch (indicatorType) {
                case MOVING_AVERAGE:
                    activeChart.setLabelText(value1, 0, index);
                    activeChart.setLabelText(value2, 1, index);
                    activeChart.setLabelText(value3, 2, index);
                    activeChart.setLabelText(value4, 3, index);
                    activeChart.setLabelText(value5, 4, index);
                    activeChart.setLabelText(value6, 5, index);
                    break;

                case SAR:
                    activeChart.setLabelText(value1, 0, index);
                    break;

                case BOLLINGER:
                    activeChart.setLabelText(value1, 0, index);
                    activeChart.setLabelText(value2, 1, index);
                    activeChart.setLabelText(value3, 2, index);
                    break;

                case EMA:
                    activeChart.setLabelText(value1, 0, index);
                    activeChart.setLabelText(value2, 1, index);
                    activeChart.setLabelText(value3, 2, index);
                    break;

                case EMA_PASS:
                    activeChart.setLabelText(value1, 0, index);
                    activeChart.setLabelText(value2, 1, index);
                    activeChart.setLabelText(value3, 2, index);
                    break;

                case TODAY_INDEX:
                    activeChart.setLabelText(value1, 0, index);
                    activeChart.setLabelText(value2, 1, index);
                    break;

                default:
                    break;
            }
            // All nine slots are recoloured, including the compare row, which this branch does not
            // refill.
            if (Quadetec.isTrend() || Quadetec.isAppProduct()) {
                setTextAndArrowColor(value1);
                setTextAndArrowColor(value2);
                setTextAndArrowColor(value3);
                setTextAndArrowColor(value4);
                setTextAndArrowColor(value5);
                setTextAndArrowColor(value6);

                setTextAndArrowColor(cmpValue1);
                setTextAndArrowColor(cmpValue2);
                setTextAndArrowColor(cmpValue3);
            }
        }
    }

    /**
     * Empty text is left alone. The last character is treated as an arrow: if it is up or down and
     * the view's text colour is red or rgb(8, 146, 43), the number takes the theme colour and the
     * arrow its own colour; otherwise the whole text takes the theme colour.
     */
    public static void setTextAndArrowColor(TextView textView) {
        if (textView.length() > 0) {

            // Reading back the plain string drops earlier spans, and the font spans never change
            // the view's own text colour, so repeated calls give the same result.
            String priceStr = textView.getText().toString();
            String priceStr3 = priceStr.substring(0, priceStr.length() - 1);
            String arrow = priceStr.substring(priceStr.length() - 1,
                    priceStr.length());
            int color = textView.getCurrentTextColor();

            String priceStr5;

            // White text is used only for trend builds on the dark theme; every other case uses
            // black.
            if (Quadetec.isTrend() && TabFragment.darkTheme) {
                if (arrow.equals("\u2191") || arrow.equals("\u2193")) {
                    if (color == Color.RED)
                        priceStr5 = "<font color=#FFFFFF>" + priceStr3
                                + "</font><font color=#FF0000>" + arrow
                                + "</font>";
                    else if (color == Color.rgb(8, 146, 43))
                        priceStr5 = "<font color=#FFFFFF>" + priceStr3
                                + "</font><font color=#08A42B>" + arrow
                                + "</font>";
                    else
                        priceStr5 = "<font color=#FFFFFF>" + priceStr
                                + "</font>";
                }else
                	priceStr5 = "<font color=#FFFFFF>" + priceStr
                            + "</font>";
            } else {
            	if (arrow.equals("\u2191") || arrow.equals("\u2193")) {
                if (color == Color.RED)
                    priceStr5 = "<font color=#000000>" + priceStr3
                            + "</font><font color=#FF0000>" + arrow + "</font>";
                else if (color == Color.rgb(8, 146, 43))
                    priceStr5 = "<font color=#000000>" + priceStr3
                            + "</font><font color=#08A42B>" + arrow + "</font>";
                else
                    priceStr5 = "<font color=#000000>" + priceStr + "</font>";
            	}
            	else
            		priceStr5 = "<font color=#000000>" + priceStr + "</font>";
            }
            // For example "12.30↑" in red on a light theme becomes "12.30" in black followed by
            // "↑" in red.
            textView.setText(Html.fromHtml(priceStr5));
            return;

        }
        return;
    }

    /** Cleared after the direction lines are saved when drawing options are reset. */
    public static boolean allowRefresh = true;
    /** Redraw flag the tab hands to setRedraw when it switches to the previous or next symbol. */
    public static boolean redrawOnSwitch = true;
    /** When set, the price scale follows the visible highs and lows. */
    public static boolean useHighLowScale = false;
    /** The chart type that a symbol switch puts the main chart back to. */
    public static ChartType defaultChartType = ChartType.CANDLESTICK;
    /** Bars the user zoomed to by hand; the paint button clears them. */
    public final List isManualZoom = new ArrayList();
    /** Colour of the main symbol's name in the two-symbol value row. */
    private final int titleHighView = ChartColors.navyColor;

    /** With sub charts shown, the main chart and its value view leave the bottom to them. */
    public void shrinkForSubCharts() {
        // Bottom alignment is cleared before the layout request so the next pass measures the
        // chart without it.
        valueView.clearBottomAlign();
        requestLayout();
    }

    /** While set, the action-plan tips do not switch the trend lines into draw mode. */
    public static boolean drawingLocked = false;
}
