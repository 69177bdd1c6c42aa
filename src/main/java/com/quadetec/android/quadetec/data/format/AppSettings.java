/*
 * Keeps account strings, a server address, a portfolio size limit and a set of boolean flags in a
 * single static instance. The static initializer builds that instance with defaults when the class
 * loads, and setInstance can swap it out later. loadFlags unpacks up to three packed bytes into
 * the flags. The portfolio limit is written through to SharedPreferences and read back with a
 * default that depends on the product build. The Context for those reads and writes is fetched
 * lazily from Quadetec and then cached in a static field.
 */
package com.quadetec.android.quadetec.data.format;

import android.content.Context;
import android.content.SharedPreferences;

import com.quadetec.android.quadetec.Quadetec;

import java.util.ArrayList;
import java.util.List;

public class AppSettings
{

    private final boolean enabled = true;
    private String accountCode;
    private String accountPin;
    private String accountKey;
    private String serverAddress;
    private int maxPortfolioItems;
    private boolean byte0Bit6;
    private boolean byte0Bit5;
    private boolean byte0Bit4;
    private boolean byte0Bit3;
    private boolean byte0Bit2;
    private boolean byte0Bit1;
    private boolean byte0Bit0;
    private boolean byte1Bit7;
    private boolean byte1Bit6;
    private boolean byte1Bit5;
    private boolean byte1Bit4;
    private boolean byte1Bit3;
    private boolean byte1Bit2;
    private boolean byte1Bit1;
    /**
     * This is a copy of byte0Bit4. The constructor, the default builder and setByte0Bit4 all keep
     * it equal, and loadFlags goes through that setter too.
     */
    private boolean byte0Bit4Mirror;
    private boolean byte1Bit0;
    private boolean byte2Bit7;
    private boolean byte2Bit6;
    private boolean spareFlag;
    /**
     * Stays null until one of the portfolio-limit methods gets a non-null context from Quadetec,
     * and after that it is reused.
     */
    private static Context appContext = null;
    private static List pendingRequests = null;
    private static List completedRequests = null;
    /**
     * Only createDefaultInstance and the non-null branch of setInstance assign this, so it is
     * never null once the class has loaded.
     */
    private static AppSettings instance = null;
	
    static{
        // Runs once, the first time the class is used, so getInstance already has a default object
        // to return.
        pendingRequests = new ArrayList();
        completedRequests = new ArrayList();
        initialize();
    }

    public AppSettings()
    {
        accountCode = "";
        accountPin = "";
        accountKey = "";
        serverAddress = "";
        maxPortfolioItems = 0;
        byte0Bit6 = false;
        byte0Bit5 = false;
        byte0Bit4 = false;
        byte0Bit3 = false;
        byte0Bit2 = false;
        byte0Bit1 = false;
        byte0Bit0 = false;
        byte1Bit7 = false;
        byte1Bit6 = false;
        byte1Bit5 = false;
        byte1Bit4 = false;
        byte1Bit3 = false;
        byte1Bit2 = false;
        byte1Bit1 = false;
        // This line runs after byte0Bit4 has been set to false, so the mirror also starts out
        // false.
        byte0Bit4Mirror = byte0Bit4;
        byte1Bit0 = false;
        byte2Bit7 = false;
        byte2Bit6 = false;
        spareFlag = false;
    }

    public static void initialize()
    {
        createDefaultInstance();
    }

    /**
     * Repeats the constructor's defaults except for the server address. maxPortfolioItems stays 0
     * in memory until getMaxPortfolioItems reads a stored value or a default.
     */
    private static void createDefaultInstance()
    {
        AppSettings appsettings = new AppSettings();
        appsettings.setAccountCode("");
        appsettings.setAccountPin("");
        appsettings.setAccountKey("");
        appsettings.setServerAddress("server.example:2153");
        appsettings.byte0Bit6 = false;
        appsettings.byte0Bit5 = false;
        appsettings.byte0Bit4 = false;
        appsettings.byte0Bit3 = false;
        appsettings.byte0Bit2 = false;
        appsettings.byte0Bit1 = false;
        appsettings.byte0Bit0 = false;
        appsettings.byte1Bit7 = false;
        appsettings.byte1Bit6 = false;
        appsettings.byte1Bit5 = false;
        appsettings.byte1Bit4 = false;
        appsettings.byte1Bit3 = false;
        appsettings.byte1Bit2 = false;
        appsettings.byte1Bit1 = false;
        appsettings.byte0Bit4Mirror = appsettings.byte0Bit4;
        appsettings.byte1Bit0 = false;
        appsettings.byte2Bit7 = false;
        appsettings.byte2Bit6 = false;
        // The object is published only after every field has been set.
        instance = appsettings;
    }

    public void setByte0Bit6(boolean flag)
    {
        byte0Bit6 = flag;
    }

    public void setByte0Bit5(boolean flag)
    {
        byte0Bit5 = flag;
    }

    /**
     * Setting the mirror on every write keeps the two fields equal whichever path sets the flag.
     */
    public void setByte0Bit4(boolean flag)
    {
        byte0Bit4 = flag;
        byte0Bit4Mirror = byte0Bit4;
    }

    public boolean isByte0Bit4()
    {
        return byte0Bit4;
    }

    public void setByte0Bit3(boolean flag)
    {
        byte0Bit3 = flag;
    }

    public boolean isByte0Bit3()
    {
        return byte0Bit3;
    }

    public void setByte0Bit2(boolean flag)
    {
        byte0Bit2 = flag;
    }

    public void setByte0Bit1(boolean flag)
    {
        byte0Bit1 = flag;
    }

    public boolean isByte0Bit1()
    {
        return byte0Bit1;
    }

    public void setByte0Bit0(boolean flag)
    {
        byte0Bit0 = flag;
    }

    public void setByte1Bit7(boolean flag)
    {
        byte1Bit7 = flag;
    }

    public void setByte1Bit6(boolean flag)
    {
        byte1Bit6 = flag;
    }

    public void setByte1Bit5(boolean flag)
    {
        byte1Bit5 = flag;
    }

    public void setByte1Bit4(boolean flag)
    {
        byte1Bit4 = flag;
    }

    public void setByte1Bit3(boolean flag)
    {
        byte1Bit3 = flag;
    }

    public void setByte1Bit2(boolean flag)
    {
        byte1Bit2 = flag;
    }

    public void setByte1Bit1(boolean flag)
    {
        byte1Bit1 = flag;
    }

    public void setAccountCode(String s)
    {
        accountCode = s;
    }

    public void setAccountPin(String s)
    {
        accountPin = s;
    }

    public void setAccountKey(String s)
    {
        accountKey = s;
    }

    /** The session key of the V1 auth reply; the main-server login (LoginQuery) sends it. */
    public String getAccountKey()
    {
        return accountKey;
    }

    public void setServerAddress(String s)
    {
        serverAddress = s;
    }

    /**
     * Stores the value, then saves it under "maxCountOfPortfolioItems" in the private
     * "ProductService" preferences. If no context can be found yet, the value lives only in
     * memory.
     */
    public void setMaxPortfolioItems(int i)
    {
        maxPortfolioItems = i;
        if(appContext == null)
        {
            appContext = Quadetec.getAppContext();
        }
        if(appContext != null)
        {
            android.content.SharedPreferences.Editor editor = appContext.getSharedPreferences("ProductService", 0).edit();
            editor.putInt("maxCountOfPortfolioItems", maxPortfolioItems);
            // commit writes to storage before it returns, so a getMaxPortfolioItems call that
            // follows sees the new value.
            editor.commit();
        }
    }

    /**
     * Reads the preference again on each call, and a stored value wins over any default. The
     * defaults are 100 for Q98A or the Quadetec app, 60 for Q98S or Fs, and 20 otherwise. The
     * checks run in that order. For example, a fresh Q98S install returns 60, and after
     * setMaxPortfolioItems(80) it returns 80. With no context at all, it returns the in-memory
     * field.
     */
    public int getMaxPortfolioItems()
    {
        if(appContext == null)
        {
            appContext = Quadetec.getAppContext();
        }
        if(appContext != null)
        {
            SharedPreferences sharedpreferences = appContext.getSharedPreferences("ProductService", 0);
            if(Quadetec.isQ98A() || Quadetec.isQuadetecApp())
            {
                maxPortfolioItems = sharedpreferences.getInt("maxCountOfPortfolioItems", 100);
            } else
            if(Quadetec.isQ98S() || Quadetec.isQuadetecFs())
            {
                maxPortfolioItems = sharedpreferences.getInt("maxCountOfPortfolioItems", 60);
            } else
            {
                maxPortfolioItems = sharedpreferences.getInt("maxCountOfPortfolioItems", 20);
            }
        }
        return maxPortfolioItems;
    }

    // Reads the flags from the bits of up to three bytes, most significant bit first.
    public void loadFlags(byte[] flagBytes)
    {
        // A null array throws at length. A shorter array leaves the later flags untouched, and any
        // byte from index 3 on hits the return. For example, {0x50} sets byte0Bit6 and byte0Bit4
        // (64 + 16) and clears the other five byte-0 flags.
        for(int i = 0; i < flagBytes.length; i++)
        {
            if(i == 0)
            {
                // Bit 7 of byte 0 is not read. The masks work on negative bytes as well:
                // (byte)0x80 sign-extends, yet & 128 still gives 128.
                setByte0Bit6((flagBytes[i] & 64) > 0);
                setByte0Bit5((flagBytes[i] & 32) > 0);
                setByte0Bit4((flagBytes[i] & 16) > 0);
                setByte0Bit3((flagBytes[i] & 8) > 0);
                setByte0Bit2((flagBytes[i] & 4) > 0);
                setByte0Bit1((flagBytes[i] & 2) > 0);
                setByte0Bit0((flagBytes[i] & 1) > 0);
                continue;
            }
            if(i == 1)
            {
                setByte1Bit7((flagBytes[i] & 128) > 0);
                setByte1Bit6((flagBytes[i] & 64) > 0);
                setByte1Bit5((flagBytes[i] & 32) > 0);
                setByte1Bit4((flagBytes[i] & 16) > 0);
                setByte1Bit3((flagBytes[i] & 8) > 0);
                setByte1Bit2((flagBytes[i] & 4) > 0);
                setByte1Bit1((flagBytes[i] & 2) > 0);
                setByte1Bit0((flagBytes[i] & 1) > 0);
                continue;
            }
            if(i == 2)
            {
                // Only the top two bits of the third byte map to flags.
                setByte2Bit7((flagBytes[i] & 128) > 0);
                setByte2Bit6((flagBytes[i] & 64) > 0);
            } else
            {
                return;
            }
        }

    }

    public static AppSettings getInstance()
    {
        return instance;
    }

    /**
     * Passing null rebuilds the defaults instead of storing null, which keeps getInstance from
     * ever returning null.
     */
    public static void setInstance(AppSettings appsettings)
    {
        if(appsettings == null)
        {
            initialize();
            return;
        } else
        {
            instance = appsettings;
            return;
        }
    }

    public void setByte1Bit0(boolean flag)
    {
        byte1Bit0 = flag;
    }

    public void setByte2Bit7(boolean flag)
    {
        byte2Bit7 = flag;
    }

    public void setByte2Bit6(boolean flag)
    {
        byte2Bit6 = flag;
    }
}
