/*
 * Shows a toast on the UI thread for a failed track fetch, choosing the message from the code that
 * TrackListCallback.onError passes in.
 */
package com.quadetec.android.quadetec.ui.Candlestick;

import com.quadetec.android.quadetec.ui.util.ToastUtil;
import com.quadetec.android.resources.StringIds;

class ServerResponseToast implements Runnable{
    private final int code;
    final TrackListCallback parent;
    ServerResponseToast(TrackListCallback parent,int code){
        this.parent = parent;
        this.code=code;
    }

    @Override
    public void run() {
        // 204 reports no data and 304 reports that the data is already the latest; 500, -1 and
        // every other code share the server_respond_error message, so only those first two differ.
        switch (code) {
        case 204:
            ToastUtil.show(parent.activity.context,
                    parent.activity.getResources().getString(StringIds.server_respond_no_data));
            break;
        case 304:
                ToastUtil.show(parent.activity.context,
                        parent.activity.getResources().getString(StringIds.server_respond_latest));
                break;
        case 500:
                ToastUtil.show(parent.activity.context,
                        parent.activity.getResources().getString(StringIds.server_respond_error));
                break;
        case -1:
                ToastUtil.show(parent.activity.context,
                        parent.activity.getResources().getString(StringIds.server_respond_error));
                break;
            default:
            ToastUtil.show(parent.activity.context,
                    parent.activity.getResources().getString(StringIds.server_respond_error));
            break;
        }
    }
}
