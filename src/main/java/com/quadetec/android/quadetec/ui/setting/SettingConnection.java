/*
 * Connection-settings screen: it picks the server or APN, the connection mode, the account and
 * password, and the auto-connect and data-download options, and it can swap its main rows for a
 * password-change form. onCreate inflates one of two layouts, then fills and enables fields from
 * the "Preference_apn" preferences ("apn" index, default "1", and "server_url") and from the
 * connection mode in PreferenceStore. Click, text and check handlers are separate listener classes
 * that receive this activity and work on its package-visible fields. onResume registers app and
 * client callbacks and onPause clears them. The static helpers let other code apply or test the
 * stored APN choice without opening the screen.
 */
package com.quadetec.android.quadetec.ui.setting;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.SQLException;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.PaymentProvider;
import com.quadetec.android.quadetec.data.client.ChangePasswordQuery;
import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.data.client.RequestSender;
import com.quadetec.android.quadetec.data.company.PortfolioDatabase;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.format.LoginStore;
import com.quadetec.android.quadetec.data.format.PreferenceStore;
import com.quadetec.android.quadetec.data.portfolio.PortfolioBackupTask;
import com.quadetec.android.quadetec.data.portfolio.PortfolioSyncTask;
import com.quadetec.android.quadetec.data.portfolio.PositionStore;
import com.quadetec.android.quadetec.data.portfolio.TradeDetailStore;
import com.quadetec.android.quadetec.ui.Q98.util.ParentActivity;
import com.quadetec.android.quadetec.ui.util.CustomDialogBuilder;
import com.quadetec.android.quadetec.ui.util.FontFitTextView;
import com.quadetec.android.quadetec.ui.util.LoadingDialog;
import com.quadetec.android.quadetec.ui.util.TitleBar;
import com.quadetec.android.quadetec.ui.util.ToastUtil;
import com.quadetec.android.quadetec.ui.watchlist.NotifyConditionDb;
import com.quadetec.android.quadetec.ui.watchlist.WiselyNotifySetting;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.R;
import com.quadetec.android.resources.ResourceIds;
import com.quadetec.android.resources.StringIds;

import java.io.File;
import java.util.ArrayList;
import android.content.ContentValues;

public class SettingConnection extends ParentActivity {
	public static byte[] passwordBytes = null;
	/**
	 * Computed once when the class loads from isFetCht, so a later change to that flag is not seen
	 * here.
	 */
	final static boolean fixedAccountMode = Quadetec.isFetCht();
	/**
	 * Exposed through getPendingFlag; being static, it is shared by every instance and outlives
	 * the activity.
	 */
	static boolean pendingFlag = false;
	/**
	 * While false, and when not in fixed-account mode, hideServerFields removes the server and APN
	 * rows.
	 */
	static boolean showServerFields = false;
	static boolean serviceFlag = false;
	/**
	 * Set to true by applyApnSettings just before it starts a connection in the V2 path.
	 */
	public static boolean needsSync = false;

	Activity activity;

	public Button getPasswordButton, cancelButton, okButton,
			connButton, apnButton;

	public EditText serverEdit, accountEdit, passwordEdit;

	public TextView titleLabel;
	public TextView verText, statusText;
	public TextView verLabel;
	public TextView oldPwdLabel, newPwdLabel, recheckPwdLabel;
	public TextView hintPasswordLabel, hintPassword1, hintPassword2;
	public TextView autoConnectLabel, accountLabel;
	public TextView passwordLabel;

	public Button getPassword1Button;
	public Button serviceInfoButton, serviceInfo1Button;

	CheckBox autoConnectBox, dataDownloadBox;
	LinearLayout dataLayout, verLayout, accountLayout;
	TitleBar titleBar;
	LinearLayout passwordChangeView;

	String message;

	/**
	 * Taken from the "passwordMode" intent extra. When true, onResume opens the password-change
	 * form, and on Q98kFs the Back key refreshes the connection instead of leaving.
	 */
	boolean passwordMode = false;
	/**
	 * Taken from the "trendmode" extra. Mode 1 shows the data rows and hides the account rows;
	 * mode 2 shows the account rows and hides the version and data rows.
	 */
	private int mTrendMode = 0;

	public Button changePasswordButton;
	public Button backupButton, recoverButton, clearRtButton, clearAfButton, clearTradeButton;

	public LoadingDialog progress = null;

	/**
	 * Placeholder put in the password field when a password file exists. resetPasswordFields
	 * compares the field against the public copy on the next line.
	 */
	String defaultPassword = "MaRkEtWiSe1";
	public String defaultPasswordPublic = defaultPassword;
	/**
	 * Last saved custom server URL; saveServerUrl compares the field against it to detect a
	 * change.
	 */
	String serverUrl = "";
	/**
	 * Display label shown in the server field for APN choice "1" in fixed-account mode.
	 * saveServerUrl refuses to store it as a URL.
	 */
	String defaultServerName = "";

	boolean autoConnectFlag, dataDownloadFlag;

	final char[] defaultPin = new char[] {'0', '0', '0', '0', '0', '0'};
	/**
	 * Built in a field initializer, so the app context must already exist when the activity is
	 * constructed. Only this file's existence is checked.
	 */
	File passwordFile = new File(Quadetec.getAppContext().getFilesDir(), "Password.dat");
	int passwordMaxLength = 20;

	/**
	 * apnApp supplies the APN labels in fixed-account mode and apnNames supplies them otherwise.
	 * connNames is indexed by the stored connection mode.
	 */
	String[] apnApp, apnNames, connNames;
	private ArrayAdapter connAdapter;

	private FontFitTextView titleText;
	private LinearLayout autoConnectLayout, dataDownloadLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set first, because every findViewById call and init method below
		// depends on its views.
		if (Quadetec.isTrend()) {
			setContentView(LayoutIds.setting_connection_new_fortrend);
		} else {
			setContentView(LayoutIds.setting_connection_new);
			
		}
		// activity must be set before initAutoConnectCheck, which reads the stored flag through
		// it.
		activity = this;
		initGetPasswordButton();
		initAutoConnectCheck();
		hideServerFields();
		initTrendViews();

		titleText = (FontFitTextView)this.findViewById(R.id.underBar1_title2);
		if(Quadetec.isTaiwanMarket()) {
			titleText.setText(getResources().getString(StringIds.connection_service_phone));
		} else {
			titleText.setText(getResources().getString(StringIds.connection_service_email));
		}
		// The APN label array depends on the feed type, so FET_CHT builds get their own list.
		int apn = Quadetec.getFeedType() == PaymentProvider.FET_CHT ? ResourceIds.APN_Q98_FS
				: ResourceIds.APN_Q98;
		apnApp = getApplication().getResources().getStringArray(apn);
		apnNames = getApplication().getResources().getStringArray(
				ResourceIds.APN_APP);
		connNames = getApplication().getResources().getStringArray(
				ResourceIds.connection_conn);
		int nameId = Quadetec.getFeedType() == PaymentProvider.FET_CHT ? StringIds.settingConnection_FS
				: StringIds.settingConnection_ChtF;
		defaultServerName = getResources().getString(nameId);
		passwordMode = (boolean) getIntent().getBooleanExtra("passwordMode",
				false);
		// context is needed before the PreferenceStore.getInstance calls further down.
		context = this;
		titleBar = (TitleBar) findViewById(R.id.underBar1);
		passwordChangeView = (LinearLayout) findViewById(R.id.linear_pwd);

		titleLabel = (TextView) findViewById(R.id.connection_title);
		hintPasswordLabel = (TextView) findViewById(R.id.hint_enter_password);
		hintPassword1 = (TextView) findViewById(R.id.hint_enter_password1);
		hintPassword2 = (TextView) findViewById(R.id.hint_enter_password2);

		autoConnectLabel = (TextView) findViewById(R.id.Auto_Connection);
		verLabel = (TextView) findViewById(R.id.textview_connection_ver);
		verText = (TextView) findViewById(R.id.connection_ver);
		autoConnectLayout = (LinearLayout) findViewById(R.id.linearlayout_Connection);
		dataDownloadLayout = (LinearLayout) findViewById(R.id.linearlayout_Data_download);
		accountLabel = (TextView) findViewById(R.id.connection_acc);
		passwordLabel = (TextView) findViewById(R.id.connection_pwd);

		// Runs only after accountLabel and passwordLabel are found, since it attaches handlers to
		// them.
		bindAccountListeners();
		initDataDownloadCheck();
		initChangePwdButton();
		// Needs verLabel, verText and both layout rows found just above. Its Q98kFs branch runs
		// last, so it re-shows rows that the Taiwan check hid.
		updateServiceVisibility();

		ImageView fb = (ImageView) titleBar
				.findViewWithTag(TitleBar.fbBarTag);
		if (fb != null)
			fb.setVisibility(View.GONE);

		statusText = (TextView) findViewById(R.id.textview_connection_status);
		String location = Quadetec.getPackageVersion();
		String[] versionInfo = location.split("\\.");
		TelephonyManager tMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		tMgr.getNetworkOperatorName();

		verLabel.setText("V" + versionInfo[0] + "." + versionInfo[1] + "."
				+ versionInfo[2]);

		// onCreate already runs on the UI thread, so runOnUiThread runs the status update
		// immediately rather than queueing it.
		this.runOnUiThread(new ClientStatusRunnable(this));

		apnButton = (Button) findViewById(R.id.spinner_connection_apn);
		SharedPreferences prefs = getSharedPreferences("Preference_apn",
				MODE_PRIVATE);
		serverUrl = prefs.getString("server_url", Client.getDefaultServerUrl());
				
		// The APN choice is stored as a string index, and "1" is used when nothing has been saved.
		String index = prefs.getString("apn", "1");

		int mConnMode = PreferenceStore.getInstance(context).getConnectionMode();

		serverEdit = (EditText) findViewById(R.id.e_connection_server);
		serverEdit.setText(serverUrl);
		accountEdit = (EditText) findViewById(R.id.e_connection_acc);
		passwordEdit = (EditText) findViewById(R.id.e_connection_pwd);

		if (!Quadetec.isTaiwanMarket())
			passwordEdit.setHint(Html.fromHtml("<small><small>"
					+ getString(StringIds.connection_password_hint)
					+ "</small></small>"));
		SharedPreferences pref = getSharedPreferences("password", MODE_PRIVATE);
		@SuppressWarnings("unused")
		String password = pref.getString("password", "");
		
		// No password file gives the placeholder in fixed FetCht mode and an empty field
		// otherwise; an existing file always gives the placeholder.
		if (!this.passwordFile.exists()) {
			if (fixedAccountMode && Quadetec.isFetCht()) {
				passwordEdit.setText(this.defaultPassword);
			} else {
				passwordEdit.setText(""); 
			}
		} else {
			passwordEdit.setText(this.defaultPassword);
		}

		// Mode 0 locks the server, APN, password and account inputs. onResume forces mode 0
		// whenever the client is logged in.
		if (mConnMode == 0) {
			serverEdit.setEnabled(false);
			apnButton.setEnabled(false);
			passwordEdit.setEnabled(false);
			accountEdit.setEnabled(false);
		}

		// In fixed-account mode, choice "1" shows the default server name and locks both the
		// server and account fields, while "2" shows a fixed label. In the other mode, only choice
		// "1" replaces the server text with that label.
		if (fixedAccountMode) {
			if (index.equals("1")) {
				serverEdit.setText(defaultServerName);
				serverEdit.setEnabled(false);
				accountEdit.setEnabled(false);
			} else if (index.equals("2")) {
				serverEdit.setText("Marketwise");
				serverEdit.setEnabled(false);
			}
		} else {
			if (index.equals("1")) {
				serverEdit.setText("Marketwise");
				serverEdit.setEnabled(false);
			}
		}

		connButton = (Button) findViewById(R.id.spinner_connection_conn);

		connAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, connNames);
		connAdapter
				.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
		connButton.setOnClickListener(new StateChoiceClickListener(this));

		// The stored mode is used directly as an array index, so it must lie within connNames.
		connButton.setText(connNames[PreferenceStore.getInstance(context).getConnectionMode()]);

		apnButton.setOnClickListener(new ApnChoiceClickListener(this));

		SharedPreferences preference = getSharedPreferences("Preference_apn",
				MODE_PRIVATE);
		// Outside fixed-account mode, indexes of 2 or more are clamped to 1, so a stored "2" shows
		// apnNames[1]. An empty string leaves the button text unchanged, and a non-numeric value
		// throws NumberFormatException.
		String apnPref = preference.getString("apn", "1");
		if (!apnPref.equals("")) {
			int apnIndex = Integer.valueOf(apnPref);

			if (!fixedAccountMode) {
				if (apnIndex >= 2)
					apnIndex = 1;
			}

			apnButton.setText(fixedAccountMode ? apnApp[apnIndex] : apnNames[apnIndex]);
		}

		accountEdit.setText(LoginStore.getAccount());
		// Keeps the stored account as a separate copy, alongside the text placed in the field.
		currentAccount = LoginStore.getAccount();
		serviceInfoButton = (Button) findViewById(R.id.service_info);
		if (Quadetec.isMainProduct()) {
			serviceInfoButton.setText(getResources().getString(
					StringIds.prefvalid_service));
		}

		okButton = (Button) findViewById(R.id.ok_btn);
		cancelButton = (Button) findViewById(R.id.cancal_btn);

		oldPwdLabel = (TextView) findViewById(R.id.connection_old_pwd);
		newPwdLabel = (TextView) findViewById(R.id.connection_new_pwd);
		recheckPwdLabel = (TextView) findViewById(R.id.connection_recheck_pwd);

		oldPwdEdit = (EditText) findViewById(R.id.e_connection_old_pwd);
		newPwdEdit = (EditText) findViewById(R.id.e_connection_new_pwd);
		recheckPwdEdit = (EditText) findViewById(R.id.e_connection_recheck_pwd);

		// The password-change widgets start hidden; showPasswordChangeView reveals them.
		oldPwdLabel.setVisibility(View.GONE);
		newPwdLabel.setVisibility(View.GONE);
		recheckPwdLabel.setVisibility(View.GONE);
		oldPwdEdit.setVisibility(View.GONE);
		newPwdEdit.setVisibility(View.GONE);
		recheckPwdEdit.setVisibility(View.GONE);
		hintPasswordLabel.setVisibility(View.GONE);
		hintPassword1.setVisibility(View.GONE);
		hintPassword2.setVisibility(View.GONE);
		okButton.setVisibility(View.GONE);
		cancelButton.setVisibility(View.GONE);

		cancelButton.setOnClickListener(new PasswordFieldsResetListener(this));
		okButton.setOnClickListener(new PasswordChangeClickListener(this));
		serviceInfoButton.setOnClickListener(new ServiceInfoClickListener(this));
		// The watcher is attached after the account text is set, so filling the field in onCreate
		// does not trigger it.
		accountEdit.addTextChangedListener(createServerWatcher());
		accountEdit.setSelection(0);
	}
	
 	/**
 	 * Outside trend builds, this only hides the data row for the Taiwan market. Trend builds read
 	 * the mode extra, adjust the rows and title, and wire the trend-only buttons.
 	 * buttonClickListener is a field initializer, so it is already non-null here even though it is
 	 * declared later.
 	 */
 	private void initTrendViews() {
		if(!Quadetec.isTrend()) {
			if(Quadetec.isTaiwanMarket()) {
				dataLayout = (LinearLayout) findViewById(R.id.linearlayout_data);
				dataLayout.setVisibility(View.GONE);
			}
		} else {
			mTrendMode = (int)getIntent().getIntExtra("trendmode",0);
			accountLayout = (LinearLayout) findViewById(R.id.account);
			dataLayout = (LinearLayout) findViewById(R.id.linearlayout_data);
			verLayout = (LinearLayout) findViewById(R.id.ver);
			titleLabel = (TextView)findViewById(R.id.connection_title);

			if(mTrendMode == 1) {
				accountLayout.setVisibility(View.GONE);
				dataLayout.setVisibility(View.VISIBLE);
				titleLabel
				.setText(getResources().getString(
						StringIds.connection_setting));
			}
			else if(mTrendMode == 2) {
				accountLayout.setVisibility(View.VISIBLE);
				verLayout.setVisibility(View.GONE);
				dataLayout.setVisibility(View.GONE);
				if(Client.isLoggedIn())
					titleLabel.setText(getResources().getString(StringIds.connection_logout));
				else
					titleLabel.setText(getResources().getString(StringIds.connection_login));
			}
			
			serviceInfo1Button = (Button) findViewById(R.id.service_info1);
			getPassword1Button = (Button) findViewById(R.id.getPassword1);

			// US trend builds, other than the simplified trader variant, relabel the get-password
			// button.
			if (Quadetec.isTrend() && Quadetec.isUsMarket()
					&& !Quadetec.isTrendTraderUsSimplified())
				getPassword1Button.setText("Forgot?");

			// Backup and recover buttons
			backupButton = (Button) findViewById(R.id.backup);
			recoverButton = (Button) findViewById(R.id.recover);

			clearRtButton = (Button) findViewById(R.id.clear_rt);

			clearAfButton = (Button) findViewById(R.id.clear_af);

			clearTradeButton = (Button) findViewById(R.id.clear_trade_data);

			serviceInfo1Button.setOnClickListener(buttonClickListener);
			getPassword1Button.setOnClickListener(buttonClickListener);
			backupButton.setOnClickListener(buttonClickListener);
			recoverButton.setOnClickListener(buttonClickListener);
			clearRtButton.setOnClickListener(buttonClickListener);
			clearAfButton.setOnClickListener(buttonClickListener);
			clearTradeButton.setOnClickListener(buttonClickListener);
		}
	}

	/**
	 * Attaches tap and long-press handlers to the account and password labels. Each handler gets
	 * this activity so it can read and change its fields.
	 */
	private void bindAccountListeners() {
		this.accountLabel.setOnLongClickListener(new ShowHiddenOptionsListener(this));
		this.accountLabel.setOnClickListener(new CounterIncrementListener(this));
		this.passwordLabel.setOnClickListener(new CounterDecrementListener(this));
		this.passwordLabel.setOnLongClickListener(new HideHiddenOptionsListener(this));
	}

	private TextWatcher createServerWatcher() {
		return new ClearFieldTextWatcher(this);
	}

	/**
	 * INVISIBLE hides the button but keeps its layout space, and it leaves the button without a
	 * click handler on the main product.
	 */
	private void initGetPasswordButton() {
		getPasswordButton = (Button) findViewById(R.id.getPassword);
		if (Quadetec.isMainProduct())
			getPasswordButton.setVisibility(Button.INVISIBLE);
		else
			getPasswordButton.setOnClickListener(new OpenPasswordPageListener(this));
	}

	/**
	 * The label and input arrays are paired by index and must stay the same length. Fixed-account
	 * mode always keeps these rows.
	 */
	private void hideServerFields() {
		if (!fixedAccountMode && !showServerFields) {
			View[] nativelabels = new View[] {
				findViewById(R.id.connection_server),
				findViewById(R.id.connection_apn)
			};
			View[] editviews = new View[] {
				findViewById(R.id.e_connection_server),
				findViewById(R.id.spinner_connection_apn)
			};
			for (int i = 0; i < editviews.length; i++) {
				editviews[i].setVisibility(View.GONE);
				nativelabels[i].setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Without either flag the button keeps whatever visibility the layout gives it, and it has no
	 * handler.
	 */
	private void initChangePwdButton() {
		changePasswordButton = (Button) findViewById(R.id.change_pwd);
		if (Quadetec.isQ98kFs() || Quadetec.supportsPasswordChange()) {
			changePasswordButton.setVisibility(View.VISIBLE);
			changePasswordButton.setOnClickListener(new ChangePasswordButtonListener(this));
		}
	}

	private void updateServiceVisibility() {
		if (Quadetec.isTaiwanMarket() && (Quadetec.isQ98S() || Quadetec.isQ98A() || Quadetec.isQ98kFs())) {
			verLabel.setVisibility(TextView.GONE);
			verText.setVisibility(TextView.GONE);
		}
		if (Quadetec.isTaiwanMarket() && !Quadetec.isAppTaiwan()) {
			autoConnectLabel.setVisibility(View.GONE);
			autoConnectLayout.setVisibility(View.GONE);
		}
		if (Quadetec.isQ98kFs()) {
			autoConnectLabel.setVisibility(View.VISIBLE);
			autoConnectLayout.setVisibility(View.VISIBLE);
			dataDownloadLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The checkbox starts from the stored preload preference. Its listener is attached after
	 * setChecked, so the initial state does not fire it.
	 */
	private void initDataDownloadCheck() {
		dataDownloadFlag = Q98_PreferencesSetting.isDataPreloadEnabled(this);
		dataDownloadBox = (CheckBox) findViewById(R.id.Data_download_);
		dataDownloadBox.setChecked(dataDownloadFlag);
		dataDownloadBox.setOnCheckedChangeListener(new ReceiveDataCheckListener(this));
	}

	/**
	 * The stored flag is applied only while the client is connected; otherwise the checkbox keeps
	 * its layout default. Both listeners are attached after setChecked, so the initial state does
	 * not fire them.
	 */
	private void initAutoConnectCheck() {
		autoConnectFlag = Q98_PreferencesSetting.readFlagDefaultFalse(activity);
		autoConnectBox = (CheckBox) findViewById(R.id.Auto_Connection_);
		if (Client.isConnected())
			autoConnectBox.setChecked(autoConnectFlag);
		autoConnectBox.setOnCheckedChangeListener(new RealtimeConnectCheckListener(this));
		autoConnectBox.setOnClickListener(new RealtimeSettingsClickListener(this));
	}

	public EditText oldPwdEdit, newPwdEdit, recheckPwdEdit;
	public String currentAccount;

	Context context;

	boolean optionsShown;
	boolean apnChanged;
	boolean passwordSaved = false;
	boolean clearPassword = false;
	boolean passwordChangeDone = true;
	boolean ignoreAccountChange = false;

	/**
	 * Created at construction, before onCreate, so initTrendViews can hand it to several buttons.
	 */
	private View.OnClickListener buttonClickListener = new SettingButtonListener(this);

	int accountClickCount = 0, passwordClickCount = 0;

	/**
	 * The delay is given in seconds: runDelayed(3) posts ConnectDelayedRunnable after 3000 ms. The
	 * no-argument Handler binds to the calling thread's Looper, so this must run on a Looper
	 * thread.
	 */
	protected void runDelayed(int delay) {
		Handler handler = new Handler();
		handler.postDelayed(new ConnectDelayedRunnable(this), delay * 1000);
	}

	DialogInterface.OnClickListener negativeClickListener = new ServerModeClickListener(this);

	DialogInterface.OnClickListener positiveClickListener = new ApnSelectListener(this);

	boolean processing = false;

	/**
	 * Callbacks are registered here and removed in onPause, so they only act while the screen is
	 * in the foreground. The client error listener uses slot 1, the same slot onPause clears.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		registerAppListeners();
		Client.setErrorListener(new ClientErrorCallback(this), 1);

		if (!Quadetec.isTrend())
			titleLabel.setText(getResources().getString(
					StringIds.q98_menu1_1_1));

		if (passwordMode) {
			showPasswordChangeView();
		}
		// A logged-in client forces connection mode 0 and the matching label, both on screen and
		// in the stored setting.
		if (Client.isLoggedIn()) {
			connButton.setText(connNames[0]);
			PreferenceStore settings = PreferenceStore.getInstance(context);
			settings.setConnectionMode(0);
		}
	}

	@Override
	protected void onPause() {
		// Clearing error slot 1 and the backup-task callback stops them from reaching this
		// activity while it is paused.
		super.onPause();
		Client.setErrorListener(null, 1);
		PortfolioBackupTask.setCallback(null);
	}

	public static boolean getPendingFlag() {
		return pendingFlag;
	}

	/**
	 * Pairs with onPause, which sets the backup-task callback back to null.
	 */
	public void registerDataListener() {
		PortfolioBackupTask.setCallback(new AccountLoginCallback(this));
	}

	/**
	 * Sets the second app callback, then the first one through registerCallback.
	 */
	public void registerAppListeners() {
		Quadetec.setSecondCallback(new LoginSuccessCallback(this));
		registerCallback();
	}

	public void registerCallback() {
		Quadetec.setFirstCallback(new ServerNotLoginCallback(this));
	}

	/**
	 * The URL is stored only when it differs from the last saved value and is neither display
	 * label. The field showing the default server name is therefore never saved as a URL. A
	 * NumberFormatException shows an input-error toast; by then serverUrl may already hold the new
	 * text.
	 */
	final void saveServerUrl() {
		try {
			String newUrl = serverEdit.getText().toString();
			if (!serverUrl.equals(newUrl)
					&& !defaultServerName.equals(newUrl)
					&& !"Marketwise".equals(newUrl)) {
				serverUrl = newUrl;
				Client.setServerAddress(serverUrl);
				SharedPreferences prefs = getSharedPreferences(
						"Preference_apn", android.content.Context.MODE_PRIVATE);
				prefs.edit().putString("server_url", newUrl).commit();
			}
		} catch (NumberFormatException e) {
			ToastUtil.show(this,
					StringIds.server_url_input_error);
		}
	}

	/**
	 * Applies the stored APN choice to the client. Choice 0 uses "server_url", with "" when it is
	 * absent. Choice 1 sets the fixed APN in fixed-account mode. Otherwise, on V2 it points at the
	 * auth query server when that server has a non-empty IP and a non-zero port, and it connects
	 * when an account exists and login is not disabled; non-V2 resets the auth server. Choice 2
	 * resets the auth server, other indexes do nothing, and non-numeric text throws.
	 */
	public static void applyApnSettings(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(
				"Preference_apn", android.content.Context.MODE_PRIVATE);
		String apnPref = prefs.getString("apn", "1");
		int apnIndex = Integer.valueOf(apnPref);
		String newUrl;

		switch (apnIndex) {
		case 0:
			Client.setFixedApn(false);
			newUrl = prefs.getString("server_url", "");
			Client.setServerAddress(newUrl);
			break;
		case 1:
			if (fixedAccountMode) {
				Client.setFixedApn(true);
			} else {
				if (Quadetec.isV2()) {
					Client.setFixedApn(false);
					if (!Client.getAuthClient().getAuthInfo().getQueryIp().equals("")
							&& Client.getAuthClient().getAuthInfo().getQueryPort() != 0)
						Client.setServer(
								Client.getAuthClient().getAuthInfo().getQueryIp(),
								Client.getAuthClient().getAuthInfo().getQueryPort());
					if (!LoginStore
							.getAccount().equals("")
							&& !PreferenceStore.getInstance(context).isLoginDisabled()) {
						needsSync = true;
						Client.startConnect(false);
					}
				} else {
					Client.setFixedApn(false);
					Client.resetAuthServer();
				}
			}
			break;
		case 2:
			Client.setFixedApn(false);
			Client.resetAuthServer();
			break;
		default:
			break;
		}
	}

	/**
	 * True unless the stored "apn" choice is 0, the custom server.
	 */
	public static boolean isDefaultApn(Context context) {
		return !context.getSharedPreferences("Preference_apn", android.content.Context.MODE_PRIVATE)
				.getString("apn", "1").equals("0");
	}

	/**
	 * True when the stored "apn" choice is 0, so the "server_url" preference names the server.
	 */
	public static boolean isCustomServerEnabled() {
		return !isDefaultApn(Quadetec.getAppContext());
	}

	/**
	 * Arrays match only when both are non-null, have the same length and are equal at every index,
	 * so two empty arrays are equal. The loop returns false at the first differing byte.
	 */
	final boolean bytesEqual(byte[] a, byte[] b) {
		boolean result = true;
		if (a == null || b == null || a.length != b.length) {
			return false;
		}
		for (int i = 0; i < a.length; i++) {
			if (a[i] != b[i])
				return false;
		}
		return result;
	}
	
	public static void dispatchBytes(byte[] bytes) {
		// Sends the bytes as the only argument of a ChangePasswordQuery through the default
		// request sender.
		RequestSender.sendRequestDefault(new ChangePasswordQuery(), new Object[] { bytes });
	}

	public static boolean isOnlineMode(Context context) {
		// Mode 0 is the mode onResume forces when logged in, and the one that locks the inputs in
		// onCreate.
		return PreferenceStore.getInstance(context).getConnectionMode() == 0;
	}
	
	// true when the password is shorter than 4 or longer than 10 characters
	final boolean isInvalidPasswordLength(String password) {
		// For example, "abc" (3) and an 11-character string are rejected, while "abcd" and a
		// 10-character string pass. A null argument throws NullPointerException.
		int m = password.length();

		return m < 4 || m > 10;
	}

	/**
	 * Unsubscribes each symbol and drops its notifications, empties the in-memory portfolios, and
	 * deletes all rows of both portfolio tables (a null where clause matches all rows). It then
	 * re-creates the default portfolios in memory and in the database, and wipes the notify tables
	 * and the long (0) and short (1) trade tables. Only SQLException is caught; it is logged and
	 * the remaining steps are skipped.
	 */
	final void resetPortfolioData() {
		try {
			// The symbols are copied into a new list before the loop unsubscribes them.
			ArrayList<String> lists = new ArrayList<String>(
					PortfolioManager.buildAllPortfolio(true).symbols);

			for (String code : lists) {
				Log.e("alex", "id" + code);
				PortfolioManager.unsubscribeSymbol(code);
				WiselyNotifySetting.removeNotify(code);
			}
			PortfolioManager.portfolios.clear();
			PortfolioManager.allSymbols.clear();
			PortfolioManager.getCurrentPortfolio().symbols.clear();
			PortfolioManager.getCurrentPortfolio().items.clear();
			
			PortfolioDatabase database = new PortfolioDatabase(Quadetec.getAppContext(),
					"portfolio");

			database.delete("portfolios", null);
			database.delete("itemsOfPortfolio", null);

			String[] portfolios = Quadetec.getAppContext().getResources()
					.getStringArray(ResourceIds.default_portfolio_names);

			// Indexes start at 1, so three default names become portfolios 1, 2 and 3, in memory
			// and in the table alike.
			int i = 1;
			for (String name : portfolios) {
				PortfolioManager.portfolios.add(new PortfolioManager(i, name));
				ContentValues values = new ContentValues();
				values.put("portfolioIndex", i);
				values.put("portfolioName", name);
				database.insert("portfolios", values);
				i++;
			}
			

			NotifyConditionDb notifydb = new NotifyConditionDb(
					Quadetec.getAppContext(), "db_NotifyAndAlertCondition");
			PositionStore dbS = new PositionStore(
					Quadetec.getAppContext(),
					"stockmanage_sum", 0);
			TradeDetailStore dbD = new TradeDetailStore(
					Quadetec.getAppContext(),
					"stockmanage_details", 0);
			PositionStore dbS_S = new PositionStore(
					Quadetec.getAppContext(),
					"stockmanage_sum", 1);
			TradeDetailStore dbD_S = new TradeDetailStore(
					Quadetec.getAppContext(),
					"stockmanage_details", 1);
			notifydb.deleteWhere("WatchListNotifyCondition_long", null);
			notifydb.deleteWhere("WatchListNotifyCondition_short", null);
			notifydb.deleteWhere("WatchListNotifyCondition", null);
			dbS.deleteWhere("stockmanageSUM_long", null);
			dbD.deleteWhere("stockmanageDetails_long", null);
			dbS_S.deleteWhere("stockmanageSUM_short", null);
			dbD_S.deleteWhere("stockmanageDetails_short", null);
			notifydb.close2();
			dbS.close();
			dbD.close();
			dbS_S.close();
			dbD_S.close();
			Log.e("alex", "newid");

		} catch (SQLException e) {
			Log.e("alex", "e" + e.getMessage());
			e.getStackTrace();
		}

	}

	/**
	 * Brings the portfolios of the account just logged in back from the server.
	 */
	final void reloadPortfolio() {
		new PortfolioSyncTask(this, "").execute();
	}

	/**
	 * Ends the session (on V2 it also disconnects), empties the three password-change fields and
	 * makes them INVISIBLE, which keeps their layout space, then re-enables the login inputs.
	 */
	final void resetPasswordFields() {
		Client.clearSession();
		if (Quadetec.isV2())
			Client.disconnect();
		recheckPwdEdit.setText("");
		newPwdEdit.setText("");
		oldPwdEdit.setText("");

		recheckPwdEdit.setVisibility(View.INVISIBLE);
		newPwdEdit.setVisibility(View.INVISIBLE);
		oldPwdEdit.setVisibility(View.INVISIBLE);
		oldPwdLabel.setVisibility(View.INVISIBLE);
		newPwdLabel.setVisibility(View.INVISIBLE);
		recheckPwdLabel.setVisibility(View.INVISIBLE);

		passwordEdit.setEnabled(true);
		// The account stays locked in fixed FetCht mode, matching onCreate.
		if (fixedAccountMode && Quadetec.isFetCht()) {
			accountEdit.setEnabled(false);
		} else {
			accountEdit.setEnabled(true);
		}

		SharedPreferences prefs = getSharedPreferences("Preference_apn",
				MODE_PRIVATE);
		String apnPref = prefs.getString("apn", "1");
		// In both branches the server field becomes editable only when the stored APN choice is
		// "0".
		if (fixedAccountMode) {
			if (apnPref.equals("0"))
				serverEdit.setEnabled(true);
			else if (apnPref.equals("1"))
				serverEdit.setEnabled(false);
			else
				serverEdit.setEnabled(false);
		} else {
			if (apnPref.equals("0"))
				serverEdit.setEnabled(true);
			else
				serverEdit.setEnabled(false);
		}
		apnButton.setEnabled(true);

		// A password field that does not show the placeholder is reset: to the placeholder if a
		// non-empty password is stored under "password", or to empty otherwise.
		if (!passwordEdit.getText().toString().trim()
				.equals(defaultPasswordPublic)) {
			SharedPreferences pref = getSharedPreferences("password",
					MODE_PRIVATE);
			String password = pref.getString("password", "");
			if (password.equals("")) {
				passwordEdit.setText("");
			} else {
				passwordEdit.setText(defaultPasswordPublic);
			}
		}
		// Runs at once when called on the UI thread, refreshing the logon status after the reset.
		this.runOnUiThread(new ClientLogonStatusRunnable(this));
	}

	/**
	 * Makes every main row visible and hides the password-change form. This includes the server,
	 * APN, version and auto-connect rows that onCreate may have hidden through hideServerFields or
	 * updateServiceVisibility. The label and input arrays hold seven entries each and are paired
	 * by index.
	 */
	final void showConnectionView() {

		View[] nativeviews = new Button[] { this.serviceInfoButton,
				this.changePasswordButton };
		View[] nativelabels = new View[] {
				findViewById(R.id.connection_server),
				findViewById(R.id.connection_apn),
				findViewById(R.id.connection_status),
				findViewById(R.id.connection_acc),
				findViewById(R.id.connection_pwd),
				findViewById(R.id.connection_ver),
				findViewById(R.id.connection_conn) };
		View[] editviews = new View[] { this.serverEdit,
				this.apnButton, this.statusText, this.accountEdit,
				this.passwordEdit, this.verLabel, this.connButton };
		for (int i = 0; i < editviews.length; i++) {
			editviews[i].setVisibility(View.VISIBLE);
			nativelabels[i].setVisibility(View.VISIBLE);
		}

		if (!Quadetec.isTrend())
			titleLabel.setText(getResources().getString(
					StringIds.q98_menu1_1_1));
		if(Quadetec.isTrend())
			dataLayout.setVisibility(View.VISIBLE);

		for (View v : nativeviews)
			v.setVisibility(View.VISIBLE);
		
		autoConnectLayout.setVisibility(View.VISIBLE);
		dataDownloadLayout.setVisibility(View.VISIBLE);
		passwordChangeView.setVisibility(View.GONE);
		okButton.setVisibility(View.GONE);

		// In fixed FetCht mode, the old-password row stays on this view only while no password has
		// been saved.
		if (fixedAccountMode && Quadetec.isFetCht()) {
			if (!LoginStore.hasSavedPassword()) {
				oldPwdLabel.setVisibility(View.VISIBLE);
				oldPwdEdit.setVisibility(View.VISIBLE);
				hintPasswordLabel.setVisibility(View.VISIBLE);
			} else {
				oldPwdLabel.setVisibility(View.GONE);
				oldPwdEdit.setVisibility(View.GONE);
				hintPasswordLabel.setVisibility(View.GONE);
			}
		} else {
			oldPwdLabel.setVisibility(View.GONE);
			oldPwdEdit.setVisibility(View.GONE);
			hintPasswordLabel.setVisibility(View.GONE);
		}
		newPwdLabel.setVisibility(View.GONE);
		recheckPwdLabel.setVisibility(View.GONE);
		newPwdEdit.setVisibility(View.GONE);
		recheckPwdEdit.setVisibility(View.GONE);
		hintPassword1.setVisibility(View.GONE);
		hintPassword2.setVisibility(View.GONE);
	}

	/**
	 * Mirror of showConnectionView: the main rows and buttons are hidden and the password-change
	 * form and OK button are shown. The old-password row is always shown, except in fixed FetCht
	 * mode, where it appears only once a password has been saved.
	 */
	final void showPasswordChangeView() {

		View[] nativeviews = new Button[] { this.serviceInfoButton,
				this.changePasswordButton };
		View[] nativelabels = new View[] {
				findViewById(R.id.connection_server),
				findViewById(R.id.connection_apn),
				findViewById(R.id.connection_status),
				findViewById(R.id.connection_acc),
				findViewById(R.id.connection_pwd),
				findViewById(R.id.connection_ver),
				findViewById(R.id.connection_conn) };
		View[] editviews = new View[] { this.serverEdit,
				this.apnButton, this.statusText, this.accountEdit,
				this.passwordEdit, this.verLabel, this.connButton };
		for (int i = 0; i < editviews.length; i++) {
			editviews[i].setVisibility(View.GONE);
			nativelabels[i].setVisibility(View.GONE);
		}
		if (!Quadetec.isTrend())
			titleLabel
					.setText(getResources().getString(
							StringIds.connection_change_pwd));
		if(Quadetec.isTrend())
			dataLayout.setVisibility(View.GONE);
		autoConnectLayout.setVisibility(View.GONE);
		dataDownloadLayout.setVisibility(View.GONE);
		for (View v : nativeviews)
			v.setVisibility(View.GONE);

		passwordChangeView.setVisibility(View.VISIBLE);
		okButton.setVisibility(View.VISIBLE);

		if (fixedAccountMode && Quadetec.isFetCht()) {
			if (!LoginStore.hasSavedPassword()) {
				oldPwdLabel.setVisibility(View.GONE);
				oldPwdEdit.setVisibility(View.GONE);
				hintPasswordLabel.setVisibility(View.GONE);
			} else {
				oldPwdLabel.setVisibility(View.VISIBLE);
				oldPwdEdit.setVisibility(View.VISIBLE);
				hintPasswordLabel.setVisibility(View.VISIBLE);
			}
		} else {
			oldPwdLabel.setVisibility(View.VISIBLE);
			oldPwdEdit.setVisibility(View.VISIBLE);
			hintPasswordLabel.setVisibility(View.VISIBLE);
		}
		newPwdLabel.setVisibility(View.VISIBLE);
		recheckPwdLabel.setVisibility(View.VISIBLE);
		newPwdEdit.setVisibility(View.VISIBLE);
		recheckPwdEdit.setVisibility(View.VISIBLE);
		hintPassword1.setVisibility(View.VISIBLE);
		hintPassword2.setVisibility(View.VISIBLE);
	}
		 
	/**
	 * Back is consumed in password mode on Q98kFs, and when the server field is blank (a dialog is
	 * shown instead). Otherwise the URL is saved, finish is called and the key still goes on to
	 * the superclass. All other keys go straight to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (passwordMode && Quadetec.isQ98kFs()) {
				this.runOnUiThread(new ConnectionRefreshRunnable(this));
				return true;
			}

			String newUrl = serverEdit.getText().toString().trim();
			if (newUrl.equals("")) {
				new CustomDialogBuilder(this)
						.setTitleResource(
								StringIds.settingConnection_server_null)
						.setPositiveButton(StringIds.ok_btn,
								new DismissNoOpListener(this)).show();
				return true;
			} else {
				saveServerUrl();
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
