/*
 * Entry screen that offers signup and login, and that routes away when the preference store
 * reports that no login is required. Signup opens a market-specific URL in WebViewActivity, and
 * login opens ActivityLogin, which extends this class and reuses showActionTypeDialog. Which of
 * the register button and tip are shown depends on the edition flags. For TrendPower builds, two
 * icon bitmaps are loaded in onStart and recycled in onStop.
 */
package com.quadetec.android.q98.ui.register;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.data.format.BitmapLoader;
import com.quadetec.android.quadetec.data.format.PreferenceStore;
import com.quadetec.android.resources.DrawableResources;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.q98.ui.webview.WebViewActivity;

public class ActivityRegister extends RegisterBaseActivity {

    /**
     * Built once at class load with the app id; the same pair as in ActivityLogin.
     */
    private static final String twSignupUrl = "https://www.broker-tw.example/twleads/signup.php?app_id=" + Client.getAppId();
    private static final String goodSignupUrl = "https://www.broker.example/goodleads/signup.php?app_id=" + Client.getAppId();

    /**
     * Loaded lazily in onStart, then recycled and nulled in onStop, so each start after a stop
     * loads fresh copies.
     */
    Bitmap fbIcon;
    Bitmap appIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActionBar() != null)
            getActionBar().hide();

        if (Quadetec.isTrendPower())
            setContentView(LayoutIds.q98_activity_register_trendpower);
        else
            setContentView(LayoutIds.q98_activity_register);

        // Order matters: the tip is hidden for leads and login-only editions, shown again for
        // compact non-TrendPower layouts, and hidden last when hidesRegisterTip is set, so that
        // flag wins; a compact leads build without it ends with the tip visible.
        if (Quadetec.isLeadsEdition() || Quadetec.isLoginOnlyEdition()) {
            findViewById(ResourceIds2.register).setVisibility(View.GONE);
            findViewById(ResourceIds2.tip).setVisibility(View.GONE);
        }

        if (!Quadetec.isTrendPower() && Quadetec.isCompactLayout())
            findViewById(ResourceIds2.tip).setVisibility(View.VISIBLE);
        if (Quadetec.hidesRegisterTip())
            findViewById(ResourceIds2.tip).setVisibility(View.GONE);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Leads and login-only editions close this screen when login is not required, and onResume
        // sends the other editions to the Quadetec activity in the same case. finish does not end
        // this method, so the icons below still load.
        if ((Quadetec.isLeadsEdition() || Quadetec.isLoginOnlyEdition()) && !(PreferenceStore.getInstance(this)).isLoginRequired())
            this.finish();
        if (Quadetec.isTrendPower())
        {
            // With the null checks, a layout that lacks these views loads no bitmap.
            if (fbIcon == null)
            {
                TextView fbBtnText = (TextView)findViewById(ResourceIds2.fb_login);
                if (fbBtnText != null)
                {
                    fbIcon = BitmapLoader.loadBitmap(this, DrawableResources.fb_icon);
                    fbBtnText.setCompoundDrawablesWithIntrinsicBounds( new BitmapDrawable(getResources(), fbIcon), null, null, null);
                }
            }

            if (appIcon == null)
            {
                ImageView appIconImg = (ImageView)findViewById(ResourceIds2.app_icon);
                if (appIconImg != null)
                {
                    appIcon = BitmapLoader.loadBitmap(this, DrawableResources.channel_trader);
                    appIconImg.setImageBitmap(appIcon);
                }
            }
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Editions other than leads and login-only go to the Quadetec activity once no login is
        // required.
        if (!Quadetec.isLeadsEdition() && !Quadetec.isLoginOnlyEdition() && !(PreferenceStore.getInstance(this)).isLoginRequired())
        {
            Intent intent = new Intent(this, Quadetec.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.startActivity(intent);
            this.finish();
        }
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        if (fbIcon != null)
        {
            fbIcon.recycle();
            fbIcon = null;
        }

        if (appIcon != null)
        {
            appIcon.recycle();
            appIcon = null;
        }
    }

    public void selectRegister(View view) {
        this.showActionTypeDialog(getRegisterUrl());
    }

    /**
     * Same selection as ActivityLogin.getLoginRegisterUrl: any leads flag picks the app_id-tagged
     * leads URL, and any other build gets a fixed app_register URL per market.
     */
    public static String getRegisterUrl() {
        String url = Quadetec.isTaiwanMarket() ? twSignupUrl : goodSignupUrl;
        if (!Quadetec.isLeadsBrand() && !Quadetec.isLeadsEdition() && !Quadetec.isLeadsVariant()) {
            if (!Quadetec.isTaiwanMarket()) {
                url = "https://register.broker.example/app_register/signup.php";
            } else {
                url = "https://www.broker-tw.example/app_register/signup";
            }
        }
        return url;
    }

    public void login(View view) {
        startActivity(new Intent(ActivityRegister.this, ActivityLogin.class));
    }

    @Override
    public boolean onKeyDown(int code, KeyEvent event) {
        boolean result = true;
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                // In full editions Back brings the Quadetec activity forward with CLEAR_TOP and
                // SINGLE_TOP without finishing this screen; in leads and login-only editions Back
                // is consumed and does nothing. Other keys go to the parent.
                if (!Quadetec.isLeadsEdition() && !Quadetec.isLoginOnlyEdition())
                {
                    Intent intent = new Intent(this, Quadetec.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
                break;
            default:
                result =  super.onKeyDown(code, event);
        }
        return result;
    }

    @Override
    protected boolean isMarqueeScrollable() {
        return true;
    }

    /**
     * Starts WebViewActivity with the page in the "url" extra and "handleBack" set to true; no
     * dialog is shown here.
     */
    protected  void showActionTypeDialog(String s) {
        Bundle bundle = new Bundle();
        bundle.putString("url", s);
        bundle.putBoolean("handleBack", true);
        Intent intent = new Intent(this, WebViewActivity.class).putExtras(bundle);
        this.startActivity(intent);
    }

    public void facebookLogin(View view){};

    public void quadetecLogin(View view){
        startActivity(new Intent(ActivityRegister.this, ActivityLogin.class));
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
