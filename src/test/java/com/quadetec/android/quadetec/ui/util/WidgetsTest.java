/*
 * Runs three widget checks in native graphics mode, so text measurement uses real font metrics.
 * They cover FontFitTextView's shrink and restore, the TitleBar question icon in the trend layout,
 * and HelpScrollView on the position help screen. The first two build views on a plain activity;
 * the third starts the help activity itself with a section extra.
 */
package com.quadetec.android.quadetec.ui.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.ui.guide.help_positionManagement;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** Title bar, fitted text and the help scroll view as the app's layouts use them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void fontFitTextShrinksToItsWidthAndGrowsBack() {
        // A 200 px wide parent, single-line text starting at 40 px, and a 10 px floor give the
        // shrink a fixed width to fit.
        FrameLayout parent = new FrameLayout(activity);
        FontFitTextView text = new FontFitTextView(activity);
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40);
        text.setMinTextSize(10);
        text.setSingleLine(true);
        parent.addView(text, new FrameLayout.LayoutParams(200, ViewGroup.LayoutParams.WRAP_CONTENT));
        activity.setContentView(parent);
        text.setText("a rather long quote name that cannot fit");
        ShadowLooper.idleMainLooper();
        // After layout the size must fall below 40 and stay at least 10: either it reached the
        // floor or the measured text now fits within 200 px.
        float shrunk = text.getTextSize();
        assertTrue(shrunk < 40 && shrunk >= 10);
        assertTrue(shrunk == 10 || text.getPaint().measureText(text.getText().toString()) <= 200);
        // Short text brings the size straight back to 40 without a layout pass.
        text.setText("ok");
        assertEquals(40f, text.getTextSize(), 0.01f);
        // No idle runs between these calls, and with resizing turned off the long text keeps the
        // full 40 px size.
        text.setText("a rather long quote name that cannot fit");
        text.setNeedResize(false);
        assertEquals(40f, text.getTextSize(), 0.01f);
    }

    @Test
    public void trendTitleBarShowsTheQuestionIconThatCallsItsListener() {
        Quadetec.setAppContext(activity);
        View root = LayoutInflater.from(activity).inflate(LayoutIds.trend_activity, null);
        activity.setContentView(root);
        TitleBar bar = (TitleBar) root.findViewById(ResourceIds2.title);
        // A one-element array lets the lambda set a flag that the test can read.
        final boolean[] asked = { false };
        bar.setQuestionClickListener(v -> asked[0] = true);
        // The bar is laid out again before the icon is looked up by its tag.
        bar.requestLayout();
        ShadowLooper.idleMainLooper();
        View question = bar.findViewWithTag(TitleBar.questionBarTag);
        assertEquals(View.VISIBLE, question.getVisibility());
        question.performClick();
        assertTrue(asked[0]);
    }

    /** The position help (the portfolio's help button: section 19) scrolls, and after the fling its pictures load. */
    @Test
    public void positionHelpScrollsAndLoadsItsPicturesAfterTheFling() {
        ActivityController<help_positionManagement> screen = Robolectric.buildActivity(help_positionManagement.class,
                new Intent(activity, help_positionManagement.class).putExtra("key_moveTo", 19)).setup();
        ShadowLooper.idleMainLooper();
        screen.windowFocusChanged(true);
        HelpScrollView scroll = (HelpScrollView) screen.get().findViewById(ResourceIds2.scrollView);
        ImageView picture = (ImageView) screen.get().findViewById(ResourceIds2.im_en_help52);
        // No picture is loaded before the view has scrolled.
        assertNull(picture.getDrawable());
        // The target is 10 px below the top of the layout_content_title_19_2 view.
        int section = screen.get().findViewById(ResourceIds2.layout_content_title_19_2).getTop() + 10;
        // The finger lift is delivered before the scroll, so the scroll that follows happens with
        // no finger down.
        scroll.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, 10, 0));
        scroll.scrollTo(0, section);
        // After a 10 ms idle, the scroll must hold at the target and the picture must have a
        // drawable.
        ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(section, scroll.getScrollY());
        assertNotNull(picture.getDrawable());
    }
}
