package com.quadetec.android.quadetec.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Environment;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.data.company.PortfolioDatabase;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.format.LoginStore;
import com.quadetec.android.quadetec.data.format.PreferenceStore;
import com.quadetec.android.quadetec.data.format.SecurityUtil;
import com.quadetec.android.quadetec.data.portfolio.PositionStore;
import com.quadetec.android.quadetec.ui.Q98.menu.MenuItemId;
import com.quadetec.android.quadetec.ui.watchlist.AppDriver;
import com.quadetec.android.quadetec.ui.watchlist.NotifyConditionDb;
import com.quadetec.android.resources.ResourceIds;
import com.quadetec.android.resources.StringIds;
import com.quadetec.android.stubs.StandInServer;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The backup test first: PortfolioManager keeps the database of the app it was first loaded in,
 * so in a later test the tables that the backup reads would not be the ones it wrote.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
public class SettingConnectionTest {

    /**
     * A new account, "back up first": the portfolios and the trade stores start empty, and
     * the backup taken before holds the old stock.
     */
    @Test
    public void backupBeforeANewAccountKeepsTheOldStocks() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Quadetec main = AppDriver.start("TREND_TRADER_TW");
        PortfolioManager.portfolios.get(0).addItem("2330:TW");
        PositionStore shorts = new PositionStore(main, "stockmanage_sum", 1);
        shorts.insertPosition("2330:TW", 1000, 500.0, 0, 0.0, 0.0);
        shorts.close();
        NotifyConditionDb notify = new NotifyConditionDb(main, "db_NotifyAndAlertCondition");
        android.content.ContentValues gain = new android.content.ContentValues();
        gain.put("_commodityID", "2330:TW");
        gain.put("_gainValue", "600");
        notify.insertRow("WatchListNotifyCondition", gain);
        assertTrue(PortfolioManager.portfolios.get(0).symbols.contains("2330:TW"));

        SettingConnection screen = AppDriver.menu(main, MenuItemId.Connect_setting, SettingConnection.class);
        screen.accountEdit.setText("new@example.com");
        screen.passwordEdit.setText("abcd1234");
        screen.connButton.performClick();
        shadowOf(AppDriver.dialog()).clickOnItem(0);
        AlertDialog backup = AppDriver.dialog();
        backup.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the reset follows the backups, which read the tables in the background
        assertTrue(AppDriver.await(() -> {
            PositionStore store = new PositionStore(main, "stockmanage_sum", 1);
            boolean reset = store.loadAll().isEmpty();
            store.close();
            return reset;
        }));

        assertFalse(PortfolioManager.portfolios.get(0).symbols.contains("2330:TW"));
        // the default groups are written back to the emptied table
        Cursor rows = new PortfolioDatabase(main, "portfolio").queryTable("portfolios");
        assertEquals(main.getResources().getStringArray(ResourceIds.default_portfolio_names).length, rows.getCount());
        rows.close();
        new PortfolioDownloadTask(screen, "").execute();
        assertTrue(AppDriver.await(() -> PortfolioManager.allSymbols.contains("2330:TW")));
        // and the stock's notify condition is written back
        assertTrue(AppDriver.await(() -> {
            Cursor row = notify.queryByCommodity("WatchListNotifyCondition", "2330:TW");
            boolean restored = row.moveToFirst() && "600".equals(row.getString(row.getColumnIndex("_gainValue")));
            row.close();
            return restored;
        }));
    }

    /** Going online needs a password of 4 to 10 characters and an e-mail account; else it stays offline. */
    @Test
    public void onlineRefusesBadAccounts() {
        Quadetec main = AppDriver.start("TREND_TRADER_TW");
        SettingConnection screen = AppDriver.menu(main, MenuItemId.Connect_setting, SettingConnection.class);
        String[][] bad = { { "new@example.com", "abc" }, { "not-an-email", "abcd1234" } };
        int[] titles = { StringIds.settingConnection_enter4to10password, StringIds.must_email };
        for (int i = 0; i < bad.length; i++) {
            screen.accountEdit.setText(bad[i][0]);
            screen.passwordEdit.setText(bad[i][1]);
            screen.connButton.performClick();
            shadowOf(AppDriver.dialog()).clickOnItem(0);
            assertTrue(AppDriver.texts(AppDriver.dialog()).contains(main.getString(titles[i])));
            assertEquals(1, PreferenceStore.getInstance(main).getConnectionState());
            assertEquals("", screen.passwordEdit.getText().toString());
        }
    }

    /**
     * A new account, "log in now": it logs in, and the "password" setting (and the backup's
     * callback, which writes it again) keeps only the placeholder, not the password.
     */
    @Test
    public void loginNowLogsInAndKeepsNoPlainPassword() throws Exception {
        Quadetec main = AppDriver.start("TREND_TRADER_TW");
        StandInServer server = StandInServer.start();
        try {
            server.pointApp(main, true);
            SettingConnection screen = AppDriver.menu(main, MenuItemId.Connect_setting, SettingConnection.class);
            screen.accountEdit.setText("demo@example.com");
            screen.passwordEdit.setText("demo1234");
            screen.connButton.performClick();
            shadowOf(AppDriver.dialog()).clickOnItem(0);
            AppDriver.dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            assertTrue(AppDriver.await(Client::isLoggedIn));
            android.content.SharedPreferences pref = screen.getSharedPreferences("password", Context.MODE_PRIVATE);
            assertEquals(screen.defaultPassword, pref.getString("password", ""));
            pref.edit().clear().commit();
            com.quadetec.android.quadetec.data.portfolio.PortfolioBackupTask.notifyCallback();
            assertEquals(screen.defaultPassword, pref.getString("password", ""));
        } finally {
            server.stop();
        }
    }

    /** The stored server choice "0" (custom) points the client at the saved address at start. */
    @Test
    public void customServerChoiceAppliesAtStart() {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("Preference_apn", Context.MODE_PRIVATE).edit()
                .putString("apn", "0").putString("server_url", "127.0.0.1:4567").commit();
        AppDriver.start("TREND_TRADER_TW");
        assertEquals("127.0.0.1:4567", Client.getServerAddress());
        assertTrue(SettingConnection.isCustomServerEnabled());
    }

    /** "change password" sends the new password's digest; the server's acceptance stores it. */
    @Test
    public void passwordChangeIsStoredWhenAccepted() throws Exception {
        Quadetec main = AppDriver.start("TREND_TRADER_TW");
        StandInServer server = AppDriver.login();
        try {
            SettingConnection screen = AppDriver.menu(main, MenuItemId.Change_Passworld, SettingConnection.class);
            screen.oldPwdEdit.setText("demo1234");
            screen.newPwdEdit.setText("next5678");
            screen.recheckPwdEdit.setText("next5678");
            screen.okButton.performClick();
            assertTrue(AppDriver.await(() -> screen.passwordChangeDone));
            assertTrue(server.received().contains("Command/3"));
            assertTrue(java.util.Arrays.equals(SecurityUtil.sha256("next5678"), LoginStore.loadPassword()));
        } finally {
            server.stop();
        }
    }
}
