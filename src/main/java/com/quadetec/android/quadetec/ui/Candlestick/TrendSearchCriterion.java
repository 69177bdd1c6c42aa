/*
 * Describes each of 55 stock-screening criteria through per-constant metadata: a three-value
 * range, a precision number, a unit kind, several boolean flags, a localized label and a formula
 * string. The enum holds no state, and every method is a switch over `this`. Two methods build on
 * others: `hasRange` tests `getRange` for null, and `getCategory` depends only on declaration
 * order. `getLabel` reads a string array from resources by fixed position. `getFormulaCode` joins
 * literal column codes with a frequency letter chosen from its `mode` argument.
 */
package com.quadetec.android.quadetec.ui.Candlestick;

import android.content.Context;
import com.quadetec.android.resources.ResourceIds;

/**
 * Declaration order matters because `getCategory` splits the constants by ordinal, while
 * `getLabel` uses fixed array positions that currently equal the ordinals. Inserting or moving a
 * constant can therefore shift categories without moving labels. Every switch below names
 * constants one by one. A new constant with no cases falls to each default: null range, precision
 * -1, unit kind 2, not historical, neither flag set, both percent-scale checks true, empty label
 * and empty formula.
 */
public enum TrendSearchCriterion {
    /** 季每股盈餘 */
    EPS_Q,
    /** 年每股盈餘 */
    EPS_Y,
    /** 當期本益比 */
    PE,
    /** 本益成長比 */
    PEGrowthRate,
    /** 每股盈餘季成長率 */
    EPSGrowthRate_Q,
    /** 每股盈餘年成長率 */
    EPSGrowthRate_Y,
    /** 每股盈餘季／年成長率 */
    EPSGrowthRate_QDividedY,
    /** 每股盈餘年成長率五年最低值 */
    EPSGrowthRate_Y_Min5Years,
    /** 每股盈餘年成長率五年最高值 */
    EPSGrowthRate_Y_Max5Years,
    /** 營收季成長率 */
    RevenueGrowthRate_Q,
    /** 營收年成長率 */
    RevenueGrowthRate_Y,
    /** 營收季／年成長率 */
    RevenueGrowthRate_QDividedY,
    /** 營收年成長率五年最低值 */
    RevenueGrowthRate_Y_Min5Years,
    /** 營收年成長率五年最高值 */
    RevenueGrowthRate_Y_Max5Years,
    /** 毛利率 */
    GrossMargin_Q,
    /** 毛利率季成長率 */
    GrossMarginGrowthRate_Q,
    /** 淨利率 */
    NetProfitMargin_Q,
    /** 淨利率季成長率 */
    NetProfitMarginGrowthRate_Q,
    /** 營業利益率 */
    OperatingProfitMargin_Q,
    /** 營業利益率季成長率 */
    OperatingProfitMarginGrowthRate_Q,
    /** 每股現金流量 */
    CashFlowPerShare,
    /** 每股淨值 */
    NetAssetsPerShare,
    /** 股價淨值比 */
    PriceBookRatio,
    /** 股東權益報酬率 */
    ROE,
    /** 季殖利率 */
    DividendRate_Q,
    /** 年殖利率 */
    DividendRate_Y,
    /** 每季股利年成長率 */
    DividendGrowthRate_Q,
    /** 年股利成長率 */
    DividendGrowthRate_Y,
    /** 每季股利／年股利成長率 */
    DividendGrowthRate_QDividedY,
    /** 每股股利年成長率五年最高 */
    DividendGrowthRate_Y_Max5Years,
    /** 股價 */
    Price,
    /** 股價創52週新高 */
    HighPrice_52Wk,
    /** 股價創52週新低 */
    LowPrice_52Wk,
    /** 波動率前500名 */
    Top500Volatility,
    /** 波動率後500名 */
    LessVolatility,
    /** 市值前500名 */
    Top500MarketCap,
    /** 市值後500名 */
    LessMarketCap,
    /** 成交量前500名 */
    Top500Volume,
    /** 成交量後500名 */
    LessVolume,
    /** 周轉率前500名 */
    Top500TurnoverRate,
    /** 周轉率後500名 */
    LessTurnoverRate,
    /** 成交量 */
    Volume,
    /** 成交量比昨日 */
    VolumeDivided1Volume,
    /** 成交量比10日均量 */
    VolumeDivided10Volume,
    /** 成交量比20日均量 */
    VolumeDivided20Volume,
    /** 當季外資持股比例 */
    CompanyHoldingRatio,
    /** 外資持股比例季變動 */
    CompanyHoldingRatio_GrowthRate_Q,
    /** 外資持股比例年變動 */
    CompanyHoldingRatio_GrowthRate_Y,
    /** 當季內部人持股比例 */
    InsiderHoldingRatio,
    /** 當季內部人持股比例季變動 */
    InsiderHoldingRatio_GrowthRate_Q,
    /** 當季內部人持股比例年變動 */
    InsiderHoldingRatio_GrowthRate_Y,
    /** 當季股本 */
    SH,
    /** 股本月成長率 */
    SH_GrowthRate_M,
    /** 當季相對價格 */
    RPS,
    /** 相對價格季成長率 */
    RPS_GrowthRate_Q;
    
    
    /**
     * 級距
     * @return int[3] 或 null
     */
    public int[] getRange() {
        // A new array is built on each call, so a caller may change the returned array without
        // affecting later calls. Every non-null result holds three values in ascending order, and
        // `hasRange` relies on the null result.
        final int[] range;
        switch (this) {
        // `PE` is the only constant with {10, 40, 70}. Its lowest value is positive, unlike most
        // of the groups below.
        case PE:
            range = new int[] { 10, 40, 70 };
            break;
        // `PEGrowthRate` shares {1, 25, 50} with the four volume constants further down but is
        // kept as its own case.
        case PEGrowthRate:
            range = new int[] { 1, 25, 50 };
            break;
        // These 26 growth, margin, holding-change, share-capital-change and RPS-change constants
        // share one triple that is symmetric around zero, from -30 to 30.
        case EPSGrowthRate_Q:
        case EPSGrowthRate_Y:
        case EPSGrowthRate_QDividedY:
        case EPSGrowthRate_Y_Min5Years:
        case EPSGrowthRate_Y_Max5Years:
        case RevenueGrowthRate_Q:
        case RevenueGrowthRate_Y:
        case RevenueGrowthRate_QDividedY:
        case RevenueGrowthRate_Y_Min5Years:
        case RevenueGrowthRate_Y_Max5Years:
        case GrossMargin_Q:
        case GrossMarginGrowthRate_Q:
        case NetProfitMargin_Q:
        case NetProfitMarginGrowthRate_Q:
        case OperatingProfitMargin_Q:
        case OperatingProfitMarginGrowthRate_Q:
        case DividendGrowthRate_Q:
        case DividendGrowthRate_Y:
        case DividendGrowthRate_QDividedY:
        case DividendGrowthRate_Y_Max5Years:
        case CompanyHoldingRatio_GrowthRate_Q:
        case CompanyHoldingRatio_GrowthRate_Y:
        case InsiderHoldingRatio_GrowthRate_Q:
        case InsiderHoldingRatio_GrowthRate_Y:
        case SH_GrowthRate_M:
        case RPS_GrowthRate_Q:
            range = new int[] { -30, 0, 30 };
            break;
        // `EPS_Q` and `ROE` return the same {-20, 0, 20} from separate cases, so changing one does
        // not change the other.
        case EPS_Q:
            range = new int[] { -20, 0, 20 };
            break;
        // `EPS_Y` is the only asymmetric triple around zero: -10 below it and 20 above it.
        case EPS_Y:
            range = new int[] { -10, 0, 20 };
            break;
        // Cash flow per share, net assets per share and price-to-book share one triple whose
        // lowest value is negative.
        case CashFlowPerShare:
        case NetAssetsPerShare:
        case PriceBookRatio:
            range = new int[] { -5, 12, 30 };
            break;
        case ROE:
            range = new int[] { -20, 0, 20 };
            break;
        case DividendRate_Q:
            range = new int[] { 0, 7, 15 };
            break;
        case DividendRate_Y:
            range = new int[] { 0, 25, 50 };
            break;
        case Price:
            range = new int[] { 0, 100, 200 };
            break;
        // Plain volume and its three ratio variants share one triple.
        case Volume:
        case VolumeDivided1Volume:
        case VolumeDivided10Volume:
        case VolumeDivided20Volume:
            range = new int[] { 1, 25, 50 };
            break;
        // Both holding ratios share {0, 35, 70}. Their change-rate variants sit in the symmetric
        // group above instead.
        case CompanyHoldingRatio:
        case InsiderHoldingRatio:
            range = new int[] { 0, 35, 70 };
            break;
        case SH:
            range = new int[] { 0, 25, 50 };
            break;
        // The top value for `RPS` is 99, not 100 like the symmetric groups' span would suggest, so
        // its range ends one short of a round bound.
        case RPS:
            range = new int[] { 0, 50, 99 };
            break;
        // This branch catches the two 52-week constants and the eight ranked constants. Those ten
        // are exactly the ones for which `isHistorical` also returns false.
        default:
            range = null;
            break;
        }
        return range;
    }
    
    /**
     * 數值精確度
     */
    public int getPrecision() {
        // Returns an integer precision for each criterion. Each of the 55 constants appears in
        // exactly one case, so the -1 default is currently never returned.
        final int precision;
        switch (this) {
        // Value 2 covers `EPS_Q`, the PE growth ratio and the three volume-ratio constants.
        case EPS_Q:
        case PEGrowthRate:
        case VolumeDivided1Volume:
        case VolumeDivided10Volume:
        case VolumeDivided20Volume:
            precision = 2;
            break;
        // Value 0 also applies to the 52-week and ranked constants, even though they have no
        // range.
        case EPS_Y:
        case PE:
        case CashFlowPerShare:
        case NetAssetsPerShare:
        case PriceBookRatio:
        case Price:
        case HighPrice_52Wk:
        case LowPrice_52Wk:
        case Top500Volatility:
        case LessVolatility:
        case Top500MarketCap:
        case LessMarketCap:
        case Top500Volume:
        case LessVolume:
        case Top500TurnoverRate:
        case LessTurnoverRate:
            precision = 0;
            break;
        // Value 1 covers all percentage-style growth, margin, dividend, holding, share-capital and
        // RPS constants, including `ROE`.
        case EPSGrowthRate_Q:
        case EPSGrowthRate_Y:
        case EPSGrowthRate_QDividedY:
        case EPSGrowthRate_Y_Min5Years:
        case EPSGrowthRate_Y_Max5Years:
        case RevenueGrowthRate_Q:
        case RevenueGrowthRate_Y:
        case RevenueGrowthRate_QDividedY:
        case RevenueGrowthRate_Y_Min5Years:
        case RevenueGrowthRate_Y_Max5Years:
        case GrossMargin_Q:
        case GrossMarginGrowthRate_Q:
        case NetProfitMargin_Q:
        case NetProfitMarginGrowthRate_Q:
        case OperatingProfitMargin_Q:
        case OperatingProfitMarginGrowthRate_Q:
        case ROE:
        case DividendRate_Q:
        case DividendRate_Y:
        case DividendGrowthRate_Q:
        case DividendGrowthRate_Y:
        case DividendGrowthRate_QDividedY:
        case DividendGrowthRate_Y_Max5Years:
        case CompanyHoldingRatio:
        case CompanyHoldingRatio_GrowthRate_Q:
        case CompanyHoldingRatio_GrowthRate_Y:
        case InsiderHoldingRatio:
        case InsiderHoldingRatio_GrowthRate_Q:
        case InsiderHoldingRatio_GrowthRate_Y:
        case SH:
        case SH_GrowthRate_M:
        case RPS:
        case RPS_GrowthRate_Q:
            precision = 1;
            break;
        // Plain `Volume` alone gets 3, while its ratio variants above get 2.
        case Volume:
            precision = 3;
            break;
        default:
            precision = -1;
            break;
        }
        return precision;
    }
    
    /**
     * 單位種類
     * @return 0, 1 或 2
     */
    public int getUnitKind() {
        // The first list is exactly ordinals 0 through 29, `EPS_Q` to
        // `DividendGrowthRate_Y_Max5Years`. The second list is exactly ordinals 30 through 54,
        // `Price` to `RPS_GrowthRate_Q`. The result therefore currently equals `getCategory`, and
        // 2 is returned only for a constant missing from both lists.
        final int unitKind;
        switch (this) {
        case EPS_Q:
        case EPS_Y:
        case PE:
        case PEGrowthRate:
        case EPSGrowthRate_Q:
        case EPSGrowthRate_Y:
        case EPSGrowthRate_QDividedY:
        case EPSGrowthRate_Y_Min5Years:
        case EPSGrowthRate_Y_Max5Years:
        case RevenueGrowthRate_Q:
        case RevenueGrowthRate_Y:
        case RevenueGrowthRate_QDividedY:
        case RevenueGrowthRate_Y_Min5Years:
        case RevenueGrowthRate_Y_Max5Years:
        case GrossMargin_Q:
        case GrossMarginGrowthRate_Q:
        case NetProfitMargin_Q:
        case NetProfitMarginGrowthRate_Q:
        case OperatingProfitMargin_Q:
        case OperatingProfitMarginGrowthRate_Q:
        case CashFlowPerShare:
        case NetAssetsPerShare:
        case PriceBookRatio:
        case ROE:
        case DividendRate_Q:
        case DividendRate_Y:
        case DividendGrowthRate_Q:
        case DividendGrowthRate_Y:
        case DividendGrowthRate_QDividedY:
        case DividendGrowthRate_Y_Max5Years:
            unitKind = 0;
            break;
        case Price:
        case HighPrice_52Wk:
        case LowPrice_52Wk:
        case Top500Volatility:
        case LessVolatility:
        case Top500MarketCap:
        case LessMarketCap:
        case Top500Volume:
        case LessVolume:
        case Top500TurnoverRate:
        case LessTurnoverRate:
        case Volume:
        case VolumeDivided1Volume:
        case VolumeDivided10Volume:
        case VolumeDivided20Volume:
        case CompanyHoldingRatio:
        case CompanyHoldingRatio_GrowthRate_Q:
        case CompanyHoldingRatio_GrowthRate_Y:
        case InsiderHoldingRatio:
        case InsiderHoldingRatio_GrowthRate_Q:
        case InsiderHoldingRatio_GrowthRate_Y:
        case SH:
        case SH_GrowthRate_M:
        case RPS:
        case RPS_GrowthRate_Q:
            unitKind = 1;
            break;
        default:
            unitKind = 2;
            break;
        }
        return unitKind;
    }
    
    public boolean isHistorical() {
        // Starts false and becomes true for the 45 listed constants. The ten unlisted ones are the
        // 52-week and ranked constants, so the result currently matches `hasRange`.
        boolean isHistorical = false;
        switch (this) {
        case EPS_Q:
        case EPS_Y:
        case PE:
        case PEGrowthRate:
        case EPSGrowthRate_Q:
        case EPSGrowthRate_Y:
        case EPSGrowthRate_QDividedY:
        case EPSGrowthRate_Y_Min5Years:
        case EPSGrowthRate_Y_Max5Years:
        case RevenueGrowthRate_Q:
        case RevenueGrowthRate_Y:
        case RevenueGrowthRate_QDividedY:
        case RevenueGrowthRate_Y_Min5Years:
        case RevenueGrowthRate_Y_Max5Years:
        case GrossMargin_Q:
        case GrossMarginGrowthRate_Q:
        case NetProfitMargin_Q:
        case NetProfitMarginGrowthRate_Q:
        case OperatingProfitMargin_Q:
        case OperatingProfitMarginGrowthRate_Q:
        case CashFlowPerShare:
        case NetAssetsPerShare:
        case PriceBookRatio:
        case ROE:
        case DividendRate_Q:
        case DividendRate_Y:
        case DividendGrowthRate_Q:
        case DividendGrowthRate_Y:
        case DividendGrowthRate_QDividedY:
        case DividendGrowthRate_Y_Max5Years:
        case Price:
        case Volume:
        case VolumeDivided1Volume:
        case VolumeDivided10Volume:
        case VolumeDivided20Volume:
        case CompanyHoldingRatio:
        case CompanyHoldingRatio_GrowthRate_Q:
        case CompanyHoldingRatio_GrowthRate_Y:
        case InsiderHoldingRatio:
        case InsiderHoldingRatio_GrowthRate_Q:
        case InsiderHoldingRatio_GrowthRate_Y:
        case SH:
        case SH_GrowthRate_M:
        case RPS:
        case RPS_GrowthRate_Q:
            isHistorical = true;
            break;
        }
        return isHistorical;
    }
    
    public boolean is52WeekHighLow() {
        // Only the two 52-week constants set the flag, giving the same result as `isMarked`. The
        // long list of other cases only breaks, so removing it would not change any result.
        boolean is52WkHL = false;
        switch (this) {
        case HighPrice_52Wk:
        case LowPrice_52Wk:
            is52WkHL = true;
            break;
        // Each remaining constant is named here with no effect, which keeps every constant visible
        // in this switch.
        case EPS_Q:
        case EPS_Y:
        case PE:
        case PEGrowthRate:
        case EPSGrowthRate_Q:
        case EPSGrowthRate_Y:
        case EPSGrowthRate_QDividedY:
        case EPSGrowthRate_Y_Min5Years:
        case EPSGrowthRate_Y_Max5Years:
        case RevenueGrowthRate_Q:
        case RevenueGrowthRate_Y:
        case RevenueGrowthRate_QDividedY:
        case RevenueGrowthRate_Y_Min5Years:
        case RevenueGrowthRate_Y_Max5Years:
        case GrossMargin_Q:
        case GrossMarginGrowthRate_Q:
        case NetProfitMargin_Q:
        case NetProfitMarginGrowthRate_Q:
        case OperatingProfitMargin_Q:
        case OperatingProfitMarginGrowthRate_Q:
        case CashFlowPerShare:
        case NetAssetsPerShare:
        case PriceBookRatio:
        case ROE:
        case DividendRate_Q:
        case DividendRate_Y:
        case DividendGrowthRate_Q:
        case DividendGrowthRate_Y:
        case DividendGrowthRate_QDividedY:
        case DividendGrowthRate_Y_Max5Years:
        case Price:
        case Top500Volatility:
        case LessVolatility:
        case Top500MarketCap:
        case LessMarketCap:
        case Top500Volume:
        case LessVolume:
        case Top500TurnoverRate:
        case LessTurnoverRate:
        case Volume:
        case VolumeDivided1Volume:
        case VolumeDivided10Volume:
        case VolumeDivided20Volume:
        case CompanyHoldingRatio:
        case CompanyHoldingRatio_GrowthRate_Q:
        case CompanyHoldingRatio_GrowthRate_Y:
        case InsiderHoldingRatio:
        case InsiderHoldingRatio_GrowthRate_Q:
        case InsiderHoldingRatio_GrowthRate_Y:
        case SH:
        case SH_GrowthRate_M:
        case RPS:
        case RPS_GrowthRate_Q:
            break;
            
        }
        return is52WkHL;
    }
    
    public boolean isLessRanked() {
        // True only for the four `Less` ranked constants. Their `Top500` counterparts produce the
        // same formula code, so this flag is what tells the two apart.
        boolean isLessRanked = false;
        switch (this) {
        case LessVolatility:
        case LessMarketCap:
        case LessVolume:
        case LessTurnoverRate:
            isLessRanked = true;
            break;
        // Every non-`Less` constant is named here only to break out with the initial false.
        case EPS_Q:
        case EPS_Y:
        case PE:
        case PEGrowthRate:
        case EPSGrowthRate_Q:
        case EPSGrowthRate_Y:
        case EPSGrowthRate_QDividedY:
        case EPSGrowthRate_Y_Min5Years:
        case EPSGrowthRate_Y_Max5Years:
        case RevenueGrowthRate_Q:
        case RevenueGrowthRate_Y:
        case RevenueGrowthRate_QDividedY:
        case RevenueGrowthRate_Y_Min5Years:
        case RevenueGrowthRate_Y_Max5Years:
        case GrossMargin_Q:
        case GrossMarginGrowthRate_Q:
        case NetProfitMargin_Q:
        case NetProfitMarginGrowthRate_Q:
        case OperatingProfitMargin_Q:
        case OperatingProfitMarginGrowthRate_Q:
        case CashFlowPerShare:
        case NetAssetsPerShare:
        case PriceBookRatio:
        case ROE:
        case DividendRate_Q:
        case DividendRate_Y:
        case DividendGrowthRate_Q:
        case DividendGrowthRate_Y:
        case DividendGrowthRate_QDividedY:
        case DividendGrowthRate_Y_Max5Years:
        case Price:
        case HighPrice_52Wk:
        case LowPrice_52Wk:
        case Top500Volatility:
        case Top500MarketCap:
        case Top500Volume:
        case Top500TurnoverRate:
        case Volume:
        case VolumeDivided1Volume:
        case VolumeDivided10Volume:
        case VolumeDivided20Volume:
        case CompanyHoldingRatio:
        case CompanyHoldingRatio_GrowthRate_Q:
        case CompanyHoldingRatio_GrowthRate_Y:
        case InsiderHoldingRatio:
        case InsiderHoldingRatio_GrowthRate_Q:
        case InsiderHoldingRatio_GrowthRate_Y:
        case SH:
        case SH_GrowthRate_M:
        case RPS:
        case RPS_GrowthRate_Q:
            break;
        }
        return isLessRanked;
    }
    
    public boolean isPercentScale() {
        // Starts true. The first case list breaks and keeps true, and the second list sets false.
        // Together the two lists name all 55 constants.
        boolean isPercentScale = true;
        switch (this) {
        case EPS_Q:
        case EPS_Y:
        case PE:
        case EPSGrowthRate_Q:
        case EPSGrowthRate_Y:
        case EPSGrowthRate_QDividedY:
        case EPSGrowthRate_Y_Min5Years:
        case EPSGrowthRate_Y_Max5Years:
        case GrossMargin_Q:
        case GrossMarginGrowthRate_Q:
        case NetProfitMargin_Q:
        case NetProfitMarginGrowthRate_Q:
        case OperatingProfitMargin_Q:
        case OperatingProfitMarginGrowthRate_Q:
        case PEGrowthRate:
        case DividendRate_Q:
        case DividendRate_Y:
        case DividendGrowthRate_Q:
        case DividendGrowthRate_Y:
        case DividendGrowthRate_QDividedY:
        case DividendGrowthRate_Y_Max5Years:
        case Price:
        case HighPrice_52Wk:
        case LowPrice_52Wk:
        case Top500Volatility:
        case LessVolatility:
        case Top500MarketCap:
        case LessMarketCap:
        case CompanyHoldingRatio:
        case CompanyHoldingRatio_GrowthRate_Q:
        case CompanyHoldingRatio_GrowthRate_Y:
        case InsiderHoldingRatio:
        case InsiderHoldingRatio_GrowthRate_Q:
        case InsiderHoldingRatio_GrowthRate_Y:
        case SH:
        case SH_GrowthRate_M:
            break;
        // False covers revenue growth, per-share cash flow and net assets, price-to-book, ROE, the
        // volume and turnover ranks, plain volume, the volume ratios and both RPS constants.
        case RevenueGrowthRate_Q:
        case RevenueGrowthRate_Y:
        case RevenueGrowthRate_QDividedY:
        case RevenueGrowthRate_Y_Min5Years:
        case RevenueGrowthRate_Y_Max5Years:
        case CashFlowPerShare:
        case NetAssetsPerShare:
        case PriceBookRatio:
        case ROE:
        case Top500Volume:
        case LessVolume:
        case Top500TurnoverRate:
        case LessTurnoverRate:
        case Volume:
        case VolumeDivided1Volume:
        case VolumeDivided10Volume:
        case VolumeDivided20Volume:
        case RPS:
        case RPS_GrowthRate_Q:
            isPercentScale = false;
            break;
        }
        return isPercentScale;
    }
    
    public boolean isPercentScaleBasic() {
        // Same lists as `isPercentScale` except that `RPS` and `RPS_GrowthRate_Q` sit in the
        // breaking list here, so they return true instead of false.
        boolean isPercentScale = true;
        switch (this) {
        case EPS_Q:
        case EPS_Y:
        case PE:
        case EPSGrowthRate_Q:
        case EPSGrowthRate_Y:
        case EPSGrowthRate_QDividedY:
        case EPSGrowthRate_Y_Min5Years:
        case EPSGrowthRate_Y_Max5Years:
        case GrossMargin_Q:
        case GrossMarginGrowthRate_Q:
        case NetProfitMargin_Q:
        case NetProfitMarginGrowthRate_Q:
        case OperatingProfitMargin_Q:
        case OperatingProfitMarginGrowthRate_Q:
        case PEGrowthRate:
        case DividendRate_Q:
        case DividendRate_Y:
        case DividendGrowthRate_Q:
        case DividendGrowthRate_Y:
        case DividendGrowthRate_QDividedY:
        case DividendGrowthRate_Y_Max5Years:
        case Price:
        case HighPrice_52Wk:
        case LowPrice_52Wk:
        case Top500Volatility:
        case LessVolatility:
        case Top500MarketCap:
        case LessMarketCap:
        case CompanyHoldingRatio:
        case CompanyHoldingRatio_GrowthRate_Q:
        case CompanyHoldingRatio_GrowthRate_Y:
        case InsiderHoldingRatio:
        case InsiderHoldingRatio_GrowthRate_Q:
        case InsiderHoldingRatio_GrowthRate_Y:
        case SH:
        case SH_GrowthRate_M:
        // These two are the only constants whose result differs from `isPercentScale`.
        case RPS:
        case RPS_GrowthRate_Q:
            break;
        case RevenueGrowthRate_Q:
        case RevenueGrowthRate_Y:
        case RevenueGrowthRate_QDividedY:
        case RevenueGrowthRate_Y_Min5Years:
        case RevenueGrowthRate_Y_Max5Years:
        case CashFlowPerShare:
        case NetAssetsPerShare:
        case PriceBookRatio:
        case ROE:
        case Top500Volume:
        case LessVolume:
        case Top500TurnoverRate:
        case LessTurnoverRate:
        case Volume:
        case VolumeDivided1Volume:
        case VolumeDivided10Volume:
        case VolumeDivided20Volume:
            isPercentScale = false;
            break;
        }
        return isPercentScale;
    }
    
    public String getLabel(Context context) {
        final String label;
        // The array is fetched from resources on every call. Each case uses an index equal to its
        // constant's current ordinal, 0 through 54, so the array needs at least 55 entries or an
        // `ArrayIndexOutOfBoundsException` is thrown.
        String[] labels = context.getResources().getStringArray(
                ResourceIds.TrendSearchCriteriaV3);
        switch (this) {
            case EPS_Q:
                // Indices are literal and are not derived from `ordinal()`. Reordering the
                // constants keeps each label tied to its name, but adding entries to the array
                // means updating these numbers.
                label = labels[0];
                break;
            case EPS_Y:
                label = labels[1];
                break;
            case PE:
                label = labels[2];
                break;
            case PEGrowthRate:
                label =  labels[3];
                break;
            case EPSGrowthRate_Q:
                label =  labels[4];
                break;
            case EPSGrowthRate_Y:
                label =  labels[5];
                break;
            case EPSGrowthRate_QDividedY:
                label =  labels[6];
                break;
            case EPSGrowthRate_Y_Min5Years:
                label =  labels[7];
                break;
            case EPSGrowthRate_Y_Max5Years:
                label =  labels[8];
                break;
            case RevenueGrowthRate_Q:
                label =  labels[9];
                break;
            case RevenueGrowthRate_Y:
                label =  labels[10];
                break;
            case RevenueGrowthRate_QDividedY:
                label =  labels[11];
                break;
            case RevenueGrowthRate_Y_Min5Years:
                label =  labels[12];
                break;
            case RevenueGrowthRate_Y_Max5Years:
                label =  labels[13];
                break;
            case GrossMargin_Q:
                label = labels[14];
                break;
            case GrossMarginGrowthRate_Q:
                label = labels[15];
                break;
            case NetProfitMargin_Q:
                label =  labels[16];
                break;
            case NetProfitMarginGrowthRate_Q:
                label =  labels[17];
                break;
            case OperatingProfitMargin_Q:
                label =  labels[18];
                break;
            case OperatingProfitMarginGrowthRate_Q:
                label = labels[19];
                break;
            case CashFlowPerShare:
                label =  labels[20];
                break;
            case NetAssetsPerShare:
                label =  labels[21];
                break;
            case PriceBookRatio:
                label =  labels[22];
                break;
            case ROE:
                label =  labels[23];
                break;
            case DividendRate_Q:
                label =  labels[24];
                break;
            case DividendRate_Y:
                label =  labels[25];
                break;
            case DividendGrowthRate_Q:
                label =  labels[26];
                break;
            case DividendGrowthRate_Y:
                label =  labels[27];
                break;
            case DividendGrowthRate_QDividedY:
                label =  labels[28];
                break;
            case DividendGrowthRate_Y_Max5Years:
                label =  labels[29];
                break;
            // Index 30 begins the constants that `getCategory` places in category 1.
            case Price:
                label =  labels[30];
                break;
            case HighPrice_52Wk:
                label =  labels[31];
                break;
            case LowPrice_52Wk:
                label =  labels[32];
                break;
            case Top500Volatility:
                label =  labels[33];
                break;
            case LessVolatility:
                label =  labels[34];
                break;
            case Top500MarketCap:
                label =  labels[35];
                break;
            case LessMarketCap:
                label =  labels[36];
                break;
            case Top500Volume:
                label =  labels[37];
                break;
            case LessVolume:
                label =  labels[38];
                break;
            case Top500TurnoverRate:
                label =  labels[39];
                break;
            case LessTurnoverRate:
                label =  labels[40];
                break;
            case Volume:
                label =  labels[41];
                break;
            case VolumeDivided1Volume:
                label =  labels[42];
                break;
            case VolumeDivided10Volume:
                label =  labels[43];
                break;
            case VolumeDivided20Volume:
                label =  labels[44];
                break;
            case CompanyHoldingRatio:
                label =  labels[45];
                break;
            case CompanyHoldingRatio_GrowthRate_Q:
                label =  labels[46];
                break;
            case CompanyHoldingRatio_GrowthRate_Y:
                label =  labels[47];
                break;
            case InsiderHoldingRatio:
                label =  labels[48];
                break;
            case InsiderHoldingRatio_GrowthRate_Q:
                label =  labels[49];
                break;
            case InsiderHoldingRatio_GrowthRate_Y:
                label =  labels[50];
                break;
            case SH:
                label =  labels[51];
                break;
            case SH_GrowthRate_M:
                label =  labels[52];
                break;
            case RPS:
                label =  labels[53];
                break;
            case RPS_GrowthRate_Q:
                label =  labels[54];
                break;
            // Java does not treat a switch over an enum as exhaustive, so this branch is needed
            // for the final `label` to be definitely assigned. With every constant listed it is
            // currently not reached.
            default:
                label = "";
        }
        return label;
    }
    public String getFormulaCode(int mode) {
        // The empty string is returned only for a constant without a case below. Every current
        // constant has one.
        String columnRead ="" ;
        final String columnFreq ;
        // 0 = 日, 1 = 週, 其他 = 月
        if(mode == 0)
        { columnFreq="D"; }
        else if(mode == 1)
        { columnFreq="W"; }
        else
        { columnFreq="M"; } 
        // Only price-to-book, price, the eight ranked constants and the four volume constants use
        // `columnFreq`; all others carry fixed prefixes that ignore `mode`. For example, `Price`
        // gives "D0LAST" for mode 0 and "M0LAST" for mode 5.
        switch (this) {
        case EPS_Q:
            columnRead = "Q0EPS";
            break;
        case EPS_Y:
            columnRead = "Y0EPS_TTM";
            break;
        case PE:
            columnRead = "D0PE";
            break;
        case PEGrowthRate:
            // Ratio criteria join two column codes with a slash. Here a daily-prefixed code is
            // divided by a yearly-prefixed one.
            columnRead = "D0PE/Y0EPS_YOY";
            break;
        case EPSGrowthRate_Q:
            columnRead = "Q0EPS_YOY";
            break;
        case EPSGrowthRate_Y:
            columnRead = "Y0EPS_YOY";
            break;
        case EPSGrowthRate_QDividedY:
            columnRead = "Q0EPS_YOY/Y0EPS_YOY";
            break;
        case EPSGrowthRate_Y_Min5Years:
            // The five-year minimum and maximum criteria wrap a yearly code in `MIN5(...)` or
            // `MAX5(...)`.
            columnRead = "MIN5(Y0EPS_YOY)";
            break;
        case EPSGrowthRate_Y_Max5Years:
            columnRead = "MAX5(Y0EPS_YOY)";
            break;
        case RevenueGrowthRate_Q:
            columnRead = "Q0RVN_YOY";
            break;
        case RevenueGrowthRate_Y:
            columnRead = "Y0RVN_YOY";
            break;
        case RevenueGrowthRate_QDividedY:
            columnRead = "Q0RVN_YOY/Y0RVN_YOY";
            break;
        case RevenueGrowthRate_Y_Min5Years:
            columnRead = "MIN5(Y0RVN_YOY)";
            break;
        case RevenueGrowthRate_Y_Max5Years:
            columnRead = "MAX5(Y0RVN_YOY)";
           
            break;
        case GrossMargin_Q:
            columnRead = "Q0GRS_MRG";
            break;
        case GrossMarginGrowthRate_Q:
            columnRead = "Q0GRS_MRG_YOY";
            break;
        case NetProfitMargin_Q:
            columnRead = "Q0NET_PRF";
            break;
        case NetProfitMarginGrowthRate_Q:
            columnRead = "Q0NET_PRF_YOY";
            break;
        case OperatingProfitMargin_Q:
            // `OperatingProfitMargin_Q` maps to a yearly-prefixed code, as does its growth-rate
            // constant below, unlike the other margin constants that use quarterly prefixes.
            columnRead = "Y0OP_MRG_TTM";
            break;
        case OperatingProfitMarginGrowthRate_Q:
            columnRead = "Y0OP_MRG_YOY";
            break;
        case CashFlowPerShare:
            columnRead = "Q0CASH_PER_SHARE";
            break;
        case NetAssetsPerShare:
            columnRead = "Q0BOOKVAL";
            break;
        case PriceBookRatio:
            // Mixes the mode-dependent prefix with a fixed quarterly one. With mode 2 this becomes
            // "M0LAST/Q0BOOKVAL".
            columnRead = columnFreq+"0LAST/Q0BOOKVAL";
            break;
        case ROE:
            columnRead = "Q0ROE";
            break;
        case DividendRate_Q:
            columnRead = "Q0DIV_YIELD";
            break;
        case DividendRate_Y:
            columnRead = "Y0DIV_YIELD";
            break;
        case DividendGrowthRate_Q:
            columnRead = "Q0DIV_YOY";
            break;
        case DividendGrowthRate_Y:
            columnRead = "Y0DIV_YOY";
            break;
        case DividendGrowthRate_QDividedY:
            columnRead = "Q0DIV_YOY/Y0DIV_YOY";
            break;
        case DividendGrowthRate_Y_Max5Years:
            columnRead = "MAX5(Y0DIV_YOY)";
            break;
        case Price:
            columnRead = columnFreq+"0LAST";
            break;
        // Both 52-week constants keep a fixed weekly prefix whatever `mode` is passed.
        case HighPrice_52Wk:
            columnRead =  "W0NEW_HI52";
            break;
        case LowPrice_52Wk:
            columnRead = "W0NEW_LO52";
            break;
        // Each `Top500` constant and its `Less` counterpart produce the identical code, so only
        // `isLessRanked` distinguishes them.
        case Top500Volatility:
            columnRead = columnFreq+"0TP_VOLA";
            break;
        case LessVolatility:
            columnRead = columnFreq+"0TP_VOLA";
            break;
        case Top500MarketCap:
            columnRead = columnFreq+"0TP_MCAP";
            break;
        case LessMarketCap:
            columnRead = columnFreq+"0TP_MCAP";
            break;
        case Top500Volume:
            columnRead = columnFreq+"0TP_VOL";
            break;
        case LessVolume:
            columnRead = columnFreq+"0TP_VOL";
            break;
        case Top500TurnoverRate:
            columnRead = columnFreq+"0TP_TOR";
            break;
        case LessTurnoverRate:
            columnRead = columnFreq+"0TP_TOR";
            break;
        case Volume:
            columnRead = columnFreq+"0VOLUME";
            break;
        case VolumeDivided1Volume:
            // Both operands take the same prefix. Mode 1 yields "W0VOLUME/W1VOLUME", and mode 0
            // yields "D0VOLUME/D1VOLUME".
            columnRead =  columnFreq+"0VOLUME/"+columnFreq+"1VOLUME";
            break;
        case VolumeDivided10Volume:
            // The divisor is the 10-period volume code with the same prefix. Mode 1 gives
            // "W0VOLUME/W0VOL_MA10".
            columnRead =   columnFreq+"0VOLUME/"+columnFreq+"0VOL_MA10";
            break;
        case VolumeDivided20Volume:
            columnRead = columnFreq+"0VOLUME/"+columnFreq+"0VOL_MA20";
            break;
        case CompanyHoldingRatio:
            columnRead = "Q0INS";
            break;
        case CompanyHoldingRatio_GrowthRate_Q:
            columnRead = "Q0INS_QOQ";
            break;
        case CompanyHoldingRatio_GrowthRate_Y:
            columnRead = "Y0INS_YOY";
            break;
        case InsiderHoldingRatio:
            columnRead =  "Q0IND";
            break;
        case InsiderHoldingRatio_GrowthRate_Q:
            columnRead = "Q0IND_QOQ";
            break;
        case InsiderHoldingRatio_GrowthRate_Y:
            columnRead = "Y0IND_YOY";
            break;
        case SH:
            columnRead = "Q0SH";
            break;
        case SH_GrowthRate_M:
            columnRead = "Q0SH_MOM";
            break;
        case RPS:
            columnRead = "Q0RPS";
            break;
        case RPS_GrowthRate_Q:
            columnRead = "Q0RPS_QOQ";
            break;
        }
        return columnRead;
    }

    /** Whether the criterion is picked on a seek bar between getRange() bounds. */
    public boolean hasRange() {
        // False for exactly ten constants, the two 52-week ones and the eight ranked ones, so this
        // currently returns the same as `isHistorical`.
        return getRange() != null;
    }

    /** 0 for the basic tab (EPS .. dividends), 1 for the volume tab (price, ranks, volume, holdings). */
    public int getCategory() {
        // Ordinal 29 is `DividendGrowthRate_Y_Max5Years`, giving 0, and ordinal 30 is `Price`,
        // giving 1. The share-capital and RPS constants, ordinals 51 to 54, also land in 1. Adding
        // a constant before `Price` would move `DividendGrowthRate_Y_Max5Years` into category 1.
        return ordinal() > 29 ? 1 : 0;
    }

    /** The 52-week high and low criteria are marked. */
    public boolean isMarked() {
        // Gives the same result as `is52WeekHighLow`, which reaches it through a full switch.
        return this == HighPrice_52Wk || this == LowPrice_52Wk;
    }

}
