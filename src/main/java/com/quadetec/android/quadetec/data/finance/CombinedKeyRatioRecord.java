/*
 * Holds one consolidated key ratio period as 31 named floats, from totalRevenue to
 * equityToRevenue, and exposes them by position so that generic code can read any ratio by item
 * number. getValue maps each item to one field in declaration order, and getValueCount bounds the
 * item range. getPeriod derives its result from the inherited sequence, and getNetValue goes
 * through getValue.
 */
package com.quadetec.android.quadetec.data.finance;

/**
 * One consolidated key ratio period, with each ratio under its own name.
 */
public class CombinedKeyRatioRecord extends TableRecord implements StatementRecord {
    /**
     * Declaration order is item order: totalRevenue is item 0 and equityToRevenue is item 30, as
     * the cases in getValue list them.
     */
    float totalRevenue;
    float operatingIncome;
    float ebitda;
    float preTaxIncome;
    float netIncome;
    float totalAssets;
    float totalCurrentAssets;
    float totalLiabilities;
    float totalCurrentLiabilities;
    float totalEquity;
    float sharesOutstanding;
    float totalLongTermDebt;
    float totalDepreciationAmortisation;
    float eps;
    float epsExcludingExtraItems;
    float dividendPerShare;
    float cashFlowPerShare;
    float bookValuePerShare;
    float returnOnAverageEquity;
    float returnOnAverageAssets;
    float debtToAssets;
    float payOutRatio;
    float salesToAssets;
    float debtToEquity;
    float currentRatio;
    float operatingIncomeMargin;
    float netIncomeMargin;
    float inventoryTurnover;
    float epsNormalized;
    float returnOnInvestment;
    float equityToRevenue;

    /**
     * Keeps the low 16 bits of the inherited sequence, so 0x00051234 gives 0x1234, which is 4660.
     */
    public int getPeriod() {
        return sequence & 0xffff;
    }

    /** Item 5 of the ratio items: net value per share. */
    public float getNetValue() {
        return getValue(5);
    }
    /**
     * Equal to the number of cases in getValue; adding a field needs both a new case and a larger
     * count.
     */
    public int getValueCount() {
        return 31;
    }

    /**
     * Item 13 returns eps and item 24 returns currentRatio; each cast is to the field's own type,
     * float.
     */
    public float getValue(int item) {
        switch (item) {
            case 0: return (float) totalRevenue;
            case 1: return (float) operatingIncome;
            case 2: return (float) ebitda;
            case 3: return (float) preTaxIncome;
            case 4: return (float) netIncome;
            case 5: return (float) totalAssets;
            case 6: return (float) totalCurrentAssets;
            case 7: return (float) totalLiabilities;
            case 8: return (float) totalCurrentLiabilities;
            case 9: return (float) totalEquity;
            case 10: return (float) sharesOutstanding;
            case 11: return (float) totalLongTermDebt;
            case 12: return (float) totalDepreciationAmortisation;
            case 13: return (float) eps;
            case 14: return (float) epsExcludingExtraItems;
            case 15: return (float) dividendPerShare;
            case 16: return (float) cashFlowPerShare;
            case 17: return (float) bookValuePerShare;
            case 18: return (float) returnOnAverageEquity;
            case 19: return (float) returnOnAverageAssets;
            case 20: return (float) debtToAssets;
            case 21: return (float) payOutRatio;
            case 22: return (float) salesToAssets;
            case 23: return (float) debtToEquity;
            case 24: return (float) currentRatio;
            case 25: return (float) operatingIncomeMargin;
            case 26: return (float) netIncomeMargin;
            case 27: return (float) inventoryTurnover;
            case 28: return (float) epsNormalized;
            case 29: return (float) returnOnInvestment;
            case 30: return (float) equityToRevenue;
            // Items outside 0 to 30 return 0, which cannot be told apart from a stored zero ratio.
            default: return 0;
        }
    }
}
