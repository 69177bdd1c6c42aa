/*
 * Builds query condition strings and display keys for a trend stock screener. buildSlpCondition,
 * buildDiyCode and buildFilterCondition turn small integer choices into expression text. Their
 * column names start with a period letter (D, W or M) or a fixed quarterly Q0 prefix; buildDiyCode
 * delegates its bounds to buildRangeCondition and buildPercentRangeCondition. buildIndicatorKey
 * encodes a filter choice as "id#group#value". getIndicatorStrings and parseCriteria read string
 * arrays through a Context; parseCriteria turns an '&'-separated criteria string back into
 * TrendResultItem labels. All methods are static, and the only shared state is the two public
 * period fields that buildSlpCondition reads at call time.
 */
package com.quadetec.android.quadetec.data.trend;

import android.content.Context;
import android.util.Log;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.ui.trend.TrendModuleDirection;
import com.quadetec.android.resources.ResourceIds;

import java.util.List;

public class TrendCriteriaBuilder {

    /**
     * Column suffix used by buildSlpCondition when direction is LONG. Being public, static and
     * non-final, any assignment changes the text of every later call: setting it to 20 turns
     * D0SPT_SLP30 into D0SPT_SLP20.
     */
    public static int longPeriod = 30;
    /**
     * Column suffix for any direction other than LONG, read by buildSlpCondition in the same way
     * as longPeriod.
     */
    public static int shortPeriod = 60;
    
    /**
     * Picks one of two string arrays per indicator: the long array when direction equals
     * TrendModuleDirection.LONG's ordinal, the short array for any other int. An indicator outside
     * the ten cases returns null, so callers must check the result.
     */
    public static String[] getIndicatorStrings(Context context, TrendIndicator indicator, int direction) {
        String[] result = null;

        // A null indicator throws NullPointerException at this switch.
        switch (indicator) {
        case MA_CMP:
            result = (direction == TrendModuleDirection.LONG.ordinal()) ? context.getResources().getStringArray(
                    ResourceIds.MA_CMP_long) : context.getResources().getStringArray(ResourceIds.MA_CMP_short);
            break;
        case MA_Sort:
            result = (direction == TrendModuleDirection.LONG.ordinal()) ? context.getResources().getStringArray(
                    ResourceIds.MA_Sort_long) : context.getResources().getStringArray(ResourceIds.MA_Sort_short);
            break;
        case MA_Inertia:
            result = (direction == TrendModuleDirection.LONG.ordinal()) ? context.getResources().getStringArray(
                    ResourceIds.MA_Inertia_long) : context.getResources().getStringArray(ResourceIds.MA_Inertia_short);
            break;
        case MA_Zhang:
            result = (direction == TrendModuleDirection.LONG.ordinal()) ? context.getResources().getStringArray(
                    ResourceIds.MA_Zhang_long) : context.getResources().getStringArray(ResourceIds.MA_Zhang_short);
            break;
        case EMA:
            result = (direction == TrendModuleDirection.LONG.ordinal()) ? context.getResources().getStringArray(
                    ResourceIds.EMA_long) : context.getResources().getStringArray(ResourceIds.EMA_short);
            break;   
        case SAR:
            result = (direction == TrendModuleDirection.LONG.ordinal()) ? context.getResources().getStringArray(
                    ResourceIds.SAR_long) : context.getResources().getStringArray(ResourceIds.SAR_short);
            break; 
        case KD:
            result = (direction == TrendModuleDirection.LONG.ordinal()) ? context.getResources().getStringArray(
                    ResourceIds.KD_long) : context.getResources().getStringArray(ResourceIds.KD_short);
            break; 
        case MACD:
            result = (direction == TrendModuleDirection.LONG.ordinal()) ? context.getResources().getStringArray(
                    ResourceIds.MACD_long) : context.getResources().getStringArray(ResourceIds.MACD_short);
            break; 
        case RSI:
            result = (direction == TrendModuleDirection.LONG.ordinal()) ? context.getResources().getStringArray(
                    ResourceIds.RSI_long) : context.getResources().getStringArray(ResourceIds.RSI_short);
            break; 
        case ATR:
            result = (direction == TrendModuleDirection.LONG.ordinal()) ? context.getResources().getStringArray(
                    ResourceIds.ATR_long) : context.getResources().getStringArray(ResourceIds.ATR_short);
            break;             
        }
        return result;
    }

    /**
     * Returns a fixed slope condition chosen by code 0 to 5, over daily, weekly or monthly columns
     * for period 0, 1 or 2. Any other code or period leaves the result as the empty string.
     */
    public static String buildSlpCondition(int code, int direction, int period) {
        String result = "";

        // The lookback suffix comes from the static fields, so the same code yields different
        // column names by direction. With the defaults, LONG gives 30 and anything else gives 60.
        int days=longPeriod;
        if(direction == TrendModuleDirection.LONG.ordinal()){
            days = longPeriod;
        }else{
            days =shortPeriod;
        }
        // Codes 0 and 1 require both slopes between 10 and 30, or above 30; codes 4 and 5 mirror
        // these below zero. Each of those four also needs the absolute difference of the two
        // slopes, written as if(a>b)then(a-b)else(b-a)end, to be under 7. Codes 2 and 3 keep both
        // slopes between -7 and 7, then split on volatility above 0.2 versus between 0 and 0.2.
        switch (code) {
        case 0:
            if (period == 0) {
                // Code 0, period 0 and a LONG direction produce text that begins D0SPT_SLP30 > 10
                // and D0SPT_SLP30 < 30.
                result = "D0SPT_SLP"+days+" > 10 and D0SPT_SLP"+days+" < 30 and D0RST_SLP"+days+" > 10 and D0RST_SLP"+days+" < 30 and if(D0SPT_SLP"+days+">D0RST_SLP"+days+")then(D0SPT_SLP"+days+"-D0RST_SLP"+days+")else(D0RST_SLP"+days+"-D0SPT_SLP"+days+")end<7";
            } else if (period == 1) {
                result = "W0SPT_SLP"+days+" > 10 and W0SPT_SLP"+days+" < 30 and W0RST_SLP"+days+" > 10 and W0RST_SLP"+days+" < 30 and if(W0SPT_SLP"+days+">W0RST_SLP"+days+")then(W0SPT_SLP"+days+"-W0RST_SLP"+days+")else(W0RST_SLP"+days+"-W0SPT_SLP"+days+")end<7";
            } else if (period == 2) {
                result = "M0SPT_SLP"+days+" > 10 and M0SPT_SLP"+days+" < 30 and M0RST_SLP"+days+" > 10 and M0RST_SLP"+days+" < 30 and if(M0SPT_SLP"+days+">M0RST_SLP"+days+")then(M0SPT_SLP"+days+"-M0RST_SLP"+days+")else(M0RST_SLP"+days+"-M0SPT_SLP"+days+")end<7";
            }
            break;
        case 1:
            if (period == 0) {
                result = "D0SPT_SLP"+days+" > 30 and D0RST_SLP"+days+"  > 30 and if(D0SPT_SLP"+days+" > D0RST_SLP"+days+")then(D0SPT_SLP"+days+" - D0RST_SLP"+days+")else(D0RST_SLP"+days+" - D0SPT_SLP"+days+")end<7";
            } else if (period == 1) {
                result = "W0SPT_SLP"+days+"  > 30 and W0RST_SLP"+days+"  > 30 and if(W0SPT_SLP"+days+" > W0RST_SLP"+days+")then(W0SPT_SLP"+days+" - W0RST_SLP"+days+")else(W0RST_SLP"+days+" - W0SPT_SLP"+days+")end<7";
            } else if (period == 2) {
                result = "M0SPT_SLP"+days+"  > 30 and M0RST_SLP"+days+"  > 30 and if(M0SPT_SLP"+days+" > M0RST_SLP"+days+")then(M0SPT_SLP"+days+" - M0RST_SLP"+days+")else(M0RST_SLP"+days+" - M0SPT_SLP"+days+")end<7";
            }
            break;
        case 2:
            if (period == 0) {
                result = "D0RST_SLP"+days+"<7 and D0RST_SLP"+days+">-7 and D0SPT_SLP"+days+"<7 and D0SPT_SLP"+days+">-7 and D0VOLA_SPT"+days+"> 0.2";
            } else if (period == 1) {
                result = "W0RST_SLP"+days+"<7 and W0RST_SLP"+days+">-7 and W0SPT_SLP"+days+"<7 and W0SPT_SLP"+days+">-7 and W0VOLA_SPT"+days+"> 0.2";
            } else if (period == 2) {
                result = "M0RST_SLP"+days+"<7 and M0RST_SLP"+days+">-7 and M0SPT_SLP"+days+"<7 and M0SPT_SLP"+days+">-7 and M0VOLA_SPT"+days+"> 0.2";
            }
            break;
        case 3:
            if (period == 0) {
                result = "D0RST_SLP"+days+"<7 and D0RST_SLP"+days+">-7 and D0SPT_SLP"+days+"<7 and D0SPT_SLP"+days+">-7 and D0VOLA_SPT"+days+"> 0 and D0VOLA_SPT"+days+"< 0.2";
            } else if (period == 1) {
                result = "W0RST_SLP"+days+"<7 and W0RST_SLP"+days+">-7 and W0SPT_SLP"+days+"<7 and W0SPT_SLP"+days+">-7 and W0VOLA_SPT"+days+"> 0 and W0VOLA_SPT"+days+"< 0.2";
            } else if (period == 2) {
                result = "M0RST_SLP"+days+"<7 and M0RST_SLP"+days+">-7 and M0SPT_SLP"+days+"<7 and M0SPT_SLP"+days+">-7 and M0VOLA_SPT"+days+"> 0 and M0VOLA_SPT"+days+"< 0.2";
            }
            break;
        case 4:
            if (period == 0) {
                result = "D0SPT_SLP"+days+"<-10 and D0SPT_SLP"+days+">-30 and D0RST_SLP"+days+"<-10 and D0RST_SLP"+days+">-30 and if(D0SPT_SLP"+days+">D0RST_SLP"+days+")then(D0SPT_SLP"+days+"-D0RST_SLP"+days+")else(D0RST_SLP"+days+"-D0SPT_SLP"+days+")end<7";
            } else if (period == 1) {
                result = "W0SPT_SLP"+days+"<-10 and W0SPT_SLP"+days+">-30 and W0RST_SLP"+days+"<-10 and W0RST_SLP"+days+">-30 and if(W0SPT_SLP"+days+">W0RST_SLP"+days+")then(W0SPT_SLP"+days+"-W0RST_SLP"+days+")else(W0RST_SLP"+days+"-W0SPT_SLP"+days+")end<7";
            } else if (period == 2) {
                result = "M0SPT_SLP"+days+"<-10 and M0SPT_SLP"+days+">-30 and M0RST_SLP"+days+"<-10 and M0RST_SLP"+days+">-30 and if(M0SPT_SLP"+days+">M0RST_SLP"+days+")then(M0SPT_SLP"+days+"-M0RST_SLP"+days+")else(M0RST_SLP"+days+"-M0SPT_SLP"+days+")end<7";
            }
            break;
        case 5:
            if (period == 0) {
                result = "D0SPT_SLP"+days+" < -30 and D0RST_SLP"+days+" < -30 and if(D0SPT_SLP"+days+">D0RST_SLP"+days+")then(D0SPT_SLP"+days+"-D0RST_SLP"+days+")else(D0RST_SLP"+days+"-D0SPT_SLP"+days+")end<7";
            } else if (period == 1) {
                result = "W0SPT_SLP"+days+" < -30 and W0RST_SLP"+days+" < -30 and if(W0SPT_SLP"+days+">W0RST_SLP"+days+")then(W0SPT_SLP"+days+"-W0RST_SLP"+days+")else(W0RST_SLP"+days+"-W0SPT_SLP"+days+")end<7";
            } else if (period == 2) {
                result = "M0SPT_SLP"+days+" < -30 and M0RST_SLP"+days+" < -30 and if(M0SPT_SLP"+days+">M0RST_SLP"+days+")then(M0SPT_SLP"+days+"-M0RST_SLP"+days+")else(M0RST_SLP"+days+"-M0SPT_SLP"+days+")end<7";
            }
            break;
        }
        return result;
    }

    /**
     * Builds a condition from user settings. The RST and SPT slopes must each fall within 5 of the
     * set angles, and the volatility within a band derived from the set percentage, all joined
     * with and. Column names join the period letter, 0, the column stem and
     * settings.getPeriodCount(), so a count of 20 on weekly data gives W0RST_SLP20.
     */
    public static String buildDiyCode(ModuleSettings settings, int period) {

        int days = 0;
        String periodFlag = "D";
        // Period 0 or any unrecognised value maps to D, 1 to W and 2 to M; buildFilterCondition
        // sends unrecognised periods to M instead.
        if (period == 0) {
            periodFlag = "D";
        } else if (period == 1) {
            periodFlag = "W";
        } else if (period == 2) {
            periodFlag = "M";
        } else {
            periodFlag = "D";
        }

        days = settings.getPeriodCount();

        String result = "";
        result += buildRangeCondition(periodFlag + "0RST_SLP" + days, settings.getPrelineAngle(), 5);
        result += " and ";
        result += buildRangeCondition(periodFlag + "0SPT_SLP" + days, settings.getSuplineAngle(), 5);
        result += " and ";
        // Bias 50 becomes 0.5 inside buildPercentRangeCondition, which keeps the lower bound at 0
        // for every percentage up to 100.
        result += buildPercentRangeCondition(periodFlag + "0VOLA_SPT" + days, settings.getVolatility(), 50);
        // Logs the assembled condition at error level before returning it.
        Log.e("Robin", "DIY_CODE" + result);

        return result;
    }

    /**
     * Emits a closed interval from value minus bias to value plus bias, each bound cast to int,
     * which truncates toward zero. Value 12.7 with bias 5 gives prefix >= 7 and prefix <= 17.
     * Value -12.7 gives prefix <= -7 and prefix >= -17: the same bounds with the comparisons in
     * the other order. Zero takes the positive form, giving >= -5 and <= 5.
     */
    public static String buildRangeCondition(String prefix, float value, int bias) {

        String result;
        int left = (int) (value / bias) * bias;

        if (value > 0) {
            result = prefix + " >= " + (int) (value - bias) + " and " + prefix + " <= " + (int) (value + bias);
        } else if (value < 0) {
            result = prefix + " <= " + (int) (value + bias) + " and " + prefix + " >= " + (int) (value - bias);
        } else {
            result = prefix + " >= " + (int) (value - bias) + " and " + prefix + " <= " + (int) (value + bias);
        }
        return result;
    }

    /**
     * Converts a percentage into a fraction band. The value, capped at 100, is divided by 200 and
     * the bias by 100; the band runs from the first minus the second to the first plus the second.
     * A negative lower bound is raised to 0, so value 50 with bias 50 gives prefix >= 0 and prefix
     * <= 0.75.
     */
    public static String buildPercentRangeCondition(String prefix, float value, int bias) {

        String result;

        // Only the top is capped; negative values pass through unchanged to the else branch.
        if(value>100){value = 100;}
        float valueBias = Float.valueOf(bias)/100;
        float valueCompute = Float.valueOf(value)/200;

        if (value >= 0) {
            // At value 100 with bias 50 the difference is exactly 0, so this test fails and the
            // lower bound prints as the float 0.0 rather than 0.
            if ((valueCompute - valueBias) < 0) {
                result = prefix + " >= 0" + " and " + prefix + " <= " + (valueCompute + valueBias);
            } else {
                result = prefix + " >= " + (valueCompute - valueBias) + " and " + prefix + " <= " + (valueCompute + valueBias);
            }
        } else {
            // A negative value always gets a lower bound of 0, and its upper bound still adds the
            // bias: -20 with bias 50 gives an upper bound near 0.4.
            result = prefix + " >= " + 0 + " and " + prefix + " <= " + (valueCompute + valueBias);
        }

        return result;
    }

    /**
     * Maps a factor index and a sub choice to one threshold condition. factorId indexes
     * TrendFactor.values(), so an index outside the enum throws ArrayIndexOutOfBoundsException. An
     * unknown sub or an unhandled factor returns the empty string.
     */
    public static String buildFilterCondition(int factorId, int sub, int period) {

        String result = "";
        TrendFactor factor = TrendFactor.values()[factorId];
        String periodFlag;
        // Period 0 is D, 1 is W and every other value, negatives included, is M. Only the Market,
        // Price and PE_Ratio cases use this flag; the other cases always read quarterly Q0
        // columns.
        if (period == 0) {
            periodFlag = "D";
        } else if (period == 1) {
            periodFlag = "W";
        } else {
            periodFlag = "M";
        }

        switch (factor) {

        case Market:

            // Market conditions cap the chosen TP column at 100 on the Taiwan market and at 300
            // elsewhere, so sub 2 on weekly data outside Taiwan yields W0TP_TOR <= 300.
            int mark = 100;
            if (Quadetec.isTaiwanMarket()) {
                mark = 100;
            } else {
                mark = 300;
            }

            switch (sub) {
            case 0:
                result = periodFlag + "0TP_VOL <= " + mark;
                break;
            case 1:
                result = periodFlag + "0TP_VOLA <= " + mark;
                break;
            case 2:
                result = periodFlag + "0TP_TOR <= " + mark;
                break;
            case 3:
                result = periodFlag + "0TP_MCAP <= " + mark;
                break;
            default:
                result = "";
                break;
            }
            break;
        case Price:

            String pa_flag = periodFlag + "0LAST";
            
            // Subs 0 to 3 are lower bounds falling from 100 to 5, and subs 4 to 7 are the matching
            // upper bounds. The same split at 4 holds for Revenue, OPM, GR_EPS, GR_OP and
            // PE_Ratio, and buildIndicatorKey groups values by it.
            switch (sub) {
            case 0:
                result = pa_flag + " >= 100";
                break;
            case 1:
                result = pa_flag + " >= 50";
                break;
            case 2:
                result = pa_flag + " >= 10";
                break;
            case 3:
                result = pa_flag + " >= 5";
                break;
            case 4:
                result = pa_flag + " < 100";
                break;
            case 5:
                result = pa_flag + " < 50";
                break;
            case 6:
                result = pa_flag + " < 10";
                break;
            case 7:
                result = pa_flag + " < 5";
                break;
            default:
                break;
            }
            break;
            
        case Revenue:
            // Revenue, OPM, GR_EPS and GR_OP compare a fractional value: above 0 to 0.3 for subs 0
            // to 3, and below 0 to -0.3 for subs 4 to 7.
            String rvn_flag = "Q0RVN_YOY";
            switch (sub) {
            case 0:
                result = rvn_flag + " > 0";
                break;
            case 1:
                result = rvn_flag + " > 0.1";
                break;
            case 2:
                result = rvn_flag + " > 0.2";
                break;
            case 3:
                result = rvn_flag + " > 0.3";
                break;
            case 4:
                result = rvn_flag + " < 0";
                break;
            case 5:
                result = rvn_flag + " < -0.1";
                break;
            case 6:
                result = rvn_flag + " < -0.2";
                break;
            case 7:
                result = rvn_flag + " < -0.3";
                break;
            default:
                break;
            }
            break;
            
        case OPM:
            String opm_flag = "Q0OP_MRG";
            switch (sub) {
            case 0:
                result = opm_flag + " > 0";
                break;
            case 1:
                result = opm_flag + " > 0.1";
                break;
            case 2:
                result = opm_flag + " > 0.2";
                break;
            case 3:
                result = opm_flag + " > 0.3";
                break;
            case 4:
                result = opm_flag + " < 0";
                break;
            case 5:
                result = opm_flag + " < -0.1";
                break;
            case 6:
                result = opm_flag + " < -0.2";
                break;
            case 7:
                result = opm_flag + " < -0.3";
                break;
            default:
                break;
            }
            break;
            
        case EPS:
            String eps_flag = "Q0EPS";
            // EPS has ten choices: five lower bounds from 0 to 2, then five upper bounds from 0 to
            // -2, so its split is at 5. ROE_Yt follows the same layout in steps of 0.05.
            switch (sub) {
            case 0:
                result = eps_flag + " > 0";
                break;
            case 1:
                result = eps_flag + " > 0.5";
                break;
            case 2:
                result = eps_flag + " > 1";
                break;
            case 3:
                result = eps_flag + " > 1.5";
                break;
            case 4:
                result = eps_flag + " > 2";
                break;
            case 5:
                result = eps_flag + " < 0";
                break;
            case 6:
                result = eps_flag + " < -0.5";
                break;
            case 7:
                result = eps_flag + " < -1";
                break;
            case 8:
                result = eps_flag + " < -1.5";
                break;
            case 9:
                result = eps_flag + " < -2";
                break;

            default:
                break;
            }
            break;
            
        case GR_EPS:
            String gr_eps_flag = "Q0EPS_QOQ";
            switch (sub) {
            case 0:
                result = gr_eps_flag + " > 0";
                break;
            case 1:
                result = gr_eps_flag + " > 0.1";
                break;
            case 2:
                result = gr_eps_flag + " > 0.2";
                break;
            case 3:
                result = gr_eps_flag + " > 0.3";
                break;
            case 4:
                result = gr_eps_flag + " < 0";
                break;
            case 5:
                result = gr_eps_flag + " < -0.1";
                break;
            case 6:
                result = gr_eps_flag + " < -0.2";
                break;
            case 7:
                result = gr_eps_flag + " < -0.3";
                break;
            default:
                break;
            }
            break;
        case GR_OP:
            String op_flag = "Q0OPM_QOQ";
            switch (sub) {
            case 0:
                result = op_flag + " > 0";
                break;
            case 1:
                result = op_flag + " > 0.1";
                break;
            case 2:
                result = op_flag + " > 0.2";
                break;
            case 3:
                result = op_flag + " > 0.3";
                break;
            case 4:
                result = op_flag + " < 0";
                break;
            case 5:
                result = op_flag + " < -0.1";
                break;
            case 6:
                result = op_flag + " < -0.2";
                break;
            case 7:
                result = op_flag + " < -0.3";
                break;
            default:
                break;
            }
            break;
        case ROE_Yt:
            String roe_flag = "Q0ROE";
            switch (sub) {
            case 0:
                result = roe_flag + " > 0";
                break;
            case 1:
                result = roe_flag + " > 0.05";
                break;
            case 2:
                result = roe_flag + " > 0.1";
                break;
            case 3:
                result = roe_flag + " > 0.15";
                break;
            case 4:
                result = roe_flag + " > 0.2";
                break;
            case 5:
                result = roe_flag + " < 0";
                break;
            case 6:
                result = roe_flag + " < -0.05";
                break;
            case 7:
                result = roe_flag + " < -0.1";
                break;
            case 8:
                result = roe_flag + " < -0.15";
                break;
            case 9:
                result = roe_flag + " < -0.2";
                break;

            default:
                break;
            }
            break;

        case PE_Ratio:

            String pe_flag = periodFlag + "0PE";

            // Here subs 0 to 3 are upper bounds and subs 4 to 7 are lower bounds, the reverse of
            // Price; any other sub leaves the result empty.
            switch (sub) {
            case 0:
                result = pe_flag + " < 10";
                break;
            case 1:
                result = pe_flag + " < 20";
                break;
            case 2:
                result = pe_flag + " < 30";
                break;
            case 3:
                result = pe_flag + " < 40";
                break;
            case 4:
                result = pe_flag + " >= 10";
                break;
            case 5:
                result = pe_flag + " >= 20";
                break;
            case 6:
                result = pe_flag + " >= 30";
                break;
            case 7:
                result = pe_flag + " >= 40";
                break;
            }
            break;
            

        default:

            break;
        }
        return result;
    }

    /**
     * Encodes a filter choice as indicatorId, a group digit and value, joined by '#'. The group is
     * 0 for values below the factor's split point and 1 otherwise. The split is 4 for most factors
     * and 5 for EPS and ROE_Yt, matching where buildFilterCondition changes comparison direction.
     * For indicatorId 3 with a split of 4, value 6 gives 3#1#6.
     */
    public static String buildIndicatorKey(int indicatorId, int value) {

        String result = "";

        // As in buildFilterCondition, an id outside TrendFactor.values() throws
        // ArrayIndexOutOfBoundsException.
        TrendFactor indicator = TrendFactor.values()[indicatorId];

        switch (indicator) {
        // Market has no second group, so every Market value falls in group 0.
        case Market:
            result = String.valueOf(indicatorId) + '#' + "0#" + value;
            break;

        case Price:
            if (value < 4) {
                result = String.valueOf(indicatorId) + '#' + "0#" + value;
            } else {
                result = String.valueOf(indicatorId) + '#' + "1#" + value;
            }
            break;
            
        case Revenue:
            if (value < 4) {
                result = String.valueOf(indicatorId) + '#' + "0#" + value;
            } else {
                result = String.valueOf(indicatorId) + '#' + "1#" + value;
            }
            break;
            
        case OPM:
            if (value < 4) {
                result = String.valueOf(indicatorId) + '#' + "0#" + value;
            } else {
                result = String.valueOf(indicatorId) + '#' + "1#" + value;
            }
            break;
            
        case EPS:
            if (value < 5) {
                result = String.valueOf(indicatorId) + '#' + "0#" + value;
            } else {
                result = String.valueOf(indicatorId) + '#' + "1#" + value;
            }
            break;
        
        case GR_EPS:
            if (value < 4) {
                result = String.valueOf(indicatorId) + '#' + "0#" + value;
            } else {
                result = String.valueOf(indicatorId) + '#' + "1#" + value;
            }
            break;
        case GR_OP:
            if (value < 4) {
                result = String.valueOf(indicatorId) + '#' + "0#" + value;
            } else {
                result = String.valueOf(indicatorId) + '#' + "1#" + value;
            }
            break;
        case ROE_Yt:
            if (value < 5) {
                result = String.valueOf(indicatorId) + '#' + "0#" + value;
            } else {
                result = String.valueOf(indicatorId) + '#' + "1#" + value;
            }
            break;
            
        case PE_Ratio:
            if (value < 4) {
                result = String.valueOf(indicatorId) + '#' + "0#" + value;
            } else {
                result = String.valueOf(indicatorId) + '#' + "1#" + value;
            }
            break;
            
        }

        // A factor with no case above reaches this point with the empty string.
        return result;
    }

    // Entries are separated by '&'; trend entries look like "T#id" or "T#id_a/b".
    public static List parseCriteria(Context context, List list, int prelineTrend, int prelineSlope, int suplineSlope,
            String criteria) {

        // Holds the current entry's label; each T entry reassigns it before use, so no label
        // carries over from one entry to the next.
        String second = null;

        // An empty criteria string returns the caller's list untouched, and a null one throws
        // NullPointerException here. New items are appended to the given list, which is also the
        // return value, so existing items stay in front.
        if (criteria.length() == 0) {
            return list;
        }

        // T#31_0/2&X#5 splits into two entries; only the first starts with T and adds an item, and
        // the second is skipped.
        String[] subs = criteria.split("&");
        for (int i = 0; i < subs.length; i++) {
            TrendResultItem newItem = new TrendResultItem();
            // The key keeps the whole raw entry, suffix included.
            newItem.setKey(subs[i]);

            String[] tmp1 = subs[i].split("#");

            // Only T entries produce items. A T entry must have a part after '#', because tmp1[1]
            // is read directly.
            if (tmp1[0].equals("T")) {
                String[] level2Parts = tmp1[1].split("_");
                // The id before '_' must be numeric, or Integer.valueOf throws
                // NumberFormatException. The id then indexes the TrendSearchCriteriaV3 array, so
                // it must be below that array's length.
                int level2Id = Integer.valueOf(level2Parts[0]);
                String[] level3IdsArray = new String[0];
                if (level2Parts.length > 1) {
                    // Only the second '/' field, level3IdsArray[1], is read below; for T#31_0/2 it
                    // is 2.
                    level3IdsArray = level2Parts[1].split("/");
                }
                second = context.getResources().getStringArray(ResourceIds.TrendSearchCriteriaV3)[level2Id];

                switch (level2Id) {
                case 31:
                case 32:
                    // On the US market, unless the simplified mode is on, the label keeps its
                    // first 19 characters and gains a day count. Field 1 gives 5 days, 2 gives 10
                    // days and 3 gives 15 days; any other value keeps the loaded label.
                    // substring(0, 19) throws on a label shorter than 19 characters.
                    if (Quadetec.isUsMarket() && !Quadetec.isTrendTraderUsSimplified()) {
                        // An entry with no '_' part, or a suffix without '/', leaves the label
                        // unchanged.
                        if (level3IdsArray.length <= 1) {
                            break;
                        }

                        if (level3IdsArray[1].equals("1")) {
                            second = second.substring(0, 19) + " 5 days";
                        } else if (level3IdsArray[1].equals("2")) {
                            second = second.substring(0, 19) + " 10 days";
                        } else if (level3IdsArray[1].equals("3")) {
                            second = second.substring(0, 19) + " 15 days";
                        }
                        break;

                    }

                    if (level3IdsArray.length <= 1) {
                        break;
                    }

                    // Elsewhere the character at index 2 is replaced, so for field 2 a label abXcd
                    // becomes ab10cd. The label needs at least three characters.
                    if (level3IdsArray[1].equals("1")) {
                        second = second.substring(0, 2) + "5" + second.substring(3);
                    } else if (level3IdsArray[1].equals("2")) {
                        second = second.substring(0, 2) + "10" + second.substring(3);
                    } else if (level3IdsArray[1].equals("3")) {
                        second = second.substring(0, 2) + "15" + second.substring(3);
                    }
                    break;

                case 36:
                case 37:
                case 38:
                case 33:
                case 34:
                case 35:
                case 39:
                case 40:
                    if (level3IdsArray.length <= 1) {
                        break;
                    }

                    // Every digit from 1 to 5 in the label becomes the first character of the
                    // second field, so for T#35_0/3 each one turns into 3. Other digits are left
                    // alone.
                    second = second.replaceAll("[1-5]", level3IdsArray[1].substring(0, 1));

                    break;
                }

                // Items built from criteria start with a count of 0 and an empty detail. Ids
                // without a case above keep the label exactly as loaded.
                newItem.setText(second);
                newItem.setCount(0);
                newItem.setDetail("");
                list.add(newItem);
            }

        }
        return list;
    }
}
