/*
 * Hosts a WebView for registration, password-reset and payment pages and links it to in-app
 * billing. onCreate chooses how to load the page from the url extra: the register and
 * reset-request addresses receive an RSA-encrypted, Base64 device JSON as a POST body, and any
 * other address is simply loaded. onResume sets up the billing helper for the register or payment
 * page. requestProductIds then asks the server for product ids, buildProductsJson turns their
 * details into JSON, and updateProductsToWeb hands that JSON to the page's showProduct script.
 * verifyReceipt posts purchase receipts to the server, and static flags and receivers let other
 * classes reach the most recently created instance.
 */
package com.quadetec.android.q98.ui.webview;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.billing.LoginWorker;
import com.quadetec.android.quadetec.data.billing.ProductDetail;
import com.quadetec.android.quadetec.data.billing.PurchaseCallback;
import com.quadetec.android.quadetec.data.billing.PurchaseListener;
import com.quadetec.android.quadetec.data.billing.Receipt;
import com.quadetec.android.quadetec.data.billing.RestoreListener;
import com.quadetec.android.quadetec.data.billing.StatusTask;
import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.data.net.HttpMethod;
import com.quadetec.android.quadetec.data.net.HttpRequestTask;
import com.quadetec.android.quadetec.data.http.HttpsSetup;
import com.quadetec.android.quadetec.data.format.AppUtil;
import com.quadetec.android.quadetec.data.format.LoginStore;
import com.quadetec.android.quadetec.data.format.PreferenceStore;
import com.quadetec.android.quadetec.data.format.SecurityUtil;
import com.quadetec.android.quadetec.ui.util.CustomDialogBuilder;
import com.quadetec.android.quadetec.ui.util.LoadingDialog;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.resources.StringIds;
import com.quadetec.android.q98.sms.PasswordSmsReceiver;
import com.quadetec.android.q98.sms.SignupSmsReceiver;
import com.quadetec.android.q98.ui.register.ActivityRegister;
import com.quadetec.android.q98.ui.register.RegisterBaseActivity;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Timer;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class WebViewActivity extends RegisterBaseActivity {
	/**
	 * Static so other classes can reach them; both are recreated in each onCreate with this
	 * activity's handler and unregistered in onPause.
	 */
	public static SignupSmsReceiver signupSmsReceiver;
	public static PasswordSmsReceiver passwordSmsReceiver;
	Timer timer;
	LoadingDialog progressDialog;
	WebView webView;
	LoginWorker billingManager;
	String reasonPhrase;

	/**
	 * Set to the most recently created instance in onCreate, and used as the context for the
	 * loading dialog, the product-id request and the product name.
	 */
	public static Activity currentActivity4;
	/**
	 * When true, onKeyDown takes over the back key; the value comes from the handleBack extra.
	 */
	private boolean handleBack = false;
	private String pendingText = "";

	/**
	 * Built once when the class loads, so the product code at that moment is fixed into the
	 * string.
	 */
	private static final String paymentUrlTemplate;
	static {
		paymentUrlTemplate = "https://tw.vendor.example/goodleads/payment?payment.php?exp=%1$s&account=%2$s&app_id=" + Client.getProductCode();
	}

	/**
	 * Static final, so the device id, product code and locale are captured once at class load and
	 * do not follow a later locale change.
	 */
	public static final String macAppLangJson = "{\"mac_id\":\"" + AppUtil.getDeviceOrMacId().trim() + "\",\"app_id\":\"" + Client.getProductCode()
	    + "\",\"lang\":\"" + Client.getLocaleTag() + "\"}";
	/**
	 * These static flags are reset from intent extras in each onCreate and read by onKeyDown;
	 * being static, they are shared by every instance.
	 */
	public static boolean changePasswordFlag = false;
	public static boolean paymentFlag = false;
	/**
	 * Starts true; when it is cleared, the next handled back press sets it true again and closes
	 * the screen.
	 */
	public static boolean backEnabled = true;

	private String freeVersion;
	private String url;
	private Account[] googleAccounts;

	private BridgeWebViewClient webClient;
	private ReceiveTask bridge;

	StatusTask iabHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be set before the loading dialog below, which takes it as its context.
		currentActivity4 = this;
		signupSmsReceiver = new SignupSmsReceiver(this, handler);
		passwordSmsReceiver = new PasswordSmsReceiver(this, handler);

		// The launching intent must carry extras with a url, or the calls below throw.
		Bundle extras = getIntent().getExtras();
		freeVersion = extras.getString("FreeVersionKey", null);
		url = extras.getString("url");

		setContentView(LayoutIds.q98_activity_webview);
		progressDialog = new LoadingDialog(currentActivity4);


		// The same bridge object is passed to the web client, so page callbacks and this activity
		// share it.
		bridge = new ReceiveTask(this);

		webView = (WebView) findViewById(ResourceIds2.webview);

		webClient = new BridgeWebViewClient(bridge, this);
		webView.setWebViewClient(webClient);
		WebSettings settings = webView.getSettings();
		// JavaScript must be on for the showProduct call made in updateProductsToWeb to run.
		settings.setJavaScriptEnabled(true);
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);
		webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		webView.setWebChromeClient(new TitleChromeClient(this));

		url = extras.getString("url");

		if (url.equals(ActivityRegister.getRegisterUrl())) {
			if (getActionBar() != null) {
				getActionBar().hide();
			}
		}
		if (url.equals(ActivityRegister.getRegisterUrl())) {
			// The register payload differs from the reset-request payload by lower-casing the
			// locale and adding the installer package as platform_id.
			String postData = "{\"mac_id\":\"" + AppUtil.getDeviceOrMacId().trim() + "\",\"app_id\":\"" + Client.getProductCode()
			    + "\",\"lang\":\"" + Client.getLocaleTag().toLowerCase() + "\",\"platform_id\":\"" + AppUtil.getInstallerPackage() + "\"}";

			if (url != null) {
				try {
					// The public key is read from an asset; the JSON is RSA-encrypted with it,
					// Base64-encoded without line breaks, and posted as the request body.
					InputStream in = Quadetec.getAppContext().getAssets().open(SecurityUtil.keyFileName);
					byte[] postBytes = Base64.encodeToString(SecurityUtil.rsaEncrypt(postData, in), Base64.NO_WRAP).getBytes();
					webView.postUrl(url, postBytes);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} else if (url.equals("https://tw.vendor.example/fs_register/request") || url.equals("https://register.vendor.example/fs_register/request.php")) {
			String postData = "{\"mac_id\":\"" + AppUtil.getDeviceOrMacId().trim() + "\",\"app_id\":\"" + Client.getProductCode()
			    + "\",\"lang\":\"" + Client.getLocaleTag() + "\"}";

			if (url != null) {
				try {
					InputStream in = Quadetec.getAppContext().getAssets().open(SecurityUtil.keyFileName);
					byte[] postBytes = Base64.encodeToString(SecurityUtil.rsaEncrypt(postData, in), Base64.NO_WRAP).getBytes();
					webView.postUrl(url, postBytes);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} else {
			if (url != null) {
				webView.loadUrl(url);
			}
		}
		// onKeyDown relies on these flags, which are read after the page load has started.
		handleBack = extras.getBoolean("handleBack", false);
		changePasswordFlag = extras.getBoolean("change_password_flag", false);
		paymentFlag = extras.getBoolean("payment_flag", false);

	}

	@Override
	public void onResume() {
		super.onResume();

		// Billing setup runs on a resume only while billingReady is false, in-app billing ads are
		// enabled, and the page is the register page or the current payment page.
		boolean iabAds = Quadetec.isIabAds();
		if (!billingReady && iabAds) {
			// getPaymentUrl is rebuilt on every call, so the comparison uses the current account
			// and locale.
			if (url.equals(ActivityRegister.getRegisterUrl()) || url.equals(getPaymentUrl())) {
				initBilling();
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Clears the shared callback and stops both SMS receivers while the screen is not in
		// front.
		Quadetec.setFirstCallback(null);
		signupSmsReceiver.unregister();
		passwordSmsReceiver.unregister();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Disposing the helper and clearing it makes a later onActivityResult return early.
		if (iabHelper != null) {
			iabHelper.dispose();
		}
		iabHelper = null;
		billingReady = false;

	}

	/**
	 * Main, Q98A and warrant builds use the leads reset page, moving to the second leads page only
	 * for a premium membership outside Taiwan; every other product uses the reset-request page,
	 * with a Taiwan and a non-Taiwan address.
	 */
	public static String getResetPasswordUrl() {

		String resetPasswordUrl = "https://tw.vendor.example/twleads/resetpw.php";

		if (Quadetec.isMainProduct() || Quadetec.isQ98A() || Quadetec.isWarrant()) {
			if (Quadetec.isPremiumMembership() && !Quadetec.isTaiwanMarket()) {
				resetPasswordUrl = "https://tw.vendor.example/goodleads/resetpw.php";
			}
		} else {
			if (Quadetec.isTaiwanMarket()) {
				resetPasswordUrl = "https://tw.vendor.example/fs_register/request";
			} else {
				resetPasswordUrl = "https://register.vendor.example/fs_register/request.php";
			}
		}



		return resetPasswordUrl;

	}

	/**
	 * The account is the login account, or the stored default when the login account is empty.
	 * Branches that return early fill their own placeholders (account then product code, or locale
	 * then account); the rest fall through to the final format with expiry and account. For
	 * example, a warrant build that is not premium outside Taiwan gets exp set to the expiry date,
	 * account set to the account, and the product code appended.
	 */
	public static String getPaymentUrl() {

		final String account;
		// LoginStore.getAccount must not return null here, because equals is called on its result.
		if (!LoginStore.getAccount().equals("")) {
			account = LoginStore.getAccount();
		} else {
			account = PreferenceStore.getInstance(Quadetec.getAppContext()).getDefaultAccount();
		}

		String paymentUrl;

		if (Quadetec.isMainProduct()) {
			paymentUrl = "https://tw.vendor.example/twleads/imeipay.php?exp=%1$s&account=%2$s";
		} else {
			if (Quadetec.isPremiumMembership() && !Quadetec.isTaiwanMarket()) {

				if (Quadetec.isAppProduct() && (Quadetec.isChinaMarket() || Quadetec.isUsMarket())) {
					paymentUrl = "https://register.vendor.example/fs_register/payment.php?acc_id=%1$s&app_id=%2$s&lang=" + Client.getLocaleTag()
					    + "&inapp=" + AppUtil.getLocaleIndex() + "&platform_id=" + AppUtil.getInstallerPackage();
					return String.format(paymentUrl, account, Client.getProductCode());

				} else {
					if (Quadetec.isTrend() && (Quadetec.isChinaMarket() || Quadetec.isUsMarket())) {
						paymentUrl = "https://register.vendor.example/fs_register/payment.php?acc_id=%1$s&app_id=%2$s&lang=" + Client.getLocaleTag().toLowerCase() + "&platform_id=" + AppUtil.getInstallerPackage();
						return String.format(paymentUrl, account, Client.getProductCode());
					} else {
						paymentUrl = "https://register.vendor.example/fs_register/payment_iap_1pg.php?forapp=1&request_iap=1&lang=%1$s&acc_id=%2$s&platform_id=" + AppUtil.getInstallerPackage();
						return String.format(paymentUrl, Client.getLocaleTag(), account);
					}
				}
			} else {
				if (Quadetec.isWarrant()) {
					paymentUrl = "https://tw.vendor.example/twleads/payment.php?exp=%1$s&account=%2$s&app_id=" + Client.getProductCode();
				} else {
					if (Quadetec.isPremiumMembership() && Quadetec.isTaiwanMarket() && !Quadetec.isQ98A() && !Quadetec.isQuadetecApp()) {
						// && binds tighter than ||, so this reads isAppProduct() or (isTrend() and
						// isTaiwanMarket()); the market test already passed above, so any app or
						// trend product takes this branch.
						if (Quadetec.isAppProduct() || Quadetec.isTrend() && Quadetec.isTaiwanMarket()) {
							paymentUrl = "https://tw.vendor.example/fs_register/payment.php?acc_id=%1$s&app_id=%2$s&lang=" + Client.getLocaleTag().toString().toLowerCase() + "&platform_id=" + AppUtil.getInstallerPackage();
							return String.format(paymentUrl, account, Client.getProductCode());
						} else {
							paymentUrl = "https://tw.vendor.example/fs_register/payment_iap_1pg.php?forapp=1&request_iap=1&lang=%1$s&acc_id=%2$s&platform_id=" + AppUtil.getInstallerPackage();
							return String.format(paymentUrl, Client.getLocaleTag().toString().toLowerCase(), account);
						}
					} else {
						paymentUrl = "https://tw.vendor.example/twleads/payment.php?exp=%1$s&account=%2$s&platform_id=" + AppUtil.getInstallerPackage();
					}
				}
			}
		}

		// Only the main-product, warrant and plain twleads branches reach this point, and all
		// three take expiry first, then account.
		return String.format(paymentUrl, Client.getExpiryDate(), account);
	}

	public static String getServiceUrl() {
		String serviceUrl = "https://tw.vendor.example/twleads/service.php";

		return serviceUrl;
	}

	/**
	 * The helper is created only when the Play Store package is installed; it starts disabled,
	 * with a PacketHandler as its listener.
	 */
	private void initBilling() {
		// Need an object to act as an account manager in order to search for Google accounts on the device
		accountManager = AccountManager.get(this);

		try {
			// getPackageInfo throws NameNotFoundException when the package is absent, which leaves
			// vendingPackage null.
			vendingPackage = getPackageManager().getPackageInfo("com.android.vending", 0);
		} catch (PackageManager.NameNotFoundException e) {
			vendingPackage = null;
			e.printStackTrace();
		}
		if (vendingPackage != null) {
			String base64EncodedPublicKey = LoginStore.getPublicKey();
			iabHelper = new StatusTask(this, base64EncodedPublicKey);
			iabHelper.setEnabled(false);
			iabHelper.setListener(new PacketHandler(this));
		}
	}

	private AccountManager accountManager;
	private PackageInfo vendingPackage;

	/**
	 * Starts the purchase for the lower-cased item id with request code 10001, which
	 * onActivityResult forwards to the helper, and passes the account along. It relies on
	 * initBilling having created iabHelper; with no Google account it shows the no-account notice
	 * instead.
	 */
	public void showActionTypeDialog(String itemToBuy) {

		final String account;
		if (!LoginStore.getAccount().equals("")) {
			account = LoginStore.getAccount();
		} else {
			account = PreferenceStore.getInstance(Quadetec.getAppContext()).getDefaultAccount();
		}

		if (hasGoogleAccount()) {
			iabHelper.launchPurchaseFlow(this, itemToBuy.toLowerCase().toString(), 10001, purchaseCallback, account);
		} else {
			getActionType(getResources().getString(StringIds.noGoogleAccount));
		}
	}

	/**
	 * True only when at least one account of type com.google exists. An empty array gives false,
	 * and so does a null accountManager, because the NullPointerException is caught. As a side
	 * effect, googleAccounts is updated.
	 */
	private boolean hasGoogleAccount() {
		boolean hasAccount = false;
		try {
			googleAccounts = accountManager.getAccountsByType("com.google");
			if (googleAccounts.length == 0) {
			} else {
				hasAccount = true;
			}
		} catch (NullPointerException e) {
		}
		return hasAccount;

	}

	/**
	 * Before billing is ready it only reports a missing Google account. Once ready, it posts
	 * {"app_id": product code} to the product-id service, and ProductIdResponseHandler handles the
	 * reply.
	 */
	public synchronized void requestProductIds() {
		if (!billingReady) {
			if (!hasGoogleAccount()) {
				getActionType(getResources().getString(StringIds.noGoogleAccount));
			}
		} else {
			HttpRequestTask request = new HttpRequestTask(currentActivity4,
			    "https://tw.vendor.example/fs_service/apiQuery/product_id", HttpMethod.POST);
			JSONObject requestJson = new JSONObject();
			try {
				requestJson.put("app_id", Client.getProductCode());
				Log.d("ss", "json string" + requestJson.toString());
				request.setBody(requestJson.toString());
				request.setListener(new ProductIdResponseHandler(this));
				request.execute();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Builds {product_name, product_count, products} from productIds and the billing manager's
	 * details. accumulate stores the first product as a single object and turns products into an
	 * array only when a second is added. If any id has no detail, the method returns early,
	 * nothing is sent to the page, and productsJson stays partly filled.
	 */
	final void buildProductsJson() {
		if (billingReady) {
			try {
				productsJson = new JSONObject();
				new JSONObject();
				productsJson.put("product_name", Quadetec.getProductName((Context) currentActivity4));
				productsJson.put("product_count", productIds.size());
				for (int i = 0; i < productIds.size(); i++) {
					JSONObject product = new JSONObject();
					ProductDetail detail = billingManager.getProductDetail((String) productIds.get(i));
					if (detail == null) {
						return;
					}
					product.put("localized_description", detail.getDescription());
					if (!detail.getPriceMicros().equals("")) {
						// price is given in micro units
						product.put("price", String.format("%.2f", Double.valueOf(Long.parseLong(detail.getPriceMicros()) / 1E06)));
					} else {
						product.put("price", 0);
					}
					product.put("localized_title", detail.getDescription());
					product.put("productIdentifier", productIds.get(i));
					product.put("formattedPrice", detail.getFormattedPrice());
					product.put("price_currency_code", detail.getCurrencyCode());
					productsJson.accumulate("products", product);
				}
				Base64.encodeToString(productsJson.toString().getBytes(), Base64.NO_WRAP);
				// Sends the finished JSON to the page; the log lines below need at least one
				// product id.
				updateProductsToWeb();
				Log.d("ss", "skudetail = " + billingManager.getProductDetail(((String) productIds.get(0)).toString()));
				Log.d("ss", "skudetail = " + productsJson.toString());
				Log.d("ss", "loadUrl = javascript:showProduct(" + productsJson.toString().getBytes() + ")");
				Log.d("ss", "loadUrl = javascript:showProduct(" + Base64.encodeToString(productsJson.toString().getBytes(), Base64.NO_WRAP) + ")");
				return;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Gates requestProductIds and buildProductsJson, and is cleared in onDestroy.
	 */
	boolean billingReady = false;

	/**
	 * Raw list whose elements are cast to String product ids when used.
	 */
	ArrayList productIds = new ArrayList();
	private JSONObject productsJson = new JSONObject();

	/**
	 * Field initialisers run when the instance is built, so the handler is already set when
	 * onCreate passes it to the SMS receivers.
	 */
	private Handler handler = new LoadUrlHandler(this);

	boolean dataReady = false;

	/**
	 * These listeners are created with the instance and keep a reference to this activity.
	 */
	PurchaseListener purchaseListener = new LoadingTask(this);

	boolean busy = false;

	PurchaseCallback purchaseCallback = new PurchaseFinishedCallback(this);
	RestoreListener restoreListener = new RestoreHandler(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// With no billing helper (no Play Store, or after onDestroy), the result is dropped
		// without reaching super.
		if (iabHelper == null) {
			return;
		}

		// Pass on the activity result to the helper for handling
		if (!iabHelper.handleActivityResult(requestCode, resultCode, data)) {
			// not handled, so handle it ourselves
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * True when the receipt's account id matches the login account or the stored default account.
	 */
	boolean isOwnReceipt(Receipt receipt) {
		String accountId = receipt.getAccountId();
		return accountId.equals(LoginStore.getAccount()) || accountId.equals(PreferenceStore.getInstance(Quadetec.getAppContext()).getDefaultAccount());
	}

	/**
	 * Posts the Base64 of {receipt (itself Base64), signature, app_id, platform_id} and reads the
	 * reply as Big5 JSON. Status inap.ok or inap.004 counts as verified, and on the first
	 * verification ClickListener also runs on the UI thread. Other statuses show the server
	 * message, and any exception prints and returns false. It performs blocking network I/O, so it
	 * must run off the main thread.
	 */
	final boolean verifyReceipt(final Receipt receipt, boolean firstTime) {

		// An empty account id returns false before any progress dialog or network call.
		if (receipt.getAccountId().equals("")) return false;

		showProgress();

		try {
			URL url = new URL("https://tw.vendor.example/fs_service/apiPayment/receipt_android");
			HttpPost request = new HttpPost(url.toString());
			HttpURLConnection hc = null;

			String signatureData = receipt.getSignature();

			JSONObject jsonObject = new JSONObject();
			jsonObject.put("receipt", Base64.encodeToString(receipt.getReceiptData().getBytes(), Base64.NO_WRAP));
			jsonObject.put("signature", signatureData);
			jsonObject.put("app_id", Client.getProductCode());
			jsonObject.put("platform_id", AppUtil.getInstallerPackage());

			String amvarsPostBody = Base64.encodeToString(jsonObject.toString().getBytes(), Base64.NO_WRAP);

			if (url.getProtocol().equals("https")) {
				HttpsSetup.init();

				// On API level 8 or lower, HTTP keep-alive is turned off for the whole process.
				if (Integer.parseInt(Build.VERSION.SDK) <= Build.VERSION_CODES.FROYO) {
					System.setProperty("http.keepAlive", "false");
				}

				hc = (HttpURLConnection) url.openConnection();
			} else {
				hc = (HttpURLConnection) url.openConnection();
			}
			// Asks the server to close the connection after this one request.
			hc.setRequestProperty("connection", "close");
			hc.setDoOutput(true);
			hc.setRequestMethod("POST");
			hc.connect();

			DataOutputStream wr = new DataOutputStream(hc.getOutputStream());
			wr.writeBytes(amvarsPostBody.toString());
			wr.flush();
			wr.close();

			if (hc.getResponseCode() == HttpURLConnection.HTTP_OK) {
				String result = "";

				InputStream response = hc.getInputStream();
				JSONObject jsonResult = new JSONObject();
				// With a null stream jsonResult stays empty, so get("status") throws a
				// JSONException, which is caught and yields false.
				if (response != null) {
					result = readStream(response);
					jsonResult = new JSONObject(result);
				}
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				if (timer != null) {
					timer.cancel();
				}

				if (jsonResult.get("status").equals("inap.ok") || jsonResult.get("status").equals("inap.004")) {
					if (firstTime) {
						runOnUiThread(new ClickListener(this));
					}

					return true;
				} else {
					getActionType(jsonResult.getString("message"));
					return false;
				}
			} else {
				// A non-200 reply keeps the reason phrase, hides the progress dialog, and fails
				// without showing a message.
				reasonPhrase = hc.getResponseMessage();
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				if (timer != null) {
					timer.cancel();
				}
				return false;
			}

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}


		return false;
	}

	/**
	 * Posts an ExpiryHandler carrying the notice to the UI thread, so worker threads such as
	 * verifyReceipt can call it.
	 */
	void getActionType(String notice) {
		runOnUiThread(new ExpiryHandler(this, notice));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only when handleBack is set: if back was disabled, it is re-enabled and the screen
		// closes; a password change closes directly; otherwise a payment or register tip asks for
		// confirmation. The OK button runs BackConfirmListener and cancel does nothing. The key is
		// consumed in every case.
		if (handleBack && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (!isBackEnabled()) {
				WebViewActivity.setBackEnabled(true);
				finish();
			} else {
				if (changePasswordFlag) {
					finish();
				} else {
					String message = paymentFlag ? getString(StringIds.payment_tip) : getString(StringIds.register_tip);
					new CustomDialogBuilder(this).setMessageText(message)
					    .setNegativeButton(getString(StringIds.ok_btn), new BackConfirmListener(this))
					    .setPositiveButton(StringIds.cancal_btn, null).create().show();
				}
			}

			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Returning false keeps the options menu from showing on the register and reset pages.
		if (url.equals(ActivityRegister.getRegisterUrl()) || url.equals(getResetPasswordUrl())) {
			if (getActionBar() != null) {
				getActionBar().hide();
			}
			return false;
		} else {
			return true;
		}
	}

	@Override
	protected boolean isMarqueeScrollable() {
		// The marquee scrolls on pages whose address contains the vendor host string, except the
		// service page.
		return !url.equals(getServiceUrl()) && url.contains("vendor.example");
	}

	public void updateProductsToWeb(){
		// The no-account notice does not stop the update that follows.
		if(!hasGoogleAccount()){
			getActionType(getResources().getString(StringIds.noGoogleAccount));
		}
		// With no keys in productsJson, only onProductsReady runs. Otherwise the JSON is
		// Base64-encoded without line breaks so it fits inside the quoted JavaScript argument, and
		// onProductsReady runs after the call.
		if(productsJson.length()==0) {
			webClient.onProductsReady();
		}else {
			webView.loadUrl("javascript:showProduct(\""+Base64.encodeToString(productsJson.toString().getBytes(), Base64.NO_WRAP)+"\")");
			webClient.onProductsReady();
		}
	}

	/**
	 * Decodes the stream as Big5 in 1024-char chunks and closes it even when reading fails; a null
	 * stream gives an empty string.
	 */
	private String readStream(InputStream is) throws IOException {
		if (is != null) {
			Writer writer = new StringWriter();

			char[] buffer = new char[1024];
			try {
				Reader reader = new BufferedReader(new InputStreamReader(is, "Big5"));
				int n;
				while ((n = reader.read(buffer)) != -1) {
					writer.write(buffer, 0, n);
				}
			} finally {
				is.close();
			}
			return writer.toString();
		} else {
			return "";
		}
	}

	public void showProgress() {
		// Can be called from worker threads because the dialog is shown through runOnUiThread.
		runOnUiThread(new ShowProgressDialogRunnable(this));
	}

	public static boolean isBackEnabled() {
		return backEnabled;
	}

	public static void setBackEnabled(boolean backEnabled) {
		WebViewActivity.backEnabled = backEnabled;
	}


}
