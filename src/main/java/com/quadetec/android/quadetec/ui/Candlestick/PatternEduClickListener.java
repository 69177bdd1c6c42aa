/*
 * Opens ExplanationActivity for a page chosen by market. The page address goes in the "url" extra
 * and the localized pattern-track title in "title_bdkey".
 */
package com.quadetec.android.quadetec.ui.Candlestick;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.resources.R;

class PatternEduClickListener implements View.OnClickListener {
    final PartternTrackActivity activity;

    PatternEduClickListener(PartternTrackActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Bundle param = new Bundle();
        // Taiwan is checked first, so it takes priority over the China or Chinese-edition branch;
        // every other case uses the remaining page.
        if (Quadetec.isTaiwanMarket()) {
            param.putString("url", "https://www.chartapp.example/app/twcharttrade/edu/9.html");
            param.putString("title_bdkey", this.activity.getString(R.string.Parttern_track));
        } else if (Quadetec.isChinaMarket() || Quadetec.isChineseEdition()) {
            param.putString("url", "https://www.chartapp.example/app/cncharttrade/edu/9.html");
            param.putString("title_bdkey", this.activity.getString(R.string.Parttern_track));
        } else {
            param.putString("url", "https://www.chartapp.example/app/uscharttrade/edu/9.html");
            param.putString("title_bdkey", this.activity.getString(R.string.Parttern_track));
        }
        // The title is the same in every branch; only the address changes, and both go into the
        // intent's extras.
        Intent intent = new Intent(Quadetec.getAppContext(), ExplanationActivity.class).putExtras(param);
        this.activity.startActivity(intent);
    }
}
