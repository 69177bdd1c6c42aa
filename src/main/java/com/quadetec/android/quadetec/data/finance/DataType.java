/*
 * Lists every kind of cached data and binds each constant to the loader instance held in a
 * BarSeries static field. Loaders return their constant from getType, and ResponseHandler passes
 * these constants to BarSeries.dataListener to say which kind of data arrived. The constants
 * themselves carry no other state.
 */
package com.quadetec.android.quadetec.data.finance;

public enum DataType {
    COMPANY_PROFILE(BarSeries.companyProfile),
    COMPANY_PROFILE_EPS(BarSeries.companyProfileEps),
    COMPANY_PROFILE_TITLE(BarSeries.companyProfileTitle),
    COMPANY_PROFILE_CN(BarSeries.companyProfileCn),
    COMPANY_PROFILE_TITLE_CN(BarSeries.companyProfileTitleCn),
    SHARE_HOLDERS(BarSeries.shareHolders),
    MAIN_PRODUCTS(BarSeries.mainProducts),
    HISTORIC_DIVIDENDS(BarSeries.historicDividends),
    /**
     * ResponseHandler.handleResult also reports this constant when a parse yields no loader.
     */
    QUARTERLY_EPS(BarSeries.quarterlyEps),
    ANNUAL_EPS(BarSeries.annualEps),
    INSTITUTE_FOREIGN(BarSeries.instituteForeign),
    INSTITUTE_FUND(BarSeries.instituteFund),
    INSTITUTE_BROKER(BarSeries.instituteBroker),
    ThreeMain_Week(BarSeries.threeMainWeek),
    ThreeMain_Month(BarSeries.threeMainMonth),
    BOARD_HOLDING(BarSeries.boardHolding),
    BOARD_PLEDGE(BarSeries.boardPledge),
    BOARD_HOLDING_CN(BarSeries.boardHoldingCn),
    INVESTMENT_CN(BarSeries.investmentCn),
    TRADE_FOREIGN(BarSeries.tradeForeign),
    TRADE_FUND(BarSeries.tradeFund),
    TRADE_BROKER(BarSeries.tradeBroker),
    /**
     * These three match FuturesTradeForeign, FuturesTradeFund and FuturesTradeBroker, whose parse
     * routes by type codes 1, 2 and 3.
     */
    FUTURES_TRADE_FOREIGN(BarSeries.futuresTradeForeign),
    FUTURES_TRADE_FUND(BarSeries.futuresTradeFund),
    FUTURES_TRADE_BROKER(BarSeries.futuresTradeBroker),
    MARGIN_TRADEING(BarSeries.marginTradeing),
    MARGIN_TRADE_WEEK(BarSeries.marginTradeWeek),
    MARGIN_TRADE_MONTH(BarSeries.marginTradeMonth),
    HISTORIC_REVENUE(BarSeries.historicRevenue),
    MEETING_DATES(BarSeries.meetingDates),
    EX_RIGHT_DATES(BarSeries.exRightDates),
    EX_DIVIDEND_DATES(BarSeries.exDividendDates),
    CAPITAL_INCREMENT(BarSeries.capitalIncrement),
    MEETING_DATES_NEW(BarSeries.meetingDatesNew),
    EX_RIGHT_DATES_NEW(BarSeries.exRightDatesNew),
    EX_DIVIDEND_DATES_NEW(BarSeries.exDividendDatesNew),
    CAPITAL_INCREMENT_NEW(BarSeries.capitalIncrementNew),
    TAX_CREDIT_NEW(BarSeries.taxCreditNew),
    DIVIDEND_CN(BarSeries.dividendCn),
    BALANCE_SHEET(BarSeries.balanceSheet),
    COMBINE_BALANCE_SHEET(BarSeries.combineBalanceSheet),
    ACC_COMBINE_INCOME_STATEMENT(BarSeries.accCombineIncomeStatement),
    ACC_INCOME_STATEMENT(BarSeries.accIncomeStatement),
    COMBINE_INCOME_STATEMENT(BarSeries.combineIncomeStatement),
    INCOME_STATEMENT(BarSeries.incomeStatement),
    KEY_RATIOS(BarSeries.keyRatios),
    COMBINE_KEY_RATIOS(BarSeries.combineKeyRatios),
    ACC_COMBINE_CASH_FLOW_STATEMENT(BarSeries.accCombineCashFlowStatement),
    ACC_CASH_FLOW_STATEMENT(BarSeries.accCashFlowStatement),
    COMBINE_CASH_FLOW_STATEMENT(BarSeries.combineCashFlowStatement),
    CASH_FLOW_STATEMENT(BarSeries.cashFlowStatement),
    BALANCE_SHEET_CN(BarSeries.balanceSheetCn),
    ACC_INCOME_STATEMENT_CN(BarSeries.accIncomeStatementCn),
    KEY_RATIOS_CN(BarSeries.keyRatiosCn),
    ACC_CASH_FLOW_STATEMENT_CN(BarSeries.accCashFlowStatementCn),
    BALANCE_SHEET_US(BarSeries.balanceSheetUs),
    INCOME_STATEMENT_US(BarSeries.incomeStatementUs),
    KEY_RATIOS_US(BarSeries.keyRatiosUs),
    CASH_FLOW_STATEMENT_US(BarSeries.cashFlowStatementUs),
    DIVIDEND_SPLIT(BarSeries.dividendSplit),
    HOLDER_INFO(BarSeries.holderInfo),
    HOLDER_TRANSFER(BarSeries.holderTransfer),
    HOLDER_TRANSFER_New(BarSeries.holderTransferNew),
    BROKER_BUY_SELL(BarSeries.brokerBuySell),
    ONE_DAY_TRADES(BarSeries.oneDayTrades),
    ACCUMULATED_TRADES(BarSeries.accumulatedTrades),
    /**
     * Returned by InterestData, whose values are stored in per-period tables rather than one
     * table.
     */
    FUTURE_INTEREST(BarSeries.futureInterest),
    KPI_DETAIL(BarSeries.kpiDetail);

    /**
     * Captured when DataType is first initialized; if that happens before the matching BarSeries
     * field is assigned, this holds null for good, since enum constants are created only once.
     */
    final CachedDataLoader source;

    DataType(CachedDataLoader source) {
        this.source = source;
    }
}
