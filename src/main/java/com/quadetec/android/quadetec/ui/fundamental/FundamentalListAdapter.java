/*
 * Builds the rows of a fundamentals list for a FundamentalPanel, one section per instance, chosen
 * by a FundamentalType and, in one section, by a mode. getCount sizes the list from the panel's
 * data lists and label arrays, several of them static fields of FundamentalPanel, and getView
 * reads the same sources with matching branches. getView inflates a fresh row per call, fills and
 * colours its cells by market and by the Trend theme, and aligns scrolling rows with a header
 * scroll view on the panel. The dividend tables keep three counters across calls, reset at
 * position 0, so each row depends on the rows bound before it.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import com.quadetec.android.q98.Q98StringIds;
import static com.quadetec.android.quadetec.ui.fundamental.FundamentalPanel.cancelFixDateLabels;
import static com.quadetec.android.quadetec.ui.fundamental.FundamentalPanel.cancelPowerDateLabels;
import static com.quadetec.android.quadetec.ui.fundamental.FundamentalPanel.cashIncreaseDateLabels;
import static com.quadetec.android.quadetec.ui.fundamental.FundamentalPanel.chartEntries;
import static com.quadetec.android.quadetec.ui.fundamental.FundamentalPanel.revenueList;
import static com.quadetec.android.quadetec.ui.fundamental.FundamentalPanel.stockholderDateLabels;
import static com.quadetec.android.quadetec.ui.fundamental.FundamentalPanel.taxCreditLabels;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.finance.HolderEntry;
import com.quadetec.android.quadetec.data.finance.HolderTransferItem;
import com.quadetec.android.quadetec.data.finance.HolderTransferNewItem;
import com.quadetec.android.quadetec.data.format.AppUtil;
import com.quadetec.android.quadetec.data.format.DateField;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.ui.util.ButtonUtil;
import com.quadetec.android.quadetec.ui.util.ChartColors;
import com.quadetec.android.quadetec.ui.util.FontFitTextView;
import com.quadetec.android.quadetec.ui.util.ListViewItemScroll;
import com.quadetec.android.quadetec.ui.util.MarqueeTextView;
import com.quadetec.android.resources.ColorResources;
import com.quadetec.android.resources.Dimens;
import com.quadetec.android.resources.DrawableResources;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;

import java.util.Calendar;

/**
 * The section is set only by the constructor. Every method below switches on type first, so a
 * section added to FundamentalType needs a case in getCount and in both switches of getView.
 */
class FundamentalListAdapter extends BaseAdapter {
  /**
   * Running counters used only by the Dividend_Split rows and tab 5 of Dividend_Info. matchedCount
   * counts dividendInfoList entries already paired with a row. skippedCount counts
   * dividendSplitList records already shown or passed over, counted from the end of that list.
   * extraCount counts rows that showed no info value, and it widens the range of rows served from
   * dividendInfoList. Binding position 0 resets all three.
   */
  private int matchedCount, skippedCount, extraCount;
  /**
   * The owning panel supplies the data lists, label arrays, formatters, listItemHeight and the
   * header scroll views that scrolled rows copy their offset from.
   */
  final FundamentalPanel fragment;
  /**
   * Fixed per adapter. getCount and both switches in getView branch on it.
   */
  private FundamentalType type;
  private LayoutInflater inflater;
  /**
   * Read only for Board_Member_Holding_Transfer. 0 lists companyProductList and 1 lists holder
   * transfers. getCount returns 0 rows for any other value.
   */
  private int mode;

  /**
   * The inflater is taken from the given context once here and reused by every getView call.
   */
  public FundamentalListAdapter(FundamentalPanel fragment, FundamentalType type,
      Context context, int mode) {
    this.fragment = fragment;
    this.type = type;
    inflater = LayoutInflater.from(context);
    this.mode = mode;
  }

  /**
   * Row count per section. count starts at 8, and that value survives in three places: quarterly
   * US revenue and China revenue when revenueList has 8 or more entries, and quarterly EPS when
   * chartEntries has more than 8. In those cases the list shows at most 8 rows.
   */
  @Override
  public int getCount() {
    int count = 8;
    switch (type) {
      case Company_Product:
        // Company_Product rows come from dividendList, the same list getView reads names and
        // values from.
        count = fragment.dividendList.size();
        break;
      case Company_Profile:
        Log.d("ss", "getCount()");
        if (Quadetec.isUsMarket()) {
          // The extra row past websiteLabels lets getView split one entry over two rows: position
          // 8 shows only its label and position 9 shows the value formatted for index 8.
          count = fragment.websiteLabels.length + 1;
        } else if (Quadetec.isChinaMarket()) {
          // The China profile has three parts: the info labels, one header row, then one row per
          // dividendList entry. getView maps a later row to dividendList index position -
          // (companyInfoLabels.length + 1), so with 9 labels row 12 reads entry 2.
          count = fragment.companyInfoLabels.length + 1 + fragment.dividendList.size();
        } else {
          // Other markets list profileLabels with no extra rows.
          count = fragment.profileLabels.length;
        }
        break;
      case Revenues_In_Millions:
        Log.d("ss", "Revenues");
        // The market test here uses stockData's exchange, while getView picks its branches from
        // stockType's code.
        if (AppUtil.isUS(fragment.stockData.getExchange())) {
          if (fragment.isQuarterlyRevenue) {
            // Together with the default of 8, this caps quarterly US revenue at 8 rows: 5 entries
            // give 5 rows and 12 entries give 8.
            if (revenueList.size() < 8) {
              count = revenueList.size() < 8 ? revenueList.size() : 0;
            }
          } else {
            // Annual US revenue shows at most the 5 newest-first rows. 7 entries give 5 rows, 3
            // entries give 3.
            count = revenueList.size() > 5 ? 5 : revenueList.size();
          }
        } else if (AppUtil.isChina(fragment.stockData.getExchange())) {
          // China revenue follows the same 8-row cap as quarterly US revenue.
          if (revenueList.size() < 8) {
            count = revenueList.size() < 8 ? revenueList.size() : 0;
          }
        } else {
          // Integer division drops an odd entry, so 25 entries give 12 rows.
          count = revenueList.size() > 0 ? revenueList.size() / 2 : 0;
        }
        break;
      case Board_Member_Holding_Transfer:
        // In mode 1 the count must come from the same list that getView casts its items from, so
        // both places use the same date comparison.
        switch (mode) {
          case 0:
            count = fragment.companyProductList.size();
            break;
          case 1:
            // When the older-format transfer snapshot carries the later date, rows come from
            // holdersList. Otherwise, including equal dates, they come from boardMemberList.
            count =
                (fragment.faData.getHolderTransfer().getDate()
                    > fragment.faData.getHolderTransferNew().getDate())
                    ? fragment.holdersList.size()
                    : fragment.boardMemberList.size();
            break;
          default:
            count = 0;
            break;
        }
        break;
      case Board_Holding_Pledge:
        count = fragment.pledgeList.size();
        break;
      case Investment:
        count = fragment.investmentList.size();
        break;
      case Holders:
        count = fragment.holdersList.size();
        break;
      case Dividend_Split:
        // The dividend split table has a fixed 5 rows. getView fills rows beyond the available
        // data from the split records, or leaves placeholders.
        count = 5;
        break;
      case Quarterly_EPS:
        // Quarterly EPS is capped at 8 rows by the default count. Annual EPS is capped at 5.
        if (fragment.isQuarterlyEps) {
          if (chartEntries.size() <= 8) {
            count = chartEntries.size();
          }
        } else {
          count = (chartEntries.size() > 5) ? 5 : chartEntries.size();
        }
        break;
      case Dividend_Info:
        // Tabs 0 to 4 list one row per label in static arrays of FundamentalPanel. Tab 5 reuses
        // the fixed 5-row dividend table.
        switch (fragment.selectedTab) {
          case 0:
            count = stockholderDateLabels.length;
            break;
          case 1:
            // Outside the Trend theme the last label of cancelPowerDateLabels is not counted, so
            // getView never binds it.
            count =
                Quadetec.isTrend() ? cancelPowerDateLabels.length
                    : cancelPowerDateLabels.length - 1;
            break;
          case 2:
            // Same rule for the cancelFixDateLabels tab: the Trend theme counts every label, and
            // other themes count one fewer.
            count =
                Quadetec.isTrend() ? cancelFixDateLabels.length
                    : cancelFixDateLabels.length - 1;
            break;
          case 3:
            count = cashIncreaseDateLabels.length;
            break;
          case 4:
            count = taxCreditLabels.length;
            break;
          case 5:
            count = 5;
            break;
          default:
            count = 0;
            break;
        }
        break;
      case Dividend:
        // The dividend summary has one row per financeLabels entry, and getView pairs each label
        // with formatSummaryValue(position).
        count = fragment.financeLabels.length;
        break;
      default:
        count = 0;
        break;
    }
    return count;
  }

  /**
   * Returns the position boxed as an Integer. Rows read their data straight from the panel's
   * lists, not through this method.
   */
  @Override
  public Object getItem(int position) {
    return position;
  }

  /**
   * Ids equal positions, so a row's id follows its place in the list, not its data.
   */
  @Override
  public long getItemId(int position) {
    return position;
  }

  /**
   * Works in two passes. The first switch inflates the section's layout and caches its child views
   * in a new ViewHolder. The second switch fills, sizes and colours those views. A new row is
   * inflated on every call instead of reusing convertView, so text, colours and visibility set on
   * an earlier row never carry over.
   */
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // The holder is built per call and lives only as the new row's tag.
    ViewHolder holder = new ViewHolder(this.fragment);
    // view is replaced by a fresh inflation in every case of the switch below.
    View view = convertView;
    switch (type) {
      case Company_Profile:
        // The layout is inflated without a parent, so the root gets no layout params from its XML.
        // Sizes that matter are set in code below.
        view = inflater.inflate(LayoutIds.fa_listitem_1_1, null);
        holder.row = (LinearLayout) view.findViewById(ResourceIds2.linear_company_item);
        holder.marqueeA = (MarqueeTextView) view.findViewById(ResourceIds2.fa_textview01);
        holder.label2 = (TextView) view.findViewById(ResourceIds2.fa_textview02);
        holder.label3 = (TextView) view.findViewById(ResourceIds2.fa_textview03);
        // Under Trend only certain rows per market get extra vertical spacing. The other rows keep
        // the layout's own params.
        if (Quadetec.isTrend()) {
          if ((Quadetec.isTaiwanMarket()
              && (position == 7 || position == 8 || position == 12 || position == 14))
              || (Quadetec.isChinaMarket() && position == 1)
              || (Quadetec.isUsMarket() && position == 9)) {
            // The padding dimension, already in pixels, is truncated to an int, scaled by the
            // screen density and rounded: 8 px at density 2.0 gives (int)(16 + 0.5) = 16.
            int pixels = (int) ((int) fragment.getResources().getDimension(Dimens.fundamental_left_padding)
                * fragment.getResources().getDisplayMetrics().density + 0.5f);
            // Rows that act as section breaks get the computed pixels as top and bottom margin,
            // with wrap_content size.
            LinearLayout.LayoutParams params1 =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params1.setMargins(0, pixels, 0, pixels);
            holder.row.setLayoutParams(params1);
          } else if (Quadetec.isUsMarket() && position == 5) {
            // US row 5 is the one that also shows the trailing four-quarter date range in label3.
            // That range can span two lines, and this row gets the header height.
            LinearLayout.LayoutParams params1 =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    (int) fragment.getResources().getDimension(Dimens.q98_listview_header2_height));
            holder.row.setLayoutParams(params1);
          }
        } else {
          // Outside Trend every profile row fills its parent with weight 1 and no margins.
          LinearLayout.LayoutParams params1 =
              new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                  ViewGroup.LayoutParams.FILL_PARENT, 1);
          params1.setMargins(0, 0, 0, 0);
          holder.row.setLayoutParams(params1);
        }
        break;

      case Revenues_In_Millions: {
        // Each theme has its own revenue row layout. Only the Trend layout has the item scroll
        // view looked up below.
        if (Quadetec.isTrend()) {
          view = inflater.inflate(LayoutIds.fa_listitem_1_6_trendpower, null);
        } else {
          view = inflater.inflate(LayoutIds.fa_listitem_1_6, null);
        }
        // All 14 cells are looked up for every market. The second pass hides the group a market
        // does not use.
        holder.frame = (FrameLayout) view.findViewById(ResourceIds2.linearHead);
        holder.cell1 = (FontFitTextView) view.findViewById(ResourceIds2.fa_textview01);
        holder.cell2 = (FontFitTextView) view.findViewById(ResourceIds2.fa_textview02);
        holder.cell3 = (FontFitTextView) view.findViewById(ResourceIds2.fa_textview03);
        holder.cell4 = (FontFitTextView) view.findViewById(ResourceIds2.fa_textview04);
        holder.cell5 = (FontFitTextView) view.findViewById(ResourceIds2.fa_textview05);
        holder.cell6 = (FontFitTextView) view.findViewById(ResourceIds2.fa_textview06);
        holder.cell7 = (FontFitTextView) view.findViewById(ResourceIds2.fa_textview07);
        holder.cell8 = (FontFitTextView) view.findViewById(ResourceIds2.fa_textview08);
        holder.cell9 = (FontFitTextView) view.findViewById(ResourceIds2.fa_textview09);
        holder.cell10 = (FontFitTextView) view.findViewById(ResourceIds2.fa_textview10);
        holder.cell11 = (FontFitTextView) view.findViewById(ResourceIds2.fa_textview11);
        holder.cell12 = (FontFitTextView) view.findViewById(ResourceIds2.fa_textview12);
        holder.cell13 = (FontFitTextView) view.findViewById(ResourceIds2.fa_textview13);
        holder.cell14 = (FontFitTextView) view.findViewById(ResourceIds2.fa_textview14);

        if (Quadetec.isTrend()) {
          holder.scrollView =
              (ListViewItemScroll) view.findViewById(ResourceIds2.linear_item_scroll);
          // The Trend row carries its own horizontal scroller. Its listener is built around this
          // adapter.
          holder.scrollView.setOnScrollListener(new RevenueScrollPositionListener(this));
        }

        // The screen width comes from the static activity of RevenueFragment, not from the parent
        // view.
        int width = RevenueFragment.activity.getWindowManager().getDefaultDisplay().getWidth();
        int firstCellWidth = 0;
        // The first column is sized from the text size: 4 times it outside Taiwan and 3.5 times it
        // in Taiwan. At a text size of 40 px that is 160 or 140 px.
        if (!Quadetec.isTaiwanMarket()) {
          firstCellWidth = (int) (fragment.getResources().getDimension(Dimens.q98_text_size) * 4f);
        } else {
          firstCellWidth = (int) (fragment.getResources().getDimension(Dimens.q98_text_size) * 3.5);
        }

        // The rest of the width is split into thirds, so only three data columns fit beside the
        // first one at a time. A 1080 px screen with a 160 px first column gives (1080 - 160) / 3
        // = 306 px per cell, and the other cells are reached by scrolling sideways.
        int widthPerCell = (width - firstCellWidth) / 3;

        // setLayoutParams expects the params class of the frame's parent, which differs between
        // the two layouts. Trend uses FrameLayout params and the classic layout uses LinearLayout
        // params, each with the panel's row height.
        if (Quadetec.isTrend()) {
          holder.frame.setLayoutParams(new FrameLayout.LayoutParams(
              ViewGroup.LayoutParams.FILL_PARENT, fragment.listItemHeight));
        } else {
          holder.frame.setLayoutParams(new LinearLayout.LayoutParams(
              ViewGroup.LayoutParams.FILL_PARENT, fragment.listItemHeight));
        }

        // Every cell gets the panel's listItemHeight, so all revenue rows share one height
        // regardless of text.
        holder.cell1.setLayoutParams(new LinearLayout.LayoutParams(firstCellWidth,
            fragment.listItemHeight));
        holder.cell2.setLayoutParams(new LinearLayout.LayoutParams(widthPerCell,
            fragment.listItemHeight));
        holder.cell3.setLayoutParams(new LinearLayout.LayoutParams(widthPerCell,
            fragment.listItemHeight));
        holder.cell4.setLayoutParams(new LinearLayout.LayoutParams(widthPerCell,
            fragment.listItemHeight));
        holder.cell5.setLayoutParams(new LinearLayout.LayoutParams(widthPerCell, fragment.listItemHeight));
        holder.cell6.setLayoutParams(new LinearLayout.LayoutParams(widthPerCell, fragment.listItemHeight));
        holder.cell7.setLayoutParams(new LinearLayout.LayoutParams(widthPerCell, fragment.listItemHeight));
        holder.cell8.setLayoutParams(new LinearLayout.LayoutParams(widthPerCell, fragment.listItemHeight));
        holder.cell9.setLayoutParams(new LinearLayout.LayoutParams(widthPerCell, fragment.listItemHeight));
        holder.cell10.setLayoutParams(new LinearLayout.LayoutParams(widthPerCell, fragment.listItemHeight));
        holder.cell11.setLayoutParams(new LinearLayout.LayoutParams(widthPerCell, fragment.listItemHeight));
        holder.cell12.setLayoutParams(new LinearLayout.LayoutParams(widthPerCell, fragment.listItemHeight));
        holder.cell13.setLayoutParams(new LinearLayout.LayoutParams(widthPerCell, fragment.listItemHeight));
        holder.cell14.setLayoutParams(new LinearLayout.LayoutParams(widthPerCell, fragment.listItemHeight));
        break;
      }

      case Quarterly_EPS:
        // The EPS row has six cells. Only the Trend theme resizes them and adds a scroll listener.
        view = inflater.inflate(LayoutIds.fa_listitem_eps, null);
        holder.cell1 = (FontFitTextView) view.findViewById(ResourceIds2.fa_textview01);
        holder.cell2 = (FontFitTextView) view.findViewById(ResourceIds2.fa_textview02);
        holder.cell3 = (FontFitTextView) view.findViewById(ResourceIds2.fa_textview03);
        holder.cell4 = (FontFitTextView) view.findViewById(ResourceIds2.fa_textview04);
        holder.cell5 = (FontFitTextView) view.findViewById(ResourceIds2.fa_textview05);
        holder.cell6 = (FontFitTextView) view.findViewById(ResourceIds2.fa_textview06);

        if (Quadetec.isTrend()) {
          // Unlike the revenue row, the width here comes from the currently active activity, and
          // the first column is 4 times the text size for every market.
          int width = Quadetec.getActiveActivity().getWindowManager().getDefaultDisplay().getWidth();
          int firstCellWidth = (int) (fragment.getResources().getDimension(Dimens.q98_text_size) * 4f);
          int widthPerCell = (width - firstCellWidth) / 3;

          holder.cell1.setLayoutParams(new LinearLayout.LayoutParams(firstCellWidth,
              fragment.listItemHeight));
          holder.cell2.setLayoutParams(new LinearLayout.LayoutParams(widthPerCell,
              fragment.listItemHeight));
          holder.cell3.setLayoutParams(new LinearLayout.LayoutParams(widthPerCell,
              fragment.listItemHeight));
          holder.cell4.setLayoutParams(new LinearLayout.LayoutParams(widthPerCell,
              fragment.listItemHeight));

          // The second argument is passed as false for every data cell in this adapter.
          fragment.applyHeaderStyle(holder.cell1, false);
          fragment.applyHeaderStyle(holder.cell2, false);
          fragment.applyHeaderStyle(holder.cell3, false);
          fragment.applyHeaderStyle(holder.cell4, false);

          holder.scrollView =
              (ListViewItemScroll) view.findViewById(ResourceIds2.linear_item_scroll);
          holder.scrollView.setOnScrollListener(new EpsScrollPositionListener(this));
        }
        break;
      case Dividend_Split:
        // Five cells: year, then three dividend amounts, then a value taken from dividendInfoList.
        view = inflater.inflate(LayoutIds.fa_listitem_1_4, null);
        holder.label1 = (TextView) view.findViewById(ResourceIds2.fa_textview01);
        holder.label2 = (TextView) view.findViewById(ResourceIds2.fa_textview02);
        holder.label3 = (TextView) view.findViewById(ResourceIds2.fa_textview03);
        holder.label4 = (TextView) view.findViewById(ResourceIds2.fa_textview04);
        holder.label5 = (TextView) view.findViewById(ResourceIds2.fa_textview05);
        break;

      case Dividend_Info:
        // Same five cells as the split table in a different layout. Tabs 0 to 4 use only label1
        // and label2, and tab 5 uses all five.
        view = inflater.inflate(LayoutIds.fa_listitem_1_5, null);
        holder.label1 = (TextView) view.findViewById(ResourceIds2.fa_textview01);
        holder.label2 = (TextView) view.findViewById(ResourceIds2.fa_textview02);
        holder.label3 = (TextView) view.findViewById(ResourceIds2.fa_textview03);
        holder.label4 = (TextView) view.findViewById(ResourceIds2.fa_textview04);
        holder.label5 = (TextView) view.findViewById(ResourceIds2.fa_textview05);
        break;

      case Board_Member_Holding_Transfer:
        // Each mode has its own layout and its own composite item view. Only the matching detail
        // field of the holder is set.
        switch (mode) {
          case 0:
            view = inflater.inflate(LayoutIds.fa_listitem_1_8, null);
            holder.detailA = (fa_item_2r) view.findViewById(ResourceIds2.fa_item);
            break;
          case 1:
            view = inflater.inflate(LayoutIds.fa_listitem_1_8_2, null);
            holder.detailB = (fa_item_2r_2) view.findViewById(ResourceIds2.fa_item_2);
            break;
        }

        // Both layouts are searched for the same two text views after the mode-specific lookup.
        holder.label1 = (TextView) view.findViewById(ResourceIds2.fa_textview01);
        holder.label2 = (TextView) view.findViewById(ResourceIds2.fa_textview02);

        break;

      case Board_Holding_Pledge: {
        // The pledge row has a fixed first column and five scrolling cells.
        view = inflater.inflate(LayoutIds.fa_cn_listitem_1_2, null);

        holder.row = (LinearLayout) view.findViewById(ResourceIds2.linearLayout1);
        holder.marqueeA = (MarqueeTextView) view.findViewById(ResourceIds2.fa_textview01);
        holder.marqueeB = (MarqueeTextView) view.findViewById(ResourceIds2.fa_textview02);
        holder.label3 = (TextView) view.findViewById(ResourceIds2.fa_textview03);
        holder.label4 = (TextView) view.findViewById(ResourceIds2.fa_textview04);
        holder.label5 = (TextView) view.findViewById(ResourceIds2.fa_textview05);
        holder.label6 = (TextView) view.findViewById(ResourceIds2.fa_textview06);

        // Widths use CompanyFragment's static activity. The first column is 4.5 times the text
        // size: at 40 px that is 180 px, leaving (1080 - 180) / 3 = 300 px per cell on a 1080 px
        // screen.
        int width = CompanyFragment.activity.getWindowManager().getDefaultDisplay().getWidth();
        int firstCellWidth = (int) (fragment.getResources().getDimension(Dimens.q98_text_size) * 4.5);
        int widthPerCell = (width - firstCellWidth) / 3;

        // The row is given AbsListView params, the kind a row root takes inside the list, at the
        // panel's row height.
        holder.row.setLayoutParams(new AbsListView.LayoutParams(
            ViewGroup.LayoutParams.FILL_PARENT, fragment.listItemHeight));

        // Only the Trend layout has the item scroll view, so the lookup and the listener are
        // limited to that theme.
        if (Quadetec.isTrend()) {
          holder.scrollView =
              (ListViewItemScroll) view.findViewById(ResourceIds2.linear_item_scroll);

          holder.scrollView.setOnScrollListener(new PledgeNoopScrollListener(this));
        }
        holder.marqueeA.setLayoutParams(new LinearLayout.LayoutParams(firstCellWidth,
            ViewGroup.LayoutParams.FILL_PARENT));
        holder.marqueeB.setLayoutParams(new LinearLayout.LayoutParams(widthPerCell,
            ViewGroup.LayoutParams.FILL_PARENT));
        holder.label3
            .setLayoutParams(new LinearLayout.LayoutParams(widthPerCell, ViewGroup.LayoutParams.FILL_PARENT));
        holder.label4
            .setLayoutParams(new LinearLayout.LayoutParams(widthPerCell, ViewGroup.LayoutParams.FILL_PARENT));
        // The last two pledge columns are twice the normal cell width, 600 px in the example
        // above.
        holder.label5.setLayoutParams(new LinearLayout.LayoutParams(widthPerCell * 2,
            ViewGroup.LayoutParams.FILL_PARENT));
        holder.label6.setLayoutParams(new LinearLayout.LayoutParams(widthPerCell * 2,
            ViewGroup.LayoutParams.FILL_PARENT));

        break;
      }

      case Investment: {
        // The investment row has the same fixed first column as the pledge row, followed by six
        // scrolling cells.
        view = inflater.inflate(LayoutIds.fa_cn_listitem_1_3, null);

        holder.row = (LinearLayout) view.findViewById(ResourceIds2.linearLayout1);
        holder.marqueeA = (MarqueeTextView) view.findViewById(ResourceIds2.fa_textview01);
        holder.label2 = (TextView) view.findViewById(ResourceIds2.fa_textview02);
        holder.label3 = (TextView) view.findViewById(ResourceIds2.fa_textview03);
        holder.label4 = (TextView) view.findViewById(ResourceIds2.fa_textview04);
        holder.label5 = (TextView) view.findViewById(ResourceIds2.fa_textview05);
        holder.label6 = (TextView) view.findViewById(ResourceIds2.fa_textview06);
        holder.label7 = (TextView) view.findViewById(ResourceIds2.fa_textview07);

        // The widths follow the pledge formula: 180 px for the first column and 300 px per cell at
        // a text size of 40 px on a 1080 px screen.
        int width = CompanyFragment.activity.getWindowManager().getDefaultDisplay().getWidth();
        int firstCellWidth = (int) (fragment.getResources().getDimension(Dimens.q98_text_size) * 4.5);
        int widthPerCell = (width - firstCellWidth) / 3;

        holder.row.setLayoutParams(new AbsListView.LayoutParams(
            ViewGroup.LayoutParams.FILL_PARENT, fragment.listItemHeight));
        holder.marqueeA.setLayoutParams(new LinearLayout.LayoutParams(firstCellWidth,
            ViewGroup.LayoutParams.FILL_PARENT));
        holder.label2
            .setLayoutParams(new LinearLayout.LayoutParams(widthPerCell, ViewGroup.LayoutParams.FILL_PARENT));
        holder.label3
            .setLayoutParams(new LinearLayout.LayoutParams(widthPerCell, ViewGroup.LayoutParams.FILL_PARENT));
        holder.label4
            .setLayoutParams(new LinearLayout.LayoutParams(widthPerCell, ViewGroup.LayoutParams.FILL_PARENT));
        // The three money columns are one and a half cells wide, truncated to int: 300 px gives
        // 450 px.
        holder.label5.setLayoutParams(new LinearLayout.LayoutParams(
            (int) (widthPerCell * 1.5f), ViewGroup.LayoutParams.FILL_PARENT));
        holder.label6.setLayoutParams(new LinearLayout.LayoutParams(
            (int) (widthPerCell * 1.5f), ViewGroup.LayoutParams.FILL_PARENT));
        holder.label7.setLayoutParams(new LinearLayout.LayoutParams(
            (int) (widthPerCell * 1.5f), ViewGroup.LayoutParams.FILL_PARENT));

        // The scroll listener is attached after sizing and only under Trend, because only that
        // layout has the item scroll view.
        if (Quadetec.isTrend()) {
          holder.scrollView =
              (ListViewItemScroll) view.findViewById(ResourceIds2.linear_item_scroll);

          holder.scrollView.setOnScrollListener(new InvestmentNoopScrollListener(this));
        }
        break;
      }

      case Holders:
        // Holder rows: a name and a percentage.
        view = inflater.inflate(LayoutIds.fa_listitem_1_2_1, null);
        holder.label1 = (TextView) view.findViewById(ResourceIds2.fa_textview01);
        holder.label2 = (TextView) view.findViewById(ResourceIds2.fa_textview02);
        break;

      case Dividend:
        // Summary rows: a finance label and its formatted value.
        view = inflater.inflate(LayoutIds.fa_cn_listitem_1_4, null);
        holder.label1 = (TextView) view.findViewById(ResourceIds2.fa_textview01);
        holder.label2 = (TextView) view.findViewById(ResourceIds2.fa_textview02);
        break;

      case Company_Product:
        // Product rows: a name and a percentage, read from dividendList.
        view = inflater.inflate(LayoutIds.fa_listitem_1_2_2, null);
        holder.label1 = (TextView) view.findViewById(ResourceIds2.fa_textview01);
        holder.label2 = (TextView) view.findViewById(ResourceIds2.fa_textview02);
        break;

    }
    // The holder is attached to the new row. The rest of this method keeps using the local holder.
    view.setTag(holder);
    // The second pass fills the views found above. Each case reads only the holder fields its
    // layout set, so this switch has to stay in step with the first one.
    switch (type) {
      case Company_Product:
        // Values are stored as fractions and shown as percentages: 0.125 is passed as 12.5.
        holder.label1.setText(fragment.dividendList.get(position).getName());
        holder.label2.setText(PriceFormatter.formatPercent(
            fragment.dividendList.get(position).getValue() * 100, true, false));

        // The classic theme uses fixed blue and red text. Trend hands both cells to
        // applyHeaderStyle.
        if (!Quadetec.isTrend()) {
          holder.label1.setTextColor(Color.BLUE);
          holder.label2.setTextColor(Color.RED);
        } else {
          fragment.applyHeaderStyle(holder.label1, false);
          fragment.applyHeaderStyle(holder.label2, false);
        }
        break;
      case Company_Profile:
        if (Quadetec.isUsMarket()) {
          // US rows 8 and 9 share one entry. Row 8 shows only its label and row 9 only its value,
          // so neither row reads websiteLabels[9] or formats index 9.
          if (position != 9) {
            holder.marqueeA.setText(fragment.websiteLabels[position]);
            if (position != 8) {
              holder.label2.setText(fragment.formatFinanceValue(position, holder.label2));
            }
          }

          // Row 8 becomes a label-only row: the label is given the item height and the row holding
          // the value is hidden.
          if (position == 8) {
            holder.marqueeA.setVisibility(View.VISIBLE);
            holder.marqueeA.getLayoutParams().height =
                (int) fragment.getResources().getDimension(Dimens.q98_listview_item_height);
            holder.row.setVisibility(View.GONE);
          }
          // Row 9 hides the label and shows the value of index 8, which row 8 left out.
          if (position == 9) {
            holder.marqueeA.setVisibility(View.GONE);
            holder.label2.setVisibility(View.VISIBLE);
            holder.label2.setText(fragment.formatFinanceValue(position - 1, holder.label2));
          }

          // US row 5 adds the span of the trailing four quarters of EPS under its value, built
          // from the latest financials' date.
          if (position == 5) {
            float m = fragment.faData.getLatestFinancials().getLastFourEps();
            String mDate = null;
            // The range is built only for a finite EPS and a non-zero date. Otherwise mDate stays
            // null.
            if (!Float.isNaN(m) && !Float.isInfinite(m)
                && fragment.faData.getLatestFinancials().getDate() != 0) {
              int yr = 0;
              // Taiwan formats the year with DateField.ROC_Y and other markets with YYYY. The
              // result must parse as an int, or parseInt throws.
              if (!Quadetec.isTaiwanMarket()) {
                yr = Integer.parseInt(PriceFormatter.formatDate(fragment.faData.getLatestFinancials().getDate(),
                    DateField.YYYY));
              } else {
                yr = Integer.parseInt(PriceFormatter.formatDate(fragment.faData.getLatestFinancials().getDate(),
                    DateField.ROC_Y));
              }

              // The quarter digit is the second character of the quarter string, so a Q3 date
              // gives mo = 3.
              int mo = Integer.parseInt(PriceFormatter.formatDate(fragment.faData.getLatestFinancials().getDate(),
                  DateField.Q).substring(1, 2));
              // US month-first display puts the quarter before the year. For mo = 2 in year Y this
              // gives "(Q3/Y-1~" and, on the next line, "Q2/Y)".
              if (Quadetec.isUsMarket() && !Quadetec.useYearFirstDate()) {
                // A Q4 date covers one calendar year: "(Q1~Q4/Y)", where Q1 comes from Math.abs(4
                // - 3).
                if (mo == 4) {
                  mDate = "(" + "Q" + Math.abs(mo - 3) + "~" + "Q"
                      + mo + "/"
                      + String.valueOf(yr) + ")";
                } else {
                  mDate = "(" + "Q" + (mo + 1) + "/" + (yr - 1)
                      + "~\n"
                      + "Q" + mo + "/" + String.valueOf(yr) + ")";
                }
              } else {
                // Year-first order writes the same span as "(Y/Q1~Q4)" for Q4, and otherwise as
                // "(Y-1/Q3~" and "Y/Q2)" on two lines for mo = 2.
                if (mo == 4) {
                  mDate = "(" + String.valueOf(yr) + "/" + "Q" + Math.abs(mo - 3) + "~" + "Q" + mo + ")";
                } else {
                  mDate = "(" + (yr - 1) + "/" + "Q" + (mo + 1) + "~\n"
                      + String.valueOf(yr) + "/"
                      + "Q" + mo + ")";
                }
              }

            } else {
              holder.label3.setVisibility(View.GONE);
            }
            holder.label3.setText(mDate);

            holder.label3.setVisibility(View.VISIBLE);
          } else {
            // Only row 5 uses label3 in the US profile.
            holder.label3.setVisibility(View.GONE);
          }

          // Only US row 2 shows its value in the red rgb(227, 0, 17). All other rows reset to
          // black.
          switch (position) {
            case 2:
              holder.label2.setTextColor(Color.rgb(227, 0, 17));
              break;
            default:
              holder.label2.setTextColor(Color.BLACK);
              break;
          }
        } else if (Quadetec.isChinaMarket()) {
          // Rows 0 to 8 pair companyInfoLabels with formatDirectorValue. Row 9 is the section
          // header, and later rows list dividendList.
          if (position < 9) {
            holder.marqueeA.setText(fragment.companyInfoLabels[position]);
            holder.label2.setText(fragment.formatDirectorValue(position, holder.label2));

            // Info rows get black text, a beige label cell and a white value cell.
            holder.marqueeA.setTextColor(Color.BLACK);
            holder.label2.setTextColor(Color.BLACK);
            holder.marqueeA.setBackgroundColor(fragment.getResources().getColor(
                ColorResources.beige));
            holder.label2.setBackgroundColor(fragment.getResources().getColor(
                ColorResources.white));
            // The label takes a third of the screen and the row two thirds: 360 and 720 px on a
            // 1080 px screen, since the division rounds down before the doubling.
            holder.marqueeA.getLayoutParams().width =
                CompanyFragment.activity.getWindowManager()
                    .getDefaultDisplay().getWidth() / 3;
            holder.row.getLayoutParams().width =
                CompanyFragment.activity.getWindowManager()
                    .getDefaultDisplay().getWidth() / 3 * 2;
          } else if (position == 9) {
            // Row 9 is a header made of two fixed strings in white on wheat.
            holder.marqueeA.setText(fragment.getResources().getString(Q98StringIds.fa_1_3_01));
            holder.label2.setText(fragment.getResources().getString(Q98StringIds.fa_1_3_03));

            holder.marqueeA.setTextColor(Color.WHITE);
            holder.label2.setTextColor(Color.WHITE);
            holder.marqueeA.setBackgroundColor(fragment.getResources().getColor(
                ColorResources.wheat));
            holder.row.setBackgroundColor(fragment.getResources().getColor(
                ColorResources.wheat));
            // The header and the dividend rows split the screen in halves, 540 px each on a 1080
            // px screen.
            holder.marqueeA.getLayoutParams().width =
                CompanyFragment.activity.getWindowManager()
                    .getDefaultDisplay().getWidth() / 2;
            holder.row.getLayoutParams().width =
                CompanyFragment.activity.getWindowManager()
                    .getDefaultDisplay().getWidth() / 2;
          } else {
            holder.marqueeA.setBackgroundColor(fragment.getResources().getColor(
                ColorResources.white));
            // The offset skips the info labels and the header: with 9 labels, row 10 reads
            // dividendList entry 0.
            holder.marqueeA.setText(fragment.dividendList.get(
                position - (fragment.companyInfoLabels.length + 1)).getName());
            holder.marqueeA.setTextColor(Color.BLUE);
            holder.label2.setBackgroundColor(fragment.getResources().getColor(
                ColorResources.white));
            holder.label2.setText(PriceFormatter.formatPercent(
                fragment.dividendList.get(
                    position - (fragment.companyInfoLabels.length + 1)).getValue() * 100, true, false));
            // The value's colour comes from ChartColors using the stored fraction, not the
            // percentage shown.
            ChartColors.setChangeTextColor(
                fragment.dividendList.get(
                    position - (fragment.companyInfoLabels.length + 1)).getValue(), holder.label2);
            holder.marqueeA.getLayoutParams().width =
                CompanyFragment.activity.getWindowManager()
                    .getDefaultDisplay().getWidth() / 2;
            holder.row.getLayoutParams().width =
                CompanyFragment.activity.getWindowManager()
                    .getDefaultDisplay().getWidth() / 2;
          }

          // label3 is never used in the China profile.
          holder.label3.setVisibility(View.GONE);
        } else {
          // Other markets pair profileLabels with formatCompanyValue for every row.
          holder.marqueeA.setText(fragment.profileLabels[position]);
          holder.label2.setText(fragment.formatCompanyValue(position, holder.label2));

          // Row 12 shows the trailing four-quarter span under its value, always in year-first
          // order with a YYYY year.
          if (position == 12) {
            float m = fragment.faData.getLatestFinancials().getLastFourEps();
            String mDate = null;
            if (!Float.isNaN(m) && !Float.isInfinite(m)
                && fragment.faData.getLatestFinancials().getDate() != 0) {
              int yr = Integer.parseInt(PriceFormatter.formatDate(fragment.faData.getLatestFinancials().getDate(),
                  DateField.YYYY));
              int mo = Integer.parseInt(PriceFormatter.formatDate(fragment.faData.getLatestFinancials().getDate(),
                  DateField.Q).substring(1, 2));

              // For a Q4 date the span is "(Y/Q1~Q4)". For mo = 1 it is "(Y-1/Q2~" and "Y/Q1)".
              if (mo == 4) {
                mDate = "(" + String.valueOf(yr) + "/" + "Q" + Math.abs(mo - 3) + "~" + "Q" + mo + ")";
              } else {
                mDate = "(" + (yr - 1) + "/" + "Q" + (mo + 1) + "~\n" + String.valueOf(yr) + "/"
                    + "Q" + mo + ")";
              }

            } else {
              holder.label3.setVisibility(View.GONE);
            }
            holder.label3.setText(mDate);
            holder.label3.setVisibility(View.VISIBLE);
          } else {
            holder.label3.setVisibility(View.GONE);
          }

          // Rows 0, 7 and 10 show a real value in red. The placeholder "----" stays black.
          switch (position) {
            case 0:
            case 7:
            case 10:
              if (holder.label2.getText().equals("----")) {
                holder.label2.setTextColor(Color.BLACK);
              } else {
                holder.label2.setTextColor(Color.rgb(227, 0, 17));
              }
              break;
            default:
              holder.label2.setTextColor(Color.BLACK);
              break;
          }
        }

        // This block runs after the market branches, so under Trend its colours replace the ones
        // set above for the label, value and note cells.
        if (Quadetec.isTrend()) {
          holder.row.setBackgroundColor(Color.BLACK);
          holder.marqueeA.setBackgroundColor(fragment.getResources().getColor(
              ColorResources.earlylearner_gray));
          holder.marqueeA.setTextColor(fragment.getResources().getColor(
              ColorResources.earlylearner_portfolio_textcolor_click));
          holder.label2.setBackgroundColor(Color.BLACK);
          holder.label2.setTextColor(fragment.getResources().getColor(
              ColorResources.earlylearner_portfolio_textcolor_click));
          holder.label3.setBackgroundColor(Color.BLACK);
          holder.label3.setTextColor(fragment.getResources().getColor(
              ColorResources.earlylearner_portfolio_textcolor_click));
          // China rows from 9 on keep their half-width sizing. Row 9 gets the header treatment and
          // the dividend rows get a black label cell.
          if (Quadetec.isChinaMarket() && position >= 9) {
            if (position == 9) {
              LinearLayout.LayoutParams layoutParameter =
                  (LinearLayout.LayoutParams) view.findViewById(ResourceIds2.linear2).getLayoutParams();
              layoutParameter.height =
                  (int) fragment.getResources().getDimension(
                      Dimens.q98_listview_item_height);
              // Row 9 is pushed down by twice the dip dimension, in pixels, so it stands apart
              // from the info rows above it.
              layoutParameter.setMargins(0, (int) fragment.getResources().getDimension(Dimens.dip) * 2, 0, 0);
              holder.marqueeA.getLayoutParams().height =
                  (int) fragment.getResources().getDimension(Dimens.q98_listview_item_height);
              holder.row
                  .getLayoutParams().height =
                  (int) fragment.getResources().getDimension(Dimens.q98_listview_item_height);
              ((LinearLayout.LayoutParams) holder.row.getLayoutParams()).setMargins(0, 0, 0, 0);
              holder.row.setBackgroundColor(fragment.getResources().getColor(
                  ColorResources.earlylearner_gray));
              holder.label2.setBackgroundColor(fragment.getResources().getColor(
                  ColorResources.earlylearner_gray));
            } else {
              holder.marqueeA.setBackgroundColor(Color.BLACK);
            }
          } else if (!Quadetec.isUsMarket() || position != 9) {
            // Every other Trend row gets left padding on the value and note cells, computed as
            // above. The label is set to a third of the screen and the row to two thirds. US row 9
            // keeps the widths it already has.
            int pixels = (int) ((int) fragment.getResources().getDimension(Dimens.fundamental_left_padding)
                * fragment.getResources().getDisplayMetrics().density + 0.5f);
            holder.label2.setPadding(pixels, 0, 0, 0);
            holder.label3.setPadding(pixels, 0, 0, 0);
            holder.marqueeA.getLayoutParams().width =
                CompanyFragment.activity.getWindowManager().getDefaultDisplay().getWidth() / 3;
            holder.row
                .getLayoutParams().width =
                CompanyFragment.activity.getWindowManager().getDefaultDisplay()
                    .getWidth() / 3 * 2;
          }
          // The US label-only row 8 gets the gradient drawable as its background.
          if (Quadetec.isUsMarket() && position == 8) {
            ButtonUtil.setBackground(holder.marqueeA, fragment.getResources().getDrawable(
                DrawableResources.earlylearner_gradientbackground_blacktowhite));
          }
        }
        break;

      case Revenues_In_Millions:
        // The China branch reads cumulative yearly figures and turns them into single quarters.
        // The other branch compares figures as given.
        if (AppUtil.isChina(fragment.stockType.getCode())) {

          // Outside Taiwan the row shows cell1 and cells 9 to 14, and in Taiwan cells 1 to 8. The
          // same split is applied in the other branch.
          if (!Quadetec.isTaiwanMarket()) {
            holder.cell2.setVisibility(View.GONE);
            holder.cell3.setVisibility(View.GONE);
            holder.cell4.setVisibility(View.GONE);
            holder.cell5.setVisibility(View.GONE);
            holder.cell6.setVisibility(View.GONE);
            holder.cell7.setVisibility(View.GONE);
            holder.cell8.setVisibility(View.GONE);
          } else {
            holder.cell9.setVisibility(View.GONE);
            holder.cell10.setVisibility(View.GONE);
            holder.cell11.setVisibility(View.GONE);
            holder.cell12.setVisibility(View.GONE);
            holder.cell13.setVisibility(View.GONE);
            holder.cell14.setVisibility(View.GONE);
          }
          // Rows run newest first, so position 0 reads the last entry: with 6 entries, position 0
          // binds index 5 and position 5 binds index 0.
          int i = revenueList.size() - 1 - position;

          // earliest entry from the previous year with the same quarter, searched down to index 1
          int yearAgoIndex = Integer.MIN_VALUE;
          // The loop does not stop at a match, so each later match overwrites yearAgoIndex. It
          // stays at Integer.MIN_VALUE when no entry matches, which the checks below treat as any
          // negative index.
          for (int j = i; j > 0; j--) {
            if (Integer.parseInt(PriceFormatter.formatDate(revenueList.get(i)
                .getDate(), DateField.Year)) - 1 == Integer
                .parseInt(PriceFormatter.formatDate(revenueList.get(j)
                    .getDate(), DateField.Year))
                && PriceFormatter.formatDate(revenueList.get(i)
                    .getDate(), DateField.Q).equals(
                    PriceFormatter.formatDate(revenueList.get(j)
                        .getDate(), DateField.Q))) {
              yearAgoIndex = j;
            }
          }
          // cell1 shows the entry's year and quarter.
          holder.cell1.setText(PriceFormatter.formatDate(revenueList.get(i)
              .getDate(), DateField.YYYY_Q));

          if (i >= 1) {
            float current;
            float last;
            // quarter and previousQuarter hold the labels of this entry and the one before it. The
            // test below passes for Q2 after Q1, for Q3 after Q1 or Q2, for Q4 after Q1, Q2 or Q3,
            // and never for Q1.
            String quarter = PriceFormatter.formatDate(revenueList.get(i).getDate(), DateField.YYYY_Q);
            String previousQuarter =
                PriceFormatter.formatDate(revenueList.get(i - 1).getDate(), DateField.YYYY_Q);
            // values are cumulative within a year, so subtract the previous quarter when it belongs to it
            if (!quarter.contains("Q1")
                && (!quarter.contains("Q2") || previousQuarter.contains("Q1"))
                && (!quarter.contains("Q3") || previousQuarter.contains("Q2")
                    || previousQuarter.contains("Q1"))
                && (!quarter.contains("Q4") || previousQuarter.contains("Q3")
                    || previousQuarter.contains("Q2") || previousQuarter.contains("Q1"))) {
              // Values are cumulative within a year, so one quarter is this entry minus the entry
              // before it, scaled to millions. For example, 9,000,000 at Q3 and 6,000,000 at Q2
              // give 3.0. yearAgoIndex is at least 1 here, because the search above stops before index 0, so
              // yearAgoIndex - 1 is always a valid index.
              current = (revenueList.get(i)
                  .getProfit() - revenueList.get(i - 1)
                  .getProfit()) / 1E06F;
              if (yearAgoIndex < 0) {
                last = Float.NaN;
              } else {
                last = (revenueList.get(yearAgoIndex)
                    .getProfit() - revenueList.get(yearAgoIndex - 1).getProfit()) / 1E06F;
              }

            } else {
              // For a Q1 entry, or when the previous entry is not an earlier quarter, the
              // cumulative figure is already one quarter and is only scaled to millions.
              current = revenueList.get(i).getProfit() / 1E06F;
              if (yearAgoIndex < 0) {
                last = Float.NaN;
              } else {
                last = revenueList.get(yearAgoIndex).getProfit() / 1E06F;
              }
            }

            // yoy is the change in percent against the size of last: 3.0 against 2.0 gives 50, and
            // -1.0 against -2.0 also gives 50. A missing year-ago entry makes last NaN, so yoy is
            // NaN too.
            final float yoy = 100 * ((current - last) / Math.abs(last));
            // cell9 shows the single-quarter figure and cell10 the year-ago figure, both in
            // millions.
            String str1 = PriceFormatter.formatMillions(current);
            String str2 = PriceFormatter.formatMillions(last);
            holder.cell9.setText(str1);
            holder.cell10.setText(str2);

            // The percentage is computed from the formatted strings, so it matches the rounded
            // figures on screen. Float.parseFloat stops at the first string it rejects and leaves
            // the remaining value NaN.
            float f1 = Float.NaN;
            float f2 = Float.NaN;
            try {
              f1 = Float.parseFloat(str1);
              f2 = Float.parseFloat(str2);
            } catch (NumberFormatException e) {
              e.printStackTrace();
            }
            // formatPercent gets the difference and the size of the base separately.
            holder.cell11.setText(PriceFormatter.formatPercent(f1 - f2, Math.abs(f2),
                true, true));

            // When the percentage cell shows a number, all three cells take their colour from yoy.
            // Otherwise the placeholders turn black, any figure shown takes zeroColor, and the
            // percentage cell turns white under Trend or black otherwise.
            if (!(holder.cell11.getText().equals("----"))) {
              ChartColors.setChangeTextColor(yoy, holder.cell9);
              ChartColors.setChangeTextColor(yoy, holder.cell10);
              ChartColors.setChangeTextColor(yoy, holder.cell11);
            } else {
              if (holder.cell9.getText().equals("----")) {
                holder.cell9.setTextColor(Color.BLACK);
              } else {
                holder.cell9.setTextColor(ChartColors.zeroColor);
              }

              if (holder.cell10.getText().equals("----")) {
                holder.cell10.setTextColor(Color.BLACK);
              } else {
                holder.cell10.setTextColor(ChartColors.zeroColor);
              }

              if (Quadetec.isTrend()) {
                holder.cell11.setTextColor(Color.WHITE);
              } else {
                holder.cell11.setTextColor(Color.BLACK);
              }
            }
          } else if (i == 0) {
            // Index 0 has no earlier entry to subtract, so its cumulative figure is shown as is.
            // Since getCount never exceeds revenueList.size(), i is at least 0, so the branch
            // above and this one cover every row.
            float current = revenueList.get(i).getProfit() / 1E06F;
            float last;
            if (yearAgoIndex < 0) {
              last = Float.NaN;
            } else {
              last = revenueList.get(yearAgoIndex).getProfit() / 1E06F;
            }

            // The same yoy, formatting and colouring as the branch above, applied to the raw
            // figure.
            final float yoy = 100 * ((current - last) / Math.abs(last));
            String str1 = PriceFormatter.formatMillions(current);
            String str2 = PriceFormatter.formatMillions(last);
            holder.cell9.setText(str1);
            holder.cell10.setText(str2);

            float f1 = Float.NaN;
            float f2 = Float.NaN;
            try {
              f1 = Float.parseFloat(str1);
              f2 = Float.parseFloat(str2);
            } catch (NumberFormatException e) {
              e.printStackTrace();
            }
            holder.cell11.setText(PriceFormatter.formatPercent(f1 - f2, Math.abs(f2),
                true, true));

            if (!(holder.cell11.getText().equals("----"))) {
              ChartColors.setChangeTextColor(yoy, holder.cell9);
              ChartColors.setChangeTextColor(yoy, holder.cell10);
              ChartColors.setChangeTextColor(yoy, holder.cell11);
            } else {
              if (holder.cell9.getText().equals("----")) {
                holder.cell9.setTextColor(Color.BLACK);
              } else {
                holder.cell9.setTextColor(ChartColors.zeroColor);
              }

              if (holder.cell10.getText().equals("----")) {
                holder.cell10.setTextColor(Color.BLACK);
              } else {
                holder.cell10.setTextColor(ChartColors.zeroColor);
              }

              if (Quadetec.isTrend()) {
                holder.cell11.setTextColor(Color.WHITE);
              } else {
                holder.cell11.setTextColor(Color.BLACK);
              }
            }
          }

          // cell12 to cell14 compare the cumulative figures themselves, this entry against the
          // year-ago entry, without the per-quarter subtraction.
          holder.cell12.setText(PriceFormatter.formatMillions(revenueList.get(i)
              .getProfit() / 1E06F));

          // Without a year-ago entry the comparison cells show placeholders, and the colouring
          // below relies on that text.
          if (yearAgoIndex < 0) {
            holder.cell13.setText("----");
            holder.cell14.setText("----");
          } else {
            holder.cell13.setText(PriceFormatter.formatMillions(revenueList.get(
                yearAgoIndex).getProfit() / 1E06F));

            // As with cell11, the percentage is computed from the rounded figures shown.
            String str1 = PriceFormatter.formatMillions(revenueList.get(i)
                .getProfit() / 1E06F);
            String str2 = PriceFormatter.formatMillions(revenueList.get(
                yearAgoIndex).getProfit() / 1E06F);
            // A rejected string leaves the rest NaN, so formatPercent receives NaN.
            float f1 = Float.NaN;
            float f2 = Float.NaN;
            try {
              f1 = Float.parseFloat(str1);
              f2 = Float.parseFloat(str2);
            } catch (NumberFormatException e) {
              e.printStackTrace();
            }
            // Unlike cell11, this percentage passes the year-ago figure as the base without taking
            // its absolute value.
            holder.cell14.setText(PriceFormatter.formatPercent(f1 - f2, f2, true, true));
          }

          // When yearAgoIndex < 0, cell14 is set to the placeholder, so this branch, which reads index yearAgoIndex,
          // only runs with yearAgoIndex >= 0. The colour follows the ratio minus one in percent: 12 against
          // 10 gives 20.
          if (!(holder.cell14.getText().equals("----"))) {
            ChartColors.setChangeTextColor(((revenueList.get(i)
                .getProfit() / revenueList.get(yearAgoIndex).getProfit()) - 1) * 100,
                holder.cell12);
            ChartColors.setChangeTextColor(((revenueList.get(i)
                .getProfit() / revenueList.get(yearAgoIndex).getProfit()) - 1) * 100,
                holder.cell13);
            ChartColors.setChangeTextColor(((revenueList.get(i)
                .getProfit() / revenueList.get(yearAgoIndex).getProfit()) - 1) * 100,
                holder.cell14);
          } else {
            if (holder.cell14.getText().equals("----")) {
              if (holder.cell12.getText().equals("----")) {
                holder.cell12.setTextColor(Color.BLACK);
              } else {
                holder.cell12.setTextColor(ChartColors.zeroColor);
              }
              if (holder.cell13.getText().equals("----")) {
                holder.cell13.setTextColor(Color.BLACK);
              } else {
                holder.cell13.setTextColor(ChartColors.zeroColor);
              }
              if (Quadetec.isTrend()) {
                holder.cell14.setTextColor(Color.WHITE);
              } else {
                holder.cell14.setTextColor(Color.BLACK);
              }
            }
          }

          // cell2 to cell4 compare the tax figures of this entry and the year-ago entry, without
          // per-quarter subtraction.
          holder.cell2.setText(PriceFormatter.formatMillions(revenueList.get(i)
              .getTax() / 1E06F));
          if (yearAgoIndex < 0) {
            holder.cell3.setText("----");
            holder.cell4.setText("----");
          } else {
            holder.cell3.setText(PriceFormatter.formatMillions(revenueList.get(yearAgoIndex)
                .getTax() / 1E06F));
            // The percentage here is formatted from the raw difference and base, not from reparsed
            // strings.
            holder.cell4.setText(PriceFormatter.formatPercent(
                revenueList.get(i).getTax()
                    - revenueList.get(yearAgoIndex).getTax(),
                revenueList.get(yearAgoIndex).getTax(), true, true
                ));
          }

          // When yearAgoIndex < 0, cell4 is set to the placeholder just above, so this branch only reads
          // index yearAgoIndex when yearAgoIndex >= 0.
          if (!(holder.cell4.getText().equals("----"))) {
            // The colour value here is the ratio minus one, not multiplied by 100: a tax of 110
            // against 100 gives 0.1.
            ChartColors.setChangeTextColor((revenueList.get(i)
                .getTax() / revenueList.get(yearAgoIndex).getTax()) - 1,
                holder.cell2);
            ChartColors.setChangeTextColor((revenueList.get(i)
                .getTax() / revenueList.get(yearAgoIndex).getTax()) - 1,
                holder.cell3);
            ChartColors.setChangeTextColor((revenueList.get(i)
                .getTax() / revenueList.get(yearAgoIndex).getTax()) - 1,
                holder.cell4);
          } else {
            // With no comparison, figures shown take zeroColor and placeholders turn black. cell4
            // turns black under both themes.
            if (holder.cell4.getText().equals("----")) {
              if (holder.cell2.getText().equals("----")) {
                holder.cell2.setTextColor(Color.BLACK);
              } else {
                holder.cell2.setTextColor(ChartColors.zeroColor);
              }
              if (holder.cell3.getText().equals("----")) {
                holder.cell3.setTextColor(Color.BLACK);
              } else {
                holder.cell3.setTextColor(ChartColors.zeroColor);
              }
              holder.cell4.setTextColor(Color.BLACK);
            }
          }

          // cell5 to cell7 compare net profit in the same way as the tax cells above.
          holder.cell5.setText(PriceFormatter.formatMillions(revenueList.get(i)
              .getNetProfit() / 1E06F));
          if (yearAgoIndex < 0) {
            holder.cell6.setText("----");
            holder.cell7.setText("----");
          } else {
            holder.cell6.setText(PriceFormatter.formatMillions(revenueList.get(yearAgoIndex).getNetProfit()
                / 1E06F));
            holder.cell7.setText(PriceFormatter.formatPercent(
                revenueList.get(i).getNetProfit() - revenueList.get(yearAgoIndex).getNetProfit(),
                revenueList.get(yearAgoIndex).getNetProfit(), true, true));
          }

          // When yearAgoIndex < 0, cell7 is set to the placeholder just above, so this branch only reads
          // index yearAgoIndex when yearAgoIndex >= 0.
          if (!(holder.cell7.getText().equals("----"))) {
            ChartColors.setChangeTextColor(
                revenueList.get(i).getNetProfit() / revenueList.get(yearAgoIndex).getNetProfit() - 1,
                holder.cell5);
            ChartColors.setChangeTextColor(
                revenueList.get(i).getNetProfit() / revenueList.get(yearAgoIndex).getNetProfit() - 1,
                holder.cell6);
            ChartColors.setChangeTextColor(
                revenueList.get(i).getNetProfit() / revenueList.get(yearAgoIndex).getNetProfit() - 1,
                holder.cell7);
          } else {
            if (holder.cell7.getText().equals("----")) {
              if (holder.cell5.getText().equals("----")) {
                holder.cell5.setTextColor(Color.BLACK);
              } else {
                holder.cell5.setTextColor(ChartColors.zeroColor);
              }
              if (holder.cell6.getText().equals("----")) {
                holder.cell6.setTextColor(Color.BLACK);
              } else {
                holder.cell6.setTextColor(ChartColors.zeroColor);
              }
              holder.cell7.setTextColor(Color.BLACK);
            }
          }

          // cell8 is the change in tax from the previous entry, in percent: 110 after 100 gives
          // 10. It is set only when i is above 1.
          if (i > 1) {
            holder.cell8.setText(PriceFormatter.formatPercent(
                (revenueList.get(i).getTax()
                    - revenueList.get(i - 1).getTax()) / revenueList.get(i - 1).getTax() * 100,
                true, true));

            // A placeholder result turns black. Otherwise the colour uses the same change as a
            // fraction, 0.1 in the example above.
            if (holder.cell8.getText().equals("----")) {
              holder.cell8.setTextColor(Color.BLACK);
            } else {
              ChartColors.setChangeTextColor(
                  (revenueList.get(i).getTax() - revenueList.get(i - 1).getTax())
                      / revenueList.get(i - 1).getTax(), holder.cell8);
            }
          }
        } else {
          // Outside China the figures are compared as stored, with no per-quarter subtraction.
          if (!Quadetec.isTaiwanMarket()) {
            holder.cell2.setVisibility(View.GONE);
            holder.cell3.setVisibility(View.GONE);
            holder.cell4.setVisibility(View.GONE);
            holder.cell5.setVisibility(View.GONE);
            holder.cell6.setVisibility(View.GONE);
            holder.cell7.setVisibility(View.GONE);
            holder.cell8.setVisibility(View.GONE);
          } else {
            holder.cell9.setVisibility(View.GONE);
            holder.cell10.setVisibility(View.GONE);
            holder.cell11.setVisibility(View.GONE);
            holder.cell12.setVisibility(View.GONE);
            holder.cell13.setVisibility(View.GONE);
            holder.cell14.setVisibility(View.GONE);
          }
          if (fragment.isQuarterlyRevenue) {
            // As in the China branch, rows run newest first, from the last entry backward.
            int i = revenueList.size() - 1 - position;
            int yearAgoIndex;
            // For US stocks, search back from the entry before i for one with the same quarter
            // number. The search stops once it reaches a date on or before 1 January of the
            // previous year. With an entry in Q2 of year Y, it returns the Q2 entry of Y - 1 if
            // one lies after the start of Y - 1. Otherwise yearAgoIndex stays -1 and the comparison cells
            // show placeholders. Index 0 is never matched, because the loop stops above it.
            if (AppUtil.isUS(fragment.stockType.getCode())) {
              int date = revenueList.get(i).getDate();
              Calendar currentDate = AppUtil.unpackDate(date);
              // The unpacked date is moved back one year and then to the first day of January, so
              // any date in year Y becomes the first day of Y - 1. That value bounds the search
              // below.
              currentDate.add(Calendar.YEAR, -1);
              currentDate.set(Calendar.MONTH, Calendar.JANUARY);
              currentDate.set(Calendar.DATE, 1);
              // Calendar's fields are passed to packDate unchanged.
              int startOfLastYear = AppUtil.packDate(
                  currentDate.get(Calendar.YEAR),
                  currentDate.get(Calendar.MONTH),
                  currentDate.get(Calendar.DATE));

              yearAgoIndex = -1;
              // Any match ends the search at once, so the nearest earlier entry with the same
              // quarter number wins.
              for (int j = i - 1; j > 0; j--) {
                if (revenueList.get(j).getDate() <= startOfLastYear) {
                  break;
                }
                // Only the digits after the first character of each quarter string are compared,
                // so the years of the two entries are not compared here.
                if (Integer.parseInt(PriceFormatter.formatDate(date, DateField.Q)
                    .substring(1)) == Integer.parseInt(PriceFormatter.formatDate(
                    revenueList.get(j).getDate(), DateField.Q).substring(1))) {
                  yearAgoIndex = j;
                  break;
                }
              }
            } else {
              // Outside the US, the comparison entry is twelve entries back, which is the same
              // month a year earlier only while entries are monthly with no gaps. getCount shows
              // half the list so that yearAgoIndex stays in range: 24 entries give 12 rows, with i from 23
              // to 12 and yearAgoIndex from 11 to 0.
              yearAgoIndex = i - 12;
            }
            if (i < 0) {
              break;
            }
            if (Quadetec.useYearFirstDate()) {
              holder.cell1.setText(PriceFormatter.formatDate(revenueList.get(i).getDate(), DateField.YYYY_Q));
            } else if (!Quadetec.isTaiwanMarket()) {
              // Quarter and year order depends on the market and on useYearFirstDate. Taiwan's
              // non-US stocks show year and month instead, one row per month.
              holder.cell1.setText(PriceFormatter.formatDate(revenueList.get(i).getDate(), DateField.Q_YYYY));
            } else if (AppUtil.isUS(fragment.stockType.getCode())) {
              holder.cell1.setText(PriceFormatter
                  .formatDate(revenueList.get(i).getDate(), DateField.Q_YYYY));
            } else {
              holder.cell1.setText(PriceFormatter.formatDate(revenueList.get(i).getDate(), DateField.YYYY_MM));
            }

            // US stocks format with formatLargeAmount and the others with formatMillions, both
            // after dividing by one million. The same split is repeated for every figure below.
            if (AppUtil.isUS(fragment.stockType.getCode())) {
              String str = PriceFormatter.formatLargeAmount(revenueList
                  .get(i).getRevenue() / 1E06F);
              holder.cell9.setText(str);
            } else {
              String str = PriceFormatter.formatMillions(revenueList
                  .get(i).getRevenue() / 1E06F);
              holder.cell9.setText(str);
            }
            // A negative yearAgoIndex leaves placeholders in cell10 and cell11. The colouring
            // below keys off that text.
            if (yearAgoIndex < 0) {
              holder.cell10.setText("----");
              holder.cell11.setText("----");
            } else {
              if (AppUtil.isUS(fragment.stockType.getCode())) {
                String str = PriceFormatter.formatLargeAmount(revenueList
                    .get(yearAgoIndex).getRevenue() / 1E06F);
                holder.cell10.setText(str);
              } else {
                String str = PriceFormatter.formatMillions(revenueList
                    .get(yearAgoIndex).getRevenue() / 1E06F);
                holder.cell10.setText(str);
              }
              // The percentage gets the raw difference and the year-ago revenue as its base.
              float value = revenueList.get(i).getRevenue() - revenueList.get(yearAgoIndex).getRevenue();
              holder.cell11.setText(PriceFormatter.formatPercent(value,
                  revenueList.get(yearAgoIndex).getRevenue(), true, true));
            }

            // Cell9 is coloured only with a comparison entry. The cell10 and cell11 checks rely on
            // their placeholder text, which is set whenever yearAgoIndex < 0.
            if (!(holder.cell9.getText().equals("----")) && yearAgoIndex >= 0) {
              // The colour value is the change as a fraction of the base's size. 120 against 100
              // gives 0.2, and -80 against -100 also gives 0.2, so a smaller loss counts as a
              // rise.
              ChartColors.setChangeTextColor(((revenueList.get(i)
                  .getRevenue() - revenueList.get(yearAgoIndex).getRevenue()) / Math
                  .abs(revenueList.get(yearAgoIndex).getRevenue())), holder.cell9);
            }
            if (!(holder.cell10.getText().equals("----"))) {
              ChartColors.setChangeTextColor(((revenueList.get(i)
                  .getRevenue() - revenueList.get(yearAgoIndex).getRevenue()) / Math
                  .abs(revenueList.get(yearAgoIndex).getRevenue())), holder.cell10);
            }
            if (!(holder.cell11.getText().equals("----"))) {
              ChartColors.setChangeTextColor(((revenueList.get(i)
                  .getRevenue() - revenueList.get(yearAgoIndex).getRevenue()) / Math
                  .abs(revenueList.get(yearAgoIndex).getRevenue())), holder.cell11);
            } else {
              // This fallback covers the row with no year-ago entry: placeholders turn black,
              // cell9 takes zeroColor, and cell11 turns white under Trend or black otherwise.
              if (holder.cell11.getText().equals("----")) {
                if (holder.cell9.getText().equals("----")) {
                  holder.cell9.setTextColor(Color.BLACK);
                } else {
                  holder.cell9.setTextColor(ChartColors.zeroColor);
                }
                if (holder.cell10.getText().equals("----")) {
                  holder.cell10.setTextColor(Color.BLACK);
                } else {
                  holder.cell10.setTextColor(ChartColors.zeroColor);
                }
                if (Quadetec.isTrend()) {
                  holder.cell11.setTextColor(Color.WHITE);
                } else {
                  holder.cell11.setTextColor(Color.BLACK);
                }
              }
            }

            // cell12 to cell14 compare profit with the same rules as the revenue cells above.
            if (AppUtil.isUS(fragment.stockType.getCode())) {
              String str = PriceFormatter.formatLargeAmount(revenueList
                  .get(i).getProfit() / 1E06F);
              holder.cell12.setText(str);
            } else {
              String str = PriceFormatter.formatMillions(revenueList
                  .get(i).getProfit() / 1E06F);
              holder.cell12.setText(PriceFormatter.formatMillions(revenueList
                  .get(i).getProfit() / 1E06F));
            }

            if (yearAgoIndex < 0) {
              holder.cell13.setText("----");
              holder.cell14.setText("----");
            } else {
              if (AppUtil.isUS(fragment.stockType.getCode())) {
                String str = PriceFormatter.formatLargeAmount(revenueList
                    .get(yearAgoIndex).getProfit() / 1E06F);
                holder.cell13.setText(str);
              } else {
                String str = PriceFormatter.formatMillions(revenueList
                    .get(yearAgoIndex).getProfit() / 1E06F);
                holder.cell13.setText(str);
              }
              // Profit change against the year-ago profit, passed as difference and base.
              float value = revenueList.get(i).getProfit() - revenueList.get(yearAgoIndex).getProfit();
              holder.cell14.setText(PriceFormatter.formatPercent(value,
                  revenueList.get(yearAgoIndex).getProfit(), true, true));
            }

            // Each profit cell is coloured from the same fraction, computed against the size of
            // the year-ago profit.
            if (!(holder.cell14.getText().equals("----"))) {
              ChartColors.setChangeTextColor(((revenueList.get(i)
                  .getProfit() - revenueList.get(yearAgoIndex).getProfit()) / Math
                  .abs(revenueList.get(yearAgoIndex).getProfit())), holder.cell12);
              ChartColors.setChangeTextColor(((revenueList.get(i)
                  .getProfit() - revenueList.get(yearAgoIndex).getProfit()) / Math
                  .abs(revenueList.get(yearAgoIndex).getProfit())), holder.cell13);
              ChartColors.setChangeTextColor(((revenueList.get(i)
                  .getProfit() - revenueList.get(yearAgoIndex).getProfit()) / Math
                  .abs(revenueList.get(yearAgoIndex).getProfit())), holder.cell14);
            } else {
              if (holder.cell14.getText().equals("----")) {
                if (holder.cell12.getText().equals("----")) {
                  holder.cell12.setTextColor(Color.BLACK);
                } else {
                  holder.cell12.setTextColor(ChartColors.zeroColor);
                }
                if (holder.cell13.getText().equals("----")) {
                  holder.cell13.setTextColor(Color.BLACK);
                } else {
                  holder.cell13.setTextColor(ChartColors.zeroColor);
                }
                if (Quadetec.isTrend()) {
                  holder.cell14.setTextColor(Color.WHITE);
                } else {
                  holder.cell14.setTextColor(Color.BLACK);
                }
              }
            }

            // cell2 to cell4 repeat the comparison for tax.
            if (AppUtil.isUS(fragment.stockType.getCode())) {
              holder.cell2.setText(PriceFormatter.formatLargeAmount(revenueList.get(i)
                  .getTax() / 1E06F));
            } else {
              holder.cell2.setText(PriceFormatter.formatMillions(revenueList.get(i)
                  .getTax() / 1E06F));
            }

            if (yearAgoIndex < 0) {
              holder.cell3.setText("----");
              holder.cell4.setText("----");
            } else {

              if (AppUtil.isUS(fragment.stockType.getCode())) {
                holder.cell3.setText(PriceFormatter.formatLargeAmount(revenueList.get(yearAgoIndex)
                    .getTax() / 1E06F));
              } else {
                holder.cell3.setText(PriceFormatter.formatMillions(revenueList.get(yearAgoIndex)
                    .getTax() / 1E06F));
              }
              // The tax percentage gets the raw difference and the year-ago tax.
              holder.cell4.setText(PriceFormatter.formatPercent(
                  revenueList.get(i).getTax() - revenueList.get(yearAgoIndex).getTax(),
                  revenueList.get(yearAgoIndex).getTax(), true, true));
            }

            // The colour follows the tax change as a fraction of the year-ago tax's size.
            if (!(holder.cell4.getText().equals("----"))) {
              ChartColors.setChangeTextColor(
                  (revenueList.get(i).getTax() - revenueList.get(yearAgoIndex).getTax())
                      / Math.abs(revenueList.get(yearAgoIndex).getTax()), holder.cell2);
              ChartColors.setChangeTextColor(
                  (revenueList.get(i).getTax() - revenueList.get(yearAgoIndex).getTax())
                      / Math.abs(revenueList.get(yearAgoIndex).getTax()), holder.cell3);
              ChartColors.setChangeTextColor(
                  (revenueList.get(i).getTax() - revenueList.get(yearAgoIndex).getTax())
                      / Math.abs(revenueList.get(yearAgoIndex).getTax()), holder.cell4);
            } else {
              if (holder.cell4.getText().equals("----")) {
                if (holder.cell2.getText().equals("----")) {
                  holder.cell2.setTextColor(Color.BLACK);
                } else {
                  holder.cell2.setTextColor(ChartColors.zeroColor);
                }
                if (holder.cell3.getText().equals("----")) {
                  holder.cell3.setTextColor(Color.BLACK);
                } else {
                  holder.cell3.setTextColor(ChartColors.zeroColor);
                }
                if (Quadetec.isTrend()) {
                  holder.cell4.setTextColor(Color.WHITE);
                } else {
                  holder.cell4.setTextColor(Color.BLACK);
                }
              }
            }

            // cell5 to cell7 repeat the comparison for net profit.
            if (AppUtil.isUS(fragment.stockType.getCode())) {
              holder.cell5.setText(PriceFormatter.formatLargeAmount(revenueList.get(i)
                  .getNetProfit() / 1E06F));
            } else {
              holder.cell5.setText(PriceFormatter.formatMillions(revenueList.get(i)
                  .getNetProfit() / 1E06F));
            }
            if (yearAgoIndex < 0) {
              holder.cell6.setText("----");
              holder.cell7.setText("----");
            } else {
              if (AppUtil.isUS(fragment.stockType.getCode())) {
                holder.cell6.setText(PriceFormatter.formatLargeAmount(revenueList.get(yearAgoIndex)
                    .getNetProfit() / 1E06F));
              } else {
                holder.cell6.setText(PriceFormatter.formatMillions(revenueList.get(yearAgoIndex)
                    .getNetProfit() / 1E06F));
              }
              holder.cell7.setText(PriceFormatter.formatPercent(
                  revenueList.get(i).getNetProfit() - revenueList.get(yearAgoIndex).getNetProfit(),
                  revenueList.get(yearAgoIndex).getNetProfit(), true, true));
            }

            // The net-profit colour uses the same fraction rule as tax and revenue.
            if (!(holder.cell7.getText().equals("----"))) {
              ChartColors.setChangeTextColor(
                  (revenueList.get(i).getNetProfit() - revenueList.get(yearAgoIndex).getNetProfit())
                      / Math.abs(revenueList.get(yearAgoIndex).getNetProfit()), holder.cell5);
              ChartColors.setChangeTextColor(
                  (revenueList.get(i).getNetProfit() - revenueList.get(yearAgoIndex).getNetProfit())
                      / Math.abs(revenueList.get(yearAgoIndex).getNetProfit()), holder.cell6);
              ChartColors.setChangeTextColor(
                  (revenueList.get(i).getNetProfit() - revenueList.get(yearAgoIndex).getNetProfit())
                      / Math.abs(revenueList.get(yearAgoIndex).getNetProfit()), holder.cell7);
            } else {
              if (holder.cell7.getText().equals("----")) {
                if (holder.cell5.getText().equals("----")) {
                  holder.cell5.setTextColor(Color.BLACK);
                } else {
                  holder.cell5.setTextColor(ChartColors.zeroColor);
                }
                if (holder.cell6.getText().equals("----")) {
                  holder.cell6.setTextColor(Color.BLACK);
                } else {
                  holder.cell6.setTextColor(ChartColors.zeroColor);
                }
                if (Quadetec.isTrend()) {
                  holder.cell7.setTextColor(Color.WHITE);
                } else {
                  holder.cell7.setTextColor(Color.BLACK);
                }
              }
            }
            // cell8 compares tax with the entry just before this one, not a year earlier. The
            // oldest entry, i = 0, has none, so it shows a placeholder.
            if (i - 1 < 0) {
              holder.cell8.setText("----");
            } else {
              // The change is in percent: a tax of 110 after 100 gives 10.
              holder.cell8.setText(PriceFormatter.formatPercent(
                  (revenueList.get(i).getTax() - revenueList.get(i - 1).getTax())
                      / revenueList.get(i - 1).getTax() * 100, true, true));
            }
            // The placeholder turns white under Trend and black otherwise. A real value is
            // coloured by the change as a fraction.
            if (holder.cell8.getText().equals("----")) {
              if (Quadetec.isTrend()) {
                holder.cell8.setTextColor(Color.WHITE);
              } else {
                holder.cell8.setTextColor(Color.BLACK);
              }
            } else {
              ChartColors.setChangeTextColor(
                  (revenueList.get(i).getTax() - revenueList.get(i - 1).getTax())
                      / revenueList.get(i - 1).getTax(), holder.cell8);
            }
          } else {
            // Annual rows read revenueList in list order, with no reversal, and compare each row
            // with the entry that follows it.
            int previousIndex = position + 1;
            // All three branches format a four-digit year. A Taiwan non-US stock matches none of
            // them and leaves cell1 as inflated.
            if (Quadetec.useYearFirstDate()) {
              holder.cell1.setText(PriceFormatter.formatDate(
                  revenueList.get(position).getDate(),
                  DateField.YYYY));
            } else if (!Quadetec.isTaiwanMarket()) {
              holder.cell1.setText(PriceFormatter.formatDate(
                  revenueList.get(position).getDate(),
                  DateField.YYYY));
            } else if (AppUtil.isUS(fragment.stockType.getCode())) {
              holder.cell1.setText(PriceFormatter.formatDate(
                  revenueList.get(position).getDate(),
                  DateField.YYYY));
            }

            // Only the revenue cells are filled for annual rows.
            if (AppUtil.isUS(fragment.stockType.getCode())) {
              String str = PriceFormatter.formatLargeAmount(revenueList
                  .get(position).getRevenue() / 1E06F);
              holder.cell9.setText(str);
            } else {
              String str = PriceFormatter.formatMillions(revenueList
                  .get(position).getRevenue() / 1E06F);
              holder.cell9.setText(str);
            }
            // The last row has no following entry, so it shows placeholders: with 5 entries, row 4
            // has previousIndex 5.
            if (previousIndex >= revenueList.size()) {
              holder.cell10.setText("----");
              holder.cell11.setText("----");
            } else {
              if (AppUtil.isUS(fragment.stockType.getCode())) {
                String str = PriceFormatter.formatLargeAmount(revenueList
                    .get(previousIndex).getRevenue() / 1E06F);
                holder.cell10.setText(str);
              } else {
                String str = PriceFormatter.formatMillions(revenueList
                    .get(previousIndex).getRevenue() / 1E06F);
                holder.cell10.setText(str);
              }
              // The percentage is this year's revenue less the following entry's, against the
              // following entry.
              float value = revenueList.get(position).getRevenue() - revenueList.get(previousIndex).getRevenue();
              holder.cell11.setText(PriceFormatter.formatPercent(value,
                  revenueList.get(previousIndex).getRevenue(), true, true));
            }
          }
        }

        // The row's scrolling part copies the horizontal offset of the panel's epsHeadScroll, so
        // every row's columns stay lined up under the header.
        if (Quadetec.isTrend()) {
          // In the Trend layout the scroller is the row's second child. The classic layout nests
          // it one level deeper.
          View showLeft = ((ViewGroup) view).getChildAt(1);
          int x = fragment.epsHeadScroll.getScrollX();
          if (showLeft.getScrollX() != x) {
            // Under Trend the scroll is posted to the row's message queue to run after getView
            // returns, rather than applied at once.
            showLeft.post(new RevenueScrollToRunnable(this, showLeft, x));
          }
        } else {
          View showLeft = ((ViewGroup) ((ViewGroup) view).getChildAt(1)).getChildAt(0);
          int x = fragment.epsHeadScroll.getScrollX();
          if (showLeft.getScrollX() != x) {
            // The classic row is scrolled directly, and only when its offset differs from the
            // header's.
            showLeft.scrollTo(fragment.epsHeadScroll.getScrollX(), 0);
          }
        }

        // cell4, cell7 and cell8 are left out of the header style and keep the colours set above.
        if (Quadetec.isTrend()) {
          fragment.applyHeaderStyle(holder.cell1, false);
          fragment.applyHeaderStyle(holder.cell2, false);
          fragment.applyHeaderStyle(holder.cell3, false);
          fragment.applyHeaderStyle(holder.cell5, false);
          fragment.applyHeaderStyle(holder.cell6, false);
          fragment.applyHeaderStyle(holder.cell9, false);
          fragment.applyHeaderStyle(holder.cell10, false);
          fragment.applyHeaderStyle(holder.cell11, false);
          fragment.applyHeaderStyle(holder.cell12, false);
          fragment.applyHeaderStyle(holder.cell13, false);
          fragment.applyHeaderStyle(holder.cell14, false);
        }
        break;

      case Quarterly_EPS:
        // Quarterly rows read chartEntries in list order. The comparison value comes from
        // fragment.epsSeriesMap, keyed by the row position.
        if (fragment.isQuarterlyEps) {
          // Year-first quarter labels are used in Taiwan, with year-first dates, and for China
          // under Trend. Other cases put the quarter first.
          if (Quadetec.isTaiwanMarket() || Quadetec.useYearFirstDate()
              || (Quadetec.isTrend() && Quadetec.isChinaMarket())) {
            holder.cell1.setText(PriceFormatter.formatDate(chartEntries.get(position).index,
                DateField.YYYY_Q));
          } else {
            holder.cell1.setText(PriceFormatter.formatDate(chartEntries.get(position).index,
                DateField.Q_YYYY));
          }

          holder.cell2.setText(PriceFormatter.formatValue(chartEntries.get(position).ratio));
          // The lookup with a null default leaves cell3 and cell4 as inflated when a row has no
          // comparison entry. A stored 0 shows "----" in cell3.
          if (fragment.epsSeriesMap.get(position, null) != null) {
            if (fragment.epsSeriesMap.get(position) == 0) {
              holder.cell3.setText("----");
            } else {
              holder.cell3.setText(PriceFormatter.formatValue(fragment.epsSeriesMap.get(position)));
            }
          }

          // The percentage is this row's EPS less the comparison value, against the comparison
          // value.
          if (fragment.epsSeriesMap.get(position, null) != null) {
            holder.cell4.setText(PriceFormatter.formatPercent(
                chartEntries.get(position).ratio - fragment.epsSeriesMap.get(position),
                fragment.epsSeriesMap.get(position), true, true));
          }
        } else {
          if (Quadetec.isTaiwanMarket() || Quadetec.useYearFirstDate()
              || (Quadetec.isTrend() && Quadetec.isChinaMarket())) {
            holder.cell1.setText(PriceFormatter.formatDate(chartEntries.get(position).index,
                DateField.YYYY));
          } else {
            holder.cell1.setText(PriceFormatter.formatDate(chartEntries.get(position).index,
                DateField.YYYY));
          }

          // Annual rows compare each entry with the one after it in chartEntries. The last entry
          // has none, and its cell3 and cell4 stay as inflated.
          holder.cell2.setText(PriceFormatter.formatValue(chartEntries.get(position).ratio));
          if (position + 1 <= chartEntries.size() - 1) {
            if (chartEntries.get(position + 1).ratio == 0) {
              holder.cell3.setText("----");
            } else {
              holder.cell3.setText(PriceFormatter.formatValue(chartEntries.get(position + 1).ratio));
            }
          }

          if (position + 1 <= chartEntries.size() - 1) {
            holder.cell4.setText(PriceFormatter.formatPercent(
                chartEntries.get(position).ratio - chartEntries.get(position + 1).ratio,
                chartEntries.get(position + 1).ratio, true, true));
          }
        }

        // In the classic theme the period label is blue.
        if (!(Quadetec.isTrend())) {
          holder.cell1.setTextColor(Color.BLUE);
        }

        // These checks run after the blue, so a placeholder in any of the six cells ends black.
        if (!(Quadetec.isTrend())) {
          if (holder.cell1.getText().equals("----")) {
            holder.cell1.setTextColor(Color.BLACK);
          }
          if (holder.cell2.getText().equals("----")) {
            holder.cell2.setTextColor(Color.BLACK);
          }
          if (holder.cell3.getText().equals("----")) {
            holder.cell3.setTextColor(Color.BLACK);
          }
          if (holder.cell4.getText().equals("----")) {
            holder.cell4.setTextColor(Color.BLACK);
          }
          if (holder.cell5.getText().equals("----")) {
            holder.cell5.setTextColor(Color.BLACK);
          }
          if (holder.cell6.getText().equals("----")) {
            holder.cell6.setTextColor(Color.BLACK);
          }
        }
        break;

      case Board_Member_Holding_Transfer:
        switch (mode) {
          case 0:
            // Mode 0 hands the product's name, code, price and shares to the composite item view.
            holder.detailA.setData(fragment.companyProductList.get(position).getName(),
                fragment.companyProductList.get(position).getCode(),
                fragment.companyProductList.get(position).getPrice(),
                fragment.companyProductList.get(position).getShares());
            if (Quadetec.isTrend()) {
              holder.detailA.setBackgroundColor(Color.BLACK);
            }
            break;
          case 1:
            // The same date comparison as getCount picks the list, so the cast matches the list
            // that was counted.
            if (fragment.faData.getHolderTransfer().getDate()
                > fragment.faData.getHolderTransferNew().getDate()) {
              // Older-format items carry no remark, so the placeholder is passed in its place.
              HolderTransferItem transfer = (HolderTransferItem) fragment.holdersList.get(position);
              holder.detailB.setData(fragment.stockType, transfer.getCode(), transfer.getName(),
                  transfer.getPrice(), transfer.getShares(), transfer.getCost(),
                  transfer.getFee(), transfer.getIndex(), "----");
            } else {
              // Newer-format items supply their own remark as the last argument.
              HolderTransferNewItem newTransfer = (HolderTransferNewItem) fragment.boardMemberList.get(position);
              holder.detailB.setData(fragment.stockType, newTransfer.getCode(), newTransfer.getName(),
                  newTransfer.getPrice(), newTransfer.getShares(), newTransfer.getCost(),
                  newTransfer.getFee(), newTransfer.getIndex(), newTransfer.getRemark());
            }
            if (Quadetec.isTrend()) {
              holder.detailB.setBackgroundColor(Color.BLACK);
            }
            break;
        }
        break;

      case Board_Holding_Pledge:
        // The holder name is blue and the relation black. Each figure cell is coloured from its
        // own value.
        holder.marqueeA.setTextColor(Color.BLUE);
        holder.marqueeA.setText(fragment.pledgeList.get(position).getHolder());
        holder.marqueeB.setText(fragment.pledgeList.get(position).getRelation());

        // A zero share count shows a literal "0" and is not formatted.
        if (fragment.pledgeList.get(position).getHeldShares() == 0.0) {
          holder.label3.setText("0");
        } else {
          holder.label3.setText(PriceFormatter.formatNumber(
              (float) fragment.pledgeList.get(position).getHeldShares(), 5));
        }
        // The ratios are passed to formatPercent as they are stored, with no scaling by 100.
        holder.label4.setText(PriceFormatter.formatPercent(
            fragment.pledgeList.get(position).getHeldRatio(), true, false));
        if (fragment.pledgeList.get(position).getPledgedShares() == 0.0) {
          holder.label5.setText("0");
        } else {
          holder.label5.setText(PriceFormatter.formatNumber(
              fragment.pledgeList.get(position).getPledgedShares(), 5));
        }

        holder.label6.setText(PriceFormatter.formatPercent(
            fragment.pledgeList.get(position).getPledgedRatio(), true, false));

        holder.marqueeB.setTextColor(Color.BLACK);
        // A NaN figure turns black. Any other figure, zero included, takes its colour from
        // ChartColors.
        if (!(Double.isNaN(fragment.pledgeList.get(position).getHeldShares()))) {
          ChartColors.setChangeTextColor(fragment.pledgeList.get(position).getHeldShares(), holder.label3);
        } else {
          holder.label3.setTextColor(Color.BLACK);
        }

        if (!(Double.isNaN(fragment.pledgeList.get(position).getHeldRatio()))) {
          ChartColors.setChangeTextColor(fragment.pledgeList.get(position).getHeldRatio(), holder.label4);
        } else {
          holder.label4.setTextColor(Color.BLACK);
        }

        if (!(Double.isNaN(fragment.pledgeList.get(position).getPledgedShares()))) {
          ChartColors.setChangeTextColor(fragment.pledgeList.get(position).getPledgedShares(), holder.label5);
        } else {
          holder.label5.setTextColor(Color.BLACK);
        }

        if (!(Double.isNaN(fragment.pledgeList.get(position).getPledgedRatio()))) {
          ChartColors.setChangeTextColor(fragment.pledgeList.get(position).getPledgedRatio(), holder.label6);
        } else {
          holder.label6.setTextColor(Color.BLACK);
        }

        // The row scrolls with holdersHeadScroll, using the same post-or-scroll split by theme as
        // the revenue rows.
        if (Quadetec.isTrend()) {
          View showLeft = ((ViewGroup) view).getChildAt(1);
          int x = fragment.holdersHeadScroll.getScrollX();
          if (showLeft.getScrollX() != x) {
            showLeft.post(new PledgeScrollToRunnable(this, showLeft, x));
          }
        } else {
          View showLeft = ((ViewGroup) ((ViewGroup) view).getChildAt(1)).getChildAt(0);
          int x = fragment.holdersHeadScroll.getScrollX();
          if (showLeft.getScrollX() != x) {
            showLeft.scrollTo(fragment.holdersHeadScroll.getScrollX(), 0);
          }
        }
        // Under Trend the header style is applied last and can replace the colours set above.
        if (Quadetec.isTrend()) {
          fragment.applyHeaderStyle(holder.marqueeA, false);
          fragment.applyHeaderStyle(holder.marqueeB, false);
          fragment.applyHeaderStyle(holder.label3, false);
          fragment.applyHeaderStyle(holder.label4, false);
          fragment.applyHeaderStyle(holder.label5, false);
          fragment.applyHeaderStyle(holder.label6, false);
        }
        break;

      case Investment:
        // The name is blue. The money columns below show millions with one decimal.
        holder.marqueeA.setTextColor(Color.BLUE);
        holder.marqueeA.setText(fragment.investmentList.get(position).getName());

        // The amount is shown in millions, truncated toward zero to one decimal: 12,345,678
        // becomes floor(123.45678) / 10 = 12.3. Any amount under 100,000 in size rounds to 0 and
        // shows a blue "0.0".
        if (Math.floor((Math.abs(fragment.investmentList.get(position).getAmount()) / 100000)) / 10 == 0) {
          holder.label2.setText("0.0");
          holder.label2.setTextColor(Color.BLUE);
        } else {
          // Positive amounts round down and take upColor. Negative ones round up, so -12,345,678
          // becomes ceil(-123.45678) / 10 = -12.3, with downColor.
          if (fragment.investmentList.get(position).getAmount() > 0) {
            holder.label2.setText(String.valueOf((Math
                .floor((fragment.investmentList.get(position).getAmount()) / 100000)) / 10));
            holder.label2.setTextColor(ChartColors.upColor);
          } else if (fragment.investmentList.get(position).getAmount() < 0) {
            holder.label2.setText(String.valueOf((Math
                .ceil((fragment.investmentList.get(position).getAmount()) / 100000)) / 10));
            holder.label2.setTextColor(ChartColors.downColor);
          } else {
            // Only a NaN amount reaches here: it fails the zero test and both sign tests.
            holder.label2.setText("----");
            holder.label2.setTextColor(Color.BLACK);
          }
        }
        // The ratio is passed as stored, and label4 shows the description text.
        holder.label3.setText(PriceFormatter.formatPercent(
            fragment.investmentList.get(position).getRatio(), true, false));
        holder.label4.setText(fragment.investmentList.get(position).getDescription());

        // Cost uses the same scaling and the same blue "0.0" for amounts under 100,000 in size.
        if (Math.floor((Math.abs(fragment.investmentList.get(position).getCost()) / 100000)) / 10 == 0) {
          holder.label5.setText(String.valueOf("0.0"));
          holder.label5.setTextColor(Color.BLUE);
        } else {
          // The second division by 100000 does not change the sign of the truncated figure, so
          // these tests split on the sign of the cost, like the other columns.
          if ((Math.floor((fragment.investmentList.get(position).getCost() / 100000)) / 10) / 100000 > 0) {
            holder.label5.setText(String.valueOf((Math
                .floor((fragment.investmentList.get(position).getCost()) / 100000)) / 10));
            holder.label5.setTextColor(ChartColors.upColor);
          } else if ((Math.floor((fragment.investmentList.get(position).getCost() / 100000)) / 10) / 100000 < 0) {
            holder.label5.setText(String.valueOf((Math
                .ceil((fragment.investmentList.get(position).getCost()) / 100000)) / 10));
            holder.label5.setTextColor(ChartColors.downColor);
          } else {
            holder.label5.setText("----");
            holder.label5.setTextColor(Color.BLACK);
          }
        }

        // Book value follows the same scaling, rounding and colours as the amount column.
        if (Math.floor((Math.abs(fragment.investmentList.get(position).getBookValue()) / 100000)) / 10 == 0) {
          holder.label6.setText("0.0");
          holder.label6.setTextColor(Color.BLUE);
        } else {
          if (fragment.investmentList.get(position).getBookValue() > 0) {
            holder.label6.setText(String.valueOf((Math
                .floor((fragment.investmentList.get(position).getBookValue()) / 100000)) / 10));
            holder.label6.setTextColor(ChartColors.upColor);
          } else if (fragment.investmentList.get(position).getBookValue() < 0) {
            holder.label6.setText(String.valueOf((Math
                .ceil((fragment.investmentList.get(position).getBookValue()) / 100000)) / 10));
            holder.label6.setTextColor(ChartColors.downColor);
          } else {
            holder.label6.setText("----");
            holder.label6.setTextColor(Color.BLACK);
          }
        }

        // Profit follows the same scaling, rounding and colours as the amount column.
        if (Math.floor((Math.abs(fragment.investmentList.get(position).getProfit()) / 100000)) / 10 == 0) {
          holder.label7.setText("0.0");
          holder.label7.setTextColor(Color.BLUE);
        } else {
          if (fragment.investmentList.get(position).getProfit() > 0) {
            holder.label7.setText(String.valueOf((Math
                .floor((fragment.investmentList.get(position).getProfit()) / 100000)) / 10));
            holder.label7.setTextColor(ChartColors.upColor);
          } else if (fragment.investmentList.get(position).getProfit() < 0) {
            holder.label7.setText(String.valueOf((Math
                .ceil((fragment.investmentList.get(position).getProfit()) / 100000)) / 10));
            holder.label7.setTextColor(ChartColors.downColor);
          } else {
            holder.label7.setText("----");
            holder.label7.setTextColor(Color.BLACK);
          }
        }

        // A NaN ratio turns black. Otherwise it takes its colour from ChartColors. The description
        // is always black before the Trend styling.
        if (!(Double.isNaN(fragment.investmentList.get(position).getRatio()))) {
          ChartColors.setChangeTextColor(fragment.investmentList.get(position).getRatio(),
              holder.label3);
        } else {
          holder.label3.setTextColor(Color.BLACK);
        }
        holder.label4.setTextColor(Color.BLACK);

        // Investment rows scroll with investmentHeadScroll, using the same split by theme as the
        // other scrolling rows.
        if (Quadetec.isTrend()) {
          View showLeft = ((ViewGroup) view).getChildAt(1);
          int x = fragment.investmentHeadScroll.getScrollX();
          if (showLeft.getScrollX() != x) {
            showLeft.post(new InvestmentScrollToRunnable(this, showLeft, x));
          }
        } else {
          View showLeft = ((ViewGroup) ((ViewGroup) view).getChildAt(1)).getChildAt(0);
          int x = fragment.investmentHeadScroll.getScrollX();
          if (showLeft.getScrollX() != x) {
            showLeft.scrollTo(fragment.investmentHeadScroll.getScrollX(), 0);
          }
        }

        if (Quadetec.isTrend()) {
          fragment.applyHeaderStyle(holder.marqueeA, false);
          fragment.applyHeaderStyle(holder.label2, false);
          fragment.applyHeaderStyle(holder.label3, false);
          fragment.applyHeaderStyle(holder.label4, false);
          // label5 is restyled by hand instead of by applyHeaderStyle: its background turns black
          // and only the blue of a near-zero cost turns white. upColor and downColor stay.
          holder.label5.setBackgroundColor(Color.BLACK);
          if (holder.label5.getCurrentTextColor() == Color.BLUE) {
            holder.label5.setTextColor(Color.WHITE);
          }
          fragment.applyHeaderStyle(holder.label6, false);
          fragment.applyHeaderStyle(holder.label7, false);
        }
        break;

      case Holders:
        // Items in holdersList are cast to HolderEntry here, while the transfer mode casts items
        // of the same list to HolderTransferItem.
        holder.label1.setText(((HolderEntry) fragment.holdersList.get(position)).getName());
        // Values are fractions: 0.0525 is passed as 5.25.
        holder.label2.setText(PriceFormatter.formatPercent(
            ((HolderEntry) fragment.holdersList.get(position)).getValue() * 100, true, false));
        if (!Quadetec.isTrend()) {
          holder.label1.setTextColor(Color.BLUE);
          holder.label2.setTextColor(Color.RED);
        } else {
          fragment.applyHeaderStyle(holder.label1, false);
          fragment.applyHeaderStyle(holder.label2, false);
        }
        break;

      case Dividend_Split: {
        // endDate is the later of the two dividend snapshots' dates. A split record dated after it
        // takes row 0 below.
        int endDate = 0;
        if (fragment.faData.getDividend().getDate()
            > fragment.faData.getLatestDividend().getDate()) {
          endDate = fragment.faData.getDividend().getDate();
        } else {
          endDate = fragment.faData.getLatestDividend().getDate();
        }

        // Position 0 starts a new pass over the table and clears the counters the later rows
        // depend on.
        if (position == 0) {
          matchedCount = 0;
          skippedCount = 0;
          extraCount = 0;
        }

        // The amount cells start in zeroColor. Placeholders turn black at the end of this case.
        holder.label2.setTextColor(ChartColors.zeroColor);
        holder.label3.setTextColor(ChartColors.zeroColor);
        holder.label4.setTextColor(ChartColors.zeroColor);

        // Rows are served from dividendInfoList while the position is below its size plus
        // extraCount. Three info entries and one unmatched row give rows 0 to 3 here, and row 4
        // falls to the else branch.
        if (fragment.dividendInfoList.size() + extraCount > position) {
          // With no split records, each row shows the year of an info entry counted from the end
          // of the list, with the amounts of the newer dividend snapshot. getDividend wins when
          // the dates are equal.
          if (fragment.dividendSplitList.size() == 0) {
            holder.label1.setText(PriceFormatter.formatDate(
                fragment.dividendInfoList.get(fragment.dividendInfoList.size() - position - 1).getDate(),
                DateField.Year));

            if (fragment.faData.getDividend()
                .getDate() >= fragment.faData.getLatestDividend().getDate()) {
              holder.label2.setText(PriceFormatter.formatDividend(
                  (float) fragment.faData.getDividend().getCashDividend()));
              holder.label3.setText(PriceFormatter.formatDividend(
                  (float) fragment.faData.getDividend().getStockDividend()));
              holder.label4.setText(PriceFormatter.formatDividend(
                  (float) fragment.faData.getDividend().getTotalDividend()));
            } else {
              holder.label2.setText(PriceFormatter.formatDividend(
                  fragment.faData.getLatestDividend().getCashDividend()));
              holder.label3.setText(PriceFormatter.formatDividend(
                  fragment.faData.getLatestDividend().getStockDividend()));
              holder.label4.setText(PriceFormatter.formatDividend(
                  fragment.faData.getLatestDividend().getTotalDividend()));
            }
          } else if ((fragment.dividendSplitList.get(fragment.dividendSplitList.size() - 1)).getDate()
              > endDate && position == 0) {
            // A split record newer than both snapshots takes row 0. The record's date is read from
            // getDividendSplits().getRecords() at the same index as in dividendSplitList, with 512
            // subtracted.
            holder.label1.setText(PriceFormatter.formatDate(
                fragment.faData.getDividendSplits().getRecords()
                    .get(fragment.dividendSplitList.size() - 1).getDate() - 512, DateField.Year));

            holder.label2.setText(PriceFormatter.formatDividend(
                fragment.dividendSplitList.get(fragment.dividendSplitList.size() - 1).getCashDividend()));
            holder.label3.setText(PriceFormatter.formatDividend(
                fragment.dividendSplitList.get(fragment.dividendSplitList.size() - 1).getStockDividend()));
            holder.label4.setText(PriceFormatter.formatDividend(
                fragment.dividendSplitList.get(fragment.dividendSplitList.size() - 1).getTotalDividend()));

            // The record counts as used unless dividendInfoList has exactly one entry.
            if (fragment.dividendInfoList.size() - 1 != position) {
              skippedCount++;
            }
          } else if (position == 0) {
            // Without a newer split record, row 0 shows the later snapshot, with getDividend
            // winning ties. If the snapshot's year is not after the newest split record's year,
            // that record counts as used.
            if (fragment.faData.getDividend().getDate()
                >= fragment.faData.getLatestDividend().getDate()) {
              holder.label1.setText(PriceFormatter.formatDate(
                  fragment.faData.getDividend().getDate() - 512, DateField.Year));

              holder.label2.setText(PriceFormatter.formatDividend(
                  (float) fragment.faData.getDividend().getCashDividend()));
              holder.label3.setText(PriceFormatter.formatDividend(
                  (float) fragment.faData.getDividend().getStockDividend()));
              holder.label4.setText(PriceFormatter.formatDividend(
                  (float) fragment.faData.getDividend().getTotalDividend()));

              if (Integer.parseInt(PriceFormatter.formatDate(fragment.faData.getDividend()
                  .getDate() - 512, DateField.Year)) <= Integer
                  .parseInt(PriceFormatter
                      .formatDate(fragment.dividendSplitList.get(fragment.dividendSplitList.size() - 1)
                          .getDate() - 512, DateField.Year))) {
                if (fragment.dividendInfoList.size() - 1 != position) {
                  skippedCount++;
                }
              }
            } else {
              holder.label1.setText(PriceFormatter.formatDate(
                  fragment.faData.getLatestDividend().getDate() - 512, DateField.Year));

              holder.label2.setText(PriceFormatter.formatDividend(
                  fragment.faData.getLatestDividend().getCashDividend()));
              holder.label3.setText(PriceFormatter.formatDividend(
                  fragment.faData.getLatestDividend().getStockDividend()));
              holder.label4.setText(PriceFormatter.formatDividend(
                  fragment.faData.getLatestDividend().getTotalDividend()));

              if (Integer.parseInt(PriceFormatter.formatDate(fragment.faData.getLatestDividend()
                  .getDate() - 512, DateField.Year)) <= Integer
                  .parseInt(PriceFormatter
                      .formatDate(fragment.dividendSplitList.get(fragment.dividendSplitList.size() - 1)
                          .getDate() - 512, DateField.Year))) {
                if (fragment.dividendInfoList.size() - 1 != position) {
                  skippedCount++;
                }
              }
            }
          } else {
            // Later rows walk the split records from the newest one not yet used toward the start.
            // Each is compared by year with the info entry at size - matchedCount - 1.
            int i = fragment.dividendSplitList.size() - 1 - skippedCount;
            for (; i >= 0; i--) {
              // A record from the same year fills the row and counts as used. A record from a
              // later year is passed over and counted too. Records from earlier years let the loop
              // continue without counting.
              if (Integer.parseInt(PriceFormatter.formatDate(
                  fragment.dividendSplitList.get(i).getDate() - 512, DateField.Year)) == Integer
                  .parseInt(PriceFormatter.formatDate(
                      fragment.dividendInfoList.get(fragment.dividendInfoList.size() - matchedCount - 1)
                          .getDate(), DateField.Year))) {
                holder.label1.setText(PriceFormatter.formatDate(
                    fragment.faData.getDividendSplits().getRecords().get(i).getDate() - 512,
                    DateField.Year));

                holder.label2.setText(PriceFormatter.formatDividend(
                    fragment.dividendSplitList.get(i).getCashDividend()));
                holder.label3.setText(PriceFormatter.formatDividend(
                    fragment.dividendSplitList.get(i).getStockDividend()));
                holder.label4.setText(PriceFormatter.formatDividend(
                    fragment.dividendSplitList.get(i).getTotalDividend()));
                // Counting the matched record moves the next row's starting point past it.
                skippedCount++;
                break;
              } else if (Integer.parseInt(PriceFormatter.formatDate(
                  fragment.dividendSplitList.get(i).getDate() - 512, DateField.Year)) > Integer
                  .parseInt(PriceFormatter.formatDate(fragment.dividendInfoList
                      .get(fragment.dividendInfoList.size() - matchedCount - 1).getDate(),
                      DateField.Year))) {
                skippedCount++;
              }
            }
          }

          // If label1 still reads "----", no source above filled the row. It then shows the info
          // entry's year with placeholder amounts.
          if (holder.label1.getText().equals("----")) {
            holder.label1.setText(PriceFormatter.formatDate(
                fragment.dividendInfoList.get(fragment.dividendInfoList.size() - matchedCount - 1).getDate(),
                DateField.Year));
            holder.label2.setText("----");
            holder.label3.setText("----");
            holder.label4.setText("----");
          }

          // The info value appears only when the row's year equals the current info entry's year.
          // Advancing matchedCount makes the next row compare against the next older info entry.
          if (PriceFormatter.formatDate(fragment.dividendInfoList
              .get(fragment.dividendInfoList.size() - matchedCount - 1).getDate(),
              DateField.Year)
              .equals(holder.label1.getText())) {
            holder.label5.setText(PriceFormatter.formatValue(
                fragment.dividendInfoList.get(fragment.dividendInfoList.size() - matchedCount - 1)
                    .getValue()));
            ChartColors.setChangeTextColor(fragment.dividendInfoList
                .get(fragment.dividendInfoList.size() - matchedCount - 1).getValue(), holder.label5);
            matchedCount++;
          } else {
            // On a mismatch, label5 shows a placeholder and matchedCount stays, so the next row
            // retries the same info entry. extraCount grows, except on the last info row, which
            // keeps that next row within the range served above.
            holder.label5.setText("----");
            if (fragment.dividendInfoList.size() - 1 > position) {
              extraCount++;
            }
          }
        } else {
          // Once the info rows are used up, the remaining rows list split records not yet used,
          // newest first.
          if (fragment.dividendSplitList.size() > skippedCount) {
            int i = fragment.dividendSplitList.size() - 1 - skippedCount;
            if (i >= 0) {
              holder.label1.setText(PriceFormatter.formatDate(
                  fragment.faData.getDividendSplits().getRecords().get(i).getDate() - 512,
                  DateField.Year));

              holder.label2.setText(PriceFormatter.formatDividend(
                  fragment.dividendSplitList.get(i).getCashDividend()));
              holder.label3.setText(PriceFormatter.formatDividend(
                  fragment.dividendSplitList.get(i).getStockDividend()));
              holder.label4.setText(PriceFormatter.formatDividend(
                  fragment.dividendSplitList.get(i).getTotalDividend()));

              // The counter advances unless the position equals the last index of
              // dividendInfoList.
              if (fragment.dividendInfoList.size() - 1 != position) {
                skippedCount++;
              }
            }
          } else {
            position = getCount() - position - 1;
            for (int i = 0 + skippedCount; i < fragment.dividendSplitList.size(); i++) {
              boolean hasDate = false;
              for (int j = 0; j < fragment.dividendInfoList.size(); j++) {
                if (PriceFormatter.formatDate(fragment.dividendSplitList.get(i).getDate() - 512,
                    DateField.Year).compareTo(
                    PriceFormatter.formatDate(fragment.dividendInfoList.get(j).getDate(),
                        DateField.Year)) == 0) {
                  hasDate = true;
                }
              }
              if (!hasDate) {
                if (position > 0) {
                  position--;
                } else if (position == 0) {
                  position--;
                  if (fragment.dividendSplitList.size() <= skippedCount) {
                    break;
                  }
                  holder.label1.setText(PriceFormatter.formatDate(
                      fragment.dividendSplitList.get(i).getDate() - 512, DateField.Year));
                  holder.label1.setTextColor(Color.BLUE);

                  holder.label2.setText(PriceFormatter.formatDividend(
                      fragment.dividendSplitList.get(i).getCashDividend()));
                  holder.label3.setText(PriceFormatter.formatDividend(
                      fragment.dividendSplitList.get(i).getStockDividend()));
                  holder.label4.setText(PriceFormatter.formatDividend(
                      fragment.dividendSplitList.get(i).getTotalDividend()));

                  holder.label5.setTextColor(ChartColors.zeroColor);
                }
              }
            }
          }
        }

        // Placeholders in any of the five cells turn black, replacing zeroColor or the info
        // value's colour.
        if (holder.label1.getText().equals("----")) {
          holder.label1.setTextColor(Color.BLACK);
        }
        if (holder.label2.getText().equals("----")) {
          holder.label2.setTextColor(Color.BLACK);
        }
        if (holder.label3.getText().equals("----")) {
          holder.label3.setTextColor(Color.BLACK);
        }
        if (holder.label4.getText().equals("----")) {
          holder.label4.setTextColor(Color.BLACK);
        }
        if (holder.label5.getText().equals("----")) {
          holder.label5.setTextColor(Color.BLACK);
        }
        break;
      }

      case Dividend_Info:
        // Tabs 0 to 4 put a static label in label1, and their value is filled after this switch.
        // Tab 5 builds the dividend table itself.
        switch (fragment.selectedTab) {
          case 0:
            // Labels come from static arrays of FundamentalPanel, indexed by position, with
            // lengths that match getCount.
            holder.label1.setText(stockholderDateLabels[position]);
            break;
          case 1:
            // Under Trend every label is shown. Otherwise getCount has already left out the last
            // one.
            if (Quadetec.isTrend()) {
              holder.label1.setText(cancelPowerDateLabels[position]);
            } else if (position != cancelPowerDateLabels.length - 1) {
              holder.label1.setText(cancelPowerDateLabels[position]);
            }
            break;
          case 2:
            if (Quadetec.isTrend()) {
              holder.label1.setText(cancelFixDateLabels[position]);
            } else if (position != cancelPowerDateLabels.length - 1) {
              holder.label1.setText(cancelFixDateLabels[position]);
            }
            break;
          case 3:
            holder.label1.setText(cashIncreaseDateLabels[position]);
            break;
          case 4:
            holder.label1.setText(taxCreditLabels[position]);
            break;
          // The same dividend table as Dividend_Split, with the same counters and matching rules.
          // Only the final colour of placeholders differs.
          case 5: {

            // endDate is again the later snapshot date. A newer split record claims row 0.
            int endDate = 0;
            if (fragment.faData.getDividend().getDate()
                > fragment.faData.getLatestDividend().getDate()) {
              endDate = fragment.faData.getDividend().getDate();
            } else {
              endDate = fragment.faData.getLatestDividend().getDate();
            }

            // Position 0 resets the counters shared with Dividend_Split, because both tables use
            // the same fields.
            if (position == 0) {
              matchedCount = 0;
              skippedCount = 0;
              extraCount = 0;
            }

            holder.label2.setTextColor(ChartColors.zeroColor);
            holder.label3.setTextColor(ChartColors.zeroColor);
            holder.label4.setTextColor(ChartColors.zeroColor);

            // Info-backed rows run while the position is below dividendInfoList's size plus
            // extraCount, as in Dividend_Split.
            if (fragment.dividendInfoList.size() + extraCount > position) {
              if (fragment.dividendSplitList.size() == 0) {
                holder.label1.setText(PriceFormatter.formatDate(
                    fragment.dividendInfoList.get(fragment.dividendInfoList.size() - position - 1).getDate(),
                    DateField.Year));

                if (fragment.faData.getDividend()
                    .getDate() >= fragment.faData
                    .getLatestDividend().getDate()) {
                  holder.label2.setText(PriceFormatter.formatDividend(
                      (float) fragment.faData.getDividend().getCashDividend()));
                  holder.label3.setText(PriceFormatter.formatDividend(
                      (float) fragment.faData.getDividend().getStockDividend()));
                  holder.label4.setText(PriceFormatter.formatDividend(
                      (float) fragment.faData.getDividend().getTotalDividend()));
                } else {
                  holder.label2.setText(PriceFormatter.formatDividend(
                      fragment.faData.getLatestDividend().getCashDividend()));
                  holder.label3.setText(PriceFormatter.formatDividend(
                      fragment.faData.getLatestDividend().getStockDividend()));
                  holder.label4.setText(PriceFormatter.formatDividend(
                      fragment.faData.getLatestDividend().getTotalDividend()));
                }
              } else if ((fragment.dividendSplitList.get(fragment.dividendSplitList.size() - 1)).getDate()
                  > endDate && position == 0) {
                // Row 0 shows the newest split record when it is dated after both snapshots, and
                // uses it up unless there is a single info entry.
                holder.label1.setText(PriceFormatter.formatDate(
                    fragment.faData.getDividendSplits().getRecords()
                        .get(fragment.dividendSplitList.size() - 1).getDate() - 512,
                    DateField.Year));

                holder.label2.setText(PriceFormatter.formatDividend(
                    fragment.dividendSplitList.get(fragment.dividendSplitList.size() - 1).getCashDividend()));
                holder.label3.setText(PriceFormatter.formatDividend(
                    fragment.dividendSplitList.get(fragment.dividendSplitList.size() - 1).getStockDividend()));
                holder.label4.setText(PriceFormatter.formatDividend(
                    fragment.dividendSplitList.get(fragment.dividendSplitList.size() - 1).getTotalDividend()));

                if (fragment.dividendInfoList.size() - 1 != position) {
                  skippedCount++;
                }
              } else if (position == 0) {
                if (fragment.faData.getDividend()
                    .getDate() >= fragment.faData
                    .getLatestDividend().getDate()) {
                  holder.label1.setText(PriceFormatter.formatDate(
                      fragment.faData.getDividend().getDate() - 512, DateField.Year));

                  holder.label2.setText(PriceFormatter.formatDividend(
                      (float) fragment.faData.getDividend().getCashDividend()));
                  holder.label3.setText(PriceFormatter.formatDividend(
                      (float) fragment.faData.getDividend().getStockDividend()));
                  holder.label4.setText(PriceFormatter.formatDividend(
                      (float) fragment.faData.getDividend().getTotalDividend()));

                  if (Integer.parseInt(PriceFormatter.formatDate(fragment.faData.getDividend()
                      .getDate() - 512, DateField.Year)) <= Integer
                      .parseInt(PriceFormatter
                          .formatDate(fragment.dividendSplitList
                              .get(fragment.dividendSplitList.size() - 1).getDate() - 512,
                              DateField.Year))) {
                    if (fragment.dividendInfoList.size() - 1 != position) {
                      skippedCount++;
                    }
                  }
                } else {
                  holder.label1.setText(PriceFormatter.formatDate(
                      fragment.faData.getLatestDividend().getDate() - 512, DateField.Year));

                  holder.label2.setText(PriceFormatter.formatDividend(
                      fragment.faData.getLatestDividend().getCashDividend()));
                  holder.label3.setText(PriceFormatter.formatDividend(
                      fragment.faData.getLatestDividend().getStockDividend()));
                  holder.label4.setText(PriceFormatter.formatDividend(
                      fragment.faData.getLatestDividend().getTotalDividend()));

                  if (Integer.parseInt(PriceFormatter.formatDate(fragment.faData.getLatestDividend()
                      .getDate() - 512, DateField.Year)) <= Integer
                      .parseInt(PriceFormatter
                          .formatDate(fragment.dividendSplitList
                              .get(fragment.dividendSplitList.size() - 1).getDate() - 512,
                              DateField.Year))) {
                    if (fragment.dividendInfoList.size() - 1 != position) {
                      skippedCount++;
                    }
                  }
                }
              } else {
                // Later rows scan the split records backward from the first unused one, matching
                // by year against the current info entry. Records from later years are skipped and
                // counted.
                int i = fragment.dividendSplitList.size() - 1 - skippedCount;
                for (;
                    i >= 0; i--) {
                  if (Integer.parseInt(PriceFormatter.formatDate(
                      fragment.dividendSplitList.get(i).getDate() - 512, DateField.Year)) == Integer
                      .parseInt(PriceFormatter.formatDate(
                          fragment.dividendInfoList.get(fragment.dividendInfoList.size() - matchedCount - 1)
                              .getDate(), DateField.Year))) {
                    holder.label1.setText(PriceFormatter.formatDate(
                        fragment.faData.getDividendSplits().getRecords().get(i).getDate() - 512,
                        DateField.Year));

                    holder.label2.setText(PriceFormatter.formatDividend(
                        fragment.dividendSplitList.get(i).getCashDividend()));
                    holder.label3.setText(PriceFormatter.formatDividend(
                        fragment.dividendSplitList.get(i).getStockDividend()));
                    holder.label4.setText(PriceFormatter.formatDividend(
                        fragment.dividendSplitList.get(i).getTotalDividend()));
                    skippedCount++;
                    break;
                  } else if (Integer.parseInt(PriceFormatter.formatDate(
                      fragment.dividendSplitList.get(i).getDate() - 512, DateField.Year)) > Integer
                      .parseInt(PriceFormatter.formatDate(fragment.dividendInfoList
                          .get(fragment.dividendInfoList.size() - matchedCount - 1).getDate(),
                          DateField.Year))) {
                    skippedCount++;
                  }
                }
              }

              // Rows no source filled get the info entry's year and placeholder amounts.
              if (holder.label1.getText().equals("----")) {
                holder.label1.setText(PriceFormatter.formatDate(
                    fragment.dividendInfoList.get(fragment.dividendInfoList.size() - matchedCount - 1)
                        .getDate(), DateField.Year));
                holder.label2.setText("----");
                holder.label3.setText("----");
                holder.label4.setText("----");
              }

              // The info value is shown and counted only when its year matches the row. A mismatch
              // leaves a placeholder and widens the range through extraCount.
              if (PriceFormatter.formatDate(fragment.dividendInfoList
                  .get(fragment.dividendInfoList.size() - matchedCount - 1).getDate(),
                  DateField.Year)
                  .equals(holder.label1.getText())) {
                holder.label5.setText(PriceFormatter.formatValue(
                    fragment.dividendInfoList.get(fragment.dividendInfoList.size() - matchedCount - 1)
                        .getValue()));
                ChartColors.setChangeTextColor(fragment.dividendInfoList
                    .get(fragment.dividendInfoList.size() - matchedCount - 1).getValue(),
                    holder.label5);
                matchedCount++;
              } else {
                holder.label5.setText("----");
                if (fragment.dividendInfoList.size() - 1 > position) {
                  extraCount++;
                }
              }
            } else {
              // Past the info rows, the unused split records are listed newest first.
              if (fragment.dividendSplitList.size() > skippedCount) {
                int i = fragment.dividendSplitList.size() - 1 - skippedCount;
                if (i >= 0) {
                  holder.label1.setText(PriceFormatter.formatDate(
                      fragment.faData.getDividendSplits().getRecords().get(i)
                          .getDate() - 512,
                      DateField.Year));

                  holder.label2.setText(PriceFormatter.formatDividend(
                      fragment.dividendSplitList.get(i).getCashDividend()));
                  holder.label3.setText(PriceFormatter.formatDividend(
                      fragment.dividendSplitList.get(i).getStockDividend()));
                  holder.label4.setText(PriceFormatter.formatDividend(
                      fragment.dividendSplitList.get(i).getTotalDividend()));

                  if (fragment.dividendInfoList.size() - 1 != position) {
                    skippedCount++;
                  }
                }
              } else {
                position = getCount() - position - 1;
                for (int i = 0 + skippedCount; i < fragment.dividendSplitList.size(); i++) {
                  boolean hasDate = false;
                  for (int j = 0;
                      j < fragment.dividendInfoList.size(); j++) {
                    if (PriceFormatter.formatDate(fragment.dividendSplitList.get(i).getDate() - 512,
                        DateField.Year).compareTo(
                        PriceFormatter.formatDate(fragment.dividendInfoList.get(j).getDate(),
                            DateField.Year)) == 0) {
                      hasDate = true;
                    }
                  }
                  if (!hasDate) {
                    if (position > 0) {
                      position--;
                    } else if (position == 0) {
                      position--;
                      if (fragment.dividendSplitList
                          .size() <= skippedCount) {
                        break;
                      }
                      holder.label1.setText(PriceFormatter.formatDate(
                          fragment.dividendSplitList.get(i).getDate() - 512, DateField.Year));
                      holder.label1.setTextColor(Color.BLUE);

                      holder.label2.setText(PriceFormatter.formatDividend(
                          fragment.dividendSplitList.get(i).getCashDividend()));
                      holder.label3.setText(PriceFormatter.formatDividend(
                          fragment.dividendSplitList.get(i).getStockDividend()));
                      holder.label4.setText(PriceFormatter.formatDividend(
                          fragment.dividendSplitList.get(i).getTotalDividend()));

                      holder.label5.setTextColor(ChartColors.zeroColor);
                    }
                  }
                }
              }
            }

            // Here placeholders turn white, where Dividend_Split turns them black.
            if (holder.label1.getText().equals("----")) {
              holder.label1.setTextColor(Color.WHITE);
            }
            if (holder.label2.getText().equals("----")) {
              holder.label2.setTextColor(Color.WHITE);
            }
            if (holder.label3.getText().equals("----")) {
              holder.label3.setTextColor(Color.WHITE);
            }
            if (holder.label4.getText().equals("----")) {
              holder.label4.setTextColor(Color.WHITE);
            }
            if (holder.label5.getText().equals("----")) {
              holder.label5.setTextColor(Color.WHITE);
            }
            break;
          }
        }

        // Shared params for the value cells: fill the parent with weight 1, so cells given these
        // params split the row evenly.
        LinearLayout.LayoutParams linear_Params =
            new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT, 1);

        // Tabs 0 to 4 take their value from fragment.formatCellText for the tab and row. A real
        // value is blue and a placeholder black.
        if (fragment.selectedTab != 5) {
          holder.label2.setText(fragment.formatCellText(fragment.selectedTab, position));
          if (holder.label2.getText().equals("----")) {
            holder.label2.setTextColor(Color.BLACK);
          } else {
            holder.label2.setTextColor(Color.BLUE);
          }
        }

        // Under Trend an empty value shows as "----". The cells then switch to white text on
        // black, replacing the colours above.
        if (Quadetec.isTrend()) {
          if (holder.label2.getText().equals("")) {
            holder.label2.setText("----");
          }

          holder.label1.setTextColor(Color.WHITE);
          holder.label2.setBackgroundColor(Color.BLACK);
          holder.label2.setTextColor(Color.WHITE);
          holder.label3.setBackgroundColor(Color.BLACK);
          holder.label3.setTextColor(Color.WHITE);
          holder.label4.setBackgroundColor(Color.BLACK);
          holder.label4.setTextColor(Color.WHITE);
          holder.label5.setBackgroundColor(Color.BLACK);
          // Tab 5 shows four value cells of equal weight, right-aligned, so the amounts line up in
          // columns.
          if (fragment.selectedTab == 5) {
            holder.label1.setBackgroundColor(Color.BLACK);
            holder.label3.setVisibility(View.VISIBLE);
            holder.label4.setVisibility(View.VISIBLE);
            holder.label5.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params3 =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 5);

            holder.label2.setLayoutParams(linear_Params);
            holder.label3.setLayoutParams(linear_Params);
            holder.label4.setLayoutParams(linear_Params);
            holder.label5.setLayoutParams(linear_Params);
            holder.label2.setGravity(Gravity.RIGHT | Gravity.CENTER);
            holder.label3.setGravity(Gravity.RIGHT | Gravity.CENTER);
            holder.label4.setGravity(Gravity.RIGHT | Gravity.CENTER);
            holder.label5.setGravity(Gravity.RIGHT | Gravity.CENTER);
          } else {
            // Tabs 0 to 4 show a single centred value beside a gray label and hide the other three
            // cells.
            holder.label1
                .setBackgroundColor(fragment.getResources().getColor(ColorResources.earlylearner_gray));
            LinearLayout.LayoutParams params2 =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            holder.label2.setLayoutParams(linear_Params);
            holder.label2.setGravity(Gravity.CENTER);
            holder.label3.setVisibility(View.GONE);
            holder.label4.setVisibility(View.GONE);
            holder.label5.setVisibility(View.GONE);
          }
        }
        break;

      case Dividend:
        // The summary pairs each finance label with fragment.formatSummaryValue for the same
        // index, in blue.
        holder.label1.setText(fragment.financeLabels[position]);
        holder.label2.setText(fragment.formatSummaryValue(position));
        holder.label2.setTextColor(Color.BLUE);
        // Under Trend both cells get the header style, and then the label alone gets the gray
        // background.
        if (Quadetec.isTrend()) {
          fragment.applyHeaderStyle(holder.label1, false);
          holder.label1
              .setBackgroundColor(fragment.getResources().getColor(ColorResources.earlylearner_gray));
          fragment.applyHeaderStyle(holder.label2, false);
        }
        break;
    }

    // The row built on this call is returned, with its holder as its tag.
    return view;
  }
}
