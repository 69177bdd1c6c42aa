/*
 * Writes one Securities packet that lists every slot of QuoteData.stocks with subtype 3 and
 * returns its length in bytes. It returns 0 when QuoteData is inactive or the array is empty.
 */
package com.quadetec.android.quadetec.data.tick;

import com.quadetec.android.quadetec.data.client.LengthRequestWriter;
import com.quadetec.android.quadetec.data.client.RequestSender;
import com.quadetec.android.quadetec.data.format.BitWriter;
import com.quadetec.android.quadetec.data.format.OutgoingPacket;
import com.quadetec.android.quadetec.data.format.PacketType;

/**
 * Builds a request for detail information from a given set of securities
 * 
 */
class SubscribeType3Encoder implements LengthRequestWriter {

    @Override
    public int writeRequestLength(OutgoingPacket request) {
        if (!QuoteData.active
                || QuoteData.stocks.length == 0) {
            return 0;
        }
        BitWriter out = new BitWriter(request.data, 0);
        int startPos = out.position / 8;
        out.skipBits(40);

        // The 8-bit count includes null slots. Those slots write only their subtype byte and skip
        // the 32-bit value.
        out.writeBits(8, QuoteData.stocks.length);
        for (int i = 0; i < QuoteData.stocks.length; i++) {
            out.writeBits(8, 3);// subtype
            if (QuoteData.stocks[i] != null) {
                out.writeBits(32, QuoteData.stocks[i].getLastPrice().intValue());
            }
        }

        int endPos = (out.position + 7) / 8;
        RequestSender.fillHeaderAt(out.data, startPos, endPos - startPos, PacketType.Securities, 2);
        out.position = endPos * 8;

        // This equals endPos because the position was just aligned. Three stocks give 5 + 1 + 3*5
        // = 21 bytes.
        return (out.position + 7) / 8;
    }

}
