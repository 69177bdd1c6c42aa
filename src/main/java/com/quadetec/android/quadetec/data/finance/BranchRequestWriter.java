/*
 * Builds a command request whose body is the 16-bit default branch id, then fills the header with
 * the packet's length in bytes.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.client.RequestSender;
import com.quadetec.android.quadetec.data.client.RequestWriter;
import com.quadetec.android.quadetec.data.format.BitWriter;
import com.quadetec.android.quadetec.data.format.OutgoingPacket;
import com.quadetec.android.quadetec.data.format.PacketType;

class BranchRequestWriter implements RequestWriter
{
	public void writeRequest( OutgoingPacket packet )
	{
		// body starts after the 40-bit header
		BitWriter b = new BitWriter( packet.data, 40 );
		b.writeBits(16, BrokerBranchConfig.defaultBranchId());
		// Rounds the bit position up to whole bytes: after the 16-bit id the position is 56, which
		// gives 7 bytes.
		RequestSender.fillHeader(  b.data,(b.position + 7)/8, PacketType.Command, 25 );
	}	
}
