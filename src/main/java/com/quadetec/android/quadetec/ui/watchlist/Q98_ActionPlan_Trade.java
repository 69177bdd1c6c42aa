/*
 * Shows and edits a trading action plan for one commodity, long or short, in an auto layout
 * (hideButtons true) or a manual layout. onCreate reads intent extras, inflates the matching
 * layout, finds and sizes views, then refreshViews fills prices from the watchlist item, volumes
 * from the "q98_auto_trade" preferences, and inventory and totals by replaying the trade-detail
 * and position stores. Rule volumes and sell types are keyed by prefix, rule, a "0"/"1" direction
 * digit and the commodity key, "m_"-prefixed in manual mode, and mirrored in the static
 * tradeSettings map. Helper listeners and runnables built with this share its package fields, and
 * callbacks are registered only between onResume and onPause.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.AppUtil;
import com.quadetec.android.quadetec.data.format.AutoTradeService;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.data.format.SecurityType;
import com.quadetec.android.quadetec.data.format.StringCallback;
import com.quadetec.android.quadetec.data.portfolio.NumberFormats;
import com.quadetec.android.quadetec.data.portfolio.Position;
import com.quadetec.android.quadetec.data.portfolio.PositionStore;
import com.quadetec.android.quadetec.data.portfolio.TradeDetailStore;
import com.quadetec.android.quadetec.data.portfolio.TradeRecord;
import com.quadetec.android.quadetec.data.portfolio.TradeRecordImpl;
import com.quadetec.android.quadetec.data.portfolio.TradeType;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.data.tick.QuoteData;
import com.quadetec.android.quadetec.data.tick.StatusListener;
import com.quadetec.android.quadetec.ui.Q98.util.ParentActivity;
import com.quadetec.android.quadetec.ui.stockmanage.PortfolioView;
import com.quadetec.android.quadetec.ui.util.ChartColors;
import com.quadetec.android.quadetec.ui.util.CustomDialogBuilder;
import com.quadetec.android.quadetec.ui.util.FontFitTextView;
import com.quadetec.android.quadetec.ui.util.ListViewHeadScroll;
import com.quadetec.android.resources.ColorResources;
import com.quadetec.android.resources.Dimens;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.resources.StringIds;
import com.quadetec.android.resources.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.regex.Pattern;

/**
 * Most fields are package-private because listener and runnable classes constructed with this,
 * such as TradeButtonClickListener, TradeViewUpdater and the dialog listeners, read and change
 * them. The static bridges storeNotifyValues, applyCostPricesFor and colorTradeValue give those
 * classes a way into the private methods they wrap.
 */
public class Q98_ActionPlan_Trade extends ParentActivity {

    /**
     * Shared by every instance. When false, layoutViews removes the extra column views (sellBox2,
     * linearLayout24, linearLayout35, buyBox3 and, by layout, linearBlock335 or block335 and
     * linearBlock3Auto5), and the three entry boxes take a third of the screen width instead of a
     * quarter.
     */
    public static boolean showExtraPanels = false;
    /**
     * Static cache keyed by commodity key. Each value is a map with a single "long" or "short" key
     * holding the ten "volume_*" rule volumes as Integers. Every writer in this class replaces the
     * whole entry, so only the direction written last is present. updateAutoValues and
     * updateManualValues read it right after reloading it from preferences.
     */
    public static HashMap tradeSettings = new HashMap<>();

    /**
     * Copied from the "costType" intent extra, which is 0 when absent. It is passed as the mode
     * argument of calcSuggestedVolume, where 0 and 1 pick the two sizing formulas and any other
     * value yields "----".
     */
    int costType;
    FontFitTextView stockName;
    /**
     * Today's date, packed by AppUtil.packDate in initDate. calcProfitText uses it as the
     * inclusive upper bound for the record dates it reads, both for inventory and for cash.
     */
    int todayDate;
    /**
     * stockEntry and quoteData are filled lazily from PortfolioManager.itemCache by
     * refreshTradeEnablement and refreshCostRows. The dialog and panel methods call
     * quoteData.getLastPrice() directly, so they depend on one of those having found the entry
     * first.
     */
    StockEntry stockEntry;
    QuoteData quoteData;
    protected float lastScrollX;
    ImageView scrollImage;
    /**
     * Entry-row volume cells. They show the planned volumes filled in by updateAutoValues or
     * updateManualValues and are wired to rowClickListener in findViews.
     */
    FontFitTextView block241;
    FontFitTextView block242;
    FontFitTextView block243;
    FontFitTextView block244;
    Activity activity;
    /**
     * Holds the entry, re-entry, gain and stop flags that refreshTradeEnablement computes. It is
     * created at the end of findViews, so it is null before that.
     */
    ActionPlanState planState;
    /**
     * Opened lazily on first use by saveNotifyValues and saveNotifyPrices, both against the
     * "db_NotifyAndAlertCondition" database.
     */
    NotifyConditionDb notifyDb;
    /**
     * The three sell-type radio buttons, the two edit fields and text3 belong to the dialog view
     * of showSellVolumeDialog. They are reassigned each time that dialog opens and are null before
     * the first one.
     */
    RadioButton radio01;
    RadioButton radio02;
    RadioButton radio03;
    EditText edit1;
    EditText edit2;
    TextView text3;
    FontFitTextView stockPrice;
    FontFitTextView sellBtn3;
    private ListViewHeadScroll listHeadScroll1;
    private ListViewHeadScroll listHeadScroll2;
    private ListViewHeadScroll listHeadScroll3;
    private LinearLayout linearLayout11;
    private LinearLayout linearLayout12;
    private LinearLayout linearInventory;
    private LinearLayout linearOverage;
    private LinearLayout block11;
    private LinearLayout block23;
    private LinearLayout block12;
    private LinearLayout blockQuoted;
    LinearLayout block32;
    LinearLayout block22;
    LinearLayout block31;
    LinearLayout block21;
    LinearLayout block3Manual;
    LinearLayout block3Auto;
    LinearLayout block33;
    LinearLayout block34;
    private LinearLayout linearLayout21;
    private LinearLayout linearLayout22;
    private LinearLayout linearLayout23;
    private LinearLayout linearLayout24;
    private LinearLayout linearLayout21Alt;
    private LinearLayout linearLayout22Alt;
    FontFitTextView block243Label;
    FontFitTextView block244Label;
    private FontFitTextView itemInventory;
    private FontFitTextView overage;
    /**
     * block331 shows the stop price in the down colour and block332 the gain price in the up
     * colour. refreshViews writes the intent limits first, and refreshCostRows and
     * updateAlertPrices may overwrite them afterwards.
     */
    private FontFitTextView block331;
    private FontFitTextView block332;
    /**
     * Exit-row price cells. In auto mode block330 holds the exit price from the watchlist item and
     * is clickable.
     */
    FontFitTextView block333;
    FontFitTextView block334;
    FontFitTextView block335;
    FontFitTextView block330;
    /**
     * Exit-row volume cells. Unlike the entry cells, most of them can show the "all" text or a
     * percentage as well as a plain number.
     */
    FontFitTextView block341;
    FontFitTextView block342;
    FontFitTextView block343;
    FontFitTextView block344;
    FontFitTextView block345;
    FontFitTextView block340;
    /**
     * Buy or short buttons, labelled by direction in updateModeViews. In auto mode three of them
     * are hidden.
     */
    Button buyBtnG;
    Button buyBtn1;
    Button buyBtn3;
    Button buyBtn2;
    private Button block3Manual1;
    private FontFitTextView block3M0;
    FontFitTextView coverBtnG;
    FontFitTextView sellBtnG;
    FontFitTextView sellBtn1;
    FontFitTextView sellBtn2;
    FontFitTextView stockPriceDiff;
    private LinearLayout block33V2Alt;
    private LinearLayout block33V3Alt;
    private LinearLayout block3Order;
    private LinearLayout linearLayout30;
    LinearLayout linearLayout31;
    LinearLayout linearLayout32;
    LinearLayout linearLayout33;
    LinearLayout linearLayout34;
    LinearLayout linearLayout35;
    LinearLayout coverBoxG;
    LinearLayout sellBoxG;
    LinearLayout sellBox1;
    LinearLayout sellBox3;
    LinearLayout buyBox3;
    LinearLayout buyBoxH;
    private LinearLayout linearBlock330;
    private LinearLayout linearBlock331;
    private LinearLayout linearBlock332;
    private LinearLayout linearBlock333;
    private LinearLayout linearBlock334;
    private LinearLayout linearBlock335;
    /**
     * The *Alt views exist only in the manual layout and stay null in auto mode. They make up the
     * order panels that replace block2 and block3 while panelOpen is set.
     */
    private FontFitTextView block241Alt;
    private FontFitTextView block232Alt;
    private FontFitTextView block242Alt;
    private FontFitTextView block231Alt;
    private FontFitTextView block251Alt;
    private LinearLayout linearLayout31Alt;
    private LinearLayout linearLayout32Alt;
    private LinearLayout block2;
    private LinearLayout block3;
    private LinearLayout block2Alt;
    private LinearLayout block3Alt;
    private LinearLayout block22Alt;
    private LinearLayout block21Alt;
    private LinearLayout block32Alt;
    private LinearLayout block31Alt;
    private LinearLayout linearBlock3Auto0;
    private LinearLayout linearBlock3Auto1;
    private LinearLayout linearBlock3Auto2;
    private LinearLayout linearBlock3Auto3;
    private LinearLayout linearBlock3Auto4;
    private LinearLayout linearBlock3Auto5;
    LinearLayout buyBoxG;
    LinearLayout buyBox1;
    LinearLayout buyBox2;
    LinearLayout sellBox2;
    private LinearLayout block23V1In;
    private LinearLayout block23V1Alt;
    private LinearLayout block23V2Alt;
    private LinearLayout block23V3Alt;
    private LinearLayout block2Order;
    private LinearLayout block33V1Alt;
    FontFitTextView stockPriceDiffPercent;
    private FontFitTextView block362Alt;
    FontFitTextView block372Alt;
    private FontFitTextView block382Alt;
    private View block253Alt;
    private View block353Alt;
    private Button btnBlock2Order;
    private Button btnBlock3Order;
    private FontFitTextView block261Alt;
    private FontFitTextView block271Alt;
    private FontFitTextView block341Alt;
    private FontFitTextView block332Alt;
    private FontFitTextView block342Alt;
    private FontFitTextView block331Alt;
    private FontFitTextView block351Alt;
    private FontFitTextView block361Alt;
    private FontFitTextView block371Alt;
    /**
     * Loaded by loadPositionData for the current direction. detailCost comes from the trade-detail
     * table and positionCost from the position summary; refreshCostRows and applyCostPrices choose
     * between them.
     */
    private PositionStore positionStore;
    private TradeDetailStore tradeDetailStore;
    private double positionCost;
    private double detailCost;
    private View block243Alt;
    private View block343Alt;
    private View block233Alt;
    private View block333Alt;
    FontFitTextView block252Alt;
    private FontFitTextView block262Alt;
    FontFitTextView block272Alt;
    private FontFitTextView block282Alt;
    FontFitTextView block352Alt;
    FontFitTextView block231;
    FontFitTextView block232;
    FontFitTextView block233;
    FontFitTextView block234;
    FontFitTextView title21;
    FontFitTextView title22;
    FontFitTextView title23;
    FontFitTextView title24;
    TextView subject;
    TextView block2Title;
    TextView block3Title;
    TextView block3TitleAlt;
    TextView block2TitleAlt;
    TextView title31;
    TextView title32;
    TextView title33;
    TextView title34;
    TextView title35;
    RelativeLayout block32Simulation;
    HorizontalScrollView block3Scroll;

    /**
     * Direction of the plan: true for long (buy and sell), false for short (short and cover). It
     * selects the "0" or "1" digit in every preference key, the condition table and the record
     * types read from the stores.
     */
    boolean isLong = true;
    /**
     * True selects the auto layout and the unprefixed preference keys. False selects the manual
     * layout, the "m_" keys and the extra order panels. It is set from the "actionPlan_trade_mode"
     * extra before setContentView and is not changed afterwards.
     */
    boolean hideButtons = true;
    /**
     * Cleared by refreshViews when the watchlist item's entry price (first) or exit price (second)
     * is zero or cannot be parsed. The matching cell text is blanked at the same time.
     */
    boolean firstFieldValid = true;
    boolean secondFieldValid = true;
    String commodityKey = "";
    /**
     * Profit and loss prices from the intent. refreshViews shows each with two decimals only when
     * it is above zero; otherwise it blanks the cell and hides the matching exit volume cell.
     */
    float profitLimit = 0;
    float lossLimit = 0;
    /**
     * Price strings from the intent. An empty string hides the volume cells tied to it in
     * refreshViews. Which cell a string lands in depends on isLong, because long and short swap
     * the bullish and bearish columns.
     */
    String painGainValue = "";
    String painStopValue = "";
    String painBullishValue = "";
    String painBearishValue = "";

    /**
     * Planned volume for each rule. updateAutoValues or updateManualValues copies it from
     * tradeSettings, and saveAutoTrade or saveManualTrade writes it back. showVolumeSellPanel and
     * showPricePanel refuse any value of zero or below, which includes the negative "all" and
     * percentage forms.
     */
    int profitVolume = 0;
    int lossVolume = 0;
    int painGainVolume = 0;
    int painStopVolume = 0;
    int painBullishVolume = 0;
    int painBearishVolume = 0;
    int painBullishOutVolume = 0;
    int painBearishOutVolume = 0;
    int prePriceVolume = 0;
    int prePriceOutVolume = 0;

    /**
     * Sell type per rule, 0, 1 or 2, defaulting to 0. loadSellTypes loads these and they are saved
     * together with the volumes. showSellVolumeDialog turns the value into the checked radio
     * button and the editable field.
     */
    int painBullishSell = 0;
    int painBearishSell = 0;
    int painBullishOutSell = 0;
    int painBearishOutSell = 0;
    int painGainSell = 0;
    int lossSell = 0;
    int profitSell = 0;
    int prePriceSell = 0;
    int prePriceOutSell = 0;
    int painStopSell = 0;

    /**
     * Net volume of this commodity in the current direction up to todayDate, set by
     * calcProfitText. refreshTradeEnablement needs it above zero before it tests gain and stop,
     * and showVolumeSellPanel refuses a volume larger than it.
     */
    int holdingVolume = 0;

    /**
     * dialogOpen is set when a volume or reset dialog is built. panelOpen is true while a manual
     * order panel replaces the default blocks; while it is set, onBackPressed closes the panel
     * instead of leaving the screen.
     */
    boolean dialogOpen = false;
    boolean panelOpen = false;

    /**
     * Order amount shown in the open panel: volume × last price, times 1000 when
     * Quadetec.isLotMarket() is true. For example, 3 at 25.5 gives 76.5, or 76500 in a lot market.
     */
    float tradeAmountTop = 0;
    float tradeAmountBottom = 0;
    /**
     * Volume of the rule whose top (buy or short) or bottom (sell or cover) panel is open, and the
     * last price TradeViewUpdater showed; the panels' order buttons send these.
     */
    int buyQuantity = 0;
    int sellQuantity = 0;
    float lastPrice = 0;
    /**
     * Sizes measured by the layout listeners: the width the title texts must fit (textWidth), the
     * quote block and the row that the entry and exit rows follow. blockSizeFixed is set once the
     * rows took the block height.
     */
    int textWidth, blockWidth, blockHeight, rowHeight;
    boolean blockSizeFixed;

    public int actionPlanIndex = 0;

    /**
     * Callbacks handed to QuoteData and AutoTradeService in onResume and taken back in onPause.
     * Each is created once per instance with this, so it can reach the screen.
     */
    private StringCallback resultCallback = new TradeDataCallback(this);
    private StatusListener statusCallback = new StockChangeListener(this);
    int highlightColor = Color.YELLOW;
    int pinkColor = Color.rgb(0xEC, 0x7A, 0xA1);
    int greenColor = Color.rgb(0xA9, 0xD0, 0x6B);
    /**
     * One listener instance shared by every clickable cell and button that findViews wires up.
     */
    private View.OnClickListener rowClickListener = new TradeButtonClickListener(this);
    /**
     * Rule index set when a panel opens: 0 prePrice, 1 Loss, 2 Profit, 3 painGainValue, 4
     * painStopValue, 5 painBullish or its _out form, 6 painBearish or its _out form, 7
     * prePrice_out. It stays -1 until a panel has opened.
     */
    int selectedType = -1;
    /**
     * sellType holds the value showSellVolumeDialog loaded for the rule being edited.
     * modeClickListener is attached to that dialog's three radio buttons.
     */
    int sellType = 0;
    View.OnClickListener modeClickListener = new ModeRadioClickListener(this);

    /**
     * Per-rule flags. saveAutoTrade reads them to reset trade-day volume keys or to clear trigger
     * flags on quoteData. In auto mode, onBackPressed asks for confirmation through
     * showConfirmAutoTrade when any of them is set.
     */
    protected boolean prePriceDayFlag = false;
    protected boolean bearishDayFlag = false;
    protected boolean tradeDayFlag = false;
    protected boolean gainDayFlag = false;
    protected boolean stopDayFlag = false;
    protected boolean bullishDayFlag = false;
    protected boolean bullishOutFlag = false;
    protected boolean stopOutFlag = false;
    protected boolean lossFlag = false;
    protected boolean profitFlag = false;

    int slotA = 0;
    int slotB = 0;
    int slotC = 0;
    int slotD = 0;
    int slotE = 0;
    int slotF = 0;
    /**
     * Total from the last calcProfitText call, kept as an unformatted double.
     */
    double netTotal = 0.00;

    /**
     * The intent is read first because hideButtons decides which layout is inflated. findViews must
     * follow setContentView, and every later step uses the views it found.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so that dialogs, stores and helper classes can use the activity as a Context.
        activity = this;
        readIntentExtras();
        if (hideButtons) {
            setContentView(LayoutIds.q98_k_action_plan_trade);
        } else {
            setContentView(LayoutIds.q98_k_action_plan_trade_manual);
        }
        // todayDate must be set before refreshViews, because refreshDetailText passes it to
        // calcProfitText.
        initDate();
        findViews();
        // updateModeViews and layoutViews only touch views, so they must follow findViews.
        // refreshViews comes last because it also reads the stores and preferences and starts the
        // UI updaters.
        updateModeViews();
        layoutViews();
        refreshViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning activity, whatever its request and result codes, causes the inventory and
        // the total text to be recounted from the stores.
        refreshDetailText();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // setting AutoTradeService callback
        QuoteData.setStatusListener(statusCallback);
        AutoTradeService.setCallback(resultCallback);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // resetting AutoTradeService callback
        QuoteData.setStatusListener((StatusListener) null);
        AutoTradeService.setCallback((StringCallback) null);
    }

    /**
     * Reads the ten sell types from the "q98_auto_trade" file of Quadetec.getActiveActivity(),
     * defaulting to 0. A key is prefix + rule + direction digit + commodity key: for example
     * "selltype_Profit0" followed by the key for a long auto plan, or "m_selltype_Profit1" for a
     * short manual plan. The parameter, not the field, supplies the key.
     */
    public void loadSellTypes(String commodityKey) {
        SharedPreferences settings = Quadetec.getActiveActivity().getSharedPreferences("q98_auto_trade", Context.MODE_PRIVATE);
        if (hideButtons) {
            painBullishSell = settings.getInt("selltype_painBullish" + (isLong ? "0" : "1") + commodityKey, 0);
            painBearishSell = settings.getInt("selltype_painBearish" + (isLong ? "0" : "1") + commodityKey, 0);
            painGainSell = settings.getInt("selltype_painGainValue" + (isLong ? "0" : "1") + commodityKey, 0);
            lossSell = settings.getInt("selltype_Loss" + (isLong ? "0" : "1") + commodityKey, 0);
            profitSell = settings.getInt("selltype_Profit" + (isLong ? "0" : "1") + commodityKey, 0);
            prePriceSell = settings.getInt("selltype_prePrice" + (isLong ? "0" : "1") + commodityKey, 0);
            painStopSell = settings.getInt("selltype_painStopValue" + (isLong ? "0" : "1") + commodityKey, 0);
            prePriceOutSell = settings.getInt("selltype_prePrice_out" + (isLong ? "0" : "1") + commodityKey, 0);
            painBullishOutSell = settings.getInt("selltype_painBullish_out" + (isLong ? "0" : "1") + commodityKey, 0);
            painBearishOutSell = settings.getInt("selltype_painBearish_out" + (isLong ? "0" : "1") + commodityKey, 0);
        } else {
            painBullishSell = settings.getInt("m_selltype_painBullish" + (isLong ? "0" : "1") + commodityKey, 0);
            painBearishSell = settings.getInt("m_selltype_painBearish" + (isLong ? "0" : "1") + commodityKey, 0);
            painGainSell = settings.getInt("m_selltype_painGainValue" + (isLong ? "0" : "1") + commodityKey, 0);
            lossSell = settings.getInt("m_selltype_Loss" + (isLong ? "0" : "1") + commodityKey, 0);
            profitSell = settings.getInt("m_selltype_Profit" + (isLong ? "0" : "1") + commodityKey, 0);
            prePriceSell = settings.getInt("m_selltype_prePrice" + (isLong ? "0" : "1") + commodityKey, 0);
            painStopSell = settings.getInt("m_selltype_painStopValue" + (isLong ? "0" : "1") + commodityKey, 0);
            prePriceOutSell = settings.getInt("m_selltype_prePrice_out" + (isLong ? "0" : "1") + commodityKey, 0);
            painBullishOutSell = settings.getInt("m_selltype_painBullish_out" + (isLong ? "0" : "1") + commodityKey, 0);
            painBearishOutSell = settings.getInt("m_selltype_painBearish_out" + (isLong ? "0" : "1") + commodityKey, 0);
        }
    }

    /**
     * Maps a "volume_*" rule name to that rule's sell-type field, not to its volume. An unknown
     * name gives 0, which showSellVolumeDialog shows as the first radio option. The fields must
     * already have been loaded by loadSellTypes.
     */
    public int getVolumeFor(String setting, String commodityKey) {
        int returnVolume = 0;
        if (setting.equals("volume_prePrice"))
            returnVolume = prePriceSell;
        else if (setting.equals("volume_Profit"))
            returnVolume = profitSell;
        else if (setting.equals("volume_Loss"))
            returnVolume = lossSell;
        else if (setting.equals("volume_painGainValue"))
            returnVolume = painGainSell;
        else if (setting.equals("volume_painStopValue"))
            returnVolume = painStopSell;
        else if (setting.equals("volume_painBullish"))
            returnVolume = painBullishSell;
        else if (setting.equals("volume_painBearish"))
            returnVolume = painBearishSell;
        else if (setting.equals("volume_prePrice_out"))
            returnVolume = prePriceOutSell;
        else if (setting.equals("volume_painBullish_out"))
            returnVolume = painBullishOutSell;
        else if (setting.equals("volume_painBearish_out"))
            returnVolume = painBearishOutSell;

        return returnVolume;
    }

    /**
     * Auto-mode save. It writes each volume and sell type under the unprefixed keys, handles the
     * day flags, mirrors the volumes into tradeSettings and closes the screen. Each put opens its
     * own editor and commits synchronously before the next one starts.
     */
    public void saveAutoTrade() {
        SharedPreferences settings = Quadetec.getActiveActivity().getSharedPreferences("q98_auto_trade", Context.MODE_PRIVATE);
        settings.edit().putInt("volume_Profit" + (isLong ? "0" : "1") + commodityKey, profitVolume).commit();
        settings.edit().putInt("volume_Loss" + (isLong ? "0" : "1") + commodityKey, lossVolume).commit();
        settings.edit().putInt("volume_painGainValue" + (isLong ? "0" : "1") + commodityKey, painGainVolume).commit();
        settings.edit().putInt("volume_painStopValue" + (isLong ? "0" : "1") + commodityKey, painStopVolume).commit();
        settings.edit().putInt("volume_painBullish" + (isLong ? "0" : "1") + commodityKey, painBullishVolume).commit();
        settings.edit().putInt("volume_painBearish" + (isLong ? "0" : "1") + commodityKey, painBearishVolume).commit();
        settings.edit().putInt("volume_painBullish_out" + (isLong ? "0" : "1") + commodityKey, painBullishOutVolume).commit();
        settings.edit().putInt("volume_painBearish_out" + (isLong ? "0" : "1") + commodityKey, painBearishOutVolume).commit();
        settings.edit().putInt("volume_prePrice" + (isLong ? "0" : "1") + commodityKey, prePriceVolume).commit();
        settings.edit().putInt("volume_prePrice_out" + (isLong ? "0" : "1") + commodityKey, prePriceOutVolume).commit();

        // Sell types go under "selltype_*", the same keys loadSellTypes reads in auto mode.
        settings.edit().putInt("selltype_Profit" + (isLong ? "0" : "1") + commodityKey, profitSell).commit();
        settings.edit().putInt("selltype_Loss" + (isLong ? "0" : "1") + commodityKey, lossSell).commit();
        settings.edit().putInt("selltype_painGainValue" + (isLong ? "0" : "1") + commodityKey, painGainSell).commit();
        settings.edit().putInt("selltype_painStopValue" + (isLong ? "0" : "1") + commodityKey, painStopSell).commit();
        settings.edit().putInt("selltype_painBullish" + (isLong ? "0" : "1") + commodityKey, painBullishSell).commit();
        settings.edit().putInt("selltype_painBearish" + (isLong ? "0" : "1") + commodityKey, painBearishSell).commit();
        settings.edit().putInt("selltype_painBullish_out" + (isLong ? "0" : "1") + commodityKey, painBullishOutSell).commit();
        settings.edit().putInt("selltype_painBearish_out" + (isLong ? "0" : "1") + commodityKey, painBearishOutSell).commit();
        settings.edit().putInt("selltype_prePrice" + (isLong ? "0" : "1") + commodityKey, prePriceSell).commit();
        settings.edit().putInt("selltype_prePrice_out" + (isLong ? "0" : "1") + commodityKey, prePriceOutSell).commit();

        // For each set flag, either a "*_tradeDay" preference key is reset to 0 or a trigger flag
        // on quoteData is cleared. quoteData must therefore be non-null whenever a flag that
        // reaches it is set.
        if (prePriceDayFlag) {
            settings.edit()
                    .putInt("volume_prePrice_tradeDay" + (isLong ? "0" : "1") + commodityKey,
                            0).commit();
        }

        // For long, tradeDayFlag clears the pain-gain trigger on quoteData; for short it resets
        // the painGainValue trade-day key instead. gainDayFlag does the reverse: it resets the
        // stop key for long and clears the trigger for short.
        if (tradeDayFlag) {
            if (isLong) {
                quoteData.setPainGainTriggeredLong(false);
            } else {
                settings.edit()
                        .putInt("volume_painGainValue_tradeDay" + (isLong ? "0" : "1") + commodityKey,
                                0).commit();
            }
        }

        if (gainDayFlag) {
            if (isLong) {
                settings.edit()
                        .putInt("volume_painStopValue_tradeDay" + (isLong ? "0" : "1") + commodityKey,
                                0).commit();
            } else {
                quoteData.setPainStopTriggeredShort(false);
            }
        }

        if (stopDayFlag) {
            settings.edit()
                    .putInt("volume_painBullish_tradeDay" + (isLong ? "0" : "1") + commodityKey,
                            0).commit();
        }
        if (bullishOutFlag) {
            if (isLong) {
                quoteData.setBullishOutTriggeredLong(false);
            } else {
                quoteData.setBullishOutTriggeredShort(false);
            }
        }
        if (bullishDayFlag) {
            settings.edit()
                    .putInt("volume_painBearish_tradeDay" + (isLong ? "0" : "1") + commodityKey,
                            0).commit();
        }
        if (stopOutFlag) {
            if (isLong) {
                quoteData.setStopOutTriggeredLong(false);
            } else {
                quoteData.setStopOutTriggeredShort(false);
            }
        }
        if (profitFlag) {
            if (isLong) {
                quoteData.setProfitTriggeredLong(false);
            } else {
                quoteData.setProfitTriggeredShort(false);
            }
        }
        if (lossFlag) {
            if (isLong) {
                quoteData.setLossTriggeredLong(false);
            } else {
                quoteData.setLossTriggeredShort(false);
            }
        }

        // volumeMap replaces the whole tradeSettings entry, so any cached map for the other
        // direction of this commodity is dropped.
        HashMap volumeMap = new HashMap<>();
        HashMap tempHashMap = new HashMap<>();
        tempHashMap.put("volume_Profit", profitVolume);
        tempHashMap.put("volume_Loss", lossVolume);
        tempHashMap.put("volume_painGainValue", painGainVolume);
        tempHashMap.put("volume_painStopValue", painStopVolume);
        tempHashMap.put("volume_painBullish", painBullishVolume);
        tempHashMap.put("volume_painBearish", painBearishVolume);
        tempHashMap.put("volume_painBullish_out", painBullishOutVolume);
        tempHashMap.put("volume_painBearish_out", painBearishOutVolume);
        tempHashMap.put("volume_prePrice", prePriceVolume);
        tempHashMap.put("volume_prePrice_out", prePriceOutVolume);
        if (isLong)
            volumeMap.put("long", tempHashMap);
        else
            volumeMap.put("short", tempHashMap);
        tradeSettings.put(commodityKey, volumeMap);
        // The screen ends right after saving; saveManualTrade does not finish.
        finish();
    }

    /**
     * Manual-mode save: the same twenty values under "m_" keys, with no day-flag handling and
     * without finishing. tradeSettings still uses the unprefixed rule names, so the map has the
     * same shape as in auto mode.
     */
    public void saveManualTrade() {
        SharedPreferences settings = Quadetec.getActiveActivity().getSharedPreferences("q98_auto_trade", Context.MODE_PRIVATE);
        settings.edit().putInt("m_volume_Profit" + (isLong ? "0" : "1") + commodityKey, profitVolume).commit();
        settings.edit().putInt("m_volume_Loss" + (isLong ? "0" : "1") + commodityKey, lossVolume).commit();
        settings.edit().putInt("m_volume_painGainValue" + (isLong ? "0" : "1") + commodityKey, painGainVolume).commit();
        settings.edit().putInt("m_volume_painStopValue" + (isLong ? "0" : "1") + commodityKey, painStopVolume).commit();
        settings.edit().putInt("m_volume_painBullish" + (isLong ? "0" : "1") + commodityKey, painBullishVolume).commit();
        settings.edit().putInt("m_volume_painBullish_out" + (isLong ? "0" : "1") + commodityKey, painBullishOutVolume).commit();
        settings.edit().putInt("m_volume_painBearish" + (isLong ? "0" : "1") + commodityKey, painBearishVolume).commit();
        settings.edit().putInt("m_volume_painBearish_out" + (isLong ? "0" : "1") + commodityKey, painBearishOutVolume).commit();
        settings.edit().putInt("m_volume_prePrice" + (isLong ? "0" : "1") + commodityKey, prePriceVolume).commit();
        settings.edit().putInt("m_volume_prePrice_out" + (isLong ? "0" : "1") + commodityKey, prePriceOutVolume).commit();

        settings.edit().putInt("m_selltype_Profit" + (isLong ? "0" : "1") + commodityKey, profitSell).commit();
        settings.edit().putInt("m_selltype_Loss" + (isLong ? "0" : "1") + commodityKey, lossSell).commit();
        settings.edit().putInt("m_selltype_painGainValue" + (isLong ? "0" : "1") + commodityKey, painGainSell).commit();
        settings.edit().putInt("m_selltype_painStopValue" + (isLong ? "0" : "1") + commodityKey, painStopSell).commit();
        settings.edit().putInt("m_selltype_painBullish" + (isLong ? "0" : "1") + commodityKey, painBullishSell).commit();
        settings.edit().putInt("m_selltype_painBearish" + (isLong ? "0" : "1") + commodityKey, painBearishSell).commit();
        settings.edit().putInt("m_selltype_painBullish_out" + (isLong ? "0" : "1") + commodityKey, painBullishOutSell).commit();
        settings.edit().putInt("m_selltype_painBearish_out" + (isLong ? "0" : "1") + commodityKey, painBearishOutSell).commit();
        settings.edit().putInt("m_selltype_prePrice" + (isLong ? "0" : "1") + commodityKey, prePriceSell).commit();
        settings.edit().putInt("m_selltype_prePrice_out" + (isLong ? "0" : "1") + commodityKey, prePriceOutSell).commit();

        HashMap volumeMap = new HashMap<>();
        HashMap tempHashMap = new HashMap<>();
        tempHashMap.put("volume_Profit", profitVolume);
        tempHashMap.put("volume_Loss", lossVolume);
        tempHashMap.put("volume_painGainValue", painGainVolume);
        tempHashMap.put("volume_painStopValue", painStopVolume);
        tempHashMap.put("volume_painBullish", painBullishVolume);
        tempHashMap.put("volume_painBearish", painBearishVolume);
        tempHashMap.put("volume_painBullish_out", painBullishOutVolume);
        tempHashMap.put("volume_painBearish_out", painBearishOutVolume);
        tempHashMap.put("volume_prePrice", prePriceVolume);
        tempHashMap.put("volume_prePrice_out", prePriceOutVolume);
        if (isLong)
            volumeMap.put("long", tempHashMap);
        else
            volumeMap.put("short", tempHashMap);
        tradeSettings.put(commodityKey, volumeMap);
    }

    /**
     * runOnUiThread runs the updater at once when already on the UI thread and posts it otherwise,
     * so both wrappers can be called from any thread.
     */
    private void updateTradeView() {
        runOnUiThread(new TradeButtonUpdater(this));
    }

    /**
     * refreshViews calls this right after refreshTradeEnablement has set planState.
     */
    final void updateTradeStatus() {
        runOnUiThread(new TradeStateUpdater(this));
    }

    /**
     * Recomputes planState from the watchlist item's price strings and the last price. For long,
     * entry is reached when the entry price is at or above the last price; for short, when it is
     * at or below. Re-entry uses the opposite comparison with the exit price. Gain and stop are
     * tested only while holdingVolume > 0. Example: a long entry of "50" with a last price of 48
     * sets entryReached.
     */
    final void refreshTradeEnablement() {
        try {
            // A missing item or entry ends in the NullPointerException catch below, which leaves
            // the planState flags as far as they had been set.
            WatchlistItem localItem = (WatchlistItem) WiselyNotifySetting.itemMap.get(commodityKey);
            if (stockEntry == null) {
                stockEntry = (StockEntry) PortfolioManager.itemCache.get(commodityKey);
            }
            if (stockEntry != null) {
                // quoteData is taken from the entry's history only while it is still null, so a
                // value set earlier is kept.
                if (quoteData == null) {
                    quoteData = stockEntry.history;
                }

                if (quoteData != null) {
                    // This local shadows the lastPrice field, which keeps its own value.
                    float lastPrice = quoteData.getLastPrice();
                    if (isLong) {
                        planState.entryReached = false;
                        // The entry and re-entry tests need a non-empty price string above zero
                        // and a last price above zero, so a zero in either place leaves the flag
                        // false.
                        if (localItem.getLongManual() != null && !(localItem.getLongManual().equals("")) && (Float.valueOf(localItem.getLongManual()) >= quoteData.getLastPrice()) && lastPrice > 0 && (Float.valueOf(localItem.getLongManual()) > 0)) {
                            planState.entryReached = true;
                        }
                    } else {
                        planState.entryReached = false;
                        if (localItem.getShortManual() != null && !(localItem.getShortManual().equals("")) && (Float.valueOf(localItem.getShortManual()) <= quoteData.getLastPrice()) && lastPrice > 0 && (Float.valueOf(localItem.getShortManual()) > 0)) {
                            planState.entryReached = true;
                        }
                    }

                    // Example: a long exit of 60 with a last price of 61 sets reentryReached; a
                    // short exit of 40 with a last price of 39 does too.
                    if (isLong) {
                        planState.reentryReached = false;
                        if (localItem.getLongManualOut() != null && !(localItem.getLongManualOut().equals("")) && (Float.valueOf(localItem.getLongManualOut()) <= quoteData.getLastPrice()) && lastPrice > 0 && (Float.valueOf(localItem.getLongManualOut()) > 0)) {
                            planState.reentryReached = true;
                        }
                    } else {
                        planState.reentryReached = false;
                        if (localItem.getShortManualOut() != null && !(localItem.getShortManualOut().equals("")) && (Float.valueOf(localItem.getShortManualOut()) >= quoteData.getLastPrice()) && lastPrice > 0 && (Float.valueOf(localItem.getShortManualOut()) > 0)) {
                            planState.reentryReached = true;
                        }
                    }

                    if (isLong) {
                        // Gain is tested before stop, so when both prices are crossed only
                        // gainReached is set. For long, gain means the last price is at or above
                        // the gain price and stop means it is at or below the stop price; for
                        // short the comparisons flip.
                        if (holdingVolume > 0) {
                            planState.gainReached = false;
                            planState.stopReached = false;
                            // Example: long gain "55", stop "45" and 100 units held. A last price
                            // of 56 sets gainReached and 44 sets stopReached; with nothing held,
                            // both stay false.
                            if (localItem.getLongGainValue() != null && !(localItem.getLongGainValue().equals("")) && (Float.valueOf(localItem.getLongGainValue()) != 0) && (Float.valueOf(localItem.getLongGainValue()) <= quoteData.getLastPrice()) && (quoteData.getLastPrice() != 0)) {
                                planState.gainReached = true;
                            } else if (localItem.getLongStopValue() != null && !(localItem.getLongStopValue().equals("")) && (Float.valueOf(localItem.getLongStopValue()) != 0) && (Float.valueOf(localItem.getLongStopValue()) >= quoteData.getLastPrice()) && (quoteData.getLastPrice() != 0)) {
                                planState.stopReached = true;
                            }
                        } else {
                            planState.gainReached = false;
                            planState.stopReached = false;
                        }
                    } else {
                        if (holdingVolume > 0) {
                            planState.gainReached = false;
                            planState.stopReached = false;
                            if (localItem.getShortGainValue() != null && !(localItem.getShortGainValue().equals("")) && (Float.valueOf(localItem.getShortGainValue()) != 0) && (Float.valueOf(localItem.getShortGainValue()) >= quoteData.getLastPrice()) && (quoteData.getLastPrice() != 0)) {
                                planState.gainReached = true;
                            } else if (localItem.getShortStopValue() != null && !(localItem.getShortStopValue().equals("")) && (Float.valueOf(localItem.getShortStopValue()) != 0) && (Float.valueOf(localItem.getShortStopValue()) <= quoteData.getLastPrice()) && (quoteData.getLastPrice() != 0)) {
                                planState.stopReached = true;
                            }
                        } else {
                            planState.gainReached = false;
                            planState.stopReached = false;
                        }
                    }
                }
            }
        } catch (NullPointerException localNullPointerException) {
        }
    }

    /**
     * Static. Reads the ten auto-mode volumes for one direction, defaulting to 0, and replaces the
     * tradeSettings entry for the commodity with them. The preferences come from
     * Quadetec.getActiveActivity(), so an active activity must exist.
     */
    public static void loadVolumeSettings(String commodityKey, boolean isLong) {
        SharedPreferences settings = Quadetec.getActiveActivity().getSharedPreferences("q98_auto_trade", Context.MODE_PRIVATE);
        int profitVolumeTemp = settings.getInt("volume_Profit" + (isLong ? "0" : "1") + commodityKey, 0);
        int lossVolumeTemp = settings.getInt("volume_Loss" + (isLong ? "0" : "1") + commodityKey, 0);
        int painGainVolumeTemp = settings.getInt("volume_painGainValue" + (isLong ? "0" : "1") + commodityKey, 0);
        int painStopVolumeTemp = settings.getInt("volume_painStopValue" + (isLong ? "0" : "1") + commodityKey, 0);
        int painBullishVolumeTemp = settings.getInt("volume_painBullish" + (isLong ? "0" : "1") + commodityKey, 0);
        int painBearishVolumeTemp = settings.getInt("volume_painBearish" + (isLong ? "0" : "1") + commodityKey, 0);
        int painBullishOutVolumeTemp = settings.getInt("volume_painBullish_out" + (isLong ? "0" : "1") + commodityKey, 0);
        int painBearishOutVolumeTemp = settings.getInt("volume_painBearish_out" + (isLong ? "0" : "1") + commodityKey, 0);
        int prePriceVolumeTemp = settings.getInt("volume_prePrice" + (isLong ? "0" : "1") + commodityKey, 0);
        int prePriceOutVolumeTemp = settings.getInt("volume_prePrice_out" + (isLong ? "0" : "1") + commodityKey, 0);

        HashMap tempHashMap = new HashMap<>();
        HashMap volumeHashMap = new HashMap<>();

        volumeHashMap.put("volume_Profit", profitVolumeTemp);
        volumeHashMap.put("volume_Loss", lossVolumeTemp);
        volumeHashMap.put("volume_painGainValue", painGainVolumeTemp);
        volumeHashMap.put("volume_painStopValue", painStopVolumeTemp);
        volumeHashMap.put("volume_painBullish", painBullishVolumeTemp);
        volumeHashMap.put("volume_painBearish", painBearishVolumeTemp);
        volumeHashMap.put("volume_painBullish_out", painBullishOutVolumeTemp);
        volumeHashMap.put("volume_painBearish_out", painBearishOutVolumeTemp);
        volumeHashMap.put("volume_prePrice", prePriceVolumeTemp);
        volumeHashMap.put("volume_prePrice_out", prePriceOutVolumeTemp);

        if (isLong)
            tempHashMap.put("long", volumeHashMap);
        else
            tempHashMap.put("short", volumeHashMap);
        tradeSettings.put(commodityKey, tempHashMap);
    }

    /**
     * Manual counterpart. It reads the "m_volume_*" keys but stores them under the unprefixed
     * names, so callers read both modes through the same keys.
     */
    public static void loadManualVolumeSettings(String commodityKey, boolean isLong) {
        SharedPreferences settings = Quadetec.getActiveActivity().getSharedPreferences("q98_auto_trade", Context.MODE_PRIVATE);

        int profitVolumeTemp = settings.getInt("m_volume_Profit" + (isLong ? "0" : "1") + commodityKey, 0);
        int lossVolumeTemp = settings.getInt("m_volume_Loss" + (isLong ? "0" : "1") + commodityKey, 0);
        int painGainVolumeTemp = settings.getInt("m_volume_painGainValue" + (isLong ? "0" : "1") + commodityKey, 0);
        int painStopVolumeTemp = settings.getInt("m_volume_painStopValue" + (isLong ? "0" : "1") + commodityKey, 0);
        int painBullishVolumeTemp = settings.getInt("m_volume_painBullish" + (isLong ? "0" : "1") + commodityKey, 0);
        int painBearishVolumeTemp = settings.getInt("m_volume_painBearish" + (isLong ? "0" : "1") + commodityKey, 0);
        int painBullishOutVolumeTemp = settings.getInt("m_volume_painBullish_out" + (isLong ? "0" : "1") + commodityKey, 0);
        int painBearishOutVolumeTemp = settings.getInt("m_volume_painBearish_out" + (isLong ? "0" : "1") + commodityKey, 0);
        int prePriceVolumeTemp = settings.getInt("m_volume_prePrice" + (isLong ? "0" : "1") + commodityKey, 0);
        int prePriceOutVolumeTemp = settings.getInt("m_volume_prePrice_out" + (isLong ? "0" : "1") + commodityKey, 0);

        HashMap tempHashMap = new HashMap<>();
        HashMap volumeHashMap = new HashMap<>();

        volumeHashMap.put("volume_Profit", profitVolumeTemp);
        volumeHashMap.put("volume_Loss", lossVolumeTemp);
        volumeHashMap.put("volume_painGainValue", painGainVolumeTemp);
        volumeHashMap.put("volume_painStopValue", painStopVolumeTemp);
        volumeHashMap.put("volume_painBullish", painBullishVolumeTemp);
        volumeHashMap.put("volume_painBearish", painBearishVolumeTemp);
        volumeHashMap.put("volume_painBullish_out", painBullishOutVolumeTemp);
        volumeHashMap.put("volume_painBearish_out", painBearishOutVolumeTemp);
        volumeHashMap.put("volume_prePrice", prePriceVolumeTemp);
        volumeHashMap.put("volume_prePrice_out", prePriceOutVolumeTemp);

        if (isLong)
            tempHashMap.put("long", volumeHashMap);
        else
            tempHashMap.put("short", volumeHashMap);
        tradeSettings.put(commodityKey, tempHashMap);
    }

    /**
     * Static bridge that lets helper classes reach the private saveNotifyValues.
     */
    static void storeNotifyValues(Q98_ActionPlan_Trade actionPlan, ContentValues values) {
        actionPlan.saveNotifyValues(values);
    }

    /**
     * Updates this commodity's row in the long or short notify-condition table with the given
     * columns.
     */
    private void saveNotifyValues(ContentValues values) {
        if (notifyDb == null) {
            notifyDb = new NotifyConditionDb(activity, "db_NotifyAndAlertCondition");
        }
        if (isLong) {
            notifyDb.updateCondition("WatchListNotifyCondition_long", values, commodityKey);
        } else {
            notifyDb.updateCondition("WatchListNotifyCondition_short", values, commodityKey);
        }
    }

    /**
     * isBuy and isNew select the message: buy plus new asks to buy, buy plus closing asks to sell,
     * short plus new asks to short, and short plus closing asks to cover. The dialog's current
     * activity comes from ParentActivity.getCurrentActivity().
     */
    protected void showOrderConfirm(final String symbol, final float price, final int volume, final double amount, final boolean isBuy, final boolean isNew, int order) {
        String title = getResources().getString(StringIds.Order);

        String messageText;
        if (isBuy)
            if (isNew) {
                messageText = getResources().getString(StringIds.Q98T_check_buy);
            } else {
                messageText = getResources().getString(StringIds.Q98T_check_sell);
            }
        else if (isNew) {
            messageText = getResources().getString(StringIds.Q98T_check_short);
        } else {
            messageText = getResources().getString(StringIds.Q98T_check_cover);
        }

        CustomDialogBuilder builder = new CustomDialogBuilder(ParentActivity.getCurrentActivity());
        builder.setTitleText(title);
        builder.setMessageText(messageText);
        // The cancel text sits on the positive button and the OK text on the negative one. Only OK
        // builds AddToPortfolioClickListener, passing it the symbol, price, volume, both flags and
        // the order value.
        builder.setPositiveButton(getResources().getString(StringIds.cancal_btn), new TradeDialogClickListener(this)).setNegativeButton(getResources().getString(StringIds.ok_btn), new AddToPortfolioClickListener(this, symbol, price, volume, isBuy, isNew, order));
        builder.show();
    }

    /**
     * Returns the manual screen to its default blocks after the sell panel. block3Alt exists only
     * in the manual layout.
     */
    protected void showDefaultBlocks() {
        panelOpen = false;
        block2.setVisibility(View.VISIBLE);
        block3Alt.setVisibility(View.GONE);
        block3.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the lower sell or cover panel for one rule. A volume of zero or below shows a notice,
     * which covers unset values and the negative "all" and percentage forms. A missing last price,
     * or a volume above holdingVolume, shows a notice too. On success, sellQuantity and the bottom
     * amount are set; for example, 200 at 12.5 shows 2500.
     */
    protected void showVolumeSellPanel(String sellType) {
        int currentVolume;
        if (sellType.equals("volume_prePrice_out")) {
            selectedType = 7;
            currentVolume = prePriceOutVolume;
        } else if (sellType.equals("volume_Profit")) {
            selectedType = 2;
            currentVolume = profitVolume;
        } else if (sellType.equals("volume_Loss")) {
            selectedType = 1;
            currentVolume = lossVolume;
        } else if (sellType.equals("volume_painGainValue")) {
            selectedType = 3;
            currentVolume = painGainVolume;
        } else if (sellType.equals("volume_painStopValue")) {
            selectedType = 4;
            currentVolume = painStopVolume;
        } else if (sellType.equals("volume_painBullish")) {
            selectedType = 5;
            currentVolume = painBullishVolume;
        } else if (sellType.equals("volume_painBearish")) {
            selectedType = 6;
            currentVolume = painBearishVolume;
        } else if (sellType.equals("volume_painBullish_out")) {
            selectedType = 5;
            currentVolume = painBullishOutVolume;
        } else if (sellType.equals("volume_painBearish_out")) {
            selectedType = 6;
            currentVolume = painBearishOutVolume;
        } else {
            currentVolume = 0;
        }

        // The checks run in this order, so a missing price is only reported for a positive volume.
        if (currentVolume <= 0) {
            NumberFormats.showNoticeDialog(activity, getResources().getString(StringIds.stockmanage_portfolio_management_add_to_portfolio), getResources().getString(StringIds.stockmanage_portfolio_management_AlertDialog_Message4));
        } else if (!(quoteData.getLastPrice() > 0)) {
            NumberFormats.showNoticeDialog(activity, getResources().getString(StringIds.stockmanage_portfolio_management_add_to_portfolio), getResources().getString(StringIds.stockmanage_portfolio_management_AlertDialog_Message7_));
        } else if (holdingVolume < currentVolume) {
            // This branch clears prePriceOutVolume and the block340 text whichever rule was
            // chosen.
            prePriceOutVolume = 0;
            block340.setText("");
            NumberFormats.showNoticeDialog(activity, getResources().getString(StringIds.stockmanage_portfolio_management_add_to_portfolio), getResources().getString(StringIds.stockmanage_portfolio_management_AlertDialog_Message2));
        } else {
            panelOpen = true;
            block3.setVisibility(View.GONE);
            block3Alt.setVisibility(View.VISIBLE);
            block2.setVisibility(View.GONE);
            sellQuantity = currentVolume;
            block362Alt.setText("" + currentVolume);
            if (Quadetec.isLotMarket())
                tradeAmountBottom = currentVolume * quoteData.getLastPrice() * 1000;
            else
                tradeAmountBottom = currentVolume * quoteData.getLastPrice();
            block372Alt.setText(NumberFormats.formatInteger(Float.valueOf(tradeAmountBottom)));
        }
    }

    /**
     * Hides block2Alt and restores block2 and block3. The type argument does not change what it
     * does, so it matches resetPanelBlocks.
     */
    protected void resetVolumePanel(int type) {
        panelOpen = false;
        block2Alt.setVisibility(View.GONE);
        block2.setVisibility(View.VISIBLE);
        block3.setVisibility(View.VISIBLE);
    }

    protected void resetPanelBlocks() {
        panelOpen = false;
        block2Alt.setVisibility(View.GONE);
        block2.setVisibility(View.VISIBLE);
        block3.setVisibility(View.VISIBLE);
    }

    /**
     * Upper buy or short panel, the entry-side counterpart of showVolumeSellPanel. It handles
     * fewer rules and does not compare the volume with holdingVolume. It sets buyQuantity and
     * tradeAmountTop from the last price.
     */
    protected void showPricePanel(String buyLineType) {
        int currentVolume;
        if (buyLineType.equals("volume_prePrice")) {
            currentVolume = prePriceVolume;
            selectedType = 0;
        } else if (buyLineType.equals("volume_painStopValue")) {
            currentVolume = painStopVolume;
            selectedType = 4;
        } else if (buyLineType.equals("volume_painGainValue")) {
            currentVolume = painGainVolume;
            selectedType = 3;
        } else if (buyLineType.equals("volume_painBullish")) {
            currentVolume = painBullishVolume;
            selectedType = 5;
        } else if (buyLineType.equals("volume_painBearish")) {
            currentVolume = painBearishVolume;
            selectedType = 6;
        } else {
            currentVolume = 0;
        }

        if (currentVolume <= 0) {
            NumberFormats.showNoticeDialog(activity, getResources().getString(StringIds.stockmanage_portfolio_management_add_to_portfolio), getResources().getString(StringIds.stockmanage_portfolio_management_AlertDialog_Message4));
        } else if (!(quoteData.getLastPrice() > 0)) {
            NumberFormats.showNoticeDialog(activity, getResources().getString(StringIds.stockmanage_portfolio_management_add_to_portfolio), getResources().getString(StringIds.stockmanage_portfolio_management_AlertDialog_Message7_));
        } else {
            panelOpen = true;
            block2.setVisibility(View.GONE);
            block2Alt.setVisibility(View.VISIBLE);
            block3.setVisibility(View.GONE);
            buyQuantity = currentVolume;
            block262Alt.setText("" + currentVolume);
            if (Quadetec.isLotMarket()) {
                tradeAmountTop = currentVolume * quoteData.getLastPrice() * 1000;
            } else
                tradeAmountTop = currentVolume * quoteData.getLastPrice();
            block272Alt.setText(NumberFormats.formatInteger(Float.valueOf(tradeAmountTop)));
        }
    }

    /**
     * Static bridge to the private applyCostPrices.
     */
    static void applyCostPricesFor(Q98_ActionPlan_Trade actionPlan, int index, String comKey) {
        actionPlan.applyCostPrices(index, comKey);
    }

    /**
     * Rebuilds the gain and stop prices from a cost and the item's percentage strings, then saves
     * them. index 0 uses detailCost; any other value uses positionCost. Long: gain = cost × (1 +
     * g/100), stop = cost × (1 − s/100); short swaps the signs. A cost of 100 with g 10 and s 5
     * gives 110 and 95 for long, 90 and 105 for short. An empty gain counts as 0 and an empty stop
     * as −1, which gives a long stop of 101.
     */
    private void applyCostPrices(int index, String comKey) {
        float stopPercent = -1;
        WatchlistItem localItem = (WatchlistItem) WiselyNotifySetting.itemMap.get(comKey);
        double cost;
        if (index == 0)
            cost = detailCost;
        else
            cost = positionCost;
        if (isLong) {
            if (!localItem.getLongAtLoss().equals(""))
                stopPercent = Float.parseFloat(localItem.getLongAtLoss());
        } else if (!localItem.getShortAtLoss().equals("")) {
            stopPercent = Float.parseFloat(localItem.getShortAtLoss());
        }
        float gainPercent;
        if (isLong) {
            if (localItem.getLongAtProfit().equals(""))
                gainPercent = 0;
            else
                gainPercent = Float.parseFloat(localItem.getLongAtProfit());
        } else if (localItem.getShortAtProfit().equals("")) {
            gainPercent = 0;
        } else {
            gainPercent = Float.parseFloat(localItem.getShortAtProfit());
        }
        Log.d("errr", stopPercent + "  " + gainPercent);
        float stopVal = isLong ? (1.0F - stopPercent / 100.0F) * (float) cost : (stopPercent / 100.0F + 1.0F) * (float) cost;
        saveNotifyPrices(isLong ? (gainPercent / 100.0F + 1.0F) * (float) cost : (1.0F - gainPercent / 100.0F) * (float) cost, stopVal, comKey);
    }

    /**
     * Writes both prices to the direction's notify-condition row. It then copies them, formatted
     * with two decimals, into the watchlist item, so later reads in this class see the new values.
     * The item must exist in WiselyNotifySetting.itemMap.
     */
    private void saveNotifyPrices(float gainVal, float stopVal, String comKey) {
        ContentValues values = new ContentValues();
        values.put("_gainValue", Float.valueOf(gainVal));
        values.put("_stopValue", Float.valueOf(stopVal));
        if (notifyDb == null)
            notifyDb = new NotifyConditionDb(activity, "db_NotifyAndAlertCondition");
        if (notifyDb != null) {
            // The table suffix follows the direction, the same choice saveNotifyValues makes.
            String dbName = isLong ? "WatchListNotifyCondition_long" : "WatchListNotifyCondition_short";
            notifyDb.updateCondition(dbName, values, comKey);
            if (isLong) {
                ((WatchlistItem) WiselyNotifySetting.itemMap.get(comKey)).setLongGainValue(String.format("%.2f", Float.valueOf(gainVal)));
                ((WatchlistItem) WiselyNotifySetting.itemMap.get(comKey)).setLongStopValue(String.format("%.2f", Float.valueOf(stopVal)));
            } else {
                ((WatchlistItem) WiselyNotifySetting.itemMap.get(comKey)).setShortGainValue(String.format("%.2f", Float.valueOf(gainVal)));
                ((WatchlistItem) WiselyNotifySetting.itemMap.get(comKey)).setShortStopValue(String.format("%.2f", Float.valueOf(stopVal)));
            }
        }
    }

    /**
     * Fills the stop and gain cells from a cost. When positionCost is zero or less, it blanks them
     * and hides the profit and loss volume cells. Otherwise it calls updateAlertPrices with
     * detailCost when getCostType returns 0, and with positionCost otherwise. loadPositionData
     * must have run first.
     */
    final void refreshCostRows() {
        if (stockEntry == null) {
            stockEntry = (StockEntry) PortfolioManager.itemCache.get(commodityKey);
        }
        if (stockEntry != null) {
            if (quoteData == null) {
                quoteData = stockEntry.history;
            }

            WatchlistItem localItem = (WatchlistItem) WiselyNotifySetting.itemMap.get(commodityKey);
            if (positionCost <= 0) {
                block332.setText("");
                block331.setText("");
                block341.setVisibility(View.INVISIBLE);
                block342.setVisibility(View.INVISIBLE);
            } else {
                // The test above checks positionCost even when the detail cost is the one passed
                // on.
                updateAlertPrices(localItem, getCostType(commodityKey) == 0 ? detailCost : positionCost, 0.0F, commodityKey, quoteData);
            }
        }
    }

    /**
     * Derives and shows the stop (block331) and gain (block332) prices for a positive cost. Empty
     * strings become −1 for both percentages and stored prices. A stored stop of −2 starts the
     * trailing calculation, and a stored stop of 0 starts a fresh one from cost. When the stop
     * reaches or passes the gain, the gain is moved to the stop: up for long, down for short.
     */
    private void updateAlertPrices(WatchlistItem watchlistItem, double cost, float changeQuota, String key, QuoteData quote) {
        if (cost > 0) {
            float shortStopPrice = 0.0F;
            float gainPercent;
            if (isLong) {
                if (watchlistItem.getLongAtProfit() != null && !watchlistItem.getLongAtProfit().equals("")) {
                    gainPercent = Float.parseFloat(watchlistItem.getLongAtProfit());
                } else {
                    gainPercent = -1;
                }
            } else if (watchlistItem.getShortAtProfit() != null && !watchlistItem.getShortAtProfit().equals("")) {
                gainPercent = Float.parseFloat(watchlistItem.getShortAtProfit());
            } else {
                gainPercent = -1;
            }

            float stopPercent;
            if (isLong) {
                if (watchlistItem.getLongAtLoss() != null && !watchlistItem.getLongAtLoss().equals("")) {
                    stopPercent = Float.parseFloat(watchlistItem.getLongAtLoss());
                } else {
                    stopPercent = -1;
                }
            } else if (watchlistItem.getShortAtLoss() != null && !watchlistItem.getShortAtLoss().equals("")) {
                stopPercent = Float.parseFloat(watchlistItem.getShortAtLoss());
            } else {
                stopPercent = -1;
            }

            float stopPrice;
            if (isLong) {
                if (watchlistItem.getLongStopValue() != null && !watchlistItem.getLongStopValue().equals("")) {
                    stopPrice = Float.parseFloat(watchlistItem.getLongStopValue());
                } else {
                    stopPrice = -1;
                }
            } else if (watchlistItem.getShortStopValue() != null && !watchlistItem.getShortStopValue().equals("")) {
                stopPrice = Float.parseFloat(watchlistItem.getShortStopValue());
            } else {
                stopPrice = -1;
            }

            float gainPrice;
            if (isLong) {
                if (watchlistItem.getLongGainValue() != null && !watchlistItem.getLongGainValue().equals("")) {
                    gainPrice = Float.parseFloat(watchlistItem.getLongGainValue());
                } else {
                    gainPrice = -1;
                }
            } else if (watchlistItem.getShortGainValue() != null && !watchlistItem.getShortGainValue().equals("")) {
                gainPrice = Float.parseFloat(watchlistItem.getShortGainValue());
            } else {
                gainPrice = -1;
            }

            // Compared before any adjustment; only the short branch uses it.
            boolean samePrice = stopPrice == gainPrice;
            boolean forceSave = false;

            if (isLong) {
                // Both prices are already stored. They are recomputed only when the stop is the
                // trailing marker or 0, or moved together when stop and gain cross.
                if (gainPrice != -1 && stopPrice != -1) {
                    // A gain percentage of −1, meaning an empty string, shows a gain price of 0.
                    if (!(gainPercent >= 0)) {
                        gainPrice = 0;
                    }
                    if (stopPercent >= 0) {
                        // -2 marks a trailing stop
                        if (stopPrice == -2) {
                            // calcTrailingPrice receives the day's high as the peak and −2 as the
                            // previous price. Example: cost 100, stop 5 %, gain 10 %, high 120.
                            // The 110 target is reached, so the stop becomes 114; being above a
                            // stored gain of 110, it also becomes the gain.
                            stopPrice = calcTrailingPrice(cost, quote.getHighPrice(), stopPercent, gainPercent, stopPrice, isLong);
                            if (stopPercent >= 0 && gainPercent >= 0 && stopPrice >= gainPrice) {
                                gainPrice = stopPrice;
                            }
                            saveNotifyPrices(gainPrice, stopPrice, key);
                        } else if (stopPrice == 0) {
                            // Example: cost 100 and a stop of 5 % give 95. With a stored gain of
                            // 110 nothing is moved, and 95 > 0 is saved.
                            stopPrice = (float) cost * (1.0F - stopPercent / 100.0F);
                            if (stopPercent >= 0 && gainPercent >= 0 && stopPrice >= gainPrice) {
                                forceSave = true;
                                gainPrice = stopPrice;
                            }
                            // forceSave lets a stop of 0 or below still be saved when it was
                            // copied into the gain.
                            if (stopPrice > 0 || forceSave) {
                                saveNotifyPrices(gainPrice, stopPrice, key);
                            }
                        } else if (stopPercent >= 0 && gainPercent >= 0 && stopPrice >= gainPrice) {
                            // A fixed stop at or above the gain collapses both to the stop price,
                            // and that pair is saved.
                            saveNotifyPrices(stopPrice, stopPrice, key);
                            gainPrice = stopPrice;
                        }
                    } else {
                        // Without a stop percentage the stop cell shows 0 and nothing is saved.
                        stopPrice = 0;
                    }
                } else {
                    // At least one price is missing. Each missing price is computed from cost and
                    // its percentage, each present one is replaced by 0, and both are saved.
                    // Example: cost 100, gain 10 %, stop 5 %, neither stored: 110 and 95.
                    if (gainPrice == -1) {
                        gainPrice = (float) cost * (1.0F + gainPercent / 100.0F);
                    } else {
                        gainPrice = 0;
                    }
                    if (stopPrice == -1) {
                        stopPrice = (float) cost * (1.0F - stopPercent / 100.0F);
                    } else {
                        stopPrice = 0;
                    }
                    saveNotifyPrices(gainPrice, stopPrice, key);
                }
                block332.setText(String.format("%.2f", Float.valueOf(gainPrice)));
                block331.setText(String.format("%.2f", Float.valueOf(stopPrice)));
            } else {
                if (gainPrice != -1 && stopPrice != -1) {
                    if (!(gainPercent >= 0)) {
                        gainPrice = 0;
                    }
                    if (stopPercent >= 0) {
                        // -2 marks a trailing stop
                        if (stopPrice == -2) {
                            stopPrice = calcTrailingPrice(cost, quote.getHighPrice(), stopPercent, gainPercent, stopPrice, isLong);
                            // For short, the gain follows the stop only when both stored prices
                            // were equal before adjustment (samePrice).
                            if (stopPercent >= 0 && gainPercent >= 0 && stopPrice <= gainPrice && samePrice) {
                                gainPrice = stopPrice;
                            }
                            saveNotifyPrices(gainPrice, stopPrice, key);
                        } else if (stopPrice == 0) {
                            stopPrice = (float) cost * (1.0F + stopPercent / 100.0F);
                            if (stopPercent >= 0 && gainPercent >= 0 && stopPrice <= gainPrice && samePrice) {
                                forceSave = true;
                                gainPrice = stopPrice;
                            }
                            if (stopPrice > 0 || forceSave) {
                                saveNotifyPrices(gainPrice, stopPrice, key);
                            }
                        } else if (stopPercent >= 0 && gainPercent >= 0 && stopPrice <= gainPrice && samePrice) {
                            saveNotifyPrices(stopPrice, stopPrice, key);
                            gainPrice = stopPrice;
                        }
                    } else {
                        stopPrice = 0;
                    }
                } else {
                    if (gainPrice == -1) {
                        gainPrice = (float) cost * (1.0F - gainPercent / 100.0F);
                    } else {
                        gainPrice = 0;
                    }
                    // shortStopPrice stays 0 when a stop was already stored, so that case saves
                    // and shows a stop of 0.
                    if (stopPrice == -1) {
                        shortStopPrice = (1.0F + stopPercent / 100.0F) * (float) cost;
                    }
                    saveNotifyPrices(gainPrice, shortStopPrice, key);
                    stopPrice = shortStopPrice;
                }
                block332.setText(String.format("%.2f", Float.valueOf(gainPrice)));
                block331.setText(String.format("%.2f", Float.valueOf(stopPrice)));
            }
        }
    }

    /**
     * Trailing stop. Long: before the peak reaches cost × (1 + gain/100), the stop is cost × (1 −
     * stop/100). After that, it is peak × (1 − stop/100) if that is above the previous price, the
     * cost-based price if the previous price is 0, and otherwise the previous price. Short mirrors
     * this with (1 + stop/100), a target of cost × (1 − gain/100) and lower values preferred.
     */
    public static float calcTrailingPrice(double cost, float maxPrice, float stopPercent, float gainPercent, float pricePrevious, boolean isLong) {
        float price = pricePrevious;
        if (isLong) {
            float exceedPrice = (1.0F - stopPercent / 100.0F) * (float) cost;
            float problemPrice = (1.0F - stopPercent / 100.0F) * maxPrice;
            if (maxPrice >= (float) cost * (gainPercent / 100.0F + 1.0F)) {
                // Example: cost 100, stop 5, gain 10, peak 120, previous 95. The 110 target is
                // reached and 114 > 95, so the result is 114. With a peak of 105 the target is not
                // reached and the result is 95.
                if (problemPrice > price) {
                    price = problemPrice;
                } else if (price == 0 || !(problemPrice <= price)) {
                    // Reached only when the peak-based price is not above the previous price. The
                    // second test is then false for ordinary numbers, so only a previous price of
                    // 0 falls back to the cost-based stop; any other previous price is kept.
                    price = exceedPrice;
                }
            } else {
                price = exceedPrice;
            }
        } else {
            float exceedPrice = (stopPercent / 100.0F + 1.0F) * (float) cost;
            float problemPrice = (stopPercent / 100.0F + 1.0F) * maxPrice;
            // Example: cost 100, stop 5, gain 10, peak 88, previous −2. 88 ≤ 90 reaches the
            // target; 92.4 is not below −2, but the previous price is not above 0, so 92.4 is
            // returned.
            if (maxPrice <= (float) cost * (1.0F - gainPercent / 100.0F)) {
                if (problemPrice < price) {
                    price = problemPrice;
                } else if (price <= 0) {
                    // A previous price of 0 or below, the −2 marker included, takes the peak-based
                    // price.
                    price = problemPrice;
                } else if (price == 0 || !(problemPrice >= price)) {
                    price = exceedPrice;
                }
            } else {
                price = exceedPrice;
            }
        }
        return price;
    }

    /**
     * Cost source per direction and commodity, read from the "q98_action_plan" preferences. 0
     * picks the trade-detail cost; the default 1 and any other value pick the position cost.
     */
    protected int getCostType(String commodityKey) {
        return getSharedPreferences("q98_action_plan", Context.MODE_PRIVATE).getInt("CostType" + (isLong ? "0" : "1") + commodityKey, 1);
    }

    /**
     * Direction 0 is long and 1 is short for both stores. The two costs are cached in fields for
     * refreshCostRows and applyCostPrices.
     */
    final void loadPositionData() {
        positionStore = new PositionStore(activity, "stockmanage_sum", isLong ? 0 : 1);
        tradeDetailStore = new TradeDetailStore(activity, "stockmanage_details", !isLong ? 1 : 0);
        positionCost = positionStore.getCost(commodityKey);
        detailCost = tradeDetailStore.getCost(commodityKey);
    }

    /**
     * Volume entry dialog: a numeric field limited to 7 characters and a hint built by
     * calcSuggestedVolume. Because the current last price is passed as the price,
     * calcSuggestedVolume's check that the two formatted prices match is satisfied.
     */
    protected void showVolumeDialog(String title, final TextView label, final String type) {
        View view = LayoutInflater.from(activity).inflate(
                LayoutIds.edit_text_volume_dialog, null);
        TextView message = (TextView) view
                .findViewById(ResourceIds2.text_view_1);
        final EditText input = (EditText) view
                .findViewById(ResourceIds2.edit_text_1);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setFocusable(true);
        // Uses quoteData directly, so the entry must have been found already.
        float suggest = quoteData.getLastPrice();
        String suggestion = calcSuggestedVolume(activity, costType, isLong ? 0 : 1, commodityKey, suggest);
        if (isLong) {
            // Builds with local names that are not the classic edition use the shorter hint
            // strings. Other builds add the unit and put the tip on a second line.
            if (Quadetec.useLocalNames() && !(Quadetec.isClassicEdition())) {
                message.setText(getResources().getString(StringIds.stockmanage_portfolio_management_Volume_item_suggestion_new) + " "
                        + suggestion + " " + getResources().getString(StringIds.stockmanage_portfolio_management_Volume_item_suggestion_tip_new));
            } else {
                message.setText(getResources().getString(StringIds.stockmanage_portfolio_management_Volume_item_suggestion) + " "
                        + suggestion + " " + getResources().getString(StringIds.piece_of)
                        + "\n" + "(" + getResources().getString(StringIds.stockmanage_portfolio_management_Volume_item_suggestion_tip) + ")");
            }
        } else {
            if (Quadetec.useLocalNames() && !(Quadetec.isClassicEdition())) {
                message.setText(getResources().getString(StringIds.stockmanage_portfolio_management_Volume_item_suggestion_short_new) + " "
                        + suggestion + " " + getResources().getString(StringIds.stockmanage_portfolio_management_Volume_item_suggestion_tip_new));
            } else {
                message.setText(getResources().getString(StringIds.stockmanage_portfolio_management_Volume_item_suggestion_short) + " "
                        + suggestion + " " + getResources().getString(StringIds.piece_of)
                        + "\n" + "(" + getResources().getString(StringIds.stockmanage_portfolio_management_Volume_item_suggestion_tip) + ")");
            }
        }
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});

        if (Quadetec.needsTextAppearance())
            input.setTextAppearance(activity, R.style.AppBaseTheme);

        dialogOpen = true;

        final CustomDialogBuilder finalBuilder = new CustomDialogBuilder(ParentActivity.getCurrentActivity());
        // VolumeInputClickListener receives the field, the rule name and the label to update when
        // OK is pressed.
        finalBuilder.setTitleText(title)
                .setCustomView(view)
                .setPositiveButton(
                        getResources().getString(StringIds.cancal_btn),
                        new CancelClickListener(this))
                .setNegativeButton(
                        getResources().getString(StringIds.ok_btn),
                        new VolumeInputClickListener(this, input, type, label));

        AlertDialog popup = finalBuilder.create();
        // The show listener runs once the dialog is on screen and is given the input field.
        popup.setOnShowListener(new ShowKeyboardListener(this, input));
        popup.show();
    }

    /**
     * Sell-type dialog for one rule; the rule's stored sell type picks the option. 0 checks
     * radio01 and leaves only edit1 focusable. 1 checks radio02 and moves focus to edit2. 2 checks
     * radio03, the sell-all or cover-all choice, with neither field focusable. Any other value
     * leaves all three unchecked.
     */
    final void showSellVolumeDialog(String title, final TextView label, final String type) {
        final View view = LayoutInflater.from(activity).inflate(
                LayoutIds.edit_volume_sell_dialog, null);

        text3 = (TextView) view
                .findViewById(ResourceIds2.text_3);

        edit1 = (EditText) view
                .findViewById(ResourceIds2.edit_text_1);
        edit2 = (EditText) view
                .findViewById(ResourceIds2.edit_text_2);

        edit1.setInputType(InputType.TYPE_CLASS_NUMBER);
        edit2.setInputType(InputType.TYPE_CLASS_NUMBER);

        radio01 = (RadioButton) view.findViewById(ResourceIds2.radio01);
        radio02 = (RadioButton) view.findViewById(ResourceIds2.radio02);
        radio03 = (RadioButton) view.findViewById(ResourceIds2.radio03);

        text3.setText(isLong ? getResources().getString(StringIds.Q98K_sell_all) : getResources().getString(StringIds.Q98K_cover_all));

        edit1.setFocusable(true);

        // getVolumeFor returns the sell type, which is why state is compared with 0, 1 and 2.
        int state = getVolumeFor(type, commodityKey);
        sellType = state;
        if (state == 0) {
            radio01.setChecked(true);
            radio02.setChecked(false);
            radio03.setChecked(false);

            edit2.setFocusable(false);
            edit2.setFocusableInTouchMode(false);
            edit2.clearFocus();

        } else if (state == 1) {
            radio03.setChecked(false);
            radio02.setChecked(true);
            radio01.setChecked(false);

            edit1.setFocusable(false);
            edit1.setFocusableInTouchMode(false);
            edit1.clearFocus();
            edit2.setFocusable(true);
            edit2.setFocusableInTouchMode(true);
            edit2.requestFocus();

        } else if (state == 2) {
            radio01.setChecked(false);
            radio02.setChecked(false);
            radio03.setChecked(true);

            edit2.setFocusable(false);
            edit2.setFocusableInTouchMode(false);
            edit2.clearFocus();

            edit1.setFocusable(false);
            edit1.setFocusableInTouchMode(false);
            edit1.clearFocus();
        }

        radio01.setOnClickListener(modeClickListener);
        radio02.setOnClickListener(modeClickListener);
        radio03.setOnClickListener(modeClickListener);

        edit1.setInputType(InputType.TYPE_CLASS_NUMBER);
        edit2.setInputType(InputType.TYPE_CLASS_NUMBER);

        InputFilter[] filterArray = {new InputFilter.LengthFilter(7)};
        edit1.setFilters(filterArray);
        edit2.setFilters(filterArray);

        if (Quadetec.needsTextAppearance()) {
            edit1.setTextAppearance(activity, R.style.AppBaseTheme);
            edit2.setTextAppearance(activity, R.style.AppBaseTheme);
        }

        // Only edit2 gets PercentTextWatcher; it reaches the other views through the activity's
        // fields.
        edit2.addTextChangedListener(new PercentTextWatcher(this));

        dialogOpen = true;

        final CustomDialogBuilder finalBuilder = new CustomDialogBuilder(ParentActivity.getCurrentActivity());
        finalBuilder.setTitleText(title)
                .setCustomView(view)
                .setPositiveButton(
                        getResources().getString(StringIds.cancal_btn),
                        new DismissClickListener(this))
                .setNegativeButton(getResources().getString(StringIds.ok_btn), new TradeVolumeConfirmListener(this, label, type));

        AlertDialog popup = finalBuilder.create();
        // ShowLotsKeyboardListener takes only the activity, so it relies on edit1 and edit2 having
        // just been stored in fields.
        popup.setOnShowListener(new ShowLotsKeyboardListener(this));
        popup.show();
    }

    /**
     * Same dialog as showVolumeDialog, but confirmed through TradeInputConfirmListener and
     * dismissed through DismissListener.
     */
    final void showCoverVolumeDialog(String title, final TextView label,
                                     final String type) {

        View view = LayoutInflater.from(activity).inflate(
                LayoutIds.edit_text_volume_dialog, null);
        TextView message = (TextView) view
                .findViewById(ResourceIds2.text_view_1);
        final EditText input = (EditText) view
                .findViewById(ResourceIds2.edit_text_1);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setFocusable(true);
        float suggest = quoteData.getLastPrice();
        String suggestion = calcSuggestedVolume(activity, costType, isLong ? 0 : 1, commodityKey, suggest);
        if (isLong) {
            if (Quadetec.useLocalNames() && !(Quadetec.isClassicEdition())) {
                message.setText(getResources().getString(StringIds.stockmanage_portfolio_management_Volume_item_suggestion_new) + " "
                        + suggestion + " " + getResources().getString(StringIds.stockmanage_portfolio_management_Volume_item_suggestion_tip_new));
            } else {
                message.setText(getResources().getString(StringIds.stockmanage_portfolio_management_Volume_item_suggestion) + " "
                        + suggestion + " " + getResources().getString(StringIds.piece_of)
                        + "\n" + "(" + getResources().getString(StringIds.stockmanage_portfolio_management_Volume_item_suggestion_tip) + ")");
            }
        } else {
            if (Quadetec.useLocalNames() && !(Quadetec.isClassicEdition())) {
                message.setText(getResources().getString(StringIds.stockmanage_portfolio_management_Volume_item_suggestion_short_new) + " "
                        + suggestion + " " + getResources().getString(StringIds.stockmanage_portfolio_management_Volume_item_suggestion_tip_new));
            } else {
                message.setText(getResources().getString(StringIds.stockmanage_portfolio_management_Volume_item_suggestion_short) + " "
                        + suggestion + " " + getResources().getString(StringIds.piece_of)
                        + "\n" + "(" + getResources().getString(StringIds.stockmanage_portfolio_management_Volume_item_suggestion_tip) + ")");
            }
        }
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});

        if (Quadetec.needsTextAppearance())
            input.setTextAppearance(activity, R.style.AppBaseTheme);

        dialogOpen = true;

        final CustomDialogBuilder finalBuilder = new CustomDialogBuilder(ParentActivity.getCurrentActivity());
        finalBuilder.setTitleText(title)
                .setCustomView(view)
                .setPositiveButton(
                        getResources().getString(StringIds.cancal_btn),
                        new DismissListener(this))
                .setNegativeButton(
                        getResources().getString(StringIds.ok_btn),
                        new TradeInputConfirmListener(this, input, type, label));

        AlertDialog popup = finalBuilder.create();

        popup.setOnShowListener(new ShowEditKeyboardListener(this, input));
        popup.show();
    }

    final void showResetDialog() {
        dialogOpen = true;

        CustomDialogBuilder builder = new CustomDialogBuilder(this, R.style.BaseDialogTheme);
        builder.setMessageText(getResources().getString(StringIds.stockmanage_portfolio_management_AlertDialog_Message15));
        // A single-button notice. When Quadetec.isDismissOnly() is true its button only
        // dismisses; otherwise OpenAddOrReduceListener handles it.
        if (Quadetec.isDismissOnly()) {
            builder.setNeutralButton(getResources().getString(StringIds.stockmanage_portfolio_management_AlertDialog_NeutralButton), new DismissDialogListener(this));
        } else {
            builder.setNeutralButton(getResources().getString(StringIds.stockmanage_portfolio_management_AlertDialog_NeutralButton), new OpenAddOrReduceListener(this));
        }
        builder.show();
    }

    /**
     * Calendar months start at 0, hence the +1; 5 March is packed with month 3.
     */
    private void initDate() {
        Calendar cal = Calendar.getInstance();
        todayDate = AppUtil.packDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DATE));
    }

    /**
     * Fills every text from the intent values, the watchlist item and the stores. The order
     * matters: refreshDetailText sets holdingVolume before refreshTradeEnablement uses it, and
     * loadSellTypes runs before the updaters are posted. refreshCostRows runs last, so it may
     * replace the limit texts in block331 and block332 when the commodity is cached.
     */
    private void refreshViews() {
        WatchlistItem localItem = (WatchlistItem) WiselyNotifySetting.itemMap.get(commodityKey);
        // The commodity must be in Commodity.cacheHolder; its name is used right away.
        Commodity commodity = Commodity.cacheHolder.get(commodityKey);

        // Both branches set the same name, as do the manual-only copies below.
        if (Quadetec.useLocalNames())
            stockName.setText(commodity.getName());
        else
            stockName.setText(commodity.getName());

        if (!hideButtons) {
            if (Quadetec.useLocalNames()) {
                block232Alt.setText(commodity.getName());
                block332Alt.setText(commodity.getName());
            } else {
                block232Alt.setText(commodity.getName());
                block332Alt.setText(commodity.getName());
            }
            block3M0.setText(isLong ? getResources().getString(StringIds.Q98K_Sell) : getResources().getString(StringIds.Q98K_cover));
        }

        // runRefresh only posts TradeViewUpdater; refreshDetailText then recounts the inventory
        // synchronously.
        runRefresh();
        refreshDetailText();
        // Long and short swap the bullish and bearish strings between the entry cells (block233,
        // block234) and the exit cells (block334, block335), and pick different titles.
        if (isLong) {
            block2Title.setText(getResources().getString(StringIds.Q98K_in_inventory));
            block3Title.setText(getResources().getString(StringIds.Q98K_out_inventory));
            title22.setText(getResources().getString(StringIds.PainActionTitle_low));
            title23.setText(getResources().getString(StringIds.PainActionTitle_more_high));
            title24.setText(getResources().getString(StringIds.PainActionTitle_more_low));
            title33.setText(getResources().getString(StringIds.PainActionTitle_high));
            title34.setText(getResources().getString(StringIds.PainActionTitle_more_low));
            title35.setText(getResources().getString(StringIds.PainActionTitle_more_high));

            block233.setText(painBullishValue);
            block234.setText(painBearishValue);
            block334.setText(painBearishValue);
            block335.setText(painBullishValue);

            if (!hideButtons) {
                block2TitleAlt.setText(getResources().getString(StringIds.Q98K_in_inventory));
                block242Alt.setText(getResources().getString(StringIds.Q98K_Buy));
                block3TitleAlt.setText(getResources().getString(StringIds.Q98K_out_inventory));
                block342Alt.setText(getResources().getString(StringIds.Q98K_Sell));
            }
        } else {
            block2Title.setText(getResources().getString(StringIds.Q98K_in_inventory_s));
            block3Title.setText(getResources().getString(StringIds.Q98K_out_inventory_s));
            title22.setText(getResources().getString(StringIds.Q98K_LBL_S));
            title23.setText(getResources().getString(StringIds.PainActionTitle_more_low));
            title24.setText(getResources().getString(StringIds.PainActionTitle_more_high));
            title33.setText(getResources().getString(StringIds.Q98K_LBP_S));
            title34.setText(getResources().getString(StringIds.PainActionTitle_more_high));
            title35.setText(getResources().getString(StringIds.PainActionTitle_more_low));

            block233.setText(painBearishValue);
            block234.setText(painBullishValue);
            block334.setText(painBullishValue);
            block335.setText(painBearishValue);

            if (!hideButtons) {
                block2TitleAlt.setText(getResources().getString(StringIds.Q98K_in_inventory_s));
                block242Alt.setText(getResources().getString(StringIds.Q98K_short));
                block3TitleAlt.setText(getResources().getString(StringIds.Q98K_out_inventory_s));
                block342Alt.setText(getResources().getString(StringIds.Q98K_cover));
            }
        }

        // Auto layout only. The entry price (block231) and exit price (block330) come from the
        // watchlist item; a value of 0 or a string that cannot be parsed blanks the cell and
        // clears its valid flag.
        if (hideButtons) {
            try {
                float bullishValue;
                if (isLong)
                    bullishValue = Float.parseFloat(localItem.getLongManual());
                else
                    bullishValue = Float.parseFloat(localItem.getShortManual());
                if (bullishValue != 0) {
                    block231.setText(PriceFormatter.formatPrice(commodityKey, bullishValue));
                } else {
                    firstFieldValid = false;
                    block231.setText("");
                }
            } catch (Exception localException1) {
                firstFieldValid = false;
                block231.setText("");
            }
            try {
                float bearishValue;
                if (isLong)
                    bearishValue = Float.parseFloat(localItem.getLongManualOut());
                else
                    bearishValue = Float.parseFloat(localItem.getShortManualOut());
                if (bearishValue != 0) {
                    block330.setText(PriceFormatter.formatPrice(commodityKey, bearishValue));
                } else {
                    secondFieldValid = false;
                    block330.setText("");
                }
            } catch (Exception localException1) {
                secondFieldValid = false;
                block330.setText("");
            }
        }

        // Both directions format the limits the same way: two decimals when above zero, otherwise
        // blank.
        if (isLong) {
            if (profitLimit > 0)
                block332.setText(String.format("%.2f", Float.valueOf(profitLimit)));
            else
                block332.setText("");
            if (lossLimit > 0)
                block331.setText(String.format("%.2f", Float.valueOf(lossLimit)));
            else
                block331.setText("");
        } else {
            if (profitLimit > 0)
                block332.setText(String.format("%.2f", Float.valueOf(profitLimit)));
            else
                block332.setText("");
            if (lossLimit > 0)
                block331.setText(String.format("%.2f", Float.valueOf(lossLimit)));
            else
                block331.setText("");
        }

        // Long shows the stop string on the entry side and the gain string on the exit side; short
        // does the reverse.
        block232.setText(isLong ? painStopValue : painGainValue);
        block333.setText(isLong ? painGainValue : painStopValue);
        block231.setTextColor(hideButtons ? Color.BLACK : Color.WHITE);
        block232.setTextColor(Color.WHITE);
        block233.setTextColor(Color.WHITE);
        block234.setTextColor(Color.WHITE);
        block331.setTextColor(ChartColors.downColor);
        block332.setTextColor(ChartColors.upColor);
        block333.setTextColor(Color.WHITE);
        block334.setTextColor(Color.WHITE);
        block335.setTextColor(Color.WHITE);

        // Only one of these changes anything, since each checks hideButtons.
        updateAutoValues();
        updateManualValues();

        // Sell types are loaded before the updaters are posted, so they see current values.
        loadSellTypes(commodityKey);

        refreshTradeEnablement();
        updateTradeStatus();
        updateTradeView();

        // Hides the exit and entry volume cells whose price string is empty. Which string is
        // checked again depends on the direction.
        if (!isLong ? painBearishValue.equals("") : painBullishValue.equals(""))
            block345.setVisibility(View.INVISIBLE);

        if (isLong ? painBearishValue.equals("") : painBullishValue.equals(""))
            block344.setVisibility(View.INVISIBLE);

        if (isLong ? painGainValue.equals("") : painStopValue.equals(""))
            block343.setVisibility(View.INVISIBLE);

        if (profitLimit <= 0)
            block342.setVisibility(View.INVISIBLE);

        if (lossLimit <= 0)
            block341.setVisibility(View.INVISIBLE);

        if (isLong ? painBearishValue.equals("") : painBullishValue.equals(""))
            block244.setVisibility(View.INVISIBLE);

        if (isLong ? painBullishValue.equals("") : painBearishValue.equals(""))
            block243.setVisibility(View.INVISIBLE);

        if (isLong ? painStopValue.equals("") : painGainValue.equals(""))
            block242.setVisibility(View.INVISIBLE);

        // Position data must be loaded before refreshCostRows reads the costs.
        loadPositionData();
        refreshCostRows();
    }

    /**
     * Recalculates the inventory cell, holdingVolume and netTotal through calcProfitText, and
     * shows the total in the overage cell.
     */
    final void refreshDetailText() {
        String profitString = calcProfitText(getBaseContext(), todayDate, "stockmanage_details", isLong ? 0 : 1);
        overage.setText(profitString);
    }

    /**
     * Auto mode only. Reloads the volumes into tradeSettings, shows them in the entry cells
     * (block241–244) and exit cells (block340–345), colours each cell by whether its value is 0,
     * and copies the values into the volume fields.
     */
    final void updateAutoValues() {
        if (hideButtons) {
            Object suggestionText = getResources().getString(StringIds.pieces_of);
            loadVolumeSettings(commodityKey, isLong);
            // Inside this method, the int locals painGainValue, painStopValue, painBullishValue
            // and painBearishValue shadow the String fields of the same names. The cast chain
            // relies on loadVolumeSettings having just stored a map for this direction.
            int profitValue = ((Integer) ((HashMap) ((HashMap) tradeSettings.get(commodityKey)).get(isLong ? "long" : "short")).get("volume_Profit")).intValue();
            int lossValue = ((Integer) ((HashMap) ((HashMap) tradeSettings.get(commodityKey)).get(isLong ? "long" : "short")).get("volume_Loss")).intValue();
            int painGainValue = ((Integer) ((HashMap) ((HashMap) tradeSettings.get(commodityKey)).get(isLong ? "long" : "short")).get("volume_painGainValue")).intValue();
            int painStopValue = ((Integer) ((HashMap) ((HashMap) tradeSettings.get(commodityKey)).get(isLong ? "long" : "short")).get("volume_painStopValue")).intValue();
            int painBullishValue = ((Integer) ((HashMap) ((HashMap) tradeSettings.get(commodityKey)).get(isLong ? "long" : "short")).get("volume_painBullish")).intValue();
            int painBearishValue = ((Integer) ((HashMap) ((HashMap) tradeSettings.get(commodityKey)).get(isLong ? "long" : "short")).get("volume_painBearish")).intValue();
            int painBullishOutValue = ((Integer) ((HashMap) ((HashMap) tradeSettings.get(commodityKey)).get(isLong ? "long" : "short")).get("volume_painBullish_out")).intValue();
            int painBearishOutValue = ((Integer) ((HashMap) ((HashMap) tradeSettings.get(commodityKey)).get(isLong ? "long" : "short")).get("volume_painBearish_out")).intValue();
            int prePriceValue = ((Integer) ((HashMap) ((HashMap) tradeSettings.get(commodityKey)).get(isLong ? "long" : "short")).get("volume_prePrice")).intValue();
            int prePriceOutValue = ((Integer) ((HashMap) ((HashMap) tradeSettings.get(commodityKey)).get(isLong ? "long" : "short")).get("volume_prePrice_out")).intValue();

            // 0 shows the placeholder, -999 means all, negative values are percentages
            block340.setText((new StringBuilder()).append(isLong
                    ? prePriceOutValue == 0 ? suggestionText
                    : prePriceOutValue == -999 ? (Object) getResources().getString(StringIds.portfolio_all)
                    : prePriceOutValue < 0 ? (Object) (new StringBuilder(String.valueOf(-prePriceOutValue))).append("%").toString()
                    : (Object) Integer.valueOf(prePriceOutValue)
                    : prePriceOutValue == 0 ? suggestionText
                    : prePriceOutValue == -999 ? (Object) getResources().getString(StringIds.portfolio_all)
                    : prePriceOutValue < 0 ? (Object) (new StringBuilder(String.valueOf(-prePriceOutValue))).append("%").toString()
                    : (Object) Integer.valueOf(prePriceOutValue)).toString());
            // Entry cells show only the placeholder or the plain number; the "all" and percentage
            // forms appear only in the exit cells.
            block241.setText((new StringBuilder()).append(prePriceValue == 0 ? suggestionText : Integer.valueOf(prePriceValue)).toString());
            block242.setText((new StringBuilder()).append(isLong ? painStopValue == 0 ? suggestionText : Integer.valueOf(painStopValue)
                    : painGainValue == 0 ? suggestionText : Integer.valueOf(painGainValue)).toString());
            block243.setText((new StringBuilder()).append(isLong ? painBullishValue == 0 ? suggestionText : Integer.valueOf(painBullishValue)
                    : painBearishValue == 0 ? suggestionText : Integer.valueOf(painBearishValue)).toString());
            block244.setText((new StringBuilder()).append(!isLong ? painBullishValue == 0 ? suggestionText : Integer.valueOf(painBullishValue)
                    : painBearishValue == 0 ? suggestionText : Integer.valueOf(painBearishValue)).toString());
            block341.setText((new StringBuilder()).append(lossValue == 0 ? suggestionText
                    : lossValue == -999 ? (Object) getResources().getString(StringIds.portfolio_all)
                    : lossValue < 0 ? (Object) (new StringBuilder(String.valueOf(-lossValue))).append("%").toString()
                    : (Object) Integer.valueOf(lossValue)).toString());
            block342.setText((new StringBuilder()).append(profitValue == 0 ? suggestionText
                    : profitValue == -999 ? (Object) getResources().getString(StringIds.portfolio_all)
                    : profitValue < 0 ? (Object) (new StringBuilder(String.valueOf(-profitValue))).append("%").toString()
                    : (Object) Integer.valueOf(profitValue)).toString());
            block343.setText((new StringBuilder()).append(isLong
                    ? painGainValue == 0 ? suggestionText
                    : painGainValue == -999 ? (Object) getResources().getString(StringIds.portfolio_all)
                    : painGainValue < 0 ? (Object) (new StringBuilder(String.valueOf(-painGainValue))).append("%").toString()
                    : (Object) Integer.valueOf(painGainValue)
                    : painStopValue == 0 ? suggestionText
                    : painStopValue == -999 ? (Object) getResources().getString(StringIds.portfolio_all)
                    : painStopValue < 0 ? (Object) (new StringBuilder(String.valueOf(-painStopValue))).append("%").toString()
                    : (Object) Integer.valueOf(painStopValue)).toString());
            block344.setText((new StringBuilder()).append(isLong
                    ? painBearishOutValue == 0 ? suggestionText
                    : painBearishOutValue == -999 ? (Object) getResources().getString(StringIds.portfolio_all)
                    : painBearishOutValue < 0 ? (Object) (new StringBuilder(String.valueOf(-painBearishOutValue))).append("%").toString()
                    : (Object) Integer.valueOf(painBearishOutValue)
                    : painBullishOutValue == 0 ? suggestionText
                    : painBullishOutValue == -999 ? (Object) getResources().getString(StringIds.portfolio_all)
                    : painBullishOutValue < 0 ? (Object) (new StringBuilder(String.valueOf(-painBullishOutValue))).append("%").toString()
                    : (Object) Integer.valueOf(painBullishOutValue)).toString());
            // block345 is built last because it reuses suggestionText, which is replaced only when
            // its rule is set. Long reads painBullishOutValue and short reads painBearishOutValue.
            StringBuilder builder = new StringBuilder();
            if (!isLong) {
                if (painBearishOutValue != 0) {
                    if (painBearishOutValue == -999) {
                        suggestionText = getResources().getString(StringIds.portfolio_all);
                    } else if (painBearishOutValue < 0) {
                        suggestionText = (new StringBuilder(String.valueOf(-painBearishOutValue))).append("%").toString();
                    } else {
                        suggestionText = Integer.valueOf(painBearishOutValue);
                    }
                }
            } else if (painBullishOutValue != 0) {
                if (painBullishOutValue == -999) {
                    suggestionText = getResources().getString(StringIds.portfolio_all);
                } else if (painBullishOutValue < 0) {
                    suggestionText = (new StringBuilder(String.valueOf(-painBullishOutValue))).append("%").toString();
                } else {
                    suggestionText = Integer.valueOf(painBullishOutValue);
                }
            }
            block345.setText(builder.append(suggestionText).toString());

            // A value of 0 shows the placeholder in grey; any set value is black.
            block340.setTextColor(prePriceOutValue == 0 ? getResources().getColor(ColorResources.gray) : Color.BLACK);
            block241.setTextColor(prePriceValue == 0 ? getResources().getColor(ColorResources.gray) : Color.BLACK);
            block242.setTextColor(isLong ? painStopValue == 0 ? getResources().getColor(ColorResources.gray) : Color.BLACK
                    : painGainValue == 0 ? getResources().getColor(ColorResources.gray) : Color.BLACK);
            block243.setTextColor(isLong ? painBullishValue == 0 ? getResources().getColor(ColorResources.gray) : Color.BLACK
                    : painBearishValue == 0 ? getResources().getColor(ColorResources.gray) : Color.BLACK);
            block244.setTextColor(!isLong ? painBullishValue == 0 ? getResources().getColor(ColorResources.gray) : Color.BLACK
                    : painBearishValue == 0 ? getResources().getColor(ColorResources.gray) : Color.BLACK);
            block341.setTextColor(lossValue == 0 ? getResources().getColor(ColorResources.gray) : Color.BLACK);
            block342.setTextColor(profitValue == 0 ? getResources().getColor(ColorResources.gray) : Color.BLACK);
            block343.setTextColor(isLong ? painGainValue == 0 ? getResources().getColor(ColorResources.gray) : Color.BLACK
                    : painStopValue == 0 ? getResources().getColor(ColorResources.gray) : Color.BLACK);
            block344.setTextColor(isLong ? painBearishOutValue == 0 ? getResources().getColor(ColorResources.gray) : Color.BLACK
                    : painBullishOutValue == 0 ? getResources().getColor(ColorResources.gray) : Color.BLACK);
            block345.setTextColor(!isLong
                    ? painBearishOutValue == 0 ? getResources().getColor(ColorResources.gray) : Color.BLACK
                    : painBullishOutValue == 0 ? getResources().getColor(ColorResources.gray) : Color.BLACK);

            // The fields now hold what is shown, so a later save writes back the same values.
            profitVolume = profitValue;
            lossVolume = lossValue;
            painGainVolume = painGainValue;
            painStopVolume = painStopValue;
            painBullishVolume = painBullishValue;
            painBearishVolume = painBearishValue;
            painBullishOutVolume = painBullishOutValue;
            painBearishOutVolume = painBearishOutValue;
            prePriceVolume = prePriceValue;
            prePriceOutVolume = prePriceOutValue;
        }
    }

    /**
     * Manual counterpart of updateAutoValues, using the "m_" preferences. Here block340 shows the
     * plain prePrice_out number, and the block345 text reads painBullishOutValue for long and
     * painBearishValue for short.
     */
    final void updateManualValues() {
        if (!hideButtons) {
            Object suggestionText = getResources().getString(StringIds.pieces_of);
            loadManualVolumeSettings(commodityKey, isLong);
            int profitValue = ((Integer) ((HashMap) ((HashMap) tradeSettings.get(commodityKey)).get(isLong ? "long" : "short")).get("volume_Profit")).intValue();
            int lossValue = ((Integer) ((HashMap) ((HashMap) tradeSettings.get(commodityKey)).get(isLong ? "long" : "short")).get("volume_Loss")).intValue();
            int painGainValue = ((Integer) ((HashMap) ((HashMap) tradeSettings.get(commodityKey)).get(isLong ? "long" : "short")).get("volume_painGainValue")).intValue();
            int painStopValue = ((Integer) ((HashMap) ((HashMap) tradeSettings.get(commodityKey)).get(isLong ? "long" : "short")).get("volume_painStopValue")).intValue();
            int painBullishValue = ((Integer) ((HashMap) ((HashMap) tradeSettings.get(commodityKey)).get(isLong ? "long" : "short")).get("volume_painBullish")).intValue();
            int painBearishValue = ((Integer) ((HashMap) ((HashMap) tradeSettings.get(commodityKey)).get(isLong ? "long" : "short")).get("volume_painBearish")).intValue();
            int painBullishOutValue = ((Integer) ((HashMap) ((HashMap) tradeSettings.get(commodityKey)).get(isLong ? "long" : "short")).get("volume_painBullish_out")).intValue();
            int painBearishOutValue = ((Integer) ((HashMap) ((HashMap) tradeSettings.get(commodityKey)).get(isLong ? "long" : "short")).get("volume_painBearish_out")).intValue();
            int prePriceValue = ((Integer) ((HashMap) ((HashMap) tradeSettings.get(commodityKey)).get(isLong ? "long" : "short")).get("volume_prePrice")).intValue();
            int prePriceOutValue = ((Integer) ((HashMap) ((HashMap) tradeSettings.get(commodityKey)).get(isLong ? "long" : "short")).get("volume_prePrice_out")).intValue();

            block241.setText((new StringBuilder()).append(prePriceValue == 0 ? suggestionText : Integer.valueOf(prePriceValue)).toString());
            block242.setText((new StringBuilder()).append(isLong ? painStopValue == 0 ? suggestionText : Integer.valueOf(painStopValue)
                    : painGainValue == 0 ? suggestionText : Integer.valueOf(painGainValue)).toString());
            block243.setText((new StringBuilder()).append(isLong ? painBullishValue == 0 ? suggestionText : Integer.valueOf(painBullishValue)
                    : painBearishValue == 0 ? suggestionText : Integer.valueOf(painBearishValue)).toString());
            block244.setText((new StringBuilder()).append(!isLong ? painBullishValue == 0 ? suggestionText : Integer.valueOf(painBullishValue)
                    : painBearishValue == 0 ? suggestionText : Integer.valueOf(painBearishValue)).toString());
            block340.setText((new StringBuilder()).append(prePriceOutValue == 0 ? suggestionText : Integer.valueOf(prePriceOutValue)).toString());
            block341.setText((new StringBuilder()).append(lossValue == 0 ? suggestionText
                    : lossValue == -999 ? (Object) getResources().getString(StringIds.portfolio_all)
                    : lossValue < 0 ? (Object) (new StringBuilder(String.valueOf(-lossValue))).append("%").toString()
                    : (Object) Integer.valueOf(lossValue)).toString());
            block342.setText((new StringBuilder()).append(profitValue == 0 ? suggestionText
                    : profitValue == -999 ? (Object) getResources().getString(StringIds.portfolio_all)
                    : profitValue < 0 ? (Object) (new StringBuilder(String.valueOf(-profitValue))).append("%").toString()
                    : (Object) Integer.valueOf(profitValue)).toString());
            block343.setText((new StringBuilder()).append(isLong
                    ? painGainValue == 0 ? suggestionText
                    : painGainValue == -999 ? (Object) getResources().getString(StringIds.portfolio_all)
                    : painGainValue < 0 ? (Object) (new StringBuilder(String.valueOf(-painGainValue))).append("%").toString()
                    : (Object) Integer.valueOf(painGainValue)
                    : painStopValue == 0 ? suggestionText
                    : painStopValue == -999 ? (Object) getResources().getString(StringIds.portfolio_all)
                    : painStopValue < 0 ? (Object) (new StringBuilder(String.valueOf(-painStopValue))).append("%").toString()
                    : (Object) Integer.valueOf(painStopValue)).toString());
            block344.setText((new StringBuilder()).append(isLong
                    ? painBearishOutValue == 0 ? suggestionText
                    : painBearishOutValue == -999 ? (Object) getResources().getString(StringIds.portfolio_all)
                    : painBearishOutValue < 0 ? (Object) (new StringBuilder(String.valueOf(-painBearishOutValue))).append("%").toString()
                    : (Object) Integer.valueOf(painBearishOutValue)
                    : painBullishOutValue == 0 ? suggestionText
                    : painBullishOutValue == -999 ? (Object) getResources().getString(StringIds.portfolio_all)
                    : painBullishOutValue < 0 ? (Object) (new StringBuilder(String.valueOf(-painBullishOutValue))).append("%").toString()
                    : (Object) Integer.valueOf(painBullishOutValue)).toString());
            // As in updateAutoValues, suggestionText still holds the placeholder when the chosen
            // rule is 0.
            StringBuilder builder = new StringBuilder();
            if (!isLong) {
                if (painBearishValue != 0) {
                    if (painBearishValue == -999) {
                        suggestionText = getResources().getString(StringIds.portfolio_all);
                    } else if (painBearishValue < 0) {
                        suggestionText = (new StringBuilder(String.valueOf(-painBearishValue))).append("%").toString();
                    } else {
                        suggestionText = Integer.valueOf(painBearishValue);
                    }
                }
            } else if (painBullishOutValue != 0) {
                if (painBullishOutValue == -999) {
                    suggestionText = getResources().getString(StringIds.portfolio_all);
                } else if (painBullishOutValue < 0) {
                    suggestionText = (new StringBuilder(String.valueOf(-painBullishOutValue))).append("%").toString();
                } else {
                    suggestionText = Integer.valueOf(painBullishOutValue);
                }
            }
            block345.setText(builder.append(suggestionText).toString());

            block241.setTextColor(prePriceValue == 0 ? getResources().getColor(ColorResources.gray) : Color.BLACK);
            block242.setTextColor(isLong ? painStopValue == 0 ? getResources().getColor(ColorResources.gray) : Color.BLACK
                    : painGainValue == 0 ? getResources().getColor(ColorResources.gray) : Color.BLACK);
            block243.setTextColor(isLong ? painBullishValue == 0 ? getResources().getColor(ColorResources.gray) : Color.BLACK
                    : painBearishValue == 0 ? getResources().getColor(ColorResources.gray) : Color.BLACK);
            block244.setTextColor(!isLong ? painBullishValue == 0 ? getResources().getColor(ColorResources.gray) : Color.BLACK
                    : painBearishValue == 0 ? getResources().getColor(ColorResources.gray) : Color.BLACK);
            block340.setTextColor(prePriceOutValue == 0 ? getResources().getColor(ColorResources.gray) : Color.BLACK);
            block341.setTextColor(lossValue == 0 ? getResources().getColor(ColorResources.gray) : Color.BLACK);
            block342.setTextColor(profitValue == 0 ? getResources().getColor(ColorResources.gray) : Color.BLACK);
            block343.setTextColor(isLong ? painGainValue == 0 ? getResources().getColor(ColorResources.gray) : Color.BLACK
                    : painStopValue == 0 ? getResources().getColor(ColorResources.gray) : Color.BLACK);
            block344.setTextColor(isLong ? painBearishOutValue == 0 ? getResources().getColor(ColorResources.gray) : Color.BLACK
                    : painBullishOutValue == 0 ? getResources().getColor(ColorResources.gray) : Color.BLACK);
            block345.setTextColor(!isLong
                    ? painBearishValue == 0 ? getResources().getColor(ColorResources.gray) : Color.BLACK
                    : painBullishValue == 0 ? getResources().getColor(ColorResources.gray) : Color.BLACK);

            profitVolume = profitValue;
            lossVolume = lossValue;
            painGainVolume = painGainValue;
            painStopVolume = painStopValue;
            painBullishVolume = painBullishValue;
            painBearishVolume = painBearishValue;
            painBullishOutVolume = painBullishOutValue;
            painBearishOutVolume = painBearishOutValue;
            prePriceVolume = prePriceValue;
            prePriceOutVolume = prePriceOutValue;
        }
    }

    /**
     * Sets the buy labels to buy or short by direction. Auto mode hides three buy buttons and
     * shows block3Manual; manual mode shows them and block3Auto instead. buyBtn2 keeps its
     * visibility in both modes.
     */
    private void updateModeViews() {
        // set button
        buyBtnG.setText(isLong ? getResources().getString(StringIds.Q98K_Buy) : getResources().getString(StringIds.Q98K_short));
        buyBtn1.setText(isLong ? getResources().getString(StringIds.Q98K_Buy) : getResources().getString(StringIds.Q98K_short));
        buyBtn3.setText(isLong ? getResources().getString(StringIds.Q98K_Buy) : getResources().getString(StringIds.Q98K_short));
        buyBtn2.setText(isLong ? getResources().getString(StringIds.Q98K_Buy) : getResources().getString(StringIds.Q98K_short));
        if (hideButtons) {
            buyBtnG.setVisibility(View.INVISIBLE);
            buyBtn1.setVisibility(View.INVISIBLE);
            buyBtn3.setVisibility(View.INVISIBLE);
            block3Manual.setVisibility(View.VISIBLE);
            block3Auto.setVisibility(View.GONE);
            subject.setText(getResources().getString(StringIds.Q98K_auto_trade));
        } else {
            buyBtnG.setVisibility(View.VISIBLE);
            buyBtn1.setVisibility(View.VISIBLE);
            buyBtn3.setVisibility(View.VISIBLE);
            block3Manual.setVisibility(View.GONE);
            block3Auto.setVisibility(View.VISIBLE);
            subject.setText(getResources().getString(StringIds.Q98K_man_trade));
        }
    }

    /**
     * The notice shown when the planned volume costs more than the balance left (netTotal).
     */
    final void showLimitAlert() {
        NumberFormats.showNoticeDialog(activity, getResources().getString(StringIds.stockmanage_portfolio_management_add_to_portfolio),
                getResources().getString(StringIds.Q98K_Over_Limit));
    }

    /**
     * The notice shown when a manual trade costs more than the cash left.
     */
    final void showInsufficientFundsDialog() {
        NumberFormats.showNoticeDialog(activity, getResources().getString(StringIds.stockmanage_portfolio_management_add_to_portfolio),
                getResources().getString(StringIds.stockmanage_portfolio_management_AlertDialog_Message_cash));
    }

    final void runRefresh() {
        runOnUiThread(new TradeViewUpdater(this));
    }

    /**
     * Static bridge so helper classes can colour a price view through the private
     * colorTradeValue2.
     */
    static void colorTradeValue(
            Q98_ActionPlan_Trade actionPlan,
            QuoteData quoteData,
            TextView textView,
            int defaultColor) {
        actionPlan.colorTradeValue2(quoteData, textView, defaultColor);
    }

    /**
     * A last price of 0 shows blue text on ChartColors.noColor. A last price equal to the limit-up
     * or limit-down price gets white text on the up or down colour. Otherwise the background is
     * cleared and the text takes defaultColor, or ChartColors.colorForDelta of high, limits and
     * last when defaultColor is 0.
     */
    private void colorTradeValue2(QuoteData quoteData2,
                                  TextView textView, int defaultColor) {
        float last = quoteData2.getLastPrice();
        if (last == 0) {
            textView.setTextColor(Color.BLUE);
            textView.setBackgroundColor(ChartColors.noColor);
            return;
        }

        float high = quoteData2.getHighPrice();
        float limitUp = quoteData2.getLimitUpPrice();
        float limitDown = quoteData2.getLimitDownPrice();
        // The exact float comparison matches only when last equals the limit price as stored.
        if (last == limitUp) {
            textView.setTextColor(Color.WHITE);
            textView.setBackgroundColor(ChartColors.upColor);
        } else if (last == limitDown) {
            textView.setTextColor(Color.WHITE);
            textView.setBackgroundColor(ChartColors.downColor);
        } else {
            textView.setBackgroundColor(0);
            textView.setTextColor(defaultColor == 0 ? ChartColors
                    .colorForDelta(high, limitUp, limitDown, last)
                    : defaultColor);
        }
    }

    /**
     * Looks up every view. Views found inside the !hideButtons blocks exist only in the manual
     * layout and stay null in auto mode; the linear_block_3_3_* views exist only in the auto
     * layout. Later code must therefore use the same mode checks.
     */
    private void findViews() {
        subject = (TextView) findViewById(ResourceIds2.subject);
        stockName = (FontFitTextView) findViewById(ResourceIds2.stock_name);
        stockPrice = (FontFitTextView) findViewById(ResourceIds2.stock_price);
        stockPriceDiff = (FontFitTextView) findViewById(ResourceIds2.stock_price_diff);
        stockPriceDiffPercent = (FontFitTextView) findViewById(ResourceIds2.stock_price_diff_per);
        stockPrice = (FontFitTextView) findViewById(ResourceIds2.stock_price);
        blockQuoted = (LinearLayout) findViewById(ResourceIds2.block_quoted);
        block11 = (LinearLayout) findViewById(ResourceIds2.block_1_1);
        block12 = (LinearLayout) findViewById(ResourceIds2.block_1_2);
        block231 = (FontFitTextView) findViewById(ResourceIds2.block_2_3_1);
        block232 = (FontFitTextView) findViewById(ResourceIds2.block_2_3_2);
        block233 = (FontFitTextView) findViewById(ResourceIds2.block_2_3_3);
        block234 = (FontFitTextView) findViewById(ResourceIds2.block_2_3_4);
        block341 = (FontFitTextView) findViewById(ResourceIds2.block_3_4_1);
        block342 = (FontFitTextView) findViewById(ResourceIds2.block_3_4_2);
        block343 = (FontFitTextView) findViewById(ResourceIds2.block_3_4_3);
        block344 = (FontFitTextView) findViewById(ResourceIds2.block_3_4_4);
        block345 = (FontFitTextView) findViewById(ResourceIds2.block_3_4_5);
        linearLayout11 = (LinearLayout) findViewById(ResourceIds2.LinearLayout1_1);
        linearLayout12 = (LinearLayout) findViewById(ResourceIds2.LinearLayout1_2);
        linearInventory = (LinearLayout) findViewById(ResourceIds2.linearInventory);
        linearOverage = (LinearLayout) findViewById(ResourceIds2.linearOverage);
        listHeadScroll1 = (ListViewHeadScroll) findViewById(ResourceIds2.listViewHeadScroll1);
        listHeadScroll2 = (ListViewHeadScroll) findViewById(ResourceIds2.listViewHeadScroll2);
        listHeadScroll3 = (ListViewHeadScroll) findViewById(ResourceIds2.listViewHeadScroll3);
        linearLayout21 = (LinearLayout) findViewById(ResourceIds2.LinearLayout2_1);
        linearLayout22 = (LinearLayout) findViewById(ResourceIds2.LinearLayout2_2);
        linearLayout23 = (LinearLayout) findViewById(ResourceIds2.LinearLayout2_3);
        linearLayout24 = (LinearLayout) findViewById(ResourceIds2.LinearLayout2_4);
        block31 = (LinearLayout) findViewById(ResourceIds2.block_3_1);
        block21 = (LinearLayout) findViewById(ResourceIds2.block_2_1);
        block23 = (LinearLayout) findViewById(ResourceIds2.block_2_3);
        block22 = (LinearLayout) findViewById(ResourceIds2.block_2_2);
        block32 = (LinearLayout) findViewById(ResourceIds2.block_3_2);
        block33 = (LinearLayout) findViewById(ResourceIds2.block_3_3);
        block34 = (LinearLayout) findViewById(ResourceIds2.block_3_4);
        block3Manual = (LinearLayout) findViewById(ResourceIds2.block_3_maunal);
        block3Auto = (LinearLayout) findViewById(ResourceIds2.block_3_Auto);
        buyBoxG = (LinearLayout) findViewById(ResourceIds2.block_2_3_V1);
        buyBox1 = (LinearLayout) findViewById(ResourceIds2.block_2_3_V2);
        buyBox2 = (LinearLayout) findViewById(ResourceIds2.block_2_3_V3);
        sellBox2 = (LinearLayout) findViewById(ResourceIds2.block_2_3_V4);
        block23V1In = (LinearLayout) findViewById(ResourceIds2.block_2_3_V1IN);
        block340 = (FontFitTextView) findViewById(ResourceIds2.block_3_4_0);
        block3Scroll = (HorizontalScrollView) findViewById(ResourceIds2.block_3_ScrollView);
        if (!hideButtons) {
            block23V1Alt = (LinearLayout) findViewById(ResourceIds2.block_2_3_V1_);
            block23V2Alt = (LinearLayout) findViewById(ResourceIds2.block_2_3_V2_);
            block23V3Alt = (LinearLayout) findViewById(ResourceIds2.block_2_3_V3_);
            block242Alt = (FontFitTextView) findViewById(ResourceIds2.block_2_4_2_);
            block243Alt = (FontFitTextView) findViewById(ResourceIds2.block_2_4_3_);
            block232Alt = (FontFitTextView) findViewById(ResourceIds2.block_2_3_2_);
            block233Alt = (FontFitTextView) findViewById(ResourceIds2.block_2_3_3_);
            block252Alt = (FontFitTextView) findViewById(ResourceIds2.block_2_5_2_);
            block262Alt = (FontFitTextView) findViewById(ResourceIds2.block_2_6_2_);
            block272Alt = (FontFitTextView) findViewById(ResourceIds2.block_2_7_2_);
            block282Alt = (FontFitTextView) findViewById(ResourceIds2.block_2_8_2_);
            block253Alt = (Button) findViewById(ResourceIds2.block_2_5_3_);
            block2Order = (LinearLayout) findViewById(ResourceIds2.block_2_order);
            block231Alt = (FontFitTextView) findViewById(ResourceIds2.block_2_3_1_);
            block241Alt = (FontFitTextView) findViewById(ResourceIds2.block_2_4_1_);
            block251Alt = (FontFitTextView) findViewById(ResourceIds2.block_2_5_1_);
            block261Alt = (FontFitTextView) findViewById(ResourceIds2.block_2_6_1_);
            block271Alt = (FontFitTextView) findViewById(ResourceIds2.block_2_7_1_);
            block331Alt = (FontFitTextView) findViewById(ResourceIds2.block_3_3_1_);
            block341Alt = (FontFitTextView) findViewById(ResourceIds2.block_3_4_1_);
            block351Alt = (FontFitTextView) findViewById(ResourceIds2.block_3_5_1_);
            block361Alt = (FontFitTextView) findViewById(ResourceIds2.block_3_6_1_);
            block371Alt = (FontFitTextView) findViewById(ResourceIds2.block_3_7_1_);
            block3M0 = (FontFitTextView) findViewById(ResourceIds2.block_3_m_0);
            linearLayout21Alt = (LinearLayout) findViewById(ResourceIds2.LinearLayout2_1_);
            linearLayout22Alt = (LinearLayout) findViewById(ResourceIds2.LinearLayout2_2_);
            linearLayout31Alt = (LinearLayout) findViewById(ResourceIds2.LinearLayout3_1_);
            linearLayout32Alt = (LinearLayout) findViewById(ResourceIds2.LinearLayout3_2_);
            block33V1Alt = (LinearLayout) findViewById(ResourceIds2.block_3_3_V1_);
            block33V2Alt = (LinearLayout) findViewById(ResourceIds2.block_3_3_V2_);
            block33V3Alt = (LinearLayout) findViewById(ResourceIds2.block_3_3_V3_);
            block3Order = (LinearLayout) findViewById(ResourceIds2.block_3_order);
            block342Alt = (FontFitTextView) findViewById(ResourceIds2.block_3_4_2_);
            block343Alt = (FontFitTextView) findViewById(ResourceIds2.block_3_4_3_);
            block332Alt = (FontFitTextView) findViewById(ResourceIds2.block_3_3_2_);
            block333Alt = (FontFitTextView) findViewById(ResourceIds2.block_3_3_3_);
            block352Alt = (FontFitTextView) findViewById(ResourceIds2.block_3_5_2_);
            block362Alt = (FontFitTextView) findViewById(ResourceIds2.block_3_6_2_);
            block372Alt = (FontFitTextView) findViewById(ResourceIds2.block_3_7_2_);
            block382Alt = (FontFitTextView) findViewById(ResourceIds2.block_3_8_2_);
            block353Alt = (Button) findViewById(ResourceIds2.block_3_5_3_);
            block3Order = (LinearLayout) findViewById(ResourceIds2.block_3_order);
        }
        block32Simulation = (RelativeLayout) findViewById(ResourceIds2.block_3_2_simulation);
        block3Scroll = (HorizontalScrollView) findViewById(ResourceIds2.block_3_ScrollView);
        scrollImage = (ImageView) findViewById(ResourceIds2.image_scroll);
        block2 = (LinearLayout) findViewById(ResourceIds2.block_2);
        block3 = (LinearLayout) findViewById(ResourceIds2.block_3);
        linearLayout30 = (LinearLayout) findViewById(ResourceIds2.LinearLayout3_0);
        linearLayout31 = (LinearLayout) findViewById(ResourceIds2.LinearLayout3_1);
        linearLayout32 = (LinearLayout) findViewById(ResourceIds2.LinearLayout3_2);
        linearLayout33 = (LinearLayout) findViewById(ResourceIds2.LinearLayout3_3);
        linearLayout34 = (LinearLayout) findViewById(ResourceIds2.LinearLayout3_4);
        linearLayout35 = (LinearLayout) findViewById(ResourceIds2.LinearLayout3_5);
        coverBoxG = (LinearLayout) findViewById(ResourceIds2.linear_block_3_4_1);
        sellBoxG = (LinearLayout) findViewById(ResourceIds2.linear_block_3_4_2);
        sellBox1 = (LinearLayout) findViewById(ResourceIds2.linear_block_3_4_3);
        sellBox3 = (LinearLayout) findViewById(ResourceIds2.linear_block_3_4_4);
        buyBox3 = (LinearLayout) findViewById(ResourceIds2.linear_block_3_4_5);
        buyBoxH = (LinearLayout) findViewById(ResourceIds2.linear_block_3_4_0);
        if (!hideButtons) {
            block21Alt = (LinearLayout) findViewById(ResourceIds2.block_2_1_);
            block22Alt = (LinearLayout) findViewById(ResourceIds2.block_2_2_);
            block2Alt = (LinearLayout) findViewById(ResourceIds2.block_2_);
            block3Alt = (LinearLayout) findViewById(ResourceIds2.block_3_);
            block31Alt = (LinearLayout) findViewById(ResourceIds2.block_3_1_);
            block32Alt = (LinearLayout) findViewById(ResourceIds2.block_3_2_);
            linearBlock3Auto0 = (LinearLayout) findViewById(ResourceIds2.linear_block_3_Auto_0);
            linearBlock3Auto1 = (LinearLayout) findViewById(ResourceIds2.linear_block_3_Auto_1);
            linearBlock3Auto2 = (LinearLayout) findViewById(ResourceIds2.linear_block_3_Auto_2);
            linearBlock3Auto3 = (LinearLayout) findViewById(ResourceIds2.linear_block_3_Auto_3);
            linearBlock3Auto4 = (LinearLayout) findViewById(ResourceIds2.linear_block_3_Auto_4);
            linearBlock3Auto5 = (LinearLayout) findViewById(ResourceIds2.linear_block_3_Auto_5);
            block3TitleAlt = (TextView) findViewById(ResourceIds2.block3_title_);
            block2TitleAlt = (TextView) findViewById(ResourceIds2.block2_title_);
            btnBlock2Order = (Button) findViewById(ResourceIds2.btn_block_2_order);
            btnBlock3Order = (Button) findViewById(ResourceIds2.btn_block_3_order);
        } else {
            linearBlock330 = (LinearLayout) findViewById(ResourceIds2.linear_block_3_3_0);
            linearBlock331 = (LinearLayout) findViewById(ResourceIds2.linear_block_3_3_1);
            linearBlock332 = (LinearLayout) findViewById(ResourceIds2.linear_block_3_3_2);
            linearBlock333 = (LinearLayout) findViewById(ResourceIds2.linear_block_3_3_3);
            linearBlock334 = (LinearLayout) findViewById(ResourceIds2.linear_block_3_3_4);
            linearBlock335 = (LinearLayout) findViewById(ResourceIds2.linear_block_3_3_5);
        }
        block241 = (FontFitTextView) findViewById(ResourceIds2.block_2_4_1);
        block242 = (FontFitTextView) findViewById(ResourceIds2.block_2_4_2);
        block243 = (FontFitTextView) findViewById(ResourceIds2.block_2_4_3);
        block244 = (FontFitTextView) findViewById(ResourceIds2.block_2_4_4);
        buyBtnG = (Button) findViewById(ResourceIds2.block_2_5_1);
        buyBtn1 = (Button) findViewById(ResourceIds2.block_2_5_2);
        buyBtn3 = (Button) findViewById(ResourceIds2.block_2_5_3);
        buyBtn2 = (Button) findViewById(ResourceIds2.block_2_5_4);
        block3Manual1 = (Button) findViewById(ResourceIds2.block_3_maunal_1);
        coverBtnG = (FontFitTextView) findViewById(ResourceIds2.block_3_m_1);
        sellBtnG = (FontFitTextView) findViewById(ResourceIds2.block_3_m_2);
        sellBtn1 = (FontFitTextView) findViewById(ResourceIds2.block_3_m_3);
        sellBtn2 = (FontFitTextView) findViewById(ResourceIds2.block_3_m_4);
        sellBtn3 = (FontFitTextView) findViewById(ResourceIds2.block_3_m_5);
        itemInventory = (FontFitTextView) findViewById(ResourceIds2.item_inventory);
        overage = (FontFitTextView) findViewById(ResourceIds2.overage);
        block330 = (FontFitTextView) findViewById(ResourceIds2.block_3_3_0);
        block331 = (FontFitTextView) findViewById(ResourceIds2.block_3_3_1);
        block332 = (FontFitTextView) findViewById(ResourceIds2.block_3_3_2);
        block333 = (FontFitTextView) findViewById(ResourceIds2.block_3_3_3);
        block334 = (FontFitTextView) findViewById(ResourceIds2.block_3_3_4);
        block335 = (FontFitTextView) findViewById(ResourceIds2.block_3_3_5);
        block2Title = (TextView) findViewById(ResourceIds2.block2_title);
        block3Title = (TextView) findViewById(ResourceIds2.block3_title);
        title21 = (FontFitTextView) findViewById(ResourceIds2.title_2_1);
        title22 = (FontFitTextView) findViewById(ResourceIds2.title_2_2);
        title23 = (FontFitTextView) findViewById(ResourceIds2.title_2_3);
        title24 = (FontFitTextView) findViewById(ResourceIds2.title_2_4);
        title31 = (TextView) findViewById(ResourceIds2.title_3_1);
        title32 = (TextView) findViewById(ResourceIds2.title_3_2);
        title33 = (TextView) findViewById(ResourceIds2.title_3_3);
        title34 = (TextView) findViewById(ResourceIds2.title_3_4);
        title35 = (TextView) findViewById(ResourceIds2.title_3_5);
        // Every cell and button here shares rowClickListener.
        blockQuoted.setOnClickListener(rowClickListener);
        block241.setOnClickListener(rowClickListener);
        block340.setOnClickListener(rowClickListener);
        block242.setOnClickListener(rowClickListener);
        block243.setOnClickListener(rowClickListener);
        block244.setOnClickListener(rowClickListener);
        buyBtn2.setOnClickListener(rowClickListener);
        block341.setOnClickListener(rowClickListener);
        block342.setOnClickListener(rowClickListener);
        block343.setOnClickListener(rowClickListener);
        block344.setOnClickListener(rowClickListener);
        block345.setOnClickListener(rowClickListener);
        block3Manual1.setOnClickListener(rowClickListener);
        buyBtnG.setOnClickListener(rowClickListener);
        buyBtn1.setOnClickListener(rowClickListener);
        buyBtn3.setOnClickListener(rowClickListener);
        coverBtnG.setOnClickListener(rowClickListener);
        sellBtnG.setOnClickListener(rowClickListener);
        sellBtn1.setOnClickListener(rowClickListener);
        sellBtn2.setOnClickListener(rowClickListener);
        // Manual-only views get their listeners here; in auto mode the entry and exit price cells
        // block231 and block330 are clickable instead.
        if (!hideButtons) {
            block340.setOnClickListener(rowClickListener);
            block251Alt.setOnClickListener(rowClickListener);
            linearBlock3Auto0.setOnClickListener(rowClickListener);
            block351Alt.setOnClickListener(rowClickListener);
            btnBlock2Order.setOnClickListener(rowClickListener);
            btnBlock3Order.setOnClickListener(rowClickListener);
            sellBtn3.setOnClickListener(rowClickListener);
        } else {
            block231.setOnClickListener(rowClickListener);
            block330.setOnClickListener(rowClickListener);
        }
        // planState is created last; refreshTradeEnablement writes into it.
        planState = new ActionPlanState();
    }

    /**
     * Sizes views from the screen metrics and from the static sizes on Q98_ActionPlan_V2
     * (headerHeight, rowHeight, cellWidth, cellHeight), then attaches layout listeners that
     * measure final sizes.
     */
    private void layoutViews() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;
        int halfWidth = widthPixels / 2;
        int thirdWidth = widthPixels / 3;
        int quarterWidth = widthPixels / 4;
        if (!hideButtons) {
            // Manual panels: block2 takes 36 % of the screen height, and each order panel takes 70
            // %.
            block2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (heightPixels * 0.36)));
            block2Alt.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (heightPixels * 0.7)));
            block3.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            block3Alt.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (heightPixels * 0.7)));
            block2Order.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Q98_ActionPlan_V2.headerHeight));
            block3Order.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Q98_ActionPlan_V2.headerHeight));
            // Panel cell height is 18 % of the panel height minus two header rows. With a height
            // of 2000 and a headerHeight of 100: (1400 − 200) × 0.18 = 216.
            LinearLayout.LayoutParams cellParams = new LinearLayout.LayoutParams(Q98_ActionPlan_V2.cellWidth,
                    (int) ((heightPixels * 0.7 - Q98_ActionPlan_V2.headerHeight * 2) * 0.18));
            cellParams.gravity = Gravity.CENTER;
            LinearLayout.LayoutParams wideCellParams = new LinearLayout.LayoutParams(Q98_ActionPlan_V2.cellWidth * 2,
                    (int) ((heightPixels * 0.7 - Q98_ActionPlan_V2.headerHeight * 2) * 0.18));
            wideCellParams.gravity = Gravity.CENTER;
            block231Alt.setLayoutParams(cellParams);
            block241Alt.setLayoutParams(cellParams);
            block251Alt.setLayoutParams(cellParams);
            block261Alt.setLayoutParams(cellParams);
            block271Alt.setLayoutParams(wideCellParams);
            block232Alt.setLayoutParams(cellParams);
            block242Alt.setLayoutParams(cellParams);
            block252Alt.setLayoutParams(cellParams);
            block262Alt.setLayoutParams(cellParams);
            block272Alt.setLayoutParams(wideCellParams);
            block282Alt.setLayoutParams(cellParams);
            block331Alt.setLayoutParams(cellParams);
            block341Alt.setLayoutParams(cellParams);
            block351Alt.setLayoutParams(cellParams);
            block361Alt.setLayoutParams(cellParams);
            block371Alt.setLayoutParams(wideCellParams);
            block332Alt.setLayoutParams(cellParams);
            block342Alt.setLayoutParams(cellParams);
            block352Alt.setLayoutParams(cellParams);
            block362Alt.setLayoutParams(cellParams);
            block372Alt.setLayoutParams(wideCellParams);
            block382Alt.setLayoutParams(cellParams);
        }
        block21.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Q98_ActionPlan_V2.headerHeight));
        block31.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Q98_ActionPlan_V2.headerHeight));
        // Rows 2 and 3 and the simulation overlay share Q98_ActionPlan_V2.rowHeight, so they line
        // up.
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Q98_ActionPlan_V2.rowHeight);
        rowParams.gravity = Gravity.CENTER;
        block22.setLayoutParams(rowParams);
        block32.setLayoutParams(rowParams);
        RelativeLayout.LayoutParams simulationParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Q98_ActionPlan_V2.rowHeight);
        simulationParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        block32Simulation.setLayoutParams(simulationParams);
        // The scroll hint image is a third of a list item's height, pinned to the bottom right.
        int itemHeight = (int) getResources().getDimension(Dimens.q98_listview_item_height);
        RelativeLayout.LayoutParams scrollImageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, itemHeight / 3);
        scrollImageParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        scrollImageParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        scrollImage.setLayoutParams(scrollImageParams);
        // One shared params object sizes all the grid cells in both layouts.
        LinearLayout.LayoutParams cellParams = new LinearLayout.LayoutParams(Q98_ActionPlan_V2.cellWidth, Q98_ActionPlan_V2.cellHeight);
        cellParams.gravity = Gravity.CENTER;
        if (hideButtons) {
            block231.setLayoutParams(cellParams);
            block232.setLayoutParams(cellParams);
            block233.setLayoutParams(cellParams);
            block234.setLayoutParams(cellParams);
            block330.setLayoutParams(cellParams);
            block331.setLayoutParams(cellParams);
            block332.setLayoutParams(cellParams);
            block333.setLayoutParams(cellParams);
            block334.setLayoutParams(cellParams);
            block335.setLayoutParams(cellParams);
            // Auto-layout columns are a quarter of the screen width, for example 270 px on a 1080
            // px screen.
            linearBlock330.setLayoutParams(new LinearLayout.LayoutParams(widthPixels / 4, LinearLayout.LayoutParams.MATCH_PARENT));
            if (showExtraPanels) {
                linearBlock335.setLayoutParams(new LinearLayout.LayoutParams(widthPixels / 4, LinearLayout.LayoutParams.MATCH_PARENT));
            } else {
                linearBlock335.setVisibility(View.GONE);
            }
            linearBlock331.setLayoutParams(new LinearLayout.LayoutParams(widthPixels / 4, LinearLayout.LayoutParams.MATCH_PARENT));
            linearBlock332.setLayoutParams(new LinearLayout.LayoutParams(widthPixels / 4, LinearLayout.LayoutParams.MATCH_PARENT));
            linearBlock333.setLayoutParams(new LinearLayout.LayoutParams(widthPixels / 4, LinearLayout.LayoutParams.MATCH_PARENT));
            linearBlock334.setLayoutParams(new LinearLayout.LayoutParams(widthPixels / 4, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        block241.setLayoutParams(cellParams);
        block242.setLayoutParams(cellParams);
        block243.setLayoutParams(cellParams);
        block244.setLayoutParams(cellParams);
        block345.setLayoutParams(cellParams);
        if (hideButtons) {
            block330.setLayoutParams(cellParams);
            block331.setLayoutParams(cellParams);
            block332.setLayoutParams(cellParams);
            block333.setLayoutParams(cellParams);
            block334.setLayoutParams(cellParams);
            block335.setLayoutParams(cellParams);
            block340.setLayoutParams(cellParams);
            block341.setLayoutParams(cellParams);
            block342.setLayoutParams(cellParams);
            block343.setLayoutParams(cellParams);
            block344.setLayoutParams(cellParams);
        } else {
            block340.setLayoutParams(cellParams);
            block341.setLayoutParams(cellParams);
            block342.setLayoutParams(cellParams);
            block343.setLayoutParams(cellParams);
            block344.setLayoutParams(cellParams);
        }
        buyBtnG.setLayoutParams(cellParams);
        buyBtn1.setLayoutParams(cellParams);
        buyBtn3.setLayoutParams(cellParams);
        buyBtn2.setLayoutParams(cellParams);
        coverBtnG.setLayoutParams(cellParams);
        sellBtnG.setLayoutParams(cellParams);
        sellBtn1.setLayoutParams(cellParams);
        sellBtn2.setLayoutParams(cellParams);
        sellBtn3.setLayoutParams(cellParams);
        if (!hideButtons) {
            block3M0.setLayoutParams(cellParams);
        }
        // These listeners run after each layout of the views they watch and supply the measured
        // sizes kept in the size fields.
        blockQuoted.addOnLayoutChangeListener(new LayoutSizeListener(this));
        block11.addOnLayoutChangeListener(new LayoutSizeListener(this));
        block12.addOnLayoutChangeListener(new LayoutSizeListener(this));
        block341.addOnLayoutChangeListener(new LayoutHeightListener(this));
        listHeadScroll1.setLayoutParams(new LinearLayout.LayoutParams(widthPixels, LinearLayout.LayoutParams.MATCH_PARENT));
        linearLayout11.setLayoutParams(new LinearLayout.LayoutParams(halfWidth, LinearLayout.LayoutParams.MATCH_PARENT));
        linearLayout12.setLayoutParams(new LinearLayout.LayoutParams(halfWidth, LinearLayout.LayoutParams.MATCH_PARENT));
        linearInventory.setLayoutParams(new LinearLayout.LayoutParams(halfWidth, LinearLayout.LayoutParams.MATCH_PARENT));
        linearOverage.setLayoutParams(new LinearLayout.LayoutParams(halfWidth, LinearLayout.LayoutParams.MATCH_PARENT));
        listHeadScroll2.setLayoutParams(new LinearLayout.LayoutParams(widthPixels, LinearLayout.LayoutParams.MATCH_PARENT));
        // With extra panels, the entry columns take a quarter of the width each. Without them, the
        // fourth column (sellBox2, linearLayout24) is removed and the other three take a third,
        // for example 360 px of 1080.
        if (showExtraPanels) {
            buyBoxG.setLayoutParams(new LinearLayout.LayoutParams(widthPixels / 4, LinearLayout.LayoutParams.MATCH_PARENT));
            buyBox1.setLayoutParams(new LinearLayout.LayoutParams(widthPixels / 4, LinearLayout.LayoutParams.MATCH_PARENT));
            buyBox2.setLayoutParams(new LinearLayout.LayoutParams(widthPixels / 4, LinearLayout.LayoutParams.MATCH_PARENT));
            sellBox2.setLayoutParams(new LinearLayout.LayoutParams(widthPixels / 4, LinearLayout.LayoutParams.MATCH_PARENT));
            linearLayout21.setLayoutParams(new LinearLayout.LayoutParams(widthPixels / 4, LinearLayout.LayoutParams.MATCH_PARENT));
            linearLayout22.setLayoutParams(new LinearLayout.LayoutParams(widthPixels / 4, LinearLayout.LayoutParams.MATCH_PARENT));
            linearLayout23.setLayoutParams(new LinearLayout.LayoutParams(widthPixels / 4, LinearLayout.LayoutParams.MATCH_PARENT));
            linearLayout24.setLayoutParams(new LinearLayout.LayoutParams(widthPixels / 4, LinearLayout.LayoutParams.MATCH_PARENT));
        } else {
            sellBox2.setVisibility(View.GONE);
            buyBoxG.setLayoutParams(new LinearLayout.LayoutParams(widthPixels / 3, LinearLayout.LayoutParams.MATCH_PARENT));
            buyBox1.setLayoutParams(new LinearLayout.LayoutParams(widthPixels / 3, LinearLayout.LayoutParams.MATCH_PARENT));
            buyBox2.setLayoutParams(new LinearLayout.LayoutParams(widthPixels / 3, LinearLayout.LayoutParams.MATCH_PARENT));
            linearLayout24.setVisibility(View.GONE);
            linearLayout21.setLayoutParams(new LinearLayout.LayoutParams(widthPixels / 3, LinearLayout.LayoutParams.MATCH_PARENT));
            linearLayout22.setLayoutParams(new LinearLayout.LayoutParams(widthPixels / 3, LinearLayout.LayoutParams.MATCH_PARENT));
            linearLayout23.setLayoutParams(new LinearLayout.LayoutParams(widthPixels / 3, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // The manual panel halves only exist in the manual layout.
        if (!hideButtons) {
            block23V1Alt.setLayoutParams(new LinearLayout.LayoutParams(widthPixels / 2, LinearLayout.LayoutParams.MATCH_PARENT));
            block23V2Alt.setLayoutParams(new LinearLayout.LayoutParams(widthPixels / 2, LinearLayout.LayoutParams.MATCH_PARENT));
            block33V1Alt.setLayoutParams(new LinearLayout.LayoutParams(widthPixels / 2, LinearLayout.LayoutParams.MATCH_PARENT));
            block33V2Alt.setLayoutParams(new LinearLayout.LayoutParams(widthPixels / 2, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        LinearLayout.LayoutParams inParams = new LinearLayout.LayoutParams(widthPixels / 4, LinearLayout.LayoutParams.MATCH_PARENT);
        inParams.gravity = Gravity.CENTER;
        block23V1In.setLayoutParams(inParams);
        // Both branches give the exit columns a quarter of the width; only the manual branch also
        // sizes the auto-row containers and the price cells.
        if (hideButtons) {
            linearLayout30.setLayoutParams(new LinearLayout.LayoutParams(widthPixels / 4, LinearLayout.LayoutParams.MATCH_PARENT));
            linearLayout31.setLayoutParams(new LinearLayout.LayoutParams(widthPixels / 4, LinearLayout.LayoutParams.MATCH_PARENT));
            linearLayout32.setLayoutParams(new LinearLayout.LayoutParams(widthPixels / 4, LinearLayout.LayoutParams.MATCH_PARENT));
            linearLayout33.setLayoutParams(new LinearLayout.LayoutParams(widthPixels / 4, LinearLayout.LayoutParams.MATCH_PARENT));
            linearLayout34.setLayoutParams(new LinearLayout.LayoutParams(widthPixels / 4, LinearLayout.LayoutParams.MATCH_PARENT));
            buyBoxH.setLayoutParams(new LinearLayout.LayoutParams(widthPixels / 4, LinearLayout.LayoutParams.MATCH_PARENT));
            coverBoxG.setLayoutParams(new LinearLayout.LayoutParams(widthPixels / 4, LinearLayout.LayoutParams.MATCH_PARENT));
            sellBoxG.setLayoutParams(new LinearLayout.LayoutParams(widthPixels / 4, LinearLayout.LayoutParams.MATCH_PARENT));
            sellBox1.setLayoutParams(new LinearLayout.LayoutParams(widthPixels / 4, LinearLayout.LayoutParams.MATCH_PARENT));
            sellBox3.setLayoutParams(new LinearLayout.LayoutParams(widthPixels / 4, LinearLayout.LayoutParams.MATCH_PARENT));
            if (showExtraPanels) {
                linearLayout35.setLayoutParams(new LinearLayout.LayoutParams(widthPixels / 4, LinearLayout.LayoutParams.MATCH_PARENT));
                buyBox3.setLayoutParams(new LinearLayout.LayoutParams(widthPixels / 4, LinearLayout.LayoutParams.MATCH_PARENT));
            } else {
                linearLayout35.setVisibility(View.GONE);
                buyBox3.setVisibility(View.GONE);
            }
        } else {
            linearLayout30.setLayoutParams(new LinearLayout.LayoutParams(widthPixels / 4, LinearLayout.LayoutParams.MATCH_PARENT));
            linearLayout31.setLayoutParams(new LinearLayout.LayoutParams(widthPixels / 4, LinearLayout.LayoutParams.MATCH_PARENT));
            linearLayout32.setLayoutParams(new LinearLayout.LayoutParams(widthPixels / 4, LinearLayout.LayoutParams.MATCH_PARENT));
            linearLayout33.setLayoutParams(new LinearLayout.LayoutParams(widthPixels / 4, LinearLayout.LayoutParams.MATCH_PARENT));
            linearLayout34.setLayoutParams(new LinearLayout.LayoutParams(widthPixels / 4, LinearLayout.LayoutParams.MATCH_PARENT));
            block330.setLayoutParams(new LinearLayout.LayoutParams(widthPixels / 4, LinearLayout.LayoutParams.MATCH_PARENT));
            block331.setLayoutParams(new LinearLayout.LayoutParams(widthPixels / 4, LinearLayout.LayoutParams.MATCH_PARENT));
            block332.setLayoutParams(new LinearLayout.LayoutParams(widthPixels / 4, LinearLayout.LayoutParams.MATCH_PARENT));
            block333.setLayoutParams(new LinearLayout.LayoutParams(widthPixels / 4, LinearLayout.LayoutParams.MATCH_PARENT));
            block334.setLayoutParams(new LinearLayout.LayoutParams(widthPixels / 4, LinearLayout.LayoutParams.MATCH_PARENT));
            buyBoxH.setLayoutParams(new LinearLayout.LayoutParams(widthPixels / 4, LinearLayout.LayoutParams.MATCH_PARENT));
            coverBoxG.setLayoutParams(new LinearLayout.LayoutParams(widthPixels / 4, LinearLayout.LayoutParams.MATCH_PARENT));
            sellBoxG.setLayoutParams(new LinearLayout.LayoutParams(widthPixels / 4, LinearLayout.LayoutParams.MATCH_PARENT));
            sellBox1.setLayoutParams(new LinearLayout.LayoutParams(widthPixels / 4, LinearLayout.LayoutParams.MATCH_PARENT));
            sellBox3.setLayoutParams(new LinearLayout.LayoutParams(widthPixels / 4, LinearLayout.LayoutParams.MATCH_PARENT));
            linearBlock3Auto0.setLayoutParams(new LinearLayout.LayoutParams(widthPixels / 4, LinearLayout.LayoutParams.MATCH_PARENT));
            linearBlock3Auto1.setLayoutParams(new LinearLayout.LayoutParams(widthPixels / 4, LinearLayout.LayoutParams.MATCH_PARENT));
            linearBlock3Auto2.setLayoutParams(new LinearLayout.LayoutParams(widthPixels / 4, LinearLayout.LayoutParams.MATCH_PARENT));
            linearBlock3Auto3.setLayoutParams(new LinearLayout.LayoutParams(widthPixels / 4, LinearLayout.LayoutParams.MATCH_PARENT));
            linearBlock3Auto4.setLayoutParams(new LinearLayout.LayoutParams(widthPixels / 4, LinearLayout.LayoutParams.MATCH_PARENT));
            if (showExtraPanels) {
                linearLayout35.setLayoutParams(new LinearLayout.LayoutParams(widthPixels / 4, LinearLayout.LayoutParams.MATCH_PARENT));
                block335.setLayoutParams(new LinearLayout.LayoutParams(widthPixels / 4, LinearLayout.LayoutParams.MATCH_PARENT));
                buyBox3.setLayoutParams(new LinearLayout.LayoutParams(widthPixels / 4, LinearLayout.LayoutParams.MATCH_PARENT));
                linearBlock3Auto5.setLayoutParams(new LinearLayout.LayoutParams(widthPixels / 4, LinearLayout.LayoutParams.MATCH_PARENT));
            } else {
                linearLayout35.setVisibility(View.GONE);
                block335.setVisibility(View.GONE);
                buyBox3.setVisibility(View.GONE);
                linearBlock3Auto5.setVisibility(View.GONE);
            }
        }
        if (!hideButtons) {
            block21Alt.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Q98_ActionPlan_V2.headerHeight));
            linearLayout21Alt.setLayoutParams(new LinearLayout.LayoutParams(widthPixels, LinearLayout.LayoutParams.MATCH_PARENT));
            linearLayout31Alt.setLayoutParams(new LinearLayout.LayoutParams(widthPixels, LinearLayout.LayoutParams.MATCH_PARENT));
            block31Alt.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Q98_ActionPlan_V2.headerHeight));
            block32Alt.setLayoutParams(rowParams);
        }
        // Picks the title-size listener by build: title32 for local-name builds that are not the
        // classic edition, title33 otherwise.
        if (Quadetec.useLocalNames() && !Quadetec.isClassicEdition()) {
            title32.addOnLayoutChangeListener(new HeaderTextSizeListener(this));
        } else {
            title33.addOnLayoutChangeListener(new PriceTextSizeListener(this));
        }
    }

    /**
     * Without extras, only isLong is set; commodityKey stays empty and hideButtons stays true, so
     * the auto layout is used. With extras, the direction defaults to short (false) and the mode
     * to auto.
     */
    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            isLong = extras.getBoolean("shortOrlong", false);
            commodityKey = extras.getString("CommodityKeyId", "");
            hideButtons = extras.getBoolean("actionPlan_trade_mode", true);
            profitLimit = extras.getFloat("actionPlan_profit", 0.0F);
            lossLimit = extras.getFloat("actionPlan_loss", 0.0F);
            painGainValue = extras.getString("actionPlan_painGainValue", "");
            painStopValue = extras.getString("actionPlan_painStopValue", "");
            painBullishValue = extras.getString("actionPlan_painBullish", "");
            painBearishValue = extras.getString("actionPlan_painBearish", "");
            // getInt without a default gives 0 when the key is missing.
            costType = extras.getInt("costType");
        } else {
            isLong = true;
        }
    }

    /**
     * Sums the price column of "Cash" records dated up to filterDate, truncating each one to a
     * long before adding it: 1000.9 and 500.5 give 1500.
     */
    long sumCashBefore(int filterDate, int type1) {
        List recordList = (ArrayList) new TradeDetailStore(getBaseContext(), "stockmanage_details",
                type1).query("type = ? and date <= ?", new String[]{"Cash", String.valueOf(filterDate)});
        if (recordList.size() > 0) {
            long cash = 0;
            for (int index = 0; index < recordList.size(); index++) {
                cash += Double.valueOf(((TradeRecordImpl) recordList.get(index)).getPrice()).longValue();
            }
            return cash;
        }
        return 0;
    }

    /**
     * Sums every "Cash" record's price for the direction, with no date limit. The running total is
     * truncated after each addition, so 1000.9 then 500.5 give 1500.
     */
    long sumCash(Context context, int type) {
        long cash = 0;
        List recordList = new TradeDetailStore(context, "stockmanage_details", type)
                .query(" type = ?  ", new String[]{"Cash"});
        if (recordList.size() > 0) {
            for (int index = 0; index < recordList.size(); index++) {
                cash = (long) (cash + ((TradeRecordImpl) recordList.get(index)).getPrice());
            }
            return cash;
        }
        return cash;
    }

    /**
     * Replays stored trades to build a total for the direction: cash up to date, plus realized
     * profit, less or plus the cost of open positions depending on direction and settings. Along
     * the way it sets itemInventory and holdingVolume for this commodity, and netTotal. type 0 is
     * long and 1 is short.
     */
    public String calcProfitText(Context context, int date, String tableName, int type) {
        long openCash = 0;
        double holdingValue;
        double realizedProfit;
        if (type == 0) { // long trade
            TradeDetailStore store = new TradeDetailStore(getBaseContext(), tableName, type);
            // Net holding of this commodity up to date: Buy adds, Sell subtracts and other types
            // are skipped. Records come oldest first.
            List recordList = store.queryOrdered("symbol=? and date<=?", new String[]{commodityKey, String.valueOf(date)}, "date asc,timestamp asc");
            int entryNumber = recordList.size();
            int holdingVolumeTemp = 0;
            for (int index = 0; index < entryNumber; index++) {
                String tradeType = ((TradeRecord) recordList.get(index)).getType().toString();
                int volume = ((TradeRecord) recordList.get(index)).getVolume();
                holdingVolumeTemp = tradeType.equals("Buy") ? volume + holdingVolumeTemp : tradeType.equals("Sell") ? holdingVolumeTemp - volume : holdingVolumeTemp;
            }
            itemInventory.setText("" + holdingVolumeTemp);
            holdingVolume = holdingVolumeTemp;
            // openCash covers cash for every symbol, and the profit loop below covers every
            // position in the summary table, not only this commodity.
            openCash = sumCashBefore(date, type);
            // All non-cash trades up to date, ordered by date and then timestamp, so buys precede
            // the sells they fund.
            List tradeList = store.queryOrdered("date<=? and type != ?", new String[]{String.valueOf(date), "Cash"},
                    "date asc,timestamp asc");
            int tradeNumber = tradeList.size();
            realizedProfit = 0.0;
            holdingValue = 0.0;
            List positionList = new PositionStore(context, "stockmanage_sum", type).loadAll();
            int positionNumber = positionList.size();
            // With no trades or no positions, both sums stay 0.
            if (tradeNumber > 0 && positionNumber > 0) {
                for (int index = 0; index < positionNumber; index++) {
                    double averageCost = 0.0;
                    double soldCost = 0.0;
                    double sellAmount = 0.0;
                    int remainingVolume = 0;
                    int soldVolume = 0;
                    String name = ((Position) positionList.get(index)).getSymbol();
                    boolean firstBuy = true;
                    // A fresh lot list per position symbol; each position replays the whole trade
                    // list and acts only on its own records.
                    List inventory = new ArrayList<>();
                    if (inventory.size() > 0) {
                        inventory.clear();
                    }
                    int tradeIndex = 0;
                    double averageSellPrice = 0.0;
                    while (tradeIndex < tradeNumber) {
                        TradeRecord record = (TradeRecord) tradeList.get(tradeIndex);
                        int newRemaining;
                        if (name.equals(record.getSymbol())) {
                            int volume = record.getVolume();
                            double price = record.getPrice();
                            record.getDate();
                            TradeType checkType = record.getType();
                            record.getTimestamp();
                            switch (checkType) {
                                // Each buy is kept as a lot and folds into a weighted average
                                // cost: 10 at 20 then 10 at 30 give 25.
                                case Buy: {
                                    inventory.add(record);
                                    // The first buy sets the average directly instead of blending
                                    // with a zero volume.
                                    if (firstBuy) {
                                        firstBuy = false;
                                        newRemaining = volume;
                                        averageCost = price;
                                        break;
                                    }
                                    newRemaining = remainingVolume + volume;
                                    averageCost = (remainingVolume * averageCost + volume * price) / newRemaining;
                                    break;
                                }
                                case Sell: {
                                    // Selling more than is held floors the remaining volume at 0.
                                    newRemaining = remainingVolume >= volume ? remainingVolume - volume : 0;
                                    if (inventory.size() > 1) {
                                        // Lots are reordered with DescendingValueComparator before
                                        // matching, so the sale consumes lots from the front of
                                        // that order.
                                        Collections.sort(inventory, new DescendingValueComparator(this));
                                    }
                                    // soldVolume is updated only after matching, because the cost
                                    // formulas below still need the volume sold before this
                                    // record.
                                    int newSoldVolume = soldVolume + volume;
                                    // match the sale against the first lots of the inventory
                                    if (inventory.size() > 0 && 0 < inventory.size()) {
                                        // The lot objects are the records from tradeList, so
                                        // setVolume below shrinks them in place.
                                        TradeRecordImpl lot = (TradeRecordImpl) inventory.get(0);
                                        int lotVolume = lot.getVolume();
                                        double lotPrice = lot.getPrice();
                                        // One lot covers the sale, and its remainder stays at the
                                        // front. Example: a single lot of 10 at 20, selling 4,
                                        // leaves 6, with soldCost 20 and averageCost 20.
                                        if (lotVolume >= volume) {
                                            int lotLeft = lotVolume - volume;
                                            if (lotLeft == 0) {
                                                inventory.remove(0);
                                            } else {
                                                lot.setVolume(lotLeft);
                                                inventory.remove(0);
                                                inventory.add(0, lot);
                                            }
                                            // soldCost is the volume-weighted cost of all units
                                            // sold so far.
                                            soldCost = (volume * lotPrice + soldVolume * soldCost) / (volume + soldVolume);
                                            double remainingAmount = 0.0;
                                            int remainingTotal;
                                            if (inventory.size() > 0) {
                                                remainingTotal = 0;
                                                for (int lotIndex = 0; lotIndex < inventory.size(); lotIndex++) {
                                                    TradeRecord lotRecord = (TradeRecord) inventory.get(lotIndex);
                                                    int lotRecordVolume = lotRecord.getVolume();
                                                    remainingAmount += lotRecord.getPrice() * lotRecordVolume;
                                                    remainingTotal += lotRecordVolume;
                                                }
                                            } else {
                                                remainingTotal = 0;
                                            }
                                            // averageCost is recalculated from the lots left; when
                                            // none are left, the previous average is kept.
                                            if (remainingTotal != 0) {
                                                averageCost = remainingAmount / remainingTotal;
                                            }
                                        } else {
                                            // The sale spans lots. The first lot is used up, then
                                            // the following lots are taken until restVolume is
                                            // met, and a partly used lot goes back to the front
                                            // with its remainder.
                                            int restVolume = volume - lotVolume;
                                            inventory.remove(0);
                                            double restCost;
                                            if (inventory.size() > 0) {
                                                restCost = 0.0;
                                                int takenVolume = 0;
                                                while (0 < inventory.size()) {
                                                    TradeRecordImpl nextLot = (TradeRecordImpl) inventory.get(0);
                                                    int nextVolume = nextLot.getVolume();
                                                    double nextPrice = nextLot.getPrice();
                                                    takenVolume += nextVolume;
                                                    // Example: restVolume 5 with next lots of 3 and 4.
                                                    // The first adds 3 and is removed; the second brings
                                                    // takenVolume to 7, leaving 2 in it and adding 2 ×
                                                    // its price.
                                                    if (takenVolume >= restVolume) {
                                                        int overVolume = takenVolume - restVolume;
                                                        if (overVolume == 0) {
                                                            inventory.remove(0);
                                                        } else {
                                                            nextLot.setVolume(overVolume);
                                                            inventory.remove(0);
                                                            inventory.add(0, nextLot);
                                                        }
                                                        // Only the part of the lot actually taken is
                                                        // charged.
                                                        restCost += (nextVolume - overVolume) * nextPrice;
                                                        break;
                                                    }
                                                    restCost += nextPrice * nextVolume;
                                                    inventory.remove(0);
                                                }
                                            } else {
                                                restCost = 0.0;
                                            }
                                            // The first lot's full volume, the spanned lots and
                                            // earlier sales are blended over all sold units.
                                            soldCost = (lotVolume * lotPrice + restCost + soldVolume * soldCost) / (volume + soldVolume);
                                            double remainingAmount = 0.0;
                                            int remainingTotal;
                                            if (inventory.size() > 0) {
                                                remainingTotal = 0;
                                                for (int lotIndex = 0; lotIndex < inventory.size(); lotIndex++) {
                                                    TradeRecord lotRecord = (TradeRecord) inventory.get(lotIndex);
                                                    int lotRecordVolume = lotRecord.getVolume();
                                                    remainingAmount += lotRecord.getPrice() * lotRecordVolume;
                                                    remainingTotal += lotRecordVolume;
                                                }
                                            } else {
                                                remainingTotal = 0;
                                            }
                                            if (remainingTotal != 0) {
                                                averageCost = remainingAmount / remainingTotal;
                                            }
                                        }
                                    }
                                    // sellAmount and soldVolume give the average selling price,
                                    // which is recomputed after each record.
                                    sellAmount = volume * price + sellAmount;
                                    soldVolume = newSoldVolume;
                                    break;
                                }
                                default:
                                    newRemaining = remainingVolume;
                                    break;
                            }
                        } else {
                            newRemaining = remainingVolume;
                        }
                        // Computed after every record, including other symbols', so it reflects
                        // the last sale seen.
                        averageSellPrice = soldVolume == 0 ? 0.0 : sellAmount / soldVolume;
                        tradeIndex++;
                        remainingVolume = newRemaining;
                    }
                    // Continuing the single-lot example, a sale price of 25 gives (25 − 20) × 4 =
                    // 20 realized and 6 × 20 = 120 held.
                    realizedProfit += (averageSellPrice - soldCost) * soldVolume;
                    // The held value uses the lot-based average cost left after the last sale.
                    holdingValue += remainingVolume * averageCost;
                }
            } else {
                holdingValue = 0.0;
                realizedProfit = 0.0;
            }
        } else if (type == 1) { // short trade
            TradeDetailStore store = new TradeDetailStore(getBaseContext(), tableName, type);
            List recordList = store.queryOrdered("symbol=? and date<=?", new String[]{commodityKey, String.valueOf(date)}, "date asc,timestamp asc");
            int entryNumber = recordList.size();
            int holdingVolumeTemp = 0;
            for (int index = 0; index < entryNumber; index++) {
                String tradeType = ((TradeRecord) recordList.get(index)).getType().toString();
                int volume = ((TradeRecord) recordList.get(index)).getVolume();
                // Short positions count Short as opening and Cover as closing.
                holdingVolumeTemp = tradeType.equals("Short") ? volume + holdingVolumeTemp : tradeType.equals("Cover") ? holdingVolumeTemp - volume : holdingVolumeTemp;
            }
            itemInventory.setText("" + holdingVolumeTemp);
            holdingVolume = holdingVolumeTemp;
            openCash = sumCashBefore(date, type);
            List tradeList = store.queryOrdered("date<=? and type !=?", new String[]{String.valueOf(date), "Cash"},
                    "date asc,timestamp asc");
            int tradeNumber = tradeList.size();
            realizedProfit = 0.0;
            holdingValue = 0.0;
            List positionList = new PositionStore(context, "stockmanage_sum", type).loadAll();
            // Same replay as the long side, with Short in place of Buy and Cover in place of Sell.
            if (tradeNumber > 0 && positionList.size() > 0) {
                for (int index = 0; index < positionList.size(); index++) {
                    double averageCost = 0.0;
                    double averageCoverPrice = 0.0;
                    double coveredCost = 0.0;
                    double coverAmount = 0.0;
                    int remainingVolume = 0;
                    int coveredVolume = 0;
                    boolean firstShort = true;
                    String name = ((Position) positionList.get(index)).getSymbol();
                    List inventory = new ArrayList<>();
                    if (inventory.size() > 0) {
                        inventory.clear();
                    }
                    int tradeIndex = 0;
                    while (tradeIndex < tradeNumber) {
                        TradeRecord record = (TradeRecord) tradeList.get(tradeIndex);
                        int newRemaining;
                        if (name.equals(record.getSymbol())) {
                            int volume = record.getVolume();
                            double price = record.getPrice();
                            record.getDate();
                            Long.valueOf(record.getTimestamp());
                            TradeType checkType = record.getType();
                            switch (checkType) {
                                case Short: {
                                    inventory.add(record);
                                    if (firstShort) {
                                        firstShort = false;
                                        newRemaining = volume;
                                        averageCost = price;
                                        break;
                                    }
                                    newRemaining = remainingVolume + volume;
                                    averageCost = (remainingVolume * averageCost + volume * price) / newRemaining;
                                    break;
                                }
                                case Cover: {
                                    newRemaining = remainingVolume >= volume ? remainingVolume - volume : 0;
                                    if (inventory.size() > 1) {
                                        // Short lots are ordered with AscendingValueComparator
                                        // before matching.
                                        Collections.sort(inventory, new AscendingValueComparator(this));
                                    }
                                    int newCoveredVolume = coveredVolume + volume;
                                    // match the cover against the first lots of the inventory
                                    if (inventory.size() > 0 && 0 < inventory.size()) {
                                        TradeRecordImpl lot = (TradeRecordImpl) inventory.get(0);
                                        int lotVolume = lot.getVolume();
                                        double lotPrice = lot.getPrice();
                                        if (lotVolume >= volume) {
                                            int lotLeft = lotVolume - volume;
                                            if (lotLeft == 0) {
                                                inventory.remove(0);
                                            } else {
                                                lot.setVolume(lotLeft);
                                                inventory.remove(0);
                                                inventory.add(0, lot);
                                            }
                                            // The covered cost is volume-weighted over all units
                                            // covered so far, as on the long side.
                                            coveredCost = (volume * lotPrice + coveredCost * coveredVolume) / (volume + coveredVolume);
                                            double remainingAmount;
                                            int remainingTotal;
                                            if (inventory.size() > 0) {
                                                remainingAmount = 0.0;
                                                remainingTotal = 0;
                                                for (int lotIndex = 0; lotIndex < inventory.size(); lotIndex++) {
                                                    TradeRecord lotRecord = (TradeRecord) inventory.get(lotIndex);
                                                    int lotRecordVolume = lotRecord.getVolume();
                                                    remainingAmount += lotRecord.getPrice() * lotRecordVolume;
                                                    remainingTotal += lotRecordVolume;
                                                }
                                            } else {
                                                remainingAmount = 0.0;
                                                remainingTotal = 0;
                                            }
                                            if (remainingTotal != 0) {
                                                averageCost = remainingAmount / remainingTotal;
                                            }
                                        } else {
                                            int restVolume = volume - lotVolume;
                                            inventory.remove(0);
                                            double restCost = 0.0;
                                            if (inventory.size() > 0) {
                                                int takenVolume = 0;
                                                while (0 < inventory.size()) {
                                                    TradeRecordImpl nextLot = (TradeRecordImpl) inventory.get(0);
                                                    int nextVolume = nextLot.getVolume();
                                                    double nextPrice = nextLot.getPrice();
                                                    takenVolume += nextVolume;
                                                    if (takenVolume >= restVolume) {
                                                        int overVolume = takenVolume - restVolume;
                                                        if (overVolume == 0) {
                                                            inventory.remove(0);
                                                        } else {
                                                            nextLot.setVolume(overVolume);
                                                            inventory.remove(0);
                                                            inventory.add(0, nextLot);
                                                        }
                                                        restCost += (nextVolume - overVolume) * nextPrice;
                                                        break;
                                                    }
                                                    restCost += nextPrice * nextVolume;
                                                    inventory.remove(0);
                                                }
                                            }
                                            // A cover that spans lots blends the first lot, the
                                            // spanned lots and earlier covers over all covered
                                            // units.
                                            coveredCost = (restCost + lotPrice * lotVolume + coveredCost * coveredVolume) / (volume + coveredVolume);
                                            double remainingAmount;
                                            int remainingTotal;
                                            if (inventory.size() > 0) {
                                                remainingAmount = 0.0;
                                                remainingTotal = 0;
                                                for (int lotIndex = 0; lotIndex < inventory.size(); lotIndex++) {
                                                    TradeRecord lotRecord = (TradeRecord) inventory.get(lotIndex);
                                                    int lotRecordVolume = lotRecord.getVolume();
                                                    remainingAmount += lotRecord.getPrice() * lotRecordVolume;
                                                    remainingTotal += lotRecordVolume;
                                                }
                                            } else {
                                                remainingAmount = 0.0;
                                                remainingTotal = 0;
                                            }
                                            if (remainingTotal != 0) {
                                                averageCost = remainingAmount / remainingTotal;
                                            }
                                        }
                                    }
                                    coveredVolume = newCoveredVolume;
                                    coverAmount += volume * price;
                                    break;
                                }
                                default:
                                    newRemaining = remainingVolume;
                                    break;
                            }
                            // Unlike the long side, the average cover price is updated only after
                            // this symbol's own records.
                            averageCoverPrice = coveredVolume == 0 ? 0.0 : coverAmount / coveredVolume;
                        } else {
                            newRemaining = remainingVolume;
                        }
                        tradeIndex++;
                        remainingVolume = newRemaining;
                    }
                    // Short profit is the negated cover-minus-cost difference: covering 4 at 18
                    // against a cost of 20 gives −((18 − 20) × 4) = 8.
                    realizedProfit += -((averageCoverPrice - coveredCost) * coveredVolume);
                    holdingValue += remainingVolume * averageCost;
                }
            } else {
                holdingValue = 0.0;
                realizedProfit = 0.0;
            }
        } else {
            holdingValue = 0.0;
            realizedProfit = 0.0;
        }

        String openString = NumberFormats.formatPrice(Double.valueOf(openCash).doubleValue(), false);
        String realizedString;
        // In a lot market, realized profit and holding value are multiplied by 1000 before
        // formatting; cash is not.
        if (Quadetec.isLotMarket()) {
            realizedString = NumberFormats.formatPrice(Double.valueOf(1000.0 * realizedProfit).doubleValue(), false);
        } else {
            realizedString = NumberFormats.formatPrice(Double.valueOf(realizedProfit).doubleValue(), false);
        }
        String holdingString = Quadetec.isLotMarket()
                ? NumberFormats.formatPrice(Double.valueOf(holdingValue * 1000.0).doubleValue(), false)
                : NumberFormats.formatPrice(Double.valueOf(holdingValue).doubleValue(), false);
        // The parts are formatted first and then summed as BigDecimal values built from those
        // strings, so the total uses the formatted amounts.
        BigDecimal baseBigDec = new BigDecimal(openString);
        BigDecimal realizedBigDec = new BigDecimal(realizedString);
        BigDecimal holdingBigDec = new BigDecimal(holdingString);
        BigDecimal totalBigDec = null;
        // Long total: cash + realized − holding cost.
        if (type == 0) {
            totalBigDec = baseBigDec.add(realizedBigDec).subtract(holdingBigDec);
        } else if (type == 1) {
            // Short total: with PortfolioView.useAverageCost, each position's open cost comes from
            // PortfolioView.calcOpenCost and the sum is subtracted; otherwise the replayed holding
            // value is added.
            if (PortfolioView.useAverageCost) {
                List positionList = new PositionStore(context, "stockmanage_sum", type).loadAll();
                int size = positionList.size();
                double marketSum = 0.0;
                if (size > 0) {
                    for (int index = 0; index < size; index++) {
                        String valueString = NumberFormats.formatPrice(Double.valueOf(PortfolioView.calcOpenCost(context,
                                type, ((Position) positionList.get(index)).getSymbol(),
                                true, date)).doubleValue(), false);
                        BigDecimal valueBigDec = new BigDecimal(valueString);
                        String sumString = String.valueOf(marketSum);
                        // Each addition goes through BigDecimal on the formatted strings before
                        // returning to a double.
                        marketSum = Double.valueOf(valueBigDec.add(new BigDecimal(sumString)).toString());
                    }
                }
                String marketString = NumberFormats.formatPrice(Double.valueOf(marketSum).doubleValue(), false);
                BigDecimal cashBigDec = new BigDecimal(openString);
                BigDecimal closedBigDec = new BigDecimal(realizedString);
                BigDecimal marketBigDec = new BigDecimal(marketString);
                totalBigDec = cashBigDec.add(closedBigDec).subtract(marketBigDec);
            } else {
                totalBigDec = baseBigDec.add(realizedBigDec).add(holdingBigDec);
            }
        }
        // netTotal keeps the unformatted double before the result is turned into text.
        String totalString = NumberFormats.formatPrice(Double.valueOf(netTotal = totalBigDec.doubleValue())
                .doubleValue(), false);
        // A "----" result is returned unchanged. Lot markets and totals of 10000 or more drop the
        // decimals; smaller totals keep two. The negative subpatterns carry no minus sign, so
        // −1234.5 shows as 1,234.50.
        if (!totalString.equals("----")) {
            double totalDouble = Double.valueOf(totalString);
            totalString = (Quadetec.isLotMarket() ? new DecimalFormat("#,##0;#,##0")
                    : Math.abs(totalDouble) < 10000.0 ? new DecimalFormat("#,##0.00;#,##0.00")
                    : new DecimalFormat("#,##0;#,##0")).format(Double.valueOf(totalString));
        }
        return totalString;
    }

    /**
     * Suggests an order volume at price. It returns "" when there is no quote or the formatted
     * price differs from the formatted last price, and "0" when the formula goes negative. It
     * returns "----" for an unknown mode, or when last and price lie on opposite sides of the loss
     * price. Otherwise it returns the whole-number volume, divided by 1000 in lot markets.
     */
    public String calcSuggestedVolume(Context context, int mode, int type, String symbol, double price) {
        int conditionType = 0;
        double positionCostPrice = 0.0;
        int positionVolume = 0;
        double shortBalance = 0.0;
        new HashMap<>();
        double longClosedSum = 0.0;
        double longOpenSum = 0.0;
        double shortClosedSum = 0.0;
        double shortOpenSum = 0.0;
        // type 0 or 1 (long or short) maps to condition type 1 or 2 in the notify database.
        switch (type) {
            case 0:
                conditionType = 1;
                break;
            case 1:
                conditionType = 2;
                break;
            default:
                break;
        }
        // The trade-detail cost is used only by the mode 0 loss-price move below.
        double detailCostPrice = new TradeDetailStore(context, "stockmanage_details", type).getCost(symbol);
        NotifyConditionDb conditionDb = new NotifyConditionDb(context, "db_NotifyAndAlertCondition");
        conditionDb.loadConditions(conditionType);
        new TreeMap<>();
        new ConditionEntry(conditionDb);
        double lossPrice = 0.0;
        SortedMap map = conditionDb.getConditionMap();
        double lossPercent;
        // A stored condition supplies the loss percentage and the stop price; without one, both
        // stay 0.
        if (map.containsKey(symbol)) {
            ConditionEntry existingCondition = (ConditionEntry) map.get(symbol);
            lossPercent = existingCondition.atLoss;
            String stopLossValue = String.valueOf(existingCondition.stopValue);
            lossPrice = new BigDecimal(stopLossValue).doubleValue();
        } else {
            lossPercent = 0.0;
        }
        // Mode 0 bases the loss price on the given price when that price is above the detail cost
        // (long) or below it (short). Example: price 100, loss 10 % gives 90 for long.
        if (mode == 0) {
            if (type == 0) {
                if (price > detailCostPrice) {
                    lossPrice = (1.0 - lossPercent / 100.0) * price;
                }
            } else if (type == 1 && price < detailCostPrice) {
                lossPrice = (1.0 + lossPercent / 100.0) * price;
            }
        }
        // When the last price is 0, it falls back to the day's high.
        float last = 0.0F;
        Map itemCache = PortfolioManager.itemCache;
        if (itemCache.containsKey(symbol)) {
            QuoteData refTemp = ((StockEntry) itemCache.get(symbol)).history;
            last = refTemp.getLastPrice();
            if (last == 0.0F) {
                last = refTemp.getHighPrice();
            }
        }
        String refString;
        // Without a quote, no suggestion is made.
        if (last == 0.0F) {
            refString = "";
        } else {
            Commodity commodity = Commodity.cacheHolder.get(symbol);
            // Suggestions are made only at the current price. The comparison uses
            // formatCommodityPrice, so float differences below the shown precision do not matter.
            if (!formatCommodityPrice(commodity, last).equals(formatCommodityPrice(commodity, price))) {
                refString = "";
            } else {
                // Balance is cash from sumCash plus the realized and unrealized results of every
                // position in the direction. The commodity's own open volume and cost are picked
                // out along the way.
                List positionList = new PositionStore(context, "stockmanage_sum", type).loadAll();
                int entryNumber = positionList.size();
                double longBalance;
                if (entryNumber > 0) {
                    double openDiff = 0.0;
                    double closedDiff = 0.0;
                    for (int index = 0; index < entryNumber; index++) {
                        Position position = (Position) positionList.get(index);
                        String positionSymbol = position.getSymbol();
                        double cost0 = position.getUnrealizedCost();
                        int volume0 = position.getUnrealizedVolume();
                        // Lot markets count volumes in units of 1000 here, so the formulas work on
                        // single units.
                        if (Quadetec.isLotMarket()) {
                            volume0 *= 1000;
                        }
                        if (positionSymbol.equals(symbol)) {
                            positionVolume = volume0;
                            positionCostPrice = cost0;
                        }
                        double closedCost = position.getRealizedCost();
                        int closedVolume = position.getRealizedVolume();
                        if (Quadetec.isLotMarket()) {
                            closedVolume *= 1000;
                        }
                        double closedPrice = position.getRealizedSellPrice();
                        Map quoteCache = PortfolioManager.itemCache;
                        double lastTemp;
                        if (quoteCache.containsKey(positionSymbol)) {
                            lastTemp = ((StockEntry) quoteCache.get(positionSymbol)).history.getLastPrice();
                        } else {
                            lastTemp = 0.0;
                        }
                        // Long open result is (last − cost) × volume; short negates it. For 1000
                        // units at a cost of 50 with a last price of 55: 5000 long, −5000 short.
                        switch (type) {
                            case 0:
                                openDiff = (lastTemp - cost0) * volume0;
                                closedDiff = (closedPrice - closedCost) * closedVolume;
                                break;
                            case 1:
                                openDiff = -(volume0 * (lastTemp - cost0));
                                closedDiff = -((closedPrice - closedCost) * closedVolume);
                                break;
                            default:
                                break;
                        }
                        String cashString = NumberFormats.formatPrice(openDiff, false);
                        String cashString1 = NumberFormats.formatPrice(closedDiff, false);
                        switch (type) {
                            case 0: {
                                // A "----" from formatting turns both parts of that position into
                                // 0 before they are summed.
                                if (cashString.equals("----") || cashString1.equals("----")) {
                                    cashString = "0";
                                    cashString1 = "0";
                                }
                                String closedSumString = String.valueOf(longClosedSum);
                                String openSumString = String.valueOf(longOpenSum);
                                BigDecimal closedSumBigDec = new BigDecimal(closedSumString);
                                BigDecimal closedBigDec = new BigDecimal(cashString1);
                                BigDecimal openSumBigDec = new BigDecimal(openSumString);
                                BigDecimal openBigDec = new BigDecimal(cashString);
                                longClosedSum = Double.valueOf(closedSumBigDec.add(closedBigDec).toString());
                                longOpenSum = Double.valueOf(openSumBigDec.add(openBigDec).toString());
                                break;
                            }
                            case 1: {
                                if (cashString.equals("----") || cashString1.equals("----")) {
                                    cashString = "0";
                                    cashString1 = "0";
                                }
                                String closedSumString = String.valueOf(shortClosedSum);
                                String openSumString = String.valueOf(shortOpenSum);
                                BigDecimal closedSumBigDec = new BigDecimal(closedSumString);
                                BigDecimal closedBigDec = new BigDecimal(cashString1);
                                BigDecimal openSumBigDec = new BigDecimal(openSumString);
                                BigDecimal openBigDec = new BigDecimal(cashString);
                                shortClosedSum = Double.valueOf(closedSumBigDec.add(closedBigDec).toString());
                                shortOpenSum = Double.valueOf(openSumBigDec.add(openBigDec).toString());
                                break;
                            }
                            default:
                                break;
                        }
                    }
                    // The balance adds closed and open results to the cash sum; only the current
                    // direction's balance is filled.
                    switch (type) {
                        case 0: {
                            long balance = sumCash(context, type);
                            double closedBalance = balance + longClosedSum;
                            longBalance = balance + longClosedSum + longOpenSum;
                            break;
                        }
                        case 1: {
                            long balance = sumCash(context, type);
                            double closedBalance = balance + shortClosedSum;
                            shortBalance = balance + shortClosedSum + shortOpenSum;
                            longBalance = 0.0;
                            break;
                        }
                        default:
                            shortBalance = 0.0;
                            longBalance = 0.0;
                            break;
                    }
                } else {
                    // With no positions, the balance is the cash sum alone and there is no open
                    // volume.
                    switch (type) {
                        case 0: {
                            long balance = sumCash(context, type);
                            double cashBalance = balance;
                            positionVolume = 0;
                            longBalance = balance;
                            break;
                        }
                        case 1: {
                            long balance = sumCash(context, type);
                            shortBalance = balance;
                            double cashBalance = balance;
                            positionVolume = 0;
                            longBalance = 0.0;
                            break;
                        }
                        default:
                            positionVolume = 0;
                            longBalance = 0.0;
                            break;
                    }
                }
                // Mode 0, long: volume = (2 % of balance − risk on the open volume) / (1.02 ×
                // price − lossPrice − 0.02 × last). Example: balance 1,000,000, no position, price
                // and last 100, lossPrice 90: 20000 / (102 − 90 − 2) = 2000.
                if (mode == 0) {
                    int allowance;
                    if (type == 0) {
                        allowance = (int) ((0.02 * longBalance - (positionCostPrice - lossPrice) * positionVolume) / (1.02 * price - lossPrice - 0.02 * last));
                        // A result under 1000 units switches to a formula based on the loss
                        // percentage.
                        if ((int) (allowance / 1000.0) <= 0) {
                            allowance = (int) ((longBalance * 0.02 - positionVolume * (positionCostPrice * (lossPercent / 100.0))) / ((lossPercent / 100.0 + 0.02) * price - 0.02 * last));
                        } else if (last < (positionVolume * positionCostPrice + allowance * price) / (allowance + positionVolume) * (1.0 - lossPercent / 100.0)) {
                            // Used when adding the volume would put last below the new blended
                            // stop; this formula is based on the last price instead.
                            allowance = (int) ((longBalance * 0.02 - positionVolume * (positionCostPrice - last)) / (1.02 * price - 1.02 * last));
                        }
                    } else if (type == 1) {
                        // Mode 0, short mirrors the long formulas, with the loss price above the
                        // price.
                        allowance = (int) ((0.02 * shortBalance - (lossPrice - positionCostPrice) * positionVolume) / (lossPrice - 1.02 * price + 0.02 * last));
                        if ((int) (allowance / 1000.0) <= 0) {
                            // As for long, a result under 1000 units switches to the percentage
                            // form.
                            allowance = (int) ((0.02 * shortBalance - positionVolume * (positionCostPrice * (lossPercent / 100.0))) / ((lossPercent / 100.0 - 0.02) * price + 0.02 * last));
                        } else if (last > (positionVolume * positionCostPrice + allowance * price) / (allowance + positionVolume) * (1.0 + lossPercent / 100.0)) {
                            // As for long, this last-price formula applies when last is above the
                            // new blended stop.
                            allowance = (int) ((0.02 * shortBalance - positionVolume * (last - positionCostPrice)) / (1.02 * last - 1.02 * price));
                        }
                    } else {
                        allowance = 0;
                    }
                    // The lot conversion happens after the formulas, so the thresholds above are
                    // in single units.
                    if (Quadetec.isLotMarket()) {
                        allowance = (int) (allowance / 1000.0);
                    }
                    // A negative volume is shown as "0".
                    if (allowance < 0) {
                        refString = "0";
                    } else {
                        refString = String.valueOf(allowance);
                        // Example: last 100, lossPrice 90 and price 85 lie on opposite sides of
                        // the loss price, giving "----".
                        if (last >= lossPrice && price < lossPrice) {
                            refString = "----";
                        } else if (last < lossPrice && price >= lossPrice) {
                            refString = "----";
                        }
                    }
                } else if (mode == 1) {
                    // Mode 1 starts from the percentage formula. Example (long, no position,
                    // balance 1,000,000, 10 %, price and last 100): 20000 / (12 − 2) = 2000.
                    int allowance;
                    if (type == 0) {
                        allowance = (int) ((0.02 * longBalance - lossPercent / 100.0 * positionCostPrice * positionVolume) / ((lossPercent / 100.0 + 0.02) * price - 0.02 * last));
                        // As in mode 0, a last price beyond the blended stop switches to the
                        // last-price formula.
                        if (last < (positionVolume * positionCostPrice + allowance * price) / (allowance + positionVolume) * (1.0 - lossPercent / 100.0)) {
                            allowance = (int) ((longBalance * 0.02 - (positionCostPrice - last) * positionVolume) / (1.02 * price - 1.02 * last));
                        }
                    } else if (type == 1) {
                        allowance = (int) ((0.02 * shortBalance - lossPercent / 100.0 * positionCostPrice * positionVolume) / ((lossPercent / 100.0 - 0.02) * price + 0.02 * last));
                        if (last > (positionVolume * positionCostPrice + allowance * price) / (allowance + positionVolume) * (1.0 + lossPercent / 100.0)) {
                            allowance = (int) ((0.02 * shortBalance - (last - positionCostPrice) * positionVolume) / (1.02 * last - 1.02 * price));
                        }
                    } else {
                        allowance = 0;
                    }
                    // The loss price is then recomputed from the blended cost of the open and the
                    // new volume: (0 + 2000 × 100) / 2000 × 0.9 = 90 in the example.
                    if (type == 0) {
                        lossPrice = (positionVolume * positionCostPrice + allowance * price) / (positionVolume + allowance) * (1.0 - lossPercent / 100.0);
                    } else if (type == 1) {
                        lossPrice = (positionVolume * positionCostPrice + allowance * price) / (positionVolume + allowance) * (1.0 + lossPercent / 100.0);
                    }
                    if (Quadetec.isLotMarket()) {
                        allowance = (int) (allowance / 1000.0);
                    }
                    if (allowance < 0) {
                        refString = "0";
                    } else {
                        refString = String.valueOf(allowance);
                        if (last >= lossPrice && price < lossPrice) {
                            refString = "----";
                        } else if (last < lossPrice && price >= lossPrice) {
                            refString = "----";
                        }
                    }
                } else {
                    // Any mode other than 0 or 1 yields "----".
                    refString = "----";
                }
            }
        }
        return refString;
    }

    /**
     * Formats a price with decimals chosen by market and size, truncating rather than rounding
     * after adding a tiny offset against float error. Taiwan example: 123.456 gives "123.45".
     * Zero, NaN and infinity give "----". The final branch reads commodity's category, so
     * commodity must be non-null there.
     */
    public String formatCommodityPrice(Commodity commodity, double price) {
        if (price == 0.0 || Double.isNaN(price) || Double.isInfinite(price)) {
            return "----";
        }

        // Each market branch drops one decimal per tenfold rise in price and shows whole numbers
        // above the largest threshold.
        if (Quadetec.isTaiwanMarket()) {
            if (price < 1000.0)
                return String.format("%.2f", Double.valueOf(Math.floor((1.0E-4F + price) * 100.0) / 100.0));
            if (price < 10000.0)
                return String.format("%.1f", Double.valueOf(Math.floor((1.0E-4F + price) * 10.0) / 10.0));
            return "" + (int) Math.floor(price);
        } else if (Quadetec.isUsMarket()) {
            if (price < 10000.0)
                return String.format("%.2f", Double.valueOf(Math.floor((1.0E-4F + price) * 100.0) / 100.0));
            if (price < 100000.0)
                return String.format("%.1f", Double.valueOf(Math.floor((0.001F + price) * 10.0) / 10.0));
            return "" + (int) Math.floor(price);
        } else if (commodity.getCategory() == SecurityType.Forex) {
            if (price < 10.0)
                return String.format("%.4f", Double.valueOf(Math.floor((1.0E-6F + price) * 10000.0) / 10000.0));
            if (price < 100.0)
                return String.format("%.3f", Double.valueOf(Math.floor((1.0E-5F + price) * 1000.0) / 1000.0));
            if (price < 1000.0)
                return String.format("%.2f", Double.valueOf(Math.floor((1.0E-4F + price) * 100.0) / 100.0));
            if (price < 10000.0)
                return String.format("%.1f", Double.valueOf(Math.floor((0.001F + price) * 10.0) / 10.0));
            return "" + (int) Math.floor(price);
        } else {
            if (price < 100.0)
                return String.format("%.3f", Double.valueOf(Math.floor((1.0E-5F + price) * 1000.0) / 1000.0));
            if (price < 1000.0)
                return String.format("%.2f", Double.valueOf(Math.floor((1.0E-5F + price) * 100.0) / 100.0));
            if (price < 10000.0)
                return String.format("%.1f", Double.valueOf(Math.floor((1.0E-5F + price) * 10.0) / 10.0));
            return "" + (int) Math.floor(price);
        }
    }

    /**
     * True for a non-null, non-empty string made only of ASCII digits: "007" passes, while "-1"
     * and "1.5" do not.
     */
    public boolean isDigits(String str) {
        return str != null && !str.equals("") && Pattern.compile("[0-9]*").matcher(str).matches();
    }

    /**
     * Shown from onBackPressed in auto mode when a day flag is set. OK runs FinishClickListener,
     * and cancel runs ConfirmClickListener.
     */
    private void showConfirmAutoTrade() {
        CustomDialogBuilder builder = new CustomDialogBuilder(activity);
        builder.setTitleText(getResources().getString(
                StringIds.Q98K_auto_trade));
        builder.setMessageText(getResources().getString(
                StringIds.settingConnection_settingDiff));
        builder.setNegativeButton(
                getResources().getString(StringIds.ok_btn),
                new FinishClickListener(this));
        builder.setPositiveButton(
                getResources().getString(StringIds.cancal_btn),
                new ConfirmClickListener(this));
        builder.show();
    }

    /**
     * Auto mode sets result code 1 with an empty bundle, then finishes unless a day flag calls for
     * confirmation. Manual mode first closes an open order panel, and otherwise finishes.
     */
    @Override
    public void onBackPressed() {
        if (hideButtons) {
            Bundle bundle = new Bundle();
            Intent intent = new Intent();
            intent.putExtras(bundle);
            setResult(1, intent);
            // Any single set flag is enough to show the confirmation instead of finishing.
            if (!bearishDayFlag && !prePriceDayFlag && !tradeDayFlag && !gainDayFlag && !stopDayFlag
                    && !bullishDayFlag && !bullishOutFlag && !stopOutFlag && !lossFlag && !profitFlag) {
                finish();
            } else {
                showConfirmAutoTrade();
            }
        } else if (panelOpen) {
            // Both reset calls are needed: one hides block2Alt and the other block3Alt, and
            // together they restore block2 and block3.
            resetPanelBlocks();
            showDefaultBlocks();
        } else {
            finish();
        }
    }
}
