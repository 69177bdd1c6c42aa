/*
 * Writes a bCommand request with a 16-bit time value at bit offset 56. The default time is 23:59,
 * packed by AppUtil.packMonthDay. A stored time setting replaces it with the number after its
 * first colon. Only when no setting exists is the packed date 1960-01-01 written at bit offset 40.
 */
package com.quadetec.android.quadetec.data.stock;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.client.RequestSender;
import com.quadetec.android.quadetec.data.client.RequestWriter;
import com.quadetec.android.quadetec.data.format.AppUtil;
import com.quadetec.android.quadetec.data.format.BitUtil;
import com.quadetec.android.quadetec.data.format.OutgoingPacket;
import com.quadetec.android.quadetec.data.format.PacketType;
import com.quadetec.android.quadetec.data.format.PreferenceStore;

class TimeSettingRequest implements RequestWriter {
    @Override
    public void writeRequest(OutgoingPacket packet) {
        final byte data[] = packet.data;
        int hour = 23;
        int minute = 59;
        int y = 1960;
        int m = 1;
        int day = 1;
        int time = AppUtil.packMonthDay(hour, minute);
        int date = AppUtil.packDate(y, m, day);
        String range = PreferenceStore.getInstance(Quadetec.getAppContext()).getTimeSetting();
        // Both parts of the setting must be numeric, and a colon must be followed by a non-empty
        // part; otherwise split leaves no index 1 or valueOf throws. For example, "9:30" gives
        // time 30.
        if (range != null) {
            String timeRegex[] = range.split(":");
            // The hour part is only parsed; the minute part replaces the packed default time.
            Integer.valueOf(timeRegex[0]);
            time = Integer.valueOf(timeRegex[1]);
        } else {
            BitUtil.writeBits(data, 40, 16, date);
        }
        BitUtil.writeBits(data, 56, 16, time);
        RequestSender.fillHeader(packet.data, 9, PacketType.bCommand, 11);
    }

}
