/*
 * Inflates the description layout once in the constructor and keeps handles to its image and its
 * ExplanationView. Callers fill these through setImage and setMessage and attach the result with
 * getView. Every getView call returns the same inflated view.
 */
package com.quadetec.android.quadetec.ui.Candlestick;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;

public class ExplanationDescriptionView
{
	Context context;
	View view;
	ImageView imageView;
	ExplanationView explanationView;
	
	public ExplanationDescriptionView(Context context)
	{
		this.context = context;
		view = LayoutInflater.from(context).inflate(LayoutIds.descriptionview, null);
		imageView = (ImageView)view.findViewById(ResourceIds2.imageView1);
		// The webView1 id must refer to an ExplanationView in that layout, or this cast throws.
		explanationView = (ExplanationView)view.findViewById(ResourceIds2.webView1);
	}
	
	public View getView()
	{
		return view;
	}
	
	public void setImage(int id)
	{
		imageView.setImageResource(id);
	}
	public void setMessage(String msg)
	{
		explanationView.setmsg(msg);
	}
	
	public ExplanationView getExplanationView()
	{
		return explanationView;
	}
}
