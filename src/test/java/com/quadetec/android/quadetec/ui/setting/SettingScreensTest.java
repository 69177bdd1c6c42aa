/*
 * Drives three setting screens through AppDriver, each test starting the app as the trend edition
 * and opening its screen from the menu. One test clicks two preference checkboxes and reads the
 * flags back through the screen's static getters. One follows the update page from its download
 * link, through a DownloadManager request and a completed-download broadcast, to the installer
 * intent and the close link. One writes portfolio rows straight into the database, backs them up
 * to external storage, deletes them and restores them; the two private helpers build those rows
 * and locate the backup file.
 */
package com.quadetec.android.quadetec.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.preference.CheckBoxPreference;
import android.webkit.WebView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.data.company.PortfolioDatabase;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.ui.Q98.menu.MenuItemId;
import com.quadetec.android.quadetec.ui.watchlist.AppDriver;
import com.quadetec.android.resources.R;
import com.quadetec.android.resources.ResourceIds2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest {

    /** Unticking automatic login and data download stores both; the app reads them back. */
    @Test
    public void preferencesStoreTheFlags() {
        Quadetec main = AppDriver.start("TREND_TRADER_TW");
        Q98_PreferencesSetting screen = AppDriver.menu(main, MenuItemId.Lock_setting, Q98_PreferencesSetting.class);
        // Both flags read true before any click, so each click below must turn its flag off.
        assertTrue(Q98_PreferencesSetting.isAutoLoginEnabled(main));
        assertTrue(Q98_PreferencesSetting.isDataPreloadEnabled(main));
        ((CheckBoxPreference) screen.findPreference(Q98_PreferencesSetting.AUTO_LOGIN)).performClick(screen.getPreferenceScreen());
        ((CheckBoxPreference) screen.findPreference(Q98_PreferencesSetting.RECEIVE_DATA)).performClick(screen.getPreferenceScreen());
        // Each CheckBoxPreference click flips the stored value, so both getters now read false.
        assertFalse(Q98_PreferencesSetting.isAutoLoginEnabled(main));
        assertFalse(Q98_PreferencesSetting.isDataPreloadEnabled(main));
    }

    /** The update page's download link fetches the APK; when it is there the installer opens. */
    @Test
    public void updatePageDownloadsAndInstalls() throws Exception {
        Quadetec main = AppDriver.start("TREND_TRADER_TW");
        AirUpdatedActivity screen = AppDriver.menu(main, MenuItemId.Air_Upgrade, AirUpdatedActivity.class);
        WebView page = (WebView) screen.findViewById(ResourceIds2.webview);
        // On creation the page loads the query URL with "ota" appended.
        assertEquals(Client.getQueryUrl() + "ota", shadowOf(page).getLastLoadedUrl());

        String link = Client.getQueryUrl() + "ota/update.apk?download=1";
        // The screen's WebViewClient returns true for a link under the query URL that carries
        // download=1, so the page does not load it; a download is queued instead.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, link));
        DownloadManager downloads = (DownloadManager) screen.getSystemService(DownloadManager.class);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        // The request is looked up by the screen's static downloadId, so that id must match the
        // one the screen queued.
        Cursor queued = downloads.query(new DownloadManager.Query().setFilterById(AirUpdatedActivity.downloadId));
        assertTrue(queued.moveToFirst());
        assertEquals(link, queued.getString(queued.getColumnIndex(DownloadManager.COLUMN_URI)));
        queued.close();

        // A two-byte file is written at downloadDir plus apkFileName, so a file exists where the
        // completion handler looks.
        FileOutputStream apk = new FileOutputStream(new File(screen.downloadDir + AirUpdatedActivity.apkFileName));
        apk.write(new byte[] { 'P', 'K' });
        apk.close();
        // The broadcast carries the same id; the dialog it raises is answered with its negative
        // button, and the looper is idled so the install intent is started before it is read.
        screen.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, AirUpdatedActivity.downloadId));
        AppDriver.dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent install = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());

        // The close link is intercepted too and finishes the screen.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, Client.getQueryUrl() + "ota?close=1"));
        assertTrue(screen.isFinishing());
    }

    /** A backup to the card, then a restore, brings back the stored groups and their stocks. */
    @Test
    public void backupThenRestoreBringsItemsBack() throws Exception {
        // The backup file is looked for under external storage, so the state is set to mounted
        // before the app starts.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Quadetec main = AppDriver.start("TREND_TRADER_TW");
        PortfolioDatabase stored = new PortfolioDatabase(main, "portfolio");
        // Both tables are emptied, so the backup holds only group 1 "Mine" and 2317:TW, whose
        // itemPortfolioIndex ties it to that group.
        stored.delete("portfolios", null);
        stored.delete("itemsOfPortfolio", null);
        stored.insert("portfolios", row("portfolioIndex", 1, "portfolioName", "Mine"));
        stored.insert("itemsOfPortfolio", row("itemId", "2317:TW", "itemPortfolioIndex", 1));
        CloudPortfolioSetting screen = AppDriver.menu(main, MenuItemId.Cloud_Protfolio, CloudPortfolioSetting.class);
        screen.findViewById(R.id.backup).performClick();
        AppDriver.dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The backup runs in the background; await polls until its file appears.
        assertTrue(AppDriver.await(() -> backupFile().exists()));

        // Emptying the tables again leaves the backup file as the only source of the rows the
        // restore brings back.
        stored.delete("portfolios", null);
        stored.delete("itemsOfPortfolio", null);
        screen.findViewById(R.id.recover).performClick();
        AppDriver.dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // the restore empties the list before it refills it: wait on the set of all stocks
        AppDriver.await(() -> PortfolioManager.allSymbols.contains("2317:TW"));
        assertEquals("Mine", PortfolioManager.portfolios.get(0).getPortfolioName());
        assertTrue(PortfolioManager.portfolios.get(0).symbols.contains("2317:TW"));
        Cursor items = stored.queryTable("itemsOfPortfolio");
        assertTrue(items.moveToFirst());
        // Column 0 of itemsOfPortfolio is read as the item id.
        assertEquals("2317:TW", items.getString(0));
        items.close();
    }

    /**
     * Both values are stored as strings through String.valueOf; for example, row("portfolioIndex",
     * 1, "portfolioName", "Mine") puts "1" and "Mine".
     */
    private static ContentValues row(String key1, Object value1, String key2, Object value2) {
        ContentValues values = new ContentValues();
        values.put(key1, String.valueOf(value1));
        values.put(key2, String.valueOf(value2));
        return values;
    }

    /**
     * The file sits in dataFolder under the external storage directory and is named fileNamePrefix
     * plus "-TW.dat".
     */
    private static File backupFile() {
        return new File(Environment.getExternalStorageDirectory() + PortfolioUploadTask.dataFolder,
                PortfolioUploadTask.fileNamePrefix + "-TW.dat");
    }
}
