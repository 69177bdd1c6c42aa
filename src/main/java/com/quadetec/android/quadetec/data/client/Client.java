/*
 * Runs as an Android Service and also as a static hub for the connection to the market-data
 * servers. It holds the socket clients, the connection flags and the session fields that the rest
 * of the client reads. The static block binds each packet type and command pair to a handler in
 * CallbackRegistry, and processReceived cuts the main socket's read buffer into frames and hands
 * each frame to its handler. tryLogin sends a binary login request to the auth server, parses the
 * reply into AppSettings and points mainServer at the address the reply gives. startConnect,
 * scheduleConnect and checkConnection start connect threads and back off on failure, while
 * AlarmManager broadcasts drive keep-alive, daily login, logout and token relogin.
 */
package com.quadetec.android.quadetec.data.client;

import com.quadetec.android.q98.StringResources;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.IBinder;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.format.AppSettings;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.BitUtil;
import com.quadetec.android.quadetec.data.format.AppUtil;
import com.quadetec.android.quadetec.data.format.LoginStore;
import com.quadetec.android.quadetec.data.format.Packet;
import com.quadetec.android.quadetec.data.format.PacketType;
import com.quadetec.android.quadetec.data.stock.MarketId;
import com.quadetec.android.quadetec.ui.Q98.menu.MenuFrameFragment;
import com.quadetec.android.quadetec.ui.setting.Q98_PreferencesSetting;
import com.quadetec.android.resources.StringIds;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Timer;

public class Client extends Service {
  /**
   * Market ids held as decimal strings of MarketId ordinals and scanned by hasMarketCode. While
   * this is null, isWithinTradingHours returns false and isOutsideTradingHours returns true.
   */
  static String[] marketCodes;
  /**
   * The running service, set in onStart and cleared in stopService. While it is null,
   * checkConnection treats the network as available.
   */
  private static Client instance;
  private static Notifier notifier;
  /**
   * setAlertStatus resets the auth server only when this changes from false to true.
   */
  private static boolean alertStatus;
  private static AuthClient authClient;
  private static DataCache commodityMap;
  /**
   * Drives the backoff in nextRetryDelay. startConnect and onNetworkChanged reset it to 0.
   */
  private static int retryCount;
  /**
   * Guards checkConnection: a call that arrives while another is still in its body returns without
   * acting.
   */
  private static boolean checking;
  private static ServerListener errorListener;
  /**
   * The three PendingIntents are kept so that each scheduling method can cancel its previous alarm
   * before it sets a new one.
   */
  private static PendingIntent logoutIntent;
  private static PendingIntent loginIntent;
  private static PendingIntent keepAliveIntent;
  private static StatusListener statusListener;
  private static boolean enabled;
  public static String clientVersion;
  /**
   * Set by startConnect from its argument.
   */
  static boolean forceReconnect;
  /**
   * The default auth and main endpoints. setServer and resetAuthServer compare against these
   * fields to decide whether a SocketClient must be rebuilt.
   */
  private static String authHost = "auth.quotes.example";
  private static int authPort = 2174;
  private static String mainHost = "market.quotes.example";
  private static int mainPort = 2171;
  /**
   * tryLogin and setServer replace this with a new SocketClient rather than reconfiguring the
   * existing one, so code that keeps an old reference sees a closed client.
   */
  static SocketClient mainServer = new SocketClient("market.quotes.example", 2171);
  static SocketClient authServer = new SocketClient(authHost, authPort);
  /**
   * Cleared by closeConnection and disconnect. checkConnection disconnects fully only when this is
   * set, the socket is down and no reconnect is requested.
   */
  static boolean reconnecting = false;
  /**
   * Set by startConnect and cleared by disconnect, by a V1 login error and by onAccountFailed.
   * checkConnection and onNetworkChanged retry only while it is set.
   */
  static boolean reconnectRequested = false;
  public static boolean notifyEnabled = false;
  static boolean startupPending = true;
  /**
   * While set, scheduleConnect does nothing, so at most one delayed connect is started per setting
   * of this flag.
   */
  public static boolean retryScheduled = false;
  /**
   * processReceived stops as soon as the thread running it is not this one, so assigning a new
   * parse thread retires an older one in the middle of its loop.
   */
  static Thread parseThread = null;
  static Thread receiveThread = null;
  static Thread connectThread = null;
  /**
   * queueData appends incoming chunks here. The 6144-byte capacity bounds what can wait between
   * receive threads.
   */
  static byte[] receiveBuffer = new byte[6144];
  static Integer receiveLength = Integer.valueOf(0);
  static final Object receiveLock = new Object();
  public static byte[] pendingBytes = null;
  public static Integer pendingIndex = Integer.valueOf(0);
  public static boolean testMode = false;
  static String sessionId = "";
  private static String expiryDate = "";
  public static String lastCode = "";
  public static String lastMessage = "";
  public static byte[] loginKey = null;
  /**
   * Replaced in onStart and cancelled in stopService, so at most one watchdog schedule runs.
   */
  private static Timer watchdogTimer = null;
  public static boolean online = false;
  /**
   * tryLogin resets this to 2 on every call and writes it into the login request.
   */
  public static int protocolVersion = 2;
  /**
   * serverName, userName and nickName are filled from a successful login reply in tryLogin.
   */
  static String serverName = "";
  static String accountName = "";
  static String userName = "";
  static String nickName = "";
  /**
   * In the main product, this suppresses only the first network-unavailable message. Later ones
   * are shown.
   */
  private static boolean firstCheck = true;
  public static boolean expiryChecked = false;
  public static List historyList = new ArrayList();
  static HashMap tagMap = new HashMap();

  static {
    // Each call maps a (PacketType, command) pair to a handler that processReceived finds through
    // the frame's type and command fields. Command 0 of five types shares MessageParser, and
    // bCommand 1 and 2 share DeadlineResponseHandler. Because this is a static initializer, the
    // table is filled before any Client method, processReceived included, can run.
    CallbackRegistry.register(PacketType.Command, 15, new LoginResponseHandler());
    CallbackRegistry.register(PacketType.Command, 5, new HeartbeatParser());
    CallbackRegistry.register(PacketType.Command, 6, new RequestParser());
    CallbackRegistry.register(PacketType.bCommand, 6, new StatusParser());
    CallbackRegistry.register(PacketType.bCommand, 1, new DeadlineResponseHandler());
    CallbackRegistry.register(PacketType.bCommand, 2, new DeadlineResponseHandler());
    CallbackRegistry.register(PacketType.Command, 0, new MessageParser());
    CallbackRegistry.register(PacketType.Securities, 0, new MessageParser());
    CallbackRegistry.register(PacketType.TA, 0, new MessageParser());
    CallbackRegistry.register(PacketType.News, 0, new MessageParser());
    CallbackRegistry.register(PacketType.KPI, 0, new MessageParser());
    CallbackRegistry.register(PacketType.Securities, 16, new PairMapHandler());
    CallbackRegistry.register(PacketType.Securities, 23, new ProductListParser());
    CallbackRegistry.register(PacketType.Securities, 17, new ListHistoryHandler());
    CallbackRegistry.register(PacketType.Command, 3, new ChangePasswordParser());
    CallbackRegistry.register(PacketType.ConsultancyVIP, 1, new ExpiryResponseHandler());
  }

  static Runnable connection = new ConnectionMonitor();
  /**
   * Shared by every receive and connect thread. startConnect also uses connectRunnable as its
   * lock.
   */
  private static Runnable receiveRunnable = new ReceiveTask();
  private static Runnable connectRunnable = new ConnectTask();
  /**
   * Chosen through setErrorListener and read when login error 4 comes with a message: 0 sends it
   * to the listener, 1 opens the action dialog, and other values do neither.
   */
  private static int failureMode = 1;
  /**
   * Passed to AuthClient when getAuthClient first creates it.
   */
  public static Handler uiHandler = new ResultHandler();

  /**
   * Returning null means the service can only be started, never bound.
   */
  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  /**
   * Each start cancels any previous watchdog timer before creating a new one, so repeated starts
   * do not stack watchdogs. The new timer first runs 30 s after start and then every 30 s. The
   * keep-alive and daily-login alarms are then re-armed.
   */
  @Override
  public void onStart(Intent intent, int startId) {
    instance = this;
    if(watchdogTimer != null) {
      watchdogTimer.cancel();
    }

    watchdogTimer = new Timer();
    watchdogTimer.schedule(new WatchdogTask(), 30000L, 30000L);
    scheduleKeepAlive();
    scheduleDailyLogin();
  }

  @Override
  public void onDestroy() {
  }

  /**
   * Does nothing when no service instance is running. Otherwise it stops the watchdog before
   * stopping the service, so no WatchdogTask runs against a stopped service.
   */
  public static void stopService() {
    if(instance != null) {
      if(watchdogTimer != null) {
        watchdogTimer.cancel();
        watchdogTimer = null;
      }

      try {
        instance.stopSelf();
        instance = null;
      } catch (NullPointerException e) {
        ;
      }

    }
  }

  /**
   * "connectivity" is the connectivity service name. The method returns false when there is no
   * manager or no active network.
   */
  private static boolean isNetworkConnected(Context context) {
    ConnectivityManager manager = (ConnectivityManager)context.getSystemService("connectivity");
    if(manager != null) {
      NetworkInfo networkInfo = manager.getActiveNetworkInfo();
      if(networkInfo != null) {
        return networkInfo.isConnected();
      }
    }

    return false;
  }

  /**
   * Clears startupPending and then starts the client service.
   */
  static void finishStartup() {
    startupPending = false;
    Quadetec.startClientService();
  }

  static void releaseNotifier() {
    if(notifier != null) {
      notifier.notifyChange();
    }
  }

  public static void queueData(byte[] data, int length) {
    queueData(data, length, null);
  }

  /**
   * Takes a chunk only when it is non-empty, begins with byte 27 and the main socket is connected.
   * A chunk that would overflow the buffer is dropped, though a receive thread still starts: with
   * 6000 bytes queued, a 200-byte chunk needs 6200 > 6144 and is not copied. The outer lock on
   * receiveBuffer, which is never reassigned, serialises appends. The inner lock follows
   * receiveLength, which each append replaces with a new Integer. The flag argument is not read.
   */
  public static void queueData(byte[] data, int length, Boolean flag) {
    if(length > 0 && data[0] == 27 && mainServer.isConnected()) {
      synchronized(receiveBuffer) {
        synchronized(receiveLength) {
          if(receiveLength.intValue() + length <= receiveBuffer.length) {
            System.arraycopy(data, 0, receiveBuffer, receiveLength.intValue(), length);
            receiveLength = Integer.valueOf(receiveLength.intValue() + length);
          }
        }
      }

      receiveThread = new Thread(receiveRunnable);
      receiveThread.start();
    }
  }

  /**
   * Does nothing when no activity is active. Otherwise LoadingTask runs on that activity's UI
   * thread.
   */
  private static void postConnectionState(boolean connected) {
    Activity activity = Quadetec.getActiveActivity();
    if(activity != null) {
      activity.runOnUiThread(new LoadingTask(connected));
    }

  }

  // Backs off exponentially every ten retries, capped at one minute.
  static int nextRetryDelay() {
    // The delay doubles every ten calls. retryCount 0–9 gives 4500 ms, 10–19 gives 9000, 20–29
    // gives 18000 and 30–39 gives 36000. At 40 the formula gives 72000, so the delay is capped at
    // 60000. retryCount then stops growing, and every later call also returns 60000 until a reset.
    int delay = (int)(4500.0D * Math.pow(2.0D, (double)(retryCount / 10)));
    if(delay < 60000) {
      ++retryCount;
    } else {
      delay = 60000;
    }

    return delay;
  }

  /**
   * Acts only when the network is up, a reconnect is wanted and the main socket is down. It then
   * clears the backoff, marks startup finished, tells the UI it is connected and schedules a
   * connect after 1 ms.
   */
  static void onNetworkChanged(Context context) {
    if(isNetworkConnected(context) && reconnectRequested && !mainServer.isConnected()) {
      retryCount = 0;
      finishStartup();
      postConnectionState(true);
      scheduleConnect(1);
    }

  }

  /**
   * With a network, or with no service instance to ask, it pauses 500 ms and then, if a reconnect
   * is requested and the socket is still down, schedules a connect with the backoff delay. Without
   * a network it stops the service, closes the socket, tells the UI and shows the unavailable
   * message.
   */
  static void checkConnection() {
    if(instance == null || isNetworkConnected(instance)) {
      if(!checking) {
        checking = true;
        if(reconnectRequested) {
          try {
            Thread.sleep(500L);
          } catch (InterruptedException e) {
            e.printStackTrace();
          }

          if(!mainServer.isConnected()) {
            scheduleConnect(nextRetryDelay());
          }
        } else if(reconnecting && !mainServer.isConnected()) {
          disconnect(false);
        }

        checking = false;
      }
    } else {
      stopService();
      closeConnection();
      postConnectionState(false);
      if(Quadetec.isMainProduct()) {
        if(firstCheck) {
          firstCheck = false;
        } else {
          Quadetec.showStringRes(StringIds.network_unavailable);
        }
      } else {
        Quadetec.showStringRes(StringIds.network_unavailable);
      }
    }

  }

  // Splits the received bytes into frames starting with 27 and dispatches them;
  // an incomplete frame is moved to the start of the buffer.
  public static void processReceived() {
    // Works on mainServer.readBuffer and bufferLength. A frame has a 10-byte header: start byte,
    // type (8 bits), sequence (32), command (8), status (8) and total length (16). The Packet
    // receives the frame bytes from 10 up to the total length. totalBits is fixed from the length
    // at entry.
    Thread current = Thread.currentThread();
    int totalBits = mainServer.bufferLength.intValue() * 8;
    int offset = 0;

    while(offset < mainServer.bufferLength.intValue()) {
      // A superseded parse thread returns here and leaves the buffer as it is, for the newer
      // thread to read.
      if(parseThread != current) {
        return;
      }

      BitReader reader = new BitReader(mainServer.readBuffer, offset * 8);
      // skip to the next frame start byte
      while(reader.position < totalBits && reader.readBits(8) != 27) {
      }

      // The scan also stops at the end when the last byte is itself 27. That case goes on as a
      // frame start, and any other fruitless scan leaves the loop, which then empties the buffer.
      if(reader.position >= totalBits && mainServer.readBuffer[totalBits / 8 - 1] != 27) {
        break;
      }

      // The position is just past the start byte that was read, so one byte is subtracted to point
      // at it.
      int frameStart = reader.position / 8 - 1;
      if(offset != frameStart) {
        offset = frameStart;
      }

      int remaining = Math.max(0, mainServer.bufferLength.intValue() - offset);
      // Fewer than 10 bytes cannot hold a header. They are moved to the front of the buffer to
      // wait for more data.
      if(remaining < 10) {
        System.arraycopy(mainServer.readBuffer, offset, mainServer.readBuffer, 0, remaining);
        mainServer.bufferLength = Integer.valueOf(remaining);
        return;
      }

      int typeValue = reader.readBits(8);
      int sequence = reader.readBits(32);
      int command = reader.readBits(8);
      int status = reader.readBits(8);
      int frameLength = reader.readBits(16);
      PacketType type = PacketType.fromValue(typeValue);
      // A header counts as valid only with a known type, status 0 or 1 and a length of at least
      // 10. Otherwise offset moves one byte on, so the next scan starts past this false start
      // byte.
      if(type != null && (status == 0 || status == 1) && frameLength >= 10) {
        int available = Math.max(0, mainServer.bufferLength.intValue() - offset);
        // A frame that has not fully arrived is kept. For example, with 25 bytes from offset 0 and
        // a frame length of 30, the 25 bytes stay at the front and bufferLength becomes 25.
        if(available < frameLength) {
          System.arraycopy(mainServer.readBuffer, offset, mainServer.readBuffer, 0, available);
          mainServer.bufferLength = Integer.valueOf(available);
          return;
        }

        byte[] frame = new byte[frameLength];
        System.arraycopy(mainServer.readBuffer, offset, frame, 0, frameLength);
        offset += frameLength;
        Packet packet = new Packet(frame, 10, frameLength, status, type.ordinal(), command, sequence, false);
        // Checked again because the thread may have been superseded while the frame was being
        // copied.
        if(parseThread == current) {
          CallbackRegistry.dispatch(type, command, packet);
        }
        continue;
      }

      ++offset;
    }

    // The whole buffer was consumed or skipped, so it is marked empty.
    mainServer.bufferLength = Integer.valueOf(0);
  }

  static boolean scheduleTokenRelogin() {
    // Returns false when there is no token expiry, when the expiry cannot be parsed as a UTC
    // "…T…Z" time, or when it is less than five minutes away. Otherwise it sets a one-shot RTC
    // alarm 300000 ms before the expiry and first cancels any alarm with the same request code.
    // For example, an expiry at 10:00:00Z gives an alarm at 09:55:00Z, but if the time is already
    // 09:56 the method returns false.
    boolean scheduled;
    try {
      if(getAuthClient().getAuthInfo().getTokenExpiredTime().equals("")) {
        scheduled = false;
      } else {
        String expiry = getAuthClient().getAuthInfo().getTokenExpiredTime();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd\'T\'HH:mm:ss\'Z\'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        Calendar expiryTime = Calendar.getInstance();
        expiryTime.setTime(format.parse(expiry));
        Date now = new Date();
        // relogin five minutes before the token expires
        if(expiryTime.getTimeInMillis() - 300000L < now.getTime()) {
          scheduled = false;
        } else {
          Intent intent = new Intent(Quadetec.getAppContext(), AuthTokenReloginReciver.class);
          AlarmManager alarmManager = (AlarmManager)Quadetec.getAppContext().getSystemService("alarm");
          PendingIntent broadcast = PendingIntent.getBroadcast(Quadetec.getAppContext(), 0, intent, 0);
          alarmManager.cancel(broadcast);
          alarmManager.set(0, expiryTime.getTimeInMillis() - 300000L, broadcast);
          scheduled = true;
        }
      }
    } catch (ParseException e) {
      e.printStackTrace();
      scheduled = false;
    }

    return scheduled;
  }

  static boolean tryLogin() {
    // Returns true only for result 1 with a usable main address. Every other path returns false,
    // and all paths after a successful connect close the auth socket.
    boolean loggedIn = false;
    protocolVersion = 2;
    // When the auth connect fails, the method waits 500 ms, lets checkConnection decide about
    // retries and shows the default network error.
    if(!authServer.connect()) {
      try {
        Thread.sleep(500L);
      } catch (InterruptedException e) {
        e.printStackTrace();
        return loggedIn;
      }

      checkConnection();
      Quadetec.showNetworkErrorDefault();
    } else {
      byte[] request = new byte[6144];
      String deviceId = AppUtil.getDeviceOrMacId();
      if(deviceId == null) {
        deviceId = "";
      }

      String account = LoginStore.getAccount();
      byte[] passwordDigest = LoginStore.loadPassword();
      // Without a stored password digest and account, nothing is sent and only checkConnection
      // runs.
      if(passwordDigest.length != 0 && account != null && !account.equals("")) {
        // login request header; the total length is written at bit 24 once known
        BitUtil.writeBits(request, 0, 8, 28);
        // Request layout: byte 0 is 28, byte 1 is 1, byte 2 is 5, bytes 3–4 hold the total length,
        // byte 5 is 2 and bytes 6–7 hold protocolVersion. From byte 8 come length-prefixed account
        // and device id, a 32-byte digest, then length-prefixed client name and product code.
        BitUtil.writeBits(request, 8, 8, 1);
        BitUtil.writeBits(request, 16, 8, 5);
        BitUtil.writeBits(request, 40, 8, 2);
        BitUtil.writeBits(request, 48, 16, protocolVersion);
        BitUtil.writeBits(request, 64, 8, account.length());
        int accountEnd = 9;

        for(int index = 0; index < account.length(); index++) {
          BitUtil.writeBits(request, accountEnd * 8, 8, account.charAt(index));
          accountEnd++;
        }

        BitUtil.writeBits(request, accountEnd * 8, 8, deviceId.length());
        int deviceEnd = accountEnd + 1;

        for(int index = 0; index < deviceId.length(); index++) {
          BitUtil.writeBits(request, deviceEnd * 8, 8, deviceId.charAt(index));
          deviceEnd++;
        }

        // The digest always fills exactly 32 bytes: a shorter one is padded with zeros and bytes
        // past 32 are not sent.
        for(int index = 0; index < 32; index++) {
          if(index < passwordDigest.length) {
            BitUtil.writeBits(request, deviceEnd * 8, 8, passwordDigest[index] & 255);
          } else {
            BitUtil.writeBits(request, deviceEnd * 8, 8, 0);
          }

          deviceEnd++;
        }

        String clientName = buildClientName();
        BitUtil.writeBits(request, deviceEnd * 8, 8, clientName.length());
        int nameEnd = deviceEnd + 1;

        for(int index = 0; index < clientName.length(); index++) {
          BitUtil.writeBits(request, nameEnd * 8, 8, clientName.charAt(index));
          nameEnd++;
        }

        String productCode = getProductCode();
        BitUtil.writeBits(request, nameEnd * 8, 8, productCode.length());
        int requestLength = nameEnd + 1;

        for(int index = 0; index < productCode.length(); index++) {
          BitUtil.writeBits(request, requestLength * 8, 8, productCode.charAt(index));
          requestLength++;
        }

        // The length is written last because it is known only now. For example, a 2-char account,
        // an empty device id, a 20-char client name and a 9-char product code give
        // 9+2+1+32+1+20+1+9 = 75.
        BitUtil.writeBits(request, 24, 16, requestLength);
        if(!authServer.send(request, requestLength)) {
          authServer.close();
          Quadetec.showNetworkErrorDefault();
          return loggedIn;
        }

        // Polls up to ten times at 300 ms intervals, about 3 s in all. The first read that returns
        // data decides the outcome.
        for(int attempt = 0; attempt < 10; attempt++) {
          try {
            Thread.sleep(300L);
          } catch (InterruptedException e) {
            authServer.close();
            e.printStackTrace();
            Quadetec.showNetworkErrorDefault();
            return loggedIn;
          }

          if(authServer.read() > 0) {
            // Marks the auth buffer as consumed before parsing, so the bytes parsed here are not
            // counted again by a later read.
            authServer.bufferLength = Integer.valueOf(0);
            BitReader reader = new BitReader(authServer.readBuffer, 0);
            // A reply that does not start with 28 is rejected. After it come four bytes that are
            // skipped and then the result byte.
            if(reader.readBits(8) != 28) {
              authServer.close();
              return loggedIn;
            }

            reader.readBits(32);
            int result = reader.readBits(8);
            if(result == 1) {
              // The success reply holds UTF-8 strings in this order, each with an 8-bit length
              // prefix: nick name, user name, server name, PIN, a key with a 16-bit prefix, expiry
              // and address. After them come a 16-bit item limit and length-prefixed flags.
              AppSettings settings = new AppSettings();
              accountName = LoginStore.getAccount();

              try {
                int length = reader.readBits(8);
                byte[] bytes = new byte[length];

                for(int index = 0; index < length; index++) {
                  bytes[index] = (byte)reader.readBits(8);
                }

                nickName = new String(bytes, "UTF8");
              } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                nickName = "";
              }

              try {
                int length = reader.readBits(8);
                byte[] bytes = new byte[length];

                for(int index = 0; index < length; index++) {
                  bytes[index] = (byte)reader.readBits(8);
                }

                userName = new String(bytes, "UTF8");
              } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                userName = "";
              }

              try {
                int length = reader.readBits(8);
                byte[] bytes = new byte[length];

                for(int index = 0; index < length; index++) {
                  bytes[index] = (byte)reader.readBits(8);
                }

                serverName = new String(bytes, "UTF8");
              } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                serverName = "";
              }

              settings.setAccountCode(serverName);

              String accountPin;
              try {
                int length = reader.readBits(8);
                byte[] bytes = new byte[length];

                for(int index = 0; index < length; index++) {
                  bytes[index] = (byte)reader.readBits(8);
                }

                accountPin = new String(bytes, "UTF8");
              } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                accountPin = "";
              }

              settings.setAccountPin(accountPin);

              String accountKey;
              try {
                int length = reader.readBits(16);
                byte[] bytes = new byte[length];

                for(int index = 0; index < length; index++) {
                  bytes[index] = (byte)reader.readBits(8);
                }

                accountKey = new String(bytes, "UTF8");
              } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                accountKey = "";
              }

              settings.setAccountKey(accountKey);

              String rawExpiry;
              try {
                int length = reader.readBits(8);
                byte[] bytes = new byte[length];

                for(int index = 0; index < length; index++) {
                  bytes[index] = (byte)reader.readBits(8);
                }

                // An expiry of any length other than eight characters leaves expiryDate empty.
                rawExpiry = new String(bytes, "UTF8");
              } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                rawExpiry = "";
              }

              // yyyyMMdd becomes yyyy-MM-dd
              expiryDate = rawExpiry.length() == 8
                  ? new StringBuilder(String.valueOf(rawExpiry.substring(0, 4))).append("-")
                      .append(rawExpiry.substring(4, 6)).append("-").append(rawExpiry.substring(6, 8)).toString()
                  : "";

              // The address is read as "name:port", for example "name:2171" gives port 2171. A
              // missing or out-of-range port, or an empty name, ends the login with false, and the
              // main server is left unchanged.
              String rawAddress;
              try {
                int length = reader.readBits(8);
                byte[] bytes = new byte[length];

                for(int index = 0; index < length; index++) {
                  bytes[index] = (byte)reader.readBits(8);
                }

                rawAddress = new String(bytes, "UTF8");
              } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                rawAddress = "";
              }

              String address = rawAddress.trim();
              String[] addressParts = address.split(":");
              int mainServerPort = addressParts.length >= 2 ? parsePort(addressParts[1]) : -1;
              if(addressParts[0].length() == 0 || mainServerPort < 0) {
                authServer.close();
                return loggedIn;
              }

              // The old main socket is closed before being replaced, so two main connections never
              // stay open at once.
              if(mainServer.isConnected()) {
                mainServer.close();
              }

              mainServer = new SocketClient(addressParts[0], mainServerPort);
      // Kept so that the V1 login sent later can name the main server's port.
      serverPort = mainServerPort;
              settings.setServerAddress(address);
              settings.setMaxPortfolioItems(reader.readBits(16));
              int flagCount = reader.readBits(8);
              byte[] flags = new byte[flagCount];

              for(int index = 0; index < flagCount; index++) {
                flags[index] = (byte)reader.readBits(8);
              }

              settings.loadFlags(flags);
              // The new settings are installed only after every field of the reply has been read.
              AppSettings.setInstance(settings);
              authServer.close();
              return true;
            }

            // Result 2 maps error codes 1–7 to messages, and code 4 also switches the title to
            // service expired. After showing the failure, the method reads a 16-bit-length message
            // and clears reconnectRequested so no retry follows. A non-empty message with error 4
            // is routed by failureMode; any other non-empty message is shown and reported with the
            // title; an empty one only reports the title.
            if(result == 2) {
              String detail = "";
              String title = Quadetec.getAppContext().getString(StringIds.login_failed);
              int errorCode = reader.readBits(8);
              switch(errorCode) {
              case 1:
                detail = Quadetec.getAppContext().getString(StringResources.LoginErrMsg_PasswordError);
                break;
              case 2:
                detail = Quadetec.getAppContext().getString(StringResources.LoginErrMsg_AccError);
                break;
              case 3:
                detail = Quadetec.getAppContext().getString(StringResources.LoginErrMsg_NoSuchIMEI);
                break;
              case 4:
                detail = Quadetec.getAppContext().getString(StringResources.LoginErrMsg_ServiceExpired);
                title = Quadetec.getAppContext().getString(StringIds.service_expired);
                break;
              case 5:
                detail = Quadetec.getAppContext().getString(StringResources.LoginErrMsg_ServiceUnavailableCurrently);
                break;
              case 6:
                detail = Quadetec.getAppContext().getString(StringResources.LoginErrMsg_UnrecognizedMessage);
                break;
              case 7:
                detail = Quadetec.getAppContext().getString(StringResources.LoginErrMsg_MiscellaneousError);
                break;
              default:
                break;
              }

              Quadetec.showLoginFailure("登入失敗 - " + detail);
              int messageLength = reader.readBits(16);
              byte[] messageBytes = new byte[messageLength];

              for(int index = 0; index < messageLength; index++) {
                messageBytes[index] = (byte)reader.readBits(8);
              }

              String message;
              try {
                message = new String(messageBytes, "UTF8");
              } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                message = "";
              }

              reconnectRequested = false;
              if(message.compareTo("") != 0 && errorCode == 4) {
                if(getFailureMode() == 0) {
                  notifyError(message, errorCode);
                } else if(getFailureMode() == 1) {
                  Quadetec.showActionTypeDialog(message);
                }
              } else if(message.compareTo("") != 0) {
                Quadetec.showLoginFailure(message);
                notifyError(title, errorCode);
              } else if(message.compareTo("") == 0) {
                notifyError(title, errorCode);
              }
            }

            // Results other than 1 and 2 also close the socket and return false.
            authServer.close();
            return loggedIn;
          }
        }

        // Reached when no reply arrived in the ten polls.
        authServer.close();
        return loggedIn;
      } else {
        checkConnection();
      }
    }

    return loggedIn;
  }

  private static int parsePort(String value) {
    // Returns -1 for text that is not a number or lies outside 0–65535. Port 0 is accepted.
    try {
      int port = Integer.parseInt(value);
      return port >= 0 && port <= 65535 ? port : -1;
    } catch (NumberFormatException e) {
      return -1;
    }
  }

  public static void reconnect() {
    // A non-forced connect. startConnect passes false through to forceReconnect.
    startConnect(false);
  }

  public static void startConnect(boolean force) {
    // The progress indicator is shown only when no reconnect is already under way. V2 web-payment
    // products do not start a thread until a token exists, though the flags are still set. Locking
    // on connectRunnable keeps two callers from both starting a connect thread, and no new thread
    // starts while the current one is alive.
    if(!isReconnecting()) {
      MenuFrameFragment.showProgress();
    }

    forceReconnect = force;
    reconnectRequested = true;
    retryCount = 0;
    if(!Quadetec.isV2() || !Quadetec.isWebPaymentProduct() || !getAuthClient().getAuthInfo().getToken().equals("")) {
      synchronized(connectRunnable) {
        if(connectThread == null) {
          connectThread = new Thread(connectRunnable);
          connectThread.start();
        } else if(!connectThread.isAlive()) {
          connectThread = new Thread(connectRunnable);
          connectThread.start();
        }
      }

    }
  }

  public static void connectLater() {
    // A delayed connect after 3000 ms.
    scheduleConnect(3000);
  }

  public static void scheduleConnect(int delay) {
    // Closes any current connection before the delayed connect, so the new attempt starts from a
    // down socket.
    if(!retryScheduled) {
      retryScheduled = true;
      closeConnection();
      if(connectThread == null) {
        connectThread = new Thread(new DelayedConnectTask(delay));
        connectThread.start();
      } else if(!connectThread.isAlive()) {
        connectThread = new Thread(new DelayedConnectTask(delay));
        connectThread.start();
      }
    }

  }

  public static void disconnect() {
    disconnect(true);
  }

  public static void disconnect(boolean notify) {
    // Unlike closeConnection, this also clears reconnectRequested, so no retry follows, and it
    // stops the client service. notify is passed on to the UI change callback.
    if(mainServer.isConnected()) {
      mainServer.close();
    }

    ready = false;
    refreshPending = true;
    reconnecting = false;
    reconnectRequested = false;
    online = false;
    Quadetec.onConnectionChanged(notify);
    Quadetec.stopClientService();
  }

  public static void closeConnection() {
    // Leaves reconnectRequested as it is, so checkConnection may still retry after this.
    if(mainServer.isConnected()) {
      mainServer.close();
    }

    ready = false;
    refreshPending = true;
    reconnecting = false;
    online = false;
    Quadetec.onConnectionChanged(false);
  }

  public static boolean isConnected() {
    return mainServer.isConnected();
  }

  public static String buildClientName() {
    // The package version is split at its last '.', character 46: "3.2.15" becomes "V3.2_15". In
    // the Chinese edition, underscores in the product code become dashes. For example, TW with
    // product code "twgoodlead" gives "Vendor-Android-twgoodlead_TW_V3.2_15".
    String packageVersion = Quadetec.getPackageVersion();
    int lastDot = packageVersion.lastIndexOf(46);
    String version = "V" + packageVersion.substring(0, lastDot) + "_" + packageVersion.substring(lastDot + 1);
    String region = "";
    switch(Quadetec.getMarketRegion()) {
    case TW:
      region = "TW";
      break;
    case CN:
      region = "CN";
      break;
    case US:
      region = "US";
      break;
    case HK:
      region = "HK";
      break;
    default:
      break;
    }

    String product;
    if(Quadetec.isChineseEdition()) {
      product = getProductCode().replaceAll("_", "-");
    } else {
      product = getProductCode();
    }

    return "Vendor-Android-" + product + "_" + region + "_" + version;
  }

  public static int getFailureMode() {
    return failureMode;
  }

  public static void setErrorListener(ServerListener listener, int mode) {
    errorListener = listener;
    failureMode = mode;
  }

  static void notifyError(String message, int errorCode) {
    // Does nothing without a listener. The listener receives the failureMode in effect at the time
    // of the call.
    if(errorListener != null) {
      errorListener.onServerInfo(message, errorCode, failureMode);
    }

  }

  public static boolean isReconnecting() {
    return reconnecting;
  }

  public static void checkLogoutTime() {
    // Outside the trading window, which also covers no market code and auto-login off, a logout is
    // scheduled one minute later.
    long now = System.currentTimeMillis();
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(now);
    if(!isWithinTradingHours(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE))) {
      scheduleLogout(60000L);
    }

  }

  public static void scheduleLogout(long delay) {
    // Cancels the previous logout alarm before setting the new one, so only one is pending.
    // RTC_WAKEUP wakes the device when the alarm fires.
    Context context = Quadetec.getAppContext();
    AlarmManager alarmManager = (AlarmManager)context.getSystemService("alarm");
    if(logoutIntent != null) {
      alarmManager.cancel(logoutIntent);
    }

    logoutIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, LogoutReceiver.class), 0);
    alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delay, logoutIntent);
  }

  public static void cancelLogout() {
    // Cancels the logout alarm and forgets it. Does nothing when none is set.
    if(logoutIntent != null) {
      ((AlarmManager)Quadetec.getAppContext().getSystemService("alarm")).cancel(logoutIntent);
      logoutIntent = null;
    }

  }

  // Not on Sundays.
  public static boolean isAutoLoginAllowed(Context context) {
    // Also false when the auto-login preference is off.
    return !Q98_PreferencesSetting.isAutoLoginEnabled(context)?false:Calendar.getInstance().get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY;
  }

  public static boolean isWithinTradingHours(int hour, int minute) {
    return isWithinTradingHours(hour, minute, false);
  }

  public static boolean isWithinTradingHours(int hour, int minute, boolean regularSession) {
    Context context = Quadetec.getAppContext();
    boolean hasMarket = hasMarketCode();
    // False without a context, without a market code for the region, or when auto-login is not
    // allowed. regularSession picks the regular-session bounds instead of the extended ones.
    return context == null || !hasMarket || !isAutoLoginAllowed(context)?false:(regularSession?isInRange(hour, minute, getStartHour(true), getStartMinute(true), getEndHour(true), getEndMinute(true)):isInRange(hour, minute, getStartHour(), getStartMinute(), getEndHour(), getEndMinute()));
  }

  public static boolean isOutsideTradingHours(int hour, int minute) {
    // Returns true when there is no market code. Otherwise the window is shifted per market. With
    // the extended bounds, other markets give 8:55–13:35 from 8:00–14:00, and China gives
    // 8:55–15:05 from 9:00–16:00. The US starts five minutes before its start hour and ends 5
    // minutes after its end minute.
    boolean outside = true;
    if(hasMarketCode()) {
      int startHour = getStartHour();
      int startMinute = getStartMinute();
      int endHour = getEndHour();
      int endMinute = getEndMinute();
      int rangeEndHour = endHour;
      int rangeEndMinute = endMinute;
      int rangeStartHour = startHour;
      int rangeStartMinute = startMinute;
      if(Quadetec.isUsMarket()) {
        rangeStartHour = startHour - 1;
        rangeStartMinute = startMinute + 55;
        rangeEndMinute = endMinute + 5;
        rangeEndHour = endHour;
      } else if(Quadetec.isChinaMarket()) {
        rangeStartHour = startHour - 1;
        rangeStartMinute = startMinute + 55;
        rangeEndHour = endHour - 1;
        rangeEndMinute = endMinute + 5;
      } else {
        rangeEndHour = endHour - 1;
        rangeStartMinute = startMinute + 55;
        rangeEndMinute = endMinute + 35;
      }

      outside = !isInRange(hour, minute, rangeStartHour, rangeStartMinute, rangeEndHour, rangeEndMinute);
    }

    return outside;
  }

  // Handles ranges that wrap past midnight.
  private static boolean isInRange(int hour, int minute, int startHour, int startMinute, int endHour, int endMinute) {
    // Both ends are inclusive, and a window wraps when the start hour is greater than the end
    // hour. For example, in 21:30–04:00, 23:00 (1380) is in because it is not before 1290, 02:00
    // (120) is in because it is not after 240, and 12:00 (720) is out because it is both before
    // the start and after the end.
    boolean inRange = true;
    if(startHour > endHour) {
      if((hour * 60 + minute < startHour * 60 + startMinute || hour * 60 + minute >= 1440) && hour * 60 + minute > endHour * 60 + endMinute) {
        inRange = false;
      }
    } else if(hour * 60 + minute < startHour * 60 + startMinute || hour * 60 + minute > endHour * 60 + endMinute) {
      inRange = false;
    }

    return inRange;
  }

  private static boolean hasMarketCode() {
    // Checks only the exchanges of the current region, as ordinal strings. HK and other regions
    // always give false.
    boolean found = false;
    if(marketCodes != null) {
      switch(Quadetec.getMarketRegion()) {
      case TW:
        for(String code : marketCodes) {
          if(code.equals(String.valueOf(MarketId.TaiwanStockTSE.ordinal())) || code.equals(String.valueOf(MarketId.TaiwanStockOTC.ordinal()))) {
            found = true;
          }
        }
        break;
      case CN:
        for(String code : marketCodes) {
          if(code.equals(String.valueOf(MarketId.CN_SHE.ordinal())) || code.equals(String.valueOf(MarketId.CN_SZE.ordinal()))) {
            found = true;
          }
        }
        break;
      case US:
        for(String code : marketCodes) {
          if(code.equals(String.valueOf(MarketId.US_NYSE.ordinal())) || code.equals(String.valueOf(MarketId.US_NASD.ordinal())) || code.equals(String.valueOf(MarketId.US_AMEX.ordinal()))) {
            found = true;
          }
        }
        break;
      default:
        break;
      }
    }

    return found;
  }

  private static int getStartHour() {
    return getStartHour(false);
  }

  private static int getStartHour(boolean regularSession) {
    // For the US market, the hour is the device's standard zone offset in whole hours, plus 5 and
    // plus 8, taken modulo 24. A UTC+8 device gets 21 and a UTC−5 device gets 8. ZONE_OFFSET
    // excludes daylight saving and the integer division drops half hours. Other markets use 9 for
    // China or the regular session, and 8 otherwise.
    int hour = 9;
    if(Quadetec.isUsMarket()) {
      hour = (Calendar.getInstance(Locale.getDefault()).get(Calendar.ZONE_OFFSET) / 60 / 60 / 1000 - -5 + 8) % 24;
      if(hour < 0) {
        hour += 24;
      }
    } else if(!Quadetec.isChinaMarket() && !regularSession) {
      hour = 8;
    }

    return hour;
  }

  private static int getStartMinute() {
    return getStartMinute(false);
  }

  private static int getStartMinute(boolean regularSession) {
    // 30 only for the US regular session; every other case starts on the hour.
    return Quadetec.isUsMarket() && regularSession ? 30 : 0;
  }

  private static int getEndHour() {
    return getEndHour(false);
  }

  private static int getEndHour(boolean regularSession) {
    // For the US, the offset is used as in getStartHour but with 16 added, so a UTC+8 device gets
    // 5, which is less than its start of 21, and isInRange then treats the window as wrapping past
    // midnight. China ends at 15 regular or 16 extended, and other markets at 13 regular or 14
    // extended.
    int hour = 15;
    if(Quadetec.isUsMarket()) {
      hour = (Calendar.getInstance(Locale.getDefault()).get(Calendar.ZONE_OFFSET) / 60 / 60 / 1000 - -5 + 16) % 24;
      if(hour < 0) {
        hour += 24;
      }
    } else if(Quadetec.isChinaMarket()) {
      if(!regularSession) {
        hour = 16;
      }
    } else if(regularSession) {
      hour = 13;
    } else {
      hour = 14;
    }

    return hour;
  }

  private static int getEndMinute() {
    return getEndMinute(false);
  }

  private static int getEndMinute(boolean regularSession) {
    // The US ends at :30 in the extended session and :00 in the regular one. China always ends at
    // :00, and other markets end at :30 regular or :00 extended. Together with the hours, other
    // markets run 9:00–13:30 regular and 8:00–14:00 extended.
    int minute = 0;
    if(Quadetec.isUsMarket()) {
      if(!regularSession) {
        minute = 30;
      }
    } else if(!Quadetec.isChinaMarket()) {
      minute = !regularSession ? 0 : 30;
    }

    return minute;
  }

  // Daily login at 08:00 plus a per-device offset of up to 40 minutes.
  public static void scheduleDailyLogin() {
    // The minute is the absolute device-id hash modulo 41, so it lies in 0–40, and 0 without an
    // id. If today's time has already passed, the first trigger moves a day ahead. The alarm then
    // repeats every day and wakes the device.
    String deviceId = AppUtil.getDeviceOrMacId();
    int minute = (deviceId != null ? Math.abs(deviceId.hashCode()) : 0) % 41;
    Context context = Quadetec.getAppContext();
    Calendar calendar = Calendar.getInstance();
    calendar.set(Calendar.HOUR_OF_DAY, 8);
    calendar.set(Calendar.MINUTE, minute);
    calendar.set(Calendar.SECOND, 0);
    long triggerTime = calendar.getTimeInMillis();
    if(Calendar.getInstance().compareTo(calendar) > 0) {
      triggerTime += 86400000L;
    }

    AlarmManager alarmManager = (AlarmManager)context.getSystemService("alarm");
    if(loginIntent != null) {
      alarmManager.cancel(loginIntent);
    }

    loginIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, LoginReceiver.class), 0);
    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, triggerTime, AlarmManager.INTERVAL_DAY, loginIntent);
  }

  public static void scheduleKeepAlive() {
    // Cancels any previous keep-alive alarm, then starts an inexact RTC repeat that begins now and
    // runs about every 60 s without waking the device.
    Context context = Quadetec.getAppContext();
    AlarmManager alarmManager = (AlarmManager)context.getSystemService("alarm");
    if(keepAliveIntent != null) {
      alarmManager.cancel(keepAliveIntent);
    }

    keepAliveIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, KeepAliveReceiver.class), 0);
    alarmManager.setInexactRepeating(1, System.currentTimeMillis(), 60000L, keepAliveIntent);
  }

  public static void setStatusListener(StatusListener listener) {
    statusListener = listener;
  }

  static void notifyStatus(int status) {
    if(statusListener != null) {
      statusListener.onStatusChanged(status);
    }

  }

  public static void setReconnectRequested(boolean requested) {
    reconnectRequested = requested;
  }

  public static void setAlertStatus(boolean status) {
    // Only a change of value acts, and only a change to true returns the auth server to its
    // default endpoint.
    if(alertStatus != status) {
      alertStatus = status;
      if(status) {
        resetAuthServer();
      }
    }

  }

  public static boolean getAlertStatus() {
    return alertStatus;
  }

  public static void setServerAddress(String address) {
    // Null or empty input is ignored. Otherwise the trimmed address is stored, and without a
    // ":port" part a port of 0 is passed on, which setServer turns into its default.
    if(address != null && address.length() != 0) {
      serverAddress = address.trim();
      String[] parts = address.trim().split(":");
      int port;
      if(parts.length > 1) {
        port = Integer.parseInt(parts[1]);
      } else {
        port = 0;
      }

      setServer(parts[0], port);
    }

  }

  public static void setServer(String host, int port) {
    // V2 changes the main server and V1 the auth server, each with its own default port for 0. A
    // new SocketClient is built, and the old socket closed, only when the host or the port
    // actually differs.
    if(Quadetec.isV2()) {
      if(port == 0) {
        port = 2171;
      }

      if(!mainHost.equals(host) || mainPort != port) {
        mainHost = host;
        mainPort = port;
        if(mainServer.isConnected()) {
          mainServer.close();
        }

        mainServer = new SocketClient(host, port);
      }
    } else {
      if(port == 0) {
        port = 2174;
      }

      if(!authHost.equals(host) || authPort != port) {
        authHost = host;
        authPort = port;
        if(authServer.isConnected()) {
          authServer.close();
        }

        authServer = new SocketClient(host, port);
      }
    }

  }

  public static void resetAuthServer() {
    // Does nothing when the auth endpoint is already the default. Otherwise it closes the current
    // socket and rebuilds the client for the default.
    if(!authHost.equals("auth.quotes.example") || authPort != 2174) {
      authHost = "auth.quotes.example";
      authPort = 2174;
      if(authServer.isConnected()) {
        authServer.close();
      }

      authServer = new SocketClient(authHost, authPort);
    }
  }

  public static String getDefaultString() {
    return "";
  }

  public static String getExpiryDate() {
    return expiryDate;
  }

  public static void setExpiryDate(String date) {
    expiryDate = date;
  }

  public static String getSessionId() {
    return sessionId;
  }

  public static void setSessionId(String id) {
    sessionId = id;
  }

  public static AuthClient getAuthClient() {
    // Created on the first call with the activity active at that moment and the UI handler, then
    // reused by every later call.
    if(authClient == null) {
      authClient = new AuthClient(Quadetec.getActiveActivity(), uiHandler);
    }

    return authClient;
  }

  public static DataCache getDataCache() {
    // Created on first use and then shared.
    if(commodityMap == null) {
      commodityMap = new DataCache();
    }

    return commodityMap;
  }

  public static String getQueryUrl() {
    return Quadetec.isV2()?"http://" + getAuthClient().getAuthInfo().getQueryIp() + ":" + getAuthClient().getAuthInfo().getQueryPort() + "/":getServiceUrl("query_url", "http://query.quotes.example:2172/");
  }

  public static String getMarketCode() {
    String code = "";
    // The US region yields "CN" for the Chinese edition or the simplified US trend build. Regions
    // not listed yield "".
    switch(Quadetec.getMarketRegion()) {
    case TW:
      code = "TW";
      break;
    case CN:
      code = "CN";
      break;
    case US:
      if(!Quadetec.isChineseEdition() && !Quadetec.isTrendTraderUsSimplified()) {
        code = "US";
      } else {
        code = "CN";
      }
      break;
    case HK:
      code = "HK";
      break;
    default:
      break;
    }

    return code;
  }

  public static String getProductCode() {
    String code = "";
    // The code is built from a region prefix, a product suffix, a feed suffix and an optional
    // "_game". For example, TW, Q98_S and feed CHT give "twgoodleadcht". FET_CHT appends "fet" for
    // that carrier and "_s" otherwise, and an unlisted region leaves the prefix empty.
    switch(Quadetec.getMarketRegion()) {
    case TW:
      code = "tw";
      break;
    case CN:
      code = "cn";
      break;
    case US:
      code = "us";
      break;
    case HK:
      code = "hk";
      break;
    default:
      break;
    }

    switch(Quadetec.getProduct()) {
    case Q98_S:
    case Q98_A:
      code = new StringBuilder(String.valueOf(code)).append("goodlead").toString();
      break;
    case Q98_F:
      code = new StringBuilder(String.valueOf(code)).append("freelead").toString();
      break;
    case QUADETEC_FS:
    case QUADETEC_APP:
      code = new StringBuilder(String.valueOf(code)).append("stockpower").toString();
      break;
    case WARRANT:
      code = new StringBuilder(String.valueOf(code)).append("warrantlead").toString();
      break;
    case Q98_K_FS:
    case Q98_K:
      code = new StringBuilder(String.valueOf(code))
          .append(Quadetec.isTradeEdition() ? Quadetec.isChineseEdition() ? "charttrade_cn" : "charttrade" : "chartlead")
          .toString();
      break;
    case DIVERGENCE_TIPS:
      code = new StringBuilder(String.valueOf(code)).append("divergence").toString();
      break;
    case PATTERN_TIPS:
      code = new StringBuilder(String.valueOf(code)).append("pattern").toString();
      break;
    case TREND:
    case TREND_FS:
      code = new StringBuilder(String.valueOf(code)).append(Quadetec.isTrendTraderUsSimplified() ? "trendtrade_cn" : "trendtrade")
          .toString();
      break;
    case STRATEGY:
      code = new StringBuilder(String.valueOf(code)).append("strategylead").toString();
      break;
    case Q98_L:
      code = new StringBuilder(String.valueOf(code)).append("lightlead").toString();
      break;
    case ARBITRAGE_TIPS:
      code = new StringBuilder(String.valueOf(code)).append("arbitrage").toString();
      break;
    case TIMING:
      code = new StringBuilder(String.valueOf(code)).append("charttrade").toString();
      break;
    case DIVERGENCE_TRADER:
      code = new StringBuilder(String.valueOf(code)).append("divergencetrade").toString();
      break;
    case EarlyLearner:
      code = new StringBuilder(String.valueOf(code)).append("pattern").toString();
      break;
    default:
      break;
    }

    switch(Quadetec.getFeedType()) {
    case CHT:
      code = new StringBuilder(String.valueOf(code)).append("cht").toString();
      break;
    case FET_CHT:
      code = new StringBuilder(String.valueOf(code)).append(Quadetec.isFetCarrier() ? "fet" : "_s").toString();
      break;
    default:
      break;
    }

    return Quadetec.isTwGame() ? new StringBuilder(String.valueOf(code)).append("_game").toString() : code;
  }

  public static String getChannelCode() {
    String code;
    // Applies only to channel builds without a valid stored account. Such builds return null for
    // regions other than TW, CN or US and for any product but TREND, which gives, for example,
    // "tw_earning_channel". All other builds use getProductCode.
    if(Quadetec.isChannelBuild() && !LoginStore.hasValidAccount()) {
      String region;
      switch(Quadetec.getMarketRegion()) {
      case TW:
        region = "tw";
        break;
      case CN:
        region = "cn";
        break;
      case US:
        region = "us";
        break;
      default:
        return null;
      }

      switch(Quadetec.getProduct()) {
      case TREND:
        code = new StringBuilder(String.valueOf(region))
            .append(Quadetec.isTrendTraderUsSimplified() ? "_earning_channel_cn" : "_earning_channel").toString();
        break;
      default:
        code = null;
        break;
      }
    } else {
      code = getProductCode();
    }

    return code;
  }

  public static boolean isEnabled() {
    return enabled;
  }

  public static String getLocaleTag() {
    String tag = "";
    // The US region gives zh-CN in the Chinese edition and en-US otherwise. Other regions give "".
    if(Quadetec.isTaiwanMarket()) {
      tag = "zh-TW";
    } else if(Quadetec.isChinaMarket()) {
      tag = "zh-CN";
    } else if(Quadetec.isUsMarket()) {
      if(Quadetec.isChineseEdition()) {
        tag = "zh-CN";
      } else {
        tag = "en-US";
      }
    }

    return tag;
  }

  public static void setEnabled(boolean value) {
    enabled = value;
  }

  // ------------------------------------------------------------------ session state
  // Set by the login replies (LoginResponseHandler for V1, DeadlineResponseHandler for V2) and read by
  // the connect tasks, the watchdog and the screens.

  /** The login reply was accepted on the current connection. */
  public static boolean ready = false;
  /**
   * connected and loaded are cleared by clearSession along with ready.
   */
  public static boolean connected = false;
  public static boolean loaded = false;
  public static boolean sessionValid = false;
  static boolean needsLogin = false;
  /** The main server's port, sent in the V1 login (LoginQuery). */
  static int serverPort = mainPort;
  /** Cleared by the watchdog each 30 s and set by each Command/5 reply. */
  static boolean heartbeatReceived = true;
  static boolean dataReceived = false;
  static boolean connectCancelled = false;
  /** Each cancels one login write (skipRequest, requestPending) or one login reply (skipNext). */
  static boolean skipRequest = false;
  static boolean requestPending = false;
  static boolean skipNext = false;
  /**
   * Read through isBusy and written only through setConnecting.
   */
  private static boolean connecting = false;
  private static boolean serviceAvailable = false;
  private static boolean fixedApn = false;
  private static String serverAddress = "";
  private static String serviceDueDate = "";
  /**
   * A single instance, so every caller of getLicense sees the same licence object.
   */
  private static final License license = new License();
  /** The login message (V1) or the deadline line (V2) that the marquee shows. */
  public static String extraInformation = "";
  /** The login reply's is_close_expire=1: the daily expiry check replaces the version check. */
  public static boolean closeExpire = false;
  /** The login reply's today_open_market: the ids of the markets open today. */
  public static String[] todayOpenMarket = new String[0];
  /** A notice the server asks to show after login; allowContinue offers to continue. */
  public static String importantMessage = "";
  public static boolean allowContinue = false;
  /**
   * The next market list (MarketInfoHandler) renews the subscriptions, sectors, news and the daily
   * files: true at start and whenever a connection ends, so each new session refreshes.
   */
  public static boolean refreshPending = true;
  /** Product code + ":" + exchange to tick size (Securities/23). */
  public static HashMap productTickSizes = new HashMap();

  /**
   * The base URL of one HTTP service (query_url, trial_url, signup_url, preload_url): the
   * Preference_apn setting of that name, else the default.
   */
  public static String getServiceUrl(String key, String defaultUrl) {
    // Without an app context, the default is returned without consulting preferences.
    Context context = Quadetec.getAppContext();
    return context == null ? defaultUrl : context.getSharedPreferences("Preference_apn", 0).getString(key, defaultUrl);
  }

  /** Connected to the main server: requests may be written (the login request too). */
  public static boolean isReady() {
    return mainServer.isConnected();
  }

  /** Connected and logged in. */
  public static boolean isLoggedIn() {
    // ready alone can stay true after the socket drops, so both must hold.
    return ready && mainServer.isConnected();
  }

  /** A connect or a login is under way. */
  public static boolean isBusy() {
    return connecting;
  }

  static void setConnecting(boolean value) {
    connecting = value;
  }

  public static boolean isNetworkAvailable() {
    // Prefers the running service as the context and falls back to the app context. With neither,
    // it reports no network.
    Context context = instance != null ? instance : Quadetec.getAppContext();
    return context != null && isNetworkConnected(context);
  }

  /** A connect, a send or a read failed: drop the connection and retry if asked to. */
  static void onConnectionError() {
    // Closing first clears reconnecting, so checkConnection then retries only when a reconnect is
    // requested and never takes its full-disconnect branch while the network is up.
    closeConnection();
    checkConnection();
  }

  /** V2: a token from the token service is at hand. */
  static boolean isV2LoginReady() {
    return !getAuthClient().getAuthInfo().getToken().equals("");
  }

  /** V2: a token request is in flight. */
  static boolean isRegistering() {
    // Reads the existing client without creating one, so it is false before any AuthClient exists.
    return authClient != null && authClient.isPosting();
  }

  /** Drops the login: the token, the session flags and the service state. */
  public static void clearSession() {
    // getAuthClient creates a client if none exists before resetting it. The service state becomes
    // unavailable.
    getAuthClient().reset();
    ready = false;
    refreshPending = true;
    connected = false;
    loaded = false;
    serviceAvailable = false;
  }

  /** A trial or sign-up account was stored (CreateTrialTask, ResultHandler): log in with it. */
  static void onAccountReady() {
    // A forced connect, so forceReconnect is true for this attempt.
    startConnect(true);
  }

  static void onAccountFailed() {
    // Clears reconnectRequested so checkConnection and onNetworkChanged stop retrying, and marks
    // no connect in progress.
    reconnectRequested = false;
    setConnecting(false);
  }

  /** The licence (code 31) of the ConsultancyVIP/1 push; NEVER until one arrives. */
  public static License getLicense() {
    return license;
  }

  /** false after the server said that the service expired (V1 error 4, V2 402). */
  public static boolean isServiceAvailable() {
    return serviceAvailable;
  }

  static void setServiceAvailable(boolean available) {
    serviceAvailable = available;
  }

  /** The V2 service due date, as the token reply gave it. */
  static void setServiceDueDate(String date) {
    serviceDueDate = date;
  }

  public static String getDeadline() {
    return serviceDueDate;
  }

  static String getRetryMessage() {
    return Quadetec.getAppContext().getString(StringIds.server_error_try_later);
  }

  /** The app's id: its package name (hashed into the V1 login, sent in the V2 token request). */
  public static String getAppId() {
    // Gives "" without an app context.
    Context context = Quadetec.getAppContext();
    return context != null ? context.getPackageName() : "";
  }

  public static String getClientVersion() {
    return Quadetec.getPackageVersion();
  }

  /** "Android <release>; <brand> <model>". */
  static String getSystemInfo() {
    return "Android " + android.os.Build.VERSION.RELEASE + "; " + android.os.Build.BRAND + " " + android.os.Build.MODEL;
  }

  /** Uses the carrier's own APN (Q98-S editions); set from the connection settings. */
  public static boolean useDedicatedApn() {
    return fixedApn;
  }

  public static void setFixedApn(boolean value) {
    fixedApn = value;
  }

  /** The address last set with setServerAddress, "" before. */
  public static String getServerAddress() {
    return serverAddress;
  }

  /** The host and port of the main server (V2) or of the auth server (V1) in use. */
  public static String getDefaultServerUrl() {
    return Quadetec.isV2() ? mainHost + ":" + mainPort : authHost + ":" + authPort;
  }

  public static void startCreateTrial() {
    (new Thread(new CreateTrialTask())).start();
  }
}
