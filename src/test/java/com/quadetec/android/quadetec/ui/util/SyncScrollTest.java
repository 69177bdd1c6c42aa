package com.quadetec.android.quadetec.ui.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** U9: a table's header and row scrollers stay at one horizontal offset (trend layout). */
@RunWith(RobolectricTestRunner.class)
public class SyncScrollTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<Integer> settled = new ArrayList<>();

    private View wide() {
        TextView cells = new TextView(activity);
        cells.setWidth(2000);
        cells.setText("columns");
        return cells;
    }

    @Test
    public void headerAndRowsScrollTogether() {
        Quadetec.setAppContext(activity);
        final ListView list = new ListView(activity);
        final ListViewHeadScroll header = new ListViewHeadScroll(activity);
        header.addView(wide());
        final ItemScrollCallback callback = new ItemScrollCallback() {
            public void onScrolled(int l, int t, int oldl, int oldt) { }
            public void onScrollEnd() { }
            public void onScrollSettled(ListViewItemScroll v, int state) { settled.add(state); }
        };
        list.setAdapter(new ArrayAdapter<String>(activity, 0, new String[] { "A", "B", "C" }) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                LinearLayout row = new LinearLayout(activity);
                row.addView(new TextView(activity));
                ListViewItemScroll cells = new ListViewItemScroll(activity);
                cells.addView(wide());
                cells.setListView(list);
                cells.setListViewHeadScroll(header);
                cells.setOnScrollListener(callback);
                row.addView(cells, new LinearLayout.LayoutParams(300, 60));
                return row;
            }
        });
        header.setListView(list);
        LinearLayout table = new LinearLayout(activity);
        table.setOrientation(LinearLayout.VERTICAL);
        table.addView(header, new LinearLayout.LayoutParams(300, 60));
        table.addView(list, new LinearLayout.LayoutParams(400, 400));
        activity.setContentView(table);
        ShadowLooper.idleMainLooper();
        assertEquals(3, list.getChildCount());

        header.scrollTo(150, 0);
        for (int i = 0; i < 3; i++)
            assertEquals(150, ((ViewGroup) list.getChildAt(i)).getChildAt(1).getScrollX());

        ((ViewGroup) list.getChildAt(1)).getChildAt(1).scrollTo(420, 0);
        assertEquals(420, header.getScrollX());
        assertEquals(420, ((ViewGroup) list.getChildAt(0)).getChildAt(1).getScrollX());
        assertEquals(420, ((ViewGroup) list.getChildAt(2)).getChildAt(1).getScrollX());
        // Moved by a peer, not a finger: reported as state 2.
        assertEquals(Integer.valueOf(2), settled.get(settled.size() - 1));
    }

    @Test
    public void theOtherListFollowsAndLayoutSettles() {
        ListView left = new ListView(activity);
        ListView right = new ListView(activity);
        String[] rows = new String[100];
        for (int i = 0; i < rows.length; i++)
            rows[i] = "row " + i;
        left.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, rows));
        right.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, rows));
        SyncScrollListener sync = new SyncScrollListener();
        sync.setLeftList(left);
        sync.setRightList(right);
        left.setOnScrollListener(sync);
        right.setOnScrollListener(sync);
        LinearLayout table = new LinearLayout(activity);
        table.addView(left, new LinearLayout.LayoutParams(200, 400));
        table.addView(right, new LinearLayout.LayoutParams(200, 400));
        activity.setContentView(table);
        ShadowLooper.idleMainLooper();

        // A finger drags the left list by 5 rows' height (one drag moves at most a list height).
        int rowHeight = left.getChildAt(0).getHeight();
        left.scrollListBy(5 * rowHeight);
        // Returns only if the two lists stop laying each other out (the other list follows in
        // the next frame).
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(left.getFirstVisiblePosition() >= 4);
        assertEquals(left.getFirstVisiblePosition(), right.getFirstVisiblePosition());
        assertEquals(left.getChildAt(0).getTop(), right.getChildAt(0).getTop());
    }
}
