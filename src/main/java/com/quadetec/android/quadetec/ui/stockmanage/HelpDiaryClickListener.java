/*
 * Opens the diary help screen from the static PortfolioSummaryView.context, passing an empty
 * bundle of extras.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quadetec.android.quadetec.ui.guide.help_diary;

class HelpDiaryClickListener implements View.OnClickListener
{

    final PortfolioSummaryView owner;

    HelpDiaryClickListener(PortfolioSummaryView portfoliosummaryview)
    {
        owner = portfoliosummaryview;
    }

    @Override
    public void onClick(View v)
    {

        Bundle bundle = new Bundle();
        bundle = new Bundle();
        Intent myIntent = new Intent();
        myIntent.setClass(PortfolioSummaryView.context, help_diary.class);
        myIntent.putExtras(bundle);
        // The launch goes through the static context rather than through owner, so
        // PortfolioSummaryView.context must be set before any click.
        PortfolioSummaryView.context.startActivity(myIntent);
    }
}
