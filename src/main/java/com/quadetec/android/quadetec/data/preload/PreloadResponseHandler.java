/*
 * Receives the server's schedule in numbered sections and writes them to ta_schedule.ini. Section
 * 1 replaces the file and later sections append to it. When the index equals the maximum, the file
 * is stamped with the server's packed date and reloaded, which starts DataPreload if preloading is
 * enabled.
 */
package com.quadetec.android.quadetec.data.preload;

import android.content.Context;

import com.quadetec.android.quadetec.data.client.ResponseCallback;
import com.quadetec.android.quadetec.data.format.BaseBitReader;
import com.quadetec.android.quadetec.data.format.Packet;

// server回應的封包 寫入 ta_schedule.ini
class PreloadResponseHandler implements ResponseCallback {



    @Override
    public void onResponse( Packet packet) {

        // header: date(16) + section index(8) + section max(8) + buffer length(16)
        final int headerBytes = 6;
        // packet.length is the offset where the body starts and packet.end is where it stops. The
        // packet is dropped if the array is missing, the body is shorter than the header, or end
        // lies past the array.
        if (packet.data == null || packet.end - packet.length < headerBytes || packet.end > packet.data.length)
            return;

        BaseBitReader bitReader = new BaseBitReader( packet.data, packet.length * 8);

        int int_taDate = bitReader.readBits(16);
        int int_sectionIndex = bitReader.readBits(8);
        int int_sectionMax = bitReader.readBits(8);

        int short_bufferlen = bitReader.readBits(16);

        // The declared length must fit after the 6-byte header; a 106-byte body allows at most
        // 100.
        if (short_bufferlen < 0 || short_bufferlen > packet.end - packet.length - headerBytes)
            return;



        byte[] buffer = bitReader.readBytes( short_bufferlen * 8); //get the buffer bits

        // save the buffer data to file
        TaSchedule.writeFile(buffer, (int_sectionIndex == 1 ? Context.MODE_PRIVATE : Context.MODE_APPEND));

        if (int_sectionIndex == int_sectionMax)
        {   //equal set filedata =tadate
            TaSchedule.setFileDate(int_taDate);
            TaSchedule.loadSchedule();
        }



    }
}
