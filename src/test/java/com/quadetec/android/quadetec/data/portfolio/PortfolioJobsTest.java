package com.quadetec.android.quadetec.data.portfolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.ui.Q98.menu.MenuConfig;
import com.quadetec.android.quadetec.ui.Q98.menu.MenuItemId;
import com.quadetec.android.quadetec.ui.setting.SettingConnection;
import com.quadetec.android.quadetec.ui.ta.LoginScreenStart;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.resources.StringIds;
import com.quadetec.android.stubs.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Backup, restore, storage-card export and import, the position journal. */
@RunWith(RobolectricTestRunner.class)
public class PortfolioJobsTest {
	/**
	 * This is set only by tests that log in; null tells stop there is no client connection or
	 * server to close.
	 */
	private StandInServer server;

	@After
	public void stop() {
		if (server != null) {
			// The client is disconnected and its session cleared before the server it talks to is
			// stopped.
			Client.disconnect(false);
			Client.clearSession();
			server.stop();
		}
		LoginScreenStart.reset();
	}

	/**
	 * Builds a new store over the name stockmanage_sum, with mode 0, on each call.
	 */
	private static PositionStore positions() {
		return new PositionStore(LoginScreenStart.app(), "stockmanage_sum", 0);
	}

	private static TradeDetailStore trades() {
		return new TradeDetailStore(LoginScreenStart.app(), "stockmanage_details", 0);
	}

	/** A journal of one long position in 2330 bought at 600. */
	private static void journal() {
		// Sets up 1000 shares at 600, plus the matching buy in the trade details, so getCost for
		// 2330 later gives 600.
		positions().insertPosition("2330:TW", 1000, 600.0, 0, 0, 0);
		trades().addTrade(20240603, "2330:TW", TradeType.Buy, 1000, 600.0);
	}

	/** The journal replaced by another position. */
	private static void overwrite() {
		// After this the journal holds 2317 at quantity 5 instead of the 2330 buy. A working
		// restore therefore shows 2330 back and 2317 at 0, while a refused one leaves 2317 at 5.
		positions().deleteWhere("stockmanageSUM_long", null);
		trades().deleteWhere("stockmanageDetails_long", null);
		positions().insertPosition("2317:TW", 5, 100.0, 0, 0, 0);
	}

	/**
	 * Clicks the settings button and answers its dialog with the negative button, which starts the
	 * job in these tests. It then idles the main looper so work posted by that answer runs.
	 */
	private static void confirm(SettingConnection settings, int button) {
		settings.findViewById(button).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Polls for up to 10000 ms for a toast whose text equals the string with that id.
	 */
	private static boolean toasted(int text) throws InterruptedException {
		return LoginScreenStart.waitFor(() -> ShadowToast.showedToast(LoginScreenStart.app().getString(text)), 10000);
	}

	/**
	 * The settings' backup sends the encrypted journal to the account's storage; the
	 * recover brings it back in place of what the journal holds then.
	 */
	@Test
	public void backupThenRecoverRestoresTheJournal() throws Exception {
		Quadetec main = LoginScreenStart.launch("TREND_TRADER_TW");
		server = LoginScreenStart.login();
		journal();
		assertTrue(MenuConfig.openItem(main, MenuItemId.Connect_setting));
		SettingConnection settings = LoginScreenStart.next(main, SettingConnection.class);
		confirm(settings, ResourceIds2.backup);
		assertTrue(toasted(StringIds.portfolio_backup));
		// The upload must have reached the account's storage path on the server as a POST.
		assertTrue(server.received().contains("HTTP POST /storage/demo@example.com/positionsdiary_tw/"));

		overwrite();
		ShadowToast.reset(); // the backup's upload may toast portfolio_update too
		confirm(settings, ResourceIds2.recover);
		assertTrue(toasted(StringIds.portfolio_update));
		// Recover replaced the overwritten journal: 2330 is back at 1000, 2317 is gone, and the
		// cost is again 600.
		assertEquals(1000, positions().getQuantity("2330:TW"));
		assertEquals(0, positions().getQuantity("2317:TW"));
		assertEquals(600.0, trades().getCost("2330:TW"), 0);
	}

	/** A stored backup that does not decrypt is a wrong password and replaces nothing. */
	@Test
	public void undecryptableBackupReplacesNothing() throws Exception {
		Quadetec main = LoginScreenStart.launch("TREND_TRADER_TW");
		server = LoginScreenStart.login();
		// Stores a body that is not an encrypted backup at the same storage path the backup posts
		// to, so recover downloads it.
		HttpURLConnection post = (HttpURLConnection) new URL(server.httpBase() + "storage/demo@example.com/positionsdiary_tw/").openConnection();
		post.setRequestMethod("POST");
		post.setDoOutput(true);
		try (OutputStream out = post.getOutputStream()) {
			out.write("not a backup".getBytes("UTF-8"));
		}
		assertEquals(200, post.getResponseCode());
		overwrite();
		assertTrue(MenuConfig.openItem(main, MenuItemId.Connect_setting));
		confirm(LoginScreenStart.next(main, SettingConnection.class), ResourceIds2.recover);
		assertTrue(toasted(StringIds.portfolio_decrypt_wrong));
		// The overwritten journal survives the failed decrypt untouched.
		assertEquals(5, positions().getQuantity("2317:TW"));
	}

	/**
	 * The journal exported to the storage card under a passphrase comes back with it; a
	 * wrong passphrase is refused and replaces nothing.
	 */
	@Test
	public void storageCardExportImportsWithItsPassphrase() throws Exception {
		LoginScreenStart.launch("TREND_TRADER_TW");
		// External storage must read as mounted for the export to write its file.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		journal();
		new PortfolioExportTask("secret").execute();
		assertTrue(toasted(StringIds.portfolio_update));
		// The export file under folderPath must exist and be non-empty.
		assertTrue(new File(Environment.getExternalStorageDirectory() + PortfolioExportTask.folderPath, "QuadeTec-Position-TW.dat").length() > 0);
		overwrite();
		new PortfolioLoader(LoginScreenStart.app(), "wrong").execute();
		assertTrue(toasted(StringIds.portfolio_decrypt_wrong));
		assertEquals(5, positions().getQuantity("2317:TW"));
		// This clears the export's portfolio_update toast, so the next toasted call matches only
		// the toast from the import that follows.
		ShadowToast.reset();
		new PortfolioLoader(LoginScreenStart.app(), "secret").execute();
		assertTrue(toasted(StringIds.portfolio_update));
		assertEquals(1000, positions().getQuantity("2330:TW"));
		assertEquals(0, positions().getQuantity("2317:TW"));
	}

	/** The journal's cost is the price of the latest buy; a trade is removed by its time. */
	@Test
	public void journalCostIsTheLatestBuy() {
		LoginScreenStart.launch("TREND_TRADER_TW");
		TradeDetailStore trades = trades();
		// The trades are added with explicit timestamps 1, 2 and 3, so a single one can be deleted
		// by its time.
		trades.addTradeWithTime(20240603, "2330:TW", TradeType.Buy, 1000, 600.0, 1L);
		trades.addTradeWithTime(20240610, "2330:TW", TradeType.Sell, 500, 650.0, 2L);
		trades.addTradeWithTime(20240612, "2330:TW", TradeType.Buy, 200, 640.0, 3L);
		// The cost is the latest buy's price, 640; the later sell at 650 does not count.
		assertEquals(640.0, trades.getCost("2330:TW"), 0);
		trades.deleteByTimestamp(3L);
		// With the timestamp-3 buy deleted, the latest buy left is the one at 600.
		assertEquals(600.0, trades.getCost("2330:TW"), 0);
		// Deleting by timestamp removed one of the three trades, leaving two for 2330.
		assertEquals(2, trades.query("symbol=?", new String[] { "2330:TW" }).size());
		// A symbol with no trades gives a cost of 0.0.
		assertEquals(0.0, trades.getCost("2317:TW"), 0);
	}
}
