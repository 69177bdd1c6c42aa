/*
 * Shows the typical-use help page. It opens at a section chosen by the caller, reveals hidden
 * blocks one per scroll event, and reloads pictures found empty within their scroll windows.
 * onCreate reads the key_moveTo target and finds the views; the jump waits for
 * onWindowFocusChanged, when layout has produced real tops for imageHelp1 and the title blocks.
 * Those tops are stored in fields and shared with onScrollChanged, which uses them as the window
 * for the imageHelp1 check. onDestroy clears the image drawables, and back finishes the screen
 * with result code 2.
 */
package com.quadetec.android.quadetec.ui.guide;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.ui.Q98.util.ParentActivity;
import com.quadetec.android.quadetec.ui.util.HelpScrollView;
import com.quadetec.android.quadetec.ui.util.ScrollListener;
import com.quadetec.android.resources.DrawableResources;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;

/**
 * Registers itself with the HelpScrollView so that scroll changes arrive in onScrollChanged.
 */
public class help_typical extends ParentActivity implements ScrollListener {

	HelpScrollView scrollView;
	/**
	 * Target section from key_moveTo. -1, or any value outside 0..20, lands at y 0.
	 */
	int moveTo;
	private boolean initialJumpDone;
	/**
	 * Every view from here down to layoutContentTextArea6 is one of the 27 blocks that
	 * onScrollChanged makes visible, one block per scroll event.
	 */
	TextView helpText;
	LinearLayout layoutContentTitle3;
	LinearLayout layoutContentText3;
	LinearLayout layoutContentTitle4;
	LinearLayout layoutContentText4;
	LinearLayout layoutContentTitle4_1;
	LinearLayout layoutContentTextNext1;
	LinearLayout layoutContentTitle4_2En;
	LinearLayout layoutContentTitle4_2;
	LinearLayout layoutContentTextNext2;
	LinearLayout layoutContentTitle4_3En;
	LinearLayout layoutContentTitle4_3;
	LinearLayout layoutContentTextNext3;
	LinearLayout layoutContentTextT2;
	LinearLayout layoutContentTextT3;
	LinearLayout layoutContentTextT4;
	LinearLayout layoutContentTextT5;
	LinearLayout layoutContent4_1;
	LinearLayout layoutContent4_2;
	LinearLayout layoutContent4_3;
	LinearLayout layoutContent4_4;
	LinearLayout layoutContentTextArea1;
	LinearLayout layoutContentTextArea2;
	LinearLayout layoutContentTextArea3;
	LinearLayout layoutContentTextArea4;
	LinearLayout layoutContentTextArea5;
	LinearLayout layoutContentTextArea6;

	/**
	 * These seven images are looked up in initViews. Only the jump to section 2 fills all of them
	 * at once.
	 */
	ImageView imageHelp1;
	ImageView imageHelp2_1;
	ImageView imageHelp2_2;
	ImageView imageHelp2_3;
	ImageView imageHelp2_4;
	ImageView imageHelp2_5;
	ImageView imageHelp2_6;

	/**
	 * onDestroy checks this image and imageHelp9 to imageHelp14 for null before clearing them,
	 * unlike the seven images above.
	 */
	ImageView imageHelpOptional;

	int sectionOffset0;
	int sectionOffset1;

	/**
	 * sectionOffset3 and sectionOffset4 are overwritten with the tops of layoutContentTitle3 and
	 * layoutContentTitle4 on every gain of focus.
	 */
	int sectionOffset2;
	int sectionOffset3;
	int sectionOffset4;

	ImageView imageHelp9;
	ImageView imageHelp10;
	ImageView imageHelp11;
	ImageView imageHelp12;
	ImageView imageHelp13;
	ImageView imageHelp14;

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
	int sectionOffset19;
	int sectionOffset20;

	/**
	 * Bounds of the two scroll windows that check imageHelp9 to imageHelp11 and imageHelp12 to
	 * imageHelp14. The start is included and the end is excluded.
	 */
	int imageGroup1Start;
	int imageGroup1End;

	int imageGroup2Start;
	int imageGroup2End;

	/**
	 * Top and bottom of imageHelp1 in its parent's coordinates, read on focus. A scroll y in [top,
	 * bottom) triggers the check on imageHelp1.
	 */
	int imageHelp1Top;
	int imageHelp1Bottom;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.layout_guide_typical);
		// setContentView has to run first, because initViews finds every view in this layout.
		// readMoveTo only stores the target, which is applied after layout.
		readMoveTo();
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
		// The seven images found in initViews are cleared directly. The rest are null-checked
		// first, and System.gc() at the end is only a request to the runtime.
		imageHelp1.setImageDrawable(null);
		imageHelp2_1.setImageDrawable(null);
		imageHelp2_2.setImageDrawable(null);
		imageHelp2_3.setImageDrawable(null);
		imageHelp2_4.setImageDrawable(null);
		imageHelp2_5.setImageDrawable(null);
		imageHelp2_6.setImageDrawable(null);

		if (imageHelpOptional != null) {
			imageHelpOptional.setImageDrawable(null);
		}

		if (imageHelp9 != null) {
			imageHelp9.setImageDrawable(null);
		}
		if (imageHelp10 != null) {
			imageHelp10.setImageDrawable(null);
		}
		if (imageHelp11 != null) {
			imageHelp11.setImageDrawable(null);
		}
		if (imageHelp12 != null) {
			imageHelp12.setImageDrawable(null);
		}
		if (imageHelp13 != null) {
			imageHelp13.setImageDrawable(null);
		}
		if (imageHelp14 != null) {
			imageHelp14.setImageDrawable(null);
		}

		System.gc();
	}

	// ------------ custom function
	private void readMoveTo() {
		// An intent with no extras yields a null bundle. Both that case and a missing key give -1,
		// the top of the page.
		final Bundle data = getIntent().getExtras();
		if (data != null) {
			moveTo = data.getInt("key_moveTo", -1);
		} else {
			moveTo = -1;
		}
	}

	private void initViews() {
		// Each cast assumes the view with that id has the matching class; a mismatch throws
		// ClassCastException here, during onCreate. Registering the listener wires scrolling to
		// onScrollChanged.
		scrollView = (HelpScrollView) findViewById(ResourceIds2.scrollView);
		scrollView.setOnScrollListener(this);

		layoutContentTextNext2 = (LinearLayout) findViewById(ResourceIds2.layout_content_text_4_next2);

		layoutContentTitle4_2En = (LinearLayout) findViewById(ResourceIds2.layout_content_title_4_2_en);
		layoutContentTitle4_3En = (LinearLayout) findViewById(ResourceIds2.layout_content_title_4_3_en);

		layoutContentTitle4_3 = (LinearLayout) findViewById(ResourceIds2.layout_content_title_4_3);
		layoutContentTitle3 = (LinearLayout) findViewById(ResourceIds2.layout_content_title_3);
		layoutContentTitle4 = (LinearLayout) findViewById(ResourceIds2.layout_content_title_4);

		layoutContent4_1 = (LinearLayout) findViewById(ResourceIds2.layout_content_4_1);
		layoutContent4_2 = (LinearLayout) findViewById(ResourceIds2.layout_content_4_2);
		layoutContent4_3 = (LinearLayout) findViewById(ResourceIds2.layout_content_4_3);
		layoutContent4_4 = (LinearLayout) findViewById(ResourceIds2.layout_content_4_4);

		layoutContentText3 = (LinearLayout) findViewById(ResourceIds2.layout_content_text_3);
		layoutContentText4 = (LinearLayout) findViewById(ResourceIds2.layout_content_text_4);

		layoutContentTitle4_1 = (LinearLayout) findViewById(ResourceIds2.layout_content_title_4_1);
		layoutContentTextNext1 = (LinearLayout) findViewById(ResourceIds2.layout_content_text_4_next1);
		layoutContentTitle4_2 = (LinearLayout) findViewById(ResourceIds2.layout_content_title_4_2);
		layoutContentTextNext3 = (LinearLayout) findViewById(ResourceIds2.layout_content_text_4_next3);

		layoutContentTextT2 = (LinearLayout) findViewById(ResourceIds2.layout_content_text_4_t2);
		layoutContentTextT3 = (LinearLayout) findViewById(ResourceIds2.layout_content_text_4_t3);
		layoutContentTextT4 = (LinearLayout) findViewById(ResourceIds2.layout_content_text_4_t4);
		layoutContentTextT5 = (LinearLayout) findViewById(ResourceIds2.layout_content_text_4_t5);

		layoutContentTextArea1 = (LinearLayout) findViewById(ResourceIds2.layout_content_text_4_area_1);
		layoutContentTextArea2 = (LinearLayout) findViewById(ResourceIds2.layout_content_text_4_area_2);
		layoutContentTextArea3 = (LinearLayout) findViewById(ResourceIds2.layout_content_text_4_area_3);
		layoutContentTextArea4 = (LinearLayout) findViewById(ResourceIds2.layout_content_text_4_area_4);
		layoutContentTextArea5 = (LinearLayout) findViewById(ResourceIds2.layout_content_text_4_area_5);
		layoutContentTextArea6 = (LinearLayout) findViewById(ResourceIds2.layout_content_text_4_area_6);

		imageHelp1 = (ImageView) findViewById(ResourceIds2.im_help1);
		imageHelp2_1 = (ImageView) findViewById(ResourceIds2.im_help2_1);
		imageHelp2_2 = (ImageView) findViewById(ResourceIds2.im_help2_2);
		imageHelp2_3 = (ImageView) findViewById(ResourceIds2.im_help2_3);
		imageHelp2_4 = (ImageView) findViewById(ResourceIds2.im_help2_4);
		imageHelp2_5 = (ImageView) findViewById(ResourceIds2.im_help2_5);
		imageHelp2_6 = (ImageView) findViewById(ResourceIds2.im_help2_6);

		helpText = (TextView) findViewById(ResourceIds2.help);
	}

	private void initContent() {
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Positions are valid only after layout, so they are read on focus. Each regain of focus,
		// for example after a dialog closes, repeats this read; only the first jumps to the
		// moveTo target.
		if (hasFocus) {
			// These values are read before the initialJumpDone check, so the imageHelp1 window and
			// offsets 3 and 4 follow any layout change seen at a later gain of focus.
			imageHelp1Top = imageHelp1.getTop();
			imageHelp1Bottom = imageHelp1.getBottom();
			sectionOffset3 = layoutContentTitle3.getTop();
			sectionOffset4 = layoutContentTitle4.getTop();

			if (initialJumpDone)
				return;
			initialJumpDone = true;
			int yPos = 0;

			// Example: moveTo 3 scrolls to the top of layoutContentTitle3 that was just read, and
			// moveTo 2 also fills all seven images before moving.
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
				// Only case 2 sets all seven images, before scrolling, so that section shows its
				// pictures on arrival. In the other cases only imageHelp1 gets loaded here, by
				// onScroll, once y falls in [imageHelp1Top, imageHelp1Bottom).
				yPos = sectionOffset2;
				imageHelp1.setImageResource(DrawableResources.en_help2);
				imageHelp2_1.setImageResource(DrawableResources.en_help3);
				imageHelp2_2.setImageResource(DrawableResources.en_help4);
				imageHelp2_3.setImageResource(DrawableResources.en_help5);
				imageHelp2_4.setImageResource(DrawableResources.en_help6);
				imageHelp2_5.setImageResource(DrawableResources.en_help7);
				imageHelp2_6.setImageResource(DrawableResources.en_help8);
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
				yPos = sectionOffset19;
				break;
			// On the US market without the simplified mode, the empty branch continues to
			// sectionOffset20. In every other case fullScroll jumps to the bottom and returns,
			// skipping scrollTo.
			case 20:
				if (Quadetec.isUsMarket()
						&& !Quadetec.isTrendTraderUsSimplified()) {
				} else {
					scrollView.fullScroll(ScrollView.FOCUS_DOWN);
					return;
				}
				yPos = sectionOffset20;
				break;
			default:
				yPos = 0;
			}
			// This line is reached once per instance; later gains of focus return before it.
			// ScrollView clamps y to the content, so a large offset stops at the bottom.
			scrollView.scrollTo(0, yPos);
		}
	}

	/**
	 * Runs on every scroll change that HelpScrollView reports. First it reveals at most one block,
	 * then it checks the image windows against scrollYPos.
	 */
	@Override
	public void onScrollChanged(int scrollYPos) {
		// reveal one hidden section per scroll event
		if (layoutContent4_1.getVisibility() != View.VISIBLE) {
			// The order of the chain is the reveal order. Only the first view that is not visible
			// changes, so if all 27 start hidden, 27 scroll events are needed to show everything.
			// Once all are visible, the chain does nothing.
			layoutContent4_1.setVisibility(View.VISIBLE);
		} else if (layoutContent4_2.getVisibility() != View.VISIBLE) {
			layoutContent4_2.setVisibility(View.VISIBLE);
		} else if (layoutContent4_3.getVisibility() != View.VISIBLE) {
			layoutContent4_3.setVisibility(View.VISIBLE);
		} else if (layoutContent4_4.getVisibility() != View.VISIBLE) {
			layoutContent4_4.setVisibility(View.VISIBLE);
		} else if (layoutContentTitle3.getVisibility() != View.VISIBLE) {
			layoutContentTitle3.setVisibility(View.VISIBLE);
		} else if (layoutContentText3.getVisibility() != View.VISIBLE) {
			layoutContentText3.setVisibility(View.VISIBLE);
		} else if (layoutContentTitle4.getVisibility() != View.VISIBLE) {
			layoutContentTitle4.setVisibility(View.VISIBLE);
		} else if (layoutContentText4.getVisibility() != View.VISIBLE) {
			layoutContentText4.setVisibility(View.VISIBLE);
		} else if (layoutContentTitle4_1.getVisibility() != View.VISIBLE) {
			layoutContentTitle4_1.setVisibility(View.VISIBLE);
		} else if (layoutContentTextNext1.getVisibility() != View.VISIBLE) {
			layoutContentTextNext1.setVisibility(View.VISIBLE);
		} else if (layoutContentTitle4_2En.getVisibility() != View.VISIBLE) {
			layoutContentTitle4_2En.setVisibility(View.VISIBLE);
		} else if (layoutContentTitle4_2.getVisibility() != View.VISIBLE) {
			layoutContentTitle4_2.setVisibility(View.VISIBLE);
		} else if (layoutContentTextNext2.getVisibility() != View.VISIBLE) {
			layoutContentTextNext2.setVisibility(View.VISIBLE);
		} else if (layoutContentTitle4_3En.getVisibility() != View.VISIBLE) {
			layoutContentTitle4_3En.setVisibility(View.VISIBLE);
		} else if (layoutContentTitle4_3.getVisibility() != View.VISIBLE) {
			layoutContentTitle4_3.setVisibility(View.VISIBLE);
		} else if (layoutContentTextNext3.getVisibility() != View.VISIBLE) {
			layoutContentTextNext3.setVisibility(View.VISIBLE);
		} else if (layoutContentTextT2.getVisibility() != View.VISIBLE) {
			layoutContentTextT2.setVisibility(View.VISIBLE);
		} else if (layoutContentTextT3.getVisibility() != View.VISIBLE) {
			layoutContentTextT3.setVisibility(View.VISIBLE);
		} else if (layoutContentTextT4.getVisibility() != View.VISIBLE) {
			layoutContentTextT4.setVisibility(View.VISIBLE);
		} else if (layoutContentTextT5.getVisibility() != View.VISIBLE) {
			layoutContentTextT5.setVisibility(View.VISIBLE);
		} else if (helpText.getVisibility() != View.VISIBLE) {
			helpText.setVisibility(View.VISIBLE);
		} else if (layoutContentTextArea1.getVisibility() != View.VISIBLE) {
			layoutContentTextArea1.setVisibility(View.VISIBLE);
		} else if (layoutContentTextArea2.getVisibility() != View.VISIBLE) {
			layoutContentTextArea2.setVisibility(View.VISIBLE);
		} else if (layoutContentTextArea3.getVisibility() != View.VISIBLE) {
			layoutContentTextArea3.setVisibility(View.VISIBLE);
		} else if (layoutContentTextArea4.getVisibility() != View.VISIBLE) {
			layoutContentTextArea4.setVisibility(View.VISIBLE);
		} else if (layoutContentTextArea5.getVisibility() != View.VISIBLE) {
			layoutContentTextArea5.setVisibility(View.VISIBLE);
		} else if (layoutContentTextArea6.getVisibility() != View.VISIBLE) {
			layoutContentTextArea6.setVisibility(View.VISIBLE);
		}

		// a missing drawable throws here; the images are then loaded again
		if (scrollYPos >= imageHelp1Top && scrollYPos < imageHelp1Bottom) {
			// getDrawable() returns null for an empty ImageView, so the cast passes and
			// getBitmap() throws. Example: if imageHelp1 spans y 300 to 900, scroll positions 300
			// through 899 check it and 900 does not.
			try {
				((BitmapDrawable) imageHelp1.getDrawable()).getBitmap();
			} catch (NullPointerException e) {
				imageHelp1.setImageResource(DrawableResources.en_help2);
			}
		}

		if (scrollYPos >= imageGroup1Start && scrollYPos < imageGroup1End) {
			// If any of the three images is empty, the throw skips the remaining checks and all
			// three are reset, including images that already had a drawable.
			try {
				((BitmapDrawable) imageHelp9.getDrawable()).getBitmap();
				((BitmapDrawable) imageHelp10.getDrawable()).getBitmap();
				((BitmapDrawable) imageHelp11.getDrawable()).getBitmap();

			} catch (NullPointerException e) {
				imageHelp9.setImageResource(DrawableResources.en_help9);
				imageHelp10.setImageResource(DrawableResources.en_help10);
				imageHelp11.setImageResource(DrawableResources.en_help11);
			}
		}

		if (scrollYPos >= imageGroup2Start && scrollYPos < imageGroup2End) {
			try {
				((BitmapDrawable) imageHelp12.getDrawable()).getBitmap();
				((BitmapDrawable) imageHelp13.getDrawable()).getBitmap();
				((BitmapDrawable) imageHelp14.getDrawable()).getBitmap();

			} catch (NullPointerException e) {
				imageHelp12.setImageResource(DrawableResources.en_help12);
				imageHelp13.setImageResource(DrawableResources.en_help13);
				imageHelp14.setImageResource(DrawableResources.en_help14);
			}
		}

		if (scrollYPos >= imageGroup2Start && scrollYPos < imageGroup2End) {
			try {
				((BitmapDrawable) imageHelp12.getDrawable()).getBitmap();
				((BitmapDrawable) imageHelp13.getDrawable()).getBitmap();
				((BitmapDrawable) imageHelp14.getDrawable()).getBitmap();

			} catch (NullPointerException e) {
				imageHelp12.setImageResource(DrawableResources.en_help12);
				imageHelp13.setImageResource(DrawableResources.en_help13);
				imageHelp14.setImageResource(DrawableResources.en_help14);
			}
		}
	}

	
	@Override
    public void onBackPressed() {
        // Replaces the default back handling. The screen returns result code 2 with an intent
        // holding an empty bundle, then finishes.
        final Bundle bundle = new Bundle();
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(2, intent);
        finish();
    }
	
}
