/*
 * Feeds hand-built SMS_RECEIVED intents to SignupSmsReceiver and PasswordSmsReceiver and checks
 * which page URL each posts to a main-looper handler. A text with a code and an account yields a
 * step-3 URL built from them. A text without both, or with a cut-off code, yields none.
 */
package com.quadetec.android.q98.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SmsReceiverTest {
    /**
     * Set by the test handler from the "url" entry of each message's data; stays null when no
     * message arrives, and starts null in each test.
     */
    private String loaded;

    /** A GSM SMS-DELIVER PDU (no SMSC, UCS2 text) as the radio hands it to SMS_RECEIVED. */
    private static byte[] pdu(String text) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // UCS2 text takes two bytes per character, which UTF_16BE gives for these characters; the
        // length byte written below counts those bytes.
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        out.write(0x00);                                   // no SMSC
        out.write(0x04);                                   // SMS-DELIVER
        out.write(0x04); out.write(0x81); out.write(0x21); out.write(0x43); // sender "1234"
        out.write(0x00);                                   // PID
        out.write(0x08);                                   // UCS2
        for (int i = 0; i < 7; i++) out.write(0x10);       // time stamp
        out.write(body.length);
        out.write(body, 0, body.length);
        return out.toByteArray();
    }

    private Intent sms(String text) {
        Intent intent = new Intent("android.provider.Telephony.SMS_RECEIVED");
        intent.putExtra("pdus", new Object[] {pdu(text)});
        return intent;
    }

    /**
     * Messages go through the main looper, so each receive is followed by idleMainLooper before
     * loaded is read.
     */
    private Handler handler() {
        return new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                loaded = msg.getData().getString("url");
            }
        };
    }

    /** The code and account of the verification SMS become the step-3 page to load. */
    @Test
    public void verificationSmsLoadsTheStepThreePage() {
        SignupSmsReceiver signup = new SignupSmsReceiver(RuntimeEnvironment.getApplication(), handler());
        signup.onReceive(RuntimeEnvironment.getApplication(), sms("您的認證碼4821，帳號0912345678請於網頁輸入"));
        ShadowLooper.idleMainLooper();
        assertEquals("https://www.stockapp.example/twleads/signup_step3.php?forapp=1&phone=0912345678&code=4821&sms=sms2s4", loaded);

        // Cleared so that the null check that follows tests the password receiver rather than the
        // URL the sign-up receiver left.
        loaded = null;
        PasswordSmsReceiver password = new PasswordSmsReceiver(RuntimeEnvironment.getApplication(), handler());
        password.onReceive(RuntimeEnvironment.getApplication(), sms("今日天氣晴"));
        ShadowLooper.idleMainLooper();
        assertNull(loaded);
        // Here the code comes before the account, the same order the sign-up text uses.
        password.onReceive(RuntimeEnvironment.getApplication(), sms("認證碼0077帳號0987654321"));
        ShadowLooper.idleMainLooper();
        assertEquals(true, loaded.contains("password_step3.php?forapp=1&phone=0987654321&code=0077"));
    }

    /** A text with both markers whose code is cut off loads no page. */
    @Test
    public void cutOffSmsLoadsNoPage() {
        PasswordSmsReceiver password = new PasswordSmsReceiver(RuntimeEnvironment.getApplication(), handler());
        // The account precedes the code, and only two digits follow the code marker, where the
        // passing texts carry four.
        password.onReceive(RuntimeEnvironment.getApplication(), sms("帳號0987654321認證碼00"));
        ShadowLooper.idleMainLooper();
        assertNull(loaded);
    }
}
