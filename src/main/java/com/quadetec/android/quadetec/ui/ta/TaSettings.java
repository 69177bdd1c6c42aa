package com.quadetec.android.quadetec.ui.ta;

/**
 * Chart-tab settings of the action plan. maButtonHidden keeps the moving-average toggle hidden when
 * the chart opens in action-plan mode.
 */
class TaSettings {
    static boolean maButtonHidden = false;
}
