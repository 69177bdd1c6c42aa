/*
 * Backs up the user's alert conditions and position and trade records to a server in the
 * background. doInBackground calls sendBackupRequest, which picks a per-market path under the
 * logged-in account, gets an encrypted body from buildPayload and POSTs it, leaving a
 * status/message map in the static lastResponse. onPostExecute then reads that map on the UI
 * thread, shows a success or error toast and, on success, fires the static callback. buildPayload
 * turns two condition sets and two position/trade sets into JSON arrays and hands them to
 * PayloadBuilder with a key list in matching order.
 */
package com.quadetec.android.quadetec.data.portfolio;

import android.os.AsyncTask;
import android.util.Log;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.data.format.CipherEncoder;
import com.quadetec.android.quadetec.data.format.LoginStore;
import com.quadetec.android.quadetec.ui.util.ToastUtil;
import com.quadetec.android.quadetec.ui.watchlist.ConditionEntry;
import com.quadetec.android.quadetec.ui.watchlist.NotifyConditionDb;
import com.quadetec.android.resources.StringIds;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Raw AsyncTask: its parameters and result are plain Objects and go unused; the outcome travels
 * through static fields instead.
 */
public class PortfolioBackupTask extends AsyncTask {

    /**
     * Key handed to CipherEncoder in buildPayload; the constructor sets it once.
     */
    private String encryptionKey;

    /**
     * Encrypted body of the latest request, assigned in sendBackupRequest just before the POST; if
     * buildPayload throws, it keeps its previous value.
     */
    public static String lastRequestBody;

    /**
     * Written by doInBackground and read by onPostExecute, holding "message" and usually "status";
     * static, so every task instance shares the latest one.
     */
    private static Map lastResponse;
    /**
     * A single listener shared by all instances; null means no notification is sent.
     */
    private static BackupCallback callback;

    /**
     * Top-level payload keys; buildPayload lists them in this order to match its eight arrays.
     * Like every key here they are public and not final, so reassigning one changes the JSON of
     * every later backup.
     */
    public static String KEY_ACTION_PLAN_LONG = "actionPlan_l";
    public static String KEY_ACTION_PLAN_SHORT = "actionPlan_s";
    public static String KEY_SUM_DATA_LONG = "sumData_l";
    public static String KEY_DETAILS_DATA_LONG = "detailsData_l";
    public static String KEY_SUM_DATA_SHORT = "sumData_s";
    public static String KEY_DETAILS_DATA_SHORT = "detailsData_s";
    public static String KEY_STOCK_MANAGE_DATA = "stockManageData";
    public static String KEY_STOCK_TRANSACTION_DATA = "stockTranctionData";

    /**
     * Fields of each alert-condition object in the two action-plan arrays.
     */
    public static String KEY_LOSS = "loss";
    public static String KEY_PROFIT = "profit";
    public static String KEY_COMMO_ID = "commoID";
    public static String KEY_STRATEGY_IN = "strategy_in";
    public static String KEY_STRATEGY_OUT = "strategy_out";
    public static String KEY_TARGET_IN = "target_in";
    public static String KEY_TARGET_OUT = "target_out";
    public static String KEY_AT_PROFIT = "at_profit";
    public static String KEY_AT_LOSS = "at_loss";
    public static String KEY_ACTION_TYPE = "action_type";
    public static String KEY_MANUAL = "manual";

    /**
     * Extra condition fields, written only when Quadetec.hasExtendedAlertFields() returns true.
     */
    public static String KEY_PAIN_GAIN = "pain_gain";
    public static String KEY_PAIN_STOP = "pain_stop";
    public static String KEY_YESTERDAY_GAIN = "yesterday_gain";
    public static String KEY_YESTERDAY_STOP = "yesterday_stop";
    public static String KEY_BULLISH = "bullish";
    public static String KEY_BEARISH = "bearish";

    /**
     * Fields of each position-summary object in the sumData arrays.
     */
    public static String KEY_REALIZED_COST = "realizedCost";
    public static String KEY_REALIZED_PRICE = "realizedPrice";
    public static String KEY_REALIZED_VOLUME = "realizedVolume";
    public static String KEY_UNREALIZED_COST = "unrealizedCost";
    public static String KEY_UNREALIZED_VOLUME = "UnrealizedVolume";

    /**
     * Fields of each trade-record object in the detailsData arrays; pattern, type_str and
     * text_details hold URL-encoded text.
     */
    public static String KEY_DATE = "date";
    public static String KEY_PATTERN = "pattern";
    public static String KEY_TYPE_STR = "type_str";
    public static String KEY_SYMBOL = "symbol";
    public static String KEY_TEXT_DETAILS = "text_details";
    public static String KEY_PRICE = "price";
    public static String KEY_TIMESTAMP = "timestamp";
    public static String KEY_VOLUME = "volume";

    public static String KEY_SORT = "sort";
    public static String KEY_SEC_NAME = "sec_name";
    public static String KEY_ACCOUNT = "account";
    public static String KEY_TEL = "tel";
    public static String KEY_VOICE = "voice";
    public static String KEY_TAX = "tax";
    public static String KEY_COMMISSION = "commission";
    public static String KEY_MIN_MAINTENANCE = "min_maintenance";
    public static String KEY_MMTR = "MMTR";
    public static String KEY_EMTR = "EMTR";
    public static String KEY_MTI = "MTI";
    public static String KEY_MSSR = "MSSR";
    public static String KEY_ESSR = "ESSR";
    public static String KEY_SSI = "SSI";
    public static String KEY_SSC = "SSC";

    public static String KEY_TOTAL_DEPOSIT = "total_deposit";

    /**
     * KEY_TRANSACTION_TIMESTAMP and KEY_TRANSACTION_SYMBOL carry the same strings as KEY_TIMESTAMP
     * and KEY_SYMBOL, so using both in one JSONObject would make the later put overwrite the
     * earlier.
     */
    public static String KEY_TRANSACTION_TIMESTAMP = "timestamp";
    public static String KEY_TRANSACTION_SORT = "transaction_sort";
    public static String KEY_TRANSACTION_TYPE = "transaction_type";
    public static String KEY_TRANSACTION_SYMBOL = "symbol";
    public static String KEY_TRANSACTION_PRICE = "transaction_price";
    public static String KEY_VOLUME_BUY = "volume_bye";
    public static String KEY_TRANSACTION_DATE = "transaction_date";
    public static String KEY_VOLUME_SELL = "volume_sell";
    public static String KEY_STOCK_DIVIDEND = "stock_dividend";
    public static String KEY_CASH_DIVIDEND = "cash_dividend";
    public static String KEY_DIVIDEND_RATE = "dividend_rate";
    public static String KEY_PREMIUM = "premium";
    public static String KEY_ODD_LOT_BUY = "odd_lot_buy";
    public static String KEY_ODD_LOT_SELL = "odd_lot_sell";

    public static String KEY_DATE_OF_TERMINATION = "date_of_termination";
    public static String KEY_PAY_OFF_DATE = "pay_off_date";
    public static String KEY_SUPPLEMENTARY_PAYMENT = "supplementary_payment";
    public static String KEY_VALUE_DATE = "value_date";
    public static String KEY_REPAY_VOLUME = "repay_volume";
    public static String KEY_DEPOSIT_AMOUNT = "deposit_amount";
    public static String KEY_WITHDRAWAL_AMOUNT = "withdrawal_amount";
    public static String KEY_FINANCE_VOLUME = "finance_volume";
    public static String KEY_EX_COST = "ex_cost";

    public static String KEY_SHOW_ON_DETAIL = "showOnDetail";
    public static String KEY_TABLE_NUMBER = "tableNumber";

    /**
     * Stores the key only; no work starts until execute() runs the AsyncTask lifecycle.
     */
    public PortfolioBackupTask(String encryptionKey) {
        this.encryptionKey = encryptionKey;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * Runs on the UI thread after doInBackground and decides the outcome from lastResponse's
     * "message", which holds the response body or an exception message, not from the stored
     * "status".
     */
    @Override
    protected void onPostExecute(Object result) {
    	// Null when the request threw an exception whose message was null; that case ends in the
    	// error toast.
    	if(lastResponse.get("message") != null){
			// Success means the text contains "200" anywhere: a body of {"code":200} passes, while
			// a 200 status whose body is "OK" falls through to the error toast.
			if(lastResponse.get("message").toString().contains("200")){
				Log.e("jdoe","success");
				ToastUtil.show(Quadetec.getAppContext(), Quadetec.getAppContext().getResources().getString(StringIds.portfolio_backup));
				// The callback fires only in this branch, after the toast.
				notifyCallback();
			}else if(lastResponse.get("message").toString().contains("400")){
				Log.e("jdoe","400");
				ToastUtil.show(Quadetec.getAppContext(), Quadetec.getAppContext().getResources().getString(StringIds.portfolio_erro));
			}else{
				ToastUtil.show(Quadetec.getAppContext(), Quadetec.getAppContext().getResources().getString(StringIds.portfolio_erro));
			}
		}else{
			ToastUtil.show(Quadetec.getAppContext(), Quadetec.getAppContext().getResources().getString(StringIds.portfolio_erro));
		}
        super.onPostExecute(result);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    /**
     * Runs on a worker thread; the result is left in the static lastResponse instead of being
     * returned, and params are ignored.
     */
    @Override
    protected Object doInBackground(Object... params) {
        lastResponse = sendBackupRequest();
        return null;
    }

    /**
     * Collects the data into eight JSON arrays, keys them through PayloadBuilder and encrypts the
     * result. JSONException escapes to the caller, for example from put with a NaN or infinite
     * loss or price, which Android's JSONObject rejects. Returns whatever CipherEncoder.encrypt
     * returns, null included.
     */
    public String buildPayload() throws JSONException {
        List conditionEntryJson = new ArrayList();
        List positionConfigKeys = new ArrayList();

        JSONArray actionPlanArrayLong = new JSONArray();
        JSONArray actionPlanArrayShort = new JSONArray();
        JSONArray stockManageSum_l = new JSONArray();
        JSONArray stockManageDetails_l = new JSONArray();
        JSONArray stockManageSum_s = new JSONArray();
        JSONArray stockManageDetails_s = new JSONArray();
        JSONArray stockManageData = new JSONArray();
        JSONArray stockTranctionData = new JSONArray();

        // These empty starting values are replaced by the database's own map and list after each
        // loadConditions.
        SortedMap<String, ConditionEntry> map = new TreeMap<String, ConditionEntry>();
        List<String> codes = new ArrayList<String>();

        // Declared outside both loops; when the extended flag is on, each entry overwrites all six
        // before they are written.
        String pain_gain_value = "0", pain_stop_value = "0", yesterday_gain_value = "0",
                yesterday_stop_value = "0", bullish = "0", bearish = "0";

        // One database instance serves both condition loads and is closed with close2 once both
        // have been read.
        NotifyConditionDb db = new NotifyConditionDb(Quadetec.getAppContext(), "db_NotifyAndAlertCondition");
        // getConditionMap and getCodes reflect the most recent load, so each load must come right
        // before its reads; set 1 fills the long action-plan array.
        db.loadConditions(1);
        map = db.getConditionMap();
        codes = db.getCodes();

        Log.e("jdoe", "ActionPlanMember:" + codes.size());
        // Array order follows the codes list, not the TreeMap's sorted order. Every code must have
        // a map entry, or reading stopValue throws NullPointerException.
        for (int i = 0; i < codes.size(); i++) {

            String commoID_key = codes.get(i);
            ConditionEntry conditionEntry = map.get(commoID_key);

            float loss_value = conditionEntry.stopValue;
            float profit_value = conditionEntry.gainValue;
            String commoID_value = conditionEntry.commodityId;
            int strategy_in_value = conditionEntry.strategyIn;
            int strategy_out_value = conditionEntry.strategyOut;
            float target_in_value = conditionEntry.targetIn;
            float target_out_value = conditionEntry.targetOut;
            float at_profit_value = conditionEntry.atProfit;
            float at_loss_value = conditionEntry.atLoss;
            int action_type_value = conditionEntry.action;
            float manual_value = conditionEntry.manual;

            // Checked per entry; with the flag off, the six extra fields are neither read nor
            // written.
            if (Quadetec.hasExtendedAlertFields()) {
                pain_gain_value = conditionEntry.painGain;
                pain_stop_value = conditionEntry.painStop;
                yesterday_gain_value = conditionEntry.painYesterdayGain;
                yesterday_stop_value = conditionEntry.painYesterdayStop;
                bullish = conditionEntry.painBullish;
                bearish = conditionEntry.painBearish;
            }
            Log.e("jdoe", "ActionPlanMember:" + commoID_key + "commoID_value" + commoID_value);
            JSONObject conditionEntryObj = new JSONObject();
            conditionEntryObj.put(KEY_LOSS, loss_value);
            conditionEntryObj.put(KEY_PROFIT, profit_value);
            // The map key is written as commoID. conditionEntry.commodityId is only logged.
            conditionEntryObj.put(KEY_COMMO_ID, commoID_key);
            conditionEntryObj.put(KEY_STRATEGY_IN, strategy_in_value);
            conditionEntryObj.put(KEY_STRATEGY_OUT, strategy_out_value);
            conditionEntryObj.put(KEY_TARGET_IN, target_in_value);
            conditionEntryObj.put(KEY_TARGET_OUT, target_out_value);
            conditionEntryObj.put(KEY_AT_PROFIT, at_profit_value);
            conditionEntryObj.put(KEY_AT_LOSS, at_loss_value);
            conditionEntryObj.put(KEY_ACTION_TYPE, action_type_value);
            conditionEntryObj.put(KEY_MANUAL, manual_value);
            if (Quadetec.hasExtendedAlertFields()) {
                conditionEntryObj.put(KEY_PAIN_GAIN, pain_gain_value);
                conditionEntryObj.put(KEY_PAIN_STOP, pain_stop_value);
                conditionEntryObj.put(KEY_YESTERDAY_GAIN, yesterday_gain_value);
                conditionEntryObj.put(KEY_YESTERDAY_STOP, yesterday_stop_value);
                conditionEntryObj.put(KEY_BULLISH, bullish);
                conditionEntryObj.put(KEY_BEARISH, bearish);
            }
            actionPlanArrayLong.put(conditionEntryObj);
        }

        // Reloading with 2 replaces map and codes; these entries go to the short array.
        db.loadConditions(2);
        map = db.getConditionMap();
        codes = db.getCodes();

        for (int i = 0; i < codes.size(); i++) {

            String commoID_key = codes.get(i);
            ConditionEntry conditionEntry = map.get(commoID_key);

            float loss_value = conditionEntry.stopValue;
            float profit_value = conditionEntry.gainValue;
            String commoID_value = conditionEntry.commodityId;
            int strategy_in_value = conditionEntry.strategyIn;
            int strategy_out_value = conditionEntry.strategyOut;
            float target_in_value = conditionEntry.targetIn;
            float target_out_value = conditionEntry.targetOut;
            float at_profit_value = conditionEntry.atProfit;
            float at_loss_value = conditionEntry.atLoss;
            int action_type_value = conditionEntry.action;
            float manual_value = conditionEntry.manual;

            if (Quadetec.hasExtendedAlertFields()) {
                pain_gain_value = conditionEntry.painGain;
                pain_stop_value = conditionEntry.painStop;
                yesterday_gain_value = conditionEntry.painYesterdayGain;
                yesterday_stop_value = conditionEntry.painYesterdayStop;
                bullish = conditionEntry.painBullish;
                bearish = conditionEntry.painBearish;
            }

            JSONObject conditionEntryObj = new JSONObject();
            conditionEntryObj.put(KEY_LOSS, loss_value);
            conditionEntryObj.put(KEY_PROFIT, profit_value);
            conditionEntryObj.put(KEY_COMMO_ID, commoID_key);
            conditionEntryObj.put(KEY_STRATEGY_IN, strategy_in_value);
            conditionEntryObj.put(KEY_STRATEGY_OUT, strategy_out_value);
            conditionEntryObj.put(KEY_TARGET_IN, target_in_value);
            conditionEntryObj.put(KEY_TARGET_OUT, target_out_value);
            conditionEntryObj.put(KEY_AT_PROFIT, at_profit_value);
            conditionEntryObj.put(KEY_AT_LOSS, at_loss_value);
            conditionEntryObj.put(KEY_ACTION_TYPE, action_type_value);
            conditionEntryObj.put(KEY_MANUAL, manual_value);

            if (Quadetec.hasExtendedAlertFields()) {
                conditionEntryObj.put(KEY_PAIN_GAIN, pain_gain_value);
                conditionEntryObj.put(KEY_PAIN_STOP, pain_stop_value);
                conditionEntryObj.put(KEY_YESTERDAY_GAIN, yesterday_gain_value);
                conditionEntryObj.put(KEY_YESTERDAY_STOP, yesterday_stop_value);
                conditionEntryObj.put(KEY_BULLISH, bullish);
                conditionEntryObj.put(KEY_BEARISH, bearish);
            }
            actionPlanArrayShort.put(conditionEntryObj);
        }
        db.close2();


        // The summary and detail stores opened with 0 feed the _l arrays; those opened with 1
        // further down feed the _s arrays.
        PositionStore posttionstore_l = new PositionStore(Quadetec.getAppContext(), "stockmanage_sum",0);
        TradeDetailStore detailsRecord_l = new TradeDetailStore(Quadetec.getAppContext(), "stockmanage_details", 0);
        // Items are cast to Position, so the store must return only Position objects; an empty
        // list leaves stockManageSum_l as [].
        List sumlist_l = posttionstore_l.loadAll();
        int verifyCount_l = sumlist_l.size();
        if (verifyCount_l > 0) {
            for (int i = 0; i < verifyCount_l; i++) {
                Position sumMember = (Position) sumlist_l.get(i);

                JSONObject positionRecord = new JSONObject();
                double realizedCost = sumMember.getRealizedCost();
                double realizedPrice = sumMember.getRealizedSellPrice();
                int realizedVolume = sumMember.getRealizedVolume();
                String symbol = sumMember.getSymbol();
                double unrealizedCost = sumMember.getUnrealizedCost();
                int unrealizedVolume = sumMember.getUnrealizedVolume();

                positionRecord.put(KEY_SYMBOL, symbol);
                positionRecord.put(KEY_REALIZED_COST, realizedCost);
                positionRecord.put(KEY_REALIZED_PRICE, realizedPrice);
                positionRecord.put(KEY_REALIZED_VOLUME, realizedVolume);
                positionRecord.put(KEY_UNREALIZED_COST, unrealizedCost);
                positionRecord.put(KEY_UNREALIZED_VOLUME, unrealizedVolume);
                stockManageSum_l.put(positionRecord);
            }
        }

        // Items are cast to TradeRecord; an empty list leaves stockManageDetails_l as [].
        List stockList_l = detailsRecord_l.loadAll();
        int verifyTradeRecord_l = stockList_l.size();
        if (verifyTradeRecord_l > 0) {
            for (int i = 0; i < verifyTradeRecord_l; i++) {
                TradeRecord member = (TradeRecord) stockList_l.get(i);

                JSONObject tradeRecord = new JSONObject();

                int date = member.getDate();
                // Nulls become "" because URLEncoder.encode throws on null and JSONObject.put with
                // a null value drops the key, so each record keeps all eight fields. getType() is
                // not checked and must return non-null.
                String pattern = member.getPattern() == null ? "" : member.getPattern();
                String type_str = member.getType().toString();
                String symbol = member.getSymbol() == null ? "" : member.getSymbol();
                String text_details = member.getTextDetails() == null ? "" : member.getTextDetails();
                double price = member.getPrice();
                long timestamp = member.getTimestamp();
                int volume = member.getVolume();

                // URLEncoder applies form encoding, so a pattern of "a b/c" is stored as
                // "a+b%2Fc". Every Java platform supports UTF-8, so the catch should not be
                // reached; if it were, fields put before the failure would stay and the record
                // would still be added.
                try {
                    tradeRecord.put(KEY_DATE, date);
                    tradeRecord.put(KEY_PATTERN, URLEncoder.encode(pattern, "UTF-8"));
                    tradeRecord.put(KEY_TYPE_STR, URLEncoder.encode(type_str, "UTF-8"));
                    tradeRecord.put(KEY_SYMBOL, symbol);
                    tradeRecord.put(KEY_TEXT_DETAILS, URLEncoder.encode(text_details, "UTF-8"));
                    tradeRecord.put(KEY_PRICE, price);
                    tradeRecord.put(KEY_TIMESTAMP, timestamp);
                    tradeRecord.put(KEY_VOLUME, volume);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                stockManageDetails_l.put(tradeRecord);
            }
        }
        // Both stores are closed only after their lists have been loaded and converted.
        posttionstore_l.close();
        detailsRecord_l.close();

        // Same conversion as above for the stores opened with 1, filling stockManageSum_s and
        // stockManageDetails_s.
        PositionStore posttionstore_s = new PositionStore(Quadetec.getAppContext(), "stockmanage_sum",1);
        TradeDetailStore detailsRecord_s = new TradeDetailStore(Quadetec.getAppContext(), "stockmanage_details",1);
        List sumlist_s = posttionstore_s.loadAll();
        int verifyCount_s = sumlist_s.size();
        if (verifyCount_s > 0) {
            for (int i = 0; i < verifyCount_s; i++) {
                Position sumMember = (Position) sumlist_s.get(i);

                JSONObject positionRecord = new JSONObject();
                double realizedCost = sumMember.getRealizedCost();
                double realizedPrice = sumMember.getRealizedSellPrice();
                int realizedVolume = sumMember.getRealizedVolume();
                String symbol = sumMember.getSymbol();
                double unrealizedCost = sumMember.getUnrealizedCost();
                int unrealizedVolume = sumMember.getUnrealizedVolume();

                positionRecord.put(KEY_SYMBOL, symbol);
                positionRecord.put(KEY_REALIZED_COST, realizedCost);
                positionRecord.put(KEY_REALIZED_PRICE, realizedPrice);
                positionRecord.put(KEY_REALIZED_VOLUME, realizedVolume);
                positionRecord.put(KEY_UNREALIZED_COST, unrealizedCost);
                positionRecord.put(KEY_UNREALIZED_VOLUME, unrealizedVolume);
                stockManageSum_s.put(positionRecord);
            }
        }

        List stockList_s = detailsRecord_s.loadAll();
        int verifyTradeRecord_s = stockList_s.size();
        if (verifyTradeRecord_s > 0) {
            for (int i = 0; i < verifyTradeRecord_s; i++) {
                TradeRecord member = (TradeRecord) stockList_s.get(i);

                JSONObject tradeRecord = new JSONObject();

                int date = member.getDate();
                String pattern = member.getPattern() == null ? "" : member.getPattern();
                String type_str = member.getType().toString();
                String symbol = member.getSymbol() == null ? "" : member.getSymbol();
                String text_details = member.getTextDetails() == null ? "" : member.getTextDetails();
                double price = member.getPrice();
                long timestamp = member.getTimestamp();
                int volume = member.getVolume();

                try {
                    tradeRecord.put(KEY_DATE, date);
                    tradeRecord.put(KEY_PATTERN, URLEncoder.encode(pattern, "UTF-8"));
                    tradeRecord.put(KEY_TYPE_STR, URLEncoder.encode(type_str, "UTF-8"));
                    tradeRecord.put(KEY_SYMBOL, symbol);
                    tradeRecord.put(KEY_TEXT_DETAILS, URLEncoder.encode(text_details, "UTF-8"));
                    tradeRecord.put(KEY_PRICE, price);
                    tradeRecord.put(KEY_TIMESTAMP, timestamp);
                    tradeRecord.put(KEY_VOLUME, volume);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                stockManageDetails_s.put(tradeRecord);
            }
        }
        posttionstore_s.close();
        detailsRecord_s.close();

        Log.e("jdoe", "stockManage" + stockManageData.toString());
        Log.e("jdoe", "transaction" + stockTranctionData.toString());

        // PayloadBuilder pairs by index, so these adds and the key adds below must stay in the
        // same order: index 2, stockManageSum_l, becomes "sumData_l".
        conditionEntryJson.add(actionPlanArrayLong);
        conditionEntryJson.add(actionPlanArrayShort);
        conditionEntryJson.add(stockManageSum_l);
        conditionEntryJson.add(stockManageDetails_l);
        conditionEntryJson.add(stockManageSum_s);
        conditionEntryJson.add(stockManageDetails_s);
        conditionEntryJson.add(stockManageData);
        conditionEntryJson.add(stockTranctionData);

        positionConfigKeys.add(KEY_ACTION_PLAN_LONG);
        positionConfigKeys.add(KEY_ACTION_PLAN_SHORT);
        positionConfigKeys.add(KEY_SUM_DATA_LONG);
        positionConfigKeys.add(KEY_DETAILS_DATA_LONG);
        positionConfigKeys.add(KEY_SUM_DATA_SHORT);
        positionConfigKeys.add(KEY_DETAILS_DATA_SHORT);
        positionConfigKeys.add(KEY_STOCK_MANAGE_DATA);
        positionConfigKeys.add(KEY_STOCK_TRANSACTION_DATA);

        // Yields a string such as {"actionPlan_l":[...],"actionPlan_s":[...],...} with one entry
        // per key.
        String positionPayload = PayloadBuilder.build(conditionEntryJson, positionConfigKeys);
        CipherEncoder testEncoder = new CipherEncoder(encryptionKey, 128, null);
        String encryptPayload = testEncoder.encrypt(positionPayload);
        // A null result is only logged; it is returned and then assigned to lastRequestBody.
        if (encryptPayload == null) {
            Log.e("jdoe", "encryptNULL");
        }
        return encryptPayload;
    }

    /**
     * Builds the URL, posts the encrypted payload synchronously and reports the outcome as a map
     * with "status" and "message"; any exception, including one from buildPayload, is caught and
     * leaves only "message" set.
     */
    public Map sendBackupRequest() {
        String serverPath = "";
        Map resultMap = new HashMap();
        // The Taiwan check runs first, then China; any other market uses the US path.
        if (Quadetec.isTaiwanMarket()) {
            serverPath = "positionsdiary_tw";
        } else if (Quadetec.isChinaMarket()) {
            serverPath = "positionsdiary_cn";
        } else {
            serverPath = "positionsdiary_us";
        }
        String exURLString2;
        // Not used for the request; the client's server address is used instead.
        String url = "http://query.backup.example:2172/storage/" + LoginStore.getAccount() + "/" + serverPath + "/";
        // Client.getQueryUrl() is joined directly to "storage/", so it must end with a slash; for
        // account abc in Taiwan this yields the query URL followed by
        // storage/abc/positionsdiary_tw/.
        exURLString2 = Client.getQueryUrl() + "storage/" + LoginStore.getAccount() + "/" + serverPath + "/";
        try {
            Log.e("jdoe", "response body" + exURLString2);
            HttpPost httppost = new HttpPost(exURLString2);
            // The payload is built inside the try so JSON or encryption failures become the
            // reported message instead of crashing the worker thread.
            lastRequestBody = buildPayload();
            StringEntity se = new StringEntity(lastRequestBody);
            httppost.setEntity(se);
            // A new DefaultHttpClient per call blocks this worker thread until the response
            // arrives.
            HttpResponse responseUserDetail = new DefaultHttpClient().execute(httppost);
            String responseBody = EntityUtils.toString(responseUserDetail.getEntity());

            Log.e("jdoe", "responseUserDetail" + responseUserDetail.getStatusLine().getStatusCode());
            Log.e("jdoe", "response body" + responseBody.toString());

            // 200 and 400 keep the integer code as status; any other code stores the string "-1".
            // The body is kept as message in every case, and onPostExecute reads only that.
            if (responseUserDetail.getStatusLine().getStatusCode() == 200) {
                resultMap.put("status", responseUserDetail.getStatusLine().getStatusCode());
                resultMap.put("message", responseBody.toString());
            }else if(responseUserDetail.getStatusLine().getStatusCode() == 400){
            	resultMap.put("status", responseUserDetail.getStatusLine().getStatusCode());
                resultMap.put("message", responseBody.toString());
            } else {
                resultMap.put("status", "-1");
                resultMap.put("message", responseBody.toString());
            }

        } catch (Exception e) {
            e.printStackTrace();
            resultMap.put("message", e.getMessage());
        }
        return resultMap;
    }

    /**
     * Must be set before the task finishes; onPostExecute reads the field when it runs, not when
     * the task was created.
     */
    public static void setCallback(BackupCallback newCallback) {
        callback = newCallback;
    }

    /**
     * Does nothing when no listener is set; runs on the caller's thread, which is the UI thread
     * when called from onPostExecute.
     */
    public static void notifyCallback() {
        if (callback != null) callback.onComplete();
    }
}
