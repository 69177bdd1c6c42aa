/*
 * Opens the BranchDaySelection calendar screen preloaded with the current branch date range. The
 * range is unpacked from FundamentalBroker.branchCodeA and branchCodeB and written into
 * BranchDaySelection's static start and end fields before launch. The screen's result returns to
 * FundamentalFragment.activity with request code 0.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quadetec.android.quadetec.data.finance.LotSize;
import com.quadetec.android.quadetec.data.format.AppUtil;

import java.util.Calendar;

class BrokerDayRangeClickListener implements View.OnClickListener
{
	final FundamentalBroker broker;
	
	BrokerDayRangeClickListener(FundamentalBroker fundamentalBroker)
	{
		broker = fundamentalBroker;
	}

    @Override
    public void onClick(View view)
    {
        Bundle bundle = new Bundle();
        // The extras name the caller and request the calendar.
        bundle.putString("from", "FundamentalBroker_MainPlus");
        bundle.putBoolean("needCalendar", true);
        BranchDaySelection.buttonsHidden = true;
        // Period type is reset to LotSize.ZERO before the range is chosen.
        FundamentalBroker.periodType = LotSize.ZERO;
        Calendar startDate = AppUtil.unpackDate(FundamentalBroker.branchCodeA);
        BranchDaySelection.startYear = startDate.get(Calendar.YEAR);
        // Months stay zero-based as Calendar.MONTH returns them.
        BranchDaySelection.startMonth = startDate.get(Calendar.MONTH);
        BranchDaySelection.startDay = startDate.get(Calendar.DATE);
        Calendar endDate = AppUtil.unpackDate(FundamentalBroker.branchCodeB);
        BranchDaySelection.endYear = endDate.get(Calendar.YEAR);
        BranchDaySelection.endMonth = endDate.get(Calendar.MONTH);
        BranchDaySelection.endDay = endDate.get(Calendar.DATE);
        FundamentalFragment.activity.startActivityForResult(new Intent(FundamentalFragment.activity, BranchDaySelection.class).putExtras(bundle), 0);
    }
}
