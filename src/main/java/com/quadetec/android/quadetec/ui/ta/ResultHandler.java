package com.quadetec.android.quadetec.ui.ta;

import android.os.Handler;
import android.os.Message;

/**
 * Handler that forwards each message to the panel's applyResult(). msg.obj must hold an Integer,
 * because a null or non-Integer object fails at the cast or unboxing.
 */
class ResultHandler extends Handler {
    final ChartActionPanel owner;

    ResultHandler(ChartActionPanel panel) {
        owner = panel;
    }

    @Override
    public void handleMessage(Message msg) {
        int id = (Integer) msg.obj;
        owner.applyResult(id);
    }
}
