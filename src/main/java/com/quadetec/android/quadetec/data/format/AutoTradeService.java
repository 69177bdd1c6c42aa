/*
 * Turns automatic and simulated trade signals into recorded trades for one commodity on the long
 * or short side, and keeps a per-symbol position summary and a running balance current. Each entry
 * point first calls buildSummary, which sets the shared fields holdingVolume and
 * unrealizedProfitLoss, and through getCashTotal the detailTable store, that the later checks and
 * applyOrder read, so that call must come first. processTradeSignalWithSave reads the order volume
 * from SharedPreferences keys built from a setting prefix, a side digit and the commodity id, then
 * sizes sells by the configured sell type. applyOrder appends the trade, replays the symbol's
 * whole history to recompute volumes and average prices, writes the summary row and zeroes the
 * consumed volume settings. Successful live signals ring the default notification sound and start
 * a background runnable with the order details, and a static callback receives an empty string
 * after each recorded order.
 */
package com.quadetec.android.quadetec.data.format;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.data.portfolio.NumberFormats;
import com.quadetec.android.quadetec.data.portfolio.Position;
import com.quadetec.android.quadetec.data.portfolio.PositionRecord;
import com.quadetec.android.quadetec.data.portfolio.PositionStore;
import com.quadetec.android.quadetec.data.portfolio.TradeDetailStore;
import com.quadetec.android.quadetec.data.portfolio.TradeRecord;
import com.quadetec.android.quadetec.data.portfolio.TradeRecordImpl;
import com.quadetec.android.quadetec.data.portfolio.TradeType;
import com.quadetec.android.quadetec.ui.stockmanage.PortfolioView;
import com.quadetec.android.quadetec.ui.watchlist.Q98_ActionPlan;
import com.quadetec.android.quadetec.ui.watchlist.WatchlistItem;
import com.quadetec.android.quadetec.ui.watchlist.WiselyNotifySetting;
import com.quadetec.android.resources.ResourceIds;
import com.quadetec.android.resources.StringIds;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Binding is not supported because onBind returns null; the public methods do the work and share
 * instance fields that each call overwrites.
 */
public class AutoTradeService extends Service {
  /**
   * Static, so one listener is shared by every instance; notifyListener checks it for null before
   * calling it.
   */
  public static StringCallback callback;

  /**
   * Date packed by AppUtil.packDate from year, 1-based month and day; refreshed by updateToday and
   * stamped on each added trade.
   */
  private int today;

  /**
   * Trade-type labels for the current side, indexed 0 for a buy-side order and 1 for the other;
   * applyOrder passes the chosen entry to TradeType.valueOf, so each entry must name a TradeType
   * constant or valueOf throws IllegalArgumentException.
   */
  private String[] A5;
  private String[] A5tw;
  /**
   * Position records loaded from the summary store; applyOrder scans them to learn whether the
   * symbol already has a row.
   */
  List summaries;
  Ringtone ringtone;
  CharSequence notifyText;
  /**
   * Trade history store; assigned by getCashTotal, which buildSummary calls, or by applyOrder when
   * summaryTable is null, and then used by applyOrder to add and replay trades.
   */
  com.quadetec.android.quadetec.data.portfolio.TradeDetailStore detailTable;
  /**
   * Position summary store for the side of the latest call; a new one is opened by each entry
   * point.
   */
  com.quadetec.android.quadetec.data.portfolio.PositionStore summaryTable;
  public boolean longEnabled = true;
  /**
   * Set to false when a sell is refused because nothing is held; this class never sets it back to
   * true.
   */
  public boolean shortEnabled = true;
  /**
   * Also cleared when a buy arrives while the computed balance is zero or negative; this class
   * never sets it back to true.
   */
  public boolean active=true;//false when the available cash is not enough to trade

  /**
   * Balance computed by the last buildSummary call; the buy checks in the entry points compare
   * against it.
   */
  double unrealizedProfitLoss = 0D;
  
  /**
   * Net open volume of the last commodity passed to buildSummary, opening minus closing trades up
   * to the date; sells are capped at it.
   */
  int holdingVolume = 0;
  
  /**
   * Reused for every notification; each showNotification call overwrites its values before
   * starting notifyRunnable.
   */
  Bundle notifyBundle = new Bundle();
  /**
   * Time text from formatTimestamp for the current notification group; messages with the same text
   * are joined into one list.
   */
  String lastNotifyKey = "";
  String notifyMessages = "";
  /**
   * Started on a new thread by showNotification; it is built with a reference to this service.
   */
  private final Runnable notifyRunnable = new AlertNotifier(this);
  /**
   * Initialised at construction from the active activity, so Quadetec.getActiveActivity() must
   * return one when an instance is created; every volume and trade-day setting below is read and
   * written through it.
   */
  SharedPreferences prefs = Quadetec.getActiveActivity().getSharedPreferences("q98_auto_trade", MODE_PRIVATE);
  Context appContext = Quadetec.getActiveActivity();
 
  
  /**
   * Entry point for live signals: same as processTradeSignalWithSave with isSave true, so the
   * 'volume_' settings are read and a notification follows a recorded order.
   */
  public boolean processTradeSignal (final int type, String commodityId, final float fltPrice, final boolean shortOrlong, final boolean buyOrSell,WatchlistItem watchlistItem) {
    return processTradeSignalWithSave(type, commodityId,fltPrice,shortOrlong,buyOrSell,true,watchlistItem);
  }
  
  /**
   * @param type  報酬設定種類 0 進場訊號   1 停損訊號
   * @param commodityId 商品代號
   * @param fltPrice   商品價格
   * @param shortOrlong 做多或做空
   * @param buyOrSell 買或賣
   * @param isSave true reads the "volume_" settings and sends a notification, false reads the "m_volume_" settings
   * @return whether the order was recorded
   */
  public boolean processTradeSignalWithSave (final int type, String commodityId, final float fltPrice, final boolean shortOrlong,final boolean buyOrSell,boolean isSave,WatchlistItem watchlistItem){
    // Refreshes today before any store is touched, since buildSummary and addTrade both use it.
    updateToday();    
    // shortOrlong true selects the long labels and side 0, false the short labels and side 1; the
    // same mapping gives the digit in every preference key below.
    switch(shortOrlong?0:1){//Long or Short Service
      case 0:
        A5 = Quadetec.getAppContext().getResources().getStringArray(
            ResourceIds.deal_type_long);
        A5tw = Quadetec.getAppContext().getResources().getStringArray(
            ResourceIds.deal_type_long_tw);
        break;
      case 1:
        A5 = Quadetec.getAppContext().getResources().getStringArray(
            ResourceIds.deal_type_short);
        A5tw = Quadetec.getAppContext().getResources().getStringArray(
            ResourceIds.deal_type_short_tw);
        break;
    }
    // A new store is opened on every call, so summaries reflects rows written by earlier calls.
    summaryTable = new com.quadetec.android.quadetec.data.portfolio.PositionStore(Quadetec.getAppContext(), "stockmanage_sum", shortOrlong?0:1);
    summaries = summaryTable.loadAll();
    // Must run before the checks below: it sets holdingVolume for commodityId and
    // unrealizedProfitLoss, and through getCashTotal it assigns the detailTable that applyOrder
    // writes to.
    String summary = buildSummary(Quadetec.getAppContext(), today, "stockmanage_details", shortOrlong?0:1, commodityId);
    //record
    if(summary!=null && !summary.equals("")){
      // Snapshot of the balance from buildSummary, passed to applyOrder for its cash check.
      double news = unrealizedProfitLoss;
      // Stays 0 for a type with no matching branch, such as one outside 0 to 7, and a volume of 0
      // makes applyOrder return false.
      int volume=0;
      // Each branch reads the configured volume from a key made of prefix, side digit and
      // commodity id, e.g. a long stop-loss signal (type 1) on commodity ABC with isSave reads
      // 'volume_Loss0ABC', and with isSave false 'm_volume_Loss0ABC'; a missing key gives 0.
      if(type == 7){
          if(isSave)
              volume = prefs.getInt("volume_prePrice_out"+(shortOrlong?"0":"1")+commodityId, 0);
          else
              volume = prefs.getInt("m_volume_prePrice_out"+(shortOrlong?"0":"1")+commodityId, 0);
      }
      if(type == 0){
        if(isSave){
          volume = prefs.getInt("volume_prePrice"+(shortOrlong?"0":"1")+commodityId, 0);
          if(buyOrSell){
            int xxdate = prefs.getInt("volume_prePrice_tradeDay"+(shortOrlong?"0":"1")+commodityId, 0);
            if(today==xxdate){
            }
          }
        }
        else{
           volume = prefs.getInt("m_volume_prePrice"+(shortOrlong?"0":"1")+commodityId, 0);
        }
      }else if(type == 1){
          if(isSave)
              volume = prefs.getInt("volume_Loss"+(shortOrlong?"0":"1")+commodityId, 0);
          else
              volume = prefs.getInt("m_volume_Loss"+(shortOrlong?"0":"1")+commodityId, 0);
      }else if(type == 2){
          if(isSave)
              volume = prefs.getInt("volume_Profit"+(shortOrlong?"0":"1")+commodityId, 0);
          else
              volume = prefs.getInt("m_volume_Profit"+(shortOrlong?"0":"1")+commodityId, 0);
      }else if(type == 3){
          if(isSave){
            volume = prefs.getInt("volume_painGainValue"+(shortOrlong?"0":"1")+commodityId, 0);
            if(buyOrSell){
              int xxdate = prefs.getInt("volume_painGainValue_tradeDay"+(shortOrlong?"0":"1")+commodityId, 0);
              if(today==xxdate){
              }
            }
          }
          else{
            volume = prefs.getInt("m_volume_painGainValue"+(shortOrlong?"0":"1")+commodityId, 0);
          }
      }else if(type == 4){
          if(isSave){
            volume = prefs.getInt("volume_painStopValue"+(shortOrlong?"0":"1")+commodityId, 0);
            if(buyOrSell){
              int xxdate = prefs.getInt("volume_painStopValue_tradeDay"+(shortOrlong?"0":"1")+commodityId, 0);
              if(today==xxdate){
              }
            }
          }
          else{
            volume = prefs.getInt("m_volume_painStopValue"+(shortOrlong?"0":"1")+commodityId, 0);
          }
          
      }else if(type == 5){
          // Types 5 and 6 keep separate volumes for opening orders (buyOrSell true) and closing
          // orders, the latter under an '_out' key.
          if(isSave){
            if(buyOrSell)
              volume = prefs.getInt("volume_painBullish"+(shortOrlong?"0":"1")+commodityId, 0);
             else
               volume = prefs.getInt("volume_painBullish_out"+(shortOrlong?"0":"1")+commodityId, 0);
            if(buyOrSell){
              int xxdate = prefs.getInt("volume_painBullish_tradeDay"+(shortOrlong?"0":"1")+commodityId, 0);
              if(today==xxdate){
              }
            }
          }
          else{
            if(buyOrSell)
              volume = prefs.getInt("m_volume_painBullish"+(shortOrlong?"0":"1")+commodityId, 0);
            else
              volume = prefs.getInt("m_volume_painBullish_out"+(shortOrlong?"0":"1")+commodityId, 0);
          }
      }else if(type == 6){
          if(isSave){
            if(buyOrSell)
              volume = prefs.getInt("volume_painBearish"+(shortOrlong?"0":"1")+commodityId, 0);
            else
              volume = prefs.getInt("volume_painBearish_out"+(shortOrlong?"0":"1")+commodityId, 0);
            if(buyOrSell){
              int xxdate = prefs.getInt("volume_painBearish_tradeDay"+(shortOrlong?"0":"1")+commodityId, 0);
              if(today==xxdate){
              }
            }
          }
          else{
            if(buyOrSell)
              volume = prefs.getInt("m_volume_painBearish"+(shortOrlong?"0":"1")+commodityId, 0);
            else
              volume = prefs.getInt("m_volume_painBearish_out"+(shortOrlong?"0":"1")+commodityId, 0);
          }
      }
      
      // A buy is refused, and active cleared, when the balance from buildSummary is zero or
      // negative.
      if(true&&buyOrSell&&news<=0){
        active = false;
        return false;//不可交易
      }  
      // Sell type comes from the matching 'selltype_' setting: 0 treats volume as a share count, 1
      // as a percentage of the holding, 2 sells the whole holding; any other value leaves volume
      // as configured.
      int sellTy = getSellType(commodityId,type,isSave,shortOrlong,buyOrSell);
      // Closing orders are sized against holdingVolume; opening orders keep the configured volume.
      if(!buyOrSell){
        if(holdingVolume<=0){
          shortEnabled=false;
          return false;
        }else if(sellTy == 0){
          // Caps the order at the holding, e.g. volume 500 with 300 held sells 300.
          if(holdingVolume<volume){
            if(holdingVolume<=0){
              shortEnabled=false;//可交易狀態 true為可交易(未弄滅)  false為不可交易
              return false;
            }volume=holdingVolume;
          }
        }else if(sellTy == 1){
          // volume is a percentage of the holding volume
          if(volume<0) volume=-volume;
          // A 0 percent setting sends no order.
          if(volume==0) return false;
          // Integer share of the holding; when it truncates to 0 but the product is not a multiple
          // of 100, the whole holding is sold, e.g. 3 held at 10% gives 30/100 = 0 with remainder
          // 30, so 3 are sold.
          int ixx =  holdingVolume*volume/100;
          if(ixx==0){
            if((holdingVolume*volume)%100<=0) ;
            else ixx = holdingVolume;
          }else{
            // Otherwise the share is recomputed in float and rounded half up, e.g. 7 held at 50%
            // gives 3.5, rounded to 4, where integer division gave 3.
            float iix = volume;
            float xx = iix*holdingVolume;
            float kk = xx/100;
            ixx=Math.round(kk);//round
          }
          volume=ixx;
          if(volume<=0){
            return false;
          }
          if(holdingVolume<volume){
            if(holdingVolume<=0){
              shortEnabled = false;
              return false;
            } volume =  holdingVolume;
          }
        }else if(sellTy == 2){
          // Sell type 2 closes the whole holding whatever volume is configured.
          volume =  holdingVolume;
          if(holdingVolume<=0){
            return false;
          }
        }
        
      }
      
      // applyOrder repeats the sell-type lookup and cash check and performs the write; a
      // notification follows only a successful live (isSave) order.
      boolean isSuccess =  applyOrder(commodityId, fltPrice, volume, news, shortOrlong, buyOrSell,type,isSave);
      //send Notification
      if(isSuccess&&isSave)
        showNotification(commodityId, type, fltPrice, volume,shortOrlong,buyOrSell,watchlistItem);
     
      return isSuccess;
    }
    return false;
  }
  
  /**
   * Records a manual order of iOrder units at fltPrice: prepares the same state as
   * processTradeSignalWithSave but takes the volume as given, applies no sell-type sizing, and
   * calls applyOrder with type -1 and isSave false, so no preference key is reset and no
   * notification is shown.
   */
  public boolean recordOrder(String wCommodityId, float fltPrice, int iOrder, boolean shortOrlong,boolean  isBuy) {
    updateToday();    
    switch(shortOrlong?0:1){//Long or Short Service
    case 0:
      A5 = Quadetec.getAppContext().getResources().getStringArray(
          ResourceIds.deal_type_long);
      A5tw = Quadetec.getAppContext().getResources().getStringArray(
          ResourceIds.deal_type_long_tw);
      break;
    case 1:
      A5 = Quadetec.getAppContext().getResources().getStringArray(
          ResourceIds.deal_type_short);
      A5tw = Quadetec.getAppContext().getResources().getStringArray(
          ResourceIds.deal_type_short_tw);
      break;
    }
    summaryTable = new com.quadetec.android.quadetec.data.portfolio.PositionStore(Quadetec.getAppContext(), "stockmanage_sum", shortOrlong?0:1);
    summaries = summaryTable.loadAll();
    // Sets holdingVolume, unrealizedProfitLoss and detailTable for the checks and applyOrder
    // below.
    String summary = buildSummary(Quadetec.getAppContext(), today, "stockmanage_details", shortOrlong?0:1, wCommodityId);
    //record
    if(summary!=null && !summary.equals("")){
      double news = unrealizedProfitLoss;  
      if(true&&isBuy&&news<=0){
        active = false;
        return false;
      }
      // A sell is refused when nothing of this commodity is held; its size is not capped here.
      if(!isBuy){
        if(holdingVolume<=0){
          shortEnabled = false;
          return false;
        }
      }
      return applyOrder(wCommodityId, fltPrice, iOrder, news, shortOrlong, isBuy,-1,false);
    }
    return false;
  }

  
  /**
   * Adds one trade for wCommodityId and rebuilds that symbol's position from its full history.
   * Returns false without writing when iOrder is 0 or less or the cash check fails; the
   * unrealizedProfitLoss parameter, not the field, is the balance checked. type and isSave choose
   * which preference keys are zeroed afterwards.
   */
  public boolean applyOrder(String wCommodityId, double fltPrice, int iOrder, double unrealizedProfitLoss, boolean shortOrlong, boolean isBuy,int type,boolean isSave) { 
    // 0 for long, 1 for short; a5i picks A5 entry 0 for a buy and 1 otherwise.
    int shortOrlongi = shortOrlong?0:1;
    int a5i = isBuy?0:1;
    // Used later to decide whether the '_out' volume of types 5, 6 and 7 is zeroed.
    int sl = getSellType(wCommodityId,type,isSave,shortOrlong,isBuy);
    // Opens stores only when no entry point ran first; after buildSummary, detailTable is already
    // set by getCashTotal.
    if(summaryTable==null){      
      summaryTable = new com.quadetec.android.quadetec.data.portfolio.PositionStore(Quadetec.getAppContext(), "stockmanage_sum", shortOrlong?0:1);
      summaries = summaryTable.loadAll();
      detailTable = new com.quadetec.android.quadetec.data.portfolio.TradeDetailStore(Quadetec.getAppContext(), "stockmanage_details", shortOrlong?0:1);  
      switch(shortOrlongi){//Long or Short Service
      case 0:
        A5 = Quadetec.getAppContext().getResources().getStringArray(
            ResourceIds.deal_type_long);
        A5tw = Quadetec.getAppContext().getResources().getStringArray(
            ResourceIds.deal_type_long_tw);
        break;
      case 1:
        A5 = Quadetec.getAppContext().getResources().getStringArray(
            ResourceIds.deal_type_short);
        A5tw = Quadetec.getAppContext().getResources().getStringArray(
            ResourceIds.deal_type_short_tw);
        break;
      }
      updateToday();
    }
  //update
    int iLength = summaries.size();
    Boolean blnFlag = false;
    Double buyCash;
    
    // Orders of zero or negative size skip everything and return false.
    if (iOrder > 0) {
      if (shortOrlongi == 0) {
        //Long
        if(Quadetec.isTaiwanMarket()){
          buyCash = iOrder * fltPrice * 1000;
        }else{
          buyCash = iOrder * fltPrice;
        }
        // On the long side only buys are checked against the balance.
        if(buyCash>unrealizedProfitLoss&&isBuy){
          active = false;
          return false;
        }
        if (iLength > 0) {
          // Marks whether the symbol already has a summary row, which selects insert or update
          // below.
          for (int i = 0; i < iLength; i++) {
            com.quadetec.android.quadetec.data.portfolio.PositionRecord summaryData = (com.quadetec.android.quadetec.data.portfolio.PositionRecord)summaries.get(i);      
            if (summaryData.getSymbol().equals(wCommodityId)) {
              summaryData.getUnrealizedVolume();
              blnFlag = true;
            }
          }
        }//if (iLength > 0) {
        // Appends the new trade dated today with the label chosen by a5i.
        detailTable.addTrade(today, wCommodityId, TradeType.valueOf(A5[a5i]), iOrder, fltPrice);
        List temp = detailTable.query("symbol=?", new String[]{wCommodityId});
        // When the symbol has 30 or more records after the add, records carrying the timestamp of
        // the first row returned are deleted, one timestamp per call.
        if(temp.size()>=30){
          long oldestTimestamp = ((TradeRecord)temp.get(0)).getTimestamp();
          detailTable.deleteByTimestamp(oldestTimestamp);
        }
        // Replays every record of the symbol in date then timestamp order, treating buys as lots
        // and matching sells against them.
        List tradeRecords = detailTable.queryOrdered("symbol=?", new String[]{wCommodityId}, "date asc,timestamp asc");
        List related = new ArrayList();
        List writeBack = new ArrayList();
        iLength = tradeRecords.size();
        double UR = 0D;//average sell price
        double RP = 0D;//average cost of the sold volume
        double UC = 0D;//total sell amount
        int UV = 0;//Unrealized Volume
        int RV = 0;//Realized Volume
        int TV = 0;
        Boolean sort = false;
        double UP;//Unrealized Price
        if(iLength>0){
            boolean blnFirstBuy = true;
            UP = 0D;
            int TR = 0;
            for (int i = 0; i < iLength; i++) {
              TradeRecord tradeRecord = (TradeRecord)tradeRecords.get(i);
              int Volume = tradeRecord.getVolume();
              double Price = tradeRecord.getPrice();
              tradeRecord.getDate();
              TradeType _Type = tradeRecord.getType();
              tradeRecord.getTimestamp();
              switch (_Type) {
                // Each buy becomes a lot in related and folds into the running average, e.g. 10 at
                // 20 then 10 at 30 gives UV 20 and UP (20*10 + 30*10)/20 = 25.
                case Buy:
                  related.add(tradeRecord);
                  TV += Volume;
                  if (blnFirstBuy) {
                    blnFirstBuy = false;
                    UV = Volume;
                    UP = Price;
                  } else {
                    UV += Volume;
                    UP = ((UP * (UV - Volume)) + (Price * Volume)) / UV;
                  }
                  break;
                case Sell: {
                  // Open volume never goes below 0, even when a sell exceeds what was bought.
                  UV = UV >= Volume ? UV - Volume : 0;
                  if (related.size() > 1) {
                    // The lot order after this sort decides which lots a sell consumes first.
                    Collections.sort(related, new AscendingStockComparator(this));
                  }
                  int newRV = RV + Volume;
                  TR = TR + Volume;
                  // A sell with no open lot still adds to RV and UC but leaves RP and UP
                  // unchanged.
                  if (related.size() > 0) {
                    TradeRecordImpl tradeRecordk = (TradeRecordImpl) related.get(0);
                    int int_k_Volume = tradeRecordk.getVolume();
                    double k_Price = tradeRecordk.getPrice();
                    // The first lot covers the sell: it is shrunk in place or removed when
                    // emptied, RP becomes the volume-weighted average cost of all volume sold so
                    // far, and UP is recomputed from the lots left.
                    if (int_k_Volume >= Volume) {
                      int restVolume = int_k_Volume - Volume;
                      if (restVolume == 0) {
                        related.remove(0);
                      } else {
                        tradeRecordk.setVolume(restVolume);
                        related.remove(0);
                        related.add(0, tradeRecordk);
                      }
                      RP = ( Volume*k_Price + RV*RP )/(Volume+RV);
                      double ttotalCost = 0D;
                      int ttotalVolume = 0;
                      if (related.size() > 0) {
                        for (int j = 0; j < related.size(); j++) {
                          com.quadetec.android.quadetec.data.portfolio.TradeRecord trade = (com.quadetec.android.quadetec.data.portfolio.TradeRecord)related.get(j);
                          int tVolume = trade.getVolume();
                          ttotalCost += trade.getPrice() * tVolume;
                          ttotalVolume += tVolume;
                        }
                      }
                      if(ttotalVolume!= 0){
                          UP = ttotalCost/ttotalVolume;
                      }
                    } else {
                      // the first lot is not enough, the rest is taken from the following lots
                      int tmpVolume = Volume-int_k_Volume;
                      related.remove(0);
                      double ttotalCost = 0D;
                      if (related.size() > 0) {
                        int ttotalVolume = 0;
                        while (related.size() > 0) {
                          TradeRecordImpl nextRecord = (TradeRecordImpl) related.get(0);
                          int next_Volume = nextRecord.getVolume();
                          double next_Price = nextRecord.getPrice();
                          ttotalVolume += next_Volume;
                          // Stops at the lot that completes the sell; that lot keeps the excess
                          // and only the used part adds to the cost.
                          if (ttotalVolume >= tmpVolume) {
                            int ExcessVolume = ttotalVolume - tmpVolume;
                            if (ExcessVolume == 0) {
                              related.remove(0);
                            } else {
                              nextRecord.setVolume(ExcessVolume);
                              related.remove(0);
                              related.add(0, nextRecord);
                            }
                            ttotalCost += ((next_Volume - ExcessVolume) * next_Price);
                            break;
                          }
                          // A fully used lot adds its whole cost and is dropped; if the lots run
                          // out first, only their cost is counted while RP below still divides by
                          // the whole sold volume.
                          ttotalCost += (next_Price * next_Volume);
                          related.remove(0);
                        }
                      }
                      RP = (int_k_Volume * k_Price + ttotalCost + RV * RP) / (Volume + RV);
                      double ttotalCost2 = 0D;
                      int ttotalVolume2 = 0;
                      if (related.size() > 0) {
                        for (int j = 0; j < related.size(); j++) {
                          com.quadetec.android.quadetec.data.portfolio.TradeRecord trade = (com.quadetec.android.quadetec.data.portfolio.TradeRecord)related.get(j);
                          int tVolume = trade.getVolume();
                          ttotalCost2 += trade.getPrice() * tVolume;
                          ttotalVolume2 += tVolume;
                        }
                      }
                      // UP keeps its previous value when no lot is left.
                      if(ttotalVolume2!= 0){
                        UP = ttotalCost2/ttotalVolume2;
                      }
                    }
                  }
                  // UC and RV count every sell, matched or not.
                  UC = Volume * Price + UC;
                  RV = newRV;
                  break;
                }
                default:
                  break;
              }
            }//for (int i = 0; i < iLength; i++) {
            // UR is the average sell price, 0 when nothing was sold.
            if (RV == 0) {
              UR = 0D;
            } else {
              UR = UC / RV;
            }
          }else{
            RV = 0;
            UV = 0;
            UP = 0D;
          }
        // Insert or update depending on whether summaries held the symbol before this call.
        if(!blnFlag){
          summaryTable.insertPosition(wCommodityId, UV, UP, RV, RP, UR);
        }else{
          summaryTable.updatePosition(wCommodityId, UV, UP, RV, RP, UR);
        }

        // Writes the same values again through a hasSymbol check, so the row holds them either
        // way.
        updateSummary(summaryTable, wCommodityId, UV, UP, RV, RP, UR);
        //Refresh Commodity Holder
        NumberFormats.formatInteger(buyCash);
        Commodity.cacheHolder.get(wCommodityId);
        
        // When no volume remains open, the symbol's action-plan conditions for this side are
        // cleared.
        if(UV<=0)
          Q98_ActionPlan.clearConditions(wCommodityId, null, Quadetec.getActiveActivity(), shortOrlong);
        
        // Zeroes the volume setting this signal type consumed, so a later signal of the same type
        // reads 0 unless the setting is written again; the prefix follows isSave.
        if(type == 0){
          SharedPreferences.Editor editor = prefs.edit();
          if(isSave)
              editor.putInt("volume_prePrice"+(shortOrlongi==0?"0":"1")+wCommodityId, 0).commit();
          else
              editor.putInt("m_volume_prePrice"+(shortOrlongi==0?"0":"1")+wCommodityId, 0).commit();
        }else if(type == 4){
          SharedPreferences.Editor editor = prefs.edit();
          if(isSave)
              editor.putInt("volume_painStopValue"+(shortOrlongi==0?"0":"1")+wCommodityId, 0).commit();
          else
              editor.putInt("m_volume_painStopValue"+(shortOrlongi==0?"0":"1")+wCommodityId, 0).commit();
        }else if(type == 5){
          if(isBuy){
            SharedPreferences.Editor editor = prefs.edit();
            if(isSave)
                editor.putInt("volume_painBullish"+(shortOrlongi==0?"0":"1")+wCommodityId, 0).commit();
            else
            	editor.putInt("m_volume_painBullish"+(shortOrlongi==0?"0":"1")+wCommodityId, 0).commit();
          }else{
            // For a closing order the '_out' volume is zeroed only when the sell type is 0;
            // percentage and whole-holding settings stay for later sells.
            if(sl==0){
              SharedPreferences.Editor editor = prefs.edit();
              if(isSave)
            	  editor.putInt("volume_painBullish_out"+(shortOrlongi==0?"0":"1")+wCommodityId, 0).commit();
              else
            	  editor.putInt("m_volume_painBullish_out"+(shortOrlongi==0?"0":"1")+wCommodityId, 0).commit();
            }
          }
        }
        if(type == 7){
          if(sl==0){
            SharedPreferences.Editor editor = prefs.edit();
            if(isSave)
            	editor.putInt("volume_prePrice_out"+(shortOrlongi==0?"0":"1")+wCommodityId, 0).commit();
            else
            	editor.putInt("m_volume_prePrice_out"+(shortOrlongi==0?"0":"1")+wCommodityId, 0).commit();
        	  }
          }
        if(type == 1){
          SharedPreferences.Editor editor = prefs.edit();
          if(isSave)
              editor.putInt("volume_Loss"+(shortOrlongi==0?"0":"1")+wCommodityId, 0).commit();
          else
              editor.putInt("m_volume_Loss"+(shortOrlongi==0?"0":"1")+wCommodityId, 0).commit();
          
        }
        if(type == 2){
          SharedPreferences.Editor editor = prefs.edit();
          if(isSave)
              editor.putInt("volume_Profit"+(shortOrlongi==0?"0":"1")+wCommodityId, 0).commit();
          else
              editor.putInt("m_volume_Profit"+(shortOrlongi==0?"0":"1")+wCommodityId, 0).commit();
          
        }
        if(type == 3){
          SharedPreferences.Editor editor = prefs.edit();
          if(isSave)
              editor.putInt("volume_painGainValue"+(shortOrlongi==0?"0":"1")+wCommodityId, 0).commit();
          else
              editor.putInt("m_volume_painGainValue"+(shortOrlongi==0?"0":"1")+wCommodityId, 0).commit();
          
        }
        if(type == 6){
          if(isBuy){
            SharedPreferences.Editor editor = prefs.edit();
            if(isSave)
                editor.putInt("volume_painBearish"+(shortOrlongi==0?"0":"1")+wCommodityId, 0).commit();
            else
                editor.putInt("m_volume_painBearish"+(shortOrlongi==0?"0":"1")+wCommodityId, 0).commit();
          }else{
            if(sl==0){
              SharedPreferences.Editor editor = prefs.edit();
              if(isSave)
                  editor.putInt("volume_painBearish_out"+(shortOrlongi==0?"0":"1")+wCommodityId, 0).commit();
              else
                  editor.putInt("m_volume_painBearish_out"+(shortOrlongi==0?"0":"1")+wCommodityId, 0).commit();
            }
          }
        }
        // For live entries of types 0, 4 and 5 on the long side, today's packed date is stored
        // under a '_tradeDay' key; the short side does this for types 0, 3 and 6.
        if(isSave&&(type==0||type==4||type==5)){//紀錄每次進場的報酬正確時間
          Calendar cal = Calendar.getInstance();
          int month = cal.get(Calendar.MONTH)+1;
          int year = cal.get(Calendar.YEAR);
          // Same packing as updateToday, from a fresh Calendar.
          int xxdate = AppUtil.packDate(year, month, cal.get(Calendar.DAY_OF_MONTH));
          if(type==0){
              SharedPreferences.Editor editor = prefs.edit();
              editor.putInt("volume_prePrice_tradeDay"+(shortOrlongi==0?"0":"1")+wCommodityId, xxdate).commit();
          }
          if(type==4){
              SharedPreferences.Editor editor = prefs.edit();
              editor.putInt("volume_painStopValue_tradeDay"+(shortOrlongi==0?"0":"1")+wCommodityId, xxdate).commit();
          }
          if(type==5){
              SharedPreferences.Editor editor = prefs.edit();
              editor.putInt("volume_painBullish_tradeDay"+(shortOrlongi==0?"0":"1")+wCommodityId, xxdate).commit();
          }
        }
        // Passes an empty string to the static callback, if one is set, after the order is
        // recorded.
        notifyEmpty();
        return true;
      }//Long
      else if (shortOrlongi == 1) { 
        //Short
        Double fltBuyCash;
        // Same Taiwan factor of 1000 as the long side.
        if(Quadetec.isTaiwanMarket()){
          fltBuyCash = iOrder * fltPrice*1000;
        }else{
          fltBuyCash = iOrder * fltPrice;
        }
        if (iLength > 0) {
          for (int i = 0; i < iLength; i++) {
            com.quadetec.android.quadetec.data.portfolio.PositionRecord summaryData = (com.quadetec.android.quadetec.data.portfolio.PositionRecord)summaries.get(i);   
            String key = summaryData.getSymbol();
            if (key.equals(wCommodityId)) {
              summaryData.getUnrealizedVolume();
            }
          }
        }//update
      	// On the short side the cash check applies when isBuy is false.
      	if(fltBuyCash>unrealizedProfitLoss&&!isBuy)
        {
          active = false;
          return false;
        }
        else{
          // Same add-and-trim step as the long side.
          detailTable.addTrade(today, wCommodityId, TradeType.valueOf(A5[a5i]), iOrder, fltPrice);
          List temp = detailTable.query("symbol=?", new String[]{wCommodityId});
          if(temp.size()>=30){
            long oldestTimestamp = ((TradeRecord)temp.get(0)).getTimestamp();
            detailTable.deleteByTimestamp(oldestTimestamp);
          }
          // Replays the symbol's history with short entries as lots and covers matched against
          // them.
          List tradeRecords = detailTable.queryOrdered("symbol=?", new String[]{wCommodityId}, "date asc,timestamp asc");
          List related = new ArrayList();
          List writeBack = new ArrayList();
          iLength = tradeRecords.size();
          double CV = 0D; // Cover Average
          double RP = 0D; // average short price of the covered volume
          double UC = 0D; // total cover amount
          double UR = 0D; // Unrealized Price
          int UV = 0; // Unrealized Volume
          int RV = 0; //Cover Volume
          int TR = 0;
          if(iLength>0){
              boolean blnFirstCover = true;
              int TV = 0;
              for (int i = 0; i < iLength; i++) {
                TradeRecord tradeRecord = (TradeRecord) tradeRecords.get(i);
                int Volume = tradeRecord.getVolume();
                double Price = tradeRecord.getPrice();
                tradeRecord.getDate();
                Long Timestamp = tradeRecord.getTimestamp();
                TradeType _Type = tradeRecord.getType();
                switch (_Type) {
                  case Short:
                    // Each short entry is a lot and updates UR, the volume-weighted average entry
                    // price of open volume.
                    related.add(tradeRecord);
                    TV += Volume;
                    if (blnFirstCover) {
                      blnFirstCover = false;
                      UV = Volume;
                      UR = Price;
                    } else {
                      UV += Volume;
                      UR = ((UR * (UV - Volume)) + (Price * Volume)) / UV;
                    }
                    break;

                  case Cover: {
                    UV = UV >= Volume ? UV - Volume : 0;
                    if (related.size() > 1) {
                      // Covers consume lots in the order given by DescendingStockComparator.
                      Collections.sort(related, new DescendingStockComparator(this));
                    }
                    int newRV = RV + Volume;
                    TR = TR + Volume;
                    if (related.size() > 0) {
                      TradeRecordImpl tradeRecordk = (TradeRecordImpl) related.get(0);
                      int int_k_Volume = tradeRecordk.getVolume();
                      double k_Price = tradeRecordk.getPrice();
                      // Same matching as the long side: RP is the average entry price of covered
                      // volume and UR the average of the lots still open.
                      if (int_k_Volume >= Volume) {
                        int restVolume = int_k_Volume - Volume;
                        if (restVolume == 0) {
                          related.remove(0);
                        } else {
                          tradeRecordk.setVolume(restVolume);
                          related.remove(0);
                          related.add(0, tradeRecordk);
                        }
                        RP = ( Volume*k_Price + RV*RP )/(Volume+RV);
                        double ttotalCost = 0D;
                        int ttotalVolume = 0;
                        if (related.size() > 0) {
                          for (int j = 0; j < related.size(); j++) {
                            com.quadetec.android.quadetec.data.portfolio.TradeRecord trade = (com.quadetec.android.quadetec.data.portfolio.TradeRecord)related.get(j);
                            int tVolume = trade.getVolume();
                            ttotalCost += trade.getPrice() * tVolume;
                            ttotalVolume += tVolume;
                          }
                        }
                        if(ttotalVolume!= 0){
                            UR = ttotalCost/ttotalVolume;
                        }
                      } else {
                        // the first lot is not enough, the rest is taken from the following lots
                        int tmpVolume = Volume-int_k_Volume;
                        related.remove(0);
                        double ttotalCost = 0D;
                        if (related.size() > 0) {
                          int ttotalVolume = 0;
                          while (related.size() > 0) {
                            TradeRecordImpl nextRecord = (TradeRecordImpl) related.get(0);
                            int next_Volume = nextRecord.getVolume();
                            double next_Price = nextRecord.getPrice();
                            ttotalVolume += next_Volume;
                            if (ttotalVolume >= tmpVolume) {
                              int ExcessVolume = ttotalVolume - tmpVolume;
                              if (ExcessVolume == 0) {
                                related.remove(0);
                              } else {
                                nextRecord.setVolume(ExcessVolume);
                                related.remove(0);
                                related.add(0, nextRecord);
                              }
                              ttotalCost += ((next_Volume - ExcessVolume) * next_Price);
                              break;
                            }
                            ttotalCost += (next_Price * next_Volume);
                            related.remove(0);
                          }
                        }
                        RP = (int_k_Volume * k_Price + ttotalCost + RV * RP) / (Volume + RV);
                        double ttotalCost2 = 0D;
                        int ttotalVolume2 = 0;
                        if (related.size() > 0) {
                          for (int j = 0; j < related.size(); j++) {
                            com.quadetec.android.quadetec.data.portfolio.TradeRecord trade = (com.quadetec.android.quadetec.data.portfolio.TradeRecord)related.get(j);
                            int tVolume = trade.getVolume();
                            ttotalCost2 += trade.getPrice() * tVolume;
                            ttotalVolume2 += tVolume;
                          }
                        }
                        if(ttotalVolume2!= 0){
                          UR = ttotalCost2/ttotalVolume2;
                        }
                      }
                    }
                    UC = Volume * Price + UC;
                    RV = newRV;
                    break;
                  }
                  default:
                    break;
                }
              }
              // CV is the average cover price, 0 when nothing was covered.
              if (RV == 0) {
                CV = 0D;
              } else {
                CV = UC / RV;
              }
          }else{
            UV = 0;
            RV = 0;
            UR = 0D;
            RP = 0D;
          }
        // Only the upsert is used on this side; UR goes where the long side stores UP, and CV
        // where it stores UR.
        updateSummary(summaryTable, wCommodityId, UV, UR, RV, RP, CV);
        if(UV<=0)
          Q98_ActionPlan.clearConditions(wCommodityId, null, Quadetec.getActiveActivity(), shortOrlong);
        if(type == 7){
          if(sl==0){
            SharedPreferences.Editor editor = prefs.edit();
            if(isSave)
                editor.putInt("volume_prePrice_out"+(shortOrlongi==0?"0":"1")+wCommodityId, 0).commit();
            else
                editor.putInt("m_volume_prePrice_out"+(shortOrlongi==0?"0":"1")+wCommodityId, 0).commit();
          }
        }
        if(type == 0){
          SharedPreferences.Editor editor = prefs.edit();
          if(isSave)
              editor.putInt("volume_prePrice"+(shortOrlongi==0?"0":"1")+wCommodityId, 0).commit();
          else
              editor.putInt("m_volume_prePrice"+(shortOrlongi==0?"0":"1")+wCommodityId, 0).commit();
        }
        if(type == 3){
          SharedPreferences.Editor editor = prefs.edit();
          if(isSave)
              editor.putInt("volume_painGainValue"+(shortOrlongi==0?"0":"1")+wCommodityId, 0).commit();
          else
              editor.putInt("m_volume_painGainValue"+(shortOrlongi==0?"0":"1")+wCommodityId, 0).commit();
          
        }
        if(type == 6){
          if(isBuy){
            SharedPreferences.Editor editor = prefs.edit();
            if(isSave)
                editor.putInt("volume_painBearish"+(shortOrlongi==0?"0":"1")+wCommodityId, 0).commit();
            else
                editor.putInt("m_volume_painBearish"+(shortOrlongi==0?"0":"1")+wCommodityId, 0).commit();
          }else{
            if(sl==0){
              SharedPreferences.Editor editor = prefs.edit();
              if(isSave)
                  editor.putInt("volume_painBearish_out"+(shortOrlongi==0?"0":"1")+wCommodityId, 0).commit();
              else
                  editor.putInt("m_volume_painBearish_out"+(shortOrlongi==0?"0":"1")+wCommodityId, 0).commit();
            }
          }
        }
        if(type == 1){
          SharedPreferences.Editor editor = prefs.edit();
          if(isSave)
              editor.putInt("volume_Loss"+(shortOrlongi==0?"0":"1")+wCommodityId, 0).commit();
          else
              editor.putInt("m_volume_Loss"+(shortOrlongi==0?"0":"1")+wCommodityId, 0).commit();
          
        }
        if(type == 2){
          SharedPreferences.Editor editor = prefs.edit();
          if(isSave)
              editor.putInt("volume_Profit"+(shortOrlongi==0?"0":"1")+wCommodityId, 0).commit();
          else
              editor.putInt("m_volume_Profit"+(shortOrlongi==0?"0":"1")+wCommodityId, 0).commit();
          
        }
        if(type == 4){
          SharedPreferences.Editor editor = prefs.edit();
          if(isSave)
              editor.putInt("volume_painStopValue"+(shortOrlongi==0?"0":"1")+wCommodityId, 0).commit();
          else
              editor.putInt("m_volume_painStopValue"+(shortOrlongi==0?"0":"1")+wCommodityId, 0).commit();
        }
        if(type == 5){
          if(isBuy){
            SharedPreferences.Editor editor = prefs.edit();
            if(isSave)
                editor.putInt("volume_painBullish"+(shortOrlongi==0?"0":"1")+wCommodityId, 0).commit();
            else
                editor.putInt("m_volume_painBullish"+(shortOrlongi==0?"0":"1")+wCommodityId, 0).commit();
          }else{
            if(sl==0){
              SharedPreferences.Editor editor = prefs.edit();
              if(isSave)
                editor.putInt("volume_painBullish_out"+(shortOrlongi==0?"0":"1")+wCommodityId, 0).commit();
              else
                editor.putInt("m_volume_painBullish_out"+(shortOrlongi==0?"0":"1")+wCommodityId, 0).commit();
            }
          }
        }
        if(isSave&&(type==0||type==3||type==6)){//紀錄每次進場的報酬正確時間
          Calendar cal = Calendar.getInstance();
          int month = cal.get(Calendar.MONTH)+1;
          int year = cal.get(Calendar.YEAR);
          int xxdate = AppUtil.packDate(year, month, cal.get(Calendar.DAY_OF_MONTH));
          if(type==0){
              SharedPreferences.Editor editor = prefs.edit();
              editor.putInt("volume_prePrice_tradeDay"+(shortOrlongi==0?"0":"1")+wCommodityId, xxdate).commit();
          }
          if(type==3){
              SharedPreferences.Editor editor = prefs.edit();
              editor.putInt("volume_painGainValue_tradeDay"+(shortOrlongi==0?"0":"1")+wCommodityId, xxdate).commit();
          }
          if(type==6){
              SharedPreferences.Editor editor = prefs.edit();
              editor.putInt("volume_painBearish_tradeDay"+(shortOrlongi==0?"0":"1")+wCommodityId, xxdate).commit();
          }
        }
        // Same empty-string callback as the long side.
        notifyEmpty();
        return true;
        }//else{

      }// Short
    }//if (iOrder >0 )
    // Reached when iOrder is 0 or less.
    return false;
  }//applyOrder
  
  /**
   * Reads the sell-type setting with its own preference handle; keys use 'selltype_' for live and
   * 'm_selltype_' for simulated orders, then the side digit and commodity id. Type 0 and any value
   * outside 1 to 7 return 0, so recordOrder's type -1 always yields 0. Only the live branch
   * separates the '_out' keys of types 5 and 6 for closing orders.
   */
  public int getSellType(String commoid,int type,boolean isSave,boolean k_shortlong,boolean k_isbuy){
    final SharedPreferences prefs = Quadetec.getActiveActivity().getSharedPreferences("q98_auto_trade", MODE_PRIVATE);
    int sl = 0;
    if(isSave){//回報酬時
      if(type==1){
          sl = prefs.getInt("selltype_Loss"+(k_shortlong?"0":"1")+commoid, 0);
      }
      else if(type==2){
          sl = prefs.getInt("selltype_Profit"+(k_shortlong?"0":"1")+commoid, 0);
      }
      else if(type==3){
          sl = prefs.getInt("selltype_painGainValue"+(k_shortlong?"0":"1")+commoid, 0);
      }
      else if(type==4){
          sl = prefs.getInt("selltype_painStopValue"+(k_shortlong?"0":"1")+commoid, 0);
      }
      else if(type==5){
        if(k_isbuy)
          sl =  prefs.getInt("selltype_painBullish"+(k_shortlong?"0":"1")+commoid, 0);  
        else
          sl =  prefs.getInt("selltype_painBullish_out"+(k_shortlong?"0":"1")+commoid, 0);
      }
      else if(type==6){
        if(k_isbuy)
          sl =  prefs.getInt("selltype_painBearish"+(k_shortlong?"0":"1")+commoid, 0);
        else
          sl =  prefs.getInt("selltype_painBearish_out"+(k_shortlong?"0":"1")+commoid, 0);
      }
      else if(type==7){
          sl =  prefs.getInt("selltype_prePrice_out"+(k_shortlong?"0":"1")+commoid, 0);
      }
    }else{//模擬下單
      if(type==1){
          sl = prefs.getInt("m_selltype_Loss"+(k_shortlong?"0":"1")+commoid, 0);
      }
      else if(type==2){
          sl = prefs.getInt("m_selltype_Profit"+(k_shortlong?"0":"1")+commoid, 0);
      }
      else if(type==3){
          sl = prefs.getInt("m_selltype_painGainValue"+(k_shortlong?"0":"1")+commoid, 0);
      }
      else if(type==4){
          sl = prefs.getInt("m_selltype_painStopValue"+(k_shortlong?"0":"1")+commoid, 0);
      }
      else if(type==5){
         sl =  prefs.getInt("m_selltype_painBullish"+(k_shortlong?"0":"1")+commoid, 0);
      }
      else if(type==6){
         sl =  prefs.getInt("m_selltype_painBearish"+(k_shortlong?"0":"1")+commoid, 0);
      }
      else if(type==7){
          sl =  prefs.getInt("m_selltype_prePrice_out"+(k_shortlong?"0":"1")+commoid, 0);
        }
    }
    return sl;
  }
  
  // total of the cash records up to endDate
  long getCashTotal(final int endDate, int i){
    long dbVolume =0;
    detailTable = new com.quadetec.android.quadetec.data.portfolio.TradeDetailStore(Quadetec.getAppContext(), "stockmanage_details", i);  
    List temp1 = (ArrayList) detailTable.query("type = ? and date <= ?", new String[] {
        "Cash", String.valueOf(endDate) });
    if (temp1.size() > 0) {
      Iterator itr = temp1.iterator();
      while (itr.hasNext()) {
        TradeRecordImpl trade = (TradeRecordImpl) itr.next();
        double d3 = trade.getPrice();
        dbVolume += Double.valueOf(d3).longValue();
      }
    }
    return dbVolume;
  }  
  
  
  /**
   * Calendar.MONTH is zero-based, hence the +1 before packing.
   */
  private void updateToday() {
    final Calendar date = Calendar.getInstance();
    final int year = date.get(Calendar.YEAR);
    final int month = date.get(Calendar.MONTH) + 1;
    today = AppUtil.packDate(year, month, date
        .get(Calendar.DAY_OF_MONTH));
  }
      
  /**
   * Returns the formatted balance for the trades up to a specified date and
   * stores its value in {@code unrealizedProfitLoss}.
   * 
   * @param  context The context used to open the summary table.
   * @param  date The summary date.
   * @param  tableName The SQLite table name where trade records are stored.
   * @param  shortOrlong 0 for long, 1 for short.
   * @param  k_commodityId The commodity whose holding volume is counted.
   * @return The formatted balance for the trades up to the specified date.
   */
  public String buildSummary(Context context, final int date,
      String tableName,int shortOrlong,String k_commodityId) {//計算現股部位結構內資產
    // holdingVolume counts only k_commodityId, while the balance covers every symbol in the
    // summary store.
    long dbVolume =0;
    double nHoldingValue;
    double nRealizedProfitLoss;
    // Side 0: holding is Buy minus Sell volume up to date.
    if(shortOrlong==0){//Long
      TradeDetailStore detailTable = new TradeDetailStore(Quadetec.getAppContext(), tableName, shortOrlong);
      List temp = detailTable.queryOrdered("symbol=? and date<=?", new String[] { k_commodityId, String.valueOf(date) }, "date asc,timestamp asc");
      int iLength = temp.size();
      int int_stockvolume = 0;
      for(int i=0;i<iLength;i++){
        String settype = ((TradeRecord)temp.get(i)).getType().toString();        
        int volume = ((TradeRecord)temp.get(i)).getVolume();
        if(settype.equals("Buy")){
          int_stockvolume = int_stockvolume + volume;
        }
        else if(settype.equals("Sell")){
          int_stockvolume = int_stockvolume - volume;            
        }
      }
      holdingVolume = int_stockvolume;//For帳務結構數目
      // Also reassigns detailTable as a side effect.
      dbVolume = getCashTotal(date,shortOrlong);      
      // Non-cash trades of every symbol, replayed per summary row below.
      List tradeRecords = detailTable.queryOrdered("date<=? and type != ?", new String[]{String.valueOf(date), "Cash"}, "date asc,timestamp asc");
      int rLength = tradeRecords.size();
      nRealizedProfitLoss = 0D;
      nHoldingValue = 0D;
      List temp1 = new PositionStore(context, "stockmanage_sum", shortOrlong).loadAll();
      int iL = temp1.size();
      // With no trades or no summary rows both totals stay 0.
      if(rLength>0&&iL>0){
        for (int k = 0; k < iL; k++) {
          double UP = 0D;//Unrealized Price
          double RP = 0D;//average cost of the sold volume
          double UC = 0D;//total sell amount
          int UV = 0;//Unrealized Volume
          int RV = 0;//Realized Volume
          String CmoName = ((Position)temp1.get(k)).getSymbol();
          boolean blnFirstPrint = true;
          List related = new ArrayList();
          if(related.size()>0){
            related.clear();
          }
          double SP = 0D;//average sell price
          // The full list is filtered to this symbol on each pass, so the work grows with rows
          // times trades.
          for (int i = 0; i < rLength; i++) {
            TradeRecord tradeRecord = (TradeRecord)tradeRecords.get(i);
            if(CmoName.equals(tradeRecord.getSymbol()))
            {
              int Volume = tradeRecord.getVolume();
              double Price = tradeRecord.getPrice();
              tradeRecord.getDate();
              TradeType _Type = tradeRecord.getType();
              tradeRecord.getTimestamp();
              switch (_Type){
              case Buy:
                related.add(tradeRecord);
                if (blnFirstPrint) {
                  blnFirstPrint = false;
                  UV = Volume;
                  UP = Price;
                } else {
                  UV += Volume;
                  UP = ((UP * (UV - Volume)) + (Price * Volume)) / UV;
                }
                break;
              case Sell: {
                UV = UV >= Volume ? UV - Volume : 0;
                if (related.size() > 1) {
                  // This replay sorts with DescendingStockComparatorAlt, while applyOrder's long
                  // replay sorts with AscendingStockComparator.
                  Collections.sort(related, new DescendingStockComparatorAlt(this));
                }
                int newRV = RV + Volume;
                if (related.size() > 0) {
                  TradeRecordImpl _tradeRecord = (TradeRecordImpl) related.get(0);
                  int int_Volume = _tradeRecord.getVolume();
                  double int_Price = _tradeRecord.getPrice();
                  if (int_Volume >= Volume) {
                    int restVolume = int_Volume - Volume;//相減後剩下可賣單子數
                    if (restVolume == 0) {
                      related.remove(0);
                    } else {
                      _tradeRecord.setVolume(restVolume);//把相減後剩下的單子存回plan
                      related.remove(0);
                      related.add(0, _tradeRecord);
                    }
                    // RP is the weighted average cost of sold volume, as in applyOrder.
                    RP = ( Volume*int_Price + RV*RP )/(Volume+RV);
                    double totalCost = 0D;
                    int totalVolume = 0;
                    if (related.size() > 0) {
                      for (int j = 0; j < related.size(); j++) {
                        TradeRecord _trade = (TradeRecord)related.get(j);
                        int _tVolume = _trade.getVolume();
                        totalCost += _trade.getPrice() * _tVolume;
                        totalVolume += _tVolume;
                      }
                    }
                    if (totalVolume != 0) {
                      UP = totalCost/totalVolume;
                    }
                  }else {
                    // the first lot is not enough, the rest is taken from the following lots
                    int tmpVolume = Volume-int_Volume;
                    related.remove(0);
                    double ttotalCost = 0D;
                    if (related.size() > 0) {
                      int ttotalVolume = 0;
                      while (related.size() > 0) {
                        TradeRecordImpl nextRecord = (TradeRecordImpl) related.get(0);
                        int next_Volume = nextRecord.getVolume();
                        double next_Price = nextRecord.getPrice();
                        ttotalVolume += next_Volume;
                        if (ttotalVolume >= tmpVolume) {
                          int ExcessVolume = ttotalVolume - tmpVolume;
                          if (ExcessVolume == 0) {
                            related.remove(0);
                          } else {
                            nextRecord.setVolume(ExcessVolume);
                            related.remove(0);
                            related.add(0, nextRecord);
                          }
                          ttotalCost += ((next_Volume - ExcessVolume) * next_Price);
                          break;
                        }
                        ttotalCost += (next_Price * next_Volume);
                        related.remove(0);
                      }
                    }
                    RP = (int_Volume * int_Price + ttotalCost + RV * RP) / (Volume + RV);
                    double _totalCost = 0D;
                    int _totalVolume = 0;
                    if (related.size() > 0) {
                      for (int j = 0; j < related.size(); j++) {
                        TradeRecord _trade = (TradeRecord)related.get(j);
                        int _tVolume = _trade.getVolume();
                        _totalCost += _trade.getPrice() * _tVolume;
                        _totalVolume += _tVolume;
                      }
                    }
                    if (_totalVolume != 0) {
                      UP = _totalCost/_totalVolume;
                    }
                  }
                }
                UC = Volume * Price + UC;
                RV = newRV;
                break;
              }
              default:
                break;
              }
            }//同一個商品
            // Recomputed after every record of any symbol, so its final value is UC/RV.
            SP = RV == 0 ? 0D : UC / RV;
          }//一個個Record執行
          // Realized result is (average sell - average cost) times sold volume, e.g. selling 15 at
          // 40 against RP 23.33 adds 250; open value adds UV times UP.
          nRealizedProfitLoss += (SP - RP) * RV;
          nHoldingValue += UV * UP;
        }
      }else{
        nHoldingValue = 0D;
        nRealizedProfitLoss = 0D;
      }
    }else if(shortOrlong==1){//Short
      TradeDetailStore detailTable = new TradeDetailStore(Quadetec.getAppContext(), tableName, shortOrlong);
      List temp = detailTable.queryOrdered("symbol=? and date<=?", new String[] { k_commodityId, String.valueOf(date) }, "date asc,timestamp asc");
      int int_stockvolume = 0;
      int iLength = temp.size();
      for(int i=0;i<iLength;i++){
        String settype = ((TradeRecord)temp.get(i)).getType().toString();        
        int volume = ((TradeRecord)temp.get(i)).getVolume();
        // Side 1: holding is Short minus Cover volume up to date.
        if(settype.equals("Short")){
          int_stockvolume = int_stockvolume + volume;
        }
        else if(settype.equals("Cover")){
          int_stockvolume = int_stockvolume - volume;            
        }
      }
      holdingVolume = int_stockvolume;//For帳務結構數目
      dbVolume = getCashTotal(date,shortOrlong);
      List tradeRecords = detailTable.queryOrdered("date<=? and type !=?", new String[]{String.valueOf(date), "Cash"}, "date asc,timestamp asc");
      int rLength = tradeRecords.size();
      nRealizedProfitLoss = 0D;
      nHoldingValue = 0D;
      List temp1 = new PositionStore(context, "stockmanage_sum", shortOrlong).loadAll();
      if(rLength>0&&temp1.size()>0){
        for (int k = 0; k < temp1.size(); k++) {
          double UP = 0D;//Unrealized Price
          double SP = 0D;//average cover price
          double RP = 0D;//average short price of the covered volume
          double UC = 0D;//total cover amount
          int UV = 0;//Unrealized Volume
          int RV = 0;//Cover Volume
          boolean blnFirstPrint = true;
          String CmoName = ((Position)temp1.get(k)).getSymbol();
          List related = new ArrayList();
          if(related.size()>0){
            related.clear();
          }       
          for (int i = 0; i < rLength; i++) {
            TradeRecord tradeRecord = (TradeRecord)tradeRecords.get(i);
            if(CmoName.equals(tradeRecord.getSymbol()))
            {
              int Volume = tradeRecord.getVolume();
              double Price = tradeRecord.getPrice();
              tradeRecord.getDate();
              Long TimeStamp = tradeRecord.getTimestamp();
              TradeType _Type = tradeRecord.getType();
              switch (_Type)
              {
              case Short:
                related.add(tradeRecord);
                if (blnFirstPrint) {
                  blnFirstPrint = false;
                  UV = Volume;
                  UP = Price;
                } else {
                  UV += Volume;
                  UP = ((UP * (UV - Volume)) + (Price * Volume)) / UV;
                }
                break;
              case Cover: {
                UV = UV >= Volume ? UV - Volume : 0;
                if (related.size() > 1) {
                  // Covers match lots in the order given by AscendingStockComparatorAlt.
                  Collections.sort(related, new AscendingStockComparatorAlt(this));
                }
                int newRV = RV + Volume;
                if (related.size() > 0) {
                  TradeRecordImpl _tradeRecord = (TradeRecordImpl) related.get(0);
                  int int_Volume = _tradeRecord.getVolume();
                  double int_Price = _tradeRecord.getPrice();
                  if (int_Volume >= Volume) {
                    int restVolume = int_Volume - Volume;//相減後剩下可賣單子數
                    if (restVolume == 0) {
                      related.remove(0);
                    } else {
                      _tradeRecord.setVolume(restVolume);//把相減後剩下的單子存回plan
                      related.remove(0);
                      related.add(0, _tradeRecord);
                    }
                    // Same RP and UP update as the long replay.
                    RP = ( Volume*int_Price + RP*RV )/(Volume+RV);
                    double totalCost = 0D;
                    int totalVolume = 0;
                    if (related.size() > 0) {
                      for (int j = 0; j < related.size(); j++) {
                        TradeRecord _trade = (TradeRecord)related.get(j);
                        int _tVolume = _trade.getVolume();
                        totalCost += _trade.getPrice() * _tVolume;
                        totalVolume += _tVolume;
                      }
                    }
                    if (totalVolume != 0) {
                      UP = totalCost/totalVolume;
                    }
                  }else {
                    // the first lot is not enough, the rest is taken from the following lots
                    int tmpVolume = Volume-int_Volume;
                    related.remove(0);
                    double ttotalCost = 0D;
                    if (related.size() > 0) {
                      int ttotalVolume = 0;
                      while (related.size() > 0) {
                        TradeRecordImpl nextRecord = (TradeRecordImpl) related.get(0);
                        int next_Volume = nextRecord.getVolume();
                        double next_Price = nextRecord.getPrice();
                        ttotalVolume += next_Volume;
                        if (ttotalVolume >= tmpVolume) {
                          int ExcessVolume = ttotalVolume - tmpVolume;
                          if (ExcessVolume == 0) {
                            related.remove(0);
                          } else {
                            nextRecord.setVolume(ExcessVolume);
                            related.remove(0);
                            related.add(0, nextRecord);
                          }
                          ttotalCost += ((next_Volume - ExcessVolume) * next_Price);
                          break;
                        }
                        ttotalCost += (next_Price * next_Volume);
                        related.remove(0);
                      }
                    }
                    RP = (ttotalCost + int_Price * int_Volume + RP * RV) / (Volume + RV);
                    double _totalCost = 0D;
                    int _totalVolume = 0;
                    if (related.size() > 0) {
                      for (int j = 0; j < related.size(); j++) {
                        TradeRecord _trade = (TradeRecord)related.get(j);
                        int _tVolume = _trade.getVolume();
                        _totalCost += _trade.getPrice() * _tVolume;
                        _totalVolume += _tVolume;
                      }
                    }
                    if (_totalVolume != 0) {
                      UP = _totalCost/_totalVolume;
                    }
                  }
                }
                RV = newRV;
                UC += Volume * Price;
                break;
              }
              default:
                break;
              }
              // Computed inside the symbol check here, unlike the long loop; the final SP is the
              // same.
              SP = RV == 0 ? 0D : UC / RV;
            }//同一個商品
          }//一個個Record執行
          // Sign flipped for shorts: covering below the average entry price gives a positive
          // result, e.g. entries averaging 50 covered 10 at 45 add 50.
          nRealizedProfitLoss += -((SP - RP) * RV);
          nHoldingValue += UV * UP;
        }
      }else{
        nHoldingValue = 0D;
        nRealizedProfitLoss = 0D;
      }
    }else{
      nHoldingValue = 0D;
      nRealizedProfitLoss = 0D;
    }
    // Totals pass through the formatPrice text into BigDecimal, so the sum uses the formatted
    // values rather than the raw doubles.
    String cashText = NumberFormats.formatPrice((double) dbVolume, false);
    String profitText;
    // Taiwan market results are multiplied by 1000, as order cost is in applyOrder.
    if(Quadetec.isTaiwanMarket()){
      profitText = NumberFormats.formatPrice(1000.0 * nRealizedProfitLoss, false);
    }else{
      profitText = NumberFormats.formatPrice(nRealizedProfitLoss, false);
    }
    String holdingText = Quadetec.isTaiwanMarket()
        ? NumberFormats.formatPrice(nHoldingValue * 1000.0, false)
        : NumberFormats.formatPrice(nHoldingValue, false);
    final BigDecimal cash = new BigDecimal(cashText);
    final BigDecimal profit = new BigDecimal(profitText);
    final BigDecimal holding = new BigDecimal(holdingText);
    BigDecimal result = null;
    // Long balance: cash plus realized result minus the value of open holdings.
    if(shortOrlong==0){
      result = cash.add(profit).subtract(holding);
    }else if(shortOrlong==1){
      // For shorts in average-cost mode the open value is the sum of PortfolioView.calcOpenCost
      // over every position at this date and is subtracted; otherwise the holding value is added.
      if(PortfolioView.useAverageCost){
        List positions = new PositionStore(context, "stockmanage_sum", shortOrlong).loadAll();
        int size = positions.size();
        double marketValue = 0D;
        if(size>0){
          for(int j=0;j<size;j++){
            String valueText = NumberFormats.formatPrice(PortfolioView.calcOpenCost(context,
                shortOrlong, ((Position)positions.get(j)).getSymbol(), true, date), false);
            BigDecimal value = new BigDecimal(valueText);
            String sumText = String.valueOf(marketValue);
            // Each step adds through BigDecimal on the text forms and converts back to double.
            marketValue = Double.valueOf(value.add(new BigDecimal(sumText)).toString());
          }
        }
        String marketValueText = NumberFormats.formatPrice(marketValue, false);
        BigDecimal cash2 = new BigDecimal(cashText);
        BigDecimal profit2 = new BigDecimal(profitText);
        BigDecimal market = new BigDecimal(marketValueText);
        result = cash2.add(profit2).subtract(market);
      }else{
        result = cash.add(profit).add(holding);
      }
    }
    // Stored for the buy checks in the entry points and applyOrder.
    unrealizedProfitLoss = result.doubleValue();
    String dNumber = NumberFormats.formatPrice(unrealizedProfitLoss, false);
    // The '----' text from formatPrice is returned unchanged.
    if(!dNumber.equals("----")){
      double value = Double.valueOf(dNumber);
      DecimalFormat DF;
      // These patterns print no minus sign, because the negative subpattern repeats the positive
      // one; e.g. -1234.5 outside Taiwan becomes '1,234.50'. Callers here only test the text for
      // emptiness and take the sign from unrealizedProfitLoss.
      if(Quadetec.isTaiwanMarket()){
        DF=new DecimalFormat("#,##0;#,##0");
      }else if(Math.abs(value)<10000){
        DF=new DecimalFormat("#,##0.00;#,##0.00");
      }else{
        DF=new DecimalFormat("#,##0;#,##0");
      }
      dNumber = DF.format(Double.valueOf(dNumber));
    }
    return dNumber;
  }
  
  /**
   * Replaces the listener for every instance, since the field is static.
   */
  public static void setCallback(StringCallback callback) {
    AutoTradeService.callback = callback;
  }
  
  public static void notifyEmpty() {
    notifyListener("");
  }
  
  /**
   * Does nothing when no callback is set.
   */
  public static void notifyListener(String notificationText) {
    if (callback != null)
      callback.onResult(notificationText);
  }

  /**
   * Plays the default notification sound, builds a message from the signal type and side, merges
   * it with messages from the same minute, and starts notifyRunnable on a new thread with the
   * order details in notifyBundle.
   */
  private void showNotification(final String wCommodityId, final int type,final float fltPrice,final int iOrder,final boolean shortOrlong,final boolean  isBuy,final WatchlistItem watchlistItem) {
    final String acolon = appContext.getResources().getString(StringIds.Q98K_Auto_trade);
    final Uri alert = RingtoneManager
        .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    ringtone = RingtoneManager.getRingtone(appContext, alert);
    String message = "";
    WatchlistItem item = null;
    // Falls back to WiselyNotifySetting.itemMap when no item is passed; the message and bundle
    // below read the item's name and code.
    if(watchlistItem==null){
      item = WiselyNotifySetting.itemMap
          .get(wCommodityId);
    }else  
      item = watchlistItem;
    if (ringtone != null) {
      try {
        // Only NullPointerException is caught; it is logged and the message is still built.
        ringtone.play();
      } catch (NullPointerException e) {
        e.printStackTrace();
      }
    }
    String k_shortlong = "";
    String k_Price = "";
    // shortOrlong true uses buy/sell wording and the long target-price label; false uses
    // short/cover wording.
    if(shortOrlong){
      k_shortlong = isBuy?appContext.getResources().getString(StringIds.Q98K_Buy):appContext.getResources().getString(StringIds.Q98K_Sell);
      k_Price = appContext.getResources().getString(StringIds.Q98K_T_Target_P); 
    }else{
      k_shortlong = isBuy?appContext.getResources().getString(StringIds.Q98K_short):appContext.getResources().getString(StringIds.Q98K_cover);
      k_Price = appContext.getResources().getString(StringIds.Q98K_T_Target_P_s);
    }
    // Message is '(' + title + ' ' + signal label + ')' + action + ' ' + item name; types 0 and 7
    // both use the target-price label, and a type outside 0 to 7 leaves the message empty.
    if(type == 0){
      message = "("+acolon+" "+k_Price+")"+k_shortlong+" "+item.getName().toString();
    }
    else if(type == 1){
      message = "("+acolon+" "+appContext.getResources().getString(StringIds.Q98K_SL)+")"+k_shortlong+" "+item.getName().toString();
    }else if(type == 2){
      message = "("+acolon+" "+appContext.getResources().getString(StringIds.Q98K_SP)+")"+k_shortlong+" "+item.getName().toString();
    }
    else if(type == 3){
      message = "("+acolon+" "+appContext.getResources().getString(StringIds.PainActionTitle_high)+")"+k_shortlong+" "+item.getName().toString();
    }
    else if(type == 4){
      message = "("+acolon+" "+appContext.getResources().getString(StringIds.PainActionTitle_low)+")"+k_shortlong+" "+item.getName().toString();
    }
    else if(type == 5){
      message = "("+acolon+" "+appContext.getResources().getString(StringIds.PainActionTitle_more_high)+")"+k_shortlong+" "+item.getName().toString();
    }
    else if(type == 6){
      message = "("+acolon+" "+appContext.getResources().getString(StringIds.PainActionTitle_more_low)+")"+k_shortlong+" "+item.getName().toString();
    }
    else if(type == 7){
      message = "("+acolon+" "+k_Price+")"+k_shortlong+" "+item.getName().toString();
    }
    // Also stamps the item's notify time as a side effect.
    notifyText = formatTimestamp(item);    
    synchronized (notifyMessages){
    // Same minute text as the previous notification: the message is appended to a comma-separated
    // list unless its text already appears there; a new minute starts a fresh list.
    if (notifyText.equals(lastNotifyKey)){
      if (notifyMessages.equals("")) {
        notifyMessages = message;
      } else
        if (!notifyMessages.contains(message)) {
          notifyMessages += "," + message;
      }
    } else {
      lastNotifyKey = notifyText + "";
      notifyMessages = message;
    }            
      // Order details for the runnable; the bundle is shared, so each call overwrites the previous
      // values.
      notifyBundle.putString("commoID", item.getCode());
      notifyBundle.putBoolean("shortOrlong", shortOrlong);
      notifyBundle.putFloat("price", fltPrice);
      notifyBundle.putInt("volume", iOrder);
      notifyBundle.putBoolean("buyOrSell", isBuy);
      // A new thread per notification runs the same runnable instance.
      Thread _thread = new Thread(null, notifyRunnable);
      _thread.start();
    }
  }

  @Override
  public IBinder onBind(Intent intent) {
      return null;
  }  

  /**
   * Returns the current time as unpadded hour, ':' and two-digit minute with a trailing space,
   * e.g. 9:05 gives '9:05 ', and sets the item's notify time to minutes since midnight, 9*60+5 =
   * 545; each field comes from a separate Calendar.getInstance() call.
   */
  private CharSequence formatTimestamp(WatchlistItem watchlistItem) {
    String dMinute;
    if (Calendar.getInstance().get(Calendar.MINUTE) < 10) {
      dMinute = "0" + Calendar.getInstance().get(Calendar.MINUTE);
    } else {
      dMinute = "" + Calendar.getInstance().get(Calendar.MINUTE);
    }
    int timestamp = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
                * 60 + Calendar.getInstance().get(Calendar.MINUTE);
    watchlistItem.setNotifyTime(timestamp);
    String HourTime = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        + ":" + dMinute + " ";    
    return HourTime;
  }

    /**
     * Upsert: updates the row when the store already has the symbol, otherwise inserts it.
     */
    private void updateSummary(com.quadetec.android.quadetec.data.portfolio.PositionStore table, String symbol, int UV, double UP, int RV, double RP, double UR) {
      if (table.hasSymbol(symbol)) {
        table.updatePosition(symbol, UV, UP, RV, RP, UR);
      }
      else {
        table.insertPosition(symbol,UV, UP, RV, RP, UR);       
      }      
    }
}
