/*
 * Shows a long scrolling English help page and limits its memory use by loading and freeing image
 * bitmaps as the reader scrolls. onCreate installs the layout, reads the requested section index
 * from the launching intent, binds every view and fills the formatted HTML text blocks. On the
 * first window focus gain the top offset of each section marker is cached and the page jumps to
 * the requested section, setting that section's images first. After that, each scroll callback
 * from the HelpScrollView first frees the bitmaps of the half of the page away from the reader,
 * then gives an image to any view in the current band that has no drawable. The cached offsets are
 * state shared by the jump and by every band test, so they are only meaningful once layout has
 * run.
 */
package com.quadetec.android.quadetec.ui.guide;

import com.quadetec.android.q98.Q98StringIds;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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
 * Receives vertical scroll positions through ScrollListener once bindViews registers it on the
 * HelpScrollView. onCreate, onResume, onDestroy and onWindowFocusChanged each pass the call on to
 * ParentActivity through super. onBackPressed replaces the default back handling entirely.
 */
public class help_en extends ParentActivity implements ScrollListener{

    /**
     * Text blocks filled once by populateTexts. Each receives Html.fromHtml output, so markup
     * inside the format and content resources renders as styled text instead of showing as tags.
     */
    TextView forewordText1, helpContent2Title1, helpContent2Title2, helpContent2Title3;
    TextView helpContent2Title;
    TextView forewordText, forewordText2;
	/**
	 * A view with a null drawable is exactly what the scroll bands test for. The recycle passes
	 * put views back into that state after freeing their bitmaps, so an image can be loaded again
	 * later.
	 */
	ImageView helpImage5, helpImage6, helpImage8, helpImage12, helpImage15, 
	          helpImage26, helpImage28, helpImage29, helpImage30, helpImage31;
	
	/**
	 * Each image view is handled in up to three places that must stay in step: the band in
	 * onScrollChanged that loads it, the half of recycleHelpImages that frees it, and for some
	 * views a preload in onWindowFocusChanged or populateTexts. Adding a view to one place without
	 * the others leaves it blank or never freed.
	 */
	ImageView helpImage, helpImage1, helpImage2, helpImage2_1, helpImage2_2, 
			  helpImage2_3, helpImage2_4, helpImage2_5, helpImage2_6, helpImage3,
			  helpImage4, helpImage7, helpImage9, helpImage10, helpImage11,
			  helpImage13, helpImage14, helpImage19, helpImage20, helpImage21_22, helpImage21, 
			  helpImage23, helpImage24, helpImage25, helpImage27,
			  enHelpImage9, enHelpImage10, enHelpImage11, enHelpImage12, enHelpImage13, enHelpImage14,
			  enHelpImage17, enHelpImage23, enHelpImage24, enHelpImage25, enHelpImage26, 
			  enHelpImage27, enHelpImage28, enHelpImage29, enHelpImage30, enHelpImage31, 
			  enHelpImage32, enHelpImage33, enHelpImage34, enHelpImage35, enHelpImage36,
			  enHelpImage38, enHelpImage39, enHelpImage40, enHelpImage41, enHelpImage43,
			  enHelpImage44, enHelpImage45, enHelpImage50, enHelpImage51, enHelpImage52,
			  enHelpImage53, enHelpImage54, enHelpImage56, titleIcon, helpImage13a,
			  helpImage14a, helpImage14b, helpImage14c, titleIcon5, 
			  titleIcon11, titleIcon6, forewordHelpImage2;
	
	//Title for ScrollView scroll
	LinearLayout contentTitle4_3, contentTitle4_2En, contentText4Next2, contentTitle4_3En,
                 contentTitle8a, contentTitle9a, forewordTop1, forewordTop2, foreword2,
                 contentText7_, contentText7, contentText8, contentTitle9Next,
                 contentTopP2, contentTopP2_1, contentTopP2_2, contentTopP2_3, contentTopP2_4,
                 contentTopP2_5, contentTopP2_6, contentP2_1, contentP2_2,
                 contentText11_1, contentText11_2, contentTitle12_2, contentTitle12_3, contentTitle12_4,
                 contentTitle19_1, contentTitle19_2, contentTitle19_3, contentTitle19_4, contentTitle19_5,
                 contentTitle13_1;
	
	/**
	 * Section containers whose only use here is their getTop() value. That value acts as a marker
	 * splitting the scroll range into the bands tested in onScrollChanged and recycleHelpImages.
	 */
	LinearLayout contentTitle, contentTitle1, contentTitle2, contentTitle3, contentTitle4, 
				 contentTitle5, contentTitle6, contentTitle7, contentTitle8, contentTitle9, 
				 contentTitle10, contentTitle11, contentTitle12, contentTitle13, contentTitle14,
				 contentTitle15, contentTitle16, contentTitle17, contentTitle18, contentTitle19, contentTitle20;
	
	/**
	 * moveTo holds the section index read from the intent, with -1 meaning none. The other ints
	 * cache getTop() of the marker views. All start at 0 and are filled only on window focus gain.
	 * The bands and the jump read these copies rather than the views, so the copies do not follow
	 * layout changes until the next focus gain.
	 */
	int moveTo, contentTitleTop, contentTitle1Top, contentTitle2Top, contentTitle3Top, 
	    contentTitle4Top, contentTitle5Top, contentTitle6Top, contentTitle7Top, contentTitle8Top,
		contentTitle8aTop, contentTitle9aTop, contentTitle9Top, contentTitle10Top, contentTitle11Top,
		contentTitle12Top, contentTitle13Top, contentTitle14Top, contentTitle15Top, contentTitle16Top,
		contentTitle17Top, contentTitle18Top, contentTitle19Top, contentTitle20Top, forewordTop1Top,
		forewordTop2Top, foreword2Top, contentTitle4_2EnTop, contentText4Next2Top, contentTitle4_3EnTop,
		contentTitle4_3Top, helpImage1Top, helpImage1Bottom,
		contentText7_Top, contentText7Top, contentText8Top, contentTitle9NextTop,
		contentTopP2Top, contentTopP2_1Top, contentTopP2_2Top, contentTopP2_3Top, contentTopP2_4Top,
		contentTopP2_5Top, contentTopP2_6Top, contentP2_1Top, contentP2_2Top,
		contentText11_1Top, contentText11_2Top, contentTitle12_2Top, contentTitle12_3Top, contentTitle12_4Top,
		contentTitle19_1Top, contentTitle19_2Top, contentTitle19_3Top, contentTitle19_4Top, contentTitle19_5Top,
		contentTitle13_1Top;
	
	/**
	 * The scrolling container of the page. bindViews registers this activity as its scroll
	 * listener, and the initial jump calls scrollTo or fullScroll on it.
	 */
	HelpScrollView scrollView;

	// Set once the initial jump to the moveTo section has been made.
	private boolean initialJumpDone;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Installs the English help layout. Every findViewById in bindViews searches this
		// hierarchy, so this call has to come before bindViews.
		setContentView(LayoutIds.layout_guide_en);
		
        // moveTo is read before populateTexts, which tests it for 19 or 20. onWindowFocusChanged
        // reads it again later to choose the jump target.
        readIntentExtras();
        bindViews();		
        // The texts are set during onCreate, before the first layout pass. The section tops read
        // at the first focus gain therefore already include the heights of the filled text blocks.
        populateTexts();
	}


	@Override
	protected void onResume() {
		// Only delegates. The scroll position and loaded images stay as they were, and
		// initialJumpDone keeps its value for this activity instance, so the jump does not repeat
		// on resume.
		super.onResume();
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();

        // A single catch covers the whole sequence. The first exception skips every recycle after
        // it: a null drawable raises NullPointerException and a drawable that is not a
        // BitmapDrawable raises ClassCastException. The exception is swallowed silently.
        try{
        	// Each view's drawable and bitmap are fetched twice, once for the size test and once
        	// for the recycle. Only bitmaps that report a positive byte count are recycled.
        	if(((BitmapDrawable)helpImage.getDrawable()).getBitmap().getByteCount() > 0)
        	   ((BitmapDrawable)helpImage.getDrawable()).getBitmap().recycle();
        	if(((BitmapDrawable)helpImage1.getDrawable()).getBitmap().getByteCount() > 0)
			   ((BitmapDrawable)helpImage1.getDrawable()).getBitmap().recycle();
			if(((BitmapDrawable)helpImage2.getDrawable()).getBitmap().getByteCount() > 0)
			   ((BitmapDrawable)helpImage2.getDrawable()).getBitmap().recycle();
			if(((BitmapDrawable)helpImage2_1.getDrawable()).getBitmap().getByteCount() > 0)
			   ((BitmapDrawable)helpImage2_1.getDrawable()).getBitmap().recycle();
			if(((BitmapDrawable)helpImage2_2.getDrawable()).getBitmap().getByteCount() > 0)
			   ((BitmapDrawable)helpImage2_2.getDrawable()).getBitmap().recycle();
			if(((BitmapDrawable)helpImage2_3.getDrawable()).getBitmap().getByteCount() > 0)
			   ((BitmapDrawable)helpImage2_3.getDrawable()).getBitmap().recycle();
			if(((BitmapDrawable)helpImage2_4.getDrawable()).getBitmap().getByteCount() > 0)
			   ((BitmapDrawable)helpImage2_4.getDrawable()).getBitmap().recycle();
			if(((BitmapDrawable)helpImage2_5.getDrawable()).getBitmap().getByteCount() > 0)
			   ((BitmapDrawable)helpImage2_5.getDrawable()).getBitmap().recycle();
			if(((BitmapDrawable)helpImage2_6.getDrawable()).getBitmap().getByteCount() > 0)
			   ((BitmapDrawable)helpImage2_6.getDrawable()).getBitmap().recycle();
			if(((BitmapDrawable)helpImage3.getDrawable()).getBitmap().getByteCount() > 0)
			   ((BitmapDrawable)helpImage3.getDrawable()).getBitmap().recycle();
			if(((BitmapDrawable)helpImage4.getDrawable()).getBitmap().getByteCount() > 0)
			   ((BitmapDrawable)helpImage4.getDrawable()).getBitmap().recycle();
			if(((BitmapDrawable)helpImage5.getDrawable()).getBitmap().getByteCount() > 0)
			   ((BitmapDrawable)helpImage5.getDrawable()).getBitmap().recycle();
			if(((BitmapDrawable)helpImage6.getDrawable()).getBitmap().getByteCount() > 0)
			   ((BitmapDrawable)helpImage6.getDrawable()).getBitmap().recycle();
			if(((BitmapDrawable)helpImage7.getDrawable()).getBitmap().getByteCount() > 0)
			   ((BitmapDrawable)helpImage7.getDrawable()).getBitmap().recycle();
			if(((BitmapDrawable)helpImage8.getDrawable()).getBitmap().getByteCount() > 0)
			   ((BitmapDrawable)helpImage8.getDrawable()).getBitmap().recycle();
			if(((BitmapDrawable)helpImage9.getDrawable()).getBitmap().getByteCount() > 0)
			   ((BitmapDrawable)helpImage9.getDrawable()).getBitmap().recycle();
			if(((BitmapDrawable)helpImage10.getDrawable()).getBitmap().getByteCount() > 0)
			   ((BitmapDrawable)helpImage10.getDrawable()).getBitmap().recycle();
			if(((BitmapDrawable)helpImage11.getDrawable()).getBitmap().getByteCount() > 0)
			   ((BitmapDrawable)helpImage11.getDrawable()).getBitmap().recycle();
			if(((BitmapDrawable)helpImage12.getDrawable()).getBitmap().getByteCount() > 0)
			   ((BitmapDrawable)helpImage12.getDrawable()).getBitmap().recycle();
			if(((BitmapDrawable)helpImage13.getDrawable()).getBitmap().getByteCount() > 0)
			   ((BitmapDrawable)helpImage13.getDrawable()).getBitmap().recycle();
			if(((BitmapDrawable)helpImage14.getDrawable()).getBitmap().getByteCount() > 0)
			   ((BitmapDrawable)helpImage14.getDrawable()).getBitmap().recycle();
			if(((BitmapDrawable)helpImage15.getDrawable()).getBitmap().getByteCount() > 0)
			   ((BitmapDrawable)helpImage15.getDrawable()).getBitmap().recycle();
			if(((BitmapDrawable)helpImage19.getDrawable()).getBitmap().getByteCount() > 0)
			   ((BitmapDrawable)helpImage19.getDrawable()).getBitmap().recycle();
			if(((BitmapDrawable)helpImage20.getDrawable()).getBitmap().getByteCount() > 0)
			   ((BitmapDrawable)helpImage20.getDrawable()).getBitmap().recycle();
			if(((BitmapDrawable)helpImage21.getDrawable()).getBitmap().getByteCount() > 0)
			   ((BitmapDrawable)helpImage21.getDrawable()).getBitmap().recycle();
			if(((BitmapDrawable)helpImage21_22.getDrawable()).getBitmap().getByteCount() > 0)
			   ((BitmapDrawable)helpImage21_22.getDrawable()).getBitmap().recycle();
			if(((BitmapDrawable)helpImage23.getDrawable()).getBitmap().getByteCount() > 0)
			   ((BitmapDrawable)helpImage23.getDrawable()).getBitmap().recycle();
			if(((BitmapDrawable)helpImage24.getDrawable()).getBitmap().getByteCount() > 0)
			   ((BitmapDrawable)helpImage24.getDrawable()).getBitmap().recycle();
			if(((BitmapDrawable)helpImage25.getDrawable()).getBitmap().getByteCount() > 0)
			   ((BitmapDrawable)helpImage25.getDrawable()).getBitmap().recycle();
			if(((BitmapDrawable)helpImage26.getDrawable()).getBitmap().getByteCount() > 0)
			   ((BitmapDrawable)helpImage26.getDrawable()).getBitmap().recycle();
			if(((BitmapDrawable)helpImage27.getDrawable()).getBitmap().getByteCount() > 0)
			   ((BitmapDrawable)helpImage27.getDrawable()).getBitmap().recycle();
			if(((BitmapDrawable)helpImage28.getDrawable()).getBitmap().getByteCount() > 0)
			   ((BitmapDrawable)helpImage28.getDrawable()).getBitmap().recycle();
			if(((BitmapDrawable)helpImage29.getDrawable()).getBitmap().getByteCount() > 0)
			   ((BitmapDrawable)helpImage29.getDrawable()).getBitmap().recycle();
			if(((BitmapDrawable)helpImage30.getDrawable()).getBitmap().getByteCount() > 0)
			   ((BitmapDrawable)helpImage30.getDrawable()).getBitmap().recycle();
			if(((BitmapDrawable)helpImage31.getDrawable()).getBitmap().getByteCount() > 0)
			   ((BitmapDrawable)helpImage31.getDrawable()).getBitmap().recycle();
			if(((BitmapDrawable)titleIcon.getDrawable()).getBitmap().getByteCount() > 0)
			   ((BitmapDrawable)titleIcon.getDrawable()).getBitmap().recycle();
			if(((BitmapDrawable)titleIcon5.getDrawable()).getBitmap().getByteCount() > 0)
			   ((BitmapDrawable)titleIcon5.getDrawable()).getBitmap().recycle();
			if(((BitmapDrawable)titleIcon6.getDrawable()).getBitmap().getByteCount() > 0)
			   ((BitmapDrawable)titleIcon6.getDrawable()).getBitmap().recycle();
			if(((BitmapDrawable)titleIcon11.getDrawable()).getBitmap().getByteCount() > 0)
			   ((BitmapDrawable)titleIcon11.getDrawable()).getBitmap().recycle();
			if(((BitmapDrawable)helpImage13a.getDrawable()).getBitmap().getByteCount() > 0)
			   ((BitmapDrawable)helpImage13a.getDrawable()).getBitmap().recycle();
			if(((BitmapDrawable)helpImage14a.getDrawable()).getBitmap().getByteCount() > 0)
			   ((BitmapDrawable)helpImage14a.getDrawable()).getBitmap().recycle();
			if(((BitmapDrawable)helpImage14b.getDrawable()).getBitmap().getByteCount() > 0)
			   ((BitmapDrawable)helpImage14b.getDrawable()).getBitmap().recycle();
			if(((BitmapDrawable)helpImage14c.getDrawable()).getBitmap().getByteCount() > 0)
			   ((BitmapDrawable)helpImage14c.getDrawable()).getBitmap().recycle();
			if(((BitmapDrawable)forewordHelpImage2.getDrawable()).getBitmap().getByteCount() > 0)
			   ((BitmapDrawable)forewordHelpImage2.getDrawable()).getBitmap().recycle();
			if(((BitmapDrawable)enHelpImage9.getDrawable()).getBitmap().getByteCount() > 0)
			   ((BitmapDrawable)enHelpImage9.getDrawable()).getBitmap().recycle();
			if(((BitmapDrawable)enHelpImage10.getDrawable()).getBitmap().getByteCount() > 0)
			   ((BitmapDrawable)enHelpImage10.getDrawable()).getBitmap().recycle();
			if(((BitmapDrawable)enHelpImage11.getDrawable()).getBitmap().getByteCount() > 0)
			   ((BitmapDrawable)enHelpImage11.getDrawable()).getBitmap().recycle();
			if(((BitmapDrawable)enHelpImage12.getDrawable()).getBitmap().getByteCount() > 0)
			   ((BitmapDrawable)enHelpImage12.getDrawable()).getBitmap().recycle();
			if(((BitmapDrawable)enHelpImage13.getDrawable()).getBitmap().getByteCount() > 0)
			   ((BitmapDrawable)enHelpImage13.getDrawable()).getBitmap().recycle();
			if(((BitmapDrawable)enHelpImage14.getDrawable()).getBitmap().getByteCount() > 0)
			   ((BitmapDrawable)enHelpImage14.getDrawable()).getBitmap().recycle();
			// This sequence ends with enHelpImage17. Bitmaps held by the later en image views are
			// not recycled by onDestroy; they are left to recycleHelpImages or the collector.
			if(((BitmapDrawable)enHelpImage17.getDrawable()).getBitmap().getByteCount() > 0)
			   ((BitmapDrawable)enHelpImage17.getDrawable()).getBitmap().recycle();
        }catch(Exception e){;}
        // System.gc() only asks the runtime to collect. It runs whether or not the recycle
        // sequence above completed.
        System.gc();
	}
	
	/**
	 * Both a missing extras bundle and a missing "key_moveTo" entry give -1, which the jump treats
	 * as the page top with the first image loaded. For example, extras holding key_moveTo = 12
	 * give moveTo 12 and a jump to contentTitle12Top.
	 */
	private void readIntentExtras() {
        Bundle bundle = this.getIntent().getExtras();
        if(bundle != null)
            moveTo = bundle.getInt("key_moveTo", -1);
        else
            moveTo = -1;
    }

	/**
	 * Each found view is cast to its field's type. If a view type differs from the layout, startup
	 * fails here with ClassCastException. Must run after setContentView and before anything reads
	 * these fields.
	 */
	private void bindViews() {
		
		forewordText1        = (TextView) findViewById(ResourceIds2.foreword_text_);
		forewordText         = (TextView) findViewById(ResourceIds2.foreword_text);
		forewordText2        = (TextView) findViewById(ResourceIds2.foreword_text_2);
		
		scrollView           = (HelpScrollView) findViewById(ResourceIds2.scrollView);
		// From here on every scroll of the page calls onScrollChanged. Registration happens before
		// the tops are cached, so any callback that arrives before the first focus gain compares
		// scrollY against tops that are all still 0.
		scrollView.setOnScrollListener(this);
		
		forewordTop1         = (LinearLayout) findViewById(ResourceIds2.foreword_top_1);
		forewordTop2         = (LinearLayout) findViewById(ResourceIds2.foreword_top_2);
		foreword2            = (LinearLayout) findViewById(ResourceIds2.foreword_2);
        contentText7_        = (LinearLayout) findViewById(ResourceIds2.layout_content_text_7_);
        contentText7         = (LinearLayout) findViewById(ResourceIds2.layout_content_text_7);
        contentText8         = (LinearLayout) findViewById(ResourceIds2.layout_content_text_8);
        contentTitle9Next    = (LinearLayout) findViewById(ResourceIds2.layout_content_title_9_next);
        contentTopP2         = (LinearLayout) findViewById(ResourceIds2.content_top_p2);
        contentTopP2_1       = (LinearLayout) findViewById(ResourceIds2.content_top_p2_1);
        contentTopP2_2       = (LinearLayout) findViewById(ResourceIds2.content_top_p2_2);
        contentTopP2_3       = (LinearLayout) findViewById(ResourceIds2.content_top_p2_3);
        contentTopP2_4       = (LinearLayout) findViewById(ResourceIds2.content_top_p2_4);
        contentTopP2_5       = (LinearLayout) findViewById(ResourceIds2.content_top_p2_5);
        contentTopP2_6       = (LinearLayout) findViewById(ResourceIds2.content_top_p2_6);
        contentP2_1          = (LinearLayout) findViewById(ResourceIds2.content_p2_1);
        contentP2_2          = (LinearLayout) findViewById(ResourceIds2.content_p2_2);
        contentText11_2      = (LinearLayout) findViewById(ResourceIds2.layout_content_text_11_2);
        contentText11_1      = (LinearLayout) findViewById(ResourceIds2.layout_content_text_11_1);
        contentTitle12_2     = (LinearLayout) findViewById(ResourceIds2.layout_content_title_12_2);
        contentTitle12_3     = (LinearLayout) findViewById(ResourceIds2.layout_content_title_12_3);
        contentTitle12_4     = (LinearLayout) findViewById(ResourceIds2.layout_content_title_12_4);
        contentTitle19_1     = (LinearLayout) findViewById(ResourceIds2.layout_content_title_19_1);
        contentTitle19_2     = (LinearLayout) findViewById(ResourceIds2.layout_content_title_19_2);
        contentTitle19_3     = (LinearLayout) findViewById(ResourceIds2.layout_content_title_19_3);
        contentTitle19_4     = (LinearLayout) findViewById(ResourceIds2.layout_content_title_19_4);
        contentTitle19_5     = (LinearLayout) findViewById(ResourceIds2.layout_content_title_19_5);
        contentTitle13_1     = (LinearLayout) findViewById(ResourceIds2.layout_content_title_13_1);
        contentText4Next2    = (LinearLayout) findViewById(ResourceIds2.layout_content_text_4_next2);
        contentTitle4_2En    = (LinearLayout) findViewById(ResourceIds2.layout_content_title_4_2_en);
        contentTitle4_3En    = (LinearLayout) findViewById(ResourceIds2.layout_content_title_4_3_en);
        contentTitle4_3      = (LinearLayout) findViewById(ResourceIds2.layout_content_title_4_3);
		contentTitle         = (LinearLayout) findViewById(ResourceIds2.layout_content_title);
		contentTitle1        = (LinearLayout) findViewById(ResourceIds2.layout_content_title_1);
		contentTitle2        = (LinearLayout) findViewById(ResourceIds2.layout_content_title_2);
		contentTitle3        = (LinearLayout) findViewById(ResourceIds2.layout_content_title_3);
		contentTitle4        = (LinearLayout) findViewById(ResourceIds2.layout_content_title_4);
		contentTitle5        = (LinearLayout) findViewById(ResourceIds2.layout_content_title_5);
		contentTitle6        = (LinearLayout) findViewById(ResourceIds2.layout_content_title_6);
		contentTitle7        = (LinearLayout) findViewById(ResourceIds2.layout_content_title_7);
		contentTitle8        = (LinearLayout) findViewById(ResourceIds2.layout_content_title_8);
		contentTitle8a       = (LinearLayout) findViewById(ResourceIds2.layout_content_title_8a);
		contentTitle9        = (LinearLayout) findViewById(ResourceIds2.layout_content_title_9);
		contentTitle9a       = (LinearLayout) findViewById(ResourceIds2.layout_content_title_9a);
		contentTitle10       = (LinearLayout) findViewById(ResourceIds2.layout_content_title_10);
		contentTitle11       = (LinearLayout) findViewById(ResourceIds2.layout_content_title_11);
		contentTitle12       = (LinearLayout) findViewById(ResourceIds2.layout_content_title_12);
		contentTitle13       = (LinearLayout) findViewById(ResourceIds2.layout_content_title_13);
		contentTitle14       = (LinearLayout) findViewById(ResourceIds2.layout_content_title_14);
		contentTitle15       = (LinearLayout) findViewById(ResourceIds2.layout_content_title_15);
		contentTitle16       = (LinearLayout) findViewById(ResourceIds2.layout_content_title_16);
		contentTitle17       = (LinearLayout) findViewById(ResourceIds2.layout_content_title_17);
		contentTitle18       = (LinearLayout) findViewById(ResourceIds2.layout_content_title_18);
		contentTitle19       = (LinearLayout) findViewById(ResourceIds2.layout_content_title_19);
		contentTitle20       = (LinearLayout) findViewById(ResourceIds2.layout_content_title_20);
		
		// Image views are only bound here, and no image is assigned in this method. Their images
		// come from the initial jump, the final-section preload in populateTexts, or the scroll
		// bands.
		helpImage            = (ImageView) findViewById(ResourceIds2.im_help);
		helpImage1           = (ImageView) findViewById(ResourceIds2.im_help1);
		helpImage2_1         = (ImageView) findViewById(ResourceIds2.im_help2_1);
		helpImage2_2         = (ImageView) findViewById(ResourceIds2.im_help2_2);
		helpImage2_3         = (ImageView) findViewById(ResourceIds2.im_help2_3);
		helpImage2_4         = (ImageView) findViewById(ResourceIds2.im_help2_4);
		helpImage2_5         = (ImageView) findViewById(ResourceIds2.im_help2_5);
		helpImage2_6         = (ImageView) findViewById(ResourceIds2.im_help2_6);
		helpImage3           = (ImageView) findViewById(ResourceIds2.im_help3); 
		helpImage4           = (ImageView) findViewById(ResourceIds2.im_help4);
		helpImage5           = (ImageView) findViewById(ResourceIds2.im_help5);
		helpImage6           = (ImageView) findViewById(ResourceIds2.im_help6);
		helpImage7           = (ImageView) findViewById(ResourceIds2.im_help7);
		helpImage8           = (ImageView) findViewById(ResourceIds2.im_help8);
		helpImage9           = (ImageView) findViewById(ResourceIds2.im_help9);
		helpImage10          = (ImageView) findViewById(ResourceIds2.im_help10);
		helpImage11          = (ImageView) findViewById(ResourceIds2.im_help11);
		helpImage12          = (ImageView) findViewById(ResourceIds2.im_help12);
		helpImage13          = (ImageView) findViewById(ResourceIds2.im_help13);
		helpImage14          = (ImageView) findViewById(ResourceIds2.im_help14);	
		helpImage15          = (ImageView) findViewById(ResourceIds2.im_help15);
		helpImage19          = (ImageView) findViewById(ResourceIds2.im_help19);
		helpImage20          = (ImageView) findViewById(ResourceIds2.im_help20);
		helpImage21          = (ImageView) findViewById(ResourceIds2.im_help21);
		helpImage21_22       = (ImageView) findViewById(ResourceIds2.im_help21_22);
		helpImage23          = (ImageView) findViewById(ResourceIds2.im_help23);
		helpImage24          = (ImageView) findViewById(ResourceIds2.im_help24);
		helpImage25          = (ImageView) findViewById(ResourceIds2.im_help25);
		helpImage26          = (ImageView) findViewById(ResourceIds2.im_help26);
		helpImage27          = (ImageView) findViewById(ResourceIds2.im_help27);
		helpImage28          = (ImageView) findViewById(ResourceIds2.im_help28);
		helpImage29          = (ImageView) findViewById(ResourceIds2.im_help29);
		helpImage31          = (ImageView) findViewById(ResourceIds2.im_help31);
		helpImage30          = (ImageView) findViewById(ResourceIds2.im_help30);
		titleIcon            = (ImageView) findViewById(ResourceIds2.title_icon);
		titleIcon5           = (ImageView) findViewById(ResourceIds2.title_icon5);
		titleIcon6           = (ImageView) findViewById(ResourceIds2.title_icon6);
		titleIcon11          = (ImageView) findViewById(ResourceIds2.title_icon11);
		helpImage13a         = (ImageView) findViewById(ResourceIds2.im_help13a);
		helpImage14a         = (ImageView) findViewById(ResourceIds2.im_help14a);
		helpImage14b         = (ImageView) findViewById(ResourceIds2.im_help14b);
		helpImage14c         = (ImageView) findViewById(ResourceIds2.im_help14c);
		helpContent2Title3   = (TextView) findViewById(ResourceIds2.help_content_2_title3);
		helpContent2Title2   = (TextView) findViewById(ResourceIds2.help_content_2_title2);
		helpContent2Title1   = (TextView) findViewById(ResourceIds2.help_content_2_title1);
		helpContent2Title    = (TextView) findViewById(ResourceIds2.help_content_2_title);
		forewordHelpImage2   = (ImageView) findViewById(ResourceIds2.im_help_foreword_2);
        // The en image views follow the same rule: bound here, with images supplied later by the
        // bands or the jump. Their band and recycle entries are listed in onScrollChanged and
        // recycleHelpImages.
        enHelpImage9         = (ImageView) findViewById(ResourceIds2.im_en_help9);
        enHelpImage10        = (ImageView) findViewById(ResourceIds2.im_en_help10);
        enHelpImage11        = (ImageView) findViewById(ResourceIds2.im_en_help11);
        enHelpImage12        = (ImageView) findViewById(ResourceIds2.im_en_help12);
        enHelpImage13        = (ImageView) findViewById(ResourceIds2.im_en_help13);
        enHelpImage14        = (ImageView) findViewById(ResourceIds2.im_en_help14);
        enHelpImage17        = (ImageView) findViewById(ResourceIds2.im_en_help17);
        enHelpImage23        = (ImageView) findViewById(ResourceIds2.im_en_help23);
        enHelpImage24        = (ImageView) findViewById(ResourceIds2.im_en_help24);
        enHelpImage25        = (ImageView) findViewById(ResourceIds2.im_en_help25);
        enHelpImage26        = (ImageView) findViewById(ResourceIds2.im_en_help26);
        enHelpImage27        = (ImageView) findViewById(ResourceIds2.im_en_help27);
        enHelpImage28        = (ImageView) findViewById(ResourceIds2.im_en_help28);
        enHelpImage29        = (ImageView) findViewById(ResourceIds2.im_en_help29);
        enHelpImage30        = (ImageView) findViewById(ResourceIds2.im_en_help30);
        enHelpImage31        = (ImageView) findViewById(ResourceIds2.im_en_help31);
        enHelpImage32        = (ImageView) findViewById(ResourceIds2.im_en_help32);
        enHelpImage33        = (ImageView) findViewById(ResourceIds2.im_en_help33);
        enHelpImage34        = (ImageView) findViewById(ResourceIds2.im_en_help34);
        enHelpImage35        = (ImageView) findViewById(ResourceIds2.im_en_help35);
        enHelpImage36        = (ImageView) findViewById(ResourceIds2.im_en_help36);
        enHelpImage38        = (ImageView) findViewById(ResourceIds2.im_en_help38);
        enHelpImage39        = (ImageView) findViewById(ResourceIds2.im_en_help39);
        enHelpImage40        = (ImageView) findViewById(ResourceIds2.im_en_help40);
        enHelpImage41        = (ImageView) findViewById(ResourceIds2.im_en_help41);
        enHelpImage43        = (ImageView) findViewById(ResourceIds2.im_en_help43);
        enHelpImage44        = (ImageView) findViewById(ResourceIds2.im_en_help44);
        enHelpImage45        = (ImageView) findViewById(ResourceIds2.im_en_help45);
        enHelpImage50        = (ImageView) findViewById(ResourceIds2.im_en_help50);
        enHelpImage51        = (ImageView) findViewById(ResourceIds2.im_en_help51);
        enHelpImage52        = (ImageView) findViewById(ResourceIds2.im_en_help52);
        enHelpImage53        = (ImageView) findViewById(ResourceIds2.im_en_help53);
        enHelpImage54        = (ImageView) findViewById(ResourceIds2.im_en_help54);
        enHelpImage56        = (ImageView) findViewById(ResourceIds2.im_en_help56);
	}

	/**
	 * Each block formats a format resource with content resources as arguments, then parses the
	 * result as HTML. Extra arguments beyond the format's placeholders are ignored. A placeholder
	 * with no matching argument makes String.format throw MissingFormatArgumentException, which
	 * would stop onCreate.
	 */
	private void populateTexts() {
        // Passes the ten title contents in order, one to ten, so their positions must match the
        // placeholder order in the format resource.
        String forewordText1str = String.format(this.getString(Q98StringIds.help_en_title_format),
                this.getString(Q98StringIds.help_en_title_content1),
                this.getString(Q98StringIds.help_en_title_content2),
                this.getString(Q98StringIds.help_en_title_content3),
                this.getString(Q98StringIds.help_en_title_content4),
                this.getString(Q98StringIds.help_en_title_content5),
                this.getString(Q98StringIds.help_en_title_content6),
                this.getString(Q98StringIds.help_en_title_content7),
                this.getString(Q98StringIds.help_en_title_content8),
                this.getString(Q98StringIds.help_en_title_content9),
                this.getString(Q98StringIds.help_en_title_content10));
		
		// The string built as forewordText1str goes to forewordText, and forewordText10str goes to
		// forewordText1. The variable names do not match the views they fill.
		forewordText.setText(Html.fromHtml(forewordText1str));
		
		String forewordText10str = String.format(this.getString(Q98StringIds.help_en_content_format),
				this.getString(Q98StringIds.help_en_content_1),
				this.getString(Q98StringIds.help_en_content_2),
		        this.getString(Q98StringIds.help_en_content_3),
		        this.getString(Q98StringIds.help_en_content_4));
		
		forewordText1.setText(Html.fromHtml(forewordText10str));

		// Unlike the two blocks above, this one takes its format and five contents from StringIds
		// rather than Q98StringIds, and joins them into forewordText2.
		String forewordText2str = String.format(this.getString(StringIds.help_en_content1_format),
				this.getString(StringIds.help_en_content1_1),
				this.getString(StringIds.help_en_content1_2),
				this.getString(StringIds.help_en_content1_3),
		        this.getString(StringIds.help_en_content1_4),
		        this.getString(StringIds.help_en_content1_5));
        
        forewordText2.setText(Html.fromHtml(forewordText2str));		
		
		// All four helpContent2 titles share one format resource, and each call passes exactly two
		// arguments: a title string and a body string. Changing that format's placeholders
		// therefore changes all four titles at once.
		String helpContent2Titlestr = String.format(this.getString
				(StringIds.help_en_content2_format), 
		this.getString(StringIds.help_en_content2_title_next),
	    this.getString(StringIds.help_en_content2_title_a));
		String helpContent2Title1str = String.format(this.getString
				(StringIds.help_en_content2_format), 
		this.getString(StringIds.help_en_content2_title_next1),
		this.getString(StringIds.help_en_content2_a1));
	    String helpContent2Title2str = String.format(this.getString
	    		(StringIds.help_en_content2_format),
	    this.getString(StringIds.help_en_content2_title_next2),
	    this.getString(StringIds.help_en_content2_a2));
	    String helpContent2Title3str = String.format(this.getString
	    		(StringIds.help_en_content2_format),
	    this.getString(StringIds.help_en_content2_title_next3),
	    this.getString(StringIds.help_en_content2_a3));
	    
	    // Each view gets its own formatted string, so the order of these four setText calls has no
	    // effect on the result.
	    helpContent2Title1.setText(Html.fromHtml(helpContent2Title1str));
	    helpContent2Title.setText(Html.fromHtml(helpContent2Titlestr));
	    helpContent2Title2.setText(Html.fromHtml(helpContent2Title2str));
	    helpContent2Title3.setText(Html.fromHtml(helpContent2Title3str));
	    // For sections 19 and 20 this sets the same pair of images that the contentTitle20Top band
	    // in onScrollChanged loads. The pair is therefore in place before the jump, without
	    // waiting for a scroll into that band.
	    if(moveTo == 19 || moveTo == 20)
	    {
	    	helpImage31.setImageResource(DrawableResources.en_help55);
	    	enHelpImage56.setImageResource(DrawableResources.en_help56);
	    }
	}

	/**
	 * Runs on both focus gain and focus loss; a loss does nothing beyond super. The tops are read
	 * here rather than in onCreate because getTop() is 0 for every view before layout, and this
	 * callback is used as the point after layout.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if(hasFocus) {
        	
        	// getTop() is the view's offset within its own parent. The bands compare these numbers
        	// with scrollY as they are, which matches scroll positions only for markers placed
        	// directly in the scrolled content. The tops are re-read on every focus gain, even
        	// after the jump is done.
        	helpImage1Top         = helpImage1.getTop();
        	helpImage1Bottom      = helpImage1.getBottom();
            contentTitleTop       = contentTitle.getTop();
            contentTitle1Top      = contentTitle1.getTop();
            contentTitle2Top      = contentTitle2.getTop();
            contentTitle3Top      = contentTitle3.getTop();
            contentTitle4Top      = contentTitle4.getTop();
            contentTitle5Top      = contentTitle5.getTop();
            contentTitle6Top      = contentTitle6.getTop();
            contentTitle7Top      = contentTitle7.getTop();
            contentTitle8Top      = contentTitle8.getTop();
            contentTitle8aTop     = contentTitle8a.getTop();
            contentTitle9aTop     = contentTitle9a.getTop();
            contentTitle9Top      = contentTitle9.getTop();
            contentTitle10Top     = contentTitle10.getTop();
            contentTitle11Top     = contentTitle11.getTop();
            contentTitle12Top     = contentTitle12.getTop();
            contentTitle13Top     = contentTitle13.getTop();
            contentTitle14Top     = contentTitle14.getTop();
            contentTitle15Top     = contentTitle15.getTop();
            contentTitle16Top     = contentTitle16.getTop();
            contentTitle17Top     = contentTitle17.getTop();
            contentTitle18Top     = contentTitle18.getTop();
            contentTitle19Top     = contentTitle19.getTop();
            contentTitle20Top     = contentTitle20.getTop();
            forewordTop1Top       = forewordTop1.getTop();
            forewordTop2Top       = forewordTop2.getTop();
            foreword2Top          = foreword2.getTop();
            contentTitle4_2EnTop  = contentTitle4_2En.getTop();
            contentText4Next2Top  = contentText4Next2.getTop();
            contentTitle4_3EnTop  = contentTitle4_3En.getTop();
            contentTitle4_3Top    = contentTitle4_3.getTop();
            contentText7_Top      = contentText7_.getTop();
            contentText7Top       = contentText7.getTop();
            contentText8Top       = contentText8.getTop();
            contentTitle9NextTop  = contentTitle9Next.getTop();
            contentTopP2Top       = contentTopP2.getTop();
            contentTopP2_1Top     = contentTopP2_1.getTop();
            contentTopP2_2Top     = contentTopP2_2.getTop();
            contentTopP2_3Top     = contentTopP2_3.getTop();
            contentTopP2_4Top     = contentTopP2_4.getTop();
            contentTopP2_5Top     = contentTopP2_5.getTop();
            contentTopP2_6Top     = contentTopP2_6.getTop();
            contentP2_1Top        = contentP2_1.getTop();
            contentP2_2Top        = contentP2_2.getTop();
            contentText11_1Top    = contentText11_1.getTop();
            contentText11_2Top    = contentText11_2.getTop();
            contentTitle12_2Top   = contentTitle12_2.getTop();
            contentTitle12_3Top   = contentTitle12_3.getTop();
            contentTitle12_4Top   = contentTitle12_4.getTop();
            contentTitle19_1Top   = contentTitle19_1.getTop();
            contentTitle19_2Top   = contentTitle19_2.getTop();
            contentTitle19_3Top   = contentTitle19_3.getTop();
            contentTitle19_4Top   = contentTitle19_4.getTop();
            contentTitle19_5Top   = contentTitle19_5.getTop();
            contentTitle13_1Top   = contentTitle13_1.getTop();
            
			// The jump runs on the first focus gain only. Returning to this window, for
			// example after a dialog closes, keeps the current position. Any
			// moveTo outside -1..20 leaves scrollTo at 0 and preloads no images.
			if(initialJumpDone)
				return;
			// The flag is set before the switch, not after it. The case 20 branch returns from the
			// middle of the switch, and a flag set after the switch would be skipped there,
			// letting the jump repeat on a later focus gain.
			initialJumpDone = true;
			// Values with no case, anything outside -1 to 20, keep this 0 and land at the top of
			// the page without any preload.
			int scrollTo = 0;
			switch(moveTo){
			// The jump to 0 does not pass through a band here, so the top image is set directly.
			// Example: moveTo -1 sets helpImage to help and calls scrollTo(0, 0).
			case -1:
				helpImage.setImageResource(DrawableResources.help);
				scrollTo = 0;
				break;
			// Cases 0, 1, 3, 4, 9 and 12 to 19 only choose a target. Their images come from the
			// band checks in onScrollChanged whenever a scroll callback reports a position in that
			// band.
			case 0:
				scrollTo = contentTitleTop;
				break;
			case 1:
				scrollTo = contentTitle1Top;
				break;
			// Besides helpImage1, which its band also loads, this sets helpImage2_1 to
			// helpImage2_3. No scroll band sets those three, so this case is the only place in the
			// class that gives them an image.
			case 2:
				scrollTo = contentTitle2Top;
				helpImage1.setImageResource(DrawableResources.en_help2);
				helpImage2_1.setImageResource(DrawableResources.en_help3);
				helpImage2_2.setImageResource(DrawableResources.en_help4);
				helpImage2_3.setImageResource(DrawableResources.en_help5);
				break;
			case 3:
				scrollTo = contentTitle3Top;
				break;
			case 4:
				scrollTo = contentTitle4Top;
				break;
			// Loads the same two images as the contentTitle5Top to contentTitle6Top band, so
			// section 5 is complete on arrival.
			case 5:
				scrollTo = contentTitle5Top;
				helpImage7.setImageResource(DrawableResources.en_help15);
				helpImage8.setImageResource(DrawableResources.en_help16);
				break;
			// Mirrors the contentTitle6Top band. Example: if contentTitle6Top is 4200, helpImage9
			// and helpImage10 get help7 and help10, and the page then scrolls to (0, 4200).
			case 6:
				scrollTo = contentTitle6Top;
				helpImage9.setImageResource(DrawableResources.help7);
				helpImage10.setImageResource(DrawableResources.help10);
				break;
			// Combines two bands: helpImage11 from the contentTitle7Top band, and helpImage13a and
			// helpImage14a to helpImage14c from the contentTitle9aTop band.
			case 7:
				scrollTo = contentTitle7Top;
				helpImage11.setImageResource(DrawableResources.en_help18);
				helpImage13a.setImageResource(DrawableResources.en_help19);
				helpImage14a.setImageResource(DrawableResources.en_help20);
				helpImage14b.setImageResource(DrawableResources.en_help21);
				helpImage14c.setImageResource(DrawableResources.en_help22);
				break;
			// No scroll band sets helpImage13, helpImage14 or helpImage15, so these images appear
			// only when the page is opened at section 8.
			case 8:
				scrollTo = contentTitle8Top;
				helpImage13.setImageResource(DrawableResources.help13);
				helpImage14.setImageResource(DrawableResources.help14);
				helpImage15.setImageResource(DrawableResources.help15);
				break;
			case 9:
				scrollTo = contentTitle9Top;
				break;
			// Mirrors the contentTitle10Top to contentTitle11Top band, which sets help19 and
			// help20.
			case 10:
				scrollTo = contentTitle10Top;
				helpImage19.setImageResource(DrawableResources.help19);
				helpImage20.setImageResource(DrawableResources.help20);
				break;
			// Sets the images of two consecutive bands: helpImage21 from the contentTitle11Top
			// band and enHelpImage38 from the contentText11_1Top band.
			case 11:
				scrollTo = contentTitle11Top;
				helpImage21.setImageResource(DrawableResources.en_help37);
				enHelpImage38.setImageResource(DrawableResources.en_help38);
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
				// The page scrolls to section 20's top only when isUsMarket() is true and
				// isTrendTraderUsSimplified() is false. In every other case it jumps to the bottom of the
				// content instead.
				if(Quadetec.isUsMarket() && !Quadetec.isTrendTraderUsSimplified())
				{
	            	scrollTo = contentTitle20Top;
				}
				else
				{
					// fullScroll(FOCUS_DOWN) moves to the bottom of the content. The return keeps
					// the scrollTo after the switch from moving the page back to
					// contentTitle20Top.
					scrollView.fullScroll(ScrollView.FOCUS_DOWN);
					return;
				}
				break;
			}
			// Only the vertical offset changes; x stays 0. For the values covered by the cases,
			// the target is the cached top of the chosen section, or 0 for -1.
			scrollView.scrollTo(0, scrollTo);
        }
    }

	// Loads the images of the section in view when their ImageView has no drawable.
	@Override
	public void onScrollChanged(int scrollY) {
	    
		// Logs every callback's position under the "tester" tag.
		Log.d("tester", "scrollY : "+scrollY);
		
		// Freeing runs before loading. If a view is freed and set to null but lies in the current
		// band, the band checks below give it an image again within the same callback, so the band
		// being viewed never ends up blank.
		recycleHelpImages(scrollY);

		// Each band is half-open, from its start top up to but not including the next marker's
		// top. The test casts getDrawable() to BitmapDrawable. A null drawable casts to null, so
		// getBitmap() throws NullPointerException and the catch loads the resource. Only that
		// exception is caught; any other drawable type throws ClassCastException out of the
		// callback.
		if(scrollY >= 0 && scrollY < forewordTop1Top)
		{
			try{
			   ((BitmapDrawable)helpImage.getDrawable()).getBitmap();
	        }catch(NullPointerException e){
	        	helpImage.setImageResource(DrawableResources.help);
	        }
		}
		// Foreword band. Example: with forewordTop2Top 900 and foreword2Top 1500, a scrollY of
		// 1200 loads en_help1 into an empty forewordHelpImage2, while 1500 is already outside this
		// band.
		if(scrollY >= forewordTop2Top && scrollY < foreword2Top)
		{
			try{
				Log.d("tester", "recycle");
				((BitmapDrawable)forewordHelpImage2.getDrawable()).getBitmap();
	        }catch(NullPointerException e){
	        	forewordHelpImage2.setImageResource(DrawableResources.en_help1);
	        }
		}
		// A band whose end top is not greater than its start top never matches. Every band
		// therefore depends on the marker views being laid out in increasing order of top.
		if(scrollY >= contentTitle2Top && scrollY < contentTitle3Top)
		{
			try{
				Log.d("tester", "recycle");
				((BitmapDrawable)helpImage1.getDrawable()).getBitmap();
	        }catch(NullPointerException e){
	        	helpImage1.setImageResource(DrawableResources.en_help2);
	        }
		}
		// When the three views are checked together, the first null stops the try. The catch then
		// sets all three, so a view that still had an image is loaded again along with the empty
		// ones.
		if(scrollY >= contentTitle4_2EnTop && scrollY < contentText4Next2Top)
		{
			try{
				Log.d("tester", "recycle");
				((BitmapDrawable)enHelpImage9.getDrawable()).getBitmap();
				((BitmapDrawable)enHelpImage10.getDrawable()).getBitmap();
				((BitmapDrawable)enHelpImage11.getDrawable()).getBitmap();
	        }catch(NullPointerException e){
	        	enHelpImage9.setImageResource(DrawableResources.en_help9);
	        	enHelpImage10.setImageResource(DrawableResources.en_help10);
	        	enHelpImage11.setImageResource(DrawableResources.en_help11);
	        }
		}
		// Same grouping as the previous band: all three images of this group are set whenever any
		// one of them is empty.
		if(scrollY >= contentTitle4_3EnTop && scrollY < contentTitle4_3Top)
		{
			try{
				Log.d("tester", "recycle");
				((BitmapDrawable)enHelpImage12.getDrawable()).getBitmap();
				((BitmapDrawable)enHelpImage13.getDrawable()).getBitmap();
				((BitmapDrawable)enHelpImage14.getDrawable()).getBitmap();
	        }catch(NullPointerException e){
	        	enHelpImage12.setImageResource(DrawableResources.en_help12);
	        	enHelpImage13.setImageResource(DrawableResources.en_help13);
	        	enHelpImage14.setImageResource(DrawableResources.en_help14);
	        }
		}
		if(scrollY >= contentTitle4_3EnTop && scrollY < contentTitle4_3Top)
		{
			try{
				Log.d("tester", "recycle");
				((BitmapDrawable)enHelpImage12.getDrawable()).getBitmap();
				((BitmapDrawable)enHelpImage13.getDrawable()).getBitmap();
				((BitmapDrawable)enHelpImage14.getDrawable()).getBitmap();
	        }catch(NullPointerException e){
	        	enHelpImage12.setImageResource(DrawableResources.en_help12);
	        	enHelpImage13.setImageResource(DrawableResources.en_help13);
	        	enHelpImage14.setImageResource(DrawableResources.en_help14);
	        }
		}
		// The checks run in the order 24, 25, 23. Order does not matter because the catch sets all
		// three views, whichever one was empty.
		if(scrollY >= contentText7_Top && scrollY < contentTitle9Top)
		{
			try{
				Log.d("tester", "recycle");
				((BitmapDrawable)enHelpImage24.getDrawable()).getBitmap();
				((BitmapDrawable)enHelpImage25.getDrawable()).getBitmap();
				((BitmapDrawable)enHelpImage23.getDrawable()).getBitmap();
	        }catch(NullPointerException e){
	        	enHelpImage23.setImageResource(DrawableResources.en_help23);
	        	enHelpImage24.setImageResource(DrawableResources.en_help24);
	        	enHelpImage25.setImageResource(DrawableResources.en_help25);
	        }
		}
		// The bands are tested independently rather than as an else-if chain. A scrollY inside
		// several ranges at once loads every matching group in the same callback. At a shared
		// boundary such as contentTitle9Top, the value belongs to the band that starts there.
		if(scrollY >= contentTitle9Top && scrollY < contentTitle9NextTop)
		{
			try{
				Log.d("tester", "recycle");
				((BitmapDrawable)enHelpImage26.getDrawable()).getBitmap();
				((BitmapDrawable)enHelpImage27.getDrawable()).getBitmap();
				((BitmapDrawable)enHelpImage28.getDrawable()).getBitmap();
	        }catch(NullPointerException e){
	        	enHelpImage26.setImageResource(DrawableResources.en_help26);
	        	enHelpImage27.setImageResource(DrawableResources.en_help27);
	        	enHelpImage28.setImageResource(DrawableResources.en_help28);
	        }
		}
		// Ends at contentTitle11Top, the same end as the contentTopP2_6Top band and the
		// contentTitle10Top band. Positions near the end of section 10 can therefore match more
		// than one of these bands.
		if(scrollY >= contentTitle9NextTop && scrollY < contentTitle11Top)
		{
			try{
				Log.d("tester", "recycle");
				((BitmapDrawable)enHelpImage29.getDrawable()).getBitmap();
	        }catch(NullPointerException e){
	        	enHelpImage29.setImageResource(DrawableResources.en_help29);
	        }
		}
		// Start of a chain: each band from contentTopP2Top to contentTopP2_6Top ends at the next
		// sub-marker, and the last ends at contentTitle11Top. Each band loads exactly one of
		// enHelpImage30 to enHelpImage36.
		if(scrollY >= contentTopP2Top && scrollY < contentTopP2_1Top)
		{
			try{
				Log.d("tester", "recycle");
				((BitmapDrawable)enHelpImage30.getDrawable()).getBitmap();
	        }catch(NullPointerException e){
	        	enHelpImage30.setImageResource(DrawableResources.en_help30);
	        }
		}
		if(scrollY >= contentTopP2_1Top && scrollY < contentTopP2_2Top)
		{
			try{
				Log.d("tester", "recycle");
				((BitmapDrawable)enHelpImage31.getDrawable()).getBitmap();
	        }catch(NullPointerException e){
	        	enHelpImage31.setImageResource(DrawableResources.en_help31);
	        }
		}
		if(scrollY >= contentTopP2_2Top && scrollY < contentTopP2_3Top)
		{
			try{
				Log.d("tester", "recycle");
				((BitmapDrawable)enHelpImage32.getDrawable()).getBitmap();
	        }catch(NullPointerException e){
	        	enHelpImage32.setImageResource(DrawableResources.en_help32);
	        }
		}
		if(scrollY >= contentTopP2_3Top && scrollY < contentTopP2_4Top)
		{
			try{
				Log.d("tester", "recycle");
				((BitmapDrawable)enHelpImage33.getDrawable()).getBitmap();
	        }catch(NullPointerException e){
	        	enHelpImage33.setImageResource(DrawableResources.en_help33);
	        }
		}
		if(scrollY >= contentTopP2_4Top && scrollY < contentTopP2_5Top)
		{
			try{
				Log.d("tester", "recycle");
				((BitmapDrawable)enHelpImage34.getDrawable()).getBitmap();
	        }catch(NullPointerException e){
	        	enHelpImage34.setImageResource(DrawableResources.en_help34);
	        }
		}
		if(scrollY >= contentTopP2_5Top && scrollY < contentTopP2_6Top)
		{
			try{
				Log.d("tester", "recycle");
				((BitmapDrawable)enHelpImage35.getDrawable()).getBitmap();
	        }catch(NullPointerException e){
	        	enHelpImage35.setImageResource(DrawableResources.en_help35);
	        }
		}
		if(scrollY >= contentTopP2_6Top && scrollY < contentTitle11Top)
		{
			try{
				Log.d("tester", "recycle");
				((BitmapDrawable)enHelpImage36.getDrawable()).getBitmap();
	        }catch(NullPointerException e){
	        	enHelpImage36.setImageResource(DrawableResources.en_help36);
	        }
		}
		// This range runs from contentText8Top up to contentText7Top. It only matches if section
		// text 8 sits above text 7 in the layout; otherwise it is empty.
		if(scrollY >= contentText8Top && scrollY < contentText7Top)
		{
			try{
				Log.d("tester", "recycle");
				((BitmapDrawable)enHelpImage17.getDrawable()).getBitmap();
	        }catch(NullPointerException e){
	        	enHelpImage17.setImageResource(DrawableResources.en_help17);
	        }
		}
		// Mirrors the case 5 preload. If either view is empty, both helpImage7 and helpImage8 get
		// en_help15 and en_help16 again.
		if(scrollY >= contentTitle5Top && scrollY < contentTitle6Top)
		{
			try{
				Log.d("tester", "recycle");
				((BitmapDrawable)helpImage7.getDrawable()).getBitmap();
				((BitmapDrawable)helpImage8.getDrawable()).getBitmap();
	        }catch(NullPointerException e){
	        	helpImage7.setImageResource(DrawableResources.en_help15);
	        	helpImage8.setImageResource(DrawableResources.en_help16);
	        }
		}
		// Loads help7 and help10, the same pair set by the case 6 preload.
		if(scrollY >= contentTitle6Top && scrollY < contentTitle7Top)
		{
			try{
				Log.d("tester", "recycle");
				((BitmapDrawable)helpImage9.getDrawable()).getBitmap();
				((BitmapDrawable)helpImage10.getDrawable()).getBitmap();
	        }catch(NullPointerException e){
	        	helpImage9.setImageResource(DrawableResources.help7);
    		    helpImage10.setImageResource(DrawableResources.help10); 
	        }
		}
		// helpImage12 takes part in the emptiness check, but the catch sets only helpImage11.
		if(scrollY >= contentTitle7Top && scrollY < contentTitle9aTop)
		{
			try{
				Log.d("tester", "recycle");
				((BitmapDrawable)helpImage11.getDrawable()).getBitmap();
				((BitmapDrawable)helpImage12.getDrawable()).getBitmap();
	        }catch(NullPointerException e){
	        	helpImage11.setImageResource(DrawableResources.en_help18);
	        }
		}
		// The four images of this band all reload together when any of helpImage13a to
		// helpImage14c is empty.
		if(scrollY >= contentTitle9aTop && scrollY < contentTitle9Top)
		{
			try{
				Log.d("tester", "recycle");
				((BitmapDrawable)helpImage13a.getDrawable()).getBitmap();
				((BitmapDrawable)helpImage14a.getDrawable()).getBitmap();
				((BitmapDrawable)helpImage14b.getDrawable()).getBitmap();
				((BitmapDrawable)helpImage14c.getDrawable()).getBitmap();
	        }catch(NullPointerException e){
	        	helpImage13a.setImageResource(DrawableResources.en_help19);
	        	helpImage14a.setImageResource(DrawableResources.en_help20);
	        	helpImage14b.setImageResource(DrawableResources.en_help21);
	        	helpImage14c.setImageResource(DrawableResources.en_help22);
	        }
		}
		if(scrollY >= contentTitle9Top && scrollY < contentTitle10Top)
		{
			try{
				Log.d("tester", "recycle");
	        }catch(NullPointerException e){
	        }
		}
		// Same pair as the case 10 preload.
		if(scrollY >= contentTitle10Top && scrollY < contentTitle11Top)
		{
			try{
				Log.d("tester", "recycle");
				((BitmapDrawable)helpImage19.getDrawable()).getBitmap();
				((BitmapDrawable)helpImage20.getDrawable()).getBitmap();
	        }catch(NullPointerException e){
	        	helpImage19.setImageResource(DrawableResources.help19);
	        	helpImage20.setImageResource(DrawableResources.help20);
	        }
		}
		// Band from contentTitle11Top to contentText11_1Top, loading en_help37 into helpImage21.
		if(scrollY >= contentTitle11Top && scrollY < contentText11_1Top)
		{
			try{
				Log.d("tester", "recycle");
				((BitmapDrawable)helpImage21.getDrawable()).getBitmap();
	        }catch(NullPointerException e){
	        	helpImage21.setImageResource(DrawableResources.en_help37);
	        }
		}
		// Unlike the other bands, this one sets the resource on every scroll callback inside the
		// band, not only when the drawable is missing. The catch holds the same call as the try.
		if(scrollY >= contentText11_1Top && scrollY < contentText11_2Top)
		{
			try{
				Log.d("tester", "recycle");
				enHelpImage38.setImageResource(DrawableResources.en_help38);
	        }catch(NullPointerException e){
	        	enHelpImage38.setImageResource(DrawableResources.en_help38);
	        }
		}
		// Same form as the previous band: enHelpImage39 is set on every callback between
		// contentText11_2Top and contentP2_1Top.
		if(scrollY >= contentText11_2Top && scrollY < contentP2_1Top)
		{
			try{
				Log.d("tester", "recycle");
				enHelpImage39.setImageResource(DrawableResources.en_help39);
	        }catch(NullPointerException e){
	        	enHelpImage39.setImageResource(DrawableResources.en_help39);
	        }
		}
		// Returns to the usual form: enHelpImage40 is set only while its drawable is null.
		if(scrollY >= contentP2_1Top && scrollY < contentP2_2Top)
		{
			try{
				Log.d("tester", "recycle");
				((BitmapDrawable)enHelpImage40.getDrawable()).getBitmap();
	        }catch(NullPointerException e){
	        	enHelpImage40.setImageResource(DrawableResources.en_help40);
	        }
		}
		if(scrollY >= contentP2_2Top && scrollY < contentTitle12Top)
		{
			try{
				Log.d("tester", "recycle");
				((BitmapDrawable)enHelpImage41.getDrawable()).getBitmap();
	        }catch(NullPointerException e){
	        	enHelpImage41.setImageResource(DrawableResources.en_help41);
	        }
		}
		// helpImage21_22 takes en_help42 in the band from contentTitle12Top to
		// contentTitle12_2Top.
		if(scrollY >= contentTitle12Top && scrollY < contentTitle12_2Top)
		{
			try{
				Log.d("tester", "recycle");
				((BitmapDrawable)helpImage21_22.getDrawable()).getBitmap();				
	        }catch(NullPointerException e){
	        	helpImage21_22.setImageResource(DrawableResources.en_help42);
	        }
		}
		// Start of the section 12 chain. The last band of the chain ends at contentTitle13_1Top
		// rather than at contentTitle13Top.
		if(scrollY >= contentTitle12_2Top && scrollY < contentTitle12_3Top)
		{
			try{
				Log.d("tester", "recycle");
				((BitmapDrawable)enHelpImage43.getDrawable()).getBitmap();
			}catch(NullPointerException e){
				enHelpImage43.setImageResource(DrawableResources.en_help43);
			}
		}
		if(scrollY >= contentTitle12_3Top && scrollY < contentTitle12_4Top)
		{
			try{
				Log.d("tester", "recycle");
				((BitmapDrawable)enHelpImage44.getDrawable()).getBitmap();
			}catch(NullPointerException e){
				enHelpImage44.setImageResource(DrawableResources.en_help44);
			}
		}
		if(scrollY >= contentTitle12_4Top && scrollY < contentTitle13_1Top)
		{
			try{
				Log.d("tester", "recycle");
				((BitmapDrawable)enHelpImage45.getDrawable()).getBitmap();
			}catch(NullPointerException e){
				enHelpImage45.setImageResource(DrawableResources.en_help45);
			}
		}
		// Section 13 band. If either helpImage23 or helpImage24 is empty, both get en_help46 and
		// en_help47.
		if(scrollY >= contentTitle13Top && scrollY < contentTitle14Top)
		{
			try{
				Log.d("tester", "recycle");
				((BitmapDrawable)helpImage23.getDrawable()).getBitmap();
				((BitmapDrawable)helpImage24.getDrawable()).getBitmap();
	        }catch(NullPointerException e){
	        	helpImage23.setImageResource(DrawableResources.en_help46);
	        	helpImage24.setImageResource(DrawableResources.en_help47);
	        }
		}
		// Sections 14 to 18 each have a single band ending at the next section's top, with one
		// image per band.
		if(scrollY >= contentTitle14Top && scrollY < contentTitle15Top)
		{
			try{
				Log.d("tester", "recycle");
				((BitmapDrawable)helpImage25.getDrawable()).getBitmap();
	        }catch(NullPointerException e){
	        	helpImage25.setImageResource(DrawableResources.help25);
	        }
		}
		if(scrollY >= contentTitle15Top && scrollY < contentTitle16Top)
		{
			try{
				Log.d("tester", "recycle");
				((BitmapDrawable)helpImage26.getDrawable()).getBitmap();
	        }catch(NullPointerException e){
	        	helpImage26.setImageResource(DrawableResources.help26);
	        }
		}
		if(scrollY >= contentTitle16Top && scrollY < contentTitle17Top)
		{
			try{
				Log.d("tester", "recycle");
				((BitmapDrawable)helpImage27.getDrawable()).getBitmap();
	        }catch(NullPointerException e){
	        	helpImage27.setImageResource(DrawableResources.help27);
	        }
		}
		if(scrollY >= contentTitle17Top && scrollY < contentTitle18Top)
		{
			try{
				Log.d("tester", "recycle");
				((BitmapDrawable)helpImage28.getDrawable()).getBitmap();
	        }catch(NullPointerException e){
	        	helpImage28.setImageResource(DrawableResources.help28);
	        }
		}
		// Both this band's view and the next band's view get en_help48.
		if(scrollY >= contentTitle18Top && scrollY < contentTitle19Top)
		{
			try{
				Log.d("tester", "recycle");
				((BitmapDrawable)helpImage29.getDrawable()).getBitmap();
	        }catch(NullPointerException e){
	        	helpImage29.setImageResource(DrawableResources.en_help48);
	        }
		}
		if(scrollY >= contentTitle19Top && scrollY < contentTitle20Top)
		{
			try{
				Log.d("tester", "recycle");
				((BitmapDrawable)helpImage30.getDrawable()).getBitmap();
	        }catch(NullPointerException e){
	        	helpImage30.setImageResource(DrawableResources.en_help48);
	        }
		}
		// Start of the section 19 chain: each sub-band ends at the next sub-marker, and the loaded
		// resource number is one lower than the view's field number.
		if(scrollY >= contentTitle19_1Top && scrollY < contentTitle19_2Top)
		{
			try{
				Log.d("tester", "recycle");
				((BitmapDrawable)enHelpImage50.getDrawable()).getBitmap();
	        }catch(NullPointerException e){
	        	enHelpImage50.setImageResource(DrawableResources.en_help49);
	        }
		}
		if(scrollY >= contentTitle19_2Top && scrollY < contentTitle19_3Top)
		{
			try{
				Log.d("tester", "recycle");
				((BitmapDrawable)enHelpImage51.getDrawable()).getBitmap();
	        }catch(NullPointerException e){
	        	enHelpImage51.setImageResource(DrawableResources.en_help50);
	        }
		}
		if(scrollY >= contentTitle19_3Top && scrollY < contentTitle19_4Top)
		{
			try{
				Log.d("tester", "recycle");
				((BitmapDrawable)enHelpImage52.getDrawable()).getBitmap();
			}catch(NullPointerException e){
				enHelpImage52.setImageResource(DrawableResources.en_help51);
			}
		}
		// Only enHelpImage53 is checked, but the catch also sets enHelpImage54. enHelpImage54 is
		// therefore loaded only when enHelpImage53 is empty.
		if(scrollY >= contentTitle19_4Top && scrollY < contentTitle19_5Top)
		{
			try{
				Log.d("tester", "recycle");
				((BitmapDrawable)enHelpImage53.getDrawable()).getBitmap();
			}catch(NullPointerException e){
				enHelpImage53.setImageResource(DrawableResources.en_help52);
				enHelpImage54.setImageResource(DrawableResources.en_help53);
			}
		}
		// Open-ended band with no upper limit. While the tops are still 0, before the first focus
		// gain, every non-negative scrollY matches and loads this pair.
		if(scrollY >= contentTitle20Top)
		{
			try{
				Log.d("tester", "recycle");
				((BitmapDrawable)helpImage31.getDrawable()).getBitmap();
			}catch(NullPointerException e){
				helpImage31.setImageResource(DrawableResources.en_help55);
				enHelpImage56.setImageResource(DrawableResources.en_help56);
			}
		}
	}

	// Frees the bitmaps of the sections far away from the current scroll position.
	private void recycleHelpImages(int scrollY) {

		// Two zones, each tested by its own if. Example with contentTitle9Top 8000 and
		// contentTitle11Top 12000: scrollY 5000 frees the section 10 to 20 list, 10000 frees
		// nothing, and 13000 frees the foreword to section 9 list.
		if(scrollY < contentTitle9Top)
		{
			// Each view has its own try, so a null drawable skips only that view. Only
			// NullPointerException is caught, so a drawable of another type ends the method with
			// ClassCastException.
			try{
				((BitmapDrawable)helpImage31.getDrawable()).getBitmap().recycle();
	        }catch(NullPointerException e){;}
			try{
				((BitmapDrawable)helpImage30.getDrawable()).getBitmap().recycle();
	        }catch(NullPointerException e){;}
	        try{
				((BitmapDrawable)helpImage29.getDrawable()).getBitmap().recycle();
	        }catch(NullPointerException e){;}
	        try{
				((BitmapDrawable)helpImage28.getDrawable()).getBitmap().recycle();
	        }catch(NullPointerException e){;}
	        try{
				((BitmapDrawable)helpImage27.getDrawable()).getBitmap().recycle();
	        }catch(NullPointerException e){;}
	        try{
				((BitmapDrawable)helpImage26.getDrawable()).getBitmap().recycle();
	        }catch(NullPointerException e){;}
	        try{
				((BitmapDrawable)helpImage25.getDrawable()).getBitmap().recycle();
	        }catch(NullPointerException e){;}
	        try{
				((BitmapDrawable)helpImage24.getDrawable()).getBitmap().recycle();
	        }catch(NullPointerException e){;}
	        try{
				((BitmapDrawable)helpImage23.getDrawable()).getBitmap().recycle();
	        }catch(NullPointerException e){;}
	        try{
				((BitmapDrawable)helpImage21_22.getDrawable()).getBitmap().recycle();
	        }catch(NullPointerException e){;}
	        try{
				((BitmapDrawable)helpImage21.getDrawable()).getBitmap().recycle();
	        }catch(NullPointerException e){;}
			try{
				((BitmapDrawable)helpImage20.getDrawable()).getBitmap().recycle();
	        }catch(NullPointerException e){;}
	        try{
				((BitmapDrawable)helpImage19.getDrawable()).getBitmap().recycle();
	        }catch(NullPointerException e){;}
	        try{
				((BitmapDrawable)enHelpImage30.getDrawable()).getBitmap().recycle();
	        }catch(NullPointerException e){;}
	        try{
				((BitmapDrawable)enHelpImage31.getDrawable()).getBitmap().recycle();
	        }catch(NullPointerException e){;}
	        try{
				((BitmapDrawable)enHelpImage32.getDrawable()).getBitmap().recycle();
	        }catch(NullPointerException e){;}
	        try{
				((BitmapDrawable)enHelpImage33.getDrawable()).getBitmap().recycle();
	        }catch(NullPointerException e){;}
	        try{
				((BitmapDrawable)enHelpImage34.getDrawable()).getBitmap().recycle();
	        }catch(NullPointerException e){;}
	        try{
				((BitmapDrawable)enHelpImage35.getDrawable()).getBitmap().recycle();
	        }catch(NullPointerException e){;}
	        try{
				((BitmapDrawable)enHelpImage36.getDrawable()).getBitmap().recycle();
	        }catch(NullPointerException e){;}
	        try{
				((BitmapDrawable)enHelpImage38.getDrawable()).getBitmap().recycle();
	        }catch(NullPointerException e){;}
	        try{
				((BitmapDrawable)enHelpImage39.getDrawable()).getBitmap().recycle();
	        }catch(NullPointerException e){;}
	        try{
				((BitmapDrawable)enHelpImage40.getDrawable()).getBitmap().recycle();
	        }catch(NullPointerException e){;}
	        try{
				((BitmapDrawable)enHelpImage41.getDrawable()).getBitmap().recycle();
	        }catch(NullPointerException e){;}
	        try{
				((BitmapDrawable)enHelpImage43.getDrawable()).getBitmap().recycle();
	        }catch(NullPointerException e){;}
	        try{
				((BitmapDrawable)enHelpImage44.getDrawable()).getBitmap().recycle();
	        }catch(NullPointerException e){;}
	        try{
				((BitmapDrawable)enHelpImage45.getDrawable()).getBitmap().recycle();
	        }catch(NullPointerException e){;}
	        try{
				((BitmapDrawable)enHelpImage50.getDrawable()).getBitmap().recycle();
	        }catch(NullPointerException e){;}
	        try{
	        	((BitmapDrawable)enHelpImage51.getDrawable()).getBitmap().recycle();
	        }catch(NullPointerException e){;}
	        try{
	        	((BitmapDrawable)enHelpImage52.getDrawable()).getBitmap().recycle();
	        }catch(NullPointerException e){;}
	        try{
	        	((BitmapDrawable)enHelpImage53.getDrawable()).getBitmap().recycle();
	        }catch(NullPointerException e){;}
	        try{
	        	((BitmapDrawable)enHelpImage54.getDrawable()).getBitmap().recycle();
			}catch(NullPointerException e){;}
	        try{
	        	((BitmapDrawable)enHelpImage56.getDrawable()).getBitmap().recycle();
			}catch(NullPointerException e){;}
	        // Detach the freed bitmaps so they are not drawn and reload when their band returns.
	        for(ImageView view : new ImageView[]{helpImage31, helpImage30, helpImage29, helpImage28,
	        		helpImage27, helpImage26, helpImage25, helpImage24, helpImage23, helpImage21_22,
	        		helpImage21, helpImage20, helpImage19, enHelpImage30, enHelpImage31, enHelpImage32,
	        		enHelpImage33, enHelpImage34, enHelpImage35, enHelpImage36, enHelpImage38,
	        		enHelpImage39, enHelpImage40, enHelpImage41, enHelpImage43, enHelpImage44,
	        		enHelpImage45, enHelpImage50, enHelpImage51, enHelpImage52, enHelpImage53,
	        		enHelpImage54, enHelpImage56})
	        	view.setImageDrawable(null);
		}
		// Strict comparison: at exactly contentTitle11Top this zone does not run. If the tops are
		// not ordered, for example all 0 before the first focus gain, any positive scrollY lands
		// here while the first zone is skipped.
		if(scrollY > contentTitle11Top)
		{
			// Frees the images of the foreword through section 9, starting with the four views of
			// the contentTitle9aTop band.
			try{
				((BitmapDrawable)helpImage13a.getDrawable()).getBitmap().recycle();
	        }catch(NullPointerException e){;}
			try{
				((BitmapDrawable)helpImage14a.getDrawable()).getBitmap().recycle();
	        }catch(NullPointerException e){;}
	        try{
				((BitmapDrawable)helpImage14b.getDrawable()).getBitmap().recycle();
	        }catch(NullPointerException e){;}
	        try{
				((BitmapDrawable)helpImage14c.getDrawable()).getBitmap().recycle();
	        }catch(NullPointerException e){;}
	        try{
				((BitmapDrawable)helpImage11.getDrawable()).getBitmap().recycle();
	        }catch(NullPointerException e){;}
	        try{
				((BitmapDrawable)helpImage12.getDrawable()).getBitmap().recycle();
	        }catch(NullPointerException e){;}
	        try{
				((BitmapDrawable)helpImage9.getDrawable()).getBitmap().recycle();
	        }catch(NullPointerException e){;}
	        try{
				((BitmapDrawable)helpImage10.getDrawable()).getBitmap().recycle();
	        }catch(NullPointerException e){;}
	        try{
				((BitmapDrawable)helpImage7.getDrawable()).getBitmap().recycle();
	        }catch(NullPointerException e){;}
	        try{
				((BitmapDrawable)helpImage8.getDrawable()).getBitmap().recycle();
	        }catch(NullPointerException e){;}
	        try{
				((BitmapDrawable)helpImage2_1.getDrawable()).getBitmap().recycle();
	        }catch(NullPointerException e){;}
	        try{
				((BitmapDrawable)helpImage2_2.getDrawable()).getBitmap().recycle();
	        }catch(NullPointerException e){;}
	        try{
				((BitmapDrawable)helpImage2_3.getDrawable()).getBitmap().recycle();
	        }catch(NullPointerException e){;}
	        try{
				((BitmapDrawable)helpImage2_4.getDrawable()).getBitmap().recycle();
	        }catch(NullPointerException e){;}
	        try{
				((BitmapDrawable)helpImage2_5.getDrawable()).getBitmap().recycle();
	        }catch(NullPointerException e){;}
	        try{
				((BitmapDrawable)helpImage2_6.getDrawable()).getBitmap().recycle();
	        }catch(NullPointerException e){;}
	        try{
				((BitmapDrawable)helpImage1.getDrawable()).getBitmap().recycle();
	        }catch(NullPointerException e){;}
	        // The top image helpImage is freed here as well, so it appears again only through the
	        // band that starts at scrollY 0.
	        try{
				((BitmapDrawable)helpImage.getDrawable()).getBitmap().recycle();
	        }catch(NullPointerException e){;}
	        try{
	        	((BitmapDrawable)forewordHelpImage2.getDrawable()).getBitmap().recycle();
	        }catch(NullPointerException e){;}
	        try{
	        	((BitmapDrawable)enHelpImage9.getDrawable()).getBitmap().recycle();
	        }catch(NullPointerException e){;}
	        try{
	        	((BitmapDrawable)enHelpImage10.getDrawable()).getBitmap().recycle();
	        }catch(NullPointerException e){;}
	        try{
	        	((BitmapDrawable)enHelpImage11.getDrawable()).getBitmap().recycle();
	        }catch(NullPointerException e){;}
	        try{
	        	((BitmapDrawable)enHelpImage12.getDrawable()).getBitmap().recycle();
	        }catch(NullPointerException e){;}
	        try{
	        	((BitmapDrawable)enHelpImage13.getDrawable()).getBitmap().recycle();
	        }catch(NullPointerException e){;}
	        try{
	        	((BitmapDrawable)enHelpImage14.getDrawable()).getBitmap().recycle();
	        }catch(NullPointerException e){;}
	        try{
	    		((BitmapDrawable)enHelpImage17.getDrawable()).getBitmap().recycle();
	        }catch(NullPointerException e){;}
	        try{
	    		((BitmapDrawable)enHelpImage23.getDrawable()).getBitmap().recycle();
	        }catch(NullPointerException e){;}
	        try{
	    		((BitmapDrawable)enHelpImage24.getDrawable()).getBitmap().recycle();
	        }catch(NullPointerException e){;}
	        try{
	    		((BitmapDrawable)enHelpImage25.getDrawable()).getBitmap().recycle();
	        }catch(NullPointerException e){;}
	        try{
	    		((BitmapDrawable)enHelpImage26.getDrawable()).getBitmap().recycle();
	        }catch(NullPointerException e){;}
	        try{
	    		((BitmapDrawable)enHelpImage27.getDrawable()).getBitmap().recycle();
	        }catch(NullPointerException e){;}
	        try{
	    		((BitmapDrawable)enHelpImage28.getDrawable()).getBitmap().recycle();
	        }catch(NullPointerException e){;}
	        try{
	    		((BitmapDrawable)enHelpImage29.getDrawable()).getBitmap().recycle();
	        }catch(NullPointerException e){;}
	        // Detach the freed bitmaps so they are not drawn and reload when their band returns.
	        for(ImageView view : new ImageView[]{helpImage13a, helpImage14a, helpImage14b, helpImage14c,
	        		helpImage11, helpImage12, helpImage9, helpImage10, helpImage7, helpImage8,
	        		helpImage2_1, helpImage2_2, helpImage2_3, helpImage2_4, helpImage2_5, helpImage2_6,
	        		helpImage1, helpImage, forewordHelpImage2, enHelpImage9, enHelpImage10,
	        		enHelpImage11, enHelpImage12, enHelpImage13, enHelpImage14, enHelpImage17,
	        		enHelpImage23, enHelpImage24, enHelpImage25, enHelpImage26, enHelpImage27,
	        		enHelpImage28, enHelpImage29})
	        	view.setImageDrawable(null);
		}
	}
	
	
    /**
     * Does not call super. It ends the activity with result code 2 and an intent whose extras
     * bundle is empty, so a caller can tell this exit apart only by the code.
     */
    @Override
	public void onBackPressed() {
		Bundle bundle = new Bundle();
		Intent intent = new Intent();
		intent.putExtras(bundle);
		setResult(2, intent);
		finish();
	}
    
}
