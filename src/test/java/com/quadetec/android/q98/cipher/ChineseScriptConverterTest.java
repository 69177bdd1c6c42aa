/*
 * Checks that ChineseScriptConverter picks its target script from the edition loaded at conversion
 * time, switching between the TW and CN editions through the default shared preferences.
 */
package com.quadetec.android.q98.cipher;

import static org.junit.Assert.assertEquals;

import android.preference.PreferenceManager;

import com.quadetec.android.quadetec.Quadetec;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChineseScriptConverterTest {

    /**
     * Puts the TW edition back after each test, since the edition is kept in the default
     * preferences that later tests read.
     */
    @After
    public void restoreEdition() {
        setEdition("TREND_TRADER_TW");
    }

    private static void setEdition(String edition) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(Quadetec.EDITION_KEY, edition).commit();
        Quadetec.loadEdition(RuntimeEnvironment.getApplication());
    }

    /** Outside the China market names turn to the traditional script, inside it to the simplified. */
    @Test
    public void convertsToTheScriptOfTheMarket() {
        setEdition("TREND_TRADER_TW");
        assertEquals("董事長", ChineseScriptConverter.getInstance().convert("董事长"));
        // getInstance is called after each switch, so each conversion runs under the edition just
        // loaded.
        setEdition("TREND_TRADER_CN");
        assertEquals("董事长", ChineseScriptConverter.getInstance().convert("董事長"));
    }
}
