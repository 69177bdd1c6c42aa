/*
 * Shows the payment home screen and, outside the US market, switches both headline text views to
 * the default typeface and sets the main layout's left and right padding from two dimension
 * resources; the purchase handler opens the login dialog and then closes this screen.
 */
package com.quadetec.android.q98.ui.webview;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.ui.Q98.util.ParentActivity;
import com.quadetec.android.quadetec.ui.util.FontFitTextView;
import com.quadetec.android.resources.Dimens;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;

public class PaymentHomeActivity extends ParentActivity {

	private FontFitTextView textMain1;
	private FontFitTextView textMain2;
	private LinearLayout mainLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.payment_home);

		textMain1 = (FontFitTextView)findViewById(ResourceIds2.payment_text_main1);
		textMain2 = (FontFitTextView)findViewById(ResourceIds2.payment_text_main2);
		mainLayout = (LinearLayout)findViewById(ResourceIds2.payment_main);
		// Only non-US markets are changed, so the US market keeps the typeface and padding defined
		// in the layout.
		if(!Quadetec.isUsMarket()){
			textMain1.setTypeface(Typeface.DEFAULT);
			textMain2.setTypeface(Typeface.DEFAULT);
			mainLayout.setPadding((int)getResources().getDimension(Dimens.payment_text_box_padding_tw), 0, (int)getResources().getDimension(Dimens.payment_text_box_padding), 0);
		}

	}

	/**
	 * Takes a View so it can act as a click handler, but the view itself is not used.
	 */
	public void purchase(View view) {
		Quadetec.showLoginDialog();
		finish();
	}
}
