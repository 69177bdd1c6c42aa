/*
 * Opens ExplanationActivity with a title from the profile string resource and a page address built
 * from the client's product code, so the page shown depends on that code.
 */
package com.quadetec.android.quadetec.ui.Candlestick;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quadetec.android.q98.StringResources;
import com.quadetec.android.quadetec.data.client.Client;

/**
 * The question button of the profile page: the help page on user strategies.
 */
class QuestionClickListener implements View.OnClickListener {
    final CandlestickActivity activity;

    QuestionClickListener(CandlestickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // ExplanationActivity reads the keys title_bdkey and url, and because url is set it loads
        // the page instead of an asset file.
        Bundle extras = new Bundle();
        extras.putString("title_bdkey", activity.getString(StringResources.Kline_myprofile));
        extras.putString("url", "http://www.vendor.example/app/" + Client.getProductCode() + "/edu/2.html");
        activity.startActivity(new Intent(activity, ExplanationActivity.class).putExtras(extras));
    }
}
