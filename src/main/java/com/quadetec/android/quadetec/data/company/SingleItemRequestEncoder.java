/*
 * Writes a command packet that adds or removes one watched item found in
 * PortfolioManager.itemCache; nothing is written when the key is not cached.
 */
package com.quadetec.android.quadetec.data.company;

import com.quadetec.android.quadetec.data.client.RequestSender;
import com.quadetec.android.quadetec.data.client.RequestWriter;
import com.quadetec.android.quadetec.data.format.BitUtil;
import com.quadetec.android.quadetec.data.format.OutgoingPacket;
import com.quadetec.android.quadetec.data.format.PacketType;

class SingleItemRequestEncoder implements RequestWriter {

    @Override
    public void writeRequest(OutgoingPacket pkt) {
        byte[] data = pkt.data;
        // args holds the add flag first and then the item key.
        boolean isAddition = (Boolean) pkt.args[0];
        String singleSymbol = (String)pkt.args[1];

        StockEntry workItem = (StockEntry) PortfolioManager.itemCache.get(singleSymbol);
        if(workItem != null) {

            // Byte 5 is the action: 0 to add, 1 to remove.
            BitUtil.writeBits(data, 8 * 5, 8, (isAddition ? 0 : 1));

            // item count
            BitUtil.writeBits(data, 8 * 6, 8, 1);

            int i = 7;
            if(isAddition) {

                // exchange
                for(int k = 0; k < 2; k++) {
                    BitUtil.writeBits(data, 8 * i, 8,
                            workItem.getExchange().charAt(k));
                    i++;
                }

                // 商品代碼
                String s = workItem.getCode();
                BitUtil.writeBits(data, 8 * i, 8, s.length());
                i++;
                for(int i2 = 0; i2 < s.length(); i2++) {
                    BitUtil.writeBits(data, 8 * i, 8, s.charAt(i2));
                    i++;
                }
            }

            else {
                // A removal sends the cached last price as 32 bits in bytes 7 to 10, which makes
                // the length 11.
                BitUtil.writeBits(data, 8 * i, 32, workItem.getLastPrice()
                        .intValue());
                i = 11;
            }
            // i is the packet length: adding exchange XY and code ABC gives 7 + 2 + 1 + 3 = 13
            // bytes.
            RequestSender.fillHeader(data, i, PacketType.Command, 2);
        }

    }

}
