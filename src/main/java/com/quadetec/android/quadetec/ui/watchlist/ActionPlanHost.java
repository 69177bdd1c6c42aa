/*
 * Binds the plan screen's watch-list rows: getView inflates or recycles a row, clears its colors
 * and icons, sizes it by the stored position cost, rebuilds the shared indicator map when its size
 * no longer matches the symbol list, then has bindRow fill prices, targets, percents and alert
 * colors from PortfolioManager.itemCache, WiselyNotifySetting.itemMap and the plan's static maps.
 * The helpers all write through the single holder field, so they only work after getView has set
 * it. Per-row listeners carry the position, and flags on actionPlan make getView replay a pending
 * dialog click for savedPosition. showPercentDialog and savePercent edit one percent through
 * actionPlan.inputEdit.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.cache.BarData;
import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.equationscreener.ScreenerDb;
import com.quadetec.android.quadetec.data.equationscreener.ScreenerRow;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.data.tick.QuoteData;
import com.quadetec.android.quadetec.ui.Q98.util.ParentActivity;
import com.quadetec.android.quadetec.ui.util.ChartColors;
import com.quadetec.android.quadetec.ui.util.CustomDialogBuilder;
import com.quadetec.android.quadetec.ui.util.FontFitTextView;
import com.quadetec.android.quadetec.ui.util.SecondFloorButton;
import com.quadetec.android.resources.Dimens;
import com.quadetec.android.resources.DrawableResources;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.resources.StringIds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Q98_ActionPlan 自選股清單的 adapter: 負責每筆 row 的 view 綁定、點擊事件與捲動狀態。
 */
class ActionPlanHost extends BaseAdapter implements
        AbsListView.OnScrollListener {
    /**
     * Created from the constructor's context and used both for the row layouts in getView and for
     * the edit view inflated by showPercentDialog.
     */
    private LayoutInflater inflater;
    /**
     * The owning plan screen. Every method reads its symbol list, resources, long/short mode and
     * dialog flags, and several write back into its fields: savedPosition, clickEnabled,
     * conditionDb, inputEdit and the stored dialog references.
     */
    final Q98_ActionPlan actionPlan;
    /** row 高度 */
    int itemHeight;
    /** 每筆 symbol 上一次的持有價格，供偵測變化 */
    public Map thresholdCache = Collections.synchronizedMap(new HashMap());

    /**
     * Only the context's inflater is kept; all other state is reached through plan.
     */
    ActionPlanHost(Q98_ActionPlan plan, Context ctx) {
        this.actionPlan = plan;
        this.inflater = LayoutInflater.from(ctx);
    }

    /**
     * Symbol of the row bindRow is filling. It starts empty and keeps its last value between
     * calls, because bindRow only assigns it when the position is inside the list.
     */
    String currentCode = "";
    /**
     * Holder of the row getView is currently binding. updateLayoutForPosition,
     * resetRowBackgrounds, bindRow and the three fill helpers all write to this field instead of
     * taking a holder argument, so getView assigns it before calling any of them and every bind
     * overwrites it.
     */
    WatchlistRowHolder holder;

    /**
     * The row count is the symbol list size, read under the list's own lock, the same lock getView
     * holds while it binds a row.
     */
    @Override
    public int getCount() {
        synchronized (actionPlan.watchSymbols) {
            return actionPlan.watchSymbols.size();
        }
    }

    @Override
    public Object getItem(int item) {
        synchronized (actionPlan.watchSymbols) {
            return actionPlan.watchSymbols.size();
        }
    }

    @Override
    public long getItemId(int id) {
        return 0;
    }

    /**
     * Builds one row in a fixed order: view lookup, mode-dependent button labels, reset of colors
     * and icons, row height, data fill under the list lock, trend-only fill, click wiring with
     * pending-dialog replay, and finally horizontal scroll sync with the header list.
     */
    @Override
    public View getView(int pos, View cv, ViewGroup parent) {
        View root;

        // A fresh row gets a new holder with all child views looked up once; a recycled row gets
        // its holder back from the tag stored on it, so no lookup is repeated.
        if (cv == null) {
            /**
             * 設定listview layout
             */
            holder = new WatchlistRowHolder(this);

            // The trading-system UI outside trend mode uses the K-line row layout; every other
            // combination uses the trend row layout. Both layouts must contain all the ids looked
            // up below, since the casts and later calls rely on them.
            if (Quadetec.isTradingSystemUi() && !Quadetec.isTrend()) {
                root = inflater.inflate(LayoutIds.q98_k_action_plan_item_new, null);
            } else {
                root = inflater.inflate(LayoutIds.q98_t_trend_action_plan_item, null);
            }

            /***
             * 1.股票代號區塊
             */
            holder.rowRoot = (RelativeLayout) root.findViewById(ResourceIds2.relativeLayout_symbol);
            // fitTextB is the symbol cell whose background carries the alert kind; it starts blue,
            // and this color is set only when the row is created, not on each bind. fitTextC shows
            // the manual entry target.
            holder.fitTextB = (FontFitTextView) root.findViewById(ResourceIds2.item_symbol);
            holder.fitTextB.setTextColor(Color.BLUE);
            holder.fitTextC = (FontFitTextView) root.findViewById(ResourceIds2.item1_Manual);

            /***
             * 2.分歧量區塊
             */
            holder.sectionD = (LinearLayout) root.findViewById(ResourceIds2.item2_1);
            // sectionE is the overlay dimmed when logged out; fitTextG in the same block shows the
            // cost figure that bindRow computes as divCount.
            holder.sectionE = (LinearLayout) root.findViewById(ResourceIds2.item2_1_cover);
            holder.fitTextF = (FontFitTextView) root.findViewById(ResourceIds2.item2_2);
            holder.fitTextG = (FontFitTextView) root.findViewById(ResourceIds2.item2_3);

            /***
             * 3.現價與漲跌幅
             */
            holder.fitTextH = (FontFitTextView) root.findViewById(ResourceIds2.item2_4);
            // fitTextH shows the last price and fitTextI the day change percent in parentheses;
            // both are colored by the plan from the quote.
            holder.fitTextI = (FontFitTextView) root.findViewById(ResourceIds2.item2_4_1);

            /***
             * 4.停損停利價格
             */
            holder.fitTextJ = (FontFitTextView) root.findViewById(ResourceIds2.item2_5_out);
            // fitTextJ and fitTextK hold the exit take-profit and stop prices, in an order that
            // setTrailingTexts swaps between long and short mode.
            holder.fitTextK = (FontFitTextView) root.findViewById(ResourceIds2.item2_6_out);

            // Seven alert sections whose backgrounds bindRow colors when a condition holds and
            // resetRowBackgrounds clears before each bind.
            holder.sectionT = (LinearLayout) root.findViewById(ResourceIds2.linearAlertInPattern);
            holder.sectionU = (LinearLayout) root.findViewById(ResourceIds2.linearTargetAlert);
            holder.sectionV = (LinearLayout) root.findViewById(ResourceIds2.linearSatPAlert_out);
            holder.sectionW = (LinearLayout) root.findViewById(ResourceIds2.linearSatLAlert_out);
            holder.sectionX = (LinearLayout) root.findViewById(ResourceIds2.linearTargetOutAlert);
            holder.sectionY = (LinearLayout) root.findViewById(ResourceIds2.linearSatPAlert);
            holder.sectionZ = (LinearLayout) root.findViewById(ResourceIds2.linearSatLAlert);

            // fitTextL and fitTextM hold the entry profit and loss percents, or the prices derived
            // from the entry target when one is set.
            holder.fitTextL = (FontFitTextView) root.findViewById(ResourceIds2.item2_5);
            holder.fitTextM = (FontFitTextView) root.findViewById(ResourceIds2.item2_6);

            // layoutM is the second row line that updateLayoutForPosition hides when the symbol
            // has no position cost.
            holder.layoutM = (LinearLayout) root.findViewById(ResourceIds2.item_down);
            holder.layoutL = (LinearLayout) root.findViewById(ResourceIds2.item_up);

            holder.frameN = (FrameLayout) root.findViewById(ResourceIds2.Container); // 停損停利區塊
            holder.frameO = (FrameLayout) root.findViewById(ResourceIds2.moveContainer); // 滑動變動區塊
            // fitTextP shows the exit target price and is hidden when that target is not positive;
            // sectionN opens the sell-strategy click and sectionO is dimmed when logged out.
            holder.fitTextP = (FontFitTextView) root.findViewById(ResourceIds2.item2_8);
            holder.sectionN = (LinearLayout) root.findViewById(ResourceIds2.item2_7);
            holder.sectionO = (LinearLayout) root.findViewById(ResourceIds2.item2_7_cover);
            // 走勢圖介面元素 init
            if (Quadetec.isTrend()) {
                // These trend-only views are looked up only in trend mode, so in the other mode
                // their holder fields stay null; each later use of them (the trend fill,
                // setBlockColors, the layoutA sizing) is itself inside a trend check.
                holder.textViewF = (TextView) root.findViewById(ResourceIds2.painAlertStop);
                holder.textViewG = (TextView) root.findViewById(ResourceIds2.painAlertGain);
                holder.layoutA = (LinearLayout) root.findViewById(ResourceIds2.linearPainAlert);
                holder.layoutB = (LinearLayout) root.findViewById(ResourceIds2.linearPainAlertStop);
                holder.layoutC = (LinearLayout) root.findViewById(ResourceIds2.linearPainAlertGain);
                holder.layoutD = (LinearLayout) root.findViewById(ResourceIds2.linearPainChannelSetting);
                holder.secondFloorButtonE = (SecondFloorButton) root
                        .findViewById(ResourceIds2.itemPainChannelSetting);
                holder.textViewJ = (TextView) root.findViewById(ResourceIds2.over_up);
                holder.textViewK = (TextView) root.findViewById(ResourceIds2.over_down);
                holder.layoutH = (LinearLayout) root.findViewById(ResourceIds2.linear_overup);
                holder.layoutI = (LinearLayout) root.findViewById(ResourceIds2.linear_overdown);
                // In trend mode the fitTextF cell is hidden on this row from creation on.
                holder.fitTextF.setVisibility(View.GONE);// 移除分歧量欄位
            }
            // The six indicator icons are shown or hidden by bindRow from the six flags of the
            // symbol's indicatorResults entry, and each gets its own click listener later in
            // getView.
            holder.imageP = (ImageView) root.findViewById(ResourceIds2.cross_imageview);// 黃金交叉
            holder.imageQ = (ImageView) root.findViewById(ResourceIds2.Divergence_imageview);
            holder.imageS = (ImageView) root.findViewById(ResourceIds2.sell_cross_imageview);
            holder.imageT = (ImageView) root.findViewById(ResourceIds2.sell_Divergence_imageview);// 賣出發散
            holder.imageR = (ImageView) root.findViewById(ResourceIds2.Bias_imageview);
            holder.imageU = (ImageView) root.findViewById(ResourceIds2.sell_Bias_imageview);
            holder.imageButtonQ = (ImageButton) root.findViewById(ResourceIds2.Head_Remove);

            // buttonR and buttonS are the two trade buttons; their labels depend on the long or
            // short mode, and buttonS is hidden by updateLayoutForPosition when there is no
            // position cost.
            holder.buttonR = (SecondFloorButton) root.findViewById(ResourceIds2.item_trade);
            holder.buttonS = (SecondFloorButton) root.findViewById(ResourceIds2.item_trade2);

            holder.imageButtonQ.setTag("remove");

            // Storing the holder on the row root is what lets a recycled view skip all the lookups
            // above.
            root.setTag(holder);
        } else {
            root = cv;

            // A recycled row still shows its previous symbol, so every field that bindRow sets
            // only under a condition has to be reset further down.
            holder = (WatchlistRowHolder) cv.getTag();
        }

        // Clears any symbol alert background left from the symbol this view showed before; bindRow
        // and setBlockColors set it again through applySymbolAlert when an alert holds.
        holder.fitTextB.setBackgroundDrawable(null);

        /***
         * 判斷有無刪除及加入自選股設定介面設定
         */
        if (Client.isLoggedIn()) {
            holder.sectionE.setBackgroundColor(Color.TRANSPARENT);
            holder.sectionE.setAlpha(1.0f);

            holder.sectionO.setBackgroundColor(Color.TRANSPARENT);
            holder.sectionO.setAlpha(1.0f);

        } else {
            holder.sectionE.setAlpha(0.3f);
            holder.sectionO.setAlpha(0.3f);
        }

        // Long mode (isMoreDown true) labels the buttons buy and sell, short mode short-buy and
        // short-sell. On the US market, unless the simplified pattern-trader UI is on, long labels
        // use the normal trade-button text size and short labels the small size.
        if (actionPlan.isMoreDown()) {
            holder.buttonR.setText(actionPlan.getResources().getString(StringIds.Q98K_Buy));
            holder.buttonS.setText(actionPlan.getResources().getString(StringIds.Q98K_Sell));

            if (Quadetec.isUsMarket() && !Quadetec.isPatternTraderUsSimplified()) {
                holder.buttonR.setTextSize(TypedValue.COMPLEX_UNIT_PX, actionPlan.getResources().getDimension(
                        Dimens.action_plan_trade_botton));
                holder.buttonS.setTextSize(TypedValue.COMPLEX_UNIT_PX, actionPlan.getResources().getDimension(
                        Dimens.action_plan_trade_botton));
            }
        } else {
            holder.buttonR.setText(actionPlan.getResources().getString(StringIds.Q98K_item_Short_buy));
            holder.buttonS.setText(actionPlan.getResources().getString(StringIds.Q98K_item_Short_sell));

            if (Quadetec.isUsMarket() && !Quadetec.isPatternTraderUsSimplified()) {
                holder.buttonR.setTextSize(TypedValue.COMPLEX_UNIT_PX, actionPlan.getResources().getDimension(
                        Dimens.action_plan_trade_botton_small));
                holder.buttonS.setTextSize(TypedValue.COMPLEX_UNIT_PX, actionPlan.getResources().getDimension(
                        Dimens.action_plan_trade_botton_small));
            }
        }

        /***
         * 設定listview item高度
         */
        itemHeight = (int) actionPlan.getResources().getDimension(Dimens.actionPlan_list_item_height);

        /***
         * 重設背景與指標圖示
         */
        resetRowBackgrounds();

        // Resets any scroll on the row root itself; the inner horizontal part is positioned
        // separately at the end of getView.
        root.scrollTo(0, 0);
        // The size check, the symbol lookups and the indicator rebuild all run under the list
        // lock, so code that modifies watchSymbols while holding the same lock cannot change it
        // between a size test and a get.
        synchronized (actionPlan.watchSymbols) {
            /***
             * 設定不同layout (高度)
             */
            updateLayoutForPosition(pos);

            /***
             * 清單數量改變時重建指標狀態
             */
            if ((Q98_ActionPlan.indicatorResults != null) && !actionPlan.firstLoad
                    && (Q98_ActionPlan.indicatorResults.size() != actionPlan.watchSymbols.size())) {
                // Rebuilds the indicator map from the whole list when its entry count no longer
                // matches the list, for example a map with 9 entries after a tenth symbol was
                // added. It is skipped on the first load and while the map has not been built.
                Q98_ActionPlan.indicatorResults = ScreenerDb
                        .buildAlertStatusMap(actionPlan.watchSymbols);
            }

            /***
             * 填值
             */
            bindRow(pos);

        }

        /***
         * 走勢圖填值
         */
        if (Quadetec.isTrend()) {
            // Trend-mode fill of the four custom channel values and the channel button, done
            // outside the list lock and only for symbols that have a settings item.
            String code = actionPlan.watchSymbols.get(pos);

            if ((code != null) && WiselyNotifySetting.itemMap.containsKey(code)
                    && Quadetec.isTrend()) {
                String stop = null;
                String gain = null;
                String over_up = null;
                String over_down = null;
                int threshold = -1;

                // Each value is read from the long or short side of the same settings item, so the
                // initial nulls and -1 above are replaced here in both modes.
                if (actionPlan.isMoreDown()) {
                    gain = ((WatchlistItem) WiselyNotifySetting.itemMap.get(code)).getLongPainGain();
                    stop = ((WatchlistItem) WiselyNotifySetting.itemMap.get(code)).getLongPainStop();
                    over_up = ((WatchlistItem) WiselyNotifySetting.itemMap.get(code)).getLongPainBullish();
                    over_down = ((WatchlistItem) WiselyNotifySetting.itemMap.get(code)).getLongPainBearish();
                    threshold = ((WatchlistItem) WiselyNotifySetting.itemMap.get(code)).getLongChannel();
                } else {
                    gain = ((WatchlistItem) WiselyNotifySetting.itemMap.get(code)).getShortPainGain();
                    stop = ((WatchlistItem) WiselyNotifySetting.itemMap.get(code)).getShortPainStop();
                    over_up = ((WatchlistItem) WiselyNotifySetting.itemMap.get(code)).getShortPainBullish();
                    over_down = ((WatchlistItem) WiselyNotifySetting.itemMap.get(code)).getShortPainBearish();
                    threshold = ((WatchlistItem) WiselyNotifySetting.itemMap.get(code)).getShortChannel();
                }

                // 停損停利值

                if (stop == null) {
                    // Null and the string "0" both mean no value and leave the cell empty; any
                    // other text is shown exactly as stored, e.g. "0" gives "" and "12.5" gives
                    // "12.5". Gain, over-up and over-down follow the same rule below.
                    holder.textViewF.setText("");
                } else {
                    if (stop.equals("0")) {
                        holder.textViewF.setText("");
                    } else {
                        holder.textViewF.setText(stop);
                    }
                }

                if (gain == null) {
                    holder.textViewG.setText("");
                } else {
                    if (gain.equals("0")) {
                        holder.textViewG.setText("");
                    } else {
                        holder.textViewG.setText(gain);
                    }
                }

                if (over_up == null) {
                    holder.textViewJ.setText("");
                } else {
                    if (over_up.equals("0")) {
                        holder.textViewJ.setText("");
                    } else {
                        holder.textViewJ.setText(over_up);
                    }
                }

                if (over_down == null) {
                    holder.textViewK.setText("");
                } else {
                    if (over_down.equals("0")) {
                        holder.textViewK.setText("");
                    } else {
                        holder.textViewK.setText(over_down);
                    }
                }

                // set secondFloorButton TextSize:
                if (Quadetec.isUsMarket() && threshold == -1) {
                    // -1 的標籤較長
                    holder.secondFloorButtonE
                            .setTextSize(TypedValue.COMPLEX_UNIT_PX, actionPlan.getResources().getDimension(
                                    Dimens.q98_text_size_small));
                } else {
                    // Every other threshold, and -1 outside the US market, uses the normal text
                    // size.
                    holder.secondFloorButtonE
                            .setTextSize(TypedValue.COMPLEX_UNIT_PX, actionPlan.getResources().getDimension(
                                    Dimens.q98_text_size));
                }
                // The button text is whatever channel name the plan returns for the threshold, -1
                // included.
                holder.secondFloorButtonE.setText(actionPlan.getChannelName(threshold));
            }
            /***
             * 走勢圖設定點擊事件
             */
            holder.textViewF.setOnClickListener(new ActionHighClickListener(this, pos));
            holder.textViewG.setOnClickListener(new WatchListPriceAlertClick(this, pos));
            holder.textViewJ.setOnClickListener(new ActionMoreHighClickListener(this, pos));
            holder.textViewK.setOnClickListener(new ActionMoreLowClickListener(this, pos));
            holder.secondFloorButtonE.setOnClickListener(new DefaultLineClickListener(this, pos));
        }

        /***
         * 指標圖示點擊事件
         */
        holder.imageR.setOnClickListener(new ItemCheckClickListener(this, pos));
        holder.imageU.setOnClickListener(new ItemUncheckClickListener(this, pos));
        holder.imageP.setOnClickListener(new OrderSelectPrimaryClickListener(this, pos));
        holder.imageS.setOnClickListener(new OrderSelectSecondaryClickListener(this, pos));
        holder.imageQ.setOnClickListener(new OrderCancelPrimaryClickListener(this, pos));
        holder.imageT.setOnClickListener(new OrderCancelSecondaryClickListener(this, pos));

        // Trade buttons; their labels and sizes were set earlier from the long or short mode.
        holder.buttonR.setOnClickListener(new AddPortfolioBuyClickListener(this, pos));
        holder.buttonS.setOnClickListener(new AddPortfolioSellClickListener(this, pos));

        // Tapping the symbol block and the manual price cell are handled per position as well.
        holder.rowRoot.setOnClickListener(new OpenTabActivityClickListener(this, pos));
        holder.fitTextC.setOnClickListener(new ManualPriceClickListener(this, pos));

        // Replays a pending manual-price dialog: when the plan has set manualDialogShown and the
        // bound position equals savedPosition, the click is performed once and the flag cleared,
        // so later binds of the same row do not open it again.
        if (actionPlan.manualDialogShown && (actionPlan.savedPosition == pos)) {
            holder.fitTextC.performClick();
            actionPlan.manualDialogShown = false;
        }

        // The four listeners follow meanings, not cells: long mode shows take-profit and stop in J
        // and K and the profit and loss percents in L and M, short mode swaps each pair, so the
        // listeners move with them, matching setTrailingTexts and setProfitLossTexts.
        StopProfitClickListener stopProfitClick = new StopProfitClickListener(this, pos);
        StopLossClickListener stopLossClick = new StopLossClickListener(this, pos);
        StopLossUpClickListener stopLossUpClick = new StopLossUpClickListener(this, pos);
        StopLossDownClickListener stopLossDownClick = new StopLossDownClickListener(this, pos);

        if (actionPlan.isMoreDown()) {
            holder.fitTextK.setOnClickListener(stopLossClick);
            holder.fitTextJ.setOnClickListener(stopProfitClick);
            holder.fitTextM.setOnClickListener(stopLossDownClick);
            holder.fitTextL.setOnClickListener(stopLossUpClick);

            // Each pending dialog is replayed on the cell holding its matching listener:
            // lossDialogShown clicks the stopLossClick cell, lossUpDialogShown the
            // stopLossDownClick cell, profitDialogShown the stopProfitClick cell and
            // profitUpDialogShown the stopLossUpClick cell. Each flag is cleared after its one
            // click.
            if (actionPlan.savedPosition == pos) {
                if (actionPlan.lossDialogShown) {
                    holder.fitTextK.performClick();
                    actionPlan.lossDialogShown = false;
                }

                if (actionPlan.lossUpDialogShown) {
                    holder.fitTextM.performClick();
                    actionPlan.lossUpDialogShown = false;
                }

                if (actionPlan.profitDialogShown) {
                    holder.fitTextJ.performClick();
                    actionPlan.profitDialogShown = false;
                }

                if (actionPlan.profitUpDialogShown) {
                    holder.fitTextL.performClick();
                    actionPlan.profitUpDialogShown = false;
                }
            }
        } else {
            holder.fitTextJ.setOnClickListener(stopLossClick);
            holder.fitTextK.setOnClickListener(stopProfitClick);
            holder.fitTextL.setOnClickListener(stopLossDownClick);
            holder.fitTextM.setOnClickListener(stopLossUpClick);

            // Same replay as the long branch, on the swapped cells, so each flag still reaches the
            // same listener.
            if (actionPlan.savedPosition == pos) {
                if (actionPlan.lossDialogShown) {
                    holder.fitTextJ.performClick();
                    actionPlan.lossDialogShown = false;
                }

                if (actionPlan.lossUpDialogShown) {
                    holder.fitTextL.performClick();
                    actionPlan.lossUpDialogShown = false;
                }

                if (actionPlan.profitDialogShown) {
                    holder.fitTextK.performClick();
                    actionPlan.profitDialogShown = false;
                }

                if (actionPlan.profitUpDialogShown) {
                    holder.fitTextM.performClick();
                    actionPlan.profitUpDialogShown = false;
                }
            }
        }

        // The buy-strategy section gets this listener only outside trend mode.
        WatchListActionPlanClick actionPlanClick = new WatchListActionPlanClick(this, pos);
        if (!Quadetec.isTrend()) {
            holder.sectionD.setOnClickListener(actionPlanClick);
        }

        // Like the other pending clicks, this one fires only when the saved position is bound.
        if (!Quadetec.isTrend() && actionPlan.buyStrategyDialogShown
                && (actionPlan.savedPosition == pos)) {
            holder.sectionD.performClick();
            actionPlan.buyStrategyDialogShown = false;
        }

        // The cost cell gets a row-select listener for this position; costTypeDialogShown replays
        // that click once for savedPosition.
        holder.fitTextG.setOnClickListener(new WatchListRowSelectClick(this, pos));

        if (actionPlan.costTypeDialogShown && (actionPlan.savedPosition == pos)) {
            holder.fitTextG.performClick();
            actionPlan.costTypeDialogShown = false;
        }

        /***
         * 走勢圖設定 / K線圖
         */
        holder.sectionN.setOnClickListener(new WatchListNotifyConditionClick(this, pos));
        if (Quadetec.isTradingSystemUi() && !Quadetec.isTrend() && actionPlan.sellStrategyDialogShown
                && (actionPlan.savedPosition == pos)) {
            holder.sectionN.performClick();
            actionPlan.sellStrategyDialogShown = false;
        }

        /***
         * 移除按鈕
         */
        holder.imageButtonQ.setOnClickListener(new WatchListItemActionClick(this, pos));

        // The row root's listener is bound to the adapter only, with no position.
        root.setOnClickListener(new WatchListRefreshClick(this));

        /***
         * 同步水平捲動位置
         */
        View loadedZoom2 = ((ViewGroup) ((ViewGroup) root).getChildAt(1)).getChildAt(0);

        int scrollX2 = actionPlan.headScrollList.getScrollX();
        // Scrolling only when the offsets differ skips a needless scrollTo on rows that are
        // already aligned.
        if (loadedZoom2.getScrollX() != scrollX2) {
            loadedZoom2.scrollTo(actionPlan.headScrollList.getScrollX(), 0);
        }

        return root;
    }

    /**
     * Picks the one- or two-line row height from the position cost in the symbol's settings item,
     * 0 when it has none. It runs before bindRow, so holder.lastPrice still holds the cost bindRow
     * stored on the previous bind of this holder, which in a recycled view may belong to a
     * different symbol.
     */
    private void updateLayoutForPosition(int pos) {
        if (pos < actionPlan.watchSymbols.size()) {
            String wlcode = actionPlan.watchSymbols.get(pos);
            double price = 0d;

            if (WiselyNotifySetting.itemMap.containsKey(wlcode)) {
                price = ((WatchlistItem) WiselyNotifySetting.itemMap.get(wlcode)).getPositionCost();
            }

            // No cost: the second line and the second trade button are hidden, and the stop block
            // and, in trend mode, the pain-alert block get the one-line height.
            if (price <= 0.0) { // 無持有價格
                holder.layoutM.setVisibility(View.GONE);
                holder.buttonS.setVisibility(View.GONE);

                if (Quadetec.isTrend()) {
                    LinearLayout.LayoutParams item_1Param = new LinearLayout.LayoutParams(
                            (int) actionPlan.getResources().getDimension(Dimens.actionPlan_width4),
                            (int) actionPlan.getResources().getDimension(Dimens.actionPlan_list_one_item_height));

                    holder.layoutA.setLayoutParams(item_1Param);
                }

                LinearLayout.LayoutParams item_2Param = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        (int) actionPlan.getResources().getDimension(Dimens.actionPlan_list_one_item_height));

                holder.frameN.setLayoutParams(item_2Param);

                // 如果價格改變就把notifyCondition重設
                if (holder.lastPrice != price) {
                    Log.d("errr", "setting_twoOrOne_item1: " + pos);
                    Log.d("errr", "setting_twoOrOne_item1: " + holder.lastPrice + ":" + price);

                    // The reset fires on a transition only: the cost last cached for this symbol
                    // differs from the current 0, e.g. a cached 25.3 after the position is gone. A
                    // symbol with no cache entry yet is not reset.
                    if (thresholdCache.containsKey(wlcode)
                            && (Double) thresholdCache.get(wlcode) != price) {
                        resetNotifyCondition(wlcode);
                    }
                    // The remove button is made visible when this holder last showed a different
                    // cost.
                    holder.imageButtonQ.setVisibility(View.VISIBLE);
                }
            } else {
                // With a cost, the second line and second trade button are shown and the blocks
                // take the taller Container_hight height.
                holder.layoutM.setVisibility(View.VISIBLE);
                holder.buttonS.setVisibility(View.VISIBLE);

                LinearLayout.LayoutParams item_2Param = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        (int) actionPlan
                                .getResources()
                                .getDimension(Dimens.Container_hight));
                holder.frameN.setLayoutParams(item_2Param);

                if (Quadetec.isTrend()) {
                    LinearLayout.LayoutParams item_1Param = new LinearLayout.LayoutParams(
                            (int) actionPlan.getResources().getDimension(Dimens.actionPlan_width4),
                            (int) actionPlan.getResources().getDimension(Dimens.Container_hight));

                    holder.layoutA.setLayoutParams(item_1Param);
                }

                // Here the remove button is hidden when the holder's last cost differs from the
                // current one.
                if (holder.lastPrice != price) {
                    Log.d("errr", "setting_twoOrOne_item2: " + pos);
                    Log.d("errr", "setting_twoOrOne_item2: " + holder.lastPrice + ":" + price);
                    holder.imageButtonQ.setVisibility(View.INVISIBLE);
                }
            }

            // Recording every cost, zero included, is what makes the reset above happen once per
            // drop to zero rather than on every bind.
            thresholdCache.put(wlcode, price);
        }
    }

    /**
     * 重設該股票的停損停利條件並寫回 DB
     */
    private void resetNotifyCondition(String code) {
        // The condition database is opened lazily under the name db_NotifyAndAlertCondition;
        // bindRow uses the same lazy pattern, so whichever runs first creates it.
        if (actionPlan.conditionDb == null) {
            actionPlan.conditionDb = new NotifyConditionDb(actionPlan.hostActivity,
                    "db_NotifyAndAlertCondition");
        }
        // Reset values for the table row: exit strategy -1, exit target, stop and gain prices "0",
        // loss percent 8 and profit percent 15.
        ContentValues values = new ContentValues();
        values.put("_strategy_out", -1);
        values.put("_target_out", "0");
        values.put("_stopValue", "0");
        values.put("_gainValue", "0");
        // 修改value的同時，也更新儲存的WiselyNotifySetting
        values.put("_at_loss", "8");
        values.put("_at_profit", "15");

        // Long mode updates the long table and short mode the short one, matching the row whose
        // _commodityID equals the symbol.
        String table_condition = actionPlan.isMoreDown() ? "WatchListNotifyCondition_long"
                : "WatchListNotifyCondition_short";
        actionPlan.conditionDb.updateRows(table_condition, values, "_commodityID=?",
                new String[] { code });

        // Only the side of the in-memory item matching the current mode is reset; the other side
        // keeps its values.
        if (WiselyNotifySetting.itemMap.containsKey(code)) {
            if (actionPlan.isMoreDown()) {
                ((WatchlistItem) WiselyNotifySetting.itemMap.get(code)).setLongTargetOut("0");
                ((WatchlistItem) WiselyNotifySetting.itemMap.get(code)).setLongStopValue("0");
                ((WatchlistItem) WiselyNotifySetting.itemMap.get(code)).setLongGainValue("0");
                ((WatchlistItem) WiselyNotifySetting.itemMap.get(code)).setLongAtLoss("8");
                ((WatchlistItem) WiselyNotifySetting.itemMap.get(code)).setLongAtProfit("15");
            } else {
                ((WatchlistItem) WiselyNotifySetting.itemMap.get(code)).setShortTargetOut("0");
                ((WatchlistItem) WiselyNotifySetting.itemMap.get(code)).setShortStopValue("0");
                ((WatchlistItem) WiselyNotifySetting.itemMap.get(code)).setShortGainValue("0");
                ((WatchlistItem) WiselyNotifySetting.itemMap.get(code)).setShortAtLoss("8");
                ((WatchlistItem) WiselyNotifySetting.itemMap.get(code)).setShortAtProfit("15");
            }
        }

        // The symbol's alert state is recomputed with the condition database and the symbol list,
        // then the list is redrawn so the cleared values show.
        actionPlan.computeAlertState(code, actionPlan.conditionDb, actionPlan.watchSymbols);

        notifyDataSetChanged();
    }

    /**
     * Clears the seven alert section backgrounds and hides the six indicator icons of the current
     * holder, the baseline each bind starts from.
     */
    private void resetRowBackgrounds() {
        holder.sectionT.setBackgroundColor(Color.TRANSPARENT);
        holder.sectionU.setBackgroundColor(Color.TRANSPARENT);
        holder.sectionV.setBackgroundColor(Color.TRANSPARENT);
        holder.sectionW.setBackgroundColor(Color.TRANSPARENT);
        holder.sectionX.setBackgroundColor(Color.TRANSPARENT);
        holder.sectionY.setBackgroundColor(Color.TRANSPARENT);
        holder.sectionZ.setBackgroundColor(Color.TRANSPARENT);

        holder.imageP.setVisibility(View.INVISIBLE);
        holder.imageQ.setVisibility(View.INVISIBLE);
        holder.imageS.setVisibility(View.INVISIBLE);
        holder.imageT.setVisibility(View.INVISIBLE);
        holder.imageU.setVisibility(View.INVISIBLE);
        holder.imageR.setVisibility(View.INVISIBLE);
    }

    /***
     * 填值
     */
    public void bindRow(int pos) {
        // Everything below sits inside this bounds check, so a position past the end of the list
        // fills nothing and leaves currentCode unchanged.
        if (pos < actionPlan.watchSymbols.size()) {
            currentCode = actionPlan.watchSymbols.get(pos);

        // Without a portfolio cache entry for the symbol nothing further is filled and
        // holder.lastPrice is not updated.
        StockEntry stockEntry = (StockEntry) PortfolioManager.itemCache.get(currentCode);


        if (stockEntry != null) {
            // An indicator entry is six ':'-separated flags where "1" means on, so the split needs
            // at least six fields. Each index keeps its drawable in both modes (divergenct_long,
            // divergence_short, gold_cross, death_cross, bias_short, bias_long), but short mode
            // swaps the icon pairs Q/T, P/S and R/U. E.g. "1:0:0:1:0:0" shows Q and S in long mode
            // and T and P in short mode.
            if ((Q98_ActionPlan.indicatorResults != null) && !actionPlan.firstLoad) {
                if (Q98_ActionPlan.indicatorResults.containsKey(currentCode)) {
                    String[] indicatorStates = ((String) Q98_ActionPlan.indicatorResults
                            .get(currentCode)).split(":");

                    if (actionPlan.isMoreDown()) {
                        if (indicatorStates[0].equals("1")) {
                            holder.imageQ.setVisibility(View.VISIBLE);
                            holder.imageQ
                                    .setImageResource(DrawableResources.divergenct_long);
                        } else {
                            holder.imageQ.setVisibility(View.INVISIBLE);
                        }

                        if (indicatorStates[1].equals("1")) {
                            holder.imageT.setVisibility(View.VISIBLE);
                            holder.imageT
                                    .setImageResource(DrawableResources.divergence_short);
                        } else {
                            holder.imageT.setVisibility(View.INVISIBLE);
                        }

                        if (indicatorStates[2].equals("1")) {
                            holder.imageP.setVisibility(View.VISIBLE);
                            holder.imageP
                                    .setImageResource(DrawableResources.gold_cross);
                        } else {
                            holder.imageP.setVisibility(View.INVISIBLE);
                        }

                        if (indicatorStates[3].equals("1")) {
                            holder.imageS.setVisibility(View.VISIBLE);
                            holder.imageS
                                    .setImageResource(DrawableResources.death_cross);
                        } else {
                            holder.imageS.setVisibility(View.INVISIBLE);
                        }

                        if (indicatorStates[4].equals("1")) {
                            holder.imageU.setVisibility(View.VISIBLE);
                            holder.imageU.setImageResource(DrawableResources.bias_short);
                        } else {
                            holder.imageU.setVisibility(View.INVISIBLE);
                        }

                        if (indicatorStates[5].equals("1")) {
                            holder.imageR.setVisibility(View.VISIBLE);
                            holder.imageR.setImageResource(DrawableResources.bias_long);
                        } else {
                            holder.imageR.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        if (indicatorStates[0].equals("1")) {
                            holder.imageT.setVisibility(View.VISIBLE);
                            holder.imageT
                                    .setImageResource(DrawableResources.divergenct_long);
                        } else {
                            holder.imageT.setVisibility(View.INVISIBLE);
                        }

                        if (indicatorStates[1].equals("1")) {
                            holder.imageQ.setVisibility(View.VISIBLE);
                            holder.imageQ
                                    .setImageResource(DrawableResources.divergence_short);
                        } else {
                            holder.imageQ.setVisibility(View.INVISIBLE);
                        }

                        if (indicatorStates[2].equals("1")) {
                            holder.imageS.setVisibility(View.VISIBLE);
                            holder.imageS
                                    .setImageResource(DrawableResources.gold_cross);
                        } else {
                            holder.imageS.setVisibility(View.INVISIBLE);
                        }

                        if (indicatorStates[3].equals("1")) {
                            holder.imageP.setVisibility(View.VISIBLE);
                            holder.imageP
                                    .setImageResource(DrawableResources.death_cross);
                        } else {
                            holder.imageP.setVisibility(View.INVISIBLE);
                        }

                        if (indicatorStates[4].equals("1")) {
                            holder.imageR.setVisibility(View.VISIBLE);
                            holder.imageR.setImageResource(DrawableResources.bias_short);
                        } else {
                            holder.imageR.setVisibility(View.INVISIBLE);
                        }

                        if (indicatorStates[5].equals("1")) {
                            holder.imageU.setVisibility(View.VISIBLE);
                            holder.imageU.setImageResource(DrawableResources.bias_long);
                        } else {
                            holder.imageU.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            } else {
                // No map yet or still the first load: all six icons are hidden.
                holder.imageQ.setVisibility(View.INVISIBLE);
                holder.imageT.setVisibility(View.INVISIBLE);
                holder.imageP.setVisibility(View.INVISIBLE);
                holder.imageS.setVisibility(View.INVISIBLE);
                holder.imageR.setVisibility(View.INVISIBLE);
                holder.imageU.setVisibility(View.INVISIBLE);
            }

            double divCount;
            // divCount is the symbol's cost from the summary when its cost type is non-zero,
            // otherwise from the details. It is shown in the cost cell, gates the sell-side colors
            // and the trailing texts, and is the base of the derived stop price in
            // setTrailingTexts.
            if (actionPlan.getCostType(currentCode) != 0) {
                divCount = actionPlan.stockSummary.getCost(currentCode);
            } else {
                divCount = actionPlan.stockDetails.getCost(currentCode);
            }

            // The cached commodity supplies the name or exchange for the symbol cell; quoteData is
            // the entry's history quote used for every price comparison below.
            Commodity stock = Commodity.cacheHolder.get(currentCode);
            QuoteData quoteData = stockEntry.history;

            WatchlistItem wiselyNotifySettingItem = (WatchlistItem) WiselyNotifySetting.itemMap
                    .get(currentCode);

            // A missing settings item triggers a full clear and reload of the settings map before
            // a second lookup.
            if (wiselyNotifySettingItem == null) {
                WiselyNotifySetting.clearAll();
                WiselyNotifySetting.loadSettings();
                wiselyNotifySettingItem = (WatchlistItem) WiselyNotifySetting.itemMap
                        .get(currentCode);
            }

            float stopProfit;
            // Gain value of the current side, with empty text read as 0.
            if (actionPlan.isMoreDown()) {
                stopProfit = (float) ((wiselyNotifySettingItem.getLongGainValue().equals("")) ? 0
                        : Float.parseFloat(wiselyNotifySettingItem.getLongGainValue()));
            } else {
                stopProfit = (float) ((wiselyNotifySettingItem.getShortGainValue().equals("")) ? 0
                        : Float.parseFloat(wiselyNotifySettingItem.getShortGainValue()));
            }

            float stopLose;
            // Exit target of the current side, with empty text read as 0; it is handed to
            // setTrailingTexts.
            if (actionPlan.isMoreDown()) {
                stopLose = wiselyNotifySettingItem.getLongTargetOut().equals("") ? 0.0f
                        : Float.parseFloat(wiselyNotifySettingItem.getLongTargetOut());
            } else {
                stopLose = wiselyNotifySettingItem.getShortTargetOut().equals("") ? 0.0f
                        : Float.parseFloat(wiselyNotifySettingItem.getShortTargetOut());
            }

            float profitGoal;
            // Entry target of the current side, with empty text or "0" read as 0. Zero makes
            // setProfitLossTexts show percents; a positive value makes it show prices derived from
            // this target.
            if (actionPlan.isMoreDown()) {
                profitGoal = (float) ((wiselyNotifySettingItem.getLongTargetIn().equals(""))
                        || wiselyNotifySettingItem.getLongTargetIn().equals("0") ? 0.0
                        : Float.parseFloat(wiselyNotifySettingItem.getLongTargetIn()));
            } else {
                profitGoal = (float) ((wiselyNotifySettingItem.getShortTargetIn().equals(""))
                        || wiselyNotifySettingItem.getShortTargetIn().equals("0") ? 0.0
                        : Float.parseFloat(wiselyNotifySettingItem.getShortTargetIn()));
            }

            // China and Taiwan markets show the commodity name in the symbol cell, other markets
            // its exchange value.
            if (Quadetec.isChinaMarket() || Quadetec.isTaiwanMarket()) {
                holder.fitTextB.setText(stock.getName());
            } else {
                holder.fitTextB.setText(stock.getExchange());
            }

            // 走勢圖自設通道背景顏色
            if (Quadetec.isTrend()) {
                // Trend mode colors the custom channel blocks and may set the symbol alert
                // background.
                setBlockColors(stockEntry, quoteData, wiselyNotifySettingItem);

            }

            // The manual price cell shows the current side's entry target formatted for the
            // symbol, or nothing when the target is "", "0" or "0.0"; e.g. "23.5" is shown through
            // PriceFormatter.formatPrice(code, 23.5f). A buy alert further down may overwrite that
            // target, changing this cell on the next bind.
            holder.fitTextC.setText((actionPlan.isMoreDown()) ? ((wiselyNotifySettingItem.getLongTargetIn().equals(""))
                    || wiselyNotifySettingItem.getLongTargetIn().equals("0")
                    || wiselyNotifySettingItem.getLongTargetIn().equals("0.0") ? ""
                    : PriceFormatter.formatPrice(
                            currentCode,
                            Float.parseFloat(wiselyNotifySettingItem
                                    .getLongTargetIn()))) : ((wiselyNotifySettingItem.getShortTargetIn().equals(""))
                    || wiselyNotifySettingItem.getShortTargetIn().equals("0")
                    || wiselyNotifySettingItem.getShortTargetIn().equals("0.0") ? ""
                    : PriceFormatter.formatPrice(
                            currentCode,
                            Float.parseFloat(wiselyNotifySettingItem
                                    .getShortTargetIn()))));

            Quadetec.isTrend();

            // Zero cost shows "----"; any other cost is shown with two decimals, e.g. 12.3 gives
            // "12.30".
            holder.fitTextG
                    .setText(((divCount == 0.0) ? "----" : String.format("%.2f", divCount)));

            // Day change is last price minus previous close, e.g. 10.5 - 10.0 = 0.5.
            float dayRange = quoteData.getLastPrice() - quoteData.getPrevClose();

            // If the change, the previous close or the last price formats as "----", both the
            // price and the percent cells show dashes instead of a partial figure.
            if (PriceFormatter.formatChange(dayRange, currentCode).equals("----")
                    || PriceFormatter.formatPrice(currentCode,
                            quoteData.getPrevClose()).equals("----")
                    || PriceFormatter.formatPrice(currentCode,
                            quoteData.getLastPrice()).equals("----")) {
                holder.fitTextH.setText("----");
                holder.fitTextI.setText("(" + "----" + ")");
            } else {
                holder.fitTextH.setText(PriceFormatter.formatPrice(
                            currentCode, quoteData.getLastPrice()));
                // The percent is computed from the formatted change and previous close parsed back
                // to floats, so it uses the same rounding as the numbers the user sees.
                holder.fitTextI.setText("("
                        + PriceFormatter.formatPercent(
                                Float.parseFloat(PriceFormatter.formatChange(
                                        dayRange, currentCode)),
                                Float.parseFloat(PriceFormatter.formatPrice(currentCode,
                                        quoteData.getPrevClose())),
                                true, true) + ")");
            }

            // Both cells get their color from the plan, based on the quote and its last price.
            actionPlan.applyQuoteColor(quoteData, quoteData.getLastPrice(),
                    holder.fitTextH);

            actionPlan.applyQuoteColor(quoteData, quoteData.getLastPrice(),
                    holder.fitTextI);


            // Percent or target-derived prices go to L and M, exit take-profit and stop prices to
            // J and K; both helpers may write values back to the settings item and the condition
            // table.
            setProfitLossTexts(wiselyNotifySettingItem, divCount, stopProfit, profitGoal, currentCode);
            setTrailingTexts(wiselyNotifySettingItem, divCount, stopLose, profitGoal, currentCode, quoteData);

            // The exit target cell is shown only for a positive target: "" or "0" hides it, while
            // "41.2" shows the formatted price.
            if (actionPlan.isMoreDown()) {
                if ((wiselyNotifySettingItem.getLongTargetOut().equals(""))
                        || (Float.parseFloat((wiselyNotifySettingItem.getLongTargetOut()
                                .equals("") ? "0"
                                : wiselyNotifySettingItem.getLongTargetOut())) <= 0)) {
                    holder.fitTextP.setVisibility(View.GONE);
                } else {
                    holder.fitTextP.setVisibility(View.VISIBLE);
                    holder.fitTextP.setText(PriceFormatter.formatPrice(currentCode,
                            Float.parseFloat(wiselyNotifySettingItem.getLongTargetOut())));
                }
            } else {
                if ((wiselyNotifySettingItem.getShortTargetOut().equals(""))
                        || (Float.parseFloat((wiselyNotifySettingItem.getShortTargetOut()
                                .equals("") ? "0"
                                : wiselyNotifySettingItem.getShortTargetOut())) <= 0)) {
                    holder.fitTextP.setVisibility(View.GONE);
                } else {
                    holder.fitTextP.setVisibility(View.VISIBLE);
                    holder.fitTextP.setText(PriceFormatter.formatPrice(currentCode,
                            Float.parseFloat(wiselyNotifySettingItem.getShortTargetOut())));
                }
            }


            // Both strategy alert flags default to false and are read only when the plan's alert
            // parameter map holds an entry for the symbol.
            boolean isSellStrategyAlert = false;
            boolean isBuyStrategyAlert = false;


            if (!Q98_ActionPlan.alertParamsMap.isEmpty() &&
                    (Q98_ActionPlan.alertParamsMap.get(currentCode) != null)) {
                int size;
                int funType;
                int chartType;
                int chartId;
                int funType1;
                int chartType1;
                int chartId1;

                // With pattern items, only the first ScreenerRow supplies the first triple
                // (rowIndex, colIndex, depth); the second triple is 0, 0, -1, and an empty list
                // gives 0, 0, -1 for both. Otherwise all six values come from the entry's chart_*
                // keys, which must be present as Integers for the unboxing to succeed, and size is
                // 0.
                if (Quadetec.usesPatternItems()) {
                    ArrayList patternItems = (ArrayList) ((HashMap) Q98_ActionPlan.alertParamsMap
                            .get(currentCode)).get("patternItems");

                    size = patternItems.size();

                    if (size <= 0) {
                        funType = 0;
                        chartType = 0;
                        chartId = -1;
                        funType1 = 0;
                        chartType1 = 0;
                        chartId1 = -1;
                    } else {
                        funType = ((ScreenerRow) patternItems.get(0)).rowIndex;
                        chartType = ((ScreenerRow) patternItems.get(0)).colIndex;
                        chartId = ((ScreenerRow) patternItems.get(0)).depth;
                        funType1 = 0;
                        chartType1 = 0;
                        chartId1 = -1;
                    }

                } else {
                    size = 0;
                    funType = (Integer) ((HashMap) Q98_ActionPlan.alertParamsMap
                            .get(currentCode)).get("chart_funType");
                    chartType = (Integer) ((HashMap) Q98_ActionPlan.alertParamsMap
                            .get(currentCode)).get("chart_type");
                    chartId = (Integer) ((HashMap) Q98_ActionPlan.alertParamsMap
                            .get(currentCode)).get("chart_id");
                    funType1 = (Integer) ((HashMap) Q98_ActionPlan.alertParamsMap
                            .get(currentCode)).get("chart_funType1");
                    chartType1 = (Integer) ((HashMap) Q98_ActionPlan.alertParamsMap
                            .get(currentCode)).get("chart_type1");
                    chartId1 = (Integer) ((HashMap) Q98_ActionPlan.alertParamsMap
                            .get(currentCode)).get("chart_id1");
                }

                // The updater receives the pattern size and both triples; when bindRow runs on the
                // UI thread, as from getView, Activity.runOnUiThread executes it at once,
                // otherwise it is posted to that thread.
                actionPlan.runOnUiThread(new WatchListRowUpdater(this, size, funType, chartType, chartId,
                        chartId1, funType1, chartType1));

                // pattern alert
                holder.firstValue = funType;
                holder.secondValue = chartType;
                holder.thirdValue = chartId;
                holder.fourthValue = funType1;
                holder.fifthValue = chartType1;
                holder.sixthValue = chartId1;
                // Both flags must be present as Booleans in the entry, since they are unboxed
                // directly.
                isSellStrategyAlert = (Boolean) ((HashMap) Q98_ActionPlan.alertParamsMap.get(
                            currentCode)).get("isSellStrategyAlert");
                isBuyStrategyAlert = (Boolean) ((HashMap) Q98_ActionPlan.alertParamsMap.get(
                            currentCode)).get("isBuyStrategyAlert");
            }

            // Created here if neither resetNotifyCondition nor an earlier bind opened it;
            // setProfitLossTexts, called above, skips its database writes while this is still
            // null.
            if (actionPlan.conditionDb == null) {
                actionPlan.conditionDb = new NotifyConditionDb(actionPlan.hostActivity,
                        "db_NotifyAndAlertCondition");
            }


            // While the list is touch-scrolling or flinging (clickEnabled, set by
            // onScrollStateChanged), when the last price is not positive, or when logged out, only
            // section backgrounds are set: pink for a buy alert, green for a sell alert with a
            // positive cost in the trading-system UI outside trend mode. The other branch also
            // sets the symbol alert and writes targets into the settings item.
            if (actionPlan.clickEnabled || stockEntry.history.getLastPrice() <= 0
                    || !Client.isLoggedIn()) {
                holder.fitTextB.setBackgroundDrawable(null);

                if (isBuyStrategyAlert) {
                    holder.sectionT.setBackgroundColor(actionPlan.pinkColor);
                }

                if (isSellStrategyAlert && (divCount > 0)
                        && Quadetec.isTradingSystemUi()
                        && !Quadetec.isTrend()) {
                    holder.sectionX.setBackgroundColor(actionPlan.greenColor);
                }
            } else {

                if (isSellStrategyAlert || isBuyStrategyAlert){

                    // Alert kind passed to applySymbolAlert: 3 for both alerts, 1 for buy only, 2
                    // for sell only.
                    if ((isSellStrategyAlert && isBuyStrategyAlert)) {
                        actionPlan.applySymbolAlert(holder.fitTextB, null, null, true, 3);
                    } else if (isBuyStrategyAlert && !isSellStrategyAlert) {
                        actionPlan.applySymbolAlert(holder.fitTextB, null, null, true, 1);
                    } else if (isSellStrategyAlert) {
                        actionPlan.applySymbolAlert(holder.fitTextB, null, null, true, 2);
                    }


                    // A buy alert copies the formatted last price into the current side's entry
                    // target of the in-memory item, or "0" when the last price is 0; the manual
                    // price cell and setProfitLossTexts read it on later binds.
                    if (isBuyStrategyAlert) {
                        holder.sectionT.setBackgroundColor(actionPlan.pinkColor);

                        if (Quadetec.isTrend()) {
                            holder.fitTextF.setVisibility(View.GONE); // 分歧量方塊移除
                        }

                        if (actionPlan.isMoreDown()) {
                            if (stockEntry.history.getLastPrice() != 0) {
                                ((WatchlistItem) WiselyNotifySetting.itemMap.get(currentCode))
                                        .setLongTargetIn(PriceFormatter.formatPrice(
                                                currentCode, stockEntry.history.getLastPrice()));
                            } else {
                                ((WatchlistItem) WiselyNotifySetting.itemMap.get(currentCode)).setLongTargetIn("0");
                            }
                        } else {
                            if (stockEntry.history.getLastPrice() != 0) {
                                ((WatchlistItem) WiselyNotifySetting.itemMap.get(currentCode))
                                        .setShortTargetIn(PriceFormatter.formatPrice(
                                                currentCode, stockEntry.history.getLastPrice()));
                            } else {
                                ((WatchlistItem) WiselyNotifySetting.itemMap.get(currentCode)).setShortTargetIn("0");
                            }
                        }
                    }
                    // A sell alert with a position, in the trading-system UI outside trend mode,
                    // shows the last price in the exit target cell and copies it into the current
                    // side's exit target the same way.
                    if (isSellStrategyAlert && (divCount > 0)
                            && Quadetec.isTradingSystemUi()
                            && !Quadetec.isTrend()) {
                        holder.sectionX.setBackgroundColor(actionPlan.greenColor);
                        holder.fitTextP.setText(PriceFormatter.formatPrice(currentCode,
                                stockEntry.history.getLastPrice()));

                        if (actionPlan.isMoreDown()) {
                            if (stockEntry.history.getLastPrice() != 0) {
                                ((WatchlistItem) WiselyNotifySetting.itemMap.get(currentCode))
                                        .setLongTargetOut(PriceFormatter.formatPrice(
                                                currentCode, stockEntry.history.getLastPrice()));
                            } else {
                                ((WatchlistItem) WiselyNotifySetting.itemMap.get(currentCode)).setLongTargetOut("0");
                            }
                        } else {
                            if (stockEntry.history.getLastPrice() != 0) {
                                ((WatchlistItem) WiselyNotifySetting.itemMap.get(currentCode))
                                        .setShortTargetOut(PriceFormatter.formatPrice(
                                                currentCode, stockEntry.history.getLastPrice()));
                            } else {
                                ((WatchlistItem) WiselyNotifySetting.itemMap.get(currentCode)).setShortTargetOut("0");
                            }
                        }
                    }
                } else {
                    // No strategy alert: the plan sets the symbol background from the settings
                    // item and the portfolio entry.
                    actionPlan.refreshCellBackground(holder.fitTextB, wiselyNotifySettingItem, stockEntry);
                }
            }



            // Target highlights run only when logged in. Long mode lights sectionU when the entry
            // target is at or above the last price, short mode when it is at or below; both need a
            // positive target and price. E.g. long target 50 with last price 48 lights it.
            if (Client.isLoggedIn()) {
                if (actionPlan.isMoreDown()) {
                    if ((wiselyNotifySettingItem.getLongTargetIn() != null)
                            && (!wiselyNotifySettingItem.getLongTargetIn().equals(""))
                            && (Float.valueOf(wiselyNotifySettingItem.getLongTargetIn()) >= stockEntry.history
                                    .getLastPrice())
                            && ((stockEntry.history.getLastPrice()) > 0)
                            && (Float.valueOf(wiselyNotifySettingItem.getLongTargetIn()) > 0)) {
                        holder.sectionU.setBackgroundColor(actionPlan.noColor);
                    }
                } else {
                    if ((wiselyNotifySettingItem.getShortTargetIn() != null)
                            && (!wiselyNotifySettingItem.getShortTargetIn().equals(""))
                            && (Float.valueOf(wiselyNotifySettingItem.getShortTargetIn()) <= stockEntry.history
                                    .getLastPrice())
                            && ((stockEntry.history.getLastPrice()) > 0)
                            && (Float.valueOf(wiselyNotifySettingItem.getShortTargetIn()) > 0)) {
                        holder.sectionU.setBackgroundColor(actionPlan.noColor);
                    }

                }

                // With a position, a reached take-profit wins over a reached stop. Long: gain at
                // or below the last price colors sectionV with the up color, else stop at or above
                // it colors sectionW down. Short mirrors the comparisons and swaps the sections.
                // E.g. long gain 55, stop 45: last 56 colors sectionV, last 44 colors sectionW.
                // Zero values are skipped.
                if (actionPlan.isMoreDown()) {
                    if ((divCount > 0)) {
                        if ((wiselyNotifySettingItem.getLongGainValue() != null)
                                && (!(wiselyNotifySettingItem.getLongGainValue().equals("")))
                                && (Float.valueOf(wiselyNotifySettingItem.getLongGainValue()) != 0f)
                                && (Float.valueOf(wiselyNotifySettingItem.getLongGainValue()) <= (stockEntry.history
                                        .getLastPrice()))
                                && ((stockEntry.history.getLastPrice()) != 0)) {
                            holder.sectionV
                                    .setBackgroundColor(ChartColors.altUpColor);
                        } else if ((wiselyNotifySettingItem.getLongStopValue() != null)
                                && (!(wiselyNotifySettingItem.getLongStopValue().equals("")))
                                && (Float.valueOf(wiselyNotifySettingItem.getLongStopValue()) != 0f)
                                && (Float.valueOf(wiselyNotifySettingItem.getLongStopValue()) >= (stockEntry
                                        .history.getLastPrice()))
                                && ((stockEntry.history.getLastPrice()) != 0)) {
                            holder.sectionW
                                    .setBackgroundColor(ChartColors.altDownColor);

                        }
                    }
                } else {
                    if ((divCount > 0)) {
                        if ((wiselyNotifySettingItem.getShortGainValue() != null)
                                && (!(wiselyNotifySettingItem.getShortGainValue().equals("")))
                                && (Float.valueOf(wiselyNotifySettingItem.getShortGainValue()) != 0f)
                                && (Float.valueOf(wiselyNotifySettingItem.getShortGainValue()) >= (stockEntry.history
                                        .getLastPrice()))
                                && ((stockEntry.history.getLastPrice()) != 0)) {
                            holder.sectionW
                                    .setBackgroundColor(ChartColors.altUpColor);
                        } else if ((wiselyNotifySettingItem.getShortStopValue() != null)
                                && (!(wiselyNotifySettingItem.getShortStopValue().equals("")))
                                && (Float.valueOf(wiselyNotifySettingItem.getShortStopValue()) != 0f)
                                && (Float.valueOf(wiselyNotifySettingItem.getShortStopValue()) <= (stockEntry
                                        .history.getLastPrice()))
                                && ((stockEntry.history.getLastPrice()) != 0)) {
                            holder.sectionV
                                    .setBackgroundColor(ChartColors.altDownColor);
                        }
                    }
                }
            }


            // holder.lastPrice receives the cost again, chosen the same way as divCount, not the
            // quote; updateLayoutForPosition compares it with the settings cost on the next bind
            // of this holder.
            holder.lastPrice = (actionPlan.getCostType(currentCode) != 0) ? actionPlan.stockSummary
                    .getCost(currentCode)
                    : actionPlan.stockDetails.getCost(currentCode);
            }
        }
    }

    /**
     * Trend mode only. Compares the current side's custom channel values with the last price and
     * with the second-to-last daily bar close, coloring four blocks and possibly the symbol cell.
     * The long and short branches run identical comparisons on different getters.
     */
    private void setBlockColors(StockEntry stockEntry, QuoteData quoteData, WatchlistItem wiselyNotifySettingItem) {
        holder.layoutB.setBackgroundColor(Color.TRANSPARENT);
        holder.layoutC.setBackgroundColor(Color.TRANSPARENT);
        holder.layoutI.setBackgroundColor(Color.TRANSPARENT);
        holder.layoutH.setBackgroundColor(Color.TRANSPARENT);

        // A copy of the daily bars; the second-to-last bar's close is what the yesterday values
        // are compared with, and those checks need more than two bars.
        List<BarData> prices = new ArrayList<BarData>(stockEntry.quote
                .getBars(Period.DAILY));

        boolean breakOverUp = false;
        boolean breakOverDown = false;
        boolean breakstopUp = false;
        boolean breakstopDown = false;

        if (actionPlan.isMoreDown()) {
            // A gain level counts only when it and its yesterday value are set and not "" or
            // "----", and the gain is not "0". It is broken upward when the gain is above the last
            // price while yesterday's gain was below that close; e.g. gain 52, last 50, yesterday
            // 49, close 51 colors layoutC pink.
            if ((wiselyNotifySettingItem.getLongPainGain() != null)
                    && (!wiselyNotifySettingItem.getLongPainGain().equals(""))
                    && (!wiselyNotifySettingItem.getLongPainGain().equals("0"))
                    && (wiselyNotifySettingItem.getLongPainYesterdayGain() != null)
                    && (!wiselyNotifySettingItem.getLongPainYesterdayGain().equals(""))
                    && (prices.size() > 2) && !wiselyNotifySettingItem.getLongPainGain().equals("----")
                    && !wiselyNotifySettingItem.getLongPainYesterdayGain().equals("----")
                     ) {
                 if (Float
                         .valueOf(wiselyNotifySettingItem.getLongPainGain()) > quoteData.getLastPrice()
                         && Float.valueOf(wiselyNotifySettingItem.getLongPainYesterdayGain()) < prices.get(
                         prices.size() - 2).getClose()) {
                    breakOverUp = true;
                    holder.layoutC.setBackgroundColor(actionPlan.pinkColor);
                } else {
                    breakOverUp = false;
                    holder.layoutC.setBackgroundColor(Color.TRANSPARENT);
                }

            }

            // The stop mirrors this: stop below the last price while yesterday's stop was above
            // the second-to-last close colors layoutB green.
            if ((wiselyNotifySettingItem.getLongPainStop() != null)
                    && (!wiselyNotifySettingItem.getLongPainStop().equals(""))
                    && (!wiselyNotifySettingItem.getLongPainStop().equals("0"))
                    && (wiselyNotifySettingItem.getLongPainYesterdayStop() != null)
                    && (!wiselyNotifySettingItem.getLongPainYesterdayStop().equals(""))
                    && (prices.size() > 2) && !wiselyNotifySettingItem.getLongPainStop().equals("----")
                    && !wiselyNotifySettingItem.getLongPainYesterdayStop().equals("----")
                        ) {
                 if (Float
                         .valueOf(wiselyNotifySettingItem.getLongPainStop()) < quoteData.getLastPrice()
                         && Float.valueOf(wiselyNotifySettingItem.getLongPainYesterdayStop()) > prices.get(
                         prices.size() - 2).getClose()) {
                     breakOverDown = true;
                     holder.layoutB.setBackgroundColor(actionPlan.greenColor);
                 } else {
                     breakOverDown = false;
                     holder.layoutB.setBackgroundColor(Color.TRANSPARENT);
                 }
             }

             // Symbol alert kind from the two checks: 3 for both, 2 for the stop only, 1 for the
             // gain only; with neither the background is left as it was.
             if (breakOverDown && breakOverUp) {
                actionPlan.applySymbolAlert(holder.fitTextB, null, null, true, 3);
            } else if ((breakOverDown) && !breakOverUp) {
                actionPlan.applySymbolAlert(holder.fitTextB, null, null, true, 2);
            } else if (breakOverUp) {
                actionPlan.applySymbolAlert(holder.fitTextB, null, null, true, 1);
            }
        } else {
            if ((wiselyNotifySettingItem.getShortPainGain() != null)
                    && (!wiselyNotifySettingItem.getShortPainGain().equals(""))
                    && (!wiselyNotifySettingItem.getShortPainGain().equals("0"))
                    && (wiselyNotifySettingItem.getShortPainYesterdayGain() != null)
                    && (!wiselyNotifySettingItem.getShortPainYesterdayGain().equals(""))
                    && (prices.size() > 2) && !wiselyNotifySettingItem.getShortPainGain().equals("----")
                    && !wiselyNotifySettingItem.getShortPainYesterdayGain().equals("----")
                        ) {
                if (Float
                        .valueOf(wiselyNotifySettingItem.getShortPainGain()) > quoteData.getLastPrice()
                        && Float.valueOf(wiselyNotifySettingItem.getShortPainYesterdayGain()) < prices.get(
                        prices.size() - 2).getClose()) {
                    breakOverUp = true;
                    holder.layoutC.setBackgroundColor(actionPlan.pinkColor);
                } else {
                    breakOverUp = false;
                    holder.layoutC.setBackgroundColor(Color.TRANSPARENT);
                }
            }

            if ((wiselyNotifySettingItem.getShortPainStop() != null)
                    && (!wiselyNotifySettingItem.getShortPainStop().equals(""))
                    && (!wiselyNotifySettingItem.getShortPainStop().equals("0"))
                    && (wiselyNotifySettingItem.getShortPainYesterdayStop() != null)
                    && (!wiselyNotifySettingItem.getShortPainYesterdayStop().equals(""))
                    && (prices.size() > 2) && !wiselyNotifySettingItem.getShortPainStop().equals("----")
                    && !wiselyNotifySettingItem.getShortPainYesterdayStop().equals("----")
                        ) {
               if (Float
                       .valueOf(wiselyNotifySettingItem.getShortPainStop()) < quoteData.getLastPrice()
                       && Float.valueOf(wiselyNotifySettingItem.getShortPainYesterdayStop()) > prices.get(
                       prices.size() - 2).getClose()) {
                   breakOverDown = true;
                   holder.layoutB.setBackgroundColor(actionPlan.greenColor);
               } else {
                   breakOverDown = false;
                   holder.layoutB.setBackgroundColor(Color.TRANSPARENT);
               }
            }

           if (breakOverDown && breakOverUp) {
               actionPlan.applySymbolAlert(holder.fitTextB, null, null, true, 3);
           } else if ((breakOverDown) && !breakOverUp) {
               actionPlan.applySymbolAlert(holder.fitTextB, null, null, true, 2);
           } else if (breakOverUp) {
               actionPlan.applySymbolAlert(holder.fitTextB, null, null, true, 1);
           }
        }

        // Bearish and bullish levels are compared with the last price alone, so no bars are
        // needed: bearish above it colors layoutI pink, bullish below it colors layoutH green. The
        // alert call after these checks can replace the kind set just above.
        if (actionPlan.isMoreDown()) {
           if ((wiselyNotifySettingItem.getLongPainBearish() != null)
                   && (!wiselyNotifySettingItem.getLongPainBearish().equals(""))
                   && (!wiselyNotifySettingItem.getLongPainBearish().equals("0"))
                    && !wiselyNotifySettingItem.getLongPainBearish().equals("----")
                        ) {
                if (Float.valueOf(wiselyNotifySettingItem
                        .getLongPainBearish()) > quoteData.getLastPrice()) {
                    breakstopUp = true;
                    holder.layoutI.setBackgroundColor(actionPlan.pinkColor);
                } else {
                    breakstopUp = false;
                    holder.layoutI.setBackgroundColor(Color.TRANSPARENT);
                }
            }

            if ((wiselyNotifySettingItem.getLongPainBullish() != null)
                    && (!wiselyNotifySettingItem.getLongPainBullish().equals(""))
                    && (!wiselyNotifySettingItem.getLongPainBullish().equals("0"))
                    && !wiselyNotifySettingItem.getLongPainBullish().equals("----")
                        ) {
                if (Float.valueOf(wiselyNotifySettingItem
                        .getLongPainBullish()) < quoteData.getLastPrice()) {
                    breakstopDown = true;
                    holder.layoutH.setBackgroundColor(actionPlan.greenColor);
                } else {
                    breakstopDown = false;
                    holder.layoutH.setBackgroundColor(Color.TRANSPARENT);
                }
            }

            // Kinds here: 3 for both, 1 for bearish only, 2 for bullish only.
            if (breakstopUp && breakstopDown) {
                actionPlan.applySymbolAlert(holder.fitTextB, null, null, true, 3);
            } else if ((breakstopUp) && !breakstopDown) {
                actionPlan.applySymbolAlert(holder.fitTextB, null, null, true, 1);
            } else if (breakstopDown) {
                actionPlan.applySymbolAlert(holder.fitTextB, null, null, true, 2);
            }
        } else {
            if ((wiselyNotifySettingItem.getShortPainBearish() != null)
                    && (!wiselyNotifySettingItem.getShortPainBearish().equals(""))
                    && (!wiselyNotifySettingItem.getShortPainBearish().equals("0"))
                    && !wiselyNotifySettingItem.getShortPainBearish().equals("----")
                        ) {
                if (Float.valueOf(wiselyNotifySettingItem
                        .getShortPainBearish()) > quoteData.getLastPrice()) {
                    breakstopUp = true;
                    holder.layoutI.setBackgroundColor(actionPlan.pinkColor);
                } else {
                    breakstopUp = false;
                    holder.layoutI.setBackgroundColor(Color.TRANSPARENT);
                }
            }

            if ((wiselyNotifySettingItem.getShortPainBullish() != null)
                    && (!wiselyNotifySettingItem.getShortPainBullish().equals(""))
                    && (!wiselyNotifySettingItem.getShortPainBullish().equals("0"))
                    && !wiselyNotifySettingItem.getShortPainBullish().equals("----")
                        ) {
                if (Float.valueOf(wiselyNotifySettingItem
                        .getShortPainBullish()) < quoteData.getLastPrice()) {
                    breakstopDown = true;
                    holder.layoutH.setBackgroundColor(actionPlan.greenColor);
                } else {
                    breakstopDown = false;
                    holder.layoutH.setBackgroundColor(Color.TRANSPARENT);
                }
            }

            if (breakstopUp && breakstopDown) {
                actionPlan.applySymbolAlert(holder.fitTextB, null, null, true, 3);
            } else if ((breakstopUp) && !breakstopDown) {
                actionPlan.applySymbolAlert(holder.fitTextB, null, null, true, 1);
            } else if (breakstopDown) {
                actionPlan.applySymbolAlert(holder.fitTextB, null, null, true, 2);
            }
        }
    }
    
    /**
     * With no entry target (profitGoal 0) the L and M cells show percents; with a positive target
     * they show prices derived from it in blue; a negative target leaves both cells as they were.
     * Missing percents are filled from the plan's defaults and persisted.
     */
    private void setProfitLossTexts(WatchlistItem wiselyNotifySettingItem, double divCount, float stopProfit, float profitGoal, String currentCode) {
        if (profitGoal == 0) {
            holder.fitTextL.setTextColor(ChartColors.upColor);
            holder.fitTextM.setTextColor(ChartColors.downColor);

            if (actionPlan.isMoreDown()) {
                // Long mode: L shows the entry profit percent with "+" and M the entry loss
                // percent with "-". Empty or "----" means unset, so the default is shown, stored
                // on the item and written to the condition table when the database exists.
                if (wiselyNotifySettingItem.getLongAtProfitIn().equals("")
                        || wiselyNotifySettingItem.getLongAtProfitIn().equals("----")) {
                    // Values between 0 and 0.001 are shown with four decimals so Float's own
                    // string does not print them as an exponent; e.g. 0.0005 gives "+0.0005%",
                    // while 8 gives "+8.0%".
                    if ((Float.parseFloat(Q98_ActionPlan.defaultProfitPercent) < 0.001)
                            && (Float.parseFloat(Q98_ActionPlan.defaultProfitPercent) != 0)) {

                        holder.fitTextL
                                .setText(("+"
                                        + String.format("%1.4f",
                                                Float.parseFloat(Q98_ActionPlan.defaultProfitPercent)) + "%"));
                    } else {
                        holder.fitTextL.setText(("+"
                                + Float.parseFloat(Q98_ActionPlan.defaultProfitPercent) + "%"));
                      }

                    wiselyNotifySettingItem
                            .setLongAtProfitIn(Q98_ActionPlan.defaultProfitPercent);

                    // Inside the long branch this choice always resolves to the long table.
                    String table_condition = actionPlan.isMoreDown() ? "WatchListNotifyCondition_long"
                            : "WatchListNotifyCondition_short";

                    ContentValues values = new ContentValues();
                    values.put("_at_profit_in", Q98_ActionPlan.defaultProfitPercent);

                    if (actionPlan.conditionDb != null) {
                        // Written only when the condition database exists; the in-memory item has
                        // been updated either way.
                        actionPlan.conditionDb.updateCondition(table_condition, values,
                                currentCode);
                    }
                } else {
                    if ((Float.parseFloat(wiselyNotifySettingItem.getLongAtProfitIn()) < 0.001)
                            && (Float.parseFloat(wiselyNotifySettingItem.getLongAtProfitIn()) != 0)) {

                        holder.fitTextL
                                .setText(("+"
                                    + String.format("%1.4f",
                                            Float.parseFloat(wiselyNotifySettingItem
                                                    .getLongAtProfitIn())) + "%"));
                    } else {
                        holder.fitTextL.setText(("+"
                                + Float.parseFloat(wiselyNotifySettingItem.getLongAtProfitIn()) + "%"));
                      }
                }
                if (wiselyNotifySettingItem.getLongAtLossIn().equals("")
                        || wiselyNotifySettingItem.getLongAtLossIn().equals("----")) {
                    if ((Float.parseFloat(Q98_ActionPlan.defaultLossPercent) < 0.001)
                            && (Float.parseFloat(Q98_ActionPlan.defaultLossPercent) != 0)) {
                        holder.fitTextM
                                .setText(("-"
                                        + String.format("%1.4f",
                                                Float.parseFloat(Q98_ActionPlan.defaultLossPercent)) + "%"));
                    } else {
                        holder.fitTextM.setText(("-"
                                + Float.parseFloat(Q98_ActionPlan.defaultLossPercent) + "%"));
                       }
                    holder.fitTextM.setText(("-" + Float
                            .parseFloat(Q98_ActionPlan.defaultLossPercent) + "%"));

                    String table_condition = actionPlan.isMoreDown() ? "WatchListNotifyCondition_long"
                            : "WatchListNotifyCondition_short";

                    wiselyNotifySettingItem
                            .setLongAtLossIn(Q98_ActionPlan.defaultLossPercent);
                    ContentValues values = new ContentValues();
                    values.put("_at_loss_in", Q98_ActionPlan.defaultLossPercent);

                    if (actionPlan.conditionDb != null) {
                        actionPlan.conditionDb.updateCondition(table_condition, values,
                                currentCode);
                    }
                } else {
                    if ((Float.parseFloat(wiselyNotifySettingItem.getLongAtLossIn()) < 0.001)
                            && (Float.parseFloat(wiselyNotifySettingItem.getLongAtLossIn()) != 0)) {
                        holder.fitTextM
                                .setText(("-" + String.format("%1.4f",
                                        Float.parseFloat(wiselyNotifySettingItem.getLongAtLossIn())) + "%"));
                    } else {
                        holder.fitTextM.setText(("-"
                                + Float.parseFloat(wiselyNotifySettingItem.getLongAtLossIn()) + "%"));
                     }
                }

            } else {

                // Short mode swaps the meanings: L shows the entry loss percent with "+" and M the
                // entry profit percent with "-", using the same defaults, small-value formatting
                // and persistence.
                if (wiselyNotifySettingItem.getShortAtLossIn().equals("")
                        || wiselyNotifySettingItem.getShortAtLossIn().equals("----")) {
                    if ((Float.parseFloat(Q98_ActionPlan.defaultLossPercent) < 0.001)
                            && (Float.parseFloat(Q98_ActionPlan.defaultLossPercent) != 0)) {
                        holder.fitTextL
                                .setText(("+"
                                        + (String.format("%1.4f",
                                                Float.parseFloat(Q98_ActionPlan.defaultLossPercent)) + "%")));
                    } else {
                        holder.fitTextL.setText(("+"
                                + Float.parseFloat(Q98_ActionPlan.defaultLossPercent) + "%"));
                     }

                    wiselyNotifySettingItem
                            .setShortAtLossIn(Q98_ActionPlan.defaultLossPercent);

                    String table_condition = actionPlan.isMoreDown() ? "WatchListNotifyCondition_long"
                            : "WatchListNotifyCondition_short";

                    ContentValues values = new ContentValues();
                    values.put("_at_loss_in", Q98_ActionPlan.defaultLossPercent);

                    if (actionPlan.conditionDb != null) {
                        actionPlan.conditionDb.updateCondition(table_condition, values,
                                currentCode);
                    }
                } else {
                    if ((Float.parseFloat(wiselyNotifySettingItem.getShortAtLossIn()) < 0.001)
                            && (Float.parseFloat(wiselyNotifySettingItem.getShortAtLossIn()) != 0)) {
                        holder.fitTextL
                                .setText("+"
                                        + String.format("%1.4f",
                                                Float.parseFloat(wiselyNotifySettingItem
                                                        .getShortAtLossIn())) + "%");
                    } else {
                        holder.fitTextL.setText("+"
                                + Float.parseFloat(wiselyNotifySettingItem.getShortAtLossIn()) + "%");
                      }
                }

                if (wiselyNotifySettingItem.getShortAtProfitIn().equals("")
                        || wiselyNotifySettingItem.getShortAtProfitIn().equals("----")) {
                    if ((Float.parseFloat(Q98_ActionPlan.defaultProfitPercent) < 0.001)
                            && (Float.parseFloat(Q98_ActionPlan.defaultProfitPercent) != 0)) {
                        holder.fitTextM
                                .setText(("-"
                                        + String.format("%1.4f",
                                                Float.parseFloat(Q98_ActionPlan.defaultProfitPercent)) + "%"));
                    } else {
                        holder.fitTextM
                                .setText((("-" + (Float.parseFloat(Q98_ActionPlan.defaultProfitPercent)) + "%")));
                      }

                    String table_condition = actionPlan.isMoreDown() ? "WatchListNotifyCondition_long"
                            : "WatchListNotifyCondition_short";

                    wiselyNotifySettingItem
                            .setShortAtProfitIn(Q98_ActionPlan.defaultProfitPercent);
                    ContentValues values = new ContentValues();
                    values.put("_at_profit_in", Q98_ActionPlan.defaultProfitPercent);

                    if (actionPlan.conditionDb != null) {
                        actionPlan.conditionDb.updateCondition(table_condition, values,
                                currentCode);
                    }
                } else {
                    if ((Float.parseFloat(wiselyNotifySettingItem.getShortAtProfitIn()) < 0.001)
                            && (Float.parseFloat(wiselyNotifySettingItem.getShortAtProfitIn()) != 0)) {
                        holder.fitTextM.setText("-"
                                + String.format("%1.4f",
                                        Float.parseFloat(wiselyNotifySettingItem.getShortAtProfitIn())) + "%");
                    } else {
                        holder.fitTextM.setText("-"
                                + Float.parseFloat(wiselyNotifySettingItem.getShortAtProfitIn()) + "%");
                      }
                }
            }
        } else if (profitGoal > 0) {
            // Blue marks the derived prices, unlike the up and down colors used for percents.
            holder.fitTextL.setTextColor(Color.BLUE);
            holder.fitTextM.setTextColor(Color.BLUE);

            float profitPercent = 0;
            float lossPercent = 0;
            float fDesendingPrice = 0.0F;

            // Empty percents read as -1, and a negative percent turns its derived price into 0.
            if (actionPlan.isMoreDown()) {
                profitPercent = (wiselyNotifySettingItem.getLongAtProfitIn().equals("")) ? -1
                        : Float.parseFloat(wiselyNotifySettingItem.getLongAtProfitIn());
            } else {
                profitPercent = (wiselyNotifySettingItem.getShortAtProfitIn().equals("")) ? -1
                        : Float.parseFloat(wiselyNotifySettingItem.getShortAtProfitIn());
            }

            if (actionPlan.isMoreDown()) {
                lossPercent = (wiselyNotifySettingItem.getLongAtLossIn().equals("")) ? -1
                        : Float.parseFloat(wiselyNotifySettingItem.getLongAtLossIn());
            } else {
                lossPercent = (wiselyNotifySettingItem.getShortAtLossIn().equals("")) ? -1
                        : Float.parseFloat(wiselyNotifySettingItem.getShortAtLossIn());
            }

            if (actionPlan.isMoreDown()) {
                fDesendingPrice = (wiselyNotifySettingItem.getLongTargetIn().equals("")) ? -1
                        : Float.parseFloat(wiselyNotifySettingItem.getLongTargetIn());
            } else {
                fDesendingPrice = (wiselyNotifySettingItem.getShortTargetIn().equals("")) ? -1
                        : Float.parseFloat(wiselyNotifySettingItem.getShortTargetIn());
            }

            // Prices come from the entry target. Long: L = target × (1 + profit/100), M = target ×
            // (1 − loss/100), e.g. target 100, profit 15, loss 8 gives 115.00 and 92.00. Short: L
            // = target × (1 + loss/100), M = target × (1 − profit/100), giving 108.00 and 85.00
            // for the same numbers.
            if (fDesendingPrice != 0) {
                if (actionPlan.isMoreDown()) {
                    float fProfitPrice = (profitPercent >= 0) ? ((fDesendingPrice) * (1 + profitPercent / 100))
                            : (float) 0;
                    float fLossPrice = (lossPercent >= 0) ? (float) ((fDesendingPrice) * (1 - lossPercent / 100))
                            : 0;

                    holder.fitTextL.setText(String
                            .format("%.2f", fProfitPrice));
                    holder.fitTextM
                            .setText(String.format("%.2f", fLossPrice));
                } else {
                    float fProfitPrice = (lossPercent >= 0) ? ((fDesendingPrice) * (1 + lossPercent / 100))
                            : (float) 0;
                    float fLossPrice = (profitPercent >= 0) ? (float) ((fDesendingPrice) * (1 - profitPercent / 100))
                            : (float) 0;

                    holder.fitTextL.setText(String
                            .format("%.2f", fProfitPrice));
                    holder.fitTextM
                            .setText(String.format("%.2f", fLossPrice));
                }
            }
        }
    }

    /**
     * Fills the exit take-profit and stop price cells only when the cost is positive; the
     * condition reduces to divCount > 0. Missing percents and prices are read as -1, and computed
     * prices are stored through saveGainStop.
     */
    private void setTrailingTexts(WatchlistItem wiselyNotifySettingItem, double divCount, float stopLose, float profitGoal, String currentCode, QuoteData stockEntry) {
        if (!((divCount == 0) && (stopLose == 0)) && (divCount > 0)) {
            holder.fitTextJ.setTextColor(ChartColors.upColor);
            holder.fitTextK.setTextColor(ChartColors.downColor);

            float takeProfitPercent;
            float stopLossPercent;
            float stopLossPrice;
            float takeProfitPrice;

            if (actionPlan.isMoreDown()) {
                takeProfitPercent = ((wiselyNotifySettingItem.getLongAtProfit() != null)
                        && (!wiselyNotifySettingItem.getLongAtProfit().equals("")) ? Float
                        .parseFloat(wiselyNotifySettingItem.getLongAtProfit()) : -1);
            } else {
                takeProfitPercent = ((wiselyNotifySettingItem.getShortAtProfit() != null)
                        && (!wiselyNotifySettingItem.getShortAtProfit().equals("")) ? Float
                        .parseFloat(wiselyNotifySettingItem.getShortAtProfit()) : -1);
            }

            if (actionPlan.isMoreDown()) {
                stopLossPercent = ((wiselyNotifySettingItem.getLongAtLoss() != null)
                        && (!wiselyNotifySettingItem.getLongAtLoss().equals("")) ? Float
                        .parseFloat(wiselyNotifySettingItem.getLongAtLoss()) : -1);
            } else {
                stopLossPercent = ((wiselyNotifySettingItem.getShortAtLoss() != null)
                        && (!wiselyNotifySettingItem.getShortAtLoss().equals("")) ? Float
                        .parseFloat(wiselyNotifySettingItem.getShortAtLoss()) : -1);
            }

            if (actionPlan.isMoreDown()) {
                stopLossPrice = ((wiselyNotifySettingItem.getLongStopValue() != null)
                        && (!wiselyNotifySettingItem.getLongStopValue().equals("")) ? Float
                        .parseFloat(wiselyNotifySettingItem.getLongStopValue()) : -1);
            } else {
                stopLossPrice = ((wiselyNotifySettingItem.getShortStopValue() != null)
                        && (!wiselyNotifySettingItem.getShortStopValue().equals("")) ? Float
                        .parseFloat(wiselyNotifySettingItem.getShortStopValue()) : -1);
            }

            if (actionPlan.isMoreDown()) {
                takeProfitPrice = ((wiselyNotifySettingItem.getLongGainValue() != null)
                        && (!wiselyNotifySettingItem.getLongGainValue().equals("")) ? Float
                        .parseFloat(wiselyNotifySettingItem.getLongGainValue()) : -1);
            } else {
                takeProfitPrice = ((wiselyNotifySettingItem.getShortGainValue() != null)
                        && (!wiselyNotifySettingItem.getShortGainValue().equals("")) ? Float
                        .parseFloat(wiselyNotifySettingItem.getShortGainValue()) : -1);
            }

            // same records whether stop and gain were equal as stored, before any adjustment; only
            // the short branch uses it.
            boolean same = (stopLossPrice == takeProfitPrice) ? true : false;
            boolean updated = false;

            // Long: without a profit percent the take-profit shows 0; without a loss percent the
            // stop shows 0.
            if (actionPlan.isMoreDown()) {
                if (!(takeProfitPercent >= 0)) {
                    takeProfitPrice = 0;
                }

                if (stopLossPercent >= 0) {
                    if (stopLossPrice == -2) {
                        // -2: 依分歧量計算移動停損
                        stopLossPrice = Q98_ActionPlan.computeTrailingStop(divCount,
                                stockEntry.getPrevClose(), stopLossPercent, takeProfitPercent,
                                stopLossPrice, actionPlan.isMoreDown());

                        // A trailing stop at or above the take-profit lifts the take-profit to the
                        // stop before both are saved.
                        if ((stopLossPercent >= 0) && (takeProfitPercent >= 0)
                                && (stopLossPrice >= takeProfitPrice)) {
                            takeProfitPrice = stopLossPrice;
                        }

                        actionPlan.saveGainStop(takeProfitPrice, stopLossPrice,
                                currentCode);
                    } else if (stopLossPrice == 0) {
                        // An unset stop (0) is derived from the cost: cost × (1 − loss/100), e.g.
                        // 50 with 8% gives 46.0. If it reaches the take-profit (say 0 or 40) the
                        // take-profit is lifted to it, and the pair is saved when the stop is
                        // positive or the lift happened.
                        stopLossPrice = (float) divCount * (1 - stopLossPercent / 100);

                        if ((stopLossPercent >= 0) && (takeProfitPercent >= 0)
                                && (stopLossPrice >= takeProfitPrice)) {
                            updated = true;
                            takeProfitPrice = stopLossPrice;
                        }

                        if ((stopLossPrice > 0) || updated) {
                            actionPlan.saveGainStop(takeProfitPrice, stopLossPrice,
                                    currentCode);
                        }
                    } else if ((stopLossPercent >= 0) && (takeProfitPercent >= 0)
                            && (stopLossPrice >= takeProfitPrice)) {
                        // An explicit stop at or above the take-profit is saved and shown as both
                        // values.
                        actionPlan.saveGainStop(stopLossPrice, stopLossPrice,
                                currentCode);
                        takeProfitPrice = stopLossPrice;
                    }
                } else {
                    stopLossPrice = 0;
                }

                // Long layout: J take-profit, K stop.
                holder.fitTextJ.setText(String.format("%.2f", takeProfitPrice));
                holder.fitTextK.setText(String.format("%.2f", stopLossPrice));

            } else {
                if (!(takeProfitPercent >= 0)) {
                    takeProfitPrice = 0;
                }

                if (stopLossPercent >= 0) {
                    if (stopLossPrice == -2) {
                        // -2: 依分歧量計算移動停損
                        stopLossPrice = Q98_ActionPlan.computeTrailingStop(divCount,
                                stockEntry.getPrevClose(), stopLossPercent, takeProfitPercent,
                                stopLossPrice, actionPlan.isMoreDown());

                        if ((stopLossPercent >= 0) && (takeProfitPercent >= 0)
                                && (stopLossPrice <= takeProfitPrice) && same) {
                            takeProfitPrice = stopLossPrice;
                        }

                        actionPlan.saveGainStop(takeProfitPrice, stopLossPrice,
                                currentCode);
                    } else if (stopLossPrice == 0) {
                        // The short stop from cost is cost × (1 + loss/100), e.g. 50 with 8% gives
                        // 54.0; it replaces the take-profit only when at or below it and stop and
                        // gain were stored equal.
                        stopLossPrice = (float) divCount * (1 + stopLossPercent / 100);

                        if ((stopLossPercent >= 0) && (takeProfitPercent >= 0)
                                && (stopLossPrice <= takeProfitPrice) && same) {
                            updated = true;
                            takeProfitPrice = stopLossPrice;
                        }

                        if ((stopLossPrice > 0) || updated) {
                            actionPlan.saveGainStop(takeProfitPrice, stopLossPrice,
                                    currentCode);
                        }
                    } else if ((stopLossPercent >= 0) && (takeProfitPercent >= 0)
                            && (stopLossPrice <= takeProfitPrice) && same) {
                        actionPlan.saveGainStop(stopLossPrice, stopLossPrice,
                                currentCode);
                        takeProfitPrice = stopLossPrice;
                    }
                } else {
                    stopLossPrice = 0;
                }

                // Short layout swaps the cells: K take-profit, J stop.
                holder.fitTextK.setText(String.format("%.2f", takeProfitPrice));
                holder.fitTextJ.setText(String.format("%.2f", stopLossPrice));

            }

        }
    }


    /**
     * clickEnabled is true while the list is touch-scrolling or flinging and false once it is
     * idle; bindRow takes its lighter background branch while it is true.
     */
    @Override
    public void onScrollStateChanged(AbsListView arg0, int arg1) {
        Log.d("test", "onscrollchange");
        switch (arg1) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                actionPlan.clickEnabled = false;
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                actionPlan.clickEnabled = true;
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                actionPlan.clickEnabled = true;
                break;
            default:
                break;
        }
    }
    /**
     * No work is done per scroll step; only state changes matter here.
     */
    @Override
    public void onScroll(AbsListView view, int arg1, int arg2, int arg3) {
    }

    private View.OnTouchListener touchListener = new ActionPlanTouchListener(this);

    private View.OnClickListener clickListener = new WatchListRefreshClick(this);

    /**
     * The percent dialog of a row's take-profit (profit) or stop-loss cell, of the exit side
     * (_at_profit/_at_loss) or the entry side (_at_profit_in/_at_loss_in) of the current long or
     * short plan, filled with the stored percent. OK goes to confirm, which calls savePercent.
     */
    void showPercentDialog(int pos, boolean profit, boolean entry, DialogInterface.OnClickListener confirm) {
        // Out-of-range positions open nothing and leave savedPosition as it was.
        if (pos >= actionPlan.watchSymbols.size()) {
            return;
        }
        // savedPosition marks the row whose dialog is open, the same position getView checks
        // before replaying a pending click.
        actionPlan.savedPosition = pos;
        boolean isLong = actionPlan.isMoreDown();
        WatchlistItem item = (WatchlistItem) WiselyNotifySetting.itemMap.get(actionPlan.watchSymbols.get(pos));
        // A symbol without a settings item opens with an empty field; getPercent may also return
        // null, which is handled when the text is set.
        String value = item == null ? "" : getPercent(item, isLong, profit, entry);

        View editDialog = inflater.inflate(LayoutIds.edit_text_action_dialog, null);
        editDialog.findViewById(ResourceIds2.text_view_1).setVisibility(View.GONE);
        // The tip text is chosen from all three flags, one of eight strings.
        int tip = profit ? (isLong ? (entry ? StringIds.Q98K_tip_long_profit_1 : StringIds.Q98K_tip_long_profit)
                : (entry ? StringIds.Q98K_tip_short_profit_1 : StringIds.Q98K_tip_short_profit))
                : (isLong ? (entry ? StringIds.Q98K_tip_long_loss_1 : StringIds.Q98K_tip_long_loss)
                : (entry ? StringIds.Q98K_tip_short_loss_1 : StringIds.Q98K_tip_short_loss));
        ((TextView) editDialog.findViewById(ResourceIds2.textview_formula)).setText(tip);
        // The edit field is kept on the plan because savePercent reads the typed text from there,
        // not from the dialog.
        actionPlan.inputEdit = (EditText) editDialog.findViewById(ResourceIds2.edit_text_1);
        // Decimal numbers only, at most six characters, e.g. "12.345" fits while a seventh
        // character cannot be typed.
        actionPlan.inputEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        actionPlan.inputEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
        actionPlan.inputEdit.setText(value == null ? "" : value);
        // Puts the cursor after the prefilled value.
        actionPlan.inputEdit.setSelection(actionPlan.inputEdit.length());

        // The positive button carries the cancel label with no listener and the negative button
        // the OK label with confirm, so OK sits in the negative slot.
        AlertDialog dialog = new CustomDialogBuilder(ParentActivity.getCurrentActivity())
                .setTitleText(actionPlan.getResources().getString(
                        profit ? StringIds.Q98K_stopAtProfit : StringIds.Q98K_stopAtLoss))
                .setCustomView(editDialog)
                .setPositiveButton(actionPlan.getResources().getString(StringIds.cancal_btn), null)
                .setNegativeButton(actionPlan.getResources().getString(StringIds.ok_btn), confirm).show();
        // Kept for onSaveInstanceState, which reopens the dialog after a rotation.
        if (entry) {
            if (profit) {
                actionPlan.profitUpDialog = dialog;
            } else {
                actionPlan.lossUpDialog = dialog;
            }
        } else if (profit) {
            actionPlan.profitDialog = dialog;
        } else {
            actionPlan.lossDialog = dialog;
        }
    }

    /**
     * Stores the percent typed in the plan's inputEdit into the row's item and its condition row.
     * An exit percent also recomputes the take-profit and stop prices from the cost.
     */
    void savePercent(int pos, boolean profit, boolean entry) {
        // Nothing is saved for a position past the list or before any dialog has created the edit
        // field.
        if (pos >= actionPlan.watchSymbols.size() || actionPlan.inputEdit == null) {
            return;
        }
        String code = actionPlan.watchSymbols.get(pos);
        WatchlistItem item = (WatchlistItem) WiselyNotifySetting.itemMap.get(code);
        String text = actionPlan.inputEdit.getText().toString();
        // Empty text and a lone "." are ignored, as is a symbol without a settings item.
        if (item == null || text.length() == 0 || text.equals(".")) {
            return;
        }
        // Normalizes the text through Float, e.g. "8" becomes "8.0" and "05.50" becomes "5.5";
        // text that is not a number throws NumberFormatException.
        text = "" + Float.valueOf(text);
        boolean isLong = actionPlan.isMoreDown();
        // The flags select one of eight setters, the same pairing getPercent reads, so the dialog
        // reopens with the value just saved.
        if (profit && entry) {
            if (isLong) item.setLongAtProfitIn(text); else item.setShortAtProfitIn(text);
        } else if (profit) {
            if (isLong) item.setLongAtProfit(text); else item.setShortAtProfit(text);
        } else if (entry) {
            if (isLong) item.setLongAtLossIn(text); else item.setShortAtLossIn(text);
        } else {
            if (isLong) item.setLongAtLoss(text); else item.setShortAtLoss(text);
        }
        // The symbol is queued once in changedSymbols, then the plan persists the changed items.
        if (!actionPlan.changedSymbols.contains(code)) {
            actionPlan.changedSymbols.add(code);
        }
        actionPlan.saveChangedItems();
        // Only exit percents feed the computed take-profit and stop prices, so only they trigger
        // recalcPrices; entry percents become prices in setProfitLossTexts on the next bind.
        if (!entry && actionPlan.stockSummary != null) {
            actionPlan.recalcPrices(actionPlan.getCostType(code), code);
        }
        // Redraws the rows so the new value shows.
        notifyDataSetChanged();
    }

    /**
     * Returns the percent chosen by profit or loss, entry or exit, and long or short, exactly as
     * the item's getter holds it, null included.
     */
    private static String getPercent(WatchlistItem item, boolean isLong, boolean profit, boolean entry) {
        if (profit) {
            if (entry) {
                return isLong ? item.getLongAtProfitIn() : item.getShortAtProfitIn();
            }
            return isLong ? item.getLongAtProfit() : item.getShortAtProfit();
        }
        if (entry) {
            return isLong ? item.getLongAtLossIn() : item.getShortAtLossIn();
        }
        return isLong ? item.getLongAtLoss() : item.getShortAtLoss();
    }
}
