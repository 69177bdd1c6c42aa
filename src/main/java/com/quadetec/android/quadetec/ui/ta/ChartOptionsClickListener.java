/*
 * Handles a tap on the chart options control by opening one of three pickers, chosen by app mode.
 * In trend mode it builds a list of track summaries, pre-checks those whose serial number is in
 * the panel's noteCodes, and shows them in a dialog. That dialog's OK button goes to
 * ConfirmClickListener and its back key to DialogKeyListener. In timing mode and in every other
 * mode it fills the panel's shared groupData and childLists with grouped names and shows the
 * panel's ChoiceExpandableList, which is created on the first tap and reused after that. The
 * helper listeners reach the panel through the owner field.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.app.AlertDialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.equationscreener.ChartViewFactory;
import com.quadetec.android.quadetec.data.equationscreener.KlineQueryHelper;
import com.quadetec.android.quadetec.data.equationscreener.TrackStore;
import com.quadetec.android.quadetec.data.equationscreener.TrackSummary;
import com.quadetec.android.quadetec.data.trend.ModuleSettings;
import com.quadetec.android.quadetec.data.trend.TrendDataStore;
import com.quadetec.android.quadetec.data.trend.TrendModule;
import com.quadetec.android.quadetec.ui.trend.DIYTrendView;
import com.quadetec.android.quadetec.ui.trend.TrendDisplayMode;
import com.quadetec.android.quadetec.ui.trend.TrendModuleDirection;
import com.quadetec.android.quadetec.ui.util.ChoiceExpandableList;
import com.quadetec.android.quadetec.ui.util.CustomDialogBuilder;
import com.quadetec.android.resources.Dimens;
import com.quadetec.android.resources.DrawableResources;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds;
import com.quadetec.android.resources.StringIds;
import com.quadetec.android.resources.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

class ChartOptionsClickListener implements View.OnClickListener {
    final ChartActionPanel owner;
    /**
     * Track summaries shown in the trend dialog; rebuilt on every trend-mode click and null in
     * other modes.
     */
    List items;
    /**
     * Parallel to items: checked[j] is true when items[j]'s serial number is one of the panel's
     * noteCodes.
     */
    boolean[] checked;
    /**
     * Serial numbers asked of TrackStore in trend mode; never set in other modes.
     */
    int[] valueIds;

    ChartOptionsClickListener(ChartActionPanel panel) {
        owner = panel;
        items = null;
        checked = null;
        valueIds = null;
        // Fills 18 ids in three blocks of six: 0..5, 100..105 and 200..205. For example, i = 3
        // writes valueIds[3] = 3, valueIds[9] = 103 and valueIds[15] = 203.
        if (Quadetec.isTrend()) {
            items = new ArrayList();
            valueIds = new int[18];
            for (int i = 0; i < 6; ++i) {
                valueIds[i] = i;
                valueIds[i + 6] = i + 100;
                valueIds[i + 12] = i + 200;
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (Quadetec.isTrend()) {
            // Summaries are rebuilt on each click, so any change to stored tracks shows up the
            // next time the dialog opens.
            items = new TrackStore(owner.activity).buildSummaries(valueIds, 0);
            for (Iterator it = items.iterator(); it.hasNext(); ) {
                TrackSummary summary = (TrackSummary) it.next();
                // Only serial numbers above 190, which from valueIds means the 200 block, are
                // filtered out. sn % 100 selects the module: sn 203 loads module 3's settings, and
                // the entry is dropped when those settings are empty.
                if (summary.getSn() > 190) {
                    ModuleSettings settings = TrendDataStore.loadModuleSettings(summary.getSn() % 100, 0);
                    if (settings.isEmpty()) {
                        it.remove();
                    }
                }
            }
            // Sized after the filtering step so its indexes line up with the remaining items.
            checked = new boolean[items.size()];
            for (int i = 0; i < owner.noteCodes.size(); i++) {
                // Each note code must parse as an int, or parseInt throws NumberFormatException. A
                // code that matches no summary marks nothing, and a repeated code only sets the
                // same flag again.
                int id = Integer.parseInt(owner.noteCodes.get(i));
                for (int j = 0; j < items.size(); j++) {
                    if (id == ((TrackSummary) items.get(j)).getSn()) {
                        checked[j] = true;
                    }
                }
            }
            TextView title = new TextView(owner.activity);
            // Copy of the codes as they stand before the dialog opens. The back key restores it,
            // which drops any ticks made while the dialog was up.
            final List savedCodes = new ArrayList(owner.noteCodes);
            AlertDialog dialog = new CustomDialogBuilder(owner.activity, R.style.BaseDialogTheme)
                    .setAdapter(new PictureAdapter(owner, owner.activity, items, checked), null)
                    .setCustomTitle(title)
                    .setPositiveButton(StringIds.ok_btn, new ConfirmClickListener(this))
                    .show();
            // The title is styled after show(), and its height is set through getLayoutParams(). A
            // TextView has no layout params until show() has placed it in the dialog's layout.
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.round(owner.getResources().getDimension(Dimens.q98_text_size)));
            title.setText(StringIds.k_chart_dialog);
            title.setTextColor(Color.WHITE);
            title.setBackgroundColor(Color.BLACK);
            title.setGravity(Gravity.CENTER_VERTICAL);
            title.getLayoutParams().height = ViewGroup.LayoutParams.FILL_PARENT;
            // Attached to the dialog object that show() returned.
            dialog.setOnKeyListener(new DialogKeyListener(this, savedCodes, dialog));
        } else {
            if (Quadetec.isTiming()) {
                // The list and its confirm button are built only once and reused on later taps.
                // Only the adapter and the data are replaced each time.
                if (owner.choiceList == null) {
                    owner.choiceList = new ChoiceExpandableList(owner.activity, owner.getResources().getString(StringIds.k_chart_dialog));
                    owner.choiceList.initWithConfirm(owner.activity, new SaveClickListener(this), owner.getResources().getString(StringIds.k_chart_dialog));
                }
                ChartViewFactory chartFactory = new ChartViewFactory(owner.activity);
                String[] actions = KlineQueryHelper.getLabels(owner.activity, true);
                String[] negActions = KlineQueryHelper.getLabels(owner.activity, false);
                // Positive labels come first, then negative ones. With 3 and 2 labels, indexes
                // 0..2 are positive and 3..4 are negative.
                String[] formatNames = new String[actions.length + negActions.length];
                System.arraycopy(actions, 0, formatNames, 0, actions.length);
                System.arraycopy(negActions, 0, formatNames, actions.length, negActions.length);
                String[] chartNames = chartFactory.getPatternNames(true);
                String[] extraChartNames = chartFactory.getPatternNames(false);
                String[] chartNameArray = new String[chartNames.length + extraChartNames.length];
                System.arraycopy(chartNames, 0, chartNameArray, 0, chartNames.length);
                System.arraycopy(extraChartNames, 0, chartNameArray, chartNames.length, extraChartNames.length);
                // Twelve entries built from i % 6, so the six long-trend names appear twice: once
                // for indexes 0..5 and again for 6..11.
                String[] trendNames = new String[12];
                for (int i = 0; i < 12; ++i) {
                    trendNames[i] = TrendDataStore.getTrendLongName(owner.activity, i % 6, 0);
                }
                // DIY modules in the long direction. They supply both the fourth group's child
                // names and the icons from cell 12 onward.
                List extraModules = TrendDataStore.loadModules(owner.activity, TrendDisplayMode.DIY.ordinal(), TrendModuleDirection.LONG.ordinal());
                String[] moduleNames = new String[extraModules.size()];
                for (int i = 0; i < extraModules.size(); i++) {
                    TrendModule module = (TrendModule) extraModules.get(i);
                    moduleNames[i] = module.getName();
                }
                // Cells 0..11 come from the factory, and each later cell uses a module from the
                // list. The panel's cellViews array length sets how many cells there are.
                for (int i = 0; i < owner.cellViews.length; ++i) {
                    if (i < 12) {
                        // i % 6 picks the pattern and i / 6 gives 0 for cells 0..5 and 1 for cells
                        // 6..11.
                        owner.cellViews[i] = ChartViewFactory.create(owner.activity, 2, 0, i % 6, 20, i / 6);
                    } else {
                        // For i = 12..23, i % 12 gives modules 0..11, so cell 12 shows module 0.
                        TrendModule module = (TrendModule) extraModules.get(i % 12);
                        if (module.getSettings().isEmpty()) {
                            ImageView emptyView = new ImageView(owner.activity);
                            // Modules with empty settings get a placeholder image instead of a
                            // live view. Even and odd module ids get different drawables.
                            emptyView.setImageResource(module.getId() % 2 == 0 ? DrawableResources.trend_empty_1 : DrawableResources.trend_empty_2);
                            owner.cellViews[i] = emptyView;
                        } else {
                            ModuleSettings settings = TrendDataStore.loadModuleSettings(module.getId(), 0);
                            DIYTrendView trendView = new DIYTrendView(owner.activity);
                            trendView.setPositionWhenReady(settings.getPosition(), 100);
                            trendView.setIsIcon(true);
                            trendView.setSmallerIcon(true);
                            trendView.setBackgroundResource(DrawableResources.trend_bg);

                            TextView nameText = new TextView(owner.activity);
                            nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                    Math.round(owner.getResources().getDimension(Dimens.quadetec_left_header_text_size)));
                            // The icon's label is the module's period count as text.
                            nameText.setText(settings.getPeriodCount() + "");
                            int size = Math.round(owner.getResources().getDimension(Dimens.q98_Kline_icon_widthAndHeight));
                            owner.cellViews[i] = owner.wrapWithLabel(trendView, size, nameText, false);
                        }
                    }
                }
                // Closed only after every factory call in this branch has finished.
                chartFactory.close();
                String[] groupNames = owner.activity.getResources().getStringArray(ResourceIds.timimg_reason_group);
                // One row per group, in this order: labels, chart patterns, trend names, module
                // names. The timimg_reason_group array therefore needs no more than four entries.
                String[][] childNames = new String[][]{formatNames, chartNameArray, trendNames, moduleNames};
                owner.groupData = new ArrayList();
                owner.childLists.clear();
                for (int i = 0; i < groupNames.length; i++) {
                    // Every group and child map uses the single key NAME, which the adapters read.
                    owner.groupData.add(Collections.singletonMap("NAME", groupNames[i]));
                    List children = new ArrayList();
                    if (i < groupNames.length) {
                        String[] childArr = childNames[i];
                        for (String childName : childArr) {
                            children.add(Collections.singletonMap("NAME", childName));
                        }
                        owner.childLists.add(children);
                    }
                }
                FullActionChoiceAdapter adapter = new FullActionChoiceAdapter(owner, owner.activity, owner.groupData,
                        LayoutIds.expandable_list_item, owner.labels, owner.nameIds,
                        owner.childLists, LayoutIds.expandable_list_item_action_choice,
                        owner.labels, owner.nameIds);
                owner.choiceList.setAdapter(adapter);
                owner.choiceList.setMultiChoiceModeListener(new SelectionToggleListener(this));
                owner.choiceList.setOverScrollMode(View.OVER_SCROLL_NEVER);
                owner.choiceList.show();
            } else {
                if (owner.choiceList == null) {
                    owner.choiceList = new ChoiceExpandableList(owner.activity, owner.getResources().getString(StringIds.k_chart_dialog));
                    owner.choiceList.initWithConfirm(owner.activity, new ApplyClickListener(this), owner.getResources().getString(StringIds.k_chart_dialog));
                }
                ChartViewFactory chartFactory = new ChartViewFactory(owner.activity);
                String[] actions = KlineQueryHelper.getLabels(owner.activity, true);
                String[] negActions = KlineQueryHelper.getLabels(owner.activity, false);
                String[] chartNames = chartFactory.getPatternNames(true);
                String[] extraChartNames = chartFactory.getPatternNames(false);
                // Closed early here, because this branch needs only the two pattern-name lists.
                chartFactory.close();
                String[] groupNames;
                String[][] childNames;
                // The two chart-pattern groups appear only when both pattern lists have entries.
                // Otherwise the shorter action_plan_group1 names are used with just the positive
                // and negative label groups.
                if (chartNames.length > 0 && extraChartNames.length > 0) {
                    groupNames = owner.activity.getResources().getStringArray(ResourceIds.action_plan_group);
                    childNames = new String[][]{actions, negActions, chartNames, extraChartNames};
                } else {
                    groupNames = owner.activity.getResources().getStringArray(ResourceIds.action_plan_group1);
                    childNames = new String[][]{actions, negActions};
                }
                owner.groupData = new ArrayList();
                owner.childLists.clear();
                for (int i = 0; i < groupNames.length; i++) {
                    owner.groupData.add(Collections.singletonMap("NAME", groupNames[i]));
                    List children = new ArrayList();
                    if (i < groupNames.length) {
                        String[] childArr = childNames[i];
                        for (String childName : childArr) {
                            children.add(Collections.singletonMap("NAME", childName));
                        }
                        owner.childLists.add(children);
                    }
                }
                ActionChoiceAdapter adapter = new ActionChoiceAdapter(owner, owner.activity, owner.groupData,
                        LayoutIds.expandable_list_item, owner.labels, owner.nameIds,
                        owner.childLists, LayoutIds.expandable_list_item_action_choice,
                        owner.labels, owner.nameIds);
                owner.choiceList.setAdapter(adapter);
                // This branch also hands the raw name arrays to the list; the timing branch does
                // not.
                owner.choiceList.setData(groupNames, childNames);
                owner.choiceList.setMultiChoiceModeListener(new MonthSelectListener(this));
                owner.choiceList.show();
            }
        }
    }
}
