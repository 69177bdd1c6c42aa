/*
 * Runs the header strip that sits over one of three sub charts in a chart panel. bind must run
 * first: it picks this view's sub chart, labels, marks and name button from its own view id, and
 * most other methods dereference those fields. updateNameText shows the current indicator on the
 * name button. loadIndicatorGroups or showIndicatorMenu opens a picker, and onIndicatorSelected
 * applies the chosen group and child to the sub chart and reloads the panel. layoutMarks places
 * three value labels and tick marks along the sub chart's height, and updateMarkLabels fills them
 * from the sub chart's max and min. Branch lists live in static SubChart lists keyed by view id,
 * so they are shared by every instance.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.broker.BrokerCache;
import com.quadetec.android.quadetec.data.brokerbranch.BrokerBranchCache;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.equationscreener.EquationIndicatorSettings;
import com.quadetec.android.quadetec.data.finance.BrokerDetailItem;
import com.quadetec.android.quadetec.data.format.PreferenceStore;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.data.format.SecurityType;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;
import com.quadetec.android.quadetec.ui.util.ChoiceExpandableList;
import com.quadetec.android.quadetec.ui.util.ListDialogBuilder;
import com.quadetec.android.quadetec.ui.util.MainButton;
import com.quadetec.android.quadetec.ui.util.SmallButton;
import com.quadetec.android.resources.ColorResources;
import com.quadetec.android.resources.Dimens;
import com.quadetec.android.resources.DrawableResources;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.resources.StringIds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

/**
 * Nearly every field is null until bind runs, so the methods below assume bind has been called
 * with a panel holding all views for this view's id.
 */
public class SubValueView extends RelativeLayout {
  /**
   * Shared by every instance; when true, updateNameText shows the branch_para_type3 string for
   * non-technical indicators other than Branch1 and GAIN.
   */
  public static boolean showParamType = false;
  
  private String titleText;
  private String itemTitle;
  private int brokerId;
  private ImageView currentImage;
  private ImageView valueImage1;
  private ImageView valueImage2;
  private ImageView valueImage0;
  private View headerView;
  /**
   * Assigned in bind from this view's id; almost every method below reads it without a null check.
   */
  SubChart subChart = null; //每個視窗所使用的subChart實體都不一樣
  private SubValueView linkedValueView = null; //各個實體所使用的是他自己的valueView物件
  
  /**
   * Holds String copies made by setMultiBranchId; getMultiBranchId hands back this live list, not
   * a copy.
   */
  private List multiBranchIds = new ArrayList();

  AlertDialog indicatorDialog;
  /**
   * One string array per expandable row, passed with indicatorGroups to indicatorMenu.setData.
   */
  String[][] indicatorItems;
  String[] indicatorGroups;
  /**
   * Built once on first use in loadIndicatorGroups and reused; only its listener and data are
   * replaced on later calls.
   */
  ChoiceExpandableList indicatorMenu;
  /**
   * bind fills only slots 0 to 2 here and in markViews, so slot 3 stays null; the loops in
   * updateMarkLabels check for null for that reason, and updateTextColors stops at index 2. Slot 0
   * sits lowest on the chart and slot 2 highest.
   */
  private TextView[] valueTexts = new TextView[4];
  private View[] markViews = new View[4];
  public static int markCount = 5;

  TextView messageView;
  private View blackTarget;
  ChartActionPanel chartPage;
  private SmallButton nameButton;

  public SubValueView(Context context) {
    super(context);
  }

  public SubValueView(Context context, AttributeSet atts) {
    super(context, atts);
  }

  public SubValueView(Context context, AttributeSet atts, int defStyle) {
    super(context, atts, defStyle);
  }

  /**
   * Chooses one of three look-up sets by comparing getId with subValueView1, subValueView2 and
   * subValueView0. If the id matches none, nameButton stays null and the first call on it below
   * throws.
   */
  public void bind(ChartActionPanel page) {
    this.chartPage = page;
    // All three images are found, but only the one for this view's id becomes currentImage, and it
    // is hidden further down.
    valueImage1 = (ImageView) chartPage.findView(ResourceIds2.subValue1_Image);
    valueImage2 = (ImageView) chartPage.findView(ResourceIds2.subValue2_Image);
    valueImage0 = (ImageView) chartPage.findView(ResourceIds2.subValue0_Image);

    int id = getId();
    if (id == ResourceIds2.subValueView1) {
      subChart = (SubChart) chartPage.findView(ResourceIds2.subChart1);
      linkedValueView = (SubValueView) chartPage.findView(ResourceIds2.subValueView1);
      currentImage = valueImage1;
      valueTexts[0] = (TextView) chartPage.findView(ResourceIds2.subValue1_Text1);
      valueTexts[1] = (TextView) chartPage.findView(ResourceIds2.subValue1_Text2);
      valueTexts[2] = (TextView) chartPage.findView(ResourceIds2.subValue1_Text3);
      
      markViews[0] = chartPage.findView(ResourceIds2.subValue1_Mark1);
      markViews[1] = chartPage.findView(ResourceIds2.subValue1_Mark2);
      markViews[2] = chartPage.findView(ResourceIds2.subValue1_Mark3);

      messageView = (TextView) chartPage.findView(ResourceIds2.subValue1_msg);

      blackTarget = chartPage.findView(ResourceIds2.subBlackTarget1);
      
      // Only the first sub chart has a pattern-tips title; the other two always take their plain
      // select_sub_chart strings.
      if (Quadetec.isPatternTips()) {
        titleText = chartPage.getString(StringIds.select_sub_pattertips_chart_1);
      } else
        titleText = chartPage.getString(StringIds.select_sub_chart_1);

      itemTitle = chartPage.getString(StringIds.select_sub_chart_one_item1);
      nameButton = (SmallButton)chartPage.findView(ResourceIds2.subValue1_name);

    } else if (id == ResourceIds2.subValueView2) {
      subChart = (SubChart) chartPage.findView(ResourceIds2.subChart2);
      linkedValueView = (SubValueView) chartPage.findView(ResourceIds2.subValueView2);
      currentImage = valueImage2;
      valueTexts[0] = (TextView) chartPage.findView(ResourceIds2.subValue2_Text1);
      valueTexts[1] = (TextView) chartPage.findView(ResourceIds2.subValue2_Text2);
      valueTexts[2] = (TextView) chartPage.findView(ResourceIds2.subValue2_Text3);
      
      markViews[0] = chartPage.findView(ResourceIds2.subValue2_Mark1);
      markViews[1] = chartPage.findView(ResourceIds2.subValue2_Mark2);
      markViews[2] = chartPage.findView(ResourceIds2.subValue2_Mark3);      
      titleText = chartPage.getString(StringIds.select_sub_chart_2);
      itemTitle = chartPage.getString(StringIds.select_sub_chart_one_item2);

      messageView = (TextView) chartPage.findView(ResourceIds2.subValue2_msg);
      blackTarget = chartPage.findView(ResourceIds2.subBlackTarget2);
      nameButton = (SmallButton)chartPage.findView(ResourceIds2.subValue2_name);
    } else if (id == ResourceIds2.subValueView0) {
      subChart = (SubChart) chartPage.findView(ResourceIds2.subChart0);
      linkedValueView = (SubValueView) chartPage.findView(ResourceIds2.subValueView0);
      currentImage = valueImage0;
      valueTexts[0] = (TextView) chartPage.findView(ResourceIds2.subValue0_Text1);
      valueTexts[1] = (TextView) chartPage.findView(ResourceIds2.subValue0_Text2);
      valueTexts[2] = (TextView) chartPage.findView(ResourceIds2.subValue0_Text3);
      
      markViews[0] = chartPage.findView(ResourceIds2.subValue0_Mark1);
      markViews[1] = chartPage.findView(ResourceIds2.subValue0_Mark2);
      markViews[2] = chartPage.findView(ResourceIds2.subValue0_Mark3);      
      titleText = chartPage.getString(StringIds.select_sub_chart_3);
      itemTitle = chartPage.getString(StringIds.select_sub_chart_one_item3);

      messageView = (TextView) chartPage.findView(ResourceIds2.subValue0_msg);
      blackTarget = chartPage.findView(ResourceIds2.subBlackTarget0);
      nameButton = (SmallButton)chartPage.findView(ResourceIds2.subValue0_name);
    }
    
    if (Quadetec.isEarlyLearner() || Quadetec.isTrend()) {
      nameButton.setBackgroundColor(getResources().getColor(ColorResources.earlyLearner_smallButton));
    }
    
    // Trend builds draw over a transparent background, recolour the labels to suit the theme and,
    // in the dark theme, swap in the white target drawable.
    if (Quadetec.isTrend()) {
      linkedValueView.setBackgroundColor(Color.TRANSPARENT);
      updateTextColors();
      if (TabFragment.darkTheme) {
        blackTarget.setBackgroundResource(DrawableResources.white_target);
      }
    }
    currentImage.setVisibility(View.GONE);
    // Lite builds, compact mode and the noBlackTarget flag each hide the target on their own.
    if (Quadetec.isLiteVersion() || TabFragment.compactMode || Quadetec.noBlackTarget)
      blackTarget.setVisibility(View.GONE);
    if (TabFragment.compactMode)
      nameButton.setVisibility(View.GONE);
    
    // Must follow the id branches, because it replaces whichever title they set.
    if (Quadetec.usesPlainSubChartTitle()) {
      titleText = chartPage.getString(StringIds.select_sub_chart);
    }
    
    // Clicks on the name button go to ValueClickListener, which receives this view.
    nameButton.setOnClickListener(new ValueClickListener(this));
  }
  
  /**
   * Hides tick marks 0 to 2 and sets their labels to white in the dark theme or black otherwise;
   * slot 3 is skipped because bind never fills it.
   */
  public void updateTextColors(){
    int i = 0;
    for(; i<=2; i++){
      markViews[i].setVisibility(View.GONE);
      
      if (TabFragment.darkTheme) {
        valueTexts[i].setTextColor(Color.WHITE);
      } else {
        valueTexts[i].setTextColor(Color.BLACK);
      }
    }   
  }

  /**
   * Picks the static list by view id: subValueView1 uses list2, subValueView2 uses list3, and any
   * other id uses list1. The target is cleared and refilled with each element cast to
   * BrokerDetailItem, so an element of another type throws ClassCastException. Because clearing
   * comes first, passing the same list that getBranchList returns for this id leaves it empty.
   */
  public void setBranchList(List list) {
    if (this.getId() == ResourceIds2.subValueView1) {
      SubChart.list2.clear();
      for (int i = 0; i < list.size(); i++) {
        SubChart.list2.add((BrokerDetailItem) list.get(i));
      }
    } else if (this.getId() == ResourceIds2.subValueView2) {
      SubChart.list3.clear();
      for (int i = 0; i < list.size(); i++) {
        SubChart.list3.add((BrokerDetailItem) list.get(i));
      }

    } else {
      SubChart.list1.clear();
      for (int i = 0; i < list.size(); i++) {
        SubChart.list1.add((BrokerDetailItem) list.get(i));
      }

    }
  }

  /**
   * Uses the same id-to-list mapping as setBranchList and returns the live static list, so changes
   * made through it are seen by every holder of that list.
   */
  public List getBranchList() {
    return (this.getId() == ResourceIds2.subValueView1) ? SubChart.list2 :
           (this.getId() == ResourceIds2.subValueView2) ? SubChart.list3 : SubChart.list1;
  }

  /**
   * Replaces the contents in place with each element cast to String; a null list throws on size().
   */
  public void setMultiBranchId(List list) {
    multiBranchIds.clear();
    for (int i = 0; i < list.size(); i++)
      multiBranchIds.add((String) list.get(i));

  }

  public List getMultiBranchId() {
    return multiBranchIds;
  }

  public void setBrokerId(int id) {

    this.brokerId = id;
  }

  static int unusedCounter = 0;

  /**
   * Does nothing before bind. Group 0 holds technical indicators: daily charts index
   * technical_indicators with a bounds check, while weekly charts index
   * technical_indicators_futures without one. For Branch1, a null branch-id list leaves the text
   * as it was.
   */
  public void updateNameText() {
    if(chartPage != null)
    {
      if (subChart.getCurrentIndicator().getGroup() == 0) {
        if (!chartPage.isWeekly()) {

          String[] indicators = chartPage.getResources()
              .getStringArray(ResourceIds.technical_indicators);
          if (indicators.length > subChart.getCurrentIndicator().getChild())
            nameButton.setText(indicators[subChart.getCurrentIndicator().getChild()]);
        }
        else
          nameButton.setText(chartPage.getResources()
              .getStringArray(ResourceIds.technical_indicators_futures)[subChart.getCurrentIndicator().getChild()]);

      } else {
       if (subChart.getCurrentIndicator().equals(IndicatorType.Branch1)) {
          if (subChart.getMultiBrokerBranchId() != null) {
            // With exactly one branch id and a known broker: a branch whose level differs from the
            // broker id shows the indicator name. Otherwise the broker name is shown alone when
            // the branch id equals the broker id or the two names match. Example: broker 9200 with
            // branch "9201" at level 9200 and a different name shows broker name then branch name.
            // Several ids or an unknown broker fall back to the indicator name.
            if (subChart.getMultiBrokerBranchId().size() == 1 && BrokerCache.getById(subChart.getBrokerId()) != null) {
              if (BrokerBranchCache.getBranch((String) subChart.getMultiBrokerBranchId().get(0)).getLevel() != subChart.getBrokerId()) {
                nameButton.setText(subChart.getCurrentIndicator().toString());
              } else {

                if (((String) subChart.getMultiBrokerBranchId().get(0)).equals(String.valueOf(subChart.getBrokerId()))
                    || BrokerBranchCache.getBranch((String) subChart.getMultiBrokerBranchId().get(0)).getName().equals(
                        BrokerCache.getById(subChart.getBrokerId()).getName()))
                  nameButton.setText(BrokerCache.getById(subChart.getBrokerId()).getName());
                else
                  nameButton.setText(BrokerCache.getById(subChart.getBrokerId()).getName()
                      + BrokerBranchCache.getBranch((String) subChart.getMultiBrokerBranchId().get(0)).getName());
              }
            } else {
              nameButton.setText(subChart.getCurrentIndicator().toString());
            }
          }
        } else if (subChart.getCurrentIndicator().equals(IndicatorType.GAIN))
          nameButton.setText(chartPage.getResources().getString(StringIds.g_chart_gain));
       else if(!showParamType) {          
           nameButton.setText(subChart.getCurrentIndicator().toString());
       } else {
         nameButton.setText(getResources().getString(StringIds.branch_para_type3));
       }
      }
    }
  }

  public String getNameText() {
    return nameButton.getText().toString();
  }
  
  /**
   * Clears headerView so ensureHeader inflates a new header for each dialog. The single-choice
   * list always offers technical_indicators with the current child preselected, and a pick goes to
   * IndicatorPickListener.
   */
  public void showIndicatorMenu(){
    headerView = null;
    ensureHeader();

    Resources res = getResources();
    String[] items = res.getStringArray(ResourceIds.technical_indicators);
    indicatorDialog = new ListDialogBuilder(getContext()).showSingleChoice(headerView, items,
        subChart.getCurrentIndicator().getChild(),
        new IndicatorPickListener(this));
    indicatorDialog.show();
  }

  /**
   * Inflates the header only when none is cached, so later calls reuse the same view and its
   * settings-button listener.
   */
  private void ensureHeader() {
      if (headerView == null) {
        headerView = ( (LayoutInflater) getContext().getSystemService(
            Context.LAYOUT_INFLATER_SERVICE)).inflate(LayoutIds.customlistheaderwithbutton, null);
        RelativeLayout rl_customListViewHeader = (RelativeLayout)
            headerView.findViewById(ResourceIds2.rl_customListViewHeader);
        rl_customListViewHeader.setBackgroundColor(Color.BLACK);
        
        TextView headerText = (TextView) headerView.findViewById(ResourceIds2.tv_title);
        headerText.setBackgroundColor(Color.BLACK);
        headerText.setTextColor(0xFFFFFFFF); //Color.WHITE
        if (Quadetec.isTrend()) {
          // Trend builds use the general text size; every other build uses the dialog title size.
          headerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(Dimens.q98_text_size));
        }
        else {
          headerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(Dimens.q98_dialog_title_text_size));
        }
        
        MainButton btnOpenSettings = (MainButton) headerView.findViewById(ResourceIds2.bt_paramSettings);
        if (Quadetec.isTrend()) {
          btnOpenSettings.setBackgroundResource(DrawableResources.earlylearner_function_btn_lightblue);
          btnOpenSettings.setTextColor(Color.BLACK);
          btnOpenSettings.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(Dimens.q98_text_size));
        }
        btnOpenSettings.setOnClickListener(new HeaderSettingsClickListener(this));
      }
  }

  /**
   * Picks the group titles first and the item rows second, each by product, daily or weekly chart,
   * market and gain mode, then shows the expandable menu. The titles test the stock entry's
   * exchange, and the rows test chartPage.getCountry; both compare with "TW".
   */
  public void loadIndicatorGroups() {
    if (chartPage != null) {

      Resources res = chartPage.getResources();
      
      // May be null when the selected symbol is not cached; the TW branches are then skipped, so a
      // daily chart gets the US/CN/HK titles.
      StockEntry stockEntry = PortfolioManager.itemCache.get(PortfolioManager.getSelectedSymbol());
      if (Quadetec.isQ98A() || Quadetec.isQ98S() || Quadetec.isQuadetecProduct()) {
        if (!chartPage.isWeekly() && stockEntry != null && stockEntry.getExchange().equals("TW")) {
          indicatorGroups = TabFragment.gainMode ? res.getStringArray(ResourceIds.indicator_groups_gain) :
                            res.getStringArray(ResourceIds.indicator_groups);
        } else if (chartPage.isWeekly()){
          indicatorGroups = TabFragment.gainMode ? res.getStringArray(ResourceIds.indicator_groups_g_Future) :
            res.getStringArray(ResourceIds.indicator_groups_Future);
        } else {
          indicatorGroups = res.getStringArray(ResourceIds.indicator_groups_us_cn_hk);
        }
      }
      else if (Quadetec.isWebPaymentProduct()) {
        // Web payment builds get only the first title of the free list, so the menu has one group.
        indicatorGroups = new String[] {res.getStringArray(ResourceIds.indicator_groups_us_cn_hk_free)[0]};
      } 
      else {
        if (!chartPage.isWeekly() && stockEntry != null && stockEntry.getExchange().equals("TW")) {
          indicatorGroups = TabFragment.gainMode ? res.getStringArray(ResourceIds.indicator_groups_g_free) :
                            res.getStringArray(ResourceIds.indicator_groups_free);
        }
        else if (chartPage.isWeekly()) {
          indicatorGroups = TabFragment.gainMode ? res.getStringArray(ResourceIds.indicator_groups_g_Future_free) :
            res.getStringArray(ResourceIds.indicator_groups_Future_free);
        } else {
          // without gain mode only the plain indicator list is offered
          if (!TabFragment.gainMode) {
            // This path opens the flat single-choice dialog instead of the expandable menu and
            // returns before any items are built.
            indicatorGroups = res.getStringArray(ResourceIds.indicator_groups_us_cn_hk_free);
            showIndicatorMenu();
            return;
          }
          indicatorGroups = res.getStringArray(ResourceIds.indicator_groups_g_us_cn_hk_free);
        }
        
        // Only non-Q98 products reach this; with analysis visible in a strategy build, a
        // Performance_indicator title is appended as an extra last group.
        if (Quadetec.isStrategy() && ChartActionPanel.analysisVisible) {
          indicatorGroups = Arrays.copyOf(indicatorGroups, indicatorGroups.length + 1);
          indicatorGroups[indicatorGroups.length - 1] = res.getString(StringIds.Performance_indicator);
        }
      }
      if (Quadetec.isQ98A()|| Quadetec.isQ98S() || Quadetec.isQuadetecProduct()) {
        // The count is read again on each pass, so the array and the loop only agree while the
        // count does not change in between.
        String[] formulaNames = new String[EquationIndicatorSettings.getCount()];
        for (int i = 0; i < EquationIndicatorSettings.getCount(); i++) {
          formulaNames[i] = EquationIndicatorSettings.getName(i);
        }
        // entries are stored as "index:name"
        Set branchSet = PreferenceStore.getInstance(getContext()).getBranchIndicators();
        String[] branchNames;
        // An empty set is filled with the default names as "i:name" entries, and branchNames takes
        // the defaults in order.
        if (branchSet.size() == 0) {
          String[] defaults = res.getStringArray(ResourceIds.branch_indicators);
          branchNames = new String[defaults.length];
          for (int i = 0; i < defaults.length; i++) {
            branchSet.add(i + ":" + defaults[i]);
            branchNames[i] = defaults[i];
          }
        } else {
          // Rebuilds the names in index order by finding the entry that starts with "i:" for each
          // i. Example: {"1:B", "0:A"} gives ["A", "B"]. split(i + ":")[1] keeps the text after
          // the first prefix. An index that no entry carries leaves a null slot.
          Object[] entries = branchSet.toArray();
          branchNames = new String[branchSet.size()];
          for (int i = 0; i < entries.length; i++) {
            for (int j = 0; j < entries.length; j++) {
              if (entries[j].toString().startsWith(i + ":")) {
                branchNames[i] = entries[j].toString().split(i + ":")[1];
                break;
              }
            }
          }
        }
        if (!chartPage.isWeekly()) {
          // Daily TW charts get six rows with branch names at row 3 and formulas at row 4;
          // setExpandableChecked relies on this order.
          if(chartPage.getCountry().equals("TW")) {
            indicatorItems = new String[][] {
                res.getStringArray(ResourceIds.technical_indicators),
                res.getStringArray(ResourceIds.institute_indicators),
                res.getStringArray(ResourceIds.margin_indicators),
                branchNames,
                formulaNames,
                res.getStringArray(ResourceIds.technical_gain)};
          } else {
            indicatorItems = new String[][] {
                res.getStringArray(ResourceIds.technical_indicators),
                formulaNames};
          }
        } else {
          // Weekly charts on these products get four rows, with formulas at row 2.
          indicatorItems = new String[][] {
              res.getStringArray(ResourceIds.technical_indicators_futures),
              res.getStringArray(ResourceIds.Future_three_indicators),
              formulaNames,
              res.getStringArray(ResourceIds.technical_gain)};
        }
      } else if (Quadetec.isEarlyLearner()) {
        indicatorItems = new String[][] {
            res.getStringArray(ResourceIds.technical_indicators_early_learner)};
      } else if (Quadetec.isWebPaymentProduct()) {
          indicatorItems = new String[][]
              { res.getStringArray(ResourceIds.technical_indicators) };
      } else {
        
        if (!chartPage.isWeekly()) {
          if(chartPage.getCountry().equals("TW")) {
            if (!Quadetec.isTrend()) {
              indicatorItems = new String[][] {
                  res.getStringArray(ResourceIds.technical_indicators),
                  res.getStringArray(ResourceIds.institute_indicators),
                  res.getStringArray(ResourceIds.margin_indicators),
                  res.getStringArray(ResourceIds.technical_gain)};
            } else {
              // Trend builds keep a fourth row, but it is seven blank entries instead of
              // technical_gain.
              indicatorItems = new String[][] {
                  res.getStringArray(ResourceIds.technical_indicators),
                  res.getStringArray(ResourceIds.institute_indicators),
                  res.getStringArray(ResourceIds.margin_indicators),
                  new String[] {"", "", "", "", "", "", ""}};
            }
            
          } else {
            indicatorItems = new String[][] {
                res.getStringArray(ResourceIds.technical_indicators),
                res.getStringArray(ResourceIds.technical_gain)};
            
          }
        } else {
          indicatorItems = new String[][] {
              res.getStringArray(ResourceIds.technical_indicators_futures),
              res.getStringArray(ResourceIds.Future_three_indicators),
              res.getStringArray(ResourceIds.technical_gain)};
        }
        // Mirrors the extra Performance_indicator title added to the groups: the backtesting list
        // becomes the last row.
        if (Quadetec.isStrategy() && ChartActionPanel.analysisVisible) {
          indicatorItems = Arrays.copyOf(indicatorItems, indicatorItems.length + 1);
          indicatorItems[indicatorItems.length - 1] =
            res.getStringArray(ResourceIds.backtesting_indicators);
        }
      }

      // The header must exist before the menu is built, because its constructor receives it.
      ensureHeader();
      if (indicatorMenu == null) {
        indicatorMenu = new ChoiceExpandableList(getContext(), headerView, chartPage, subChart);
      }
      
      indicatorMenu.setOnActionListener(new SubValueClickListener(this));
      indicatorMenu.setData(indicatorGroups, indicatorItems);

      indicatorMenu.show();
    }
  }

  /**
   * Maps the menu position to an IndicatorType and acts only when setCurrentIndicator returns
   * true. Plain indicators flag a branch reset; every other type drops the chosen branch ids. The
   * refresh steps follow, and updateNameText comes after setCurrentIndicator so it reads the new
   * type. The zoom mode and a full panel reload come last.
   */
  public void onIndicatorSelected(int groupPos, int childPos) {

    IndicatorType type = IndicatorType.fromPosition(groupPos, childPos);

    if (subChart.setCurrentIndicator(type)) {
      if (subChart.isCurrentIndicatorPlain()) {
        subChart.setBranchReset( true);
      } else
        subChart.setMultiBrokerBranchId(null);
      ChartActionPanel.hideCross();

      ChartActionPanel.chartFrame.invalidate();
      subChart.updateLabels(true);
      subChart.refreshValueView();
      updateNameText();
      subChart.reloadData();
      ChartActionPanel.mainChart.setZoomMode(true);
      chartPage.reloadAll();
    }
  }

  /**
   * Maps the current indicator's IndicatorType group to the row where loadIndicatorGroups placed
   * it, because the order of the lists differs by product, market and period. For Q98 or Quadetec
   * products with daily TW data, the branch list is row 3 and formulas are row 4, the same order
   * as indicatorItems. For non-TW markets formulas are row 1. Weekly charts put Future_FOREIGN at
   * row 1 and formulas at row 2.
   */
  final void setExpandableChecked(int groupPosition) {
   
    // group starts as the IndicatorType group of the current indicator and is rewritten below into
    // the menu row where that indicator appears.
    int group = subChart.getCurrentIndicator().getGroup();

    // With analysis shown in a strategy build, a current REWARDS indicator forces groupPosition to
    // the REWARDS group, so the expanded check and the match below both use that group.
    if (Quadetec.isStrategy() && (ChartActionPanel.analysisVisible && group == IndicatorType.REWARDS.getGroup()))
      groupPosition = IndicatorType.REWARDS.getGroup();

    // In gain mode, a GAIN indicator checked against row 1 is treated as sitting in row 1.
    if (TabFragment.gainMode && groupPosition == 1 && group == IndicatorType.GAIN.getGroup()) {
      group = 1;
    }

    if(Quadetec.isQ98A()|| Quadetec.isQ98S() || Quadetec.isQuadetecProduct()) {

      
      if (!chartPage.isWeekly()) {
        if(chartPage.getCountry().equals("TW")) {
          if (group == IndicatorType.Branch1.getGroup()) {
            group = 3;//分點買賣
          } else if (group == IndicatorType.Format1.getGroup()) {
            group = 4;
          }
        } else {
          if (group == IndicatorType.Format1.getGroup()) {
            group = 1;
          }
        }
      } else {
        if (group == IndicatorType.Future_FOREIGN.getGroup()) {

          group = 1; 
        }
        else if (group == IndicatorType.Format1.getGroup())
          group = 2;
      }
    } else {
      if (chartPage.isWeekly()) {
        if (TabFragment.gainMode) {
          // Searches the titles for the gain chart string; if several match, the last one wins.
          for (int i = 0; i < indicatorGroups.length; i++) {
            if (indicatorGroups[i].equals(chartPage.getResources().getString(StringIds.g_chart_gain)))
              group = i;
          }
        }
        if (group == IndicatorType.Future_FOREIGN.getGroup()) {
          group = 1;

        }
      }

    }

    // A collapsed row clears every choice. An expanded row that holds the current indicator gets
    // that child checked, through its flat list position.
    if (!indicatorMenu.isGroupExpanded(groupPosition)) {
      indicatorMenu.clearChoices();
    } else {

      if (groupPosition == group) {

        int indicator = subChart.getCurrentIndicator().getChild();

        int position = indicatorMenu.getFlatListPosition(
            ExpandableListView.getPackedPositionForChild(group, indicator));
        indicatorMenu.setItemChecked(position, true);
      }
    }
    
    if(Quadetec.isTrend() && Quadetec.isTaiwanMarket()) {
      if(indicatorMenu.getCustomHeader() && group == 4) {
      }
    }
    
  }


  /**
   * valueHeight is this view's height minus 2 and markHeight the sub chart's height minus 1;
   * labels and marks are positioned by setting topMargin in their existing layout params.
   */
  public void layoutMarks() {
    float valueHeight = (float)getLayoutParams().height - 2;
    float markHeight = (float)subChart.getLayoutParams().height - 1;
    if(subChart.getCurrentIndicator() != null){
      if (subChart.getCurrentIndicator().getGroup() == IndicatorType.Future_FOREIGN.getGroup() &&
          !subChart.getCurrentIndicator().equals(IndicatorType.Future_Price_Diff)) {
        
        // Future_FOREIGN-group indicators, except Future_Price_Diff, get labels "2", "3" and "4"
        // at fifths of markHeight. Example: valueHeight 300, markHeight 200, i = 2 gives 300 - 80
        // = 220; a 20 px label then gets a margin of 208 and its mark 219.
        for(int i=2, j=0; i<5; i++, j++) {
          TextView valueView = valueTexts[j];
          valueView.setVisibility(View.VISIBLE);
          View markView = markViews[j];
          valueView.setText(new StringBuilder(String.valueOf(i)).toString());
          float newLocation = valueHeight-i*markHeight/5.0f;
          LayoutParams params = (LayoutParams)valueView.getLayoutParams();
          params.topMargin = (int)(newLocation-valueView.getTextSize()/2.0f-2.0f);
          params = (LayoutParams)markView.getLayoutParams();
          params.topMargin = (int)(newLocation-1.0f);
        }
      }
      else{
        int i = 0;
        for(int j=1; j<4; j++) {
          TextView valueView = valueTexts[i];
          View markView = markViews[i];
          i++;
          // Other indicators sit at quarters: j = 1 is the lowest label (valueTexts[0]) and j = 3
          // the highest.
          float newLocation = valueHeight-j*markHeight/4.0f;
          IndicatorType ind = subChart.getCurrentIndicator();
          if(j==1 || j==3){
            if(ind == IndicatorType.RSI ||
               ind == IndicatorType.KDJ ||
               ind == IndicatorType.PSY ||
               ind == IndicatorType.WR){
             
             // For the 0 to 100 oscillators, the outer labels show 20 and 80 (see
             // updateMarkLabels), so they shift by 5/max of valueHeight. Example: max 100 and
             // valueHeight 300 move them 15 px, down for j = 1 and up for j = 3.
             subChart.resetRange();
             float maxMin = (float)(5/subChart.getMaxValue()*valueHeight);
             if(j==1)
               newLocation = newLocation+maxMin;
             if(j==3)
               newLocation = newLocation-maxMin;
           }
          }
          LayoutParams params = (LayoutParams)valueView.getLayoutParams();
          params.topMargin = (int)(newLocation-valueView.getTextSize()/2.0f-2.0f);
          params = (LayoutParams)markView.getLayoutParams();
          params.topMargin = (int)(newLocation-1.0f);
        }
      }
    }
    }
  

  /**
   * Sets and returns the text so callers can reuse it for a mirrored negative label. In compact
   * mode, value / 1000000 > 0 holds for every positive value, so positives use formatDigits with 7
   * digits, while zero and negatives use formatValue. Non-compact always uses formatDigits with 7
   * digits.
   */
  private String formatLabel(TextView view, double value, boolean compact) {
    String s;
    if (compact) {
      if (value / 1000000 > 0) {
        int digitCount = 7;
        s = (value >= 0 ? "" : "-") + PriceFormatter.formatDigits(value, digitCount);
      } else {
        s = PriceFormatter.formatValue(value, false, compact);
      }
    } else {
      s = PriceFormatter.formatDigits(value, 7);
    }
    view.setText(s);
    return s;
  }

  /**
   * Hides the message, then fills the three labels from the sub chart's max and min according to
   * the current indicator; indicator types not listed leave the labels as they were.
   */
  public void updateMarkLabels() {

    Commodity commodity = Commodity.cacheHolder.get(PortfolioManager.getSelectedSymbol());
    messageView.setVisibility(View.GONE);

    double max = subChart.getMaxValue();
    double min = subChart.getMinValue();

    // An all-zero range means no data: labels are blanked and marks made invisible, and the check
    // at the end makes them visible again on the next call with data.
    if (max == 0 && min == 0) {

      for (TextView tf : valueTexts) {
        if (tf != null)
          tf.setText("");
      }
      for (View mark : markViews) {
        if (mark != null)
          mark.setVisibility(View.INVISIBLE);
      }

      return;
    }

    int labelCounter = 0;
    IndicatorType ind = subChart.getCurrentIndicator();
    switch (ind) {

      case VOL:
      case LOAN_OFFSET:
      case VOL_LOAN_OFFSET:{
        
        // Quarters of max counted from zero. Example: max 4000 gives 1000, 2000 and 3000.
        for (int i = 1; i < 4; i++) {
          formatLabel(valueTexts[labelCounter], max * i / 4.0, false);
          labelCounter++;
        }
        break;
      }

      case AMOUNT_OFFSET:

        // For a market index, the labels are symmetric around zero: "0" in the middle and
        // ten-thousand formatted max/2 above and, with a minus sign, below. The loops rewrite the
        // same three labels on each pass.
        if (chartPage.getStockMeta() == SecurityType.MarketIndex) {
          
          for (int i = 1; i < 4; i++) {
  
            valueTexts[1].setText("0");
            for (int j = 1; j < 2; j++) {
  
              double f = j * (max) / 2;
  
              valueTexts[2].setText(new StringBuilder(String.valueOf(TaFormat.formatTenThousands(f))).toString());
              valueTexts[0].setText("-" + TaFormat.formatTenThousands(f));
            }
          }
          break;
        }
        // otherwise falls through

      case SHARE_OFFSET:

        // Same layout with raw double text; max 3 gives "1.5" and "-1.5". Non-index stocks
        // continue into the zero-centred block.
        if (chartPage.getStockMeta() == SecurityType.MarketIndex) {
          for (int i = 1; i < 4; i++) {

            valueTexts[1].setText("0");
            for (int j = 1; j < 2; j++) {

              double f = j * (max) / 2;

              valueTexts[2].setText(new StringBuilder(String.valueOf(f)).toString());
              valueTexts[0].setText("-" + f);

            }
          }
          break;
        }
        // otherwise falls through to the labels centred on zero

      case MACD:

      case BIAS:

      case OBV:

      case MTM:

      case FOREIGN_INSTITUTE:

      case BROKER_INSTITUTE:

      case FUND_INSTITUTE:

      case THREE_INSTITUTES: {
        // MACD, BIAS and MTM show decimal labels with both signs; every other type that reaches
        // this block, including offsets that fell through, shows a compact label above and its
        // negative below, with "0" in the middle.
        boolean noUnit;
        switch (ind) {

          case MACD:
          case BIAS:
          case MTM:
            noUnit = false;
            break;
          default:
            noUnit = true;
        }
        String midValue = noUnit ? "0" : "0.0";
        valueTexts[1].setText(midValue);
        for (int i = 1; i < 2; i++) {
          double value = max * i / 2;
          if (noUnit) {
            String labelValue = formatLabel(valueTexts[2], value, true);
            valueTexts[0].setText("-" + labelValue);
          } else {
            // Two decimals below 100, one at or above. Example: max 5 gives "+2.50" and "-2.50";
            // max 300 gives "+150.0".
            String pattern = value < 100 ? "%.2f" : "%.1f";
            String labelValue = String.format(pattern, value);
            valueTexts[0].setText('-' + labelValue);
            valueTexts[2].setText('+' + labelValue);
          }
        }
        
        break;
      }
      case OSC:

      case ARBR:

      case DMI:

      case VR:
      case ATR:
      case CCI:

      case MFI:

      case FOREIGN_RATIO:

      case AMOUNT_RATIO:

      case SHARE_RATIO:

      case SHARE_AMOUNT_RATIO:

      case AMOUNT_VOL_RATIO:

      case SHARE_VOL_RATIO: {

        // Quarters between min and max. Example: min 0 and max 200 give 50, 100 and 150.
        for (int i = 1; i < 4; i++) {

          valueTexts[labelCounter].setText(PriceFormatter.formatValue(min + (max - min) * i / 4.0, false, false));
          labelCounter++;

        }

        break;

      }

      case Three_Line_Break: {

        for (int i = 1; i < 4; i++) {
          double target = (max - min) * i / 4.0 + min;
          // An infinite target skips both the text and the counter, so later values move down a
          // slot and the top labels keep their earlier text.
          if (!Double.isInfinite(target)) {
            valueTexts[labelCounter++].setText(PriceFormatter.formatPrice(commodity, target));
          }
        }
        break;
      }
      
      case Future_AMOUNT_SHARE_SUM:

      case FOREIGN_VALUE:

      case SHARE_VALUE:

      case AMOUNT_SHARE_OFFSET:

      case AMOUNT_SHARE_SUM: {

        for (int i = 1; i < 4; i++) {
          formatLabel(valueTexts[labelCounter], min + (max - min) * i / 4.0, false);
          labelCounter++;
        }
        break;
      }

      case Branch1:

      case Branch2:

      case Branch3:

      case Branch4:

      case Branch5:

      case Branch6:

      case Branch7: {
        for (int i = 1; i < 4; i++) {

          double target;
          // The infinities mark a range that was never set and give NaN. A flat range spreads over
          // 0, max and 2max when max >= 0, or 2max, max and 0 when negative: 5 gives 0, 5, 10 and
          // -5 gives -10, -5, 0.
          if (min != Double.POSITIVE_INFINITY && max != Double.NEGATIVE_INFINITY) {

            if (max == min) {
              if (max >= 0) {
                target = max * (i - 1);
              } else {
                target =
                    (i == 1) ? max * 2.0 : (i == 2) ? max * 1.0 : max * 0.0;
              }
            } else {
              target = min + (max - min) * i / 4.0;
            }

          } else {
            target = Double.NaN;
          }
          valueTexts[labelCounter].setText(TaFormat.formatWhole(target));

          labelCounter++;

        }

        break;

      }
      case REWARDS:

      case REWARDSRATE:
          // The infinities and Double.MIN_VALUE count as no range, and the labels are then
          // blanked.
          if (max != Double.NEGATIVE_INFINITY && min != Double.POSITIVE_INFINITY && max != Double.MIN_VALUE && min != Double.MIN_VALUE) {
          for (int i = 1; i < 4; i++) {
  
            valueTexts[labelCounter].setText(TaFormat.formatPriceAdaptive(min + (max - min) * i / 4.0));
  
            labelCounter++;
  
          }
        } else {
          for (int i = 1; i < 4; i++) {
              valueTexts[labelCounter].setText("");
              labelCounter++;
          }
        }
        break;


      case GAIN: {
        
        if (max != Double.NEGATIVE_INFINITY && min != Double.POSITIVE_INFINITY && max != Double.MIN_VALUE && min != Double.MIN_VALUE) {
          int ctr = 0;
          for (int i = 1; i < 4; i++) {
            
            double target = min + (max - min) * i / 4.0;
            // Percentages are cut toward zero at two decimals: 1.2345 shows "1.23%" and -1.2345
            // shows "-1.23%".
            if (target >= 0)
              valueTexts[ctr++].setText(String.format("%.2f", Math.floor(target * 100) / 100)+"%");
            else
              valueTexts[ctr++].setText(String.format("%.2f", Math.ceil(target * 100) / 100)+"%");

          }
        } else {
          for (int i = 1; i < 4; i++) {
            valueTexts[labelCounter].setText("");
            labelCounter++;
          }
        }
        break;
      }

      case LOAN_VOL_RATIO:

        for (int i = 1; i < 4; i++) {

          // Quarters of max counted from zero, with two decimals.
          double f = i * (max) / 4;

          valueTexts[labelCounter].setText(String.format("%.2f", f));

          labelCounter++;

        }

        break;

      case Future_FOREIGN:

      case Future_FUND:

      case Future_BROKER:

      case Future_THREE:

      case Future_THREE_AMOUNT_SHARE_SUM:
        // Symmetric around zero: formatted max at the top, its negative at the bottom and "0" in
        // the middle.
        String futureLabel = formatLabel(valueTexts[2], max, false);
        valueTexts[0].setText("-" + futureLabel);
        valueTexts[1].setText("0");
        break;


      case Future_Price_Diff:

        for (int i = 1; i < 4; i++) {

          double target;
          if (min != Double.POSITIVE_INFINITY && max != Double.NEGATIVE_INFINITY) {
            target = (min + (max - min) * i / 4.0);
          } else {
            target = Double.NaN;
          }
          valueTexts[labelCounter].setText(TaFormat.formatPriceAdaptive(target));

          labelCounter++;

        }
        break;

      case ROC: {

        for (int i = 1; i < 4; i++) {

          valueTexts[labelCounter].setText(PriceFormatter.formatValue(min + (max - min) * i / 4.0, true, false));

          labelCounter++;

        }
        break;
      }

      case RSI:
      case KDJ:
      case PSY:
      case WR: {

        for (int i = 1, j = 0; i < 4; i++, j++) {

          // Fixed labels 20, 50 and 80 (25 - 5, 50, 75 + 5), matching the offsets in layoutMarks;
          // WR runs the factor from 3 down to 1, so it reads 80, 50 and 20 from the bottom.
          double f = ind == IndicatorType.WR ? 4 - i : i;
          double label = 100 * f / 4.0;

          if (f == 1.0) {
            label -= 5;
          }
          if (f == 3.0) {
            label += 5;
          }
          valueTexts[j].setText(PriceFormatter.formatDigits(label, 7));

        }

        break;

      }



      case AMOUNT_VALUE:

        // Market indices use the ten-thousand format; other securities use formatLabel without
        // compacting.
        if (chartPage.getStockMeta() == SecurityType.MarketIndex) {

          for (int i = 1; i < 4; i++) {

            valueTexts[labelCounter].setText(TaFormat.formatTenThousands(min + (max - min) * i / 4.0));

            labelCounter++;
          }
        } else {

          for (int i = 1; i < 4; i++) {

            formatLabel(valueTexts[labelCounter], min + (max - min) * i / 4.0, false);

            labelCounter++;
          }
        }
        break;

      
      case Format1:

      case Format2:

      case Format3:

      case Format4:

      case Format5: {
        // When the renderer, cast to SearchMode, is not enabled, the labels stay as they were.
        if (((SearchMode) ind.getRenderer(subChart)).isEnabled()) {
          if (min >= 0) {
            // A flat non-negative range shows quarters of max counted from zero instead of three
            // equal labels.
            if (max == min) {
              for (int i = 1; i < 4; i++) {
                valueTexts[labelCounter].setText(TaFormat.formatPriceAdaptive(max * i / 4.0));

                labelCounter++;
              }
            } else {
              for (int i = 1; i < 4; i++) {

                valueTexts[labelCounter].setText(TaFormat.formatPriceAdaptive(min + (max - min) * i / 4.0));

                labelCounter++;

              }
            }
          } else {
            // A range that crosses zero puts "0" in the middle and values a quarter of the span
            // inside each end. Example: min -200000 and max 200000 give a quarter of 100000, so
            // both ends use formatShort and the bottom gets a minus sign.
            if (max > 0) {
              valueTexts[1].setText("0");
              double mid = (max - min) / 4.0;
              if (max - mid >= 100000) {
                valueTexts[2].setText(PriceFormatter.formatShort((float)(max - mid)));
              } else {
                valueTexts[2].setText(TaFormat.formatPriceAdaptive(max - mid));
              }

              if (min + mid >= 100000) {
                valueTexts[0].setText(PriceFormatter.formatShort((float)(mid + min)));
              } else if (min + mid < 0 && Math.abs(min + mid) >= 100000) {
                valueTexts[0].setText("-" + PriceFormatter.formatShort((float)Math.abs(mid + min)));
              } else {
                valueTexts[0].setText(TaFormat.formatPriceAdaptive(mid + min));
              }
            } else {
              for (int i = 1; i < 4; i++) {
                valueTexts[labelCounter].setText(TaFormat.formatPriceAdaptive(min + (max - min) * i / 4.0));
                labelCounter++;
              }
            }

          }
        }
        break;
      }
    }
    // Restores marks hidden by an earlier empty-range call; the first mark stands in for all of
    // them.
    if(markViews[0].getVisibility() == View.INVISIBLE){
      for(View mark: markViews){
        if(mark != null)
          mark.setVisibility(View.VISIBLE);
      }
    }
  }

  
  /**
   * A null message only clears the text and leaves visibility as it is; updateMarkLabels hides the
   * view on each of its calls.
   */
  public void showMessage(String message, int color) {

    if (message != null) {
      messageView.setVisibility(View.VISIBLE);
      messageView.setTextColor(color);
      messageView.setText(message);


    } else {
      messageView.setText("");

    }

  }

  @Override
  public void onDraw(Canvas canvas) {
    // The fill is drawn after super.onDraw, so it covers the view's own background; the view
    // stands over its sub chart, so the fill takes only the band above it. Children are drawn
    // after onDraw and stay visible.
    super.onDraw(canvas);
    // save and restore keep the clip to this draw; if the sub chart is taller than this view, the
    // clip height is negative and nothing is filled.
    canvas.save();
    canvas.clipRect(0, 0, getWidth(), getHeight() - subChart.getHeight());
    if (Quadetec.isTrend() && TabFragment.darkTheme) {
      canvas.drawColor(Color.BLACK);
    } else {
      canvas.drawColor(Color.WHITE);
    }
    canvas.restore();
  }

}
