/*
 * Shows a scrolling help page on position management that opens at a section chosen by the caller
 * and reloads pictures that are found empty as the reader scrolls past them. onCreate reads the
 * target index from the launching intent, finds the views, builds the help strings and loads the
 * first two images. The jump itself waits for onWindowFocusChanged, because only after layout do
 * the title blocks report real tops. Those tops are kept in fields and shared with
 * onScrollChanged, where they bound the scroll windows for the image checks. Back ends the screen
 * with result code 2.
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
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.resources.StringIds;

/**
 * Acts as its own ScrollListener, so every scroll change of the HelpScrollView arrives in
 * onScrollChanged below.
 */
public class help_positionManagement extends ParentActivity implements ScrollListener {

	// titles
	HelpScrollView scrollView;
	/**
	 * Section index taken from the key_moveTo extra. -1 means the top of the page, and any value
	 * outside 0..20 also lands at y 0 through the default case.
	 */
	int moveTo;
	/**
	 * Set on the first gain of focus, so the jump to moveTo happens at most once for each instance
	 * of the activity.
	 */
	private boolean initialJumpDone;
	/**
	 * These title blocks are found in initViews. Their getTop() values, read on focus and measured
	 * in each block's parent, serve as the jump targets for cases 19 and 20 and as the bounds of
	 * the image windows.
	 */
	LinearLayout layoutContentTitle19_1;
	LinearLayout layoutContentTitle19_2;
	LinearLayout layoutContentTitle19_3;
	LinearLayout layoutContentTitle19_4;
	LinearLayout layoutContentTitle19_5;
	LinearLayout layoutContentTitle19;
	LinearLayout layoutContentTitle20;

	int sectionThreshold1;
	int sectionThreshold2;
	/**
	 * Tops of the five sub-title blocks under title 19, refreshed on every gain of focus.
	 * Neighbouring tops bound the windows in which the images after them are checked.
	 */
	int top19_1;
	int top19_2;
	int top19_3;
	int top19_4;
	int top19_5;

	// images
	ImageView imageHelp30;
	/**
	 * Images placed under the sub-titles of section 19. Each one is refilled with the drawable
	 * numbered one below its own name; for example, imageEnHelp51 gets en_help50.
	 */
	ImageView imageEnHelp50;
	ImageView imageEnHelp51;
	ImageView imageEnHelp52;
	ImageView imageEnHelp53;
	ImageView imageEnHelp54;

	int sectionThreshold3;
	int sectionThreshold4;
	int sectionThreshold5;
	int sectionThreshold6;
	int sectionThreshold7;
	int sectionThreshold8;
	int sectionThreshold9;
	int sectionThreshold10;
	int sectionThreshold11;
	int sectionThreshold12;
	int sectionThreshold13;
	int sectionThreshold14;
	int sectionThreshold15;
	int sectionThreshold16;
	int sectionThreshold17;
	int sectionThreshold18;
	int sectionThreshold19;
	int sectionThreshold20;
	int sectionThreshold21;

	int sectionOffset0;
	int sectionOffset1;
	int sectionOffset2;
	/**
	 * Targets for cases 19 and 20. Together, titleOffset19 and titleOffset20 also bound the window
	 * in which imageHelp30 is checked.
	 */
	int titleOffset19;
	int titleOffset20;

	int sectionOffset3;
	int sectionOffset4;
	int sectionOffset5;
	int sectionOffset6;
	int sectionOffset7;
	int sectionOffset8;
	int sectionOffset9;
	int sectionOffset10;
	int sectionOffset11;
	int sectionOffset12;
	int sectionOffset13;
	int sectionOffset14;
	int sectionOffset15;
	int sectionOffset16;
	int sectionOffset17;
	int sectionOffset18;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(LayoutIds.layout_guide_position_);
		readMoveTo();
		// The call order matters. setContentView has to come first because findViewById searches
		// that layout, and initViews has to run before initContent, which sets images on the views
		// initViews found.
		initViews();
		initContent();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only imageHelp30 has its drawable reference dropped. System.gc() afterwards is only a
		// request to the runtime, not a guaranteed collection.
		imageHelp30.setImageDrawable(null);

		System.gc();
	}

	// ------------ custom function
	private void readMoveTo() {
		// getExtras() returns null when the intent carries no extras. Both that case and a missing
		// key leave moveTo at -1, which keeps the page at its top.
		final Bundle data = getIntent().getExtras();
		if (data != null) {
			moveTo = data.getInt("key_moveTo", -1);
		} else {
			moveTo = -1;
		}
	}

	private void initViews() {
		// The cast requires the view with this id to be a HelpScrollView. Registering this
		// activity is what routes scroll changes into onScrollChanged.
		scrollView = (HelpScrollView) findViewById(ResourceIds2.scrollView);
		scrollView.setOnScrollListener(this);

		layoutContentTitle19_1 = (LinearLayout) findViewById(ResourceIds2.layout_content_title_19_1);
		layoutContentTitle19_2 = (LinearLayout) findViewById(ResourceIds2.layout_content_title_19_2);
		layoutContentTitle19_3 = (LinearLayout) findViewById(ResourceIds2.layout_content_title_19_3);
		layoutContentTitle19_4 = (LinearLayout) findViewById(ResourceIds2.layout_content_title_19_4);
		layoutContentTitle19_5 = (LinearLayout) findViewById(ResourceIds2.layout_content_title_19_5);
		layoutContentTitle19 = (LinearLayout) findViewById(ResourceIds2.layout_content_title_19);
		layoutContentTitle20 = (LinearLayout) findViewById(ResourceIds2.layout_content_title_20);

		imageHelp30 = (ImageView) findViewById(ResourceIds2.im_help30);
		imageEnHelp50 = (ImageView) findViewById(ResourceIds2.im_en_help50);
		imageEnHelp51 = (ImageView) findViewById(ResourceIds2.im_en_help51);
		imageEnHelp52 = (ImageView) findViewById(ResourceIds2.im_en_help52);
		imageEnHelp53 = (ImageView) findViewById(ResourceIds2.im_en_help53);
		imageEnHelp54 = (ImageView) findViewById(ResourceIds2.im_en_help54);

	}

	private void initContent() {
		// The format strings come from two resource classes. String.format throws
		// MissingFormatArgumentException if a format has more specifiers than the arguments passed
		// below; extra arguments are simply ignored.
		String help_en_title_format = getString(Q98StringIds.help_en_title_format);
		String help_en_content_format = getString(Q98StringIds.help_en_content_format);
		String help_en_content1_format = getString(StringIds.help_en_content1_format);
		String help_en_content2_format = getString(StringIds.help_en_content2_format);

		String help_en_title_content1 = getString(Q98StringIds.help_en_title_content1);
		String help_en_title_content2 = getString(Q98StringIds.help_en_title_content2);
		String help_en_title_content3 = getString(Q98StringIds.help_en_title_content3);
		String help_en_title_content4 = getString(Q98StringIds.help_en_title_content4);
		String help_en_title_content5 = getString(Q98StringIds.help_en_title_content5);
		String help_en_title_content6 = getString(Q98StringIds.help_en_title_content6);
		String help_en_title_content7 = getString(Q98StringIds.help_en_title_content7);
		String help_en_title_content8 = getString(Q98StringIds.help_en_title_content8);
		String help_en_title_content9 = getString(Q98StringIds.help_en_title_content9);
		String help_en_title_content10 = getString(Q98StringIds.help_en_title_content10);

		String help_en_content_1 = getString(Q98StringIds.help_en_content_1);
		String help_en_content_2 = getString(Q98StringIds.help_en_content_2);
		String help_en_content_3 = getString(Q98StringIds.help_en_content_3);
		String help_en_content_4 = getString(Q98StringIds.help_en_content_4);

		String help_en_content1_1 = getString(StringIds.help_en_content1_1);
		String help_en_content1_2 = getString(StringIds.help_en_content1_2);
		String help_en_content1_3 = getString(StringIds.help_en_content1_3);
		String help_en_content1_4 = getString(StringIds.help_en_content1_4);
		String help_en_content1_5 = getString(StringIds.help_en_content1_5);

		String help_en_content2_title_next = getString(StringIds.help_en_content2_title_next);
		String help_en_content2_title_a = getString(StringIds.help_en_content2_title_a);
		String help_en_content2_title_next1 = getString(StringIds.help_en_content2_title_next1);
		String help_en_content2_a1 = getString(StringIds.help_en_content2_a1);
		String help_en_content2_title_next2 = getString(StringIds.help_en_content2_title_next2);
		String help_en_content2_a2 = getString(StringIds.help_en_content2_a2);
		String help_en_content2_title_next3 = getString(StringIds.help_en_content2_title_next3);
		String help_en_content2_a3 = getString(StringIds.help_en_content2_a3);

		// The ten title pieces fill help_en_title_format in order. The two-argument
		// help_en_content2_format is reused for help_title33 to help_title36, and each call pairs
		// one title piece with its answer text.
		String help_title30 = String.format(help_en_title_format,
				help_en_title_content1, help_en_title_content2,
				help_en_title_content3, help_en_title_content4,
				help_en_title_content5, help_en_title_content6,
				help_en_title_content7, help_en_title_content8,
				help_en_title_content9, help_en_title_content10);
		String help_content31 = String.format(help_en_content_format,
				help_en_content_1, help_en_content_2, help_en_content_3,
				help_en_content_4);
		String help_content32 = String.format(help_en_content1_format,
				help_en_content1_1, help_en_content1_2, help_en_content1_3,
				help_en_content1_4, help_en_content1_5);
		String help_title33 = String.format(help_en_content2_format,
				help_en_content2_title_next, help_en_content2_title_a);
		String help_title34 = String.format(help_en_content2_format,
				help_en_content2_title_next1, help_en_content2_a1);
		String help_title35 = String.format(help_en_content2_format,
				help_en_content2_title_next2, help_en_content2_a2);
		String help_title36 = String.format(help_en_content2_format,
				help_en_content2_title_next3, help_en_content2_a3);
		// ------------------------------
		imageHelp30.setImageResource(DrawableResources.en_help48);
		// imageHelp30 and imageEnHelp50 are loaded at start, using the same drawables that
		// onScrollChanged restores if it later finds them empty.
		imageEnHelp50.setImageResource(DrawableResources.en_help49);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Tops are read here because view positions are valid only after layout; before it,
		// getTop() returns 0. Every regain of focus, for example after a dialog closes, reads them
		// again; only the first jumps to the moveTo target.
		if (hasFocus) {
			titleOffset19 = layoutContentTitle19.getTop();
			titleOffset20 = layoutContentTitle20.getTop();
			top19_1 = layoutContentTitle19_1.getTop();
			top19_2 = layoutContentTitle19_2.getTop();
			top19_3 = layoutContentTitle19_3.getTop();
			top19_4 = layoutContentTitle19_4.getTop();
			top19_5 = layoutContentTitle19_5.getTop();
			// Later gains of focus stop here, after the tops have been refreshed, so the reader's
			// current scroll position is left untouched.
			if (initialJumpDone)
				return;
			initialJumpDone = true;
			int yPos = 0;

			// Picks the y offset for the requested section. For example, moveTo 19 scrolls so that
			// the top of layoutContentTitle19, read a few lines above, becomes the scroll
			// position.
			switch (moveTo) {
			case -1:
				yPos = 0;
				break;
			case 0:
				yPos = sectionOffset0;
				break;
			case 1:
				yPos = sectionOffset1;
				break;
			case 2:
				yPos = sectionOffset2;
				break;
			case 3:
				yPos = sectionOffset3;
				break;
			case 4:
				yPos = sectionOffset4;
				break;
			case 5:
				yPos = sectionOffset5;
				break;
			case 6:
				yPos = sectionOffset6;
				break;
			case 7:
				yPos = sectionOffset7;
				break;
			case 8:
				yPos = sectionOffset8;
				break;
			case 9:
				yPos = sectionOffset9;
				break;
			case 10:
				yPos = sectionOffset10;
				break;
			case 11:
				yPos = sectionOffset11;
				break;
			case 12:
				yPos = sectionOffset12;
				break;
			case 13:
				yPos = sectionOffset13;
				break;
			case 14:
				yPos = sectionOffset14;
				break;
			case 15:
				yPos = sectionOffset15;
				break;
			case 16:
				yPos = sectionOffset16;
				break;
			case 17:
				yPos = sectionOffset17;
				break;
			case 18:
				yPos = sectionOffset18;
				break;
			case 19:
				yPos = titleOffset19;
				break;
			case 20:
				// On the US market without the simplified mode, the empty branch falls through to
				// break and scrolls to titleOffset20. Every other case calls fullScroll to reach
				// the very bottom and returns before scrollTo is reached.
				yPos = titleOffset20;
				if (Quadetec.isUsMarket()
						&& !Quadetec.isTrendTraderUsSimplified()) {
				} else {
					scrollView.fullScroll(ScrollView.FOCUS_DOWN);
					return;
				}

				break;

			default:
				yPos = 0;
			}
			// ScrollView.scrollTo clamps y to the scrollable range, so an offset beyond the end
			// stops at the bottom.
			scrollView.scrollTo(0, yPos);
		}

	}

	@Override
	public void onScrollChanged(int scrollYPos) {
		// Writes every scroll position to the debug log under the tag robin.
		Log.d("robin", "scrollY : " + scrollYPos);
		if (scrollYPos >= sectionThreshold2) {
		}

		if (scrollYPos >= sectionOffset2) {
		}

		if (scrollYPos >= sectionThreshold3) {
		}

		if (scrollYPos >= sectionThreshold4) {
		}
		if (scrollYPos >= sectionThreshold4) {
		}
		if (scrollYPos >= sectionThreshold5) {
		}

		if (scrollYPos >= sectionOffset9) {
		}

		if (scrollYPos >= sectionThreshold7) {
		}
		if (scrollYPos >= sectionThreshold8) {
		}

		if (scrollYPos >= sectionThreshold9) {
		}
		if (scrollYPos >= sectionThreshold10) {
		}
		if (scrollYPos >= sectionThreshold11) {
		}
		if (scrollYPos >= sectionThreshold12) {
		}
		if (scrollYPos >= sectionThreshold13) {
		}

		if (scrollYPos >= sectionThreshold14) {
		}

		if (scrollYPos >= sectionThreshold6) {
		}

		if (scrollYPos >= sectionOffset5) {
		}

		if (scrollYPos >= sectionOffset6) {
		}

		if (scrollYPos >= sectionOffset7) {
		}

		if (scrollYPos >= sectionThreshold1) {

		}

		// Uses the same half-open window form as the image checks below: the start is included and
		// the end is excluded.
		if (scrollYPos >= sectionOffset9 && scrollYPos < sectionOffset10) {
			try {
				Log.d("robin", "recycle");
			} catch (NullPointerException e) {
			}
		}

		if (scrollYPos >= sectionOffset10) {
		}

		if (scrollYPos >= sectionOffset11) {
		}

		if (scrollYPos >= sectionThreshold17) {
		}
		if (scrollYPos >= sectionThreshold18) {
		}
		if (scrollYPos >= sectionThreshold15) {
		}
		if (scrollYPos >= sectionThreshold16) {
		}
		if (scrollYPos >= sectionOffset12) {
		}

		if (scrollYPos >= sectionThreshold19) {
		}
		if (scrollYPos >= sectionThreshold20) {
		}
		if (scrollYPos >= sectionThreshold21) {
		}
		if (scrollYPos >= sectionOffset13) {
		}
		if (scrollYPos >= sectionOffset14) {
		}
		if (scrollYPos >= sectionOffset15) {
		}
		if (scrollYPos >= sectionOffset16) {
		}
		if (scrollYPos >= sectionOffset17) {
		}
		if (scrollYPos >= sectionOffset18) {
		}
		// a missing drawable throws here; the image is then loaded again
		if (scrollYPos >= titleOffset19 && scrollYPos < titleOffset20) {
			// Example: with titleOffset19 at 4000 and titleOffset20 at 6000, scroll positions 4000
			// through 5999 check imageHelp30, while 6000 does not because the upper bound is
			// exclusive.
			try {
				Log.d("robin", "recycle");
				((BitmapDrawable) imageHelp30.getDrawable()).getBitmap();

			} catch (NullPointerException e) {
				imageHelp30.setImageResource(DrawableResources.en_help48);
			}
		}
		// All four windows start at top19_1 but reach further down each time: imageEnHelp50 until
		// top19_2, imageEnHelp51 until top19_3, imageEnHelp52 until top19_4 and imageEnHelp53
		// until top19_5. Only this first window includes top19_1 itself; the others use a strict
		// greater-than.
		if (scrollYPos >= top19_1 && scrollYPos < top19_2) {
			try {
				Log.d("robin", "recycle");
				((BitmapDrawable) imageEnHelp50.getDrawable()).getBitmap();

			} catch (NullPointerException e) {
				imageEnHelp50.setImageResource(DrawableResources.en_help49);
			}
		}
		// Example with tops 1000, 1400, 1800, 2200 and 2600: at y 1600, imageEnHelp51 to
		// imageEnHelp53 are checked but imageEnHelp50 is not. At exactly y 1000, only
		// imageEnHelp50 is checked.
		if (scrollYPos > top19_1 && scrollYPos < top19_3) {
			try {
				Log.d("robin", "recycle");
				((BitmapDrawable) imageEnHelp51.getDrawable()).getBitmap();

			} catch (NullPointerException e) {
				imageEnHelp51.setImageResource(DrawableResources.en_help50);
			}
		}
		if (scrollYPos > top19_1 && scrollYPos < top19_4) {
			try {
				Log.d("robin", "recycle");
				((BitmapDrawable) imageEnHelp52.getDrawable()).getBitmap();

			} catch (NullPointerException e) {
				imageEnHelp52.setImageResource(DrawableResources.en_help51);
			}
		}
		if (scrollYPos > top19_1 && scrollYPos < top19_5) {
			try {
				Log.d("robin", "recycle");
				((BitmapDrawable) imageEnHelp53.getDrawable()).getBitmap();

			} catch (NullPointerException e) {
				// imageEnHelp54 is refilled together with imageEnHelp53, and only when
				// imageEnHelp53 is found empty; the drawable of imageEnHelp54 is never checked on
				// its own.
				imageEnHelp53.setImageResource(DrawableResources.en_help52);
				imageEnHelp54.setImageResource(DrawableResources.en_help53);
			}
		}
	}

	@Override
    public void onBackPressed() {
        // Replaces the default back handling. The screen returns result code 2 with an intent that
        // holds an empty bundle, then finishes.
        final Bundle bundle = new Bundle();
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(2, intent);
        finish();
    }
}
