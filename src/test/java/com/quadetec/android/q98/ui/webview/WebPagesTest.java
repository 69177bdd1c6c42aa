/*
 * Checks that menu items and buttons open the right WebViewActivity pages. Registration opens the
 * sign-up URL and asks before leaving. Forgot password opens the reset page, which closes on back
 * without asking. Online_Payment opens the payment page, or, in the EarlyLearnerTW edition,
 * PaymentHomeActivity, whose purchase leads to ActivityRegister. Tests that switch edition write
 * it to the default preferences and reload it, and each test ends by restoring TREND_TRADER_TW.
 */
package com.quadetec.android.q98.ui.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.quadetec.android.q98.ui.register.ActivityLogin;
import com.quadetec.android.q98.ui.register.ActivityRegister;
import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.format.PreferenceStore;
import com.quadetec.android.quadetec.ui.Q98.menu.MenuConfig;
import com.quadetec.android.quadetec.ui.Q98.menu.MenuItemId;
import com.quadetec.android.resources.ResourceIds2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    /**
     * Runs after every test so that an edition switched inside one, such as EarlyLearnerTW, does
     * not carry over to the next.
     */
    @After
    public void restoreEdition() {
        android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString(Quadetec.EDITION_KEY, "TREND_TRADER_TW").commit();
        Quadetec.loadEdition(RuntimeEnvironment.getApplication());
    }

    /**
     * Same write-and-reload as restoreEdition, for any edition name.
     */
    private static void edition(String name) {
        android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString(Quadetec.EDITION_KEY, name).commit();
        Quadetec.loadEdition(RuntimeEnvironment.getApplication());
    }

    /** "Register" opens the sign-up page, and leaving it asks first. */
    @Test
    public void registerOpensTheSignUpPage() {
        ActivityRegister register = Robolectric.buildActivity(ActivityRegister.class).setup().get();
        // Under Robolectric, selectRegister only records the started intent; the WebViewActivity
        // is then built from that intent by hand.
        register.selectRegister(null);
        Intent page = shadowOf(register).getNextStartedActivity();
        assertEquals(ActivityRegister.getRegisterUrl(), page.getStringExtra("url"));
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        String loaded = shadowOf((WebView) web.findViewById(ResourceIds2.webview)).getLastLoadedUrl();
        // Accepts either no recorded load or exactly the register URL; any other URL fails.
        assertTrue(loaded == null || loaded.equals(ActivityRegister.getRegisterUrl()));
        // A consumed back press must leave a showing dialog once queued main-looper work has run,
        // rather than closing the page.
        assertTrue(web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());
    }

    /**
     * Online_Payment opens the payment page, or the payment intro where the edition has one;
     * its "Purchase" asks for the login, which stays up while a session runs.
     */
    @Test
    public void onlinePaymentOpensThePaymentPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Quadetec.setAppContext(activity);
        MenuConfig.openItem(activity, MenuItemId.Online_Payment);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(WebViewActivity.getPaymentUrl(), page.getStringExtra("url"));
        // With false as the default, the test fails when the extra is missing, not only when it is
        // false.
        assertTrue(page.getBooleanExtra("payment_flag", false));

        // The same activity is reused; after the switch, the next started intent targets
        // PaymentHomeActivity instead of a web page.
        edition("EarlyLearnerTW");
        MenuConfig.openItem(activity, MenuItemId.Online_Payment);
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaymentHomeActivity.class.getName(), home.getComponent().getClassName());
        // Login is marked not required before purchase, and ActivityRegister must still open and
        // stay unfinished.
        PreferenceStore.getInstance(activity).setLoginRequired(false);
        PaymentHomeActivity payment = Robolectric.buildActivity(PaymentHomeActivity.class, home).setup().get();
        payment.purchase(null);
        Intent login = shadowOf(payment).getNextStartedActivity();
        assertEquals(ActivityRegister.class.getName(), login.getComponent().getClassName());
        assertFalse(Robolectric.buildActivity(ActivityRegister.class, login).setup().get().isFinishing());
    }

    /** "forgot password" opens the reset-password page; back leaves it without asking. */
    @Test
    public void forgotPasswordOpensTheResetPage() {
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        // Clicks the searchPassword view as a user would, instead of calling a handler directly.
        login.findViewById(ResourceIds2.searchPassword).performClick();
        Intent page = shadowOf(login).getNextStartedActivity();
        assertEquals(WebViewActivity.getResetPasswordUrl(), page.getStringExtra("url"));
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        assertTrue(web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(web.isFinishing());
        // Passes whether no dialog was ever created or one exists but is not showing.
        assertFalse(ShadowAlertDialog.getLatestDialog() != null && ShadowAlertDialog.getLatestDialog().isShowing());
    }
}
