/*
 * Fetches a login token over HTTPS and turns the XML reply into session state. requestAuthToken
 * builds the request body from the stored login with getAuthToken and posts it, through the
 * XmlRequestSender base, to an endpoint chosen by the build's market and product checks.
 * handleSuccess and handleFailure override the base's hooks and both run parseResponse.
 * parseResponse replaces authInfo with a fresh AuthInfo, fills it tag by tag, and pushes the
 * service address, due date and advert setting into Client and PreferenceStore as it goes. A
 * success, and a 401 for an existing account, reach the caller's Handler as a Message whose arg1
 * is the code; other failures go to Client.notifyError and alerts.
 */
package com.quadetec.android.quadetec.data.client;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.format.LoginStore;
import com.quadetec.android.quadetec.data.format.PreferenceStore;
import com.quadetec.android.quadetec.data.format.AppUtil;
import com.quadetec.android.quadetec.data.format.XmlRequestSender;
import com.quadetec.android.quadetec.ui.Q98.util.ParentActivity;
import com.quadetec.android.quadetec.ui.setting.SettingConnection;
import com.quadetec.android.resources.StringIds;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class AuthClient extends XmlRequestSender {

	/**
	 * Replaced by a new AuthInfo at the start of every parseResponse, so a reference taken earlier
	 * from getAuthInfo keeps the old values.
	 */
	private AuthInfo authInfo;
	/**
	 * Receives arg1 200 after a parsed success and arg1 401 when a 401 reply names an existing
	 * account; handleSuccess skips the message when it is null.
	 */
	private Handler handler;
	private final String usAuthUrl;
	private final String usaAuthUrl;
    private final String usTrendTradeAuthUrl;
    private final String usChartTradeCnAuthUrl;
    private final String usTrendTradeCnAuthUrl;
    private final String cnAuthUrl;
    private final String twAuthUrl;
    private final String twaAuthUrl;
    private final String twChartTradeAuthUrl;
    private final String kqAuthUrl;
    private final String twChartTradeSAuthUrl;

    private final String twChartTradeGameAuthUrl;
    private final String twStockPowerAuthUrl;
    private final String twStockPowerSAuthUrl;
    private final String arbitrageAuthUrl;
    
    private final String cnaAuthUrl;
    private final String cnTrendTradeAuthUrl;
    
    private final String successCode;
    private final String loginFailedCode;
    private final String serviceExpiredCode;
    /**
     * Last code element read; parseResponse clears it to empty first, so a reply without one
     * matches neither the 401 nor the 402 branch in handleFailure.
     */
    private String responseCode;
    /**
     * Set only when a reply's goto_acc_pswd is exactly "true"; parseResponse never sets it back to
     * false, so handleFailure resets it before parsing to keep a value from an earlier reply out
     * of its decision.
     */
    private boolean gotoAccountPassword;
    private boolean isFeaturesIncomplete;
	/**
	 * Static, so shared by all instances: advType holds the last portfolio value and quota the
	 * last quota value parsed by any AuthClient.
	 */
	public static int advType = 0;
	public static int quota = 0;

	/**
	 * The activity may be null; getActivity then falls back to the current ParentActivity.
	 */
	public AuthClient(Activity activity, Handler handler) {
		this.usAuthUrl = "https://us1.login.example:2192/auth2/token";
	    this.usaAuthUrl = "https://us2.login.example:2192/auth2/token";
	    this.usTrendTradeAuthUrl = "https://us3.login.example:2192/auth2/token";
	    this.usChartTradeCnAuthUrl = "https://us4.login.example:2192/auth2/token";
	    this.usTrendTradeCnAuthUrl = "https://us5.login.example:2192/auth2/token";
	    this.cnAuthUrl = "https://cn1.login.example:2193/auth2/token";
	    this.cnaAuthUrl = "https://cn2.login.example:2193/auth2/token";
        this.cnTrendTradeAuthUrl = "https://cn3.login.example:2193/auth2/token";
	    this.twAuthUrl = "https://tw1.login.example:2188/auth2/token";
	    this.twaAuthUrl = "https://tw2.login.example:2188/auth2/token";
	    this.twChartTradeAuthUrl = "https://tw3.login.example:2188/auth2/token";
	    this.kqAuthUrl = "https://kq1.login.example:2178/auth2/token";
	    this.twChartTradeSAuthUrl = "https://tw4.login.example:2188/auth2/token";
	    this.twChartTradeGameAuthUrl = "https://tw5.login.example:2188/auth2/token";
	    this.twStockPowerAuthUrl = "https://tw6.login.example:2188/auth2/token";
	    this.twStockPowerSAuthUrl = "https://tw7.login.example:2188/auth2/token";
	    this.arbitrageAuthUrl = "https://cn4.login.example:2193/auth2/token";
	    // Starts empty so getAuthInfo has an object to return before the first reply arrives.
	    this.authInfo			 = new AuthInfo(this);
	    this.successCode		 = "200";
	    this.loginFailedCode	 = "401";
	    this.serviceExpiredCode	 = "402";
	    this.responseCode		 = "";
	    this.gotoAccountPassword = false;
	    this.isFeaturesIncomplete= false;
	    this.activity			 = activity;
	    this.handler			 = handler;
	}

	/**
	 * Checks run in a fixed order and the first match picks the endpoint: a custom server from
	 * settings wins over everything, then US builds, then China builds. When no branch matches,
	 * nothing is posted. Each branch builds the body with getAuthToken, which is empty when no
	 * account is stored.
	 */
	public synchronized void requestAuthToken() {
		if (SettingConnection.isCustomServerEnabled()) {
			// The host comes from the server_url key of the Preference_apn preferences, defaulting
			// to Client.getDefaultServerUrl(), and only the token path is appended to it.
			super.postRequest(this.getAuthToken(), 
					"https://" + Quadetec.getAppContext().getSharedPreferences("Preference_apn", 0).getString("server_url", Client.getDefaultServerUrl()) + "/auth2/token");
		} else if (Quadetec.isUsMarket()) {
			// Trend is tested before the two simplified US variants, so a trend build always uses
			// the trend endpoint even if one of those checks would also match.
			if (Quadetec.isTrend()) {
				super.postRequest(this.getAuthToken(), this.usTrendTradeAuthUrl);
			} else if (Quadetec.isPatternTraderUsSimplified()) {
				super.postRequest(this.getAuthToken(), this.usChartTradeCnAuthUrl);
			} else if (Quadetec.isTrendTraderUsSimplified()) {
				super.postRequest(this.getAuthToken(), this.usTrendTradeCnAuthUrl);
			} else {
				super.postRequest(this.getAuthToken(), this.usaAuthUrl);
			}
		} else if (Quadetec.isChinaMarket()) {
			// Trend again wins over ArbitrageTips and web payment; China builds matching none of
			// these fall through to cnAuthUrl.
			if (Quadetec.isTrend()) {
				super.postRequest(this.getAuthToken(), this.cnTrendTradeAuthUrl);
			} else if (Quadetec.isArbitrageTips()) {
				super.postRequest(this.getAuthToken(), this.arbitrageAuthUrl);
			} else if (Quadetec.isWebPaymentProduct()) {
				super.postRequest(this.getAuthToken(), this.cnaAuthUrl);
			} else {
				super.postRequest(this.getAuthToken(), this.cnAuthUrl);
			}
		} else if (Quadetec.isWarrant()) {
			// Warrant, Q98kFs and the two Quadetec product checks come before the generic Taiwan
			// test, so those builds never reach the Taiwan branches.
			super.postRequest(this.getAuthToken(), this.kqAuthUrl);
	    } else if (Quadetec.isQ98kFs()) {
	    	super.postRequest(this.getAuthToken(), this.twChartTradeSAuthUrl);
		} else if (Quadetec.isQuadetecApp()) {
			super.postRequest(this.getAuthToken(), this.twStockPowerAuthUrl);
		} else if (Quadetec.isQuadetecFs()) {
			super.postRequest(this.getAuthToken(), this.twStockPowerSAuthUrl);
		} else if (Quadetec.isTaiwanMarket()) {
			if (Quadetec.isWebPaymentProduct()) {
				super.postRequest(this.getAuthToken(), this.twaAuthUrl);
			} else if (Quadetec.isAppTaiwan() && Quadetec.isTwGame()) {
				super.postRequest(this.getAuthToken(), this.twChartTradeGameAuthUrl);
			} else if (Quadetec.isAppTaiwan()) {
				super.postRequest(this.getAuthToken(), this.twChartTradeAuthUrl);
			} else {
				super.postRequest(this.getAuthToken(), this.twAuthUrl);
			}
		}
	}

	/**
	 * Walks the pull-parser events once, acting only on start tags and reading each value with
	 * nextText; tags are matched by local name and unknown ones are skipped. An XML, I/O or
	 * date-parse error stops the walk and is only printed, leaving authInfo with whatever was read
	 * before it. A non-numeric port, quota, adv_on or portfolio throws NumberFormatException,
	 * which none of these catch blocks handles.
	 */
	public synchronized void parseResponse(InputStream inputStream) {
		try {
			// Becomes 1 once the code element is anything but 200; it only decides whether a later
			// message element is shown.
			int hasError = 0;
			XmlPullParserFactory factory 			= XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser parser 					= factory.newPullParser();
			parser.setInput(inputStream, "UTF-8");
			int eventType 							= parser.getEventType();
			// A new object rather than a reset, so each reply starts from empty strings, zero
			// ports and a null authority.
			this.authInfo 							= new AuthInfo(this);
			String addressType 						= "";
			this.responseCode 						= "";
			PreferenceStore preferences 			= PreferenceStore.getInstance(getActivity());

			while (eventType != XmlPullParser.END_DOCUMENT) {
				String tagName = parser.getName();
				switch (eventType) {
				// 2 is XmlPullParser.START_TAG; text, end tags and other events go straight on to
				// parser.next().
				case 2:
					if ("code".equals(tagName)) {
						this.responseCode 			= parser.nextText();
						if (!(this.responseCode.equals("200")))
							hasError 				= 1;
						if (this.responseCode.equals("401")) {
						}
					} else if ("message".equals(tagName)) {
						// Shows the server's text only for error codes other than 401 and 402,
						// which handleFailure reports with its own strings; the code element must
						// come before message for hasError to be set.
						if ((hasError != 0) && (!(this.responseCode.equals("401"))) && !(this.responseCode.equals("402"))) {
							Quadetec.showAlert(parser.nextText());
						}
					} else if ("address".equals(tagName)) {
						// The first attribute's value, service or query, decides where the
						// following IP and port go, and it stays in force until the next address
						// element.
						addressType 			= parser.getAttributeValue(0);
					} else if ("IP".equals(tagName)) {
						if (addressType.equals("service")) {
							// An IP under any other address type, or before any address element,
							// is ignored.
							this.authInfo.serviceIp		= parser.nextText();
						} else if (addressType.equals("query")) {
							this.authInfo.queryIp 		= parser.nextText();
						}
					} else if ("port".equals(tagName)) {
						if (addressType.equals("service")) {
							this.authInfo.servicePort	= Integer.parseInt(parser.nextText());
							// Pushes the service address into Client as soon as its port arrives,
							// so the service IP element has to come before the service port.
							Client.setServer(this.authInfo.serviceIp, this.authInfo.servicePort);
						} else if (addressType.equals("query")) {
							this.authInfo.queryPort 	= Integer.parseInt(parser.nextText());
						}
					} else if ("token".equals(tagName)) {
						this.authInfo.token 			= parser.nextText();
					} else if ("token_expired_time".equals(tagName)) {
						this.authInfo.tokenExpiredTime = parser.nextText();
					} else if ("system_time".equals(tagName)) {
						this.authInfo.systemTime 		= parser.nextText();
					} else if ("quota".equals(tagName)) {
						this.authInfo.quota 			= parser.nextText();
						// Also mirrored into the static quota; Integer.valueOf throws on empty or
						// non-numeric text.
						quota					= Integer.valueOf(this.authInfo.quota).intValue();
					} else if ("authority".equals(tagName)) {
						// Creates the permission set that every later permission tag writes into;
						// those tags rely on this element coming first, since a fresh AuthInfo has
						// a null authority.
						this.authInfo.authority 		= new AuthPermissions(this);
					} else if ("insession".equals(tagName)) {
						// Permission tags compare case-insensitively with "true"; any other text,
						// including empty, gives false.
						if (parser.nextText().toLowerCase().equals("true")) {
							this.authInfo.authority.inSession 		= true;
						} else {
							this.authInfo.authority.inSession 		= false;
						}
					} else if ("eod_new_target".equals(tagName)) {
						if (parser.nextText().toLowerCase().equals("true")) {
							this.authInfo.authority.eodNewTarget 	= true;
						} else {
							this.authInfo.authority.eodNewTarget 	= false;
						}
					} else if ("eod_check_all".equals(tagName)) {
						if (parser.nextText().toLowerCase().equals("true")) {
							this.authInfo.authority.eodCheckAll 	= true;
						} else {
							this.authInfo.authority.eodCheckAll 	= false;
						}
					} else if ("strategy_alert".equals(tagName)) {
						if (parser.nextText().toLowerCase().equals("true")) {
							this.authInfo.authority.strategyAlert 	= true;
						} else {
							this.authInfo.authority.strategyAlert 	= false;
						}
					} else if ("port_relate_kline".equals(tagName)) {
						if (parser.nextText().toLowerCase().equals("true")) {
							this.authInfo.authority.portRelateKline= true;
						} else {
							this.authInfo.authority.portRelateKline= false;
						}
					} else if ("journal_relate_kline".equals(tagName)) {
						if (parser.nextText().toLowerCase().equals("true")) {
							this.authInfo.authority.journalRelateKline = true;
						} else {
							this.authInfo.authority.journalRelateKline = false;
						}
					} else if ("press_support".equals(tagName)) {
						if (parser.nextText().toLowerCase().equals("true")) {
							this.authInfo.authority.pressSupport 	= true;
						} else {
							this.authInfo.authority.pressSupport 	= false;
						}
					} else if ("adv_on".equals(tagName)) {
						String text = parser.nextText();
						this.authInfo.authority.advOn 				= Integer.parseInt(text);
						// Stored at once because getAdvType reads the value back from
						// PreferenceStore rather than from this field.
						preferences.setAdvOn(this.authInfo.authority.advOn);
					} else if ("diy_pattern".equals(tagName)) {
						if (parser.nextText().toLowerCase().equals("true")) {
							this.authInfo.authority.diyPattern 	= true;
						} else {
							this.authInfo.authority.diyPattern 	= false;
						}
					} else if ("kchart".equals(tagName)) {
						if (parser.nextText().toLowerCase().equals("true")) {
							this.authInfo.authority.kchart 	= true;
						} else {
							this.authInfo.authority.kchart 	= false;
						}
					} else if ("service_due_date".equals(tagName)) {
						this.authInfo.serviceDueDate 		= parser.nextText();
						// The due date is UTC with a literal Z, while the Calendar uses the
						// device's default zone, so near midnight the displayed day can differ
						// from the UTC day.
						SimpleDateFormat dateFormat 		= new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
						dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
						Calendar calendar 				= Calendar.getInstance();
						Date dueDate 					= dateFormat.parse(this.authInfo.serviceDueDate);
						calendar.setTime(dueDate);
						// US builds show the due date as month-day-year, all others as year-month-day
						if (Quadetec.isUsMarket() && !Quadetec.isPatternTraderUsSimplified() && !Quadetec.isTrendTraderUsSimplified()){
							// Calendar.MONTH is zero-based, hence the +1; month and day are not
							// zero-padded in either format.
							Client.setServiceDueDate(calendar.get(Calendar.MONTH) + 1 + "-" + calendar.get(Calendar.DAY_OF_MONTH) + "-" + calendar.get(Calendar.YEAR));
						} else {
							Client.setServiceDueDate(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH));
						}
						// The notices and the payment page read it as the expiry date, as V1 keeps it.
						Client.setExpiryDate(new SimpleDateFormat("yyyy-MM-dd").format(dueDate));
					} else if ("check".equals(tagName)) {
						this.authInfo.check = parser.nextText();
					} else if ("has_account".equals(tagName)) {
						// Only the exact text 1 counts as true.
						if (parser.nextText().equals("1")) {
							this.authInfo.hasAccount = true;
						} else {
							this.authInfo.hasAccount = false;
						}
					} else if ("goto_acc_pswd".equals(tagName)) {
						// Case-sensitive, unlike the permission tags, and never clears the flag.
						if (parser.nextText().equals("true")) {
							this.gotoAccountPassword = true;
						}
					} else if ("portfolio".equals(tagName)) {
						// Overwrites the static advType shared by every instance.
						advType = Integer.valueOf(parser.nextText());
					} else if ("daily_target".equals(tagName)) {
						// daily_target, my_patterns and pattern_tracking write the same fields as
						// eod_new_target, diy_pattern and strategy_alert, so whichever element
						// comes later in the reply wins; any value other than 1 gives false.
						String text = parser.nextText();
						if (text.equals("1"))
							this.authInfo.authority.eodNewTarget = true;
						else if (text.equals("0"))
							this.authInfo.authority.eodNewTarget = false;
						else
							this.authInfo.authority.eodNewTarget = false;
					} else if ("typical_patterns".equals(tagName)) {
						String text = parser.nextText();
						if (text.equals("1"))
							this.authInfo.authority.typicalPatterns = true;
						else if (text.equals("0"))
							this.authInfo.authority.typicalPatterns = false;
						else
							this.authInfo.authority.typicalPatterns = false;
						
					} else if ("my_patterns".equals(tagName)) {
						String text = parser.nextText();
						if (text.equals("1"))
							this.authInfo.authority.diyPattern = true;
						else if (text.equals("0"))
							this.authInfo.authority.diyPattern = false;
						else
							this.authInfo.authority.diyPattern = false;
						
					} else if ("pattern_tracking".equals(tagName)) {
						String text = parser.nextText();
						if (text.equals("1"))
							this.authInfo.authority.strategyAlert = true;
						else
							this.authInfo.authority.strategyAlert = false;
						
					} else if ("action_plan".equals(tagName)) {
						String text = parser.nextText();
						if (text.equals("1"))
							this.authInfo.authority.actionPlan = true;
						else
							this.authInfo.authority.actionPlan = false;
						
					} else if ("positions".equals(tagName)) {
						String text = parser.nextText();
						if (text.equals("1"))
							this.authInfo.authority.positions = true;
						else
							this.authInfo.authority.positions = false;

					} else if ("performance_diary".equals(tagName)) {
						String text = parser.nextText();
						if (text.equals("1"))
							this.authInfo.authority.performanceDiary = true;
						else
							this.authInfo.authority.performanceDiary = false;

					}
					break;
				}
				eventType = parser.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void handleSuccess(InputStream inputStream) {
		this.parseResponse(inputStream);
		if (this.handler != null) {
			Message message = Message.obtain();
			message.arg1 = 200;
			this.handler.sendMessage(message);
		}
	}
	
	@Override
	protected void handleConnecting(InputStream inputStream) {} 
	
	@Override
	protected void handleStart(InputStream inputStream) {}

	@Override
	protected void handleFailure(InputStream inputStream) {
		this.gotoAccountPassword = false;
		this.parseResponse(inputStream);
		if (this.responseCode.equals("401") && this.authInfo.hasAccount()) {
			Message message	= Message.obtain();
			message.arg1 		= 401;
			this.handler.sendMessage(message);
		} else {
			if (this.responseCode.equals("401")) {
				Client.clearSession();
				if (this.gotoAccountPassword) {
					// Products other than the main one report through the sync error path or a web
					// message instead of showStringRes.
					if (!Quadetec.isMainProduct()) {
						// A pending sync gets error code 438 and clears needsSync, so only the
						// first failure after a sync takes this path.
						if (SettingConnection.needsSync) {
							Client.notifyError(this.getActivity().getResources().getString(StringIds.login_acc_pswd_failed), 438);
							SettingConnection.needsSync = false;
						} else {
							String errorMessage = "";
							// Trend builds whose stored account matches get the try-later text
							// instead of the wrong-password one.
							if (Quadetec.isTrend() && LoginStore.isAccountMatch()) {
								errorMessage = this.getActivity().getResources().getString(StringIds.server_error_try_later);
							} else {
								errorMessage = this.getActivity().getResources().getString(StringIds.login_acc_pswd_failed);
							}
							Quadetec.showWebMessage(errorMessage, ParentActivity.getCurrentActivity());
							Client.notifyError("", -1);
						}
					} else {
						Quadetec.showStringRes(StringIds.login_acc_pswd_failed);
						Client.notifyError(this.getActivity().getResources().getString(StringIds.login_acc_pswd_failed), 401);
					}
				} else {
					Quadetec.showStringRes(StringIds.login_failed);
					Client.notifyError(this.getActivity().getResources().getString(StringIds.login_failed), 401);
				}
			} else if (this.responseCode.equals("402")) {
				// Both the notification and the alert format service_expired with
				// Client.getDeadline().
				Client.notifyError(this.getActivity().getResources().getString(StringIds.service_expired, Client.getDeadline()), 402);
				Quadetec.setNeedsDailyCheck(true);
				Quadetec.refreshAndReconnect();
				Quadetec.showAlert(this.getActivity().getResources().getString(StringIds.service_expired, Client.getDeadline()));
				Client.setServiceAvailable(false);
				PreferenceStore preferences		= PreferenceStore.getInstance(Quadetec.getAppContext());
				preferences.setServiceStatus(1);
			} else {
				Client.notifyError("", -1);
			}
		}
	}
	
	/**
	 * Returns the object the latest parseResponse created, not a copy; the next parse replaces it.
	 */
	public synchronized AuthInfo getAuthInfo() {
		return this.authInfo;
	}

	/**
	 * Clears the current AuthInfo but keeps its query IP and port, because AuthInfo.reset passes
	 * false to clear.
	 */
	public synchronized void reset() {
		this.authInfo.reset();
	}

	/**
	 * Prefers the activity given to the constructor, otherwise the current ParentActivity.
	 */
	public Activity getActivity() {
		return this.activity != null ? this.activity : ParentActivity.getCurrentActivity();
	}

	// Builds the XML body of the token request; empty when no account is stored.
	private String getAuthToken() {
		byte[] passwordBytes 	= LoginStore.loadPassword();
		String account 			= LoginStore.getAccount();
		String switchAccount 	= "";
		if (account != null && !account.equals("")) {
			// When the stored account type equals the fb string resource, the password element is
			// left empty and code_3 carries the stored code; other types send the hex password and
			// an empty code_3.
			boolean isFb 		= PreferenceStore.getInstance(Quadetec.getAppContext()).getAccountType().equals(Quadetec.getAppContext().getResources().getString(StringIds.fb));
			switchAccount 		= "<auth_token_v2_up>";
			switchAccount 		= switchAccount + "<account>" + account + "</account>";
			switchAccount 		= switchAccount + "<account_type>" + PreferenceStore.getInstance(Quadetec.getAppContext()).getAccountType() + "</account_type>";
			switchAccount 		= switchAccount + "<password>" + (isFb ? "" : AuthClient.toHex(passwordBytes)) + "</password>";
			switchAccount 		= switchAccount + "<code_3>" + (isFb ? PreferenceStore.getInstance(Quadetec.getAppContext()).getCode3() : "") + "</code_3>";
			switchAccount 		= switchAccount + "<dev_id>" + AppUtil.getDeviceOrMacId() + "</dev_id>";
			switchAccount 		= switchAccount + "<app_id>" + Client.getAppId() + "</app_id>";
			switchAccount 		= switchAccount + "<client_version>" + Client.getClientVersion() + "</client_version>";
			switchAccount 		= switchAccount + "<factory>" + Build.BRAND + "</factory>";
			switchAccount 		= switchAccount + "<model>" + Build.MODEL + "</model>";
			switchAccount 		= switchAccount + "<os>" + ("Android " + Build.VERSION.RELEASE) + "</os>";
			// The package version minus its last part, from getAppVersion, while client_version
			// comes from Client.
			switchAccount 		= switchAccount + "<version>" + this.getAppVersion() + "</version>";
			switchAccount 		= switchAccount + "<lang>" + Client.getLocaleTag() + "</lang>";
			switchAccount 		= switchAccount + "</auth_token_v2_up>";
		}
		return switchAccount;
	}

	// Package version without its last dot-separated part.
	private String getAppVersion() {
		String version = Quadetec.getPackageVersion();
		return version.substring(0, version.lastIndexOf(46));
	}

	protected static final char[] hexDigits 	= "0123456789ABCDEF".toCharArray();

	/**
	 * Upper-case hex, two characters per byte, high nibble first: {0x0F, (byte) 0xA0} gives
	 * "0FA0". The & 255 turns a negative byte such as 0xA0 (-96) into 160, whose nibbles 10 and 0
	 * index the table; without it the unsigned shift of a negative int would index far past the
	 * table.
	 */
	public static String toHex(byte[] bytes) {
		char[] chars = new char[bytes.length * 2];
		for (int index = 0; index < bytes.length; ++index) {
			int value = bytes[index] & 255;
			chars[index * 2] = AuthClient.hexDigits[value >>> 4];
			chars[index * 2 + 1] = AuthClient.hexDigits[value & 15];
		}
		return new String(chars);
	}
	
	public boolean isLoginRequired() {
		boolean isLogin = false;
		return isLogin;
	}
	
	/**
	 * Recomputes only when login is required and Client is connected, setting the flag true unless
	 * all eight permission flags are set; otherwise it returns the value from the last recompute,
	 * false at first.
	 */
	public boolean checkPendingFeatures() {
		if (isLoginRequired() && Client.isConnected()) {
			if (authInfo.authority.eodNewTarget && authInfo.authority.eodCheckAll && authInfo.authority.strategyAlert &&
					authInfo.authority.diyPattern && authInfo.authority.typicalPatterns && authInfo.authority.actionPlan &&
					authInfo.authority.positions && authInfo.authority.performanceDiary) {
				isFeaturesIncomplete = false;
			} else {
				isFeaturesIncomplete = true;
			}
		}
		return isFeaturesIncomplete;
	}
}
