/*
 * Checks SharePopup against Robolectric's package manager. Two apps are registered for plain-text
 * ACTION_SEND, and queryShareTargets keeps only the supported one. share then starts an
 * ACTION_SEND intent addressed to that app's activity, carrying the welcome text.
 */
package com.quadetec.android.q98.share;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SharePopupTest {

    /**
     * Builds a minimal ResolveInfo for one activity, with the package name set on both the
     * activity and its application info.
     */
    private static ResolveInfo target(String packageName, String className) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = className;
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = packageName;
        return info;
    }

    /** Only Facebook, LINE, Gmail and Email are offered; sharing text sends the welcome link. */
    @Test
    public void sharesTheWelcomeTextWithASupportedApp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        // Both entries match the same plain-text send intent; the second package is not a
        // supported one, so a single returned target shows it was filtered out.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(send,
                target("jp.naver.line.android", "jp.naver.line.android.activity.selectchat.SelectChatActivity"));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(send,
                target("com.example.notes", "com.example.notes.ShareActivity"));

        SharePopup popup = new SharePopup(activity);
        List targets = popup.queryShareTargets(1);
        assertEquals(1, targets.size());

        popup.share((ResolveInfo) targets.get(0), 1);
        // getNextStartedActivity returns the intent that share passed to startActivity, without
        // launching anything.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, started.getAction());
        assertEquals("jp.naver.line.android.activity.selectchat.SelectChatActivity", started.getComponent().getClassName());
        // Only checks that the shared text contains the store address, not its full wording.
        assertEquals(true, started.getStringExtra(Intent.EXTRA_TEXT).contains("play.google.com/store/apps/developer"));
    }
}
