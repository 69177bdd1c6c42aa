/*
 * Writes the statement query body for the StatementLoader it holds into an outgoing packet, then
 * has RequestSender fill the header. Nothing at all is written once owner.currentFlag has reached
 * the statement count.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.client.RequestSender;
import com.quadetec.android.quadetec.data.client.RequestWriter;
import com.quadetec.android.quadetec.data.format.BitWriter;
import com.quadetec.android.quadetec.data.format.OutgoingPacket;
import com.quadetec.android.quadetec.data.format.PacketType;

class QuoteRequestCallback implements RequestWriter
{
    final StatementLoader owner;

    QuoteRequestCallback(StatementLoader statementloader)
    {
        owner = statementloader;
    }

    @Override
    public void writeRequest(OutgoingPacket outgoingpacket)
    {
        if (StatementLoader.getStatementCount() > owner.currentFlag)
        {
            // Body writing starts 40 bits (5 bytes) into the packet buffer.
            BitWriter bitwriter = new BitWriter(outgoingpacket.data, 40);
            bitwriter.writeFixedString(owner.currentStatement.getExchange(), 2);
            String s = owner.currentStatement.getCode();
            int i = s.length();
            // The code length goes into 8 bits, so codes must be at most 255 characters.
            bitwriter.writeBits(8, i);
            bitwriter.writeFixedString(s, i);
            bitwriter.writeBits(32, owner.currentLevel);
            bitwriter.writeBits(16, StatementLoader.currentCategory.ordinal());
            // Year and period follow only for the category whose ordinal is 0.
            if (StatementLoader.currentCategory.ordinal() == 0)
            {
                bitwriter.writeBits(16, StatementLoader.currentYear);
                bitwriter.writeBits(16, StatementLoader.currentPeriod);
            }
            bitwriter.writeBits(8, 0x14);
            // The bit position is rounded up to whole bytes; for example, 43 bits give (7 + 43) /
            // 8 = 6.
            RequestSender.fillHeader(bitwriter.data, (7 + bitwriter.position) / 8, PacketType.STATEMENT_QUERY, 45);
        }
    }
}
