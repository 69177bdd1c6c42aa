/*
 * Holds the user-editable parameters of each chart indicator, one constant per indicator, with
 * separate values for daily, weekly, monthly and minute charts. Callers read a value with
 * getPeriod, dialogs change one through the set...FromText methods, and saveAllToFile and
 * loadAllFromFile keep every constant in the private file TaParamsV2.dat as its name followed by
 * four shorts. Each constant is a single shared instance, so these fields are process-wide mutable
 * state. Labels come from resources through the static TrendParametersActivity.appContext, which
 * toString needs to be set.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.content.Context;
import android.widget.EditText;
import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.resources.ResourceIds;
import com.quadetec.android.resources.StringIds;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;

public enum TaIndicator
{

    /**
     * The four arguments are the starting daily, weekly, monthly and minute values, e.g. MA2
     * begins at 10, 13, 6 and 12; they hold until a setter or loadAllFromFile replaces them.
     */
    MA1(5, 5, 3, 6),
    MA2(10, 13, 6, 12),
    MA3(20, 26, 12, 24),
    MA4(60, 52, 24, 36),
    MA5(120, 104, 60, 48),
    MA6(240, 260, 120, 54),
    SAR(10, 13, 12, 12),
    BB(20, 13, 12, 12),
    SD(2, 2, 2, 2),
    EMA_1(5, 5, 6, 35),
    EMA_2(20, 13, 12, 60),
    EMA_3(60, 26, 24, 200),
    COEF(10, 10, 10, 10),
    VOL1(5, 5, 6, 6),
    VOL2(10, 13, 12, 12),
    RSI1(5, 5, 6, 6),
    RSI2(10, 13, 12, 12),
    KD(9, 9, 9, 9),
    EMA1(12, 12, 12, 12),
    EMA2(26, 26, 26, 26),
    MACD(9, 9, 9, 9),
    BIAS(20, 13, 12, 12),
    OBV(60, 52, 24, 36),
    PSY(20, 13, 12, 12),
    WR(9, 9, 9, 9),
    MTM(10, 13, 12, 12),
    OSC(10, 13, 12, 12),
    AR(20, 26, 24, 24),
    BR(20, 26, 24, 24),
    DMI(10, 13, 12, 12),
    VR(20, 26, 24, 24),
    ATR(14, 14, 14, 14),
    CCI(20, 13, 12, 60),
    MFI(14, 14, 14, 14),
    ROC(14, 14, 14, 14);

    /**
     * Reloaded from resources on every toString call and indexed by ordinal.
     */
    public static String settingNames[];
    /**
     * Public and mutable on shared constants, so a change is seen by every caller at once but
     * reaches storage only through saveAllToFile.
     */
    public short dailyValue;
    public short weeklyValue;
    public short monthlyValue;
    public short minuteValue;
    /**
     * Equals the constant's name and is the key written before each saved record.
     */
    public String storageKey;
    
    /**
     * Maps 0 through 5 to MA1 through MA6; any other index gives null, so callers must check the
     * result.
     */
    public static TaIndicator fromMaIndex(int maIdx)
    {
        TaIndicator taindicator;
        switch(maIdx)
        {
        case 0:
            taindicator = MA1;
            break;
        case 1:
            taindicator = MA2;
            break;
        case 2:
            taindicator = MA3;
            break;
        case 3:
            taindicator = MA4;
            break;
        case 4:
            taindicator = MA5;
            break;
        case 5:
            taindicator = MA6;
            break;
        default:
            taindicator = null;
            break;
        }
        return taindicator;
    }

    /**
     * Maps 0, 1 and 2 to EMA_1, EMA_2 and EMA_3; any other index gives null.
     */
    public static TaIndicator fromEmaIndex(int emaIdx)
    {
        TaIndicator taindicator;
        switch(emaIdx)
        {
        case 0:
            taindicator = EMA_1;
            break;
        case 1:
            taindicator = EMA_2;
            break;
        case 2:
            taindicator = EMA_3;
            break;
        default:
            taindicator = null;
            break;
        }
        return taindicator;
    }

    public static String getLabel(TaIndicator fonetaindicator)
    {
        String s;
        // Without a context no resources can be read, so the label falls back to an empty string
        // instead of failing.
        if(TrendParametersActivity.appContext == null)
        {
            s = "";
        } else
        {
	        switch(fonetaindicator)
	        {
	        case MA1:
	            s = TrendParametersActivity.appContext.getResources().getString(StringIds.setting_MA1);
	            break;
	
	        case MA2:
	            s = TrendParametersActivity.appContext.getResources().getString(StringIds.setting_MA2);
	            break;
	
	        case MA3:
	            s = TrendParametersActivity.appContext.getResources().getString(StringIds.setting_MA3);
	            break;
	
	        case MA4:
	            s = TrendParametersActivity.appContext.getResources().getString(StringIds.setting_MA4);
	            break;
	
	        case MA5:
	            s = TrendParametersActivity.appContext.getResources().getString(StringIds.setting_MA5);
	            break;
	
	        case MA6:
	            s = TrendParametersActivity.appContext.getResources().getString(StringIds.setting_MA6);
	            break;
	
	        case BB:
	            s = TrendParametersActivity.appContext.getResources().getString(StringIds.setting_BB);
	            break;
	
	        case EMA1:
	            s = TrendParametersActivity.appContext.getResources().getString(StringIds.setting_EMA_1);
	            break;
	
	        // The default sits among the cases but applies only when no case matches; every
	        // constant has its own case, so the cases listed after it still get their labels.
	        default:
	            s = "";
	            break;
	
	        case SAR:
	            s = TrendParametersActivity.appContext.getResources().getString(StringIds.setting_sar);
	            break;
	        case SD:
	            s = TrendParametersActivity.appContext.getResources().getString(StringIds.setting_SD);
	            break;
	        case EMA2:
	            s = TrendParametersActivity.appContext.getResources().getString(StringIds.setting_EMA_2);
	            break;
	        case EMA_3:
	            s = TrendParametersActivity.appContext.getResources().getString(StringIds.setting_EMA3);
	            break;
	        case COEF:
	            s = TrendParametersActivity.appContext.getResources().getString(StringIds.setting_coef);
	            break;
	        case VOL1:
	            s = TrendParametersActivity.appContext.getResources().getString(StringIds.setting_Vol1);
	            break;
	        case VOL2:
	            s = TrendParametersActivity.appContext.getResources().getString(StringIds.setting_Vol2);
	            break;
	        case RSI1:
	            s = TrendParametersActivity.appContext.getResources().getString(StringIds.setting_Rsi1);
	            break;
	        case RSI2:
	            s = TrendParametersActivity.appContext.getResources().getString(StringIds.setting_Rsi2);
	            break;
	        case KD:
	            s = TrendParametersActivity.appContext.getResources().getString(StringIds.setting_KD);
	            break;
	        case EMA_1:
	            s = TrendParametersActivity.appContext.getResources().getString(StringIds.setting_EMA1);
	            break;
	        case EMA_2:
	            s = TrendParametersActivity.appContext.getResources().getString(StringIds.setting_EMA2);
	            break;
	        case MACD:
	            s = TrendParametersActivity.appContext.getResources().getString(StringIds.setting_MACD);
	            break;
	        case BIAS:
	            s = TrendParametersActivity.appContext.getResources().getString(StringIds.setting_BIAS);
	            break;
	        case OBV:
	            s = TrendParametersActivity.appContext.getResources().getString(StringIds.setting_OBV);
	            break;
	        case PSY:
	            s = TrendParametersActivity.appContext.getResources().getString(StringIds.setting_PSY);
	            break;
	        case WR:
	            s = TrendParametersActivity.appContext.getResources().getString(StringIds.setting_WR);
	            break;
	        case MTM:
	            s = TrendParametersActivity.appContext.getResources().getString(StringIds.setting_MTM);
	            break;
	        case OSC:
	            s = TrendParametersActivity.appContext.getResources().getString(StringIds.setting_OSC);
	            break;
	        case AR:
	            s = TrendParametersActivity.appContext.getResources().getString(StringIds.setting_AR);
	            break;
	        case BR:
	            s = TrendParametersActivity.appContext.getResources().getString(StringIds.setting_BR);
	            break;
	        case DMI:
	            s = TrendParametersActivity.appContext.getResources().getString(StringIds.setting_DMI);
	            break;
	        case VR:
	            s = TrendParametersActivity.appContext.getResources().getString(StringIds.setting_VR);
	            break;
	        case ATR:
	            s = TrendParametersActivity.appContext.getResources().getString(StringIds.setting_ATR);
	            break;
	        case CCI:
	            s = TrendParametersActivity.appContext.getResources().getString(StringIds.setting_CCI);
	            break;
	        case MFI:
	            s = TrendParametersActivity.appContext.getResources().getString(StringIds.setting_MFI);
	            break;
	        case ROC:
	            s = TrendParametersActivity.appContext.getResources().getString(StringIds.setting_ROC);
	            break;
	        }
        }
        return s;
    }

    /**
     * All given values fit in a short, so the casts lose nothing.
     */
    private TaIndicator(int daily, int weekly, int monthly, int minute)
    {
        // Saved records are found again by this name, so renaming a constant stops earlier saved
        // values from matching it.
        storageKey = name();
        dailyValue = (short)daily;
        weeklyValue = (short)weekly;
        monthlyValue = (short)monthly;
        minuteValue = (short)minute;
    }

    /**
     * Returns the value for the chart period, e.g. MA2.getPeriod(WEEKLY) is 13, and a null period
     * gives 0.
     */
    public int getPeriod(Period period)
    {
    	short period_;
        if(period == null)
        {
        	period_ = 0;
        } else
        {
            switch(period)
            {
            case DAILY:
            	period_ = this.dailyValue;
                break;
            case WEEKLY:
            	period_ = this.weeklyValue;
                break;
            case MONTHLY:
            	period_ = this.monthlyValue;
                break;
            // Every Period besides DAILY, WEEKLY and MONTHLY, including any added later, uses the
            // minute value.
            default:
            	period_ = this.minuteValue;
                break;
            }
        }
        return period_;
    }

    // Values above 999 are capped; non-positive or unparsable input keeps the current value.
    public short parseLimitedShort(EditText edittext, short defaultValue)
    {
        short value = defaultValue;
        try
        {
            // Surrounding spaces or a number beyond the int range also throw NumberFormatException
            // and keep the default. E.g. "1500" gives 999, "45" gives 45, "0" or "-3" give
            // defaultValue.
            int j = Integer.parseInt(edittext.getText().toString());
            if(j > 999)
                value = 999;
            else
            if(j > 0)
                value = (short)j;
        }
        catch(NumberFormatException numberformatexception)
        {
        }
        return value;
    }

    /**
     * Each setter passes the field's own current value as the fallback, so a bad entry leaves that
     * period unchanged.
     */
    public void setDailyFromText(EditText edittext)
    {
        dailyValue = parseLimitedShort(edittext, dailyValue);
    }

    public void setWeeklyFromText(EditText edittext)
    {
        weeklyValue = parseLimitedShort(edittext, weeklyValue);
    }

    public void setMonthlyFromText(EditText edittext)
    {
        monthlyValue = parseLimitedShort(edittext, monthlyValue);
    }

    public void setMinuteFromText(EditText edittext)
    {
        minuteValue = parseLimitedShort(edittext, minuteValue);
    }

    /**
     * Throws if appContext is still null, unlike getLabel; the ta_settings array must list its
     * names in declaration order with at least as many entries as there are constants.
     */
    @Override
    public String toString()
    {
        settingNames = TrendParametersActivity.appContext.getResources().getStringArray(ResourceIds.ta_settings);
        return settingNames[ordinal()];
    }

    /**
     * Record layout: the key as modified UTF-8 with a two-byte length prefix, then four big-endian
     * shorts in the order daily, weekly, monthly, minute.
     */
    public void saveTo(DataOutputStream dataoutputstream)
        throws IOException
    {
        dataoutputstream.writeUTF(storageKey);
        dataoutputstream.writeShort(dailyValue);
        dataoutputstream.writeShort(weeklyValue);
        dataoutputstream.writeShort(monthlyValue);
        dataoutputstream.writeShort(minuteValue);
    }

    /**
     * Reads only the four shorts, so the caller must already have read the key and the order must
     * match saveTo.
     */
    public void loadFrom(DataInputStream datainputstream)
        throws IOException
    {
        dailyValue = datainputstream.readShort();
        weeklyValue = datainputstream.readShort();
        monthlyValue = datainputstream.readShort();
        minuteValue = datainputstream.readShort();
    }

    /**
     * Rewrites the whole file with one record per constant in declaration order, 35 records each
     * time.
     */
    public static void saveAllToFile(Context context)
    {
        try
        {
            // MODE_PRIVATE replaces any earlier contents and keeps the file inside the app's own
            // storage.
            DataOutputStream dataoutputstream = new DataOutputStream(new BufferedOutputStream(context.openFileOutput("TaParamsV2.dat", Context.MODE_PRIVATE)));
            TaIndicator pataindicator[] = values();
            int i = pataindicator.length;
            for( int j = 0; j < i; j++)
            {
                TaIndicator pataindicator1 = pataindicator[j];
                pataindicator1.saveTo(dataoutputstream);
            }

            // Closing flushes the buffered stream; the records reach the file only after this.
            dataoutputstream.close();
        }
        catch(IOException ioexception)
        {
            // Errors are printed and swallowed, so callers get no sign that saving failed.
            ioexception.printStackTrace();
        }
    }

    /**
     * Reads records until the stream reports nothing left, matching each to a constant by name;
     * constants with no record keep their current values.
     */
    public static void loadAllFromFile(Context context)
    {
        try
        {
            File file = new File(context.getFilesDir(), "TaParamsV2.dat");
            // When nothing has been saved yet, every constant keeps its constructor values.
            if(file.exists())
            {
                DataInputStream datainputstream = new DataInputStream(new BufferedInputStream(context.openFileInput("TaParamsV2.dat")));
                do
                {
                    if(datainputstream.available() <= 0)
                        break;
                    String s = datainputstream.readUTF();
                    // The key is looked up with valueOf, so records can come in any order.
                    TaIndicator pataindicator = valueOf(s);
                    if(pataindicator != null)
                        pataindicator.loadFrom(datainputstream);
                } while(true);
                datainputstream.close();
            }
        }
        catch(IOException ioexception)
        {
            ioexception.printStackTrace();
        }
    }
}
