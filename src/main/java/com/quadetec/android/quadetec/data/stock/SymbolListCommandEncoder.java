/*
 * Encodes a command packet in one of two modes chosen by args[0]: mode 4 lists symbols, mode 5
 * lists last prices of cached portfolio entries for the keys in args[1]. The mode byte sits at
 * byte 5, a count byte at byte 6 and entries from byte 7; a null list leaves the buffer and header
 * unwritten.
 */
package com.quadetec.android.quadetec.data.stock;

import com.quadetec.android.quadetec.data.client.RequestSender;
import com.quadetec.android.quadetec.data.client.RequestWriter;
import com.quadetec.android.quadetec.data.format.BitUtil;
import com.quadetec.android.quadetec.data.format.OutgoingPacket;
import com.quadetec.android.quadetec.data.format.PacketType;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.company.PortfolioManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class SymbolListCommandEncoder implements RequestWriter
{
    @Override
    @SuppressWarnings("unchecked")
    public void writeRequest(OutgoingPacket packet)
    {
        byte[] buffer = packet.data;
        Boolean bySymbol = ( Boolean ) packet.args[0];
        List<String> list = ( List ) packet.args[1];
        int mode;
        if( bySymbol.booleanValue() )
        {
            mode = 4;
        }
        else
        {
            mode = 5;
        }
        if( list != null )
        {
            int offset = 7;
            if( bySymbol.booleanValue() )
            {
                BitUtil.writeBits( buffer , 40 , 8 , mode );
                BitUtil.writeBits( buffer , 48 , 8 , list.size() );
                Iterator<String> iterator = list.iterator();
                while( iterator.hasNext() )
                {
                    String symbol = iterator.next();
                    int length = symbol.length();
                    if( length >= 3 )
                    {
                        // Split "CODE.XX" into the code and the two-letter suffix
                        String code = symbol.substring( 0 , length - 3 );
                        String suffix = symbol.substring( length - 2 );
                        if( ( code != "" ) && ( suffix != "" ) && ( suffix.length() >= 2 ) )
                        {
                            int j = 0;
                            while( j < 2 )
                            {
                                // Each symbol is written as two suffix bytes, a code-length byte
                                // and the code bytes, each character in an 8-bit field; "0005.HK"
                                // takes 7 bytes, moving offset from 7 to 14.
                                BitUtil.writeBits( buffer , offset * 8 , 8 , suffix.charAt( j ) );
                                j += 1;
                                offset += 1;
                            }
                            BitUtil.writeBits( buffer , offset * 8 , 8 , code.length() );
                            offset += 1;
                            j = 0;
                            while( j < code.length() )
                            {
                                BitUtil.writeBits( buffer , offset * 8 , 8 , code.charAt( j ) );
                                j += 1;
                                offset += 1;
                            }
                        }
                    }
                }
            }
            else
            {
                BitUtil.writeBits( buffer , 40 , 8 , mode );
                // The raw list is read back as Integer, so getLastPrice must yield Integer values.
                ArrayList prices = new ArrayList();
                int i = 0;
                while( i < list.size() )
                {
                    // Each list element is used as a key into PortfolioManager.itemCache.
                    StockEntry entry = (StockEntry) PortfolioManager.itemCache.get( list.get( i ) );
                    if( entry != null )
                    {
                        try
                        {
                            prices.add( entry.getLastPrice() );
                        }
                        catch( NullPointerException e )
                        {
                            e.printStackTrace();
                            // Removing the entry and stepping i back keeps the index on the
                            // element that shifted down; for [A, B, C] with B failing, i returns
                            // to 1 and reads C. The caller's list is modified in place.
                            list.remove( i );
                            i -= 1;
                        }
                    }
                    else
                    {
                        list.remove( i );
                        i -= 1;
                    }
                    i += 1;
                }

                // The count is written after filtering, so it matches the prices actually encoded
                // and fits 8 bits only up to 255.
                BitUtil.writeBits( buffer , 48 , 8 , prices.size() );
                Iterator iterator = prices.iterator();
                while( iterator.hasNext() )
                {
                    // Each price takes 4 bytes; three prices end at 7 + 12 = 19.
                    BitUtil.writeBits( buffer , offset * 8 , 32 , ((Integer) iterator.next()).intValue() );
                    offset += 4;
                }
            }

            // offset is the byte just past the last entry and is passed as the packet length.
            RequestSender.fillHeader( buffer , offset , PacketType.Command , 2 );
        }
    }
}
