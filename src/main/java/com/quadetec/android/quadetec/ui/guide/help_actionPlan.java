/*
 * Shows the action-plan help page in a HelpScrollView and reacts to its scroll position. onCreate
 * inflates the layout, reads the requested section index from the launching intent, binds the
 * views and registers this activity as the scroll view's listener. Each focus gain re-measures the
 * top offsets of the section layouts, and the first focus gain also jumps to the requested
 * section. As the user scrolls, onScrollChanged compares the offset with those measured tops.
 * Inside a section's band, it gives that section's image a drawable when it has none. onDestroy
 * drops five of the image drawables, and Back returns result code 2.
 */
package com.quadetec.android.quadetec.ui.guide;

import com.quadetec.android.q98.Q98StringIds;
import android.content.Intent;
import android.graphics.Bitmap;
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

public class help_actionPlan extends ParentActivity implements ScrollListener {

	/**
	 * Reports offsets to onScrollChanged. It is registered in bindViews, so scroll callbacks reach
	 * this activity only after that call.
	 */
	HelpScrollView scrollView;	
	int scrollMarkA;
	int scrollMarkB;
	int scrollMarkC;
	int scrollMarkD;
	int scrollMarkE;
	int scrollMarkF;
	int scrollMarkG;
	int scrollMarkH;
	int scrollMarkI;
	int scrollMarkJ;
	int scrollMarkK;
	/**
	 * The measured tops (title11Top to title13Top and the contentP2x, contentText11_x, title12_x
	 * and title13_1 tops) stay 0 until the first focus gain. They are refreshed on every later
	 * focus gain.
	 */
	int title11Top;
	int title12Top;
	int title13Top;
	int scrollMarkO;  
	int scrollMarkP;  
	int scrollMarkQ;  
	int scrollMarkR;  
	int scrollMarkS;  
	int scrollMarkT;  
	int scrollMarkU;  
	int scrollMarkV;  
	int scrollMarkW;  
	int scrollMarkX;  
	int scrollMarkY;  
	int scrollMarkZ;  
	/**
	 * Section index from the "key_moveTo" extra; -1 means no section was requested.
	 */
	int moveToIndex;  
	/**
	 * Lives only as long as this instance; a recreated activity starts false and jumps again.
	 */
	private boolean initialJumpDone;
	int scrollMarkAa;  
	int scrollMarkAb; 
	int scrollMarkAc;  
	int scrollMarkAd;  
	int scrollMarkAe; 
	int scrollMarkAf;
	int scrollMarkAg;
	int scrollMarkAh;
	int contentP21Top;  
	int contentP22Top; 
	int contentText11_1Top; 
	int contentText11_2Top; 
	int title12_2Top;
	int title12_3Top;
	int title12_4Top; 
	int title13_1Top;  
	int scrollMarkAs;
	int scrollMarkAt;
	int scrollMarkAu;  
	int scrollMarkAv;
	
	/**
	 * Section layouts whose getTop values become the band limits in onScrollChanged and the jump
	 * targets for indices 11 to 13.
	 */
	LinearLayout title11Layout;
	LinearLayout contentText11_1Layout;
	LinearLayout contentText11_2Layout;
	LinearLayout contentP21Layout;	
	LinearLayout contentP22Layout;  
	LinearLayout title12Layout;
	LinearLayout title12_2Layout;
	LinearLayout title12_3Layout;
	LinearLayout title12_4Layout;
	LinearLayout title13Layout;
	LinearLayout title13_1Layout;

	ImageView titleIcon11;
	ImageView help21Image;
	ImageView enHelp38Image;
	ImageView enHelp39Image;
	ImageView enHelp40Image;
	ImageView enHelp41Image;

	ImageView help21_22Image;
	ImageView enHelp43Image;
	ImageView enHelp44Image;
	ImageView enHelp45Image;

	ImageView help23Image;
	ImageView help24Image;
		
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		// Must precede bindViews, since findViewById searches only the inflated content.
		setContentView(LayoutIds.layout_guide_actionplan);
		
		loadMoveTo();
		
		bindViews();
		prepareHelpText();
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();  
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();  
		// Drops the drawables of five image views after the parent teardown; enHelp38Image to
		// enHelp45Image keep theirs. System.gc only requests a collection and does not force one.
		help21Image.setImageDrawable(null);
		help21_22Image.setImageDrawable(null);
		help23Image.setImageDrawable(null);
		help24Image.setImageDrawable(null);
		titleIcon11.setImageDrawable(null);
		
		System.gc();
		
	}
	
	/**
	 * getInt falls back to -1 when the key is missing or not an int, and the else branch covers an
	 * intent with no extras.
	 */
	private void loadMoveTo()
	{
		Bundle extras = getIntent().getExtras();
		if (extras != null) 
		{
			moveToIndex = extras.getInt("key_moveTo", -1) ;
		}
		else
		{
			moveToIndex = -1;  
		}
	}
	
	/**
	 * The scroll view is bound and its listener set before anything else. Every other view bound
	 * here is read by the focus or scroll handler, so an id missing from the layout leaves a null
	 * field that throws on first use.
	 */
	private void bindViews()
	{
		scrollView = (HelpScrollView) findViewById(ResourceIds2.scrollView); 
		scrollView.setOnScrollListener(this);
		
		contentP21Layout = (LinearLayout) findViewById(ResourceIds2.content_p2_1);  
		contentP22Layout = (LinearLayout) findViewById(ResourceIds2.content_p2_2); 
		contentText11_2Layout = (LinearLayout) findViewById(ResourceIds2.layout_content_text_11_2);
		contentText11_1Layout = (LinearLayout) findViewById(ResourceIds2.layout_content_text_11_1);
		title12_2Layout = (LinearLayout) findViewById(ResourceIds2.layout_content_title_12_2);
		title12_3Layout = (LinearLayout) findViewById(ResourceIds2.layout_content_title_12_3);
		title12_4Layout = (LinearLayout) findViewById(ResourceIds2.layout_content_title_12_4); 
		title13_1Layout = (LinearLayout) findViewById(ResourceIds2.layout_content_title_13_1); 
		title11Layout = (LinearLayout) findViewById(ResourceIds2.layout_content_title_11);
		title12Layout = (LinearLayout) findViewById(ResourceIds2.layout_content_title_12);
		title13Layout = (LinearLayout) findViewById(ResourceIds2.layout_content_title_13);
		
		help21Image = (ImageView) findViewById(ResourceIds2.im_help21);
		help21_22Image = (ImageView) findViewById(ResourceIds2.im_help21_22); 
		help23Image = (ImageView) findViewById(ResourceIds2.im_help23);
		help24Image = (ImageView) findViewById(ResourceIds2.im_help24);
		titleIcon11 = (ImageView) findViewById(ResourceIds2.title_icon11);
		
		enHelp38Image = (ImageView) findViewById(ResourceIds2.im_en_help38);
		enHelp39Image = (ImageView) findViewById(ResourceIds2.im_en_help39);
		enHelp40Image = (ImageView) findViewById(ResourceIds2.im_en_help40);
		enHelp41Image = (ImageView) findViewById(ResourceIds2.im_en_help41);

		enHelp43Image = (ImageView) findViewById(ResourceIds2.im_en_help43);
		enHelp44Image = (ImageView) findViewById(ResourceIds2.im_en_help44);
		enHelp45Image = (ImageView) findViewById(ResourceIds2.im_en_help45);

		
	}
	
	/**
	 * Scroll target for move-to index 0, read only by the jump switch.
	 */
	int scrollMark0;
	/**
	 * Each getString throws Resources.NotFoundException for an id absent from the resources.
	 * String.format throws when its format asks for more arguments than are passed. Either failure
	 * ends onCreate with an exception.
	 */
	private void prepareHelpText()
	{
		// the formatted help texts are built but not used
		String help_en_title = String.format(getString(Q98StringIds.help_en_title_format),
		getString(Q98StringIds.help_en_title_content1),
		getString(Q98StringIds.help_en_title_content2),
		getString(Q98StringIds.help_en_title_content3),
		getString(Q98StringIds.help_en_title_content4),
		getString(Q98StringIds.help_en_title_content5),
		getString(Q98StringIds.help_en_title_content6),
		getString(Q98StringIds.help_en_title_content7),
		getString(Q98StringIds.help_en_title_content8),
		getString(Q98StringIds.help_en_title_content9),
		getString(Q98StringIds.help_en_title_content10));
		
		String help_en_title_content1 = String.format(getString(Q98StringIds.help_en_content_format),
		getString(Q98StringIds.help_en_content_1),
		getString(Q98StringIds.help_en_content_2),
		getString(Q98StringIds.help_en_content_3),
		getString(Q98StringIds.help_en_content_4));
		
		String help_en_content1 = String.format(getString(StringIds.help_en_content1_format),
		getString(StringIds.help_en_content1_1),
		getString(StringIds.help_en_content1_2),
		getString(StringIds.help_en_content1_3),
		getString(StringIds.help_en_content1_4),
		getString(StringIds.help_en_content1_5));
		
		String help_en_content2_title = String.format(getString(StringIds.help_en_content2_format),
		getString(StringIds.help_en_content2_title_next),
		getString(StringIds.help_en_content2_title_a));
		
		String help_en_content2_title_a1 = String.format(getString(StringIds.help_en_content2_format),
		getString(StringIds.help_en_content2_title_next1),
		getString(StringIds.help_en_content2_a1));
		
		String help_en_content2_title_a2 = String.format(getString(StringIds.help_en_content2_format),
		getString(StringIds.help_en_content2_title_next2),
		getString(StringIds.help_en_content2_a2));
		
		String help_en_content2_title_a3 = String.format(getString(StringIds.help_en_content2_format),
		getString(StringIds.help_en_content2_title_next3),
		getString(StringIds.help_en_content2_a3));
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) 
	{
		super.onWindowFocusChanged(hasFocus);  
		if (hasFocus)
		{
			// Tops are refreshed before the once-only guard, so the bands in onScrollChanged
			// follow the latest layout even after the jump is done.
			title11Top = title11Layout.getTop();
			title12Top = title12Layout.getTop();
			title13Top = title13Layout.getTop();
			contentP21Top = contentP21Layout.getTop();	
			contentP22Top = contentP22Layout.getTop();
			contentText11_1Top = contentText11_1Layout.getTop();
			contentText11_2Top = contentText11_2Layout.getTop();
			title12_2Top = title12_2Layout.getTop();
			title12_3Top = title12_3Layout.getTop();
			title12_4Top = title12_4Layout.getTop();
			title13_1Top = title13_1Layout.getTop();
						
			// Only the first focus gain jumps; a later one keeps the reader's position.
			if (initialJumpDone)
				return;
			initialJumpDone = true;
			int scrollPosition;
			
			// Indices 0 to 10 and 14 to 20 read scrollMark fields, while 11 to 13 use the tops
			// measured just above.
			switch (moveToIndex)
			{
				 case -1:  
					scrollPosition = 0;
					break;
				case 0:  
					scrollPosition = scrollMark0;
					break;
				case 1: 
					scrollPosition =  scrollMarkA;  
					break;
				case 2:  
					scrollPosition =  scrollMarkB;  
					break;
				case 3: 
					scrollPosition = scrollMarkC;  
					break;
				case 4: 
					scrollPosition = scrollMarkD;  
					break;
				case 5: 
					scrollPosition = scrollMarkE;
					break;	
				case 6: 
					scrollPosition = scrollMarkF;
					break;	
				case 7: 
					scrollPosition = scrollMarkG;
					break;	
				case 8: 
					scrollPosition = scrollMarkH;
					break;	
				case 9: 
					scrollPosition = scrollMarkI;
					break;  
				case 10: 
					scrollPosition =  scrollMarkK; 
					break;  
				// Besides the jump, index 11 loads en_help37 and en_help38 into the first two
				// images of that section, so they are present where the view lands.
				case 11:
					scrollPosition = title11Top;  									
					help21Image.setImageResource(DrawableResources.en_help37);
					enHelp38Image.setImageResource(DrawableResources.en_help38);
					break;	
				case 12:
					scrollPosition = title12Top;
					break;	
				case 13:  
					scrollPosition =  title13Top;   
					break;
				case 14: 
					scrollPosition = scrollMarkO;   
					break;
				case 15: 
					scrollPosition = scrollMarkP;  
					break;	
				case 16: 
					scrollPosition = scrollMarkQ;
					break;
				case 17: 
					scrollPosition = scrollMarkR;
					break;	 
				case 18: 
					scrollPosition = scrollMarkS;
					break;	
				case 19: 
					scrollPosition = scrollMarkT;
					break;	 
				// Index 20 scrolls to scrollMarkU only in the US market without the simplified
				// trend-trader mode. Otherwise it scrolls to the very bottom and returns before
				// the scrollTo below. For example, US market with simplified mode on gives !(true
				// && !true) = true, so fullScroll runs.
				case 20: 
					scrollPosition = scrollMarkU;
					
					if (!(Quadetec.isUsMarket() && !Quadetec.isTrendTraderUsSimplified()))
					{
						scrollView.fullScroll(ScrollView.FOCUS_DOWN);	
						return;
					}
					break;	
					
				// Any other index, including values above 20, opens at the top.
				default:
					scrollPosition = 0;
			}
			scrollView.scrollTo(0, scrollPosition);
		}
	}

	/**
	 * Called with the current vertical offset on each scroll, and every check below runs on each
	 * call. Until the first focus gain every measured top is 0, so each ranged band is empty and
	 * only the open-ended title13Top check matches.
	 */
	@Override
	public void onScrollChanged(int y) 
	{
		Log.d("HelpGuide", "scrollY : " + y);
		
		if(y >= scrollMarkV)
		{
		}
		if(y >= scrollMarkB)
		{
		}
		if(y >= scrollMarkW)
		{
		}
		if(y >= scrollMarkX)
		{
		}
		if(y >= scrollMarkX)
		{
		} 
		if(y >= scrollMarkY)
		{
		}
		if(y >= scrollMarkI)
		{
		}
		if(y >= scrollMarkAa)
		{
		}
		if(y >= scrollMarkAb)
		{
		}
		if(y >= scrollMarkAc)
		{
		}
		if(y >= scrollMarkAd)
		{
		}
		if(y >= scrollMarkAe)
		{
		}
		if(y >= scrollMarkAf)
		{
		}
		if(y >= scrollMarkAg)
		{
		}
		if(y >= scrollMarkAh)
		{
		}
		
		if(y >= scrollMarkZ)  
		{   
		}
		if(y >= scrollMarkE)  
		{   
		}
		if(y >= scrollMarkF) 
		{
		}
		if(y >= scrollMarkG)
		{  
		}
		if(y >= scrollMarkJ) 
		{  
		}
		if(y >= scrollMarkI && y < scrollMarkK)
		{  
			try
			{
				Log.d("HelpGuide", "recycle"); 
			} catch (NullPointerException e){}
		}
		
		if(y >= scrollMarkK) 
		{  
		}
		
		// reload an image when its section is reached and it has no drawable
		if(y >= title11Top && y < contentText11_1Top) 
		{   
			// Casting a null drawable succeeds, so a missing image surfaces as the
			// NullPointerException from getBitmap and the catch loads the resource; an image that
			// already has a bitmap is left alone. For example, with title11Top 1200 and
			// contentText11_1Top 1800, offset 1500 checks help21Image, while offset 1800 falls
			// into the next band.
			try
			{
				Log.d("HelpGuide", "recycle");	
				((BitmapDrawable) help21Image.getDrawable()).getBitmap();
			} 
			catch (NullPointerException e)
			{
				help21Image.setImageResource(DrawableResources.en_help37);
			}
		}
		
		if(y >= contentText11_1Top && y < contentText11_2Top)
		{   
			try
			{
				Log.d("HelpGuide", "recycle");	 	
				// In this band the resource is set on every scroll event, whether or not a
				// drawable is present, and the catch repeats the same call.
				enHelp38Image.setImageResource(DrawableResources.en_help38);
			} catch (NullPointerException e)
			{ 
				enHelp38Image.setImageResource(DrawableResources.en_help38);
			}
		}
		
		if(y >= contentText11_2Top && y < contentP21Top)
		{   
			try
			{
				Log.d("HelpGuide", "recycle");	 	 			
				
				// As in the band above, en_help39 is set on every scroll event inside this band.
				enHelp39Image.setImageResource(DrawableResources.en_help39);
			} catch (NullPointerException e)
			{
				enHelp39Image.setImageResource(DrawableResources.en_help39);
			}
		}
		
		if(y >= contentP21Top && y < contentP22Top)
		{  
			try
			{
				Log.d("HelpGuide", "recycle");	 
				
				// The same null-drawable test as the title11 band, applied to enHelp40Image
				// between the two content_p2 tops.
				BitmapDrawable myDrawable =(BitmapDrawable) enHelp40Image.getDrawable();
				Bitmap bitmap = myDrawable.getBitmap();
			} catch (NullPointerException e)
			{
				enHelp40Image.setImageResource(DrawableResources.en_help40);
			}
		}
		
		if(y >= contentP22Top && y < title12Top)
		{   
			try
			{ 
				Log.d("HelpGuide", "recycle");	   
				
				BitmapDrawable myDrawable =(BitmapDrawable) enHelp41Image.getDrawable();
				Bitmap bitmap = myDrawable.getBitmap();
			} catch (NullPointerException e)
			{
				enHelp41Image.setImageResource(DrawableResources.en_help41);
			}
		}
		
		if(y >= title12Top && y < title12_2Top)
		{   
			try
			{
				Log.d("HelpGuide", "recycle"); 
				// The band from title12Top to title12_2Top restores help21_22Image with en_help42.
				BitmapDrawable myDrawable =(BitmapDrawable) help21_22Image.getDrawable();
				Bitmap bitmap = myDrawable.getBitmap();
			} catch (NullPointerException e)
			{
				help21_22Image.setImageResource(DrawableResources.en_help42);
			}
		}
		
		if(y >= title12_2Top && y < title12_3Top)
		{   
			try
			{
				Log.d("HelpGuide", "recycle");	   	 			
				BitmapDrawable myDrawable =(BitmapDrawable) enHelp43Image.getDrawable();
				Bitmap bitmap = myDrawable.getBitmap();
			} catch (NullPointerException e)
			{
				enHelp43Image.setImageResource(DrawableResources.en_help43);
			}
		}
		
		if(y >= title12_3Top && y < title12_4Top)
		{   
			try
			{
				Log.d("HelpGuide", "recycle"); 
				
				BitmapDrawable myDrawable =(BitmapDrawable) enHelp44Image.getDrawable();
				Bitmap bitmap = myDrawable.getBitmap();
			} catch (NullPointerException e)
			{ 				 			  
				enHelp44Image.setImageResource(DrawableResources.en_help44);
			}
		}
		
		if(y >= title12_4Top && y < title13_1Top)
		{   
			try
			{
				Log.d("HelpGuide", "recycle"); 
				
				BitmapDrawable myDrawable =(BitmapDrawable) enHelp45Image.getDrawable();
				Bitmap bitmap = myDrawable.getBitmap();
				
			} catch (NullPointerException e)
			{ 				 			  
				enHelp45Image.setImageResource(DrawableResources.en_help45);
			}
		}
		
		// This band is open-ended and runs from title13Top to the end. A missing drawable on
		// either help23Image or help24Image throws before the catch, and the catch sets both. So
		// help24Image is also reloaded when only help23Image was empty.
		if(y >= title13Top)
		{
			try
			{
				Log.d("HelpGuide", "recycle");	 	
				
				BitmapDrawable myDrawable =(BitmapDrawable) help23Image.getDrawable();
				Bitmap bitmap = myDrawable.getBitmap();
				
				BitmapDrawable myDrawable2 =(BitmapDrawable) help24Image.getDrawable();
				Bitmap bitmap2 = myDrawable2.getBitmap();
				
			} catch (NullPointerException e)
			{ 
				help23Image.setImageResource(DrawableResources.en_help46);
				help24Image.setImageResource(DrawableResources.en_help47);
			} 
		}
		 	
		if(y >= scrollMarkO)  
		{   
		} 
		if(y >= scrollMarkP)  
		{
		}
		if(y >= scrollMarkQ) 
		{
		}
		if(y >= scrollMarkR)
		{
		}
		if(y >= scrollMarkS) 
		{
		} 
		if(y >= scrollMarkT) 
		{
		}
		if(y >= scrollMarkAs) 
		{
		}
		if(y >= scrollMarkAt) 
		{
		}
		if(y >= scrollMarkAu) 
		{
		}
		if(y >= scrollMarkAv) 
		{
		} 
	}
	/**
	 * Replaces the default back handling: the activity finishes with result code 2 and an intent
	 * carrying an empty bundle. The caller's onActivityResult therefore sees code 2 instead of the
	 * default back result.
	 */
	@Override
	public void onBackPressed() 
	{ 
		Bundle bundle = new Bundle();
		Intent mIntent = new Intent();
		mIntent.putExtras(bundle);
		setResult(2, mIntent); 
		
		finish();
	} 

}
