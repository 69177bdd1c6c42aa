/*
 * Shows the diary help page in a HelpScrollView. onCreate inflates the layout, reads the requested
 * section index, binds the views and registers this activity as the scroll listener, then loads
 * the two section images up front. Each focus gain re-measures the top of the section 20 layout,
 * and the first focus gain jumps to the requested section. Scrolling past that top reloads both
 * images when the first one has no drawable. Back returns result code 2.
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

public class help_diary extends ParentActivity implements ScrollListener {

	HelpScrollView scrollView;	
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
	int scrollMarkL;
	int scrollMarkM;
	int scrollMarkN;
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
	/**
	 * Top of layout20: 0 until the first focus gain and re-measured on each later one. It is both
	 * the index-20 jump target and the start of the image band in onScrollChanged.
	 */
	int title20Top;
	/**
	 * From the "key_moveTo" extra; -1 when the extra or the whole extras bundle is absent.
	 */
	int moveToIndex;
	private boolean initialJumpDone;
	
	// scroll targets for the move-to indices 1 to 19
	int scrollMark1;
	int scrollMark2;
	int scrollMark3;
	int scrollMark4;
	int scrollMark5;
	int scrollMark6;
	int scrollMark7;
	int scrollMark8;
	int scrollMark9;
	int scrollMark9Next;
	int scrollMark10;
	int scrollMark11;
	int scrollMark12;
	int scrollMark13;
	int scrollMark14;
	int scrollMark15;
	int scrollMark16;
	int scrollMark17;
	int scrollMark18;
	int scrollMark19;
	
	LinearLayout layout20;
	ImageView help31Image;
	ImageView enHelp56Image;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		// Must precede bindViews, since findViewById searches only the inflated content.
		setContentView(LayoutIds.layout_guide_diary);
		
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
		// Only help31Image's drawable is dropped here; enHelp56Image keeps its own.
		help31Image.setImageDrawable(null);  
		
		System.gc();
	}
	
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
	 * The two images bound here must be non-null before prepareHelpText runs, because it sets
	 * their resources.
	 */
	private void bindViews()
	{
		scrollView = (HelpScrollView) findViewById(ResourceIds2.scrollView); 
		scrollView.setOnScrollListener(this);
		
		layout20 = (LinearLayout) findViewById(ResourceIds2.layout_content_title_20);
		help31Image = (ImageView) findViewById(ResourceIds2.im_help31);
		enHelp56Image = (ImageView) findViewById(ResourceIds2.im_en_help56);
		
	}
	
	/**
	 * Scroll target for move-to index 0, read only by the jump switch.
	 */
	int scrollMark0;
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
				
		
		// The images are loaded at creation, so onScrollChanged only has to restore them when
		// help31Image has lost its drawable.
		help31Image.setImageResource(DrawableResources.en_help55);
		enHelp56Image.setImageResource(DrawableResources.en_help56);

	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) 
	{
		super.onWindowFocusChanged(hasFocus);  
		if (hasFocus)
		{
			
			// Measured before the guard, so the scroll band tracks the latest layout even after
			// the jump.
			title20Top = layout20.getTop();
			
			// Only the first focus gain jumps; a later one keeps the reader's position.
			if (initialJumpDone)
				return;
			initialJumpDone = true;
			int scrollPosition;
			
			// Index n from 0 to 19 reads scrollMarkn. Both -1 and anything above 20 open at the
			// top.
			switch (moveToIndex)
			{
				 case -1:  
					 scrollPosition = 0;
					 break;
				 case 0: 
					 scrollPosition = scrollMark0;  
					 break;
				 case 1:  
					 scrollPosition = scrollMark1;  
					 break;
  				 case 2: 
  					 scrollPosition = scrollMark2;  
  					 break;
  				 case 3: 
  					 scrollPosition =  scrollMark3; 
  					 break;
				 case 4:  
					 scrollPosition = scrollMark4;  
					 break;
				 case 5: 
					 scrollPosition = scrollMark5;  
					 break;
				 case 6: 
					 scrollPosition = scrollMark6;  
					 break;	
				 case 7: 
					 scrollPosition = scrollMark7;  
					 break;	
				 case 8:
					 scrollPosition =  scrollMark8;  
					 break;			
				 case 9:  
					 scrollPosition =  scrollMark9;  
					 break;
				 case 10: 
					 scrollPosition = scrollMark10;  
					 break;	
				 case 11: 
					 scrollPosition = scrollMark11; 
					 break;	
				 case 12: 
					 scrollPosition = scrollMark12;
					 break;   
				 case 13: 
					 scrollPosition = scrollMark13;
					 break;
				 case 14: 
					 scrollPosition = scrollMark14;    
					 break;
				 case 15: 
					 scrollPosition = scrollMark15; 
					 break;
				 case 16:  
					 scrollPosition = scrollMark16;  
					 break;
				 case 17: 
					 scrollPosition = scrollMark17;
					 break;
				 case 18: 
					 scrollPosition = scrollMark18;
					 break;
				 case 19:  
					 scrollPosition =  scrollMark19;
					 break;
				 // In the US market without the simplified trend-trader mode, index 20 jumps to
				 // the measured section 20 top. Any other configuration scrolls to the bottom and
				 // returns, skipping scrollTo. For example, outside the US market the condition is
				 // false, so fullScroll runs.
				 case 20: 
					 if (Quadetec.isUsMarket() && !Quadetec.isTrendTraderUsSimplified())
					 {
						 scrollPosition = title20Top;
					 }
					 else
					 {
						 scrollView.fullScroll(ScrollView.FOCUS_DOWN);	
						 return;
					 }
					 break;
				     
				 default:
					 scrollPosition = 0;
			}
			scrollView.scrollTo(0, scrollPosition);
		}
	}
	
	/**
	 * Until the first focus gain title20Top is 0, so the image check at the end runs for every
	 * offset from 0 up.
	 */
	@Override
	public void onScrollChanged(int y) 
	{
		Log.d("HelpGuide", "scrollY : " + y);
			
		if(y >= scrollMarkB){
		}
		if(y >= scrollMark2){
		}
		if(y >= scrollMarkC){
		} 
		if(y >= scrollMarkD){
		}
		if(y >= scrollMarkD){
		}
		if(y >= scrollMarkE){
		}
		if(y >= scrollMark9){
		}
		if(y >= scrollMarkG){
		}
		if(y >= scrollMarkH){
		}
		if(y >= scrollMarkI){
		}
		if(y >= scrollMarkJ){
		}
		if(y >= scrollMarkK){
		}
		if(y >= scrollMarkL){
		}
		if(y >= scrollMarkM){
		}
		if(y >= scrollMarkN){
		}
		if(y >= scrollMarkF)
		{  
		}
		
		if(y >= scrollMark5){
		}
		if(y >= scrollMark6){
		}
		if(y >= scrollMark7){
		}
		if(y >= scrollMark9Next){
		} 
		if(y >= scrollMark9 && y < scrollMark10){
			try
			{
				Log.d("HelpGuide", "recycle");	 				
			} catch (NullPointerException e)
			{ 
			}
		}
		if(y >= scrollMark10){
		}
		if(y >= scrollMark11){
		} 
		if(y >= scrollMarkQ){
		}
		if(y >= scrollMarkR){
		} 
		if(y >= scrollMarkO){
		}
		if(y >= scrollMarkP){
		}
		if(y >= scrollMark12){
		}
		if(y >= scrollMarkS){
		} 
		if(y >= scrollMarkT){
		}
		if(y >= scrollMarkU){
		}
		if(y >= scrollMark13){
		}
		if(y >= scrollMark14){
		}
		if(y >= scrollMark15){
		}
		if(y >= scrollMark16){
		}
		if(y >= scrollMark17){
		}
		if(y >= scrollMark18){
		}
		if(y >= scrollMark19){
		}
		if(y >= scrollMarkV){
		}
		if(y >= scrollMarkW){
		}
		if(y >= scrollMarkX){
		}
		if(y >= scrollMarkY){
		}
		// reload the images when their section is reached and they have no drawable
		if(y >= title20Top)
		{   
		 	// Only help31Image is tested. If it has no drawable, getBitmap throws and the catch
		 	// sets both images. A missing enHelp56Image alongside an intact help31Image is not
		 	// restored.
		 	try
			{
				Log.d("HelpGuide", "recycle");	 				
				BitmapDrawable myDrawable =(BitmapDrawable) help31Image.getDrawable();
				Bitmap bitmap = myDrawable.getBitmap();
			} catch (NullPointerException e)
			{ 
				help31Image.setImageResource(DrawableResources.en_help55);
				enHelp56Image.setImageResource(DrawableResources.en_help56);
			}
		}
	}
	/**
	 * Finishes with result code 2 and an intent carrying an empty bundle, instead of the default
	 * back result.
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
