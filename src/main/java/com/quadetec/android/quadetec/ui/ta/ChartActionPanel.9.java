package com.quadetec.android.quadetec.ui.ta;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.QuadetecFragment;
import com.quadetec.android.quadetec.data.equationscreener.EquationIconFactory;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.cache.BarData;
import com.quadetec.android.quadetec.data.cache.DataTable;
import com.quadetec.android.quadetec.data.trend.ModuleSettings;
import com.quadetec.android.quadetec.data.trend.TrendCriteriaBuilder;
import com.quadetec.android.quadetec.data.trend.TrendDataStore;
import com.quadetec.android.quadetec.data.format.PreferenceStore;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;
import com.quadetec.android.quadetec.ui.trend.DIYTrendView;
import com.quadetec.android.quadetec.ui.util.CustomDialogBuilder;
import com.quadetec.android.quadetec.ui.util.ListDialogBuilder;
import com.quadetec.android.quadetec.ui.util.MainButton;
import com.quadetec.android.quadetec.ui.watchlist.WiselyNotifySetting;
import com.quadetec.android.quadetec.ui.watchlist.WatchlistItem;
import com.quadetec.android.quadetec.ui.watchlist.WatchlistPage;
import com.quadetec.android.quadetec.ui.watchlist.NotifyConditionStore;
import com.quadetec.android.resources.Dimens;
import com.quadetec.android.resources.DrawableResources;
import com.quadetec.android.resources.ResourceIds;
import com.quadetec.android.resources.StringIds;
import com.quadetec.android.resources.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Chart panel whose chart views and mode flags are static fields, so every instance and caller
 * shares one chart layout.
 */
public class ChartActionPanel extends QuadetecFragment {

    static SubValueView subValueView2;
    public static trendlinechart trendLineChart;
    private static EditText inputBox;
    static TextView infoTextView;
    private static RelativeLayout inputLayout;
    private static LinearLayout bottomLayout2;
    public static ChartFrame chartFrame;
    public static ValueFrame valueFrame;
    public static MainContentChart mainChart;
    public static SubChart subChart1;
    public static SubChart subChart2;
    public static SubChart iGetChartStay1;
    public static boolean iGetChartSatusIconIsTouch_b = true;
    public static int iGetChartStatusMode_1 = 2;
    public static boolean isClickstatus = true;
    static int channelIndex = 0;
    public ImageView mClearUpImageView;
    ImageButton mClearDownButton;
    ImageButton mAlertDownButton;
    ImageButton mAlertUpButton;
    ImageButton mClearUpButton;
    Activity activity;
    TabFragment tabFragment;
    MainButton mMinuteButton1;
    MainButton mMinuteButton2;
    MainButton mMinuteButton3;
    StockEntry currentStock;
    AlertDialog alertDialog;
    final String actionLabel;
    final String[] actionLabels;
    public List selectedNoteIds;
    private final Runnable refreshRunnable;
    Runnable delayedRefreshRunnable;

    /**
     * Lays out the main chart and its sub charts for the current mode flags. Nothing happens until
     * the fragment's view exists.
     */
    public void refreshChartLayout() {
        // The free edition always forces status mode 1, whatever it was set to.
        if (Quadetec.isFreeEdition()) {
            iGetChartStatusMode_1 = 1;
        }
        if (getView() != null) {
            attachViews();
            // Later flags win, because each check below overwrites the index. mainChartOnlyMode
            // beats every earlier one, and inputMode, checked further down, beats them all.
            int layoutIndex = getPeriodType();
            if (TabFragment.singleSubChartMode) {
                layoutIndex = 1;
            }
            if (TabFragment.doubleSubChartMode) {
                layoutIndex = 2;
            }
            if (TabFragment.singleSubChartView) {
                layoutIndex = 1;
            }
            if (TabFragment.noSubChartMode) {
                layoutIndex = 0;
            }
            if (TabFragment.singleSubChartScreen) {
                layoutIndex = 1;
            }
            if (TabFragment.mainChartOnlyMode) {
                layoutIndex = 0;
            }
            // Visibility values are the View constants: 0 visible, 4 invisible, 8 gone. Input mode
            // hides subChart1's chart content and forces layout 1.
            if (TabFragment.inputMode) {
                inputBox.setVisibility(0);
                inputLayout.setVisibility(0);
                subChart1.setChartVisibility(8);
                iGetChartStay1.setChartVisibility(8);
                subValueView2.setVisibility(4);
                layoutIndex = 1;
            } else {
                inputBox.setVisibility(8);
                infoTextView.setVisibility(8);
                inputLayout.setVisibility(8);
            }
            // 0 is the main chart alone, 1 adds one sub chart, 2 adds two, and 3 adds two plus
            // iGetChartStay1.
            switch (layoutIndex) {
                case 0:
                    if (TabFragment.mainChartOnlyMode || Quadetec.isTrend()) {
                        ChartConstants.displayMode = 3;
                    } else {
                        ChartConstants.displayMode = 6;
                    }
                    mainChart.updateValueRows(true);
                    iGetChartStay1.hide();
                    subChart1.hide();
                    subChart2.hide();
                    mainChart.expandToFull();
                    if (Quadetec.isTrend()) {
                        // In the trend edition the row button icon is set here, and the break
                        // skips the US-market icon below.
                        TabFragment.rowButton.setImageDrawable(this.activity.getResources().getDrawable(DrawableResources.row_button_one));
                        break;
                    }
                    if (Quadetec.isUsMarket() && this.tabFragment != null) {
                        TabFragment.rowButton.setImageDrawable(this.activity.getResources().getDrawable(DrawableResources.row_button_max));
                    }
                    break;
                case 1:
                    ChartConstants.displayMode = 3;
                    mainChart.updateValueRows(true);
                    subChart1.show();
                    subChart1.collapseBottom();
                    subChart2.hide();
                    iGetChartStay1.hide();
                    subChart1.setValueMarginBottom(subChart2);
                    mainChart.shrinkForSubCharts();
                    if (Quadetec.isTrend()) {
                        TabFragment.rowButton.setImageDrawable(this.activity.getResources().getDrawable(DrawableResources.row_button_two));
                        break;
                    }
                    if (Quadetec.isUsMarket() && this.tabFragment != null) {
                        TabFragment.rowButton.setImageDrawable(this.activity.getResources().getDrawable(DrawableResources.row_button_mid));
                    }
                    break;
                case 2:
                    ChartConstants.displayMode = 3;
                    mainChart.updateValueRows(true);
                    subChart1.show();
                    subChart1.expandBottom();
                    subChart2.show();
                    subChart2.collapseBottom();
                    iGetChartStay1.hide();
                    subChart1.setValueMarginBottom(subChart2);
                    mainChart.shrinkForSubCharts();
                    Log.e("chartdev", "stearea");
                    if (Quadetec.isTrend()) {
                        TabFragment.rowButton.setImageDrawable(this.activity.getResources().getDrawable(DrawableResources.row_button_three));
                        break;
                    }
                    if (Quadetec.isUsMarket() && this.tabFragment != null) {
                        TabFragment.rowButton.setImageDrawable(this.activity.getResources().getDrawable(DrawableResources.row_button_mid));
                    }
                    break;
                case 3:
                    Log.e("chartdev", "steareaindex3");
                    ChartConstants.displayMode = 3;
                    mainChart.updateValueRows(true);
                    subChart1.show();
                    subChart1.expandBottom();
                    subChart2.show();
                    subChart2.expandBottom();
                    iGetChartStay1.show();
                    subChart1.setValueMarginBottom(subChart2);
                    mainChart.shrinkForSubCharts();
                    if (Quadetec.isUsMarket() && this.tabFragment != null) {
                        TabFragment.rowButton.setImageDrawable(this.activity.getResources().getDrawable(DrawableResources.row_button_mid));
                    }
                    break;
                default:
                    break;
            }
            // Skipped in main-chart-only mode, which leaves the frames, cross and signals as they
            // were.
            if (!TabFragment.mainChartOnlyMode) {
                chartFrame.invalidate();
                valueFrame.invalidate();
                mainChart.recalculate();
                hideCross();
                mainChart.computeSignals();
                mainChart.requestLayout();
                trendLineChart.requestLayout();
            }
            // A trend comparison in chart mode 1 hides every sub chart again, undoing the layout
            // picked above.
            if (TabFragment.trendCompared && MainValueView.chartMode == 1) {
                subChart1.hide();
                subChart2.hide();
                iGetChartStay1.hide();
                mainChart.expandToFull();
                mainChart.updateValueRows(true);
            } else if (getPeriod() != null && getPeriod().isDaily() && ChartConstants.chartType == ChartType.ReKLine) {
                // Daily ReKLine charts get a second refresh 900 ms later. new Handler() binds to
                // this thread's Looper, so the caller's thread must have one.
                new Handler().postDelayed(this.delayedRefreshRunnable, 900L);
            }
        }
    }

    public String getCurrentStockCode() {
        String code;
        if (this.currentStock == null) {
            // With no current stock, the selected symbol must have an entry in itemCache.
            String symbol = PortfolioManager.getSelectedSymbol();
            code = ((StockEntry) PortfolioManager.itemCache.get(symbol)).getCode();
        } else {
            code = this.currentStock.getCode();
        }
        return code;
    }

    final void showClearDialog() {
        String charSequence = getText(StringIds.Q98_action_needClear_message).toString();
        CustomDialogBuilder titleText = new CustomDialogBuilder(this.activity, R.style.BaseDialogTheme).setTitleText((CharSequence) null);
        // The cancel label sits on the positive button with the no-op listener, and OK on the
        // negative button with the dismiss listener. Keep each listener with its label.
        titleText.setMessageText(charSequence).setPositiveButton(StringIds.cancal_btn, new NoOpDialogClickListener(this)).setNegativeButton(StringIds.ok_btn, new DismissDialogClickListener(this)).show();
    }

    public void setButtonsEnabled2(boolean z) {
        mMinuteButton1.setEnabled(z);
        mMinuteButton2.setEnabled(z);
        mMinuteButton3.setEnabled(z);
    }

    public void showChannelDialog() {
        // The dialog is built once and reused. Its checked item is channelIndex as it was at first
        // build, and later changes to channelIndex don't move it.
        if (this.alertDialog == null) {
            String[] stringArray = getResources().getStringArray(ResourceIds.channel_system_set);
            this.alertDialog = new ListDialogBuilder(this.activity).createChoiceDialog(stringArray, channelIndex, getResources().getString(StringIds.Q98_action_channel_setting_title), new TrendlineModeClickListener(this));
        }
        this.alertDialog.show();
    }

    /**
     * Clears the long or short action plan of the selected symbol. It writes the cleared values to
     * the notify table and deletes that side's paint and fake-line rows.
     */
    static void saveActionPlanState() {
        String str2;
        PaintAnalysisStore paintAnalysisStore = new PaintAnalysisStore(Quadetec.getAppContext(), "trend_PaintAnlysisTable");
        DataTable dataTable = new DataTable(Quadetec.getAppContext(), "db_IndicatorFakeLineDataTable");
        NotifyConditionStore notifyConditionStore = new NotifyConditionStore(Quadetec.getAppContext(), "db_NotifyAndAlertCondition");
        SharedPreferences sharedPreferences = Quadetec.getAppContext().getSharedPreferences("q98_action_plan", 0);
        ContentValues contentValues = new ContentValues();
        String str3 = PortfolioManager.getSelectedSymbol();
        // The flag defaults to true, so the long side is cleared when it was never set. The
        // selected symbol must have an itemMap entry.
        if (sharedPreferences.getBoolean("BtnMoreDown", true)) {
            ((WatchlistItem) WiselyNotifySetting.itemMap.get(str3)).setLongPainGain(null);
            ((WatchlistItem) WiselyNotifySetting.itemMap.get(str3)).setLongYesterdayGain(null);
            ((WatchlistItem) WiselyNotifySetting.itemMap.get(str3)).setLongPainStop(null);
            ((WatchlistItem) WiselyNotifySetting.itemMap.get(str3)).setLongYesterdayStop(null);
            ((WatchlistItem) WiselyNotifySetting.itemMap.get(str3)).setLongBearish(null);
            ((WatchlistItem) WiselyNotifySetting.itemMap.get(str3)).setLongBullish(null);
            ((WatchlistItem) WiselyNotifySetting.itemMap.get(str3)).setLongActionPosition(-1);
            ((WatchlistItem) WiselyNotifySetting.itemMap.get(str3)).setLongGainClicked(false);
            ((WatchlistItem) WiselyNotifySetting.itemMap.get(str3)).setLongStopClicked(false);
            ((WatchlistItem) WiselyNotifySetting.itemMap.get(str3)).setLongBullishClicked(false);
            ((WatchlistItem) WiselyNotifySetting.itemMap.get(str3)).setLongBearishClicked(false);
            // Values are read back after clearing, so the stored row holds nulls, position -1 and
            // 0 for every clicked flag.
            WatchlistItem watchlistItem = (WatchlistItem) WiselyNotifySetting.itemMap.get(str3);
            contentValues.put("_pain_gain", watchlistItem.getLongPainGain());
            contentValues.put("_pain_stop", watchlistItem.getLongPainStop());
            contentValues.put("_pain_yesterday_gain", watchlistItem.getLongYesterdayGain());
            contentValues.put("_pain_yesterday_stop", watchlistItem.getLongYesterdayStop());
            contentValues.put("_pain_bearish", watchlistItem.getLongBearish());
            contentValues.put("_pain_bullish", watchlistItem.getLongBullish());
            contentValues.put("_pain_action_position", Integer.valueOf(watchlistItem.getLongActionPosition()));
            contentValues.put("_stop_value_hasbeencilck", Integer.valueOf(watchlistItem.isLongStopClicked() ? 1 : 0));
            contentValues.put("_gain_value_hasbeencilck", Integer.valueOf(watchlistItem.isLongGainClicked() ? 1 : 0));
            contentValues.put("_bearish_value_hasbeencilck", Integer.valueOf(watchlistItem.isLongBearishClicked() ? 1 : 0));
            contentValues.put("_bullish_value_hasbeencilck", Integer.valueOf(watchlistItem.isLongBullishClicked() ? 1 : 0));
            str2 = "long";
        } else {
            ((WatchlistItem) WiselyNotifySetting.itemMap.get(str3)).setShortPainGain(null);
            ((WatchlistItem) WiselyNotifySetting.itemMap.get(str3)).setShortYesterdayGain(null);
            ((WatchlistItem) WiselyNotifySetting.itemMap.get(str3)).setShortPainStop(null);
            ((WatchlistItem) WiselyNotifySetting.itemMap.get(str3)).setShortYesterdayStop(null);
            ((WatchlistItem) WiselyNotifySetting.itemMap.get(str3)).setShortBearish(null);
            ((WatchlistItem) WiselyNotifySetting.itemMap.get(str3)).setShortBullish(null);
            ((WatchlistItem) WiselyNotifySetting.itemMap.get(str3)).setShortActionPosition(-1);
            ((WatchlistItem) WiselyNotifySetting.itemMap.get(str3)).setShortGainClicked(false);
            ((WatchlistItem) WiselyNotifySetting.itemMap.get(str3)).setShortStopClicked(false);
            ((WatchlistItem) WiselyNotifySetting.itemMap.get(str3)).setShortBullishClicked(false);
            ((WatchlistItem) WiselyNotifySetting.itemMap.get(str3)).setShortBearishClicked(false);
            WatchlistItem watchlistItem2 = (WatchlistItem) WiselyNotifySetting.itemMap.get(str3);
            contentValues.put("_pain_gain", watchlistItem2.getShortPainGain());
            contentValues.put("_pain_stop", watchlistItem2.getShortPainStop());
            contentValues.put("_pain_yesterday_gain", watchlistItem2.getShortYesterdayGain());
            contentValues.put("_pain_yesterday_stop", watchlistItem2.getShortYesterdayStop());
            contentValues.put("_pain_bearish", watchlistItem2.getShortBearish());
            contentValues.put("_pain_bullish", watchlistItem2.getShortBullish());
            contentValues.put("_pain_action_position", Integer.valueOf(watchlistItem2.getShortActionPosition()));
            contentValues.put("_stop_value_hasbeencilck", Integer.valueOf(watchlistItem2.isShortStopClicked() ? 1 : 0));
            contentValues.put("_gain_value_hasbeencilck", Integer.valueOf(watchlistItem2.isShortGainClicked() ? 1 : 0));
            contentValues.put("_bearish_value_hasbeencilck", Integer.valueOf(watchlistItem2.isShortBearishClicked() ? 1 : 0));
            contentValues.put("_bullish_value_hasbeencilck", Integer.valueOf(watchlistItem2.isShortBullishClicked() ? 1 : 0));
            str2 = "short";
        }
        // The flag is read again here and must give the same side as above, or one side's values
        // would be written to the other side's table.
        if (sharedPreferences.getBoolean("BtnMoreDown", true)) {
            notifyConditionStore.updateCondition("WatchListNotifyCondition_long", contentValues, str3);
        } else {
            notifyConditionStore.updateCondition("WatchListNotifyCondition_short", contentValues, str3);
        }
        // Rows are keyed by symbol plus side, e.g. "ABC" and "long" give "ABClong".
        paintAnalysisStore.deleteByCommodity("PaintAnlysisTable", new StringBuilder(String.valueOf(str3)).append(str2).toString());
        dataTable.deleteRow("IndicatorFakeLineDataTable", new StringBuilder(String.valueOf(str3)).append(str2).toString());
        notifyConditionStore.close2();
        paintAnalysisStore.close();
        dataTable.close();
    }

    /* Rebuilds the note icons from the selected ids and returns the ids joined by commas. */
    final String rebuildNoteViews() {
        int i = 0;
        String str = "";
        if (Quadetec.isTrend()) {
            bottomLayout2.removeAllViews();
            int i2 = 0;
            while (i2 < this.selectedNoteIds.size()) {
                // Every entry must be a decimal integer string, since parseInt throws on anything
                // else.
                int parseInt = Integer.parseInt((String) this.selectedNoteIds.get(i2));
                // Trend ids below 190 are built-in patterns drawn with id % 100. Ids under 100
                // show the long period and 100 to 189 the short one, e.g. 105 draws pattern 5
                // labelled with shortPeriod.
                if (parseInt < 190) {
                    ImageView imageView = new ImageView(this.activity);
                    imageView.setImageDrawable(TrendDataStore.getTrendDrawable(Quadetec.getAppContext(), parseInt % 100, 0));
                    TextView textView = new TextView(this.activity);
                    // Size unit 0 is pixels, and the dimension is rounded before halving, so
                    // 25.6px becomes 13.0px.
                    textView.setTextSize(0, Math.round(getResources().getDimension(Dimens.quadetec_left_header_text_size)) * 0.5f);
                    if (parseInt < 100) {
                        textView.setText(Integer.toString(TrendCriteriaBuilder.longPeriod));
                    } else {
                        textView.setText(Integer.toString(TrendCriteriaBuilder.shortPeriod));
                    }
                    bottomLayout2.addView(wrapWithLabel(imageView, Math.round(getResources().getDimension(Dimens.tachart_note_linear_height)), textView, true));
                } else {
                    // Ids from 190 load DIY module id % 100, so 193 loads module 93.
                    ModuleSettings loadModuleSettings = TrendDataStore.loadModuleSettings(parseInt % 100, 0);
                    if (!loadModuleSettings.isEmpty()) {
                        DIYTrendView dIYTrendView = new DIYTrendView(this.activity);
                        dIYTrendView.setPositionWhenReady(loadModuleSettings.getPosition(), 100);
                        dIYTrendView.setIsIcon(true);
                        dIYTrendView.setReasonPattern(true);
                        dIYTrendView.setBackgroundResource(DrawableResources.trend_bg);
                        TextView textView2 = new TextView(this.activity);
                        textView2.setTextSize(0, Math.round(getResources().getDimension(Dimens.quadetec_left_header_text_size)) * 0.5f);
                        textView2.setText(new StringBuilder(String.valueOf(loadModuleSettings.getPeriodCount())).toString());
                        bottomLayout2.addView(wrapWithLabel(dIYTrendView, Math.round(getResources().getDimension(Dimens.tachart_note_linear_height)), textView2, true));
                    } else {
                        // A module with no settings is dropped from selectedNoteIds. Stepping i2
                        // back keeps the next id, which has shifted into this slot, from being
                        // skipped, and the id is also left out of the returned string.
                        this.selectedNoteIds.remove(i2);
                        i2--;
                    }
                }
                i2++;
            }
            // The joined ids reflect removals above, e.g. ["3","105"] gives "3,105", and an empty
            // list gives "".
            while (i < this.selectedNoteIds.size()) {
                if (i != this.selectedNoteIds.size() - 1) {
                    str = new StringBuilder(String.valueOf(str)).append((String) this.selectedNoteIds.get(i)).append(",").toString();
                } else {
                    str = new StringBuilder(String.valueOf(str)).append((String) this.selectedNoteIds.get(i)).toString();
                }
                i++;
            }
            return str;
        } else if (Quadetec.isTiming()) {
            bottomLayout2.removeAllViews();
            int i3 = 0;
            while (i3 < this.selectedNoteIds.size()) {
                // Timing ids are 1-based. After subtracting 1, n from 0 to 47 is an equation icon,
                // 48 to 59 a built-in trend drawable, and 60 up a DIY module at slot n - 60.
                int parseInt2 = Integer.parseInt((String) this.selectedNoteIds.get(i3)) - 1;
                View noteView;
                if (parseInt2 < 48) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) getResources().getDimension(Dimens.tachart_note_linear_height), (int) getResources().getDimension(Dimens.tachart_note_linear_height));
                    if (parseInt2 < 24) {
                        noteView = EquationIconFactory.createIcon(this.activity, 0, parseInt2 / 12, parseInt2 % 12, 7);
                    } else {
                        // For n in 24..47, n / 36 is 0 up to 35 and 1 from 36, giving two rows of
                        // twelve, so id 30 becomes n = 29 and createIcon(1, 0, 5).
                        noteView = EquationIconFactory.createIcon(this.activity, 1, parseInt2 / 36, parseInt2 % 12, 7);
                    }
                    noteView.setLayoutParams(params);
                } else if (parseInt2 < 60) {
                    ImageView imageView2 = new ImageView(this.activity);
                    // The drawable index is (n - 48) % 6, so n = 54 wraps back to drawable 0.
                    // Values below n = 53 are labelled 20 and the rest 44.
                    imageView2.setImageDrawable(TrendDataStore.getTrendDrawable(Quadetec.getAppContext(), (parseInt2 - 48) % 6, 0));
                    TextView textView3 = new TextView(this.activity);
                    textView3.setTextSize(0, Math.round(getResources().getDimension(Dimens.quadetec_left_header_text_size)) * 0.5f);
                    if (parseInt2 < 53) {
                        textView3.setText("20");
                    } else {
                        textView3.setText("44");
                    }
                    noteView = wrapWithLabel(imageView2, Math.round(getResources().getDimension(Dimens.tachart_note_linear_height)), textView3, true);
                } else {
                    ModuleSettings loadModuleSettings2 = TrendDataStore.loadModuleSettings(parseInt2 - 60, 0);
                    if (!loadModuleSettings2.isEmpty()) {
                        DIYTrendView dIYTrendView2 = new DIYTrendView(this.activity);
                        dIYTrendView2.setPositionWhenReady(loadModuleSettings2.getPosition(), 100);
                        dIYTrendView2.setIsIcon(true);
                        dIYTrendView2.setReasonPattern(true);
                        dIYTrendView2.setBackgroundResource(DrawableResources.trend_bg);
                        TextView textView4 = new TextView(this.activity);
                        textView4.setTextSize(0, Math.round(getResources().getDimension(Dimens.quadetec_left_header_text_size)) * 0.5f);
                        textView4.setText(new StringBuilder(String.valueOf(loadModuleSettings2.getPeriodCount())).toString());
                        noteView = wrapWithLabel(dIYTrendView2, Math.round(getResources().getDimension(Dimens.tachart_note_linear_height)), textView4, true);
                    } else {
                        // An empty DIY slot still shows a placeholder whose image alternates with
                        // the parity of n, and its id stays in the list, unlike the trend branch.
                        ImageView imageView3 = new ImageView(this.activity);
                        imageView3.setImageResource(parseInt2 % 2 == 0 ? DrawableResources.trend_empty_1 : DrawableResources.trend_empty_2);
                        noteView = wrapWithLabel(imageView3, Math.round(getResources().getDimension(Dimens.tachart_note_linear_height)), null, true);
                    }
                }
                bottomLayout2.addView(noteView);
                i3++;
            }
            while (i < this.selectedNoteIds.size()) {
                if (i != this.selectedNoteIds.size() - 1) {
                    str = new StringBuilder(String.valueOf(str)).append((String) this.selectedNoteIds.get(i)).append(",").toString();
                } else {
                    str = new StringBuilder(String.valueOf(str)).append((String) this.selectedNoteIds.get(i)).toString();
                }
                i++;
            }
            return str;
        } else {
            bottomLayout2.removeAllViews();
            int i4 = 0;
            while (true) {
                if (i4 < this.selectedNoteIds.size()) {
                    int parseInt3 = Integer.parseInt((String) this.selectedNoteIds.get(i4)) - 1;
                    // Only ids 1 to 48 map to an icon here, and any other id leaves the view null.
                    // Ids 25 to 36 use row 0 and ids 37 to 48 use row 1 of family 1, e.g. id 40
                    // gives createIcon(1, 1, 3).
                    View d2 = parseInt3 < 24 ? EquationIconFactory.createIcon(this.activity, 0, parseInt3 / 12, parseInt3 % 12, 7) : parseInt3 < 48 ? EquationIconFactory.createIcon(this.activity, 1, parseInt3 / 36, parseInt3 % 12, 7) : null;
                    d2.setLayoutParams(new LinearLayout.LayoutParams((int) getResources().getDimension(Dimens.tachart_note_linear_height), (int) getResources().getDimension(Dimens.tachart_note_linear_height)));
                    bottomLayout2.addView(d2);
                    i4++;
                } else {
                    while (true) {
                        int i5 = i;
                        if (i5 >= this.selectedNoteIds.size()) {
                            return str;
                        }
                        if (i5 != this.selectedNoteIds.size() - 1) {
                            str = new StringBuilder(String.valueOf(str)).append((String) this.selectedNoteIds.get(i5)).append(",").toString();
                        } else {
                            str = new StringBuilder(String.valueOf(str)).append((String) this.selectedNoteIds.get(i5)).toString();
                        }
                        i = i5 + 1;
                    }
                }
            }
        }
    }

    /**
     * Needs a current stock. Outside the portfolio both the alert and clear buttons are hidden,
     * and inside it isFavorite decides.
     */
    public void updateFavoriteVisibility() {
        ArrayList arrayList = new ArrayList<>();
        for (int i = 0; i < PortfolioManager.getItemCount(); i++) {
            // Portfolio entries may carry a suffix after a colon, and only the part before it is
            // compared with the stock code.
            arrayList.add(((String) PortfolioManager.getAllPortfolio().symbols.get(i)).split(":")[0]);
        }
        if (arrayList.contains(this.currentStock.getCode())) {
            isFavorite(this.currentStock.getCode());
        } else {
            this.mAlertUpButton.setVisibility(8);
            this.mClearUpButton.setVisibility(8);
        }
    }

    /**
     * Only the stored value "1" counts as a favourite. When it isn't, the alert button keeps its
     * current visibility.
     */
    public boolean isFavorite(String str) {
        if (PreferenceStore.getInstance(this.activity).getString(str + "isFav").equals("1")) {
            this.mClearUpButton.setVisibility(0);
            this.mAlertUpButton.setVisibility(8);
            return true;
        }
        this.mClearUpButton.setVisibility(8);
        return false;
    }

    /**
     * Needs at least one bar. The last bar's close and formatted date are stored under code +
     * "close" and code + "date", beside code + "isFav" = "1".
     */
    public void markFavorite(String str) {
        this.mClearUpButton.setVisibility(0);
        this.mAlertUpButton.setVisibility(8);
        List arrayList = new ArrayList<>(getBars());
        int size = arrayList.size();
        String valueOf = String.valueOf(((BarData) arrayList.get(size - 1)).getClose());
        String formatDate = PriceFormatter.formatDate(((BarData) arrayList.get(size - 1)).getDate());
        PreferenceStore.getInstance(this.activity).setString(str + "isFav", "1");
        PreferenceStore.getInstance(this.activity).setString(str + "close", valueOf);
        PreferenceStore.getInstance(this.activity).setString(str + "date", String.valueOf(formatDate));
        WatchlistPage.firstLoad = true;
    }
}
