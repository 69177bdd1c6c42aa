/*
 * Shows a scrolling help page and jumps once to a section chosen by the launching intent's
 * "key_moveTo" extra. onCreate inflates the layout, reads that index, binds the scroll view and
 * the section-5 views, and runs the text setup. Window focus gains record the top of the title-5
 * layout. The first focus gain also picks a scroll target from the index. Each scroll callback
 * from the HelpScrollView then compares the offset with the stored tops and reloads the two
 * section-5 images if their drawables are missing. Back hands result code 2 to the caller and
 * finishes.
 */
package com.quadetec.android.quadetec.ui.guide;

import com.quadetec.android.q98.Q98StringIds;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.ui.Q98.util.ParentActivity;
import com.quadetec.android.quadetec.ui.util.HelpScrollView;
import com.quadetec.android.quadetec.ui.util.ScrollListener;
import com.quadetec.android.resources.DrawableResources;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.StringIds;

/**
 * findViews passes this activity to the HelpScrollView through setOnScrollListener, which is how
 * onScrollChanged receives each vertical offset.
 */
public class help_diy extends ParentActivity implements ScrollListener {
	HelpScrollView mScrollView;
	
	/**
	 * Section index taken from the intent. -1 means scroll to the top. readMoveTo also stores -1
	 * when the extra or the whole extras bundle is absent.
	 */
	int mMoveToIndex;
	/**
	 * Starts false for each new activity instance, so a recreated activity jumps again. It becomes
	 * true on the first focus gain, which keeps later focus gains from moving the reader.
	 */
	private boolean initialJumpDone;
	/**
	 * Section top offsets in pixels, used both as scroll targets and as bounds of the scroll
	 * ranges checked in onScrollChanged; tp5 is read from the title-5 layout on every focus gain.
	 */
	int tp0, tp1, tp2, tp3, tp4, tp5, tp6, tp7, tp8, tp9, tp10, tp11, tp12, tp13, tp14, tp15, tp16, tp17, tp18, tp19, tp20;
	int subTop1, subTop2, subTop3, subTop4, subTop5, subTop6, subTop7, subTop8, subTop9, subTop10, subTop11, subTop12, subTop13,
			subTop14, subTop15, subTop16, subTop17, subTop18, subTop19, subTop20, subTop21, subTop22, subTop23, subTop24, subTop25;
	
	
	// title
	LinearLayout mLayoutContentTitle5;
	/**
	 * Section-5 images: set when the jump goes to index 5, reloaded in onScrollChanged when their
	 * drawable is null, and cleared in onDestroy.
	 */
	ImageView mIm_Help7, mIm_Help8;
	ImageView mIconTitle5;
	/** *************************************************************** 生命週期 */

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setContentView must come before findViews, because findViewById only searches the
		// inflated content; readMoveTo needs only the intent and could run earlier.
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.layout_guide_diy);
		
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
		// Setting null drops each ImageView's reference to its drawable, and with it the bitmap,
		// as the activity is destroyed; System.gc only asks the VM to collect and does not force
		// it.
		mIm_Help7.setImageDrawable(null);
		mIm_Help8.setImageDrawable(null);
		mIconTitle5.setImageDrawable(null);
		System.gc();
	}

	/** *************************************************************** intent */

	private void readMoveTo() {
		// getExtras returns null for an intent without extras, so that case gets its own branch
		// and the same -1 default that getInt uses for a missing key.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			mMoveToIndex = extras.getInt("key_moveTo", -1);
		} else {
			mMoveToIndex = -1;
		}
	}

	/** *************************************************************** findViews */

	private void findViews() {
	
		mScrollView = (HelpScrollView) findViewById(ResourceIds2.scrollView);
		mScrollView.setOnScrollListener(this);
		
		
		// title
		mLayoutContentTitle5 = (LinearLayout) findViewById(ResourceIds2.layout_content_title_5);
		mIm_Help7 = (ImageView) findViewById(ResourceIds2.im_help7);
		mIm_Help8 = (ImageView) findViewById(ResourceIds2.im_help8);
		mIconTitle5 = (ImageView) findViewById(ResourceIds2.title_icon5);
	
		
	}

	/** *************************************************************** setupText */

	private void setupText() {
		
		// title
		String.format(getString(Q98StringIds.help_en_title_format)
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
		
		// content
		String.format(getString(Q98StringIds.help_en_content_format)
											, getString(Q98StringIds.help_en_content_1)
											, getString(Q98StringIds.help_en_content_2)
											, getString(Q98StringIds.help_en_content_3)
											, getString(Q98StringIds.help_en_content_4)
											);
		
		//content 1
		String.format(getString(StringIds.help_en_content1_format)
										, getString(StringIds.help_en_content1_1)
										, getString(StringIds.help_en_content1_2)
										, getString(StringIds.help_en_content1_3)
										, getString(StringIds.help_en_content1_4)
										, getString(StringIds.help_en_content1_5)
										);
		
		//content 2
		String.format(getString(StringIds.help_en_content2_format)
				, getString(StringIds.help_en_content2_title_next)
				, getString(StringIds.help_en_content2_title_a)
				);
		String.format(getString(StringIds.help_en_content2_format)
				, getString(StringIds.help_en_content2_title_next1)
				, getString(StringIds.help_en_content2_a1)
				);
		String.format(getString(StringIds.help_en_content2_format)
				, getString(StringIds.help_en_content2_title_next2)
				, getString(StringIds.help_en_content2_a2)
				);
		String.format(getString(StringIds.help_en_content2_format)
				, getString(StringIds.help_en_content2_title_next3)
				, getString(StringIds.help_en_content2_a3)
				);
		
		
	}

	/** ************************************************************ 捲軸 */

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Layout tops are only valid after a layout pass, so they are read when focus arrives
		// rather than in onCreate. Only the first focus gain scrolls to the target, so returning
		// to the window keeps the reader's position.
		if (hasFocus) {
			// 標頭
			tp5 = mLayoutContentTitle5.getTop();

			// tp5 has already been refreshed above this check, so scroll ranges keep using the
			// current layout top on later focus gains while the jump itself stays one-time.
			if (initialJumpDone)
				return;
			initialJumpDone = true;
			int scrollTarget;
			// Indexes outside -1..20 reach the default case and scroll to 0, exactly like -1.
			switch (mMoveToIndex) { // move to
			case -1:
				scrollTarget = 0;
				break;
			case 0:
				scrollTarget = tp0;
				break;
			case 1:
				scrollTarget = tp1;
				break;
			case 2:
				scrollTarget = tp2;
				break;
			case 3:
				scrollTarget =tp3;			
				break;
			case 4:
				scrollTarget = tp4;
				break;
			case 5:  
				scrollTarget = tp5;
				// Jumping straight to section 5 loads both images at once, so they appear without
				// waiting for a scroll callback inside the section-5 range.
				mIm_Help7.setImageResource(DrawableResources.en_help15);
				mIm_Help8.setImageResource(DrawableResources.en_help16);
				break;
			case 6:
				scrollTarget = tp6;
				break;
			case 7:
				scrollTarget = tp7;
				break;
			case 8:
				scrollTarget = tp8;
				break;
			case 9:
				scrollTarget = tp9;
				break;
			case 10:
				scrollTarget = tp10;
				break;
			case 11:
				scrollTarget = tp11;
				break;
			case 12:
				scrollTarget = tp12;
				break;
			case 13:
				scrollTarget = tp13;
				break;
			case 14:
				scrollTarget = tp14;
				break;
			case 15:
				scrollTarget=tp15;
				break;
			case 16:
				scrollTarget=tp16;
				break;
			case 17:
				scrollTarget=tp17;
				break;
			case 18:
				scrollTarget=tp18;
				break;
			case 19:
				scrollTarget=tp19;
				break;
			case 20:
				scrollTarget=tp20;
				// For index 20, when the app is not in the US market or the simplified variant
				// flag is true, the view goes to the very bottom instead of tp20, and the return
				// skips the scrollTo below so that position is kept.
				if(!Quadetec.isUsMarket() || Quadetec.isTrendTraderUsSimplified()){
					mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
					return;
				}
				break;
			default:
				scrollTarget = 0;
				break;
			}
			
			// scrollTo takes an absolute offset that ScrollView clamps to its scroll range; e.g.
			// index 5 with tp5 = 1800 scrolls the content 1800 pixels down.
			mScrollView.scrollTo(0, scrollTarget);
		}
	}

	@Override
	public void onScrollChanged(int scrollY) {
		// Every offset reported by the HelpScrollView is logged under the "helpdev" tag.
		Log.d("helpdev","scrollY : " +scrollY);

		if(scrollY >=subTop1){
		
		}

		if(scrollY >=tp2){
		
		}
		if(scrollY >=subTop2){
			
		}
		if(scrollY >=subTop3){
			
		}
		if(scrollY >=subTop3){
			
		}
		if(scrollY >=subTop4){
			
		}
		if(scrollY >=tp9){
			
		}
		if(scrollY >=subTop5){
			
		}
		if(scrollY >=subTop6){
			
		}
		if(scrollY >=subTop7){
			
		}
		if(scrollY >=subTop8){
			
		}
		if(scrollY >=subTop9){
			
		}
		if(scrollY >=subTop10){
			
		}
		if(scrollY >=subTop11){
			
		}
		if(scrollY >=subTop12){
			
		}
		if(scrollY >=subTop13){
			
		}
		
		
		// layout_content_5: reload the images if their drawables were cleared
		if(scrollY >=tp5 && scrollY<tp6){
			// getDrawable returns null after onDestroy clears the image or before any image is
			// set, so the cast and getBitmap call throw NullPointerException and the catch reloads
			// both images. When both drawables are present nothing changes. The range is
			// half-open: tp5 inclusive, tp6 exclusive.
			try {
				Log.d("helpdev","recycle");
				((BitmapDrawable) mIm_Help7.getDrawable()).getBitmap();
				((BitmapDrawable) mIm_Help8.getDrawable()).getBitmap();
				
			} catch (NullPointerException e) {
				mIm_Help7.setImageResource(DrawableResources.en_help15);
				mIm_Help8.setImageResource(DrawableResources.en_help16);
			}
		}
		if(scrollY >=tp6){
			
		}
		
		if(scrollY >=tp7){
			
		}
		if(scrollY >=subTop14){
			
		}
		if(scrollY >=tp9 && scrollY<tp10){
		try {
				Log.d("helpdev","recycle");
				
			} catch (NullPointerException e) {
			}
		}
		if(scrollY >=tp10){
			
		}
		if(scrollY >=tp11){
			
		}
		if(scrollY >=subTop15){
			
		}
		if(scrollY >=subTop16){
			
		}
		if(scrollY >=subTop17){
			
		}
		if(scrollY >=subTop18){
			
		}
		if(scrollY >=tp12){
			
		}
		if(scrollY >=subTop19){
			
		}
		if(scrollY >=subTop20){
			
		}
		if(scrollY >=subTop21){
			
		}
		

		
		if(scrollY >=tp13){
			
		}
		
		if(scrollY >=tp14){
			
		}
		
		if(scrollY >=tp15){
			
		}
		
		if(scrollY >=tp16){
			
		}
		
		if(scrollY >=tp17){
			
		}
		
		if(scrollY >=tp18){
			
		}
		
		if(scrollY >=tp19){
			
		}

		if(scrollY >=subTop22){
			
		}
		if(scrollY >=subTop23){
			
		}
		if(scrollY >=subTop24){
			
		}
		if(scrollY >=subTop25){
			
		}

	}
	@Override
	public void onBackPressed() {
		// Back does not call the default handling. It hands the caller result code 2 with an
		// intent whose extras bundle is empty, then finishes the activity itself.
		Bundle bundle = new Bundle();
		Intent mIntent = new Intent();
		mIntent.putExtras(bundle);
		setResult(2, mIntent);
		this.finish();
	}
	
	
	
	
}
