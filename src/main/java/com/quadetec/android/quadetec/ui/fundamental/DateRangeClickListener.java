/*
 * Copies the stored start and end dates into BranchDaySelection's static fields and opens that
 * screen for a result with a calendar shown and its buttons hidden. Before the launch it resets
 * PriceFragment.defaultUnit to LotSize.ZERO.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quadetec.android.quadetec.data.finance.LotSize;
import com.quadetec.android.quadetec.data.format.AppUtil;

import java.util.Calendar;

class DateRangeClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {

                	// PriceFragment.tradeType holds the packed start date and priceType the end;
                	// AppUtil.unpackDate turns each into a Calendar.
                	Calendar cal_start = AppUtil.unpackDate(PriceFragment.tradeType);
              	    BranchDaySelection.startYear = cal_start.get(Calendar.YEAR);
            		// Calendar.MONTH is zero-based, so January is stored as 0.
            		BranchDaySelection.startMonth = cal_start.get(Calendar.MONTH);
            		BranchDaySelection.startDay = cal_start.get(Calendar.DAY_OF_MONTH);

                	Calendar cal_end = AppUtil.unpackDate(PriceFragment.priceType);
              	    BranchDaySelection.endYear = cal_end.get(Calendar.YEAR);
            		BranchDaySelection.endMonth = cal_end.get(Calendar.MONTH);
            		BranchDaySelection.endDay = cal_end.get(Calendar.DAY_OF_MONTH);

					Bundle b = new Bundle();
					// "from" identifies the caller to BranchDaySelection.
					b.putString("from", "MainPrice");
					b.putBoolean("needCalendar", true);
					BranchDaySelection.buttonsHidden = true;
					PriceFragment.defaultUnit = LotSize.ZERO;
					// Request code 0 is what priceActivity sees in onActivityResult for this
					// launch.
					PriceFragment.priceActivity.startActivityForResult(new Intent(
							PriceFragment.priceActivity, BranchDaySelection.class)
									.putExtras(b), 0);
		}

		@SuppressWarnings("hiding")
		final FundamentalBroker broker;

		/**
		 * Instantiates a new DateRangeClickListener.
		 */
		DateRangeClickListener(FundamentalBroker broker) {
			this.broker = broker;
		}
	}
