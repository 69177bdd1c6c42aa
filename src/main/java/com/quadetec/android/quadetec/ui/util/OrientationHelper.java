/*
 * Applies the display-rotation setting held by LoginStore to an Activity: without auto-detection
 * the screen is locked to portrait, otherwise the request is cleared so the system chooses.
 */
package com.quadetec.android.quadetec.ui.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.quadetec.android.quadetec.data.format.LoginStore;

/**
 * 方向
 */
public class OrientationHelper {
    
    /** アプリ呼び出しActivity */
    Activity activity = null;
    
    /**
     * Constructor.
     * @param act アプリ呼び出しActivity
     */
    public OrientationHelper(Activity act) {
        // applyOrientation reads the setting anew on each call, so calling it again picks up a
        // changed value.
        this.activity = act;
    }
    
    /**
     * 方向
     */
    public void applyOrientation() {
        // 自動判定しない場合は縦固定(Portrait mode)
        if (!LoginStore.isAutoDetectDisplay(activity)) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // 自動判定する場合は向きを指定しない
        else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

}
