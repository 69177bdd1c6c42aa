/*
 * Drives the branch-indicator screens under Robolectric, following each started intent by hand and
 * building the next activity from the intent the last one recorded. openSettings logs in with the
 * TREND_TRADER_TW edition and opens 2330:TW on main tab 3. It clicks from the bull/bear button
 * through the analysis page's button to BranchSettingActivity, keeping that controller so a later
 * step can pause and resume the same screen. The chooser test checks that the picked branch
 * reaches PreferenceStore and comes back into the settings row. The menu test walks a dialog's
 * view tree to reach its expandable list.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.quadetec.android.quadetec.data.brokerbranch.BrokerBranch;
import com.quadetec.android.quadetec.data.brokerbranch.BrokerBranchCache;
import com.quadetec.android.quadetec.data.format.PreferenceStore;
import com.quadetec.android.quadetec.ui.fragment.FragmentTabActivity;
import com.quadetec.android.quadetec.ui.fragment.StockScreenTest;
import com.quadetec.android.resources.ResourceIds;
import com.quadetec.android.resources.ResourceIds2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The branch indicators, set from the main-force analysis page and the chart's indicator menu. */
@RunWith(RobolectricTestRunner.class)
public class BranchIndicatorsTest extends StockScreenTest {

    /**
     * Set by openSettings, so chosenBranchIsKeptForTheIndicator can pause and resume this settings
     * screen after the chooser has stored its choice.
     */
    private ActivityController<BranchSettingActivity> settings;

    /** The analysis page's setting button lists the five branch indicators by name. */
    private BranchSettingActivity openSettings() throws Exception {
        login("TREND_TRADER_TW");
        // All seven branches must be in the cache before the page opens, because the chooser test
        // later looks the chosen code up with BrokerBranchCache.getBranch.
        assertTrue("branches", await(() -> BrokerBranchCache.getAll().size() == 7));
        FragmentTabActivity activity = open("2330:TW", 3, 0);
        activity.findViewById(ResourceIds2.bull_bear).performClick();
        // Runs the main-looper work the click posted, so the analysis page exists before page()
        // looks it up.
        ShadowLooper.idleMainLooper();
        page(activity, AnalysisConfig.class).broker.analysisButton.performClick();
        // The shadow only records the started intent, so the settings screen is built from it by
        // hand below.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(BranchSettingActivity.class.getName(), intent.getComponent().getClassName());
        settings = Robolectric.buildActivity(BranchSettingActivity.class, intent).setup();
        return settings.get();
    }

    @Test
    public void settingsListTheIndicators() throws Exception {
        BranchSettingActivity screen = openSettings();
        ListView list = screen.findViewById(ResourceIds2.listView);
        // Five rows, one per indicator.
        assertEquals(5, list.getAdapter().getCount());
        TextView name = list.getAdapter().getView(0, null, list).findViewById(ResourceIds2.fa_textview01);
        // The adapter's row 0 is named by index 1 of branch_indicators, so rows and array entries
        // are offset by one.
        assertEquals(screen.getResources().getStringArray(ResourceIds.branch_indicators)[1], name.getText().toString());
    }

    /** An indicator's branch cell opens the branch chooser; the chosen branch is kept and shown. */
    @Test
    public void chosenBranchIsKeptForTheIndicator() throws Exception {
        BranchSettingActivity screen = openSettings();
        ListView list = screen.findViewById(ResourceIds2.listView);
        list.getAdapter().getView(0, null, list).findViewById(ResourceIds2.fa_textview02).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        // The chooser learns which indicator it serves from the "choose" extra, 1 for the first
        // row; a missing extra would read as the default 0 and fail.
        assertEquals(1, intent.getIntExtra("choose", 0));
        ActivityController<MultiBranchChoose> chooser = Robolectric.buildActivity(MultiBranchChoose.class, intent).setup();
        MultiBranchChoose choose = chooser.get();
        choose.branchGrid.getAdapter().getView(0, null, choose.branchGrid).findViewById(ResourceIds2.FA_textview01).performClick();
        String code = ((BrokerBranch) choose.filteredList.get(0)).getCode();
        assertEquals(1, choose.chosenAdapter.getCount());
        // The preference is read only after the chooser pauses, the point by which the choice must
        // be stored.
        chooser.pause();
        // Indicator 1's set holds each branch as "0:" followed by its code.
        assertTrue(PreferenceStore.getInstance(screen).getBranchSet(1).contains("0:" + code));
        // The pause and resume let the settings screen reread the stored set before its first row
        // is rebuilt.
        settings.pause().resume();
        TextView branches = list.getAdapter().getView(0, null, list).findViewById(ResourceIds2.fa_textview02);
        assertTrue(branches.getText().toString(), branches.getText().toString().contains(BrokerBranchCache.getBranch(code).getName()));
    }

    /** The chart's indicator menu shows its branch group with a labelled button on each row. */
    @Test
    public void indicatorMenuShowsTheBranchGroup() throws Exception {
        login("TREND_TRADER_TW");
        open("2330:TW", 1, 0);
        com.quadetec.android.quadetec.ui.ta.ChartActionPanel.subChart0.getSubValueView().findViewById(ResourceIds2.subValue0_name).performClick();
        android.view.View content = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        android.widget.ExpandableListView menu = find(content);
        android.widget.ExpandableListAdapter groups = menu.getExpandableListAdapter();
        // Group 3 is taken as the branch group and must hold at least seven rows.
        assertTrue(groups.getChildrenCount(3) >= 7);
        for (int child = 0; child < groups.getChildrenCount(3); child++) {
            android.view.View row = groups.getChildView(3, child, false, null, menu);
            assertTrue(((TextView) row.findViewById(ResourceIds2.btn1)).getText().length() > 0);
        }
    }

    /**
     * Depth-first search that returns the first ExpandableListView in the tree, or null when there
     * is none.
     */
    private static android.widget.ExpandableListView find(android.view.View view) {
        if (view instanceof android.widget.ExpandableListView)
            return (android.widget.ExpandableListView) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.widget.ExpandableListView found = find(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null)
                    return found;
            }
        }
        return null;
    }
}
