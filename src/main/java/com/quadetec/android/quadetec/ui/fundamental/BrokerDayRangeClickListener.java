package com.quadetec.android.quadetec.ui.fundamental;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quadetec.android.quadetec.data.finance.LotSize;
import com.quadetec.android.quadetec.data.format.AppUtil;

import java.util.Calendar;

/**
 * Opens BranchDaySelection with its calendar, seeded with the current branch date range.
 */
class BrokerDayRangeClickListener implements View.OnClickListener
{
	final FundamentalBroker broker;
	
	BrokerDayRangeClickListener(FundamentalBroker paramFundamentalBroker)
	{
		broker = paramFundamentalBroker;
	}

    @Override
    public void onClick(View paramView)
    {
        Bundle localBundle = new Bundle();
        localBundle.putString("from", "FundamentalBroker_MainPlus");
        localBundle.putBoolean("needCalendar", true);
        BranchDaySelection.buttonsHidden = true;
        FundamentalBroker.periodType = LotSize.ZERO;
        // Start and end are passed through static fields, not the bundle. Both are unpacked from
        // the packed branch codes, with months 0-based as Calendar returns them.
        Calendar localCalendar1 = AppUtil.unpackDate(FundamentalBroker.branchCodeA);
        BranchDaySelection.startYear = localCalendar1.get(Calendar.YEAR);
        BranchDaySelection.startMonth = localCalendar1.get(Calendar.MONTH);
        BranchDaySelection.startDay = localCalendar1.get(Calendar.DATE);
        Calendar localCalendar2 = AppUtil.unpackDate(FundamentalBroker.branchCodeB);
        BranchDaySelection.endYear = localCalendar2.get(Calendar.YEAR);
        BranchDaySelection.endMonth = localCalendar2.get(Calendar.MONTH);
        BranchDaySelection.endDay = localCalendar2.get(Calendar.DATE);
        // Request code 0; the result returns to FundamentalFragment.activity.
        FundamentalFragment.activity.startActivityForResult(new Intent(FundamentalFragment.activity, BranchDaySelection.class).putExtras(localBundle), 0);
    }
}
