/*
 * Records one trade for a single portfolio side and then rebuilds that symbol's position. sideMode
 * 0 is the long side (Buy/Sell) and 1 the short side (Short/Cover), and each side keeps its own
 * rows in the "stockmanage_details" trade store and the "stockmanage_sum" position store. onCreate
 * reads the intent extras, chooses the side and the layout, and wires the views. commodityKey is
 * settled by onResume in record mode 0 or by the list-dialog pickers in record mode 1, which then
 * fill the remaining cash, owned volume, price and cost advice. Every edit runs refreshTotal,
 * which normalizes the count and price text into countValue and priceValue and shows the amount;
 * the add button stores a trade dated by dateKey and replays the symbol's trades through
 * updateSummary. Most methods share state through fields rather than arguments, chiefly
 * commodityKey, sideMode, dealType, dateKey and the year, month, day and dateText that
 * applyDateString keeps in step.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import com.quadetec.android.q98.Q98StringIds;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.data.stock.Sector;
import com.quadetec.android.quadetec.data.equationscreener.ScreenerDb;
import com.quadetec.android.quadetec.data.cache.BarData;
import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.data.cache.QuoteCache;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.tick.QuoteData;
import com.quadetec.android.quadetec.data.tick.QuoteListener;
import com.quadetec.android.quadetec.data.portfolio.NumberFormats;
import com.quadetec.android.quadetec.data.portfolio.Position;
import com.quadetec.android.quadetec.data.portfolio.PositionSide;
import com.quadetec.android.quadetec.data.portfolio.PositionStore;
import com.quadetec.android.quadetec.data.portfolio.TradeDetailStore;
import com.quadetec.android.quadetec.data.portfolio.TradeRecord;
import com.quadetec.android.quadetec.data.portfolio.TradeRecordImpl;
import com.quadetec.android.quadetec.data.portfolio.TradeType;
import com.quadetec.android.quadetec.data.format.AppUtil;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.data.format.SecurityType;
import com.quadetec.android.quadetec.ui.Q98.util.ParentActivity;
import com.quadetec.android.quadetec.ui.util.CalendarView;
import com.quadetec.android.quadetec.ui.util.DateSelectListener;
import com.quadetec.android.quadetec.ui.util.FontFitTextView;
import com.quadetec.android.quadetec.ui.util.ListDialogBuilder;
import com.quadetec.android.quadetec.ui.util.MainButton;
import com.quadetec.android.quadetec.ui.watchlist.ConditionEntry;
import com.quadetec.android.quadetec.ui.watchlist.NotifyConditionDb;
import com.quadetec.android.quadetec.ui.watchlist.WatchlistItem;
import com.quadetec.android.quadetec.ui.watchlist.WiselyNotifySetting;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.resources.StringIds;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.regex.Pattern;

/**
 * formatTotalValue and updatePriceHint read commodityKey and dateKey from fields, so they must run
 * after onCreate or a picker has set them. Most date and price views exist in two forms: a label
 * form used when PortfolioSummaryView.showRemoveButton or the TW game flag is set, and an editable
 * form otherwise. Each reader branches on that same condition.
 */
public class StockManage_addPortfolioV2 extends ParentActivity {
    /**
     * Cache entry for commodityKey. hasBarOnDate, updatePriceHint and onPickerItemSelected each
     * reload it from PortfolioManager.itemCache, and quoteListener reads its daily bars, so it
     * holds whatever the last of those calls stored.
     */
    StockEntry stock;
    /**
     * History quote of the picked entry, set in onPickerItemSelected and read there for the latest
     * price.
     */
    QuoteData quote;
    /**
     * Built in onResume for record mode 0. It holds the portfolio symbols that also have a notify
     * condition for notifyMode, in portfolio order; choice and displayNames index into it.
     */
    ArrayList portfolioCodes;
    /**
     * Self reference for the anonymous listeners, which pass it as a Context or finish it.
     */
    StockManage_addPortfolioV2 activity;
    /**
     * 0 for the long side, 1 for the short side. It picks the stores' side, the deal-type labels,
     * the total label and the trade type stored on add.
     */
    int sideMode = 0;
    long spareLong1 = 0L, spareLong2 = 0L;
    double spareDouble1 = 0.0, spareDouble2 = 0.0, spareDouble3 = 0.0, spareDouble4 = 0.0, spareDouble5 = 0.0, spareDouble6 = 0.0,
            spareDouble7 = 0.0, spareDouble8 = 0.0, spareDouble9 = 0.0, spareDouble10 = 0.0, spareDouble11 = 0.0, spareDouble12 = 0.0;
    private double spareDouble13 = 0.0;
    /**
     * Trimmed text of the count and price fields as last read by refreshTotal; both are saved and
     * restored when the activity is recreated.
     */
    String countText, priceText, cashValueText = "0";
    int costReleaseValue;
    /**
     * Parsed by refreshTotal from the normalized price text, then used for the total and for the
     * stored trade.
     */
    double priceValue;
    /**
     * month holds 1..12, not Calendar's 0-based index. dealType 0 is the opening trade (Buy or
     * Short), and any other value is the closing one (Sell or Cover); -1 shows the please-select
     * label. choice indexes portfolioCodes.
     */
    int countValue, year, month, day, choice, dealType = 0;
    /**
     * 1 for the long side, 2 for the short side, as passed to NotifyConditionDb.loadConditions in
     * onResume.
     */
    private int notifyMode;
    /**
     * pickerMode 0 means the list dialog shows symbols and 1 means it shows deal types;
     * onPickerItemSelected branches on it. selectedIndex keeps the last symbol row picked.
     */
    int pickerMode = 0, selectedIndex = -1, selectedDealIndex = 0;
    /**
     * 0 chooses the v2 layout and resolves the symbol in onResume. Any other value chooses the v3
     * layout, and only the value 1 wires the symbol and deal-type pickers.
     */
    private int recordMode = 0;
    private int spareInt1 = 0;

    /**
     * dateKey is the chosen date packed by AppUtil.packDate. The stores compare it with their date
     * column in queries such as "date <= ?", so it must follow year, month and day.
     */
    int spareB, spareC, spareD, dateKey, spareInt2 = 0, spareInt3 = 0;
    double spareDouble14 = 0.0, spareDouble15 = 0.0, spareDouble16 = 0.0;
    int costType;
    /**
     * The chosen day's high and low from updatePriceHint, rounded to two decimals, or 0 when the
     * last bar checked did not match.
     */
    float highPrice, lowPrice;
    /**
     * Deal-type labels for the side, indexed by dealType. The _tw set serves Taiwan, China and the
     * simplified US modes, and this set serves the full US UI.
     */
    String[] dealTypes;
    String[] dealTypesTw;
    /**
     * The chosen date as shown: MM/dd/yyyy in the full US UI and yyyy/MM/dd elsewhere.
     * hasBarOnDate compares it, as text, with formatted bar dates.
     */
    protected String dateText;
    /**
     * commodityKey is the symbol key used for every store query and cache lookup; it starts as the
     * CommodityKeyId extra, which defaults to empty. selectedSymbol is the text shown for it.
     */
    String commodityKey, selectedSymbol, spareText;
    /**
     * Amount texts last put in the total view: one for a Buy on long or a Cover on short, one for
     * a Sell on long or a Short on short.
     */
    private String longAmountText, shortAmountText;
    /**
     * summaryList is loaded once in onCreate. cashTrades is replaced by every sumCash call.
     */
    List summaryList, cashTrades;
    /**
     * Display names parallel to portfolioCodes: the commodity name for Taiwan and China, the full
     * code without port for the US, and null for other markets. A symbol missing from the
     * commodity cache gets an empty string.
     */
    private String[] displayNames;
    /**
     * Acts only on the positive button, and reuses the index last stored in selectedIndex rather
     * than a dialog argument.
     */
    private DialogInterface.OnClickListener stockSelectListener = (dialog, which) -> {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            onPickerItemSelected(selectedIndex);
        }
    };
    /**
     * True when onCreate got a saved state. The price field then keeps the saved text instead of
     * being overwritten by the latest quote.
     */
    private boolean restoredState;
    FontFitTextView priceTextView;
    /**
     * Shows the amount with a "$" prefix, or nothing while either field is empty.
     */
    private FontFitTextView totalTextView;
    /**
     * costTextView shows the advice from computeAdvice, or "----" when there is no live price.
     * cashTextView shows the remaining cash from formatTotalValue.
     */
    FontFitTextView totalLabel, cashTextView, costTextView;
    /**
     * ownedTextView is written by formatTotalValue with the net volume of commodityKey up to
     * dateKey.
     */
    private FontFitTextView ownedTextView, guideTextView;
    /**
     * Editable date and price fields, shown when neither showRemoveButton nor the TW game flag is
     * set; the label views are shown otherwise.
     */
    EditText countEdit, priceEdit, dateEdit;

    /**
     * Text views used as spinners; in record mode 1 a tap opens the list dialog.
     */
    TextView dealTypeSpinner, symbolSpinner;
    private TextView dateTextView;
    /**
     * On the positive button, takes the portfolio code at choice as commodityKey, if choice is in
     * range, and closes the screen.
     */
    private DialogInterface.OnClickListener confirmListener = (dialog, which) -> {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            if (choice < portfolioCodes.size()) {
                commodityKey = (String) portfolioCodes.get(choice);
                activity.finish();
            }
        }
    };
    TextView titleView;
    private TextView suggestionTextView;
    /**
     * A new calendar is built on every tap of the date field.
     */
    protected CalendarView calendarView;
    protected boolean spareFlag1;
    boolean spareFlag2 = false;
    /**
     * Trade rows for the current side. onCreate, onResume and sumCash each replace it, so it holds
     * whichever store was opened last.
     */
    TradeDetailStore detailStore;
    /**
     * Position rows for sideMode, written by updateSummary through saveSummary.
     */
    PositionStore summaryStore;
    Map spareMapA = new HashMap<>();
    Map spareMapB = new HashMap<>();
    ActionPlanAdapter planAdapter;
    /**
     * Sorts lots by price, highest first: prices 10, 12 and 11 come out as 12, 11, 10. The
     * long-side replays use it so a Sell closes the most expensive open lot first.
     */
    Comparator highPriceFirst = new Comparator() {
        public int compare(Object a, Object b) {
            TradeRecordImpl acA = (TradeRecordImpl) a;
            TradeRecordImpl acB = (TradeRecordImpl) b;
            return acA.getPrice() < acB.getPrice() ? 1 : acA.getPrice() > acB.getPrice() ? -1 : 0;
        }
    };
    /**
     * Sorts lots by price, lowest first, so the short-side replays cover the cheapest short lot
     * first.
     */
    Comparator lowPriceFirst = new Comparator() {
        public int compare(Object a, Object b) {
            TradeRecordImpl acA = (TradeRecordImpl) a;
            TradeRecordImpl acB = (TradeRecordImpl) b;
            return acA.getPrice() > acB.getPrice() ? 1 : acA.getPrice() < acB.getPrice() ? -1 : 0;
        }
    };
    /**
     * Orders trades by date, then by timestamp for the same date, both ascending;
     * findCashShortfall uses it to place the candidate trade among stored ones.
     */
    Comparator byDateAndTime = new Comparator() {
        public int compare(Object a, Object b) {
            TradeRecordImpl acA = (TradeRecordImpl) a;
            TradeRecordImpl acB = (TradeRecordImpl) b;
            if (acA.getDate() > acB.getDate()) {
                return 1;
            } else if (acA.getDate() < acB.getDate()) {
                return -1;
            } else {
                return acA.getTimestamp() > acB.getTimestamp() ? 1 : acA.getTimestamp() < acB.getTimestamp() ? -1 : 0;
            }
        }
    };
    /**
     * Created on first use by ensureNotifyDb or saveNotifyValues.
     */
    NotifyConditionDb notifyDb;
    private NotifyConditionDb resumeNotifyDb;
    /**
     * Portfolio symbols that have a notify condition for the side. loadNotifyCodes rebuilds it,
     * and the symbol picker lists it.
     */
    List notifyCodes;

    // receives the picked date as {year, month index, day}
    DateSelectListener calendarDateListener = date -> {
        // The month index becomes 1..12 before formatting. formatDateForDisplay pads and orders
        // the parts, and applyDateString parses them back into year, month, day, dateText and
        // dateKey; month index 2 and day 7 come out as "03" and "07".
        date[1]++;
        applyDateString(formatDateForDisplay(date[0] + "/" + date[1] + "/" + date[2]));
        // Label mode shows the date in the text view; otherwise the edit field gets it.
        if (PortfolioSummaryView.showRemoveButton || Quadetec.isTwGame()) {
            dateTextView.setText(dateText);
        } else {
            dateEdit.setText(dateText);
        }
        // The new day may change the price. Today, within the trading window, locks in the live
        // price; other days show that day's low~high range as a hint.
        updatePriceHint(dateText, Calendar.getInstance());
        refreshTotal();
    };

    /**
     * The list dialog built by showActionPlan; onPickerItemSelected dismisses it.
     */
    AlertDialog dialog;
    /**
     * The clicked row position goes straight to onPickerItemSelected as the list index.
     */
    AdapterView.OnItemClickListener itemClickListener = (parent, view, position, id) -> onPickerItemSelected(position);
    /**
     * The load callback touches views, so it is posted to the UI thread. Once the daily bars have
     * come, a chosen date with no bar for the symbol moves to the date of the last daily bar. If it
     * still has none, the field shows the "no transaction" text.
     */
    private final QuoteListener quoteListener = stockEntry -> runOnUiThread(() -> {
        // Bars come from stock, which onPickerItemSelected sets from the cache before it registers
        // this listener.
        List bars = stock.quote.getBars(Period.DAILY);
        if (!hasBarOnDate(dateText) && !bars.isEmpty()) {
            applyDateString(PriceFormatter.formatDate(((BarData) bars.get(bars.size() - 1)).getDate()));
        }
        // hasBarOnDate runs again because applyDateString may just have moved dateText to the last
        // bar's date.
        dateEdit.setText(hasBarOnDate(dateText) ? dateText :
                getResources().getString(StringIds.stockmanage_portfolio_management3_notransaction));
        updatePriceHint(dateText, Calendar.getInstance());
    });
    private MainButton cancelButton, addButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // The activity must be started with extras, since the getInt call below would throw on a
        // null bundle.
        Bundle bundle = this.getIntent().getExtras();

        // 0 selects the v2 layout; any other value selects the v3 layout.
        recordMode = bundle.getInt("recordmode", 0);
        if (recordMode == 0) {
            setContentView(LayoutIds.stockmanage_addportfoliov2);
        } else {
            setContentView(LayoutIds.stockmanage_addportfoliov3);
        }

        titleView = (TextView) this.findViewById(ResourceIds2.TextView01);
        // The full US UI retitles the screen, while the simplified trend-trader UI keeps the
        // layout title.
        if (Quadetec.isUsMarket() && !Quadetec.isTrendTraderUsSimplified()) {
            titleView.setText(getResources().getString(StringIds.positions_inside));
        }
        countEdit = (EditText) this.findViewById(ResourceIds2.edit_count);
        // The trading-system UI relabels the name column, and on the Taiwan market it hints the
        // count field with the volume text.
        if (Quadetec.isTradingSystemUi()) {
            TextView tv = (TextView) this.findViewById(ResourceIds2.button_textView2);
            tv.setText(getResources().getString(StringIds.stockmanage_portfolio_management_Name));
            if (Quadetec.isTaiwanMarket()) {
                String hintCount = getResources().getString(StringIds.stockmanage_portfolio_management_Volume);
                countEdit.setHint(hintCount);
            }
        }
        commodityKey = bundle.getString("CommodityKeyId", "");
        // Only when isQ98K is true is the deal type taken from the buyOrsell extra; otherwise the
        // screen always starts on the opening trade.
        if (Quadetec.isQ98K()) {
            dealType = bundle.getInt("buyOrsell", 0);
        } else {
            dealType = 0;
        }
        // Advice formula for computeAdvice: 0 and 1 each pick a formula, and any other value makes
        // the advice "----".
        costType = bundle.getInt("costType", 0);
        // true means the long side. A missing extra reads as false and opens the short side.
        boolean isLong = bundle.getBoolean("shortOrlong");
        // Non-zero record modes preload notifyCodes for the symbol picker, with mode 1 for long
        // conditions and 2 for short ones.
        if (recordMode != 0) {
            loadNotifyCodes(isLong ? 1 : 2);
        }

        if (dealType == 1) {
            LinearLayout L = (LinearLayout) findViewById(ResourceIds2.LinearLayout55);
            LinearLayout R = (LinearLayout) findViewById(ResourceIds2.LinearLayout57);
        }

        if (!isLong) {
            sideMode = 1;
        } else {
            sideMode = 0;
        }

        // Positions and trades are kept per side. The detail store is opened with the side's
        // PositionSide index.
        summaryStore = new PositionStore(getBaseContext(), "stockmanage_sum", sideMode);
        summaryList = summaryStore.loadAll();
        detailStore = new TradeDetailStore(getBaseContext(), "stockmanage_details", sideMode == 0 ? PositionSide.Long.getIndex() : PositionSide.Short.getIndex());

        // In the TW game, a side with no Cash record of non-zero amount gets one seeded cash
        // record, so the cash sums below have a starting balance.
        if (Quadetec.isTwGame()) {
            List list = new TradeDetailStore(getBaseContext(), "stockmanage_details", sideMode).loadBySymbol("date ,timestamp asc");
            List cashlist = new ArrayList();
            for (int i = 0; i < list.size(); i++) {
                if (((TradeRecord) list.get(i)).getType() == TradeType.Cash && ((TradeRecord) list.get(i)).getPrice() != 0.0) {
                    cashlist.add((TradeRecord) list.get(i));
                }
            }
            if (cashlist.size() == 0) {
                dateKey = AppUtil.packDate(2015, 8, 1);
                detailStore.addTrade(dateKey, null, TradeType.Cash, 0, 5000000.0);
            }
        }

        // Label arrays for the side; any other side value leaves both arrays null.
        switch (sideMode) {
            case 0: // long
                dealTypes = getResources().getStringArray(ResourceIds.deal_type_long);
                dealTypesTw = getResources().getStringArray(ResourceIds.deal_type_long_tw);
                break;
            case 1: // short
                dealTypes = getResources().getStringArray(ResourceIds.deal_type_short);
                dealTypesTw = getResources().getStringArray(ResourceIds.deal_type_short_tw);
                break;
            default:
                break;
        }

        symbolSpinner = (TextView) this.findViewById(ResourceIds2.btn_spinner_name);
        ownedTextView = (FontFitTextView) this.findViewById(ResourceIds2.edit_Shares_Owned);
        cashTextView = (FontFitTextView) this.findViewById(ResourceIds2.edit_remainder_Cash);

        // In label mode both forms are looked up, the read-only text views are shown and the edit
        // fields are hidden; the else branch does the reverse. Every later read of the date or
        // price branches on this same condition.
        if (PortfolioSummaryView.showRemoveButton || Quadetec.isTwGame()) {
            dateTextView = (TextView) this.findViewById(ResourceIds2.edit_enterdate1);
            priceTextView = (FontFitTextView) this.findViewById(ResourceIds2.edit_price1);

            dateEdit = (EditText) this.findViewById(ResourceIds2.edit_enterdate);
            priceEdit = (EditText) this.findViewById(ResourceIds2.edit_price);

            dateTextView.setVisibility(View.VISIBLE);
            priceTextView.setVisibility(View.VISIBLE);

            dateEdit.setVisibility(View.GONE);
            priceEdit.setVisibility(View.GONE);
        } else {
            dateTextView = (TextView) this.findViewById(ResourceIds2.edit_enterdate1);
            priceTextView = (FontFitTextView) this.findViewById(ResourceIds2.edit_price1);

            dateEdit = (EditText) this.findViewById(ResourceIds2.edit_enterdate);
            priceEdit = (EditText) this.findViewById(ResourceIds2.edit_price);

            dateTextView.setVisibility(View.GONE);
            priceTextView.setVisibility(View.GONE);

            dateEdit.setVisibility(View.VISIBLE);
            priceEdit.setVisibility(View.VISIBLE);
        }

        // The guide text differs by side.
        if (Quadetec.isTradingSystemUi()) {
            guideTextView = (FontFitTextView) this.findViewById(ResourceIds2.ftxv99);
            if (sideMode == 0) {
                String buy = getResources().getString(StringIds.stockmanage_portfolio_management_addPortfolioV2_userGuid);
                guideTextView.setText(buy);
            } else if (sideMode == 1) {
                String cover = getResources().getString(StringIds.stockmanage_portfolio_management_addPortfolioV2_userGuid_short);
                guideTextView.setText(cover);
            }
        }

        dealTypeSpinner = (TextView) this.findViewById(ResourceIds2.btn_spinner_delaType);

        // Recreated screen: the fields saved by onSaveInstanceState override the extras read
        // above, including commodityKey and dealType.
        if (savedInstanceState != null) {
            restoredState = true;
            year = savedInstanceState.getInt("YEAR");
            month = savedInstanceState.getInt("MONTH");
            day = savedInstanceState.getInt("DAY");
            choice = savedInstanceState.getInt("CHOICE");
            dealType = savedInstanceState.getInt("TYPE_CHOICE");
            countText = savedInstanceState.getString("COUNT");
            priceText = savedInstanceState.getString("PRICE");
            commodityKey = savedInstanceState.getString("CommodityKeyId");
            selectedSymbol = savedInstanceState.getString("symbol");

            // -1 asks for a choice. Otherwise the label comes from the _tw set for Taiwan, China
            // and the simplified US modes, or from the other set for the full US UI; other markets
            // keep the layout text.
            if (dealType == -1) {
                dealTypeSpinner.setText(getResources().getString(StringIds.please_select));
            } else if (Quadetec.isTaiwanMarket() || Quadetec.isChinaMarket() || Quadetec.isPatternTraderUsSimplified() || Quadetec.isTrendTraderUsSimplified()) {
                dealTypeSpinner.setText(dealTypesTw[dealType]);
            } else if (Quadetec.isUsMarket()) {
                dealTypeSpinner.setText(dealTypes[dealType]);
            }

            // dateKey must follow the restored year, month and day, because the stores are queried
            // by it.
            dateKey = AppUtil.packDate(year, month, day);

        } else {
            Calendar localCalendar;
            // The US market takes today in New York time, others use the device's zone.
            // Calendar.MONTH is 0-based, hence the +1 below.
            if (Quadetec.isUsMarket()) {
                localCalendar = AppUtil.getNewYorkTime();
            } else {
                localCalendar = Calendar.getInstance();
            }
            year = localCalendar.get(Calendar.YEAR);
            month = localCalendar.get(Calendar.MONTH);
            month = month + 1;
            day = localCalendar.get(Calendar.DAY_OF_MONTH);
            dateKey = AppUtil.packDate(year, month, day);
            // Start from whatever text the layout put in the fields.
            countText = countEdit.getText().toString().trim();
            if (PortfolioSummaryView.showRemoveButton || Quadetec.isTwGame())
                priceText = priceTextView.getText().toString().trim();
            else
                priceText = priceEdit.getText().toString().trim();
            selectedSymbol = "";
            choice = 0;
            if (dealType == -1) {
                dealTypeSpinner.setText(getResources().getString(StringIds.please_select));
            } else if (Quadetec.isTaiwanMarket() || Quadetec.isChinaMarket() || Quadetec.isPatternTraderUsSimplified() || Quadetec.isTrendTraderUsSimplified()) {
                dealTypeSpinner.setText(dealTypesTw[dealType]);
            } else if (Quadetec.isUsMarket()) {
                dealTypeSpinner.setText(dealTypes[dealType]);
            }
        }

        suggestionTextView = (TextView) this.findViewById(ResourceIds2.textView55);
        if (sideMode == 0) {
            String readymadeAmount = getResources().getString(StringIds.stockmanage_portfolio_management_Volume_item_suggestion);
            suggestionTextView.setText(readymadeAmount);
        } else if (sideMode == 1) {
            String readymadeAmount = getResources().getString(StringIds.stockmanage_portfolio_management_Volume_item_suggestion_short);
            suggestionTextView.setText(readymadeAmount);
        }

        costTextView = (FontFitTextView) this.findViewById(ResourceIds2.textView56);
        totalLabel = (FontFitTextView) this.findViewById(ResourceIds2.totalPayble);
        totalTextView = (FontFitTextView) this.findViewById(ResourceIds2.totalPayble_content);
        // The total label uses the long wording for a Buy on the long side or a Cover on the short
        // side, and the short wording for a Sell on long or a Short on short.
        switch (sideMode) {
            case 0: {
                if (dealType == 0) {
                    totalLabel.setText(getResources().getString(Q98StringIds.stockmanage_portfolio_management_totalAmount_Long));
                } else {
                    totalLabel.setText(getResources().getString(Q98StringIds.stockmanage_portfolio_management_totalAmount_Short));
                }
                // The long side reads notify conditions of mode 1 in onResume.
                notifyMode = 1;
                break;
            }
            case 1: {
                if (dealType == 0) {
                    totalLabel.setText(getResources().getString(Q98StringIds.stockmanage_portfolio_management_totalAmount_Short));
                } else {
                    totalLabel.setText(getResources().getString(Q98StringIds.stockmanage_portfolio_management_totalAmount_Long));
                }
                // The short side reads notify conditions of mode 2.
                notifyMode = 2;
                break;
            }
            default:
                break;
        }

        if (PortfolioSummaryView.showRemoveButton || Quadetec.isTwGame()) {
            dateTextView = (TextView) this.findViewById(ResourceIds2.edit_enterdate1);
            priceTextView = (FontFitTextView) this.findViewById(ResourceIds2.edit_price1);
        } else {
            dateEdit = (EditText) this.findViewById(ResourceIds2.edit_enterdate);
            priceEdit = (EditText) this.findViewById(ResourceIds2.edit_price);
        }

        // Outside showRemoveButton mode the date field takes no keyboard input, so a tap only
        // opens the calendar set up below.
        if (!PortfolioSummaryView.showRemoveButton) {
            dateEdit.setInputType(InputType.TYPE_NULL);
        }
        // Display date built from today or from the restored date. Only edit mode stores it in
        // dateText here.
        String calendarDate = formatDateForDisplay(year + "/" + month + "/" + day);
        if (PortfolioSummaryView.showRemoveButton || Quadetec.isTwGame()) {
            dateTextView.setText(calendarDate);
        } else {
            dateText = calendarDate;
            dateEdit.setText(calendarDate);
        }

        if (!PortfolioSummaryView.showRemoveButton) {
            dateEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String date;
                    // CalendarView takes yyyy/MM/dd, so the US display order MM/dd/yyyy is split
                    // and reordered first: parts MM, dd, yyyy become yyyy/MM/dd.
                    if (Quadetec.isUsMarket() && !Quadetec.isPatternTraderUsSimplified() && !Quadetec.isTrendTraderUsSimplified()) {
                        String[] parts = dateText.split("/");
                        date = parts[2] + "/" + parts[0] + "/" + parts[1];
                    } else {
                        date = dateText;
                    }
                    calendarView = new CalendarView(activity, date, calendarDateListener);
                    calendarView.show();
                }
            });
        }
        // Every change to the count reruns refreshTotal.
        countEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // refreshTotal writes the normalized text back, so the watcher is off meanwhile.
                countEdit.removeTextChangedListener(this);
                refreshTotal();
                countEdit.addTextChangedListener(this);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }
        });
        // The price listeners exist only when the price is an edit field.
        if (!PortfolioSummaryView.showRemoveButton) {
            priceEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    priceEdit.removeTextChangedListener(this);
                    refreshTotal();
                    priceEdit.addTextChangedListener(this);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {
                }
            });
            priceEdit.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Refresh on key down; returning false lets the key still reach the field.
                    if (event.getAction() == KeyEvent.ACTION_DOWN)
                        refreshTotal();
                    return false;
                }
            });
            priceEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Refresh once more when the field loses focus.
                    if (!hasFocus) {
                        refreshTotal();
                    }
                }
            });
        }

        cancelButton = (MainButton) this.findViewById(ResourceIds2.button4);
        // Cancel closes the screen without storing anything.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });

        addButton = (MainButton) this.findViewById(ResourceIds2.button3);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refresh first so that countValue and priceValue match the fields as they are
                // now.
                refreshTotal();
                // With no symbol, or with a count or price of 0 or less, a notice is shown and
                // nothing is stored.
                if (commodityKey == null || countValue <= 0 || priceValue <= 0.0) {
                    NumberFormats.showNoticeDialog(activity,
                            getResources().getString(StringIds.stockmanage_portfolio_management_add_to_portfolio),
                            getResources().getString(StringIds.stockmanage_portfolio_management_AlertDialog_Message));
                    return;
                }
                // Map the side and dealType to the stored type: 0 opens (Buy or Short), and any
                // other value closes (Sell or Cover).
                TradeType type;
                if (sideMode == 0) {
                    type = dealType == 0 ? TradeType.Buy : TradeType.Sell;
                } else {
                    type = dealType == 0 ? TradeType.Short : TradeType.Cover;
                }
                // The trade takes the chosen date, not today. updateSummary then replays all of
                // the symbol's trades into its position row before the screen closes.
                detailStore.addTrade(dateKey, commodityKey, type, countValue, priceValue);
                updateSummary(commodityKey);
                activity.finish();
            }
        });
        // The pickers are wired only in record mode 1, and pickerMode tells onPickerItemSelected
        // which list was shown.
        if (recordMode == 1) {
            symbolSpinner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pickerMode = 0;
                    showActionPlan(pickerMode);
                }
            });

            dealTypeSpinner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pickerMode = 1;
                    showActionPlan(pickerMode);
                }
            });
        }
    }

    /**
     * Tells whether the daily bars of commodityKey include the given display date. It answers true
     * when there is no symbol or no cache entry, so callers keep the date as it is, and it
     * refreshes the stock field from the cache. The match is on exact text, so day must be in
     * PriceFormatter.formatDate's format.
     */
    private boolean hasBarOnDate(String day) {
        if (commodityKey == null) return true;

        stock = (StockEntry) PortfolioManager.itemCache.get(commodityKey);
        if (stock == null) return true;

        for (BarData bar : (List<BarData>) stock.quote.getBars(Period.DAILY)) {
            String barDate = PriceFormatter.formatDate(bar.getDate());
            if (barDate.equals(day)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compares the chosen year, month and day with the device's today, and repacks dateKey from
     * them as a side effect. Calendar.MONTH is 0-based, so it gets +1 to match month's 1..12.
     */
    private boolean isToday() {
        dateKey = AppUtil.packDate(year, month, day);
        Calendar now = Calendar.getInstance();
        int dateInt = AppUtil.packDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        return dateKey == dateInt;
    }

    /**
     * Fills the price for a chosen day from the daily bars of commodityKey. It returns without
     * change when the symbol, its cache entry, its commodity or its history is missing. The loop
     * stops at the first bar whose formatted date equals day; each earlier bar clears the hint and
     * zeroes the range, so with no match the hint stays empty.
     */
    private void updatePriceHint(String day, Calendar now) {
        if (commodityKey == null) return;

        stock = (StockEntry) PortfolioManager.itemCache.get(commodityKey);
        if (stock == null) return;

        QuoteData d = stock.history;
        Commodity commodity = Commodity.cacheHolder.get(commodityKey);
        if (commodity == null) return;
        if (d == null) return;
        // The field is enabled by default; only the live-price case below locks it.
        priceEdit.setEnabled(true);

        for (BarData bar : (List<BarData>) stock.quote.getBars(Period.DAILY)) {
            String barDate = PriceFormatter.formatDate(bar.getDate());
            if (barDate.equals(day)) {
                // Today, within the trading window: use the live last price and lock the field so
                // it cannot be edited.
                if (ScreenerDb.isInTradingWindow(now) && isToday()) {
                    String priceLatestCtrl = formatPrice(commodity, d.getLastPrice());
                    // "----" is formatPrice's text for a zero, NaN or infinite price, and is shown
                    // here as 0.
                    if (priceLatestCtrl.equals("----")) {
                        priceLatestCtrl = "0";
                    }
                    if (PortfolioSummaryView.showRemoveButton || Quadetec.isTwGame()) {
                        priceTextView.setText(priceLatestCtrl);
                        priceEdit.setEnabled(false);
                    } else {
                        priceEdit.setText(priceLatestCtrl);
                        priceEdit.setEnabled(false);
                    }
                } else {
                    // Other days: clear the price and show the bar's range as a hint, rounded to
                    // cents, so a low of 10.126 becomes 1012.6, rounds to 1013 and ends as 10.13.
                    float low = bar.getLow();
                    low = Math.round(low * 100) / 100F;
                    float high = bar.getHigh();
                    high = Math.round(high * 100) / 100F;
                    if (PortfolioSummaryView.showRemoveButton || Quadetec.isTwGame()) {
                        priceTextView.setText("");
                    } else {
                        priceEdit.setText("");
                    }
                    // Order the two values so that highPrice is never below lowPrice.
                    highPrice = low > high ? low : high;
                    lowPrice = low < high ? low : high;
                    String priceTextHigh = formatPrice(commodity, highPrice);
                    String priceTextLow = formatPrice(commodity, lowPrice);
                    // If either end would print as "----", the hint is left empty.
                    if (priceTextHigh.equals("----") || priceTextLow.equals("----")) {
                        priceEdit.setHint("");
                    } else {
                        if (PortfolioSummaryView.showRemoveButton || Quadetec.isTwGame()) {
                            priceTextView.setHint(priceTextLow + "~" + priceTextHigh);
                        } else {
                            priceEdit.setHint(priceTextLow + "~" + priceTextHigh);
                        }
                    }
                }

                break;
            } else {
                priceEdit.setHint("");
                highPrice = 0;
                lowPrice = 0;
            }
        }
    }

    /**
     * Each return to the screen recomputes the remaining cash. In record mode 0 it also rebuilds
     * the symbol list, then sets the symbol, latest price, cost advice and total for commodityKey.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (recordMode == 0) {
            // Reopen the trade store for this side; this call passes sideMode itself.
            this.detailStore = new TradeDetailStore(getBaseContext(), "stockmanage_details", sideMode);
            portfolioCodes = new ArrayList();
            if (portfolioCodes.size() != 0) {
                portfolioCodes.clear();
            }
            // Keep only the portfolio symbols that have a notify condition for notifyMode, in
            // portfolio order.
            resumeNotifyDb = new NotifyConditionDb(this, "db_NotifyAndAlertCondition");
            resumeNotifyDb.loadConditions(notifyMode);
            List codesA = new ArrayList();
            List codesB = resumeNotifyDb.getCodes();
            List symbols = PortfolioManager.getAllPortfolio().symbols;
            if (codesA.size() > 0) {
                codesA.clear();
            }
            for (String s : (List<String>) symbols) {
                if (codesB.contains(s)) {
                    codesA.add(s);
                }
            }

            for (int i = 0; i < codesA.size(); i++) {
                String s = (String) codesA.get(i);
                portfolioCodes.add(s);
            }

            // formatTotalValue also sets the owned-volume view as a side effect.
            cashValueText = formatTotalValue(getBaseContext(), dateKey, "stockmanage_details", sideMode);

            cashTextView.setText("$" + cashValueText);
            this.displayNames = new String[this.portfolioCodes.size()];

            // With an empty list nothing below runs, and the price, advice and total keep their
            // earlier values.
            if (this.portfolioCodes.size() > 0) {
                for (int i = 0; i < this.portfolioCodes.size(); i++) {
                    String shortName = "";
                    String symbol = (String) this.portfolioCodes.get(i);
                    Commodity commodity = Commodity.cacheHolder.get(symbol);
                    if (commodity != null) {
                        if (Quadetec.isTaiwanMarket() || Quadetec.isChinaMarket()) {
                            shortName = commodity.getName();
                        } else if (Quadetec.isUsMarket()) {
                            shortName = AppUtil.stripPort(commodity.getFullCode());
                        } else {
                            shortName = null;
                        }
                    }
                    this.displayNames[i] = shortName;
                }
                // commodityKey must be in portfolioCodes, because indexOf returns -1 otherwise and
                // the array access throws.
                choice = portfolioCodes.indexOf(commodityKey);
                selectedSymbol = displayNames[choice];
                symbolSpinner.setText(selectedSymbol);
                commodityKey = (String) portfolioCodes.get(choice);
                Map data = PortfolioManager.itemCache;
                float latestPrice;
                // Advice needs a live price. With a last price of 0 the previous close is used and
                // the advice shows "----". Otherwise computeAdvice gets the latest price cut by
                // formatPrice to the market's decimals, which matches the formatted-price test it
                // makes against the cached quote.
                if (data.containsKey(commodityKey)) {
                    QuoteData d = ((StockEntry) data.get(commodityKey)).history;
                    latestPrice = d.getLastPrice();
                    if (latestPrice == 0.0F) {
                        latestPrice = d.getPrevClose();
                        costTextView.setText("----");
                    } else {
                        String latestText = formatPrice(Commodity.cacheHolder.get(commodityKey), latestPrice);
                        String advice = computeAdvice(activity, costType, sideMode, commodityKey, Double.valueOf(latestText));
                        costTextView.setText(advice);
                    }
                } else {
                    // Not cached: the price formats to "----", and below the field is left empty.
                    latestPrice = 0.0F;
                }
                String latestText = formatPrice(Commodity.cacheHolder.get(commodityKey), latestPrice);
                if (latestText.equals("----")) {
                    latestText = "";
                }
                // After recreation the saved price text is kept rather than the quote.
                if (restoredState) {
                    if (PortfolioSummaryView.showRemoveButton || Quadetec.isTwGame()) {
                        priceTextView.setText(String.valueOf(priceText));
                    } else {
                        priceEdit.setText(String.valueOf(priceText));
                    }
                } else {
                    if (PortfolioSummaryView.showRemoveButton || Quadetec.isTwGame()) {
                        priceTextView.setText(String.valueOf(latestText));
                    } else {
                        priceEdit.setText(String.valueOf(latestText));
                    }
                }

                refreshTotal();
            }
        } else {
            cashValueText = formatTotalValue(getBaseContext(), dateKey, "stockmanage_details", sideMode);

            cashTextView.setText("$" + cashValueText);
        }
    }

    /**
     * Normalizes the count and price fields in place, parses them into countValue and priceValue,
     * and shows the trade amount. It writes back into the fields it reads, which is why the text
     * watchers detach themselves while it runs. An empty field leaves the earlier countValue or
     * priceValue as it was.
     */
    public void refreshTotal() {
        countEdit = (EditText) this.findViewById(ResourceIds2.edit_count);
        if (PortfolioSummaryView.showRemoveButton || Quadetec.isTwGame()) {
            priceTextView = (FontFitTextView) this.findViewById(ResourceIds2.edit_price1);
        } else {
            priceEdit = (EditText) this.findViewById(ResourceIds2.edit_price);
        }

        countText = countEdit.getText().toString().trim();
        // Count: strip leading zeros, so "007" becomes "7", and reduce all-zero text such as "000"
        // to "0"; a single character stays as typed.
        if (countText.length() > 0) {
            if (countText.length() > 1) {
                if (countText.equals("00")) {
                    countText = "0";
                } else if (countText.matches("^0+$")) {
                    countText = "0";
                } else {
                    countText = countText.replaceFirst("^0*", "");
                }
            }
            if (countText.equals("") || countText.length() < 1) {
                countEdit.setText("");
            } else {
                countEdit.setText(countText);
                // Integer.valueOf throws NumberFormatException on text beyond Integer.MAX_VALUE or
                // with non-digits.
                countValue = Integer.valueOf(countText);
            }
        }
        if (PortfolioSummaryView.showRemoveButton || Quadetec.isTwGame()) {
            priceText = priceTextView.getText().toString().trim();
        } else {
            priceText = priceEdit.getText().toString().trim();
        }

        if (priceText.length() > 0) {
            // Dot-only or dot-led text such as ".", "..", ".0", "..0" and "0.." becomes "0.",
            // which parses as 0.0.
            if (priceText.equals("0..") || priceText.equals(".0") || priceText.equals("..0") || priceText.equals("..") || priceText.equals(".")) {
                priceText = "0.";
            }
            if (priceText.length() > 1) {
                // Text with a point keeps its leading zeros, so "0.5" stays as it is; text without
                // a point is stripped like the count.
                if (priceText.indexOf(".") != -1) {
                    if (priceText.equals("0..") || priceText.equals(".0") || priceText.equals("..0") || priceText.equals("..") || priceText.equals(".")) {
                        priceText = "0.";
                    }
                } else {
                    if (priceText.equals("00")) {
                        priceText = "0";
                    } else if (priceText.matches("^0+$")) {
                        priceText = "0";
                    } else {
                        priceText = priceText.replaceFirst("^0*", "");
                    }
                }
            }
            // keep at most two decimal places
            int firstPointIndex = priceText.indexOf(".");
            // Past two decimals the text is truncated, not rounded: "12.3456" has its point at
            // index 2 with 4 digits after it, so it becomes "12.34". Text that starts with the
            // point is not cut.
            if (firstPointIndex > 0) {
                if (priceText.length() - firstPointIndex - 1 > 2) {
                    priceText = priceText.substring(0, firstPointIndex + 3);
                }
            }
            if (priceText.equals("") || priceText.length() < 1) {
                if (PortfolioSummaryView.showRemoveButton || Quadetec.isTwGame()) {
                    priceTextView.setText("");
                } else {
                    priceEdit.setText("");
                }
            } else {
                if (PortfolioSummaryView.showRemoveButton || Quadetec.isTwGame()) {
                    priceTextView.setText(priceText);
                    // Double.valueOf accepts "0." and ".5" but throws on text with two points such
                    // as "1.2.3".
                    priceValue = Double.valueOf(priceText);
                } else {
                    priceEdit.setText(priceText);
                    priceValue = Double.valueOf(priceText);
                }
            }
        }

        Double totalDouble;
        String cashStrH, countString = countEdit.getText().toString().trim();
        String priceString;

        if (PortfolioSummaryView.showRemoveButton || Quadetec.isTwGame()) {
            priceString = priceTextView.getText().toString().trim();
        } else {
            priceString = priceEdit.getText().toString().trim();
        }
        // If either field is empty or holds only dots, no total is shown.
        if (priceString.equals("") || countString.equals("") || priceString.matches("^\\.+$") || countString.matches("^\\.+$")) {
            totalTextView.setText("");
        } else {
            int priceLength, countLength;

            if (PortfolioSummaryView.showRemoveButton || Quadetec.isTwGame()) {
                priceLength = priceTextView.length();
            } else {
                priceLength = priceEdit.length();
            }
            countLength = countEdit.length();
            if (countLength >= 1 && priceLength >= 1) {
                // A Buy on long or a Cover on short fills longAmountText; a Sell on long or a
                // Short on short fills shortAmountText. Both are count × price, times 1000 on the
                // Taiwan market: a count of 2 at 50.5 gives 101, or 101000 on Taiwan.
                if ((sideMode == 0 && dealType == 0) || (sideMode == 1 && dealType == 1)) {
                    if (Quadetec.isTaiwanMarket()) {
                        totalDouble = countValue * priceValue * 1000.0;
                    } else {
                        totalDouble = countValue * priceValue;
                    }

                    if (!Quadetec.isUsMarket()) {
                        cashStrH = String.valueOf(totalDouble);
                        // Outside the US the amount is rounded half-up to a whole number through
                        // BigDecimal, so 20.5 becomes 21; the US keeps decimals through
                        // formatNumber.
                        longAmountText = NumberFormats.formatInteger(Double.valueOf(new BigDecimal(cashStrH).setScale(0, BigDecimal.ROUND_HALF_UP).toString()));
                    } else {
                        longAmountText = NumberFormats.formatNumber(totalDouble, true);
                    }
                    totalTextView.setText("$" + longAmountText);
                } else if ((sideMode == 1 && dealType == 0) || (sideMode == 0 && dealType == 1)) {
                    if (Quadetec.isTaiwanMarket()) {
                        totalDouble = countValue * priceValue * 1000.0;
                    } else {
                        totalDouble = countValue * priceValue;
                    }
                    if (!Quadetec.isUsMarket()) {
                        cashStrH = String.valueOf(totalDouble);
                        shortAmountText = NumberFormats.formatInteger(Double.valueOf(new BigDecimal(cashStrH).setScale(0, BigDecimal.ROUND_HALF_UP).toString()));
                    } else {
                        shortAmountText = NumberFormats.formatNumber(totalDouble, true);
                    }
                    totalTextView.setText("$" + shortAmountText);
                }
            } else {
                if (Quadetec.isTaiwanMarket() || Quadetec.isChinaMarket()) {
                    if (countLength < 1) {
                        NumberFormats.showNoticeDialog(activity, getResources().getString(StringIds.stockmanage_portfolio_management_add_to_portfolio), getResources().getString(StringIds.stockmanage_portfolio_management_AlertDialog_Message4));
                    } else if (priceLength < 1) {
                        NumberFormats.showNoticeDialog(activity, getResources().getString(StringIds.stockmanage_portfolio_management_add_to_portfolio), getResources().getString(StringIds.stockmanage_portfolio_management_AlertDialog_Message7));
                    }
                } else if (Quadetec.isUsMarket()) {
                    NumberFormats.showNoticeDialog(activity, getResources().getString(StringIds.stockmanage_portfolio_management_add_to_portfolio), getResources().getString(StringIds.stockmanage_portfolio_management_AlertDialog_Message));
                }
            }
        }
    }

    /**
     * Turns "y/m/d" text, whose month and day may have one digit, into display text with both
     * padded to two digits. "Y/3/7" becomes "03/07/Y" in the full US UI and "Y/03/07" elsewhere;
     * the year is copied as it is.
     */
    private String formatDateForDisplay(String dateString) {
        String[] parts;
        if (Quadetec.isUsMarket() && !Quadetec.isPatternTraderUsSimplified() && !Quadetec.isTrendTraderUsSimplified()) {
            parts = dateString.split("/");
            if (parts[1].length() < 2) {
                parts[1] = "0" + parts[1];
            }
            if (parts[2].length() < 2) {
                parts[2] = "0" + parts[2];
            }
            return parts[1] + "/" + parts[2] + "/" + parts[0];
        } else {
            parts = dateString.split("/");
            if (parts[1].length() < 2) {
                parts[1] = "0" + parts[1];
            }
            if (parts[2].length() < 2) {
                parts[2] = "0" + parts[2];
            }
            return parts[0] + "/" + parts[1] + "/" + parts[2];
        }
    }

    /**
     * Reverses formatDateForDisplay. It reads the display order for the current UI, sets dateText
     * and dateKey, and stores month as 1..12. Non-numeric parts throw NumberFormatException.
     */
    private void applyDateString(String dateString) {
        String year, month, day;
        if (Quadetec.isUsMarket() && !Quadetec.isPatternTraderUsSimplified() && !Quadetec.isTrendTraderUsSimplified()) {
            String[] parts = dateString.split("/");
            year = parts[2];
            month = parts[0];
            day = parts[1];
        } else {
            String[] parts = dateString.split("/");
            year = parts[0];
            month = parts[1];
            day = parts[2];
        }
        this.dateText = dateString;
        this.year = Integer.parseInt(year);
        this.month = Integer.parseInt(month);
        this.day = Integer.parseInt(day);
        this.dateKey = AppUtil.packDate(this.year, this.month, this.day);
    }

    /**
     * Saves what onCreate restores, under the same keys. dateText is not saved; onCreate rebuilds
     * it from YEAR, MONTH and DAY.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("YEAR", year);
        outState.putInt("MONTH", month);
        outState.putInt("DAY", day);
        outState.putInt("CHOICE", choice);
        outState.putString("COUNT", countText);
        outState.putString("PRICE", priceText);
        outState.putString("CommodityKeyId", commodityKey);
        outState.putInt("TYPE_CHOICE", dealType);
        outState.putString("symbol", selectedSymbol);
        super.onSaveInstanceState(outState);
    }

    /**
     * Sums the side's Cash rows dated on or before dateKey, reading each row's price as its
     * amount. Each amount is cut to a whole number before adding, so 100.9 and 50.9 give 150. With
     * no rows the result is 0.
     */
    long sumCashBefore(int dateKey, int side) {
        TradeDetailStore store = new TradeDetailStore(getBaseContext(), "stockmanage_details", side);
        ArrayList query = (ArrayList) store.query("type = ? and date <= ?", new String[]{"Cash", String.valueOf(dateKey)});
        if (query.size() > 0) {
            long totalCash = 0L;
            for (int i = 0; i < query.size(); i++) {
                totalCash += Double.valueOf(((TradeRecordImpl) query.get(i)).getPrice()).longValue();
            }
            return totalCash;
        }
        return 0L;
    }

    /**
     * Formats a price for display, truncating rather than rounding to a number of decimals that
     * depends on the commodity code or category and shrinks as the price grows. 0, NaN and
     * infinity give "----". commodity must not be null.
     */
    public String formatPrice(Commodity commodity, double price) {
        if (price == 0.0 ||
                Double.isNaN(price) ||
                Double.isInfinite(price)) {
            return "----";
        }
        // TW code: two decimals below 1000, one below 10000, none above. For example 12.3456 plus
        // the small addend, times 100, is about 1234.57; it is floored to 1234 and printed
        // "12.34". The addend keeps a value stored as 12.3399999 from flooring to 12.33.
        if (commodity.getCode().toString().compareTo("TW") == 0) {
            if (price < 1000.0) {
                price = (price + 9.999999747378752e-05) * 100.0;
                price = Math.floor(price) / 100.0;
                return String.format("%.2f", price);
            } else if (price < 10000.0) {
                price = (price + 9.999999747378752e-05) * 10.0;
                price = Math.floor(price) / 10.0;
                return String.format("%.1f", price);
            } else {
                return "" + (int) Math.floor(price);
            }
        } else if (commodity.getCode().toString().compareTo("US") == 0) {
            if (price < 10000.0) {
                price = (price + 9.999999747378752e-05) * 100.0;
                price = Math.floor(price) / 100.0;
                return String.format("%.2f", price);
            } else if (price < 100000.0) {
                price = (price + 0.0010000000474974513) * 10.0;
                price = Math.floor(price) / 10.0;
                return String.format("%.1f", price);
            } else {
                return "" + (int) Math.floor(price);
            }
        } else if (commodity.getCategory() == SecurityType.Forex) {
            if (price < 10.0) {
                price = (price + 9.999999974752427e-07) * 10000.0;
                price = Math.floor(price) / 10000.0;
                return String.format("%.4f", price);
            } else if (price < 100.0) {
                price = (price + 9.999999747378752e-06) * 1000.0;
                price = Math.floor(price) / 1000.0;
                return String.format("%.3f", price);
            } else if (price < 1000.0) {
                price = (price + 9.999999747378752e-05) * 100.0;
                price = Math.floor(price) / 100.0;
                return String.format("%.2f", price);
            } else if (price < 10000.0) {
                price = (price + 0.0010000000474974513) * 10.0;
                price = Math.floor(price) / 10.0;
                return String.format("%.1f", price);
            } else {
                return "" + (int) Math.floor(price);
            }
        } else {
            // Everything else: three decimals below 100, two below 1000, one below 10000. At or
            // past the top step in every branch, the value is floored and cast to int.
            if (price < 100.0) {
                price = (price + 9.999999747378752e-06) * 1000.0;
                price = Math.floor(price) / 1000.0;
                return String.format("%.3f", price);
            } else if (price < 1000.0) {
                price = (price + 9.999999747378752e-06) * 100.0;
                price = Math.floor(price) / 100.0;
                return String.format("%.2f", price);
            } else if (price < 10000.0) {
                price = (price + 9.999999747378752e-06) * 10.0;
                price = Math.floor(price) / 10.0;
                return String.format("%.1f", price);
            } else {
                return "" + (int) Math.floor(price);
            }
        }
    }

    /**
     * Sums every Cash row of the side, of any date. The += onto a long truncates the running total
     * at each step, so 100, 50.9 and 0.5 give 150. As a side effect it replaces detailStore and
     * cashTrades with this side's store and rows.
     */
    long sumCash(Context context, int side) {
        long totalCash = 0L;
        detailStore = new TradeDetailStore(context, "stockmanage_details", side);
        cashTrades = detailStore.query(" type = ?  ", new String[]{"Cash"});
        if (cashTrades.size() > 0) {
            for (int i = 0; i < cashTrades.size(); i++) {
                totalCash += ((TradeRecordImpl) cashTrades.get(i)).getPrice();
            }
            return totalCash;
        }
        return totalCash;
    }

    /**
     * Returns the remaining cash for the side as of `date`, formatted for display. As a side
     * effect, it sets the owned view to the net volume of commodityKey up to that date: Buy − Sell
     * on the long side, Short − Cover on the short side. Long side: cash + realized − open cost.
     * Short side: depends on PortfolioView.useAverageCost.
     */
    public String formatTotalValue(Context context, int date, String table, int side) {
        long cash = 0L;
        double holdingValue;
        double realized;
        if (side == 0) {
            TradeDetailStore store = new TradeDetailStore(getBaseContext(), table, side);
            // Net volume of commodityKey up to date, shown in the owned view; types other than Buy
            // and Sell leave it unchanged.
            List symbolTrades = store.queryOrdered("symbol=? and date<=?", new String[]{commodityKey, String.valueOf(date)}, "date asc,timestamp asc");
            int symbolTradeCount = symbolTrades.size();
            int owned = 0;
            for (int i = 0; i < symbolTradeCount; i++) {
                String type = ((TradeRecord) symbolTrades.get(i)).getType().toString();
                int volume = ((TradeRecord) symbolTrades.get(i)).getVolume();
                owned = type.equals("Buy") ? volume + owned : type.equals("Sell") ? owned - volume : owned;
            }
            ownedTextView.setText("" + owned);
            // The starting cash is the sum of the Cash rows up to date.
            cash = sumCashBefore(date, side);
            // All non-Cash trades of every symbol up to date, oldest first; each position below
            // picks out its own.
            List trades = store.queryOrdered("date<=? and type != ?", new String[]{String.valueOf(date), "Cash"},
                    "date asc,timestamp asc");
            int tradeCount = trades.size();
            realized = 0.0;
            holdingValue = 0.0;
            // Only symbols that have a position row are replayed; trades of a symbol without a row
            // add nothing.
            List positions = new PositionStore(context, "stockmanage_sum", side).loadAll();
            int positionCount = positions.size();
            // With no trades or no positions, realized and holding stay 0 and the total is the
            // cash alone.
            if (tradeCount > 0 && positionCount > 0) {
                for (int p = 0; p < positionCount; p++) {
                    // Per-symbol running state: the average cost of what is held, the
                    // volume-weighted cost of what was closed, the sale proceeds, and the held and
                    // closed volumes.
                    double holdCost = 0.0;
                    double closedCost = 0.0;
                    double sellAmount = 0.0;
                    int holdVolume = 0;
                    int closedVolume = 0;
                    String symbol = ((Position) positions.get(p)).getSymbol();
                    boolean first = true;
                    // Open Buy records of this symbol. Lot matching changes their volume in place,
                    // which touches only the records returned by this query.
                    List lots = new ArrayList();
                    if (lots.size() > 0) {
                        lots.clear();
                    }
                    int index = 0;
                    double avgSell = 0.0;
                    // Walks all trades; trades of other symbols only carry holdVolume over.
                    while (index < tradeCount) {
                        TradeRecord trade = (TradeRecord) trades.get(index);
                        int newHold;
                        if (symbol.equals(trade.getSymbol())) {
                            int volume = trade.getVolume();
                            double price = trade.getPrice();
                            trade.getDate();
                            TradeType type = trade.getType();
                            trade.getTimestamp();
                            switch (type) {
                                case Buy: {
                                    lots.add(trade);
                                    // The first Buy sets the cost, and later Buys average it by
                                    // volume: 100 at 10 and then 100 at 12 give 200 at 11.
                                    if (first) {
                                        first = false;
                                        newHold = volume;
                                        holdCost = price;
                                        break;
                                    }
                                    newHold = holdVolume + volume;
                                    holdCost = (holdVolume * holdCost + volume * price) / newHold;
                                    break;
                                }
                                case Sell: {
                                    // Held volume never goes below 0, even when more is sold than
                                    // is held.
                                    newHold = holdVolume >= volume ? holdVolume - volume : 0;
                                    if (lots.size() > 1) {
                                        // Close the dearest lot first.
                                        Collections.sort(lots, highPriceFirst);
                                    }
                                    int newClosed = closedVolume + volume;
                                    // match the sold volume against the open lots
                                    if (lots.size() > 0) {
                                        TradeRecordImpl lot = (TradeRecordImpl) lots.get(0);
                                        int lotVolume = lot.getVolume();
                                        double lotPrice = lot.getPrice();
                                        // The first lot covers the sale: shrink or drop it, fold
                                        // its price into the closed cost by volume, and reset
                                        // holdCost to the average of the lots left. With lots of
                                        // 100 at 12 and 100 at 10, selling 50 leaves 50 at 12 and
                                        // 100 at 10, a closed cost of 12 and a holdCost of 1600 /
                                        // 150 ≈ 10.67.
                                        if (lotVolume >= volume) {
                                            int left = lotVolume - volume;
                                            if (left == 0) {
                                                lots.remove(0);
                                            } else {
                                                lot.setVolume(left);
                                                lots.remove(0);
                                                lots.add(0, lot);
                                            }
                                            closedCost = (volume * lotPrice + closedVolume * closedCost) / (volume + closedVolume);
                                            double remainAmount = 0.0;
                                            int remainVolume = 0;
                                            for (int k = 0; k < lots.size(); k++) {
                                                TradeRecord rest = (TradeRecord) lots.get(k);
                                                int restVolume = rest.getVolume();
                                                remainAmount += rest.getPrice() * restVolume;
                                                remainVolume += restVolume;
                                            }
                                            if (remainVolume != 0) {
                                                holdCost = remainAmount / remainVolume;
                                            }
                                        } else {
                                            // The sale outruns the first lot: drop it and take the
                                            // rest of the needed volume from the next lots in
                                            // sorted order. Selling 150 against 100 at 12 and 100
                                            // at 10 drops the first lot and takes 50 from the
                                            // second, leaving 50 at 10; consumed is 500 and the
                                            // closed cost is (1200 + 500) / 150 ≈ 11.33.
                                            int needed = volume - lotVolume;
                                            lots.remove(0);
                                            double consumed = 0.0;
                                            if (lots.size() > 0) {
                                                int taken = 0;
                                                while (0 < lots.size()) {
                                                    TradeRecordImpl next = (TradeRecordImpl) lots.get(0);
                                                    int nextVolume = next.getVolume();
                                                    double nextPrice = next.getPrice();
                                                    taken += nextVolume;
                                                    if (taken >= needed) {
                                                        int rest = taken - needed;
                                                        if (rest == 0) {
                                                            lots.remove(0);
                                                        } else {
                                                            next.setVolume(rest);
                                                            lots.remove(0);
                                                            lots.add(0, next);
                                                        }
                                                        consumed += (nextVolume - rest) * nextPrice;
                                                        break;
                                                    }
                                                    consumed += nextPrice * nextVolume;
                                                    lots.remove(0);
                                                }
                                            }
                                            closedCost = (lotVolume * lotPrice + consumed + closedVolume * closedCost) / (volume + closedVolume);
                                            double remainAmount = 0.0;
                                            int remainVolume = 0;
                                            for (int k = 0; k < lots.size(); k++) {
                                                TradeRecord rest = (TradeRecord) lots.get(k);
                                                int restVolume = rest.getVolume();
                                                remainAmount += rest.getPrice() * restVolume;
                                                remainVolume += restVolume;
                                            }
                                            if (remainVolume != 0) {
                                                holdCost = remainAmount / remainVolume;
                                            }
                                        }
                                    }
                                    // Sale proceeds add up for the average sell price below.
                                    sellAmount = volume * price + sellAmount;
                                    closedVolume = newClosed;
                                    break;
                                }
                                default:
                                    newHold = holdVolume;
                                    break;
                            }
                        } else {
                            newHold = holdVolume;
                        }
                        // Recomputed after every trade so it covers all sales so far; it stays 0
                        // while nothing is closed.
                        avgSell = closedVolume == 0 ? 0.0 : sellAmount / closedVolume;
                        index++;
                        holdVolume = newHold;
                    }
                    // Realized gain of this symbol is (average sell − closed cost) × closed
                    // volume, so selling 150 at 15 against a closed cost of about 11.33 gives
                    // about 550.
                    realized += (avgSell - closedCost) * closedVolume;
                    // Open cost still held, subtracted from cash on the long side below.
                    holdingValue += holdVolume * holdCost;
                }
            } else {
                holdingValue = 0.0;
                realized = 0.0;
            }
        } else if (side == 1) {
            TradeDetailStore store = new TradeDetailStore(getBaseContext(), table, side);
            List symbolTrades = store.queryOrdered("symbol=? and date<=?", new String[]{commodityKey, String.valueOf(date)}, "date asc,timestamp asc");
            int symbolTradeCount = symbolTrades.size();
            int owned = 0;
            for (int i = 0; i < symbolTradeCount; i++) {
                String type = ((TradeRecord) symbolTrades.get(i)).getType().toString();
                int volume = ((TradeRecord) symbolTrades.get(i)).getVolume();
                // Net short volume: a Short adds and a Cover subtracts.
                owned = type.equals("Short") ? volume + owned : type.equals("Cover") ? owned - volume : owned;
            }
            ownedTextView.setText("" + owned);
            cash = sumCashBefore(date, side);
            List trades = store.queryOrdered("date<=? and type !=?", new String[]{String.valueOf(date), "Cash"},
                    "date asc,timestamp asc");
            int tradeCount = trades.size();
            realized = 0.0;
            holdingValue = 0.0;
            List positions = new PositionStore(context, "stockmanage_sum", side).loadAll();
            if (tradeCount > 0 && positions.size() > 0) {
                for (int p = 0; p < positions.size(); p++) {
                    double holdCost = 0.0;
                    double avgCover = 0.0;
                    double closedCost = 0.0;
                    double coverAmount = 0.0;
                    int holdVolume = 0;
                    int closedVolume = 0;
                    boolean first = true;
                    String symbol = ((Position) positions.get(p)).getSymbol();
                    List lots = new ArrayList();
                    if (lots.size() > 0) {
                        lots.clear();
                    }
                    int index = 0;
                    while (index < tradeCount) {
                        TradeRecord trade = (TradeRecord) trades.get(index);
                        int newHold;
                        if (symbol.equals(trade.getSymbol())) {
                            int volume = trade.getVolume();
                            double price = trade.getPrice();
                            trade.getDate();
                            trade.getTimestamp();
                            TradeType type = trade.getType();
                            switch (type) {
                                case Short: {
                                    lots.add(trade);
                                    if (first) {
                                        first = false;
                                        newHold = volume;
                                        holdCost = price;
                                        break;
                                    }
                                    newHold = holdVolume + volume;
                                    holdCost = (holdVolume * holdCost + volume * price) / newHold;
                                    break;
                                }
                                case Cover: {
                                    newHold = holdVolume >= volume ? holdVolume - volume : 0;
                                    if (lots.size() > 1) {
                                        // Cover the cheapest short lot first.
                                        Collections.sort(lots, lowPriceFirst);
                                    }
                                    int newClosed = closedVolume + volume;
                                    // match the covered volume against the open short lots
                                    if (lots.size() > 0) {
                                        TradeRecordImpl lot = (TradeRecordImpl) lots.get(0);
                                        int lotVolume = lot.getVolume();
                                        double lotPrice = lot.getPrice();
                                        // The same lot matching as on the long side, mirrored for
                                        // Short and Cover.
                                        if (lotVolume >= volume) {
                                            int left = lotVolume - volume;
                                            if (left == 0) {
                                                lots.remove(0);
                                            } else {
                                                lot.setVolume(left);
                                                lots.remove(0);
                                                lots.add(0, lot);
                                            }
                                            closedCost = (volume * lotPrice + closedCost * closedVolume) / (volume + closedVolume);
                                            double remainAmount;
                                            int remainVolume;
                                            if (lots.size() > 0) {
                                                remainAmount = 0.0;
                                                remainVolume = 0;
                                                for (int k = 0; k < lots.size(); k++) {
                                                    TradeRecord rest = (TradeRecord) lots.get(k);
                                                    int restVolume = rest.getVolume();
                                                    remainAmount += rest.getPrice() * restVolume;
                                                    remainVolume += restVolume;
                                                }
                                            } else {
                                                remainAmount = 0.0;
                                                remainVolume = 0;
                                            }
                                            if (remainVolume != 0) {
                                                holdCost = remainAmount / remainVolume;
                                            }
                                        } else {
                                            int needed = volume - lotVolume;
                                            lots.remove(0);
                                            double consumed = 0.0;
                                            if (lots.size() > 0) {
                                                int taken = 0;
                                                while (0 < lots.size()) {
                                                    TradeRecordImpl next = (TradeRecordImpl) lots.get(0);
                                                    int nextVolume = next.getVolume();
                                                    double nextPrice = next.getPrice();
                                                    taken += nextVolume;
                                                    if (taken >= needed) {
                                                        int rest = taken - needed;
                                                        if (rest == 0) {
                                                            lots.remove(0);
                                                        } else {
                                                            next.setVolume(rest);
                                                            lots.remove(0);
                                                            lots.add(0, next);
                                                        }
                                                        consumed += (nextVolume - rest) * nextPrice;
                                                        break;
                                                    }
                                                    consumed += nextPrice * nextVolume;
                                                    lots.remove(0);
                                                }
                                            }
                                            closedCost = (consumed + lotPrice * lotVolume + closedCost * closedVolume) / (volume + closedVolume);
                                            double remainAmount;
                                            int remainVolume;
                                            if (lots.size() > 0) {
                                                remainAmount = 0.0;
                                                remainVolume = 0;
                                                for (int k = 0; k < lots.size(); k++) {
                                                    TradeRecord rest = (TradeRecord) lots.get(k);
                                                    int restVolume = rest.getVolume();
                                                    remainAmount += rest.getPrice() * restVolume;
                                                    remainVolume += restVolume;
                                                }
                                            } else {
                                                remainAmount = 0.0;
                                                remainVolume = 0;
                                            }
                                            if (remainVolume != 0) {
                                                holdCost = remainAmount / remainVolume;
                                            }
                                        }
                                    }
                                    closedVolume = newClosed;
                                    coverAmount += volume * price;
                                    break;
                                }
                                default:
                                    newHold = holdVolume;
                                    break;
                            }
                            avgCover = closedVolume == 0 ? 0.0 : coverAmount / closedVolume;
                        } else {
                            newHold = holdVolume;
                        }
                        index++;
                        holdVolume = newHold;
                    }
                    // Signs flip on the short side, so covering below the short price gives a
                    // positive value: 100 shorted at 20 and covered at 18 gives −((18 − 20) × 100)
                    // = 200. holdingValue becomes minus the open cost.
                    realized += -((avgCover - closedCost) * closedVolume);
                    holdingValue += -(holdVolume * holdCost);
                }
            } else {
                holdingValue = 0.0;
                realized = 0.0;
            }
        } else {
            holdingValue = 0.0;
            realized = 0.0;
        }
        // Cash, realized and holding go through NumberFormats.formatPrice and then BigDecimal, so
        // the sum works on the formatted decimals. Taiwan scales realized and holding by 1000, but
        // not cash.
        String cashText = NumberFormats.formatPrice((double) cash, false);
        String realizedText;
        if (Quadetec.isTaiwanMarket()) {
            realizedText = NumberFormats.formatPrice(1000.0 * realized, false);
        } else {
            realizedText = NumberFormats.formatPrice(realized, false);
        }
        String holdingText = Quadetec.isTaiwanMarket()
                ? NumberFormats.formatPrice(holdingValue * 1000.0, false)
                : NumberFormats.formatPrice(holdingValue, false);
        BigDecimal cashDecimal = new BigDecimal(cashText);
        BigDecimal realizedDecimal = new BigDecimal(realizedText);
        BigDecimal holdingDecimal = new BigDecimal(holdingText);
        BigDecimal total = null;
        // Long side: cash + realized − open cost. With cash 10000, realized 550 and 50 held at 10,
        // the result is 10050.
        if (side == 0) {
            total = cashDecimal.add(realizedDecimal).subtract(holdingDecimal);
        } else if (side == 1) {
            // In average-cost mode, the short side subtracts PortfolioView.calcOpenCost, summed
            // over every position, instead of adding holdingValue.
            if (PortfolioView.useAverageCost) {
                List positions = new PositionStore(context, "stockmanage_sum", side).loadAll();
                int size = positions.size();
                double openCost = 0.0;
                if (size > 0) {
                    for (int i = 0; i < size; i++) {
                        String costText = NumberFormats.formatPrice(PortfolioView.calcOpenCost(context, side,
                                ((Position) positions.get(i)).getSymbol(), true, date), false);
                        BigDecimal costDecimal = new BigDecimal(costText);
                        String openCostText = String.valueOf(openCost);
                        openCost = Double.valueOf(costDecimal.add(new BigDecimal(openCostText)).toString());
                    }
                }
                String openCostText = NumberFormats.formatPrice(openCost, false);
                total = new BigDecimal(cashText).add(new BigDecimal(realizedText)).subtract(new BigDecimal(openCostText));
            } else {
                // holdingDecimal is already negative here, so adding it takes off the open short
                // cost.
                total = cashDecimal.add(realizedDecimal).add(holdingDecimal);
            }
        }
        // side must be 0 or 1; otherwise total is still null here and the call throws.
        String result = NumberFormats.formatPrice(total.doubleValue(), false);
        if (!result.equals("----")) {
            double value = Double.valueOf(result);
            // Grouped digits: Taiwan shows whole numbers; others show two decimals below 10000 in
            // absolute value and whole numbers above. The negative subpattern has no minus sign,
            // so −1234.5 prints as "1,234.50".
            result = (Quadetec.isTaiwanMarket() ? new DecimalFormat("#,##0;#,##0")
                    : Math.abs(value) < 10000.0 ? new DecimalFormat("#,##0.00;#,##0.00")
                    : new DecimalFormat("#,##0;#,##0")).format(Double.valueOf(result));
        }
        return result;
    }

    /**
     * Replays all trades plus a new opening trade day by day and returns the first
     * trade after which the remaining cash would turn negative, or null.
     */
    public TradeRecord findCashShortfall(Context context, int date, String table, int side, int volume, double price,
            String symbol) {
        TradeRecordImpl newTrade = new TradeRecordImpl();
        // The candidate is a Buy on the long side or a Short on the short side; any other side
        // leaves its type unset.
        if (side == 0) {
            newTrade.setType(TradeType.Buy);
        } else if (side == 1) {
            newTrade.setType(TradeType.Short);
        }
        // A current timestamp sorts it after any stored trade of the same date.
        newTrade.setTimestamp(System.currentTimeMillis());
        newTrade.setDate(date);
        newTrade.setSymbol(symbol);
        newTrade.setPrice(price);
        newTrade.setVolume(volume);
        newTrade.setPattern("");
        newTrade.setTextDetails("");
        PositionStore positionStore = new PositionStore(context, "stockmanage_sum", side);
        TradeDetailStore store = new TradeDetailStore(getBaseContext(), "stockmanage_details", side);
        List positions = positionStore.loadAll();
        int positionCount = positions.size();
        ArrayList symbols = new ArrayList();
        if (positionCount > 0) {
            for (int i = 0; i < positionCount; i++) {
                symbols.add(((Position) positions.get(i)).getSymbol());
            }
        }
        ArrayList dates = new ArrayList();
        // Every non-Cash trade of the side, of all dates.
        List trades = store.queryOrdered("type !=?", new String[]{"Cash"}, "date asc,timestamp asc");
        int tradeCount = trades.size();
        // The candidate joins only when trades exist; with none stored, no dates are built and the
        // result is null.
        if (tradeCount > 0) {
            trades.add(newTrade);
            tradeCount++;
        }
        if (tradeCount > 0) {
            Collections.sort(trades, byDateAndTime);
        }
        int lastDate = 0;
        // Distinct trade dates in order; the sort puts equal dates next to each other, so
        // comparing with the previous one is enough.
        for (int i = 0; i < tradeCount; i++) {
            int tradeDate = ((TradeRecordImpl) trades.get(i)).getDate();
            if (tradeDate != lastDate) {
                dates.add(Integer.valueOf(tradeDate));
            }
            lastDate = tradeDate;
        }
        int dateCount = dates.size();
        // Lot matching below changes volumes in place, so each day starts by restoring these.
        int[] originalVolumes = new int[tradeCount];
        for (int i = 0; i < tradeCount; i++) {
            originalVolumes[i] = ((TradeRecordImpl) trades.get(i)).getVolume();
        }
        List upToDate = new ArrayList();
        if (dateCount > 0) {
            for (int d = 0; d < dateCount; d++) {
                if (upToDate.size() > 0) {
                    upToDate.clear();
                }
                int day = (Integer) dates.get(d);
                // Trades dated on or before this day form the replay for that day.
                for (int i = 0; i < tradeCount; i++) {
                    TradeRecordImpl trade = (TradeRecordImpl) trades.get(i);
                    trade.setVolume(originalVolumes[i]);
                    if (trade.getDate() <= day) {
                        upToDate.add(trade);
                    }
                }
                // Each day starts from the Cash rows up to it, then carries the cash from one
                // symbol to the next.
                double cash = sumCashBefore(day, side);
                TradeRecord trade;
                if (side == 0) {
                    int count = upToDate.size();
                    if (count > 0) {
                        Collections.sort(upToDate, byDateAndTime);
                    }
                    // The symbols replayed are those with position rows.
                    int symbolCount = symbols.size();
                    if (symbolCount > 0) {
                        for (int s = 0; s < symbolCount; s++) {
                            String code = (String) symbols.get(s);
                            boolean first = true;
                            double holdCost = 0.0;
                            double closedCost = 0.0;
                            double sellAmount = 0.0;
                            int holdVolume = 0;
                            int closedVolume = 0;
                            double realizedValue = 0.0;
                            double holdingValue = 0.0;
                            if (count > 0) {
                                List lots = new ArrayList();
                                if (lots.size() > 0) {
                                    lots.clear();
                                }
                                for (int i = 0; i < count; i++) {
                                    trade = (TradeRecord) upToDate.get(i);
                                    // The same Buy/Sell lot matching as in formatTotalValue, but
                                    // the cash test runs after every trade of the symbol.
                                    if (trade.getSymbol().equals(code)) {
                                        int tradeVolume = trade.getVolume();
                                        double tradePrice = trade.getPrice();
                                        trade.getDate();
                                        TradeType type = trade.getType();
                                        trade.getTimestamp();
                                        int newHold;
                                        switch (type) {
                                            case Buy: {
                                                lots.add(trade);
                                                if (first) {
                                                    newHold = tradeVolume;
                                                    first = false;
                                                    holdCost = tradePrice;
                                                    break;
                                                }
                                                newHold = holdVolume + tradeVolume;
                                                holdCost = (holdVolume * holdCost + tradeVolume * tradePrice) / newHold;
                                                break;
                                            }
                                            case Sell: {
                                                newHold = holdVolume >= tradeVolume ? holdVolume - tradeVolume : 0;
                                                if (lots.size() > 1) {
                                                    Collections.sort(lots, highPriceFirst);
                                                }
                                                int newClosed = closedVolume + tradeVolume;
                                                if (lots.size() > 0) {
                                                    TradeRecordImpl lot = (TradeRecordImpl) lots.get(0);
                                                    int lotVolume = lot.getVolume();
                                                    double lotPrice = lot.getPrice();
                                                    if (lotVolume >= tradeVolume) {
                                                        int left = lotVolume - tradeVolume;
                                                        if (left == 0) {
                                                            lots.remove(0);
                                                        } else {
                                                            lot.setVolume(left);
                                                            lots.remove(0);
                                                            lots.add(0, lot);
                                                        }
                                                        closedCost = (tradeVolume * lotPrice + closedVolume * closedCost) / (tradeVolume + closedVolume);
                                                        double remainAmount = 0.0;
                                                        int remainVolume = 0;
                                                        for (int k = 0; k < lots.size(); k++) {
                                                            TradeRecord rest = (TradeRecord) lots.get(k);
                                                            int restVolume = rest.getVolume();
                                                            remainAmount += rest.getPrice() * restVolume;
                                                            remainVolume += restVolume;
                                                        }
                                                        if (remainVolume != 0) {
                                                            holdCost = remainAmount / remainVolume;
                                                        }
                                                    } else {
                                                        int needed = tradeVolume - lotVolume;
                                                        lots.remove(0);
                                                        double consumed = 0.0;
                                                        if (lots.size() > 0) {
                                                            int taken = 0;
                                                            while (0 < lots.size()) {
                                                                TradeRecordImpl next = (TradeRecordImpl) lots.get(0);
                                                                int nextVolume = next.getVolume();
                                                                double nextPrice = next.getPrice();
                                                                taken += nextVolume;
                                                                if (taken >= needed) {
                                                                    int rest = taken - needed;
                                                                    if (rest == 0) {
                                                                        lots.remove(0);
                                                                    } else {
                                                                        next.setVolume(rest);
                                                                        lots.remove(0);
                                                                        lots.add(0, next);
                                                                    }
                                                                    consumed += (nextVolume - rest) * nextPrice;
                                                                    break;
                                                                }
                                                                consumed += nextPrice * nextVolume;
                                                                lots.remove(0);
                                                            }
                                                        }
                                                        closedCost = (lotVolume * lotPrice + consumed + closedVolume * closedCost) / (tradeVolume + closedVolume);
                                                        double remainAmount = 0.0;
                                                        int remainVolume = 0;
                                                        for (int k = 0; k < lots.size(); k++) {
                                                            TradeRecord rest = (TradeRecord) lots.get(k);
                                                            int restVolume = rest.getVolume();
                                                            remainAmount += rest.getPrice() * restVolume;
                                                            remainVolume += restVolume;
                                                        }
                                                        if (remainVolume != 0) {
                                                            holdCost = remainAmount / remainVolume;
                                                        }
                                                    }
                                                }
                                                sellAmount += tradeVolume * tradePrice;
                                                closedVolume = newClosed;
                                                break;
                                            }
                                            default:
                                                newHold = holdVolume;
                                                break;
                                        }
                                        double avgSell = closedVolume == 0 ? 0.0 : sellAmount / closedVolume;
                                        // Taiwan scales volumes by 1000 for the money amounts and
                                        // divides them back after the test.
                                        if (Quadetec.isTaiwanMarket()) {
                                            closedVolume *= 1000;
                                            newHold *= 1000;
                                        }
                                        realizedValue = closedVolume * (avgSell - closedCost);
                                        holdingValue = newHold * holdCost;
                                        BigDecimal cashDecimal = new BigDecimal(String.valueOf(cash));
                                        BigDecimal realizedDecimal = new BigDecimal(String.valueOf(realizedValue));
                                        BigDecimal holdingDecimal = new BigDecimal(String.valueOf(holdingValue));
                                        // If cash + realized − open cost drops below 0, the trade
                                        // that caused it is returned, which may be a stored trade
                                        // rather than the candidate.
                                        if (cashDecimal.add(realizedDecimal).subtract(holdingDecimal).doubleValue() < 0.0) {
                                            return trade;
                                        }
                                        if (Quadetec.isTaiwanMarket()) {
                                            closedVolume /= 1000;
                                            holdVolume = newHold / 1000;
                                        } else {
                                            holdVolume = newHold;
                                        }
                                    }
                                }
                                // The symbol's final realized and open values roll into the cash
                                // used for the next symbol: formatted cash + realized − holding.
                                String cashText = NumberFormats.formatPrice(cash, false);
                                double realizedSum = Double.valueOf(new BigDecimal(String.valueOf(0.0)).add(new BigDecimal(String.valueOf(realizedValue))).toString());
                                double holdingSum = Double.valueOf(new BigDecimal(String.valueOf(0.0)).add(new BigDecimal(String.valueOf(holdingValue))).toString());
                                cash = new BigDecimal(cashText).add(new BigDecimal(realizedSum)).subtract(new BigDecimal(holdingSum)).doubleValue();
                            }
                        }
                    }
                } else if (side == 1) {
                    int count = upToDate.size();
                    if (count > 0) {
                        Collections.sort(upToDate, byDateAndTime);
                    }
                    int symbolCount = symbols.size();
                    if (symbolCount > 0) {
                        for (int s = 0; s < symbolCount; s++) {
                            String code = (String) symbols.get(s);
                            boolean first = true;
                            double holdCost = 0.0;
                            double closedCost = 0.0;
                            double coverAmount = 0.0;
                            int holdVolume = 0;
                            int closedVolume = 0;
                            double realizedValue = 0.0;
                            double holdingValue = 0.0;
                            if (count > 0) {
                                List lots = new ArrayList();
                                if (lots.size() > 0) {
                                    lots.clear();
                                }
                                // openAmount tracks the proceeds of the open short lots. Each
                                // Short adds volume × price, and each Cover takes off the lot
                                // parts it closes at the lot's own price.
                                double openAmount = 0.0;
                                for (int i = 0; i < count; i++) {
                                    trade = (TradeRecord) upToDate.get(i);
                                    if (trade.getSymbol().equals(code)) {
                                        int tradeVolume = trade.getVolume();
                                        double tradePrice = trade.getPrice();
                                        trade.getDate();
                                        TradeType type = trade.getType();
                                        trade.getTimestamp();
                                        switch (type) {
                                            // A Short opens a lot and averages holdCost by volume,
                                            // as a Buy does on the long side.
                                            case Short: {
                                                lots.add(trade);
                                                openAmount += tradeVolume * tradePrice;
                                                if (first) {
                                                    first = false;
                                                    holdCost = tradePrice;
                                                    holdVolume = tradeVolume;
                                                    break;
                                                }
                                                int newHold = holdVolume + tradeVolume;
                                                holdCost = (holdVolume * holdCost + tradeVolume * tradePrice) / newHold;
                                                holdVolume = newHold;
                                                break;
                                            }
                                            case Cover: {
                                                // Cover: the held volume is clipped at 0, then lots
                                                // close from the cheapest.
                                                holdVolume = holdVolume >= tradeVolume ? holdVolume - tradeVolume : 0;
                                                if (lots.size() > 1) {
                                                    Collections.sort(lots, lowPriceFirst);
                                                }
                                                int newClosed = closedVolume + tradeVolume;
                                                if (lots.size() > 0) {
                                                    TradeRecordImpl lot = (TradeRecordImpl) lots.get(0);
                                                    int lotVolume = lot.getVolume();
                                                    double lotPrice = lot.getPrice();
                                                    if (lotVolume >= tradeVolume) {
                                                        int left = lotVolume - tradeVolume;
                                                        if (left == 0) {
                                                            // Closing a whole lot removes its full amount;
                                                            // closing 50 of 100 shorted at 20 would instead take
                                                            // off 1000.
                                                            openAmount -= lotVolume * lotPrice;
                                                            lots.remove(0);
                                                        } else {
                                                            lot.setVolume(left);
                                                            lots.remove(0);
                                                            lots.add(0, lot);
                                                            openAmount -= tradeVolume * lotPrice;
                                                        }
                                                        closedCost = (tradeVolume * lotPrice + closedVolume * closedCost) / (tradeVolume + closedVolume);
                                                        double remainAmount = 0.0;
                                                        int remainVolume = 0;
                                                        for (int k = 0; k < lots.size(); k++) {
                                                            TradeRecord rest = (TradeRecord) lots.get(k);
                                                            int restVolume = rest.getVolume();
                                                            remainAmount += rest.getPrice() * restVolume;
                                                            remainVolume += restVolume;
                                                        }
                                                        if (remainVolume != 0) {
                                                            holdCost = remainAmount / remainVolume;
                                                        }
                                                    } else {
                                                        int needed = tradeVolume - lotVolume;
                                                        openAmount -= lotVolume * lotPrice;
                                                        lots.remove(0);
                                                        double consumed;
                                                        if (lots.size() > 0) {
                                                            consumed = 0.0;
                                                            int taken = 0;
                                                            while (0 < lots.size()) {
                                                                TradeRecordImpl next = (TradeRecordImpl) lots.get(0);
                                                                int nextVolume = next.getVolume();
                                                                double nextPrice = next.getPrice();
                                                                taken += nextVolume;
                                                                if (taken >= needed) {
                                                                    int rest = taken - needed;
                                                                    if (rest == 0) {
                                                                        openAmount -= nextVolume * nextPrice;
                                                                        lots.remove(0);
                                                                    } else {
                                                                        openAmount -= (nextVolume - rest) * nextPrice;
                                                                        next.setVolume(rest);
                                                                        lots.remove(0);
                                                                        lots.add(0, next);
                                                                    }
                                                                    consumed += (nextVolume - rest) * nextPrice;
                                                                    break;
                                                                }
                                                                consumed += nextVolume * nextPrice;
                                                                lots.remove(0);
                                                                openAmount -= nextPrice * nextVolume;
                                                            }
                                                        } else {
                                                            consumed = 0.0;
                                                        }
                                                        closedCost = (consumed + lotVolume * lotPrice + closedVolume * closedCost) / (tradeVolume + closedVolume);
                                                        double remainAmount = 0.0;
                                                        int remainVolume = 0;
                                                        for (int k = 0; k < lots.size(); k++) {
                                                            TradeRecord rest = (TradeRecord) lots.get(k);
                                                            int restVolume = rest.getVolume();
                                                            remainAmount += rest.getPrice() * restVolume;
                                                            remainVolume += restVolume;
                                                        }
                                                        if (remainVolume != 0) {
                                                            holdCost = remainAmount / remainVolume;
                                                        }
                                                    }
                                                }
                                                coverAmount += tradeVolume * tradePrice;
                                                closedVolume = newClosed;
                                                break;
                                            }
                                            default:
                                                break;
                                        }
                                        double avgCover = closedVolume == 0 ? 0.0 : coverAmount / closedVolume;
                                        if (Quadetec.isTaiwanMarket()) {
                                            closedVolume *= 1000;
                                            holdVolume *= 1000;
                                        }
                                        realizedValue = -((avgCover - closedCost) * closedVolume);
                                        holdingValue = -(holdVolume * holdCost);
                                        // openAmount is scaled by 1000 only to build its text,
                                        // then restored right after.
                                        if (Quadetec.isTaiwanMarket()) {
                                            openAmount = 1000.0 * openAmount;
                                        }
                                        String openText = String.valueOf(openAmount);
                                        if (Quadetec.isTaiwanMarket()) {
                                            openAmount /= 1000.0;
                                        }
                                        String cashText = String.valueOf(cash);
                                        String realizedText = String.valueOf(realizedValue);
                                        String holdingText = String.valueOf(holdingValue);
                                        BigDecimal remaining;
                                        // Average-cost mode subtracts the open short proceeds;
                                        // otherwise the negative holdingValue is added.
                                        if (PortfolioView.useAverageCost) {
                                            remaining = new BigDecimal(cashText).add(new BigDecimal(realizedText)).subtract(new BigDecimal(openText));
                                        } else {
                                            remaining = new BigDecimal(cashText).add(new BigDecimal(realizedText)).add(new BigDecimal(holdingText));
                                        }
                                        if (remaining.doubleValue() < 0.0) {
                                            return trade;
                                        }
                                        if (Quadetec.isTaiwanMarket()) {
                                            closedVolume /= 1000;
                                            holdVolume /= 1000;
                                        }
                                    }
                                }
                                String cashText = String.valueOf(cash);
                                double realizedSum = Double.valueOf(new BigDecimal(String.valueOf(0.0)).add(new BigDecimal(String.valueOf(realizedValue))).toString());
                                double holdingSum = Double.valueOf(new BigDecimal(String.valueOf(0.0)).add(new BigDecimal(String.valueOf(holdingValue))).toString());
                                BigDecimal newCash;
                                // The same choice decides the cash carried to the next symbol.
                                if (PortfolioView.useAverageCost) {
                                    if (Quadetec.isTaiwanMarket()) {
                                        openAmount *= 1000.0;
                                    }
                                    String openText = String.valueOf(openAmount);
                                    if (Quadetec.isTaiwanMarket()) {
                                        double openPerLot = openAmount / 1000.0;
                                    }
                                    newCash = new BigDecimal(cashText).add(new BigDecimal(realizedSum)).subtract(new BigDecimal(openText));
                                } else {
                                    newCash = new BigDecimal(cashText).add(new BigDecimal(realizedSum)).add(new BigDecimal(holdingSum));
                                }
                                cash = newCash.doubleValue();
                            }
                        }
                    }
                }
            }
        }
        // No trade made the cash negative on any day.
        return null;
    }

    /**
     * Suggests a share count for symbol at price, from equity, the held position and a stop price.
     * It returns "" when there is no usable latest price or when price does not print the same as
     * it, "0" for a negative count, and "----" when adviceType is neither 0 nor 1 or when the
     * latest price and price lie on opposite sides of the stop.
     */
    public String computeAdvice(Context context, int adviceType, int side, String symbol, double price) {
        int notifySide = 0;
        double avgCost = 0.0;
        int heldShares = 0;
        double shortEquity = 0.0;
        new HashMap<>();
        double longRealized = 0.0;
        double longUnrealized = 0.0;
        double shortRealized = 0.0;
        double shortUnrealized = 0.0;
        // Notify conditions are stored as 1 for long and 2 for short.
        switch (side) {
            case 0:
                notifySide = 1; // long
                break;
            case 1:
                notifySide = 2; // short
                break;
            default:
                break;
        }
        // The trade store's cost for symbol is used only for the trailing-stop test of type 0.
        double cost = new TradeDetailStore(activity, "stockmanage_details", side).getCost(symbol);
        NotifyConditionDb conditionDb = new NotifyConditionDb(activity, "db_NotifyAndAlertCondition");
        conditionDb.loadConditions(notifySide);
        new TreeMap<>();
        new ConditionEntry(conditionDb);
        double stopPrice = 0.0;
        SortedMap map = conditionDb.getConditionMap();
        double stopPercent;
        // A stored condition gives the stop percent and the stop price; without one both stay 0.
        if (map.containsKey(symbol)) {
            ConditionEntry entry = (ConditionEntry) map.get(symbol);
            stopPercent = entry.atLoss;
            String stopText = String.valueOf(entry.stopValue);
            stopPrice = new BigDecimal(stopText).doubleValue();
        } else {
            stopPercent = 0.0;
        }
        // Type 0 trails the stop with the price once it is past cost: long at 50 with a 10 percent
        // stop gives 45, short at 50 gives 55.
        if (adviceType == 0) {
            if (side == 0) {
                if (price > cost) {
                    stopPrice = (1.0 - stopPercent / 100.0) * price;
                }
            } else if (side == 1 && price < cost) {
                stopPrice = (1.0 + stopPercent / 100.0) * price;
            }
        }

        float latest = 0.0F;
        Map cache = PortfolioManager.itemCache;
        // The latest price falls back to the previous close when the last price is 0.
        if (cache.containsKey(symbol)) {
            QuoteData quoteData = ((StockEntry) cache.get(symbol)).history;
            latest = quoteData.getLastPrice();
            if (latest == 0.0F) {
                latest = quoteData.getPrevClose();
            }
        }
        String result;
        if (latest == 0.0F) {
            result = "";
        } else {
            Commodity commodity = Commodity.cacheHolder.get(symbol);
            // The advice applies only when price prints the same as the latest price.
            if (!formatPrice(commodity, latest).equals(formatPrice(commodity, price))) {
                result = "";
            } else {
                List positions = new PositionStore(context, "stockmanage_sum", side).loadAll();
                int size = positions.size();
                double longEquity;
                if (size > 0) {
                    double unrealized = 0.0;
                    double realized = 0.0;
                    for (int i = 0; i < size; i++) {
                        Position item = (Position) positions.get(i);
                        String itemSymbol = item.getSymbol();
                        double itemCost = item.getUnrealizedCost();
                        int shares = item.getUnrealizedVolume();
                        // Taiwan multiplies volumes by 1000 for the money amounts.
                        if (Quadetec.isTaiwanMarket()) {
                            shares *= 1000;
                        }
                        // The held volume and average cost of the advised symbol feed the formulas
                        // below.
                        if (itemSymbol.equals(symbol)) {
                            heldShares = shares;
                            avgCost = itemCost;
                        }
                        double realizedCost = item.getRealizedCost();
                        int realizedVolume = item.getRealizedVolume();
                        if (Quadetec.isTaiwanMarket()) {
                            realizedVolume *= 1000;
                        }
                        double sellPrice = item.getRealizedSellPrice();
                        Map data = PortfolioManager.itemCache;
                        double current;
                        if (data.containsKey(itemSymbol)) {
                            current = ((StockEntry) data.get(itemSymbol)).history.getLastPrice();
                        } else {
                            current = 0.0;
                        }
                        // Each position's unrealized and realized values are added into the side's
                        // totals; the short side flips their signs.
                        switch (side) {
                            case 0:
                                unrealized = (current - itemCost) * shares;
                                realized = (sellPrice - realizedCost) * realizedVolume;
                                break;
                            case 1:
                                unrealized = -(shares * (current - itemCost));
                                realized = -((sellPrice - realizedCost) * realizedVolume);
                                break;
                            default:
                                break;
                        }
                        String unrealizedText = NumberFormats.formatPrice(unrealized, false);
                        String realizedText = NumberFormats.formatPrice(realized, false);
                        switch (side) {
                            case 0: {
                                // If either value would print as "----", neither is added.
                                if (unrealizedText.equals("----") || realizedText.equals("----")) {
                                    unrealizedText = "0";
                                    realizedText = "0";
                                }
                                longRealized = Double.valueOf(new BigDecimal(String.valueOf(longRealized)).add(new BigDecimal(realizedText)).toString());
                                longUnrealized = Double.valueOf(new BigDecimal(String.valueOf(longUnrealized)).add(new BigDecimal(unrealizedText)).toString());
                                break;
                            }
                            case 1: {
                                if (unrealizedText.equals("----") || realizedText.equals("----")) {
                                    unrealizedText = "0";
                                    realizedText = "0";
                                }
                                shortRealized = Double.valueOf(new BigDecimal(String.valueOf(shortRealized)).add(new BigDecimal(realizedText)).toString());
                                shortUnrealized = Double.valueOf(new BigDecimal(String.valueOf(shortUnrealized)).add(new BigDecimal(unrealizedText)).toString());
                                break;
                            }
                            default:
                                break;
                        }
                    }
                    // Equity is all Cash rows of the side plus the summed realized and unrealized
                    // values.
                    switch (side) {
                        case 0: {
                            long cash = sumCash(context, side);
                            double withRealized = cash + longRealized;
                            longEquity = cash + longRealized + longUnrealized;
                            break;
                        }
                        case 1: {
                            long cash = sumCash(context, side);
                            double withRealized = cash + shortRealized;
                            shortEquity = cash + shortRealized + shortUnrealized;
                            longEquity = 0.0;
                            break;
                        }
                        default:
                            shortEquity = 0.0;
                            longEquity = 0.0;
                            break;
                    }
                } else {
                    // With no positions, equity is the cash alone and nothing is held.
                    switch (side) {
                        case 0: {
                            long cash = sumCash(context, side);
                            double equity = cash;
                            heldShares = 0;
                            longEquity = cash;
                            break;
                        }
                        case 1: {
                            long cash = sumCash(context, side);
                            shortEquity = cash;
                            double equity = cash;
                            heldShares = 0;
                            longEquity = 0.0;
                            break;
                        }
                        default:
                            heldShares = 0;
                            longEquity = 0.0;
                            break;
                    }
                }

                if (adviceType == 0) {
                    int shares;
                    if (side == 0) {
                        // With equity 100000, nothing held, price 50, stop 45 and latest 50, this
                        // gives (2000 − 0) / (51 − 45 − 1) = 400. Under 1000 shares the
                        // percent-based formula replaces it, and with a 10 percent stop that also
                        // gives 2000 / (6 − 1) = 400. A count of 1000 or more is recomputed
                        // against latest when latest falls below the blended stop.
                        shares = (int) ((0.02 * longEquity - (avgCost - stopPrice) * heldShares) / (1.02 * price - stopPrice - 0.02 * latest));
                        if ((int) (shares / 1000.0) <= 0) {
                            shares = (int) ((longEquity * 0.02 - heldShares * (avgCost * (stopPercent / 100.0))) / ((stopPercent / 100.0 + 0.02) * price - 0.02 * latest));
                        } else if (latest < (heldShares * avgCost + shares * price) / (shares + heldShares) * (1.0 - stopPercent / 100.0)) {
                            shares = (int) ((longEquity * 0.02 - heldShares * (avgCost - latest)) / (1.02 * price - 1.02 * latest));
                        }
                    } else if (side == 1) {
                        // The short-side mirror: the stop lies above price and the terms change
                        // sign.
                        shares = (int) ((0.02 * shortEquity - (stopPrice - avgCost) * heldShares) / (stopPrice - 1.02 * price + 0.02 * latest));
                        if ((int) (shares / 1000.0) <= 0) {
                            shares = (int) ((0.02 * shortEquity - heldShares * (avgCost * (stopPercent / 100.0))) / ((stopPercent / 100.0 - 0.02) * price + 0.02 * latest));
                        } else if (latest > (heldShares * avgCost + shares * price) / (shares + heldShares) * (1.0 + stopPercent / 100.0)) {
                            shares = (int) ((0.02 * shortEquity - heldShares * (latest - avgCost)) / (1.02 * latest - 1.02 * price));
                        }
                    } else {
                        shares = 0;
                    }
                    // Taiwan shows the count in thousands, truncated, so 2500 becomes 2.
                    if (Quadetec.isTaiwanMarket()) {
                        shares = (int) (shares / 1000.0);
                    }
                    if (shares < 0) {
                        result = "0";
                    } else {
                        result = String.valueOf(shares);
                        // If latest and price sit on opposite sides of the stop, the count is
                        // withheld as "----".
                        if (latest >= stopPrice && price < stopPrice) {
                            result = "----";
                        } else if (latest < stopPrice && price >= stopPrice) {
                            result = "----";
                        }
                    }
                } else if (adviceType == 1) {
                    // Type 1 starts from the percent-based formula, then sets the stop from the
                    // blended average of the held and new shares. With 100 held at 10, 100 new at
                    // 12 and a 10 percent stop, the long stop is 11 × 0.9 = 9.9.
                    int shares;
                    if (side == 0) {
                        shares = (int) ((0.02 * longEquity - stopPercent / 100.0 * avgCost * heldShares) / ((stopPercent / 100.0 + 0.02) * price - 0.02 * latest));
                        if (latest < (heldShares * avgCost + shares * price) / (shares + heldShares) * (1.0 - stopPercent / 100.0)) {
                            shares = (int) ((longEquity * 0.02 - (avgCost - latest) * heldShares) / (1.02 * price - 1.02 * latest));
                        }
                    } else if (side == 1) {
                        shares = (int) ((0.02 * shortEquity - stopPercent / 100.0 * avgCost * heldShares) / ((stopPercent / 100.0 - 0.02) * price + 0.02 * latest));
                        if (latest > (heldShares * avgCost + shares * price) / (shares + heldShares) * (1.0 + stopPercent / 100.0)) {
                            shares = (int) ((0.02 * shortEquity - (latest - avgCost) * heldShares) / (1.02 * latest - 1.02 * price));
                        }
                    } else {
                        shares = 0;
                    }
                    if (side == 0) {
                        stopPrice = (heldShares * avgCost + shares * price) / (heldShares + shares) * (1.0 - stopPercent / 100.0);
                    } else if (side == 1) {
                        stopPrice = (heldShares * avgCost + shares * price) / (heldShares + shares) * (1.0 + stopPercent / 100.0);
                    }
                    if (Quadetec.isTaiwanMarket()) {
                        shares = (int) (shares / 1000.0);
                    }
                    if (shares < 0) {
                        result = "0";
                    } else {
                        result = String.valueOf(shares);
                        if (latest >= stopPrice && price < stopPrice) {
                            result = "----";
                        } else if (latest < stopPrice && price >= stopPrice) {
                            result = "----";
                        }
                    }
                } else {
                    result = "----";
                }
            }
        }
        return result;
    }

    /**
     * True only for non-empty all-digit text: "123" passes, while "-1", "1.5" and "" do not.
     */
    public boolean isNumeric(String v) {
        return v != null && !v.equals("") && Pattern.compile("[0-9]*").matcher(v).matches();
    }

    /**
     * Opens the condition database once and reuses it afterwards.
     */
    private void ensureNotifyDb() {
        if (notifyDb == null) {
            notifyDb = new NotifyConditionDb(this, "db_NotifyAndAlertCondition");
        }
    }

    /**
     * Refills notifyCodes with the portfolio symbols that have a notify condition for mode (1
     * long, 2 short), in portfolio order. The list is cleared each time, so repeated calls do not
     * add duplicates.
     */
    private void loadNotifyCodes(int mode) {
        ensureNotifyDb();
        if (notifyCodes == null) {
            notifyCodes = new ArrayList<>();
        }
        new ArrayList<>();
        List codes = new ArrayList<>();
        this.notifyCodes.clear();
        notifyDb.loadConditions(mode);
        codes = notifyDb.getCodes();
        for (String stockCode : (List<String>) PortfolioManager.getAllPortfolio().symbols) {
            if (codes.contains(stockCode)) {
                this.notifyCodes.add(stockCode);
            }
        }
    }

    final List getNotifyCodes() {
        return this.notifyCodes;
    }

    /**
     * Shows the picker list dialog. mode goes to the adapter, and a row click reaches
     * onPickerItemSelected through itemClickListener. The dialog is built on the active activity
     * and kept in the dialog field so it can be dismissed.
     */
    private void showActionPlan(int mode) {
        View view = LayoutInflater.from(getBaseContext()).inflate(LayoutIds.q98_action_plan_cost_lisview, null);
        ListView listView = (ListView) (view.findViewById(ResourceIds2.listview));
        planAdapter = new ActionPlanAdapter(this, mode);
        listView.setAdapter(planAdapter);
        listView.setCacheColorHint(Color.parseColor("#FFFFFF"));
        listView.setFocusable(true);
        listView.setOnItemClickListener(itemClickListener);
        dialog = new ListDialogBuilder(Quadetec.getActiveActivity())
                .showView(getResources().getString(StringIds.stockmanage_portfolio_management_FakeSpinnerButtonTitle1), view);
    }

    /**
     * Applies a picker choice: in mode 0 a symbol from notifyCodes, in mode 1 a deal type. An
     * out-of-range symbol index only closes the dialog.
     */
    void onPickerItemSelected(int i) {
        if (pickerMode == 0) {
            if (getNotifyCodes().size() <= i) {
                dialog.dismiss();
                return;
            }
            String code = (String) getNotifyCodes().get(i);
            Commodity commodity = Commodity.cacheHolder.get(code);
            selectedSymbol = code;
            // The code must be in the commodity cache; the US shows its exchange and other markets
            // its name.
            symbolSpinner.setText(Quadetec.isUsMarket() ? commodity.getExchange() : commodity.getName());
            commodityKey = code;
            selectedIndex = i;
            // Cash and owned volume are recomputed for the new symbol at the current dateKey.
            cashValueText = formatTotalValue(getBaseContext(), dateKey, "stockmanage_details", sideMode);

            cashTextView.setText("$" + cashValueText);
            this.stock = (StockEntry) PortfolioManager.itemCache.get(commodityKey);
            if (stock == null) return;
            quote = stock.history;
            // As in onResume, a zero last price gives "----" advice; otherwise advice uses the
            // formatted latest price.
            float price = quote.getLastPrice();
            if (price == 0.0F) {
                price = quote.getPrevClose();
                costTextView.setText("----");
            } else {
                String latestText = formatPrice(Commodity.cacheHolder.get(commodityKey), price);
                String advice = computeAdvice(activity, costType, sideMode, commodityKey, Double.valueOf(latestText));
                costTextView.setText(advice);
            }
            formatPrice(Commodity.cacheHolder.get(commodityKey), price);
            // Without a restored state, the price comes from the chosen day's bars.
            if (restoredState) {
                if (PortfolioSummaryView.showRemoveButton || Quadetec.isTwGame()) {
                    priceTextView.setText(String.valueOf(priceText));
                } else {
                    priceEdit.setText(String.valueOf(priceText));
                }
            } else {
                Calendar now = Calendar.getInstance();
                updatePriceHint(dateText, now);
            }

            // Subscribe the new symbol and load its daily bars; quoteListener reacts when they
            // arrive.
            List codes = new ArrayList();
            codes.clear();
            codes.add(commodityKey);
            PortfolioManager.resubscribeAll();
            Sector.showPage(0, 1, codes);

            Period period = Period.DAILY;
            List stockEntries = new ArrayList<>();
            stockEntries.add((StockEntry) PortfolioManager.itemCache.get(commodityKey));
            // Daily bars are reloaded, and quoteListener sets the date and price hint when they
            // arrive (the cache tells of them) and with each new quote.
            QuoteCache.setListener(entry -> {
                if (entry == stock) {
                    quoteListener.onQuote(entry);
                }
            });
            QuoteCache.loadWithListener(period, quoteListener, 2,
                    (StockEntry[]) stockEntries.toArray(new StockEntry[1]));
        } else {
            // Deal-type pick: both branches read the _tw label arrays, indexed by the list
            // position.
            selectedDealIndex = i;
            String[] names;
            if (Quadetec.isTaiwanMarket() || Quadetec.isChinaMarket() || Quadetec.isPatternTraderUsSimplified() || Quadetec.isTrendTraderUsSimplified()) {
                if (sideMode == 0) // long
                    names = getResources().getStringArray(ResourceIds.deal_type_long_tw);
                else // short
                    names = getResources().getStringArray(ResourceIds.deal_type_short_tw);
            } else {
                if (sideMode == 0) // long
                    names = getResources().getStringArray(ResourceIds.deal_type_long_tw);
                else // short
                    names = getResources().getStringArray(ResourceIds.deal_type_short_tw);
            }

            dealTypeSpinner.setText(names[i]);
            dealType = i;
            // Closing trades hide LinearLayout55 and LinearLayout57; opening trades show them again.
            if (dealType == 1) {
                LinearLayout L = (LinearLayout) findViewById(ResourceIds2.LinearLayout55);
                LinearLayout R = (LinearLayout) findViewById(ResourceIds2.LinearLayout57);
                L.setVisibility(View.GONE);
                R.setVisibility(View.GONE);
            } else {
                LinearLayout L = (LinearLayout) findViewById(ResourceIds2.LinearLayout55);
                LinearLayout R = (LinearLayout) findViewById(ResourceIds2.LinearLayout57);
                L.setVisibility(View.VISIBLE);
                R.setVisibility(View.VISIBLE);
            }
        }

        // For either picker, refresh the rows and close the dialog.
        planAdapter.notifyDataSetChanged();
        dialog.dismiss();
    }

    /**
     * Clears the count, then deletes by timestamp the last row of commodityKey in the order the
     * query returns them. There must be at least one such row, or rs.get(-1) throws.
     */
    final void resetTrade() {
        spareInt2 = 0;
        spareDouble14 = 0.0;
        spareInt3 = 0;
        spareDouble15 = 0.0;
        spareDouble16 = 0.0;
        countValue = 0;
        List rs = detailStore.query("symbol=?", new String[]{commodityKey});
        long timestamp = ((TradeRecord) rs.get(rs.size() - 1)).getTimestamp();
        detailStore.deleteByTimestamp(timestamp);
    }

    /**
     * Replays the symbol's trades on this side, oldest first, and stores the position with
     * saveSummary, as the trade lists do after a delete. A Sell (Cover) closes the open Buy (Short)
     * lots with the highest (lowest) price first. The realized cost is the volume-weighted cost of
     * the closed lots, the average cost that of the lots still open.
     */
    private void updateSummary(String symbol) {
        List trades = detailStore.queryOrdered("symbol=?", new String[]{symbol}, "date asc,timestamp asc");
        List lots = new ArrayList();
        int closedVolume = 0;
        double closedCost = 0.0, closedAmount = 0.0;
        for (int i = 0; i < trades.size(); i++) {
            TradeRecordImpl trade = (TradeRecordImpl) trades.get(i);
            if (trade.getType() == TradeType.Buy || trade.getType() == TradeType.Short) {
                lots.add(trade);
            } else if (trade.getType() == TradeType.Sell || trade.getType() == TradeType.Cover) {
                // The open lots are sorted again before each close, with the comparator chosen by
                // whether it is a Sell or a Cover.
                Collections.sort(lots, trade.getType() == TradeType.Sell ? new ValueDescComparator() : new ValueAscComparator());
                int volume = trade.getVolume();
                closedVolume += volume;
                closedAmount += volume * trade.getPrice();
                // Lots are consumed front to back. Buys of 100 at 10 and 100 at 12 followed by a
                // Sell of 150 at 15 take 100 from the 12 lot and 50 from the 10 lot, for a closed
                // cost of 1700, leaving 50 at 10. Once the lots run out, the rest of the volume
                // still counts in closedVolume and closedAmount but adds no cost.
                while (volume > 0 && lots.size() > 0) {
                    TradeRecordImpl lot = (TradeRecordImpl) lots.get(0);
                    int used = Math.min(volume, lot.getVolume());
                    closedCost += used * lot.getPrice();
                    volume -= used;
                    if (used == lot.getVolume()) {
                        lots.remove(0);
                    } else {
                        lot.setVolume(lot.getVolume() - used);
                    }
                }
            }
        }
        int openVolume = 0;
        double openCost = 0.0;
        for (int i = 0; i < lots.size(); i++) {
            TradeRecordImpl lot = (TradeRecordImpl) lots.get(i);
            openVolume += lot.getVolume();
            openCost += lot.getVolume() * lot.getPrice();
        }
        // For that example this saves 50 open at 10, and 150 closed at a cost of about 11.33 with
        // an average close of 15. A zero volume saves 0 instead of dividing.
        saveSummary(summaryStore, symbol, openVolume, openVolume == 0 ? 0.0 : openCost / openVolume, closedVolume,
                closedVolume == 0 ? 0.0 : closedCost / closedVolume, closedVolume == 0 ? 0.0 : closedAmount / closedVolume);
    }

    /**
     * Updates the symbol's row if it exists, otherwise inserts one. From updateSummary the
     * arguments are, in order: open volume, average open cost, closed volume, average cost of the
     * closed lots and average closing price.
     */
    private void saveSummary(PositionStore store, String symbol, int volume, double averageCost, int holdVolume,
            double realized, double realizedTotal) {
        if (store.hasSymbol(symbol)) {
            store.updatePosition(symbol, volume, averageCost, holdVolume, realized, realizedTotal);
        } else {
            store.insertPosition(symbol, volume, averageCost, holdVolume, realized, realizedTotal);
        }
    }

    /**
     * Rewrites the gain and stop targets of symbol's notify condition from a base price and the
     * percentages in its watchlist item. Mode 0 bases them on the trade store's cost, other modes
     * on the position store's cost. The item must exist in WiselyNotifySetting.itemMap.
     */
    private void updateNotifyTargets(int mode, String symbol) {
        boolean isLong = sideMode == 0;
        WatchlistItem item = (WatchlistItem) WiselyNotifySetting.itemMap.get(symbol);
        PositionStore store = new PositionStore(activity, "stockmanage_sum", isLong ? 0 : 1);
        TradeDetailStore details = new TradeDetailStore(activity, "stockmanage_details", isLong ? 0 : 1);
        double basePrice = store.getCost(symbol);
        double cost = details.getCost(symbol);
        if (mode == 0) {
            basePrice = cost;
        }
        float stopPercent;
        // An empty loss percent becomes -1; an empty gain percent becomes 0.
        if (isLong) {
            if (item.getLongAtLoss().equals("")) {
                stopPercent = -1.0F;
            } else {
                stopPercent = Float.parseFloat(item.getLongAtLoss());
            }
        } else if (item.getShortAtLoss().equals("")) {
            stopPercent = -1.0F;
        } else {
            stopPercent = Float.parseFloat(item.getShortAtLoss());
        }
        float gainPercent;
        if (isLong) {
            if (item.getLongAtProfit().equals("")) {
                gainPercent = 0.0F;
            } else {
                gainPercent = Float.parseFloat(item.getLongAtProfit());
            }
        } else if (item.getShortAtProfit().equals("")) {
            gainPercent = 0.0F;
        } else {
            gainPercent = Float.parseFloat(item.getShortAtProfit());
        }
        // Long: gain at base × (1 + gain%), stop at base × (1 − loss%); the short side mirrors
        // both. With base 100, gain 20 and loss 5, long gives 120 and 95 and short gives 80 and
        // 105. An empty loss on the long side puts the stop at 101.
        saveNotifyValues(isLong ? (float) basePrice * (gainPercent / 100.0F + 1.0F) : (float) basePrice * (1.0F - gainPercent / 100.0F),
                isLong ? (float) basePrice * (1.0F - stopPercent / 100.0F) : (float) basePrice * (stopPercent / 100.0F + 1.0F), symbol);
    }

    /**
     * Writes the targets to the side's condition table, then copies them as two-decimal text into
     * the watchlist item, which must exist.
     */
    private void saveNotifyValues(float gainValue, float stopValue, String symbol) {
        boolean isLong = sideMode == 0;
        ContentValues values = new ContentValues();
        values.put("_gainValue", Float.valueOf(gainValue));
        values.put("_stopValue", Float.valueOf(stopValue));
        if (notifyDb == null) {
            notifyDb = new NotifyConditionDb(activity, "db_NotifyAndAlertCondition");
        }
        if (notifyDb != null) {
            String table = isLong ? "WatchListNotifyCondition_long" : "WatchListNotifyCondition_short";
            notifyDb.updateCondition(table, values, symbol);
            if (isLong) {
                ((WatchlistItem) WiselyNotifySetting.itemMap.get(symbol))
                        .setLongGainValue(String.format("%.2f", Float.valueOf(gainValue)));
                ((WatchlistItem) WiselyNotifySetting.itemMap.get(symbol))
                        .setLongStopValue(String.format("%.2f", Float.valueOf(stopValue)));
            } else {
                ((WatchlistItem) WiselyNotifySetting.itemMap.get(symbol))
                        .setShortGainValue(String.format("%.2f", Float.valueOf(gainValue)));
                ((WatchlistItem) WiselyNotifySetting.itemMap.get(symbol))
                        .setShortStopValue(String.format("%.2f", Float.valueOf(stopValue)));
            }
        }
    }

    /**
     * Reads the saved cost type for the side and symbol. The key is "CostType", then 0 for long or
     * 1 for short, then the symbol, as in "CostType0" + symbol; a missing entry gives 1.
     */
    protected int getCostType(String symbol) {
        boolean isLong = sideMode == 0;
        return getSharedPreferences("q98_action_plan", Context.MODE_PRIVATE)
                .getInt("CostType" + (isLong ? "0" : "1") + symbol, 1);
    }
}
