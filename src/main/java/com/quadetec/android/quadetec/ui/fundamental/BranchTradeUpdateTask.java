/*
 * Redraws the fundamental-analysis bar views and rewrites their date label after new branch-trade
 * data arrives, as the UI-thread half of BrokerBranchTradeListener.refresh(). It reaches the
 * broker's view fields through the listener and reads date state shared in AnalysisConfig and
 * AnalysisLoader, so it has to run on the main thread, where those views may be touched.
 */
package com.quadetec.android.quadetec.ui.fundamental;

class BranchTradeUpdateTask implements java.lang.Runnable {
    /**
     * Gives access to the broker whose views are refreshed; the task keeps no state of its own.
     */
    final BrokerBranchTradeListener listener;
    
    BranchTradeUpdateTask(BrokerBranchTradeListener listener) {
        this.listener = listener;
    }
    
    @Override
    public void run() {
        // Acts only when the broker's quote source key equals the symbol of the dispatcher's
        // dividend handler, so an update for any other symbol changes nothing on screen.
        if (listener.broker.quoteSource.getKey().equals(com.quadetec.android.quadetec.data.finance.DataDispatcher.getDividendHandler().getSymbol())) {
            com.quadetec.android.quadetec.ui.fundamental.AnalysisConfig.refreshData();
            // Each bar is null-checked on its own because any of them may not exist; invalidate()
            // only schedules a redraw, so the bars read the data refreshed above when they next
            // draw.
            if (listener.broker.analysisBarOne != null) listener.broker.analysisBarOne.invalidate();
            if (listener.broker.analysisBarTwo != null) listener.broker.analysisBarTwo.invalidate();
            if (listener.broker.analysisBarThree != null) listener.broker.analysisBarThree.invalidate();
            if (listener.broker.analysisBarFour != null) listener.broker.analysisBarFour.invalidate();
            if (listener.broker.amountAnalysisBar != null) listener.broker.amountAnalysisBar.invalidate();
            if (listener.broker.analysisBarSix != null) listener.broker.analysisBarSix.invalidate();
            if (listener.broker.analysisBarSeven != null) listener.broker.analysisBarSeven.invalidate();
            if (listener.broker.analysisBarEight != null) listener.broker.analysisBarEight.invalidate();
            if (listener.broker.analysisBarNine != null) listener.broker.analysisBarNine.invalidate();
            // An amount of zero takes the range from AnalysisConfig: a single day shows one date
            // in the YYYY_MM_DD2 pattern, otherwise the two formatted dates are joined by " - ",
            // and under isTrend every date uses Y_M_D instead.
            if (com.quadetec.android.quadetec.ui.fundamental.AnalysisConfig.dayRange.getAmount() == 0) {
                if (com.quadetec.android.quadetec.ui.fundamental.AnalysisConfig.startDate == com.quadetec.android.quadetec.ui.fundamental.AnalysisConfig.endDate) com.quadetec.android.quadetec.ui.fundamental.AnalysisConfig.getDateView().setText(com.quadetec.android.quadetec.data.format.PriceFormatter.formatDate(com.quadetec.android.quadetec.ui.fundamental.AnalysisConfig.startDate, com.quadetec.android.quadetec.Quadetec.isTrend() ? com.quadetec.android.quadetec.data.format.DateField.Y_M_D : com.quadetec.android.quadetec.data.format.DateField.YYYY_MM_DD2)); else com.quadetec.android.quadetec.ui.fundamental.AnalysisConfig.getDateView().setText(new StringBuilder(String.valueOf(com.quadetec.android.quadetec.data.format.PriceFormatter.formatDate(com.quadetec.android.quadetec.ui.fundamental.AnalysisConfig.startDate, com.quadetec.android.quadetec.Quadetec.isTrend() ? com.quadetec.android.quadetec.data.format.DateField.Y_M_D : com.quadetec.android.quadetec.data.format.DateField.YYYY_MM_DD))).append(" - ").append(com.quadetec.android.quadetec.data.format.PriceFormatter.formatDate(com.quadetec.android.quadetec.ui.fundamental.AnalysisConfig.endDate, com.quadetec.android.quadetec.Quadetec.isTrend() ? com.quadetec.android.quadetec.data.format.DateField.Y_M_D : com.quadetec.android.quadetec.data.format.DateField.YYYY_MM_DD)).toString());
            } else {
                // Any other amount takes the range from AnalysisLoader instead, with the same
                // single-date and joined forms.
                if (com.quadetec.android.quadetec.data.finance.AnalysisLoader.getStartDate() != com.quadetec.android.quadetec.data.finance.AnalysisLoader.getEndDate()) com.quadetec.android.quadetec.ui.fundamental.AnalysisConfig.getDateView().setText(new StringBuilder(String.valueOf(com.quadetec.android.quadetec.data.format.PriceFormatter.formatDate(com.quadetec.android.quadetec.data.finance.AnalysisLoader.getStartDate(), com.quadetec.android.quadetec.Quadetec.isTrend() ? com.quadetec.android.quadetec.data.format.DateField.Y_M_D : com.quadetec.android.quadetec.data.format.DateField.YYYY_MM_DD))).append(" - ").append(com.quadetec.android.quadetec.data.format.PriceFormatter.formatDate(com.quadetec.android.quadetec.data.finance.AnalysisLoader.getEndDate(), com.quadetec.android.quadetec.Quadetec.isTrend() ? com.quadetec.android.quadetec.data.format.DateField.Y_M_D : com.quadetec.android.quadetec.data.format.DateField.YYYY_MM_DD)).toString()); else com.quadetec.android.quadetec.ui.fundamental.AnalysisConfig.getDateView().setText(com.quadetec.android.quadetec.data.format.PriceFormatter.formatDate(com.quadetec.android.quadetec.data.finance.AnalysisLoader.getStartDate(), com.quadetec.android.quadetec.Quadetec.isTrend() ? com.quadetec.android.quadetec.data.format.DateField.Y_M_D : com.quadetec.android.quadetec.data.format.DateField.YYYY_MM_DD2));
            }
        }
    }
}
