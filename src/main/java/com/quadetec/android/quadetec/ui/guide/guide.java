/*
 * Shows a static guide screen inside one scroll view: a title, two foreword blocks and six titled
 * content sections, each filled from string resources. onCreate inflates the layout, reads the
 * requested section from the launching intent, looks up every view and then sets its text. That
 * order matters: the lookups need the inflated layout, and setting the text needs the looked-up
 * views. The requested section waits in a field until the window first gains focus. By then layout
 * has run and the section's top offset is known, so the scroll view is moved there.
 */
package com.quadetec.android.quadetec.ui.guide;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quadetec.android.quadetec.ui.Q98.util.ParentActivity;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.resources.StringIds;

public class guide extends ParentActivity 
{
	private boolean loaded = false;
	TextView mainTitle;
	TextView forewordHeading, forewordText;
	TextView forewordText1;
	TextView contentTitle, contentText;
	TextView contentTitle1, contentText1;
	TextView contentTitle2, contentText2;
	TextView contentTitle3, contentText3;
	TextView contentTitle4, contentText4;
	TextView contentTitle5, contentText5;	
	TextView forewordTitle1;	
	
	LinearLayout contentTitleLayout;
	LinearLayout contentTitleLayout1;
	LinearLayout contentTitleLayout2;
	LinearLayout contentTitleLayout3;
	LinearLayout contentTitleLayout4;
	LinearLayout contentTitleLayout5;
	LinearLayout forewordTitleLayout1;
	
	ScrollView scrollView;
	/**
	 * Section to open at, taken from the intent extra "key". It is -1 when there are no extras or
	 * the key is absent, and any value outside 0 to 5 opens the page at the top.
	 */
	int targetSection;
	/**
	 * Set on the first focus gain so the jump in onWindowFocusChanged runs once per activity
	 * instance. A recreated activity starts with false again and jumps again.
	 */
	private boolean initialJumpDone;
	Activity activity;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		// Must come before bindViews, because findViewById only finds views that belong to the
		// inflated content.
		setContentView(LayoutIds.layout_guide);

		activity = this;
		loadExtras();
		
		bindViews();
		setTexts();
	}
 
	/**
	 * getInt falls back to -1 when the key is missing or holds a value that is not an int. The
	 * else branch covers an intent with no extras at all, so targetSection is set on every path.
	 */
	private void loadExtras()
	{
		Bundle extras = getIntent().getExtras();
		if (extras != null) 
		{
			targetSection = extras.getInt("key", -1) ;
		}
		else
			targetSection = -1;
	}
	
	/**
	 * Caches every view the screen touches. Each id must exist in layout_guide, otherwise
	 * findViewById returns null and setTexts or the focus handler throws a NullPointerException on
	 * first use.
	 */
	private void bindViews()
	{
		mainTitle = (TextView) findViewById(ResourceIds2.main_title);
		forewordHeading = (TextView) findViewById(ResourceIds2.foreword_title_1);
		forewordText = (TextView) findViewById(ResourceIds2.foreword_text);
		
		contentTitle = (TextView) findViewById(ResourceIds2.content_title);
		contentText = (TextView) findViewById(ResourceIds2.content_text);
		contentTitle1 = (TextView) findViewById(ResourceIds2.content_title_1);
		contentText1 = (TextView) findViewById(ResourceIds2.content_text_1);

		contentTitle2 = (TextView) findViewById(ResourceIds2.content_title_2);
		contentText2 = (TextView) findViewById(ResourceIds2.content_text_2);
	 
		contentTitle3 = (TextView) findViewById(ResourceIds2.content_title_3);
		contentText3 = (TextView) findViewById(ResourceIds2.content_text_3);
		 
		contentTitle4 = (TextView) findViewById(ResourceIds2.content_title_4);
		contentText4 = (TextView) findViewById(ResourceIds2.content_text_4);	
		
		contentTitle5 = (TextView) findViewById(ResourceIds2.content_title_5);
		contentText5 = (TextView) findViewById(ResourceIds2.content_text_5);	
		 
		forewordText1 = (TextView) findViewById(ResourceIds2.foreword_text1);

		forewordTitle1 = (TextView) findViewById(ResourceIds2.foreword_title1);
		 
		scrollView = (ScrollView) findViewById(ResourceIds2.scrollView);
		
		// The title row layouts, not the title TextViews, are the scroll targets measured in
		// onWindowFocusChanged.
		contentTitleLayout = (LinearLayout) findViewById(ResourceIds2.layout_content_title);
		contentTitleLayout1 = (LinearLayout) findViewById(ResourceIds2.layout_content_title_1);
		contentTitleLayout2 = (LinearLayout) findViewById(ResourceIds2.layout_content_title_2);
		contentTitleLayout3 = (LinearLayout) findViewById(ResourceIds2.layout_content_title_3);
		contentTitleLayout4 = (LinearLayout) findViewById(ResourceIds2.layout_content_title_4); 
		contentTitleLayout5 = (LinearLayout) findViewById(ResourceIds2.layout_content_title_5); 
		
		forewordTitleLayout1 = (LinearLayout) findViewById(ResourceIds2.layout_foreword_title1); 
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		// The section tops are read here rather than in onCreate because views there are not laid
		// out yet and getTop still returns 0. Only the first focus gain scrolls, so coming back
		// from a dialog keeps the reader's position.
		if (hasFocus && !initialJumpDone)
		{
			initialJumpDone = true;
			int scrollPosition;
			// Index n picks contentTitleLayoutn, which holds the section whose string ids end in n
			// + 1. For example, key 2 scrolls to contentTitleLayout2, the section showing
			// guide_title_3 and guide_content_3.
			switch (targetSection)
			{
				case 0:
					 scrollPosition = contentTitleLayout.getTop();
					 break;
				case 1:
					 scrollPosition = contentTitleLayout1.getTop();
					 break;
				case 2:
					 scrollPosition = contentTitleLayout2.getTop();
					 break;
				case 3:
					 scrollPosition = contentTitleLayout3.getTop();
					 break;
				case 4:
					 scrollPosition = contentTitleLayout4.getTop();
					 break;		
				case 5:
					 scrollPosition = contentTitleLayout5.getTop();
					 break;		
				// Covers -1 (no request) and any other out-of-range value by staying at the top,
				// offset 0.
				default:
					scrollPosition = 0;
			}
			
			scrollView.scrollTo(0, scrollPosition);
		}
	}
	
	/**
	 * Pairs each title and text view with its string resource. The view suffix runs one behind the
	 * resource number, so contentTitle gets guide_title_1 and contentTitle5 gets guide_title_6.
	 */
	private void setTexts()
	{
		mainTitle.setText(getResources().getString(StringIds.guide_title_main));
		forewordHeading.setText(getResources().getString(StringIds.guide_title_foreword));
		forewordText.setText(getResources().getString(StringIds.guide_foreword));
		
		forewordTitle1.setText(getResources().getString(StringIds.guide_foreword_title1));
		forewordText1.setText(getResources().getString(StringIds.guide_foreword1));
		
		contentTitle.setText(getResources().getString(StringIds.guide_title_1));
		contentText.setText(getResources().getString(StringIds.guide_content_1));
		
		contentTitle1.setText(getResources().getString(StringIds.guide_title_2));
		contentText1.setText(getResources().getString(StringIds.guide_content_2));
		
		contentTitle2.setText(getResources().getString(StringIds.guide_title_3));
		contentText2.setText(getResources().getString(StringIds.guide_content_3));
		
		contentTitle3.setText(getResources().getString(StringIds.guide_title_4));
		contentText3.setText(getResources().getString(StringIds.guide_content_4));
		
		contentTitle4.setText(getResources().getString(StringIds.guide_title_5));
		contentText4.setText(getResources().getString(StringIds.guide_content_5));
		
		contentTitle5.setText(getResources().getString(StringIds.guide_title_6));
		contentText5.setText(getResources().getString(StringIds.guide_content_6));
		
		// show the content sections alongside the index
		contentTitle.setVisibility(View.VISIBLE);
		// Visibility is forced to VISIBLE here, whatever the layout file declares for these views.
		contentText.setVisibility(View.VISIBLE);
		
		contentTitle1.setVisibility(View.VISIBLE);
		contentText1.setVisibility(View.VISIBLE);
		
		contentTitle2.setVisibility(View.VISIBLE);
		contentText2.setVisibility(View.VISIBLE);
		
		contentTitle3.setVisibility(View.VISIBLE);
		contentText3.setVisibility(View.VISIBLE);
		
		contentTitle4.setVisibility(View.VISIBLE);
		contentText4.setVisibility(View.VISIBLE);
		
		contentTitle5.setVisibility(View.VISIBLE);
		contentText5.setVisibility(View.VISIBLE);
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
	}
}
