/*
 * Parses a product list packet into Client.productTickSizes and then calls Client.releaseNotifier.
 * The layout is a tag byte, which must be 2, a product count byte, then for each product: a 2-byte
 * UTF-8 code, a name length byte, the name bytes and, only when the name length is nonzero, a
 * 32-bit tick size. The fields are read in sequence from a single BitReader, so the length bytes
 * determine where each later field is read from.
 */
package com.quadetec.android.quadetec.data.client;

import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.Packet;

import java.io.UnsupportedEncodingException;

class ProductListParser implements ResponseCallback
{
	@Override
	public void onResponse(Packet packet)
	{
	    byte[] byteString = new byte[2];
	    byte[] nameBytes = null;
	    
	    BitReader br = new BitReader(packet.data, packet.length * 8);
	
	    int tag = br.readBits(8);
	    int productListSize = br.readBits(8);
	
	    // A wrong tag or an empty list returns before releaseNotifier is called.
	    if((tag != 2) || (productListSize == 0)) 
	    {
	    	return;
	    }
    
	    String unicode = "";
	    int productTickSize;
	    
	    for(int i = 0; i < productListSize; i++)
	    {
	        // Codes are fixed at two bytes, and the same two-byte array is refilled for each
	        // product.
	        for(int k = 0; k < 2; k++)
	        {
	        	byteString[k] = (byte)br.readBits(8);
	        }
	        
	        String productCode;
	        
	        try
	        {
	            productCode = new String(byteString, "UTF8");
	        }
	        catch(UnsupportedEncodingException e1)
	        {
	            e1.printStackTrace();
	            productCode = "";
	        }
	        int productNameSize = br.readBits(8);
	        
	        if(productNameSize > 0)
	        {
	            // At most 100 name bytes are read.
	            if(productNameSize > 100)
	            {
	            	productNameSize = 100;
	            }
	            nameBytes = new byte[productNameSize];
	            for(int m = 0; m < productNameSize; m++)
	            {
	            	nameBytes[m] = (byte)br.readBits(8);
	            }
	            try
	            {
	                unicode = new String(nameBytes, "UTF8");
	            }
	            catch(UnsupportedEncodingException e2)
	            {
	                e2.printStackTrace();
	                unicode = "";
	            }
	            productTickSize = br.readBits(32);
	        }
	        else
	        {
	        	// With a zero-length name no tick size is read, and a tick size of 0 keeps the
	        	// product out of the map.
	        	productTickSize = 0;
	        }
	        
	        // Keyed by "name:code"
	        if(productTickSize > 0 && unicode.length() > 0 && productCode.length() > 0)
	        {
	            String key = unicode + ":" + productCode;
	            
	            // The first value stored for a key wins, and later duplicates are ignored. For
	            // example, name "Gold", code "GC" and tick 10 store "Gold:GC" -> "10".
	            if(Client.productTickSizes.get(key) == null)
	            {
	                Client.productTickSizes.put(key, String.valueOf(productTickSize));
	            }
	        }
	    }
	    
	    Client.releaseNotifier();
	}
}
