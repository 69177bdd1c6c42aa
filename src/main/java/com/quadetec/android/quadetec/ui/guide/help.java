/*
 * Displays a scrolling help guide and can open it at a numbered section passed in the launch
 * intent. onCreate reads that index, binds the views and fills two HTML titles. Header positions
 * are not known until the window gains focus, so onWindowFocusChanged records each section
 * header's top, loads the target section's images and scrolls there once. While the user scrolls,
 * onScrollChanged first frees bitmaps of sections far from the offset, then reloads the images of
 * the band the offset falls in, treating a null drawable as the sign that a reload is needed.
 * onDestroy tries to recycle the bitmaps still attached, and back returns a fixed result code.
 */
package com.quadetec.android.quadetec.ui.guide;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.ui.Q98.util.ParentActivity;
import com.quadetec.android.quadetec.ui.util.HelpScrollView;
import com.quadetec.android.quadetec.ui.util.ScrollListener;
import com.quadetec.android.resources.DrawableResources;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.StringIds;

/**
 * Receives scroll offsets from HelpScrollView through ScrollListener, registered in bindViews; the
 * header tops recorded below divide those offsets into bands that decide which images are loaded
 * and which are freed.
 */
public class help extends ParentActivity implements ScrollListener {

    /**
     * Section index read from the launch intent, -1 when none was given. Values 0 to 20 pick a
     * header to scroll to in onWindowFocusChanged, and 19 or 20 also make applyContent preload the
     * last three images. Any other value opens at the top without loading an image.
     */
    int moveTo;
    /**
     * Guards the one-time jump; it stays true for the life of this instance, so a recreated
     * activity, being a new instance, starts false and jumps again.
     */
    private boolean initialJumpDone;

    // views
    HelpScrollView scrollView;
    /**
     * Section header containers; their tops, read in onWindowFocusChanged, serve both as jump
     * targets for moveTo and as band edges in onScrollChanged and recycleOffscreenImages.
     */
    LinearLayout contentTitleLayout;
    LinearLayout contentTitleLayout1;
    LinearLayout contentTitleLayout2;
    LinearLayout contentTitleLayout3;
    LinearLayout contentTitleLayout4;
    LinearLayout contentTitleLayout5;
    LinearLayout contentTitleLayout6;
    LinearLayout contentTitleLayout7;
    LinearLayout contentTitleLayout8;
    LinearLayout contentTitleLayout8a;
    LinearLayout contentTitleLayout9a;
    LinearLayout contentTitleLayout9;
    LinearLayout contentTitleLayout10;
    LinearLayout contentTitleLayout11;
    LinearLayout contentTitleLayout12;
    LinearLayout contentTitleLayout13;
    LinearLayout contentTitleLayout14;
    LinearLayout contentTitleLayout15;
    LinearLayout contentTitleLayout16;
    LinearLayout contentTitleLayout17;
    LinearLayout contentTitleLayout18;
    LinearLayout contentTitleLayout19;
    LinearLayout contentTitleLayout20;
    LinearLayout forewordTopLayout;
    /**
     * Section images, given drawables by setImageResource from the jump in onWindowFocusChanged,
     * from applyContent or from the scroll bands, and emptied again by recycleOffscreenImages.
     */
    ImageView helpImage;
    ImageView helpImage1;
    ImageView helpImage2;
    ImageView helpImage2_1;
    ImageView helpImage2_2;
    ImageView helpImage2_3;
    ImageView helpImage2_4;
    ImageView helpImage2_5;
    ImageView helpImage2_6;
    ImageView helpImage3;
    ImageView helpImage4;
    ImageView helpImage5;
    ImageView helpImage6;
    ImageView helpImage7;
    ImageView helpImage8;
    ImageView helpImage9;
    ImageView helpImage10;
    ImageView helpImage11;
    ImageView helpImage12;
    ImageView helpImage13;
    ImageView helpImage14;
    ImageView helpImage15;
    ImageView helpImage16;
    ImageView helpImage17;
    ImageView helpImage18;
    ImageView helpImage19;

    ImageView helpImage20;
    ImageView helpImage21;
    ImageView helpImage21_22;
    ImageView helpImage23;
    ImageView helpImage24;
    ImageView helpImage25;
    ImageView helpImage26;
    ImageView helpImage27;
    ImageView helpImage28;
    ImageView helpImage29;
    ImageView helpImage30;
    ImageView helpImage31;

    /**
     * Apart from bindViews, only onDestroy touches these icons, to recycle their bitmaps.
     */
    ImageView titleIcon;
    ImageView titleIcon5;
    ImageView titleIcon6;
    ImageView titleIcon11;

    ImageView helpImage13a;
    ImageView helpImage14a;
    ImageView helpImage18a;
    ImageView helpImage18b;
    ImageView helpImage18c;
    ImageView helpImage18d;

    /**
     * Set in applyContent from formatted strings parsed as HTML.
     */
    TextView contentTitle1;
    TextView contentTitle;
    int helpImage1Top;
    int helpImage1Bottom;
    /**
     * Until the first focus gain all these tops are 0. With zero tops, the last band in
     * onScrollChanged (scrollY >= contentTitle20Top) matches any non-negative offset, and
     * recycleOffscreenImages frees the upper images for any positive offset.
     */
    int contentTitleTop;
    int contentTitle1Top;
    int contentTitle2Top;
    int contentTitle3Top;
    int contentTitle4Top;
    int contentTitle5Top;
    int contentTitle6Top;
    int contentTitle7Top;
    int contentTitle8Top;
    int contentTitle8aTop;
    int contentTitle9aTop;
    int contentTitle9Top;
    int contentTitle10Top;
    int contentTitle11Top;
    int contentTitle12Top;
    int contentTitle13Top;
    int contentTitle14Top;
    int contentTitle15Top;
    int contentTitle16Top;
    int contentTitle17Top;
    int contentTitle18Top;
    int contentTitle19Top;
    int contentTitle20Top;
    /**
     * Top of the foreword layout; offsets from 0 up to, but not including, this value form the
     * first band, which reloads helpImage.
     */
    int forewordTopTop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be inflated before bindViews looks up views in it.
        setContentView(LayoutIds.layout_guide1);
        // moveTo is read before applyContent because applyContent preloads images when moveTo is
        // 19 or 20.
        readMoveTo();
        // Views are bound before applyContent, which writes into contentTitle, contentTitle1 and
        // helpImage29 to 31.
        bindViews();
        applyContent();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // One try covers every view. The first exception, such as a NullPointerException from a
        // view with no drawable or a ClassCastException from a drawable that is not a
        // BitmapDrawable, skips all the remaining views and is discarded.
        try {
            // A bitmap is recycled only if it reports a positive byte count; the same
            // check-then-recycle pattern repeats for every image and title icon below.
            if (((BitmapDrawable) helpImage.getDrawable()).getBitmap()
                    .getByteCount() > 0) {
                ((BitmapDrawable) helpImage.getDrawable()).getBitmap()
                        .recycle();
            }
            if (((BitmapDrawable) helpImage1.getDrawable()).getBitmap()
                    .getByteCount() > 0) {
                ((BitmapDrawable) helpImage1.getDrawable()).getBitmap()
                        .recycle();
            }
            if (((BitmapDrawable) helpImage2.getDrawable()).getBitmap()
                    .getByteCount() > 0) {
                ((BitmapDrawable) helpImage2.getDrawable()).getBitmap()
                        .recycle();
            }
            if (((BitmapDrawable) helpImage2_1.getDrawable()).getBitmap()
                    .getByteCount() > 0) {
                ((BitmapDrawable) helpImage2_1.getDrawable()).getBitmap()
                        .recycle();
            }
            if (((BitmapDrawable) helpImage2_2.getDrawable()).getBitmap()
                    .getByteCount() > 0) {
                ((BitmapDrawable) helpImage2_2.getDrawable()).getBitmap()
                        .recycle();
            }
            if (((BitmapDrawable) helpImage2_3.getDrawable()).getBitmap()
                    .getByteCount() > 0) {
                ((BitmapDrawable) helpImage2_3.getDrawable()).getBitmap()
                        .recycle();
            }
            if (((BitmapDrawable) helpImage2_4.getDrawable()).getBitmap()
                    .getByteCount() > 0) {
                ((BitmapDrawable) helpImage2_4.getDrawable()).getBitmap()
                        .recycle();
            }
            if (((BitmapDrawable) helpImage2_5.getDrawable()).getBitmap()
                    .getByteCount() > 0) {
                ((BitmapDrawable) helpImage2_5.getDrawable()).getBitmap()
                        .recycle();
            }
            if (((BitmapDrawable) helpImage2_6.getDrawable()).getBitmap()
                    .getByteCount() > 0) {
                ((BitmapDrawable) helpImage2_6.getDrawable()).getBitmap()
                        .recycle();
            }
            if (((BitmapDrawable) helpImage3.getDrawable()).getBitmap()
                    .getByteCount() > 0) {
                ((BitmapDrawable) helpImage3.getDrawable()).getBitmap()
                        .recycle();
            }
            if (((BitmapDrawable) helpImage4.getDrawable()).getBitmap()
                    .getByteCount() > 0) {
                ((BitmapDrawable) helpImage4.getDrawable()).getBitmap()
                        .recycle();
            }
            if (((BitmapDrawable) helpImage5.getDrawable()).getBitmap()
                    .getByteCount() > 0) {
                ((BitmapDrawable) helpImage5.getDrawable()).getBitmap()
                        .recycle();
            }
            if (((BitmapDrawable) helpImage6.getDrawable()).getBitmap()
                    .getByteCount() > 0) {
                ((BitmapDrawable) helpImage6.getDrawable()).getBitmap()
                        .recycle();
            }
            if (((BitmapDrawable) helpImage7.getDrawable()).getBitmap()
                    .getByteCount() > 0) {
                ((BitmapDrawable) helpImage7.getDrawable()).getBitmap()
                        .recycle();
            }
            if (((BitmapDrawable) helpImage8.getDrawable()).getBitmap()
                    .getByteCount() > 0) {
                ((BitmapDrawable) helpImage8.getDrawable()).getBitmap()
                        .recycle();
            }
            if (((BitmapDrawable) helpImage9.getDrawable()).getBitmap()
                    .getByteCount() > 0) {
                ((BitmapDrawable) helpImage9.getDrawable()).getBitmap()
                        .recycle();
            }
            if (((BitmapDrawable) helpImage10.getDrawable()).getBitmap()
                    .getByteCount() > 0) {
                ((BitmapDrawable) helpImage10.getDrawable()).getBitmap()
                        .recycle();
            }
            if (((BitmapDrawable) helpImage11.getDrawable()).getBitmap()
                    .getByteCount() > 0) {
                ((BitmapDrawable) helpImage11.getDrawable()).getBitmap()
                        .recycle();
            }
            if (((BitmapDrawable) helpImage12.getDrawable()).getBitmap()
                    .getByteCount() > 0) {
                ((BitmapDrawable) helpImage12.getDrawable()).getBitmap()
                        .recycle();
            }
            if (((BitmapDrawable) helpImage13.getDrawable()).getBitmap()
                    .getByteCount() > 0) {
                ((BitmapDrawable) helpImage13.getDrawable()).getBitmap()
                        .recycle();
            }
            if (((BitmapDrawable) helpImage14.getDrawable()).getBitmap()
                    .getByteCount() > 0) {
                ((BitmapDrawable) helpImage14.getDrawable()).getBitmap()
                        .recycle();
            }
            if (((BitmapDrawable) helpImage15.getDrawable()).getBitmap()
                    .getByteCount() > 0) {
                ((BitmapDrawable) helpImage15.getDrawable()).getBitmap()
                        .recycle();
            }
            if (((BitmapDrawable) helpImage16.getDrawable()).getBitmap()
                    .getByteCount() > 0) {
                ((BitmapDrawable) helpImage16.getDrawable()).getBitmap()
                        .recycle();
            }
            if (((BitmapDrawable) helpImage17.getDrawable()).getBitmap()
                    .getByteCount() > 0) {
                ((BitmapDrawable) helpImage17.getDrawable()).getBitmap()
                        .recycle();
            }
            if (((BitmapDrawable) helpImage18.getDrawable()).getBitmap()
                    .getByteCount() > 0) {
                ((BitmapDrawable) helpImage18.getDrawable()).getBitmap()
                        .recycle();
            }
            if (((BitmapDrawable) helpImage19.getDrawable()).getBitmap()
                    .getByteCount() > 0) {
                ((BitmapDrawable) helpImage19.getDrawable()).getBitmap()
                        .recycle();
            }
            if (((BitmapDrawable) helpImage20.getDrawable()).getBitmap()
                    .getByteCount() > 0) {
                ((BitmapDrawable) helpImage20.getDrawable()).getBitmap()
                        .recycle();
            }
            if (((BitmapDrawable) helpImage21.getDrawable()).getBitmap()
                    .getByteCount() > 0) {
                ((BitmapDrawable) helpImage21.getDrawable()).getBitmap()
                        .recycle();
            }
            if (((BitmapDrawable) helpImage21_22.getDrawable()).getBitmap()
                    .getByteCount() > 0) {
                ((BitmapDrawable) helpImage21_22.getDrawable()).getBitmap()
                        .recycle();
            }
            if (((BitmapDrawable) helpImage23.getDrawable()).getBitmap()
                    .getByteCount() > 0) {
                ((BitmapDrawable) helpImage23.getDrawable()).getBitmap()
                        .recycle();
            }
            if (((BitmapDrawable) helpImage24.getDrawable()).getBitmap()
                    .getByteCount() > 0) {
                ((BitmapDrawable) helpImage24.getDrawable()).getBitmap()
                        .recycle();
            }
            if (((BitmapDrawable) helpImage25.getDrawable()).getBitmap()
                    .getByteCount() > 0) {
                ((BitmapDrawable) helpImage25.getDrawable()).getBitmap()
                        .recycle();
            }
            if (((BitmapDrawable) helpImage26.getDrawable()).getBitmap()
                    .getByteCount() > 0) {
                ((BitmapDrawable) helpImage26.getDrawable()).getBitmap()
                        .recycle();
            }
            if (((BitmapDrawable) helpImage27.getDrawable()).getBitmap()
                    .getByteCount() > 0) {
                ((BitmapDrawable) helpImage27.getDrawable()).getBitmap()
                        .recycle();
            }
            if (((BitmapDrawable) helpImage28.getDrawable()).getBitmap()
                    .getByteCount() > 0) {
                ((BitmapDrawable) helpImage28.getDrawable()).getBitmap()
                        .recycle();
            }
            if (((BitmapDrawable) helpImage29.getDrawable()).getBitmap()
                    .getByteCount() > 0) {
                ((BitmapDrawable) helpImage29.getDrawable()).getBitmap()
                        .recycle();
            }
            if (((BitmapDrawable) helpImage30.getDrawable()).getBitmap()
                    .getByteCount() > 0) {
                ((BitmapDrawable) helpImage30.getDrawable()).getBitmap()
                        .recycle();
            }
            if (((BitmapDrawable) helpImage31.getDrawable()).getBitmap()
                    .getByteCount() > 0) {
                ((BitmapDrawable) helpImage31.getDrawable()).getBitmap()
                        .recycle();
            }
            if (((BitmapDrawable) titleIcon.getDrawable()).getBitmap()
                    .getByteCount() > 0) {
                ((BitmapDrawable) titleIcon.getDrawable()).getBitmap()
                        .recycle();
            }
            if (((BitmapDrawable) titleIcon5.getDrawable()).getBitmap()
                    .getByteCount() > 0) {
                ((BitmapDrawable) titleIcon5.getDrawable()).getBitmap()
                        .recycle();
            }
            if (((BitmapDrawable) titleIcon6.getDrawable()).getBitmap()
                    .getByteCount() > 0) {
                ((BitmapDrawable) titleIcon6.getDrawable()).getBitmap()
                        .recycle();
            }
            if (((BitmapDrawable) titleIcon11.getDrawable()).getBitmap()
                    .getByteCount() > 0) {
                ((BitmapDrawable) titleIcon11.getDrawable()).getBitmap()
                        .recycle();
            }
            if (((BitmapDrawable) helpImage13a.getDrawable()).getBitmap()
                    .getByteCount() > 0) {
                ((BitmapDrawable) helpImage13a.getDrawable()).getBitmap()
                        .recycle();
            }
            if (((BitmapDrawable) helpImage14a.getDrawable()).getBitmap()
                    .getByteCount() > 0) {
                ((BitmapDrawable) helpImage14a.getDrawable()).getBitmap()
                        .recycle();
            }
            if (((BitmapDrawable) helpImage18a.getDrawable()).getBitmap()
                    .getByteCount() > 0) {
                ((BitmapDrawable) helpImage18a.getDrawable()).getBitmap()
                        .recycle();
            }
            if (((BitmapDrawable) helpImage18b.getDrawable()).getBitmap()
                    .getByteCount() > 0) {
                ((BitmapDrawable) helpImage18b.getDrawable()).getBitmap()
                        .recycle();
            }
            if (((BitmapDrawable) helpImage18c.getDrawable()).getBitmap()
                    .getByteCount() > 0) {
                ((BitmapDrawable) helpImage18c.getDrawable()).getBitmap()
                        .recycle();
            }
            if (((BitmapDrawable) helpImage18d.getDrawable()).getBitmap()
                    .getByteCount() > 0) {
                ((BitmapDrawable) helpImage18d.getDrawable()).getBitmap()
                        .recycle();
            }
        } catch (Exception e) {

        }

        // Only requests a collection; the runtime may ignore it.
        System.gc();

    }

    /**
     * Falls back to -1 both when the intent has no extras and when the extras lack key_moveTo, so
     * a plain launch opens at the top.
     */
    private void readMoveTo() {
        Intent i = getIntent();
        // getExtras() returns null when the intent carries no extras, hence the check that
        // follows.
        final Bundle extras = i.getExtras();
        if (extras != null) {
            moveTo = extras.getInt("key_moveTo", -1);
        } else {
            moveTo = -1;
        }
    }

    private void bindViews() {
        // The cast needs the layout's scroll view to be a HelpScrollView; registering this
        // activity is what makes onScrollChanged receive offsets.
        scrollView = (HelpScrollView) findViewById(ResourceIds2.scrollView);
        scrollView.setOnScrollListener(this);
        forewordTopLayout = (LinearLayout) findViewById(ResourceIds2.foreword_top_1);
        contentTitleLayout = (LinearLayout) findViewById(ResourceIds2.layout_content_title);
        contentTitleLayout1 = (LinearLayout) findViewById(ResourceIds2.layout_content_title_1);
        contentTitleLayout2 = (LinearLayout) findViewById(ResourceIds2.layout_content_title_2);
        contentTitleLayout3 = (LinearLayout) findViewById(ResourceIds2.layout_content_title_3);
        contentTitleLayout4 = (LinearLayout) findViewById(ResourceIds2.layout_content_title_4);
        contentTitleLayout5 = (LinearLayout) findViewById(ResourceIds2.layout_content_title_5);
        contentTitleLayout6 = (LinearLayout) findViewById(ResourceIds2.layout_content_title_6);
        contentTitleLayout7 = (LinearLayout) findViewById(ResourceIds2.layout_content_title_7);
        contentTitleLayout8 = (LinearLayout) findViewById(ResourceIds2.layout_content_title_8);
        contentTitleLayout8a = (LinearLayout) findViewById(ResourceIds2.layout_content_title_8a);
        contentTitleLayout9 = (LinearLayout) findViewById(ResourceIds2.layout_content_title_9);
        contentTitleLayout9a = (LinearLayout) findViewById(ResourceIds2.layout_content_title_9a);
        contentTitleLayout10 = (LinearLayout) findViewById(ResourceIds2.layout_content_title_10);
        contentTitleLayout11 = (LinearLayout) findViewById(ResourceIds2.layout_content_title_11);
        contentTitleLayout12 = (LinearLayout) findViewById(ResourceIds2.layout_content_title_12);
        contentTitleLayout13 = (LinearLayout) findViewById(ResourceIds2.layout_content_title_13);
        contentTitleLayout14 = (LinearLayout) findViewById(ResourceIds2.layout_content_title_14);
        contentTitleLayout15 = (LinearLayout) findViewById(ResourceIds2.layout_content_title_15);
        contentTitleLayout16 = (LinearLayout) findViewById(ResourceIds2.layout_content_title_16);
        contentTitleLayout17 = (LinearLayout) findViewById(ResourceIds2.layout_content_title_17);
        contentTitleLayout18 = (LinearLayout) findViewById(ResourceIds2.layout_content_title_18);
        contentTitleLayout19 = (LinearLayout) findViewById(ResourceIds2.layout_content_title_19);
        contentTitleLayout20 = (LinearLayout) findViewById(ResourceIds2.layout_content_title_20);

        // Only lookups happen here; drawables are assigned later in applyContent,
        // onWindowFocusChanged and onScrollChanged.
        helpImage = (ImageView) findViewById(ResourceIds2.im_help);
        helpImage1 = (ImageView) findViewById(ResourceIds2.im_help1);
        helpImage2_1 = (ImageView) findViewById(ResourceIds2.im_help2_1);
        helpImage2_2 = (ImageView) findViewById(ResourceIds2.im_help2_2);
        helpImage2_3 = (ImageView) findViewById(ResourceIds2.im_help2_3);
        helpImage2_4 = (ImageView) findViewById(ResourceIds2.im_help2_4);
        helpImage2_5 = (ImageView) findViewById(ResourceIds2.im_help2_5);
        helpImage2_6 = (ImageView) findViewById(ResourceIds2.im_help2_6);
        helpImage3 = (ImageView) findViewById(ResourceIds2.im_help3);
        helpImage4 = (ImageView) findViewById(ResourceIds2.im_help4);
        helpImage5 = (ImageView) findViewById(ResourceIds2.im_help5);
        helpImage6 = (ImageView) findViewById(ResourceIds2.im_help6);
        helpImage7 = (ImageView) findViewById(ResourceIds2.im_help7);
        helpImage8 = (ImageView) findViewById(ResourceIds2.im_help8);
        helpImage9 = (ImageView) findViewById(ResourceIds2.im_help9);
        helpImage10 = (ImageView) findViewById(ResourceIds2.im_help10);
        helpImage11 = (ImageView) findViewById(ResourceIds2.im_help11);
        helpImage12 = (ImageView) findViewById(ResourceIds2.im_help12);
        helpImage13 = (ImageView) findViewById(ResourceIds2.im_help13);
        helpImage14 = (ImageView) findViewById(ResourceIds2.im_help14);
        helpImage15 = (ImageView) findViewById(ResourceIds2.im_help15);
        helpImage16 = (ImageView) findViewById(ResourceIds2.im_help16);
        helpImage17 = (ImageView) findViewById(ResourceIds2.im_help17);
        helpImage18 = (ImageView) findViewById(ResourceIds2.im_help18);
        helpImage19 = (ImageView) findViewById(ResourceIds2.im_help19);
        helpImage20 = (ImageView) findViewById(ResourceIds2.im_help20);
        helpImage21 = (ImageView) findViewById(ResourceIds2.im_help21);
        helpImage21_22 = (ImageView) findViewById(ResourceIds2.im_help21_22);
        helpImage23 = (ImageView) findViewById(ResourceIds2.im_help23);
        helpImage24 = (ImageView) findViewById(ResourceIds2.im_help24);
        helpImage25 = (ImageView) findViewById(ResourceIds2.im_help25);
        helpImage26 = (ImageView) findViewById(ResourceIds2.im_help26);
        helpImage27 = (ImageView) findViewById(ResourceIds2.im_help27);
        helpImage28 = (ImageView) findViewById(ResourceIds2.im_help28);
        helpImage29 = (ImageView) findViewById(ResourceIds2.im_help29);
        helpImage31 = (ImageView) findViewById(ResourceIds2.im_help31);
        helpImage30 = (ImageView) findViewById(ResourceIds2.im_help30);
        titleIcon = (ImageView) findViewById(ResourceIds2.title_icon);
        titleIcon5 = (ImageView) findViewById(ResourceIds2.title_icon5);
        titleIcon6 = (ImageView) findViewById(ResourceIds2.title_icon6);
        titleIcon11 = (ImageView) findViewById(ResourceIds2.title_icon11);
        helpImage13a = (ImageView) findViewById(ResourceIds2.im_help13a);
        helpImage14a = (ImageView) findViewById(ResourceIds2.im_help14a);
        helpImage18a = (ImageView) findViewById(ResourceIds2.help18a);
        helpImage18b = (ImageView) findViewById(ResourceIds2.help18b);
        helpImage18c = (ImageView) findViewById(ResourceIds2.help18c);
        helpImage18d = (ImageView) findViewById(ResourceIds2.help18d);

        contentTitle1 = (TextView) findViewById(ResourceIds2.help_content_2_title1);
        contentTitle = (TextView) findViewById(ResourceIds2.help_content_2_title);

    }

    private void applyContent() {
        // Both titles share one format string taking two arguments, the title string and its
        // second part. The formatted result is parsed as HTML, so markup in the strings shows as
        // styled text, not literal tags.
        final String title = String.format(
                getString(StringIds.help_content_2_title_format),
                getString(StringIds.help_content_2_title),
                getString(StringIds.help_content_2_title_a));
        final String title1 = String.format(
                getString(StringIds.help_content_2_title_format),
                getString(StringIds.help_content_2_title1),
                getString(StringIds.help_content_2_title1_a));
        contentTitle1.setText(Html.fromHtml(title1));

        contentTitle.setText(Html.fromHtml(title));

        // The jump in onWindowFocusChanged loads no images for sections 19 and 20, so helpImage29,
        // 30 and 31 are set here instead, before any scroll band probes them.
        if (moveTo == 19 || moveTo == 20) {
            helpImage29.setImageResource(DrawableResources.help29);
            helpImage30.setImageResource(DrawableResources.help30);
            helpImage31.setImageResource(DrawableResources.help31);
        }
    }

    /**
     * The first point where layout positions are known. It runs on every focus gain, not just the
     * first, so coming back to this window re-measures all tops; only the first scrolls to the
     * moveTo section.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFoucs) {
        super.onWindowFocusChanged(hasFoucs);

        // Each top is an offset within the view's parent; the code uses these values directly as
        // scroll offsets and band edges.
        if (hasFoucs) {
            helpImage1Top = helpImage1.getTop();
            helpImage1Bottom = helpImage1.getBottom();
            contentTitleTop = contentTitleLayout.getTop();
            contentTitle1Top = contentTitleLayout1.getTop();
            contentTitle2Top = contentTitleLayout2.getTop();
            contentTitle3Top = contentTitleLayout3.getTop();
            contentTitle4Top = contentTitleLayout4.getTop();
            contentTitle5Top = contentTitleLayout5.getTop();
            contentTitle6Top = contentTitleLayout6.getTop();
            contentTitle7Top = contentTitleLayout7.getTop();
            contentTitle8Top = contentTitleLayout8.getTop();
            contentTitle8aTop = contentTitleLayout8a.getTop();
            contentTitle9aTop = contentTitleLayout9a.getTop();
            contentTitle9Top = contentTitleLayout9.getTop();
            contentTitle10Top = contentTitleLayout10.getTop();
            contentTitle11Top = contentTitleLayout11.getTop();
            contentTitle12Top = contentTitleLayout12.getTop();
            contentTitle13Top = contentTitleLayout13.getTop();
            contentTitle14Top = contentTitleLayout14.getTop();
            contentTitle15Top = contentTitleLayout15.getTop();
            contentTitle16Top = contentTitleLayout16.getTop();
            contentTitle17Top = contentTitleLayout17.getTop();
            contentTitle18Top = contentTitleLayout18.getTop();
            contentTitle19Top = contentTitleLayout19.getTop();
            contentTitle20Top = contentTitleLayout20.getTop();
            forewordTopTop = forewordTopLayout.getTop();
        } else {
            // Losing focus records nothing and never triggers the jump.
            return;
        }
        if (initialJumpDone)
            return;
        // The flag is set before the switch, so even the path of case 20 that returns early counts
        // as the jump.
        initialJumpDone = true;

        // Defaults to the top. Each case replaces it with a header top recorded above; for example
        // moveTo 5 with contentTitle5Top = 2400 scrolls to y = 2400.
        int scrollTo = 0;
        // Besides choosing the offset, some cases load the images of the section being opened;
        // cases 0, 1, 3, 4 and 12 to 19 only scroll.
        switch (moveTo) {
        case -1:
            // No section was requested: the first image is loaded and the view stays at the top.
            helpImage.setImageResource(DrawableResources.help);
            scrollTo = 0;
            break;
        case 0:
            scrollTo = contentTitleTop;
            break;
        case 1:
            scrollTo = contentTitle1Top;
            break;
        case 2:
            scrollTo = contentTitle2Top;
            // Section 2 loads helpImage1 and the first three 2_x images; 2_4 to 2_6 are set only
            // by the scroll band that starts at contentTitle3Top.
            helpImage1.setImageResource(DrawableResources.help1);
            helpImage2_1.setImageResource(DrawableResources.help2_1);
            helpImage2_2.setImageResource(DrawableResources.help2_2);
            helpImage2_3.setImageResource(DrawableResources.help2_3);
            break;
        case 3:
            scrollTo = contentTitle3Top;
            break;
        case 4:
            scrollTo = contentTitle4Top;
            break;
        case 5:
            scrollTo = contentTitle5Top;
            helpImage7.setImageResource(DrawableResources.help7);
            helpImage8.setImageResource(DrawableResources.help8);
            break;
        case 6:
            scrollTo = contentTitle6Top;
            // Section 6 loads only helpImage11; helpImage9 and 10 are left to the scroll band that
            // starts at contentTitle6Top.
            helpImage11.setImageResource(DrawableResources.help11);
            break;
        case 7:
            scrollTo = contentTitle7Top;
            helpImage11.setImageResource(DrawableResources.help11);
            helpImage12.setImageResource(DrawableResources.help12);
            helpImage13a.setImageResource(DrawableResources.help13a);
            helpImage14a.setImageResource(DrawableResources.help14a);
            break;
        case 8:
            scrollTo = contentTitle8Top;
            // helpImage13, 14 and 15 are set here only; no scroll band in onScrollChanged reloads
            // them, and recycleOffscreenImages does not free them.
            helpImage13.setImageResource(DrawableResources.help13);
            helpImage14.setImageResource(DrawableResources.help14);
            helpImage15.setImageResource(DrawableResources.help15);
            break;
        case 9:
            scrollTo = contentTitle9Top;
            // Section 9 loads the same seven images that the band from contentTitle9Top probes.
            helpImage16.setImageResource(DrawableResources.help16);
            helpImage17.setImageResource(DrawableResources.help17);
            helpImage18.setImageResource(DrawableResources.help18);
            helpImage18a.setImageResource(DrawableResources.help18a);
            helpImage18b.setImageResource(DrawableResources.help18b);
            helpImage18c.setImageResource(DrawableResources.help18c);
            helpImage18d.setImageResource(DrawableResources.help18d);
            break;
        case 10:
            scrollTo = contentTitle10Top;
            helpImage19.setImageResource(DrawableResources.help19);
            helpImage20.setImageResource(DrawableResources.help20);
            break;
        case 11:
            scrollTo = contentTitle11Top;
            helpImage21.setImageResource(DrawableResources.help21);
            break;
        case 12:
            scrollTo = contentTitle12Top;
            break;
        case 13:
            scrollTo = contentTitle13Top;
            break;
        case 14:
            scrollTo = contentTitle14Top;
            break;
        case 15:
            scrollTo = contentTitle15Top;
            break;
        case 16:
            scrollTo = contentTitle16Top;
            break;
        case 17:
            scrollTo = contentTitle17Top;
            break;
        case 18:
            scrollTo = contentTitle18Top;
            break;
        case 19:
            scrollTo = contentTitle19Top;
            break;
        case 20:
            scrollTo = contentTitle20Top;
            // For the US market without the simplified trend-trader mode, section 20 scrolls to
            // its header like the other cases; in every other case it goes to the very bottom
            // instead.
            if (Quadetec.isUsMarket() && Quadetec.isTrendTraderUsSimplified() == false) {
                break;
            }
            // fullScroll with FOCUS_DOWN scrolls to the end of the content; returning skips the
            // scrollTo below, which would otherwise move the view back to contentTitle20Top.
            scrollView.fullScroll(View.FOCUS_DOWN);
            return;
        // Unknown indexes open at the top but, unlike -1, leave helpImage without a drawable until
        // the first band reloads it.
        default:
            scrollTo = 0;
            break;
        }
        // Scrolls vertically only; x stays 0.
        scrollView.scrollTo(0, scrollTo);

    }

    // Reloads the images of the section in view if their bitmaps were dropped
    @Override
    public void onScrollChanged(int scrollY) {
        // Every offset is logged, and each probing band below logs "recycle" before it checks its
        // bitmaps.
        Log.d("HelpGuide", "scrollY : " + scrollY);
        // Freeing runs before reloading. When header tops increase down the page, the images freed
        // for a given offset and the images of the band holding that offset never overlap, so
        // nothing is reloaded and cleared again in the same call.
        recycleOffscreenImages(scrollY);
        // The probe reads the bitmap of helpImage. A cleared view has a null drawable, so the cast
        // yields null and getBitmap throws NullPointerException, which triggers the reload; a view
        // still holding its drawable passes and is left alone.
        if ((scrollY >= 0) && (scrollY < forewordTopTop)) {

            try {
                ((BitmapDrawable) helpImage.getDrawable()).getBitmap();
            } catch (NullPointerException e) {

                helpImage.setImageResource(DrawableResources.help);

            }

        }
        // Bands are half-open: with contentTitle2Top = 800 and contentTitle3Top = 1500, offset 800
        // reloads helpImage1 but 1500 belongs to the next band. No band covers offsets from
        // forewordTopTop up to contentTitle2Top, or from contentTitle4Top up to contentTitle5Top.
        if ((scrollY >= contentTitle2Top) && (scrollY < contentTitle3Top)) {

            try {
                Log.d("HelpGuide", "recycle");
                ((BitmapDrawable) helpImage1.getDrawable()).getBitmap();
            } catch (NullPointerException e) {
                helpImage1.setImageResource(DrawableResources.help1);
            }

        }

        if ((scrollY >= contentTitle3Top) && (scrollY < contentTitle4Top)) {

            // The probes stop at the first missing bitmap, and the catch then sets all six views,
            // including any that still had a bitmap; setImageResource replaces the current
            // drawable either way.
            try {
                Log.d("HelpGuide", "recycle");
                ((BitmapDrawable) helpImage2_1.getDrawable()).getBitmap();
                ((BitmapDrawable) helpImage2_2.getDrawable()).getBitmap();
                ((BitmapDrawable) helpImage2_3.getDrawable()).getBitmap();
                ((BitmapDrawable) helpImage2_4.getDrawable()).getBitmap();
                ((BitmapDrawable) helpImage2_5.getDrawable()).getBitmap();
                ((BitmapDrawable) helpImage2_6.getDrawable()).getBitmap();
            } catch (NullPointerException e) {
                helpImage2_1.setImageResource(DrawableResources.help2_1);
                helpImage2_2.setImageResource(DrawableResources.help2_2);
                helpImage2_3.setImageResource(DrawableResources.help2_3);
                helpImage2_4.setImageResource(DrawableResources.help2_4);
                helpImage2_5.setImageResource(DrawableResources.help2_5);
                helpImage2_6.setImageResource(DrawableResources.help2_6);
            }

        }

        // Section 5's images, the same pair its moveTo case loads.
        if ((scrollY >= contentTitle5Top) && (scrollY < contentTitle6Top)) {

            try {
                Log.d("HelpGuide", "recycle");
                ((BitmapDrawable) helpImage7.getDrawable()).getBitmap();
                ((BitmapDrawable) helpImage8.getDrawable()).getBitmap();
            } catch (NullPointerException e) {
                helpImage7.setImageResource(DrawableResources.help7);
                helpImage8.setImageResource(DrawableResources.help8);
            }

        }
        // helpImage9 and 10 are loaded only here; the moveTo 6 case sets helpImage11 instead.
        if ((scrollY >= contentTitle6Top) && (scrollY < contentTitle7Top)) {

            try {
                Log.d("HelpGuide", "recycle");
                ((BitmapDrawable) helpImage9.getDrawable()).getBitmap();
                ((BitmapDrawable) helpImage10.getDrawable()).getBitmap();
            } catch (NullPointerException e) {
                helpImage9.setImageResource(DrawableResources.help9);
                helpImage10.setImageResource(DrawableResources.help10);
            }

        }
        // This band runs from contentTitle7Top to contentTitle9aTop, so the tops of headers 8 and
        // 8a are not band edges here.
        if ((scrollY >= contentTitle7Top) && (scrollY < contentTitle9aTop)) {

            try {
                Log.d("HelpGuide", "recycle");
                ((BitmapDrawable) helpImage11.getDrawable()).getBitmap();
                ((BitmapDrawable) helpImage12.getDrawable()).getBitmap();
            } catch (NullPointerException e) {
                helpImage11.setImageResource(DrawableResources.help11);
                helpImage12.setImageResource(DrawableResources.help12);
            }

        }
        // If contentTitle9aTop is not below contentTitle9Top, this condition can never hold and
        // helpImage13a and 14a are reloaded only by the moveTo 7 case.
        if ((scrollY >= contentTitle9aTop) && (scrollY < contentTitle9Top)) {

            try {
                Log.d("HelpGuide", "recycle");
                ((BitmapDrawable) helpImage13a.getDrawable()).getBitmap();
                ((BitmapDrawable) helpImage14a.getDrawable()).getBitmap();
            } catch (NullPointerException e) {
                helpImage13a.setImageResource(DrawableResources.help13a);
                helpImage14a.setImageResource(DrawableResources.help14a);
            }

        }
        // One missing bitmap among these seven reloads all seven.
        if ((scrollY >= contentTitle9Top) && (scrollY < contentTitle10Top)) {

            try {
                Log.d("HelpGuide", "recycle");
                ((BitmapDrawable) helpImage16.getDrawable()).getBitmap();
                ((BitmapDrawable) helpImage17.getDrawable()).getBitmap();
                ((BitmapDrawable) helpImage18.getDrawable()).getBitmap();
                ((BitmapDrawable) helpImage18a.getDrawable()).getBitmap();
                ((BitmapDrawable) helpImage18b.getDrawable()).getBitmap();
                ((BitmapDrawable) helpImage18c.getDrawable()).getBitmap();
                ((BitmapDrawable) helpImage18d.getDrawable()).getBitmap();
            } catch (NullPointerException e) {
                helpImage16.setImageResource(DrawableResources.help16);
                helpImage17.setImageResource(DrawableResources.help17);
                helpImage18.setImageResource(DrawableResources.help18);
                helpImage18a.setImageResource(DrawableResources.help18a);
                helpImage18b.setImageResource(DrawableResources.help18b);
                helpImage18c.setImageResource(DrawableResources.help18c);
                helpImage18d.setImageResource(DrawableResources.help18d);
            }

        }
        // The same pair the moveTo 10 case loads.
        if ((scrollY >= contentTitle10Top) && (scrollY < contentTitle11Top)) {

            try {
                Log.d("HelpGuide", "recycle");
                ((BitmapDrawable) helpImage19.getDrawable()).getBitmap();
                ((BitmapDrawable) helpImage20.getDrawable()).getBitmap();
            } catch (NullPointerException e) {
                helpImage19.setImageResource(DrawableResources.help19);
                helpImage20.setImageResource(DrawableResources.help20);
            }
        }

        // helpImage21 also loads on the jump for moveTo 11.
        if ((scrollY >= contentTitle11Top) && (scrollY < contentTitle12Top)) {

            try {
                Log.d("HelpGuide", "recycle");
                ((BitmapDrawable) helpImage21.getDrawable()).getBitmap();
            } catch (NullPointerException e) {
                helpImage21.setImageResource(DrawableResources.help21);
            }
        }

        // helpImage21_22 is set only by this band; no moveTo case loads it.
        if ((scrollY >= contentTitle12Top) && (scrollY < contentTitle13Top)) {

            try {
                Log.d("HelpGuide", "recycle");
                ((BitmapDrawable) helpImage21_22.getDrawable()).getBitmap();
            } catch (NullPointerException e) {
                helpImage21_22.setImageResource(DrawableResources.help21_22);
            }
        }

        // helpImage23 to 28 are set only by this band and the next four, since the moveTo cases 13
        // to 17 load no images.
        if ((scrollY >= contentTitle13Top) && (scrollY < contentTitle14Top)) {

            try {
                Log.d("HelpGuide", "recycle");

                ((BitmapDrawable) helpImage23.getDrawable()).getBitmap();
                ((BitmapDrawable) helpImage24.getDrawable()).getBitmap();

            } catch (NullPointerException e) {
                helpImage23.setImageResource(DrawableResources.help23);
                helpImage24.setImageResource(DrawableResources.help24);

            }
        }

        if ((scrollY >= contentTitle14Top) && (scrollY < contentTitle15Top)) {

            try {
                Log.d("HelpGuide", "recycle");

                ((BitmapDrawable) helpImage25.getDrawable()).getBitmap();

            } catch (NullPointerException e) {
                helpImage25.setImageResource(DrawableResources.help25);

            }
        }

        if ((scrollY >= contentTitle15Top) && (scrollY < contentTitle16Top)) {

            try {
                Log.d("HelpGuide", "recycle");

                ((BitmapDrawable) helpImage26.getDrawable()).getBitmap();

            } catch (NullPointerException e) {
                helpImage26.setImageResource(DrawableResources.help26);

            }
        }

        if ((scrollY >= contentTitle16Top) && (scrollY < contentTitle17Top)) {

            try {
                Log.d("HelpGuide", "recycle");

                ((BitmapDrawable) helpImage27.getDrawable()).getBitmap();

            } catch (NullPointerException e) {
                helpImage27.setImageResource(DrawableResources.help27);

            }
        }

        if ((scrollY >= contentTitle17Top) && (scrollY < contentTitle18Top)) {

            try {
                Log.d("HelpGuide", "recycle");

                ((BitmapDrawable) helpImage28.getDrawable()).getBitmap();

            } catch (NullPointerException e) {
                helpImage28.setImageResource(DrawableResources.help28);

            }
        }

        // helpImage29 to 31 are preloaded in applyContent only when moveTo is 19 or 20; these
        // bands refill them after recycleOffscreenImages clears them.
        if ((scrollY >= contentTitle18Top) && (scrollY < contentTitle19Top)) {

            try {
                Log.d("HelpGuide", "recycle");

                ((BitmapDrawable) helpImage29.getDrawable()).getBitmap();

            } catch (NullPointerException e) {
                helpImage29.setImageResource(DrawableResources.help29);

            }
        }

        if ((scrollY >= contentTitle19Top) && (scrollY < contentTitle20Top)) {

            try {
                Log.d("HelpGuide", "recycle");

                ((BitmapDrawable) helpImage30.getDrawable()).getBitmap();

            } catch (NullPointerException e) {
                helpImage30.setImageResource(DrawableResources.help30);

            }
        }

        // The last band has no upper edge, so any offset at or past contentTitle20Top probes
        // helpImage31.
        if ((scrollY >= contentTitle20Top)) {

            try {
                Log.d("HelpGuide", "recycle");

                ((BitmapDrawable) helpImage31.getDrawable()).getBitmap();

            } catch (NullPointerException e) {
                helpImage31.setImageResource(DrawableResources.help31);

            }
        }
    }

    // Frees the bitmaps of sections far from the current scroll position
    private void recycleOffscreenImages(int scrollY) {
        // Above contentTitle9Top, the images that the bands from contentTitle10Top onward reload,
        // helpImage19 to 31, are freed. With contentTitle9Top = 5000, an offset of 1200 frees them
        // and an offset of 5000 keeps them.
        if (scrollY < contentTitle9Top) {
            // Recycling and clearing go together: the cleared drawable is what the onScrollChanged
            // probes detect, and it keeps the view from drawing a recycled bitmap, which Android
            // rejects. An already cleared view throws NullPointerException at getBitmap and is
            // skipped; each image has its own try, so one empty view does not stop the rest.
            try {
                ((BitmapDrawable) helpImage31.getDrawable()).getBitmap()
                        .recycle();
                helpImage31.setImageDrawable(null);
            } catch (NullPointerException e) {

            }
            try {
                ((BitmapDrawable) helpImage30.getDrawable()).getBitmap()
                        .recycle();
                helpImage30.setImageDrawable(null);
            } catch (NullPointerException e) {

            }
            try {
                ((BitmapDrawable) helpImage29.getDrawable()).getBitmap()
                        .recycle();
                helpImage29.setImageDrawable(null);
            } catch (NullPointerException e) {

            }
            try {
                ((BitmapDrawable) helpImage28.getDrawable()).getBitmap()
                        .recycle();
                helpImage28.setImageDrawable(null);
            } catch (NullPointerException e) {

            }
            try {
                ((BitmapDrawable) helpImage27.getDrawable()).getBitmap()
                        .recycle();
                helpImage27.setImageDrawable(null);
            } catch (NullPointerException e) {

            }
            try {
                ((BitmapDrawable) helpImage26.getDrawable()).getBitmap()
                        .recycle();
                helpImage26.setImageDrawable(null);
            } catch (NullPointerException e) {

            }
            try {
                ((BitmapDrawable) helpImage25.getDrawable()).getBitmap()
                        .recycle();
                helpImage25.setImageDrawable(null);
            } catch (NullPointerException e) {

            }
            try {
                ((BitmapDrawable) helpImage24.getDrawable()).getBitmap()
                        .recycle();
                helpImage24.setImageDrawable(null);
            } catch (NullPointerException e) {

            }
            try {
                ((BitmapDrawable) helpImage23.getDrawable()).getBitmap()
                        .recycle();
                helpImage23.setImageDrawable(null);
            } catch (NullPointerException e) {

            }
            try {
                ((BitmapDrawable) helpImage21_22.getDrawable()).getBitmap()
                        .recycle();
                helpImage21_22.setImageDrawable(null);
            } catch (NullPointerException e) {

            }
            try {
                ((BitmapDrawable) helpImage21.getDrawable()).getBitmap()
                        .recycle();
                helpImage21.setImageDrawable(null);
            } catch (NullPointerException e) {

            }
            try {
                ((BitmapDrawable) helpImage20.getDrawable()).getBitmap()
                        .recycle();
                helpImage20.setImageDrawable(null);
            } catch (NullPointerException e) {

            }
            try {
                ((BitmapDrawable) helpImage19.getDrawable()).getBitmap()
                        .recycle();
                helpImage19.setImageDrawable(null);
            } catch (NullPointerException e) {

            }
        }

        // Strictly past contentTitle11Top, the images of the bands up to contentTitle9Top are
        // freed, plus helpImage. Offsets from contentTitle9Top through contentTitle11Top match
        // neither branch, so nothing is freed there, and helpImage13 to 18 and 18a to 18d are
        // freed by neither branch.
        if (scrollY > contentTitle11Top) {
            try {
                ((BitmapDrawable) helpImage13a.getDrawable()).getBitmap()
                        .recycle();
                helpImage13a.setImageDrawable(null);
            } catch (NullPointerException e) {

            }
            try {
                ((BitmapDrawable) helpImage14a.getDrawable()).getBitmap()
                        .recycle();
                helpImage14a.setImageDrawable(null);
            } catch (NullPointerException e) {

            }
            try {
                ((BitmapDrawable) helpImage11.getDrawable()).getBitmap()
                        .recycle();
                helpImage11.setImageDrawable(null);
            } catch (NullPointerException e) {

            }
            try {
                ((BitmapDrawable) helpImage12.getDrawable()).getBitmap()
                        .recycle();
                helpImage12.setImageDrawable(null);
            } catch (NullPointerException e) {

            }
            try {
                ((BitmapDrawable) helpImage9.getDrawable()).getBitmap()
                        .recycle();
                helpImage9.setImageDrawable(null);
            } catch (NullPointerException e) {

            }
            try {
                ((BitmapDrawable) helpImage10.getDrawable()).getBitmap()
                        .recycle();
                helpImage10.setImageDrawable(null);
            } catch (NullPointerException e) {

            }
            try {
                ((BitmapDrawable) helpImage7.getDrawable()).getBitmap()
                        .recycle();
                helpImage7.setImageDrawable(null);
            } catch (NullPointerException e) {

            }
            try {
                ((BitmapDrawable) helpImage8.getDrawable()).getBitmap()
                        .recycle();
                helpImage8.setImageDrawable(null);
            } catch (NullPointerException e) {

            }
            try {
                ((BitmapDrawable) helpImage2_1.getDrawable()).getBitmap()
                        .recycle();
                helpImage2_1.setImageDrawable(null);
            } catch (NullPointerException e) {

            }
            try {
                ((BitmapDrawable) helpImage2_2.getDrawable()).getBitmap()
                        .recycle();
                helpImage2_2.setImageDrawable(null);
            } catch (NullPointerException e) {

            }
            try {
                ((BitmapDrawable) helpImage2_3.getDrawable()).getBitmap()
                        .recycle();
                helpImage2_3.setImageDrawable(null);
            } catch (NullPointerException e) {

            }
            try {
                ((BitmapDrawable) helpImage2_4.getDrawable()).getBitmap()
                        .recycle();
                helpImage2_4.setImageDrawable(null);
            } catch (NullPointerException e) {

            }
            try {
                ((BitmapDrawable) helpImage2_5.getDrawable()).getBitmap()
                        .recycle();
                helpImage2_5.setImageDrawable(null);
            } catch (NullPointerException e) {

            }
            try {
                ((BitmapDrawable) helpImage2_6.getDrawable()).getBitmap()
                        .recycle();
                helpImage2_6.setImageDrawable(null);
            } catch (NullPointerException e) {

            }
            try {
                ((BitmapDrawable) helpImage1.getDrawable()).getBitmap()
                        .recycle();
                helpImage1.setImageDrawable(null);
            } catch (NullPointerException e) {

            }

            // helpImage belongs to the first band and is refilled once the offset drops below
            // forewordTopTop.
            try {
                ((BitmapDrawable) helpImage.getDrawable()).getBitmap()
                        .recycle();
                helpImage.setImageDrawable(null);
            } catch (NullPointerException e) {

            }

        }

    }

    /**
     * Back returns result code 2 with an intent whose extras bundle is empty, then finishes; the
     * base onBackPressed is not called, so finish() alone closes the screen.
     */
    @Override
    public void onBackPressed() {

        final Bundle bundle = new Bundle();

        final Intent intent = new Intent();
        intent.putExtras(bundle);

        setResult(2, intent);
        finish();
    }

}
