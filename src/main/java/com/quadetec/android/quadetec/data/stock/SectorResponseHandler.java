/*
 * Parses a sector-list response: a 16-bit version, a 16-bit record count, that many
 * length-prefixed sector records, then a list of removed sector ids. While holding the
 * Sector.sectorsById monitor it rebuilds the "sector_new" table and the commodity store, updates
 * or creates each in-memory Sector, stores each record's raw bytes, and applies removals. After
 * the lock is released, a command-0 response for a logged-in session may trigger one pending
 * follow-up region request.
 */
package com.quadetec.android.quadetec.data.stock;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.client.ResponseCallback;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.Packet;
import com.quadetec.android.quadetec.data.format.SecurityType;

import java.io.UnsupportedEncodingException;

class SectorResponseHandler implements ResponseCallback
{
    @Override
    public void onResponse(Packet packet)
    {
        Boolean collapsed = false;
        Boolean hidden = false;
        Boolean flagged = false;
        Boolean enabled = false;
        SecurityType type = SecurityType.Null;
        int command = packet.cmdType;
        // The reader is bounded by packet.length in bits, while record skipping below is bounded
        // by packet.end.
        BitReader reader = new BitReader( packet.data, 8 * packet.length );
        int version = reader.readBits( 16 );
        int sectorCount = reader.readBits( 16 );
        // beginInsert must come before any insertBlobRow and endInsert closes the batch before the
        // removal list is read; all of this, plus deleteCommodity, runs inside one synchronized
        // block.
        synchronized (Sector.sectorsById)
        {
            Sector.sectorDb.beginInsert( "sector_new" );
            Commodity.deleteCommodity();
            int i = 0;
            while( i < sectorCount )
            {
                // Each record is prefixed by its length in bytes
                int recordLength = reader.readBits( 8 );
                // recordStart is taken after the length byte, so recordLength counts bytes from
                // the sector id onward.
                int recordStart = reader.position;
                int sectorId = reader.readBits( 16 );
                // dataStart follows the id, so the stored blob excludes the 16-bit id.
                int dataStart = reader.position;
                // Twelve skipped bits plus the four 1-bit flags fill a 16-bit field.
                reader.readBits( 12 );
                collapsed = reader.readBits( 1 ) == 1;
                hidden = reader.readBits( 1 ) == 1;
                flagged = reader.readBits( 1 ) == 1;
                enabled = reader.readBits( 1 ) == 1;

                // Known type codes are single bits; an unknown or combined value falls back to
                // Stock.
                switch( reader.readBits( 16 ) )
                {
                    case 1:
                        type = SecurityType.News;
                        break;
                    case 2:
                        type = SecurityType.Stock;
                        break;
                    case 4:
                        type = SecurityType.Warrant;
                        break;
                    case 8:
                        type = SecurityType.Index;
                        break;
                    case 16:
                        type = SecurityType.Future;
                        break;
                    case 32:
                        type = SecurityType.Option;
                        break;
                    case 64:
                        type = SecurityType.Forex;
                        break;
                    default:
                        type = SecurityType.Stock;
                        break;
                }

                int flags = reader.readBits( 8 );
                int nameLength = reader.readBits( 8 );
                byte[] nameBytes = new byte[nameLength];
                int j = 0;
                while( j < nameLength )
                {
                    nameBytes[j] = ( byte ) reader.readBits( 8 );
                    j += 1;
                }

                String name;
                try
                {
                    // The name is decoded as UTF-8 and becomes empty if that charset is
                    // unavailable.
                    name = new String( nameBytes, "UTF8" );
                }
                catch( UnsupportedEncodingException e )
                {
                    e.printStackTrace();
                    name = "";
                }

                int parentId = reader.readBits( 16 );
                Market market = Market.defaultMarket;
                int marketCode;
                // Only top-level sectors (parentId 0) carry markets; a count of 0 or 1 still reads
                // one market code, several markets go to readMarkets and marketCode becomes
                // Integer.MAX_VALUE, and child sectors use marketCode 0 with the default market.
                if( parentId == 0 )
                {
                    int marketCount = reader.readBits( 8 );
                    if( marketCount <= 1 )
                    {
                        marketCode = reader.readBits( 8 );
                        market = Market.findById( marketCode );
                    }
                    else
                    {
                        market = Sector.readMarkets( reader, marketCount );
                        marketCode = 0x7FFFFFFF;
                    }
                }
                else
                {
                    marketCode = 0;
                }

                int nameCount = reader.readBits( 8 );
                String[] names = new String[nameCount];
                int k = 0;
                while( k < nameCount )
                {
                    names[k] = reader.readPrefixedString();
                    // A name such as "a:b" yields an Index commodity keyed "b:a" unless that key
                    // is already cached; parts after the second are ignored and the commodity
                    // takes the sector's name.
                    String[] parts = names[k].split( ":" );
                    if( parts.length >= 2 )
                    {
                        String key = parts[1] + ":" + parts[0];
                        if( ! Commodity.cacheHolder.contains( key ) )
                        {
                            Commodity.saveCommodity( new Commodity( 0 , parts[1] , SecurityType.Index , parts[0] , name , Integer.valueOf( 0 ) , Integer.valueOf( 0 ) ) );
                        }
                    }
                    k += 1;
                }
                // Records with id 0 are parsed but not stored; every record ends at its declared length.
                if( sectorId != 0 )
                {
                    Sector sector = Sector.getOrCreate( sectorId );
                    // Setters run and sectorsChanged is raised only when matches rejects the
                    // parent, name and market code; the blob below is stored either way.
                    if( ! sector.matches( parentId  , name , marketCode ) )
                    {
                        sector.setType( type );
                        sector.setFlags( flags );
                        sector.setNameKey( name );
                        sector.setParentId( parentId );
                        sector.setMarket( market );
                        sector.setEnabled( enabled  );
                        sector.setNameCount( nameCount );
                        sector.setNames( names );
                        sector.setFlagged(  flagged );
                        sector.setHidden( hidden  );
                        sector.setCollapsed( collapsed  );
                        Sector.sectorsChanged = true;
                    }
                    // Store the raw record data, then skip to the end of the record
                    int dataLength = reader.position - dataStart;
                    // Rewinding to dataStart makes readBytes return exactly the bytes parsed for
                    // this record after its id.
                    reader.position = dataStart;
                    Sector.sectorDb.insertBlobRow( sectorId , reader.readBytes( dataLength ) );
                }
                int recordEnd = recordLength * 8 + recordStart;
                // The reader jumps to the declared end only if it is not behind the parse position
                // and lies within packet.end; e.g. length 20 from start bit 100 gives end 260,
                // otherwise parsing continues where it stopped.
                if( recordEnd >= reader.position && recordEnd <= 8 * packet.end )
                {
                    reader.position = recordEnd;
                }
                i += 1;
            }


            Sector.sectorDb.endInsert();
            // Each removed id is dropped from memory and from "sector_new".
            int removedCount = reader.readBits( 16 );
            int r = 0;
            while( r < removedCount )
            {
                int removedId = reader.readBits( 16 );
                Sector.removeSector( removedId );
                Sector.sectorDb.deleteRowById( "sector_new" , removedId );
                r += 1;
            }
            // The in-memory version only grows, while saveDate records this packet's version
            // unconditionally.
            if( Sector.sectorVersion < version )
            {
                Sector.sectorVersion = version;
            }
            Sector.sectorDb.saveDate( "sector_new" , version );
        }
        Commodity.clearCommodity();
        // The twHk packet flag selects which pending flag is consumed; each flag is cleared before
        // its request, so one setting causes at most one request.
        if( command == 0)
        {
            if( Quadetec.isSessionLogged() )
            {
                if( packet.twHk )
                {
                    if( Sector.refreshPendingTwHk )
                    {
                        Sector.refreshPendingTwHk = false;
                        Sector.requestByRegion( true );
                    }
                }
                else if( Sector.refreshPendingOther )
                {
                    Sector.refreshPendingOther = false;
                    Sector.requestByRegion( false );
                }
            }
            if( Sector.sectorsChanged )
            {
            }
        }
    }
}
