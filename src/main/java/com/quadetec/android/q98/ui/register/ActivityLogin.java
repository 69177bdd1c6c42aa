/*
 * Login screen that reads an account and password, stores them, starts the client connection and
 * waits for the outcome. startLogin installs a success callback on Quadetec and an error listener
 * on Client before it calls Client.startConnect, then shows a spinner and schedules a 60-second
 * timeout. LoginSuccessHandler, LoginResultHandler or LoginTimeoutRunnable each close that spinner
 * when they act. onPause clears both callbacks and closes the spinner. The layout and visible
 * widgets depend on the edition and market flags, and the screen leaves for the Quadetec activity
 * when the preference store says no login is required.
 */
package com.quadetec.android.q98.ui.register;

import com.quadetec.android.q98.Q98StringIds;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.data.client.ServerListener;
import com.quadetec.android.quadetec.data.format.BitmapLoader;
import com.quadetec.android.quadetec.data.format.LoginStore;
import com.quadetec.android.quadetec.data.format.PreferenceStore;
import com.quadetec.android.quadetec.ui.util.CustomDialogBuilder;
import com.quadetec.android.quadetec.ui.util.FontFitTextView;
import com.quadetec.android.quadetec.ui.util.LoadingDialog;
import com.quadetec.android.quadetec.ui.util.TitleBar;
import com.quadetec.android.quadetec.ui.util.ToastUtil;
import com.quadetec.android.resources.ColorResources;
import com.quadetec.android.resources.DrawableResources;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.resources.StringIds;
import com.quadetec.android.q98.ui.webview.WebViewActivity;

public class ActivityLogin extends ActivityRegister implements View.OnClickListener {
    /**
     * Both signup URLs are built once, at class load, so they carry whatever Client.getAppId
     * returns at that moment; getLoginRegisterUrl picks between them.
     */
    private static final String twSignupUrl2 = "https://www.broker-tw.example/twleads/signup.php?app_id=" + Client.getAppId();
    private static final String goodSignupUrl2 = "https://www.broker.example/goodleads/signup.php?app_id=" + Client.getAppId();
    /**
     * Set to this in onCreate; listeners in this package reach the screen through it, so they must
     * not run before onCreate.
     */
    Activity activity;
    TextView titleView;
    EditText accountField;
    /**
     * Spinner of the latest login attempt; dismissLoading closes it but keeps the reference, so
     * later code checks isShowing where that matters.
     */
    LoadingDialog loadingDialog = null;

    String pendingText = "";
    String pendingKey = "";
    String pendingTag = "";
    /**
     * Set in onCreate when the intent carries a data URI; LoginSuccessHandler then finishes this
     * screen after a successful login.
     */
    boolean launchedFromLink = false;

    private View.OnClickListener searchPasswordListener = new ChangePasswordListener(this);

    TextView searchPasswordLink;
    FontFitTextView warningText;
    FontFitTextView bottomBarText;

    /**
     * Loaded in onResume for TrendPower builds and recycled and cleared in onStop, so the null
     * check in onResume loads it again after each stop.
     */
    Bitmap channelIcon;

    private EditText passwordInput;
    private EditText accountInput;
    private TitleBar bottomBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Quadetec.isNewLoginUi()) {
            setContentView(LayoutIds.q98_activity_login_new);
        }else {
            setContentView(LayoutIds.q98_activity_login);
        }
        if(getActionBar() != null) {
            getActionBar().hide();
        }
        activity = this;
        // get views
        searchPasswordLink = ((TextView) findViewById(ResourceIds2.searchPassword));
        warningText =  ((FontFitTextView) findViewById(ResourceIds2.warning));
        // Leads and login-only editions hide the warning view; warningText still refers to it and
        // can still be resized below.
        if (Quadetec.isLeadsEdition() || Quadetec.isLoginOnlyEdition()) {
            findViewById(ResourceIds2.warning).setVisibility(View.GONE);
        }

        // Outside the Taiwan market the account field gets an email keyboard; in the Taiwan market
        // it keeps the input type from the layout.
        if (!Quadetec.isTaiwanMarket()) {
            accountField = ((EditText) findViewById(ResourceIds2.account));
            accountField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }
        if (Quadetec.isCompactLayout())
            warningText.setMinTextSize(5.0f);

        // Only the old layout gets the forgot-password text wrapped in underline tags, which
        // Html.fromHtml turns into an underline span.
        if (!Quadetec.isNewLoginUi())
            searchPasswordLink.setText(Html.fromHtml("<u>" + this.getResources().getString(StringIds.forgotPassword) + "</u>"));
        searchPasswordLink.setOnClickListener(this.searchPasswordListener);

        bottomBarText = ((FontFitTextView) findViewById(ResourceIds2.buttomBar_text));
        if (!Quadetec.isTrendPower())
        {
            titleView = (TextView) findViewById (ResourceIds2.title);
            titleView.setText(Quadetec.getAppTitle(this));
        }

        bottomBar = (TitleBar) findViewById(ResourceIds2.buttomBar);
        if (bottomBar != null)
        {
            ImageView fbBtn = (ImageView)bottomBar.findViewWithTag(TitleBar.fbBarTag);
            if (fbBtn != null)
                fbBtn.setVisibility(View.GONE);
        }
        passwordInput = (EditText) findViewById(ResourceIds2.password);
        accountInput = (EditText) findViewById(ResourceIds2.account);
        if (Quadetec.usesCustomHintColor() || Quadetec.isTrendPower()) {
            passwordInput.setHintTextColor(getResources().getColor(ColorResources.hint));
            accountInput.setHintTextColor(getResources().getColor(ColorResources.hint));
        }
        // Tapping the password field clears it, see onClick, which relies on every view it is
        // registered on being an EditText.
        passwordInput.setOnClickListener(this);

        bottomBarText.setText(Quadetec.isTaiwanMarket() ? this.getResources().getString(StringIds.connection_service_phone) : this.getResources().getString(StringIds.connection_service_email));
        // Prefill order: the "account" extra is applied first, then, if the intent has a data URI,
        // its account query value overwrites it, and that value is empty when the query lacks the
        // key.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String email = bundle.getString("account", "");
            accountInput.setText(email);
        }
        if (getIntent().getData() != null) {
            this.launchedFromLink = true;
            String name = getQueryParam(getIntent().getDataString(),"account");
            accountInput.setText(name);

        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Run on every resume, not only on create, so the screen leaves as soon as the store
        // reports that no login is required.
        redirectIfNotLoggedIn();
        if (Quadetec.isTrendPower() && channelIcon == null) {
            ImageView channelLogo = (ImageView)findViewById(android.R.id.icon);
            channelIcon = BitmapLoader.loadBitmap(this, DrawableResources.channel_trader);
            channelLogo.setImageBitmap(channelIcon);
        }
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        if (channelIcon != null)
        {
            channelIcon.recycle();
            channelIcon = null;
        }
    }

    /**
     * When the store says no login is required, this opens Quadetec with CLEAR_TOP and closes
     * this screen.
     */
    private void redirectIfNotLoggedIn()
    {
        // finish is called on activity, which refers to this same instance once onCreate has run.
        if (!(PreferenceStore.getInstance(activity)).isLoginRequired())
        {
            Intent intent = new Intent(activity, Quadetec.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.startActivity(intent);
            this.activity.finish();
        }
    }

    /**
     * Returns the named query value or an empty string when it is absent; for a link whose query
     * holds account=abc and queryParam "account" it returns "abc", and without that key it returns
     * "".
     */
    public String getQueryParam(String urlString, String queryParam) {
        Uri mUri = Uri.parse(urlString);
        if (mUri.getQueryParameter(queryParam) != null) {
            return mUri.getQueryParameter(queryParam);
        } else {
            return "";
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Removes the success callback and error listener set by startLogin and closes the
        // spinner, so they are not left attached to a paused screen.
        Quadetec.setFirstCallback(null);
        Client.setErrorListener((ServerListener) null, 1);
        dismissLoading();
    }

    @Override
    public void selectRegister(View view) {
        // Opens the signup page for this build in WebViewActivity via the inherited
        // showActionTypeDialog, using getLoginRegisterUrl.
        this.showActionTypeDialog(getLoginRegisterUrl());
    }

    public void startLogin(View view) {
        if (isInputFilled()) {

            // Leads and login-only editions skip the network check and connect regardless; other
            // editions stop here, after isNetworkAvailable has shown its toast.
            if (!(Quadetec.isLeadsEdition() || Quadetec.isLoginOnlyEdition())) {
                if (!isNetworkAvailable()) {
                    return;
                }
            }

            // Both callbacks are installed before Client.startConnect is called, so they are in
            // place for its result.
            Quadetec.setFirstCallback(new LoginSuccessHandler(this));
            ServerListener callBack = new LoginResultHandler(this);
            Client.setErrorListener(callBack, 0);
            (PreferenceStore.getInstance(this)).setLastAccount(this.accountInput.getText().toString().toLowerCase());
            LoginStore.saveAccount(this.accountInput.getText().toString().toLowerCase());
            LoginStore.savePassword(this.passwordInput.getText().toString());
            Client.startConnect(true);

            // The timeout runnable is given this exact dialog, so a later attempt's spinner is not
            // affected by an earlier timer.
            this.loadingDialog = LoadingDialog.show(this, "", this.getString(StringIds.login_wait));
            // After 60000 ms, 60 seconds, LoginTimeoutRunnable shows a failure toast only if this
            // dialog is still showing, so an attempt already answered is left alone.
            scheduleLoginTimeout(60000L, this.loadingDialog);
        }
    }

    public void searchPassword(View view) {
        this.showActionTypeDialog(WebViewActivity.getResetPasswordUrl());
    }

    private boolean isNetworkAvailable() {
        boolean result = false;
        // Returns false with no toast when the service is missing, and false with a
        // network_unavailable toast when there is no active network or it is not both connected
        // and available.
        ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return result;
        }
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo != null && activeNetInfo.isConnected() && activeNetInfo.isAvailable()) {
            result = true;
        } else {
            ToastUtil.show(this, this.getString(StringIds.network_unavailable));
        }
        return result;
    }

    void showLoginError(String s, int n) {
        // Three outcomes: builds with the neutral exit button always get the input-again dialog
        // with a neutral exit; otherwise code 4 goes to Quadetec.showNotice, and any other code
        // gets the same dialog with a negative exit wired to ExitDialogListener. Neither dialog is
        // cancelable, so the user has to pick a button.
        if (Quadetec.usesNeutralExitButton()) {
            CustomDialogBuilder customDialogBuilder = new CustomDialogBuilder(this);
            customDialogBuilder.setMessageText(s).setPositiveButton(this.getString(StringIds.input_again), new InputAgainListener(this)).setNeutralButton(this.getString(Q98StringIds.exit), new ExitNeutralListener(this)).setCancelable(false)
                    .show();
        } else if (n == 4) {
            Quadetec.showNotice(s);
        } else {
            CustomDialogBuilder customDialogBuilder = new CustomDialogBuilder(this);
            customDialogBuilder.setMessageText(s).setPositiveButton(this.getString(StringIds.input_again), new InputAgainListener(this)).setNegativeButton(this.getString(Q98StringIds.exit), new ExitDialogListener(this)).setCancelable(false)
                    .show();
        }
    }


    private boolean isInputFilled() {
        // Only exactly empty text fails; an account or password made of spaces counts as filled.
        if ("".equals(this.passwordInput.getText().toString()) || "".equals(this.accountInput.getText().toString())) {
            ToastUtil.show(this, this.getString(StringIds.please_key_in));
            return false;
        }
        return true;
    }


    final void dismissLoading() {
        // Does nothing when no login has been started; loadingDialog keeps its reference after
        // dismissal.
        if (null != this.loadingDialog) {
            this.loadingDialog.dismiss();
        }
    }

    /**
     * Registered only on passwordInput, so the cast holds; a tap wipes the password so it can be
     * typed again.
     */
    @Override
    public void onClick(View view) {
        ((EditText) view).setText("");
    }

    @Override
    public boolean onKeyDown(int code, KeyEvent event) {
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                // TrendPower builds go back to ActivityRegister with CLEAR_TOP and SINGLE_TOP,
                // which reuses an instance already on the stack and removes the screens above it;
                // other builds just finish this screen.
                if(Quadetec.isTrendPower()){
                    Intent intent = new Intent(ActivityLogin.this, ActivityRegister.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }else{
                    this.finish();
                }
                break;
        }
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 66 is KeyEvent.KEYCODE_ENTER. On key release, login starts when the password has text or
        // has focus, and returning true consumes the Enter; otherwise, for example Enter in the
        // account field with an empty password, the event goes on to the default dispatch.
        if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == 66) {
            Log.i("debug_dev", "key_enter");
            if (this.passwordInput.getText().toString().length() > 0 || this.passwordInput.hasFocus())
            {
                startLogin(null);
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }



    private void scheduleLoginTimeout(long n, LoadingDialog loadingDialog) {
        // new Handler() binds to the calling thread's looper, here the UI thread from startLogin,
        // so the runnable runs there.
        new Handler().postDelayed(new LoginTimeoutRunnable(this, loadingDialog), n);
    }

    /**
     * Any leads flag (brand, edition or variant) picks the app_id-tagged leads URL for the market;
     * every other build gets a fixed app_register URL, one for the Taiwan market and one for the
     * rest.
     */
    public static String getLoginRegisterUrl() {
        String url = Quadetec.isTaiwanMarket() ? twSignupUrl2 : goodSignupUrl2;
        if (!Quadetec.isLeadsBrand() && !Quadetec.isLeadsEdition() && !Quadetec.isLeadsVariant()) {
            if (!Quadetec.isTaiwanMarket()) {
                url = "https://register.broker.example/app_register/signup.php";
            } else {
                url = "https://www.broker-tw.example/app_register/signup";
            }
        }
        return url;
    }

}
