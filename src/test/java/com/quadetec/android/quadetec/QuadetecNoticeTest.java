package com.quadetec.android.quadetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.quadetec.android.q98.ui.register.ActivityLogin;
import com.quadetec.android.quadetec.data.trend.ActionPlanAlertManager;
import com.quadetec.android.quadetec.ui.watchlist.WiselyNotifyService;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class QuadetecNoticeTest {

    /** S18: the end-of-contract notice cannot be dismissed; "continue" opens the login. */
    @Test
    public void contractNoticeContinuesToTheLogin() {
        Quadetec main = Robolectric.buildActivity(Quadetec.class).setup().get();
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        Quadetec.showActionTypeDialog("contract ended");
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(ActivityLogin.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** S27: the trend edition starts its alert service and the quote-alert service at start. */
    @Test
    public void trendStartStartsTheAlertServices() {
        Quadetec.applyEdition(ProductType2.TREND_TRADER_TW);
        Quadetec main = Robolectric.buildActivity(Quadetec.class).setup().get();
        new StartupThread(main).run();
        List<String> started = new ArrayList<String>();
        Intent next;
        while ((next = shadowOf(main).getNextStartedService()) != null) {
            started.add(next.getComponent().getClassName());
        }
        assertTrue(started.contains(ActionPlanAlertManager.class.getName()));
        assertTrue(started.contains(WiselyNotifyService.class.getName()));
    }
}
