package com.quadetec.android.quadetec.ui.ta;

import com.quadetec.android.quadetec.ui.util.RateOfChangeIndicator;

/**
 * BIAS: how far, in percent, each close stands from its moving average of the BIAS period.
 */
class BiasIndicator extends SeriesRenderer {
    BiasIndicator(SubChart chart) {
        super(chart, 1);
    }

    @Override
    public void computeValues() {
        chart.loadIndicatorValues(new RateOfChangeIndicator(chart.dataList, chart.host.getPeriod(),
                chart.values1, chart.values2, chart.values3));
    }

    @Override
    String title(int line) {
        return SubChart.formatSeriesLabel("BIAS", chart.colorForIndicator(TaIndicator.BIAS));
    }
}
