/*
 * Screens a list of price bars for candlestick patterns at one chosen bar index, where the checks
 * treat lower indexes as earlier bars. Bars are copied into the shared bars list by loadBars or
 * setBars, and every check reads that list by index. The constructor loads saved strategies
 * through ChartViewFactory, and matchesStrategy tests them condition by condition. scanPatterns
 * runs all 24 fixed checks and then saved strategies for pattern ids 0 to 11 in both directions,
 * and turns each hit into a ScreenerRow. matchPattern runs a single fixed check chosen by id and
 * side. Many thresholds change when Quadetec.isUsMarket() or Quadetec.isChinaMarket() is true, and
 * the fixed checks compare prices only after passing them through roundValue.
 */
package com.quadetec.android.quadetec.data.equationscreener;

import android.content.Context;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.cache.BarData;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class PatternScreener {
	/**
	 * Working copy of the bars that every check reads by index. It is null until the first
	 * loadBars call, and while it is null or empty, scanPatterns, matchPattern and matchesStrategy
	 * return no match.
	 */
	private List bars;

	/**
	 * The first call builds a new ArrayList from the argument. Later calls clear and refill that
	 * same list object, so the screener never keeps the caller's list itself. When manual is
	 * false, bars dated after the last trading date are removed from the copy; when it is true,
	 * every bar is kept.
	 */
	public void loadBars(List bars, boolean manual) {
		if(this.bars == null) {
			this.bars = new ArrayList(bars);
		} else {
			this.bars.clear();
			this.bars.addAll(bars);
		}
		if(!manual) {
			trimToToday(this.bars);
		}
	}

	/**
	 * Always trims, so bars dated after the last trading date never reach the checks through this
	 * path.
	 */
	public void setBars(List aBar) {
		loadBars(aBar, false);
	}

	// Drops every bar dated after the last trading date.
	private void trimToToday(List aBars) {
		int lastDate = ScreenerDb.getLastTradingDate();
		
		// A bar's short date is read unsigned, as the int last trading date; only their order matters.
		for(int i = 0; i < aBars.size(); i++) {
			if((((BarData)aBars.get(i)).getDate() & 0xFFFF) > lastDate) {
				// Removing shifts the next bar into slot i.
				aBars.remove(i);
				// Stepping back makes the loop test the bar that moved into slot i, so two
				// later-dated bars in a row are both removed.
				i--;
			}
		}
	}
	
	/**
	 * Held only so the constructor can open the strategy helper.
	 */
	Context context;
	/**
	 * Strategies are read once here and copied into a new list, and the helper is closed straight
	 * away. The screener therefore works from that in-memory list, and bars stay null until
	 * loadBars or setBars is called.
	 */
	public PatternScreener(Context c){
		context = c;
	    ChartViewFactory dbHelper = new ChartViewFactory(context);
	    strategies = new ArrayList (dbHelper.getStrategies());
        dbHelper.close();
	}
	
    /**
     * Declared without an initializer, so the value set in the constructor is not overwritten.
     */
    private List strategies;

    /**
     * Linear search for the first strategy whose pattern id equals i and whose direction equals j.
     * It returns the earliest match in list order, or null when there is none or the list is null.
     */
    private CandleStrategy findStrategy(int i, int j) {
    	if(strategies != null) {
    		for(int k = 0; k < strategies.size(); k++) {
    			CandleStrategy strategy = (CandleStrategy)strategies.get(k);
    			if(strategy.getPatternId() == i && strategy.getDirection() == j)
    				return strategy;
    		}
    	}
    	return null;
    }
    /**
     * Tests saved strategy i at bar j. Each condition is checked against its own bar, any failing
     * check returns false at once, and an exit rule may then decide the final result. It returns
     * false when there are no bars or no strategy matches the id and direction.
     */
    public boolean matchesStrategy(int i, boolean flag, int j) {
        boolean flag1;
        if(bars == null)
            flag1 = false;
        else
        if(bars.size() == 0)
            flag1 = false;
        else
        {
            // Because ^ binds tighter than ?:, this reads as (!flag) ? 1 : 0, so flag true looks
            // up direction 0 and flag false looks up direction 1.
            CandleStrategy strategy = findStrategy(i, flag ^ true ? 1 : 0);
            if(strategy != null)
            {
                // Condition k is tested against bar j - k. With three conditions at j = 50, index
                // 2 checks bar 48, index 1 checks bar 49 and index 0 checks bar 50. flag1 stays
                // false if no check runs.
                int k = strategy.conditions.length - 1;
                flag1 = false;
            	for(; k >=0 ;k--)
                {
                	Candle candle = strategy.conditions[k];
                	if(candle.isEmpty())
                		continue;
                    // index of the next condition that is not skipped, or -1
                    int l = -1;
                	for( int i1 = k + 1 ;i1 < strategy.conditions.length; i1++ )
                    {
                    	if(!strategy.conditions[i1].isEmpty())
                    	{
                    		l = i1;
                    		break;
                    	}
                    }
                	
                	// Each row of getLimits() holds five modes for one condition: upper shadow,
                	// body, colour, lower shadow and close change. A value below 3 (below 2 for
                	// colour) turns the check on and is passed on as the compareWithThreshold
                	// mode.
                	if(strategy.getLimits()[k][0] < 3)
                	{
                        // l names the earlier bar whose close scales the measured sizes. When l is
                        // -1, the callee falls back to the bar just before this condition's bar.
                        flag1 = checkPriceTarget(j, k, l, candle, strategy.getBase(), strategy.getLimits()[k][0]);
                        if(!flag1)
                        	return false;
                    }
                    if (strategy.getLimits()[k][1] < 3) {
                        flag1 = checkPriceTargetHigh(j, k, l, candle, strategy.getBase(), strategy.getLimits()[k][1]);
                        if(!flag1)
                            return false;
                    }
                    
                    if (strategy.getLimits()[k][2] < 2) {
                        // Receives the bar index itself, j - k, rather than j and k.
                        flag1 = isTrendAligned(j - k, candle);
                        if (!flag1)
                            return false;
                    }
                    if (strategy.getLimits()[k][3] < 3) {
                        flag1 = checkPriceTargetLow(j, k, l, candle, strategy.getBase(), strategy.getLimits()[k][3]);
                        if (!flag1)
                            return false;
                    }
                    if (strategy.getLimits()[k][4] < 3) {
                        // No l is passed here: the change is always measured from the bar just
                        // before this condition's bar.
                        flag1 = checkChangeRate(j, k, candle, strategy.getBase(), strategy.getLimits()[k][4]);
                        if (!flag1)
                            return false;
                    }
                }

                // When an exit rule is set, its result replaces flag1. If no condition check ran,
                // the exit rule alone decides the match.
                if (strategy.getExitType() != -1) {
                    if (strategy.getExitType() == 0)
                    {
                    	flag1 = isBreakoutHigh(j, strategy.getTargetPrice());
                        if(!flag1)
                        	flag1 = false;
                    } 
                    else
                    if(strategy.getExitType() == 1)
                    {
                    	flag1 = isBreakdownLow(j, strategy.getTargetPrice());
                        if(!flag1)
                            flag1 = false;
                    } 
                    else
                    if(strategy.getExitType() == 2)
                    {
                        // A rate percent of 5 gives f = 0.05, so the limit passed on is 1.05. The
                        // 5-bar average closes over the window must then vary by a ratio under
                        // 1.05.
                        float f = Float.valueOf(strategy.getRatePercent() / 100F);
                        flag1 = isVolatilityContracting(j, strategy.getTargetPrice(), f + 1.0F);
                    }
                }
            } else
            {
                flag1 = false;
            }
        }
        // An exit type other than -1, 0, 1 or 2 leaves the result of the condition checks
        // unchanged.
        return flag1;
    }

    /**
     * Passes when the highest high of bars i-4..i is at least the highest high over the last f
     * bars. The lowest 20-bar average close ending at bars i-4..i must also be at least the
     * highest 20-bar average that ends 5 bars earlier, over bars i-f+1..i.
     */
    public boolean isBreakoutHigh(int i, float f) {
        // The oldest bar read is i - f - 23, which this guard keeps at index 2 or above. For
        // example, f = 10 needs i of at least 35.
        if((float)i - f - 20F - 5F >= 0.0F && i < bars.size())
        {
            // Highest high of the last five bars, i-4..i.
            float f2 = ((BarData)bars.get(i)).getHigh();
            int j = 1;
        	for(; j < 5; j++)
            {
                float f5 = ((BarData)bars.get(i - j)).getHigh();
                if(f2 < f5)
                    f2 = f5;
            }

            // Highest high of the last f bars. When f is 1 or less, the loop does not run and only
            // bar i counts.
            float f3 = ((BarData)bars.get(i)).getHigh();
            int k = 1;
        	for(; k < f; k++)
            {
                float f6 = ((BarData)bars.get(i - k)).getHigh();
                if(f3 < f6)
                    f3 = f6;
            }

            // Smallest of the five 20-bar average closes ending at bars i..i-4.
            float f4 = averageOver(0, 20, i);
            int l = 1;
        	for(; l < 5; l++)
            {
                float f7 = averageOver(0, 20, i - l);
                if(f4 > f7)
                    f4 = f7;
            }

            // Largest 20-bar average close ending 5 bars before each of bars i..i-f+1.
            float f5_ = averageOver(5, 20, i);
            int i1 = 1;
        	for(; i1 < f; i1++)
            {
                float f8 = averageOver(5, 20, i - i1);
                if(f5_ < f8)
                    f5_ = f8;
            }

            // With f at least 5, f3 is never below f2, so the first test passes only when the
            // f-bar high was made within the last five bars.
            return f2 >= f3 && f4 >= f5_;
        } else
        {
            return false;
        }
    }

    /**
     * Mirror of isBreakoutHigh using lows. It passes when the lowest low of the last five bars is
     * at or below the lowest low over f bars, and the highest recent 20-bar average is at or below
     * the lowest lagged one.
     */
    public boolean isBreakdownLow(int i, float f) {
        if((float)i - f - 20F - 5F >= 0.0F && i < bars.size())
        {
            float f2 = ((BarData)bars.get(i)).getLow();
            int j = 1;
        	for(; j < 5; j++)
            {
                float f5 = ((BarData)bars.get(i - j)).getLow();
                if(f2 > f5)
                    f2 = f5;
            }

            float f3 = ((BarData)bars.get(i)).getLow();
            int k = 1;
        	for(; k < f; k++)
            {
                float f6 = ((BarData)bars.get(i - k)).getLow();
                if(f3 > f6)
                    f3 = f6;
            }

            // Largest of the five 20-bar average closes ending at bars i..i-4.
            float f4 = averageOver(0, 20, i);
            int l = 1;
        	for(; l < 5; l++)
            {
                float f7 = averageOver(0, 20, i - l);
                if(f4 < f7)
                    f4 = f7;
            }

            // Smallest 20-bar average close ending 5 bars before each of bars i..i-f+1.
            float f5_ = averageOver(5, 20, i);
            int i1 = 1;
        	for(; i1 < f; i1++)
            {
                float f8 = averageOver(5, 20, i - i1);
                if(f5_ > f8)
                    f5_ = f8;
            }

            return f2 <= f3 && f4 <= f5_;
        } else
        {
            return false;
        }
    }

    /**
     * Passes when the 5-bar average closes ending one bar before each of bars i..i-f+1 stay within
     * a band. Their max divided by their min must be below f1. For example, a max of 10.4 and a
     * min of 10.0 give 1.04, which passes for f1 = 1.05.
     */
    public boolean isVolatilityContracting(int i, float f, float f1) {
        if((float)i - f - 20F - 5F >= 0.0F && i < bars.size())
        {
            // The loop tracks the minimum in f2 and the maximum in f3, both seeded with the value
            // at bar i.
            float f2 = averageOver(1, 5, i);
            float f3 = f2;
            int j = 1;
        	for(; j < f; j++)
            {
                float f4 = averageOver(1, 5, i - j);
                if(f3 < f4)
                    f3 = f4;
                if(f2 > f4)
                    f2 = f4;
            }

            // A zero minimum average would make this division infinite or NaN, so the check would
            // fail.
            return f3 / f2 < f1;
        } else
        {
            return false;
        }
    }

    /**
     * The bar's colour must match the candle's colour. A candle with close at or above open needs
     * a bar with close at or above open; any other candle needs a bar that closed below its open.
     * An index out of range returns false.
     */
    public boolean isTrendAligned(int i, Candle candle) {
        boolean flag = false;
        if(i >= 0 && i < bars.size())
        {
            boolean flag1;
            if(candle.getClose() >= candle.getOpen())
                flag1 = ((BarData)bars.get(i)).getClose() >= ((BarData)bars.get(i)).getOpen();
            else
                flag1 = ((BarData)bars.get(i)).getClose() < ((BarData)bars.get(i)).getOpen();
            if(flag1)
                flag = flag1;
        }
        return flag;
    }

    /**
     * Upper shadow test for the bar i - j. The bar's upper shadow, high minus the larger of open
     * and close, is divided by the close of the reference bar i - k. It is then compared with the
     * candle's scaled upper shadow through compareWithThreshold using mode l.
     */
    public boolean checkPriceTarget(int i, int j, int k, Candle candle, float f, int l) {
        // With no later non-empty condition, the bar just before i - j is the reference.
        if(k == -1)
            k = j + 1;
        boolean flag;
        // k is larger than j here, so this bound also keeps bar i - j at index 0 or above.
        if(i - k < 0)
            flag = false;
        else
        if(i < bars.size())
        {
            float f1 = 0.0F;
            if(((BarData)bars.get(i - j)).getClose() >= ((BarData)bars.get(i - j)).getOpen())
                f1 = ((BarData)bars.get(i - j)).getHigh() - ((BarData)bars.get(i - j)).getClose();
            else
                f1 = ((BarData)bars.get(i - j)).getHigh() - ((BarData)bars.get(i - j)).getOpen();
            // For example, high 10.5, close 10.2 and open 10.0 give a shadow of 0.3, and a
            // reference close of 10 turns that into a ratio of 0.03.
            f1 /= ((BarData)bars.get(i - k)).getClose();
            float f2 = EquationCriteriaBuilder.scaleByFactor(candle.getOpen(), f);
            float f3 = EquationCriteriaBuilder.scaleByFactor(candle.getClose(), f);
            float f4 = EquationCriteriaBuilder.scaleByFactor(candle.getHigh(), f);
            float f5;
            if(f3 >= f2) {
            	f5 = f4 - f3;
            } else {
            	f5 = f4 - f2;
            }
            
            // The candle's scaled shadow is the threshold, f is passed along, and f1 is the
            // measured ratio.
            flag = compareWithThreshold(f5, f, f1, l);

    		if(!flag)
    			flag = false;
        } else
        {
            flag = false;
        }
        return flag;
    }

    /**
     * Body size test. The absolute open to close distance of bar i - j, divided by the reference
     * bar's close, is compared with the candle's scaled body through compareWithThreshold using
     * mode l.
     */
    public boolean checkPriceTargetHigh(int i, int j, int k, Candle candle, float f, int l) {
        if(k == -1)
        {
            k = j + 1;
        }
        boolean flag;
        if(i - k < 0)
        {
            flag = false;
        } else
        {
        	if(i < bars.size())
        	{
                float f1 = 0.0F;
                if(((BarData)bars.get(i - j)).getClose() >= ((BarData)bars.get(i - j)).getOpen())
                {
                    f1 = ((BarData)bars.get(i - j)).getClose() - ((BarData)bars.get(i - j)).getOpen();
                } else
                {
                    f1 = ((BarData)bars.get(i - j)).getOpen() - ((BarData)bars.get(i - j)).getClose();
                }
                // For example, open 10.0 and close 10.4 give a body of 0.4, and a reference close
                // of 8 gives a ratio of 0.05.
                f1 /= ((BarData)bars.get(i - k)).getClose();
                float f2 = EquationCriteriaBuilder.scaleByFactor(candle.getOpen(), f);
                float f3 = EquationCriteriaBuilder.scaleByFactor(candle.getClose(), f);
                float f4;
                if(f3 >= f2)
                    f4 = f3 - f2;
                else
                    f4 = f2 - f3;
                // f4 is the candle's body after scaling, and f1 the measured ratio.
                flag = compareWithThreshold(f4, f, f1, l);
                
        		if(!flag)
        			flag = false;
            } else
            {
                flag = false;
            }
        }
        return flag;
    }
    /**
     * Lower shadow test. The smaller of open and close minus the low of bar i - j is divided by
     * the reference bar's close and compared with the candle's scaled lower shadow.
     */
    public boolean checkPriceTargetLow(int i, int j, int k, Candle candle, float f, int l) {
        if(k == -1)
            k = j + 1;
        boolean flag;
        if(i - k < 0)
            flag = false;
        else
        if(i < bars.size())
        {
            float f1 = 0.0F;
            if(((BarData)bars.get(i - j)).getClose() >= ((BarData)bars.get(i - j)).getOpen())
                f1 = ((BarData)bars.get(i - j)).getOpen() - ((BarData)bars.get(i - j)).getLow();
            else
                f1 = ((BarData)bars.get(i - j)).getClose() - ((BarData)bars.get(i - j)).getLow();
            // For example, open 10.0, close 10.3 and low 9.8 give a shadow of 0.2, and a reference
            // close of 10 gives 0.02.
            f1 /= ((BarData)bars.get(i - k)).getClose();
            float f2 = EquationCriteriaBuilder.scaleByFactor(candle.getOpen(), f);
            float f3 = EquationCriteriaBuilder.scaleByFactor(candle.getClose(), f);
            float f4 = EquationCriteriaBuilder.scaleByFactor(candle.getLow(), f);
            float f5;
            if(f3 >= f2)
                f5 = f2 - f4;
            else
                f5 = f3 - f4;
            
            // f5 is the candle's scaled lower shadow, and f1 the measured ratio.
            flag = compareWithThreshold(f5, f, f1, l);
    		if(!flag)
    			flag = false;
        } else
        {
            flag = false;
        }
        return flag;
    }

    /**
     * Close-to-close change test. The fractional change from bar i - j - 1 to bar i - j is
     * compared with the candle's scaled close through compareWithThreshold using mode k.
     */
    public boolean checkChangeRate(int i, int j, Candle candle, float f, int k) {
        boolean flag;
        if(i - j - 1 < 0)
            flag = false;
        else
        if(i < bars.size())
        {
            // For example, closes of 10.0 then 10.5 give (10.5 - 10.0) / 10.0 = 0.05. A previous
            // close of zero would make this infinite or NaN.
            float f1 = (((BarData)bars.get(i - j)).getClose() - ((BarData)bars.get(i - j - 1)).getClose()) / ((BarData)bars.get(i - j - 1)).getClose();
            // The candle's close is used as the percent threshold, not as a price.
            float f2 = EquationCriteriaBuilder.scaleByFactor(candle.getClose(), f);
            flag = compareWithThreshold(f2, f, f1, k);
    		if(!flag)
    			flag = false;
        } else
        {
            flag = false;
        }
        return flag;
    }

    // Mode 0: ratio inside the range for the value, 1: ratio at least value percent, 2: ratio at most value percent.
    private boolean compareWithThreshold(float f, float f1, float f2, int i) {
        boolean flag = false;
        // In mode 0 the bounds come from EquationCriteriaBuilder.computeRange(f) as percents. A positive f
        // passes ratios in (low/100, high/100], a negative f passes [high/100, low/100), and an f
        // of exactly 0 passes only a ratio of exactly 0. Modes 1 and 2 read f itself as a percent,
        // so f = 3 means a ratio of 0.03. Any other mode returns false.
        switch(i)
        {
        case 0:
            if(f > 0.0F)
            {
                float af[] = EquationCriteriaBuilder.computeRange(f);
                float f3 = af[0];
                f1 = af[1] / 100F;
                flag = false;
                // If computeRange returned {2, 4} for a positive f, a ratio of 0.03 would pass,
                // 0.02 would fail because the lower bound is excluded, and 0.04 would pass.
                if(f2 > f3 / 100F && f2 <= f1)
                    flag = true;
            } else
            if(f < 0.0F)
            {
                float af1[] = EquationCriteriaBuilder.computeRange(f);
                float f4 = af1[0];
                f1 = af1[1] / 100F;
                flag = false;
                // Here the first range value is the excluded upper end and the second the included
                // lower end, the reverse of the positive branch.
                if(f2 >= f1 && f2 < f4 / 100F)
                    flag = true;
            } else
            {
                flag = false;
                // This is an exact float comparison, so a ratio of 0.0001 fails.
                if(f2 == 0.0F)
                    flag = true;
            }
            break;

        case 1:
            flag = false;
            if(f2 >= f / 100F)
                flag = true;
            break;

        case 2:
            flag = false;
            if(f2 <= f / 100F)
                flag = true;
            break;
        }
        return flag;
    }

    // Collects every built-in pattern and saved strategy that matches at bar i.
    public ArrayList scanPatterns(int i) {
        // Built-in hits come first, all colIndex 0 rows and then all colIndex 1 rows, each with
        // depth equal to the matching case in matchPattern. Strategy hits follow. Several rows can
        // come from one bar, and with null or empty bars the list is empty.
        ArrayList arrayList = new ArrayList();
        ScreenerRow screenRow = null;
        if(bars != null && bars.size() != 0)
        {
            // rowIndex 0 marks a built-in pattern, and colIndex 0 the checks that matchPattern
            // picks when flag is true.
            if(isStrongUpDay(i))
            {
                screenRow = new ScreenerRow(this);
                screenRow.rowIndex = 0;
                screenRow.colIndex = 0;
                screenRow.depth = 0;
                arrayList.add(screenRow);
            }
            if(isThreeBarBreakout(i))
            {
                screenRow = new ScreenerRow(this);
                screenRow.rowIndex = 0;
                screenRow.colIndex = 0;
                screenRow.depth = 1;
                arrayList.add(screenRow);
            }
            if(isPullbackBuy(i))
            {
                screenRow = new ScreenerRow(this);
                screenRow.rowIndex = 0;
                screenRow.colIndex = 0;
                screenRow.depth = 2;
                arrayList.add(screenRow);
            }
            if(isThreeUpDays(i))
            {
                screenRow = new ScreenerRow(this);
                screenRow.rowIndex = 0;
                screenRow.colIndex = 0;
                screenRow.depth = 3;
                arrayList.add(screenRow);
            }
            if(isPiercingLine(i))
            {
                screenRow = new ScreenerRow(this);
                screenRow.rowIndex = 0;
                screenRow.colIndex = 0;
                screenRow.depth = 4;
                arrayList.add(screenRow);
            }
            if(isThreeBarTop(i))
            {
                screenRow = new ScreenerRow(this);
                screenRow.rowIndex = 0;
                screenRow.colIndex = 0;
                screenRow.depth = 5;
                arrayList.add(screenRow);
            }
            if(isHammer(i))
            {
                screenRow = new ScreenerRow(this);
                screenRow.rowIndex = 0;
                screenRow.colIndex = 0;
                screenRow.depth = 6;
                arrayList.add(screenRow);
            }
            if(isFlagBreakout(i))
            {
                screenRow = new ScreenerRow(this);
                screenRow.rowIndex = 0;
                screenRow.colIndex = 0;
                screenRow.depth = 7;
                arrayList.add(screenRow);
            }
            if(isReversalUp(i))
            {
                screenRow = new ScreenerRow(this);
                screenRow.rowIndex = 0;
                screenRow.colIndex = 0;
                screenRow.depth = 8;
                arrayList.add(screenRow);
            }
            if(isThreeBarSqueeze(i))
            {
                screenRow = new ScreenerRow(this);
                screenRow.rowIndex = 0;
                screenRow.colIndex = 0;
                screenRow.depth = 9;
                arrayList.add(screenRow);
            }
            if(isInsideBar(i))
            {
                screenRow = new ScreenerRow(this);
                screenRow.rowIndex = 0;
                screenRow.colIndex = 0;
                screenRow.depth = 10;
                arrayList.add(screenRow);
            }
            if(isDoubleTop(i))
            {
                screenRow = new ScreenerRow(this);
                screenRow.rowIndex = 0;
                screenRow.colIndex = 0;
                screenRow.depth = 11;
                arrayList.add(screenRow);
            }
            // colIndex 1 rows come from the checks that matchPattern picks when flag is false.
            if(isStrongDownDay(i))
            {
                screenRow = new ScreenerRow(this);
                screenRow.rowIndex = 0;
                screenRow.colIndex = 1;
                screenRow.depth = 0;
                arrayList.add(screenRow);
            }
            if(isBearishSetup(i))
            {
                screenRow = new ScreenerRow(this);
                screenRow.rowIndex = 0;
                screenRow.colIndex = 1;
                screenRow.depth = 1;
                arrayList.add(screenRow);
            }
            if(isBearishEngulfing(i))
            {
                screenRow = new ScreenerRow(this);
                screenRow.rowIndex = 0;
                screenRow.colIndex = 1;
                screenRow.depth = 2;
                arrayList.add(screenRow);
            }
            if(isThreeFallingBars(i))
            {
                screenRow = new ScreenerRow(this);
                screenRow.rowIndex = 0;
                screenRow.colIndex = 1;
                screenRow.depth = 3;
                arrayList.add(screenRow);
            }
            if(isReverseFlag(i))
            {
                screenRow = new ScreenerRow(this);
                screenRow.rowIndex = 0;
                screenRow.colIndex = 1;
                screenRow.depth = 4;
                arrayList.add(screenRow);
            }
            if(isRisingWedge(i))
            {
                screenRow = new ScreenerRow(this);
                screenRow.rowIndex = 0;
                screenRow.colIndex = 1;
                screenRow.depth = 5;
                arrayList.add(screenRow);
            }
            if(isBreakdownBelow(i))
            {
                screenRow = new ScreenerRow(this);
                screenRow.rowIndex = 0;
                screenRow.colIndex = 1;
                screenRow.depth = 6;
                arrayList.add(screenRow);
            }
            if(isFallingFlag(i))
            {
                screenRow = new ScreenerRow(this);
                screenRow.rowIndex = 0;
                screenRow.colIndex = 1;
                screenRow.depth = 7;
                arrayList.add(screenRow);
            }
            if(isRally(i))
            {
                screenRow = new ScreenerRow(this);
                screenRow.rowIndex = 0;
                screenRow.colIndex = 1;
                screenRow.depth = 8;
                arrayList.add(screenRow);
            }
            if(isFalling(i))
            {
                screenRow = new ScreenerRow(this);
                screenRow.rowIndex = 0;
                screenRow.colIndex = 1;
                screenRow.depth = 9;
                arrayList.add(screenRow);
            }
            if(isBearishHarami(i))
            {
                screenRow = new ScreenerRow(this);
                screenRow.rowIndex = 0;
                screenRow.colIndex = 1;
                screenRow.depth = 10;
                arrayList.add(screenRow);
            }
            if(isBearishReversal(i))
            {
                screenRow = new ScreenerRow(this);
                screenRow.rowIndex = 0;
                screenRow.colIndex = 1;
                screenRow.depth = 11;
                arrayList.add(screenRow);
            }
            // rowIndex 1 marks a saved strategy, with depth holding its pattern id. Only ids 0 to
            // 11 are tried, so strategies with other ids are never reported here.
            int k = 0;
            for(; k < 12; k++)
            {
                // flag true looks up direction 0 and is reported as colIndex 0.
                if(matchesStrategy(k, true, i))
                {
                    screenRow = new ScreenerRow(this);
                    screenRow.rowIndex = 1;
                    screenRow.colIndex = 0;
                    screenRow.depth = k;
                    arrayList.add(screenRow);
                }
                // flag false looks up direction 1 and is reported as colIndex 1.
                if(matchesStrategy(k, false, i))
                {
                    screenRow = new ScreenerRow(this);
                    screenRow.rowIndex = 1;
                    screenRow.colIndex = 1;
                    screenRow.depth = k;
                    arrayList.add(screenRow);
                }
            }

        } else
        if(arrayList != null)
            arrayList.clear();
        return arrayList;
    }

    /**
     * Runs one built-in check at bar j. i is the pattern id, the same number scanPatterns stores
     * as depth, and flag picks the colIndex 0 check when true or the colIndex 1 check when false.
     * Ids outside 0 to 11 give false.
     */
    public boolean matchPattern(int i, boolean flag, int j) {
        boolean flag1 = false;
        if(bars == null)
            flag1 = false;
        else
        if(bars.size() == 0)
        {
            flag1 = false;
        } else
        {
            switch(i)
            {
            case 0:
                flag1 = flag ? isStrongUpDay(j) : isStrongDownDay(j);
                break;

            case 1:
                flag1 = flag ? isThreeBarBreakout(j) : isBearishSetup(j);
                break;

            case 2:
                flag1 = flag ? isPullbackBuy(j) : isBearishEngulfing(j);
                break;

            case 3:
                flag1 = flag ? isThreeUpDays(j) : isThreeFallingBars(j);
                break;

            case 4:
                flag1 = flag ? isPiercingLine(j) : isReverseFlag(j);
                break;

            case 5:
                flag1 = flag ? isThreeBarTop(j) : isRisingWedge(j);
                break;

            case 6:
                flag1 = flag ? isHammer(j) : isBreakdownBelow(j);
                break;

            case 7:
                flag1 = flag ? isFlagBreakout(j) : isFallingFlag(j);
                break;

            case 8:
                flag1 = flag ? isReversalUp(j) : isRally(j);
                break;

            case 9:
                flag1 = flag ? isThreeBarSqueeze(j) : isFalling(j);
                break;

            case 10:
                flag1 = flag ? isInsideBar(j) : isBearishHarami(j);
                break;

            case 11:
                flag1 = flag ? isDoubleTop(j) : isBearishReversal(j);
                break;
            }
        }
        return flag1;
    }

    // Average close of j bars ending i bars before bar k.
    private float averageOver(int i, int j, int k) {
        // Each close is rounded with roundValue before summing.
        float f = 0.0F;
        int l = k - i;
        // The window runs from bar k - i down to bar k - i - j + 1. For example, averageOver(5,
        // 20, 100) sums bars 95 down to 76 and divides by 20. There is no bounds check, so callers
        // must keep both ends inside the list.
        for(; l > (k - i) - j; l--)
            f += roundValue(((BarData)bars.get(l)).getClose());

        return f / (float)j;
    }

    // True when the high at k - i is above each of the 20 highs before it.
    public boolean isNewHigh(int i, int j, int k) {
        // The comparison is strict, so a tie with any earlier high returns false.
        boolean flag = false;
        // This read happens before the range check, so k - i must already be a valid index.
        float f = roundValue(((BarData)bars.get(k - i)).getHigh());
        // For example, k = 30 and i = 1 compare bar 29 with bars 9 to 28. With fewer than 20
        // earlier bars, the result is false.
        if(k >= i + 20)
        {
            int l = k - i - 20;
        	for(; l < k - i; l++)
            {
                float f1 = roundValue(((BarData)bars.get(l)).getHigh());
                if(!(f > f1))
                    return false;
                flag = true;
            }
        }
        return flag;
    }

    // True when the low at k - i is below each of the 20 lows before it.
    public boolean isNewLow(int i, int j, int k) {
        // Same scan as isNewHigh using lows; a tie with any earlier low returns false.
        boolean flag = false;
        // This read also happens before the range check, so k - i must be a valid index.
        float f = roundValue(((BarData)bars.get(k - i)).getLow());
        if(k >= i + 20)
        {
            int l = k - i - 20;
    		for(; l < k - i; l++)
            {
                float f1 = roundValue(((BarData)bars.get(l)).getLow());
                if(!(f < f1))
                    return false;
                flag = true;				
            }
        }
        return flag;
    }

    /**
     * Passes when bar i rose from open to close by more than a fraction of the previous close:
     * 0.07 when either market flag is set, otherwise 0.035. For example, a previous close of 10
     * under 0.07 needs a rise above 0.7.
     */
    private boolean isStrongUpDay(int i) {
    	float f = 0.035F;
    	if(Quadetec.isUsMarket() || Quadetec.isChinaMarket()) {
    		f = 0.07F;
    	}
        float f1 = 0.0F;
        if(i - 1 >= 0 && i < bars.size())
        {
            f1 = roundValue(((BarData)bars.get(i)).getClose()) - roundValue(((BarData)bars.get(i)).getOpen());
            f = roundValue(((BarData)bars.get(i - 1)).getClose()) * f;
            return f1 > f;
        } else
        {
            return false;
        }
    }

    /**
     * Two bullish bars, i - 1 and i, each closing within a small factor of its high and each with
     * a lower shadow longer than a fraction of an earlier close. The factor is 1.001 when either
     * market flag is set and 1.005 otherwise; the fraction is 0.03 or 0.02.
     */
    private boolean isThreeBarBreakout(int i) {
    	float f = 1.005F;
    	if(Quadetec.isUsMarket() || Quadetec.isChinaMarket()) {
    		f = 1.001F;
    	}
    	
    	float f_ = 0.02F;
    	if(Quadetec.isUsMarket() || Quadetec.isChinaMarket()) {
    		f_ = 0.03F;
    	}
        float f1 = 0.0F;
        if(i - 2 >= 0 && i < bars.size())
        {
            f1 = roundValue(((BarData)bars.get(i)).getHigh()) / roundValue(((BarData)bars.get(i)).getClose());
            float f2 = roundValue(((BarData)bars.get(i)).getClose());
            float f3 = roundValue(((BarData)bars.get(i)).getOpen());
            float f4 = roundValue(((BarData)bars.get(i - 1)).getClose());
            float f5 = roundValue(((BarData)bars.get(i)).getLow());
            float f6 = roundValue(((BarData)bars.get(i - 1)).getHigh());
            float f7 = roundValue(((BarData)bars.get(i - 1)).getOpen());
            float f8 = roundValue(((BarData)bars.get(i - 1)).getLow());
            float f9 = roundValue(((BarData)bars.get(i - 2)).getLow());
            // In order, the tests check that bar i's high over its close is below f, that bar i is
            // not bearish, and that bar i's open minus low exceeds f_ times the previous close.
            // Bar i - 1 must also have its high over its close below f, be bullish, and have its
            // open minus low exceed f_ times bar i - 2's low. For example, with f = 1.005 and a
            // close of 10, the high must be below 10.05.
            return f1 < f && f2 >= f3 && f3 - f5 > f4 * f_ && f6 / f4 < f && f4 > f7 && f7 - f8 > f9 * f_;
        } else
        { 
            return false;
        }
    }

    /**
     * Looks back over 15 bars when either market flag is set and 20 otherwise, but isNewLow always
     * compares 20 bars and returns false unless i is at least 21.
     */
    private boolean isPullbackBuy(int i) {
    	int j = 20;
    	if(Quadetec.isUsMarket() || Quadetec.isChinaMarket()) {
    		j = 15;
    	}
        
        if(i - 1 - j >= 0 && i < bars.size())
        {
            // Bar i - 1 must have a low below each of the 20 lows before it.
            boolean flag = isNewLow(1, j, i);
            if(!flag)
                return false;
            else
            {
            	float f = roundValue(((BarData)bars.get(i)).getClose());
            	float f2 = roundValue(((BarData)bars.get(i)).getOpen());
            	float f4 = roundValue(((BarData)bars.get(i - 1)).getClose());
            	float f6 = roundValue(((BarData)bars.get(i - 2)).getOpen());
            	float f8 = roundValue(((BarData)bars.get(i)).getLow());
            	float f11 = roundValue(((BarData)bars.get(i - 1)).getHigh());
            	float f13 = roundValue(((BarData)bars.get(i - 1)).getOpen());
            	float f17 = roundValue(((BarData)bars.get(i - 2)).getLow()); 
            	float f19 = roundValue(((BarData)bars.get(i - 3)).getHigh());
            	float f21 = roundValue(((BarData)bars.get(i - 2)).getClose());
            	// Under either market flag, the checks use tolerances: bar i's low within 0.5%
            	// below bar i - 1's high, and bar i - 1's high at most 0.5% above bar i - 2's low.
            	if(Quadetec.isUsMarket() || Quadetec.isChinaMarket())
            	{
                    // Bar i must rise more than 2% of bar i - 1's close and recover over half of
                    // bar i - 2's drop. Bar i - 1 needs a body under 1% of its close, bar i - 2
                    // must drop more than 2% of bar i - 3's high, and gaps are allowed the
                    // tolerances.
                    return (flag && (f - f2) > 0.02F * f4 && (f - f21) > (f6 - f21) * 0.5F && f8 >= 0.995F * f11 && (f4 >= f13 ? f4 - f13 : f13 - f4) < 0.01F * f4 && f11 <= 1.005F * f17 && f6 - f21 > 0.02F * f19);
            	}else{
                    // The strict form: bar i closes at or above bar i - 2's open, bar i's low is
                    // at or above bar i - 1's high, and bar i - 1's high is at or below bar i -
                    // 2's low. The body limit is 0.5% of bar i - 1's close.
                    return (flag && (f - f2) > 0.02F * f4 && f >= f6 && f8 >= f11 && ((f4 >= f13 ? f4 - f13 : f13 - f4) / f4 < 0.005F) && f11 <= f17 && f6 - f21 > 0.02F * f19);
            	}
            }
        } else
        {
            return false;
        }
    }

    /**
     * Bars i, i - 1 and i - 2 must each close above their open and set a higher high and a higher
     * low than the bar before. Under either market flag, each must also close above the previous
     * close. Each comparison is strict.
     */
    private boolean isThreeUpDays(int i) {
        boolean flag = false;
        boolean flag5 = false;
        boolean flag6 = false;
        boolean flag7 = false;
        if(i - 4 < 0 || i >= bars.size())
            return false;
        int j = 0;
        
        while(j < 3){
                if(roundValue(((BarData)bars.get(i - j)).getClose()) > roundValue(((BarData)bars.get(i - j)).getOpen()))
                    flag = true;
                else
                    flag = false;
                if(!flag)
                    return false;
        	j++;
        }

        int k = 0;

        while( k < 3){
                // Reaching back to bar i - 3 needs i of at least 3; the guard above asks for 4.
                if(roundValue(((BarData)bars.get(i - k)).getHigh()) > roundValue(((BarData)bars.get(i - 1 - k)).getHigh()))
                    flag5 = true;
                else
                    flag5 = false;
                if(!flag5)
                    return false;
        	k++;
        }

        int l = 0;
        while( l < 3){
                if(roundValue(((BarData)bars.get(i - l)).getLow()) > roundValue(((BarData)bars.get(i - 1 - l)).getLow()))
                    flag6 = true;
                else
                    flag6 = false;
                if(!flag6)
                    return false;
        	l++;
        }

        if(Quadetec.isUsMarket() || Quadetec.isChinaMarket())
        {
            flag7 = false;
            for(int i1 = 0; i1 < 3; i1++)
            {
                if(roundValue(((BarData)bars.get(i - i1)).getClose()) > roundValue(((BarData)bars.get(i - 1 - i1)).getClose()))
                    flag7 = true;
                else
                    flag7 = false;
                if(!flag7)
                    return false;
            }

        } else
            flag7 = true;
        // Every failed test returns early, so reaching here means all flags are true.
        return flag && flag5 && flag6 && flag7;
    }

    /**
     * Bullish bar i - 2, then a bearish bar i - 1 whose body lies inside bar i - 2's range, then a
     * bullish bar i that opens below bar i - 1's close and closes above its open. The large bodies
     * must exceed 3% of the prior close under either market flag and 2% otherwise.
     */
    private boolean isPiercingLine(int i) {
        float f = 0.03F;
        	if(!Quadetec.isUsMarket() && !Quadetec.isChinaMarket()) {
        		f = 0.02F;
        	}
        if(i - 3 >= 0 && i < bars.size())
        {
            float f2 = roundValue(((BarData)bars.get(i)).getClose());
            float f3 = roundValue(((BarData)bars.get(i)).getOpen());
            float f4 = roundValue(((BarData)bars.get(i - 1)).getClose());
            float f5 = roundValue(((BarData)bars.get(i - 2)).getOpen());
            float f6 = roundValue(((BarData)bars.get(i - 1)).getOpen());
            float f7 = roundValue(((BarData)bars.get(i - 3)).getClose());
            float f8 = roundValue(((BarData)bars.get(i - 2)).getClose());
            // In order: bar i's rise exceeds f times bar i - 1's close, bar i - 1 is bearish, and
            // bar i - 2's rise exceeds f times bar i - 3's close. Then bar i closes above bar i -
            // 1's open, bar i opens below bar i - 1's close, bar i - 1 opens below bar i - 2's
            // close, and bar i - 1 closes above bar i - 2's open.
            return f2 - f3 > f4 * f && f6 > f4 && f8 - f5 > f7 * f && f2 > f6 && f3 < f4 && f6 < f8 && f4 > f5;
        } else
        {
            return false;
        }
    }

    /**
     * Three bars i - 3 to i - 1 with open at or above close, followed by a bullish bar i whose
     * body spans all three bodies.
     */
    private boolean isThreeBarTop(int i) {
        if(i - 3 >= 0 && i < bars.size())
        {
            boolean flag = false;
            
            int j = 0;
            while( j < 3){
                if(roundValue(((BarData)bars.get(i - 1 - j)).getOpen()) >= roundValue(((BarData)bars.get(i - 1 - j)).getClose()))
                    flag = true;
                else
                    flag = false;
                if(!flag)
                    return false;
        	j++;
            }
            // Highest open among bars i - 1 to i - 3.
            float f = roundValue(((BarData)bars.get(i - 1)).getOpen());
            int l = 1;
        	for(; l < 3; l++)
            {
                float f2 = roundValue(((BarData)bars.get(i - 1 - l)).getOpen());
                if(f < f2)
                    f = f2;
            }

            // Lowest close among the same three bars.
            float f1 = roundValue(((BarData)bars.get(i - 1)).getClose());
            int i1 = 1;
        	for(; i1 < 3; i1++)
            {
                float f3 = roundValue(((BarData)bars.get(i - 1 - i1)).getClose());
                if(f1 > f3)
                    f1 = f3;
            }

            float f4 = roundValue(((BarData)bars.get(i)).getClose());
            float f5 = roundValue(((BarData)bars.get(i)).getOpen());
            // Bar i must close at or above f and open at or below f1. For example, opens of 10.0,
            // 9.8 and 9.6 with closes of 9.9, 9.7 and 9.5 need bar i to open at or below 9.5 and
            // close at or above 10.0.
            return flag && f4 > f5 && f4 >= f && f5 <= f1;
        } else
        {
            return false;
        }
    }

    /**
     * Bar i - 1 sets a 20-bar low and has its high more than 2% below the lows of both neighbours,
     * bars i - 2 and i.
     */
    private boolean isHammer(int i) {
        int j = 20;
        if(i - 1 - j >= 0 && i < bars.size())
        {
            boolean flag = isNewLow(1, j, i);
            if(!flag)
            {
                return false;
            } else
            {
                float f = roundValue(((BarData)bars.get(i)).getLow());
                // For example, a bar i - 1 high of 10 gives a limit of 10.2, so both neighbouring
                // lows must be above 10.2.
                float f1 = roundValue(((BarData)bars.get(i - 1)).getHigh()) * 1.02F;
                float f2 = roundValue(((BarData)bars.get(i - 2)).getLow());
                return flag && f > f1 && f2 > f1;
            }
        } else
        {
            return false;
        }
    }

    /**
     * Bar i sets a 20-bar high after 5-bar average closes stayed within a narrow band, and bar i
     * is a strong bullish bar. The band factor is 1.03 under either market flag and 1.02
     * otherwise; the body fraction is 0.03 or 0.02.
     */
    private boolean isFlagBreakout(int i) {
        float f = 1.02F;
    	if(Quadetec.isUsMarket() || Quadetec.isChinaMarket()) {
    		f = 1.03F;
    	}        
    	float f_ = 0.02F;
    	if(Quadetec.isUsMarket() || Quadetec.isChinaMarket()) {
    		f_ = 0.03F;
    	}
        int j = 20;
        // The oldest bar read by the averages is i - 24, so this guard, which needs i of at least
        // 26, keeps every read in range.
        if(i - 1 - 5 - j >= 0 && i < bars.size())
        {
            boolean flag = isNewHigh(0, j, i);
            if(flag)
            {
                // Max and min are taken over the averages ending one bar before bars i down to i -
                // 19.
                float f1 = averageOver(1, 5, i);
                int k = i - 1;
        		for(; k > i - j; k--)
                {
                    float f4 = averageOver(1, 5, k);
                    if(f1 < f4)
                        f1 = f4;
                }

                float f2 = averageOver(1, 5, i);
                int l = i - 1;
        		for(; l > i - j; l--)
                {
                    float f6 = averageOver(1, 5, l);
                    if(f2 > f6)
                        f2 = f6;
                }

                float f7 = roundValue(((BarData)bars.get(i)).getClose());
                float f8 = roundValue(((BarData)bars.get(i)).getOpen());
                float f9 = roundValue(((BarData)bars.get(i - 1)).getClose());
                // For example, a max average of 10.25 and a min of 10.0 give 1.025, which passes
                // under 1.03 but not under 1.02.
                return f1 / f2 < f && flag && f7 - f8 > f9 * f_;
            } else
            {
                return false;
            }
        } else
        {
            return false;
        }
    }

    /**
     * Bar i sets a 20-bar low and has a lower shadow, the smaller of open and close minus the low,
     * longer than a fraction of the previous close. The fraction is 0.05 under either market flag
     * and 0.02 otherwise.
     */
    private boolean isReversalUp(int i) {
    	float f = 0.05F;
    	if(!Quadetec.isUsMarket() && !Quadetec.isChinaMarket()) {
    		f = 0.02F;
    	}
        int j = 20;
        if(i - j >= 0 && i < bars.size())
        {
            boolean flag = isNewLow(0, j, i);
            // For example, with open 10.0, close 10.1, low 9.4 and a previous close of 10, the
            // shadow is 0.6. That passes under 0.05, whose limit is 0.5.
            return flag && (roundValue(((BarData)bars.get(i)).getClose()) >= roundValue(((BarData)bars.get(i)).getOpen()) ? roundValue(((BarData)bars.get(i)).getOpen()) - roundValue(((BarData)bars.get(i)).getLow()) : roundValue(((BarData)bars.get(i)).getClose()) - roundValue(((BarData)bars.get(i)).getLow())) > f * roundValue(((BarData)bars.get(i - 1)).getClose());
        } else
        {
            return false;
        }
    }

    /**
     * Bar i - 3 is a strong bullish bar, and bars i - 2 to i stay inside it. Their highs must not
     * exceed its high, and either their closes (other markets) or their lows (under either market
     * flag) must stay at or above the midpoint of its body.
     */
    private boolean isThreeBarSqueeze(int i) {
    	float f = 0.03F;
    	if(!Quadetec.isUsMarket() && !Quadetec.isChinaMarket()) {
    		f = 0.02F;
    	}        
        int j = 3;
        if(i - j - 1 >= 0 && i < bars.size())
        {
            float f1 = roundValue(((BarData)bars.get(i)).getHigh());
            int i1 = i - 1;
        	// The three loops cover bars i, i - 1 and i - 2, since they stop before i - j.
        	for(; i1 > i - j; i1--)
            {
                float f2 = roundValue(((BarData)bars.get(i1)).getHigh());
                if(f1 < f2)
                    f1 = f2;
            }

            float f3 = roundValue(((BarData)bars.get(i)).getClose());
            int j1 = i - 1;
        	for(; j1 > i - j; j1--)
            {
                float f4 = roundValue(((BarData)bars.get(j1)).getClose());
                if(f3 > f4)
                    f3 = f4;
            }

            float f5 = roundValue(((BarData)bars.get(i)).getLow());
            int k1 = i - 1;
        	for(; k1 > i - j; k1--)
            {
                float f6 = roundValue(((BarData)bars.get(k1)).getLow());
                if(f5 > f6)
                    f5 = f6;
            }

            float f7 = roundValue(((BarData)bars.get(i - j)).getClose());
            float f8 = roundValue(((BarData)bars.get(i - j)).getOpen());
            float f9 = roundValue(((BarData)bars.get(i - 3 - 1)).getClose());
            float f10 = roundValue(((BarData)bars.get(i - j)).getHigh());
            // For example, bar i - 3 opening at 10 and closing at 10.4 after a close of 10 passes
            // under 0.03, whose limit is 0.3, and sets the body midpoint at 10.2.
            boolean flag = f7 - f8 > f9 * f;
            boolean flag1 = f1 <= f10;
            boolean flag2 = f3 >= (f8 + f7) / 2.0F;
            // Only this branch's value of flag2 is used.
            if(!Quadetec.isUsMarket() && !Quadetec.isChinaMarket())
                flag2 = f3 >= (f8 + f7) / 2.0F;
            else
                flag2 = f5 >= (f8 + f7) / 2.0F;
            return flag && flag1 && flag2;
        } else
        {
            return false;
        }
    }

    /**
     * Bar i sets a 20-bar high and is bearish, opening at or above bar i - 1's high under either
     * market flag, or closing at or above it otherwise. Its body must also be smaller than the
     * bodies of both earlier bars.
     */
    private boolean isInsideBar(int i) {
        if(i - 20 >= 0 && i < bars.size())
        {
            boolean flag = isNewHigh(0, 20, i);
            if(!flag)
            {
                return false;
            } else
            {
                float f = roundValue(((BarData)bars.get(i)).getClose());
                float f1 = roundValue(((BarData)bars.get(i)).getOpen());
                float f2 = roundValue(((BarData)bars.get(i)).getLow());
                float f3 = roundValue(((BarData)bars.get(i - 1)).getHigh());
                float f4 = roundValue(((BarData)bars.get(i - 1)).getClose());
                float f5 = roundValue(((BarData)bars.get(i - 1)).getOpen());
                float f6 = roundValue(((BarData)bars.get(i - 2)).getClose());
                float f7 = roundValue(((BarData)bars.get(i - 2)).getOpen());
                // f4 - f5 and f6 - f7 are close minus open, so they are positive only when bars i
                // - 1 and i - 2 are bullish, and a bearish bar there makes the body comparisons
                // fail.
                if(Quadetec.isUsMarket() || Quadetec.isChinaMarket())
                    return f < f1 && f2 >= f3 && f1 - f < f4 - f5 && f1 - f < f6 - f7;
                else
                    return f < f1 && f >= f3 && f1 - f < f4 - f5 && f1 - f < f6 - f7;
            }
        } else
        {
            return false;
        }
    }

    /**
     * Bar i - 2 is bearish and sets a 20-bar low, bar i - 1 is bullish and stays inside bar i -
     * 2's range, and bar i is bullish. Its rise must exceed 3% of bar i - 1's close under either
     * market flag, 2% otherwise, and it must close at or above bar i - 2's high.
     */
    private boolean isDoubleTop(int i) {
        int j = 20;
        if(i - 2 - j >= 0 && i < bars.size())
        {
            boolean flag = false;
            // The new-low test applies to bar i - 2's low against bars i - 22 to i - 3.
            flag = isNewLow(2, j, i);
            boolean flag1 = false;
            if(!flag)
                return false;
            flag1 = !Quadetec.isUsMarket() && !Quadetec.isChinaMarket();
            float f = flag1 ? 0.02F : 0.03F;
            float f1 = roundValue(((BarData)bars.get(i - 2)).getOpen());
            float f2 = roundValue(((BarData)bars.get(i - 2)).getClose());
            float f3 = roundValue(((BarData)bars.get(i - 1)).getHigh());
            float f4 = roundValue(((BarData)bars.get(i - 2)).getHigh());
            float f5 = roundValue(((BarData)bars.get(i - 1)).getLow());
            float f6 = roundValue(((BarData)bars.get(i - 2)).getLow());
            float f7 = roundValue(((BarData)bars.get(i - 1)).getClose());
            float f8 = roundValue(((BarData)bars.get(i - 1)).getOpen());
            float f9 = roundValue(((BarData)bars.get(i)).getClose());
            float f10 = roundValue(((BarData)bars.get(i)).getOpen());
            // For example, with bar i - 1 closing at 10 under 0.03, bar i must rise more than 0.3
            // and finish at or above bar i - 2's high.
            return flag && f1 > f2 && f3 <= f4 && f5 >= f6 && f7 > f8 && f9 - f10 > f * f7 && f9 >= f4;
        } else
        {
            return false;
        }
    }

    /**
     * Mirror of isStrongUpDay: the fall from open to close must exceed 7% of the previous close
     * under either market flag and 3.5% otherwise.
     */
    private boolean isStrongDownDay(int i) {
        if(i - 1 >= 0 && i < bars.size())
        {
            float f = 0.035F;
            if(Quadetec.isUsMarket() || Quadetec.isChinaMarket())
                f = 0.07F;
            else
                f = 0.035F;
            float f1 = roundValue(((BarData)bars.get(i)).getOpen()) - roundValue(((BarData)bars.get(i)).getClose());
            float f2 = roundValue(((BarData)bars.get(i - 1)).getClose()) * f;
            return f1 > f2;
        } else
        {
            return false;
        }
    }

    /**
     * Mirror of isThreeBarBreakout with two bearish bars. Each closes within a small factor of its
     * low and has an upper shadow, high minus open, longer than a fraction of an earlier close.
     */
    private boolean isBearishSetup(int i) {
        float f = 1.005F;
        if(Quadetec.isUsMarket() || Quadetec.isChinaMarket()) {
        	f = 1.001F;
        }
        float f_ = 0.02F;
        if(Quadetec.isUsMarket() || Quadetec.isChinaMarket()) {
            f_ = 0.03F;
        }
        if(i - 2 >= 0 && i < bars.size())
        {
            float f1 = roundValue(((BarData)bars.get(i)).getClose());
            float f2 = roundValue(((BarData)bars.get(i)).getLow());
            float f3 = roundValue(((BarData)bars.get(i)).getOpen());
            float f4 = roundValue(((BarData)bars.get(i)).getHigh());
            float f5 = roundValue(((BarData)bars.get(i - 1)).getClose());
            float f6 = roundValue(((BarData)bars.get(i - 1)).getLow());
            float f7 = roundValue(((BarData)bars.get(i - 1)).getOpen());
            float f8 = roundValue(((BarData)bars.get(i - 1)).getHigh());
            float f9 = roundValue(((BarData)bars.get(i - 2)).getClose());
            // Bar i uses bar i - 1's close for its shadow test, and bar i - 1 uses bar i - 2's
            // close. For example, a low of 10 with f = 1.005 needs a close below 10.05.
            return f1 / f2 < f && f3 >= f1 && f4 - f3 > f5 * f_ && f5 / f6 < f && f7 >= f5 && f8 - f7 > f9 * f_;
        } else
        {
            return false;
        }
    }

    /**
     * Mirror of isPullbackBuy. The look-back is 15 bars under either market flag and 20 otherwise,
     * but isNewHigh always compares 20 bars and needs i of at least 21.
     */
    private boolean isBearishEngulfing(int i) {
        float f = 0.02F;
        float f1 = 0.005F;
        int j = 20;
        if(!Quadetec.isUsMarket() && !Quadetec.isChinaMarket()) {
            f = 0.02F;
            f1 = 0.005F;
            j = 20;
        } else {
        	f = 0.02F;
        	f1 = 0.005F;
        	j = 15;
        }
        
        if(i - 1 - j >= 0 && i < bars.size())
        {
            // Bar i - 1 must have a high above each of the 20 highs before it.
            boolean flag = isNewHigh(1, j, i);
            if(!flag)
            {
                return false;
            } else
            {
                float f2 = roundValue(((BarData)bars.get(i)).getClose());
                float f3 = roundValue(((BarData)bars.get(i)).getOpen());
                float f4 = roundValue(((BarData)bars.get(i)).getHigh());
                float f5 = roundValue(((BarData)bars.get(i - 1)).getClose());
                float f6 = roundValue(((BarData)bars.get(i - 1)).getLow());
                float f7 = roundValue(((BarData)bars.get(i - 1)).getOpen());
                float f8 = roundValue(((BarData)bars.get(i - 2)).getClose());
                float f9 = roundValue(((BarData)bars.get(i - 2)).getOpen());
                float f10 = roundValue(((BarData)bars.get(i - 2)).getHigh());
                float f11 = roundValue(((BarData)bars.get(i - 2)).getClose());
                // Under either market flag: bar i falls more than 2% of bar i - 1's close and
                // gives back over half of bar i - 2's rise. Bar i - 1's body is under 1%, and the
                // gaps allow 0.5% tolerances. Otherwise the gaps must be full, bar i must close at
                // or below bar i - 2's open, and bar i - 1's body must be under 0.5%.
                if(Quadetec.isUsMarket() || Quadetec.isChinaMarket())
                    return flag && f3 - f2 > f * f5 && f2 - f9 < (f8 - f9) * 0.5F && f4 <= 1.005F * f6 && (f5 >= f7 ? f5 - f7 : f7 - f5) < 0.01F * f5 && f6 >= 0.995F * f10 && f8 - f9 > f * f11;
                else
                    return flag && f3 - f2 > f * f5 && f2 <= f9 && f4 <= f6 && ((f5 >= f7 ? f5 - f7 : f7 - f5) / f5) < f1 && f6 >= f10 && f8 - f9 > 0.02F * f11;
            }
        } else
        {
            return false;
        }
    }

    /**
     * Mirror of isThreeUpDays: bars i, i - 1 and i - 2 each close below their open and set a lower
     * high and a lower low than the bar before. Under either market flag, each must also close
     * below the previous close.
     */
    private boolean isThreeFallingBars(int i) {
        boolean flag = false;
        boolean flag5 = false;
        boolean flag6 = false;
        boolean flag7 = false;
        if(i - 4 < 0 || i >= bars.size())
            return false;
        int j = 0;
        
        while(j < 3){
                if(roundValue(((BarData)bars.get(i - j)).getClose()) < roundValue(((BarData)bars.get(i - j)).getOpen()))
                    flag = true;
                else
                    flag = false;
                if(!flag)
                    return false;
        	j++;
        }

        int k = 0;

        while( k < 3){
                if(roundValue(((BarData)bars.get(i - k)).getHigh()) < roundValue(((BarData)bars.get(i - 1 - k)).getHigh()))
                    flag5 = true;
                else
                    flag5 = false;
                if(!flag5)
                    return false;
        	k++;
        }

        int l = 0;
        while( l < 3){
                if(roundValue(((BarData)bars.get(i - l)).getLow()) < roundValue(((BarData)bars.get(i - 1 - l)).getLow()))
                    flag6 = true;
                else
                    flag6 = false;
                if(!flag6)
                    return false;
        	l++;
        }

        if(Quadetec.isUsMarket() || Quadetec.isChinaMarket())
        {
            flag7 = false;
            for(int i1 = 0; i1 < 3; i1++)
            {
                if(roundValue(((BarData)bars.get(i - i1)).getClose()) < roundValue(((BarData)bars.get(i - 1 - i1)).getClose()))
                    flag7 = true;
                else
                    flag7 = false;
                if(!flag7)
                    return false;
            }

        } 
        else
            flag7 = true;
        // Every failed test returns early, so reaching here means all flags are true.
        return flag && flag5 && flag6 && flag7;
    }

    /**
     * Mirror of isPiercingLine: a strong bearish bar i - 2, a bullish bar i - 1, then a strong
     * bearish bar i that opens above bar i - 1's close and closes below its open. The strength
     * fraction is 3% under either market flag and 2% otherwise.
     */
    private boolean isReverseFlag(int i) {
    	float f = 0.03F;
        if(!Quadetec.isUsMarket() && !Quadetec.isChinaMarket()) {
        	f = 0.02F;
        }
        if(i - 3 >= 0 && i < bars.size())
        {
            float f2 = roundValue(((BarData)bars.get(i)).getClose());
            float f3 = roundValue(((BarData)bars.get(i)).getOpen());
            float f4 = roundValue(((BarData)bars.get(i - 1)).getClose());
            float f5 = roundValue(((BarData)bars.get(i - 1)).getOpen());
            float f6 = roundValue(((BarData)bars.get(i - 2)).getClose());
            float f7 = roundValue(((BarData)bars.get(i - 2)).getOpen());
            float f8 = roundValue(((BarData)bars.get(i - 3)).getClose());
            // In order: bar i's fall exceeds f times bar i - 1's close, bar i - 1 is bullish, and
            // bar i - 2's fall exceeds f times bar i - 3's close. Then bar i opens above bar i -
            // 1's close, bar i closes below bar i - 1's open, bar i - 1 closes below bar i - 2's
            // open, and bar i - 1 opens above bar i - 2's close.
            return f3 - f2 > f4 * f && f4 > f5 && f7 - f6 > f8 * f && f3 > f4 && f2 < f5 && f4 < f7 && f5 > f6;
        } else
        {
            return false;
        }
    }

    /**
     * Mirror of isThreeBarTop: three bars i - 3 to i - 1 with close at or above open, then a
     * bearish bar i whose body spans all three bodies.
     */
    private boolean isRisingWedge(int i) {
        if(i - 3 - 1 >= 0 && i < bars.size())
        {
            boolean flag = false;

            int j = 0;
            while( j < 3){
                if(roundValue(((BarData)bars.get((i - 1) - j)).getClose()) >= roundValue(((BarData)bars.get((i - 1) - j)).getOpen()))
                    flag = true;
                else
                    flag = false;
                if(!flag)
                    return false;
        	j++;
            }
            // Highest close among bars i - 1 to i - 3, since the loop stops before index i - 4.
            float f = roundValue(((BarData)bars.get(i - 1)).getClose());
            int l = (i - 1) - 1;
        	for(; l > (i - 1) - 3; l--)
            {
                float f2 = roundValue(((BarData)bars.get(l)).getClose());
                if(f < f2)
                    f = f2;
            }

            // Lowest open among the same three bars.
            float f1 = roundValue(((BarData)bars.get(i - 1)).getOpen());
            int i1 = (i - 1) - 1;
        	for(; i1 > (i - 1) - 3; i1--)
            {
                float f3 = roundValue(((BarData)bars.get(i1)).getOpen());
                if(f1 > f3)
                    f1 = f3;
            }

            float f4 = roundValue(((BarData)bars.get(i)).getClose());
            float f5 = roundValue(((BarData)bars.get(i)).getOpen());
            // Bar i must open at or above f and close at or below f1.
            return flag && f5 > f4 && f5 >= f && f4 <= f1;
        } else
        {
            return false;
        }
    }

    /**
     * Mirror of isHammer: bar i - 1 sets a 20-bar high, and its low sits more than 2% above the
     * highs of both bar i and bar i - 2.
     */
    private boolean isBreakdownBelow(int i) {
        if(i - 1 - 20 >= 0 && i < bars.size())
        {
            boolean flag = isNewHigh(1, 20, i);
            if(!flag)
            {
                return false;
            } else
            {
                float f = roundValue(((BarData)bars.get(i - 1)).getLow());
                float f1 = roundValue(((BarData)bars.get(i)).getHigh());
                float f2 = roundValue(((BarData)bars.get(i - 2)).getHigh());
                // For example, bar highs of 10 around it need bar i - 1's low to be above 10.2.
                return f > f1 * 1.02F && f > f2 * 1.02F;
            }
        } else
        {
            return false;
        }
    }

    /**
     * Mirror of isFlagBreakout: bar i sets a 20-bar low after a tight band of 5-bar average
     * closes, and bar i falls strongly. The band factor is 1.03 in every market; the fall fraction
     * is 0.03 under either market flag and 0.02 otherwise.
     */
    private boolean isFallingFlag(int i) {
    	float f = 1.03F;
    	float f_ = 0.02F;
    	if(Quadetec.isUsMarket() || Quadetec.isChinaMarket()) {
    		f_ = 0.03F;
    	}
    	
        int j = 20;
        if(i - 1 - 5 - j >= 0 && i < bars.size())
        {
            boolean flag = isNewLow(0, j, i);
            if(flag)
            {
                // Max and min are taken over the averages ending one bar before bars i down to i -
                // 19.
                float f1 = averageOver(1, 5, i);
                int k = i - 1;
            	for(; k > i - j; k--)
                {
                    float f4 = averageOver(1, 5, k);
                    if(f1 < f4)
                        f1 = f4;
                }

                float f2 = averageOver(1, 5, i);
                int l = i - 1;
            	for(; l > i - j; l--)
                {
                    float f6 = averageOver(1, 5, l);
                    if(f2 > f6)
                        f2 = f6;
                }

                float f7 = roundValue(((BarData)bars.get(i)).getClose());
                float f8 = roundValue(((BarData)bars.get(i)).getOpen());
                float f9 = roundValue(((BarData)bars.get(i - 1)).getClose());
                // For example, bar i opening at 10.4 and closing at 10.0 after a close of 10.5
                // falls 0.4. That passes under 0.03, whose limit is 0.315.
                return f1 / f2 < f && flag && f8 - f7 > f9 * f_;
            } else
            {
                return false;
            }
        } else
        {
            return false;
        }
    }

    /**
     * Mirror of isReversalUp: bar i sets a 20-bar high and has an upper shadow, high minus the
     * larger of open and close, longer than 5% of the previous close under either market flag and
     * 2% otherwise.
     */
    private boolean isRally(int i) {
    	float f = 0.05F;
    	if(!Quadetec.isUsMarket() && !Quadetec.isChinaMarket()) {
    		f = 0.02F;
    	}

        int j = 20;
        if(i - j >= 0 && i < bars.size())
        {
            boolean flag = isNewHigh(0, j, i);
            return flag && (roundValue(((BarData)bars.get(i)).getClose()) >= roundValue(((BarData)bars.get(i)).getOpen()) ? roundValue(((BarData)bars.get(i)).getHigh()) - roundValue(((BarData)bars.get(i)).getClose()) : roundValue(((BarData)bars.get(i)).getHigh()) - roundValue(((BarData)bars.get(i)).getOpen())) > f * roundValue(((BarData)bars.get(i - 1)).getClose());
        } else
        {
            return false;
        }
    }

    /**
     * Mirror of isThreeBarSqueeze: bar i - 3 is a strong bearish bar. Bars i - 2 to i must keep
     * their lows at or above its low and their highs at or below the midpoint of its body.
     */
    private boolean isFalling(int i) {
        float f = 0.03F;
    	if(!Quadetec.isUsMarket() && !Quadetec.isChinaMarket()) {
    		f = 0.02F;
    	}

        int j = 3;
        if(i - j - 1 >= 0 && i < bars.size())
        {
            // Both loops cover bars i, i - 1 and i - 2.
            float f1 = roundValue(((BarData)bars.get(i)).getLow());
            int k1 = 1;
        	for(; k1 < 3; k1++)
            {
                float f2 = roundValue(((BarData)bars.get(i - k1)).getLow());
                if(f1 > f2)
                    f1 = f2;
            }

            float f3 = roundValue(((BarData)bars.get(i)).getHigh());
            int l1 = 1;
        	for(; l1 < 3; l1++)
            {
                float f4 = roundValue(((BarData)bars.get(i - l1)).getHigh());
                if(f3 < f4)
                    f3 = f4;
            }

            float f5 = roundValue(((BarData)bars.get(i - j)).getClose());
            float f6 = roundValue(((BarData)bars.get(i - j)).getOpen());
            float f7 = roundValue(((BarData)bars.get(i - 3 - 1)).getClose());
            float f8 = roundValue(((BarData)bars.get(i - j)).getLow());
            boolean flag = f6 - f5 > f * f7;
            boolean flag1 = f1 >= f8;
            // For example, bar i - 3 opening at 10.4 and closing at 10.0 sets a midpoint of 10.2,
            // so no later high may exceed 10.2.
            boolean flag2 = f3 <= (f6 + f5) / 2.0F;
            return flag && flag1 && flag2;
        } else
        {
            return false;
        }
    }

    /**
     * Bar i sets a 20-bar low yet is bullish, with its high at or below bar i - 1's low. Its body
     * must be smaller than the bodies of both earlier bars, measured as open minus close.
     */
    private boolean isBearishHarami(int i) {
        if(i - 20 >= 0 && i < bars.size())
        {
            boolean flag = isNewLow(0, 20, i);
            if(!flag)
            {
                return false;
            } else
            {
                float f = roundValue(((BarData)bars.get(i)).getClose());
                float f1 = roundValue(((BarData)bars.get(i)).getOpen());
                float f2 = roundValue(((BarData)bars.get(i)).getHigh());
                float f3 = roundValue(((BarData)bars.get(i - 1)).getClose());
                float f4 = roundValue(((BarData)bars.get(i - 1)).getOpen());
                float f5 = roundValue(((BarData)bars.get(i - 1)).getLow());
                float f6 = roundValue(((BarData)bars.get(i - 2)).getOpen());
                float f7 = roundValue(((BarData)bars.get(i - 2)).getClose());

                // f4 - f3 and f6 - f7 are open minus close, so they are positive only when bars i
                // - 1 and i - 2 are bearish.
                return f > f1 && f2 <= f5 && f - f1 < f4 - f3 && f - f1 < f6 - f7;
            }
        } else
        {
            return false;
        }
    }

    /**
     * Mirror of isDoubleTop: bar i - 2 is bullish and sets a 20-bar high, bar i - 1 is bearish and
     * inside bar i - 2's range, and bar i falls strongly. Bar i must close at or below bar i - 2's
     * low.
     */
    private boolean isBearishReversal(int i) {
        if(i - 2 - 20 >= 0 && i < bars.size())
        {
            boolean flag = isNewHigh(2, 20, i);
            if(!flag)
            {
                return false;
            } else
            {
                boolean flag2 = false;
                flag2 =  !Quadetec.isUsMarket() && !Quadetec.isChinaMarket();
                float f = flag2 ? 0.02F : 0.03F;
                float f1 = roundValue(((BarData)bars.get(i - 2)).getOpen());
                float f2 = roundValue(((BarData)bars.get(i - 2)).getClose());
                float f3 = roundValue(((BarData)bars.get(i - 1)).getHigh());
                float f4 = roundValue(((BarData)bars.get(i - 2)).getHigh());
                float f5 = roundValue(((BarData)bars.get(i - 1)).getLow());
                float f6 = roundValue(((BarData)bars.get(i - 2)).getLow());
                float f7 = roundValue(((BarData)bars.get(i - 1)).getClose());
                float f8 = roundValue(((BarData)bars.get(i - 1)).getOpen());
                float f9 = roundValue(((BarData)bars.get(i)).getClose());
                float f10 = roundValue(((BarData)bars.get(i)).getOpen());
                // The fall fraction is 0.02 outside the two markets and 0.03 under either market
                // flag. For example, a bar i - 1 close of 10 under 0.03 needs bar i to fall more
                // than 0.3.
                return flag && f2 > f1 && f3 <= f4 && f5 >= f6 && f8 > f7 && f10 - f9 > f * f7 && f9 <= f6;
            }
        } else
        {
            return false;
        }
    }

    // Rounds half up to three decimals after a small nudge.
    public float roundValue(float f) {
        // Adding 0.00001 before rounding pushes a float that sits just under a half step up to it.
        // For example, a float stored just under 2.0005 rounds to 2.001 instead of 2.000. The
        // result is then the nearest float to the three-decimal value.
        return (new BigDecimal((double)f + 1e-05F)).setScale(3, RoundingMode.HALF_UP).floatValue();
    }
}
