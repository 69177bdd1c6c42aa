/*
 * Keeps a TCP connection to one host and port, plus static helpers that ready the device network
 * beforehand. On Q98S devices, prepareNetwork prefers Wi-Fi. When Wi-Fi is not active, it picks
 * the feed's APN settings and may switch the preferred APN through the telephony carriers
 * provider. An instance connects with a 5-second timeout, writes under its own monitor, and
 * appends incoming bytes to readBuffer, which callers consume through bufferLength. An I/O failure
 * in connect, send or read calls close, which clears the flag reported by isConnected.
 */
package com.quadetec.android.quadetec.data.client;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;

import com.quadetec.android.quadetec.Quadetec;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;

public class SocketClient
{
    /**
     * Set by configureServer and then read by isOperatorMatch, findApnId and insertApn within the
     * same prepareNetwork pass. Both start empty, and a feed type not handled by the switch leaves
     * them unchanged.
     */
    private static String apnHost = "";
    private static String operatorCode = "";

	private Socket	socket;
	private OutputStream output;
	private DataInputStream input;
	private String host;
	private int port;
	/**
	 * read appends here at bufferLength. Callers must lower bufferLength as they consume data,
	 * because read closes the connection once no free space remains.
	 */
	public byte[] readBuffer = null;
	public Integer bufferLength = 0;
	/**
	 * Scratch space that caps one socket read at 16384 bytes.
	 */
	private byte[] tempBuffer = null;
	private boolean connected = false;
	/**
	 * read synchronizes on this object rather than on the instance, so a blocking read does not
	 * hold up send, connect or close.
	 */
	private final Object lock = new Object();

	public SocketClient(String host, int port)
	{
		this.host = host;
		this.port = port;
		this.readBuffer = new byte[32768];
		this.tempBuffer = new byte[16384];
	}
	
	/**
	 * Copies only host and port, so the new client has fresh buffers and no socket.
	 */
	public SocketClient(SocketClient socketClient)
	{
		this(socketClient.host, socketClient.port);
	}

    private static void configureServer(Context context)
    {
        // For CHT the values are fixed. For FET_CHT the SIM's operator code picks the pair:
        // "46692" selects the first one, and any other code, including null, selects the second.
        switch(Quadetec.getFeedType())
        {
            case CHT:
            {
                apnHost = "apn1.carrier.example";
                operatorCode = "46692";
                break;
            }
            case FET_CHT:
            {
                String s = getOperatorCode(context);
                
                if("46692".equals(s))
                {
                    apnHost = "apn1.carrier.example";
                    operatorCode = "46692";
                }
                else
                {
                    apnHost = "apn2.carrier.example";
                    operatorCode = "46601";
                }
                
                break;
            }
        }
    }

	/**
	 * Returns the SIM operator code, falling back to the "numeric" column of the preferred APN. An
	 * empty string from either source counts as missing, so the result is either null or
	 * non-empty.
	 */
	private static String getOperatorCode(Context context)
	{
	    String s = null;
	    
	    TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        
	    if(manager != null)
	    {
	        s = manager.getSimOperator();
    
	        if((s == null) || (s.length() == 0))
	        {
	            s = null;
	        }
	    }
	    
	    if(s == null)
	    {
            s = getPreferredApn(context, "numeric");
	        
	        if((s == null) || (s.length() == 0))
	        {
	            s = null;
	        }
	    }
	    
	    return s;
	}

	/**
	 * getOperatorCode never returns "", so while operatorCode is still empty this is false. A null
	 * code also gives false.
	 */
	private static boolean isOperatorMatch(Context context)
    {
	    return (operatorCode.equals(SocketClient.getOperatorCode(context)));
    }

    private static String insertApn(Context ctx)
    {
        String ret = null;
        
        try
        {
            String apnNumeric = SocketClient.getOperatorCode(ctx);
            String apnMcc = "";
            String apnMnc = "";
            
            // The first three characters become mcc and the rest mnc, so "12345" gives "123" and
            // "45". Codes shorter than three characters leave both empty.
            if(apnNumeric.length() >= 3)
            {
                apnMcc = apnNumeric.substring(0, 3);
            }
            if(apnNumeric.length() >= 3)
            {
                apnMnc = apnNumeric.substring(3, apnNumeric.length());
            }
    
            Uri uri = Uri.parse("content://telephony/carriers");
            ContentResolver ctr = ctx.getContentResolver();
            ContentValues cv = new ContentValues();
            
            cv.put("name", "AppApn");
            cv.put("apn", apnHost);
            cv.put("mcc", apnMcc);
            cv.put("mnc", apnMnc);
            cv.put("numeric", apnNumeric);
            
            Uri insertUri = ctr.insert(uri, cv);
    
            // The new row's _id is read back through the URI that insert returned and is then
            // returned to the caller.
            if(insertUri != null)
            {
                Cursor c = ctr.query(insertUri, null, null, null, null);
                int columnIndex = c.getColumnIndex("_id");
        
                c.moveToFirst();
                
                ret = c.getString(columnIndex);
                
                c.close();
            }
        }
        catch (SecurityException e)
        {
            e.printStackTrace();
            ret = null;
        }
        
        return ret;
    }

    private static String getPreferredApn(Context context, String column)
    {
        String ret = null;
        
        try
        {
            // Reads the requested column from the last row of the preferred-APN view. The result
            // is null when the cursor is null or empty, or when access is denied.
            Uri uri = Uri.parse("content://telephony/carriers/preferapn");
        
            Cursor c = context.getContentResolver().query(uri, null, null, null, null);
            
            if(c != null)
            {
                if(c.getCount() > 0)
                {
                    if(c.moveToLast() == true)
                    {
                        ret = c.getString(c.getColumnIndex(column));
                    }
                }
            
                c.close();
            }
        }
        catch (SecurityException e)
        {
            e.printStackTrace();
            ret = null;
        }
        
        return ret;
    }

    private static String findApnId(Context context, String apn)
    {
        String s = null;

        Uri uri = Uri.parse("content://telephony/carriers");
        ContentResolver cResolver = context.getContentResolver();
        // Matches rows by operator code and APN name and returns the _id of the last match, or
        // null. This method has no try, so a SecurityException propagates to setPreferredApn,
        // which catches it.
        Cursor c = cResolver.query(uri, null, "numeric=? AND apn=?", new String[]{operatorCode, apn}, null);

        if(c != null)
        {
            if(c.getCount() > 0)
            {
                if(c.moveToLast() == true)
                {
                    int nameColumn = c.getColumnIndex("_id");
                    s = c.getString(nameColumn);
                }
            }

            c.close();
        }

        return s;
    }

    private static boolean setPreferredApn(Context context, String apn, boolean createIfMissing)
    {
        boolean s = false;
        
        try
        {
            String preferredApn = getPreferredApn(context, "apn");
            
            // If the wanted APN is already preferred, no change is made and the result is true.
            if((preferredApn == null) || (!preferredApn.equals(apn)))
            {
                String id = findApnId(context, apn);
                
                if(id == null)
                {
                    // A missing row is created only when createIfMissing is set; otherwise the
                    // method returns false.
                    if(createIfMissing)
                    {
                        id = insertApn(context);
                    }
                    
                    if((id == null) || (id.length() == 0))
                    {
                        return(false);
                    }
                }
            
                Uri uri = Uri.parse("content://telephony/carriers/preferapn");
                ContentResolver resolver = context.getContentResolver();
                ContentValues cv = new ContentValues();
                
                cv.put("apn_id", id);
                
                // The number of rows returned by update is not checked, so true means the update
                // was issued.
                resolver.update(uri, cv, null, null);
            }
            s = true;
        }
        catch (SecurityException e)
        {
            e.printStackTrace();
            s = false;
        }
        
        return s;
    }

    private static boolean isWifiConnected(Context context)
    {
        boolean s = false;
        ConnectivityManager conMan = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        
        if(conMan != null)
        {
            // With no active network the result is false.
            NetworkInfo info = conMan.getActiveNetworkInfo();
            if(info != null)
            {
                s = (info.getType() == ConnectivityManager.TYPE_WIFI);
            }
        }
        
        return s;
    }

    @SuppressWarnings("deprecation")
    private static void preferWifi(Context context)
    {
        ConnectivityManager conMan = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        
        if(conMan != null)
        {
            conMan.setNetworkPreference(ConnectivityManager.TYPE_WIFI);
        }
    }

    static boolean prepareNetwork()
    {
        boolean result = true;
        
        // On devices that are not Q98S, nothing is changed and the result is true.
        if(Quadetec.isQ98S())
        {
            Context context = Quadetec.getAppContext();
            
            if(context != null)
            {
                preferWifi(context);
                
                // When Wi-Fi is the active network, no APN change is made and the result stays
                // true.
                if(!isWifiConnected(context))
                {
                    configureServer(context);

                    // The preferred APN is only switched when the SIM belongs to the configured operator
                    if(isOperatorMatch(context))
                    {
                        // On a matching SIM with a dedicated APN, that APN is made preferred and
                        // its row is created if needed. Without a dedicated APN, "internet" is
                        // made preferred only if its row already exists.
                        if(Client.useDedicatedApn())
                        {
                            result = setPreferredApn(context, apnHost, true);
                        }
                        else
                        {
                            result = setPreferredApn(context, "internet", false);
                        }
                    }
                    else
                    {
                        // On a non-matching SIM, the APN cannot be switched, so the attempt fails
                        // only when a dedicated APN is required.
                        if(!Client.useDedicatedApn())
                        {
                            result = true;
                        }
                        else
                        {
                            result = false;
                        }
                    }
                }
            }
            else
            {
                // No app context means the network cannot be prepared, so the result is false.
                result = false;
            }
        }

        return(result);
    }

    public synchronized boolean connect()
	{
		// An open connection is closed first, so connect also serves as a reconnect on the same
		// host and port.
		if( isConnected())
		{
			this.close();
		}

		try
		{
			// The host is resolved here; an unresolved host makes connect throw an IOException and
			// return false.
			InetSocketAddress socketAddress = new InetSocketAddress(this.host, this.port);
			this.bufferLength = 0;
			this.socket = new Socket();
			this.socket.connect(socketAddress, 5000);
			// The flag is set before the streams are fetched; if fetching fails, close clears it
			// again.
			this.setConnected(true);
			this.output = this.socket.getOutputStream();
			this.input = new DataInputStream(this.socket.getInputStream());
		}
		catch (IOException e)
		{
			this.close();
			e.printStackTrace();
			return false;
		}
		return true;
	}

	public boolean send(byte[] data)
	{
		// Sends the whole array.
		return this.send(data, data.length);
	}

	public synchronized boolean send(byte[] data, int dataLength)
	{
		boolean result = false;

		try
		{
			// Returns false without writing when not connected.
			if(isConnected())
			{
				// A shorter dataLength writes only the first dataLength bytes. Each call flushes,
				// so data is not left buffered.
				if( dataLength == data.length )
				{
					this.output.write(data);
				}
				else
				{
					this.output.write(data, 0, dataLength);
				}
				this.output.flush();
				result = true;
			}
		}
		catch (IOException e)
		{
			this.close();
			e.printStackTrace();
		}
		return result;
	}

	public int read()
	{
		int result = -1;
		synchronized(this.lock)
		{
			if(isConnected())
			{
				try
				{
					// The read size is the smaller of the scratch size and the free space. For
					// example, with bufferLength 20000, free space is 12768, so at most 12768
					// bytes are read.
					int bufferSize = Math.min(this.tempBuffer.length, this.readBuffer.length - this.bufferLength);
					// A full readBuffer closes the connection, and the method returns -1.
					if( bufferSize <= 0 )
					{
						this.close();
					}
					else
					{
						if( this.input == null )
						{
							return result;
						}

						result = this.input.read(this.tempBuffer, 0, bufferSize);

						// -1 means end of stream: the peer closed, so this side closes as well.
						if( result < 0 )
						{
							this.close();
						}
						else
						{
							System.arraycopy(this.tempBuffer, 0, this.readBuffer, this.bufferLength, result);
							this.bufferLength += result;
						}
					}
				}
				catch (SocketException e)
				{
				    String errorMessage = e.getMessage();

					// A SocketException whose message mentions "closed" does not trigger close.
					// Other socket errors do. Either way, the method returns -1.
					if((errorMessage == null) || !errorMessage.toLowerCase().contains("closed"))
					{
						this.close();
					}

					e.printStackTrace();
				}
				catch (IOException e)
				{
					this.close();
					e.printStackTrace();
				}
			}
			// Returns the number of bytes appended, or -1 when nothing was read.
			return result;
		}
	}

	public synchronized void close()
	{
		try
		{
			// Disconnected state is published before the streams close, so send and read stop
			// using this connection.
			this.setConnected(false);
			this.bufferLength = 0;

			if( this.input != null )
			{
				this.input.close();
			}

			if( this.output != null )
			{
				this.output.close();
			}

			if( this.socket != null )
			{
				this.socket.close();
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	public void setConnected(boolean isConnected)
	{
		this.connected = isConnected;
	}

	public boolean isConnected()
	{
		return connected;
	}
}
