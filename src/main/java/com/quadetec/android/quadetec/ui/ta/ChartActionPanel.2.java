package com.quadetec.android.quadetec.ui.ta;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.QuadetecFragment;
import com.quadetec.android.quadetec.data.cache.BarData;
import com.quadetec.android.quadetec.data.cache.ParseCallback;
import com.quadetec.android.quadetec.data.cache.QuoteCache;
import com.quadetec.android.quadetec.data.cache.QuoteStore;
import com.quadetec.android.quadetec.data.finance.BarSeries;
import com.quadetec.android.quadetec.data.finance.DataDispatcher;
import com.quadetec.android.quadetec.data.finance.EventListener;
import com.quadetec.android.quadetec.data.finance.Refreshable;
import com.quadetec.android.quadetec.data.news.NewsListener;
import com.quadetec.android.quadetec.data.news.NewsManager;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.tick.QuoteData;
import com.quadetec.android.quadetec.data.tick.StatusListener;
import com.quadetec.android.quadetec.ui.fragment.FragmentTabActivity;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;
import com.quadetec.android.quadetec.ui.util.CommodityUpDownView;
import com.quadetec.android.quadetec.ui.util.FakeSpinnerButton;
import com.quadetec.android.quadetec.ui.util.MainButton;
import com.quadetec.android.quadetec.ui.util.Q98ImageButton;
import com.quadetec.android.quadetec.ui.util.Q98ImageMainButton;
import com.quadetec.android.quadetec.ui.util.ToastUtil;
import com.quadetec.android.resources.Dimens;
import com.quadetec.android.resources.DrawableResources;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.resources.StringIds;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment that binds the chart views, toolbars, action-plan controls and note area, then sets
 * visibility and colours from the active market and TabFragment mode flags. Chart views are kept
 * in static fields so other classes can reach them; statics outlive any one instance, so each
 * onActivityCreated rebinds them.
 */
public class ChartActionPanel extends QuadetecFragment {
    static ImageButton eraserButtonTrend;
    static ImageButton actionImageButton;
    public static MainValueView mainValueView;
    static SubValueView subValueView1;
    static SubValueView subValueView2;
    static SubValueView subValueView0;
    public static trendlinechart trendLineChart;
    public static MainButton mainButton1;
    public static MainButton intervalButtonTop;
    public static Q98ImageMainButton mainImageButton;
    private static TaZoomView zoomView;
    private static EditText inputBox;
    static TextView infoTextView;
    private static TextView dataText;
    private static FakeSpinnerButton detailsSpinner;
    private static RelativeLayout inputLayout;
    private static LinearLayout bottomLayout2;
    private static InfMine informationMine;
    public static ChartFrame chartFrame;
    public static ValueFrame valueFrame;
    public static DateView dateView;
    public static MainContentChart mainChart;
    public static SubChart subChart1;
    public static SubChart subChart2;
    public static SubChart subChart0;
    public static CrossLineView crossLineView;
    public static ChartScrollView chartScrollView;
    public static CrossInfoView crossInfoView;
    /**
     * Holds BarData entries; a raw list read with casts. It is static, so its contents persist
     * across fragment instances until rebuilt.
     */
    static List barList = new ArrayList<>();
    public static boolean crossEnabled = true;
    public static boolean freshLoad = true;
    public LinearLayout footerLayout;
    public MainButton completeButton;
    public MainButton finishButton;
    public ImageView iconView;
    public TextView actionMessage;
    public LinearLayout addPortfolioLayout;
    TextView addPortfolioText;
    TextView changeView;
    TextView highText;
    TextView lowText;
    TextView closeText;
    public ImageView iconView2;
    FrameLayout chartContainer;
    RelativeLayout chartLayout;
    Q98ImageButton actionButtonOne;
    Q98ImageButton actionButtonTwo;
    Q98ImageButton eraserButtonSmall;
    Q98ImageButton actionButtonThree;
    Q98ImageButton addButton;
    Q98ImageButton reduceLandButton;
    Q98ImageButton refreshButton;
    Q98ImageMainButton fieldButton;
    ImageButton clearButton;
    ImageButton communityDownButton;
    ImageButton addFavButton;
    ImageButton clearFavButton;
    MainButton communityUpLandButton;
    MainButton communityDownLandButton;
    LinearLayout communityButtonLayout;
    TextView multiChartMsgText;
    TextView multiChartMsgLandText;
    Activity activity;
    Fragment fragment;
    CommodityUpDownView upDownView;
    TabFragment tabFragment;
    FrameLayout taChartFrameLayout;
    LinearLayout bottomLayout;
    LinearLayout normalToolbar;
    LinearLayout actionContainer;
    TextView stockText;
    TextView stockLandText;
    MainButton dailyButton;
    MainButton weekChartButton;
    MainButton monthChartButton;
    MainButton buyButton;
    MainButton closeButton;
    MainButton minuteButtonB;
    MainButton minuteButtonC;
    Q98ImageButton alertButton;
    private View leftBackground;
    private View background;
    Bitmap bitmap;
    View[] placeholderViews;
    MainButton moreHighButton;
    MainButton highButton;
    MainButton lowButton;
    MainButton moreLowButton;
    private MainButton communityUpActionButton;
    private MainButton communityDownActionButton;
    MainButton maButton;
    private TextView captionOne;
    private TextView captionTwo;
    private TextView captionThree;
    private TextView captionFour;
    private TextView captionFive;
    private TextView captionSix;
    private TextView captionSeven;
    private TextView captionEight;
    public LinearLayout actionPlanLayout;
    public LinearLayout container;
    public LinearLayout actionPlanButtons;
    final String[] titles;
    public ArrayList groups;
    RelativeLayout rootLayout;
    private NewsListener newsListener;
    private final StatusListener statusListener;
    private final EventListener eventListener;
    private Refreshable dataRefresher;
    private final ParseCallback periodRequest;
    private final Runnable refreshRunnable;
    private View.OnClickListener spinnerClickListener;
    private TextWatcher noteWatcher;
    private View.OnTouchListener noteTouchListener;

    /**
     * Order matters here: views are bound first, then mode-specific visibility, then chart reset,
     * then listener registration and reload, then landscape overrides. Later blocks override
     * visibility set by earlier ones.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Cleared at the start of every creation; only the landscape branch below sets it back to
        // true, so in portrait it stays false.
        FragmentTabActivity.initialized = false;

        fragment = this;
        activity = getActivity();
        bitmap = BitmapFactory.decodeResource(getResources(), DrawableResources.d);
        // May be null; every use before the landscape branch is guarded.
        tabFragment = (TabFragment) getFragmentManager().findFragmentById(ResourceIds2.fragment_tab);
        if (tabFragment != null) {
            tabFragment.getView().setVisibility(View.VISIBLE);
        }
        chartFrame = (ChartFrame) findView(ResourceIds2.chartFrame);
        valueFrame = (ValueFrame) findView(ResourceIds2.valueFrame);
        dateView = (DateView) findView(ResourceIds2.dateView);
        mainChart = (MainContentChart) findView(ResourceIds2.mainChart);
        subChart1 = (SubChart) findView(ResourceIds2.subChart1);
        subChart2 = (SubChart) findView(ResourceIds2.subChart2);
        subChart0 = (SubChart) findView(ResourceIds2.subChart0);
        crossLineView = (CrossLineView) findView(ResourceIds2.crossLine);
        chartScrollView = (ChartScrollView) findView(ResourceIds2.scrollView);
        informationMine = (InfMine) findView(ResourceIds2.InformationMine);

        chartContainer = (FrameLayout) findView(ResourceIds2.valueLayout);
        taChartFrameLayout = (FrameLayout) findView(ResourceIds2.tachartframe);

        chartLayout = (RelativeLayout) findView(ResourceIds2.valuelayout2);
        bottomLayout = (LinearLayout) findView(ResourceIds2.tacharttoolbar);
        normalToolbar = (LinearLayout) findView(ResourceIds2.tacharttoolbar_normal);
        actionContainer = (LinearLayout) findView(ResourceIds2.tacharttoolbar_normal_container);
        stockText = (TextView) findView(ResourceIds2.stock);
        stockLandText = (TextView) findView(ResourceIds2.stock_land);
        closeButton = (MainButton) findView(ResourceIds2.trend_daychart_land);
        minuteButtonB = (MainButton) findView(ResourceIds2.trend_weekchart_land);
        minuteButtonC = (MainButton) findView(ResourceIds2.trend_monthchart_land);
        intervalButtonTop = (MainButton) findView(ResourceIds2.trend_cutchart_land);
        closeButton.setOnClickListener(new ChartClickListener(ChartActionPanel.this));
        minuteButtonB.setOnClickListener(new ChartClickListener(ChartActionPanel.this));
        minuteButtonC.setOnClickListener(new ChartClickListener(ChartActionPanel.this));
        intervalButtonTop.setOnClickListener(new ChartClickListener(ChartActionPanel.this));

        dailyButton = (MainButton) findView(ResourceIds2.ta_daychart);
        weekChartButton = (MainButton) findView(ResourceIds2.ta_weekchart);
        monthChartButton = (MainButton) findView(ResourceIds2.ta_monthchart);
        buyButton = (MainButton) findView(ResourceIds2.ta_cutchart);
        dailyButton.setOnClickListener(new ChartClickListener(ChartActionPanel.this));
        weekChartButton.setOnClickListener(new ChartClickListener(ChartActionPanel.this));
        monthChartButton.setOnClickListener(new ChartClickListener(ChartActionPanel.this));
        buyButton.setOnClickListener(new ChartClickListener(ChartActionPanel.this));
        zoomView = (TaZoomView) findView(ResourceIds2.touchView);
        actionButtonOne = (Q98ImageButton) findView(ResourceIds2.ib_deduse);
        actionButtonTwo = (Q98ImageButton) findView(ResourceIds2.ib_reduce);
        fieldButton = (Q98ImageMainButton) findView(ResourceIds2.ta_field);
        eraserButtonSmall = (Q98ImageButton) findView(ResourceIds2.trend_ib_paint_land);
        actionButtonThree = (Q98ImageButton) findView(ResourceIds2.trend_ib_easer_land);
        addButton = (Q98ImageButton) findView(ResourceIds2.trend_ib_deduse_land);
        reduceLandButton = (Q98ImageButton) findView(ResourceIds2.trend_ib_reduce_land);
        refreshButton = (Q98ImageButton) findView(ResourceIds2.trend_ib_setting_land);
        mainImageButton = (Q98ImageMainButton) findView(ResourceIds2.trend_field_pattern_land);
        mainButton1 = (MainButton) findView(ResourceIds2.trend_field_land);

        // Reset before the mode checks below make these buttons visible or hidden.
        addButton.resetState();
        reduceLandButton.resetState();

        // Exactly one of mainImageButton and mainButton1 is left visible here. Only the trend
        // build gets the drawable, press alpha and touch listener. Field mode and action-plan mode
        // may later hide both.
        if (Quadetec.isTrend()) {
            mainImageButton.setVisibility(View.VISIBLE);
            mainButton1.setVisibility(View.GONE);
            mainImageButton.setImageDrawable(activity.getResources().getDrawable(DrawableResources.row_button_two));
            com.quadetec.android.quadetec.ui.util.ButtonUtil.applyPressAlpha(mainImageButton, 150);
            mainImageButton.setOnTouchListener(new ButtonAlphaTouchListener(ChartActionPanel.this));
        } else if (Quadetec.isUsMarket()) {
            mainImageButton.setVisibility(View.VISIBLE);
            mainButton1.setVisibility(View.GONE);
        } else {
            mainButton1.setVisibility(View.VISIBLE);
            mainImageButton.setVisibility(View.GONE);
        }

        // Both get a listener whatever their visibility, so later visibility changes need no
        // rewiring.
        mainButton1.setOnClickListener(new ChartClickListener(ChartActionPanel.this));
        mainImageButton.setOnClickListener(new ChartClickListener(ChartActionPanel.this));


        actionButtonOne.setOnClickListener(new ChartClickListener(this));
        actionButtonTwo.setOnClickListener(new ChartClickListener(this));
        fieldButton.setOnClickListener(new ChartClickListener(this));
        eraserButtonSmall.resetState();
        eraserButtonSmall.setOnClickListener(new ChartClickListener(this));
        actionButtonThree.setOnClickListener(new ChartClickListener(this));
        addButton.setOnClickListener(new ChartClickListener(this));
        reduceLandButton.setOnClickListener(new ChartClickListener(this));
        refreshButton.setOnClickListener(new ChartClickListener(this));

        communityButtonLayout = (LinearLayout) findView(ResourceIds2.communuty_button_layout);
        eraserButtonTrend = (Q98ImageButton) findView(ResourceIds2.ta_ib_paint);
        eraserButtonTrend.setOnClickListener(new ChartClickListener(this));
        actionImageButton = (Q98ImageButton) findView(ResourceIds2.ta_ib_easer);
        actionImageButton.setOnClickListener(new ChartClickListener(this));
        changeView = (TextView) findView(ResourceIds2.Q98_action_MoreHigh_tv);
        highText = (TextView) findView(ResourceIds2.Q98_action_High_tv);
        lowText = (TextView) findView(ResourceIds2.Q98_action_Low_tv);
        closeText = (TextView) findView(ResourceIds2.Q98_action_MoreLow_tv);

        multiChartMsgText = (TextView) findView(ResourceIds2.ta_tv_mutledchartmsg);
        multiChartMsgLandText = (TextView) findView(ResourceIds2.ta_tv_mutledchartmsg_land);

        clearButton = (ImageButton) findView(ResourceIds2.communuty_up_button_tachart);
        communityDownButton = (ImageButton) findView(ResourceIds2.communuty_down_button_tachart);

        communityUpLandButton = (MainButton) findView(ResourceIds2.trend_communuty_up_button_land);
        communityDownLandButton = (MainButton) findView(ResourceIds2.trend_communuty_down_button_land);
        communityUpActionButton = (MainButton) findView(ResourceIds2.communuty_up_button_tachart_action);
        communityDownActionButton = (MainButton) findView(ResourceIds2.communuty_down_button_tachart_action);


        maButton = (MainButton) findView(ResourceIds2.ta_ma_btn);
        maButton.setOnClickListener(new ChartClickListener(ChartActionPanel.this));

        clearButton.setOnClickListener(new ChartClickListener(ChartActionPanel.this));
        communityDownButton.setOnClickListener(new ChartClickListener(ChartActionPanel.this));
        communityUpActionButton.setOnClickListener(new ChartClickListener(this));
        communityDownActionButton.setOnClickListener(new ChartClickListener(this));
        communityUpLandButton.setOnClickListener(new ChartClickListener(ChartActionPanel.this));
        communityDownLandButton.setOnClickListener(new ChartClickListener(ChartActionPanel.this));
        iconView2 = (ImageView) findView(ResourceIds2.tech_add_portfolio_land);
        addPortfolioLayout = (LinearLayout) findView(ResourceIds2.tech_add_portfolio_layout_land);
        addPortfolioText = (TextView) findView(ResourceIds2.tech_add_portfolio_text_land);
        if (tabFragment != null) {
            addPortfolioLayout.setOnClickListener(tabFragment.addPortfolioListener);
        }
        iconView = (ImageView) findView(ResourceIds2.trend_showtrendline_land);
        iconView.setSelected(true);
        iconView.setOnClickListener(new ChartClickListener(ChartActionPanel.this));
        finishButton = (MainButton) findView(ResourceIds2.trend_action_finish_btn);
        finishButton.setOnClickListener(new ChartClickListener(ChartActionPanel.this));
        addFavButton = (ImageButton) findView(ResourceIds2.ib_greyHeart);
        clearFavButton = (ImageButton) findView(ResourceIds2.ib_redHeart);
        addFavButton.setOnClickListener(new ChartClickListener(ChartActionPanel.this));
        clearFavButton.setOnClickListener(new ChartClickListener(ChartActionPanel.this));
        addFavButton.setOnLongClickListener(new FavoriteLongClickListener(ChartActionPanel.this));
        clearFavButton.setOnLongClickListener(new FavoriteLongClickListener(ChartActionPanel.this));

        alertButton = (Q98ImageButton) findView(ResourceIds2.ta_ib_multchart);
        alertButton.setOnClickListener(new ChartClickListener(this));


        // Both toolbars start hidden; only the landscape branch shows one of them.
        bottomLayout.setVisibility(View.GONE);
        normalToolbar.setVisibility(View.GONE);
        subValueView1 = (SubValueView) findView(ResourceIds2.subValueView1);
        subValueView2 = (SubValueView) findView(ResourceIds2.subValueView2);
        subValueView0 = (SubValueView) findView(ResourceIds2.subValueView0);
        mainValueView = (MainValueView) findView(ResourceIds2.mainValueView);
        inputBox = (EditText) findView(ResourceIds2.et_note);
        inputBox.addTextChangedListener(noteWatcher);
        inputBox.setOnTouchListener(noteTouchListener);
        // The note box starts disabled and unfocusable, so it takes no keyboard input until
        // re-enabled.
        inputBox.setEnabled(false);
        inputBox.setFocusable(false);
        inputBox.setFocusableInTouchMode(false);


        infoTextView = (TextView) findView(ResourceIds2.et_tip);
        dataText = (TextView) findView(ResourceIds2.dataText);
        detailsSpinner = (FakeSpinnerButton) findView(ResourceIds2.reasonTv);
        detailsSpinner.setOnClickListener(spinnerClickListener);
        inputLayout = (RelativeLayout) findView(ResourceIds2.linearlayout);
        bottomLayout2 = (LinearLayout) findView(ResourceIds2.scrollLinear);

        leftBackground = findView(ResourceIds2.subBlackTarget1);
        background = findView(ResourceIds2.mainBlackTarget);

        // Action plan controls
        actionPlanLayout = (LinearLayout) findView(ResourceIds2.action_plain_linear);
        moreHighButton = (MainButton) findView(ResourceIds2.Q98_action_MoreHigh_btn);
        highButton = (MainButton) findView(ResourceIds2.Q98_action_High_btn);
        lowButton = (MainButton) findView(ResourceIds2.Q98_action_Low_btn);
        moreLowButton = (MainButton) findView(ResourceIds2.Q98_action_MoreLow_btn);
        completeButton = (MainButton) findView(ResourceIds2.complete);

        container = (LinearLayout) findView(ResourceIds2.action_plain_ll);
        actionPlanButtons = (LinearLayout) findView(ResourceIds2.action_plain_ll_btns);
        footerLayout = (LinearLayout) findView(ResourceIds2.action_plain_line);
        actionMessage = (TextView) findView(ResourceIds2.action_plain_tv);

        highButton.setOnClickListener(new ActionPlanClickListener(ChartActionPanel.this));
        moreHighButton.setOnClickListener(new ActionPlanClickListener(ChartActionPanel.this));
        lowButton.setOnClickListener(new ActionPlanClickListener(ChartActionPanel.this));
        moreLowButton.setOnClickListener(new ActionPlanClickListener(ChartActionPanel.this));
        completeButton.setOnClickListener(new ConfirmClickListener2(this));

        captionOne = (TextView) findView(ResourceIds2.Q98_action_Low_tv_left);
        captionTwo = (TextView) findView(ResourceIds2.Q98_action_Low_tv_right);
        captionThree = (TextView) findView(ResourceIds2.Q98_action_High_tv_left);
        captionFour = (TextView) findView(ResourceIds2.Q98_action_High_tv_right);
        captionFive = (TextView) findView(ResourceIds2.Q98_action_MoreHigh_tv_left);
        captionSix = (TextView) findView(ResourceIds2.Q98_action_MoreHigh_tv_right);
        captionSeven = (TextView) findView(ResourceIds2.Q98_action_MoreLow_tv_left);
        captionEight = (TextView) findView(ResourceIds2.Q98_action_MoreLow_tv_right);
        // Each action row has a left caption (false) and a right caption (true) for the same
        // TrendLineAction.
        captionOne.setOnClickListener(new RangeClickListener(this, TrendLineAction.Action_Low, false));
        captionTwo.setOnClickListener(new RangeClickListener(this, TrendLineAction.Action_Low, true));
        captionThree.setOnClickListener(new RangeClickListener(this, TrendLineAction.Action_High, false));
        captionFour.setOnClickListener(new RangeClickListener(this, TrendLineAction.Action_High, true));
        captionFive.setOnClickListener(new RangeClickListener(this, TrendLineAction.Action_More_High, false));
        captionSix.setOnClickListener(new RangeClickListener(this, TrendLineAction.Action_More_High, true));
        captionSeven.setOnClickListener(new RangeClickListener(this, TrendLineAction.Action_More_Low, false));
        captionEight.setOnClickListener(new RangeClickListener(this, TrendLineAction.Action_More_Low, true));
        rootLayout = (RelativeLayout) findView(ResourceIds2.note_area);

        // The dark theme applies only to the trend build; other builds ignore
        // TabFragment.darkTheme.
        if (Quadetec.isTrend() && TabFragment.darkTheme) {
            actionPlanLayout.setBackgroundColor(Color.BLACK);
            actionMessage.setTextColor(Color.WHITE);
            container.setBackgroundColor(Color.BLACK);
            actionPlanButtons.setBackgroundColor(Color.BLACK);
            footerLayout.setBackgroundColor(Color.GRAY);

            inputLayout.setBackgroundColor(Color.BLACK);
            dataText.setTextColor(Color.WHITE);
            inputBox.setBackgroundColor(Color.BLACK);
            inputBox.setTextColor(Color.WHITE);
            infoTextView.setHintTextColor(Color.GRAY);

            ((RelativeLayout) findView(ResourceIds2.rl_chart)).setBackgroundColor(Color.BLACK);
            background.setBackgroundResource(DrawableResources.white_target);

            if (TabFragment.noteMode) {
                inputBox.setBackgroundColor(Color.BLACK);
                rootLayout.setBackgroundColor(Color.GRAY);
            }

            // Both views share this one params object, so a later change to its margins or rules
            // moves both. They stack below ResourceIds2.linearlayout with a 1 px inset.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            params.setMargins(1, 1, 1, 1);
            params.addRule(RelativeLayout.BELOW, ResourceIds2.linearlayout);
            infoTextView.setLayoutParams(params);
            inputBox.setLayoutParams(params);

        }

        // Runs after the dark-theme colours, so anything it sets on the same views wins.
        applyTheme();

        if (TabFragment.noteMode) {

            if (!Quadetec.isTrend()) {
                // Resource id 0 removes the background drawable.
                background.setBackgroundResource(0);

            } else {
                detailsSpinner.setBackgroundResource(DrawableResources.spinner_blue);
                detailsSpinner.setTextColor(Color.BLACK);
            }

            // The array is allocated before the loader thread starts, so it already exists when
            // the thread runs. The loader runs off the UI thread.
            if (!Quadetec.isTrend()) {
                placeholderViews = new View[48];
                new Thread(new EquationScreenerLoader(this)).start();
            }
        }

        upDownView = (CommodityUpDownView) findView(ResourceIds2.upDownView);
        // The listener is attached before setupCommodityViews, so changes made during setup are
        // reported.
        upDownView.setOnCommodityChangedListener(new ChartStateCallback(ChartActionPanel.this));
        setupCommodityViews();

        trendLineChart = (trendlinechart) findView(ResourceIds2.trendlinechart);
        trendLineChart.setOnTouchListener(new TrendlineTouchListener(this));

        attachViews();

        // Trade and plain modes always drop the left background. The main background stays only in
        // the trend build outside action-plan mode.
        if (TabFragment.tradeMode || TabFragment.plainMode) {
            leftBackground.setBackgroundResource(0);
            if (!Quadetec.isTrend() || TabFragment.actionPlanMode) {
                background.setBackgroundResource(0);
            }
        }

        // Indicators must be loaded before the stock and preferences are restored.
        TaIndicator.loadAllFromFile(activity);
        freshLoad = true;
        // Static, so it is cleared here so that no view from a previous instance is reused.
        crossInfoView = null;
        loadCurrentStock();
        restorePreferences();
        // Field mode with chart mode 1 hides every field button, including TabFragment's static
        // ones.
        if (TabFragment.fieldMode && MainValueView.chartMode == 1) {
            TabFragment.fieldButton.setVisibility(View.GONE);
            TabFragment.fieldPatternButton.setVisibility(View.GONE);
            mainButton1.setVisibility(View.GONE);
            mainImageButton.setVisibility(View.GONE);

            // Created on the thread running onActivityCreated, so the refresh runs on that same
            // thread about 500 ms later.
            Handler handler = new Handler();
            handler.postDelayed(new DelayedRefreshIfNonNull(this), 500L);
        }
        rebuildBars();

        // In the trend build these start hidden. The action-plan block below shows
        // actionButtonThree again, and the minimal-mode block after it hides it once more, so the
        // order of these three blocks decides the result.
        if (Quadetec.isTrend()) {
            actionButtonThree.setVisibility(View.GONE);
            actionImageButton.setVisibility(View.GONE);
            finishButton.setVisibility(View.GONE);
        }

        if (TabFragment.actionPlanMode && !TabFragment.actionPlanLocked) {
            // Unit 0 means pixels; getDimension already returns pixels, so the size is not scaled
            // twice.
            actionMessage.setTextSize(0, getResources().getDimension(Dimens.tachart_Q98_action_textsize_us));
            stockLandText.setTextSize(0, getResources().getDimension(Dimens.tachart_Q98_action_textsize));
            intervalButtonTop.setVisibility(View.GONE);

            if (!TaSettings.maButtonHidden) {
                maButton.setVisibility(View.VISIBLE);
            }
            addPortfolioLayout.setVisibility(View.GONE);
            mainImageButton.setVisibility(View.GONE);
            mainButton1.setVisibility(View.GONE);
            communityDownLandButton.setVisibility(View.GONE);
            communityUpLandButton.setVisibility(View.GONE);

            addButton.setVisibility(View.VISIBLE);
            reduceLandButton.setVisibility(View.VISIBLE);
            refreshButton.setVisibility(View.VISIBLE);
            actionButtonThree.setVisibility(View.VISIBLE);
            actionButtonThree.resetState();
            iconView.setVisibility(View.GONE);

            // Both mode conditions already hold inside this block, so only chartEnabled decides
            // here.
            if (TabFragment.actionPlanMode && trendlinechart.chartEnabled && !TabFragment.actionPlanLocked) {
                eraserButtonSmall.setVisibility(View.GONE);
            }

            showActionPanel();
        }

        if (TabFragment.minimalMode) {
            intervalButtonTop.setVisibility(View.GONE);
            eraserButtonSmall.setVisibility(View.GONE);
            actionButtonThree.setVisibility(View.GONE);
        }

        mainChart.setDrawEnabled(true);
        subChart1.setDrawEnabled(true);
        subChart2.setDrawEnabled(true);
        subChart0.setDrawEnabled(true);
        mainChart.resetScale();
        // initStaticState runs before resetStaticState; the sub-chart clears and layout refreshes
        // follow the scale reset.
        initStaticState();
        resetStaticState();
        subChart1.clearValues();
        subChart2.clearValues();
        subChart0.clearValues();
        subChart1.refreshLayout();
        subChart2.refreshLayout();
        subChart0.refreshLayout();

        // Listeners are registered only after every view above is bound, and before reloadAll, so
        // updates triggered by the reload reach them.
        QuoteCache.addListener(statusListener, 2);
        QuoteData.addListener(statusListener, 2);
        BarSeries.addListener(eventListener);
        DataDispatcher.addListener(dataRefresher);
        NewsManager.setListener(newsListener);
        QuoteStore.setPendingListener(periodRequest);
        reloadAll();

        // Landscape is detected from the current display size; a square display counts as
        // portrait.
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Landscape layout
        if (metrics.widthPixels > metrics.heightPixels) {
            // Only landscape marks the tab activity initialized and hides the tab fragment.
            // tabFragment is dereferenced without a null check in this branch.
            FragmentTabActivity.initialized = true;
            tabFragment.getView().setVisibility(View.GONE);
            bottomLayout.setVisibility(View.VISIBLE);
            // The trend build uses normalToolbar in place of bottomLayout.
            if (Quadetec.isTrend()) {
                normalToolbar.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.GONE);
            }

            // Trade and note modes override the toolbar choice above: the tab returns in mode 2
            // and both toolbars are hidden.
            if (TabFragment.tradeMode || TabFragment.noteMode) {
                tabFragment.setTabMode(2);
                tabFragment.getView().setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.GONE);
                normalToolbar.setVisibility(View.GONE);
                leftBackground.setBackgroundResource(0);
                if (!Quadetec.isTrend()) {
                    background.setBackgroundResource(0);
                }
                dataText.setTextSize(0, getResources().getDimension(Dimens.q98_text_size_small));
                if (!Quadetec.isTrend()) {
                    detailsSpinner.setTextSize(0, getResources().getDimension(Dimens.q98_text_size_small));
                }
            }
            if (TabFragment.plainMode) {
                leftBackground.setBackgroundResource(0);
                background.setBackgroundResource(0);
            }
            // The add icon appears only for a symbol held in no portfolio that is not a warrant.
            // Otherwise the delete icon shows, so a warrant always gets the delete icon.
            if (!PortfolioManager.containsInAnyPortfolio(PortfolioManager.getCurrentSymbol()) && !Quadetec.isWarrant()) {
                if (iconView2 != null) {
                    if (!Quadetec.isTrend()) {
                        iconView2.setImageResource(DrawableResources.add_portfolio);
                    } else {
                        iconView2.setImageResource(DrawableResources.earlylearner_plus_gray);
                        // Padding is set only on this branch. The other icon branches leave
                        // whatever padding the view already has.
                        iconView2.setPadding(10, 10, 10, 10);
                    }
                }
            } else {
                if (iconView2 != null) {
                    if (!Quadetec.isTrend()) {
                        iconView2.setImageResource(DrawableResources.q98_portfolioitem_delete);
                    } else {
                        iconView2.setImageResource(DrawableResources.earlylearner_trashcan_unpress);
                    }
                }
            }
        } else if (TabFragment.noteMode) {
            dataText.setTextSize(0, getResources().getDimension(Dimens.tachart_note_text_size));
            detailsSpinner.setTextSize(0, getResources().getDimension(Dimens.tachart_note_text_size));
        }

        // Warn when recorded trades lie before the first loaded bar
        if (TradeMarkPainter.getMarks() != null && (TabFragment.noteMode || TabFragment.tradeMode)) {
            // The loop walks a copy, so changes to the painter's list during the loop have no
            // effect on it.
            List list = new ArrayList<>(TradeMarkPainter.getMarks());
            boolean sellOutofRange = false;
            boolean buyOutofRange = false;
            for (int count = 0; count < list.size(); count++) {
                // With no bars loaded, no mark is flagged and no toast appears.
                if (barList.size() > 0 && ((TradeMark) list.get(count)).date < ((BarData) barList.get(0)).getDate()) {
                    // Marks whose side is neither buy nor sell are never flagged.
                    if (((TradeMark) list.get(count)).side == TradeSide.buy)
                        buyOutofRange = true;
                    else if (((TradeMark) list.get(count)).side == TradeSide.sell)
                        sellOutofRange = true;
                }
            }
            // At most one toast is shown, chosen by which sides were flagged.
            if (buyOutofRange && sellOutofRange)
                ToastUtil.show(activity, getResources().getString(StringIds.bothOutofRange));
            else if (buyOutofRange && !sellOutofRange)
                ToastUtil.show(activity, getResources().getString(StringIds.buyOutofRange));
            else if (!buyOutofRange && sellOutofRange)
                ToastUtil.show(activity, getResources().getString(StringIds.sellOutofRange));
        }
        // Favourite buttons appear only in the trend build outside note and trade modes.
        if (!Quadetec.isTrend() || TabFragment.noteMode || TabFragment.tradeMode) {
            addFavButton.setVisibility(View.GONE);
            clearFavButton.setVisibility(View.GONE);
        } else
            updateFavoriteVisibility();


        // Outside action-plan and trendline modes, the static drawing flags are cleared, and the
        // tab buttons are updated to match so they show no stale selection.
        if (!TabFragment.actionPlanMode && !TabFragment.trendlineMode) {
            trendlinechart.deleteMode = false;
            trendlinechart.chartEnabled = false;
            if (tabFragment != null) {
                if (tabFragment.deleteTrendlineButton != null)
                    tabFragment.deleteTrendlineButton.setSelected(trendlinechart.deleteMode);
                if (tabFragment.trendlineButton != null)
                    tabFragment.trendlineButton.setSelected(trendlinechart.chartEnabled);
            }
        }
        // The dark trend styling for these two views comes last, so nothing earlier in this method
        // overrides it.
        if (Quadetec.isTrend() && TabFragment.darkTheme) {
            upDownView.setBackgroundColor(Color.BLACK);
            zoomView.setBackgroundColor(Color.BLACK);
            zoomView.setPadding(0, 0, 0, 0);
        }
    }
}
