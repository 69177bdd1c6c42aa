package com.quadetec.android.quadetec.ui.fundamental;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.finance.BarSeries;
import com.quadetec.android.quadetec.data.finance.DataType;
import com.quadetec.android.quadetec.data.finance.StatementRecord;
import com.quadetec.android.quadetec.data.format.DateField;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;
import com.quadetec.android.quadetec.ui.util.FontFitTextView;
import com.quadetec.android.quadetec.ui.util.MainButton;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.R;
import com.quadetec.android.resources.ResourceIds2;

import java.util.ArrayList;
import java.util.List;

/**
 * One of FinanceFragment's four statement pages: panel 0 the balance sheet, 1 the income
 * statement, 2 the cash flows and 3 the key ratios, each single or consolidated (financeCombine)
 * and, for income and cash flows, quarterly or accumulated (accIndex). The table lists the
 * statement's items for the period picked in the date and period dialogs, for the selected stock
 * and, while comparing (TabFragment.trendCompared), for the stock picked in the selector. The
 * statics are shared by the four pages.
 */
public class FinanceSection extends LinearLayout {
    /** The statements of the selected stock. */
    public static BarSeries registry;
    static int financeType;
    static int dateIndex;
    static int periodIndex;
    static int accIndex;
    static boolean pendingRefresh;
    static boolean launchingCommodity;
    /** The query for "no second stock". */
    static final StockEntry emptyQuery = null;

    final Context context;
    FinanceSection[] statementPanels = new FinanceSection[0];
    View panelView;
    MainButton toggleButton;
    MainButton combineButton;
    MainButton combineToggle;
    SharedPreferences tabPrefs;
    List dateLabels = new ArrayList();
    List periodLabels = new ArrayList();
    AlertDialog financeDialog;
    /** The second stock while comparing, or emptyQuery. */
    StockEntry pendingQuery;
    BaseAdapter panelAdapter;
    String[] incomeNames;
    String[] ratioNames;
    private String[] itemNames = new String[0];
    private int panelIndex = -1;
    private int financeCombine;
    private int accPosition;
    private StatementType type = StatementType.Balance_Sheet;
    private MainButton stockButton1, stockButton2, quarterButton1, quarterButton2, compareButton, dateButton, typeButton;

    public FinanceSection(Context context) {
        super(context);
        this.context = context;
        incomeNames = getResources().getStringArray(R.array.finance_income_items);
        ratioNames = getResources().getStringArray(R.array.finance_ratio_items);
        panelAdapter = new StatementAdapter();
    }

    /** The pages of the same fragment, so each page can update its siblings. */
    public void setFinance(FinanceSection[] sections) {
        statementPanels = sections;
    }

    public void setAccPosition(int position) {
        accPosition = position;
    }

    /**
     * Builds the page for panel index (0 balance, 1 income, 2 cash flows, 3 key ratios) once, adds
     * it to the fragment's pager items, loads the statement and shows it.
     */
    public void setPanelIndex(int index) {
        panelIndex = index;
        if (panelView == null) {
            panelView = LayoutInflater.from(context).inflate(LayoutIds.fa_listitem_finance, this, false);
            addView(panelView);
            stockButton1 = (MainButton) panelView.findViewById(ResourceIds2.btn_stock1);
            stockButton2 = (MainButton) panelView.findViewById(ResourceIds2.btn_stock2);
            quarterButton1 = (MainButton) panelView.findViewById(ResourceIds2.financeAcc);
            quarterButton2 = (MainButton) panelView.findViewById(ResourceIds2.financeAcc1);
            compareButton = (MainButton) panelView.findViewById(ResourceIds2.btn_compare);
            combineButton = (MainButton) panelView.findViewById(ResourceIds2.btn_combine);
            combineToggle = combineButton;
            toggleButton = compareButton;
            dateButton = (MainButton) panelView.findViewById(ResourceIds2.financeType1);
            typeButton = (MainButton) panelView.findViewById(ResourceIds2.financeType);
            ((ListView) panelView.findViewById(ResourceIds2.Finance_ListView)).setAdapter(panelAdapter);
            combineButton.setOnClickListener(new FinanceCombineClickListener(this));
            quarterButton1.setOnClickListener(new AccSpinnerPickerListener(this));
            dateButton.setOnClickListener(new DatePickerDialogListener(this));
            quarterButton2.setOnClickListener(new PeriodDialogListener(this));
            typeButton.setOnClickListener(new FinanceTypeDialogListener(this));
            stockButton2.setOnClickListener(new CommodityselectorLauncher(this));
        }
        if (!FinanceFragment.pageItems.contains(this)) {
            FinanceFragment.pageItems.add(this);
        }
        type = typeFor(index);
        itemNames = namesFor(index);
        quarterButton1.setText(getResources().getStringArray(com.quadetec.android.resources.ResourceIds.finance)[accIndex]);
        compareButton.setOnClickListener(new ToggleStockButtonsListener(this, type));
        // FinanceFragment has asked for every statement table; the panel only reads the stock's
        // tables here, so an answer that re-indexes the panels sends no new query.
        StockEntry stock = (StockEntry) PortfolioManager.itemCache.get(PortfolioManager.getSelectedSymbol());
        if (stock != null) {
            registry = stock.detail;
        }
        showStatement(this, type, TabFragment.trendCompared ? pendingQuery : emptyQuery);
        updateStockButtons(panelView, getQButton2());
    }

    private StatementType typeFor(int index) {
        boolean combine = financeCombine == 1;
        boolean acc = accPosition == 1 || accIndex == 1;
        switch (index) {
        case 0:
            return combine ? StatementType.Combine_Balance_Sheet : StatementType.Balance_Sheet;
        case 1:
            if (acc) {
                return combine ? StatementType.ACC_Combine_Income_Statement : StatementType.ACC_Income_Statement;
            }
            return combine ? StatementType.Combine_Income_Statement : StatementType.Income_Statement;
        case 2:
            if (acc) {
                return combine ? StatementType.ACC_Combine_CashFlows : StatementType.ACC_CashFlows;
            }
            return combine ? StatementType.Combine_CashFlows : StatementType.CashFlows;
        default:
            return combine ? StatementType.Combine_Key_Ratios : StatementType.Key_Ratios;
        }
    }

    private String[] namesFor(int index) {
        if (Quadetec.isUsMarket()) {
            // the US statements' items, as many as their records hold
            return getResources().getStringArray(new int[] {R.array.finance_balance_us_items, R.array.finance_income_us_items,
                    R.array.finance_cashflow_us_items, R.array.finance_ratio_us_items}[Math.min(index, 3)]);
        }
        switch (index) {
        case 0:
            return getResources().getStringArray(R.array.finance_balance_items);
        case 1:
            return incomeNames;
        case 2:
            return getResources().getStringArray(R.array.finance_cashflow_items);
        default:
            return ratioNames;
        }
    }

    /**
     * The table that the statement type reads: in the US and China markets the one table of each
     * statement that FinanceFragment asks for there.
     */
    static DataType dataTypeOf(StatementType type) {
        if (Quadetec.isUsMarket() || Quadetec.isChinaMarket()) {
            String name = type.name();
            int statement = name.contains("Balance") ? 0 : name.contains("Income") ? 1 : name.contains("Cash") ? 2 : 3;
            return (Quadetec.isUsMarket() ? new DataType[] {DataType.BALANCE_SHEET_US, DataType.INCOME_STATEMENT_US,
                    DataType.CASH_FLOW_STATEMENT_US, DataType.KEY_RATIOS_US} : new DataType[] {DataType.BALANCE_SHEET_CN,
                    DataType.ACC_INCOME_STATEMENT_CN, DataType.ACC_CASH_FLOW_STATEMENT_CN, DataType.KEY_RATIOS_CN})[statement];
        }
        switch (type) {
        case Balance_Sheet:
            return DataType.BALANCE_SHEET;
        case Combine_Balance_Sheet:
            return DataType.COMBINE_BALANCE_SHEET;
        case Income_Statement:
        case ACC_Income_Statement:
            return DataType.ACC_INCOME_STATEMENT;
        case Combine_Income_Statement:
        case ACC_Combine_Income_Statement:
            return DataType.ACC_COMBINE_INCOME_STATEMENT;
        case CashFlows:
        case ACC_CashFlows:
            return DataType.ACC_CASH_FLOW_STATEMENT;
        case Combine_CashFlows:
        case ACC_Combine_CashFlows:
            return DataType.ACC_COMBINE_CASH_FLOW_STATEMENT;
        case Combine_Key_Ratios:
        case ACC_Combine_Key_Ratios:
            return DataType.COMBINE_KEY_RATIOS;
        default:
            return DataType.KEY_RATIOS;
        }
    }

    /** The quarter (1-4) of a month (1-12). */
    static int quarterOf(int month) {
        return (month + 2) / 3;
    }

    /** Asks for the statement of the selected stock, or of query when it is a second stock. */
    static void loadStatement(FinanceSection section, StatementType type, StockEntry query) {
        StockEntry stock = query != null ? query
                : (StockEntry) PortfolioManager.itemCache.get(PortfolioManager.getSelectedSymbol());
        if (stock == null) {
            return;
        }
        if (query == null) {
            registry = stock.detail;
        }
        BarSeries.request(stock, dataTypeOf(type));
    }

    /**
     * Rebuilds the period lists from the loaded statement and redraws the table; query is the
     * second stock shown beside the first, or emptyQuery.
     */
    static void showStatement(FinanceSection section, StatementType type, StockEntry query) {
        section.type = type;
        section.pendingQuery = query;
        section.dateLabels.clear();
        section.periodLabels.clear();
        for (Object record : section.records(null)) {
            int period = ((StatementRecord) record).getPeriod();
            section.dateLabels.add(0, PriceFormatter.formatDate(period, DateField.YYYY_Q));
            if (!section.periodLabels.contains(PriceFormatter.formatDate(period, DateField.YYYY))) {
                section.periodLabels.add(0, PriceFormatter.formatDate(period, DateField.YYYY));
            }
        }
        section.panelAdapter.notifyDataSetChanged();
    }

    private List records(StockEntry stock) {
        BarSeries series = stock == null ? registry : stock.detail;
        return series == null ? new ArrayList() : series.getStatement(dataTypeOf(type));
    }

    /**
     * The record shown for stock, newest first as picked by dateIndex, or the one back records
     * before it; null when there is none.
     */
    private StatementRecord recordAt(StockEntry stock, int back) {
        List list = records(stock);
        int index = list.size() - 1 - (dateIndex < list.size() ? dateIndex : 0) - back;
        return index >= 0 ? (StatementRecord) list.get(index) : null;
    }

    /** Switches every page between quarterly (0) and accumulated (1) figures. */
    void setAccSpinnerContent(int index) {
        accIndex = index;
        setType(financeType);
    }

    public int getTypePosition() {
        return financeType;
    }

    public void setType(int position) {
        financeType = position;
        for (FinanceSection section : statementPanels) {
            if (section.panelIndex >= 0) {
                section.setPanelIndex(section.panelIndex);
            }
        }
    }

    public int getFinanceCombine() {
        return financeCombine;
    }

    public void setFinanceCombine(int combine) {
        financeCombine = combine;
    }

    /** Picks the shown period for the page holding view. */
    void setDateFor(View view, int index) {
        dateIndex = index;
        refreshFor(view);
    }

    /** Picks the year for the page holding view: the page shows the year's newest quarter. */
    void setPeriodFor(View view, int index) {
        periodIndex = index;
        dateIndex = 0;
        while (dateIndex < dateLabels.size() - 1 && !((String) dateLabels.get(dateIndex)).startsWith((String) periodLabels.get(index))) {
            dateIndex++;
        }
        ((Button) view.findViewById(ResourceIds2.financeAcc1)).setText((String) periodLabels.get(index));
        refreshFor(view);
    }

    private void refreshFor(View view) {
        for (FinanceSection section : statementPanels) {
            if (section.panelView == view) {
                section.panelAdapter.notifyDataSetChanged();
            }
        }
        if (financeDialog != null) {
            financeDialog.dismiss();
        }
    }

    /** Shows the second stock's name on button, or clears it when not comparing. */
    void updateStockButtons(View view, Button button) {
        StockEntry first = (StockEntry) PortfolioManager.itemCache.get(PortfolioManager.getSelectedSymbol());
        getButtonStock1().setText(first == null ? "" : first.getDisplayName());
        button.setText(TabFragment.trendCompared && pendingQuery != null ? pendingQuery.getDisplayName() : "");
    }

    Button getQButton2() {
        return stockButton2;
    }

    Button getButtonStock1() {
        return stockButton1;
    }

    Button getButtonStock2() {
        return stockButton2;
    }

    Button getButtonQuarter1() {
        return quarterButton1;
    }

    Button getButtonQuarter2() {
        return quarterButton2;
    }

    Button getButtonCompare() {
        return compareButton;
    }

    /** The combine toggle, for the online-help tags. */
    View getCheckBox() {
        return combineToggle;
    }

    View getMainButtonCheckBox() {
        return combineButton;
    }

    View getButtonType() {
        return typeButton;
    }

    View getButtonAcc() {
        return quarterButton1;
    }

    BaseAdapter getAdapter() {
        return panelAdapter;
    }

    /**
     * One row per statement item: its name, the first stock's value and, while comparing, the
     * second stock's value. Income and key-ratio rows open the chart of their metric.
     */
    class StatementAdapter extends BaseAdapter {
        public int getCount() {
            return itemNames.length;
        }

        public Object getItem(int position) {
            return itemNames[position];
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            FundamentalViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.fa_listitem_finance_row, parent, false);
                holder = new FundamentalViewHolder(FinanceSection.this);
                holder.captionView = (TextView) convertView.findViewById(ResourceIds2.textView1);
                holder.primaryValueView = (FontFitTextView) convertView.findViewById(ResourceIds2.textView2);
                holder.secondaryValueView = (FontFitTextView) convertView.findViewById(ResourceIds2.textView3);
                convertView.setTag(holder);
            } else {
                holder = (FundamentalViewHolder) convertView.getTag();
            }
            holder.selectedIndex = position;
            holder.captionView.setText(itemNames[position]);
            holder.primaryValueView.setText(valueText(null, position));
            holder.secondaryValueView.setText(TabFragment.trendCompared && pendingQuery != null
                    ? valueText(pendingQuery, position) : "");
            StatementPanel statement = new StatementPanel(FinanceSection.this, type);
            if (panelIndex == 1) {
                convertView.setOnClickListener(new IncomeStatementClickListener(statement));
            } else if (panelIndex == 3) {
                convertView.setOnClickListener(new KeyRatiosClickListener(statement));
            } else {
                convertView.setOnClickListener(null);
            }
            return convertView;
        }

        /**
         * The item of stock's shown record. The tables hold the year to date, so the quarterly
         * income and cash flows take the year's preceding report off it, as FinanceFragment's
         * chart does; a year's first report is its first quarter.
         */
        private String valueText(StockEntry stock, int item) {
            StatementRecord record = recordAt(stock, 0);
            if (record == null || item >= record.getValueCount()) {
                return "----";
            }
            StatementRecord previous = (panelIndex == 1 || panelIndex == 2) && !type.name().startsWith("ACC_") ? recordAt(stock, 1) : null;
            boolean sameYear = previous != null && PriceFormatter.formatDate(previous.getPeriod(), DateField.YYYY)
                    .equals(PriceFormatter.formatDate(record.getPeriod(), DateField.YYYY));
            return PriceFormatter.formatNumber(record.getValue(item) - (sameYear ? previous.getValue(item) : 0), 2);
        }
    }
}
