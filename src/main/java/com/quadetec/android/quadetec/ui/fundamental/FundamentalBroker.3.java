package com.quadetec.android.quadetec.ui.fundamental;

import com.quadetec.android.q98.KeepAliveTimerTask;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.finance.BarSeries;
import com.quadetec.android.quadetec.data.finance.FinancialRecord;
import com.quadetec.android.quadetec.data.finance.MarketRecord;
import com.quadetec.android.quadetec.ui.util.ButtonUtil;
import com.quadetec.android.quadetec.ui.util.ChartColors;
import com.quadetec.android.resources.ColorResources;
import com.quadetec.android.resources.DrawableResources;
import com.quadetec.android.resources.ResourceIds2;

import java.util.ArrayList;

/**
 * Panel whose views live inside dividendView and are filled from brokerData. Every fill re-reads
 * the series and styles cells according to Quadetec.isTrend().
 */
public class FundamentalBroker extends LinearLayout {
    BrokerPageMode adapter;
    View dividendView;
    BarSeries brokerData;
    ArrayList<BrokerEntry> items;

    /**
     * Fills a 3×3 table from the financial series, one record per row with month, name and
     * percent. Without trend, the first column uses the stock name colour and the others the zero
     * colour.
     */
    private void fillSecondaryTable() {
        // Row 2 is wired to the _1 to _3 views and row 0 to the _7 to _9 views, so the row index
        // runs opposite to the view numbering. All nine views must exist in dividendView, or the
        // calls below throw a NullPointerException.
        TextView[][] cells = new TextView[3][3];
        cells[2][0] = this.dividendView.findViewById(ResourceIds2.textview2_1);
        cells[2][1] = this.dividendView.findViewById(ResourceIds2.textview2_2);
        cells[2][2] = this.dividendView.findViewById(ResourceIds2.textview2_3);
        cells[1][0] = this.dividendView.findViewById(ResourceIds2.textview2_4);
        cells[1][1] = this.dividendView.findViewById(ResourceIds2.textview2_5);
        cells[1][2] = this.dividendView.findViewById(ResourceIds2.textview2_6);
        cells[0][0] = this.dividendView.findViewById(ResourceIds2.textview2_7);
        cells[0][1] = this.dividendView.findViewById(ResourceIds2.textview2_8);
        cells[0][2] = this.dividendView.findViewById(ResourceIds2.textview2_9);
        int count = this.brokerData.getFinancialSeries().getRecordList().size();
        int offset = count - 3;
        int row = 0;
        // Every cell is reset to "----" first, so rows the records below do not reach keep a
        // placeholder instead of text from an earlier call. -16777216 is opaque black
        // (0xFF000000).
        while(row < 3) {
            if(!Quadetec.isTrend()) {
                cells[row][0].setTextColor(-16777216);
                cells[row][0].setText("----");
                cells[row][1].setTextColor(-16777216);
                cells[row][1].setText("----");
                cells[row][2].setTextColor(-16777216);
                cells[row][2].setText("----");
            }
            else {
                cells[row][0].setText("----");
                cells[row][1].setText("----");
                cells[row][2].setText("----");
                this.styleCell(cells[row][0], false);
                this.styleCell(cells[row][1], false);
                this.styleCell(cells[row][2], false);
            }

            ++row;
        }

        // Fewer than three records: fill the bottom rows, oldest first
        if(offset < 0) {
            int index = 0;
            // Starting at row -offset leaves the unused rows at the top. With 2 records, offset is
            // -1, so records 0 and 1 land in rows 1 and 2 and row 0 keeps "----". With no records,
            // targetRow starts at 3 and nothing is filled.
            int targetRow = -offset;
            while(targetRow < 3) {
                FinancialRow record = new FinancialRow(this, (FinancialRecord) this.brokerData.getFinancialSeries().getRecordList().get(index));
                if(!Quadetec.isTrend()) {
                    // The reset left this column black, so the name colour must be set again for
                    // each filled row.
                    cells[targetRow][0].setTextColor(this.getResources().getColor(ColorResources.q98_stockname_color));
                }

                cells[targetRow][0].setText(record.month);
                cells[targetRow][1].setText(record.name);
                cells[targetRow][2].setText(record.percent);
                if(!Quadetec.isTrend()) {
                    cells[targetRow][1].setTextColor(ChartColors.zeroColor);
                    cells[targetRow][2].setTextColor(ChartColors.zeroColor);
                }

                ++targetRow;
                ++index;
            }
            return;
        }

        // Show the last three records, newest in the bottom row
        for(int index = count - 1; index - offset >= 0; index--) {
            // With offset = count - 3, the three newest indices map to rows 0 to 2. With 5
            // records, indices 4, 3 and 2 land in rows 2, 1 and 0.
            int targetRow = index - offset;
            FinancialRow record = new FinancialRow(this, (FinancialRecord) this.brokerData.getFinancialSeries().getRecordList().get(index));
            if(!Quadetec.isTrend()) {
                cells[targetRow][0].setTextColor(this.getResources().getColor(ColorResources.q98_stockname_color));
            }

            cells[targetRow][0].setText(record.month);
            cells[targetRow][1].setText(record.name);
            cells[targetRow][2].setText(record.percent);
            if(!Quadetec.isTrend()) {
                cells[targetRow][1].setTextColor(ChartColors.zeroColor);
                cells[targetRow][2].setTextColor(ChartColors.zeroColor);
            }
        }
    }

    /**
     * Fills a 3×3 table from the market series entries with period, change and changePercent.
     * Without trend, change and percent are coloured by sign.
     */
    private void fillPrimaryTable() {
        // Same row wiring as the secondary table, using the textview1_ views.
        TextView[][] cells = new TextView[3][3];
        cells[2][0] = this.dividendView.findViewById(ResourceIds2.textview1_1);
        cells[2][1] = this.dividendView.findViewById(ResourceIds2.textview1_2);
        cells[2][2] = this.dividendView.findViewById(ResourceIds2.textview1_3);
        cells[1][0] = this.dividendView.findViewById(ResourceIds2.textview1_4);
        cells[1][1] = this.dividendView.findViewById(ResourceIds2.textview1_5);
        cells[1][2] = this.dividendView.findViewById(ResourceIds2.textview1_6);
        cells[0][0] = this.dividendView.findViewById(ResourceIds2.textview1_7);
        cells[0][1] = this.dividendView.findViewById(ResourceIds2.textview1_8);
        cells[0][2] = this.dividendView.findViewById(ResourceIds2.textview1_9);
        int count = this.brokerData.getMarketSeries().getEntries().size();
        int offset = count - 3;
        int row = 0;
        while(row < 3) {
            if(!Quadetec.isTrend()) {
                cells[row][0].setTextColor(-16777216);
                cells[row][0].setText("----");
                cells[row][1].setTextColor(-16777216);
                cells[row][1].setText("----");
                cells[row][2].setTextColor(-16777216);
                cells[row][2].setText("----");
            }
            else {
                cells[row][0].setText("----");
                cells[row][1].setText("----");
                cells[row][2].setText("----");
                this.styleCell(cells[row][0], false);
                this.styleCell(cells[row][1], false);
                this.styleCell(cells[row][2], false);
            }

            ++row;
        }

        // Fewer than three records: fill the bottom rows, oldest first
        if(offset < 0) {
            int index = 0;
            int targetRow = -offset;
            while(targetRow < 3) {
                MarketRow record = new MarketRow(this, (MarketRecord) this.brokerData.getMarketSeries().getEntries().get(index));
                if(!Quadetec.isTrend()) {
                    cells[targetRow][0].setTextColor(this.getResources().getColor(ColorResources.q98_stockname_color));
                }

                cells[targetRow][0].setText(record.period);
                cells[targetRow][1].setText(record.change);
                cells[targetRow][2].setText(record.changePercent);
                if(!Quadetec.isTrend()) {
                    // Any minus sign selects the down colour, and only the exact text "0.00%"
                    // selects the zero colour. Every other value gets the up colour.
                    if(record.changePercent.contains("-")) {
                        cells[targetRow][1].setTextColor(ChartColors.downColor);
                        cells[targetRow][2].setTextColor(ChartColors.downColor);
                    }
                    else if(record.changePercent.equals("0.00%")) {
                        cells[targetRow][1].setTextColor(ChartColors.zeroColor);
                        cells[targetRow][2].setTextColor(ChartColors.zeroColor);
                    }
                    else {
                        cells[targetRow][1].setTextColor(ChartColors.upColor);
                        cells[targetRow][2].setTextColor(ChartColors.upColor);
                    }
                }

                ++targetRow;
                ++index;
            }
            return;
        }

        // Show the last three records, newest in the bottom row
        for(int index = count - 1; index - offset >= 0; index--) {
            int targetRow = index - offset;
            MarketRow record = new MarketRow(this, (MarketRecord) this.brokerData.getMarketSeries().getEntries().get(index));
            if(!Quadetec.isTrend()) {
                cells[targetRow][0].setTextColor(this.getResources().getColor(ColorResources.q98_stockname_color));
            }

            cells[targetRow][0].setText(record.period);
            cells[targetRow][1].setText(record.change);
            cells[targetRow][2].setText(record.changePercent);
            if(!Quadetec.isTrend()) {
                // Same colour rule as the short-data branch above.
                if(record.changePercent.contains("-")) {
                    cells[targetRow][1].setTextColor(ChartColors.downColor);
                    cells[targetRow][2].setTextColor(ChartColors.downColor);
                }
                else if(record.changePercent.equals("0.00%")) {
                    cells[targetRow][1].setTextColor(ChartColors.zeroColor);
                    cells[targetRow][2].setTextColor(ChartColors.zeroColor);
                }
                else {
                    cells[targetRow][1].setTextColor(ChartColors.upColor);
                    cells[targetRow][2].setTextColor(ChartColors.upColor);
                }
            }
        }
    }

    /**
     * Refreshes the four summary slots from the newest record of each series, then lays them out
     * according to Quadetec.isTrend().
     */
    private void updateSummary() {
        LinearLayout container = this.dividendView.findViewById(ResourceIds2.linear1);
        TextView text1 = this.dividendView.findViewById(ResourceIds2.textview1);
        TextView text2 = this.dividendView.findViewById(ResourceIds2.textview2);
        TextView text3 = this.dividendView.findViewById(ResourceIds2.textview3);
        TextView text4 = this.dividendView.findViewById(ResourceIds2.textview4);
        TextView text1Left = this.dividendView.findViewById(ResourceIds2.textview1_left);
        TextView text2Left = this.dividendView.findViewById(ResourceIds2.textview2_left);
        TextView text3Left = this.dividendView.findViewById(ResourceIds2.textview3_left);
        TextView text4Left = this.dividendView.findViewById(ResourceIds2.textview4_left);
        TableRow titlesRow1 = this.dividendView.findViewById(ResourceIds2.tr_titles_1);
        TableRow titlesRow2 = this.dividendView.findViewById(ResourceIds2.tr_titles_2);
        TableRow legalRow = this.dividendView.findViewById(ResourceIds2.tr_legal);
        TableRow tableRow = this.dividendView.findViewById(ResourceIds2.TableRow01);
        TableRow tableRow1 = this.dividendView.findViewById(ResourceIds2.TableRow01_1);
        TableRow tableRow2 = this.dividendView.findViewById(ResourceIds2.TableRow01_2);
        TableRow tableRow3 = this.dividendView.findViewById(ResourceIds2.TableRow01_3);
        TextView header1 = this.dividendView.findViewById(ResourceIds2.realtimecount_HearderView01);
        TextView header2 = this.dividendView.findViewById(ResourceIds2.realtimecount_HearderView02);
        TextView header3 = this.dividendView.findViewById(ResourceIds2.realtimecount_HearderView03);
        TextView header4 = this.dividendView.findViewById(ResourceIds2.realtimecount_HearderView04);
        TextView header5 = this.dividendView.findViewById(ResourceIds2.realtimecount_HearderView05);
        TextView header6 = this.dividendView.findViewById(ResourceIds2.realtimecount_HearderView06);
        LinearLayout partition1 = this.dividendView.findViewById(ResourceIds2.partition1);
        LinearLayout partition2 = this.dividendView.findViewById(ResourceIds2.partition2);
        LinearLayout divider = this.dividendView.findViewById(ResourceIds2.ll_divider1);
        // Each of the four summary slots is replaced only when its series has records, and then
        // with its newest (last) record. An empty series leaves that slot's previous entry in
        // place. items must already hold at least four entries, because List.set throws on a
        // missing index.
        if(this.brokerData.getFirstSeries().getRecords().size() > 0) {
            BrokerEntry entry = new BrokerEntry(this, (FinancialRecord) this.brokerData.getFirstSeries().getRecords().get(this.brokerData.getFirstSeries().getRecords().size() - 1), Quadetec.getAppContext().getString(KeepAliveTimerTask.fa_2_1_04));
            this.items.set(0, new BrokerEntry(this, entry.date, entry.name, entry.percent));
        }

        if(this.brokerData.getSecondSeries().getRecords().size() > 0) {
            BrokerEntry entry = new BrokerEntry(this, (FinancialRecord) this.brokerData.getSecondSeries().getRecords().get(this.brokerData.getSecondSeries().getRecords().size() - 1), Quadetec.getAppContext().getString(KeepAliveTimerTask.fa_2_1_05));
            this.items.set(1, new BrokerEntry(this, entry.date, entry.name, entry.percent));
        }

        if(this.brokerData.getThirdSeries().getRecords().size() > 0) {
            BrokerEntry entry = new BrokerEntry(this, (FinancialRecord) this.brokerData.getThirdSeries().getRecords().get(this.brokerData.getThirdSeries().getRecords().size() - 1), Quadetec.getAppContext().getString(KeepAliveTimerTask.fa_2_1_06));
            this.items.set(2, new BrokerEntry(this, entry.date, entry.name, entry.percent));
        }

        if(this.brokerData.getMarketSeries().getEntries().size() > 0) {
            MarketRow marketRow = new MarketRow(this, (MarketRecord) this.brokerData.getMarketSeries().getEntries().get(this.brokerData.getMarketSeries().getEntries().size() - 1));
            // The market slot stores the newest change value in its percent field, under the
            // fa_2_1_07 label.
            this.items.set(3, new BrokerEntry(this, marketRow.date, Quadetec.getAppContext().getString(KeepAliveTimerTask.fa_2_1_07), marketRow.change));
        }

        // Without trend, text1 to text4 show slots 0 to 3 as blue values. Visibility 0 is VISIBLE
        // and 8 is GONE.
        if(!Quadetec.isTrend()) {
            text1.setText(this.items.get(0).percent);
            text1.setTextColor(Color.BLUE);
            text2.setText(this.items.get(1).percent);
            text2.setTextColor(Color.BLUE);
            text3.setText(this.items.get(2).percent);
            text3.setTextColor(Color.BLUE);
            text4.setText(this.items.get(3).percent);
            text4.setTextColor(Color.BLUE);
            legalRow.setVisibility(0);
            partition1.setVisibility(8);
            partition2.setVisibility(8);
            divider.setVisibility(0);
        }
        else {
            // In trend mode the same views form a grid. text1Left, text1, text2Left and text2
            // become title cells, and text3Left, text3, text4Left and text4 carry slots 0 to 3.
            container.setBackgroundColor(-16777216);
            text1Left.setText(this.getResources().getString(KeepAliveTimerTask.fa_2_1_04));
            this.styleCell(text1Left, true);
            text1.setText(this.getResources().getString(KeepAliveTimerTask.fa_2_1_05));
            text1 = this.styleCell(text1, true);
            text2Left.setText(this.getResources().getString(KeepAliveTimerTask.fa_2_1_06));
            this.styleCell(text2Left, true);
            text2.setText(this.getResources().getString(KeepAliveTimerTask.fa_2_1_07));
            text2 = this.styleCell(text2, true);
            text3Left.setText(this.items.get(0).percent);
            text3Left = this.styleCell(text3Left, false);
            text3.setText(this.items.get(1).percent);
            text3 = this.styleCell(text3, false);
            text4Left.setText(this.items.get(2).percent);
            text4Left = this.styleCell(text4Left, false);
            text4.setText(this.items.get(3).percent);
            text4 = this.styleCell(text4, false);
            ButtonUtil.setBackground(titlesRow1, this.getResources().getDrawable(DrawableResources.earlylearner_gradientbackground_blacktowhite));
            titlesRow2.setBackgroundColor(-16777216);
            legalRow.setVisibility(8);
            ButtonUtil.setBackground(tableRow, this.getResources().getDrawable(DrawableResources.earlylearner_gradientbackground_blacktowhite));
            tableRow1.setBackgroundColor(-16777216);
            tableRow2.setBackgroundColor(-16777216);
            tableRow3.setBackgroundColor(-16777216);
            this.styleCell(header1, true);
            this.styleCell(header2, true);
            this.styleCell(header3, true);
            this.styleCell(header4, true);
            this.styleCell(header5, true);
            this.styleCell(header6, true);
            partition1.setVisibility(0);
            partition2.setVisibility(0);
            divider.setVisibility(8);
        }

        // These overrides run after both mode branches so the branches cannot overwrite them. A
        // slot whose text is "----" or exactly "0.00%" is shown as "----", in black on the plain
        // layout and in white (-1) on the black trend background. The view checked differs by mode
        // and matches where that slot was written above.
        if(this.items.get(0).percent.equals("----") || this.items.get(0).percent.equals("0.00%")) {
            if(!Quadetec.isTrend()) {
                text1.setText("----");
                text1.setTextColor(-16777216);
            }
            else {
                text3Left.setText("----");
                text3Left.setTextColor(-1);
            }
        }

        if(this.items.get(1).percent.equals("----") || this.items.get(1).percent.equals("0.00%")) {
            if(!Quadetec.isTrend()) {
                text2.setText("----");
                text2.setTextColor(-16777216);
            }
            else {
                text3.setText("----");
                text3.setTextColor(-1);
            }
        }

        if(this.items.get(2).percent.equals("----") || this.items.get(2).percent.equals("0.00%")) {
            if(!Quadetec.isTrend()) {
                text3.setText("----");
                text3.setTextColor(-16777216);
            }
            else {
                text4Left.setText("----");
                text4Left.setTextColor(-1);
            }
        }

        if(this.items.get(3).percent.equals("----") || this.items.get(3).percent.equals("0.00%")) {
            if(!Quadetec.isTrend()) {
                text4.setText("----");
                text4.setTextColor(-16777216);
            }
            else {
                text4.setText("----");
                text4.setTextColor(-1);
            }
        }
    }

    /**
     * Header cells get the gradient drawable and other cells a solid black background. Both get
     * white text (-1) centred by gravity 17 (CENTER). The same view is returned, so reassigning
     * the result changes nothing.
     */
    private TextView styleCell(TextView view, boolean isHeader) {
        if(isHeader) {
            ButtonUtil.setBackground(((View)view), this.getResources().getDrawable(DrawableResources.earlylearner_gradientbackground_blacktowhite));
        }
        else {
            ((View)view).setBackgroundColor(-16777216);
        }

        view.setTextColor(-1);
        view.setGravity(17);
        return view;
    }
}
