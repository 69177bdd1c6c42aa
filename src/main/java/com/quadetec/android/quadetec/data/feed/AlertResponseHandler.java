/*
 * Handles a reply that may carry alert.xml in several parts: each part is stored, and after the
 * last part the file date is set and the file reparsed.
 */
package com.quadetec.android.quadetec.data.feed;

import android.content.Context;

import com.quadetec.android.quadetec.data.client.ResponseCallback;
import com.quadetec.android.quadetec.data.format.BaseBitReader;
import com.quadetec.android.quadetec.data.format.Packet;

class AlertResponseHandler implements ResponseCallback {

    AlertResponseHandler() {
    }

    @Override
    public void onResponse(Packet p) {
        BaseBitReader reader = new BaseBitReader(p.data, p.length * 8);
        int dateCode = reader.readBits(16);
        int total = reader.readBits(8);
        int index = reader.readBits(8);
        // Part index 1 rewrites the file with mode 0; every later part is appended.
        AlertStore.writeFile(reader.readBytes(reader.readBits(16) * 8), index == 1 ? 0 : Context.MODE_APPEND);
        // The last part is the one whose index equals the total, e.g. part 3 of 3.
        if (total == index) {
            AlertStore.setFileDate(dateCode);
            AlertStore.loadFile();
        }
    }

}
