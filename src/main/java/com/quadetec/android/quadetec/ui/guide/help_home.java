/*
 * Shows the main scrolling help page. It builds HTML-formatted foreword and section-title text
 * from format string resources, jumps once to a section chosen by the "key_moveTo" extra, and
 * keeps images loaded while their part of the page is scrolled. onCreate inflates the layout,
 * reads the index, binds views and fills the text. Every window focus gain re-reads the tops of
 * the title, foreword and content-top-p2 layouts, but only the first gain scrolls. onScrollChanged
 * compares each offset with those tops and reloads any image in the current range whose drawable
 * is null. Back returns result code 2 and finishes.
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
 * findViews registers this activity with the HelpScrollView, which then delivers each vertical
 * offset to onScrollChanged.
 */
public class help_home extends ParentActivity implements ScrollListener {
	HelpScrollView mScrollView;
	/**
	 * Foreword text views, each filled in setupText with Html.fromHtml output built from a format
	 * resource and its parts.
	 */
	TextView forewordTextB, forewordText, forewordText2;
	/**
	 * Content-2 title views. setupText gives title0 through title3 the first through fourth
	 * formatted content-2 strings, in that order.
	 */
	TextView  helpTitle3, helpTitle2, helpTitle1, helpTitle0;
	
	/**
	 * Target section index from the intent. -1, also the fallback when the extra or all extras are
	 * missing, means the top of the page.
	 */
	int moveToIndex;
	/**
	 * Default false for each new instance and set on the first focus gain, so the jump happens
	 * once per activity instance.
	 */
	private boolean initialJumpDone;
	/**
	 * sectionTop0 and sectionTop1 come from the two title layouts on each focus gain. All of these
	 * serve as switch targets and scroll-range bounds.
	 */
	int sectionTop0, sectionTop1, sectionTop2, sectionTop3, sectionTop4, sectionTop5, sectionTop6, sectionTop7, sectionTop8, sectionTop9, sectionTop10, sectionTop11, sectionTop12, sectionTop13, sectionTop14, sectionTop15, sectionTop16, sectionTop17, sectionTop18, sectionTop19, sectionTop20;
	/**
	 * Tops of the foreword and content-top-p2 layouts, re-read on every focus gain. Consecutive
	 * values bound the half-open scroll ranges in which onScrollChanged checks one image each.
	 */
	int forewordTop1Pos, forewordTop2Pos, foreword2Pos, contentTopP2Pos, contentTopP21Pos, contentTopP22Pos, contentTopP23Pos, contentTopP24Pos, contentTopP25Pos, contentTopP26Pos;
	int subTop1, subTop2, subTop3, subTop4, subTop5, subTop6, subTop7, subTop8, subTop9, subTop10, subTop11, subTop12, subTop13,
			subTop14, subTop15, subTop16, subTop17;
	
	// foreword
	LinearLayout forewordTop1Layout, forewordTop2Layout, foreword2Layout;
	// content_top_p2
	LinearLayout contentTopP2Layout, contentTopP21Layout, contentTopP22Layout, contentTopP23Layout, contentTopP24Layout, contentTopP25Layout, contentTopP26Layout;
	// title
	LinearLayout contentTitleLayout, contentTitle1Layout;
	/**
	 * helpImage, helpImageForeword2 and helpImage30 to helpImage36 are the images that
	 * onScrollChanged reloads when their drawable is null.
	 */
	ImageView helpImage, helpImage3, helpImage4, helpImage5, helpImage6, helpImageForeword2, 
					helpImage30, helpImage31, helpImage32, helpImage33, helpImage34, helpImage35, helpImage36;
	
	/** *************************************************************** 生命週期 */

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout has to be inflated before findViews and setupText, since both use views from
		// it; readMoveTo depends only on the intent.
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.layout_guide_home);
		
		readMoveTo();
		findViews();
		setupText();
	}

	

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each cleared ImageView drops its reference to its drawable before the activity goes
		// away; System.gc is only a request to the VM.
		helpImage.setImageDrawable(null);
		helpImage3.setImageDrawable(null);
		helpImage4.setImageDrawable(null);
		helpImage5.setImageDrawable(null);
		helpImage6.setImageDrawable(null);
		helpImageForeword2.setImageDrawable(null);
		System.gc();
	}

	/** *************************************************************** intent */

	private void readMoveTo() {
		// getExtras is null for an intent without extras, hence the else branch that gives the
		// same -1 as a missing key.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			moveToIndex = extras.getInt("key_moveTo", -1);
		} else {
			moveToIndex = -1;
		}
	}

	/** *************************************************************** findViews */

	private void findViews() {
		// Each cast assumes the id names a view of that class in layout_guide_home; any other
		// class makes onCreate fail with ClassCastException.
		forewordText2 = (TextView) findViewById(ResourceIds2.foreword_text_2);
		
		forewordTextB = (TextView) findViewById(ResourceIds2.foreword_text_);

		forewordText = (TextView) findViewById(ResourceIds2.foreword_text);
		
		mScrollView = (HelpScrollView) findViewById(ResourceIds2.scrollView);
		mScrollView.setOnScrollListener(this);
		
		// foreword
		forewordTop1Layout = (LinearLayout) findViewById(ResourceIds2.foreword_top_1);
		forewordTop2Layout = (LinearLayout) findViewById(ResourceIds2.foreword_top_2);
		foreword2Layout = (LinearLayout) findViewById(ResourceIds2.foreword_2);
		
		// content_top_p2
		contentTopP2Layout = (LinearLayout) findViewById(ResourceIds2.content_top_p2);
		contentTopP21Layout = (LinearLayout) findViewById(ResourceIds2.content_top_p2_1);
		contentTopP22Layout = (LinearLayout) findViewById(ResourceIds2.content_top_p2_2);
		contentTopP23Layout = (LinearLayout) findViewById(ResourceIds2.content_top_p2_3);
		contentTopP24Layout = (LinearLayout) findViewById(ResourceIds2.content_top_p2_4);
		contentTopP25Layout = (LinearLayout) findViewById(ResourceIds2.content_top_p2_5);
		contentTopP26Layout = (LinearLayout) findViewById(ResourceIds2.content_top_p2_6);
		
		// title
		contentTitleLayout = (LinearLayout) findViewById(ResourceIds2.layout_content_title);
		contentTitle1Layout = (LinearLayout) findViewById(ResourceIds2.layout_content_title_1);
		helpImage = (ImageView) findViewById(ResourceIds2.im_help);
		helpImage3 = (ImageView) findViewById(ResourceIds2.im_help3);
		helpImage4 = (ImageView) findViewById(ResourceIds2.im_help4);
		helpImage5 = (ImageView) findViewById(ResourceIds2.im_help5);
		helpImage6 = (ImageView) findViewById(ResourceIds2.im_help6);
		
		helpTitle3 = (TextView) findViewById(ResourceIds2.help_content_2_title3);
		helpTitle2 = (TextView) findViewById(ResourceIds2.help_content_2_title2);
		helpTitle1 = (TextView) findViewById(ResourceIds2.help_content_2_title1);
		helpTitle0 = (TextView) findViewById(ResourceIds2.help_content_2_title);
		
		// content
		helpImageForeword2 = (ImageView) findViewById(ResourceIds2.im_help_foreword_2);
		helpImage30 = (ImageView) findViewById(ResourceIds2.im_en_help30);
		helpImage31 = (ImageView) findViewById(ResourceIds2.im_en_help31);
		helpImage32 = (ImageView) findViewById(ResourceIds2.im_en_help32);
		helpImage33 = (ImageView) findViewById(ResourceIds2.im_en_help33);
		helpImage34 = (ImageView) findViewById(ResourceIds2.im_en_help34);
		helpImage35 = (ImageView) findViewById(ResourceIds2.im_en_help35);
		helpImage36 = (ImageView) findViewById(ResourceIds2.im_en_help36);
	}

	/** *************************************************************** setupText */

	private void setupText() {
		
		// title
		String strTitle = String.format(getString(Q98StringIds.help_en_title_format)
				, getString(Q98StringIds.help_en_title_content1)
				, getString(Q98StringIds.help_en_title_content2)
				, getString(Q98StringIds.help_en_title_content3)
				, getString(Q98StringIds.help_en_title_content4)
				, getString(Q98StringIds.help_en_title_content5)
				, getString(Q98StringIds.help_en_title_content6)
				, getString(Q98StringIds.help_en_title_content7)
				, getString(Q98StringIds.help_en_title_content8)
				, getString(Q98StringIds.help_en_title_content9)
				, getString(Q98StringIds.help_en_title_content10)
				);
		
		// String.format fills the format's specifiers in order with the ten title parts, and
		// Html.fromHtml turns the resulting markup into styled text. A format with more specifiers
		// than arguments throws MissingFormatArgumentException, while extra arguments are ignored.
		forewordText.setText(Html.fromHtml(strTitle));
		
		// content
		String strForeword = String.format(getString(Q98StringIds.help_en_content_format)
							, getString(Q98StringIds.help_en_content_1)
							, getString(Q98StringIds.help_en_content_2)
							, getString(Q98StringIds.help_en_content_3)
							, getString(Q98StringIds.help_en_content_4)
							);
		
		forewordTextB.setText(Html.fromHtml(strForeword));
		
		//content 1
		String strContent1 = String.format(getString(StringIds.help_en_content1_format)
						, getString(StringIds.help_en_content1_1)
						, getString(StringIds.help_en_content1_2)
						, getString(StringIds.help_en_content1_3)
						, getString(StringIds.help_en_content1_4)
						, getString(StringIds.help_en_content1_5)
						);
		forewordText2.setText(Html.fromHtml(strContent1));
		
		//content 2
		String strContent21 = String.format(getString(StringIds.help_en_content2_format)
								, getString(StringIds.help_en_content2_title_next)
								, getString(StringIds.help_en_content2_title_a)
								);
		String strContent22 = String.format(getString(StringIds.help_en_content2_format)
								, getString(StringIds.help_en_content2_title_next1)
								, getString(StringIds.help_en_content2_a1)
								);
		String strContent23 = String.format(getString(StringIds.help_en_content2_format)
								, getString(StringIds.help_en_content2_title_next2)
								, getString(StringIds.help_en_content2_a2)
								);
		String strContent24 = String.format(getString(StringIds.help_en_content2_format)
								, getString(StringIds.help_en_content2_title_next3)
								, getString(StringIds.help_en_content2_a3)
								);
		// All four content-2 strings share one format with a title argument and a body argument.
		// Each variable is tied to one view, so the order of these setText calls has no effect.
		helpTitle1.setText(Html.fromHtml(strContent22));
		helpTitle0.setText(Html.fromHtml(strContent21));
		helpTitle2.setText(Html.fromHtml(strContent23));
		helpTitle3.setText(Html.fromHtml(strContent24));
		
		
	}

	/** ************************************************************ 捲軸 */

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Layout tops are only valid after a layout pass, so they are read when focus arrives
		// rather than in onCreate. This runs on every focus gain, so returning to the window
		// re-reads the tops; only the first focus gain scrolls to the target.
		if (hasFocus) {
			// 標頭
			sectionTop0 = contentTitleLayout.getTop();
			sectionTop1 = contentTitle1Layout.getTop();
			// pos
			forewordTop1Pos = forewordTop1Layout.getTop();
			forewordTop2Pos = forewordTop2Layout.getTop();
			foreword2Pos = foreword2Layout.getTop();
			
			contentTopP2Pos = contentTopP2Layout.getTop();
			contentTopP21Pos = contentTopP21Layout.getTop();
			contentTopP22Pos = contentTopP22Layout.getTop();
			contentTopP23Pos = contentTopP23Layout.getTop();
			contentTopP24Pos = contentTopP24Layout.getTop();
			contentTopP25Pos = contentTopP25Layout.getTop();
			contentTopP26Pos = contentTopP26Layout.getTop();
			
			
			// The tops above are refreshed on every focus gain, so the scroll ranges follow later
			// layout changes, while the jump below runs only on the first gain.
			if (initialJumpDone)
				return;
			initialJumpDone = true;
			int scrollTarget;
			// Indexes outside -1..20 go to the default and scroll to 0.
			switch (moveToIndex) { // move to
			case -1:
				// For the top case the first help image is loaded right away instead of waiting
				// for a scroll callback inside the first foreword range.
				helpImage.setImageResource(DrawableResources.help);
				scrollTarget = 0;
				break;
			case 0:
				scrollTarget = sectionTop0;
				break;
			case 1:
				scrollTarget = sectionTop1;
				break;
			case 2:
				scrollTarget = sectionTop2;
				break;
			case 3:
				scrollTarget =sectionTop3;			
				break;
			case 4:
				scrollTarget = sectionTop4;
				break;
			case 5:  
				scrollTarget = sectionTop5;
				break;
			case 6:
				scrollTarget = sectionTop6;
				break;
			case 7:
				scrollTarget = sectionTop7;
				break;
			case 8:
				scrollTarget = sectionTop8;
				break;
			case 9:
				scrollTarget = sectionTop9;
				break;
			case 10:
				scrollTarget = sectionTop10;
				break;
			case 11:
				scrollTarget = sectionTop11;
				break;
			case 12:
				scrollTarget = sectionTop12;
				break;
			case 13:
				scrollTarget = sectionTop13;
				break;
			case 14:
				scrollTarget = sectionTop14;
				break;
			case 15:
				scrollTarget=sectionTop15;
				break;
			case 16:
				scrollTarget=sectionTop16;
				break;
			case 17:
				scrollTarget=sectionTop17;
				break;
			case 18:
				scrollTarget=sectionTop18;
				break;
			case 19:
				scrollTarget=sectionTop19;
				break;
			case 20:
				scrollTarget=sectionTop20;
				// For index 20, outside the US market or with the simplified variant flag set, the
				// page goes to the bottom instead of sectionTop20, and the return skips the
				// scrollTo so that bottom position is kept.
				if(!Quadetec.isUsMarket() || Quadetec.isTrendTraderUsSimplified()){
					mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
					return;
				}
				break;
			default:
				scrollTarget = 0;
				break;
			}
			
			// ScrollView clamps this absolute offset to its scroll range; e.g. sectionTop1 = 950
			// scrolls the content 950 pixels down.
			mScrollView.scrollTo(0, scrollTarget);
		}
	}

	@Override
	public void onScrollChanged(int scrollY) {
		// Logs each offset under the "helpdev" tag.
		Log.d("helpdev","scrollY : " +scrollY);

		// foreword: reload the images if their drawables were cleared
		// foreword_top_1
		if(scrollY >=0 && scrollY<forewordTop1Pos){
			// Range from 0 up to, but excluding, forewordTop1Pos: with forewordTop1Pos = 400,
			// offsets 0 to 399 check helpImage. A null drawable makes getBitmap throw
			// NullPointerException, and the catch reloads the image; a present drawable is left
			// alone.
			try {
				((BitmapDrawable) helpImage.getDrawable()).getBitmap();
			} catch (NullPointerException e) {
				helpImage.setImageResource(DrawableResources.help);
			}
		}
		// foreword_top_2 .. pos
		if(scrollY >=forewordTop2Pos && scrollY<foreword2Pos){
			// Same check for the foreword-2 image over the range from forewordTop2Pos (inclusive)
			// to foreword2Pos (exclusive), reloading it from en_help1.
			try {
				Log.d("helpdev","recycle");
				((BitmapDrawable) helpImageForeword2.getDrawable()).getBitmap();
			} catch (NullPointerException e) {
				helpImageForeword2.setImageResource(DrawableResources.en_help1);
			}
		}
		if(scrollY >=sectionTop2){
		
		}

		if(scrollY >=subTop1){
			
		}
		if(scrollY >=subTop2){
			
		}
		if(scrollY >=subTop2){
			
		}
		if(scrollY >=subTop3){
			
		}
		if(scrollY >=sectionTop9){
			
		}
		if(scrollY >=subTop4){
			
		}
		
		
		// layout_content_topP2
		if(scrollY >=contentTopP2Pos && scrollY<contentTopP21Pos){
			// Each of images 30 to 35 is tied to the range from its layout's top up to the next
			// layout's top. For example, with contentTopP23Pos = 1200 and contentTopP24Pos = 1500,
			// an offset of 1300 checks only helpImage33, provided the tops ascend.
			try {
				Log.d("helpdev","recycle");
				((BitmapDrawable) helpImage30.getDrawable()).getBitmap();
			} catch (NullPointerException e) {
				helpImage30.setImageResource(DrawableResources.en_help30);
			}
		}
		if(scrollY >=contentTopP21Pos && scrollY<contentTopP22Pos){
			try {
				Log.d("helpdev","recycle");
				((BitmapDrawable) helpImage31.getDrawable()).getBitmap();
			} catch (NullPointerException e) {
				helpImage31.setImageResource(DrawableResources.en_help31);
			}
		}
		if(scrollY >=contentTopP22Pos && scrollY<contentTopP23Pos){
			try {
				Log.d("helpdev","recycle");
				((BitmapDrawable) helpImage32.getDrawable()).getBitmap();
			} catch (NullPointerException e) {
				helpImage32.setImageResource(DrawableResources.en_help32);
			}
		}
		if(scrollY >=contentTopP23Pos && scrollY<contentTopP24Pos){
			try {
				Log.d("helpdev","recycle");
				((BitmapDrawable) helpImage33.getDrawable()).getBitmap();
			} catch (NullPointerException e) {
				helpImage33.setImageResource(DrawableResources.en_help33);
			}
		}
		if(scrollY >=contentTopP24Pos && scrollY<contentTopP25Pos){
			try {
				Log.d("helpdev","recycle");
				((BitmapDrawable) helpImage34.getDrawable()).getBitmap();
			} catch (NullPointerException e) {
				helpImage34.setImageResource(DrawableResources.en_help34);
			}
		}
		if(scrollY >=contentTopP25Pos && scrollY<contentTopP26Pos){
			try {
				Log.d("helpdev","recycle");
				((BitmapDrawable) helpImage35.getDrawable()).getBitmap();
			} catch (NullPointerException e) {
				helpImage35.setImageResource(DrawableResources.en_help35);
			}
		}
		// The last range has no upper bound, so every offset from contentTopP26Pos onward checks
		// helpImage36.
		if(scrollY >=contentTopP26Pos){
			try {
				Log.d("helpdev","recycle");
				((BitmapDrawable) helpImage36.getDrawable()).getBitmap();
			} catch (NullPointerException e) {
				helpImage36.setImageResource(DrawableResources.en_help36);
			}
		}
		
		if(scrollY >=subTop5){
			
		}
				
		
		if(scrollY >=sectionTop5){
			
		}
		
		if(scrollY >=sectionTop6){
			
		}
		if(scrollY >=sectionTop7){
			
		}
		if(scrollY >=subTop6){
			
		}
		if(scrollY >=sectionTop9 && scrollY<sectionTop10){
			try {
				Log.d("helpdev","recycle");
			
			} catch (NullPointerException e) {
			}
		}
		if(scrollY >=sectionTop10){
			
		}
		if(scrollY >=sectionTop11){
			
		}
		if(scrollY >=subTop7){
			
		}
		if(scrollY >=subTop8){
			
		}
		if(scrollY >=subTop9){
			
		}
		if(scrollY >=subTop10){
			
		}
		
		if(scrollY >=sectionTop12){
			
		}
		if(scrollY >=subTop11){
			
		}
		if(scrollY >=subTop12){
			
		}
		if(scrollY >=subTop13){
			
		}
		
		if(scrollY >=sectionTop13){
			
		}
		
		if(scrollY >=sectionTop14){
			
		}
		
		if(scrollY >=sectionTop15){
			
		}
		
		if(scrollY >=sectionTop16){
			
		}
		
		if(scrollY >=sectionTop17){
			
		}
		
		if(scrollY >=sectionTop18){
			
		}
		
		if(scrollY >=sectionTop19){
			
		}

		if(scrollY >=subTop14){
			
		}
		if(scrollY >=subTop15){
			
		}
		if(scrollY >=subTop16){
			
		}
		if(scrollY >=subTop17){
			
		}

	}
	@Override
	public void onBackPressed() {
		// Back skips the default handling, hands the caller result code 2 with an intent carrying
		// an empty extras bundle, and finishes the activity.
		Bundle bundle = new Bundle();
		Intent mIntent = new Intent();
		mIntent.putExtras(bundle);
		setResult(2, mIntent);
		this.finish();
	}
	
	
	
	
}
