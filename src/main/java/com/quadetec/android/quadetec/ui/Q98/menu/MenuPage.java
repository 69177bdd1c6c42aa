package com.quadetec.android.quadetec.ui.Q98.menu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.quadetec.android.quadetec.data.news.AdListLoader;
import com.quadetec.android.quadetec.ui.divergence.DivergenceListAdapter;

import java.io.IOException;
import java.io.InputStream;

/**
 * One page of the divergence screen: the symbols whose signals include the page's indicator
 * (volume, KD, RSI, MACD or OBV); each row marks all its signals. Above them the page shows the
 * screen's ad banner of its slot (the kind), as the main screen's ad bar does: the image that
 * AdListLoader saved as NewsCommercial&lt;slot&gt;, which opens the slot's link. refresh() reloads
 * the rows that DivergenceData holds and the banner.
 */
public class MenuPage extends Fragment {
	/** Set once the divergence lists have arrived at least once. */
	public static boolean refreshed = false;

	private int kind;
	private Activity activity;
	private DivergenceListAdapter adapter;
	private ImageView banner;

	/** kind 0..4: volume, KD, RSI, MACD, OBV. */
	public MenuPage create(int kind, Activity activity) {
		this.kind = kind;
		this.activity = activity;
		this.adapter = new DivergenceListAdapter(activity);
		return this;
	}

	public int getKind() {
		return kind;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Activity context = activity != null ? activity : getActivity();
		LinearLayout page = new LinearLayout(context);
		page.setOrientation(LinearLayout.VERTICAL);
		banner = new ImageView(context);
		banner.setScaleType(ImageView.ScaleType.FIT_XY);
		banner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((String) AdListLoader.uris.get(kind))));
			}
		});
		page.addView(banner, LinearLayout.LayoutParams.MATCH_PARENT,
				(int) (40 * context.getResources().getDisplayMetrics().density));
		ListView list = new ListView(context);
		if (adapter == null) {
			adapter = new DivergenceListAdapter(getActivity());
		}
		adapter.loadItems(kind + 1);
		list.setAdapter(adapter);
		page.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		showBanner();
		return page;
	}

	public void refresh() {
		if (adapter != null) {
			adapter.loadItems(kind + 1);
			adapter.notifyDataSetChanged();
		}
		if (banner != null) {
			showBanner();
		}
	}

	/** Shows the slot's saved banner while the ad list has one; the page has none otherwise. */
	private void showBanner() {
		InputStream in = kind < AdListLoader.count ? AdListLoader.openCachedFile("NewsCommercial" + kind, banner.getContext()) : null;
		banner.setVisibility(in != null ? View.VISIBLE : View.GONE);
		if (in != null) {
			banner.setImageBitmap(BitmapFactory.decodeStream(in));
			try {
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
