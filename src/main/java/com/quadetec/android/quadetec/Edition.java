/*
 * Each constant is an edition the app can run as. Quadetec.applyEdition maps it to a product,
 * market and switches, and its name is the stored value of the "edition" preference, read back
 * with valueOf.
 */
package com.quadetec.android.quadetec;

/**
 * Product variants. Appending new constants at the end keeps every existing constant's ordinal
 * unchanged.
 */
enum Edition {
    Q98_FS,
    Q98_GENERAL,
    Q98_FS_ASIA,
    Q98_A,
    Q98_A_YUANTA,
    QUADETEC_FS,
    QUADETEC_APP,
    Q98_F,
    WARRANT,
    PATTERN_TRADER_GENERAL,
    PATTERN_TRADER_TW,
    PATTERN_TRADER_TW_GAME,
    PATTERN_TRADER_US,
    PATTERN_TRADER_US_SIMPLIFIED_CN,
    PATTERN_TRADER_CN,
    DIVERGENCE_TIPS_TW,
    DIVERGENCE_TIPS_US,
    DIVERGENCE_TIPS_CN,
    PATTERN_TIPS_TW,
    PATTERN_TIPS_US,
    PATTERN_TIPS_CN,
    TREND_TRADER_GENERAL,
    TREND_TRADER_TW,
    TREND_TRADER_US,
    TREND_TRADER_CN,
    TREND_TRADER_US_SIMPLIFIED_CN,
    DIVERGENCE_TRADER_US,
    STRATEGY_US,
    ARBITRAGE_TIPS,
    TIMING_TRADER_TW,
    /**
     * A stored preference must spell this name exactly, in mixed case.
     */
    EarlyLearnerTW
}
