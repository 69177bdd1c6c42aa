/*
 * Checks watchlist items against price targets and stops, buy/sell lines, volume events and
 * screened chart patterns, plays a notification sound and builds a text message for each condition
 * it finds; when auto trade is on, it also passes matching signals to AutoTradeService. Callers
 * supply a price, a WatchlistItem and its QuoteData, and flags on that QuoteData make most alerts
 * fire once per crossing and re-arm when the condition stops holding. Alerts raised in the same
 * clock minute are merged into pendingMessage, and each alert starts a new thread running one of
 * two posting runnables built with this service. onCreate must run before any check, since the
 * checks read the static context it sets, and onDestroy cancels the notification and clears
 * listener slot 2.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.ConditionVariable;
import android.os.IBinder;
import android.util.Log;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.cache.BarData;
import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.data.equationscreener.ChartViewFactory;
import com.quadetec.android.quadetec.data.equationscreener.KlineQueryHelper;
import com.quadetec.android.quadetec.data.equationscreener.PatternScreener;
import com.quadetec.android.quadetec.data.equationscreener.ScreenerRow;
import com.quadetec.android.quadetec.data.feed.DataSource;
import com.quadetec.android.quadetec.data.feed.PortfolioCache;
import com.quadetec.android.quadetec.data.format.AutoTradeService;
import com.quadetec.android.quadetec.data.format.PreferenceStore;
import com.quadetec.android.quadetec.data.tick.QuoteData;
import com.quadetec.android.quadetec.data.tick.StatusListener;
import com.quadetec.android.resources.StringIds;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * A bound Android Service whose binder wraps this instance. Most state belongs to the instance,
 * but the alert time strings, the context and the selection callback are static and shared by
 * every instance and thread.
 */
public class WiselyNotifyService extends Service {
   /**
    * Text of the latest alert time in the form buildTimestamp returns, such as "9:05 ". It is
    * static, so every check method overwrites the same value before deciding how to merge its
    * message.
    */
   static CharSequence currentAlertTime;
   static RefreshListener notifyState;
   /**
    * The single listener that checkCondition tells the stock id whenever the pattern-match count
    * for that stock changes. When it is null, no one is told.
    */
   private static CommoditySelectionListener callback;
   /**
    * Set to the service in onCreate. Every check method reads preferences, resources and ringtones
    * through it, so none of them may run before onCreate.
    */
   static Context context = null;
   /**
    * Id of the notification that onDestroy cancels. Nothing in this class changes it from 1.
    */
   private static int notificationId = 1;
   /**
    * Minute stamp of the current message group. Each alert compares currentAlertTime with it to
    * decide whether its text is appended to pendingMessage or replaces it. It starts empty and
    * buildTimestamp never returns an empty string, so the first alert always starts a new group.
    */
   static String previousAlertTime = "";
   public static Object lock = new Object();
   public static List pendingAlerts;
   /**
    * A single static source that onCreate sets on the PortfolioCache singleton, so each onCreate
    * installs the same object again.
    */
   public static final DataSource dataSource = new AlertQuoteListener();
   PortfolioCache portfolioCache;
   NotifyConditionDb alertDb;
   Cursor conditionCursor;
   PatternScreener screener;
   PreferenceStore timestampStore;
   /**
    * The last pattern-match count for each stock id, created lazily by setAlertCount and
    * getAlertCount. There is one count per stock, shared by the long and the short condition
    * checks.
    */
   HashMap alertCounts;
   /**
    * Created closed in onCreate and opened in onDestroy; opening a ConditionVariable releases
    * every thread blocked on it.
    */
   private ConditionVariable stopSignal;
   private NotificationManager notificationManager;
   private ChartViewFactory indicatorHelper;
   /**
    * Text of the current alert group. Entries are joined with commas, condition texts are put in
    * front with a newline, and the whole text is replaced when the minute changes. The check
    * methods lock on the string object held at the time before editing it.
    */
   String pendingMessage = "";
   /**
    * Started on a new thread after each message update in checkPriceAlerts, checkBuySellCross and
    * notifyVolumeAbnormal. It is built with this service, so it can reach the service's fields.
    */
   private final Runnable alertTask = new NotificationPoster(this);
   /**
    * Started instead of alertTask by every alert that checkAllAlerts raises.
    */
   private final Runnable alertTaskAlt = new AlertNotificationPoster(this);
   private final IBinder binder = new WiselyBinder(this);
   /**
    * Registered in QuoteData listener slot 2 from onCreate until onDestroy.
    */
   private final StatusListener portfolioListener = new StockUpdateHandler(this);
   final Runnable checkTask = new NotifyStateRefreshRunnable(this);
   /**
    * Pattern names that buildConditionText joins for the latest checkCondition scan. The two
    * condition alerts in checkAllAlerts use it as their message body.
    */
   String conditionText = "";

   static {
      // Collections.synchronizedList synchronizes each single call on the list, but a caller that
      // iterates over it must still hold the list's own lock.
      pendingAlerts = Collections.synchronizedList(new ArrayList());
   }

   /**
    * Sets up shared state in a fixed order. First come the notification manager and the cache's
    * data source, then the static context that the check methods read, then the stop signal, the
    * stored time range and the watchlist settings, and last the status listener in slot 2.
    */
   public void onCreate() {
      Quadetec.registerContext(this);
      // The string is the value of Context.NOTIFICATION_SERVICE.
      this.notificationManager = (NotificationManager)this.getSystemService("notification");
      this.portfolioCache = PortfolioCache.getInstance();
      this.portfolioCache.setDataSource(dataSource);
      context = this;
      this.stopSignal = new ConditionVariable(false);
      // The preferences file "AlertTrade" also holds the sound URIs Ring1, Ring2 and Ring3 that
      // the check methods read.
      SharedPreferences prefs = context.getSharedPreferences("AlertTrade", Context.MODE_PRIVATE);
      // The value 6 is both the default and the value that is skipped. Only a stored range other
      // than 6 is pushed to QuoteData: a stored 3 calls applyTimeRange(3), while a missing key or
      // a stored 6 does nothing.
      int timeRange = prefs.getInt("Time_Range", 6);
      if(timeRange != 6) {
         this.applyTimeRange(timeRange);
      }

      // Settings are loaded only when the map is empty, so a later onCreate keeps whatever map is
      // already in memory.
      if(WiselyNotifySetting.itemMap.isEmpty()) {
         WiselyNotifySetting.loadSettings();
      }

      // slot 2: the screens take slot 0 (and 1) and clear it when they pause
      QuoteData.setStatusListener(this.portfolioListener, 2);
   }

   /**
    * Removes the alert notification with id notificationId, opens stopSignal for any waiting
    * thread, and passes null for slot 2 to detach this service's listener.
    */
   public void onDestroy() {
      this.notificationManager.cancel(notificationId);
      this.stopSignal.open();
      QuoteData.setStatusListener((StatusListener)null, 2);
   }

   /**
    * Every bind returns the same binder object, built once with this service.
    */
   public IBinder onBind(Intent intent) {
      return this.binder;
   }

   /**
    * Forwards the range directly to QuoteData's static setting. Nothing is written to preferences
    * here.
    */
   public void applyTimeRange(int timeRange) {
      QuoteData.setTimeRange(timeRange);
   }

   /**
    * Maps types 0 to 5 onto the first through sixth buy/sell line pairs of the quote and runs
    * checkBuySellCross with the quote's last price. It returns that method's 1, -1 or 0, and
    * returns 0 for any other type without touching the item.
    */
   public int checkAlertByType(QuoteData quote, int type, WatchlistItem item) {
      int result = 0;
      switch(type) {
      case 0:
         result = this.checkBuySellCross(quote.getFirstBuyLine(), quote.getFirstSellLine(), quote.getLastPrice(), item);
         break;
      case 1:
         result = this.checkBuySellCross(quote.getSecondBuyLine(), quote.getSecondSellLine(), quote.getLastPrice(), item);
         break;
      case 2:
         result = this.checkBuySellCross(quote.getThirdBuyLine(), quote.getThirdSellLine(), quote.getLastPrice(), item);
         break;
      case 3:
         result = this.checkBuySellCross(quote.getFourthBuyLine(), quote.getFourthSellLine(), quote.getLastPrice(), item);
         break;
      case 4:
         result = this.checkBuySellCross(quote.getFifthBuyLine(), quote.getFifthSellLine(), quote.getLastPrice(), item);
         break;
      case 5:
         result = this.checkBuySellCross(quote.getSixthBuyLine(), quote.getSixthSellLine(), quote.getLastPrice(), item);
         break;
      default:
         break;
      }

      return result;
   }

   /**
    * Returns the local time as hour, colon, two-digit minute and a trailing space, and stores the
    * minutes since midnight on the item. For example, at 09:05 the item gets 9*60+5 = 545 and the
    * result is "9:05 ". The hour is not padded. Calendar fields 11 and 12 are HOUR_OF_DAY and
    * MINUTE.
    */
   private CharSequence buildTimestamp(WatchlistItem item) {
      String minutes;
      // Minutes below 10 get a leading zero so the stamp always has two minute digits; 5 becomes
      // "05".
      if(Calendar.getInstance().get(12) < 10) {
         minutes = "0" + Calendar.getInstance().get(12);
      } else {
         minutes = "" + Calendar.getInstance().get(12);
      }

      // The notify time on the item changes on every call, including calls whose alert a flag
      // later suppresses.
      item.setNotifyTime(Calendar.getInstance().get(11) * 60 + Calendar.getInstance().get(12));
      StringBuilder builder = (new StringBuilder(String.valueOf(Calendar.getInstance().get(11)))).append(":").append(minutes).append(" ");
      return builder.toString();
   }

   /**
    * Checks the item's simple profit target and stop price. The profit alert fires when price >=
    * gain, and the loss alert when 0 < price < stop. Each fires only while its quote flag is clear
    * and then sets it; a price back on the other side clears the flag so the next crossing alerts
    * again. For example, with gain "12", the prices 11, 12.5, 13, 11.5, 12.1 alert only at 12.5
    * and 12.1. An empty level skips its check and clears its flag, and a non-numeric level throws
    * NumberFormatException out of this method.
    */
   void checkPriceAlerts(float price, WatchlistItem item, QuoteData quote) {
      SharedPreferences prefs = context.getSharedPreferences("AlertTrade", Context.MODE_PRIVATE);
      RingtoneManager manager = new RingtoneManager(context);
      // Type 2 is RingtoneManager.TYPE_NOTIFICATION, so the stored URIs are looked up among
      // notification sounds.
      manager.setType(2);
      manager.stopPreviousRingtone();
      // Localized suffixes appended after the item name in the profit and loss messages.
      CharSequence profitText = context.getResources().getString(StringIds.WatchList_Profit);
      CharSequence lossText = context.getResources().getString(StringIds.WatchList_Lost);
      if(item.getGain().compareTo("") != 0 && price >= Float.valueOf(item.getGain()).floatValue()) {
         // The timestamp is taken whenever the price is at or above the target, even when the flag
         // then suppresses the sound and the message.
         currentAlertTime = this.buildTimestamp(item);
         // Ring1 holds the URI of the sound for upward alerts. A null Ringtone only means that no
         // sound plays; the message is still built.
         Uri ringUri = Uri.parse(prefs.getString("Ring1", ""));
         int position = manager.getRingtonePosition(ringUri);
         Ringtone ringtone = manager.getRingtone(position);
         if(!quote.isProfitAlerted()) {
            if(ringtone != null) {
               try {
                  // A NullPointerException from play is printed and swallowed, so the flag and the
                  // message below are still set.
                  ringtone.play();
               } catch (NullPointerException ex) {
                  ex.printStackTrace();
               }
            }

            // Once set, this flag suppresses the profit alert until a price below the target
            // clears it.
            quote.setProfitAlerted(true);
            synchronized(this.pendingMessage) {
               // alerts raised within the same minute are merged into one message
               if(currentAlertTime.equals(previousAlertTime)) {
                  // For example, at "9:05 " item A's profit alert makes the message "A <profit>".
                  // Item B in the same minute makes it "A <profit>,B <profit>", A again in that
                  // minute is skipped by the contains test, and any alert at "9:06 " replaces the
                  // whole text.
                  if(this.pendingMessage.equals("")) {
                     this.pendingMessage = item.getName().toString() + " " + profitText;
                  } else if(!this.pendingMessage.contains(item.getName().toString() + " " + profitText)) {
                     this.pendingMessage = this.pendingMessage + "," + item.getName().toString() + " " + profitText;
                  }
               } else {
                  // Starts a new group for the new minute: the stored stamp moves forward and the
                  // earlier texts are dropped.
                  previousAlertTime = "" + currentAlertTime;
                  this.pendingMessage = item.getName().toString() + " " + profitText;
               }

               (new Thread(this.alertTask)).start();
            }
         }
      } else {
         quote.setProfitAlerted(false);
      }

      // The stop check requires a non-zero price, so a zero price never raises a loss alert, but
      // it does clear the loss flag through the else branch.
      if(item.getStop().compareTo("") != 0 && price != 0.0F && price < Float.valueOf(item.getStop()).floatValue()) {
         currentAlertTime = this.buildTimestamp(item);
         // Ring2 holds the URI of the sound for downward alerts.
         Uri ringUri = Uri.parse(prefs.getString("Ring2", ""));
         int position = manager.getRingtonePosition(ringUri);
         Ringtone ringtone = manager.getRingtone(position);
         if(!quote.isLossAlerted()) {
            if(ringtone != null) {
               try {
                  ringtone.play();
               } catch (NullPointerException ex) {
                  ex.printStackTrace();
               }
            }

            quote.setLossAlerted(true);
            synchronized(this.pendingMessage) {
               if(currentAlertTime.equals(previousAlertTime)) {
                  if(this.pendingMessage.equals("")) {
                     this.pendingMessage = item.getName().toString() + " " + lossText;
                  } else if(!this.pendingMessage.contains(item.getName().toString() + " " + lossText)) {
                     this.pendingMessage = this.pendingMessage + "," + item.getName().toString() + " " + lossText;
                  }
               } else {
                  previousAlertTime = "" + currentAlertTime;
                  this.pendingMessage = item.getName().toString() + " " + lossText;
               }

               (new Thread(this.alertTask)).start();
            }
         }
      } else {
         quote.setLossAlerted(false);
      }

   }

   /**
    * Compares the last price with one buy line and one sell line. Above the buy line, it alerts
    * with the item name plus a fixed buy suffix and returns 1. Below the sell line, it alerts with
    * a fixed sell suffix and returns -1. Otherwise it returns 0. There is no quote flag, so every
    * call with the price outside the lines sounds and queues again. For example, with buy 10 and
    * sell 8, the price 10.5 gives 1, 7.5 gives -1, and 9 or 10 gives 0.
    */
   private int checkBuySellCross(float buyLine, float sellLine, float lastPrice, WatchlistItem item) {
      int result = 1;
      // A line that is zero or negative counts as unset and disables both sides. For example, buy
      // 10 with sell 0 returns 0 before any preference or ringtone is touched.
      if(buyLine <= 0.0F || sellLine <= 0.0F) {
         return 0;
      }

      SharedPreferences prefs = context.getSharedPreferences("AlertTrade", Context.MODE_PRIVATE);
      RingtoneManager manager = new RingtoneManager(context);
      manager.setType(2);
      manager.stopPreviousRingtone();
      // The buy side is tested first, so a price above the buy line returns 1 even when it is also
      // below the sell line.
      if(lastPrice > buyLine) {
         currentAlertTime = this.buildTimestamp(item);
         Uri ringUri = Uri.parse(prefs.getString("Ring1", ""));
         int position = manager.getRingtonePosition(ringUri);
         Ringtone ringtone = manager.getRingtone(position);
         if(ringtone != null) {
            try {
               ringtone.play();
            } catch (NullPointerException ex) {
               ex.printStackTrace();
            }
         }

         synchronized(this.pendingMessage) {
            // The suffix is a fixed string. Within one minute's message, the same name with the
            // same suffix is added only once.
            String alertText = item.getName().toString() + "\u8cb7\u9032";
            if(currentAlertTime.equals(previousAlertTime)) {
               if(this.pendingMessage.equals("")) {
                  this.pendingMessage = alertText;
               } else if(!this.pendingMessage.contains(alertText)) {
                  this.pendingMessage = this.pendingMessage + "," + alertText;
               }
            } else {
               previousAlertTime = "" + currentAlertTime;
               this.pendingMessage = alertText;
            }

            (new Thread(this.alertTask)).start();
         }
      } else if(lastPrice < sellLine) {
         currentAlertTime = this.buildTimestamp(item);
         Uri ringUri = Uri.parse(prefs.getString("Ring2", ""));
         int position = manager.getRingtonePosition(ringUri);
         Ringtone ringtone = manager.getRingtone(position);
         if(ringtone != null) {
            try {
               ringtone.play();
            } catch (NullPointerException ex) {
               ex.printStackTrace();
            }
         }

         synchronized(this.pendingMessage) {
            // The sell text follows the same once-per-minute rule as the buy text.
            String alertText = item.getName().toString() + "\u8ce3\u51fa";
            if(currentAlertTime.equals(previousAlertTime)) {
               if(this.pendingMessage.equals("")) {
                  this.pendingMessage = alertText;
               } else if(!this.pendingMessage.contains(alertText)) {
                  this.pendingMessage = this.pendingMessage + "," + alertText;
               }
            } else {
               previousAlertTime = "" + currentAlertTime;
               this.pendingMessage = alertText;
            }

            (new Thread(this.alertTask)).start();
            // result becomes -1 only here, after the posting thread has started; the buy branch
            // keeps the initial 1.
            result = -1;
         }
      } else {
         result = 0;
      }

      return result;
   }

   /**
    * Raises an alert for the item with the Ring3 sound and a fixed suffix after its name. The
    * caller decides when to call it, because no value is checked here. It keeps no flag, so each
    * call sounds again, but repeated calls within one minute add the text only once.
    */
   void notifyVolumeAbnormal(WatchlistItem item) {
      currentAlertTime = this.buildTimestamp(item);
      SharedPreferences prefs = context.getSharedPreferences("AlertTrade", Context.MODE_PRIVATE);
      RingtoneManager manager = new RingtoneManager(context);
      manager.setType(2);
      manager.stopPreviousRingtone();
      Uri ringUri = Uri.parse(prefs.getString("Ring3", ""));
      int position = manager.getRingtonePosition(ringUri);
      Ringtone ringtone = manager.getRingtone(position);
      if(ringtone != null) {
         try {
            ringtone.play();
         } catch (NullPointerException ex) {
            ex.printStackTrace();
         }
      }

      synchronized(this.pendingMessage) {
         // Uses the same merge rule as the other alerts: the text is appended within a minute
         // unless it is already present, and otherwise replaces the message.
         String alertText = item.getName().toString() + "\u91cf\u7570\u5e38";
         if(currentAlertTime.equals(previousAlertTime)) {
            if(this.pendingMessage.equals("")) {
               this.pendingMessage = alertText;
            } else if(!this.pendingMessage.contains(alertText)) {
               this.pendingMessage = this.pendingMessage + "," + alertText;
            }
         } else {
            previousAlertTime = "" + currentAlertTime;
            this.pendingMessage = alertText;
         }

         (new Thread(this.alertTask)).start();
      }
   }

   /**
    * Calls resetAlerts on every item in WiselyNotifySetting.alertItems. The method is static, so
    * it runs without a service instance.
    */
   public static void refreshAll() {
      Iterator iterator = WiselyNotifySetting.alertItems.iterator();

      while(iterator.hasNext()) {
         ((WatchlistItem)iterator.next()).resetAlerts();
      }

   }

   /**
    * Runs every portfolio check for one item in a fixed order: long profit, the four pain
    * gain/stop checks, the four pain bearish/bullish checks, short profit, long and short stop,
    * four manual levels, and the long and short pattern conditions. Null, empty, "0" or "----"
    * count as unset where tested. A quote flag makes each alert fire once when its condition
    * starts to hold and re-arm when the condition stops. Every alert uses the default notification
    * sound and alertTaskAlt. Nothing runs when the code is not in PortfolioManager.itemCache.
    */
   final void checkAllAlerts(float price, WatchlistItem item, QuoteData quote) {
      // Both this method and queueEquationAlerts lock on the item, so their checks for one item
      // never overlap.
      synchronized(item) {
         try {
            Log.d("ActionPlan", item.getCode() + " " + item.getName() + " " + item.getLongGainValue() + " " + item.getShortGainValue() + " " + item.getLongStopValue() + " " + item.getShortStopValue());
            // The cache is keyed by item code. A missing entry skips every check below without
            // changing any flag.
            StockEntry entry = (StockEntry)PortfolioManager.itemCache.get(item.getCode());
            if(entry != null) {
               // Bars use the chart period stored for this code in PreferenceStore. The
               // second-to-last bar's close, which the pain checks compare against, therefore
               // depends on that period.
               List bars = entry.quote.getBars(Period.valueOf(PreferenceStore.getInstance(context).getPeriod(item.getCode())));
               context.getSharedPreferences("AlertTrade", Context.MODE_PRIVATE);
               RingtoneManager manager = new RingtoneManager(context);
               manager.setType(2);
               manager.stopPreviousRingtone();
               // Profit, loss and the four manual texts are suffixes for the threshold alerts; the
               // four pain texts serve the pain checks.
               String profitText = context.getResources().getString(StringIds.WatchList_Profit);
               String lossText = context.getResources().getString(StringIds.WatchList_Lost);
               String manualText = context.getResources().getString(StringIds.WatchList_manual);
               String manualOutText = context.getResources().getString(StringIds.WatchList_manual_out);
               String manualShortText = context.getResources().getString(StringIds.WatchList_manual_short);
               String manualOutShortText = context.getResources().getString(StringIds.WatchList_manual_out_short);
               context.getResources().getString(StringIds.WatchList_pattern_alert);
               context.getResources().getString(StringIds.WatchList_buy);
               context.getResources().getString(StringIds.WatchList_sell);
               context.getResources().getString(StringIds.WatchList_Short_buy);
               context.getResources().getString(StringIds.WatchList_Short_sell);
               String painBuyText = context.getResources().getString(StringIds.WatchList_pain_buy);
               String painSellText = context.getResources().getString(StringIds.WatchList_pain_sell);
               String painBullishText = context.getResources().getString(StringIds.WatchList_pain_bullish);
               String painBearishText = context.getResources().getString(StringIds.WatchList_pain_bearish);
               // Long profit alerts when the level and the price are both positive and price >=
               // level. For example, with level "50" and prices 49, 50, 51, it alerts once, at 50.
               // A failing part, including a null or empty level, clears the flag.
               if(item.getLongGainValue() != null && item.getLongGainValue().compareTo("") != 0 && Float.valueOf(item.getLongGainValue()).floatValue() > 0.0F && price > 0.0F && price >= Float.valueOf(item.getLongGainValue()).floatValue()) {
                  currentAlertTime = this.buildTimestamp(item);
                  // Type 2 gives the default notification sound. The ringtone is looked up even
                  // when the flag will suppress it.
                  Uri defaultUri = RingtoneManager.getDefaultUri(2);
                  Ringtone ringtone = RingtoneManager.getRingtone(this.getApplicationContext(), defaultUri);
                  if(!quote.isLongProfitAlerted()) {
                     if(ringtone != null) {
                        try {
                           ringtone.play();
                        } catch (NullPointerException ex) {
                           ex.printStackTrace();
                        }
                     }

                     quote.setLongProfitAlerted(true);
                     synchronized(this.pendingMessage) {
                        // The message is the name, the localized long-position label in brackets,
                        // two spaces, and the suffix.
                        String alertText = item.getName().toString() + " (" + this.getResources().getString(StringIds.WatchList_portfolio_long) + ")  " + profitText;
                        if(currentAlertTime.equals(previousAlertTime)) {
                           if(this.pendingMessage.equals("")) {
                              this.pendingMessage = alertText;
                           } else if(!this.pendingMessage.contains(alertText)) {
                              this.pendingMessage = this.pendingMessage + "," + alertText;
                           }
                        } else {
                           previousAlertTime = "" + currentAlertTime;
                           this.pendingMessage = alertText;
                        }

                        (new Thread(this.alertTaskAlt)).start();
                     }
                  }
               } else {
                  quote.setLongProfitAlerted(false);
               }

               // Long pain gain needs a set level, a set previous-day level and more than two
               // bars. When any of these is missing, the flag is left as it was rather than
               // cleared.
               if(item.getLongPainGain() != null && !item.getLongPainGain().equals("") && !item.getLongPainGain().equals("0") && item.getLongPainYesterdayGain() != null && !item.getLongPainYesterdayGain().equals("") && bars.size() > 2 && !item.getLongPainGain().equals("----")) {
                  // Fires when the level is above quote.getLastPrice(), not the price argument,
                  // and the previous-day level is below the close of the second-to-last bar. For
                  // example, level 20, last price 19.5, previous level 18 and that close 18.4
                  // alert with the pain-sell text.
                  if(Float.valueOf(item.getLongPainGain()).floatValue() > quote.getLastPrice() && Float.valueOf(item.getLongPainYesterdayGain()).floatValue() < ((BarData)bars.get(bars.size() - 2)).getClose()) {
                     currentAlertTime = this.buildTimestamp(item);
                     Uri defaultUri = RingtoneManager.getDefaultUri(2);
                     Ringtone ringtone = RingtoneManager.getRingtone(this.getApplicationContext(), defaultUri);
                     if(!quote.isLongPainSellAlerted()) {
                        if(ringtone != null) {
                           try {
                              ringtone.play();
                           } catch (NullPointerException ex) {
                              ex.printStackTrace();
                           }
                        }

                        quote.setLongPainSellAlerted(true);
                        synchronized(this.pendingMessage) {
                           String alertText = item.getName().toString() + " (" + this.getResources().getString(StringIds.WatchList_portfolio_long) + ")  " + painSellText;
                           if(currentAlertTime.equals(previousAlertTime)) {
                              if(this.pendingMessage.equals("")) {
                                 this.pendingMessage = alertText;
                              } else if(!this.pendingMessage.contains(alertText)) {
                                 this.pendingMessage = this.pendingMessage + "," + alertText;
                              }
                           } else {
                              previousAlertTime = "" + currentAlertTime;
                              this.pendingMessage = alertText;
                           }

                           (new Thread(this.alertTaskAlt)).start();
                        }
                     }
                  } else {
                     quote.setLongPainSellAlerted(false);
                  }
               }

               // Long pain stop reverses both comparisons: the level must be below the last price
               // and the previous-day level above the second-to-last close, and it uses the
               // pain-buy text. For example, level 15, last 15.3, previous level 16 and close 15.8
               // alert.
               if(item.getLongPainStop() != null && !item.getLongPainStop().equals("") && !item.getLongPainStop().equals("0") && item.getLongPainYesterdayStop() != null && !item.getLongPainYesterdayStop().equals("") && bars.size() > 2 && !item.getLongPainStop().equals("----")) {
                  if(Float.valueOf(item.getLongPainStop()).floatValue() < quote.getLastPrice() && Float.valueOf(item.getLongPainYesterdayStop()).floatValue() > ((BarData)bars.get(bars.size() - 2)).getClose()) {
                     currentAlertTime = this.buildTimestamp(item);
                     Uri defaultUri = RingtoneManager.getDefaultUri(2);
                     Ringtone ringtone = RingtoneManager.getRingtone(this.getApplicationContext(), defaultUri);
                     if(!quote.isLongPainBuyAlerted()) {
                        if(ringtone != null) {
                           try {
                              ringtone.play();
                           } catch (NullPointerException ex) {
                              ex.printStackTrace();
                           }
                        }

                        quote.setLongPainBuyAlerted(true);
                        synchronized(this.pendingMessage) {
                           String alertText = item.getName().toString() + " (" + this.getResources().getString(StringIds.WatchList_portfolio_long) + ")  " + painBuyText;
                           if(currentAlertTime.equals(previousAlertTime)) {
                              if(this.pendingMessage.equals("")) {
                                 this.pendingMessage = alertText;
                              } else if(!this.pendingMessage.contains(alertText)) {
                                 this.pendingMessage = this.pendingMessage + "," + alertText;
                              }
                           } else {
                              previousAlertTime = "" + currentAlertTime;
                              this.pendingMessage = alertText;
                           }

                           (new Thread(this.alertTaskAlt)).start();
                        }
                     }
                  } else {
                     quote.setLongPainBuyAlerted(false);
                  }
               }

               // Short pain gain applies the long pain gain comparisons to the short-side levels,
               // with its own flag and the short-position label.
               if(item.getShortPainGain() != null && !item.getShortPainGain().equals("") && !item.getShortPainGain().equals("0") && item.getShortPainYesterdayGain() != null && !item.getShortPainYesterdayGain().equals("") && bars.size() > 2 && !item.getShortPainGain().equals("----")) {
                  if(Float.valueOf(item.getShortPainGain()).floatValue() > quote.getLastPrice() && Float.valueOf(item.getShortPainYesterdayGain()).floatValue() < ((BarData)bars.get(bars.size() - 2)).getClose()) {
                     currentAlertTime = this.buildTimestamp(item);
                     Uri defaultUri = RingtoneManager.getDefaultUri(2);
                     Ringtone ringtone = RingtoneManager.getRingtone(this.getApplicationContext(), defaultUri);
                     if(!quote.isShortPainSellAlerted()) {
                        if(ringtone != null) {
                           try {
                              ringtone.play();
                           } catch (NullPointerException ex) {
                              ex.printStackTrace();
                           }
                        }

                        quote.setShortPainSellAlerted(true);
                        synchronized(this.pendingMessage) {
                           String alertText = item.getName().toString() + " (" + this.getResources().getString(StringIds.WatchList_portfolio_short) + ")  " + painSellText;
                           if(currentAlertTime.equals(previousAlertTime)) {
                              if(this.pendingMessage.equals("")) {
                                 this.pendingMessage = alertText;
                              } else if(!this.pendingMessage.contains(alertText)) {
                                 this.pendingMessage = this.pendingMessage + "," + alertText;
                              }
                           } else {
                              previousAlertTime = "" + currentAlertTime;
                              this.pendingMessage = alertText;
                           }

                           (new Thread(this.alertTaskAlt)).start();
                        }
                     }
                  } else {
                     quote.setShortPainSellAlerted(false);
                  }
               }

               // Short pain stop applies the long pain stop comparisons to the short-side levels,
               // with the short label and the pain-buy text.
               if(item.getShortPainStop() != null && !item.getShortPainStop().equals("") && !item.getShortPainStop().equals("0") && item.getShortPainYesterdayStop() != null && !item.getShortPainYesterdayStop().equals("") && bars.size() > 2 && !item.getShortPainStop().equals("----")) {
                  if(Float.valueOf(item.getShortPainStop()).floatValue() < quote.getLastPrice() && Float.valueOf(item.getShortPainYesterdayStop()).floatValue() > ((BarData)bars.get(bars.size() - 2)).getClose()) {
                     currentAlertTime = this.buildTimestamp(item);
                     Uri defaultUri = RingtoneManager.getDefaultUri(2);
                     Ringtone ringtone = RingtoneManager.getRingtone(this.getApplicationContext(), defaultUri);
                     if(!quote.isShortPainBuyAlerted()) {
                        if(ringtone != null) {
                           try {
                              ringtone.play();
                           } catch (NullPointerException ex) {
                              ex.printStackTrace();
                           }
                        }

                        quote.setShortPainBuyAlerted(true);
                        synchronized(this.pendingMessage) {
                           String alertText = item.getName().toString() + " (" + this.getResources().getString(StringIds.WatchList_portfolio_short) + ")  " + painBuyText;
                           if(currentAlertTime.equals(previousAlertTime)) {
                              if(this.pendingMessage.equals("")) {
                                 this.pendingMessage = alertText;
                              } else if(!this.pendingMessage.contains(alertText)) {
                                 this.pendingMessage = this.pendingMessage + "," + alertText;
                              }
                           } else {
                              previousAlertTime = "" + currentAlertTime;
                              this.pendingMessage = alertText;
                           }

                           (new Thread(this.alertTaskAlt)).start();
                        }
                     }
                  } else {
                     quote.setShortPainBuyAlerted(false);
                  }
               }

               // Bearish and bullish checks need no previous-day level, but they still require
               // more than two bars; an unset level leaves the flag unchanged.
               if(item.getLongPainBearish() != null && !item.getLongPainBearish().equals("") && !item.getLongPainBearish().equals("0") && bars.size() > 2 && !item.getLongPainBearish().equals("----")) {
                  // For example, a long bearish level of 30 alerts once the last price drops under
                  // 30, such as at 29.9, and re-arms when the price is back at 30 or more.
                  if(Float.valueOf(item.getLongPainBearish()).floatValue() > quote.getLastPrice()) {
                     currentAlertTime = this.buildTimestamp(item);
                     Uri defaultUri = RingtoneManager.getDefaultUri(2);
                     Ringtone ringtone = RingtoneManager.getRingtone(this.getApplicationContext(), defaultUri);
                     if(!quote.isLongBearishAlerted()) {
                        if(ringtone != null) {
                           try {
                              ringtone.play();
                           } catch (NullPointerException ex) {
                              ex.printStackTrace();
                           }
                        }

                        quote.setLongBearishAlerted(true);
                        synchronized(this.pendingMessage) {
                           String alertText = item.getName().toString() + " (" + this.getResources().getString(StringIds.WatchList_portfolio_long) + ")  " + painBearishText;
                           if(currentAlertTime.equals(previousAlertTime)) {
                              if(this.pendingMessage.equals("")) {
                                 this.pendingMessage = alertText;
                              } else if(!this.pendingMessage.contains(alertText)) {
                                 this.pendingMessage = this.pendingMessage + "," + alertText;
                              }
                           } else {
                              previousAlertTime = "" + currentAlertTime;
                              this.pendingMessage = alertText;
                           }

                           (new Thread(this.alertTaskAlt)).start();
                        }
                     }
                  } else {
                     quote.setLongBearishAlerted(false);
                  }
               }

               // Long bullish is the opposite: it alerts once the last price rises above the
               // level, such as 30.1 for level 30, and re-arms at or below it.
               if(item.getLongPainBullish() != null && !item.getLongPainBullish().equals("") && !item.getLongPainBullish().equals("0") && bars.size() > 2 && !item.getLongPainBullish().equals("----")) {
                  if(Float.valueOf(item.getLongPainBullish()).floatValue() < quote.getLastPrice()) {
                     currentAlertTime = this.buildTimestamp(item);
                     Uri defaultUri = RingtoneManager.getDefaultUri(2);
                     Ringtone ringtone = RingtoneManager.getRingtone(this.getApplicationContext(), defaultUri);
                     if(!quote.isLongBullishAlerted()) {
                        if(ringtone != null) {
                           try {
                              ringtone.play();
                           } catch (NullPointerException ex) {
                              ex.printStackTrace();
                           }
                        }

                        quote.setLongBullishAlerted(true);
                        synchronized(this.pendingMessage) {
                           String alertText = item.getName().toString() + " (" + this.getResources().getString(StringIds.WatchList_portfolio_long) + ")  " + painBullishText;
                           if(currentAlertTime.equals(previousAlertTime)) {
                              if(this.pendingMessage.equals("")) {
                                 this.pendingMessage = alertText;
                              } else if(!this.pendingMessage.contains(alertText)) {
                                 this.pendingMessage = this.pendingMessage + "," + alertText;
                              }
                           } else {
                              previousAlertTime = "" + currentAlertTime;
                              this.pendingMessage = alertText;
                           }

                           (new Thread(this.alertTaskAlt)).start();
                        }
                     }
                  } else {
                     quote.setLongBullishAlerted(false);
                  }
               }

               // Short bearish and bullish repeat the two long checks on the short-side levels,
               // each with its own flag.
               if(item.getShortPainBearish() != null && !item.getShortPainBearish().equals("") && !item.getShortPainBearish().equals("0") && bars.size() > 2 && !item.getShortPainBearish().equals("----")) {
                  if(Float.valueOf(item.getShortPainBearish()).floatValue() > quote.getLastPrice()) {
                     currentAlertTime = this.buildTimestamp(item);
                     Uri defaultUri = RingtoneManager.getDefaultUri(2);
                     Ringtone ringtone = RingtoneManager.getRingtone(this.getApplicationContext(), defaultUri);
                     if(!quote.isShortBearishAlerted()) {
                        if(ringtone != null) {
                           try {
                              ringtone.play();
                           } catch (NullPointerException ex) {
                              ex.printStackTrace();
                           }
                        }

                        quote.setShortBearishAlerted(true);
                        synchronized(this.pendingMessage) {
                           String alertText = item.getName().toString() + " (" + this.getResources().getString(StringIds.WatchList_portfolio_short) + ")  " + painBearishText;
                           if(currentAlertTime.equals(previousAlertTime)) {
                              if(this.pendingMessage.equals("")) {
                                 this.pendingMessage = alertText;
                              } else if(!this.pendingMessage.contains(alertText)) {
                                 this.pendingMessage = this.pendingMessage + "," + alertText;
                              }
                           } else {
                              previousAlertTime = "" + currentAlertTime;
                              this.pendingMessage = alertText;
                           }

                           (new Thread(this.alertTaskAlt)).start();
                        }
                     }
                  } else {
                     quote.setShortBearishAlerted(false);
                  }
               }

               if(item.getShortPainBullish() != null && !item.getShortPainBullish().equals("") && !item.getShortPainBullish().equals("0") && bars.size() > 2 && !item.getShortPainBullish().equals("----")) {
                  if(Float.valueOf(item.getShortPainBullish()).floatValue() < quote.getLastPrice()) {
                     currentAlertTime = this.buildTimestamp(item);
                     Uri defaultUri = RingtoneManager.getDefaultUri(2);
                     Ringtone ringtone = RingtoneManager.getRingtone(this.getApplicationContext(), defaultUri);
                     if(!quote.isShortBullishAlerted()) {
                        if(ringtone != null) {
                           try {
                              ringtone.play();
                           } catch (NullPointerException ex) {
                              ex.printStackTrace();
                           }
                        }

                        quote.setShortBullishAlerted(true);
                        synchronized(this.pendingMessage) {
                           String alertText = item.getName().toString() + " (" + this.getResources().getString(StringIds.WatchList_portfolio_short) + ")  " + painBullishText;
                           if(currentAlertTime.equals(previousAlertTime)) {
                              if(this.pendingMessage.equals("")) {
                                 this.pendingMessage = alertText;
                              } else if(!this.pendingMessage.contains(alertText)) {
                                 this.pendingMessage = this.pendingMessage + "," + alertText;
                              }
                           } else {
                              previousAlertTime = "" + currentAlertTime;
                              this.pendingMessage = alertText;
                           }

                           (new Thread(this.alertTaskAlt)).start();
                        }
                     }
                  } else {
                     quote.setShortBullishAlerted(false);
                  }
               }

               // Short profit alerts when price <= level with both positive, so level 40 fires at
               // 40 or 39. It mirrors the long profit check.
               if(item.getShortGainValue() != null && item.getShortGainValue().compareTo("") != 0 && Float.valueOf(item.getShortGainValue()).floatValue() > 0.0F && price > 0.0F && price <= Float.valueOf(item.getShortGainValue()).floatValue()) {
                  currentAlertTime = this.buildTimestamp(item);
                  Uri defaultUri = RingtoneManager.getDefaultUri(2);
                  Ringtone ringtone = RingtoneManager.getRingtone(this.getApplicationContext(), defaultUri);
                  if(!quote.isShortProfitAlerted()) {
                     if(ringtone != null) {
                        try {
                           ringtone.play();
                        } catch (NullPointerException ex) {
                           ex.printStackTrace();
                        }
                     }

                     quote.setShortProfitAlerted(true);
                     synchronized(this.pendingMessage) {
                        String alertText = item.getName().toString() + " (" + this.getResources().getString(StringIds.WatchList_portfolio_short) + ")  " + profitText;
                        if(currentAlertTime.equals(previousAlertTime)) {
                           if(this.pendingMessage.equals("")) {
                              this.pendingMessage = alertText;
                           } else if(!this.pendingMessage.contains(alertText)) {
                              this.pendingMessage = this.pendingMessage + "," + alertText;
                           }
                        } else {
                           previousAlertTime = "" + currentAlertTime;
                           this.pendingMessage = alertText;
                        }

                        (new Thread(this.alertTaskAlt)).start();
                     }
                  }
               } else {
                  quote.setShortProfitAlerted(false);
               }

               // Long stop alerts only when price is strictly below the level: level 45 fires at
               // 44.9 but not at 45.
               if(item.getLongStopValue() != null && item.getLongStopValue() != null && item.getLongStopValue().compareTo("") != 0 && Float.valueOf(item.getLongStopValue()).floatValue() > 0.0F && price > 0.0F && price < Float.valueOf(item.getLongStopValue()).floatValue()) {
                  currentAlertTime = this.buildTimestamp(item);
                  Uri defaultUri = RingtoneManager.getDefaultUri(2);
                  Ringtone ringtone = RingtoneManager.getRingtone(this.getApplicationContext(), defaultUri);
                  if(!quote.isLongStopAlerted()) {
                     if(ringtone != null) {
                        try {
                           ringtone.play();
                        } catch (NullPointerException ex) {
                           ex.printStackTrace();
                        }
                     }

                     quote.setLongStopAlerted(true);
                     synchronized(this.pendingMessage) {
                        String alertText = item.getName().toString() + " (" + this.getResources().getString(StringIds.WatchList_portfolio_long) + ")  " + lossText;
                        if(currentAlertTime.equals(previousAlertTime)) {
                           if(this.pendingMessage.equals("")) {
                              this.pendingMessage = alertText;
                           } else if(!this.pendingMessage.contains(alertText)) {
                              this.pendingMessage = this.pendingMessage + "," + alertText;
                           }
                        } else {
                           previousAlertTime = "" + currentAlertTime;
                           this.pendingMessage = alertText;
                        }

                        (new Thread(this.alertTaskAlt)).start();
                     }
                  }
               } else {
                  quote.setLongStopAlerted(false);
               }

               // Short stop alerts only when price is strictly above the level.
               if(item.getShortStopValue() != null && item.getShortStopValue().compareTo("") != 0 && Float.valueOf(item.getShortStopValue()).floatValue() > 0.0F && price > 0.0F && price > Float.valueOf(item.getShortStopValue()).floatValue()) {
                  currentAlertTime = this.buildTimestamp(item);
                  Uri defaultUri = RingtoneManager.getDefaultUri(2);
                  Ringtone ringtone = RingtoneManager.getRingtone(this.getApplicationContext(), defaultUri);
                  if(!quote.isShortStopAlerted()) {
                     if(ringtone != null) {
                        try {
                           ringtone.play();
                        } catch (NullPointerException ex) {
                           ex.printStackTrace();
                        }
                     }

                     quote.setShortStopAlerted(true);
                     synchronized(this.pendingMessage) {
                        String alertText = item.getName().toString() + " (" + this.getResources().getString(StringIds.WatchList_portfolio_short) + ")  " + lossText;
                        if(currentAlertTime.equals(previousAlertTime)) {
                           if(this.pendingMessage.equals("")) {
                              this.pendingMessage = alertText;
                           } else if(!this.pendingMessage.contains(alertText)) {
                              this.pendingMessage = this.pendingMessage + "," + alertText;
                           }
                        } else {
                           previousAlertTime = "" + currentAlertTime;
                           this.pendingMessage = alertText;
                        }

                        (new Thread(this.alertTaskAlt)).start();
                     }
                  }
               } else {
                  quote.setShortStopAlerted(false);
               }

               // Long manual entry alerts when price falls to the level or below, and uses the
               // manual text with a single space after the label.
               if(item.getLongManual() != null && item.getLongManual().compareTo("") != 0 && Float.valueOf(item.getLongManual()).floatValue() > 0.0F && price > 0.0F && price <= Float.valueOf(item.getLongManual()).floatValue()) {
                  currentAlertTime = this.buildTimestamp(item);
                  Uri defaultUri = RingtoneManager.getDefaultUri(2);
                  Ringtone ringtone = RingtoneManager.getRingtone(this.getApplicationContext(), defaultUri);
                  if(!quote.isLongEntryAlerted()) {
                     if(ringtone != null) {
                        try {
                           ringtone.play();
                        } catch (NullPointerException ex) {
                           ex.printStackTrace();
                        }
                     }

                     quote.setLongEntryAlerted(true);
                     synchronized(this.pendingMessage) {
                        String alertText = item.getName().toString() + " (" + this.getResources().getString(StringIds.WatchList_portfolio_long) + ") " + manualText;
                        if(currentAlertTime.equals(previousAlertTime)) {
                           if(this.pendingMessage.equals("")) {
                              this.pendingMessage = alertText;
                           } else if(!this.pendingMessage.contains(alertText)) {
                              this.pendingMessage = this.pendingMessage + "," + alertText;
                           }
                        } else {
                           previousAlertTime = "" + currentAlertTime;
                           this.pendingMessage = alertText;
                        }

                        (new Thread(this.alertTaskAlt)).start();
                     }
                  }
               } else {
                  quote.setLongEntryAlerted(false);
               }

               // Short manual entry alerts when price reaches the level or above.
               if(item.getShortManual() != null && item.getShortManual().compareTo("") != 0 && Float.valueOf(item.getShortManual()).floatValue() > 0.0F && price > 0.0F && price >= Float.valueOf(item.getShortManual()).floatValue()) {
                  currentAlertTime = this.buildTimestamp(item);
                  Uri defaultUri = RingtoneManager.getDefaultUri(2);
                  Ringtone ringtone = RingtoneManager.getRingtone(this.getApplicationContext(), defaultUri);
                  if(!quote.isShortEntryAlerted()) {
                     if(ringtone != null) {
                        try {
                           ringtone.play();
                        } catch (NullPointerException ex) {
                           ex.printStackTrace();
                        }
                     }

                     quote.setShortEntryAlerted(true);
                     synchronized(this.pendingMessage) {
                        String alertText = item.getName().toString() + " (" + this.getResources().getString(StringIds.WatchList_portfolio_short) + ") " + manualShortText;
                        if(currentAlertTime.equals(previousAlertTime)) {
                           if(this.pendingMessage.equals("")) {
                              this.pendingMessage = alertText;
                           } else if(!this.pendingMessage.contains(alertText)) {
                              this.pendingMessage = this.pendingMessage + "," + alertText;
                           }
                        } else {
                           previousAlertTime = "" + currentAlertTime;
                           this.pendingMessage = alertText;
                        }

                        (new Thread(this.alertTaskAlt)).start();
                     }
                  }
               } else {
                  quote.setShortEntryAlerted(false);
               }

               // Long manual exit needs a positive level and a positive price; when that outer
               // test fails, the flag is left unchanged. Inside, it alerts when the last quote
               // price is at or above the level, and a lower price clears the flag.
               if(item.getLongManualOut() != null && item.getLongManualOut().compareTo("") != 0 && Float.valueOf(item.getLongManualOut()).floatValue() > 0.0F && price > 0.0F) {
                  if(Float.valueOf(item.getLongManualOut()).floatValue() <= quote.getLastPrice()) {
                     currentAlertTime = this.buildTimestamp(item);
                     Uri defaultUri = RingtoneManager.getDefaultUri(2);
                     Ringtone ringtone = RingtoneManager.getRingtone(this.getApplicationContext(), defaultUri);
                     if(!quote.isLongExitAlerted()) {
                        if(ringtone != null) {
                           try {
                              ringtone.play();
                           } catch (NullPointerException ex) {
                              ex.printStackTrace();
                           }
                        }

                        quote.setLongExitAlerted(true);
                        synchronized(this.pendingMessage) {
                           String alertText = item.getName().toString() + " (" + this.getResources().getString(StringIds.WatchList_portfolio_long) + ") " + manualOutText;
                           if(currentAlertTime.equals(previousAlertTime)) {
                              if(this.pendingMessage.equals("")) {
                                 this.pendingMessage = alertText;
                              } else if(!this.pendingMessage.contains(alertText)) {
                                 this.pendingMessage = this.pendingMessage + "," + alertText;
                              }
                           } else {
                              previousAlertTime = "" + currentAlertTime;
                              this.pendingMessage = alertText;
                           }

                           (new Thread(this.alertTaskAlt)).start();
                        }
                     }
                  } else {
                     quote.setLongExitAlerted(false);
                  }
               }

               // Short manual exit alerts when the last quote price is at or below the level.
               if(item.getShortManualOut() != null && item.getShortManualOut().compareTo("") != 0 && Float.valueOf(item.getShortManualOut()).floatValue() > 0.0F && price > 0.0F) {
                  if(Float.valueOf(item.getShortManualOut()).floatValue() >= quote.getLastPrice()) {
                     currentAlertTime = this.buildTimestamp(item);
                     Uri defaultUri = RingtoneManager.getDefaultUri(2);
                     Ringtone ringtone = RingtoneManager.getRingtone(this.getApplicationContext(), defaultUri);
                     if(!quote.isShortExitAlerted()) {
                        if(ringtone != null) {
                           try {
                              ringtone.play();
                           } catch (NullPointerException ex) {
                              ex.printStackTrace();
                           }
                        }

                        quote.setShortExitAlerted(true);
                        synchronized(this.pendingMessage) {
                           String alertText = item.getName().toString() + " (" + this.getResources().getString(StringIds.WatchList_portfolio_short) + ") " + manualOutShortText;
                           if(currentAlertTime.equals(previousAlertTime)) {
                              if(this.pendingMessage.equals("")) {
                                 this.pendingMessage = alertText;
                              } else if(!this.pendingMessage.contains(alertText)) {
                                 this.pendingMessage = this.pendingMessage + "," + alertText;
                              }
                           } else {
                              previousAlertTime = "" + currentAlertTime;
                              this.pendingMessage = alertText;
                           }

                           (new Thread(this.alertTaskAlt)).start();
                        }
                     }
                  } else {
                     quote.setShortExitAlerted(false);
                  }
               }

               // Pattern conditions come last. checkCondition also fills conditionText and clears
               // this flag itself when more patterns match than before, which lets this alert fire
               // again.
               if(this.checkCondition(item.getCode(), true, true)) {
                  currentAlertTime = this.buildTimestamp(item);
                  Uri defaultUri = RingtoneManager.getDefaultUri(2);
                  Ringtone ringtone = RingtoneManager.getRingtone(this.getApplicationContext(), defaultUri);
                  if(!quote.isLongConditionAlerted()) {
                     if(ringtone != null) {
                        try {
                           ringtone.play();
                        } catch (NullPointerException ex) {
                           ex.printStackTrace();
                        }
                     }

                     quote.setLongConditionAlerted(true);
                     synchronized(this.pendingMessage) {
                        // Unlike the other alerts, a condition text goes in front of the group,
                        // separated by a newline. For example, adding "A (long) X" to "B (long)
                        // profit" gives "A (long) X\nB (long) profit".
                        String alertText = item.getName().toString() + " (" + this.getResources().getString(StringIds.WatchList_portfolio_long) + ") " + this.conditionText;
                        if(currentAlertTime.equals(previousAlertTime)) {
                           if(this.pendingMessage.equals("")) {
                              this.pendingMessage = alertText;
                           } else if(!this.pendingMessage.contains(alertText)) {
                              // condition alerts are put in front of the earlier ones
                              this.pendingMessage = alertText + "\n" + this.pendingMessage;
                           }
                        } else {
                           previousAlertTime = "" + currentAlertTime;
                           this.pendingMessage = alertText;
                        }

                        (new Thread(this.alertTaskAlt)).start();
                     }
                  }
               } else {
                  quote.setLongConditionAlerted(false);
               }

               // The short check rescans the same daily bars; see checkCondition for how the
               // shared per-stock count affects this second call.
               if(this.checkCondition(item.getCode(), false, true)) {
                  currentAlertTime = this.buildTimestamp(item);
                  Uri defaultUri = RingtoneManager.getDefaultUri(2);
                  Ringtone ringtone = RingtoneManager.getRingtone(this.getApplicationContext(), defaultUri);
                  if(!quote.isShortConditionAlerted()) {
                     if(ringtone != null) {
                        try {
                           ringtone.play();
                        } catch (NullPointerException ex) {
                           ex.printStackTrace();
                        }
                     }

                     quote.setShortConditionAlerted(true);
                     synchronized(this.pendingMessage) {
                        String alertText = item.getName().toString() + " (" + this.getResources().getString(StringIds.WatchList_portfolio_short) + ") " + this.conditionText;
                        if(currentAlertTime.equals(previousAlertTime)) {
                           if(this.pendingMessage.equals("")) {
                              this.pendingMessage = alertText;
                           } else if(!this.pendingMessage.contains(alertText)) {
                              this.pendingMessage = alertText + "\n" + this.pendingMessage;
                           }
                        } else {
                           previousAlertTime = "" + currentAlertTime;
                           this.pendingMessage = alertText;
                        }

                        (new Thread(this.alertTaskAlt)).start();
                     }
                  }
               } else {
                  quote.setShortConditionAlerted(false);
               }
            }
         } catch (NumberFormatException ex) {
            ex.printStackTrace();
         }
      }
   }

   /**
    * When auto trade is on, tests the same levels as checkAllAlerts on daily bars and sends
    * matches to a new AutoTradeService through processTradeSignal. Its first argument is a code
    * from 0 to 7, and its fourth is true for long and false for short. Where a Traded flag exists,
    * it is set only when processTradeSignal returns true, so a refused signal is retried on the
    * next call, and it is cleared when the condition fails. Calls without a flag repeat on every
    * invocation while their condition holds.
    */
   final void queueEquationAlerts(float price, WatchlistItem item, QuoteData quote) {
      if(Quadetec.isAutoTradeEnabled()) {
         synchronized(item) {
            try {
               StockEntry entry = (StockEntry)PortfolioManager.itemCache.get(item.getCode());
               if(entry != null) {
                  // Daily bars are always used here, whereas checkAllAlerts uses the stored
                  // period, so the second-to-last close can differ between the two methods.
                  List bars = entry.quote.getBars(Period.DAILY);
                  if(item.getLongPainGain() != null && !item.getLongPainGain().equals("") && !item.getLongPainGain().equals("0") && item.getLongPainYesterdayGain() != null && !item.getLongPainYesterdayGain().equals("") && bars.size() > 2 && !item.getLongPainGain().equals("----")) {
                     if(Float.valueOf(item.getLongPainGain()).floatValue() > quote.getLastPrice() && Float.valueOf(item.getLongPainYesterdayGain()).floatValue() < ((BarData)bars.get(bars.size() - 2)).getClose()) {
                        // The flag is tested before the call, so no signal is sent while it is
                        // set.
                        if(!quote.isLongPainSellTraded() && (new AutoTradeService()).processTradeSignal(3, item.getCode(), price, true, false, item)) {
                           quote.setLongPainSellTraded(true);
                        }
                     } else {
                        quote.setLongPainSellTraded(false);
                     }
                  }

                  // Long pain stop and short pain gain keep no flag: the signal goes out on every
                  // call while the condition holds, and a failing condition changes nothing.
                  if(item.getLongPainStop() != null && !item.getLongPainStop().equals("") && !item.getLongPainStop().equals("0") && item.getLongPainYesterdayStop() != null && !item.getLongPainYesterdayStop().equals("") && bars.size() > 2 && !item.getLongPainStop().equals("----") && Float.valueOf(item.getLongPainStop()).floatValue() < quote.getLastPrice() && Float.valueOf(item.getLongPainYesterdayStop()).floatValue() > ((BarData)bars.get(bars.size() - 2)).getClose()) {
                     (new AutoTradeService()).processTradeSignal(4, item.getCode(), price, true, true, item);
                  }

                  if(item.getShortPainGain() != null && !item.getShortPainGain().equals("") && !item.getShortPainGain().equals("0") && item.getShortPainYesterdayGain() != null && !item.getShortPainYesterdayGain().equals("") && bars.size() > 2 && !item.getShortPainGain().equals("----") && Float.valueOf(item.getShortPainGain()).floatValue() > quote.getLastPrice() && Float.valueOf(item.getShortPainYesterdayGain()).floatValue() < ((BarData)bars.get(bars.size() - 2)).getClose()) {
                     (new AutoTradeService()).processTradeSignal(3, item.getCode(), price, false, true, item);
                  }

                  if(item.getShortPainStop() != null && !item.getShortPainStop().equals("") && !item.getShortPainStop().equals("0") && item.getShortPainYesterdayStop() != null && !item.getShortPainYesterdayStop().equals("") && bars.size() > 2 && !item.getShortPainStop().equals("----")) {
                     if(Float.valueOf(item.getShortPainStop()).floatValue() < quote.getLastPrice() && Float.valueOf(item.getShortPainYesterdayStop()).floatValue() > ((BarData)bars.get(bars.size() - 2)).getClose()) {
                        // Short pain buy is flagged like the long pain sell check above.
                        if(!quote.isShortPainBuyTraded() && (new AutoTradeService()).processTradeSignal(4, item.getCode(), price, false, false, item)) {
                           quote.setShortPainBuyTraded(true);
                        }
                     } else {
                        quote.setShortPainBuyTraded(false);
                     }
                  }

                  if(item.getLongPainBearish() != null && !item.getLongPainBearish().equals("") && !item.getLongPainBearish().equals("0") && bars.size() > 2 && !item.getLongPainBearish().equals("----")) {
                     if(Float.valueOf(item.getLongPainBearish()).floatValue() > quote.getLastPrice()) {
                        // Bearish and bullish checks each send two signals: a flagged one with
                        // false as the fifth argument, and one with true on every call while the
                        // condition holds.
                        if(!quote.isLongBearishTraded() && (new AutoTradeService()).processTradeSignal(6, item.getCode(), price, true, false, item)) {
                           quote.setLongBearishTraded(true);
                        }

                        (new AutoTradeService()).processTradeSignal(6, item.getCode(), price, true, true, item);
                     } else {
                        quote.setLongBearishTraded(false);
                     }
                  }

                  if(item.getLongPainBullish() != null && !item.getLongPainBullish().equals("") && !item.getLongPainBullish().equals("0") && bars.size() > 2 && !item.getLongPainBullish().equals("----")) {
                     // The bullish checks use code 5 where the bearish ones use 6; otherwise their
                     // structure is the same.
                     if(Float.valueOf(item.getLongPainBullish()).floatValue() < quote.getLastPrice()) {
                        if(!quote.isLongBullishTraded() && (new AutoTradeService()).processTradeSignal(5, item.getCode(), price, true, false, item)) {
                           quote.setLongBullishTraded(true);
                        }

                        (new AutoTradeService()).processTradeSignal(5, item.getCode(), price, true, true, item);
                     } else {
                        quote.setLongBullishTraded(false);
                     }
                  }

                  if(item.getShortPainBearish() != null && !item.getShortPainBearish().equals("") && !item.getShortPainBearish().equals("0") && bars.size() > 2 && !item.getShortPainBearish().equals("----")) {
                     if(Float.valueOf(item.getShortPainBearish()).floatValue() > quote.getLastPrice()) {
                        if(!quote.isShortBearishTraded() && (new AutoTradeService()).processTradeSignal(6, item.getCode(), price, false, false, item)) {
                           quote.setShortBearishTraded(true);
                        }

                        (new AutoTradeService()).processTradeSignal(6, item.getCode(), price, false, true, item);
                     } else {
                        quote.setShortBearishTraded(false);
                     }
                  }

                  if(item.getShortPainBullish() != null && !item.getShortPainBullish().equals("") && !item.getShortPainBullish().equals("0") && bars.size() > 2 && !item.getShortPainBullish().equals("----")) {
                     if(Float.valueOf(item.getShortPainBullish()).floatValue() < quote.getLastPrice()) {
                        if(!quote.isShortBullishTraded() && (new AutoTradeService()).processTradeSignal(5, item.getCode(), price, false, false, item)) {
                           quote.setShortBullishTraded(true);
                        }

                        (new AutoTradeService()).processTradeSignal(5, item.getCode(), price, false, true, item);
                     } else {
                        quote.setShortBullishTraded(false);
                     }
                  }

                  // Long profit triggers when the last quote price is at or above the level; the
                  // price argument only has to be positive.
                  if(item.getLongGainValue() != null && item.getLongGainValue().compareTo("") != 0 && Float.valueOf(item.getLongGainValue()).floatValue() > 0.0F && price > 0.0F) {
                     if(Float.valueOf(item.getLongGainValue()).floatValue() <= quote.getLastPrice()) {
                        if(!quote.isLongProfitTraded() && (new AutoTradeService()).processTradeSignal(2, item.getCode(), price, true, false, item)) {
                           quote.setLongProfitTraded(true);
                        }
                     } else {
                        quote.setLongProfitTraded(false);
                     }
                  }

                  // Short profit triggers when the last price is at or below the level.
                  if(item.getShortGainValue() != null && item.getShortGainValue().compareTo("") != 0 && Float.valueOf(item.getShortGainValue()).floatValue() > 0.0F && price > 0.0F) {
                     if(Float.valueOf(item.getShortGainValue()).floatValue() >= quote.getLastPrice()) {
                        if(!quote.isShortProfitTraded() && (new AutoTradeService()).processTradeSignal(2, item.getCode(), price, false, false, item)) {
                           quote.setShortProfitTraded(true);
                        }
                     } else {
                        quote.setShortProfitTraded(false);
                     }
                  }

                  // Long stop triggers when the last price is at or below the level, inclusive,
                  // while the alert in checkAllAlerts needs the price argument strictly below it.
                  if(item.getLongStopValue() != null && item.getLongStopValue() != null && item.getLongStopValue().compareTo("") != 0 && Float.valueOf(item.getLongStopValue()).floatValue() > 0.0F && price > 0.0F) {
                     if(Float.valueOf(item.getLongStopValue()).floatValue() >= quote.getLastPrice()) {
                        if(!quote.isLongStopTraded() && (new AutoTradeService()).processTradeSignal(1, item.getCode(), price, true, false, item)) {
                           quote.setLongStopTraded(true);
                        }
                     } else {
                        quote.setLongStopTraded(false);
                     }
                  }

                  // Short stop triggers when the last price is at or above the level.
                  if(item.getShortStopValue() != null && item.getShortStopValue().compareTo("") != 0 && Float.valueOf(item.getShortStopValue()).floatValue() > 0.0F && price > 0.0F) {
                     if(Float.valueOf(item.getShortStopValue()).floatValue() <= quote.getLastPrice()) {
                        if(!quote.isShortStopTraded() && (new AutoTradeService()).processTradeSignal(1, item.getCode(), price, false, false, item)) {
                           quote.setShortStopTraded(true);
                        }
                     } else {
                        quote.setShortStopTraded(false);
                     }
                  }

                  // The four manual levels keep no flags. Each sends code 0 for entries or 7 for
                  // exits on every call while the last price is on the trigger side.
                  if(item.getLongManual() != null && item.getLongManual().compareTo("") != 0 && Float.valueOf(item.getLongManual()).floatValue() > 0.0F && price > 0.0F && Float.valueOf(item.getLongManual()).floatValue() >= quote.getLastPrice()) {
                     (new AutoTradeService()).processTradeSignal(0, item.getCode(), price, true, true, item);
                  }

                  if(item.getShortManual() != null && item.getShortManual().compareTo("") != 0 && Float.valueOf(item.getShortManual()).floatValue() > 0.0F && price > 0.0F && Float.valueOf(item.getShortManual()).floatValue() <= quote.getLastPrice()) {
                     (new AutoTradeService()).processTradeSignal(0, item.getCode(), price, false, true, item);
                  }

                  if(item.getLongManualOut() != null && item.getLongManualOut().compareTo("") != 0 && Float.valueOf(item.getLongManualOut()).floatValue() > 0.0F && price > 0.0F && Float.valueOf(item.getLongManualOut()).floatValue() <= quote.getLastPrice()) {
                     (new AutoTradeService()).processTradeSignal(7, item.getCode(), price, true, false, item);
                  }

                  if(item.getShortManualOut() != null && item.getShortManualOut().compareTo("") != 0 && Float.valueOf(item.getShortManualOut()).floatValue() > 0.0F && price > 0.0F && Float.valueOf(item.getShortManualOut()).floatValue() >= quote.getLastPrice()) {
                     (new AutoTradeService()).processTradeSignal(7, item.getCode(), price, false, false, item);
                  }
               }
            } catch (NumberFormatException ex) {
               ex.printStackTrace();
            }

         }
      }
   }

   /**
    * Reports whether stored pattern conditions currently match for a stock. It returns false when
    * pattern alerts are disabled, when the long or short table has no row for the stock, when the
    * stock is not cached, when the scan finds nothing, or when Client.notifyEnabled is off.
    * Otherwise it scans the newest daily bar, rebuilds conditionText, and compares the match count
    * with the count saved for the stock.
    */
   private boolean checkCondition(String stockId, boolean isLong, boolean notifyUser) {
      boolean found = false;
      if(Quadetec.isPatternAlertEnabled()) {
         String table;
         if(isLong) {
            table = "WatchListNotifyCondition_long";
         } else {
            table = "WatchListNotifyCondition_short";
         }

         // The database helper is created on first use and reused afterwards.
         if(this.alertDb == null) {
            this.alertDb = new NotifyConditionDb(Quadetec.getAppContext(), "db_NotifyAndAlertCondition");
         }

         // The cursor is only used to test that at least one row exists. Its contents are not
         // read, and the finally block closes it on both paths.
         this.conditionCursor = this.alertDb.queryByCommodity(table, stockId);

         try {
            if(!this.conditionCursor.moveToFirst()) {
               Log.d("ActionPlan", "cursoritemnull");
               this.conditionCursor.close();
               return found;
            }
         } finally {
            this.conditionCursor.close();
         }

         // The stock id is the key into the same cache that checkAllAlerts uses.
         StockEntry entry = (StockEntry)PortfolioManager.itemCache.get(stockId);
         if(entry == null) {
            Log.d("ActionPlan", "portfolioitemnull");
         } else {
            // The condition flags reset below belong to the entry's history quote, while the bars
            // come from entry.quote.
            QuoteData quote = entry.history;
            if(this.screener == null) {
               this.screener = new PatternScreener(Quadetec.getAppContext());
            }

            List bars = entry.quote.getBars(Period.DAILY);
            int lastIndex = bars.size() - 1;
            this.screener.loadBars(bars, true);
            // The scan does not depend on isLong, and the saved count is per stock. When
            // checkAllAlerts runs the long check and then the short check for one stock, the short
            // call finds the count the long call just stored and takes the equal-count branch.
            ArrayList matches = this.screener.scanPatterns(lastIndex);
            // Count rules, given a saved count of 1: zero matches save 0 and return false. Two
            // matches save 2, clear the long or short flag, build the text, notify the callback
            // and return true, so checkAllAlerts alerts again. One match only rebuilds the text
            // and returns true, so an already set flag keeps the alert quiet.
            if(matches.isEmpty()) {
               this.setAlertCount(stockId, 0);
               found = false;
            } else if(this.getAlertCount(stockId) < matches.size()) {
               this.setAlertCount(stockId, matches.size());
               if(isLong) {
                  quote.setLongConditionAlerted(false);
               } else {
                  quote.setShortConditionAlerted(false);
               }

               this.buildConditionText(matches);
               dispatchCallback(stockId);
               found = true;
            } else if(this.getAlertCount(stockId) > matches.size()) {
               this.setAlertCount(stockId, matches.size());
               this.buildConditionText(matches);
               dispatchCallback(stockId);
               found = true;
            } else {
               // An unchanged count also clears the conditionChanged mark on the history quote.
               this.setAlertCount(stockId, matches.size());
               this.buildConditionText(matches);
               quote.setConditionChanged(false);
               found = true;
            }

            // With notifyEnabled off, every result becomes false, but the count, the text and the
            // timestamp are still updated.
            if(!Client.notifyEnabled) {
               found = false;
            }

            // The update time, in milliseconds since the epoch, is written for each scanned stock
            // whatever the result.
            long now = Calendar.getInstance().getTimeInMillis();
            if(this.timestampStore == null) {
               this.timestampStore = PreferenceStore.getInstance(Quadetec.getAppContext());
            }

            this.timestampStore.setUpdateTime(stockId, now);
         }
      }

      return found;
   }

   /**
    * Turns each screener match into a display name and joins the names into conditionText with a
    * fixed separator. rowIndex 0 picks the KlineQueryHelper label arrays and any other row picks
    * the ChartViewFactory pattern names. colIndex 1 picks the short array and any other value the
    * long one, and depth is the position inside it. For example, matches (0,0,3) and (2,1,1) give
    * klineLong[3], then the separator, then indicatorShort[1].
    */
   private void buildConditionText(ArrayList matches) {
      this.conditionText = "";
      if(this.indicatorHelper == null) {
         this.indicatorHelper = new ChartViewFactory(Quadetec.getAppContext());
      }

      ArrayList names = new ArrayList();
      String[] klineLongNames = KlineQueryHelper.getLabels(Quadetec.getAppContext(), true);
      String[] klineShortNames = KlineQueryHelper.getLabels(Quadetec.getAppContext(), false);
      String[] indicatorLongNames = this.indicatorHelper.getPatternNames(true);
      String[] indicatorShortNames = this.indicatorHelper.getPatternNames(false);
      // The selection below only ever picks table index 0 to 3.
      String[][] nameTables = new String[][]{klineLongNames, klineShortNames, indicatorLongNames, indicatorShortNames, indicatorShortNames};

      for(int i = 0; i < matches.size(); ++i) {
         // A depth outside the chosen array throws ArrayIndexOutOfBoundsException, which neither
         // this method nor checkAllAlerts catches.
         int group = ((ScreenerRow)matches.get(i)).rowIndex;
         int kind = ((ScreenerRow)matches.get(i)).colIndex;
         int index = ((ScreenerRow)matches.get(i)).depth;
         int nameIndex;
         int tableIndex;
         if(group == 0) {
            if(kind == 1) {
               nameIndex = index + 0;
               tableIndex = 1;
            } else {
               nameIndex = index + 0;
               tableIndex = 0;
            }
         } else if(kind == 1) {
            nameIndex = index + 0;
            tableIndex = 3;
         } else {
            nameIndex = index + 0;
            tableIndex = 2;
         }

         names.add(nameTables[tableIndex][nameIndex]);
      }

      // One name gives just that name. With more names, each one after the first is preceded by
      // the separator, so the ends carry none. An empty match list leaves conditionText empty.
      for(int i = 0; i < names.size(); ++i) {
         if(names.size() == 1) {
            this.conditionText = (new StringBuilder(String.valueOf(this.conditionText))).append((String)names.get(i)).toString();
         } else if(i == 0) {
            this.conditionText = (new StringBuilder(String.valueOf(this.conditionText))).append((String)names.get(i)).toString();
         } else {
            this.conditionText = (new StringBuilder(String.valueOf(this.conditionText))).append("\u3001").append((String)names.get(i)).toString();
         }
      }

   }

   /**
    * Stores the count boxed; a later call for the same stock replaces the old value.
    */
   private void setAlertCount(String stockId, int count) {
      if(this.alertCounts == null) {
         this.alertCounts = new HashMap();
      }

      this.alertCounts.put(stockId, Integer.valueOf(count));
   }

   /**
    * For a stock with no entry, get returns null, and the resulting NullPointerException on
    * unboxing is caught to give 0.
    */
   private int getAlertCount(String stockId) {
      if(this.alertCounts == null) {
         this.alertCounts = new HashMap();
      }

      int count;
      try {
         count = ((Integer)this.alertCounts.get(stockId)).intValue();
      } catch (Exception ex) {
         count = 0;
      }

      return count;
   }

   /**
    * Calendar field 15 is ZONE_OFFSET in milliseconds. Integer division by 3,600,000 drops any
    * fraction toward zero, so +5:30 gives 5 and -3:30 gives -3. Daylight saving lives in a
    * separate field and is not included.
    */
   private int getTimeZoneOffsetHours() {
      int offsetHours = Calendar.getInstance(Locale.getDefault()).get(15) / 60 / 60 / 1000;
      return offsetHours;
   }

   /**
    * Returns an hour difference worked out from the zone offset against -5 hours. An offset of -5
    * gives 0, an offset between -5 and 0 gives -5 minus the offset, and anything else gives minus
    * the offset minus 5. Examples: +8 gives -13, 0 gives -5, -3 gives -2, and -8 gives 3.
    */
   final int getUtcOffset() {
      int offsetHours = this.getTimeZoneOffsetHours();
      int result;
      if(offsetHours == -5) {
         result = 0;
      } else if(offsetHours > 0) {
         // -(-5) is 5, so this is -offsetHours - 5, the same formula as the last branch.
         result = -offsetHours - -(-5);
      } else if(offsetHours > -5) {
         result = -5 - offsetHours;
      } else {
         result = -offsetHours - 5;
      }

      return result;
   }

   /**
    * Replaces any earlier listener; passing null stops dispatchCallback from calling anyone.
    */
   public static void setCallback(CommoditySelectionListener listener) {
      callback = listener;
   }

   /**
    * Calls the listener with the stock id on the calling thread, and only when one is set.
    */
   private static void dispatchCallback(String stockId) {
      if(callback != null) {
         callback.onCommoditySelected(stockId);
      }

   }
}
