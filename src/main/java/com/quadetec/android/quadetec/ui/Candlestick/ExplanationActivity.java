package com.quadetec.android.quadetec.ui.Candlestick;

import android.os.Bundle;

import com.quadetec.android.quadetec.ui.Q98.util.ParentActivity;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;

/**
 * A help page. The extras give its title (title_bdkey) and either the address of the page (url)
 * or the name of an asset file to show (file_bdkey).
 */
public class ExplanationActivity extends ParentActivity {
	ExplanationView explanationView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.explanation_activity);
		explanationView = (ExplanationView) findViewById(ResourceIds2.webView1);
		explanationView.getSettings().setJavaScriptEnabled(true);
		Bundle extras = getIntent().getExtras();
		if (extras == null) {
			return;
		}
		String title = extras.getString("title_bdkey");
		if (title != null) {
			setTitle(title);
		}
		String url = extras.getString("url");
		String file = extras.getString("file_bdkey");
		if (url != null) {
			// The page is loaded on the UI thread once the screen is up, so the title shows at once.
			explanationView.postDelayed(new UrlLoadTask(explanationView, url), 100);
		} else if (file != null) {
			explanationView.setmsg(explanationView.readTextFile(file, this));
		}
	}
}
