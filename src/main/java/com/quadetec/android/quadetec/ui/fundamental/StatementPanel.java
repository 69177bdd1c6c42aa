package com.quadetec.android.quadetec.ui.fundamental;

/**
 * The statement a row of a FinanceSection table belongs to: its section and its statement type.
 * The row click listeners read both to pick the chart.
 */
class StatementPanel {
    final FinanceSection fragment;
    final StatementType type;

    StatementPanel(FinanceSection section, StatementType type) {
        this.fragment = section;
        this.type = type;
    }
}
