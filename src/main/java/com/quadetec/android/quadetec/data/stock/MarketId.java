package com.quadetec.android.quadetec.data.stock;

/**
 * Ordinals are the numeric market ids used as keys in Market.markets. Null is 0, the id of
 * Market.defaultMarket.
 */
public enum MarketId {
    Null,
    TaiwanStockTSE,
    TaiwanStockOTC,
    TaiwanFuture,
    TaiwanFuture_Option,
    TaiwanNews,
    CN_SHE,
    CN_SZE,
    US_NYSE,
    US_NASD,
    US_AMEX,
    US_INDEX,
    DJNews,
    GX_JPN,
    GX_HK,
    GX_KOR,
    GX_MAL,
    GX_ENG,
    GX_FRA,
    FX_FOREX,
    GX_USA,
    GX_SHE,
    GX_SZE,
    GX_GER,
    Undefined,
    GX_SGP1,
    GX_SGP2,
    GX_SGP3,
    TaiwanXing,
    Other1,
    Other2,
    HK
    //ATTENTION: CAN NOT insert any item in the middle or it will modify the system/data!
}
