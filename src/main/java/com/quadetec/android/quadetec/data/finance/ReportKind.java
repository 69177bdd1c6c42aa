/*
 * The declaration order is significant, because CombineBalanceSheet uses an ordinal from this enum
 * as its slot.
 */
package com.quadetec.android.quadetec.data.finance;

public enum ReportKind {
    None,
    CombineBalance,
    AccCombineIncome,
    CombineKeyRatio,
    AccCombineCashFlow,
    Balance,
    AccIncome,
    KeyRatio,
    AccCashFlow;
}
