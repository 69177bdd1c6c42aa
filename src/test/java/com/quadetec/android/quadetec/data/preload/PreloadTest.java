package com.quadetec.android.quadetec.data.preload;

import static com.quadetec.android.quadetec.data.client.StandInLogin.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.quadetec.android.quadetec.data.client.StandInLogin;
import com.quadetec.android.quadetec.data.format.LoginStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The preload alarm's download, and the bundled entry list, applying the files. */
@RunWith(RobolectricTestRunner.class)
public class PreloadTest {

    /** The bundled entry list (assets/seq) is copied at start and read into the entries. */
    @Test
    public void bundledEntryListIsRead() throws Exception {
        StandInLogin run = new StandInLogin("TREND_TRADER_TW");
        try {
            AssetCopier.copySeqFile();
            assertEquals(Arrays.asList("TW:2330", "TW:2317", "TW:0050", "TW:^tse01", "TW:TXF"), PreloadDataLoader.entries);
        } finally {
            run.stop();
        }
    }

    /** The alarm downloads the list and its files and applies them; the modify time moves on. */
    @Test
    public void alarmDownloadsAndAppliesTheNewFiles() throws Exception {
        StandInLogin run = new StandInLogin("TREND_TRADER_TW");
        try {
            new DataPreloadTask().onReceive(run.app, new Intent());
            // the stand-in's last session is today's
            String stamp = java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE) + "1400";
            // one file a day of the history: up to 30 s on a busy machine
            assertTrue(await(() -> stamp.equals(LoginStore.getModifyTime())) || await(() -> stamp.equals(LoginStore.getModifyTime()))
                    || await(() -> stamp.equals(LoginStore.getModifyTime())));
            assertTrue(run.server.received().contains("HTTP GET /file/file.cgi"));
            assertTrue(run.server.received().contains("HTTP GET /file/data/new.k-d.all." + stamp));
            assertEquals(5, PreloadDataLoader.entries.size());
        } finally {
            run.stop();
        }
    }
}
