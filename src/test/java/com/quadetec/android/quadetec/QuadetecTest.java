/*
 * Checks the static edition state in Quadetec. An edition name stored under EDITION_KEY in the
 * default shared preferences is read by loadEdition, and it sets the product, the market and the
 * feature predicates that the asserts query. A name that matches no edition leaves the default in
 * place. The class also checks the daily-check flag and shows that a notice raised off the main
 * thread waits for the main looper. Because the edition is static, every test ends by resetting
 * it.
 */
package com.quadetec.android.quadetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.preference.PreferenceManager;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuadetecTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Edition state is static in Quadetec, so without this reset the last edition a test loaded
     * could carry into the next test.
     */
    @After
    public void restoreEdition() {
        Quadetec.applyEdition(Quadetec.DEFAULT_EDITION);
    }

    /** The edition setting picks product, market and switches; a bad name keeps the default. */
    @Test
    public void editionSettingSelectsTheFlags() {
        // This name selects the Q98_K_FS product on the US market in its simplified-Chinese
        // pattern-trader form; the asserts below check each flag it derives.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(Quadetec.EDITION_KEY, "PATTERN_TRADER_US_SIMPLIFIED_CN").commit();
        Quadetec.loadEdition(app);
        assertEquals(ProductType.Q98_K_FS, Quadetec.getProduct());
        assertEquals(MarketRegion.US, Quadetec.getMarketRegion());
        assertTrue(Quadetec.isQ98K() && Quadetec.isQ98kFs() && Quadetec.isTradingSystemUi());
        assertTrue(Quadetec.isChineseEdition() && Quadetec.isPatternTraderUsSimplified());
        // The flags exclude each other: a pattern-trader US edition reports neither trend, nor the
        // Taiwan market, nor the trend-trader simplified form.
        assertFalse(Quadetec.isTrend() || Quadetec.isTaiwanMarket() || Quadetec.isTrendTraderUsSimplified());

        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(Quadetec.EDITION_KEY, "Q98_A_YUANTA").commit();
        Quadetec.loadEdition(app);
        // A vendor edition of Q98_A: it has a vendor, only logs in, is not V2, and getAppName
        // returns that vendor's own string resource.
        assertTrue(Quadetec.isQ98A() && Quadetec.hasVendor() && Quadetec.isLoginOnlyEdition() && !Quadetec.isV2());
        assertTrue(Quadetec.getAppName(app).equals(app.getString(com.quadetec.android.resources.StringIds.app_name_yuanta)));

        // The previous load selected Q98_A_YUANTA, yet an unknown name ends on TREND_TRADER_TW, so
        // the fallback is the default edition and not the last one loaded.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(Quadetec.EDITION_KEY, "NO_SUCH_EDITION").commit();
        Quadetec.loadEdition(app);
        assertEquals(Edition.TREND_TRADER_TW, Quadetec.getEdition());
        assertTrue(Quadetec.isTrend() && Quadetec.isTaiwanMarket() && Quadetec.isV2());
    }

    /** The expiry notice is due once a day, and again after setNeedsDailyCheck(true). */
    @Test
    public void dailyCheckIsDueOncePerDay() {
        // A fresh state reports the check as due; clearing the flag hides it until it is set
        // again.
        Quadetec.setAppContext(app);
        assertTrue(Quadetec.shouldCheckToday());
        Quadetec.setNeedsDailyCheck(false);
        assertFalse(Quadetec.shouldCheckToday());
        Quadetec.setNeedsDailyCheck(true);
        assertTrue(Quadetec.shouldCheckToday());
    }

    /** A notice raised on a worker thread shows as a toast once the main thread runs. */
    @Test
    public void noticeFromAWorkerThreadReachesTheActiveScreen() throws Exception {
        // A set-up Activity becomes the app context, giving the toast a live screen to appear on.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Quadetec.setAppContext(activity);
        Thread worker = new Thread(new Runnable() {
            public void run() {
                Quadetec.showNotice("server message");
            }
        });
        worker.start();
        worker.join();
        // The worker has finished, yet no toast exists; it only appears after idleMainLooper, so
        // showNotice hands the work to the main looper.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper();
        assertEquals("server message", ShadowToast.getTextOfLatestToast());
    }
}
