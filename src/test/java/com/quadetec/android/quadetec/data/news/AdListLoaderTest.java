package com.quadetec.android.quadetec.data.news;

import static com.quadetec.android.quadetec.data.StandInSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.quadetec.android.stubs.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The divergence screen's ad list and banner images. */
@RunWith(RobolectricTestRunner.class)
public class AdListLoaderTest {

    @Test
    public void adListIsReadAndOnlyStoredBannersCount() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandInServer server = StandInServer.start();
        // A one-slot array lets the handler's lambda reach the loader, which can only be built
        // after the handler it takes.
        AdListLoader[] loader = new AdListLoader[1];
        // An array rather than a plain boolean, so the lambda can set it and await can read it.
        boolean[] done = {false};
        // as DivergenceHandler: the banners' download round ends in finishLoading
        Handler handler = new Handler(Looper.getMainLooper(), message -> {
            loader[0].finishLoading();
            // The assignment sets the flag and also yields true, which tells the Handler the
            // message was handled.
            return done[0] = true;
        });
        loader[0] = new AdListLoader(app, handler, server.httpBase() + "app/twdivergence/ad/android.json");
        loader[0].load();
        assertTrue(await(() -> done[0]));
        // The server is stopped before the checks, which read only what the loader has already
        // stored.
        server.stop();
        // uris is static on AdListLoader, and index 1 is the list's second ad.
        assertEquals("https://www.example.com/ad/tw/2", AdListLoader.uris.get(1));
        assertTrue(app.getFileStreamPath("NewsCommercial0").exists());
        assertFalse(app.getFileStreamPath("NewsCommercial1").exists()); // its image is missing
        // The list has at least two ads, but only the one whose image was stored counts.
        assertEquals(1, AdListLoader.count);
    }
}
