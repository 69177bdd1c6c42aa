/*
 * Provides the navigation frame: a title bar with a title and a subtitle, plus a container whose
 * content showRootMenu replaces with a StockMenuFragment. The two title views are static so
 * setTitleText can be called without a fragment reference, which means they point at the views of
 * the most recently created instance.
 */
package com.quadetec.android.quadetec.ui.Q98.menu;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.ui.util.TitleBar;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;

public class stockmenuFrameFragment extends Fragment {
	static TextView titleTextView;
	static TextView subtitleTextView;
	TitleBar titleBar;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
    	View view = inflater.inflate(LayoutIds.q98_stockmenu_frame, container, false);
    	
        titleTextView = (TextView) view.findViewById(ResourceIds2.textView1);
        subtitleTextView = (TextView) view.findViewById(ResourceIds2.textView2);
        titleBar = (TitleBar) view.findViewById(ResourceIds2.header);
        
        // Outside the Q98k Fs edition, the Q98S and Q98A editions drop the title bar background.
        if (!Quadetec.isQ98kFs()) {
            if (Quadetec.isQ98S() || Quadetec.isQ98A()) {
            	// hide background
            	titleBar.setBackgroundResource(0);
            }
        } 
        
        // The App, Trend and Timing products keep the title but remove its shadow; only those that
        // are not Trend also reset the typeface.
        if (Quadetec.isAppProduct() || Quadetec.isTrend() || Quadetec.isTiming()) {
        	if(!Quadetec.isTrend())
        	{
            	titleTextView.setTypeface(Typeface.DEFAULT);
        	}
        	titleTextView.setShadowLayer(0, 0, 0, android.R.color.transparent);
        	
        } else {
        	// The Quadetec product shows the subtitle in place of the title. setTitleText writes
        	// to whichever one is visible.
        	if (Quadetec.isQuadetecProduct()) { 
        		titleTextView.setVisibility(View.GONE);
        		subtitleTextView.setVisibility(View.VISIBLE);
        	}
        }
        return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	public void showRootMenu() {
		FragmentManager manager = getFragmentManager();
		// getFragmentManager returns null when the fragment is not attached, and then nothing
		// happens; commit is asynchronous, so the root menu appears once the transaction runs.
		if (manager != null) {
			FragmentTransaction transaction = manager.beginTransaction();
			transaction.replace(ResourceIds2.q98_fragment_rootmenu, new StockMenuFragment());
			transaction.commit();
		}
	}
	
	public static void setTitleText(String title) {
		
		// Each view is checked separately: if both are visible both get the title, and if neither
		// is, the title is dropped. Calling this before any onCreateView throws
		// NullPointerException.
		if (titleTextView.getVisibility() == View.VISIBLE) {
			titleTextView.setText(title);
		}
		
		if (subtitleTextView.getVisibility() == View.VISIBLE) {
			subtitleTextView.setText(title);
		}
	}
}
