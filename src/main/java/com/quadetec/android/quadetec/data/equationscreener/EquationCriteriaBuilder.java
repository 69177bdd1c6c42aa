/*
 * Builds text conditions for a formula-based stock screen, and opens the dialog that picks screen
 * filters. buildCriteria walks a user-drawn candle array and asks the upper-shadow, body,
 * close/open, lower-shadow and percent-change builders for one clause per enabled column. Those
 * builders pass numbers through scaleByFactor, formatThreshold and computeRange. buildCriteria
 * joins the clauses with " and " and can append one breakout template. Saved filter strings, whose
 * segments are joined by "&", become clauses through parseTrendConditions, or through
 * parseAllConditions with parseSingleCondition and formatValue. Static fields hold the last opened
 * dialog and a single callback shared by every caller.
 */
package com.quadetec.android.quadetec.data.equationscreener;

import com.quadetec.android.q98.StringResources;
import android.content.Context;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.format.PreferenceStore;
import com.quadetec.android.quadetec.data.trend.TrendCriteriaBuilder;
import com.quadetec.android.quadetec.ui.Candlestick.TrendSearchCriterion;
import com.quadetec.android.quadetec.ui.util.DialogExpandableList;
import com.quadetec.android.resources.ResourceIds;
import com.quadetec.android.resources.StringIds;

import java.text.DecimalFormat;

/**
 * 公式選股條件生成器
 * 负责公式选股条件的构建、解析和UI交互
 */
public class EquationCriteriaBuilder {

    /**
     * Period letters that start every generated token. The period index passed to the builders (0,
     * 1 or 2) selects D, W or M, so period index 1 with candle 2 gives tokens such as W2LAST and
     * W2OPEN.
     */
    public static final String[] periods = {"D", "W", "M"};
    public static final float[] percentThresholds = {2.0F, 5.0F, 10.0F};
    public static final float[] limitSteps = {10, 25, 50};

    /**
     * Breakout templates indexed [mode][period]. Rows 0 and 1 hold paired MAX/MIN tests and row 2
     * holds a ratio test; columns follow the periods array (D, W, M). buildCriteria replaces every
     * &COUNT with the day count, so mode 0 with 10 days on the daily column yields MAX10(D0HIGH).
     * Only row 2 also carries &VALUE for the ratio.
     */
    public static final String[][] breakoutTemplates = {
            {
                    "MAX5(D0HIGH) >= MAX&COUNT(D0HIGH) and MIN5(D0PRC_MA20) >= MAX&COUNT(D5PRC_MA20)",
                    "MAX5(W0HIGH) >= MAX&COUNT(W0HIGH) and MIN5(W0PRC_MA13) >= MAX&COUNT(W5PRC_MA13)",
                    "MAX3(M0HIGH) >= MAX&COUNT(M0HIGH) and MIN3(M0PRC_MA12) >= MAX&COUNT(M3PRC_MA12)"
            },
            {
                    "MIN5(D0LOW) <= MIN&COUNT(D0LOW) and MAX5(D0PRC_MA20) <= MIN&COUNT(D5PRC_MA20)",
                    "MIN5(W0LOW) <= MIN&COUNT(W0LOW) and MAX5(W0PRC_MA13) <= MIN&COUNT(W5PRC_MA13)",
                    "MIN3(M0LOW) <= MIN&COUNT(M0LOW) and MAX3(M0PRC_MA12) <= MIN&COUNT(M3PRC_MA12)"
            },
            {
                    "MAX&COUNT(D1PRC_MA5) / MIN&COUNT(D1PRC_MA5) < &VALUE",
                    "MAX&COUNT(W1PRC_MA5) / MIN&COUNT(W1PRC_MA5) < &VALUE",
                    "MAX&COUNT(M1PRC_MA6) / MIN&COUNT(M1PRC_MA6) < &VALUE"
            },
    };


    /**
     * Same text as breakoutTemplates, except that each string in rows 1 and 2 ends with a space.
     * buildCriteria reads this table whenever Quadetec reports neither the US nor the China
     * market, so a change to one table must be repeated in the other to keep both markets alike.
     */
    public static final String[][] breakoutTemplatesSpaced = {
            {
                    "MAX5(D0HIGH) >= MAX&COUNT(D0HIGH) and MIN5(D0PRC_MA20) >= MAX&COUNT(D5PRC_MA20)",
                    "MAX5(W0HIGH) >= MAX&COUNT(W0HIGH) and MIN5(W0PRC_MA13) >= MAX&COUNT(W5PRC_MA13)",
                    "MAX3(M0HIGH) >= MAX&COUNT(M0HIGH) and MIN3(M0PRC_MA12) >= MAX&COUNT(M3PRC_MA12)"
            },
            {
                    "MIN5(D0LOW) <= MIN&COUNT(D0LOW) and MAX5(D0PRC_MA20) <= MIN&COUNT(D5PRC_MA20) ",
                    "MIN5(W0LOW) <= MIN&COUNT(W0LOW) and MAX5(W0PRC_MA13) <= MIN&COUNT(W5PRC_MA13) ",
                    "MIN3(M0LOW) <= MIN&COUNT(M0LOW) and MAX3(M0PRC_MA12) <= MIN&COUNT(M3PRC_MA12) "
            },
            {
                    "MAX&COUNT(D1PRC_MA5) / MIN&COUNT(D1PRC_MA5) < &VALUE ",
                    "MAX&COUNT(W1PRC_MA5) / MIN&COUNT(W1PRC_MA5) < &VALUE ",
                    "MAX&COUNT(M1PRC_MA6) / MIN&COUNT(M1PRC_MA6) < &VALUE "
            },
    };

    // 形態條件模板，每組依週期 (D/W/M) 排列
    public static final String[][] patternTemplates = new String[24][];

    // 同一組形態的另一套門檻
    public static final String[][] strictPatternTemplates = new String[24][];

    static {
        // Row 0 compares the current candle's close minus open with the previous close times a
        // factor that grows with the period: 0.035 daily, 0.07 weekly, 0.1 monthly. The same row
        // in strictPatternTemplates raises these factors to 0.07, 0.10 and 0.15.
        patternTemplates[0] = new String[]{
                "(D0LAST - D0OPEN )> D1LAST * 0.035",
                "(W0LAST - W0OPEN )> W1LAST * 0.07",
                "(M0LAST - M0OPEN )> M1LAST * 0.1"
        };

        // The daily column uses 1.005 and 0.02, the weekly 1.01 and 0.035, the monthly 1.015 and
        // 0.07. The same two-part test repeats for offsets 0 and 1, each measured against the next
        // older close (D1LAST, then D2LAST).
        patternTemplates[1] = new String[]{
                "( D0HIGH / D0LAST ) < 1.005 and D0LAST >= D0OPEN and ( D0OPEN - D0LOW  )  > D1LAST * 0.02 and ( D1HIGH / D1LAST  )  < 1.005 and D1LAST > D1OPEN and ( D1OPEN - D1LOW  )  > D2LAST * 0.02 " ,
                "( W0HIGH / W0LAST ) < 1.01 and W0LAST >= W0OPEN and ( W0OPEN - W0LOW  )  > W1LAST * 0.035 and ( W1HIGH / W1LAST  )  < 1.01 and W1LAST > W1OPEN and (W1OPEN - W1LOW  )  > W2LAST * 0.035" ,
                "( M0HIGH / M0LAST ) < 1.015 and M0LAST >= M0OPEN and ( M0OPEN - M0LOW  )  > M1LAST * 0.07 and ( M1HIGH / M1LAST  )  < 1.015 and M1LAST > M1OPEN and (M1OPEN - M1LOW  )  > M2LAST * 0.07"
        };

        // Token suffixes change per column (NEW_LO20, NEW_LO13, NEW_LO6), so window counts are not
        // shared across periods. The if/then/else/end expression computes the absolute body size
        // of candle 1 inside the formula language before dividing by its close.
        patternTemplates[2] = new String[]{
                "D1NEW_LO20 and (D0LAST - D0OPEN  )  > D1LAST * 0.02 and D0LAST >= D2OPEN and D0LOW >= D1HIGH and(if( D1LAST >= D1OPEN )then( D1LAST - D1OPEN )else( D1OPEN - D1LAST )end  / D1LAST)< 0.005 and D1HIGH <= D2LOW and (D2OPEN - D2LAST  )  > D3LAST * 0.02" ,
                "W1NEW_LO13 and (W0LAST - W0OPEN  )  > W1LAST * 0.035 and W0LAST >= W2OPEN and W0LOW >= W1HIGH and (if( W1LAST >= W1OPEN )then( W1LAST - W1OPEN )else( W1OPEN - W1LAST )end  / W1LAST)< 0.01 and W1HIGH <= W2LOW and (W2OPEN - W2LAST  )  > W3LAST * 0.035",
                "M1NEW_LO6 and (M0LAST - M0OPEN  )  > M1LAST * 0.07 and M0LAST >= M2OPEN and M0LOW >= M1HIGH and (if( M1LAST >= M1OPEN )then( M1LAST - M1OPEN )else( M1OPEN - M1LAST )end  / M1LAST)< 0.015 and M1HIGH <= M2LOW and (M2OPEN - M2LAST  )  > M3LAST * 0.07"
        };

        // The daily column wraps each comparison in LAND3(...). The weekly and monthly columns
        // instead list the comparisons for offsets 0, 1 and 2 one by one, so a threshold change
        // has to be made in both styles.
        patternTemplates[3] = new String[]{
                "LAND3( D0LAST > D0OPEN ) and LAND3( D0HIGH > D1HIGH ) and LAND3( D0LOW > D1LOW )" ,
                "W0LAST > W0OPEN and W1LAST > W1OPEN and W2LAST > W2OPEN and W0HIGH > W1HIGH and W1HIGH > W2HIGH and W0LOW > W1LOW and W1LOW > W2LOW ",
                "M0LAST > M0OPEN and M1LAST > M1OPEN and M2LAST > M2OPEN and M0HIGH > M1HIGH and M1HIGH > M2HIGH and M0LOW > M1LOW and M1LOW > M2LOW"
        };

        patternTemplates[4] = new String[]{
                "(D0LAST - D0OPEN ) > D1LAST * 0.02 and D1OPEN > D1LAST and (D2LAST - D2OPEN ) > D3LAST * 0.02 and D0LAST > D1OPEN and D0OPEN < D1LAST and D1OPEN < D2LAST and D1LAST > D2OPEN" ,
                "(W0LAST - W0OPEN ) > W1LAST * 0.035 and W1OPEN > W1LAST and (W2LAST - W2OPEN ) > W3LAST * 0.035 and W0LAST > W1OPEN and W0OPEN < W1LAST and W1OPEN < W2LAST and W1LAST > W2OPEN",
                "(M0LAST - M0OPEN ) > M1LAST * 0.07 and M1OPEN > M1LAST and (M2LAST - M2OPEN ) > M3LAST * 0.07 and M0LAST > M1OPEN and M0OPEN < M1LAST and M1OPEN < M2LAST and M1LAST > M2OPEN"
        };

        patternTemplates[5] = new String[]{
                "LAND3(D1OPEN >= D1LAST )and D0LAST > D0OPEN and D0LAST >= MAX3(D1OPEN) and D0OPEN <= MIN3(D1LAST)" ,
                "W1OPEN >= W1LAST and W2OPEN >= W2LAST and W3OPEN >= W3LAST and W0LAST > W0OPEN and W0LAST >= MAX3(W1OPEN) and W0OPEN <= MIN3(W1LAST)" ,
                "M1OPEN >= M1LAST and M2OPEN >= M2LAST and M3OPEN >= M3LAST and M0LAST > M0OPEN and M0LAST >= MAX3(M1OPEN) and M0OPEN <= MIN3(M1LAST)"
        };

        // Row 6 uses the same factor, 1.02, in all three columns, unlike most rows, whose factors
        // grow from daily to monthly.
        patternTemplates[6] = new String[]{
                "D1NEW_LO20 and D0LOW > D1HIGH * 1.02 and D2LOW > D1HIGH * 1.02" ,
                "W1NEW_LO13 and W0LOW > W1HIGH * 1.02 and W2LOW > W1HIGH * 1.02" ,
                "M1NEW_LO6 and M0LOW > M1HIGH * 1.02 and M2LOW > M1HIGH * 1.02"
        };

        // The range factors 1.02, 1.05 and 1.1 in this row become 1.03, 1.05 and 1.07 in the
        // strict table. The strict daily bound is therefore looser, while the strict monthly bound
        // is tighter.
        patternTemplates[7] = new String[]{
                "MAX20(D1PRC_MA5) / MIN20(D1PRC_MA5) < 1.02 and D0NEW_HI20 and (D0LAST - D0OPEN  )  > D1LAST * 0.02" ,
                "MAX13(W1PRC_MA5) / MIN13(W1PRC_MA5) < 1.05 and W0NEW_HI13 and (W0LAST - W0OPEN  )  > W1LAST * 0.035" ,
                "MAX12(M1PRC_MA6) / MIN12(M1PRC_MA6) < 1.1 and M0NEW_HI12 and (M0LAST - M0OPEN  )  > M1LAST * 0.07 "
        };

        // The if/then/else picks the lower end of the body before subtracting LOW: open on a
        // candle whose close is at or above its open, close otherwise. The test is thus on the
        // part below the body. The strict row raises 0.02, 0.035 and 0.07 to 0.05, 0.1 and 0.15.
        patternTemplates[8] = new String[]{
                "D0NEW_LO20 and if( D0LAST >= D0OPEN )then( D0OPEN - D0LOW )else( D0LAST - D0LOW )end  > D1LAST * 0.02 " ,
                "W0NEW_LO13 and if( W0LAST >= W0OPEN )then( W0OPEN - W0LOW )else( W0LAST - W0LOW )end  > W1LAST * 0.035" ,
                "M0NEW_LO6 and if( M0LAST >= M0OPEN )then( M0OPEN - M0LOW )else( M0LAST - M0LOW )end  > M1LAST * 0.07"
        };

        // MAX3 and MIN3 are applied to offset-0 tokens, while candle 3 supplies the reference high
        // and the midpoint (OPEN + LAST) / 2. In this row the recent closes are compared with that
        // midpoint.
        patternTemplates[9] = new String[]{
                "(D3LAST - D3OPEN  )  > D4LAST * 0.02 and MAX3(D0HIGH) <= D3HIGH and MIN3(D0LAST) >= ((D3OPEN + D3LAST ) / 2 )" ,
                "(W3LAST - W3OPEN  )  > W4LAST * 0.035 and MAX3(W0HIGH) <= W3HIGH and MIN3(W0LAST) >= ((W3OPEN + W3LAST  )  / 2  ) " ,
                "(M3LAST - M3OPEN  )  > M4LAST * 0.07 and MAX3(M0HIGH) <= M3HIGH and MIN3(M0LAST) >= ((M3OPEN + M3LAST  )  / 2  ) "
        };

        // Row 10 combines a NEW_HI token with a candle whose close is below its open and whose
        // open minus close is smaller than the close minus open of candles 1 and 2.
        patternTemplates[10] = new String[]{
                "D0NEW_HI20 and D0LAST < D0OPEN and D0LAST >= D1HIGH and (D0OPEN - D0LAST  )  < (D1LAST - D1OPEN  )  and (D0OPEN - D0LAST  )  < (D2LAST - D2OPEN  )" ,
                "W0NEW_HI13 and W0LAST < W0OPEN and W0LAST >= W1HIGH and (W0OPEN - W0LAST  )  < (W1LAST - W1OPEN  )  and (W0OPEN - W0LAST  )  < (W2LAST - W2OPEN  )" ,
                "M0NEW_HI6 and M0LAST < M0OPEN and M0LAST >= M1HIGH and (M0OPEN - M0LAST  )  < (M1LAST - M1OPEN  )  and (M0OPEN - M0LAST  )  < (M2LAST - M2OPEN  )"
        };

        patternTemplates[11] = new String[]{
                "D2NEW_LO20 and D2OPEN > D2LAST and D1HIGH <= D2HIGH and D1LOW >= D2LOW and D1LAST > D1OPEN and (D0LAST - D0OPEN  )  > D1LAST * 0.02 and D0LAST >= D2HIGH " ,
                "W2NEW_LO13 and W2OPEN > W2LAST and W1HIGH <= W2HIGH and W1LOW >= W2LOW and W1LAST > W1OPEN and (W0LAST - W0OPEN  )  > W1LAST * 0.035 and W0LAST >= W2HIGH " ,
                "M2NEW_LO6 and M2OPEN > M2LAST and M1HIGH <= M2HIGH and M1LOW >= M2LOW and M1LAST > M1OPEN and (M0LAST - M0OPEN  )  > M1LAST * 0.07 and M0LAST >= M2HIGH "
        };

        // Rows 12 to 23 reverse the direction of rows 0 to 11 in the same order. This row tests
        // open minus close where row 0 tests close minus open, with the same factors.
        patternTemplates[12] = new String[]{
                "(D0OPEN - D0LAST ) > D1LAST * 0.035" ,
                "(W0OPEN - W0LAST ) > W1LAST * 0.07" ,
                "(M0OPEN - M0LAST ) > M1LAST * 0.1"
        };

        patternTemplates[13] = new String[]{
                "( D0LAST / D0LOW)<1.005 and D0OPEN >= D0LAST and (D0HIGH - D0OPEN ) > D1LAST * 0.02 and ( D1LAST / D1LOW )<1.005 and D1OPEN >= D1LAST and ( D1HIGH - D1OPEN ) > D2LAST * 0.02",
                "( W0LAST / W0LOW)<1.01 and W0OPEN >= W0LAST and (W0HIGH - W0OPEN ) > W1LAST * 0.035 and ( W1LAST / W1LOW)<1.01 and W1OPEN >= W1LAST and ( W1HIGH - W1OPEN ) > W2LAST * 0.035 " ,
                "( M0LAST / M0LOW)<1.015 and M0OPEN >= M0LAST and (M0HIGH - M0OPEN ) > M1LAST * 0.07 and ( M1LAST / M1LOW)<1.015 and M1OPEN >= M1LAST and ( M1HIGH - M1OPEN ) > M2LAST * 0.07 "
        };

        patternTemplates[14] = new String[]{
                "D1NEW_HI20 and (D0OPEN - D0LAST  )  > D1LAST * 0.02 and D0LAST <= D2OPEN and D0HIGH <= D1LOW and (if( D1LAST >= D1OPEN )then( D1LAST - D1OPEN )else( D1OPEN - D1LAST )end  / D1LAST )  < 0.005 and D1LOW >= D2HIGH and (D2LAST - D2OPEN  )  > D3LAST * 0.02",
                "W1NEW_HI13 and (W0OPEN - W0LAST  )  > W1LAST * 0.035 and W0LAST <= W2OPEN and W0HIGH <= W1LOW and (if( W1LAST >= W1OPEN )then( W1LAST - W1OPEN )else( W1OPEN - W1LAST )end  / W1LAST)  < 0.01 and W1LOW >= W2HIGH and (W2LAST - W2OPEN  )  > W3LAST * 0.035",
                "M1NEW_HI6 and (M0OPEN - M0LAST  )  > M1LAST * 0.07 and M0LAST <= M2OPEN and M0HIGH <= M1LOW and (if( M1LAST >= M1OPEN )then( M1LAST - M1OPEN )else( M1OPEN - M1LAST )end  / M1LAST)  < 0.015 and M1LOW >= M2HIGH and (M2LAST - M2OPEN  )  > M3LAST * 0.07"
        };
        patternTemplates[15] = new String[]{
                "LAND3(D0OPEN > D0LAST ) and LAND3(D0HIGH < D1HIGH )and LAND3( D0LOW < D1LOW )",
                "W0OPEN > W0LAST and W1OPEN > W1LAST and W2OPEN > W2LAST and W0HIGH < W1HIGH and W1HIGH < W2HIGH and W0LOW < W1LOW and W1LOW < W2LOW ",
                "M0OPEN > M0LAST and M1OPEN > M1LAST and M2OPEN > M2LAST and M0HIGH < M1HIGH and M1HIGH < M2HIGH and M0LOW < M1LOW and M1LOW < M2LOW"
        };

        patternTemplates[16] = new String[]{
                "(D0OPEN - D0LAST ) > D1LAST * 0.02 and D1LAST > D1OPEN and (D2OPEN - D2LAST ) > D3LAST * 0.02 and D0OPEN > D1LAST and D0LAST < D1OPEN and D1LAST < D2OPEN and D1OPEN > D2LAST",
                "(W0OPEN - W0LAST ) > W1LAST * 0.035 and W1LAST > W1OPEN and (W2OPEN - W2LAST ) > W3LAST * 0.035 and W0OPEN > W1LAST and W0LAST < W1OPEN and W1LAST < W2OPEN and W1OPEN > W2LAST ",
                "(M0OPEN - M0LAST ) > M1LAST * 0.07 and M1LAST > M1OPEN and (M2OPEN - M2LAST ) > M3LAST * 0.07 and M0OPEN > M1LAST and M0LAST < M1OPEN and M1LAST < M2OPEN and M1OPEN > M2LAST"
        };

        patternTemplates[17] = new String[]{
                "LAND3(D1LAST >= D1OPEN ) and D0OPEN > D0LAST and D0OPEN >= MAX3(D1LAST) and D0LAST <= MIN3(D1OPEN)",
                "W1LAST >= W1OPEN and W2LAST >= W2OPEN and W3LAST >= W3OPEN and W0OPEN > W0LAST and W0OPEN >=  MAX3(W1LAST) and W0LAST <= MIN3(W1OPEN)",
                "M1LAST >= M1OPEN and M2LAST >= M2OPEN and M3LAST >= M3OPEN and M0OPEN > M0LAST and M0OPEN >=  MAX3(M1LAST) and M0LAST <= MIN3(M1OPEN)"
        };
        patternTemplates[18] = new String[]{
                "D1NEW_HI20 and D1LOW > D0HIGH * 1.02 and D1LOW > D2HIGH * 1.02 ",
                "W1NEW_HI13 and W1LOW > W0HIGH * 1.02 and W1LOW > W2HIGH * 1.02 ",
                "M1NEW_HI6  and M1LOW > M0HIGH * 1.02 and M1LOW > M2HIGH * 1.02 "
        };
        // The monthly column uses NEW_LO12 here, while rows 8 and 11 use NEW_LO6 for months.
        // Window suffixes are therefore chosen per row, not only per period.
        patternTemplates[19] = new String[]{
                "MAX20(D1PRC_MA5) / MIN20(D1PRC_MA5) < 1.03 and D0NEW_LO20 and (D0OPEN - D0LAST  )  > D1LAST * 0.02",
                "MAX13(W1PRC_MA5) / MIN13(W1PRC_MA5) < 1.05 and W0NEW_LO13 and (W0OPEN - W0LAST  )  > W1LAST * 0.035",
                "MAX12(M1PRC_MA6) / MIN12(M1PRC_MA6) < 1.1 and M0NEW_LO12 and (M0OPEN - M0LAST  )  > M1LAST * 0.07"
        };
        // Row 20 is the counterpart of row 8 for the shadow above the body: HIGH minus the upper
        // end of the body, compared with the previous close times 0.02, 0.035 or 0.07.
        patternTemplates[20] = new String[]{
                "D0NEW_HI20 and if( D0LAST >= D0OPEN )then( D0HIGH - D0LAST )else( D0HIGH - D0OPEN )end  > D1LAST * 0.02",
                "W0NEW_HI13 and if( W0LAST >= W0OPEN )then( W0HIGH - W0LAST )else( W0HIGH - W0OPEN )end  > W1LAST * 0.035",
                "M0NEW_HI6 and if( M0LAST >= M0OPEN )then( M0HIGH - M0LAST )else( M0HIGH - M0OPEN )end  > M1LAST * 0.07"
        };
        patternTemplates[21] = new String[]{
                "(D3OPEN - D3LAST  )  > D4LAST * 0.02 and MIN3(D0LOW) >= D3LOW and MAX3(D0HIGH) <= ((D3OPEN + D3LAST  ) / 2 )",
                "(W3OPEN - W3LAST  )  > W4LAST * 0.035 and MIN3(W0LOW) >= W3LOW and MAX3(W0HIGH) <= ((W3OPEN + W3LAST  ) / 2 )",
                "(M3OPEN - M3LAST  )  > M4LAST * 0.07 and MIN3(M0LOW) >= M3LOW and MAX3(M0HIGH) <= ((M3OPEN + M3LAST  ) / 2 )"
        };
        patternTemplates[22] = new String[]{
                "D0NEW_LO20 and D0LAST > D0OPEN and D0HIGH <= D1LOW and (D0LAST - D0OPEN ) < (D1OPEN - D1LAST ) and (D0LAST - D0OPEN ) < (D2OPEN - D2LAST )",
                "W0NEW_LO13 and W0LAST > W0OPEN and W0HIGH <= W1LOW and (W0LAST - W0OPEN ) < (W1OPEN - W1LAST ) and (W0LAST - W0OPEN ) < (W2OPEN - W2LAST )",
                "M0NEW_LO6  and M0LAST > M0OPEN and M0HIGH <= M1LOW and (M0LAST - M0OPEN ) < (M1OPEN - M1LAST ) and (M0LAST - M0OPEN ) < (M2OPEN - M2LAST )"
        };
        patternTemplates[23] = new String[]{
                "D2NEW_HI20 and D2LAST > D2OPEN and D1HIGH <= D2HIGH and D1LOW >= D2LOW and D1OPEN > D1LAST and (D0OPEN - D0LAST ) > D1LAST * 0.02 and D0LAST <= D2LOW ",
                "W2NEW_HI13 and W2LAST > W2OPEN and W1HIGH <= W2HIGH and W1LOW >= W2LOW and W1OPEN > W1LAST and (W0OPEN - W0LAST ) > W1LAST * 0.035 and W0LAST <= W2LOW ",
                "M2NEW_HI6  and M2LAST > M2OPEN and M1HIGH <= M2HIGH and M1LOW >= M2LOW and M1OPEN > M1LAST and (M0OPEN - M0LAST ) > M1LAST * 0.07 and M0LAST <= M2LOW "
        };

        // strictPatternTemplates keeps the row order of patternTemplates, so index k in both
        // tables describes the same shape. Here the daily factor doubles from 0.035 to 0.07, and
        // weekly and monthly move to 0.10 and 0.15.
        strictPatternTemplates[0] = new String[]{
                "(D0LAST - D0OPEN )> D1LAST * 0.07",
                "(W0LAST - W0OPEN )> W1LAST * 0.10",
                "(M0LAST - M0OPEN )> M1LAST * 0.15"
        };

        strictPatternTemplates[1] = new String[]{
                "( D0HIGH / D0LAST ) < 1.001  and D0LAST >= D0OPEN and(D0OPEN - D0LOW ) > D1LAST * 0.03 and ( D1HIGH / D1LAST ) < 1.001 and D1LAST > D1OPEN and(D1OPEN - D1LOW )> D2LAST * 0.03",
                "( W0HIGH / W0LAST ) < 1.005  and W0LAST >= W0OPEN and(W0OPEN - W0LOW) > W1LAST * 0.05 and( W1HIGH / W1LAST ) < 1.005 and W1LAST > W1OPEN and (W1OPEN - W1LOW ) > W2LAST * 0.05",
                "( M0HIGH / M0LAST ) < 1.01 and M0LAST >= M0OPEN and(M0OPEN - M0LOW)> M1LAST * 0.07 and ( M1HIGH / M1LAST ) < 1.01 and M1LAST > M1OPEN and (M1OPEN - M1LOW ) > M2LAST * 0.07"
        };

        // Unlike its other columns, the strict daily string uses a 15 window (D1NEW_LO15). It
        // allows slack on the gap tests through the factors 0.995 and 1.005. It bounds the middle
        // body by D1LAST * 0.010 instead of dividing the body by D1LAST.
        strictPatternTemplates[2] = new String[]{
                "D1NEW_LO15 and ( D0LAST - D0OPEN ) > D1LAST * 0.020 and D0LAST - D2LAST > ( D2OPEN - D2LAST ) * 0.5 and D0LOW >= D1HIGH * 0.995 and ( if ( D1LAST >= D1OPEN ) then ( D1LAST - D1OPEN ) else ( D1OPEN - D1LAST ) end ) < D1LAST * 0.010 and D1HIGH <= D2LOW * 1.005 and ( D2OPEN - D2LAST ) > D3LAST * 0.020",
                "W1NEW_LO13 and (W0LAST - W0OPEN ) > W1LAST * 0.05 and W0LAST >= W2OPEN and W0LOW >= W1HIGH and (if( W1LAST >= W1OPEN )then( W1LAST - W1OPEN )else( W1OPEN - W1LAST )end / W1LAST ) < 0.005 and W1HIGH <= W2LOW and ( W2OPEN - W2LAST ) > W3LAST * 0.05",
                "M1NEW_LO6  and (M0LAST - M0OPEN ) > M1LAST * 0.07 and M0LAST >= M2OPEN and M0LOW >= M1HIGH and (if( M1LAST >= M1OPEN )then( M1LAST - M1OPEN )else( M1OPEN - M1LAST )end / M1LAST ) < 0.01  and M1HIGH <= M2LOW and ( M2OPEN - M2LAST ) > M3LAST * 0.07"
        };

        // Adds closes that rise from candle to candle (LAST above the previous LAST) to the three
        // conditions of patternTemplates[3].
        strictPatternTemplates[3] = new String[]{
                "LAND3( D0LAST > D0OPEN ) and LAND3( D0HIGH > D1HIGH ) and LAND3( D0LOW > D1LOW ) and LAND3( D0LAST > D1LAST )",
                "W0LAST > W0OPEN and W1LAST > W1OPEN and W2LAST > W2OPEN and W0HIGH > W1HIGH and W1HIGH > W2HIGH and  W0LOW > W1LOW and    W1LOW > W2LOW and   W0LAST > W1LAST and   W1LAST > W2LAST ",
                "M0LAST > M0OPEN and M1LAST > M1OPEN and M2LAST > M2OPEN and M0HIGH > M1HIGH and M1HIGH > M2HIGH and  M0LOW > M1LOW and    M1LOW > M2LOW and   M0LAST > M1LAST and   M1LAST > M2LAST "
        };

        strictPatternTemplates[4] = new String[]{
                "(D0LAST - D0OPEN ) > D1LAST * 0.03 and D1OPEN > D1LAST and (D2LAST - D2OPEN ) > D3LAST * 0.03 and D0LAST > D1OPEN and D0OPEN < D1LAST and D1OPEN < D2LAST and D1LAST > D2OPEN ",
                "(W0LAST - W0OPEN ) > W1LAST * 0.05 and W1OPEN > W1LAST and (W2LAST - W2OPEN ) > W3LAST * 0.05 and W0LAST > W1OPEN and W0OPEN < W1LAST and W1OPEN < W2LAST and W1LAST > W2OPEN ",
                "(M0LAST - M0OPEN ) > M1LAST * 0.07 and M1OPEN > M1LAST and (M2LAST - M2OPEN ) > M3LAST * 0.07 and M0LAST > M1OPEN and M0OPEN < M1LAST and M1OPEN < M2LAST and M1LAST > M2OPEN "
        };

        strictPatternTemplates[5] = new String[]{
                "LAND3(D1OPEN >= D1LAST )and D0LAST > D0OPEN and D0LAST >= MAX3(D1OPEN) and D0OPEN <= MIN3(D1LAST)",
                "W1OPEN >= W1LAST and W2OPEN >= W2LAST and W3OPEN >= W3LAST and W0LAST > W0OPEN and W0LAST >= MAX3(W1OPEN) and W0OPEN <= MIN3(W1LAST)",
                "M1OPEN >= M1LAST and M2OPEN >= M2LAST and M3OPEN >= M3LAST and M0LAST > M0OPEN and M0LAST >= MAX3(M1OPEN) and M0OPEN <= MIN3(M1LAST)"
        };

        // Identical to patternTemplates[6] apart from a trailing space. Rows 5, 17, 18 and 22 are
        // likewise the same in both tables, so choosing the strict table changes nothing for them.
        strictPatternTemplates[6] = new String[]{
                "D1NEW_LO20 and D0LOW > D1HIGH * 1.02 and D2LOW > D1HIGH * 1.02 ",
                "W1NEW_LO13 and W0LOW > W1HIGH * 1.02 and W2LOW > W1HIGH * 1.02 ",
                "M1NEW_LO6 and M0LOW > M1HIGH * 1.02 and M2LOW > M1HIGH * 1.02 "
        };

        strictPatternTemplates[7] = new String[]{
                "MAX20(D1PRC_MA5) / MIN20(D1PRC_MA5) < 1.03 and D0NEW_HI20 and (D0LAST - D0OPEN  )  > D1LAST * 0.03 ",
                "MAX13(W1PRC_MA5) / MIN13(W1PRC_MA5) < 1.05 and W0NEW_HI13 and (W0LAST - W0OPEN  )  > W1LAST * 0.05 ",
                "MAX12(M1PRC_MA6) / MIN12(M1PRC_MA6) < 1.07 and M0NEW_HI12 and (M0LAST - M0OPEN  )  > M1LAST * 0.07 "
        };

        strictPatternTemplates[8] = new String[]{
                "D0NEW_LO20 and if( D0LAST >= D0OPEN )then( D0OPEN - D0LOW )else( D0LAST - D0LOW )end  > D1LAST * 0.05 ",
                "W0NEW_LO13 and if( W0LAST >= W0OPEN )then( W0OPEN - W0LOW )else( W0LAST - W0LOW )end  > W1LAST * 0.1 ",
                "M0NEW_LO6 and if( M0LAST >= M0OPEN )then( M0OPEN - M0LOW )else( M0LAST - M0LOW )end  > M1LAST * 0.15 "
        };

        // Besides raising 0.02 to 0.03 on the daily column, the strict form requires the three
        // recent lows, not the closes, to stay at or above the midpoint of candle 3's open and
        // close.
        strictPatternTemplates[9] = new String[]{
                "(D3LAST - D3OPEN  )  > D4LAST * 0.03 and MAX3(D0HIGH) <= D3HIGH and MIN3(D0LOW) >= ((D3OPEN + D3LAST  )  / 2  ) ",
                "(W3LAST - W3OPEN  )  > W4LAST * 0.05 and MAX3(W0HIGH) <= W3HIGH and MIN3(W0LOW) >= ((W3OPEN + W3LAST  )  / 2  ) ",
                "(M3LAST - M3OPEN  )  > M4LAST * 0.07 and MAX3(M0HIGH) <= M3HIGH and MIN3(M0LOW) >= ((M3OPEN + M3LAST  )  / 2  ) "
        };

        // The strict version requires D0LOW, rather than D0LAST as in patternTemplates[10], to be
        // at or above D1HIGH.
        strictPatternTemplates[10] = new String[]{
                "D0NEW_HI20 and D0LAST < D0OPEN and D0LOW >= D1HIGH and (D0OPEN - D0LAST  )  < (D1LAST - D1OPEN  )  and (D0OPEN - D0LAST  )  < (D2LAST - D2OPEN  )",
                "W0NEW_HI13 and W0LAST < W0OPEN and W0LOW >= W1HIGH and (W0OPEN - W0LAST  )  < (W1LAST - W1OPEN  )  and (W0OPEN - W0LAST  )  < (W2LAST - W2OPEN  )",
                "M0NEW_HI6 and M0LAST < M0OPEN and M0LOW >= M1HIGH and (M0OPEN - M0LAST  )  < (M1LAST - M1OPEN  )  and (M0OPEN - M0LAST  )  < (M2LAST - M2OPEN  )"
        };

        strictPatternTemplates[11] = new String[]{
                "D2NEW_LO20 and D2OPEN > D2LAST and D1HIGH <= D2HIGH and D1LOW >= D2LOW and D1LAST > D1OPEN and (D0LAST - D0OPEN  )  > D1LAST * 0.03 and D0LAST >= D2HIGH ",
                "W2NEW_LO13 and W2OPEN > W2LAST and W1HIGH <= W2HIGH and W1LOW >= W2LOW and W1LAST > W1OPEN and (W0LAST - W0OPEN  )  > W1LAST * 0.05 and W0LAST >= W2HIGH ",
                "M2NEW_LO6  and M2OPEN > M2LAST and M1HIGH <= M2HIGH and M1LOW >= M2LOW and M1LAST > M1OPEN and (M0LAST - M0OPEN  )  > M1LAST * 0.07 and M0LAST >= M2HIGH "
        };

        strictPatternTemplates[12] = new String[]{
                "(D0OPEN - D0LAST ) > D1LAST * 0.07",
                "(W0OPEN - W0LAST ) > W1LAST * 0.10",
                "(M0OPEN - M0LAST ) > M1LAST * 0.15"
        };

        strictPatternTemplates[13] = new String[]{
                "( D0LAST / D0LOW)<1.001 and D0OPEN >= D0LAST and (D0HIGH - D0OPEN ) > D1LAST * 0.03 and ( D1LAST / D1LOW )< 1.001 and D1OPEN >= D1LAST and ( D1HIGH - D1OPEN ) > D2LAST * 0.03 ",
                "( W0LAST / W0LOW)<1.005 and W0OPEN >= W0LAST and (W0HIGH - W0OPEN ) > W1LAST * 0.05 and ( W1LAST / W1LOW )< 1.005 and W1OPEN >= W1LAST and ( W1HIGH - W1OPEN ) > W2LAST * 0.05 ",
                "( M0LAST / M0LOW)<1.01  and M0OPEN >= M0LAST and (M0HIGH - M0OPEN ) > M1LAST * 0.07 and ( M1LAST / M1LOW )< 1.01  and M1OPEN >= M1LAST and ( M1HIGH - M1OPEN ) > M2LAST * 0.07 "
        };

        // Counterpart of strictPatternTemplates[2] with the directions reversed. It keeps the 15
        // window (D1NEW_HI15), the 0.995 and 1.005 gap slack, and the D1LAST * 0.010 body bound on
        // the daily column.
        strictPatternTemplates[14] = new String[]{
                "D1NEW_HI15 and ( D0OPEN - D0LAST ) > D1LAST * 0.020 and D0LAST - D2OPEN < ( D2LAST - D2OPEN ) * 0.5 and D0HIGH <= D1LOW * 1.005 and ( if ( D1LAST >= D1OPEN ) then ( D1LAST - D1OPEN ) else ( D1OPEN - D1LAST ) end ) < D1LAST * 0.010 and D1LOW >= D2HIGH * 0.995 and ( D2LAST - D2OPEN ) > D3LAST * 0.020",
                "W1NEW_HI13 and (W0OPEN - W0LAST )  > W1LAST * 0.05 and W0LAST <= W2OPEN and W0HIGH <= W1LOW and (if( W1LAST >= W1OPEN )then( W1LAST - W1OPEN )else( W1OPEN - W1LAST )end  / W1LAST )  < 0.005 and W1LOW >= W2HIGH and (W2LAST - W2OPEN  )  > W3LAST * 0.05",
                "M1NEW_HI6  and (M0OPEN - M0LAST )  > M1LAST * 0.07 and M0LAST <= M2OPEN and M0HIGH <= M1LOW and (if( M1LAST >= M1OPEN )then( M1LAST - M1OPEN )else( M1OPEN - M1LAST )end  / M1LAST )  < 0.01  and M1LOW >= M2HIGH and (M2LAST - M2OPEN  )  > M3LAST * 0.07"
        };

        strictPatternTemplates[15] = new String[]{
                "LAND3(D0OPEN > D0LAST ) and LAND3(D0HIGH < D1HIGH )and LAND3( D0LOW < D1LOW )and LAND3( D0LAST < D1LAST )",
                "W0OPEN > W0LAST and W1OPEN > W1LAST and W2OPEN > W2LAST and W0HIGH < W1HIGH and W1HIGH < W2HIGH and W0LOW < W1LOW and W1LOW < W2LOW and W0LAST < W1LAST and W1LAST < W2LAST",
                "M0OPEN > M0LAST and M1OPEN > M1LAST and M2OPEN > M2LAST and M0HIGH < M1HIGH and M1HIGH < M2HIGH and M0LOW < M1LOW and M1LOW < M2LOW and M0LAST < M1LAST and M1LAST < M2LAST"
        };

        strictPatternTemplates[16] = new String[]{
                "(D0OPEN - D0LAST ) > D1LAST * 0.03 and D1LAST > D1OPEN and (D2OPEN - D2LAST ) > D3LAST * 0.03 and D0OPEN > D1LAST and D0LAST < D1OPEN and D1LAST < D2OPEN and D1OPEN > D2LAST ",
                "(W0OPEN - W0LAST ) > W1LAST * 0.05 and W1LAST > W1OPEN and (W2OPEN - W2LAST ) > W3LAST * 0.05 and W0OPEN > W1LAST and W0LAST < W1OPEN and W1LAST < W2OPEN and W1OPEN > W2LAST ",
                "(M0OPEN - M0LAST ) > M1LAST * 0.07 and M1LAST > M1OPEN and (M2OPEN - M2LAST ) > M3LAST * 0.07 and M0OPEN > M1LAST and M0LAST < M1OPEN and M1LAST < M2OPEN and M1OPEN > M2LAST "
        };

        strictPatternTemplates[17] = new String[]{
                "LAND3(D1LAST >= D1OPEN ) and D0OPEN > D0LAST and D0OPEN >= MAX3(D1LAST) and D0LAST <= MIN3(D1OPEN)",
                "W1LAST >= W1OPEN and W2LAST >= W2OPEN and W3LAST >= W3OPEN and W0OPEN > W0LAST and W0OPEN >=  MAX3(W1LAST) and W0LAST <= MIN3(W1OPEN)",
                "M1LAST >= M1OPEN and M2LAST >= M2OPEN and M3LAST >= M3OPEN and M0OPEN > M0LAST and M0OPEN >=  MAX3(M1LAST) and M0LAST <= MIN3(M1OPEN)"
        };

        strictPatternTemplates[18] = new String[]{
                "D1NEW_HI20 and D1LOW > D0HIGH * 1.02 and D1LOW > D2HIGH * 1.02 ",
                "W1NEW_HI13 and W1LOW > W0HIGH * 1.02 and W1LOW > W2HIGH * 1.02 ",
                "M1NEW_HI6  and M1LOW > M0HIGH * 1.02 and M1LOW > M2HIGH * 1.02 "
        };

        strictPatternTemplates[19] = new String[]{
                "MAX20(D1PRC_MA5) / MIN20(D1PRC_MA5) < 1.03 and D0NEW_LO20 and (D0OPEN - D0LAST  )  > D1LAST * 0.03",
                "MAX13(W1PRC_MA5) / MIN13(W1PRC_MA5) < 1.05 and W0NEW_LO13 and (W0OPEN - W0LAST  )  > W1LAST * 0.05",
                "MAX12(M1PRC_MA6) / MIN12(M1PRC_MA6) < 1.07 and M0NEW_LO12 and (M0OPEN - M0LAST  )  > M1LAST * 0.07"
        };

        strictPatternTemplates[20] = new String[]{
                "D0NEW_HI20 and if( D0LAST >= D0OPEN )then( D0HIGH - D0LAST )else( D0HIGH - D0OPEN )end  > D1LAST * 0.05 ",
                "W0NEW_HI13 and if( W0LAST >= W0OPEN )then( W0HIGH - W0LAST )else( W0HIGH - W0OPEN )end  > W1LAST * 0.1 ",
                "M0NEW_HI6 and if( M0LAST >= M0OPEN )then( M0HIGH - M0LAST )else( M0HIGH - M0OPEN )end  > M1LAST * 0.15 "
        };

        strictPatternTemplates[21] = new String[]{
                "(D3OPEN - D3LAST  )  > D4LAST * 0.03 and MIN3(D0LOW) >= D3LOW and MAX3(D0HIGH) <= ((D3OPEN + D3LAST ) / 2 )",
                "(W3OPEN - W3LAST  )  > W4LAST * 0.05 and MIN3(W0LOW) >= W3LOW and MAX3(W0HIGH) <= ((W3OPEN + W3LAST ) / 2 )",
                "(M3OPEN - M3LAST  )  > M4LAST * 0.07 and MIN3(M0LOW) >= M3LOW and MAX3(M0HIGH) <= ((M3OPEN + M3LAST ) / 2 )"
        };

        strictPatternTemplates[22] = new String[]{
                "D0NEW_LO20 and D0LAST > D0OPEN and D0HIGH <= D1LOW and (D0LAST - D0OPEN ) < (D1OPEN - D1LAST ) and (D0LAST - D0OPEN ) < (D2OPEN - D2LAST )",
                "W0NEW_LO13 and W0LAST > W0OPEN and W0HIGH <= W1LOW and (W0LAST - W0OPEN ) < (W1OPEN - W1LAST ) and (W0LAST - W0OPEN ) < (W2OPEN - W2LAST )",
                "M0NEW_LO6  and M0LAST > M0OPEN and M0HIGH <= M1LOW and (M0LAST - M0OPEN ) < (M1OPEN - M1LAST ) and (M0LAST - M0OPEN ) < (M2OPEN - M2LAST )"
        };

        strictPatternTemplates[23] = new String[]{
                "D2NEW_HI20 and D2LAST > D2OPEN and D1HIGH <= D2HIGH and D1LOW >= D2LOW and D1OPEN > D1LAST and (D0OPEN - D0LAST ) > D1LAST * 0.03 and D0LAST <= D2LOW ",
                "W2NEW_HI13 and W2LAST > W2OPEN and W1HIGH <= W2HIGH and W1LOW >= W2LOW and W1OPEN > W1LAST and (W0OPEN - W0LAST ) > W1LAST * 0.05 and W0LAST <= W2LOW ",
                "M2NEW_HI6  and M2LAST > M2OPEN and M1HIGH <= M2HIGH and M1LOW >= M2LOW and M1OPEN > M1LAST and (M0OPEN - M0LAST ) > M1LAST * 0.07 and M0LAST <= M2LOW "
        };
    }

    //开启筛选条件dialog
    static DialogExpandableList criteriaDialog;

    //筛选回调
    static ScreenerCallback callback;

    /**
     * Returns "" when no candle has an enabled column and continuousBreakoutMode is -1.
     * candleConditionType[i] holds five selectors per candle: [0] upper shadow, [1] body, [3]
     * lower shadow and [4] percent change are used when below 3 (0 equal band, 1 at least, 2 at
     * most), and [2] close/open is used when below 2. Candle index i becomes the token offset, so
     * candles[0] on the daily period produces D0 tokens.
     */
    public static String buildCriteria(Candle[] candles, int selectedPeriodIndex
            , float candleScale, int[][] candleConditionType
            , int continuousBreakoutMode, int continuousBreakoutDays, int continuousBreakoutRatio) {
        String mFomulaCriteria = null;
        // Walks from the last candle down to index 0, so clauses for the highest offsets come
        // first in the result. Empty candles produce no clause and are also skipped when looking
        // for a reference candle.
        for (int i = candles.length - 1; i >= 0; i--) {
            if (candles[i].isEmpty()) {
                continue;
            }
            // prevValidIndex ends up as the nearest non-empty candle with a higher index, or -1
            // when there is none. The ratio builders divide by that candle's LAST, and fall back
            // to offset i+1 on -1. Example: candles 1 and 2 empty, candle 3 filled, i=0 gives 3,
            // so the divisor token is D3LAST.
            int prevValidIndex = -1;

            for (int j = i + 1; j < candles.length; j++) {
                if (candles[j].isEmpty()) {
                    continue;
                }
                prevValidIndex = j;
                break;
            }

            // Gathers this candle's clauses. It stays null when every selector is out of range,
            // and then nothing is appended for the candle.
            String candleCondition = null;
            if (candleConditionType[i][0] < 3) {
                candleCondition = buildUpperShadowCondition(selectedPeriodIndex, i, prevValidIndex, candles, candleScale, candleConditionType[i][0]);
            }
            if (candleConditionType[i][1] < 3) {
                if (candleCondition != null) {
                    candleCondition += " and " + buildBodyCondition(selectedPeriodIndex, i, prevValidIndex, candles, candleScale, candleConditionType[i][1]);
                } else {
                    candleCondition = buildBodyCondition(selectedPeriodIndex, i, prevValidIndex, candles, candleScale, candleConditionType[i][1]);
                }
            }
            // The selector only switches the clause on. The direction (>= or <) comes from the
            // candle's own close and open, so selector values 0 and 1 produce the same text.
            if (candleConditionType[i][2] < 2) {
                if (candleCondition != null) {
                    candleCondition += " and " + buildCloseOpenCondition(selectedPeriodIndex, i, candles);
                } else {
                    candleCondition = buildCloseOpenCondition(selectedPeriodIndex, i, candles);
                }
            }
            if (candleConditionType[i][3] < 3) {
                if (candleCondition != null) {
                    candleCondition += " and " + buildLowerShadowCondition(selectedPeriodIndex, i,
                            prevValidIndex, candles, candleScale, candleConditionType[i][3]);
                } else {
                    candleCondition = buildLowerShadowCondition(selectedPeriodIndex, i,
                            prevValidIndex, candles, candleScale, candleConditionType[i][3]);
                }
            }
            if (candleConditionType[i][4] < 3) {
                if (candleCondition != null) {
                    candleCondition += " and " + buildPctChangeCondition(selectedPeriodIndex, i, prevValidIndex, candles, candleScale, candleConditionType[i][4]);
                } else {
                    candleCondition = buildPctChangeCondition(selectedPeriodIndex, i, prevValidIndex, candles, candleScale, candleConditionType[i][4]);
                }
            }

            if (candleCondition != null) {
                if (mFomulaCriteria != null) {
                    mFomulaCriteria += " and " + candleCondition;
                } else {
                    mFomulaCriteria = candleCondition;
                }
            }
        }
        // -1 means no breakout clause. Any other mode adds one parenthesised template, preceded by
        // " and " when candle clauses already exist.
        if (continuousBreakoutMode != -1) {
            if (mFomulaCriteria != null) {
                mFomulaCriteria += " and ";
            } else {
                mFomulaCriteria = "";
            }
            // Modes 0 and 1 only fill the day count. replaceAll treats &COUNT as a regex, which
            // here matches the literal text, and it replaces every occurrence: both MAX&COUNT and
            // MIN&COUNT in one template.
            if (continuousBreakoutMode < 2) {
                if (Quadetec.isUsMarket() || Quadetec.isChinaMarket()) {
                    // US and China markets read breakoutTemplates; every other market reads
                    // breakoutTemplatesSpaced.
                    mFomulaCriteria += "(" + breakoutTemplates[continuousBreakoutMode][selectedPeriodIndex].replaceAll("&COUNT", String.valueOf(continuousBreakoutDays)) + ")";
                } else {
                    mFomulaCriteria += "(" + breakoutTemplatesSpaced[continuousBreakoutMode][selectedPeriodIndex].replaceAll("&COUNT", String.valueOf(continuousBreakoutDays)) + ")";
                }
            } else {
                // Mode 2 turns the percent into a ratio: continuousBreakoutRatio 5 gives 1 + 0.05,
                // formatted by "0.##" as "1.05". A ratio of 0 gives "1" and 12 gives "1.12".
                // &COUNT is filled first, then &VALUE.
                float breakoutRatio = 1 + Float.valueOf(continuousBreakoutRatio / 100F);
                if (Quadetec.isUsMarket() || Quadetec.isChinaMarket()) {
                    String ma = breakoutTemplates[continuousBreakoutMode][selectedPeriodIndex].replaceAll("&COUNT", String.valueOf(continuousBreakoutDays)).replace("&VALUE", new DecimalFormat("0.##").format(breakoutRatio));
                    mFomulaCriteria += "(" + ma + ")";
                } else {
                    String ma = breakoutTemplatesSpaced[continuousBreakoutMode][selectedPeriodIndex].replaceAll("&COUNT", String.valueOf(continuousBreakoutDays)).replace("&VALUE", new DecimalFormat("0.##").format(breakoutRatio));
                    mFomulaCriteria += "(" + ma + ")";
                }
            }
        }
        // mFomulaCriteria is null only when nothing was appended, so callers always receive a
        // string.
        return mFomulaCriteria == null ? "" : mFomulaCriteria;
    }

    /**
     * Here i is the period index and type the candle offset. Daily, candle 1 with close 10 and
     * open 9 gives "(D1LAST>=D1OPEN)"; a close below the open gives "<". Equal prices fall into
     * the >= branch.
     */
    public static String buildCloseOpenCondition(int i, int type, Candle[] candles) {
        String criteria = "";
        if (candles[type].getClose() >= candles[type].getOpen()) {
            criteria += "(" + periods[i] + type + "LAST" + ">=" + periods[i] + type + "OPEN" + ")";
        } else {
            criteria += "(" + periods[i] + type + "LAST" + "<" + periods[i] + type + "OPEN" + ")";
        }
        return criteria;
    }

    /**
     * i : 週期索引（0:D,1:W,2:M）
     * type : K線索引
     * m : 下一根有效K線的索引，-1 表示沒有
     * index : 條件類型
     */
    public static String buildUpperShadowCondition(int i, int type, int m
            , Candle[] candles, float scale, int index) {

        String per = periods[i];
        // The formula side divides the part above the body by the reference candle's LAST, giving
        // a fraction. The numeric side computed below is a percent-like scaled value, which
        // formatThreshold divides by 100 to match.
        String a = "(if( " + per + type + "LAST" + ">=" + per + type + "OPEN" + " )then( " + per + type + "HIGH" + "-" + per + type + "LAST" + " )else( " + per + type + "HIGH" + "-" + per + type + "OPEN" + " )end /" + per + (m == -1 ? type + 1 : m) + "LAST" + ")";

        float candleOpen = scaleByFactor(candles[type].getOpen(), scale);
        float candleClose = scaleByFactor(candles[type].getClose(), scale);
        float candleHigh = scaleByFactor(candles[type].getHigh(), scale);
        // The upper shadow is high minus the greater of close and open. With scale 10, open 10,
        // close 12 and high 13 keep their values, the shadow is 1, and selector 1 appends ">=0.01"
        // to the formula text.
        float percent = (candleClose >= candleOpen) ? candleHigh - candleClose : candleHigh - candleOpen;
        return formatThreshold(percent, a, scale, false, i, index);
    }

    /**
     * i : 週期索引（0:D,1:W,2:M）
     * type : K線索引
     * m : 下一根有效K線的索引，-1 表示沒有
     * index : 條件類型
     */
    public static String buildBodyCondition(int i, int type, int m
            , Candle[] candles, float scale, int index) {
        String per = periods[i];
        // Same divisor rule as the shadow builders: the reference candle's LAST, or offset type+1
        // when m is -1.
        String a = "(if( " + per + type + "LAST" + ">=" + per + type + "OPEN" + " )then( " + per + type + "LAST" + "-" + per + type + "OPEN" + " )else( " + per + type + "OPEN" + "-" + per + type + "LAST" + " )end /" + per + (m == -1 ? type + 1 : m) + "LAST" + ")";
        float candleOpen = scaleByFactor(candles[type].getOpen(), scale);
        float candleClose = scaleByFactor(candles[type].getClose(), scale);
        // The body is the absolute difference of the scaled close and open. Open 12, close 10 at
        // scale 10 gives 2, and selector 2 produces "<=0.02". The formula's if/then/else also
        // yields an absolute size, so both sides are non-negative.
        float percent = (candleClose >= candleOpen) ? candleClose - candleOpen : candleOpen - candleClose;
        return formatThreshold(percent, a, scale, false, i, index);
    }

    /**
     * i : 週期索引（0:D,1:W,2:M）
     * type : K線索引
     * m : 下一根有效K線的索引，-1 表示沒有
     * index : 條件類型
     */
    public static String buildLowerShadowCondition(int i, int type, int m
            , Candle[] candles, float scale, int index) {
        String per = periods[i];
        String a = "(if( " + per + type + "LAST" + ">=" + per + type + "OPEN" + " )then( " + per + type + "OPEN" + "-" + per + type + "LOW" + " )else( " + per + type + "LAST" + "-" + per + type + "LOW" + " )end /" + per + (m == -1 ? type + 1 : m) + "LAST" + ")";
        float candleOpen = scaleByFactor(candles[type].getOpen(), scale);
        float candleClose = scaleByFactor(candles[type].getClose(), scale);
        float candleLow = scaleByFactor(candles[type].getLow(), scale);
        // The lower shadow is the smaller of close and open minus low. The result is negative only
        // if the low lies above the body, and formatThreshold's negative branch then applies.
        float percent = (candleClose >= candleOpen) ? candleOpen - candleLow : candleClose - candleLow;
        return formatThreshold(percent, a, scale, false, i, index);
    }

    /**
     * i : 週期索引（0:D,1:W,2:M）
     * type : K線索引
     * m : 下一根有效K線的索引，-1 表示沒有
     * index : 條件類型
     */
    public static String buildPctChangeCondition(int i, int type, int m
            , Candle[] candles, float scale, int index) {
        String per = periods[i];
        // The metric is the per-candle PCT_CHG token. The candle's scaled close is taken directly
        // as the percent, so bPct is true and no division by 100 happens.
        String a = per + type + "PCT_CHG";
        // Example: close 3 at scale 10 gives 3.0, and selector 0 yields roughly
        // "D0PCT_CHG>2.4andD0PCT_CHG<=3.6".
        float percent = scaleByFactor(candles[type].getClose(), scale);
        return formatThreshold(percent, a, scale, true, i, index);
    }

    /**
     * K線搜尋目標值的上下範圍
     */
    public static float[] computeRange(float a) {
        // Bands narrow as magnitude grows: up to 1 gives ±50%, up to 2 ±30%, up to 3 ±20%, and
        // beyond that ±10%. Examples: 0.8 gives about [0.4, 1.2], 2.5 gives [2.0, 3.0], 5 gives
        // about [4.5, 5.5]. For negative input, range[0] is the value nearer zero and range[1] the
        // farther one, so -2.5 gives [-2.0, -3.0].
        float[] range = new float[2];
        float n = 1;
        if (Math.abs(a) <= 1) {
            //絕對值不大於1
            range[0] = n * a * 0.5F;
            range[1] = a * (1.5F);
            return range;
        } else if (Math.abs(a) <= 2) {
            //絕對值不大於2
            range[0] = a * (0.7F);
            range[1] = a * (1.3F);
            return range;
        } else if (Math.abs(a) <= 3) {
            //絕對值不大於3
            range[0] = a * (0.8F);
            range[1] = a * (1.2F);
            return range;
        } else {
            //絕對值大於3
            range[0] = a * (0.9F);
            range[1] = a * (1.1F);
        }
        return range;
    }

    /**
     * index picks equal-band (0), at-least (1) or at-most (2); any other index returns "". When
     * bPct is false, the value is a percent turned into a fraction by dividing by 100 to match the
     * ratio metrics. Parts are joined by "and" with no surrounding spaces, e.g. roughly
     * "X>0.004andX<=0.012" for 0.8.
     */
    private static String formatThreshold(float a, String metricName, float scale
            , boolean bPct, int i, int index) {
        String formattedValue = "";
        switch (index) {
            //CANDLE_EQUAL
            case 0:
                if (a > 0) {
                    float[] ranges = computeRange(a);
                    float min = ranges[0];
                    float max = ranges[1];
                    if (!bPct) {
                        min /= 100.0F;
                        max /= 100.0F;
                    }
                    formattedValue = metricName + ">" + min + "and" + metricName + "<=" + max;
                } else if (a < 0) {
                    float[] ranges = computeRange(a);
                    float min = ranges[0];
                    float max = ranges[1];
                    if (!bPct) {
                        min /= 100.0F;
                        max /= 100.0F;
                    }
                    formattedValue = metricName + ">=" + max + "and" + metricName + "<" + min;
                } else {
                    // A value of exactly zero gets an equality test, because computeRange would
                    // return a band of zero width, [0, 0].
                    formattedValue = metricName + "==" + 0;
                }
                break;
            //CANDLE_GREATER_THAN
            case 1:
                if (!bPct) {
                    a /= 100;
                }
                formattedValue = metricName + ">=" + a;
                break;
            //CANDLE_LESS_THAN
            case 2:
                if (!bPct) {
                    a /= 100;
                }
                formattedValue = metricName + "<=" + a;
                break;
            default:
                formattedValue = "";
                break;
        }
        return formattedValue;
    }

    /**
     * Multiplies by scale and divides by 10. Scale 10 leaves the value unchanged and scale 20
     * doubles it; 2.5 at scale 4 gives 1.0.
     */
    public static float scaleByFactor(float value, float scale) {
        return (value * scale) / 10;
    }

    public static void setCallback(ScreenerCallback callback) {
        // One callback lives in a static field, so a later call replaces the earlier one for every
        // user of this class.
        EquationCriteriaBuilder.callback = callback;
    }

    /**
     * 显示条件选股对话框
     */
    public static void showCriteriaDialog(final Context mContext, final String mStorePreference) {
        // Replaces the static dialog reference on each call, so only the most recently opened
        // dialog is held.
        criteriaDialog = new DialogExpandableList(mContext);
        String mScreenerFliterOption[] = mContext.getResources().getStringArray(ResourceIds.TrendSearchCriteria);

        // Nine item arrays follow in a fixed order. The outer index i and item index j are also
        // the coordinates given to buildIndicatorKey below, so reordering these arrays changes
        // which saved keys match which items.
        String mScreenerFliterItems[][] = new String[9][];
        mScreenerFliterItems[0] = mContext.getResources().getStringArray(ResourceIds.Market);
        mScreenerFliterItems[1] = mContext.getResources().getStringArray(ResourceIds.Price);
        mScreenerFliterItems[2] = mContext.getResources().getStringArray(ResourceIds.Revenue);
        mScreenerFliterItems[3] = mContext.getResources().getStringArray(ResourceIds.OPM);
        mScreenerFliterItems[4] = mContext.getResources().getStringArray(ResourceIds.EPS);
        mScreenerFliterItems[5] = mContext.getResources().getStringArray(ResourceIds.GR_EPS);
        mScreenerFliterItems[6] = mContext.getResources().getStringArray(ResourceIds.GR_OP);
        mScreenerFliterItems[7] = mContext.getResources().getStringArray(ResourceIds.ROE_Yt);
        mScreenerFliterItems[8] = mContext.getResources().getStringArray(ResourceIds.PE_Ratio);
        // Only groups 0, 1 and 8 are passed as true to setData; the rest default to false.
        boolean mChoices[] = new boolean[9];
        mChoices[0] = true;
        mChoices[1] = true;
        mChoices[8] = true;

        // The string stored under mStorePreference is handed to the save listener and is also
        // scanned below to restore last time's ticks.
        String mPreviouslySavedFliter = PreferenceStore.getInstance(mContext).getString(mStorePreference);

        criteriaDialog.setTitle(StringResources.Kline_search_Considerations);
        // The data is set before the restore loop calls updateChoice with the same group and item
        // indexes.
        criteriaDialog.setData(mScreenerFliterOption, mScreenerFliterItems, mChoices)
                .setPositiveButton(StringIds.alert_dialog_ok, new ScreenerSaveListener(mPreviouslySavedFliter, mContext, mStorePreference));


        //using preference to maintain Fliter from last time
        String fliterKey = "";
        // Each item is ticked when its key text appears anywhere in the saved string, through
        // contains, and unticked otherwise, so every item's state is set explicitly.
        for (int i = 0; i < mScreenerFliterItems.length; i++) {
            for (int j = 0; j < mScreenerFliterItems[i].length; j++) {
                fliterKey = TrendCriteriaBuilder.buildIndicatorKey(i, j);
                criteriaDialog.updateChoice(i, j, mPreviouslySavedFliter.contains(fliterKey));
            }
        }
        criteriaDialog.showDialog();
    }

    /**
     * 解析趨勢條件字串
     * @param oriString 原始条件字符串
     * @param sType 条件类型
     * @return 解析后的公式条件字符串
     */
    public static String parseTrendConditions(String oriString, int sType) {
        String strings = "";
        // Segments are separated by "&" and fields by "#". Only segments with exactly three fields
        // count: the first is read as the ordinal, the third as the operator, and the middle one
        // is ignored. Example "2#x#1&bad&4#y#0" gives buildFilterCondition(2,1,sType) joined by "
        // and " to buildFilterCondition(4,0,sType). Non-numeric first or third fields throw
        // NumberFormatException, which is not caught here.
        String[] pointString = oriString.split("&");
        for (int i = 0; i < pointString.length; i++) {
            String[] spString = pointString[i].split("#");
            if (spString.length == 3) {
                int ordinal = Integer.valueOf(spString[0]);
                int opInt = Integer.valueOf(spString[2]);
                // An empty string marks "no clause yet". If buildFilterCondition returns "", the
                // next clause is still treated as the first one.
                if (strings.length() == 0) {
                    strings = TrendCriteriaBuilder.buildFilterCondition(ordinal, opInt, sType);
                } else {
                    strings += " and " + TrendCriteriaBuilder.buildFilterCondition(ordinal, opInt, sType);
                }
            }
        }
        return strings;
    }

    /**
     * 解析以 "&" 分隔的全部条件字符串
     *
     * @param conditionStr 条件字符串
     * @param formulaType  公式类型
     * @return 以 " and " 串接的公式条件字符串
     */
    public static String parseAllConditions(String conditionStr, int formulaType) {
        if (conditionStr == null || conditionStr.length() <= 0) {
            return "";
        }

        String finalFilter = ""; // 保存最终的条件字符串
        // Each "&" segment is parsed on its own. Segments whose parse yields "" (F type, both
        // bounds "N", or a caught index error) are dropped, so "F#1&T#3&T#4_N/N" leaves only the
        // formula for T#3 with no dangling " and ".
        String[] conditionGroups = conditionStr.split("&");
        for (final String singleCondition : conditionGroups) {
            String currentCondition = parseSingleCondition(singleCondition, formulaType);
            if (currentCondition.length() > 0) { // 保存有效条件
                if (finalFilter.length() == 0) {
                    finalFilter = currentCondition;
                } else {
                    finalFilter += " and " + currentCondition;
                }
            }
        }
        return finalFilter;
    }

    /**
     * 检查条件字符串是否包含趋势条件
     *
     * @param conditionStr 条件字符串
     * @return 是否包含趋势条件
     */
    public static boolean hasTrendCondition(String conditionStr) {
        if (conditionStr == null || conditionStr.length() <= 0) {
            return false;
        }

        String[] conditionGroups = conditionStr.split("&");
        for (final String singleCondition : conditionGroups) {
            // Only the first character of each "&" segment is checked, case-sensitively, so "T#3"
            // counts while "F#3&t#2" does not.
            if (singleCondition.startsWith("T")) {
                // 以"T"开头的是趋势条件
                return true;
            }
        }
        return false;
    }

    /**
     * 解析单个条件字符串
     *
     * @param singleConditionStr 条件字符串，格式为 类型#索引 或 类型#索引_下限/上限
     * @param formulaType        公式类型
     * @return 公式条件字符串
     */
    private static String parseSingleCondition(final String singleConditionStr, int formulaType) {
        try {
            // Positions of "#", "_" and "/" are each found from the start of the string.
            // "T#12_5/30" gives type T, index 12, lower 5 and upper 30. A missing "#" makes
            // substring throw StringIndexOutOfBoundsException, which the handler below turns into
            // "".
            int frontIndex = singleConditionStr.indexOf("#");
            int backIndex = singleConditionStr.indexOf("_");
            int markIndex = singleConditionStr.indexOf("/");
            String type = singleConditionStr.substring(0, frontIndex);
            if (type.equals("F")) {
                // "F" 类条件不产生公式
                return "";
            }
            // 取得条件索引
            final int subIndex = backIndex == -1
                    ? Integer.valueOf(singleConditionStr.substring(frontIndex + 1))
                    : Integer.valueOf(singleConditionStr.substring(frontIndex + 1, backIndex));

            // values()[subIndex] picks the enum constant by ordinal. An index past the end throws
            // ArrayIndexOutOfBoundsException, which is also caught below and ends in "".
            final TrendSearchCriterion trendSearchCriterion = TrendSearchCriterion.values()[subIndex];
            // 根据formulaType获取对应的公式字符串
            String formulaBasedOnType = trendSearchCriterion.getFormulaCode(formulaType);

            // When "_" is present, the part after it must contain "/"; otherwise
            // substring(backIndex+1, -1) throws and the result is "". The value "N" marks an unset
            // bound.
            if (backIndex != -1) {
                final String minValue = singleConditionStr.substring(backIndex + 1, markIndex);
                final String maxValue = singleConditionStr.substring(markIndex + 1);
                final int type2 = trendSearchCriterion.getPrecision();
                if (minValue.equals("N") && maxValue.equals("N")) {
                    // 上下限皆未设定
                    return "";
                }
                if (minValue.equals("N") && ! maxValue.equals("N")) { // 只有上限
                    if (trendSearchCriterion.is52WeekHighLow()) {
                        // 52-week criteria embed the bound in the token and add no comparison: an
                        // upper bound of 30 gives "LOR30(" + formula + ")".
                        return "LOR" + maxValue + "(" + formulaBasedOnType + ")";
                    }
                    // isLessRanked flips the operator, so for those criteria an upper bound
                    // becomes a >= test and a lower bound a <= test.
                    if (trendSearchCriterion.isLessRanked()) {
                        return formulaBasedOnType + " >= " + formatValue(maxValue, type2);
                    } else {
                        return formulaBasedOnType + " <= " + formatValue(maxValue, type2);
                    }
                }
                if (!minValue.equals("N") && maxValue.equals("N")) { // 只有下限
                    if (trendSearchCriterion.is52WeekHighLow()) {
                        return "LOR" + minValue + "(" + formulaBasedOnType + ")";
                    }
                    if (trendSearchCriterion.isLessRanked()) {
                        return formulaBasedOnType + " <= " + formatValue(minValue, type2);
                    } else {
                        return formulaBasedOnType + " >= " + formatValue(minValue, type2);
                    }
                }
                // 既有上限又有下限的时候
                if (trendSearchCriterion.is52WeekHighLow()) {
                    // With both bounds set, the 52-week form uses only the upper value.
                    return "LOR" + maxValue + "(" + formulaBasedOnType + ")";
                }
                // With both bounds set, less-ranked criteria also use only the upper value, as a
                // >= test. Other criteria get a closed range: precision 0 with 5 and 30 gives
                // formula >= 5 and formula <= 30.
                if (trendSearchCriterion.isLessRanked()) {
                    return formulaBasedOnType + " >= " + formatValue(maxValue, type2);
                } else {
                    return formulaBasedOnType + " >= " + formatValue(minValue, type2) + " and " + formulaBasedOnType + " <= " + formatValue(maxValue, type2);
                }
            }
            // 没有上下限设定时直接返回公式
            return formulaBasedOnType;

        } catch (IndexOutOfBoundsException e) {
            // Only index errors are caught. NumberFormatException from Integer.valueOf on the
            // index or the bounds is a different exception type and propagates to the caller.
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 格式化值为字符串
     */
    private static String formatValue(final String s, int type) {
        // The text is always parsed as an Integer first, so a decimal such as "2.5" throws
        // NumberFormatException even for precisions 2 and 3.
        Integer s1 = Integer.valueOf(s);
        DecimalFormat df1 = new DecimalFormat("0.0#");
        String result = "";
        // Precision 0 keeps the integer text ("15"). 1 divides by 100 ("150" to "1.5", "5" to
        // "0.05"), 2 divides by 10 ("25" to "2.5"), and 3 multiplies by 1000 ("2" to "2000.0").
        // Any other precision gives "". The pattern "0.0#" always shows one or two decimals.
        switch (type) {
            case 0:
                result = String.valueOf(s1);
                break;
            case 1:
                result = df1.format(s1 / 100f);
                break;
            case 2:
                result = df1.format(Float.valueOf(s) / 10f);
                break;
            case 3:
                result = df1.format(Float.valueOf(s) * 1000f);
            default:
                break;
        }
        return result;
    }
}
