/*
 * Writes the securities query for PortfolioCache: the current filter's ids as a 16-bit count and
 * 32-bit ids. It then fills the header as a securities request of code 21, the code DataParser is
 * registered under.
 */
package com.quadetec.android.quadetec.data.feed;

import com.quadetec.android.quadetec.data.client.RequestSender;
import com.quadetec.android.quadetec.data.client.RequestWriter;
import com.quadetec.android.quadetec.data.format.BitWriter;
import com.quadetec.android.quadetec.data.format.OutgoingPacket;
import com.quadetec.android.quadetec.data.format.PacketType;

class QuerierWriter implements RequestWriter {

    final PortfolioCache owner;

    QuerierWriter(PortfolioCache portfolioCache) {
        this.owner = portfolioCache;
    }

    @Override
    public void writeRequest(OutgoingPacket out) {
        System.out.println("DataQuerier");
        BitWriter writer = new BitWriter(out.data, 40);
        this.owner.filter.write(writer);
        RequestSender.fillHeader(writer.data, (writer.position + 7) / 8, PacketType.Securities, 21);
    }

}
