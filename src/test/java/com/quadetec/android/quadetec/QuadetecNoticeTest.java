/*
 * Checks the notices the app raises around the main screen: the contract-end dialog and its way on
 * to the login, an important message shown word for word, the expiry notice with its date after a
 * V2 login, and the alert services started by the trend edition's startup. The dialog tests build
 * Quadetec or log in through StandInLogin, call a static entry point, idle the main looper so the
 * dialog shows, and then read it from ShadowAlertDialog.
 */
package com.quadetec.android.quadetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.quadetec.android.q98.ui.register.ActivityLogin;
import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.data.client.StandInLogin;
import com.quadetec.android.quadetec.data.format.PreferenceStore;
import com.quadetec.android.quadetec.data.trend.ActionPlanAlertManager;
import com.quadetec.android.quadetec.ui.watchlist.WiselyNotifyService;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.resources.StringIds;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class QuadetecNoticeTest {

    /** The end-of-contract notice cannot be dismissed; "continue" opens the login, which stays up. */
    @Test
    public void contractNoticeContinuesToTheLogin() {
        PreferenceStore.getInstance(RuntimeEnvironment.getApplication()).setLoginRequired(false);
        Quadetec main = Robolectric.buildActivity(Quadetec.class).setup().get();
        // Drains the activities started at launch so that the next intent read is the one from the
        // dialog's button.
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        Quadetec.showActionTypeDialog("contract ended");
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The negative button is the notice's "continue"; the notice itself stays up, since it
        // cannot be dismissed.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityLogin.class.getName(), login.getComponent().getClassName());
        // The login activity, built from the started intent, must not finish itself during setup.
        assertFalse(Robolectric.buildActivity(ActivityLogin.class, login).setup().get().isFinishing());
    }

    /** An important message with a percent sign that is no format shows as it came. */
    @Test
    public void noticeWithAPercentSignShows() {
        PreferenceStore.getInstance(RuntimeEnvironment.getApplication()).setLoginRequired(false);
        Robolectric.buildActivity(Quadetec.class).setup();
        // showImportantMessage reads the static Client.importantMessage; the text must come back
        // unchanged and must not be treated as a format string.
        Client.importantMessage = "Fees drop by 50%.";
        Quadetec.showImportantMessage();
        ShadowLooper.idleMainLooper();
        TextView message = (TextView) ShadowAlertDialog.getLatestDialog().findViewById(ResourceIds2.message);
        assertEquals("Fees drop by 50%.", message.getText().toString());
    }

    /** An account that ends within the notice window gets the expiry notice, with its date, at a V2 login. */
    @Test
    public void closingAccountGetsTheExpiryNoticeWithItsDate() throws Exception {
        StandInLogin run = new StandInLogin("TREND_TRADER_TW").login("closing@example.com", "demo1234");
        TextView message = null;
        try {
            // Runs up to 200 rounds of 50 ms of looper time plus 50 ms of real sleep, and takes
            // the first showing dialog that has a negative button.
            for (int i = 0; i < 200 && message == null; i++) {
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
                Thread.sleep(50);
                AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
                if (dialog != null && dialog.isShowing() && dialog.getButton(DialogInterface.BUTTON_NEGATIVE) != null) {
                    message = (TextView) dialog.findViewById(ResourceIds2.message);
                }
            }
        } finally {
            run.stop();
        }
        // The expected date is five days after today, formatted as year-month-day, matching the
        // account's end.
        String due = new SimpleDateFormat("yyyy-MM-dd").format(Date.from(LocalDate.now().plusDays(5).atStartOfDay(ZoneOffset.UTC).toInstant()));
        assertEquals(run.app.getString(StringIds.service_expired, due), message.getText().toString());
    }

    /** The trend edition starts its alert service and the quote-alert service at start. */
    @Test
    public void trendStartStartsTheAlertServices() {
        Quadetec.applyEdition(Edition.TREND_TRADER_TW);
        Quadetec main = Robolectric.buildActivity(Quadetec.class).setup().get();
        // run() is called on the test thread rather than started, so every service request is
        // queued before the queue is read.
        new StartupThread(main).run();
        List<String> started = new ArrayList<String>();
        Intent next;
        // Collects the class name of each started service; only membership is checked, not order.
        while ((next = shadowOf(main).getNextStartedService()) != null) {
            started.add(next.getComponent().getClassName());
        }
        assertTrue(started.contains(ActionPlanAlertManager.class.getName()));
        assertTrue(started.contains(WiselyNotifyService.class.getName()));
    }
}
