/*
 * Opens ExplanationActivity for the chart note. The title comes from the k_chart_note string under
 * the "title_bdkey" extra, and a page address goes under the "url" extra.
 */
package com.quadetec.android.quadetec.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.ui.Candlestick.ExplanationActivity;
import com.quadetec.android.resources.StringIds;

class ExplanationClickListener implements View.OnClickListener {
    final TabFragment owner;

    ExplanationClickListener(TabFragment fragment) {
        this.owner = fragment;
    }

    public void onClick(View view) {
        Bundle extras = new Bundle();
        extras.putString("title_bdkey", this.owner.getResources().getString(StringIds.k_chart_note));
        // The isQ98kFs edition always uses a fixed page path. Every other build inserts
        // Client.getProductCode() into the path, so each product gets its own page.
        if (Quadetec.isQ98kFs()) {
            extras.putString("url", "http://www.chartvendor.example/app/twcharttrade/edu/8.html");
        } else {
            extras.putString("url", "http://www.chartvendor.example/app/" + Client.getProductCode() + "/edu/8.html");
        }

        this.owner.startActivity((new Intent(this.owner.getActivity(), ExplanationActivity.class)).putExtras(extras));
    }
}
