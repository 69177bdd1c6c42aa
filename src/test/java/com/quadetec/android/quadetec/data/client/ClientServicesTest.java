package com.quadetec.android.quadetec.data.client;

import static com.quadetec.android.quadetec.data.client.StandInLogin.await;
import static com.quadetec.android.quadetec.data.client.StandInLogin.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.quadetec.android.quadetec.data.format.PacketType;
import com.quadetec.android.quadetec.ui.setting.SettingConnection;
import com.quadetec.android.resources.R;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.stubs.Payload;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The alarms and their receivers, the server's own frames and the password change on the
 * settings screen, on a session logged in on the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ClientServicesTest {
    private StandInLogin run;

    @Before
    public void login() throws Exception {
        run = new StandInLogin("TREND_TRADER_TW").login("demo@example.com", "demo1234");
        assertTrue(await(Client::isLoggedIn));
    }

    @After
    public void stop() {
        run.stop();
    }

    private List<ShadowAlarmManager.ScheduledAlarm> alarmsFor(Class<?> receiver) {
        List<ShadowAlarmManager.ScheduledAlarm> out = new ArrayList<>();
        AlarmManager alarms = (AlarmManager) run.app.getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(alarms).getScheduledAlarms())
            if (receiver.getName().equals(shadowOf(a.operation).getSavedIntent().getComponent().getClassName()))
                out.add(a);
        return out;
    }

    /** The client service sets the 60 s keep-alive and the daily 08:xx login alarms. */
    @Test
    public void serviceSchedulesKeepAliveAndDailyLogin() {
        Robolectric.buildService(Client.class).create().startCommand(0, 1);
        assertEquals(60000L, alarmsFor(KeepAliveReceiver.class).get(0).interval);
        ShadowAlarmManager.ScheduledAlarm daily = alarmsFor(LoginReceiver.class).get(0);
        assertEquals(AlarmManager.INTERVAL_DAY, daily.interval);
        java.util.Calendar at = java.util.Calendar.getInstance();
        at.setTimeInMillis(daily.triggerAtTime);
        assertEquals(8, at.get(java.util.Calendar.HOUR_OF_DAY));
        assertTrue(at.get(java.util.Calendar.MINUTE) <= 40);
    }

    /** On the default connection, with no screen in front, the alarm sends a keep-alive. */
    @Test
    public void keepAliveAlarmSendsKeepAliveWhenIdle() throws Exception {
        run.screen.pause().stop();
        run.app.getSharedPreferences("Preference_apn", 0).edit().putString("apn", "1").commit();
        int before = run.count("Command/5");
        new KeepAliveReceiver().onReceive(run.app, new Intent());
        assertTrue(await(() -> run.count("Command/5") > before));
    }

    /** Outside trading hours, with no screen in front, the logout alarm closes the connection. */
    @Test
    public void logoutAlarmDisconnectsOutsideTradingHours() throws Exception {
        run.screen.pause().stop();
        Client.checkLogoutTime();
        assertEquals(1, alarmsFor(LogoutReceiver.class).size());
        new LogoutReceiver().onReceive(run.app, new Intent());
        assertFalse(Client.isConnected());
    }

    /** The token reply schedules the relogin 5 minutes before the token expires; the receiver fetches a new token and logs in again with it. */
    @Test
    public void tokenReloginFetchesANewTokenAndLogsInAgain() throws Exception {
        ShadowAlarmManager.ScheduledAlarm relogin = alarmsFor(AuthTokenReloginReciver.class).get(0);
        assertTrue(relogin.triggerAtTime > System.currentTimeMillis() + 7 * 3600000L);
        String token = Client.getAuthClient().getAuthInfo().getToken();
        new AuthTokenReloginReciver().onReceive(run.app, new Intent());
        // the dropped connection may also bring the client's own retry (a further token); both end logged in
        assertTrue(await(() -> run.count("HTTP POST /auth2/token") >= 2 && Client.isLoggedIn() && !Client.connectThread.isAlive()));
        assertFalse(token.equals(Client.getAuthClient().getAuthInfo().getToken()));
    }

    /**
     * On the drawer's account screen (trend mode 2) "change password" shows the labelled
     * fields; the new password's digest goes to the server, which answers 0; the next login needs it.
     */
    @Test
    public void passwordChangeIsAcceptedAndTakesEffect() throws Exception {
        SettingConnection screen = Robolectric.buildActivity(SettingConnection.class,
                new Intent(run.app, SettingConnection.class).putExtra("trendmode", 2)).setup().get();
        screen.findViewById(ResourceIds2.change_pwd).performClick();
        int[] fields = { ResourceIds2.e_connection_old_pwd, ResourceIds2.e_connection_new_pwd, ResourceIds2.e_connection_recheck_pwd };
        int[] labels = { ResourceIds2.connection_old_pwd, ResourceIds2.connection_new_pwd, ResourceIds2.connection_recheck_pwd, ResourceIds2.ok_btn };
        for (int i = 0; i < labels.length; i++) {
            assertTrue(((TextView) screen.findViewById(labels[i])).getText().length() > 0);
            if (i < fields.length)
                ((TextView) screen.findViewById(fields[i])).setText(i == 0 ? "demo1234" : "newpass1");
        }
        screen.findViewById(ResourceIds2.ok_btn).performClick();
        assertTrue(await(() -> screen.getString(R.string.password_changed).equals(ShadowToast.getTextOfLatestToast())));
        Client.disconnect(false);
        Client.clearSession();
        run.screen = Robolectric.buildActivity(com.quadetec.android.q98.ui.register.ActivityLogin.class).setup();
        int tokens = run.count("HTTP POST /auth2/token");
        run.login("demo@example.com", "demo1234");
        assertTrue(await(() -> run.count("HTTP POST /auth2/token") == tokens + 1));
        settle();
        assertFalse(Client.isLoggedIn());
        run.login("demo@example.com", "newpass1");
        assertTrue(await(Client::isLoggedIn));
    }

    /** A login reply (V1 and V2) whose today_open_market is empty, as on a weekend, still completes the login. */
    @Test
    public void loginReplyWithNoMarketOpenTodayCompletes() throws Exception {
        Client.ready = false;
        run.server.push(PacketType.bCommand, 2, 0, new Payload().u16(200).text16("").text16("").text16("today_open_market=;is_close_expire=0"));
        assertTrue(await(() -> Client.ready));
        Client.ready = false;
        run.server.push(PacketType.Command, 15, 0, new Payload().u8(1).fixed("OK", 4).u16(0).u8(1).text16("")
                .u32(0).u8(0).text16("").align().text16("today_open_market=;is_close_expire=0"));
        assertTrue(await(() -> Client.ready));
    }

    /** The server's own frames: message, pair map, tick sizes, ping echo, status with forced update. */
    @Test
    public void serverFramesAreParsedAndEchoed() throws Exception {
        run.server.push(PacketType.Command, 0, 0, new Payload().u8(1).u8(6).bytes("hello!".getBytes("UTF-8")));
        assertTrue(await(() -> "hello!".equals(ShadowToast.getTextOfLatestToast())));
        run.server.push(PacketType.Securities, 16, 0, new Payload().u8(2).u8(1).fixed("TW", 2).string("2330").u16(7));
        assertTrue(await(() -> "7".equals(Client.tagMap.get("2330:TW"))));
        run.server.push(PacketType.Securities, 23, 0, new Payload().u8(2).u8(1).fixed("TW", 2).string("TXF").u32(200));
        assertTrue(await(() -> "200".equals(Client.productTickSizes.get("TXF:TW"))));
        run.server.push(PacketType.Command, 6, 0, new Payload().u8(9));
        assertTrue(await(() -> run.count("Command/6") == 1));
        run.server.push(PacketType.bCommand, 6, 0, new Payload().u32(0).u16(0).u8(1).string(""));
        assertTrue(await(() -> run.count("bCommand/6") == 1));
        assertFalse(Client.reconnectRequested);
    }
}
