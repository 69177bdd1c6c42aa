/*
 * Exports the portfolio to an encrypted file on external storage as an AsyncTask. doInBackground
 * calls collectResults, which picks a per-market file name, has buildPayload read long and short
 * action plans from NotifyConditionDb plus position sums and trade details from PositionStore and
 * TradeDetailStore, and has saveToFile write the encrypted result. The outcome goes into the
 * static resultMap, which onPostExecute reads on the UI thread to pick a toast. The static key
 * strings are the field names of the exported JSON, so changing one changes the file format that
 * readers of the export see.
 */
package com.quadetec.android.quadetec.data.portfolio;

import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.format.CipherEncoder;
import com.quadetec.android.quadetec.ui.setting.PortfolioUploadTask;
import com.quadetec.android.quadetec.ui.util.ToastUtil;
import com.quadetec.android.quadetec.ui.watchlist.ConditionEntry;
import com.quadetec.android.quadetec.ui.watchlist.NotifyConditionDb;
import com.quadetec.android.resources.StringIds;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PortfolioExportTask extends AsyncTask {
	
	
	/**
	 * Passed unchanged to CipherEncoder in buildPayload; it is only set by the constructor.
	 */
	private String		   			   encryptionKey;
	/**
	 * Static and mutable: saveToFile may append the app name once, and the changed path is kept
	 * for every later export in the process.
	 */
	public static String   				folderPath              = "/QuadeTecData";
	/**
	 * collectResults adds a market suffix, giving e.g. "QuadeTec-Position-TW.dat".
	 */
	public static String   				fileNamePrefix          = "QuadeTec-Position";
	/**
	 * Set to the encrypted payload before the file is written, so it holds the last built payload
	 * even when saving fails; if buildPayload throws, it keeps the earlier value.
	 */
	public static String   				lastPayload             = null;

	/******************  Json  Definition  ******************/
	public static String			   actionPlanLongKey  	    = "actionPlan_l";
	/**
	 * These top-level names are paired by index with the arrays in buildPayload through
	 * jsonTitles, so their order there must match jsonValues.
	 */
	public static String			   actionPlanShortKey 	    = "actionPlan_s";

	public static String			   sumLongKey      	        = "sumData_l";
	public static String			   detailsLongKey     	    = "detailsData_l";
	public static String			   sumShortKey	             ="sumData_s";
	public static String			   detailsShortKey   	    = "detailsData_s";

	/**
	 * The arrays stored under these two names are created in buildPayload but never filled, so
	 * they are always exported as empty arrays.
	 */
	public static String			   stockManageKey     	    = "stockManageData";
	public static String			   stockTransactionKey	    = "stockTranctionData";

	/******************  Action Plan Key  ******************/
	public static String			   lossKey                   = "loss";
	public static String			   profitKey                 = "profit";

	/**
	 * Filled from the code returned by getCodes, not from entry.commodityId.
	 */
	public static String			   commodityIdKey            = "commoID";
	public static String			   strategyInKey             = "strategy_in";
	public static String			   strategyOutKey            = "strategy_out";
	public static String			   targetInKey               = "target_in";
	public static String			   targetOutKey              = "target_out";
	public static String			   atProfitKey               = "at_profit";
	public static String			   atLossKey                 = "at_loss";
	public static String			   actionTypeKey             = "action_type";
	public static String			   manualKey                 = "manual";

	/**
	 * These six keys are written only when Quadetec.isTrend() is true; otherwise the action plan
	 * objects lack them.
	 */
	public static String			   painGainKey               = "pain_gain";
	public static String			   painStopKey               = "pain_stop";
	public static String			   yesterdayGainKey          = "yesterday_gain";
	public static String			   yesterdayStopKey          = "yesterday_stop";
	public static String			   bullishKey                = "bullish";
	public static String			   bearishKey                = "bearish";

	/******************  Position Sum Key  ******************/
	public static String			   realizedCostKey           = "realizedCost";
	public static String			   realizedPriceKey          = "realizedPrice";
	public static String			   realizedVolumeKey         = "realizedVolume";
	public static String			   unrealizedCostKey         = "unrealizedCost";
	/**
	 * The stored name begins with a capital U, unlike the other sum keys, and has to stay that way
	 * for the file to keep the same field name.
	 */
	public static String			   unrealizedVolumeKey       = "UnrealizedVolume";

	/******************  Trade Detail Key  ******************/
	public static String			   dateKey                   = "date";
	public static String			   patternKey                = "pattern";
	public static String			   typeStrKey                = "type_str";
	/**
	 * Shared by position sum objects and trade detail objects.
	 */
	public static String			   symbolKey                 = "symbol";
	public static String			   textDetailsKey            = "text_details";
	public static String			   priceKey                  = "price";
	/**
	 * Same string as transactionTimestampKey, so both would land on one JSON field if used in the
	 * same object.
	 */
	public static String			   timestampKey              = "timestamp";
	public static String			   volumeKey                 = "volume";

	/**
	 * just save but no use
	 */
	/******************  Stock Manage Key  ******************/
	public static String			   sortKey                   = "sort";	
	public static String			   secNameKey                = "sec_name";
	public static String			   accountKey                = "account";
	public static String			   telKey                    = "tel";
	public static String			   voiceKey                  = "voice";

	public static String			   taxKey                    = "tax";
	public static String			   commissionKey             = "commission";
	public static String			   minMaintenanceKey         = "min_maintenance";
	public static String			   mmtrKey                   = "MMTR";

	public static String			   emtrKey                   = "EMTR";
	public static String			   mtiKey                    = "MTI";
	public static String			   mssrKey                   = "MSSR";
	public static String			   essrKey                   = "ESSR";
	public static String			   ssiKey                    = "SSI";
	public static String			   sscKey                    = "SSC";
	/**************************************************************************************/
	/**
	 * just save but no use
	 */
	/*******************  Capital Info Key ********************/
	public static String			   totalDepositKey           = "total_deposit";

	/******************  Transaction Record Key  ******************/
	public static String			   transactionTimestampKey   = "timestamp";
	public static String			   transactionSortKey        = "transaction_sort";
	public static String			   transactionTypeKey        = "transaction_type";
	public static String			   transactionSymbolKey      = "symbol";
	public static String			   transactionPriceKey       = "transaction_price";
	public static String			   volumeBuyKey              = "volume_bye";
	public static String			   transactionDateKey        = "transaction_date";
	public static String			   volumeSellKey             = "volume_sell";

	public static String			   stockDividendKey          = "stock_dividend";
	public static String			   cashDividendKey           = "cash_dividend";
	public static String			   dividendRateKey           = "dividend_rate";
	public static String			   premiumKey                = "premium";
	public static String			   oddLotBuyKey              = "odd_lot_buy";
	public static String			   oddLotSellKey             = "odd_lot_sell";
	public static String			   terminationDateKey        = "date_of_termination";
	public static String			   payOffDateKey             = "pay_off_date";
	public static String			   supplementaryPaymentKey   = "supplementary_payment";
	public static String			   valueDateKey              = "value_date";
	public static String			   repayVolumeKey            = "repay_volume";	
	public static String			   depositAmountKey          = "deposit_amount";
	public static String			   withdrawalAmountKey       = "withdrawal_amount";
	public static String			   financeVolumeKey          = "finance_volume";
	public static String			   exCostKey                 = "ex_cost";

	public static String  			   showOnDetailKey 		   = "showOnDetail";
	public static String  			   tableNumberKey          = "tableNumber";
	/****** The END of Json Definition 
	 **********************************************************/

	//results from the sync-task
	private static Map resultMap = null;

	/**
	 * @param key - the key used to encrypt export data.
	 */
	public PortfolioExportTask(String key)
	{
		super();
		// Stored only; encryption happens later in buildPayload.
		this.encryptionKey = key;
	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(Object result)
	{

		// Runs on the UI thread after doInBackground and reads the static resultMap it filled. A
		// successful save stores the Integer 200, whose text "200" selects the success toast.
		if (resultMap.containsKey("message")) {
			if (resultMap.get("message").toString().contains("200")) {
				Log.e("jdoe","success");
				ToastUtil.show(Quadetec.getAppContext(), Quadetec.getAppContext().getResources().getString(
						StringIds.portfolio_update));

			}
			else if (resultMap.get("message").toString().contains("400")) {
				// collectResults never stores 400 itself; this branch is taken only when a caught
				// exception's message contains "400".
				Log.e("jdoe","400");
				ToastUtil.show(Quadetec.getAppContext(), Quadetec.getAppContext().getResources().getString(
						StringIds.portfolio_erro));

			}
			else {
				// Covers the empty message stored when saveToFile returns null, e.g. storage not
				// mounted, and other exception messages.
				ToastUtil.show(Quadetec.getAppContext(), Quadetec.getAppContext().getResources().getString(
						StringIds.portfolio_erro));

			}
			// The superclass is called only when a message is present.
			super.onPostExecute(result);
		}
	}
	@Override
	protected void onCancelled()
	{
		super.onCancelled();
	}

	@Override
	protected Object doInBackground(Object... params)
	{

		// Runs on the worker thread; the result travels through the static resultMap rather than
		// the return value, so onPostExecute receives null.
		resultMap = collectResults();
		return null;
	}
	/**
	 * Builds eight JSON arrays, pairs them with title keys, turns them into one JSON object with
	 * PortfolioJsonBuilder and returns it encrypted with encryptionKey. Any JSONException from put
	 * propagates to collectResults.
	 */
	public String buildPayload() throws JSONException
	{

		// data will be saved into json.
		List jsonValues                =  new ArrayList();
		// Parallel to jsonValues: the title at index i names the array at index i.
		List jsonTitles 			   =  new ArrayList();

		JSONArray actionPlans_L        =  new JSONArray(); 
		JSONArray actionPlans_S        =  new JSONArray(); 		

		JSONArray PositionSum_L        =  new JSONArray();
		JSONArray PositionDetails_L    =  new JSONArray();
		JSONArray PositionSum_S        =  new JSONArray();
		JSONArray PositionDetails_S    =  new JSONArray();

		// Stock_Manage and Transaction_Record are never filled below, so they are exported as
		// "[]".
		JSONArray Stock_Manage         =  new JSONArray();
		JSONArray Transaction_Record   =  new JSONArray();

		TreeMap<String, ConditionEntry> map = new TreeMap<String, ConditionEntry>();
		List<String> commodityCodes         = new ArrayList<String>();

		String pain_gain 	                = "0";
	    // These defaults are overwritten from each entry whenever trend mode is on, and they are
	    // only written to JSON in that mode, so a value never carries from one entry to the next.
	    String pain_stop                    = "0";
	    String yesterday_Gain               = "0";
	    String yesterday_Stop               = "0";
	    String bullish                      = "0";
	    String bearish                      = "0";


		/****************************************** 1.Structure ActionPlan![Long] *****************************************/
		float fLoss, fProfit, fTarget_in, fTarget_out, fAt_profit, fAt_loss, fManual;
		String strCommodityId, strCommodityValue;
		int nStrategy_in, nStrategy_out, nAction_type;
		// One database object serves both sides; loadConditions picks which side getConditionMap
		// and getCodes then report.
		NotifyConditionDb notifyCondDb = new NotifyConditionDb(Quadetec.getAppContext(),
				"db_NotifyAndAlertCondition");
		// Side 1 is the long action plan; the short side is loaded only after this loop has
		// finished with map1 and commoIdList.
		notifyCondDb.loadConditions(1);
		SortedMap<String, ConditionEntry> map1 = notifyCondDb.getConditionMap();
		List<String> commoIdList = notifyCondDb.getCodes();
		Log.e("jdoe","ActionPlanMember:" + commoIdList.size());
		for (int j = 0; j < commoIdList.size(); j++) {
			strCommodityId 	= commoIdList.get(j);
			// No null check: every code from getCodes must have an entry in the condition map.
			ConditionEntry entry = map1.get(strCommodityId);		//4.1 can get the table data 

			fLoss 			= entry.stopValue;
			fProfit 		= entry.gainValue;
			strCommodityValue = entry.commodityId;

			nStrategy_in    = entry.strategyIn;
			nStrategy_out   = entry.strategyOut;

			fTarget_in      = entry.targetIn;
			fTarget_out     = entry.targetOut;

			fAt_profit      = entry.atProfit;
			fAt_loss        = entry.atLoss;

			nAction_type    = entry.action;
			fManual         = entry.manual;
			
			// The pain values are copied only in trend mode, which is also the only mode in which
			// they are written below.
			if (Quadetec.isTrend()) {
				pain_gain = entry.painGain;
				pain_stop = entry.painStop;
				yesterday_Gain = entry.painYesterdayGain;
				yesterday_Stop = entry.painYesterdayStop;
				bullish = entry.painBullish;
				bearish = entry.painBearish;
			}

			//2.structure jsonARRAY
			Log.e("jdoe","ActionPlanMember:" + strCommodityId + "commoID_value" + strCommodityValue);

			JSONObject actionPlansJson_L = new JSONObject();

			actionPlansJson_L.put(lossKey, fLoss);
			actionPlansJson_L.put(profitKey, fProfit);
			// The map key is written as the commodity ID; strCommodityValue is only logged.
			actionPlansJson_L.put(commodityIdKey, strCommodityId);
			actionPlansJson_L.put(strategyInKey, nStrategy_in);
			actionPlansJson_L.put(strategyOutKey, nStrategy_out);
			actionPlansJson_L.put(targetInKey, fTarget_in);
			actionPlansJson_L.put(targetOutKey, fTarget_out);
			actionPlansJson_L.put(atProfitKey, fAt_profit);
			actionPlansJson_L.put(atLossKey, fAt_loss);
			actionPlansJson_L.put(actionTypeKey, nAction_type);
			actionPlansJson_L.put(manualKey, fManual);	
			
			// Same condition as the copy above, so the six values written here always come from
			// this entry.
			if (Quadetec.isTrend()) {
				//-> Append
				actionPlansJson_L.put(painGainKey, pain_gain);
				actionPlansJson_L.put(painStopKey, pain_stop);
				actionPlansJson_L.put(yesterdayGainKey, yesterday_Gain);
				actionPlansJson_L.put(yesterdayStopKey, yesterday_Stop);
				actionPlansJson_L.put(bullishKey, bullish);
				actionPlansJson_L.put(bearishKey, bearish);
			}

			actionPlans_L.put(actionPlansJson_L);

		}//1.END of structure actionPlan![Long]

		/****************************************** 2.Structure	ActionPlan![Short] *****************************************/  
		notifyCondDb.loadConditions(2);
		// Read after loadConditions(2), so this loop sees the short side.
		SortedMap<String, ConditionEntry> map2 = notifyCondDb.getConditionMap();
		List<String> commoIdList_S = notifyCondDb.getCodes();
		for (int j2 = 0; j2 < commoIdList_S.size(); j2++) {
			strCommodityId 	= commoIdList_S.get(j2);
			// As on the long side, each code must have an entry in map2.
			ConditionEntry entry = map2.get(strCommodityId);		//4.1 can get the table data 

			fLoss 			= entry.stopValue;
			fProfit 		= entry.gainValue;
			strCommodityValue = entry.commodityId;

			nStrategy_in    = entry.strategyIn;
			nStrategy_out   = entry.strategyOut;

			fTarget_in      = entry.targetIn;
			fTarget_out     = entry.targetOut;

			fAt_profit      = entry.atProfit;
			fAt_loss        = entry.atLoss;

			nAction_type    = entry.action;
			fManual         = entry.manual;
			
			if (Quadetec.isTrend()) {
				pain_gain = entry.painGain;
				pain_stop = entry.painStop;
				yesterday_Gain = entry.painYesterdayGain;
				yesterday_Stop = entry.painYesterdayStop;
				bullish = entry.painBullish;
				bearish = entry.painBearish;
			}

			JSONObject actionPlansJson_S = new JSONObject();

			actionPlansJson_S.put(lossKey, fLoss);
			actionPlansJson_S.put(profitKey, fProfit);
			actionPlansJson_S.put(commodityIdKey, strCommodityId);
			actionPlansJson_S.put(strategyInKey, nStrategy_in);
			actionPlansJson_S.put(strategyOutKey, nStrategy_out);
			actionPlansJson_S.put(targetInKey, fTarget_in);
			actionPlansJson_S.put(targetOutKey, fTarget_out);
			actionPlansJson_S.put(atProfitKey, fAt_profit);
			actionPlansJson_S.put(atLossKey, fAt_loss);
			actionPlansJson_S.put(actionTypeKey, nAction_type);
			actionPlansJson_S.put(manualKey, fManual);
			
			if (Quadetec.isTrend()) {
				//-> Append
				actionPlansJson_S.put(painGainKey, pain_gain);
				actionPlansJson_S.put(painStopKey, pain_stop);
				actionPlansJson_S.put(yesterdayGainKey, yesterday_Gain);
				actionPlansJson_S.put(yesterdayStopKey, yesterday_Stop);
				actionPlansJson_S.put(bullishKey, bullish);
				actionPlansJson_S.put(bearishKey, bearish);
			}
			
			actionPlans_S.put(actionPlansJson_S);

		}//2.END of structure actionPlan![Short]

		/****************************************** 3.Structure ActionManage(new) *****************************************/
		//	< Sum Data_Long >
		PositionStore sumDataLong = new PositionStore(Quadetec.getAppContext(), "stockmanage_sum", 0);
		// The third argument 0 is the long side, matching PositionSide.Long.getIndex(); the short
		// stores below use 1.
		TradeDetailStore detailDataLong = new TradeDetailStore(Quadetec.getAppContext(), "stockmanage_details", 0);
			   
		// An empty list leaves PositionSum_L as "[]"; the size check below only skips the loop.
		List<Position> testStockArray = sumDataLong.loadAll();	
		int Size = testStockArray.size();

		if (Size > 0) {

			for (int i=0; i<Size; i++) {
				Position sumData = testStockArray.get(i);

				//4.1 get the middle data
				double sumRealizedCost          = sumData.getRealizedCost();
				// The realized sell price is exported under realizedPriceKey.
				double sumRealizedPrice         = sumData.getRealizedSellPrice();

				double sumUnrealizedCost		= sumData.getUnrealizedCost();

				int   sumVolumeReal             = sumData.getRealizedVolume();
				int   sumVolumeUn               = sumData.getUnrealizedVolume();

				String sumSymbol                = sumData.getSymbol();

				//2.save in to json  	(volume :int)(price...cost :double)(symbol :string)
				JSONObject PositionSum_LJson = new JSONObject();

				PositionSum_LJson.put(symbolKey, sumSymbol);
				PositionSum_LJson.put(realizedCostKey, sumRealizedCost);
				PositionSum_LJson.put(realizedPriceKey, sumRealizedPrice);
				PositionSum_LJson.put(realizedVolumeKey, sumVolumeReal);

				PositionSum_LJson.put(unrealizedCostKey, sumUnrealizedCost);
				PositionSum_LJson.put(unrealizedVolumeKey, sumVolumeUn);

				PositionSum_L.put(PositionSum_LJson);
			}
		}

		/****************************************** 3-1.Start Data_Long *****************************************/
		// < Detail Data_Long >
		
		List<TradeRecordImpl> detailData_LongData = detailDataLong.loadAll();
		// Detail records for the long side are read from the same context as the sums, but from
		// the "stockmanage_details" store.
		int size1 = detailData_LongData.size();

		if (size1 > 0) {

			for (int i=0; i<size1; i++) 
			{
				//1.1get the midle data
				TradeRecordImpl detailData = detailData_LongData.get(i);
				JSONObject PositionDetails_LJson = new JSONObject();

				/**
				 * save in to json fot Long
				 */
				int date  = detailData.getDate();
				String pattern = detailData.getPattern();
				// getType() must not be null here; the enum name is written, e.g. "Sell" for
				// TradeType.Sell.
				String typeStr = detailData.getType().toString();
				String symbol = detailData.getSymbol();
				String textDetails = detailData.getTextDetails();
				double price = detailData.getPrice();
				long   timestamp = detailData.getTimestamp();
				int actualVolume = detailData.getVolume();

				// org.json drops a key when put is given null, so these replacements keep every
				// detail object carrying all eight fields, with "" for missing text.
				if (pattern == null) 
					pattern = "";
				if (symbol == null) 
					symbol = "";
				if (textDetails == null) 
					textDetails = "";

				/*******************write in json **********************/
				PositionDetails_LJson.put(dateKey, date);
				PositionDetails_LJson.put(patternKey, pattern);
				PositionDetails_LJson.put(typeStrKey, typeStr);
				PositionDetails_LJson.put(symbolKey, symbol);
				PositionDetails_LJson.put(textDetailsKey, textDetails);
				PositionDetails_LJson.put(priceKey, price);
				PositionDetails_LJson.put(timestampKey, timestamp);
				PositionDetails_LJson.put(volumeKey, actualVolume);

				//3.write in the array
				PositionDetails_L.put(PositionDetails_LJson);
			}
		}

		/****************************************** 3-2.Start Data_Short *****************************************/
		// < Sum Data_Short >
		PositionStore sumDataShort = new PositionStore(Quadetec.getAppContext(), "stockmanage_sum", 1);
		// Side 1 selects short positions, matching PositionSide.Short.getIndex().
		TradeDetailStore detailDataShort = new TradeDetailStore(Quadetec.getAppContext(), "stockmanage_details", 1);

		// Handled the same way as the long sums: an empty list exports "[]".
		List<Position> testStockArray_S = sumDataShort.loadAll();
		int Size_S = testStockArray_S.size();

		if (Size_S > 0) {

			for (int i=0; i<Size_S; i++) {
				Position testStockData = testStockArray_S.get(i);

				//4.1 get the middle data
				double sumRealizedCost          = testStockData.getRealizedCost();
				double sumRealizedPrice         = testStockData.getRealizedSellPrice();
				double sumUnrealizedCost		= testStockData.getUnrealizedCost();			
				int   sumVolumeReal             = testStockData.getRealizedVolume();
				int   sumVolumeUn               = testStockData.getUnrealizedVolume();			
				String sumSymbol                = testStockData.getSymbol();

				//2.save in to json
				JSONObject PositionSum_SJson = new JSONObject();

				PositionSum_SJson.put(symbolKey, sumSymbol);
				PositionSum_SJson.put(realizedCostKey, sumRealizedCost);
				PositionSum_SJson.put(realizedPriceKey, sumRealizedPrice);
				PositionSum_SJson.put(realizedVolumeKey, sumVolumeReal);
				PositionSum_SJson.put(unrealizedCostKey, sumUnrealizedCost);
				PositionSum_SJson.put(unrealizedVolumeKey, sumVolumeUn);

				PositionSum_S.put(PositionSum_SJson);

			}
		}

		/****************************************** 3-4.Start Detail Data_Short *****************************************/
		// < Detail Data_Short >
		List<TradeRecordImpl> detailData_ShortData = detailDataShort.loadAll();

		int size2 = detailData_ShortData.size();

		if (size2 > 0) {
			
			for (int i=0; i<size2; i++) 
			{
				//1.1get the midle data
				TradeRecordImpl detailData = detailData_ShortData.get(i);

				//2.save in to json
				JSONObject PositionDetails_SJson = new JSONObject();

				int date  = detailData.getDate();
				String pattern = detailData.getPattern();
				String typeStr = detailData.getType().toString();
				String symbol = detailData.getSymbol();
				String textDetails = detailData.getTextDetails();
				double price = detailData.getPrice();
				long   timestamp = detailData.getTimestamp();
				int actualVolume = detailData.getVolume();

				if (pattern == null) 
					pattern = "";	
				if (symbol == null) 
					symbol = "";	
				if (textDetails == null) 
					textDetails = "";	

				/*******************write in json **********************/
				PositionDetails_SJson.put(dateKey, date);
				PositionDetails_SJson.put(patternKey, pattern);
				PositionDetails_SJson.put(typeStrKey, typeStr);
				PositionDetails_SJson.put(symbolKey, symbol);
				PositionDetails_SJson.put(textDetailsKey, textDetails);
				PositionDetails_SJson.put(priceKey, price);
				PositionDetails_SJson.put(timestampKey, timestamp);
				PositionDetails_SJson.put(volumeKey, actualVolume);

				//3.write in the array
				PositionDetails_S.put(PositionDetails_SJson);
			}
		}


		// These two arrays are still empty at this point, so the logs show "[]".
		Log.e("jdoe", "stockManage" + Stock_Manage.toString());
		Log.e("jdoe", "transaction" + Transaction_Record.toString());


		// The order of adds here must match the order of titles below, since toJson pairs them by
		// index.
		jsonValues.add(actionPlans_L);    //data from the ActionPlan_L
		jsonValues.add(actionPlans_S);    //data from the ActionPlan_S

		jsonValues.add(PositionSum_L);    //data from the <Sum Data_Long>
		jsonValues.add(PositionDetails_L);    //data from the <Details Data_Long>
		jsonValues.add(PositionSum_S);    //data from the <Sum Data_Short>
		jsonValues.add(PositionDetails_S);    //data from the <Details Data_Short>

		jsonValues.add(Stock_Manage);         //data from the <Stock_Manage>
		jsonValues.add(Transaction_Record);   //data from the <Transaction_Record>

		jsonTitles.add(actionPlanLongKey);    //the title of ActionPlan_L
		jsonTitles.add(actionPlanShortKey);   //the title of ActionPlan_S

		jsonTitles.add(sumLongKey);           //the title of <Sum Data_Long>
		jsonTitles.add(detailsLongKey);       //the title of <Details Data_Long>
		jsonTitles.add(sumShortKey);          //the title of <Sum Data_Short>
		jsonTitles.add(detailsShortKey);      //the title of <Details Data_Short>

		jsonTitles.add(stockManageKey);       //the title of <Stock_Manage>
		jsonTitles.add(stockTransactionKey);  //the title of <Transaction_Record>

		// toJson puts each array under its title, e.g. index 2 stores PositionSum_L under
		// "sumData_l", and returns the object as text.
		String unEncrypted = PortfolioJsonBuilder.toJson(jsonValues, jsonTitles);
		// The result is logged and returned whether or not it is null.
		String encrypted   = new CipherEncoder(encryptionKey, 128, null).encrypt(unEncrypted);
		if (encrypted == null)
			Log.e("jdoe", "encryptNULL");
		else 
			Log.e("jdoe", "encrypt" + encrypted);
		return encrypted;
	}

	/**
	 * Chooses the market file name, builds and saves the payload, and records the outcome in a new
	 * map that doInBackground stores in the static field.
	 */
	public Map collectResults()
	{
		Map resultMap = new HashMap();


		String fileName = fileNamePrefix;
		// Taiwan is checked before China, and any other market falls back to US, for example
		// "QuadeTec-Position-US.dat".
		if (Quadetec.isTaiwanMarket()) {
			fileName += "-TW.dat";
		}
		else if (Quadetec.isChinaMarket()){
			fileName += "-CN.dat";
		}
		else {
			fileName += "-US.dat";
		}

		//save imformation into phone
		try {
			// The payload is built before the save, so a JSONException from buildPayload skips the
			// save and lands in the catch below.
			lastPayload = buildPayload();

			String fileSave = saveToFile(lastPayload, fileName);		
			// saveToFile returns the data it wrote, or null when storage is not mounted or writing
			// failed.
			if (fileSave != null)
			{
				// Success stores the Integer 200 for both entries; onPostExecute matches it
				// through toString.
				resultMap.put("status", 200);
				resultMap.put("message", 200);
			}
			else {
				// Failure stores a String "-1" status and an empty message, which onPostExecute
				// shows as the error toast.
				resultMap.put("status", "-1");
				resultMap.put("message", "");
			}

		} catch (Exception e) {
			e.printStackTrace();
			// An exception records only its message; no status entry is added on this path.
			resultMap.put("message", e.getMessage());
		}

		return resultMap;
	}
	/**
	 * Writes data to the export file and returns it, returning null after an IOException.
	 * When storage is not mounted, it writes nothing, starts a toast thread and returns null.
	 */
	private String saveToFile(String data, String fileName)
	{
		try {
			Log.e("jdoe",""+folderPath);
			Log.e("jdoe",""+Environment.getExternalStorageState());
			// Writes only when external storage is mounted for reading and writing.
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
			{
				String sdDir = Environment.getExternalStorageDirectory().getAbsolutePath();
				// The base folder is created before any app sub-folder is appended, so the parent
				// exists when the nested path is created.
				PortfolioUploadTask.createDirectory(sdDir + folderPath);

				// Append app sub-folder
				if (!Quadetec.isAppProduct() && !folderPath.contains(Quadetec.getAppName(Quadetec.getAppContext()))) {
					// The contains check stops the app name from being appended twice to the
					// static path, e.g. "/QuadeTecData" becomes "/QuadeTecData/" plus the app name
					// only on the first export.
					folderPath = folderPath + "/" + Quadetec.getAppName(Quadetec.getAppContext());
				}

				String writeSDDir = sdDir + folderPath;
				Log.e("jdoe","PSITpath" + writeSDDir);
				PortfolioUploadTask.createDirectory(writeSDDir);
				File file = new File(writeSDDir, fileName);
				// The file is overwritten, not appended, so it holds only the latest export.
				boolean isAppend = false;

				FileOutputStream stream = new FileOutputStream(file, isAppend);
				OutputStreamWriter oWriter = new OutputStreamWriter(stream);
				BufferedWriter Writer = new BufferedWriter(oWriter);

				// Closing the BufferedWriter also closes the wrapped OutputStreamWriter and
				// FileOutputStream.
				Writer.write(data);
				Writer.flush();
				Writer.close();

				// notify media scanner to scan the file
				MediaScannerConnection.scanFile(Quadetec.getAppContext(),
						new String[] { sdDir + folderPath + "/" + fileName }, null, null);
			} else {
				(new MediaMountedNotifier(this)).start();
				// Returning null tells collectResults the save failed; the toast is shown by the
				// started thread.
				data = null;
			}
		} 
		catch (IOException ex) {
			// The message is kept for the log below, after the error toast thread is started.
			String msg = ex.getMessage();
			ex.printStackTrace();

			(new SaveErrorNotifier(this)).start();
			// As in the unmounted case, null marks the save as failed for collectResults.
			data = null;
			Log.e("jdoe","saveFile: ERROR!" + msg);
		}
		// On success this is the same string that was written, which collectResults checks only
		// for null.
		return data;
	}
}
