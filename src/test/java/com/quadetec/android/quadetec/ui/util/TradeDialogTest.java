/*
 * Logs into the trend edition and waits until 2330:TW is in Commodity.cacheHolder. It then starts
 * AlertDialogActivity with auto-trade extras and picks the shown dialog that has a delaType view.
 * It checks the name, side, volume and total the dialog shows, then presses OK and expects the
 * activity to finish. The server is stopped in finally whether or not an assertion fails.
 */
package com.quadetec.android.quadetec.ui.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.ui.ta.LoginScreenStart;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.resources.StringIds;
import com.quadetec.android.stubs.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The auto-trade alert's intent opens the trade dialog, which the OK button closes. */
@RunWith(RobolectricTestRunner.class)
public class TradeDialogTest {
    @Test
    public void alertExtrasShowTheTrade() throws Exception {
        LoginScreenStart.launch("TREND_TRADER_TW");
        StandInServer server = LoginScreenStart.login();
        try {
            // The name check reads the cached commodity, so the test waits up to 10000 ms for it
            // to appear.
            assertTrue(LoginScreenStart.waitFor(() -> Commodity.cacheHolder.contains("2330:TW"), 10000));
            // The extras AutoTradeService puts in the alert's bundle.
            Intent intent = new Intent(LoginScreenStart.app(), AlertDialogActivity.class)
                    .putExtra("title", "Auto trade").putExtra("commoID", "2330:TW").putExtra("shortOrlong", true)
                    .putExtra("price", 600.5f).putExtra("volume", 2).putExtra("buyOrSell", true);
            AlertDialogActivity activity = Robolectric.buildActivity(AlertDialogActivity.class, intent).setup().get();
            // The login's own dialogs may come after this one: take the trade dialog.
            AlertDialog dialog = (AlertDialog) ShadowDialog.getShownDialogs().stream()
                    .filter(d -> d.findViewById(ResourceIds2.delaType) != null).findFirst().get();
            assertEquals(Commodity.cacheHolder.get("2330:TW").getName(), text(dialog, ResourceIds2.stock_name));
            assertEquals(activity.getString(StringIds.Q98K_Buy), text(dialog, ResourceIds2.delaType));
            // Price 600.5 times volume 2 times 1,000 shares gives 1,201,000, shown with thousands
            // separators.
            assertEquals("2", text(dialog, ResourceIds2.volume));
            // Taiwan volumes are lots of 1,000 shares.
            assertEquals("1,201,000", text(dialog, ResourceIds2.total_price));
            // Clicking OK and then idling the main looper runs the click's handling before
            // isFinishing is read.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            assertTrue(activity.isFinishing());
        } finally {
            server.stop();
        }
    }

    /**
     * Reads a TextView's text by id from the dialog; an id the dialog lacks throws instead of
     * returning.
     */
    private static String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
