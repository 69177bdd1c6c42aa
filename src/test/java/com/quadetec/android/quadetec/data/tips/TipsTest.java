/*
 * Logs in and asks DivergenceTipsManager for the download-control list. It then checks that the
 * request reached the server as ProtocolBuffer/2 and that DownloadControlDao afterwards returns a
 * latest data time above zero.
 */
package com.quadetec.android.quadetec.data.tips;

import static org.junit.Assert.assertTrue;

import com.quadetec.android.quadetec.data.StandInSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The download-control list is stored and read back. */
@RunWith(RobolectricTestRunner.class)
public class TipsTest extends StandInSession {

    @Test
    public void downloadControlIsStored() throws Exception {
        login();
        DivergenceTipsManager.requestDownloadControl();
        assertTrue(await(() -> received("ProtocolBuffer/2")));
        assertTrue(await(() -> new DownloadControlDao(app).queryLatestDataTime() > 0));
    }
}
