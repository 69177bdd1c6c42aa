/*
 * Exercises the dialog helpers under Robolectric. It covers ListDialogBuilder's single-choice and
 * custom-view dialogs, the replacement of a shown toast by ToastUtil and its toasts from a worker
 * thread, and the expand and collapse callbacks of the two expandable choosers. It also checks
 * that LoadingDialog keeps spinning through a back press. Each test gets a fresh activity, and
 * every test that builds a list dialog or an expandable list first sets it as the app context.
 */
package com.quadetec.android.quadetec.ui.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.resources.ResourceIds2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Choice, list and view dialogs through CustomDialogBuilder; one toast at a time; progress. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void singleChoiceShowsItemsCheckedAndReportsThePick() {
        Quadetec.setAppContext(activity);
        // A one-element array lets the lambda write the picked index, since a captured local must
        // be effectively final.
        final int[] picked = { -1 };
        // The 1 is the row checked on opening, "Week", which the later check on the checked
        // position confirms.
        AlertDialog dialog = new ListDialogBuilder(activity).showSingleChoice(new String[] { "Day", "Week", "Month" }, 1,
                "Period", (d, which) -> picked[0] = which);
        assertTrue(dialog.isShowing());
        ListView list = dialog.getListView();
        // The rows must be laid out before getChildAt(2) can return the third one.
        ShadowLooper.idleMainLooper();
        assertEquals(3, list.getAdapter().getCount());
        assertEquals(1, list.getCheckedItemPosition());
        assertEquals("Period", ((TextView) dialog.findViewById(ResourceIds2.alertTitle)).getText().toString());
        // Position and id 2 stand for "Month", so the listener should receive which = 2.
        list.performItemClick(list.getChildAt(2), 2, 2);
        assertEquals(2, picked[0]);
    }

    @Test
    public void viewDialogHonoursCancelable() {
        Quadetec.setAppContext(activity);
        TextView body = new TextView(activity);
        // The false makes the dialog ignore the back press below. The two-argument form built next
        // closes on back, so it is cancelable.
        AlertDialog dialog = new ListDialogBuilder(activity).showView("Title", body, false);
        assertTrue(dialog.isShowing());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog = new ListDialogBuilder(activity).showView("Title", new TextView(activity));
        dialog.onBackPressed();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aNewToastReplacesTheShownOne() {
        ToastUtil.show(activity, "first");
        ToastUtil.show(activity, "second");
        assertEquals("second", ShadowToast.getTextOfLatestToast());
        // Both calls count as shown toasts, and the latest text is the second one.
        assertEquals(2, ShadowToast.shownToastCount());
        // Cancelling here keeps the first part's toast apart from the worker's toast, which is
        // checked later.
        ToastUtil.cancel(activity);
        // From a worker thread the toast is shown by the main thread.
        Thread worker = new Thread(() -> ToastUtil.show(activity, "from a worker"));
        worker.start();
        try {
            // Joining makes sure the worker has handed its toast to the main thread before the
            // looper is run below.
            worker.join();
        } catch (InterruptedException e) {
            // An interrupted wait fails the test rather than letting it check a toast that may not
            // have been posted yet.
            throw new AssertionError(e);
        }
        ShadowLooper.idleMainLooper();
        assertEquals("from a worker", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowToast.getLatestToast().getView() == null || !ShadowToast.getLatestToast().getView().isShown());
    }

    @Test
    public void expandableChoiceReportsExpandAndCollapse() {
        Quadetec.setAppContext(activity);
        ChoiceExpandableList list = new ChoiceExpandableList(activity, "Period");
        list.setData(new String[] { "Day", "Week" }, new String[][] { { "1" }, { "2" } });
        final StringBuilder events = new StringBuilder();
        // Records "+group" on each expand and "-group" on each collapse, and ignores child clicks,
        // so the string shows both the order and the group.
        list.setOnActionListener(new ActionListener() {
            public void onGroupExpand(ExpandableListView parent, int group) { events.append("+" + group); }
            public void onChildClick(ExpandableListView parent, int group, int child) { }
            public void onGroupCollapse(ExpandableListView parent, int group) { events.append("-" + group); }
        });
        list.show();
        list.expandGroup(1);
        list.collapseGroup(1);
        assertEquals("+1-1", events.toString());
        // The second chooser appends to the same builder, so the expected text grows from "+1-1"
        // to "+1-1+0-0".
        DialogExpandableList dialogList = new DialogExpandableList(activity);
        dialogList.setData(new String[] { "Day", "Week" }, new String[][] { { "1" }, { "2" } }, null);
        dialogList.setOnActionListener(new DialogExpandableListListener() {
            public void onChildClick(AlertDialog dialog, ExpandableListView parent, int group, int child) { }
            // This listener's expand callback also carries the group's child count, which the test
            // ignores.
            public void onGroupExpand(ExpandableListView parent, int group, int childCount) { events.append("+" + group); }
            public void onGroupCollapse(ExpandableListView parent, int group) { events.append("-" + group); }
        });
        dialogList.showDialog();
        dialogList.expandGroup(0);
        dialogList.collapseGroup(0);
        assertEquals("+1-1+0-0", events.toString());
    }

    @Test
    public void loadingDialogSpinsAndIgnoresBack() {
        LoadingDialog dialog = LoadingDialog.show(activity, "", "Loading");
        assertTrue(dialog.isShowing() && dialog.isIndeterminate());
        // The back press must leave the dialog open; only the explicit dismiss below closes it.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.dismiss();
    }
}
