/*
 * Handles the confirm click of the day or date-range choice that BranchDaySelection keeps in
 * static fields. It turns that choice into a LotSize period or a pair of packed date integers,
 * writes them into static settings of the screen named by fromScreen, and then finishes the
 * selection activity. For BrokerBranchInOut, CustomBranchInOut, BrokerInOut and MainBargainingChip
 * it also copies the choice into the activity's args bundle and returns it as the activity result:
 * code 1 for a day count, 2 for a date range. The other screens only get their static fields and a
 * Location entry in args. The selection's static fields must be filled before the click arrives.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.quadetec.android.quadetec.data.finance.LotSize;

class BranchDayConfirmListener
  implements View.OnClickListener
{
  /**
   * Activity whose args bundle and result this listener fills; it is finished at the end of every
   * click.
   */
  final BranchDaySelection selection;
  
  BranchDayConfirmListener(BranchDaySelection paramBranchDaySelection)
  {
    this.selection = paramBranchDaySelection;
  }
  
  /**
   * Dispatches on fromScreen with exact string matches, so fromScreen must be non-null or equals
   * throws. An unknown screen name changes nothing and only finishes the activity.
   */
  public void onClick(View paramView)
  {
    // One Intent is built on every path, but it is only passed to setResult in the first four
    // branches; everywhere else it is dropped.
    Object localObject = new Intent();
    if (this.selection.fromScreen.equals("BrokerBranchInOut"))
    {
      // Day-count mode: selectedDays goes into args under "Days" and is mapped to a LotSize.
      if (!BranchDaySelection.useDateRange)
      {
        this.selection.args.putInt("Days", BranchDaySelection.selectedDays);
        // Only 1, 5, 10 and 20 have a LotSize. Any other count, such as 3, leaves periodType at
        // the value it already held, while "Days" still carries 3.
        if (BranchDaySelection.selectedDays == 1) {
          FundamentalBroker.periodType = LotSize.ONE;
        } else if (BranchDaySelection.selectedDays == 5) {
          FundamentalBroker.periodType = LotSize.FIVE;
        } else if (BranchDaySelection.selectedDays == 10) {
          FundamentalBroker.periodType = LotSize.TEN;
        } else if (BranchDaySelection.selectedDays == 20) {
          FundamentalBroker.periodType = LotSize.TWENTY;
        }
        Log.d("BranchDaySelection", "day=" + BranchDaySelection.selectedDays);
        // In every branch that touches FundamentalBroker, day mode clears brokerListLoaded and
        // range mode sets it.
        FundamentalBroker.brokerListLoaded = false;
        ((Intent)localObject).putExtras(this.selection.args);
      }
      else
      {
        // Dates are packed as ((year - 1960) << 9) + (month << 5) + day
        int start = (BranchDaySelection.startYear - 1960 << 9) + (BranchDaySelection.startMonth + 1 << 5) + BranchDaySelection.startDay;
        // Subtraction binds tighter than <<, so the grouping matches the formula above: day in
        // bits 0-4, month in bits 5-8, year offset from bit 9. Example: year 2020, month field 4,
        // day 10 gives 60<<9 = 30720, plus 5<<5 = 160, plus 10 = 30890. Because the year sits
        // highest, a later date packs to a larger int as long as the day stays below 32 and
        // month+1 below 16.
        int i = (BranchDaySelection.endYear - 1960 << 9) + (BranchDaySelection.endMonth + 1 << 5) + BranchDaySelection.endDay;
        // The packed pair is stored both in FundamentalBroker's statics and in args under "start"
        // and "end"; periodType becomes ZERO in range mode.
        FundamentalBroker.branchCodeA = start;
        FundamentalBroker.branchCodeB = i;
        FundamentalBroker.brokerListLoaded = true;
        FundamentalBroker.periodType = LotSize.ZERO;
        this.selection.args.putInt("start", start);
        this.selection.args.putInt("end", i);
        ((Intent)localObject).putExtras(this.selection.args);
      }
      // The result code follows the mode, 2 after a date range and 1 after a day count; by now the
      // Intent already holds the args extras.
      if (BranchDaySelection.useDateRange) {
        this.selection.setResult(2, (Intent)localObject);
      } else {
        this.selection.setResult(1, (Intent)localObject);
      }
    }
    else if (this.selection.fromScreen.equals("CustomBranchInOut"))
    {
      // Same steps and result codes as the BrokerBranchInOut branch.
      if (!BranchDaySelection.useDateRange)
      {
        this.selection.args.putInt("Days", BranchDaySelection.selectedDays);
        if (BranchDaySelection.selectedDays == 1) {
          FundamentalBroker.periodType = LotSize.ONE;
        } else if (BranchDaySelection.selectedDays == 5) {
          FundamentalBroker.periodType = LotSize.FIVE;
        } else if (BranchDaySelection.selectedDays == 10) {
          FundamentalBroker.periodType = LotSize.TEN;
        } else if (BranchDaySelection.selectedDays == 20) {
          FundamentalBroker.periodType = LotSize.TWENTY;
        }
        Log.d("BranchDaySelection", "day=" + BranchDaySelection.selectedDays);
        FundamentalBroker.brokerListLoaded = false;
        ((Intent)localObject).putExtras(this.selection.args);
      }
      else
      {
        int start = (BranchDaySelection.startYear - 1960 << 9) + (BranchDaySelection.startMonth + 1 << 5) + BranchDaySelection.startDay;
        int i = (BranchDaySelection.endYear - 1960 << 9) + (BranchDaySelection.endMonth + 1 << 5) + BranchDaySelection.endDay;
        FundamentalBroker.branchCodeA = start;
        FundamentalBroker.branchCodeB = i;
        FundamentalBroker.brokerListLoaded = true;
        FundamentalBroker.periodType = LotSize.ZERO;
        this.selection.args.putInt("start", start);
        this.selection.args.putInt("end", i);
        ((Intent)localObject).putExtras(this.selection.args);
      }
      if (BranchDaySelection.useDateRange) {
        this.selection.setResult(2, (Intent)localObject);
      } else {
        this.selection.setResult(1, (Intent)localObject);
      }
    }
    else if (this.selection.fromScreen.equals("BrokerInOut"))
    {
      // Unlike the other in/out screens, day mode here sets no periodType; only "Days" and
      // brokerListLoaded change.
      if (!BranchDaySelection.useDateRange)
      {
        this.selection.args.putInt("Days", BranchDaySelection.selectedDays);
        Log.d("BranchDaySelection", "day=" + BranchDaySelection.selectedDays);
        FundamentalBroker.brokerListLoaded = false;
        ((Intent)localObject).putExtras(this.selection.args);
      }
      else
      {
        int start = (BranchDaySelection.startYear - 1960 << 9) + (BranchDaySelection.startMonth + 1 << 5) + BranchDaySelection.startDay;
        int i = (BranchDaySelection.endYear - 1960 << 9) + (BranchDaySelection.endMonth + 1 << 5) + BranchDaySelection.endDay;
        FundamentalBroker.branchCodeA = start;
        FundamentalBroker.branchCodeB = i;
        FundamentalBroker.brokerListLoaded = true;
        FundamentalBroker.periodType = LotSize.ZERO;
        this.selection.args.putInt("start", start);
        this.selection.args.putInt("end", i);
        ((Intent)localObject).putExtras(this.selection.args);
      }
      if (BranchDaySelection.useDateRange) {
        this.selection.setResult(2, (Intent)localObject);
      } else {
        this.selection.setResult(1, (Intent)localObject);
      }
    }
    else if (this.selection.fromScreen.equals("MainBargainingChip"))
    {
      // Same as BrokerBranchInOut, except that the day count is not logged.
      if (!BranchDaySelection.useDateRange)
      {
        this.selection.args.putInt("Days", BranchDaySelection.selectedDays);
        if (BranchDaySelection.selectedDays == 1) {
          FundamentalBroker.periodType = LotSize.ONE;
        } else if (BranchDaySelection.selectedDays == 5) {
          FundamentalBroker.periodType = LotSize.FIVE;
        } else if (BranchDaySelection.selectedDays == 10) {
          FundamentalBroker.periodType = LotSize.TEN;
        } else if (BranchDaySelection.selectedDays == 20) {
          FundamentalBroker.periodType = LotSize.TWENTY;
        }
        FundamentalBroker.brokerListLoaded = false;
        ((Intent)localObject).putExtras(this.selection.args);
      }
      else
      {
        int start = (BranchDaySelection.startYear - 1960 << 9) + (BranchDaySelection.startMonth + 1 << 5) + BranchDaySelection.startDay;
        int i = (BranchDaySelection.endYear - 1960 << 9) + (BranchDaySelection.endMonth + 1 << 5) + BranchDaySelection.endDay;
        FundamentalBroker.branchCodeA = start;
        FundamentalBroker.branchCodeB = i;
        FundamentalBroker.brokerListLoaded = true;
        FundamentalBroker.periodType = LotSize.ZERO;
        this.selection.args.putInt("start", start);
        this.selection.args.putInt("end", i);
        ((Intent)localObject).putExtras(this.selection.args);
      }
      if (BranchDaySelection.useDateRange) {
        this.selection.setResult(2, (Intent)localObject);
      } else {
        this.selection.setResult(1, (Intent)localObject);
      }
    }
    else if (this.selection.fromScreen.equals("FundamentalBroker_MainPlus"))
    {
      // FundamentalBroker_MainPlus writes the same FundamentalBroker statics but puts nothing into
      // the Intent and sets no result. It only records a Location string in args, "3:5" for a day
      // count or "3:3" for a range, and adds no "Days", "start" or "end" keys.
      if (!BranchDaySelection.useDateRange)
      {
        if (BranchDaySelection.selectedDays == 1) {
          FundamentalBroker.periodType = LotSize.ONE;
        } else if (BranchDaySelection.selectedDays == 5) {
          FundamentalBroker.periodType = LotSize.FIVE;
        } else if (BranchDaySelection.selectedDays == 10) {
          FundamentalBroker.periodType = LotSize.TEN;
        } else if (BranchDaySelection.selectedDays == 20) {
          FundamentalBroker.periodType = LotSize.TWENTY;
        }
        FundamentalBroker.brokerListLoaded = false;
        this.selection.args.putString("Location", "3:5");
      }
      else
      {
        int start = (BranchDaySelection.startYear - 1960 << 9) + (BranchDaySelection.startMonth + 1 << 5) + BranchDaySelection.startDay;
        int i = (BranchDaySelection.endYear - 1960 << 9) + (BranchDaySelection.endMonth + 1 << 5) + BranchDaySelection.endDay;
        FundamentalBroker.periodType = LotSize.ZERO;
        FundamentalBroker.branchCodeA = start;
        FundamentalBroker.branchCodeB = i;
        FundamentalBroker.brokerListLoaded = true;
        this.selection.args.putString("Location", "3:3");
      }
    }
    else if (this.selection.fromScreen.equals("FundamentalBroker_Main"))
    {
      // FundamentalBroker_Main has no range branch, so with useDateRange set nothing changes here
      // before finish. Day counts other than 1, 5, 10 and 20 also leave dayRange as it was.
      if (!BranchDaySelection.useDateRange)
      {
        if (BranchDaySelection.selectedDays == 1) {
          BrokerMainFragment.dayRange = LotSize.ONE;
        } else if (BranchDaySelection.selectedDays == 5) {
          BrokerMainFragment.dayRange = LotSize.FIVE;
        } else if (BranchDaySelection.selectedDays == 10) {
          BrokerMainFragment.dayRange = LotSize.TEN;
        } else if (BranchDaySelection.selectedDays == 20) {
          BrokerMainFragment.dayRange = LotSize.TWENTY;
        }
        this.selection.args.putString("Location", "3:3");
      }
    }
    else if (this.selection.fromScreen.equals("MainAnalysis"))
    {
      // MainAnalysis writes AnalysisConfig instead: a LotSize in day mode, or ZERO plus the packed
      // start and end dates in range mode. Location is "3:6" in both modes.
      if (!BranchDaySelection.useDateRange)
      {
        if (BranchDaySelection.selectedDays == 1) {
          AnalysisConfig.dayRange = LotSize.ONE;
        } else if (BranchDaySelection.selectedDays == 5) {
          AnalysisConfig.dayRange = LotSize.FIVE;
        } else if (BranchDaySelection.selectedDays == 10) {
          AnalysisConfig.dayRange = LotSize.TEN;
        } else if (BranchDaySelection.selectedDays == 20) {
          AnalysisConfig.dayRange = LotSize.TWENTY;
        }
        this.selection.args.putString("Location", "3:6");
      }
      else
      {
        int start = (BranchDaySelection.startYear - 1960 << 9) + (BranchDaySelection.startMonth + 1 << 5) + BranchDaySelection.startDay;
        int i = (BranchDaySelection.endYear - 1960 << 9) + (BranchDaySelection.endMonth + 1 << 5) + BranchDaySelection.endDay;
        AnalysisConfig.dayRange = LotSize.ZERO;
        AnalysisConfig.startDate = start;
        AnalysisConfig.endDate = i;
        this.selection.args.putString("Location", "3:6");
      }
    }
    else if (this.selection.fromScreen.equals("MainPrice"))
    {
      if (!BranchDaySelection.useDateRange)
      {
        if (BranchDaySelection.selectedDays == 1) {
          PriceFragment.defaultUnit = LotSize.ONE;
        } else if (BranchDaySelection.selectedDays == 5) {
          PriceFragment.defaultUnit = LotSize.FIVE;
        } else if (BranchDaySelection.selectedDays == 10) {
          PriceFragment.defaultUnit = LotSize.TEN;
        } else if (BranchDaySelection.selectedDays == 20) {
          PriceFragment.defaultUnit = LotSize.TWENTY;
        }
        this.selection.args.putString("Location", "3:9");
      }
      else
      {
        // MainPrice stores the packed start in tradeType and the packed end in priceType, with
        // defaultUnit ZERO. It records Location "3:3" here, against "3:9" in day mode.
        int start = (BranchDaySelection.startYear - 1960 << 9) + (BranchDaySelection.startMonth + 1 << 5) + BranchDaySelection.startDay;
        int i = (BranchDaySelection.endYear - 1960 << 9) + (BranchDaySelection.endMonth + 1 << 5) + BranchDaySelection.endDay;
        PriceFragment.defaultUnit = LotSize.ZERO;
        PriceFragment.tradeType = start;
        PriceFragment.priceType = i;
        this.selection.args.putString("Location", "3:3");
      }
    }
    else if (this.selection.fromScreen.equals("BranchSettingFragment")) {}
    // Runs on every path and after any setResult call, so the result set above is the one the
    // activity returns when it closes.
    this.selection.finish();
  }
}
