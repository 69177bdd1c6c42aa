/*
 * Shows a scrolling watchlist help guide, opens it at a section chosen by the caller, and puts
 * section images back as the user scrolls into them. onCreate reads the "key_moveTo" index, binds
 * the views and registers the activity as the scroll view's listener. Once the window gains focus,
 * onWindowFocusChanged records the layout tops and makes a one-time jump to the requested section,
 * preloading the images for some sections. onScrollChanged then compares each scroll position with
 * those recorded tops and reloads images into views whose drawable is null. onDestroy releases
 * image drawables, and onBackPressed returns result code 2 to the caller.
 */
package com.quadetec.android.quadetec.ui.guide;

import com.quadetec.android.resources.StringIds;
import com.quadetec.android.q98.Q98StringIds;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.ui.Q98.util.BaseActivity;
import com.quadetec.android.quadetec.ui.util.HelpScrollView;
import com.quadetec.android.quadetec.ui.util.ScrollListener;
import com.quadetec.android.resources.DrawableResources;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.resources.LayoutIds;

/**
 * The activity is its own ScrollListener, so HelpScrollView calls onScrollChanged on it once
 * bindViews has registered it.
 */
public class help_watchlists extends BaseActivity implements ScrollListener {
   /**
    * Bound in bindViews, it receives this activity as its scroll listener and is the target of the
    * initial scrollTo or fullScroll.
    */
   HelpScrollView scrollView;
   /**
    * Guide images: some are filled in onWindowFocusChanged for sections 6 to 8, refilled in
    * onScrollChanged when their drawable is null, and twelve of them are cleared in onDestroy.
    */
   ImageView helpImage9;
   ImageView helpImage10;
   ImageView helpImage11;
   ImageView helpImage12;
   ImageView helpImage13;
   ImageView helpImage14;
   ImageView helpImage13a;
   ImageView helpImage14a;
   ImageView helpImage14b;
   ImageView helpImage14c;
   ImageView helpImage15;
   ImageView enHelpImage17;
   ImageView enHelpImage23;
   ImageView enHelpImage24;
   ImageView enHelpImage25;
   ImageView enHelpImage26;
   ImageView enHelpImage27;
   ImageView enHelpImage28;
   ImageView enHelpImage29;
   /**
    * Section containers whose getTop values mark the scroll bands used by onScrollChanged and the
    * jump targets for indexes 6 to 9.
    */
   LinearLayout textLayout7b;
   LinearLayout textLayout7;
   LinearLayout textLayout8;
   LinearLayout titleLayout6;
   LinearLayout titleLayout7;
   LinearLayout titleLayout8;
   LinearLayout titleLayout8a;
   LinearLayout titleLayout9a;
   LinearLayout titleLayout9;
   LinearLayout titleLayout9Next;
   /**
    * Scroll targets read by the switch in onWindowFocusChanged for indexes 0 to 5.
    */
   int section0Offset;
   int section1Offset;
   int section2Offset;
   int section3Offset;
   int section4Offset;
   int section5Offset;
   /**
    * Copies of the layouts' getTop values, refreshed each time the window gains focus and 0 until
    * then. A band with both ends at 0 matches nothing, but the open-ended check against
    * titleLayout9NextTop matches any y of 0 or more until the tops are recorded.
    */
   int titleLayout6Top;
   int titleLayout7Top;
   int titleLayout8Top;
   int titleLayout9aTop;
   int titleLayout9Top;
   int titleLayout9NextTop;
   int titleLayout8aTop;
   int textLayout7bTop;
   int textLayout7Top;
   int textLayout8Top;
   /**
    * Scroll targets read by the switch for indexes 10 to 20.
    */
   int section10Offset;
   int section11Offset;
   int section12Offset;
   int section13Offset;
   int section14Offset;
   int section15Offset;
   int section16Offset;
   int section17Offset;
   int section18Offset;
   int section20Offset;
   int section19Offset;
   int scrollThreshold1;
   int scrollThreshold2;
   int scrollThreshold3;
   int scrollThreshold4;
   int scrollThreshold5;
   int scrollThreshold6;
   int scrollThreshold7;
   int scrollThreshold8;
   int scrollThreshold9;
   int scrollThreshold10;
   int scrollThreshold11;
   int scrollThreshold12;
   int scrollThreshold13;
   int scrollThreshold14;
   int scrollThreshold15;
   int scrollThreshold16;
   int scrollThreshold17;
   int scrollThreshold18;
   int scrollThreshold19;
   int scrollThreshold20;
   int scrollThreshold21;
   /**
    * Section index from the "key_moveTo" extra; -1 means no section, so the guide stays at the
    * top.
    */
   int moveToIndex;
   /**
    * Set on the first focus gain so the section jump happens once per activity instance, while the
    * layout tops keep being refreshed on later focus gains.
    */
   private boolean initialScrollDone;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(LayoutIds.layout_guide_watchlists);
      this.readMoveToExtra();
      // bindViews must come after setContentView because findViewById searches the inflated
      // layout; called earlier, every lookup would return null.
      this.bindViews();
      this.formatGuideTexts();
   }

   @Override
   protected void onResume() {
      super.onResume();
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      // Drops each view's reference to its drawable so the bitmaps can be collected; the views
      // themselves stay bound.
      this.helpImage9.setImageDrawable(null);
      this.helpImage10.setImageDrawable(null);
      this.helpImage11.setImageDrawable(null);
      this.helpImage12.setImageDrawable(null);
      this.helpImage13.setImageDrawable(null);
      this.helpImage14.setImageDrawable(null);
      this.helpImage15.setImageDrawable(null);
      this.helpImage13a.setImageDrawable(null);
      this.helpImage14a.setImageDrawable(null);
      this.helpImage14b.setImageDrawable(null);
      this.helpImage14c.setImageDrawable(null);
      this.enHelpImage17.setImageDrawable(null);
      // System.gc only requests a collection, and the runtime may ignore it.
      System.gc();
   }

   private void readMoveToExtra() {
      Bundle extras = this.getIntent().getExtras();
      if(extras != null) {
         // getInt returns the -1 default when the key is absent, so a missing key and missing
         // extras both give -1.
         this.moveToIndex = extras.getInt("key_moveTo", -1);
      } else {
         this.moveToIndex = -1;
      }

   }

   private void bindViews() {
      // Each cast assumes the id maps to that view type; a mismatch throws ClassCastException
      // here.
      this.scrollView = (HelpScrollView)this.findViewById(ResourceIds2.scrollView);
      // Registering here is what makes onScrollChanged run on every scroll of this view.
      this.scrollView.setOnScrollListener(this);
      this.textLayout7b = (LinearLayout)this.findViewById(ResourceIds2.layout_content_text_7_);
      this.textLayout7 = (LinearLayout)this.findViewById(ResourceIds2.layout_content_text_7);
      this.textLayout8 = (LinearLayout)this.findViewById(ResourceIds2.layout_content_text_8);
      this.titleLayout9Next = (LinearLayout)this.findViewById(ResourceIds2.layout_content_title_9_next);
      this.titleLayout6 = (LinearLayout)this.findViewById(ResourceIds2.layout_content_title_6);
      this.titleLayout7 = (LinearLayout)this.findViewById(ResourceIds2.layout_content_title_7);
      this.titleLayout8 = (LinearLayout)this.findViewById(ResourceIds2.layout_content_title_8);
      this.titleLayout8a = (LinearLayout)this.findViewById(ResourceIds2.layout_content_title_8a);
      this.titleLayout9 = (LinearLayout)this.findViewById(ResourceIds2.layout_content_title_9);
      this.titleLayout9a = (LinearLayout)this.findViewById(ResourceIds2.layout_content_title_9a);
      this.helpImage9 = (ImageView)this.findViewById(ResourceIds2.im_help9);
      this.helpImage10 = (ImageView)this.findViewById(ResourceIds2.im_help10);
      this.helpImage11 = (ImageView)this.findViewById(ResourceIds2.im_help11);
      this.helpImage12 = (ImageView)this.findViewById(ResourceIds2.im_help12);
      this.helpImage13 = (ImageView)this.findViewById(ResourceIds2.im_help13);
      this.helpImage14 = (ImageView)this.findViewById(ResourceIds2.im_help14);
      this.helpImage15 = (ImageView)this.findViewById(ResourceIds2.im_help15);
      this.helpImage13a = (ImageView)this.findViewById(ResourceIds2.im_help13a);
      this.helpImage14a = (ImageView)this.findViewById(ResourceIds2.im_help14a);
      this.helpImage14b = (ImageView)this.findViewById(ResourceIds2.im_help14b);
      this.helpImage14c = (ImageView)this.findViewById(ResourceIds2.im_help14c);
      this.enHelpImage17 = (ImageView)this.findViewById(ResourceIds2.im_en_help17);
      this.enHelpImage23 = (ImageView)this.findViewById(ResourceIds2.im_en_help23);
      this.enHelpImage24 = (ImageView)this.findViewById(ResourceIds2.im_en_help24);
      this.enHelpImage25 = (ImageView)this.findViewById(ResourceIds2.im_en_help25);
      this.enHelpImage26 = (ImageView)this.findViewById(ResourceIds2.im_en_help26);
      this.enHelpImage27 = (ImageView)this.findViewById(ResourceIds2.im_en_help27);
      this.enHelpImage28 = (ImageView)this.findViewById(ResourceIds2.im_en_help28);
      this.enHelpImage29 = (ImageView)this.findViewById(ResourceIds2.im_en_help29);
   }

   private void formatGuideTexts() {
      // String.format throws MissingFormatArgumentException if the format resource has more
      // placeholders than the arguments given, and it ignores any extra arguments.
      String.format(this.getString(Q98StringIds.help_en_title_format), this.getString(Q98StringIds.help_en_title_content1),
            this.getString(Q98StringIds.help_en_title_content2), this.getString(Q98StringIds.help_en_title_content3),
            this.getString(Q98StringIds.help_en_title_content4), this.getString(Q98StringIds.help_en_title_content5),
            this.getString(Q98StringIds.help_en_title_content6), this.getString(Q98StringIds.help_en_title_content7),
            this.getString(Q98StringIds.help_en_title_content8), this.getString(Q98StringIds.help_en_title_content9),
            this.getString(Q98StringIds.help_en_title_content10));
      String.format(this.getString(Q98StringIds.help_en_content_format), this.getString(Q98StringIds.help_en_content_1),
            this.getString(Q98StringIds.help_en_content_2), this.getString(Q98StringIds.help_en_content_3),
            this.getString(Q98StringIds.help_en_content_4));
      String.format(this.getString(StringIds.help_en_content1_format), this.getString(StringIds.help_en_content1_1),
            this.getString(StringIds.help_en_content1_2), this.getString(StringIds.help_en_content1_3),
            this.getString(StringIds.help_en_content1_4), this.getString(StringIds.help_en_content1_5));
      // The same content2 format is used for four title and body pairs, so it must take two
      // arguments each time.
      String.format(this.getString(StringIds.help_en_content2_format), this.getString(StringIds.help_en_content2_title_next),
            this.getString(StringIds.help_en_content2_title_a));
      String.format(this.getString(StringIds.help_en_content2_format), this.getString(StringIds.help_en_content2_title_next1),
            this.getString(StringIds.help_en_content2_a1));
      String.format(this.getString(StringIds.help_en_content2_format), this.getString(StringIds.help_en_content2_title_next2),
            this.getString(StringIds.help_en_content2_a2));
      String.format(this.getString(StringIds.help_en_content2_format), this.getString(StringIds.help_en_content2_title_next3),
            this.getString(StringIds.help_en_content2_a3));
   }

   @Override
   public void onWindowFocusChanged(boolean hasFocus) {
      super.onWindowFocusChanged(hasFocus);
      // Only focus gains are handled. By then the layout has been measured and placed, so getTop
      // returns real positions, whereas in onCreate these calls would still return 0.
      if(hasFocus) {
         // getTop is measured from each view's own parent, so these values match scroll positions
         // when the layouts sit directly in the scroll content.
         this.titleLayout6Top = this.titleLayout6.getTop();
         this.titleLayout7Top = this.titleLayout7.getTop();
         this.titleLayout8Top = this.titleLayout8.getTop();
         this.titleLayout8aTop = this.titleLayout8a.getTop();
         this.titleLayout9aTop = this.titleLayout9a.getTop();
         this.titleLayout9Top = this.titleLayout9.getTop();
         this.textLayout7bTop = this.textLayout7b.getTop();
         this.textLayout7Top = this.textLayout7.getTop();
         this.textLayout8Top = this.textLayout8.getTop();
         this.titleLayout9NextTop = this.titleLayout9Next.getTop();
         // Later focus gains, such as returning from another window, refresh the tops but skip the
         // jump, so the user's scroll position is kept.
         if(this.initialScrollDone) {
            return;
         }

         this.initialScrollDone = true;
         int y;
         // Example: a moveToIndex of 7 sets y to titleLayout7Top and loads en_help18 to en_help22
         // into helpImage11, 13a, 14a, 14b and 14c before scrolling.
         switch(this.moveToIndex) {
         case -1:
            y = 0;
            break;
         case 0:
            y = this.section0Offset;
            break;
         case 1:
            y = this.section1Offset;
            break;
         case 2:
            y = this.section2Offset;
            break;
         case 3:
            y = this.section3Offset;
            break;
         case 4:
            y = this.section4Offset;
            break;
         case 5:
            y = this.section5Offset;
            break;
         // Sections 6 to 8 get their images before the jump, so they show at the target without
         // waiting for onScrollChanged to reload them.
         case 6:
            y = this.titleLayout6Top;
            this.helpImage9.setImageResource(DrawableResources.help7);
            this.helpImage10.setImageResource(DrawableResources.help10);
            break;
         case 7:
            y = this.titleLayout7Top;
            this.helpImage11.setImageResource(DrawableResources.en_help18);
            this.helpImage13a.setImageResource(DrawableResources.en_help19);
            this.helpImage14a.setImageResource(DrawableResources.en_help20);
            this.helpImage14b.setImageResource(DrawableResources.en_help21);
            this.helpImage14c.setImageResource(DrawableResources.en_help22);
            break;
         case 8:
            y = this.titleLayout8Top;
            this.helpImage13.setImageResource(DrawableResources.help13);
            this.helpImage14.setImageResource(DrawableResources.help14);
            this.helpImage15.setImageResource(DrawableResources.help15);
            break;
         case 9:
            y = this.titleLayout9Top;
            break;
         case 10:
            y = this.section10Offset;
            break;
         case 11:
            y = this.section11Offset;
            break;
         case 12:
            y = this.section12Offset;
            break;
         case 13:
            y = this.section13Offset;
            break;
         case 14:
            y = this.section14Offset;
            break;
         case 15:
            y = this.section15Offset;
            break;
         case 16:
            y = this.section16Offset;
            break;
         case 17:
            y = this.section17Offset;
            break;
         case 18:
            y = this.section18Offset;
            break;
         case 19:
            y = this.section19Offset;
            break;
         case 20:
            y = this.section20Offset;
            // Index 20 uses scrollTo(section20Offset) only when section scrolling is supported and
            // a full scroll is not required. Otherwise fullScroll(130), where 130 is
            // View.FOCUS_DOWN, moves to the bottom of the content.
            if(Quadetec.isSectionScrollSupported() && !Quadetec.isFullScrollRequired()) {
               break;
            }

            this.scrollView.fullScroll(130);
            // Returning here keeps the scrollTo below from overriding the full scroll.
            return;
         // Indexes outside -1 to 20 fall back to the top, the same as -1.
         default:
            y = 0;
            break;
         }

         // An x of 0 keeps the content at its left edge.
         this.scrollView.scrollTo(0, y);
      }

   }

   // Reloads a section's images when a released drawable raises a NullPointerException.
   @Override
   public void onScrollChanged(int y) {
      // Each band check reads a view's drawable and calls getBitmap. A null drawable makes that
      // call throw NullPointerException, which the catch turns into a reload of the band's images.
      // The bands can overlap and are tested in sequence, so one scroll event may refill several
      // groups.
      Log.d("helpdev", "scrollY : " + y);
      BitmapDrawable testBmp;
      if(y >= this.scrollThreshold1) {
         ;
      }

      if(y >= this.section2Offset) {
         ;
      }

      if(y >= this.scrollThreshold2) {
         ;
      }

      if(y >= this.scrollThreshold3) {
         ;
      }

      if(y >= this.scrollThreshold3) {
         ;
      }

      // The band runs from textLayout7bTop up to, but not including, titleLayout9Top. If any of
      // the three drawables is null, all three are set again, including ones that were still
      // present.
      if(y >= this.textLayout7bTop && y < this.titleLayout9Top) {
         try {
            Log.d("helpdev", "recycle");
            testBmp = (BitmapDrawable)this.enHelpImage24.getDrawable();
            testBmp.getBitmap();
            testBmp = (BitmapDrawable)this.enHelpImage25.getDrawable();
            testBmp.getBitmap();
            testBmp = (BitmapDrawable)this.enHelpImage23.getDrawable();
            testBmp.getBitmap();
         } catch (NullPointerException e) {
            this.enHelpImage23.setImageResource(DrawableResources.en_help23);
            this.enHelpImage24.setImageResource(DrawableResources.en_help24);
            this.enHelpImage25.setImageResource(DrawableResources.en_help25);
         }
      }

      // Example: with titleLayout9Top at 2000 and titleLayout9NextTop at 3500, a y of 2500 checks
      // images 26 to 28. It skips the band above, which stops at 2000, and the one below, which
      // starts at 3500.
      if(y >= this.titleLayout9Top && y < this.titleLayout9NextTop) {
         try {
            Log.d("helpdev", "recycle");
            testBmp = (BitmapDrawable)this.enHelpImage26.getDrawable();
            testBmp.getBitmap();
            testBmp = (BitmapDrawable)this.enHelpImage27.getDrawable();
            testBmp.getBitmap();
            testBmp = (BitmapDrawable)this.enHelpImage28.getDrawable();
            testBmp.getBitmap();
         } catch (NullPointerException e) {
            this.enHelpImage26.setImageResource(DrawableResources.en_help26);
            this.enHelpImage27.setImageResource(DrawableResources.en_help27);
            this.enHelpImage28.setImageResource(DrawableResources.en_help28);
         }
      }

      // This band is open-ended, so every position from titleLayout9NextTop down to the end keeps
      // checking image 29.
      if(y >= this.titleLayout9NextTop) {
         try {
            Log.d("helpdev", "recycle");
            testBmp = (BitmapDrawable)this.enHelpImage29.getDrawable();
            testBmp.getBitmap();
         } catch (NullPointerException e) {
            this.enHelpImage29.setImageResource(DrawableResources.en_help29);
         }
      }

      if(y >= this.scrollThreshold4) {
         ;
      }

      if(y >= this.scrollThreshold5) {
         ;
      }

      if(y >= this.scrollThreshold6) {
         ;
      }

      if(y >= this.scrollThreshold7) {
         ;
      }

      if(y >= this.scrollThreshold8) {
         ;
      }

      if(y >= this.scrollThreshold9) {
         ;
      }

      if(y >= this.scrollThreshold10) {
         ;
      }

      // This band overlaps the one from textLayout7bTop to titleLayout9Top, so a position in it
      // can refill images 23 to 25 and image 17 in the same call.
      if(y >= this.textLayout7bTop && y < this.textLayout7Top) {
         try {
            Log.d("helpdev", "recycle");
            testBmp = (BitmapDrawable)this.enHelpImage17.getDrawable();
            testBmp.getBitmap();
         } catch (NullPointerException e) {
            this.enHelpImage17.setImageResource(DrawableResources.en_help17);
         }
      }

      if(y >= this.section5Offset) {
         ;
      }

      // helpImage9 and helpImage10 get the same resources that case 6 of the initial jump uses.
      if(y >= this.titleLayout6Top && y < this.titleLayout7Top) {
         try {
            Log.d("helpdev", "recycle");
            testBmp = (BitmapDrawable)this.helpImage9.getDrawable();
            testBmp.getBitmap();
            testBmp = (BitmapDrawable)this.helpImage10.getDrawable();
            testBmp.getBitmap();
         } catch (NullPointerException e) {
            this.helpImage9.setImageResource(DrawableResources.help7);
            this.helpImage10.setImageResource(DrawableResources.help10);
         }
      }

      // helpImage11 is reloaded with the same resource that case 7 of the initial jump gives it.
      if(y >= this.titleLayout7Top && y < this.titleLayout9aTop) {
         try {
            Log.d("helpdev", "recycle");
            testBmp = (BitmapDrawable)this.helpImage11.getDrawable();
            testBmp.getBitmap();
            testBmp = (BitmapDrawable)this.helpImage12.getDrawable();
            testBmp.getBitmap();
         } catch (NullPointerException e) {
            this.helpImage11.setImageResource(DrawableResources.en_help18);
         }
      }

      // Refills the four images that case 7 of the initial jump also preloads, using the same
      // resources.
      if(y >= this.titleLayout9aTop && y < this.titleLayout9Top) {
         try {
            Log.d("helpdev", "recycle");
            testBmp = (BitmapDrawable)this.helpImage13a.getDrawable();
            testBmp.getBitmap();
            testBmp = (BitmapDrawable)this.helpImage14a.getDrawable();
            testBmp.getBitmap();
            testBmp = (BitmapDrawable)this.helpImage14b.getDrawable();
            testBmp.getBitmap();
            testBmp = (BitmapDrawable)this.helpImage14c.getDrawable();
            testBmp.getBitmap();
         } catch (NullPointerException e) {
            this.helpImage13a.setImageResource(DrawableResources.en_help19);
            this.helpImage14a.setImageResource(DrawableResources.en_help20);
            this.helpImage14b.setImageResource(DrawableResources.en_help21);
            this.helpImage14c.setImageResource(DrawableResources.en_help22);
         }
      }

      try {
         if(y >= this.titleLayout9Top && y < this.section10Offset) {
            Log.d("helpdev", "recycle");
         }
      } catch (NullPointerException e) {
         ;
      }

      if(y >= this.section10Offset) {
         ;
      }

      if(y >= this.section11Offset) {
         ;
      }

      if(y >= this.scrollThreshold13) {
         ;
      }

      if(y >= this.scrollThreshold14) {
         ;
      }

      if(y >= this.scrollThreshold11) {
         ;
      }

      if(y >= this.scrollThreshold12) {
         ;
      }

      if(y >= this.section12Offset) {
         ;
      }

      if(y >= this.scrollThreshold15) {
         ;
      }

      if(y >= this.scrollThreshold16) {
         ;
      }

      if(y >= this.scrollThreshold17) {
         ;
      }

      if(y >= this.section13Offset) {
         ;
      }

      if(y >= this.section14Offset) {
         ;
      }

      if(y >= this.section15Offset) {
         ;
      }

      if(y >= this.section16Offset) {
         ;
      }

      if(y >= this.section17Offset) {
         ;
      }

      if(y >= this.section18Offset) {
         ;
      }

      if(y >= this.section19Offset) {
         ;
      }

      if(y >= this.scrollThreshold18) {
         ;
      }

      if(y >= this.scrollThreshold19) {
         ;
      }

      if(y >= this.scrollThreshold20) {
         ;
      }

      if(y >= this.scrollThreshold21) {
         ;
      }

   }

   @Override
   public void onBackPressed() {
      Bundle bundle = new Bundle();
      Intent intent = new Intent();
      intent.putExtras(bundle);
      // The caller receives result code 2 and an intent whose extras bundle is empty. finish() is
      // called directly in place of super.onBackPressed, so the result is set before the activity
      // closes.
      this.setResult(2, intent);
      this.finish();
   }
}
