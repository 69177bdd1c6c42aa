/*
 * Holds the app-wide static state and runs the main screen. A static initializer applies the
 * default edition. loadEdition later replaces it with the stored one, and applyEdition resets and
 * sets the switch fields that every is/has/uses predicate reads. setAppContext and registerContext
 * keep the contexts that notices, services and preferences use, and runOnMain brings notice
 * runnables from any thread onto the main looper. onCreate builds either the drawer screen or the
 * menu-grid screen, wires the ad bar, starts the loading threads and the client service, and then
 * decides whether to ask for a login.
 */
package com.quadetec.android.quadetec;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.quadetec.android.q98.Q98StringIds;
import com.quadetec.android.q98.ui.register.ActivityLogin;
import com.quadetec.android.q98.ui.register.ActivityRegister;
import com.quadetec.android.q98.share.SharePopup;
import com.quadetec.android.q98.ui.webview.WebViewActivity;
import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.data.format.LoginStore;
import com.quadetec.android.quadetec.data.format.PreferenceStore;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.ui.Q98.menu.MenuFrameFragment;
import com.quadetec.android.quadetec.ui.Q98.menu.MenuPageView;
import com.quadetec.android.quadetec.ui.Q98.menu.MenuView;
import com.quadetec.android.quadetec.ui.Q98.menu.MenuConfig;
import com.quadetec.android.quadetec.ui.Q98.menu.MenuItemId;
import com.quadetec.android.quadetec.ui.Q98.util.ParentActivity;
import com.quadetec.android.quadetec.ui.setting.SettingConnection;
import com.quadetec.android.quadetec.ui.util.CustomDialogBuilder;
import com.quadetec.android.resources.DrawableResources;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.R;
import com.quadetec.android.resources.ResourceIds;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.resources.StringIds;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The launcher and main screen. Its static part is the hub the whole app calls: the edition and
 * market flags, the context and activity last seen, the login callbacks and the notices that any
 * thread may raise.
 *
 * The edition is one setting: the preference "edition" names an Edition variant (default
 * TREND_TRADER_TW). The variant fixes the product, the market and the build switches that the
 * flags read.
 */
public class Quadetec extends ParentActivity {

    /** Preference key of the edition setting. */
    public static final String EDITION_KEY = "edition";
    /**
     * Used before the preference is read, and whenever the stored name matches no Edition
     * constant.
     */
    static final Edition DEFAULT_EDITION = Edition.TREND_TRADER_TW;

    private static Edition edition;
    /**
     * Set by loadEdition, so setAppContext reads the preference only on its first context;
     * onCreate still calls loadEdition again itself.
     */
    private static boolean editionLoaded = false;
    /**
     * Unlike the other switches, applyEdition does not reset this first, but every case of its
     * switch sets it, so after any call it belongs to the new edition.
     */
    private static ProductType product;
    /**
     * TW by default; the HK case and the name suffix checks in applyEdition change it.
     */
    private static MarketRegion market;
    private static ApiVersion apiVersion;
    private static LayoutMode layoutMode;
    private static TradingMode tradingMode;
    private static BrokerType brokerType;
    private static CoinMode coinMode;
    private static NewsMode newsMode;
    private static Q98Mode q98Mode;
    private static RegionSet regionSet;
    private static AdProvider adProvider;
    private static AccountLevel accountLevel;
    /**
     * Of the editions applyEdition sets, only Q98_FS gets FET_CHT here; isFetCht, isFetCarrier and
     * isWebPaymentProduct read it.
     */
    private static PaymentProvider feedType;
    private static FeatureToggle divergenceFeature;
    /**
     * applyEdition sets ENABLE and no case changes it.
     */
    private static AlertToggle alertToggle;
    private static SwitchState autoUpdate;

    static {
        // Runs when the class loads, so every flag already answers for the default edition before
        // any context exists.
        applyEdition(DEFAULT_EDITION);
    }

    /** The activity that last called setAppContext; toasts and dialogs are shown on it. */
    public static Activity activeActivity;
    /**
     * The last context passed to setAppContext; getAppContext falls back to serviceContext while
     * this is null.
     */
    private static Context appContext;
    private static Context serviceContext;
    /**
     * Set in onCreate and onResume and cleared in onDestroy only while it still points to the
     * destroyed instance, so an older screen's destroy never clears a newer one.
     */
    private static Quadetec mainActivity;

    /** Single callback slots; null clears a slot. */
    private static Refreshable firstCallback;
    /**
     * Refreshed after the first slot on logon, and alone by refreshUi.
     */
    private static Refreshable secondCallback;
    /**
     * Posted to the main thread by refreshAndReconnect, and by onConnectionChanged when the
     * connection is down.
     */
    private static Reloadable resumeCallback;

    /** Login state of the session; LoginQuery hashes the build id differently in state 2. */
    public static int sessionState = 0;
    public static boolean started = false;
    public static boolean fullscreenFlag = false;
    public static boolean pendingNotice = false;
    public static boolean trendEnabled = false;
    public static boolean noBlackTarget = false;

    /**
     * In-memory override: while true, shouldCheckToday answers true without reading the stored
     * day.
     */
    private static boolean needsDailyCheck = false;
    /**
     * Created on the first runOnMain call from a thread other than the main one, bound to the main
     * looper.
     */
    private static Handler mainHandler;

    // ------------------------------------------------------------------ edition

    /**
     * Reads the edition setting. An unknown name keeps the default edition.
     */
    public static void loadEdition(Context context) {
        // Marked before the read, so setAppContext does not start another read for later contexts.
        editionLoaded = true;
        // The default's own name is the fallback, so a missing preference yields TREND_TRADER_TW.
        String name = PreferenceManager.getDefaultSharedPreferences(context).getString(EDITION_KEY, DEFAULT_EDITION.name());
        Edition variant = DEFAULT_EDITION;
        try {
            // valueOf matches a constant's exact spelling: a stored "trend_trader_tw" throws here,
            // and the default edition is applied instead.
            variant = Edition.valueOf(name);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        // Applied on every path, so a reload also resets switches that an earlier edition left
        // behind.
        applyEdition(variant);
    }

    /**
     * Sets the product, the market and the switches of one edition.
     */
    static void applyEdition(Edition variant) {
        // Every switch except product is first reset to its base value below; the switch after
        // that overrides only what differs for this variant.
        edition = variant;
        market = MarketRegion.TW;
        apiVersion = ApiVersion.V2;
        layoutMode = LayoutMode.DEFAULT;
        tradingMode = TradingMode.ORIGINAL;
        brokerType = BrokerType.NONE;
        coinMode = CoinMode.NONE;
        newsMode = NewsMode.NONE;
        q98Mode = Q98Mode.NONE;
        regionSet = RegionSet.NONE;
        adProvider = AdProvider.NONE;
        accountLevel = AccountLevel.PREMIUM;
        feedType = PaymentProvider.NONE;
        divergenceFeature = FeatureToggle.DISABLE;
        alertToggle = AlertToggle.ENABLE;
        autoUpdate = SwitchState.DISABLE;
        switch (variant) {
            case Q98_FS:
                product = ProductType.Q98_S;
                q98Mode = Q98Mode.Q98S;
                feedType = PaymentProvider.FET_CHT;
                break;
            case Q98_GENERAL:
                product = ProductType.Q98_S;
                q98Mode = Q98Mode.Q98S;
                break;
            case Q98_FS_ASIA:
                product = ProductType.Q98_S;
                // HK is set only here; Q98_FS_ASIA has no name suffix that the market checks below
                // match, so it stays HK.
                market = MarketRegion.HK;
                q98Mode = Q98Mode.Q98S;
                regionSet = RegionSet.ASIA;
                break;
            case Q98_A:
                product = ProductType.Q98_A;
                break;
            case Q98_A_YUANTA:
                product = ProductType.Q98_A;
                brokerType = BrokerType.YUANTA;
                break;
            case QUADETEC_FS:
                product = ProductType.QUADETEC_FS;
                break;
            case QUADETEC_APP:
                product = ProductType.QUADETEC_APP;
                adProvider = AdProvider.IAB;
                break;
            case Q98_F:
                product = ProductType.Q98_F;
                accountLevel = AccountLevel.BASIC;
                newsMode = NewsMode.NEWS;
                break;
            case WARRANT:
                product = ProductType.WARRANT;
                break;
            case PATTERN_TRADER_GENERAL:
                product = ProductType.Q98_K;
                tradingMode = TradingMode.TRADING_SYSTEM;
                break;
            case PATTERN_TRADER_TW:
            case PATTERN_TRADER_TW_GAME:
                product = ProductType.Q98_K_FS;
                tradingMode = TradingMode.TRADING_SYSTEM;
                break;
            case PATTERN_TRADER_US:
            case PATTERN_TRADER_US_SIMPLIFIED_CN:
                product = ProductType.Q98_K_FS;
                market = MarketRegion.US;
                tradingMode = TradingMode.TRADING_SYSTEM;
                break;
            case PATTERN_TRADER_CN:
                product = ProductType.Q98_K_FS;
                market = MarketRegion.CN;
                tradingMode = TradingMode.TRADING_SYSTEM;
                break;
            case DIVERGENCE_TIPS_TW:
            case DIVERGENCE_TIPS_US:
            case DIVERGENCE_TIPS_CN:
                product = ProductType.DIVERGENCE_TIPS;
                layoutMode = LayoutMode.LPCB;
                divergenceFeature = FeatureToggle.ENABLE;
                break;
            case PATTERN_TIPS_TW:
            case PATTERN_TIPS_US:
            case PATTERN_TIPS_CN:
                product = ProductType.PATTERN_TIPS;
                layoutMode = LayoutMode.LPCB;
                break;
            case TREND_TRADER_GENERAL:
                product = ProductType.TREND_FS;
                autoUpdate = SwitchState.ENABLE;
                tradingMode = TradingMode.TRADING_SYSTEM;
                break;
            case TREND_TRADER_TW:
            case TREND_TRADER_US:
            case TREND_TRADER_CN:
            case TREND_TRADER_US_SIMPLIFIED_CN:
                product = ProductType.TREND;
                autoUpdate = SwitchState.ENABLE;
                tradingMode = TradingMode.TRADING_SYSTEM;
                break;
            case DIVERGENCE_TRADER_US:
                product = ProductType.DIVERGENCE_TRADER;
                divergenceFeature = FeatureToggle.ENABLE;
                break;
            case STRATEGY_US:
                product = ProductType.STRATEGY;
                break;
            case ARBITRAGE_TIPS:
                product = ProductType.ARBITRAGE_TIPS;
                break;
            case TIMING_TRADER_TW:
                product = ProductType.TIMING;
                break;
            case EarlyLearnerTW:
                product = ProductType.EarlyLearner;
                coinMode = CoinMode.COIN;
                break;
        }
        // The name suffixes then set the market for any variant, over what the case chose. For
        // example, TREND_TRADER_US ends with "_US" and gets US although its case leaves TW.
        // PATTERN_TRADER_US_SIMPLIFIED_CN matches "_US_SIMPLIFIED_CN" before the "_CN" branch is
        // tried, so it stays US, while DIVERGENCE_TIPS_CN gets CN.
        String name = variant.name();
        if (name.endsWith("_US") || name.endsWith("_US_SIMPLIFIED_CN") || name.equals("STRATEGY_US")) {
            market = MarketRegion.US;
        } else if (name.endsWith("_CN")) {
            market = MarketRegion.CN;
        }
        // The original Q98 family speaks the first protocol over the quote-source layout.
        if (product == ProductType.Q98_S || product == ProductType.Q98_A || product == ProductType.Q98_F
                || product == ProductType.WARRANT || product == ProductType.Q98_L) {
            // Checked after the switch, so it wins over the case values: for example, WARRANT ends
            // with V1 and the LPCB layout although its case sets neither.
            apiVersion = ApiVersion.V1;
            layoutMode = LayoutMode.LPCB;
        }
    }

    public static Edition getEdition() {
        return edition;
    }

    public static ProductType getProduct() {
        return product;
    }

    public static MarketRegion getMarketRegion() {
        return market;
    }

    public static PaymentProvider getFeedType() {
        return feedType;
    }

    public static FeatureToggle getDivergenceFeature() {
        return divergenceFeature;
    }

    // Products

    public static boolean isMainProduct() {
        // True for Q98_FS, Q98_GENERAL and Q98_FS_ASIA, the three editions whose case sets Q98_S.
        return product == ProductType.Q98_S;
    }

    public static boolean isQ98S() {
        // q98Mode is Q98S only for the same three editions, so under applyEdition this matches
        // isMainProduct.
        return q98Mode == Q98Mode.Q98S;
    }

    public static boolean isQ98A() {
        return product == ProductType.Q98_A;
    }

    public static boolean isQ98K() {
        // Q98_K is PATTERN_TRADER_GENERAL; Q98_K_FS covers the TW, TW_GAME, US, US_SIMPLIFIED_CN
        // and CN pattern traders.
        return product == ProductType.Q98_K || product == ProductType.Q98_K_FS;
    }

    public static boolean isQ98kFs() {
        return product == ProductType.Q98_K_FS;
    }

    public static boolean isQuadetecFs() {
        return product == ProductType.QUADETEC_FS;
    }

    public static boolean isQuadetecApp() {
        return product == ProductType.QUADETEC_APP;
    }

    public static boolean isQuadetecProduct() {
        return isQuadetecFs() || isQuadetecApp();
    }

    /** The stand-alone apps (not the Q98 lead products, tips or trend). */
    public static boolean isAppProduct() {
        // Combines product checks with isQ98K, so every pattern trader edition also counts as an
        // app product.
        return product == ProductType.QUADETEC_APP || isQ98K() || product == ProductType.DIVERGENCE_TRADER
                || product == ProductType.STRATEGY || product == ProductType.ARBITRAGE_TIPS
                || product == ProductType.EarlyLearner;
    }

    public static boolean isAppTaiwan() {
        return isAppProduct() && isTaiwanMarket();
    }

    public static boolean isWarrant() {
        return product == ProductType.WARRANT;
    }

    public static boolean isTrend() {
        return product == ProductType.TREND || product == ProductType.TREND_FS;
    }

    public static boolean isTrendFs() {
        return product == ProductType.TREND_FS;
    }

    public static boolean isTrendPower() {
        // Trend products in the TW market: TREND_TRADER_TW, and TREND_TRADER_GENERAL, whose name
        // matches no suffix and so keeps TW.
        return isTrend() && isTaiwanMarket();
    }

    public static boolean isTrendTraderUsSimplified() {
        return edition == Edition.TREND_TRADER_US_SIMPLIFIED_CN;
    }

    public static boolean isPatternTraderUsSimplified() {
        return edition == Edition.PATTERN_TRADER_US_SIMPLIFIED_CN;
    }

    public static boolean isPatternTips() {
        return product == ProductType.PATTERN_TIPS;
    }

    /** The pattern (candlestick) products. */
    public static boolean isPatternEdition() {
        return isQ98K() || isPatternTips() || isEarlyLearner();
    }

    public static boolean isPatternTradingEdition() {
        // Every Q98K case in applyEdition sets TRADING_SYSTEM, so for those editions this matches
        // isQ98K.
        return isQ98K() && isTradingSystemUi();
    }

    public static boolean isDivergenceTips() {
        return product == ProductType.DIVERGENCE_TIPS;
    }

    public static boolean isDivergenceTrader() {
        return product == ProductType.DIVERGENCE_TRADER;
    }

    public static boolean isArbitrageTips() {
        return product == ProductType.ARBITRAGE_TIPS;
    }

    public static boolean isStrategy() {
        return product == ProductType.STRATEGY;
    }

    public static boolean isTiming() {
        return product == ProductType.TIMING;
    }

    public static boolean isEarlyLearner() {
        return product == ProductType.EarlyLearner;
    }

    public static boolean isTwGame() {
        return edition == Edition.PATTERN_TRADER_TW_GAME;
    }

    public static boolean isFreeEdition() {
        return product == ProductType.Q98_F;
    }

    public static boolean isLiteVersion() {
        return product == ProductType.Q98_L;
    }

    public static boolean isBasicEdition() {
        return isLiteVersion();
    }

    public static boolean isReducedEdition() {
        return isFreeEdition();
    }

    public static boolean isProEdition() {
        return brokerType == BrokerType.MULTI;
    }

    public static boolean isVipEdition() {
        // Of the editions applyEdition sets, only Q98_A_YUANTA has the YUANTA broker.
        return brokerType == BrokerType.YUANTA;
    }

    public static boolean isClassicEdition() {
        return isQ98K() && !isTradingSystemUi();
    }

    public static boolean isSpecialEdition() {
        return isTwGame();
    }

    public static boolean isStockOnlyEdition() {
        return isWarrant() || isFreeEdition();
    }

    public static boolean isTradeEdition() {
        return isTradingSystemUi();
    }

    public static boolean isBrokerEdition() {
        return brokerType == BrokerType.MULTI;
    }

    public static boolean isBrokerPlusEdition() {
        return brokerType == BrokerType.YUANTA;
    }

    public static boolean isBrokerProEdition() {
        return brokerType == BrokerType.MEGA;
    }

    /** The "goodlead" products (twleads sign-up). */
    public static boolean isLeadsEdition() {
        return product == ProductType.Q98_S || product == ProductType.Q98_A;
    }

    /** The "freelead" product. */
    public static boolean isLeadsBrand() {
        return product == ProductType.Q98_F;
    }

    /** The "warrantlead" and "lightlead" products. */
    public static boolean isLeadsVariant() {
        return product == ProductType.WARRANT || product == ProductType.Q98_L;
    }

    /** Broker-branded editions: accounts come from the broker, so there is no sign-up. */
    public static boolean isLoginOnlyEdition() {
        // Any broker counts; of the editions applyEdition sets, only Q98_A_YUANTA has one.
        return brokerType != BrokerType.NONE;
    }

    public static boolean isFsEdition() {
        // Covers QUADETEC_FS, the Q98_K_FS pattern traders and TREND_TRADER_GENERAL.
        return isQuadetecFs() || isQ98kFs() || isTrendFs();
    }

    public static boolean isWebPaymentProduct() {
        // Only Q98_FS has both Q98S mode and a payment provider.
        return isQ98S() && feedType != PaymentProvider.NONE;
    }

    public static boolean isStoreBillingEdition() {
        // Only QUADETEC_APP sets the IAB provider, so this, isIabAds and needsAdRefresh give the
        // same answer.
        return adProvider == AdProvider.IAB;
    }

    public static boolean isChannelBuild() {
        // The trend editions outside TW: TREND_TRADER_US, TREND_TRADER_CN and
        // TREND_TRADER_US_SIMPLIFIED_CN.
        return isTrend() && !isTaiwanMarket();
    }

    public static boolean isDevBuild() {
        // Reads the debuggable flag of the installed application; false while no context is known.
        return (getAppContext() != null)
                && (getAppContext().getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isNewsOnly() {
        return newsMode == NewsMode.NEWS;
    }

    public static boolean hasNews() {
        // Q98_F through its news mode, plus the three Q98S editions.
        return newsMode == NewsMode.NEWS || isQ98S();
    }

    public static boolean isV2() {
        return apiVersion == ApiVersion.V2;
    }

    public static boolean isLpcbSource() {
        return layoutMode == LayoutMode.LPCB;
    }

    public static boolean isTradingSystemUi() {
        return tradingMode == TradingMode.TRADING_SYSTEM;
    }

    public static boolean hasVendor() {
        return brokerType != BrokerType.NONE;
    }

    public static boolean isCoinPromo() {
        return coinMode == CoinMode.COIN;
    }

    public static boolean isAsiaRegion() {
        return regionSet == RegionSet.ASIA;
    }

    public static boolean isIabAds() {
        return adProvider == AdProvider.IAB;
    }

    public static boolean isPremiumMembership() {
        return accountLevel == AccountLevel.PREMIUM;
    }

    public static boolean isFetCht() {
        return feedType == PaymentProvider.FET_CHT;
    }

    public static boolean isFetCarrier() {
        // Q98_FS keeps the TW market, so under applyEdition this matches isFetCht.
        return feedType == PaymentProvider.FET_CHT && market == MarketRegion.TW;
    }

    public static boolean isAlertEnabled() {
        return alertToggle == AlertToggle.ENABLE;
    }

    public static boolean isAlertCheckEnabled() {
        // Alerts stay on for every edition except Q98_F.
        return isAlertEnabled() && !isFreeEdition();
    }

    public static boolean isPatternAlertEnabled() {
        return isAlertEnabled() && isPatternEdition();
    }

    public static boolean isAutoUpdateEnabled() {
        return autoUpdate == SwitchState.ENABLE;
    }

    /** The trend plan's automatic trades (Q98_ActionPlan_Trade sets their volumes). */
    public static boolean isAutoTradeEnabled() {
        return isTrend();
    }

    public static boolean isFreePeriodAllowed() {
        // Only Q98_F is set to BASIC, so it is the one edition without a free period.
        return isPremiumMembership();
    }

    // Markets

    public static boolean isTaiwanMarket() {
        return market == MarketRegion.TW;
    }

    public static boolean isUsMarket() {
        return market == MarketRegion.US;
    }

    public static boolean isChinaMarket() {
        return market == MarketRegion.CN;
    }

    /** The Hong Kong market. */
    public static boolean isAlternateMarket() {
        // Only Q98_FS_ASIA is set to HK.
        return market == MarketRegion.HK;
    }

    public static boolean isOtherMarket() {
        return !isTaiwanMarket();
    }

    /** US editions in simplified Chinese. */
    public static boolean isChineseEdition() {
        // Exactly two editions: TREND_TRADER_US_SIMPLIFIED_CN and PATTERN_TRADER_US_SIMPLIFIED_CN.
        return isTrendTraderUsSimplified() || isPatternTraderUsSimplified();
    }

    /** Markets that trade in lots. */
    public static boolean isLotMarket() {
        // TW and CN; compare isLotVersion, which takes TW and HK.
        return isTaiwanMarket() || isChinaMarket();
    }

    public static boolean isLotVersion() {
        return isTaiwanMarket() || isAlternateMarket();
    }

    public static boolean useLocalNames() {
        return isTaiwanMarket() || isChinaMarket() || isChineseEdition();
    }

    /** The US editions in simplified Chinese date year first; Taiwan lists keep year and month. */
    public static boolean useYearFirstDate() {
        return isChineseEdition();
    }

    public static boolean showExchangeName() {
        return isUsMarket();
    }

    /** Rising prices in green, falling in red. */
    public static boolean isSwappedColor() {
        // For example, TREND_TRADER_US gives true, while TREND_TRADER_US_SIMPLIFIED_CN, also a US
        // market edition, gives false.
        return isUsMarket() && !isChineseEdition();
    }

    public static boolean isGlobalVersion() {
        // The three editions whose names end in GENERAL; their market stays TW.
        return edition == Edition.Q98_GENERAL || edition == Edition.PATTERN_TRADER_GENERAL
                || edition == Edition.TREND_TRADER_GENERAL;
    }

    public static boolean isOverseasEdition() {
        return !isTaiwanMarket();
    }

    public static boolean isShortGroupNameVariant() {
        return isChineseEdition();
    }

    public static boolean isShortGroupNameEdition() {
        return isStrategy();
    }

    public static boolean isMixedIndexSortVariant() {
        return isChineseEdition();
    }

    public static boolean isMixedIndexSortEdition() {
        return isQ98K();
    }

    public static boolean isMixedIndexSortMarket() {
        return isUsMarket();
    }

    public static boolean isMixedIndexSortProduct() {
        return isEarlyLearner();
    }

    public static boolean isMixedIndexSortBrand() {
        return isTiming();
    }

    // Layout and feature switches

    public static boolean hasAirUpgradeService() {
        return isMainProduct() || isQ98A();
    }

    public static boolean hasNoAirUpgrade() {
        return isFsEdition();
    }

    public static boolean hasConsultancy() {
        return isQ98S();
    }

    public static boolean hasDividendTab() {
        return !isUsMarket();
    }

    public static boolean hasExtendedAlertFields() {
        return isTrend() || isQ98K();
    }

    public static boolean hasLimitedServiceMenu() {
        return isFreeEdition() || isLiteVersion();
    }

    public static boolean hasOrderMenu() {
        return hasVendor();
    }

    public static boolean hasPatternItems() {
        return isPatternEdition();
    }

    public static boolean isPatternItemsEnabled() {
        return isPatternEdition();
    }

    public static boolean usesPatternItems() {
        return isPatternEdition();
    }

    public static boolean hasPatternTradingMenu() {
        return isTradingSystemUi();
    }

    public static boolean hidesRegisterTip() {
        return isLoginOnlyEdition();
    }

    public static boolean hidesStockOrAppVersion() {
        return isAppProduct() || isTrend();
    }

    public static boolean isCompactLayout() {
        return isAppProduct() || isTrend() || isTiming();
    }

    public static boolean isNewLoginUi() {
        return isTrend() || isAppProduct() || isTiming();
    }

    public static boolean isDismissOnly() {
        return !isTaiwanMarket();
    }

    /** The tick list's bid and ask columns, which its rows show in the Taiwan market. */
    public static boolean isExtendedLayout() {
        return isTaiwanMarket();
    }

    public static boolean isSectionScrollSupported() {
        return true;
    }

    public static boolean isFullScrollRequired() {
        return isUsMarket();
    }

    public static boolean isMultiPortfolio() {
        return !isFreeEdition();
    }

    /** The Yuanta broker edition while not connected (Commodity then reads its own commodity_yuanta file). */
    public static boolean isOfflineMode() {
        // Depends on the live connection, so its answer can change during a session, unlike the
        // edition flags.
        return isBrokerPlusEdition() && !Client.isConnected();
    }

    public static boolean isPortfolioReadOnly() {
        return isFreeEdition();
    }

    public static boolean isStreamingMode() {
        return isQ98S() || isLpcbSource();
    }

    public static boolean isTabletLayout() {
        Context context = getAppContext();
        // Treats a smallest screen width of 600dp or more as a tablet; false while no context is
        // known.
        return context != null && context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isWarrantSearchHidden() {
        return !isTaiwanMarket();
    }

    public static boolean needsAdRefresh() {
        return adProvider == AdProvider.IAB;
    }

    public static boolean needsTextAppearance() {
        return isUsMarket();
    }

    public static boolean opensCandlestickDirectly() {
        return isQ98K();
    }

    public static boolean showsUnitText() {
        return !isUsMarket();
    }

    public static boolean usesActionPlanActivity() {
        return isTrend() || isTiming();
    }

    public static boolean usesAlternateChart() {
        return isTrend();
    }

    public static boolean usesAlternateTitles() {
        return isTradingSystemUi();
    }

    public static boolean usesClearDataTitle() {
        return isAppProduct() || isTrend();
    }

    public static boolean usesCustomHintColor() {
        return isEarlyLearner();
    }

    public static boolean usesEarlyLearnerButtons() {
        return isTiming();
    }

    public static boolean usesNeutralExitButton() {
        return isLoginOnlyEdition();
    }

    public static boolean usesPagerLayout() {
        return isQ98S();
    }

    public static boolean usesPaymentHome() {
        return isEarlyLearner();
    }

    public static boolean usesPaymentServiceMenu() {
        return isDivergenceTrader() || isStrategy() || isArbitrageTips();
    }

    public static boolean usesPlainSubChartTitle() {
        return isUsMarket();
    }

    public static boolean usesQuoteSubscription() {
        return isV2();
    }

    public static boolean supportsPasswordChange() {
        return isTrend() || isAppProduct();
    }

    /** Notification icon of alerts. */
    public static int getAlertIcon() {
        return DrawableResources.icon;
    }

    // ------------------------------------------------------------------ context and activities

    public static Context getAppContext() {
        // Prefers the context an activity or the app set, then the one a service registered; null
        // when neither exists.
        if (appContext != null) {
            return appContext;
        }
        return serviceContext;
    }

    /**
     * Records the context the app now runs in; an activity also becomes the active activity.
     */
    public static void setAppContext(Context context) {
        appContext = context;
        // The edition is read on the first non-null context, so flags used before that answer for
        // the default edition.
        if (!editionLoaded && context != null) {
            loadEdition(context);
        }
        // Only an activity replaces activeActivity; an application or service context leaves the
        // last activity in place.
        if (context instanceof Activity) {
            activeActivity = (Activity) context;
        }
    }

    /** A service keeps its context for when no activity has set one. */
    public static void registerContext(Context context) {
        serviceContext = context;
    }

    public static Activity getActiveActivity() {
        return activeActivity;
    }

    /** The main screen while it exists, else the active activity. */
    public static Activity getMainActivity() {
        // Falls back to activeActivity once the main screen is destroyed, or before it is created.
        return mainActivity != null ? mainActivity : activeActivity;
    }

    public static boolean isAppActive() {
        return mainActivity != null;
    }

    /** True when this app is the phone's HOME screen. */
    public static boolean isDefaultLauncher(Context context) {
        // Resolves the HOME intent the way a home key press would and compares the package that
        // answers.
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ResolveInfo info = context.getPackageManager().resolveActivity(home, PackageManager.MATCH_DEFAULT_ONLY);
        // When no default HOME is chosen, the system's chooser resolves instead, so the package
        // differs and the answer is false.
        return info != null && info.activityInfo != null
                && context.getPackageName().equals(info.activityInfo.packageName);
    }

    // ------------------------------------------------------------------ names and versions

    public static String getAppName(Context context) {
        // The first matching check wins. For example, PATTERN_TRADER_US_SIMPLIFIED_CN gets
        // app_name_chn_us before the isQ98K check is reached, and Q98_A_YUANTA gets
        // app_name_yuanta.
        int id = StringIds.app_name;
        if (isFreeEdition()) {
            id = StringIds.app_name_free;
        } else if (isLiteVersion()) {
            id = StringIds.app_name_light;
        } else if (brokerType == BrokerType.MEGA) {
            id = StringIds.app_name_mega;
        } else if (brokerType == BrokerType.YUANTA) {
            id = StringIds.app_name_yuanta;
        } else if (isChineseEdition()) {
            id = StringIds.app_name_chn_us;
        } else if (isQ98K()) {
            id = StringIds.app_name_q98k;
        } else if (isDivergenceTips()) {
            id = StringIds.app_name_divergenceTips;
        }
        return context.getString(id);
    }

    public static CharSequence getAppTitle(Context context) {
        return getAppName(context);
    }

    public static String getProductName(Context context) {
        return getAppName(context);
    }

    /** versionName of the installed package, "1.0.0" when unknown. */
    public static String getPackageVersion() {
        Context context = getAppContext();
        if (context != null) {
            try {
                // Flags 0 asks only for the basic package fields, which include versionName.
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                if (info.versionName != null) {
                    return info.versionName;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        // Used with no context, with an unknown package, or with a null versionName.
        return "1.0.0";
    }

    /** The client version shown to the user (string client_version). */
    public static String getClientVersionStr() {
        // Precondition: getAppContext() must return a context here.
        return getAppContext().getString(StringIds.client_version);
    }

    // ------------------------------------------------------------------ session and callbacks

    public static void setFirstCallback(Refreshable callback) {
        // One callback per slot; setting a new one replaces the old, and null clears it.
        firstCallback = callback;
    }

    public static void setSecondCallback(Refreshable callback) {
        secondCallback = callback;
    }

    public static void setResumeCallback(Reloadable callback) {
        resumeCallback = callback;
    }

    /** After logon: the first slot (the screen that waits for the login), then the second. */
    public static void invokeFirstCallbacks() {
        // Each slot is read into a local so that the null check and the call use the same
        // callback, even if the slot is set again meanwhile.
        Refreshable first = firstCallback;
        if (first != null) {
            first.refresh();
        }
        Refreshable second = secondCallback;
        if (second != null) {
            second.refresh();
        }
    }

    /**
     * After a login the notices wait: the important message when the server sent one, else the
     * expiry notice of the daily check.
     */
    public static void refreshAfterLogin() {
        // At most one notice is posted: a non-empty important message takes the place of the
        // expiry notice.
        if (Client.importantMessage != null && Client.importantMessage.length() > 0) {
            runOnMain(new ImportantMessageDialog());
        } else if (Client.closeExpire) {
            runOnMain(new ServiceExpiredDialog());
        }
    }

    /** The service expired: drop the session and show the logged-out state. */
    public static void refreshAndReconnect() {
        // Disconnects first, so the reload that is posted afterwards sees the logged-out state.
        Client.disconnect(false);
        Reloadable reload = resumeCallback;
        if (reload != null) {
            runOnMain(new ReloadRunnable(reload));
        }
    }

    /** Redraws the logged-in state (account header, sign icon). */
    public static void refreshUi() {
        Refreshable second = secondCallback;
        if (second != null) {
            second.refresh();
        }
    }

    /** Posts the logon work: toast, progress off, quotes reload, then the callbacks. */
    public static void resetAndReload() {
        runOnMain(new LogonResetRunnable());
    }

    /** Before a new connection: the symbols the last session looked up are dropped. */
    public static void clearCaches() {
        Commodity.clearMemoryCache();
    }

    /** The connection went up or down; when down the logged-out state is shown. */
    public static void onConnectionChanged(boolean notify) {
        // Nothing happens while the connection is up; notify only adds the network error notice on
        // the down path.
        if (!Client.isConnected()) {
            Reloadable reload = resumeCallback;
            if (reload != null) {
                runOnMain(new ReloadRunnable(reload));
            }
            if (notify) {
                showNetworkErrorDefault();
            }
        }
    }

    public static void startClientService() {
        Context context = getAppContext();
        if (context != null) {
            // Goes through the context so it works from a service context too; no context means no
            // start.
            context.startService(new Intent(context, Client.class));
        }
    }

    public static void stopClientService() {
        Context context = getAppContext();
        if (context != null) {
            context.stopService(new Intent(context, Client.class));
        }
    }

    /**
     * true: the next login shows the expiry notice again; false: today's notice was shown.
     */
    public static void setNeedsDailyCheck(boolean value) {
        // Stores "" for true and today's date for false. "" never equals an eight-digit date, so
        // after true the stored value keeps shouldCheckToday answering true across restarts until
        // false is stored again.
        needsDailyCheck = value;
        Context context = getAppContext();
        if (context != null) {
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putString("daily_check", value ? "" : today()).apply();
        }
    }

    /** The expiry notice is due once a day, or again after setNeedsDailyCheck(true). */
    public static boolean shouldCheckToday() {
        // The override is checked first, so it wins over a stored date of today.
        if (needsDailyCheck) {
            return true;
        }
        Context context = getAppContext();
        if (context == null) {
            // With no context to read from, the notice counts as due.
            return true;
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // True unless the stored day is today, so the notice is due once per calendar day: a value
        // stored yesterday, or none at all, makes it due.
        return !today().equals(preferences.getString("daily_check", ""));
    }

    private static String today() {
        // A new formatter on each call, using the device's default time zone, so the day changes
        // at local midnight.
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }

    public static boolean isSessionLogged() {
        return Client.isLoggedIn();
    }

    public static boolean isConnected() {
        return Client.isConnected();
    }

    public static boolean isWifiOn() {
        Context context = getAppContext();
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // False when the connectivity service is missing or Wi-Fi is not connected.
        NetworkInfo info = manager != null ? manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) : null;
        return info != null && info.isConnected();
    }

    /** The watchlist row opened a chart. */
    public static void onStartHook() {
        // Only raises the flag; onStopHook and onMessageHook do nothing.
        started = true;
    }

    public static void onStopHook() {
    }

    /** The watchlist mode changed to the named portfolio. */
    public static void onMessageHook(String portfolioName) {
    }

    // ------------------------------------------------------------------ notices (any thread)

    /** Runs on the main thread, at once when already on it. */
    static void runOnMain(Runnable task) {
        // On the main thread the task runs at once, before this returns, so callers there see its
        // effect straight away.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
            return;
        }
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        // From any other thread the task is queued, and it runs later in posting order.
        mainHandler.post(task);
    }

    public static void showAlert(String message) {
        // Takes activeActivity at call time, not when the task runs, so the dialog belongs to the
        // screen that was active when the alert was raised.
        runOnMain(new ShowAlertDialogRunnable(activeActivity, message));
    }

    public static void showNotice(String message) {
        runOnMain(new ShowMessageRunnable(message));
    }

    public static void showStringRes(int resId) {
        // The string is resolved on the calling thread, and only the display is posted.
        Context context = getAppContext();
        if (context != null) {
            showNotice(context.getString(resId));
        }
    }

    public static void showActivityMessage(String message, Activity activity) {
        runOnMain(new ShowAlertDialogRunnable(activity, message));
    }

    public static void showWebMessage(String message, Activity activity) {
        runOnMain(new MessageDialog(activity, message));
    }

    public static void showNetworkErrorDefault() {
        Context context = getAppContext();
        if (context != null) {
            runOnMain(new ShowNetworkMessageRunnable(context.getString(StringIds.network_err)));
        }
    }

    public static void showNetworkErrorMsg(String message) {
        runOnMain(new ShowNetworkMessageRunnable(message));
    }

    public static void showReconnecting() {
        Context context = getAppContext();
        if (context != null) {
            runOnMain(new ShowNetworkMessageRunnable(context.getString(StringIds.auto_reconnect)));
        }
    }

    /** A login failed: the reason as a notice. */
    public static void showLoginFailure(String message) {
        runOnMain(new ShowMessageRunnable(message));
    }

    /** The contract ended (login error 4): continue the contract or exit. */
    public static void showActionTypeDialog(String message) {
        // Shows ContractDialogRunnable through runOnMain, so it can be called from the login
        // thread.
        runOnMain(new ContractDialogRunnable(message));
    }

    public static void showImportantMessage() {
        runOnMain(new ImportantMessageDialog());
    }

    // ------------------------------------------------------------------ login, payment, dialogs

    public static void showLoginDialog() {
        showLoginDialogFor(true);
    }

    /**
     * Opens the login: with the register-or-login chooser, or straight to the account form. The
     * login is asked for anew, so the screens show it while a session is up too.
     */
    public static void showLoginDialogFor(boolean withRegister) {
        // Prefers the active activity, so the login opens over the current screen; it falls back
        // to the app or service context.
        Context context = activeActivity != null ? activeActivity : getAppContext();
        if (context == null) {
            return;
        }
        // Stored before the screen opens, so the flag that onCreate checks is already set when
        // that screen reads it.
        PreferenceStore.getInstance(context).setLoginRequired(true);
        Intent intent = new Intent(context, withRegister ? ActivityRegister.class : ActivityLogin.class);
        // Starting an activity from a context that is not an activity needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** This needs a login first: ask, and open the login on OK. */
    public static void showLoginPrompt(Activity activity) {
        new CustomDialogBuilder(activity)
                .setTitleText(getAppName(activity))
                .setMessageText(activity.getString(StringIds.ask_to_login))
                .setPositiveButton(StringIds.ok_btn, new LoginPromptListener())
                .setNegativeButton(StringIds.alert_dialog_cancel, null)
                .show();
    }

    /** Opens the sign-up page. */
    public static void openRegisterWeb(Context context, boolean handleBack) {
        Intent intent = new Intent(context, WebViewActivity.class);
        // The register URL comes from ActivityRegister and is read when this is called.
        intent.putExtra("url", ActivityRegister.getRegisterUrl());
        intent.putExtra("handleBack", handleBack);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Opens the payment page. */
    public static void openOnlinePayment(Activity activity, boolean handleBack) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", WebViewActivity.getPaymentUrl());
        intent.putExtra("handleBack", handleBack);
        // Marks the web screen as the payment page, unlike openRegisterWeb.
        intent.putExtra("payment_flag", true);
        activity.startActivity(intent);
    }

    /** The payment page, where the store's products are offered. */
    public static void openStoreBilling() {
        // Does nothing while no activity has been recorded.
        Activity activity = activeActivity;
        if (activity != null) {
            openOnlinePayment(activity, true);
        }
    }

    /** The store can take purchases: its app and a Google account are on the device. */
    public static boolean isStoreBillingReady() {
        Context context = getAppContext();
        if (context == null) {
            return false;
        }
        try {
            // The Play Store package must be installed; a NameNotFoundException means it is
            // missing.
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        // At least one Google account must be on the device.
        return android.accounts.AccountManager.get(context).getAccountsByType("com.google").length > 0;
    }

    /** This feature is for paid accounts: offer the payment page. */
    public static void showBillingTip(Context context) {
        // The dialog's OK button opens the payment page on whichever screen is active at click
        // time (PaymentOpenListener), not necessarily this context.
        new CustomDialogBuilder(context)
                .setTitleText(context.getString(StringIds.billing_tip_title))
                .setMessageText(context.getString(StringIds.billing_tip_message))
                .setPositiveButton(context.getString(StringIds.billing_tip_ok), new PaymentOpenListener())
                .setNegativeButton(StringIds.alert_dialog_cancel, null)
                .show();
    }

    public static void showUpgradeDialog(Activity activity) {
        showBillingTip(activity);
    }

    /** The account may not use this item: name it and offer the payment page. */
    public static void showFeatureLockedDialog(Activity activity, MenuItemId item) {
        // Same as showBillingTip, but titled with the locked item's menu title.
        new CustomDialogBuilder(activity)
                .setTitleText(MenuConfig.getTitle(activity, item))
                .setMessageText(activity.getString(StringIds.billing_tip_message))
                .setPositiveButton(activity.getString(StringIds.billing_tip_ok), new PaymentOpenListener())
                .setNegativeButton(StringIds.alert_dialog_cancel, null)
                .show();
    }

    /** Asks whether to leave the app; OK closes the screens and the connection. */
    public static void showExitDialog(Activity activity) {
        new CustomDialogBuilder(activity)
                .setTitleText(getAppName(activity))
                .setMessageText(activity.getString(StringIds.ask_to_exit))
                .setPositiveButton(activity.getString(Q98StringIds.exit), new ExitAppListener(activity))
                .setNegativeButton(StringIds.alert_dialog_cancel, null)
                .show();
    }

    /** A menu target opened: close the drawer of the main screen. */
    public static void closeMenu() {
        // Only the drawer screen sets drawerLayout and drawerList; on the menu-grid screen they
        // stay null and nothing happens.
        Quadetec main = mainActivity;
        if (main != null && main.drawerLayout != null && main.drawerList != null
                && main.drawerLayout.isDrawerOpen(main.drawerList)) {
            main.drawerLayout.closeDrawers();
        }
    }

    // ------------------------------------------------------------------ the main screen

    DrawerLayout drawerLayout;
    ListView drawerList;
    /**
     * Filled by buildDrawerScreen: a type 0 header row, one type 1 row for each label after the
     * first, then a type 2 footer row.
     */
    List<TabInfo> drawerItems = new ArrayList<TabInfo>();
    DrawerAdapter drawerAdapter;
    Bitmap cachedBitmap;
    /**
     * The left banner's link runnables open a link only while this is true.
     */
    boolean menuReady = false;
    AdBanner leftBanner;
    AdBanner rightBanner;
    /**
     * The same object as leftBanner, not a third slot.
     */
    AdBanner adLoader;
    MenuPageView appsMenu;
    SharePopup purchaseHelper;
    MainHandler handler;
    private PackageChangeReceiver packageReceiver;
    private DrawerToggleListener drawerToggle;
    /**
     * The frosted drawer background is made once; later calls to onBitmapReady return at once.
     */
    private boolean drawerBackgroundSet = false;
    /**
     * The title of the page in front, sent again to the header on every resume.
     */
    private String pageTitle = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setAppContext, so getMainActivity and isAppActive already see this screen
        // during the rest of onCreate.
        mainActivity = this;
        setAppContext(this);
        // Read again even if setAppContext already did, so each new main screen follows the
        // current preference before the layout is chosen.
        loadEdition(this);
        handler = new MainHandler(this);
        // Slot 0 and slot 1 pick the first and second images and links of the shared ad list.
        leftBanner = new AdBanner(this, 0);
        rightBanner = new AdBanner(this, 1);
        adLoader = leftBanner;

        // Each builder calls setContentView, so it must run before the banner views below are
        // looked up.
        if (isTrend() || isEarlyLearner()) {
            buildDrawerScreen();
        } else {
            buildMenuScreen();
        }
        // The ad bar under the pages: the two banners and the link buttons open the ad list's links.
        leftBanner.imageView = (ImageView) findViewById(ResourceIds2.leftRelative);
        rightBanner.imageView = (ImageView) findViewById(ResourceIds2.rightRelative);
        leftBanner.imageView.setOnClickListener(new LeftBannerClickListener(this));
        rightBanner.imageView.setOnClickListener(new RightBannerClickListener(this));
        findViewById(R.id.contact).setOnClickListener(new ContactButtonClickListener(this));
        findViewById(ResourceIds2.help).setOnClickListener(new HelpButtonClickListener(this));
        findViewById(ResourceIds2.news).setOnClickListener(new NewsButtonClickListener(this));
        findViewById(ResourceIds2.report).setOnClickListener(new ReportButtonClickListener(this));
        findViewById(R.id.share).setOnClickListener(new ShareButtonClickListener(this));
        handler.sendEmptyMessage(1);

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package add and remove broadcasts carry a package URI, and a filter with no data scheme
        // would not match them.
        filter.addDataScheme("package");
        packageReceiver = new PackageChangeReceiver(this);
        // Registered here and unregistered in onDestroy, so it lives exactly as long as this
        // screen.
        registerReceiver(packageReceiver, filter);

        // These run alongside the UI work; the startup runnable is queued on this screen's handler
        // and runs after onCreate returns.
        new Thread(new SplashLoadRunnable(this)).start();
        new Thread(new DataLoadRunnable(this)).start();
        new StartupThread(this).start();
        handler.post(new QuadetecStartupRunnable());
        // The stored connection setting is for the next connection: applied again while one is
        // up (the main screen recreated after the login), it would close it.
        if (!Client.isConnected()) {
            SettingConnection.applyApnSettings(this);
        }
        // Started on every main screen creation; starting a service that is already running does
        // not create a second one.
        startClientService();

        // A carrier edition's account is the device (LoginStore.getAccount): its first start asks
        // for the device's trial password, which logs in. Other editions show the
        // register-or-login chooser over the main screen while login is required.
        if (isFetCht()) {
            // The first start has no saved password, so a trial is created; later starts skip
            // this.
            if (!LoginStore.hasSavedPassword()) {
                Client.startCreateTrial();
            }
        } else if (PreferenceStore.getInstance(this).isLoginRequired()) {
            // Opened over the main screen, which stays below it.
            startActivity(new Intent(this, ActivityRegister.class));
        }
    }

    /**
     * Drawer edition: toolbar, header and the decision-logic panel, with the drawer rows header,
     * help, service, data settings, share, guide, trade advisor and the bottom icon bar.
     */
    private void buildDrawerScreen() {
        setContentView(LayoutIds.q98_menu_activity_layout_trend);
        Toolbar toolbar = (Toolbar) findViewById(ResourceIds2.toolbar);
        setSupportActionBar(toolbar);
        drawerLayout = (DrawerLayout) findViewById(ResourceIds2.drawer_layout);
        drawerList = (ListView) findViewById(ResourceIds2.left_drawer);
        // The header fragment goes into its container before the pages are built.
        getFragmentManager().beginTransaction().replace(ResourceIds2.q98_fragment_rootmenu, new MenuFrameFragment()).commit();
        // Commits the transaction at once instead of waiting for the next pass of the main loop.
        getFragmentManager().executePendingTransactions();

        String[] labels = getResources().getStringArray(ResourceIds.drawlayouy_list);
        drawerItems.add(new TabInfo(this, 0, labels[0], 0));
        // Starts at 1 because labels[0] is already the header. For example, 4 labels give one
        // header, 3 rows and a footer: 5 items.
        for (int level = 1; level < labels.length; level++) {
            drawerItems.add(new TabInfo(this, 1, labels[level], level));
        }
        drawerItems.add(new TabInfo(this, 2, "", 0));
        drawerAdapter = new DrawerAdapter(this, this);
        drawerList.setAdapter(drawerAdapter);
        // The two strings describe opening and closing the drawer to accessibility services.
        drawerToggle = new DrawerToggleListener(this, this, drawerLayout, toolbar, StringIds.open, StringIds.close);
        drawerLayout.addDrawerListener(drawerToggle);
        // Makes the toolbar icon match the drawer's current open or closed state.
        drawerToggle.syncState();
        drawerLayout.getViewTreeObserver().addOnPreDrawListener(new DrawingCacheListener(this));

        List<View> pages = new ArrayList<View>();
        pages.add(new MenuView(this, 0));
        // The trend edition of Taiwan has its home menu (the EOD new-target and action-check
        // items with the trend screens) as a second page.
        if (isTrendPower()) {
            pages.add(new MenuPageView(this, MenuItemId.TrendPower_Home).getview());
        }
        // Two titles are always passed, even when only one page exists; onPageSelected checks the
        // position against the titles only.
        showPages(pages, new String[] { getAppName(this), getAppName(this) }, new String[] { "0", "1" });
    }

    /**
     * Menu-grid edition: the header fragment over one icon-grid page per root menu item.
     */
    private void buildMenuScreen() {
        setContentView(LayoutIds.q98_menu_activity_layout);
        getFragmentManager().beginTransaction().replace(ResourceIds2.q98_fragment_rootmenu, new MenuFrameFragment()).commit();
        getFragmentManager().executePendingTransactions();

        List<View> pages = new ArrayList<View>();
        List<String> titles = new ArrayList<String>();
        // These editions get a leading MenuView page before the root item pages.
        if (isPatternEdition() || isTiming() || isDivergenceTips() || isDivergenceTrader()) {
            pages.add(new MenuView(this, 0));
            titles.add(getAppName(this));
        }
        for (MenuItemId root : getRootItems()) {
            MenuPageView page = new MenuPageView(this, root);
            if (root == MenuItemId.Common_App || root == MenuItemId.Apps) {
                // Kept so onResume and onPause can resume and pause this page's adapter.
                appsMenu = page;
            }
            pages.add(page.getview());
            titles.add(MenuConfig.getTitle(this, root));
        }
        // Ids are the page positions as text. For example, Q98_FS has five root items,
        // TAIWAN_STOCKMARKET, App_News, Consultancy, Service and Common_App, which give ids "0" to
        // "4".
        String[] ids = new String[titles.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = String.valueOf(i);
        }
        showPages(pages, titles.toArray(new String[titles.size()]), ids);
    }

    /** The root menu items of this edition, one page each. */
    static List<MenuItemId> getRootItems() {
        // Built in order, with one root per page. For example, TIMING_TRADER_TW gets
        // TAIWAN_STOCKMARKET and Service; with its leading MenuView page that makes three pages.
        List<MenuItemId> roots = new ArrayList<MenuItemId>();
        if (isWarrant()) {
            roots.add(MenuItemId.Warrant_Home);
        } else if (isFreeEdition()) {
            roots.add(MenuItemId.APP_Free);
        } else if (isQ98K()) {
            roots.add(MenuItemId.PATTERN_TRADING);
        } else {
            // The first root is picked by the first match: WARRANT, then Q98_F, then the pattern
            // traders, then every other edition.
            roots.add(MenuItemId.TAIWAN_STOCKMARKET);
        }
        if (isQ98S() || isQ98A() || isFreeEdition() || isWarrant() || isQuadetecProduct()) {
            roots.add(MenuItemId.App_News);
        }
        if (hasConsultancy()) {
            roots.add(MenuItemId.Consultancy);
        }
        // Service is added for every edition, so the list is never empty.
        roots.add(MenuItemId.Service);
        if (isQ98S() || isQuadetecFs() || isQ98kFs()) {
            roots.add(MenuItemId.Common_App);
        }
        return roots;
    }

    private void showPages(List<View> pages, String[] titles, String[] ids) {
        ViewPager pager = (ViewPager) findViewById(ResourceIds2.pager);
        pager.setAdapter(new MacroPagerAdapter(this, pages));
        pager.addOnPageChangeListener(new TabPageListener(this, titles, ids, 0));
        // The first page is in front at the start, so its title is the header's until a page
        // change.
        pageTitle = titles[0];
    }

    /** A page of the main screen came to the front: its title goes to the header. */
    void onPageSelected(int position, String[] titles, String[] ids, int fixedPosition) {
        // A position outside the titles leaves the current title in place.
        if (position >= 0 && position < titles.length) {
            pageTitle = titles[position];
            MenuFrameFragment.setFunctionTitle(pageTitle);
        }
    }

    /**
     * The drawer list shows the screen behind it, at the list's place in the window: blurred and
     * veiled in the list's own colour, so that its rows stay readable.
     */
    void onBitmapReady(Bitmap bitmap, View list, int xInWindow) {
        // Returns unless the list has a size and its slice lies wholly inside the bitmap, measured
        // from the window's top edge; after the first success every call returns.
        if (drawerBackgroundSet || bitmap == null || list == null || list.getWidth() <= 0
                || list.getHeight() <= 0 || xInWindow < 0 || xInWindow + list.getWidth() > bitmap.getWidth()
                || list.getHeight() > bitmap.getHeight()) {
            return;
        }
        drawerBackgroundSet = true;
        // Cuts out the part of the screen that lies under the list.
        Bitmap slice = Bitmap.createBitmap(bitmap, xInWindow, 0, list.getWidth(), list.getHeight());
        // Shrinks each side to a sixteenth, with at least 1 pixel. For example, a 320 by 1280
        // slice becomes 20 by 80; stretching it back with filtering blurs it.
        Bitmap small = Bitmap.createScaledBitmap(slice, Math.max(1, slice.getWidth() / 16), Math.max(1, slice.getHeight() / 16), true);
        Bitmap frosted = Bitmap.createBitmap(slice.getWidth(), slice.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frosted);
        // Draws the small copy over the full size with bitmap filtering, which smooths the
        // enlarged pixels into a blur.
        canvas.drawBitmap(small, null, new Rect(0, 0, frosted.getWidth(), frosted.getHeight()), new Paint(Paint.FILTER_BITMAP_FLAG));
        // A light grey in ARGB with alpha 0xD8, about 85 percent opaque, covers the blur.
        canvas.drawColor(0xD8F4F4F4);
        list.setBackground(new BitmapDrawable(getResources(), frosted));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set again because another screen may have become the active one while this screen was in
        // the background.
        mainActivity = this;
        setAppContext(this);
        // The header fragment has its views from the first resume on.
        MenuFrameFragment.setFunctionTitle(pageTitle);
        if (appsMenu != null) {
            // Resumed here and paused in onPause.
            appsMenu.resumeAdapter();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from another screen: the ad list is one shared list (AdListLoader.uris), which the
        // divergence screen's banners replace, so the ad bar reloads its own.
        handler.sendEmptyMessage(2);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (appsMenu != null) {
            appsMenu.pauseAdapter();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Item ids 0 and 1 are the cases handled in onOptionsItemSelected.
        menu.add(0, 0, 0, getString(StringIds.mainmenu_login));
        menu.add(0, 1, 1, getString(StringIds.mainmenu_exit_app));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The drawer toggle gets the toolbar's home button first; it is null on the menu-grid
        // screen.
        if (drawerToggle != null && drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        switch (item.getItemId()) {
            case 0:
                new QuadetecMenu(this).show();
                return true;
            case 1:
                showExitDialog(this);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(packageReceiver);
        // Runs on the UI thread, before this screen stops being the main activity.
        new QuadetecCleanupRunnable().run();
        // Clears the field only while it still names this instance.
        if (mainActivity == this) {
            mainActivity = null;
        }
        super.onDestroy();
    }
}
