/*
 * Provides one of three stacked indicator panels drawn under a main price chart, each panel
 * identified by its view id (subChart0, subChart1 or subChart2). A host panel supplies the bars,
 * zoom, period and child views, and bindHost must run before anything else touches them. The
 * chosen IndicatorType resolves to one of the renderer objects held here; that renderer computes
 * values1 to values3 and maxValue/minValue, and then draws them through the shared paints and
 * helper methods below. Several static fields keep per-slot state (broker id, branch codes, last
 * stock code) that is keyed by view id and shared by every instance. The usual order is reloadData
 * to compute values, then resetRange or setRange to fix the scale and legend, then invalidate so
 * that onDraw paints.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.cache.BarData;
import com.quadetec.android.quadetec.data.brokerbranch.BrokerBranch;
import com.quadetec.android.quadetec.data.brokerbranch.BrokerBranchCache;
import com.quadetec.android.quadetec.data.equationscreener.EquationIndicatorSettings;
import com.quadetec.android.quadetec.data.finance.BarSeries;
import com.quadetec.android.quadetec.data.finance.BrokerDetailData;
import com.quadetec.android.quadetec.data.finance.DataDispatcher;
import com.quadetec.android.quadetec.data.finance.DataType;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.PreferenceStore;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.data.format.SecurityType;
import com.quadetec.android.quadetec.ui.fragment.FragmentTabActivity;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;
import com.quadetec.android.quadetec.ui.divergence.ClickState;
import com.quadetec.android.quadetec.ui.trend.TrendChartSettings;
import com.quadetec.android.quadetec.ui.util.AbstractIndicator;
import com.quadetec.android.quadetec.ui.util.ChartColors;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class SubChart extends View {
    /**
     * Broker ids kept per chart slot. They are static, so every SubChart instance with the same
     * view id reads and writes the same value; setBrokerId and getBrokerId choose the slot by
     * comparing getId() with the three chart ids.
     */
    private static int brokerIdChart0;
    private static int brokerIdChart1;
    private static int brokerIdChart2;
    /**
     * Scratch holders that updateBranchData fills from PreferenceStore on each call. They are
     * static, so the three charts overwrite one another's contents; only the current call reads
     * them.
     */
    private static  Set branchIdSet;
    private static Object[] branchIdArray;
    /**
     * Fixed RGB colours for labels and sign colouring. ORANGE_COLOR is both the third title colour
     * in updateLabels and the zero-direction colour in colorForSign.
     */
    protected static final int ORANGE_COLOR = Color.rgb(255, 128, 16);
    protected static final int BLUE_COLOR = Color.rgb(95, 159, 255);
    protected static final int YELLOW_COLOR = Color.rgb(224, 224, 150);
    protected static final int ORANGE2_COLOR = Color.rgb(255, 128, 0);
    protected static final int GREY_COLOR = Color.rgb(144, 175, 175);
    protected static final int CYAN_COLOR = Color.rgb(96, 224, 224);
    /**
     * Public static lists shared by all instances; nothing in this class reads or writes them.
     */
    public static List list1 = new ArrayList();
    public static List list2 = new ArrayList();
    public static List list3 = new ArrayList();
    /**
     * Branch codes (strings taken from BrokerBranch.getCode) remembered per chart slot. They are
     * static and survive when a view is recreated with the same id. setMultiBrokerBranchId clears
     * and refills them, and getMultiBrokerBranchId hands out the live list itself.
     */
    private static List multiBrokerBranchIdChart1 = new ArrayList();
    private static List multiBrokerBranchIdChart2 = new ArrayList();
    private static List multiBrokerBranchIdChart0 = new ArrayList();
    /**
     * Stock code last handled by updateBranchData for each slot. That method compares the incoming
     * code with this value to detect a symbol change, and stores the new code only as its very
     * last step.
     */
    private static String prePiIdChart1="" ;
    private static String prePiIdChart2="" ;
    private static String prePiIdChart0="" ;
    /**
     * Groups of data tables that renderers ask for together. Each array is a fixed set, and the
     * order inside an array is the order it is written in.
     */
    static final DataType[] institueForeignTypes = new DataType[]{DataType.INSTITUTE_FOREIGN};
    static final DataType[] tradeTypesA = new DataType[]{DataType.TRADE_FOREIGN, DataType.TRADE_FUND, DataType.TRADE_BROKER};
    /**
     * Week and month variants pair the period table with the daily institutional table, so one
     * request covers both granularities.
     */
    static final DataType[] threeMainWeekTypes = new DataType[]{DataType.ThreeMain_Week, DataType.INSTITUTE_FOREIGN};
    static final DataType[] threeMainMonthTypes = new DataType[]{DataType.ThreeMain_Month, DataType.INSTITUTE_FOREIGN};
    static final DataType[] threeMainWeekTradeTypes = new DataType[]{DataType.ThreeMain_Week, DataType.TRADE_FOREIGN, DataType.TRADE_FUND, DataType.TRADE_BROKER};
    static final DataType[] threeMainMonthTradeTypes = new DataType[]{DataType.ThreeMain_Month, DataType.TRADE_FOREIGN, DataType.TRADE_FUND, DataType.TRADE_BROKER};
    /** The three institutions' daily trade tables. */
    static final DataType[] dailyTradeTypes = new DataType[]{DataType.TRADE_FOREIGN, DataType.TRADE_FUND, DataType.TRADE_BROKER};
    /**
     * Margin groups follow the same pattern: the daily margin table alone, or a week or month
     * table together with the daily one.
     */
    static final DataType[] marginTypes = new DataType[]{DataType.MARGIN_TRADEING};
    static final DataType[] marginWeekTypes = new DataType[]{DataType.MARGIN_TRADE_WEEK, DataType.MARGIN_TRADEING};
    static final DataType[] marginMonthTypes = new DataType[]{DataType.MARGIN_TRADE_MONTH, DataType.MARGIN_TRADEING};
    /**
     * Host and bound views are null until bindHost runs. Almost every public method dereferences
     * subValueView, tableRow or host, so calling them before binding throws a
     * NullPointerException.
     */
    ChartActionPanel host;
    SubValueView subValueView;
    TextView title1;
    TextView title2;
    TextView title3;
    TextView value1;
    TextView value2;
    TextView value3;
    LinearLayout linear1;
    private LinearLayout linear2;
    private LinearLayout linear3;
    TableRow tableRow;
    ImageView currentImage;
    ImageView image1;
    ImageView image2;
    private ImageView image0;
    private EditText noteEditText;
    private RelativeLayout container;
    /**
     * Number of bars in dataList, set by reloadData and reset to 0 by clearValues. fillArray sizes
     * arrays from it, and setIndex and resetRange use it as the upper bound.
     */
    int dataCount;
    /**
     * Flags declared for renderers in the package; this class itself only declares them.
     */
    boolean flagI;
    boolean flagJ;
    IndicatorType currentIndicator;
    /**
     * Vertical scale for the current range. Drawing maps minValue to the bottom and maxValue to
     * the top. resetRange and setRangeAndRedraw zero both before calling the renderer's setRange,
     * and loadIndicatorValues copies them from an indicator.
     */
    double maxValue;
    /**
     * Largest magnitude used only by drawCenteredBarsAlt, where bars grow up or down from the
     * middle line and must scale symmetrically.
     */
    double maxAbsValue;
    double minValue;
    double unusedValue = 0.0D;
    /**
     * Per-slot flags. Each instance only ever reads and writes the slot that matches its own id,
     * so the other two stay at their defaults.
     */
    private boolean branchResetChart1;
    private boolean branchResetChart2;
    private boolean branchResetChart0;
    /**
     * Set to true by selectNextIndicator before it asks the value view to switch, which marks the
     * change as coming from a tap on the chart.
     */
    private boolean changeByClickChart1;
    private boolean changeByClickChart2;
    private boolean changeByClickChart0;
    /**
     * Range last passed to setRangeAndRedraw. The trend drawing methods multiply clickEndIndex by
     * the zoom to get endLimit, the pixel limit that decides whether the dashed trend line is
     * drawn.
     */
    private int clickStartIndex;
    private int clickEndIndex;
    /**
     * Holds the last gradient created by a bar method. Each bar builds a new one so the colour
     * spans exactly that bar's own x range.
     */
    LinearGradient gradient;
    View chartFrame;
    /**
     * Each chart owns its renderer instances, reached through IndicatorType.getRenderer(this). The
     * repeated BranchChart and FormulaChart entries are separate objects; FormulaChart
     * takes slots 0 to 4.
     */
    final SubChartRenderer volumeBarIndicator = new VolumeBarIndicator(this);
    final SubChartRenderer rsiIndicator = new RsiIndicator(this);
    final SubChartRenderer stochasticChartRenderer = new StochasticChartRenderer(this);
    final SubChartRenderer macdIndicator = new MacdIndicator(this);
    final SubChartRenderer trendIndicator = new TrendIndicator(this);
    final SubChartRenderer obvIndicator = new ObvIndicator(this);
    final SubChartRenderer psyIndicator = new PsyIndicator(this);
    final SubChartRenderer williamsRIndicator = new WilliamsRIndicator(this);
    final SubChartRenderer mtmIndicator = new MtmIndicator(this);
    final SubChartRenderer oscIndicator = new OscIndicator(this);
    final SubChartRenderer biasIndicator = new BiasIndicator(this);
    final SubChartRenderer dmiIndicatorLayer = new DmiIndicatorLayer(this);
    final SubChartRenderer volumeRatioIndicator = new VolumeRatioIndicator(this);
    final SubChartRenderer atrIndicator = new AtrIndicator(this);
    final SubChartRenderer cciIndicator = new CciIndicator(this);
    final SubChartRenderer mfiIndicator = new MfiIndicator(this);
    final SubChartRenderer rocIndicator = new RocIndicator(this);
    final SubChartRenderer foreignInstituteIndicator = new ForeignInstituteIndicator(this);
    final SubChartRenderer dailyIndicator = new DailyIndicator(this);
    final SubChartRenderer percentIndicator = new PercentIndicator(this);
    final SubChartRenderer arbrIndicator = new ArbrIndicator(this);
    final SubChartRenderer valueIndicator = new ValueIndicator(this);
    final SubChartRenderer institutionalVolumeIndicator = new InstitutionalVolumeIndicator(this);
    final SubChartRenderer volumeIndicator = new VolumeIndicator(this);
    final SubChartRenderer volumeValueProvider = new VolumeValueProvider(this);
    final SubChartRenderer percentValueProvider = new PercentValueProvider(this);
    final SubChartRenderer volumeSeries = new VolumeSeries(this);
    final SubChartRenderer signedVolumeSeries = new SignedVolumeSeries(this);
    final SubChartRenderer turnoverRateSeries = new TurnoverRateSeries(this);
    final SubChartRenderer percentChangeSeries = new PercentChangeSeries(this);
    final SubChartRenderer absoluteVolumeRenderer = new AbsoluteVolumeRenderer(this);
    final SubChartRenderer absolutePercentRenderer = new AbsolutePercentRenderer(this);
    final SubChartRenderer ratioIndicator = new RatioIndicator(this);
    final SubChartRenderer ratioSeries = new RatioSeries(this);
    final SubChartRenderer diffVolumeIndicator = new DiffVolumeIndicator(this);
    final SubChartRenderer amountSumIndicator = new AmountSumIndicator(this);
    final SubChartRenderer absoluteVolumeIndicator = new AbsoluteVolumeIndicator(this);
    final SubChartRenderer branchChart1 = new BranchChart(this);
    final SubChartRenderer branchChart2 = new BranchChart(this);
    final SubChartRenderer branchChart3 = new BranchChart(this);
    final SubChartRenderer branchChart4 = new BranchChart(this);
    final SubChartRenderer branchChart5 = new BranchChart(this);
    final SubChartRenderer branchChart6 = new BranchChart(this);
    final SubChartRenderer branchChart7 = new BranchChart(this);
    final SubChartRenderer formulaChart1 = new FormulaChart(this, 0);
    final SubChartRenderer formulaChart2 = new FormulaChart(this, 1);
    final SubChartRenderer formulaChart3 = new FormulaChart(this, 2);
    final SubChartRenderer formulaChart4 = new FormulaChart(this, 3);
    final SubChartRenderer formulaChart5 = new FormulaChart(this, 4);
    final SubChartRenderer futuresPositionChart = new FuturesPositionChart(this);
    final SubChartRenderer futuresVolumeChart = new FuturesVolumeChart(this);
    final SubChartRenderer futuresAmountChart = new FuturesAmountChart(this);
    final SubChartRenderer futuresRatioChart = new FuturesRatioChart(this);
    final SubChartRenderer futuresForeignSumChart = new FuturesForeignSumChart(this);
    final SubChartRenderer futuresNetPositionChart = new FuturesNetPositionChart(this);
    final SubChartRenderer futuresFundSumChart = new FuturesFundSumChart(this);
    final SubChartRenderer futuresBrokerSumChart = new FuturesBrokerSumChart(this);
    final SubChartRenderer futuresInstitutionalChart = new FuturesInstitutionalChart(this);
    final SubChartRenderer futuresTradeSumChart = new FuturesTradeSumChart(this);
    final SubChartRenderer futurePriceDiffIndicator = new FuturePriceDiffIndicator(this);
    final SubChartRenderer futuresSpreadChart = new FuturesSpreadChart(this);
    final SubChartRenderer futuresBasisChart = new FuturesBasisChart(this);
    final SubChartRenderer gainChartRenderer = new GainChartRenderer(this);
    /**
     * Main drawing paint shared by every drawing method and the renderers. Its shader and colour
     * change from call to call, so each method sets both before drawing rather than relying on
     * what the previous user left.
     */
    final Paint fillPaint = new Paint();
    /**
     * Two outline paints set up in bindHost. Trend markers are drawn twice, first yellow and then
     * black, with the same circle geometry.
     */
    private final Paint strokeBlackPaint = new Paint();
    private final Paint strokeYellowPaint = new Paint();
    final Paint linePaint = new Paint();
    /**
     * Bars taken from the host by reloadData. It stays null until the first reload that finds a
     * host and a visible chart.
     */
    List<BarData> dataList = null;
    /**
     * Series filled by the current renderer. A value equal to Double.MIN_VALUE is the "no value"
     * marker, and every drawing loop skips it. Because MIN_VALUE is the smallest positive double,
     * it is never confused with a real zero.
     */
    double[] values1 = new double[0];
    double[] values2 = new double[0];
    double[] values3 = new double[0];
    /**
     * Reused between calls: each trend method clears it before adding at most two markers, one for
     * the begin date and one for the end date.
     */
    List markerList = new ArrayList();

    /**
     * None of the constructors binds views or listeners; that is left to setHost or bindHost.
     */
    public SubChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubChart(Context context) {
        super(context);
    }

    public SubChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Rebinds only when the host actually changes. Repeated calls with the same host therefore
     * neither look up views again nor install fresh click and touch listeners.
     */
    public void setHost(ChartActionPanel host) {
        if (host != this.host) {
            this.bindHost(host);
        }

    }

    /**
     * Looks up this chart's title, value, layout and row views through the host, picking the set
     * by this view's id. The id must be one of the three chart ids, or subValueView stays null and
     * the bind call below throws.
     */
    public void bindHost(ChartActionPanel host) {
        this.host = host;
        int id = this.getId();
        this.image1 = (ImageView) host.findView(com.quadetec.android.resources.ResourceIds2.subValue1_Image);
        this.image2 = (ImageView) host.findView(com.quadetec.android.resources.ResourceIds2.subValue2_Image);
        this.image0 = (ImageView) host.findView(com.quadetec.android.resources.ResourceIds2.subValue0_Image);
        this.chartFrame = host.findView(com.quadetec.android.resources.ResourceIds2.chartFrame);
        // The three branches differ only in which resource ids they read. The subChart1 branch
        // also grabs the note editor and container, and each branch tags its value view so it can
        // be found by tag.
        if (id == com.quadetec.android.resources.ResourceIds2.subChart1) {
            this.subValueView = (SubValueView) host.findView(com.quadetec.android.resources.ResourceIds2.subValueView1);
            this.currentImage = this.image1;
            this.title1 = (TextView) host.findView(com.quadetec.android.resources.ResourceIds2.subChart1_Title1);
            this.title2 = (TextView) host.findView(com.quadetec.android.resources.ResourceIds2.subChart1_Title2);
            this.title3 = (TextView) host.findView(com.quadetec.android.resources.ResourceIds2.subChart1_Title3);
            this.value1 = (TextView) host.findView(com.quadetec.android.resources.ResourceIds2.subChart1_value1);
            this.value2 = (TextView) host.findView(com.quadetec.android.resources.ResourceIds2.subChart1_value2);
            this.value3 = (TextView) host.findView(com.quadetec.android.resources.ResourceIds2.subChart1_value3);
            this.linear1 = (LinearLayout) host.findView(com.quadetec.android.resources.ResourceIds2.subChart1_linear1);
            this.linear2 = (LinearLayout) host.findView(com.quadetec.android.resources.ResourceIds2.subChart1_linear2);
            this.linear3 = (LinearLayout) host.findView(com.quadetec.android.resources.ResourceIds2.subChart1_linear3);
            this.tableRow = (TableRow) host.findView(com.quadetec.android.resources.ResourceIds2.tableRow1);
            this.noteEditText = (EditText) host.findView(com.quadetec.android.resources.ResourceIds2.et_note);
            this.container = (RelativeLayout) host.findView(com.quadetec.android.resources.ResourceIds2.linearlayout);
            this.subValueView.setTag("SubValueView1");
        } else if (id == com.quadetec.android.resources.ResourceIds2.subChart2) {
            this.subValueView = (SubValueView) host.findView(com.quadetec.android.resources.ResourceIds2.subValueView2);
            this.currentImage = this.image2;
            this.title1 = (TextView) host.findView(com.quadetec.android.resources.ResourceIds2.subChart2_Title1);
            this.title2 = (TextView) host.findView(com.quadetec.android.resources.ResourceIds2.subChart2_Title2);
            this.title3 = (TextView) host.findView(com.quadetec.android.resources.ResourceIds2.subChart2_Title3);
            this.value1 = (TextView) host.findView(com.quadetec.android.resources.ResourceIds2.subChart2_value1);
            this.value2 = (TextView) host.findView(com.quadetec.android.resources.ResourceIds2.subChart2_value2);
            this.value3 = (TextView) host.findView(com.quadetec.android.resources.ResourceIds2.subChart2_value3);
            this.linear1 = (LinearLayout) host.findView(com.quadetec.android.resources.ResourceIds2.subChart2_linear1);
            this.linear2 = (LinearLayout) host.findView(com.quadetec.android.resources.ResourceIds2.subChart2_linear2);
            this.linear3 = (LinearLayout) host.findView(com.quadetec.android.resources.ResourceIds2.subChart2_linear3);
            this.tableRow = (TableRow) host.findView(com.quadetec.android.resources.ResourceIds2.tableRow2);
            this.subValueView.setTag("SubValueView2");
        } else if (id == com.quadetec.android.resources.ResourceIds2.subChart0) {
            this.subValueView = (SubValueView) host.findView(com.quadetec.android.resources.ResourceIds2.subValueView0);
            this.currentImage = this.image0;
            this.title1 = (TextView) host.findView(com.quadetec.android.resources.ResourceIds2.subChart0_Title1);
            this.title2 = (TextView) host.findView(com.quadetec.android.resources.ResourceIds2.subChart0_Title2);
            this.title3 = (TextView) host.findView(com.quadetec.android.resources.ResourceIds2.subChart0_Title3);
            this.value1 = (TextView) host.findView(com.quadetec.android.resources.ResourceIds2.subChart0_value1);
            this.value2 = (TextView) host.findView(com.quadetec.android.resources.ResourceIds2.subChart0_value2);
            this.value3 = (TextView) host.findView(com.quadetec.android.resources.ResourceIds2.subChart0_value3);
            this.linear1 = (LinearLayout) host.findView(com.quadetec.android.resources.ResourceIds2.subChart0_linear1);
            this.linear2 = (LinearLayout) host.findView(com.quadetec.android.resources.ResourceIds2.subChart0_linear2);
            this.linear3 = (LinearLayout) host.findView(com.quadetec.android.resources.ResourceIds2.subChart0_linear3);
            this.tableRow = (TableRow) host.findView(com.quadetec.android.resources.ResourceIds2.tableRow0);
            this.subValueView.setTag("SubValueView0");
        }

        // Runs after the id switch because subValueView is only known once the branch has chosen
        // it.
        this.subValueView.bind(host);
        // Paint setup is repeated on every bind. This is harmless because it only sets fixed
        // widths, anti-aliasing and colours.
        this.fillPaint.setStrokeWidth(3.0F);
        this.fillPaint.setAntiAlias(true);
        this.strokeBlackPaint.setStrokeWidth(3.0F);
        this.strokeBlackPaint.setAntiAlias(true);
        this.strokeBlackPaint.setStyle(Paint.Style.STROKE);
        this.strokeBlackPaint.setColor(Color.BLACK);
        this.strokeYellowPaint.setStrokeWidth(3.0F);
        this.strokeYellowPaint.setAntiAlias(true);
        this.strokeYellowPaint.setColor(Color.YELLOW);

        // Tap handling goes through SubChartClickListener and crosshair dragging through
        // CrossTouchListener. Both receive this chart.
        this.setOnClickListener(new SubChartClickListener(this));
        this.setOnTouchListener(new CrossTouchListener(this));
    }

    public SubValueView getSubValueView() {
        return this.subValueView;
    }

    /**
     * Pushes a broker's condition list and detail count into the value view. A null broker clears
     * both, so the view shows no branch selection.
     */
    public void setBranch(BrokerDetailData broker) {
        if (broker != null) {
            this.subValueView.setMultiBranchId(broker.getConditions());
            this.subValueView.setBranchList(broker.getDetailCount());
        } else {
            this.subValueView.setMultiBranchId(null);
            this.subValueView.setBranchList(null);
        }

    }

    public List getMultiBranchId() {
        return this.subValueView.getMultiBranchId();
    }

    /**
     * An id that matches none of the three charts is ignored here, while getBrokerId falls back to
     * the chart0 slot for any such id.
     */
    public void setBrokerId(int brokerId) {
        if (this.getId() == com.quadetec.android.resources.ResourceIds2.subChart1) {
            brokerIdChart1 = brokerId;
        } else if (this.getId() == com.quadetec.android.resources.ResourceIds2.subChart2) {
            brokerIdChart2 = brokerId;
        } else if (this.getId() == com.quadetec.android.resources.ResourceIds2.subChart0) {
            brokerIdChart0 = brokerId;
        }

    }

    /**
     * Any id other than subChart1 or subChart2 reads the chart0 slot.
     */
    public int getBrokerId() {
        return this.getId() == com.quadetec.android.resources.ResourceIds2.subChart1 ? brokerIdChart1 : (this.getId() == com.quadetec.android.resources.ResourceIds2.subChart2 ? brokerIdChart2 : brokerIdChart0);
    }

    /**
     * Applies one visibility value to the chart, its title row and its value view together, so the
     * three never disagree.
     */
    public void setChartVisibility(int visibility) {
        this.setVisibility(visibility);
        this.tableRow.setVisibility(visibility);
        this.subValueView.setVisibility(visibility);
    }

    /**
     * Keeps only each BrokerBranch's code, not the object. The slot is cleared first, so passing
     * null or an empty list leaves an empty selection; an unknown id changes nothing.
     */
    public void setMultiBrokerBranchId(List multiBrokerBranchId) {
        BrokerBranch brokerBranch;
        if (this.getId() == com.quadetec.android.resources.ResourceIds2.subChart1) {
            multiBrokerBranchIdChart1.clear();
            if (multiBrokerBranchId != null) {
                for (int i = 0; i < multiBrokerBranchId.size(); i++) {
                    brokerBranch = (BrokerBranch) multiBrokerBranchId.get(i);
                    multiBrokerBranchIdChart1.add(brokerBranch.getCode());
                }

            }
        } else if (this.getId() == com.quadetec.android.resources.ResourceIds2.subChart2) {
            multiBrokerBranchIdChart2.clear();
            if (multiBrokerBranchId != null) {
                for (int i = 0; i < multiBrokerBranchId.size(); i++) {
                    brokerBranch = (BrokerBranch) multiBrokerBranchId.get(i);
                    multiBrokerBranchIdChart2.add(brokerBranch.getCode());
                }

            }
        } else if (this.getId() == com.quadetec.android.resources.ResourceIds2.subChart0) {
            multiBrokerBranchIdChart0.clear();
            if (multiBrokerBranchId != null) {
                for (int i = 0; i < multiBrokerBranchId.size(); i++) {
                    brokerBranch = (BrokerBranch) multiBrokerBranchId.get(i);
                    multiBrokerBranchIdChart0.add(brokerBranch.getCode());
                }

            }
        }

    }

    /**
     * Returns the stored list itself, not a copy. A caller that adds to or clears it changes the
     * remembered selection for that slot.
     */
    public List getMultiBrokerBranchId() {
        return this.getId() == com.quadetec.android.resources.ResourceIds2.subChart1 ? multiBrokerBranchIdChart1 : (this.getId() == com.quadetec.android.resources.ResourceIds2.subChart2 ? multiBrokerBranchIdChart2 : multiBrokerBranchIdChart0);
    }

    /**
     * The id choice mirrors setBrokerId, except that any id other than chart1 or chart2 writes the
     * chart0 flag.
     */
    public void setBranchReset(boolean branchReset) {
        if (this.getId() == com.quadetec.android.resources.ResourceIds2.subChart1) {
            this.branchResetChart1 = branchReset;
        } else if (this.getId() == com.quadetec.android.resources.ResourceIds2.subChart2) {
            this.branchResetChart2 = branchReset;
        } else {
            this.branchResetChart0 = branchReset;
        }

    }

    public boolean getBranchReset() {
        return this.getId() == com.quadetec.android.resources.ResourceIds2.subChart1 ? this.branchResetChart1 : (this.getId() == com.quadetec.android.resources.ResourceIds2.subChart2 ? this.branchResetChart2 : this.branchResetChart0);
    }

    /**
     * Same slot rule as setBranchReset. updateBranchData stores the code with an empty string
     * appended, so the value is always a non-null string after that call.
     */
    public void setPrePiId(String piId){
        if (this.getId() == com.quadetec.android.resources.ResourceIds2.subChart1) {
            prePiIdChart1=piId;
        } else if (this.getId() == com.quadetec.android.resources.ResourceIds2.subChart2) {
            prePiIdChart2 = piId;
        } else {
            prePiIdChart0 = piId;
        }
    }

    public String getPrePiId(){
        return this.getId() == com.quadetec.android.resources.ResourceIds2.subChart1 ? prePiIdChart1 : (this.getId() == com.quadetec.android.resources.ResourceIds2.subChart2 ? prePiIdChart2 : prePiIdChart0);
    }

    /**
     * Same slot rule as the other per-slot setters; only the flag for this chart's own id is ever
     * meaningful.
     */
    public void setChangeByClick(boolean changeByClick) {
        if (this.getId() == com.quadetec.android.resources.ResourceIds2.subChart1) {
            this.changeByClickChart1 = changeByClick;
        } else if (this.getId() == com.quadetec.android.resources.ResourceIds2.subChart2) {
            this.changeByClickChart2 = changeByClick;
        } else {
            this.changeByClickChart0 = changeByClick;
        }

    }

    public boolean getChangeByClick() {
        return this.getId() == com.quadetec.android.resources.ResourceIds2.subChart1 ? this.changeByClickChart1 : (this.getId() == com.quadetec.android.resources.ResourceIds2.subChart2 ? this.changeByClickChart2 : this.changeByClickChart0);
    }

    /**
     * Hides the chart, its value view and its title row together; show reverses all three.
     */
    public void hide() {
        this.setVisibility(8);
        this.subValueView.setVisibility(8);
        this.tableRow.setVisibility(8);
    }

    public void show() {
        this.setVisibility(0);
        this.subValueView.setVisibility(0);
        this.tableRow.setVisibility(0);
    }

    /**
     * Shares the screen height left over beside the trend-line frame between two stacked sub
     * charts. It uses the frame's width as the space it occupies and the trend table's height
     * counted twice.
     */
    public void setTrendLineMode(View trendLineChartFrameLayout) {
        LinearLayout.LayoutParams tableParams = (LinearLayout.LayoutParams) TabFragment.trendLineLayout.getLayoutParams();
        DisplayMetrics metrics = new DisplayMetrics();
        Quadetec.getActiveActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenH = metrics.heightPixels;
        int valueHeight = (int) Quadetec.getAppContext().getResources().getDimension(com.quadetec.android.resources.Dimens.tachart_value_height);

        int doubleTableHeight = tableParams.height * 2;
        int id = this.getId();
        RelativeLayout.LayoutParams thisParams = (RelativeLayout.LayoutParams) this.getLayoutParams();
        RelativeLayout.LayoutParams tableRowParams = (RelativeLayout.LayoutParams) this.tableRow.getLayoutParams();
        RelativeLayout.LayoutParams subValueParams = (RelativeLayout.LayoutParams) this.subValueView.getLayoutParams();
        // Does nothing until the frame has been measured and the table and screen heights are
        // known. Before layout these are zero, and the computed height would be meaningless or
        // negative.
        if (trendLineChartFrameLayout.getWidth() > 0 && tableParams.height > 0 && screenH > 0) {
            // Example: screen 1920, table 100, frame width 1080 and value band 40 give 1920 − 200
            // − 1080 − 120 − 16 = 504. Each chart then gets 504/2 − 40 = 212 pixels, below a
            // 40-pixel top margin, and the value view gets 252.
            int freeH = screenH - doubleTableHeight - trendLineChartFrameLayout.getWidth() - valueHeight * 3 - 16;
            thisParams.height = freeH / 2 - valueHeight;
            thisParams.topMargin = valueHeight;
            subValueParams.height = freeH / 2;
            // Anchors the title rows to the parent's bottom. With the numbers above, subChart1's
            // row sits 464 pixels up and subChart2's row sits 212 pixels up, so the upper chart's
            // titles clear the lower chart. subChart0 keeps its row parameters.
            if (id == com.quadetec.android.resources.ResourceIds2.subChart1) {
                tableRowParams.bottomMargin = freeH - valueHeight;
                tableRowParams.addRule(12, -1);
                this.tableRow.setLayoutParams(tableRowParams);
            } else if (id == com.quadetec.android.resources.ResourceIds2.subChart2) {
                tableRowParams.bottomMargin = freeH / 2 - valueHeight;
                tableRowParams.addRule(12, -1);
                this.tableRow.setLayoutParams(tableRowParams);
            }

            this.setVisibility(0);
            trendLineChartFrameLayout.invalidate();
            ChartActionPanel.valueFrame.invalidate();
            this.refreshValueView();
        }

    }

    public void refreshValueView() {
        this.subValueView.layoutMarks();
    }

    /**
     * Toggles layout rule 12 on the chart and its value view and moves the title row down by the
     * value view's height. The check on the rule's current value makes a repeated call a no-op, so
     * the margin is never shifted twice.
     */
    public void collapseBottom() {
        RelativeLayout.LayoutParams thisParams = (RelativeLayout.LayoutParams) this.getLayoutParams();
        if (thisParams.getRules()[12] != -1) {
            thisParams.addRule(12, -1);
            RelativeLayout.LayoutParams subValueParams = (RelativeLayout.LayoutParams) this.subValueView.getLayoutParams();
            subValueParams.addRule(12, -1);
            this.shiftBottomMarginDown(this.tableRow, subValueParams.height);
        }

    }

    /**
     * Reverses collapseBottom under the same guard: it clears the rule only when it is still set
     * and raises the title row by the same height.
     */
    public void expandBottom() {
        RelativeLayout.LayoutParams thisParams = (RelativeLayout.LayoutParams) this.getLayoutParams();
        if (thisParams.getRules()[12] != 0) {
            thisParams.addRule(12, 0);
            RelativeLayout.LayoutParams subValueParams = (RelativeLayout.LayoutParams) this.subValueView.getLayoutParams();
            subValueParams.addRule(12, 0);
            this.shiftBottomMarginUp(this.tableRow, subValueParams.height);
        }

    }

    /**
     * Stacks this chart's title row above the other chart's. When the other chart is visible the
     * margin is the other row's margin plus this chart's height plus one value band; otherwise it
     * is just this chart's height. Example: 212 + 212 + 40 = 464. Only the parameter objects
     * change here.
     */
    public void setValueMarginBottom(SubChart otherChart) {
        int valueHeight = (int) Quadetec.getAppContext().getResources().getDimension(com.quadetec.android.resources.Dimens.tachart_value_height);

        RelativeLayout.LayoutParams thisParams = (RelativeLayout.LayoutParams) this.getLayoutParams();
        RelativeLayout.LayoutParams tableRowParams = (RelativeLayout.LayoutParams) this.tableRow.getLayoutParams();
        RelativeLayout.LayoutParams otherTableRowParams = (RelativeLayout.LayoutParams) otherChart.tableRow.getLayoutParams();
        boolean otherVisible = otherChart.getVisibility() == 0;
        if (otherVisible) {
            tableRowParams.bottomMargin = otherTableRowParams.bottomMargin + thisParams.height + valueHeight;
        } else {
            tableRowParams.bottomMargin = thisParams.height;
        }

    }

    /**
     * Both helpers edit the view's existing layout parameters in place and change rule 12 with the
     * margin, so the margin and the rule always move together.
     */
    private void shiftBottomMarginDown(View view, int amount) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        params.bottomMargin -= amount;
        params.addRule(12, -1);
    }

    private void shiftBottomMarginUp(View view, int amount) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        params.bottomMargin += amount;
        params.addRule(12, 1);
    }

    /**
     * Advances this chart to the next indicator in a fixed cycle of groups. Within a group the
     * child index counts up to that group's size taken from the IndicatorType boundaries; at the
     * end it jumps to another group at child 0, depending on product and market. The result goes
     * to the value view, which performs the switch.
     */
    final void selectNextIndicator() {
        // In gain mode the whole method does nothing, so taps cannot leave the gain indicator.
        if (!TabFragment.gainMode) {
            int index = this.getCurrentIndicator().getChild();
            int group = this.getCurrentIndicator().getGroup();
            switch (this.getCurrentIndicator().getGroup()) {
                // Group 0 is longer on weekly charts: weekly allows children up to groupOneEnd − 1
                // and then goes to the futures-foreign group. For example, with groupOneEnd = 20 a
                // weekly chart stops at child 19.
                case 0:
                    if (this.host.isWeekly()) {
                        if (index < IndicatorType.groupOneEnd - 1) {
                            ++index;
                        } else {
                            group = IndicatorType.Future_FOREIGN.getGroup();
                            index = 0;
                        }
                    } else if (index < IndicatorType.groupOneEnd - 2 - 1) {
                        ++index;
                    } else if (Quadetec.isWebPaymentProduct()) {
                        group = IndicatorType.VOL.getGroup();
                        index = 0;
                    } else if (!this.host.isTaiwan()) {
                        if (TabFragment.gainMode && index < IndicatorType.gainLimit - 1) {
                            group = IndicatorType.GAIN.getGroup();
                            index = 0;
                        } else if (!Quadetec.isQ98A() && !Quadetec.isQ98S() && !Quadetec.isQuadetecProduct()) {
                            group = IndicatorType.VOL.getGroup();
                            index = 0;
                        } else {
                            group = IndicatorType.Format1.getGroup();
                            index = 0;
                        }
                    } else {
                        // Taiwan hosts move on to the following group.
                        group = this.getCurrentIndicator().getGroup() + 1;
                        index = 0;
                    }
                    break;
                // Group 1's size is groupTwoEnd − groupOneEnd; at its end the cycle moves on to
                // group 2.
                case 1:
                    if (index < IndicatorType.groupTwoEnd - IndicatorType.groupOneEnd - 1) {
                        ++index;
                    } else {
                        group = this.getCurrentIndicator().getGroup() + 1;
                        index = 0;
                    }
                    break;
                // At the end of group 2, most products return to VOL. The Q98A, Q98S and Quadetec
                // products instead set which overlay (MA, Bollinger or KDJ) the main chart shows
                // and skip ahead two groups.
                case 2:
                    if (index < IndicatorType.groupThreeEnd - IndicatorType.groupTwoEnd - 1) {
                        ++index;
                    } else if (TabFragment.gainMode && !Quadetec.isQ98A() && !Quadetec.isQ98S() && !Quadetec.isQuadetecProduct()) {
                        group = IndicatorType.GAIN.getGroup();
                        index = 0;
                    } else if (!Quadetec.isQ98A() && !Quadetec.isQ98S() && !Quadetec.isQuadetecProduct()) {
                        group = IndicatorType.VOL.getGroup();
                        index = 0;
                    } else {
                        // Each of the three value views turns on exactly one overlay, so chart 1
                        // means MA, chart 2 means Bollinger and chart 0 means KDJ. The same
                        // mapping is repeated in groups 3 and 4.
                        if (this.subValueView.getId() == com.quadetec.android.resources.ResourceIds2.subValueView1) {
                            ChartActionPanel.setShowMa(true);
                            ChartActionPanel.setShowBoll(false);
                            ChartActionPanel.setShowKdj(false);
                        } else if (this.subValueView.getId() == com.quadetec.android.resources.ResourceIds2.subValueView2) {
                            ChartActionPanel.setShowMa(false);
                            ChartActionPanel.setShowBoll(true);
                            ChartActionPanel.setShowKdj(false);
                        } else if (this.subValueView.getId() == com.quadetec.android.resources.ResourceIds2.subValueView0) {
                            ChartActionPanel.setShowMa(false);
                            ChartActionPanel.setShowBoll(false);
                            ChartActionPanel.setShowKdj(true);
                        }

                        // Adding 2 skips group 3 entirely on these products.
                        group = this.getCurrentIndicator().getGroup() + 2;
                        index = 0;
                    }
                    break;
                // Group 3 ends either in VOL or, for the same three products, in the Format1 group
                // after setting the overlay flags.
                case 3:
                    if (index < IndicatorType.groupFourEnd - IndicatorType.groupThreeEnd - 1) {
                        ++index;
                    } else if (!Quadetec.isQ98A() && !Quadetec.isQ98S() && !Quadetec.isQuadetecProduct()) {
                        if (TabFragment.gainMode) {
                            group = IndicatorType.GAIN.getGroup();
                            index = 0;
                        } else {
                            group = IndicatorType.VOL.getGroup();
                            index = 0;
                        }
                    } else {
                        if (this.subValueView.getId() == com.quadetec.android.resources.ResourceIds2.subValueView1) {
                            ChartActionPanel.setShowMa(true);
                            ChartActionPanel.setShowBoll(false);
                            ChartActionPanel.setShowKdj(false);
                        } else if (this.subValueView.getId() == com.quadetec.android.resources.ResourceIds2.subValueView2) {
                            ChartActionPanel.setShowMa(false);
                            ChartActionPanel.setShowBoll(true);
                            ChartActionPanel.setShowKdj(false);
                        } else if (this.subValueView.getId() == com.quadetec.android.resources.ResourceIds2.subValueView0) {
                            ChartActionPanel.setShowMa(false);
                            ChartActionPanel.setShowBoll(false);
                            ChartActionPanel.setShowKdj(true);
                        }

                        group = IndicatorType.Format1.getGroup();
                        index = 0;
                    }
                    break;
                // In group 4 the overlay flags are set on every step inside the group, not at its
                // end. Leaving the group just moves to the next one.
                case 4:
                    if (index < IndicatorType.groupFiveEnd - IndicatorType.groupFourEnd - 1) {
                        if (this.subValueView.getId() == com.quadetec.android.resources.ResourceIds2.subValueView1) {
                            ChartActionPanel.setShowMa(true);
                            ChartActionPanel.setShowBoll(false);
                            ChartActionPanel.setShowKdj(false);
                        } else if (this.subValueView.getId() == com.quadetec.android.resources.ResourceIds2.subValueView2) {
                            ChartActionPanel.setShowMa(false);
                            ChartActionPanel.setShowBoll(true);
                            ChartActionPanel.setShowKdj(false);
                        } else if (this.subValueView.getId() == com.quadetec.android.resources.ResourceIds2.subValueView0) {
                            ChartActionPanel.setShowMa(false);
                            ChartActionPanel.setShowBoll(false);
                            ChartActionPanel.setShowKdj(true);
                        }

                        ++index;
                    } else {
                        group = this.getCurrentIndicator().getGroup() + 1;
                        index = 0;
                    }
                    break;
                // Group 5 holds the user formulas. Its size comes from
                // EquationIndicatorSettings.getCount() at call time, so adding or removing a
                // formula changes where the cycle wraps back to VOL.
                case 5:
                    if (index < EquationIndicatorSettings.getCount() - 1) {
                        ++index;
                    } else if (TabFragment.gainMode) {
                        group = IndicatorType.GAIN.getGroup();
                        index = 0;
                    } else {
                        group = IndicatorType.VOL.getGroup();
                        index = 0;
                    }
            }

            // Flagged before the switch so that code reacting to the selection can tell it came
            // from a tap.
            this.setChangeByClick(true);
            this.subValueView.onIndicatorSelected(group, index);
        }
    }

    /**
     * Accepts touches from the top of the title band above the chart down to its bottom edge. The
     * band's height is the chart's top margin, so the lower limit is −topMargin. Example: top 300,
     * margin 40 and height 212 accept y from 260 up to, but not including, 512.
     */
    public boolean isTouchInside(float y) {
        float offsetY = y - (float) this.getTop();
        RelativeLayout.LayoutParams thisParams = (RelativeLayout.LayoutParams) this.getLayoutParams();
        return offsetY >= (float) (-thisParams.topMargin) && offsetY < (float) this.getHeight();
    }

    /**
     * Has side effects for subChart1: under auto-scroll the host's indicator state wins, and
     * otherwise, while the sub chart is visible, the chart is forced to Branch1. The other charts
     * return the stored value unchanged.
     */
    public IndicatorType getCurrentIndicator() {
        if (ChartActionPanel.isAutoScroll() && this.getId() == com.quadetec.android.resources.ResourceIds2.subChart1) {
            this.currentIndicator = this.host.getIndicatorState();
        } else if (ChartActionPanel.isSubChartVisible() && this.getId() == com.quadetec.android.resources.ResourceIds2.subChart1) {
            this.setCurrentIndicator(IndicatorType.Branch1);
        }

        return this.currentIndicator;
    }

    /**
     * Returns true only when the indicator actually changed. The choice is written to preferences
     * only outside auto-scroll, analysis, gain and preview modes, so those modes never overwrite
     * the saved selection. FormulaChart.onSelected runs only in that saving case.
     */
    public boolean setCurrentIndicator(IndicatorType indicatorType) {
        boolean changed;
        if (this.currentIndicator != indicatorType) {
            this.currentIndicator = indicatorType;
            this.subValueView.updateNameText();
            if (!ChartActionPanel.isAutoScroll() && !ChartActionPanel.analysisVisible && !TabFragment.gainMode && !TabFragment.previewMode) {
                SharedPreferences.Editor editor = this.host.preferences().edit();
                // Maps the chart to a preference slot: subChart1 is 0, subChart2 is 1 and anything
                // else is 2. The host writes the selection under that slot.
                int n = 0;
                if (this.getId() == com.quadetec.android.resources.ResourceIds2.subChart1) {
                    n = 0;
                } else if (this.getId() == com.quadetec.android.resources.ResourceIds2.subChart2) {
                    n = 1;
                } else {
                    n = 2;
                }

                this.host.saveSubIndicator(editor, n);
                // commit() writes synchronously, so the saved choice is on disk before
                // FormulaChart.onSelected runs.
                editor.commit();
                if (this.currentIndicator.getRenderer(this) instanceof FormulaChart) {
                    ((FormulaChart) this.currentIndicator.getRenderer(this)).onSelected();
                }
            }
            changed = true;
        } else {
            changed = false;
        }

        return changed;
    }

    /**
     * A FormulaChart answers through isPaged(); otherwise any BaseSubChartRenderer or
     * InstitutionalBaseSeries counts as paged.
     */
    public boolean isCurrentIndicatorPaged() {
        return this.getCurrentIndicator().getRenderer(this) instanceof FormulaChart ? ((FormulaChart) this.getCurrentIndicator().getRenderer(this)).isPaged() : (this.getCurrentIndicator().getRenderer(this) instanceof BaseSubChartRenderer ? true : this.getCurrentIndicator().getRenderer(this) instanceof InstitutionalBaseSeries);
    }

    /**
     * True only when the current renderer is one of the BranchChart instances.
     */
    public boolean isCurrentIndicatorPlain() {
        return this.getCurrentIndicator().getRenderer(this) instanceof BranchChart;
    }

    /**
     * Renderers that are neither InstitutionalBaseSeries nor FormulaChart must be
     * BaseSubChartRenderer, or the cast throws ClassCastException.
     */
    public void drawTrendTarget(StockEntry stockInfo) {
        if (this.getCurrentIndicator().getRenderer(this) instanceof InstitutionalBaseSeries) {
            BarSeries.request(stockInfo, ((InstitutionalBaseSeries) this.getCurrentIndicator().getRenderer(this)).getTradeKinds());
        } else if (this.getCurrentIndicator().getRenderer(this) instanceof FormulaChart) {
            BarSeries.request(stockInfo, ((FormulaChart) this.getCurrentIndicator().getRenderer(this)).getChartDataTypes());
        } else {
            BarSeries.request(stockInfo, ((BaseSubChartRenderer) this.getCurrentIndicator().getRenderer(this)).getPeriodDataTypes());
        }

    }

    /**
     * Refreshes broker-branch data for a branch indicator. Child 0 uses the branches stored for
     * this chart, children 1 to 6 load a saved branch list from preferences, and any other child
     * does nothing but record the stock code. Data is requested only for stocks, and a change of
     * stock also forces a reload and a range reset.
     */
    public void updateBranchData(StockEntry stockInfo, StockEntry pre_mstockInfo) {
        int index = this.getCurrentIndicator().getChild();
        List multiBrokerBranchIdOrignal;
        // The child index inside the branch group selects the source of branch codes.
        switch (index) {
            case 0:
                // Acts when the stored codes are non-empty and differ from the value view's list,
                // or when the stock differs from the last one handled. A stock change alone, even
                // with no stored codes, still reaches the reload below.
                if (this.getMultiBrokerBranchId().size() != 0 && !this.getMultiBrokerBranchId().equals(this.subValueView.getMultiBranchId())
                        || !this.getPrePiId().equals(stockInfo.getCode())) {
                    this.subValueView.setMultiBranchId(this.getMultiBrokerBranchId());
                    multiBrokerBranchIdOrignal = new ArrayList();
                    for (int i = 0; i < getMultiBrokerBranchId().size(); i++) {
                        // Rebuilds BrokerBranch objects from the stored codes through the cache,
                        // because requestSpecial takes the branch objects rather than codes.
                        multiBrokerBranchIdOrignal.add(BrokerBranchCache.getBranch((String) this.getMultiBrokerBranchId().get(i)));
                    }

                    // The request and the loading dialog happen only when there are codes and the
                    // host commodity is a stock. Each chart has its own dialog method, and the
                    // dialog appears only while the chart is visible.
                    if (this.getMultiBrokerBranchId().size() != 0 && this.host.getCommodity().getCategory() == SecurityType.Stock) {
                        DataDispatcher.requestSpecial(multiBrokerBranchIdOrignal, stockInfo, 0, 780);
                        if (this.getId() == com.quadetec.android.resources.ResourceIds2.subChart1) {
                            if (this.getVisibility() == 0) {
                                this.host.showLoadingDialog();
                            }
                        } else if (this.getId() == com.quadetec.android.resources.ResourceIds2.subChart2) {
                            if (this.getVisibility() == 0) {
                                this.host.showLoadingDialogSecond();
                            }
                        } else if (this.getId() == com.quadetec.android.resources.ResourceIds2.subChart0) {
                            if (this.getVisibility() == 0) {
                                this.host.showLoadingDialogThird();
                            }
                        }
                    }

                    // A new symbol marks the branch data as reset and recomputes at once, so
                    // values from the previous stock are not left on screen.
                    if (!getPrePiId().equals(stockInfo.getCode())) {
                        this.setBranchReset(true);
                        this.reloadData();
                        this.resetRange();
                    }
                }
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                // Children 1 to 6 build a fresh list of BrokerBranch objects from preferences.
                // Codes that the cache does not know are dropped silently.
                List getMultiBranchIdTemp1 = new ArrayList();
                if(index == 6){
                    // Child 6 reads a list of entries keyed by stock code. An entry such as
                    // "A:B:C" that starts with the current code yields the codes B and C, that is
                    // every piece after the first colon. Only the first match is used, and with no
                    // match nothing is added.
                    branchIdSet = PreferenceStore.getInstance(Quadetec.getAppContext()).getBranchList();
                    Iterator iterator = branchIdSet.iterator();
                    // the first entry that starts with the stock code holds its branch codes after ':'
                    String temp = "";
                    while (iterator.hasNext() && temp.equals("")){
                        String entry = (String) iterator.next();
                        if(entry.startsWith(stockInfo.getCode())){
                            temp = entry;
                        }
                    }
                    String temp2 [] = temp.split(":");
                    for(int i=1;i<temp2.length;i++){
                        if (BrokerBranchCache.getBranch(temp2[i])!=null){
                            getMultiBranchIdTemp1.add(BrokerBranchCache.getBranch(temp2[i]));
                        }
                    }
                }else {
                    // Children 1 to 5 each read their own saved set. An entry containing a colon
                    // contributes only the piece after its first colon; other entries are looked
                    // up whole.
                    branchIdSet = PreferenceStore.getInstance(Quadetec.getAppContext()).getBranchSet(index);
                    branchIdArray = branchIdSet.toArray();
                    for (int i = 0; i < branchIdArray.length; i++) {
                        if (branchIdArray[i].toString().contains(":") && BrokerBranchCache.getBranch(branchIdArray[i].toString().split(":")[1]) != null) {
                            getMultiBranchIdTemp1.add(BrokerBranchCache.getBranch(branchIdArray[i].toString().split(":")[1]));
                        } else if (BrokerBranchCache.getBranch(branchIdArray[i].toString()) != null) {
                            getMultiBranchIdTemp1.add(BrokerBranchCache.getBranch(branchIdArray[i].toString()));
                        }
                    }
                }


                // Codes only, in the same order as the branch objects, so they can be compared
                // with the stored code list using equals, which is order-sensitive.
                List branchCodes = new ArrayList();
                for (int i = 0; i < getMultiBranchIdTemp1.size(); i++) {
                    branchCodes.add(((BrokerBranch) getMultiBranchIdTemp1.get(i)).getCode());
                }

                // Requests data when the saved set differs from what this chart last stored, or
                // the stock changed, and the commodity is a stock. Otherwise the existing data is
                // just recomputed without the reset flag.
                if ((this.getMultiBrokerBranchId() != null && !this.getMultiBrokerBranchId().equals(branchCodes)
                        || !this.getPrePiId().equals(stockInfo.getCode()))
                        && this.host.getCommodity().getCategory() == SecurityType.Stock) {
                    DataDispatcher.requestSpecial(getMultiBranchIdTemp1, stockInfo, 0, 780);
                    if (this.getId() == com.quadetec.android.resources.ResourceIds2.subChart1) {

                        if (this.getVisibility() == 0) {
                            this.host.showLoadingDialog();
                        }
                    } else if (this.getId() == com.quadetec.android.resources.ResourceIds2.subChart2) {
                        if (this.getVisibility() == 0) {
                            this.host.showLoadingDialogSecond();
                        }
                    } else if (this.getId() == com.quadetec.android.resources.ResourceIds2.subChart0) {
                        if (this.getVisibility() == 0) {
                            this.host.showLoadingDialogThird();
                        }
                    }
                } else {
                    // In this path no new data is on the way, so the chart recomputes from what it
                    // already has.
                    this.setBranchReset(false);
                    this.reloadData();
                    this.resetRange();
                }

                // Runs even after a request has just been sent, so a new symbol always clears the
                // old values immediately instead of waiting for the response.
                if (!getPrePiId().equals(stockInfo.getCode())) {
                    this.setBranchReset(true);
                    this.reloadData();
                    this.resetRange();
                }

                // Stored only after the comparison above, so the next call compares against this
                // call's branches.
                this.setMultiBrokerBranchId(getMultiBranchIdTemp1);
                this.subValueView.setMultiBranchId(this.getMultiBrokerBranchId());
                break;
            default:
                break;
        }
        // Must stay last: every comparison in this method reads the previous stock code, and
        // setting it earlier would hide a symbol change.
        setPrePiId(stockInfo.getCode()+"");
    }

    /**
     * Shows or hides up to three title and value rows to match the current indicator, colours the
     * titles, blanks all texts, and then lets the renderer refill them through updateTitle. All
     * three rows start visible, and each branch below only narrows that.
     */
    public void updateLabels(boolean isPortrait) {
        int visibility;
        int lineCount;
        LinearLayout layout;
        TextView textView;
        this.linear1.setVisibility(View.VISIBLE);
        this.linear2.setVisibility(View.VISIBLE);
        this.linear3.setVisibility(View.VISIBLE);
        // In portrait, formula indicators use their per-line flags, while other renderers report
        // through getType() how many lines they draw.
        if (isPortrait) {
            if (this.getCurrentIndicator().getRenderer(this) instanceof FormulaChart) {
                this.title1.setTextColor(Color.MAGENTA);
                this.title2.setTextColor(BLUE_COLOR);
                this.title3.setTextColor(ORANGE_COLOR);
                // The outer and inner checks test the same flag, so linear1 is only touched when
                // flag "1" is set; otherwise it keeps the visible state from the top. Title
                // visibility is not changed in this branch, so titles keep their previous state.
                if (EquationIndicatorSettings.getLineFlag(this.getCurrentIndicator().getChild(), "1") == 1) {
                    layout = this.linear1;
                    if (EquationIndicatorSettings.getLineFlag(this.getCurrentIndicator().getChild(), "1") == 1) {
                        visibility = View.VISIBLE;
                    } else {
                        visibility = View.GONE;
                    }

                    layout.setVisibility(visibility);
                }

                layout = this.linear2;
                if (EquationIndicatorSettings.getLineFlag(this.getCurrentIndicator().getChild(), "2") == 1) {
                    visibility = View.VISIBLE;
                } else {
                    visibility = View.GONE;
                }

                layout.setVisibility(visibility);
                layout = this.linear3;
                if (EquationIndicatorSettings.getLineFlag(this.getCurrentIndicator().getChild(), "3") == 1) {
                    visibility = View.VISIBLE;
                } else {
                    visibility = View.GONE;
                }

                layout.setVisibility(visibility);
            } else {
                // The line count shows rows 1..n. Example: getType() = 2 shows title and row 1 and
                // 2 and hides row 3.
                lineCount = this.getCurrentIndicator().getRenderer(this).getType();
                textView = this.title1;
                if (lineCount >= 1) {
                    visibility = View.VISIBLE;
                } else {
                    visibility = View.GONE;
                }

                textView.setVisibility(visibility);
                textView = this.title2;
                if (lineCount >= 2) {
                    visibility = View.VISIBLE;
                } else {
                    visibility = View.GONE;
                }

                textView.setVisibility(visibility);
                textView = this.title3;
                if (lineCount >= 3) {
                    visibility = View.VISIBLE;
                } else {
                    visibility = View.GONE;
                }

                textView.setVisibility(visibility);
                layout = this.linear1;
                if (lineCount >= 1) {
                    visibility = View.VISIBLE;
                } else {
                    visibility = View.GONE;
                }

                layout.setVisibility(visibility);
                layout = this.linear2;
                if (lineCount >= 2) {
                    visibility = View.VISIBLE;
                } else {
                    visibility = View.GONE;
                }

                layout.setVisibility(visibility);
                layout = this.linear3;
                if (lineCount >= 3) {
                    visibility = View.VISIBLE;
                } else {
                    visibility = View.GONE;
                }

                layout.setVisibility(visibility);
                // Counts 1 and 2 colour only the shown titles. Any other count, including 0,
                // colours all three.
                if (lineCount == 1) {
                    this.title1.setTextColor(Color.MAGENTA);
                } else if (lineCount == 2) {
                    this.title1.setTextColor(Color.MAGENTA);
                    this.title2.setTextColor(BLUE_COLOR);
                } else {
                    this.title1.setTextColor(Color.MAGENTA);
                    this.title2.setTextColor(BLUE_COLOR);
                    this.title3.setTextColor(ORANGE_COLOR);
                }
            }
        } else {
            // Landscape always shows all three rows, whatever the indicator draws.
            this.title1.setVisibility(View.VISIBLE);
            this.title2.setVisibility(View.VISIBLE);
            this.title3.setVisibility(View.VISIBLE);
            this.linear1.setVisibility(View.VISIBLE);
            this.linear2.setVisibility(View.VISIBLE);
            this.linear3.setVisibility(View.VISIBLE);
        }

        // Each value text follows its title's visibility, so a value is never shown without its
        // label.
        textView = this.value1;
        if (this.title1.getVisibility() == View.VISIBLE) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }

        textView.setVisibility(visibility);
        textView = this.value2;
        if (this.title2.getVisibility() == View.VISIBLE) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }

        textView.setVisibility(visibility);
        textView = this.value3;
        if (this.title3.getVisibility() == View.VISIBLE) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }

        textView.setVisibility(visibility);

        // Clears all texts before updateTitle, so a renderer that fills fewer labels leaves no
        // stale text from the previous indicator.
        this.value1.setText("");
        this.value2.setText("");
        this.value3.setText("");
        this.title1.setText("");
        this.title2.setText("");
        this.title3.setText("");
        this.subValueView.requestLayout();
        this.getCurrentIndicator().getRenderer(this).updateTitle();
    }

    public double getMaxValue() {
        return this.maxValue;
    }

    public double getMinValue() {
        return this.minValue;
    }

    /**
     * Returns an array of at least dataCount entries, all set to the no-value marker. A
     * long-enough array is reused, so it may be longer than dataCount. Example: a length-10 array
     * with dataCount 4 is kept and all 10 slots are filled.
     */
    double[] fillArray(double[] array) {
        if (array.length < this.dataCount) {
            array = new double[this.dataCount];
        }

        Arrays.fill(array, Double.MIN_VALUE);
        return array;
    }

    /**
     * Pulls the current bars from the host and has the current renderer compute its series from
     * them. With no bars, the three series become marker-filled arrays so that drawing shows
     * nothing.
     */
    public void reloadData() {
        // Only INVISIBLE skips the work; a GONE chart still reloads. Without a host there is no
        // bar source, so the call does nothing.
        if (this.getVisibility() != View.INVISIBLE && this.host != null) {
            // Taiwan stocks drawn with an adjusted K line use the host's original bars instead of
            // its adjusted bars.
            if (this.host.isReKLineTwStock()) {
                this.dataList = this.host.getOriginalBars();
            } else {
                this.dataList = this.host.getBars();
            }

            if (this.dataList != null) {
                this.dataCount = this.dataList.size();
                // With zero bars the renderer is not called. fillArray keeps or returns empty
                // arrays here, since dataCount is 0.
                if (this.dataCount == 0) {
                    this.values1 = this.fillArray(this.values1);
                    this.values2 = this.fillArray(this.values2);
                    this.values3 = this.fillArray(this.values3);
                } else {
                    this.getCurrentIndicator().getRenderer(this).computeValues();
                }
            }
        }

    }

    /**
     * Rescales to the full data set: it zeroes the bounds, lets the renderer set them for bars 0
     * through dataCount − 1, refreshes the side marks and repaints.
     */
    public void resetRange() {
        if (this.host != null && this.getVisibility() != View.INVISIBLE) {
            this.maxValue = 0.0D;
            this.minValue = 0.0D;
            // With no data this is −1, which the renderer receives as the end index.
            int lastIndex = this.dataCount - 1;
            this.getCurrentIndicator().getRenderer(this).setRange(0, lastIndex);
            this.subValueView.updateMarkLabels();
            invalidate();
        }

    }

    public void setRange(int startIndex, int endIndex) {
        this.setRangeAndRedraw(startIndex, endIndex, true);
    }

    /**
     * Same as resetRange but for a given window, which is also remembered for the trend markers.
     * When no crosshair is showing, the legend moves to the bar at endIndex − 1, the last bar in
     * the window. The caller can defer the repaint by passing false.
     */
    public void setRangeAndRedraw(int startIndex, int endIndex, boolean redraw) {
        if (this.host != null && this.getVisibility() != View.INVISIBLE) {
            this.maxValue = 0.0D;
            this.minValue = 0.0D;
            this.clickStartIndex = startIndex;
            this.clickEndIndex = endIndex;
            this.getCurrentIndicator().getRenderer(this).setRange(startIndex, endIndex);
            this.subValueView.updateMarkLabels();
            // While a crosshair is shown, its own position drives the legend, so the range change
            // leaves it alone.
            if (!this.host.isCrossShown()) {
                this.setIndex(endIndex - 1);
            }

            if (redraw) {
                this.invalidate();
            }
        }

    }

    /**
     * False when no indicator is set; otherwise true only for the institutional series renderers.
     */
    public boolean isTrendChart() {
        return this.getCurrentIndicator() == null ? false : this.getCurrentIndicator().getRenderer(this) instanceof InstitutionalBaseSeries;
    }

    /**
     * Paints the grid ticks and then the current indicator. Drawing is skipped entirely without a
     * host, while INVISIBLE, or while IndicatorView has drawing turned off.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.host != null && this.getVisibility() != View.INVISIBLE && IndicatorView.drawEnabled) {
            // Number of bars in the main chart's visible window.
            int diff = ChartActionPanel.mainChart.endIndex - ChartActionPanel.mainChart.startIndex;
            // Drawing is also skipped when the app is initialized, the window times the zoom fits
            // within the scroll view, there are more bars than the window, and neither preview nor
            // trend mode is on. Any one of these failing lets the chart paint.
            if (!FragmentTabActivity.initialized || !((float) diff * ChartActionPanel.getChartZoom() <= MainContentChart.getScrollViewWidth()) || this.dataList.size() <= diff || TabFragment.previewMode || Quadetec.isTrend()) {
                int width = this.getWidth();
                float bottom = (float) (this.getHeight() - 1);
                Paint gridPaint = new Paint();
                gridPaint.setStrokeWidth(1.0F);
                // Trend mode with the trend grid on uses the grid colour resource; every other
                // case uses plain grey.
                if (Quadetec.isTrend() && TabFragment.trendGridMode) {
                    gridPaint.setColor(this.getResources().getColor(com.quadetec.android.resources.ColorResources.trendChartGridColor));
                } else {
                    gridPaint.setColor(Color.GRAY);
                }

                gridPaint.setAntiAlias(true);
                Iterator lineIterator = ChartActionPanel.trendLineChart.lines.iterator();

                // true when any drawn line is not a trend-power line
                boolean hasOtherLine;
                while (true) {
                    if (!lineIterator.hasNext()) {
                        hasOtherLine = false;
                        break;
                    }

                    TrendLine line = (TrendLine) lineIterator.next();
                    Log.e("chartdev", "line" + line.getSource());
                    if (!line.getSource().equals(DrawingToolType.TrendPower_Line)) {
                        hasOtherLine = true;
                        break;
                    }
                }
                // Asks the main chart to redraw as well when the second trend chart is off and a
                // drawn line other than a trend-power line exists.
                if (!trendlinechart.chartEnabled2 && hasOtherLine) {
                    ChartActionPanel.mainChart.setRedraw(true);
                }

                // Ticks first, so the indicator is painted over the grid.
                this.host.drawTickMarks(canvas, 0, bottom, gridPaint, this.dataList);
                this.getCurrentIndicator().getRenderer(this).draw(canvas);
            }
        }
    }

    /**
     * Marks the begin and end dates of the remembered trend selection on a value series with
     * circles and draws a black line through both points across the whole chart height. It acts
     * only when the selected symbol and this chart's indicator name match the stored selection,
     * taken from TrendChartSettings in trend mode and from ClickState otherwise.
     */
    void drawTrendMarkers(Canvas canvas, float height, double[] values) {
        if (Quadetec.isTrend() ? PortfolioManager.getSelectedSymbol().equals(TrendChartSettings.getClickSymbolId()) && this.getCurrentIndicator().name().equals(TrendChartSettings.getchartType()) : PortfolioManager.getSelectedSymbol().equals(ClickState.getClickSymbolId()) && this.getCurrentIndicator().name().equals(ClickState.getChartType())) {
            float fullHeight = (float) this.getHeight();
            int beginIndex = 0;
            float beginY = 0.0F;
            float beginX = 0.0F;
            Paint crossPaint = new Paint(1);
            float bottom = (float) (this.getHeight() - 1);
            // Same vertical scale as drawLineSeries, so the markers sit on the plotted line.
            double range = this.maxValue - this.minValue;
            float halfBarWidth = this.host.getChartZoomY() / 2.0F;
            this.markerList.clear();
            // The selection's end bar in pixels. startLimit is computed in the same way as in the
            // sibling methods.
            int endLimit = (int) ((float) this.clickEndIndex * ChartActionPanel.getChartZoom());
            int startLimit = (int) ((float) this.clickStartIndex * ChartActionPanel.getChartZoom());
            int endIndex = 0;
            float endY = 0.0F;
            float endX = 0.0F;
            LineStyle marker;
            if (Quadetec.isTrend()) {
                for (int i = 0; i < this.dataList.size(); ++i) {
                    BarData bar = (BarData) this.dataList.get(i);
                    double value = values[i];
                    // Dates are compared as formatted strings. Each matching bar replaces the
                    // earlier result, so the last match wins.
                    if (PriceFormatter.formatDate(bar.getDate()).equals(TrendChartSettings.getBeginDate())) {
                        beginIndex = this.dataList.indexOf(bar);
                        beginX = ChartActionPanel.getChartZoom() * (float) beginIndex;
                        if (value != Double.MIN_VALUE) {
                            // Example: min 10, max 30, height 200 and value 25 give 200 − 200 × 15
                            // / 20 = 50. A flat range divides by zero in doubles without throwing,
                            // and the next check then replaces the result with the mid-height.
                            beginY = (float) (height - height * (value - this.minValue) / range);
                            // A flat range puts the point at mid-height; points outside the view
                            // are pinned to the bottom edge or to the top.
                            if (range == 0.0D) {
                                beginY = 0.5F + bottom / 2.0F;
                            } else if (beginY >= bottom) {
                                beginY = bottom + 0.5F;
                            } else if (beginY < 0.0F) {
                                beginY = 0.0F;
                            }

                            // The marker records the position, zoom and bar index; the drawing
                            // loop below reads them back as the circle's x, y and radius.
                            marker = new LineStyle(Objects.requireNonNull(ChartActionPanel.mainChart));
                            marker.load(beginX, beginY, ChartActionPanel.getChartZoom(), -16776961, beginIndex, true, 0);
                            this.markerList.add(marker);
                        }
                    }

                    if (PriceFormatter.formatDate(bar.getDate()).equals(TrendChartSettings.getEndDate())) {
                        endIndex = this.dataList.indexOf(bar);
                        endX = ChartActionPanel.getChartZoom() * (float) endIndex;
                        if (value != Double.MIN_VALUE) {
                            endY = (float) (height - height * (value - this.minValue) / range);
                            if (range == 0.0D) {
                                endY = 0.5F + bottom / 2.0F;
                            } else if (endY >= bottom) {
                                endY = bottom + 0.5F;
                            } else if (endY < 0.0F) {
                                endY = 0.0F;
                            }

                            // Leaves fillPaint yellow for whichever drawing step runs next.
                            this.fillPaint.setColor(Color.YELLOW);
                            marker = new LineStyle(Objects.requireNonNull(ChartActionPanel.mainChart));
                            marker.load(endX, endY, ChartActionPanel.getChartZoom(), -16776961, endIndex, true, 0);
                            this.markerList.add(marker);
                        }
                    }
                }
            } else {
                // Same search as the trend branch, but keyed on ClickState's dates.
                for (int i = 0; i < this.dataList.size(); ++i) {
                    BarData bar = (BarData) this.dataList.get(i);
                    double value = values[i];
                    if (PriceFormatter.formatDate(bar.getDate()).equals(ClickState.getBeginDate())) {
                        beginIndex = this.dataList.indexOf(bar);
                        beginX = ChartActionPanel.getChartZoom() * (float) beginIndex;
                        if (value != Double.MIN_VALUE) {
                            beginY = (float) (height - height * (value - this.minValue) / range);
                            if (range == 0.0D) {
                                beginY = 0.5F + bottom / 2.0F;
                            } else if (beginY >= bottom) {
                                beginY = bottom + 0.5F;
                            } else if (beginY < 0.0F) {
                                beginY = 0.0F;
                            }

                            marker = new LineStyle(Objects.requireNonNull(ChartActionPanel.mainChart));
                            marker.load(beginX, beginY, ChartActionPanel.getChartZoom(), -16776961, beginIndex, true, 0);
                            this.markerList.add(marker);
                        }
                    }

                    if (PriceFormatter.formatDate(bar.getDate()).equals(ClickState.getEndDate())) {
                        endIndex = this.dataList.indexOf(bar);
                        endX = ChartActionPanel.getChartZoom() * (float) endIndex;
                        if (value != Double.MIN_VALUE) {
                            endY = (float) (height - height * (value - this.minValue) / range);
                            if (range == 0.0D) {
                                endY = 0.5F + bottom / 2.0F;
                            } else if (endY >= bottom) {
                                endY = bottom + 0.5F;
                            } else if (endY < 0.0F) {
                                endY = 0.0F;
                            }

                            this.fillPaint.setColor(Color.YELLOW);
                            marker = new LineStyle(Objects.requireNonNull(ChartActionPanel.mainChart));
                            marker.load(endX, endY, ChartActionPanel.getChartZoom(), -16776961, endIndex, true, 0);
                            this.markerList.add(marker);
                        }
                    }
                }
            }

            Iterator markerIterator = this.markerList.iterator();

            LineStyle item;
            while (markerIterator.hasNext()) {
                item = (LineStyle) markerIterator.next();

                // Yellow fill first and black outline second with the same geometry; x is shifted
                // by half a bar so the circle sits on the bar's centre.
                canvas.drawCircle(item.getWidth() + halfBarWidth, item.getDashLength(), item.getSpacing(), this.strokeYellowPaint);
                canvas.drawCircle(item.getWidth() + halfBarWidth, item.getDashLength(), item.getSpacing(), this.strokeBlackPaint);
            }

            // A bar index of 0 counts as "not found", so the line needs both dates present past
            // the first bar and at least one of them left of endLimit.
            if (beginIndex != 0 && endIndex != 0 && (beginX < (float) endLimit || endX < (float) endLimit)) {
                // Extends the segment to the chart's top and bottom edges so the line spans the
                // full height.
                float topX = this.intersectX(beginX, endX, beginY, endY, 0.0F, true);
                float bottomX = this.intersectX(beginX, endX, beginY, endY, fullHeight, true);
                crossPaint.setColor(Color.BLACK);
                crossPaint.setStyle(Paint.Style.STROKE);
                crossPaint.setStrokeWidth(4.0F);
                canvas.drawLine(topX, 0.0F, bottomX, fullHeight, crossPaint);
            }

        }
    }

    /**
     * Like drawTrendMarkers but for volume bars: the y of each endpoint comes from the bar's own
     * volume scaled against maxValue, with zero at the bottom and no clamping.
     */
    void drawTrendEndpoints(Canvas canvas, float height) {
        if (Quadetec.isTrend() ? PortfolioManager.getSelectedSymbol().equals(TrendChartSettings.getClickSymbolId()) && this.getCurrentIndicator().name().equals(TrendChartSettings.getchartType()) : PortfolioManager.getSelectedSymbol().equals(ClickState.getClickSymbolId()) && this.getCurrentIndicator().name().equals(ClickState.getChartType())) {
            float fullHeight = (float) this.getHeight();
            int beginIndex = 0;
            float beginY = 0.0F;
            float beginX = 0.0F;
            Paint crossPaint = new Paint(1);
            float halfBarWidth = this.host.getChartZoomY() / 2.0F;
            this.markerList.clear();
            int endLimit = (int) ((float) this.clickEndIndex * ChartActionPanel.getChartZoom());
            int startLimit = (int) ((float) this.clickStartIndex * ChartActionPanel.getChartZoom());
            int endIndex = 0;
            float endY = 0.0F;
            float endX = 0.0F;
            LineStyle marker;
            if (Quadetec.isTrend()) {
                for (int i = 0; i < this.dataList.size(); ++i) {
                    BarData bar = (BarData) this.dataList.get(i);
                    if (PriceFormatter.formatDate(bar.getDate()).equals(TrendChartSettings.getBeginDate())) {
                        beginIndex = this.dataList.indexOf(bar);
                        beginX = ChartActionPanel.getChartZoom() * (float) beginIndex;
                        // Example: volume 500, maxValue 1000 and height 200 give 200 − 500 × 200 /
                        // 1000 = 100, half-way up.
                        beginY = (float) (height - bar.getVolume() * height / this.maxValue);
                        marker = new LineStyle(Objects.requireNonNull(ChartActionPanel.mainChart));
                        marker.load(beginX, beginY, ChartActionPanel.getChartZoom(), -16776961, beginIndex, true, 0);
                        Log.e("chartdev", "beginX" + beginX + "end:" + (float) this.clickEndIndex * ChartActionPanel.getChartZoom() + "mstart:" + (float) this.clickStartIndex * ChartActionPanel.getChartZoom());
                        this.markerList.add(marker);
                    }

                    if (PriceFormatter.formatDate(bar.getDate()).equals(TrendChartSettings.getEndDate())) {
                        endIndex = this.dataList.indexOf(bar);
                        endX = ChartActionPanel.getChartZoom() * (float) endIndex;
                        endY = (float) (height - bar.getVolume() * height / this.maxValue);
                        marker = new LineStyle(Objects.requireNonNull(ChartActionPanel.mainChart));
                        marker.load(endX, endY, ChartActionPanel.getChartZoom(), -16776961, endIndex, true, 0);
                        Log.e("chartdev", "endX" + endX);
                        this.markerList.add(marker);
                    }
                }
            } else {
                for (int i = 0; i < this.dataList.size(); ++i) {
                    BarData bar = (BarData) this.dataList.get(i);
                    if (PriceFormatter.formatDate(bar.getDate()).equals(ClickState.getBeginDate())) {
                        beginIndex = this.dataList.indexOf(bar);
                        beginX = ChartActionPanel.getChartZoom() * (float) beginIndex;
                        beginY = (float) (height - bar.getVolume() * height / this.maxValue);
                        marker = new LineStyle(Objects.requireNonNull(ChartActionPanel.mainChart));
                        marker.load(beginX, beginY, ChartActionPanel.getChartZoom(), -16776961, beginIndex, true, 0);
                        Log.e("chartdev", "beginX" + beginX + "end:" + (float) this.clickEndIndex * ChartActionPanel.getChartZoom() + "mstart:" + (float) this.clickStartIndex * ChartActionPanel.getChartZoom());
                        this.markerList.add(marker);
                    }

                    if (PriceFormatter.formatDate(bar.getDate()).equals(ClickState.getEndDate())) {
                        endIndex = this.dataList.indexOf(bar);
                        endX = ChartActionPanel.getChartZoom() * (float) endIndex;
                        endY = (float) (height - bar.getVolume() * height / this.maxValue);
                        marker = new LineStyle(Objects.requireNonNull(ChartActionPanel.mainChart));
                        marker.load(endX, endY, ChartActionPanel.getChartZoom(), -16776961, endIndex, true, 0);
                        Log.e("chartdev", "endX" + endX);
                        this.markerList.add(marker);
                    }
                }
            }

            Iterator markerIterator = this.markerList.iterator();

            LineStyle item;
            while (markerIterator.hasNext()) {
                item = (LineStyle) markerIterator.next();
                canvas.drawCircle(item.getWidth() + halfBarWidth, item.getDashLength(), item.getSpacing(), this.strokeYellowPaint);
                canvas.drawCircle(item.getWidth() + halfBarWidth, item.getDashLength(), item.getSpacing(), this.strokeBlackPaint);
            }

            if (beginIndex != 0 && endIndex != 0 && (beginX < (float) endLimit || endX < (float) endLimit)) {
                float topX = this.intersectX(beginX, endX, beginY, endY, 0.0F, true);
                float bottomX = this.intersectX(beginX, endX, beginY, endY, fullHeight, true);
                crossPaint.setColor(Color.BLACK);
                crossPaint.setStyle(Paint.Style.STROKE);
                crossPaint.setStrokeWidth(4.0F);
                canvas.drawLine(topX, 0.0F, bottomX, fullHeight, crossPaint);
            }

        }
    }

    /**
     * Draws only the full-height line through the begin and end volume points, with no circles; it
     * does not touch markerList.
     */
    void drawTrendSegments(Canvas canvas, float height) {
        if (Quadetec.isTrend() ? PortfolioManager.getSelectedSymbol().equals(TrendChartSettings.getClickSymbolId()) && this.getCurrentIndicator().name().equals(TrendChartSettings.getchartType()) : PortfolioManager.getSelectedSymbol().equals(ClickState.getClickSymbolId()) && this.getCurrentIndicator().name().equals(ClickState.getChartType())) {
            float fullHeight = (float) this.getHeight();
            Paint crossPaint = new Paint(1);
            float halfBarWidth = this.host.getChartZoomY() / 2.0F;
            int endLimit = (int) ((float) this.clickEndIndex * ChartActionPanel.getChartZoom());
            int startLimit = (int) ((float) this.clickStartIndex * ChartActionPanel.getChartZoom());
            int beginIndex = 0;
            int endIndex = 0;
            float beginY = 0.0F;
            float endY = 0.0F;
            float beginX = 0.0F;
            float endX = 0.0F;
            if (Quadetec.isTrend()) {
                for (int i = 0; i < this.dataList.size(); ++i) {
                    BarData bar = (BarData) this.dataList.get(i);
                    if (PriceFormatter.formatDate(bar.getDate()).equals(TrendChartSettings.getBeginDate())) {
                        beginIndex = this.dataList.indexOf(bar);
                        beginX = beginIndex * ChartActionPanel.getChartZoom();
                        beginY = (float) (height - bar.getVolume() * height / this.maxValue);
                    }

                    if (PriceFormatter.formatDate(bar.getDate()).equals(TrendChartSettings.getEndDate())) {
                        endIndex = this.dataList.indexOf(bar);
                        endX = endIndex * ChartActionPanel.getChartZoom();
                        endY = (float) (height - bar.getVolume() * height / this.maxValue);
                    }
                }
            } else {
                for (int i = 0; i < this.dataList.size(); ++i) {
                    BarData bar = (BarData) this.dataList.get(i);
                    if (PriceFormatter.formatDate(bar.getDate()).equals(ClickState.getBeginDate())) {
                        beginIndex = this.dataList.indexOf(bar);
                        beginX = beginIndex * ChartActionPanel.getChartZoom();
                        beginY = (float) (height - bar.getVolume() * height / this.maxValue);
                    }

                    if (PriceFormatter.formatDate(bar.getDate()).equals(ClickState.getEndDate())) {
                        endIndex = this.dataList.indexOf(bar);
                        endX = endIndex * ChartActionPanel.getChartZoom();
                        endY = (float) (height - bar.getVolume() * height / this.maxValue);
                    }
                }
            }

            // The same line rule as in the marker methods: both indices must be non-zero and one
            // endpoint must lie left of endLimit.
            if (beginIndex != 0 && endIndex != 0 && (beginX < (float) endLimit || endX < (float) endLimit)) {
                float topX = this.intersectX(beginX, endX, beginY, endY, 0.0F, true);
                float bottomX = this.intersectX(beginX, endX, beginY, endY, fullHeight, true);
                crossPaint.setColor(Color.BLACK);
                crossPaint.setStyle(Paint.Style.STROKE);
                crossPaint.setStrokeWidth(4.0F);
                canvas.drawLine(topX, 0.0F, bottomX, fullHeight, crossPaint);
            }

        }
    }

    /**
     * Draws only the full-height line through the begin and end points of a value series, using
     * the clamped mapping from drawLineSeries.
     */
    final void drawTrendLineSegments(Canvas canvas, float height, double[] values) {
        if (Quadetec.isTrend() ? PortfolioManager.getSelectedSymbol().equals(TrendChartSettings.getClickSymbolId()) && this.getCurrentIndicator().name().equals(TrendChartSettings.getchartType()) : PortfolioManager.getSelectedSymbol().equals(ClickState.getClickSymbolId()) && this.getCurrentIndicator().name().equals(ClickState.getChartType())) {
            float fullHeight = (float) this.getHeight();
            Paint crossPaint = new Paint(1);
            float bottom = (float) (this.getHeight() - 1);
            double range = this.maxValue - this.minValue;
            float halfBarWidth = this.host.getChartZoomY() / 2.0F;
            this.markerList.clear();
            int endLimit = (int) ((float) this.clickEndIndex * ChartActionPanel.getChartZoom());
            int startLimit = (int) ((float) this.clickStartIndex * ChartActionPanel.getChartZoom());
            int beginIndex = 0;
            int endIndex = 0;
            float beginY = 0.0F;
            float endY = 0.0F;
            float beginX = 0.0F;
            float endX = 0.0F;
            if (Quadetec.isTrend()) {
                for (int i = 0; i < this.dataList.size(); ++i) {
                    BarData bar = (BarData) this.dataList.get(i);
                    double value = values[i];
                    if (PriceFormatter.formatDate(bar.getDate()).equals(TrendChartSettings.getBeginDate())) {
                        beginIndex = this.dataList.indexOf(bar);
                        beginX = beginIndex * ChartActionPanel.getChartZoom();
                        if (value != Double.MIN_VALUE) {
                            beginY = (float) (height - height * (value - this.minValue) / range);
                            if (range == 0.0D) {
                                beginY = bottom / 2.0F + 0.5F;
                            } else if (beginY >= bottom) {
                                beginY = 0.5F + bottom;
                            } else if (beginY < 0.0F) {
                                beginY = 0.0F;
                            }
                        }
                    }

                    if (PriceFormatter.formatDate(bar.getDate()).equals(TrendChartSettings.getEndDate())) {
                        endIndex = this.dataList.indexOf(bar);
                        endX = ChartActionPanel.getChartZoom() * endIndex;
                        if (value != Double.MIN_VALUE) {
                            // Same mapping as for the begin point, written in a different operand
                            // order.
                            endY = (float) (height - (value - this.minValue) * height / range);
                            if (range == 0.0D) {
                                endY = bottom / 2.0F + 0.5F;
                            } else if (endY >= bottom) {
                                endY = 0.5F + bottom;
                            } else if (endY < 0.0F) {
                                endY = 0.0F;
                            }

                            // Sets fillPaint to yellow without drawing anything with it, which
                            // affects the next user of the shared paint.
                            this.fillPaint.setColor(Color.YELLOW);
                        }
                    }
                }
            } else {
                for (int i = 0; i < this.dataList.size(); ++i) {
                    BarData bar = (BarData) this.dataList.get(i);
                    double value = values[i];
                    if (PriceFormatter.formatDate(bar.getDate()).equals(ClickState.getBeginDate())) {
                        beginIndex = this.dataList.indexOf(bar);
                        beginX = beginIndex * ChartActionPanel.getChartZoom();
                        if (value != Double.MIN_VALUE) {
                            beginY = (float) (height - height * (value - this.minValue) / range);
                            if (range == 0.0D) {
                                beginY = bottom / 2.0F + 0.5F;
                            } else if (beginY >= bottom) {
                                beginY = 0.5F + bottom;
                            } else if (beginY < 0.0F) {
                                beginY = 0.0F;
                            }
                        }
                    }

                    if (PriceFormatter.formatDate(bar.getDate()).equals(ClickState.getEndDate())) {
                        endIndex = this.dataList.indexOf(bar);
                        endX = ChartActionPanel.getChartZoom() * endIndex;
                        if (value != Double.MIN_VALUE) {
                            endY = (float) (height - (value - this.minValue) * height / range);
                            if (range == 0.0D) {
                                endY = bottom / 2.0F + 0.5F;
                            } else if (endY >= bottom) {
                                endY = 0.5F + bottom;
                            } else if (endY < 0.0F) {
                                endY = 0.0F;
                            }

                            this.fillPaint.setColor(Color.YELLOW);
                        }
                    }
                }
            }

            if (beginIndex != 0 && endIndex != 0 && (beginX < (float) endLimit || endX < (float) endLimit)) {
                float topX = this.intersectX(beginX, endX, beginY, endY, 0.0F, true);
                float bottomX = this.intersectX(beginX, endX, beginY, endY, fullHeight, true);
                crossPaint.setColor(Color.BLACK);
                crossPaint.setStyle(Paint.Style.STROKE);
                crossPaint.setStrokeWidth(4.0F);
                canvas.drawLine(topX, 0.0F, bottomX, fullHeight, crossPaint);
            }

        }
    }

    // x of the line through (x1, y1) and (x2, y2) at the given y
    private float intersectX(float x1, float x2, float y1, float y2, float y, boolean isHorizontal) {
        // Builds the line y = slope·x + intercept through both points. Example: (0, 0) and (10,
        // 100) give slope 10 and intercept 0, so at y = 200 the result is x = 20.
        float intercept;
        float slope;
        // When both y values are equal, the line would be horizontal and have no x for another y.
        // Changing the y values makes the slope 1/(x1 − x2), which is non-zero, so the division
        // below has a finite answer.
        if (y2 == y1) {
            intercept = ((y2 - 1.0F) * x1 - (y1 + 1.0F) * x2) / (x1 - x2);
            slope = (y1 - (y2 - 1.0F)) / (x1 - x2);
        } else {
            intercept = (x1 * y2 - x2 * y1) / (x1 - x2);
            slope = (y1 - y2) / (x1 - x2);
        }

        // Equal x values mean a vertical line, so the horizontal query returns x1. The earlier
        // divisions by zero produce float infinity or NaN, not an exception, and this branch
        // discards them.
        if (x1 - x2 == 0.0F) {
            return !isHorizontal ? slope * y + intercept : x1;
        } else {
            return isHorizontal ? (y - intercept) / slope : slope * y + intercept;
        }
    }

    private void drawSeriesStub1(Canvas canvas, double[] values, double value, float height) {
    }

    private void drawSeriesStub2(Canvas canvas, double[] values1, double[] values2, float height) {
    }

    final void drawSeriesStub3(Canvas canvas, double[] values1, double[] values2, double[] values3, float height) {
    }

    final void drawSeriesStub4(Canvas canvas, double[] values1, double[] values2, float height) {
    }

    /**
     * Draws a polyline of one series, one point per bar starting at IndicatorView.scrollOffset,
     * scaled between minValue and maxValue into chartHeight. Marker values are skipped.
     */
    void drawLineSeries(Canvas canvas, int color, double[] values, float chartHeight) {
        // Points sit at bar centres, so the first drawn bar is always at half a bar width whatever
        // the scroll offset is. Example: zoom 10 puts points at 5, 15, 25 and so on.
        float x = ChartActionPanel.getChartZoom() / 2.0F;
        float prevX = 0.0F;
        float barWidth = ChartActionPanel.getChartZoom();
        float bottom = (float) (this.getHeight() - 1);
        double range = this.maxValue - this.minValue;
        this.fillPaint.setShader((Shader) null);
        this.fillPaint.setColor(color);
        this.fillPaint.setStrokeWidth(3.0F);
        double prevY = Double.MIN_VALUE;

        for (int i = IndicatorView.scrollOffset; i < values.length; ++i) {
            double value = values[i];
            if (value != Double.MIN_VALUE) {
                // Example: min 0, max 100, chartHeight 199 and value 50 give 199 − 50 × 199 / 100
                // = 99.5.
                float y = (float) (chartHeight - (value - this.minValue) * chartHeight / range);
                // Centres a flat series only when both bounds are non-zero. A flat range at zero
                // falls through to the clamps, which pin the NaN or infinite result into the view.
                if (range == 0.0D && this.maxValue != 0.0D && this.minValue != 0.0D) {
                    y = bottom / 2.0F + 0.5F;
                } else if (y >= bottom) {
                    y = bottom + 0.5F;
                } else if (y < 0.0F) {
                    y = 0.0F;
                }

                // prevX and prevY survive a skipped value while x keeps advancing, so a gap is
                // bridged by one segment from the last valid point to the next.
                if (prevY != Double.MIN_VALUE) {
                    canvas.drawLine(prevX, (float) prevY, x, y, this.fillPaint);
                }

                prevY = y;
                prevX = x;
            }

            x += barWidth;
        }

    }

    /**
     * Uses the full height minus one pixel as the plotting height.
     */
    void drawLineSeriesFull(Canvas canvas, int color, double[] values) {
        this.drawLineSeries(canvas, color, values, (float) (this.getHeight() - 1));
    }

    /**
     * Draws bars from the bottom edge up to value / maxValue of the height, with zero at the
     * bottom, starting at the scroll offset. Bars are one zoomY wide and spaced one zoom step
     * apart.
     */
    void drawGradientBars(Canvas canvas, double[] values) {
        float x = 0.0F;
        float barWidth = this.host.getChartZoomY();
        float step = ChartActionPanel.getChartZoom();
        float height = (float) this.getHeight();

        for (int i = IndicatorView.scrollOffset; i < values.length; ++i) {
            double value = values[i];
            if (value != Double.MIN_VALUE) {
                // Example: value 250, maxValue 1000 and height 200 put the top at 150, so the bar
                // is 50 pixels tall.
                float top = (float) (height - value * height / this.maxValue);
                // The gradient runs horizontally across the bar. Trend mode uses the slate colours
                // and every other mode the terracotta colours.
                if (Quadetec.isTrend()) {
                    this.gradient = new LinearGradient(x, height, x + barWidth, height, ChartColors.slatePalette, (float[]) null, Shader.TileMode.CLAMP);
                } else {
                    this.gradient = new LinearGradient(x, height, x + barWidth, height, ChartColors.terracottaPalette, (float[]) null, Shader.TileMode.CLAMP);
                }

                this.fillPaint.setShader(this.gradient);
                canvas.drawRect(x, top, x + barWidth, height, this.fillPaint);
            }

            x += step;
        }

    }

    /**
     * Puts one circle per bar at the bar's close price, scaled between the given min and max, and
     * colours it by the sign of the matching value. Circles are one zoom step wide.
     */
    private void drawCircleMarkers(Canvas canvas, double[] values, double min, double max) {
        float step = ChartActionPanel.getChartZoom();
        float height = (float) this.getHeight();
        double range = max - min;
        float radius = step / 2.0F;
        // The usable height loses one diameter so that circles at the extremes stay fully inside
        // the view; the result is shifted down by one radius.
        float usableHeight = height - 2.0F * radius;
        this.fillPaint.setShader((Shader) null);
        // Works on a copy of the bar list, so a replacement of dataList during the loop does not
        // change what this pass reads.
        List bars = new ArrayList(this.dataList);
        synchronized (bars) {
            int i = IndicatorView.scrollOffset;
            float x = 0.0F;
            for (; i < values.length; ++i) {
                if (values[i] != Double.MIN_VALUE) {
                    // Stops at the first valid value that has no matching bar, so values longer
                    // than the bar list never index past it.
                    if (i >= bars.size()) {
                        break;
                    }

                    // Example: step 10 (radius 5), height 110 (usable 100), min 50, max 60 and
                    // close 55 give 100 − 50 + 5 = 55.
                    float y = (float) (usableHeight - usableHeight * (((BarData) bars.get(i)).getClose() - min) / range) + radius;
                    this.fillPaint.setColor(values[i] >= 0.0D ? ChartColors.upColor : ChartColors.downColor);
                    canvas.drawCircle(x + radius, y, radius, this.fillPaint);
                }

                x += step;
            }
        }

        bars.clear();
    }

    /**
     * Bars run from the value's scaled height down to the bottom edge, using the min-to-max scale.
     * Non-negative values use the amber colours and negative values the slate colours.
     */
    void drawSignedBars(Canvas canvas, double[] values) {
        float x = 0.0F;
        float barWidth = this.host.getChartZoomY();
        float step = ChartActionPanel.getChartZoom();
        float height = (float) this.getHeight();
        double range = this.maxValue - this.minValue;

        for (int i = IndicatorView.scrollOffset; i < values.length; ++i) {
            double value = values[i];
            if (value != Double.MIN_VALUE) {
                // Example: min −50, max 50, height 200 and value 0 give a top of 100.
                float top = (float) (height - height * (value - this.minValue) / range);
                if (value >= 0.0D) {
                    this.gradient = new LinearGradient(x, height, x + barWidth, height, ChartColors.amberPalette, (float[]) null, Shader.TileMode.CLAMP);
                } else {
                    this.gradient = new LinearGradient(x, height, x + barWidth, height, ChartColors.slatePalette, (float[]) null, Shader.TileMode.CLAMP);
                }

                this.fillPaint.setShader(this.gradient);
                canvas.drawRect(x, top, x + barWidth, height, this.fillPaint);
            }

            x += step;
        }

    }

    /**
     * Fills from the top edge down to the value's scaled height, the opposite of the other bar
     * methods.
     */
    private void drawBarsAboveValue(Canvas canvas, double[] values) {
        float x = 0.0F;
        float barWidth = this.host.getChartZoomY();
        float step = ChartActionPanel.getChartZoom();
        float height = (float) this.getHeight();
        double range = this.maxValue - this.minValue;

        for (int i = IndicatorView.scrollOffset; i < values.length; ++i) {
            double value = values[i];
            if (value != Double.MIN_VALUE) {
                float top = (float) (height - (value - this.minValue) * height / range);
                this.gradient = new LinearGradient(x, top, x + barWidth, top, ChartColors.slatePalette, (float[]) null, Shader.TileMode.CLAMP);
                this.fillPaint.setShader(this.gradient);
                canvas.drawRect(x, 0.0F, x + barWidth, top, this.fillPaint);
            }

            x += step;
        }

    }

    /**
     * Draws bars up or down from a middle line, scaled so that maxValue reaches the top. Positive
     * values use amber above the line, negative values slate below it, and zero draws nothing.
     */
    private void drawCenteredBars(Canvas canvas, double[] values) {
        float x = 0.0F;
        float barWidth = this.host.getChartZoomY();
        float step = ChartActionPanel.getChartZoom();
        // Integer division, so a height of 201 gives a middle of 100.
        float middle = (this.getHeight() - 1) / 2;

        for (int i = IndicatorView.scrollOffset; i < values.length; ++i) {
            double value = values[i];
            if (value != Double.MIN_VALUE) {
                // Example: value 5, maxValue 10 and middle 100 give a 50-pixel bar. Any positive
                // bar is at least 1 pixel tall.
                float barHeight = (float) (value * middle / this.maxValue);
                if (barHeight > 0.0F) {
                    float visibleHeight = barHeight < 1.0F ? 1.0F : barHeight;
                    this.gradient = new LinearGradient(x, middle, x + barWidth, middle, ChartColors.amberPalette, (float[]) null, Shader.TileMode.CLAMP);
                    this.fillPaint.setShader(this.gradient);
                    canvas.drawRect(x, middle - visibleHeight, x + barWidth, middle, this.fillPaint);
                } else if (barHeight < 0.0F) {
                    // Negative bars are at least 1 pixel tall and start one pixel below the
                    // middle. Example: value −0.2 with max 10 becomes −2 and fills 101 to 103.
                    if (barHeight > -1.0F) {
                        barHeight = -1.0F;
                    }

                    this.gradient = new LinearGradient(x, 1.0F + middle - barHeight, x + barWidth, 1.0F + middle - barHeight, ChartColors.slatePalette, (float[]) null, Shader.TileMode.CLAMP);
                    this.fillPaint.setShader(this.gradient);
                    canvas.drawRect(x, middle + 1.0F, x + barWidth, 1.0F + middle - barHeight, this.fillPaint);
                }
            }

            x += step;
        }

    }

    /**
     * Identical to drawCenteredBars except that it scales by maxAbsValue, so the largest magnitude
     * of either sign reaches the edge.
     */
    final void drawCenteredBarsAlt(Canvas canvas, double[] values) {
        float x = 0.0F;
        float barWidth = this.host.getChartZoomY();
        float step = ChartActionPanel.getChartZoom();
        float middle = (this.getHeight() - 1) / 2;

        for (int i = IndicatorView.scrollOffset; i < values.length; ++i) {
            double value = values[i];
            if (value != Double.MIN_VALUE) {
                float barHeight = (float) (value * middle / maxAbsValue);
                if (barHeight > 0.0F) {
                    float visibleHeight = barHeight < 1.0F ? 1.0F : barHeight;
                    this.gradient = new LinearGradient(x, middle, x + barWidth, middle, ChartColors.amberPalette, (float[]) null, Shader.TileMode.CLAMP);
                    this.fillPaint.setShader(this.gradient);
                    canvas.drawRect(x, middle - visibleHeight, x + barWidth, middle, this.fillPaint);
                } else if (barHeight < 0.0F) {
                    if (barHeight > -1.0F) {
                        barHeight = -1.0F;
                    }

                    this.gradient = new LinearGradient(x, 1.0F + middle - barHeight, x + barWidth, 1.0F + middle - barHeight, ChartColors.slatePalette, (float[]) null, Shader.TileMode.CLAMP);
                    this.fillPaint.setShader(this.gradient);
                    canvas.drawRect(x, middle + 1.0F, x + barWidth, 1.0F + middle - barHeight, this.fillPaint);
                }
            }

            x += step;
        }

    }

    /**
     * Indices outside 0 to dataCount − 1 are ignored, so an empty chart never asks the renderer
     * for a legend.
     */
    public void setIndex(int index) {
        if (index >= 0 && index < this.dataCount) {
            this.getCurrentIndicator().getRenderer(this).updateLegend(index);
        }

    }

    /**
     * The prefix is used as the format pattern for the value; a marker value yields an empty
     * string.
     */
    static String formatWithPattern(double value, String prefix) {
        return value != Double.MIN_VALUE ? String.format("" + prefix, value) : "";
    }

    /**
     * Example: ("MA", 5) gives "MA05:".
     */
    static String formatSeriesLabel(String prefix, int index) {
        return String.format("%s%02d:", prefix, index);
    }

    static String formatTwoDecimals(double value) {
        return value != Double.MIN_VALUE ? String.format("%.2f", value) : "";
    }

    private static String formatSeriesLabelAlt(String prefix, int index) {
        return String.format("%s%02d:", prefix, index);
    }

    /**
     * Positive is up, negative is down and zero is orange.
     */
    private int colorForSign(int sign) {
        return sign > 0 ? ChartColors.upColor : (sign < 0 ? ChartColors.downColor : ORANGE_COLOR);
    }

    /**
     * Colours a bar by the direction that TaFormat.trendDirection reports at that index.
     */
    int colorForTrend(double[] values, int index) {
        return colorForSign(TaFormat.trendDirection(values, index));
    }

    /**
     * Returns whatever indicator.getPeriod gives for the host's current period.
     */
    int colorForIndicator(TaIndicator indicator) {
        return indicator.getPeriod(this.host.getPeriod());
    }

    /**
     * calculate() must run before the getters, which read its results. The bounds are copied as
     * well, so the series and the scale always come from the same indicator.
     */
    void loadIndicatorValues(AbstractIndicator indicator) {
        indicator.calculate();
        this.values1 = indicator.getFirstSeries();
        this.values2 = indicator.getSecondSeries();
        this.values3 = indicator.getThirdSeries();
        this.maxValue = indicator.getMaxValue();
        this.minValue = indicator.getMinValue();
    }

    /** Turns drawing of this chart on or off. */
    public void setDrawEnabled(boolean enabled) {
        // With willNotDraw set, the view framework skips onDraw for this view.
        setWillNotDraw(!enabled);
    }

    /** Empties the three series, so nothing of the previous symbol is drawn. */
    public void clearValues() {
        // dataCount 0 also makes setIndex ignore every index, and makes resetRange pass −1 as the
        // end index.
        this.values1 = new double[0];
        this.values2 = new double[0];
        this.values3 = new double[0];
        this.dataCount = 0;
    }
}
