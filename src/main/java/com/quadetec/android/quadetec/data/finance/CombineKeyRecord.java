package com.quadetec.android.quadetec.data.finance;

/**
 * One consolidated key ratio period, with each ratio under its own name.
 */
public class CombineKeyRecord extends TableRecord {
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
}
