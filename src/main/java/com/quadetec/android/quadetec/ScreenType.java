package com.quadetec.android.quadetec;

/**
 * Thirteen screens; WatchList is ordinal 0 and Settings ordinal 12.
 */
public enum ScreenType {
    WatchList,
    SectorQuote,
    Option,
    News,
    SmartAgent,
    MarketMover,
    WarrantInfo,
    Chart,
    TA,
    FA,
    CommodityNews,
    Order,
    Settings
}
